/*
 * Lists caller ids in a RecyclerView, one row per item with its label above its name. A null list
 * counts as zero rows, and only the last row hides its bottom divider, e.g. with three items only
 * position 2 does.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R
import us.zoom.zphone.ui.CallerIdItem

class CallerListAdapter : RecyclerView.Adapter<CallerListAdapter.CallerViewHolder>() {
    /**
     * A plain property with no change notification, so it must be set before the adapter is
     * attached to a list, as MergeSelectCallersDialog does.
     */
    var items: List<CallerIdItem>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CallerViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.zm_pbx_select_caller_list_item_view, parent, false
        )
        return CallerViewHolder(view)
    }

    override fun onBindViewHolder(holder: CallerViewHolder, position: Int) {
        holder.bind(items?.get(position), position, this)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class CallerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            item: CallerIdItem?,
            position: Int,
            adapter: CallerListAdapter
        ) {
            // A null item returns early, leaving whatever a reused row last showed.
            if (item == null) {
                return
            }

            val label = itemView.findViewById<TextView>(R.id.txtLabel)
            val subLabel = itemView.findViewById<TextView>(R.id.txtSubLabel)
            val bottomDivider = itemView.findViewById<View>(R.id.bottom_divider)

            label.text = item.label
            subLabel.text = item.name

            if (position == adapter.itemCount - 1) {
                bottomDivider.visibility = View.GONE
            } else {
                bottomDivider.visibility = View.VISIBLE
            }
        }
    }
}
