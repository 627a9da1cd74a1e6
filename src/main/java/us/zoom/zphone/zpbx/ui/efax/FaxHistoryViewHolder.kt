/*
 * Holds the views of one fax history list row for a RecyclerView. The primary constructor takes
 * each view directly, while the secondary constructor pulls them from the generated binding. The
 * swipe layout is the item root, which leaves the delete button reachable by swiping the row.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.AvatarView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismSwipeLayout
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryListItemBinding
import us.zoom.zimmsg.view.IMPresenceStateView

class FaxHistoryViewHolder(
    val root: ZMPrismSwipeLayout,
    val layoutItem: ZMPrismConstraintLayout,
    val btCheckbox: ImageButton,
    val avatar: AvatarView,
    val imgPresence: IMPresenceStateView,
    val tvName: TextView,
    val tvNumber: TextView,
    val tvExtra: TextView,
    val tvDate: TextView,
    val imgStatus: ImageView,
    val btnMore: ZMPrismButton,
    val btnDelete: ZMPrismButton
) : RecyclerView.ViewHolder(root) {

    /**
     * Maps binding views to properties in declaration order. binding.getRoot() becomes the
     * RecyclerView item view.
     */
    constructor(binding: ZmPbxFaxHistoryListItemBinding) : this(
        binding.getRoot(),
        binding.layoutItem,
        binding.btCheckbox,
        binding.avatarView,
        binding.imgPresence,
        binding.tvName,
        binding.tvNumber,
        binding.tvExtra,
        binding.tvDate,
        binding.imgStatus,
        binding.btnMore,
        binding.btnDelete
    )
}
