/*
 * Adapts the UiManager interface to native UI-management functions. Every public method is gated
 * on MeetingSDKMgr.INSTANCE.isInitialized(). Only then does it encode its ConfInstInfo, when it
 * takes one, with ProtoUtils and call a private native method. Native calls return primitives or
 * long arrays directly, or serialized user data that ProtoUtils.decodeUserInfos or decodeUserInfo
 * turns into UserInfo objects. Before initialization each method returns a neutral value by return
 * type: false, 0, an empty long array, a new empty list or null. No state is cached between calls.
 */
package us.zoom.component.sdk.meetingsdk.jni.uiManagement;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManager;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmUINative implements UiManager {

    @Override
    public boolean is3DAvatarDataReady(ConfInstInfo confInst, boolean isFace) {
        // Boolean queries use && so that neither encoding nor the native call runs when the SDK is
        // not initialized; the result is then false.
        return MeetingSDKMgr.INSTANCE.isInitialized() && is3DAvatarDataReadyImpl(encodeMeeting(confInst), isFace);
    }

    @Override
    public boolean download3DAvatarData(ConfInstInfo confInst, boolean isFace) {
        // Returns the native result as it is. Before initialization no download call is made and
        // false comes back, which looks the same as a native false.
        return MeetingSDKMgr.INSTANCE.isInitialized() && download3DAvatarDataImpl(encodeMeeting(confInst), isFace);
    }

    @Override
    public boolean canSubscribeUserVideoWhenStopIncomingVideo(ConfInstInfo confInst, long userId) {
        // userId is passed unchanged as the second native argument, after the encoded meeting.
        return MeetingSDKMgr.INSTANCE.isInitialized() && canSubscribeUserVideoWhenStopIncomingVideoImpl(encodeMeeting(confInst), userId);
    }

    @Override
    public List<UserInfo> getOrderedUsersForSpolightedView(ConfInstInfo confInst) {
        // List-returning methods return a new empty ArrayList rather than null when uninitialized,
        // so callers can iterate without a null check.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // The native bytes are decoded into UserInfo objects. The decode can yield null, which is
        // replaced below by a fresh empty list.
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(
                getOrderedUsersForSpolightedViewImpl(encodeMeeting(confInst)));

        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public int getWebinarPartCount(boolean isPlayBacking, boolean isViewOnly, boolean isPlayBackIncludeVideoPanelist) {
        // Takes no ConfInstInfo, so there is no encoding step. The three flags go straight to
        // native, and 0 is the count when uninitialized.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getWebinarPartCountImpl(isPlayBacking, isViewOnly, isPlayBackIncludeVideoPanelist) : 0;
    }

    @Override
    public boolean fillVideoFocusModeWhitelist(long userId, long userIdOfRequest) {
        // Passes both user IDs to the native whitelist fill in the order given; returns false when
        // uninitialized.
        return MeetingSDKMgr.INSTANCE.isInitialized() && fillVideoFocusModeWhitelistImpl(userId, userIdOfRequest);
    }

    @Override
    public boolean canSubscribeUserVideoUnderVideoFocusMode(ConfInstInfo confInst, long userId) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canSubscribeUserVideoUnderVideoFocusModeImpl(encodeMeeting(confInst), userId);
    }

    @Override
    public int checkSendOrStopLipsyncAvatar(ConfInstInfo confInst) {
        // Returns an int code from native. 0 is returned when uninitialized, which is the same
        // value a native call could return.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? checkSendOrStopLipsyncAvatarImpl(encodeMeeting(confInst)) : 0;
    }

    @Override
    public boolean saveImageData(String imagePath, Bitmap bmp) {
        // The Bitmap and path go to native unchanged. Nothing is saved when the SDK is not
        // initialized.
        return MeetingSDKMgr.INSTANCE.isInitialized() && saveImageDataImpl(imagePath, bmp);
    }

    @Override
    public List<UserInfo> getSLInterpreters(ConfInstInfo confInst, boolean withMe) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // withMe is forwarded to native with the encoded meeting; a null decode result becomes an
        // empty list.
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(
                getSLInterpretersImpl(encodeMeeting(confInst), withMe));

        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public boolean isLayoutCompatible(String oldLayout, boolean isPureAttendeeLayout) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isLayoutCompatibleImpl(oldLayout, isPureAttendeeLayout);
    }

    @Override
    public int getEmojiIndex(String unicode) {
        // Maps the unicode string through the skin-enum native lookup, whereas getEmojiType uses
        // the type-enum lookup. Both return 0 when uninitialized.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getEmojiSkinEnumFromUnicodeImpl(unicode) : 0;
    }

    @Override
    public boolean someoneIsSendingVideo(ConfInstInfo confInstInfo, boolean b) {
        // The boolean b is forwarded unchanged as the second native argument.
        return MeetingSDKMgr.INSTANCE.isInitialized() && someoneIsSendingVideoImpl(encodeMeeting(confInstInfo), b);
    }

    @Override
    public long[] getSpotlightedUserIDs(ConfInstInfo confInst) {
        // Array results use an empty long array as the uninitialized default, so callers can read
        // length without a null check. Otherwise the native array is returned as it is.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getSpotlightedUserIDsImpl(encodeMeeting(confInst)) : new long[]{};
    }

    @Override
    public boolean isUserSpotlighted(ConfInstInfo confInst, long userId) {
        // Per-user spotlight check; getSpotlightedUserIDs returns the full set.
        return MeetingSDKMgr.INSTANCE.isInitialized() && isUserSpotlightedImpl(encodeMeeting(confInst), userId);
    }

    @Override
    public boolean isVideoEffectsApplied(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isVideoEffectsAppliedImpl(encodeMeeting(confInst));
    }

    @Override
    public boolean isFollowHostVideoOrder(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isFollowHostVideoOrderImpl(encodeMeeting(confInst));
    }

    @Override
    public List<UserInfo> getHostCoHost() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // Host and co-host data comes from native without a meeting argument, then decodes like
        // the other user lists.
        byte[] imHostCoHost = getHostCoHostImpl();
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(imHostCoHost);
        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public List<UserInfo> getBOModerators() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // Decoded with the same null-to-empty-list fallback as getHostCoHost.
        byte[] boModerators = getBOModeratorsImpl();
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(boModerators);
        return infoList != null ? infoList : new ArrayList<>();
    }

    @Override
    public UserInfo getOriginalHost() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Single-user lookups return null when uninitialized, unlike list lookups, so callers
            // must null-check.
            return null;
        }

        byte[] originHost = getOriginalHostImpl();
        // Returned directly with no fallback, so a null from decodeUserInfo reaches the caller.
        return ProtoUtils.INSTANCE.decodeUserInfo(originHost);
    }

    @Override
    public boolean disableImmersiveView() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Only reached after the guard. A false result therefore means either that the SDK is not
        // initialized or that native returned false.
        return disableImmersiveViewImpl();
    }

    @Override
    public int getEmojiType(String emojiStr) {
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getEmojiTypeEnumFromUnicodeImpl(emojiStr): 0;
    }

    @Override
    public int getUserCount(boolean excludeBo, boolean excludeOnhold, boolean excludeGR) {
        // The three exclude flags are passed to native in order; the count is 0 before
        // initialization.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getUserCountImpl(excludeBo, excludeOnhold, excludeGR) : 0;
    }

    @Override
    public List<UserInfo> getVideoUsers(ConfInstInfo confInst, boolean showNoVideoUsers) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // showNoVideoUsers is forwarded with the encoded meeting; a null decode becomes an empty
        // list.
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(getVideoUsersImpl(encodeMeeting(confInst), showNoVideoUsers));
        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public UserInfo getActiveSpeaker() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // Like getOriginalHost, returns null both when uninitialized and when decoding yields
        // null.
        return ProtoUtils.INSTANCE.decodeUserInfo(getActiveSpeakerImpl());
    }

    @Override
    public boolean isSpecialUserChange(long speciallyAddedUserID, long speciallyRemovedUserID) {
        // Both IDs are passed through in order: the added user first, the removed user second.
        return MeetingSDKMgr.INSTANCE.isInitialized() && isSpecialUserChangeImpl(speciallyAddedUserID, speciallyRemovedUserID);
    }

    @Override
    public boolean applyLayout(String layoutId, boolean isSceneController) {
        // Applies the layout by ID; before initialization false is returned without any native
        // call.
        return MeetingSDKMgr.INSTANCE.isInitialized() && applyLayoutImpl(layoutId, isSceneController);
    }

    @Override
    public boolean isSceneEnabled(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isSceneEnabledImpl(encodeMeeting(confInst));
    }

    @Override
    public boolean canControlUser(ConfInstInfo confInst, long targetUserID) {
        // This check, canAssignHost and canRemoveUser all answer false before initialization, so
        // callers see the action as not permitted.
        return MeetingSDKMgr.INSTANCE.isInitialized() && canControlUserImpl(encodeMeeting(confInst), targetUserID);
    }

    @Override
    public boolean isViewerMode() {
        // Takes no meeting argument; the viewer-mode flag comes straight from native.
        return MeetingSDKMgr.INSTANCE.isInitialized() && isViewerModeImpl();
    }

    @Override
    public boolean isHost(ConfInstInfo confInst) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isHostImpl(encodeMeeting(confInst));
    }

    @Override
    public boolean canAssignHost(ConfInstInfo confInst, long targetUserID) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canAssignHostImpl(encodeMeeting(confInst), targetUserID);
    }

    @Override
    public int getVideoCount(ConfInstInfo confInst) {
        // Returns 0 before initialization without encoding the meeting.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getVideoCountImpl(encodeMeeting(confInst)) : 0;
    }

    @Override
    public List<UserInfo> getAllUsers() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // The full user list needs no meeting argument and decodes with the same null-to-empty
        // fallback.
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(getAllUsersImpl());
        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public boolean canRemoveUser(ConfInstInfo confInst, long targetUserID) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canRemoveUserImpl(encodeMeeting(confInst), targetUserID);
    }

    @Override
    public boolean hasLastUsedLayout(ConfInstInfo confInst, boolean isLastUsed) {
        // isLastUsed is forwarded as the second native argument, alongside the encoded meeting.
        return MeetingSDKMgr.INSTANCE.isInitialized() && hasLastUsedLayoutImpl(encodeMeeting(confInst), isLastUsed);
    }

    @Override
    public List<UserInfo> getParticipants() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(getParticipantsImpl());
        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public List<UserInfo> getSelectedUsers(ConfInstInfo confInst) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        // The selected users depend on the meeting passed in; decoding falls back to an empty
        // list.
        List<UserInfo> infoList = ProtoUtils.INSTANCE.decodeUserInfos(getSelectedUsersImpl(encodeMeeting(confInst)));
        return infoList != null ? infoList : new ArrayList<UserInfo>();
    }

    @Override
    public boolean isLastUsedEnabled(ConfInstInfo confInst, boolean isLastUsed) {
        return MeetingSDKMgr.INSTANCE.isInitialized() && isLastUsedEnabledImpl(encodeMeeting(confInst), isLastUsed);
    }

    @Override
    public long[] getUserIds(ConfInstInfo confInst) {
        // IDs come back as a raw long array with no decoding. An empty array is returned before
        // initialization.
        return MeetingSDKMgr.INSTANCE.isInitialized() ? getUserIdsImpl(encodeMeeting(confInst)) : new long[]{};
    }

    /**
     * Shared encoder for every method that takes a ConfInstInfo. It runs only after the
     * initialization guard, because it sits to the right of &&, inside the ternary's true branch,
     * or after an early return.
     */
    private byte[] encodeMeeting(ConfInstInfo confInst) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInst);
    }

    /**
     * The private native methods below are resolved through JNI. Calling one whose library is not
     * loaded throws UnsatisfiedLinkError.
     */
    private native int getEmojiTypeEnumFromUnicodeImpl(String emojiStr);

    private native boolean disableImmersiveViewImpl();

    private native byte[] getOriginalHostImpl();

    private native byte[] getBOModeratorsImpl();

    private native byte[] getHostCoHostImpl();

    private native boolean isFollowHostVideoOrderImpl(byte[] confInst);

    private native boolean isVideoEffectsAppliedImpl(byte[] confInst);

    private native boolean isUserSpotlightedImpl(byte[] confInst, long userId);

    private native int getEmojiSkinEnumFromUnicodeImpl(String unicode);

    private native long[] getSpotlightedUserIDsImpl(byte[] confInst);

    private native boolean someoneIsSendingVideoImpl(byte[] confInst, boolean f);

    private native boolean isLayoutCompatibleImpl(String layout, boolean b);

    private native byte[] getSLInterpretersImpl(byte[] confInst, boolean b);

    /**
     * Receives the Android Bitmap object itself, not encoded bytes.
     */
    private native boolean saveImageDataImpl(String imagePath, Bitmap bmp);

    private native int checkSendOrStopLipsyncAvatarImpl(byte[] confInst);

    private native boolean canSubscribeUserVideoUnderVideoFocusModeImpl(byte[] confInst, long userId);

    private native boolean fillVideoFocusModeWhitelistImpl(long userId1, long userId2);

    private native int getWebinarPartCountImpl(boolean isPlayBacking, boolean isViewOnly, boolean isPlayBackIncludeVideoPanelist);

    private native byte[] getOrderedUsersForSpolightedViewImpl(byte[] confInst);

    private native boolean canSubscribeUserVideoWhenStopIncomingVideoImpl(byte[] confInst, long userId);

    private native boolean download3DAvatarDataImpl(byte[] confInst, boolean isFace);

    private native boolean is3DAvatarDataReadyImpl(byte[] confInst, boolean isFace);

    private native int getUserCountImpl(boolean excludeBo, boolean excludeOnhold, boolean excludeGR);

    private native byte[] getVideoUsersImpl(byte[] confInst, boolean showNoVideoUsers);

    private native byte[] getActiveSpeakerImpl();

    private native boolean isSpecialUserChangeImpl(long speciallyAddedUserID, long speciallyRemovedUserID);

    private native boolean applyLayoutImpl(String layoutId, boolean isSceneController);

    private native boolean isSceneEnabledImpl(byte[] confInst);

    private native boolean canControlUserImpl(byte[] confInst, long targetUserID);

    private native boolean isViewerModeImpl();

    private native boolean isHostImpl(byte[] confInst);

    private native boolean canAssignHostImpl(byte[] confInst, long targetUserID);

    private native int getVideoCountImpl(byte[] confInst);

    private native byte[] getAllUsersImpl();

    private native boolean canRemoveUserImpl(byte[] confInst, long targetUserID);

    private native boolean hasLastUsedLayoutImpl(byte[] confInst, boolean isLastUsed);

    private native byte[] getParticipantsImpl();

    private native byte[] getSelectedUsersImpl(byte[] confInst);

    private native boolean isLastUsedEnabledImpl(byte[] confInst, boolean isLastUsed);

    private native long[] getUserIdsImpl(byte[] confInst);
}
