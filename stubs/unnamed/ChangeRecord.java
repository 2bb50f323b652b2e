// Stand-in for a Compose runtime internal (a record of changes handed on to a parent context); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A record of changes handed on to a parent context. */
public class ChangeRecord {
}
