package app.emoji;

import app.state.UnicodeBlockRange;

import p2.l_2;

import q2.j_2;
import q2.k_2;

final class MaskPredicate extends j_2 implements l_2 {
    final k_2 mask;

    MaskPredicate( k_2 mask) {
        super(1);
        this.mask = mask;
    }

    public Object f(Object block) {
        return this.f((UnicodeBlockRange)block);
    }

    /**
     * True only when the block's group bit is set in mask.c.
     */
    public final boolean f(UnicodeBlockRange it) {
        return ((1 << it.getGroup()) & this.mask.c) != 0;
    }
}
