/*
 * Declares remote control actions, each addressed by a long node ID, with gestures carrying float
 * x and y positions and text or key input sent separately. An InMeetingRemoteControlListener added
 * through addListener is told of privilege changes and control starts by user ID.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingRemoteController {
    void addListener(InMeetingRemoteControlListener listener);
    MobileRTCSDKError grabRemoteControl(long nodeId);
    boolean hasRemoteControlPrivilege(long nodeId);
    boolean isRemoteController(long nodeId);
    MobileRTCSDKError remoteControlCharInput(long nodeId, String str);
    MobileRTCSDKError remoteControlDoubleScroll(long nodeId, float xPos, float yPos);
    MobileRTCSDKError remoteControlDoubleTap(long nodeId, float xPos, float yPos);
    /**
     * The key type is MobileRTCRemoteControlInputType, which declares one constant, so only that
     * key can be sent here; free text goes through remoteControlCharInput.
     */
    MobileRTCSDKError remoteControlKeyInput(long nodeId, MobileRTCRemoteControlInputType mobileRTCRemoteControlInputType);
    MobileRTCSDKError remoteControlLongPress(long nodeId, float xPos, float yPos);
    MobileRTCSDKError remoteControlSingleMove(long nodeId, float xPos, float yPos);
    MobileRTCSDKError remoteControlSingleTap(long nodeId, float xPos, float yPos);
    void removeListener(InMeetingRemoteControlListener listener);
    MobileRTCSDKError startRemoteControl(long nodeId);

    /**
     * Callbacks identify users by a long user ID, whereas the controller's commands take a long
     * node ID.
     */
    public interface InMeetingRemoteControlListener extends ZmMarker {
        void onUserGetRemoteControlPrivilege(long userId);
        void remoteControlStarted(long userId);

    }

    public enum MobileRTCRemoteControlInputType {
        MobileRTCRemoteControl_Return
    }
}
