package app.emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;


final class ApplyBlockFilter extends Lambda implements Function1 {
    public static final ApplyBlockFilter INSTANCE = new ApplyBlockFilter();

    ApplyBlockFilter() {
        super(1);
    }

    public Object invoke(Object data) {
        this.updateFilter((app.state.UnicodeBlocks)data);
        return Unit.INSTANCE;
    }

    /**
     * Reads the current mask rather than the argument, and a zero mask widens to the low 16 bits.
     * Null data falls back to app.state.UnicodeBlocks.Companion.getInstance().
     */
    public final void updateFilter(app.state.UnicodeBlocks data) {
        int value = UnicodeBlocks.instance.getMaskValue();
        if ( value == 0) {
            value = 65535;
        }

        Ref.IntRef groupMask = new Ref.IntRef();
        groupMask.element = value;
        UnicodeBlocks instance = UnicodeBlocks.instance;
        app.state.UnicodeBlocks current = data != null ? data : app.state.UnicodeBlocks.Companion.getInstance();


        instance.getBlockDataLive().setValue(current.filterBlocks(new MaskPredicate(groupMask)));
    }
}
