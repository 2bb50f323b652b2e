// Stand-in for a Compose library conversion helper; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Converts an element; the stand-in keeps the element as it is. */
public final class ElementConverter {
    private ElementConverter() {
    }

    public static Object convert(Element element) {
        return element;
    }
}
