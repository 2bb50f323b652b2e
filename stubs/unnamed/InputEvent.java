// Stand-in for a Compose UI input event (a pointer/key event and its type code); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An input event, by its kind code. */
public class InputEvent {
    public final int kind;

    public InputEvent(int kind) {
        this.kind = kind;
    }
}
