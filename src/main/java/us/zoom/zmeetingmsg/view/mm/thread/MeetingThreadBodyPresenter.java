/*
 * Drives a meeting chat's thread list by reacting to thread actions, received messages and avatar
 * changes, editing the adapter's items and asking it to redraw. Outside a meeting sub-chat group,
 * redraws are batched. NoopAction and IntAction only set hasPendingRefresh, and a self-rearming
 * handler message carrying refreshAction redraws at most once per second while the presenter is
 * active. In a sub-chat group that tick is never started, those actions are left unhandled, and
 * each received message calls refreshMessages instead. The nested controller supplies a
 * MeetingThreadView as the model.
 */
package us.zoom.zmeetingmsg.view.mm.thread;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmeetingmsg.view.mm.MeetingCallItemInfo;
import us.zoom.zmeetingmsg.view.mm.thread.action.PayloadAction;
import us.zoom.zmeetingmsg.view.mm.thread.action.RefreshAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.CallItemInfo;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadAction;
import us.zoom.zmsg.view.mm.thread.ThreadsAdapter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.UserInfoController;
import us.zoom.zmsg.view.mm.thread.action.EmptyAction;
import us.zoom.zmsg.view.mm.thread.action.IntAction;
import us.zoom.zmsg.view.mm.thread.action.MessageAction;
import us.zoom.zmsg.view.mm.thread.action.NoopAction;

public class MeetingThreadBodyPresenter extends ThreadsBodyPresenter<MeetingThreadView> {
    private static String LOG_TAG = "MeetingThreadBodyPresenter";
    /**
     * Held per presenter. A NoopAction or IntAction in this presenter lets it redraw on its
     * next active tick.
     */
    private boolean hasPendingRefresh;
    /**
     * One shared instance is both the tick message's obj and the key passed to removeMessages(101,
     * refreshAction). Handler matches that obj by identity, so only this presenter's queued ticks
     * are removed.
     */
    private final RefreshAction refreshAction = new RefreshAction();
    /**
     * Computed once, after the superclass constructor returns and before the constructor body
     * runs, and never assigned again.
     */
    private boolean isMeetChatGroup = checkMeetChatGroup();

    public MeetingThreadBodyPresenter(Context context, ThreadsAdapter threadsAdapter, SessionModel sessionModel) {
        super(context, threadsAdapter, sessionModel);
        // By the time this body runs, the field initializer has already set isMeetChatGroup, which
        // scheduleRefresh reads to decide whether to start the tick.
        scheduleRefresh();
        getController().getModel().init();
    }

    /**
     * Returns the nested controller, whose createModel builds a MeetingThreadView for this
     * presenter's session.
     */
    @Override
    public UserInfoController<MeetingThreadView> createController(SessionModel model) {
        return new PresenterFactory(this);
    }

    /**
     * Called for a PayloadAction whose payload is a message id. Nothing happens unless the
     * messenger exists, its current session id is non-empty and equal to this presenter's session
     * id, and the adapter holds that id.
     */
    private void refreshSessionItem(String messageId) {
        MessengerInstance messengerInstance = getAdapter().getChatContext().getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String sessionId = zoomMessenger.getSeesionID();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        if (!StringUtils.isSameString(sessionId, getSessionParams().getSessionId())) {
            return;
        }

        MessageItem messageItem = this.adapter.getItemById(messageId);
        if (messageItem == null) {
            return;
        }

        // A thread that still has comments stays in the list and is only marked
        if (messageItem.isThread && (messageItem.commentCount > 0 || !CollectionUtils.isEmpty(messageItem.getComments()))) {
            // Example: a thread with commentCount 3 keeps its row with isDeletedThread set. A
            // plain message, or a thread with a zero count and no loaded comments, is removed from
            // the adapter.
            messageItem.isDeletedThread = true;
            messageItem.messageType = 48;
        } else {
            this.adapter.removeItem(messageId);
        }
        // The anchor check runs after the item is edited and before the redraw. When it holds,
        // scrollToMessage is called for the anchor's id once notifyDataSetChanged has run.
        boolean isAnchorItemInvisible = this.anchorInfo != null && isMessageInvisible(this.anchorInfo.getMsgGuid());
        this.adapter.notifyDataSetChanged();
        if (isAnchorItemInvisible) {
            scrollToMessage(this.anchorInfo.getMsgGuid());
        }
    }

