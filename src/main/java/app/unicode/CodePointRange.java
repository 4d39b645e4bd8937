/*
 * Inclusive range of code points that reports where a given code point falls relative to it.
 */
package app.unicode;

public final class CodePointRange {
    public static final Companion Companion = new Companion();

    private final int start;
    private final int end;

    public CodePointRange(int start, int end) {
        this.start = start; this.end = end;
    }

    // offset inside the range, -1 below it, -2 above it
    public  final int offsetOf(int codePoint) {
        // With start 100 and end 200: 150 gives 50, 200 gives 100, 99 gives -1 and 201 gives -2.
        return  codePoint>=start? (codePoint<=this.end ? codePoint-start : -2) : -1;
    }

    public final int getStart() {
        return this.start;
    }

    @Override
    public String toString() {
        // Formats as start=end, for example "13056=42191".
        return "" +start + '=' +end;
    }

    public static final class Companion {
        private  Companion() {
        }
    }
}
