/*
 * Shows a bottom sheet with a title, a list of filter options and a close control, and reports the
 * user's choice through one FilterListener. The caller fills the list with setAdapter, sets the
 * title and registers a listener. Picking a row or tapping close notifies the listener and then
 * dismisses the sheet, while a cancel only notifies. With no listener set, events are dropped and
 * the sheet still closes.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.uicommon.interfaces.LabeledItem
import us.zoom.videomeetings.databinding.ZmPbxFaxFilterBottomSheetDialogBinding
import us.zoom.zphone.ui.ZMListAdapter

class FaxFilterBottomSheetDialog(context: Context) : ZMPrismBottomSheetDialog(context) {
    private lateinit var listView: ListView
    private lateinit var titleView: TextView
    private lateinit var closeView: TextView
    private var listener: FilterListener? = null

    /**
     * Runs once at construction, so the views and click handlers exist before any setter is
     * called. setAdapter and setTitleText depend on the lateinit views assigned here.
     */
    init {
        val binding = ZmPbxFaxFilterBottomSheetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listView = binding.listView.apply {
            onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, j ->
                onItemClick(adapterView, view, i, j)
            }
        }
        titleView = binding.tvTitle
        closeView = binding.tvClose.apply {
            setOnClickListener(::onCloseClick)
        }
        setOnCancelListener(::onCancelDialog)
        setPeekHeightPending(true)
        setDragHandleEnabled(false)
    }

    /**
     * The listener gets the raw list position before the sheet closes. The caller must map that
     * position back to its own adapter data.
     */
    private fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, j: Long) {
        listener?.onItemSelected(i)
        dismiss()
    }

    fun getListAdapter(): ListAdapter = listView.adapter

    private fun onCloseClick(view: View) {
        listener?.onClose()
        dismiss()
    }

    /**
     * No dismiss here, since a cancelled dialog is already closing.
     */
    private fun onCancelDialog(di: DialogInterface) {
        listener?.onCancel()
    }

    fun setAdapter(adapter: ZMListAdapter<out LabeledItem>) {
        listView.adapter = adapter
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setListener(callback: FilterListener) {
        listener = callback
    }

    interface FilterListener {
        fun onItemSelected(position: Int)
        fun onClose()
        fun onCancel()
    }

    /**
     * Has no-op bodies, so subclasses override only the callbacks they need.
     */
    open class EmptyFilterListener : FilterListener {
        override fun onItemSelected(position: Int) {
        }

        override fun onClose() {
        }

        override fun onCancel() {
        }
    }
}
