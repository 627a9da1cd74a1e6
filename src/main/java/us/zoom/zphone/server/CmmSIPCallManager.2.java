package us.zoom.zphone.server;

import android.os.Build;
import android.text.TextUtils;
import androidx.core.util.Pair;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.IPTUIListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.utils.ZmNotificationUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zphone.CallEventDispatcher;
import us.zoom.zphone.PhoneFeatureHelper;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.zphone.utils.pbx.CDRInfoUtils;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.PbxComponentHelper;
import us.zoom.zphone.zpbx.PbxSdkSink;
import us.zoom.zphone.zpbx.PbxSessionHelper;
import us.zoom.zphone.zpbx.PbxSinkManager;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.ICallRecordingController;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallController;
import us.zoom.zphone.zpbx.server.IHandoffCallController;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallController;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.service.IVoicemailManagerService;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;

public class CmmSIPCallManager implements IPTUIListener, ZMMdmManager.MdmListener {

    private static final int TIMEOUT_MS = 5000;

    private static final String SEPARATOR = " & ";

    private static volatile CmmSIPCallManager instance;
    protected static volatile boolean initialized;

    private static volatile boolean initPending;
    protected static volatile boolean active;

    private static volatile boolean isPaused;

    protected static volatile boolean isActive;

    private static final int DEFAULT_REQUEST_CODE = 193;
    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final int CALL_TYPE_DEFAULT = 2;

    private static final String SEPARATOR2 = ";";

    /**
     * Stays UNKNOWN until initSip picks a branch.
     */
    private static volatile SipAccountType accountType = SipAccountType.UNKNOWN;

    private PhoneCallItem pendingCall;
    private Pair<String, Boolean> mPendingRequest;
    /**
     * Keyed by Boolean, so this map holds at most two entries.
     */
    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();
    private Stack<String> callIdStack = new Stack<>();
    private boolean emergencyCallPending = false;
    private HashSet<String> pendingCallIds2 = new HashSet<>();
    private boolean blockZoomPhone = false;
    private boolean licenseEnabled = false;
    private boolean callEnabledFlag = true;
    private int defaultRetryCount = 3;
    private boolean canDismissOnCancel = true;
    private boolean callPeerPending = false;
    private boolean callEnded = false;
    private int sipAppActiveStatus = 0;
    private HashSet<String> pendingCallIds = new HashSet<>(2);
    private SipRegResult activeSipCall = null;

    private IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = null;

