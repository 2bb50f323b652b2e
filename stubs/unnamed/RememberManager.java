// Stand-in for androidx.compose.runtime.RememberManager; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Collects remembered values entering and leaving the composition. */
public interface RememberManager {
}
