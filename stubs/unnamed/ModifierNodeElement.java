// Stand-in for androidx.compose.ui.node.ModifierNodeElement (obfuscated form); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** A modifier element that makes a modifier node (f = create) and updates one (g = update). */
public abstract class ModifierNodeElement implements UiModifier {
    public abstract ky0 f();

    public abstract void g(ky0 node);
}
