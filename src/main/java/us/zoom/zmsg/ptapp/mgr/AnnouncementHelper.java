package us.zoom.zmsg.ptapp.mgr;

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

    private native boolean isSystemAnnouncementImpl(long handle, long messageHandle);
}
