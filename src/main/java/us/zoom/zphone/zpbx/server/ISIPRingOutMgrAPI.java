/*
 * Wraps one native ring-out manager handle and offers ring-out, status reading and event
 * monitoring on it. Each method first returns early when the handle is 0. monitor and unmonitor
 * connect the shared ISIPRingOutMgrEventSink instance to this manager: monitor initializes the
 * sink when needed and registers it, and unmonitor removes the registration and releases the sink.
 */
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;

public class ISIPRingOutMgrAPI {

    private static final String TAG = "ISIPRingOutMgrAPI";

    /**
     * Set once by the constructor; when it is 0, each public method does nothing or returns null.
     */
    private long nativeHandle;
    
    public ISIPRingOutMgrAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void ringOut(String emCID, String did) {
        if (nativeHandle == 0) {
            return;
        }
        ringOutImpl(nativeHandle, emCID, did);
    }

    /**
     * Does nothing unless the sink is initialized; it removes the registration from this manager
     * first and only then releases the sink's native side.
     */
    public void unmonitor() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPRingOutMgrEventSink sink = ISIPRingOutMgrEventSink.getInstance();
        if (!sink.initialized()) {
            return;
        }
        removeMonitorEventSinkImpl(nativeHandle);
        sink.nativeUninit();
    }

    public void monitor() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPRingOutMgrEventSink sink = ISIPRingOutMgrEventSink.getInstance();
        // Initializes the sink only when it is not yet initialized; an init result of 0 ends the
        // call with nothing registered.
        if (!sink.initialized()) {
            // This local shadows the field only inside the if block; the registration below uses
            // the field, which is this manager's handle.
            long nativeHandle = sink.init();
            if (nativeHandle == 0) {
                // monitor failed
                return;
            }
        }
        setMonitorEventSinkImpl(nativeHandle, sink.getMNativeHandler());
    }

    /**
     * Returns null when the handle is 0 or when the raw bytes fail to decode, and otherwise the
     * members of the decoded RingOutStatusList, so callers must handle null.
     */
    public List<PhoneProtos.RingOutStatus> getRingOutStatus() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] data = getRingOutDataRawImpl(nativeHandle);
        PhoneProtos.RingOutStatusList statusList = null;
        try {
            statusList = PhoneProtos.RingOutStatusList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "[OnRingOutResultStatusUpdateImpl]exception");
        }
        if (statusList == null) {
            return null;
        }
        return statusList.getRingOutStatusMembersList();
    }

    // ------------------------- ringout -----------------
    private native void ringOutImpl(long nativeHandle, String emCID, String dialNumber);

    private native void removeMonitorEventSinkImpl(long nativeHandle);

    private native void setMonitorEventSinkImpl(long nativeHandle, long eventSinkHandle);

    private native byte[] getRingOutDataRawImpl(long nativeHandle);
}
