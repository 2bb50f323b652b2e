// Stand-in for a Compose UI node that takes its parent's layout direction (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Takes the parent layout direction. */
public interface nd1 {
    void setParentLayoutDirection(LayoutDir direction);
}
