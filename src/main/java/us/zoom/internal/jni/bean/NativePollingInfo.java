package us.zoom.internal.jni.bean;

import us.zoom.sdk.SDKPollingStatus;

/**
 * Polling codes of native code.
 */
public class NativePollingInfo {
    /** Native polling status: 1 started, 4 sharing the result (the codes of the matching actions); others have no SDK status. */
    public static SDKPollingStatus convertStatus(int statusCode) {
        switch (statusCode) {
            case 1:
                return SDKPollingStatus.SDKPollingStatus_Started;
            case 4:
                return SDKPollingStatus.SDKPollingStatus_ShareResult;
            default:
                return null;
        }
    }
}
