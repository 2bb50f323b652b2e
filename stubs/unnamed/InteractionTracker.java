// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSource; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Where a component's interactions (hover, press, focus) are reported. There is no pointer here. */
public class InteractionTracker implements FlowInteractionSource {
}
