package us.zoom.component.blbase.blcore.easyipc;

import us.zoom.component.support.other.ipc.IpcService;

/**
 * Service contract over IpcService. The shown implementation is EasyIpcServiceImpl.
 */
public interface EasyIpcService extends IpcService {
    long[] connect(int businessLine, long connId, long sock, String extra);

    boolean isConnected(long businessLine, long pid);

    void close(long businessLine, long pid);

    void send(long businessLine, long pid, byte[] message);
}
