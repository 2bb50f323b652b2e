/*
 * Runs one of two jobs as a resumable task, with variant choosing which. Variant 0 asks AgentApi
 * for the "diff" of input and writes it into message. Variant 1 posts input as an expression to
 * /api/calc and fills result and message from the reply. invoke builds a fresh copy through create
 * and starts it. The first pass sends the request and returns COROUTINE_SUSPENDED if the call
 * suspends; the next invokeSuspend call gets the reply as its state. Only the resumed flag tells
 * the two passes apart, so it is set before each suspending call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import io.github.dranelin.astroai.AstroApp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CalcExpressionLambda : BaseSuspendTask, Function2<Any?, Any?, Any?> {

    /**
     * False on a fresh copy. It is set to true just before the request, so the next invokeSuspend
     * call treats its state as the reply instead of starting again.
     */
    @JvmField
    var resumed = false

    /**
     * 0 selects the diff job and any other value the calc job. create copies it, so a new task
     * runs the same branch as the one it came from.
     */
    @JvmField
    val variant: Byte

    @JvmField
    val input: String

    @JvmField
    val message: MutableState<String>

    /**
     * In variant 1 this is the state that receives the calc outcome. A variant-0 task leaves it
     * null and then stores message here before suspending, so the resumed pass can read its target
     * back.
     */
    @JvmField
    var result: MutableState<String>? = null

    /**
     * Builds the diff task; result stays null until the first pass fills it.
     */
    constructor(input: String, message: MutableState<String>, completion: Continuation<*>?) : super(2, completion) {
        variant = 0
        this.input = input
        this.message = message
    }

    constructor(
        input: String,
        result: MutableState<String>?,
        message: MutableState<String>,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        variant = 1
        this.input = input
        this.result = result
        this.message = message
    }

    /**
     * p1 is the coroutine scope and p2 the continuation to resume when done. Each call works on a
     * new copy from create, so this instance's resumed flag is never changed by invoke.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val taskScope = p1 as CoroutineScope?
        val completion = p2 as Continuation<*>?
        return when (variant.toInt()) {
            0 -> (create(completion, taskScope) as CalcExpressionLambda).invokeSuspend(unit)
            else -> (create(completion, taskScope) as CalcExpressionLambda).invokeSuspend(unit)
        }
    }

    /**
     * Copies input and the states into a new task bound to completion; value, the scope, is not
     * kept.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (variant.toInt()) {
            0 -> CalcExpressionLambda(input, message, completion)
            else -> CalcExpressionLambda(input, result, message, completion)
        }
    }

    override fun invokeSuspend(state: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // Loads the diff for the given id into the message state
                val suspended = COROUTINE_SUSPENDED
                val wasResumed = resumed
                var target: MutableState<String>? = null
                var response: Any? = state
                var failure: Exception? = null
                // Anything ResultChecks.throwOnFailure throws for the resumed state is kept in
                // failure and shown below, not rethrown.
                if (wasResumed) {
                    if (!wasResumed) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = result
                    try {
                        ResultChecks.throwOnFailure(state)
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    // On the first pass this check runs outside the try, so an exception from it
                    // leaves invokeSuspend.
                    ResultChecks.throwOnFailure(state)
                    try {
                        target = message
                        val body = JsonUtils.obj("id" to input)
                        // Stored in the result field because the local target is lost once this
                        // call returns COROUTINE_SUSPENDED.
                        result = target
                        resumed = true
                        // Runs the send with this task as its continuation. A direct reply falls
                        // through with response set; a suspension makes the later resume call
                        // invokeSuspend with the reply as state.
                        val reply = (suspend { AgentApi.send("diff", body) }).startCoroutineUninterceptedOrReturn(this)
                        if (reply === suspended) {
                            return suspended
                        }
                        response = reply
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                if (failure == null) {
                    try {
                        // An empty diff shows the translated "No changes" instead of a blank
                        // message.
                        val diff = JsonUtils.text(response as JSONObject, "diff", Int.MAX_VALUE)
                        target!!.value = if (diff.length == 0) I18n.tr("No changes") else diff
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Errors from the request, the cast or the read are shown through
                // ShareHelper.showMessage and are not written to the state.
                if (failure != null) {
                    val chat = AstroApp.instance.getUi()
                    val text = failure.message
                    ShareHelper.showMessage(chat, text ?: "", null, null, 12)
                }
                return Unit
            }
            else -> {
                // Evaluates the expression remotely and records it in the history
                val expression = input
                val messageState = message
                val resultState = result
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
                        val body = JsonUtils.obj("expression" to expression)
                        resumed = true
                        // this is the continuation; a COROUTINE_SUSPENDED return means the reply
                        // arrives later as state on the resumed pass.
                        response = AstroApiClient.post(15000, this, "/api/calc", body)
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
                        // Takes result as text if it is present and not null, and otherwise falls
                        // back to the error text. For example, {"result":42} gives "42" and
                        // {"result":null,"error":"bad"} gives "bad".
                        var text: String = if (json.isNull("result")) "" else json.opt("result").toString()
                        if (text.length == 0) {
                            text = JsonUtils.text(json, "error", Int.MAX_VALUE)
                        }
                        resultState!!.value = text
                        // The error path is taken only when error is non-empty and result is
                        // absent or null. It shows the error in message and clears result. Every other
                        // case clears message and records the entry in history.
                        if (JsonUtils.text(json, "error", Int.MAX_VALUE).length > 0 && json.isNull("result")) {
                            messageState.value = JsonUtils.text(json, "error", Int.MAX_VALUE)
                            resultState.value = ""
                        } else {
                            messageState.value = ""
                            val value = resultState.value
                            // The newest entry goes first in CalcHistory and pairs the expression
                            // with the result just shown.
                            CalcHistory.entries.add(0, Pair(expression, value))
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Any failure puts the exception message, or an empty string, in message and
                // clears result.
                if (failure != null) {
                    val text = failure.message
                    messageState.value = text ?: ""
                    resultState!!.value = ""
                }
                return Unit
            }
        }
    }
}
