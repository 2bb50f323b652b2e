// Stand-in for kotlinx.coroutines.DispatchException (kotlinx-coroutines 1.9+, not in the 1.8.1 served here); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Thrown when a dispatcher fails to dispatch; the failure itself is its cause. */
public final class DispatchException extends RuntimeException {
    public DispatchException(Throwable cause) {
        super(cause);
    }
}
