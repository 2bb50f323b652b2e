// Stand-in for androidx.compose.foundation.lazy.LazyColumn and LazyListScope; a plain renderer stand-in, not rebuilt: only what the app's files call.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** LazyColumn: a column node in which every item the content builder adds is composed (nothing is lazy here). */
public final class LazyLists {
    private LazyLists() {
    }

    /** The LazyListScope the content builder receives; it only records the items. */
    public static final class Scope {
        final java.util.ArrayList<Object[]> entries = new java.util.ArrayList<>();

        /** One item: content gets (LazyItemScope, composer, changed). */
        public void item(Object key, Function3 content) {
            entries.add(new Object[]{key, content, null});
        }

        /** One item per element: content gets (LazyItemScope, element, composer, changed). */
        public void items(List list, Function1 key, Function4 content) {
            for (Object element : list) {
                entries.add(new Object[]{key == null ? null : key.invoke(element), content, element});
            }
        }

        /** items(count, key, contentType, itemContent): content gets (LazyItemScope, index, composer, changed). */
        public void items(int count, Function1 key, Function1 contentType, Function4 content) {
            for (int i = 0; i < count; i++) {
                entries.add(new Object[]{key == null ? null : key.invoke(i), content, i});
            }
        }
    }

    /** The LazyItemScope item content receives. */
    public static final Object ITEM_SCOPE = new Object();

    /**
     * LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment,
     * flingBehavior, reverseLayout, userScrollEnabled, content), compiled form; defaults bit 1 =
     * modifier left out.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void column(UiModifier modifier, Object state, Object contentPadding, Object verticalArrangement,
                              Object horizontalAlignment, Object flingBehavior, boolean reverseLayout, Object userScroll,
                              Function1 content, ComposeContext composer, int changed, int defaults) {
        UiModifier m = (defaults & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier;
        Scope scope = new Scope();
        content.invoke(scope);
        NodeUpdater.open(composer, new MeasurePolicy("LazyColumn", verticalArrangement, horizontalAlignment, false), m);
        for (Object[] entry : scope.entries) {
            composer.start(-1, 0, entry[0], null);
            if (entry[2] == null) {
                ((Function3) entry[1]).invoke(ITEM_SCOPE, composer, 0);
            } else {
                ((Function4) entry[1]).invoke(ITEM_SCOPE, entry[2], composer, 0);
            }
            composer.end(false);
        }
        composer.end(true);
    }
}
