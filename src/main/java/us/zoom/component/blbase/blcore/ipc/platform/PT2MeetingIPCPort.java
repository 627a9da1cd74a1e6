/*
 * Sends native messages from the PT process to the meeting process through a lazily created
 * singleton built on IPCPort. This subclass supplies the peer pid, the log tag and the transport
 * hook doSendMessage. That hook wraps each message with IPCMessageCodec and hands it to the
 * Meeting business line's messenger over AIDL.
 */
package us.zoom.component.blbase.blcore.ipc.platform;

import android.os.Process;

import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessenger;
import us.zoom.core.helper.Logger2;

/**
 * PT-process end of the Meeting/PT pair (port type 4); Meeting2PTIPCPort is its counterpart. The
 * business pid passed to initialize is the meeting process, which is also the peer.
 */
public class PT2MeetingIPCPort extends IPCPort {

    private static final String TAG = "PT2MeetingIPCPort";
    private static PT2MeetingIPCPort instance;

    /**
     * Synchronized so that two threads making the first call cannot create two ports.
     */
    public static synchronized PT2MeetingIPCPort getInstance() {
        if (instance == null) {
            instance = new PT2MeetingIPCPort();
        }
        return instance;
    }

    private PT2MeetingIPCPort() {
        super(4);
    }

    @Override
    protected int getCurPeerPid() {
        // Returns whatever business pid the base class holds, because the meeting process is both
        // the business process and the peer.
        return getBusinessPID();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /** False (the message is cached and resent) while the meeting messenger is not ready. */
    @Override
    protected boolean doSendMessage(byte[] message) {
        int meeting = IZmBusinessLine.Meeting.ordinal();
        BlMessenger blService = BLCoreManager.INSTANCE.getMessengerForLine(meeting);
        if (blService == null) {
            Logger2.error(TAG, "doSendMessage failed, blService not ready");
            return false;
        }
        try {
            // The source is this process's own pid and the destination is the meeting pid, whereas
            // Meeting2PTIPCPort uses its business pid as the source.
            byte[] messageToSend = IPCMessageCodec.encode(Process.myPid(), getCurPeerPid(), message);
            // Targets the Meeting line ordinal over AIDL and states no thread preference.
            blService.sendNativeMessageToBL(meeting, messageToSend, IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal());
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, e, "doSendMessage, exception");
            // A send that throws is reported as false, the same result as the not-ready case.
            return false;
        }
    }

    public boolean sendMessage(byte[] message) {
        return _sendMessage(message);
    }

    public void setNativePortReady(boolean ready) {
        _setNativePortReady(ready);
    }
}
