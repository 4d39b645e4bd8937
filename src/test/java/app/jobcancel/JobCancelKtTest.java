/*
 * Checks that JobCancelKt.cancel finds a JobCancelHandle in a coroutine context by its key and
 * passes it the given cause. It also checks that cancel does nothing when the context holds no
 * handle. The stub handle is a plain context element, and every context operation on it delegates
 * to the Element defaults.
 */
package app.jobcancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class JobCancelKtTest {
    // A handle as a caller would hand one in: it records each cause it is cancelled with.
    static final class Handle implements JobCancelHandle {
        final List<CancellationException> causes = new ArrayList<>();

        @Override public void cancelJob(CancellationException cause) { causes.add(cause); }
        /**
         * Returning the interface's Key is what lets a context lookup find this element.
         */
        @Override public CoroutineContext.Key<?> getKey() { return Key; }
        @Override public <E extends Element> E get(CoroutineContext.Key<E> key) { return Element.DefaultImpls.get(this, key); }
        @Override public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> op) { return Element.DefaultImpls.fold(this, initial, op); }
        @Override public CoroutineContext minusKey(CoroutineContext.Key<?> key) { return Element.DefaultImpls.minusKey(this, key); }
        @Override public CoroutineContext plus(CoroutineContext context) { return Element.DefaultImpls.plus(this, context); }
    }

    @Test
    public void cancelsTheHandleUnderItsKeyAndNothingWithoutOne() {
        Handle handle = new Handle();
        CancellationException cause = new CancellationException("stop");
        JobCancelKt.cancel(EmptyCoroutineContext.INSTANCE.plus(handle), cause);
        // An empty context holds no handle, so this call must not reach it. The size check below
        // shows the handle was cancelled just once, and with the same cause object.
        JobCancelKt.cancel(EmptyCoroutineContext.INSTANCE, cause);
        assertEquals(1, handle.causes.size());
        assertSame(cause, handle.causes.get(0));
    }
}
