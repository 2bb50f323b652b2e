// Stand-in for a Compose foundation scale value mapper; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Maps an input value to the value sent to a scale state; here the value passes unchanged. */
public final class ScaleMapper {
    public static final ScaleMapper INSTANCE = new ScaleMapper();

    private ScaleMapper() {
    }

    public Object map(Object value) {
        return value;
    }
}
