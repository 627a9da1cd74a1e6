/*
 * View holder exposing the progress bar and the two message texts of the load-more row. These
 * views are given directly or, through the secondary constructor, taken from the inflated binding.
 */
package us.zoom.zphone.zpbx.ui.history

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.databinding.ZmPhonePbxHistoryLoadMoreViewBinding

class LoadMoreViewHolder(
    itemView: View,
    val progressBar: ProgressBar,
    val txtMsg: ZMCommonTextView,
    val txtVisitWeb: ZMCommonTextView
) : RecyclerView.ViewHolder(itemView) {

    constructor(binding: ZmPhonePbxHistoryLoadMoreViewBinding) : this(
        binding.root,
        binding.progressBar,
        binding.txtMsg,
        binding.txtVisitWeb
    )
}
