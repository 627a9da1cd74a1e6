/*
 * Records the encryption controller's query calls through trackApiCall while returning the base
 * values unchanged. Each tracked query calls the base first and then reports the last error code
 * held by the last-error helper, under the TAG label and the method's name. The listener add and
 * remove methods only delegate to the base and record nothing, so registering or removing a
 * listener leaves no tracked entry.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingEncryptionControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.EncryptionType;
import us.zoom.sdk.InMeetingEncryptionController;

public class EncryptionControllerTracker extends InMeetingEncryptionControllerImpl {

    /**
     * Label used for every call this class records.
     */
    private static final String TAG = "InMeetingEncryptionController";

    @Override
    public void addListener(InMeetingEncryptionController.InMeetingEncryptionControllerListener listener) {
        // Pure delegation: no trackApiCall here, unlike the query methods.
        super.addListener(listener);
    }

    @Override
    public String getE2EEMeetingSecurityCode() {
        // The security code string is returned to the caller but is not passed to the tracker;
        // only the method name and the error code are recorded.
        String e2EEMeetingSecurityCode = super.getE2EEMeetingSecurityCode();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getE2EEMeetingSecurityCode", lastErrorHelper.getLastErrorCode());
        return e2EEMeetingSecurityCode;
    }

    @Override
    public int getE2EEMeetingSecurityCodePassedSeconds() {
        // The seconds count comes straight from the base; the recorded code is the last error read
        // after it, not the count.
        int e2EEMeetingSecurityCodePassedSeconds =
                super.getE2EEMeetingSecurityCodePassedSeconds();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getE2EEMeetingSecurityCodePassedSeconds", lastErrorHelper.getLastErrorCode());
        return e2EEMeetingSecurityCodePassedSeconds;
    }

    @Override
    public EncryptionType getEncryptionType() {
        EncryptionType encryptionType = super.getEncryptionType();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getEncryptionType", lastErrorHelper.getLastErrorCode());
        return encryptionType;
    }

    @Override
    public int getUnencryptedExceptionCount() {
        // A count of zero is returned as is; the tracked code does not depend on the count's
        // value.
        int unencryptedExceptionCount = super.getUnencryptedExceptionCount();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getUnencryptedExceptionCount", lastErrorHelper.getLastErrorCode());
        return unencryptedExceptionCount;
    }

    @Override
    public String getUnencryptedExceptionInfo() {
        String unencryptedExceptionInfo = super.getUnencryptedExceptionInfo();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getUnencryptedExceptionInfo", lastErrorHelper.getLastErrorCode());
        return unencryptedExceptionInfo;
    }

    @Override
    public boolean isUnencryptedExceptionDataValid() {
        // The validity flag is not tracked; only the last error code read after the base call is
        // recorded with the name.
        boolean isUnencryptedExceptionDataValid = super.isUnencryptedExceptionDataValid();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "isUnencryptedExceptionDataValid", lastErrorHelper.getLastErrorCode());
        return isUnencryptedExceptionDataValid;
    }

    @Override
    public void removeListener(InMeetingEncryptionController.InMeetingEncryptionControllerListener listener) {
        // Like addListener, this only forwards to the base and records no call.
        super.removeListener(listener);
    }
}
