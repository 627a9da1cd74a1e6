/*
 * Static helpers that read facts about the running app and device: package and process name,
 * process ids, version code, signing certificates and their MD5, the WebView provider, screen size
 * in px and dp, and open file descriptors. They also act on tasks and threads. Helpers that need a
 * Context but take none fetch it from AppContextHolder.getAppContext() and mostly return an empty
 * string when it is null. getProcessName and getExternalDataDir memoise their answer in static
 * fields, so only the first successful call does the lookup. Signature checks run
 * hasValidSignature → getAppSignatures → getSignatures, and getAppSignatureMd5 uses the same
 * getSignatures.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.system.Os;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import us.zoom.core.helper.Logger2;

/**
 * Holds only static state: the set zoomPackageNames and the two caches cachedProcessName and
 * cachedExternalDataDir, which are plain static fields written by whichever thread computes them
 * first.
 */
public class AppUtils {
    private static final String TAG = "ZmAppUtils";
    private static final String DB_SDK_TAG = "dbSDK";
    /**
     * hasValidSignature compares this string, as an exact match, with Signature.toCharsString() of
     * each signer, which is the signer's certificate bytes written as lower-case hex.
     */
    private static final String zoomSignatureHex = "308201e53082014ea00302010202044faa0a6b300d06092a864886f70d01010505003036310b300906035504061302555331273025060355040a131e5a6f6f6d20566964656f20436f6d6d756e69636174696f6e7320496e632e3020170d3132303530393036313035315a180f32303632303432373036313035315a3036310b300906035504061302555331273025060355040a131e5a6f6f6d20566964656f20436f6d6d756e69636174696f6e7320496e632e30819f300d06092a864886f70d010101050003818d00308189028181009b463f2d26827dcd115aecc70e5124b9d68cd78e401489c9eae4cd19bc4ca0576ad28168a81f71e8d8b5a7cdc956d937510df3cfa956c28d55668894c33ce08052946ae4af1455becfd2243897f1731fd17a547260c5a52daaebf8ab8a9aad1ad18f99ff696dcf7d713f6540f102c274fbfbc895045f25af67d0fe8dedc536510203010001300d06092a864886f70d0101050500038181000db7990467b840f362bad88c35874abe4d10d3a872356e57581f06fcbac79ebf6d82bb380d14461eded133d9630d77a6b7bcc9953f1ab02437c6317646218b6a37f3c75e833096fa24a473a9b53b1cca4269f0c753ec33239c9a293ea87c27121f424cb9ec1d7765c7fc0c51b7ee2ec4ab9d15a896eeb150ac06fe67086f1c70";

    /**
     * Filled once by the static block below and read by isZoomApp and shouldSkipCheck, both of
     * which need an exact package-name match.
     */
    public static final Set<String> zoomPackageNames = new HashSet<>();

    static {
        zoomPackageNames.add("us.zoom.videomeetings");
        zoomPackageNames.add("us.zoom.videomeetings4intune");
        zoomPackageNames.add("us.zoom.videomeetings4mdm2");
    }

    public static String getDefaultAppInfo() {
        return getAppInfo(false, false);
    }

