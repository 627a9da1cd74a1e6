/*
 * Answers queries about share sources for a conference instance, and issues source-level requests,
 * by calling native code. The requests cover remote control, proctoring mode, focus mode, share
 * option, assignment, ownership and selection. Every public method checks
 * MeetingSDKMgr.INSTANCE.isInitialized() first. When that fails it returns a default (false, 0,
 * null, or an empty byte array for getShareSourceData and getShareSourceInfo) without native
 * calls. Otherwise it encodes the ConfInstInfo with ProtoUtils and passes those bytes and its
 * other arguments to a private native method, returning the native result unchanged. The class
 * holds no fields, so beyond initialization no call order is enforced here.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

/**
 * Implements ShareSourceManager. Several wrapper parameter names differ from the names used by the
 * native declarations they feed; arguments always travel by position.
 */
public class ZmASShareSourceMgrNative implements ShareSourceManager {

    /**
     * Produces the encoded instance buffer that each native method here takes first; it is rebuilt
     * on every call.
     */
    private byte[] buildConfInstInfoBuffer(@NotNull ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }


    /**
     * Counts return 0 when the SDK is uninitialized, the same value as a real empty result, so 0
     * alone does not prove there are no sources.
     */
    @Override
    public int getSubscribableShareSourceCount(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getSubscribableShareSourceCountImpl(confInstInfoBuffer);
    }

    /**
     * sharerID and sourceID are passed in that order, matching checkHasRemoteControlPrivilegeImpl.
     */
    @Override
    public boolean checkHasRemoteControlPrivilege(@NotNull ConfInstInfo confInstInfo, long sharerID, long sourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return checkHasRemoteControlPrivilegeImpl(confInstInfoBuffer, sharerID, sourceID);
    }

    @Override
    public int getOthersViewableShareSourceCount(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getOthersViewableShareSourceCountImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareContentReceiving(@NotNull ConfInstInfo confInstInfo, long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareContentReceivingImpl(confInstInfoBuffer, sharerID);
    }

    @Override
    public boolean isShareSourcePaused(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourcePausedImpl(confInstInfoBuffer, sharerID);
    }

    @Override
    public boolean isPresenterSharingAudio(@NotNull ConfInstInfo confInstInfo, long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isPresenterSharingAudioImpl(confInstInfoBuffer, sharerID);
    }

    @Override
    public boolean isValidShareSourceId(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isValidShareSourceIdImpl(confInstInfoBuffer, sharerID);
    }

    /**
     * Returns null when uninitialized although the method carries no nullable annotation; the
     * non-null case is the raw byte array from native code, which this layer does not decode.
     */
    @Override
    public byte[] getPresenterLayout(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getPresenterLayoutImpl(confInstInfoBuffer, sharerID);
    }

    /**
     * The List comes straight from native code; null signals an uninitialized SDK here, and the
     * native side may also return null.
     */
    @Override
    public @Nullable List<Long> getShareSourceIdsByUserId(@NotNull ConfInstInfo confInstInfo, long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceIdsByUserIdImpl(confInstInfoBuffer, sharerID);
    }

    /**
     * Delegates to getShareSessionTypeImpl; 0 is also the uninitialized default.
     */
    @Override
    public int getShareSourceType(@NotNull ConfInstInfo confInstInfo, long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSessionTypeImpl(confInstInfoBuffer, sharerID);
    }

    @Override
    public boolean isUserSendingASShare(@NotNull ConfInstInfo confInstInfo,long sharerUserID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isUserSendingASShareImpl(confInstInfoBuffer, sharerUserID);
    }

    /**
     * sharerCount is passed in the slot the native declaration names sourceID; null is returned
     * before initialization.
     */
    @Override
    public byte[] getSharerScreensParam(@NotNull ConfInstInfo confInstInfo,long sharerCount) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getSharerScreensParamImpl(confInstInfoBuffer, sharerCount);
    }

    @Override
    public boolean requestToStartShareDesktopForProctoringMode(@NotNull ConfInstInfo confInstInfo,long sharerUserID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.requestToStartShareDesktopForProctoringModeImpl(confInstInfoBuffer, sharerUserID);
    }

