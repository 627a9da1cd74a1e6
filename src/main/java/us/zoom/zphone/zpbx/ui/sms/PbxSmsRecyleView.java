/*
 * Shows the messages of one PBX SMS session as a chat list anchored to the bottom, and keeps the
 * rows in step with the engine's message store through CmmSIPMessageManager. A caller sets the
 * session id first. Loads, refreshes and removals then read messages for that id, write rows into
 * the adapter, and ask the adapter to refresh only when something changed. Engine callbacks that
 * carry a session id or a file index are ignored unless it matches the current session; otherwise
 * they read the named messages again by id. Loading state, history availability, preview mode and
 * a search jump target are plain flags that the owning screen sets and polls.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * Message list of one PBX SMS session. Rows are held by a {@link PbxSmsMessageAdapter}; message
 * contents are read from the engine through {@link CmmSIPMessageManager}.
 */
public class PbxSmsRecyleView extends RecyclerView {

    /**
     * Holds the rows. The layout manager is kept as a field because scrollToMessage and
     * findItemView call its position methods directly.
     */
    private PbxSmsMessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String sessionId;
    /**
     * When non-empty, isSearching reports true and setMessages scrolls to this message after
     * filling the list. Only reset clears it.
     */
    private String jumpToMessageId;
    private boolean previewMode;
    /**
     * Set by the owner through setLoadingState. onMessagesSynced clears it for this session
     * whatever the result.
     */
    private boolean loading;
    /**
     * Starts true and becomes true again on setSessionId and reset. Only a successful
     * onMessagesSynced can set it false.
     */
    private boolean hasMoreHistory = true;

    public PbxSmsRecyleView(Context context) {
        super(context);
        init(context);
    }

