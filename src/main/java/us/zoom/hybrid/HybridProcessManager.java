/*
 * Starts, tracks and stops the separate hybrid conference process, and routes byte messages
 * between it and this process. createHybridProcess launches a foreground service in the named
 * process, polls until its pid appears, creates two IPC ports for that pid and binds to the
 * service. HybridServiceConnection fills businessServices and responseCallbacks when the binding
 * connects, and clears them and the matching ports when it drops. sendMessage posts outgoing data
 * through the bound service, and replies arriving on the registered callback come back through
 * dispatchMessage to the matching port. The maps are keyed by the hybrid process id, and each port
 * records the pid it was initialized with.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.component.blbase.blcore.ipc.IPCPort;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.ipc.PT2MeetingIPCPort;
import us.zoom.hybrid.ipc.ZHybridServer2ClientPort;
import us.zoom.hybrid.jni.ZHybridSDK;

/**
 * Hybrid进程管理器
 */
public class HybridProcessManager {

    private static final String LOG_TAG = "HybridProcessMgr";

    private static HybridProcessManager instance;

    public int getPid() {
        return 0;
    }

    /**
     * Bindings made by createHybridProcess, kept so that releaseConnection can unbind the one for
     * a given pid.
     */
    private final Map<Integer, ServiceConnection> serviceConnections = new HashMap<>();

    /**
     * Ports for each started process, shared with HybridServiceConnection, which connects them and
     * later uninitializes and removes those of its pid.
     */
    final List<IPCPort> pendingPorts = new ArrayList<>();
    final Map<Integer, HybridBusinessService> businessServices = new HashMap<>();
    final Map<Integer, ResponseCallback> responseCallbacks = new HashMap<>();

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls cannot
     * create two.
     */
    public static synchronized HybridProcessManager getInstance() {
        if (instance == null) {
            instance = new HybridProcessManager();
        }
        return instance;
    }

    /**
     * The service is unbound and stopped first, then the call waits up to about three seconds for
     * the process to vanish before killing pid; it always returns true.
     */
    public boolean killHybridProcess(int pid) {
        String confProcessName = String.format("%s:%s", HybridApplication.getInstance().getPackageName(), "hybrid_conf");
        releaseConnection(pid);
        //wait hybrid process destroyed
        waitForProcessStop(confProcessName);
        //kill hybrid process actively
        android.os.Process.killProcess(pid);
        return true;
    }

    /**
     * True only when the pid currently found under the package's hybrid_conf process name equals
     * pid.
     */
    public boolean isHybridProcessAlive(int pid){
        String confProcessName = String.format("%s:%s", HybridApplication.getInstance().getPackageName(), "hybrid_conf");
        int newPid = HybridApplication.getInstance().getProcessIdByName(confProcessName);
        if(newPid == pid){
            return true;
        }
        return false;
    }

