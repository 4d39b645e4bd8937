/*
 * Maps the flat list positions of one block to code points. A section covers the positions from
 * start to end and passes each lookup to its BlockData as an offset from start.
 */
package app.state;

/**
 * The run of flat positions start..end that one block takes in UnicodeBlocks. Its first position
 * is the block's header.
 */
public final class Section {
    private final int start;
    private final int end;
    private final BlockData block;

    public Section(int start, int end, BlockData block) {
        this.start = start;
        this.end = end;
        this.block = block;
    }

    public int getStart() {
        return start;
    }

    public BlockData getBlock() {
        return block;
    }

    // The code point at a flat position inside this section.
    public int getItem(int position) {
        // For a section that starts at 10, position 13 reads the block's entry at index 3.
        return block.getCodePointAt(position - start);
    }

    // A code point of the block, by which its header finds the block again.
    public int getHeader() {
        // The block range's start, not the code point at the header's position.
        return block.getBlockRange().getStart();
    }
}
