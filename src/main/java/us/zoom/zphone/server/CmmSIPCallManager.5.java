package us.zoom.zphone.server;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import androidx.core.util.Pair;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.AiCallSummaryBean;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.SipUserInfo;
import us.zoom.zphone.zpbx.VideomailManager;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.CallParkApi;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.service.IVoicemailManagerService;
import us.zoom.zphone.zpbx.shortcut.PhoneAppShortcutManager;
import us.zoom.zphone.zpbx.ui.SipCallUiHandler;
import us.zoom.zphone.zpbx.ui.SipInCallBaseActivity;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;
import us.zoom.zphone.zpsi.server.CallHistoryMgr;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.IPSIModule;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;

/**
 * Most state here is static volatile flags shared by every instance, while instance fields track
 * the calls this object has seen. Several methods go through getInstance() instead of this.
 */
public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.Listener {
    private static final String TAG = "CmmSIPCallManager";
    private static final int DEFAULT_REQUEST_CODE = 193;
    protected static volatile boolean initialized;
    private static volatile boolean initPending;
    protected static volatile boolean active;
    private static volatile boolean isPaused;
    public static final int CALL_TYPE_DEFAULT = 2;
    private static final int MSG_CLEAR_CALL_CACHE = 200;
    private boolean autoAnswerEnabled = true;

    private boolean isCallHeld = false;
    private PendingCallInfo pendingCall;
    private boolean emergencyCallPending = false;
    protected static volatile boolean isActive;
    private static final int ACTIVE_STATUS = 1;
    private boolean blockZoomPhone = false;

    /**
     * Read by isCallStackFull, which treats exactly 8 entries as full.
     */
    private Stack<String> callIdStack = new Stack<>();
    private Pair<String, Boolean> mPendingRequest;
    private HashSet<String> pendingCallIds = new HashSet<>(2);

    public static final String CALLER_ID_BLOCK_CODE = "*67";

    private int activeCallCount = 0;

    private long lastActionTime;

    /**
     * key: sid
     * value: callId
     */
    private Map<String, String> mRecentCache = new LinkedHashMap<String, String>() {

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // Remove the oldest call record when caching more than 5 call records
            return size() > 5;
        }
    };

    private SipCallUiHandler callUi;
    private HashSet<String> pendingCallIds2 = new HashSet<>();

    /**
     * hold call
     */
    public boolean holdCall(String callID) {

        Logger2.e(TAG,"[holdCall],callID=%s",callID);
        if (StringUtils.isEmptyOrNull(callID)) {
            Logger2.e(TAG,"[holdCall]callID is null");
            return false;
        }

        SipCallItem item = getCallItemById(callID);
        if (item == null) {
            return false;
        }

        if (isInLocalHold(item)) {
            Logger2.e(TAG,"[holdCall],callID=%s isInLocalHold",callID);
            return false;
        }

        if (hasCallForId(callID)) {
            return false;
        }

        // This branch ends the call rather than holding it, so a caller that sees false cannot
        // assume the call is still up.
        if (CmmSIPMonitorManager.getInstance().canMonitorCurrentCall()) {
            Logger2.e(TAG,"[holdCall],callID=%s isCallInMonitorType",callID);
            CmmSIPCallManager.getInstance().hangupCall(item.getSipCallId(), 55);
            return false;
        }

        // A successful startMeetingIntegration clears this marker, so holding works again after
        // the transfer.
        if (CallStateManager.getInstance().isTransferToMeetingCall(callID)) {
            Logger2.e(TAG,"[holdCall],callID=%s isTransferToMeetingCall",callID);
            return false;
        }

        if (isInSwitchingToCarrier(callID)) {
            Logger2.e(TAG,"[holdCall],callID=%s isInSwitchingToCarrier",callID);
            return false;
        }

        // The result depends only on isCallAllowed once every earlier guard has passed.
        return isCallAllowed(callID, 5);

    }


    public boolean showJoinMeetingUI(String callId) {

        Logger2.e(TAG,"[showJoinMeetingUI], callId:%s", callId);
        // An empty id and an id with no join request both report false, and nothing is joined.
        if(callId == null || TextUtils.isEmpty(callId)){
            return false;
        }
        PBXJoinMeetingRequest meetingInfo = getJoinMeetingRequest(callId);
        if(meetingInfo == null){
            return false;
        }

        joinMeeting(meetingInfo.getCallId(), meetingInfo.getMeetingNum(), meetingInfo.getPassword());
        return true;
    }

    public boolean isEnablePhoneTab() {
        boolean isCloudPBX = CmmSIPCallManager.getInstance().isCloudPBXEnabled2();
        boolean isPBXActive = CmmSIPCallManager.getInstance().isPbxCallAvailable();
        boolean isSipCall = CmmSIPCallManager.getInstance().isSipPhoneEnabled();
        boolean isFlwDisable = PbxFeatureOptions.isPbxFeature204();
        boolean isPBXActive2 = PbxUtils.isPbxActive();

        Logger2.e(TAG, "isEnablePhoneTab, isCloudPBX:%b, isPBXActive:%b, isSipCall:%b, isFlwDisable:%b, ZmPbxUtils.isPbxActive():%b", isCloudPBX, isPBXActive, isSipCall, isFlwDisable, isPBXActive2);
        // True only when the PBX is active, or when SIP is enabled without cloud PBX, and in
        // either case feature 204 is off. isPBXActive is logged but does not decide the result.
        if (isPBXActive2 || (!isCloudPBX && isSipCall)) {
            //允许打电话
            if (!isFlwDisable) {
                return true;
            }
        }
        return false;
    }

    public boolean needShowPhoneTab() {
        // A ready Mitel service shows the tab even if cloud PBX is disabled. Otherwise cloud PBX
        // must be enabled and one of the three following conditions must hold.
        if (isMitelServiceReady()) {
            return true;
        } else if (isCloudPBXEnabled2()) {
            if (PbxFeatureOptions.isPbxFeature12()) {
                return true;
            } else if (PbxFeatureOptions.isPbxFeature69()) {
                return true;
            } else if (this.isCloudPbxReady()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void checkLoadPbxModule() {

        Logger2.e(TAG,"[checkLoadPBXModuleBeforeWebLogin]");
        // Once the user is web-signed-on the module is not created here.
        if (isWebSignedOn()) {
            Logger2.e(TAG,"[checkLoadPBXModuleBeforeWebLogin]PTApp.getInstance().isWebSignedOn()");
            return;
        }
        CmmSIPModuleManager.getInstance().createSipPhoneModule();
    }


    public boolean isCallInProgress(String callId) {
        return isCallFinished(getCallItemById(callId));
    }

    public void showSipInCallUI(String callId) {
        Logger2.e(TAG,"[showSipInCallUI]callId:%s", callId);
        // Source, call stack and current call are set before any UI is shown, so the activity or
        // call UI opens on this call.
        setCallSource(callId, "PBXClient_CmmSIPCallManager");
        pushCallId(callId);

        resetCurrentCall(callId);
        Context context = ZmBaseApplication.getContext();

        if (context != null) {
            if (isCallInactive(callId)) {
                SipInCallBaseActivity.show(context);
                // Settings.canDrawOverlays exists only from API 23, so older devices skip the
                // overlay check.
                if (ZmOsUtils.isAtLeastM()
                        && Settings.canDrawOverlays(context)) {//enable draw over apps.
                    reset();
                }
            } else {
                showCallUi();
            }
            // Runs in both branches, and is skipped only when there is no application context.
            showSipNotification();
            if (PbxFeatureOptions.isPbxFeature106()) {
                SipLocationManager.getInstance().getLocation(context, false, true);

                IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                if (service != null) {
                    service.removeNotLocationPermissionForIndiaNotification();
                }
            }
        }
    }

    public boolean isPttEnabled() {
        return (PbxFeatureOptions.isPbxFeature199() && !CmmPttManager.INSTANCE.isOnlyDefaultChannel());
    }

    public boolean isCallIdTracked(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        return pendingCallIds.contains(callId);
    }

    public boolean hasActiveCall2() {
        return isPhoneCallReady() || isOfflineCallAvailable();
    }

    public void minimizeSipInCallUI() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && !service.isSDKMode() && isSipPhoneEnabled()) {
            PhoneStateManager.getInstance().setSuppressed(false);

            // The front activity is looked up when the delayed task runs, not when it is posted.
            // If another screen is in front after 500 ms, nothing is minimized.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZMActivity activity = ZMActivity.getFrontActivity();
                    if (activity instanceof SipInCallBaseActivity) {
                        ((SipInCallBaseActivity) activity).onClickMinimize();
                    }
                }
            }, 500L);
        }
    }


    public String getDisplayName2(SipCallItem callItem) {
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return "";
        }
        if (callItem == null) {
            return "";
        }
        SipCallItem item = callItem;
        String displayName = "";
        if (CallOptionUtils.hasBit32(item)) {
            displayName = item.getPeerDisplayName();
        } else {
            displayName = getCallDisplayName(item);
        }

        boolean isCallItemDisplayNameValid = PbxUtils.isPeerNumberMatch(item.getPeerNumber(), displayName, getPeerDisplayNumber(item));
        boolean isSpamCall = item.getSpamCallType() == 2;
        boolean isMaybeSpamCall = item.getSpamCallType() == 3;
        boolean isThreatCall = item.isThreatCall();

        // A name that does not match the peer number check is replaced even when it is not empty.
        if (TextUtils.isEmpty(displayName) || !isCallItemDisplayNameValid) {
            displayName = item.getPeerName();
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = item.getPeerNumber();
        }

        if (!TextUtils.isEmpty(displayName)) {
            // Trimming happens before the suffix is appended, so the suffix text is added as is.
            displayName = displayName.trim();
        }

        String hostSuffix = item.getHostSuffix();
        if (!StringUtils.isEmptyOrNull(hostSuffix) && displayName!=null && !displayName.contains(hostSuffix)) {
            displayName = displayName + hostSuffix;
        }

        if (isThreatCall) {
            String threat_prefix = context.getString(R.string.zm_sip_history_threat_359118);
            displayName = threat_prefix + ": " + StringUtils.safeString(displayName);
        } else if (isSpamCall || isMaybeSpamCall) {
            // Spam type 3 picks the maybe-spam string and type 2 the spam string. The prefix is
            // joined to the name with no separator, unlike the threat label, which adds ": ".
            String spamPrefix = context.getString(isMaybeSpamCall ? R.string.zm_sip_incoming_call_maybe_spam_183009 : R.string.zm_sip_incoming_call_spam_183009);
            displayName = spamPrefix + StringUtils.safeString(displayName);
        } else {
            displayName = StringUtils.safeString(displayName);
        }
        return displayName;
    }

    /**
     * Returns null when there is no current call, no line for its id, no line key, no user info
     * for the key, or parking is disabled for that user.
     */
    public PhoneProtos.CallParkGroupProto getCallParkGroup() {
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCurrentCallItem();

        PhoneProtos.CallParkGroupProto group = null;
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager != null && callItem != null) {
            String lineId = callItem.getLineId();
            CmmSIPLine line = SipLineManager.getInstance().getLineById(lineId);
            String lineKey = null;
            if (line != null) {
                lineKey =  line.getLineKey();
            }
            if (lineKey != null) {
                SipUserInfo userInfo = SipLineManager.getInstance().getUserInfo(lineKey);
                if (userInfo != null && userInfo.isParkEnabled()) {
                    group = CallParkApi.Companion.getCallParkGroupById(lineKey);
                }
            }
        }
        return group;
    }


    public void initSIPCall() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        Logger2.e(TAG,"initSIPCall, sipProcessID=%d", service != null ? service.getSipProcessId() : 0);
        // A running SIP service makes this a no-op. PTT setup runs only after a successful
        // initSipApi with cloud PBX enabled.
        if (isSipServiceRunning()) {
            Logger2.e(TAG,"initSIPCall, sipProcessID=%d, sip inited", service != null ? service.getSipProcessId() : 0);
            return;
        }

        if (initSipApi()) {
            if (isCloudPBXEnabled2()) {
                CmmPttManager.INSTANCE.pushPttInfo();
                CmmPttManager.INSTANCE.loadChannels();
            }
        }
    }

    public boolean canUsePhoneCall() {
        return !PbxFeatureOptions.isPbxFeature17() && !PbxFeatureOptions.isPbxFeature205();
    }

    public void onBlockZoomPhoneCallFunction() {
        Logger2.e(TAG,"[onBlockZoomPhoneCallFunction],FeatureOptionsEnum.isRestrictionsNotAllowPhoneCall():%b", PbxFeatureOptions.isRestrictionsNotAllowPhoneCall());
        if (PbxFeatureOptions.isRestrictionsNotAllowPhoneCall()) {
            disableZoomPhoneCall();
        } else {
            onEnableZoomPhoneCallFunction();
        }
    }

    /**
     * Prefers the peer name over the number despite the method name. The result is trimmed, and a
     * null item gives an empty string.
     */
    public String getPeerDisplayNumber(SipCallItem callItem) {
        if (callItem == null) {
            return "";
        }
        String displayName = callItem.getPeerName();
        if (StringUtils.isEmptyOrNull(displayName)) {
            displayName = callItem.getPeerNumber();
        }
        if (!StringUtils.isEmptyOrNull(displayName)) {
            displayName = displayName.trim();
        }
        return StringUtils.safeString(displayName);
    }

    public String getSipUserId() {
        return SipLineManager.getInstance().getCurrentUserId();
    }

    public void stopCallSummaryIfStarted(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }

        AiCallSummaryBean callSummaryBean = CmmSIPCallManager.getInstance().getAiCallSummaryById(callId);
        // Logs -1 when no summary exists for the call.
        Logger2.e(TAG,"[stopCallSummaryIfStarted]callId = %s, currentStatus = %d", callId, callSummaryBean != null ? callSummaryBean.getStatus() : -1);
        // Only a started summary is stopped; any other status is left alone.
        if (callSummaryBean != null && callSummaryBean.isStarted()) {
            CmmSipApi.aiCallSummary(callId, 2);
        }
    }


    public boolean isPbxOrSipActive() {
        return isCallAvailable2() || isMitelServiceEnabled();
    }

    public void onBlockZoomPhoneFunction() {
        Logger2.e(TAG,"[onBlockZoomPhoneFunction],FeatureOptionsEnum.isBlockZoomPhoneFunction():%b", PbxFeatureOptions.isPbxFeature96());
        // Blocking disables SMS and calls and then unregisters. Unblocking re-enables both and
        // resets line state, without re-registering here.
        if (PbxFeatureOptions.isPbxFeature96()) {
            onDisableZoomSMSFunction();
            disableZoomPhoneCall();
            unRegister();
        } else {
            onEnableZoomPhoneCallFunction();
            enableZoomSmsFunction();
            SipLineManager.getInstance().resetState();
        }
    }

    public boolean isEmergencySafetyTeamCall(String callId) {
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return false;
        }

        PhoneProtos.CmmSIPCallEmergencyInfo pinfo = callItem.getEmergencyInfo();
        if (pinfo == null) {
            return false;
        }

        return pinfo.getEmSafetyTeamCallType() == 3;
    }

    public int startMeetingIntegration(String callId) {
        IMeetingIntegrationService meetingIntegrationService = CmmSipApi.getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            // Returned when the service is absent, which keeps it distinct from the success value
            // 0.
            return 3;
        }
        int ret = meetingIntegrationService.transferToMeeting(callId);
        // The transfer marker is reset and removed only on success, so a failed transfer keeps
        // holdCall refusing that call.
        if (ret == 0) {
            CallStateManager.getInstance().resetTransferToMeetingCall(callId);
            CallStateManager.getInstance().removeTransferToMeetingCall(callId);
        }
        return ret;
    }

    public boolean isCallStackFull() {
        // True only at exactly 8 entries.
        return callIdStack.size() == 8;
    }

    public void onBlockZoomPhoneSMSFunction() {
        Logger2.e(TAG,"[onBlockZoomPhoneSMSFunction],FeatureOptionsEnum.isRestrictionsNotAllowSMS():%b", PbxFeatureOptions.isPbxFeature200());
        // SMS is enabled only when feature 10 is not signed in and feature 200 is off. Every other
        // combination disables it.
        if (PbxFeatureOptions.isPbxFeature10NotSignedIn() && !PbxFeatureOptions.isPbxFeature200()) {
            enableZoomSmsFunction();
        } else {
            onDisableZoomSMSFunction();
        }
    }

    public void resetSipState() {
        initSipCallBeforeWebLogin(false);
    }

    public boolean isSipCallEnabled2() {
        return isPbxCallAvailable() && PbxFeatureOptions.isPbxFeature109NotPbxUtils();
    }

    public Stack<String> getCallIdStack() {
        // Returns a copy in the same bottom-to-top order, so callers cannot change the internal
        // stack through it.
        Stack<String> result = new Stack<>();

        if(this.callIdStack != null) {
            result.addAll(callIdStack);
        }
        return result;
    }

    public boolean isSipInCallReady() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        return service != null && !service.isSDKMode() && getInCallItem() != null;
    }

    public String getCallLabel(SipCallItem callItem) {
        return getCallTitle(callItem, true);
    }

    public boolean isCallAlerting(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        SipCallItem callItem = getCallItemById(callId);
        return isThirdPartyCall3(callItem);
    }

    public boolean isInDoNotDisturb() {
        Logger2.e(TAG,"isInDND");
        try {
            NotificationSettingMgr notificationSettingMgr = NavigationServiceImpl
                    .getInstance()
                    .getNotificationSettingMgr();

            if (notificationSettingMgr == null) {
                return false;
            }

            boolean dnd = notificationSettingMgr.isInDND();

            return dnd;

        } catch (IllegalThreadStateException e) {
            Logger2.error(TAG,e,"isInDND");
            return false;
        }
    }

    public void initSipListeners(boolean isSignIn) {
        Logger2.e(TAG,"[initSipListeners]%b", initPending);
        // initPending is set before any registration and is never cleared in this method, so only
        // the first call does work and later ones return at once.
        if (initPending) {
            return;
        }
        initPending = true;

        if (isCloudPBXEnabled2()) {
            IPBXModule cloudPbx = CmmSIPModuleManager.getInstance().getCloudPbxModule(true);
            if (cloudPbx != null) {
                // All listeners and sinks are registered first. Line, videomail, location, PTT,
                // companion, shortcut and voicemail state is reset afterward.
                cloudPbx.registerPBXModuleListener();

                cloudPbx.registerCallInfoDelegater();

                if (!PbxUtils.isPbxReady()) {
                    initZoomPhoneCallEventSinkToSdk();
                }
                ISIPUrlActionAPI actionAPI = cloudPbx.getSipUrlActionAPI();
                if (actionAPI != null) {
                    actionAPI.setUrlActionSink();
                }
                IDataService dataService = cloudPbx.getDataService();
                if (dataService != null) {
                    dataService.registerListener();
                }
                IEmergencyService emergencyService = cloudPbx.getEmergencyService();
                if (emergencyService != null) {
                    emergencyService.registerListener();
                }
                IMeetingIntegrationService meetingIntegrationService = cloudPbx.getMeetingIntegrationService();
                if (meetingIntegrationService != null) {
                    meetingIntegrationService.addListener();
                }
                IPBXParkService pbxParkService = cloudPbx.getPBXParkService();
                if (pbxParkService != null){
                    pbxParkService.setPBXParkServiceListener();
                }

                SipLineManager.getInstance().reloadLines();
                VideomailManager.getInstance().cancelVideomailDownload();
                CmmSIPLocationManager.getInstance().stopLocation();
                CmmPttManager.INSTANCE.resetPttService();
                CmmSIPAICompanionManager.getInstance().stop();
                PhoneAppShortcutManager.getInstance().setEventSink();
                CmmPBXVoicemailManager.getInstance().resetVoicemails();
            }
            // History is refreshed only on sign-in while online. This runs even when no cloud PBX
            // module is returned.
            if (isSignIn && !isNetworkOffline()) {
                CmmPBXCallHistoryNewManager.getManager().resetAll();
                CallHistoryManager.getInstance().refreshCallHistory();
                SpamBlockHelper.instance.startSession();
            }
        } else {
            IPSIModule psi = CmmSIPModuleManager.getInstance().getPsiModule(true);
            if (psi != null) {
                psi.setListener();
                if (CmmSIPModuleManager.getInstance().getPsiCallService() != null) {
                    initZoomPhoneCallEventSinkToSdk();
                }

                // The PSI history reload happens only when neither PBX/SIP nor Mitel is active.
                if (!isPbxOrSipActive()) {
                    IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
                    if (service != null) {
                        Object callHistoryMgr = service.getCallHistoryMgr();
                        if (callHistoryMgr instanceof CallHistoryMgr) {
                            ((CallHistoryMgr) callHistoryMgr).reloadHistory();
                        }
                    }
                }
            }
        }
    }

    public boolean isCallSidDuplicated(String sid) {
        // An empty sid is never reported as duplicated.
        if (TextUtils.isEmpty(sid)) {
            return false;
        }

        boolean ret = mRecentCache.containsKey(sid);
        if (ret) {
            String callId = mRecentCache.get(sid);
            Logger2.e(TAG, "[isCallSidDuplicated]duplicate,sid:%s, callId:%s", sid, TextUtils.isEmpty(callId)?"empty":callId);
        } else {
            Logger2.e(TAG, "[isCallSidDuplicated]duplicate not,sid:%s", sid);
        }
        return ret;
    }

    /**
     * 来电推送时，加载PBX与PSI特性模块
     */
    public void initSIPCallOnPushCall() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        Logger2.e(TAG, "initSIPCallOnPushCall, sipProcessID=%d,%b", service != null ? service.getSipProcessId() : 0, isPaused);
        // isPaused both guards entry and stores the result of initialize. Once an init returns
        // true, later push calls return early.
        if (isPaused || isSipServiceRunning()) {
            Logger2.e(TAG, "initSIPCallOnPushCall, isSipInited ");
            return;
        }
        // With PBX/SIP or Mitel active, the PSI module is initialized without a user. Otherwise
        // the cloud PBX module is initialized for the signed-in user's jid.
        if (isPbxOrSipActive()) {
            Logger2.e(TAG, "initSIPCallOnPushCall for PSI");
            IModuleBase sipAPI = CmmSIPModuleManager.getInstance().getPsiModuleInstance();
            if (sipAPI == null) {
                return;
            }
            PhoneProtos.CmmSipCallSDKConfigurationProto cfgProto = buildSdkConfiguration(false);
            if (cfgProto == null) {
                return;
            }
            isPaused = sipAPI.initialize(cfgProto);
        } else {
            ZoomMessenger messenger = getZoomMessenger();
            if (messenger == null) {
                Logger2.e(TAG, "initSIPCallOnPushCall,messenger == null");
                return;
            }
            ZoomBuddy myself = messenger.getMyself();
            if (myself == null) {
                Logger2.e(TAG, "initSIPCallOnPushCall,myself == null");
                return;
            }
            String jid = myself.getJid();
            if (StringUtils.isEmptyOrNull(jid)) {
                return;
            }
            PhoneProtos.CmmSipCallSDKConfigurationProto cfgProto = buildSdkConfiguration(false);
            if (cfgProto == null) {
                return;
            }
            IPBXModule sipAPI = CmmSIPModuleManager.getInstance().getLoadedCloudPbxModule();
            if (sipAPI == null) {
                return;
            }
            isPaused = sipAPI.initializeForUser(jid, cfgProto);
        }
        // Reached only when every precondition held, whether or not initialize succeeded.
        initSipIpc();
    }

    public boolean isUserOffline() {
        ZoomMessenger messenger = getZoomMessenger();
        // A missing messenger counts as online, and only presence 0 counts as offline.
        return messenger != null && messenger.getMyPresence() == 0;
    }

    public void refreshPbxState() {
        disablePhoneMobileLogin(true);
    }

    public void showCallUi() {
        updateCallUi(true);
    }

    public boolean isCallEstablishedState(String callId) {
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (callItem == null) {
            return false;
        }
        int qualityScore = callItem.getCallQuality();
        int callState = callItem.getCallStatus();
        // Requires a nonzero quality score and a status of 0, 1, 13 or 17. A call in one of those
        // states with quality 0 is not treated as established.
        return (qualityScore != 0) && (callState == 0 || callState == 13 || callState == 17 || callState == 1);
    }

    public boolean isCallOngoing() {
        SipCallItem callItem = getCurrentCallItem();
        if (callItem == null) {
            return false;
        }
        int callState = callItem.getCallStatus();
        // Checks only the current call item, not other calls.
        return (callState == 12
                || callState == 7
                || callState == 13
                || callState == 11
                || callState == 4
                || callState == 9
                || callState == 10);
    }

    public void onDisableZoomSMSFunction() {
        Logger2.e(TAG,"onDisableZoomSMSFunction");
        // Keeps repeated disables from uninitializing an already uninitialized manager.
        if (!CmmSIPMessageManager.getInstance().isNativeInitialized()) {
            Logger2.e(TAG,"had unInit, so not DisableZoomSMSFunction again");
            return;
        }

        CmmSIPMessageManager.getInstance().uninitialize();
    }

    public boolean isCallActive(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        SipCallItem callItem = getCallItemById(callId);
        return callItem != null && callItem.isOnHold();
    }

    public boolean initSipApi() {
        Logger2.e(TAG,"initSipApi");
        IModuleBase sipAPI = CmmSIPModuleManager.getInstance().getModule(true);
        if (sipAPI == null) {
            Logger2.e(TAG,"initCloudPBXApi， sipAPI is null");
            return false;
        }
        PhoneProtos.CmmSipCallSDKConfigurationProto cfgProto = buildSdkConfiguration(false);
        if (cfgProto == null) {
            return false;
        }
        boolean ret = sipAPI.initialize(cfgProto);

        // The event sink is installed here only while the call function is inactive and the PBX is
        // not ready. This avoids repeating what onEnableZoomPhoneCallFunction already did.
        if (!active) {
            if (!PbxUtils.isPbxReady()) {
                initZoomPhoneCallEventSinkToSdk();
            }
        }

        if (isPsiEnabled()) {
            PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
            boolean isPreviousOn = autoAnswerEnabled;
            // Stays true if init succeeded or the phone integration is valid. Example: previously
            // true, init fails and there is no integration, so it becomes false and listeners are
            // notified.
            autoAnswerEnabled = (ret) || (sipPhoneIntegration != null && sipPhoneIntegration.getIsValid());

            if (autoAnswerEnabled != isPreviousOn) {
                IPSICallServiceListenerUI.getInstance().notifySipInfoUpdated();
            }
        }
        // Runs even when initialize returned false.
        initSipIpc();
        return ret;
    }

    public void onEnableZoomPhoneCallFunction() {
        Logger2.e(TAG,"onEnableZoomPhoneCallFunction");
        if (isActive) {
            Logger2.e(TAG,"onEnableZoomPhoneCallFunction: had init, so not EnableZoomPhoneCallFunction again");
            return;
        }
        // Set before the enabling work so that a second call returns at the guard.
        isActive = true;
        postDelayedAction(1000L, 18);

        initZoomPhoneCallEventSinkToSdk();
        CmmPttManager.INSTANCE.registerListeners();

        IVoicemailManagerService voicemailManagerService = ServiceBridge.getInstance().getService(IVoicemailManagerService.class);
        if (voicemailManagerService != null) {
            voicemailManagerService.onPBXFunctionStatusChanged(true);
        }
    }

    public String getMitelServiceInfo() {
        // Non-null only without cloud PBX and with Mitel enabled, and only when PSI is off or a
        // phone integration exists.
        if (!isCloudPBXEnabled2() && (!isPsiEnabled() || SipLineManager.getInstance().getPhoneIntegration() != null) && isMitelServiceEnabled()) {
            return CmmMitelServiceHelper.getInstance().getErrorMessage();
        }
        return null;
    }

}
