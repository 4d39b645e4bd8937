/*
 * Lays out Unicode blocks as one scrolling list in which header rows and character rows are
 * interleaved. The row count and the mapping from rows to sections both come from a UnicodeBlocks
 * object. getItemViewType asks that object for a character index and treats -1 as a header.
 * onCreateViewHolder picks the header or item layout and its click callback from that type, and
 * onBindViewHolder finds the row's section to decide what to bind and which plane color to use.
 */
package app.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.state.Section;
import app.state.UnicodeBlocks;
import app.symbols.holder.PlainSymbolHolder;
import app.symbols.holder.SymbolHolder;
import app.unicode.ColorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderedListAdapter extends RecyclerView.Adapter<SymbolHolder> {
    private final int itemLayoutRes;
    private final int headerLayoutRes;
    private final Function1<Integer, Unit> onItemClick;
    private final Function1<Integer, Unit> onHeaderClick;
    private UnicodeBlocks items;

    public HeaderedListAdapter(int itemLayoutRes, int headerLayoutRes, @NonNull Function1<? super Integer, Unit> clickFunction, @NonNull Function1<? super Integer, Unit> clickHeaderFunction) {
        Intrinsics.checkNotNullParameter(clickFunction, "clickFunction");
        Intrinsics.checkNotNullParameter(clickHeaderFunction, "clickHeaderFunction");
        this.itemLayoutRes = itemLayoutRes;
        this.headerLayoutRes = headerLayoutRes;
        this.onItemClick = (Function1<Integer, Unit>) clickFunction;
        this.onHeaderClick = (Function1<Integer, Unit>) clickHeaderFunction;
        // Starts from the shared companion instance, so the list has rows before any setItems
        // call.
        this.items = UnicodeBlocks.Companion.getInstance();
    }

    @Override
    public void onBindViewHolder(@NonNull SymbolHolder symbolHolder, int i) {
        Intrinsics.checkNotNullParameter(symbolHolder, "holder");
        // The section is looked up by adapter position; a type 0 row binds the section's item at
        // that position and a header row binds the section header, and both use the color of the
        // section block's plane.
        Section section = this.items.findIndexEntry(i);
        symbolHolder.bind(getItemViewType(i) == 0 ? section.getItem(i) : section.getHeader(), ColorHelper.toColor(section.getBlock().getPlane()));
    }

    @NonNull
    @Override
    public SymbolHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        SymbolHolder holder;
        // Type 0 is a character row, built with the item layout and item click callback; any other
        // type gets the header layout, a PlainSymbolHolder and the header click callback.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutRes, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…layoutRes, parent, false)");
            holder = new SymbolHolder(inflate, this.onItemClick);
        } else {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(this.headerLayoutRes, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(headerView, "from(parent.context).inf…HeaderRes, parent, false)");
            holder = new PlainSymbolHolder(headerView, this.onHeaderClick);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.items.getSize();
    }

    // Rows without a character index are headers.
    @Override
    public int getItemViewType(int i) {
        return getSectionIndex(i) == -1 ? 1 : 0;
    }

    public final void setItems(@NonNull UnicodeBlocks newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Reference comparison: passing the current instance again does not refresh.
        if (this.items != newList) {
            this.items = newList;
            notifyDataSetChanged();
        }
    }

    /**
     * Maps a code point to its adapter position through the current UnicodeBlocks.
     */
    public final int getPositionOfCodePoint(int i) {
        return this.items.getIndexOfCodePoint(i);
    }

    /**
     * Returns the character index for an adapter position; -1 marks a header row, which
     * getItemViewType relies on.
     */
    public final int getSectionIndex(int i) {
        return this.items.getCharacterIndex(i);
    }
}
