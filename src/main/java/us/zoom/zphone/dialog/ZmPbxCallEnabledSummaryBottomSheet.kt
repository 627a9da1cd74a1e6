/*
 * Shows a bottom sheet that lists who took part in a call that has an AI call summary, with the
 * local user first and then each peer. The sheet is opened through the static show helper with a
 * call ID, which is kept in its arguments. After the view is created, setupContent looks up the
 * summary and the call item through CmmSIPCallManager and builds MenuItem2 rows for a
 * BubbleMenuAdapter. The sheet closes itself when there is no summary or no rows to show.
 */
package us.zoom.zphone.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.uicommon.model.MenuItem2
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.ui.BubbleMenuAdapter

class ZmPbxCallEnabledSummaryBottomSheet : ZMBaseBottomSheetFragment() {

    companion object {

        private const val TAG = "ZmPbxCallEnabledSummaryBottomSheet"
        private const val EXTRA_CALL_ID = "CALL_ID"

        @JvmStatic
        @JvmName("showSheet")
        fun show(fm: FragmentManager, callId: String?) {
            // A new sheet is created only when shouldShow allows it for this tag.
            if (shouldShow(fm, TAG, null)) {
                val bundle = Bundle()
                bundle.putString(EXTRA_CALL_ID, callId)

                val chatListMenuFragment = ZmPbxCallEnabledSummaryBottomSheet()
                chatListMenuFragment.arguments = bundle
                chatListMenuFragment.isCancelable = true
                // showNow commits the fragment transaction at once instead of queueing it.
                chatListMenuFragment.showNow(fm, TAG)
            }
        }
    }


    /**
     * Looks for the first caller ID that is non-null, has a number and is flagged as default, and
     * returns its formatted display number. Returns null when the list is null or empty, or when
     * no entry matches.
     */
    private val defaultDisplayNumber: String?
        get() {
            val sipCallerIDs: List<PhoneProtos.SipCallerIDProto?>? = SipLineManager.getInstance().getCallerIds()

            if (sipCallerIDs != null && sipCallerIDs.isNotEmpty()) {
                for (sipCallerID in sipCallerIDs) {
                    if (sipCallerID != null && sipCallerID.number != null && sipCallerID.isDefaultNumber) {
                        return PbxUtils.formatPhoneNumber(sipCallerID.displayNumber)
                    }
                }
            }

            return null
        }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.zm_dialog_pbx_call_enabled_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent(view)
    }

    private fun setupContent(view: View) {
        // A missing call ID is still passed on to the summary lookup.
        val callId = arguments?.getString(EXTRA_CALL_ID)
        val beanList = arrayListOf<MenuItem2>()
        val summaryBean = CmmSIPCallManager.getInstance().getAiCallSummaryById(callId)

        // Without a summary there is nothing to list, so the sheet closes right away.
        if (summaryBean == null) {
            dismiss()
            return
        }
        setTopbar(false)

        // The local user's row is added only once the summary is ready.
        if (summaryBean.isSummaryReady) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            val userName = mainService?.myName
            // A null or blank name falls back to a plain "you" label, and otherwise the name is
            // put into the formatted string.
            val youString = if (userName.isNullOrBlank()) {
                getString(R.string.zm_pbx_call_summary_status_you_611081)
            } else {
                getString(R.string.zm_pbx_you_100064, userName)

            }
            val you = MenuItem2(youString, null)
            val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
            // The description is set only while the fragment has a context, and the "you" row is
            // still added without one.
            context?.let { context ->
                val description = if (callItem != null) {
                    // A call that uses the default caller ID shows the default number, but only if
                    // that ID is available, and otherwise it shows the caller display name.
                    if (callItem.usesDefaultCallerId() && SipLineManager.getInstance().isDefaultCallerIdAvailable()) {
                        defaultDisplayNumber
                    } else {
                        CmmSIPCallManager.getInstance().getCallerDisplayName(context, callItem)
                    }
                } else {
                    // the call item is no longer available
                    null
                }
                // A null or empty description leaves the row with its title only.
                description?.let {
                    if (it.isNotEmpty()) {
                        you.setDescription(it)
                    }
                }
            }
            beanList.add(you)
        }

        if (summaryBean.hasPeers) {
            // Each peer becomes one row, titled with its display name and described by its
            // formatted number.
            summaryBean.peers.forEach {
                val peerName = MenuItem2(it.displayName, null)
                peerName.setDescription(PbxUtils.formatPhoneNumber(it.displayNumber))
                beanList.add(peerName)
            }
        }

        // Example: a summary that is not ready and has no peers gives an empty list, and the sheet
        // closes.
        if (CollectionUtils.isEmpty(beanList)) {
            dismiss()
            return
        }

        val menuListAdapter = BubbleMenuAdapter<MenuItem2>(context, null)
        menuListAdapter.setData(beanList)
        view.findViewById<ZMRecyclerView>(R.id.menu_list).apply {
            layoutManager = LinearLayoutManager(this@ZmPbxCallEnabledSummaryBottomSheet.context)
            adapter = menuListAdapter

            val decoration = DividerItemDecoration(this@ZmPbxCallEnabledSummaryBottomSheet.context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(this@ZmPbxCallEnabledSummaryBottomSheet.resources.getDrawable(R.drawable.zm_divider_line_decoration_padding_start_12));
            addItemDecoration(decoration)
        }

        // Cancel only dismisses the sheet.
        val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
