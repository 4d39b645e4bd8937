/*
 * Shows a short text as a grid of single characters below the TextHolder row. Each of the sixteen
 * squares holds the code point at its own index in the text, and squares past the end of the text
 * are hidden. The grid is shown only when the text has 4 to 16 chars; otherwise the whole table is
 * hidden. All squares and the row's text share one click listener.
 */
package app.symbols.holder;

import android.view.View;
import android.widget.TextView;

import com.fendalia.symboltablic.R;

import app.emoji.UnicodeBlocks;
import app.unicode.TextItem;

public class SquareGridHolder extends TextHolder {
    private View table;
    private View tableRow1;
    private View tableRow2;
    private View tableRow3;
    private View tableRow4;
    private TextView square11;
    private TextView square12;
    private TextView square13;
    private TextView square14;
    private TextView square21;
    private TextView square22;
    private TextView square23;
    private TextView square24;
    private TextView square31;
    private TextView square32;
    private TextView square33;
    private TextView square34;
    private TextView square41;
    private TextView square42;
    private TextView square43;
    private TextView square44;

    public SquareGridHolder(View v,
                            View.OnClickListener listener) {
        super(v, listener);

        table = v.findViewById(R.id.table);
        tableRow1 = v.findViewById(R.id.tableRow1);
        tableRow2 = v.findViewById(R.id.tableRow2);
        tableRow3 = v.findViewById(R.id.tableRow3);
        tableRow4 = v.findViewById(R.id.tableRow4);

        square11 = (TextView)v.findViewById(R.id.square11);
        square12 = (TextView)v.findViewById(R.id.square12);
        square13 = (TextView)v.findViewById(R.id.square13);
        square14 = (TextView)v.findViewById(R.id.square14);

        square21 = (TextView)v.findViewById(R.id.square21);
        square22 = (TextView)v.findViewById(R.id.square22);
        square23 = (TextView)v.findViewById(R.id.square23);
        square24 = (TextView)v.findViewById(R.id.square24);

        square31 = (TextView)v.findViewById(R.id.square31);
        square32 = (TextView)v.findViewById(R.id.square32);
        square33 = (TextView)v.findViewById(R.id.square33);
        square34 = (TextView)v.findViewById(R.id.square34);

        square41 = (TextView)v.findViewById(R.id.square41);
        square42 = (TextView)v.findViewById(R.id.square42);
        square43 = (TextView)v.findViewById(R.id.square43);
        square44 = (TextView)v.findViewById(R.id.square44);

        square11.setOnClickListener(listener);
        square12.setOnClickListener(listener);
        square13.setOnClickListener(listener);
        square14.setOnClickListener(listener);
        square21.setOnClickListener(listener);
        square22.setOnClickListener(listener);
        square23.setOnClickListener(listener);
        square24.setOnClickListener(listener);
        square31.setOnClickListener(listener);
        square32.setOnClickListener(listener);
        square33.setOnClickListener(listener);
        square34.setOnClickListener(listener);
        square41.setOnClickListener(listener);
        square42.setOnClickListener(listener);
        square43.setOnClickListener(listener);
        square44.setOnClickListener(listener);
    }

    // Returns the code point at the given code point index, or 0 if the sequence is shorter.
    public static int codePointAtOffset(CharSequence cs, int index) {
        int length = cs.length();
        int charCount = 0;
        // Counts code points by walking char offsets, so a surrogate pair takes one index. For
        // "a😀b", index 1 starts at offset 1 and yields U+1F600, and index 2 starts at offset 3 and
        // yields 'b'.
        for (int offset=0; offset < length; ) {
            // codePointAt joins a high and low surrogate at this offset into one code point.
            if (charCount == index) return Character.codePointAt(cs, offset);
            // The post-increment moves past the current char before the next one is tested; a lone
            // surrogate advances just one char and still counts as one index.
            if (
                Character.isHighSurrogate(cs.charAt(offset++)) &&
                offset < length &&
                Character.isLowSurrogate(cs.charAt(offset))
            ) {
                offset++;
            }
            charCount++;
        }
        // Also reached for an empty sequence or a negative index, since charCount never matches
        // it.
        return 0;
    }

    /**
     * Sets visibility on both paths so a recycled square never shows a stale character; a U+0000
     * in the text is hidden too, because only code points above 0 are shown.
     */
    private void bindSquare(TextView square, String item, int index) {
        final int codePoint = codePointAtOffset(item, index);
        int visibility = View.GONE;
        if (codePoint > 0) {
            square.setText(UnicodeBlocks.instance.characterOf(codePoint));
            visibility = View.VISIBLE;
        }
        square.setVisibility(visibility);
    }

    @Override
    public void bind(TextItem textItem, int position) {
        // The parent stores the item and puts the full text in the row's text view.
        super.bind(textItem, position);
        String item = textItem.getText();
        // Counts UTF-16 chars, not code points: three surrogate-pair emoji give 6 chars and show
        // three squares, while nine such emoji give 18 chars and hide the grid.
        final int charCount = item.length();
        if (charCount > 3 && charCount <= 16) {

            // The table is set visible again here because a previous binding may have hidden it.
            table.setVisibility(View.VISIBLE);
            tableRow1.setVisibility(View.VISIBLE);
            tableRow2.setVisibility(View.VISIBLE);

            bindSquare(square11, item, 0);
            bindSquare(square12, item, 1);
            bindSquare(square13, item, 2);
            bindSquare(square14, item, 3);
            bindSquare(square21, item, 4);
            bindSquare(square22, item, 5);
            bindSquare(square23, item, 6);
            bindSquare(square24, item, 7);
            bindSquare(square31, item, 8);
            bindSquare(square32, item, 9);
            bindSquare(square33, item, 10);
            bindSquare(square34, item, 11);
            bindSquare(square41, item, 12);
            bindSquare(square42, item, 13);
            bindSquare(square43, item, 14);
            bindSquare(square44, item, 15);
        } else {
            // Hiding the table hides every square without rebinding them.
            table.setVisibility(View.GONE);
        }
    }
}
