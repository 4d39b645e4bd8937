/*
 * Finds the list view once, in the constructor, and sets its layout manager when setUp is called.
 * Subclasses override setUp to pick another layout.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendalia.symboltablic.R;

/**
 * The RecyclerView R.id.list of a fragment's view, laid out as a vertical list.
 */
public class ListBinding {
    private final RecyclerView recyclerView;

    public ListBinding(View view) {
        // The view must contain R.id.list. Otherwise the field holds null and setUp fails.
        recyclerView = view.findViewById(R.id.list);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setUp() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }
}
