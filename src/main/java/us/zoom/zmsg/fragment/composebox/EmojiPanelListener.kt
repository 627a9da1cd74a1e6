/*
 * Receives emoji panel actions with optional data, and EmojiInputHandler implements it.
 */
package us.zoom.zmsg.fragment.composebox

interface EmojiPanelListener {

    fun onEmojiPanelAction(action: EmojiPanelAction, data: ComposeRequest?)

}
