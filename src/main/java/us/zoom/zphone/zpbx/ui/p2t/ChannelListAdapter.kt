/*
 * Channel list adapter with two row kinds. View type TYPE_DEFAULT inflates a placeholder row that
 * binds nothing, and any other type inflates a full channel row. The full row shows the channel
 * name, an active-participant count and who is talking. Its status views appear only for a channel
 * that is both joined and started; otherwise an arrow takes their place.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import us.zoom.libtools.ZmBaseApplication
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.PttChannel

class ChannelListAdapter(
    onClick: (PttChannel) -> Unit
) : BaseChannelAdapter(onClick) {

    /**
     * Any view type other than 0, including TYPE_ITEM (1), falls through to the full channel row.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder= when (viewType) {
        BaseChannelAdapter.TYPE_DEFAULT -> EmptyChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zm_ptt_channel_list_empty_item, parent, false)
        )
        else -> ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.zm_ptt_channel_list_item, parent, false),
        )
    }

    class EmptyChannelViewHolder(
        itemView: View
    ) : BaseChannelViewHolder(itemView) {

        override fun bind(bean: PttChannel, position: Int, onClick: (PttChannel) -> Unit) = Unit
    }

    class ChannelViewHolder(
        itemView: View
    ) : BaseChannelViewHolder(itemView) {

        override fun bind(bean: PttChannel, position: Int, onClick: (PttChannel) -> Unit) {

            // The listener is replaced on every bind, so a recycled view always reports the
            // channel it currently shows.
            itemView.setOnClickListener {
                onClick(bean)
            }

            // Each lookup is nullable and each write uses ?., so a layout lacking one of these ids
            // just skips that view.
            val channelName: ZMPrismTextView? = itemView.findViewById(R.id.channelName)
            val channelMsg: ZMPrismTextView? = itemView.findViewById(R.id.channel_msg)
            val membersCount: ZMPrismTextView? = itemView.findViewById(R.id.members_count)
            val connectedState: ZMPrismTextView? = itemView.findViewById(R.id.connectedState)
            val arrow: ZMPrismImageView? = itemView.findViewById(R.id.arrow)

            // Self-speaking is checked before other-speaking, so if both are true the row shows
            // the self-talking text.
            val isSelfSpeaking: Boolean = bean.isSelfSpeaking()
            if (isSelfSpeaking) {
                channelMsg?.text =  ZmBaseApplication.getAppContext()?.getString(R.string.zm_ptt_detail_self_speaking_status_talking_570522)
                // When the application context is null, color stays null and the row keeps its
                // previous text color.
                @ColorInt val color: Int? = ZmBaseApplication.getAppContext()?.resources?.getColor(R.color.zm_ptt_channel_item_who_is_talk)
                if (color != null) {
                    channelMsg?.setTextColor(color)
                }
            } else if (bean.isOtherSpeaking()) {

                // The speaker's name comes from CmmPttManager's current talk bean, not from this
                // row's channel, so every row marked as other-speaking shows the same name.
                channelMsg?.text = ZmBaseApplication.getAppContext()?.getString(
                    R.string.zm_ptt_detail_other_speaking_570522,
                    CmmPttManager.getCurrentTalkBean()?.userBean?.getDisplayName()
                )
                @ColorInt val color: Int? = ZmBaseApplication.getAppContext()?.resources?.getColor(R.color.zm_ptt_channel_item_who_is_talk)
                if (color != null) {
                    channelMsg?.setTextColor(color)
                }
            } else {

                channelMsg?.text = ZmBaseApplication.getAppContext()?.getString(R.string.zm_ptt_detail_no_one_speaking_570522)
                @ColorInt val color: Int? = ZmBaseApplication.getAppContext()?.resources?.getColor(R.color.zm_v2_txt_secondary)
                if (color != null) {
                    channelMsg?.setTextColor(color)
                }
            }
            channelName?.text = bean.getDisplayName()
            // getActiveCount() serves both as the plural selector and as the format argument; for
            // example, 3 picks the plural form and fills in 3, and the result is wrapped in
            // parentheses.
            membersCount?.text = "(${ZmBaseApplication.getAppContext()?.resources?.getQuantityString(
                R.plurals.zm_lbl_participant_184616,
                bean.getActiveCount(),
                bean.getActiveCount()
            )})"

            // Only a channel that is both joined and started shows status, message and count; any
            // other channel shows just its name and the arrow.
            if (bean.isJoined() && bean.isStarted()) {
                channelMsg?.visibility = View.VISIBLE
                connectedState?.visibility = View.VISIBLE
                membersCount?.visibility = View.VISIBLE
                arrow?.visibility = View.GONE
            }else{
                connectedState?.visibility = View.GONE
                channelMsg?.visibility = View.GONE
                membersCount?.visibility = View.GONE
                arrow?.visibility = View.VISIBLE
            }

        }
    }
}
