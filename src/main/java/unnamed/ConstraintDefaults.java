/*
 * Two shared constants built once at class load: a StepHandler from byte 24 and a long from mw.b.
 */
package unnamed;

public abstract class ConstraintDefaults {
    public static final StepHandler defaultSpec = new StepHandler((byte) 24);
    public static final long emptyConstraints = mw.b(0, 0, 0, 0, 15);
}
