/*
 * It is not abstract, so it compiles only while it covers every abstract callback of
 * IZmSubchatUIListener. A callback added to the interface needs an empty override here too. An
 * instance can be registered as a listener that ignores all events.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;

import java.util.List;

/** Does nothing on each subgroup event: subclasses override what they need. */
public class SimpleSubChatGroupUIListener implements IZmSubchatUIListener {
    /**
     * The first five callbacks start with a capital letter and the rest with a lowercase one; each
     * override must match the interface's spelling exactly.
     */
    @Override
    public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList list) {
    }

    @Override
    public void OnSubChatGroupRemoved(List<String> groupIds) {
    }

    @Override
    public void OnSubChatGroupNameUpdate(String groupId, String groupName) {
    }

    @Override
    public void OnSubChatGroupMemberAdded(String groupId, ConfAppProtos.SubChatGroupMemberList list) {
    }

    @Override
    public void OnSubChatGroupMemberRemoved(String groupId, ConfAppProtos.SubChatGroupMemberList list) {
    }

    @Override
    public void onSubChatGroupMemberStatusUpdate(String groupId, long memberIndex, int status) {
    }

    @Override
    public void onMyselfLeaveSubChatGroup(String groupId, long timestamp) {
    }

    @Override
    public void onSubChatEnableStatusChanged(boolean isEnabled) {
    }

    @Override
    public void onAllowSubChatStatusChanged(boolean isAllowed) {
    }

    @Override
    public void onSubChatOperateResultReceived(long requestID, long result) {
    }
}
