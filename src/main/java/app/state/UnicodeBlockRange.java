/*
 * Names a block of code points, inclusive at both ends, with a group number. Since it defines no
 * equals or hashCode, BlockMap finds it only by the same instance.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class UnicodeBlockRange {
    private final int start;
    private final int end;
    private final String name;
    private final int group;

    public UnicodeBlockRange(int start, int end, String name, int group) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.start = start;
        this.end = end;
        this.name = name;
        this.group = group;
    }

    public final int getEnd() {
        return end;
    }

    public final int getGroup() {
        return group;
    }

    public final String getName() {
        return name;
    }

    public final int getStart() {
        return start;
    }

    public final int getPlane(){
        // A plane spans 65536 code points: a start of 127232 gives 1.
        return this.start / 65536;
    }

    /**
     * Both ends count: a block 32..12287 contains 32 and 12287.
     */
    public final boolean contains(int codePoint){
        return codePoint <= end && start <= codePoint;
    }

    /**
     * True only when the whole CodeRange lies inside this block; a range crossing either edge
     * gives false.
     */
    public final boolean overlaps(CodeRange p){
        Intrinsics.checkNotNullParameter(p, "p");
        return start <= p.getStart() && p.getEnd() <= end;
    }

    /**
     * Example: 127232..128767 gives 1536.
     */
    public final int getSize(){
        return end - start + 1;
    }

    @Override
    public String toString() {
        String startHex = Integer.toString(start, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(startHex, "toString(this, checkRadix(radix))");
        String endHex = Integer.toString(end, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(endHex, "toString(this, checkRadix(radix))");
        StringBuilder builder = new StringBuilder();
        // Prints the name with both ends in lowercase hex, as in "Basic (20 - 2fff)".
        builder.append(name + " (" + startHex + " - " + endHex + ")");
        return builder.toString();
    }
}
