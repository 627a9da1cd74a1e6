/*
 * Forwards share-sending controls for a conference instance to native code: starting, pausing,
 * resuming and stopping a share, choosing its audio or video parts, managing group private share
 * receivers and annotation options, and feeding frames as raw buffers, pixel rectangles or
 * bitmaps. Every public method except the boolean startShare overload first checks
 * MeetingSDKMgr.INSTANCE.isInitialized(). If that check fails, the method returns false, 0, null
 * or nothing without calling native code. Otherwise it encodes the ConfInstInfo with ProtoUtils
 * and hands the bytes and its other arguments to a private native method. The only mutable state
 * is a counter that throttles logging in feedFrameRawData.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareController;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

/**
 * Implements ShareController. Apart from the frame counter, the Java side holds no per-share
 * state; any state beyond that lives behind the native calls, keyed by the encoded instance
 * buffer.
 */
public class ZmASSharePortMgrNative implements ShareController {

    /**
     * Tag for the Logger2 message written by feedFrameRawData, the only place this class logs.
     */
    private static final String LOG_TAG = "ZmASSharePortMgrNative";

    /**
     * Counts feedFrameRawData calls made while the SDK is initialized, for log throttling only. It
     * rises by one per call until it reaches 200. The next call logs the value 200 and resets the
     * counter to 0 without incrementing. Starting from 0, the first message therefore comes on
     * call 201, and each later one comes 201 calls after the previous. The counter is per instance
     * and does not change what is sent to native code.
     */
    private int feedFrameCounter = 0;

    /**
     * Encodes the conference instance with ProtoUtils on every call; the result is the first
     * argument of each native method below.
     */
    private byte[] buildConfInstInfoBuffer(@NotNull ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }


