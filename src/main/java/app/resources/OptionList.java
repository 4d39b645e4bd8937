/*
 * Flattens Unicode blocks into one list of code points when it is built, so that positions and
 * code points map both ways. Lookups run against that fixed list.
 */
package app.resources;

import java.util.ArrayList;
import java.util.List;

import app.unicode.UnicodeBlock;
import app.unicode.UnicodeBlocks;

/**
 * The symbols of the blocks in app.unicode.UnicodeBlocks, in the blocks' name order, each block's
 * start to end in turn. With plain set, the CJK blocks are left out.
 */
public class OptionList {
    private final List<Integer> codePoints = new ArrayList<>();

    public OptionList(boolean plain) {
        // Every code point from start to end inclusive is added, assigned or not. Each block adds
        // end - start + 1 entries, for example 128 for a 0000..007F block.
        for (UnicodeBlock block : plain ? UnicodeBlocks.plainBlocks : UnicodeBlocks.blocks) {
            for (int codePoint = block.getStart(); codePoint <= block.getEnd(); codePoint++) {
                codePoints.add(codePoint);
            }
        }
    }

    public int size() {
        return codePoints.size();
    }

    public String getOption(int position) {
        // toChars makes a surrogate pair above U+FFFF, so the option may be two chars long.
        return new String(Character.toChars(codePoints.get(position)));
    }

    // The position of the code point among the options, or -1 when it is not one of them.
    public int getValue(int codePoint) {
        // indexOf scans the whole boxed list from the front.
        return codePoints.indexOf(codePoint);
    }
}
