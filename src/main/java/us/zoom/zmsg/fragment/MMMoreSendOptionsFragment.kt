/*
 * A bottom sheet that offers extra send actions for a chat composer: scheduling a message, or
 * sending it to multiple recipients. The caller passes its context through setSendInfo, and
 * onViewCreated then reads isReply and messengerInst to decide whether the send-to-multiple row
 * appears. A button click posts a ZMMoreSendEvent on the default EventBus with the stored
 * sessionId and threadId, then dismisses the sheet. The dialog's show listener opens the sheet
 * fully expanded and keeps it from being dragged.
 */
package us.zoom.zmsg.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.dialog.CancelableDialog
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.widget.view.ZMButton
import us.zoom.videomeetings.R
import us.zoom.zmsg.eventbus.ZMMoreSendEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry

class MMMoreSendOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {
    
    companion object {
        private fun setupBottomSheet(di: DialogInterface) {
            // Returns without changing anything if the dialog is not a CancelableDialog, so the
            // fallback dialogs from onCreateDialog keep their default behavior.
            val dialog = di as? CancelableDialog ?: return
            val behavior = dialog.behavior
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Setting skipCollapsed with the expanded state means the sheet never rests at a
            // partial peek height.
            behavior.setSkipCollapsed(true)
            behavior.setDraggable(false)
        }
    }

    private var layoutRoot: ConstraintLayout? = null
    private var scheduleMessageButton: ZMButton? = null
    private var closeButton: ZMButton? = null
    private var sendToMultipleButton: ZMButton? = null
    private var dividerView: View? = null

    /**
     * These four fields start as null or false and change only through setSendInfo.
     */
    private var sessionId: String? = null
    private var threadId: String? = null
    private var isReply: Boolean = false
    private var messengerInst: MessengerInstance? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.zm_fragment_more_send_options, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the base dialog when there is no activity, and to a plain alert dialog
        // when there is no context.
        val activity = activity
            ?: return super.onCreateDialog(savedInstanceState)
        val ctx = context ?: return ZmDialog.ZmAlertDialogBuilder(activity).create()
        return CancelableDialog(ctx, R.style.ZMDialog_Material_Transparent, 1).apply {
            setOnShowListener {
                setupBottomSheet(it)
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutRoot = view.findViewById(R.id.layout)
        scheduleMessageButton = view.findViewById(R.id.schedule_message_button)
        closeButton = view.findViewById(R.id.close_button)
        sendToMultipleButton = view.findViewById<ZMButton?>(R.id.send_to_multiple_button)
        dividerView = view.findViewById<View?>(R.id.divider3)
        scheduleMessageButton?.setOnClickListener(this)
        sendToMultipleButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)

        if (UiUtils.isLargeScreen(requireContext())) {
            layoutRoot?.apply {
                // The params object is assigned back to the view so the new width is applied. For
                // example, a maximum screen dimension of 2000 px gives a 1000 px wide sheet.
                layoutParams = layoutParams?.apply {
                    width = UiUtils.getMaxScreenDimension(requireContext()) / 2
                }
            }
        }
        // A null messenger makes both checks fail. The second condition is then null != true, so
        // the send-to-multiple button and its divider are hidden.
        val e2eEnabled = messengerInst?.zoomMessenger?.e2eGetMyOption() == 2
        if  (isReply || e2eEnabled || messengerInst?.zoomMessenger?.isSettingsEnabled(1) != true) {
            sendToMultipleButton?.visibility = View.GONE
            dividerView?.visibility = View.GONE
        } else {
            sendToMultipleButton?.visibility = View.VISIBLE
            dividerView?.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // A null view returns early, and ids not listed below are ignored.
        when (view?.id ?: return) {
            R.id.schedule_message_button -> {
                // The event is posted before dismiss(), so listeners get the command with the IDs
                // set by setSendInfo.
                EventBus.getDefault().post(ZMMoreSendEvent(ZMMoreSendEvent.Command.OPEN_SCHEDULER, sessionId, threadId))
                dismiss()
            }
            R.id.send_to_multiple_button -> {
                // Telemetry is sent before the event is posted, with the same isReply flag that
                // controls the button's visibility.
                ChatInteractTelemetry.sendChatInteractSrcByFlagSub29Evt160(messengerInst, isReply)
                EventBus.getDefault().post(ZMMoreSendEvent(ZMMoreSendEvent.Command.OPEN_SEND_MULTIPLE, sessionId, threadId))
                dismiss()
            }
            R.id.close_button -> {
                dismiss()
            }
        }
    }

    /**
     * Call this before the view is created. onViewCreated reads isReply and messengerInst only
     * once.
     */
    fun setSendInfo(sessionId: String?, threadId: String?, messengerInst: MessengerInstance?, isReply: Boolean) {
        this.sessionId = sessionId
        this.threadId = threadId
        this.messengerInst = messengerInst
        this.isReply = isReply
    }
}
