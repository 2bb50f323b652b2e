// Stand-in for a Compose foundation text-field internal holder (obfuscated form); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds f, whose r takes an id (b). */
public class sx {
    public Inner f;

    public static class Inner {
        public Target r;
    }

    public interface Target {
        void b(int id);
    }
}
