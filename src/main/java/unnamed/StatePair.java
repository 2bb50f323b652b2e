/*
 * Pairs a coroutine SendChannel with one value; both fields are final and set once by the
 * constructor.
 */
package unnamed;

import kotlinx.coroutines.channels.SendChannel;

public final class StatePair
{
    public final SendChannel state;
    public final Object value;

    public StatePair(final SendChannel state, final Object value) {
        this.state = state;
        this.value = value;
    }
}
