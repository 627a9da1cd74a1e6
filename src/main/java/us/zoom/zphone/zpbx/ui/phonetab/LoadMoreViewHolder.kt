/*
 * Holds the spinner and text view of the load-more footer, taken from the generated binding by the
 * secondary constructor.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.databinding.ZmPhoneTabListLoadMoreViewBinding

class LoadMoreViewHolder(
    itemView: View,
    val progressBar: ProgressBar,
    val txtMsg: ZMCommonTextView,
) : RecyclerView.ViewHolder(itemView) {

    constructor(binding: ZmPhoneTabListLoadMoreViewBinding) : this(
        binding.root,
        binding.progressBar,
        binding.txtMsg
    )
}
