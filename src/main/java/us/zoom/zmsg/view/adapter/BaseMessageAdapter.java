/*
 * Backs a RecyclerView of chat messages: it turns ZoomMessage objects into MessageItem rows, keeps
 * them in mData ordered by time, and picks a message view class for each row from the item's
 * messageType. Messages flow from findMessageById or addMessage into createMessageItem. That
 * method builds the item and places it with addMessageItem, which replaces a row, nests the item
 * into a host row's link data, or inserts it by time. It then runs prepareMessageItem for link
 * ids, emoji ids, file owner checks and E2E decoding. setMessageApp and setNavigation must be
 * called before rows are created or items built; without them rows are blank views and
 * createMessageItem returns null. Pin state and the load-more footer flags are held on the adapter
 * and applied when rows are bound; subclasses adjust behaviour through the protected hooks and
 * hasFooter.
 */
package us.zoom.zmsg.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.model.PendingIdSet;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.LinkMessageUtils;
import us.zoom.zmsg.util.ListFileStatusHelper;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageBelowNewMsgView;
import us.zoom.zmsg.view.mm.message.MessageContactView;
import us.zoom.zmsg.view.mm.message.MessageEmojiView;
import us.zoom.zmsg.view.mm.message.MessageImageView;
import us.zoom.zmsg.view.mm.message.MessageLinkPlaceholder;
import us.zoom.zmsg.view.mm.message.MessageLocationView;
import us.zoom.zmsg.view.mm.message.MessageQuoteView;
import us.zoom.zmsg.view.mm.message.MessageStickerView;
import us.zoom.zmsg.view.mm.message.MessageThreadView;
import us.zoom.zmsg.view.mm.message.MessageTodoView;
import us.zoom.zmsg.view.mm.message.ImageMessageView;
import us.zoom.zmsg.view.mm.message.FileMessageView;
import us.zoom.zmsg.view.mm.message.CallMessageView;
import us.zoom.zmsg.view.mm.message.DateMessageView;
import us.zoom.zmsg.view.mm.message.GiphyMessageView;
import us.zoom.zmsg.view.mm.message.MessageReplyView;
import us.zoom.zmsg.view.mm.message.ReceiveMultipleMessageView;
import us.zoom.zmsg.view.mm.message.ForwardMessageView;
import us.zoom.zmsg.view.mm.message.MessagePinView;

public abstract class BaseMessageAdapter extends RecyclerAdapterBase<MessageItem> implements ListFileStatusHelper.VisibleItemsProvider {

    private static final String TAG = "BaseMessageAdapter";
    protected MessengerInstance messageApp;
    protected String sessionId;
    protected ChatOptionHost messageActionListener;

    protected NavigationComponent navigation;

    /**
     * Footer flags read only when the footer row is bound: loadingMore swaps the "view more" text
     * for the progress bar, and showLoadMore shows or hides the whole panel.
     */
    private boolean loadingMore = false;
    private boolean showLoadMore = false;

    /**
     * Compared against each row's messageId at bind time, so one pinned message is marked per
     * session.
     */
    protected IMProtos.PinMessageInfo pinMessageInfo;
    private OnLoadMoreClickListener loadMoreClickListener;

    /**
     * Link id to the MessageItem that carries that link, filled by prepareMessageItem;
     * getMessageMap hands out this same map, not a copy.
     */
    protected final HashMap<String, MessageItem> messageMap = new HashMap<>();

