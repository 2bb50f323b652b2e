package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Top bar action of a tool screen that opens its document picker: kind 0 "Open a file" (Reader),
 * kind 1 "Add files" (Knowledge).
 */
public final class LoaderSlot implements Function3 {
    /** The MIME types both pickers offer: PDF, Word, and text files. */
    static final String[] TYPES = {"application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/msword", "text/*", "application/json", "application/xml"};

    public final y2 loader;
    public final byte kind;

    public LoaderSlot(y2 loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        if (c.shouldExecute(((Integer) changed) & 1, (((Integer) changed) & 17) != 16)) {
            String label = kind == 0 ? I18n.tr("Open a file") : I18n.tr("Add files");
            Object icon = (kind == 0 ? IconLibrary.file : IconLibrary.upload).getValue();
            Function0 onClick = () -> {
                loader.launch(TYPES);
                return Unit.INSTANCE;
            };
            AgentUiKt.IconButton(icon, label, onClick, null, 0L, true, 0.0F, c, 0, 80);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
