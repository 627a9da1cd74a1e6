/*
 * Tells the list differ that two merge rows are the same row when their lineCallId matches, and
 * unchanged only when they are equal.
 */
package us.zoom.zphone.zpbx.ui.merge

import androidx.recyclerview.widget.DiffUtil

class MergeSelectDiffCallback : DiffUtil.ItemCallback<PbxMergeSelectItem>() {
    override fun areItemsTheSame(oldItem: PbxMergeSelectItem, newItem: PbxMergeSelectItem): Boolean =
        oldItem.lineCallId == newItem.lineCallId

    override fun areContentsTheSame(oldItem: PbxMergeSelectItem, newItem: PbxMergeSelectItem): Boolean =
        oldItem == newItem
}
