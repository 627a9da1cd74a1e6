/*
 * Shows a list of action items in a bottom sheet, one row per item. Each row gets its label, an
 * arrow or a selected mark, and a spoken description that includes its place in the list. Tapping
 * a row runs the item's own action with the sheet, then closes the sheet.
 */
package us.zoom.zmsg.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAbsActionItemBinding
import us.zoom.zmsg.model.ActionItem

/**
 * The list is fixed when the adapter is built, and its size is the "of N" count in every row's
 * spoken description.
 */
class ActionItemAdapter(private val dataList: List<ActionItem>, val bottomSheet: ZMPrismBottomSheetDialogFragment) :
    RecyclerView.Adapter<ActionItemAdapter.ActionItemViewHolder>() {

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ActionItemViewHolder, position: Int) {
        val actionItem = dataList[position]
        holder.bind(actionItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionItemViewHolder {
        val binding =
            ZmAbsActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ActionItemViewHolder(binding)
    }

    inner class ActionItemViewHolder(private val binding: ZmAbsActionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The position is the adapter position passed to onBindViewHolder. Navigation items and
         * plain items take separate branches because they show different marks and speak
         * differently.
         */
        fun bind(actionItem: ActionItem, position: Int) {
            binding.tvItem.text = actionItem.text
            binding.ivNextArrow.visibility =
                if (actionItem.isNavigationItem()) View.VISIBLE else View.GONE

            // Items with sub-items are announced as a button, show the arrow, and hide the
            // selected mark. Position is read 1-based, so index 0 of 3 is "1 of 3".
            if (actionItem.isNavigationItem()) {
                binding.ivSelectedLanguage.visibility = View.GONE

                // The label is first wrapped in the button string, and the result goes into the
                // unselected-item string. So a navigation item is never announced as selected,
                // whatever its isSelected value.
                binding.tvItem.contentDescription = bottomSheet.getString(
                    R.string.zm_accessibility_multi_share_unselected_item_705928,
                    bottomSheet.getString(
                        R.string.zm_accessibility_button_99142,
                        actionItem.text
                    ),
                    position + 1,
                    dataList.size
                )
            } else {
                // A recycled row may still carry the mark from an earlier item, so visibility is
                // set in both cases.
                binding.ivSelectedLanguage.visibility = if (!actionItem.isSelected) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (actionItem.isSelected) {
                    binding.tvItem.contentDescription = bottomSheet.getString(
                        R.string.zm_accessibility_multi_share_selected_item_705928,
                        actionItem.text,
                        position + 1,
                        dataList.size
                    )
                } else {
                    binding.tvItem.contentDescription = bottomSheet.getString(
                        R.string.zm_accessibility_multi_share_unselected_item_705928,
                        actionItem.text,
                        position + 1,
                        dataList.size
                    )
                }
            }
            // The item's action runs first, while the sheet is still showing, and the sheet is
            // dismissed after it returns.
            binding.rootView.setOnClickListener {
                actionItem.onItemClick(bottomSheet)
                bottomSheet.dismiss()
            }
        }
    }
}
