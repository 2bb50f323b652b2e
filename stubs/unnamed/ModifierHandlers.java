// Stand-in for Compose UI callback modifiers (Modifier.focusRequester, a modifier handing events to a handler); a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Modifiers that only record what they were given on the node's modifier chain. */
public final class ModifierHandlers {
    private ModifierHandlers() {
    }

    /** Modifier.focusRequester(target). */
    public static UiModifier focusRequester(UiModifier modifier, FocusRequesterTarget target) {
        return chain(modifier, new ModifierElement("focusRequester", target));
    }

    /** A modifier that hands its events (size, position...) to handler. */
    @SuppressWarnings("rawtypes")
    public static UiModifier withHandler(UiModifier modifier, Function1 handler) {
        return chain(modifier, new ModifierElement("handler", handler));
    }

    private static UiModifier chain(UiModifier modifier, UiModifier element) {
        return modifier == null ? element : modifier.then(element);
    }
}
