// Stand-in for androidx.compose.ui.unit.LayoutDirection; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Layout direction. */
public enum LayoutDir {
    Ltr, Rtl
}
