// Stand-in for Compose UI's layer matrix cache; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A cached transform matrix. */
public final class TransformCache {
    public final float[] matrix = new float[16];
}
