// Stand-in for the Compose runtime's SnapshotMapEntrySet / SnapshotMapKeySet / SnapshotMapValueSet; library code, not rebuilt: only the members the app's files call.
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A live view of a snapshot state map, told apart by kind: 0 entries, 1 keys, 2 values. It reads
 * the record current when iterated; remove through the iterator removes from the map.
 */
public final class MapView extends AbstractSet {
    public final MutableMapMarker map;
    public final byte kind;

    public MapView(MutableMapMarker map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public int size() {
        return map.currentState().value.size();
    }

    @Override
    public Iterator iterator() {
        Iterator entries = map.currentState().value.entrySet().iterator();
        return new Iterator() {
            private Map.Entry last;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                last = (Map.Entry) entries.next();
                return kind == 0 ? last : kind == 1 ? last.getKey() : last.getValue();
            }

            @Override
            public void remove() {
                if (last == null) {
                    throw new IllegalStateException();
                }
                ((Map) map).remove(last.getKey());
                last = null;
            }
        };
    }
}
