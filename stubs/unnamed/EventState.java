// Stand-in for the state a Compose gesture detector keeps between events (foundation internals); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** State kept between the events of a gesture. */
public interface EventState {
}
