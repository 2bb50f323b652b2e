/*
 * Chooses the measure policy for a column. When arrangement and alignment are TOP and START it
 * returns the shared default. Otherwise it returns one remembered in the composer and rebuilt only
 * when either argument changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class Transitions {

    public static final MeasurePolicy defaultTransition = new MeasurePolicy("Column", Arrangements.TOP, Alignments.START, false);

    public static final MeasurePolicy rememberTransition(Arrangement animationSpec, Alignment alignment, ComposeContext composeContext, int i) {
        boolean alignmentChanged = false;
        if (!animationSpec.equals(Arrangements.TOP) || !alignment.equals(Alignments.START)) {
            composeContext.startReplaceGroup(-1446550657);
            // Bits 1 to 3 of i describe the arrangement argument. If i & 14 is 6, the composer is
            // not asked; if i & 6 is 4, a change is assumed without asking; otherwise changed is
            // consulted. So i = 4 forces a rebuild and i = 0 asks.
            int animationSpecChanged = ((i & 14 ^ 6) > 4 && composeContext.changed(animationSpec)) || (i & 6) == 4 ? 1 : 0;
            // Same test on bits 4 to 6 for the alignment, where 48 means unchanged and 32 means
            // changed.
            if (((i & 112 ^ 48) > 32 && composeContext.changed(alignment)) || (i & 48) == 32) {
                alignmentChanged = true;
            }
            Object obj = composeContext.rememberedValue();
            if ((animationSpecChanged | (alignmentChanged ? 1 : 0)) != 0 || obj == Composer.Companion.getEmpty()) {
                obj = new MeasurePolicy("Column", animationSpec, alignment, false);
                composeContext.updateRememberedValue(obj);
            }
            composeContext.end(false);
            return (MeasurePolicy) obj;
        }
        // A separate group key for the default path keeps its slots apart from the remembering
        // path, so switching between the two paths does not read a stale policy.
        composeContext.startReplaceGroup(-1446604504);
        composeContext.end(false);
        return defaultTransition;
    }
}
