/*
 * Bottom sheet listing who is on the call behind a merge unit. The init block turns the bean into
 * a local call id and a single-call flag; onCreate inflates the layout, wires the close button and
 * calls loadCallers, which builds rows from that call id for a single call or from participants
 * otherwise.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.content.Context
import android.os.Bundle
import android.view.View
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.videomeetings.databinding.ZmPbxMergeSelectCallersBottomSheetDialogBinding
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.ui.CallerIdItem
import us.zoom.zphone.zpbx.conference.MergeCallUnitBean

class MergeSelectCallersDialog(
    private val mContext: Context,
    private val mergedBean: MergeCallUnitBean?
) : ZMPrismBottomSheetDialog(mContext), View.OnClickListener {

    private lateinit var binding: ZmPbxMergeSelectCallersBottomSheetDialogBinding
    private lateinit var adapter: CallerListAdapter
    /**
     * Read only in loadCallers, so it must be set before the dialog is created; null or empty
     * leaves a multi-party list empty.
     */
    var participants: List<PhoneProtos.ConferenceParticipantProto>? = null

    private var isSingleCall = true
    private var callId: String? = null

    init {
        // A type of 0 means the bean already holds the call id.
        if (mergedBean != null && mergedBean.type == 0) {
            callId = mergedBean.id
            isSingleCall = true
        } else {
            // Any other bean, null included, is treated as a line call id; a missing line item
            // leaves callId null.
            callId = SipLineManager.getInstance().getLineCallItem(mergedBean?.id)?.relatedLocalCallId
            isSingleCall = SipLineManager.getInstance().isSingleCall(mergedBean?.id)
        }
    }

    private fun loadCallers() {
        adapter = CallerListAdapter()
        if (isSingleCall) {
            adapter.items = CallerIdItem.buildCallerIdsByNumber(mContext, callId)
        } else if (!participants.isNullOrEmpty()) {
            val items = CallerIdItem.buildParticipantItems(mContext, participants)
            adapter.items = items
        }
        binding.callList.adapter = adapter
    }

    override fun onClick(v: View?) {
        if (v == binding.closeBtn) {
            dismiss()
        }
    }

    companion object {
        const val TAG = "PbxMergeSelectCallersDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ZmPbxMergeSelectCallersBottomSheetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeBtn.setOnClickListener(this)

        // Runs after binding is set, since loadCallers attaches its adapter to binding.callList.
        loadCallers()
    }
}
