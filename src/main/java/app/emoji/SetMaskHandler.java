package app.emoji;

import e2.o_2;

import p2.l_2;

import q2.j_2;

final class SetMaskHandler extends j_2 implements l_2 {
    public static final SetMaskHandler INSTANCE = new SetMaskHandler();

    SetMaskHandler() {
        super(1);
    }

    public Object f(Object value) {
        this.applyMask((Integer)value);
        return o_2.a;
    }

    public final void applyMask(Integer mask) {
        // A null mask becomes 0, which filterBlocks widens to show groups 0 to 15.
        UnicodeBlocks.refilterBlocks(UnicodeBlocks.instance,mask==null?0:mask);
    }
}
