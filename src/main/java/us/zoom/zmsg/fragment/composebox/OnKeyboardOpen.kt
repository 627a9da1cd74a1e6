package us.zoom.zmsg.fragment.composebox

/**
 * Payload saying whether the keyboard opens for editing the message text.
 */
data class OnKeyboardOpen(
    // Are we open the keyboard for editing the message text
    val isMessageEditText: Boolean
) : ComposePayload
