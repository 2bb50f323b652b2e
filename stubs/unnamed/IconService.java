// Stand-in for androidx.compose.ui.input.pointer.PointerIconService; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The host's pointer icon service. */
public interface IconService {
}
