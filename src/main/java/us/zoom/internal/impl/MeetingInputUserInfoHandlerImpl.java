/*
 * Collects a display name and email for joining and passes them to a native handler after local
 * validation. isValidEmail chooses between two rules, and both inputUserInfo and cancel report
 * their outcome to the bridge helper's API tracking.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.MeetingInputUserInfoHandlerJNI;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AccountService;
import us.zoom.sdk.IMeetingInputUserInfoHandler;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class MeetingInputUserInfoHandlerImpl implements IMeetingInputUserInfoHandler {

    private static final String logTag = "IMeetingInputUserInfoHandler";

    private MeetingInputUserInfoHandlerJNI jni;

    MeetingInputUserInfoHandlerImpl(long nativeHandle) {
        jni = new MeetingInputUserInfoHandlerJNI(nativeHandle);
    }

    @Override
    public boolean canModifyDefaultDisplayName() {
        return jni.canModifyDefaultDisplayName();
    }

    @Override
    public void cancel() {
        jni.cancel();
        // Cancel is always tracked as success because the native cancel call returns no result
        // here.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "cancel", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    @Override
    public String getDefaultDisplayName() {
        return jni.getDefaultDisplayName();
    }

    @Override
    public boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;
        String rawAccountEmail = "";
        AccountService accountService = ZoomSDK.getInstance().getAccountService();
        if (accountService != null) {
            rawAccountEmail = accountService.getAccountEmail();
        }
        // When an account email exists, the input must equal it exactly, so a differently cased
        // address fails. Only without an account email is a general format check used.
        if (!TextUtils.isEmpty(rawAccountEmail)) {
            return rawAccountEmail.equals(email);
        } else {
            return StringUtils.isValidEmail(email);
        }
    }

    @Override
    public MobileRTCSDKError inputUserInfo(String displayName, String email) {
        // Both checks return invalid parameter before the native call, so rejected input is never
        // tracked.
        if (TextUtils.isEmpty(displayName)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isValidEmail(email)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        MobileRTCSDKError result = SdkErrorHelper.toSdkError(jni.inputUserInfo(displayName, email));
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag, "inputUserInfo", result.ordinal());
        return result;
    }
}
