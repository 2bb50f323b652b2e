// Stand-in for a Compose session-mutex session; library code, not rebuilt: only the members the app's files call.
package unnamed

import kotlinx.coroutines.Job

/** A running session: its job and the value it was started with. */
class ActiveJob(@JvmField val job: Job, @JvmField val value: Any?)
