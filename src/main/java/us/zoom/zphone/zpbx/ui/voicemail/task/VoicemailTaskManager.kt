/*
 * Sends voicemail task save requests and drives a bounded retry loop that re-requests a
 * voicemail's transcript, tracking in-flight ids in a shared pending set. saveTask and
 * scheduleRetry add ids to the set, and removePending and clearAll take them out. The main-looper
 * retryHandler continues a chain only while its id is still pending. retryDelayMillis starts at 7
 * seconds until refreshRetryDelay replaces it with the interval from CmmSipApi. showReminderDialog
 * separately shows a reminder that a stored preference can suppress, whose confirm button stores
 * that choice and runs the caller's action.
 */
package us.zoom.zphone.zpbx.ui.voicemail.task

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.view.isVisible

import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallTranscriptTaskProto

import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.TextUtil
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.CallHistoryManager

object VoicemailTaskManager {

    /**
     * Holds ids with a save or transcript refresh outstanding. isPending exposes it, and the retry
     * handler checks it before each further attempt.
     */
    private val pendingVoicemailIds = mutableSetOf<String>()

    private var retryDelayMillis = 7000L

    fun refreshRetryDelay() {
        // The CmmSipApi interval is treated as seconds, so a value of 5 becomes 5000 ms. The
        // multiplication is done in Int before widening to Long.
        retryDelayMillis =
            (1000 * CmmSipApi.getVoicemailRetryInterval()).toLong()
    }

    /**
     * Bound to the main looper, with arg1 carrying the attempt number and obj the voicemail id.
     */
    private val retryHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_RETRY) {
                val id = msg.obj as String
                val currentRetry = msg.arg1
                // A removed id ends the chain here: the queued message still arrives but schedules
                // nothing further.
                if (pendingVoicemailIds.contains(id)) {
                    scheduleRetry(id, currentRetry + 1)
                }
            }
        }
    }

    /**
     * Starts a chain at attempt 1. Calling it again while a chain runs starts a second chain for
     * the same id.
     */
    fun retry(voicemailId: String?) {
        scheduleRetry(voicemailId)
    }

    fun removePending(voicemailId: String?) {
        pendingVoicemailIds.remove(voicemailId)
    }

    fun clearAll() {
        pendingVoicemailIds.clear()
        // The null token removes every queued retry message, so all chains stop at once instead of
        // at their next check.
        retryHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Schedule a retry to refresh transcription data
     */
    fun scheduleRetry(voicemailId: String?, retryCount: Int = 1) {
        // Each call requests the transcript once and queues the next attempt only while retryCount
        // is at most 3. Starting from 1, the calls run as attempts 1, 2, 3 and 4, and the fourth
        // queues nothing more. That makes four requests spaced by retryDelayMillis.
        if (voicemailId == null) return
        // Refresh transcription data
        CallHistoryManager.getInstance()
            .getVoicemailTranscript(voicemailId, false, 0,false)
        // The id is added before the message is queued so that the handler's pending check passes
        // for this chain.
        pendingVoicemailIds.add(voicemailId)
        if (retryCount <= 3) {
            retryHandler.sendMessageDelayed(
                retryHandler.obtainMessage(MSG_RETRY, voicemailId).apply {
                    arg1 = retryCount
                },
                retryDelayMillis
            )
        }
    }

    fun saveTask(voicemailId: String?, task: CmmSIPCallTranscriptTaskProto?) {
        // The call is ignored unless both arguments are non-null. The id is marked pending, but no
        // retry is scheduled here.
        if (voicemailId != null && task != null) {
            CallHistoryManager.getInstance().requestTranscriptTask(voicemailId, task, 0,false)
            pendingVoicemailIds.add(voicemailId)
        }

    }

    fun isPending(voicemailId: String?): Boolean {
        return pendingVoicemailIds.contains(voicemailId)
    }

    fun showReminderDialog(activity: ZMActivity, action: Runnable?): Boolean {
        // Returns false without a dialog when the stored don't-show-again flag is set, and also
        // when showing fails with BadTokenException. It returns true only once the dialog is
        // shown.
        if (PreferenceUtil.readBooleanValue("pbx_voicemail_task_reminder_no_more_show", false)) return false

        val view =
            View.inflate(activity, R.layout.zm_pbx_ai_companion_dialog_view, null)
        val textView = view.findViewById<TextView>(R.id.tvContent)
        val subContentView = view.findViewById<TextView>(R.id.tvSubContent)
        val noMoreShowCheck = view.findViewById<CheckBox>(R.id.chkNoMoreShow)
        val url = CmmSipApi.getVoicemailTaskSupportPageLink()
        // Without a support link, the reminder is rendered as link-styled text whose click does
        // nothing. With a link, IMainService wires the text to the URL, and the text is left unset
        // if that service is unavailable.
        if (url.isNullOrEmpty()) {
            textView?.text = TextUtil.buildLinkText(activity,activity.getString(R.string.zm_pbx_voicemail_task_dialog_reminder_content_548782),
                { _, _, _ -> }, R.color.zm_v2_txt_secondary)
        }else{
            val mainService =
                ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.configUrl(
                activity, textView,
                R.string.zm_pbx_voicemail_task_dialog_reminder_content_548782,
                "", url,
                R.color.zm_v2_txt_link
            )
        }

        subContentView?.isVisible = true
        noMoreShowCheck?.isVisible = true
        val builder = ZmDialog.ZmAlertDialogBuilder(activity)
        builder.setView(view)
        builder.setPositiveButton(
            R.string.zm_btn_confirm_19898,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                onReminderConfirmed(
                    noMoreShowCheck, action, dialog, which
                )
            })
        builder.setButton(R.string.zm_btn_cancel_160917, null)
        // The dialog is not cancelable, so the user must choose a button. Cancel has no listener,
        // so it neither stores the preference nor runs the action.
        builder.setCancelable(false)
        val dialog = builder.build()
        try {
            dialog.show()
            return true
        }catch (e: WindowManager.BadTokenException){
            // Do nothing
        }
        return false
    }

    private fun onReminderConfirmed(
        noMoreShowCheck: CheckBox?, action: Runnable?,
        dialog: DialogInterface, which: Int
    ) {
        // The checkbox state is stored on every confirm, so an unchecked box also clears a
        // previously stored flag. A missing checkbox counts as unchecked.
        PreferenceUtil.saveBooleanValue(
            "pbx_voicemail_task_reminder_no_more_show",
            noMoreShowCheck?.isChecked ?: false
        )
        if (action != null) {
            action.run()
        }
    }


}
