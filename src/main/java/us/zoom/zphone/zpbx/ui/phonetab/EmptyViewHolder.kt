/*
 * Holds the title, message and image views of the empty-list row. The secondary constructor takes
 * them from the generated binding.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPhoneTabListEmptyViewBinding

class EmptyViewHolder(itemView: View, val tvTitle: TextView, val tvMsg: TextView,
                      val ivEmpty: ImageView) : RecyclerView.ViewHolder(itemView) {
    constructor(binding: ZmPhoneTabListEmptyViewBinding) : this(binding.root, binding.tvTitle,
        binding.tvMsg, binding.ivEmpty)
}
