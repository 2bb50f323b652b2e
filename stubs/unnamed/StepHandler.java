// Stand-in for a shrunk Compose animation spec lambda group (one class, a kind byte); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A spec object chosen by kind. */
public final class StepHandler {
    public final byte kind;

    public StepHandler(byte kind) {
        this.kind = kind;
    }
}
