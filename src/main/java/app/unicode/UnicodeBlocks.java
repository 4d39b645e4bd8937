/*
 * Builds, once at class load, a fixed table of named Unicode blocks and a separate list of code
 * point ranges. It then sorts the blocks by name and copies those not flagged CJK into
 * plainBlocks. All three lists are public, static and mutable. parseCodePoint turns text in U+
 * form, a one- or two-char literal, or bare hex into a code point, returning -1 when parsing
 * fails.
 */
package app.unicode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UnicodeBlocks {
    /**
     * Filled in insertion order by addBlock and addFlaggedBlock, then sorted by name at the end of
     * the static block.
     */
    public static List<UnicodeBlock> blocks = new ArrayList<UnicodeBlock>();
    /**
     * Filled from blocks after sorting, so it is also in name order and holds only blocks whose
     * flag is false.
     */
    public static List<UnicodeBlock> plainBlocks = new ArrayList<UnicodeBlock>();
    /**
     * Filled by separate addRange calls, not derived from the blocks, and kept in the order added
     * without sorting.
     */
    public static List<CodePointRange> ranges = new ArrayList<CodePointRange>();

    static {
        // addBlock entries get a false flag and so end up in plainBlocks.
        addBlock(32, 90, "Basic Latin");
        addBlock(128, 194, "Latin 1 supplement");
        addBlock(256, 256, "Latin extended A");
        addBlock(384, 384, "Latin extended B");
        addBlock(592, 592, "IPA extensions");
        addBlock(688, 704, "Spacing modifier letters");
        addBlock(768, 768, "Combining diacritical marks");
        addBlock(880, 937, "Greek");
        addBlock(1024, 1071, "Cyrillic");
        addBlock(1280, 1290, "Cyrillic supplementary");
        addBlock(1328, 1329, "Armenian");
        addBlock(1424, 1488, "Hebrew");
        addBlock(1536, 1581, "Arabic");
        addBlock(1872, 1872, "Arabic supplement");
        addBlock(1920, 1920, "Thaana");
        addBlock(2304, 2308, "Devanagari");
        addBlock(2432, 2439, "Bengali");
        addBlock(2560, 2565, "Gurmukhi");
        addBlock(2688, 2693, "Gujarati");
        addBlock(2816, 2821, "Oriya");
        addBlock(2944, 2949, "Tamil");
        addBlock(3072, 3077, "Telugu");
        addBlock(3200, 3205, "Kannada");
        addBlock(3328, 3333, "Malayalam");
        addBlock(3456, 3461, "Sinhala");
        addBlock(3584, 3589, "Thai");
        addBlock(3712, 3713, "Lao");
        addBlock(3840, 3936, "Tibetan");
        addBlock(4096, 4096, "Myanmar");
        addBlock(4256, 4256, "Georgian");
        addBlock(4352, 4365, "Hangul jamo");
        addBlock(4608, 4612, "Ethiopic");
        addBlock(4992, 4992, "Ethiopic supplement");
        addBlock(6016, 6016, "KHMER");
        addBlock(6624, 6624, "Khmer symbols");
        addBlock(6688, 6688, "Tai Tham");
        addBlock(7424, 7426, "Phonetic extensions");
        addBlock(7552, 7552, "Phonetic extensions supplement");
        addBlock(7616, 7616, "Combining diacritical marks supplement");
        addBlock(7680, 7680, "Latin extended additional");
        addBlock(7936, 7936, "Greek extended");
        addBlock(8192, 8215, "General punctuation");
        addBlock(8304, 8313, "Superscripts and Subscripts");
        addBlock(8352, 8352, "Currency symbols");
        addBlock(8400, 8415, "Combining marks for symbols");
        addBlock(8448, 8448, "Letterlike symbols");
        addBlock(8528, 8528, "Number forms");
        addBlock(8592, 8592, "Arrows");
        addBlock(8704, 8704, "Mathematical operators");
        addBlock(8960, 8960, "Miscellaneous technical");
        addBlock(9216, 9216, "Control pictures");
        addBlock(9312, 9312, "Enclosed alphanumerics");
        addBlock(9472, 9540, "Box drawing");
        addBlock(9600, 9600, "Block elements");
        addBlock(9632, 9637, "Geometric shapes");
        addBlock(9728, 9728, "Miscellaneous symbols");
        addBlock(9984, 9997, "Dingbats");
        addBlock(10176, 10176, "Miscellaneous mathematical symbols A");
        addBlock(10224, 10224, "Supplemental arrows A");
        addBlock(10240, 10254, "Braille patterns");
        addBlock(10496, 10548, "Supplemental arrows B");
        addBlock(10624, 10629, "Miscellaneous mathematical symbols B");
        addBlock(10752, 10752, "Supplemental mathematical operators");
        addBlock(11008, 11099, "Miscellaneous symbols and arrows");
        addBlock(11360, 11360, "Latin extended C");
        addBlock(11520, 11520, "Georgian supplement");
        addBlock(11648, 11648, "Ethiopic extended");
        addBlock(11744, 11744, "Cyrillic extended A");
        addBlock(11776, 11776, "Supplemental punctuation");
        addBlock(12272, 12272, "Ideographic description characters");
        addBlock(12288, 12290, "CJK symbols and punctuation");
        // Hiragana, Katakana and Bopomofo are passed false explicitly, so they count as plain,
        // like addBlock entries.
        addFlaggedBlock(12352, 12353, "Hiragana", false);
        addFlaggedBlock(12448, 12449, "Katakana", false);
        addFlaggedBlock(12544, 12549, "Bopomofo", false);
        addBlock(12592, 12595, "Hangul compatibility Jamo");
        addBlock(12800, 12800, "Enclosed CJK letters and months");
        // Blocks flagged true from here on are left out of plainBlocks.
        addFlaggedBlock(13056, 13056, "CJK Compatibility", true);
        addFlaggedBlock(13312, 13312, "CJK Unified ideographs extension A", true);
        addFlaggedBlock(19968, 19970, "CJK Unified ideographs", true);
        addFlaggedBlock(40960, 40960, "YI Syllables", true);
        addFlaggedBlock(42128, 42136, "YI Radicals", true);
        // code point range spanned by the flagged blocks above
        addRange(13056, 42191);
        addBlock(42192, 42192, "Lisu");
        addFlaggedBlock(42240, 42240, "Vai", true);
        addRange(42240, 42559);
        addBlock(42560, 42560, "Cyrillic extended B");
        addBlock(42752, 42752, "Modifier tone letters");
        addBlock(42784, 42810, "Latin extended D");
        addBlock(43056, 43061, "Common indic number forms");
        addBlock(43616, 43616, "Myanmar extended A");
        addBlock(43776, 43778, "Ethiopic extended A");
        addFlaggedBlock(44032, 44032, "Hangul syllables", true);
        // Covers 44032 through 55295 inclusive; offsetOf(44032) on it gives 0 and offsetOf(55296)
        // gives -2.
        addRange(44032, 55295);
        addBlock(57344, 60929, "Private use area");

        addFlaggedBlock(63744, 63744, "CJK compatibility ideographs", true);
        addRange(63744, 64255);

        addBlock(64256, 64256, "Alphabetic presentation forms");
        addBlock(64336, 64336, "Arabic presentation forms A");
        addBlock(65040, 65040, "Vertical forms");
        addBlock(65056, 65056, "Combining half marks");
        addBlock(65104, 65104, "Small form variants");
        addBlock(65136, 65163, "Arabic presentation forms B");
        addBlock(65280, 65290, "Halfwidth and fullwidth forms");
        // Passed false, so Bamum supplement stays in plainBlocks despite using addFlaggedBlock.
        addFlaggedBlock(92160, 92160, "Bamum supplement", false);
        addBlock(126976, 126980, "Mahjong tiles");
        addBlock(127136, 127183, "Playing cards");
        addBlock(127232, 127232, "Enclosed alphanumeric supplement");
        addBlock(127488, 127488, "Enclosed ideographic supplement");
        addBlock(127744, 127744, "Miscellaneous symbols and pictographs");
        addBlock(128512, 128512, "Emoticons");
        addBlock(128640, 128640, "Transport and Map symbols");
        addFlaggedBlock(131072, 131083, "CJK unified ideographs extension B", true);
        addFlaggedBlock(194560, 194560, "CJK compatibility ideographs supplement", true);
        // Starts at the extension B block and runs to 917503, so it also spans the compatibility
        // ideographs supplement at 194560.
        addRange(131072, 917503);

        // sort by name and create the list of plain blocks
        Collections.sort(blocks, new Comparator<UnicodeBlock>() {
            @Override
            public int compare(UnicodeBlock o1, UnicodeBlock o2) {
                // String.compareTo orders by UTF-16 code units, so uppercase sorts before
                // lowercase. "KHMER" precedes "Khmer symbols" because 'H' is below 'h'. "CJK
                // Compatibility" precedes "CJK symbols and punctuation" because 'C' is below 's'.
                return o1.getName().compareTo(o2.getName());
            }
        });

        for (UnicodeBlock block : blocks) {
            // getCjk is auto-unboxed here; each call above passes a literal, so no flag is null.
            if (!block.getCjk()) {
                plainBlocks.add(block);
            }
        }
    }

    private static void addRange(int start, int end) {
        ranges.add(new CodePointRange(start, end));
    }

    /**
     * A null text throws at startsWith, before the try block, so it is not turned into -1.
     */
    public static  int parseCodePoint(String text) {
        // accepts U+ notation, a literal character or a plain hex number
        boolean unicodeNotation = text.startsWith("U+");
        // One- or two-char text is read as a literal character. A surrogate pair gives its
        // supplementary code point, and "41" yields 52, the code of '4', not a hex value. Three or
        // more chars are parsed as hex.
        try {
            if (unicodeNotation) {
                // break the string at the first comma or space
                int comma = text.indexOf(',');
                int space = text.indexOf(' ');
                // Takes the earlier of the first comma and first space, ignoring whichever is
                // missing; with neither, br is -1. For "U+0041, A", comma is 6 and space 7, so br
                // is 6 and "0041" parses to 65.
                int br = Math.min(space < 0 ? comma : space, comma < 0 ? space : comma);
                if (br >= 0)
                    return Integer.parseInt(text.substring(2, br).trim(), 16);
                else
                    return Integer.parseInt(text.substring(2).trim(), 16);
            }
            else if (text.length()==1 || text.length()==2)
                return Character.codePointAt(text, 0);
            else
                return Integer.parseInt(text.trim(), 16);
        }
        catch (Exception e) {
            // Any parse failure returns -1, for example "U+" alone (empty hex) or "xyz" (not hex),
            // so callers must treat -1 as invalid.
            return -1;
        }
    }

    /**
     * Shorthand for a block that stays in plainBlocks.
     */
    private static void addBlock(int startIndex, int endIndex, String blockName) {
        addFlaggedBlock(startIndex, endIndex, blockName, false);
    }

    /**
     * Appends without checks, so duplicate or overlapping bounds are kept as given.
     */
    private static void addFlaggedBlock(int startIndex, int endIndex, String blockName, Boolean cjk) {
        blocks.add(new UnicodeBlock(startIndex, endIndex, blockName, cjk));
    }
}
