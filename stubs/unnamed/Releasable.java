// Stand-in for the resource a Compose runtime shared-slot task releases (SwitchTask 5); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Something that is released once its user is done with it. */
public interface Releasable {
    void release();
}
