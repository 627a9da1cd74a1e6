/*
 * Gathers remote control queries and input actions behind a lazily created shared object from
 * getInstance; each one takes a long node or source id. Queries return the native boolean.
 * Actions, including taps, moves, scrolls and key or character input, return the native int
 * unchanged. The Java layer keeps no state beyond the instance and imposes no ordering, such as
 * grabbing or starting control before sending input.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native remote control calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKRemoteCtrlHelper {
    private static volatile ZoomMeetingSDKRemoteCtrlHelper instance;

    private ZoomMeetingSDKRemoteCtrlHelper() {
    }

    public static ZoomMeetingSDKRemoteCtrlHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKRemoteCtrlHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKRemoteCtrlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * ZoomMeetingSDKShareHelper declares a native method with this same name and signature;
     * because they sit in different classes, they bind to different native symbols.
     */
    private native boolean isRemoteControlEnabledImpl(long sourceId);

    public boolean isRemoteControlEnabled(long sourceId) {
        return isRemoteControlEnabledImpl(sourceId);
    }

    private native boolean hasRemoteControlPrivilegeImpl(long nodeId);

    public boolean hasRemoteControlPrivilege(long nodeId) {
        return hasRemoteControlPrivilegeImpl(nodeId);
    }

    private native boolean isRemoteControllerImpl(long nodeId);

    public boolean isRemoteController(long nodeId) {
        return isRemoteControllerImpl(nodeId);
    }

    private native int grabRemoteControlImpl(long nodeId);

    /**
     * grabRemoteControl and startRemoteControl reach separate native methods with identical
     * arguments.
     */
    public int grabRemoteControl(long nodeId) {
        return grabRemoteControlImpl(nodeId);
    }

    private native int startRemoteControlImpl(long nodeId);

    public int startRemoteControl(long nodeId) {
        return startRemoteControlImpl(nodeId);
    }

    private native int remoteControlCharInputImpl(long nodeId, String str);

    /**
     * str is forwarded as one Java string; no splitting or encoding happens in Java.
     */
    public int remoteControlCharInput(long nodeId, String str) {
        return remoteControlCharInputImpl(nodeId, str);
    }

    private native int remoteControlKeyInputImpl(long nodeId, int inputType);

    /**
     * inputType is a plain int with no Java-side range check.
     */
    public int remoteControlKeyInput(long nodeId, int inputType) {
        return remoteControlKeyInputImpl(nodeId, inputType);
    }

    private native int remoteControlSingleTapImpl(long nodeId, float xPos, float yPos);

    /**
     * xPos and yPos pass through as raw floats with no clamping or unit conversion; the same holds
     * for the other tap, press, scroll and move calls.
     */
    public int remoteControlSingleTap(long nodeId, float xPos, float yPos) {
        return remoteControlSingleTapImpl(nodeId, xPos, yPos);
    }

    private native int remoteControlDoubleTapImpl(long nodeId, float xPos, float yPos);

    public int remoteControlDoubleTap(long nodeId, float xPos, float yPos) {
        return remoteControlDoubleTapImpl(nodeId, xPos, yPos);
    }

    private native int remoteControlLongPressImpl(long nodeId, float xPos, float yPos);

    public int remoteControlLongPress(long nodeId, float xPos, float yPos) {
        return remoteControlLongPressImpl(nodeId, xPos, yPos);
    }

    private native int remoteControlDoubleScrollImpl(long nodeId, float xPos, float yPos);

    public int remoteControlDoubleScroll(long nodeId, float xPos, float yPos) {
        return remoteControlDoubleScrollImpl(nodeId, xPos, yPos);
    }

    private native int remoteControlSingleMoveImpl(long nodeId, float xPos, float yPos);

    public int remoteControlSingleMove(long nodeId, float xPos, float yPos) {
        return remoteControlSingleMoveImpl(nodeId, xPos, yPos);
    }
}
