/*
 * Holds a group header row for the list, and on bind fills its title text from the group item's
 * name.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R

internal class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var titleView: ZMPrismTextView? = itemView.findViewById(R.id.tvTitle)

    fun bind(buttonItem: AvayaButtonModuleGroupItem) {
        titleView?.text = buttonItem.name
    }
}
