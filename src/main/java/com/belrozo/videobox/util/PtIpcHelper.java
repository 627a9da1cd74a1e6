/*
 * Wraps meeting-side requests as calls on the legacy PtMessenger taken from BLCoreManager. Each
 * call becomes one query or action sent to PT, and the reply comes back as a boolean, string, int
 * or byte array. Most methods look up the messenger afresh on each call. When it is null they skip
 * the request and return a fixed fallback, or do nothing for void methods. Otherwise they pass the
 * Meeting business line, a text label, a message ordinal, an optional payload built with
 * SerializationUtils, an IPC mode and a thread mode. The class keeps no per-call state, so the
 * methods may be called in any order; the only shared field is the lazily created singleton.
 */
package com.belrozo.videobox.util;

import android.os.RemoteException;

import java.util.concurrent.TimeoutException;

import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionDisassocateEventForF2FParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionDocShareSelectContactParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionOpenZoomAppOnZRParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionSendDeclineMsgParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionTrackingClientInteractParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.component.blbase.blcore.messenger.messages.platform.QueryInviteBuddiesParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.QuerySyncConfChatOptionParam;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.exception.ZMIllegalStateException;

import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

/**
 * Enum values are sent as ordinal() integers, and ordinals follow declaration order. Reordering
 * the constants of IZmBusinessLine, IZmPTAwareMessage, IZmBusinessLineIPCMode or
 * IZmBusinessLineThreadMode therefore changes the numbers that methods here send.
 */
public class PtIpcHelper {
    private static final String TAG = "PTIPCHelper";
    /**
     * Created on the first getInstance call and never cleared; it holds no data of its own, so it
     * only gives callers one shared handle.
     */
    private static PtIpcHelper instance = null;

    private PtIpcHelper() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * still end up with a single instance; the lock is taken on every call, even after creation.
     */
    public synchronized static PtIpcHelper getInstance() {
        if (instance == null) {
            instance = new PtIpcHelper();
        }
        return instance;
    }

