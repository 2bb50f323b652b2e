/*
 * Holds the arguments of one StepRenderer.render call as a composable two-argument lambda, so the
 * same owner, style, start and end positions, direction, fraction and path can be rendered again.
 * Each invoke forwards the composer it receives with freshly computed changed flags and returns
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DrawStep implements Function2 {
   public final StepModifier owner;
   public final UiModifier style;
   public final long start;
   public final long end;
   public final boolean reversed;
   public final float fraction;
   public final Function1 path;

   public DrawStep(StepModifier owner, UiModifier style, long start, long end, int reversed, float fraction, Function1 path, int changed) {
      super();
      this.owner = owner;
      this.style = style;
      this.start = start;
      this.end = end;
      // Any nonzero int means reversed; invoke turns the boolean back into 1 or 0 for render.
      this.reversed = reversed != 0;
      this.fraction = fraction;
      this.path = path;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposeContext context = (ComposeContext)composer;
      int flags = RecomposeScopeImplKt.updateChangedFlags(49);
      StepRenderer.render(this.owner, this.style, this.start, this.end, this.reversed ? 1 : 0, this.fraction, this.path, context, flags);
      return Unit.INSTANCE;
   }
}
