// Stand-in for androidx.compose.foundation.layout.Arrangement (Horizontal / Vertical); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

/** An arrangement, known by its name; the constants are in {@link Arrangements}, spacedBy is {@link SpacedArrangement}. */
public class Arrangement {
    public final String name;

    public Arrangement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
