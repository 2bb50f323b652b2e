// Stand-in for androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The pending bring-into-view requests, oldest first. */
public class RequestQueue {
    public final NodeList requests = new NodeList(new Object[16]);
}
