/*
 * Row holder for a TextItem with a text view and an optional delete button that share one
 * listener. Each view is tagged with this holder, so the listener can reach the row and its item
 * from the clicked view.
 */
package app.symbols.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendalia.symboltablic.R;

import app.unicode.TextItem;

public class TextHolder extends RecyclerView.ViewHolder {
    TextView text;
    View deleteBtn;
    public TextItem item;

    public TextHolder(View v,
                      View.OnClickListener listener) {
        super(v);
        text = v.findViewById(R.id.text);
        deleteBtn = v.findViewById(R.id.deleteBtn);
        // Either view may be absent from a layout; the constructor wires only those it finds.
        if (text != null) {
            text.setOnClickListener(listener);
            text.setTag(this);
        }
        if (deleteBtn != null) {
            deleteBtn.setOnClickListener(listener);
            deleteBtn.setTag(this);
        }
    }

    public void bind(TextItem textItem, int position) {
        // Kept public so a listener holding this holder through a view's tag can read the bound
        // item.
        this.item = textItem;
        text.setText(textItem.getText());
    }
}
