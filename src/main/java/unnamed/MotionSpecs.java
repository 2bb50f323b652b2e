/*
 * Holds six shared spring specs from AnimationSpecs.spring: the bouncy ones pass 0.9 as first
 * argument and the noBouncy ones 1.0, and the second argument rises with the speed in each name,
 * from 300 for bouncySlow to 3800 for noBouncyFast.
 */
package unnamed;

public final class MotionSpecs {
    public static final MotionSpecs INSTANCE = new MotionSpecs();
    public static final SpringAnimation bouncyMedium = AnimationSpecs.spring(0.9f, 700.0f, null, 4);
    public static final SpringAnimation bouncyFast = AnimationSpecs.spring(0.9f, 1400.0f, null, 4);
    public static final SpringAnimation bouncySlow = AnimationSpecs.spring(0.9f, 300.0f, null, 4);
    public static final SpringAnimation noBouncyStiff = AnimationSpecs.spring(1.0f, 1600.0f, null, 4);
    public static final SpringAnimation noBouncyFast = AnimationSpecs.spring(1.0f, 3800.0f, null, 4);
    public static final SpringAnimation noBouncyMedium = AnimationSpecs.spring(1.0f, 800.0f, null, 4);
}
