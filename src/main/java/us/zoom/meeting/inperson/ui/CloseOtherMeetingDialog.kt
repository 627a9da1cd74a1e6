/*
 * Shows a cancelable alert about another meeting that blocks this one. The positive button calls
 * closeOtherMeeting on the manager's implementation. The negative button and cancelling the dialog
 * both call leaveMeetingCausedByOtherMeeting. The companion show() creates the fragment with an
 * empty argument bundle and displays it; if no context is available when the dialog is built, an
 * empty dialog is returned instead of the alert.
 */
package us.zoom.meeting.inperson.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class CloseOtherMeetingDialog : ZMDialogFragment() {

    companion object {

        fun show(fragmentMgr: FragmentManager) {
            val args = Bundle()
            val dialog = CloseOtherMeetingDialog()
            dialog.setArguments(args)
            // The class name serves as the fragment tag, so every instance shown this way shares
            // one tag.
            dialog.show(fragmentMgr, CloseOtherMeetingDialog::class.java.getName())
        }
    }

    init {
        // Being cancelable lets a back press or outside tap reach onCancel, which leaves the
        // meeting just as the cancel button does.
        setCancelable(true);
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        ZmPersonalMeetingMgr.getImpl()?.leaveMeetingCausedByOtherMeeting()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The context is null when the fragment is not attached, so the alert cannot be built
        // then.
        val context: Context? = context;
        if (context != null) {
            val builder = ZmDialog.ZmAlertDialogBuilder(context)
                .setTitle(R.string.zm_alert_meeting_alert)
                .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
                .setPositiveButton(R.string.zm_btn_end_other_meeting, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        ZmPersonalMeetingMgr.getImpl()?.closeOtherMeeting()
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        ZmPersonalMeetingMgr.getImpl()?.leaveMeetingCausedByOtherMeeting()
                    }
                })
            return builder.create();
        }
        // This fallback keeps the method non-null, but it offers neither the close nor the leave
        // action.
        return createEmptyDialog()
    }
}
