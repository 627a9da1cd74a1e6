/*
 * Forwards remote control commands for a participant node to the native remote control helper and
 * reports remote control events to registered listeners. Each command method passes the node id
 * and its arguments through, logs a non-success code and returns it converted by SdkErrorHelper.
 * Events from the shared share UI handler reach sdkListener, registered in the constructor, which
 * calls the notify methods. These skip notification while the meeting is ending and otherwise post
 * a loop over all registered listeners to the main thread.
 */
package us.zoom.internal.impl;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRemoteCtrlHelper;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.MobileRTCSDKError;

import com.belrozo.videobox.sdk.MainThreadPoster;

public class InMeetingRemoteControllerImpl implements InMeetingRemoteController {
    private static final String LOG_TAG = "InMeetingRemoteControllerImpl";

    /**
     * Stores entries as ZmMarker; the notify methods cast each one back to
     * InMeetingRemoteControlListener, so only objects added through addListener are expected here.
     */
    private ListenerRegistry listenerRegistry = new ListenerRegistry();

    public InMeetingRemoteControllerImpl() {
        SDKShareUIEventHandler.getInstance().addListener(sdkListener);
    }

    private void notifyPrivilegeGranted(long nodeId) {
        // The ending check runs once, on the calling thread when the event arrives; the posted
        // task does not repeat it, so a meeting that starts ending after posting is still
        // notified.
        if (MeetingStateHelper.isMeetingEnding()) {
            return;
        }
        MainThreadPoster.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The registry is read when the task runs, so listeners added or removed between
                // the event and the task's execution are reflected.
                ZmMarker[] listeners = listenerRegistry.getAll();
                if (listeners != null) {
                    for (ZmMarker listener : listeners) {
                        ((InMeetingRemoteControlListener)listener).onUserGetRemoteControlPrivilege(nodeId);
                    }
                }
            }
        });
    }

    private void notifyRemoteControlStarted(long nodeId) {
        // Same pattern as notifyPrivilegeGranted, for the event that a node has entered the
        // controlling state.
        if (MeetingStateHelper.isMeetingEnding()) {
            return;
        }
        MainThreadPoster.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] listeners = listenerRegistry.getAll();
                if (listeners != null) {
                    for (ZmMarker listener : listeners) {
                        ((InMeetingRemoteControlListener)listener).remoteControlStarted(nodeId);
                    }
                }
            }
        });
    }

    @Override
    public void addListener(InMeetingRemoteControlListener listener) {
        listenerRegistry.add(listener);
    }

    @Override
    public MobileRTCSDKError grabRemoteControl(long nodeId) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().grabRemoteControl(nodeId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "grabRemoteControl: " + nodeId + " error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public boolean hasRemoteControlPrivilege(long nodeId) {
        return ZoomMeetingSDKRemoteCtrlHelper.getInstance().hasRemoteControlPrivilege(nodeId);
    }

    @Override
    public boolean isRemoteController(long nodeId) {
        // Returns false without asking the helper when no meeting is active or no conference
        // context exists.
        if (!MeetingStateHelper.isMeetingActive()) {
            return false;
        }
        if (ZoomMeetingSDKBridgeHelper.getInstance().getConfContext() == null) {
            return false;
        }
        return ZoomMeetingSDKRemoteCtrlHelper.getInstance().isRemoteController(nodeId);
    }

    @Override
    public MobileRTCSDKError remoteControlCharInput(long nodeId, String str) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlCharInput(nodeId, str);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlCharInput error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError remoteControlDoubleScroll(long nodeId, float xPos, float yPos) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlDoubleScroll(nodeId, xPos, yPos);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlDoubleScroll error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError remoteControlDoubleTap(long nodeId, float xPos, float yPos) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlDoubleTap(nodeId, xPos, yPos);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlDoubleTap error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError remoteControlKeyInput(long nodeId, MobileRTCRemoteControlInputType mobileRTCRemoteControlInputType) {
        // Only Return maps to its own code, 1, and every other input type is sent as 0; a null
        // argument throws NullPointerException at the switch.
        int remoteInputType = 0;
        switch (mobileRTCRemoteControlInputType) {
            case MobileRTCRemoteControl_Return:
                remoteInputType = 1;
                break;

            default:
                remoteInputType = 0;
                break;
        }
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlKeyInput(nodeId, remoteInputType);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlKeyInput error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError remoteControlLongPress(long nodeId, float xPos, float yPos) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlLongPress(nodeId, xPos, yPos);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlLongPress error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError remoteControlSingleMove(long nodeId, float xPos, float yPos) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlSingleMove(nodeId, xPos, yPos);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlSingleMove error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError remoteControlSingleTap(long nodeId, float xPos, float yPos) {
        int result =  ZoomMeetingSDKRemoteCtrlHelper.getInstance().remoteControlSingleTap(nodeId, xPos, yPos);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "remoteControlSingleTap error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public void removeListener(InMeetingRemoteControlListener listener) {
        listenerRegistry.remove(listener);
    }

    @Override
    public MobileRTCSDKError startRemoteControl(long nodeId) {
        int result = ZoomMeetingSDKRemoteCtrlHelper.getInstance().startRemoteControl(nodeId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "startRemoteControl: error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Only the got-privilege and entered-controlling events produce notifications; losing
     * privilege is not forwarded.
     */
    private SDKShareUIEventHandler.ISDKShareUIEventListener sdkListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnGotRemoteControlPrivilege(long userId) {
            notifyPrivilegeGranted(userId);
        }

        @Override
        public void OnLostRemoteControlPrivilege(long userId) {

        }

        @Override
        public void OnEnterRemoteControllingStatus(long userId) {
            notifyRemoteControlStarted(userId);
        }
    };
}
