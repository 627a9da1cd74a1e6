/*
 * Connects the user list controller interface to native code. Every method guards on MeetingSDKMgr
 * initialization, serializes the ConfInstInfo with ProtoUtils, and calls a private native method.
 * A list of users is always encoded into one byte array with encodeUserInfos, and user lists
 * coming back are decoded the same way with decodeUserInfos. The pinned, dragged and visible lists
 * that these methods set, clear and query are held on the native side, not in this class.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.universalui.UserListController;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmLayoutUniversalUINative implements UserListController {

    private static final String LOG_TAG = "ZmLayoutUniversalUINative";

    public ZmLayoutUniversalUINative() {
    }


    @Override
    public List<UserInfo> getOrderedVideoUserList(ConfInstInfo info, boolean cmr, boolean nav, int maxCount, List<? extends UserInfo> participants) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // A fresh empty list is returned rather than null, matching the fallback used after
            // decoding.
            return new ArrayList<>();
        }
        // The whole participant list is serialized into a single byte array, not one array per
        // user. cmr, nav and maxCount are passed to native unchanged.
        byte[] data = getOrderedVideoUserListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info), cmr, nav, maxCount, ProtoUtils.INSTANCE.encodeUserInfos(participants));
        List<UserInfo> userList = ProtoUtils.INSTANCE.decodeUserInfos(data);
        // A null decode result is replaced with a new empty list, so this method never returns
        // null.
        return userList == null ? new ArrayList<>() : userList;
    }

    private native byte[] getOrderedVideoUserListImpl(byte[] info, boolean cmr, boolean nav, int maxCount, byte[] participants);

    @Override
    public void clearDraggedList(ConfInstInfo info){
        // Void methods do nothing when the SDK is uninitialized, and the caller gets no signal
        // that the clear was skipped.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        clearDraggedListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info));
    }

    private native void clearDraggedListImpl(byte[] info);

    @Override
    public void clearPinnedList(ConfInstInfo info){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        clearPinnedListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info));
    }

    private native void clearPinnedListImpl(byte[] info);

    @Override
    public boolean setPinnedList(ConfInstInfo info, List<? extends UserInfo> userList){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // false here looks the same as a native refusal to set the pinned list.
            return false;
        }
        return setPinnedListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info),ProtoUtils.INSTANCE.encodeUserInfos(userList));
    }

    private native boolean setPinnedListImpl(byte[] info,byte[] userList);

    @Override
    public boolean setDraggedList(ConfInstInfo info, List<? extends UserInfo> userList){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // This has the same shape as setPinnedList but sends the users to the native entry point
        // for the dragged list.
        return setDraggedListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info),ProtoUtils.INSTANCE.encodeUserInfos(userList));
    }

    private native boolean setDraggedListImpl(byte[] info,byte[] userList);

    @Override
    public boolean isDraggedListSet(ConfInstInfo info){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // When the SDK is uninitialized this reports that no dragged list is set.
        return isDraggedListSetImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info));
    }

    private native boolean isDraggedListSetImpl(byte[] info);

    @Override
    public List<UserInfo> getFilteredUsers(ConfInstInfo info, boolean showMyself, boolean showNoVideoUsers, int minActiveSpeakerIndex, List<? extends UserInfo> ignoredUserInfos) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // ignoredUserInfos is encoded into one array like the participants. showMyself,
        // showNoVideoUsers and minActiveSpeakerIndex are forwarded unchanged.
        byte[] data = getFilteredUsersImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info), showMyself, showNoVideoUsers, minActiveSpeakerIndex, ProtoUtils.INSTANCE.encodeUserInfos(ignoredUserInfos));
        List<UserInfo> userList = ProtoUtils.INSTANCE.decodeUserInfos(data);
        // As with the ordered list, the result is never null, and an empty list stands for both an
        // uninitialized SDK and a failed decode.
        return userList == null ? new ArrayList<>() : userList;
    }

    private native byte[] getFilteredUsersImpl(byte[] info, boolean showMyself, boolean showNoVideoUsers, int minActiveSpeakerIndex, byte[] ignoredUserInfos);

    @Override
    public boolean isUserListVisible(ConfInstInfo info){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUserListVisibleImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info));
    }

    private native boolean isUserListVisibleImpl(byte[] info);

    @Override
    public boolean hasUserListChanged(ConfInstInfo info, List<? extends UserInfo> userInfos){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // When the SDK is uninitialized this reports no change, so callers that refresh only
            // on change will not refresh.
            return false;
        }
        return hasUserListChangedImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info),ProtoUtils.INSTANCE.encodeUserInfos(userInfos));
    }

    private native boolean hasUserListChangedImpl(byte[] info,byte[] userInfos);

    @Override
    public void refreshUserList(ConfInstInfo info){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        refreshUserListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info));
    }

    private native void refreshUserListImpl(byte[] info);

    @Override
    public boolean removeUsers(ConfInstInfo info, List<? extends UserInfo> userInfos){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Returns false when the SDK is uninitialized, and otherwise returns whatever the native
        // removal returns.
        return removeUsersImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info),ProtoUtils.INSTANCE.encodeUserInfos(userInfos));
    }

    private native boolean removeUsersImpl(byte[] info,byte[] userInfos);

    @Override
    public void clearUserList(ConfInstInfo info){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        clearUserListImpl(ProtoUtils.INSTANCE.encodeConfInstInfo(info));
    }

    private native void clearUserListImpl(byte[] info);
}
