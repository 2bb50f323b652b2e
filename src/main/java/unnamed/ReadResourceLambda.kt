/*
 * Sends one of two requests through AstroApiClient.post as a resumable task, with variant choosing
 * which; invoke starts each request on a fresh copy. Variant 0 posts the url to /api/web/read and
 * returns the JSON reply. On other errors it returns an object with the url and the error message
 * instead of throwing. Variant 1 posts the current project and path to /api/fs/read and saves the
 * returned content as a file named after the last path segment, showing any error in the UI. Each
 * variant uses the resumed flag to tell the sending pass from the pass that receives the reply.
 */
package unnamed

import java.util.concurrent.CancellationException

import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ReadResourceLambda(
    @JvmField val path: String,
    completion: Continuation<*>?,
    @JvmField val variant: Byte,
) : BaseSuspendTask(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set just before the post, so the next invokeSuspend treats its state as the reply.
     */
    @JvmField
    var resumed = false

    /**
     * p1 is the scope and p2 the continuation. The copy from create does the work, so this
     * instance's resumed flag stays unset.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val taskScope = p1 as CoroutineScope?
        val completion = p2 as Continuation<*>?
        return when (variant.toInt()) {
            0 -> (create(completion, taskScope) as ReadResourceLambda).invokeSuspend(unit)
            else -> (create(completion, taskScope) as ReadResourceLambda).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (variant.toInt()) {
            0 -> ReadResourceLambda(path, completion, 0)
            else -> ReadResourceLambda(path, completion, 1)
        }
    }

    override fun invokeSuspend(state: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // Reads a web page; failures become an object with the url and the error
                val url = path
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                var response: Any? = state
                var failure: Exception? = null
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(state)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    ResultChecks.throwOnFailure(state)
                    try {
                        val body = JsonUtils.obj("url" to url)
                        resumed = true
                        // Returns either COROUTINE_SUSPENDED or the reply itself; only the
                        // suspended case returns early.
                        response = AstroApiClient.post(60000, this, "/api/web/read", body)
                        if (response === suspended) {
                            return suspended
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // A reply that is not a JSONObject fails the cast and is returned as an
                        // error object instead.
                        return response as JSONObject
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                val urlPair = Pair("url", url)
                val message = failure?.message
                // For example, a failure with message "x" for url u gives {"url":u,"error":"x"}; a
                // null message gives an empty error.
                return JsonUtils.obj(urlPair, Pair("error", message ?: ""))
            }
            else -> {
                // Reads a project file and hands its content to the chat
                val filePath = path
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                var response: Any? = state
                var failure: Exception? = null
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(state)
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    ResultChecks.throwOnFailure(state)
                    try {
                        // The project is read when the request is built; a project change after
                        // this point does not affect the request.
                        val body = JsonUtils.obj(
                            Pair("project", ProjectManager.getCurrentProject()),
                            Pair("path", filePath),
                        )
                        resumed = true
                        // Unlike variant 0, every Exception here is caught, CancellationException
                        // included, and shown as a message.
                        response = AstroApiClient.post(4, this, "/api/fs/read", body)
                        if (response === suspended) {
                            return suspended
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        val json = response as JSONObject
                        AstroApp.instance.getUi().saveFile(
                            filePath.substringAfterLast('/', filePath),
                            JsonUtils.text(json, "content", Int.MAX_VALUE),
                        )
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Errors are shown rather than returned, and the task still ends with Unit.
                if (failure != null) {
                    val chat = AstroApp.instance.getUi()
                    val message = failure.message
                    ShareHelper.showMessage(chat, message ?: "", null, null, 12)
                }
                return Unit
            }
        }
    }
}
