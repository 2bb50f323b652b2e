package unnamed;

public final class zq0 extends dv1
{
    public final hx h;

    public zq0(final fy fy, final td0 td) {
        super(fy, false);
        this.h = ao.v(this, this, td);
    }

    /**
     * Runs the continuation built in the constructor with a72.a. A c20 failure is unwrapped to its
     * e field.
     */
    @Override
    public final void a0() {
        final hx continuation = this.h;
        try {
            v52.N(ao.F(continuation), a72.a);
        }
        catch (final Throwable error) {
            Throwable cause = error;
            if (cause instanceof c20) {
                cause = ((c20) cause).e;
            }
            // The failure is passed to h before the rethrow, so it is recorded even though the
            // exception still propagates.
            this.h(new th1(cause));
            throw sneakyThrow(cause);
        }
    }

    // Rethrows a checked Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
