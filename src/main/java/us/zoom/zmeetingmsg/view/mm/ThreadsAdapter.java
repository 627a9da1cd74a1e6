/*
 * Customizes the shared threads adapter for meeting chat, mainly how it decides two messages share
 * a sender. Decisions use the sender JID when both items have one. Otherwise they use meeting join
 * indexes from the messenger, and the sender names as a last resort. That sender test feeds
 * `canMergeItems`. `addMessageItem` filters out message types 12 to 16 unless the session is a
 * meeting sub-chat group.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.text.SpannableString;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MMThreadsAdapter;
import us.zoom.zmsg.view.mm.MessageItem;

public class ThreadsAdapter extends MMThreadsAdapter {
    private static final String TAG = "MeetingMMThreadsAdapter";

    public ThreadsAdapter(Context context, String sessionId, MessengerInstance messengerInst, NavigationComponent navContext) {
        super(context, sessionId, messengerInst, navContext);
    }

    /**
     * Falls back to comparing sender names when the messenger or either buddy info is missing. It
     * also falls back when either buddy info lacks a unique join index.
     */
    private boolean isSameMeetingSender(MessageItem subRootMsgInfo, MessageItem threadMsgInfo) {
        if (subRootMsgInfo == null || threadMsgInfo == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = threadMsgInfo.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return StringUtils.isSameString(subRootMsgInfo.senderName, threadMsgInfo.senderName);
        }
        ZMsgProtos.MeetingBuddyInfo senderMeetBuddyInfo = zoomMessenger.getSenderMeetBuddyInfo(subRootMsgInfo.messageXmppId,
                subRootMsgInfo.sessionId);
        ZMsgProtos.MeetingBuddyInfo otherMeetBuddyInfo = zoomMessenger.getSenderMeetBuddyInfo(threadMsgInfo.messageXmppId,
                threadMsgInfo.sessionId);
        if (senderMeetBuddyInfo == null
                || otherMeetBuddyInfo == null
                || !senderMeetBuddyInfo.hasUniqueJoinIndex()
                || !otherMeetBuddyInfo.hasUniqueJoinIndex()) {
            return StringUtils.isSameString(subRootMsgInfo.senderName, threadMsgInfo.senderName);
        }
        // When both join indexes exist, they alone decide: equal names with different indexes
        // count as different senders.
        return senderMeetBuddyInfo.getUniqueJoinIndex() == otherMeetBuddyInfo.getUniqueJoinIndex();
    }

    /**
     * If both JIDs are non-empty they are compared directly. If either is empty or null, the
     * meeting-specific comparison is used.
     */
    @Override
    protected boolean isSameSender(MessageItem subRootMsgInfo, MessageItem threadMsgInfo) {
        if (StringUtils.isEmptyOrNull(subRootMsgInfo.senderJid) || StringUtils.isEmptyOrNull(threadMsgInfo.senderJid)) {
            return isSameMeetingSender(subRootMsgInfo, threadMsgInfo);
        } else {
            return StringUtils.isSameString(subRootMsgInfo.senderJid, threadMsgInfo.senderJid);
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Refreshes every item that FileTransferChecker accepts.
     */
    @Override
    public void refreshFileItems() {
        // Notifies each matching position individually rather than refreshing the whole list.
        for (int i = 0; i < items.size(); i++) {
            if (FileTransferChecker.isFileTransferItem(items.get(i))) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Checks whether two items of a session can be merged.
     *
     * @param sessionId the session ID
     * @param currentItem message item
     * @param prevItem previous message item
     * @return true if neither item is marked unread, both come from the same sender
     *         and their labels are equal
     */
    @Override
    public boolean canMergeItems(String sessionId, MessageItem currentItem, MessageItem prevItem) {
        // Besides the conditions documented above, the two items must have the same `direction`.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        if (currentItem == null || prevItem == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(sessionId);
        if (zoomChatSession == null) {
            return false;
        }

        // A missing label text on either item also prevents the merge.
        if (!zoomChatSession.isMessageMarkUnread(prevItem.messageId)
                && !zoomChatSession.isMessageMarkUnread(currentItem.messageId)
                && isSameSender(currentItem, prevItem)) {
            if (prevItem.direction == currentItem.direction) {
                SpannableString s1 = prevItem.getLabelText();
                SpannableString s2 = currentItem.getLabelText();
                if (s1 != null && s2 != null) {
                    return StringUtils.isSameString(s1.toString(), s2.toString());
                }
            }
        }
        return false;
    }

    /**
     * Types 12 to 16 are added only when the messenger exists and reports the session as a meeting
     * sub-chat group. All other types are always added. For example, type 13 in a normal session
     * is dropped.
     */
    @Override
    protected void addMessageItem(MessageItem messageItem) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if ((messageItem.messageType != 12
                && messageItem.messageType != 13
                && messageItem.messageType != 14
                && messageItem.messageType != 15
                && messageItem.messageType != 16)
                || (zoomMessenger != null && zoomMessenger.IsMeetChatSubChatGroup(messageItem.sessionId))) {
            addItem(messageItem, true);
        }
    }
}
