package unnamed;

/**
 * derived is built once from source in the constructor. active plays no part in it.
 */
public final class ViewStateHolder
{
    public final vq0 source;
    public final boolean active;
    public final n10 derived;

    public ViewStateHolder(final vq0 source, final boolean active) {
        this.source = source;
        this.active = active;
        this.derived = au1.b(new LazyValueProvider(source, (byte) 1));
    }
}