    public BaseMessageAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a row view type to a new message view; several types share one class, and
     * createMessageView on the chat controller receives the type itself plus, for types 0 and 1,
     * whether it is 1. Types 5 and 28 get an image view while 4 and 27 get a file view. Any type
     * not listed yields null, which onCreateViewHolder logs and replaces with a blank View.
     */
    public static AbsMessageView createMessageView(Context context, int viewType, MessengerInstance messageApp,
                                                   NavigationComponent navigation) {
        AbsMessageView messageView = null;
        if (viewType == 0 || viewType == 1) {
            messageView = navigation.getChatController().createMessageView(context, null, viewType, viewType == 1);
        } else if (viewType == 2 || viewType == 3 || viewType == 56 || viewType == 57) {
            messageView = new MessageLinkPlaceholder(context, navigation);
        } else if (viewType == 4 || viewType == 5 || viewType == 27 || viewType == 28) {
            messageView = (viewType == 5 || viewType == 28)
                    ? navigation.getChatController().createImageView(context, navigation.getChatController())
                    : navigation.getChatController().createFileView(context, navigation.getChatController());
        } else if (viewType == 10 || viewType == 11) {
            messageView = navigation.getChatController().createFileView(context, navigation.getChatController());
        } else if (viewType == 21 || viewType == 22 || viewType == 23
                || viewType == 40 || viewType == 43 || viewType == 44) {
            messageView = new MessageThreadView(context, navigation);
        } else if (viewType == 41) {
            messageView = navigation.getChatController().createMessageView(context, null, viewType, false);
        } else if (viewType == 59 || viewType == 60) {
            messageView = new CallMessageView(context, messageApp,
                    navigation.getChatController());
        } else if (viewType == 29) {
            messageView = new MessageImageView(context, navigation);
        } else if (viewType == 32 || viewType == 33) {
            messageView = new GiphyMessageView(context, navigation.getChatController());
        } else if (viewType == 34 || viewType == 35) {
            messageView = new MessageQuoteView(context, messageApp, navigation);
        } else if (viewType == 36) {
            messageView = new MessageBelowNewMsgView(context, messageApp);
        } else if (viewType == 37 || viewType == 38) {
            messageView = new ReceiveMultipleMessageView(context, messageApp, navigation.getChatController());
        } else if (viewType == 48) {
            messageView = new FileMessageView(context, navigation.getChatController());
        } else if (viewType == 50) {
            messageView = new MessageStickerView(context, navigation.getChatController());
        } else if (viewType == 52) {
            messageView = new MessageLocationView(context, navigation.getChatController());
        } else if (viewType == 76 || viewType == 77) {
            messageView = new MessageEmojiView(context, navigation.getChatController());
        } else if (viewType == 83 || viewType == 84) {
            messageView = new MessageTodoView(context, navigation.getChatController());
        } else if (viewType == 86) {
            messageView = navigation.getChatController().createMessageView(context, null, viewType, false);
        } else if (viewType == 91 || viewType == 92
                || viewType == 93 || viewType == 94) {
            messageView = new ForwardMessageView(context, messageApp, navigation);
        } else if (viewType == 95) {
            messageView = new DateMessageView(context);
        } else if (viewType == 45 || viewType == 46) {
            messageView = new MessageReplyView(context, navigation.getChatController());
        } else if (viewType == 66) {
            messageView = new ImageMessageView(context, navigation.getChatController());
        } else if (viewType == 67 || viewType == 68) {
            messageView = new MessageContactView(context, navigation.getChatController());
        } else if (viewType == 69 || viewType == 70) {
            messageView = new MessagePinView(context, navigation.getChatController());
        }
        if (messageView != null) {
            // Every message row fills the width and wraps its height.
            messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Each view is created with selection turned off.
            messageView.setSelectionEnabled(false);
        }
        return messageView;
    }


