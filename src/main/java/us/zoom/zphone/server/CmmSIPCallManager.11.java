package us.zoom.zphone.server;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import com.belrozo.cmmlib.ZMPhoneNumberHelper;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.buddy.model.ZmContactType;
import us.zoom.business.buddy.model.ZmPhoneNumber;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.utils.ZmPhoneUtils;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPCallForwardingManager;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.ui.PbxE2EECallStartMeetingDialogActivity;

/**
 * Coordinates SIP calls: keeps the stack of call ids, builds caller display strings, and routes
 * dialing, accepting, error reporting and meeting upgrades. It is registered for data network
 * changes and MDM policy updates.
 */
public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.MdmPolicyListener {

    public static final String CALLER_ID_BLOCK_CODE = "*67";
    public static final int CALL_TYPE_DEFAULT = 2;
    protected static volatile boolean initialized = false;

    private static final String TAG = "CmmSIPCallManager";


    /**
     * Call ids in push order. Copies made with new ArrayList iterate from the bottom of the stack
     * to the top.
     */
    private Stack<String> callIdStack = new Stack<>();
    private PhoneCallItem pendingCall;
    private int activeCallCount = 0;
    private long lastActionTime;

    private boolean emergencyCallPending = false;
    private HashSet<String> pendingCallIds2 = new HashSet<>();
    private int callCount = 0;
    private boolean blockZoomPhone = false;
    private boolean autoAnswerEnabled = true;

    /**
     * Joins caller name, emergency national number and extra info. The separator goes only between
     * non-empty parts, so with name "Ann", no number and extra "X" the result is "Ann" + separator
     * + "X". With only "X" present there is no leading separator. Returns "" when every part is
     * empty.
     */
    private String buildCallDisplayText(SipCallItem callItem, String separator) {
        Context context = ZmBaseApplication.getAppContext();
        // a call with conference members only shows the conference label
        if (!CollectionUtils.isEmpty(callItem.getConferenceMembers())) {
            return context != null ? context.getString(R.string.zm_sip_call_name_conference_call_347333) : "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        String callerName = getCallerName(callItem);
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

        String callMonitorName = getExtraInfo(callItem);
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
            CallStateManager.getInstance().clearAllCallStates();
        }

        if (PbxFeatureOptions.hasFeatureBit(featureOptions, 80)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 75)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 3)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 17)
                || PbxFeatureOptions.hasFeatureBit(featureOptions, 36)) {
            CmmSIPCallForwardingManager.getInstance().reloadSettings();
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
            long sipCallHandle = callService.getCallHandleAt(i);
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

    public boolean hasOtherActiveCall(SipCallItem sipCallItem) {
        if (sipCallItem == null) {
            return false;
        }
        // With a stack count of 2 or fewer this always returns false, without looking at any call.
        if (getCallStackCount() > 2) {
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
                showToast((CharSequence) error, isImportantMsg);
            }
        }
    }

    public boolean callPeerFromContext(Context context, String peerUri) {
        return isAllowedForCall(context, peerUri, true);
    }

    public int callPeerWithFormat(String peerUri, boolean isVideoCall, boolean needFormatCalloutPeerUri) {
        if (needFormatCalloutPeerUri) {
            if (peerUri != null) {
                // Only non-digit input is sent to the vanity formatter. An empty string counts as
                // digits-only and is dialed unchanged.
                if (!TextUtils.isDigitsOnly(peerUri)) {
                    ZMPhoneNumberHelper phoneNumberHelper = AppConfigHolder.getInstance().getProvider().getZMPhoneNumberHelper();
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
        return dialPeerWithOptions(peerUri, PbxUtils.resolveNumberType(peerUri), originalPeerNumber, isVideo, false);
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
                    result = PbxUtils.formatNumber(node.getNumber());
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
        if (StringUtils.isSameString(ZmPhoneUtils.normalizeNumber(headerNumber), ZmPhoneUtils.normalizeNumber(callItem.getFrom()))) {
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
                    startIntegration(sipCallId);
                }
            }
        }
    }

    /**
     * prepareNewCall runs before the item is built. The item becomes the pending call before the
     * UI hears about it, replacing any earlier pending call.
     */
    private void placeLocalCallWithFlag(final CmmCallPeerDataBean callPeerBean, final boolean isContactCard) {
        Logger2.log(TAG, "callPeerInLocal:%s", callPeerBean.toLogString());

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
        if (hasCarrierCall()) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                getInstance().showAlert(
                        context.getString(R.string.zm_title_error),
                        context.getString(R.string.zm_sip_can_not_accept_on_phone_call_111899));
            }
            return false;
        }
        // The audio route is refreshed before the call is accepted.
        SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().refreshAudioRoute();

        return acceptCall(contextId, 2);
    }

    /**
     * Source order: registered number, configured carrier number, SIM line number formatted with
     * the country code, auto-call number, own profile number, then the first completed additional
     * number. A null context skips the two device sources.
     */
    public String getDefaultCallerNumber(Context context) {
        String currentRegisterNumber = getRegisteredNumber();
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
                result = ZmPhoneUtils.formatNumber(line1Number, CountryCodeUtils.getCountryCode(context), "");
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
        CallStateManager.getInstance().resetMeetingState(callId);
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
                builder.append(getDisplayNameByCallId(failureCallIds.get(i))).append(",");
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
            String callName = getDisplayNameByCallId(callId);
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
        CmmSIPCallItemWrapper callWithMeeting = CallStateManager.getInstance().getCallWrapper(sipCallId);
        // A non-zero code for a call already in a meeting takes it out of the meeting.
        if (code != 0 && sipCallId != null && callWithMeeting != null && callWithMeeting.isInMeeting()) {
            CallStateManager.getInstance().exitMeeting(sipCallId);
        }
        if (sipCallId != null && callWithMeeting != null && callWithMeeting.isInvitingToMeeting()) {
            SipCallItem sipCallItem = getCallItemById(sipCallId);
            if (sipCallItem != null) {
                Context context = ZmBaseApplication.getAppContext();
                String sipCallItemExtraInfo = getPeerDisplayName(sipCallItem);
                // The toast and the state update both depend on a non-empty peer name. With an
                // empty name the invite state is left as it is.
                if (!TextUtils.isEmpty(sipCallItemExtraInfo)) {
                    if (code == 0) {
                        if (context != null) {
                            showToast2((CharSequence) context.getString(R.string.zm_pbx_invite_to_meeting_peer_joined_131469, sipCallItemExtraInfo));
                        }
                        CallStateManager.getInstance().setMeetingState(sipCallId, 2);
                    } else if (code == 6) {
                        if (context != null) {
                            showToast2((CharSequence) context.getString(R.string.zm_msg_xxx_did_not_answer_93541, sipCallItemExtraInfo));
                        }
                        CallStateManager.getInstance().clearInviteState(sipCallId);
                    } else {
                        if (context != null) {
                            showToast2((CharSequence) context.getString(R.string.zm_pbx_invite_to_meeting_invite_failed_131469, sipCallItemExtraInfo));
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
                    String number = PbxUtils.formatWithCountryCode(phoneNumber.number, null, null, true);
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
}
