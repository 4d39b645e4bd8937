/*
 * Recomputes the sorted visible block list from the mask value delivered by the mask LiveData. A
 * null value becomes 0, which filterBlocks widens to every low group.
 */
package app.emoji;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetMaskHandler extends Lambda implements Function1 {
    public static final SetMaskHandler INSTANCE = new SetMaskHandler();

    SetMaskHandler() {
        super(1);
    }

    public Object invoke(Object value) {
        this.applyMask((Integer)value);
        return Unit.INSTANCE;
    }

    public final void applyMask(Integer mask) {
        UnicodeBlocks.refilterBlocks(UnicodeBlocks.instance,mask==null?0:mask);
    }
}