    /**
     * Refreshes only the last position, which is the footer row when hasFooter is true; the footer
     * itself reads loadingMore in onBindViewHolder.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The footer, when present, adds one row after all data rows, e.g. 7 items give a count of
        // 8 with the footer at position 7.
        return hasFooter() ? this.mData.size() + 1 : this.mData.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type -3 marks the footer; onCreateViewHolder and onBindViewHolder both test for it. A
        // null item falls back to type 0.
        if (hasFooter() && position == getItemCount() - 1) {
            return -3;
        }

        MessageItem item = getItem(position);
        return item != null ? item.messageType : 0;
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener l) {
        this.loadMoreClickListener = l;
    }

    /**
     * Refreshes the screen name and avatar of every row sent by buddyJid, then redraws the whole
     * list. It does nothing if the jid is empty, the messenger is missing, the buddy is unknown or
     * the list is empty.
     */
    public void updateBuddyInfo(String buddyJid) {
        if (StringUtils.isEmptyOrNull(buddyJid)) return;

        ZoomMessenger zoomMessenger = messageApp != null ? messageApp.getZoomMessenger() : null;
        if (zoomMessenger == null) return;

        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
        if (buddy == null) return;

        if (CollectionUtils.isEmpty(this.mData)) return;

        for (MessageItem item : this.mData) {
            if (item == null || !StringUtils.isSameString(item.fromJid, buddyJid)) continue;

            // Own messages and non-group messages use the plain display name. Group messages from
            // others pass the buddy looked up by the row's sessionId into getBuddyDisplayName as a
            // second argument.
            if (item.isFromMe || !item.isGroupMessage()) {
                item.setScreenName(BuddyNameUtils.getBuddyDisplayName(buddy, null));
            } else {
                String jid = item.sessionId;
                String buddyName = BuddyNameUtils.getBuddyDisplayName(buddy, messageApp.getBuddyRepository().getBuddyByJid(jid, true));
                item.setScreenName(buddyName);
            }

            if (item.fromBuddyInfo != null) {
                item.fromBuddyInfo.setAvatarPath(buddy.getLocalPicturePath());
            }
        }

        notifyDataSetChanged();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public MessageItem getItem(int index) {
        // Keeps the footer position from reaching the base class lookup; callers get null there
        // and must handle it.
        if (hasFooter() && index >= mData.size()) return null;
        return super.getItem(index);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int pos) {

        // Runs for the footer too, before the footer branch returns.
        bindClickListener(holder);

        if (holder.getItemViewType() == -3) {
            // operate load-more footer view
            boolean show = showLoadMore;
            // Visibility is set explicitly on every bind because recycled footer views keep the
            // state of their previous bind.
            holder.itemView.findViewById(R.id.panelLoadMoreView).setVisibility(show ? View.VISIBLE : View.GONE);
            holder.itemView.findViewById(R.id.marginView).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.progressBar).setVisibility(loadingMore ? View.VISIBLE : View.GONE);

            TextView tvMsg = holder.itemView.findViewById(R.id.txtMsg);
            tvMsg.setText(mContext.getString(R.string.zm_btn_view_more));
            tvMsg.setVisibility(loadingMore ? View.GONE : View.VISIBLE);

            // A new click listener is set on each bind; it reads loadMoreClickListener when
            // clicked, so a listener set later is still used.
            tvMsg.setOnClickListener(v -> {
                if (this.loadMoreClickListener != null) this.loadMoreClickListener.onClick(v);
            });
            return;
        }

        if (holder.itemView instanceof AbsMessageView) {
            AbsMessageView messageItemView = (AbsMessageView) holder.itemView;
            MessageItem messageItem = getItem(pos);
            // operate pin
            if (pinMessageInfo != null && messageItem != null) {
                String pinMsgGuid = pinMessageInfo.getMessage().getGuid();
                messageItem.isPinned = StringUtils.isSameStringNonNull(messageItem.messageId, pinMsgGuid);
                if (messageItem.isPinned) {
                    messageItem.pinner = pinMessageInfo.getPinner();
                }
            }

            if (messageApp != null) {
                ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
                if (zoomMessenger != null && messageItem != null) {
                    String itemSessionId = StringUtils.safeString(messageItem.sessionId);
                    String messageId = StringUtils.safeString(messageItem.messageId);
                    // Requests link previews for this message each time the row is bound, not only
                    // once.
                    zoomMessenger.fetchLinkUnfurlingsByMsg(itemSessionId, messageId);
                }
            }

            messageItemView.setOnMessageActionListener(messageActionListener);
            if (messageItem != null) {
                // A null item leaves the recycled view showing whatever it was last bound to.
                messageItemView.setMessageItem(messageItem);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == -3) {  // load-more item
            view = View.inflate(mContext, R.layout.zm_list_load_more_footer, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // Without messenger and navigation no message view can be built, so a blank View is
            // used; onBindViewHolder then skips it because it is not an AbsMessageView.
            if (this.messageApp == null || this.navigation == null) {
                view = new View(parent.getContext());
            } else {
                view = mContext != null ? createMessageView(mContext, viewType, messageApp, navigation) : null;
                if (view == null) {
                    Logger2.error(TAG, "create view is null view type is:" + viewType);
                    view = new View(parent.getContext());
                }
            }
        }
        return new BaseViewHolder(view);
    }

    /**
     * Passes updateExisting as true, so a message whose row is not yet listed is built and
     * prepared but not inserted.
     */
    public MessageItem buildMessageItem(ZoomMessage zoomMessage) {
        return this.addMessage(zoomMessage, true);
    }

    /**
     * Removes rows whose sender is in senderIds and returns the removed items; an empty or null
     * list removes nothing. A null entry counts as the session's own row and is removed when
     * sessionId is listed, but it is not returned.
     */
    public List<MessageItem> removeMessagesBySender(List<String> senderIds) {
        List<MessageItem> removed = new ArrayList<>();
        if (CollectionUtils.isEmpty(senderIds)) return removed;
        Iterator<MessageItem> iterator = this.mData.iterator();

        // stops after the first matching entry
        while (iterator.hasNext()) {
            MessageItem item = iterator.next();
            if (item != null) {
                if (!senderIds.contains(item.fromJid)) continue;
                iterator.remove();
                removed.add(item);
            } else {
                if (!senderIds.contains(this.sessionId)) continue;
                iterator.remove();
            }
            break;
        }

        // Redraws only when a non-null item was removed.
        if (!removed.isEmpty()) {
            this.notifyDataSetChanged();
        }
        return removed;
    }

    /**
     * Places an already built item without running prepareMessageItem and always uses descending
     * time order for new rows.
     */
    public void insertMessage(MessageItem item, boolean updateExisting) {
        addMessageItem(item, updateExisting, false);
    }

    /**
     * Returns the index of the row whose own messageId matches, or of the row whose linkDataList
     * holds a message with that id, so nested messages resolve to their host row. Returns -1 when
     * nothing matches.
     */
    public int findPositionByGuid(String msgGuid) {
        if (msgGuid == null) return -1;

        for (int i = 0; i < this.mData.size(); ++i) {
            MessageItem messageItem = this.mData.get(i);
            if (TextUtils.equals(msgGuid, messageItem.messageId)) return i;
            if (CollectionUtils.isEmpty(messageItem.linkDataList)) continue;

            for (LinkData linkData : messageItem.linkDataList) {
                MessageItem item2 = linkData.getMessageItem();
                if (item2 == null) continue;
                if (TextUtils.equals(msgGuid, item2.messageId)) return i;
            }
        }

        return -1;
    }

    /**
     * Checks the sender's buddy, or the session's buddy when item is null; a missing messenger or
     * buddy counts as not blocked.
     */
    private boolean isBlockedByIb(MessageItem item) {
        ZoomMessenger zoomMessenger = this.messageApp != null ?
                this.messageApp.getZoomMessenger() : null;
        if (zoomMessenger == null) return false;
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(null != item ? item.fromJid : this.sessionId);
        return null != buddy ? buddy.isIMBlockedByIB() : false;
    }

    public HashMap<String, MessageItem> getMessageMap() {
        return this.messageMap;
    }

    /**
     * Reorders mData in place without notifying the RecyclerView, so the caller must refresh the
     * list afterwards. Example with times 30, 10, 20: asc gives 10, 20, 30 and desc gives 30, 20,
     * 10.
     */
    public void sortByTime(boolean asc) {
        if (CollectionUtils.isEmpty(this.mData)) return;
        if (this.mData.size() > 1) {
            this.mData.sort((o1, o2) -> {
                return asc
                        ? Long.compare(o1.messageTime, o2.messageTime)
                        : Long.compare(o2.messageTime, o1.messageTime);
            });
        }
    }

    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Sets both footer flags at once so the footer is refreshed only once.
     */
    public void setLoadMoreState(boolean showLoadMore, boolean isLoadingMore) {
        this.showLoadMore = showLoadMore;
        this.loadingMore = isLoadingMore;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * A full redraw is needed because each row's pinned flag is recomputed only at bind time; with
     * no rows there is nothing to redraw.
     */
    public void setPinMessageInfo(IMProtos.PinMessageInfo pinMessageInfo) {
        this.pinMessageInfo = pinMessageInfo;
        if (CollectionUtils.isEmpty(this.mData)) return;
        notifyDataSetChanged();
    }

    public void setMessageActionListener(ChatOptionHost messageActionListener) {
        this.messageActionListener = messageActionListener;
    }

    public void setMessageApp(MessengerInstance messageApp) {
        this.messageApp = messageApp;
    }

    public void setNavigation(NavigationComponent navigation) {
        this.navigation = navigation;
    }

    /**
     * @param messageId id of the message in the current session
     * @param needForward keep new items in ascending time order instead of descending
     */
    public MessageItem findMessageById(String messageId, boolean needForward) {
        // Passes updateExisting as true, so this overload only refreshes rows already present.
        return findMessageById(messageId, true, needForward);
    }

    /**
     * @param messageId id of the message in the current session
     * @param updateExisting only update an item already in the list, never insert a new one
     * @param needForward keep new items in ascending time order instead of descending
     */
    public MessageItem findMessageById(String messageId, boolean updateExisting, boolean needForward) {
        // Returns null when the messenger, the session or the message is missing.
        ZoomMessenger zoomMessenger = this.messageApp != null ? this.messageApp.getZoomMessenger() : null;
        if (zoomMessenger == null) return null;

        ZoomChatSession zoomChatSession = zoomMessenger.findSessionById(this.sessionId);
        if (zoomChatSession == null) return null;

        ZoomMessage zoomMessage = zoomChatSession.getMessageById(messageId);
        if (zoomMessage == null) return null;

        // A type 16 message is replaced by the message found through its link message id, and null
        // is returned if that lookup fails.
        if (zoomMessage.getMessageType() == 16) {
            zoomMessage = zoomChatSession.getMessageByXMPPGuid(zoomMessage.getLinkMsgID());
            if (zoomMessage == null) return null;
        }

        return createMessageItem(zoomMessage, updateExisting, needForward);
    }

    public MessageItem addMessage(ZoomMessage zoomMessage, boolean updateExisting) {
        return createMessageItem(zoomMessage, updateExisting, false);
    }

    /**
     * Builds a MessageItem for the current session, places it in the list, then prepares it. It
     * returns null if the message, messenger instance, navigation, session, own buddy or file
     * content manager is missing, or if the item cannot be built.
     */
    public MessageItem createMessageItem(ZoomMessage zoomMessage,
                                         boolean updateExisting, boolean needForward) {
        if (zoomMessage == null || this.messageApp == null || this.navigation == null) {
            return null;
        } else {
            ZoomMessenger zoomMessenger = this.messageApp.getZoomMessenger();
            if (zoomMessenger == null) return null;

            ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
            if (sessionById == null) return null;

            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) return null;

            MMFileContentMgr fileContentMgr = this.messageApp.getFileContentMgr();
            if (fileContentMgr == null) return null;

            // isMine compares the sender id with the signed-in user's jid, and it steers both
            // builders.
            boolean isMine = StringUtils.isSameString(zoomMessage.getSenderID(), myself.getJid());
            // Forwarded messages go through fromForwardedMessage. All others go through
            // fromZoomMessage, whose context also carries the shouldShowHeader and isThreadView
            // hooks.
            MessageItem item = !zoomMessage.isForwardedMessage()
                    ? MessageItem.fromZoomMessage(this.messageApp, this.navigation, this.mContext, zoomMessenger, zoomMessage,
                    new MessageItem.MessageItemContext()
                            .setSessionId(this.sessionId)
                            .setGroup(sessionById.isGroup())
                            .setMine(isMine)
                            .setSessionBuddy(ZmBuddyMetaInfo.fromZoomBuddy(sessionById.getSessionBuddy(), this.messageApp))
                            .setFileContentMgr(fileContentMgr)
                            .setShowHeader(shouldShowHeader())
                            .setThreadView(isThreadView()))
                    : MessageItem.fromForwardedMessage(this.messageApp, this.navigation, zoomMessage, this.sessionId,
                    zoomMessenger, sessionById.isGroup(), isMine,
                    this.mContext, ZmBuddyMetaInfo.fromZoomBuddy(sessionById.getSessionBuddy(), this.messageApp),
                    fileContentMgr,true);
            if (item == null) return null;

            // Placement comes before preparation, and the item is prepared and returned even when
            // addMessageItem dropped it.
            addMessageItem(item, updateExisting, needForward);
            prepareMessageItem(item);
            return item;
        }
    }

    /**
     * Drops the item if its sender, or the session when it has no item, is blocked by information
     * barriers. Otherwise it updates an existing row, nests the item into the row that links it,
     * or inserts it in time order.
     */
    public void addMessageItem(MessageItem item, boolean updateExisting, boolean needForward) {
        if (null == item) return;

        //blocked by iB
        if (isBlockedByIb(item)) {
            return;
        }

        int index = this.findPositionByGuid(item.messageId);
        if (index >= 0) {
            // A linked item has no row of its own, so it replaces the matching LinkData entry
            // inside the host row found by findPositionByGuid.
            if (!item.isLinkedMessage()) {
                this.mData.set(index, item);
            } else {
                for (LinkData referLink : this.mData.get(index).linkDataList) {
                    MessageItem param = referLink.getMessageItem();
                    if (param == null) continue;
                    if (TextUtils.equals(param.messageId, item.messageId)) {
                        referLink.setMessageItem(item);
                    }
                }
            }
            notifyItemChanged(index);
        } else if (updateExisting || item.isLinkedMessage()) {
            // do not need update
        } else {
            index = -1;
            // find the address need be inserted.
            for (int i = 0; i < this.mData.size(); i++) {
                MessageItem existItem = this.mData.get(i);
                // Inserts before the first row that is later (needForward) or earlier (otherwise)
                // than the new item. Example in ascending order: times 10, 20, 30 with a new 25
                // stop at 30, index 2, giving 10, 20, 25, 30. In descending order 30, 20, 10 with
                // 25 stops at 20, index 1. Equal times never match, so the new item goes after
                // rows with the same time.
                if (needForward ? existItem.messageTime > item.messageTime : existItem.messageTime < item.messageTime) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {  // append item to end.
                this.mData.add(item);
                this.notifyItemInserted(this.mData.size() - 1);
            } else {          // insert item to adapter.
                this.mData.add(index, item);
                this.notifyItemInserted(index);
            }
        }
    }

    /**
     * Linked items are skipped entirely, so their link ids, emoji ids, file owner and decryption
     * are handled only through their host message.
     */
    protected void prepareMessageItem(MessageItem item) {
        if (null == item) return;

        if (null == this.navigation || null == this.messageApp || item.isLinkedMessage()) return;

        if (!CollectionUtils.isEmpty(item.linkDataList)) {
            // Every link id found in the message is mapped to this item in messageMap, overwriting
            // any earlier mapping for the same id.
            List<String> linkIds = LinkMessageUtils.collectLinkIds(item, this.messageApp);
            if (!CollectionUtils.isEmpty(linkIds)) {
                for (String linkId : linkIds) {
                    this.messageMap.put(linkId, item);
                }
            }
        }

        // Emoji ids are registered only while the pending set is not suspended. An E2E body is
        // registered only once decrypted, and the action listener hears about the sender only when
        // registration reports true.
        PendingIdSet emojiIdList = this.navigation.getEmojiManager().getPendingIds();
        if (!emojiIdList.isSuspended()) {
            boolean isRegistered = false;
            if (item.isE2EMessage) {
                if (!item.isStillEncrypted()) {
                    isRegistered = emojiIdList.register(item.messageBody);
                }
            } else {
                isRegistered = emojiIdList.register(item.messageBody);
            }

            if (isRegistered && null != this.messageActionListener) {
                this.messageActionListener.onEmojiIdRegistered(item.fromJid);
            }
        }

        FileOwnerHelper.checkFileOwner(this.mContext, this.messageApp, this.sessionId, item.messageId,
                item.fileOwnerId, item.fileOwnerName);

        // E2E message still encrypted: ask for decoding
        if (item.isE2EMessage && item.isStillEncrypted()) {
            ZoomMessenger zoomMessenger = this.messageApp.getZoomMessenger();
            if (null == zoomMessenger) return;
            zoomMessenger.e2eTryDecodeMessage(this.sessionId, item.messageId);
        }
    }

    /**
     * Removes every row the filter accepts, notifying each removal at its current position, and
     * returns the removed items in list order. The filter must not be null.
     */
    public List<MessageItem> removeMessagesIf(MessageFilter filter) {
        ListIterator<MessageItem> iterator = this.mData.listIterator();
        List<MessageItem> removedItems = new ArrayList<>();

        while (iterator.hasNext()) {
            MessageItem item = iterator.next();
            // previousIndex is read before removal, so it is the position of the row just
            // returned. Example: from A, B, C removing A and B notifies 0 and then 0 again,
            // because B shifted to 0.
            int index = iterator.previousIndex();
            if (filter.accept(item)) {
                iterator.remove();
                removedItems.add(item);
                notifyItemRemoved(index);
            }
        }

        return removedItems;
    }

    /**
     * True when any row other than type 95, the type built as DateMessageView, falls on the same
     * day as ts, as judged by DateTimeUtils.isSameDay.
     */
    protected boolean hasSameTimestamp(long ts) {
        for (MessageItem item : this.mData) {
            if (item.messageType != 95
                    && DateTimeUtils.isSameDay(item.messageTime, ts)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ZMsgProtos.ZVisibleMsgItem> getVisibleItems(int start, int end) {
        int count = getItemCount();
        if (start < 0 || end >= count || start > end || count <= 0) {
            return Collections.emptyList();
        }
        List<ZMsgProtos.ZVisibleMsgItem> list = new LinkedList<>();
        for (int i = start; i <= end; i++) {
            MessageItem item = getItem(i);
            if (item != null && !TextUtils.isEmpty(item.messageId)) {
                ZMsgProtos.ZVisibleMsgItem.Builder builder = ZMsgProtos.ZVisibleMsgItem.newBuilder();
                builder.setMsgId(StringUtils.safeString(item.messageId));
                builder.setSessionId(StringUtils.safeString(item.sessionId));
                list.add(builder.build());
            }
        }
        return list;
    }

    @Override
    public void onFileInfoUpdated(List<ZMsgProtos.MsgFileInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (ZMsgProtos.MsgFileInfo msgFileInfo : list) {
            int position = findPositionByGuid(msgFileInfo.getMsgId());
            if (position >= 0) {
                Logger2.info("ListFileStatusHelper", "%s->notifyItemChanges, msgid=%s, position=%s", TAG, msgFileInfo.getMsgId(), position);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Subclass hooks; the first two feed MessageItemContext in createMessageItem.
     */
    protected boolean shouldShowHeader() {
        return true;
    }

    protected boolean isThreadView() {
        return false;
    }

    protected boolean isThreadMode() {
        return false;
    }

    protected boolean isFilteredMode() {
        return false;
    }

    /**
     * Predicate for removeMessagesIf; returning true removes the item.
     */
    public interface MessageFilter {
        boolean accept(MessageItem item);
    }

    /**
     * Called with the footer's text view when it is tapped.
     */
    public interface OnLoadMoreClickListener {
        void onClick(View view);
    }

    @Override
    public boolean hasFooter() {
        return false;
    }
}
