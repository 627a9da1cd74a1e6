/*
 * Builds a StickerInputView in onCreateView from the subclass's messenger and navigation, and
 * keeps its own copies of the settings that callers hand in. applySettings copies those into the
 * view when the view is set. setKeyboardHeight, setStickerEnableChecker, setInputHandler and
 * updateDisallowControlActivityTouch also reach a live view at once, while setEmbedded and
 * setInMeeting wait for the next applySettings. onViewCreated and showPanel run refreshPanel,
 * which picks up the keyboard height and makes the view re-read the sticker state. onDestroyView
 * drops the view, and the stored settings wait for the next one.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.chat.ChatInputConfig
import us.zoom.zmsg.fragment.composebox.EmojiPanelListener
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.sticker.StickerInputView

/**
 * Fragment form of [StickerInputView]. Settings given before the view exists are kept and applied
 * when it is created. An embedded panel takes the keyboard's height; in a meeting the sticker page
 * is off.
 */
abstract class StickerInputViewFragment : ZMFragment() {

    abstract fun getMessengerInst(): MessengerInstance

    abstract fun getChatOption(): ChatOption

    abstract fun getNavContext(): NavigationComponent

    private var inputView: StickerInputView? = null
    private var panelContainer: ViewGroup? = null
    /**
     * Becomes the view's max height only while embedded; it stays 0 until it is set or read from
     * the detector.
     */
    private var keyboardHeight = 0
    private var keyboardDetector: ZMKeyboardDetector? = null
    private var chatInputConfig: ChatInputConfig? = null
    private var stickerEnableChecker: StickerInputView.StickerEnableChecker? = null
    private var callback: StickerInputView.Callback? = null
    private var inputHandler: EmojiPanelListener? = null
    private var disallowControlActivityTouch = false
    private var embedded = false
    private var inMeeting = false

    fun getStickerInputView(): StickerInputView? = inputView

    fun setStickerInputView(view: StickerInputView?) {
        inputView = view
        view?.let { applySettings(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStickerInputView(StickerInputView(getMessengerInst(), getNavContext(), inflater.context))
        return inputView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so the first page is chosen with every stored setting
        // applied.
        refreshPanel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Settings fields are kept, so a recreated view gets them again through
        // setStickerInputView.
        inputView = null
    }

    fun setPanelContainer(container: ViewGroup?) {
        panelContainer = container
    }

    fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
        inputView?.let { applySettings(it) }
    }

    fun setKeyboardDetector(detector: ZMKeyboardDetector) {
        keyboardDetector = detector
    }

    fun setChatInputConfig(config: ChatInputConfig) {
        chatInputConfig = config
    }

    fun setStickerEnableChecker(checker: StickerInputView.StickerEnableChecker?) {
        stickerEnableChecker = checker
        inputView?.let { applySettings(it) }
    }

    /** Kept for the host; nothing shown here asks it yet. */
    fun setCallback(callback: StickerInputView.Callback?) {
        this.callback = callback
    }

    fun setInputHandler(handler: EmojiPanelListener?) {
        inputHandler = handler
        inputView?.setEmojiPanelListener(handler)
    }

    fun setEmbedded(embedded: Boolean) {
        this.embedded = embedded
    }

    fun setInMeeting(inMeeting: Boolean) {
        this.inMeeting = inMeeting
    }

    fun updateDisallowControlActivityTouch(disallow: Boolean) {
        disallowControlActivityTouch = disallow
        inputView?.setDisallowControlActivityTouch(disallow)
    }

    /** Re-reads the keyboard height and the sticker-enabled state into the view. */
    fun refreshPanel() {
        // A zero or negative detector height is ignored and the last known value stays: a detector
        // reporting 0 leaves an earlier 800 in place.
        keyboardDetector?.keyboardHeight?.takeIf { it > 0 }?.let { keyboardHeight = it }
        inputView?.let {
            applySettings(it)
            it.refresh()
        }
    }

    /**
     * False whenever the container is null, even while the fragment is added and not hidden.
     */
    fun isPanelShowing(): Boolean =
        isAdded && !isHidden && panelContainer?.visibility == View.VISIBLE

    fun showPanel() {
        panelContainer?.visibility = View.VISIBLE
        refreshPanel()
    }

    fun hidePanel() {
        panelContainer?.visibility = View.GONE
    }

    private fun applySettings(view: StickerInputView) {
        // A non-embedded panel passes 0, which the pages read as falling back to the sticker
        // height.
        view.setMaxHeight(if (embedded) keyboardHeight else 0)
        view.setDisallowControlActivityTouch(disallowControlActivityTouch)
        view.setEmojiPanelListener(inputHandler)
        val checker = stickerEnableChecker
        view.setStickerEnableChecker(
            if (inMeeting) {
                // In a meeting this always-false checker stands in for the caller's one, so the
                // tab row hides on the next refresh; the stored checker returns once inMeeting is
                // cleared and the settings are applied again.
                StickerInputView.StickerEnableChecker { false }
            } else {
                // A null checker leaves the decision to the messenger's sticker setting.
                checker
            }
        )
    }

    /**
     * Forwards to the messenger's chat emoji setting and needs no fragment instance.
     */
    companion object {
        @JvmStatic
        fun isEmojiEnabled(messengerInst: MessengerInstance): Boolean = messengerInst.isChatEmojiEnabled()
    }
}
