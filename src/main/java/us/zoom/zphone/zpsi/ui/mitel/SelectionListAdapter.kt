/*
 * Binds selectable entries through the base context-menu binding, then gives each row a spoken
 * description of its label plus its selection state.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder
import us.zoom.videomeetings.R

class SelectionListAdapter(context: Context?) : ContextMenuAdapter<SelectableItem>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        bindItem(holder, item, position)
    }

    private fun bindItem(holder: BaseViewHolder, item: SelectableItem?, position: Int) {
        super.bind(holder, item)
        // A null item still goes through the base bind but gets no content description.
        item ?: return
        val selectStr =
            if (item.isSelected) mContext.getString(R.string.zm_accessibility_icon_item_selected_19247)
            else mContext.getString(R.string.zm_accessibility_icon_item_unselected_151495)
        holder.itemView.contentDescription = "${item.label}, $selectStr"
    }

    override fun getItemKey(item: Any?): String? {
        return null
    }
}
