package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/** Java front for the native AnnouncementHelper object; with a zero handle every method returns a neutral value. */
public class AnnouncementHelper {
    private final long mNativeHandle;

    public AnnouncementHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isSystemAnnouncement(ZoomMessage message) {
        if (mNativeHandle == 0 || message == null) return false;
        return isSystemAnnouncementImpl(mNativeHandle, message.getNativeHandle());
    }

    /** The jids allowed to post in the announcement group; null when unknown. */
    @Nullable
    public List<String> getAnnouncers(String groupId) {
        if (mNativeHandle == 0 || groupId == null) return null;
        return getAnnouncersImpl(mNativeHandle, groupId);
    }

    private native boolean isSystemAnnouncementImpl(long handle, long messageHandle);
    private native List<String> getAnnouncersImpl(long handle, String groupId);
}
