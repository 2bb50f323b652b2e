/*
 * Converts a RequestSource into a Request through one method.
 */
package unnamed;

public interface RequestMapper {
   Request toRequest(RequestSource source);
}
