/*
 * Base RecyclerView adapter that holds a list and has each holder bind the item at its position.
 * Subclasses create the holders.
 */
package app.list;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.DataHolder;

public abstract class ItemListAdapter<T, VH extends DataHolder<T>> extends RecyclerView.Adapter<VH> {
    private List<? extends T> items;

    public ItemListAdapter() {
        items = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The check compares references, so passing the same list after editing it in place triggers
     * no refresh.
     */
    public final void setItems(List<? extends T> newList) {
        if (items != newList) {  // refresh only when a different list is set
            items = newList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bindData(items.get(position));
    }
}
