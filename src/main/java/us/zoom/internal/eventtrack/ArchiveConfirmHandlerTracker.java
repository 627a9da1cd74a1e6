/*
 * Wraps the archive-confirm handler so its two calls are reported to the bridge helper after the
 * superclass runs, tagged with a fixed handler label. The constructor only forwards the message
 * id.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.MeetingArchiveConfirmHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ArchiveConfirmHandlerTracker extends MeetingArchiveConfirmHandlerImpl {

    private static final String archiveConfirmHandlerName = "IMeetingArchiveConfirmHandler";

    public ArchiveConfirmHandlerTracker(long msgId) {
        super(msgId);
    }

    @Override
    public String getArchiveConfirmContent() {
        String archiveConfirmContent = super.getArchiveConfirmContent();
        // Reports the success ordinal unconditionally, even when the content is null or empty.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(archiveConfirmHandlerName, "getArchiveConfirmContent", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return archiveConfirmContent;
    }

    @Override
    public MobileRTCSDKError joinWithArchive(boolean allowJoin) {
        // allowJoin is forwarded but not reported.
        MobileRTCSDKError returnValue = super.joinWithArchive(allowJoin);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(archiveConfirmHandlerName, "joinWithArchive", returnValue.ordinal());
        return returnValue;
    }

}
