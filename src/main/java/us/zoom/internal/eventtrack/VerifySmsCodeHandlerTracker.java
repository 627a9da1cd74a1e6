/*
 * Wraps the SMS verification-code handler so that each of its two calls delegates to the
 * superclass and then reports the handler name, the method name and the last-error code to the
 * bridge. The boolean result is then returned unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.VerifySmsHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;

// Reports every SMS verification handler call together with the last SDK error to the bridge.
public class VerifySmsCodeHandlerTracker extends VerifySmsHandlerImpl {
    private final static String handlerName = "IZoomVerifySMSVerificationCodeHandler";

    @Override
    public boolean cancelAndLeaveMeeting() {
        final boolean ret = super.cancelAndLeaveMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(handlerName, "cancelAndLeaveMeeting", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean verify(String countryCode, String phoneNumber, String verificationCode) {
        // The country code, phone number and verification code are forwarded but never passed to
        // the report; only the method name and the error code leave this method.
        final boolean ret = super.verify(countryCode, phoneNumber, verificationCode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(handlerName, "verify", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }
}
