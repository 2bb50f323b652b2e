/*
 * Two static instances, a vz and a te0, created once when the class loads.
 */
package unnamed;

public abstract class Easings {
    public static final vz standardEasing = new vz();
    public static final te0 decelerateEasing = new te0();
}
