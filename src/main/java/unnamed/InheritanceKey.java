/*
 * Its only field is fixed to InheritMode.Inherit, so any two instances are equal and hash alike.
 */
package unnamed;

public final class InheritanceKey {
    public final InheritMode direction = InheritMode.Inherit;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof InheritanceKey) && this.direction == ((InheritanceKey) obj).direction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash mixes fixed true flags, the direction and a constant 2 through
        // HashUtils.combine with multiplier 31.
        int base = HashUtils.combine(Boolean.hashCode(true) * 31, 31, true);
        int combined = HashUtils.combine((this.direction.hashCode() + base) * 31, 31, true);
        return ((Boolean.hashCode(true) + combined) * 31 + 2) * 31;
    }
}
