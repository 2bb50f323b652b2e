// Stand-in for a shrunk Compose lambda group (one class, a kind byte): snapshot observers, text-inclusion tests; library code, not rebuilt: only the members the app's files call.
package unnamed;

import android.graphics.RectF;

/** A lambda chosen by kind over owner (not rebuilt: its bodies throw if called). */
public final class Registration {
    public final Object owner;
    public final byte kind;

    public Registration(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The text-inclusion test: whether segmentBounds counts as inside area. */
    public boolean includes(RectF segmentBounds, RectF area) {
        throw new UnsupportedOperationException("text inclusion strategy is not rebuilt");
    }
}
