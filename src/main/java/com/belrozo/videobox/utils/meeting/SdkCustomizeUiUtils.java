package com.belrozo.videobox.utils.meeting;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.IZmMeetingService;

/** Whether the meeting runs in the SDK's customize-UI mode (the host app draws the meeting UI). */
public class SdkCustomizeUiUtils {

    public static boolean isCustomizeUiMode() {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        return service != null && service.isSDKCustomizeUIMode();
    }
}
