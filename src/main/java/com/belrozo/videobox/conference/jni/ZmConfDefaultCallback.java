/*
 * Eagerly created singleton callback for the conference instance whose type, 1, goes to the
 * ZmConfCallback constructor. It extends three inherited callbacks. A user-confirm request is also
 * dispatched to an optional join-confirm handler. Both far-end camera events run the inherited
 * handling first, are then wrapped in result objects, and are posted as UI commands through the
 * conference state manager's message handler. Each of the three reports true if either path
 * handled the event. The handler is set from outside and may be null, in which case only the
 * inherited result counts.
 */
package com.belrozo.videobox.conference.jni;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.VideoFECCCmdResult;
import com.belrozo.videobox.conference.model.data.VideoFECCGroupChangedResult;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.biz_wrraper.JoinMeetingConfirmHandler;

/** Old-style callback of the default conference instance (type 1); it also asks the join-confirm handler. */
public class ZmConfDefaultCallback extends ZmConfCallback {
    /**
     * Built when the class loads, and the constructor is private, so every caller of getInstance
     * shares this object and the confirm handler stored on it.
     */
    private static final ZmConfDefaultCallback INSTANCE = new ZmConfDefaultCallback();
    @Nullable
    private JoinMeetingConfirmHandler mMeetingConfirmHandler;

    private ZmConfDefaultCallback() {
        super(1);
    }

    public static ZmConfDefaultCallback getInstance() {
        return INSTANCE;
    }

    /**
     * Passing null clears the handler, and onRequestUserConfirm then returns only the inherited
     * result.
     */
    public void setmMeetingConfirmHandler(@Nullable JoinMeetingConfirmHandler handler) {
        mMeetingConfirmHandler = handler;
    }

    @Override
    public boolean onRequestUserConfirm() {
        // The inherited handling always runs first. When a handler is set, the result becomes true
        // whatever the superclass returned: super false plus a handler present gives true.
        boolean handled = super.onRequestUserConfirm();
        if (mMeetingConfirmHandler != null) {
            mMeetingConfirmHandler.dispatchOnRequestUserConfirm2(mConfinstType);
            handled = true;
        }
        return handled;
    }

    @Override
    protected String getTag() {
        return "ZmConfDefaultCallback";
    }

    /** A far-end camera control command: besides the listeners, the meeting screens get it as VIDEO_FECC_CMD. */
    @Override
    public boolean onVideoFECCCmd(int command, long commander, long executive, long receiver, long cameraIndex, int reason, long userInfo) {
        boolean handled = super.onVideoFECCCmd(command, commander, executive, receiver, cameraIndex, reason, userInfo);
        VideoFECCCmdResult result = new VideoFECCCmdResult(mConfinstType, command, commander, executive, receiver, cameraIndex, reason, userInfo);
        // handleConfUICmd sits to the left of ||, so it is called even when the inherited handling
        // already returned true. With the operands swapped, the screens would miss the command
        // whenever a listener handled it. Example: super true and handler false gives true; super
        // false and handler true also gives true.
        return ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand<>(new ConfUICmdData(mConfinstType, ZmConfUICmdType.VIDEO_FECC_CMD), result)) || handled;
    }

    /** A camera control group change: besides the listeners, the meeting screens get it as VIDEO_FECC_GROUP_CHANGED. */
    @Override
    public boolean onVideoFECCGroupChanged(boolean isControlled, boolean isAdded, long userID, boolean isSuccess, int error) {
        boolean handled = super.onVideoFECCGroupChanged(isControlled, isAdded, userID, isSuccess, error);
        VideoFECCGroupChangedResult result = new VideoFECCGroupChangedResult(mConfinstType, isControlled, isAdded, userID, isSuccess, error);
        // Same order as the camera command: the UI command is always posted, and its result is
        // OR-ed with the inherited one afterwards.
        return ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand<>(new ConfUICmdData(mConfinstType, ZmConfUICmdType.VIDEO_FECC_GROUP_CHANGED), result)) || handled;
    }
}
