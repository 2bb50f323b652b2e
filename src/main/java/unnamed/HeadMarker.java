/*
 * A LabelBase whose string form is the fixed marker <Head>.
 */
package unnamed;

public final class HeadMarker extends LabelBase {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
