/*
 * Describes a background as a packed color, an optional brush and an outline shape, and writes
 * those values onto a Scene node when creating or updating one. The defaults bitmask lets callers
 * omit arguments. equals and hashCode both go by color, brush and shape, so two equal elements can
 * keep the same node. update copies the color and brush, rebuilds the outline only when the shape
 * actually changed, and then requests a redraw on every call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class BackgroundElement extends NodeElement {
   public final long color;
   public final Shader2 brush;
   public final OutlineShape shape;

   public BackgroundElement(long color, Shader2 brush, OutlineShape shape, int defaults) {
      long resolvedColor = color;
      long unspecified;
      // Bit 1 replaces the color and bit 2 clears the brush; for example, defaults 3 stores
      // UnitConstants.UNSPECIFIED and a null brush whatever was passed, and defaults 0 keeps both
      // arguments.
      if ((defaults & 1) != 0) {
         unspecified = UnitConstants.UNSPECIFIED;
         resolvedColor = unspecified;
      }

      Shader2 resolvedBrush = brush;
      if ((defaults & 2) != 0) {
         resolvedBrush = null;
      }

      this.color = resolvedColor;
      this.brush = resolvedBrush;
      this.shape = shape;
   }

   @Override
   public boolean equals(Object o) {
      long otherColor;
      boolean result;
      colorMatch: {
         if(o instanceof BackgroundElement) {
            otherColor = ((BackgroundElement)o).color;
            int seed = UnitConstants.SEED;
            // Colors are compared through LongCompare.equal. A non-BackgroundElement argument or a
            // different color breaks out to the false result without reaching the brush and shape
            // checks.
            if(LongCompare.equal(this.color, otherColor)) {
               break colorMatch;
            }
         }

         result = false;
         return result;
      }

      if(Intrinsics.areEqual(this.brush, ((BackgroundElement)o).brush) && Intrinsics.areEqual(this.shape, ((BackgroundElement)o).shape)) {
         result = true;
         return result;
      }

      result = false;
      return result;
   }

   @Override
   public ElementNode create() {
      Scene node = new Scene();
      node.color = this.color;
      node.brush = this.brush;
      // Alpha is fixed at 1 here and in update, and hashCode mixes in that same constant, so alpha
      // never makes two elements differ.
      node.alpha = 1.0F;
      node.shape = this.shape;
      // both packed halves are NaN: no size known yet
      node.lastSize = 9205357640488583168L;
      return node;
   }

   @Override
   public void update(ElementNode node) {
	      Scene scene = (Scene)node;
	      scene.color = this.color;
	      scene.brush = this.brush;
	      scene.alpha = 1.0F;
	      OutlineShape current = scene.shape;
	      OutlineShape next = this.shape;
	      // Only a real shape change invalidates the outline, so color-only or brush-only updates
	      // skip recomputing it; the draw is invalidated on every update either way.
	      if(!Intrinsics.areEqual(current, next)) {
	         scene.shape = next;
	         TextUnitKt.invalidateOutline(scene);
	      }

	      ContextUtils.invalidateDraw(scene);
   }

   @Override
   public int hashCode() {
      int seed = UnitConstants.SEED;
      int colorHash = Long.hashCode(this.color);
      int partial = colorHash * 31;
      Shader2 brush = this.brush;
      int brushHash;
      if(brush != null) {
         brushHash = brush.hashCode();
      } else {
         brushHash = 0;
      }

      // The hash is built as shape hash + hashWithFloat(1.0, (color hash * 31 + brush hash) * 31,
      // 31), where a null brush counts as 0.
      int mixed = v4.hashWithFloat(1.0F, (partial + brushHash) * 31, 31);
      int shapeHash = this.shape.hashCode();
      return shapeHash + mixed;
   }
}
