/*
 * Holds and fills one speed dial row. The constructor finds the views once and sends clicks on the
 * row and on the speed dial button to one listener. It reads bindingAdapterPosition at click time,
 * so the position follows rebinding. bind shows the alias above the number, or only the number
 * when the alias is blank.
 */
package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.TextView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase
import us.zoom.videomeetings.R

class SharedLineViewHolder(
    itemView: View?,
    onItemClickListener: AbstractSharedLineItem.SharedLineItemListener?,
) : RecyclerAdapterBase.BaseViewHolder(itemView) {

    private var aliasView: TextView? = null
    private var numberView: TextView? = null
    private var speedDialButton: ZMPrismButton? = null

    init {
        itemView?.let { view ->
            val clickListener = View.OnClickListener { target ->
                onItemClickListener?.onItemClick(target, bindingAdapterPosition)
            }
            // The row and the button share this listener, so the callback can tell them apart only
            // by the clicked view.
            view.setOnClickListener(clickListener)
            aliasView = view.findViewById(R.id.tvAlias)
            numberView = view.findViewById(R.id.tvNumber)
            speedDialButton = view.findViewById<ZMPrismButton>(R.id.ivSpeedDial)?.apply {
                setOnClickListener(clickListener)
            }
        }
    }

    fun bind(item: SpeedDialItem) {
        val speedDial = item.speedDialBean ?: return
        val alias = speedDial.alias
        if (alias.isNullOrBlank()) {
            aliasView?.text = speedDial.speedDialNumber
            numberView?.visibility = View.GONE
        } else {
            aliasView?.text = speedDial.alias
            numberView?.visibility = View.VISIBLE
            numberView?.text = speedDial.speedDialNumber
        }
    }
}
