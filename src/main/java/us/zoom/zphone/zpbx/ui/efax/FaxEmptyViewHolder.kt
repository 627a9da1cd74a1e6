/*
 * Holds the image view and two text views of the fax empty-state row; the secondary constructor
 * takes them from the generated view binding, so callers pass only the binding.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryEmptyViewBinding

class FaxEmptyViewHolder(
    itemView: View,
    val imImg: ImageView,
    val tvTitle: TextView,
    val tvMsg: TextView
) : RecyclerView.ViewHolder(itemView) {

    constructor(binding: ZmPbxFaxHistoryEmptyViewBinding) : this(
        binding.root,
        binding.ivImg,
        binding.tvTitle,
        binding.tvMsg,
    )

}
