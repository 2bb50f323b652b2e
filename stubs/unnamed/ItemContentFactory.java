// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Makes item content (no members are read). */
public interface ItemContentFactory {
}
