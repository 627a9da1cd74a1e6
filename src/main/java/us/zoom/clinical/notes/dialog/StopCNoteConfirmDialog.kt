/*
 * Shows a non-cancelable confirmation dialog that asks whether to stop clinical notes while they
 * are running. The stop button leaves every hybrid business session through the main service and
 * then notifies an optional listener. The continue button only notifies that listener.
 */
package us.zoom.clinical.notes.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.module.api.IMainService
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.DialogClickListener
import us.zoom.videomeetings.R

class StopCNoteConfirmDialog: ZMDialogFragment() {

    companion object {
        private const val TAG = "StopCNoteConfirmDialog"
    }

    /**
     * Optional callback invoked after each button's own handling. When it is null, a click only
     * does the built-in work.
     */
    private var onButtonClickListener: DialogClickListener? = null

    /**
     * Set at construction so the fragment cannot be dismissed by back press or an outside touch.
     * The builder below also makes the dialog itself non-cancelable.
     */
    init {
        this.setCancelable(false)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireActivity()
        var dialog: Dialog? = null

        Logger2.info(TAG, "onCreateDialog")

        dialog = ZmDialog.ZmAlertDialogBuilder(context)
            .setWindowStyle(true)
            .setCancelable(false)
            .setTitle(R.string.zm_clinical_notes_running_dialog_title_771655)
            .setMessage(R.string.zm_clinical_notes_running_dialog_message_771655)
            .setPositiveButton(R.string.zm_clinical_notes_running_dialog_stop_771655) { dialog, which ->
                Logger2.info(TAG, "onClickPositiveButton")
                // The service is looked up at click time. If the bridge returns null, the leave
                // step is skipped, but the listener is still told about the positive click.
                val mainService = ServiceBridge.getInstance().getService<IMainService>(IMainService::class.java)
                mainService?.leaveSessionsOfAllHybridBusinesses()
                this@StopCNoteConfirmDialog.onButtonClickListener?.onPositiveClick()
            }
            .setNegativeButton(R.string.zm_clinical_notes_running_dialog_continue_771655) { dialog, which ->
                Logger2.info(TAG, "onClickNegativeButton")
                // Continuing does nothing here beyond informing the listener.
                this@StopCNoteConfirmDialog.onButtonClickListener?.onNegativeClick()
            }
            .create()


        return dialog
    }
}
