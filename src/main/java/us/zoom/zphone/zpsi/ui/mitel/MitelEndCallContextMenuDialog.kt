/*
 * Shows a two-entry menu for a conference call and closes itself once that call stops being
 * active. newInstance stores the call ID in the arguments, fills the menu and shows the dialog.
 * Taps go to onMenuItemClick, which reads that same call ID back. While the view exists,
 * call-service and merge listeners are registered. Their callbacks either dismiss the dialog at
 * once or go through onCallStateChanged, which checks whether the call is still active.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.IMergeCallControllerListenerUI

class MitelEndCallContextMenuDialog : BaseContextMenuDialog() {

    companion object {
        const val ARG_CALL_ID = "callID"

        fun newInstance(
            context: Context?,
            fm: FragmentManager?,
            callID: String?
        ): MitelEndCallContextMenuDialog? {
            // Nothing is created or shown when the context or manager is null or callID is null or
            // empty; the caller gets null.
            return if (context != null && fm != null && !callID.isNullOrEmpty()) {
                MitelEndCallContextMenuDialog().apply {
                    // Arguments are set before the menu is built and shown, so every handler can
                    // already read the call ID.
                    arguments = bundleOf(ARG_CALL_ID to callID)
                    showMenu(context)
                    showDialog(fm)
                }
            } else null
        }
    }

    private val callServiceListener = object : ICallServiceListenerUI.EmptyCallServiceListener() {
        override fun OnCallTerminate(callId: String, reason: Int) {
            // A termination of this dialog's own call closes it at once. Another call ending may
            // still affect the tracked call, so that call is rechecked instead.
            val argCallId = arguments?.getString(ARG_CALL_ID)
            if (argCallId != null && argCallId == callId) {
                dismiss()
            } else {
                onCallStateChanged()
            }
        }

        // Any newly generated call closes the menu, whatever its ID or type.
        override fun OnNewCallGenerated(callId: String, callType: Int) {
            dismiss()
        }
    }

    private val mergeCallListener =
        object : IMergeCallControllerListenerUI.IMergeCallControllerListenerAdapter() {
            override fun onCallRemoteMergerEvent(
                callId: String?,
                event: Int,
                member: PhoneProtos.CmmSIPCallRemoteMemberProto?,
                eventFlag: Int
            ) {
                onCallStateChanged()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Listeners are added here and removed in onDestroyView, so call events reach this dialog
        // only while its view exists.
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        IMergeCallControllerListenerUI.instance.addListener(mergeCallListener)
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        IMergeCallControllerListenerUI.instance.removeListener(mergeCallListener)
    }

    private fun showMenu(context: Context) {
        super.setContext(context)

        val adapter = object : ContextMenuAdapter<ContextMenuItem>(context) {
            override fun getItemKey(item: Any?): String? {
                return null
            }
        }

        // List order fixes the positions, with end-for-all at 0 and host-leave at 1. Clicks
        // resolve the item by position but branch on its action code.
        adapter.data = listOf<ContextMenuItem>(
            ContextMenuItem(
                ContextMenuItem.ACTION_END_FOR_ALL,
                context.getString(R.string.zm_psi_mitel_conference_end_for_all_857618),
                context.resources.getColor(R.color.zm_v1_red_A120)
            ),
            ContextMenuItem(
                ContextMenuItem.ACTION_HOST_LEAVE,
                context.getString(R.string.zm_psi_mitel_conference_host_leave_857618)
            )
        )

        super.setAdapter(adapter)
        super.setItemClickListener { view, position -> onMenuItemClick(view, position) }
    }

    private fun onMenuItemClick(view: View, position: Int) {
        // A null adapter or item yields a null action, which matches neither branch, so the tap
        // does nothing.
        when (adapter?.getItem(position)?.action) {
            ContextMenuItem.ACTION_END_FOR_ALL -> {
                val ipbxMgr = CmmSIPCallManager.getInstance()
                val callID = arguments?.getString(ARG_CALL_ID)
                // Hang up every child call of the conference, then the conference call itself
                callID?.let { ipbxMgr.getCallItemById(callID)?.let { callItem ->
                    for (i in 0 until callItem.getConferenceParticipantCount()) {
                        ipbxMgr.hangupCall(callItem.getConferenceParticipantCallId(i), 42)
                    }
                    ipbxMgr.hangupCall(callID, 42)
                }}
            }
            ContextMenuItem.ACTION_HOST_LEAVE -> {
                val ipbxMgr = CmmSIPCallManager.getInstance()
                val callID = arguments?.getString(ARG_CALL_ID)
                ipbxMgr.isCallAllowed(callID, 18)
            }
        }
    }

    /**
     * The menu stays open only while the call ID still resolves to a call item that reports being
     * in a call.
     */
    private fun onCallStateChanged() {
        val ipbxMgr = CmmSIPCallManager.getInstance()
        val callItem =
            ipbxMgr.getCallItemById(arguments?.getString(ARG_CALL_ID))
        if (callItem == null || !callItem.isInCall()) {
            dismiss()
        }
    }
}
