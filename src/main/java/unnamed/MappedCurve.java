/*
 * Applies an RgbSpace transfer curve. Mode 0 runs the encode curve and clamps the result to the
 * space's min and max. Any other mode clamps the input to that range first and then runs the
 * decode curve.
 */
package unnamed;

public final class MappedCurve implements DoubleCurve {
  public final byte mode;
  public final RgbSpace curve;

  public MappedCurve(RgbSpace curve, byte mode) {
     this.mode = mode;
     this.curve = curve;
  }

  @Override
  public final double apply(double value) {
     byte mode = this.mode;
     RgbSpace curve = this.curve;
     switch(mode) {
     case 0:
        return kotlin.ranges.RangesKt.coerceIn(curve.encodeCurve.apply(value), curve.min, curve.max);
     default:
        return curve.decodeCurve.apply(kotlin.ranges.RangesKt.coerceIn(value, curve.min, curve.max));
     }
  }
}
