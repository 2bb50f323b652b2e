// Stand-in for the receiver scope of ValueResolver's suspend function (a Compose internal scope); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The scope a ValueResolver computes its value in. */
public interface ResolveScope {
}
