package us.zoom.zphone.zpbx.ui.sms.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.view.mm.sticker.StickerInputView
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

class ZmPhoneStickerInputViewFragment(): StickerInputViewFragment() {
    /**
     * This is kept on the fragment so that a view created later in onCreateView starts with the
     * same setting.
     */
    var selectedEmojisEnable = false
    /**
     * This also pushes the value to the current view, if one already exists.
     */
    fun applySelectedEmojisEnable(enable : Boolean) {
        selectedEmojisEnable = enable
        (this.getStickerInputView() as? ZmPhoneStickerInputView)?.setSelectedEmojisEnable(enable)
    }

    /**
     * While the attachment preview shows, no sticker can be picked: a sticker is sent as an
     * attachment only while none is attached.
     */
    private var previewShown = false

    /**
     * In PBX mode the sticker page follows the phone's sticker setting ([StickerManager]) instead
     * of the messenger's.
     */
    fun setPbxMode(pbxMode: Boolean) {
        setStickerEnableChecker(
            if (pbxMode) {
                StickerInputView.StickerEnableChecker { StickerManager.getInstance().isStickerEnabled() && !previewShown }
            } else {
                null
            }
        )
    }

    fun setPreviewShown(shown: Boolean) {
        previewShown = shown
        refreshPanel()
    }

    /** A search is on while a text field inside the panel has the focus. */
    fun isSearchMode(): Boolean = getStickerInputView()?.findFocus() is EditText

    fun setSearchMode(searchMode: Boolean) {
        val focused = getStickerInputView()?.findFocus() as? EditText
        if (!searchMode) {
            focused?.clearFocus()
        }
    }

    /** The host came back to the front: the panel re-reads the sticker settings. */
    fun onHostResume() {
        refreshPanel()
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionManager.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MessengerModule.getInstance()
    }

    override fun getNavContext(): NavigationComponent {
        return NavigationServiceImpl.getInstance()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // context!! throws if the fragment is not attached. The new view is registered through
        // setStickerInputView, so the return below yields this instance.
        ZmPhoneStickerInputView(
            getMessengerInst(),
            getNavContext(),
            context!!
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // Parent layout width
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setSelectedEmojisEnable(this@ZmPhoneStickerInputViewFragment.selectedEmojisEnable)
            this@ZmPhoneStickerInputViewFragment.setStickerInputView(this)
        }
        return getStickerInputView()
    }
}
