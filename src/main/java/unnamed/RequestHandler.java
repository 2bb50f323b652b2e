package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument lambdas of several places, told apart by kind (the first commit builds them with
 * new RequestHandler(a, b, (byte) kind)). Kind 25 is ScaledLayoutNode's placement block: it places
 * the measured child (b) at 0, 0. Other kinds are added by the files that build them.
 */
public final class RequestHandler implements Function1 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public RequestHandler(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        switch (this.kind) {
            case 25:
                ((Placed) this.second).place(0, 0);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("RequestHandler kind " + this.kind + " is not written yet");
        }
    }
}
