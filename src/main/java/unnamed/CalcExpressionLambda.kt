package unnamed

import org.json.JSONObject

/**
 * Variant 0 loads the diff for the id in input into message. Variant 1 posts input as an
 * expression to /api/calc and updates result, message and CalcHistory.
 */
class CalcExpressionLambda : BaseSuspendTask, TwoArgFunction {

    @JvmField
    var resumed = false

    @JvmField
    val variant: Byte

    @JvmField
    val input: String

    @JvmField
    val message: MutableState2<String>

    @JvmField
    var result: MutableState2<String>? = null

    /**
     * This constructor leaves result null. Variant 0 points it at message when the request starts,
     * so a resume can find its target.
     */
    constructor(input: String, message: MutableState2<String>, completion: TaskContinuation?) : super(2, completion) {
        variant = 0
        this.input = input
        this.message = message
    }

    constructor(
        input: String,
        result: MutableState2<String>?,
        message: MutableState2<String>,
        completion: TaskContinuation?,
    ) : super(2, completion) {
        variant = 1
        this.input = input
        this.result = result
        this.message = message
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val taskScope = p1 as TaskScope?
        val completion = p2 as TaskContinuation?
        return when (variant.toInt()) {
            0 -> (create(completion, taskScope) as CalcExpressionLambda).invokeSuspend(unit)
            else -> (create(completion, taskScope) as CalcExpressionLambda).invokeSuspend(unit)
        }
    }

    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return when (variant.toInt()) {
            0 -> CalcExpressionLambda(input, message, completion)
            else -> CalcExpressionLambda(input, result, message, completion)
        }
    }

    override fun invokeSuspend(state: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // Loads the diff for the given id into the message state
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val wasResumed = resumed
                var target: MutableState2<String>? = null
                var response: Any? = state
                var failure: Exception? = null
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    target = result
                    try {
                        ResultChecks.throwOnFailure(state)
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    // This check is outside the try, so a failure here propagates instead of being
                    // shown as a toast.
                    ResultChecks.throwOnFailure(state)
                    try {
                        target = message
                        val body = JsonBuilder.of(JsonPair("id", input))
                        // Keeps the target across the suspension. The resumed branch reads it back
                        // from result.
                        result = target
                        resumed = true
                        val reply = Helpers.request("diff", body, this)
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
                        val diff = JsonBuilder.readString(response as JSONObject, "diff", Int.MAX_VALUE)
                        // An empty diff shows the localized "No changes" text instead of a blank
                        // value.
                        target!!.setValue(if (diff.length == 0) TextResources.localize("No changes") else diff)
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Any failure in the request, the cast or the read is shown as a toast. A null
                // exception message shows as empty text.
                if (failure != null) {
                    val chat = ICloseable.getUi().getChat()
                    val text = failure.message
                    Chat.showToast(chat, text ?: "", null, null, 12)
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // Evaluates the expression remotely and records it in the history
                val expression = input
                val messageState = message
                val resultState = result
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val wasResumed = resumed
                var response: Any? = state
                var failure: Exception? = null
                if (wasResumed) {
                    if (!wasResumed) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(state)
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    // This check is outside the try, so a failure here propagates instead of
                    // landing in message.
                    ResultChecks.throwOnFailure(state)
                    try {
                        val body = JsonBuilder.of(JsonPair("expression", expression))
                        resumed = true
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
                        // A missing result gives empty text, and the error text is shown in the
                        // result field instead.
                        var text: String = json.opt("result")?.toString() ?: ""
                        if (text.length == 0) {
                            text = JsonBuilder.readString(json, "error", Int.MAX_VALUE)
                        }
                        resultState!!.setValue(text)
                        // The error path is taken only when error is non-empty and result is
                        // absent. It shows the error in message and clears result. Every other
                        // case clears message and records the entry in history.
                        if (JsonBuilder.readString(json, "error", Int.MAX_VALUE).length > 0 && json.opt("result") == null) {
                            messageState.setValue(JsonBuilder.readString(json, "error", Int.MAX_VALUE))
                            resultState.setValue("")
                        } else {
                            messageState.setValue("")
                            val value = resultState.getValue()
                            // Inserting at index 0 keeps the newest entry first. The stored value
                            // is what resultState now holds.
                            CalcHistory.entries.add(0, JsonPair(expression, value))
                        }
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // A failure puts the exception message in message and clears result. A null
                // message becomes empty text.
                if (failure != null) {
                    val text = failure.message
                    messageState.setValue(text ?: "")
                    resultState!!.setValue("")
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
