/*
 * Static pass-throughs to the IPCManager singleton: servers are named by a string id and
 * connections by a long id, and each method returns the manager's boolean result unchanged.
 */
package us.zoom.reflection.utils;

import us.zoom.component.blbase.blcore.easyipc.IPCManager;

public class IPCManagerReflection {
    private static final String TAG = "IPCManagerReflection.java";

    public static boolean CreateServer(String ipcid) {
        return IPCManager.INSTANCE.createServer(ipcid);
    }

    public static boolean DestroyServer(String ipcid) {
        return IPCManager.INSTANCE.destroyServer(ipcid);
    }

    /**
     * Only Connect ties conId to a server id; Disconnect and SendMessage address the connection by
     * conId alone.
     */
    public static boolean Connect(String ipcid, long conId) {
        return IPCManager.INSTANCE.connect(ipcid, conId);
    }

    public static boolean Disconnect(long conId) {
        return IPCManager.INSTANCE.disconnect(conId);
    }

    public static boolean SendMessage(long conId, byte[] msg) {
        return IPCManager.INSTANCE.sendMessage(conId, msg);
    }
}
