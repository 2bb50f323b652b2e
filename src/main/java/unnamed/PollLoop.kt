/*
 * Kind 0 classifies the probe source's next text with its timestamp; any other kind enables a
 * sensor and suspends until its stored continuation is resumed.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class PollLoop(private val kind: Byte, private val target: Any) {
    suspend fun execute() {
        if (kind.toInt() == 0) {
            val source = target as ProbeSource
            val pair = source.nextPair()
            // No pair means nothing to classify.
            if (pair == null) return
            val targetVal = pair.first as CharSequence
            val millis = (pair.second as Timestamp).millis
            val sink = source.sink
            if (sink != null) {
                (sink as TextClassificationHelper).suspendClassify(targetVal, millis)
            }
        } else {
            val sensor = target as SensorSource
            suspendCancellableCoroutine<Any> { cont ->
                sensor.holder.enabled.value = true
                // Nothing here resumes cont, so execute waits for whoever holds
                // sensor.continuation.
                sensor.continuation = cont
            }
        }
    }
}
