/*
 * Shows mention messages in a RecyclerView, newest first, with a date marker row before each day's
 * group. The async differ's current list holds marker and mention rows together and is the only
 * state the adapter reads for counts, binding and lookups. Most changes go through submitMentions
 * or removeMentions, which merge or filter the mentions and then rebuild the whole list through
 * buildListWithHeaders. Message events from the messaging layer are turned into reloaded
 * IMMentionItems, removals or single-row refreshes.
 */
package us.zoom.zimmsg.teamchat.mention

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.widget.recyclerview.ZMAsyncListDiffer
import us.zoom.zimmsg.mentions.IMMentionItem
import us.zoom.zimmsg.mentions.MentionReadHelper
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.comm.mlist.DateMarker
import us.zoom.zimmsg.teamchat.comm.mlist.DateMarkerViewHolder
import us.zoom.zimmsg.teamchat.comm.mlist.DateMarkerViewHolderBase
import us.zoom.zimmsg.teamchat.comm.mlist.ListItem
import us.zoom.zimmsg.teamchat.comm.mlist.ListItemViewHolder
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.MMMessageListData
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.message.MessageUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.ListFileStatusHelper
import us.zoom.zmsg.view.adapter.BaseMessageAdapter
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.AbsMessageView
import kotlin.math.abs

