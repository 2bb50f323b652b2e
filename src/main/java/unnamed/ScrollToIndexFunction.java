package unnamed;

/**
 * Kind 0 maps a key to its index; any other kind scrolls to an index.
 */
public final class ScrollToIndexFunction implements Mapper {
    public final byte kind;
    public final ListScrollState state;

    public ScrollToIndexFunction(ListScrollState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        ListScrollState state = this.state;
        switch (kind) {
            case 0: {
                // Finds the index of the item with the given key, or -1
                ItemProvider items = (ItemProvider) state.itemProvider.get();
                int count = items.getItemCount();
                int index = 0;
                while (true) {
                    if (index >= count) {
                        index = -1;
                        break;
                    }
                    // A linear scan comparing keys with equals. An absent key yields -1.
                    if (items.getKey(index).equals(obj)) {
                        break;
                    }
                    ++index;
                }
                return index;
            }
            default: {
                int index = (Integer) obj;
                ItemProvider items = (ItemProvider) state.itemProvider.get();
                // The range is checked before launching, so an out-of-range index is reported
                // through Checks.fail before any scroll task is created.
                if (index < 0 || index >= items.getItemCount()) {
                    Checks.fail("Can't scroll to index " + index + ", it is out of bounds [0, " + items.getItemCount() + ")");
                }
                // The scroll runs asynchronously, and TRUE is returned before it completes.
                AgentUiKt.launch(state.getScope(), null, new ScrollToIndexTask(state, index, null), 3);
                return Boolean.TRUE;
            }
        }
    }
}
