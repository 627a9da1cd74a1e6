package us.zoom.internal.helper;

import us.zoom.internal.impl.SmsVerificationCodeHandler;
import us.zoom.internal.impl.VerifySmsHandlerImpl;
import us.zoom.sdk.IZoomRetrieveSMSVerificationCodeHandler;
import us.zoom.sdk.IZoomVerifySMSVerificationCodeHandler;
import us.zoom.sdk.SMSRetrieveResult;
import us.zoom.sdk.SMSVerifyResult;

/**
 * Real-name authentication by SMS: the handlers that retrieve and verify the code, whether the meeting UI shows the
 * authentication screens, and the default phone number offered there.
 */
public class RealNameAuthHelper {
    private static final RealNameAuthHelper INSTANCE = new RealNameAuthHelper();

    private final IZoomRetrieveSMSVerificationCodeHandler retrieveHandler = new SmsVerificationCodeHandler();
    private final IZoomVerifySMSVerificationCodeHandler verifyHandler = new VerifySmsHandlerImpl();
    private boolean meetingUIShown;
    private String defaultCountryCode;
    private String defaultPhoneNumber;

    public static RealNameAuthHelper getInstance() {
        return INSTANCE;
    }

    public void setMeetingUIShown(boolean shown) {
        meetingUIShown = shown;
    }

    public IZoomRetrieveSMSVerificationCodeHandler getRetrieveSMSHandler() {
        return retrieveHandler;
    }

    public IZoomVerifySMSVerificationCodeHandler getVerifySMSHandler() {
        return verifyHandler;
    }

    /** Both parts are needed; an empty one leaves the earlier number. */
    public boolean setDefaultCellPhoneInfo(String countryCode, String phoneNumber) {
        if (countryCode == null || countryCode.isEmpty() || phoneNumber == null || phoneNumber.isEmpty()) {
            return false;
        }
        defaultCountryCode = countryCode;
        defaultPhoneNumber = phoneNumber;
        return true;
    }

    /** The native result 0 is success; any other code is an unknown failure. */
    public static SMSRetrieveResult toRetrieveResult(int returnValue) {
        return returnValue == 0 ? SMSRetrieveResult.Success : SMSRetrieveResult.Unknown;
    }

    public static SMSVerifyResult toVerifyResult(int returnValue) {
        return returnValue == 0 ? SMSVerifyResult.Success : SMSVerifyResult.Unknown;
    }
}
