/*
 * Declares whiteboard sharing control: status checks, a CannotShareReasonType check before
 * sharing, share and create options with matching setters and getters, and a dashboard view opened
 * from an Android Activity with an int request code.
 */
package us.zoom.sdk;

import android.app.Activity;

public interface InMeetingWhiteboardController {
    boolean isOtherSharingWhiteboard();
    boolean isSharingWhiteboardOut();
    CannotShareReasonType canStartShareWhiteboard();
    MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable);
    boolean isParticipantsCreateWithoutHostEnabled();
    MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption whiteboardShareOption);
    SDKWhiteboardShareOption getWhiteboardShareOption();
    MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption whiteboardCreateOption);
    SDKWhiteboardCreateOption getWhiteboardCreateOption();
    MobileRTCSDKError showDashboardView(Activity dashboardActivity, int requestcode);
    /**
     * Events go to a single InMeetingWhiteboardCtrlEvent set here rather than to a listener list.
     */
    MobileRTCSDKError setEvent(InMeetingWhiteboardCtrlEvent event);
    boolean isSupportWhiteBoard();
}
