/*
 * Creates BlockDetailHolder rows for a list of UnicodeBlockRange values, giving each holder one
 * layout plus a tap and a long-press callback. Row binding and the list itself are handled by the
 * ItemListAdapter base class.
 */
package app.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.list.ItemListAdapter;
import app.state.UnicodeBlockRange;
import app.symbols.holder.BlockDetailHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SquareItemAdapter extends ItemListAdapter<UnicodeBlockRange, BlockDetailHolder> {
    private final int layoutRes;
    private final Function1<UnicodeBlockRange, Unit> onClick;
    private final Function1<UnicodeBlockRange, Unit> onLongClick;

    /**
     * Both callbacks are null-checked once here and shared by every holder created afterwards.
     */
    public SquareItemAdapter(int layoutRes, @NonNull Function1<? super UnicodeBlockRange, Unit> clickFunction, @NonNull Function1<? super UnicodeBlockRange, Unit> longClickFunction) {
        Intrinsics.checkNotNullParameter(clickFunction, "clickFunction");
        Intrinsics.checkNotNullParameter(longClickFunction, "longClickFunction");
        this.layoutRes = layoutRes;
        this.onClick = (Function1<UnicodeBlockRange, Unit>) clickFunction;
        this.onLongClick = (Function1<UnicodeBlockRange, Unit>) longClickFunction;
    }

    @NonNull
    @Override
    public BlockDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…layoutRes, parent, false)");
        return new BlockDetailHolder(inflate, this.onClick, this.onLongClick);
    }
}
