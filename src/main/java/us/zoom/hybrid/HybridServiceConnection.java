/*
 * Binding callback for one hybrid process id. On connect it marks the pending IPC ports connected,
 * wraps the service binder and registers a reply callback so that incoming data reaches the
 * manager. On disconnect it unregisters that callback, forgets the service, and uninitializes and
 * removes the ports of its pid before broadcasting a stop intent. It writes directly into the
 * manager's shared maps and port list.
 */
package us.zoom.hybrid;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.Logger2;

class HybridServiceConnection implements ServiceConnection {

    final HybridProcessManager manager;
    final int pid;

    HybridServiceConnection(HybridProcessManager manager, int pid) {
        this.manager = manager;
        this.pid = pid;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger2.info("HybridProcessMgr", "%s with pid=%d, connected", name.getClassName(), pid);
        //Hybrid本地映射IPC通道连通之后，可以开始给他发消息了
        for (IPCPort ipcPort : manager.pendingPorts) {
            if (ipcPort != null)
                ipcPort.onConnected();
        }
        HybridBusinessService businessService = HybridBusinessService.HybridBusinessServiceStub.asInterface(service);
        // From here on, sendMessage for this pid can reach the service.
        manager.businessServices.put(pid, businessService);

        ConnectionResponseCallback p2MResponseCallback = new ConnectionResponseCallback(this);
        try {
            //这里信息回调注册
            businessService.registerCallback(p2MResponseCallback);
            manager.responseCallbacks.put(pid, p2MResponseCallback);
        } catch (RemoteException e) {
            // A failed registration is logged, and the callback is then never recorded
            // in responseCallbacks.
            Logger2.errorFormat("HybridProcessMgr", "register Msg Callback failed", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger2.info("HybridProcessMgr", "%s with pid=%d, disconnected", name.getClassName(), pid);
        HybridBusinessService businessService = manager.businessServices.containsKey(pid) ? manager.businessServices.get(pid) : null;
        ResponseCallback p2MResponseCallback = manager.responseCallbacks.containsKey(pid) ? manager.responseCallbacks.get(pid) : null;
        try {
            // Unregistering needs both the service and the recorded callback; if either is
            // missing, only the map entries are cleared.
            if(businessService != null && p2MResponseCallback != null)
                businessService.unregisterCallback(p2MResponseCallback);
            manager.responseCallbacks.remove(pid);
        } catch (RemoteException e) {
            Logger2.errorFormat("HybridProcessMgr", "unregister Msg Callabck failed", e);
        }
        manager.businessServices.remove(pid);
        // Ports are collected first and removed after the loop, because removing from pendingPorts
        // while iterating it would throw ConcurrentModificationException.
        List<IPCPort> uninitPorts = new ArrayList<>();
        for(IPCPort ipcPort : manager.pendingPorts){
            if(ipcPort.getBusinessPID() == pid){
                ipcPort.uninitialize(pid);
                uninitPorts.add(ipcPort);
            }
        }

        manager.pendingPorts.removeAll(uninitPorts);
        HybridApplication.getInstance().sendBroadcast(new Intent("hybrid_conf_activity.stop"));
    }

}
