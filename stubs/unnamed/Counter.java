// Stand-in for the generation a Compose runtime shared-slot user holds (SwitchTask 5); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** The slot generation this user counted itself in. */
public class Counter {
    public int generation;
}
