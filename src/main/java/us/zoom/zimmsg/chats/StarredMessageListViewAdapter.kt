/*
 * Adapter for a starred-message list that shows only items whose server time is in its star map,
 * plus date marker rows of item type 95. Messages arrive through addMessages, which can interleave
 * markers first, and through insertMessage, which every change callback reaches via
 * onMessageChanged. Each insertion rechecks the star map and refreshes the messenger's starred
 * flag. Removal callbacks drop matching rows and, when date markers are enabled, then delete
 * markers for days with no message left. The star map must be set before messages arrive, since an
 * empty map filters out everything but markers.
 */
package us.zoom.zimmsg.chats

import android.content.Context
import android.text.TextUtils
import kotlin.math.abs
import us.zoom.business.buddy.BuddyNameUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zimmsg.utils.FeatureFlagUtils
import us.zoom.zmsg.fragment.comm.MMMessageListData
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.adapter.BaseMessageAdapter
import us.zoom.zmsg.view.mm.MessageItem

class StarredMessageListViewAdapter(context: Context) : BaseMessageAdapter(context),
    MessageEventListener {

    companion object {
        /**
         * Rebuilds the id a marker would carry for this timestamp and matches only type-95 rows
         * with that id. Today and yesterday use fixed ids, so the timestamp itself only matters
         * for older days.
         */
        private fun matchesDateMarker(timestamp: Long, item: MessageItem?): Boolean {
            val markerId = if (DateTimeUtils.isToday(timestamp)) {
                "date_marker_today"
            } else if (DateTimeUtils.isYesterday(timestamp)) {
                "date_marker_yesterday"
            } else {
                "date_marker_prefix${timestamp}"
            }
            return item != null && item.itemType == 95 && StringUtils.isSameString(markerId, item.messageId)
        }

        private fun matchesSession(sessionId: String, adapter: StarredMessageListViewAdapter, item: MessageItem?): Boolean {
            // A null item is judged by the adapter's own session id instead.
            return if (item == null) sessionId == adapter.sessionId else StringUtils.isSameString(sessionId, item.sessionId)
        }

        private fun matchesSessionAndMessage(sessionId: String, adapter: StarredMessageListViewAdapter, messageId: String, item: MessageItem?): Boolean {
            return if (item == null) sessionId == adapter.sessionId else (StringUtils.isSameString(sessionId, item.sessionId) && StringUtils.isSameString(messageId, item.messageId))
        }

        private fun matchesSessionList(sessionIds: List<String>, adapter: StarredMessageListViewAdapter, item: MessageItem?): Boolean {
            return if (item == null) sessionIds.contains(adapter.sessionId) else sessionIds.contains(item.sessionId)
        }
    }

    /**
     * Maps a session id to its starred server times. setStarMessages replaces it whole; this class
     * never edits it.
     */
    private var starMessages: Map<String, Set<Long>> = HashMap()

    /** Link-preview download request ids and the message waiting for each (read by the link preview module). */
    val linkPreviewReqIds = HashMap<String, MessageItem>()

    private fun isStarredMessage(item: MessageItem?): Boolean {
        // Item type 95 is a date marker row, which is always kept
        if (item != null && item.itemType == 95) return true
        // A non-marker row passes only if its session's set contains its exact server time.
        val set = item?.sessionId?.let { starMessages[it] } ?: return false
        return item != null && set.contains(item.serverTime)
    }

    private fun removeStaleDateMarkers(removedItems: List<MessageItem>) {
        if (removedItems.isEmpty()) return
        // Uses end-of-day times, so several removals on one day check that day only once. A day's
        // marker goes only when hasSameTimestamp finds nothing left on it.
        val timestamps = HashSet<Long>()
        for (item in removedItems) timestamps.add(DateTimeUtils.endOfDayMillis(item.serverTime))
        for (timestamp in timestamps) {
            if (!hasSameTimestamp(timestamp)) {
                removeMessagesIf { matchesDateMarker(timestamp, it) }
            }
        }
    }

    fun setStarMessages(starMessages: Map<String, Set<Long>>) {
        this.starMessages = starMessages
    }

    /** Set by the bookmark pages before they redraw the list on resume. */
    private var fromResume = false

    /** Set by the bookmarks tab before its delayed redraw. */
    private var refreshing = false

    fun setFromResume(fromResume: Boolean) {
        this.fromResume = fromResume
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    override fun insertMessage(messageItem: MessageItem?, onlyUpdate: Boolean) {
        // Unstarred items stop here, so a change callback for an unstarred message adds nothing.
        if (!isStarredMessage(messageItem)) return

        if (messageItem != null) {
            val messenger = messageApp
            // The flag is true only when a messenger exists and confirms the star; a missing
            // messenger leaves it false.
            messageItem.isStarred = messenger?.zoomMessenger?.isStarMessage(messageItem.sessionId, messageItem.serverTime) == true
        }

        val needDateMarker = FeatureFlagUtils.ChatFeatureConfig.isDateMarkerEnabled()
        // Passes the inverse of the date-marker flag as the third argument; when markers are on,
        // updateDateMarker adds the day's marker afterwards.
        super.addMessageItem(messageItem, onlyUpdate, !needDateMarker)

        if (needDateMarker) {
            updateDateMarker(messageItem)
        }
    }

    override fun getLocalMessage(sessionId: String, messageId: String): MessageItem? {
        return findItemById(sessionId, messageId)
    }

    fun addMessages(messages: List<MessageItem>, onlyUpdate: Boolean) {
        if (CollectionUtils.isEmpty(messages)) return
        // With markers on, the batch is sorted by server time and markers are interleaved.
        // Otherwise the given order is kept.
        val result = if (FeatureFlagUtils.ChatFeatureConfig.isDateMarkerEnabled()) addDateMarkersBatch(messages) else messages
        for (item in result) {
            // Marker rows pass insertMessage's filter because type 95 is always kept.
            insertMessage(item, onlyUpdate)
            prepareMessageItem(item)
        }
    }

    override fun onFromJidsUpdated(fromJids: List<String>) {
        val removedItems = removeMessagesBySender(fromJids)
        if (FeatureFlagUtils.ChatFeatureConfig.isDateMarkerEnabled()) {
            removeStaleDateMarkers(removedItems)
        }
    }

    private class MessageTimeComparator2 : Comparator<MessageItem> {
        override fun compare(lhs: MessageItem, rhs: MessageItem): Int {
            // Sorts ascending by server time; because sortedWith is stable, equal times keep their
            // input order.
            return compareValues(lhs.serverTime, rhs.serverTime)
        }
    }

    /**
     * Adds a marker before the first message of today and the first of yesterday. Any other
     * message gets a prefixed marker when daysBetween it and the previous item in server-time
     * order is nonzero. The first item counts as a spread of 1, so it always gets one.
     */
    private fun addDateMarkersBatch(messageList: List<MessageItem>): List<MessageItem> {
        // Without a messenger or navigation no marker can be built, so the batch is returned as
        // given, unsorted.
        val messenger = messageApp ?: return messageList
        val navContext = navigation ?: return messageList
        val result: MutableList<MessageItem> = ArrayList()
        val sortedList = messageList.sortedWith(MessageTimeComparator2())

        var todayAdded = false
        var yesterdayAdded = false

        for ((index, item) in sortedList.withIndex()) {
            val timestamp = item.serverTime
            val marker = MessageItem(messenger, navContext)
            marker.itemType = 95
            marker.serverTime = DateTimeUtils.endOfDayMillis(timestamp)
            marker.timeText = DateTimeUtils.formatDayOrRelative(mContext, timestamp)

            val shouldAddBefore: Boolean
            // Today and yesterday each get one marker, placed before their earliest message since
            // the list is sorted. Later messages on those days fall through to the spread check.
            if (DateTimeUtils.isToday(item.serverTime) && !todayAdded) {
                marker.messageId = "date_marker_today"
                shouldAddBefore = true
                todayAdded = true
            } else if (DateTimeUtils.isYesterday(item.serverTime) && !yesterdayAdded) {
                marker.messageId = "date_marker_yesterday"
                shouldAddBefore = true
                yesterdayAdded = true
            } else {
                // A marker is only needed when the previous message is on another day
                val daySpread = if (index != 0) {
                    // Any nonzero day count from daysBetween puts a marker before this item, and
                    // abs makes the order of the two times irrelevant. Zero adds none.
                    abs(DateTimeUtils.daysBetween(sortedList[index - 1].serverTime, item.serverTime))
                } else {
                    1
                }
                marker.messageId = "date_marker_prefix${marker.serverTime}"
                shouldAddBefore = daySpread >= 1
            }

            if (shouldAddBefore) {
                result.add(marker)
            }
            result.add(item)
        }
        return result
    }

    private fun updateDateMarker(item: MessageItem?) {
        // Zero server times and unstarred items get no marker. A day that hasSameTimestamp already
        // reports is left alone.
        if (item == null || item.serverTime == 0L) return
        if (!isStarredMessage(item)) return
        if (hasSameTimestamp(item.serverTime)) return
        // The marker goes straight to the base addMessageItem, skipping insertMessage and its own
        // marker step.
        super.addMessageItem(createDateMarker(item.serverTime), false, false)
    }

    override fun findMessage(message: ZoomMessage): MessageItem? {
        // Matches by message id alone across all sessions and takes the first hit. It then
        // rebuilds that row from the messenger and reinserts it. It returns null when no row has
        // the id or the rebuild fails.
        val item = mData.firstOrNull { it.messageId == message.getMessageID() } ?: return null
        val sessionId = item.sessionId
        val messageId = item.messageId
        // A null message id is looked up as an empty string.
        val updated = getMessage(sessionId, messageId ?: "") ?: return null
        onMessageChanged(updated, false)
        return updated
    }

    private fun findItemById(sessionId: String, messageId: String): MessageItem? {
        for (item in mData) {
            val sameSession = TextUtils.equals(sessionId, item.sessionId)
            if (sameSession && TextUtils.equals(messageId, item.messageId)) {
                return item
            }
        }
        return null
    }

    override fun onMessageRemoved(sessionId: String, messageId: String) {
        // Markers are deleted only after the message rows are gone, so hasSameTimestamp sees the
        // remaining rows.
        val removedItems = removeMessagesIf { matchesSessionAndMessage(sessionId, this, messageId, it) }
        if (FeatureFlagUtils.ChatFeatureConfig.isDateMarkerEnabled()) {
            removeStaleDateMarkers(removedItems)
        }
    }

    override fun onMessageUpdated(sessionId: String, messageId: String, onlyUpdate: Boolean) {
        // Nothing happens when the message can no longer be built from the messenger.
        val updated = getMessage(sessionId, messageId) ?: return
        onMessageChanged(updated, true)
    }

    private fun createDateMarker(timestamp: Long): MessageItem? {
        val messenger = messageApp ?: return null
        val navContext = navigation ?: return null
        val marker = MessageItem(messenger, navContext)
        marker.itemType = 95
        marker.serverTime = DateTimeUtils.endOfDayMillis(timestamp)
        marker.timeText = DateTimeUtils.formatDayOrRelative(mContext, timestamp)

        if (DateTimeUtils.isToday(timestamp)) {
            marker.messageId = "date_marker_today"
        } else if (DateTimeUtils.isYesterday(timestamp)) {
            marker.messageId = "date_marker_yesterday"
        } else {
            marker.messageId = "date_marker_prefix${marker.serverTime}"
        }
        return marker
    }

    /**
     * Builds a fresh item from the messenger. When the adapter has no session id, senderName is
     * replaced with the chat's label: the group title, prefixed with "#" for a room, or the
     * buddy's display name for a one-to-one chat. When a session id is set, senderName is cleared.
     */
    override fun getMessage(sessionId: String, messageId: String): MessageItem? {
        val messenger = MessengerModule.getInstance()
        val navContext = NavigationServiceImpl.getInstance()
        val item = MMMessageListData.fromMessage(mContext, messenger, navContext, sessionId, messageId, false) { true }
        if (item != null) {
            if (StringUtils.isEmptyOrNull(this.sessionId)) {
                if (item.isGroup) {
                    var name = MessengerModule.getInstance().getGroupTitle(mContext, sessionId)
                    if (MessengerModule.getInstance().isRoom(sessionId)) {
                        name = "#${StringUtils.safeString(name)}"
                    }
                    item.senderName = name
                } else {
                    val zoomMessenger = MessengerModule.getInstance().zoomMessenger
                    item.senderName = BuddyNameUtils.getBuddyDisplayName(zoomMessenger?.getBuddyWithJID(sessionId), null)
                }
            } else {
                item.senderName = null
            }
        }
        return item
    }

    override fun onMessageChanged(message: MessageItem, onlyUpdate: Boolean) {
        // Reinsertion goes through the same star filter, so an item that lost its star is not
        // added back.
        insertMessage(message, onlyUpdate)
    }

    override fun onSessionChanged(sessionId: String) {
        // Drops every row of the session, or everything when the adapter's own session matches for
        // a null row, then removes markers left without messages.
        val removedItems = removeMessagesIf { matchesSession(sessionId, this, it) }
        if (FeatureFlagUtils.ChatFeatureConfig.isDateMarkerEnabled()) {
            removeStaleDateMarkers(removedItems)
        }
    }

    override fun onSessionsRemoved(sessionIds: List<String>) {
        // Same flow as onSessionChanged, but for any session in the list.
        val removedItems = removeMessagesIf { matchesSessionList(sessionIds, this, it) }
        if (FeatureFlagUtils.ChatFeatureConfig.isDateMarkerEnabled()) {
            removeStaleDateMarkers(removedItems)
        }
    }
}
