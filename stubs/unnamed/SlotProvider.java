// Stand-in for androidx.compose.runtime.SlotTable reader provider; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Where a composer reads its slots from (no members are read). */
public interface SlotProvider {
}
