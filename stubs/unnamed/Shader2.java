// Stand-in for androidx.compose.ui.graphics.Brush; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A brush (gradient or solid); nothing is drawn here. */
public abstract class Shader2 {
}
