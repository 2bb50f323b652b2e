package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The project's composer: a thin face over the real {@link Composer} of the Compose runtime,
 * with the readable method names the compiled-form composables call. There is one ComposeContext
 * per real composer ({@link #of}); wherever the runtime calls back into the project's lambdas, the
 * ComposeContext of that composer is what they receive.
 *
 * {@link #inserting} and the key-hash fields are plain fields, read by the callers like the
 * runtime's properties; every call refreshes them from the real composer.
 */
public final class ComposeContext {
    private static final Map<Composer, WeakReference<ComposeContext>> CONTEXTS = new WeakHashMap<>();

    /** The real composer this one hands every call to. */
    public final Composer real;
    /** Composer.getInserting(): true while new groups and nodes are being inserted. */
    public boolean inserting;
    /** Composer.getCompositeKeyHashCode(); the other names the files read it under follow. */
    public long compositeKeyHash;
    public long compositionKey;
    public long compoundKeyHash;
    public long keyHash;

    private ComposeContext(Composer real) {
        this.real = real;
        refresh();
    }

    /** The ComposeContext of a real composer (made once, then reused). */
    public static ComposeContext of(Composer real) {
        synchronized (CONTEXTS) {
            WeakReference<ComposeContext> ref = CONTEXTS.get(real);
            ComposeContext context = ref == null ? null : ref.get();
            if (context == null) {
                context = new ComposeContext(real);
                CONTEXTS.put(real, new WeakReference<>(context));
            } else {
                context.refresh();
            }
            return context;
        }
    }

    /** The composer a callback was given: a ComposeContext as it is, a real Composer wrapped. */
    public static ComposeContext of(Object composer) {
        return composer instanceof ComposeContext ? (ComposeContext) composer : of((Composer) composer);
    }

    /**
     * A project composable lambda, Function2(ComposeContext, changed), as the runtime's
     * Function2(Composer, changed): for runtime calls that take content (CompositionLocalProvider...).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Function2<Composer, Integer, Unit> adapt(Function2 content) {
        return (composer, changed) -> {
            content.invoke(of(composer), changed);
            return Unit.INSTANCE;
        };
    }

    private void refresh() {
        inserting = real.getInserting();
        long hash = real.getCompositeKeyHashCode();
        compositeKeyHash = hash;
        compositionKey = hash;
        compoundKeyHash = hash;
        keyHash = hash;
    }

    // ---- restart groups -------------------------------------------------------------------

    public ComposeContext startRestartGroup(int key) {
        real.startRestartGroup(key);
        refresh();
        return this;
    }

    /** The scope to set a restart block on ({@link ScopeUpdate#block}), or null when none. */
    public ScopeUpdate endRestartGroup() {
        ScopeUpdateScope scope = real.endRestartGroup();
        refresh();
        return scope == null ? null : new ScopeUpdate(scope);
    }

    /** Real shouldExecute(boolean, int), with the arguments the other way round. */
    public boolean shouldExecute(int changed, boolean parametersChanged) {
        return real.shouldExecute(parametersChanged, changed);
    }

    public void skipToGroupEnd() {
        real.skipToGroupEnd();
        refresh();
    }

    // ---- groups -----------------------------------------------------------------------------

    public void startReplaceGroup(int key) {
        // Key 0 (the `cond ? 1 : 0` groups) would match the runtime's 0 for "no group here" at a
        // group's end and start a group past it ("Invalid slot table detected"): give it another key.
        real.startReplaceGroup(key == 0 ? 0x5A11D0 : key);
        refresh();
    }

    /** Closes the innermost group: false = a group (endReplaceGroup), true = a node (endNode). */
    public void end(boolean isNode) {
        if (isNode) {
            real.endNode();
        } else {
            real.endReplaceGroup();
        }
        refresh();
    }

    /** The private start(key, objectKey, kind, data) of the runtime: a movable group. */
    public void start(int key, int kind, Object objectKey, Object data) {
        real.startMovableGroup(key, objectKey);
        refresh();
    }

    public void startDefaults() {
        real.startDefaults();
        refresh();
    }

    public void endDefaults() {
        real.endDefaults();
        refresh();
    }

    public boolean getDefaultsInvalid() {
        return real.getDefaultsInvalid();
    }

    public boolean getSkipping() {
        return real.getSkipping();
    }

    // ---- nodes ------------------------------------------------------------------------------

    public void startNode() {
        real.startNode();
        refresh();
    }

    public void startReusableNode() {
        real.startReusableNode();
        refresh();
    }

    public void createNode(Function0<?> factory) {
        real.createNode(factory);
        refresh();
    }

    public void useNode() {
        real.useNode();
        refresh();
    }

    /** Runs block(node, value) on the current node when the changes are applied. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void apply(Object value, Function2 block) {
        real.apply(value, block);
    }

    // ---- remembered values and change checks --------------------------------------------------

    public Object rememberedValue() {
        return real.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    public boolean changed(Object value) {
        return real.changed(value);
    }

    public boolean changed(int value) {
        return real.changed(value);
    }

    public boolean changed(boolean value) {
        return real.changed(value);
    }

    public boolean changed(float value) {
        return real.changed(value);
    }

    public boolean changed(long value) {
        return real.changed(value);
    }

    public boolean changed(double value) {
        return real.changed(value);
    }

    public boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    // ---- composition locals -------------------------------------------------------------------

    public <T> T consume(CompositionLocal<T> local) {
        return real.consume(local);
    }

    public CompositionLocalMap currentCompositionLocalMap() {
        return real.getCurrentCompositionLocalMap();
    }

    // ---- the other readable names the files call these under ----------------------------------

    public ComposeContext start(int key) { return startRestartGroup(key); }
    public ComposeContext beginRestartGroup(int key) { return startRestartGroup(key); }
    public ScopeUpdate finishRestartGroup() { return endRestartGroup(); }
    public boolean shouldCompose(int changed, boolean parametersChanged) { return shouldExecute(changed, parametersChanged); }
    public boolean recomposeIf(int changed, boolean parametersChanged) { return shouldExecute(changed, parametersChanged); }
    public void skipCurrentGroup() { skipToGroupEnd(); }
    public void skipCurrent() { skipToGroupEnd(); }
    public void skip() { skipToGroupEnd(); }
    public void skipGroup() { skipToGroupEnd(); }
    public void startReplaceableGroup(int key) { startReplaceGroup(key); }
    public void startGroup(int key) { startReplaceGroup(key); }
    public void endGroup(boolean isNode) { end(isNode); }
    public void endReplaceGroup(boolean isNode) { end(isNode); }
    public void insertNode(Function0<?> factory) { createNode(factory); }
    public Object nextSlot() { return rememberedValue(); }
    public void updateValue(Object value) { updateRememberedValue(value); }
    public boolean changedObj(Object value) { return changedInstance(value); }
    public boolean hasChanged(Object value) { return changed(value); }
    public boolean changedBoolean(boolean value) { return changed(value); }
    public boolean changedFloat(float value) { return changed(value); }
    public CompositionLocalMap currentLocals() { return currentCompositionLocalMap(); }
    public CompositionLocalMap currentLocalMap() { return currentCompositionLocalMap(); }
    public CompositionLocalMap currentCompositionLocalScope() { return currentCompositionLocalMap(); }

    // Composer internals ForwardingCoordinator (the runtime's CompositionContextImpl) reads and writes on its
    // owner; the real runtime keeps these to itself, so here they are plain stand-in fields.
    /** The parent composition context (null: none known here). */
    public Coordinator parent;
    /** Child-composition depth counter. */
    public int depth;
    /** The composition this composer works for (null: none known here). */
    public HostParticipant host;
    /** The value observer sets track for this composer (the runtime's slot table; none here). */
    public Object trackedValue() { return null; }
}
