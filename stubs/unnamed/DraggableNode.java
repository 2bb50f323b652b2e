// Stand-in for androidx.compose.foundation.gestures.DragGestureNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlinx.coroutines.channels.Channel;

/** A draggable modifier node: the drag events wait in its channel. */
public class DraggableNode {
    public Channel<DragEvent> events;
}
