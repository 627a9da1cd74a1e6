package com.belrozo.videobox.confapp.subchat;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.List;

/**
 * The meeting's chat subgroups, as the native conference app keeps them. Members are named by
 * their unique join index. Proto results travel as bytes; bytes that do not parse give null.
 */
public class SubChatMgr {

    private static final SubChatMgr instance = new SubChatMgr();

    private SubChatMgr() {
    }

    public static SubChatMgr getInstance() {
        return instance;
    }

    /** Binds this manager to the native subgroup service; called once the conference params are ready. */
    public native void nativeInit();

    @Nullable
    public ConfAppProtos.SubChatGroupList getSubChatGroupList() {
        byte[] bytes = getSubChatGroupListImpl();
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.SubChatGroupList.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public ConfAppProtos.CmmSubChatGroupInfo getSubChatGroupById(String groupId) {
        return parseGroupInfo(getSubChatGroupByIdImpl(groupId));
    }

    /** The direct-message group of myself and the member with this join index, or null. */
    @Nullable
    public ConfAppProtos.CmmSubChatGroupInfo getDMGroupByMemberIndex(long memberJoinIndex) {
        return parseGroupInfo(getDMGroupByMemberIndexImpl(memberJoinIndex));
    }

    public boolean createSubChatGroup(String groupName, int groupType, List<Long> memberJoinIndexes) {
        return createSubChatGroupImpl(groupName, groupType, toArray(memberJoinIndexes));
    }

    public boolean deleteSubChatGroupMembers(String groupId, List<Long> memberJoinIndexes) {
        return deleteSubChatGroupMembersImpl(groupId, toArray(memberJoinIndexes));
    }

    public boolean modifySubChatGroupName(String groupId, String groupName) {
        return modifySubChatGroupNameImpl(groupId, groupName);
    }

    public boolean allowParticipantSubChat() {
        return allowParticipantSubChatImpl();
    }

    @Nullable
    private static ConfAppProtos.CmmSubChatGroupInfo parseGroupInfo(byte[] bytes) {
        try {
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.CmmSubChatGroupInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    private static long[] toArray(List<Long> values) {
        long[] array = new long[values == null ? 0 : values.size()];
        for (int i = 0; i < array.length; i++) {
            Long value = values.get(i);
            array[i] = value == null ? 0 : value;
        }
        return array;
    }

    private native byte[] getSubChatGroupListImpl();
    private native byte[] getSubChatGroupByIdImpl(String groupId);
    private native byte[] getDMGroupByMemberIndexImpl(long memberJoinIndex);
    private native boolean createSubChatGroupImpl(String groupName, int groupType, long[] memberJoinIndexes);
    private native boolean deleteSubChatGroupMembersImpl(String groupId, long[] memberJoinIndexes);
    private native boolean modifySubChatGroupNameImpl(String groupId, String groupName);
    private native boolean allowParticipantSubChatImpl();
}
