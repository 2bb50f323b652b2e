// Stand-in for a Compose runtime marker interface for a held composable lambda; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Marks an object holding composable content. */
public interface ComposableSource {
}
