package app.list;

import androidx.recyclerview.widget.RecyclerView;

import f2.h_2;

import java.util.List;

import holder.ItemViewHolder;

public abstract class ItemListAdapter<T, VH extends ItemViewHolder<T>> extends RecyclerView.h_2<VH> {
    private List<? extends T> items;

    public ItemListAdapter() {
        items = h_2.e();
    }

    @Override
    public int f() {
        return items.size();
    }

    public final void setItems(List<? extends T> newList) {
        // Compares by reference, so passing the same list again after changing it triggers no
        // refresh.
        if (items != newList) {  // refresh only when a different list is set
            items = newList;
            k();
        }
    }

    @Override
    public void m(VH holder, int position) {
        // position must be below items.size().
        holder.bind(items.get(position));
    }
}
