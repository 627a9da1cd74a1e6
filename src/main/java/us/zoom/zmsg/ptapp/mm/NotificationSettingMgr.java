/*
 * Forwards reads and writes of notification settings to one native object held as a long handle.
 * Each public method returns false, 0, null or nothing when the handle is 0, and otherwise calls a
 * private native method with the handle first. Most settings travel as plain Java values, such as
 * arrays, lists, booleans and the nested DndSetting holder with its flag and two Calendar bounds.
 * Only the group-chat difference settings come back as serialized bytes, parsed here into a
 * protocol-buffer message. Nothing is cached on the Java side, so each read reaches native code.
 */
package us.zoom.zmsg.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;
import java.util.Calendar;

/** Java front for the native NotificationSettingMgr object; with a zero handle every method returns a neutral value. */
public class NotificationSettingMgr {
    /**
     * Address of the native peer; 0 means there is none, and every method then skips native code.
     */
    private final long mNativeHandle;

    public NotificationSettingMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * arg0 and arg1 reach native code as untyped objects and arg2 as an int; with a zero handle
     * nothing is applied and no error is raised.
     */
    public void applyBlockAllSettings(Object arg0, Object arg1, int arg2) {
        if (mNativeHandle == 0) return;
        applyBlockAllSettingsImpl(mNativeHandle, arg0, arg1, arg2);
    }

    /**
     * The DndSetting is handed over as is, and its fields are not checked here, so a null start or
     * end Calendar reaches native code.
     */
    public void applyDndSettings(NotificationSettingMgr.DndSetting settings) {
        if (mNativeHandle == 0) return;
        applyDndSettingsImpl(mNativeHandle, settings);
    }

    /**
     * Both longs are passed through unchanged; nothing here checks that minutes is positive.
     */
    public void applySnoozeSettings(long minutes, long now, Object arg2) {
        if (mNativeHandle == 0) return;
        applySnoozeSettingsImpl(mNativeHandle, minutes, now, arg2);
    }

    /**
     * Returns the native array, or null with a zero handle; callers must check for null before
     * indexing.
     */
    public int[] getBlockAllSettings() {
        if (mNativeHandle == 0) return null;
        return getBlockAllSettingsImpl(mNativeHandle);
    }

    public NotificationSettingMgr.DndSetting getDndSettings() {
        if (mNativeHandle == 0) return null;
        return getDndSettingsImpl(mNativeHandle);
    }

    public int getHintLineForChannels() {
        if (mNativeHandle == 0) return 0;
        return getHintLineForChannelsImpl(mNativeHandle);
    }

    public NotificationSettingMgr.DndSetting getHistoryDNDSetting() {
        if (mNativeHandle == 0) return null;
        return getHistoryDNDSettingImpl(mNativeHandle);
    }

    public List<String> getKeywordSetting() {
        if (mNativeHandle == 0) return null;
        return getKeywordSettingImpl(mNativeHandle);
    }

    public IMProtos.MUCNotifySettings getMUCDiffFromGeneralSetting() {
        if (mNativeHandle == 0) return null;
        byte[] data = getMUCDiffFromGeneralSettingImpl(mNativeHandle);
        if (data == null) return null;
        // Any exception while parsing is caught, so malformed bytes give null just like a zero
        // handle or no data.
        try { return IMProtos.MUCNotifySettings.parseFrom(data); } catch (Exception e) { return null; }
    }

    public List<String> getPersonSetting() {
        if (mNativeHandle == 0) return null;
        return getPersonSettingImpl(mNativeHandle);
    }

    /**
     * The long array comes straight from native code, and its length is not checked here.
     */
    public long[] getSnoozeSettings() {
        if (mNativeHandle == 0) return null;
        return getSnoozeSettingsImpl(mNativeHandle);
    }

    /**
     * False with a zero handle, so a missing peer reads as not in do-not-disturb.
     */
    public boolean isInDND() {
        if (mNativeHandle == 0) return false;
        return isInDNDImpl(mNativeHandle);
    }

    /**
     * False with a zero handle, so a missing peer reads as an unmuted session.
     */
    public boolean isMutedSession(String sessionId) {
        if (mNativeHandle == 0) return false;
        return isMutedSessionImpl(mNativeHandle, sessionId);
    }

    public boolean isMyselfActiveOnDesktop() {
        if (mNativeHandle == 0) return false;
        return isMyselfActiveOnDesktopImpl(mNativeHandle);
    }

