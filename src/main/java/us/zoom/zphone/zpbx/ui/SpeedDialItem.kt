/*
 * Wraps a desk-phone key as the speed-dial row of a shared-line list: the companion inflates the
 * speed-dial layout into a SharedLineViewHolder, and binding hands the whole item to that holder.
 */
package us.zoom.zphone.zpbx.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.server.DeskPhoneKey

class SpeedDialItem(var speedDialBean: DeskPhoneKey?) : AbstractSharedLineItem() {

    companion object {

        @JvmStatic
        fun createViewHolder(parent: ViewGroup, onItemClickListener: AbstractSharedLineItem.SharedLineItemListener?): RecyclerAdapterBase.BaseViewHolder {

            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.zm_shared_line_speed_dial_item, parent, false)
            return SharedLineViewHolder(view, onItemClickListener)
        }
    }

    override fun getViewType(): Int {
        // The ordinal of ITEM_SPEED_DIAL is the view type, so reordering SharedLineItemType
        // changes this number.
        return SharedLineItemType.ITEM_SPEED_DIAL.ordinal
    }

    override fun bindViewHolder(holder: RecyclerAdapterBase.BaseViewHolder, payloads: MutableList<Any>) {
        // A holder of any other class is left untouched.
        if(holder is SharedLineViewHolder) {
            holder.bind(this)
        }
    }

    /**
     * Speed-dial rows have no description text.
     */
    override fun getDescription(): String? {
        return null
    }

}
