/*
 * Holds nullable references to the compose bar's buttons and views so they can be passed around as
 * one object. Callers build it by chaining the with* setters, each of which stores its argument
 * and returns this same instance. They then read each reference back through its get* method. A
 * view that was never passed in stays null, and passing null clears one.
 */
package us.zoom.zmsg.fragment.composebox

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

class ComposeBoxViews {
    /**
     * The fields are internal, so code in the same module can also assign them directly without
     * the with* setters. The getters return whatever was stored last.
     */
    internal var emojiButton: ImageButton? = null
    internal var sendButton: View? = null
    internal var editMsgCancelView: View? = null
    internal var editMsgDoneView: View? = null
    internal var moreOptsView: ImageView? = null
    internal var cancelScheduleView: View? = null
    internal var setModeVoiceView: View? = null
    internal var scheduleView: View? = null
    internal var panelSendView: View? = null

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
