// Stand-in for a Compose library value with three read-back parts (obfuscated form, fields c, e, f); library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Holds three values read back by converters. */
public final class ob2 {
    public final Object c;
    public final Object e;
    public final Object f;

    public ob2(Object c, Object e, Object f) {
        this.c = c;
        this.e = e;
        this.f = f;
    }
}
