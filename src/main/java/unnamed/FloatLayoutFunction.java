/*
 * Two-argument function that passes a PlacementScope, the stored ug0 array and a float to cj1.q,
 * then returns its float result boxed. Mode 0 passes false as the flag, and every other mode
 * passes true.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FloatLayoutFunction implements Function2 {
    public final byte mode;
    public final ug0[] modifiers;

    public FloatLayoutFunction(ug0[] ug0Arr, byte b) {
        this.mode = b;
        this.modifiers = ug0Arr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        ug0[] modifiers = this.modifiers;
        PlacementScope tb = (PlacementScope) obj;
        float floatValue = (Float) obj2;
        float result;
        switch (mode) {
            case 0:
                result = cj1.q(tb, false, modifiers, floatValue);
                break;
            default:
                result = cj1.q(tb, true, modifiers, floatValue);
                break;
        }
        return result;
    }
}
