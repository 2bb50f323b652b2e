package unnamed;

import kotlin.text.StringsKt;

public final class BulletMaskTransformation implements u92 {
    @Override
    public final s42 a(ne text) {
        // Each character becomes one bullet, so the masked text keeps its length.
        String masked = StringsKt.repeat(String.valueOf('\u2022'), text.f.length());
        return new s42(new ne(masked), a41.a);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All instances are equal, so hashCode is a constant.
        return other instanceof BulletMaskTransformation;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode('\u2022');
    }
}
