/*
 * Fills one share-history row for a call summary recipient with name, email, share time and
 * avatar. The avatar comes from a buddy looked up by jid when one is found; otherwise a built-in
 * no-avatar drawable is shown.
 */
package us.zoom.zphone.zpbx.ui

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.view.AvatarView
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmItemPbxHistoryCoverSummaryShareHistoryBinding
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.zpbx.CallSummaryRecipient

class RecipientViewHolder(
    private val binding: ZmItemPbxHistoryCoverSummaryShareHistoryBinding
) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(data: CallSummaryRecipient) {
        binding.tvBuddyName.text = data.name
        binding.tvEmail.text = data.email
        // The localized prefix and the formatted date and time are joined by one space, and both
        // are resolved through the row's context.
        binding.tvShareTime.text = binding.tvShareTime.context.getString(R.string.zm_sip_caller_id_tag_shared_241111) + " " + DateTimeUtils.formatDateAndTimeWithDay(binding.tvShareTime.context, data.sharedTime)
        var zmBuddyMetaInfo: ZmBuddyMetaInfo? = null

        // The buddy lookup runs only for a non-empty jid, and no phone number is passed to it.
        if (!StringUtils.isEmptyOrNull(data.jid)) {
            zmBuddyMetaInfo = ZMPhoneSearchHelper.getInstance()
                .getBuddyMetaInfoByJidOrNumber(data.jid, null)
        }

        if (zmBuddyMetaInfo != null) {
            binding.avatarView.show(ChatAppHelper.getAvatarInfo(zmBuddyMetaInfo))
        } else {
            // Reached for an empty jid or a failed lookup; ID_NULL supplies no resource id, so the
            // image comes from setResource.
            binding.avatarView.show(
                AvatarView.AvatarInfo(
                    ResourcesCompat.ID_NULL,
                    true,
                )
                    .setResource(R.drawable.zm_no_avatar, null)
            )
        }
    }
}
