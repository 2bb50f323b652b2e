// Stand-in for a Compose draw block (DrawScope.() -> Unit) as a layer records it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The drawing a layer records. */
public interface DrawCommands {
}
