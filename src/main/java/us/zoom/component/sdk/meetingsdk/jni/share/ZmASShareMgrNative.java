/*
 * Answers share-status queries and stop requests for one conference instance by forwarding them to
 * native code. Each public method first checks MeetingSDKMgr.INSTANCE.isInitialized(). If the SDK
 * is not initialized, the method returns false or 0 and native code is never reached. Otherwise it
 * encodes the ConfInstInfo into bytes through ProtoUtils and passes that buffer, plus any IDs, to
 * a matching private native method whose result is returned unchanged. The class keeps no fields,
 * so the only ordering requirement is that the SDK be initialized first.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import org.jetbrains.annotations.NotNull;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatus;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

/**
 * Has no fields, so one instance can serve any number of conference instances; each call selects
 * its instance only through the ConfInstInfo argument.
 */
public class ZmASShareMgrNative implements ShareStatus {

    /**
     * Encodes the instance description with ProtoUtils into the byte form that every native method
     * here takes as its first argument. It runs on each call, so no encoded copy is kept between
     * calls.
     */
    private byte[] buildConfInstInfoBuffer(@NotNull ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }


    /**
     * The shareSourceID is passed through to native code unchecked; the Java side does no range or
     * existence test.
     */
    @Override
    public boolean requestToStopPureComputerAudioShare(@NotNull ConfInstInfo confInstInfo, long shareSourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return requestToStopPureComputerAudioShareImpl(confInstInfoBuffer, shareSourceID);
    }

    @Override
    public long getPureComputerAudioSharingUserId(@NotNull ConfInstInfo confInstInfo) {
        // The 0 returned for an uninitialized SDK cannot be told apart from a native result of 0.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getPureComputerAudioSharingUserIdImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isViewingPureComputerAudio(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isViewingPureComputerAudioImpl(confInstInfoBuffer);
    }

    @Override
    public boolean requestToStopAllShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.requestToStopAllShareImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isAllowed(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isAllowedImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareActive(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareActiveImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isUserSharing(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isUserSharingImpl(confInstInfoBuffer, userId);
    }

    @Override
    public boolean isShareLocked(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareLockedImpl(confInstInfoBuffer);
    }

    /**
     * Native entry points. The Java wrappers add only the initialization guard and the encoding
     * step, and pass every other argument through as received.
     */
    private native boolean isAllowedImpl(byte[] confInstInfoBuffer);

    private native long getPureComputerAudioSharingUserIdImpl(byte[] confInstInfoBuffer);

    private native boolean isViewingPureComputerAudioImpl(byte[] confInstInfoBuffer);

    private native boolean requestToStopAllShareImpl(byte[] confInstInfoBuffer);

    private native boolean requestToStopPureComputerAudioShareImpl(byte[] confInstInfoBuffer, long shareSourceID);

    private native boolean isShareActiveImpl(byte[] confInstInfoBuffer);

    private native boolean isUserSharingImpl(byte[] confInstInfoBuffer, long userId);

    private native boolean isShareLockedImpl(byte[] confInstInfoBuffer);
}
