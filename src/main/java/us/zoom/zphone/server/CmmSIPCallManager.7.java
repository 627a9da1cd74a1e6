package us.zoom.zphone.server;

import android.content.Context;
import android.text.TextUtils;
import androidx.core.util.Pair;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.SecurityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZmIMMsgModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.CmmCallPeerBaseBean;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.AiCallSummaryBean;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.conference.ConferenceManager;
import us.zoom.zphone.zpbx.conference.ConferenceNode;
import us.zoom.zphone.zpbx.monitor.MonitorCallManager;
import us.zoom.zphone.zpbx.server.CallPathInfo;
import us.zoom.zphone.zpbx.server.CallPathNode;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;
import us.zoom.zphone.zpbx.ui.CallOverlayView;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo;
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackFragment;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallItem;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallItem;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {

    private static final String SEPARATOR = " & ";
    public static final String CALLER_ID_BLOCK_CODE = "*67";

    private static final int ACTIVE_STATUS = 1;
    public static final int CALL_TYPE_DEFAULT = 2;

    private static volatile CmmSIPCallManager sInstance;
    protected static volatile boolean sInitialized;
    protected static volatile boolean sStarted;
    private static volatile SipAccountType sAccountType = SipAccountType.UNKNOWN;

    private Pair<String, Boolean> mPendingRequest;

    private boolean isCallHeld = false;

    private CallOverlayView callUi;

    private static final int MSG_CLEAR_CALL_CACHE = 200;

    private boolean blockZoomPhone = false;
    private boolean hasPendingAction = false;
    private boolean callEnabledFlag = true;
    private int callLimit = 3;

    private EmergencyAddressInfo emergencyCallHelper;

    private NetworkStatusReceiver mNetworkReceiver;

    private SipCallContext sipCallContext;

    private IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = null;
    /**
     * Only a non-null organization replaces the stored one; a null update keeps the last value.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener(){
        @Override
        public void onOrganizationChanged(PhoneProtos.OrganizationExProto organizationInfo,
                PhoneProtos.OrganizationExProto organizationIntegration) {
            if (organizationInfo != null) {
                CmmSIPCallManager.this.mOrganizationProto = organizationInfo;
            }
        }
    };

    // Set once a call peer request has been sent successfully
    private boolean callPeerPending = false;

    public void notifyCallQualityFeedback(String callId) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        // Feedback is never shown while any call or meeting is active.
        if (hasAnyCall() || hasMeetings()) {
            Logger2.info("CmmSIPCallManager", "[NotifyCallQualityFeedback] has call or meeting, skip.");
            return;
        }
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService == null) {
            return;
        }
        if (!iMainService.isRecordingVideomailActivity()) {
            if (ZmDeviceUtils.isTabletNew()) {
                PBXCallFeedbackFragment.showInTablet(activity, callId);
            } else {
                PBXCallFeedbackFragment.showInPhone(activity, callId);
            }
            return;
        }
        // While a videomail is being recorded, show the feedback once the IM activity is available
        Object task = iMainService.getIMActivityEventTask();
        EventTaskManager taskManager = null;
        if (task instanceof EventTaskManager) {
            taskManager = (EventTaskManager) task;
        }
        if (taskManager == null) {
            return;
        }
        taskManager.post(new EventTask() {
            @Override
            public void run(EventTarget target) {
                // Posted tasks do nothing unless their target is a ZMActivity.
                if (!(target instanceof ZMActivity)) {
                    return;
                }
                if (ZmDeviceUtils.isTabletNew()) {
                    PBXCallFeedbackFragment.showInTablet((ZMActivity) target, callId);
                } else {
                    PBXCallFeedbackFragment.showInPhone((ZMActivity) target, callId);
                }
            }
        });
    }

    private int activeCallCount = 0;

    public int getActiveCallCount() {
        return activeCallCount;
    }

    public void setCallEnabled(boolean enabled) {
        callEnabledFlag = enabled;
    }

    /**
     * Keyed by Boolean, so it holds at most two entries; isCachedStatusFull is true only once both
     * keys are present.
     */
    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();

    private Stack<String> callIdStack = new Stack<>();

    private HashSet<String> pendingCallIds = new HashSet<>();

    public void markCallSwitching(String callId) {
        CallStateManager.getInstance().markSwitching(callId);
    }

    public void handleInboundPushChecked(boolean retrieve, String callId) {
        CmmSIPNosManager.getInstance().onInboundPushChecked(retrieve, callId);
    }

    /**
     * Hangs up with reason 0.
     */
    public boolean hangupCallById(String callId) {
        return hangupCall(callId, 0);
    }

    /**
     * The visibility decision is made when the posted runnable runs on mainHandler, not at call
     * time. If the stack empties before the runnable runs, a show request dismisses the overlay
     * instead. The overlay is created once and reused.
     */
    public void setCallUiVisible(boolean visible) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    if (!CmmSIPCallManager.this.hasCallIdStack()) {
                        CallOverlayView view = CmmSIPCallManager.this.callUi;
                        if (view != null) {
                            view.dismiss();
                        }
                        return;
                    }
                    CmmSIPCallManager manager = CmmSIPCallManager.this;
                    if (manager.callUi == null) {
                        manager.callUi = new CallOverlayView();
                    }
                    CmmSIPCallManager.this.callUi.show();
                } else {
                    CallOverlayView view = CmmSIPCallManager.this.callUi;
                    if (view != null) {
                        view.dismiss();
                    }
                }
            }
        });
    }

    public boolean isThirdPartyCallById(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        return isThirdPartyCall(getCallItemById(callId));
    }

    public void setPendingRequest(String type, boolean inBck) {
        // An empty type still stores a pair ("", false), so the field is non-null after any call
        // to this method.
        if (StringUtils.isEmpty(type)) {
            mPendingRequest = new Pair<>("", Boolean.FALSE);
            return;
        }
        // Strips the whole leading run of slashes, since the first match of "/+" is at the start:
        // "//call/x" becomes "call/x".
        if (type.startsWith("/")) {
            type = type.replaceFirst("/+", "");
        }
        mPendingRequest = new Pair<>(type, inBck);
    }

    public void showIncomeNotification(String displayName) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (iMainService != null) {
                iMainService.showSipIncomeNotification(context, displayName);
            }
        }
    }

    public void onStateReset(int resetType) {
        // Only reset type 0 has an effect. Call states are reset before the call cache is cleared;
        // other types are ignored.
        switch (resetType) {
            case 0:
                CallStateManager.getInstance().resetCallStates();
                CallStateManager.getInstance().clearCallCache();
                break;
            default:
                break;
        }
    }

    public void clearLineCalls(int reason) {
        SipLineManager.getInstance().reset();
    }

    /**
     * Always returns a new list, empty when there are no line call items.
     */
    public List<String> getLineCallIds() {
        List<PhoneProtos.CmmSIPLineCallItem> items = SipLineManager.getInstance().getLineCallItems();
        List<String> lineCallIds = new ArrayList<>();
        if (CollectionUtils.isEmpty((Collection) items)) {
            return lineCallIds;
        }
        for (PhoneProtos.CmmSIPLineCallItem item : items) {
            lineCallIds.add(item.getLineCallID());
        }
        return lineCallIds;
    }

    public boolean isInSwitchingToCarrier(String callId) {
        Logger2.info("CmmSIPCallManager", "[isInSwitchingToCarrier], callId:%s", callId);
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        boolean result = CallStateManager.getInstance().isInSwitchingToCarrier(callId);
        Logger2.info("CmmSIPCallManager", "[isInSwitchingToCarrier], callId:%s,result:%b", callId, result);
        return result;
    }

    private void resetCurrentCallState(String callId) {
        resetCurrentCall(callId);
        onCallEstablished(callId);
    }

    /**
     * Order matters: failures are handled first, an unregistered SIP stack falls back to a local
     * call before any bean fields are touched, and missing fields are filled before the peer URI
     * is read. Every path that reaches the dial attempt ends in canDial, except a blocked number
     * after a failed dial and a missing call service, which return early.
     */
    private void doCallPeer(CmmCallPeerDataBean bean) {
        Logger2.info("CmmSIPCallManager", "[doCallPeer]");
        if (handleCallFailure()) {
            return;
        }

        if (!isSipRegisteredForCallPeer()) {
            Logger2.info("CmmSIPCallManager", "[doCallPeer],!isSipRegisteredForCallPeer()");
            placeLocalCall(bean);
            return;
        }
        bean.fillMissingFields();

        String phoneNumber = StringUtils.safeString(bean.getPeerUri());
        String displayName = bean.getPeerName();
        int type = bean.getNumberType();

        PeerInfo peerInfo = new PeerInfo(displayName, phoneNumber, type);
        peerInfo.refreshContactInfo();
        bean.setPeerName(peerInfo.displayName);
        bean.setNumberType(peerInfo.type);

        Logger2.info("CmmSIPCallManager", "[doCallPeer]%s", bean.toString());
        if (PbxFeatureOptions.isEndPendingCallOnDialEnabled() && !StringUtils.isEmpty(SipCallApi.getPendingCallId())) {
            getInstance().hangupCall(SipCallApi.getPendingCallId(), 48);
        }
        // prepareCallPeer runs only when the call id stack is empty, so its second argument is
        // always false here.
        boolean hasCalls = hasCallIdStack();
        if (!hasCalls) {
            SipCallApi.prepareCallPeer(true, hasCalls);
        }

        boolean callPeerWithData;
        if (isCloudPBXEnabled()) {
            IPBXCallService sipAPI = CmmSIPModuleManager.getInstance().getPBXCallService();
            if (sipAPI == null) {
                Logger2.info("CmmSIPCallManager", "sipAPI is NULL");
                return;
            }
            callPeerWithData = sipAPI.callPeer(bean);
        } else {
            ICallService service = CmmSIPModuleManager.getInstance().getCallService();
            if (service == null) {
                Logger2.info("CmmSIPCallManager", "service is NULL");
                return;
            }
            // The non-PBX service gets only this subset of the bean, always non-anonymous. The
            // display number comes from the SIP integration user name, or is empty when there is
            // no integration.
            CmmCallPeerBaseBean baseBean = new CmmCallPeerBaseBean();
            baseBean.setAnonymous(false);
            baseBean.setPeerName(bean.getPeerName());
            baseBean.setPeerUri(bean.getPeerUri());
            baseBean.setCountryCode(bean.getCountryCode());

            PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getSipPhoneIntegration();
            baseBean.setDisplayNumber(sipPhoneIntegration != null ? sipPhoneIntegration.getUserName() : "");
            baseBean.setUserDataProto(bean.getUserDataProto());
            callPeerWithData = service.callPeer(baseBean);
            Logger2.info("CmmSIPCallManager", "callPeerWithData CmmCallPeerBaseBean:%s", baseBean.toString());
        }
        Logger2.info("CmmSIPCallManager", "[doCallPeer]callPeerWithData:%b", Boolean.valueOf(callPeerWithData));
        // A failed dial to a blocked number stops here; any other failure falls back to a local
        // call.
        if (!callPeerWithData) {
            Logger2.info("CmmSIPCallManager", "callPeerWithData fail:%s", phoneNumber);
            if (isBlockedCall(phoneNumber)) {
                return;
            }

            placeLocalCall(bean);
        } else {
            callPeerPending = true;

            // Audio focus and the audio session are set up only for the first call; with calls
            // already on the stack the existing session is kept. The speaker default is still
            // applied on every successful dial.
            if (getCallIdStackSize() <= 0) {
                // first outgoing call
                AudioFocusManager.getInstance().requestAudioFocus(0);
                SipAudioRouteMgrFactory.getInstance().getRouteManager().initAudioSession(false);
            }
            // set speaker forced or speaker default
            boolean featureEnabled = isPhoneFeatureEnabled(bean.getFeature());
            SipAudioRouteMgrFactory.getInstance().getRouteManager().setSpeakerDefault(!featureEnabled);
        }

        canDial(phoneNumber);
    }

    public AiCallSummaryBean getAiCallSummaryById(String callId) {
        return getAiCallSummary(getCallItemById(callId));
    }

    public List<String> getSipLineCallIds() {
        ISIPLineMgrAPI sipLineMgrAPI = SipLineManager.getInstance().getLineMgrAPI();
        if (sipLineMgrAPI == null) {
            return null;
        } else {
            return sipLineMgrAPI.getLineCallIdList();
        }
    }

    /**
     * Monitor calls are judged only by their monitor endpoints and never reach the conference
     * check. The limit counts as reached at equality, e.g. 3 joined with a maximum of 3.
     */
    public boolean isCallMemberLimitReached(CmmSIPCallItem call) {
        if (call == null) {
            return false;
        }
        if (MonitorCallManager.getInstance().isMonitorCall(call)) {
            MonitorEndpoints monObj = call.getMonitorEndpoints();
            if (monObj != null) {
                return (monObj.getJoinedCount() >= monObj.getMaxCount());
            }
            return false;
        }
        ConferenceNode conObj = call.getConferenceNode();
        if (conObj != null) {
            // A conference with no participant list is treated as below the limit.
            List<PhoneProtos.ConferenceParticipantProto> participantProtoList = conObj.getParticipants();
            if (participantProtoList != null) {
                return participantProtoList.size() >= conObj.getMaxParticipantCount();
            }
        }
        return false;
    }

    public void updatePhoneState(boolean inPhoneCall) {
        PhoneStateManager.getInstance().setInPhoneCall(inPhoneCall);
    }

    public boolean joinMeetingWithId(long meetingLink, String meetingPassword) {
        String currentCallId = getCurrentCallId();
        if (TextUtils.isEmpty(currentCallId)) {
            return false;
        }
        return SipCallApi.joinMeeting(currentCallId, meetingLink, meetingPassword);
    }

    public void addNetworkListener(
            NetworkStatusReceiver.NetworkStatusListener networkStatusListener) {
        NetworkStatusReceiver receiver = this.mNetworkReceiver;
        if (receiver != null) {
            receiver.addListener(networkStatusListener);
        }
    }

    public String getCallConfigValue() {
        ISIPCallConfigration sipCallConfigration = SipCallApi.getCallConfiguration();
        return sipCallConfigration == null ? null : sipCallConfigration.getConfigValue();
    }

    public int dialPeerForResult(String phoneNumber) {
        return dialPeer(phoneNumber, false);
    }

    /**
     * If several services are enabled, the first match in this order wins: PBX, Avaya, Mitel, then
     * SIP integration.
     */
    public IModuleBase.SipModuleType getSipModuleType() {
        if (isCloudPBXEnabled()) {
            return IModuleBase.SipModuleType.PBX;
        } else if (isAvayaServiceEnabled()) {
            return IModuleBase.SipModuleType.Avaya;
        } else if (isMitelServiceEnabled()) {
            return IModuleBase.SipModuleType.Mitel;
        } else if (isSipIntegrationEnabled()) {
            return IModuleBase.SipModuleType.SipIntegration;
        }
        return IModuleBase.SipModuleType.NONE;
    }

    public void setCallHeld(boolean callHeld) {
        isCallHeld = callHeld;
    }

    public List<String> getSipLineIdList() {
        return PbxUtils.normalizeList(getSipLineCallIds());
    }

    public boolean isCachedStatusFull() {
        return cachedCallStatus.size() >= 2;
    }

    /**
     * Shows the message for 5000.
     */
    public void showCallMessageLong(String messageInfo) {
        showCallMessage(messageInfo, 5000);
    }

    public boolean checkCallState(String callId) {
        return CallStateManager.getInstance().checkState(callId);
    }

    /**
     * Every check must pass: a current call that is in a call, has generate type 1, is not busy in
     * CallStateManager, and is operable.
     */
    public boolean isCurrentCallEligible() {
        CmmSIPCallItem curCall = getInstance().getCurrentCall();
        if (curCall == null) {
            return false;
        }

        if (!curCall.isInCall()) {
            return false;
        }
        if (curCall.getCallGenerateType() != 1) {
            return false;
        }
        if (CallStateManager.getInstance().isCallBusy(curCall.getCallId())) {
            return false;
        }
        return curCall.isOperable();
    }

    public boolean isCallInConferenceOrMonitor(CmmSIPCallItem call) {
        if (call == null) {
            return false;
        }

        return ConferenceManager.getInstance().isConferenceCall(call) ||
                MonitorCallManager.getInstance().isMonitoring(call);
    }

    /**
     * Status 15 counts as terminal outright for end reasons 1, 2 and 3. Status 15 with any other
     * reason, and every other status, is decided by containsStatus.
     */
    private boolean isTerminalCall(CmmSIPCallItem call) {
        int state = call.getCallStatus();
        if (state == 15) {
            final int reason = call.getEndReason();
            if (reason == 3 || reason == 1 || reason == 2) {
                return true;
            }
        }

        return containsStatus(state);
    }

    /**
     * Accepts only statuses 9 and 11; isRingOrWaitState also accepts 10.
     */
    public boolean isRingingOrHeld(CmmSIPCallItem call) {
        if (call == null) {
            return false;
        }
        int status = call.getCallStatus();
        return status == 9 ||
                status == 11;
    }

    /**
     * Runs only with SIP call and SIP phone enabled and no web sign-on. An uninitialized SIP stack
     * is logged but does not stop the queries.
     */
    public void checkUserPbxInfoLazy(boolean delayed, int source) {
        if (isSipCallEnabled() && isSipPhoneEnabled() && !isWebSignedOn()) {
            if (!isSipInited()) {
                Logger2.info("CmmSIPCallManager", "checkUserPbxInfoLazy, sip not inited");
            }
            if (isPBXInfoReady()) {
                SipCallApi.refreshPbxInfo();
            } else if (PbxFeatureOptions.isNewPbxInfoQueryEnabled()) {
                // When delayed, the first query waits a random amount bounded by randomInt(30000)
                // instead of 0.
                SipCallApi.scheduleQueryUserInfo(true, delayed ? SecurityUtils.randomInt(30000) : 0, source);
            } else {
                SipCallApi.scheduleQueryPbxInfo(true, delayed ? SecurityUtils.randomInt(30000) : 0, source);
            }
            // The follow-up user info query is always scheduled with a fixed 30000 delay,
            // whichever branch ran above.
            SipCallApi.scheduleQueryUserInfo(false, 30000, source);
        }
    }

    /**
     * A non-empty from value is trimmed; a null item gives "".
     */
    public String getFromNumber(NosSIPCallItem item) {
        if (item == null) {
            return "";
        }
        String from = item.getFrom();
        return StringUtils.safeString(!StringUtils.isEmpty(from) ? from.trim() : from);
    }

    /**
     * The action code is always 2; only the two arguments vary.
     */
    public boolean sendCallAction(String callId, int arg1, int arg2) {
        return SipCallApi.sendCallAction(callId, 2, arg1, arg2);
    }

    public boolean isSwitchingToCarrier(String callId) {
        return CallStateManager.getInstance().isSwitchingToCarrier(callId);
    }

    /**
     * Any exception from the module lookup is logged and turned into null, so callers must handle
     * null.
     */
    public static ZoomMessenger getZoomMessenger() {
        try {
            return ZmIMMsgModule.getInstance().getZoomMessenger();
        } catch (Exception e) {
            Logger2.error("CmmSIPCallManager", "[getZoomMessenger]%s", e.getMessage());
            return null;
        }
    }

    private static final int MSG_UPDATE_CALL_STATE = 191;

    /**
     * Returns 1 when there is no PBX, the code is empty, or the code is not an integer: "44" gives
     * 44, "abc" gives 1.
     */
    public int getCountryCode() {
        CloudPBX pbx = SipCallApi.getCloudPBX();
        if (pbx != null) {
            String code = pbx.getCountryCode();
            if (!StringUtils.isEmpty(code)) {
                try {
                    return Integer.parseInt(code);
                } catch (Exception e) {
                    Logger2.info("CmmSIPCallManager", "[getCountryCode] %s not a valid integer number", code);
                }
            }
        }
        return 1;
    }

    public void showCallMessage(String callMessage, int duration) {
        showCallMessageWithFlag(callMessage, duration, true);
    }

    public boolean hasCallIdStack() {
        return getCallIdStackSize() > 0;
    }

    /**
     * Returns null without an app context. Codes 1, 2, 4 and 5 have their own text; any other
     * code, including 3, gets the internal error text.
     */
    public String getRecordingErrorMessage(int errorCode) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return null;
        }
        switch (errorCode) {
            case 1:
                return ctx.getString(R.string.zm_sip_recording_incorrect_state_37980);
            case 2:
                return ctx.getString(R.string.zm_sip_recording_same_request_in_progress_37980);
            case 4:
                return ctx.getString(R.string.zm_sip_recording_disabled_37980);
            case 5:
                return ctx.getString(R.string.zm_sip_recording_stop_exception_752125);
            default:
                return ctx.getString(R.string.zm_sip_recording_internal_error_37980);
        }
    }

    /**
     * Normal callouts with no push item for the SID (NOS or PSI) prefer the peer's display name.
     * Any other call goes to getDisplayName.
     */
    public String getDisplayNameForCall(CmmSIPCallItem callItem) {
        if (callItem == null) {
            return "";
        }
        String displayNameInit = "";
        Logger2.info("CmmSIPCallManager",
                "[getDisplayName], callId:%s,peerNumber:%s,peerURI:%s",
                callItem.getCallId(),
                callItem.getPeerNumber(),
                callItem.getPeerUri());
        int generateType = callItem.getCallGenerateType();
        final String numberI164 = callItem.getPeerNumber();
        // normal callout that did not come from a push notification
        if (generateType == 1 && CmmSIPNosManager.getInstance().getNosCallItem(callItem.getSid()) == null
                && CmmPSINosManager.getInstance().getNosCallItem(callItem.getSid()) == null) {
            if (callItem.showPeerNumber()) {
                displayNameInit = PbxUtils.getNumberDisplay(numberI164);
                return displayNameInit;
            }

            String displayName1 = callItem.getPeerDisplayName();
            String displayNameRep = StringUtils.isEmpty(displayName1) ? "" : displayName1.replaceAll(" ", "");
            Logger2.info("CmmSIPCallManager",
                    "[getDisplayName], kSIPCallGenerateType_NormalCallout, tempDisplayName:%s",
                    displayNameRep);
            String peerNumber = StringUtils.isEmpty(displayName1) ? "" : displayNameRep.startsWith("+") ? displayNameRep : "+" + displayNameRep;
            String tempNumberI164 = PbxUtils.formatE164(numberI164, true);
            // The display name is used only if it differs from the peer number in every form:
            // spaces removed, with a "+" prefix, and E.164-formatted. With number "+14085550100"
            // and display name "1 408 555 0100", the prefixed form "+14085550100" matches, so the
            // method falls back to getDisplayName.
            if (!StringUtils.isEmpty(displayName1) && !StringUtils.isEmpty(displayNameRep)
                    && !displayNameRep.equals(numberI164) && !peerNumber.equals(numberI164)
                    && !StringUtils.isSameString(tempNumberI164, displayName1)) {
                String extension = callItem.getExtension();
                displayNameInit = displayName1;
                // The extension is appended with no separator, and only if it is not already part
                // of the name: "Front Desk" with "101" gives "Front Desk101".
                if (!StringUtils.isEmpty(extension) && !displayName1.contains(extension)) {
                    displayNameInit = displayName1 + extension;
                }
                return displayNameInit.trim();
            }
        }

        String displayName = getDisplayName(callItem);
        displayNameInit = displayName;
        return displayNameInit;
    }

    public CmmSIPCallItem getLinkedPeerCall(CmmSIPCallItem call) {
        return getPeerCall(call, isLinkedCallValid(call));
    }

    public static class PeerInfo {
        public String displayName;
        public String number;
        public int type;

        public PeerInfo(String displayName, String number, int type) {
            this.displayName = displayName;
            this.number = number;
            this.type = type;
        }

        // Replaces the display name and type with what the local contact search finds for the number
        public void refreshContactInfo() {
            String nativeZoomPeerNumber = PhoneNumberUtils2.normalizeNumber(StringUtils.safeString(number));

            ZMPhoneSearchHelper.SearchResult searchResult =
                    ZMPhoneSearchHelper.getInstance().findSearchResult(nativeZoomPeerNumber, false, true);
            if (searchResult != null && searchResult.isValid()) {
                if (searchResult.getContact() != null) { // 是联系人
                    String peerDisplayName = searchResult.getContactDisplayName();
                    // When the contact's name equals the current display name, displayName is
                    // cleared to "" and type takes the search source type. A contact with a
                    // different name changes nothing.
                    if (!StringUtils.isEmpty(peerDisplayName) && peerDisplayName.equals(displayName)) {
                        displayName = "";
                        type = searchResult.getSourceType();
                    }
                } else if ((PbxUtils.isExtension(number) && (displayName == null || displayName.equals(number))) || type == 0) {
                    displayName = searchResult.getDisplayName();
                    type = searchResult.getSourceType();
                }
            }
        }
    }

    public boolean isRingOrWaitState(CmmSIPCallItem call) {
        if (call == null) {
            return false;
        }
        int status = call.getCallStatus();
        return status == 9 ||
                status == 10 ||
                status == 11;
    }

    /**
     * An off-hook phone call blocks joining and shows an error dialog.
     */
    public boolean joinMeeting(String callId) {
        Logger2.info("CmmSIPCallManager", "joinMeeting, callId:%s", callId);
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        if (isPhoneCallOffHook()) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                getInstance().showErrorDialog(context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_accept_meeting_on_phone_call_111899));
            }
            return false;
        }
        PBXJoinMeetingRequest request = getJoinMeetingRequest(callId);
        if (request == null) {
            return false;
        }
        // Type 2 requests mark the call as switching before the join is sent.
        if (request.getType() == 2) {
            markCallSwitching(callId);
        }
        // The join uses the request's call id, not the argument, and fails if that id is empty.
        final String callIdTmp = request.getCallId();
        if (StringUtils.isEmpty(callIdTmp)) {
            return false;
        }

        return SipCallApi.joinMeetingFromCall(callIdTmp, request.getMeetingNum(),
                request.getPMILinkName(), request.getP(), 0, request.getType());
    }

    /**
     * Only the first node of the call path is read, and only node types 6 to 11 give a name. A
     * path id of 0 gives null.
     */
    public String getPathDisplayName(CmmSIPCallItem call) {
        long pathId = call.getCallPathId();
        if (pathId == 0L) {
            return null;
        }
        CallPathNode firstBranch = new CallPathInfo(pathId).getFirstNode();
        if (firstBranch == null) {
            return null;
        }

        int type = firstBranch.getType();
        if (type == 7 || type == 6 || type == 8 || type == 9 || type == 10 || type == 11) {
            PhoneProtos.CmmSIPEntity2Proto entityInfo = firstBranch.getEntity();
            if (entityInfo != null) {
                return entityInfo.getName();
            }
        }
        return null;
    }

    public void refreshVCardByCallId(String callId, String info) {
        Logger2.info("CmmSIPCallManager", "[refreshVCardByCallId],callId:%s", (callId == null ? "NULL" : callId));

        CmmSIPCallItem call = getCallItemById(callId);
        if (call == null) {
            return;
        }

        // Caller info is refreshed before the Avaya or Mitel item resyncs from its buddy.
        refreshCallerInfo(call.getPeerNumber(), info);
        if (call instanceof IAvayaCallItem) {
            ((IAvayaCallItem) call).syncFromBuddy();
        } else if (call instanceof IMitelCallItem) {
            ((IMitelCallItem) call).refreshFromBuddy();
        }
    }

    /**
     * newCallId is left out when empty; oldCallId is "" when there is no current call.
     */
    private void logNewCallGenerated(String callId, int generateType) {
        HashMap<String, String> data = new HashMap<>();
        if (!StringUtils.isEmpty(callId)) {
            data.put("newCallId", callId);
        }
        data.put("oldCallId", getCurrentCallId() != null ? getCurrentCallId() : "");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("generateType", String.valueOf(generateType));
        RealTimeLogger.INSTANCE.logWithData("NORMAL_CALL",
                "CmmSIPCallManager onNewCallGenerated",
                extra,
                data);
    }

    /**
     * The count is reset together with the stack so the two stay in step.
     */
    public void clearCallIdStack() {
        callIdStack.clear();
        activeCallCount = 0;
    }

    public void removeNetworkListener(
            NetworkStatusReceiver.NetworkStatusListener networkStatusListener) {
        NetworkStatusReceiver receiver = this.mNetworkReceiver;
        if (receiver != null) {
            receiver.removeListener(networkStatusListener);
        }
    }

    private long lastActionTime;

}
