// Stand-in for androidx.compose.foundation.layout.LayoutWeightNode (obfuscated form); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** The weight node: weight s and fill t. */
public final class LayoutWeightNode extends ky0 {
    public float s;
    public boolean t;
}
