/*
 * Builds and pages the starred-message list. loadStarredMessages reads starred timestamps from the
 * messenger and drops any that are not later than their session's local erase time. It then
 * refills the caller's session-to-timestamps map and returns one SessionMessage per star it kept.
 * loadMessagesByRange resolves a slice of those entries into MessageItems, and isStarred checks an
 * item against the same map.
 */
package us.zoom.zimmsg.chats

import android.content.Context
import android.text.TextUtils
import us.zoom.zimmsg.SessionMessage
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.msgapp.FileOwnerHelper
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MessageItem

object StarredMessageHelper {

    /**
     * An empty session id loads every session; otherwise only the given one is loaded. The map is
     * left untouched when the messenger is missing, or when the all-sessions query returns null.
     */
    fun loadStarredMessages(sessionId: String?, starMessages: HashMap<String, MutableSet<Long>>, trackPage: () -> Unit): List<SessionMessage> {
        trackPage()
        val results: MutableList<SessionMessage> = ArrayList()
        val messenger = MessengerProvider.getZoomMessenger() ?: return results

        if (TextUtils.isEmpty(sessionId)) {
            val starredAll = messenger.starMessageGetAll() ?: return results
            starMessages.clear()
            for ((sessionKey, timestamps) in starredAll) {
                if (timestamps == null) continue
                val eraseTime = messenger.getSessionLocalStorageEraseTime(sessionKey)
                val filtered: MutableList<Long> = ArrayList()
                for (ts in timestamps) {
                    // A star must be strictly later than the erase time to stay: with an erase
                    // time of 1000, a star at 1000 is dropped and one at 1001 is kept.
                    if (eraseTime < ts) filtered.add(ts)
                }
                for (ts in filtered) {
                    results.add(SessionMessage(sessionKey, ts))
                }
                starMessages[sessionKey] = HashSet(filtered)
            }
        } else {
            val starredTsList = messenger.getAllStarredMessages(sessionId)
            starMessages.clear()
            val tsSet: MutableSet<Long> = HashSet()
            // The session gets a key even when it has no stars, so lookups find an empty set
            // rather than no entry.
            starMessages[sessionId!!] = tsSet
            if (starredTsList != null && !starredTsList.isEmpty()) {
                val eraseTime = messenger.getSessionLocalStorageEraseTime(sessionId)
                for (timeStr in starredTsList) {
                    // Timestamps arrive here as strings, and one that does not parse as a Long is
                    // skipped silently.
                    try {
                        val ts = timeStr.toLong()
                        if (eraseTime < ts) {
                            tsSet.add(ts)
                            results.add(SessionMessage(sessionId, ts))
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
        return results
    }

    /**
     * Returns null for a null or empty source, and an empty list when the messenger is missing or
     * start is past the end. Otherwise it returns items for indices start until min(end, size):
     * with 25 entries, start 20 and end 40, it reads indices 20 to 24.
     */
    fun loadMessagesByRange(
        srcList: List<SessionMessage>?,
        syncList: MutableList<SessionMessage>?,
        start: Int,
        end: Int,
        context: Context?,
        sessionId: String?,
        messageUICallback: MessageEventListener,
    ): List<MessageItem>? {
        if (srcList.isNullOrEmpty()) return null

        val messenger = MessengerProvider.getZoomMessenger() ?: return emptyList()
        val resultMessages: MutableList<MessageItem> = ArrayList()

        val totalSize = srcList.size
        if (start >= totalSize) return emptyList()
        val endIndex = Math.min(end, totalSize)

        for (i in start until endIndex) {
            val sm = srcList[i]

            val session = messenger.getSessionById(sm.sessionId)
            val apiMessage: ZoomMessage? = session?.getMessageByServerTime(sm.messageTime, true)

            if (apiMessage != null) {
                val msgId = apiMessage.getMessageID()

                val msgSessionId = sm.sessionId
                // Entries lacking a session or message id are skipped and are not queued for sync
                // either.
                if (msgSessionId == null || msgSessionId.isEmpty() || msgId == null || msgId.isEmpty()) continue

                val messageItem = messageUICallback.getMessage(msgSessionId, msgId)
                if (messageItem != null) {
                    // As the bookmark list does: a file owner known by id only gets its card requested.
                    FileOwnerHelper.checkFileOwner(
                        context,
                        MessengerProvider.getMessengerInstance(),
                        messageItem.sessionId,
                        messageItem.messageId,
                        messageItem.fileOwnerId,
                        messageItem.fileOwnerName,
                    )
                    // Keeps the item on the entry.
                    sm.messageItem = messageItem
                    resultMessages.add(messageItem)
                }
            } else if (syncList != null) {
                // Not available locally yet; collected for a later sync
                syncList.add(sm)
            }
        }

        return resultMessages
    }

    fun isStarred(messageItem: MessageItem?, starMessages: HashMap<String, MutableSet<Long>>): Boolean {
        val set = messageItem?.sessionId?.let { starMessages[it] } ?: return false
        // An item counts as starred only when its session has a set and that set holds its exact
        // server time.
        return messageItem != null && set.contains(messageItem.serverTime)
    }
}
