/*
 * Builds a predicate that keeps a block when its group bit is set in the shared mask;
 * ApplyBlockFilter uses it to filter the block snapshot.
 */
package app.emoji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.state.UnicodeBlockRange;

final class MaskPredicate extends Lambda implements Function1 {
    /**
     * Held by reference, so a later write to element changes what the predicate accepts.
     */
    final Ref.IntRef mask;

    MaskPredicate( Ref.IntRef mask) {
        super(1);
        this.mask = mask;
    }

    public Object invoke(Object block) {
        return this.invoke((UnicodeBlockRange)block);
    }

    /**
     * True only when the block's group bit is set in mask.
     */
    public final boolean invoke(UnicodeBlockRange block) {
        return ((1 << block.getGroup()) & this.mask.element) != 0;
    }
}
