/*
 * Binds DateMarker rows: the base holder writes the marker's text into the date view, and the
 * concrete holder inflates that layout for its parent without attaching it.
 */
package us.zoom.zimmsg.teamchat.comm.mlist

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.videomeetings.databinding.LayoutItemMsgListDateMarkerBinding

abstract class DateMarkerViewHolderBase(
    protected val binding: LayoutItemMsgListDateMarkerBinding,
) : ListItemViewHolder<DateMarker>(binding.root) {
    override fun bind(item: DateMarker) {
        binding.tvDate.text = item.getDateText()
    }
}

class DateMarkerViewHolder(parent: ViewGroup) : DateMarkerViewHolderBase(
    LayoutItemMsgListDateMarkerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
)
