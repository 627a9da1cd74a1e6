/*
 * Sends queries, actions and broadcasts to the meeting business line through the BLCoreManager
 * messenger, serializing any parameters to bytes with SerializationUtils. Each call looks up the
 * messenger for the Meeting line afresh; when none is registered, queries return their local
 * default ("", 0 or false) and actions send nothing. Queries and targeted actions use AIDL mode
 * and return what the messenger reports, while the notify methods and showDialog go through
 * sendBroadcastAction in Broadcast mode and return nothing. The methods live on a lazily created
 * singleton but keep no state of their own.
 */
package com.belrozo.videobox.util;

import android.os.RemoteException;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.concurrent.TimeoutException;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessenger;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionAlertWhenAvailableParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionCallRoomEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionDialogInfoParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionF2fRenameSpeakerParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionMeetingAudioMuteToneParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionPtLoginResultEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.exception.ZMIllegalStateException;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.videomeetings.R;

public class ConfIPCHelper {

    public static final int TIMEOUT_MS = 300;
    public static final String TIME_OUT_ERROR_MESSAGE = "IPC_TIME_OUT_EXCEPTION in ipc call";

    private static final String TAG = "ConfIPCHelper";

    /**
     * Created on the first getInstance call; the synchronized getter keeps concurrent first calls
     * from building two instances.
     */
    private static ConfIPCHelper instance;


    private ConfIPCHelper() {

    }

    public static synchronized ConfIPCHelper getInstance() {
        if (instance == null) {
            instance = new ConfIPCHelper();
        }
        return instance;
    }

    /**
     * Packs the three event values into one parameter object and broadcasts it; the caller gets no
     * confirmation of delivery.
     */
    public void notifyCallRoomEvent(int eventType, long userLostCallReason, boolean userInVideoCall) {
        ActionCallRoomEventParam actionCallRoomEventParam = new ActionCallRoomEventParam(eventType, userLostCallReason, userInVideoCall);
        ConfIPCHelper.getInstance().sendBroadcastAction(IZmMeetingAwareMessage.ACTION_ROOM_CALL_EVENT.ordinal(), SerializationUtils.serializeToBytes(actionCallRoomEventParam));
    }

