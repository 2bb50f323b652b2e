// Stand-in for Compose foundation text's boundary finder base (grapheme/word segment finder); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Finds the text boundary after or before an offset. */
public abstract class BoundaryIterator {
    public abstract int nextBoundary(int offset);

    public abstract int previousBoundary(int offset);
}
