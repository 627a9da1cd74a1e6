/*
 * Base dialog fragment for one conference attendee, mAttendeeItem, that closes itself when
 * conference events concern that attendee. While resumed it registers a UI command handler, an
 * inner message handler, a Q&A listener and an attention-track listener, and onPause removes all
 * four. Most events are matched to the shown attendee by node id through IConfStatus.isSameUser.
 * On a match, most paths call the subclass's handleAttendeeGone or dismiss depending on
 * ConfHelper2.shouldNotifyAttendeeGone, while hand changes, event type 1 and user-list updates
 * only dismiss. For large groups, or more than 100 items, matching is skipped and the dialog
 * reacts at once.
 */
package com.belrozo.videobox.fragment.meeting;

import com.belrozo.videobox.confapp.qa.ZmAbsQAUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.AttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.jni.sink.attentionTrack.ZmAbsAttentionTrackEventSinkUI;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.handler.WeakRefMessageHandler;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * 在参会者详情页面收到"聊天消息"等各种通知后需要关闭该页面。<br/>
 */
public abstract class ZMAttendeeDialogFragment extends ZMDialogFragment {
    protected static final String ATTENDEE_ITEM_KEY = "attendee_item";

    /**
     * 关闭窗口的通知
     */
    private static final HashSet<ZmConfUICmdType> USER_CMD_TYPES = new HashSet<>();

    /**
     * Inner message types routed to mInnerMsgHandler; only PROMOTE_OR_DOWNGRADE is acted on there.
     */
    private static final HashSet<ZmConfInnerMsgType> INNER_MSG_TYPES = new HashSet<>();

    static {
        // onResume asks the registry to deliver these command types to mEventHandler, and onPause
        // passes the same set to stop delivery.
        USER_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        USER_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        USER_CMD_TYPES.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        USER_CMD_TYPES.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
    }

    static {
        INNER_MSG_TYPES.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }

    /**
     * 参会者详情对象
     */
    protected ConfChatAttendeeItem mAttendeeItem;

    private AttendeeEventHandler mEventHandler;

    private AttendeeInnerMsgHandler mInnerMsgHandler;

    /**
     * A user-list update closes the dialog only when the attendee's buddy is gone; raising or
     * lowering a hand takes the same path as a status change.
     */
    private ZmAbsQAUI.SimpleZoomQAUIListener mQAListener =
            new ZmAbsQAUI.SimpleZoomQAUIListener() {
                @Override
                public void onUserListUpdated() {
                    checkAttendeeStillExists();
                }

                @Override
                public void onWebinarAttendeeRaisedHand(long userId) {
                    onAttendeeStatusChanged(userId);
                }

                @Override
                public void onWebinarAttendeeLowerHand(long userId) {
                    onAttendeeStatusChanged(userId);
                }
            };


    /**
     * The int user id widens to long for onAttendeeStatusChanged.
     */
    private ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener mAttentionTrackListener =
            new ZmAbsAttentionTrackEventSinkUI.SimpleAttentionTrackEventSinkUIListener() {

                @Override
                public void OnUserAttentionStatusChanged(int userId, boolean attentionDisabled) {
                    onAttendeeStatusChanged(userId);
                }
            };

