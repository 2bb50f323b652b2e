/*
 * Masks text for display by replacing every character with a bullet. All instances act the same,
 * so equals checks only the type and hashCode is a constant.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class BulletMaskTransformation implements VisualTransformation {
    @Override
    public final TransformedText a(AnnotatedString text) {
        // The bullet count equals the length of text.f, so a five-character input shows five
        // bullets; a41.a is passed along as the second argument.
        String masked = StringsKt.repeat(String.valueOf('\u2022'), text.f.length());
        return new TransformedText(new AnnotatedString(masked), a41.a);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof BulletMaskTransformation;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode('\u2022');
    }
}
