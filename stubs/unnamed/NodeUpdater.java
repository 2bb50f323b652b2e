// Stand-in for androidx.compose.runtime.Updater (set, the outlined key-hash set) as the compiled layout code uses it; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets values on the node being emitted, as the inlined Updater does: a value is remembered in
 * the node's group and handed to the setter (ComposeContext.apply) when inserting or changed.
 */
@SuppressWarnings("rawtypes")
public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** Updater.set(value, setter): setter(node, value) when inserting or when value changed. */
    public static void set(Function2 setter, ComposeContext composer, Object value) {
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The step the compiled code runs after setting the key hash; nothing is left to do here. */
    public static void applyKeyHash(ComposeContext composer) {
    }

    /** The outlined set of the composite key hash (SetCompositeKeyHash). */
    public static void setKeyHash(int hash, ComposeContext composer, Function2 setter, ComposeContext same) {
        set(setter, composer, hash);
    }

    /** The body of that set, for callers that made the check themselves: remember and apply. */
    public static void storeKeyHash(int hash, ComposeContext composer, Object value, Function2 setter) {
        composer.updateRememberedValue(value);
        composer.apply(value, setter);
    }

    /**
     * Opens a layout node as the compiled Layout does (key hash, locals, materialized modifier,
     * start node, then policy, locals, hash and modifier set); the caller sets what else the node
     * shows, runs its content and closes it with composer.end(true).
     */
    public static void open(ComposeContext composer, Object policy, UiModifier modifier) {
        int hash = Long.hashCode(composer.real.getCompositeKeyHashCode());
        Object locals = composer.currentCompositionLocalMap();
        UiModifier materialized = ModifierMaterializer.materialize(composer, modifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(UiNode.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        set(UiNode.SET_MEASURE_POLICY, composer, policy);
        set(UiNode.SET_LOCALS, composer, locals);
        setKeyHash(hash, composer, UiNode.SET_KEY_HASH, composer);
        set(UiNode.SET_MODIFIER, composer, materialized);
    }
}
