// Stand-in for the result lambda of a Compose image-loading queue; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The values the result lambda captured. */
public final class PhotoResultHandler {
    public final Object first;
    public final Object second;
    public final byte caseIndex;

    public PhotoResultHandler(Object first, Object second, byte caseIndex) {
        this.first = first;
        this.second = second;
        this.caseIndex = caseIndex;
    }
}
