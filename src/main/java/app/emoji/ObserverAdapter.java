/*
 * Wraps a Kotlin Function1 as an androidx Observer, forwarding each onChanged value to the
 * function.
 */
package app.emoji;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class ObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    ObserverAdapter( Function1 function) {
        super();
        this.function = function;
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Two adapters wrapping the same function compare equal and hash alike, so observer sets and
     * lookups treat them as one observer.
     */
    public boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
    }

    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
