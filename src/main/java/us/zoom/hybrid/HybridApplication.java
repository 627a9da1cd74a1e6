/*
 * Runs as a process-wide singleton that, once given a real base context, checks whether it is in
 * the package's ":hybrid_conf" process and, only there, starts crash reporting, loads the native
 * libraries, opens both IPC ports and binds a companion service. Later calls forward conference UI
 * events to native methods, start the native module from a split command line, and tear everything
 * down in release. Native replies reach the bound client through responseIpcMessage, which hands
 * them to the callback stored by setCallback. The process check looks up pids through a utility
 * and falls back to scanning ps output; a partial wake lock can also be held or dropped on
 * request.
 */
package us.zoom.hybrid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ScheduledExecutorService;

import us.zoom.android.initializaition.InitManager;
import us.zoom.apm.apis.CrashListener;
import us.zoom.apm.apis.CrashReporter;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.ipc.Meeting2PTIPCPort;
import us.zoom.hybrid.ipc.ZHybridClient2ServerPort;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class HybridApplication extends ContextWrapper {

    private static final String TAG = "HybridApplication";

    public static final String CONF_PROCESS_SUFFIX = "hybrid_conf";

    public static final int HYBRID_CODE = 2457;

    /**
     * Created lazily with a null base, so Context methods such as getPackageName cannot be used
     * until initialize6 attaches a real context.
     */
    private static HybridApplication instance = null;

    /**
     * Only markConfUiStarted sets this, and nothing here ever resets it to false.
     */
    private boolean confUiStarted = false;

    /**
     * Target for responseIpcMessage; HybridConfService sets it in onBind and clears it to null in
     * onUnbind.
     */
    private HybridBusinessService callback;

    /**
     * Built on the first bind and then kept, so unbindPTService hands unbindService the same
     * connection object that bindService received.
     */
    private ServiceConnection ptConnection;

    private HybridApplication(Context base) {
        super(base);
    }

    /**
     * The first call creates the instance without a base context, and every later call returns
     * that same object.
     */
    public static HybridApplication getInstance() {
        if (instance == null) {
            instance = new HybridApplication(null);
        }
        return instance;
    }

    public int getPid() {
        return android.os.Process.myPid();
    }

    public boolean isConfUiStarted() {
        return confUiStarted;
    }

    /**
     * Builds "<package>:hybrid_conf", looks up that process's pid and compares it with our own; a
     * failed lookup returns -1, so both values must be positive to count as a match.
     */
    private boolean isHybridProcess() {
        int hybridPid = getProcessIdByName(String.format("%s:%s", getPackageName(), CONF_PROCESS_SUFFIX));
        int currentPid = getPid();
        Logger2.debug(TAG, "hybrid pid = %d and current pid = %d", hybridPid, currentPid);
        return hybridPid > 0 && currentPid > 0 && hybridPid == currentPid;
    }

    public void notifyEnterBackground() {
        onConfUIEnterBackgroundImpl();
    }

    public void notifyEnterForeground() {
        onConfUIEnterForegroundImpl();
    }

    public void notifyHidden() {
        onConfUIHiddenImpl();
    }

    public void notifyShown() {
        onConfUIShownImpl();
    }

    public void markConfUiStarted() {
        confUiStarted = true;
    }

    /**
     * The connection callbacks are empty, so binding only makes the system create the target
     * service and keep it important while we stay bound; activity starts are also allowed when
     * ZmOsUtils.isAtLeastU() is true.
     */
    private void bindPTService() {
        if (ptConnection == null) {
            ptConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {

                }
            };
        }
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.belrozo.videobox.PTService");
        boolean ret = bindService(intent, ptConnection, ZmOsUtils.isAtLeastU() ?
                Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT | Context.BIND_ALLOW_ACTIVITY_STARTS :
                Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        // The result is only logged; if the bind fails, nothing retries it.
        Logger2.info(TAG, "connectPTService ret=%b", ret);
    }

    /**
     * Unbinds only if bindPTService has run at least once; the connection object is kept, so a
     * later bind reuses it.
     */
    private void unbindPTService() {
        if (ptConnection != null) {
            unbindService(ptConnection);
        }
    }

    /**
     * Registers a CrashReporter under the key "xCrashInit" on an InitManager and starts
     * initialization; the crash listener it passes has an empty body.
     */
    private void initCrashReporting() {
        InitManager dispatcher = InitManager.create(this, "mainboardInited");
        ScheduledExecutorService executor = TaskRunner.getScheduledExecutor();
        dispatcher.putInitOptions("xCrashInit", new CrashReporter(this, executor,
                null, new CrashListener[]{new CrashListener() {
            @Override
            public void onCrash(String s, String s1) throws Exception {
            }
        }}));
        dispatcher.startInit(false);
    }

    /**
     * Must run before anything else that needs a Context, because it attaches the base. The
     * libraries load one at a time in this fixed order; if one is missing, loadLibrary throws
     * UnsatisfiedLinkError, and the remaining loads, the IPC setup and the bind below never run.
     */
    public void initialize6(Context base) {
        attachBaseContext(base);
        if (isHybridProcess()) {
            initCrashReporting();
            System.loadLibrary("crypto_sb");
            System.loadLibrary("ssl_sb");
            System.loadLibrary("cmmlib");
            System.loadLibrary("ZoomTask");
            System.loadLibrary("cmmbiz");
            System.loadLibrary("zoom_tp");
            System.loadLibrary("zNet");
            System.loadLibrary("ZoomTelemetry");
            System.loadLibrary("zWebService");
            System.loadLibrary("zData");
            System.loadLibrary("zUnifyWebView");
            System.loadLibrary("zReflection");
            System.loadLibrary("zPSApp");
            System.loadLibrary("viper");
            System.loadLibrary("mcm");
            System.loadLibrary("ZMDB");
            System.loadLibrary("zLoader");
            System.loadLibrary("ZoomMeetingBridge");
            System.loadLibrary("zVideoApp");
            System.loadLibrary("zHybridSDKHost");
            System.loadLibrary("ZoomHybridConf");

            Logger2.debug(TAG, "create in business process");
            // Each port is first initialized with this pid and then marked connected, and this
            // happens before the companion service is bound.
            ZHybridClient2ServerPort.getInstance().initialize(getPid());
            ZHybridClient2ServerPort.getInstance().onConnected();
            Meeting2PTIPCPort.getInstance().initialize(getPid());
            Meeting2PTIPCPort.getInstance().onConnected();

            bindPTService();
        } else {
            Logger2.debug(TAG, "create in other process");
        }
    }

    /**
     * A wrong process only gets a logged stack trace, and teardown goes on anyway: the ports are
     * uninitialized first, then the native module is ended, then the service is unbound.
     */
    public void release() {
        if (!isHybridProcess()) {
            Logger2.error(TAG, Logger2.stackTraceOf(new IllegalStateException("please call this method on hybrid process")));
        }
        ZHybridClient2ServerPort.getInstance().uninitialize(getPid());
        Meeting2PTIPCPort.getInstance().uninitialize(getPid());
        termMainboardImpl();
        unbindPTService();
    }

    /**
     * The process check only logs. A null command line becomes "mainboard ", which splits into
     * {"mainboard"} because split drops trailing empty strings; "a  b" splits into {"a", "b"}.
     */
    public void loadModule(String commandLine) {
        if (!isHybridProcess()) {
            Logger2.error(TAG, Logger2.stackTraceOf(new IllegalStateException("please call this method on hybrid process")));
        }
        Logger2.debug(TAG, "loadModule: " + commandLine);
        String loadModuleCommandLine = commandLine == null ? "mainboard " : commandLine;
        String[] args = loadModuleCommandLine.split("\\s+");
        initMainboardImpl(getPackageName(), "hybridconf", args, 33);
    }

    public void requireChangeConfUi(boolean isAudioOnly) {
        Logger2.debug(TAG, "requireChangeConfUI -> %s", String.valueOf(isAudioOnly));
        requireChangeConfUIImpl(isAudioOnly);
    }

    public void forceLeaveSession() {
        forceLeaveSessionImpl();
    }

    /**
     * Returns the utility's pid when it is positive; otherwise runs ps and returns the second
     * column of the first output line that contains the name, or -1.
     */
    public int getProcessIdByName(String processName) {
        int pid = AppUtils.getProcessPid(this, processName);
        if (pid > 0) {
            return pid;
        }
        Logger2.error(TAG, "getProcessIdByName = %d --> %s, get pid by java API", pid, processName);
        Process process = null;
        try {
            // fall back to scanning the output of ps for the process name
            String cmd[] = {"ps"};
            InputStream ins;
            ProcessBuilder builder = new ProcessBuilder(cmd);
            process = builder.start();
            ins = process.getInputStream();
            InputStreamReader isReader = new InputStreamReader(ins);
            BufferedReader bReader = new BufferedReader(isReader);
            String line = "";
            // Matching uses contains, so any process whose name includes processName as a
            // substring also matches. For example, the line "u0_a1 1234 ..." yields 1234.
            while ((line = bReader.readLine()) != null) {
                if (!line.contains(processName)) {
                    continue;
                }
                String[] keys = line.split("\\s+");
                if (keys.length > 1) {
                    Logger2.error(TAG, "getProcessIdByName = %s --> %s, get pid again by shell", keys[1], processName);
                    // A second column that is not a number throws NumberFormatException; the catch
                    // below handles it and the method falls through to return -1.
                    return Integer.parseInt(keys[1]);
                }
            }
        } catch (Exception e) {
            Logger2.errorWithCause(TAG, e, null);
        } finally {
            if (process != null) {
                // The ps child process is destroyed whether the scan returns, finishes or throws.
                process.destroy();
            }
        }

        Logger2.error(TAG, "getProcessIdByName = %d --> %s, get pid again by shell", -1, processName);
        // Callers treat -1 as "not running": they test the result with > 0 or <= 0.
        return -1;
    }

    /**
     * Non-null only after a keep=true request created it; a keep=false request releases it and
     * sets it back to null.
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Repeated calls are harmless: keep=true while the lock is held does nothing, and keep=false
     * when no lock exists returns early without creating one. Any exception is logged rather than
     * thrown.
     */
    public void keepPartialWake(boolean keep) {
        Logger2.info(TAG, "keepPartialWake, keep=" + keep);
        try {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (null == pm) {
                return;
            }
            if (null == wakeLock) {
                if (!keep) {
                    return;
                }
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                if (null == wakeLock) {
                    return;
                }
            }

            if (keep) {
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } else {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
            }
        } catch (Exception e) {
            Logger2.errorWithCause(TAG, e, "keepPartialWake failed");
        }
    }

    /**
     * On the wrong process this only logs and still stores the callback; passing null clears it.
     */
    public void setCallback(HybridBusinessService callback) {
        if (!isHybridProcess()) {
            Logger2.error(TAG, Logger2.stackTraceOf(new IllegalStateException("please call this method on hybrid process")));
        }
        this.callback = callback;
    }

    /**
     * Returns false when no callback is set or when the remote call throws RemoteException;
     * otherwise returns whatever the callback's sendRequest returns.
     */
    public boolean responseIpcMessage(boolean fromServer, int len, byte[] message) {
        if (!isHybridProcess()) {
            Logger2.error(TAG, Logger2.stackTraceOf(new IllegalStateException("please call this method on hybrid process")));
        }
        if (callback == null) {
            return false;
        }
        try {
            return callback.sendRequest(fromServer, message);
        } catch (RemoteException e) {
            Logger2.errorWithCause(TAG, e, "response ipc message failed");
        }
        return false;
    }

    /**
     * These are implemented in the native libraries that initialize6 loads; calling one in a
     * process where they were never loaded throws UnsatisfiedLinkError.
     */
    public native int initMainboardImpl(String packageName, String processName, String[] args, int flags);
    public  native int termMainboardImpl();
    public native void onConfUIEnterBackgroundImpl();

    public native void onConfUIEnterForegroundImpl();

    public native void onConfUIHiddenImpl();

    public native void onConfUIShownImpl();

    public native void requireChangeConfUIImpl(boolean isAudioOnly);

    public native void forceLeaveSessionImpl();
}
