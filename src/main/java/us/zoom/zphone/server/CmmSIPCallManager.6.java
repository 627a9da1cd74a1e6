package us.zoom.zphone.server;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.CallEventDispatcher;
import us.zoom.zphone.PhoneConfigHelper;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.log.CallEventLogger;
import us.zoom.zphone.log.SipLogCollector;
import us.zoom.zphone.utils.SipServiceUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.conference.SipConferenceManager;
import us.zoom.zphone.zpbx.efax.PBXFaxManager;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.PBXCallItem;
import us.zoom.zphone.zpbx.service.IVoicemailManagerService;
import us.zoom.zphone.zpbx.shortcut.PhoneAppShortcutManager;
import us.zoom.zphone.zpbx.ui.SipActivationUI;
import us.zoom.zphone.zpsi.CmmPSINosManager;
import us.zoom.zphone.zpsi.server.IPSIModule;
import us.zoom.zphone.zpsi.server.mitel.CmmMitelServiceHelper;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmListener {

    private static final String SEPARATOR = " & ";
    private static volatile CmmSIPCallManager instance;
    protected static volatile boolean initialized;
    private static volatile boolean initPending;
    private static final int DEFAULT_REQUEST_CODE = 193;
    private static final int MSG_CLEAR_CALL_CACHE = 200;
    /**
     * Used on mHandler as the literal 201 in the login and logout paths.
     */
    private static final int MSG_LOGOUT_TIMEOUT = 201;
    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final long LONG_TIMEOUT_MS = 5000L;
    public static final int CALL_TYPE_DEFAULT = 2;
    private static final String TAG = "CmmSIPCallManager";

    /**
     * UNKNOWN makes isMitelAccount fall back to the Mitel service flag.
     */
    private static volatile SipAccountType accountType = SipAccountType.UNKNOWN;

    private PhoneProtos.OrganizationExProto mOrganizationProto;
    private PendingCallInfo pendingCallInfo;
    private SipActivationUI sipActivationUI;
    private String lastCallId;
    private boolean isInRequestPermission = false;
    private boolean pendingShowSipNotification = false;
    /**
     * Keyed by a Boolean, so it holds at most two entries; cleared when mobile login is disabled.
     */
    private HashMap<Boolean, Long> cachedCallStatus = new HashMap<>();
    private Stack<String> callIdStack = new Stack<>();
    private int currentCallIndex = 0;
    private boolean pendingFlag = false;
    private int callCount = 0;
    private boolean pendingLoginFinished = false;
    private boolean blockZoomPhone = false;
    private boolean zoomLoginFinished = false;
    private boolean callEnabledFlag = true;
    private int filterMinLengthForWebSearch = 3;
    private boolean isCallPeerBeforeNewCallGenerated = false;
    private int sipAppActiveStatus = 0;
    /**
     * Initial capacity 2.
     */
    private HashSet<String> pendingCallIds = new HashSet<>(2);
    private SipRegResult sipRegResult = null;

    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onOrganizationChanged(PhoneProtos.OrganizationExProto organization, PhoneProtos.OrganizationExProto previousOrganization) {
            // A null organization is ignored, so the last known organization is kept.
            if (organization != null) {
                mOrganizationProto = organization;
            }
        }
    };

    public static class PeerInfo {
        public String displayName;
        public String number;
        public int type;

        public PeerInfo(String displayName, String number, int type) {
            this.displayName = displayName;
            this.number = number;
            this.type = type;
        }

        /**
         * Only a valid search hit changes anything. With a matching contact, the name is cleared
         * when it equals the contact's name, so the contact name is not stored twice. Without a
         * contact, a missing name or one that just repeats the number is replaced.
         */
        public void refreshContactInfo() {
            String formattedNumber = PhoneNumberUtils2.formatNumber(StringUtils.safeString(number));
            ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance().findSearchResult(formattedNumber, false, true);
            if (searchResult != null && searchResult.isValid()) {
                if (searchResult.getContact() != null) {
                    String contactName = searchResult.getContactDisplayName();
                    if (!StringUtils.isEmptyOrNull(contactName) && contactName.equals(displayName)) {
                        displayName = "";
                        type = searchResult.getSourceType();
                    }
                } else if (PbxUtils.isPhoneNumber(number) && (displayName == null || displayName.equals(number)) || (type == 0)) {
                    displayName = searchResult.getDisplayName();
                    type = searchResult.getSourceType();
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

    public boolean hasSipCallOption() {
        SipCallItem callItem = getCurrentCallItem();
        if (callItem == null) return false;
        // Bit 0 of the call item's options; a missing current call counts as no option.
        return (callItem.getOptions() & 1L) == 1L;
    }

    public void enableZoomSmsFunction() {
        Logger2.e(TAG, "onEnableZoomSMSFunction");
        // Guards against initializing the SMS manager twice; a repeat call only logs.
        if (CmmSIPMessageManager.getInstance().isInited()) {
            Logger2.e(TAG, "had init, so not EnableZoomSMSFunction again");
            return;
        }

        CmmSIPMessageManager.getInstance().init();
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
        CallEventLogger.INSTANCE.log("NORMAL_CALL", "CmmSIPCallManager onSIPCallServiceStarted");
        SipCallEventManager.getInstance().onServiceStarted();
        if (isCloudPBXEnabled()) {
            checkUpdatePBXOptionsForAllowLoc();
        }
        // Logs are collected only for cloud PBX or PSI NOS setups.
        if (isCloudPBXEnabled() || isUsingPsiNos()) {
            SipLogCollector.getInstance().start();
        }
        CmmSipApi.updateNetworkInfo(NetworkUtils.getNetworkType(ZmBaseApplication.getInstance()),
                NetworkUtils.getNetworkName(ZmBaseApplication.getInstance()));
        SipServiceUtils.onServiceStarted(ZmBaseApplication.getInstance());
        requestUcsGroupId();
        requestIsoCountryCode();
        updateAudioProfileOptions();
        // Exactly one NOS manager is notified, chosen by whether PSI NOS is in use.
        if (isUsingPsiNos()) {
            CmmPSINosManager.getInstance().onServiceStarted();
        } else {
            CmmSIPNosManager.getInstance().onServiceStarted();
        }
    }

    public void checkSuspendToResumeOnNewNosCall() {
        Logger2.e(TAG, "checkSuspendToResumeOnNewNosCall");
        if (isSipCallEnabled() && isSipInited()) {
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
        return isCallOnHold(getCallItemById(callId));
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
            CmmPttManager.INSTANCE.onSipActivated();
            // A notification deferred earlier is shown once, and then the flag is dropped.
            if (pendingShowSipNotification) {
                service.showSipNotificationInFrontService();
                pendingShowSipNotification = false;
            }
            // Setup continues only for an enabled account without a login conflict. checkInitSip
            // runs even when SIP is not yet inited.
            if (isSipCallEnabled() && !isLoginConflict()) {
                if (!isSipInited()) {
                    Logger2.e(TAG, "[onSipActivated],not isSipInited");
                }
                checkInitSip();
                if (!isWebSignedOnAndSipEnabled()) {
                    Logger2.e(TAG,
                            "[onSipActivated],!PTApp.getInstance().isWebSignedOn() || !isSipCallEnabled()  || isLoginConflict()");
                    return;
                }
                if (isCloudPBXEnabled() && isPBXInactive()) {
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
        long options = dataService.getFeatureOptions();
        // Bit 0 is the allow-location option of the PBX access options
        long allowLocation = options & 1L;
        Logger2.e(TAG,
                "[checkUpdatePBXOptionsForAllowLoc]canAccessLocation:%b,options:%d,(options & FeatureOptionsEnum.PBX_ACCESS_OPTIONS_ALLOW_LOCATION):%d",
                canAccessLocation, options, allowLocation);
        if (canAccessLocation) {
            if (allowLocation == 0L) {
                // For example, options 6 (binary 110) becomes 7 when location is readable.
                return dataService.updateFeatureOptions(options | 1L);
            }
        } else if (allowLocation != 0L) {
            // Clears only bit 0, so options 7 becomes 6 and every other bit is kept.
            return dataService.updateFeatureOptions(~1L & options);
        }
        return false;
    }

    public boolean isCallRingingById(String callId) {
        return isCallRinging(getCallItemById(callId));
    }

    public void updateAudioProfileOptions() {
        AudioProfileResult result = AudioSettingHelper.getInstance().getCurrentProfile();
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
            CmmPttManager.INSTANCE.onSipInactivated();
            // Unlike activation, the web sign-on check comes before the PBX-inactive check here.
            if (isWebSignedOnAndSipEnabled() && isSipCallEnabled() && !isLoginConflict()) {
                if (isCloudPBXEnabled() && isPBXInactive()) {
                    Logger2.e(TAG, "[onSipInactivated],isCloudPBXEnabled() && isPBXInactive()");
                    return;
                }
                if (!isSipInited()) {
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
        if (!isSipInited()) {
            return false;
        }
        // Any one of phone calling, SIP, or a ready Mitel service is enough to pass this check.
        if (!getInstance().isPhoneCallEnabled() && !PhoneConfigHelper.isSipEnabled() && !isMitelServiceReady()) {
            return false;
        }
        return isCallServiceReady();
    }

    public boolean hasCall(String callId) {
        return findCall(callId) != null;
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
            removeSipNotification();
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
        // 201 is MSG_LOGOUT_TIMEOUT. A pending timeout means an earlier logout never finished, so
        // it is completed now, before the new init. Otherwise the delayed message could tear down
        // the session being set up.
        if (mHandler.hasMessages(201)) {
            Logger2.e(TAG, "[init]Has unfinished logout process");
            mHandler.removeMessages(201);
            logoutAndUninit(true);
        }
        zoomLoginFinished = true;
        initSip();
        // SIP core and listeners are set up before initSipCall and the cloud PBX features that
        // rely on them.
        initSipListeners(true);
        if (isWebSignedOnAndSipEnabled()) {
            initSipCall();
            if (isCloudPBXEnabled()) {
                CmmSIPMessageManager.getInstance().init();
                CmmSipApi.onSmsFunctionEnabled(true);
                if (!MessengerModule.getInstance().hasZoomMessenger()) {
                    IMCallbackSingleton.getInstance().registerSearchMgrCallback();
                }
                PhoneAppShortcutManager.getInstance().init();
                IZmZappInternalService zappService = (IZmZappInternalPtService) ServiceBridge.getInstance()
                        .getService(IZmZappInternalPtService.class);
                if (zappService != null) {
                    zappService.onToggleFeature(16, true);
                }
            }
            if (isPsiModuleEnabled()) {
                IPSIModule module = CmmSIPModuleManager.getInstance().getPSIModule();
                if (module != null) {
                    module.initialize();
                }
            }
            PbxUtils.updatePbxStatus(getInstance().isPbxCallAvailable());
        }
        fetchSelfProfile();
        syncSipState();
        CmmSipApi.updateSipStatus(false, 0, 5);
        CmmPttManager.INSTANCE.updateAppStatus(false, 1000, 5);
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
        if (checkNosCall && (CmmSIPNosManager.getInstance().isNosSIPCallRinging()
                || CmmPSINosManager.getInstance().isNosSIPCallRinging())) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus] containsNosCall && isNosSIPCallRinging");
            return true;
        }
        if (checkNosCall && CmmPSINosManager.getInstance().isProcessing()) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus] containsNosCall && isProcessing");
            return true;
        }
        if (CmmSIPMonitorManager.getInstance().isMonitoring()) {
            Logger2.e(TAG, "[notAllowToNotifyAppStatus]isMonitoring");
            return true;
        }
        if (CmmPttManager.INSTANCE.isUsingPtt()) {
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
            this.mHandler.removeMessages(201);
            SipRegResult regResult = sipRegResult;
            if (regResult != null && regResult.getResultCode() == 200 && sipRegResult.isDeregistered()) {
                Logger2.e(TAG, "onZoomLogoutFinished -> Second de-registration is completed");
                logoutAndUninit(false);
            } else {
                // Mitel needs a second de-registration before the logout can finish
                Logger2.e(TAG, "onZoomLogoutFinished -> Waiting for second de-registration ");
                unRegister(false);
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
        pttManager.release(true);
        if (isUsingPsiNos()) {
            CmmPSINosManager.getInstance().releaseCurrentInboundCall();
            CmmPSINosManager.getInstance().cancelCurrentNosCall();
            CmmPSINosManager.getInstance().clear();
        } else {
            CmmSIPNosManager.getInstance().releaseCurrentWithCancel();
            CmmSIPNosManager.getInstance().cancelCurrentNosCall();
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
        CmmSIPMessageManager.getInstance().unInit();
        SipCallEventManager.getInstance().clear();
        CmmSIPMonitorManager.getInstance().clearState();
        CmmSIPMonitorManager.getInstance().stopAllMonitoring();
        CmmSIPLocationManager.getInstance().resetLocation();
        unInitCallEvents(isCloudPbxAccount());
        CmmSIPAICompanionManager.getInstance().clear();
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
            unloadSipService();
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
        CallEventLogger.INSTANCE.logWithParams("NORMAL_CALL", "CmmSIPCallManager handleCallWithReason", params, extras);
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
        onCallStateUpdated(hasAnyCall());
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
}
