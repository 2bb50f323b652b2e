// Stand-in for androidx.core.view.WindowInsetsCompat (the holder an insets Impl belongs to); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The compat insets object an InsetsImpl serves. */
public class InsetsHost {
}
