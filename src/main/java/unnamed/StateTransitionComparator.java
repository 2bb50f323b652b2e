/*
 * A two-argument lambda shared through two singletons that differ only in kind. Kind 0 returns an
 * AnimationSpecs.spring spec built from fixed arguments, so the same spec comes back whatever
 * pairs are passed. Kind 1 takes two VisibilityState values and yields true only when both are
 * PostExit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


public final class StateTransitionComparator extends Lambda implements Function2 {
   public static final StateTransitionComparator ENTRY_KIND = new StateTransitionComparator(2, (byte)0);
   public static final StateTransitionComparator EXIT_KIND = new StateTransitionComparator(2, (byte)1);
   public final byte kind;

   public StateTransitionComparator(int arity, byte kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte kind = this.kind;
      switch (kind) {
         case 0:
            long from = ((PackedPair)first).packed;
            long to = ((PackedPair)second).packed;
            // 4294967297L packs the pair (1, 1)
            return AnimationSpecs.spring(0.0F, 400.0F, new PackedPair(4294967297L), 1);
         default:
            VisibilityState prev = (VisibilityState)first;
            VisibilityState next = (VisibilityState)second;
            return prev == next && next == VisibilityState.PostExit;
      }
   }
}
