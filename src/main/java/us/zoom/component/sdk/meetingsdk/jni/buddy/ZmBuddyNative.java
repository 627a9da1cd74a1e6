/*
 * Answers per-buddy queries by encoding a BuddyInfo with ProtoUtils.encodeBuddyInfo and handing
 * the bytes to one native query, whose String, boolean, int or long result is returned as is.
 * Every public method uses the same guard: when MeetingSDKMgr.INSTANCE.isInitialized() is false,
 * it returns "", false, 0 or 0L before encoding anything. The class keeps no fields, so each call
 * encodes afresh and nothing is cached between calls.
 */
package us.zoom.component.sdk.meetingsdk.jni.buddy;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoAccessor;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmBuddyNative implements BuddyInfoAccessor {

    /**
     * Shared by every public method, and called only after the init guard passes, so an
     * uninitialized SDK never pays the encoding cost.
     */
    @NonNull
    private byte[] toBytes(@NonNull BuddyInfo buddy) {
        return ProtoUtils.INSTANCE.encodeBuddyInfo(buddy);
    }

    /**
     * Returns getNameImpl's string, or "" before init. For example, calling this on an
     * uninitialized SDK returns "" without touching ProtoUtils.
     */
    @Override
    public String getBuddyName(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        byte[] buddyBytes = toBytes(buddyInfo);
        return getNameImpl(buddyBytes);
    }

    /**
     * Returns isCrcFreeUserImpl's answer for the encoded buddy, or false before init.
     */
    @Override
    public boolean isBuddyOnline(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isCrcFreeUserImpl(buddyBytes);
    }

    /**
     * Returns isAttendeeCanTalkImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyBlocked(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isAttendeeCanTalkImpl(buddyBytes);
    }

    /**
     * Returns isSupportZESwitchCompanionModeImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyFavorite(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isSupportZESwitchCompanionModeImpl(buddyBytes);
    }

    /**
     * Returns isInAttentionModeImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyVisible(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isInAttentionModeImpl(buddyBytes);
    }

    /**
     * Returns isShareUnencryptedImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyAway(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isShareUnencryptedImpl(buddyBytes);
    }

    /**
     * Returns isAttendeeSupportTemporarilyFeatureImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyInvited(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isAttendeeSupportTemporarilyFeatureImpl(buddyBytes);
    }

    /**
     * Returns getRoleImpl's int unchanged. The 0 returned before init shares the value space of
     * that native result.
     */
    @Override
    public int getBuddyStatus(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        byte[] buddyBytes = toBytes(buddyInfo);
        return getRoleImpl(buddyBytes);
    }

    /**
     * Returns isInCompanionModeImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyMuted(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isInCompanionModeImpl(buddyBytes);
    }

    /**
     * Returns isH323Impl's answer, or false before init.
     */
    @Override
    public boolean isBuddyHost(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isH323Impl(buddyBytes);
    }

    /**
     * Returns isTelephoneImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyGuest(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isTelephoneImpl(buddyBytes);
    }

    /**
     * Returns isCompanionZEUserImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyBot(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isCompanionZEUserImpl(buddyBytes);
    }

    /**
     * Returns getJIDImpl's string, or "" before init.
     */
    @Override
    public String getBuddyJid(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        byte[] buddyBytes = toBytes(buddyInfo);
        return getJIDImpl(buddyBytes);
    }

    /**
     * Returns getEmailImpl's string, or "" before init.
     */
    @Override
    public String getBuddyAvatar(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        byte[] buddyBytes = toBytes(buddyInfo);
        return getEmailImpl(buddyBytes);
    }

    /**
     * Returns getRaiseHandTimestampImpl's long, or 0L before init.
     */
    @Override
    public long getBuddyJoinTime(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        byte[] buddyBytes = toBytes(buddyInfo);
        return getRaiseHandTimestampImpl(buddyBytes);
    }

    /**
     * Returns isVideoUnencryptedImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyRemoved(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isVideoUnencryptedImpl(buddyBytes);
    }

    /**
     * Returns isAudioUnencryptedImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyPending(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isAudioUnencryptedImpl(buddyBytes);
    }

    /**
     * Returns getRaisedHandStatusImpl's boolean, or false before init.
     */
    @Override
    public boolean isBuddyReady(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return getRaisedHandStatusImpl(buddyBytes);
    }

    /**
     * Returns getNodeIDImpl's long, or 0L before init.
     */
    @Override
    public long getBuddyNativeHandle(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        byte[] buddyBytes = toBytes(buddyInfo);
        return getNodeIDImpl(buddyBytes);
    }

    /**
     * Returns isGuestImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddySelf(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isGuestImpl(buddyBytes);
    }

    /**
     * Returns getSkinToneImpl's int, or 0 before init.
     */
    @Override
    public int getBuddyRole(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        byte[] buddyBytes = toBytes(buddyInfo);
        return getSkinToneImpl(buddyBytes);
    }

    /**
     * Returns isOfflineUserImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyDeleted(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return isOfflineUserImpl(buddyBytes);
    }

    /**
     * Returns supportGreenRoomImpl's answer, or false before init.
     */
    @Override
    public boolean isBuddyLocal(@NonNull BuddyInfo buddyInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] buddyBytes = toBytes(buddyInfo);
        return supportGreenRoomImpl(buddyBytes);
    }

    /**
     * Each native takes the ProtoUtils-encoded buddy bytes. JNI binds it by package, class and
     * method name, so renaming a declaration or moving the class breaks that binding, and the call
     * then throws UnsatisfiedLinkError.
     */
    private native String getEmailImpl(byte[] buddyBytes);

    private native String getJIDImpl(byte[] buddyBytes);

    private native String getNameImpl(byte[] buddyBytes);

    private native long getNodeIDImpl(byte[] buddyBytes);

    private native long getRaiseHandTimestampImpl(byte[] buddyBytes);

    private native boolean getRaisedHandStatusImpl(byte[] buddyBytes);

    private native int getRoleImpl(byte[] buddyBytes);

    private native int getSkinToneImpl(byte[] buddyBytes);

    private native boolean isAttendeeCanTalkImpl(byte[] buddyBytes);

    private native boolean isAttendeeSupportTemporarilyFeatureImpl(byte[] buddyBytes);

    private native boolean isAudioUnencryptedImpl(byte[] buddyBytes);

    private native boolean isCompanionZEUserImpl(byte[] buddyBytes);

    private native boolean isCrcFreeUserImpl(byte[] buddyBytes);

    private native boolean isGuestImpl(byte[] buddyBytes);

    private native boolean isH323Impl(byte[] buddyBytes);

    private native boolean isInAttentionModeImpl(byte[] buddyBytes);

    private native boolean isInCompanionModeImpl(byte[] buddyBytes);

    private native boolean isOfflineUserImpl(byte[] buddyBytes);

    private native boolean isShareUnencryptedImpl(byte[] buddyBytes);

    private native boolean isSupportZESwitchCompanionModeImpl(byte[] buddyBytes);

    private native boolean isTelephoneImpl(byte[] buddyBytes);

    private native boolean isVideoUnencryptedImpl(byte[] buddyBytes);

    private native boolean supportGreenRoomImpl(byte[] buddyBytes);

}