    /**
     * Guard pattern shared by the methods below: with the SDK uninitialized, a boolean method
     * returns false, so callers cannot tell "not initialized" from a native refusal.
     */
    @Override
    public boolean addGroupPrivateShareReceivers(@NotNull ConfInstInfo confInstInfo, long @NotNull [] clientIDs) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        // clientIDs goes to native code as received. This wrapper does not check duplicates, an
        // empty array or IDs already present; removeShareUsers is the matching removal.
        return this.addGroupPrivateShareReceiversImpl(confInstInfoBuffer, clientIDs);
    }

    @Override
    public boolean isAudioShareEnabled(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isAudioShareEnabledImpl(confInstInfoBuffer);
    }

    @Override
    public boolean resumeShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.resumeShareImpl(confInstInfoBuffer);
    }

    @Override
    public boolean stopShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.stopShareImpl(confInstInfoBuffer);
    }

    /**
     * For void methods the guard returns silently, so a call made before initialization is dropped
     * with no signal to the caller.
     */
    @Override
    public void enableVideoShare(@NotNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.enableVideoShareImpl(confInstInfoBuffer, enable);
    }

    @Override
    public boolean isShowAnnotatorName(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShowAnnotatorNameImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isAttendeeAnnotationDisabledForMySharedContent(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isAttendeeAnnotationDisabledForMySharedContentImpl(confInstInfoBuffer);
    }

    @Override
    public boolean pauseShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.pauseShareImpl(confInstInfoBuffer);
    }

    /**
     * Reads the sending share source ID through getMySendingShareSourceIdImpl; 0 comes back both
     * when the SDK is uninitialized and whenever native code returns 0.
     */
    @Override
    public long getShareId(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.getMySendingShareSourceIdImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isSendingShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isSendingShareImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isGroupPrivateShareEnabled(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isGroupPrivateShareEnabledImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isVideoShareEnabled(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isVideoShareEnabledImpl(confInstInfoBuffer);
    }

    @Override
    public boolean startShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.startShareImpl(confInstInfoBuffer);
    }

    /**
     * Uses a separate native entry, startShareWithTypeImpl, that also receives the int shareType,
     * which is not validated here.
     */
    @Override
    public boolean startShare(@NotNull ConfInstInfo confInstInfo, int shareType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.startShareWithTypeImpl(confInstInfoBuffer, shareType);
    }

    /**
     * The only public method with no guard of its own; it relies on the guards in the two methods
     * it calls. With the SDK uninitialized, both become no-ops and false is returned.
     */
    @Override
    public boolean startShare(@NotNull ConfInstInfo confInstInfo, boolean isPrivateShare) {
        // Group private share is set first so the following start sees the requested mode; the
        // void call reports no failure, so startShare runs whatever happened here.
        enableGroupPrivateShare(confInstInfo, isPrivateShare);
        // Delegates to the one-argument overload, which uses startShareImpl and not the typed
        // variant.
        return startShare(confInstInfo);
    }

    @Override
    public boolean isShareToBORoomsAvailable(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareToBORoomsAvailableImpl(confInstInfoBuffer);
    }

    @Override
    public boolean feedFrameRawData(@NotNull ConfInstInfo confInstInfo, int frameType, int frameWidth, int frameHeight, int dataLen, int imsk, int orient, int repAlternative, @Nullable ByteBuffer frameData) {
        // The guard comes before the counter, so calls made while uninitialized are neither
        // counted nor logged.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Log only once every 200 frames instead of on every call.
        if (feedFrameCounter >= 200) {
            // Worked case: after 200 counted calls the counter holds 200, so this call logs
            // "called 200 times" and restarts the count at 0.
            Logger2.log(LOG_TAG, "feedFrameRawData is called " + feedFrameCounter + " times.");
            feedFrameCounter = 0;
        } else {
            ++feedFrameCounter;
        }
        // The frame arguments, including dataLen and the nullable frameData, reach native code
        // unchecked; this layer does not compare dataLen with the buffer's size.
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.feedFrameRawDataImpl(confInstInfoBuffer, frameType, frameWidth, frameHeight, dataLen, imsk, orient, repAlternative, frameData);
    }

    @Override
    public void enableAudioShare(@NotNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.enableAudioShareImpl(confInstInfoBuffer, enable);
    }

    /**
     * Also called internally by the boolean startShare overload before it starts the share.
     */
    @Override
    public void enableGroupPrivateShare(@NotNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.enableGroupPrivateShareImpl(confInstInfoBuffer, enable);
    }

    @Override
    public boolean disableAttendeeAnnotationForMySharedContent(@NotNull ConfInstInfo confInstInfo, boolean disable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.disableAttendeeAnnotationForMySharedContentImpl(confInstInfoBuffer, disable);
    }

    @Override
    public boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoom(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoomImpl(confInstInfoBuffer);
    }

    /**
     * audio and video land in the native parameters named enablePureComputerAudioShare and
     * enableVideoShare, in that order; swapping them here would swap the two share types.
     */
    @Override
    public boolean setShareType(@NotNull ConfInstInfo confInstInfo, boolean audio, boolean video) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.setShareTypeImpl(confInstInfoBuffer, audio, video);
    }

    @Override
    public boolean removeShareUsers(@NotNull ConfInstInfo confInstInfo, long @NotNull []  clientIDs) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.removeGroupPrivateShareReceiversImpl(confInstInfoBuffer, clientIDs);
    }

    /**
     * Sends a Bitmap through feedFrameBitMapImpl; unlike feedFrameRawData this path neither counts
     * nor logs frames.
     */
    @Override
    public boolean sendShareBitmap(@NotNull ConfInstInfo confInstInfo, @NotNull Bitmap bitmap) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.feedFrameBitMapImpl(confInstInfoBuffer, bitmap);
    }

    /**
     * enable is passed in the slot the native declaration names enableFile, followed by
     * enableDefaultCameraObj.
     */
    @Override
    public boolean setCaptureObject(@NotNull ConfInstInfo confInstInfo, boolean enable, boolean enableDefaultCameraObj) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.setCaptureObjectImpl(confInstInfoBuffer, enable, enableDefaultCameraObj);
    }

    @Override
    public boolean enableShowAnnotatorName(@NotNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.enableShowAnnotatorNameImpl(confInstInfoBuffer, enable);
    }

    /**
     * Reads the receiver list through getGroupPrivateShareReceiversImpl. null is returned both
     * when the SDK is uninitialized and when the native side returns null, so callers must handle
     * null either way.
     */
    @Override
    public long @Nullable[] getShareUsers(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.getGroupPrivateShareReceiversImpl(confInstInfoBuffer);
    }


    @Override
    public boolean isConfInstSupported(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isConfInstSupportedImpl(confInstInfoBuffer);
    }

    /**
     * The userIds array goes to native code unchanged; the guard drops the notification entirely
     * before initialization.
     */
    @Override
    public void notifyInstChanged(@NotNull ConfInstInfo confInstInfo, long @NotNull [] userIds) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.notifyInstChangedImpl(confInstInfoBuffer, userIds);
    }

    @Override
    public boolean canShare(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.canShareImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isActive(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isActiveImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareBlocked(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareBlockedImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareDisabledSeparately(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareDisabledSeparatelyImpl(confInstInfoBuffer, userId);
    }

    /**
     * The void guard means an update made before initialization is lost; it is not queued or
     * replayed later.
     */
    @Override
    public void updateInst(@NotNull ConfInstInfo confInstInfo, boolean active) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.updateInstImpl(confInstInfoBuffer, active);
    }

    @Override
    public boolean isShareEnabled(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareEnabledImpl(confInstInfoBuffer);
    }

    /**
     * Both booleans go to native code as given; this layer does not reject the case where both are
     * true.
     */
    @Override
    public boolean isShareAllowed(@NotNull ConfInstInfo confInstInfo, boolean isCameraShare, boolean isWbShare) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareAllowedImpl(confInstInfoBuffer, isCameraShare, isWbShare);
    }

    @Override
    public boolean isVisible(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isVisibleImpl(confInstInfoBuffer);
    }

    /**
     * Size, stride and the sub-rectangle go to native code unchecked, so keeping the rectangle
     * inside width by height, and the stride and pixels buffer large enough for them, is left to
     * the caller and native code.
     */
    @Override
    public boolean sendShareFrame(@NotNull ConfInstInfo confInstInfo, int width, int height, int stride, int rect_x, int rect_y, int rect_width, int rect_height, @NotNull ByteBuffer pixels) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.sendShareFrameImpl(confInstInfoBuffer, width, height, stride, rect_x, rect_y, rect_width, rect_height, pixels);
    }

    @Override
    public boolean setShareVisible(@NotNull ConfInstInfo confInstInfo, boolean show) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.setShareVisibleImpl(confInstInfoBuffer, show);
    }

    /**
     * Parameter order matches startShareSourceImpl: camera flag first, then whiteboard flag.
     */
    @Override
    public boolean startShareSource(@NotNull ConfInstInfo confInstInfo, boolean isShareCamera, boolean isShareWb) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.startShareSourceImpl(confInstInfoBuffer, isShareCamera, isShareWb);
    }

    @Override
    public void setShareOn(@NotNull ConfInstInfo confInstInfo, boolean isOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.setShareOnImpl(confInstInfoBuffer, isOn);
    }

    @Override
    public boolean isShareRunning(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareRunningImpl(confInstInfoBuffer);
    }

    /**
     * Unlike setShareDisabled, which returns a native result, this setter is void, so callers get
     * no success signal.
     */
    @Override
    public void setShareEnabled(@NotNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        this.setShareEnabledImpl(confInstInfoBuffer, enable);
    }

    @Override
    public boolean isShareReady(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareReadyImpl(confInstInfoBuffer);
    }

    /**
     * Returns false for an uninitialized SDK; in that case nothing was changed.
     */
    @Override
    public boolean setShareDisabled(@NotNull ConfInstInfo confInstInfo, boolean disable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.setShareDisabledImpl(confInstInfoBuffer, disable);
    }

    @Override
    public boolean isSharePaused(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isSharePausedImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareCameraOn(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareCameraOnImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareWbOn(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareWbOnImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareLocked(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareLockedImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareFinished(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareFinishedImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareViewable(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareViewableImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareSubscribedView(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.isShareSubscribedViewImpl(confInstInfoBuffer);
    }

    /**
     * Native declarations. Each takes the encoded instance buffer first, then the wrapper's
     * remaining arguments in the same order, except where a wrapper's parameter is passed in a
     * slot with a different name.
     */
    private native boolean isConfInstSupportedImpl(byte[] confInstInfoBuffer);

    private native void notifyInstChangedImpl(byte[] confInstInfoBuffer, long @NotNull [] userIds);

    private native boolean canShareImpl(byte[] confInstInfoBuffer);

    private native boolean isActiveImpl(byte[] confInstInfoBuffer);

    private native boolean isShareBlockedImpl(byte[] confInstInfoBuffer);

    private native void updateInstImpl(byte[] confInstInfoBuffer, boolean active);

    private native boolean isShareEnabledImpl(byte[] confInstInfoBuffer);

    private native boolean isShareAllowedImpl(byte[] confInstInfoBuffer, boolean isCameraShare, boolean isWbShare);

    private native boolean isVisibleImpl(byte[] confInstInfoBuffer);

    private native boolean addGroupPrivateShareReceiversImpl(byte[] confInstInfoBuffer, long @NotNull [] clientIDs);

    private native boolean disableAttendeeAnnotationForMySharedContentImpl(byte[] confInstInfoBuffer, boolean disable);

    private native void enableAudioShareImpl(byte[] confInstInfoBuffer, boolean enable);

    private native void enableGroupPrivateShareImpl(byte[] confInstInfoBuffer, boolean enable);

    private native boolean enableShowAnnotatorNameImpl(byte[] confInstInfoBuffer, boolean enable);

    private native void enableVideoShareImpl(byte[] confInstInfoBuffer, boolean enable);

    /**
     * Receives the Bitmap object itself, not pixel bytes extracted in Java.
     */
    private native boolean feedFrameBitMapImpl(byte[] confInstInfoBuffer, @NotNull Bitmap bitmap);

    private native boolean feedFrameRawDataImpl(byte[] confInstInfoBuffer, int frameType, int frameWidth, int frameHeight, int dataLen, int imsk, int orient, int repAlternative, @Nullable ByteBuffer frameData);

    /**
     * May return null, which getShareUsers passes through unchanged.
     */
    private native long @Nullable[] getGroupPrivateShareReceiversImpl(byte[] confInstInfoBuffer);

    private native long getMySendingShareSourceIdImpl( byte[] confInstInfoBuffer);

    private native boolean isAttendeeAnnotationDisabledForMySharedContentImpl(byte[] confInstInfoBuffer);

    private native boolean isAudioShareEnabledImpl(byte[] confInstInfoBuffer);

    private native boolean isGroupPrivateShareEnabledImpl(byte[] confInstInfoBuffer);

    private native boolean isSendingShareImpl(byte[] confInstInfoBuffer);

    private native boolean isShareToBORoomsAvailableImpl(byte[] confInstInfoBuffer);

    private native boolean isShowAnnotatorNameImpl(byte[] confInstInfoBuffer);

    private native boolean isVideoShareEnabledImpl(byte[] confInstInfoBuffer);

    private native boolean needPromptSaveAnnotationInBOWhenRecvShareFromMasterRoomImpl(byte[] confInstInfoBuffer);

    private native boolean pauseShareImpl(byte[] confInstInfoBuffer);

    private native boolean removeGroupPrivateShareReceiversImpl(byte[] confInstInfoBuffer, long @NotNull [] clientIDs);

    private native boolean resumeShareImpl(byte[] confInstInfoBuffer);

    /**
     * The first boolean here receives setCaptureObject's enable argument.
     */
    private native boolean setCaptureObjectImpl(byte[] confInstInfoBuffer, boolean enableFile, boolean enableDefaultCameraObj);

    private native boolean setShareTypeImpl(byte[] confInstInfoBuffer, boolean enablePureComputerAudioShare, boolean enableVideoShare);

    private native boolean startShareImpl(byte[] confInstInfoBuffer);

    private native boolean startShareWithTypeImpl(byte[] confInstInfoBuffer, int shareType);

    private native boolean stopShareImpl(byte[] confInstInfoBuffer);

    private native boolean sendShareFrameImpl(byte[] confInstInfoBuffer, int width, int height, int stride, int rect_x, int rect_y, int rect_width, int rect_height, ByteBuffer pixels);

    private native boolean setShareVisibleImpl(byte[] confInstInfoBuffer, boolean show);

    private native boolean startShareSourceImpl(byte[] confInstInfoBuffer, boolean isShareCamera, boolean isShareWb);

    private native void setShareOnImpl(byte[] confInstInfoBuffer, boolean isOn);

    private native boolean isShareRunningImpl(byte[] confInstInfoBuffer);

    private native void setShareEnabledImpl(byte[] confInstInfoBuffer, boolean enable);

    private native boolean isShareReadyImpl(byte[] confInstInfoBuffer);

    private native boolean setShareDisabledImpl(byte[] confInstInfoBuffer, boolean disable);

    private native boolean isSharePausedImpl(byte[] confInstInfoBuffer);

    private native boolean isShareCameraOnImpl(byte[] confInstInfoBuffer);

    private native boolean isShareWbOnImpl(byte[] confInstInfoBuffer);

    private native boolean isShareLockedImpl(byte[] confInstInfoBuffer);

    private native boolean isShareDisabledSeparatelyImpl(byte[] confInstInfoBuffer, long userId);

    private native boolean isShareFinishedImpl(byte[] confInstInfoBuffer);

    private native boolean isShareViewableImpl(byte[] confInstInfoBuffer);

    private native boolean isShareSubscribedViewImpl(byte[] confInstInfoBuffer);

}
