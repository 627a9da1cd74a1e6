/*
 * Holds one merge candidate, a line call id plus the title, subtitle and participant count shown
 * for it, and binds it into a list row. Equality and the hash use lineCallId and the three display
 * fields, so two items with the same id but different text or count are not equal. The view holder
 * reads the adapter it was created with for selectedPosition and the list size, and a tap on a row
 * moves the selection and redraws both the old and new rows so their select icons swap.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.R

data class PbxMergeSelectItem(val lineCallId: String, val type: Int) {
    var titleName: String = ""
    var subTitleName: String = ""

    /**
     * Zero or less hides the participant count and the arrow in the row.
     */
    var callersNum: Int = 0

    // The type is left out of equality on purpose.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PbxMergeSelectItem
        if (lineCallId != other.lineCallId) return false
        if (titleName != other.titleName) return false
        if (subTitleName != other.subTitleName) return false
        return callersNum == other.callersNum
    }

    /**
     * Mixes the same four fields as equals, so equal items hash alike; e.g. two items differing
     * only in type give the same hash.
     */
    override fun hashCode(): Int {
        var result = lineCallId.hashCode()
        result = 31 * result + titleName.hashCode()
        result = 31 * result + subTitleName.hashCode()
        result = 31 * result + callersNum
        return result
    }

    override fun toString(): String {
        return "PbxMergeSelectItem(lineCallId='$lineCallId', titleName='$titleName', subTitleName='$subTitleName', callersNum=$callersNum)"
    }

    class MergeSelectItemViewHolder(view: View, val adapter: MergeSelectAdapter) :
        RecyclerView.ViewHolder(view) {
        fun bind(
            item: PbxMergeSelectItem,
            position: Int,
            onClick: (PbxMergeSelectItem, Int) -> Unit,
            onItemClickCallBack: MergeSelectAdapter.OnItemClickCallback?
        ) {
            val title = itemView.findViewById<TextView>(R.id.title)
            val subTitle = itemView.findViewById<TextView>(R.id.subTitle)
            val callersDialog = itemView.findViewById<TextView>(R.id.callersDialog)
            val divider = itemView.findViewById<View>(R.id.bottom_divider)
            val selectBtn = itemView.findViewById<AppCompatImageView>(R.id.selectBtn)
            val arrow = itemView.findViewById<AppCompatImageView>(R.id.arrow)
            // position is captured at bind time; the listener is replaced on every bind, so a row
            // that moves gets its new position when rebound.
            itemView.setOnClickListener {
                val currentPos = adapter.selectedPosition
                adapter.selectedPosition = position
                // Notifying the old position clears its select icon; e.g. tapping row 2 while row
                // 0 is selected sets selectedPosition to 2 and rebinds rows 0 and 2.
                adapter.notifyItemChanged(currentPos)
                adapter.notifyItemChanged(position)
                onItemClickCallBack?.onItemClick(item, position)
            }
            title.text = item.titleName
            subTitle.text = item.subTitleName
            if (item.callersNum > 0) {
                callersDialog.visibility = View.VISIBLE
                arrow.visibility = View.VISIBLE
                // callersNum both picks the plural form and fills the format argument; with no app
                // context the text becomes null.
                val participantStr = ZmBaseApplication.getAppContext()?.resources?.getQuantityString(
                    R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903,
                    item.callersNum,
                    item.callersNum
                )
                callersDialog.text = participantStr
                callersDialog.contentDescription =
                    ZmBaseApplication.getAppContext()
                        ?.getString(R.string.zm_accessibility_button_99142, participantStr)
            } else {
                callersDialog.visibility = View.GONE
                arrow.visibility = View.GONE
            }
            // Only the last row in currentList hides its divider.
            if (position == adapter.currentList.size - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
            if (adapter.selectedPosition == position) {
                selectBtn.setImageResource(R.drawable.pbx_merge_select_icon)
            } else {
                selectBtn.setImageResource(R.drawable.pbx_merge_unselect_icon)
            }
            callersDialog.setOnClickListener {
                onClick(item, position)
            }
            // Picks the checked or unchecked string, passing title, subtitle and a one-based
            // position out of the list size, e.g. position 0 in a list of 3 becomes 1 and 3.
            if (adapter.selectedPosition == position) {
                itemView.contentDescription =
                    ZmBaseApplication.getAppContext()?.getString(
                        R.string.zm_pbx_merge_select_call_dialog_caller_list_acc_checked_745327,
                        item.titleName,
                        item.subTitleName,
                        position + 1,
                        adapter.currentList.size
                    )

            } else {
                itemView.contentDescription =
                    ZmBaseApplication.getAppContext()?.getString(
                        R.string.zm_pbx_merge_select_call_dialog_caller_list_acc_unchecked_745327,
                        item.titleName,
                        item.subTitleName,
                        position + 1,
                        adapter.currentList.size
                    )
            }
        }
    }
}
