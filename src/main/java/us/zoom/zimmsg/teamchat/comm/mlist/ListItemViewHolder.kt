/*
 * Base view holder that binds one ListItem row of type T.
 */
package us.zoom.zimmsg.teamchat.comm.mlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ListItemViewHolder<T : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