    /**
     * arg1 is forwarded unchanged with the session id; a zero handle silently drops the change.
     */
    public void setMuteSession(String session, boolean arg1) {
        if (mNativeHandle == 0) return;
        setMuteSessionImpl(mNativeHandle, session, arg1);
    }

    public boolean keepAllUnreadChannelOnTop() {
        if (mNativeHandle == 0) return false;
        return keepAllUnreadChannelOnTopImpl(mNativeHandle);
    }

    /**
     * Write side of keepAllUnreadChannelOnTop; since nothing is cached, the getter sees this value
     * only through native code.
     */
    public void setKeepAllUnreadChannelOnTop(boolean keepOnTop) {
        if (mNativeHandle == 0) return;
        setKeepAllUnreadChannelOnTopImpl(mNativeHandle, keepOnTop);
    }

    public boolean getHideUserSignatureBanner() {
        if (mNativeHandle == 0) return false;
        return getHideUserSignatureBannerImpl(mNativeHandle);
    }

    public void setHideUserSignatureBanner(boolean hide) {
        if (mNativeHandle == 0) return;
        setHideUserSignatureBannerImpl(mNativeHandle, hide);
    }

    /** Turns off message notifications while the user is in a meeting, or back on. */
    public void setDisableInMeeting(boolean disable) {
        if (mNativeHandle == 0) return;
        setDisableInMeetingImpl(mNativeHandle, disable);
    }

    /**
     * Read side of setDisableInMeeting; a zero handle gives false, the same as the setting being
     * off.
     */
    public boolean isDisableInMeetingEnabled() {
        if (mNativeHandle == 0) return false;
        return isDisableInMeetingEnabledImpl(mNativeHandle);
    }

    /** Whether policy fixes the in-meeting setting so the user cannot change it. */
    public boolean isDisableInMeetingLocked() {
        // False with a zero handle, so a missing peer reads as unlocked.
        if (mNativeHandle == 0) return false;
        return isDisableInMeetingLockedImpl(mNativeHandle);
    }

    private native void applyBlockAllSettingsImpl(long handle, Object arg0, Object arg1, int arg2);

    private native void applyDndSettingsImpl(long handle, NotificationSettingMgr.DndSetting settings);

    private native void applySnoozeSettingsImpl(long handle, long minutes, long now, Object arg2);

    private native int[] getBlockAllSettingsImpl(long handle);

    private native NotificationSettingMgr.DndSetting getDndSettingsImpl(long handle);

    private native int getHintLineForChannelsImpl(long handle);

    private native NotificationSettingMgr.DndSetting getHistoryDNDSettingImpl(long handle);

    private native List<String> getKeywordSettingImpl(long handle);

    private native byte[] getMUCDiffFromGeneralSettingImpl(long handle);

    private native List<String> getPersonSettingImpl(long handle);

    private native long[] getSnoozeSettingsImpl(long handle);

    private native boolean isInDNDImpl(long handle);

    private native boolean isMutedSessionImpl(long handle, String sessionId);

    private native boolean isMyselfActiveOnDesktopImpl(long handle);

    private native void setMuteSessionImpl(long handle, String session, boolean arg1);

    private native boolean keepAllUnreadChannelOnTopImpl(long handle);

    private native void setKeepAllUnreadChannelOnTopImpl(long handle, boolean keepOnTop);

    private native boolean getHideUserSignatureBannerImpl(long handle);

    private native void setDisableInMeetingImpl(long handle, boolean disable);

    private native boolean isDisableInMeetingEnabledImpl(long handle);

    private native boolean isDisableInMeetingLockedImpl(long handle);

    private native void setHideUserSignatureBannerImpl(long handle, boolean hide);

    /** Do-not-disturb window: on or off, and its start and end. */
    public static class DndSetting {
        /**
         * Defaults to false until setEnable is called; start and end default to null, so a new
         * DndSetting has no window.
         */
        private boolean enable;
        private Calendar start;
        private Calendar end;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Calendar getStart() {
            return start;
        }

        /**
         * The Calendar is stored by reference, not copied, so changing it later also changes this
         * setting.
         */
        public void setStart(Calendar start) {
            this.start = start;
        }

        public Calendar getEnd() {
            return end;
        }

        /**
         * Stored by reference like start; nothing checks that end comes after start.
         */
        public void setEnd(Calendar end) {
            this.end = end;
        }
    }
}
