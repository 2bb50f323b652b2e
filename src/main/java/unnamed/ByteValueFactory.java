/*
 * Yields a new ByteValue holding the stored byte on every convert call; equality and hash use the
 * byte alone.
 */
package unnamed;

public final class ByteValueFactory implements ItemConverter {
    public final byte value;

    /**
     * Narrowing keeps only the low eight bits, so 300 is stored as 44.
     */
    public ByteValueFactory(int i) {
        this.value = (byte) i;
    }

    @Override
    public final ValueHolder convert(RequestSource source) {
        return new ByteValue(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ByteValueFactory && ((ByteValueFactory) other).value == this.value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
