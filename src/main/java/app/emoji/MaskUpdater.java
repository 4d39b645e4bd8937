/*
 * Recomputes blockDataLive when the mask changes: the current snapshot is filtered to the selected
 * groups, and a zero mask selects all sixteen low groups.
 */
package app.emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


final class MaskUpdater extends Lambda implements Function1 {
    public static final MaskUpdater INSTANCE = new MaskUpdater();

    MaskUpdater() {
        super(1);
    }

    public Object invoke(Object value) {
        this.updateMask((Integer)value);
        return Unit.INSTANCE;
    }

    /**
     * The argument is not read; the mask LiveData value is, so this matches ApplyBlockFilter's
     * result for the same state.
     */
    public final void updateMask(Integer mask) {
        int value = UnicodeBlocks.instance.getMaskValue();
        if(value == 0) value=65535;

        Ref.IntRef groupMask = new Ref.IntRef();
        groupMask.element = value;
        app.state.UnicodeBlocks data = UnicodeBlocks.getBlockData().getValue();
        UnicodeBlocks.instance.getBlockDataLive().setValue((data == null ? app.state.UnicodeBlocks.Companion.getInstance() : data).filterBlocks(new MaskFilterPredicate(groupMask)));
    }
}
