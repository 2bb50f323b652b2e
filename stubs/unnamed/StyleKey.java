// Stand-in for a kotlin.reflect.KProperty of the semantics property delegates; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A semantics property reference. */
public class StyleKey {
}
