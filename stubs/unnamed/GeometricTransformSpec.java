// Stand-in for androidx.compose.ui.text.style.TextGeometricTransform; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A text style attribute, compared by identity; the stand-in UI does not render it. */
public class GeometricTransformSpec {
}
