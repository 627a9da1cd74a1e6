/*
 * Wraps one native chat group or channel behind a long handle and exposes its membership, roles,
 * naming, settings and flags through guarded calls to private native methods. Member buddies are
 * read by index together with getBuddyCount(), with each nonzero native handle wrapped in a new
 * ZoomBuddy. Member id lists come back as List<String>. The chat topic name list and the group
 * property arrive as byte arrays decoded with IMProtos. Only refreshAdminVcard and setVisibility
 * return nothing.
 */
package us.zoom.zmsg.ptapp.jnibean;

import android.content.Context;
import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;
import us.zoom.zmsg.model.PersistentMeetingInfo;

/** Java front for the native ZoomGroup object; with a zero handle every method returns a neutral value. */
public class ZoomGroup {
    /**
     * Fixed at construction; this wrapper passes the handle on but contains no call that releases
     * the native group.
     */
    private final long mNativeHandle;

    public ZoomGroup(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * The four amI checks are separate native queries, and the Java side derives none of them from
     * another.
     */
    public boolean amIGroupAdmin() {
        if (mNativeHandle == 0) return false;
        return amIGroupAdminImpl(mNativeHandle);
    }

    public boolean amIGroupOwner() {
        if (mNativeHandle == 0) return false;
        return amIGroupOwnerImpl(mNativeHandle);
    }

    public boolean amIGroupSubAdmin() {
        if (mNativeHandle == 0) return false;
        return amIGroupSubAdminImpl(mNativeHandle);
    }

    public boolean amIInGroup() {
        if (mNativeHandle == 0) return false;
        return amIInGroupImpl(mNativeHandle);
    }

    /**
     * panelActionsTop crosses to native code as a plain Object and a String comes back, with no
     * conversion on the Java side.
     */
    public String findViewById(Object panelActionsTop) {
        if (mNativeHandle == 0) return null;
        return findViewByIdImpl(mNativeHandle, panelActionsTop);
    }

    /**
     * The index i is forwarded unchecked. A zero native handle becomes null; otherwise each call
     * builds a fresh ZoomBuddy, so compare results by getNativeHandle().
     */
    public ZoomBuddy getBuddyAt(int i) {
        if (mNativeHandle == 0) return null;
        long h = getBuddyAtImpl(mNativeHandle, i);
        return h == 0 ? null : new ZoomBuddy(h);
    }

    /**
     * A zero handle gives 0. A loop from getBuddyAt(0) to getBuddyCount() minus one then runs zero
     * times instead of calling the wrapper with a dead handle.
     */
    public int getBuddyCount() {
        if (mNativeHandle == 0) return 0;
        return getBuddyCountImpl(mNativeHandle);
    }

    /**
     * Decodes IMProtos.MucNameList from native bytes; a zero handle, a null array or any parse
     * exception all give null. arg0 and arg1 pass through unchanged.
     */
    public IMProtos.MucNameList getChatTopicDisplayNameList(boolean arg0, int arg1) {
        if (mNativeHandle == 0) return null;
        byte[] data = getChatTopicDisplayNameListImpl(mNativeHandle, arg0, arg1);
        if (data == null) return null;
        try { return IMProtos.MucNameList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Takes the same two arguments as getChatTopicDisplayNameList, but its native counterpart
     * returns a String directly, with no protobuf decoding.
     */
    public String getChatTopicDisplayNameListHelper(boolean arg0, int arg1) {
        if (mNativeHandle == 0) return null;
        return getChatTopicDisplayNameListHelperImpl(mNativeHandle, arg0, arg1);
    }

    /**
     * The list is returned as received from native code. On a zero handle the result is null, not
     * an empty list, and the same holds for the other List getters.
     */
    public List<String> getE2EOnLineMembers() {
        if (mNativeHandle == 0) return null;
        return getE2EOnLineMembersImpl(mNativeHandle);
    }

    public List<String> getGroupAdmins() {
        if (mNativeHandle == 0) return null;
        return getGroupAdminsImpl(mNativeHandle);
    }

    public String getGroupClassificationID() {
        if (mNativeHandle == 0) return null;
        return getGroupClassificationIDImpl(mNativeHandle);
    }

    public String getGroupCommonInfoParentId() {
        if (mNativeHandle == 0) return null;
        return getGroupCommonInfoParentIdImpl(mNativeHandle);
    }

    public String getGroupDesc() {
        if (mNativeHandle == 0) return null;
        return getGroupDescImpl(mNativeHandle);
    }

    /**
     * The Android Context is handed to native code untouched; nothing here reads it.
     */
    public String getGroupDisplayName(Context arg0) {
        if (mNativeHandle == 0) return null;
        return getGroupDisplayNameImpl(mNativeHandle, arg0);
    }

    /**
     * getGroupID and getGroupId below call two different native methods, and nothing on the Java
     * side ties their results together.
     */
    public String getGroupID() {
        if (mNativeHandle == 0) return null;
        return getGroupIDImpl(mNativeHandle);
    }

    public String getGroupId() {
        if (mNativeHandle == 0) return null;
        return getGroupIdImpl(mNativeHandle);
    }

    public String getGroupName() {
        if (mNativeHandle == 0) return null;
        return getGroupNameImpl(mNativeHandle);
    }

    public String getGroupOwner() {
        if (mNativeHandle == 0) return null;
        return getGroupOwnerImpl(mNativeHandle);
    }

    /**
     * Decodes IMProtos.zGroupProperty under the same null rule as the other protobuf getters: a
     * zero handle, a null array or a parse exception.
     */
    public IMProtos.zGroupProperty getGroupProperty() {
        if (mNativeHandle == 0) return null;
        byte[] data = getGroupPropertyImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.zGroupProperty.parseFrom(data); } catch (Exception e) { return null; }
    }

    public List<String> getGroupSubAdmins() {
        if (mNativeHandle == 0) return null;
        return getGroupSubAdminsImpl(mNativeHandle);
    }

    /**
     * getMucType, getType and getWhoCanChannelInstantMeeting return raw ints with no mapping here;
     * 0 is also their zero-handle value.
     */
    public int getMucType() {
        if (mNativeHandle == 0) return 0;
        return getMucTypeImpl(mNativeHandle);
    }

    /**
     * The native side builds the PersistentMeetingInfo object itself, and arg0 is forwarded as
     * given.
     */
    public PersistentMeetingInfo getPersistentMeetingInfo(boolean arg0) {
        if (mNativeHandle == 0) return null;
        return getPersistentMeetingInfoImpl(mNativeHandle, arg0);
    }

    public String getSharedSpaceId() {
        if (mNativeHandle == 0) return null;
        return getSharedSpaceIdImpl(mNativeHandle);
    }

    public String getSharedSpaceName() {
        if (mNativeHandle == 0) return null;
        return getSharedSpaceNameImpl(mNativeHandle);
    }

    /**
     * A separate native query from getBuddyCount(); nothing here relates the two numbers.
     */
    public int getTotalMemberCount() {
        if (mNativeHandle == 0) return 0;
        return getTotalMemberCountImpl(mNativeHandle);
    }

    public int getType() {
        if (mNativeHandle == 0) return 0;
        return getTypeImpl(mNativeHandle);
    }

    public int getWhoCanChannelInstantMeeting() {
        if (mNativeHandle == 0) return 0;
        return getWhoCanChannelInstantMeetingImpl(mNativeHandle);
    }

    public boolean hasChatTopic() {
        if (mNativeHandle == 0) return false;
        return hasChatTopicImpl(mNativeHandle);
    }

    public boolean hasExternalUserInChannel() {
        if (mNativeHandle == 0) return false;
        return hasExternalUserInChannelImpl(mNativeHandle);
    }

    public boolean isArchiveChannel() {
        if (mNativeHandle == 0) return false;
        return isArchiveChannelImpl(mNativeHandle);
    }

    public boolean isAtAllEnabledInSession() {
        if (mNativeHandle == 0) return false;
        return isAtAllEnabledInSessionImpl(mNativeHandle);
    }

    public boolean isAudited() {
        if (mNativeHandle == 0) return false;
        return isAuditedImpl(mNativeHandle);
    }

    public boolean isBroadcast() {
        if (mNativeHandle == 0) return false;
        return isBroadcastImpl(mNativeHandle);
    }

    public boolean isExternalJoinWithoutApproval() {
        if (mNativeHandle == 0) return false;
        return isExternalJoinWithoutApprovalImpl(mNativeHandle);
    }

    public boolean isForceE2EGroup() {
        if (mNativeHandle == 0) return false;
        return isForceE2EGroupImpl(mNativeHandle);
    }

    public boolean isGiphyEnable() {
        if (mNativeHandle == 0) return false;
        return isGiphyEnableImpl(mNativeHandle);
    }

    public boolean isGroupOperatorable() {
        if (mNativeHandle == 0) return false;
        return isGroupOperatorableImpl(mNativeHandle);
    }

    /**
     * arg0 is forwarded as an untyped Object with no check on the Java side.
     */
    public boolean isGroupSubAdmin(Object arg0) {
        if (mNativeHandle == 0) return false;
        return isGroupSubAdminImpl(mNativeHandle, arg0);
    }

    /**
     * arg0 is passed unchanged, and false can mean a zero handle as well as a false native answer.
     */
    public boolean isJidInGroup(String arg0) {
        if (mNativeHandle == 0) return false;
        return isJidInGroupImpl(mNativeHandle, arg0);
    }

    public boolean isOnlyAdminCanAddMembers() {
        if (mNativeHandle == 0) return false;
        return isOnlyAdminCanAddMembersImpl(mNativeHandle);
    }

    public boolean isPersistentMeetingGroup() {
        if (mNativeHandle == 0) return false;
        return isPersistentMeetingGroupImpl(mNativeHandle);
    }

    public boolean isPersistentMeetingRecurring() {
        if (mNativeHandle == 0) return false;
        return isPersistentMeetingRecurringImpl(mNativeHandle);
    }

    public boolean isPublicRoom() {
        if (mNativeHandle == 0) return false;
        return isPublicRoomImpl(mNativeHandle);
    }

    public boolean isRoom() {
        if (mNativeHandle == 0) return false;
        return isRoomImpl(mNativeHandle);
    }

    public boolean isSharedSpaceGeneralChannel() {
        if (mNativeHandle == 0) return false;
        return isSharedSpaceGeneralChannelImpl(mNativeHandle);
    }

    public boolean isSharedSpaceOpenChannel() {
        if (mNativeHandle == 0) return false;
        return isSharedSpaceOpenChannelImpl(mNativeHandle);
    }

    public boolean isSpotChannel() {
        if (mNativeHandle == 0) return false;
        return isSpotChannelImpl(mNativeHandle);
    }

    public boolean isSubCmc() {
        if (mNativeHandle == 0) return false;
        return isSubCmcImpl(mNativeHandle);
    }

    public boolean isSyncedSharedSpaceChannel() {
        if (mNativeHandle == 0) return false;
        return isSyncedSharedSpaceChannelImpl(mNativeHandle);
    }

    public boolean isUniversalChannelByMio() {
        if (mNativeHandle == 0) return false;
        return isUniversalChannelByMioImpl(mNativeHandle);
    }

    public boolean isWorkFlowBlock() {
        if (mNativeHandle == 0) return false;
        return isWorkFlowBlockImpl(mNativeHandle);
    }

    public boolean isZccChannel() {
        if (mNativeHandle == 0) return false;
        return isZccChannelImpl(mNativeHandle);
    }

    /**
     * Returns no result, so callers get no completion or failure signal. With a zero handle
     * nothing is sent at all.
     */
    public void refreshAdminVcard() {
        if (mNativeHandle == 0) return;
        refreshAdminVcardImpl(mNativeHandle);
    }

    /**
     * arg0 is forwarded as a plain Object; with a zero handle the call is dropped silently.
     */
    public void setVisibility(Object arg0) {
        if (mNativeHandle == 0) return;
        setVisibilityImpl(mNativeHandle, arg0);
    }

    /**
     * Private natives behind the public methods, each taking the handle first. The zero checks
     * above keep a zero handle from reaching them.
     */
    private native boolean amIGroupAdminImpl(long handle);

    private native boolean amIGroupOwnerImpl(long handle);

    private native boolean amIGroupSubAdminImpl(long handle);

    private native boolean amIInGroupImpl(long handle);

    private native String findViewByIdImpl(long handle, Object panelActionsTop);

    private native long getBuddyAtImpl(long handle, int i);

    private native int getBuddyCountImpl(long handle);

    private native byte[] getChatTopicDisplayNameListImpl(long handle, boolean arg0, int arg1);

    private native String getChatTopicDisplayNameListHelperImpl(long handle, boolean arg0, int arg1);

    private native List<String> getE2EOnLineMembersImpl(long handle);

    private native List<String> getGroupAdminsImpl(long handle);

    private native String getGroupClassificationIDImpl(long handle);

    private native String getGroupCommonInfoParentIdImpl(long handle);

    private native String getGroupDescImpl(long handle);

    private native String getGroupDisplayNameImpl(long handle, Context arg0);

    private native String getGroupIDImpl(long handle);

    private native String getGroupIdImpl(long handle);

    private native String getGroupNameImpl(long handle);

    private native String getGroupOwnerImpl(long handle);

    private native byte[] getGroupPropertyImpl(long handle);

    private native List<String> getGroupSubAdminsImpl(long handle);

    private native int getMucTypeImpl(long handle);

    private native PersistentMeetingInfo getPersistentMeetingInfoImpl(long handle, boolean arg0);

    private native String getSharedSpaceIdImpl(long handle);

    private native String getSharedSpaceNameImpl(long handle);

    private native int getTotalMemberCountImpl(long handle);

    private native int getTypeImpl(long handle);

    private native int getWhoCanChannelInstantMeetingImpl(long handle);

    private native boolean hasChatTopicImpl(long handle);

    private native boolean hasExternalUserInChannelImpl(long handle);

    private native boolean isArchiveChannelImpl(long handle);

    private native boolean isAtAllEnabledInSessionImpl(long handle);

    private native boolean isAuditedImpl(long handle);

    private native boolean isBroadcastImpl(long handle);

    private native boolean isExternalJoinWithoutApprovalImpl(long handle);

    private native boolean isForceE2EGroupImpl(long handle);

    private native boolean isGiphyEnableImpl(long handle);

    private native boolean isGroupOperatorableImpl(long handle);

    private native boolean isGroupSubAdminImpl(long handle, Object arg0);

    private native boolean isJidInGroupImpl(long handle, String arg0);

    private native boolean isOnlyAdminCanAddMembersImpl(long handle);

    private native boolean isPersistentMeetingGroupImpl(long handle);

    private native boolean isPersistentMeetingRecurringImpl(long handle);

    private native boolean isPublicRoomImpl(long handle);

    private native boolean isRoomImpl(long handle);

    private native boolean isSharedSpaceGeneralChannelImpl(long handle);

    private native boolean isSharedSpaceOpenChannelImpl(long handle);

    private native boolean isSpotChannelImpl(long handle);

    private native boolean isSubCmcImpl(long handle);

    private native boolean isSyncedSharedSpaceChannelImpl(long handle);

    private native boolean isUniversalChannelByMioImpl(long handle);

    private native boolean isWorkFlowBlockImpl(long handle);

    private native boolean isZccChannelImpl(long handle);

    private native void refreshAdminVcardImpl(long handle);

    private native void setVisibilityImpl(long handle, Object arg0);
}

