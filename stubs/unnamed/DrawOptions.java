// Stand-in for a Compose UI draw value (the pressed-elevation delegate MultiFunction draws with); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** An opaque value handed to the draw code. */
public class DrawOptions {
}
