/*
 * Replaces the inherited vertical list with a grid whose column count follows the screen width.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The list as a grid with one column per 48dp of screen width.
 */
public class CharacterListBinding extends ListBinding {
    public CharacterListBinding(View view) {
        super(view);
    }

    /**
     * A screenWidthDp of 360 gives 7 columns, because 360 / 48 = 7.5 and the division truncates.
     * Any width under 48dp still gives one column.
     */
    public final int spanCount() {
        return Math.max(1, getRecyclerView().getResources().getConfiguration().screenWidthDp / 48);
    }

    @Override
    public void setUp() {
        getRecyclerView().setLayoutManager(new GridLayoutManager(getRecyclerView().getContext(), spanCount()));
    }
}
