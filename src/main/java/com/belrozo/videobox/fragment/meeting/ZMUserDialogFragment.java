/*
 * Subscribes a dialog fragment to conference UI commands and inner messages only while it is
 * resumed. onResume creates or retargets two handlers and registers them with ConfHandlerRegistry
 * under the Dialog session type, each with its own fixed set of types, and onPause unregisters
 * them with the same sets. The handlers reach the fragment through a reference that can come back
 * empty. They pass user events, selected user status changes and promote-or-downgrade messages on
 * to the fragment's handleUserEvents, handleUserStatusChanged and handlePromoteOrDowngrade.
 */
package com.belrozo.videobox.fragment.meeting;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.handler.WeakRefMessageHandler;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfInnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseUserDialogFragment;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;

import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;

public abstract class ZMUserDialogFragment extends ZmBaseUserDialogFragment {
    /**
     * Both type sets are static and filled once in the static block, so register and unregister
     * always pass the same set for a handler.
     */
    private static final HashSet<ZmConfUICmdType> UI_CMDS = new HashSet<>();
    private static final HashSet<ZmConfInnerMsgType> INNER_MSG_TYPES = new HashSet<>();
    /**
     * The handlers outlive a pause, so the object unregistered in onPause is the one retargeted
     * and registered again in the next onResume.
     */
    private UserEventHandler userEventHandler;
    private InnerMsgHandler innerMsgHandler;

    static {
        UI_CMDS.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
        UI_CMDS.add(ZmConfUICmdType.USER_EVENTS);
        UI_CMDS.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        UI_CMDS.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        UI_CMDS.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);

        INNER_MSG_TYPES.add(ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A handler is null only if onResume has never run, and then there is nothing to
        // unregister.
        if (userEventHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog,
                    userEventHandler, UI_CMDS);
        }
        if (innerMsgHandler != null) {
            ConfHandlerRegistry.unregister(this, ZmUISessionType.Dialog,
                    innerMsgHandler, INNER_MSG_TYPES);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the handler around this fragment, and later resumes point the
        // existing one back at it with setTarget before registering it again.
        if (userEventHandler == null) {
            userEventHandler = new UserEventHandler(this);
        } else {
            userEventHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog,
                userEventHandler, UI_CMDS);
        if (innerMsgHandler == null) {
            innerMsgHandler = new InnerMsgHandler(this);
        } else {
            innerMsgHandler.setTarget(this);
        }
        ConfHandlerRegistry.register(this, ZmUISessionType.Dialog,
                innerMsgHandler, INNER_MSG_TYPES);
    }

    private static class UserEventHandler extends WeakRefUiHandler<ZMUserDialogFragment> {

        public UserEventHandler(ZMUserDialogFragment zmUserDialogFragment) {
            super(zmUserDialogFragment);
        }

        @Override
        public boolean onUserEvents(int confInstType,
                                    boolean forQA, int eventType,
                                    List<ZmConfUserEventInfo> userEventInfo) {
            // An empty reference or a collected fragment makes the event count as not handled.
            if (mRef == null) {
                return false;
            }
            ZMUserDialogFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            // Only event type 1 is passed on, and handleUserEvents supplies the return value;
            // every other type returns false.
            if (eventType == 1) {
                return fragment.handleUserEvents(confInstType, userEventInfo);
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int status, long userId,
                                           int userAction) {
            if (mRef == null) {
                return false;
            }
            ZMUserDialogFragment fragment = mRef.get();
            if (fragment == null) {
                return false;
            }
            // Only these four status codes reach the fragment, with confInstType and userId;
            // userAction is not used. A match always returns true.
            if (status == 1
                    || status == 53
                    || status == 54
                    || status == 29) {
                fragment.handleUserStatusChanged(confInstType, userId);
                return true;
            }
            return false;
        }
    }

    private static class InnerMsgHandler extends WeakRefMessageHandler<ZMUserDialogFragment> {

        private static final String TAG = "MyWeakConfInnerHandler in ZMUserDialogFragment";

        public InnerMsgHandler(ZMUserDialogFragment originObj) {
            super(originObj);
        }

        @Override
        public <T> boolean handleMessage(ConfInnerMessage<T> message) {
            // Logging comes before the null checks, so a message is logged even when the fragment
            // is gone.
            Logger2.log(TAG, "handleInnerMsg msg=%s mRef=" + target, message.toString());
            if (target == null) {
                return false;
            }

            ZMUserDialogFragment fragment = target.get();
            if (fragment == null) {
                return false;
            }

            ZmConfInnerMsgType msgType = message.getType();
            T data = message.getData();

            // A promote-or-downgrade message is always reported as handled, but the fragment is
            // only called when the data is a Long; null or other data is consumed without a call.
            if (ZmConfInnerMsgType.PROMOTE_OR_DOWNGRADE == msgType) {
                if (data instanceof Long) {
                    fragment.handlePromoteOrDowngrade((Long) data);
                }
                return true;
            }
            return false;
        }
    }
}
