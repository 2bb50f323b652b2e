package unnamed;

public final class ContentWrapper {

    public static final ContentWrapper INSTANCE = new ContentWrapper();

    public final void Content(final ContentWrap contentWrap, Composer composer, final int n) {
        int $changed;
        $changed = n;
        composer.beginRestartGroup(1565826668);

        // Records whether contentWrap changed (4) or not (2). shouldCompose reads these bits to
        // decide whether the body must run.
        $changed |= composer.hasChanged(contentWrap) ? 4 : 2;

        if (composer.shouldCompose($changed & 1, ($changed & 3) != 2)) {
            SlotHost.render(
                    (SlotContent) contentWrap.slot, (InheritanceKey) contentWrap.key,
                    SharedUtils.composableLambda(1163527043, new MultiSlotContent(contentWrap, (byte) 1), composer),
                    composer, 384);
        } else {
            composer.skipGroup();
        }

        final RestartScope endRestart = composer.finishRestartGroup();
        // Null when no restart scope was recorded. Otherwise a restart reruns Content with the
        // same contentWrap and n.
        if (endRestart != null) {
            endRestart.updater = new RestartLambda((byte) 10, n, this, contentWrap);
        }
    }
}
