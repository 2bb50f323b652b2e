// Stand-in for androidx.compose.foundation.gestures.DraggableNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

import kotlin.jvm.functions.Function3;

/** The draggable node: its stop callback (a suspend (scope, velocity) lambda) and direction. */
public class DraggableElementNode {
    public Function3<Object, Object, Object, Object> onDragStopped;
    public boolean reverseDirection;
}
