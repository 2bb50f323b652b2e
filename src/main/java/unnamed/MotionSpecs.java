package unnamed;

public final class MotionSpecs {
    public static final MotionSpecs INSTANCE = new MotionSpecs();
    /**
     * The "bouncy" specs share 0.9 and the "noBouncy" specs share 1.0. Within each group only the
     * second value differs.
     */
    public static final av1 bouncyMedium = MathUtils.H(0.9f, 700.0f, null, 4);
    public static final av1 bouncyFast = MathUtils.H(0.9f, 1400.0f, null, 4);
    public static final av1 bouncySlow = MathUtils.H(0.9f, 300.0f, null, 4);
    public static final av1 noBouncyStiff = MathUtils.H(1.0f, 1600.0f, null, 4);
    public static final av1 noBouncyFast = MathUtils.H(1.0f, 3800.0f, null, 4);
    public static final av1 noBouncyMedium = MathUtils.H(1.0f, 800.0f, null, 4);
}
