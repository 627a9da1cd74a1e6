package us.zoom.zphone.server;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import androidx.core.util.Pair;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.SystemInfoHelper;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.receiver.NetworkStatusReceiver;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.PBXFeatureUtils;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;
import android.os.Build;
import com.belrozo.cmmlib.MemLogEx;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.CallEventDispatcher;
import us.zoom.zphone.PhoneFeatureHelper;
import us.zoom.zphone.audio.SipConnectionAudioManager;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.PbxSdkSink;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.monitor.AgentMonitorItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.server.ICallRecordingController;
import us.zoom.zphone.zpbx.server.IE2EECallController;
import us.zoom.zphone.zpbx.server.IHandoffCallController;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallController;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.service.IVoicemailManagerService;
import us.zoom.zphone.zpbx.syscall.SipConnectionManager;
import us.zoom.zphone.zpbx.ui.billing.BillableHoursManager;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSICallService;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;
import android.location.Location;
import android.text.SpannableString;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import java.math.RoundingMode;
import java.text.NumberFormat;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zphone.AudioFocusManager;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.utils.SipNetworkHelper;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.SipAudioPlayerManager;
import us.zoom.zphone.zpbx.RingOutController;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo;
import us.zoom.zphone.utils.pbx.PbxHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import com.belrozo.cmmlib.ZMPhoneNumberHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionSipCallEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.zphone.eventbus.RefreshCallUIEvent;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.zpbx.CallControlManager;
import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.VideomailManager;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.utils.pbx.PbxNumberUtils;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;
import android.provider.Settings;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.zpbx.AiCallSummaryBean;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipUserInfo;
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager;
import us.zoom.zphone.zpbx.server.CallParkApi;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.shortcut.PhoneAppShortcutManager;
import us.zoom.zphone.zpbx.ui.SipInCallBaseActivity;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;
import us.zoom.zphone.zpsi.server.CallHistoryMgr;
import us.zoom.zphone.zpsi.server.IPSIModule;
import java.util.Iterator;
import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zphone.log.PushCallLogger;
import us.zoom.zphone.utils.SipServiceUtils;
import us.zoom.zphone.zpbx.efax.PBXFaxManager;
import us.zoom.zphone.zpbx.ui.SipActivationUI;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.SecurityUtils;
import us.zoom.zphone.CmmCallPeerBaseBean;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.zpbx.MonitorEndpoints;
import us.zoom.zphone.zpbx.conference.ConferenceNode;
import us.zoom.zphone.zpbx.server.CallPathInfo;
import us.zoom.zphone.zpbx.server.CallPathNode;
import us.zoom.zphone.zpbx.server.ISIPLineMgrAPI;
import us.zoom.zphone.zpbx.ui.CallOverlayView;
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackFragment;
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallItem;
import us.zoom.zphone.zpsi.server.mitel.IMitelCallItem;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.zphone.SipE2EEResult;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;
import java.util.Date;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.uicommon.utils.NotificationUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.ui.PBXLocationAssistFragment;
import us.zoom.zphone.zpsi.CallHistory;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import us.zoom.business.utils.ZmPhoneUtils;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import android.telephony.TelephonyManager;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.ZmContactType;
import us.zoom.business.buddy.model.ZmPhoneNumber;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.ui.PbxE2EECallStartMeetingDialogActivity;
import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zphone.zpbx.CmmSIPEntityBean;
import us.zoom.zphone.zpbx.LiveTranscriptManager;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import android.content.DialogInterface;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zphone.dialog.BlockCallerIdHintDialog;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.belrozo.cmmlib.AppUtil;
import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {

    private static final int TIMEOUT_MS = 5000;
    private static final String SEPARATOR = " & ";
    private static final int ACTIVE_STATUS = 1;

    private enum SipAccountType {
        UNKNOWN,
        SIP,
        CLOUDPBX,
        AVAYA,
        MITEL
    }

    private static final String TAG = "CmmSIPCallManager";

    private static final int MSG_UPDATE_CALL_STATE = 191;
    private static final int MSG_NOTIFY_STATE = 192;
    private static final int MSG_UPDATE_LOCATION = 193;

    private static final int MSG_CLEAR_CALL_CACHE = 200;
    private static final int MSG_LOGOUT_TIMEOUT = 201;

    public static final long LONG_TIMEOUT_MS = 5000L;
    public static final long ONE_SECOND_MS = 1000L;
    public static final int MAX_CACHED_CALLS = 8;
    public static final int DEFAULT_INDEX = 0;

    public static final int SOURCE_SIP = 1;
    public static final int CALL_TYPE_DEFAULT = 2;

    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final String MEET_PHONE_CODE = "*mp";

    private static volatile CmmSIPCallManager instance;

    private boolean hasPendingUpdate = false;
    private NetworkStatusReceiver mNetworkReceiver;

    protected static volatile boolean initialized = false;
    protected static volatile boolean active = false;
    private static volatile boolean initPending = false;

    private static volatile boolean isPaused = false;

    private static volatile SipAccountType accountType = SipAccountType.UNKNOWN;

    protected static volatile boolean isActive = false;
    private CallOverlayView callUi;
    private us.zoom.zphone.zpbx.ui.emergencycall.EmergencyAddressInfo emergencyCallHelper;
    private String mVipGroupId;

    private boolean hasPendingCall = false;
    private PhoneCallItem pendingCall;

    private SignLoginApp mLoginApp;
    private PhoneProtos.OrganizationExProto mOrganizationProto;

    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();
    private boolean callEndedShown = false;
    private boolean canDismissOnCancel = true;
    private Pair<String, Boolean> mPendingRequest;
    private boolean callPeerPending = false;
    private String currentCallNumber;
    private boolean blockZoomPhone = false;
    private boolean licenseEnabled = false;
    private boolean callEnabledFlag = true;
    private boolean stateSyncPending = false;
    private long lastActionTime = 0L;
    private String currentCallId;
    private int defaultRetryCount = 3;

    /**
     * Runs on the main looper, so every message below is handled on the UI thread, in the order it
     * was posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            us.zoom.core.helper.Logger2.info(
                    TAG,
                    "handleMessage, msg:%d, invokeReason: %d",
                    msg.what, msg.arg1);
            switch (msg.what) {
                case MSG_UPDATE_CALL_STATE:
                    // arg1 carries the invoke reason and is passed to the query. The profile query
                    // takes precedence over the detail query, which takes precedence over the
                    // plain query.
                    if (CmmSIPCallManager.this.isSipIntegrationEnabled()) {
                        CmmSipApi.queryPbxUserProfile();
                    } else if (PbxFeatureOptions.isPbxFeature46()) {
                        CmmSipApi.queryUserPbxInfoDetail(false, 0, msg.arg1);
                    } else {
                        CmmSipApi.queryUserPbxInfo(false, 0, msg.arg1);
                    }
                    break;
                case MSG_NOTIFY_STATE: {

                    // obj must be a Boolean. Any other type, or an exception from one query, is
                    // swallowed here and skips every query after it, so the order of these calls
                    // decides which ones still run.
                    try {
                        boolean b = (boolean) msg.obj;
                        int invokeReason = msg.arg1;
                        CmmSIPCallManager.this.checkUserPbxInfoLazy(b, invokeReason);
                        CmmSipApi.setSmsAutoRetry(b);
                        CmmSipApi.updateMonitorState(b, invokeReason);
                        CmmSIPCallForwardingManager.getInstance().queryForwardingConfig(b, invokeReason);
                        CmmSipApi.queryReceiveSharedCallsOptConfigs(b, invokeReason);
                        CmmSipApi.queryVoicemailDropList(b, invokeReason);
                        SipLineManager.getInstance().queryLineConfig(b, invokeReason);
                    } catch (Exception ignored) {}
                    break;
                }
                case MSG_UPDATE_LOCATION:
                    CmmSIPCallManager.this.updateLocation();
                    break;

                case MSG_LOGOUT_TIMEOUT:
                    CmmSIPCallManager.this.logoutAndUninit(true);
                    break;

                case MSG_CLEAR_CALL_CACHE:
                    CmmSIPCallManager.this.clearCallCache();
                    break;

                default:
                    break;
            }
        }
    };
    private static final String SEPARATOR2 = ";";
    private static final int MAX_HISTORY_SIZE = 5;
    private SipRegResult activeSipCall = null;
    private Stack<String> callIdStack = new Stack<>();
    private int activeCallCount = 0;
    /**
     * Insertion-ordered map that drops its eldest entry once a put takes it past MAX_HISTORY_SIZE,
     * so it never holds more than 5 entries.
     */
    private Map<String, String> mRecentCache = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX_HISTORY_SIZE;
        }
    };
    private boolean emergencyCallPending = false;
    private HashSet<String> pendingCallIds2 = new HashSet<>();
    private int callCount = 0;
    private boolean callEnded = false;
    private boolean autoAnswerEnabled = true;
    private int sipAppActiveStatus = 0;
    private HashSet<String> pendingCallIds = new HashSet<>(2);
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

    /**
     * Double-checked lazy singleton. The field is volatile so the fully built instance is visible
     * to other threads once assigned.
     */
    public static CmmSIPCallManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SipLineManager.class) {
            if (instance != null) {
                return instance;
            }

            instance = new CmmSIPCallManager();
            return instance;
        }
    }

    private CmmSIPCallManager() {

    }
    /**
     * Keeps the last non-null organization proto. An update with a null first argument leaves the
     * previous value in place.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onUpdateOrganization(PhoneProtos.OrganizationExProto organizationExProto, PhoneProtos.OrganizationExProto organizationExProto2) {
            if (organizationExProto != null) {
                CmmSIPCallManager.this.mOrganizationProto = organizationExProto;
            }
        }
    };

    private NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean isWiFiConnected, int connectedWiFiSignal, String wifiSsid, boolean isMobileConnected, int cellularSignalLevel, String simOperator) {
            super.onNetworkStateChanged(isWiFiConnected, connectedWiFiSignal, wifiSsid, isMobileConnected, cellularSignalLevel, simOperator);

            CmmSIPCallManager.this.onNetworkChanged(isWiFiConnected, connectedWiFiSignal, wifiSsid, isMobileConnected, cellularSignalLevel, simOperator);
        }
    };

    private com.belrozo.videobox.ConfProcessListener mConfListener = new com.belrozo.videobox.ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
            CmmSIPCallManager.this.showCallUi();

            CmmPttManager.INSTANCE.onConfProcessStarted();
        }

        @Override
        public void onConfProcessStopped() {
            // When the conference process stops, both resets run before the PSI listener and the
            // PTT manager are told.
            CmmSIPCallManager.this.reset();
            CmmSIPCallManager.this.reset2();

            if (CmmSIPCallManager.this.isPsiEnabled()) {
                IPSICallService psiCallService = CmmSIPModuleManager.getInstance().getPsiCallService();
                if (psiCallService != null) {
                    psiCallService.notifyMeetingToTurnOnOffAudio(false);
                }
            }

            CmmPttManager.INSTANCE.onConfProcessStopped();
        }
    };


    /**
     * Records the MDM activation code at the front of a ";"-joined history in preferences. Nothing
     * is written when no code is available.
     */
    private void saveActivationCodeHistory() {

        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        String pushCode = null;
        if (iZmSignService != null) {
            pushCode = iZmSignService.getActivationCodeToForceLogin();
        }

        if (StringUtils.isEmptyOrNull(pushCode)) {
            us.zoom.core.helper.Logger2.info(
                    TAG,
                    "checkNeedForceLoginWithActivationCode onMdmPolicyUpdated pushCode isEmptyOrNull ");
            return;
        }

        String activationHistory = PreferenceUtil.readStringValue(
                "MDM_LOGIN_ACTIVATION_CODE_HISTORY",
                ""
        );
        if (activationHistory == null) {
            activationHistory = "";
        }

        List<String> codeHistory = new ArrayList<>(
                Arrays.asList(
                        activationHistory.split(SEPARATOR2)));

        String head = !codeHistory.isEmpty() ?
                codeHistory.get(0) : "";

        // Only the newest entry is checked, so a code that matches an older entry is still added
        // again at the front.
        if (!head.contains(us.zoom.zphone.utils.CodeMasker.INSTANCE.maskCode(pushCode))) {
            codeHistory.add(0, us.zoom.zphone.utils.CodeMasker.INSTANCE.maskCodeWithTimestamp(pushCode));
        }

        // Keeps the 5 newest entries. With 5 stored and a new one prepended, 6 become 5 and the
        // oldest is dropped.
        if (codeHistory.size() > MAX_HISTORY_SIZE) {
            codeHistory = codeHistory.subList(0, MAX_HISTORY_SIZE);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < codeHistory.size(); i++) {
            if (i > 0) {
                ssb.append(SEPARATOR2);
            }
            ssb.append(codeHistory.get(i));
        }
        String saveCode = ssb.toString();

        PreferenceUtil.saveStringValue(
                "MDM_LOGIN_ACTIVATION_CODE_HISTORY",
                saveCode
        );

        us.zoom.core.helper.Logger2.info(
                TAG,
                "checkNeedForceLoginWithActivationCode onMdmPolicyUpdated saveCode = " + saveCode);
    }


    private void fetchSelfProfile() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        zoomMessenger.fetchUserProfileByJid(zoomBuddy.getJid());
    }

    /**
     * Returns true only when the connection service is off for this case and the device is in a
     * phone call.
     */
    public static boolean isPhoneCallOffHook() {
        NosSIPCallItem nosSIPCallItem;
        // getInstance() runs first here, so the direct uses of instance below are never null.
        if (getInstance().isPbxOrSipActive()) {
            nosSIPCallItem = CmmPSINosManager.getInstance().getNosCallItem();
        } else {
            nosSIPCallItem = CmmSIPNosManager.getInstance().getCurNosCallItem();
        }

        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        boolean isWebSignOn = false;
        if (iZmSignService != null) {
            SignLoginApp signLoginApp = iZmSignService.getLoginApp();
            if (signLoginApp != null) {
                isWebSignOn = signLoginApp.isWebSignedOn();
            }
        }

        boolean isEnableConnService;
        // A pending NOS push call, when not signed on through the web, uses the push-call
        // connection setting. Otherwise the general setting applies.
        if (nosSIPCallItem != null && !isWebSignOn) {
            isEnableConnService = instance.isPushCallConnectionEnabled();
            us.zoom.core.helper.Logger2.info(TAG, "isPhoneCallOffHook, isEnableConnServiceForPushCall:%b", isEnableConnService);
        } else {
            isEnableConnService = instance.isConnectionEnabled();
            us.zoom.core.helper.Logger2.info(TAG, "isPhoneCallOffHook, isEnableConnService:%b", isEnableConnService);
        }

        // connection service enabled: skip the phone call check
        if (isEnableConnService) {
            return false;
        }

        // check phone call state
        return PhoneStateManager.getInstance().isPhoneBusy();
    }

    /**
     * Restarts the count at 1 and stamps the action time in wall-clock milliseconds.
     */
    private void markCallStartTime() {
        callCount = 1;
        lastActionTime = System.currentTimeMillis();
    }

    /**
     * Only states 1, 2 and 3 are reported; any other state sends nothing. An alerting call is
     * tagged "call_queue" whatever its state.
     */
    private void reportCallEvent(String callId, int state) {
        String source;
        if (state == 1) {
            source = "default";
        } else if (state == 2 || state == 3) {
            source = "on_call";
        } else {
            return;
        }

        trackPhoneInteractEvent(callId, 59, 2, 20, 24, 7, isCallAlerting(callId) ? "call_queue" : source);
    }

    private void handleCallItem(String callId, int status) {
        SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (sipCallItem == null) {
            return;
        }

        // Local call history is written only for a SIP account without cloud PBX.
        if (!isCloudPBXEnabled2() && isSipPhoneEnabled()) {
            updateLocalCallHistory(sipCallItem, status);
        }
    }

    /**
     * mLoginApp is fetched lazily and kept once non-null, so later calls reuse the same instance
     * without asking the service again.
     */
    private boolean isLoginAppAvailable() {
        if (mLoginApp == null) {
            IZmSignService iZmSignService = ServiceBridge.getInstance()
                    .getService(IZmSignService.class);
            if (iZmSignService != null) {
                mLoginApp = iZmSignService.getLoginApp();
            }
        }
        return mLoginApp != null && mLoginApp.isCommonAreaSignedIn();
    }

    /**
     * Registers at most once. With no application context nothing is registered and a later call
     * tries again.
     */
    private void registerNetworkReceiver() {
        if (mNetworkReceiver != null) {
            return;
        }

        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return;
        }

        mNetworkReceiver = new NetworkStatusReceiver(context);
        mNetworkReceiver.register(context);
        addNetworkListener(networkStatusListener);
    }

    private void unregisterNetworkReceiver() {
        if (mNetworkReceiver != null) {
            return;
        }

        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return;
        }

        if (mNetworkReceiver != null) {
            mNetworkReceiver.unregister(context);
        }

        removeNetworkListener(networkStatusListener);
    }

    /**
     * Rebuilds the call stack from live calls, leaving out the current call and any call with an
     * empty id or one that is not available.
     */
    private void syncCallCache() {
        us.zoom.core.helper.Logger2.info(TAG, "[syncCallCache]");
        List<String> validCallIds = new ArrayList<>();
        List<SipCallItem> items = getAllCalls();
        String endingId = null;

        if (items != null) {
            for (int i = 0, count = items.size(); i < count; i++) {
                SipCallItem item = items.get(i);
                String id = item.getCallId();

                us.zoom.core.helper.Logger2.info(
                        TAG,
                        "syncCallCache,i:%d, id:%s, status: %d, isConference:%b, role:%d",
                        i,
                        id,
                        item.getCallStatus(),
                        item.isConferenceCall(),
                        item.getConferenceRole());

                if (TextUtils.isEmpty(id) || !isCallAvailable(item)) {
                    continue;
                }

                if (StringUtils.isSameString(id, CmmSipApi.getCurrentCallId())) {
                    continue;
                }

                validCallIds.add(id);

                // The last ended call in iteration order wins.
                if (isEndedState(item.getCallStatus())) {
                    endingId = id;
                }
            }
        }

        restoreCallStack(validCallIds);

        us.zoom.core.helper.Logger2.info(TAG, "syncCallCache, curId:%s", endingId);
        // endingId is only set after its id was added, so validCallIds is non-empty whenever this
        // reads its last element. The call is reset only when it is not already the top of the
        // stack.
        if (!TextUtils.isEmpty(endingId) &&
                !TextUtils.equals(endingId, validCallIds.get(validCallIds.size() - 1))) {

            resetCurrentCall(endingId);
        }
    }

    /**
     * Stores the server minus client offset. For example, server 1_000_500 and client 1_000_000
     * store 500, which getServerTimeMillis adds back while the main board is not ready.
     */
    public static void syncServerTimeToLocal() {
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return;
        }
        long serverTime = CmmTime.getServerTime();
        long clientTime = System.currentTimeMillis();
        us.zoom.core.helper.Logger2.info(TAG, "[syncMMTimeToLocal]serverTime:%d,clientTime:%d", serverTime, clientTime);
        us.zoom.core.data.preference.ZmPreferences.writeLong(
                context,
                "zoom_phone",
                "server_time_differ_local_time",
                serverTime - clientTime,
                false);
    }

    /**
     * Order is kept: the SIP API is torn down first, then the main service is told the app
     * stopped, and the IPC layer goes last.
     */
    private void terminateSipModule() {
        us.zoom.core.helper.Logger2.info(TAG, "terminateSIPModule");

        uninitSIPApi();

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.notifyAppStop();
        }

        unInitSipIPC();
    }

    /**
     * Ids not on the stack leave the count unchanged. activeCallCount is one less than the ids
     * left, floored at 0. For example, removing one of 3 ids leaves 2 and a count of 1.
     */
    private void removeCallIdFromStack(String callId) {
        if (callIdStack.isEmpty()) {
            return;
        }
        if (callIdStack.contains(callId)) {
            callIdStack.remove(callId);
        } else {
            return;
        }
        activeCallCount = Math.max(callIdStack.size() - 1, 0);
    }

    private boolean isLoginAppSignedIn() {
        if (mLoginApp == null) {
            IZmSignService iZmSignService = ServiceBridge.getInstance()
                    .getService(IZmSignService.class);
            if (iZmSignService != null) {
                mLoginApp = iZmSignService.getLoginApp();
            }
        }
        return mLoginApp != null && mLoginApp.isSignedIn();
    }

    public static long getServerTimeMillis() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        long serverTime;
        // The live server clock is used only once the main board is initialized. Before that, the
        // stored offset is applied to the device clock.
        if (iMainService != null && iMainService.isMainBoardInitialized()) {
            serverTime = CmmTime.getServerTime();
        } else {
            Context context = ZmBaseApplication.getContext();
            if (context == null) {
                // With no context there is no stored offset, so the device clock is returned
                // uncorrected.
                return System.currentTimeMillis();
            }
            long differ = us.zoom.core.data.preference.ZmPreferences.readLong(
                    context,
                    "zoom_phone",
                    "server_time_differ_local_time",
                    false);
            serverTime = System.currentTimeMillis() + differ;
        }
        return serverTime;
    }

    public static boolean isPhoneCallActive() {
        return PhoneStateManager.getInstance().isPhoneBusy();
    }

    private void refreshBuddyVCardByNumber(String number) {
        // Logs "NULL" for a null number. An empty number, or one with no matching buddy jid,
        // changes nothing.
        us.zoom.core.helper.Logger2.info(TAG, "[refreshBuddyVCardByNumber],number:%s", number == null ? "NULL" : number);
        if (TextUtils.isEmpty(number)) {
            return;
        }

        String jid = ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(number);
        if (TextUtils.isEmpty(jid)) {
            return;
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger != null) {
            // The search cache entry is dropped before the vCard refresh is requested.
            if (us.zoom.zphone.utils.pbx.PbxUtils.shouldRemoveBuddyCache(zoomMessenger, jid)) {
                ZMPhoneSearchHelper.getInstance().removeBuddyCache(jid);
            }
            zoomMessenger.refreshBuddyVCard(jid, true);
        }
    }

    /**
     * Account types are checked in this order. Returns null when none matches.
     */
    private IModuleBase getSipModule() {
        if (isCloudPbxAccount()) {
            return CmmSIPModuleManager.getInstance().getCloudPbxModule();
        } else if (isSipAccount()) {
            return CmmSIPModuleManager.getInstance().getIntegrationModule(false);
        } else if (isAvayaEnabled2()) {
            return CmmSIPModuleManager.getInstance().getAvayaModule(false);
        } else if (isMitelAccount()) {
            return CmmSIPModuleManager.getInstance().getMitelModule(false);
        }

        return null;
    }

    private boolean isWebSignedOn2() {
        if (mLoginApp == null) {
            IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (iZmSignService != null) {
                mLoginApp = iZmSignService.getLoginApp();
            }
        }

        return mLoginApp != null && mLoginApp.isWebSignedOn();
    }

    /**
     * The build string is substituted into "(%s)", giving e.g. "ZoomPbxPhone_Android_Phone(…)",
     * with "_Intune" placed before the parenthesis on that flavor.
     */
    public final static String getPlatformType() {
        StringBuilder sb = new StringBuilder(ZmDeviceUtils.isTabletNew(ZmBaseApplication.getContext()) ? "ZoomPbxPhone_Android_Pad" : "ZoomPbxPhone_Android_Phone");
        if (com.belrozo.videobox.utils.ProductFlavorUtils.isFlavor("intune")) {
            sb.append("_Intune");
        }
        sb.append("(%s)");
        return String.format(sb.toString(), "6.5.1 (31081)");
    }

    /**
     * Acts only while a common-area sign-in is active. The logout is posted 3 seconds later on the
     * main looper, after the token key has already been cleared.
     */
    private void clearCommonAreaToken() {
        if (isLoginAppAvailable()) {
            if (PreferenceUtil.containsKey("zm_common_area_token")) {
                PreferenceUtil.clearKeys("zm_common_area_token");
            }

            mHandler.postDelayed(() -> {
                IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (iMainService == null) {
                    return;
                }
                iMainService.logoutOnDisableCommonAreaSupportForSmartDevices();
            }, 3000L);
        }
    }

    /**
     * Checks in order: a pending local call, NOS ringing on either manager, then each call in the
     * active module's service except callId itself.
     */
    private boolean hasOtherRinging(String callId) {
        us.zoom.core.helper.Logger2.info(TAG, "[hasOtherRinging], curCallId:%s", callId);

        if (pendingCall != null) {
            us.zoom.core.helper.Logger2.info(TAG, "[hasOtherRinging], mCallItemLocal != null");
            return true;
        }

        if (CmmSIPNosManager.getInstance().isNosSIPCallRinging2() ||
                CmmPSINosManager.getInstance().isNosSIPCallRinging()) {
            us.zoom.core.helper.Logger2.info(TAG, "[hasOtherRinging], isNosSIPCallRinging");
            return true;
        }

        IModuleBase.SipModuleType moduleType = getSipModuleType();
        ICallService service = CmmSipApi.getCallService(moduleType == IModuleBase.SipModuleType.PBX);
        if (service == null) {
            us.zoom.core.helper.Logger2.info(TAG, "hasOtherRinging, service is NULL");
            return false;
        }
        int count = service.getCallCount();
        for (int i = 0; i < count; i++) {
            long eventBase = service.getCallBaseItemByIndex(i);
            // A zero handle has no call behind it and is skipped.
            if (eventBase == 0L) {
                continue;
            }

            SipCallItem item = SipCallItem.create(eventBase, moduleType);
            String id = item.getCallId();
            us.zoom.core.helper.Logger2.info(TAG, "[hasOtherRinging], itemCallId:%s", id);
            if (id != null && id.equals(callId)) {
                continue;
            }

            if (item.isRinging()) {
                return true;
            }

        }

        return false;
    }

    public boolean hasActiveCall() {
        return notAllowToNotifyAppStatus(true);
    }


    /**
     * Returns null when cloud PBX is enabled but no data service exists. Otherwise every string
     * field is non-null, since protobuf builders reject null values.
     */
    private PhoneProtos.CmmSipCallSDKConfigurationProto buildSdkConfiguration(boolean updateCapibilities) {
        Context context = ZmBaseApplication.getContext();
        String platformType = getPlatformType();
        String deviceId = SystemInfoHelper.getDeviceId();
        String ip = NetworkUtils.getLocalIp(context);
        SipNetworkHelper.refreshNetworkInfo(context);
        String bssid = null;
        // BSSID is read only with location services on and fine location granted. Otherwise it
        // stays null and is sent as "".
        if (context != null
                && ZmDeviceUtils.isLocationServiceOpened(context)) {
            if (context.checkSelfPermission(
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                bssid = NetworkUtils.getBssid(context);
            }
        }

        long localCapibilites = 0;
        // Capabilities from the running module are carried over only when requested. Otherwise
        // they start from 0 before the cloud PBX bits are OR-ed in.
        if (updateCapibilities && isSipServiceRunning()) {
            IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
            PhoneProtos.CmmSipCallSDKConfigurationProto sdkConfiguration = moduleBase == null ? null : moduleBase.getSdkConfiguration();
            if (sdkConfiguration != null) {
                localCapibilites = sdkConfiguration.getLocalCapibilites();
            }
        }
        if (isCloudPBXEnabled2()) {
            IDataService dataService = CmmSipApi.getDataService();
            if (dataService == null) {
                return null;
            }
            localCapibilites |= dataService.getDefaultLocalCapabilities();
            if (!StringUtils.isEmptyOrNull(bssid)) {
                // The BSSID capability bit is set only when a BSSID was actually read.
                localCapibilites |= dataService.getBssidCapability();
            }
        }

        String pttInstanceId = StringUtils.safeString(deviceId);
        try {
            pttInstanceId = URLEncoder.encode(StringUtils.safeString(pttInstanceId), "UTF-8");
        } catch (Exception e) {
            // If encoding fails, the raw device id is used with its colons removed.
            pttInstanceId = pttInstanceId.replace(":", "");
            us.zoom.core.helper.Logger2.error(TAG, " URLEncoder.encode exception ");
        }

        PhoneProtos.CmmSipCallSDKConfigurationProto sdkConfiguration = PhoneProtos.CmmSipCallSDKConfigurationProto.newBuilder()
                .setPlatformType(StringUtils.safeString(platformType))
                .setDeviceId(StringUtils.safeString(deviceId))
                .setLocalIp(StringUtils.safeString(ip))
                .setBssid(StringUtils.safeString(bssid))
                .setLocalCapibilites(localCapibilites)
                .setPttInstanceId(pttInstanceId)
                .build();
        us.zoom.core.helper.Logger2.info(TAG, "[getSDKConfiguration]ip:%s,bssid:%s,localCap:%d",
                sdkConfiguration.getLocalIp(), sdkConfiguration.getBssid(), sdkConfiguration.getLocalCapibilites());
        return sdkConfiguration;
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
        CmmSIPModuleManager.getInstance().createSipPhoneModule();
        ZMPhoneSearchHelper.getInstance().registerListeners();

        registerNetworkReceiver();

        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.addPTUIListener(this);
            iMainService.addConfProcessListener(mConfListener);
        }
        PhoneStateManager.getInstance().init();
        SipLineManager.getInstance().init();
        CallEventDispatcher.getInstance().init();
        SipConferenceManager.getInstance().init();

        // Cloud PBX takes precedence over the PSI types, and MITEL is considered only when AVAYA
        // is off. PhoneAppBridgeManager is initialized in both branches.
        if (isCloudPBXEnabled2()) {
            accountType = SipAccountType.CLOUDPBX;
            CmmSIPNosManager.getInstance().registerEventSinks();
            SpamBlockHelper.INSTANCE.startSession();
            CmmSIPMonitorManager.getInstance().refreshMonitors();
            CmmPttManager.INSTANCE.init();
            CallControlManager.getInstance().registerSink();
            VideomailManager.getInstance().registerListener();
            CmmSIPCallForwardingManager.getInstance().registerEventListener();
            BillableHoursManager.INSTANCE.init();
            PhoneAppBridgeManager.INSTANCE.init();
        } else {
            CmmPSIServiceHelper.getInstance().registerListeners();
            PhoneAppBridgeManager.INSTANCE.init();
            if (isAvayaServiceEnabled()) {
                // init avaya module
                accountType = SipAccountType.AVAYA;
                CmmPSINosManager.getInstance().init();
                CmmAvayaServiceHelper.getInstance().registerListeners();
            } else if (isMitelServiceEnabled()) {
                // init mitel module
                accountType = SipAccountType.MITEL;
                CmmPSINosManager.getInstance().init();
                CmmMitelServiceHelper.getInstance().registerListeners();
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

        if (CmmSIPMonitorManager.getInstance().isInMonitorType(callItemById)) {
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
            AgentMonitorItem agentMonitorItem = CmmSIPMonitorManager.getInstance().getMonitorItemById(monitorInfoProto.getMonitorId());
            return agentMonitorItem != null ? agentMonitorItem.getDisplayName() : null;
        }
        MonitorInfo monitorInfo = CallStateManager.getInstance().getMonitorInfo(callItemById.getCallId());
        if (monitorInfo == null) {
            return null;
        }
        PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteMonitorInfo = monitorInfo.getRemoteInfo();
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
        SipCallItem callItemById = getCallItemById(callId);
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

        CmmPttManager.INSTANCE.releaseCurrentChannel();

        // For each account type the NOS manager runs unregister, then reset, then clear.
        if (isPSIAccount()) {
            CmmPSINosManager.getInstance().unregisterListeners();
            CmmPSINosManager.getInstance().reset();
            CmmPSINosManager.getInstance().clear();
        } else {
            CmmSIPNosManager.getInstance().unregisterEventSinks();
            CmmSIPNosManager.getInstance().reset();
            CmmSIPNosManager.getInstance().clear();
        }

        CallEventDispatcher.getInstance().release();
        SipConferenceManager.getInstance().clearAll();

        pendingCall = null;
        cachedCallStatus.clear();

        CallStateManager.getInstance().clearAll();
        clearAllCalls();

        // The session stops only after the call state and call data have been cleared, and the
        // notification is updated after that.
        stopSessionInternal();
        checkUpdateSipNotification();
        SipLineManager.getInstance().release();
        unInitZoomPhoneCallEventSinkToSdk(isCloudPBXEnabled2());
        CmmPttManager.INSTANCE.unInit();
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
        if (isSipCallEnabled() && isInitialized() && !isAvayaServiceEnabled()) {
            if (notAllowToNotifyAppStatus(true)) {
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
        SipCallItem callItemById = getCallItemById(callId);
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

        // The notification is shown only when isFeatureAllowedByPolicy and isSipCallAvailable are both
        // false. Under either one, onNewCallGenerated dismisses the call instead.
        boolean canShowNotification = !isFeatureAllowedByPolicy() && !isSipCallAvailable();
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
            IPBXCallService listener = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
            if (listener != null) {
                listener.setPBXCallServiceListener();
                IAudioController audioController = listener.getAudioController();
                if (audioController != null) {
                    audioController.attachEventSink();
                }
                IMergeCallController mergeCallController = listener.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.initListener();
                }
                ICallRecordingController callRecordingController = listener.getRecordingController();
                if (callRecordingController != null) {
                    callRecordingController.registerListener();
                }
                IE2EECallController e2eeCallController = listener.getE2EECallController();
                if (e2eeCallController != null) {
                    e2eeCallController.registerListener();
                }
                IHandoffCallController handoffCallController = listener.getHandoffCallController();
                if (handoffCallController != null) {
                    handoffCallController.setListener();
                }
                ILiveTranscriptionCallController liveTranscriptionCallController = listener.getLiveTranscriptionCallController();
                if (liveTranscriptionCallController != null) {
                    liveTranscriptionCallController.setListener();
                }
                SipConferenceManager.getInstance().registerUiListener();
            }
            CallControlManager.getInstance().registerSink();
            CmmSIPCallForwardingManager.getInstance().registerEventListener();
            CmmSIPMonitorManager.getInstance().addEventListener();
            PbxSdkSink.INSTANCE.initEventSinkToSdk();
            BillableHoursManager.INSTANCE.setCmmBillingListener();
            PhoneAppBridgeManager.INSTANCE.setEventSink();

        } else {
            IPSICallService listener = CmmSIPModuleManager.getInstance().getPsiCallService();
            if (listener != null) {
                listener.onServiceReset();

                IAudioController audioController = listener.getAudioController();
                if (audioController != null) {
                    audioController.attachEventSink();
                }
                IMergeCallController mergeCallController = listener.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.initListener();
                }
                ISIPUrlActionAPI sipurlActionAPI = listener.getUrlActionAPI();
                if (sipurlActionAPI != null) {
                    sipurlActionAPI.setBaseUrlActionSink();
                }
                // On the PSI path, PhoneAppBridgeManager registers its sink only when the PSI
                // service exists.
                PhoneAppBridgeManager.INSTANCE.setEventSink();
            }
        }
        // Set whichever branch ran, and even when no call service was available.
        active = true;
    }

    public void clearPendingRequest() {
        mPendingRequest = null;
    }

    public boolean isCallPending(String callId) {
        SipCallItem callItem = getCallItemById(callId);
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
        IPBXCallService listener = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (listener == null) {
            Logger2.e("CmmSIPCallManager", "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] no api");
            return;
        }
        PhoneProtos.CmmSIPCallCDRInfoProto cmmSIPCallCDRInfoProto;
        // When location is restricted, only the allow-access flag is sent, set to false. Otherwise
        // the full CDR info is built. A null proto sends nothing.
        if (PbxHelper.needsLocationPermission()) {
            PhoneProtos.CmmSIPCallCDRInfoProto.Builder builder = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
            if (builder == null) {
                return;
            }
            builder.setIsAllowAccessLocation(false);
            cmmSIPCallCDRInfoProto = builder.build();
        } else {
            cmmSIPCallCDRInfoProto = PbxHelper.buildIndiaLocationInfo(true);
        }
        if (cmmSIPCallCDRInfoProto == null) {
            return;
        }
        listener.notifyCDRInfoChange("", cmmSIPCallCDRInfoProto);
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
        if (isSipIntegrationEnabled()) {
            return false;
        }
        if (!isCloudPBXEnabled2()) {
            return false;
        }

        IDataService service = CmmSipApi.getDataService();
        if (service == null) {
            return false;
        }
        return service.getSIPUserStatus() == 4;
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
        return service.getSIPUserStatus() == 3;
    }

    public void removeSipNotification2() {
        Logger2.e("CmmSIPCallManager", "[removeSipNotification]");
        // Removal is requested only while notification id 6 is shown.
        if (!NotificationUtils.hasActiveNotification(ZmBaseApplication.getInstance(), 6)) {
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
        if (isLoginConflict()) {
            if (isSipRegistered()) {
                unRegister();
            }
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // On API 31 and above, the connection and audio managers are prepared before any branch
        // can start or update a connection.
        if (sdkInt >= 31 && isConnectionEnabled()) {
            SipConnectionManager.INSTANCE.registerPhoneAccount();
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
        logNewCallGenerated(callId, callType);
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
                if (!isCallRingingById(callId)) {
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
                if (isFeatureAllowedByPolicy() || isSipCallAvailable()) {
                    Logger2.e("CmmSIPCallManager", "onNewCallGenerated\uff0c HidePhoneInComingCallWhileInMeeting, callId:%s", callId);
                    dismissCall(callId);
                    return;
                }

                // An invalid incoming call returns silently, with no rejection code.
                if (!canOperateCall(callId)) {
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
                    SipCallItem callItemById = getCallItemById(callId);
                    PhoneCallItem pendingCall = this.pendingCall;
                    if (callItemById != pendingCall) {
                        removeCallIdFromStack(pendingCall.getCallId());
                        CallEventDispatcher.getInstance().removeCall(this.pendingCall.getCallId());
                        this.pendingCall = null;
                    }
                }
                // Only non-PBX call ids update the system connection here.
                if (sdkInt >= 31 && isConnectionEnabled() && !PBXCallItem.isPbxCallId(callId)) {
                    SipConnectionManager.INSTANCE.setCallActive(callId);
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
                    AgentMonitorItem agentMonitorItem = CmmSIPMonitorManager.getInstance().getMonitorItemForCall(callId);
                    if (agentMonitorItem != null) {
                        MonitorInfo monitorInfo = new MonitorInfo(callId, agentMonitorItem.getCustomerName(), agentMonitorItem.getCustomerNumber(), agentMonitorItem.getDisplayName(),
                                agentMonitorItem.getNumberInfo(), agentMonitorItem.getCustomerAttestLevel(), agentMonitorItem.isCustomerAnonymous());
                        CallStateManager.getInstance().setMonitorInfo(callId, monitorInfo);
                        CmmSIPMonitorManager.getInstance().removeAgentMonitorItem(agentMonitorItem.getMonitorId());
                    }
                }

                if (sdkInt >= 31 && isConnectionEnabled()) {
                    // Type 2 starts a new connection, while the other types here only update an
                    // existing one.
                    if (callType == 2) {
                        SipConnectionManager.INSTANCE.addNewIncomingCall(callId, true);
                    } else {
                        SipConnectionManager.INSTANCE.setCallActive(callId);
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
        CmmSIPLocationManager.getInstance().updateAddress(0, "", 0);
    }

    public boolean isCallEligible(String callId) {
        SipCallItem callItemById = getCallItemById(callId);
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
        return CmmSipApi.getCallItemByCallId(callId) != null;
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
        SipCallItem callItemById = getCallItemById(callId);
        return isRecordingStarted(callItemById);
    }
    private boolean isCallHeld = false;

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

        // The number format is fixed to US, so 12.3456789 becomes "12.34568" in every device
        // locale. Coordinates stay at or below 180 in size, so no grouping separator appears.
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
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
                CmmPSINosManager.getInstance().isNosSIPCallRinging();
    }

    public boolean isAudioControllerActive() {
        IAudioController controller = IAudioController.Companion.getInstance();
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
        clearCallCache();
        SipLineManager.getInstance().resetLines();
        resetCallState();

        if (isPbxOrSipActive()) {
            CmmPSINosManager.getInstance().onSipCallServiceReset();
        }
    }

    public boolean isCloudPbxCallActive() {
        return isCloudPBXEnabled2() && isSipRegistered();
    }

    public boolean isAvayaCallActive() {
        return isAvayaEnabled2() && isSipRegistered();
    }

    public boolean isMitelCallActive() {
        return isMitelAccount() && isSipRegistered();
    }

    public boolean isSipRegisterErrorOrNoNetwork() {
        return !NetworkUtils.isNetworkAvailable(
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
        return hasOtherRinging("");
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
        PbxThirdPartyResHelper.INSTANCE.reportCallTerminated(callId);
        // On reason 9 the current audio playback is left running; every other reason stops it.
        if (reason != 9) {
            SipAudioPlayerManager.getInstance().stop();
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
        logCallTerminated(callId, reason);
        // This must be read before removeCall and clearCallState below, while the call's incoming
        // flag is still known. A reason of 2 on an incoming call counts as declined.
        boolean isIncomingDeclined = CallStateManager.getInstance().isIncomingCall(callId) && reason == 2;
        removeCallIdFromStack(callId);
        checkUpdateSipNotification();
        CallStateManager.getInstance().clearCallState(callId);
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
        updatePhoneState(hasAnyCall());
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
            setCallUiVisible(false);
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
        if (PbxFeatureOptions.isPbxFeature106() && !getInstance().hasAnyCall()) {
            Logger2.info("CmmSIPCallManager", "OnCallTerminate: ZmSipLocationManager : stop");
            SipLocationManager.getInstance().stop();
        }
        SipConferenceManager.getInstance().removeConferenceState(callId, reason);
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
        boolean connected = NetworkUtils.isNetworkAvailable(ZmBaseApplication.getContext());
        String networkInfo = NetworkUtils.getLocalIp(ZmBaseApplication.getContext());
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
        uploadNetworkInfo(NetworkUtils.isNetworkAvailable(ZmBaseApplication.getContext()),
                NetworkUtils.getLocalIp(ZmBaseApplication.getContext()),
                NetworkUtils.getNetworkType(ZmBaseApplication.getContext()));
        SipNetworkHelper.refreshNetworkInfo(ZmBaseApplication.getContext());
    }

    public String getCallerDisplayTextById(String callId) {
        return getPeerDisplayName(getInstance().getCallItemById(callId));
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
                    if (!StringUtils.isEmptyOrNull(temp) && temp.equals(displayName)) {
                        displayName = "";
                        type = searchResult.getSourceType();
                    }
                } else {
                    // Keep a custom display name or a known source type unless the number is a plain one.
                    if ((!PbxUtils.isPhoneNumber(this.number) || (this.displayName != null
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

    /**
     * Detaches SDK event sinks for either the cloud PBX or the PSI call service. In the cloud
     * branch the per-call controllers are unregistered only while a call service exists. The
     * manager-level sinks below are unregistered regardless.
     */
    public void unInitZoomPhoneCallEventSinkToSdk(boolean isCloudPBX) {
        Logger2.info("CmmSIPCallManager", "[unInitZoomPhoneCallEventSinkToSdk],isCloudPBX:%b",
                isCloudPBX);
        if (isCloudPBX) {
            IPBXCallService callService = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
            if (callService != null) {
                callService.removePBXCallServiceListener();
                IAudioController audioController = callService.getAudioController();
                if (audioController != null) {
                    audioController.release();
                }
                IMergeCallController mergeCallController = callService.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.release();
                }
                ICallRecordingController recordingController = callService.getRecordingController();
                if (recordingController != null) {
                    recordingController.unregisterListener();
                }
                IE2EECallController e2eeController = callService.getE2EECallController();
                if (e2eeController != null) {
                    e2eeController.release();
                }
                IHandoffCallController handoffController = callService.getHandoffCallController();
                if (handoffController != null) {
                    handoffController.clearListener();
                }
                ILiveTranscriptionCallController transcriptionController = callService
                        .getLiveTranscriptionCallController();
                if (transcriptionController != null) {
                    transcriptionController.clearListener();
                }
                SipConferenceManager.getInstance().unregisterUiListener();
            }
            CallControlManager.getInstance().unregisterSink();
            CmmSIPCallForwardingManager.getInstance().unregisterEventListener();
            CmmSIPMonitorManager.getInstance().removeEventListener();
            PbxSdkSink.INSTANCE.unInitEventSink();
            BillableHoursManager.INSTANCE.clearBillingListener();
            PhoneAppBridgeManager.INSTANCE.removeEventSink();
            VideomailManager.getInstance().unregisterListener();
            CmmPBXVoicemailManager.getInstance().unInitEventSink();
        } else {
            IPSICallService callService = CmmSIPModuleManager.getInstance().getPsiCallService();
            if (callService != null) {
                callService.onServiceRelease();
                IAudioController audioController = callService.getAudioController();
                if (audioController != null) {
                    audioController.release();
                }
                IMergeCallController mergeCallController = callService.getMergeCallController();
                if (mergeCallController != null) {
                    mergeCallController.release();
                }
                ISIPUrlActionAPI urlActionAPI = callService.getUrlActionAPI();
                if (urlActionAPI != null) {
                    urlActionAPI.clearBaseUrlActionSink();
                }
                // In this branch the bridge sink is released only when the PSI service exists.
                PhoneAppBridgeManager.INSTANCE.removeEventSink();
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
                int mergeConfType = callItem.getConferenceRole();
                if (mergeConfType == 1) {
                    String associatedId = callItem.getConfHostCallId();
                    request = CallStateManager.getInstance()
                            .getJoinMeetingRequest(associatedId);
                } else if (mergeConfType == 0) {
                    int idsCount = callItem.getConferenceParticipantCount();
                    for (int i = 0; i < idsCount; i++) {
                        String associatedId = callItem.getConferenceParticipantCallId(i);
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
        List<SipCallItem> callItemList = getAllCallItemList(new int[]{15});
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
        if (StringUtils.isEmptyOrNull(callId)) {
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
            CmmPttManager.INSTANCE.unInit();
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
                    CmmAvayaServiceHelper.getInstance().release();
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
        CloudPBX cloudPBX = CmmSipApi.getCloudPbx();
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

    /** The voicemail list offers its VIP contacts filter: the VIP contacts features (91, 95) are on. */
    public boolean isVipContactsFilterEnabled() {
        return PbxFeatureOptions.isPbxFeature91() && PbxFeatureOptions.isPbxFeature95();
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
        PbxUtils.updatePbxStatus(isSipPhoneEnabled());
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
                    if (StringUtils.isSameString(partnerAccountId, member.getPartnerAccountId())) {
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
        if (StringUtils.isEmptyOrNull(sipPhone)) {
            return null;
        }
        ZoomMessenger messenger = getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        return messenger.getBuddyWithSipPhone(sipPhone);
    }

    public boolean isCurrentCallConnected() {
        return isCallConnectedById(getCurrentCallId());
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
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }

        boolean result = CmmSipApi.isCallTransferable(callId);
        if (result) {
            CallStateManager.getInstance().removeCall(callId);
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
        return moduleBase.unloadSIPService();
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
        if (!StringUtils.isSameString(lineId, line.getId())) {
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

    /** Voicemail is on for the account (feature 4, as the call history rows read it). */
    public boolean isVoicemailEnabled() {
        return PbxFeatureOptions.isPbxFeature4();
    }

    /** The custom disclaimer banner was dismissed ("Got it") in this session. */
    private boolean customDisclaimerClosed;

    public boolean isCustomDisclaimerClosed() {
        return customDisclaimerClosed;
    }

    public void closeCustomDisclaimer() {
        customDisclaimerClosed = true;
    }

    private static final String KEY_CALL_DISABLE_BANNER_CLOSED = "PBX_CALL_DISABLE_BANNER_CLOSED";

    /** The call-disabled banner was closed for good (its checkbox ticked). */
    public boolean isCallDisableBannerClosed() {
        return us.zoom.libtools.storage.PreferenceUtil.readBooleanValue(KEY_CALL_DISABLE_BANNER_CLOSED, false);
    }

    public void closeCallDisableBannerForever() {
        us.zoom.libtools.storage.PreferenceUtil.saveBooleanValue(KEY_CALL_DISABLE_BANNER_CLOSED, true);
    }

    /**
     * The text of the lines' registration error, as the phone settings show it (403, 408, 503),
     * or null for none.
     */
    public String getSipErrorMessage() {
        int regError = SipLineManager.getInstance().getSipRegError();
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return null;
        }
        switch (regError) {
            case 403:
                return context.getString(R.string.zm_sip_reg_error_403_88945, regError);
            case 408:
                return context.getString(R.string.zm_sip_reg_error_408_88945, regError);
            case 503:
                return context.getString(R.string.zm_sip_reg_error_503_88945, regError);
            default:
                return null;
        }
    }

    /** The phone tab was created: the SIP/PBX module is set up when it is not running yet. */
    public void initPBXData() {
        initSIPCall();
    }

    /** The phone tab is shown for the first time: the first pages of call history and voicemail are synced. */
    public void loadPBXData() {
        CallHistoryManager.getInstance().requestSyncCallHistoryPage(true, false, 0);
        CallHistoryManager.getInstance().requestSyncVoicemailPage(true, false, 0);
    }

    /** "Back to call": the in-call screen of the current call is shown again. */
    public void backToCall() {
        String callId = getCurrentCallId();
        if (!TextUtils.isEmpty(callId)) {
            showSipInCallUI(callId);
        }
    }

    public void addSipCallEventListener(SIPCallEventSink.Listener listener) {
        SIPCallEventSink.getInstance().addListener(listener);
    }

    public void removeSipCallEventListener(SIPCallEventSink.Listener listener) {
        SIPCallEventSink.getInstance().removeListener(listener);
    }

    /** The emergency location last reported by the nomadic 911 check, or null before any. */
    public us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallStatus getEmergencyInfo() {
        return emergencyCallHelper == null ? null
                : new us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallStatus(emergencyCallHelper);
    }

    /** The phone data is restricted by the account's IP control: no paging or syncing of lists. */
    public boolean isPbxRestricted() {
        return CmmSipApi.isIpRestricted();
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
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (moduleBase == null) {
            return false;
        }
        PhoneProtos.CmmSipCallSDKConfigurationProto configuration = buildSdkConfiguration(true);
        if (configuration == null) {
            return false;
        }
        prepareSDKConfigurationUpdate();
        return moduleBase.updateSdkConfiguration(configuration);
    }

    /**
     * Makes the given call current by pointing activeCallCount at its position in callIdStack. A
     * live call that is not cached yet is added first. Positions count from the bottom of the
     * stack: with pushes a, b, c, resetCurrentCall("a") sets activeCallCount to 0. If the id is
     * already current, or the call neither is cached nor exists, nothing changes.
     */
    public void resetCurrentCall(String callId) {
        Logger2.info("CmmSIPCallManager", "[resetCurrentCall] callId:%s", callId);
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        if (!callIdStack.contains(callId) && hasCall(callId)) {
            Logger2.info("CmmSIPCallManager", "[resetCurrentCall] callId:%s add to cache", callId);
            pushCallId(callId);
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
        Message message = mHandler.obtainMessage(MSG_NOTIFY_STATE, installed);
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
        if (StringUtils.isEmptyOrNull(callId)) {
            Logger2.info("CmmSIPCallManager", "[resumeCall]callID is null");
        }
        if (isPhoneCallActive()) {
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
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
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
        SipCallItem callItem = findActiveCall();
        if (callItem != null) {
            return getInstance().isCallConnectedById(callItem.getCallId());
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
                    SerializationUtils.serializeToBytes(param));
        }
        // Only statuses 7 and 12 run the end-of-call path.
        if (status == 7 || status == 12) {
            onCallEnded(callId);
        }
        Logger2.debug("CmmSIPCallManager", "onSipCallStatusChange end");
    }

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

        if (isCallOnHoldState(item)) {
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
            CmmSIPCallManager.getInstance().hangupCall(item.getCallId(), 55);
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

        joinMeeting(meetingInfo.getCallId());
        return true;
    }

    /** The account's switch for syncing phone contacts; the engine holds it. */
    public boolean isSyncContactsEnabled() {
        return PBXFeatureUtils.isSyncContactsEnabled();
    }

    /** The account's cloud PBX contacts switch; the engine holds it. */
    public boolean isCloudPbxContactsEnabled() {
        return PBXFeatureUtils.isCloudPbxContactsEnabled();
    }

    public boolean isEnablePhoneTab() {
        boolean isCloudPBX = CmmSIPCallManager.getInstance().isCloudPBXEnabled2();
        boolean isPBXActive = CmmSIPCallManager.getInstance().isPbxCallAvailable();
        boolean isSipCall = CmmSIPCallManager.getInstance().isSipPhoneEnabled();
        boolean isFlwDisable = PbxFeatureOptions.isPbxFeature204();
        boolean isPBXActive2 = PbxUtils.isPbxReady();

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
        SIPCallEventSink.getInstance().notifyResetSelectMode();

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
        return isEnablePhoneTab() || isOfflineCallAvailable();
    }

    public void minimizeSipInCallUI() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && !service.isSDKMode() && isSipPhoneEnabled()) {
            PhoneStateManager.getInstance().setSuppressed(false);

            // The front activity is looked up when the delayed task runs, not when it is posted.
            // If another screen is in front after 500 ms, nothing is minimized.
            mHandler.postDelayed(new Runnable() {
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
                    group = CallParkApi.Companion.getParkGroup(lineKey);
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
                CmmPttManager.INSTANCE.updatePTTPushInfo();
                CmmPttManager.INSTANCE.load();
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
     * The call's display name, or its peer display number when the call has no name.
     */
    public String getDisplayNameOrNumber(SipCallItem callItem) {
        String name = getCallDisplayName(callItem);
        return StringUtils.isEmptyOrNull(name) ? getPeerDisplayNumber(callItem) : name;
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
        return SipLineManager.getInstance().getMyUserId();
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
                    dataService.setListener();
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
                CmmSIPAICompanionManager.getInstance().registerEventSink();
                PhoneAppShortcutManager.getInstance().setEventSink();
                CmmPBXVoicemailManager.getInstance().resetVoicemails();
            }
            // History is refreshed only on sign-in while online. This runs even when no cloud PBX
            // module is returned.
            if (isSignIn && !isNetworkOffline()) {
                CmmPBXCallHistoryNewManager.getInstance().resetAll();
                CallHistoryManager.getInstance().refreshCallHistory();
                SpamBlockHelper.INSTANCE.startSession();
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
            isPaused = sipAPI.initModule(cfgProto);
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
            IPBXModule sipAPI = CmmSIPModuleManager.getInstance().getCloudPbxModule();
            if (sipAPI == null) {
                return;
            }
            isPaused = sipAPI.initModuleForPushCall(jid, cfgProto);
        }
        // Reached only when every precondition held, whether or not initialize succeeded.
        initSipIPC();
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
        setCallUiVisible(true);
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
        if (!CmmSIPMessageManager.getInstance().isInitialized()) {
            Logger2.e(TAG,"had unInit, so not DisableZoomSMSFunction again");
            return;
        }

        CmmSIPMessageManager.getInstance().unInitialize();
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
        IModuleBase sipAPI = CmmSIPModuleManager.getInstance().getModuleBase(true);
        if (sipAPI == null) {
            Logger2.e(TAG,"initCloudPBXApi， sipAPI is null");
            return false;
        }
        PhoneProtos.CmmSipCallSDKConfigurationProto cfgProto = buildSdkConfiguration(false);
        if (cfgProto == null) {
            return false;
        }
        boolean ret = sipAPI.initModule(cfgProto);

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
        initSipIPC();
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
        checkUserPbxInfo(1000L, 18);

        initZoomPhoneCallEventSinkToSdk();
        CmmPttManager.INSTANCE.init();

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
    private PendingCallInfo pendingCallInfo;
    private SipActivationUI sipActivationUI;
    private String lastCallId;
    private boolean isInRequestPermission = false;
    private boolean pendingShowSipNotification = false;
    private int currentCallIndex = 0;
    private boolean pendingFlag = false;
    private boolean pendingLoginFinished = false;
    private boolean zoomLoginFinished = false;
    private int filterMinLengthForWebSearch = 3;
    private boolean isCallPeerBeforeNewCallGenerated = false;
    private SipRegResult sipRegResult = null;

    public boolean hasSipCallOption() {
        SipCallItem callItem = getCurrentCallItem();
        if (callItem == null) return false;
        // Bit 0 of the call item's options; a missing current call counts as no option.
        return (callItem.getCallOptions() & 1L) == 1L;
    }

    public void enableZoomSmsFunction() {
        Logger2.e(TAG, "onEnableZoomSMSFunction");
        // Guards against initializing the SMS manager twice; a repeat call only logs.
        if (CmmSIPMessageManager.getInstance().isInitialized()) {
            Logger2.e(TAG, "had init, so not EnableZoomSMSFunction again");
            return;
        }

        CmmSIPMessageManager.getInstance().initialize();
        CmmSipApi.onSmsFunctionEnabled(false);
    }

    public boolean isCallEstablishedById(String callId) {
        return isCallEstablished(getCallItemById(callId));
    }

    public boolean isCurrentCallPending() {
        return isCallPending(getCurrentCallId());
    }

    public void onSIPCallServiceStarted() {
        MemLogEx.memlog("2ExqdjkwfHE", 1010, 2, "CmmSIPCallManager.onSIPCallServiceStarted");
        RealTimeLogger.INSTANCE.log("NORMAL_CALL", "CmmSIPCallManager onSIPCallServiceStarted");
        CallEventDispatcher.getInstance().init();
        if (isCloudPBXEnabled2()) {
            checkUpdatePBXOptionsForAllowLoc();
        }
        // Logs are collected only for cloud PBX or PSI NOS setups.
        if (isCloudPBXEnabled2() || isPSIAccount()) {
            PushCallLogger.getInstance().printSavedPushCallLogs();
        }
        CmmSipApi.updateNetworkInfo(NetworkUtils.getNetworkType(ZmBaseApplication.getInstance()),
                NetworkUtils.getNetworkName(ZmBaseApplication.getInstance()));
        SipServiceUtils.onServiceStarted(ZmBaseApplication.getInstance());
        requestUcsGroupId();
        requestIsoCountryCode();
        updateAudioProfileOptions();
        // Exactly one NOS manager is notified, chosen by whether PSI NOS is in use.
        if (isPSIAccount()) {
            CmmPSINosManager.getInstance().onServiceStarted();
        } else {
            CmmSIPNosManager.getInstance().onSIPCallServiceStarted();
        }
    }

    public void checkSuspendToResumeOnNewNosCall() {
        Logger2.e(TAG, "checkSuspendToResumeOnNewNosCall");
        if (isSipCallEnabled() && isInitialized()) {
            if (notAllowToNotifyAppStatus(false)) {
                Logger2.e(TAG, "checkSuspendToResumeOnNewNosCall, notAllowToNotifyAppStatus");
                return;
            }
            Logger2.e(TAG, "checkSuspendToResumeOnNewNosCall,mSipAppActiveStatus:%d", sipAppActiveStatus);
            suspendToResume();
            return;
        }
        Logger2.e(TAG, "checkSuspendToResumeOnNewNosCall,!isSipCallEnabled() || !isSipInited()");
    }

    public boolean isCallOnHoldById(String callId) {
        return isCallOnHoldState(getCallItemById(callId));
    }

    // At most eight calls are kept in the call stack
    public boolean isCallStackNotFull() {
        return callIdStack.size() < 8;
    }

    public void onSipActivated() {
        Logger2.e(TAG, "[onSipActivated]");
        MemLogEx.memlog("2ExqdjlEGPI", 1010, 2, "onSipActivated");
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && !service.isSDKMode()) {
            CmmPttManager.INSTANCE.onAppInForeGround();
            // A notification deferred earlier is shown once, and then the flag is dropped.
            if (pendingShowSipNotification) {
                service.showSipNotificationInFrontService();
                pendingShowSipNotification = false;
            }
            // Setup continues only for an enabled account without a login conflict. checkInitSip
            // runs even when SIP is not yet inited.
            if (isSipCallEnabled() && !isLoginConflict()) {
                if (!isInitialized()) {
                    Logger2.e(TAG, "[onSipActivated],not isSipInited");
                }
                initSip();
                if (!isWebSignedOnAndSipEnabled()) {
                    Logger2.e(TAG,
                            "[onSipActivated],!PTApp.getInstance().isWebSignedOn() || !isSipCallEnabled()  || isLoginConflict()");
                    return;
                }
                if (isCloudPBXEnabled2() && isPbxInactive()) {
                    Logger2.e(TAG, "[onSipActivated],isCloudPBXEnabled() && isPBXInactive()");
                    return;
                }
                checkUpdateSipNotification();
                checkUpdatePBXOptionsForAllowLoc();
                sendStatusMessage(false, 4);
                syncSipState();
                boolean callExists = hasActiveCall();
                // Resumes from suspend only when no call is active, so an ongoing call is left as
                // it is.
                if (!callExists) {
                    suspendToResume();
                } else {
                    Logger2.e(TAG, "[onSipActivated]isCallExists,%b", callExists);
                }
                isInRequestPermission = false;
                // The field is read once into a local, so the null check and the call use the same
                // reference.
                SipActivationUI activationUI = this.sipActivationUI;
                if (activationUI != null) {
                    activationUI.onActivated();
                }
                // Reached only when every early return above is passed. isInRequestPermission is
                // likewise cleared only on this path.
                CmmSipApi.updateSipStatus(true, 0, 4);
                return;
            }
            Logger2.e(TAG, "[onSipActivated],!isSipCallEnabled()  || isLoginConflict()");
        }
    }

    /**
     * Keeps bit 0 of the feature options in step with whether location can actually be read.
     * Returns false when there is no data service or the bit already matches; otherwise it returns
     * the update's result.
     */
    public boolean checkUpdatePBXOptionsForAllowLoc() {
        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }
        Context context = ZmBaseApplication.getInstance();
        boolean canAccessLocation;
        if (context != null && ZmDeviceUtils.isLocationServiceOpened(context)
                && context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            canAccessLocation = true;
        } else {
            canAccessLocation = false;
        }
        long options = dataService.getPBXAccessOptions();
        // Bit 0 is the allow-location option of the PBX access options
        long allowLocation = options & 1L;
        Logger2.e(TAG,
                "[checkUpdatePBXOptionsForAllowLoc]canAccessLocation:%b,options:%d,(options & FeatureOptionsEnum.PBX_ACCESS_OPTIONS_ALLOW_LOCATION):%d",
                canAccessLocation, options, allowLocation);
        if (canAccessLocation) {
            if (allowLocation == 0L) {
                // For example, options 6 (binary 110) becomes 7 when location is readable.
                return dataService.setPBXAccessOptions(options | 1L);
            }
        } else if (allowLocation != 0L) {
            // Clears only bit 0, so options 7 becomes 6 and every other bit is kept.
            return dataService.setPBXAccessOptions(~1L & options);
        }
        return false;
    }

    public boolean isCallRingingById(String callId) {
        return isCallRinging(getCallItemById(callId));
    }

    public void updateAudioProfileOptions() {
        AudioProfileResult result = AudioSettingHelper.getInstance().getAudioProfile();
        if (result != null) {
            CmmSipApi.updateAudioProfile(result.getProfile() == 4);
        }
        String[] audioParams = SipAudioDeviceManager.getInstance().getAudioParams();
        // The audio setting is the third parameter, so it is sent only when at least three are
        // present.
        if (audioParams.length >= 3) {
            CmmSipApi.updateAudioSetting(audioParams[2]);
        }
    }

    public boolean hasCallCapacity() {
        // There is room for a new call if the stack holds fewer than eight or extra capacity is
        // available.
        return isCallStackNotFull() || hasExtraCallCapacity();
    }

    public void onSipInactivated() {
        Logger2.e(TAG, "[onSipInactivated]");
        MemLogEx.memlog("2ExqdjlEGPJ", 1010, 2, "onSipInactivated");
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && !service.isSDKMode()) {
            CmmPttManager.INSTANCE.onAPPInBackGround();
            // Unlike activation, the web sign-on check comes before the PBX-inactive check here.
            if (isWebSignedOnAndSipEnabled() && isSipCallEnabled() && !isLoginConflict()) {
                if (isCloudPBXEnabled2() && isPbxInactive()) {
                    Logger2.e(TAG, "[onSipInactivated],isCloudPBXEnabled() && isPBXInactive()");
                    return;
                }
                if (!isInitialized()) {
                    Logger2.e(TAG, "[onSipActivated],not isSipInited");
                }
                checkUpdateSipNotification();
                // Suspends only when no call is active, mirroring onSipActivated.
                if (!hasActiveCall()) {
                    resumeToSuspend();
                } else {
                    Logger2.e(TAG, "[onSipInactivated],notAllowToNotifyAppStatus");
                }
                SipActivationUI activationUI = this.sipActivationUI;
                if (activationUI != null) {
                    activationUI.onInactivated();
                }
                return;
            }
            Logger2.e(TAG,
                    "[onSipInactivated],!PTApp.getInstance().isWebSignedOn() || !isSipCallEnabled()  || isLoginConflict()");
        }
    }

    public boolean canUseSipService() {
        if (!isInitialized()) {
            return false;
        }
        // Any one of phone calling, SIP, or a ready Mitel service is enough to pass this check.
        if (!getInstance().isPhoneCallEnabled() && !isSipPhoneEnabled() && !isMitelServiceReady()) {
            return false;
        }
        return isCallServiceReady();
    }

    public boolean hasCall(String callId) {
        return getCallItemById(callId) != null;
    }

    public boolean isLoginConflict() {
        ZoomMessenger messenger = getZoomMessenger();
        // Without a messenger there is nothing to conflict with, so the result is false.
        if (messenger == null) {
            return false;
        }
        return messenger.isStreamConflict();
    }

    public void checkUpdateSipNotification() {
        Logger2.e(TAG, "checkUpdateSipNotification");
        if (ZmBaseApplication.getInstance() == null) {
            return;
        }
        // The ongoing notification follows whether any call exists. The incoming notification and
        // ring are stopped only when no call is incoming.
        if (hasAnyCall()) {
            showSipNotification();
        } else {
            removeSipNotification2();
        }
        if (!hasIncomingCall()) {
            Logger2.e(TAG, "checkUpdateSipNotification, no incoming call");
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.removeSipIncomeNotification();
                service.stopZoomPhoneRing();
            }
        }
    }

    public boolean hasCallRecord(String callId) {
        return findCallRecord(callId) != null;
    }

    public void initSipIPC() {
        Logger2.e(TAG, "initSipIPC");
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            service.assistantAppClientMgr_init();
        }
    }

    public boolean isMitelServiceEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isMitelEnabled();
    }

    public void onStartPermission() {
        Logger2.e(TAG, "[onStartPermission]");
        isInRequestPermission = true;
    }

    public boolean isMitelAccount() {
        // While the account type is UNKNOWN, the answer falls back to whether the Mitel service is
        // enabled.
        if (accountType == SipAccountType.UNKNOWN) {
            return isMitelServiceEnabled();
        }
        return accountType == SipAccountType.MITEL;
    }

    public void onZoomLoginFinished() {
        Logger2.e(TAG, "onZoomLoginFinished");
        syncServerTimeToLocal();
        ZoomMessenger messenger = getZoomMessenger();
        if (messenger != null) {
            // Refreshed even when SIP calling is disabled, because the return below comes after
            // it.
            filterMinLengthForWebSearch = messenger.getFilterMinLengthForWebSearch();
        }
        if (!isSipCallEnabled()) {
            return;
        }
        // A pending MSG_LOGOUT_TIMEOUT means an earlier logout never finished, so
        // it is completed now, before the new init. Otherwise the delayed message could tear down
        // the session being set up.
        if (mHandler.hasMessages(MSG_LOGOUT_TIMEOUT)) {
            Logger2.e(TAG, "[init]Has unfinished logout process");
            mHandler.removeMessages(MSG_LOGOUT_TIMEOUT);
            logoutAndUninit(true);
        }
        zoomLoginFinished = true;
        initSip();
        // SIP core and listeners are set up before initSipCall and the cloud PBX features that
        // rely on them.
        initSipListeners(true);
        if (isWebSignedOnAndSipEnabled()) {
            initSIPCall();
            if (isCloudPBXEnabled2()) {
                CmmSIPMessageManager.getInstance().initialize();
                CmmSipApi.onSmsFunctionEnabled(true);
                if (!MessengerModule.getInstance().hasZoomMessenger()) {
                    IMCallbackSingleton.getInstance().registerSearchMgrCallback();
                }
                PhoneAppShortcutManager.getInstance().initShortcutApi();
                IZmZappInternalService zappService = (IZmZappInternalPtService) ServiceBridge.getInstance()
                        .getService(IZmZappInternalPtService.class);
                if (zappService != null) {
                    zappService.onToggleFeature(16, true);
                }
            }
            if (isPsiEnabled()) {
                IPSIModule module = CmmSIPModuleManager.getInstance().getPsiModuleInstance();
                if (module != null) {
                    module.notifyWebLogin();
                }
            }
            PbxUtils.updatePbxStatus(getInstance().isPbxCallAvailable());
        }
        fetchSelfProfile();
        syncSipState();
        CmmSipApi.updateSipStatus(false, 0, 5);
        CmmPttManager.INSTANCE.syncPTTChannel(false, 1000, 5);
    }

    /**
     * Returns true at the first blocking condition. The NOS ringing and processing checks apply
     * only when checkNosCall is set. Any cached call id that is not a non-SIP id counts as a SIP
     * call.
     */
    public boolean notAllowToNotifyAppStatus(boolean checkNosCall) {
        if (isCallPeerBeforeNewCallGenerated) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus]mIsCallPeerBeforeNewCallGenerated");
            return true;
        }
        if (isInRequestPermission) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus]mIsInRequestPermission");
            return true;
        }
        Iterator<String> iterator = callIdStack.iterator();
        while (iterator.hasNext()) {
            if (!PBXCallItem.isNonSipCallId(iterator.next())) {
                Logger2.e(TAG, "[notAllowToNotifyAppStatus] hasSipCallsInCache");
                return true;
            }
        }
        if (getIncomingCall() != null) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus] getIncomingCall");
            return true;
        }
        if (checkNosCall && (CmmSIPNosManager.getInstance().isNosSIPCallRinging2()
                || CmmPSINosManager.getInstance().isNosSIPCallRinging())) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus] containsNosCall && isNosSIPCallRinging");
            return true;
        }
        if (checkNosCall && CmmPSINosManager.getInstance().isProcessing()) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus] containsNosCall && isProcessing");
            return true;
        }
        if (CmmSIPMonitorManager.getInstance().hasCurrentMonitor()) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus]isMonitoring");
            return true;
        }
        if (CmmPttManager.INSTANCE.isChannelStarted()) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus]isUsingPtt");
            return true;
        }
        return false;
    }

    public boolean isCallConnectedById(String callId) {
        // An empty or null id returns false without a lookup.
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        return isCallConnected(getCallItemById(callId));
    }

    public boolean isAvayaServiceEnabled() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isAvayaEnabled();
    }

    public boolean isMitelServiceReady() {
        return isMitelServiceEnabled() && CmmMitelServiceHelper.getInstance().isEmergencyLocationAvailable();
    }

    /**
     * For Mitel, uninit waits for a confirmed de-registration (result code 200 and deregistered).
     * Any earlier timeout is removed first, so only one is ever queued.
     */
    public void onZoomLogoutFinished() {
        Logger2.e(TAG, "onZoomLogoutFinished");
        blockZoomPhone = false;
        zoomLoginFinished = false;
        if (isMitelAccount()) {
            this.mHandler.removeMessages(MSG_LOGOUT_TIMEOUT);
            SipRegResult regResult = sipRegResult;
            if (regResult != null && regResult.getRespCode() == 200 && sipRegResult.isUnregistered()) {
                Logger2.e(TAG, "onZoomLogoutFinished -> Second de-registration is completed");
                logoutAndUninit(false);
            } else {
                // Mitel needs a second de-registration before the logout can finish
                Logger2.e(TAG, "onZoomLogoutFinished -> Waiting for second de-registration ");
                unRegister();
                Handler handler = this.mHandler;
                // If the second de-registration never arrives, the 2000 ms MSG_LOGOUT_TIMEOUT lets
                // the logout go ahead anyway.
                handler.sendMessageDelayed(handler.obtainMessage(201), 2000L);
            }
        } else {
            logoutAndUninit(false);
        }
    }

    /**
     * Calls are hung up (reason 36) before the managers that track them are released. The
     * notification is refreshed only after the calls are cleared, so it is removed.
     */
    private void disablePhoneMobileLogin(boolean needLogout) {
        Logger2.e(TAG, "onDisableZoomPhoneMobileLogin %b", needLogout);
        hangupAllCalls(36);
        CmmPttManager pttManager = CmmPttManager.INSTANCE;
        pttManager.releaseCurrentChannel();
        if (isPSIAccount()) {
            CmmPSINosManager.getInstance().releaseCurrentInboundCall();
            CmmPSINosManager.getInstance().cancelCurrentNosCall();
            CmmPSINosManager.getInstance().clear();
        } else {
            CmmSIPNosManager.getInstance().releaseCurrentWithCancel();
            CmmSIPNosManager.getInstance().cancelCurNosCall();
            CmmSIPNosManager.getInstance().clear();
        }
        CallEventDispatcher.getInstance().release();
        SipConferenceManager.getInstance().clearAll();
        pendingCallInfo = null;
        pendingFlag = false;
        cachedCallStatus.clear();
        SipCallDialogManager.getInstance().dismissAll();
        clearAllCalls();
        resetCallState();
        checkUpdateSipNotification();
        CmmSIPMessageManager.getInstance().unInitialize();
        CallEventDispatcher.getInstance().unregister();
        CmmSIPMonitorManager.getInstance().clearState();
        CmmSIPMonitorManager.getInstance().stopAllMonitoring();
        CmmSIPLocationManager.getInstance().resetLocation();
        unInitZoomPhoneCallEventSinkToSdk(isCloudPbxAccount());
        CmmSIPAICompanionManager.getInstance().reset();
        PhoneAppShortcutManager.getInstance().removeEventSink();
        PhoneAppShortcutManager.getInstance().releaseShortcutApi();
        PBXFaxManager.INSTANCE.release();
        pttManager.resetStaticFlags();
        initPending = false;
        resetSipState();
        IVoicemailManagerService voicemailManager = ServiceBridge.getInstance().getService(IVoicemailManagerService.class);
        if (voicemailManager != null) {
            voicemailManager.onPBXFunctionStatusChanged(false);
        }
        ZMPhoneSearchHelper.getInstance().clearCache();
        PbxUtils.updatePbxStatus(isPbxCallAvailable());
        // The SIP service is unloaded before the module is terminated, and both happen only when
        // needLogout is set.
        if (needLogout) {
            unloadSIPService();
        }
        if (needLogout) {
            terminateSipModule();
        }
    }

    private void handleCallWithReason(String callId, int reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", String.valueOf(reason));
        HashMap<String, String> extras = new HashMap<>();
        // The callID extra is left out for an empty or null id; the action reason is always
        // logged.
        if (!StringUtils.isEmptyOrNull(callId)) {
            extras.put("callID", callId);
        }
        RealTimeLogger.INSTANCE.logWithData("NORMAL_CALL", "CmmSIPCallManager handleCallWithReason", params, extras);
    }

    /**
     * Unknown call ids cannot be operated. A call whose status is not 1 always can; status 1
     * depends on the restriction check.
     */
    private boolean canOperateCall(String callId) {
        SipCallItem callItem = getInstance().getCallItemById(callId);
        if (callItem == null) {
            return false;
        }
        if (callItem.getCallStatus() != 1) {
            return true;
        }
        return !getInstance().isCallRestricted(callItem);
    }

    /**
     * The flag is cleared before posting, so a second call cannot queue the login handling twice.
     * The handling runs later on mHandler, not inline.
     */
    private void runPendingLoginFinished() {
        if (pendingLoginFinished) {
            pendingLoginFinished = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    CmmSIPCallManager.this.onZoomLoginFinished();
                }
            });
        }
    }

    public boolean isCallMarked(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        return callItem != null && callItem.isMarked();
    }

    public void dismissCall(String callId) {
        Logger2.e(TAG, "dismissCall, %s", callId);
        CmmSipApi.dismissCall(callId);
        // The notification and call state are refreshed after the dismiss, so they reflect the
        // remaining calls.
        checkUpdateSipNotification();
        updatePhoneState(hasAnyCall());
    }

    public boolean hasPendingCallIds() {
        return !pendingCallIds.isEmpty();
    }

    public boolean isSipCallConnected(String callId) {
        return isSipCallById(callId) && isCallConnectedById(callId);
    }

    public String getCurrentCallId() {
        // An empty stack means there is no current call, so callers get null rather than an
        // exception.
        if (callIdStack.isEmpty()) {
            return null;
        }
        // currentCallIndex must stay below callIdStack.size() whenever the stack is non-empty, or
        // get() throws.
        return callIdStack.get(currentCallIndex);
    }

    public boolean isPendingFlagSet() {
        return pendingFlag;
    }

    private static volatile CmmSIPCallManager sInstance;
    protected static volatile boolean sInitialized;
    protected static volatile boolean sStarted;
    private static volatile SipAccountType sAccountType = SipAccountType.UNKNOWN;
    private boolean hasPendingAction = false;
    private int callLimit = 3;


    public void notifyCallQualityFeedback(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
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
                PBXCallFeedbackFragment.showFeedbackDialog(activity, callId);
            } else {
                PBXCallFeedbackFragment.startFeedbackActivity(activity, callId);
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
                    PBXCallFeedbackFragment.showFeedbackDialog((ZMActivity) target, callId);
                } else {
                    PBXCallFeedbackFragment.startFeedbackActivity((ZMActivity) target, callId);
                }
            }
        });
    }

    public int getActiveCallCount() {
        return activeCallCount;
    }

    public void setCallEnabled(boolean enabled) {
        callEnabledFlag = enabled;
    }

    public void markCallSwitching(String callId) {
        CallStateManager.getInstance().markSwitching(callId);
    }

    public void handleInboundPushChecked(boolean retrieve, String callId) {
        CmmSIPNosManager.getInstance().onInboundCallPushDuplicateChecked(retrieve, callId);
    }

    /**
     * Hangs up with reason 0.
     */
    public boolean hangupCallById(String callId) {
        return hangupCall(callId, 0);
    }

    /**
     * The visibility decision is made when the posted runnable runs on mHandler, not at call
     * time. If the stack empties before the runnable runs, a show request dismisses the overlay
     * instead. The overlay is created once and reused.
     */
    public void setCallUiVisible(boolean visible) {
        mHandler.post(new Runnable() {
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
        if (StringUtils.isEmptyOrNull(type)) {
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
        if (CollectionUtils.isEmpty(items)) {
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
        boolean result = CallStateManager.getInstance().isSwitchingToCarrier(callId);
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

        if (!isSipRegistered()) {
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
        if (PbxFeatureOptions.isEndPendingCallOnDialEnabled() && !StringUtils.isEmptyOrNull(SipCallApi.getPendingCallId())) {
            getInstance().hangupCall(SipCallApi.getPendingCallId(), 48);
        }
        // prepareCallPeer runs only when the call id stack is empty, so its second argument is
        // always false here.
        boolean hasCalls = hasCallIdStack();
        if (!hasCalls) {
            SipCallApi.prepareCallPeer(true, hasCalls);
        }

        boolean callPeerWithData;
        if (isCloudPBXEnabled2()) {
            IPBXCallService sipAPI = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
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

            PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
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
                AudioFocusManager.getInstance().requestFocus(0);
                SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().initAudioSession(false);
            }
            // set speaker forced or speaker default
            boolean featureEnabled = isPhoneFeatureEnabled(bean.getCallPeerFlags());
            SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().setSpeakerDefault(!featureEnabled);
        }

        canDial(phoneNumber);
    }

    public AiCallSummaryBean getAiCallSummaryById(String callId) {
        return getAiCallSummary(getCallItemById(callId));
    }

    public List<String> getSipLineCallIds() {
        ISIPLineMgrAPI sipLineMgrAPI = SipLineManager.getInstance().getLineMgrApi();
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
    public boolean isCallMemberLimitReached(SipCallItem call) {
        if (call == null) {
            return false;
        }
        if (CmmSIPMonitorManager.getInstance().hasMonitorInfo(call)) {
            MonitorEndpoints monObj = call.getCallCenterInfo();
            if (monObj != null) {
                return (monObj.getMemberCount() >= monObj.getMaxMemberCount());
            }
            return false;
        }
        ConferenceNode conObj = call.getConferenceNode();
        if (conObj != null) {
            // A conference with no participant list is treated as below the limit.
            List<PhoneProtos.ConferenceParticipantProto> participantProtoList = conObj.getPList();
            if (participantProtoList != null) {
                return participantProtoList.size() >= conObj.getMaxMemberCount();
            }
        }
        return false;
    }

    public void updatePhoneState(boolean inPhoneCall) {
        PhoneStateManager.getInstance().setInPhoneCall(inPhoneCall);
    }

    public boolean inviteToMeeting(long meetingLink, String meetingPassword) {
        String currentCallId = getCurrentCallId();
        if (TextUtils.isEmpty(currentCallId)) {
            return false;
        }
        return CmmSipApi.joinMeetingByNumber(currentCallId, meetingLink, meetingPassword);
    }

    public void addNetworkListener(
            NetworkStatusReceiver.NetworkStatusListener networkStatusListener) {
        NetworkStatusReceiver receiver = this.mNetworkReceiver;
        if (receiver != null) {
            receiver.addListener(networkStatusListener);
        }
    }

    public String getCallConfigValue() {
        ISIPCallConfigration sipCallConfigration = CmmSipApi.getCallConfiguration();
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
        if (isCloudPBXEnabled2()) {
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
        SipCallItem curCall = getInstance().getCurrentCallItem();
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

    public boolean isCallInConferenceOrMonitor(SipCallItem call) {
        if (call == null) {
            return false;
        }

        return SipConferenceManager.getInstance().isConferenceCall(call) ||
                CmmSIPMonitorManager.getInstance().isInMonitorType(call);
    }

    /**
     * Status 15 counts as terminal outright for end reasons 1, 2 and 3. Status 15 with any other
     * reason, and every other status, is decided by containsStatus.
     */
    private boolean isTerminalCall(SipCallItem call) {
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
    public boolean isRingingOrHeld(SipCallItem call) {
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
            if (!isInitialized()) {
                Logger2.info("CmmSIPCallManager", "checkUserPbxInfoLazy, sip not inited");
            }
            if (isPBXInfoReady()) {
                SipCallApi.refreshPbxInfo();
            } else if (PbxFeatureOptions.isNewPbxInfoQueryEnabled()) {
                // When delayed, the first query waits a random amount bounded by nextSecureInt(30000)
                // instead of 0.
                SipCallApi.scheduleQueryUserInfo(true, delayed ? SecurityUtils.nextSecureInt(30000) : 0, source);
            } else {
                CmmSipApi.queryUserPbxInfo(true, delayed ? SecurityUtils.nextSecureInt(30000) : 0, source);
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
        return StringUtils.safeString(!StringUtils.isEmptyOrNull(from) ? from.trim() : from);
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
            return MessengerModule.getZoomMessenger();
        } catch (Exception e) {
            Logger2.error("CmmSIPCallManager", "[getZoomMessenger]%s", e.getMessage());
            return null;
        }
    }

    /**
     * Returns 1 when there is no PBX, the code is empty, or the code is not an integer: "44" gives
     * 44, "abc" gives 1.
     */
    public int getCountryCode() {
        CloudPBX pbx = CmmSipApi.getCloudPbx();
        if (pbx != null) {
            String code = pbx.getCountryCode();
            if (!StringUtils.isEmptyOrNull(code)) {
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
        showToast(callMessage, duration, true);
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
    public String getDisplayNameForCall(SipCallItem callItem) {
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
        if (generateType == 1 && CmmSIPNosManager.getInstance().getNosSIPCallItem(callItem.getSid()) == null
                && CmmPSINosManager.getInstance().getNosCallItem(callItem.getSid()) == null) {
            if (callItem.showPeerNumber()) {
                displayNameInit = PbxUtils.formatPhoneNumber(numberI164);
                return displayNameInit;
            }

            String displayName1 = callItem.getPeerDisplayName();
            String displayNameRep = StringUtils.isEmptyOrNull(displayName1) ? "" : displayName1.replaceAll(" ", "");
            Logger2.info("CmmSIPCallManager",
                    "[getDisplayName], kSIPCallGenerateType_NormalCallout, tempDisplayName:%s",
                    displayNameRep);
            String peerNumber = StringUtils.isEmptyOrNull(displayName1) ? "" : displayNameRep.startsWith("+") ? displayNameRep : "+" + displayNameRep;
            String tempNumberI164 = PbxUtils.formatPhoneNumberAsE164(numberI164);
            // The display name is used only if it differs from the peer number in every form:
            // spaces removed, with a "+" prefix, and E.164-formatted. With number "+14085550100"
            // and display name "1 408 555 0100", the prefixed form "+14085550100" matches, so the
            // method falls back to getDisplayName.
            if (!StringUtils.isEmptyOrNull(displayName1) && !StringUtils.isEmptyOrNull(displayNameRep)
                    && !displayNameRep.equals(numberI164) && !peerNumber.equals(numberI164)
                    && !StringUtils.isSameString(tempNumberI164, displayName1)) {
                String extension = callItem.getExtension();
                displayNameInit = displayName1;
                // The extension is appended with no separator, and only if it is not already part
                // of the name: "Front Desk" with "101" gives "Front Desk101".
                if (!StringUtils.isEmptyOrNull(extension) && !displayName1.contains(extension)) {
                    displayNameInit = displayName1 + extension;
                }
                return displayNameInit.trim();
            }
        }

        String displayName = getDisplayName(callItem);
        displayNameInit = displayName;
        return displayNameInit;
    }

    public SipCallItem getLinkedPeerCall(SipCallItem call) {
        return getPeerCall(call, isPeerCallFromStack(call));
    }

    public boolean isRingOrWaitState(SipCallItem call) {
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
        if (StringUtils.isEmptyOrNull(callIdTmp)) {
            return false;
        }

        return CmmSipApi.joinMeeting(callIdTmp, request.getMeetingNum(),
                request.getPMILinkName(), request.getPassword(), 0, request.getType());
    }

    /**
     * Only the first node of the call path is read, and only node types 6 to 11 give a name. A
     * path id of 0 gives null.
     */
    public String getPathDisplayName(SipCallItem call) {
        long pathId = call.getPathHandle();
        if (pathId == 0L) {
            return null;
        }
        long firstNode = new CallPathInfo(pathId).getFirstNode();
        CallPathNode firstBranch = firstNode == 0 ? null : new CallPathNode(firstNode);
        if (firstBranch == null) {
            return null;
        }

        int type = firstBranch.getCallPathNodeType();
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

        SipCallItem call = getCallItemById(callId);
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
        if (!StringUtils.isEmptyOrNull(callId)) {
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
    public void clearAllCalls() {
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
    private static final int DEFAULT_FLAG = 1;
    private boolean defaultCallHandled = false;

    /**
     * Does nothing once web sign-on has happened or when the SIP phone is disabled. Otherwise SIP
     * is initialised and listeners registered before any push or cloud PBX branch runs.
     */
    public void initSipCallBeforeWebLogin(boolean fromPush) {
        us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]start,fromPush:%b", Boolean.valueOf(fromPush));
        if (isWebSignedOn2()) {
            us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]PTApp.getInstance().isWebSignedOn()");
        } else if (!isSipPhoneEnabled()) {
            us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]!isSipCallEnabled()");
        } else {
            initSip();
            initSipListeners(true);
            if (isCloudPBXEnabled2()) {
                // A push start takes only the push path. PTT and message manager setup run only on
                // a non-push cloud PBX start.
                if (fromPush) {
                    initSIPCallOnPushCall();
                } else {
                    boolean loadCloudPbx = SipApiHelper.shouldLoadCloudPBX();
                    us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]loadCloudPBX:%b", Boolean.valueOf(loadCloudPbx));
                    if (loadCloudPbx) {
                        CmmPttManager.INSTANCE.load();
                    }
                    CallHistoryManager.getInstance().isSummaryFetching();
                    CmmSIPMessageManager.getInstance().initialize();
                }
            } else if (isPbxOrSipActive() && fromPush) {
                initSIPCallOnPushCall();
            }
            us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]end,fromPush:%b", Boolean.valueOf(fromPush));
        }
    }

    /**
     * Valid means a non-null item with both a call id and a peer URI. The log line is written only
     * for a non-null item.
     */
    private boolean isCallItemValid(SipCallItem sipCallItem) {
        boolean isValid = (sipCallItem == null || TextUtils.isEmpty(sipCallItem.getCallId()) || TextUtils.isEmpty(sipCallItem.getPeerUri())) ? false : true;
        if (sipCallItem != null) {
            us.zoom.core.helper.Logger2.e(TAG, "isCallItemValid, %b, callId:%s, peerURI:%s, createTime:%d", Boolean.valueOf(isValid), sipCallItem.getCallId(), sipCallItem.getPeerUri(), Long.valueOf(sipCallItem.getCreateTime()));
        }
        return isValid;
    }

    public boolean isCallMonitored(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        // Any one of established, muted or monitored is enough.
        return sipCallItem.isEstablished() || sipCallItem.isMuted() || CmmSIPMonitorManager.getInstance().isInMonitorType(sipCallItem);
    }

    public boolean isCallPendingAnswer(SipCallItem sipCallItem) {
        SipE2EEResult sipE2EEResult;
        if (sipCallItem == null) {
            return false;
        }
        int callState = sipCallItem.getCallState();
        if (sipCallItem.getE2eeResult() != null) {
            sipE2EEResult = new SipE2EEResult(sipCallItem.getE2eeResult());
        } else {
            sipE2EEResult = null;
        }
        // States 1 and 2 always count as pending. State 3 counts only when an E2EE result is
        // present and its return code is 0, so a missing result leaves state 3 not pending.
        return callState == 1 || callState == 2 || (callState == 3 && sipE2EEResult != null && sipE2EEResult.getRetCode() == 0);
    }

    /**
     * Returns true as soon as one SDK call has a status listed in getReasonCodes. Handles equal to
     * 0 are skipped, and a missing call service gives false.
     */
    public boolean hasSipCallsInSdk() {
        IModuleBase.SipModuleType sipModuleType = getSipModuleType();
        ICallService callService = CmmSipApi.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            us.zoom.core.helper.Logger2.e(TAG, "hasSipCallsInSdk, service is NULL");
            return false;
        }
        int sdkCallCount = callService.getCallCount();
        int[] reasonCodes = getReasonCodes();
        for (int i = 0; i < sdkCallCount; i++) {
            long callBaseItemByIndex = callService.getCallBaseItemByIndex(i);
            if (callBaseItemByIndex != 0) {
                int callStatus = SipCallItem.create(callBaseItemByIndex, sipModuleType).getCallStatus();
                for (int reasonCode : reasonCodes) {
                    if (reasonCode == callStatus) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasOtherIncomingCall(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[hasOtherIncomingCall], callId:%s", callId);
        // A ringing NOS SIP or PSI call counts as another incoming call without comparing call
        // ids.
        if (CmmSIPNosManager.getInstance().isNosSIPCallRinging2() || CmmPSINosManager.getInstance().isNosSIPCallRinging()) {
            us.zoom.core.helper.Logger2.e(TAG, "[hasOtherIncomingCall], callId:%s, isNosSIPCallRinging", callId);
            return true;
        }
        List<SipCallItem> allCallItemList = getAllCallItemList(new int[]{15});
        if (allCallItemList != null && !allCallItemList.isEmpty()) {
            for (SipCallItem sipCallItem : allCallItemList) {
                us.zoom.core.helper.Logger2.e(TAG, "[hasOtherIncomingCall], callId:%s,status:%d,dismissed:%b", sipCallItem.getCallId(), Integer.valueOf(sipCallItem.getCallStatus()), Boolean.valueOf(sipCallItem.isDismissed()));
                // Among status-15 calls, only a call that is not dismissed and has a different id
                // counts.
                if (!sipCallItem.isDismissed() && !StringUtils.isSameString(sipCallItem.getCallId(), callId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void handleSipEnabledChanged(boolean enabled) {
        // The flag is stored whether it is true or false. The service calls below run only when it
        // is true.
        this.canDismissOnCancel = enabled;
        if (enabled) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            // Voicemail encryption init also needs the feature option. The ringtone check needs
            // only the service.
            if (PbxFeatureOptions.isPbxFeature84() && iMainService != null) {
                iMainService.initEncryptDataForVoicemail();
            }
            if (iMainService != null) {
                iMainService.checkPhoneRingtoneForAppUpgrade();
            }
        }
    }

    public boolean isInCall(SipCallItem sipCallItem) {
        int callStatus;
        if (sipCallItem != null) {
            callStatus = sipCallItem.getCallStatus();
        } else {
            // A null item is treated as status 2 before the isEndedState check.
            callStatus = 2;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[isInCall]_callStatus:" + callStatus);
        return isEndedState(callStatus);
    }

    public boolean isRecordingStarted(SipCallItem sipCallItem) {
        int recordingStatus;
        if (sipCallItem != null) {
            recordingStatus = sipCallItem.getRecordingStatus();
        } else {
            // A null item is treated as status 3, so isRecordingStarted is false for it while
            // isRecordingIdle is true.
            recordingStatus = 3;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[isRecordingStarted]_recordingStatus:" + recordingStatus);
        return recordingStatus == 0;
    }

    public void checkUserPbxInfo(long delayMillis, int invokeReason) {
        if (isWebSignedOn2() && isSipPhoneEnabled() && !isLoginConflict()) {
            if (!isSipServiceRunning()) {
                us.zoom.core.helper.Logger2.e(TAG, "checkUserPbxInfo, sip not inited");
            }
            // Pending update messages are removed first, so repeated calls collapse into one delayed
            // message. The most recent delayMillis and invokeReason take effect. The message is still sent
            // when the SIP service is not running; that case is only logged.
            this.mHandler.removeMessages(MSG_UPDATE_CALL_STATE);
            Message obtainMessage = this.mHandler.obtainMessage(MSG_UPDATE_CALL_STATE);
            obtainMessage.arg1 = invokeReason;
            this.mHandler.sendMessageDelayed(obtainMessage, delayMillis);
        }
    }

    public int getCallCount() {
        return this.callCount;
    }

    private int resolveContactType(String str) {
        // A non-zero number type wins. Otherwise the contact search source type is used, and the
        // result stays 0 when the search gives nothing valid.
        int h = PbxUtils.getNumberType(str);
        if (h != 0) {
            return h;
        }
        ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance().searchByNumber(str, false);
        return (searchResult == null || !searchResult.isValid()) ? h : searchResult.getSourceType();
    }

    public boolean isRecordingIdle(SipCallItem sipCallItem) {
        int recordingStatus;
        if (sipCallItem != null) {
            recordingStatus = sipCallItem.getRecordingStatus();
        } else {
            recordingStatus = 3;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[isRecordingIdle]_recordingStatus:" + recordingStatus);
        return recordingStatus == 3;
    }

    public int getCallIdStackSize() {
        return this.callIdStack.size();
    }

    public void onCallTransferResult(String callId, int resultCode) {
        SipCallItem callItem = getInstance().getCallItemById(callId);
        if (callItem != null) {
            String transferTarget = callItem.getTransferTarget();
            us.zoom.core.helper.Logger2.d(TAG, "onCallTransferResult callLastActionType = " + callItem.getLastActionType());
            // Success is code 0 only. On success the error string is empty, otherwise it is the
            // code as text, e.g. 3 becomes "3".
            boolean isSuccess = resultCode == 0;
            String errorText = isSuccess ? "" : String.valueOf(resultCode);
            // falls back to the call id when no transfer target is known
            PbxThirdPartyResHelper.INSTANCE.reportCallTransferResult(!StringUtils.isEmptyOrNull(transferTarget) ? transferTarget : callId, isSuccess, errorText);
        }
        if (resultCode == 0) {
            // Codes 0 and 1 show their toast after 1000 ms, while codes 3 and 2 show theirs at
            // once. Any other code shows no toast.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        CmmSIPCallManager.this.showToast2(context.getString(R.string.zm_sip_transfer_success_31432));
                    }
                    // The event is tracked for whatever call is current when the runnable runs,
                    // one second later, not necessarily callId.
                    CmmSIPCallManager.getInstance().trackPhoneInteractEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 130, 0, 2, 246, 559, 185);
                }
            }, 1000);
        } else if (resultCode == 1) {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        CmmSIPCallManager.this.showToast(context.getString(R.string.zm_sip_transfer_fail_31432), true);
                    }
                }
            }, 1000);
        } else if (resultCode == 3) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                showToast(context.getString(R.string.zm_pbx_error_transfer_restricted_267816), true);
            }
        } else if (resultCode == 2) {
            Context context2 = ZmBaseApplication.getAppContext();
            if (context2 != null) {
                showToast(context2.getString(R.string.pbx_blocked_by_ib_332627), true);
            }
        }
    }

    public boolean handleCallWithReason(String callId, int action, int reason) {
        // An empty id returns before any report, log or notification is made.
        if (StringUtils.isEmptyOrNull(callId)) {
            us.zoom.core.helper.Logger2.e(TAG, "[handleCallWithReason]callID is null");
            return false;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[handleCallWithReason]callID is: %s,action is:%d", callId, Integer.valueOf(action));
        // The report, memlog and notification run before the SDK call, so they happen even when
        // the SDK call returns false.
        reportCallEvent(callId, action);
        MemLogEx.memlog("2ExqdvZocD3", 1010, 2, "CmmSIPCallManager.handleCallWithReason", "callId=", callId, ", action=", Integer.valueOf(action));
        notifyCallAction(callId, action);
        return CmmSipApi.handleCallWithReason(callId, action, reason);
    }

    public void hangupCallsWithoutCallId(String... keptCallIds) {
        us.zoom.core.helper.Logger2.e(TAG, "[hangupCallsWithoutCallId]");
        // A null or empty argument list dismisses nothing. For example, stack [a, b, c] with
        // arguments (b) dismisses a and c.
        if (keptCallIds != null && keptCallIds.length != 0) {
            List keptIdList = Arrays.asList(keptCallIds);
            for (String callId : getCallIdStack()) {
                if (!keptIdList.contains(callId)) {
                    dismissCall(callId);
                }
            }
        }
    }

    public void refreshCallerInfo(final String phoneNumber, final String sourceTag) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Off the main thread both steps are posted to the handler. In both paths the vCard
            // refresh runs before the search.
            if (!AppUtils.isOnMainThread()) {
                this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CmmSIPCallManager.this.refreshBuddyVCardByNumber(phoneNumber);
                        CmmSIPCallManager.this.searchByPhoneNumber(phoneNumber, sourceTag);
                    }
                });
                return;
            }
            refreshBuddyVCardByNumber(phoneNumber);
            searchByPhoneNumber(phoneNumber, sourceTag);
        }
    }

    public void placeCall(String sipCallId, String toName) {
        // Dispatches with a delay of 0.
        dispatchCallEventDelayed(sipCallId, toName, 0);
    }

    public void setCallFeatureEnabled(boolean enabled) {
        this.callEnded = enabled;
    }

    public boolean isSipCallAvailable() {
        // All three checks must pass, and the policy query always runs first.
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(517).getResult() && isPbxAvailable() && isMitelServiceEnabled();
    }

    private void logCallTerminated(String callId, int terminateReason) {
        HashMap<String, String> callData = new HashMap<>();
        // The call id is added only when non-empty, while the terminate reason is always logged.
        if (!StringUtils.isEmptyOrNull(callId)) {
            callData.put("callId", callId);
        }
        HashMap<String, String> reasonData = new HashMap<>();
        reasonData.put("terminateReason", String.valueOf(terminateReason));
        RealTimeLogger.INSTANCE.logWithData("NORMAL_CALL", "CmmSIPCallManager onCallTerminated", reasonData, callData);
    }

    public SipCallItem findCallItemByTraceId(String targetTraceId) {
        if (StringUtils.isEmptyOrNull(targetTraceId)) {
            return null;
        }
        // the locally created call item is checked before the SDK's calls
        if (this.pendingCall != null && targetTraceId.equals(this.pendingCall.getTraceId())) {
            return this.pendingCall;
        }
        IModuleBase.SipModuleType sipModuleType = getSipModuleType();
        ICallService callService = CmmSipApi.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            return null;
        }
        int sdkCallCount = callService.getCallCount();
        for (int i = 0; i < sdkCallCount; i++) {
            long callBaseItemByIndex = callService.getCallBaseItemByIndex(i);
            if (callBaseItemByIndex != 0) {
                SipCallItem callItem = SipCallItem.create(callBaseItemByIndex, sipModuleType);
                String traceId = callItem.getTraceId();
                if (!StringUtils.isEmptyOrNull(traceId) && traceId.equals(targetTraceId)) {
                    return callItem;
                }
            }
        }
        return null;
    }

    public boolean hasCallsWithId(String callId) {
        return !CollectionUtils.isEmpty(getOtherCallIds(callId));
    }

    public List<PbxSessionContact> getCallerIdList() {
        List<PhoneProtos.SipCallerIDProto> callerIds = SipLineManager.getInstance().getCallerIds();
        // Returns null, not an empty list, when there are no caller ids. Entries without a number
        // are dropped, so the returned list can still be empty.
        if (CollectionUtils.isEmpty(callerIds)) {
            return null;
        }
        List<PbxSessionContact> arrayList = new ArrayList<>();
        for (PhoneProtos.SipCallerIDProto sipCallerIDProto : callerIds) {
            String number = sipCallerIDProto.getNumber();
            if (!StringUtils.isEmptyOrNull(number)) {
                PbxSessionContact pbxSessionContact = new PbxSessionContact(number, sipCallerIDProto.getName(), sipCallerIDProto.getExtensionLevel(), sipCallerIDProto.getSotnLevel(), false, false);
                PhoneProtos.PBXNumber pbxNumber = sipCallerIDProto.getPbxNumber();
                // Without a PBX number the contact keeps its default app options.
                if (pbxNumber != null) {
                    pbxSessionContact.setAppOptions(pbxNumber.getAppOptions());
                }
                arrayList.add(pbxSessionContact);
            }
        }
        return arrayList;
    }

    public boolean isCallAnswerable(SipCallItem sipCallItem) {
        return canCallParkForCall(sipCallItem, (Boolean) null);
    }

    private void logCallStatusUpdate(String callId, int status) {
        HashMap<String, String> callData = new HashMap<>();
        if (!StringUtils.isEmptyOrNull(callId)) {
            callData.put("callId", callId);
        }
        HashMap<String, String> statusData = new HashMap<>();
        statusData.put("status", String.valueOf(status));
        RealTimeLogger.INSTANCE.logWithData("NORMAL_CALL", "CmmSIPCallManager OnCallStatusUpdate", statusData, callData);
    }

    public void handleCallHoldAction(String callId, int action) {
        // Only action 1 marks the call held; every other value marks it resumed.
        if (action == 1) {
            CallStateManager.getInstance().markHeld(callId);
        } else {
            CallStateManager.getInstance().markResumed(callId);
        }
    }

    public boolean startMeeting(String callId) {
        us.zoom.core.helper.Logger2.e(TAG, "[startMeeting]");
        IMeetingIntegrationService meetingService = CmmSipApi.getMeetingIntegrationService();
        if (meetingService != null) {
            return meetingService.startMeeting(callId);
        }
        us.zoom.core.helper.Logger2.e(TAG, "[startMeeting], sipAPI is NULL");
        return false;
    }

    public void onSipStateChanged(int state) {
        // State 3 unregisters. State 5 records a pending update before logging out. The PBX state
        // refresh runs for every state.
        if (state == 3) {
            unRegister();
        } else if (state == 5) {
            this.hasPendingUpdate = true;
            logout(true);
        }
        PbxUtils.updatePbxStatus(isPbxCallAvailable());
    }

    public void searchByPhoneNumber(String phoneNumber, String sourceTag) {
        // Numbers shorter than defaultRetryCount are not searched. With the initial value 3, "12"
        // is skipped and "123" is searched.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= this.defaultRetryCount) {
            ZoomMessenger zoomMessenger = getZoomMessenger();
            if (zoomMessenger != null) {
                // search ranges, sent as a comma-separated list
                zoomMessenger.webSearchByphoneNumber(phoneNumber, StringUtils.join(Arrays.asList(Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(5), Integer.valueOf(11)), ","), sourceTag);
            }
        }
    }

    public List<String> getOtherCallIds(String callId) {
        // Returns null when the id is empty or the stack holds at most one id.
        if (StringUtils.isEmptyOrNull(callId) || this.callIdStack.size() <= 1) {
            return null;
        }
        List<String> otherIds = new ArrayList<>();
        // The stack is copied, so removing the id leaves callIdStack unchanged. Only the first
        // occurrence is removed; for example, stack [a, b] with id a passes [b] to the filter.
        otherIds.addAll(this.callIdStack);
        otherIds.remove(callId);
        return CmmSipApi.filterCallableItems(callId, otherIds);
    }

    public void checkCallPeerInLocal(String lineId) {
        us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, line_id:%s", lineId);
        if (!TextUtils.isEmpty(lineId)) {
            // Nothing happens without a locally held pending call.
            if (this.pendingCall == null) {
                us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, mCallItemLocal is null, line_id:%s", lineId);
                return;
            }
            String activeLineId = lineId;
            if (isCloudPBXEnabled2()) {
                String selectedLineId = SipLineManager.getInstance().getSelectedLineId();
                us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, 1 selectedLineId:%s, line_id:%s", selectedLineId, lineId);
                // When no line is selected, the primary line id is used. If neither exists, the
                // method returns without starting the call.
                if (TextUtils.isEmpty(selectedLineId)) {
                    CmmSIPLine primaryLine = SipLineManager.getInstance().getPrimaryLine();
                    if (primaryLine != null) {
                        selectedLineId = primaryLine.getId();
                    }
                }
                if (StringUtils.isEmptyOrNull(selectedLineId)) {
                    us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, selectedLineId is empty, line_id:%s", lineId);
                    return;
                }
                us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, 2  selectedLineId:%s, line_id:%s", selectedLineId, lineId);
                activeLineId = selectedLineId;
            }
            // Without cloud PBX, activeLineId stays lineId, so the call starts whenever phone data exists.
            if (activeLineId.equals(lineId)) {
                CmmCallPeerDataBean phoneData = this.pendingCall.getPhoneData();
                if (phoneData != null) {
                    // The call event is dispatched before the call is started.
                    CallEventDispatcher.getInstance().onNewCallGenerated(this.pendingCall.getCallId(), 1);
                    startCallInternal(phoneData, false, this.pendingCall.isActive());
                }
            }
        }
    }

    public boolean isCallLineAvailable(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        CmmSIPLine lineById = SipLineManager.getInstance().getLineById(sipCallItem.getLineId());
        // The line must exist and be registered.
        return lineById != null && lineById.isRegistered();
    }

    private void showCallEndedToast(String callId, int reason) {
        // Blank ids and reasons 1 and 9 show no toast, and the toast needs a tracked call that is
        // not cached.
        if (!StringUtils.isEmptyOrSpace(callId) && reason != 1 && reason != 9) {
            if (!CallStateManager.getInstance().containsCall(callId) || isCallCached(callId)) {
                return;
            }
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                // Message priority is: member left, then voicemail drop, then reason 16, then the
                // generic ended text.
                String message = CallStateManager.getInstance().isMemberLeft(callId) ? context.getString(R.string.zm_pbx_remote_member_has_left_current_103630, new Object[]{getLeftMemberName(callId)}) : CallStateManager.getInstance().isVoicemailDrop(callId) ? context.getString(R.string.zm_pbx_voicemail_drop_dialog_message_result_642416) : reason == 16 ? context.getString(R.string.zm_pbx_switched_toast_content_919904) : context.getString(R.string.zm_pbx_call_ended_211879);
                showToast2(message);
                startCallWithRatio("leave.pcm", 7, 2);
                // Set only when a context was available and the toast was shown.
                this.callEndedShown = true;
            }
        }
    }

    public boolean isCallParked(SipCallItem sipCallItem) {
        SipE2EEResult sipE2EEResult;
        if (sipCallItem == null) {
            return false;
        }
        if (sipCallItem.getE2eeResult() != null) {
            sipE2EEResult = new SipE2EEResult(sipCallItem.getE2eeResult());
        } else {
            sipE2EEResult = null;
        }
        // True only when an E2EE result exists with return code 7.
        return sipE2EEResult != null && sipE2EEResult.getRetCode() == 7;
    }

    public void uploadNetworkInfo(boolean isConnected, String ip, int networkType) {
        us.zoom.core.helper.Logger2.e(TAG, "uploadNetworkInfo, curConnection:%b, curType:%d, curIp:%s", Boolean.valueOf(isConnected), Integer.valueOf(networkType), ip);
        // Connection state is updated before network type.
        SipApiHelper.updateNetworkConnection(isConnected, ip);
        CmmSipApi.updateNetworkInfo(networkType, ip);
        canUseSipService();
    }

    public void onNetworkChanged(boolean isConnected, int networkType, String ip, boolean wasConnected, int lastNetworkType, String lastIp) {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Ignored in SDK mode or when the main service is unavailable.
        if (iMainService != null && !iMainService.isSDKMode()) {
            us.zoom.core.helper.Logger2.e(TAG, "onNetwork, curConnection:%b, curType:%d, curIp:%s,lastConnection:%b, lastType:%d, lastIp:%s", Boolean.valueOf(isConnected), Integer.valueOf(networkType), ip, Boolean.valueOf(wasConnected), Integer.valueOf(lastNetworkType), lastIp);
            // Acts only when connection, type or IP changed; the IP comparison ignores case.
            if (isConnected != wasConnected || networkType != lastNetworkType || !StringUtils.isSameStringIgnoreCase(ip, lastIp)) {
                if (isWebSignedOn2() && isSipPhoneEnabled() && !isLoginConflict()) {
                    CmmPttManager.INSTANCE.onNetworkState(isConnected, wasConnected);
                    if (isConnected) {
                        // Status 3 is sent when the last state was connected, 2 when it was not.
                        sendStatusMessage(true, wasConnected ? 3 : 2);
                        requestUcsGroupId();
                    }
                    if (isSipServiceRunning()) {
                        // Network restore runs only when the last type was 0 and the device is now
                        // connected.
                        if (lastNetworkType == 0 && isConnected) {
                            SipApiHelper.handleNetworkRestore(false, 0, 2);
                        }
                        uploadNetworkInfo(isConnected, ip, networkType);
                    }
                }
            }
        }
    }

    public String getCallDisplayName(SipCallItem sipCallItem) {
        String trimmedName;
        // Null gives an empty string. An anonymous call gives the anonymous label, or an empty
        // string with no context.
        if (sipCallItem == null) {
            return "";
        }
        String peerNumber = sipCallItem.getPeerNumber();
        if (StringUtils.isEmptyOrNull(peerNumber)) {
            // The peer URI stands in when there is no peer number and is used for the contact
            // lookup.
            peerNumber = sipCallItem.getPeerUri();
        }
        Context context = ZmBaseApplication.getAppContext();
        if (sipCallItem.isAnonymous()) {
            if (context != null) {
                return context.getString(R.string.zm_sip_anonymous_display_name_778065);
            }
            return "";
        }
        String contactName = sipCallItem.getContactName();
        // Name order: the item's contact name, then a lookup by number, then the item's display
        // name.
        if (!StringUtils.isEmptyOrNull(peerNumber) && StringUtils.isEmptyOrNull(contactName)) {
            contactName = ZMPhoneSearchHelper.getInstance().getDisplayNameByNumber(peerNumber, false);
        }
        if (StringUtils.isEmptyOrNull(contactName)) {
            contactName = sipCallItem.getDisplayName();
        }
        String suffix = sipCallItem.getSuffix();
        // The suffix is appended once. For example, "Ann" with suffix " (2)" becomes "Ann (2)",
        // and a name that already contains " (2)" is left as is.
        if (!StringUtils.isEmptyOrNull(suffix) && contactName != null && !contactName.contains(suffix)) {
            contactName = contactName + suffix;
        }
        if (!StringUtils.isEmptyOrNull(contactName)) {
            trimmedName = contactName.trim();
        } else {
            trimmedName = contactName;
        }
        return StringUtils.trimText(trimmedName);
    }
    /**
     * Returns false to stop the call when there is no front activity, when location permission is
     * still needed (the assist fragment is shown), when no builder is available, or when the
     * destination rule below matches. Otherwise it returns true.
     */
    public boolean checkUpdateLocationForIndiaUser(CmmCallPeerDataBean cmmCallPeerDataBean) {
        Context context = ZMActivity.getFrontActivity();
        if (context == null) {
            return false;
        }
        if (PbxHelper.needsLocationPermission()) {
            us.zoom.core.helper.Logger2.warn("CmmSIPCallManager", "PBXLocationAssistFragment  [checkUpdateLocationForIndiaUser] checkLocationService false", new Object[0]);
            PBXLocationAssistFragment.show();
            return false;
        }

        PhoneProtos.CmmSIPCallCDRInfoProto.Builder builder = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
        if (builder == null) {
            us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "ZmSipLocationManager [checkUpdateLocationForIndiaUser] CmmSIPCallCDRInfoProto newBuilder is null", new Object[0]);
            return false;
        }

        Location location = SipLocationManager.getInstance().getLocation(context,true, true);
        if (location == null) {
            us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "ZmSipLocationManager [checkUpdateLocationForIndiaUser] location is null", new Object[0]);
            // A missing location does not block the call. It returns true without attaching any
            // CDR proto to the bean.
            return true;
        }
        // The US format gives attendeeLat and attendeeLng a decimal point in every device locale.
        // At most 5 fraction digits with HALF_UP, so 12.3456789 becomes "12.34568" and 12.5 stays
        // "12.5".
        NumberFormat instance = NumberFormat.getNumberInstance(Locale.US);
        instance.setMaximumFractionDigits(5);
        instance.setRoundingMode(RoundingMode.HALF_UP);
        String attendeeLat = instance.format(location.getLatitude());
        String attendeeLng = instance.format(location.getLongitude());
        int isInIndia = SipLocationManager.getInstance().checkIndiaUserLocation(attendeeLat, attendeeLng);

        int contactType = resolveContactType(cmmCallPeerDataBean.getPeerUri());
        // Contact type 1 skips the country check below.
        if (contactType != 1) {

            ZMPhoneNumberHelper pbxHelper = us.zoom.business.common.AppConfigHolder.getInstance().getPTApp().getZMPhoneNumberHelper();
            boolean isTollFreeNumberIndia = false;
            // The destination counts as "91" when the helper reports "91" for the peer URI, or
            // when the helper reports an empty code and the bean's own country code is 91. A null
            // pbxHelper leaves the flag false, so the block below can never fire.
            if ((pbxHelper != null && StringUtils.isSameString("91",
                    pbxHelper.getCountryCode(cmmCallPeerDataBean.getPeerUri())))
                    || (pbxHelper != null
                    && StringUtils.isEmptyOrNull(pbxHelper.getCountryCode(cmmCallPeerDataBean.getPeerUri()))
                    && StringUtils.isSameString("91",
                    String.valueOf(cmmCallPeerDataBean.getCountryCode())))) {
                isTollFreeNumberIndia = true;
            }

            ZmBuddyMetaInfo zmBuddyMetaInfo = ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(cmmCallPeerDataBean.getPeerUri());
            boolean isSameAccount = false;
            if (zmBuddyMetaInfo != null) {
                IBuddyExtendInfo extendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
                if (extendInfo != null) {
                    isSameAccount = extendInfo.isReallySameAccountContact();
                }
            }

            if (pbxHelper != null) {
                us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "ZmSipLocationManager [checkUpdateLocationForIndiaUser]  ZMPhoneNumberHelper's countryCode = %s, caller'countryCode = %s, isSameAccount = %b",
                        pbxHelper.getCountryCode(cmmCallPeerDataBean.getPeerUri()), cmmCallPeerDataBean.getCountryCode(),isSameAccount);
            }

            // The call is blocked only when all of these hold: checkIndiaUserLocation returned 2,
            // the destination was flagged above, and the peer is not a contactType 2 entry that is
            // also a same-account contact. For example, contactType 2 with isSameAccount true
            // always passes.
            if (!(contactType == 2 && isSameAccount) && isInIndia == 2 && isTollFreeNumberIndia) {
                // show Toast
                showToast2(context.getString(R.string.zm_sip_error_outbound_call_out_of_india_613122));
                return false;
            }
        }

        // CDR location data is attached only after every check has passed. safeString keeps a null
        // formatted value out of the proto.
        builder.setGpsLatitude(StringUtils.safeString(attendeeLat)).setGpsLongitude(
                StringUtils.safeString(attendeeLng)).setIsAllowAccessLocation(
                true).setImei(PbxHelper.getSipCallImeiForIndia());
        cmmCallPeerDataBean.setSipCallCDRInfoProto(builder.build());
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "ZmSipLocationManager [checkUpdateLocationForIndiaUser]latitude:%s,longitude:%s", attendeeLat, attendeeLng);
        return true;
    }


    /**
     * An empty callId shows nothing. Its text is never displayed, since isSent alone picks the sent or
     * failed message.
     */
    public void showCallFeedbackToast(String callId, boolean isSent) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return;
        }
        showToast2((!isSent ? context.getString(R.string.zm_pbx_call_feedback_sent_failed_421902) : context.getString(R.string.zm_pbx_call_feedback_sent_421902)));
    }

    public boolean isCallItemReady(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        return sipCallItem.isReady();
    }

    private void postDoCallPeer(CmmCallPeerDataBean cmmCallPeerDataBean) {
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[postDoCallPeer]", new Object[0]);
        doCallPeer(cmmCallPeerDataBean);
    }

    /**
     * Lookup order matters. The pending call is matched first, whatever the form of its id. Ids
     * with the "PSI_CALL_ITEM_" prefix go to the PSI helper, and everything else goes to
     * CmmSipApi. A null or empty id returns null.
     */
    public SipCallItem getCallItemById(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return null;
        }
        PhoneCallItem phoneCallItem = this.pendingCall;
        if (phoneCallItem != null && callId.equals(phoneCallItem.getCallId())) {
            return this.pendingCall;
        } else if (callId.startsWith("PSI_CALL_ITEM_")) {
            return CmmPSIServiceHelper.getInstance().getAvayaCall(callId);
        } else {
            return CmmSipApi.getCallItemByCallId(callId);
        }
    }

    public boolean isThirdPartyCall2(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        if (sipCallItem.getThirdpartyType() == 1) {
            return true;
        }
        return false;
    }

    public boolean isCallFinished(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        if (sipCallItem.getCallStatus() == 7) {
            return true;
        }
        return false;
    }

    /**
     * The first argument is the call id and the second is the number.
     */
    public void setCallIdentifiers(String callId, String number) {
        this.currentCallNumber = number;
        this.currentCallId = callId;
    }

    /**
     * Nothing is recorded while PSI is enabled. The entry is marked as locally generated and uses
     * the call id as both its id and the peer jid.
     */
    private void updateLocalCallHistory(SipCallItem sipCallItem, int status) {
        if (isPsiEnabled()) {
            return;
        }
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "updateLocalCallHistory, callId:%s, startTime:%d, last actionType:%d, last actionReason:%d, status:%d", sipCallItem.getCallId(), Long.valueOf(sipCallItem.getCallStartTime()), Integer.valueOf(sipCallItem.getLastActionType()), Integer.valueOf(sipCallItem.getDeclineReason()), Integer.valueOf(sipCallItem.getCallStatus()));
        CallHistory callHistory = new CallHistory();
        callHistory.setType(3);
        String number = sipCallItem.getPeerNumber();
        // Strips a leading "+<country code>" from the stored number. For example, country code 1
        // and peer "+15550100" store "5550100". Numbers without that prefix are stored unchanged.
        String strCountryCode = "+" + sipCallItem.getCountryCode();
        if (number != null && number.startsWith(strCountryCode)) {
            number = number.substring(strCountryCode.length());
        }
        boolean isIncomingCall = sipCallItem.isIncoming();
        callHistory.setNumber(number);
        callHistory.setId(sipCallItem.getCallId());
        callHistory.setLocalGeneratedId(true);
        if (isIncomingCall) {
            callHistory.setDirection(1);
            callHistory.setCallerDisplayName(getPeerDisplayName(sipCallItem));
            callHistory.setCallerJid(sipCallItem.getCallId());
            callHistory.setCallerUri(sipCallItem.getPeerUri());
        } else {
            callHistory.setDirection(2);
            callHistory.setCalleeDisplayName(getPeerDisplayName(sipCallItem));
            callHistory.setCalleeJid(sipCallItem.getCallId());
            callHistory.setCalleeUri(sipCallItem.getPeerUri());
        }
        // Start and create times are in seconds and history time is in milliseconds. A start time
        // of 0 falls back to the create time. Duration is now minus start in seconds (start 1000,
        // now 1060 gives 60) and stays 0 when the call never started.
        long startTime = sipCallItem.getCallStartTime();
        long createTime = sipCallItem.getCreateTime();
        callHistory.setTime(startTime == 0 ? createTime * 1000 : startTime * 1000);
        long time = 0;
        if (startTime != 0) {
            time = (new Date().getTime() / 1000) - startTime;
        }
        callHistory.setTimeLong(time);
        // State 2 for any started call. Incoming calls that never started get 2 when status is 5 and 1
        // otherwise. Outgoing calls that never started get 3.
        if (startTime > 0) {
            callHistory.setState(2);
        } else if (isIncomingCall) {
            if (status == 5) {
                callHistory.setState(2);
            } else {
                callHistory.setState(1);
            }
        } else {
            callHistory.setState(3);
        }
        // The entry is added only when the main service returns a CallHistoryMgr. Otherwise it is
        // dropped without notice.
        Object callHistoryMgr = ServiceBridge.getInstance().getService(IMainService.class).getCallHistoryMgr();
        if (callHistoryMgr instanceof CallHistoryMgr) {
            ((CallHistoryMgr) callHistoryMgr).addCallHistory(callHistory);
        }
    }

    private boolean containsStatus(int status) {
        for (int listedStatus : getCallStatusList()) {
            if (listedStatus == status) {
                return true;
            }
        }
        return false;
    }

    public void startOutboundCall(String message, int requestCode) {
        showToast(message, 5000, false, Gravity.TOP, 0, null, requestCode);
    }

    /**
     * Compares against the current call number, not the id, and clears both identifiers on a
     * match.
     */
    public void clearCallIdIfMatches(String str) {
        if (StringUtils.isSameString(str, this.currentCallNumber)) {
            setCallIdentifiers(null, null);
        }
    }

    public String getCurrentCallId2() {
        return this.currentCallId;
    }

    /**
     * Hangs up the current call, passing i as the hangup type, and returns hangupCall's result.
     */
    public boolean hasCallFlag(int type) {
        return hangupCall(getCurrentCallId(), type);
    }

    public boolean isInviteToMeetingByPhone(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        long callPeerFlags = sipCallItem.getCallOptions();
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[isInviteToMeetingByPhoneNewFlowEnabled],callPeerFlags:%d", Long.valueOf(callPeerFlags));
        return hasInviteToMeetingFlag(callPeerFlags);
    }

    public boolean startCallWithRatio(String fileName, int sourceType, int streamType) {
        return playAudioFile(fileName, sourceType, streamType, 1.0f);
    }

    /**
     * An empty call id shows the failure toast and sends no request.
     */
    public boolean sendCallMessage(String callId, int rating, String feedback) {
        if (StringUtils.isEmptyOrNull(callId)) {
            ZmToast.show(R.string.zm_pbx_call_feedback_sent_failed_421902, 1);
            return false;
        }
        return CmmSipApi.requestSyncCallQualityFeedback(callId, rating, feedback);
    }

    /**
     * Runs only with feature 12. An empty string is still sent when there is no context, location
     * service is off, or fine location is not granted.
     */
    public void reportDeviceLocation() {
        if (!PbxFeatureOptions.isPbxFeature12()) {
            return;
        }
        Context context = ZmBaseApplication.getContext();
        String locationRawString = "";
        if (context != null && ZmDeviceUtils.isLocationServiceOpened(context)) {
            if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                String locationInfo = NetworkUtils.getLocationInfo(context);
                locationRawString = StringUtils.safeString(locationInfo);
            }
        }
        CmmSipApi.updateEmergencyCallId(locationRawString);
    }

    public AiCallSummaryBean getAiCallSummary(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return null;
        }
        PhoneProtos.PBXAICallSummaryInfoProto callSummary = sipCallItem.getAiSummary();
        return callSummary != null ? new AiCallSummaryBean(callSummary) : null;
    }

    /**
     * Cloud PBX reads the SIP configuration and any other setup reads the PSI service. Either one
     * missing gives null.
     */
    public String getCallConfigId() {
        if (isCloudPBXEnabled2()) {
            ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
            if (config == null) {
                return null;
            }
            return config.getConfigId();
        } else {

            IPSICallService ipsiCallService = CmmSIPModuleManager.getInstance().getPsiCallService();
            if (ipsiCallService == null) {
                return null;
            }

            return ipsiCallService.getConfigId();
        }
    }

    public SipCallItem getCurrentCallItem() {
        String currentCallId = getCurrentCallId();
        if (!StringUtils.isEmptyOrNull(currentCallId)) {
            return getCallItemById(currentCallId);
        }
        return null;
    }

    public String getCurrentCallNumber() {
        return this.currentCallNumber;
    }

    /**
     * Returns false without a current call. Otherwise any single blocker below (linked, held or
     * ringing, in active call, meet-phone, from API, ended, pending answer, bit 128) prevents
     * dismissal.
     */
    public boolean canDismissCall() {
        boolean canDismiss = true;

        SipCallItem sipCallItem = getCurrentCallItem();
        if (sipCallItem == null) {
            return false;
        }
        String callID = sipCallItem.getCallId();
        boolean isHoldCall = sipCallItem.isOnHold();
        boolean isSipRinging = sipCallItem.isRinging();

        boolean isCallInProgress = isHoldCall || isSipRinging;

        boolean hasValidLinkedCall = isPeerCallFromStack(sipCallItem);

        // Called before isInActiveCall and isEndedCall are read, so any state it updates is
        // already seen by them.
        checkEndedCall(callID);

        boolean isInActiveCall = isInActiveCall(callID);

        boolean isEndedCall = isEndedCall(callID);

        boolean isCPPInitCall = isCallPendingAnswer(sipCallItem);

        if (PbxFeatureOptions.isPbxFeature39()) {
            checkMonitorCall(callID);
        }

        boolean isMeetPhone = isMeetPhoneCall(callID);

        boolean isCallFromApi = sipCallItem.isFromApi();

        boolean hasBit128 = CallOptionUtils.hasBit128Of(sipCallItem);

        if (hasValidLinkedCall ||
                isCallInProgress ||
                isInActiveCall ||
                isMeetPhone ||
                isCallFromApi ||
                isEndedCall ||
                isCPPInitCall ||
                hasBit128) canDismiss = false;

        return canDismiss;
    }

    public void startCallWithDefaultOptions(String message, int requestCode) {
        showToast(message, TIMEOUT_MS, true, Gravity.TOP, 0, null, 1, null, null, requestCode);
    }

    public boolean startCallWithType(String callId, int scenario, int causeDesc) {
        return CmmSipApi.declineCall(callId, 4, scenario, causeDesc);
    }

    public boolean isCallFeatureEnabled(int option) {
        ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
        if (config == null) {
            return false;
        }
        return config.isOptionEnabled(option);
    }

    /**
     * Handled only for a register error with the Avaya service enabled and result code 900.
     * Returns true even when no context exists and so no dialog is shown.
     */
    private boolean handleCallFailure() {
        if (isSipRegisterError() && isAvayaServiceEnabled()) {
            SipRegResult regResult = SipLineManager.getInstance().getRegResult();
            if (regResult != null && regResult.getRespCode() == 900) {
                Context context = ZmBaseApplication.getContext();
                if (context != null) {
                    String callNumber = context.getString(R.string.zm_mm_msg_sip_call_failed_14480);
                    String appUserId = getSipUserId();
                    // startCallWithNumbers opens an alert dialog, with the failure text as its
                    // first argument and the SIP user id as its second.
                    getInstance().startCallWithNumbers(callNumber, appUserId);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Requires bit 4. Sub types 0 and 2 then also need bit 8, and every other sub type needs bit
     * 16. For example, flags 12 (4|8) give true for sub type 0 and false for sub type 1.
     */
    public boolean hasCallPermission(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        long flag = sipCallItem.getPermissionFlags();
        if ((flag & 4) != 4) {
            return false;
        } else {
            int calledSubType = sipCallItem.getCalledSubType();
            return ((calledSubType == 0) || (calledSubType == 2)
                    ? (flag & 8) == (8) : (flag & 16) == 16);
        }
    }

    /**
     * Error -34 takes precedence over the type-specific text. Types 3 and 5 share the barge text,
     * and other types show no toast. Monitor info is recorded and listeners are notified even when
     * an error occurred.
     */
    public void onMonitorCallItemResult(String callID, int type, int errorCode) {
        if (errorCode != 0) {
            int resId = 0;
            if (errorCode == -34) {
                resId = R.string.pbx_blocked_by_ib_332627;
            } else {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type == 4) {
                                resId = R.string.zm_sip_takeover_unable_148065;
                            } else if (type == 5) {
                                resId = R.string.zm_sip_barge_unable_148065;
                            }
                        } else {
                            resId = R.string.zm_sip_barge_unable_148065;
                        }
                    } else {
                        resId = R.string.zm_sip_whisper_unable_148065;
                    }
                } else {
                    resId = R.string.zm_sip_listen_unable_148065;
                }
            }
            Context context = ZmBaseApplication.getContext();
            if (resId != 0 && context != null) {
                showToastWithDuration(context.getString(resId), 5000, true);
            }
        }

        MonitorInfo monitorInfo = new MonitorInfo(callID, type, errorCode);
        MonitorInfo.CallMonitorData callMonitorData = monitorInfo.getCallInfo();
        SipCallItem otherLegeItem = getCallItemById(callID);
        if (otherLegeItem != null) {
            PhoneProtos.CmmSIPCallMonitorInfoProto cmmSIPCallMonitorInfoProto = otherLegeItem.getMonitorInfo();
            if (cmmSIPCallMonitorInfoProto != null) {
                us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[OnMonitorCallItemResult]monitor_call_id:%s,monitorId:%s", callID, cmmSIPCallMonitorInfoProto.getMonitorId());
                callMonitorData.setRawName(cmmSIPCallMonitorInfoProto.getCustomerName());
                callMonitorData.setPhoneNumber(cmmSIPCallMonitorInfoProto.getCustomerNumber());
                callMonitorData.setAnonymous(cmmSIPCallMonitorInfoProto.getIsCustomerAnonymous());

                // The monitor id is cleared only after the customer fields have been copied into
                // callMonitorData.
                CmmSIPMonitorManager.getInstance().clearCurrentMonitorId(cmmSIPCallMonitorInfoProto.getMonitorId());
            }
        }
        // The monitor info is stored before listeners are notified, so they can read it back by
        // callID.
        CallStateManager.getInstance().setMonitorInfo(callID, monitorInfo);
        SipLineManager.getInstance().notifyMonitorCallResult(callID, type, errorCode);
    }

    /**
     * Never returns null, and returns "" with no context or item. Threat and spam labels apply
     * only to unknown callers, with threat winning over spam. Otherwise it falls back from caller
     * id name to extension name to the formatted number, then trims the result.
     */
    public String getCallDisplayName(NosSIPCallItem item) {
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return "";
        }
        if (item == null) {
            return "";
        }

        String headerNumber = getNosCallerIdName(item);
        // When the header name is just the raw from number, the E.123 form is shown instead,
        // compared ignoring case.
        if (!StringUtils.isEmptyOrNull(item.getFromE123()) && StringUtils.isSameStringIgnoreCase(item.getFrom(), headerNumber)) {
            headerNumber = item.getFromE123();
        }
        boolean isFromContact = PbxUtils.isKnownCaller(item.getFrom(), headerNumber, isNosCallerInContacts(item));

        boolean isPotentialSpam = item.getSpamType() == 3;
        boolean isSpam = item.getSpamType() == 2;
        boolean isThreatened = item.isThreatCall();
        if (!isFromContact) {
            if (isThreatened) {
                return context.getString(R.string.zm_sip_history_threat_359118);
            }
            if (isSpam || isPotentialSpam) {
                return context.getString(isPotentialSpam ? R.string.zm_sip_history_maybe_spam_183009 : R.string.zm_sip_history_spam_183009);
            }
        }

        String callerIDName = headerNumber;
        if (TextUtils.isEmpty(callerIDName)) {
            callerIDName = item.getFromExtName();
        }
        if (TextUtils.isEmpty(callerIDName)) {
            callerIDName = PbxUtils.formatPhoneNumber(item.getFrom());
        }
        if (!TextUtils.isEmpty(callerIDName)) {
            callerIDName = callerIDName.trim();
        }
        return StringUtils.safeString(callerIDName);
    }

    /**
     * Reads and clears the flag, so the audio device is reset at most once for each time it was
     * set.
     */
    public void flushPendingCallUi(int callIndex) {
        boolean wasShown = this.callEndedShown;
        this.callEndedShown = false;
        if (wasShown) {
            resetAudioDevice();
        }
    }

    public void onJoinMeetingResult(String callId, boolean isSuccess) {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        if (!isSuccess) {
            ZmToast.show(R.string.zm_sip_join_meeting_failed_53992, 1);
        } else if (PbxFeatureOptions.isPbxFeature97()) {
            // Hang up the call once the meeting was joined.
            hangupCall(callId, 48);
        }
    }

    /**
     * Walks every call handle and skips zero handles. Only the first call whose trace id matches
     * (ignoring case) and that can be dismissed is dismissed, and the loop then stops.
     */
    public void onNosCallCancelled(String traceId) {
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "checkDismissCallOnCancelNosCall, traceId:%s", traceId);
        if (StringUtils.isEmptyOrNull(traceId)) {
            return;
        }
        ICallService sipAPI = CmmSipApi.getCallService(isCloudPBXEnabled2());
        if (sipAPI == null) {
            us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "checkDismissCallOnCancelNosCall, sipAPI is NULL", new Object[0]);
            return;
        }
        int accountHandle = sipAPI.getCallCount();
        for (int h = 0; h < accountHandle; h++) {
            long callHandle = sipAPI.getCallBaseItemByIndex(h);
            if (callHandle != 0) {
                SipCallItem item = SipCallItem.create(callHandle, getInstance().getSipModuleType());
                us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "checkDismissCallOnCancelNosCall, item.getTraceId():%s", item.getTraceId());
                if (StringUtils.isSameStringIgnoreCase(traceId, item.getTraceId()) && item.canBeDismissed()) {
                    dismissCall(item.getCallId());
                    return;
                }
            }
        }
    }

    private void checkIncomingUIStatus() {
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[checkIncomingUIStatus]", new Object[0]);
        boolean isAppInFront = false;
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            isAppInFront = iMainService.isAppInFront();
        }
        Object frontActivity = ZMActivity.getFrontActivity();
        boolean hasActiveNotification = NotificationUtils.hasActiveNotification(ZmBaseApplication.getContext(), 61);
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[checkIncomingUIStatus],ptFront:%b, ac:%s, incomingNoti:%b", Boolean.valueOf(isAppInFront), frontActivity == null ? "null" : frontActivity, Boolean.valueOf(hasActiveNotification));
    }

    public void startCallWithNumbers(String displayName, String sipno) {
        showErrorDialog(displayName, sipno, 0, 0L);
    }

    /**
     * Skipped once web sign-on is done, and preloads only when preloading is enabled.
     */
    public void checkLoadSipCallBeforeWebLogin() {
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[checkLoadSIPCallBeforeWebLogin]", new Object[0]);
        if (isWebSignedOn()) {
            us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[checkLoadSIPCallBeforeWebLogin]PTApp.getInstance().isWebSignedOn()", new Object[0]);
            return;
        }

        if (isSipCallPreloadEnabled()) {
            getInstance().checkLoadPbxModule();
        }
    }

    /**
     * Refused with an error dialog while a phone call is in progress. The call state is prepared
     * before the barge request is sent.
     */
    public boolean bargeCall(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        if (isPhoneCallActive()) {
            Context context = ZmBaseApplication.getContext();
            if (context != null) {
                getInstance().startCallWithNumbers(context.getString(R.string.zm_title_error), context.getString(R.string.zm_sip_can_not_barge_call_on_phone_call_256458));
            }
            return false;
        }
        CallStateManager callStateManager = CallStateManager.getInstance();
        callStateManager.prepareBargeCall(callId);
        return CmmSipApi.bargeCall(callId);
    }

    /**
     * Take-over is refused by the first matching condition. The feature must be on, and the call
     * must not be pending answer, from the API, monitored, held, related to other calls, linked,
     * or in an active call. A call that has permission without flag 32, or is parked, is also
     * refused.
     */
    public boolean canTakeOverCall(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }

        if (!PbxFeatureOptions.isPbxFeature44()) {
            return false;
        }

        if (isCallPendingAnswer(sipCallItem)) {
            return false;
        }

        if (sipCallItem.isFromApi()) {
            return false;
        }

        if (CmmSIPMonitorManager.getInstance().hasActiveMonitorState(sipCallItem.getCallId())) {
            return false;
        }

        if (sipCallItem.isOnHold()) {
            return false;
        }

        if (sipCallItem.getRelatedCallCount() > 0) {
            return false;
        }

        if (getInstance().isPeerCallFromStack(sipCallItem)) {
            return false;
        }

        if (isInActiveCall(sipCallItem.getCallId())) {
            return false;
        }

        if (hasCallPermission(sipCallItem) && !isFlag32Set(sipCallItem)) {
            return false;
        }
        return !isCallParked(sipCallItem);
    }

    /**
     * A null id returns false. The pending call is cleared locally and reported as terminated with
     * reason 1, without going through handleCallWithReason. Any other id is handled with reason 7
     * and the given type.
     */
    public boolean hangupCall(String callID, int type) {
        return hangupCall(callID, 7, type);
    }

    /** As hangupCall(callID, type), with the action passed to handleCallWithReason given. */
    public boolean hangupCall(String callID, int action, int type) {
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[hangupCall] callID=%s", new Object[]{callID});
        if (callID == null) {
            return false;
        }
        if (this.pendingCall != null && callID.equals(this.pendingCall.getCallId())) {
            // The pending call is cleared before the terminate callback, so lookups made from
            // inside the callback no longer find it.
            this.pendingCall = null;
            ICallServiceListenerUI.getInstance().handleOnCallTerminate(callID, 1);
            return true;
        }
        return handleCallWithReason(callID, action, type);
    }

    /**
     * Same lookup as isCallFeatureEnabled, but passes true as the second option argument.
     */
    public boolean isCallFeatureAllowed(int option) {
        ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
        if (config == null) {
            return false;
        }
        return config.isOptionEnabled(option, true);
    }
  private boolean callPending = false;

  public boolean switchCallToCarrier(String callID, String calleeNumber) {
    Logger2.i(TAG, "switchCallToCarrier, callId:%s,number:%s", callID, calleeNumber);
    if (TextUtils.isEmpty(callID)) {
      return false;
    }

    if (TextUtils.isEmpty(calleeNumber)) {
      return false;
    }

    IPBXCallService sipAPI = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
    if (sipAPI == null) {
      Logger2.i(TAG, "[switchCallToCarrier], sipAPI is NULL");
      return false;
    }

    boolean ret = sipAPI.switchCallToCarrier(callID, calleeNumber);
    if (ret) {
      CallStateManager.getInstance().markSwitching(callID);
    }

    Logger2.i(TAG, "[switchCallToCarrier], callId:%s,res:%b", callID, ret);
    return ret;
  }

  /**
   * Locks or unlocks the call through the PBX call service. False without a call id or service.
   */
  public boolean setCallLocked(SipCallItem callItem, boolean locked) {
    if (callItem == null || TextUtils.isEmpty(callItem.getCallId())) {
      return false;
    }
    IPBXCallService callService = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
    return callService != null && callService.lockCall(callItem.getCallId(), locked);
  }

  public String getDisplayName(SipCallItem callItem) {
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return "";
    }
    if (callItem == null) {
      return "";
    }

    String callerName;
    if (CallOptionUtils.hasBit32(callItem)) {
      callerName = callItem.getDialedNumber();
    } else {
      callerName = getCallDisplayName(callItem);
    }

    boolean matchedContact = PbxUtils.isPeerNumberMatch(callItem.getPeerNumber(),
        callerName, getPeerDisplayNumber(callItem));
    boolean riskyNumber = callItem.getSpamCallType() == 3;
    boolean spamNumber = callItem.getSpamCallType() == 2;
    boolean threatNumber = callItem.isThreatCall();

    if (!matchedContact && threatNumber) {
      return context.getString(R.string.zm_sip_history_threat_359118);
    }

    if (!matchedContact && (riskyNumber || spamNumber)) {
      return context.getString(riskyNumber ?
          R.string.zm_sip_history_maybe_spam_183009 : R.string.zm_sip_history_spam_183009);
    }

    if (TextUtils.isEmpty(callerName)) {
      callerName = callItem.getSipNumber();
    }

    if (TextUtils.isEmpty(callerName)) {
      callerName = callItem.getPeerNumber();
    }

    if(!TextUtils.isEmpty(callerName)){
      callerName = callerName.trim();
    }

    // update for display extension
    String itemExt = callItem.getExtension();
    if (!StringUtils.isEmptyOrNull(itemExt) && callerName != null && !callerName.contains(itemExt)) {
      String newDisplayName = callerName + itemExt;
      callerName = newDisplayName;
    }

    return StringUtils.safeString(callerName);
  }

  public boolean isFlag32Set(SipCallItem callItem) {
    if (callItem == null) {
      return false;
    }

    return (callItem.getCallOptions() & 0x20L) == 32L;
  }

  private void checkShowIncomingUIOnSipActivated() {
    if (NotificationUtils.hasActiveNotification(ZmBaseApplication.getContext(), 61)) {
      Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, hasNotification");
      return;
    }
    SipCallItem incomingCallItem = findActiveCall();
    if (incomingCallItem != null) {
      int callType = incomingCallItem.getLastActionType();
      Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, incomingCall, lastActionType:%d", callType);
      if (callType != 0) {
        return;
      }

      MemLogEx.memlog("2ExqdjlEGPM", 1010, 2,
          "CmmSIPCallManager.checkShowIncomingUIOnSipActivated incomingCall != null",
          ",lastActionType=", callType);

      checkOnCallIncoming(incomingCallItem.getCallId());

    } else {
      if (CmmSIPNosManager.getInstance().isNosSIPCallRinging2()) {
        Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, isNosSIPCallRinging");
        NosSIPCallItem nosSIPCallItem = CmmSIPNosManager.getInstance().getCurNosCallItem();
        MemLogEx.memlog("2ExqdjlEGPN", 1010, 2,
            "CmmSIPCallManager.checkShowIncomingUIOnSipActivated pbx.isNosSIPCallRinging()",
            ", sid=", (nosSIPCallItem != null) ? StringUtils.safeString(nosSIPCallItem.getSid()) : "NULL");
        if (nosSIPCallItem != null && nosSIPCallItem.isStatusValid()) {
          if (!CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
            CmmSIPNosManager.getInstance().showIncomePopWithoutModuleInit();
          }
        }
      } else if (CmmPSINosManager.getInstance().isNosSIPCallRinging()) {
        Logger2.i(TAG, "checkShowIncomingUIOnSipActivated, isNosSIPCallRinging");
        NosSIPCallItem nosSIPCallItem = CmmPSINosManager.getInstance().getNosCallItem();
        MemLogEx.memlog("2ExqdjlEGPO", 1010, 2,
            "CmmSIPCallManager.checkShowIncomingUIOnSipActivated avaya.isNosSIPCallRinging()",
            ", sid=", (nosSIPCallItem != null) ? StringUtils.safeString(nosSIPCallItem.getSid()) : "NULL");
        if (nosSIPCallItem != null && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
          CmmPSINosManager.getInstance().showSipIncomePop();
        }
      } else if (PbxFeatureOptions.isPbxFeature106()) {
        NosSIPCallItem nosSIPCallItem = CmmSIPNosManager.getInstance().getCurNosCallItem();
        Logger2.d(TAG, "checkShowIncomingUIOnSipActivated: isEnableCallCDRForIndiaUser:");
        if (nosSIPCallItem != null && nosSIPCallItem.isStatusValid() && !CmmSIPCallManager.getInstance().isCallSidDuplicated(nosSIPCallItem.getSid())) {
          Logger2.d(TAG, "checkShowIncomingUIOnSipActivated: isEnableCallCDRForIndiaUser:checkLocationService");
          if (PbxHelper.needsLocationPermission()) {
            Logger2.d(TAG, "IMActivity PBXLocationAssistFragment checkShowIncomingUIOnSipActivated:isEnableCallCDRForIndiaUser no location permission");
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
              mainService.removeNotLocationPermissionForIndiaNotification();
            }
            PBXLocationAssistFragment.show();
          } else {
            Logger2.d(TAG, "IMActivity checkShowIncomingUIOnSipActivated: isEnableCallCDRForIndiaUser:showSipIncomePop");
            CmmSIPNosManager.getInstance().showIncomePopWithoutModuleInit();
          }
        }

      }
    }
  }

  public int getUnreadCallsCount(boolean isClear) {
    CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
    if (!sipCallManager.isSipRegisterError() && !sipCallManager.isPbxInactive()
        || PbxUtils.isPbxInactive()) {
      boolean cloudPbxEnabled = sipCallManager.isCloudPBXEnabled2();
      if (cloudPbxEnabled) {
        if (!sipCallManager.isPbxFeatureEnabled() || PbxUtils.isPbxInactive()) {
          int smsCount = 0;
          if (SmsUtils.isSmsNotificationAllowed()) {
            smsCount = CmmSIPMessageManager.getInstance().getUnreadMessageCount();
          }
          int noReadCallLogCount;
          if (PbxFeatureOptions.isPbxFeature168()) {
            noReadCallLogCount = CmmPBXCallHistoryNewManager.getInstance().getCallLogCount();
          } else {
            noReadCallLogCount =
                CallHistoryManager.getInstance().getNewVoicemailCount();
          }
          int syncVoicemailCount = CallHistoryManager.getInstance().getSyncedCallCount();
          Logger2.i(
              TAG,
              "[getUnreadCallsCount]"
                  + "smsCount:%d,historyCount:%d,voicemailCount:%d",
              smsCount, noReadCallLogCount, syncVoicemailCount);
          return smsCount + noReadCallLogCount + syncVoicemailCount;
        }
      } else {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        CallHistoryMgr callHistoryMgr = service != null ? (CallHistoryMgr) service.getCallHistoryMgr() : null;
        if (callHistoryMgr == null) {
          return 0;
        } else {
          if (!isClear) {
            return callHistoryMgr.getUnreadCount();
          }
          callHistoryMgr.clearUnreadCount();
          return 0;
        }
      }
    } else {
      Logger2.i(TAG,
          "[getUnreadCallsCount]sipCallManager.isSipRegisterError() || sipCallManager.isPBXInactive()");
    }
    return -1;
  }

  private void processCallItem(@Nullable SipCallItem callItem) {
    updateLocalCallHistory(callItem, 0);
  }

  public SipCallItem getInCallItem() {
    Logger2.i(TAG, "[getInCallItem]");
    IModuleBase.SipModuleType sipModuleType = getSipModuleType();
    boolean isPbxCall = sipModuleType == IModuleBase.SipModuleType.PBX;
    ICallService sipAPI = CmmSipApi.getCallService(isPbxCall);
    if (sipAPI == null) {
      Logger2.i(TAG, "[getInCallItem] sipAPI is NULL");
      return null;
    }

    for (int i = 0, length = sipAPI.getCallCount(); i < length; i++) {
      long pCallItem = sipAPI.getCallBaseItemByIndex(i);
      if (pCallItem != 0L) {
        SipCallItem callItem = SipCallItem.create(pCallItem, sipModuleType);
        if (isEndedState(callItem.getCallState())) {
          return callItem;
        }
      }
    }

    return null;
  }

  public boolean isCallAllowed(String callId, int action) {
    return handleCallWithReason(callId, action, 0);
  }

  public boolean isThirdPartyCall3(SipCallItem callItem) {
    if (callItem == null) {
      return false;
    }
    return callItem.getThirdpartyType() == 2;
  }

  public boolean isStackedCall(String callID) {
    if (callIdStack.size() <= 0) {
      return false;
    }

    if (callIdStack.contains(callID)) {
      return true;
    }

    SipCallItem callItem = getCallItemById(callID);
    if (callItem == null) {
      return false;
    }

    if (!callItem.isPrimaryCall()) {
      return false;
    }

    if (callItem.getCallType() != 1) {
      return false;
    }

    String parentCallId = callItem.getParentCallId();
    return callIdStack.contains(parentCallId);
  }

  public void checkOnCallIncoming(String callId) {
    if (PbxFeatureOptions.isPbxFeature106()) {
      Context context = ZmBaseApplication.getContext();
      if (context == null) {
        Logger2.d(TAG, "PBXLocationAssistFragment checkOnCallIncoming: context == null");
      } else {
        if (PbxHelper.needsLocationPermission()) {
          Logger2.d(TAG, "PBXLocationAssistFragment checkOnCallIncoming: no location permission");
          PBXLocationAssistFragment.show();
        } else {
          Logger2.d(TAG, "PBXLocationAssistFragment checkOnCallIncoming: had location permission");
          onCallAdded(callId);
          notifyCdrInfoChange(SipLocationManager.getInstance().getLocation(context, false, true), null);
        }
      }
    } else {
      onCallAdded(callId);
    }
  }

  public boolean hangupAllCalls(int endType) {
    Logger2.i(TAG, "[hangupAllCallsImpl]");
    if (pendingCall != null && !StringUtils.isEmptyOrNull(pendingCall.getCallId())) {
      ICallServiceListenerUI.getInstance().handleOnCallTerminate(pendingCall.getCallId(), 1);
      pendingCall = null;
    }
    IModuleBase module = getSipModule();
    if (module == null) {
      return false;
    }
    ICallService sipAPI = module.getCallService();
    if (sipAPI == null) {
      return false;
    }
    MemLogEx.memlog("2ExqdvZocD2", 1010, 2,
        "CmmSIPCallManager.hangupAllCalls");
    RealTimeLogger.INSTANCE.log("NORMAL_CALL", "CmmSIPCallManager hangupAllCalls");
    return sipAPI.hangupAllCalls(endType);
  }

  public boolean isInboundCallPath(SipCallItem callItem) {
    long pathInfo = callItem.getPathHandle();
    CallPathInfo callPathInfo = new CallPathInfo(pathInfo);
    long routeId = callPathInfo.getToNode();
    CallPathNode callPathNode = new CallPathNode(routeId);
    int actionCode = callPathNode.getAction();
    return actionCode == 1
        || actionCode == 2;
  }

  @Nullable
  public List<ZoomBuddyGroup> getVipBuddyGroups(@Nullable ZmBuddyMetaInfo zmBuddyMetaInfo) {
    if (zmBuddyMetaInfo == null) {
      return null;
    }
    ZoomMessenger boxMessenger = getZoomMessenger();
    if (boxMessenger== null) {
      return null;
    }
    List<String> vipGroups = boxMessenger.getVipGroups();
    if (CollectionUtils.isEmpty(vipGroups)) {
      return null;
    }
    ArrayList<ZoomBuddyGroup> buddyGroups = new ArrayList<>();
    for (String groupId : vipGroups) {
      ZoomBuddyGroup buddyGroup = boxMessenger.getBuddyGroupByJid(groupId);
      if (buddyGroup != null && buddyGroup.hasBuddy(zmBuddyMetaInfo.getJid())) {
        buddyGroups.add(buddyGroup);
      }
    }
    return buddyGroups;
  }

  @NonNull
  public String getCallerName(SipCallItem callItem, String myBoxNumber) {
    return getCallerName(callItem, myBoxNumber, false);
  }

  @NonNull
  public String getCallerName(SipCallItem callItem, String myBoxNumber, boolean isLoadRouteInfo) {
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return "";
    }
    if (callItem == null) {
      return "";
    }
    if (callItem.isAnonymous()) {
      return "";
    }
    String tmpRealCallerName = null;
    long pathInfo;
    if (isLoadRouteInfo && (pathInfo = callItem.getPathHandle()) != 0L) {
      CallPathInfo pathInfoImpl = new CallPathInfo(pathInfo);
      CallPathNode prevNode = pathInfoImpl.getOriginalFromNode();
      if (prevNode != null) {
        PhoneProtos.CmmSIPEntity2Proto proto = prevNode.getEntity();
        if (proto != null) {
          tmpRealCallerName = PbxUtils.formatPhoneNumber(proto.getNumber());
          if (!StringUtils.isEmptyOrNull(proto.getExtensionNumber())) {
            tmpRealCallerName += context.getString(R.string.zm_sip_call_separator_dot_131441) +
                context.getString(R.string.zm_sip_ext_prefix_262203, proto.getExtensionNumber());
          }
        }
      }
    }

    String name = tmpRealCallerName;

    if (StringUtils.isEmptyOrNull(name)) {
      name = callItem.getSipNumber();
    }

    if (TextUtils.isEmpty(name)) {
      name = PbxUtils.formatPhoneNumber(callItem.getPeerNumber());
    }

    if(!TextUtils.isEmpty(name)){
      name = name.trim();

      if(isCallItemReady(callItem) && callItem.isThreatCall()){
        return name;
      }
    }

    boolean matchName =
        PbxUtils.isPeerNumberMatch(callItem.getPeerNumber(), myBoxNumber, getPeerDisplayNumber(callItem));

    boolean riskyNumber = callItem.getSpamCallType() == 3;
    boolean spamNumber = callItem.getSpamCallType() == 2;
    if (!matchName && (riskyNumber || spamNumber)) {
      return StringUtils.safeString(name);
    }

    String ext = callItem.getSubtitle();
    if (StringUtils.isSameString(
        ZmPhoneUtils.normalizePhoneNumber(myBoxNumber),
        ZmPhoneUtils.normalizePhoneNumber(callItem.getPeerNumber()))) {
      name = StringUtils.safeString(ext);
    } else if (!StringUtils.isEmptyOrNull(ext)) {
      name += context.getString(R.string.zm_sip_call_separator_dot_131441) + ext;
    }

    if(!TextUtils.isEmpty(name)){
      name = name.trim();
    }

    return StringUtils.safeString(name);
  }

  public int getCallStatusCode(String callID, String number) {
    return dialPeer(callID, number, false);
  }

  public boolean acceptCall(String callId) {
    Logger2.i(TAG, "acceptCall");
    if (StringUtils.isEmptyOrNull(callId)) {
      return false;
    }

    if (isPhoneCallOffHook()) {
      Context context = ZmBaseApplication.getContext();
      if (context != null) {
        CmmSIPCallManager.getInstance().showErrorDialog(context.getString(
            R.string.zm_title_error), context.getString(R.string.zm_sip_can_not_accept_on_phone_call_111899));
      }
      return false;
    }
    SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().releaseResources();
    return isCallAllowed(callId, 1);
  }

  public boolean acceptE911Call(String callId) {
    Logger2.i(TAG, "acceptE911Call");
    if (StringUtils.isEmptyOrNull(callId)) {
      return false;
    }
    if (isPhoneCallOffHook()) {
      Context context = ZmBaseApplication.getContext();
      if (context != null) {
        CmmSIPCallManager.getInstance().showErrorDialog(context.getString(
            R.string.zm_title_error), context.getString(R.string.zm_sip_can_not_listen_call_on_phone_call_256458));
      }
      return false;
    }
    CmmSIPCallManager.getInstance().hangupCallsWithoutCallId(new String[]{callId});
    if (VideomailManager.getInstance().isRecordingVideomail()) {
      VideomailManager.getInstance().checkRecordingVideomail();
    }
    return CmmSIPCallManager.getInstance().acceptCall(callId);
  }

  public void pushCallId(String callId) {
    if (StringUtils.isEmptyOrNull(callId) || callIdStack.contains(callId)) {
      return;
    }
    callIdStack.push(callId);
    activeCallCount = Math.max(callIdStack.size() - 1, 0);
  }

  public boolean isSpecialCallPath(SipCallItem callItem) {
    long pathInfo = callItem.getPathHandle();
    CallPathInfo callPathInfo = new CallPathInfo(pathInfo);
    long routeId = callPathInfo.getToNode();
    CallPathNode callPathNode = new CallPathNode(routeId);
    int actionCode = callPathNode.getAction();
    return actionCode == 4;
  }

  public void finishCallNotification(boolean isOnGoing, String threadId, String callId) {
    removeCallIdFromStack(callId);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
      SipConnectionManager.INSTANCE.endCall(callId);
    }
    resetCurrentCall(threadId);
  }

  public String getCallTitle(SipCallItem callItem, boolean isSingleCall) {
    if (callItem == null) {
      return "";
    }

    StringBuilder title = new StringBuilder();
    Context context = ZmBaseApplication.getContext();
    if (SipConferenceManager.getInstance().isMergeHost(callItem)) {
      title.append(context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "");
    } else if (isSingleCall && callItem.isConferenceCall()) {
      title.append(context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "");
    } else {
      // Monitor conferences are titled as conference calls.
      MonitorEndpoints monitorEndpoints = callItem.getCallCenterInfo();
      if (monitorEndpoints != null && CmmSIPMonitorManager.getInstance().isInBargeType(monitorEndpoints)) {
        title.append(context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "");
      } else {
        // Add caller
        if (title.length() > 0) {
          title.append(" & ");
        }
        title.append(buildCallDisplayText(callItem, " & "));
      }
    }

    if (title.length() > 0) {
      return title.toString();
    }
    return callItem.getSipNumber();
  }

  public boolean isCallInProgress2(String callId) {
    if (TextUtils.isEmpty(callId)) {
      return false;
    }

    return CmmSipApi.isE2eeEnabledForCall(callId);
  }

  public int getCallLevel(SipCallItem callItem) {
    if (callItem == null) {
      return -1;
    }
    if (CmmSIPMonitorManager.getInstance().isInMonitorType(callItem)) {
      MonitorEndpoints endpoints = callItem.getCallCenterInfo();
      if (endpoints != null) {
        return endpoints.getMaxMemberCount();
      }
    } else {
      ConferenceNode conferenceNode = callItem.getConferenceNode();
      if (conferenceNode != null) {
        return conferenceNode.getMaxMemberCount();
      }
    }
    return -1;
  }

  public boolean declineCall(String address, int reason, int statusCode) {
    return CmmSipApi.declineCall(address, 1, reason, statusCode);
  }

  private void updateCallSystemState(String callId, boolean isOnHold) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isConnectionEnabled()) {
      if (isOnHold && getCurrentCallId() != null) {
        SipConnectionManager.INSTANCE.resetCallId(callId, getCurrentCallId());
      } else {
        SipConnectionManager.INSTANCE.endCall(callId);
      }
      if (!hasAnyCall() && StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId())) {
        SipConnectionManager.INSTANCE.destroy();
        SipConnectionManager.INSTANCE.setBluetoothStarting(false);
      }
    }
    if (!hasAnyCall() && StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId())) {
      IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService != null) {
        mainService.updateCarConnectStateForCall();
      }
      callEnded = false;
    }
  }

  public long getCallDuration(SipCallItem callItem) {
    if (callItem == null) {
      return 0L;
    }
    return System.currentTimeMillis() / 1000L - getEmergencyCallStartTime(callItem);
  }

  private void showCallBlockedDialog(int reason) {
    Context context = ZmBaseApplication.getContext();
    if (context == null) {
      return;
    }
    String title = null;
    String content = null;
    switch (reason) {
      case 10:
        title = context.getString(R.string.zm_mm_information_barries_dialog_title_115072);
        content = context.getString(R.string.pbx_blocked_by_ib_332627);
        break;
      case 11:
        title = context.getString(R.string.pbx_call_failed_restricted_hours_332597);
        break;
      case 12:
        title = context.getString(R.string.pbx_call_failed_out_of_location_471646);
        break;
    }
    if (!StringUtils.isEmptyOrNull(title)) {
      String finalTitle = title;
      String finalTips = content;
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          CmmSIPCallManager.this.showErrorDialog(finalTitle, finalTips);
        }
      }, 1000L);
    }
  }

  public long getEmergencyCallStartTime(SipCallItem callItem) {
    if (callItem == null) {
      return 0;
    }
    PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = callItem.getEmergencyInfo();
    if (emergencyInfo == null || emergencyInfo.getEmSafetyTeamCallType() != 2) {
      return callItem.getCallStartTime();
    }
    long emBeginTime = emergencyInfo.getEmBegintime();
    long callStartTime = callItem.getCallStartTime();
    if (emBeginTime > 0 && callStartTime > 0) {
      return Math.min(emBeginTime, callStartTime);
    } else if (emBeginTime > 0) {
      return emBeginTime;
    } else if (callStartTime > 0) {
      return callStartTime;
    }
    return 0;
  }

    /**
     * Joins caller name, emergency national number and extra info. The separator goes only between
     * non-empty parts, so with name "Ann", no number and extra "X" the result is "Ann" + separator
     * + "X". With only "X" present there is no leading separator. Returns "" when every part is
     * empty.
     */
    private String buildCallDisplayText(SipCallItem callItem, String separator) {
        Context context = ZmBaseApplication.getAppContext();
        // a call with conference members only shows the conference label
        if (!CollectionUtils.isEmpty(callItem.getRemoteMembers())) {
            return context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        String callerName = getDisplayNameForCall(callItem);
        if (!TextUtils.isEmpty(callerName)) {
            stringBuilder.append(callerName);
        }
        PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfo = callItem.getEmergencyInfo();
        // The national number is added only for safety-team type 2 calls that have a positive
        // begin time.
        if (emergencyInfo != null && emergencyInfo.getEmSafetyTeamCallType() == 2 && emergencyInfo.getEmBegintime() > 0) {
            String emNationalNumber = emergencyInfo.getEmNationalNumber();
            if (!TextUtils.isEmpty(emNationalNumber)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(emNationalNumber);
            }
        }

        String callMonitorName = getMonitorName(callItem);
        if (!TextUtils.isEmpty(callMonitorName)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(separator);
            }
            stringBuilder.append(callMonitorName);
        }


        return stringBuilder.toString();
    }

    /**
     * Each block runs only when its bit is present in the list. The isPbxFeatureN calls read the
     * current state, so bit 84 can go either way. A null or empty list does nothing.
     */
    public void handlePbxFeatureOptions(List<PhoneProtos.CmmPBXFeatureOptionBit> featureOptions) {
        if (featureOptions == null || featureOptions.size() == 0) {
            return;
        }

        // Bit 9 present but now off resets the service range to 0 and drops every tracked call
        // state.
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 9)
                && !PbxFeatureOptions.isPbxFeature9()) {
            IPBXCallServiceListenerUI.getInstance().OnPBXServiceRangeChanged(0);
            CallStateManager.getInstance().clearAll();
        }

        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 80)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 75)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 3)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 17)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 36)) {
            CmmSIPCallForwardingManager.getInstance().refreshState();
        }

        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 84)) {
            IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (PbxFeatureOptions.isPbxFeature84()) {
                if (iMainService != null) {
                    iMainService.initEncryptDataForVoicemail();
                }
            } else {
                if (iMainService != null) {
                    iMainService.unInitEncryptDataForVoicemail();
                }
            }
        }

        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 91)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 72)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 95)) {
            refreshMonitorFeatures();
        }

        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 12)) {
            refreshRingOutFeature();
        }

        // Bit 113 only triggers a refresh when it is on. Turning it off does nothing here.
        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 113) && PbxFeatureOptions.isPbxFeature113()) {
            refreshIntegrationFeature();
        }
    }

    /**
     * The sip call will be in the same group if with the same sid.
     *
     * @param sipCallId  the sipCallId which need to check.
     * @param sidSuspect the sid belong to the phone call you want to check.
     *
     * @return true when any other call that has not ended is in the same group as the sipCallId.
     */
    public boolean hasOtherCallWithSid(String sipCallId, String sidSuspect) {
        // The module type picks which call service is asked, and the same type is used to wrap
        // each handle.
        IModuleBase.SipModuleType sipModuleType = getSipModuleType();
        ICallService callService = CmmSipApi.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.log(TAG, "hasOtherCallWithSidInSdk, service is NULL");
            return false;
        }


        int countSize = callService.getCallCount();
        for (int i = 0; i < countSize; i++) {
            long sipCallHandle = callService.getCallBaseItemByIndex(i);
            // A zero handle has no call behind it and is skipped, not treated as an end of the
            // list.
            if (sipCallHandle == 0L) {
                continue;
            }
            SipCallItem sipCall = SipCallItem.create(sipCallHandle, sipModuleType);
            if (StringUtils.isSameStringNonNull(sipCallId, sipCall.getCallId())) {
                continue;
            }
            if (StringUtils.isSameStringNonNull(sidSuspect, sipCall.getSid())) {
                // A call with status 16 sharing the sid does not count as another call in the
                // group.
                if (sipCall.getCallStatus() == 16) {
                    continue;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * True when any known call shares its sid with another call that has not ended.
     */
    public boolean hasOtherCallWithSid2() {
        for (SipCallItem item : getAllCalls()) {
            if (item != null && hasOtherCallWithSid(item.getCallId(), item.getSid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the call to this number must not go ahead (isAllowedForCall says no).
     */
    public boolean interceptCall(Context context, String number) {
        return !isAllowedForCall(context, number, true);
    }

    public void onUnloadSipService(int result) {
        Logger2.info(TAG, "onUnloadSipService, result:%d", result);
        onSipCallServiceStopped(false);
    }

    public void onMeetingStateChanged(int state) {
        Logger2.info(TAG, "onMeetingStateChanged, state:%d", state);
        postRefreshCallUIEvent();
    }

    /**
     * Tells the in-call UI that the call changed (a failed MMR token request).
     */
    public void sendEvent(String callId) {
        Logger2.info(TAG, "sendEvent, callId:%s", callId);
        if (getCallItemById(callId) != null) {
            postRefreshCallUIEvent();
        }
    }

    public boolean hasOtherActiveCall(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        // With a stack count of 2 or fewer this always returns false, without looking at any call.
        if (getCallIdStackSize() > 2) {
            String sipCallId = sipCallItem.getCallId();
            // Works on a copy so changes to the stack while checking cannot disturb the loop.
            // Entries must be non-null because equals is called on them.
            List<String> callIdList = new ArrayList<>(callIdStack);
            for (int i = 0, size = callIdList.size(); i < size; i++) {
                String tempCallId = callIdList.get(i);
                if (!tempCallId.equals(sipCallId)) {
                    if (isLinkedCallInState(tempCallId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Replaces the stacked call ids with the given list.
    private void restoreCallStack(List<String> sipCallIds) {
        // Cleared first, so the given ids replace the stack rather than being appended to it.
        clearSipCallIds();
        if (!CollectionUtils.isEmpty(sipCallIds)) {
            callIdStack.addAll(sipCallIds);
            // The active count is one less than the number of ids, for example 3 ids give 2. A
            // null or empty list gives 0.
            activeCallCount = sipCallIds.size() - 1;
        } else {
            activeCallCount = 0;
        }
    }

    public void updateEmergencyCallPending(int lineId, int continuousEnabled, boolean emCallCancelledEnabled) {
        // Pending when continuousEnabled is positive or the cancelled flag is set. Zero or
        // negative with the flag false clears it.
        emergencyCallPending = continuousEnabled > 0 || emCallCancelledEnabled;
    }

    public void showSwitchToCarrierError(String sid, boolean isSuccess, int reason) {
        // Cleared before the context check, so the state is reset even when no message can be
        // shown.
        CallStateManager.getInstance().clearSwitchToCarrierState(sid);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        if (!isSuccess) {
            int resSubject = R.string.zm_pbx_switch_to_carrier_error_102668;
            int resTitle = R.string.zm_pbx_switch_to_carrier_error_des_102668;
            // Only reasons 100 and 101 have their own text. Every other reason keeps the generic
            // pair. Nothing is shown on success.
            switch (reason) {
                case 100:
                    resSubject = R.string.zm_pbx_switch_to_carrier_error_100_102668;
                    resTitle = R.string.zm_pbx_switch_to_carrier_error_100_des_102668;
                    break;
                case 101:
                    resSubject = R.string.zm_pbx_switch_to_carrier_error_101_102668;
                    resTitle = R.string.zm_pbx_switch_to_carrier_error_101_des_102668;
                    break;
            }
            placeCall(context.getString(resSubject), context.getString(resTitle));
        }
    }

    public boolean isToLineAvailable(NosSIPCallItem pBXCallStatusBackItem) {
        if (pBXCallStatusBackItem == null) {
            return false;
        }
        CmmSIPLine line = SipLineManager.getInstance().getLineById(pBXCallStatusBackItem.getToLineId());
        return line != null && line.isAvailable();
    }

    public void setTransferState(int inTransfer) {
        this.callCount = inTransfer;
        // Leaving the transfer state (0) also resets lastActionTime.
        if (inTransfer == 0) {
            lastActionTime = 0;
        }
    }

    public void dispatchCallEventNow(String sipCallId, String toName, int answerMode) {
        // Same as dispatchCallEventDelayed but with no delay.
        showErrorDialog(sipCallId, toName, answerMode, 0L);
    }

    public SipCallItem getCallItemAt(int index) {
        Logger2.log(TAG, "[getCallItemByIndex] index=%s", index);
        return CmmSipApi.getCallItemByIndex(index);
    }

    public void showCallErrorForCode(String callId, int reason, String reasonText) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        String error = null;

        boolean isImportantMsg = false;
        // Codes that leave error null show nothing. 801 plays a tone and returns, 803 only marks
        // the call failed, and 809 is ignored.
        switch (reason) {
            case 404:
                // 404 Not found
                error = context.getString(R.string.zm_sip_error_call_404_124905);
                break;
            case 408:
                // 408 Request Timeout
                error = context.getString(R.string.zm_sip_error_call_408_99728);
                break;
            case 480:
                // 480 Temporarily Unavailable
                error = context.getString(R.string.zm_sip_error_call_480_99728);
                break;
            case 486:
                // 486 Busy Here
                error = context.getString(R.string.zm_sip_error_call_486_129845);
                break;
            case 504:
                // 504 Server Time-out
                error = context.getString(R.string.zm_sip_error_call_480_99728);
                break;
            case 603:
                // 603 Decline
                error = context.getString(R.string.zm_sip_error_call_603_99728);
                break;
            case 801:
                stopAllTones();
                getInstance().startCallWithRatio("oos.wav", 35, 1);
                return;
            case 803:
                CallStateManager.getInstance().markCallFailed(callId);
                break;
            case 806:
                error = context.getString(R.string.zm_pbx_error_transfer_restricted_267816);
                PbxThirdPartyResHelper.INSTANCE.reportWarmTransferNewCall(callId, 2, false, error, true);
                isImportantMsg = true;
                // 806 is reported to the warm-transfer helper as well as being shown as an
                // important message.
                break;
            case 809:
                return;
            default:
                // Falls back to the numeric code when reasonText is empty, for example 500 with no
                // text puts "500" in the message.
                error = context.getString(R.string.zm_sip_error_call_99728, StringUtils.isEmptyOrNull(reasonText) ? String.valueOf(reason) : reasonText);
        }
        if (!StringUtils.isEmptyOrNull(error)) {
            SipCallItem sipCallItem = getCallItemById(callId);
            // Nothing is shown when the call is no longer known or is a quiet call.
            if (sipCallItem != null && !sipCallItem.isQuietCall()) {
                showToast(error, isImportantMsg);
            }
        }
    }

    public boolean callPeerFromContext(Context context, String peerUri) {
        return isAllowedForCall(context, peerUri, true);
    }

    public int dialPeerInternal(String peerUri, boolean isVideoCall, boolean needFormatCalloutPeerUri) {
        if (needFormatCalloutPeerUri) {
            if (peerUri != null) {
                // Only non-digit input is sent to the vanity formatter. An empty string counts as
                // digits-only and is dialed unchanged.
                if (!TextUtils.isDigitsOnly(peerUri)) {
                    ZMPhoneNumberHelper phoneNumberHelper = AppConfigHolder.getInstance().getPTApp().getZMPhoneNumberHelper();
                    if (phoneNumberHelper != null) {
                        String parsedNumber = phoneNumberHelper.formatCalloutPeerUriVanityNumber(peerUri);
                        Logger2.log(TAG, "[callPeer]peerUri:%s,parsedNumber:%s", peerUri, parsedNumber);
                        // When formatting changes the number, the formatted form is dialed and the
                        // typed form is kept as the original number.
                        if (!StringUtils.isSameString(peerUri, parsedNumber)) {
                            return dialPeer(parsedNumber, peerUri, isVideoCall);
                        }
                    }
                }
            }
        }

        return dialPeer(peerUri, null, isVideoCall);
    }

    public String getCallerDisplayName(NosSIPCallItem callItem) {
        String result = "";
        if (callItem == null) {
            return result;
        }
        Context context = ZmBaseApplication.getAppContext();
        // Anonymous callers get the fixed anonymous label, or "" without a context, and skip every
        // lookup.
        if (PbxUtils.isAnonymousNumber(callItem.getFrom())) {
            return context != null ? context.getString(R.string.zm_sip_anonymous_display_name_778065) : result;
        }
        // Lookup order: name from the call path, then the cached search result, then the extension
        // name.
        result = callItem.getDisplayNameFromCallPath();

        if (StringUtils.isEmptyOrNull(result)) {
            result = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(callItem.getFrom(), false);
        }
        if (StringUtils.isEmptyOrNull(result)) {
            // fallback to from extName
            result = callItem.getFromExtName();
        }

        result = !StringUtils.isEmptyOrNull(result) ? result.trim() : result;
        return StringUtils.safeString(result);
    }

    public void updateCallNotification(String sipCallId, String eventType) {
        if (StringUtils.isEmptyOrNull(sipCallId)) {
            return;
        }
        SipCallItem sipCallItem = getCallItemById(sipCallId);
        if (sipCallItem == null) {
            return;
        }
        int currentLevel = sipCallItem.getCallLevel();

        if (currentLevel == 4) {
            PbxThirdPartyResHelper.INSTANCE.reportWarmTransferNewCall(sipCallId, 2, true, "", false);
        }
    }

    public int dialPeer(String peerUri, String originalPeerNumber, boolean isVideo) {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Returns -3 without dialing when the main service is missing or the app runs in SDK mode.
        if (iMainService == null || iMainService.isSDKMode()) {
            return -3;
        }
        return dialPeerWithOptions(peerUri, PbxUtils.getNumberType(peerUri), originalPeerNumber, isVideo, false);
    }


    public CmmCallPeerDataBean buildCallParams(String peerUri, String peerName,
                                               String peerSipPrefix) {
        final CmmCallPeerDataBean dataBean = new CmmCallPeerDataBean();
        dataBean.setPeerName(peerName);
        dataBean.setPeerUri(peerUri);
        dataBean.setPeerLocation(peerSipPrefix);
        // emergency numbers carry the nomadic location when one is set
        if (EmergencyNumberUtils.isEmergencyNumber(peerUri)) {
            // Only emergency numbers get an em call type. The nomadic location is attached only
            // when the feature is on and a location exists.
            dataBean.setEmCallType(1);
            if (CmmSIPLocationManager.getInstance().isNomadicLocationEnabled()) {
                PhoneProtos.CmmSIPCallNomadicLocation location = CmmSIPLocationManager.getInstance().getNomadicLocation();
                if (location != null) {
                    dataBean.setNomadicLocation(location);
                }
            }
        }
        return dataBean;
    }

    public String getCallerNumberText(NosSIPCallItem callItem, String headerNumber) {
        return formatCallerNumber(callItem, headerNumber, false);
    }


    /**
     * Returns "" for a null item or an anonymous caller. Otherwise it builds the number, then may
     * add or substitute the location.
     */
    public String formatCallerNumber(NosSIPCallItem callItem, String headerNumber, boolean isHuntCall) {
        if (callItem == null) {
            return "";
        }
        String result = callItem.getFrom();
        if (PbxUtils.isAnonymousNumber(result)) {
            return "";
        }
        // For hunt calls the original path node's number is shown, with the extension appended
        // when present. The later checks still use the item's from number.
        if (isHuntCall) {
            NosSIPCallItem.CmmPushCallPathNode node = callItem.getOriginalNode();
            if (node != null) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    result = PbxUtils.formatPhoneNumber(node.getNumber());
                    if (!StringUtils.isEmptyOrNull(node.getExt())) {
                        result += context.getString(R.string.zm_sip_call_separator_dot_131441) + context.getString(R.string.zm_sip_ext_prefix_262203, node.getExt());
                    }
                }
            }
        }
        boolean showLocation = PbxUtils.shouldShowLocation(callItem.getFrom(), headerNumber, isKnownCaller(callItem));

        boolean isSpamBlock = callItem.getSpamType() == 3;
        boolean isSpamWarn = callItem.getSpamType() == 2;
        // Spam-flagged calls (types 2 and 3) get no location unless the location rule asks for it.
        if (!showLocation && (isSpamWarn || isSpamBlock)) {
            return StringUtils.safeString(result);
        }
        String callerLocation = callItem.getFromLocation();
        // When the header number normalizes to the caller's number, the location replaces the
        // number entirely. This can leave it empty.
        if (StringUtils.isSameString(ZmPhoneUtils.normalizePhoneNumber(headerNumber), ZmPhoneUtils.normalizePhoneNumber(callItem.getFrom()))) {
            result = callerLocation;
        } else if (!StringUtils.isEmptyOrNull(callerLocation)) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                result += context.getString(R.string.zm_sip_call_separator_dot_131441) + callerLocation;
            }
        }
        result = !TextUtils.isEmpty(result) ? result.trim() : result;
        return StringUtils.safeString(result);
    }


    private void placeLocalCall(final CmmCallPeerDataBean dataBean) {
        placeLocalCallWithFlag(dataBean, false);
    }

    public void handleCallOptionFeatures(String sipCallId, List<PhoneProtos.SIPCallOptionFeatureBit> optionFeatures) {
        if (optionFeatures == null || optionFeatures.size() == 0) {
            return;
        }
        if (getInstance() == null) {
            return;
        }
        if (CallOptionUtils.hasOptionBit(optionFeatures, 32L)) {
            SipCallItem sipCallItem = getCallItemById(sipCallId);
            if (sipCallItem != null) {
                int currentLevel = sipCallItem.getCallLevel();
                // Integration starts only for calls at level 0 or 2 when bit 32 is present.
                if (currentLevel == 0 || currentLevel == 2) {
                    startMeetingIntegration(sipCallId);
                }
            }
        }
    }

    /**
     * prepareNewCall runs before the item is built. The item becomes the pending call before the
     * UI hears about it, replacing any earlier pending call.
     */
    private void placeLocalCallWithFlag(final CmmCallPeerDataBean callPeerBean, final boolean isContactCard) {
        Logger2.log(TAG, "callPeerInLocal:%s", callPeerBean.toString());

        SipLineManager.getInstance().prepareNewCall();
        final PhoneCallItem callItem = new PhoneCallItem(callPeerBean, getSipModuleType());
        callItem.setContactCardCall(isContactCard);
        pendingCall = callItem;
        ICallServiceListenerUI.getInstance().handleOnNewCallGenerated(callItem.getCallId(), callItem.getCallLevel());
    }

    public boolean acceptAndHoldCall(String contextId) {
        Logger2.log(TAG, "acceptAndHoldCall");
        // Refused while a carrier call is in progress. The user sees an alert only if a context
        // exists.
        if (isPhoneCallActive()) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                getInstance().showErrorDialog(
                        context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_accept_on_phone_call_111899));
            }
            return false;
        }
        // The audio route is refreshed before the call is accepted.
        SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().updateAudioRoute();

        return isCallAllowed(contextId, 2);
    }

    /**
     * Source order: registered number, configured carrier number, SIM line number formatted with
     * the country code, auto-call number, own profile number, then the first completed additional
     * number. A null context skips the two device sources.
     */
    public String getDefaultCallerNumber(Context context) {
        String currentRegisterNumber = SipLineManager.getInstance().getRegisteredNumber();
        if (!TextUtils.isEmpty(currentRegisterNumber)) {
            return currentRegisterNumber;
        }
        String carrierNumber = PbxUtils.getConfigString("sip_switch_to_carrier_number", null);
        if (!TextUtils.isEmpty(carrierNumber)) {
            return carrierNumber;
        }
        String result = null;
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String line1Number = "";
            if (telephonyManager != null) {
                // getLine1Number throws SecurityException without the phone permission. The
                // exception is logged, and the next source is tried.
                try {
                    line1Number = telephonyManager.getLine1Number();
                } catch (SecurityException e) {
                    Logger2.logException(TAG, e, "exception in getLine1Number");
                }
            }
            if (!TextUtils.isEmpty(line1Number)) {
                result = PbxUtils.formatPhoneNumber(line1Number, CountryCodeUtils.getCountryCode(context), "", false);
                return result;
            } else {
                String register_phone_number = "";
                IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (iMainService != null) {
                    register_phone_number = iMainService.getAutoCallPhoneNumber(context);
                }
                if (!TextUtils.isEmpty(register_phone_number)) {
                    return register_phone_number;
                }
            }
        }

        ZoomMessenger zoomMessenger = getZoomMessenger();
        // Returns null when the messenger or the own buddy is unavailable.
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }

        String selfPhoneNumber = myself.getPhoneNumber();
        result = selfPhoneNumber;

        // fall back to the first additional number
        if (TextUtils.isEmpty(selfPhoneNumber)) {
            List<String> completedAdditionalNumbers = myself.getCompletedAdditionalNumbers();

            if (!CollectionUtils.isEmpty(completedAdditionalNumbers)) {
                result = completedAdditionalNumbers.get(0);
            }
        }

        return result;
    }

    public void dispatchCallEventDelayed(String sipCallId, String toName, int answerMode) {
        showErrorDialog(sipCallId, toName, answerMode, 1000L);
    }

    /**
     * Every occurrence of an excluded id is removed. Ids whose call is unknown or hidden are
     * dropped. Stack order is kept.
     */
    public List<String> getOtherCallIds(String... exceptCallIds) {
        List<String> callIdList = new ArrayList<>(callIdStack);
        if (exceptCallIds != null && exceptCallIds.length > 0) {
            callIdList.removeAll(Arrays.asList(exceptCallIds));
        }
        List<String> results = new ArrayList<>();
        for (int i = 0; i < callIdList.size(); i++) {
            String sipCallId = callIdList.get(i);
            SipCallItem sipCallItem = getCallItemById(sipCallId);
            if (sipCallItem != null && !sipCallItem.isHidden()) {
                results.add(sipCallId);
            }
        }
        return results;
    }

    public void upgradeToMeeting(String callId, long meetingNum, String pmi) {
        Logger2.log(TAG, "[upgradeToMeeting], callId:%s, meetingNum:%d", callId, meetingNum);
        // The meeting state is reset before trying, so it is cleared even if the upgrade fails.
        CallStateManager.getInstance().clearInviteState(callId);
        List<String> failureCallIds = new ArrayList<>();

        IMeetingIntegrationService integrationService = CmmSipApi.getMeetingIntegrationService();
        // A missing integration service is not counted as a failure, so no toast is shown in that
        // case.
        if (integrationService != null && !integrationService.upgradeToMeeting(callId, meetingNum, pmi)) {
            failureCallIds.add(callId);
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context != null && !CollectionUtils.isEmpty(failureCallIds)) {
            int size = failureCallIds.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                builder.append(getCallerDisplayTextById(failureCallIds.get(i))).append(",");
            }
            if (builder.length() > 0) {
                // Removes the trailing comma, so names read "A,B" rather than "A,B,".
                builder.deleteCharAt(builder.length() - 1);
                ZmToast.show(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_upgrade_to_meeting_failed_with_name_53992, builder.toString()), 1);
            }
        }
    }

    /**
     * Returns the group list that buddy should be in if it is VIP contact
     *
     * @param buddy
     */
    public List<ZoomBuddyGroup> getVipGroupsForBuddy(ZmBuddyMetaInfo buddy) {
        if (buddy != null && (buddy.getIsAddToVipGroup() || buddy.isFromPhoneContacts())) {
            ZoomMessenger zoomMessenger = getZoomMessenger();
            if (zoomMessenger == null) {
                return null;
            }
            List<String> vipGroupIds = zoomMessenger.getVipGroups();
            if (CollectionUtils.isEmpty(vipGroupIds)) {
                return null;
            }
            List<ZoomBuddyGroup> vipGroupList = new ArrayList<>();
            for (String groupId : vipGroupIds) {
                ZoomBuddyGroup group = zoomMessenger.getBuddyGroupByJid(groupId);
                if (group == null) {
                    continue;
                }
                if (!group.hasBuddy(buddy.getJid())) {
                    vipGroupList.add(group);
                }
            }
            return vipGroupList;
        }
        return null;
    }

    public void upgradeToMeetingOptionally(String callId, long meetingNum, String pmi, boolean alert) {
        // With alert false this only shows the failure toast and does not upgrade.
        if (!alert) {
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }
            String callName = getCallerDisplayTextById(callId);
            ZmToast.show(context.getString(R.string.zm_sip_upgrade_to_meeting_failed_with_name_53992, callName), 1);
        } else {
            SipCallItem sipCallItem = getInstance().getCallItemById(callId);
            // A call still pending answer, with meeting integration off, goes through the
            // confirmation dialog instead of upgrading directly.
            if (sipCallItem != null && getInstance().isCallPendingAnswer(sipCallItem)
                    && !CmmSipApi.isMeetingIntegrationEnabled() && ZmBaseApplication.getAppContext() != null) {
                PbxE2EECallStartMeetingDialogActivity.show(ZmBaseApplication.getAppContext(), callId, meetingNum, pmi);
                return;
            }
            upgradeToMeeting(callId, meetingNum, pmi);
        }
    }

    public void handlePeerJoinMeetingResult(String sipCallId, long result, int code) {

        CmmSIPCallItemWrapper calItemWrapper = CallStateManager.getInstance().getPendingCall();
        // True whenever any pending call exists, whichever call this result is for.
        boolean isCallWaiting = calItemWrapper != null;

        IMeetingIntegrationServiceListenerUI.getInstance().OnPeerJoinMeetingResult(sipCallId, result, code, isCallWaiting);
        CmmSIPCallItemWrapper callWithMeeting = CallStateManager.getInstance().getCallItemWrapper(sipCallId);
        // A non-zero code for a call already in a meeting takes it out of the meeting.
        if (code != 0 && sipCallId != null && callWithMeeting != null && callWithMeeting.isPeerJoinedMeeting()) {
            CallStateManager.getInstance().clearInviteState(sipCallId);
        }
        if (sipCallId != null && callWithMeeting != null && callWithMeeting.isInvitedToMeeting()) {
            SipCallItem sipCallItem = getCallItemById(sipCallId);
            if (sipCallItem != null) {
                Context context = ZmBaseApplication.getAppContext();
                String sipCallItemExtraInfo = getPeerDisplayName(sipCallItem);
                // The toast and the state update both depend on a non-empty peer name. With an
                // empty name the invite state is left as it is.
                if (!TextUtils.isEmpty(sipCallItemExtraInfo)) {
                    if (code == 0) {
                        if (context != null) {
                            showToast2(context.getString(R.string.zm_pbx_invite_to_meeting_peer_joined_131469, sipCallItemExtraInfo));
                        }
                        CallStateManager.getInstance().setMeetingState(sipCallId, 2);
                    } else if (code == 6) {
                        if (context != null) {
                            showToast2(context.getString(R.string.zm_msg_xxx_did_not_answer_93541, sipCallItemExtraInfo));
                        }
                        CallStateManager.getInstance().clearInviteState(sipCallId);
                    } else {
                        if (context != null) {
                            showToast2(context.getString(R.string.zm_pbx_invite_to_meeting_invite_failed_131469, sipCallItemExtraInfo));
                        }
                        CallStateManager.getInstance().clearInviteState(sipCallId);
                    }
                }
            }
        }
    }

    public boolean isConferenceCall(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        int callstatus = sipCallItem.getCallStatus();
        return callstatus == 11;
    }

    /**
     * Keys are phone type names, so a later number of the same type overwrites an earlier one. For
     * example, two mobile numbers leave only the last one. A null contact gives an empty map.
     */
    public HashMap<String, String> getContactPhoneNumbers(ZmContact contact) {
        HashMap<String, String> accountPhoneNumbers = new HashMap<>();
        if (contact == null) {
            return accountPhoneNumbers;
        }
        if (!CollectionUtils.isEmpty(contact.accounts)) {
            for (ZmContactType type : contact.accounts) {
                if (type == null || CollectionUtils.isEmpty(type.phoneNumbers)) {
                    continue;
                }
                for (ZmPhoneNumber phoneNumber : type.phoneNumbers) {
                    String number = PbxUtils.formatPhoneNumber(phoneNumber.number, null, null, true);
                    // Numbers that format to empty are skipped rather than stored under their
                    // type.
                    if (StringUtils.isEmptyOrNull(number)) {
                        continue;
                    }
                    String numberType = ChatAppHelper.getPhoneTypeName(phoneNumber.type);
                    accountPhoneNumbers.put(numberType, number);
                }
            }
        }

        return accountPhoneNumbers;
    }

    public void clearSipCallIds() {
        // The stack and the counter are reset together so they stay consistent.
        callIdStack.clear();
        activeCallCount = 0;
    }

    public void onISOCountryCodeUpdated(PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto proto, int event) {
        Logger2.debug("CmmSIPCallManager", "ZmSipLocationManager [OnISOCountryCodeUpdated] countryCode = %d", event);
        // The toast appears only for event 2 while the SIP stack is not ready for in-call use.
        if (event == 2 && !isSipInCallReady()) {
            hasOngoingCall();
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                showToast2(context.getString(R.string.zm_sip_error_outbound_call_out_of_india_613122));
            }
        }
    }

    public void setCallMuteState(SipCallItem callItem, boolean isMuted) {
        if (callItem == null) {
            return;
        }
        if (callItem.isConferenceCall()) {
            // Mute is applied to every mergeable call of the conference. An empty list changes
            // nothing.
            List<SipCallItem> calls = SipConferenceManager.getInstance().getMergeableCalls(callItem);
            if (!CollectionUtils.isEmpty(calls)) {
                for (SipCallItem item : calls) {
                    CmmSipApi.setCallOption(item.getCallId(), isMuted);
                }
            }
        } else {
            CmmSipApi.setCallOption(callItem.getCallId(), isMuted);
        }
    }

    public void handleCallPark(String ownCallId, CmmCallParkParamBean cmmCallParkParamBean) {
        // Park events other than 1 and 2 are ignored.
        if (cmmCallParkParamBean.getCallParkEvent() == 1) {
            CallStateManager.getInstance().onCallParked(ownCallId, cmmCallParkParamBean);
        } else if (cmmCallParkParamBean.getCallParkEvent() == 2) {
            CallStateManager.getInstance().removeCallPark(ownCallId);
        }
    }

    public ZoomBuddyGroup findVipAssistantGroup(final ZoomMessenger zoomMessenger) {
        if (zoomMessenger == null) {
            return null;
        }
        List<String> vipGroups = zoomMessenger.getVipGroups();
        if (CollectionUtils.isEmpty(vipGroups)) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }
        String selfJid = myself.getJid();
        // Returns the first VIP group whose assistant id matches the local user's jid. Returns
        // null if messenger, groups, self or a match is missing.
        for (String jid : vipGroups) {
            ZoomBuddyGroup bg = zoomMessenger.getBuddyGroupByJid(jid);
            if (bg != null) {
                if (TextUtils.equals(selfJid, bg.getAssistantId())) {
                    return bg;
                }
            }
        }
        return null;
    }

    public void onRemoteMonitorInfo(PhoneProtos.CmmSIPCallRemoteMonitorInfoProto monitorInfo) {
        int type = monitorInfo.getMonitorType();
        Context context = ZmBaseApplication.getAppContext();
        int promptSoundType = 2;
        // promptSoundType 0 plays nothing; 1 and 2 go to playPromptSound. For types 0 and 1, no
        // sound plays when there is no unfinished previous entry. When the previous type was 3, a
        // "has left" toast shows and sound 2 plays. When it was 2, sound 2 plays silently. Any
        // other previous type plays nothing.
        switch (type) {
            case 0:
            case 1:
                MonitorInfo previousInfo = CallStateManager.getInstance().getMonitorInfo(monitorInfo.getCallId());
                if (previousInfo == null || previousInfo.isFinished()) {
                    promptSoundType = 0;
                    break;
                }
                int oldType = previousInfo.getMonitorType();
                if (oldType == 3) {
                    if (context != null) {
                        showToast2(context.getString(R.string.zm_pbx_remote_member_has_left_current_103630,
                                monitorInfo.getSupervisorName()));
                    }
                } else if (oldType != 2) {
                    promptSoundType = 0;
                }
                break;
            case 2:
                promptSoundType = 1;
                break;
            case 3:
                if (context != null) {
                    showToast2(context.getString(R.string.zm_sip_toast_barge_call_148065,
                            monitorInfo.getSupervisorName()));
                }
                promptSoundType = 1;
                break;
            case 4:
                if (context != null) {
                    showToast2(context.getString(R.string.zm_sip_toast_take_over_148065,
                            monitorInfo.getSupervisorName()));
                }
                promptSoundType = 0;
                break;
            default:
                promptSoundType = 0;
                break;
        }
        if (promptSoundType > 0) {
            SipConferenceManager.getInstance().playPromptSound(promptSoundType);
        }
        // The monitor info is stored only after the prompt sound is chosen, because types 0 and 1
        // read the previous entry for this call. Storing it first would make that branch compare
        // the event with itself.
        MonitorInfo pbxMonitorInfo = new MonitorInfo(monitorInfo);
        CallStateManager.getInstance().setMonitorInfo(monitorInfo.getCallId(), pbxMonitorInfo);
    }

    public void sendNosEvent(String callId, long currentTime, int type) {
        CmmSIPNosManager.getInstance().updateBargeInfo(callId, currentTime, type);
    }

    /**
     * The API upload user's location info
     *
     * @param context
     * @param callId
     */
    public void reportLocationInfo(Context context, String callId) {
        // Returns without uploading unless emergency location is enabled and fine location
        // permission is granted.
        if (!PbxFeatureOptions.isEmergencyLocationEnabled()) {
            return;
        }
        // A null context skips the permission check, but the upload below also requires a context,
        // so nothing is sent.
        if (context != null && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String countryCode = NetworkUtils.getNetworkCountryCode(context);
        String gci = NetworkUtils.getCellGlobalIdentity(context);
        if (context != null) {
            CmmSipApi.updateMobileEmergencyLocation(gci, countryCode,
                    SipLocationManager.getInstance().getLastLocation(context), callId);
        }
    }

    public void notifyCdrInfoChange(Location location, Location previousLocation) {
        if (location == null) {
            return;
        }
        if (!PbxFeatureOptions.isPbxFeature106()) {
            return;
        }

        SipCallItem item = findActiveCall();
        // CDR updates need somewhere to go: either a current active call with an id, or at least
        // one id on the stack.
        if ((item == null || StringUtils.isEmptyOrNull(item.getCallId()))
                && callIdStack.size() == 0) {
            Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] no callId");
            return;
        }
        PhoneProtos.CmmSIPCallCDRInfoProto.Builder groupCDR = PhoneProtos.CmmSIPCallCDRInfoProto.newBuilder();
        if (groupCDR == null) {
            return;
        }
        IPBXCallService sipAPI = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (sipAPI == null) {
            Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] no api");
            return;
        }
        // Without a previous location, the update is always sent. With one, it is skipped only
        // when both deltas are below 0.00001 degrees. For example, 12.345670 to 12.345675 differs
        // by 0.000005 and is skipped.
        if (previousLocation != null) {
            double distance = Math.abs(location.getLatitude() - previousLocation.getLatitude());
            double distance2 = Math.abs(location.getLongitude() - previousLocation.getLongitude());
            if (distance < 0.00001 && distance2 < 0.00001) {
                Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] location is not changed");
                return;
            }
        }
        // This formats with at most 5 fraction digits, rounding half up: 12.3456789 becomes
        // "12.34568". The US format keeps a decimal point in every device locale.
        NumberFormat nr = NumberFormat.getNumberInstance(Locale.US);
        nr.setMaximumFractionDigits(5);
        nr.setRoundingMode(RoundingMode.HALF_UP);
        String latitude = nr.format(location.getLatitude());
        String longitude = nr.format(location.getLongitude());

        groupCDR.setGpsLatitude(StringUtils.safeString(latitude))
                .setGpsLongitude(StringUtils.safeString(longitude))
                .setIsAllowAccessLocation(true)
                .setImei(PbxHelper.getSipCallImeiForIndia());

        Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser]latitude:%s,longitude:%s",
                latitude,
                longitude);

        Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] SipCallIds size:" + callIdStack.size());

        // Every stacked id receives its own built copy of the same CDR message.
        for (String callId : callIdStack) {
            if (StringUtils.isEmptyOrNull(callId)) {
                continue;
            }
            Logger2.info(CmmSIPCallManager.class.getSimpleName(), "ZmSipLocationManager [notifyCDRInfoChangeForIndiaUser] callId:" + callId);
            sipAPI.notifyCDRInfoChange(callId, groupCDR.build());
        }
        // The active call is notified separately only when its id is not already on the stack, so
        // no call is notified twice.
        if ((item != null && !StringUtils.isEmptyOrNull(item.getCallId()))
                && !callIdStack.contains(item.getCallId())) {
            sipAPI.notifyCDRInfoChange(item.getCallId(), groupCDR.build());
        }
    }

    public void onCallMonitorEndpoints(String currentCallId, int eventType, List<CmmSIPEntityBean> entityBeanList,
                                       MonitorEndpoints monitorEndpoints) {
        // entityBeanList is dereferenced here for every event type, so it must be non-null even
        // for event 0.
        Logger2.debug("CmmSIPCallManager", "onCallMonitorEndpointsEvent callID = " + currentCallId + " ,currentCallId = " +
                getInstance().getCurrentCallId() + " ,event = " + eventType + " ,changed size = " + entityBeanList.size());
        // Events for any call other than the current one are ignored.
        if (!StringUtils.isSameString(currentCallId, getInstance().getCurrentCallId())) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        CmmSIPEntityBean monitorEntity;
        switch (eventType) {
            // Event 0 uses the first monitor in monitorEndpoints, and only when the local user is
            // the agent. Events 1 to 4 use the first changed entity instead. The local user's own
            // entity never produces a toast.
            case 0:
                if (monitorEndpoints == null || monitorEndpoints.getAgent() == null || !monitorEndpoints.getAgent().isMySelf() ||
                        monitorEndpoints.getMonitors().isEmpty()) {
                    return;
                }
                monitorEntity = (CmmSIPEntityBean) monitorEndpoints.getMonitors().get(0);
                if (monitorEntity == null || monitorEntity.isMySelf() || context == null) {
                    return;
                }
                showToast2(context.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, monitorEntity.getDisplayName()));
                break;
            case 1:
            case 2:
            case 4:
                if (entityBeanList.isEmpty()) {
                    return;
                }
                monitorEntity = entityBeanList.get(0);
                if (monitorEntity == null || monitorEntity.isMySelf() || context == null) {
                    return;
                }
                showToast2(context.getString(R.string.zm_pbx_remote_member_has_left_current_103630, monitorEntity.getDisplayName()));
                break;
            case 3:
                if (entityBeanList.isEmpty()) {
                    return;
                }
                monitorEntity = entityBeanList.get(0);
                if (monitorEntity == null || monitorEntity.isMySelf() || context == null) {
                    return;
                }
                showToast2(context.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, monitorEntity.getDisplayName()));
                break;
            default:
                break;
        }
    }

    public int dialPeer(String callNumber, boolean isVideoCall) {
        return dialPeerInternal(callNumber, isVideoCall, true);
    }

    public int dialPeerWithNames(String callNumber, String peerName, String callLocation) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }
        return dialPeerWithTitle(callNumber, PbxUtils.getNumberType(callNumber), peerName, callLocation, false);
    }

    public int dialPeerWithOptions(String callNumber, int group, String peerName, boolean showDialog, boolean isWebInvite) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }
        CmmCallPeerDataBean peer = new CmmCallPeerDataBean();
        peer.setPeerUri(callNumber);
        peer.setPeerName(peerName);
        peer.setNumberType(group);
        peer.setCountryCode(getCountryCode());
        peer.setEmCallType(EmergencyNumberUtils.isEmergencyNumber(callNumber) ? 1 : 0);
        // init invite by phone flag
        peer.setUserDataProto(PhoneProtos.PbxPlatformUserDataProto.newBuilder()
                .setCallPeer(PhoneProtos.PbxPlatformCallPeerProto.newBuilder()
                        .setIsInviteByPhone(isWebInvite).build())
                .build());
        // The flags differ by whether the new invite flow is enabled and the line is registered.
        // Non-invite calls leave the flags unset.
        if (isWebInvite && mainService.isInviteZoomPhoneNewFlowEnabled() && isMyLineRegistered()) {
            peer.setCallPeerFlags(3L);
        } else if (isWebInvite) {
            peer.setCallPeerFlags(1L);
        }
        // A nomadic location is attached only to emergency numbers, and only when one is available
        // and non-null.
        if (EmergencyNumberUtils.isEmergencyNumber(callNumber)
                && CmmSIPLocationManager.getInstance().isLocationAvailable()) {
            PhoneProtos.CmmSIPCallNomadicLocation nomadicLocationInfo =
                    CmmSIPLocationManager.getInstance().getNomadicLocation();
            if (nomadicLocationInfo != null) {
                peer.setNomadicLocation(nomadicLocationInfo);
            }
        }
        return startCallInternal(peer, true, showDialog);
    }

    public void removeCallListener(CallEventNotifier.Listener callListener) {
        CallEventNotifier.Listener sipCallListener = callListener;
        if (sipCallListener == null) {
            return;
        }
        CallEventNotifier.getInstance().removeListener(sipCallListener);
    }

    public boolean checkNetworkAvailable(Context context) {
        return checkNetworkAndNotify(context, true);
    }

    /**
     * Check the network is available.
     * @param context : the context
     * @param isNeedPrompt : true: need to show prompt dialog.
     *                       false: Do not show prompt dialog.
     * @return false: no network connection
     *         true: has network connection
     */
    public boolean checkNetworkAndNotify(Context context, boolean isNeedPrompt) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            return true;
        }
        // The dialog needs an active front activity. Either way, false is returned because there
        // is no network.
        if (isNeedPrompt) {
            ZMActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null && frontActivity.isActive()) {
                new ZmDialog.ZmAlertDialogBuilder(frontActivity)
                        .setMessage(R.string.zm_sip_error_network_unavailable_99728)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .show();
            }
        }
        return false;
    }

    /**
     * UI call this interface to call the peer with a display name and location
     *
     * @param callNumber
     * @param group
     * @param peerName
     * @param callLocation
     * @param showDialog
     */
    public int dialPeerWithTitle(String callNumber, int group, String peerName, String callLocation, boolean showDialog) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }
        CmmCallPeerDataBean peer = new CmmCallPeerDataBean();
        peer.setPeerUri(callNumber);
        peer.setPeerName(peerName);
        peer.setNumberType(group);
        peer.setCountryCode(getCountryCode());
        peer.setPeerLocation(callLocation);
        return startCallInternal(peer, true, showDialog);
    }

    public String getDisplayNumber(Context context, SipCallItem item) {
        if (context == null || item == null) {
            return null;
        }
        String peer = getCallerDisplayName(context, item);
        // An empty caller name yields null rather than a number.
        if (StringUtils.isEmptyOrNull(peer)) {
            return null;
        }
        if (getInstance().isCloudPBXEnabled2()) {
            CloudPBX pbx = CmmSipApi.getCloudPbx();
            String myExt = SipLineManager.getInstance().getMyExtension();
            if (pbx != null && !StringUtils.isEmptyOrNull(myExt)) {
                String cpbxExt = pbx.getExtension();
                // When the peer is the user's own extension or the cloud PBX extension, it is
                // replaced by a string that combines both.
                if (PbxUtils.isSameNumber(myExt, peer, false)
                        || StringUtils.isSameString(peer, cpbxExt)) {
                    peer = context.getString(R.string.zm_pbx_number_with_ext_289112, myExt, cpbxExt);
                }
            }
        }
        return peer;
    }

    public int dialPeerWithCallType(String callNumber, String callerName, int CallType, boolean showDialog) {
        int group = PbxUtils.getNumberType(callNumber);
        CmmCallPeerDataBean peer = new CmmCallPeerDataBean();
        peer.setPeerUri(callNumber);
        peer.setPeerName(callerName);
        peer.setCountryCode(CallType);
        peer.setNumberType(group);
        return startCallWithCheck(peer, showDialog);
    }

    public void showToast2(CharSequence message) {
        // Shown for 5000 ms at the top of the screen, not centered.
        showToastWithDuration(message, 5000, false);
    }

    public void showToastWithDuration(CharSequence message, int duration, boolean center) {
        showToast(message, duration, center, Gravity.TOP);
    }

    public void onCallStateChanged(int lastState, int state) {
        // SMS auto-retry is turned off on every active-state report. The park callback fires only
        // on a transition into the active state.
        if (state == ACTIVE_STATUS) {
            CmmSipApi.setSmsAutoRetry(false);
            if (lastState != state) {
                CallParkApi.Companion.refresh();
            }
        }
    }

    public void onCallEnded(String callID, SipE2EEResult result) {
        // The pending id is always dropped. Transcription is torn down only when the end result
        // code is 0, so result must be non-null.
        pendingCallIds.remove(callID);
        if (result.getRetCode() == 0) {
            LiveTranscriptManager manager = LiveTranscriptManager.getInstance();
            if (manager.hasTranscript(callID)) {
                manager.disableTranscription(callID);
                manager.removeCall(callID);
            }
        }
    }

    public int callPeerFromActivity(ZMActivity activity, CmmCallPeerDataBean peer) {
        if (activity == null) {
            Logger2.error("CmmSIPCallManager", "[callPeer] activity is null.");
            return -3;
        }

        // The order matters: the callPeerFromContext check runs before network, policy and
        // permission checks, so it wins with -13.
        if (callPeerFromContext(activity, peer.getPeerUri())) {
            return -13;
        }

        if (!CmmSIPCallManager.getInstance().checkNetworkAvailable(activity)) {
            return -1;
        }

        if (!CmmSIPCallManager.getInstance().checkCallAllowed(activity)) {
            return -1;
        }

        String[] permissions = ZmPermissionUIUtils.getPermissionsToRequest(activity);
        if (permissions.length > 0) {
            for (String permission : permissions) {
                // shouldShowRequestPermissionRationale returns false both for a permission never
                // asked before and for one denied permanently. Either case shows the unable-access
                // dialog and stops without requesting.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permission);
                    return -1;
                }
            }
            Logger2.info("CmmSIPCallManager", "[callPeer] Need request permission first.");
            // The result comes back to the activity under request code 129.
            activity.zm_requestPermissions(permissions, 129);
            return -1;
        }
        return startCall(peer);
    }

    public void setEmergencyLocation(boolean isEmergencyLocation, PhoneProtos.CmmSIPCallNomadicLocation location) {
        // Each call replaces the helper, which discards any address set earlier through
        // updateEmergencyAddress.
        emergencyCallHelper = new EmergencyAddressInfo(location);
    }

    public void updateEmergencyAddress(PhoneProtos.CmmSIPCallEmergencyInfo info, PhoneProtos.CmmSIPCallAddressDetailProto address) {
        // Nothing changes unless both protos are present, the address string is non-empty and
        // setEmergencyLocation has created the helper.
        if (info != null
                && address != null
                && !StringUtils.isEmptyOrNull(info.getEmAddr())
                && emergencyCallHelper != null) {
            emergencyCallHelper.setAddr(info.getEmAddr());
            emergencyCallHelper.setAddrFromType(info.getEmAddrFromType());

            // Only from-type 1 maps to address type 1. Every other from-type becomes 0.
            if (info.getEmAddrFromType() == 1) {
                emergencyCallHelper.setAddrType(1);
            } else {
                emergencyCallHelper.setAddrType(0);
            }
            emergencyCallHelper.setAddressLine1(address.getAddressLine1());
            emergencyCallHelper.setAddressLine2(address.getAddressLine2());
            emergencyCallHelper.setCountry(address.getCountry());
            emergencyCallHelper.setState(address.getState());
            emergencyCallHelper.setZipCode(address.getZipCode());
        }
    }

    public boolean isCallable(SipCallItem callItem) {
        if (callItem == null) {
            return false;
        }
        // A conference call is callable only when it has mergeable calls and every one of them has
        // the option enabled. An empty list counts as not callable.
        if (callItem.isConferenceCall()) {
            List<SipCallItem> items = SipConferenceManager.getInstance().getMergeableCalls(callItem);
            if (!CollectionUtils.isEmpty(items)) {
                for (SipCallItem item : items) {
                    boolean callable = CallOptionUtils.isOptionEnabled(item);
                    if (!callable) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return CallOptionUtils.isOptionEnabled(callItem);
    }

    public int startCall(CmmCallPeerDataBean peer) {
        return startCallWithCheck(peer, true);
    }

    public int startCallWithCheck(CmmCallPeerDataBean peer, boolean checkCall) {
        return startCallInternal(peer, checkCall, false);
    }

    /**
     * Checks run in a fixed order, and the first one that fails decides the return code. The
     * second argument only gates the active-call check. The third skips the callPeerFromContext
     * check and is forwarded to placeLocalCallWithFlag.
     */
    public int startCallInternal(CmmCallPeerDataBean peer, boolean showDialog, boolean isWebInvite) {
        Logger2.info("CmmSIPCallManager", "callPeer,%s,%s,%d",
                StringUtils.safeString(peer.getPeerUri()),
                peer.getPeerName(),
                peer.getCountryCode());
        if (StringUtils.isEmptyOrNull(peer.getPeerUri())) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: peerUri empty");
            return -6;
        }
        // The top created activity is preferred, with the front activity as fallback. When neither
        // exists, the permission check below is skipped entirely.
        Activity callerActivity = ZMActivity.getTopCreatedActivity();
        if (callerActivity == null) {
            callerActivity = ZMActivity.getFrontActivity();
        }
        // Missing permissions stop the call with -18 before any sign-on or network state is looked
        // at.
        if (callerActivity != null && ZmPermissionUIUtils.getPermissionsToRequest(callerActivity).length > 0) {
            startCallWithNumbers(callerActivity.getString(R.string.zm_title_unable_access_mic),
                    callerActivity.getString(R.string.zm_msg_unable_access_phone_311356));
            return -18;
        }
        if (isPhoneCallOffHook()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: isPhoneCallOffHook");
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                startCallWithNumbers(context
                                .getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_callout_on_phone_call_256458));
            }
            return -10;
        }
        if (isZoomPhoneBlocked()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: isZoomPhoneBlocked");
            return -15;
        }
        if (!isWebSignedOn()) {
            Logger2.info("CmmSIPCallManager",
                    "callPeer fail: !PTApp.getInstance().isWebSignedOn()");
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                startCallWithNumbers(context
                                .getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_callout_fail_not_sign_318136));
            }
            return -16;
        }

        if (PbxUtils.isBlockZoomPhoneFunction()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: isBlockZoomPhoneFunction");
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                startCallWithNumbers(context.getString(R.string.zm_sip_restrictions_not_allow_call_and_sms_dialog_title_894328),
                        context.getString(R.string.zm_sip_restrictions_not_allow_call_error_msg_894328));
            }
            return -14;
        }

        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        // Web invites bypass this check. It also only runs when a front activity exists.
        if (!isWebInvite && frontActivity != null && callPeerFromContext(frontActivity, peer.getPeerUri())) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: toE911");
            return -13;
        }

        Context context = ZmBaseApplication.getAppContext();
        // check is blocked call
        if (isBlockedCall(peer.getPeerUri())) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: %s is fail number",
                    peer.getPeerUri());
            if (context != null) {
                ZmToast.show(R.string.zm_sip_callout_invalid_number_27110, Toast.LENGTH_SHORT);
            }
            return -8;
        }
        // -5 is returned when web sign-on, SIP phone enablement or the login-conflict state rules
        // out calling.
        if (!isWebSignedOn()
                || !isSipPhoneEnabled()
                || isLoginConflict()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: user login error");
            return -5;
        }
        Logger2.debug("CmmSIPCallManager",
                "ZmSipLocationManager : callPeer: isEnableCallCDRForIndiaUser():" + PbxFeatureOptions.isPbxFeature106());
        // With India CDR enabled, the location must update successfully or the call is refused
        // with -17.
        if (PbxFeatureOptions.isPbxFeature106()) {
            if (!checkUpdateLocationForIndiaUser(peer)) {
                return -17;
            }
        }

        // Capacity is checked before the active-call check, so a full call list yields -4 even
        // when showDialog is true.
        if (!hasCallCapacity()) {
            if (context != null) {
                ZmToast.show(R.string.zm_sip_callout_failed_27110, Toast.LENGTH_LONG);
            }
            return -4;
        }

        // An existing active SIP call blocks the new one only when showDialog is true.
        if (showDialog && hasActiveSipCall()) {
            Logger2.info("CmmSIPCallManager", "callPeer fail: hasOtherRinging");
            if (context != null) {
                startCallWithNumbers(context
                                .getString(R.string.zm_title_error),
                        context
                                .getString(R.string.zm_pbx_call_out_tab_call_again_error_tips_553196));
            }
            return -7;
        }
        if (CmmSipApi.getCallService(isCloudPBXEnabled2()) == null) {
            Logger2.info("CmmSIPCallManager", "sipAPI is NULL");
            return -3;
        }
        if (isCloudPBXEnabled2() && CmmSipApi.getCallConfiguration() == null) {
            Logger2.info("CmmSIPCallManager", "configration is NULL");
            return -3;
        }
        if (handleCallFailure()) {
            return -9;
        }
        // The local call is placed here, yet the method still returns -9, the same code as the
        // failure branch above.
        if (!isPhoneCallActive()) {
            Logger2.info("CmmSIPCallManager", "callPeer,not isSipRegisteredForCallPeer()");
            placeLocalCallWithFlag(peer, isWebInvite);
            return -9;
        }
        // A true result from tryCallOut ends with 0. Otherwise confirmCallPeer decides the result,
        // starting with 0.
        if (tryCallOut(peer, context)) {
            return 0;
        }
        return confirmCallPeer(peer, 0);
    }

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
            return mainSrv.trackingPhoneV2InteractionEvents(builder.build());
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
                CmmSipApi.getCallConfiguration() != null && CmmSipApi.getCallConfiguration().isCallOutEnabled()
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
            final ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
            // The prompt only appears for numbers starting with *67 or *mp. With hide caller ID
            // enabled it depends on the disclaimer flag; otherwise it shows only when blocking is
            // not allowed. A null configuration means no prompt.
            if (dialData.getPeerUri() != null && (dialData.getPeerUri().startsWith(CALLER_ID_BLOCK_CODE) || dialData.getPeerUri().startsWith("*mp"))
                    && (SipLineManager.getInstance().isHideCallerIdEnabled() ? (config != null && config.shouldShowBlockCallerIdDisclaimer()) : (config != null && !config.isBlockCallerIdAllowed()))) {
                Logger2.e("CmmSIPCallManager", "[confirmCallPeer],isShowBlockCallerIdDisclaimer");

                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity != null) {
                    final int blockStep = since;
                    BlockCallerIdHintDialog.show(frontActivity, new DialogClickListener() {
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
            if (PhoneStateManager.getInstance().isAudioInMeeting() && (!StringUtils.isEmptyOrNull(CmmSipApi.getCurrentCallId()) || PhoneStateManager.getInstance().hasOngoingCall())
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
            if (callItem != null && callItem.isConferenceCall() && callItem.getConferenceRole() == 0) {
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
            if (!NetworkUtils.isNetworkAvailable(context)) {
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
                && getInstance().isConnectionEnabled()) {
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
        if (!PBXFeatureUtils.isCallParkEnabled()) {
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
                if (sipUserInfo != null && sipUserInfo.isShared()) {
                    if (isMyCallPark == null || isMyCallPark) {
                        PhoneProtos.CallParkGroupProto group = CallParkApi.Companion.getParkGroupBySlg(userId);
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
                nosCall = CmmSIPNosManager.getInstance().getCurNosCallItem();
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
            handleCallWithReason(cid, action, reason);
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

            // Audio focus and the delayed MSG_CLEAR_CALL_CACHE after 500 ms only happen when the
            // notification was shown.
            if (mainSrv != null && mainSrv.showSipIncomeNotification(context, sid)) {
                AudioFocusManager.getInstance().requestFocus(0);
                mHandler.sendEmptyMessageDelayed(MSG_CLEAR_CALL_CACHE, 500L);
            } else {
                Logger2.e("CmmSIPCallManager", "[onCallIncoming]showSipIncomeNotification error");
            }
        }
    }

    /**
     * The top created activity is preferred and the front activity is the fallback. Without an
     * active ZMActivity the error goes to the main service at once and the delay is ignored.
     */
    public void showErrorDialog(String title, String msg) {
        showErrorDialog(title, msg, 0, 0L);
    }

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
        && (!item.isConferenceCall()
                || item.getConferenceRole() == 0)
        && !item.isEnded()
        && !isTerminalCall(item);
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
            showJoinMeetingUI(callId);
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
        if (!getInstance().isRegisterStatusOk()) {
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
        Stack<String> cids = getCallIdStack();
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


    public @interface SipAppActiveStatus {
    }

    /**
     * With source retention these codes are not visible at runtime. 0 means success, and every
     * failure code is negative.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallPeerResult {
        int Result_Ok = 0;
        int Result_Fail_Normal = -1;
        int Result_Fail_Conf_Is_Running = -2;
        int Result_Fail_NULL = -3;
        int Result_Fail_OVER_MAX_COUNT = -4;
        int Result_Fail_USER_ERROR = -5;
        int Result_Fail_PeerUri_EMPTY = -6;
        int Result_Fail_Other_Ring = -7;
        int Result_Fail_PeerUri_Failed = -8;
        int Result_Fail_Register_Status_Error = -9;
        int Result_Fail_Phone_Call_Offhook = -10;
        int Result_Fail_Phone_Call_Confirm = -11;
        int Result_Fail_Phone_Call_Confirm_UI_NULL = -12;
        int Result_Fail_E911 = -13;
        int Result_Fail_Block_ZoomPhone_Function = -14;
        int Result_Fail_Block_ZoomPhone_OnMobile = -15;
        int Result_Fail_PTAPP_NOT_WEB_LOGIN = -16;
        int Result_Fail_USER_NOT_LOCATION_FOR_INDIA_CDR = -17;
        int Result_Fail_NO_PERMISSION = -18;
    }

    public String getCallerDisplayName(Context context, SipCallItem callItem) {
        if (callItem == null) {
            return null;
        }

        String callerDisplayName = null;
        // Private calls and calls with direction 2 show the called number. The other branch shows
        // the user's own number.
        if (callItem.isPrivate() || callItem.getDirection() == 2) {
            String calledNumber = callItem.getCalledNumber();
            // With no called number, CloudPBX takes precedence over PSI. If neither is enabled,
            // the result stays null.
            if (TextUtils.isEmpty(calledNumber)) {
                if (isCloudPBXEnabled2()) {
                    CloudPBX cloudPBXMgr = CmmSipApi.getCloudPbx();
                    callerDisplayName = PbxUtils.formatPhoneNumber(cloudPBXMgr != null ? cloudPBXMgr.getCallerIdNumber() : null);
                } else if (isPsiEnabled()) {
                    // PSI
                    PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
                    if (sipPhoneIntegration != null) {
                        callerDisplayName = sipPhoneIntegration.getUserName();
                    }
                }
            } else {
                callerDisplayName = PbxUtils.formatPhoneNumber(calledNumber);
            }
        } else {
            // A blocked caller id replaces the number with the hidden-caller text.
            if (SipLineManager.getInstance().isCallerIdBlocked()) {
                callerDisplayName = context.getString(R.string.zm_sip_caller_id_hidden_64644);
            } else {
                String accountId = callItem.getAccountId();
                // An empty account id falls back to the local number, and that number is
                // formatted.
                if (TextUtils.isEmpty(accountId)) {
                    // fall back to the local number
                    accountId = SipLineManager.getInstance().getLocalNumber();
                }
                callerDisplayName = PbxUtils.formatPhoneNumber(accountId);
            }
        }
        return callerDisplayName;
    }


    // ---------------------------------------------------
    // Toast tip
    // ---------------------------------------------------

    public void showToast(CharSequence tip, boolean booth) {
        // Short overloads default to a 5000 ms duration, style 1 and background type 2. Text-only
        // overloads show at the bottom; those with an icon, drawable or action show at the top.
        showToastWithDuration(tip, 5000, booth);
    }

    public void showToast(CharSequence tip, int iconRes) {
        showToast(tip, 5000, false, Gravity.TOP, iconRes, null);
    }

    public void showToast(CharSequence tip, int duration, boolean booth, Drawable drawable) {
        showToast(tip, duration, booth, Gravity.TOP, 0, drawable);
    }

    public void showToast(CharSequence tip, int duration, boolean booth, String actionText, View.OnClickListener actionClickListener) {
        // This action variant passes style 0, while the other paths pass 1.
        showToast(tip, duration, booth, Gravity.TOP, 0, null, 0, actionText, actionClickListener);
    }

    public void showToast(CharSequence tip) {
        showToast(tip, 5000, false);
    }

    public void showToast(CharSequence tip, int duration, boolean booth) {
        showToast(tip, duration, booth, Gravity.BOTTOM);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity) {
        showToast(tip, duration, booth, gravity, 0, null, 1);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable) {
        showToast(tip, duration, booth, gravity, iconRes, drawable, 1);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable, int style) {
        showToast(tip, duration, booth, gravity, iconRes, drawable, style, null, null);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable, int style, String actionText, View.OnClickListener actionClickListener) {
        showToast(tip, duration, booth, gravity, iconRes, drawable, style, actionText, actionClickListener, 2);
    }

    /**
     * All toast overloads end here. The toast is posted 500 ms later, not shown synchronously.
     */
    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable, int style, String actionText, View.OnClickListener actionClickListener, int bgType) {
        mHandler.postDelayed(new TipRunnable(this, iconRes, gravity, drawable, booth, tip, duration, style, actionText, actionClickListener, bgType), 500L);
    }

    public boolean playAudioFile(String fileName, int sourceType, int streamType, float ratio) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        IAudioController audioController = IAudioController.Companion.getInstance();
        if (audioController == null) {
            return false;
        }

        // Sound files are resolved under the app data path; for example, "/data/app" + "/" +
        // "tone.wav" gives "/data/app/tone.wav". An empty name, a missing audio controller or an
        // empty path returns false.
        String dataPath = AppUtil.getDataPath(true, true);
        if (StringUtils.isEmptyOrNull(dataPath)) {
            return false;
        }

        return audioController.playSoundFile(dataPath + File.separator + fileName, sourceType, streamType, ratio);
    }


    public void onLicenseStatusChanged(boolean status, long newPhoneType, long oldPhoneType) {
        Logger2.e("CmmSIPCallManager", "[OnZoomPhoneLicenseStatusChange]mIsLicenseEnabled:%b,is_license_enabled:%b", licenseEnabled, status);

        // Returns early only when both the license flag and the full phone type are unchanged. A
        // type change with the same license state still proceeds.
        if (licenseEnabled == status
                && newPhoneType == oldPhoneType) {
            return;
        }

        // Stored before acting, so a repeated call with the same arguments returns early at the
        // check above.
        licenseEnabled = status;
        // On disable, the PBX state is refreshed before unInit runs.
        if (!status) {
            refreshPbxState();
            unInit();
        } else {
            // Only bits 0x4 and 0x8 are compared between the old and new type. Any difference
            // there removes the incoming-call notification and reboots the PSI helper. Example:
            // old 0x4 and new 0x8 give XOR 0xc, so the reboot path runs; old 0x5 and new 0x4 give
            // XOR 0x1, which falls through to the branch below.
            if (((newPhoneType ^ oldPhoneType) & 0xcL) != 0L) {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.removeSipIncomeNotification();
                }
                CmmPSIServiceHelper.getInstance().reboot();
            } else {
                // need to update PSI SIP integration?
                if ((oldPhoneType & 0xcL) != 0L
                        && oldPhoneType == newPhoneType) {
                    IPSIModule psiModule = CmmSIPModuleManager.getInstance().getPsiModule(false);
                    boolean inited = psiModule != null && psiModule.isInited();
                    // An absent or uninitialized PSI module cannot update its integration, so the
                    // login-finished path runs instead.
                    if (inited) {
                        psiModule.updateSIPIntegration();
                    } else {
                        onZoomLoginFinished();
                    }
                } else {
                    // other change types
                    onZoomLoginFinished();
                }
            }
        }
    }

    public void scheduleTimeout(final int timeout, final int code) {
        // Any pending location update is dropped first, so at most one is queued. The delay is always
        // 5000 ms.
        mHandler.removeMessages(MSG_UPDATE_LOCATION);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LOCATION, 5000L);
    }

    // ************************ Phone Interact Event Tracking ************************

    public boolean trackPhoneInteractEvent(int type, int result, int eventLocation, int eventName,
            int direction) {
        return trackPhoneInteractEvent(
                "",
                type,
                result,
                eventLocation,
                eventName,
                direction,
                "",
                "",
                0);
    }

    public boolean trackPhoneInteractEvent(int type, int result, int eventLocation, int eventName,
            int direction, String eventContext) {
        return trackPhoneInteractEvent(
                "",
                type,
                result,
                eventLocation,
                eventName,
                direction,
                eventContext,
                "",
                0);
    }

    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction) {
        return trackPhoneInteractEvent(
                callId,
                type,
                result,
                eventLocation,
                eventName,
                direction,
                "",
                "",
                0);
    }

    /**
     * 电话交互事件上报
     *
     * @param callId        CallItem唯一ID
     * @param eventLocation 事件发生的位置
     * @param duration      电话持续时间
     * @return 是否成功上报
     */
    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction, int duration) {
        return trackPhoneInteractEvent(
                callId,
                type,
                result,
                eventLocation,
                eventName,
                direction,
                "",
                "",
                duration);
    }

    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction, String eventContext) {
        return trackPhoneInteractEvent(callId, type, result, eventLocation, eventName, direction, eventContext, "", 0);
    }


    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction, String eventContext, String errorReason, int duration) {
        // This overload maps type to featureName and result to eventType, with subFeatureName 0
        // and an empty trace source.
        return trackPhoneInteractEvent(callId, type, 0, result, eventLocation, eventName, direction, "",
                eventContext, errorReason, duration);
    }

    public boolean trackPhoneInteractEvent(String callId, int featureName, int subFeatureName,
            int eventType, int eventLocation, int eventName,
            int direction, String eventTraceSource, String eventContext, String errorReason, int duration) {
        Logger2.e("CmmSIPCallManager", "trackPhoneInteractEvent, feature name: " + featureName + "sub feature name: "
                + subFeatureName + " eventType: " + eventType + " eventLocation: " + eventLocation
                + " eventName: " + eventName + " eventTraceSource: " + eventTraceSource
                + " eventSource: " + direction + " eventContext: " + eventContext
                + " errorReason: " + errorReason + ",eventDuration:" + duration);

        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }

        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(featureName);
        builder.setSubFeatureName(subFeatureName);
        builder.setEventType(eventType);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionId(dataService.getExtensionId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());
        // The direction argument is stored as eventSource. The direction field itself is derived
        // from the call item below.
        builder.setEventSource(direction);
        builder.setEventTraceSource(eventTraceSource);
        builder.setEventContext(eventContext);
        builder.setErrorReason(errorReason);

        // An unknown or empty callId leaves call id, start stamp and direction unset and marks the
        // event as not a call.
        SipCallItem callItem = getCallItemById(callId);
        if (callItem != null) {
            builder.setCallId(callItem.getCallId());
            builder.setStartStamp(callItem.getCallStartTime());
            int callType = callItem.getDirection();
            // Call direction 0 or 2 is reported as 1; any other value is reported as 2.
            if (callType == 0 || callType == 2) {
                builder.setDirection(1);
            } else {
                builder.setDirection(2);
            }
        } else {
            builder.setIsCall(false);
        }

        // Returns false when the main service is unavailable; otherwise returns the tracker's own
        // result.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            return mainService.trackingPhoneInteract(builder.build());
        }
        return false;
    }

    /**
     * 电话交互事件上报
     *
     * @param eventLocation  事件发生的位置
     * @return 是否成功上报
     */
    public boolean trackPhoneInteractEvent(NosSIPCallItem nosSipCallItem, int type, int result,
            int eventLocation, int eventName, int direction) {
        return trackPhoneInteractEvent(nosSipCallItem, type, result, eventLocation, eventName, direction, "", "");
    }

    public boolean trackPhoneInteractEvent(NosSIPCallItem nosSipCallItem, int type, int result,
            int eventLocation, int eventName, int direction, String eventContext) {
        return trackPhoneInteractEvent(nosSipCallItem, type, result, eventLocation, eventName, direction, eventContext,
                "");
    }

    /**
     * 电话交互事件上报
     *
     * @param eventLocation  事件发生的位置
     * @param eventErrorMsg  错误信息
     * @return 是否成功上报
     */
    public boolean trackPhoneInteractEvent(NosSIPCallItem nosSipCallItem, int type, int result, int eventLocation,
                                           int eventName, int direction, String eventContext, String eventErrorMsg) {

        // A null item returns false before any lookup. The callId overloads instead still report a
        // non-call event.
        if (nosSipCallItem == null) {
            Logger2.e("CmmSIPCallManager", "trackPhoneInteractEvent, NosSIPCallItem is null ");
            return false;
        }


        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }

        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(type);
        builder.setEventType(result);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        // The item's trace id is sent as the call id.
        builder.setCallId(nosSipCallItem.getTraceId());
        builder.setStartStamp(nosSipCallItem.getBeginTime());
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionId(dataService.getExtensionId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());
        builder.setEventSource(direction);
        builder.setEventContext(eventContext);
        builder.setErrorReason(eventErrorMsg);
        // Direction is always reported as 1 for these items, and subFeatureName is never set here.
        builder.setDirection(1);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            if (mainService.trackingPhoneInteract(builder.build())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Push事件上报
     *
     * @param eventLocation  事件发生的位置
     * @return 是否成功上报
     */
    public boolean trackPhoneV2InteractionPushEvents(NosSIPCallItem nosSipCallItem, int featureName, int subFeatureName, int eventType,
            int eventLocation,
            int eventName, int direction) {

        if (nosSipCallItem == null) {
            Logger2.e("CmmSIPCallManager", "trackingPhoneV2InteractionPushEvents, NosSIPCallItem is null");
            return false;
        }

        Logger2.e("CmmSIPCallManager", "trackingPhoneV2InteractionPushEvents, feature name: " + featureName
                + "sub feature name: " + subFeatureName + " eventType: " + eventType + " eventLocation: "
                + eventLocation + " eventName: " + eventName + " eventSource: " + direction);

        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }

        // Unlike the other builders, this one sets no direction, context or error reason, and it
        // reports through the V2 interaction call.
        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(featureName);
        builder.setSubFeatureName(subFeatureName);
        builder.setEventType(eventType);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        builder.setEventSource(direction);
        builder.setExtensionId(dataService.getExtensionId());
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());
        builder.setStartStamp(nosSipCallItem.getBeginTime());
        builder.setCallId(nosSipCallItem.getTraceId());

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            if (mainService.trackingPhoneV2InteractionEvents(builder.build())) {
                return true;
            }
        }
        return false;
    }

    public void showOptOutDialog(Context context, Runnable optIn) {
        // With a null context or no call-queue opt-in, no dialog is shown and optIn is not run at
        // all.
        if (context != null && CmmSipApi.isCallQueueOptedIn()) {
            // The dialog is not cancelable, so it closes only through a button, and both buttons
            // run optIn. optIn must be non-null whenever the dialog can appear.
            new ZmAlertDialogBuilder(context)
                    .setCancelable(false)
                    .setVerticalOptionStyle(true)
                    .setTitle(context.getString(R.string.zm_pbx_opt_out_cq_when_logout_title_564816))
                    .setMessage(context.getString(R.string.zm_pbx_opt_out_cq_when_logout_msg_564816))
                    .setPositiveButton(R.string.zm_pbx_opt_out_cq_when_logout_btn_opt_out_564816, (dialog, which) -> {
                        // Opting out updates the voicemail options before optIn continues.
                        CmmSipApi.updateVoicemailOptions(false, false);
                        optIn.run();
                    })
                    .setNegativeButton(R.string.zm_pbx_opt_out_cq_when_logout_btn_opt_in_564816, (dialog, which) -> optIn.run())
                    .create().show();
        }
    }

    public void onRegisterResult(SipRegResult registerResult) {
        ISIPLineMgrEventSinkUI.getInstance().handleOnRegisterResult(SipLineManager.getInstance().getCurrentAccount(), registerResult);
        if (isMitelAccount()) {
            // Every result is forwarded to the UI sink above; only Mitel accounts keep the latest
            // one here.
            activeSipCall = registerResult;

            // Only an unregistered result with response code 200 leads to logout. The pending timeout
            // message is removed first so it cannot run after logout has begun.
            if (registerResult.isUnregistered() && registerResult.getRespCode() == 200) {
                Logger2.e("CmmSIPCallManager", "[onRegisterResult] Receives second de-registration");
                mHandler.removeMessages(MSG_LOGOUT_TIMEOUT);
                logoutAndUninit(true);
            }
        }
    }

    @Override
    public void onMdmPolicyUpdated() {
        Logger2.e("CmmSIPCallManager", "checkNeedForceLoginWithActivationCode onMdmPolicyUpdated");
        // saveActivationCodeHistory runs 1000 ms later on the handler. Each policy update queues
        // its own run, and none is cancelled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveActivationCodeHistory();
            }
        }, 1000);
    }


    // -----------------Commone Redirect Call info ------------------------//

    /**
     * Get call transfer text
     */
    public String getRedirectDisplayText(Context context, PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfoProto, SipCallItem callItem) {
        String redirectTxt = null;
        if (redirectInfoProto != null) {
            int redirectType = redirectInfoProto.getLastType();
            String number = redirectInfoProto.getLastNumber();
            // Phone numbers are formatted, and any other non-empty value is shown with the
            // extension prefix.
            if (PbxUtils.isPhoneNumber(number)) {
                number = PbxUtils.formatPhoneNumber(number);
            } else if (!StringUtils.isEmptyOrNull(number)) {
                // extension number
                number = context.getString(R.string.zm_sip_ext_prefix_262203, number);
            }

            // The name is looked up by the raw last number, not the formatted one. The proto's own
            // last name is the fallback.
            String name = ZMPhoneSearchHelper.getInstance().
                    getDisplayNameWithCache(redirectInfoProto.getLastNumber(), false);
            if (StringUtils.isEmptyOrNull(name)) {
                name = redirectInfoProto.getLastName();
            }

            // Returns null when neither a name nor a number is available.
            if (StringUtils.isEmptyOrNull(name) && StringUtils.isEmptyOrNull(number)) {
                // nothing to display
                return redirectTxt;
            }

            // Redirect type 4 is treated as inbound even when the call path is not.
            if (CmmSIPCallManager.getInstance().isInboundCallPath(callItem) || redirectType == 4) {
                // Inbound
                if (StringUtils.isEmptyOrNull(name) || StringUtils.isEmptyOrNull(number)) {
                    redirectTxt = context.getString(R.string.zm_sip_transfer_text_262203,
                            StringUtils.isEmptyOrNull(name) ? number : name);
                } else {
                    redirectTxt = context.getString(R.string.zm_sip_transfer_with_number_text_262203, name, number);
                }
            } else {
                // Outbound
                if (StringUtils.isEmptyOrNull(name) || StringUtils.isEmptyOrNull(number)) {
                    redirectTxt = context.getString(R.string.zm_sip_forward_text_262203,
                            StringUtils.isEmptyOrNull(name) ? number : name);
                } else {
                    redirectTxt = context.getString(R.string.zm_sip_forward_with_number_text_262203, name, number);
                }
            }
        }

        return redirectTxt;
    }

    /**
     * Get the redirect end text from the end name and number
     */
    public String getRedirectEndText(Context context, PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfoProto) {
        String redirectEndInfo = null;
        if (redirectInfoProto != null) {
            // An end type of 0 yields null.
            if (redirectInfoProto.getEndType() != 0) {
                String name;
                if (redirectInfoProto.getEndType() == 0) {
                    name = context.getString(R.string.zm_sip_you_262203);
                } else {
                    name = redirectInfoProto.getEndName();
                }

                String number = redirectInfoProto.getEndNumber();
                if (PbxUtils.isPhoneNumber(number)) {
                    number = PbxUtils.formatPhoneNumber(number);
                } else if (!StringUtils.isEmptyOrNull(number)) {
                    // extension number
                    number = context.getString(R.string.zm_sip_ext_prefix_262203, number);
                }

                if (StringUtils.isEmptyOrNull(
                        name) && StringUtils.isEmptyOrNull(number)) { //We needn't to display the transfer complete info without name or number
                } else {
                    String transferCompleteStringFormat = context.getString(R.string.zm_sip_to_text_262203);
                    // The result is the name alone, the number alone, or "name - number" when both
                    // exist.
                    if (StringUtils.isEmptyOrNull(name)) {
                        // display number only
                        redirectEndInfo = String.format(transferCompleteStringFormat, number);
                    } else {
                        // display name
                        redirectEndInfo = String.format(transferCompleteStringFormat, name);
                        if (!StringUtils.isEmptyOrNull(number)) {
                            redirectEndInfo += " - " + number;
                        }
                    }
                }
            }
        }
        return redirectEndInfo;
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    @Override
    public void onPTAppCustomEvent(int eventId, long param) {

    }

    @Override
    public void onPTAppEvent(int eventId, long param) {

    }

    private void reset2() {
    }

    public void onCleanup() {
    }

    public void onCallStatusChanged(String account, int type) {

    }

    public void onPause() {}

    public boolean isAllowedForCall(final Context context, String number, boolean showToast) {
        return false;
    }

    public boolean isEndedState(int state) {
        // Only states 12 and 7 count as ended.
        return state == 12 || state == 7;
    }

    public boolean isPhoneFeatureEnabled(long phoneType){
        // Both bits 0x1 and 0x2 must be set: 3 or 7 pass, while 1 or 2 fail.
        return (phoneType & 2L) == 2L
                && (phoneType & 1L) == 1L;
    }

    /** Phone calling through the cloud PBX or through a third-party SIP integration. */
    public boolean isSipCallEnabled() {
        return isSipCallEnabled2() || isSipIntegrationEnabled();
    }

    public boolean isPbxInactive() {
        return PbxUtils.isPbxInactive();
    }

    public boolean isPhoneTabEnabled() {
        return PbxUtils.isPBXTabAvailable();
    }

    public boolean isFaxEnabled() {
        return PbxFeatureOptions.isPbxFeature109NotPbxUtils();
    }

    public boolean hasCallForId(String callId) {
        return getCallItemById(callId) != null;
    }

    /** The current call while it is still an incoming (not yet answered) one. */
    public SipCallItem getIncomingCall() {
        SipCallItem callItem = getCurrentCallItem();
        return callItem != null && callItem.isIncoming() ? callItem : null;
    }

    // banners the user closed in this session, by banner type
    private final HashSet<Integer> closedBanners = new HashSet<>();

    public void closeBanner(int bannerType) {
        closedBanners.add(bannerType);
    }

    public boolean isBannerClosed(int bannerType) {
        return closedBanners.contains(bannerType);
    }

    public boolean isWebSignedOn() {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        SignLoginApp loginApp = signService != null ? signService.getLoginApp() : null;
        return loginApp != null && loginApp.isWebSignedOn();
    }

    public boolean isWebSignedOnAndSipEnabled() {
        return isWebSignedOn() && isSipCallEnabled();
    }

    /** Calls go through a PSI integration (Avaya or Mitel) instead of the cloud PBX. */
    public boolean isPSIAccount() {
        return isAvayaServiceEnabled() || isMitelServiceEnabled();
    }

    public boolean isSipServiceRunning() {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        return moduleBase != null && moduleBase.isInited();
    }

    public void unRegister() {
        SipLineManager.getInstance().unRegistrar();
    }

    /** The peer's name, else its formatted number. */
    public String getPeerDisplayName(SipCallItem callItem) {
        if (callItem == null) {
            return null;
        }
        String name = callItem.getPeerDisplayName();
        return TextUtils.isEmpty(name) ? PbxUtils.formatPhoneNumber(callItem.getPeerNumber()) : name;
    }

    // voicemail message-waiting indicator (PSI) counts, as last reported
    private int wmiOldMsgCount;
    private int wmiNewMsgCount;
    private boolean wmiHasNewMsg;

    public void updateWMIMessageCount(int oldMsgCount, int newMsgCount, boolean hasNewMsg) {
        wmiOldMsgCount = oldMsgCount;
        wmiNewMsgCount = newMsgCount;
        wmiHasNewMsg = hasNewMsg;
    }

    /** A SIP call (not a PBX-only one) is on the local call stack. */
    public boolean hasSipCallsInCache() {
        for (String callId : new ArrayList<>(callIdStack)) {
            if (!PBXCallItem.isNonSipCallId(callId)) {
                return true;
            }
        }
        return false;
    }


    /** Asks the engine to refresh what it knows of a phone number (PBXFaxCreateFragment passes its row height). */
    public void refreshPhoneNumberInfo(String phoneNumber, int itemHeight) {
        SipCallApi.refreshPhoneNumberInfo(phoneNumber, itemHeight);
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** The position in callIdStack that getCurrentCallId reads (SipInCallOutActivity compares it with the linked-name stack). */
    public int getCurrentCallIndex() {
        return currentCallIndex;
    }

    /** The call has a linked call: its linked call id is set (the test isLinkedCallInState makes first). */
    public boolean isLinkedCall(String callId) {
        SipCallItem call = getCallItemById(callId);
        return call != null && !StringUtils.isEmptyOrNull(call.getLinkedCallId());
    }

    /** An active call whose account id is the given one (CallHistoryEntry asks with a party's partner account id). */
    public boolean hasActiveCallForId(String accountId) {
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        for (SipCallItem callItem : getAllCalls()) {
            if (accountId.equals(callItem.getAccountId()) && isCallItemValid(callItem)) {
                return true;
            }
        }
        return false;
    }

    /** The phone call function is on: set by onEnableZoomPhoneCallFunction, cleared by its teardown. */
    public boolean isZoomPhoneActive() {
        return isActive;
    }

    public boolean isInActiveCall(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        return callItem != null && callItem.isInCall();
    }

    public boolean isCallRinging(SipCallItem callItem) {
        return callItem != null && callItem.isRinging();
    }

    public boolean isCallConnected(SipCallItem callItem) {
        return callItem != null && callItem.isConnected();
    }

    public boolean isCallEstablished(SipCallItem callItem) {
        return callItem != null && isCallEstablishedState(callItem.getCallId());
    }

    public boolean isNetworkOffline() {
        return !NetworkUtils.isNetworkAvailable(ZmBaseApplication.getContext());
    }

    public boolean isCurrentEmergencyCall() {
        SipCallItem callItem = getCurrentCallItem();
        return callItem != null && callItem.isEmergency();
    }

    /** The call stack holds at most eight calls (see isCallStackNotFull). */
    public boolean isLessOrEqualMaxCallsCount() {
        return getCallIdStackSize() <= 8;
    }

    /** Integration (PSI) call ids carry their own prefix; any other id is a SIP call's. */
    public boolean isSipCallById(String callId) {
        return !TextUtils.isEmpty(callId) && !PBXCallItem.isNonSipCallId(callId);
    }

    public boolean isEndedCall(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        return callItem != null && isEndedState(callItem.getCallState());
    }

    /** A call of any kind is ringing (the check startCallInternal logs as hasOtherRinging). */
    public boolean hasActiveSipCall() {
        return hasOtherRinging("");
    }

    /**
     * The meeting rule for incoming calls: the same condition onNewCallGenerated dismisses a call under
     * (its log names this check) and checkMissedCallForNotification skips the notification under.
     */
    public boolean isHidePhoneInComingCallWhileInMeeting() {
        return isFeatureAllowedByPolicy() || isSipCallAvailable();
    }

    /** The caller id name the NOS push carries (getCallDisplayName falls back from it to the ext name, then the number). */
    private String getNosCallerIdName(NosSIPCallItem item) {
        return item.getFromName();
    }

    /** The call carries a join-meeting request (the one joinMeeting and showJoinMeetingUI act on). */
    public boolean canJoinMeeting(String callId) {
        return !TextUtils.isEmpty(callId) && getJoinMeetingRequest(callId) != null;
    }

    /** A SIP/PBX call id is on the call stack (the test notAllowToNotifyAppStatus logs as hasSipCallsInCache). */
    public boolean hasPBXCall() {
        return hasSipCallsInCache();
    }

    /** An integration (PSI) call id, the ones with the PSI prefix, is on the call stack. */
    public boolean hasPSICall() {
        for (String callId : callIdStack) {
            if (PBXCallItem.isNonSipCallId(callId)) {
                return true;
            }
        }
        return false;
    }

    /** Clears the per-call states CallStateManager keeps for this class (as onStateReset does first). */
    private void resetCallState() {
        CallStateManager.getInstance().resetCallStates();
    }

    // ---- call-state helpers the call flows above read ----

    /** A call that the service restricts cannot be merged. */
    public boolean isCallMergeBlocked(SipCallItem callItem) {
        return isCallRestricted(callItem);
    }

    /** A monitored call cannot be merged. */
    public boolean isCallMergeRestricted(SipCallItem callItem) {
        return CmmSIPMonitorManager.getInstance().isInMonitorType(callItem);
    }

    /** The call merged into another one leaves the call stack. */
    public void onMergeCallResult(boolean success, String callId, String newCallId) {
        if (success) {
            removeCallIdFromStack(newCallId);
            checkUpdateSipNotification();
        }
    }

    /** The other calls on the call stack. */
    public List<String> getMergeableCallIdList(String callId) {
        List<String> result = new ArrayList<>();
        for (String id : new ArrayList<>(callIdStack)) {
            if (!StringUtils.isSameString(id, callId)) {
                result.add(id);
            }
        }
        return result;
    }

    /** Ringing and ended calls are left out of merges. */
    public boolean isMergeExcluded(String callId) {
        return isEndedCall(callId) || isCallRingingById(callId);
    }

    /** 0 for a call on the user's own line, 1 for a call on another (shared) line. */
    public int getCallOwnerType(SipCallItem callItem) {
        CmmSIPLine myLine = SipLineManager.getInstance().getMyLine();
        return myLine != null && StringUtils.isSameString(myLine.getId(), callItem.getLineId()) ? 0 : 1;
    }

    /** The user's caller id number. */
    public String getCallerId() {
        CloudPBX cloudPBX = CmmSipApi.getCloudPbx();
        return cloudPBX != null ? cloudPBX.getCallerIdNumber() : null;
    }

    public boolean isNewInviteFlowAvailable() {
        return canInviteToMeeting();
    }

    /** While calling is restricted only emergency numbers may be called. */
    public boolean isNumberRestricted(String number) {
        return isCallRestrictedByService() && !EmergencyNumberUtils.isEmergencyNumber(number);
    }

    /** The peer is a phone number or an extension. */
    public boolean checkCallPeer(CmmCallPeerDataBean bean) {
        String peerUri = bean.getPeerUri();
        return PbxUtils.isPhoneNumber(peerUri) || PbxNumberUtils.isValidExtension(peerUri);
    }

    /** Location is asked for only while the location feature is on and not yet granted. */
    public boolean canRequestLocation() {
        return PhoneFeatureHelper.isLocationFeatureEnabled() && !PhoneFeatureHelper.hasLocationPermission();
    }

    /** The user's direct number: the caller id number of the cloud PBX, when it has one. */
    public List<String> getDirectNumberList() {
        List<String> numbers = new ArrayList<>();
        CloudPBX cloudPBX = CmmSipApi.getCloudPbx();
        String number = cloudPBX != null ? cloudPBX.getCallerIdNumber() : null;
        if (!StringUtils.isEmptyOrNull(number)) {
            numbers.add(number);
        }
        return numbers;
    }

    /** The integration's call history cannot be edited until its call log is ready. */
    public boolean isCallHistoryEditDisabled() {
        return !CmmPSIServiceHelper.getInstance().isCallLogReady();
    }

    /** Group call pickup is offered on Avaya phones. */
    public boolean isCallPickupEnabled() {
        return isAvayaServiceEnabled();
    }

    /** The connect-to-chat alert shows while the cloud PBX runs but the messenger is not connected. */
    public boolean shouldShowConnectAlert() {
        return isCloudPBXEnabled2() && !MessengerModule.getInstance().isConnected();
    }

    /** Mitel accounts check the device location for emergency calls when the service offers it. */
    public boolean isLocationCheckEnabled() {
        return isMitelServiceEnabled() && CmmMitelServiceHelper.getInstance().isEmergencyLocationAvailable();
    }

    public boolean shouldTrackLocationState() {
        return isLocationCheckEnabled();
    }

    public boolean isLocationSettingVisible() {
        return isLocationCheckEnabled();
    }

    /** Calls are placed by ringing the user's own phone first (ring out). */
    public boolean isRingOutMode() {
        return PbxFeatureOptions.isPbxFeature12();
    }

    public boolean isCallOutRingEnabled() {
        return PbxFeatureOptions.isCallOutEnabled();
    }

    /** The peer names of the calls on the call stack, in stack order. */
    public Stack<String> getLinkedUserNames() {
        Stack<String> names = new Stack<>();
        for (String callId : new ArrayList<>(callIdStack)) {
            String name = getPeerDisplayName(getCallItemById(callId));
            if (!StringUtils.isEmptyOrNull(name)) {
                names.push(name);
            }
        }
        return names;
    }

    private int getMonitorType(SipCallItem callItem) {
        PhoneProtos.CmmSIPCallMonitorInfoProto monitorInfo = callItem != null ? callItem.getMonitorInfo() : null;
        return monitorInfo != null ? monitorInfo.getMonitorType() : 0;
    }

    /** Monitor type 1: the supervisor listens. */
    public boolean isMonitorListenCall(SipCallItem callItem) {
        return getMonitorType(callItem) == 1;
    }

    /** Monitor type 2: the supervisor whispers to the agent. */
    public boolean isMonitorWhisperCall(SipCallItem callItem) {
        return getMonitorType(callItem) == 2;
    }

    /** Monitor type 3: the supervisor barges in. */
    public boolean isMonitorBargeCall(SipCallItem callItem) {
        return getMonitorType(callItem) == 3;
    }

    /** A monitoring call locked by another device cannot be ended here. */
    public boolean isMonitorEndDisabled(SipCallItem callItem) {
        return callItem != null && callItem.isLocked();
    }

    /** An outgoing call that is still being placed (status 0 or 1). */
    public boolean isCallingOut(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        if (callItem == null || callItem.isIncoming()) {
            return false;
        }
        int status = callItem.getCallStatus();
        return status == 0 || status == 1;
    }

    /** The emergency info of the call (its emergency address and number), or null. */
    public PhoneProtos.CmmSIPCallEmergencyInfo getEmergencyInfo(Context context, SipCallItem callItem) {
        return callItem != null ? callItem.getEmergencyInfo() : null;
    }

    /** Call indicators (recording, transcription, summary) are shown for cloud PBX calls. */
    public boolean isCallIndicatorEnabled() {
        return isCloudPBXEnabled2();
    }

    public boolean isCallIndicatorSupported() {
        return PbxFeatureOptions.isCallIndicatorSupported();
    }

    /** Contact search goes to the PBX directory for cloud PBX users. */
    public boolean isPbxSearchEnabled() {
        return isCloudPBXEnabled2();
    }

    /** Contact and session menus need the web sign-in. */
    public boolean isContactActionDisabled() {
        return !isWebSignedOn();
    }

    public boolean isSessionMenuDisabled() {
        return !isWebSignedOn();
    }

    /** The phone's SIP audio gives way while other media plays (suspended) and comes back after it. */
    public void setAudioSuspended(boolean suspended) {
        CmmSipApi.enableSipAudio(!suspended, hasAnyCall());
    }

    /** Phone service is logged out and released, e.g. after a login error. */
    public void logoutPhoneService() {
        logoutAndUninit(false);
    }

    /** The call action of a picked-up push call: the default action (0). */
    public int getDefaultCallAction() {
        return 0;
    }

    private void startSessionInternal() {
        SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().startAudio();
    }

    private void stopSessionInternal() {
        SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().endAudio();
    }

    /** Unregisters the lines when asked; the module itself is released by unInit. */
    private void logoutInternal(boolean unregister) {
        if (unregister) {
            unRegister();
        }
    }

    private void forceUnregister() {
        unRegister();
    }

    /** Logs out without touching blockZoomPhone and licenseEnabled, unlike logout. */
    private void forceLogout() {
        logoutInternal(false);
    }

    /** An ended call is no longer pending and leaves the event dispatcher. */
    private void onCallEnded(String callId) {
        pendingCallIds.remove(callId);
        CallEventDispatcher.getInstance().removeCall(callId);
    }

    /** Drops the pending call and the cached call states; a full cleanup also clears every call. */
    private void cleanup(boolean full) {
        pendingCall = null;
        CallStateManager.getInstance().resetCallStates();
        if (full) {
            clearAllCalls();
        }
    }

    private boolean isCallRestricted(SipCallItem callItem) {
        return isCallRestrictedByService() || callItem.isBlocked();
    }

    private void notifyCallTerminated(String callId, int reason) {
        CallEventDispatcher.getInstance().onCallTerminate(callId, reason);
    }

    /** Once the last call is gone, no per-call state is kept. */
    private void refreshCallState() {
        if (!hasAnyCall()) {
            CallStateManager.getInstance().resetCallStates();
        }
    }

    /** The incoming-call hiding policy applies while a meeting runs. */
    private boolean isPolicyFeatureSupported() {
        return hasMeetings();
    }

    private void performCallAction(String callId, int action) {
        handleCallWithReason(callId, action, 0);
    }

    private boolean controlCall(String callId, int action) {
        return handleCallWithReason(callId, action, 0);
    }

    /** The call comes to the top of the call stack. */
    private void processCallId(String callId) {
        pushCallId(callId);
    }

    private IModuleBase getModuleBase() {
        return CmmSIPModuleManager.getInstance().getModuleBase();
    }

    /** The user's own line changed: the phone notification shows its new state. */
    private void refreshMyLine() {
        checkUpdateSipNotification();
    }

    /** The configuration pushed to the SDK carries the current network. */
    private void prepareSDKConfigurationUpdate() {
        Context context = ZmBaseApplication.getInstance();
        CmmSipApi.updateNetworkInfo(NetworkUtils.getNetworkType(context), NetworkUtils.getNetworkName(context));
    }

    /** Only a connected call can be brought into a meeting. */
    private boolean isCallInvitable(String callId) {
        return isCallConnectedById(callId);
    }

    private boolean isCloudPbxReady() {
        return isCloudPBXEnabled2() && isPbxModuleReady();
    }

    /** Records which component opened the call UI, in the real-time call log. */
    private void setCallSource(String callId, String source) {
        RealTimeLogger.INSTANCE.log("NORMAL_CALL", "CmmSIPCallManager setCallSource callId=" + callId + ", source=" + source);
    }

    private void setCallController(String sid, String source) {
        setCallSource(sid, source);
    }

    /** A call that is not connected yet opens in the full in-call screen. */
    private boolean isCallInactive(String callId) {
        return !isCallConnectedById(callId);
    }

    /** Calls already on the device stay reachable while the phone tab is off. */
    private boolean isOfflineCallAvailable() {
        return hasAnyCall();
    }

    private boolean isCallAvailable2() {
        return isPbxCallAvailable();
    }

    private boolean isPbxAvailable() {
        return isPbxCallAvailable();
    }

    private void syncSipState() {
        updatePhoneState(hasAnyCall());
    }

    private boolean hasExtraCallCapacity() {
        return getCallIdStackSize() < callLimit;
    }

    public boolean isPhoneCallEnabled() {
        return isPbxCallAvailable();
    }

    /** A contact's internal (PBX extension) number can be called: the cloud PBX is on and can place calls. */
    public boolean isInternalNumberCallEnabled() {
        return isCloudPBXEnabled2() && isPbxCallAvailable();
    }

    /** PSTN calls can be placed: the user's call configuration has calling out turned on. */
    public boolean isPstnCallEnabled() {
        ISIPCallConfigration configuration = CmmSipApi.getCallConfiguration();
        return configuration != null && configuration.isCallOutEnabled();
    }

    private boolean isCallServiceReady() {
        return CmmSIPModuleManager.getInstance().getCallService() != null;
    }

    private CmmSIPCallItemWrapper findCallRecord(String callId) {
        return CallStateManager.getInstance().getCallItemWrapper(callId);
    }

    /** The PBX info has arrived once the default line is known. */
    private boolean isPBXInfoReady() {
        return SipLineManager.getInstance().getDefaultLine() != null;
    }

    private void notifyCallAction(String callId, int action) {
        RealTimeLogger.INSTANCE.log("NORMAL_CALL", "CmmSIPCallManager callAction callId=" + callId + ", action=" + action);
    }

    private String getLeftMemberName(String callId) {
        return getPeerDisplayName(getCallItemById(callId));
    }

    /** The ended statuses (see isEndedState). */
    private int[] getCallStatusList() {
        return new int[] {7, 12};
    }

    /** Bit 4 of the call peer flags (bits 1 and 2 are the phone feature bits). */
    private boolean hasInviteToMeetingFlag(long callPeerFlags) {
        return (callPeerFlags & 4L) == 4L;
    }

    /** An ended call leaves the call stack. */
    private void checkEndedCall(String callId) {
        if (isEndedCall(callId)) {
            removeCallIdFromStack(callId);
        }
    }

    /** A monitored call becomes the current monitor. */
    private void checkMonitorCall(String callId) {
        SipCallItem callItem = getCallItemById(callId);
        if (callItem != null && CmmSIPMonitorManager.getInstance().isInMonitorType(callItem)) {
            CmmSIPMonitorManager.getInstance().setCurrentMonitorId(callId);
        }
    }

    private boolean isMeetPhoneCall(String callId) {
        return CallStateManager.getInstance().isCallFromMeeting(callId);
    }

    /** The caller of a push call is one of the user's contacts. */
    private boolean isNosCallerInContacts(NosSIPCallItem item) {
        return ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(item.getFrom()) != null;
    }

    private boolean isKnownCaller(NosSIPCallItem item) {
        return isNosCallerInContacts(item);
    }

    private boolean isSipCallPreloadEnabled() {
        return isSipPhoneEnabled();
    }

    private void refreshMonitorFeatures() {
        CmmSIPMonitorManager.getInstance().refreshMonitors();
    }

    private void refreshRingOutFeature() {
        if (PbxFeatureOptions.isPbxFeature12()) {
            RingOutController.INSTANCE.start();
        } else {
            RingOutController.INSTANCE.stop();
        }
    }

    /** The integration module is created once the integration feature is on. */
    private void refreshIntegrationFeature() {
        if (isSipIntegrationEnabled()) {
            CmmSIPModuleManager.getInstance().getIntegrationModule(true);
        }
    }

    private void stopAllTones() {
        SipAudioPlayerManager.getInstance().stop();
    }
}
