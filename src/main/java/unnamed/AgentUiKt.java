/*
 * Supplies the palette and the shared composables. Each composable opens a restart group with its
 * own key and reads the palette through colors. It builds nodes with the row, column and box
 * helpers, sets role, description or value on the node just opened, and closes what it opened. It
 * ends with close, which registers a block that calls it again with changed | 1. Optional parts
 * sit in replace groups keyed 0 or 1, so the slot table stays aligned when a part appears or
 * disappears. rememberState keeps state for each call site, and submitAction sends agent actions
 * on the chat's coroutine scope.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import io.github.dranelin.astroai.AstroApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

/**
 * The app's shared UI kit (compiled form): the palette that follows the theme setting, and the
 * small composables every screen uses (icons, buttons, chips, cards, dialogs, fields, headers,
 * badges, loading marks, snackbars). Each one builds its node from the plain UI toolkit, so that
 * its texts, icon descriptions, clicks and field values are on the screen's node tree.
 * Arguments keep the callers' order; a set bit of {@code defaults} means that argument was left
 * out and takes its default.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class AgentUiKt {
    // Holds only static members.
    private AgentUiKt() {
    }

    /** The plain rectangle shape (RectangleShape) backgrounds are drawn with. */
    public static final OutlineShape RECTANGLE = new OutlineShape() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    // ---- palette ----

    private static long rgb(long argb) {
        // Keeps the low 32 bits (the ARGB value) and moves them to the upper half of the long; for
        // example 0xFF3F5EFB becomes 0xFF3F5EFB00000000. This is the form the palette's colour
        // fields hold.
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** The light palette. */
    public static final AstroColors LIGHT = new AstroColors(false, rgb(0xFFF7F8FAL), rgb(0xFFFFFFFFL), rgb(0xFFF0F2F5L),
            rgb(0xFFE2E5EAL), rgb(0xFF14161AL), rgb(0xFF5B6170L), rgb(0xFF9097A3L), rgb(0xFF3F5EFBL), rgb(0xFFE4E9FFL),
            rgb(0xFFFFFFFFL), rgb(0xFF16A34AL), rgb(0xFFB45309L), rgb(0xFFDC2626L), rgb(0xFFF3F4F6L), rgb(0xFFE4E9FFL));

    /** The dark palette. */
    public static final AstroColors DARK = new AstroColors(true, rgb(0xFF0F1115L), rgb(0xFF171A21L), rgb(0xFF1F232CL),
            rgb(0xFF2A2F3AL), rgb(0xFFE8EAF0L), rgb(0xFF9AA1B2L), rgb(0xFF6B7280L), rgb(0xFF7C9CFFL), rgb(0xFF26304DL),
            rgb(0xFF0B0D12L), rgb(0xFF4ADE80L), rgb(0xFFFBBF24L), rgb(0xFFF87171L), rgb(0xFF0B0D10L), rgb(0xFF24304AL));

    /**
     * The palette for the theme setting: "dark" and "light" pick theirs, "system" follows the
     * system night mode. Reading the setting's state recomposes the caller when it changes.
     */
    public static AstroColors colors(ComposeContext c) {
        // Any other value, null included, falls through to the system night mode.
        String theme = AstroApp.instance.getPrefs().getTheme();
        if ("dark".equals(theme)) return DARK;
        if ("light".equals(theme)) return LIGHT;
        Context context = c.consume(Locals.context);
        // Only UI_MODE_NIGHT_YES picks DARK; an undefined night mode gives LIGHT.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? DARK : LIGHT;
    }

    // ---- plain helpers ----

    /** A duration for people: "850 ms", "4.2 s", "3 min 5 s", "2 h 4 min". */
    public static String formatDuration(long ms) {
        // Negative values also land here, for example -5 gives "-5 ms".
        if (ms < 1000L) return ms + " ms";
        // Locale.ROOT keeps a dot as the decimal mark on every device locale; 59 999 ms rounds up
        // to "60.0 s".
        if (ms < 60_000L) return String.format(java.util.Locale.ROOT, "%.1f s", ms / 1000.0);
        long s = ms / 1000L;
        // Seconds are truncated, so 185 999 ms gives s = 185 and "3 min 5 s".
        if (s < 3600L) return s / 60L + " min " + s % 60L + " s";
        // Leftover seconds are dropped: 7 440 000 ms gives s = 7440, 7440 / 3600 = 2 h, and 240 /
        // 60 = 4 min, so "2 h 4 min".
        return s / 3600L + " h " + s % 3600L / 60L + " min";
    }

    /**
     * Answers the coding agent (a reply to its question, an approval): the agent action is sent
     * for session id with the text, on the chat's scope; the events it returns join the session.
     */
    public static void submitAction(String action, String id, String text) {
        // The body carries only the text; the action and id are handed to SuspendTask, and launch
        // returns at once without waiting for a reply.
        JSONObject body = JsonUtils.obj(new Pair("text", text));
        BuildersKt.launch(AstroApp.instance.getChat().getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SuspendTask(action, body, id, "", null));
    }

    // ---- building blocks ----

    private interface Again {
        /**
         * Lets close call the composable again with a fresh composer.
         */
        void run(ComposeContext c);
    }

    /** Ends the restart group of a kit composable; when it recomposes alone, again runs it. */
    private static void close(ComposeContext c, Again again) {
        // When endRestartGroup gives null, no restart block is registered.
        ScopeUpdate scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = (Function2) (composer, changed) -> {
                again.run(ComposeContext.of(composer));
                return Unit.INSTANCE;
            };
        }
    }

    private static UiModifier mod(UiModifier m, int defaults, int bit) {
        // The caller's modifier is used unless its defaults bit is set or it is null; for example
        // bit 4 set in defaults ignores a modifier that was passed.
        return (defaults & bit) != 0 || m == null ? EmptyModifier.INSTANCE : m;
    }

    private static TypeScale type(ComposeContext c) {
        return c.consume(TypographyLocal.LOCAL);
    }

    private static void text(ComposeContext c, String s, long color, TextFormat style) {
        LayoutRunner.Text(s, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, c, 0, 0, 131066);
    }

    private static void row(ComposeContext c, UiModifier m) {
        // Rows and columns here space their children 8 dp apart; every open through NodeUpdater
        // must be matched by an end(true).
        NodeUpdater.open(c, Rows.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_VERTICALLY, c, 0), m);
    }

    private static void column(ComposeContext c, UiModifier m) {
        NodeUpdater.open(c, Columns.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.START, c, 0), m);
    }

    private static void box(ComposeContext c, UiModifier m) {
        // Centres its content.
        NodeUpdater.open(c, Boxes.policy(Alignments.CENTER, false), m);
    }

    /** Runs a content slot: a Function3 gets the scope first, a Function2 only the composer. */
    private static void slot(Object content, ComposeContext c, int changed) {
        // A RestartableComposableLambda is judged by the block it wraps, other content by its own
        // type; Function3 content gets FlowRows.SCOPE as its scope.
        boolean three = content instanceof RestartableComposableLambda ? ((RestartableComposableLambda) content).block instanceof Function3 : content instanceof Function3;
        if (three) ((Function3) content).invoke(FlowRows.SCOPE, c, changed);
        else ((Function2) content).invoke(c, changed);
    }

    /** A remembered state, first holding initial. */
    static MutableState rememberState(ComposeContext c, Object initial) {
        Object state = c.rememberedValue();
        // The empty marker comes back only the first time this position is composed. The new state
        // is stored and returned on later compositions, so initial is read once and later changes
        // to it are ignored.
        if (state == Composer.Companion.getEmpty()) {
            // Structural equality means that setting a value equal to the current one does not
            // trigger recomposition.
            state = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            c.updateRememberedValue(state);
        }
        return (MutableState) state;
    }

    // Shared node policy for Icon, ThreeDots and Logo.
    private static final MeasurePolicy ICON = new MeasurePolicy("Icon", null, null, false);

    // ---- composables ----

    /** An icon: a node carrying its content description (tint and size are not drawn here). */
    public static void Icon(Object icon, String description, UiModifier modifier, long tint, float size, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-1196530129);
        // Size falls back to 20 when its defaults bit is set or the given size is zero or
        // negative.
        float s = (defaults & 16) != 0 || size <= 0.0F ? 20.0F : size;
        NodeUpdater.open(c, ICON, Modifiers.size(mod(modifier, defaults, 4), s));
        // Role and description are set after open, so they apply to the node just opened.
        NodeUpdater.set(UiNode.SET_ROLE, c, "Icon");
        // Bit 2 in defaults leaves the node without a description.
        NodeUpdater.set(UiNode.SET_DESCRIPTION, c, (defaults & 2) != 0 ? null : description);
        c.end(true);
        close(c, cc -> Icon(icon, description, modifier, tint, size, cc, changed | 1, defaults));
    }

    /** A round icon button; the label is the icon's description. */
    public static void IconButton(Object icon, String label, Function0 onClick, UiModifier modifier, long tint, boolean enabled, float size, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(1520463961);
        // A set bit 32 forces enabled; a tint of 0 or a set bit 16 falls back to the theme's text
        // colour.
        boolean on = (defaults & 32) != 0 || enabled;
        long t = (defaults & 16) != 0 || tint == 0L ? colors(c).text : tint;
        // The touch target is a fixed 40 dp, and the label also serves as the click label.
        box(c, Clicks.clickable(Modifiers.size(mod(modifier, defaults, 8), 40.0F), on, label, null, onClick, 0));
        // Defaults 4 leaves the icon's modifier out. A disabled button tints the icon faint, and
        // bit 64 resets the size to 20.
        Icon(icon, label, null, on ? t : colors(c).faint, (defaults & 64) != 0 ? 20.0F : size, c, 0, 4);
        c.end(true);
        close(c, cc -> IconButton(icon, label, onClick, modifier, tint, enabled, size, cc, changed | 1, defaults));
    }

    /** A small rounded chip: optional icon and a label; selected chips are filled with the accent. */
    public static void Chip(int changed, int defaults, Function0 onClick, ComposeContext c0, Object icon, UiModifier modifier, String label, boolean selected) {
        ComposeContext c = c0.startRestartGroup(-1870313290);
        AstroColors colors = colors(c);
        // Selection counts only while bit 2 is clear.
        boolean sel = (defaults & 2) == 0 && selected;
        UiModifier m = SnapshotLock.border(SnapshotLock.background(mod(modifier, defaults, 16), sel ? colors.accentSoft : colors.surface, RECTANGLE), 1.0F, sel ? colors.accent : colors.border, RECTANGLE);
        row(c, MathUtils.paddingSymmetric(Clicks.clickable(m, true, label, null, onClick, 0), 12.0F, 6.0F));
        // The row node records whether the chip is selected.
        NodeUpdater.set(UiNode.SET_VALUE, c, sel);
        c.startReplaceGroup((defaults & 4) == 0 && icon != null ? 1 : 0);
        if ((defaults & 4) == 0 && icon != null) Icon(icon, null, null, sel ? colors.accent : colors.muted, 16.0F, c, 0, 6);
        c.end(false);
        text(c, label, sel ? colors.accent : colors.text, type(c).labelLarge);
        c.end(true);
        close(c, cc -> Chip(changed | 1, defaults, onClick, cc, icon, modifier, label, selected));
    }

    /** The main (filled, accent) button: optional icon and a label. */
    public static void PrimaryButton(int changed, int defaults, Function0 onClick, ComposeContext c0, Object icon, UiModifier modifier, String label, boolean enabled) {
        ComposeContext c = c0.startRestartGroup(-2080153532);
        AstroColors colors = colors(c);
        // A disabled button gets the surface2 background, faint text and a disabled click.
        boolean on = (defaults & 8) != 0 || enabled;
        UiModifier m = SnapshotLock.background(mod(modifier, defaults, 4), on ? colors.accent : colors.surface2, RECTANGLE);
        row(c, MathUtils.paddingSymmetric(Clicks.clickable(m, on, label, "Button", onClick, 0), 18.0F, 10.0F));
        c.startReplaceGroup((defaults & 16) == 0 && icon != null ? 1 : 0);
        if ((defaults & 16) == 0 && icon != null) Icon(icon, null, null, colors.onAccent, 18.0F, c, 0, 6);
        c.end(false);
        text(c, label, on ? colors.onAccent : colors.faint, type(c).labelLarge);
        c.end(true);
        close(c, cc -> PrimaryButton(changed | 1, defaults, onClick, cc, icon, modifier, label, enabled));
    }

    /** The outlined button: optional icon and a label; a danger button is drawn in red. */
    public static void SecondaryButton(String label, Function0 onClick, UiModifier modifier, boolean enabled, Object icon, boolean danger, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(611570183);
        AstroColors colors = colors(c);
        boolean on = (defaults & 8) != 0 || enabled;
        // Being disabled overrides danger: the colour is faint whatever danger says.
        long tint = !on ? colors.faint : (defaults & 32) == 0 && danger ? colors.danger : colors.text;
        UiModifier m = SnapshotLock.border(mod(modifier, defaults, 4), 1.0F, colors.border, RECTANGLE);
        row(c, MathUtils.paddingSymmetric(Clicks.clickable(m, on, label, "Button", onClick, 0), 16.0F, 9.0F));
        c.startReplaceGroup((defaults & 16) == 0 && icon != null ? 1 : 0);
        if ((defaults & 16) == 0 && icon != null) Icon(icon, null, null, tint, 18.0F, c, 0, 6);
        c.end(false);
        text(c, label, tint, type(c).labelLarge);
        c.end(true);
        close(c, cc -> SecondaryButton(label, onClick, modifier, enabled, icon, danger, cc, changed | 1, defaults));
    }

    /** A yes/cancel dialog, shown in place: confirming runs onConfirm, then closes. */
    public static void ConfirmDialog(String title, String text, String confirmLabel, Function0 onConfirm, Function0 onDismiss, boolean destructive, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-1429071542);
        AstroColors colors = colors(c);
        column(c, MathUtils.padding(SnapshotLock.background(Modifiers.FILL_WIDTH, colors.surface, RECTANGLE), 20.0F));
        NodeUpdater.set(UiNode.SET_ROLE, c, "Dialog");
        text(c, title, colors.text, type(c).titleLarge);
        text(c, text, colors.muted, type(c).bodyMedium);
        row(c, Modifiers.FILL_WIDTH);
        // Defaults 60 (4 + 8 + 16 + 32) leaves modifier, enabled, icon and danger at their
        // defaults, so Cancel is always enabled and never red.
        SecondaryButton(I18n.tr("Cancel"), onDismiss, null, true, null, false, c, 0, 60);
        // onDismiss runs only if onConfirm returns normally.
        Function0 confirm = () -> {
            onConfirm.invoke();
            onDismiss.invoke();
            return Unit.INSTANCE;
        };
        // With bit 32 set, the confirm button is red.
        boolean red = (defaults & 32) != 0 || destructive;
        // Defaults 28 (4 + 8 + 16) leaves bit 32 clear, so the red flag computed above is used.
        SecondaryButton(confirmLabel, confirm, null, true, null, red, c, 0, 28);
        // Closes the button row, then the dialog column.
        c.end(true);
        c.end(true);
        close(c, cc -> ConfirmDialog(title, text, confirmLabel, onConfirm, onDismiss, destructive, cc, changed | 1, defaults));
    }

    /** A dialog asking for one line of text (a name, a title, a question), shown in place. */
    public static void InputDialog(String title, String initial, String fieldLabel, String confirmLabel, Function1 onSubmit, Function0 onDismiss, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-447126355);
        AstroColors colors = colors(c);
        // initial is read only when the dialog first appears; null becomes "".
        MutableState value = rememberState(c, initial == null ? "" : initial);
        column(c, MathUtils.padding(SnapshotLock.background(Modifiers.FILL_WIDTH, colors.surface, RECTANGLE), 20.0F));
        NodeUpdater.set(UiNode.SET_ROLE, c, "Dialog");
        text(c, title, colors.text, type(c).titleLarge);
        String current = (String) value.getValue();
        Function1 change = v -> {
            value.setValue(v);
            return Unit.INSTANCE;
        };
        Function0 submit = () -> {
            // A blank or whitespace-only value does nothing and the dialog stays open; otherwise
            // the trimmed text is submitted and the dialog closed.
            String v = StringsKt.trim((CharSequence) value.getValue()).toString();
            if (!v.isEmpty()) {
                onSubmit.invoke(v);
                onDismiss.invoke();
            }
            return Unit.INSTANCE;
        };
        // Defaults 1176 (1024 + 128 + 16 + 8) leaves hint, readOnly and modifier at their
        // defaults; bits 64 and 256 are clear, so minLines 1 and single line apply, and the done
        // key runs submit.
        TextField(current, change, fieldLabel == null ? "" : fieldLabel, null, false, false, 1, 0, true, submit, null, c, 0, 0, 1176);
        row(c, Modifiers.FILL_WIDTH);
        SecondaryButton(I18n.tr("Cancel"), onDismiss, null, true, null, false, c, 0, 60);
        // "Save" is used when bit 8 is set or no label is given.
        String ok = (defaults & 8) != 0 || confirmLabel == null ? I18n.tr("Save") : confirmLabel;
        // Defaults 20 (16 + 4) drops icon and modifier; the button is enabled only while the
        // untrimmed field text is not blank.
        PrimaryButton(0, 20, submit, c, null, null, ok, !StringsKt.isBlank(current));
        c.end(true);
        c.end(true);
        close(c, cc -> InputDialog(title, initial, fieldLabel, confirmLabel, onSubmit, onDismiss, cc, changed | 1, defaults));
    }

    /** A surface card holding content; clickable when onClick is given, outlined in accent when selected. */
    public static void Card(UiModifier modifier, Function0 onClick, boolean selected, Object content, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-1306466829);
        AstroColors colors = colors(c);
        boolean sel = (defaults & 4) == 0 && selected;
        UiModifier m = SnapshotLock.border(SnapshotLock.background(mod(modifier, defaults, 1), colors.surface, RECTANGLE), 1.0F, sel ? colors.accent : colors.border, RECTANGLE);
        // The card is clickable only when onClick is given and bit 2 is clear; padding is added
        // after the click, so the padded area is clickable too.
        Function0 click = (defaults & 2) != 0 ? null : onClick;
        if (click != null) m = Clicks.clickable(m, true, null, null, click, 0);
        column(c, MathUtils.padding(m, 14.0F));
        // The content gets changed value 6 and, if it is a Function3, the shared scope.
        slot(content, c, 6);
        c.end(true);
        close(c, cc -> Card(modifier, onClick, selected, content, cc, changed | 1, defaults));
    }

    /** A screen's top bar: a menu button (when onMenu is given), title, subtitle and action slot. */
    public static void TopBar(String title, String subtitle, Function0 onMenu, UiModifier modifier, Object actions, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(1018893263);
        AstroColors colors = colors(c);
        row(c, MathUtils.paddingSymmetric(Modifiers.fillMaxWidth(mod(modifier, defaults, 8)), 8.0F, 6.0F));
        Function0 menu = (defaults & 4) != 0 ? null : onMenu;
        c.startReplaceGroup(menu != null ? 1 : 0);
        // Defaults 24 (8 + 16) leaves modifier and tint at their defaults, so the menu icon takes
        // the theme's text colour at 22 dp.
        if (menu != null) IconButton(null, I18n.tr("Menu"), menu, null, colors.text, true, 22.0F, c, 0, 24);
        c.end(false);
        column(c, new LayoutWeightElement(1.0F, true));
        text(c, title, colors.text, type(c).titleLarge);
        String sub = (defaults & 2) != 0 ? null : subtitle;
        // A subtitle that is null, empty or defaulted (bit 2) draws no second line.
        c.startReplaceGroup(sub != null && !sub.isEmpty() ? 1 : 0);
        if (sub != null && !sub.isEmpty()) text(c, sub, colors.muted, type(c).bodySmall);
        c.end(false);
        c.end(true);
        c.startReplaceGroup(actions != null ? 1 : 0);
        if (actions != null) slot(actions, c, 6);
        c.end(false);
        c.end(true);
        close(c, cc -> TopBar(title, subtitle, onMenu, modifier, actions, cc, changed | 1, defaults));
    }

    /** The empty-list message: an icon, a title and an optional line under it. */
    public static void EmptyState(Object icon, String title, String subtitle, UiModifier modifier, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-1740311164);
        AstroColors colors = colors(c);
        NodeUpdater.open(c, Columns.policy(new SpacedArrangement(8.0F, new ArrangementAlign((byte) 0)), Alignments.CENTER_HORIZONTALLY, c, 0),
                MathUtils.padding(Modifiers.fillMaxWidth(mod(modifier, defaults, 8)), 32.0F));
        // Defaults 6 (2 + 4) draws the icon with no description and no modifier.
        Icon(icon, null, null, colors.faint, 40.0F, c, 0, 6);
        text(c, title, colors.text, type(c).titleMedium);
        String sub = (defaults & 4) != 0 ? null : subtitle;
        c.startReplaceGroup(sub != null && !sub.isEmpty() ? 1 : 0);
        if (sub != null && !sub.isEmpty()) text(c, sub, colors.muted, type(c).bodyMedium);
        c.end(false);
        c.end(true);
        close(c, cc -> EmptyState(icon, title, subtitle, modifier, cc, changed | 1, defaults));
    }

    /** A small section heading in the muted colour. */
    public static void SectionHeader(String text, UiModifier modifier, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-106421322);
        LayoutRunner.Text(text, MathUtils.padding(mod(modifier, defaults, 2), 4.0F, 16.0F, 4.0F, 6.0F), colors(c).muted, 0L, null, 0L,
                null, null, 0L, 0, false, 0, 0, type(c).labelLarge, c, 0, 0, 131064);
        close(c, cc -> SectionHeader(text, modifier, cc, changed | 1, defaults));
    }

    /** A screen's large title. */
    public static void ScreenTitle(String text, UiModifier modifier, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(1331104877);
        LayoutRunner.Text(text, mod(modifier, defaults, 2), colors(c).text, 0L, null, 0L, null, null, 0L, 0, false, 1, 0,
                type(c).headlineSmall, c, 0, 0, 129016);
        close(c, cc -> ScreenTitle(text, modifier, cc, changed | 1, defaults));
    }

    /** The snackbar messages of the UI state, newest last; an action label is a button. */
    public static void Snackbars(ShareHelper ui, UiModifier modifier, ComposeContext c0, int changed) {
        ComposeContext c = c0.startRestartGroup(-1869417219);
        AstroColors colors = colors(c);
        column(c, modifier == null ? EmptyModifier.INSTANCE : modifier);
        // Iterates over a copy, so an action that removes its toast from ui.scope does not disturb
        // this loop.
        List<ToastMessage> toasts = new ArrayList<>((List<ToastMessage>) ui.scope);
        for (ToastMessage toast : toasts) {
            // Keying each toast's group by its id keeps its slots with it as other toasts come and
            // go.
            c.startReplaceGroup(toast.id);
            row(c, MathUtils.paddingSymmetric(SnapshotLock.background(Modifiers.FILL_WIDTH, colors.surface2, RECTANGLE), 14.0F, 10.0F));
            column(c, new LayoutWeightElement(1.0F, true));
            text(c, toast.title, colors.text, type(c).bodyMedium);
            c.startReplaceGroup(toast.message != null ? 1 : 0);
            if (toast.message != null) text(c, toast.message, colors.muted, type(c).bodySmall);
            c.end(false);
            c.end(true);
            c.startReplaceGroup(toast.actionLabel != null ? 1 : 0);
            if (toast.actionLabel != null) {
                Function0 act = () -> {
                    // The toast is removed before its action runs, so it disappears even if the
                    // action throws.
                    ui.scope.remove(toast);
                    if (toast.onAction != null) toast.onAction.invoke();
                    return Unit.INSTANCE;
                };
                SecondaryButton(toast.actionLabel, act, null, true, null, false, c, 0, 60);
            }
            c.end(false);
            c.end(true);
            // Closes the toast's keyed group after its row (end(true)).
            c.end(false);
        }
        c.end(true);
        close(c, cc -> Snackbars(ui, modifier, cc, changed | 1));
    }

    /** A small coloured label (a status, a priority, a count). */
    public static void Badge(String text, long color, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-1164866262);
        // A colour of 0 or a set bit 2 falls back to the accent colour, for both the border and
        // the text.
        long col = (defaults & 2) != 0 || color == 0L ? colors(c).accent : color;
        LayoutRunner.Text(text, MathUtils.paddingSymmetric(SnapshotLock.border(EmptyModifier.INSTANCE, 1.0F, col, RECTANGLE), 8.0F, 2.0F),
                col, 0L, null, 0L, null, null, 0L, 0, false, 1, 0, type(c).labelSmall, c, 0, 0, 129016);
        close(c, cc -> Badge(text, color, cc, changed | 1, defaults));
    }

    /** A small round dot (a mind at work). */
    public static void PulseDot(long color, float size, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-1660391311);
        // Size falls back to 8 when its bit is set or the given size is zero or negative.
        float s = (defaults & 2) != 0 || size <= 0.0F ? 8.0F : size;
        Spacers.spacer(c, SnapshotLock.background(Modifiers.size(EmptyModifier.INSTANCE, s), color, RECTANGLE));
        close(c, cc -> PulseDot(color, size, cc, changed | 1, defaults));
    }

    /** The three-dot loading mark: a node described "Loading". */
    public static void ThreeDots(int changed, int defaults, long color, ComposeContext c0) {
        ComposeContext c = c0.startRestartGroup(-1485399413);
        // Fixed 36 × 12 node using the shared icon policy.
        NodeUpdater.open(c, ICON, Modifiers.size(EmptyModifier.INSTANCE, 36.0F, 12.0F));
        NodeUpdater.set(UiNode.SET_ROLE, c, "Progress");
        NodeUpdater.set(UiNode.SET_DESCRIPTION, c, I18n.tr("Loading"));
        c.end(true);
        close(c, cc -> ThreeDots(changed | 1, defaults, color, cc));
    }

    /** The app's logo mark (animated while something starts). */
    public static void Logo(float size, boolean animate, UiModifier modifier, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(-229140393);
        NodeUpdater.open(c, ICON, Modifiers.size(mod(modifier, defaults, 4), size));
        NodeUpdater.set(UiNode.SET_ROLE, c, "Logo");
        // The description is always "Astro".
        NodeUpdater.set(UiNode.SET_DESCRIPTION, c, "Astro");
        c.end(true);
        close(c, cc -> Logo(size, animate, modifier, cc, changed | 1, defaults));
    }

    /** A settings row: title, optional explanation and a switch; the row toggles it. */
    public static void SwitchRow(String title, String info, boolean checked, Function1 onChange, boolean locked, ComposeContext c0, int changed, int defaults) {
        ComposeContext c = c0.startRestartGroup(1692851283);
        AstroColors colors = colors(c);
        // A locked row is disabled and its title faint; a set bit 16 forces it enabled.
        boolean on = (defaults & 16) != 0 || !locked;
        Function0 toggle = () -> {
            // Passes the opposite of the checked value captured at this composition; the caller
            // must feed the new value back for the next tap to flip it again.
            onChange.invoke(!checked);
            return Unit.INSTANCE;
        };
        row(c, MathUtils.paddingSymmetric(Clicks.clickable(Modifiers.FILL_WIDTH, on, title, "Switch", toggle, 0), 4.0F, 8.0F));
        NodeUpdater.set(UiNode.SET_ROLE, c, "Switch");
        NodeUpdater.set(UiNode.SET_VALUE, c, checked);
        column(c, new LayoutWeightElement(1.0F, true));
        text(c, title, on ? colors.text : colors.faint, type(c).bodyLarge);
        c.startReplaceGroup(info != null && !info.isEmpty() ? 1 : 0);
        if (info != null && !info.isEmpty()) text(c, info, colors.muted, type(c).bodySmall);
        c.end(false);
        c.end(true);
        // The state is shown as "On" in accent or "Off" in muted.
        text(c, checked ? I18n.tr("On") : I18n.tr("Off"), checked ? colors.accent : colors.muted, type(c).labelMedium);
        c.end(true);
        close(c, cc -> SwitchRow(title, info, checked, onChange, locked, cc, changed | 1, defaults));
    }

    /**
     * The app's text field: a label above, the field (its hint as placeholder), masked when
     * secret; onSubmit runs on the keyboard's done key (a single-line field).
     */
    public static void TextField(String value, Function1 onValueChange, String label, UiModifier modifier, boolean readOnly, boolean secret, int minLines,
                                 int keyboardType, boolean singleLine, Function0 onSubmit, String hint, ComposeContext c0, int changed, int changed1, int defaults) {
        ComposeContext c = c0.startRestartGroup(-805157744);
        AstroColors colors = colors(c);
        column(c, mod(modifier, defaults, 8));
        c.startReplaceGroup(label != null && !label.isEmpty() ? 1 : 0);
        if (label != null && !label.isEmpty()) text(c, label, colors.muted, type(c).labelMedium);
        c.end(false);
        boolean ro = (defaults & 16) == 0 && readOnly;
        boolean single = (defaults & 256) == 0 && singleLine;
        // minLines below 1, or a set bit 64, becomes 1.
        int lines = (defaults & 64) != 0 || minLines < 1 ? 1 : minLines;
        String placeholder = (defaults & 1024) != 0 ? null : hint;
        UiModifier field = MathUtils.padding(SnapshotLock.border(Modifiers.FILL_WIDTH, 1.0F, colors.border, RECTANGLE), 12.0F);
        // A single-line field allows 1 line, otherwise Integer.MAX_VALUE; a secret field masks its
        // text with bullets.
        Inputs.field(value, onValueChange, field, ro, type(c).bodyLarge, null, null, single, single ? 1 : Integer.MAX_VALUE, lines,
                secret ? new BulletMaskTransformation() : null, null, null, null, null, c, 0, 0, 0);
        // The field is described by its hint, or by its label when there is no hint.
        NodeUpdater.set(UiNode.SET_DESCRIPTION, c, placeholder != null ? placeholder : label);
        // The placeholder appears only while the value is empty.
        c.startReplaceGroup(placeholder != null && value.isEmpty() ? 1 : 0);
        if (placeholder != null && value.isEmpty()) text(c, placeholder, colors.faint, type(c).bodyMedium);
        c.end(false);
        c.end(true);
        close(c, cc -> TextField(value, onValueChange, label, modifier, readOnly, secret, minLines, keyboardType, singleLine, onSubmit, hint, cc,
                changed | 1, changed1, defaults));
    }

    /** One chat message as a plain row: who wrote it, then its text. */
    public static void MessageRow(JSONObject msg, String arg, ComposeContext c0, int changed) {
        ComposeContext c = c0.startRestartGroup(1255066474);
        AstroColors colors = colors(c);
        // Any role other than "user" is drawn as Astro's message.
        boolean user = "user".equals(msg.optString("role"));
        // The body is "content" if present, else "text", else "".
        String body = msg.optString("content", msg.optString("text", ""));
        column(c, MathUtils.padding(SnapshotLock.background(Modifiers.FILL_WIDTH, user ? colors.userBubble : colors.surface, RECTANGLE), 12.0F));
        text(c, user ? I18n.tr("You") : I18n.tr("Astro"), colors.muted, type(c).labelSmall);
        text(c, body, colors.text, type(c).bodyMedium);
        c.end(true);
        close(c, cc -> MessageRow(msg, arg, cc, changed | 1));
    }
    /** The console's placeholder item (a lazy-list item: scope, composer, changed) while no output exists. */
    public static final RestartableComposableLambda CONSOLE_EMPTY = new RestartableComposableLambda(-1381042520, false, (Function3) (scope, composer, changed) -> {
        // Shown as a lazy-list item while the console has no lines.
        ComposeContext c = ComposeContext.of(composer);
        LayoutRunner.Text(I18n.tr("No output yet. Run a file or a command."), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F), colors(c).muted,
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, type(c).bodySmall, c, 0, 0, 131064);
        return Unit.INSTANCE;
    });

    /**
     * One console entry (a lazy-list item: scope, index, composer, changed): the text of
     * ProjectManager.consoleLines[index], coloured by its stream (cmd, out, err).
     */
    public static final RestartableComposableLambda CONSOLE_LINE = new RestartableComposableLambda(1735284409, false, (Function4) (scope, index, composer, changed) -> {
        ComposeContext c = ComposeContext.of(composer);
        // The boxed index selects a pair of (stream, text) in ProjectManager.consoleLines.
        Pair line = (Pair) ProjectManager.consoleLines.get((Integer) index);
        AstroColors colors = colors(c);
        String stream = (String) line.getFirst();
        // "err" lines take the danger colour, "cmd" lines the accent, and every other stream the
        // text colour.
        long color = "err".equals(stream) ? colors.danger : "cmd".equals(stream) ? colors.accent : colors.text;
        LayoutRunner.Text((String) line.getSecond(), MathUtils.paddingSymmetric(EmptyModifier.INSTANCE, 12.0F, 1.0F), color,
                0L, null, 0L, null, null, 0L, 0, false, 0, 0, type(c).bodySmall, c, 0, 0, 131064);
        return Unit.INSTANCE;
    });
}
