package unnamed;

public abstract class ScreenHeader {
    public static final TweenAnimation defaultTween = AnimationSpecs.createTween(300, 0, Easings.standard, 2);

    // Wraps the content in a box that shows a tooltip with a string resource
    public static final void ScreenHeader(ComposableBlock content, ComposeContext composer, final int changed) {
        // This must pair with endRestartGroup below on both branches, or the composer's group
        // stack is left unbalanced.
        composer.startRestartGroup(1033612924);
        // Skips all work when the changed bits show the content unchanged and skipping is allowed.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            String tooltipText = StringResources.get(2131361814, composer);
            VerticalAlign alignment = UiDefaults.innerAlignment;
            AlignModifier padding = new AlignModifier(alignment);
            LayoutPolicy layout = BoxLayouts.createPolicy(UiDefaults.boxAlignment, false);
            int hash = CompositeKeys.currentHash(composer);
            CompositionLocals scope = composer.currentLocals();
            UiModifier modifier = ModifierUtils.materialize(composer, padding);
            composer.startReusableNode();
            // A new node is created only on first insertion; recompositions reuse the existing
            // node.
            if (composer.inserting) {
                composer.createNode(NodeFactories.layoutNode);
            } else {
                composer.useNode();
            }
            NodeUpdates.set(UiDefaults.setMeasurePolicy, composer, layout);
            NodeUpdates.set(UiDefaults.setLocals, composer, scope);
            KeySetter setKeyHash = UiDefaults.setKeyHash;
            // The key hash is written only when inserting or when it differs from the remembered
            // value.
            if (composer.inserting || !AgentUiKt.equalsNullable(composer.rememberedValue(), hash)) {
                NodeHelpers.updateKeyHash(hash, composer, hash, setKeyHash);
            }
            NodeUpdates.set(UiDefaults.setModifier, composer, modifier);
            float caretSize = TooltipSizes.caretSize;
            TooltipInsets insets = TooltipBoxes.insets;
            // 4 dp is converted to pixels for the current density. The placement is remembered and
            // rebuilt only when that pixel value changes.
            int spacingPx = ((ScreenDensity) composer.consume(Locals.density)).toPx(4.0F);
            boolean spacingChanged = composer.changed(spacingPx);
            Object placement = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (spacingChanged || placement == empty) {
                placement = new TooltipPlacement(spacingPx);
                composer.updateRememberedValue(placement);
            }
            TooltipPlacement tooltipPlacement = (TooltipPlacement) placement;
            ComposableBlock tooltip = LambdaFactory.remember(2059851063, new TextLambda(tooltipText, (byte) 2), composer);
            TooltipLock lock = SharedLocks.tooltipLock;
            boolean stateChanged = composer.changed(false) | composer.changed(lock);
            Object state = composer.rememberedValue();
            // The holder is rebuilt only when the lock instance changes, so the same tooltip state
            // survives recomposition.
            if (stateChanged || state == empty) {
                state = new TooltipHolder(lock);
                composer.updateRememberedValue(state);
            }
            TooltipBoxes.render(tooltipPlacement, tooltip, (TooltipHolder) state, null, false, content, composer, 100663344);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scopeUpdateScope = composer.endRestartGroup();
        // Null when no restart is needed. Otherwise the update block reruns this with the same
        // content and flags.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new StepAction(content, changed, (byte) 4);
        }
    }
}
