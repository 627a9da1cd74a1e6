/*
 * Drives the merge-candidate list: rows live in BaseRecyclerAdapter's list, built with
 * MergeSelectDiffCallback, and each is bound by PbxMergeSelectItem's view holder, which receives
 * this adapter so it can read and move selectedPosition. Tapping a row reports through
 * itemClickCallback; tapping its participant count calls onClickCallerList.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R

class MergeSelectAdapter (
    private val onClickCallerList: (PbxMergeSelectItem, Int) -> Unit
) :
    BaseRecyclerAdapter<PbxMergeSelectItem, PbxMergeSelectItem.MergeSelectItemViewHolder>(
        MergeSelectDiffCallback()
    ) {

    interface OnItemClickCallback {
        fun onItemClick(item: PbxMergeSelectItem, position: Int)
    }

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    var selectedPosition: Int = 0
    var itemClickCallback: OnItemClickCallback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PbxMergeSelectItem.MergeSelectItemViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.zm_pbx_merge_select_list_item_view, parent, false
        )
        return PbxMergeSelectItem.MergeSelectItemViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: PbxMergeSelectItem.MergeSelectItemViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item, position, onClickCallerList, itemClickCallback)
    }
}
