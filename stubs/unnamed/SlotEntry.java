// Stand-in for androidx.compose.ui.layout.Measurable (a child a layout helper measures); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A child that can be measured. */
public interface SlotEntry {
}
