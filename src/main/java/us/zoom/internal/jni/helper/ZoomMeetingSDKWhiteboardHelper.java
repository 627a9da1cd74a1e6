/*
 * Lazily creates one shared instance that forwards whiteboard calls to native code. These cover
 * whether whiteboard is supported, whether someone else or this client is sharing, whether sharing
 * can start, and the share and create options, including whether participants may create without
 * the host. The setters return a MobileRTCSDKError, and each option setter has a getter returning
 * the option object. Nothing is cached on the Java side, so every getter reaches native code.
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKWhiteboardCreateOption;
import us.zoom.sdk.SDKWhiteboardShareOption;

/**
 * Singleton facade over native whiteboard calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKWhiteboardHelper {
    /**
     * Volatile, which the unlocked first check in getInstance needs in order to see a fully
     * constructed instance.
     */
    private static volatile ZoomMeetingSDKWhiteboardHelper instance;

    private ZoomMeetingSDKWhiteboardHelper() {
    }

    /**
     * Re-checks under the class lock, so only one instance is ever created even when two threads
     * arrive while the field is still null.
     */
    public static ZoomMeetingSDKWhiteboardHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKWhiteboardHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKWhiteboardHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isSupportWhiteBoardImpl();

    public boolean isSupportWhiteBoard() {
        return isSupportWhiteBoardImpl();
    }

    private native boolean isOtherSharingWhiteboardImpl();

    public boolean isOtherSharingWhiteboard() {
        return isOtherSharingWhiteboardImpl();
    }

    private native boolean isSharingWhiteboardOutImpl();

    public boolean isSharingWhiteboardOut() {
        return isSharingWhiteboardOutImpl();
    }

    /**
     * Returns a boolean and also passes the caller's long[], which is visible to the caller after
     * the call because arrays are passed by reference.
     */
    private native boolean canStartShareImpl(long[] reason);

    public boolean canStartShare(long[] reason) {
        return canStartShareImpl(reason);
    }

    private native MobileRTCSDKError enableParticipantsCreateWithoutHostImpl(boolean enable);

    public MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable) {
        return enableParticipantsCreateWithoutHostImpl(enable);
    }

    private native boolean isParticipantsCreateWithoutHostEnabledImpl();

    public boolean isParticipantsCreateWithoutHostEnabled() {
        return isParticipantsCreateWithoutHostEnabledImpl();
    }

    /**
     * The option object goes to native code unchecked; success or failure comes back only through
     * the returned error value.
     */
    private native MobileRTCSDKError setWhiteboardShareOptionImpl(SDKWhiteboardShareOption option);

    public MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption option) {
        return setWhiteboardShareOptionImpl(option);
    }

    private native SDKWhiteboardShareOption getWhiteboardShareOptionImpl();

    public SDKWhiteboardShareOption getWhiteboardShareOption() {
        return getWhiteboardShareOptionImpl();
    }

    private native MobileRTCSDKError setWhiteboardCreateOptionImpl(SDKWhiteboardCreateOption option);

    public MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption option) {
        return setWhiteboardCreateOptionImpl(option);
    }

    private native SDKWhiteboardCreateOption getWhiteboardCreateOptionImpl();

    public SDKWhiteboardCreateOption getWhiteboardCreateOption() {
        return getWhiteboardCreateOptionImpl();
    }
}
