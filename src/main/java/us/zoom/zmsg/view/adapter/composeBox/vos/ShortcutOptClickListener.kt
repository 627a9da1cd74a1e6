package us.zoom.zmsg.view.adapter.composeBox.vos

/** Called when a compose-box shortcut is tapped. */
fun interface ShortcutOptClickListener {
    fun onClick()
}
