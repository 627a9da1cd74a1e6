package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.view.View

/**
 * One panel of the compose box's emoji/sticker area (emoji, Giphy, private stickers) that the panel host shows,
 * hides and refreshes.
 */
interface EmojiPanel {
    fun isPanelShown(): Boolean

    fun hasData(): Boolean

    fun getRoot(): View?

    fun show()

    fun hide()

    /** Reloads the panel's content; panels without reloadable content keep this no-op. */
    fun refresh() {}

    fun onKeyboardHeightChanged(height: Int)

    fun setDisallowControlActivityTouch(disallowControlActivityTouch: Boolean)

    /** Told when the host closed the emoji area. */
    fun onEmojiPanelDismissed() {}
}
