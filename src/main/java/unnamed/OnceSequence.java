/*
 * Lets a sequence be iterated just once: the first iterator call atomically takes the wrapped
 * sequence and clears the slot, and any later call goes to ErrorLog.fail and returns null.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements Sequence {
    public final AtomicReference sequenceRef;

    public OnceSequence(Sequence sequence) {
        this.sequenceRef = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        Sequence sequence = (Sequence) this.sequenceRef.getAndSet(null);
        if (sequence != null) {
            return sequence.iterator();
        }
        ErrorLog.fail("This sequence can be consumed only once.");
        return null;
    }
}
