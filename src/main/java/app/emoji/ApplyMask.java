package app.emoji;

import app.state.BlockData;

import e2.o_2;

import p2.l_2;

import q2.j_2;

final class ApplyMask extends j_2 implements l_2 {
    public static final ApplyMask INSTANCE = new ApplyMask();

    ApplyMask() {
        super(1);
    }

    public Object f(Object data) {
        this.refilter((BlockData)data);
        return o_2.a;
    }

    /**
     * On each blockData change, rebuilds the block list with the current mask. The new data itself
     * is not used here.
     */
    public final void refilter(BlockData it) {
        UnicodeBlocks.refilterBlocks(UnicodeBlocks.instance,UnicodeBlocks.instance.getMaskValue());
    }
}
