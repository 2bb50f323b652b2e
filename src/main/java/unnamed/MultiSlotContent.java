package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambdas of several places, told apart by kind (the first commit builds them
 * with new MultiSlotContent(owner, (byte) kind) and hands them to Dispatcher2.remember): invoked
 * with (composer, changed). Kind 1 is ContentWrapper's content (library code, not rebuilt). Other
 * kinds are added by the files that build them.
 */
public final class MultiSlotContent implements Function2 {
    public final Object owner;
    public final byte kind;

    public MultiSlotContent(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            default:
                throw new IllegalStateException("MultiSlotContent kind " + this.kind + " is not written yet");
        }
    }
}
