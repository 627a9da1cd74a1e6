/*
 * Reports whether the app runs on Android 12 or 12L with accessibility enabled.
 */
package us.zoom.aicplus.base

import android.os.Build
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.AppContextHolder

object AicPlusDeviceCheck {

    /**
     * 是否是目标设备（Android 12 / 12L）
     */
    fun isTargetDevice(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT

        // Both checks must pass: the SDK level must be S or S_V2, and accessibility must be
        // enabled in the app context.
        return (sdkInt == Build.VERSION_CODES.S || sdkInt == Build.VERSION_CODES.S_V2) &&
            AccessibilityUtils.isAccessibilityEnabled(AppContextHolder.getAppContext())
    }
}
