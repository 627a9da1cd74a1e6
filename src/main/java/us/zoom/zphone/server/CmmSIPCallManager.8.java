package us.zoom.zphone.server;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.CallEventDispatcher;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipE2EEResult;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.log.RealTimeLogger;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPNosManager;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;
import us.zoom.zphone.zpsi.CmmPSINosManager;

/**
 * Central call manager. It is notified of data network changes and MDM policy changes through the
 * two interfaces it implements.
 */
public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.PolicyChangeListener {
    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final int CALL_TYPE_DEFAULT = 2;
    public static final int DEFAULT_INDEX = 0;
    public static final String MEET_PHONE_CODE = "*mp";
    private static final String SEPARATOR = " & ";
    private static final String SEPARATOR2 = ";";
    private static final String TAG = "CmmSIPCallManager";
    private static final int TIMEOUT_MS = 5000;
    private static final int DEFAULT_FLAG = 1;
    private static volatile boolean active;
    private static volatile CmmSIPCallManager instance;
    protected static volatile boolean isPaused;
    protected static volatile boolean initialized;
    private boolean callEnded = false;
    private boolean callEndedShown = false;
    private int callCount = 0;
    /**
     * Keeps the last non-null organization proto. An update with a null first argument leaves the
     * previous value in place.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void onOrganizationUpdated(PhoneProtos.OrganizationExProto organizationExProto, PhoneProtos.OrganizationExProto organizationExProto2) {
            if (organizationExProto != null) {
                CmmSIPCallManager.this.mOrganizationProto = organizationExProto;
            }
        }
    };
    private boolean defaultCallHandled = false;
    /**
     * This is also the minimum number length that searchByPhoneNumber will send to the web search.
     */
    private int defaultRetryCount = 3;
    private boolean hasPendingUpdate = false;
    private boolean canDismissOnCancel = true;
    private HashSet<String> pendingCallIds2 = new HashSet<>();
    private Stack<String> callIdStack = new Stack<>();
    private PhoneCallItem pendingCall;

    /**
     * Does nothing once web sign-on has happened or when the SIP phone is disabled. Otherwise SIP
     * is initialised and listeners registered before any push or cloud PBX branch runs.
     */
    public void initSipCallBeforeWebLogin(boolean z) {
        us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]start,fromPush:%b", Boolean.valueOf(z));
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
                if (z) {
                    initSIPCallOnPushCall();
                } else {
                    boolean loadCloudPbx = SipApiHelper.shouldLoadCloudPBX();
                    us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]loadCloudPBX:%b", Boolean.valueOf(loadCloudPbx));
                    if (loadCloudPbx) {
                        CmmPttManager.instance.loadPtt();
                    }
                    CallHistoryManager.getInstance().isSummaryFetching();
                    CmmSIPMessageManager.getInstance().initialize();
                }
            } else if (isPbxOrSipActive() && z) {
                initSIPCallOnPushCall();
            }
            us.zoom.core.helper.Logger2.e(TAG, "[initSIPCallBeforeWebLogin]end,fromPush:%b", Boolean.valueOf(z));
        }
    }

    /**
     * Valid means a non-null item with both a call id and a peer URI. The log line is written only
     * for a non-null item.
     */
    private boolean isCallItemValid(SipCallItem sipCallItem) {
        boolean z = (sipCallItem == null || TextUtils.isEmpty(sipCallItem.getCallId()) || TextUtils.isEmpty(sipCallItem.getPeerUri())) ? false : true;
        if (sipCallItem != null) {
            us.zoom.core.helper.Logger2.e(TAG, "isCallItemValid, %b, callId:%s, peerURI:%s, createTime:%d", Boolean.valueOf(z), sipCallItem.getCallId(), sipCallItem.getPeerUri(), Long.valueOf(sipCallItem.getCreateTime()));
        }
        return z;
    }

    public boolean isCallMonitored(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        // Any one of established, muted or monitored is enough.
        return sipCallItem.isEstablished() || sipCallItem.isMuted() || CmmSIPMonitorManager.getInstance().isMonitoredCall(sipCallItem);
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
        ICallService callService = SipApiHelper.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            us.zoom.core.helper.Logger2.e(TAG, "hasSipCallsInSdk, service is NULL");
            return false;
        }
        int callCount2 = callService.getCallCount();
        int[] reasonCodes = getReasonCodes();
        for (int i = 0; i < callCount2; i++) {
            long callBaseItemByIndex = callService.getCallBaseItemByIndex(i);
            if (callBaseItemByIndex != 0) {
                int callStatus = SipCallItem.create(callBaseItemByIndex, sipModuleType).getCallStatus();
                for (int i2 : reasonCodes) {
                    if (i2 == callStatus) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean hasOtherIncomingCall(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[hasOtherIncomingCall], callId:%s", str);
        // A ringing NOS SIP or PSI call counts as another incoming call without comparing call
        // ids.
        if (CmmSIPNosManager.getInstance().isNosSIPCallRinging() || CmmPSINosManager.getInstance().isNosPSICallRinging()) {
            us.zoom.core.helper.Logger2.e(TAG, "[hasOtherIncomingCall], callId:%s, isNosSIPCallRinging", str);
            return true;
        }
        List<SipCallItem> allCallItemList = getAllCallItemList(new int[]{15});
        if (allCallItemList != null && !allCallItemList.isEmpty()) {
            for (SipCallItem sipCallItem : allCallItemList) {
                us.zoom.core.helper.Logger2.e(TAG, "[hasOtherIncomingCall], callId:%s,status:%d,dismissed:%b", sipCallItem.getCallId(), Integer.valueOf(sipCallItem.getCallStatus()), Boolean.valueOf(sipCallItem.isDismissed()));
                // Among status-15 calls, only a call that is not dismissed and has a different id
                // counts.
                if (!sipCallItem.isDismissed() && !StringUtils.equal(sipCallItem.getCallId(), str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void handleSipEnabledChanged(boolean z) {
        // The flag is stored whether it is true or false. The service calls below run only when it
        // is true.
        this.canDismissOnCancel = z;
        if (z) {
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

    public void checkUserPbxInfo(long j, int i) {
        if (isWebSignedOn2() && isSipPhoneEnabled() && !isLoginConflict2()) {
            if (!isSipServiceRunning()) {
                us.zoom.core.helper.Logger2.e(TAG, "checkUserPbxInfo, sip not inited");
            }
            // Pending 191 messages are removed first, so repeated calls collapse into one delayed
            // message. The most recent delay j and arg i take effect. The message is still sent
            // when the SIP service is not running; that case is only logged.
            this.mHandler.removeMessages(191);
            Message obtainMessage = this.mHandler.obtainMessage(191);
            obtainMessage.arg1 = i;
            this.mHandler.sendMessageDelayed(obtainMessage, j);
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
        ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance().searchContact(str, false);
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

    public void onCallTransferResult(String str, int i) {
        SipCallItem callItem = getInstance().getCallItemByCallId(str);
        if (callItem != null) {
            String transferTarget = callItem.getTransferTarget();
            us.zoom.core.helper.Logger2.d(TAG, "onCallTransferResult callLastActionType = " + callItem.getLastActionType());
            // Success is code 0 only. On success the error string is empty, otherwise it is the
            // code as text, e.g. 3 becomes "3".
            boolean z = i == 0;
            String valueOf = z ? "" : String.valueOf(i);
            // falls back to the call id when no transfer target is known
            PbxThirdPartyResHelper.INSTANCE.reportCallTransferResult(!StringUtils.isEmpty(transferTarget) ? transferTarget : str, z, valueOf);
        }
        if (i == 0) {
            // Codes 0 and 1 show their toast after 1000 ms, while codes 3 and 2 show theirs at
            // once. Any other code shows no toast.
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        CmmSIPCallManager.this.showToast2((CharSequence) context.getString(R.string.zm_sip_transfer_success_31432));
                    }
                    // The event is tracked for whatever call is current when the runnable runs,
                    // one second later, not necessarily str.
                    CmmSIPCallManager.getInstance().trackCallEvent(CmmSIPCallManager.getInstance().getCurrentCallId(), 130, 0, 2, 246, 559, 185);
                }
            }, 1000);
        } else if (i == 1) {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context != null) {
                        CmmSIPCallManager.this.showToast((CharSequence) context.getString(R.string.zm_sip_transfer_fail_31432), true);
                    }
                }
            }, 1000);
        } else if (i == 3) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                showToast((CharSequence) context.getString(R.string.zm_pbx_error_transfer_restricted_267816), true);
            }
        } else if (i == 2) {
            Context context2 = ZmBaseApplication.getAppContext();
            if (context2 != null) {
                showToast((CharSequence) context2.getString(R.string.pbx_blocked_by_ib_332627), true);
            }
        }
    }

    public boolean handleCallWithReason(String str, int i, int i2) {
        // An empty id returns before any report, log or notification is made.
        if (StringUtils.isEmpty(str)) {
            us.zoom.core.helper.Logger2.e(TAG, "[handleCallWithReason]callID is null");
            return false;
        }
        us.zoom.core.helper.Logger2.e(TAG, "[handleCallWithReason]callID is: %s,action is:%d", str, Integer.valueOf(i));
        // The report, memlog and notification run before the SDK call, so they happen even when
        // the SDK call returns false.
        reportCallEvent(str, i);
        MemLogEx.memlog("2ExqdvZocD3", 1010, 2, "CmmSIPCallManager.handleCallWithReason", "callId=", str, ", action=", Integer.valueOf(i));
        notifyCallAction(str, i);
        return SipApiHelper.handleCallWithReason(str, i, i2);
    }

    public void hangupCallsWithoutCallId(String... strArr) {
        us.zoom.core.helper.Logger2.e(TAG, "[hangupCallsWithoutCallId]");
        // A null or empty argument list dismisses nothing. For example, stack [a, b, c] with
        // arguments (b) dismisses a and c.
        if (strArr != null && strArr.length != 0) {
            List asList = Arrays.asList(strArr);
            for (String str : getCallIdStack()) {
                if (!asList.contains(str)) {
                    dismissCall(str);
                }
            }
        }
    }

    public void refreshCallerInfo(final String str, final String str2) {
        if (!TextUtils.isEmpty(str)) {
            // Off the main thread both steps are posted to the handler. In both paths the vCard
            // refresh runs before the search.
            if (!AppUtils.isOnMainThread()) {
                this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CmmSIPCallManager.this.refreshBuddyVCardByNumber(str);
                        CmmSIPCallManager.this.searchByPhoneNumber(str, str2);
                    }
                });
                return;
            }
            refreshBuddyVCardByNumber(str);
            searchByPhoneNumber(str, str2);
        }
    }

    public void placeCall(String str, String str2) {
        // Dispatches with a delay of 0.
        dispatchCallEventDelayed(str, str2, 0);
    }

    public void setCallFeatureEnabled(boolean z) {
        this.callEnded = z;
    }

    public boolean isSipCallAvailable() {
        // All three checks must pass, and the policy query always runs first.
        return ZMPolicyDataHelper.getInstance().queryBooleanPolicy(517).getResult() && isPbxAvailable() && isMitelServiceEnabled();
    }

    private void logCallTerminated(String str, int i) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The call id is added only when non-empty, while the terminate reason is always logged.
        if (!StringUtils.isEmpty(str)) {
            hashMap.put("callId", str);
        }
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("terminateReason", String.valueOf(i));
        RealTimeLogger.INSTANCE.logWithData("NORMAL_CALL", "CmmSIPCallManager onCallTerminated", hashMap2, hashMap);
    }

    public SipCallItem findCallItemByTraceId(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        // the locally created call item is checked before the SDK's calls
        if (this.pendingCall != null && str.equals(this.pendingCall.getTraceId())) {
            return this.pendingCall;
        }
        IModuleBase.SipModuleType sipModuleType = getSipModuleType();
        ICallService callService = SipApiHelper.getCallService(sipModuleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            return null;
        }
        int callCount2 = callService.getCallCount();
        for (int i = 0; i < callCount2; i++) {
            long callBaseItemByIndex = callService.getCallBaseItemByIndex(i);
            if (callBaseItemByIndex != 0) {
                SipCallItem create = SipCallItem.create(callBaseItemByIndex, sipModuleType);
                String traceId = create.getTraceId();
                if (!StringUtils.isEmpty(traceId) && traceId.equals(str)) {
                    return create;
                }
            }
        }
        return null;
    }

    public boolean hasCallsWithId(String str) {
        return !CollectionUtils.isEmpty(getOtherCallIds(str));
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
            if (!StringUtils.isEmpty(number)) {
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
        return isCallParkForCall(sipCallItem, (Boolean) null);
    }

    private void logCallStatusUpdate(String str, int i) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!StringUtils.isEmpty(str)) {
            hashMap.put("callId", str);
        }
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("status", String.valueOf(i));
        RealTimeLogger.INSTANCE.logWithData("NORMAL_CALL", "CmmSIPCallManager OnCallStatusUpdate", hashMap2, hashMap);
    }

    public void handleCallHoldAction(String str, int i) {
        // Only action 1 marks the call held; every other value marks it resumed.
        if (i == 1) {
            CallStateManager.getInstance().markHeld(str);
        } else {
            CallStateManager.getInstance().markResumed(str);
        }
    }

    public boolean startMeeting(String str) {
        us.zoom.core.helper.Logger2.e(TAG, "[startMeeting]");
        IMeetingIntegrationService meetingService = SipApiHelper.getMeetingIntegrationService();
        if (meetingService != null) {
            return meetingService.startMeeting(str);
        }
        us.zoom.core.helper.Logger2.e(TAG, "[startMeeting], sipAPI is NULL");
        return false;
    }

    public void onSipStateChanged(int i) {
        // State 3 unregisters. State 5 records a pending update before logging out. The PBX state
        // refresh runs for every state.
        if (i == 3) {
            unRegister();
        } else if (i == 5) {
            this.hasPendingUpdate = true;
            logout(true);
        }
        PbxUtils.updatePbxState(isPbxCallAvailable());
    }

    private void searchByPhoneNumber(String str, String str2) {
        // Numbers shorter than defaultRetryCount are not searched. With the initial value 3, "12"
        // is skipped and "123" is searched.
        if (!TextUtils.isEmpty(str) && str.length() >= this.defaultRetryCount) {
            ZoomMessenger zoomMessenger = getZoomMessenger();
            if (zoomMessenger != null) {
                // search ranges, sent as a comma-separated list
                zoomMessenger.webSearchByphoneNumber(str, StringUtils.join(Arrays.asList(Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(5), Integer.valueOf(11)), ","), str2);
            }
        }
    }

    public List<String> getOtherCallIds(String str) {
        // Returns null when the id is empty or the stack holds at most one id.
        if (StringUtils.isEmpty(str) || this.callIdStack.size() <= 1) {
            return null;
        }
        List<String> arrayList = new ArrayList<>();
        // The stack is copied, so removing the id leaves callIdStack unchanged. Only the first
        // occurrence is removed; for example, stack [a, b] with id a passes [b] to the filter.
        arrayList.addAll(this.callIdStack);
        arrayList.remove(str);
        return SipApiHelper.filterCallIds(str, arrayList);
    }

    public void checkCallPeerInLocal(String str) {
        us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, line_id:%s", str);
        if (!TextUtils.isEmpty(str)) {
            // Nothing happens without a locally held pending call.
            if (this.pendingCall == null) {
                us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, mCallItemLocal is null, line_id:%s", str);
                return;
            }
            String str2 = str;
            if (isCloudPBXEnabled2()) {
                String selectedLineId = SipLineManager.getInstance().getSelectedLineId();
                us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, 1 selectedLineId:%s, line_id:%s", selectedLineId, str);
                // When no line is selected, the primary line id is used. If neither exists, the
                // method returns without starting the call.
                if (TextUtils.isEmpty(selectedLineId)) {
                    CmmSIPLine primaryLine = SipLineManager.getInstance().getPrimaryLine();
                    if (primaryLine != null) {
                        selectedLineId = primaryLine.getLineId();
                    }
                }
                if (StringUtils.isEmpty(selectedLineId)) {
                    us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, selectedLineId is empty, line_id:%s", str);
                    return;
                }
                us.zoom.core.helper.Logger2.e(TAG, "checkCallPeerInLocal, 2  selectedLineId:%s, line_id:%s", selectedLineId, str);
                str2 = selectedLineId;
            }
            // Without cloud PBX, str2 is still str, so the call starts whenever phone data exists.
            if (str2.equals(str)) {
                CmmCallPeerDataBean phoneData = this.pendingCall.getPhoneData();
                if (phoneData != null) {
                    // The call event is dispatched before the call is started.
                    CallEventDispatcher.getInstance().dispatchCallEvent(this.pendingCall.getCallId());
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

    private void showCallEndedToast(String str, int i) {
        // Blank ids and reasons 1 and 9 show no toast, and the toast needs a tracked call that is
        // not cached.
        if (!StringUtils.isBlank(str) && i != 1 && i != 9) {
            if (!CallStateManager.getInstance().isCallTracked(str) || isCallCached(str)) {
                return;
            }
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                // Message priority is: member left, then voicemail drop, then reason 16, then the
                // generic ended text.
                String string = CallStateManager.getInstance().isMemberLeft(str) ? context.getString(R.string.zm_pbx_remote_member_has_left_current_103630, new Object[]{getLeftMemberName(str)}) : CallStateManager.getInstance().isVoicemailDrop(str) ? context.getString(R.string.zm_pbx_voicemail_drop_dialog_message_result_642416) : i == 16 ? context.getString(R.string.zm_pbx_switched_toast_content_919904) : context.getString(R.string.zm_pbx_call_ended_211879);
                showToast2((CharSequence) string);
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

    public void uploadNetworkInfo(boolean z, String str, int i) {
        us.zoom.core.helper.Logger2.e(TAG, "uploadNetworkInfo, curConnection:%b, curType:%d, curIp:%s", Boolean.valueOf(z), Integer.valueOf(i), str);
        // Connection state is updated before network type.
        SipApiHelper.updateNetworkConnection(z, str);
        SipApiHelper.updateNetworkType(i, str);
        canUseSipService();
    }

    public void onNetworkChanged(boolean z, int i, String str, boolean z2, int i2, String str2) {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // Ignored in SDK mode or when the main service is unavailable.
        if (iMainService != null && !iMainService.isSDKMode()) {
            us.zoom.core.helper.Logger2.e(TAG, "onNetwork, curConnection:%b, curType:%d, curIp:%s,lastConnection:%b, lastType:%d, lastIp:%s", Boolean.valueOf(z), Integer.valueOf(i), str, Boolean.valueOf(z2), Integer.valueOf(i2), str2);
            // Acts only when connection, type or IP changed; the IP comparison ignores case.
            if (z != z2 || i != i2 || !StringUtils.equalsIgnoreCase(str, str2)) {
                if (isWebSignedOn2() && isSipPhoneEnabled() && !isLoginConflict2()) {
                    CmmPttManager.instance.onNetworkStateChanged(z, z2);
                    if (z) {
                        // Status 3 is sent when the last state was connected, 2 when it was not.
                        sendStatusMessage(true, z2 ? 3 : 2);
                        requestUcsGroupId();
                    }
                    if (isSipServiceRunning()) {
                        // Network restore runs only when the last type was 0 and the device is now
                        // connected.
                        if (i2 == 0 && z) {
                            SipApiHelper.handleNetworkRestore(false, 0, 2);
                        }
                        uploadNetworkInfo(z, str, i);
                    }
                }
            }
        }
    }

    public String getCallDisplayName(SipCallItem sipCallItem) {
        String str;
        // Null gives an empty string. An anonymous call gives the anonymous label, or an empty
        // string with no context.
        if (sipCallItem == null) {
            return "";
        }
        String peerNumber = sipCallItem.getPeerNumber();
        if (StringUtils.isEmpty(peerNumber)) {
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
        if (!StringUtils.isEmpty(peerNumber) && StringUtils.isEmpty(contactName)) {
            contactName = ZMPhoneSearchHelper.getInstance().getDisplayNameByNumber(peerNumber, false);
        }
        if (StringUtils.isEmpty(contactName)) {
            contactName = sipCallItem.getDisplayName();
        }
        String suffix = sipCallItem.getSuffix();
        // The suffix is appended once. For example, "Ann" with suffix " (2)" becomes "Ann (2)",
        // and a name that already contains " (2)" is left as is.
        if (!StringUtils.isEmpty(suffix) && contactName != null && !contactName.contains(suffix)) {
            contactName = contactName + suffix;
        }
        if (!StringUtils.isEmpty(contactName)) {
            str = contactName.trim();
        } else {
            str = contactName;
        }
        return StringUtils.trimSafely(str);
    }

}