    public synchronized int createHybridProcess(String commandLine, int notificationType) {
        //取命令行的第一段作为进程名
        String exeFullName = null;
        // The process name is the text before the first space, so a null command line, or one with
        // no space, yields 0. For example "hybrid_conf -x" gives "<package>:hybrid_conf".
        if (commandLine != null && commandLine.contains(" ")) {
            String[] strings = commandLine.split(" ");
            exeFullName = strings[0];
        }
        if (exeFullName == null) {
            return 0;
        }
        Context context = HybridApplication.getInstance();
        String confProcessName = String.format("%s:%s", context.getPackageName(), exeFullName);

        int pid = HybridApplication.getInstance().getProcessIdByName(confProcessName);
        // A process already bound through businessServices is reused, and its pid is returned
        // without starting anything.
        if(businessServices.containsKey(pid)) return pid;
        //已有残留的hybrid conf进程时，先杀掉并等待其退出
        if(pid > 0) {
            Logger2.info(LOG_TAG, "PT destroyed, businessServiceBridges is empty, but conf process exists %d", pid);
            getInstance().killHybridProcess(pid);
            // killHybridProcess already waited once. This second wait decides whether a new
            // process may start, and a process still alive afterwards makes the call return 0.
            boolean isStopped = waitForProcessStop(confProcessName);
            if(!isStopped) {
                Logger2.info(LOG_TAG, "hybrid conf process is still running");
                return 0;
            }
        }
        int newPid;
        ServiceConnection serviceConnection;
        try {
            Intent intent = new Intent(context, HybridConfService.class);
            intent.putExtra("command_line", commandLine);
            intent.putExtra("notification_content", ZHybridSDK.getNotificationContent(notificationType));
            // 启动独立进程Service
            ContextCompat.startForegroundService(context, intent);

            //wait for new pid
            newPid = waitForPid(context, confProcessName);
            // If no pid shows up within about one second, the just-started service is stopped and
            // 0 returned. An interrupt during the wait is caught below and also yields 0.
            if (newPid <= 0) {
                context.stopService(intent);
                return 0;
            }

            // Two ports are made per process, one for replies and one for other messages, matching
            // the two cases in dispatchMessage. They enter pendingPorts before binding so that
            // onServiceConnected can find them.
            IPCPort zHybridServer2ClientPort = new ZHybridServer2ClientPort();
            zHybridServer2ClientPort.initialize(newPid);
            pendingPorts.add(zHybridServer2ClientPort);
            IPCPort PT2MeetingIPCPort = new PT2MeetingIPCPort();
            PT2MeetingIPCPort.initialize(newPid);
            pendingPorts.add(PT2MeetingIPCPort);
            serviceConnection = new HybridServiceConnection(this, newPid);
            // 绑定BusinessService交换消息
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "createHybridProcess failed");
            return 0;
        }
        try {
            // Recording the connection and calling keepPartialWake(true) happen after the launch
            // has succeeded; a failure here is only logged and the new pid is still returned.
            serviceConnections.put(newPid, serviceConnection);
            HybridApplication.getInstance().keepPartialWake(true);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, e, "createHybridProcess failed");
        }

        return newPid;
    }

    /**
     * Returns true when a service is bound for pid and postMessage did not throw; postMessage's
     * own boolean result is not used.
     */
    public boolean sendMessage(boolean notice, int pid, byte[] data) {
        boolean result = false;
        HybridBusinessService businessService = businessServices.containsKey(pid) ? businessServices.get(pid) : null;
        if (businessService != null) {
            try {
                businessService.postMessage(notice, data);
                result = true;
            } catch (RemoteException e) {
                Logger2.error(LOG_TAG, e, "send message failed");
            }
        }
        return result;
    }


    /**
     * Unbinds the recorded connection for pid, if there is one. keepPartialWake(false) and
     * stopping HybridConfService then happen whether or not a connection was found.
     */
    private void releaseConnection(int pid) {
        //释放ServiceConnection
        if (serviceConnections.containsKey(pid)) {
            ServiceConnection serviceConnection = serviceConnections.get(pid);
            if(serviceConnection != null)
                Logger2.info(LOG_TAG, "unbind service connection with pid=%d", pid);
            HybridApplication.getInstance().unbindService(serviceConnection);
            serviceConnections.remove(pid);
        }
        HybridApplication.getInstance().keepPartialWake(false);
        Logger2.info(LOG_TAG, "stopService");
        HybridApplication.getInstance().stopService(new Intent(HybridApplication.getInstance(), HybridConfService.class));
    }

    /**
     * Polls every 100 ms for up to about one second and returns the first positive pid, or the
     * last lookup result if none appears in time.
     */
    public int waitForPid(Context context, String confProcessName) throws InterruptedException {
        long nowTime = System.currentTimeMillis();
        int newPid = 0;
        Logger2.info(LOG_TAG, "waiting to get pid");
        while (System.currentTimeMillis() - nowTime < 1000) {
            newPid = HybridApplication.getInstance().getProcessIdByName(confProcessName);
            if (newPid <= 0) {
                Thread.sleep(100);
            } else {
                break;
            }
        }
        Logger2.info(LOG_TAG, "get pid=%d successfully ", newPid);
        return newPid;
    }

    /**
     * Polls every 50 ms for up to about three seconds. Returns true once no positive pid is found,
     * and false on timeout or interrupt.
     */
    public boolean waitForProcessStop(String confProcessName){
        boolean isStopped = false;
        long nowTime = System.currentTimeMillis();
        int pid = 0;
        Logger2.info(LOG_TAG, "waiting %s stopped", confProcessName);
        try {
            while (System.currentTimeMillis() - nowTime < 3000) {
                pid = HybridApplication.getInstance().getProcessIdByName(confProcessName);
                if (pid > 0) {
                    Thread.sleep(50);
                } else {
                    isStopped = true;
                    break;
                }
            }
        } catch (InterruptedException e) {
            Logger2.error(LOG_TAG, e, null);
        }
        Logger2.info(LOG_TAG, "%s stopped", confProcessName);
        return isStopped;
    }

    /**
     * A reply goes to the ZHybridServer2ClientPort for pid, and any other message to the
     * PT2MeetingIPCPort for pid. The first match wins, and data with no matching port is dropped.
     */
    final void dispatchMessage(boolean isResponse, int pid, byte[] data){
        IPCPort targetIPCPort = null;
        for(IPCPort ipcPort : pendingPorts){
            if( ((isResponse && ipcPort instanceof ZHybridServer2ClientPort)
                    ||  (!isResponse && ipcPort instanceof PT2MeetingIPCPort))
                && ipcPort.getBusinessPID() == pid){
                targetIPCPort = ipcPort;
                break;
            }
        }

        if(targetIPCPort != null){
            targetIPCPort.onMessageReceived(data);
        }
    }
}
