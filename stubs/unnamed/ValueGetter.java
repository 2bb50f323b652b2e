// Stand-in for a Compose value getter (a () -> T the library reads: a State's value, a threshold); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Reads a current value. */
public interface ValueGetter {
    Object get();
}
