// Stand-in for the Compose runtime's record of a paused scope's remember observers; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The remember observers collected while a scope was entered. */
public final class ObserverGroup {
}
