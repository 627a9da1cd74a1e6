package us.zoom.zmsg.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A base [RecyclerView.ViewHolder]
 */
abstract class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
