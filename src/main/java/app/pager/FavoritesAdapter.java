/*
 * Shows a favorites list in a RecyclerView, with one extra row at position 0 ahead of the stored
 * TextItem entries. getItemViewType gives that first row type 1 and every other row type 2.
 * onCreateViewHolder picks a holder subclass and a layout from the type, and onBindViewHolder
 * shifts positions down by one before reading the list.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.symbols.holder.FavoriteHolder;
import app.symbols.holder.SquareGridHolder;
import app.symbols.holder.TextHolder;
import app.unicode.TextItem;

import com.fendalia.symboltablic.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<TextHolder> {
    private final Context context;
    private final View.OnClickListener clickListener;

    private List<TextItem> items = new ArrayList<>();

    public FavoritesAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    // The first row is the add button, followed by the items.
    @Override
    public int getItemCount() {
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // onCreateViewHolder maps type 1 to a FavoriteHolder on the add-button layout and type 2
        // to a SquareGridHolder.
        return i == 0 ? 1 : 2;
    }

    public void setItems(@NonNull List<TextItem> list) {
        // Reference comparison: only a new list instance triggers notifyDataSetChanged.
        if (list != this.items) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int i) {
        TextItem item = null;
        // Row 0 binds a null item with index 0, and row n binds items[n-1] with index n-1, so row
        // 3 shows the third item. An empty list still yields the single first row.
        if (i > 0) {
            i--;
            item = this.items.get(i);
        }
        holder.bind(item, i);
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new TextHolder(LayoutInflater.from(this.context).inflate(R.layout.item_favorite, viewGroup, false), this.clickListener);
        } else if (i != 2) {
            return new FavoriteHolder(LayoutInflater.from(this.context).inflate(R.layout.item_add_button, viewGroup, false), this.clickListener);
        } else {
            return new SquareGridHolder(LayoutInflater.from(this.context).inflate(R.layout.item_square_group, viewGroup, false), this.clickListener);
        }
    }
}
