// Stand-in for a Compose runtime internal (a movable-content reference a context binds); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A movable-content reference a context binds. */
public class Binding {
}
