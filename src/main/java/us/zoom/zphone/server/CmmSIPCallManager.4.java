package us.zoom.zphone.server;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import androidx.core.util.Pair;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.cmmlib.ZMPhoneNumberHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionSipCallEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.CallEventDispatcher;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.eventbus.RefreshCallUIEvent;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallControlManager;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.PbxDataManager;
import us.zoom.zphone.zpbx.SipAudioPlayerManager;
import us.zoom.zphone.zpbx.VideomailManager;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.ICallRecordingController;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallController;
import us.zoom.zphone.zpbx.server.IHandoffCallController;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallController;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {

    private static volatile CmmSIPCallManager instance;

    /**
     * Volatile so other threads see init and teardown state without locking.
     */
    protected static volatile boolean initialized;

    protected static volatile boolean active;

    private static volatile boolean isPaused;

    private static final int DEFAULT_REQUEST_CODE = 193;

    private static final int MSG_CLEAR_CALL_CACHE = 200;

    private static final int MSG_LOGOUT_TIMEOUT = 201;

    public static final String CALLER_ID_BLOCK_CODE = "*67";

    public static final long LONG_TIMEOUT_MS = 5000L;
    public static final long ONE_SECOND_MS = 1000L;

    public static final int MAX_CACHED_CALLS = 8;

    public static final int DEFAULT_INDEX = 0;

    public static final int CALL_TYPE_DEFAULT = 2;

    /**
     * Volatile because it is read and reset outside any lock. It stays UNKNOWN between unInit and
     * the next init.
     */
    private static volatile SipAccountType accountType = SipAccountType.UNKNOWN;

    private EmergencyAddressInfo emergencyCallHelper;

    private PhoneProtos.OrganizationExProto mOrganizationProto;

    private PhoneCallItem pendingCall;

    private Pair<String, Boolean> mPendingRequest;

    private long lastActionTime;

    private boolean hasPendingCall = false;

    private boolean isCallHeld = false;

    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();

    /**
     * Holds cached call ids, oldest at index 0. activeCallCount is an index into it.
     */
    private Stack<String> callIdStack = new Stack<>();

    private int activeCallCount = 0;

    /**
     * Filled with callout numbers the server rejected.
     */
    private HashSet<String> pendingCallIds2 = new HashSet<>();

    private boolean blockZoomPhone = false;
    private boolean callEnabledFlag = true;
    private boolean callEnded = false;
    private boolean autoAnswerEnabled = true;

    private HashSet<String> pendingCallIds = new HashSet<>(2);

    private IPSICallServiceListenerUI.IPSICallServiceListener psiCallListener = null;

    /**
     * The VIP group id is cleared on every completion, successful or not.
     */
    private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Notify_RequestVipGroupIdDone(String groupId, List<String> ids,
                boolean success) {
            mVipGroupId = null;
        }
    };

    /**
     * A null organization never replaces the cached one, so the last known value survives a
     * cleared update.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onOrganizationChanged(PhoneProtos.OrganizationExProto data,
                PhoneProtos.OrganizationExProto oldData) {
            if (data != null) {
                mOrganizationProto = data;
            }
        }
    };

    public static class PeerInfo {

        public PeerInfo(String displayName, String number, int sourceType) {
            this.displayName = displayName;
            this.number = number;
            this.type = sourceType;
        }

        public String displayName;

        public String number;

        public int type;

        /**
         * Reconciles this peer with the phone search result for its formatted number. A matching
         * contact whose name equals the current displayName clears the name and adopts the
         * result's source type.
         */
        public void refreshContactInfo() {
            String number = PhoneNumberUtils2.formatPhoneNumber(StringUtils.safeString(this.number));
            ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance()
                    .findSearchResult(number, false, true);
            if (searchResult != null && searchResult.isValid()) {
                if (searchResult.getContact() != null) {
                    String temp = searchResult.getContactDisplayName();
                    if (!StringUtils.isEmpty(temp) && temp.equals(displayName)) {
                        displayName = "";
                        type = searchResult.getSourceType();
                    }
                } else {
                    // Keep a custom display name or a known source type unless the number is a plain one.
                    if ((!PbxUtils.isValidNumber(this.number) || (this.displayName != null
                                    && !this.displayName.equals(this.number)))
                            && this.type != 0) {
                        return;
                    }
                    // Reached only for a plain valid number, or for source type 0. Both name and
                    // type are overwritten together.
                    this.displayName = searchResult.getDisplayName();
                    this.type = searchResult.getSourceType();
                }
            }
        }
    }

    private enum SipAccountType {
        UNKNOWN,
        SIP,
        CLOUDPBX,
        AVAYA,
        MITEL
    }

    /**
     * Detaches SDK event sinks for either the cloud PBX or the PSI call service. In the cloud
     * branch the per-call controllers are unregistered only while a call service exists. The
     * manager-level sinks below are unregistered regardless.
     */
    public void unInitZoomPhoneCallEventSinkToSdk(boolean isCloudPBX) {
        Logger2.info("CmmSIPCallManager", "[unInitZoomPhoneCallEventSinkToSdk],isCloudPBX:%b",
                isCloudPBX);
        if (isCloudPBX) {
            IPBXCallService callService = CmmSIPModuleManager.getInstance().getPbxCallService();
            if (callService != null) {
                callService.unregisterCallEventSink();
                IAudioController audioController = callService.getAudioController();
                if (audioController != null) {
                    audioController.unregisterSink();
                }
                IMergeCallController mergeCallController = callService.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.unregisterSink();
                }
                ICallRecordingController recordingController = callService.getCallRecordingController();
                if (recordingController != null) {
                    recordingController.unregisterSink();
                }
                IE2EECallController e2eeController = callService.getE2EECallController();
                if (e2eeController != null) {
                    e2eeController.unregisterSink();
                }
                IHandoffCallController handoffController = callService.getHandoffCallController();
                if (handoffController != null) {
                    handoffController.unregisterSink();
                }
                ILiveTranscriptionCallController transcriptionController = callService
                        .getLiveTranscriptionController();
                if (transcriptionController != null) {
                    transcriptionController.unregisterSink();
                }
                SipConferenceManager.getInstance().unInitEventSink();
            }
            CallControlManager.getInstance().unInitEventSink();
            CmmSIPCallForwardingManager.getInstance().unInitEventSink();
            CmmSIPMonitorManager.getInstance().unInitEventSink();
            PbxDataManager.INSTANCE.unInitEventSink();
            BillableHoursManager.INSTANCE.unInitEventSink();
            PhoneAppBridgeManager.INSTANCE.unInitEventSink();
            VideomailManager.getInstance().unInitEventSink();
            CmmPBXVoicemailManager.getInstance().unInitEventSink();
        } else {
            IPSICallService callService = CmmSIPModuleManager.getInstance().getPsiCallService();
            if (callService != null) {
                callService.unregisterCallEventSink();
                IAudioController audioController = callService.getAudioController();
                if (audioController != null) {
                    audioController.unregisterSink();
                }
                IMergeCallController mergeCallController = callService.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.unregisterSink();
                }
                ISIPUrlActionAPI urlActionAPI = callService.getSipUrlActionAPI();
                if (urlActionAPI != null) {
                    urlActionAPI.unregisterSink();
                }
                // In this branch the bridge sink is released only when the PSI service exists.
                PhoneAppBridgeManager.INSTANCE.unInitEventSink();
            }
        }
        // Cleared on both branches, even when no call service was found.
        active = false;
    }

    /**
     * Records the rejected number. The pending call is terminated only when its peer number equals
     * this string exactly; no normalization is applied before comparing.
     */
    public void onCalloutNumberInvalid(String number) {
        pendingCallIds2.add(number);
        PhoneCallItem pendingCall = this.pendingCall;
        if (pendingCall != null && pendingCall.getPeerNumber() != null
                && this.pendingCall.getPeerNumber().equals(number)) {
            ICallServiceListenerUI.getInstance().handleOnCallTerminate(this.pendingCall.getCallId(), 1);
        }
        // The toast needs an application context; without one the number is still recorded.
        if (ZmBaseApplication.a() != null) {
            ZmToast.show(R.string.zm_sip_callout_invalid_number_27110, 1);
        }
    }

    /**
     * A registered line is enough. Otherwise the last registration result must carry status 3.
     */
    public boolean isSipRegistered() {
        if (SipLineManager.getInstance().hasRegisteredLine()) {
            return true;
        }
        SipRegResult regResult = SipLineManager.getInstance().getRegResult();
        return regResult != null && regResult.getRegStatus() == 3;
    }

    /**
     * Looks the request up by call id first. If none is found and the call is in a conference, it
     * falls back to a related call: role 1 uses the host call, and role 0 uses the first member
     * call that has a request. Any other role, or no match, returns null.
     */
    public PBXJoinMeetingRequest getJoinMeetingRequest(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return null;
        }

        PBXJoinMeetingRequest request = CallStateManager.getInstance()
                .getJoinMeetingRequest(callId);
        if (request == null) {
            SipCallItem callItem = getCallItemById(callId);
            if (callItem == null) {
                return null;
            }

            if (callItem.isInConference()) {
                int mergeConfType = callItem.getConfRole();
                if (mergeConfType == 1) {
                    String associatedId = callItem.getConfHostCallId();
                    request = CallStateManager.getInstance()
                            .getJoinMeetingRequest(associatedId);
                } else if (mergeConfType == 0) {
                    int idsCount = callItem.getConfMemberCount();
                    for (int i = 0; i < idsCount; i++) {
                        String associatedId = callItem.getConfMemberCallId(i);
                        request = CallStateManager.getInstance()
                                .getJoinMeetingRequest(associatedId);
                        if (request != null) {
                            break;
                        }
                    }
                }
            }
        }

        if (request != null) {
            Logger2.info(
                    "CmmSIPCallManager", "getJoinMeetingRequest, request.callId:%s,meetingNum:%d",
                    request.getCallId(), request.getMeetingNum());
        }

        return request;
    }

    public boolean isFeatureAllowedByPolicy() {
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(516).getResult()
                && isPolicyFeatureSupported();
    }

    /**
     * A NOS call counts as incoming even when no current call item exists.
     */
    public boolean hasIncomingCall() {
        if (CmmSIPNosManager.getInstance().hasNosCall()) {
            return true;
        }
        SipCallItem callItem = getCurrentCallItem();
        return callItem != null && callItem.isIncoming();
    }

    public boolean isZoomPhoneActiveOrCloudPBX() {
        return isZoomPhoneActive() || isCloudPBXEnabled2();
    }

    /**
     * Returns the first non-hidden call with status 15, in the order the lookup returns them, or
     * null.
     */
    public SipCallItem findActiveCall() {
        List<SipCallItem> callItemList = getCallItemsByStatus(new int[]{15});
        if (callItemList != null && !callItemList.isEmpty()) {
            for (SipCallItem item : callItemList) {
                if (!item.isHidden()) {
                    return item;
                }
            }
        }
        return null;
    }

    public void triggerCallAction(String callId) {
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        getInstance().performCallAction(callId, 49);
    }

    public boolean isCallConfigurationEnabled() {
        ISIPCallConfigration configuration = CmmSipApi.getCallConfiguration();
        if (configuration == null) {
            return false;
        }
        return configuration.isEnabled();
    }

    public boolean isZoomPhoneActiveOrSipPhone() {
        return isZoomPhoneActive() || isSipPhoneEnabled();
    }

    /**
     * Tears down everything the manager registered. It runs at most once per init because
     * initialized is cleared before any teardown, so a nested or repeated call returns early.
     */
    protected void unInit() {
        if (!initialized) {
            return;
        }
        Logger2.info(
                "CmmSIPCallManager",
                "[unInit], isCloudPBXEnabled:%b, isSipIntegrationEnabled:%b, isAvayaEnabled:%b,isMitelEnabled:%b,mSipAccountTypeForUninit:%d",
                isCloudPBXEnabled2(),
                isSipIntegrationEnabled(), isAvayaServiceEnabled(),
                isMitelServiceEnabled(), accountType.ordinal());

        initialized = false;

        ZMPhoneSearchHelper.getInstance().unregisterListeners();

        unregisterNetworkReceiver();

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(this);
            mainService.removeConfProcessListener(mConfListener);
        }

        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUiListener);

        IDataServiceListenerUI.getInstance()
                .removeListener(dataServiceListener);

        SipLineManager.getInstance().release();

        CallEventDispatcher.getInstance().unregister();

        SipConferenceManager.getInstance().unregisterUiListener();

        // This branch depends on the account type, which is reset to UNKNOWN only after it. Moving
        // that reset earlier would send every account down the non cloud branch.
        if (isCloudPbxAccount()) {
            CmmSIPNosManager.getInstance().unregisterEventSinks();
            SipAudioPlayerManager.getInstance().release();
            CmmSIPMonitorManager.getInstance().removeEventListener();
            CmmPttManager.INSTANCE.unregisterListeners();
            CallControlManager.getInstance().unregisterSink();
            VideomailManager.getInstance().unregisterListener();
            CmmSIPCallForwardingManager.getInstance().unregisterEventListener();
            BillableHoursManager.INSTANCE.uninit();
            PhoneAppBridgeManager.INSTANCE.release();
        } else {
            CmmPSIServiceHelper.getInstance().teardown();
            PhoneAppBridgeManager.INSTANCE.release();
            IPSICallServiceListenerUI.getInstance()
                    .removeListener(psiCallListener);
            // Avaya is checked before Mitel. Either one needs the shared NOS listeners removed,
            // but only one helper's listeners are removed.
            if (isAvayaEnabled2() || isMitelAccount()) {
                CmmPSINosManager.getInstance().unregisterListeners();
                if (isAvayaEnabled2()) {
                    CmmAvayaServiceHelper.getInstance().unregisterListeners();
                } else if (isMitelAccount()) {
                    CmmMitelServiceHelper.getInstance().unregisterMitelServiceListeners();
                }
            }
        }

        accountType = SipAccountType.UNKNOWN;

        // The module is destroyed last, after every listener and sink is detached from it.
        CmmSIPModuleManager.getInstance().destroyModule();
    }

    public boolean isCloudPBXOptionEnabled() {
        CloudPBX cloudPBX = CmmSipApi.getCloudPBX();
        return cloudPBX != null ? cloudPBX.isOptionEnabled() : false;
    }

    public void unInitSipIPC() {
        Logger2.info("CmmSIPCallManager", "unInitSipIPC");
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.assistantAppClientMgr_unInit();
        }
    }

    public void handleCallId(String callId) {
        processCallId(callId);
    }

    public boolean isDataServiceReady() {
        IDataService service = CmmSipApi.getDataService();
        if (service == null) {
            return false;
        }

        return PbxFeatureOptions.isPbxFeature91()
                && PbxFeatureOptions.isPbxFeature95() &&
                service.isAllowToManageVipContacts();
    }

    public void unRegistrar() {
        Logger2.info("CmmSIPCallManager", "unRegistrar");
        MemLogEx.memlog("2ExqdjlVrXM", 1010, 2, "CmmSIPCallManager.unRegistrar");
        RealTimeLogger.INSTANCE.log("REGISTER", "CmmSIPCallManager, unRegistrar");
        SipLineManager.getInstance().unRegistrar();
        PbxUtils.onUnregistered(isSipPhoneEnabled());
    }

    /**
     * Loads the organization lazily on first use. It returns the account code of the first member
     * whose partner account id matches, or null when there is no organization or no match.
     */
    public String getAccountCodeByPartnerAccountId(String partnerAccountId) {
        if (mOrganizationProto == null) {
            mOrganizationProto = CmmSipApi.getOrganization();
        }
        PhoneProtos.OrganizationExProto organization = mOrganizationProto;
        if (organization != null) {
            List<PhoneProtos.OrgMemberExProto> membersList = organization.getMembersList();
            if (!CollectionUtils.isEmpty(membersList)) {
                for (PhoneProtos.OrgMemberExProto member : membersList) {
                    if (StringUtils.isSame(partnerAccountId, member.getPartnerAccountId())) {
                        return member.getAccountCode();
                    }
                }
            }
        }
        return null;
    }

    public boolean isMyLineRegistered() {
        return callEnabledFlag;
    }

    public void unRegistrarMyLine() {
        Logger2.info("CmmSIPCallManager", "unRegistrarMyLine");
        SipLineManager.getInstance().unRegistrarMyLine();
    }

    public ZoomBuddy getBuddyBySipPhone(String sipPhone) {
        if (StringUtils.isEmpty(sipPhone)) {
            return null;
        }
        ZoomMessenger messenger = getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        return messenger.getBuddyWithSipPhone(sipPhone);
    }

    public boolean isCurrentCallConnected() {
        return isCallConnected(getCurrentCallId());
    }

    public boolean isAutoAnswerEnabled() {
        return autoAnswerEnabled;
    }

    /**
     * Always reports success. It also clears the paused flag and tells listeners the service
     * stopped, whether or not a module existed.
     */
    protected boolean uninitSIPApi() {
        Logger2.info("CmmSIPCallManager", "ZoomAssistantAppMgr::uninitSIPApi");
        Logger2.info("CmmSIPCallManager", "ZoomAssistantAppMgr::uninitSIPApi");
        IModuleBase moduleBase = getModuleBase();
        if (moduleBase != null) {
            moduleBase.uninitModule();
        }
        isPaused = false;
        IModuleBaseListenerUI.getInstance().handleOnSIPCallServiceStoped(false);
        return true;
    }

    /**
     * The state manager is told the call was removed only when the API returns true, and the
     * result mirrors that value.
     */
    public boolean removeCall(String callId) {
        if (StringUtils.isEmpty(callId)) {
            return false;
        }

        boolean result = CmmSipApi.isCallTransferable(callId);
        if (result) {
            CallStateManager.getInstance().onCallRemoved(callId);
        }

        return result;
    }

    /**
     * Once callEnded is set this stays false, whatever the main service reports.
     */
    public boolean isConnectionEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null
                && mainService.shouldUseConnection() && !callEnded;
    }

    /**
     * The line manager is reset even when no module is loaded, and a missing module counts as a
     * successful unload.
     */
    protected boolean unloadSIPService() {
        Logger2.info("CmmSIPCallManager", "ZoomAssistantAppMgr::unloadSIPService");
        SipLineManager.getInstance().reset();
        IModuleBase moduleBase = getModuleBase();
        if (moduleBase == null) {
            return true;
        }
        return moduleBase.unloadModule();
    }

    public long getTimestamp() {
        return lastActionTime;
    }

    /**
     * Ignores updates for any line other than this user's own line.
     */
    public void onLineUpdated(String lineId) {
        CmmSIPLine line = SipLineManager.getInstance().getMyLine();
        if (line == null) {
            return;
        }
        if (!StringUtils.isSame(lineId, line.getLineId())) {
            return;
        }
        refreshMyLine();
    }

    /**
     * Needs Android 12 (API 31) or later.
     */
    public boolean isPushCallConnectionEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null
                && mainService.shouldUseConnectionForPushCall();
    }

    public boolean isZoomPhoneBlocked() {
        return blockZoomPhone;
    }

    /**
     * Applies only to cloud PBX with a loaded module. The update is prepared only once a
     * configuration has been built, right before it is pushed, so a failed build leaves no
     * prepared state.
     */
    public boolean updateSDKConfiguration() {
        Logger2.info("CmmSIPCallManager", "[updateSDKConfiguration]");
        if (!isCloudPBXEnabled2()) {
            return false;
        }
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getPbxModuleBase();
        if (moduleBase == null) {
            return false;
        }
        PhoneProtos.CmmSipCallSDKConfigurationProto configuration = buildSDKConfiguration(true);
        if (configuration == null) {
            return false;
        }
        prepareSDKConfigurationUpdate();
        return moduleBase.updateSDKConfiguration(configuration);
    }

    /**
     * Makes the given call current by pointing activeCallCount at its position in callIdStack. A
     * live call that is not cached yet is added first. Positions count from the bottom of the
     * stack: with pushes a, b, c, resetCurrentCall("a") sets activeCallCount to 0. If the id is
     * already current, or the call neither is cached nor exists, nothing changes.
     */
    public void resetCurrentCall(String callId) {
        Logger2.info("CmmSIPCallManager", "[resetCurrentCall] callId:%s", callId);
        if (StringUtils.isEmpty(callId)) {
            return;
        }
        if (!callIdStack.contains(callId) && isCallExists(callId)) {
            Logger2.info("CmmSIPCallManager", "[resetCurrentCall] callId:%s add to cache", callId);
            addCallToCache(callId);
        }
        // The copy iterates the Stack from the oldest entry up, so the index found matches that
        // order.
        if (callIdStack.contains(callId) && !callId.equals(getCurrentCallId())) {
            List<String> callIds = new ArrayList<>(callIdStack);
            int size = callIds.size();
            for (int i = 0; i < size; i++) {
                if (callId.equals(callIds.get(i))) {
                    activeCallCount = i;
                    return;
                }
            }
        }
    }

    /**
     * Inviting is allowed by default when the main service is missing or the new invite flow is
     * off.
     */
    public boolean canInviteToMeeting() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            return true;
        }
        if (!mainService.isInviteZoomPhoneNewFlowEnabled()) {
            return true;
        }
        return isCallInvitable(getCurrentCallId());
    }

    /**
     * The boolean rides in obj and the request code in arg1, and the message is delivered about
     * one second later.
     */
    public void sendStatusMessage(boolean installed, int requestCode) {
        Message message = mHandler.obtainMessage(192, installed);
        message.arg1 = requestCode;
        mHandler.sendMessageDelayed(message, 1000L);
    }

    public Pair<String, Boolean> getPendingRequest() {
        return mPendingRequest;
    }

    /**
     * An empty callId is only logged and still goes on to controlCall. Resuming is refused while a
     * system phone call is active. The audio route is restored before the control request is sent.
     */
    public boolean resumeCall(String callId) {
        Logger2.info("CmmSIPCallManager", "[resumeCall],callID=%s", callId);
        if (StringUtils.isEmpty(callId)) {
            Logger2.info("CmmSIPCallManager", "[resumeCall]callID is null");
        }
        if (hasSystemPhoneCall()) {
            Context context = ZmBaseApplication.a();
            if (context != null) {
                getInstance().showErrorDialog(context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_unhold_on_phone_call_111899));
            }
            return false;
        }
        SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().restoreAudioRoute();
        return controlCall(callId, 6);
    }

    public boolean isTransferAllowed() {
        return PbxFeatureOptions.isPbxFeature91()
                && PbxFeatureOptions.isPbxFeature95()
                && PbxFeatureOptions.isExtendedPbxFeatureEnabled();
    }

    public void postRefreshCallUIEvent() {
        EventBus.getInstance().post(new RefreshCallUIEvent());
    }

    /**
     * Active emergency numbers are rejected before any account-specific rule, with the country
     * code passed as a string. Cloud PBX then defers to the call configuration. Otherwise the PSI
     * call service's result decides, and a missing service or configuration means false.
     */
    public boolean canDial(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        ZMPhoneNumberHelper phoneNumberHelper = AppConfigHolder.getInstance().getPTApp()
                .getZMPhoneNumberHelper();
        if (phoneNumberHelper != null) {
            PTAppProtos.EmergencyNumberProto info = phoneNumberHelper.isEmergencyNumber(number,
                    String.valueOf(getInstance().getCountryCode()));
            if (info != null && info.getIsEmergency() && info.getIsActive()) {
                return false;
            }
        }

        if (isCloudPBXEnabled2()) {
            ISIPCallConfigration configuration = CmmSipApi.getCallConfiguration();
            if (configuration == null) {
                return false;
            }
            return configuration.canDial(number);
        }
        IPSICallService callService = CmmSIPModuleManager.getInstance()
                .getPsiCallService();
        if (callService == null) {
            return false;
        }
        return callService.setPreviousCalloutPhonenumber(number);
    }

    public boolean isPbxModuleReady() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getPbxModule();
        if (module == null) {
            Logger2.info("CmmSIPCallManager", "sipAPI is NULL");
            return false;
        }
        return module.isReady();
    }

    /**
     * Requires a current call, whose id is passed as the first argument.
     */
    public boolean updateCallInfo(String callId, String userId) {
        String activeCallId = getCurrentCallId();
        if (TextUtils.isEmpty(activeCallId)) {
            return false;
        }

        return CmmSipApi.joinMeetingByUri(activeCallId, callId, userId);
    }

    public boolean isConfigValid(String callId) {
        ISIPCallConfigration configuration = CmmSipApi.getCallConfiguration();
        if (configuration == null) {
            return false;
        }
        return configuration.isConfigValid(callId);
    }

    public void reset() {
        cleanup(false);
    }

    /**
     * True when there is no active call, so callers treat "nothing to wait for" as connected.
     */
    public boolean isActiveCallConnected() {
        SipCallItem callItem = getActiveCallItem();
        if (callItem != null) {
            return getInstance().isCallConnected(callItem.getCallId());
        }
        return true;
    }

    public boolean isMeetingCallReady() {
        return PbxFeatureOptions.isPbxFeature65()
                && PbxFeatureOptions.isPbxFeature171();
    }

    /**
     * The local status cache is emptied before reconnection is triggered.
     */
    public void clearCallCache() {
        cachedCallStatus.clear();
        CmmSipApi.manualTriggerReconnection();
    }

    /**
     * The meeting side is sent every status change, and this happens before local end handling, so
     * it sees the event even for the statuses that end the call.
     */
    public void onSipCallStatusChange(int status, String callId) {
        Logger2.debug("CmmSIPCallManager", "onSipCallStatusChange begin, status=%s  callId=%s",
                status, callId);
        ActionSipCallEventParam param = new ActionSipCallEventParam(status, StringUtils.safeString(callId));
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.broadcastActionToMeeting(IZmMeetingAwareMessage.ACTION_SIP_CALL_EVENT.ordinal(),
                    SerializationUtils.serialize(param));
        }
        // Only statuses 7 and 12 run the end-of-call path.
        if (status == 7 || status == 12) {
            onCallEnded(callId);
        }
        Logger2.debug("CmmSIPCallManager", "onSipCallStatusChange end");
    }
}
