// Stand-in for androidx.compose.ui.graphics.Shape as a surface takes it (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A surface's shape. */
public interface Shape {
}
