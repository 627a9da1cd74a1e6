/*
 * Bridges the native subgroup service to Java listeners. One lazily made instance is bound by
 * initialize, decodes the proto byte payloads of group-list and member-list events once, and hands
 * the same parsed object to each current listener. Events with plain values pass their arguments
 * through unchanged.
 */
package com.belrozo.videobox.confapp.subchat;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SubchatListenerManager;

import java.util.Arrays;

/**
 * Sink of the native subgroup service: the native side calls the protected callbacks, which go to
 * every listener registered with SubchatListenerManager. Proto payloads travel as bytes; bytes that
 * do not parse are dropped.
 */
public class SubChatAPISink {

    /**
     * Made on the first getInstance call; the method is synchronized, so concurrent first calls
     * still yield one instance.
     */
    private static SubChatAPISink instance;

    /**
     * Zero means not yet bound; once nativeInit returns a handle it is kept, so later initialize
     * calls do nothing.
     */
    private long mNativeHandle = 0;

    public static synchronized SubChatAPISink getInstance() {
        if (instance == null) {
            instance = new SubChatAPISink();
        }
        return instance;
    }

    public void initialize() {
        // If nativeInit returns zero, the field stays zero and the next initialize call tries
        // again.
        if (mNativeHandle == 0) {
            mNativeHandle = nativeInit();
        }
    }

    protected void OnSubChatGroupCreated(byte[] groupList) {
        ConfAppProtos.SubChatGroupList list;
        try {
            list = ConfAppProtos.SubChatGroupList.parseFrom(groupList);
        } catch (Exception ignored) {
            return;
        }
        // The listeners are fetched anew for each event, so one registered after an earlier event
        // still receives this one.
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.OnSubChatGroupCreated(list);
        }
    }

    protected void OnSubChatGroupRemoved(String[] groupIds) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            // Each listener gets its own fixed-size view over the same array: a set through one
            // view is seen by the listeners after it, while add and remove throw.
            l.OnSubChatGroupRemoved(Arrays.asList(groupIds));
        }
    }

    protected void OnSubChatGroupNameUpdate(String groupId, String groupName) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.OnSubChatGroupNameUpdate(groupId, groupName);
        }
    }

    protected void OnSubChatGroupMemberAdded(String groupId, byte[] memberList) {
        ConfAppProtos.SubChatGroupMemberList list;
        try {
            list = ConfAppProtos.SubChatGroupMemberList.parseFrom(memberList);
        } catch (Exception ignored) {
            return;
        }
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.OnSubChatGroupMemberAdded(groupId, list);
        }
    }

    protected void OnSubChatGroupMemberRemoved(String groupId, byte[] memberList) {
        ConfAppProtos.SubChatGroupMemberList list;
        try {
            list = ConfAppProtos.SubChatGroupMemberList.parseFrom(memberList);
        } catch (Exception ignored) {
            return;
        }
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.OnSubChatGroupMemberRemoved(groupId, list);
        }
    }

    protected void onSubChatGroupMemberStatusUpdate(String groupId, long memberIndex, int status) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.onSubChatGroupMemberStatusUpdate(groupId, memberIndex, status);
        }
    }

    protected void onMyselfLeaveSubChatGroup(String groupId, long timestamp) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.onMyselfLeaveSubChatGroup(groupId, timestamp);
        }
    }

    protected void onSubChatEnableStatusChanged(boolean isEnabled) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.onSubChatEnableStatusChanged(isEnabled);
        }
    }

    protected void onAllowSubChatStatusChanged(boolean isAllowed) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.onAllowSubChatStatusChanged(isAllowed);
        }
    }

    protected void onSubChatOperateResultReceived(long requestID, long result) {
        for (IZmSubchatUIListener l : SubchatListenerManager.getInstance().getListeners()) {
            l.onSubChatOperateResultReceived(requestID, result);
        }
    }

    /**
     * Its result is stored in mNativeHandle by initialize.
     */
    private native long nativeInit();
}
