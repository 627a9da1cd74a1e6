/*
 * Callbacks for changes to the meeting's chat subgroups. SubChatAPISink calls each one on every
 * listener registered with SubchatListenerManager, after parsing any proto payload.
 */
package com.belrozo.videobox.confapp.subchat;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

/** Told about changes of the meeting's chat subgroups. */
public interface IZmSubchatUIListener {
    /**
     * Called only when the native bytes parsed; a payload that fails to parse reaches no listener.
     */
    void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList list);

    /**
     * The ids arrive as a fixed-size list backed by the native array.
     */
    void OnSubChatGroupRemoved(List<String> groupIds);

    void OnSubChatGroupNameUpdate(String groupId, String groupName);

    void OnSubChatGroupMemberAdded(String groupId, ConfAppProtos.SubChatGroupMemberList list);

    void OnSubChatGroupMemberRemoved(String groupId, ConfAppProtos.SubChatGroupMemberList list);

    void onSubChatGroupMemberStatusUpdate(String groupId, long memberIndex, int status);

    void onMyselfLeaveSubChatGroup(String groupId, long timestamp);

    void onSubChatEnableStatusChanged(boolean isEnabled);

    void onAllowSubChatStatusChanged(boolean isAllowed);

    void onSubChatOperateResultReceived(long requestID, long result);
}
