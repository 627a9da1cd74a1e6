package us.zoom.zmsg.ptapp.jnibean;

import us.zoom.zmsg.model.MMZoomXMPPRoom;

/** Java front for the native ZoomPublicRoomSearchData object; with a zero handle every method returns a neutral value. */
public class ZoomPublicRoomSearchData {
    private final long mNativeHandle;

    public ZoomPublicRoomSearchData(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean cancelSearch() {
        if (mNativeHandle == 0) return false;
        return cancelSearchImpl(mNativeHandle);
    }

    public int getRoomCount() {
        if (mNativeHandle == 0) return 0;
        return getRoomCountImpl(mNativeHandle);
    }

    public MMZoomXMPPRoom getZoomXMPPRoomAt(int i) {
        if (mNativeHandle == 0) return null;
        return getZoomXMPPRoomAtImpl(mNativeHandle, i);
    }

    public boolean joinRoom(String arg0) {
        if (mNativeHandle == 0) return false;
        return joinRoomImpl(mNativeHandle, arg0);
    }

    public void putSerializable(String arg0, MMZoomXMPPRoom room) {
        if (mNativeHandle == 0) return;
        putSerializableImpl(mNativeHandle, arg0, room);
    }

    private native boolean cancelSearchImpl(long handle);

    private native int getRoomCountImpl(long handle);

    private native MMZoomXMPPRoom getZoomXMPPRoomAtImpl(long handle, int i);

    private native boolean joinRoomImpl(long handle, String arg0);

    private native void putSerializableImpl(long handle, String arg0, MMZoomXMPPRoom room);
}

