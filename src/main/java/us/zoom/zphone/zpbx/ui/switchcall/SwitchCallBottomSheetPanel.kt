/*
 * Shows the switchable calls in an expanded bottom sheet with a count in the title and a close
 * text. Callers must set the id list and the permission listener before the view is created,
 * because onViewCreated builds the adapter from them once. Later lists go through
 * refreshSwitchCallList, and switchCall forwards a deferred switch to the adapter.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxSwitchCallBottomSheetDialogBinding

class SwitchCallBottomSheetPanel : ZMPrismBottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var listView: ListView

    private lateinit var titleText: TextView

    private lateinit var closeText: TextView

    private var adapter: SwitchCallAdapter? = null

    /**
     * Read only when the adapter is built, so a change after onViewCreated does not reach it.
     */
    var permissionsSwitchCallListener: SwitchCallPermissionListener? = null

    private var switchLineCallIdList: List<String?>? = null

    /**
     * Only stores the list; the rows change only after refreshSwitchCallList.
     */
    fun setSwitchLineCallIdList(switchLineCallIdList2: List<String>?) {
        this.switchLineCallIdList = switchLineCallIdList2
    }

    fun refreshSwitchCallList() {
        val view = view
        // Does nothing until the view exists and is visible, which also keeps the lateinit
        // listView from being read too early. The title count is refreshed with the rows.
        if (view != null && view.visibility == View.VISIBLE) {
            val switchLineCallIdList = switchLineCallIdList
            if (switchLineCallIdList != null) {
                titleText.text =
                    context?.getString(R.string.zm_multi_switch_calls_247529, switchLineCallIdList.size)
                // The adapter is read from the list view, so nothing refreshes when onViewCreated
                // set none.
                val adapter = listView.adapter
                if (adapter is SwitchCallAdapter) {
                    adapter.switchLineCallIdList = switchLineCallIdList
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == closeText) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container; the lateinit fields
        // are assigned here, before onViewCreated reads them.
        val binding = ZmPbxSwitchCallBottomSheetDialogBinding.inflate(layoutInflater)

        titleText = binding.tvTitle

        listView = binding.listView

        closeText = binding.tvClose

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops any loading icons still running when the sheet closes.
        adapter?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleText.text =
            context?.getString(R.string.zm_multi_switch_calls_247529, switchLineCallIdList?.size)

        val context = context
        val switchLineCallIdList = switchLineCallIdList
        // With no context or no id list, no adapter is set and the field stays null, so switchCall
        // and the dismiss cleanup then do nothing.
        listView.adapter = if (null != context && null != switchLineCallIdList) {
            SwitchCallAdapter(context, switchLineCallIdList, permissionsSwitchCallListener).also { adapter = it }
        } else {
            null
        }

        dialog?.setDragHandleVisibility(View.INVISIBLE)
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        closeText.setOnClickListener(this)
    }

    fun switchCall() {
        adapter?.doSwitchCall()
    }
}
