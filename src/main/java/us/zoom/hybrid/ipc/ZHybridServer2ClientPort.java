/*
 * Singleton IPC port of type 6, the counterpart of ZHybridClient2ServerPort. Its sender pid is
 * this process's own pid and its receiver is the business pid from initialize. Equal pids hand the
 * framed bytes to ZHybridClient2ServerPort.onMessageReceived. Other targets go through
 * HybridProcessManager.sendMessage with a true flag, which distinguishes this channel from
 * PT2MeetingIPCPort's false.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridApplication;
import us.zoom.hybrid.HybridProcessManager;

public class ZHybridServer2ClientPort extends IPCPort {

    private static final String TAG = "ZHybridServer2ClientPort";
    private static ZHybridServer2ClientPort sInstance;

    public ZHybridServer2ClientPort() {
        // IPC port type
        super(6);
    }
    public static synchronized ZHybridServer2ClientPort getInstance() {
        if (sInstance == null) {
            sInstance = new ZHybridServer2ClientPort();
        }
        return sInstance;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected boolean doSendMessage(byte[] messageBuffer) {
        int selfPid = HybridApplication.getInstance().getPid();
        int targetPid = getCurPeerPid();
        byte[] packagedMessage = IPCMessageCodec.encode(selfPid, targetPid, messageBuffer);
        if (selfPid == targetPid) {
            // 同一个进程的消息直接给到 ZHybridClient2ServerPort
            ZHybridClient2ServerPort.getInstance().onMessageReceived(packagedMessage);
            return true;
        }
        // Returns whatever HybridProcessManager reports, so only this cross-process path can yield
        // false.
        return HybridProcessManager.getInstance().sendMessage(true, targetPid, packagedMessage);
    }

    @Override
    protected int getCurPeerPid() {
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
        // Logs the business pid, which is the peer for this port, whereas the client port logs the
        // package process pid.
        Logger2.log(TAG, "connected to pid %d", getBusinessPID());
    }
}
