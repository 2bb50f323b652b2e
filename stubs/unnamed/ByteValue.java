// Stand-in for a Compose internal holder of one byte value; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds one byte. */
public final class ByteValue extends ValueHolder {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
