package us.zoom.zphone.server;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.utils.SipNetworkHelper;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.SipAudioPlayerManager;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import us.zoom.zphone.utils.pbx.PbxHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmListener {

    private static final String SEPARATOR = " & ";
    private static final int ACTIVE_STATUS = 1;
    protected static volatile boolean initialized = false;
    private static volatile boolean initPending = false;
    private static volatile boolean isPaused = false;
    protected static volatile boolean isActive = false;

    private static final int MSG_UPDATE_CALL_STATE = 191;
    private static final int MSG_LOGOUT_TIMEOUT = 201;
    private static volatile CmmSIPCallManager instance = null;
    private static volatile SipAccountType accountType = SipAccountType.UNKNOWN;
    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final int CALL_TYPE_DEFAULT = 2;

    private EmergencyAddressInfo emergencyCallHelper;
    private PhoneCallItem pendingCall;
    private boolean hasPendingCall = false;
    private boolean isCallHeld = false;
    /**
     * Maps each IP preference already applied (true means IPv4 first) to the time it was applied.
     * This lets each direction be tried at most once per instance.
     */
    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();
    private Stack<String> callIdStack = new Stack<>();
    private String currentCallId;
    private String currentCallNumber;
    private String mVipGroupId;
    /**
     * Bounded cache of sid to call id, kept in insertion order. Once a sixth entry is put, the
     * oldest inserted entry is dropped, so lookups for older sids return null. Putting an existing
     * sid again does not refresh its position.
     */
    private Map<String, String> mRecentCache = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 5;
        }
    };
    private boolean callEndedShown = false;
    private boolean blockZoomPhone = false;
    private boolean canDismissOnCancel = true;
    private boolean callPeerPending = false;
    private boolean autoAnswerEnabled = true;
    private SignLoginApp mLoginApp;
    // 1 = suspended, 2 = resumed
    private int sipAppActiveStatus = 0;
    private HashSet<String> pendingCallIds = new HashSet<>(2);
    private SipRegResult activeSipCall = null;
    private IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = null;
    private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestVipGroupIdDone(String str, List<String> list, boolean z) {
            mVipGroupId = null;
        }
    };
    // DataServiceListener, keeps the latest organization info
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onOrganizationInfoUpdated(PhoneProtos.OrganizationExProto newOrgInfo, PhoneProtos.OrganizationExProto oldOrgInfo) {
            // A null update keeps the previous organization info.
            if (newOrgInfo != null) {
                mOrganizationProto = newOrgInfo;
            }
        }
    };
    private NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {

        @Override
        public void onNetworkStateChanged(boolean z, int i, String str, boolean z2, int i2, String str2) {
            super.onNetworkStateChanged(z, i, str, z2, i2, str2);
            onNetworkChanged(z, i, str, z2, i2, str2);
        }
    };

    /**
     * Sip Account type
     **/
    private enum SipAccountType {
        UNKNOWN,
        SIP,
        CLOUDPBX,
        AVAYA,
        MITEL;
    }

    public int hasOtherRinging() {
        ICallService api = CmmSipApi.getCallService(isCloudPBXEnabled2());
        if (api == null) {
            Logger2.e("CmmSIPCallManager", "[hasOtherRinging], sipAPI is NULL");
            return 0;
        }
        // Returns the call count, or 0 when no call service is available.
        return api.getCallCount();
    }

    /**
     * Checks whether the linked call is in one of the listed statuses.
     */
    public boolean isLinkedCallInState(String callId) {
        SipCallItem call = getCallItemById(callId);
        if (call == null) return false;
        String linkedCallId = call.getLinkedCallId();
        if (!StringUtils.isEmptyOrNull(linkedCallId)) {
            SipCallItem linkedCall = getCallItemById(linkedCallId);
            if (linkedCall != null) {
                int status = linkedCall.getCallStatus();
                // The linked call matches when its status is any of these codes. A call with no
                // linked id, or an unknown linked call, gives false.
                int[] statusArr = getReasonCodes();
                for (int temp : statusArr) {
                    if (status == temp) return true;
                }
            }
        }
        return false;
    }


    public boolean isSipCallActive() {
        return isCallHeld;
    }

    public void requestIsoCountryCode() {
        // This runs only when feature 106 is on and feature 131 is off.
        if (PbxFeatureOptions.isPbxFeature131() || !PbxFeatureOptions.isPbxFeature106()) {
            return;
        }
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        Location location = SipLocationManager.getInstance().getLocation(activity, true, true);
        if (location == null) {

            Logger2.e("CmmSIPCallManager", "ZmSipLocationManager [requestISOCountryCode] location is null");
            return;
        }

        // The number format follows the default locale. For example, 12.3456789 becomes
        // "12.34568", or "12,34568" in a locale that uses a decimal comma. Coordinates stay at or
        // below 180 in size, so no grouping separator appears.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(5);
        format.setRoundingMode(RoundingMode.HALF_UP);

        String latitude = format.format(location.getLatitude());
        String longitude = format.format(location.getLongitude());

        SipLocationManager.getInstance().checkIndiaUserLocation(latitude, longitude);
    }

    public void requestUcsGroupId() {
        // A new request is made only while a call is active and no id is outstanding. The
        // messenger callback clears the id so a later call can request again.
        if (hasActiveCall2() && StringUtils.isEmptyOrNull(mVipGroupId)) {
            ZoomMessenger zoomMessenger = getZoomMessenger();
            if (zoomMessenger != null) {
                List<Integer> features = new ArrayList<Integer>();
                features.add(83);
                mVipGroupId = zoomMessenger.requestUCSGroupId(features);
            }

        }
    }

    public long getCallDurationById(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        if (callItem == null) return 0;
        return getCallDuration(callItem);
    }

    public boolean hasActiveOrPendingCall() {
        // Any one of a current call id, a known call or a pending peer is enough.
        return !StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId()) || hasAnyCall() || callPeerPending;
    }

    public boolean isSipConfigEnabled() {
        ISIPCallConfigration callConfigration = CmmSipApi.getCallConfiguration();
        if (callConfigration == null) return false;
        return callConfigration.isOptionEnabled();
    }

    public boolean isPbxFeatureEnabled() {
        return SipLineManager.getInstance().isPbxFeatureEnabled();
    }

    public void resetAudioDevice() {
        Logger2.e("CmmSIPCallManager", "resetAudioDevice,!mIsSipCallChimeInEnd:%b,!isCallExists():%b",
                !callEndedShown, !hasAnyCall());
        if (!callEndedShown && !hasAnyCall()) {
            // The conditions are checked again on the handler because a call can start between
            // posting and running. The current call id is checked only there. Phone audio is
            // disabled and focus abandoned before audio restarts.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // double check
                    if (!callEndedShown && !hasAnyCall() && StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId())) {
                        BaseSipAudioManager audioMgr = SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr();
                        audioMgr.disablePhoneAudio(true);
                        AudioFocusManager.getInstance().abandonFocus();
                        audioMgr.startAudio();
                    }
                }
            });
        }
    }

    public String getCallIdBySid(String sid) {
        if (StringUtils.isEmptyOrNull(sid)) return null;
        return mRecentCache.get(sid);
    }

    public boolean hasAnyNosCall() {
        return findActiveCall() != null ||
                CmmSIPNosManager.getInstance().isNosSIPCallRinging2() ||
                CmmPSINosManager.getInstance().isNosSIPCallRinging3();
    }

    public boolean isAudioControllerActive() {
        IAudioController controller = IAudioController.AudioControllerHolder.getInstance();
        return controller != null && controller.isCallMuted();
    }

    public boolean isSipServiceAvailable() {
        return isSipPhoneEnabled() && isSipRegistered();
    }

    /**
     * PTApp resume to suspend
     */
    public void resumeToSuspend() {
        Logger2.e("CmmSIPCallManager", "IModuleBase.resumeToSuspend");
        MemLogEx.memlog("2ExqdjlEGPL", 1010, 2, "IModuleBase.resumeToSuspend");
        IModuleBase module = CmmSIPModuleManager.getInstance().getModuleBase();
        if (module == null) return;
        module.resumeToSuspend();

        // The status becomes 1 only when a module exists. Otherwise it stays unchanged.
        sipAppActiveStatus = 1;
    }

    public boolean isCallOnHoldState(SipCallItem callItem) {
        if (callItem == null) return false;
        // Status 10 is the only status treated as on hold here.
        return callItem.getCallStatus() == 10;
    }

    public boolean hasMeetings() {
        Logger2.e("CmmSIPCallManager", "hasMeetings");
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        int calls = CmmSipApi.getMeetingCallCount();
        // This needs a meeting call count of 1 or 2 and a running conference process. It returns
        // false when the main service is absent.
        return (calls == 2
                || calls == 1)
                && mainService != null
                && mainService.isConfProcessRunning();
    }

    public boolean isSipPhoneEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isSipPhoneEnabled();
    }

    public void enableSipConfigOption() {
        ISIPCallConfigration callConfigration = CmmSipApi.getCallConfiguration();
        if (callConfigration == null) return;
        callConfigration.setOptionEnabled(true);
    }

    public void onSipCallServiceStopped(boolean paused) {

        Logger2.e("CmmSIPCallManager", "onSipCallServiceStoped");
        // Call caches are cleared before lines and call state are reset. PSI/NOS is reset only
        // while PBX or SIP is active.
        clearCallCaches();
        SipLineManager.getInstance().resetLines();
        resetCallState();

        if (isPbxOrSipActive()) {
            CmmPSINosManager.getInstance().onSipCallServiceReset();
        }
    }

    public boolean isCloudPbxCallActive() {
        return isCloudPBXEnabled2() && isSipRegistered();
    }

    public boolean isSipRegisterErrorOrNoNetwork() {
        return !NetworkUtils.isNetworkConnected(
                ZmBaseApplication.getContext()) || isSipRegisterError();
    }

    public void confirmSipConfigOption() {
        ISIPCallConfigration callConfigration = CmmSipApi.getCallConfiguration();
        if (callConfigration == null) return;
        callConfigration.setOptionConfirmed(true);
    }

    public SipCallItem getCallItemByPeerUri(String peerUri) {
        PhoneCallItem pendingCallItem = pendingCall;
        // peerUri must not be null while a pending call exists, because equals is called on it. A
        // pending call with a matching URI wins over the service's calls.
        if (pendingCallItem != null
                && peerUri.equals(pendingCallItem.getPeerUri())) {
            return pendingCall;
        } else {
            IModuleBase.SipModuleType sipModuleType = getSipModuleType();
            // The call service is chosen by module type: the PBX service only for PBX, otherwise
            // the other one.
            ICallService api = CmmSipApi.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);

            if (api == null) {

                Logger2.e("CmmSIPCallManager", "getCallItemByPeerUri, sipAPI is NULL");
                return null;
            }
            int count = api.getCallCount();
            for (int i = 0; i < count; i++) {
                long callId = api.getCallBaseItemByIndex(i);
                // A zero handle means no call at that index and is skipped.
                if (callId != 0) {
                    SipCallItem callItem = SipCallItem.create(callId, sipModuleType);

                    Logger2.e("CmmSIPCallManager", "getCallItemByPeerUri, callId:%s, peerUri:%s, displayName:%s, number:%s,status:%d",
                            callItem.getCallId(), callItem.getPeerUri(), callItem.getDisplayName(), callItem.getPeerNumber(), callItem.getCallStatus());
                    String peerUri1 = callItem.getPeerUri();
                    if (peerUri1 != null

                            && peerUri1.equals(peerUri)) {
                        return callItem;
                    }
                }
            }
        }
        return null;
    }

    public void addActiveCallId(String callId) {
        SipCallItem call = getCallItemById(callId);
        // Only ids that resolve to a live call are recorded. The set ignores duplicates.
        if (call != null) {
            pendingCallIds.add(callId);
        }
    }

    public boolean isCloudPBXEnabled2() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isCloudPBXEnabled();
    }

    public boolean isCallRestrictedByService() {
        boolean pbxEnabled = isCloudPBXEnabled2();
        // cloudpbx disable features
        if (pbxEnabled) {
            // For cloud PBX the PSI checks below never apply.
            return !canDismissOnCancel && CmmSipApi.getCloudPbx() == null;
        }

        // PSI disable features,return true if the number is null
        if (isPsiEnabled()) {
            // PSI without a registered number counts as restricted. Mitel must also be registered.
            if (SipLineManager.getInstance().getRegisteredNumber() == null) {
                return true;
            }

            // for mitel, return true if not registered
            if (isMitelServiceEnabled()
                    && !CmmMitelServiceHelper.getInstance().isRegistered()) {
                return true;
            }
        }
        return false;
    }

    public boolean isCloudPbxAccount() {
        return hasOtherRingingCall("");
    }

    public boolean isCloudPbxAccountType() {
        // Until the account type is known, the live service flag decides.
        if (accountType == SipAccountType.UNKNOWN) {
            return isCloudPBXEnabled2();
        } else {
            return accountType == SipAccountType.CLOUDPBX;
        }
    }

    public boolean isModuleBaseEnabled() {
        return CmmSipApi.isModuleBaseEnabled();
    }

    public void showSipNotification() {
        Logger2.e("CmmSIPCallManager", "[showSipNotification]");
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showSipNotificationInFrontService();
        }

    }

    public void reportCallIpdrInfo(String mCallId) {
        if (!PbxFeatureOptions.isPbxFeature106()) {
            return;
        }
        CmmSIPLine line = SipLineManager.getInstance().getDefaultLine();
        if (line == null) {
            return;
        }
        // IPDR info is sent only for the call on the default line.
        if (!StringUtils.matches(mCallId, line.getId())) {
            return;
        }
        PhoneProtos.CmmSIPCallIPDRInfoProto.Builder builder = PhoneProtos.CmmSIPCallIPDRInfoProto.newBuilder();
        if (builder == null) {
            return;
        }
        builder.setImei(PbxHelper.getSipCallImeiForIndia());

        CmmSipApi.notifyIpdrInfoChange(builder.build());
    }

    public boolean isSipIntegrationEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isSipIntegrationEnabled();
    }

    public boolean isThirdPartyCall(SipCallItem callItem) {
        if (callItem == null) return false;
        return callItem.getThirdpartyType() == 5;
    }

    public void onCallEstablished(String callId) {
        Logger2.e("CmmSIPCallManager", "onCallEstablished");
        CallStateManager.getInstance().onCallEstablished(callId);
    }

    public boolean isSipAccount() {
        if (accountType == SipAccountType.UNKNOWN) {
            return isSipIntegrationEnabled();
        } else {
            return accountType == SipAccountType.SIP;
        }
    }

    public void OnCallStatusUpdate(String callId, int status) {
        if (isPsiEnabled()) {
            CmmPSIServiceHelper.getInstance().resumeSipCall(callId, status);
        }
        // Statuses 7 and 12 both report a warm-transfer new call. Status 12 also marks the system
        // connection active.
        if (status == 7
                || status == 12) {
            PbxThirdPartyResHelper.INSTANCE.reportWarmTransferNewCall(callId, 3, true, "", true);
        }
        // These branches run only on Android S (API 31) or later with connections enabled. For
        // status 13 the call is marked initialized before dialing.
        if (status == 13 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
            SipConnectionManager.INSTANCE.setCallInitialized(callId);
            SipConnectionManager.INSTANCE.setCallDialing(callId);
        }
        if (status == 12 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
            SipConnectionManager.INSTANCE.setCallActive(callId);
        }
        if (status == 9
                || status == 10
                || status == 11) {
            // Hold is reported 300 ms later. Nothing here cancels the posted task, so it still
            // runs if another status arrives first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
                mHandler.postDelayed(() -> SipConnectionManager.INSTANCE.setCallOnHold(callId), 300);
            }
        }

        MemLogEx.memlog("2ExqdvZX14y", 1010, 2, "CmmSIPCallManager.OnCallStatusUpdate",
                ", callId=", callId,
                ",status=", status);
        final String callIdTmp = callId;
        logCallStatusUpdate(callIdTmp, status);
        onSipCallStatusChange(status, callId);
        SipLineManager.getInstance().onCallStatusUpdate(callId, status);


    }

    public void OnCallTerminate(String callId, int reason) {
        Logger2.e("CmmSIPCallManager", "OnCallTerminate");
        MemLogEx.memlog("2ExqdvZocD4", 1010, 2, "CmmSIPCallManager.OnCallTerminate", ",callId=", callId,
                ",terminateReason=", reason);
        logCallTerminated(callId, reason);
        PbxThirdPartyResHelper.INSTANCE.onCallTerminated(callId);
        // On reason 9 the current audio playback is left running; every other reason stops it.
        if (reason != 9) {
            SipAudioPlayerManager.getInstance().stopPlay();
        }
        // Status 16 is reported through the normal status path before any of the call's cached
        // state is removed.
        onSipCallStatusChange(16, callId);
        // The pending call is dropped only when its id matches. Another call ending leaves it in
        // place.
        PhoneCallItem pendingCallItem = pendingCall;
        if (pendingCallItem != null && callId != null && callId.equals(pendingCallItem.getCallId())) {
            pendingCall = null;
        }
        handleTerminatedCall(callId, reason);
        // This must be read before removeCall and clearCallState below, while the call's incoming
        // flag is still known. A reason of 2 on an incoming call counts as declined.
        boolean isIncomingDeclined = CallStateManager.getInstance().isIncomingCall(callId) && reason == 2;
        removeCallFromStack(callId);
        updateSipNotification();
        clearCallCache(callId);
        CallStateManager.getInstance().removeCall(callId);
        pendingCallIds.remove(callId);
        if ((CallStateManager.getInstance().isCallFromMeeting(callId)
                || CallStateManager.getInstance().isCallHeldByMeeting(callId)
                || CallStateManager.getInstance().isCallSwitchedToMeeting(callId)) && hasMeetings()) {
            MeetingCallHelper.getInstance().setNeedResumeMeeting(true);
        }
        syncCallCache();
        checkMissedCallForNotification(callId, reason);
        notifyCallTerminated(callId, reason);
        updateInCallState(isInCall());
        Context context = ZmBaseApplication.getContext();
        // The end toast is skipped for reason 1, when the toast is disabled, when the call moved
        // to a meeting, or when policy 516 is set. It also needs a running meeting.
        if (reason != 1 && hasMeetings() && !PbxUtils.isCallEndToastDisabled()
                && !CallStateManager.getInstance().isCallSwitchedToMeeting(callId)
                && !ZMPolicyDataHelper.getInstance().queryBooleanPolicy(516).getResult() && context != null) {
            ZmToast.show(context.getString(R.string.zm_sip_end_108086), 1);
        }
        // This runs after the call has left the stack and caches, so its hasAnyCall check sees the
        // remaining calls only.
        resetAudioDevice();
        // The UI state is reset only when this was the last stacked call.
        if (callIdStack.isEmpty()) {
            UiUtils.resetCallUiState();
        }
        if (!StringUtils.isEmptyOrNull(currentCallNumber) && StringUtils.isSameString(callId, currentCallNumber)) {
            // With no current call id, the hand-off completed toast is shown for 3000 ms.
            // Otherwise zoom room detection for that id is stopped.
            if (StringUtils.isEmptyOrNull(currentCallId)) {
                if (context != null) {
                    getInstance().showToastWithDuration(context.getString(R.string.zm_pbx_hand_off_completed_148025), 3000, false);
                }
            } else {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.stopDetectingZoomRoom(currentCallId);
                }
            }
        }
        CallStateManager.getInstance().clearCallState(callId);
        showCallBlockedDialog(reason);
        checkSipAppStatusOnCallTerminated();
        refreshCallState();
        updateCallSystemState(callId, isIncomingDeclined);
        // Location tracking stops only after state is cleared and no call remains.
        if (PbxFeatureOptions.isPbxFeature106() && !getInstance().isInCall()) {
            Logger2.info("CmmSIPCallManager", "OnCallTerminate: ZmSipLocationManager : stop");
            SipLocationManager.getInstance().stop();
        }
        SipConferenceManager.getInstance().onCallTerminated(callId, reason);
    }

    public boolean isPeerCallFromStack(SipCallItem callItem) {
        if (callItem == null) return false;
        String callId = callItem.getLinkedCallId();
        return !StringUtils.isEmptyOrNull(callId)
                && isStackedCall(callId);
    }

    public void onCallAdded(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        if (callItem != null) {
            // Only calls with a non-empty sid enter the cache. The system connection is added
            // before the incoming call is handled.
            if (!TextUtils.isEmpty(callItem.getSid())) {
                mRecentCache.put(callItem.getSid(), callId);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
                SipConnectionManager.INSTANCE.
                        addNewIncomingCall(callId, false);
            }
            onCallIncoming(callItem.getCallId(), callItem.getPeerUri(), callItem.getPeerNumber(), callItem.getDisplayName(), true);
        }
    }

    public boolean isCurrentCallHeld() {
        SipCallItem callItem = getCurrentCallItem();

        if (callItem == null) {
            return false;
        }

        int state = callItem.getHoldType();

        // Hold types 1 and 2 both count as held. Any other type, or no current call, counts as not
        // held.
        return state == 1
                || state == 2;
    }

    public boolean isRegisterStatusOk() {
        SipRegResult regResult = SipLineManager.getInstance().getRegResult();
        // A missing result counts as status 0, so no result reads as OK. Statuses 0 and 4 both
        // pass.
        int sipRegStatus = 0;
        if (regResult != null) {
            sipRegStatus = regResult.getRegStatus();
        }

        return sipRegStatus == 0 ||
                sipRegStatus == 4;
    }

    /**
     * PTApp suspend to resume
     */
    public void suspendToResume() {
        Logger2.e("CmmSIPCallManager", "IModuleBase.suspendToResume");
        MemLogEx.memlog("2ExqdjlEGPK", 1010, 2, "IModuleBase.suspendToResume");
        // Network state is read before the module resumes, and a null info string is passed as a
        // safe string. The status becomes 2 only when a module exists.
        boolean connected = NetworkUtils.isNetworkConnected(ZmBaseApplication.getContext());
        String networkInfo = NetworkUtils.getNetworkInfo(ZmBaseApplication.getContext());
        SipNetworkHelper.refreshNetworkInfo(ZmBaseApplication.getContext());
        IModuleBase module = CmmSIPModuleManager.getInstance().getModuleBase();
        if (module == null) return;
        module.suspendToResume(connected,
                StringUtils.safeString(networkInfo));

        sipAppActiveStatus = 2;

        // Lines are reset only when they are not ready. Lines that are already ready are kept.
        if (!SipLineManager.getInstance().isLineReady()) {
            SipLineManager.getInstance().resetLines();
        }
    }

    public EmergencyAddressInfo getEmergencyCallUi() {
        return emergencyCallHelper;
    }

    public void showAddToPrivateCallParkGroupToast(String pickupNumber) {
        if (StringUtils.isEmptyOrNull(pickupNumber)) return;
        Context context = ZmBaseApplication.getContext();
        if (context == null) return;

        SpannableStringBuilder spannableString
                = new SpannableStringBuilder(context.getString(R.string.zm_sip_call_add_to_private_call_park_group_599001, ""));
        spannableString.append((SpannableString) StringUtils.makeSpannable((CharSequence) pickupNumber));

        CmmSIPCallManager.getInstance().showToast2(spannableString);
    }

    public boolean isSipRegisterError() {
        Logger2.e("CmmSIPCallManager", "isSipRegisterError");
        // With no result this returns false, so isSipRegisterErrorOrNoNetwork then depends on the
        // network alone.
        if (SipLineManager.getInstance().getRegResult() == null) return false;
        SipRegResult regResult = SipLineManager.getInstance().getRegResult();
        int sipRegStatus = 0;
        if (regResult != null) {
            sipRegStatus = regResult.getRegStatus();
        }

        Logger2.e("CmmSIPCallManager", "isSipRegisterError, register status:%d", sipRegStatus);
        return sipRegStatus == 4;
    }

    public void switchNetworkIpStrategyOnSipError() {
        //获取等待切换的ip优先级
        boolean isV4First = !NetworkUtils.isIpv6First();
        // Once a direction has been applied, a repeated SIP error does not switch back. When both
        // keys are present, every later call only logs and returns.
        if (cachedCallStatus.containsKey(isV4First)) {
            Logger2.e("CmmSIPCallManager", "[switchNetworkIpStrategyOnSipError]containsKey,%b", isV4First);
            return;
        }
        Logger2.e("CmmSIPCallManager", "[switchNetworkIpStrategyOnSipError]isV4First=%b", isV4First);
        // Both helpers get the same preference before the network info is uploaded and refreshed,
        // so the upload reflects the new order.
        NetworkUtils.setIpv4First(isV4First);
        SipNetworkHelper.setIpv4First(isV4First);
        cachedCallStatus.put(isV4First, System.currentTimeMillis());
        uploadNetworkInfo(NetworkUtils.isNetworkConnected(ZmBaseApplication.getContext()),
                NetworkUtils.getNetworkInfo(ZmBaseApplication.getContext()),
                NetworkUtils.getNetworkType(ZmBaseApplication.getContext()));
        SipNetworkHelper.refreshNetworkInfo(ZmBaseApplication.getContext());
    }

    public String getCallerDisplayTextById(String callId) {
        return getCallerDisplayText(getInstance().getCallItemById(callId));
    }

    public void showRemovedFromPrivateCallParkGroupToast(String pickupNumber) {
        if (StringUtils.isEmptyOrNull(pickupNumber)) return;
        Context context = ZmBaseApplication.getContext();
        if (context == null) return;

        SpannableStringBuilder spannableString
                = new SpannableStringBuilder(context.getString(R.string.zm_sip_call_removed_from_private_call_park_group_599001, ""));
        spannableString.append((SpannableString) StringUtils.makeSpannable((CharSequence) pickupNumber));

        CmmSIPCallManager.getInstance().showToast2(spannableString);
    }

    public boolean isPbxCallItemActive() {
        return PBXCallItem.isPbxCallId(getCurrentCallId());
    }

    public boolean isSipRegistered() {
        SipRegResult regResult = SipLineManager.getInstance().getRegResult();
        // Only status 3 counts as registered. A missing result is false.
        return regResult != null && regResult.getRegStatus() == 3;
    }

}
