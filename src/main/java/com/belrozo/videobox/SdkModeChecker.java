package com.belrozo.videobox;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

/**
 * Whether the meeting runs inside the SDK, and then whether the host app draws its own meeting UI
 * (customize UI mode) or uses the bundled one (default UI mode).
 */
public class SdkModeChecker {

    public static boolean isSDKMode() {
        return ZmMainBoardMgr.getSdkMainBoard() != null;
    }

    public static boolean isSDKCustomizeUIMode() {
        if (!isSDKMode()) return false;
        MeetingSettingsHelper helper = ZoomSDK.getInstance().getMeetingSettingsHelper();
        return helper != null && helper.isCustomizedMeetingUIEnabled();
    }

    public static boolean isSDKZoomUIMode() {
        return isSDKMode() && !isSDKCustomizeUIMode();
    }
}
