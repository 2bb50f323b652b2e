// Stand-in for the Compose UI modifier elements (size, padding, background, border, clip, weight...); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import java.util.Arrays;

/**
 * One modifier element, kept as its name and the values it was made with ("padding",
 * [start, top, end, bottom]). Nothing lays it out or draws it; it stays on the node for reading.
 */
public class ModifierElement implements UiModifier {
    public final String name;
    public final Object[] values;

    public ModifierElement(String name, Object... values) {
        this.name = name;
        this.values = values;
    }

    /** The element's value at index, or null. */
    public Object value(int index) {
        return index < values.length ? values[index] : null;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && name.equals(((ModifierElement) other).name)
                && Arrays.equals(values, ((ModifierElement) other).values);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return name + Arrays.toString(values);
    }
}
