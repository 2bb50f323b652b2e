/*
 * Renders a button's inner row: an optional icon followed by a spacer padded by 8, then the label
 * in the labelLarge text style. mode picks the icon size, 18 for mode 0 and 17 for any other
 * value. Both branches skip all work when the flag word allows it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TextButtonContent implements Function3 {
    public final byte mode;
    public final IconPainter icon;
    public final String label;

    /**
     * Parameters arrive as painter, text, mode but are stored mode first; icon may be null.
     */
    public TextButtonContent(IconPainter painter, String str, byte b) {
        this.mode = b;
        this.icon = painter;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        switch (b) {
            case (byte) 0: {
                Object layoutScope = obj;
                ComposeContext composeContext = (ComposeContext) obj2;
                int intValue = ((Integer) obj3).intValue();
                // The layout scope is only null-checked: getClass throws NullPointerException on
                // null.
                layoutScope.getClass();
                // With word 16 the content may be skipped; 0 or 17 forces it to run.
                if (composeContext.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    IconPainter painter = this.icon;
                    // Each icon branch opens a group with its own key, so the context can tell a
                    // pass with an icon from one without when the icon appears or disappears.
                    if (painter != null) {
                        composeContext.startGroup(463390471);
                        AgentUiKt.Icon(painter, null, null, 0L, 18.0f, composeContext, 24624, 12);
                        Spacers.spacer(composeContext, MathUtils.padding(modifier, 8.0f));
                    } else {
                        composeContext.startGroup(463450053);
                    }
                    // One endGroup closes whichever group was opened, keeping starts and ends
                    // paired on both paths.
                    composeContext.endGroup(false);
                    // Colour and the other style arguments are passed as zero or null, so the
                    // label's look comes from labelLarge.
                    LayoutRunner.Text(this.label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).labelLarge, composeContext, 0, 0, 131070);
                } else {
                    composeContext.skipToGroupEnd();
                }
                return unit;
            }
            // Any mode other than 0 lands here; it differs only in the 17-unit icon and its group
            // keys.
            default: {
                Object layoutScope2 = obj;
                ComposeContext composeContext = (ComposeContext) obj2;
                int intValue = ((Integer) obj3).intValue();
                layoutScope2.getClass();
                if (composeContext.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    IconPainter painter = this.icon;
                    if (painter != null) {
                        composeContext.startGroup(-957137865);
                        AgentUiKt.Icon(painter, null, null, 0L, 17.0f, composeContext, 24624, 12);
                        Spacers.spacer(composeContext, MathUtils.padding(modifier, 8.0f));
                    } else {
                        composeContext.startGroup(-957078283);
                    }
                    composeContext.endGroup(false);
                    LayoutRunner.Text(this.label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composeContext.consume(TypographyLocal.LOCAL)).labelLarge, composeContext, 0, 0, 131070);
                } else {
                    composeContext.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
