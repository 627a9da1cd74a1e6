/*
 * Converts a native int result in two steps: SdkErrorHelper.toSdkError first, then a switch that
 * keeps three SDK errors apart and folds every other one into WrongUsage.
 */
package us.zoom.internal;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.sdk.MobileRTCRawDataError;

/** Maps a native result code to the raw data error, through its SDK error. */
public final class RawDataErrorHelper {
    private RawDataErrorHelper() {
    }

    public static MobileRTCRawDataError toRawDataError(int code) {
        switch (SdkErrorHelper.toSdkError(code)) {
            case SDKERR_SUCCESS:
                return MobileRTCRawDataError.MobileRTCRawData_Success;
            case SDKERR_INVALID_PARAMETER:
                return MobileRTCRawDataError.MobileRTCRawData_Invalid_Param;
            // A failed service is reported as uninitialized raw data.
            case SDKERR_SERVICE_FAILED:
                return MobileRTCRawDataError.MobileRTCRawData_Uninitialized;
            default:
                return MobileRTCRawDataError.MobileRTCRawData_WrongUsage;
        }
    }
}
