/*
 * Forwards both dn callbacks, W for a throwable and X for a result, to the wrapped delegate, then
 * shuts the executor down in a finally block, so shutdown runs even when the delegate throws.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownWrapper extends dn {
    public final dn delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownWrapper(dn delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void W(Throwable throwable) {
        ThreadPoolExecutor executor = this.executor;

        try {
            this.delegate.W(throwable);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void X(ii result) {
        ThreadPoolExecutor executor = this.executor;

        try {
            this.delegate.X(result);
        } finally {
            executor.shutdown();
        }
    }
}
