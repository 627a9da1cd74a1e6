/*
 * Applies emoji panel actions to a compose EditText. Emoji text and common emojis are inserted at
 * the current selection, and deletion is sent as a delete key press. Sticker actions go to
 * insertSticker or to the edit stickers screen. Data of the wrong type for an action is skipped
 * silently, and each insertion is reported to event tracking.
 */
package us.zoom.zmsg.fragment.composebox

import android.content.Context
import android.view.KeyEvent
import android.widget.EditText

import com.belrozo.videobox.emoji.CustomEmojiSpan
import com.belrozo.videobox.emoji.EmojiFormatHelper

import us.zoom.core.data.emoji.CommonEmoji
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.ZmToast
import us.zoom.videomeetings.R
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.ZoomLogEventTracking
import us.zoom.zmsg.sticker.Sticker
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

open class EmojiInputHandler(
    private val context: Context,
    private val navContext: NavigationComponent,
    private val messenger: MessengerInstance,
    private val editText: EditText
): EmojiPanelListener {

    private fun dispatchPanelAction(action: EmojiPanelAction, data: ComposeRequest) {
        when (action) {
            EmojiPanelAction.AddCommonEmoji -> {
                if (data is CommonEmojiData) {
                    insertEmoji(data.emoji)
                }
            }

            EmojiPanelAction.AddEmoji -> {
                if (data is EmojiData) {
                    insertEmojiText(data.emoji)
                }
            }

            EmojiPanelAction.DeleteEmoji -> {
                // Sending a KEYCODE_DEL key down lets the EditText and its key listeners handle
                // the delete like a typed backspace.
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }

            EmojiPanelAction.AddSticker -> {
                if (data is StickerEventData) {
                    insertSticker(data.stickerEvent)
                }
            }

            EmojiPanelAction.EditStickers -> {
                // The edit stickers screen opens only when the context is a ZMActivity; for any
                // other context this action does nothing.
                if (context is ZMActivity) {
                    navContext.getThreadsNavigator().showEditStickers(context)
                }
            }
        }
    }

    override fun onEmojiPanelAction(action: EmojiPanelAction, data: ComposeRequest?) {
        // A null payload becomes a NoOpComposeRequest. Actions that need data then fail their type
        // checks, while DeleteEmoji and EditStickers still run.
        dispatchPanelAction(action, data ?: NoOpComposeRequest())
    }

    /**
     * Empty by default, so AddSticker has no effect unless a subclass overrides this.
     */
    open fun insertSticker(data: Sticker) {

    }

    fun insertEmojiText(emoji: String) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val text = editText.text
        // Replacing the range from selectionStart to selectionEnd inserts at the cursor when
        // nothing is selected and overwrites any selected text otherwise.
        text.replace(
            start, end,
            EmojiFormatHelper.formatEmoji(editText.textSize, emoji, true)
        )
        ZoomLogEventTracking.eventTrackSelectEmoji(emoji)
    }

    fun insertEmoji(emoji: CommonEmoji) {
        val text = editText.text
        // The limit applies only to custom emojis. With a maximum of 3 and three CustomEmojiSpan
        // items already in the text, a toast shows the limit and nothing is inserted.
        if (!StringUtils.isEmptyOrNull(emoji.getCustomEmojiId())) {
            val spans = text.getSpans(0, text.length, CustomEmojiSpan::class.java)
            val emojiCount = navContext.getEmojiManager().getEmojiConfig().getMaxCustomEmojiCount()
            if (spans.size >= emojiCount) {
                ZmToast.show(context.getString(R.string.zm_custom_emoji_max_count_warning_506846, emojiCount))
                return
            }
        }
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val local = emoji.getDisplayText() ?: return
        val span = EmojiFormatHelper.wrapWithEmojiSpan(editText.textSize, local, emoji.getCustomEmojiId(), true)
        ZoomCustomEmojiHelper.bindEditText(messenger, editText, span)
        // If wrapWithEmojiSpan returns null the text is left unchanged, but the selection is still
        // tracked below.
        span?.let { text.replace(start, end, it) }
        ZoomLogEventTracking.eventTrackSelectEmoji(StringUtils.safeString(emoji.getEmojiKey()))
    }
}
