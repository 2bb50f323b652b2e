/*
 * Renders a ContentWrap's slot and key through SlotHost inside a restartable composition group.
 * The body is skipped when the composer reports no change. A restart block is registered so that a
 * later recomposition can replay the same call.
 */
package unnamed;

public final class ContentWrapper {

    public static final ContentWrapper INSTANCE = new ContentWrapper();

    public final void Content(final ContentWrap contentWrap, ComposeContext composer, final int n) {
        int $changed;
        $changed = n;
        composer.startRestartGroup(1565826668);

        // Records whether contentWrap changed (4) or not (2). shouldExecute reads these bits to
        // decide whether the body must run.
        $changed |= composer.changed(contentWrap) ? 4 : 2;

        if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            SlotHost.render(
                    (SlotContent) contentWrap.slot, (InheritanceKey) contentWrap.key,
                    RestartableComposableLambda.remember(1163527043, true, new MultiSlotContent(contentWrap, (byte) 1), composer),
                    composer, 384);
        } else {
            composer.skipToGroupEnd();
        }

        // endRestartGroup gives a non-null scope only when this group can be recomposed by itself;
        // the RestartLambda keeps n and contentWrap so a replay repeats this exact call.
        final ScopeUpdate endRestart = composer.endRestartGroup();
        if (endRestart != null) {
            endRestart.block = new RestartLambda((byte) 10, n, this, contentWrap);
        }
    }
}
