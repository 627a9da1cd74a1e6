package com.belrozo.videobox.sdk;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.ZoomSDK;

/** Answers of the SDK mode that the meeting screens ask. */
public final class SdkHelper {
    private SdkHelper() {
    }

    /** The SDK's meeting is sharing or viewing a share. */
    public static boolean isShareRunning() {
        if (!ZoomSDK.getInstance().isInitialized()) {
            return false;
        }
        ZoomMeetingSDKShareHelper helper = ZoomMeetingSDKShareHelper.getInstance();
        return helper.isSharingOut() || helper.isViewingShare();
    }

    /** The SDK's caller hid the leave button for hosts (who keep the end button). */
    public static boolean shouldHideLeaveButton() {
        return PreferenceUtil.readBooleanValue("no_leave_meeting_button_for_host", false);
    }
}
