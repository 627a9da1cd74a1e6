/*
 * Gives the meeting process one shared object for reaching the PT process. Three queries go
 * through PtIpcHelper and return its answer. The other calls serialize any argument to bytes and
 * send an action through the legacy PT messenger over AIDL as the Meeting business line. Action
 * results are discarded, so callers cannot tell a dropped action from a sent one.
 */
package com.belrozo.videobox.ptapp.delegate;

import com.belrozo.videobox.util.PtIpcHelper;

import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionMoveMeetingParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;

/**
 * The meeting process's way to the PT app: each call becomes an action or query sent to the PT
 * process. Actions are dropped while no PT messenger exists.
 */
public class PTAppDelegation {

    private static final PTAppDelegation instance = new PTAppDelegation();

    private PTAppDelegation() {
    }

    public static PTAppDelegation getInstance() {
        return instance;
    }

    public boolean updateCarConnectState() {
        return PtIpcHelper.getInstance().updateCarConnectState();
    }

    public boolean hasActivePhoneCall() {
        return PtIpcHelper.getInstance().hasActivePhoneCall();
    }

    public boolean isAuthenticating() {
        return PtIpcHelper.getInstance().isAuthenticating();
    }

    public void backToPhoneCall() {
        doAction("backToPhoneCall", IZmPTAwareMessage.ACTION_BACK_TO_PHONE_CALL, null);
    }

    public void stopPresentToRoom(boolean showCancelStatus) {
        // The boolean is serialized as an object, so the PT side must deserialize the same type
        // for this action.
        doAction("stopPresentToRoom", IZmPTAwareMessage.ACTION_STOP_PRESENT_TO_ROOM,
                SerializationUtils.serializeToBytes(showCancelStatus));
    }

    public void setNeedCheckSwitchCall(boolean needCheck) {
        doAction("setNeedCheckSwitchCall", IZmPTAwareMessage.ACTION_SET_CHECK_SWITCH_CALL,
                SerializationUtils.serializeToBytes(needCheck));
    }

    public void moveMeeting(boolean start, long meetingNumber, String password, String meetingToken) {
        ActionMoveMeetingParam param = new ActionMoveMeetingParam(start, meetingNumber,
                StringUtils.safeString(password), StringUtils.safeString(meetingToken));
        doAction("moveMeeting", IZmPTAwareMessage.ACTION_MOVE_MEETING, SerializationUtils.serializeToBytes(param));
    }

    /**
     * Returns false without sending when no legacy messenger exists, and otherwise returns the
     * messenger's result. Enums travel as ordinals, so both processes must share the same enum
     * order, or the PT side reads a different action or line.
     */
    private boolean doAction(String requestId, IZmPTAwareMessage action, byte[] param) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(), requestId, action.ordinal(), param,
                IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
    }
}
