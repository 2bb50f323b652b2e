// Stand-in for a Compose foundation flow-layout measurable (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** A child of a flow layout. */
public class ug0 {
}
