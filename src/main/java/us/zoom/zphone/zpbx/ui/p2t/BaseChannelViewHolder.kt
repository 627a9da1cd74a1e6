package us.zoom.zphone.zpbx.ui.p2t

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zphone.zpbx.ptt.PttChannel

/**
 * Base ViewHolder for the PTT channel adapters.
 *
 * @param itemView Item View
 */
abstract class BaseChannelViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called on every rebind of a recycled holder, so an implementation has to reset every view it
     * changes.
     */
    abstract fun bind(bean: PttChannel, position: Int, onClick: (PttChannel) -> Unit)
}
