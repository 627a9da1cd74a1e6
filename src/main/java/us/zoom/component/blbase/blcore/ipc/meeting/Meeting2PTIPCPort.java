package us.zoom.component.blbase.blcore.ipc.meeting;

import android.content.Context;

import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;

/**
 * Meeting-process end of the Meeting/PT pair (port type 3); PT2MeetingIPCPort is its counterpart.
 * The business pid is the meeting's, the peer is the main (PT) process.
 */
public class Meeting2PTIPCPort extends IPCPort {

    private static final String TAG = "Meeting2PTIPCPort";
    private static Meeting2PTIPCPort instance;

    public static synchronized Meeting2PTIPCPort getInstance() {
        if (instance == null) {
            instance = new Meeting2PTIPCPort();
        }
        return instance;
    }

    private Meeting2PTIPCPort() {
        super(3);
    }

    /** The PT process is the one named after the package. */
    @Override
    protected int getCurPeerPid() {
        Context context = BLCoreManager.INSTANCE.getAppContext();
        return AppUtils.getProcessPid(context, context.getPackageName());
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /** False (the message is cached and resent) while the PT messenger is not ready. */
    @Override
    protected boolean doSendMessage(byte[] message) {
        PtMessenger ptService = BLCoreManager.INSTANCE.getLegacyMessenger();
        if (ptService == null) {
            Logger2.error(TAG, "doSendMessage failed, ptService not ready");
            return false;
        }
        try {
            byte[] messageToSend = IPCMessageCodec.encode(getBusinessPID(), getCurPeerPid(), message);
            ptService.sendNativeMessageToPT(IZmBusinessLine.Meeting.ordinal(), messageToSend,
                    IZmBusinessLineIPCMode.AIDL.ordinal(), IZmBusinessLineThreadMode.Unspecified.ordinal());
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, e, "doSendMessage, exception");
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
