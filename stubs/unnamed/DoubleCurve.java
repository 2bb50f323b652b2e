// Stand-in for androidx.compose.ui.graphics.colorspace.DoubleFunction; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A function of one double (a transfer curve). */
public interface DoubleCurve {
    double apply(double value);
}
