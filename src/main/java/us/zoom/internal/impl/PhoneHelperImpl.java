/*
 * Implements a meeting's phone features: calling the local user's phone ("call me"), inviting an
 * outside number ("call out"), hanging up, and listing call-in numbers and supported countries.
 * The constructor subscribes to two event sources. Conference status 122 drives the call-me
 * status, and the call-out callback drives the invite status. Both go through parseCallStatus,
 * which maps a native integer to a PhoneStatus and failure reason; recognized codes update the
 * cached status and are forwarded to each registered PhoneHelperListener. Request methods check
 * arguments, feature support and in-meeting state before calling the native helpers, and report a
 * MobileRTCSDKError.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.List;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.BOController;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.ZMMeetingCallInPhoneInfoNative;
import us.zoom.internal.jni.bean.ZMMeetingPhoneSupportCoutryInfoNative;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKPhoneHelper;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PhoneHelper;
import us.zoom.sdk.PhoneHelperListener;
import us.zoom.sdk.ZoomSDK;

public class PhoneHelperImpl implements PhoneHelper, PTUI.IInviteByCallOutListener {

    private static final String TAG = "PhoneHelperImpl";

    /**
     * Holds PhoneHelperListener objects; the handlers cast every entry back to that type before
     * calling it.
     */
    private ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Last call-me status parsed from a recognized event. It stays PhoneStatus_None until the
     * first one, and nothing in this class resets it.
     */
    private PhoneStatus callMeStatus = PhoneStatus.PhoneStatus_None;
    /**
     * Last invite call-out status, cached the same way as callMeStatus but fed by
     * onCallOutStatusChanged.
     */
    private PhoneStatus inviteCallOutStatus = PhoneStatus.PhoneStatus_None;
    /**
     * Acts only on conference status 122 and ignores every other status, returning true for
     * handled and unhandled statuses alike.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int status, long result) {
            switch (status) {
                // call me status changed
                case 122: {
                    // The cast keeps only the low 32 bits of the long result, which is enough for
                    // the small codes parseCallStatus recognizes.
                    handleCallMeStatus((int) result);
                    break;
                }
            }
            return true;
        }
    };

    public PhoneHelperImpl() {
        // Subscriptions start at construction, so events can arrive before any listener is added;
        // such events still update the cached status.
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
        PTUI.getInstance().addInviteByCallOutListener(this);
    }

    private void handleCallMeStatus(int status) {
        // One-element arrays act as out-parameters for parseCallStatus. For example, code 4 sets
        // callMeStatus to PhoneStatus_Failed and notifies with PhoneFailedReason_Busy. An unknown
        // code such as 0 leaves the status unchanged and notifies nobody.
        PhoneStatus phoneStatus[] = new PhoneStatus[1];
        PhoneFailedReason phoneFailedReason[] = new PhoneFailedReason[1];
        if (parseCallStatus(status, phoneStatus, phoneFailedReason)) {
            this.callMeStatus = phoneStatus[0];
            // A null array from getAll is treated as having no listeners.
            ZmMarker[] registered = listeners.getAll();
            if (registered != null) {
                for (ZmMarker listener : registered) {
                    PhoneHelperListener l = (PhoneHelperListener) listener;
                    // Listeners run synchronously on whichever thread delivered the conference
                    // event; nothing is posted elsewhere.
                    l. onCallMeStatus(phoneStatus[0], phoneFailedReason[0]);
                }
            }
        }
    }

    /**
     * Same flow as handleCallMeStatus, but it updates inviteCallOutStatus and calls
     * onInviteCallOutUserStatus.
     */
    private void handleInviteCallOutStatus(int status) {
        PhoneStatus phoneStatus[] = new PhoneStatus[1];
        PhoneFailedReason phoneFailedReason[] = new PhoneFailedReason[1];
        if (parseCallStatus(status, phoneStatus, phoneFailedReason)) {
            this.inviteCallOutStatus = phoneStatus[0];

            ZmMarker[] registered = listeners.getAll();
            if (registered != null) {
                for (ZmMarker listener : registered) {
                    PhoneHelperListener l = (PhoneHelperListener) listener;
                    l.onInviteCallOutUserStatus(phoneStatus[0], phoneFailedReason[0]);
                }
            }
        }
    }

    /**
     * Maps native codes 1 to 16 to a status. Codes 4, 5, 6, 7, 13, 14, 15 and 16 are failures with
     * a specific reason, and every other recognized code keeps PhoneFailedReason_None. Any other
     * value returns false and writes nothing.
     */
    boolean parseCallStatus(int result, PhoneStatus phoneStatusp[], PhoneFailedReason phoneFailReasonp[]) {
        PhoneStatus status = PhoneStatus.PhoneStatus_None;
        PhoneFailedReason reason = PhoneFailedReason.PhoneFailedReason_None;
        boolean valid = true;
        switch (result) {
            case 1:
                status = PhoneStatus.PhoneStatus_Calling;
                break;
            case 13:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_No_Answer;
                break;
            case 9:
                status = PhoneStatus.PhoneStatus_Timeout;
                break;
            case 4:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_Busy;
                break;
            case 7:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_Other_Fail;
                break;
            case 10:
                status = PhoneStatus.PhoneStatus_Canceling;
                break;
            case 12:
                status = PhoneStatus.PhoneStatus_Cancel_Failed;
                break;
            case 8:
                status = PhoneStatus.PhoneStatus_Success;
                break;
            case 11:
                status = PhoneStatus.PhoneStatus_Canceled;
                break;
            case 5:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_Not_Available;
                break;
            case 6:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_User_Hangup;
                break;
            case 2:
                status = PhoneStatus.PhoneStatus_Ringing;
                break;
            case 3:
                status = PhoneStatus.PhoneStatus_Accepted;
                break;
            case 14:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_Block_No_Host;
                break;
            case 15:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_Block_High_Rate;
                break;
            case 16:
                status = PhoneStatus.PhoneStatus_Failed;
                reason = PhoneFailedReason.PhoneFailedReason_Block_Too_Frequent;
                break;
            default: {
                valid = false;
                break;
            }
        }
        // Both arrays must be non-null and non-empty to be filled. The return value still reports
        // validity, so passing null arrays turns this into a plain code check.
        if (valid && phoneStatusp != null && phoneStatusp.length > 0
                && phoneFailReasonp != null && phoneFailReasonp.length > 0) {
            phoneStatusp[0] = status;
            phoneFailReasonp[0] = reason;
        }
        return valid;
    }

    @Override
    public void addListener(PhoneHelperListener phoneHelperListener) {
        listeners.add(phoneHelperListener);
    }

    @Override
    public MobileRTCSDKError callMe(String strCountryCode, String strPhoneNumber) {
        // Checks run in a fixed order: null arguments, feature support, then in-meeting state. The
        // first one that fails decides the error.
        if (strCountryCode == null || strPhoneNumber == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isSupportPhoneFeature()) {
            Logger2.error(TAG, "call me is not supported");
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null || meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_INMEETING) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }


        // Country code and number are joined with no separator or plus sign, so code "1" and
        // number "5550100" become "15550100".
        final String phoneNumber = strCountryCode + strPhoneNumber;
        int res = ZoomMeetingSDKPhoneHelper.getInstance().callMe(phoneNumber);
        // The native integer result is converted as is; this method does not touch callMeStatus,
        // which changes only through events.
        return SdkErrorHelper.toSdkError(res);
    }

    @Override
    public MobileRTCSDKError cancelCallOutUser() {
        // Same feature and meeting checks as callMe, though there are no arguments to validate.
        if (!isSupportPhoneFeature()) {
            Logger2.error(TAG, "call out is not supported");
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null || meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_INMEETING) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        // A null conference status skips this check and lets the cancel proceed. Otherwise the
        // cancel is refused when no call-out is in progress.
        if (status != null && !status.isCallingOut()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The conf app reports only a boolean, so failure maps to the generic SDKERR_OTHER_ERROR.
        boolean res = ZmPTApp.getInstance().getConfApp().cancelCallOut();
        if (res) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        } else {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
    }

    @Override
    public PhoneStatus getCallMeStatus() {
        // Returns the cached value from the last recognized event rather than querying the native
        // side.
        return callMeStatus;
    }

    @Override
    public List<CallInPhoneNumberInfo> getCurrentMeetingCallInNumber() {
        // Returns null, not an empty list, when outside a meeting or when the native list is null
        // or empty. Null entries are skipped, so a non-null result can still be empty.
        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }

        ArrayList<ZMMeetingCallInPhoneInfoNative> numbers = ZoomMeetingSDKPhoneHelper.getInstance().getCallInNumbers();
        if (numbers == null || numbers.isEmpty()) {
            return null;
        }

        List<CallInPhoneNumberInfo> geoCallInNumbers = new ArrayList<>();
        for (ZMMeetingCallInPhoneInfoNative numberInfo : numbers) {
            if (numberInfo == null) {
                continue;
            }

            // Each native entry is copied into an immutable wrapper; its integer type is converted
            // only when getType is called.
            CallInPhoneNumberInfo infoSDK = new CallInPhoneNumberInfoImpl(
                    numberInfo.id,
                    numberInfo.code,
                    numberInfo.number,
                    numberInfo.displaynumber,
                    numberInfo.name,
                    numberInfo.type
            );
            geoCallInNumbers.add(infoSDK);
        }

        return geoCallInNumbers;
    }

    @Override
    public long getCurrentMeetingCallInParticipantID() {
        // Passes the native value straight through with no meeting-state check, unlike
        // getCurrentMeetingCallInNumber.
        return ZoomMeetingSDKPhoneHelper.getInstance().getCallInParticipantId();
    }

    @Override
    public PhoneStatus getInviteCallOutUserStatus() {
        return this.inviteCallOutStatus;
    }

    @Override
    public List<PhoneSupportCountryInfo> getSupportCountryInfo() {
        // Returns null when the feature is unsupported or the native list is null or empty. The
        // output list is built only from non-null entries.
        if (!isSupportPhoneFeature()) {
            return null;
        }

        List<PhoneSupportCountryInfo> cn = new ArrayList<PhoneSupportCountryInfo>();

        ArrayList<ZMMeetingPhoneSupportCoutryInfoNative> countryInfos = ZoomMeetingSDKPhoneHelper.getInstance().getSupportCountryInfo();
        if (countryInfos == null || countryInfos.isEmpty()) {
            return null;
        }

        for (ZMMeetingPhoneSupportCoutryInfoNative item : countryInfos) {
            if (item == null) {
                continue;
            }

            PhoneSupportCountryInfo infoSDK = new PhoneSupportCountryInfoImpl(
                item.countryId,
                item.countryName,
                item.dtrCountryCode
            );

            cn.add(infoSDK);
        }

        return cn;
    }

    @Override
    public MobileRTCSDKError hangUp() {
        // Unlike the other requests, no feature or meeting check runs first; a failing result is
        // logged and then mapped like a success.
        int ret = ZoomMeetingSDKPhoneHelper.getInstance().hangUp(true);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "hangup error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError inviteCallOutUser(String strCountryCode, String strPhoneNumber, String strPhoneCallName) {
        // All three arguments are required, including the call name.
        if (strCountryCode == null || strPhoneNumber == null || strPhoneCallName == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isSupportPhoneFeature()) {
            Logger2.error(TAG, "call out is not supported");
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService == null || meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_INMEETING) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The invite is also refused while isInBOMeeting reports true.
        if (BOController.getInstance().isInBOMeeting()) {
            Logger2.error(TAG, "call out is not supported in bo meeting");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        // This mirrors the cancel check: the invite is refused when a call-out is already in
        // progress, and a null status lets it proceed.
        if (status != null && status.isCallingOut()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The conf app's caller ID is passed along as the third argument of the invite.
        String strCallerNo = ZmPTApp.getInstance().getConfApp().getCallOutCallerID();
        final String phoneNumber = strCountryCode + strPhoneNumber;

        // As with cancel, the boolean outcome maps to SDKERR_SUCCESS or SDKERR_OTHER_ERROR; later
        // progress arrives through onCallOutStatusChanged.
        boolean result = ZmPTApp.getInstance().getConfApp()
                .inviteCallOutUser(phoneNumber, strPhoneCallName, strCallerNo);
        if (result) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        } else {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
    }

    @Override
    public boolean isDialOutSupported() {
        if (!isSupportPhoneFeature()) {
            return false;
        }

        // Any nonzero flag counts as supported, but only after the general phone-feature check
        // passes.
        return ZoomMeetingSDKPhoneHelper.getInstance().getDialOutSupportFlag() != 0;
    }

    @Override
    public boolean isSupportPhoneFeature() {
        // Most request methods and getSupportCountryInfo use this native flag as their first gate.
        return ZoomMeetingSDKPhoneHelper.getInstance().isSupportPhoneFeature();
    }

    @Override
    public void onCallOutStatusChanged(int result) {
        // PTUI delivers call-out progress here, and it feeds the invite status, not the call-me
        // status.
        handleInviteCallOutStatus(result);
    }

    @Override
    public void removeListener(PhoneHelperListener phoneHelperListener) {
        listeners.remove(phoneHelperListener);
    }

    /**
     * Immutable snapshot of one call-in number. Fields are stored as received, and the integer
     * type becomes an enum on each getType call.
     */
    private static class CallInPhoneNumberInfoImpl implements CallInPhoneNumberInfo {

        private final String id;
        private final String code;
        private final String number;
        private final String displayNumber;
        private final String name;
        private final int type;

        public CallInPhoneNumberInfoImpl(String ID, String code, String number, String displayNumber, String name, int type) {
            this.id = ID;
            this.code = code;
            this.number = number;
            this.displayNumber = displayNumber;
            this.name = name;
            this.type = type;
        }

        @Override
        public String getCode() {
            return this.code;
        }

        @Override
        public String getDisplayNumber() {
            return this.displayNumber;
        }

        @Override
        public String getID() {
            return this.id;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getNumber() {
            return this.number;
        }

        @Override
        public CallInNumberType getType() {
            // Type 1 becomes TOLL and 2 becomes TOLLFREE; any other value, such as 0 or 3, becomes
            // NONE.
            switch (this.type) {
                case 1:
                    return CallInNumberType.CallInNumberType_TOLL;
                case 2:
                    return CallInNumberType.CallInNumberType_TOLLFREE;
                default:
                    return CallInNumberType.CallInNumberType_NONE;
            }
        }
    }

    /**
     * Immutable snapshot of one supported country, built from native fields.
     */
    private static class PhoneSupportCountryInfoImpl implements PhoneSupportCountryInfo {
        private final String countryId;
        private final String countryName;
        private final String countryCode;

        PhoneSupportCountryInfoImpl(String countryId, String countryName, String countryCode) {
            this.countryId = countryId;
            this.countryName = countryName;
            this.countryCode = countryCode;
        }

        @Override
        public String getCountryCode() {
            // Returns the value the caller took from the native dtrCountryCode field.
            return this.countryCode;
        }

        @Override
        public String getCountryID() {
            return this.countryId;
        }

        @Override
        public String getCountryName() {
            return this.countryName;
        }
    }
}
