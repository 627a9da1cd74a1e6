/*
 * Whiteboard callbacks: the settings change delivers the share option, the create option and a
 * multi-share flag together, and status changes arrive as SDKWhiteboardStatus.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingWhiteboardCtrlEvent extends ZmMarker {
    void onWhiteboardSettingsChanged(SDKWhiteboardShareOption shareOption, SDKWhiteboardCreateOption createOption, boolean enableMultiShare);
    void onWhiteboardStatusChanged(SDKWhiteboardStatus status);
}
