// Stand-in for a Compose runtime internal (a composition taking part in recomposition (ControlledComposition)); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A composition taking part in recomposition (ControlledComposition). */
public interface Participant {
}
