/*
 * A static wrapper that makes a RenderNode release its recorded display list.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeHelper {
   public static void discardDisplayList(RenderNode node) {
      node.discardDisplayList();
   }
}
