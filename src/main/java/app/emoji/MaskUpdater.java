package app.emoji;

import app.state.BlockData;

import e2.o_2;

import p2.l_2;

import q2.j_2;
import q2.k_2;

final class MaskUpdater extends j_2 implements l_2 {
    public static final MaskUpdater INSTANCE = new MaskUpdater();

    MaskUpdater() {
        super(1);
    }

    public Object f(Object value) {
        this.updateMask((Integer)value);
        return o_2.a;
    }

    /**
     * Ignores its argument and re-reads both mask and blockData, so the output matches current
     * state whichever source fired.
     */
    public final void updateMask(Integer mask) {
        int value = UnicodeBlocks.instance.getMaskValue();
        if(value == 0) value=65535;

        k_2 k = new k_2();
        k.c=value;
        BlockData data = (BlockData) UnicodeBlocks.getBlockData().f();
        UnicodeBlocks.instance.getBlockDataLive().o((data == null ? BlockData.Companion.getNONE() : data).filter(new MaskFilterPredicate(k)));
    }
}
