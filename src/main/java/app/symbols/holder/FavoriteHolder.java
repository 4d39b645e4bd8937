/*
 * TextHolder row with an add-favorite button that receives the same click listener as the row's
 * text and delete views.
 */
package app.symbols.holder;

import android.view.View;
import android.widget.Button;

import com.fendalia.symboltablic.R;

import app.unicode.TextItem;

public class FavoriteHolder extends TextHolder {

    Button favoriteButton;

    public FavoriteHolder(View v,
                          View.OnClickListener listener) {
        super(v, listener);
        favoriteButton = v.findViewById(R.id.addFavoriteBtn);
        favoriteButton.setOnClickListener(listener);
    }

    /**
     * Overrides TextHolder.bind with nothing, so neither item nor the text view changes on bind.
     */
    @Override
    public void bind(TextItem textItem, int position) {
    }
}
