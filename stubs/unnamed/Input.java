// Stand-in for androidx.compose.material3.SheetValue; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The positions a bottom sheet settles at. */
public enum Input {
    Hidden,
    Expanded,
    PartiallyExpanded
}
