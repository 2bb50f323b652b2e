// Stand-in for androidx.compose.runtime.Anchor (an older slot-table form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A group position in a slot table. */
public class Anchor {
    public int location;

    public Anchor(int location) {
        this.location = location;
    }
}
