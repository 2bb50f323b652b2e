// Stand-in for a queued add of a Compose UI internal observer; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Add request at the next flush. */
public final class AddRequest implements QueueEntry {
    public final Request request;

    public AddRequest(Request request) {
        this.request = request;
    }
}
