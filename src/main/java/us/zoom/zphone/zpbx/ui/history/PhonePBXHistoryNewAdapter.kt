/*
 * Adapter for the history list that maps four item classes to their renderers and keeps selection
 * state in the view model rather than in itself. Rows sit in items as a mixed list, so lookups by
 * position or record id check the type first. onItemClicked routes a click by the clicked view and
 * by edit mode. The checkbox updates selection, and the menu button opens the item menu. Other
 * clicks either reach the listener or toggle the row's checkbox.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter
import us.zoom.videomeetings.R
import us.zoom.zphone.ZPlanPToggle
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.history.CallHistoryEntry
import us.zoom.zphone.zpbx.ui.phonetab.EmptyViewDelegate
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem
import us.zoom.zphone.zpbx.ui.phonetab.TrashPromptHeaderDelegate
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTrashPromptItem

class PhonePBXHistoryNewAdapter(
    context: Context,
    private val viewModel: PhonePBXHistoryNewViewModel
) : MultipleTypeAdapter() {

    /**
     * Listener for item clicks.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int, item: CallHistoryEntry)
    }

    private var listener: OnItemClickListener? = null

    var anchorTime: Long = CmmSipApi.getPbxLongValue()

    init {
        registerRenderer(PhoneTabTrashPromptItem::class.java, TrashPromptHeaderDelegate())
        registerRenderer(CallHistoryEntry::class.java, PhonePBXHistoryNewRenderer(context))
        registerRenderer(PhoneTabEmptyItem::class.java, EmptyViewDelegate())
        registerRenderer(LoadMoreItem::class.java, LoadMoreItemBinder())
    }

    fun isItemSelected(id: String?): Boolean = viewModel.isSelected(id)

    val isPBXEnabled: Boolean
        get() = PbxUtils.isPbxEnabled()

    val isWebRecordingEnabled: Boolean
        get() = ZPlanPToggle.hasSipVM()

    /** Access the view model. */
    fun getViewModel(): PhonePBXHistoryNewViewModel = viewModel

    fun isInEditMode(): Boolean = viewModel.isSelectMode

    /** Get the CallHistoryEntry at the given adapter position, or null if not a call log item. */
    fun getCallLogItem(position: Int): CallHistoryEntry? {
        return items[position] as? CallHistoryEntry
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun onItemClicked(view: View, item: CallHistoryEntry) {
        // Position comes from the entry's place in items, not from a view holder.
        val position = items.indexOf(item)

        when (view.id) {
            R.id.checkSelectItem -> {
                (view as? CompoundButton)?.let {
                    // Selection is stored by record id, not by position.
                    viewModel.selectId(item.getRecordId(), it.isChecked)
                }
                return
            }

            R.id.showDialog -> {
                viewModel.showItemMenu(position, item, null)
                return
            }
        }

        val itemClick: () -> Unit = {
            listener?.onItemClick(view, position, item)
        }

        if (isInEditMode()) {
            // In edit mode a row tap is forwarded to its checkbox. performClick toggles it and
            // runs the checkbox's own click listener, and rows without a checkbox fall back to the
            // listener.
            val checkSelectItem = view.findViewById<CompoundButton>(R.id.checkSelectItem)
            if (checkSelectItem != null) {
                checkSelectItem.performClick()
            } else {
                itemClick()
            }
        } else {
            // Outside edit mode the listener only fires for items that are selectable (not being deleted).
            if (item.isSelectable()) {
                itemClick()
            }
        }
    }

    /**
     * Returns the adapter position of the item matching [recordId], or -1 if not found.
     */
    fun findPositionById(recordId: String): Int {
        // Linear scan returning the first entry with that id.
        for (i in items.indices) {
            val item = items[i]
            if (item is CallHistoryEntry && item.getRecordId() == recordId) {
                return i
            }
        }
        return -1
    }
}
