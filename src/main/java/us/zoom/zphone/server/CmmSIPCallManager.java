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
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.ui.SipCallUiHelper;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI;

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
    private static final int DEFAULT_REQUEST_CODE = 193;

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
    private SipCallUiHelper callUi;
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
                    if (CmmSIPCallManager.this.isSipCallEnabled3()) {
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
                        CmmSIPCallManager.this.handleUserPbxInfoQuery(b, invokeReason);
                        CmmSipApi.setSmsAutoRetry(b);
                        CmmSipApi.updateMonitorState(b, invokeReason);
                        CmmSIPCallForwardingManager.getInstance().queryForwardingConfig(b, invokeReason);
                        CmmSipApi.queryReceiveSharedCallsOptConfigs(b, invokeReason);
                        CmmSipApi.queryVoicemailDropList(b, invokeReason);
                        SipLineManager.getInstance().queryLineConfig(b, invokeReason);
                    } catch (Exception ignored) {}
                    break;
                }
                case DEFAULT_REQUEST_CODE:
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

    private IZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_RequestVipGroupIdDone(String groupId, List<String> groupIds, boolean isFromZoomMeeting) {
            // Clears the cached group id on every completion, whatever group ids the callback
            // reports.
            mVipGroupId = null;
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

    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void onOrganizationInfoUpdated(PhoneProtos.OrganizationExProto organizationExProto, PhoneProtos.OrganizationExProto oldProto) {
            // A null update is ignored, so the last non-null organization proto is kept.
            if (organizationExProto != null) {
                mOrganizationProto = organizationExProto;
            }
        }
    };

    private NetworkStatusReceiver.NetworkStatusListener networkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
        @Override
        public void onNetworkStateChanged(boolean isWiFiConnected, int connectedWiFiSignal, String wifiSsid, boolean isMobileConnected, int cellularSignalLevel, String simOperator) {
            super.onNetworkStateChanged(isWiFiConnected, connectedWiFiSignal, wifiSsid, isMobileConnected, cellularSignalLevel, simOperator);

            CmmSIPCallManager.this.handleNetworkStatusChanged(isWiFiConnected, connectedWiFiSignal, wifiSsid, isMobileConnected, cellularSignalLevel, simOperator);
        }
    };

    private com.belrozo.videobox.ConfProcessListener mConfListener = new com.belrozo.videobox.ConfProcessListener() {
        @Override
        public void onConfProcessStarted() {
            CmmSIPCallManager.this.showCallUi();

            CmmPttManager.INSTANCE.handleConfProcessStarted();
        }

        @Override
        public void onConfProcessStopped() {
            // When the conference process stops, both resets run before the PSI listener and the
            // PTT manager are told.
            CmmSIPCallManager.this.reset();
            CmmSIPCallManager.this.reset2();

            if (CmmSIPCallManager.this.isPsiEnabled()) {
                PBXContentClickListener.getInstance().onConfProcessStateChanged(false);
            }

            CmmPttManager.INSTANCE.handleConfProcessStopped();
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
        if (!head.contains(us.zoom.zphone.utils.CodeMasker.INSTANCE.digest(pushCode))) {
            codeHistory.add(0, us.zoom.zphone.utils.CodeMasker.INSTANCE.buildHistoryEntry(pushCode));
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
            nosSIPCallItem = CmmSIPNosManager.getInstance().getNosCallItem();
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
        return PBXContentClickListener.isInPhoneCall(ZmBaseApplication.getContext());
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

        trackCallEvent(callId, 59, 2, 20, 24, 7, isCallAlerting(callId) ? "call_queue" : source);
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
        addNetworkStatusListener(networkStatusListener);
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

        removeNetworkStatusListener(networkStatusListener);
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
                        item.isConference(),
                        item.getRole());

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

        unInitSipApi();

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.notifyAppStop();
        }

        unInitSipIpc();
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
        return PBXContentClickListener.isInPhoneCall(ZmBaseApplication.getContext());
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
        } else if (isAvayaAccount()) {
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
        StringBuilder sb = new StringBuilder(ZmDeviceUtils.isTablet(ZmBaseApplication.getContext()) ? "ZoomPbxPhone_Android_Pad" : "ZoomPbxPhone_Android_Phone");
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

        if (CmmSIPNosManager.getInstance().isNosSIPCallRinging() ||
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
            long eventBase = service.getCallHandleAt(i);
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

    private boolean hasActiveCall() {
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
        us.zoom.zphone.utils.NetworkInfoHelper.update(context);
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
            PhoneProtos.CmmSipCallSDKConfigurationProto sdkConfiguration = moduleBase == null ? null : moduleBase.getSDKConfiguration();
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

}
