/*
 * Applies a composing-text edit. The current composition, or the selection when there is none, is
 * replaced by the given text, and the new text becomes the composition. The cursor is then placed
 * relative to it by cursorOffset and clamped to the buffer. The text is held in a RichText, and
 * equality, hashing and the description all use that text and the offset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SetComposingTextCommand implements EditOperation {

    public final RichText editor;
    public final int cursorOffset;

    public SetComposingTextCommand(String content, int cursorOffset) {
        RichText target = new RichText(content);
        this.editor = target;
        this.cursorOffset = cursorOffset;
    }

    @Override
    public final void apply(EditBuffer buffer) {
        String text = this.editor.text;
        int compStart = buffer.compositionStart;
        int newCursor = -1;
        // -1 means there is no active composition, so the selection range is replaced instead.
        if (compStart != -1) {
            buffer.replace(compStart, buffer.compositionEnd, text);
            // Empty text leaves the composition unset by this step, so no zero-length range is
            // marked.
            if (text.length() > 0) {
                buffer.setComposition(compStart, text.length() + compStart);
            }
        } else {
            compStart = buffer.selectionStart;
            buffer.replace(compStart, buffer.selectionEnd, text);
            if (text.length() > 0) {
                buffer.setComposition(compStart, text.length() + compStart);
            }
        }
        // If the selection is not collapsed after the replace, newCursor stays -1 and the target
        // below is computed from -1.
        int cursor = buffer.selectionStart;
        if (cursor == buffer.selectionEnd) {
            newCursor = cursor;
        }
        int offset = this.cursorOffset;
        // Positive offsets count from newCursor, and non-positive ones from newCursor minus the
        // text length. With newCursor 10 and text "abc", offset 1 gives 10, offset 2 gives 11,
        // offset 0 gives 7 and offset -2 gives 5.
        int target = offset > 0 ? newCursor + offset - 1 : newCursor + offset - text.length();
        // Targets outside the buffer are pinned to its ends, so a target of -4 becomes 0.
        int pos = RangesKt.coerceIn(target, 0, buffer.content.length());
        buffer.setSelection(pos, pos);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingTextCommand)) {
            return false;
        }
        SetComposingTextCommand other = (SetComposingTextCommand) obj;
        if (!Intrinsics.areEqual(this.editor.text, other.editor.text)) {
            return false;
        }
        if (this.cursorOffset != other.cursorOffset) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetComposingTextCommand(text='");
        sb.append(this.editor.text);
        sb.append("', newCursorPosition=");
        sb.append(this.cursorOffset);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals: the text hash times 31, plus the offset.
        return this.cursorOffset + (this.editor.text.hashCode() * 31);
    }
}
