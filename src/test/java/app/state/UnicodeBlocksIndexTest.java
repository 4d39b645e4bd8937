/*
 * Checks how EmojiBlockMapper splits code ranges among Unicode blocks and drops characters that
 * fall outside those ranges. It also checks how UnicodeBlocks lays out positions: one header per
 * block, followed by that block's characters, and how it names characters inside a named range.
 * The ranges include 0x3000 to 0x3001, which lies in no block, and they leave a gap at 0x3A2
 * inside Greek.
 */
package app.state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

import app.emoji.EmojiBlockMapper;

public class UnicodeBlocksIndexTest {
    private final UnicodeBlockRange latin = new UnicodeBlockRange(0, 0x7F, "Basic Latin", 1);
    private final UnicodeBlockRange greek = new UnicodeBlockRange(0x370, 0x3FF, "Greek", 1);
    private final UnicodeBlockRange arrows = new UnicodeBlockRange(0x2190, 0x21FF, "Arrows", 4);
    private final CodeRangeList ranges = new CodeRangeList(List.of(
            new CodeRange(0x20, 0x7E), new CodeRange(0x391, 0x3A1), new CodeRange(0x3A3, 0x3A9), new CodeRange(0x3000, 0x3001)));

    @Test(timeout = 10000)
    public void rangesGoToTheBlockThatHoldsThem() {
        BlockMap map = EmojiBlockMapper.INSTANCE.mapRangesToBlocks(List.of(latin, greek, arrows), ranges).build();
        // 0x20 to 0x7E holds 95 code points.
        assertEquals(95, map.get(latin).getLength());
        // Greek gets 0x391 to 0x3A1, which is 17 code points, and 0x3A3 to 0x3A9, which is 7 more,
        // for 24.
        assertEquals(24, map.get(greek).getLength());
        // The last range lies in no block, so Arrows gets none.
        assertEquals(0, map.get(arrows).getSize());
        // Ranges that end inside the first block leave the later blocks empty.
        BlockMap latinOnly = EmojiBlockMapper.INSTANCE.mapRangesToBlocks(List.of(latin, greek),
                new CodeRangeList(List.of(new CodeRange(0x20, 0x7E)))).build();
        assertEquals(95, latinOnly.get(latin).getLength());
        assertEquals(0, latinOnly.get(greek).getSize());
    }

    @Test
    public void charactersOutsideTheRangesAreDropped() {
        List<StateQuery> characters = List.of(new Emoji(new int[]{0x41}, "", "", 0x41),
                new Emoji(new int[]{0x80}, "", "", 0x80), new Emoji(new int[]{0x3A2}, "", "", 0x3A2),
                new Emoji(new int[]{0x3A3}, "", "", 0x3A3));
        List<StateQuery> kept = EmojiBlockMapper.INSTANCE.filterCharacters(characters, ranges);
        // 0x80 lies past the Latin range and 0x3A2 falls in the Greek gap. Only 0x41 and 0x3A3
        // stay, in their input order.
        assertEquals(List.of(characters.get(0), characters.get(3)), kept);
    }

    @Test
    public void positionsMapToHeadersAndCodePoints() {
        BlockMap map = EmojiBlockMapper.INSTANCE.mapRangesToBlocks(List.of(latin, greek), ranges).build();
        UnicodeBlocks index = new UnicodeBlocks(List.of(latin, greek), List.of(), List.of(), map);
        // Basic Latin takes positions 0 (header) to 95, Greek 96 (header) to 120.
        assertEquals(121, index.getSize());
        // Position 96 is Greek's header, so it has no character index. Position 97 is Greek's
        // first character, index 0.
        assertEquals(-1, index.getCharacterIndex(96));
        assertEquals(0, index.getCharacterIndex(97));
        Section greekSection = index.findIndexEntry(100);
        assertEquals(96, greekSection.getStart());
        // Position 100 is four past the header at 96, so it holds 0x391 + 3 = 0x394.
        assertEquals(0x394, greekSection.getItem(100));
        assertEquals(0x370, greekSection.getHeader());
        // Position 1 holds 0x20, so position 34 holds 0x20 + 33 = 0x41.
        assertEquals(0x41, index.findIndexEntry(34).getItem(34));
        assertEquals(100, index.getIndexOfCodePoint(0x394));
        // The first Greek range fills positions 97 to 113. 0x3A2 is skipped, so 0x3A3 lands at
        // 114.
        assertEquals(96 + 17 + 1, index.getIndexOfCodePoint(0x3A3));
        // A block's own start, before its first character, is its header.
        assertEquals(96, index.getIndexOfCodePoint(0x370));
        assertEquals(-1, index.getIndexOfCodePoint(0x400));
    }

    @Test
    public void namesInsideANamedRangeTakeTheRangeLabel() {
        List<StateQuery> characters = List.of(
                new SingleCharacter(0x41, " LATIN CAPITAL LETTER A ", kotlin.text.CharCategory.UPPERCASE_LETTER),
                new RangeStartCharacter(0x4E00, " CJK IDEOGRAPH ", kotlin.text.CharCategory.OTHER_LETTER),
                new RangeEndCharacter(0x9FFF, " CJK IDEOGRAPH ", kotlin.text.CharCategory.OTHER_LETTER));
        UnicodeBlocks index = new UnicodeBlocks(List.of(), characters, List.of(), new BlockMap.Builder().build());
        assertEquals(" LATIN CAPITAL LETTER A ", index.getCharacterName(0x41));
        // A code point between a range start and its end takes the range label, then a dash and
        // its uppercase hex. The end point is named the same way, while a single character keeps
        // its own name, spaces included.
        assertEquals(" CJK IDEOGRAPH - 4E08", index.getCharacterName(0x4E08));
        assertEquals(" CJK IDEOGRAPH - 9FFF", index.getCharacterName(0x9FFF));
    }
}
