/*
 * Turns the link annotations of a text into clickable, hoverable regions and keeps each styled
 * link's style block registered while it is shown. The constructor rebuilds the target so that
 * every annotation range goes through a splitter, and the resulting pieces, in order, become the
 * annotations of the stored text. renderLinks reads that stored text and emits one clickable box
 * per non-empty link range. For links with any style it passes the observed interaction bits and
 * the styles as keys to rememberStyle. rememberStyle keeps its block in styleHandlers through a
 * disposable effect, renewed whenever a key changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModelPicker {
    /**
     * Starts as null; with structural equality, writing a value equal to the current one is not
     * treated as a change.
     */
    public final MutableState layoutState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Replaced in the constructor with the rebuilt text; renderLinks reads its link ranges on
     * every pass.
     */
    public Target text;
    /**
     * A snapshot list, so composition readers see additions and removals; each active
     * AnnotatorEffect adds its block here and removes it on dispose.
     */
    public final SnapshotStateList styleHandlers;

    public ModelPicker(Target target) {
        SimpleLambda splitter = new SimpleLambda((byte) 14);
        TextBuilder builder = new TextBuilder(target);
        ArrayList ranges;
        ArrayList flattened = new ArrayList<>((ranges = builder.ranges).size());
        int size = ranges.size();
        // Each range is split into pieces; the pieces replace the original ranges in order.
        for (int i = 0; i < size; i++) {
            // The splitter must return a List of LinkRange; any other element type fails the casts
            // below with ClassCastException.
            List pieces = (List) splitter.invoke(((MutableRange) ranges.get(i)).freeze(Integer.MIN_VALUE));
            ArrayList converted = new ArrayList<>(pieces.size());
            int pieceCount = pieces.size();
            for (int j = 0; j < pieceCount; j++) {
                LinkRange piece = (LinkRange) pieces.get(j);
                converted.add(new MutableRange(piece.link, piece.start, piece.end, piece.tag));
            }
            // Appending range by range keeps the pieces of earlier ranges ahead of later ones:
            // ranges A and B split into A1, A2 and B1 give A1, A2, B1.
            kotlin.collections.CollectionsKt.addAll(flattened, (Iterable) converted);
        }
        // The builder's own list is refilled in place because build reads builder.ranges; calling
        // build before this would keep the unsplit ranges.
        ranges.clear();
        ranges.addAll(flattened);
        text = builder.build();
        this.styleHandlers = new SnapshotStateList();
    }

    // Cuts a range at the end of the last laid-out line; returns null when it starts after it.
    public static LinkRange clipToVisibleLines(LinkRange range, LayoutResult layout) {
        ParagraphSet paragraphs = layout.paragraphs;
        // End offset of the final line. With lines ending at 12 and 30 this gives 30, so a range
        // 5..40 becomes 5..30 and a range starting at 30 gives null.
        int lastLineEnd = paragraphs.lineEnd(paragraphs.lineCount - 1, false);
        if (range.start < lastLineEnd) {
            return LinkRange.copy(range, null, Math.min(range.end, lastLineEnd), 11);
        }
        return null;
    }

    public final void renderLinks(int changed, ComposeContext composer) {
        composer.startRestartGroup(1154651354);
        // Bit 4 means this picker is a new instance since the last pass and bit 2 means it is the
        // same; the caller's bits are kept alongside.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        // The first argument carries bit 1. The second is false only when dirty & 3 equals 2, so 2
        // gives false while 3, 4 or 6 give true. When shouldExecute is false, the whole group is
        // skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ContextUriHandler linkHandler = (ContextUriHandler) composer.consume(Locals.uriHandler);
            Target current = this.text;
            List links = current.linkRanges(current.text.length());
            int size = links.size();
            for (int i = 0; i < size; i++) {
                LinkRange range = (LinkRange) links.get(i);
                int start = range.start;
                Object item = range.link;
                // A zero-length range emits only an empty replace group with its own key, so the
                // group sequence stays aligned between passes when a range becomes empty or
                // non-empty.
                if (start != range.end) {
                    composer.startReplaceGroup(725478935);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Remembered once at this position; the same tracker feeds hover, click and
                    // the style observer, so all three see one interaction stream.
                    if (remembered == empty) {
                        remembered = new InteractionTracker();
                        composer.updateRememberedValue(remembered);
                    }
                    InteractionTracker interactions = (InteractionTracker) remembered;
                    RangeLambda clipShape = new RangeLambda(this, range, (byte) 13);
                    UiModifier clipped = Clipping.clip(EmptyModifier.INSTANCE, clipShape);
                    Object semanticsBlock = composer.rememberedValue();
                    if (semanticsBlock == empty) {
                        semanticsBlock = new SimpleLambda((byte) 15);
                        composer.updateRememberedValue(semanticsBlock);
                    }
                    UiModifier hoverable = Hovering.hoverable(SemanticsModifierKt.a(clipped, false, (Function1) semanticsBlock)
                            .then(new RangeLayoutElement(new RangeMeasure(this, range))), interactions);
                    UiModifier withIcon = PointerIcons.withPointerIcon(hoverable, PointerIcons.hand);
                    // The click action is rebuilt when the picker, the range or the URI handler
                    // changes, so clicks go through the current handler and range.
                    boolean invalid = composer.changedInstance(this) | composer.changed(range) | composer.changedInstance(linkHandler);
                    Object clickBlock = composer.rememberedValue();
                    if (invalid || clickBlock == empty) {
                        clickBlock = new DispatchAction(this, range, linkHandler);
                        composer.updateRememberedValue(clickBlock);
                    }
                    Function0 onClick = (Function0) clickBlock;
                    TextSpanStyle lastStyle = null;
                    Boxes.box(Clicks.clickable(withIcon, interactions, null, true, null, null, onClick, 0), composer, 0);
                    // The link object must be a LinkAnnotationItem; any other type throws
                    // ClassCastException here.
                    LinkAnnotationItem annotation = (LinkAnnotationItem) item;
                    LinkStyles styles = annotation.styles();
                    // Style tracking is set up only when the link declares at least one of its
                    // four styles; otherwise an empty group with its own key keeps the structure
                    // stable.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null
                            || styles.pressedStyle != null)) {
                        composer.startReplaceGroup(726303039);
                        Object observerValue = composer.rememberedValue();
                        if (observerValue == empty) {
                            observerValue = new InteractionObserver(interactions);
                            composer.updateRememberedValue(observerValue);
                        }
                        InteractionObserver observer = (InteractionObserver) observerValue;
                        Object observeJob = composer.rememberedValue();
                        if (observeJob == empty) {
                            observeJob = new CoroutineLambda(observer, null, (byte) 17);
                            composer.updateRememberedValue(observeJob);
                        }
                        // The effect is keyed on the constant Unit, so its key is the same on
                        // every pass.
                        MathUtils.launchedEffect((Function2) observeJob, composer, kotlin.Unit.INSTANCE);
                        // Reading the int state during composition subscribes this group to it, so
                        // a change of the bits recomposes and yields new keys. For example, a
                        // value of 3 gives hasFlag2 true, hasFlag1 true and hasFlag4 false.
                        MutableIntState firstBits = observer.state;
                        MutableIntState bits = observer.state;
                        Boolean hasFlag2 = (firstBits.getIntValue() & 2) != 0;
                        Boolean hasFlag1 = (bits.getIntValue() & 1) != 0;
                        Boolean hasFlag4 = (bits.getIntValue() & 4) != 0;
                        LinkStyles styles1 = annotation.styles();
                        TextSpanStyle style = styles1 != null ? styles1.style : null;
                        LinkStyles styles2 = annotation.styles();
                        TextSpanStyle focusedStyle = styles2 != null ? styles2.focusedStyle : null;
                        LinkStyles styles3 = annotation.styles();
                        TextSpanStyle hoveredStyle = styles3 != null ? styles3.hoveredStyle : null;
                        LinkStyles styles4 = annotation.styles();
                        if (styles4 != null) {
                            lastStyle = styles4.pressedStyle;
                        }
                        // Seven keys, three bits and four styles; a change in any of them reaches
                        // rememberStyle as a changed key.
                        Object[] keys = {hasFlag2, hasFlag1, hasFlag4, style, focusedStyle, hoveredStyle, lastStyle};
                        boolean styleChanged = composer.changedInstance(this) | composer.changed(range);
                        Object styleBlock = composer.rememberedValue();
                        if (styleChanged || styleBlock == empty) {
                            styleBlock = new RangeLambda(this, range, observer, (byte) 12);
                            composer.updateRememberedValue(styleBlock);
                        }
                        // dirty << 6 & 0x380 moves this picker's change bits into rememberStyle's
                        // slot for this: 4 (changed) becomes 256 and 2 (same) becomes 128, so
                        // rememberStyle does not check the instance again.
                        rememberStyle(keys, (Function1) styleBlock, composer, dirty << 6 & 0x380);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(728331710);
                        composer.end(false);
                    }
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(728345598);
                    composer.end(false);
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope can be restarted later, and LinksRestart then calls renderLinks again
        // with the stored changed bits.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LinksRestart(this, changed);
        }
    }

    /**
     * Keeps block in styleHandlers while this call stays in composition, renewing the registration
     * when keys, block or this picker change.
     */
    public final void rememberStyle(Object[] keys, Function1 block, ComposeContext composer, int changed) {
        composer.startRestartGroup(-2083052099);
        int dirty;
        // Bits 0x30 describe block. When the caller leaves them at zero they are computed here: 32
        // for a new instance and 16 for the same one.
        if ((changed & 0x30) == 0) {
            dirty = (composer.changedInstance(block) ? 32 : 16) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x180 describe this picker in the same way, 256 for changed and 128 for same;
        // renderLinks already fills them in.
        int dirtyWithThis = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(this) ? 256 : 128) : dirty;
        Integer keyCount = keys.length;
        // Keys are compared inside a separate group opened with their count; a changed count or
        // any changed key sets bit 4.
        composer.start(-358306546, 0, keyCount, null);
        int flags = dirtyWithThis | (composer.changed(keys.length) ? 4 : 0);
        for (Object key : keys) {
            flags |= composer.changedInstance(key) ? 4 : 0;
        }
        composer.end(false);
        // If no key set bit 4, the keys are marked as unchanged with bit 2; for example, flags
        // 0x90 becomes 0x92.
        if ((flags & 0xe) == 0) {
            flags |= 2;
        }
        // 0x93 keeps the force bit 1 and the same-bits 2, 16 and 128. The result equals 146 only
        // when keys, block and picker are all unchanged and the force bit is clear, and only then
        // is the body skipped.
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // The effect keys are block followed by every element of keys, so seven style keys
            // give an array of eight.
            ArrayList effectKeys = new ArrayList<>(2);
            effectKeys.add(block);
            if (keys.length > 0) {
                effectKeys.ensureCapacity(effectKeys.size() + keys.length);
                Collections.addAll(effectKeys, keys);
            }
            Object[] allKeys = effectKeys.toArray(new Object[effectKeys.size()]);
            // The effect object is rebuilt when the picker is a new instance or block's bits equal
            // exactly 32, meaning block changed.
            boolean invalid = composer.changedInstance(this) | ((flags & 0x70) == 32);
            Object effect = composer.rememberedValue();
            if (invalid || effect == Composer.Companion.getEmpty()) {
                effect = new AnnotatorEffect(this, block, (byte) 1);
                composer.updateRememberedValue(effect);
            }
            MathUtils.disposableEffect(allKeys, (Function1) effect, composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(this, keys, block, changed, (byte) 11);
        }
    }

    /** AnnotatedString.Builder over a text: its annotation ranges, and build. */
    static final class TextBuilder {
        final String text;
        final ArrayList ranges = new ArrayList();

        /**
         * Copies each annotation of target into a MutableRange, in order, so the ranges can be
         * replaced before build.
         */
        TextBuilder(Target target) {
            this.text = target.text;
            for (LinkRange range : target.annotations) {
                ranges.add(new MutableRange(range.link, range.start, range.end, range.tag));
            }
        }

        /**
         * Freezes each range with the text length into a fresh Target with the same text; the
         * builder's list is not modified, so build can run again.
         */
        Target build() {
            Target built = new Target(text);
            for (Object range : ranges) {
                built.annotations.add(((MutableRange) range).freeze(text.length()));
            }
            return built;
        }
    }

    /** The DisposableEffect of rememberStyle: the style block is in styleHandlers while in composition. */
    static final class AnnotatorEffect implements Function1<Object, androidx.compose.runtime.DisposableEffectResult> {
        final ModelPicker scope;
        final Function1 block;
        final byte kind;

        AnnotatorEffect(ModelPicker scope, Function1 block, byte kind) {
            this.scope = scope;
            this.block = block;
            this.kind = kind;
        }

        @Override
        public androidx.compose.runtime.DisposableEffectResult invoke(Object effectScope) {
            // Adding on start and removing the same block on dispose gives one entry per active
            // effect; remove drops the first equal element, so two effects sharing a block each
            // take away one copy.
            scope.styleHandlers.add(block);
            return () -> scope.styleHandlers.remove(block);
        }
    }

    /** Restart lambda of renderLinks. */
    static final class LinksRestart implements Function2<Object, Object, kotlin.Unit> {
        final ModelPicker scope;
        final int changed;

        LinksRestart(ModelPicker scope, int changed) {
            this.scope = scope;
            this.changed = changed;
        }

        @Override
        public kotlin.Unit invoke(Object composer, Object ignored) {
            scope.renderLinks(Flags.Z(changed | 1), ComposeContext.of(composer));
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Restart lambda of rememberStyle. */
    static final class RestartLambda implements Function2<Object, Object, kotlin.Unit> {
        final ModelPicker scope;
        final Object[] keys;
        final Function1 block;
        final int changed;
        final byte kind;

        RestartLambda(ModelPicker scope, Object[] keys, Function1 block, int changed, byte kind) {
            this.scope = scope;
            this.keys = keys;
            this.block = block;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public kotlin.Unit invoke(Object composer, Object ignored) {
            scope.rememberStyle(keys, block, ComposeContext.of(composer), Flags.Z(changed | 1));
            return kotlin.Unit.INSTANCE;
        }
    }
}
