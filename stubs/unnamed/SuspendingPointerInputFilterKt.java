// Stand-in for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt.pointerInput (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** a(modifier, key, handler): the modifier followed by a pointer input element (no pointer here). */
public final class SuspendingPointerInputFilterKt {
    private SuspendingPointerInputFilterKt() {
    }

    public static UiModifier a(UiModifier modifier, Object key, Object handler) {
        return (modifier == null ? EmptyModifier.INSTANCE : modifier).then(new ModifierElement("pointerInput", key, handler));
    }
}
