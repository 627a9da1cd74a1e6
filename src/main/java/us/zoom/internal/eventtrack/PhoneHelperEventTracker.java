/*
 * Adds call reporting to the phone helper used for call-me, call-out invitation and dial-in number
 * queries. Each override except listener registration and removal delegates to the inherited
 * method, then hands the module label, its method name and a code to the bridge helper before
 * returning the inherited result. Actions that return MobileRTCSDKError report that result's
 * ordinal; queries returning status enums, lists, ids or flags report the SDK's last error code
 * read after the call.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.PhoneHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PhoneHelper;
import us.zoom.sdk.PhoneHelperListener;

/**
 * Phone helper that reports the result of each API call for event tracking.
 */
public class PhoneHelperEventTracker extends PhoneHelperImpl {
    private static final String MODULE_NAME = "PhoneHelper";

    @Override
    public void addListener(PhoneHelperListener listener) {
        // Listeners are registered without a report.
        super.addListener(listener);
    }

    @Override
    public MobileRTCSDKError callMe(String countryCode, String phoneNumber) {
        // Country code and phone number are forwarded but kept out of the report; only the
        // result's ordinal is sent, so the phone number never appears in tracking data from this
        // method.
        MobileRTCSDKError ret = super.callMe(countryCode, phoneNumber);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "callMe", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError cancelCallOutUser() {
        MobileRTCSDKError ret = super.cancelCallOutUser();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "cancelCallOutUser", ret.ordinal());
        return ret;
    }

    @Override
    public PhoneHelper.PhoneStatus getCallMeStatus() {
        // The PhoneStatus is returned as is; the report carries the last error code, not the
        // status, so different statuses produce the same report when no error is set.
        PhoneHelper.PhoneStatus ret = super.getCallMeStatus();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getCallMeStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public List<PhoneHelper.CallInPhoneNumberInfo> getCurrentMeetingCallInNumber() {
        // The list from the inherited method is passed on as the same reference, empty or not; its
        // size is not reported.
        List<PhoneHelper.CallInPhoneNumberInfo> ret = super.getCurrentMeetingCallInNumber();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getCurrentMeetingCallInNumber",
                ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public long getCurrentMeetingCallInParticipantID() {
        // The returned participant id is not reported, only the last error code.
        long ret = super.getCurrentMeetingCallInParticipantID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getCurrentMeetingCallInParticipantID",
                ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public PhoneHelper.PhoneStatus getInviteCallOutUserStatus() {
        PhoneHelper.PhoneStatus ret = super.getInviteCallOutUserStatus();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getInviteCallOutUserStatus",
                ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public List<PhoneHelper.PhoneSupportCountryInfo> getSupportCountryInfo() {
        List<PhoneHelper.PhoneSupportCountryInfo> ret = super.getSupportCountryInfo();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "getSupportCountryInfo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError hangUp() {
        MobileRTCSDKError ret = super.hangUp();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "hangUp", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError inviteCallOutUser(String name, String countryCode, String phoneNumber) {
        // The invitee's name and number are forwarded unchanged and left out of the report.
        MobileRTCSDKError ret = super.inviteCallOutUser(name, countryCode, phoneNumber);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "inviteCallOutUser", ret.ordinal());
        return ret;
    }

    @Override
    public boolean isDialOutSupported() {
        // Capability checks such as this one are reported too, so each query call adds one report.
        boolean ret = super.isDialOutSupported();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isDialOutSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSupportPhoneFeature() {
        boolean ret = super.isSupportPhoneFeature();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isSupportPhoneFeature", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public void removeListener(PhoneHelperListener listener) {
        // Removal delegates without a report, matching addListener.
        super.removeListener(listener);
    }
}
