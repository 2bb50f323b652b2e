package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

/**
 * Actions on the page the Reader opened, picked by type: summarise, explain, save, open link, or copy.
 */
public final class NoteAction implements Function0 {
    public final byte type;
    public final WebPage note;

    public NoteAction(WebPage noteDraft, byte type) {
        this.type = type;
        this.note = noteDraft;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        WebPage noteDraft = this.note;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (type) {
            case 0:
                AiToolScreens.sendToChat(noteDraft, "Summarise this in clear bullet points, then give the key takeaway.");

                return unit;
            case 1:
                AiToolScreens.sendToChat(noteDraft, "Explain this simply, as to a curious beginner.");
                return unit;
            case 2:

                List notes = AstroApp.instance.getStore().notes;
                // The title is truncated to 200 and the text to 50000. A non-empty url is put
                // in front with a blank line, so url "Intro" and text "x" become "Intro\n\nx".
                String title = StringsKt.take(noteDraft.title, 200);
                String head = noteDraft.url;
                // Inserted at index 0, so the newest note comes first; the store is saved
                // afterwards.
                notes.add(
                        0,
                        new NoteItem(
                                JsonUtils.newId(),
                                title,
                                (head.length() > 0 ? head.concat("\n\n") : "").concat(StringsKt.take(noteDraft.text, 50000)),
                                System.currentTimeMillis()));
                AstroApp.instance.getStore().saveNotes();

                ShareHelper uiState = AstroApp.instance.getUi();
                String localizedMsg = I18n.tr("Saved to Notes");

                ShareHelper.showMessage(uiState, localizedMsg, null, null, 14);
                return unit;
            case 3:
                ShareHelper linkHelper = AstroApp.instance.getUi();
                // The url field is the link to open.
                String url = noteDraft.url;
                linkHelper.openLink(url);
                return unit;
            default:
                ShareHelper copyHelper = AstroApp.instance.getUi();
                String text = noteDraft.text;

                // The text is copied, and then the toast confirms it.
                ShareHelper.copyToClipboard(copyHelper, text);
                ShareHelper uiState2 = AstroApp.instance.getUi();
                String localizedMsg2 = I18n.tr("Copied");

                ShareHelper.showMessage(uiState2, localizedMsg2, null, null, 14);
                return unit;
        }
    }
}
