/*
 * Forwards the code check and the cancel-and-leave request to the ZoomMeetingSDKRealNameHelper
 * singleton and returns its boolean unchanged, keeping no state of its own.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKRealNameHelper;
import us.zoom.sdk.IZoomVerifySMSVerificationCodeHandler;

public class VerifySmsHandlerImpl implements IZoomVerifySMSVerificationCodeHandler {
    @Override
    public boolean cancelAndLeaveMeeting() {
        return ZoomMeetingSDKRealNameHelper.getInstance().cancelAndLeaveMeeting();
    }

    @Override
    public boolean verify(String verificationcode, String countrycode, String phonenumber) {
        return ZoomMeetingSDKRealNameHelper.getInstance().verify(verificationcode, countrycode, phonenumber);
    }
}
