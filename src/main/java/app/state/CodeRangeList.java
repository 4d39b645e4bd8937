/*
 * Treats an ordered list of inclusive code ranges as one flat sequence, with no header slot, and
 * caches its total size. getCodePointAt maps a position to a code point, and findRangeIndex maps a
 * code point back to its position.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class CodeRangeList {
    private final List<CodeRange> ranges;
    private final int size;

    public CodeRangeList(List<CodeRange> ranges) {
        Intrinsics.checkNotNullParameter(ranges, "ranges");
        this.ranges = ranges;

        int count = 0;
        Iterator<CodeRange> iterator = ranges.iterator();
        while(iterator.hasNext()){
            count += iterator.next().getSize();
        }
        this.size = count;
    }

    public final List<CodeRange> getRanges() {
        return this.ranges;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Example with ranges 65..90 and 97..122: position 26 skips the first range's 26 entries and
     * gives 97. Negative or past-the-end positions give 0.
     */
    public final int getCodePointAt(int index) {
        Iterator<CodeRange> rangeIterator = ranges.iterator();
        int i = index;

        while (true){
            if (i < 0 || !rangeIterator.hasNext()){
                return 0;
            }
            final CodeRange range = rangeIterator.next();
            if (i < range.getSize()){
                return range.getStart() + i;
            }
            i -= range.getSize();
        }
    }

    /**
     * Only a code point inside a range matches: for the ranges above, 98 gives 26 + 1 = 27. A code
     * point in a gap or outside all ranges gives -1.
     */
    public final int findRangeIndex(int codePoint){
        int currCharacterIndex = 0;
        Iterator<CodeRange> iterator = ranges.iterator();
        while(iterator.hasNext()) {
            final CodeRange entry = iterator.next();
            if (entry.getEnd() >= codePoint && entry.getStart() <= codePoint) {
                currCharacterIndex += codePoint - entry.getStart();
                return currCharacterIndex;
            } else {
                currCharacterIndex += entry.getSize();
            }
        }
        return -1;
    }
}