    /**
     * Returns false when the messenger instance or ZoomMessenger is absent, so such a presenter is
     * treated as a normal chat and runs the periodic tick.
     */
    private boolean checkMeetChatGroup() {
        MessengerInstance messengerInstance = getAdapter().getChatContext().getMessengerInst();
        if (messengerInstance == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        String sessionId = getSessionParams().getSessionId();
        return zoomMessenger.IsMeetChatSubChatGroup(sessionId);
    }

    /**
     * Posts the first tick with no delay, and handleAction re-posts every later one 1000 ms apart.
     * In a meeting sub-chat group this is skipped, so no tick ever runs there.
     */
    private void scheduleRefresh() {
        if (!this.isMeetChatGroup) {
            Message message = handler.obtainMessage();
            message.what = 101;
            message.obj = refreshAction;
            message.sendToTarget();
        }
    }

    @Override
    protected CallItemInfo createCallItemInfo(String sessionId) {
        return new MeetingCallItemInfo(this.expandedIds, sessionId, MeetingMessengerHolder.getInstance(), MeetingNavigationImpl.getInstance());
    }

    /**
     * Returns true when this presenter consumes the action.
     */
    @Override
    protected boolean handleAction(ThreadAction action) {
        if (action instanceof MessageAction) {
            // Updates of type 2 are consumed without any change, while other message actions fall
            // through to false.
            if (((MessageAction) action).getMessage().updateType == 2) {
                return true;
            }
        } else if (action instanceof NoopAction || action instanceof IntAction) {
            // A sub-chat group has no tick to apply a pending refresh, so these actions are not
            // consumed here.
            if (this.isMeetChatGroup) {
                return false;
            }

            // Only flags the redraw, and the next tick applies it. Example: three NoopActions
            // arriving within one second produce a single notifyDataSetChanged.
            hasPendingRefresh = true;
            return true;
        } else if (action instanceof EmptyAction) {
            // Reloads the whole adapter at once instead of waiting for the tick.
            this.adapter.reloadAll();
            return true;
        } else if (action instanceof PayloadAction) {
            String messageId = ((PayloadAction) action).getPayload();
            refreshSessionItem(messageId);
        } else if (action instanceof RefreshAction) {
            // While inactive the flag stays set, so the redraw waits for the first tick after the
            // presenter is active again.
            if (hasPendingRefresh && isActive) {
                this.adapter.notifyDataSetChanged();
                hasPendingRefresh = false;
            }

            // Clears any tick still queued so each pass leaves exactly one pending tick for this
            // presenter.
            handler.removeMessages(101, refreshAction);

            // Re-arm the periodic refresh
            Message message = handler.obtainMessage();
            message.what = 101;
            message.obj = refreshAction;
            // The 1000 ms delay limits redraws triggered by Noop and Int actions to about one per
            // second.
            handler.sendMessageDelayed(message, 1000);
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(boolean isOutSideARCache, ZoomMessage message, String channelId, long messageTime) {
        super.onMessageReceived(isOutSideARCache, message, channelId, messageTime);
        // A sub-chat group has no tick, so each message triggers refreshMessages right after the
        // superclass handling.
        if (this.isMeetChatGroup) {
            refreshMessages();
        }
    }

    /**
     * Maps the changed node ids to conference user ids. It then gives each adapter item whose
     * sender maps to one of those ids that user's small picture path. Items without a sender jid
     * or sender info are skipped, and the redraw happens only while active.
     */
    @Override
    public void onMeetingUsersAvatarChanged(int result, boolean changed, List<java.lang.Long> changedNodeIDList) {
        ZoomMessenger zoomMessenger = this.getAdapter().getChatContext().getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || changedNodeIDList.isEmpty()) {
            return;
        }

        String chatId = this.getSessionParams().getSessionId();
        ZoomChatSession chatSession = zoomMessenger.getSessionById(chatId);
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        if (chatSession == null || userList == null) {
            return;
        }

        // Node ids with no matching user are dropped, so a list of unknown ids updates no item.
        Set<String> changedAvatarUserIdSet = new HashSet<>();
        for (int i = 0; i < changedNodeIDList.size(); i++) {
            CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(changedNodeIDList.get(i));
            if (user != null) {
                changedAvatarUserIdSet.add(user.getConfUserID());
            }
        }

        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            MessageItem item = adapter.getItemAt(i);
            if (item == null || StringUtils.isEmptyOrNull(item.senderJid) || item.senderInfo == null) {
                continue;
            }

            // Sender jids are converted to meeting user ids so they can be compared with the set
            // built from node ids.
            String zmUserId = zoomMessenger.getZoomMeetUserId(item.senderJid);
            if (!StringUtils.isEmptyOrNull(zmUserId) && changedAvatarUserIdSet.contains(zmUserId)) {
                CmmUser user = userList.getUserByConfUserID(zmUserId);
                if (user != null) {
                    String avatarPath = user.getSmallPicPath();
                    Logger2.e(LOG_TAG, "onMeetingUsersAvatarChanged, change " + user.getScreenName() + "'s avatarPath = " + avatarPath);
                    item.senderInfo.setAvatarPath(avatarPath);
                }
            }
        }
        if (isActive) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Controller whose createModel passes this controller's messenger instance, the presenter's
     * session params and the thread callback to MeetingThreadView.
     */
    private static class PresenterFactory extends UserInfoController<MeetingThreadView> {
        public PresenterFactory(ThreadsBodyPresenter<MeetingThreadView> presenter) {
            super(presenter);
        }

        @Override
        public MeetingThreadView createModel() {
            return new MeetingThreadView(this.messengerInst, this.presenter.getSessionParams(), this.threadCallback);
        }
    }
}