    /**
     * sourceID is passed in the slot the native declaration names sharerUserID.
     */
    @Override
    public boolean canISelectShareScreenForProctoringMode(@NotNull ConfInstInfo confInstInfo,long sourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return canISelectShareScreenForProctoringModeImpl(confInstInfoBuffer, sourceID);
    }

    @Override
    public boolean isMyShareSource(@NotNull ConfInstInfo confInstInfo, long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isMyShareSourceImpl(confInstInfoBuffer, sharerID);
    }

    /**
     * The resolution comes back as a single long from native code; this layer does not split it
     * into parts, and 0 means either uninitialized or a native 0.
     */
    @Override
    public long getShareDataResolution(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareDataResolutionImpl(confInstInfoBuffer, sharerID);
    }

    @Override
    public boolean isPresenting(@NotNull ConfInstInfo confInstInfo, long sourceID, long userID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isPresentingImpl(confInstInfoBuffer, sourceID, userID);
    }

    @Override
    public boolean isShareSourceInRemoteControllingStatus(@NotNull ConfInstInfo confInstInfo, long sourceID, long userID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceInRemoteControllingStatusImpl(confInstInfoBuffer, sourceID, userID);
    }

    /**
     * Returns an int even though the argument is a long ID; the value is returned exactly as
     * native code gives it.
     */
    @Override
    public int getSendingUserId(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getSendingUserIdImpl(confInstInfoBuffer, sharerID);
    }

    @Override
    public boolean isSenderAnnotationSupported(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isSenderAnnotationSupportedImpl(confInstInfoBuffer, sharerID);
    }

