package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerContent implements ComposableLambda2 {
    public final TextOptions modifier;
    public final kq1 colors;
    public final long offset;
    public final float radius;
    public final jk shape;
    public final float elevation;
    public final Dispatcher2 border;

    public PointerContent(TextOptions modifier, kq1 colors, long offset, float radius, jk shape, float elevation, Dispatcher2 border) {
        this.modifier = modifier;
        this.colors = colors;
        this.offset = offset;
        this.radius = radius;
        this.shape = shape;
        this.elevation = elevation;
        this.border = border;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposeContext composer = (ComposeContext) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // When composer.N returns false, the body is skipped through Q and nothing is emitted.
        if (!composer.N((flags & 1), (flags & 3) != 2)) {
            composer.Q();
            return a72.a;
        }
        long c = ax1.c(this.offset, this.radius, composer);
        Object element = composer.j(zv.h);
        float value = ((f10) element).z(this.elevation);
        TextOptions composed = ax1.b(this.modifier, this.colors, c, this.shape, value);
        // Remembered values are created once and then reused.
        Object cached = composer.K();
        if (cached == lv.a) {
            cached = new kk1((byte) 24);
            composer.e0(cached);
        }
        composed = ao1.a(composed, false, (pd0) cached);
        // Cached slots are read back by position, so the two K/e0 pairs must keep the same order
        // on every run.
        cached = composer.K();
        if (cached == lv.a) {
            cached = xw1.a;
            composer.e0(cached);
        }
        composed = hx1.a(composed, a72.a, (PointerInputEventHandler) cached);
        nw0 measurePolicy = uk.c(ContextKeyJob.g, true);
        int keyHash = ProbeRunner.H(composer);
        za1 locals = composer.l();
        TextOptions materialized = jm.I(composer, composed);
        composer.Y();
        // Chooses between creating the node with jo0.T and reusing the existing one.
        if (composer.S) {
            composer.k(jo0.T);
        } else {
            composer.h0();
        }
        pk1.A(ContextKeyJob.D, composer, measurePolicy);
        pk1.A(ContextKeyJob.C, composer, locals);
        pu keyHashSetter = ContextKeyJob.E;
        // The key hash is written only when inserting or when the stored value differs.
        if (composer.S || !AgentUiKt.G(composer.K(), keyHash)) {
            ComposeUtils.p(keyHash, composer, keyHash, keyHashSetter);
        }
        pk1.A(ContextKeyJob.B, composer, materialized);
        // Border content is emitted inside the node before p(true) closes it.
        border.g(composer, 0);
        composer.p(true);
        return a72.a;
    }
}
