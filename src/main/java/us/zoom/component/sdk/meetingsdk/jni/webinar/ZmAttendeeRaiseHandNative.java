/*
 * Bridges the WebinarPanelControl interface to native code. Each public method first checks
 * MeetingSDKMgr.INSTANCE.isInitialized() and, when that is false, returns a fixed default (false,
 * null or 0) without entering native code. Otherwise it encodes the ConfInstInfo through
 * toByteArray and returns the native result unchanged. The class holds no fields, so nothing
 * carries over between calls, and the SDK must be initialized before any method gives a native
 * answer.
 */
package us.zoom.component.sdk.meetingsdk.jni.webinar;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarPanelControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmAttendeeRaiseHandNative implements WebinarPanelControl {
    private native boolean getRaisedHandStatusImpl(byte[] ptr, String nodeId);

    private native boolean lowerAllHandImpl(byte[] ptr);

    private native boolean lowerHandImpl(byte[] ptr, String nodeId);

    private native boolean raiseHandImpl(byte[] ptr);

    private native int getRaisedHandCountImpl(byte[] ptr);

    private native long[] getRaisedHandAttendeesImpl(byte[] ptr);

    /**
     * Encodes the conference instance again on every call; the resulting bytes are always the
     * first argument of the native method a public method invokes.
     */
    private byte[] toByteArray(ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }
    
    /**
     * isHost returns whatever lowerAllHandImpl reports for the encoded instance.
     */
    @Override
    public boolean isHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return lowerAllHandImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isPanelistJid(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return lowerHandImpl(toByteArray(confInstInfo), jid);
    }

    /**
     * Returns null rather than an empty array before initialization, so callers must null-check
     * before iterating the node ids.
     */
    @Override
    public long[] getPanelistNodeIds(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return null;
        return getRaisedHandAttendeesImpl(toByteArray(confInstInfo));
    }

    @Override
    public boolean isPanelistOnly(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return false;
        return raiseHandImpl(toByteArray(confInstInfo));
    }

    /**
     * The jid is forwarded unchanged as the nodeId argument of getRaisedHandStatusImpl.
     */
    @Override
    public boolean isAttendeeJid(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) 
            return false;
        return getRaisedHandStatusImpl(toByteArray(confInstInfo), jid);
    }

    /**
     * Returns 0 before initialization, which callers cannot tell apart from a real count of zero.
     */
    @Override
    public int getAttendeeCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized())
            return 0;
        return getRaisedHandCountImpl(toByteArray(confInstInfo));
    }
}
