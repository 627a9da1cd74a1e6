/*
 * Wraps one native meeting-scheduling object behind a long handle fixed at construction. Each
 * public method checks that handle for zero and otherwise forwards its arguments, handle first, to
 * a private native method of the same name plus Impl. Results come back directly as booleans,
 * lists or nothing, except the reminded upcoming items, which arrive as serialized bytes and are
 * parsed here into a protocol-buffer list. The handle is the only state, so calls can be made in
 * any order.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;

/** Java front for the native ScheduleChannelMeetingMgr object; with a zero handle every method returns a neutral value. */
public class ScheduleChannelMeetingMgr {
    /**
     * Address of the native peer; 0 means there is none, and every method then returns null, false
     * or nothing without calling native code.
     */
    private final long mNativeHandle;

    public ScheduleChannelMeetingMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public IMProtos.IMChanelRemindedUpcomingItemList getIMChanelRemindedUpcomingItem(String sessionId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getIMChanelRemindedUpcomingItemImpl(mNativeHandle, sessionId);
        if (data == null) return null;
        // Null results from three cases: zero handle, no bytes from native code, or bytes that
        // fail to parse, since the catch swallows any exception; callers cannot tell these apart.
        try { return IMProtos.IMChanelRemindedUpcomingItemList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Both arguments reach native code as untyped objects; nothing here checks their type or
     * nullness.
     */
    public boolean isUserInMeeting(Object arg0, Object arg1) {
        if (mNativeHandle == 0) return false;
        return isUserInMeetingImpl(mNativeHandle, arg0, arg1);
    }

    public boolean joinMeeting(String meetingSessionId, Object arg1, Object arg2) {
        if (mNativeHandle == 0) return false;
        return joinMeetingImpl(mNativeHandle, meetingSessionId, arg1, arg2);
    }

    public void requestShareMeetingAssets(int flags, String sessionId, Object arg2, String messageId) {
        if (mNativeHandle == 0) return;
        requestShareMeetingAssetsImpl(mNativeHandle, flags, sessionId, arg2, messageId);
    }

    public void monitorMeetingAssetsCardInteraction(int clickLocation, String sessionId, String messageId) {
        if (mNativeHandle == 0) return;
        monitorMeetingAssetsCardInteractionImpl(mNativeHandle, clickLocation, sessionId, messageId);
    }

    /**
     * With a zero handle this returns null rather than an empty list, so callers must check before
     * iterating.
     */
    public List<String> searchMeetingAttendees(String arg0, Object arg1) {
        if (mNativeHandle == 0) return null;
        return searchMeetingAttendeesImpl(mNativeHandle, arg0, arg1);
    }

    private native byte[] getIMChanelRemindedUpcomingItemImpl(long handle, String sessionId);

    private native boolean isUserInMeetingImpl(long handle, Object arg0, Object arg1);

    private native boolean joinMeetingImpl(long handle, String meetingSessionId, Object arg1, Object arg2);

    private native void requestShareMeetingAssetsImpl(long handle, int flags, String sessionId, Object arg2, String messageId);

    private native void monitorMeetingAssetsCardInteractionImpl(long handle, int clickLocation, String sessionId, String messageId);

    private native List<String> searchMeetingAttendeesImpl(long handle, String arg0, Object arg1);
}

