// Stand-in for a Compose value holder interface returning a long (a packed color/offset producer); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Supplies a long value. */
public interface LongSupplier {
    long getValue();
}
