/*
 * Channel adapter for a dropdown list where every channel gets the same single-row layout showing
 * only its display name. Tapping a row passes that channel to the click callback given to the
 * constructor.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ptt.PttChannel

class DropdownAdapter(
    onClick: (PttChannel) -> Unit
) : BaseChannelAdapter(onClick) {

    companion object {
        const val TAG = "PttDropdownListAdapter"
    }

    /**
     * viewType is ignored here, so the base adapter's per-channel view types make no visual
     * difference in this list.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder =
         DropdownViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zm_ptt_channel_detail_drop_list_item, parent, false))

    class DropdownViewHolder(itemView: View) :
        BaseChannelViewHolder(itemView) {

        override fun bind(bean: PttChannel, position: Int, onClick: (PttChannel) -> Unit) {
            itemView.setOnClickListener {
                onClick(bean)
            }

            val channelName = itemView.findViewById<View>(R.id.channelName) as TextView?
            val count = itemView.findViewById<View>(R.id.count) as TextView?
            channelName?.text = bean.getDisplayName()
        }
    }
}
