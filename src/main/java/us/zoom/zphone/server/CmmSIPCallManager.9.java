package us.zoom.zphone.server;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import com.belrozo.cmmlib.ZMPhoneNumberHelper;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.NotificationUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.SipLocationManager;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.utils.pbx.PbxHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.AiCallSummaryBean;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.ui.PBXLocationAssistFragment;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.CallHistoryMgr;
import us.zoom.zphone.zpsi.server.IPSICallService;

public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {
    private static volatile CmmSIPCallManager instance;
    protected static volatile boolean active;
    public static final int CALL_TYPE_DEFAULT = 2;

    private PhoneCallItem pendingCall;
    protected static volatile boolean initialized;
    private boolean hasPendingCall = false;
    private String currentCallNumber;
    private String currentCallId;
    private static volatile boolean initPending;

    private static volatile SipAccountType accountType = SipAccountType.UNKNOWN;

    private Stack<String> callIdStack = new Stack<>();

    private int activeCallCount = 0;
    private boolean callEndedShown = false;
    private boolean canDismissOnCancel = true;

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
         * Rewrites displayName and type from the phone search result. A null number is searched as
         * an empty string, and an invalid or absent result leaves both fields untouched.
         */
        public void refreshContactInfo() {
            String s = PhoneNumberUtils2.normalize(StringUtils.safeString(this.number));
            ZMPhoneSearchHelper.SearchResult searchResult = ZMPhoneSearchHelper.getInstance().findSearchResult(s, false, true);
            if (searchResult == null || !searchResult.isValid()) {
                return;
            }
            // With a matched contact, fields change only when the contact's name equals the
            // current displayName. The name is then cleared to "" and the type is taken from the
            // result. A contact with a different name changes nothing.
            if (searchResult.getContact() != null) {
                String contactDisplayName = searchResult.getContactDisplayName();
                if (!StringUtils.isEmptyOrNull(contactDisplayName) && contactDisplayName.equals(this.displayName)) {
                    this.displayName = "";
                    this.type = searchResult.getSourceType();
                }
            } else if ((!PbxUtils.isPhoneNumber(this.number) || (this.displayName != null && !this.displayName.equals(this.number))) && this.type != 0) {
                return;
            } else {
                this.displayName = searchResult.getDisplayName();
                this.type = searchResult.getSourceType();
            }
        }
    }

    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final String MEET_PHONE_CODE = "*mp";

    private static final int TIMEOUT_MS = 5000;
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
        // NumberFormat.getNumberInstance() follows the default locale, so separators in
        // attendeeLat and attendeeLng vary with it. At most 5 fraction digits with HALF_UP, so
        // 12.3456789 becomes "12.34568" and 12.5 stays "12.5".
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(5);
        instance.setRoundingMode(RoundingMode.HALF_UP);
        String attendeeLat = instance.format(location.getLatitude());
        String attendeeLng = instance.format(location.getLongitude());
        int isInIndia = SipLocationManager.getInstance().checkIndiaUserLocation(attendeeLat, attendeeLng);

        int contactType = resolveContactType(cmmCallPeerDataBean.getPeerUri());
        // Contact type 1 skips the country check below.
        if (contactType != 1) {

            ZMPhoneNumberHelper pbxHelper = us.zoom.business.common.AppConfigHolder.getInstance().getMainService().getZMPhoneNumberHelper();
            boolean isTollFreeNumberIndia = false;
            // The destination counts as "91" when the helper reports "91" for the peer URI, or
            // when the helper reports an empty code and the bean's own country code is 91. A null
            // pbxHelper leaves the flag false, so the block below can never fire.
            if ((pbxHelper != null && StringUtils.equals("91",
                    pbxHelper.getCountryCode(cmmCallPeerDataBean.getPeerUri())))
                    || (pbxHelper != null
                    && StringUtils.isEmptyOrNull(pbxHelper.getCountryCode(cmmCallPeerDataBean.getPeerUri()))
                    && StringUtils.equals("91",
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
     * An empty str shows nothing. Its text is never displayed, since z alone picks the sent or
     * failed message.
     */
    public void showCallFeedbackToast(String str, boolean z) {
        if (StringUtils.isEmptyOrNull(str)) {
            return;
        }
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return;
        }
        showToast2((!z ? context.getString(R.string.zm_pbx_call_feedback_sent_failed_421902) : context.getString(R.string.zm_pbx_call_feedback_sent_421902)));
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
    public SipCallItem getCallItemById(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        PhoneCallItem phoneCallItem = this.pendingCall;
        if (phoneCallItem != null && str.equals(phoneCallItem.getCallId())) {
            return this.pendingCall;
        } else if (str.startsWith("PSI_CALL_ITEM_")) {
            return CmmPSIServiceHelper.getInstance().getAvayaCall(str);
        } else {
            return CmmSipApi.getCallItemByCallId(str);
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
    public void setCallIdentifiers(String str, String str2) {
        this.currentCallNumber = str2;
        this.currentCallId = str;
    }

    /**
     * Nothing is recorded while PSI is enabled. The entry is marked as locally generated and uses
     * the call id as both its id and the peer jid.
     */
    private void updateLocalCallHistory(SipCallItem sipCallItem, int i) {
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
        boolean zIsIncomingCall = sipCallItem.isIncomingCall();
        callHistory.setNumber(number);
        callHistory.setId(sipCallItem.getCallId());
        callHistory.setLocalGeneratedId(true);
        if (zIsIncomingCall) {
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
        long j = sipCallItem.getCallStartTime();
        long jW = sipCallItem.getCreateTime();
        callHistory.setTime(j == 0 ? jW * 1000 : j * 1000);
        long time = 0;
        if (j != 0) {
            time = (new Date().getTime() / 1000) - j;
        }
        callHistory.setTimeLong(time);
        // State 2 for any started call. Incoming calls that never started get 2 when i is 5 and 1
        // otherwise. Outgoing calls that never started get 3.
        if (j > 0) {
            callHistory.setState(2);
        } else if (zIsIncomingCall) {
            if (i == 5) {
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

    private boolean containsStatus(int i) {
        for (int i5 : getCallStatusList()) {
            if (i5 == i) {
                return true;
            }
        }
        return false;
    }

    public boolean isCallActive(String str) {
        SipCallItem sipCallItem = getInstance().getCallItemById(str);
        if (sipCallItem == null) {
            return false;
        }
        return isCallItemActive(sipCallItem);
    }

    public void startOutboundCall(String str, int requestCode) {
        showToast(str, 5000, false, 48, 0, null, requestCode);
    }

    /**
     * Compares against the current call number, not the id, and clears both identifiers on a
     * match.
     */
    public void clearCallIdIfMatches(String str) {
        if (StringUtils.equals(str, this.currentCallNumber)) {
            setCallIdentifiers(null, null);
        }
    }

    public String getCurrentCallId2() {
        return this.currentCallId;
    }

    /**
     * Hangs up the current call, passing i as the hangup type, and returns hangupCall's result.
     */
    public boolean hasCallFlag(int i) {
        return hangupCall(getCurrentCallId(), i);
    }

    public boolean isInviteToMeetingByPhone(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        long callPeerFlags = sipCallItem.getCallPeerFlags();
        us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[isInviteToMeetingByPhoneNewFlowEnabled],callPeerFlags:%d", Long.valueOf(callPeerFlags));
        return hasInviteToMeetingFlag(callPeerFlags);
    }

    /**
     * Delegates to declineCall with a fixed second argument of 0. startCallWithType uses 4.
     */
    public boolean sendCallAction(String str, int i, int i5) {
        return CmmSipApi.declineCall(str, 0, i, i5);
    }

    public boolean startCallWithRatio(String str, int i, int i5) {
        return performCallAction(str, i, i5, 1.0f);
    }

    /**
     * An empty call id shows the failure toast and sends no request.
     */
    public boolean sendCallMessage(String str, int i, String str2) {
        if (StringUtils.isEmptyOrNull(str)) {
            ZmToast.show(R.string.zm_pbx_call_feedback_sent_failed_421902, 1);
            return false;
        }
        return CmmSipApi.requestSyncCallQualityFeedback(str, i, str2);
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
        PhoneProtos.PBXAICallSummaryInfoProto callSummary = sipCallItem.getAiCallSummaryInfo();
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
        boolean isHoldCall = sipCallItem.isHold();
        boolean isSipRinging = sipCallItem.isRinging();

        boolean isCallInProgress = isHoldCall || isSipRinging;

        boolean hasValidLinkedCall = isLinkedCallValid(sipCallItem);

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

    public void startCallWithDefaultOptions(String str, int requestCode) {
        showCallToast(str, TIMEOUT_MS, true, 48, 0, null, 1, null, null, requestCode);
    }

    public boolean startCallWithType(String str, int i, int i5) {
        return CmmSipApi.declineCall(str, 4, i, i5);
    }

    public boolean isCallFeatureEnabled(int i) {
        ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
        if (config == null) {
            return false;
        }
        return config.isOptionEnabled(i);
    }

    /**
     * Handled only for a register error with the Avaya service enabled and result code 900.
     * Returns true even when no context exists and so no dialog is shown.
     */
    private boolean handleCallFailure() {
        if (isSipRegisterError() && isAvayaServiceEnabled()) {
            SipRegResult regResult = SipLineManager.getInstance().getRegResult();
            if (regResult != null && regResult.getCode() == 900) {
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
        MonitorInfo.CallMonitorData callMonitorData = monitorInfo.getCallMonitorData();
        SipCallItem otherLegeItem = getCallItemById(callID);
        if (otherLegeItem != null) {
            PhoneProtos.CmmSIPCallMonitorInfoProto cmmSIPCallMonitorInfoProto = otherLegeItem.getMonitorInfo();
            if (cmmSIPCallMonitorInfoProto != null) {
                us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "[OnMonitorCallItemResult]monitor_call_id:%s,monitorId:%s", callID, cmmSIPCallMonitorInfoProto.getMonitorId());
                callMonitorData.setCustomerName(cmmSIPCallMonitorInfoProto.getCustomerName());
                callMonitorData.setCustomerNumber(cmmSIPCallMonitorInfoProto.getCustomerNumber());
                callMonitorData.setCustomerAnonymous(cmmSIPCallMonitorInfoProto.getIsCustomerAnonymous());

                // The monitor id is cleared only after the customer fields have been copied into
                // callMonitorData.
                CmmSIPMonitorManager.getInstance().clearCurrentMonitorId(cmmSIPCallMonitorInfoProto.getMonitorId());
            }
        }
        // The monitor info is stored before listeners are notified, so they can read it back by
        // callID.
        CallStateManager.getInstance().addMonitorInfo(callID, monitorInfo);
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
        if (!StringUtils.isEmptyOrNull(item.getFromE123()) && StringUtils.equalsIgnoreCase(item.getFrom(), headerNumber)) {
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
            callerIDName = PbxUtils.formatNumber(item.getFrom());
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
        boolean z = this.callEndedShown;
        this.callEndedShown = false;
        if (z) {
            resetAudioDevice();
        }
    }

    public void onJoinMeetingResult(String str, boolean z) {
        if (ZmBaseApplication.getContext() == null) {
            return;
        }
        if (!z) {
            ZmToast.show(R.string.zm_sip_join_meeting_failed_53992, 1);
        } else if (PbxFeatureOptions.isPbxFeature97()) {
            // Hang up the call once the meeting was joined.
            hangupCall(str, 48);
        }
    }

    /**
     * Walks every call handle and skips zero handles. Only the first call whose trace id matches
     * (ignoring case) and that can be dismissed is dismissed, and the loop then stops.
     */
    public void dismissCallOnCancelNosCall(String traceId) {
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
            long callHandle = sipAPI.getCallHandle(h);
            if (callHandle != 0) {
                SipCallItem item = SipCallItem.create(callHandle, getInstance().getCallItemContext());
                us.zoom.core.helper.Logger2.info("CmmSIPCallManager", "checkDismissCallOnCancelNosCall, item.getTraceId():%s", item.getTraceId());
                if (StringUtils.equalsIgnoreCase(traceId, item.getTraceId()) && item.canBeDismissed()) {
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
        showAlertDialog(displayName, sipno, 0, 0L);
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
            getInstance().loadSipCallService();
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
        if (isInPhoneCall()) {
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

        if (CmmSIPMonitorManager.getInstance().isMonitorActive(sipCallItem.getCallId())) {
            return false;
        }

        if (sipCallItem.isHold()) {
            return false;
        }

        if (!CollectionUtils.isEmpty(sipCallItem.getRelatedCalls())) {
            return false;
        }

        if (getInstance().isLinkedCallValid(sipCallItem)) {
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
        return handleCallWithReason(callID, 7, type);
    }

    /**
     * Same lookup as isCallFeatureEnabled, but passes true as the second option argument.
     */
    public boolean isCallFeatureAllowed(int i) {
        ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
        if (config == null) {
            return false;
        }
        return config.isOptionEnabled(i, true);
    }
}
