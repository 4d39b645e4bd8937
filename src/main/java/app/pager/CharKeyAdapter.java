/*
 * Binds a list of StateQuery items to keyboard-style buttons in a RecyclerView, and gives each row
 * a short key label from a fixed set of sixteen. The caller replaces the list through setItems.
 * onCreateViewHolder inflates one layout for every row and hands each holder the click callback,
 * and onBindViewHolder pairs the item's count with a color and a label. getKeyCode maps the other
 * way, from a label back to the count of the item at the same position.
 */
package app.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.UnicodeBlocks;
import app.state.StateQuery;
import app.symbols.holder.ButtonSymbolHolder;
import app.unicode.ColorHelper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CharKeyAdapter extends RecyclerView.Adapter<ButtonSymbolHolder> {
    private final int layoutRes;
    private final int maxKeys;
    private final Function1<Integer, Unit> onKeyClick;
    /**
     * Starts as an empty list, so getItemCount is zero until setItems is called.
     */
    private List<? extends StateQuery> items;
    private final List<String> keyLabels;

    public CharKeyAdapter(int layoutRes, int maxKeys, @NonNull Function1<? super Integer, Unit> clickFunction) {
        Intrinsics.checkNotNullParameter(clickFunction, "clickFunction");
        this.layoutRes = layoutRes;
        this.maxKeys = maxKeys;
        this.onKeyClick = (Function1<Integer, Unit>) clickFunction;
        this.items = CollectionsKt.emptyList();
        // Each key label is the key character prefixed with a dot.
        String[] keys = {".", "z", "x", "c", "v", "b", "n", "m", "a", "s", "d", "f", "g", "h", "j", "k"};
        // Labels follow the order of the keys array, so index 0 is "..", index 1 is ".z" and index
        // 8 is ".a"; row positions index this list directly.
        ArrayList<String> labels = new ArrayList<>(16);
        for (int i = 0; i < 16; i++) {
            labels.add("." + keys[i]);
        }
        this.keyLabels = labels;
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonSymbolHolder buttonSymbolHolder, int i) {
        Intrinsics.checkNotNullParameter(buttonSymbolHolder, "holder");
        // The item's count is passed as the value to show, and it is also looked up in
        // UnicodeBlocks to find the block whose plane sets the color.
        buttonSymbolHolder.bindWithLabel(this.items.get(i).getCount(), ColorHelper.toColor(UnicodeBlocks.instance.getBlockDetail(this.items.get(i).getCount()).getPlane()), getKeyLabel(i));
    }

    @NonNull
    @Override
    public ButtonSymbolHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…layoutRes, parent, false)");
        return new ButtonSymbolHolder(inflate, this.onKeyClick);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    public final String getKeyLabel(int i) {
        // Returns an empty label for positions past the sixteen labels or past maxKeys; with
        // maxKeys 10, row 12 gets "" even though a label exists for that index.
        return i < 0 || i >= this.keyLabels.size() || i >= this.maxKeys ? "" : this.keyLabels.get(i);
    }

    public final void setItems(@NonNull List<? extends StateQuery> list) {
        Intrinsics.checkNotNullParameter(list, "newList");
        // Compares by reference, so only a different list instance triggers a full refresh;
        // mutating the current list in place and passing it again redraws nothing.
        if (this.items != list) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    public final int getKeyCode(@NonNull String str) {
        Intrinsics.checkNotNullParameter(str, "charName");
        // Finds the label's position, so ".x" gives index 2 and the count of the third item is
        // returned; an unknown label, or an index past the end of the item list, gives -1. maxKeys
        // is not checked here.
        int indexOf = this.keyLabels.indexOf(str);
        return indexOf < 0 || indexOf >= this.items.size()
                ? -1
                : this.items.get(indexOf).getCount();
    }
}
