/*
 * Singleton IPC port of type 4 that works as the reverse of Meeting2PTIPCPort. It frames payloads
 * with this process's own pid as sender and the business pid from initialize as receiver. If the
 * two are equal, the message goes directly to Meeting2PTIPCPort.onMessageReceived; otherwise
 * HybridProcessManager.sendMessage forwards it with a false flag.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridApplication;
import us.zoom.hybrid.HybridProcessManager;

public class PT2MeetingIPCPort extends IPCPort {

    private static final String TAG = "PT2MeetingIPCPort";
    private static PT2MeetingIPCPort sInstance;

    public PT2MeetingIPCPort() {
        // IPC port type
        super(4);
    }
    public static synchronized PT2MeetingIPCPort getInstance() {
        if (sInstance == null) {
            sInstance = new PT2MeetingIPCPort();
        }
        return sInstance;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected boolean doSendMessage(byte[] messageBuffer) {
        // Uses the real pid of this process, not the business pid. With initialize(getPid()), as
        // ZHybridSDK calls it, sender and receiver are equal and every send loops back in-process.
        int selfPid = HybridApplication.getInstance().getPid();
        int targetPid = getCurPeerPid();
        byte[] packagedMessage = IPCMessageCodec.encode(selfPid, targetPid, messageBuffer);
        if (selfPid == targetPid) {
            // 同一个进程的消息直接给到 Meeting2PT
            Meeting2PTIPCPort.getInstance().onMessageReceived(packagedMessage);
            return true;
        }
        return HybridProcessManager.getInstance().sendMessage(false, targetPid, packagedMessage);
    }

    @Override
    protected int getCurPeerPid() {
        // The peer is whatever pid was passed to initialize.
        return getBusinessPID();
    }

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
        Logger2.log(TAG, "connected to pid %d", getBusinessPID());
    }
}
