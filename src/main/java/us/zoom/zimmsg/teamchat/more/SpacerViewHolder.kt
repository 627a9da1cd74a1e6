/*
 * Holder for the blank row at the bottom of the tab list, fixing its size at full width and 70dp
 * high.
 */
package us.zoom.zimmsg.teamchat.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.UiUtils

/**
 * add blank to bottom
 */
class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            UiUtils.dpToPx(70f)
        )
    }
}
