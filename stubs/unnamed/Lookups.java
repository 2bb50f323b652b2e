// Stand-in for androidx.compose.ui.text.MultiParagraphKt (paragraph lookups); library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Finds the placed paragraph for a text offset, a line or a y position (binary search), and visits a range's paragraphs. */
public final class Lookups {
    private Lookups() {
    }

    public static int findParagraphByIndex(int index, List infos) {
        int low = 0;
        int high = infos.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            PlacedParagraph p = (PlacedParagraph) infos.get(mid);
            if (p.startIndex > index) high = mid - 1;
            else if (p.endIndex <= index) low = mid + 1;
            else return mid;
        }
        return Math.max(0, Math.min(low, infos.size() - 1));
    }

    public static int findParagraphByY(List infos, float y) {
        if (y <= ((PlacedParagraph) infos.get(0)).top) return 0;
        if (y >= ((PlacedParagraph) infos.get(infos.size() - 1)).bottom) return infos.size() - 1;
        int low = 0;
        int high = infos.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            PlacedParagraph p = (PlacedParagraph) infos.get(mid);
            if (p.top > y) high = mid - 1;
            else if (p.bottom <= y) low = mid + 1;
            else return mid;
        }
        return Math.max(0, Math.min(low, infos.size() - 1));
    }

    public static int findParagraphByLineIndex(int lineIndex, List infos) {
        int low = 0;
        int high = infos.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            PlacedParagraph p = (PlacedParagraph) infos.get(mid);
            if (p.startLineIndex > lineIndex) high = mid - 1;
            else if (p.endLineIndex <= lineIndex) low = mid + 1;
            else return mid;
        }
        return Math.max(0, Math.min(low, infos.size() - 1));
    }

    /** Calls action for each non-empty paragraph that the packed range touches. */
    @SuppressWarnings("unchecked")
    public static void forEachInRange(List infos, long range, Function1 action) {
        int start = TextRanges.min(range);
        int end = TextRanges.max(range);
        for (int i = findParagraphByIndex(start, infos); i < infos.size(); i++) {
            PlacedParagraph p = (PlacedParagraph) infos.get(i);
            if (p.startIndex >= end) break;
            if (p.startIndex != p.endIndex) action.invoke(p);
        }
    }

    /** currentValueOf(local) in a local read scope: a scope that is a CompositionLocalMap answers from it. */
    public static Object readLocal(LocalScope scope, androidx.compose.runtime.CompositionLocal local) {
        if (scope instanceof androidx.compose.runtime.CompositionLocalMap) {
            return ((androidx.compose.runtime.CompositionLocalMap) scope).get(local);
        }
        throw new IllegalStateException("No composition locals in " + scope);
    }
}
