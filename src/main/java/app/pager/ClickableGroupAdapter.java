/*
 * Creates FilterHolder rows for a list of NamedCodePoint values and passes each holder both a tap
 * callback and a long-press callback.
 */
package app.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.list.ItemListAdapter;
import app.state.NamedCodePoint;
import app.symbols.holder.FilterHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rows of NamedCodePoint. Only holder creation is defined here, and the row and holder types are
 * fixed by the ItemListAdapter type arguments.
 */
public final class ClickableGroupAdapter extends ItemListAdapter<NamedCodePoint, FilterHolder> {
    private final int layoutRes;
    private final Function1<NamedCodePoint, Unit> onClick;
    private final Function1<NamedCodePoint, Unit> onLongClick;

    /**
     * Both callbacks are null-checked once and stored, so every holder created later shares the
     * same pair.
     */
    public ClickableGroupAdapter(int layoutRes, @NonNull Function1<? super NamedCodePoint, Unit> clickFunction, @NonNull Function1<? super NamedCodePoint, Unit> longClickFunction) {
        Intrinsics.checkNotNullParameter(clickFunction, "clickFunction");
        Intrinsics.checkNotNullParameter(longClickFunction, "longClickFunction");
        this.layoutRes = layoutRes;
        this.onClick = (Function1<NamedCodePoint, Unit>) clickFunction;
        this.onLongClick = (Function1<NamedCodePoint, Unit>) longClickFunction;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates with the parent so the row gets layout params, but with attachToRoot false
        // because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…layoutRes, parent, false)");
        // Binding is left to the base class; the holder needs only the view and the two callbacks
        // when it is created.
        return new FilterHolder(inflate, this.onClick, this.onLongClick);
    }
}