    /**
     * Any completion of the VIP group request clears mVipGroupId, whether it succeeded or not.
     */
    private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestVipGroupIdDone(String reqId, List<String> groupIds, boolean success) {
            CmmSIPCallManager.this.mVipGroupId = null;
        }
    };

    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.SimpleDataServiceListener() {
        @Override
        public void onOrganizationInfoChanged(PhoneProtos.OrganizationExProto newInfo, PhoneProtos.OrganizationExProto oldInfo) {
            // A null new value keeps the previously cached organization proto.
            if (newInfo != null) {
                CmmSIPCallManager.this.mOrganizationProto = newInfo;
            }
        }
    };

    private enum SipAccountType {
        UNKNOWN,
        SIP,
        CLOUDPBX,
        AVAYA,
        MITEL
    }

    private void initSip() {
        if (initialized) {
            return;
        }
        // This logs before the enabled check, so the feature states are recorded even when init is
        // skipped.
        Logger2.e("CmmSIPCallManager", "[init]sip:%b,avaya:%b,mitel:%b,cloudpbx:%b",
                isSipPhoneEnabled(), isAvayaServiceEnabled(), isMitelServiceEnabled(), isCloudPBXEnabled2());
        if (!isSipCallEnabled()) {
            return;
        }
        // The flag is set before any module init runs, so a nested call back into initSip returns
        // early instead of registering listeners a second time. When isSipCallEnabled is false the
        // flag stays clear, so a later call can still initialize.
        initialized = true;

        // init
        CmmSIPModuleManager.getInstance().init();
        ZMPhoneSearchHelper.getInstance().init();

        registerNetworkReceiver();

        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.addPTUIListener(this);
            iMainService.addConfProcessListener(confProcessListener);
        }
        PhoneStateManager.getInstance().init();
        SipLineManager.getInstance().init();
        CallEventDispatcher.getInstance().init();
        SipConferenceManager.getInstance().init();

        // Cloud PBX takes precedence over the PSI types, and MITEL is considered only when AVAYA
        // is off. PhoneAppBridgeManager is initialized in both branches.
        if (isCloudPBXEnabled2()) {
            accountType = SipAccountType.CLOUDPBX;
            CmmSIPNosManager.getInstance().init();
            PbxSessionHelper.getInstance().init();
            CmmSIPMonitorManager.getInstance().init();
            CmmPttManager.INSTANCE.init();
            PbxSinkManager.getInstance().init();
            PbxComponentHelper.getInstance().init();
            CmmSIPCallForwardingManager.getInstance().init();
            BillableHoursManager.INSTANCE.init();
            PhoneAppBridgeManager.INSTANCE.init();
        } else {
            CmmPSIServiceHelper.getInstance().init();
            PhoneAppBridgeManager.INSTANCE.init();
            if (isAvayaServiceEnabled()) {
                // init avaya module
                accountType = SipAccountType.AVAYA;
                CmmPSINosManager.getInstance().init();
                CmmAvayaServiceHelper.getInstance().init();
            } else if (isMitelServiceEnabled()) {
                // init mitel module
                accountType = SipAccountType.MITEL;
                CmmPSINosManager.getInstance().init();
                CmmMitelServiceHelper.getInstance().init();
            } else {
                accountType = SipAccountType.SIP;
            }

            // The listener is created once and the same object is reused by every later initSip.
            if (this.psiCallListener == null) {
                this.psiCallListener = new IPSICallServiceListenerUI.IPSICallServiceListener() {

                    @Override
                    public void onMeetingAudioSessionStatus(boolean isStart) {
                        IMeetingIntegrationServiceListenerUI.getInstance().OnMeetingAudioSessionStatus(isStart);
                    }

                    @Override
                    public void onMeetingAskToEnableSipAudio(boolean isEnabled) {
                        IMeetingIntegrationServiceListenerUI.getInstance().OnMeetingAskToEnableSipAudio(isEnabled);
                    }
                };
            }
            IPSICallServiceListenerUI.getInstance().addListener(this.psiCallListener);
        }

        // The messenger and data service listeners are registered for every account type.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUiListener);

        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
    }

    /**
     * For monitor calls, a cached MonitorInfo with call data takes priority over the proto and
     * agent-item lookup. For other calls, a name is returned only when the remote monitor type is
     * 3, which gives the supervisor name.
     */
    private String getMonitorName(SipCallItem callItemById) {
        if (callItemById == null) {
            return null;
        }

        if (CmmSIPMonitorManager.getInstance().isMonitorCall(callItemById)) {
            MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(callItemById.getCallId());
            if (monitorInfo != null) {
                MonitorInfo.CallMonitorData callInfo = monitorInfo.getCallInfo();
                if (callInfo != null) {
                    // Type 4 yields null right away. The proto fallback below is not tried.
                    if (callInfo.getMonitorType() == 4) {
                        return null;
                    }
                    return callInfo.getDisplayName();
                }
            }
            // Reached when there is no cached MonitorInfo or it has no call data.
            PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfoProto = callItemById.getMonitorInfo();
            if (monitorInfoProto == null) {
                return null;
            }
            AgentMonitorItem agentMonitorItem = CmmSIPMonitorManager.getInstance().getAgentMonitorItem(monitorInfoProto.getMonitorId());
            return agentMonitorItem != null ? agentMonitorItem.getDisplayName() : null;
        }
        MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(callItemById.getCallId());
        if (monitorInfo == null) {
            return null;
        }
        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo = monitorInfo.getRemoteMonitorInfo();
        if (remoteMonitorInfo == null) {
            return null;
        }
        if (remoteMonitorInfo.getMonitorType() == 3) {
            return remoteMonitorInfo.getSupervisorName();
        }
        return null;
    }

    private boolean hasActiveCall(String callId) {
        // An empty id returns false without a lookup.
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        SipCallItem callItemById = getCallItemByCallId(callId);
        if (callItemById == null) {
            return false;
        }
        return isCallItemValid(callItemById);
    }

    public static void startSession() {
        getInstance().startSessionInternal();
    }

    public static void stopSession() {
        getInstance().stopSessionInternal();
    }

    /**
     * Teardown for the phone call function. The isActive check makes a repeat call return without
     * doing anything.
     */
    private void disableZoomPhoneCall() {
        Logger2.e("CmmSIPCallManager", "onDisableZoomPhoneCallFunction");
        if (!isActive) {
            Logger2.e("CmmSIPCallManager",
                    "onDisableZoomPhoneCallFunction, had unInit, so not DisableZoomPhoneCallFunction again");
            return;
        }
        // The flag is cleared before any teardown, so a repeat call during teardown returns at the
        // guard above.
        isActive = false;
        // Calls are hung up while CallEventDispatcher and the NOS managers are still live. Those
        // are released further down.
        hangupAllCalls(36);

        CmmPttManager.INSTANCE.release(true);

        // For each account type the NOS manager runs unregister, then reset, then clear.
        if (isPSIAccount()) {
            CmmPSINosManager.getInstance().unregister();
            CmmPSINosManager.getInstance().reset();
            CmmPSINosManager.getInstance().clear();
        } else {
            CmmSIPNosManager.getInstance().unregister();
            CmmSIPNosManager.getInstance().reset();
            CmmSIPNosManager.getInstance().clear();
        }

        CallEventDispatcher.getInstance().release();
        SipConferenceManager.getInstance().release();

        pendingCall = null;
        cachedCallStatus.clear();

        CallStateManager.getInstance().clearAll();
        clearCallData();

        // The session stops only after the call state and call data have been cleared, and the
        // notification is updated after that.
        stopSessionInternal();
        updateSipNotification();
        SipLineManager.getInstance().release();
        unInitCallEvents(isCloudPBXEnabled2());
        CmmPttManager.INSTANCE.reset();
        IVoicemailManagerService iVoicemailManagerService = ServiceBridge.getInstance().getService(IVoicemailManagerService.class);
        if (iVoicemailManagerService != null) {
            iVoicemailManagerService.onPBXFunctionStatusChanged(false);
        }
    }

    /**
     * Acts only when enabled, initialized and not AVAYA. Status 2 with the app in the background
     * suspends, status 1 with it in the foreground resumes, and any other combination leaves the
     * state unchanged.
     */
    private void checkSipAppStatusOnCallTerminated() {
        Logger2.e("CmmSIPCallManager", "checkSipAppStatusOnCallTerminated");
        if (isSipCallEnabled() && isSipInited() && !isAvayaServiceEnabled()) {
            if (notAllowToNotifyAppStatus()) {
                Logger2.e("CmmSIPCallManager", "checkSipAppStatusOnCallTerminated, notAllowToNotifyAppStatus");
                return;
            }
            boolean isSipUiInFront = ActivityLifecycleMgr.getInstance().isAppInForeground();
            Logger2.e("CmmSIPCallManager", "checkSipAppStatusOnCallTerminated, isSipUIInFront:%b,mSipAppActiveStatus:%d", isSipUiInFront, sipAppActiveStatus);

            if (sipAppActiveStatus == 2) {
                if (!isSipUiInFront) {
                    resumeToSuspend();
                }
            } else if (sipAppActiveStatus == 1) {
                if (isSipUiInFront) {
                    suspendToResume();
                }
            }
        } else {
            Logger2.e("CmmSIPCallManager", "checkSipAppStatusOnCallTerminated,!isSipCallEnabled() || !isSipInited() || isAvayaEnabled()");
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Both flags are reset before logoutInternal runs.
     */
    private void logout(boolean unregister) {
        Logger2.e("CmmSIPCallManager", "logout");
        blockZoomPhone = false;
        licenseEnabled = false;
        logoutInternal(unregister);
    }

    /**
     * Does nothing before initSip has run. The force path never calls logout, so blockZoomPhone
     * and licenseEnabled keep their values there. unInit runs on both paths.
     */
    private void logoutAndUninit(boolean force) {
        Logger2.e("CmmSIPCallManager", "logoutAndUninit %b", Boolean.valueOf(force));
        if (!initialized) {
            return;
        }
        activeSipCall = null;
        if (force) {
            forceUnregister();
            forceLogout();
        } else {
            logout(true);
        }
        unInit();
    }

    private void checkMissedCallForNotification(String callId, int reason) {
        Logger2.e("CmmSIPCallManager", "checkMissedCallForNotification,callId:%s, reason:%d", callId == null ? "NULL" : callId, Integer.valueOf(reason));
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        SipCallItem callItemById = getCallItemByCallId(callId);
        if (callItemById == null) {
            return;
        }
        // Reason 5 never notifies. Reason 1 skips calls that CallStateManager does not hold or
        // that are still alerting.
        if (reason == 1 && (!CallStateManager.getInstance().containsCall(callId) || isCallAlerting(callId)) || reason == 5) {
            return;
        }
        if (!callItemById.isIncoming()) {
            return;
        }

        int lastActionType = callItemById.getLastActionType();
        Logger2.e("CmmSIPCallManager", "checkMissedCallForNotification,callId:%s, lastActionType:%d", callId == null ? "NULL" : callId, Integer.valueOf(lastActionType));
        // Only an incoming call with last action type 0 counts as missed.
        if (lastActionType != 0) {
            return;
        }
        // When another call shares this sid, no notification is shown for this one.
        if (hasOtherCallWithSid(callId, callItemById.getSid())) {
            Logger2.e("CmmSIPCallManager", "checkMissedCallForNotification,hasOtherCallWithSidInSdk,callId:%s, sid:%s",
                    callId == null ? "NULL" : callId,
                    StringUtils.safeString(callItemById.getSid()));
            return;
        }

        // The notification is shown only when isFeatureAllowed and isSipCallAvailable are both
        // false. Under either one, onNewCallGenerated dismisses the call instead.
        boolean canShowNotification = !isFeatureAllowed() && !isSipCallAvailable();
        if (!canShowNotification) {
            Logger2.e("CmmSIPCallManager", "checkMissedCallForNotification,HidePhoneInComingCallWhileInMeeting,callId:%s", callId);
            return;
        }

        if (!isPSIAccount() && !CmmSIPNosManager.getInstance().isNosEnabled()) {
            return;
        }
        if (ZmBaseApplication.getInstance() == null) {
            return;
        }

        // The name falls back in order: display name, then peer display name, then peer number.
        String name = getDisplayName2(callItemById);
        if (TextUtils.isEmpty(name)) {
            name = callItemById.getPeerDisplayName();
            if (TextUtils.isEmpty(name)) {
                name = callItemById.getPeerNumber();
            }
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            // The sid falls back to the call id. If both are empty, no notification is shown.
            String sid = callItemById.getSid();
            if (StringUtils.isEmptyOrNull(sid)) {
                sid = callItemById.getCallId();
            }
            if (!StringUtils.isEmptyOrNull(sid)) {
                iMainService.showMissedSipCallNotification(sid, name, callItemById.getPeerNumber());
            }
        }
    }

    /**
     * A new array is built on each call, so a caller can change it without affecting other
     * callers.
     */
    private int[] getReasonCodes() {
        return new int[]{7, 13, 11, 12, 9, 10, 1, 0};
    }

    /**
     * On the cloud PBX path, each null sub-controller is skipped on its own. The manager sinks
     * below the service block are registered even when the PBX service is null.
     */
    private void initZoomPhoneCallEventSinkToSdk() {
        Logger2.e("CmmSIPCallManager", "[initZoomPhoneCallEventSinkToSdk]isCloudPBXEnabled:%b", isCloudPBXEnabled2());
        if (isCloudPBXEnabled2()) {
            IPBXCallService listener = CmmSIPModuleManager.getInstance().getPBXCallService();
            if (listener != null) {
                listener.initEventSinkToSdk();
                IAudioController audioController = listener.getAudioController();
                if (audioController != null) {
                    audioController.initEventSinkToSdk();
                }
                IMergeCallController mergeCallController = listener.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.initEventSinkToSdk();
                }
                ICallRecordingController callRecordingController = listener.getCallRecordingController();
                if (callRecordingController != null) {
                    callRecordingController.initEventSinkToSdk();
                }
                IE2EECallController e2eeCallController = listener.getE2EECallController();
                if (e2eeCallController != null) {
                    e2eeCallController.initEventSinkToSdk();
                }
                IHandoffCallController handoffCallController = listener.getHandoffCallController();
                if (handoffCallController != null) {
                    handoffCallController.initEventSinkToSdk();
                }
                ILiveTranscriptionCallController liveTranscriptionCallController = listener.getLiveTranscriptionCallController();
                if (liveTranscriptionCallController != null) {
                    liveTranscriptionCallController.initEventSinkToSdk();
                }
                SipConferenceManager.getInstance().initEventSinkToSdk();
            }
            PbxSinkManager.getInstance().initEventSinkToSdk();
            CmmSIPCallForwardingManager.getInstance().initEventSinkToSdk();
            CmmSIPMonitorManager.getInstance().initEventSinkToSdk();
            PbxSdkSink.INSTANCE.initEventSinkToSdk();
            BillableHoursManager.INSTANCE.initEventSinkToSdk();
            PhoneAppBridgeManager.INSTANCE.initEventSinkToSdk();

        } else {
            IPSICallService listener = CmmSIPModuleManager.getInstance().getPSICallService();
            if (listener != null) {
                listener.initEventSinkToSdk();

                IAudioController audioController = listener.getAudioController();
                if (audioController != null) {
                    audioController.initEventSinkToSdk();
                }
                IMergeCallController mergeCallController = listener.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.initEventSinkToSdk();
                }
                ISIPUrlActionAPI sipurlActionAPI = listener.getSIPUrlActionAPI();
                if (sipurlActionAPI != null) {
                    sipurlActionAPI.initEventSinkToSdk();
                }
                // On the PSI path, PhoneAppBridgeManager registers its sink only when the PSI
                // service exists.
                PhoneAppBridgeManager.INSTANCE.initEventSinkToSdk();
            }
        }
        // Set whichever branch ran, and even when no call service was available.
        active = true;
    }

    public void clearPendingRequest() {
        mPendingRequest = null;
    }

    public boolean isCallPending(String callId) {
        SipCallItem callItem = getCallItemByCallId(callId);
        return isInviteToMeetingByPhone(callItem);
    }

    /**
     * While accountType is still UNKNOWN, this answers from the live isAvayaServiceEnabled check.
     * After initSip it reports the type chosen there. If cloud PBX and AVAYA are both enabled, it
     * returns true before init and false after, because cloud PBX wins at init.
     */
    public boolean isAvayaEnabled2() {
        if (accountType == SipAccountType.UNKNOWN) {
            return isAvayaServiceEnabled();
        }
        return accountType == SipAccountType.AVAYA;
    }

    public boolean hasMultipleCalls() {
        // True only when more than one call id is on the stack.
        return callIdStack.size() > 1;
    }

    public void notifyCdrInfoChangeForIndiaUser() {
        if (!PhoneFeatureHelper.isIndiaCdrEnabled()) {
            return;
        }
        IPBXCallService listener = CmmSIPModuleManager.getInstance().getPBXCallService();
        if (listener == null) {
            Logger2.e("CmmSIPCallManager", "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] no api");
            return;
        }
        PhoneProtos.CmmSIPCallCDRInfoProto cmmSIPCallCDRInfoProto;
        // When location is restricted, only the allow-access flag is sent, set to false. Otherwise
        // the full CDR info is built. A null proto sends nothing.
        if (CDRInfoUtils.isLocationRestricted()) {
            PhoneProtos.CmmSIPCallCDRInfoProto.Builder builder = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
            if (builder == null) {
                return;
            }
            builder.setIsAllowAccessLocation(false);
            cmmSIPCallCDRInfoProto = builder.build();
        } else {
            cmmSIPCallCDRInfoProto = CDRInfoUtils.buildCDRInfo(true);
        }
        if (cmmSIPCallCDRInfoProto == null) {
            return;
        }
        listener.updateCDRInfo("", cmmSIPCallCDRInfoProto);
    }

    /**
     * An unchanged value does nothing. Blocking refreshes the PBX state before unInit, and
     * unblocking re-runs the login-finished path.
     */
    public void onMobileZoomPhoneUseEnabled(boolean isBlockZoomPhone) {
        Logger2.e("CmmSIPCallManager", "[onMobileZoomPhoneUseEnabled]mIsBlockZoomPhone:%b,isBlockZoomPhone:%b", blockZoomPhone, isBlockZoomPhone);
        if (blockZoomPhone == isBlockZoomPhone) {
            return;
        }
        blockZoomPhone = isBlockZoomPhone;
        if (isBlockZoomPhone) {
            refreshPbxState();
            unInit();
        } else {
            onZoomLoginFinished();
        }
    }

    public boolean hasOngoingCall() {
        return hasCallFlag(0);
    }

    /**
     * Returns false when isSipCallEnabled3 is true, when cloud PBX is off, or when there is no
     * data service. Otherwise it depends only on the service status being 4.
     */
    public boolean isPbxCallAvailable() {
        if (isSipCallEnabled3()) {
            return false;
        }
        if (!isCloudPBXEnabled2()) {
            return false;
        }

        IDataService service = CmmSipApi.getDataService();
        if (service == null) {
            return false;
        }
        return service.getServiceStatus() == 4;
    }

    public boolean isBlockedCall(String callId) {
        return pendingCallIds2.contains(callId);
    }

    /**
     * Checks for status 3, a different value from the 4 required by isPbxCallAvailable.
     */
    public boolean isPbxCallActive() {
        IDataService service = CmmSipApi.getDataService();
        if (service == null) {
            return false;
        }
        return service.getServiceStatus() == 3;
    }

    public void removeSipNotification2() {
        Logger2.e("CmmSIPCallManager", "[removeSipNotification]");
        // Removal is requested only while notification id 6 is shown.
        if (!ZmNotificationUtils.isNotificationShown(ZmBaseApplication.getInstance(), 6)) {
            return;
        }

        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        iMainService.removeSipNotification();
    }

    /**
     * callPeerPending is cleared before the login-conflict check, so it is reset even for calls
     * that are dropped.
     */
    public void onNewCallGenerated(String callId, int callType) {
        callPeerPending = false;
        // On a login conflict the call is neither tracked, routed nor passed to the NOS managers.
        // Only the registration is dropped, and only if it exists.
        if (isLoginConflict2()) {
            if (isSipRegistered()) {
                unRegister();
            }
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // On API 31 and above, the connection and audio managers are prepared before any branch
        // can start or update a connection.
        if (sdkInt >= 31 && isConnectionEnabled()) {
            SipConnectionManager.INSTANCE.prepare();
            SipConnectionAudioManager.INSTANCE.prepare();
        }
        Object[] logArgs = new Object[7];
        logArgs[0] = "CmmSIPCallManager.onNewCallGenerated";
        logArgs[1] = ", newCallId=";
        logArgs[2] = callId;
        logArgs[3] = ", type=";
        String curCallId = StringUtils.safeString(getCurrentCallId());
        logArgs[4] = callType;
        logArgs[5] = ", currentCallId=";
        logArgs[6] = curCallId;
        MemLogEx.memlog("2ExqdjkwfHF", 1010, 2, logArgs);

        // The call is tracked before routing, so it is tracked even when the checks below reject
        // or dismiss it.
        trackNewCall(callId, callType);
        switch (callType) {
            case 0:
                // These checks run in a fixed order, and the first match decides the codes passed
                // to handleCallForUnavailable. Each early return in this case also skips the NOS
                // onNewCallGenerated call after the switch.
                if (isCurrentEmergencyCall()) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated, isCurrentEmergencyCall,curCallId:%s, callId:%s", curCallId, callId);
                    handleCallForUnavailable(callId, 5, 38, true);
                    return;
                }
                // The && binds tighter than the ||, so the call is rejected when the count is over
                // the maximum, or when the stack is full and this call is not alerting. With the
                // stack full and this call alerting, it passes as long as the count is within the
                // maximum.
                if (!isLessOrEqualMaxCallsCount() || isCallStackFull() && !isCallAlerting(callId)) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated, !isLessOrEqualMaxCallsCount(), currentCount:%d, callId:%s", Integer.valueOf(getCallIdStackSize()), callId);
                    handleCallForUnavailable(callId, 3, 0, true);
                    return;
                }
                if (!isNeedRing(callId)) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated, !isNeedRing, , callId:%s", callId);
                    handleCallForUnavailable(callId, 1, 33, true);
                    return;
                }
                if (hasOtherIncomingCall(callId)) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated, hasOtherIncomingCall, callId:%s", callId);
                    handleCallForUnavailable(callId, 10, 47, true);
                    return;
                }
                if (isInDoNotDisturb()) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated, isInDND, callId:%s", callId);
                    // Unlike the other rejections, DND passes false as the last argument.
                    handleCallForUnavailable(callId, 2, 35, false);
                    return;
                }
                // This is the exact inverse of the condition at checkMissedCallForNotification. A
                // call dismissed here for the meeting rule is also never shown as a missed call
                // there.
                if (isFeatureAllowed() || isSipCallAvailable()) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated\uff0c HidePhoneInComingCallWhileInMeeting, callId:%s", callId);
                    dismissCall(callId);
                    return;
                }

                // An invalid incoming call returns silently, with no rejection code.
                if (!isValidIncomingCall(callId)) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated, isValidIncomingCall, callId:%s", callId);
                    return;
                }

                checkOnCallIncoming(callId);
                break;
            case 1:
            case 4: {
                // The pending call is compared by reference. It is dropped from the stack and the
                // dispatcher only when the new call's item is a different object, and then
                // pendingCall is cleared.
                if (this.pendingCall != null) {
                    SipCallItem callItemById = getCallItemByCallId(callId);
                    PhoneCallItem pendingCall = this.pendingCall;
                    if (callItemById != pendingCall) {
                        removeCallIdFromStack(pendingCall.getCallId());
                        CallEventDispatcher.getInstance().removeCall(this.pendingCall.getCallId());
                        this.pendingCall = null;
                    }
                }
                // Only non-PBX call ids update the system connection here.
                if (sdkInt >= 31 && isConnectionEnabled() && !PBXCallItem.isPBXCallId(callId)) {
                    SipConnectionManager.INSTANCE.updateConnection(callId);
                }
                showSipInCallUI(callId);
                break;
            }
            case 6:
            case 7:
            case 8:
            case 2:
            case 11:
                // For type 8, the agent monitor item is copied into CallStateManager and then
                // removed. A later lookup by this call id therefore finds no agent item.
                if (callType == 8) {
                    AgentMonitorItem agentMonitorItem = CmmSIPMonitorManager.getInstance().getAgentMonitorItemByCallId(callId);
                    if (agentMonitorItem != null) {
                        MonitorInfo monitorInfo = new MonitorInfo(callId, agentMonitorItem.getCustomerName(), agentMonitorItem.getCustomerNumber(), agentMonitorItem.getDisplayName(),
                                agentMonitorItem.getNumberInfo(), agentMonitorItem.getCustomerAttestLevel(), agentMonitorItem.isCustomerAnonymous());
                        CallStateManager.getInstance().putMonitorInfo(callId, monitorInfo);
                        CmmSIPMonitorManager.getInstance().removeAgentMonitorItem(agentMonitorItem.getMonitorId());
                    }
                }

                if (sdkInt >= 31 && isConnectionEnabled()) {
                    // Type 2 starts a new connection, while the other types here only update an
                    // existing one.
                    if (callType == 2) {
                        SipConnectionManager.INSTANCE.startConnection(callId, true);
                    } else {
                        SipConnectionManager.INSTANCE.updateConnection(callId);
                    }
                }
                showSipInCallUI(callId);
                break;
            default:
                break;
        }

        // Reached only through a break. Case 0 gets here only when the call passed every check and
        // reached checkOnCallIncoming, while other types always get here.
        if (isPSIAccount()) {
            CmmPSINosManager.getInstance().onNewCallGenerated(callId, callType);
        } else {
            CmmSIPNosManager.getInstance().onNewCallGenerated(callId, callType);
        }
    }

    public boolean isCallCached(String callId) {
        return CallStateManager.getInstance().isCallCached(callId);
    }

    public boolean isPsiEnabled() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        return iMainService != null && iMainService.isPSIEnabled();
    }

    public void clearSipLocation() {
        CmmSIPLocationManager.getInstance().updateLocationInfo(0, "", 0);
    }

    public boolean isCallEligible(String callId) {
        SipCallItem callItemById = getCallItemByCallId(callId);
        return isRecordingStarted(callItemById);
    }

    public boolean hasAnyCall() {
        return hasPBXCall() || hasPSICall();
    }

    public boolean isCurrentCallValid() {
        String callId = getCurrentCallId();
        // An empty current id returns false without asking CmmSipApi.
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        return CmmSipApi.containsCall(callId);
    }

    public void updateLocation() {
        if (!PhoneFeatureHelper.isLocationFeatureEnabled()) {
            return;
        }
        // With the feature on but no location permission, the location is cleared rather than
        // reported.
        if (PhoneFeatureHelper.hasLocationPermission()) {
            reportDeviceLocation();
        } else {
            clearSipLocation();
        }
    }

    public List<SipCallItem> getAllCalls() {
        return getAllCallItemList(new int[]{-1});
    }

    public boolean isCallNotified(String callId) {
        SipCallItem callItemById = getCallItemByCallId(callId);
        return isRecordingStarted(callItemById);
    }
}