    /**
     * sourceID and userID land in the native parameters named sharerID and sourceID, in that
     * order, followed by grab.
     */
    @Override
    public boolean grabRemoteControllingStatus(@NotNull ConfInstInfo confInstInfo, long sourceID, long userID,boolean grab) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return grabRemoteControllingStatusImpl(confInstInfoBuffer, sourceID, userID, grab);
    }

    /**
     * Focus mode and share option are plain ints passed to and from native code without range
     * checks; 0 is the uninitialized default for both getters.
     */
    @Override
    public int getShareFocusMode(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareFocusModeImpl(confInstInfoBuffer);
    }

    @Override
    public boolean setShareFocusMode(@NotNull ConfInstInfo confInstInfo,int mode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return setShareFocusModeImpl(confInstInfoBuffer, mode);
    }

    @Override
    public int getShareOption(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareOptionImpl(confInstInfoBuffer);
    }

    @Override
    public boolean setShareOption(@NotNull ConfInstInfo confInstInfo, int option) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return setShareOptionImpl(confInstInfoBuffer, option);
    }

    /**
     * childIndex goes to native code as given; this layer does not check it against any count.
     */
    @Override
    public boolean requestSharerSwitchScreen(@NotNull ConfInstInfo confInstInfo, long sharerID, int childIndex) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return requestSharerSwitchScreenImpl(confInstInfoBuffer, sharerID, childIndex);
    }

    @Override
    public boolean isSpotlight(@NotNull ConfInstInfo confInstInfo,long sharerID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isSpotlightImpl(confInstInfoBuffer, sharerID);
    }


    /**
     * getShareSourceCount and getShareSourceTotal below call different native methods and both
     * return 0 before initialization.
     */
    @Override
    public int getShareSourceCount(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceCountImpl(confInstInfoBuffer);
    }

    @Override
    public boolean selectShareSource(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return selectShareSourceImpl(confInstInfoBuffer, userId);
    }

    /**
     * displayIndex is a long and mode an int, forwarded in that order to selectScreenSourceImpl.
     */
    @Override
    public boolean selectScreenSource(@NotNull ConfInstInfo confInstInfo, long displayIndex, int mode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return selectScreenSourceImpl(confInstInfoBuffer, displayIndex, mode);
    }

    /**
     * options is a long passed through unchanged; unassignShareSource takes the same kind of
     * value.
     */
    @Override
    public boolean assignShareSource(@NotNull ConfInstInfo confInstInfo, long userId, long options) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return assignShareSourceImpl(confInstInfoBuffer, userId, options);
    }

    /**
     * isSwap is forwarded to native code as given.
     */
    @Override
    public boolean assignShareSourceOwner(@NotNull ConfInstInfo confInstInfo, long shareId, long userId, boolean isSwap) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return assignShareSourceOwnerImpl(confInstInfoBuffer, shareId, userId, isSwap);
    }

    @Override
    public int getActiveShareCount(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getActiveShareCountImpl(confInstInfoBuffer);
    }

    @Override
    public boolean unassignShareSource(@NotNull ConfInstInfo confInstInfo, long shareId, long options) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return unassignShareSourceImpl(confInstInfoBuffer, shareId, options);
    }

    @Override
    public int getShareSourceTotal(@NotNull ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceTotalImpl(confInstInfoBuffer);
    }

    @Override
    public boolean isShareSourceActive(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceActiveImpl(confInstInfoBuffer, userId);
    }

    /**
     * The owner ID is 0 when uninitialized, indistinguishable here from a native result of 0.
     */
    @Override
    public long getShareSourceOwner(@NotNull ConfInstInfo confInstInfo, long shareId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceOwnerImpl(confInstInfoBuffer, shareId);
    }

    @Override
    public boolean isShareSourceLocked(@NotNull ConfInstInfo confInstInfo, long shareId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceLockedImpl(confInstInfoBuffer, shareId);
    }

    @Override
    public boolean isShareSourceMuted(@NotNull ConfInstInfo confInstInfo, long shareId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceMutedImpl(confInstInfoBuffer, shareId);
    }

    @Override
    public boolean isShareSourceVisible(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceVisibleImpl(confInstInfoBuffer, userId);
    }

    /**
     * Returns a new empty array rather than null when uninitialized, keeping the non-null
     * contract; callers should treat length 0 as "no data".
     */
    @Override
    public @NotNull byte[] getShareSourceData(@NotNull ConfInstInfo confInstInfo, long shareType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceDataImpl(confInstInfoBuffer, shareType);
    }

    /**
     * The uninitialized default 0 has the same value as any index 0 the native side might return.
     */
    @Override
    public int getShareSourceIndex(@NotNull ConfInstInfo confInstInfo, long shareId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceIndexImpl(confInstInfoBuffer, shareId);
    }

    @Override
    public boolean canUserShare(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return canUserShareImpl(confInstInfoBuffer, userId);
    }

    /**
     * Like getShareSourceData, returns an empty array before initialization instead of null.
     */
    @Override
    public @NotNull byte[] getShareSourceInfo(@NotNull ConfInstInfo confInstInfo, long shareId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getShareSourceInfoImpl(confInstInfoBuffer, shareId);
    }

    @Override
    public boolean isUserShareEnabled(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isUserShareEnabledImpl(confInstInfoBuffer, userId);
    }

    @Override
    public boolean isShareSourceSelected(@NotNull ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceSelectedImpl(confInstInfoBuffer, userId);
    }

    @Override
    public boolean isShareSourceRemote(@NotNull ConfInstInfo confInstInfo, long shareId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isShareSourceRemoteImpl(confInstInfoBuffer, shareId);
    }

    /**
     * Native declarations; each takes the encoded instance buffer first and the wrapper's
     * remaining arguments by position.
     */
    private native boolean canISelectShareScreenForProctoringModeImpl(byte[] confInstInfoBuffer, long sharerUserID);

    private native boolean checkHasRemoteControlPrivilegeImpl(byte[] confInstInfoBuffer, long sharerID, long sourceID);

    private native int getOthersViewableShareSourceCountImpl(byte[] confInstInfoBuffer);

    private native byte[] getPresenterLayoutImpl(byte[] confInstInfoBuffer, long sourceId);

    private native int getSendingUserIdImpl(byte[] confInstInfoBuffer, long sourceID);

    private native long getShareDataResolutionImpl(byte[] confInstInfoBuffer, long sourceID);

    private native int getShareFocusModeImpl(byte[] confInstInfoBuffer);

    private native int getShareSessionTypeImpl(byte[] confInstInfoBuffer, long sourceID);

    /**
     * Returns a Java List built by native code; this layer does not copy or check it.
     */
    private native List<Long> getShareSourceIdsByUserIdImpl(byte[] confInstInfoBuffer, long clientID);

    private native byte[] getSharerScreensParamImpl(byte[] confInstInfoBuffer, long sourceID);

    private native int getSubscribableShareSourceCountImpl(byte[] confInstInfoBuffer);

    /**
     * Receives grabRemoteControllingStatus's sourceID and userID in the slots named sharerID and
     * sourceID.
     */
    private native boolean grabRemoteControllingStatusImpl(byte[] confInstInfoBuffer, long sharerID, long sourceID, boolean grab);

    private native boolean isMyShareSourceImpl(byte[] confInstInfoBuffer, long sourceID);

    private native boolean isPresenterSharingAudioImpl(byte[] confInstInfoBuffer, long sharerID);

    private native boolean isSenderAnnotationSupportedImpl(byte[] confInstInfoBuffer, long sharerID);

    private native boolean isShareContentReceivingImpl(byte[] confInstInfoBuffer, long sharerID);

    private native boolean isShareSourceInRemoteControllingStatusImpl(byte[] confInstInfoBuffer, long sourceID, long userID);

    private native boolean isShareSourcePausedImpl(byte[] confInstInfoBuffer, long sharerID);

    private native boolean isSpotlightImpl(byte[] confInstInfoBuffer, long sharerID);

    private native boolean isUserSendingASShareImpl(byte[] confInstInfoBuffer, long sharerUserID);

    private native boolean isValidShareSourceIdImpl(byte[] confInstInfoBuffer, long sourceID);

    private native boolean requestSharerSwitchScreenImpl(byte[] confInstInfoBuffer, long sharerID, int childIndex);

    private native boolean requestToStartShareDesktopForProctoringModeImpl(byte[] confInstInfoBuffer, long sharerUserID);

    private native boolean setShareFocusModeImpl(byte[] confInstInfoBuffer, int type);

    private native int getShareOptionImpl(byte[] confInstInfoBuffer);

    private native boolean setShareOptionImpl(byte[] confInstInfoBuffer, int option);

    private native boolean isPresentingImpl(byte[] confInstInfoBuffer, long sourceID, long userID);

    private native int getShareSourceCountImpl(byte[] confInstInfoBuffer);

    private native boolean selectShareSourceImpl(byte[] confInstInfoBuffer, long userId);

    private native boolean selectScreenSourceImpl(byte[] confInstInfoBuffer, long displayIndex, int mode);

    private native boolean assignShareSourceImpl(byte[] confInstInfoBuffer, long userId, long options);

    private native boolean assignShareSourceOwnerImpl(byte[] confInstInfoBuffer, long shareId, long userId, boolean isSwap);

    private native int getActiveShareCountImpl(byte[] confInstInfoBuffer);

    private native boolean unassignShareSourceImpl(byte[] confInstInfoBuffer, long shareId, long options);

    private native int getShareSourceTotalImpl(byte[] confInstInfoBuffer);

    private native boolean isShareSourceActiveImpl(byte[] confInstInfoBuffer, long userId);

    private native long getShareSourceOwnerImpl(byte[] confInstInfoBuffer, long shareId);

    private native boolean isShareSourceLockedImpl(byte[] confInstInfoBuffer, long shareId);

    private native boolean isShareSourceMutedImpl(byte[] confInstInfoBuffer, long shareId);

    private native boolean isShareSourceVisibleImpl(byte[] confInstInfoBuffer, long userId);

    private native byte[] getShareSourceDataImpl(byte[] confInstInfoBuffer, long shareType);

    private native int getShareSourceIndexImpl(byte[] confInstInfoBuffer, long shareId);

    private native boolean canUserShareImpl(byte[] confInstInfoBuffer, long userId);

    private native byte[] getShareSourceInfoImpl(byte[] confInstInfoBuffer, long shareId);

    private native boolean isUserShareEnabledImpl(byte[] confInstInfoBuffer, long userId);

    private native boolean isShareSourceSelectedImpl(byte[] confInstInfoBuffer, long userId);

    private native boolean isShareSourceRemoteImpl(byte[] confInstInfoBuffer, long shareId);

    /**
     * Follows the same guard-encode-delegate pattern; it returns false before initialization.
     */
    @Override
    public boolean isScreenShareSource(@NotNull ConfInstInfo confInstInfo, long shareSourceId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return isScreenShareSourceImpl(confInstInfoBuffer, shareSourceId);
    }

    private native boolean isScreenShareSourceImpl(byte[] confInstInfoBuffer, long shareSourceId);
}
