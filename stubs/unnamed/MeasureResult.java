// Stand-in for androidx.compose.ui.layout.MeasureResult (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The result of a measure. */
public interface MeasureResult {
}
