/*
 * Adds call reporting to the breakout-room attendee operations: each override delegates to the
 * inherited method, sends the module label, its method name and the SDK's last error code to the
 * bridge helper, then returns the inherited value. The last error code is read after the delegated
 * call, so it reflects that call and not an earlier one.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.BOAttendeeImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IBOAttendeeEvent;

/**
 * Breakout room attendee that reports the result of each API call for event tracking.
 */
public class IBOAttendeeEventTracker extends BOAttendeeImpl {
    private static final String MODULE_NAME = "IBOAttendee";

    public IBOAttendeeEventTracker(long boAdminHelperHandle) {
        super(boAdminHelperHandle);
    }

    @Override
    public String getBoName() {
        String ret = super.getBoName();
        // For a String result the reported code comes from the last-error helper, not from the
        // returned name, so the name's content has no effect on the report.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "getBoName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isCanReturnMainSession() {
        boolean ret = super.isCanReturnMainSession();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isCanReturnMainSession", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isHostInThisBO() {
        boolean ret = super.isHostInThisBO();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "isHostInThisBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean joinBo() {
        boolean ret = super.joinBo();
        // The reported name "joinBo" matches this method's casing, which differs from the
        // assistant's "joinBO"; renaming either method means editing its string too.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "joinBo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean leaveBo() {
        boolean ret = super.leaveBo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "leaveBo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean requestForHelp() {
        boolean ret = super.requestForHelp();
        ZoomMeetingSDKBridgeHelper.getInstance()
                .trackApiCall(MODULE_NAME, "requestForHelp", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public void setEvent(IBOAttendeeEvent callBack) {
        super.setEvent(callBack);
        // Although setEvent has no result, the call is still reported, using whatever error code
        // registering the callback left behind.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(MODULE_NAME, "setEvent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }
}
