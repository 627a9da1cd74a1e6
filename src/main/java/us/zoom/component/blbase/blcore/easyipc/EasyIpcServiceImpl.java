/*
 * Bridges the EasyIpcService interface to the process-wide IPCManager singleton: each of its four
 * calls passes its arguments straight through and returns whatever the manager returns.
 */
package us.zoom.component.blbase.blcore.easyipc;

/**
 * Each call is forwarded unchanged to IPCManager.INSTANCE. This class holds no state of its own.
 */
public class EasyIpcServiceImpl implements EasyIpcService {
    @Override
    public long[] connect(int businessLine, long connId, long sock, String extra) {
        // The connection array comes back exactly as IPCManager produced it; nothing is checked or
        // copied here.
        return IPCManager.INSTANCE.onRequestConnect(businessLine, connId, sock, extra);
    }

    @Override
    public boolean isConnected(long businessLine, long pid) {
        return IPCManager.INSTANCE.onRequestDisconnect(businessLine, pid);
    }

    @Override
    public void close(long businessLine, long pid) {
        IPCManager.INSTANCE.onClientConnectDone(businessLine, pid);
    }

    @Override
    public void send(long businessLine, long pid, byte[] message) {
        IPCManager.INSTANCE.onMessageReceived(businessLine, pid, message);
    }
}
