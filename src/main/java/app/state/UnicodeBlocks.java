/*
 * Lays out a list of blocks end to end as one flat index space, taking each block's BlockData,
 * header slot included, from the block map. It answers lookups between code points, flat indexes,
 * names and display strings. The constructor records each block's start in blockOffsets and wraps
 * each block in a Section. getIndexOfCodePoint walks blocks in list order, so the list must ascend
 * by code point. Names come from a binary search of the character list by code point, and emoji
 * from one of the emoji list by id, so both must be sorted ascending by getCount.
 */
package app.state;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UnicodeBlocks {
    private final Section[] blockIndexes;
    /**
     * Flat index of each block's header slot; ascending, with equal neighbours where a block is
     * empty.
     */
    private final int[] blockOffsets;
    private final Emoji emptyEmoji;
    private final Section emptyIndex;
    private final List<Emoji> emoji;
    private final List<StateQuery> characters;
    private final List<UnicodeBlockRange> blocks;
    private final int characterCount;
    private final BlockMap blockMap;

    public UnicodeBlocks(List<UnicodeBlockRange> blocks, List<? extends StateQuery> characterList, List<? extends Emoji> emoji, BlockMap blockMap) {
        Intrinsics.checkNotNullParameter(blocks, "blocks");
        Intrinsics.checkNotNullParameter(characterList, "characterList");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(blockMap, "blockMap");
        this.blocks = blocks;
        characters = (List<StateQuery>) characterList;
        this.emoji = (List<Emoji>) emoji;
        this.blockMap = blockMap;
        blockIndexes = new Section[blocks.size()];
        blockOffsets = new int[blocks.size()];
        // Fallback for failed lookups: id -1 and no code points, so its hex code is just "U+" and
        // its string is empty.
        emptyEmoji = new Emoji(new int[0], "", "", -1) ;
        emptyIndex = new Section(0, 0, BlockData.Companion.getEmpty());

        final Iterator<UnicodeBlockRange> iterator = blocks.iterator();
        int start = 0;
        int size = 0;
        int index = 0;
        while(iterator.hasNext()){
            final BlockData blockData = blockMap.get(iterator.next());
            // Example for the built-in instance: Basic has 12256 code points plus a header, so its
            // Section is 0..12256. Emoticons, with 1536 plus a header, runs from 12257 to 13793,
            // for a total of 13794.
            blockIndexes[index] = new Section(start, start + blockData.getSize() - 1, blockData);
            blockOffsets[index] = start;
            start += blockData.getSize();
            size += blockData.getSize();
            index++;
        }

        characterCount = size;
    }

    public final int getSize() {
        return characterCount;
    }

    /**
     * Values below the emoji flag are printed as "U+" and at least four lowercase hex digits.
     * Values at or above it are treated as emoji ids. Non-positive input gives "".
     */
    public final String getHexCode(int codePoint) {
        String hexCode = "";
        if (codePoint > 0) {
            if (codePoint < app.emoji.UnicodeBlocks.instance.getEmojiFlag()) {
                hexCode = String.format("U+%04x", codePoint);
            } else {
                Emoji emojiCode = findEmoji(codePoint);
                hexCode = emojiCode.getHexCode();
            }
        }
        return hexCode;
    }

    /**
     * Below the emoji flag the code point becomes its UTF-16 text. At or above it, the value is
     * treated as an emoji id, and an unknown id gives an empty string.
     */
    public final String getCharacterString(int codePoint) {
        if (codePoint <= 0) {
            return "";
        } else if (codePoint < app.emoji.UnicodeBlocks.instance.getEmojiFlag()) {
            char[] chars = Character.toChars(codePoint);
            return new String(chars);
        } else {
            Emoji emoji = findEmoji(codePoint);
            String str = emoji.getString();
            return str;
        }
    }

    /**
     * Stops at the first block whose end is at or above the code point, adding the sizes of the
     * blocks before it. With the built-in instance, 65 gives 34 and 127232 gives 12258. 20000,
     * between the blocks, gives 12257, the Emoticons header. A code point above every block gives
     * -1.
     */
    public final int getIndexOfCodePoint(int codePoint) {
        if (codePoint <=0){
            return -1;
        } else {
            int index = 0;
            for (UnicodeBlockRange entry : blocks) {
                final BlockData blockData = blockMap.get(entry);
                if (blockData.getBlockRange().getEnd() >= codePoint) {
                    final int currCharacterIndex = blockData.getOffsetOfCodePoint(codePoint);
                    return index + currCharacterIndex;
                } else {
                    index += blockData.getSize();
                }
            }
        }

        return -1;
    }

    public final Section findIndexEntry(int codePoint){
        // A flat index that is not a block start falls to the block before its insertion point:
        // 12258 gives insertion point 2 and entry 1. Where empty blocks share an offset, the
        // search may land on any of them.
        int index = ArraysKt.binarySearch(blockOffsets, codePoint, 0, blockOffsets.length);
        if (index < 0) {
            index = -index - 2;  // Not found: take the entry before the insertion point
        }
        // A negative flat index yields -1 here, and so the empty Section.
        if (index < 0 || index > blockIndexes.length){
            return emptyIndex;
        }
        return blockIndexes[index];
    }

    /**
     * codePoint is checked against characterCount, so it is read as a flat index. The result is
     * its position after the block's header, so 12258 gives 0 and a header slot gives -1.
     * Out-of-range input gives 0.
     */
    public final int getCharacterIndex(int codePoint){
        if ((codePoint < 0) || (codePoint >= characterCount)){
            return 0;
        }

        final Section section = findIndexEntry(codePoint);
        int start = section.getStart();
        return codePoint - start - BlockData.Companion.getOffset();
    }

    /**
     * Needs emoji sorted ascending by id; an id not present gives emptyEmoji.
     */
    private final Emoji findEmoji(final int key) {
        final int index = CollectionsKt.binarySearch(emoji, 0, emoji.size(), new Function1<Emoji, Integer>() {
            @Override
            public Integer invoke(Emoji emoji) {
                return ComparisonsKt.compareValues(emoji.getCount(), key);
            }
        });
        Emoji emojiEntry;
        if (index >= 0) {
            emojiEntry = emoji.get(index);
        } else {
            emojiEntry = emptyEmoji;
        }
        return emojiEntry;
    }

    public final String getCharacterName(final int codePoint){
        if (codePoint <= 0){
            return "";
        }

        final int index = CollectionsKt.binarySearch(characters, 0, characters.size(), new Function1<StateQuery, Integer>() {
            @Override
            public Integer invoke(StateQuery q) {
                return ComparisonsKt.compareValues(q.getCount(), codePoint);
            }
        });

        StateQuery query;
        if (index < 0) {
            // A miss borrows the entry just below the insertion point only if it is enabled, as a
            // range start is, so code points inside a range take the range's name.
            final int i = -index - 1;
            if (i > 0 && characters.get(i - 1).isEnabled()) {
                query = characters.get(i - 1);
            } else {
                query = emptyEmoji;
            }
        } else {
            query = characters.get(index);
        }

        final String name;
        // Enabled or ready entries get the uppercase hex code point appended: a range start
        // labelled " CJK IDEOGRAPH " names 4E01 as " CJK IDEOGRAPH - 4E01".
        if (!query.isEnabled() && !query.isReady()) {
            name = query.getLabel();
        } else {
            final String hex = Integer.toString(codePoint, CharsKt.checkRadix(16));
            Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
            final String hexId = hex.toUpperCase();
            name = query.getLabel() + "- " + hexId;
        }

        return name;
    }

    public final BlockData getBlockDataForCodePoint(int codePoint) {
        // Linear scan in list order; the first containing block wins, and no match gives the empty
        // BlockData.
        for (UnicodeBlockRange entry : blocks) {
            if (entry.contains(codePoint)) {
                return blockMap.get(entry);
            }
        }
        return BlockData.Companion.getEmpty();
    }

    public final BlockData getBlockData(UnicodeBlockRange blockRange) {
        Intrinsics.checkNotNullParameter(blockRange, "blockRange");

        return blockMap.get(blockRange);
    }

    public final int getCharacterCount(UnicodeBlockRange blockRange) {
        Intrinsics.checkNotNullParameter(blockRange, "blockRange");

        // A block missing from the map gives the empty BlockData, whose length is -1.
        return blockMap.get(blockRange).getLength();
    }

    /**
     * Keeps matching blocks in their order and shares the same characters, emoji and block map.
     * Flat indexes are recomputed from the kept blocks, so they differ from this instance's. The
     * result is a plain UnicodeBlocks whose isEnabled is false.
     */
    public final UnicodeBlocks filterBlocks(Function1<? super UnicodeBlockRange, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterable blockList = blocks;
        Collection filtered = (Collection)new ArrayList();
        Iterator iterator = blockList.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            if (predicate.invoke((UnicodeBlockRange) element)) {
                filtered.add(element);
            }
        }

        return new UnicodeBlocks((List)filtered, this.characters, this.emoji, this.blockMap);
    }

    public final List<UnicodeBlockRange> getBlocks() {
        return blocks;
    }

    public boolean isEnabled() {
        return false;
    }

    public static final Companion Companion;

    public static final class Companion{

        private Companion(){ }

        public final UnicodeBlocks getInstance() {
            return INSTANCE;
        }
    }


    private static final UnicodeBlockRange BASIC_BLOCK;
    private static final UnicodeBlockRange EMOTICONS_BLOCK;
    private static final BlockData BASIC_BLOCK_DATA;
    private static final BlockData EMOTICONS_BLOCK_DATA;
    private static final UnicodeBlocks INSTANCE;
    private static final BlockMap BLOCK_MAP;

    static {
        Companion = new Companion();
        BASIC_BLOCK = new UnicodeBlockRange(32, 12287, "Basic", 1);
        EMOTICONS_BLOCK = new UnicodeBlockRange(127232, 128767, "Emoticons", 5);
        BASIC_BLOCK_DATA = new BlockData(BASIC_BLOCK, CollectionsKt.emptyList(), CollectionsKt.listOf(new CodeRange(32, 12287)));
        EMOTICONS_BLOCK_DATA = new BlockData(EMOTICONS_BLOCK, CollectionsKt.emptyList(),
                CollectionsKt.listOf(new CodeRange(EMOTICONS_BLOCK.getStart(),
                        EMOTICONS_BLOCK.getEnd())));
        BLOCK_MAP = new BlockMap.Builder()
                .put(BASIC_BLOCK, BASIC_BLOCK_DATA)
                .put(EMOTICONS_BLOCK, EMOTICONS_BLOCK_DATA)
                .build();
        // Built last because the constructor reads BLOCK_MAP; it is an anonymous subclass that
        // reports enabled. With empty character and emoji lists, getCharacterName on it gives the
        // empty emoji's label for any positive code point.
        INSTANCE = new UnicodeBlocks(CollectionsKt.listOf(new UnicodeBlockRange[]{
                (UnicodeBlockRange)BASIC_BLOCK, (UnicodeBlockRange)EMOTICONS_BLOCK}),
                CollectionsKt.emptyList(), CollectionsKt.emptyList(), BLOCK_MAP) {
            @Override
            public boolean isEnabled() {
                return true;
            }
        };
    }
}
