package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;

/** Java front for the native ZoomChatBusinessMgr object; with a zero handle every method returns a neutral value. */
public class ZoomChatBusinessMgr {
    private final long mNativeHandle;

    public ZoomChatBusinessMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public IMProtos.MsgHighlightInfoList parseHighlightInfoInMsg(Object arg0) {
        if (mNativeHandle == 0) return null;
        byte[] data = parseHighlightInfoInMsgImpl(mNativeHandle, arg0);
        if (data == null) return null;
        try { return IMProtos.MsgHighlightInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    private native byte[] parseHighlightInfoInMsgImpl(long handle, Object arg0);
}

