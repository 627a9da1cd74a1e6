/*
 * Base dialog fragment that shows either a reaction sample view or a full emoji panel, chosen by
 * useReactionSample, which loadChatEmojiSetting reads from the messenger. The views come from
 * inflating viewStub, and subclasses bind the result in bindInflatedView. Show, hide, padding and
 * the shown check all act on whichever view the flag picks when they are called. Clicks reach the
 * OnInflatedListener callbacks: reaction sample events pass only while its enabled flag is true,
 * and emoji panel events pass only while it is false.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewStub

import us.zoom.core.data.emoji.EmojiData
import us.zoom.core.data.emoji.EmojiGroup
import us.zoom.core.interfaces.emoji.EmojiSelectionListener
import us.zoom.zmsg.ChatContext
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.MessageItem

abstract class EmojiFragment : AnimationDialogFragment(),
    EmojiPanel,
    EmojiSelectionListener,
    ChatContext {

    /**
     * The first Boolean of each callback receives useReactionSample at the time of the click;
     * enabled decides which view's events are forwarded.
     */
    data class OnInflatedListener(
        val onCommonEmojiClickFunction: ((Boolean, EmojiData?, View, Int, CharSequence, Any?) -> Unit)?,
        val onOperateEmojiClickFunction: ((Boolean, EmojiGroup?) -> Unit)?,
    ) {
        var enabled: Boolean = false
    }

    protected var useReactionSample: Boolean = false
    protected var reactionSampleView: ReactionEmojiSampleView? = null
    protected var emojiPanelView: CommonIEmojiPanelView? = null
    protected lateinit var viewStub: ViewStub
    private var bottomPadding: Int = 0
    protected var displayMode: Int = -2
    private var onInflatedListener: OnInflatedListener? = null


    protected abstract fun setupContext(context: Context)
    protected abstract fun bindInflatedView(inflatedView: View)
    /**
     * Returns false when the chosen view has not been set.
     */
    override fun isPanelShown(): Boolean = if (useReactionSample) reactionSampleView?.isShown == true else emojiPanelView?.isShown == true
    override fun hasData(): Boolean = true
    /**
     * The root is the stub itself, not the view it inflates.
     */
    override fun getRoot(): View = viewStub
    override fun hide() {
        if (useReactionSample) {
            reactionSampleView?.visibility = View.GONE
        } else {
            emojiPanelView?.visibility = View.GONE
        }
    }

    override fun setDisallowControlActivityTouch(disallowControlActivityTouch: Boolean) {
        emojiPanelView?.setDisallowControlActivityTouch(disallowControlActivityTouch)
    }

    override fun onKeyboardHeightChanged(height: Int) {
        bottomPadding = height
        val target = if (useReactionSample) reactionSampleView else emojiPanelView
        // Only the view chosen now gets the padding; if the flag changes later, the other view
        // keeps its old padding.
        target?.setPadding(0, 0, 0, height)
    }
    fun loadChatEmojiSetting() {
        // Without a messenger the flag keeps its earlier value, which starts as false.
        val zoomMessenger = getMessengerInst().getZoomMessenger() ?: return
        useReactionSample = zoomMessenger.isSelectedChatEmojiEnabled
    }
    fun inflateView() {
        // The listener is set before inflate so bindInflatedView runs during inflation. A ViewStub
        // can inflate only once, so a second call throws.
        viewStub.setOnInflateListener { _, inflatedView ->
            run {
                bindInflatedView(inflatedView)
            }
        }
        viewStub.inflate()
    }

    // Reaction sample clicks are forwarded only while the listener is enabled.
    fun setUpReactionSampleListener() {
        // Needs reactionSampleView to be set already, usually by bindInflatedView; if it is null,
        // this throws.
        reactionSampleView!!.setDeleteEnable(true)
        reactionSampleView!!.setMoreActionEnable(false)
        reactionSampleView!!.setOnReactionEmojiSampleListener(object :
            ReactionEmojiSampleView.OnReactionEmojiSampleListener {
            override fun onEmojiClick(
                view: View,
                windowOffset: Int,
                emoji: CharSequence,
                fileId: String?,
                any: Any
            ) {
                val it = onInflatedListener ?: return
                if (!it.enabled) return
                val action = it.onCommonEmojiClickFunction ?: return
                // No EmojiData is passed; the emoji text, window offset and extra object come from
                // the sample view, and fileId is not forwarded.
                action(useReactionSample, null, view, windowOffset, emoji, any)
            }

            override fun onEmojiOperate() {
                val it = onInflatedListener ?: return
                if (!it.enabled) return
                val action = it.onOperateEmojiClickFunction ?: return
                action(useReactionSample, null)
            }

            override fun onMessageItemClick(view: View?, messageItem: MessageItem?) {
            }
        })
    }
    fun setOnInflatedListener(onInflatedListener: OnInflatedListener) {
        this.onInflatedListener = onInflatedListener
    }

    override fun show() {
        if (useReactionSample) {
            reactionSampleView?.visibility = View.VISIBLE
        } else {
            emojiPanelView?.visibility = View.VISIBLE
        }
    }
    override fun onEmojiPanelDismissed() {
    }

    // Emoji panel selections are forwarded only while the listener is not enabled.
    override fun onEmojiSelected(emoji: EmojiData?) {
        val it = onInflatedListener ?: return
        if (it.enabled) return

        // The panel itself serves as the anchor, with offset 0 and empty text, because the
        // selection arrives as EmojiData.
        val anchor = emojiPanelView ?: return
        val action = it.onCommonEmojiClickFunction ?: return
        action(useReactionSample, emoji, anchor, 0, "", null)
    }

    override fun onEmojiGroupSelected(emoji: EmojiGroup?) {
        val it = onInflatedListener ?: return
        // Group selections follow the same gate as single emoji: they pass only while enabled is
        // false.
        if (it.enabled) return

        val action = it.onOperateEmojiClickFunction ?: return
        action(useReactionSample, emoji)
    }
}
