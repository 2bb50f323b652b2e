/*
 * Two composables for a loading indicator. drawSpinner wraps a c41 value in semantics built from a
 * remembered m and hands it, with a q8 content lambda, to ResultUtils.e. spinnerIcon draws a
 * fixed-size spacer painted in the current content color. Each one opens a restart group, runs or
 * skips its body according to the dirty flags, and registers a restart closure (r8 or s8) that
 * calls it again with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class LoadingIndicator {
    /**
     * Computed once at class load: 50 divided by 2.4142137, about 20.71, used as one dimension of
     * spinnerIcon's size.
     */
    public static final float size;

    static {
        float doubled = 2 * 25;
        float size2 = doubled / 2.4142137f;
        size = size2;
    }

    public static final void drawSpinner(c41 time, UiModifier modifier, long color, ComposeContext composer, final int changed) {
        composer.startRestartGroup(1776202187);
        // Bit 128 is always set. The time and modifier fields come from composer.changed on every call
        // and are OR'd with the caller's flags.
        int dirty = (composer.changed(time) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | 128;
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composer.startDefaults();
            int maskedDirty;
            // With the caller's bit 1 set and defaults still valid, the given color is kept;
            // otherwise it is replaced by the constant below. Both branches clear bits 128, 256
            // and 512 from dirty (mask -897).
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                maskedDirty = dirty & -897;
            } else {
                maskedDirty = dirty & -897;
                color = 9205357640488583168L;
            }
            composer.endDefaults();
            int timeFlags = maskedDirty & 14;
            // Bits 2 and 4 (mask 14) describe time. Only the value 4 counts as changed, and it
            // rebuilds the remembered m.
            boolean timeChanged = timeFlags == 4;
            Object it = composer.rememberedValue();
            if (timeChanged || it == Composer.Companion.getEmpty()) {
                it = new m(time, (byte) 10);
                composer.updateRememberedValue(it);
            }
            UiModifier it2 = SemanticsModifierKt.a(modifier, false, (kotlin.jvm.functions.Function1) it);
            // Only time's flag bits are passed to ResultUtils.e, ORed with 432.
            ResultUtils.e(time, Alignments.TOP_CENTER, RestartableComposableLambda.remember(-1653527038, true, new q8(color, it2), composer), composer, timeFlags | 432);
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdate end = composer.endRestartGroup();
        // endRestartGroup() may return null; the restart closure captures the original arguments.
        if (end != null) {
            end.block = new r8(time, modifier, color, changed);
        }
    }

    /**
     * Bit 1 of defaults means the modifier argument is unset and EmptyModifier is used. In that
     * case dirty becomes changed | 6 without asking composer.changed.
     */
    public static final void spinnerIcon(UiModifier modifier, ComposeContext composer, final int changed, final int defaults) {
        composer.startRestartGroup(694251107);
        int useDefault = defaults & 1;
        int dirty;
        if (useDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        // The second argument is false only when the low two bits equal 2, for example changed 0
        // with an unchanged modifier.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (useDefault != 0) {
                modifier = EmptyModifier.INSTANCE;
            }
            UiModifier sized = Modifiers.size(modifier, LoadingIndicator.size, 25.0f);
            // The paint color comes from Locals.contentColor, so the spinner follows the
            // surrounding content color.
            long l = ((Color) composer.consume(Locals.contentColor)).value;
            Spacers.spacer(composer, DrawModifiers.drawBehind(sized, new PaintAction(l, (byte) 0)));
        } else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdate end = composer.endRestartGroup();
        if (end != null) {
            // When defaults bit 1 is set, modifier here is already the EmptyModifier substitute.
            // defaults is passed on as well, so the rerun substitutes it again.
            end.block = new s8(modifier, changed, defaults);
        }
    }

    /** Restart lambda of drawSpinner: runs it again with the captured arguments. */
    static final class r8 implements kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {
        final c41 time;
        final UiModifier modifier;
        final long color;
        final int changed;

        r8(c41 time, UiModifier modifier, long color, int changed) {
            this.time = time;
            this.modifier = modifier;
            this.color = color;
            this.changed = changed;
        }

        @Override
        public kotlin.Unit invoke(Object composer, Object ignored) {
            // Re-enters drawSpinner with the captured color and changed | 1 passed through
            // Flags.Z.
            drawSpinner(time, modifier, color, ComposeContext.of(composer), Flags.Z(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Restart lambda of spinnerIcon: runs it again with the captured arguments. */
    static final class s8 implements kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {
        final UiModifier modifier;
        final int changed;
        final int defaults;

        s8(UiModifier modifier, int changed, int defaults) {
            this.modifier = modifier;
            this.changed = changed;
            this.defaults = defaults;
        }

        @Override
        public kotlin.Unit invoke(Object composer, Object ignored) {
            spinnerIcon(modifier, ComposeContext.of(composer), Flags.Z(changed | 1), defaults);
            return kotlin.Unit.INSTANCE;
        }
    }
}
