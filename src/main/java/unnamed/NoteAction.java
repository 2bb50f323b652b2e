package unnamed;

import io.github.dranelin.astroai.AstroApp;

import java.util.List;

/**
 * Actions on a note draft, picked by type: summarise, explain, save, open link, or copy.
 */
public final class NoteAction implements LayoutModifier {
    public final byte type;
    public final NoteDraft note;

    public NoteAction(NoteDraft noteDraft, byte type) {
        this.type = type;
        this.note = noteDraft;
    }

    @Override
    public final Object run() {
        byte type = this.type;
        NoteDraft noteDraft = this.note;
        a72 unit = a72.a;

        switch (type) {
            case 0:
                AiToolScreens.sendToChat(noteDraft, "Summarise this in clear bullet points, then give the key takeaway.");

                return unit;
            case 1:
                AiToolScreens.sendToChat(noteDraft, "Explain this simply, as to a curious beginner.");
                return unit;
            case 2:
                AstroApp app = AstroApp.instance;

                List notes = AppContainer.app().getStore().notes;
                // The title is truncated to 200 and the body to 50000. A non-empty heading is put
                // in front with a blank line, so heading "Intro" and body "x" become "Intro\n\nx".
                String title = TextUtils2.truncate(noteDraft.title, 200);
                String head = noteDraft.heading;
                // Inserted at index 0, so the newest note comes first; the store is saved
                // afterwards.
                notes.add(
                        0,
                        new NoteItem(
                                title,
                                (head.length() > 0 ? head.concat("\n\n") : "").concat(TextUtils2.truncate(noteDraft.body, 50000))));
                AppContainer.app().getStore().saveNotes();

                ShareHelper uiState = AppContainer.app().getUi();
                String localizedMsg = Continuations.localize("Saved to Notes");

                ShareHelper.showToast(uiState, localizedMsg, null, null, 14);
                return unit;
            case 3:
                AstroApp linkApp = AstroApp.instance;
                ShareHelper linkHelper = AppContainer.app().getUi();
                // The heading field is used as the link to open.
                String url = noteDraft.heading;
                linkHelper.openLink(url);
                return unit;
            default:
                AstroApp copyApp = AstroApp.instance;
                ShareHelper copyHelper = AppContainer.app().getUi();
                String text = noteDraft.body;

                // The body is copied, and then the toast confirms it.
                ShareHelper.copyToClipboard(copyHelper, text);
                ShareHelper uiState2 = AppContainer.app().getUi();
                String localizedMsg2 = Continuations.localize("Copied");

                ShareHelper.showToast(uiState2, localizedMsg2, null, null, 14);
                return unit;
        }
    }
}
