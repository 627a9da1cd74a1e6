/*
 * Keeps a single process-wide instance that wraps the host's application context. initialize
 * creates it on the first call with a non-null context, and unInitializeForSDK clears it. The
 * constructor registers lifecycle callbacks that count started activities, and isAppInFront reads
 * that count. Each process check looks up a pid by the package name plus a suffix for the business
 * line. getInstance returns null until initialize has run, while getGlobalContext falls back to
 * ZmBaseApplication.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.config.ConfigForVCode;
import com.belrozo.videobox.denpendent.ZmBizDependentProvider;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmLoadParam;
import com.belrozo.videobox.stabilility.StabilityInfoManager;
import com.belrozo.videobox.util.PtIpcHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.bridge.routes.RouteTable;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.utils.AppUtils;

/**
 * Context wrapper for the SDK inside the host application. It has a base context once initialize or
 * initializeForSDK attached the host's application context.
 */
public class VideoBoxApplication extends ContextWrapper {

    /**
     * Null until initialize runs and again after unInitializeForSDK.
     */
    private static VideoBoxApplication instance = null;
    /**
     * Set only through its setter and cleared by unInitializeForSDK.
     */
    private static Context sZoomSDKApplicationContext = null;

    private final ZmBizDependentProvider mBizDependentProvider = new ZmBizDependentProvider();
    /**
     * Copy-on-write, so a listener can be added or removed while another thread iterates, which
     * then sees a snapshot.
     */
    private final CopyOnWriteArrayList<ConfProcessListener> mConfProcessListeners = new CopyOnWriteArrayList<>();
    private boolean mEnableLog;
    private int mLogSize;
    private int mAppLocal;
    private boolean mEnableGenerateDump;
    private boolean mConfUIPreloaded = false;
    /**
     * Counts activities that have started and not yet stopped. For example, starting A and B then
     * stopping A leaves 1, so the app counts as in front.
     */
    private int mStartedActivities = 0;

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }
        @Override public void onActivityStarted(@NonNull Activity activity) { mStartedActivities++; }
        @Override public void onActivityResumed(@NonNull Activity activity) { }
        @Override public void onActivityPaused(@NonNull Activity activity) { }
        // The guard keeps the count at zero or above, even if a stop arrives without a matching
        // start.
        @Override public void onActivityStopped(@NonNull Activity activity) { if (mStartedActivities > 0) mStartedActivities--; }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }
        @Override public void onActivityDestroyed(@NonNull Activity activity) { }
    };

    private VideoBoxApplication(Context base) {
        super(base);
        // Callbacks are registered only for an Application base; otherwise the count stays at 0
        // and isAppInFront is always false.
        if (base instanceof Application) {
            ((Application) base).registerActivityLifecycleCallbacks(mLifecycleCallbacks);
            ((Application) base).registerActivityLifecycleCallbacks(ActivityLifecycleMgr.getInstance());
        }
    }

    @Nullable
    public static VideoBoxApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same field as getInstance, so it is null before initialize.
     */
    public static VideoBoxApplication getNonNullInstance() {
        return instance;
    }

    public static VideoBoxApplication getNonNullSelfInstance() {
        return instance;
    }

    @Nullable
    public static Context getGlobalContext() {
        return instance == null ? ZmBaseApplication.getAppContext() : instance.getBaseContext();
    }

    public static Context getNonNullAppContext() {
        // Unlike getGlobalContext, this returns the base's application context rather than the
        // base itself.
        return instance == null ? ZmBaseApplication.getAppContext() : instance.getApplicationContext();
    }

    public static Context getZoomSDKApplicatonContext() {
        return sZoomSDKApplicationContext;
    }

    public static void setZoomSDKApplicationContext(Context context) {
        sZoomSDKApplicationContext = context;
    }

    /**
     * Synchronized on the class. Only the first call that has a context creates the instance, and
     * later calls just update the log settings.
     */
    public static synchronized void initialize(Context context, boolean enableLog, int logSize) {
        if (instance == null && context != null) {
            // The application context is preferred so the wrapper does not keep an activity alive;
            // the given context is used when that is null.
            Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
            instance = new VideoBoxApplication(appContext);
            RouteTable.register();
            if (appContext instanceof Application) {
                ZmBaseApplication.setAppContext((Application) appContext);
            }
        }
        // The log settings are overwritten on every call once an instance exists.
        if (instance != null) {
            instance.mEnableLog = enableLog;
            instance.mLogSize = logSize;
        }
    }

    public static synchronized void initializeForSDK(Context context, boolean enableLog, int logSize, int appLocal, boolean enableGenerateDump) {
        // Reentrant: this already holds the class lock that initialize needs.
        initialize(context, enableLog, logSize);
        if (instance != null) {
            instance.mAppLocal = appLocal;
            instance.mEnableGenerateDump = enableGenerateDump;
        }
    }

    public static synchronized void unInitializeForSDK() {
        // Unregisters both callbacks from the constructor before dropping the instance, so a later
        // initialize can register a fresh instance without duplicates.
        if (instance != null && instance.getBaseContext() instanceof Application) {
            ((Application) instance.getBaseContext()).unregisterActivityLifecycleCallbacks(instance.mLifecycleCallbacks);
            ((Application) instance.getBaseContext()).unregisterActivityLifecycleCallbacks(ActivityLifecycleMgr.getInstance());
        }
        instance = null;
        sZoomSDKApplicationContext = null;
    }

    /** Initializes the mainboard's module (load parameters, then resources) when it is not yet initialized. */
    public void initPTMainboard() {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        MainboardModule module = mainboard == null ? null : mainboard.getSdkMainBoard();
        // Initialization runs only when the module exists and is not yet initialized. Load
        // parameters must be set before resources are read from the current config.
        if (module != null && !module.isInitialized()) {
            module.initialize(new ZmLoadParam());
            module.initResources(ConfigForVCode.readCurrentConfig(this));
        }
    }

    public ZmBizDependentProvider getBizDependentProvider() {
        return mBizDependentProvider;
    }

    public boolean isAppInFront() {
        return mStartedActivities > 0;
    }

    public boolean isPTInFront() {
        return PtIpcHelper.getInstance().isInFront();
    }

    /** Hands the process state to the stability notes that the next stability report carries. */
    public void notifyStabilityServiceCrashInfo() {
        StabilityInfoManager info = StabilityInfoManager.getInstance();
        // Values are stored as the strings "true" or "false".
        info.putExtraInfo("appInFront", String.valueOf(isAppInFront()));
        info.putExtraInfo("confProcessRunning", String.valueOf(isConfProcessRunning()));
        info.putExtraInfo("confUIPreloaded", String.valueOf(mConfUIPreloaded));
    }

    public void setConfUIPreloaded(boolean preloaded) {
        mConfUIPreloaded = preloaded;
    }

    private int getProcessPid(IZmBusinessLine line) {
        // The process name is the package name, a colon and the line's process suffix, for example
        // "pkg:ext".
        return AppUtils.getProcessPid(this, getPackageName() + ":" + line.getProcessExtName());
    }

    public boolean isConfProcessRunning() {
        // Only a positive pid counts as running.
        return getProcessPid(IZmBusinessLine.Meeting) > 0;
    }

    public boolean hasConfService() {
        return isConfProcessRunning();
    }

    public boolean isConfServiceAlive() {
        return isConfProcessRunning();
    }

    public void stopConfService() {
        android.content.Intent intent = new android.content.Intent();
        // Addresses the service by its class name string, so renaming that class breaks this stop.
        intent.setClassName(getPackageName(), "com.belrozo.videobox.ConfService");
        stopService(intent);
    }

    public void addConfProcessListener(ConfProcessListener listener) {
        // Null and duplicate listeners are skipped.
        if (listener != null && !mConfProcessListeners.contains(listener)) mConfProcessListeners.add(listener);
    }

    public void removeConfProcessListener(ConfProcessListener listener) {
        mConfProcessListeners.remove(listener);
    }

    public boolean isZClipsProcessRunning() {
        return getProcessPid(IZmBusinessLine.Clips) > 0;
    }

    public void stopZClipsWithCleanUp(boolean cleanUp) {
        int pid = getProcessPid(IZmBusinessLine.Clips);
        // A kill is attempted only when a positive pid was found.
        if (pid > 0) android.os.Process.killProcess(pid);
    }
}
