/*
 * Static pass-throughs to the HybridProcessManager singleton for creating, checking and ending
 * hybrid processes by pid.
 */
package us.zoom.hybrid.utils;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridProcessManager;

public class HybridConfProcessMgrReflection {
    private static final String TAG = "HybridConfProcessMgrReflection";

    /**
     * Returns the pid held by the process manager.
     */
    public static int getLastError() {
        Logger2.info(TAG, "[getLastError] is called");
        return HybridProcessManager.getInstance().getPid();
    }

    /**
     * Returns whatever createHybridProcess yields for this command line and business type.
     */
    public static int createHybridConfProcess(String commandLine, int businessType) {
        Logger2.info(TAG, "[createHybridConfProcess] is called, commandLine=%s, businessType=", commandLine, businessType);
        return HybridProcessManager.getInstance().createHybridProcess(commandLine, businessType);
    }

    /**
     * The only method here that logs nothing before delegating.
     */
    public static boolean isHybridConfProcessRunning(int pid) {
        return HybridProcessManager.getInstance().isHybridProcessAlive(pid);
    }

    public static boolean terminateHybridConfProcess(int pid) {
        Logger2.info(TAG, "[terminateHybridConfProcess] is called %d", pid);
        return HybridProcessManager.getInstance().killHybridProcess(pid);
    }
}
