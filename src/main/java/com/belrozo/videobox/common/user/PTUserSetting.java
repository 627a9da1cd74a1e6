/*
 * Wraps a native per-user settings object reached through a long handle fixed at construction.
 * Every public method forwards that handle and the caller's userId to a private native method of
 * the same name plus Impl. Booleans and ints return unchanged. The two privilege-settings getters
 * instead receive serialized protocol-buffer bytes and parse them into MeetingInfoProtos messages,
 * returning null for null, empty or malformed data. The class caches nothing, so repeated calls
 * each reach native code and see its current state.
 */
package com.belrozo.videobox.common.user;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/** Per-user scheduling settings of the PT native app (templates, waiting room, JBH, recording, AI Companion, CMC). */
public class PTUserSetting {

    /**
     * Opaque handle supplied by the creator and never modified; every native call receives it as
     * its first argument.
     */
    private final long mNativeHandle;

    public PTUserSetting(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isSupportAutoMeetingSummary(String userId) {
        return isSupportAutoMeetingSummaryImpl(mNativeHandle, userId);
    }

    public boolean isEnableAutoMeetingSummary(String userId) {
        return isEnableAutoMeetingSummaryImpl(mNativeHandle, userId);
    }

    public boolean isMeetingSummaryPrivilegeLocked(String userId) {
        return isMeetingSummaryPrivilegeLockedImpl(mNativeHandle, userId);
    }

    public boolean isSupportAutoMeetingQuery(String userId) {
        return isSupportAutoMeetingQueryImpl(mNativeHandle, userId);
    }

    public boolean isEnableAutoMeetingQuery(String userId) {
        return isEnableAutoMeetingQueryImpl(mNativeHandle, userId);
    }

    public boolean isMeetingQueryPrivilegeLocked(String userId) {
        return isMeetingQueryPrivilegeLockedImpl(mNativeHandle, userId);
    }

    /**
     * Decodes the native bytes into an arrSummaryPrivilegeSettings message. A null or zero-length
     * array returns null before parseFrom runs, and a parse exception is caught and turned into
     * null. So callers must null-check, and they cannot tell missing data from malformed data.
     */
    public MeetingInfoProtos.arrSummaryPrivilegeSettings getMeetingSummaryPrivilegeSettings(String userId) {
        byte[] bytes = getMeetingSummaryPrivilegeSettingsImpl(mNativeHandle, userId);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.arrSummaryPrivilegeSettings.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null, empty and exception handling as getMeetingSummaryPrivilegeSettings, applied to
     * the query privilege message.
     */
    public MeetingInfoProtos.arrQueryPrivilegeSettings getMeetingQueryPrivilegeSettings(String userId) {
        byte[] bytes = getMeetingQueryPrivilegeSettingsImpl(mNativeHandle, userId);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.arrQueryPrivilegeSettings.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isRegionSettingLocked(String userId) {
        return isRegionSettingLockedImpl(mNativeHandle, userId);
    }

    public boolean isEnableWaitingRoomLocked(String userId) {
        return isEnableWaitingRoomLockedImpl(mNativeHandle, userId);
    }

    public boolean isJoinBeforeHostCannotEdit(String userId) {
        return isJoinBeforeHostCannotEditImpl(mNativeHandle, userId);
    }

    /**
     * Returns a raw int straight from native code; neither this getter nor the two admit-time
     * getters below state or convert a unit.
     */
    public int getAutoAdmitJbhTime(String userId) {
        return getAutoAdmitJbhTimeImpl(mNativeHandle, userId);
    }

    public int getManualAdmitJbhTime(String userId) {
        return getManualAdmitJbhTimeImpl(mNativeHandle, userId);
    }

    public int getManualAdmitExtJbhTime(String userId) {
        return getManualAdmitExtJbhTimeImpl(mNativeHandle, userId);
    }

    /**
     * Argument order differs from the rest of the class: templateId comes before userId, both here
     * and in the native counterpart. Swapping them at a call site still compiles, since both are
     * Strings, but it passes the wrong ids.
     */
    public String getTemplateLink(String templateId, String userId) {
        return getTemplateLinkImpl(mNativeHandle, templateId, userId);
    }

    public boolean isTemplateEnabled(String userId) {
        return isTemplateEnabledImpl(mNativeHandle, userId);
    }

    public boolean isLocalRecordingEnabled(String userId) {
        return isLocalRecordingEnabledImpl(mNativeHandle, userId);
    }

    public boolean isCloudRecordingEnabled(String userId) {
        return isCloudRecordingEnabledImpl(mNativeHandle, userId);
    }

    public boolean isCmrStorageFull(String userId) {
        return isCmrStorageFullImpl(mNativeHandle, userId);
    }

    public boolean isSupportCMCAutoAddAllUsers(String userId) {
        return isSupportCMCAutoAddAllUsersImpl(mNativeHandle, userId);
    }

    public boolean isSupportCMCAutoAddSameOrgInvitees(String userId) {
        return isSupportCMCAutoAddSameOrgInviteesImpl(mNativeHandle, userId);
    }

    public boolean isSupportCMCAutoAddSameOrgUsers(String userId) {
        return isSupportCMCAutoAddSameOrgUsersImpl(mNativeHandle, userId);
    }

    /**
     * Returns a raw int type code that this class does not map to any constant.
     */
    public int getCmcSupportUserType(String userId) {
        return getCmcSupportUserTypeImpl(mNativeHandle, userId);
    }

    /**
     * Instance natives: the handle is passed explicitly, even though the JVM also hands native
     * code this object.
     */
    private native boolean isSupportAutoMeetingSummaryImpl(long handle, String userId);
    private native boolean isEnableAutoMeetingSummaryImpl(long handle, String userId);
    private native boolean isMeetingSummaryPrivilegeLockedImpl(long handle, String userId);
    private native boolean isSupportAutoMeetingQueryImpl(long handle, String userId);
    private native boolean isEnableAutoMeetingQueryImpl(long handle, String userId);
    private native boolean isMeetingQueryPrivilegeLockedImpl(long handle, String userId);
    private native byte[] getMeetingSummaryPrivilegeSettingsImpl(long handle, String userId);
    private native byte[] getMeetingQueryPrivilegeSettingsImpl(long handle, String userId);
    private native boolean isRegionSettingLockedImpl(long handle, String userId);
    private native boolean isEnableWaitingRoomLockedImpl(long handle, String userId);
    private native boolean isJoinBeforeHostCannotEditImpl(long handle, String userId);
    private native int getAutoAdmitJbhTimeImpl(long handle, String userId);
    private native int getManualAdmitJbhTimeImpl(long handle, String userId);
    private native int getManualAdmitExtJbhTimeImpl(long handle, String userId);
    private native String getTemplateLinkImpl(long handle, String templateId, String userId);
    private native boolean isTemplateEnabledImpl(long handle, String userId);
    private native boolean isLocalRecordingEnabledImpl(long handle, String userId);
    private native boolean isCloudRecordingEnabledImpl(long handle, String userId);
    private native boolean isCmrStorageFullImpl(long handle, String userId);
    private native boolean isSupportCMCAutoAddAllUsersImpl(long handle, String userId);
    private native boolean isSupportCMCAutoAddSameOrgInviteesImpl(long handle, String userId);
    private native boolean isSupportCMCAutoAddSameOrgUsersImpl(long handle, String userId);
    private native int getCmcSupportUserTypeImpl(long handle, String userId);
}
