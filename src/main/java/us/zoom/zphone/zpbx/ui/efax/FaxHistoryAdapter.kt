/*
 * Renders one fax history row, either a FaxHistoryItem or a FaxSession, into a
 * FaxHistoryViewHolder for a multi-type RecyclerView. The owning adapter, reached through
 * listener, supplies the select-mode flag and receives every click. bindViewHolder first resets
 * the recycled views and sets up select mode, the avatar and the date. It then fills the name,
 * number, extra line, status icon and typeface for the concrete item type. Last, it builds an
 * accessibility description from the text it has just bound and attaches the click listeners. That
 * order matters, because the description reads the views' current text.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belrozo.videobox.view.AvatarView
import us.zoom.ktx.isViewVisible
import us.zoom.uicommon.widget.recyclerview.multipletype.ItemRenderer
import us.zoom.uicommon.widget.view.AnimatedDrawableUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryListItemBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zphone.utils.CallTimeFormatter

abstract class FaxHistoryAdapter<T : AbstractFaxHistoryItem>(
    private val context: Context
) : ItemRenderer<T, FaxHistoryViewHolder>()
{
    /**
     * Looked up through getAdapter on every access rather than stored, so the renderer must be
     * registered with an adapter of type FaxHistoryAdapter2 before any bind.
     */
    private val listener: FaxHistoryAdapter2
        get() = getAdapter<FaxHistoryAdapter2>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FaxHistoryViewHolder {
        val binding =
            ZmPbxFaxHistoryListItemBinding.inflate(inflater, parent, false)
        return FaxHistoryViewHolder(binding)
    }

    override fun bindViewHolder(holder: FaxHistoryViewHolder, position: Int, item: T) {
        // The background and the checkbox image are reset on every bind because holders are
        // recycled, so a row never keeps the checked image from an earlier item.
        holder.root.background = context.getDrawable(us.zoom.videomeetings.R.drawable.zm_list_selector_white_bg)
        holder.btCheckbox.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_fax_select_icon_checkbox1))

        // In select mode only the checkbox shows, and a resolved item gets the checked image.
        // Otherwise the More and Delete buttons show, and Delete may still be hidden further down.
        if (listener.isSelectMode()) {
            holder.btCheckbox.visibility = View.VISIBLE
            holder.btnMore.visibility = View.GONE
            holder.btnDelete.visibility = View.GONE

            if (item.isResolved) {
                holder.btCheckbox.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_fax_select_icon_checkbox2))
            }
        } else {
            holder.btCheckbox.visibility = View.GONE
            holder.btnMore.visibility = View.VISIBLE
            holder.btnDelete.visibility = View.VISIBLE

        }

        val buddy = item.buddyMeta
        if (buddy != null) {
            holder.avatar.show(ChatAppHelper.getAvatarInfo(buddy))
            // Presence is shown only when the buddy has none of these four contact flags set.
            if (!buddy.isPersonalContact && !buddy.isSharedGlobalDirectory && !buddy.isAADContact && !buddy.isVIPContactVCDisabled) {
                holder.imgPresence.visibility = View.VISIBLE
                holder.imgPresence.setState(buddy)
                holder.imgPresence.refresh()
            } else {
                holder.imgPresence.visibility = View.GONE
            }
        } else {
            holder.imgPresence.visibility = View.GONE
            val faxSession = item as? FaxSession
            // A null recipient list counts as zero. Only a FaxSession with two or more recipients
            // gets the group avatar, and every other item without a buddy gets the default
            // no-avatar icon.
            if (faxSession != null && (faxSession.getToContacts()?.size ?: 0) > 1) {
                val avatar = AvatarView.AvatarInfo(0, true)
                    .setMultiIconId(R.drawable.zm_pbx_live_transcript_multi_avatar, null)
                holder.avatar.show(avatar)
            } else {
                val avatar =
                    AvatarView.AvatarInfo(0, true).setMultiIconId(R.drawable.zm_no_avatar, null)
                 holder.avatar.show(avatar)
            }
        }

        holder.tvDate.text = CallTimeFormatter.formatWhen(context, item.getCreateTime())

        // Hidden by default. Only the follow-up, loading and failed branches below make it visible
        // again.
        holder.imgStatus.visibility = View.GONE
        if (item is FaxHistoryItem) {
            // If the name is null or empty, the number stands in for it, and if the number is also
            // empty a fixed string is used. For example, an empty name with number 5551234 becomes
            // the name 5551234.
            var name = item.getDisplayName()
            val number = item.getDisplayNumber()
            if (name.isNullOrEmpty()) {
                name = if (number.isEmpty()) {
                    context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_contact_known_695833)
                } else {
                    number
                }
            }

            when {
                // When the shown name is the number itself, the second line shows the location
                // instead of repeating the number, and it is hidden if there is no location.
                name == number -> {
                    val location = item.getLocation()
                    holder.tvNumber.visibility = if (location?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    holder.tvNumber.text = location
                }

                else -> {
                    holder.tvNumber.visibility = if (number.isNotEmpty()) View.VISIBLE else View.GONE
                    holder.tvNumber.text = number
                }
            }

            when {
                item.isInbound() -> {
                    holder.tvName.text = name
                    val fromParty = item.getToEntity()

                    // The matched caller name, if any, goes before the number, giving for example
                    // "Alice 5551234". If the result is null or empty, the fixed fallback string
                    // is passed to the format string instead.
                    val matchedName = CallerIdCache.getCallerNameForNumber(fromParty?.faxNumber)
                    val extra = if (matchedName == null) item.getToNumber() else "$matchedName ${item.getToNumber()}"
                    val fallback = context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_contact_known_695833)
                    holder.tvExtra.text =
                        context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_details_to_peer_866916, extra.takeUnless { it.isNullOrEmpty() } ?: fallback)
                }

                item.isOutbound() -> {
                    // Outbound rows wrap the name in the same format string that inbound rows use
                    // for the extra line, and the extra line uses a different format string built
                    // from the from-side number.
                    holder.tvName.text =
                        context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_details_to_peer_866916, name.takeUnless { it.isEmpty() } ?: context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_contact_known_695833))
                    val toParty = item.getFromEntity()

                    val matchedName = CallerIdCache.getCallerNameForNumber(toParty?.faxNumber)
                    val extra = if (matchedName == null) item.getFromNumber() else "$matchedName ${item.getFromNumber()}"
                    val fallback = context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_contact_known_695833)
                    holder.tvExtra.text =
                        context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_sip_register_no_14480, extra.takeUnless { it.isNullOrEmpty() } ?: fallback)
                }
            }

            // send statuses 3 and 4 both show the loading animation
            if (item.isFollowUp() && !item.isSharedFrom()) {
                holder.imgStatus.visibility = View.VISIBLE
                holder.imgStatus.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_fax_details_tab_follow_up_selected))
            } else if (item.getSendStatus() == 3) {
                holder.imgStatus.visibility = View.VISIBLE
                holder.imgStatus.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_ic_loading_light_night_animated))
                AnimatedDrawableUtils.start(holder.imgStatus)
            } else if (item.getSendStatus() == 4) {
                holder.imgStatus.visibility = View.VISIBLE
                holder.imgStatus.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_ic_loading_light_night_animated))
                AnimatedDrawableUtils.start(holder.imgStatus)
            } else {
                // Any other status stops a running animation left over from a recycled row before
                // clearing the image.
                AnimatedDrawableUtils.stop(holder.imgStatus)
                holder.imgStatus.setImageDrawable(null)
            }

            // This check runs after the status chain, so a failed item shows the alert icon in
            // place of the follow-up or loading image.
            if (item.isFailed()) {
                holder.imgStatus.visibility = View.VISIBLE
                holder.imgStatus.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_fax_item_icon_alert))
            }

            holder.apply {
                // A read status of 0 makes all four text views bold. Every other value resets them
                // to the default typeface, which also clears bold left from a recycled row.
                if (item.getReadStatus() == 0) {
                    tvName.typeface = Typeface.DEFAULT_BOLD
                    tvNumber.typeface = Typeface.DEFAULT_BOLD
                    tvExtra.typeface = Typeface.DEFAULT_BOLD
                    tvDate.typeface = Typeface.DEFAULT_BOLD
                } else {
                    tvName.typeface = Typeface.DEFAULT
                    tvNumber.typeface = Typeface.DEFAULT
                    tvExtra.typeface = Typeface.DEFAULT
                    tvDate.typeface = Typeface.DEFAULT
                }
            }

            // This can hide Delete even after the non-select branch made it visible, either when
            // CallerIdCache.canEdit is true for the item or when the item cannot be deleted.
            if (CallerIdCache.canEdit(item) || !item.isCanDelete()) {
                holder.btnDelete.visibility = View.GONE
            }
        } else if (item is FaxSession) {
            // A FaxSession row has no read, follow-up or failure state here. Only send status 3
            // shows the loading animation, and any other value stops and clears the icon.
            val number = item.getDisplayNumber()
            holder.tvNumber.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.tvNumber.text = number
            val name = item.getDisplayName()
            // An empty name shows the no-recipient string instead of the to-peer format string.
            holder.tvName.text = when {
                name.isNotEmpty() -> context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_details_to_peer_866916, name)
                else -> context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_no_recepient_866916)
            }

            val fromParty = item.getFromContact()

            val matchedName = CallerIdCache.getCallerNameForNumber(fromParty?.faxNumber)
            val extra = if (matchedName == null) item.getFormattedPhone() else "$matchedName ${item.getFormattedPhone()}"
            val fallback = context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_contact_known_695833)
            holder.tvExtra.text =
                context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_sip_register_no_14480, extra.takeUnless { it.isNullOrEmpty() } ?: fallback)

            if (item.getSendStatus() == 3) {
                holder.imgStatus.visibility = View.VISIBLE
                holder.imgStatus.setImageDrawable(context.getDrawable(us.zoom.videomeetings.R.drawable.zm_ic_loading_light_night_animated))
                AnimatedDrawableUtils.start(holder.imgStatus)
            } else {
                AnimatedDrawableUtils.stop(holder.imgStatus)
                holder.imgStatus.setImageDrawable(null)
            }
        }

        holder.apply {
            bindAccessibilityDescription(holder, item)

            // A long press on the row and a tap on More both go to dispatchItemClick. A plain tap
            // passes the position captured at bind time, while Delete reads bindingAdapterPosition
            // when it is tapped.
            layoutItem.setOnLongClickListener {
                listener.dispatchItemClick(it, item)
                true
            }

            layoutItem.setOnClickListener {
                listener.dispatchItemClickAt(it, position, item)
            }

            btnMore.setOnClickListener {
                listener.dispatchItemClick(it, item)
            }

            btnDelete.setOnClickListener {
                listener.dispatchItemLongClick(it, holder.bindingAdapterPosition, item)
            }
        }
    }

    /**
     * The description is built from the text already bound into the holder, so it must be called
     * after the text views are filled.
     */
    private fun bindAccessibilityDescription(holder: FaxHistoryViewHolder, item: T) {
        val isSelectMode = listener.isSelectMode()
        val selectionDesc: String? = if (item.isResolved) {
            context.getString(us.zoom.videomeetings.R.string.zm_txt_checkbox_checked_179487)
        } else {
            context.getString(us.zoom.videomeetings.R.string.zm_txt_checkbox_unchecked_179487)
        }
        val checkBoxDesc = context.getString(us.zoom.videomeetings.R.string.zm_txt_checkbox_179487)
        val moreButtonDesc = context.getString(us.zoom.videomeetings.R.string.zm_msg_button_292937)
        val deleteButtonDesc = context.getString(us.zoom.videomeetings.R.string.zm_accessbility_btn_disabled_453189)

        // The presence description is used only when the presence view is visible, and otherwise
        // it is treated as empty.
        val presenceDesc =
            holder.imgPresence.findViewById<ImageView>(us.zoom.videomeetings.R.id.imgPresences)
                ?.takeIf { holder.imgPresence.isViewVisible() }
                ?.contentDescription

        // Blank parts are dropped before the join. For example, empty presence and number give
        // "Name, Extra, Date".
        val primaryDesc = listOf(
            presenceDesc ?: "",
            holder.tvName.text,
            holder.tvNumber.text,
            holder.tvExtra.text,
            holder.tvDate.text
        )
            .filter { it.isNotBlank() }
            .joinToString(", ")

        val unread = (item as? FaxHistoryItem)?.takeIf { it.getReadStatus() == 0 }
            ?.let { context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_filter_unread_644913) }
            .orEmpty()

        val followUp = (item as? FaxHistoryItem)?.takeIf { it.isFollowUp() }
            ?.let { context.getString(us.zoom.videomeetings.R.string.zm_sip_voicemail_filter_follow_up_332852) }
            .orEmpty()

        // When canEdit is true the sending label wins over the failed label.
        val status = when {
            CallerIdCache.canEdit(item) -> context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_accessibility_sending_913572)
            (item as? FaxHistoryItem)?.isFailed() == true -> context.getString(us.zoom.videomeetings.R.string.zm_pbx_fax_accessibility_send_failed_913572)
            else -> ""
        }

        // The parts are ordered as follows: selection state in select mode, the unread and primary
        // text, follow-up, status, and then the checkbox label or the More label. The delete label
        // is added last only when canEdit is true.
        val desc = buildList<CharSequence> {
            if (isSelectMode) selectionDesc?.let { add(it) }
            if (unread.isNotBlank()) add(unread)
            if (primaryDesc.isNotBlank()) add(primaryDesc)
            if (followUp.isNotBlank()) add(followUp)
            if (status.isNotBlank()) add(status)
            if (isSelectMode) add(checkBoxDesc)
            else add(moreButtonDesc)
            if (CallerIdCache.canEdit(item)) add(deleteButtonDesc)
        }.joinToString(", ")
        holder.itemView.contentDescription = desc
    }
}
