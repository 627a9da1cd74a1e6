/*
 * Adds call reporting to the breakout-room assistant: joinBO and leaveBO each run the inherited
 * method, then report the module label, the method name and the SDK's last error code, and return
 * the inherited result unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.BOAssistantImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;

/**
 * Breakout room assistant that reports the result of each API call for event tracking.
 */
public class IBOAssistantEventTracker extends BOAssistantImpl {
    private static final String MODULE_NAME = "IBOAssistant";

    public IBOAssistantEventTracker(long boAdminHelperHandle) {
        // The handle is handed to the parent as is; this class keeps no state besides the constant
        // label.
        super(boAdminHelperHandle);
    }

    @Override
    public boolean joinBO(String boId) {
        boolean ret = super.joinBO(boId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "joinBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean leaveBO() {
        boolean ret = super.leaveBO();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "leaveBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }
}
