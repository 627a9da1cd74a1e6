/*
 * Looks for signs of a rooted device in two ways: whether any path in a fixed list of su-related
 * files exists, and whether running "which su" through DeviceUtils.execCommand produces success
 * output. isRooted reports true only when both tests pass, and skips the command when no file is
 * found; runRootChecks runs both and discards the results. The rootDetected flag is separate
 * state, changed only through setRootDetected.
 */
package us.zoom.libtools.utils;

import java.io.File;

import us.zoom.core.helper.Logger2;

public class RootCheckUtils {
    private static final String TAG = "ZmRootCheckUtils";
    private static boolean rootDetected = false;

    private static boolean checkRootFiles() {
        Logger2.info(TAG, "checkRootMethod1 start");
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                Logger2.info(TAG, "checkRootMethod1 end");
                return true;
            }

        }
        Logger2.info(TAG, "checkRootMethod1 end");
        return false;
    }

    private static boolean checkRootByWhich() {
        DeviceUtils.CommandResult result = DeviceUtils.execCommand("which su");
        Logger2.info(TAG, "checkRootMethodByWhich, result = " + result.result);
        Logger2.info(TAG, "checkRootMethodByWhich, successMsg = " + result.successMsg);
        Logger2.info(TAG, "checkRootMethodByWhich, errorMsg = " + result.errorMsg);

        // Only the presence of success output decides the result; the result code and error text
        // are logged but not used.
        return StringUtils.isEmptyOrNull(result.successMsg) ? false : true;
    }

    public static boolean getRootDetected() {
        return rootDetected;
    }

    public static final boolean isRooted() {
        return checkRootFiles() && checkRootByWhich();
    }

    public static final void runRootChecks() {
        checkRootFiles();
        checkRootByWhich();
    }

    public static void setRootDetected(boolean isRoot) {
        rootDetected = isRoot;
    }
}
