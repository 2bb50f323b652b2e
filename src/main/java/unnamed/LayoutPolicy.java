/*
 * Measure policy whose behaviour is chosen by the kind byte. Kind 0 only sets the parent layout
 * direction on target and reports a zero-size layout. Any other kind places each child whose k()
 * is not a j22 at a rectangle supplied by value, and lays out the j22 children through
 * RangeChecks.w with target. It then reports a size taken from the incoming constraints, and hands
 * both lists to vf1 for placement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutPolicy implements nw0 {
    public final byte kind;
    /**
     * Kind 0: the node that receives the direction. Other kinds: a Function0 handed to
     * RangeChecks.w.
     */
    public final Object target;
    /**
     * Kind 0: the LayoutDir to apply. Other kinds: a Function0 that returns a list of fg1 rects,
     * or null.
     */
    public final Object value;

    public LayoutPolicy(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final MeasureResult f(MeasureScope receiver, List measurables, long constraints) {
        java.util.Map e = kotlin.collections.MapsKt.emptyMap();
        Object obj = this.target;
        Object obj2 = this.value;
        switch (this.kind) {
            case 0:
                ((nd1) obj).setParentLayoutDirection((LayoutDir) obj2);
                return receiver.k0(0, 0, e, new ValueMapper((byte) 29));
            default: {
                int b = measurables.size();
                ArrayList arrayList = new ArrayList(b);
                int count = measurables.size();
                for (int i = 0; i < count; i++) {
                    Object child = measurables.get(i);
                    if (!(((Measurable) child).k() instanceof j22)) {
                        arrayList.add(child);
                    }
                }
                // The i-th rect pairs with the i-th non-j22 child. A null rect uses up its index
                // but places nothing, and a null list leaves placedChildren null.
                List rects = (List) ((kotlin.jvm.functions.Function0) obj2).invoke();
                ArrayList placedChildren = null;
                if (rects != null) {
                    int b2 = rects.size();
                    ArrayList destination = new ArrayList(b2);
                    int rectCount = rects.size();
                    for (int i3 = 0; i3 < rectCount; i3++) {
                        fg1 fg1 = (fg1) rects.get(i3);
                        kotlin.Pair placed;
                        if (fg1 != null) {
                            float top = fg1.b;
                            float left = fg1.a;
                            // Example: a rect with a 10.4, b 20.6, c 110.9 and d 60.6 gives width
                            // floor(100.5) = 100 and height floor(40.0) = 40 for mw.b, and
                            // position (10, 21).
                            Placeable e3 = ((Measurable) arrayList.get(i3)).e(mw.b(0, (int) (float) Math.floor(fg1.c - left), 0, (int) (float) Math.floor(fg1.d - top), 5));
                            int x = Math.round(left);
                            // x goes in the high 32 bits and y in the low 32. Masking y keeps a
                            // negative y from filling the high bits.
                            long offset = Math.round(top) & 0xffffffffL | (long) x << 32;
                            placed = new kotlin.Pair(e3, new IntOffset(offset));
                        } else {
                            placed = null;
                        }
                        if (placed != null) {
                            destination.add(placed);
                        }
                    }
                    placedChildren = destination;
                }
                int b3 = measurables.size();
                ArrayList arrayList2 = new ArrayList(b3);
                int count2 = measurables.size();
                for (int i4 = 0; i4 < count2; i4++) {
                    Object child = measurables.get(i4);
                    if (((Measurable) child).k() instanceof j22) {
                        arrayList2.add(child);
                    }
                }
                ArrayList inlineChildren = RangeChecks.w(arrayList2, (kotlin.jvm.functions.Function0) obj);
                return receiver.k0(Constraints.h(constraints), Constraints.g(constraints), e, new vf1(placedChildren, inlineChildren, (byte) 14));
            }
        }
    }
}
