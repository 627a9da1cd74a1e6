/*
 * Lets the list differ match channels by getChannelKey, and rebind a matched channel only when the
 * old and new objects are not equal.
 */
package us.zoom.zphone.zpbx.ui.p2t

import androidx.recyclerview.widget.DiffUtil
import us.zoom.zphone.zpbx.ptt.PttChannel

class PttChannelDiffCallback : DiffUtil.ItemCallback<PttChannel>() {
    override fun areItemsTheSame(oldItem: PttChannel, newItem: PttChannel): Boolean =
        oldItem.getChannelKey() == newItem.getChannelKey()

    override fun areContentsTheSame(oldItem: PttChannel, newItem: PttChannel): Boolean =
        oldItem == newItem
}
