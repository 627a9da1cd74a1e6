package us.zoom.internal.helper;

import us.zoom.core.helper.Logger2;
import us.zoom.sdk.MobileRTCSDKError;

/** Maps the native engine's int result codes to {@link MobileRTCSDKError}: 0 is success, a code names the constant of that ordinal. */
public final class SdkErrorHelper {
    private static final String TAG = "SdkErrorHelper";

    private SdkErrorHelper() {
    }

    public static boolean isSuccess(int code) {
        return toSdkError(code) == MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public static MobileRTCSDKError toSdkError(int code) {
        MobileRTCSDKError[] values = MobileRTCSDKError.values();
        return code >= 0 && code < values.length ? values[code] : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    public static MobileRTCSDKError toSdkError(int code, String api) {
        MobileRTCSDKError error = toSdkError(code);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
            Logger2.error(TAG, api + " failed, code: " + code + " error: " + error);
        }
        return error;
    }

}
