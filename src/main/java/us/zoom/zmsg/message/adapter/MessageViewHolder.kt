package us.zoom.zmsg.message.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder for message items in the chat list.
 */
open class MessageViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
