package app.emoji;

import app.state.BlockData;

import e2.o_2;

import p2.l_2;

import q2.j_2;
import q2.k_2;

final class ApplyBlockFilter extends j_2 implements l_2 {
    public static final ApplyBlockFilter INSTANCE = new ApplyBlockFilter();

    ApplyBlockFilter() {
        super(1);
    }

    public Object f(Object data) {
        this.updateFilter((BlockData)data);
        return o_2.a;
    }

    /**
     * Reads the current mask rather than the argument, and a zero mask widens to the low 16 bits.
     * Null data falls back to BlockData.Companion.getNONE().
     */
    public final void updateFilter(BlockData data) {
        int value = UnicodeBlocks.instance.getMaskValue();
        if ( value == 0) {
            value = 65535;
        }

        k_2 k= new k_2();
        k.c = value;
        UnicodeBlocks instance = UnicodeBlocks.instance;
        BlockData current = data != null ? data : BlockData.Companion.getNONE();


        instance.getBlockDataLive().o(current.filter(new MaskPredicate( k)));
    }
}
