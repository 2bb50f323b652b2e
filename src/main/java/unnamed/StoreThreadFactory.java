package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes the store's single writer thread, a daemon so it never keeps the process alive. */
public final class StoreThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "astro-store");
        thread.setDaemon(true);
        return thread;
    }
}
