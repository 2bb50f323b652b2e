package unnamed;

public abstract class LoadingIndicator {
    public static final float size;

    static {
        float doubled = 2 * 25;
        // 50 / 2.4142137 ≈ 20.71; this is the width used in spinnerIcon.
        float size2 = doubled / 2.4142137f;
        size = size2;
    }

    public static final void drawSpinner(c41 time, ly0 modifier, long color, me0 composer, final int changed) {
        composer.W(1776202187);
        // Bit 128 is always set. The time and modifier fields come from composer.f on every call
        // and are OR'd with the caller's flags.
        int dirty = (composer.f(time) ? 4 : 2) | changed | (composer.f(modifier) ? 32 : 16) | 128;
        if (composer.N(dirty & 1, (dirty & 147) != 146)) {
            composer.S();
            int maskedDirty;
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                // -897 clears bits 128, 256 and 512 (896 = 512 + 256 + 128).
                maskedDirty = dirty & -897;
            } else {
                maskedDirty = dirty & -897;
                // When defaults apply, the color passed in is replaced by this fixed value.
                color = 9205357640488583168L;
            }
            composer.q();
            int timeFlags = maskedDirty & 14;
            // The callback is rebuilt only when time reported a change (field value 4) or the slot
            // is still empty.
            boolean timeChanged = timeFlags == 4;
            Object it = composer.K();
            if (timeChanged || it == lv.a) {
                it = new m(time, (byte) 10);
                composer.e0(it);
            }
            ly0 it2 = ao1.a(modifier, false, (pd0) it);
            ResultUtils.e(time, ContextKeyJob.h, dn.c0(-1653527038, new q8(color, it2), composer), composer, timeFlags | 432);
        } else {
            composer.Q();
        }
        final tf1 end = composer.r();
        // r() may return null; the restart closure captures the original arguments.
        if (end != null) {
            end.d = new r8(time, modifier, color, changed);
        }
    }

    public static final void spinnerIcon(ly0 modifier, me0 composer, final int changed, final int defaults) {
        composer.W(694251107);
        int useDefault = defaults & 1;
        int dirty;
        if (useDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            if (useDefault != 0) {
                modifier = iy0.a;
            }
            // The width is LoadingIndicator.size (≈20.71) and the height is 25.
            ly0 sized = yr1.g(modifier, LoadingIndicator.size, 25.0f);
            long l = ((k22) composer.j(l22.a)).a;
            al1.a(composer, AgentUiKt.O(sized, new PaintAction(l, (byte) 0)));
        } else {
            composer.Q();
        }
        final tf1 end = composer.r();
        if (end != null) {
            end.d = new s8(modifier, changed, defaults);
        }
    }
}
