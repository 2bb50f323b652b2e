package unnamed;

/** A counter handing out ids, such as those of the snackbar messages. */
public final class IntState {
    public int nextId;

    public IntState(int start) {
        this.nextId = start;
    }
}