    public void notifyPtLoginResult() {
        // The URL action is read regardless of login state, so it is sent whether or not the user
        // is signed on.
        String action = ZmPTApp.getInstance().getConfApp().getUrlAction();
        boolean isLogin = false;
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            SignLoginApp signLoginApp = iZmSignService.getLoginApp();
            if (signLoginApp != null) {
                isLogin = signLoginApp.isWebSignedOn();
            }
        }
        // The user name is looked up only when web sign-on is active; otherwise an empty name goes
        // out with isLogin false, and safeString turns a null action or name into a string.
        String name = "";
        if (isLogin) {
            PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            if (profile != null) {
                name = profile.getUserName();
            }
        }
        ActionPtLoginResultEventParam param = new ActionPtLoginResultEventParam(isLogin, StringUtils.safeString(action), StringUtils.safeString(name));
        ConfIPCHelper.getInstance().sendBroadcastAction(IZmMeetingAwareMessage.ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT.ordinal(), SerializationUtils.serializeToBytes(param));
    }

    public String getMeetingNo() {
        String ret = "";
        // Enum ordinals, not the constants, are passed as line, message, mode and thread ids, so
        // these numbers follow the enums' declaration order.
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.queryStringResultInBL(IZmBusinessLine.Meeting.ordinal(), "getMeetingNo", IZmMeetingAwareMessage.QUERY_GET_MEETING_NUMBER.ordinal(), "", null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }

        return ret;
    }


    public long getNodeId() {

        long ret = 0L;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            // This query asks for Main thread mode, whereas getMeetingNo leaves it unspecified;
            // without a messenger the result stays 0.
            ret = blMessenger.queryLongResultInBL(IZmBusinessLine.Meeting.ordinal(), "getNodeID", IZmMeetingAwareMessage.QUERY_GET_MY_NODE_ID.ordinal(), 0L, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
        }
        return ret;
    }


    public boolean hasF2FMeeting() {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "hasF2FMeeting", IZmMeetingAwareMessage.QUERY_HAS_F2F_MEETING.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
        return ret;
    }

    public boolean isCurrentMeetingHost() {
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        // The && short-circuits, so the remote query runs only when a messenger exists and false
        // is returned otherwise.
        return blMessenger != null && blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "isCurrentMeetingHost", IZmMeetingAwareMessage.QUERY_AM_I_MEETING_HOST.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isDirectShare() {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "isDirectShare", IZmMeetingAwareMessage.QUERY_IS_DIRECT_SHARE.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
        return ret;
    }

    public boolean isInCompanionMode() {
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        return blMessenger != null && blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "isInCompaionMode", IZmMeetingAwareMessage.QUERY_IS_IN_COMPANION_MODE.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isInFront() {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "isInFront", IZmMeetingAwareMessage.QUERY_IS_IN_FRONT.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
        return ret;
    }


    public boolean isSharing() {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "isSharing", IZmMeetingAwareMessage.QUERY_IS_SHARING.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
        return ret;
    }


    public boolean isSupportHandoffMeetingToZR() {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.queryBooleanResultInBL(IZmBusinessLine.Meeting.ordinal(), "isSupportHandoffMeetingToZR", IZmMeetingAwareMessage.QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR.ordinal(), false, null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
        return ret;
    }

    /**
     * Returns a boxed Boolean that is either false or the action's result; no payload is sent with
     * the push.
     */
    public Boolean pushBookmarkList() {
        Boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ret = blMessenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "onBookmarkListPush", IZmMeetingAwareMessage.ACTION_PUSH_BOOKMARK_LIST.ordinal(), null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
        }
        return ret;
    }

    /**
     * Sends the microphone request with no payload in Main thread mode; returns false without a
     * messenger and otherwise whatever the action reports.
     */
    public boolean tryRetrieveConfMicrophone() throws TimeoutException, RemoteException, ZMIllegalStateException {

        boolean pushRet = false;

        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {

            pushRet = blMessenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "tryRetrieveConfMicrophone", IZmMeetingAwareMessage.ACTION_GET_MEETING_MIC.ordinal(), null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());

        }

        return pushRet;
    }

    /**
     * The call ID itself is serialized as the payload rather than wrapped in a parameter object.
     */
    public void notifyIncomingCallCanceled(long callID) {
        ConfIPCHelper.getInstance().sendBroadcastAction(IZmMeetingAwareMessage.ACTION_INCOMING_CALL_CANCELED.ordinal(), SerializationUtils.serializeToBytes(callID));
    }

    public void showDialog(String title, String message) {
        // The OK label is resolved locally from resources, and all three strings pass through
        // safeString so none reaches the parameter as null.
        String ok = ResourceHelper.getString(R.string.zm_btn_ok);
        ActionDialogInfoParam dialogInfoParam = new ActionDialogInfoParam(StringUtils.safeString(title), StringUtils.safeString(message), StringUtils.safeString(ok));
        ConfIPCHelper.getInstance().sendBroadcastAction(IZmMeetingAwareMessage.ACTION_SINK_DISPLAY_DIALOG_EVENT.ordinal(), SerializationUtils.serializeToBytes(dialogInfoParam));
    }

    /**
     * Unlike showDialog this is a targeted AIDL action whose result is returned; the parameter
     * takes userId first, ahead of the texts.
     */
    public boolean notifyAlertWhenAvailable(String title, String message, String ok, boolean enable, String userId) {
        boolean notifyRet = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            ActionAlertWhenAvailableParam param = new ActionAlertWhenAvailableParam(StringUtils.safeString(userId), StringUtils.safeString(title), StringUtils.safeString(message), StringUtils.safeString(ok), enable);
            notifyRet = blMessenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "onAlertWhenAvailable", IZmMeetingAwareMessage.ACTION_ALERT_WHEN_AVAILABLE.ordinal(), SerializationUtils.serializeToBytes(param), IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }

        return notifyRet;
    }

    public boolean updateSpeakerName(String newName, String oldName) {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        // The parameter takes newName before oldName, the reverse of this method's argument order.
        ActionF2fRenameSpeakerParam actionF2fRenameSpeakerParam = new ActionF2fRenameSpeakerParam(newName, oldName);
        if (blMessenger != null) {

            ret = blMessenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "updateSpeakerName", IZmMeetingAwareMessage.ACTION_F2F_UPDATE_SPEAKER_NAME.ordinal(), SerializationUtils.serializeToBytes(actionF2fRenameSpeakerParam), IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());

        }
        return ret;
    }

    public boolean disableConfAudio() {
        boolean ret = false;
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {

            ret = blMessenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "disableConfAudio", IZmMeetingAwareMessage.ACTION_DISABLE_MEETING_AUDIO.ordinal(), null, IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());

        }
        return ret;
    }

    /**
     * toneEnable is wrapped in its own parameter object and sent in Main thread mode.
     */
    public boolean updateAudioMuteTone(boolean toneEnable) {
        boolean notifyRet = false;

        ActionMeetingAudioMuteToneParam actionMeetingAudioMuteToneEventParam = new ActionMeetingAudioMuteToneParam(toneEnable);
        BlMessenger blMessenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (blMessenger != null) {
            notifyRet = blMessenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "updateAudioMuteTone", IZmMeetingAwareMessage.ACTION_MUTE_UNMUTE_AUDIO_TONE.ordinal(), SerializationUtils.serializeToBytes(actionMeetingAudioMuteToneEventParam), IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Main.ordinal());
        }

        return notifyRet;
    }


    /**
     * Every broadcast passes through here; the action name is built from the number, e.g. action 7
     * gives "Meeting_Broadcast_Action_7", and any result of doActionInBL is dropped.
     */
    public void sendBroadcastAction(int action, byte[] param) {

        BlMessenger messenger = BLCoreManager.INSTANCE.getMessengerForLine(IZmBusinessLine.Meeting.ordinal());
        if (messenger != null) {
            messenger.doActionInBL(IZmBusinessLine.Meeting.ordinal(), "Meeting_Broadcast_Action_" + action, action,
                    param, IZmBusinessLineIPCMode.Broadcast.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
    }

    /**
     * Returns true unconditionally, without checking for a messenger.
     */
    public boolean isAvailable() {
        return true;
    }

}
