package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Restart blocks of several composables, told apart by kind (the first commit builds them with
 * new RestartLambda(...) and sets them as ScopeUpdate.block): invoked with (composer, changed), each
 * calls its composable again with the saved arguments. Kind 10 is ContentWrapper.Content (library
 * code, not rebuilt). Other kinds are added by the files that build them.
 */
public final class RestartLambda implements Function2 {
    public final byte kind;
    public final int changed;
    public final Object owner;
    public final Object argument;

    public RestartLambda(byte kind, int changed, Object owner, Object argument) {
        this.kind = kind;
        this.changed = changed;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        switch (this.kind) {
            default:
                throw new IllegalStateException("RestartLambda kind " + this.kind + " is not written yet");
        }
    }
}
