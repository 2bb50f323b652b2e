package unnamed

import org.json.JSONObject

/** One model of a Model Lab run and its reply, which streams with the model's id as the route. */
class LabSlot(@JvmField val model: JSONObject) {
    @JvmField
    val reply = ChatReply(JsonUtils.text(model, "id", Int.MAX_VALUE))
}
