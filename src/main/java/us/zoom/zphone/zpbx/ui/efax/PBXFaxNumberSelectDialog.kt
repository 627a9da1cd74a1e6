/*
 * Shows the given sender numbers in a bottom sheet, each row with a label, a subtitle and a check
 * mark on the selected entry. The inner adapter reads the caller's list directly. A tap goes
 * through selectAt, which rewrites the selected flag on every item of that same list and then
 * passes the position to the callback. selectAt does not dismiss the sheet; only the close button
 * dismisses it, and a row shows its new check mark when it is bound again.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.videomeetings.databinding.ZmPbxFaxNumberSelectBottomSheetBinding
import us.zoom.videomeetings.databinding.ZmPbxFaxNumberSelectListItemBinding
import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem

/**
 * Lists the sender numbers; a tap marks that number as the selected one and reports its position.
 */
class PBXFaxNumberSelectDialog(
    context: Context,
    private val items: List<SelectableContactItem>,
    private val onItemSelected: (Int) -> Unit
) : ZMPrismBottomSheetDialog(context) {

    init {
        val binding = ZmPbxFaxNumberSelectBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvClose.setOnClickListener { dismiss() }
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = NumberAdapter()
    }

    private fun selectAt(position: Int) {
        // A detached holder reports NO_POSITION (-1); an out-of-range position returns here,
        // before any flag changes and before the callback runs.
        if (position !in items.indices) return
        // Afterwards exactly one item is selected, and because these are the caller's objects, the
        // caller sees the change.
        items.forEachIndexed { index, item -> item.setSelected(index == position) }
        onItemSelected(position)
    }

    private inner class NumberAdapter : RecyclerView.Adapter<NumberViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder =
            NumberViewHolder(ZmPbxFaxNumberSelectListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
            val item = items[position]
            holder.binding.txtLabel.text = item.getLabel()
            holder.binding.txtSubLabel.text = item.getSubtitle()
            // INVISIBLE keeps the check mark's space, so the labels stay aligned whether or not
            // the row is selected.
            holder.binding.ivSelect.visibility = if (item.isSelected()) View.VISIBLE else View.INVISIBLE
            // The position is read when the row is clicked, not when it is bound, so it stays
            // correct if rows move after binding.
            holder.itemView.setOnClickListener { selectAt(holder.bindingAdapterPosition) }
        }
    }

    private class NumberViewHolder(val binding: ZmPbxFaxNumberSelectListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
