/*
 * Ignores its argument and rebuilds the sorted visible block list from the current mask value, so
 * a blockData change re-sorts and re-filters with whatever groups are selected now.
 */
package app.emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


final class ApplyMask extends Lambda implements Function1 {
    public static final ApplyMask INSTANCE = new ApplyMask();

    ApplyMask() {
        super(1);
    }

    public Object invoke(Object data) {
        this.refilter((app.state.UnicodeBlocks)data);
        return Unit.INSTANCE;
    }

    public final void refilter(app.state.UnicodeBlocks data) {
        UnicodeBlocks.refilterBlocks(UnicodeBlocks.instance,UnicodeBlocks.instance.getMaskValue());
    }
}
