/*
 * Binds two text views of a root layout to a character chosen by code point. Its text, hex code
 * and name come from the shared UnicodeBlocks instance.
 */
package indicator;

import android.view.View;
import android.widget.TextView;

import com.fendalia.symboltablic.R;

import app.emoji.UnicodeBlocks;

/**
 * Shows one character (a code point or an emoji id) in inputEdit, and its code and name in
 * outLabel, e.g. "U+0041, LATIN CAPITAL LETTER A".
 */
public class CharacterIndicator {
    private final TextView inputEdit;
    private final TextView outLabel;

    public CharacterIndicator(View root) {
        inputEdit = root.findViewById(R.id.inputEdit);
        outLabel = root.findViewById(R.id.outLabel);
    }

    public void setIndex(int codePoint) {
        UnicodeBlocks blocks = UnicodeBlocks.instance;
        inputEdit.setText(blocks.characterOf(codePoint));
        // trim removes any spaces around the stored name before it is shown.
        outLabel.setText(blocks.hexCodeOf(codePoint) + ", " + blocks.nameOf(codePoint).trim());
    }

    public String getText() {
        // Returns what the view holds now, which may differ from the last setIndex if the text was
        // edited since.
        return inputEdit.getText().toString();
    }
}
