/*
 * Singleton IPC port of type 3 that wraps outgoing payloads with sender and receiver pids through
 * IPCMessageCodec and then delivers them. The sender pid is the business pid given to initialize.
 * The receiver is the process whose name equals the application package. When both pids match, the
 * framed message goes straight to the PT2MeetingIPCPort singleton and never leaves the process;
 * otherwise HybridApplication.responseIpcMessage carries it with a false flag.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridApplication;
import us.zoom.libtools.utils.AppUtils;

public class Meeting2PTIPCPort extends IPCPort {

    private static final String TAG = "Meeting2PTIPCPort";
    private static Meeting2PTIPCPort sInstance;

    public Meeting2PTIPCPort() {
        // IPC port type
        super(3);
    }
    /**
     * Lazily creates the one shared instance; it is synchronized so two threads calling it first
     * at the same moment still get the same port.
     */
    public static synchronized Meeting2PTIPCPort getInstance() {
        if (sInstance == null) {
            sInstance = new Meeting2PTIPCPort();
        }
        return sInstance;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected boolean doSendMessage(byte[] messageBuffer) {
        int selfPid = getBusinessPID();
        int targetPid = getCurPeerPid();
        byte[] packagedMessage = IPCMessageCodec.encode(selfPid, targetPid, messageBuffer);
        if (selfPid == targetPid) {
            // 同一个进程的消息直接给到 PT2Meeting
            PT2MeetingIPCPort.getInstance().onMessageReceived(packagedMessage);
            return true;
        }
        return HybridApplication.getInstance().responseIpcMessage(false, targetPid, packagedMessage);
    }

    @Override
    protected int getCurPeerPid() {
        // Recomputed on each send and log call rather than cached.
        return AppUtils.getProcessPid(HybridApplication.getInstance(), HybridApplication.getInstance().getPackageName());
    }

    /**
     * Returns true regardless of the outcome inside _sendMessage.
     */
    public boolean sendMessage(byte[] messageBuffer) {
        _sendMessage(messageBuffer);
        return true;
    }

    public void setNativePortReady(boolean isReady) {
        _setNativePortReady(isReady);
    }

    @Override
    public void initialize(int businessPid) {
        super.initialize(businessPid);
        Logger2.log(TAG, "initialize with pid %d", businessPid);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        Logger2.log(TAG, "connected with pid %d", getCurPeerPid());
    }
}