class IMMentionsListAdapter(
    private val actionCallback: AbsMessageView.MessageActionListener,
) : RecyclerView.Adapter<ListItemViewHolder<out ListItem>>(),
    MessageEventListener,
    ListFileStatusHelper.VisibleItemsProvider {
    
    /**
     * Adapter positions index this combined list, so a position counts the marker rows before it.
     */
    private val differ = ZMAsyncListDiffer(this, MentionItemDiffCallback())
    
    private val context: Context = MessengerProvider.getContext()
    private val messageApp: MessengerInstance = MessengerProvider.getMessengerInstance()
    private val navigator: NavigationComponent = MessengerProvider.getNavigationComponent()
    
    companion object {
        private const val TAG = "Mention_IMMentionsListAdapter"
    }
    
    /**
     * Drops marker rows, so indices in this list do not match adapter positions.
     */
    fun getMentions(): List<IMMentionItem> = differ.getCurrentList().filterIsInstance<IMMentionItem>()
    
    fun getMessages(): List<MessageItem> = getMentions().map(IMMentionItem::getMessageItem)
    
    fun isMentionListEmpty(): Boolean = differ.getCurrentList().isEmpty()
    
    fun hasMentions(): Boolean = differ.getCurrentList().isNotEmpty()
    
    fun submitMentions(list: List<IMMentionItem>, commitCallback: Runnable? = null) {
        // New items come first, so distinctBy keeps the new copy when a message ID repeats. For
        // example, old [A(v1), B] plus submitted [A(v2)] gives [A(v2), B]. Nothing is dropped
        // here, and an empty list just rebuilds the current mentions.
        val mergedList = (list + getMentions()).distinctBy(IMMentionItem::getMessageId).toMutableList()
        buildListWithHeaders(mergedList, commitCallback)
    }
    
    fun addOrUpdateMention(mention: IMMentionItem) {
        // The index is a position in the full list, markers included, which is what setItem
        // expects. Replacing in place does not re-sort the list or recompute markers.
        differ.getCurrentList().indexOfFirst { it is IMMentionItem && it.getMessageId() == mention.getMessageId() }.let { index ->
            if (index >= 0) {
                differ.setItem(index, mention)
            } else {
                // An unknown mention goes through the merge path, so it is sorted and given a
                // marker.
                submitMentions(listOf(mention))
            }
        }
    }
    
    fun updateUnreadState() {
        // Without a messenger nothing is updated. The always-true predicate visits every row, and
        // marker rows are skipped inside.
        MessengerModule.getInstance().zoomMessenger?.let { zoomMessenger ->
            differ.updateItems({ true }) { item ->
                if (item is IMMentionItem) {
                    MentionReadHelper.updateUnreadState(zoomMessenger, item.getMessageItem())
                }
            }
        }
    }
    
    fun updateE2EMessages() {
        Logger2.info(TAG, "updateE2EMessage")
        // Only mentions whose message MessageUtils.isSelectableText accepts are reloaded. A
        // mention that fails to reload keeps its old copy, because submitMentions merges.
        val updatedMentions = getMentions()
            .filter { MessageUtils.isSelectableText(it.getMessageItem()) }
            .mapNotNull { mention -> createMentionItem(mention.getSessionId(), mention.getMessageId()) }
        
        submitMentions(updatedMentions)
    }
    
    override fun getItemCount(): Int = differ.getCurrentList().size
    
    /**
     * Markers report -1, which onCreateViewHolder maps to DateMarkerViewHolder.
     */
    override fun getItemViewType(position: Int): Int = differ.getCurrentList()[position].getViewType()
    
    override fun onBindViewHolder(holder: ListItemViewHolder<out ListItem>, position: Int) {
        // These casts rely on onCreateViewHolder building the holder type that matches each view
        // type.
        when (val item = differ.getCurrentList()[position]) {
            is IMMentionItem -> (holder as IMMentionViewHolder).bind(item)
            is DateMarker -> (holder as DateMarkerViewHolderBase).bind(item)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder<out ListItem> {
        return when (viewType) {
            // -1 is the view type of the date marker rows
            -1 -> DateMarkerViewHolder(parent)
            else -> {
                // Any view type other than -1 is treated as a message view type. A type with no
                // message view throws instead of binding an empty row.
                val messageView = BaseMessageAdapter.createMessageView(
                    parent.context,
                    viewType,
                    messageApp,
                    navigator
                ) ?: throw IllegalStateException("Do not support message type $viewType")
                
                messageView.setOnMessageActionListener(actionCallback)
                IMMentionViewHolder(messageView)
            }
        }
    }
    
    /**
     * Matches on both session and message ID. findMessage and onMessageUpdated match on message ID
     * alone.
     */
    override fun getLocalMessage(sessionId: String, messageId: String): MessageItem? =
        getMentions().firstOrNull {
            it.getMessageItem().messageID == messageId && it.getMessageItem().sessionId == sessionId
        }?.getMessageItem()
    
    override fun onMessageRemoved(sessionId: String, messageId: String) {
        removeMentions { it.getMessageItem().sessionId == sessionId && it.getMessageItem().messageID == messageId }
    }
    
    override fun onSessionsRemoved(sessionIds: List<String>) {
        removeMentions { sessionIds.contains(it.getMessageItem().sessionId) }
    }
    
    override fun onSessionRemoved(sessionId: String) {
        removeMentions { it.getMessageItem().sessionId == sessionId }
    }
    
    /**
     * Returns the copy already in the list. As a side effect, it reloads that message and submits
     * the fresh item.
     */
    override fun findMessage(message: ZoomMessage): MessageItem? {
        return getMentions().firstOrNull { it.getMessageItem().messageID == message.messageID }?.getMessageItem()?.also {
            createMentionItem(it.sessionId, it.messageID)?.let { newItem ->
                submitMentions(listOf(newItem))
            }
        }
    }
    
    override fun onMessageChanged(message: MessageItem, onlyUpdate: Boolean) {
        val messageId = message.messageID ?: return
        // With onlyUpdate set, only a mention already shown is reloaded. Otherwise the message is
        // loaded even when absent, so a new mention can be added.
        if (getLocalMessage(message.sessionId, messageId) != null || !onlyUpdate) {
            createMentionItem(message.sessionId, message.messageID)?.let { newItem ->
                submitMentions(listOf(newItem))
            }
        }
    }
    
    /**
     * Messages not already in the list are ignored, whatever onlyUpdate is.
     */
    override fun onMessageUpdated(sessionId: String, messageId: String, onlyUpdate: Boolean) {
        getMentions().firstOrNull { it.getMessageItem().messageID == messageId }?.getMessageItem()?.let { message ->
            createMentionItem(message.sessionId, message.messageID)?.let { newItem ->
                submitMentions(listOf(newItem))
            }
        }
    }
    
    /**
     * Builds a message from the store with an isMessageAtMe filter; the list itself is not
     * changed.
     */
    override fun getMessage(sessionId: String, messageId: String): MessageItem? =
        MMMessageListData.fromMessage(
            context,
            messageApp,
            navigator,
            sessionId,
            messageId,
            true
        ) { msg -> msg.isMessageAtMe }
    
    override fun onFromJidsUpdated(fromJids: List<String>) {
        // Removes every mention whose sender is in fromJids.
        removeMentions { fromJids.contains(it.getMessageItem().fromJid) }
    }
    
    override fun onFileInfoUpdated(list: List<ZMsgProtos.MsgFileInfo>?) {
        if (list.isNullOrEmpty()) return
        val items = differ.getCurrentList()
        if (items.isEmpty()) return
        
        // Refreshes only the first row whose message ID matches each file info. The list is not
        // rebuilt.
        list.forEach { fileInfo ->
            items.indexOfFirst { 
                it is IMMentionItem && it.getMessageItem().messageID == fileInfo.msgId 
            }.takeIf { it >= 0 }?.let { position ->
                notifyItemChanged(position)
                Logger2.e(
                    "ListFileStatusHelper",
                    "Mention_IMMentionsListAdapter->notifyItemChanges, msgid=${fileInfo.msgId}, position=$position"
                )
            }
        }
    }
    
    override fun getVisibleItems(firstPos: Int, lastPos: Int): MutableList<ZMsgProtos.ZVisibleMsgItem> {
        val list = differ.getCurrentList()
        // Both bounds are inclusive, and out-of-range input is not clamped. With 5 rows, lastPos 5
        // returns an empty list.
        if (list.isEmpty() || firstPos < 0 || lastPos >= list.size || firstPos > lastPos) {
            return mutableListOf()
        }
        
        // Marker rows and mentions without a message ID are skipped.
        return (firstPos..lastPos).mapNotNull { index ->
            (list[index] as? IMMentionItem)?.let { item ->
                if (item.getMessageItem().messageID.isNullOrEmpty()) return@let null
                ZMsgProtos.ZVisibleMsgItem.newBuilder().apply {
                    setMsgId(StringUtils.safeString(item.getMessageItem().messageID))
                    setSessionId(StringUtils.safeString(item.getMessageItem().sessionId))
                }.build()
            }
        }.toMutableList()
    }
    
    /**
     * Returns null on a missing ID or when no messenger is available, so callers skip the update.
     */
    private fun createMentionItem(sessionId: String?, messageId: String?): IMMentionItem? {
        if (sessionId == null) return null
        if (messageId == null) return null
        
        val zoomMessenger = MessengerProvider.getZoomMessenger() ?: return null
        val messengerInst = MessengerModule.getInstance()
        
        return IMMentionItem.create(
            MessengerProvider.getContext(),
            zoomMessenger,
            messengerInst,
            MessengerProvider.getNavigationComponent(),
            sessionId,
            messageId
        )
    }
    
    // Sorts the mentions newest first and inserts a date marker before each new day
    private fun buildListWithHeaders(
        newList: MutableList<IMMentionItem>,
        commitCallback: Runnable?
    ) {
        // Orders the mentions by descending timestamp, using MentionTimeComparator.
        if (newList.size > 1) {
            newList.sortWith(MentionTimeComparator())
        }
        
        val list = mutableListOf<ListItem>()
        val resourceHelper = ResourceHelper.getContext()
        // These flags make sure the today and yesterday markers are each added once, at the first
        // mention of that day.
        var todayHeaderAdded = false
        var yesterdayHeaderAdded = false
        
        newList.forEachIndexed { index, item ->
            val timeStamp = item.getMessageItem().timeStamp
            // The marker text is computed for every mention, but it is only used when one of the
            // branches below adds a marker.
            val dateMarkerText = DateTimeUtils.formatDayOrRelative(resourceHelper, timeStamp)
            val dateMarker = DateMarker(dateMarkerText)
            
            // The first matching branch wins. For later mentions, a marker is added when
            // daysBetween the previous and current timestamps is at least 1 in absolute value.
            // With [today 10:00, today 09:00, yesterday, older], the rows become marker, two
            // mentions, marker, mention, marker, mention.
            when {
                DateTimeUtils.isToday(timeStamp) && !todayHeaderAdded -> {
                    list.add(dateMarker)
                    todayHeaderAdded = true
                }
                DateTimeUtils.isYesterday(timeStamp) && !yesterdayHeaderAdded -> {
                    list.add(dateMarker)
                    yesterdayHeaderAdded = true
                }
                // The newest mention always gets a marker, even when it is neither today nor
                // yesterday.
                index == 0 -> {
                    list.add(dateMarker)
                }
                abs(DateTimeUtils.daysBetween(
                    newList[index - 1].getMessageItem().timeStamp, 
                    timeStamp
                )) >= 1 -> {
                    list.add(dateMarker)
                }
            }
            list.add(item)
        }
        
        // Diffing runs asynchronously, and commitCallback runs once the new list is applied.
        differ.submitList(list, commitCallback)
    }
    
    fun removeMentions(predicate: (IMMentionItem) -> Boolean) {
        val mentions = getMentions().toMutableList()
        // Rebuilds only if something was removed, which avoids an empty diff.
        if (mentions.removeAll(predicate)) {
            buildListWithHeaders(mentions, null)
        }
    }
    
    class MentionItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Mention rows never report equal contents, so every kept mention is rebound on each
         * submit. Markers count as equal when their text matches.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                oldItem.getViewType() != newItem.getViewType() -> false
                oldItem is DateMarker -> TextUtils.equals(oldItem.getDateText(), (newItem as DateMarker).getDateText())
                else -> false
            }
        }
        
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                oldItem.getViewType() != newItem.getViewType() -> false
                // Markers are identified by their text, so two markers with the same text count as
                // one item.
                oldItem is DateMarker -> oldItem.getDateText() == (newItem as DateMarker).getDateText()
                oldItem is IMMentionItem && newItem is IMMentionItem -> 
                    oldItem.getMessageItem().messageID == newItem.getMessageItem().messageID
                else -> false
            }
        }
    }
    
    /**
     * The arguments are swapped, so a later timestamp sorts first.
     */
    class MentionTimeComparator : Comparator<IMMentionItem> {
        override fun compare(a: IMMentionItem, b: IMMentionItem): Int =
            compareValues(b.getMessageItem().timeStamp, a.getMessageItem().timeStamp)
    }
}
