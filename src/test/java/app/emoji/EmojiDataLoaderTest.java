/*
 * Robolectric tests of EmojiDataLoader's text parsers. Each test feeds a small text through a
 * context whose raw resources all return that text. Each then checks which lines survive and what
 * each parsed record holds: block ranges, character ranges, UnicodeData-style names, emoji groups
 * and translated names. Comment lines starting with # and malformed lines are skipped without
 * making the load fail, and a leading space on a line does not stop it being parsed.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.state.BlockData;
import app.state.CodeRangeList;
import app.state.Emoji;
import app.state.RangeStartCharacter;
import app.state.StateQuery;
import app.state.UnicodeBlockRange;

@RunWith(RobolectricTestRunner.class)
public class EmojiDataLoaderTest {
    private final EmojiDataLoader loader = EmojiDataLoader.INSTANCE;

    // A context whose every raw resource reads the given text.
    private static Context source(String text) {
        // Built on the application's assets, metrics and configuration, so only openRawResource
        // behaves differently.
        Context base = RuntimeEnvironment.getApplication();
        Resources resources = new Resources(base.getAssets(), base.getResources().getDisplayMetrics(),
                base.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Each call returns a fresh stream over the same bytes, so every open reads from
                // the start.
                return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void blocksNeedThreeFieldsAndARange() throws Exception {
        // Of the five data lines, only Basic Latin and the indented Shapes line count. Greek has
        // no range, Arrows has two fields and Math has four.
        List<UnicodeBlockRange> blocks = loader.loadBlocks(source(
                "# comment\n\n0000..007F; Basic Latin; 1\n0370; Greek;1\n2190..21FF; Arrows\n2200..22FF; Math;4;x\n 25A0..25FF; Shapes;2\n"),
                0, new ArrayList<>());
        assertEquals(2, blocks.size());
        assertEquals("Basic Latin", blocks.get(0).getName());
        assertEquals(0x7F, blocks.get(0).getEnd());
        assertEquals(0x25A0, blocks.get(1).getStart());
        // The third field becomes the group, here 2 for Shapes.
        assertEquals(2, blocks.get(1).getGroup());
    }

    @Test
    public void rangesAreADashPairOrOneCodePoint() throws Exception {
        // 0020-007E gives 0x7E - 0x20 + 1 = 95 code points and 00A9 gives one, 96 in all. The
        // commented 00A0 and the 0300;x line are skipped.
        CodeRangeList ranges = EmojiDataLoader.loadCharacterRanges$default(loader,
                source("0020-007E\n#00A0\n00A9\n0300;x\n"), 0, null, 4, null);
        assertEquals(2, ranges.getRanges().size());
        assertEquals(96, ranges.getSize());
        // Index 95 is the first entry after the 95 of the first range, so it is 00A9.
        assertEquals(0xA9, ranges.getCodePointAt(95));
        // 0x7F lies just past the first range, so no range holds it.
        assertEquals(-1, ranges.findRangeIndex(0x7F));
    }

    @Test
    public void unicodeDataNamesAndNamedRanges() throws Exception {
        // 0042;B has too few fields and is dropped. Names become upper case with a space on each
        // side. The First/Last pair loses its angle brackets and suffix, and both ends share one
        // name.
        List<StateQuery> characters = loader.loadEmojiCharacters(source(
                "0041;LATIN CAPITAL LETTER A;Lu;\n4E00;<CJK Ideograph, First>;Lo;\n9FFF;<CJK Ideograph, Last>;Lo;\n0042;B\n"),
                0, new ArrayList<>());
        assertEquals(3, characters.size());
        assertEquals(" LATIN CAPITAL LETTER A ", characters.get(0).getLabel());
        // The First line opens a named range, so it gets the range start type.
        assertTrue(characters.get(1) instanceof RangeStartCharacter);
        assertEquals(" CJK IDEOGRAPH ", characters.get(1).getLabel());
        assertEquals(" CJK IDEOGRAPH ", characters.get(2).getLabel());
    }

    @Test
    public void emojiGroupsOpenOnZeroLinesAndPadTheirBlocks() throws Exception {
        List<Emoji> emoji = new ArrayList<>();
        List<BlockData> groups = new ArrayList<>();
        // 17 emoji in the first group: 1F600..1F60F is 16, then one sequence.
        loader.loadEmojiGroups(source("0 ; Faces ; x\n1F600..1F60F ; Basic_Emoji ; \n"
                + "1F469 200D 1F4BB ; RGI_Emoji_ZWJ_Sequence ; woman technologist # note\n"
                + "0 ; Empty ; x\n0 ; Flags ; x\n1F1FA 1F1F8 ; RGI_Emoji_Flag_Sequence ; flag: United States\n"),
                0, emoji, groups, 0x200000);
        // 16 emoji plus one sequence in Faces and one flag in Flags make 18. Empty opens a group
        // but adds no emoji and no entry in groups.
        assertEquals(18, emoji.size());
        assertEquals(2, groups.size());
        UnicodeBlockRange faces = groups.get(0).getBlockRange();
        assertEquals("Faces", faces.getName());
        // The first group's block starts at the code passed as the last argument.
        assertEquals(0x200000, faces.getStart());
        // The sequence gets an assigned code inside the Faces range rather than a code point of
        // its own.
        assertTrue(faces.contains(emoji.get(16).getCount()));
        // The name is the third field with the # note cut off, put in upper case and padded with
        // spaces.
        assertEquals(" WOMAN TECHNOLOGIST ", emoji.get(16).getLabel());
        assertEquals("Flags", groups.get(1).getBlockRange().getName());
        // The next group's first emoji takes the code right after Faces ends, so the group blocks
        // sit back to back.
        assertEquals(faces.getEnd() + 1, emoji.get(17).getCount());
        // The flag's string holds the code points 1F1FA and 1F1F8 in UTF-16, each as a surrogate
        // pair.
        assertEquals("\ud83c\uddfa\ud83c\uddf8", emoji.get(17).getString());
    }

    @Test
    public void translationsHaveTwoFields() throws Exception {
        // 2200;Math;x has three fields and is dropped. The indented 2500 line is kept, keyed by
        // its code point.
        android.util.SparseArray<String> names = loader.loadEmojiNames(source("0370;Greek\n2200;Math;x\n 2500;Boxes\n"), 0);
        assertEquals(2, names.size());
        assertEquals("Greek", names.get(0x370));
        assertEquals("Boxes", names.get(0x2500));
    }
}
