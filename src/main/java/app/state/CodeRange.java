/*
 * Holds an inclusive range of code points, so its size counts both ends: 32..126 gives 95.
 * toString prints both ends in lowercase hex joined by a dash, as in 20-7e.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class CodeRange {
    private final int start;
    private final int end;
    public static final Companion Companion;

    public CodeRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getEnd() {
        return end;
    }

    public final int getStart() {
        return start;
    }

    /**
     * An end below the start gives a size of zero or less.
     */
    public final int getSize(){
        return end - start + 1;
    }

    @Override
    public String toString() {
        // Radix 16 with no padding, so 9 prints as 9 and 255 as ff.
        String startHex = Integer.toString(start, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(startHex, "toString(this, checkRadix(radix))");
        String endHex = Integer.toString(end, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(endHex, "toString(this, checkRadix(radix))");
        StringBuilder builder = new StringBuilder();
        builder.append(startHex + "-" + endHex);
        return builder.toString();
    }

    public static final class Companion {

        private Companion(){}
    }

    static {
        Companion = new Companion();
    }
}
