/*
 * Serves breakout-room lookups by encoding a UserInfo with ProtoUtils, passing those bytes and an
 * int conference-instance type to a native method, and decoding any byte result into a UserInfo or
 * BuddyInfo. Each public method first checks MeetingSDKMgr.INSTANCE.isInitialized(). If that check
 * fails, the method returns false or null before any encoding. The class has no fields, so calls
 * share no state here.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomUserManager;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmBOSubConfNative implements BreakoutRoomUserManager {

    @NonNull
    private byte[] toBytes(@NonNull UserInfo user) {
        return ProtoUtils.INSTANCE.encodeUserInfo(user);
    }

    @Nullable
    private UserInfo toUser(@Nullable byte[] userBytes) {
        return ProtoUtils.INSTANCE.decodeUserInfo(userBytes);
    }

    @Nullable
    private BuddyInfo toBuddy(@Nullable byte[] buddyBytes) {
        return ProtoUtils.INSTANCE.decodeBuddyInfo(buddyBytes);
    }

    /**
     * Returns what isViewOnlyInMainConfImpl reports for the encoded user. A false result can come
     * from that native call or from the uninitialized guard, and callers cannot tell which.
     */
    @Override
    public boolean isUserInRoom(int confInstType, @NonNull UserInfo user) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] userInfoBytes = toBytes(user);
        return isViewOnlyInMainConfImpl(confInstType, userInfoBytes);
    }

    /**
     * Returns null before init; otherwise it returns whatever toUser decodes from
     * getMainUserFromSubUserImpl's bytes.
     */
    @Nullable
    @Override
    public UserInfo removeUserFromRoom(int confInstType, @NonNull UserInfo user) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] userInfoBytes = toBytes(user);
        byte[] userBytes = getMainUserFromSubUserImpl(confInstType, userInfoBytes);
        return toUser(userBytes);
    }

    @Nullable
    @Override
    public BuddyInfo addBuddyToRoom(int confInstType, @NonNull UserInfo user) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] userInfoBytes = toBytes(user);
        byte[] buddyBytes = getMainBuddyFromSubUserImpl(confInstType, userInfoBytes);
        return toBuddy(buddyBytes);
    }

    private native byte[] getMainBuddyFromSubUserImpl(int confInstType, byte[] userBytes);

    private native byte[] getMainUserFromSubUserImpl(int confInstType, byte[] userBytes);

    private native boolean isViewOnlyInMainConfImpl(int confInstType, byte[] userBytes);
}
