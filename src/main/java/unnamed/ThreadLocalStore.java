/*
 * Holds one static ThreadLocal; each thread reading store sees its own value.
 */
package unnamed;

public abstract class ThreadLocalStore {
    public static final ThreadLocal store = new ThreadLocal();
}
