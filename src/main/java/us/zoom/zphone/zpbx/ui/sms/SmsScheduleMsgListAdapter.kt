/*
 * Displays scheduled SMS messages in a RecyclerView, one row per SmsScheduleMessageItem. Lists
 * passed to submitList are diffed in the background by an AsyncListDiffer using ItemDiffCallback,
 * and the item count and row binding both read the differ's current list. Each ItemViewHolder
 * looks up its views once; bind then fills them with the scheduled time in the message's timezone
 * and in local form, the text, an image count, an owner line with an optional team label, and an
 * error line from scheduleCode. Row taps go to the ItemListener, which each holder captures when
 * it is created, so setListener must be called before rows are created.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.belrozo.videobox.view.AvatarView

import java.util.Calendar
import java.util.TimeZone

import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils

class SmsScheduleMsgListAdapter(private val context: Context) :
    RecyclerView.Adapter<SmsScheduleMsgListAdapter.ItemViewHolder>() {

    enum class Mode {
        Normal,
        Edit,
    }

    enum class SmsDraftScheduleAdapterType {
        Draft,
        Schedule
    }

    /**
     * Callbacks for row interaction; the Boolean from onItemLongClicked is returned to the view as
     * the long-press handled flag.
     */
    interface ItemListener {
        fun onItemClicked(data: SmsScheduleMessageItem)
        fun onItemLongClicked(data: SmsScheduleMessageItem): Boolean
        fun onCountChanged(count: Int, total: Int)
    }

    /**
     * Rows count as the same item when their scheduleId matches. Their contents count as equal
     * when every field the row displays matches, except that images are compared only by count.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<SmsScheduleMessageItem>() {
        override fun areItemsTheSame(
            oldItem: SmsScheduleMessageItem,
            newItem: SmsScheduleMessageItem
        ): Boolean {
            return StringUtils.isSameString(oldItem.scheduleId, newItem.scheduleId)
        }

        override fun areContentsTheSame(
            oldItem: SmsScheduleMessageItem,
            newItem: SmsScheduleMessageItem
        ): Boolean {
            // Replacing one image with another keeps the size equal, so such a change alone does
            // not rebind the row.
            return StringUtils.isSameString(oldItem.text, newItem.text) &&
                    oldItem.imageFiles.size == newItem.imageFiles.size &&
                    oldItem.scheduleCode == newItem.scheduleCode &&
                    oldItem.scheduleUtcTime == newItem.scheduleUtcTime &&
                    oldItem.scheduleTimezone == newItem.scheduleTimezone &&
                    StringUtils.isSameString(oldItem.displayLabel, newItem.displayLabel)
        }
    }

    /**
     * The listener is fixed for the holder's lifetime, taken from the adapter when
     * onCreateViewHolder runs.
     */
    class ItemViewHolder(
        view: View,
        val listener: ItemListener?
    ) : RecyclerView.ViewHolder(view) {

        /**
         * findViewById returns null when the layout lacks an id, so every view is nullable and
         * each use below goes through a safe call.
         */
        val layout: ConstraintLayout?
        val avatar: AvatarView?
        val titleView: TextView?
        val briefView: TextView?
        val yourTimeView: TextView?
        val extraInfoView: TextView?
        val ownerView: TextView?
        val teamLabelView: TextView?
        val imageLayout: LinearLayout?
        val imageTextView: TextView?
        val errorInfoView: TextView?
        val moreButton: ImageButton?

        init {
            layout = view.findViewById(R.id.layout)
            avatar = view.findViewById(R.id.avatarView)
            titleView = view.findViewById(R.id.tv_title)
            briefView = view.findViewById(R.id.tv_brief)
            yourTimeView = view.findViewById(R.id.tv_your_time)
            extraInfoView = view.findViewById(R.id.tv_extra_info)
            ownerView = view.findViewById(R.id.tv_owner)
            teamLabelView = view.findViewById(R.id.tv_team_label)
            imageLayout = view.findViewById(R.id.layout_image)
            imageTextView = view.findViewById(R.id.tv_image)
            errorInfoView = view.findViewById(R.id.tv_error_info)
            moreButton = view.findViewById(R.id.showDialog)
        }

        /**
         * A null item returns at once and leaves the row's views as they were last bound.
         */
        fun bind(item: SmsScheduleMessageItem?) {
            if (item == null) {
                return
            }
            val context = itemView.context
            SmsUtils.bindContactAvatar(avatar, null, item)
            titleView?.text = item.displayLabel

            // The time is converted into the item's scheduleTimezone before formatting. With no
            // context the text falls back to an empty string, and the next step hides the view.
            briefView?.text = context?.getString(
                R.string.zm_sip_sms_schedule_msg_list_item_receiver_time_858379, SmsUtils.formatSmsTime(
                    context,

                    SmsUtils.convertToZoneTime(
                        item.scheduleTimezone!!, item.scheduleUtcTime
                    ),
                    false,
                    false,
                    true
                )
            ) ?: ""

            briefView?.let {
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            if (context != null) {
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getDefault()
                calendar.timeInMillis = item.scheduleUtcTime
            }

            // Unlike the line above, scheduleUtcTime is passed straight to formatSmsTime with no
            // zone conversion.
            yourTimeView?.text = context?.getString(
                R.string.zm_sip_sms_schedule_msg_list_item_your_time_858379,
                SmsUtils.formatSmsTime(
                    context, item.scheduleUtcTime,
                    false, true
                )
            ) ?: ""
            yourTimeView?.let {
                it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // Null message text becomes an empty string, which later hides this view.
            extraInfoView?.text = (item.text?.let { text ->
                StringUtils.toDisplayText(text)
            } ?: "")

            // With images attached, the text is cut to one line to make room for the image line.
            // For example, 3 images use the plural resource with count 3, and exactly 1 image uses
            // the single-image string.
            if (item.imageFiles.isEmpty()) {
                extraInfoView?.maxLines = 2
                imageLayout?.visibility = View.GONE
            } else {
                extraInfoView?.maxLines = 1
                imageLayout?.visibility = View.VISIBLE
                val count = item.imageFiles.size
                if (item.imageFiles.size > 1) {
                    imageTextView?.text = context?.resources?.getQuantityString(
                        R.plurals.zm_draft_tab_image_426252,
                        count, count
                    ) ?: ""
                } else {
                    imageTextView?.text = context?.resources?.getString(R.string.zm_sip_sms_schedule_msg_list_item_image_647297)
                }
            }

            // Forward data from the live session takes precedence over the item's own copy. The
            // item's copy is used when no session is found or the session has no forward.
            val pbxSession = CmmSIPMessageManager.getInstance().getSessionProto(item.sessionId)
            val forward = pbxSession?.forward ?: item.forward
            val pbxLevel = forward?.level

            // Extension levels 2 and 3 show a team label next to the owner
            val team: String = when (pbxLevel) {
                3 -> {
                    context.getString(R.string.zm_sip_sms_schedule_msg_list_item_AR_tag_858379)
                }

                2 -> {
                    context.getString(R.string.zm_sip_sms_choose_to_reply_cq_261011)
                }

                else -> {
                    ""
                }
            }

            // Without contact names the owner line and team label are hidden whatever the level.
            if (StringUtils.isEmptyOrNull(item.contactNames)) {
                ownerView?.visibility = View.GONE
                teamLabelView?.visibility = View.GONE
            } else if (pbxLevel == 3
                || pbxLevel == 2
            ) {
                // The forwarder's name follows the same order: the session first, then the item.
                val byWhoS = pbxSession?.forward?.name
                    ?: item.forward?.name
                var senderS = item.contactNames
                // When the owner's jid equals the current user's jid, the contact names are
                // wrapped in the my-notes string.
                senderS = if (StringUtils.isSameString(
                        item.ownerContactOrFrom?.jid, SmsUtils.getMyJid()
                    )
                ) {
                    context.getString(R.string.zm_mm_msg_my_notes_65147, senderS)
                } else {
                    senderS
                }

                // For example, sender "Ann" with forwarder "Desk" gives "Ann · Desk". An empty or
                // null forwarder gives just "Ann".
                val textString = if (byWhoS == null || StringUtils.isEmptyOrNull(byWhoS)) {
                    senderS
                } else {
                    "$senderS \u00b7 $byWhoS"
                }

                ownerView?.text = context.getString(
                    R.string.zm_sip_sms_schedule_msg_list_item_schedule_by_858379, textString
                )

                teamLabelView?.let {
                    it.text = team
                    it.visibility = View.VISIBLE
                }
                ownerView?.visibility = View.VISIBLE
            } else {
                // This branch covers levels other than 2 and 3, including a null level, so no team
                // label is shown.
                var senderS = item.contactNames
                if (StringUtils.isSameString(
                        item.ownerContactOrFrom?.jid, SmsUtils.getMyJid()
                    )
                ) {
                    senderS = context.getString(R.string.zm_mm_msg_my_notes_65147, senderS)
                }

                ownerView?.text = context.getString(
                    R.string.zm_sip_sms_schedule_msg_list_item_schedule_by_858379, senderS
                )
                teamLabelView?.visibility = View.GONE
                ownerView?.visibility = View.VISIBLE
            }

            // Checked after the owner block, against whatever text was set above.
            if (StringUtils.isEmptyOrNull(extraInfoView?.text)) {
                extraInfoView?.visibility = View.GONE
            } else {
                extraInfoView?.visibility = View.VISIBLE
            }

            // 7613: sending is restricted
            val errorText: String?
            if (item.scheduleCode == 7613) {
                errorText = context?.getString(R.string.zm_sip_sms_schedule_msg_error_due_to_restrict_647297)
            } else if (item.scheduleCode != 0) {
                errorText = context?.getString(R.string.zm_sip_sms_schedule_msg_error_647297, item.scheduleCode)
            } else {
                errorText = ""
            }

            errorInfoView?.let {
                it.text = errorText
                it.visibility = if (errorText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // The more button is shown on every bound row.
            moreButton?.visibility = View.VISIBLE
            bindClickListeners(item)
        }

        /**
         * Listeners are set again on every bind so that a recycled row reports the item it now
         * shows, not an earlier one.
         */
        private fun bindClickListeners(item: SmsScheduleMessageItem) {
            layout?.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    return listener?.onItemLongClicked(item) ?: false
                }
            })

            layout?.setOnClickListener {
                listener?.onItemClicked(item)
            }
            // The more button reports through onItemLongClicked, the same as a long press, and its
            // Boolean result is discarded.
            moreButton?.setOnClickListener {
                listener?.onItemLongClicked(item)
            }
        }
    }

    private val diffCallback: DiffUtil.ItemCallback<SmsScheduleMessageItem> = ItemDiffCallback()

    /**
     * The differ dispatches list updates straight to this adapter, so no manual notify calls are
     * made.
     */
    private var differ = AsyncListDiffer(this, diffCallback)

    private var items = mutableListOf<SmsScheduleMessageItem>()
    private var mode = Mode.Normal
    private var listener: ItemListener? = null

    /**
     * The count comes from the differ's current list, not from the items field.
     */
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * toList gives the differ its own copy, so later changes to the caller's list do not affect
     * the diff. Passing null clears the list.
     */
    fun submitList(data: List<SmsScheduleMessageItem>?) {
        this.differ.submitList(data?.toList())
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getOrNull skips binding when the position is outside the current list.
        val item = differ.currentList.getOrNull(position) ?: return
        holder.bind(item)
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.zm_pbx_sms_schedule_msg_list_item, parent, false), listener
        )
    }

    private fun bindItem(holder: ItemViewHolder, item: SmsScheduleMessageItem) {

    }

    /**
     * Holders already created keep their old listener; only rows created after this call use the
     * new one.
     */
    fun setListener(listener: ItemListener?) {
        this.listener = listener
    }
}
