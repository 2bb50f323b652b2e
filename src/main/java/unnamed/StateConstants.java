/*
 * Declares an empty interface with no constants and no methods.
 */
package unnamed;

public interface StateConstants {
}
