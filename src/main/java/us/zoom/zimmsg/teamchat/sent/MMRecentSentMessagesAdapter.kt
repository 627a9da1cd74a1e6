/*
 * Shows recently sent chat messages grouped under day headings, with a load-more footer at the
 * end. Callers pass MessageInfoBySender batches to addMessages or appendMessages. Those methods
 * sort the batch by time, insert date header items, drop repeated content, put the single
 * footerItem last and hand the list to an async differ, and getItems reads the differ's current
 * list. Three inner view holders render header, message and footer rows, and the footer reads the
 * adapter's loading and footerVisible flags when it is bound. setLoading and setLoadMoreEnabled
 * rewrite the footer text in place and ask the differ to refresh it, and a footer tap reaches
 * loadMoreListener only while load-more is enabled and not loading.
 */
package us.zoom.zimmsg.teamchat.sent

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import com.belrozo.videobox.view.AvatarViewWrapper
import kotlin.math.abs
import us.zoom.business.buddy.BuddyNameUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.recyclerview.ZMAsyncListDiffer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmItemViewSentMessageNewBinding
import us.zoom.zimmsg.draft.sentmessage.model.MessageKey
import us.zoom.zimmsg.draft.sentmessage.model.SentDateItem
import us.zoom.zimmsg.draft.sentmessage.model.SentMessageDataItem
import us.zoom.zimmsg.draft.sentmessage.model.SentTextItem
import us.zoom.zimmsg.draft.sentmessage.model.base.SentMessageInfo
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.view.IMAvatarController
import us.zoom.zmsg.view.AvatarController
import us.zoom.zimmsg.viewmodel.bo.MessageInfoBySender
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.util.DraftStyleUtil
import us.zoom.zmsg.view.mm.MMZoomGroup

/**
 * Items are SentMessageInfo values, and each item's view type comes from its getMessageType().
 * onBindViewHolder binds an item only when both the item class and the holder class match.
 */
