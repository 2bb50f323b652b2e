// Stand-in for androidx.compose.ui.graphics.Brush; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A brush: a solid color (SolidBrush) or a shader (ShaderBrush). */
public abstract class BrushSource {
}
