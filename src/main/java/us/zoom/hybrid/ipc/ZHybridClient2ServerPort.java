/*
 * Singleton IPC port of type 5, built like Meeting2PTIPCPort but on a separate channel. It frames
 * payloads with the business pid as sender and the pid of the process named after the package as
 * receiver. Matching pids deliver the framed message straight to ZHybridServer2ClientPort.
 * Otherwise HybridApplication.responseIpcMessage sends it with a true flag, which sets this pair
 * apart from the Meeting2PT pair that passes false.
 */
package us.zoom.hybrid.ipc;

import us.zoom.component.blbase.blcore.ipc.IPCMessageCodec;
import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridApplication;
import us.zoom.libtools.utils.AppUtils;

public class ZHybridClient2ServerPort extends IPCPort {

    private static final String TAG = "ZHybridClient2ServerPort";
    private static ZHybridClient2ServerPort sInstance;

    public ZHybridClient2ServerPort() {
        // IPC port type
        super(5);
    }
    public static synchronized ZHybridClient2ServerPort getInstance() {
        if (sInstance == null) {
            sInstance = new ZHybridClient2ServerPort();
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
        // Example: if initialize got 1234 and the package process is also 1234, nothing crosses a
        // process boundary and the call reports success.
        if (selfPid == targetPid) {
            // 同一个进程的消息直接给到 ZHybridServer2ClientPort
            ZHybridServer2ClientPort.getInstance().onMessageReceived(packagedMessage);
            return true;
        }
        return HybridApplication.getInstance().responseIpcMessage(true, targetPid, packagedMessage);
    }

    @Override
    protected int getCurPeerPid() {
        return AppUtils.getProcessPid(HybridApplication.getInstance(), HybridApplication.getInstance().getPackageName());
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
        Logger2.log(TAG, "connected with pid %d", getCurPeerPid());
    }
}
