package us.zoom.zphone.server;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.zphone.dialog.BlockCallerIdHintDialog;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.SipUserInfo;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.server.CallParkApi;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo;
import us.zoom.zphone.zpsi.CmmPSINosManager;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {

    private static final String SEPARATOR = " & ";

    protected static volatile boolean initialized = false;

    private static final int TIMEOUT_MS = 5000;

    public static final String CALLER_ID_BLOCK_CODE = "*67";

    private static volatile CmmSIPCallManager instance;

    private boolean hasPendingCall = false;

    public static final int CALL_TYPE_DEFAULT = 2;

    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();

    private boolean isCallHeld = false;

    private EmergencyAddressInfo emergencyCallHelper;
    private PhoneCallItem pendingCall;

    private boolean emergencyCallPending = false;

    /**
     * Always logs, then returns false when either the data service or the main service is missing.
     * Start time, direction and call ID are only filled in when the call ID matches a known call.
     */
    public boolean trackInteractionEvent(String callId, int feature, int subFeature, int eventType,
                                      int eventLocation, int eventName, int eventSource) {
        Logger2.e("CmmSIPCallManager", "trackingPhoneV2InteractionEvents, feature name: " + feature + "sub feature name: " + subFeature + " eventType: " + eventType +
                " eventLocation: " + eventLocation + " eventName: " + eventName + " eventSource: " + eventSource);
        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) return false;
        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(feature);
        builder.setSubFeatureName(subFeature);
        builder.setEventType(eventType);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        builder.setEventSource(eventSource);

        builder.setExtensionId(dataService.getExtensionId());
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());

        SipCallItem item = getCallItemById(callId);
        if (item != null) {
            builder.setStartStamp(item.getCallStartTime());
            int lastCallState = item.getCallType();
            int direction;
            // Call types 0 and 2 map to direction 1. Every other type maps to 2.
            if (lastCallState == 0 || lastCallState == 2) {
                direction = 1;
            } else {
                direction = 2;
            }

            builder.setDirection(direction);
            builder.setCallId(item.getCallId());
        }

        IMainService mainSrv = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainSrv != null) {
            boolean res = mainSrv.trackingPhoneV2InteractionEvents(builder.build());
            return res;
        }
        return false;
    }

    /**
     * A nonzero result is ignored. Only the first address in the list is used, and an empty or
     * null list keeps the previously stored address.
     */
    public void updateEmergencyAddress(PhoneProtos.CmmSIPEmergencyAddressListProto emergencyAddressListProto,
                                       boolean isDefault, int result, boolean forceUpdate) {
        if (result != 0) return;

        if (emergencyAddressListProto != null && emergencyAddressListProto.getEmergencyAddrCount() > 0) {
            PhoneProtos.CmmSIPEmergencyAddressProto emergencyAddressProto = emergencyAddressListProto.getEmergencyAddr(0);
            if (emergencyAddressProto != null) {
                emergencyCallHelper = new EmergencyAddressInfo(emergencyAddressProto);
                emergencyCallHelper.setAddrFromType(isDefault ? 1 : 0);
                emergencyCallHelper.setAddrType(isDefault ? 1 : 0);
            }
        }
    }

    /**
     * Cached call status is cleared only when registration failed on one of this user's own lines.
     * The result is forwarded to the line manager in every case.
     */
    public void updateCall(String callId, SipRegResult sipRegResult) {
        if (sipRegResult.isFailed() && SipLineManager.getInstance().isMyLine(callId)) {
            cachedCallStatus.clear();
        }
        SipLineManager.getInstance().onRegisterResult(callId, sipRegResult);
    }

    /**
     * Returns true when the call-out path handled the dial, including the case where it showed an
     * error. False means the caller must dial normally. Calls with flag bit 1 set and emergency
     * numbers always go the normal way.
     */
    private boolean tryCallOut(final CmmCallPeerDataBean dialData, Context context) {
        if ((dialData.getCallPeerFlags() & 1L) != 1L &&
                !EmergencyNumberUtils.isEmergencyNumber(dialData.getPeerUri()) &&
                CmmSipApi.getSipCallConfiguration() != null && CmmSipApi.getSipCallConfiguration().isCallOutOptionEnabled()
                && PbxFeatureOptions.isCallOutEnabled()) {
            Logger2.e("CmmSIPCallManager", "getCallOutOption true");
            // check call out tab status
            List<PhoneProtos.PBXCallOutInfoProto> callOutInfoList = CmmSipApi.getCallOutInfoList();
            if (callOutInfoList != null && callOutInfoList.size() > 0) {
                // The last call-out entry in the list is the one used.
                PhoneProtos.PBXCallOutInfoProto callOutInfoProto = callOutInfoList.get(callOutInfoList.size() - 1);
                ISIPRingOutMgrAPI ringOutApi = CmmSipApi.getRingOutApi();
                if (ringOutApi != null) {
                    // check ring out status
                    List<PhoneProtos.RingOutStatus> ringOutStatus = ringOutApi.getRingOutStatus();
                    if (ringOutStatus != null) {
                        for (PhoneProtos.RingOutStatus status : ringOutStatus) {
                            // Any ring-out whose status is below 5 blocks a new ring-out, and the
                            // error is shown instead.
                            if (status.getRingOutStatus() < 5) {
                                startCallWithNumbers(context.getString(R.string.zm_title_error), context.getString(R.string.zm_pbx_call_out_tab_call_again_error_tips_553196));
                                return true;
                            }
                        }
                    }
                }
                // Without a ring-out API this falls through and returns false.
                if (ringOutApi != null) {
                    ringOutApi.ringOut(callOutInfoProto.getId(), dialData.getPeerUri());
                    canDial(dialData.getPeerUri());
                    return true;
                }
            } else {
                Logger2.e("CmmSIPCallManager", "callOutInfoList null");
            }
        }
        return false;
    }

    /**
     * Runs the pre-dial confirmations as stages 0 to 3, with since naming the first stage still to
     * check. A stage that needs the user returns -11 and its dialog callback calls back in with
     * the next stage number, so stages already passed are not asked again. Returns -12 without the
     * main service and 0 once the call is posted.
     */
    private int confirmCallPeer(final CmmCallPeerDataBean dialData, int since) {
        Logger2.e("CmmSIPCallManager", "[confirmCallPeer],%s,%d", dialData.toString(), since);

        IMainService mainSrv = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainSrv == null) {
            return -12;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();
        Logger2.e("CmmSIPCallManager", "[confirmCallPeer]frontActivity:%s", activity != null ? activity.toString() : "null");

        // The stage is bumped before it is captured, so the callback resumes after this check
        // rather than showing the same dialog again.
        if (since == 0) {
            since++;
            final ISIPCallConfigration config = CmmSipApi.getSipCallConfiguration();
            // The prompt only appears for numbers starting with *67 or *mp. With hide caller ID
            // enabled it depends on the disclaimer flag; otherwise it shows only when blocking is
            // not allowed. A null configuration means no prompt.
            if (dialData.getPeerUri() != null && (dialData.getPeerUri().startsWith(CALLER_ID_BLOCK_CODE) || dialData.getPeerUri().startsWith("*mp"))
                    && (SipLineManager.getInstance().isHideCallerIdEnabled() ? (config != null && config.shouldShowBlockCallerIdDisclaimer()) : (config != null && !config.isBlockCallerIdAllowed()))) {
                Logger2.e("CmmSIPCallManager", "[confirmCallPeer],isShowBlockCallerIdDisclaimer");

                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity != null) {
                    final int blockStep = since;
                    BlockCallerIdHintDialog.showBlockCallerIdHint(frontActivity, new DialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Clearing the flag keeps the disclaimer from showing on later calls.
                            // Both buttons continue the dial.
                            config.setShowBlockCallerIdDisclaimer(false);
                            confirmCallPeer(dialData, blockStep);
                        }

                        @Override
                        public void onNegativeClick() {
                            confirmCallPeer(dialData, blockStep);
                        }
                    });
                } else {
                    // With no front activity only a toast is shown and -11 is still returned, so
                    // the call is not placed.
                    ZmToast.show(!SipLineManager.getInstance().isHideCallerIdEnabled() ? R.string.zm_sip_hide_caller_id_not_available_dialog_msg_463260 : R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_msg_155207, 1);
                }
                return -11;
            }
        }

        if (since == 1) {
            since++;
            // A transfer needs both flag bits 1 and 2. Only a transfer under the new invite flow
            // skips the in-meeting prompt.
            boolean isTransfer = (dialData.getCallPeerFlags() & 2L) == 2L &&
                    (dialData.getCallPeerFlags() & 1L) == 1L;
            if (getInstance().isAudioInMeeting() && (!StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId()) || PhoneStateManager.getInstance().hasOngoingCall())
                    && (!mainSrv.isInviteZoomPhoneNewFlowEnabled() || !isTransfer)) {
                Logger2.e("CmmSIPCallManager", "[confirmCallPeer],isAudioInMeeting");

                Context frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity != null) {
                    final int inMeetingStep = since;
                    ConfirmAlertDialog.show(frontActivity, frontActivity.getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                            frontActivity.getString(R.string.zm_sip_callpeer_inmeeting_msg_108086), new DefaultDialogClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    confirmCallPeer(dialData, inMeetingStep);
                                }
                            });
                } else {
                    ZmToast.show(R.string.zm_sip_callpeer_inmeeting_msg_108086,1);
                }
                return -11;
            }
        }

        if (since == 2) {
            since++;
            if (CmmSIPMonitorManager.getInstance().canMonitorCurrentCall()) {
                Logger2.e("CmmSIPCallManager", "[confirmCallPeer],isMonitorCall");
                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity != null) {
                    final int monitorStep = since;
                    DialogUtils2.showTextAlertDialogWithItem(frontActivity,
                            frontActivity.getString(R.string.zm_sip_title_start_call_in_monitor_148065),
                            frontActivity.getString(R.string.zm_sip_msg_end_call_in_monitor_148065),
                            R.string.zm_sip_end_and_continue_148065, R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            confirmCallPeer(dialData, monitorStep);
                        }
                    });
                } else {
                    ZmToast.show(R.string.zm_sip_msg_end_call_in_monitor_148065,1);
                }
                return -11;
            }
        }

        // The last stage has no callback, so a block dialog here ends the dial attempt for good.
        if (since == 3) {
            ZMActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null) {
                if (mainSrv.checkAndShowBlockDialog(frontActivity)) {
                    Logger2.e("CmmSIPCallManager", "[confirmCallPeer],isZClipsProcessRunning");
                    return -11;
                }
            }
        }

        postDoCallPeer(dialData);

        return 0;
    }

    /**
     * Cannot accept while the phone is off hook. When the current call is a conference with role
     * 0, every participant is hung up with reason 42 before the accept goes through.
     */
    public boolean acceptAndEndCall(String callId) {
        Logger2.e("CmmSIPCallManager", "[acceptAndEndCall]");

        if (isPhoneCallOffHook()) {
            Context context = ZmBaseApplication.getInstance();
            if (context != null) {
                CmmSIPCallManager.getInstance().startCallWithNumbers(context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_accept_on_phone_call_111899));
            }
            return false;
        } else {
            SipCallItem callItem = getCurrentCallItem();
            if (callItem != null && callItem.isConference() && callItem.getConferenceRole() == 0) {
                int size = callItem.getConferenceParticipantCount();
                for (int i = 0; i < size; i++) {
                    String cid = callItem.getConferenceParticipantCallId(i);
                    hangupCall(cid, 42);
                }
            }
        }

        // The audio route is told about the accept before the accept itself is requested.
        SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().onAcceptCall();

        return isCallAllowed(callId, 3);
    }

    public boolean pickupParkedCall(final CmmCallParkParamBean callParkParamBean) {
        Logger2.e("CmmSIPCallManager", "pickupParkedCall");

        // The off-hook check comes before the network check. With a null context both still return
        // false, but no message is shown.
        Context context = ZmBaseApplication.getInstance();
        if (isPhoneCallOffHook()) {
            if (context != null) {
                startCallWithNumbers(context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_pickup_parked_call_on_phone_call_256458));
            }
            return false;
        } else {
            if (!NetworkUtils.isNetworkConnected(context)) {
                if (context != null) {
                    startCallWithNumbers(context.getString(R.string.zm_title_error),
                            context.getString(R.string.zm_sip_error_network_unavailable_99728));
                }
                return false;
            }
        }

        return CmmSipApi.parkCallWithParams(callParkParamBean);
    }

    /**
     * Unmuting notifies the phone state manager before the native mute call.
     */
    public boolean muteCall(boolean mute, boolean isVoiceOnly) {
        Logger2.e("CmmSIPCallManager", "[muteCall]mute:" + mute);
        if (!mute) {
            PhoneStateManager.getInstance().onUnmute();
        }

        boolean muteResult = CmmSipApi.muteCall(mute);
        // The connection-service audio state is synced only on Android 12 or later, and only when
        // the native mute succeeded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && muteResult
                && getInstance().isConnectionServiceEnabled()) {
            SipConnectionAudioManager.INSTANCE.setMuteState(mute, isVoiceOnly);
        }
        return muteResult;
    }

    public boolean canCallPark(Boolean isMyCallPark) {
        return canCallParkForCall(getCurrentCallItem(), isMyCallPark);
    }

    /**
     * Parking needs the feature on, a call, its line and a non-empty shared user ID. A shared-line
     * user may park only when isMyCallPark is null or true and a park group with a non-empty ID
     * exists. The line owner may park only when isMyCallPark is null or false and at least one
     * park group exists.
     */
    public boolean canCallParkForCall(SipCallItem sipCallItem, Boolean isMyCallPark) {
        if (!PbxFeatureOptions.isCallParkEnabled()) {
            return false;
        }
        if (sipCallItem == null) {
            return false;
        }

        CmmSIPLine line = SipLineManager.getInstance().getLineById(sipCallItem.getLineId());

        if (line != null) {
            String userId = line.getSharedUserId();
            if (!StringUtils.isEmptyOrNull(userId)) {
                SipUserInfo sipUserInfo = SipLineManager.getInstance().getUserInfo(userId);
                if (sipUserInfo != null && sipUserInfo.isSharedLineUser()) {
                    if (isMyCallPark == null || isMyCallPark) {
                        PhoneProtos.CallParkGroupProto group = CallParkApi.Companion.getCallParkGroup(userId);
                        return group != null && !StringUtils.isEmptyOrNull(group.getGroupId());
                    }
                    return false;
                } else if (StringUtils.isSameString(line.getOwnerUserId(), SipLineManager.getInstance().getMyUserId())) {
                    if (isMyCallPark != null && isMyCallPark) {
                        return false;
                    }
                    List<PhoneProtos.CallParkGroupProto> allGroups = CallParkApi.Companion.getCallParkGroups();
                    return !CollectionUtils.isEmpty(allGroups);
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The checks run in priority order and the first match wins. A ringing NOS call with the same
     * sid is dismissed, then an alerting call is hung up. A busy other current call, an
     * unavailable PBX line or plain SIP then get the action sent. Anything else is dismissed.
     */
    private void handleCallForUnavailable(String cid, int action, int reason, boolean isAccept) {
        Logger2.e("CmmSIPCallManager", "handleCallForUnavailable, callId:%s,scenario:%d, causeDesc:%d,keepCall:%b", cid, action, reason, isAccept);

        if (TextUtils.isEmpty(cid)) {
            return;
        }

        if (CmmSIPNosManager.getInstance().hasNosCall() || CmmPSINosManager.getInstance().hasNosCall()) {
            NosSIPCallItem nosCall;
            // The PSI NOS manager is used when PBX or SIP is active, and the SIP NOS manager
            // otherwise.
            if (isPbxOrSipActive()) {
                nosCall = CmmPSINosManager.getInstance().getNosCallItem();
            } else {
                nosCall = CmmSIPNosManager.getInstance().getNosCallItem();
            }
            SipCallItem item = getCallItemById(cid);
            if (nosCall != null && item != null && StringUtils.isSameStringNonNull(nosCall.getSid(), item.getSid())) {
                if (nosCall.isRinging()) {
                    dismissCall(cid);
                    return;
                }
            }
        }

        // alerting
        if (isCallAlerting(cid)) {
            hangupAlertingCall(cid, action, reason);
            CallStateManager.getInstance().removeCall(cid);
            return;
        }

        SipCallItem current = getCurrentCallItem();
        // The action is sent only when the call is not the current one and the current call is
        // busy.
        if (current != null && cid != null && !cid.equals(current.getCallId())) {
            if (current.isBusy()) {
                sendCallAction(cid, action, reason);
                CallStateManager.getInstance().removeCall(cid);
                return;
            }
        }

        // pbx
        boolean enablePBX = isCloudPBXEnabled2();
        // Keeping the call skips the line-availability and SIP branches, so the call falls through
        // to dismissCall.
        if (enablePBX && !isAccept) {
            SipCallItem callItem = getCallItemById(cid);
            if (callItem != null) {
                String lineId = callItem.getLineId();
                if (!TextUtils.isEmpty(lineId)) {
                    CmmSIPLine line = SipLineManager.getInstance().getLineById(lineId);
                    if (line != null && !line.isAvailable()) {
                        sendCallAction(cid, action, reason);
                        CallStateManager.getInstance().removeCall(cid);
                        return;
                    }
                }
            }
        }

        // sip
        if (!enablePBX && isSipPhoneEnabled() && !isAccept) {
            sendCallAction(cid, action, reason);
            CallStateManager.getInstance().removeCall(cid);
            return;
        }

        dismissCall(cid);
    }

    /**
     * Only second calls are handled here. Ringing starts only while meeting audio is not joined.
     */
    public void onCallIncoming(String sid, String did, String toDisplayName, String callerHeader, boolean secondCall) {
        Logger2.e("CmmSIPCallManager", "onCallIncoming");

        if (!secondCall) return;
        setCallController(sid, "PBXClient_CmmSIPCallManager");

        Context context = ZmBaseApplication.getInstance();
        if (context != null) {
            IMainService mainSrv = ServiceBridge.getInstance().getService(IMainService.class);
            SipIncomeActivity.show(context, sid);

            if (mainSrv != null && !mainSrv.isMeetingAudioJoined()) {
                mainSrv.checkStartRing(context);
            }

            // Audio focus and the delayed message 200 after 500 ms only happen when the
            // notification was shown.
            if (mainSrv != null && mainSrv.showSipIncomeNotification(context, sid)) {
                AudioFocusManager.getInstance().requestFocus(0);
                mHandler.sendEmptyMessageDelayed(200, 500L);
            } else {
                Logger2.e("CmmSIPCallManager", "[onCallIncoming]showSipIncomeNotification error");
            }
        }
    }

    /**
     * The top created activity is preferred and the front activity is the fallback. Without an
     * active ZMActivity the error goes to the main service at once and the delay is ignored.
     */
    public void showErrorDialog(String callId, String msg, int sipErrorCode, long delay) {
        Activity activity = ZMActivity.getTopCreatedActivity();
        if (activity == null) {
            activity = ZMActivity.getFrontActivity();
        }
        if (activity == null || !(activity instanceof ZMActivity) || !((ZMActivity) activity).isActive()) {
            Logger2.e("CmmSIPCallManager", "showErrorDialog, activity == null || !activity.isActive()");
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.promptErrorConfirmMsg(callId, msg, sipErrorCode);
            }
        } else {
            mHandler.postDelayed(new ErrorDialogRunnable(this, callId, msg, sipErrorCode), delay);
        }
    }

    /**
     * Status values of 0 or more must match exactly. A negative value accepts any status. The
     * pending call goes first when it qualifies. Returns null when there is no call service, and
     * an empty list when no status is given.
     */
    public List<SipCallItem> getAllCallItemList(int... status) {
        boolean containPendingCall = false;
        if (pendingCall != null) {
            int pendingStatus = pendingCall.getCallStatus();
            for (int i = 0; i < status.length; i++) {
                if (status[i] > -1) {
                    if (pendingStatus == status[i]) {
                        containPendingCall = true;
                        break;
                    }
                } else {
                    containPendingCall = true;
                }
            }
        }

        IModuleBase.SipModuleType sipModuleType = getSipModuleType();

        ICallService callService = CmmSipApi.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.e("CmmSIPCallManager", "[getAllCallItemList], sipAPI is NULL");
            return null;
        }
        int count = callService.getCallCount();
        List<SipCallItem> callItems = new ArrayList<>(containPendingCall ? count + 1 : count);
        if (containPendingCall) {
            callItems.add(pendingCall);
        }
        for (int i = 0; i < count; i++) {
            long callItemPtr = callService.getCallBaseItemByIndex(i);
            // A zero native pointer means no item at that index, so it is skipped.
            if (callItemPtr != 0) {
                SipCallItem sipCallItem = SipCallItem.create(callItemPtr, sipModuleType);
                int callStatus = sipCallItem.getCallStatus();
                for (int j = 0; j < status.length; j++) {
                    if (status[j] > -1) {
                        if (callStatus == status[j]) {
                            callItems.add(sipCallItem);
                            break;
                        }
                    } else {
                        callItems.add(sipCallItem);
                    }
                }
            }
        }
        return callItems;
    }

    /**
     * With no ids given, every call and the pending call are returned. The id array must not hold
     * null entries, since each one is dereferenced.
     */
    public List<SipCallItem> getAllCallItemListWithoutCallId(String... callId) {
        boolean containPendingCall = false;
        if (pendingCall != null) {
            String pendingCallId = pendingCall.getCallId();
            containPendingCall = true;
            if (callId != null && callId.length > 0) {
                // kept when at least one of the given ids differs from the pending call's id
                containPendingCall = false;
                for (int i = 0; i < callId.length; i++) {
                    if (!callId[i].equals(pendingCallId)) {
                        containPendingCall = true;
                        break;
                    }
                }
            }
        }

        IModuleBase.SipModuleType sipModuleType = getSipModuleType();

        ICallService callService = CmmSipApi.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.e("CmmSIPCallManager", "getAllCallItemListWithoutCallId, sipAPI is NULL");
            return null;
        }
        int count = callService.getCallCount();
        List<SipCallItem> callItems = new ArrayList<>(containPendingCall ? count + 1 : count);
        if (containPendingCall) {
            callItems.add(pendingCall);
        }
        for (int i = 0; i < count; i++) {
            long callItemPtr = callService.getCallBaseItemByIndex(i);
            if (callItemPtr != 0) {
                SipCallItem sipCallItem = SipCallItem.create(callItemPtr, sipModuleType);
                String cid = sipCallItem.getCallId();
                if (callId != null && callId.length > 0) {
                    for (int j = 0; j < callId.length; j++) {
                        if (!callId[j].equals(cid)) callItems.add(sipCallItem);
                    }
                } else {
                    callItems.add(sipCallItem);
                }
            }
        }
        return callItems;
    }

    /**
     * A conference call counts only with role 0. Ended calls and calls whose status is not valid
     * never count.
     */
    private boolean isCallAvailable(SipCallItem item) {
        return item != null
        && (!item.isConference()
                || item.getConferenceRole() == 0)
        && !item.isEnded()
        && isCallStatusValid(item);
    }

    /**
     * The join request is always stored, but the join flow starts at once only for the current
     * call.
     */
    public void joinMeeting(String callId, long meetingId, String meetingNumber, String password, int willRegister) {
        PBXJoinMeetingRequest request = new PBXJoinMeetingRequest(callId, meetingId, meetingNumber, password, willRegister);
        forwardJoinRequest(callId, request);
        String cid = getCurrentCallId();
        if (cid != null && cid.equals(callId)) {
            onJoinMeetingRequested(callId);
        }
    }

    public void forwardJoinRequest(String callId, PBXJoinMeetingRequest request) {
        CallStateManager.getInstance().putJoinMeetingRequest(callId, request);
    }

    public void showJoinMeetingUI(String callId, long meetingId, String meetingNo) {
        Logger2.e("CmmSIPCallManager", "[showJoinMeetingUI], callId:%s", callId);

        if (TextUtils.isEmpty(callId)) {
            return;
        }

        SipCallItem currentCall = getCallItemById(callId);
        IMainService mainSrv = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainSrv != null) {
            mainSrv.showConfCallingOnConfInvitation(meetingId, meetingNo, currentCall);
        }
    }

    public void onCallActionResult(String callId, int action, boolean success, int errorCode) {
        Logger2.e("CmmSIPCallManager", "[OnCallActionResult],callId:%s,actionType:%d，errorCode:%d", callId, action, errorCode);
        // On success of action 1, 2 or 3 the ringing stops. The in-call UI opens only if the call
        // still exists.
        if (success && (action == 1
                || action == 2
                || action == 3)) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.forceStopRing();
            }
            CmmSIPCallManager callManager = getInstance();
            SipCallItem item = callManager.getCallItemById(callId);
            if (item != null) {
                callManager.showSipInCallUI(callId);
            }
        }
    }

    public void registerListener(CallEventNotifier.Listener listener) {
        if (listener == null) {
            return;
        }
        CallEventNotifier.getInstance().addListener(listener);
    }

    public boolean checkCallAllowed(Context context) {
        return checkRegisteredForCall(context, true);
    }

    /**
     * A forbidden registration always returns false. The dialog appears only when asked for and
     * when an active front activity exists.
     */
    public boolean checkRegisteredForCall(Context context, boolean showDialog) {
        if (getInstance().isRegistrationForbidden()) {
            if (showDialog) {
                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity != null && frontActivity.isActive()) {
                    new ZmDialog.ZmAlertDialogBuilder(frontActivity).setMessage(R.string.zm_sip_error_reg_403_99728).setPositiveButton(R.string.zm_btn_ok, null).show();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * With withHeld set, the related call ID is used. Otherwise a peer exists only when exactly
     * two calls are stacked. If the item is not the first one, the first one is returned.
     */
    public SipCallItem getPeerCall(SipCallItem item, boolean withHeld) {
        if (item == null) return null;
        Stack<String> cids = getCallStack();
        if (cids.size() == 2 || withHeld) {
            String peerCid;
            if (withHeld) {
                peerCid = item.getRelatedCallId();
            } else {
                String cid = cids.get(0);
                peerCid = cid.equals(item.getCallId()) ? cids.get(1) : cid;
            }
            return getCallItemById(peerCid);
        }
        return null;
    }
}
