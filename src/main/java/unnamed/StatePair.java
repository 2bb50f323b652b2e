package unnamed;

/**
 * Both fields are final and set only by the constructor.
 */
public final class StatePair
{
    public final ChannelLike state;
    public final Object value;

    public StatePair(final ChannelLike state, final Object value) {
        this.state = state;
        this.value = value;
    }
}
