/*
 * Immutable named block with start, end and a CJK flag; toString returns only the name.
 */
package app.unicode;

public final class UnicodeBlock {
    private final int start;
    private final int end;
    private final String name;
    /**
     * Boxed flag that UnicodeBlocks unboxes when filtering, so every block stored there needs a
     * non-null value.
     */
    private final Boolean cjk;

    public UnicodeBlock(int start, int end, String name, Boolean cjk) {
        this.start = start;
        this.end = end;
        this.name = name;
        this.cjk = cjk;
    }

    public final int getStart() {
        return start;
    }

    public final int getEnd() {
        return end;
    }

    public final String getName() {
        return name;
    }

    public final Boolean getCjk() {
        return cjk;
    }

    @Override
    public String toString() {
        return name;
    }
}
