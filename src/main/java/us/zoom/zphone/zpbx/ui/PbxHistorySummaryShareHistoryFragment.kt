/*
 * Shows the recipients a call summary has already been shared with, as a list loaded once when the
 * view is created. It opens as its own screen on phones or inside a container dialog on tablets.
 * The Done button closes it in the way that matches how it was opened.
 */
package us.zoom.zphone.zpbx.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.databinding.ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager

class PbxHistorySummaryShareHistoryFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "PbxHistorySummaryShareHistoryFragment"

        @JvmStatic
        fun showInActivity(fragment: Fragment, callSummaryId: String?) {
            val args = Bundle()
            args.putString("CALL_SUMMARY_ID", callSummaryId)
            SimpleActivity.show(
                fragment,
                PbxHistorySummaryShareHistoryFragment::class.java.name,
                args,
                0
            )
        }

        @JvmStatic
        fun showInDialog(fragment: Fragment, callSummaryId: String?) {
            // A fragment that is already a container gets this page pushed onto it. Any other
            // ZMDialogFragment opens a new container dialog through its type 2 fragment manager.
            // For any other fragment, nothing is shown.
            if (fragment is ZmContainerDialogFragment) {
                val childFragment = PbxHistorySummaryShareHistoryFragment()
                childFragment.arguments = Bundle().apply {
                    putString("CALL_SUMMARY_ID", callSummaryId)
                }
                fragment.pushFragment(childFragment)
            } else if (fragment is ZMDialogFragment) {
                val wrapperArgs = Bundle()
                wrapperArgs.putString("CALL_SUMMARY_ID", callSummaryId)
                ZmContainerDialogFragment.showDialog(
                    fragment.getFragmentManagerByType(2),
                    PbxHistorySummaryShareHistoryFragment::class.java.name,
                    wrapperArgs
                )
            }
        }
    }

    private var binding: ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding? = null

    // region fragment dismiss

    private fun dismissFragment() {
        // This mirrors the share screen's close logic: pop the container's back stack if it has
        // entries, otherwise dismiss the container, and on phones finish the screen.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    // endregion

    private fun getBinding(): ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding {
        // The binding is only valid between onCreateView and onDestroyView; a call outside that
        // window throws.
        return binding!!
    }

    // region Lifecycle Method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding.inflate(
            inflater,
            container,
            false
        )
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        val callSummaryId = args.getString("CALL_SUMMARY_ID") ?: return
        // A missing id, summary or recipient list returns early. The list stays empty and Done
        // gets no click listener.
        val callSummary = CmmSIPAICompanionManager.instance.getCallSummaryDetail(
            callSummaryId
        ) ?: return
        val recipients = callSummary.recipients ?: return
        // The list is reversed in place, so the recipient that was last in the stored order shows
        // first.
        recipients.reverse()
        getBinding().apply {
            btnDone.setOnClickListener { dismissFragment() }
            listHistory.layoutManager = LinearLayoutManager(context)
            // RecipientAdapter is given the same reversed list, with no copy made here.
            listHistory.adapter = RecipientAdapter(recipients)
        }
    }

    // endregion
}
