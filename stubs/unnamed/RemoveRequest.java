// Stand-in for a queued remove of a Compose UI internal observer; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Remove value under key at the next flush. */
public final class RemoveRequest implements QueueEntry {
    public final Object key;
    public final Object value;

    public RemoveRequest(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