    @Override
    public void onPause() {
        super.onPause();

        // The handlers are null only when onPause runs before the first onResume; the same type
        // sets used to register are passed to unregister.
        if (mEventHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, mEventHandler, USER_CMD_TYPES);
        }
        if (mInnerMsgHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog, mInnerMsgHandler, INNER_MSG_TYPES);
        }
        ZoomQAUI.getInstance().removeListener(mQAListener);
        AttentionTrackEventSinkUI.getInstance().removeListener(mAttentionTrackListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        ZoomQAUI.getInstance().addListener(mQAListener);

        // Handlers survive pause and are reused; setTarget points an existing one back at this
        // fragment before it is registered again.
        if (mEventHandler == null) {
            mEventHandler = new AttendeeEventHandler(this);
        } else {
            mEventHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, mEventHandler, USER_CMD_TYPES);

        if (mInnerMsgHandler == null) {
            mInnerMsgHandler = new AttendeeInnerMsgHandler(this);
        } else {
            mInnerMsgHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog, mInnerMsgHandler, INNER_MSG_TYPES);

        AttentionTrackEventSinkUI.getInstance().addListener(mAttentionTrackListener);

    }

    /**
     * Subclass hook called instead of dismiss when ConfHelper2.shouldNotifyAttendeeGone(1) returns
     * true.
     */
    protected abstract void handleAttendeeGone();

    /**
     * Returns false only when no conference status exists for confType on the small-group path;
     * unmatched messages still return true. For example, 150 messages, or any large group, skip
     * matching and go straight to closing.
     */
    private boolean handleChatMessages(int confType, boolean isLargeGroup, List<ChatMessage> messages) {
        boolean isLargeMeeting = isLargeGroup || messages.size() > 100;
        // 大量消息时不逐个比对，直接处理
        if (!isLargeMeeting) {
            IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(confType);
            if (confStatus == null) {
                return false;
            }
            boolean matched = false;
            for (ChatMessage message : messages) {
                // A message matches when either its receiver or its sender is the shown attendee's
                // node.
                if (mAttendeeItem != null
                        && (confStatus.isSameUser(confType, message.getReceiverId(), confType, mAttendeeItem.nodeID)
                        || confStatus.isSameUser(confType, message.getSenderId(), confType, mAttendeeItem.nodeID))) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return true;
            }
        }
        if (com.belrozo.videobox.conference.helper.ConfHelper2.shouldNotifyAttendeeGone(1)) {
            handleAttendeeGone();
        } else {
            dismiss();
        }
        return true;
    }

    /**
     * Same scheme as handleChatMessages, applied to status updates, but the conference type passed
     * to isSameUser is fixed at 1.
     */
    private void handleUsersStatusChanged(boolean isLargeGroup, List<Long> userIds) {
        boolean isLargeMeeting = isLargeGroup || userIds.size() > 100;
        // 大量用户时不逐个比对，直接处理
        if (!isLargeMeeting) {
            IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
            if (confStatus == null) {
                return;
            }

            boolean matched = false;
            for (long id : userIds) {
                if (mAttendeeItem != null && confStatus.isSameUser(1, id, 1, mAttendeeItem.nodeID)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return;
            }
        }
        if (com.belrozo.videobox.conference.helper.ConfHelper2.shouldNotifyAttendeeGone(1)) {
            handleAttendeeGone();
        } else {
            dismiss();
        }
    }

    /**
     * Used for event type 1: there is no large-group shortcut, and a match always dismisses
     * without consulting shouldNotifyAttendeeGone.
     */
    private void handleUserEventList(List<ZmConfUserEventInfo> userEvents) {
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
        if (confStatus == null) {
            return;
        }

        for (ZmConfUserEventInfo item : userEvents) {
            if (mAttendeeItem != null && confStatus.isSameUser(1,
                    item.getUserId(), 1, mAttendeeItem.nodeID)) {
                dismiss();
                break;
            }
        }
    }

    /**
     * Used for event type 2: both the large-group shortcut and the handleAttendeeGone choice
     * apply.
     */
    private void handleUserEvents(boolean isLargeGroup, List<ZmConfUserEventInfo> userEvents) {
        boolean isLargeMeeting = isLargeGroup || userEvents.size() > 100;
        // 大量事件时不逐个比对，直接处理
        if (!isLargeMeeting) {
            IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
            if (confStatus == null) {
                return;
            }

            boolean matched = false;
            for (ZmConfUserEventInfo item : userEvents) {
                if (mAttendeeItem != null && confStatus.isSameUser(1,
                        item.getUserId(), 1, mAttendeeItem.nodeID)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return;
            }
        }
        if (com.belrozo.videobox.conference.helper.ConfHelper2.shouldNotifyAttendeeGone(1)) {
            handleAttendeeGone();
        } else {
            dismiss();
        }
    }

    /**
     * Any type other than 1 or 2 does nothing here; onUserEvents already returns false for those.
     */
    private void dispatchUserEvents(boolean isLargeGroup, int userEventType, List<ZmConfUserEventInfo> userEvents) {
        if (userEventType == 1) {
            handleUserEventList(userEvents);
        } else if (userEventType == 2) {
            handleUserEvents(isLargeGroup, userEvents);
        }
    }

    private void checkAttendeeStillExists() {
        // 参会者列表发生变化时，若该用户没有被删除则不能关闭窗口
        if (mAttendeeItem != null && ConfHelper2.getBuddyByJid(mAttendeeItem.jid) == null) {
            dismiss();
        }
    }

    private void onAttendeeHandChanged(long userId) {
        // 若窗口中显示的参会者为该用户则关闭窗口
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
        if (confStatus == null) {
            return;
        }

        // Dismisses directly; unlike onAttendeeStatusChanged, this path never calls
        // handleAttendeeGone.
        if (mAttendeeItem != null && confStatus.isSameUser(1, userId, 1, mAttendeeItem.nodeID)) {
            dismiss();
        }
    }

    /**
     * Shared by status codes from AttendeeEventHandler, Q&A hand raise and lower, and
     * attention-track changes; a null mAttendeeItem or a missing conference status leaves the
     * dialog open.
     */
    private void onAttendeeStatusChanged(long userId) {
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(1);
        if (confStatus == null) {
            return;
        }

        if (mAttendeeItem != null && confStatus.isSameUser(1, userId, 1, mAttendeeItem.nodeID)) {
            if (com.belrozo.videobox.conference.helper.ConfHelper2.shouldNotifyAttendeeGone(1)) {
                handleAttendeeGone();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Each callback returns false when it ignores the event or when mRef yields no fragment, and
     * true once the fragment has processed it.
     */
    private static class AttendeeEventHandler extends WeakRefUiHandler<ZMAttendeeDialogFragment> {
        public AttendeeEventHandler(ZMAttendeeDialogFragment cls) {
            super(cls);
        }

        // 最新聊天消息
        @Override
        public boolean onChatMessagesReceived(int confType, boolean isLargeGroup, List<ChatMessage> chatMessageList) {
            Logger2.log(getClass().getName(), "onChatMessagesReceived isLargeGroup=%b", isLargeGroup);
            if (mRef == null) {
                return false;
            }

            ZMAttendeeDialogFragment dlg = mRef.get();
            if (dlg == null) {
                return false;
            }

            return dlg.handleChatMessages(confType, isLargeGroup, chatMessageList);
        }

        @Override
        public boolean onUserEvents(int confType, boolean isLargeGroup, int userEventType, List<ZmConfUserEventInfo> userEvents) {
            // Events for conference type 4 are ignored by every callback in this handler.
            if (confType == 4) {
                return false;
            }
            // Only event types 1 and 2 are passed on.
            if (userEventType != 1 && userEventType != 2) {
                return false;
            }
            if (mRef == null) {
                return false;
            }

            ZMAttendeeDialogFragment dlg = mRef.get();
            if (dlg == null) {
                return false;
            }

            dlg.dispatchUserEvents(isLargeGroup, userEventType, userEvents);
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int confType, boolean isLargeGroup, int status, List<Long> userIds) {
            if (confType == 4) {
                return false;
            }
            // Only status values 11 and 25 reach handleUsersStatusChanged; all others return
            // false.
            boolean isHandledStatus = status == 11 || status == 25;
            if (!isHandledStatus) {
                return false;
            }

            if (mRef == null) {
                return false;
            }

            ZMAttendeeDialogFragment dlg = mRef.get();
            if (dlg == null) {
                return false;
            }

            dlg.handleUsersStatusChanged(isLargeGroup, userIds);
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int confType, int status, long userId, int userActionCode) {
            if (confType == 4) {
                return false;
            }

            // Status 1, 29, 53, 54 and 55 take the status-change path, which may call
            // handleAttendeeGone; 32 and 33 take the hand path, which only dismisses; any other
            // value is left unhandled.
            boolean isAttendeeStatusChanged = status == 1 || status == 29
                    || status == 53 || status == 54 || status == 55;
            boolean isHandChanged = status == 32 || status == 33;

            if (!isAttendeeStatusChanged && !isHandChanged) {
                return false;
            }

            if (mRef == null) {
                return false;
            }

            ZMAttendeeDialogFragment dlg = mRef.get();
            if (dlg == null) {
                return false;
            }

            if (isHandChanged) {
                dlg.onAttendeeHandChanged(userId);
            } else {
                dlg.onAttendeeStatusChanged(userId);
            }
            return true;
        }
    }

    /**
     * Reaches the fragment through target and acts only on PROMOTE_OR_DOWNGRADE.
     */
    private static class AttendeeInnerMsgHandler extends WeakRefMessageHandler<ZMAttendeeDialogFragment> {
        public AttendeeInnerMsgHandler(ZMAttendeeDialogFragment object) {
            super(object);
        }

        private static final String TAG = "MyWeakConfInnerHandler in ZMAttendeeDialogFragment";

        @Override
        public <T> boolean handleMessage(ConfInnerMessage<T> msgObj) {
            Logger2.log(TAG, "handleInnerMsg msg=%s mRef=" + target, msgObj.toString());
            if (target == null) {
                return false;
            }

            ZMAttendeeDialogFragment dlg = target.get();
            if (dlg == null) {
                return false;
            }

            ZmConfInnerMsgType type = msgObj.getType();
            T data = msgObj.getData();
            if (type == ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE) {
                // The payload is used as a user id only when it is a Long, yet the message counts
                // as handled either way.
                if (data instanceof Long) {
                    dlg.onAttendeeHandChanged((Long) data);
                }
                return true;
            }
            return false;
        }
    }
}
