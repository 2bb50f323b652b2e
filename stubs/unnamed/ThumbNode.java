// Stand-in for Material3 Switch's ThumbNode; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The switch thumb's node: its settings and the two position animations, made once their start values are known. */
public final class ThumbNode extends LabelBase {
    public Completion interactionSource;
    public boolean checked;
    public AnimSpec animationSpec;
    public float primaryStart = Float.NaN;
    public float secondaryStart = Float.NaN;
    public AnimatedValue primaryAnim;
    public AnimatedValue secondaryAnim;
}
