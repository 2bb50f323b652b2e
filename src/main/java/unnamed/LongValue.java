/*
 * LongSupplier that always returns the long given at construction.
 */
package unnamed;

public final class LongValue implements LongSupplier {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
