package us.zoom.zmsg.fragment.composebox

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

/**
 * Holder for the compose box views. Each with* setter returns this, so calls chain. Every view may
 * be null, and each getter returns whatever was last set, including null.
 */
class ComposeBoxViews {
    private var emojiButton: ImageButton? = null
    private var sendButton: View? = null
    private var editMsgCancelView: View? = null
    private var editMsgDoneView: View? = null
    private var moreOptsView: ImageView? = null
    private var cancelScheduleView: View? = null
    private var setModeVoiceView: View? = null
    private var scheduleView: View? = null
    private var panelSendView: View? = null

    fun getCancelScheduleView(): View? = cancelScheduleView

    fun getEditMsgCancelView(): View? = editMsgCancelView

    fun getEditMsgDoneView(): View? = editMsgDoneView

    fun getEmojiButton(): ImageButton? = emojiButton

    fun getMoreOptsView(): ImageView? = moreOptsView

    fun getSendButton(): View? = sendButton

    fun getSetModeVoiceView(): View? = setModeVoiceView

    fun getScheduleView(): View? = scheduleView

    fun getPanelSendView(): View? = panelSendView

    fun withMoreOptsView(btnMoreOpts: ImageView?) = apply { moreOptsView = btnMoreOpts }

    fun withEditMsgCancelView(btnEditMsgCancel: View?) = apply { editMsgCancelView = btnEditMsgCancel }

    fun withEditMsgDoneView(btnEditMsgDone: View?) = apply { editMsgDoneView = btnEditMsgDone }

    fun withScheduleView(panelScheduleBtn: View?) = apply { scheduleView = panelScheduleBtn }

    fun withPanelSendView(panelSend: View?) = apply { panelSendView = panelSend }

    fun withSendButton(btnSend: View?) = apply { sendButton = btnSend }

    fun withSetModeVoiceView(btnSetModeVoice: View?) = apply { setModeVoiceView = btnSetModeVoice }

    fun withCancelScheduleView(btnCancelSchedule: View?) = apply { cancelScheduleView = btnCancelSchedule }

    fun withEmojiButton(btnEmoji: ImageButton?) = apply { emojiButton = btnEmoji }
}
