/*
 * Keeps the rows of one chat session limited to a set of allowed message ids. Event handlers from
 * the messenger layer first compare the incoming session id with the inherited sessionId and
 * ignore other sessions. They then add, update or rebuild only messages whose id is in
 * filteredIds, and removals and session resets also prune that set. Several helpers reach the
 * native session through messageApp, its ZoomMessenger and ZoomChatSession, and return quietly
 * when any of these is null. Lookups search mData, including messages nested in each row's
 * linkDataList.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.fragment.comm.MMMessageListData;
import us.zoom.zmsg.fragment.comm.business.MessageEventListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * SessionMessageAdapter - 会话消息适配器
 * 
 * 用于处理特定会话的消息显示，支持消息过滤、刷新等功能。
 * 实现了MessageEventListener接口以响应消息事件。
 */
public class SessionMessageAdapter extends BaseMessageAdapter 
    implements MessageEventListener {
    
    /**
     * Ids allowed into this adapter. While it is null or empty, isFiltered answers false for every
     * id, so the event handlers add nothing. The set given to setFilteredIds is kept by reference,
     * so the clear and remove calls below change the caller's set in place.
     */
    private Set<String> filteredIds = null;
    
    public SessionMessageAdapter(Context context) {
        super(context);
    }
    
    /**
     * Both mode flags are copied onto each item built in getMessage.
     */
    @Override
    protected boolean isFilteredMode() {
        return true;
    }
    
    @Override
    protected boolean isThreadMode() {
        return false;
    }
    
    @Override
    public boolean hasFooter() {
        return true;
    }
    
    /**
     * 检查消息ID是否被过滤
     */
    private boolean isFiltered(String id) {
        // An empty id and a null or empty set both count as not filtered, so a message with no
        // threadId just fails the thread check in getMessage.
        if (StringUtils.isEmptyOrNull(id) || CollectionUtils.isEmpty(this.filteredIds)) {
            return false;
        }
        return this.filteredIds.contains(id);
    }
    
    /**
     * 设置被过滤的消息ID集合
     */
    public void setFilteredIds(Set<String> ids) {
        this.filteredIds = ids;
    }
    @Override
    public void onSessionChanged(String sessionId) {
        // A change to this adapter's own session drops every filter id and calls clear(); changes
        // to other sessions are ignored.
        if (StringUtils.isSameString(sessionId, this.sessionId)) {
            if (this.filteredIds != null) {
                this.filteredIds.clear();
            }
            this.clear();
        }
    }
    
    @Override
    public void onMessageRemoved(String sessionId, String messageId) {
        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            return;
        }
        // The predicate answers true only for a row whose messageId equals the removed id, and it
        // drops that id from the filter set as well, so later update events for it are ignored.
        // Null rows are kept.
        this.removeMessagesIf(messageItem -> {
            if (messageItem == null) {
                return false;
            }
            if (StringUtils.isSameString(messageId, messageItem.messageId)) {
                if (this.filteredIds != null) {
                    this.filteredIds.remove(messageItem.messageId);
                }
                return true;
            }
            return false;
        });
    }
    
    @Override
    public MessageItem getLocalMessage(String sessionId, String messageId) {
        // Only looks through the rows already held and builds nothing. sessionId must be non-null,
        // since equals is called on it.
        return !sessionId.equals(this.sessionId) ? null : this.findItemByMessageId(messageId);
    }
    
    @Override
    public MessageItem getMessage(String sessionId, String messageId) {
        // Builds a fresh item from the messenger data. It keeps the item when its own id is
        // filtered, or failing that, when its threadId is. Example: with filter {A}, a reply R
        // whose threadId is A is returned, while a message B in no thread comes back null. A null
        // messageApp or navigation, or another session, also gives null.
        if (this.messageApp != null && this.navigation != null) {
            if (!sessionId.equals(this.sessionId)) {
                return null;
            } else {
                // The last argument is a callback that answers true for every message.
                MessageItem item = MMMessageListData.fromMessage(this.mContext, 
                    this.messageApp, this.navigation, sessionId, messageId, false, 
                    msg -> Boolean.TRUE);
                if (item != null) {
                    item.isThreadMode = this.isThreadMode();
                    item.isFilteredMode = this.isFilteredMode();
                    if (this.isFiltered(item.messageId)) {
                        return item;
                    }
                    if (!this.isFiltered(item.threadId)) {
                        item = null;
                    }
                }
                return item;
            }
        }
        return null;
    }
    
    @Override
    public void onMessageUpdated(String sessionId, String messageId, boolean numberOnly) {
        // Only filtered ids are fetched again through findMessageById, with numberOnly passed on
        // unchanged.
        if (sessionId.equals(this.sessionId)) {
            if (this.isFiltered(messageId)) {
                this.findMessageById(messageId, numberOnly, false);
            }
        }
    }
    
    @Override
    public void onMessageChanged(MessageItem item, boolean numberOnly) {
        // Unlike getMessage, a row is inserted only when its own id is filtered; a filtered
        // threadId is not enough. item must be non-null.
        if (item.sessionId.equals(this.sessionId)) {
            if (this.isFiltered(item.messageId)) {
                this.insertMessage(item, numberOnly);
            }
        }
    }
    
    /**
     * Lists the given messages of this session: each is built into a row and inserted in time order (or
     * updates its row when updateExisting is set). Ids outside the filter set are skipped, as above.
     */
    public void onMessageChanged(List<ZoomMessage> messages, boolean updateExisting) {
        if (messages == null) {
            return;
        }
        for (ZoomMessage message : messages) {
            // Null entries in the list are skipped.
            if (message != null && this.isFiltered(message.getMessageID())) {
                this.addMessage(message, updateExisting);
            }
        }
    }

    @Override
    public void onFromJidsUpdated(List<String> sessionIds) {
        // Does the same reset as onSessionChanged when this session is among the updated ids;
        // sessionIds must be non-null.
        if (sessionIds.contains(this.sessionId)) {
            if (this.filteredIds != null) {
                this.filteredIds.clear();
            }
            this.clear();
        }
    }
    
    /**
     * Does nothing, so session list updates leave this adapter unchanged.
     */
    @Override
    public void onSessionsUpdated(List<String> sessionIds) {
    }
    
    /**
     * 查找及过滤消息
     */
    @Override
    public MessageItem findMessage(ZoomMessage message) {
        String groupId = message.getGroupID();
        // The message's group id stands for its session; a message from another group or with an
        // id outside the filter set gives null.
        if (!StringUtils.isSameString(groupId, this.sessionId)) {
            return null;
        } else if (this.isFiltered(message.getMessageID())) {
            return this.buildMessageItem(message);
        }
        return null;
    }
    
    /**
     * 通过数ID查找消息项
     */
    public MessageItem findItemById(long itemId) {
        // Scans the rows in order and tests each row's own itemId before its linked items. A
        // top-level row therefore wins over a nested item with the same itemId. Returns null when
        // nothing matches.
        for(MessageItem item : this.mData) {
            if (itemId == item.itemId) {
                return item;
            }
            if (!CollectionUtils.isEmpty(item.linkDataList)) {
                for(LinkData link : item.linkDataList) {
                    MessageItem linkItem = link.getMessageItem();
                    if (linkItem != null && itemId == linkItem.itemId) {
                        return linkItem;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * 查找消息项
     */
    public MessageItem findItemByMessageId(String messageId) {
        // The position comes from findPositionByGuid, and a negative index means no row. The row
        // at that position is matched first by its own messageId, then through its linked items,
        // and null results when neither matches.
        int index = this.findPositionByGuid(messageId);
        if (index >= 0) {
            MessageItem item = this.mData.get(index);
            if (TextUtils.equals(item.messageId, messageId)) {
                return item;
            }
            for(LinkData link : item.linkDataList) {
                MessageItem linkItem = link.getMessageItem();
                if (linkItem != null && TextUtils.equals(messageId, linkItem.messageId)) {
                    return linkItem;
                }
            }
        }
        return null;
    }
    
    /**
     * 刷新评论数
     */
    public void refreshCommentCounts() {
        // Copies each row's total comment count from the native session, skipping rows whose
        // message is no longer found. The list is notified once, after the loop.
        ZoomMessenger zoomMessenger = this.messageApp != null ? 
            this.messageApp.getZoomMessenger() : null;
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(this.sessionId);
        if (session == null) {
            return;
        }
        for(MessageItem item : this.mData) {
            ZoomMessage message = session.getMessageById(item.messageId);
            if (message != null) {
                item.commentsCount = message.getTotalCommentsCount();
            }
        }
        this.notifyDataSetChanged();
    }
    
    /**
     * 解密消息
     */
    public void decryptMessages() {
        ZoomMessenger zoomMessenger = this.messageApp != null ? 
            this.messageApp.getZoomMessenger() : null;
        if (zoomMessenger == null) {
            return;
        }
        // Asks the messenger to retry end-to-end decoding for each row that reports
        // needsE2EDecode. This method changes no row itself.
        for(int i = 0; i < this.mData.size(); ++i) {
            MessageItem item = this.getItem(i);
            if (item != null && item.needsE2EDecode()) {
                zoomMessenger.e2eTryDecodeMessage(this.sessionId, item.messageId);
            }
        }
    }
    
    /**
     * 显示消息项
     */
    public void showItem(MessageItem item) {
        if (item != null && item.messageId != null && this.sessionId != null) {
            // Fetches the row by id again, marks it forceRefresh and inserts it again.
            MessageItem msgItem = this.findMessageById(item.messageId, false);
            if (msgItem != null) {
                msgItem.forceRefresh = true;
            }
            this.insertMessage(msgItem, false);
        }
    }
    
    /**
     * 移除消息
     */
    public boolean removeMessage(String messageId) {
        if (messageId != null && this.sessionId != null) {
            // Goes through the same event path with this adapter's own session id, so the filter
            // set is pruned too. true only means the request was passed on, not that a row
            // existed.
            this.onMessageRemoved(this.sessionId, messageId);
            return true;
        }
        return false;
    }
    
    /**
     * 刷新消息
     */
    public void refreshMessage(String messageId) {
        if (messageId != null && this.sessionId != null) {
            // Has no effect for ids outside the filter set, because onMessageUpdated checks them.
            this.onMessageUpdated(this.sessionId, messageId, false);
        }
    }
    
    /**
     * 刷新消息
     */
    public void refreshMessages(List<String> messageIds) {
        if (messageIds != null && !messageIds.isEmpty()) {
            // Each id is refreshed on its own; a null or empty list does nothing.
            for(String id : messageIds) {
                this.refreshMessage(id);
            }
        }
    }
    
    /**
     * 消息事件处理
     */
    public void onMessageEvent(String jid, String messageId, int eventType) {
        ZoomMessenger zoomMessenger = this.messageApp != null ? 
            this.messageApp.getZoomMessenger() : null;
        if (zoomMessenger == null) {
            return;
        }
        // The lookup always goes through this adapter's sessionId and stops when the messenger,
        // the session or the message is missing.
        ZoomChatSession session = zoomMessenger.getSessionById(this.sessionId);
        if (session == null) {
            return;
        }
        ZoomMessage message = session.getMessageById(messageId);
        if (message == null) {
            return;
        }
        MessageItem item = this.findItemByMessageId(messageId);
        // A row flagged needsReload goes back through findMessage.
        if (item != null && item.needsReload) {
            this.findMessage(message);
        }
        // 检查自动下载文件
        if (eventType == 7) {
            session.checkAutoDownloadForMessage(messageId);
            // The preview is requested only when the row says it has one and no file exists at
            // previewPath, so a preview already on disk is not fetched again.
            if (item != null && item.hasPreviewAttachment && !FileUtils.exists(item.previewPath)) {
                session.downloadPreviewAttachmentForMessage(messageId);
            }
        }
    }
    
    /**
     * 刷新消息项
     */
    public void refreshMessageItem(MessageItem item) {
        if (item != null) {
            ZoomMessenger zoomMessenger = 
                this.messageApp != null ? this.messageApp.getZoomMessenger() : null;
            if (zoomMessenger == null) {
                return;
            }
            ZoomChatSession session = zoomMessenger.getSessionById(this.sessionId);
            if (session == null) {
                return;
            }
            ZoomMessage message = session.getMessageById(item.messageId);
            if (message != null) {
                // Updates the comment count on the given item from the native message. It then
                // inserts the item again with numberOnly set, which still happens only when its id
                // is filtered.
                item.commentsCount = message.getTotalCommentsCount();
                this.onMessageChanged(item, true);
            }
        }
    }
    
    /**
     * 处理预览加载
     */
    public void onPreviewLoaded(int result, String url) {
        if (!StringUtils.isEmptyOrNull(url)) {
            // The url's entry is taken out of messageMap before the result is checked, so each url
            // is handled once. Result 0 then fetches that message's row again, and any other
            // result only drops the entry. An empty url leaves the map untouched.
            MessageItem messageItem = this.messageMap.remove(url);
            String messageId = messageItem == null ? "" : messageItem.messageId;
            if (StringUtils.isEmptyOrNull(messageId)) {
                return;
            }
            if (result == 0) {
                this.findMessageById(messageId, false);
            }
        }
    }
}
