/*
 * Holds the progress bar and message views of the load-more footer row, built either from the
 * views directly or from the generated binding.
 */
package us.zoom.zphone.zpbx.ui.efax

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

    /**
     * Uses the binding's root as the item view.
     */
    constructor(binding: ZmPhoneTabListLoadMoreViewBinding) : this(
        binding.root,
        binding.progressBar,
        binding.txtMsg
    )

}
