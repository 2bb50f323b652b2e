// Stand-in for the owner of a Compose image-loading queue; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.coroutines.Continuation;

/** Holds the queue that items are submitted to. */
public class PhotoController {
    public Queue photoState;

    /** The queue: submit returns its outcome or COROUTINE_SUSPENDED. */
    public interface Queue {
        Object submit(PhotoItem item, PhotoRequest request, PhotoResultHandler handler, Continuation<?> completion);
    }
}
