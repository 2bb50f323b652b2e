// Stand-in for a Compose internal disposal callback (a Function0 run for its effect); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Run once to dispose something. */
public interface Disposer {
    void run();
}