class MMRecentSentMessagesAdapter(
    private val mContext: Context
): RecyclerView.Adapter<MMRecentSentMessagesAdapter.BaseItemViewHolder<out SentMessageInfo>>() {

    companion object {
        const val TAG = "MMRecentSentMessagesAdapter"
    }

    private var itemEventListener: OnItemEventListener? = null
    /**
     * True while a load-more request is in progress. FooterViewHolder.bind reads it for the
     * progress bar, and onFooterClick reads it to ignore taps.
     */
    private var loading = false
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Holds the displayed list, and every position lookup in this adapter goes through getItems()
     * on it.
     */
    private val differ = ZMAsyncListDiffer(this, DiffCallback())

    /**
     * Controls only the load-more panel inside the footer row, not whether the footer item is in
     * the list.
     */
    private var footerVisible = true

    /**
     * Once false, footer taps are ignored and the footer shows the end-of-list text set in
     * setLoadMoreEnabled.
     */
    private var loadMoreEnabled = true

    /**
     * One shared footer instance. addMessages finds it with contains, and setLoading and
     * setLoadMoreEnabled change its text in place.
     */
    private val footerItem =
        SentTextItem(mContext.getString(us.zoom.videomeetings.R.string.zm_btn_view_more))

    override fun getItemCount(): Int = getItems().size

    /**
     * Values must match the cases in onCreateViewHolder: 1 for a message, 2 for a date title and 4
     * for the footer. Any other value gets an empty zero-size row.
     */
    override fun getItemViewType(position: Int): Int {
        return getItems()[position].getMessageType()
    }

    /**
     * Its bind does nothing, so rows of an unknown type are never filled.
     */
    open class BaseItemViewHolder<T: SentMessageInfo>(itemView: View): RecyclerView.ViewHolder(itemView) {
        open fun bind(data: T) {}
    }

    /**
     * Builds its row in code: a single-line heading, then a half-dp divider indented 16 dp from
     * the start. Both are added to the vertical container created in onCreateViewHolder.
     */
    inner class TitleViewHolder(
        val container: LinearLayout,
    ): BaseItemViewHolder<SentDateItem>(container) {

        private val titleView: ZMPrismTextView
        private val divider: View

        init {
            titleView = ZMPrismTextView(mContext).apply {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    UiUtils.dpToPx(16f),
                    UiUtils.dpToPx(11f),
                    UiUtils.dpToPx(16f),
                    UiUtils.dpToPx(11f)
                )
                layoutParams = params
                setTextAppearance(us.zoom.videomeetings.R.style.Body1_Emphsis)
                textSize = 17f
                maxLines = 1
                container.addView(this)
            }
            divider = View(mContext).apply {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(0.5f)
                )
                params.marginStart = UiUtils.dpToPx(16f)
                layoutParams = params
                setBackgroundColor(
                    mContext.getColor(
                        us.zoom.videomeetings.R.color.state_state_contrary_subtle_transparent_hover
                    )
                )
                container.addView(this)
            }
        }

        override fun bind(data: SentDateItem) {
            titleView.text = data.getDisplayText()
        }
    }

    /**
     * Its look depends on the adapter's loading and footerVisible flags at bind time as well as on
     * the item text, so a change to those flags shows only after a rebind.
     */
    inner class FooterViewHolder(itemView: View): BaseItemViewHolder<SentTextItem>(itemView) {
        val progressBar = itemView.findViewById<View>(R.id.progressBar)
        var textView: TextView = itemView.findViewById(R.id.txtMsg)

        init {
            // Taps go through onFooterClick, which applies the enabled and loading checks.
            textView.setOnClickListener { onFooterClick(it) }
        }

        override fun bind(data: SentTextItem) {
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            textView.text = data.getText()
            // Only the inner panel is hidden; the footer row itself stays in the list.
            itemView.findViewById<View>(R.id.panelLoadMoreView)?.isVisible = footerVisible
        }
    }

    /**
     * The sender title and avatar come from the messenger's session, group or buddy data, while
     * the time and text come from the item itself.
     */
    inner class MessageVH(
        binding: ZmItemViewSentMessageNewBinding,
        context: Context
    ): BaseItemViewHolder<SentMessageDataItem>(binding.root) {

        /**
         * Created on first use in bindSenderInfo, so a holder that is never bound builds no
         * controller.
         */
        private val avatarController: AvatarController by lazy {
            IMAvatarController(context, AvatarViewWrapper(binding.avatarView))
        }

        private val titleView: ZMPrismTextView = binding.sessionListItemTitleView

        private val timeView: ZMPrismTextView = binding.dateTimeText
        private val messageView: ZMPrismTextView = binding.messageText

        private fun bindMessage(item: SentMessageDataItem?) {
            if (item == null) return

            // Both times are reduced to the start of their day before comparing. A message from
            // another day uses formatClockTime with the context, and a message from today uses
            // format12HourTime.
            timeView.text = if (
                DateTimeUtils.startOfDayMillis(System.currentTimeMillis()) !=
                DateTimeUtils.startOfDayMillis(item.message.messageTime)
            ) {
                DateTimeUtils.formatClockTime(mContext, item.message.messageTime)
            } else {
                DateTimeUtils.format12HourTime(item.message.messageTime)
            }

            val msg = item.message
            // A non-empty contentBody is shown as it is and skips styling and emoji formatting.
            if (item.contentBody.isNotEmpty()){
                messageView.text = item.contentBody
            } else {
                val textSize = messageView.getTextSize()
                // When fontStyle is set, the plain text is restyled with DraftStyleUtil; if that
                // returns null, the unstyled messageText is used instead.
                val emojiText = if (msg.fontStyle != null) {
                    var sequence: CharSequence? = DraftStyleUtil.applyStyle(
                        StringUtils.safeString(msg.messageText?.toString()),
                        msg.fontStyle,
                        MessengerModule.getInstance()
                    )
                    if (sequence == null) {
                        sequence = msg.messageText
                    }
                    sequence
                } else {
                    msg.messageText
                }
                // Emoji are sized from the view's current text size, and a null result becomes an
                // empty string.
                val text = EmojiFormatHelper.formatEmoji(textSize, emojiText, true)
                messageView.text = text ?: ""
            }
            // The text view is hidden whenever the resulting text is empty, for example an empty
            // contentBody with no messageText.
            if (StringUtils.isEmptyOrNull(messageView.text)) {
                messageView.visibility = View.GONE
            } else {
                messageView.visibility = View.VISIBLE
            }
        }

        private fun bindSenderInfo(item: SentMessageDataItem?) {
            if (item == null) return

            // Returns early without touching the row when the messenger, or the session for
            // sessionIdAlt, can't be found.
            val messenger = MessengerModule.getInstance().getZoomMessenger()?: return
            val session = messenger.getSessionById(item.key.sessionIdAlt)?: return
            val buddy = messenger.getBuddyWithJID(item.key.sessionIdAlt)

            var messengerZoomGroup: MMZoomGroup? = null
            var zoomGroup: ZoomGroup? = null

            // There are three cases: a one-to-one session with a known buddy, a group session, or
            // neither. In the last case matchedParams is null, and the title and avatar are not
            // updated.
            val matchedParams = if (!session.isGroup() && buddy != null) {
                val buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance())
                titleView.text = BuddyNameUtils.getBuddyDisplayName(buddy, buddyInfo)
                avatarController.updateBuddyPresence(buddyInfo)
                // Avatar params come from a second ZmBuddyMetaInfo built from the same buddy. A
                // null result leaves matchedParams null, and the avatar is then not re-rendered.
                ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance())?.let {
                    ChatAppHelper.buildAvatarParams(it, null)
                }
            } else if (session.isGroup()) {
                avatarController.updateBuddyPresence(null)
                zoomGroup = messenger.getGroupById(item.key.sessionIdAlt)
                messengerZoomGroup = zoomGroup?.let { MMZoomGroup.initWithZoomGroup(it, MessengerModule.getInstance()) }
                // The first matching case picks the icon: announcement, recurring PMC group, PMC
                // group, room, then the plain group icon. Rooms split into public or shared-space
                // general channel versus private. A session that is both an announcement and a
                // room, for example, gets the announcement icon.
                val params = when {
                    MessengerModule.getInstance().isAnnouncement(item.key.sessionIdAlt) -> {
                        AvatarController.AvatarParamsBuilder(0).withResource(
                            us.zoom.videomeetings.R.drawable.zm_ic_announcement, null
                        )
                    }

                    messengerZoomGroup?.isPMCRecurring == true -> {
                        AvatarController.AvatarParamsBuilder(0).withResource(
                            us.zoom.videomeetings.R.drawable.zm_ic_pmc_recurring, null
                        )
                    }

                    messengerZoomGroup?.isPMCGroup == true -> {
                        AvatarController.AvatarParamsBuilder(0).withResource(
                            us.zoom.videomeetings.R.drawable.zm_ic_pmc, null
                        )
                    }

                    zoomGroup?.isRoom() == true -> {
                        if (zoomGroup.isPublicRoom || zoomGroup.isSharedSpaceGeneralChannel) {
                            AvatarController.AvatarParamsBuilder(0).withResource(
                                us.zoom.videomeetings.R.drawable.zm_ic_avatar_room, null
                            )
                        } else {
                            AvatarController.AvatarParamsBuilder(0).withResource(
                                us.zoom.videomeetings.R.drawable.zm_ic_avatar_private_room, null
                            )
                        }
                    }

                    else -> {
                        AvatarController.AvatarParamsBuilder(0).withResource(
                            us.zoom.videomeetings.R.drawable.zm_ic_avatar_group, null
                        )
                    }
                }
                var groupName: String = ""
                // A shared-space general channel shows the localized general-channel label
                // followed by its name in brackets, such as "label (Design)", and an empty name
                // falls back to getGroupDisplayName. Other groups show groupName, or empty text
                // when the group or its name is null.
                if (zoomGroup != null && zoomGroup.isSharedSpaceGeneralChannel) {
                    groupName = zoomGroup.groupName ?: ""
                    if (StringUtils.isEmptyOrNull(groupName)) {
                        titleView.text = zoomGroup.getGroupDisplayName(mContext)
                    } else {
                        titleView.text = "${mContext.getString(us.zoom.videomeetings.R.string.zm_shared_spaces_general_channel_636397)} (${groupName})"
                    }
                } else {
                    titleView.text = zoomGroup?.groupName ?: ""
                }
                params
            } else {
                null
            }

            matchedParams?.let {
                avatarController.renderAvatar(it)
            }
        }

        /**
         * Order matters: updateContentDescription reads the title, time and message views, so it
         * must run after both bind steps have filled them.
         */
        override fun bind(data: SentMessageDataItem) {
            bindSenderInfo(data)
            bindMessage(data)
            updateContentDescription()
        }

        /**
         * The accessibility text joins a recipient label, the title, the time and the message on
         * separate lines.
         */
        private fun updateContentDescription() {
            val contentDescription = StringBuilder()
                .append(mContext.getString(us.zoom.videomeetings.R.string.zm_draft_tab_accessibility_recipient_426252))
                .append("\n")
                .append(titleView.text ?: "")
                .append("\n")
                .append(timeView.text ?: "")
                .append("\n")
                .append(messageView.text ?: "")
            itemView.contentDescription = contentDescription.toString()
        }
    }

    fun interface OnLoadMoreListener {
        fun onLoadMore(view: View)
    }

    interface OnItemEventListener {
        fun onItemClick(data: MessageKey)
    }

    fun setLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    fun setMOnItemEventListener(listener: OnItemEventListener?) {
        itemEventListener = listener
    }

    /**
     * bindingAdapterPosition is negative while the holder has no adapter position, and the list
     * can change after a tap, so both bounds are checked before indexing. Taps on anything other
     * than a message item are ignored.
     */
    private fun onMessageClick(holder: MessageVH, view: View) {
        if (
            holder.bindingAdapterPosition < 0 ||
            holder.bindingAdapterPosition >= getItems().size
        ) {
            return
        }
        if (getItems()[holder.bindingAdapterPosition] is SentMessageDataItem) {
            itemEventListener?.onItemClick(
                (getItems()[holder.bindingAdapterPosition] as SentMessageDataItem).key
            )
        }
    }

    /**
     * Taps are dropped while loading is true or after load-more has been disabled.
     */
    private fun onFooterClick(view: View) {
        if (loadMoreEnabled && !loading) {
            loadMoreListener?.onLoadMore(view)
        }
    }

    fun getItems(): List<SentMessageInfo> = differ.getCurrentList()

    fun getItemEventListener() = itemEventListener

    /**
     * Each branch checks both the item class and the holder class before casting. A holder of the
     * wrong type for its position therefore only logs a warning.
     */
    override fun onBindViewHolder(holder: BaseItemViewHolder<out SentMessageInfo>, position: Int) {
        when {
            getItems()[position] is SentDateItem && holder is TitleViewHolder -> {
                holder.bind(getItems()[position] as SentDateItem)
            }

            getItems()[position] is SentMessageDataItem && holder is MessageVH -> {
                holder.bind(getItems()[position] as SentMessageDataItem)
            }

            getItems()[position] is SentTextItem && holder is FooterViewHolder -> {
                holder.bind(getItems()[position] as SentTextItem)
            }

            else -> {
                Logger2.w(TAG, "no matched data in list.")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemViewHolder<out SentMessageInfo> {
        // Message rows get their click handler once, here. The position is read from the holder at
        // tap time, not captured at creation.
        return when (viewType) {
            // sent message
            1 -> {
                val binding =
                    ZmItemViewSentMessageNewBinding.inflate(LayoutInflater.from(mContext), parent, false)
                MessageVH(binding, mContext).apply {
                    itemView.setOnClickListener { onMessageClick(this, it) }
                }
            }
            // date title
            2 -> {
                val container = LinearLayout(mContext).apply {
                    layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    orientation = LinearLayout.VERTICAL
                }
                TitleViewHolder(container)
            }
            // load-more footer
            4 -> {
                // Inflated without a parent, so the layout params are set by hand to fill the
                // width.
                val itemView = View.inflate(
                    mContext, us.zoom.videomeetings.R.layout.zm_list_load_more_footer, null
                ).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                FooterViewHolder(itemView)
            }
            else -> {
                // Unknown view types get an empty zero-by-zero view, so the row takes no space.
                View(mContext).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(0,0)
                }.let {
                    BaseItemViewHolder(it)
                }
            }
        }
    }

    fun submitList(newList: List<SentMessageInfo>) {
        differ.submitList(newList)
    }

    /**
     * addMessages keeps the footer last, so rebinding the last position shows or hides its panel.
     */
    fun setFooterVisible(visibility: Boolean) {
        footerVisible = visibility
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Merges the batch into the current list instead of replacing it.
     */
    fun appendMessages(msgs: List<MessageInfoBySender>) {
        addMessages(msgs, false)
    }

    /**
     * Acts only when the state changes; setting the same state twice logs a warning and leaves the
     * text and flag as they are. The footer text is changed before the flag, and the differ
     * refresh is skipped while the list is empty.
     */
    fun setLoading(state: Boolean) {
        if (loading xor state) {
            if (state) {
                footerItem.setText(mContext.getString(us.zoom.videomeetings.R.string.zm_msg_loading))
            } else {
                footerItem.setText(mContext.getString(us.zoom.videomeetings.R.string.zm_btn_view_more))
            }
            if (itemCount > 0) {
                differ.updateItem(footerItem)
            }
            loading = state
        } else {
            Logger2.w(TAG, "loading state hasn't ended up.")
        }
    }

    /**
     * Sorts the batch ascending by messageTime. A SentDateItem goes before a message when it is
     * the first from today, the first from yesterday, the first in the batch, or at least a day
     * from the previous message. For example, 3 days ago 10:00, 3 days ago 15:00 and today 09:00
     * give header, message, message, header, message. The today and yesterday flags start fresh on
     * each call.
     */
    fun addMessages(msgs: List<MessageInfoBySender>, clearCache: Boolean) {
        var isToday = false
        var isYesterday= false
        Logger2.d(TAG, "start to add messages")
        if (msgs.isEmpty()) {
            Logger2.d(TAG, "empty msgs.")
            return
        }
        val msgs = msgs.sortedWith(MessageTimeComparator())
        val newItems = mutableListOf<SentMessageInfo>()
        msgs.forEachIndexed { index, it ->
            val dateDisplay = DateTimeUtils.formatDayOrRelative(mContext, it.message.messageTime)
            val dateItem = SentDateItem(dateDisplay)
            when {
                DateTimeUtils.isToday(it.message.messageTime) && !isToday -> {
                    newItems.add(dateItem)
                    isToday = true
                }

                DateTimeUtils.isYesterday(it.message.messageTime) && !isYesterday -> {
                    newItems.add(dateItem)
                    isYesterday = true
                }

                index != 0 -> {
                    if (abs(DateTimeUtils.daysBetween(msgs[index - 1].message.messageTime, it.message.messageTime)) >= 1) {
                        newItems.add(dateItem)
                    }
                }
                else -> {
                    newItems.add(dateItem)
                }
            }
            newItems.add(
                SentMessageDataItem(
                    MessageKey(
                        it.sessionKey,
                        it.messageId,
                        it.messageServerId,
                        it.threadId,
                        it.threadServerId
                    ),
                    it.message,
                    it.body
                )
            )
        }
        if (newItems.isEmpty()) {
            return
        }
        // With clearCache the batch replaces the list; otherwise it goes after the current items.
        // In both cases an item whose getMessageContent() value was already seen is dropped, and
        // the earlier one is kept.
        if (clearCache) {
            val seen = mutableSetOf<Any?>()
            val filteredItems = newItems.filter { seen.add(it.getMessageContent()) }
            filteredItems.toMutableList().apply {
                if (!this.contains(footerItem)) {
                    add(footerItem)
                } else {
                    // A footer already in the current list is moved behind the new items, so
                    // exactly one footer stays at the end.
                    remove(footerItem)
                    add(footerItem)
                }
            }.also {
                submitList(it)
            }
        } else {
            val seen = mutableSetOf<Any?>()
            val filteredItems = (getItems() + newItems).filter { seen.add(it.getMessageContent()) }
            filteredItems.toMutableList().apply {
                if (!this.contains(footerItem)) {
                    add(footerItem)
                } else {
                    remove(footerItem)
                    add(footerItem)
                }
            }.also {
                submitList(it)
            }
        }
    }

    fun clearItems() {
        differ.clear()
    }

    /**
     * Enabling first sets loading to true, so setLoading(false) sees a change, restores the
     * view-more text and clears loading. Disabling shows the end-of-list text and leaves loading
     * as it is. A call with the current value only logs.
     */
    fun setLoadMoreEnabled(enabeld: Boolean) {
        if (loadMoreEnabled xor enabeld) {
            if (enabeld) {
                loading = true
                setLoading(false)
            } else {
                footerItem.setText(mContext.getString(us.zoom.videomeetings.R.string.zm_recycler_load_end_296308))
            }
            if (itemCount > 0) {
                differ.updateItem(footerItem)
            }
            loadMoreEnabled = enabeld

        } else {
            Logger2.w(TAG, "loading enabled has been $enabeld.")
        }
    }

    /**
     * Ascending by messageTime, so older messages come first.
     */
    class MessageTimeComparator: Comparator<MessageInfoBySender> {
        override fun compare(p0: MessageInfoBySender, p1: MessageInfoBySender): Int {
            return compareValues(p0.message.messageTime, p1.message.messageTime)
        }
    }

    /**
     * Date headers match by their display text, and message rows match by sessionIdAlt and
     * messageId. Items that are neither SentDateItem nor SentMessageDataItem never match.
     * areContentsTheSame is true only for date headers with equal text, so a matched message row
     * is always rebound.
     */
    class DiffCallback: DiffUtil.ItemCallback<SentMessageInfo>() {
        override fun areContentsTheSame(
            oldItem: SentMessageInfo,
            newItem: SentMessageInfo
        ): Boolean {
            if (oldItem.getMessageType() == newItem.getMessageType()) {
                if (oldItem is SentDateItem) {
                    return TextUtils.equals(oldItem.getDisplayText(), (newItem as SentDateItem).getDisplayText())
                }
            }
            return false
        }

        override fun areItemsTheSame(
            oldItem: SentMessageInfo,
            newItem: SentMessageInfo
        ): Boolean {
            if (oldItem.getMessageType() == newItem.getMessageType()) {
                when (oldItem) {
                    is SentDateItem -> {
                        return oldItem.getDisplayText() == (newItem as SentDateItem).getDisplayText()
                    }
                    is SentMessageDataItem -> {
                        if (newItem is SentMessageDataItem) {
                            return oldItem.key.sessionIdAlt == newItem.key.sessionIdAlt &&
                                    oldItem.key.messageId == newItem.key.messageId
                        }
                    }
                }
            }
            return false
        }
    }

}