    public PbxSmsRecyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PbxSmsRecyleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short list at the bottom of the view, so the newest
        // message sits next to the input area.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
        adapter = new PbxSmsMessageAdapter(context);
        setAdapter(adapter);
    }

    public void setUICallBack(ItemActionListener callBack) {
        adapter.setListener(callBack);
    }

    /**
     * The existing rows are kept. The caller must clear or reload them, or rows from the previous
     * session stay on screen.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        adapter.setSessionId(sessionId);
        hasMoreHistory = true;
    }

    public void setJumpToMessageId(String messageId) {
        this.jumpToMessageId = messageId;
    }

    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /** Loading more pages is off in preview mode. */
    public boolean isLoadEnabled() {
        return !previewMode;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadingState(boolean loading) {
        this.loading = loading;
    }

    /** The list was opened at a message picked from search results. */
    public boolean isSearching() {
        return !TextUtils.isEmpty(jumpToMessageId);
    }

    public boolean hasMoreHistory() {
        return hasMoreHistory;
    }

    public String getFirstMessageId() {
        SmsItem item = adapter.getFirstItem();
        return item != null ? item.getMessageId() : null;
    }

    public String getLastMessageId() {
        SmsItem item = adapter.getLastItem();
        return item != null ? item.getMessageId() : null;
    }

    /**
     * Callers pass false for pages older than the first row and true for newer ones. A null or
     * empty list returns before refresh, so nothing is redrawn. The list is copied, so the adapter
     * does not hold the caller's list.
     */
    public void addMessages(List<SmsItem> messages, boolean append) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        adapter.addItems(new ArrayList<>(messages), append);
        adapter.refresh();
    }

    public void addMessages(PhoneProtos.PBXMessageList messageList, boolean append) {
        addMessages(toItems(messageList), append);
    }

    /** Replaces the rows with a full fetch of the session. */
    public void setMessages(String fetchType, String orderType, PhoneProtos.PBXMessageList messageList) {
        // addMessages returns early on an empty fetch, so the explicit notifyDataSetChanged is
        // what makes an empty result clear the screen.
        adapter.clearItems();
        addMessages(toItems(messageList), true);
        adapter.notifyDataSetChanged();
        // The jump runs only after the rows are in, so that indexOfItemId can find the target.
        if (!TextUtils.isEmpty(jumpToMessageId)) {
            scrollToMessage(jumpToMessageId, false);
        }
    }

    /** Older messages the engine holds before the first row. */
    public boolean hasLocalMessages() {
        // Fetches a whole page only to test whether it is empty. The page is discarded;
        // loadLocalMessages fetches it again to add it.
        String firstId = getFirstMessageId();
        return !CollectionUtils.isEmpty(CmmSIPMessageManager.getInstance().getMessagePage(sessionId, firstId, true));
    }

    public void loadLocalMessages() {
        addMessages(CmmSIPMessageManager.getInstance().getMessagePage(sessionId, getFirstMessageId(), true), false);
    }

    /**
     * Loads a page from the engine: newer than the last row, or older than the first row. An empty
     * list starts with the session's latest message and the page before it.
     */
    public void loadMessages(boolean newer) {
        // Without a session nothing is loaded, including the first page.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        // First fill: the page older than the latest message is joined with the latest message
        // itself. If the session or its latest message cannot be found, the list stays empty.
        if (adapter.isItemsEmpty()) {
            IPBXMessageSession session = manager.getSession(sessionId);
            if (session == null) {
                return;
            }
            String latestId = session.getLatestMessageId();
            PhoneProtos.PBXMessage latest = manager.getMessage(sessionId, latestId);
            if (latest == null) {
                return;
            }
            List<SmsItem> items = new ArrayList<>();
            List<SmsItem> older = manager.getMessagePage(sessionId, latestId, true);
            if (older != null) {
                items.addAll(older);
            }
            items.add(SmsItem.fromMessage(latest));
            addMessages(items, true);
            // The page and the latest message are joined here by hand, so sortItems puts the
            // combined rows into the adapter's order before the jump to the bottom.
            adapter.sortItems();
            scrollToBottom(false);
            return;
        }
        // newer appends the page after the last row. Otherwise the page before the first row is
        // placed ahead of the rows.
        if (newer) {
            addMessages(manager.getMessagePage(sessionId, getLastMessageId(), false), true);
        } else {
            addMessages(manager.getMessagePage(sessionId, getFirstMessageId(), true), false);
        }
    }

    public void reload(boolean scrollToBottom) {
        // After clearing, loadMessages takes its empty-list path, so the rebuild starts from the
        // session's latest message rather than from an older page.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        loadMessages(false);
        if (scrollToBottom) {
            scrollToBottom(false);
        }
    }

    public void reloadMessages(boolean scrollToBottom) {
        reload(scrollToBottom);
    }

    /** Reads every row again from the engine. */
    public void refreshMessages(boolean scrollToBottom) {
        // Ids are collected first, then read again with update-only semantics. A message the
        // engine no longer returns keeps its old row.
        List<String> ids = new ArrayList<>();
        for (SmsItem item : adapter.getAllItems()) {
            ids.add(item.getMessageId());
        }
        refreshMessageIds(ids);
        if (scrollToBottom) {
            scrollToBottom(false);
        }
    }

    /**
     * onlyUpdate true replaces an existing row only; false also adds the row when it is absent. If
     * the engine lacks the message, the method returns before any scrolling.
     */
    public void refreshMessage(String messageId, boolean onlyUpdate, boolean scrollToBottom) {
        PhoneProtos.PBXMessage message = CmmSIPMessageManager.getInstance().getMessage(sessionId, messageId);
        if (message == null) {
            return;
        }
        if (adapter.upsertItem(SmsItem.fromMessage(message), onlyUpdate)) {
            adapter.refresh();
        }
        if (scrollToBottom) {
            scrollToBottom(true);
        }
    }

    /**
     * One pass over all ids, with a single refresh at the end when at least one row changed,
     * rather than one refresh per message.
     */
    private void refreshMessageIds(List<String> messageIds) {
        if (CollectionUtils.isEmpty(messageIds)) {
            return;
        }
        CmmSIPMessageManager manager = CmmSIPMessageManager.getInstance();
        boolean changed = false;
        for (String id : messageIds) {
            PhoneProtos.PBXMessage message = manager.getMessage(sessionId, id);
            if (message != null && adapter.upsertItem(SmsItem.fromMessage(message), true)) {
                changed = true;
            }
        }
        if (changed) {
            adapter.refresh();
        }
    }

    /**
     * The row of messageId; with reload it is read again from the engine, and with addIfAbsent a
     * message the list does not hold yet is added.
     */
    public SmsItem getMessageById(String messageId, boolean reload, boolean addIfAbsent) {
        // A row already listed is returned without an engine read unless reload is set. If the
        // engine lacks the message, the listed row, or null, is returned. Otherwise the freshly
        // built item is returned even when upsertItem reports no change.
        SmsItem item = adapter.findItemById(messageId);
        if (item != null && !reload) {
            return item;
        }
        PhoneProtos.PBXMessage message = CmmSIPMessageManager.getInstance().getMessage(sessionId, messageId);
        if (message == null) {
            return item;
        }
        SmsItem fresh = SmsItem.fromMessage(message);
        if (adapter.upsertItem(fresh, !addIfAbsent)) {
            adapter.refresh();
        }
        return fresh;
    }

    public void notifyMessageAdded(String messageId) {
        // The position is read before the new row is added. The list follows the new message only
        // when the user was already at the bottom; if they had scrolled up, the view stays where
        // it is.
        boolean atBottom = !canScrollVertically(1);
        refreshMessage(messageId, false, atBottom);
    }

    public void addSentMessage(String messageId) {
        // The user's own sent message always scrolls the list down, unlike an incoming one.
        refreshMessage(messageId, false, true);
    }

    public void addSystemMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // System rows are built locally with the current time and are not read from the engine.
        adapter.addItem(SmsItem.fromSystem(text, System.currentTimeMillis()));
        adapter.refresh();
        scrollToBottom(true);
    }

    public void showSystemMessage(String text) {
        addSystemMessage(text);
    }

    public void updateMessageState(String messageId, boolean isProgressing, boolean isError) {
        // The progress and error flags are not read. The row is read again from the engine, which
        // holds the state, and updated in place.
        refreshMessage(messageId, true, false);
    }

    public void setMessageStatus(int state, String reqSessionId, List<String> messageIds, List<String> chunkUuids,
                                 List<String> failureUuids) {
        // Only the message ids are used. Each one is read again, and only rows already in the list
        // are updated.
        if (!TextUtils.equals(reqSessionId, sessionId)) {
            return;
        }
        refreshMessageIds(messageIds);
    }

    public void notifyMessagesChanged(int optCode, String message, String sessionId, List<String> messageIds) {
        if (TextUtils.equals(sessionId, this.sessionId)) {
            refreshMessageIds(messageIds);
        }
    }

    public void notifyMessagesUpdated(int optCode, String message, String sessionId, List<String> messageIds) {
        notifyMessagesChanged(optCode, message, sessionId, messageIds);
    }

    public void onMessagesSynced(int result, String requestId, String sessionId, PhoneProtos.PBXMessageList messageList) {
        if (!TextUtils.equals(sessionId, this.sessionId)) {
            return;
        }
        // Cleared before the result check, so a failed sync also ends the loading state.
        loading = false;
        if (result != 0) {
            return;
        }
        // A null or empty successful page marks the history as exhausted. The page is placed
        // before the first row as older messages.
        hasMoreHistory = messageList != null && messageList.getMessagesCount() > 0;
        addMessages(messageList, false);
    }

    public void onDeleteMessagesDone(int errorCode, String requestId, String sessionId, List<String> messageIds) {
        removeMessages(errorCode, requestId, sessionId, messageIds);
    }

    public void removeMessages(int errorCode, String requestId, String sessionId, List<String> messageIds) {
        // Any error code, another session's ids, or an empty id list leaves the rows untouched.
        if (errorCode != 0 || !TextUtils.equals(sessionId, this.sessionId) || CollectionUtils.isEmpty(messageIds)) {
            return;
        }
        if (adapter.removeItemsById(messageIds)) {
            adapter.refresh();
        }
    }

    public void setFileProgress(PhoneProtos.WebFileIndex fileIndex, int state) {
        refreshFileItem(fileIndex);
    }

    public void setFileStatus(PhoneProtos.WebFileIndex fileIndex) {
        refreshFileItem(fileIndex);
    }

    public void setFileState(PhoneProtos.WebFileIndex fileIndex, int state) {
        refreshFileItem(fileIndex);
    }

    public void onFileDownloadProgress(PhoneProtos.WebFileIndex fileIndex, int successCount, int errorCode, int progress) {
        refreshFileItem(fileIndex);
    }

    /** The engine holds the file's transfer state: the message row is read again. */
    public void refreshFileItem(PhoneProtos.WebFileIndex fileIndex) {
        // All file-transfer callbacks funnel here. The owning message row is updated only and is
        // never added.
        if (fileIndex == null || !TextUtils.equals(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        refreshMessage(fileIndex.getMsgId(), true, false);
    }

    /**
     * File ids of every row, in row order. Null files and empty ids are skipped; duplicates are
     * kept.
     */
    public List<String> getAllPictureIDs() {
        List<String> ids = new ArrayList<>();
        for (SmsItem item : adapter.getAllItems()) {
            List<SmsFileItem> files = item.getMediaFiles();
            if (files == null) {
                continue;
            }
            for (SmsFileItem file : files) {
                if (file != null && !TextUtils.isEmpty(file.getFileId())) {
                    ids.add(file.getFileId());
                }
            }
        }
        return ids;
    }

    /**
     * Names are keyed by the sender's phone number. Rows without a sender or without a non-empty
     * name in the map keep theirs, and a full rebind happens only when at least one name was set.
     */
    public void updateDisplayNames(Map<String, String> names) {
        if (names == null || names.isEmpty()) {
            return;
        }
        boolean changed = false;
        for (SmsItem item : adapter.getAllItems()) {
            PhoneProtos.PBXMessageContact from = item.getFromContact();
            if (from == null) {
                continue;
            }
            String name = names.get(from.getPhoneNumber());
            if (!TextUtils.isEmpty(name)) {
                item.setDisplayName(name);
                changed = true;
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Rows show the blocked state of their senders: they are bound again. */
    public void onBlockedNumbersChanged(List<String> keys) {
        adapter.notifyDataSetChanged();
    }

    public void clearMessages() {
        adapter.clearItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the rows first, then returns every flag to its starting value, including
     * hasMoreHistory true, as for a new session.
     */
    public void reset() {
        clearMessages();
        sessionId = null;
        adapter.setSessionId(null);
        jumpToMessageId = null;
        previewMode = false;
        loading = false;
        hasMoreHistory = true;
    }

    public boolean isScrolledToTop() {
        // canScrollVertically(-1) is false when the list cannot move further up, which means it is
        // at the top.
        return !canScrollVertically(-1);
    }

    public void scrollToBottom(boolean smooth) {
        // An empty adapter returns early, because count - 1 would be -1. The target is the last
        // position.
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        if (smooth) {
            smoothScrollToPosition(count - 1);
        } else {
            scrollToPosition(count - 1);
        }
    }

    public void scrollToMessage(String messageId, boolean smooth) {
        // An id not in the list does nothing. The non-smooth path uses offset 0 to align the row
        // with the top edge, whereas scrollToPosition would only bring it into view.
        int position = adapter.indexOfItemId(messageId);
        if (position < 0) {
            return;
        }
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /** On-screen bounds of the item's row, or null when it is not laid out. */
    public Rect getItemRect(SmsItem item) {
        // Null when the item is null, not in the adapter, not laid out (off screen), or entirely
        // clipped, which is when getGlobalVisibleRect returns false.
        View view = findItemView(item);
        if (view == null) {
            return null;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return null;
        }
        return rect;
    }

    /**
     * Works only on a row that is currently laid out, and only when its layout params carry
     * margins.
     */
    public void setItemMargin(SmsItem item, int margin) {
        View view = findItemView(item);
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = margin;
            view.setLayoutParams(params);
        }
    }

    private View findItemView(SmsItem item) {
        if (item == null) {
            return null;
        }
        int position = adapter.indexOfItemId(item.getMessageId());
        if (position < 0) {
            return null;
        }
        return layoutManager.findViewByPosition(position);
    }

    /**
     * A null list gives an empty list, so addMessages then returns without changing anything.
     */
    private static List<SmsItem> toItems(PhoneProtos.PBXMessageList messageList) {
        List<SmsItem> items = new ArrayList<>();
        if (messageList == null) {
            return items;
        }
        for (PhoneProtos.PBXMessage message : messageList.getMessagesList()) {
            items.add(SmsItem.fromMessage(message));
        }
        return items;
    }

    /** What the rows and the list report to their screen. */
    public interface ItemActionListener {
        void onScheduledMessagesClick(String sessionId, String scheduleId);

        void onMessageSent(String newSessionId, String messageId);

        void onSessionSelected(String jid);

        void onScheduledMessageClicked(String messageId, SmsScheduleMessageItem.ScheduleMessageInfo info);

        void onMessageClicked(SmsItem smsItem);

        void onItemAction(SmsItem item, int fileIndex);

        void showItemMenuAt(View anchorView, SmsItem smsItem, int offset);

        void onMessageSelected(SmsItem item);

        /**
         * PbxSmsTextItemView returns this result from the bubble's long-click handler, so true
         * consumes the press.
         */
        boolean onMessageLongPress(View view, SmsItem item);

        boolean onMessageLinkClick(View view, SmsItem item, String link);

        void onMessageOption(SmsItem item, int optionCode);

        void onMessageItemClick(View view, SmsItem item, int contextIndex);

        void onLinkDataClick(SmsItem message, LinkData linkData);

        void onSessionCleared();
    }
}
