/*
 * Keeps direct references to each view of one call-history row, so binding code reads fields
 * instead of looking views up. The primary constructor takes the root and each child view one by
 * one. The secondary constructor takes the generated view binding and forwards its root and child
 * views in the same order.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.AvatarView
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zmsg.view.PresenceStateView

class PhoneTabHistoryViewHolder(
    itemView: View,
    val imgOutCall: ImageView,
    val showDialog: ImageView,
    val txtBuddyName: TextView,
    val txtCallNo: TextView,
    val txtDate: TextView,
    val txtTime: TextView,
    val checkSelectItem: CheckBox,
    val txtSlaInfo: TextView,
    val txtSpamInfo: TextView,
    val txtZRA: TextView,
    val txtTrashLeftDay: TextView,
    val ivVideomail: ImageView,
    val ivPlayRecording: View,
    val ivViewSummary: View,
    val txtEmergencyInfo: TextView,
    val avatarView: AvatarView,
    val imgPresence: PresenceStateView,
    val ivBubble: ImageView,
    val indicatorsPanel: View,
    val tvVoicemailTopics: TextView,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Arguments map by position, so a view added to the row must take the same place here as in
     * the primary parameter list.
     */
    constructor(binding: ZmSipPbxHistoryItemBinding) : this(
        binding.root,
        binding.imgOutCall,
        binding.showDialog,
        binding.txtBuddyName,
        binding.txtCallNo,
        binding.txtDate,
        binding.txtTime,
        binding.checkSelectItem,
        binding.txtSlaInfo,
        binding.txtSpamInfo,
        binding.txtZRA,
        binding.txtTrashLeftDay,
        binding.ivVideomail,
        binding.ivPlayRecording,
        binding.ivViewSummary,
        binding.txtEmergencyInfo,
        binding.avatarView,
        binding.imgPresence,
        binding.ivBubble,
        binding.indicatorsPanel,
        binding.tvVoicemailTopics
    )
}
