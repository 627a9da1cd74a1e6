package us.zoom.captions.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.captions.data.MeetingRepository
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Asks the host to start captions (and translation) that an attendee requested. Enable approves the
 * request through the meeting's LTT manager; Decline only closes the dialog.
 */
class ZmOnRequestCaptionsDialog : ZMDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return createEmptyDialog()
        val userId = arguments?.getLong(ARG_USER_ID) ?: 0L
        val enableTranslation = arguments?.getBoolean(ARG_ENABLE_TRANSLATION) ?: false
        // The requester's name is shown while they are still in the meeting.
        val userName = ConfInstMgr.getInstance().getUserList()?.getUserById(userId)?.getScreenName()
        val message = if (userName.isNullOrEmpty()) {
            getString(R.string.zm_dialog_msg_enable_live_transcript_254512)
        } else {
            getString(R.string.zm_dialog_msg_enable_live_transcript_format_254512, userName)
        }
        val title = if (enableTranslation) R.string.zm_caption_enable_translation_title_940554 else R.string.zm_btn_request_captions_940554
        val dialog = ZmDialog.ZmAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.zm_btn_enable_254512) { _, _ ->
                MeetingRepository().getConfLttMgr()?.approveStartLTTRequest()
            }
            .setNegativeButton(R.string.zm_btn_decline) { _, _ -> }
            .setVerticalOptionStyle(true)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {
        private const val TAG = "ZmOnRequestCaptionsDialog"
        private const val ARG_USER_ID = "userId"
        private const val ARG_ENABLE_TRANSLATION = "enableTranslation"

        @JvmStatic
        fun getFragmentTag(): String = TAG

        @JvmStatic
        fun show(fragmentManager: FragmentManager, userId: Long, enableTranslation: Boolean) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                ZmOnRequestCaptionsDialog().apply {
                    arguments = Bundle().apply {
                        putLong(ARG_USER_ID, userId)
                        putBoolean(ARG_ENABLE_TRANSLATION, enableTranslation)
                    }
                }.showNow(fragmentManager, TAG)
            }
        }
    }
}
