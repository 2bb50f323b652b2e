package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambdas of several places, told apart by kind (the first commit builds them
 * with new MultiSlotContent(owner, (byte) kind) and hands them to RestartableComposableLambda.remember): invoked
 * with (composer, changed). Kind 1 is ContentWrapper's content (library code, not rebuilt). Other
 * kinds are added by the files that build them.
 */
public final class MultiSlotContent implements Function2 {
    public final Object owner;
    public final byte kind;

    public MultiSlotContent(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 4: {
                // A note in the notes list (ListItemContent): its title, the start of its text and
                // when it was last changed.
                NoteItem note = (NoteItem) this.owner;
                ComposeContext c = (ComposeContext) composer;
                TypeScale type = (TypeScale) c.consume(TypographyLocal.LOCAL);
                AstroColors colors = AgentUiKt.colors(c);
                NodeUpdater.open(c, Columns.policy(Arrangements.TOP, Alignments.START, c, 0), MathUtils.padding(EmptyModifier.INSTANCE, 12.0F));
                LayoutRunner.Text(note.title.isEmpty() ? I18n.tr("Untitled") : note.title, null, colors.text, 0L, null, 0L, null, null, 0L, 2,
                        false, 1, 0, type.titleSmall, c, 0, 24960, 110586);
                String preview = kotlin.text.StringsKt.take(note.body.replace('\n', ' ').trim(), 160);
                c.startReplaceGroup(preview.isEmpty() ? 0 : 1);
                if (!preview.isEmpty()) {
                    LayoutRunner.Text(preview, null, colors.muted, 0L, null, 0L, null, null, 0L, 2, false, 2, 0, type.bodySmall, c, 0, 24960, 110586);
                }
                c.end(false);
                LayoutRunner.Text(java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
                        .format(new java.util.Date(note.updatedAt)), null, colors.faint, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        type.labelSmall, c, 0, 0, 131066);
                c.end(true);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("MultiSlotContent kind " + this.kind + " is not written yet");
        }
    }
}
