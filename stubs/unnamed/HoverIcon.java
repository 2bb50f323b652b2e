// Stand-in for androidx.compose.ui.input.pointer.PointerIcon; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A pointer (hover) icon. */
public interface HoverIcon {
}
