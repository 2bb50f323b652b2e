/*
 * Disposer that, when run, detaches its target listener owner; kind is stored, but both switch
 * branches make the same detach call.
 */
package unnamed;

public final class ActionRunner implements Disposer {
    public final byte kind;
    public final ListenerOwner target;

    public ActionRunner(ListenerOwner target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.detach();
                break;
            default:
                this.target.detach();
        }
    }
}
