// Stand-in for androidx.compose.ui.graphics.colorspace.Rgb (the parts its transfer curves read); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An RGB color space's value range and its encode (OETF) and decode (EOTF) curves. */
public class RgbSpace {
    public final float min;
    public final float max;
    public final DoubleCurve encodeCurve;
    public final DoubleCurve decodeCurve;

    public RgbSpace(float min, float max, DoubleCurve encodeCurve, DoubleCurve decodeCurve) {
        this.min = min;
        this.max = max;
        this.encodeCurve = encodeCurve;
        this.decodeCurve = decodeCurve;
    }
}
