/*
 * Looks up users and buddies by join index in native code and decodes the returned bytes into
 * UserInfo or BuddyInfo through ProtoUtils. Each lookup returns null without calling native code
 * when the SDK isn't initialized. Otherwise, the native byte array goes straight to the decoder.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomMemberLookup;
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmBOMainConfNative implements BreakoutRoomMemberLookup {

    @Override
    public UserInfo getUserForJoin(long uniqueJoinId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return parseUser(getUserByUniqueJoinIndexImpl(uniqueJoinId));
    }

    @Override
    public BuddyInfo getBuddyForJoin(long uniqueJoinId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return parseBuddy(getBuddyByUniqueJoinIndexImpl(uniqueJoinId));
    }

    /**
     * the buddy who has left, looked up by unique join index
     */
    @Override
    public BuddyInfo getBuddyForRoom(long roomId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // roomId is passed as the unique join index argument of the native left-buddy lookup.
        return parseBuddy(getLeftBuddyByUniqueJoinIndexImpl(roomId));
    }

    /**
     * Whatever the native call returned, including a null or empty array, is handed to ProtoUtils
     * as is; no check happens here.
     */
    private BuddyInfo parseBuddy(byte[] bArray) {
        return ProtoUtils.INSTANCE.decodeBuddyInfo(bArray);
    }

    private UserInfo parseUser(byte[] bArray) {
        return ProtoUtils.INSTANCE.decodeUserInfo(bArray);
    }

    private native byte[] getBuddyByUniqueJoinIndexImpl(long uniqueJoinIndex);

    private native byte[] getLeftBuddyByUniqueJoinIndexImpl(long uniqueJoinIndex);

    private native byte[] getUserByUniqueJoinIndexImpl(long uniqueJoinIndex);
}
