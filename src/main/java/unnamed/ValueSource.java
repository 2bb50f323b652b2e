/*
 * Supplies a value on demand through its single getValue method.
 */
package unnamed;

public interface ValueSource {
    Object getValue();
}
