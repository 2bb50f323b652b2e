// Stand-in for Compose UI's URLSpan cache for accessibility text; library code, not rebuilt: only the members the app's files call.
package unnamed

import java.util.WeakHashMap

/** Spans reused across node builds, keyed weakly by annotation. */
class SpanCache {
    @JvmField val urlSpans = WeakHashMap<Any?, Any?>()
    @JvmField val linkSpans = WeakHashMap<Any?, Any?>()
    @JvmField val clickableSpans = WeakHashMap<Any?, Any?>()
}