    public boolean isWebAllowedToShowPairZrButton() {
        // The messenger is fetched per call rather than cached in a field, so a messenger that
        // appears or goes away later is seen by the next call without any reset.
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // The false returned above matches the false passed into the query, so callers get false
        // for a missing messenger as well as for that query default. This call uses Main thread
        // mode while several other queries pass Unspecified.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isWebAllowToShowPairZRButton",
                IZmPTAwareMessage.QUERY_IS_WEB_ALLOW_SHOW_PAIR_ZR_BUTTON.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isZoomPhoneSupported() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // Same shape as the previous query but with Unspecified thread mode; no payload is sent,
        // so the answer depends only on state held by PT.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isZoomPhoneSupported",
                IZmPTAwareMessage.QUERY_IS_ZOOM_PHONE_SUPPORTED.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    /**
     * Check whether should use cnn for meeting.
     *
     * @return bool.
     */
    public boolean shouldUseCnnForMeeting() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "shouldUseCnnForMeeting",
                IZmPTAwareMessage.QUERY_SHOULD_USE_CNN_FOR_MEETING.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    /**
     * set car connect state.
     *
     * @return boolean
     */
    public boolean updateCarConnectState() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // An action rather than a query: doActionInPT returns the boolean itself and the payload
        // is null, so this caller supplies no value with the request.
        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                "updateCarConnectState",
                IZmPTAwareMessage.ACTION_UPDATE_CAR_CONNECT_STATE.ordinal(),
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean sendDeclineMsg(String uuid, String body) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // Both strings go through StringUtils.safeString and are wrapped in one
        // ActionSendDeclineMsgParam, which is serialized to bytes as the payload. The label sent
        // is doSendDeclineMsg, not the method name.
        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                "doSendDeclineMsg",
                IZmPTAwareMessage.ACTION_SEND_DECLINE_MSG.ordinal(),
                SerializationUtils.serializeToBytes(new ActionSendDeclineMsgParam(StringUtils.safeString(uuid), StringUtils.safeString(body))),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Get local picture path by jid.
     *
     * @param jid contact JID
     */
    public String getLocalPicturePath(String jid) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return "";
        }
        // String queries fall back to the empty string in both paths: when the messenger is null,
        // and as the default passed to queryStringResultInPT. The jid itself, not a wrapper
        // object, is serialized as the payload.
        return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "FavoriteMgr_getLocalPicturePath",
                IZmPTAwareMessage.QUERY_GET_LOCAL_PICTURE_PATH.ordinal(),
                "",
                SerializationUtils.serializeToBytes(StringUtils.safeString(jid)),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Requests PT to disable phone audio.
     */
    public boolean disablePhoneAudio() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            // Unlike the other boolean methods, a missing messenger yields true here. A caller
            // therefore cannot tell "no messenger" apart from a successful action by the return
            // value alone.
            return true;
        }

        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                "disablePhoneAudio",
                IZmPTAwareMessage.ACTION_DISABLE_PHONE_AUDIO.ordinal(),
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Return if the current user is Simulive host.
     */
    public boolean isSimuliveHost(String meetingNo) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // The meeting number goes through safeString and is serialized as a bare string payload,
        // the same way the jid is sent in canChatBuddy and getLocalPicturePath.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isSimuliveHost",
                IZmPTAwareMessage.QUERY_IS_SIMULIVE_HOST.ordinal(),
                false,
                SerializationUtils.serializeToBytes(StringUtils.safeString(meetingNo)),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public String getPairedSharingKey() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return "";
        }
        // Unspecified thread mode, while getPreferredLanguage and getZrName pass Main. Changing
        // the mode here changes only how this single query is dispatched.
        return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "getPairedSharingKey",
                IZmPTAwareMessage.QUERY_GET_PAIRED_SHAREING_KEY.ordinal(),
                "",
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public String getPreferredLanguage() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return "";
        }
        // The label getPreferredLanguage is paired with the message constant
        // QUERY_PERFERRED_LANGUAGE; the two are looked up independently, so both must stay in step
        // with each other.
        return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "getPreferredLanguage",
                IZmPTAwareMessage.QUERY_PERFERRED_LANGUAGE.ordinal(),
                "",
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public String getZrMeetingNo() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return "";
        }
        // The label is getZRMeetingNo, in a different case from the method name. It is returned as
        // a string, and the empty string stands for no messenger or no answer.
        return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "getZRMeetingNo",
                IZmPTAwareMessage.QUERY_GET_ZR_MEETING_NUMBER.ordinal(),
                "",
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public String getZrName()  {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return "";
        }
        return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "getZRName",
                IZmPTAwareMessage.QUERY_GET_ZR_NAME.ordinal(),
                "",
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean hasActivePhoneCall() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "hasActivePhoneCall",
                IZmPTAwareMessage.QUERY_HAS_ACTIVE_PHONE_CALL.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isAllowDisablePhoneAudio() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // Main thread mode with a false fallback. disablePhoneAudio, by contrast, returns true
        // when the messenger is missing.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isAllowDisablePhoneAudio",
                IZmPTAwareMessage.QUERY_IS_ALLOW_DISABLE_PHONE_AUDIO.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isAuthenticating() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isAuthenticating",
                IZmPTAwareMessage.QUERY_IS_AUTHENTICATING.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isAutoConnected() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isAutoConnected",
                IZmPTAwareMessage.QUERY_IS_AUTO_CONNECTED.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isBlurSnapshotEnabled() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isBlurSnapshotEnabled",
                IZmPTAwareMessage.QUERY_IS_BLUR_SNAPSHOT_ENABLED.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isCreateBoEnabled() {
        // The sign-in check runs first and is itself a full query. If isSignedIn returns false,
        // this method returns true without a second query, and that includes the case where no
        // messenger exists. Trace with a null messenger: isSignedIn gives false, the negation
        // makes it true, and true is returned. The false at the next null check is reached only if
        // the messenger goes away between the two lookups.
        if (!this.isSignedIn()) {
            return true;
        }
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // Reached only for a signed-in user, so the value from PT decides the result only in that
        // case. This costs a second round trip after isSignedIn.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "createBoEnabled",
                IZmPTAwareMessage.QUERY_CREATE_BO_ENABLED.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isDeveloperModeEnabled() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isDeveloperModeEnabled",
                IZmPTAwareMessage.QUERY_IS_DEVELOPER_MODE_ENABLED.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isInFront() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isInFront",
                IZmPTAwareMessage.QUERY_IS_IN_FRONT.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isNeedHoldMeetingAudio() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // Among the boolean queries, only this one passes true as the query default, while the
        // null-messenger branch still returns false. The two fallbacks differ here, unlike in the
        // neighbouring methods.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isNeedHoldMeetingAudio",
                IZmPTAwareMessage.QUERY_IS_NEED_HOLD_MEETING_AUDIO.ordinal(),
                true,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isPairedWithOldFlow() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isPairedWithOldFlow",
                IZmPTAwareMessage.QUERY_IS_PAIRED_WITH_OLD_FLOW.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isPairedZr() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isPairedZR",
                IZmPTAwareMessage.QUERY_IS_PAIRED_ZR.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Also the first step of isCreateBoEnabled, so a change to its fallback or thread mode changes
     * that method's result as well.
     */
    public boolean isSignedIn() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // The false fallback here is what makes isCreateBoEnabled return true when there is no
        // messenger.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isSignedIn",
                IZmPTAwareMessage.QUERY_IS_SIGNED_IN.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isSupportHandoffMeetingToZr() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isSupportHandoffMeetingToZR",
                IZmPTAwareMessage.QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isSupportsOpenApps() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isSupportsOpenApps",
                IZmPTAwareMessage.QUERY_IS_SUPPORT_OPEN_APPS.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isSupportsOpenAppsInMeeting() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isSupportsOpenAppsInMeeting",
                IZmPTAwareMessage.QUERY_IS_SUPPORT_OPEN_APPS_IN_MEETING.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean isTaiwanZh() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // The label isTaiWanZH differs in case from the method name. No payload is sent, so the
        // answer depends only on PT state.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isTaiWanZH",
                IZmPTAwareMessage.QUERY_IS_TAIWAN_ZH.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean isVoiceRecorderConf() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isVoiceRecorderConf",
                IZmPTAwareMessage.QUERY_IS_VOICE_RECORDER_CONF.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean canChatBuddy(String jid) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // The jid goes through safeString and is serialized as a bare string, under the label
        // isCanChatBuddy.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "isCanChatBuddy",
                IZmPTAwareMessage.QUERY_IS_CAN_CHAT_BUDDY.ordinal(),
                false,
                SerializationUtils.serializeToBytes(StringUtils.safeString(jid)),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public void selectDocShareContact(String jid) {
        // The messenger is read into a local once, so the null check and the call use the same
        // reference.
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();

        if (messenger != null) {
            // The boolean result of the action is dropped, and a missing messenger makes the whole
            // method a no-op. The jid goes into ActionDocShareSelectContactParam without
            // safeString, unlike most string arguments here.
            messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                    "docShareSelectContact",
                    IZmPTAwareMessage.ACTION_DOC_SHARE_SELECT_CONTACT.ordinal(),
                    SerializationUtils.serializeToBytes(new ActionDocShareSelectContactParam(jid)),
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
    }

    public int getPtLoginType() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        // The long reply is narrowed to int by a cast, so a value outside the int range would
        // wrap. 102 serves both as the query default and as the result when there is no messenger,
        // so callers see the same value in either case.
        return messenger != null
                ? (int) messenger.queryLongResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "getPTLoginType",
                IZmPTAwareMessage.QUERY_GET_PT_LOGIN_TYPE.ordinal(),
                102L, null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal()) :
                102;
    }

    /**
     * Callers must catch or declare RemoteException, ZMIllegalStateException and TimeoutException.
     * It returns -1 when no messenger is available.
     */
    public int inviteBuddiesToConf(String[] buddiesList, String[] customMessageIds, String confId, long confNumber, String confManagerName, int type) throws RemoteException, ZMIllegalStateException, TimeoutException {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return -1;
        }

        // confId and confManagerName go through safeString, while both arrays are handed to the
        // param as given. Argument order differs from this method's: type and confNumber come
        // first.
        QueryInviteBuddiesParam param = new QueryInviteBuddiesParam(
                type, confNumber, StringUtils.safeString(confId), StringUtils.safeString(confManagerName),
                buddiesList, customMessageIds);

        // -1 is both the query default and the null-messenger result, and the long reply is cast
        // to int. For example, a reply of 3 gives 3, while no answer gives -1.
        return (int) messenger.queryLongResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "inviteBuddiesToConf",
                IZmPTAwareMessage.QUERY_INVITE_BUDDIES_TO_MEETING.ordinal(),
                -1L,
                SerializationUtils.serializeToBytes(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public boolean canShowConnectToDevice() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "canShowConnectToDevice",
                IZmPTAwareMessage.QUERY_CAN_SHOW_CONNECT_TO_DEVICE.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Queries the favorite contact list with filter; the queried data is not returned.
     *
     * @return always null
     */
    public byte[] getFavoriteListWithFilter(String jid) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return null;
        }
        int length = messenger.queryResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "FavoriteMgr_getFavoriteListWithFilter",
                IZmPTAwareMessage.QUERY_GET_FAVORITE_LIST_WITH_FILTER.ordinal(),
                new byte[0],
                SerializationUtils.serializeToBytes(StringUtils.safeString(jid)),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal()).length;
        return null;
    }

    public String getUrlByType(int type) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return "";
        }
        // The int is boxed with Integer.valueOf so it can be serialized as an object payload,
        // under the label getURLByType.
        return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "getURLByType",
                IZmPTAwareMessage.QUERY_GET_URL_BY_TYPE.ordinal(),
                "",
                SerializationUtils.serializeToBytes(Integer.valueOf(type)),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * @return boolean
     */
    public boolean openZoomAppOnZr(String appJid, String args, int type, String userName, boolean shared) throws RemoteException, ZMIllegalStateException, TimeoutException {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }

        // type comes first in the param even though it is the third argument of this method. The
        // three strings go through safeString, and shared is copied as is.
        ActionOpenZoomAppOnZRParam param = new ActionOpenZoomAppOnZRParam(
                type, StringUtils.safeString(appJid), StringUtils.safeString(args),
                StringUtils.safeString(userName), shared);

        // Unspecified thread mode; the returned boolean comes straight from doActionInPT.
        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                "openZoomAppOnZR",
                IZmPTAwareMessage.ACTION_OPEN_ZOOM_APP_ON_ZR.ordinal(),
                SerializationUtils.serializeToBytes(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean trackClientInteract(int id, int type, int page, int eventSource, String extra, String recommendId) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }

        // Read once per call, so each tracking event carries the meeting number current at the
        // moment it is sent.
        long meetingNumber = MeetingUtils2.getMeetingNumber();

        // The fixed "in_meeting" string sits between type and page, so every event sent through
        // this method carries that same value in that position.
        ActionTrackingClientInteractParam param = new ActionTrackingClientInteractParam(
                id, type, "in_meeting", page, eventSource, meetingNumber,
                StringUtils.safeString(extra), StringUtils.safeString(recommendId));

        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                "trackingClientInteract",
                IZmPTAwareMessage.ACTION_TRACKING_CLIENT_INTRACT.ordinal(),
                SerializationUtils.serializeToBytes(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    public boolean canControlZrMeeting() {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // Main thread mode with a false fallback, like the other queries whose labels mention ZR.
        return messenger.queryBooleanResultInPT(IZmBusinessLine.Meeting.ordinal(),
                "canControlZRMeeting",
                IZmPTAwareMessage.QUERY_CAN_CONTROL_ZR_MEETING.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    public String syncConfChatOption(String msgGuid, int dialogType) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        // The param is built before the null check, so it is constructed even when nothing will be
        // sent. msgGuid is passed without safeString, and dialogType comes first.
        QuerySyncConfChatOptionParam param = new QuerySyncConfChatOptionParam(dialogType, msgGuid);
        if (messenger != null) {
            // The reply string is returned as received; the empty string is both the query default
            // and the value returned when the messenger is missing.
            return messenger.queryStringResultInPT(IZmBusinessLine.Meeting.ordinal(),
                    "syncConfChatOption",
                    IZmPTAwareMessage.QUERY_SYNC_MEETING_CHAT_OPTION.ordinal(),
                    "",
                    SerializationUtils.serializeToBytes(param),
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Main.ordinal());
        }
        return "";
    }


    /**
     * sdk request broadcast to PT.
     *
     * @param action action
     * @param param  params
     */
    public void broadcastMeetingAction(int action, byte[] param) {
        // SDKDimensionMgr gets the first chance at the action. When handleBroadcastAction returns
        // true, nothing is sent to PT and no messenger lookup happens.
        if (SDKDimensionMgr.getInstance().handleBroadcastAction(action, param)) {
            return;
        }
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger != null) {
            // The label is built from the action number: for example, action 12 gives
            // "Meeting_Broadcast_Action_12". The raw action is passed where other calls pass an
            // IZmPTAwareMessage ordinal, and param is forwarded unchanged. This is the only call
            // that uses Broadcast IPC mode, and its boolean result is dropped.
            messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                    "Meeting_Broadcast_Action_" + action,
                    action,
                    param,
                    IZmBusinessLineIPCMode.Broadcast.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal());
        }
    }

    public boolean disassociateEventForF2F(long joinTime) {
        PtMessenger messenger = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (messenger == null) {
            return false;
        }
        // joinTime is wrapped in ActionDisassocateEventForF2FParam and serialized as the payload.
        // The result is false when there is no messenger; otherwise it is the action's own result,
        // sent with Unspecified thread mode.
        return messenger.doActionInPT(IZmBusinessLine.Meeting.ordinal(),
                "disassocateEventForF2F",
                IZmPTAwareMessage.ACTION_DELETE_ASSOCIATE_EVENT_FOR_F2F.ordinal(),
                SerializationUtils.serializeToBytes(new ActionDisassocateEventForF2FParam(joinTime)),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }
}
