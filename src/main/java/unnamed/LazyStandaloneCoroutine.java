package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class LazyStandaloneCoroutine extends AbstractCoroutine
{
    public final Continuation h;

    public LazyStandaloneCoroutine(final CoroutineContext fy, final Function2 td) {
        super(fy, true, false);
        this.h = IntrinsicsKt.createCoroutineUnintercepted(td, this, this);
    }

    /**
     * Runs the continuation built in the constructor with Unit. A DispatchException failure is
     * unwrapped to its cause.
     */
    @Override
    public final void onStart() {
        final Continuation continuation = this.h;
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
        }
        catch (final Throwable error) {
            Throwable cause = error;
            if (cause instanceof DispatchException) {
                cause = cause.getCause();
            }
            // The failure is passed to resumeWith before the rethrow, so it is recorded even though the
            // exception still propagates.
            this.resumeWith(ResultKt.createFailure(cause));
            throw sneakyThrow(cause);
        }
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
