/*
 * Base RecyclerView adapter that renders a chat or thread message list from two lists. allMessages
 * is the full set, searched by id, sender, file or thread root. displayMessages holds rows in
 * adapter order and drives view types, stable ids and binding. Each row's view type is its message
 * type plus one of two offsets, decoded again in onCreateViewHolder to build the message view, and
 * position 0 becomes a first-time-experience (FTE) greeting row whenever shouldShowFte holds.
 * Binding applies shared adapter state (pin info, focus and deep-link ids, cached translations) to
 * each item before handing it to its view, and a full data-set change runs the subclass hooks
 * onChangeStarted, onDataRefreshed and onChangeFinished in that order.
 */
package us.zoom.zmsg.message.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.EmojiTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.MessageRepository;
import us.zoom.zmsg.util.ListFileStatusHelper;
import us.zoom.zmsg.util.ListSnapshotUtils;
import us.zoom.zmsg.view.MessageTranslationCache;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.animation.GIFAnimationManager;
import us.zoom.zmsg.view.mm.animation.GifAnimationHelper;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

/**
 * Base RecyclerView adapter for message lists.
 * Handles common message display logic, item view creation
 * and message binding.
 */
public abstract class ThreadBaseMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> 
        implements ListFileStatusHelper.VisibleItemsProvider {
    // Log tag
    public static final String LOG_TAG = "ThreadBaseMessageAdapter";

    // View type offsets
    public static final int NORMAL_VIEW_TYPE_OFFSET = 10000;
    /**
     * Added to a message type in getItemViewType to tell the two row kinds apart: a normal item of
     * type 19 becomes 10019, any other item of type 19 becomes 100019. onCreateViewHolder tests
     * the larger offset first, so a value at or above 100000 is never read as a normal-offset
     * type.
     */
    public static final int THREAD_VIEW_TYPE_OFFSET = 100000;

    // Auto-send task for FTE
    private static class AutoSendMessageTask implements Runnable {
        /**
         * Weak, so a task still queued on the FTE view does not keep a discarded adapter alive;
         * run returns early once the reference is cleared.
         */
        private final WeakReference<ThreadBaseMessageAdapter> adapterRef;
        /**
         * Id handed to setChatAppShowWelcomeMessage; when empty or null, run only refreshes the
         * whole list.
         */
        private final String sessionid;

        private AutoSendMessageTask(@NonNull ThreadBaseMessageAdapter adapter, String sessionid) {
            this.adapterRef = new WeakReference<>(adapter);
            this.sessionid = sessionid;
        }

        @Override
        public void run() {
            Logger2.i("MMThreadAdapter", "AutoSendMessageTaskOnFTE");
            ThreadBaseMessageAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }
            
            // Without a template nothing is sent and no refresh is done.
            ZoomMessageTemplate messageTemplate = adapter.messageApp.getMessageTemplate();
            if (messageTemplate == null) {
                return;
            }
            
            // Send welcome message for bot
            if (!StringUtils.isEmptyOrNull(sessionid)) {
                // A false result from the template leads to a full refresh; a true result leaves
                // the list as it is.
                if (!messageTemplate.setChatAppShowWelcomeMessage(sessionid)) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Context and services
    @NonNull
    protected final Context context;
    @NonNull
    protected final MessengerInstance messageApp;
    @NonNull
    protected final NavigationComponent navigator;
    /**
     * Session shown by the adapter; used to look up the chat session, its channel info, the FTE
     * buddy and the pinned message, and replaced through updateSessionInfo.
     */
    @Nullable
    protected String sessionId;
    @Nullable
    protected ZmBuddyMetaInfo buddyMetaInfo;
    /**
     * When true, scheduleAutoSend returns at once, so no welcome task is queued.
     */
    protected boolean isFteDismissed;
    /**
     * A non-blank value makes setUnreadTime create the thread form of the unread marker; the
     * three-argument updateSessionInfo stores an empty string here.
     */
    @Nullable
    protected String sourceTag;
    
    // Lifecycle managers
    @NonNull
    protected final GIFAnimationManager gifRvManager;
    
    // Message lists
    @NonNull
    protected final List<MessageItem> allMessages = new ArrayList<>();
    /**
     * Rows in adapter order: every position-based method indexes this list, while most id lookups
     * search allMessages, so an item can be found by id yet have no position.
     */
    @NonNull
    protected final List<MessageItem> displayMessages = new ArrayList<>();
    
    // Special message items
    @Nullable
    protected MessageItem unreadMarkMessage;
    
    // Deep link handling

    public String deepLinkMsgId;

    /**
     * Id marked as focused during binding; set by setFocusMessageId and cleared by
     * clearFocusMessage.
     */
    public String focusMessageId;

    /**
     * Zero until the focused message is first bound, then the wall-clock time of that bind;
     * setting it back to zero lets the next bind record a new start.
     */
    public long focusStartTime;

    public String anchorMessageId;

    // Auto-send task for FTE
    private AutoSendMessageTask autoSendTask;
    
    // FTE related
    private boolean isChannelAvailable;
    
    // Other data
    protected boolean hasPendingRefresh = false;
    /**
     * Read while binding, where each item's id is compared with its message guid, and when trying
     * to decrypt the top pin.
     */
    @Nullable
    private IMProtos.PinMessageInfo pinMessageInfo;
    
    // Message action listener
    @Nullable
    protected ChatOptionHost messageActionListener;

    public ThreadBaseMessageAdapter(@NonNull Context context,
                                    @Nullable String sessionId,
                                    @NonNull MessengerInstance messageApp,
                                    @NonNull NavigationComponent navigator) {
        this.context = context;
        this.messageApp = messageApp;
        this.navigator = navigator;
        this.sessionId = sessionId;
        
        // Must run before registerAdapterDataObserver below, because RecyclerView refuses to
        // change stable-id mode while the adapter has observers; the ids come from getItemId.
        setHasStableIds(true);
        
        // Register adapter data observer for UI updates
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full notifyDataSetChanged drives the three subclass hooks in this fixed order;
                // inserts, moves and removals do not reach them.
                onChangeStarted();
                onDataRefreshed();
                onChangeFinished();
            }
            
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Range changes, including each notifyItemChanged issued in this class, are
                // forwarded to the subclass.
                ThreadBaseMessageAdapter.this.onItemRangeUpdated(positionStart, itemCount);
            }
        });
        
        // GIF animation manager
        gifRvManager = new GIFAnimationManager();
    }

    // ========== Abstract Methods ==========

    /**
     * Called first when the data set changes.
     */
    public abstract void onChangeStarted();

    /**
     * Called after onChangeStarted when the data set changes.
     */
    public abstract void onDataRefreshed();

    /**
     * Called when item range is updated.
     */
    public abstract void onItemRangeUpdated(int positionStart, int itemCount);

    /**
     * Called last when the data set changes.
     */
    public abstract void onChangeFinished();

    /**
     * Get log tag
     */
    @NonNull
    protected abstract String getLogTag();

    // ========== Session Info ==========

    /**
     * Update session information.
     *
     * @param sessionId session ID
     * @param buddyMetaInfo buddy meta info
     * @param isFteDismissed whether FTE is dismissed
     * @param sourceTag source tag
     */
    public void updateSessionInfo(@Nullable final String sessionId, 
                                  @Nullable final ZmBuddyMetaInfo buddyMetaInfo, 
                                  final boolean isFteDismissed, 
                                  @Nullable final String sourceTag) {
        // Only stores the values; nothing is rebound until the list is notified.
        this.sessionId = sessionId;
        this.buddyMetaInfo = buddyMetaInfo;
        this.isFteDismissed = isFteDismissed;
        this.sourceTag = sourceTag;
    }

    /**
     * Update session information.
     *
     * @param sessionId session ID
     * @param buddyMetaInfo buddy meta info
     * @param isFteDismissed whether FTE is dismissed
     */
    public void updateSessionInfo(@Nullable final String sessionId, 
                                  @Nullable final ZmBuddyMetaInfo buddyMetaInfo, 
                                  final boolean isFteDismissed) {
        // An empty source tag makes later unread markers use the non-thread form.
        updateSessionInfo(sessionId, buddyMetaInfo, isFteDismissed, "");
    }

    // ========== Message Lookup Methods ==========

    /**
     * Find message by numeric ID.
     */
    @Nullable
    public MessageItem findMessageByNumericId(final long messageNumericId) {
        // The first item with a matching numeric id wins; items held in link data are not
        // searched.
        List<MessageItem> list = ListSnapshotUtils.snapshot(allMessages);
        for (MessageItem messageItem : list) {
            if (messageNumericId == messageItem.messageNumericId) {
                return messageItem;
            }
        }
        return null;
    }

    /**
     * Find messages by sender id.
     */
    public List<MessageItem> findMessagesBySender(@Nullable String senderId) {
        // An empty or null sender yields a new empty list rather than null.
        List<MessageItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(senderId)) {
            return result;
        }
        for (int i = 0; i < allMessages.size(); i++) {
            MessageItem messageItem = allMessages.get(i);
            // Null entries are skipped here, unlike in the other lookups.
            if (messageItem == null) {
                continue;
            }
            if (TextUtils.equals(senderId, messageItem.senderId)) {
                result.add(messageItem);
            }
        }
        return result;
    }

    /**
     * Check if message list is empty.
     */
    public boolean isMessageListEmpty() {
        // Reflects allMessages only, so it can be false while displayMessages is empty.
        return allMessages.isEmpty();
    }

    /**
     * Find message by message ID.
     */
    @Nullable
    public MessageItem findMessageById(@Nullable final String messageId) {
        // A null id matches only an item whose messageId is also null, since TextUtils.equals
        // treats two nulls as equal.
        List<MessageItem> list = ListSnapshotUtils.snapshot(allMessages);
        for (MessageItem messageItem : list) {
            if (TextUtils.equals(messageId, messageItem.messageId)) {
                return messageItem;
            }
        }
        return null;
    }

    /**
     * Find message by file ID.
     */
    @Nullable
    public List<MessageItem> findMessagesByFileId(@Nullable final String fileId) {
        // Returns null for a blank id but an empty list when nothing matches, so callers must
        // handle both.
        if (StringUtils.isEmptyOrSpace(fileId)) {
            return null;
        }
        
        List<MessageItem> list = ListSnapshotUtils.snapshot(allMessages);
        List<MessageItem> result = new ArrayList<>();
        
        for (int i = 0; i < list.size(); i++) {
            MessageItem messageItem = list.get(i);
            // Items of type 59 or 60 carry several files and are matched on each file's web id;
            // other items are matched on their single fileId.
            if (messageItem.messageType == 59 || messageItem.messageType == 60) {
                if (CollectionUtils.isEmpty((Collection) messageItem.fileIds)) {
                    continue;
                }
                for (ZoomMessage.FileID fileId2 : messageItem.fileIds) {
                    if (fileId.equals(fileId2.fileWebID)) {
                        result.add(messageItem);
                        // Stops at the first matching file so an item is added at most once.
                        break;
                    }
                }
            } else {
                if (fileId.equals(messageItem.fileId)) {
                    result.add(messageItem);
                }
            }
        }
        return result;
    }

    // ========== Position Finding Methods ==========

    /**
     * Find the display position of a message, also matching linked messages.
     */
    public int findPositionById(@Nullable String messageId) {
        // Returns the row that is the message itself or that carries it in its link data.
        if (messageId == null) {
            return -1;
        }
        for (int i = 0; i < displayMessages.size(); i++) {
            MessageItem messageItem = displayMessages.get(i);
            if (TextUtils.equals(messageId, messageItem.messageId)) {
                return i;
            }
            
            // A message shown inside another row's link data resolves to that host row; e.g. if
            // row 4 links to message m, the result is 4 unless an earlier row matches first.
            if (!CollectionUtils.isEmpty((Collection) messageItem.linkDataList)) {
                for (LinkData linkData : messageItem.linkDataList) {
                    MessageItem tempMessageItem = linkData.getMessageItem();
                    if (tempMessageItem != null && TextUtils.equals(messageId, tempMessageItem.messageId)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Find position by numeric ID.
     */
    public int findPositionByNumericId(final long messageNumericId) {
        // Zero and negative ids are treated as absent and give -1.
        if (messageNumericId <= 0) {
            return -1;
        }
        for (int i = 0; i < displayMessages.size(); i++) {
            MessageItem messageItem = displayMessages.get(i);
            if (messageNumericId == messageItem.messageNumericId) {
                return i;
            }
            
            if (!CollectionUtils.isEmpty((Collection) messageItem.linkDataList)) {
                for (LinkData linkData : messageItem.linkDataList) {
                    MessageItem tempMessageItem = linkData.getMessageItem();
                    if (tempMessageItem != null && messageNumericId == tempMessageItem.messageNumericId) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Get message at position (from displayMessages)
     */
    @Nullable
    public MessageItem getMessageAt(int position) {
        // Positions outside displayMessages give null, which callers treat as a row with no item.
        if (position >= 0 && position < displayMessages.size()) {
            return displayMessages.get(position);
        }
        return null;
    }

    // ========== Message List Operations ==========

    /**
     * Clear all messages.
     */
    public void clearMessages() {
        // Only allMessages is cleared; displayMessages and the unread marker stay until rebuilt,
        // and no notification is sent.
        allMessages.clear();
    }

    /**
     * Remove message by message ID.
     */
    public MessageItem removeMessageById(String messageId) {
        if (messageId == null) {
            return null;
        }

        // Removes and returns only the first item with this id; the adapter is not notified, so
        // the caller must refresh.
        for (int i = 0; i < allMessages.size(); i++) {
            MessageItem messageItem = allMessages.get(i);
            if (messageId.equals(messageItem.messageId)) {
                return allMessages.remove(i);
            }
        }

        return null;
    }

    /**
     * Remove multiple messages by message IDs.
     */
    public void removeMessagesById(@Nullable Set<String> messageIdSet) {
        if (CollectionUtils.isEmpty(messageIdSet)) {
            return;
        }
        
        // Uses the iterator's remove so items can be dropped during the scan; every item whose id
        // is in the set is removed, with no notification.
        Iterator<MessageItem> it = allMessages.iterator();
        while (it.hasNext()) {
            MessageItem msg = it.next();
            if (messageIdSet.contains(msg.messageId)) {
                it.remove();
            }
        }
    }

    /**
     * Set pending refresh flag.
     */
    public void markPendingRefresh() {
        // Only sets the flag; no refresh is triggered.
        this.hasPendingRefresh = true;
    }

    /**
     * Clear pending refresh flag.
     */
    public void clearPendingRefresh() {
        this.hasPendingRefresh = false;
    }

    // ========== Special Message Items ==========

    /**
     * Create comment split message.
     */
    public MessageItem createCommentSplitMessage(@NonNull MessengerInstance messageApp, 
                                                 @NonNull NavigationComponent navigator,
                                                 final long requestTime) {
        // Uses a fixed id and type 42, with the request time as every time field and as the
        // numeric id. The messageApp and navigator parameters are used rather than the adapter's
        // own fields.
        MessageItem messageItem = new MessageItem(messageApp, navigator);
        messageItem.messageId = "COMMENT_SPLIT_MSGID";
        messageItem.timeStamp = requestTime;
        messageItem.messageNumericId = requestTime;
        messageItem.serverTimeStamp = requestTime;
        messageItem.messageType = 42;
        return messageItem;
    }

    /**
     * Create unread mark message.
     */
    public static MessageItem createUnreadMarkMessage(@NonNull MessengerInstance messageApp,
                                                      @NonNull NavigationComponent navigator,
                                                      final long readTime, final boolean isThread) {
        // The same read time fills timestamp, numeric id and server timestamp; e.g. readTime 1700
        // gives numeric id 1700. Thread and non-thread markers differ in both id and type (49
        // versus 36).
        MessageItem messageItem = new MessageItem(messageApp, navigator);
        messageItem.messageId = isThread ? "MSGID_NEW_comment_MARK_ID" : "MSGID_NEW_MSG_MARK_ID";
        messageItem.timeStamp = readTime;
        messageItem.messageNumericId = readTime;
        messageItem.serverTimeStamp = readTime;
        messageItem.messageType = isThread ? 49 : 36;
        return messageItem;
    }

    /**
     * Set unread mark time.
     */
    public void setUnreadTime(long readTime) {
        Logger2.d(getLogTag(), "[setUnreadTime] readTime = %d", readTime);
        // A zero read time removes the marker instead of creating one at time zero; in both cases
        // the whole list is refreshed.
        if (readTime == 0) {
            unreadMarkMessage = null;
        } else {
            // A non-blank sourceTag selects the thread marker.
            boolean isThread = !StringUtils.isEmptyOrSpace(sourceTag);
            unreadMarkMessage = createUnreadMarkMessage(messageApp, navigator, readTime, isThread);
        }
        notifyDataSetChanged();
    }

    // ========== FTE Methods ==========

    /**
     * Set channel availability status.
     */
    public void setChannelAvailable(boolean isChannelAvailable) {
        // A local switch combined with the channel manager's state in shouldShowFte; changing it
        // does not refresh the list.
        this.isChannelAvailable = isChannelAvailable;
    }

    /**
     * Check if FTE should be shown.
     */
    public boolean shouldShowFte() {
        boolean isContact = false;
        boolean isRobot = false;
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.findSessionById(sessionId);
            if (sessionById != null) {
                // isContact holds the session's group flag and is passed to the channel lookup;
                // only a non-group session checks its buddy's account status.
                isContact = sessionById.isGroup();
                if (!isContact) {
                    ZoomBuddy sessionBuddy = sessionById.getSessionBuddy();
                    // An account status of 1 suppresses the FTE row.
                    isRobot = sessionBuddy != null && sessionBuddy.getAccountStatus() == 1;
                }
            }
        }
        // Looked up on every evaluation, including each getItemViewType call; a missing messenger
        // or session leaves isContact false.
        boolean isChannelAvailable = messageApp.getChannelManager().getChannelInfo(sessionId, isContact).isActive();
        // All four conditions must hold: no status-1 buddy, an active channel, the local flag set
        // and no display rows. The FTE row therefore appears only in an empty list.
        return !isRobot && isChannelAvailable && this.isChannelAvailable && displayMessages.size() == 0;
    }

    /**
     * Schedule auto-send task for FTE.
     */
    private void scheduleAutoSend(@NonNull View fteView, final boolean isRobot, @Nullable String sessionId) {
        // Only bot chats whose FTE is not yet dismissed get the automatic welcome.
        if (isFteDismissed || !isRobot) {
            return;
        }
        
        // The FTE greeting is hidden at once for such chats.
        fteView.setVisibility(View.GONE);
        // One task is reused across binds so removeCallbacks can find the earlier posting.
        if (autoSendTask == null) {
            autoSendTask = new AutoSendMessageTask(this, sessionId);
        }
        
        // If no message has this id as its thread root, any pending run is cancelled and a new one
        // is posted 1200 ms later, so repeated binds keep only the latest. Otherwise the pending
        // run is cancelled and nothing is sent.
        if (!containsThreadRootId(sessionId)) {
            fteView.removeCallbacks(autoSendTask);
            fteView.postDelayed(autoSendTask, 1200L);
        } else {
            fteView.removeCallbacks(autoSendTask);
        }
    }

    /**
     * Check if any message or child message has the given thread root ID.
     */
    public boolean containsThreadRootId(@Nullable String sessionTRId) {
        // Empty or null ids never match.
        if (TextUtils.isEmpty(sessionTRId)) {
            return false;
        } else {
            // Checks top-level items and one level of child messages; deeper nesting is not
            // searched.
            for (MessageItem messageItem : allMessages) {
                if (sessionTRId.equals(messageItem.threadRootId)) {
                    return true;
                }
                
                List<MessageItem> childMessages = messageItem.getChildMessages();
                if (CollectionUtils.isEmpty((Collection) childMessages)) {
                    continue;
                }
                
                for (MessageItem cmsg : childMessages) {
                    if (sessionTRId.equals(cmsg.threadRootId)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    // ========== Pinned Message ==========

    /**
     * Set pinned message information.
     */
    public void setPinMessageInfo(@Nullable IMProtos.PinMessageInfo pinMessageInfo) {
        this.pinMessageInfo = pinMessageInfo;
        // With no messages there are no rows to update, so the refresh is skipped; the info is
        // still stored for later binds.
        if (!CollectionUtils.isEmpty(allMessages)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Try to decrypt the top pinned message if it is a pending E2E message.
     */
    public void tryDecodePinnedMessage() {
        // Needs both a pin and a non-blank session; any missing messenger or session ends the
        // attempt silently.
        if (pinMessageInfo != null && !StringUtils.isEmptyOrSpace(sessionId)) {
            ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
            if (session == null) {
                return;
            }
            // Copied to a local, after which the top-pin flag and the session's hide flag decide
            // whether decoding is attempted.
            IMProtos.PinMessageInfo info = pinMessageInfo;
            if (info != null && info.getIsTopPin() && !session.isNeedHideTopPinMessage()) {
                IMProtos.MessageInfo message = pinMessageInfo.getMessage();
                // Decoding is requested only when the pinned message's guid is known and the
                // session's copy of that message is a pending E2E message.
                if (message != null && !StringUtils.isEmptyOrNull(message.getGuid())
                        && isE2EMessagePending(session.getMessageById(message.getGuid()))) {
                    zoomMessenger.e2eTryDecodeMessage(sessionId, message.getGuid());
                }
            }
        }
    }

    // ========== Getters ==========

    /**
     * Get all messages.
     */
    @NonNull
    public List<MessageItem> getAllMessages() {
        // Returns a new list, so callers can iterate or modify it without touching allMessages;
        // the items themselves are shared.
        return new ArrayList<>(allMessages);
    }

    /**
     * Check if has unread mark.
     */
    public boolean hasUnreadMark() {
        // True between a non-zero setUnreadTime and a later zero one.
        return unreadMarkMessage != null;
    }

    /**
     * Find the last display position whose message type is 19.
     */
    public int findLastSpecialItemPosition() {
        // Guards the empty case before indexing.
        if (displayMessages.size() == 0) {
            return -1;
        }
        
        // Scans backward from getItemCount() - 1 while indexing displayMessages, so the item count
        // must not exceed the size of displayMessages.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            MessageItem messageItem = displayMessages.get(i);
            if (messageItem != null && messageItem.messageType == 19) {
                return i;
            }
        }
        return -1;
    }

    // ========== Animation Management ==========

    /**
     * Start animations.
     */
    public void startAnimations() {
        // Controls the shared GIFAnimationManager that animatable message views receive in
        // onCreateViewHolder.
        gifRvManager.getController().start();
    }

    /**
     * Stop animations.
     */
    public void stopAnimations() {
        gifRvManager.getController().stop();
    }

    /**
     * Release animations.
     */
    public void releaseAnimations() {
        // Clears everything the shared manager holds.
        gifRvManager.clearAll();
    }

    // ========== Focus Message ==========

    /**
     * Set focus message.
     */
    public void setFocusMessageId(@Nullable String messageId) {
        // Resetting focusStartTime lets the next bind of the focused row record a new start time.
        focusMessageId = messageId;
        focusStartTime = 0;
        // An empty id only clears the focus state; no row is refreshed.
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }
        
        int position = findPositionById(messageId);
        // Only the row that now holds the message is refreshed; a previously focused row is not.
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Set the message to highlight as deep link target.
     */
    public void setDeepLinkMsgId(@Nullable String messageId) {
        // Consumed by the first bind of a matching row, which clears it again.
        deepLinkMsgId = messageId;
    }

    /**
     * Clear focus message.
     */
    public void clearFocusMessage() {
        // Does nothing when the focused message is no longer in allMessages, leaving
        // focusMessageId set.
        if (!StringUtils.isEmptyOrSpace(focusMessageId)) {
            MessageItem msgItem = findMessageById(focusMessageId);
            if (msgItem != null) {
                msgItem.isFocused = false;
                // The position is looked up before the id is cleared so that the row can still be
                // refreshed.
                int position = findPositionById(focusMessageId);
                focusStartTime = 0;
                focusMessageId = null;
                if (position != -1) {
                    notifyItemChanged(position);
                }
            }
        }
    }

    // ========== Other Methods ==========

    /**
     * Load the cached translation of a message into the item.
     */
    public void updateTranslation(@NonNull MessageItem messageItem) {
        // Needs both the message id and the session id; the target language is read from the cache
        // first and then used to fetch the translation stored for that language.
        String messageId = messageItem.messageId;
        if (messageId != null) {
            String msgSessionId = messageItem.sessionId;
            if (msgSessionId != null) {
                String targetLanguage = MessageTranslationCache.getTargetLanguage(msgSessionId, messageId);
                messageItem.translation = MessageTranslationCache.getTranslation(messageItem.sessionId,
                        messageItem.messageId, targetLanguage);
            }
        }
    }

    /**
     * Find visible message by ID, also searching linked messages.
     */
    @Nullable
    public MessageItem findVisibleMessageById(long messageNumericId) {
        // Non-positive ids never match.
        if (messageNumericId <= 0) {
            return null;
        }
        
        for (int position = 0; position < displayMessages.size(); position++) {
            MessageItem messageItem = displayMessages.get(position);
            // Placeholder rows and type 19 rows are skipped entirely, including their linked
            // items.
            if (messageItem != null && !messageItem.isPlaceholder()) {
                if (messageItem.messageType == 19) {
                    continue;
                }

                if (messageNumericId == messageItem.messageNumericId) {
                    return messageItem;
                }
                
                // Check nested message items
                if (CollectionUtils.isEmpty((Collection) messageItem.linkDataList)) {
                    continue;
                }
                
                // Unlike findPositionByNumericId, a match inside link data returns the linked item
                // itself, not the host row's item.
                for (LinkData linkData : messageItem.linkDataList) {
                    MessageItem linkMsg = linkData.getMessageItem();
                    if (linkMsg != null && messageNumericId == linkMsg.messageNumericId) {
                        return linkMsg;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Get message IDs within position range.
     */
    @NonNull
    public List<String> getMessageIdsInRange(final int startPos, final int endPos) {
        // Both ends are inclusive; e.g. with 5 rows, 1..3 yields up to three ids, while 2..5 or
        // 3..1 yield an empty list.
        if (startPos < 0 || endPos > displayMessages.size() - 1 || startPos > endPos) {
            return new ArrayList<>();
        }
        
        List<String> result = new LinkedList<>();
        for (int i = startPos; i <= endPos; i++) {
            MessageItem mmMessageItem = displayMessages.get(i);
            String msgID;
            // Rows without an id are skipped, so the result can be shorter than the range.
            if ((msgID = mmMessageItem.messageId) != null) {
                result.add(msgID);
            }
        }
        return result;
    }

    // ========== RecyclerView Overrides ==========

    @Override
    public long getItemId(int position) {
        // Ids come from the messageId hash, so a row keeps its id when its position changes; rows
        // without an item or an id report -1.
        long itemId = -1;
        if (position >= 0 && position <= displayMessages.size() - 1) {
            MessageItem mmMessageItem = displayMessages.get(position);
            if (mmMessageItem != null && mmMessageItem.messageId != null) {
                itemId = mmMessageItem.messageId.hashCode();
            }
        }
        return itemId;
    }

    @Override
    public int getItemViewType(int position) {
        // The FTE row takes position 0 ahead of any item lookup.
        if (shouldShowFte() && position == 0) {
            return 51;
        }
        
        MessageItem item = getMessageAt(position);
        if (item == null) {
            // Type 0 is below both offsets and gets a blank view in onCreateViewHolder.
            return 0;
        }
        
        int type = item.messageType;
        int addend = item.isNormalMessage ? NORMAL_VIEW_TYPE_OFFSET : THREAD_VIEW_TYPE_OFFSET;
        return type + addend;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The FTE row fills the list area with a fixed layout.
        if (viewType == 51) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View itemView = View.inflate(context, R.layout.zm_mm_chat_session_fte_view, null);
            itemView.setLayoutParams(lp);
            return new MessageViewHolder(itemView);
        }
        
        boolean isNormalMsg = true;
        // The larger offset is checked first; stripping it gives back the raw message type passed
        // to MessageViewFactory.
        if (viewType >= THREAD_VIEW_TYPE_OFFSET) {
            viewType -= THREAD_VIEW_TYPE_OFFSET;
            isNormalMsg = true;
        } else if (viewType >= NORMAL_VIEW_TYPE_OFFSET) {
            viewType -= NORMAL_VIEW_TYPE_OFFSET;
            isNormalMsg = false;
        } else {
            // Values below both offsets, such as 0 for a missing item, get an empty placeholder
            // view.
            return new MessageViewHolder(new View(context));
        }
        
        AbsMessageView item = MessageViewFactory.createMessageView(
                context, viewType, isNormalMsg, messageApp, navigator);
        
        // A null from the factory also gives an empty view, which bindMessageToHolder later skips
        // because it is not an AbsMessageView.
        if (item == null) {
            return new MessageViewHolder(new View(context));
        }
        
        // Rows of raw type 53 also forward whole-row clicks; the listener field is read at click
        // time, so a later setMessageActionListener still applies.
        if (viewType == 53) {
            item.setOnClickListener(v -> {
                if (messageActionListener != null) {
                    messageActionListener.onSpecialItemClick();
                }
            });
        }
        
        // Handed to the view when it is created.
        item.setOnMessageActionListener(messageActionListener);
        
        // Set GIF animation manager
        if (GIFAnimationManager.Companion.isAnimatable(item)) {
            item.setGIFRVManager(gifRvManager);
        }
        
        item.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // Re-evaluates shouldShowFte, so the FTE decision is checked again at bind time.
        if (getItemViewType(position) == 51) {
            bindFteView(holder.itemView);
            return;
        }
        
        MessageItem messageItem = getMessageAt(position);
        // Positions without an item are left unbound.
        if (messageItem == null) {
            return;
        }
        
        bindMessageToHolder(holder, messageItem);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MessageViewHolder holder) {
        View itemView = holder.itemView;
        // Only message views can carry GIF animations; the FTE row and placeholder views are
        // ignored.
        if (!(itemView instanceof AbsMessageView)) {
            return;
        }
        
        AbsMessageView absMessageView = (AbsMessageView) itemView;

        // attached animation view
        if (GIFAnimationManager.Companion.isAnimatable(absMessageView)) {
            GifAnimationHelper.autoAddAnimationViewListeners(absMessageView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MessageViewHolder holder) {
        View itemView = holder.itemView;
        if (!(itemView instanceof AbsMessageView)) {
            return;
        }
        
        AbsMessageView absMessageView = (AbsMessageView) itemView;
        
        // detached animation view
        if (GIFAnimationManager.Companion.isAnimatable(absMessageView)) {
            // Mirrors the listener added on attach, so detached rows stop being driven.
            GifAnimationHelper.autoRemoveAnimationViewListener(absMessageView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull MessageViewHolder holder) {
        // A deep-link color animation stored on the row is ended, which jumps to the final color,
        // and then removed, so a recycled row does not keep animating for another message.
        Object animObj = holder.itemView.getTag(R.id.RecyclerView_itemView_Tag);
        if (animObj instanceof ValueAnimator) {
            ValueAnimator valueAnimator = (ValueAnimator) animObj;
            valueAnimator.end();
            holder.itemView.setTag(R.id.RecyclerView_itemView_Tag, null);
        }
    }

    // ========== Private Methods ==========

    /**
     * Bind message item to view holder.
     */
    private void bindMessageToHolder(@NonNull MessageViewHolder holder, 
                                     @NonNull MessageItem messageItem) {
        // Pinned state is recomputed on every bind from the current pin info, and the pinner is
        // copied only onto the pinned item.
        if (pinMessageInfo != null) {
            messageItem.isPinned = StringUtils.isSameString(messageItem.messageId, pinMessageInfo.getMessage().getGuid());
            if (messageItem.isPinned) {
                messageItem.pinner = pinMessageInfo.getPinner();
            }
        } else {
            messageItem.isFocused = false;
        }

        // Update message translation
        String targetLanguage = MessageTranslationCache.getTargetLanguage(messageItem.sessionId, messageItem.messageId);
        // Translation text is built only when the cache holds a translation for this session,
        // message and language; null ids are turned into strings first.
        if (MessageTranslationCache.hasTranslation(StringUtils.safeString(messageItem.sessionId),
                StringUtils.safeString(messageItem.messageId), targetLanguage)) {
            boolean showTranslation = MessageTranslationCache.isTranslated(StringUtils.safeString(messageItem.sessionId),
                    StringUtils.safeString(messageItem.messageId), targetLanguage);
            String showTranslationResultText = context.getString(showTranslation ? R.string.zm_translation_show_original_326809 : R.string.zm_translation_show_translation_618968);
            CharSequence finalSearchHighlight = buildSearchHighlight(sessionId, messageItem.messageId);
            // Shows the translation when it is toggled on, otherwise the search highlight or empty
            // text; the appended label offers the opposite action.
            CharSequence contentText = showTranslation ? StringUtils.safeString(messageItem.translation) : (finalSearchHighlight != null ? finalSearchHighlight : "");
            messageItem.translatedDisplayText = MessageTranslationCache.appendShowTranslation(contentText, showTranslationResultText,
                    ContextCompat.getColor(context, R.color.zm_v2_txt_action), messageItem.sessionId, StringUtils.safeString(messageItem.messageId), targetLanguage);
        }

        // Focus is decided on each bind, so only the item matching focusMessageId stays focused;
        // the first such bind starts the focus timer.
        if (!StringUtils.isEmptyOrNull(focusMessageId) && StringUtils.isSameString(focusMessageId, messageItem.messageId)) {
            messageItem.isFocused = true;
            if (focusStartTime == 0) {
                focusStartTime = System.currentTimeMillis();
            }
        } else {
            messageItem.isFocused = false;
        }

        // Deep link animation
        if (deepLinkMsgId != null && deepLinkMsgId.equals(messageItem.messageId)) {
            // Cleared here so only this first bind animates; rebinding the row later shows no
            // highlight.
            deepLinkMsgId = null;
            int from = context.getResources().getColor(R.color.zm_deep_link_highlight_background_color);
            int target = context.getResources().getColor(R.color.zm_deep_link_normal_background_color);
            holder.itemView.setBackgroundColor(from);
            WeakReference<MessageViewHolder> ref = new WeakReference<>(holder);
            // Fades from the highlight color to the normal one over 500 ms after a 4500 ms hold;
            // the listener keeps only a weak reference to the holder.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, target);
            colorAnimation.setDuration(500);
            colorAnimation.setStartDelay(4500L);
            colorAnimation.addUpdateListener(animator -> {
                MessageViewHolder reference = ref.get();
                if (reference != null) {
                    reference.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });
            colorAnimation.start();
            // Stored on the row so onViewRecycled can end it.
            holder.itemView.setTag(R.id.RecyclerView_itemView_Tag, colorAnimation);
            holder.itemView.postDelayed(() -> holder.itemView.requestFocus(), 300L);
        }

        View itemView = holder.itemView;
        // Empty placeholder views receive no item.
        if (!(itemView instanceof AbsMessageView)) {
            return;
        }

        AbsMessageView view = (AbsMessageView) itemView;
        view.setMessageItem(messageItem);
        if (messageActionListener != null) {
            // The listener is told only after the view has the item.
            messageActionListener.onMessageBound(messageItem);
        }
    }

    public CharSequence buildSearchHighlight(String sessionId, String messageId) {
        // Builds a new MessageRepository on each call, so each bind of a translated row creates
        // one.
        return new MessageRepository(messageApp, navigator).searchHighlight(sessionId, messageId);
    }

    /**
     * Bind FTE view.
     */
    private void bindFteView(@Nullable View view) {
        if (view == null) {
            return;
        }
        
        String buddyName = "";
        String buddyJid = null;
        boolean isZoomRoom = false;
        boolean isBot = false;
        String robotCmdPrefix = "";
        
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        if (zoomMessenger != null) {
            // The session id is used as a buddy jid here; without a messenger or buddy, the
            // defaults give an empty name and the plain say-hi text.
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy != null) {
                buddyName = BuddyNameUtils.getBuddyDisplayName(buddy, null);
                isZoomRoom = buddy.isZoomRoom();
                isBot = buddy.isRobot();
                buddyJid = buddy.getJid();
                
                // Only bots read a command prefix, which is used in the help text.
                if (isBot) {
                    robotCmdPrefix = buddy.getRobotCmdPrefix();
                }
            }
        }

        View btsSayHi = view;
        Context context = view.getContext();
        // The message text view is inflated on demand inside the FTE row.
        EmojiTextView txtMessage = navigator.getChatController()
                .inflateEmojiTextView(view, R.id.subtxtMessage, R.id.inflatedtxtMessage);
        
        if (txtMessage != null) {
            txtMessage.setTextAppearance(R.style.ZmTextView_Content_Primary);
            
            ViewGroup.LayoutParams layoutparams = txtMessage.getLayoutParams();
            layoutparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            txtMessage.setLayoutParams(layoutparams);
            txtMessage.setGravity(Gravity.CENTER);
            
            txtMessage.setMaxLines(context.getResources().getInteger(R.integer.maximum_lines));
            txtMessage.setFocusable(true);
            txtMessage.setClickable(true);
        } else {
            ThrowUtils.throwNullPointer("txtMessage is null");
        }

        TextView btnSayHi = btsSayHi.findViewById(R.id.btnSayHi);
        
        if (txtMessage != null) {
            if (isZoomRoom) {
                // When buddy.isZoomRoom() is true, the text depends on the conference app's call
                // status: 2 gives the invite wording, any other value gives the meet wording.
                if (AppConfigHolder.getInstance().getConfApp().getCallStatus() == 2) {
                    txtMessage.setText(context.getString(R.string.zm_lbl_invite_somebody_to_meeting_194181,
                            buddyName));
                    btnSayHi.setText(context.getString(R.string.zm_btn_invite));
                } else {
                    txtMessage.setText(context.getString(R.string.zm_lbl_meet_with_somebody_194181,
                            buddyName));
                    btnSayHi.setText(context.getString(R.string.zm_btn_meet_109011));
                }
            } else if (isBot) {
                // Bot and default texts are parsed as HTML, so markup in those string resources
                // renders; the room texts are set as plain strings.
                txtMessage.setText((Html.fromHtml(this.context.getString(R.string.zm_lbl_say_help_to_bot_278900, robotCmdPrefix))));
                btnSayHi.setText(this.context.getString(R.string.zm_lbl_say_help_278900, robotCmdPrefix));
            } else {
                txtMessage.setText(Html.fromHtml(this.context.getString(R.string.zm_lbl_say_hi_to_somebody_278900,
                        buddyName)));
                btnSayHi.setText(context.getString(R.string.zm_lbl_say_hi_79032));
            }
        }

        // Runs on every FTE bind; for bots it hides this view and may queue the welcome task keyed
        // by the buddy jid.
        scheduleAutoSend(view, isBot, buddyJid);
        btnSayHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after binding.
                if (messageActionListener != null) {
                    messageActionListener.onSayHiClick();
                }
            }
        });
    }

    /**
     * Check if E2E message is pending.
     */
    private boolean isE2EMessagePending(@Nullable ZoomMessage msgZoomMessage) {
        // Pending means an E2E message whose state is not 7, 8 or 9; a null message is never
        // pending.
        return msgZoomMessage != null && 
                msgZoomMessage.isE2EMessage() && 
                msgZoomMessage.getMessageState() != 7 &&
                msgZoomMessage.getMessageState() != 8 &&
                msgZoomMessage.getMessageState() != 9;
    }

    /**
     * Set message action listener.
     */
    public void setMessageActionListener(@Nullable ChatOptionHost listener) {
        // Row views receive the listener in onCreateViewHolder; the type 53 click handler and the
        // say-hi button read this field when clicked.
        this.messageActionListener = listener;
    }

    @NonNull
    @Override
    public List<ZMsgProtos.ZVisibleMsgItem> getVisibleItems(int startIndex, int endIndex) {
        // 检查参数有效性
        if (startIndex < 0 || endIndex >= displayMessages.size() || startIndex > endIndex || displayMessages.isEmpty()) {
            // The range is inclusive, as in getMessageIdsInRange; out-of-range or reversed bounds
            // give an immutable empty list.
            return Collections.emptyList(); 
        }

        List<ZMsgProtos.ZVisibleMsgItem> visibleItems = new LinkedList<>();
        for (int i = startIndex; i <= endIndex; i++) {
            MessageItem mmMessageItem = displayMessages.get(i);
            // Rows with no id are skipped; the session id is passed through safeString.
            if (mmMessageItem != null && !TextUtils.isEmpty(mmMessageItem.messageId)) {
                ZMsgProtos.ZVisibleMsgItem.Builder builder = ZMsgProtos.ZVisibleMsgItem.newBuilder();
                builder.setMsgId(StringUtils.safeString(mmMessageItem.messageId));
                builder.setSessionId(StringUtils.safeString(mmMessageItem.sessionId));
                visibleItems.add(builder.build());
            }
        }
        return visibleItems;
    }

    @Override
    public void onFileInfoUpdated(List<ZMsgProtos.MsgFileInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        for (ZMsgProtos.MsgFileInfo fileInfo : list) {
            // Each file update refreshes the row holding that message, including a host row that
            // shows it through link data; unknown ids are ignored.
            int pos= findPositionById(fileInfo.getMsgId());
            if (pos >= 0) {
                // Logged at error level under the ListFileStatusHelper tag, with this class's
                // LOG_TAG in the message.
                Logger2.e("ListFileStatusHelper", "%s->notifyItemChanges, msgid=%s, position=%s", 
                        LOG_TAG, 
                        fileInfo.getMsgId(), 
                        pos);
                notifyItemChanged(pos);
            }
        }
    }


}
