/*
 * Describes one Unicode block as a list of inclusive code ranges, laid out as a flat sequence.
 * Position 0 is a header slot, and later positions map to code points in range order. The
 * constructor sums the range sizes once and adds the header slot only when there is at least one
 * code point, so an empty block has size 0. getCodePointAt and getOffsetOfCodePoint convert
 * between positions and code points in opposite directions. The companion exposes the header width
 * and a shared empty block.
 */
package app.state;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class BlockData {
    private final int size;
    private final List<CodeRange> characterRanges;
    private final UnicodeBlockRange blockRange;
    private final List<StateQuery> characters;

    public BlockData(final UnicodeBlockRange blockRange, List<? extends StateQuery> characters, List<CodeRange> characterRanges) {
        Intrinsics.checkNotNullParameter(blockRange, "blockRange");
        Intrinsics.checkNotNullParameter(characters, "characters");
        Intrinsics.checkNotNullParameter(characterRanges, "characterRanges");
        this.blockRange = blockRange;
        this.characters = (List<StateQuery>) characters;
        this.characterRanges = characterRanges;

        int count = 0;
        Iterator<CodeRange> rangeIterator = this.characterRanges.iterator();
        while(rangeIterator.hasNext()){
            count += rangeIterator.next().getSize();
        }

        // Example: a single range 32..126 holds 95 code points, so size becomes 96.
        if (count > 0){
            count = OFFSET + count;
        }
        this.size = count;
    }

    public final UnicodeBlockRange getBlockRange(){
        return this.blockRange;
    }

    public final int getLength() {
        // Counts code points without the header; with size 0 this gives -1.
        return size - OFFSET;
    }

    /**
     * Position 0 and negative positions give 0. Example with ranges 32..126 and 160..255: position
     * 1 gives 32, and position 96 passes the first range's 95 entries and gives 160. A position
     * past the last range gives 0.
     */
    public final int getCodePointAt(final int index) {
        final Iterator<CodeRange> rangeIterator = characterRanges.iterator();
        int i = index;
        int offset = OFFSET;

        while (true) {
            // The first pass removes the header slot, and each later pass removes the size of the
            // range just skipped.
            i -= offset;
            if (i < 0) {
                return 0;
            }

            if (rangeIterator.hasNext()) {
                final CodeRange range = rangeIterator.next();
                if (i < range.getSize()) {
                    return range.getStart() + i;
                }
                offset = range.getSize();
            } else {
                return 0;
            }

        }
    }

    /**
     * When index 10 yields no code point, this falls back to the end of the CodeRange from
     * CollectionsKt.firstOrNull, or to 0 if that is null.
     */
    public final int getFirstCodePoint() {
        int first = getCodePointAt(10);
        if (first <= 0) {
            final CodeRange start = CollectionsKt.firstOrNull(characterRanges);
            if (start != null) {
                first = start.getEnd();
            } else {
                first = 0;
            }
        }
        return first;
    }

    public final int getSize(){
        return this.size;
    }

    public final int getPlane(){
        return blockRange.getPlane();
    }

    /**
     * Inverse of getCodePointAt. With ranges 32..126 and 160..255, code point 160 skips 95 entries
     * and adds 1, giving 96. Code point 130, which falls in the gap, gives 95, the position of
     * 126.
     */
    public final int getOffsetOfCodePoint(int codePoint){
        Iterator<CodeRange> rangeIterator = characterRanges.iterator();
        int currCharacterIndex = 0;
        while (rangeIterator.hasNext()){
            final CodeRange range = rangeIterator.next();
            if (range.getEnd() >= codePoint){
                // A code point before the range, such as a block's own start, counts as the
                // position just before it: the header for the first range.
                currCharacterIndex += Math.max(codePoint - range.getStart(), -OFFSET) + OFFSET;
                return currCharacterIndex;
            } else {
                currCharacterIndex += range.getSize();
            }
        }
        // A code point above every range gives 0, the header position.
        return 0;
    }

    @Override
    public String toString(){
        return "(block=" + blockRange + ", characters=" + characters
                + ", characterRanges=" + characterRanges
                + ", size=" + size + ')';
    }

    public static final Companion Companion;

    public static final class Companion{

        private Companion(){ }

        public final int getOffset() {
            return OFFSET;
        }

        public final BlockData getEmpty() {
            return EMPTY;
        }
    }

    private static final int OFFSET;
    private static final BlockData EMPTY;

    static {
        Companion = new Companion();
        OFFSET = 1;
        // Built after OFFSET is set, which the constructor reads for any block with code points;
        // this block has none, so its size is 0.
        EMPTY = new BlockData(new UnicodeBlockRange(0, 0, "", 13), CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }
}
