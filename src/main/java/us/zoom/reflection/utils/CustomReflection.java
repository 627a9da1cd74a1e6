/*
 * Answers a single feature-support query from AppFeatureHelper, and allows it only on the main
 * thread.
 */
package us.zoom.reflection.utils;

import com.belrozo.videobox.common.AppFeatureHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class CustomReflection {
    private static final String TAG = "CustomReflection";

    public static boolean isDeviceSupportVB() {
        Logger2.e(TAG, "[isDeviceSupportVB] is called");
        boolean isSupportVB = false;
        try {
            // Off the main thread the helper reports an illegal thread state; if it returns
            // instead of throwing, the result is false.
            if (!AppUtils.isOnMainThread()) {
                ThrowUtils.throwIllegalThreadState("isDeviceSupportVB must be called from the main thread");
                return false;
            }
            isSupportVB = AppFeatureHelper.isVirtualBackgroundSupported();
        } catch (Throwable e) {
            // Errors are handed to the default uncaught handler, and false is returned.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        return isSupportVB;
    }
}
