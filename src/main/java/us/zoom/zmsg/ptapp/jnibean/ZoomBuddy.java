/*
 * Wraps a native buddy pointer held as a long and forwards each query or setter to a matching
 * private native method, passing the handle first. Every public method checks the handle before
 * calling native. The handle is fixed at construction, and nothing in this class creates or frees
 * the native object. Two static helpers accept a null buddy: getSignatureData adds a protobuf
 * parsing step, and getCloudSIPCallNumber returns a native-built object directly.
 */
package us.zoom.zmsg.ptapp.jnibean;

import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;
import java.util.Map;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** Java front for the native ZoomBuddy object; with a zero handle every method returns a neutral value. */
public class ZoomBuddy {
    /**
     * Final, so one wrapper always refers to the same native object. A zero value is accepted and
     * makes the wrapper inert.
     */
    private final long mNativeHandle;

    /**
     * Any long is accepted. ZoomBuddyGroup.getBuddyAt builds these only from non-zero handles.
     */
    public ZoomBuddy(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Each getBuddyAt call builds a new wrapper, so comparing handles, not wrapper objects, tells
     * whether two refer to the same native buddy.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Each getter asks native again on every call, and no value is cached in this wrapper.
     */
    public String getAccountEmail() {
        if (mNativeHandle == 0) return null;
        return getAccountEmailImpl(mNativeHandle);
    }

    /**
     * A result of 0 comes both from a zero handle and from a native status of 0, so the number
     * alone does not show which happened. The same holds for getPresence, getPresenceStatus,
     * getBuddyType and getResourceType.
     */
    public int getAccountStatus() {
        if (mNativeHandle == 0) return 0;
        return getAccountStatusImpl(mNativeHandle);
    }

    /**
     * Returns the native result as is. With a zero handle the caller gets null, so code that reads
     * fields of the item needs a null check.
     */
    public ZmBuddyMetaInfo getAddrBookItem() {
        if (mNativeHandle == 0) return null;
        return getAddrBookItemImpl(mNativeHandle);
    }

    /**
     * The map comes straight from the native call, and this class neither copies nor wraps it.
     */
    public Map<String, String> getBuddyExtendInfo() {
        if (mNativeHandle == 0) return null;
        return getBuddyExtendInfoImpl(mNativeHandle);
    }

    public String getBuddyJid() {
        if (mNativeHandle == 0) return null;
        return getBuddyJidImpl(mNativeHandle);
    }

    /**
     * A zero handle gives null, so an empty list can only have come from the native call.
     */
    public List<String> getCompletedAdditionalNumbers() {
        if (mNativeHandle == 0) return null;
        return getCompletedAdditionalNumbersImpl(mNativeHandle);
    }

    public String getEmail() {
        if (mNativeHandle == 0) return null;
        return getEmailImpl(mNativeHandle);
    }

    public boolean getIsAddToVipGroup() {
        if (mNativeHandle == 0) return false;
        return getIsAddToVipGroupImpl(mNativeHandle);
    }

    /**
     * The sessionId goes to native unchecked. With a zero handle it is never looked at and the
     * answer is false.
     */
    public boolean getIsChannelPendingMember(String sessionId) {
        if (mNativeHandle == 0) return false;
        return getIsChannelPendingMemberImpl(mNativeHandle, sessionId);
    }

    public boolean getIsRoomDevice() {
        if (mNativeHandle == 0) return false;
        return getIsRoomDeviceImpl(mNativeHandle);
    }

    public String getItemId() {
        if (mNativeHandle == 0) return null;
        return getItemIdImpl(mNativeHandle);
    }

    public String getJid() {
        if (mNativeHandle == 0) return null;
        return getJidImpl(mNativeHandle);
    }

    public String getJobTitle() {
        if (mNativeHandle == 0) return null;
        return getJobTitleImpl(mNativeHandle);
    }

    public String getLocalPicturePath() {
        if (mNativeHandle == 0) return null;
        return getLocalPicturePathImpl(mNativeHandle);
    }

    public String getNodeId() {
        if (mNativeHandle == 0) return null;
        return getNodeIdImpl(mNativeHandle);
    }

    public String getPhoneNumber() {
        if (mNativeHandle == 0) return null;
        return getPhoneNumberImpl(mNativeHandle);
    }

    public int getPresence() {
        if (mNativeHandle == 0) return 0;
        return getPresenceImpl(mNativeHandle);
    }

    public int getPresenceStatus() {
        if (mNativeHandle == 0) return 0;
        return getPresenceStatusImpl(mNativeHandle);
    }

    /**
     * Typed as Object, so callers must cast the result themselves. With a zero handle it is null.
     */
    public Object getResources() {
        if (mNativeHandle == 0) return null;
        return getResourcesImpl(mNativeHandle);
    }

    public String getRobotCmdPrefix() {
        if (mNativeHandle == 0) return null;
        return getRobotCmdPrefixImpl(mNativeHandle);
    }

    public String getScreenName() {
        if (mNativeHandle == 0) return null;
        return getScreenNameImpl(mNativeHandle);
    }

    /**
     * Static, so it can be called with a null buddy, which gives null just as a zero handle does.
     * The native bytes are parsed as a SignatureData message. Missing bytes and bytes that fail to
     * parse both give null, because any exception from parseFrom is swallowed.
     */
    public static IMProtos.SignatureData getSignatureData(ZoomBuddy buddy) {
        if (buddy == null || buddy.mNativeHandle == 0) return null;
        byte[] data = getSignatureDataImpl(buddy.mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.SignatureData.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Also static and null-tolerant, but the native call returns the ICloudSIPCallNumber object
     * directly, so there is no parsing step here.
     */
    @Nullable
    public static ICloudSIPCallNumber getCloudSIPCallNumber(@Nullable ZoomBuddy buddy) {
        if (buddy == null || buddy.mNativeHandle == 0) return null;
        return getCloudSIPCallNumberImpl(buddy.mNativeHandle);
    }

    /**
     * Returns a plain string from native. The structured message comes from the static
     * getSignatureData.
     */
    public String getSignature() {
        if (mNativeHandle == 0) return null;
        return getSignatureImpl(mNativeHandle);
    }

    public boolean hasOnlineE2EResource() {
        if (mNativeHandle == 0) return false;
        return hasOnlineE2EResourceImpl(mNativeHandle);
    }

    public boolean isAuditRobot() {
        if (mNativeHandle == 0) return false;
        return isAuditRobotImpl(mNativeHandle);
    }

    public boolean isAudited() {
        if (mNativeHandle == 0) return false;
        return isAuditedImpl(mNativeHandle);
    }

    public boolean isBlocked() {
        if (mNativeHandle == 0) return false;
        return isBlockedImpl(mNativeHandle);
    }

    /**
     * arg0 is passed through untyped. A false result can mean a zero handle as well as a negative
     * native answer.
     */
    public boolean isBlockedByIB(Object arg0) {
        if (mNativeHandle == 0) return false;
        return isBlockedByIBImpl(mNativeHandle, arg0);
    }

    public boolean isChatAppDisableAddEmojiInAppSession() {
        if (mNativeHandle == 0) return false;
        return isChatAppDisableAddEmojiInAppSessionImpl(mNativeHandle);
    }

    public boolean isChatAppOnlyDisplayCopyItemInAppSession() {
        if (mNativeHandle == 0) return false;
        return isChatAppOnlyDisplayCopyItemInAppSessionImpl(mNativeHandle);
    }

    /**
     * isChecked reads native state on each call, and nothing is kept in Java. With a zero handle,
     * setIsChecked(true) is dropped and isChecked() still returns false.
     */
    public boolean isChecked() {
        if (mNativeHandle == 0) return false;
        return isCheckedImpl(mNativeHandle);
    }

    public boolean isContactCanChat() {
        if (mNativeHandle == 0) return false;
        return isContactCanChatImpl(mNativeHandle);
    }

    public boolean isDisable() {
        if (mNativeHandle == 0) return false;
        return isDisableImpl(mNativeHandle);
    }

    public boolean isExternalContact() {
        if (mNativeHandle == 0) return false;
        return isExternalContactImpl(mNativeHandle);
    }

    public boolean isExternalUser() {
        if (mNativeHandle == 0) return false;
        return isExternalUserImpl(mNativeHandle);
    }

    public boolean isFromPhoneContacts() {
        if (mNativeHandle == 0) return false;
        return isFromPhoneContactsImpl(mNativeHandle);
    }

    public boolean isIMBlockedByIB() {
        if (mNativeHandle == 0) return false;
        return isIMBlockedByIBImpl(mNativeHandle);
    }

    public boolean isMyContact() {
        if (mNativeHandle == 0) return false;
        return isMyContactImpl(mNativeHandle);
    }

    public boolean isMyNote() {
        if (mNativeHandle == 0) return false;
        return isMyNoteImpl(mNativeHandle);
    }

    public boolean isPending() {
        if (mNativeHandle == 0) return false;
        return isPendingImpl(mNativeHandle);
    }

    public boolean isPendingEmailBuddy() {
        if (mNativeHandle == 0) return false;
        return isPendingEmailBuddyImpl(mNativeHandle);
    }

    public boolean isPersonalContact() {
        if (mNativeHandle == 0) return false;
        return isPersonalContactImpl(mNativeHandle);
    }

    public boolean isPhoneCallBlockedByIB() {
        if (mNativeHandle == 0) return false;
        return isPhoneCallBlockedByIBImpl(mNativeHandle);
    }

    public boolean isReallyNotSameAccountContact() {
        if (mNativeHandle == 0) return false;
        return isReallyNotSameAccountContactImpl(mNativeHandle);
    }

    public boolean isRobot() {
        if (mNativeHandle == 0) return false;
        return isRobotImpl(mNativeHandle);
    }

    public boolean isShowInClientDirectory() {
        if (mNativeHandle == 0) return false;
        return isShowInClientDirectoryImpl(mNativeHandle);
    }

    public boolean isVIPContactVCDisabled() {
        if (mNativeHandle == 0) return false;
        return isVIPContactVCDisabledImpl(mNativeHandle);
    }

    public boolean isZoomRoom() {
        if (mNativeHandle == 0) return false;
        return isZoomRoomImpl(mNativeHandle);
    }

    public boolean ismIsExtendEmailContact() {
        if (mNativeHandle == 0) return false;
        return ismIsExtendEmailContactImpl(mNativeHandle);
    }

    /**
     * Setters return nothing, so a call on a zero-handle wrapper is silently ignored and the
     * caller gets no sign that it had no effect.
     */
    public void setDisable(boolean arg0) {
        if (mNativeHandle == 0) return;
        setDisableImpl(mNativeHandle, arg0);
    }

    public void setIsChecked(boolean arg0) {
        if (mNativeHandle == 0) return;
        setIsCheckedImpl(mNativeHandle, arg0);
    }

    /**
     * No getter in this class reads this value back, and nothing in Java stores it.
     */
    public void setIsZoomUser(boolean arg0) {
        if (mNativeHandle == 0) return;
        setIsZoomUserImpl(mNativeHandle, arg0);
    }

    public void setSearchLocal(boolean arg0) {
        if (mNativeHandle == 0) return;
        setSearchLocalImpl(mNativeHandle, arg0);
    }

    public int getBuddyType() {
        if (mNativeHandle == 0) return 0;
        return getBuddyTypeImpl(mNativeHandle);
    }

    public int getResourceType() {
        if (mNativeHandle == 0) return 0;
        return getResourceTypeImpl(mNativeHandle);
    }

    /**
     * Each device-online check is its own native call, and nothing here combines them into one
     * snapshot.
     */
    public boolean isDesktopOnline() {
        if (mNativeHandle == 0) return false;
        return isDesktopOnlineImpl(mNativeHandle);
    }

    public boolean isMobileOnline() {
        if (mNativeHandle == 0) return false;
        return isMobileOnlineImpl(mNativeHandle);
    }

    public boolean isPZROnline() {
        if (mNativeHandle == 0) return false;
        return isPZROnlineImpl(mNativeHandle);
    }

    public boolean isPadOnline() {
        if (mNativeHandle == 0) return false;
        return isPadOnlineImpl(mNativeHandle);
    }

    public boolean isPresenceSynced() {
        if (mNativeHandle == 0) return false;
        return isPresenceSyncedImpl(mNativeHandle);
    }

    /**
     * Each private native takes the handle as an argument. The public wrappers above check it for
     * zero first, so these never receive zero from this class.
     */
    private native String getAccountEmailImpl(long handle);

    private native int getAccountStatusImpl(long handle);

    private native ZmBuddyMetaInfo getAddrBookItemImpl(long handle);

    private native Map<String, String> getBuddyExtendInfoImpl(long handle);

    private native String getBuddyJidImpl(long handle);

    private native List<String> getCompletedAdditionalNumbersImpl(long handle);

    private native String getEmailImpl(long handle);

    private native boolean getIsAddToVipGroupImpl(long handle);

    private native boolean getIsChannelPendingMemberImpl(long handle, String sessionId);

    private native boolean getIsRoomDeviceImpl(long handle);

    private native String getItemIdImpl(long handle);

    private native String getJidImpl(long handle);

    private native String getJobTitleImpl(long handle);

    private native String getLocalPicturePathImpl(long handle);

    private native String getNodeIdImpl(long handle);

    private native String getPhoneNumberImpl(long handle);

    private native int getPresenceImpl(long handle);

    private native int getPresenceStatusImpl(long handle);

    private native Object getResourcesImpl(long handle);

    private native String getRobotCmdPrefixImpl(long handle);

    private native String getScreenNameImpl(long handle);

    private native String getSignatureImpl(long handle);

    /**
     * Static, taking the handle from the buddy that getSignatureData receives. It returns the raw
     * bytes that getSignatureData parses into a SignatureData message.
     */
    private static native byte[] getSignatureDataImpl(long handle);

    private static native ICloudSIPCallNumber getCloudSIPCallNumberImpl(long handle);

    private native boolean hasOnlineE2EResourceImpl(long handle);

    private native boolean isAuditRobotImpl(long handle);

    private native boolean isAuditedImpl(long handle);

    private native boolean isBlockedImpl(long handle);

    private native boolean isBlockedByIBImpl(long handle, Object arg0);

    private native boolean isChatAppDisableAddEmojiInAppSessionImpl(long handle);

    private native boolean isChatAppOnlyDisplayCopyItemInAppSessionImpl(long handle);

    private native boolean isCheckedImpl(long handle);

    private native boolean isContactCanChatImpl(long handle);

    private native boolean isDisableImpl(long handle);

    private native boolean isExternalContactImpl(long handle);

    private native boolean isExternalUserImpl(long handle);

    private native boolean isFromPhoneContactsImpl(long handle);

    private native boolean isIMBlockedByIBImpl(long handle);

    private native boolean isMyContactImpl(long handle);

    private native boolean isMyNoteImpl(long handle);

    private native boolean isPendingImpl(long handle);

    private native boolean isPendingEmailBuddyImpl(long handle);

    private native boolean isPersonalContactImpl(long handle);

    private native boolean isPhoneCallBlockedByIBImpl(long handle);

    private native boolean isReallyNotSameAccountContactImpl(long handle);

    private native boolean isRobotImpl(long handle);

    private native boolean isShowInClientDirectoryImpl(long handle);

    private native boolean isVIPContactVCDisabledImpl(long handle);

    private native boolean isZoomRoomImpl(long handle);

    private native boolean ismIsExtendEmailContactImpl(long handle);

    private native void setDisableImpl(long handle, boolean arg0);

    private native void setIsCheckedImpl(long handle, boolean arg0);

    private native void setIsZoomUserImpl(long handle, boolean arg0);

    private native void setSearchLocalImpl(long handle, boolean arg0);

    private native int getBuddyTypeImpl(long handle);

    private native int getResourceTypeImpl(long handle);

    private native boolean isDesktopOnlineImpl(long handle);

    private native boolean isMobileOnlineImpl(long handle);

    private native boolean isPZROnlineImpl(long handle);

    private native boolean isPadOnlineImpl(long handle);

    /**
     * Reached only after the wrapper above has turned a zero handle into false.
     */
    private native boolean isPresenceSyncedImpl(long handle);
}
