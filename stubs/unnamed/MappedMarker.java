// Stand-in for kotlin.jvm.internal.markers.KMappedMarker as the collection iterators carry it; library code, not rebuilt: only the members the app's files call.
package unnamed;

/** Marks a Kotlin read-only collection type. */
public interface MappedMarker {
}
