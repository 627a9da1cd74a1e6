package us.zoom.zmsg.ptapp.jnibean;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

/** Java front for the native ZoomMessageTemplate object; with a zero handle every method returns a neutral value. */
public class ZoomMessageTemplate {
    private final long mNativeHandle;

    public ZoomMessageTemplate(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String getActionUrl(String sessionId, String threadId, Object arg2, int index) {
        if (mNativeHandle == 0) return null;
        return getActionUrlImpl(mNativeHandle, sessionId, threadId, arg2, index);
    }

    public ZMsgProtos.IMessageTemplate getMessageTemplate(String sessionId, String threadId, int index) {
        if (mNativeHandle == 0) return null;
        byte[] data = getMessageTemplateImpl(mNativeHandle, sessionId, threadId, index);
        if (data == null) return null;
        try { return ZMsgProtos.IMessageTemplate.parseFrom(data); } catch (Exception e) { return null; }
    }

    public boolean isDisableAppTagForSystemApp(String sessionId, String messageGuid) {
        if (mNativeHandle == 0) return false;
        return isDisableAppTagForSystemAppImpl(mNativeHandle, sessionId, messageGuid);
    }

    public boolean isOnlyVisibleToYou(String ownerJid, String ownerSessionId) {
        if (mNativeHandle == 0) return false;
        return isOnlyVisibleToYouImpl(mNativeHandle, ownerJid, ownerSessionId);
    }

    public IMProtos.RobotMsg robotDecode(String sessionId, String guid) {
        if (mNativeHandle == 0) return null;
        byte[] data = robotDecodeImpl(mNativeHandle, sessionId, guid);
        if (data == null) return null;
        try { return IMProtos.RobotMsg.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String robotDecode(String sessionId, Object arg1, boolean arg2, int i) {
        if (mNativeHandle == 0) return null;
        return robotDecodeImpl(mNativeHandle, sessionId, arg1, arg2, i);
    }

    public boolean setChatAppShowWelcomeMessage(String sessionid) {
        if (mNativeHandle == 0) return false;
        return setChatAppShowWelcomeMessageImpl(mNativeHandle, sessionid);
    }

    private native String getActionUrlImpl(long handle, String sessionId, String threadId, Object arg2, int index);

    private native byte[] getMessageTemplateImpl(long handle, String sessionId, String threadId, int index);

    private native boolean isDisableAppTagForSystemAppImpl(long handle, String sessionId, String messageGuid);

    private native boolean isOnlyVisibleToYouImpl(long handle, String ownerJid, String ownerSessionId);

    private native byte[] robotDecodeImpl(long handle, String sessionId, String guid);

    private native String robotDecodeImpl(long handle, String sessionId, Object arg1, boolean arg2, int i);

    private native boolean setChatAppShowWelcomeMessageImpl(long handle, String sessionid);
}

