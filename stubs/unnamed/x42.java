// Stand-in for androidx.compose.animation.core.Transition.Segment (obfuscated x42: a = initialState, c = targetState); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A transition segment: the state it starts from (a) and the state it goes to (c). */
public interface x42 {
    Object a();

    Object c();
}
