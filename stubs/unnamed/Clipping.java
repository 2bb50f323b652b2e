// Stand-in for the Compose clip / clipToBounds modifiers; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** clip(shape) and clipToBounds(): recorded elements, nothing is drawn. */
public final class Clipping {
    private Clipping() {
    }

    public static UiModifier clip(UiModifier modifier, Object shape) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("clip", shape));
    }

    public static UiModifier clipToBounds(UiModifier modifier) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("clipToBounds"));
    }
}
