/*
 * Value wrapper around a list of FontVariationSetting. Equality, hash and string form all come
 * from that list, so two Settings built from equal lists are equal.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class Settings {
    public final List settings;

    public Settings(FontVariationSetting... settings2) {
        if (settings2.length > 0) {
            FontVariationSetting first = settings2[0];
            throw null;
        }
        // ArraysKt.toList gives a List of the array's elements in order; an empty call gives an
        // empty list.
        this.settings = ArraysKt.toList(settings2);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (this == other) {
            return true;
        }
        if (other instanceof Settings) {
            List list = ((Settings) other).settings;
            z = this.settings.equals(list);
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.settings.hashCode();
    }

    @Override
    public final String toString() {
        return "Settings(settings=" + this.settings + ')';
    }
}
