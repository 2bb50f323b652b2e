/*
 * Holds one color theme as an immutable value: a dark flag plus fifteen colors, each stored as a
 * long, covering background, surfaces, border, text levels, accent, status and code and
 * user-bubble fills. The single constructor sets every field, and nothing changes them afterwards.
 * equals, hashCode and toString together give the class value semantics over all sixteen fields. A
 * field added or removed must be handled in all four places, or equal themes could hash
 * differently or print incompletely.
 */
package unnamed;

public final class AstroColors {
    /**
     * Stored alongside the colors rather than derived from them, and tested first in equals, so
     * two themes with identical colors but different flags are unequal.
     */
    public final boolean dark;
    public final long bg;
    public final long surface;
    public final long surface2;
    public final long border;
    public final long text;
    public final long muted;
    public final long faint;
    public final long accent;
    public final long accentSoft;
    public final long onAccent;
    public final long ok;
    public final long warn;
    public final long danger;
    public final long codeBg;
    public final long userBubble;

    /**
     * Arguments are positional, and all fifteen colors share the long type, so swapping two of
     * them still compiles; the order is bg, surface, surface2, border, text, muted, faint, accent,
     * accentSoft, onAccent, ok, warn, danger, codeBg, userBubble.
     */
    public AstroColors(boolean dark, long bg, long surface, long surface2, long border, long text, long muted, long faint, long accent, long accentSoft, long onAccent, long ok, long warn, long danger, long codeBg, long userBubble) {
        this.dark = dark;
        this.bg = bg;
        this.surface = surface;
        this.surface2 = surface2;
        this.border = border;
        this.text = text;
        this.muted = muted;
        this.faint = faint;
        this.accent = accent;
        this.accentSoft = accentSoft;
        this.onAccent = onAccent;
        this.ok = ok;
        this.warn = warn;
        this.danger = danger;
        this.codeBg = codeBg;
        this.userBubble = userBubble;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AstroColors)) {
            return false;
        }
        AstroColors astroColors = (AstroColors) obj;
        // The cheap boolean test runs before the fifteen color comparisons, and the && chain below
        // stops at the first color that differs.
        if (this.dark != astroColors.dark) {
            return false;
        }
        return FloatUtils.valuesEqual(this.bg, astroColors.bg) && FloatUtils.valuesEqual(this.surface, astroColors.surface) && FloatUtils.valuesEqual(this.surface2, astroColors.surface2) && FloatUtils.valuesEqual(this.border, astroColors.border) && FloatUtils.valuesEqual(this.text, astroColors.text) && FloatUtils.valuesEqual(this.muted, astroColors.muted) && FloatUtils.valuesEqual(this.faint, astroColors.faint) && FloatUtils.valuesEqual(this.accent, astroColors.accent) && FloatUtils.valuesEqual(this.accentSoft, astroColors.accentSoft) && FloatUtils.valuesEqual(this.onAccent, astroColors.onAccent) && FloatUtils.valuesEqual(this.ok, astroColors.ok) && FloatUtils.valuesEqual(this.warn, astroColors.warn) && FloatUtils.valuesEqual(this.danger, astroColors.danger) && FloatUtils.valuesEqual(this.codeBg, astroColors.codeBg) && FloatUtils.valuesEqual(this.userBubble, astroColors.userBubble);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The dark flag seeds the hash times 31. bg through codeBg are folded in one at a time
        // through hashLong with multiplier 31, innermost first. userBubble is added last through
        // Long.hashCode with no further multiply. Every field tested in equals takes part, so
        // equal themes get equal hashes.
        int hash = Boolean.hashCode(this.dark) * 31;
        return Long.hashCode(this.userBubble) + MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(MessageFormatter.hashLong(hash, 31, this.bg), 31, this.surface), 31, this.surface2), 31, this.border), 31, this.text), 31, this.muted), 31, this.faint), 31, this.accent), 31, this.accentSoft), 31, this.onAccent), 31, this.ok), 31, this.warn), 31, this.danger), 31, this.codeBg);
    }

    public final String toString() {
        // Every color is turned into text by UnitConstants.describe before anything is appended,
        // so the builder below only joins labels and these strings.
        String bgText = UnitConstants.describe(this.bg);
        String surfaceText = UnitConstants.describe(this.surface);
        String surface2Text = UnitConstants.describe(this.surface2);
        String borderText = UnitConstants.describe(this.border);
        String textText = UnitConstants.describe(this.text);
        String mutedText = UnitConstants.describe(this.muted);
        String faintText = UnitConstants.describe(this.faint);
        String accentText = UnitConstants.describe(this.accent);
        String accentSoftText = UnitConstants.describe(this.accentSoft);
        String onAccentText = UnitConstants.describe(this.onAccent);
        String okText = UnitConstants.describe(this.ok);
        String warnText = UnitConstants.describe(this.warn);
        String dangerText = UnitConstants.describe(this.danger);
        String codeBgText = UnitConstants.describe(this.codeBg);
        String userBubbleText = UnitConstants.describe(this.userBubble);
        StringBuilder sb = new StringBuilder("AstroColors(dark=");
        sb.append(this.dark);
        sb.append(", bg=");
        sb.append(bgText);
        sb.append(", surface=");
        // Each appendAll call carries the value for the label just appended, the next label, that
        // label's value and the label after it, so labels and values must stay in field order.
        MessageFormatter.appendAll(sb, surfaceText, ", surface2=", surface2Text, ", border=");
        MessageFormatter.appendAll(sb, borderText, ", text=", textText, ", muted=");
        MessageFormatter.appendAll(sb, mutedText, ", faint=", faintText, ", accent=");
        MessageFormatter.appendAll(sb, accentText, ", accentSoft=", accentSoftText, ", onAccent=");
        MessageFormatter.appendAll(sb, onAccentText, ", ok=", okText, ", warn=");
        MessageFormatter.appendAll(sb, warnText, ", danger=", dangerText, ", codeBg=");
        sb.append(codeBgText);
        sb.append(", userBubble=");
        sb.append(userBubbleText);
        // Closes the text in the form AstroColors(dark=..., bg=..., ..., userBubble=...).
        sb.append(")");
        return sb.toString();
    }
}
