package us.zoom.zimmsg.chats.session

/** Handles the session or contact picked in a selection screen. */
interface SessionBase {
    fun onSelectResult(obj: Any?, jid: String, isGroup: Boolean)
}