    /**
     * Returns "" when AppContextHolder has no context yet; otherwise the result comes straight
     * from FileUtils.getDataPath, so the meaning of the flags is defined there.
     */
    public static String getAppInfo(boolean firstOption, boolean secondOption) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        // the helper takes the two flags in reverse order
        return FileUtils.getDataPath(context, secondOption, firstOption);
    }

    /**
     * Returns a fixed string built into the class, not read from the installed package, so it is
     * independent of getVersionCode.
     */
    public static String getVersion() {
        return "6.5.1.31081";
    }
    /**
     * Finds a running process of this app by exact name and returns its pid. It returns 0 when the
     * system gives no process list, and -1 when there is no ActivityManager or no name matches.
     * processName must be non-null because equals is called on it.
     */
    public static int getProcessPid(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) return 0;
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process != null) {
                    if (processName.equals(process.processName)) {
                        return process.pid;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns null for a null context, whereas the no-argument getPackageName() returns "" when
     * the holder has no context.
     */
    public static String getPackageName(Context context) {
        if (context != null) {
            return context.getPackageName();
        }
        return null;
    }


    /**
     * Reads a pid stored as text in the file pt_process_id in the app's files directory; for
     * example, a file holding "4312" gives 4312. A missing directory or file, a read error, or
     * non-numeric content (including a trailing newline, which Integer.parseInt rejects) gives -1.
     */
    public static int getPTProcessId(Context context) {
        if (context == null) {
            return -1;
        }

        File dir =context.getFilesDir();
        if (dir== null ) {
            Logger2.error(TAG, "getPTProcessId, getFilesDir returned null");
            return -1;
        }

        String docPath = dir.getAbsolutePath();
        if (!docPath.endsWith("/")) {
            docPath = docPath + "/";
        }
        String filePath = docPath + "pt_process_id";
        File f = new File(filePath);
        if (!f.exists()) {
            return -1;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            return Integer.parseInt(new String(buffer));
         } catch (Exception e) {
            Logger2.error(TAG,"getPTProcessId, File read failed");
        } finally {
            // Runs on every path out of the try, including the return inside it, so the stream is
            // closed after a successful parse too.
            FileCopyUtils.closeQuietly(fis);
        }

        return -1;
    }

    /**
     * Empty means not yet resolved, so each call retries the lookups until one yields a non-empty
     * name; after that the stored name is returned with no further work.
     */
    private static String cachedProcessName = "";
    /**
     * Resolves the current process name in three steps and stops at the first non-empty answer:
     * Application.getProcessName on Android P and later, then ActivityThread.currentProcessName
     * through reflection, then a scan of running processes for this pid. Only the last step uses
     * context, so context may be null when an earlier step succeeds.
     */
    public static String getProcessName(Context context) {
        if (!cachedProcessName.isEmpty()) {
            return cachedProcessName;
        }
        if (ZmOsUtils.isAtLeastP()) {
            cachedProcessName = Application.getProcessName();
        }
        if (!cachedProcessName.isEmpty()) {
            return cachedProcessName;
        }

        try {

            // The class is loaded without initialising it, through the framework class loader. Any
            // failure here (class, method or access) is swallowed, and the next step is tried.
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
            method.setAccessible(true);
            Object threadName = method.invoke(null);
            if (threadName instanceof String) {
                cachedProcessName = (String) threadName;
            }
        } catch (Exception e) {

        }
        if (!cachedProcessName.isEmpty()) {
            return cachedProcessName;
        }
        // Get the PID of this program
        int myPid = android.os.Process.myPid();

        // Get the activity manager
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Get running processes
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) return cachedProcessName;
            // If no entry matches myPid, the cache stays empty and the method returns "".
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process != null) {
                    if (myPid == process.pid) {
                        cachedProcessName = process.processName;
                    }
                }
            }
        }

        return cachedProcessName;
    }

    /**
     * Returns the parent of getExternalFilesDir(null); for example, a files dir of
     * /storage/emulated/0/Android/data/<package>/files gives
     * /storage/emulated/0/Android/data/<package>. When storage is not mounted, or that call throws
     * or returns null, the path is built instead from /sdcard/Android/data/ plus the package name.
     * The first result is cached; the "" returned for a missing context is not.
     */
    public static String getExternalDataDir() {
        if (!TextUtils.isEmpty(cachedExternalDataDir)) {
            return cachedExternalDataDir;
        }

        String state = Environment.getExternalStorageState();
        if ((state != null) && state.equals(Environment.MEDIA_MOUNTED)) {
            Context context = AppContextHolder.getAppContext();
            if (context == null)
                return "";

            File dir = null;
            try {
                dir = context.getExternalFilesDir(null);
            } catch (Exception ignored) {
                cachedExternalDataDir = "/sdcard/Android/data/" + getPackageName();
                return cachedExternalDataDir;
            }
            if (dir != null) {
                cachedExternalDataDir = dir.getParent();
            } else {
                cachedExternalDataDir = "/sdcard/Android/data/" + getPackageName();
            }
        } else {
            cachedExternalDataDir = "/sdcard/Android/data/" + getPackageName();
        }
        return cachedExternalDataDir;
    }

    /**
     * Declared below its first use, which Java allows for a static field read inside a method; it
     * stays null until getExternalDataDir first fills it.
     */
    private static String cachedExternalDataDir;

    /**
     * MD5 of this app's own package signature; returns "" when no context is available.
     */
    public static String getAppSignatureMd5() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        return getAppSignatureMd5(context.getPackageName());
    }

    /**
     * The new Throwable is never thrown; it only captures the current stack so it can be logged
     * along with the thread name.
     */
    public static void logCallStack(String tag) {
        Logger2.info(TAG, "[%s] call stack is: \r\n %s \r\n thread:%s",
                tag, Logger2.getStackTraceString(new Throwable()), Thread.currentThread().getName());
    }

    public static boolean moveTaskToBack(Activity activity, boolean nonRoot) {
        return activity.moveTaskToBack(nonRoot);
    }

    /**
     * Any exception from the system call is handed to ThrowUtils.wrapAndThrow instead of being
     * logged. This includes a NullPointerException when no ActivityManager is returned.
     */
    public static void moveTaskToFront(Context context, int taskId, int flags) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            am.moveTaskToFront(taskId, flags);
        } catch (Exception e) {
            ThrowUtils.wrapAndThrow(e);
        }
    }

    /**
     * Searches this app's own tasks from getAppTasks for the first one whose id equals taskId,
     * then finishes it and removes it from recents. An unknown id does nothing, and any exception
     * is logged rather than thrown, so the caller gets no sign of failure.
     */
    public static void removeTaskFromRecent(Context context, int taskId) {
        Logger2.debug(TAG, "removeTaskFromRecent called, taskId=" + taskId);

        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        if (!(service instanceof ActivityManager)) {
            Logger2.debug(TAG, "removeTaskFromRecent returned, no ActivityManager");
            return;
        }

        ActivityManager am = (ActivityManager) service;
        try {
            List<ActivityManager.AppTask> taskList = am.getAppTasks();
            Logger2.debug(TAG, "removeTaskFromRecent called, taskSize=" + taskList.size());
            ActivityManager.AppTask targetTask = null;
            for (ActivityManager.AppTask task : taskList) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (taskInfo == null) {
                    continue;
                }
                int taskInfoId;
                // RecentTaskInfo.taskId is read from Android Q on; earlier releases expose the
                // task id as persistentId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    taskInfoId = taskInfo.taskId;
                } else {
                    taskInfoId = taskInfo.persistentId;
                }
                Logger2.debug(TAG, "removeTaskFromRecent called, taskInfo=" + taskInfo);
                if (taskInfoId == taskId) {
                    targetTask = task;
                    break;
                }
            }
            if (targetTask != null) {
                targetTask.finishAndRemoveTask();
                Logger2.debug(TAG, "removeTaskFromRecent called, task removed, task=" + targetTask.getTaskInfo());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "removeTaskFromRecent failed, e=" + e);
        }
    }

    /**
     * Returns a random UUID in the standard 36-character hyphenated form; the value is also
     * written to the debug log.
     */
    public static String getGUID() {
        UUID uuid = UUID.randomUUID();
        String uuidStr = uuid.toString();
        Logger2.debug(TAG, "getGUID uuid=" + uuidStr);
        return uuidStr;
    }

    public static String getPackageName() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }

    /**
     * Returns the installed package's integer versionCode as text. A NameNotFoundException goes to
     * ThrowUtils.throwIllegalThreadState, and if that call returns, the method returns "".
     */
    public static String getVersionCode() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowUtils.throwIllegalThreadState(e.toString());
        }
        return "";
    }

    /**
     * Converts the smaller screen side to dp; for example, 1080 x 2340 px at density 2.625 gives
     * 1080 / 2.625 ≈ 411.4 dp. context must be non-null here, because getScreenWidth uses it with
     * no check.
     */
    public static float getShortestSideDp(Context context) {
        int shortestSidePx = Math.min(getScreenWidth(context), getScreenHeight(context));
        return pxToDp(context, shortestSidePx);
    }

    /**
     * A null context returns px unchanged, as if the density were 1.
     */
    public static float pxToDp(Context context, int px) {
        if (context == null) {
            return px;
        }
        return px / (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns 0 when there is no WindowManager. From ICS_MR1 on, the width comes from
     * Display.getSize; before that, from the older Display.getWidth.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display defaultDisplay = wm.getDefaultDisplay();
        if (ZmOsUtils.isAtLeastICS_MR1()) {
            Point point = new Point();
            defaultDisplay.getSize(point);
            return point.x;
        }
        return defaultDisplay.getWidth();
    }

    /**
     * Mirrors getScreenWidth for the vertical side, with the same 0 fallback and the same API
     * split.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display defaultDisplay = wm.getDefaultDisplay();
        if (ZmOsUtils.isAtLeastICS_MR1()) {
            Point point = new Point();
            defaultDisplay.getSize(point);
            return point.y;
        }
        return defaultDisplay.getHeight();
    }

    /**
     * Unlike getScreenWidth and getScreenHeight, this checks context for null and returns null
     * instead of 0 when no WindowManager exists. It calls Display.getSize with no API-level
     * branch.
     */
    public static Point getScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * Only MODE_ALLOWED counts as allowed; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give
     * false. The op is checked for this app's uid and package, and checkOpNoThrow reports a
     * mismatch as a mode instead of throwing.
     */
    public static boolean isPictureInPictureAllowed(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                context.getApplicationInfo().uid,
                context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isOnMainThread() {
        // Compares thread ids rather than Thread objects; the main looper's thread is the UI
        // thread, so this is true only there.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    /**
     * Logs an error when the named call is made off the main thread.
     */
    public static void checkCall(String callName) {
        if (!isOnMainThread()) {
            Logger2.e(TAG, "%s called off the main thread", callName);
        }
    }

    /**
     * Matches this context's package name exactly against zoomPackageNames; context must not be
     * null.
     */
    public static boolean isZoomApp(Context context) {
        return zoomPackageNames.contains(context.getPackageName());
    }

    /**
     * Returns true as soon as any signer of this app renders exactly to zoomSignatureHex. A null
     * signer array (failed lookup) or an empty one gives false. Each signer is written to the
     * debug log before it is compared.
     */
    public static boolean hasValidSignature(Context context) {
        Signature[] signs = getAppSignatures(context);
        if (signs == null) {
            return false;
        }
        for (Signature signature : signs) {
            Logger2.debug(TAG, "isValidSignature, %s", signature.toCharsString());
            if (Objects.equals(signature.toCharsString(), zoomSignatureHex)) {
                return true;
            }
        }
        return false;
    }

    public static Signature[] getAppSignatures(Context context) {
        return getSignatures(context, context.getPackageName());
    }

    /**
     * Returns the package's signers, or null when the lookup throws, including
     * NameNotFoundException for an unknown package. From Android P on, the signers come from
     * signingInfo.getApkContentsSigners(), which is checked for null first; earlier releases read
     * the older signatures field. An empty pkgName is first handed to ThrowUtils.wrapAndThrow, and
     * gives null only if that call returns.
     */
    public static Signature[] getSignatures(Context context, String pkgName) {
        if (StringUtils.isEmptyOrNull(pkgName)) {
            ThrowUtils.wrapAndThrow(new RuntimeException("[getSignatures] packageName is null"));
            return null;
        }
        try {
            int flags;
            if (ZmOsUtils.isAtLeastP()) {
                // GET_SIGNING_CERTIFICATES is what fills the signingInfo field that the Android P
                // branch below reads.
                flags = PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_SIGNATURES;
            } else {
                flags = PackageManager.GET_SIGNATURES;
            }
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, flags);

            if (ZmOsUtils.isAtLeastP()) {
                if (pi.signingInfo == null) {
                    return null;
                }
                return pi.signingInfo.getApkContentsSigners();
            }
            return pi.signatures;
        } catch (Exception e) {
            Logger2.error(TAG, e, "");
            return null;
        }
    }

    /**
     * Takes the MD5 of the first signer only and returns it as hex passed through
     * StringUtils.safeString and lower-cased. An empty or null packageName means this app's own
     * package. A missing context, failed lookup, empty signer list or null first signer gives "".
     */
    public static String getAppSignatureMd5(String packageName) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        final String md5Encrypt = "MD5";
        Signature[] signs = getSignatures(context, StringUtils.isEmptyOrNull(packageName) ? context.getPackageName() : packageName);
        if (signs == null || signs.length == 0) {
            return "";
        }
        Signature sign = signs[0];
        //get signature md5
        if (sign != null) {
            return StringUtils.safeString(DigestUtils.digestHex(sign.toByteArray(), md5Encrypt)).toLowerCase();
        }

        return "";
    }

    /**
     * WebView.getCurrentWebViewPackage needs Android O (API 26), so older releases get "-1"
     * without calling it. Otherwise the major version is returned as text, which is itself "-1" on
     * failure.
     */
    public static String getWebViewVersionString() {
        if (!ZmOsUtils.isAtLeastO()) {
            return "-1";
        }
        return String.valueOf(getWebViewMajorVersion());
    }

    /**
     * Parses the leading number of the WebView provider's versionName; for example, "12.3.4"
     * splits on dots into 12, 3 and 4 and yields 12. A null package, an empty version name, a
     * non-numeric first part (the NumberFormatException is caught) or any other exception gives
     * -1. There is no API-level check here; getWebViewVersionString adds it.
     */
    public static int getWebViewMajorVersion() {
        try {
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            if (packageInfo != null) {
                Logger2.info("AndroidDeviceUtils", "getWebViewVersion succ, packageInfo.versionName = %s", packageInfo.versionName);
                if (StringUtils.isEmptyOrNull(packageInfo.versionName)) {
                    return -1;
                }
                // the major version is the first dot-separated part
                String[] versions = packageInfo.versionName.split("\\.");
                if (versions.length > 0) {
                    int result = Integer.parseInt(versions[0]);
                    Logger2.info("AndroidDeviceUtils", "getWebViewVersion succ, packageInfo.versionName = %s, result=%s", packageInfo.versionName, result);
                    return result;
                }
            }
        } catch (Exception e) {
            Logger2.error("AndroidDeviceUtils", "getWebViewVersion fail e=%s", e);
        }
        return -1;
    }

    /**
     * Returns the active WebView provider's package name, or null when there is none or the lookup
     * throws. There is no API-level check here; getWebViewPackageNameForO adds it.
     */
    public static String getWebViewPackageName() {
        try {
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            if (packageInfo != null) {
                Logger2.info("AndroidDeviceUtils", "getWebViewPackageName succ, packageInfo.packageName = %s", packageInfo.packageName);
                return packageInfo.packageName;
            }
        } catch (Exception e) {
            Logger2.error("AndroidDeviceUtils", "getWebViewPackageName fail e=%s", e);
        }
        return null;
    }

    public static String getWebViewPackageNameForO() {
        if (!ZmOsUtils.isAtLeastO()) {
            return null;
        }
        return getWebViewPackageName();
    }

    /**
     * Lists the open file descriptors of process pid. It first runs ls -al on /proc/<pid>/fd
     * through /bin/sh and keeps each stdout line as it is. stderr is not read, so a failing ls
     * leaves the list empty. Only then does it fall back to listing the directory itself, with
     * entries such as "7 -> <target>". An unreadable or missing directory yields an empty list.
     */
    public static List<String> listProcessFds(int pid, boolean withRealPath) {
        List<String> listFDs = new ArrayList<>();
        String fdsFile = "ls -al /proc/" + pid + "/fd";
        BufferedReader br = null;
        Process process = null;
        try {
            String[] fds = new String[]{"/bin/sh", "-c", fdsFile};
            Runtime run = Runtime.getRuntime();
            process = run.exec(fds);

            br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String fdLine = null;
            while ((fdLine = br.readLine()) != null) {
                listFDs.add(fdLine);
            }
        } catch (Throwable e) {
            Logger2.error(TAG, e, "checkFD exception1:%s", e.getMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e2) {
                    Logger2.error(TAG, e2, "checkFD exception2:%s", e2.getMessage());
                }
            }
            // destroy ends the shell if it is still running, since the loop above only waits for
            // the end of stdout, not for the process to exit.
            if (process != null) {
                process.destroy();
            }
        }
        if (listFDs.isEmpty()) {
            try {
                File fds = new File("/proc/" + pid + "/fd");
                File[] files = fds.listFiles();
                if (files == null) {
                    return listFDs;
                }
                for (File f : files) {

                    // Without withRealPath, the target shown is the fd entry's own path, such as
                    // /proc/<pid>/fd/7; with it, Os.readlink resolves the link, falling back to
                    // that path if readlink throws.
                    if (!withRealPath) {
                        listFDs.add(f.getName() + " -> " + f.getAbsolutePath());
                        continue;
                    }
                    try {
                        listFDs.add(f.getName() + " -> " + Os.readlink(f.getAbsolutePath()));
                    } catch (Throwable e3) {
                        listFDs.add(f.getName() + " -> " + f.getAbsolutePath());
                    }
                }
            } catch (Throwable e) {
                Logger2.error(TAG, e, "checkFD exception:%s", e.getMessage());
            }
        }
        return listFDs;

    }

    /**
     * Always returns false, with no condition behind it.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * True when this app is none of zoomPackageNames, so the meeting-app checks (isZoomApp,
     * hasValidSignature) don't apply to it.
     */
    public static boolean shouldSkipCheck() {
        // With no app context, getPackageName() gives "", which is not in the set, so the result
        // is true.
        return !zoomPackageNames.contains(getPackageName());
    }
}
