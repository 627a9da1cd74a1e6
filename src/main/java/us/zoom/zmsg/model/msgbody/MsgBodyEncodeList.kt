package us.zoom.zmsg.model.msgbody

import com.google.gson.Gson
import com.google.gson.JsonParseException
import us.zoom.zmsg.model.GroupAction

/** Reads the body of a system message by its message type. */
fun interface MsgBodyDecoder {
    fun decode(msgType: Int, body: String?): Any?
}

/** Turns the body of a list message into the text shown for it. */
fun interface MsgBodyEncoder {
    fun encode(msgType: Int, body: String?): String?
}

/** The group-action message types (20 to 25): their bodies are serialized GroupActions. */
private val GROUP_ACTION_TYPES = 20..25

/** A group action's body as its GroupAction; any other body as its text (null stays null). */
val decoder: MsgBodyDecoder = MsgBodyDecoder { msgType, body ->
    if (msgType in GROUP_ACTION_TYPES) GroupAction.loadFromString(body) else body
}

/**
 * A list message's body (a JSON array of entries) as its entries one per line; a body that is not
 * such a list is shown as it is.
 */
val encodeListInstance: MsgBodyEncoder = MsgBodyEncoder { _, body ->
    if (body.isNullOrEmpty()) {
        null
    } else {
        try {
            Gson().fromJson(body, Array<String>::class.java)?.joinToString("\n") ?: body
        } catch (e: JsonParseException) {
            body
        } catch (e: IllegalStateException) {
            body
        }
    }
}
