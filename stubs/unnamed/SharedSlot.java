// Stand-in for a Compose runtime shared slot with a packed (generation, count) state (SwitchTask 5); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Its state packs a generation in bits 27..30 and a user count below. */
public class SharedSlot {
    public final java.util.concurrent.atomic.AtomicInteger state = new java.util.concurrent.atomic.AtomicInteger();
}
