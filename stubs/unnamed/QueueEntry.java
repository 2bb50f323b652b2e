// Stand-in for a queued change of a Compose UI internal observer; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An add or a remove waiting for the next flush. */
public interface QueueEntry {
}
