/*
 * Forwards both actions of an SMS verification-code handler, retrieving for a country code and
 * phone number or cancelling and leaving the meeting, straight to ZoomMeetingSDKRealNameHelper.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKRealNameHelper;
import us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler;

public class SmsVerificationCodeHandler implements IZoomRetrieveSMSVerificationCodeHandler {

    @Override
    public boolean cancelAndLeaveMeeting() {
        return ZoomMeetingSDKRealNameHelper.getInstance().cancelAndLeaveMeeting();
    }

    @Override
    public boolean retrieve(String countryCode, String phoneNumber) {
        return ZoomMeetingSDKRealNameHelper.getInstance().retrieve(countryCode, phoneNumber);
    }
}
