/*
 * A node that acts as its own capability node, is not delegated, asks for automatic invalidation,
 * and prints like LabelBase.
 */
package unnamed;

public final class StatusMarker extends LabelBase implements NodeCapability {
    @Override
    public final boolean shouldAutoInvalidate() {
        return true;
    }

    @Override
    public final StatusMarker getNode() {
        return this;
    }

    @Override
    public final boolean isDelegated() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
