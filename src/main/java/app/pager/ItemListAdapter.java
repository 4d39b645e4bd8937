/*
 * Shows each code point of a CodeRangeList as a SymbolHolder row. All rows are inflated from one
 * layout and share a single click callback. The list turns adapter positions into code points for
 * binding, and findRangeIndex maps the other way for lookups. setItems replaces the whole list at
 * once.
 */
package app.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.UnicodeBlocks;
import app.state.CodeRangeList;
import app.symbols.holder.SymbolHolder;
import app.unicode.ColorHelper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter extends RecyclerView.Adapter<SymbolHolder> {
    private final int layoutRes;
    private final Function1<Integer, Unit> onItemClick;
    private CodeRangeList items;

    public ItemListAdapter(int layoutRes, @NonNull Function1<? super Integer, Unit> clickFunction) {
        Intrinsics.checkNotNullParameter(clickFunction, "clickFunction");
        this.layoutRes = layoutRes;
        this.onItemClick = (Function1<Integer, Unit>) clickFunction;
        // Begins with an empty range list, so the adapter shows zero rows until setItems supplies
        // one.
        this.items = new CodeRangeList(CollectionsKt.emptyList());
    }

    @NonNull
    @Override
    public SymbolHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…layoutRes, parent, false)");
        return new SymbolHolder(inflate, this.onItemClick);
    }

    @Override
    public int getItemCount() {
        return this.items.getSize();
    }

    public final void setItems(@NonNull CodeRangeList newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Only a different instance triggers a full refresh; a list mutated in place and passed
        // again is ignored.
        if (this.items != newList) {
            this.items = newList;
            notifyDataSetChanged();
        }
    }

    /**
     * Delegates to findRangeIndex, so what the argument and the result mean, including any
     * not-found value, is decided by CodeRangeList.
     */
    public final int getItemPosition(int i) {
        return this.items.findRangeIndex(i);
    }

    @Override
    public void onBindViewHolder(@NonNull SymbolHolder symbolHolder, int i) {
        Intrinsics.checkNotNullParameter(symbolHolder, "holder");
        // The position is turned into a code point through the ranges, and that same code point
        // picks the block whose plane gives the color.
        int codePointAt = this.items.getCodePointAt(i);
        symbolHolder.bind(codePointAt, ColorHelper.toColor(UnicodeBlocks.instance.getBlockDetail(codePointAt).getPlane()));
    }
}
