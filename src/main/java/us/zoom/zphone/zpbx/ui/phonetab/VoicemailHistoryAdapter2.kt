/*
 * Fills one voicemail row on each bind and resets every part of the shared history row, so a
 * recycled view keeps nothing from an earlier row. Every click target calls the owning
 * VoicemailHistoryAdapter's handleItemClick. That adapter is looked up through the listener
 * property each time rather than stored. The four-argument bind has a fast path: a Boolean payload
 * updates only the checkbox, and an empty payload list falls back to a full bind.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.zpbx.PbxVoiceMailHistory
import kotlin.math.ceil

/**
 * Draws one voicemail row in the history row layout (zm_sip_pbx_history_item), the way
 * CallHistoryAdapter2 draws a call: name (bold while unheard), number, date and time, the
 * videomail mark, the days left in the trash, and the select checkbox or the details button.
 */
class VoicemailHistoryAdapter2(private val context: Context) : ItemRenderer<PbxVoiceMailHistory, PhoneTabHistoryViewHolder>() {

    /**
     * The adapter is looked up again on each access, so binding depends on this renderer being
     * registered with a VoicemailHistoryAdapter.
     */
    private val listener: VoicemailHistoryAdapter
        get() = getAdapter<VoicemailHistoryAdapter>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PhoneTabHistoryViewHolder {
        return PhoneTabHistoryViewHolder(ZmSipPbxHistoryItemBinding.inflate(inflater, parent, false))
    }

    override fun bindViewHolder(holder: PhoneTabHistoryViewHolder, position: Int, item: PbxVoiceMailHistory) {
        holder.itemView.setOnClickListener { listener.handleItemClick(it, item) }

        val displayName = item.displayName
        holder.txtBuddyName.text = displayName
        holder.txtBuddyName.contentDescription = displayName
        // The colour is set on every bind, so it replaces any colour a recycled row carried.
        holder.txtBuddyName.setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_primary))
        holder.txtBuddyName.setTypeface(null, if (item.isUnread) Typeface.BOLD else Typeface.NORMAL)

        val number = item.displayNumber
        holder.txtCallNo.text = number
        holder.txtCallNo.contentDescription = number
        holder.txtCallNo.visibility = if (StringUtils.isEmptyOrNull(number)) View.GONE else View.VISIBLE

        // INVISIBLE hides the direction icon but keeps its space in the row.
        holder.imgOutCall.visibility = View.INVISIBLE

        val blockedText = item.blockedText
        if (StringUtils.isEmptyOrNull(blockedText)) {
            holder.txtSpamInfo.visibility = View.GONE
        } else {
            holder.txtSpamInfo.text = blockedText
            holder.txtSpamInfo.visibility = View.VISIBLE
        }
        // These parts of the row layout never show for a voicemail. Hiding them on every bind
        // clears whatever a recycled view showed.
        holder.txtSlaInfo.visibility = View.GONE
        holder.txtZRA.visibility = View.GONE
        holder.txtEmergencyInfo.visibility = View.GONE
        holder.tvVoicemailTopics.visibility = View.GONE
        holder.ivPlayRecording.visibility = View.GONE
        holder.ivViewSummary.visibility = View.GONE
        holder.indicatorsPanel.visibility = View.GONE
        holder.ivBubble.visibility = View.GONE
        // Only mediaType 2 shows the videomail mark; any other value hides it.
        holder.ivVideomail.visibility = if (item.mediaType == 2) View.VISIBLE else View.GONE

        if (item.isTrashed) {
            // As for calls: deleteTime is in seconds and the retention period in days.
            val msLeft = item.deleteTime * 1000 + CmmSipApi.getTrashRetentionDays() * 24 * 3600 * 1000 -
                CmmTime.currentTimeMillis()
            // A partial day counts as a whole day. With 7 retention days and a deletion 2.5 days
            // ago, msLeft is 4.5 days of milliseconds and daysLeft is 5. Once the period has
            // passed, the value is 0 or below.
            val daysLeft = ceil(msLeft / 86400000.0).toInt()
            holder.txtTrashLeftDay.visibility = View.VISIBLE
            holder.txtTrashLeftDay.text =
                context.resources.getQuantityString(R.plurals.zm_mm_msg_day_439129, daysLeft, daysLeft)
        } else {
            holder.txtTrashLeftDay.visibility = View.GONE
        }

        // createTime is multiplied by 1000 to give milliseconds, the same step the trash countdown
        // applies to deleteTime.
        holder.txtDate.text = DateTimeUtils.formatDate(context, item.createTime * 1000)
        holder.txtTime.text = DateTimeUtils.formatTime(context, item.createTime * 1000)

        // In select mode the checkbox is shown with its checked state and the details button is
        // hidden with its listener cleared. Outside select mode it is the reverse. This way a
        // recycled row never keeps a handler from the other mode.
        holder.checkSelectItem.visibility = if (listener.isSelectMode) View.VISIBLE else View.GONE
        if (listener.isSelectMode) {
            // The box is checked when the item's id is among the adapter's selected ids.
            holder.checkSelectItem.isChecked = listener.getSelectedIds().contains(item.id)
            holder.checkSelectItem.setOnClickListener { listener.handleItemClick(it, item) }
            holder.showDialog.visibility = View.GONE
            holder.showDialog.setOnClickListener(null)
        } else {
            holder.checkSelectItem.setOnClickListener(null)
            holder.showDialog.visibility = View.VISIBLE
            holder.showDialog.setOnClickListener { listener.handleItemClick(it, item) }
        }

        val buddy = item.buddyMetaInfo
        if (buddy != null) {
            holder.avatarView.showAvatar(ChatAppHelper.getAvatarInfo(buddy))
        } else {
            // A row with no buddy info shows the generic no-avatar image.
            holder.avatarView.showAvatar(AvatarView.AvatarInfo(0, true).setResource(R.drawable.zm_no_avatar, null))
        }
        holder.imgPresence.visibility = View.GONE
    }

    override fun bindViewHolder(
        holder: PhoneTabHistoryViewHolder,
        position: Int,
        item: PbxVoiceMailHistory,
        payloads: List<Any>
    ) {
        // A Boolean payload is the checked state only (see BasePhoneTabHistoryAdapter).
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, which the base renderer carries out.
            super.bindViewHolder(holder, position, item, payloads)
            return
        }
        // Only the first payload is checked. It applies only when it is a Boolean and the checkbox
        // is showing; any other payload leaves the row unchanged.
        payloads.getOrNull(0).takeIf { it is Boolean && holder.checkSelectItem.visibility == View.VISIBLE }?.let {
            holder.checkSelectItem.isChecked = it as Boolean
        }
    }
}
