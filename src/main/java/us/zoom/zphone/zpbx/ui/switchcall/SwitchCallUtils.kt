/*
 * Turns an integer device type into a row icon and a label by comparing it with the ordinals of
 * SwitchCallDevice, so the order of that enum fixes which number means which device. Both lookups
 * log the type and fall back for values that match no entry. Only the icon lookup needs a context
 * to return anything.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

object SwitchCallUtils {

    private const val TAG = "SwitchCallUtils"

    /**
     * Returns null when the context is null. Unknown and unmatched types both get the mobile icon,
     * e.g. 17 or -1. Type 15 is DEVICE_POLYCOM and gets the ZPA icon.
     */
    fun getDeviceIcon(deviceType: Int, context: Context?): Drawable? {
        Logger2.log(TAG, "getDeviceIcon : type ->>>> $deviceType")
        return if (null != context) {
            when {
                deviceType == SwitchCallDevice.DEVICE_UNKNOWN.ordinal -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_mobile)
                }
                deviceType == SwitchCallDevice.DEVICE_ANDROID.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_IOS.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_ANDROID_PAD.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_IOS_PAD.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_IPAD.ordinal -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_mobile)
                }
                // ZPA and both IP phone brands share one icon, though their labels differ.
                deviceType == SwitchCallDevice.DEVICE_ZPA.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_POLYCOM.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_YEALINK.ordinal -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_zpa)
                }
                // Linux, Windows and Mac share the laptop icon.
                deviceType == SwitchCallDevice.DEVICE_LINUX.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_WINDOWS.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_MAC.ordinal -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_laptop)
                }
                deviceType == SwitchCallDevice.DEVICE_WEB.ordinal -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_web)
                }
                // All four room entries, ordinals 11 to 14, share the room icon.
                deviceType == SwitchCallDevice.DEVICE_WINDOWS_ZR.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_MAC_ZR.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_IPAD_ZR.ordinal ||
                        deviceType == SwitchCallDevice.DEVICE_ANDROID_PAD_ZR.ordinal -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_room)
                }
                else -> {
                    AppCompatResources.getDrawable(context, R.drawable.zm_pbx_switch_call_mobile)
                }
            }
        } else {
            null
        }
    }

    /**
     * Only DEVICE_UNKNOWN reads a string resource, so only that type returns null without a
     * context; the other labels are fixed English text. For example, 9 is DEVICE_IOS_PAD and gives
     * "On Pad", the same as 8, while 10 gives "On iPad".
     */
    fun getDeviceText(deviceType: Int, context: Context?): String? {
        Logger2.log(TAG, "getDeviceText : type ->>>> $deviceType")
        return when {
            deviceType == SwitchCallDevice.DEVICE_UNKNOWN.ordinal -> {
                context?.getString(R.string.zm_single_switch_call_switch_type_unknown_247529)
            }
            deviceType == SwitchCallDevice.DEVICE_ZPA.ordinal -> {
                "On ZPA"
            }
            deviceType == SwitchCallDevice.DEVICE_WINDOWS.ordinal -> {
                "On Windows"
            }
            deviceType == SwitchCallDevice.DEVICE_MAC.ordinal -> {
                "On Mac"
            }
            deviceType == SwitchCallDevice.DEVICE_LINUX.ordinal -> {
                "On Linux"
            }
            deviceType == SwitchCallDevice.DEVICE_WEB.ordinal -> {
                "On Web App"
            }
            deviceType == SwitchCallDevice.DEVICE_ANDROID.ordinal -> {
                "On Android"
            }
            deviceType == SwitchCallDevice.DEVICE_IOS.ordinal -> {
                "On iPhone"
            }
            // Android and iOS tablets share one label. DEVICE_IPAD gets its own label below,
            // although all three get the mobile icon.
            deviceType == SwitchCallDevice.DEVICE_ANDROID_PAD.ordinal ||
                    deviceType == SwitchCallDevice.DEVICE_IOS_PAD.ordinal -> {
                "On Pad"
            }
            deviceType == SwitchCallDevice.DEVICE_IPAD.ordinal -> {
                "On iPad"
            }
            deviceType == SwitchCallDevice.DEVICE_WINDOWS_ZR.ordinal ||
                    deviceType == SwitchCallDevice.DEVICE_MAC_ZR.ordinal ||
                    deviceType == SwitchCallDevice.DEVICE_IPAD_ZR.ordinal ||
                    deviceType == SwitchCallDevice.DEVICE_ANDROID_PAD_ZR.ordinal -> {
                "On Zoom Rooms"
            }
            deviceType == SwitchCallDevice.DEVICE_POLYCOM.ordinal ||
                    deviceType == SwitchCallDevice.DEVICE_YEALINK.ordinal -> {
                "On IP Phone"
            }
            else -> {
                "On an unknown device"
            }
        }
    }

    /**
     * Each entry's ordinal is the device code the lookups compare against, from 0 for
     * DEVICE_UNKNOWN to 16 for DEVICE_YEALINK. Inserting or reordering entries changes what every
     * code means.
     */
    enum class SwitchCallDevice {
        DEVICE_UNKNOWN,
        DEVICE_ZPA,
        DEVICE_WINDOWS,
        DEVICE_MAC,
        DEVICE_LINUX,
        DEVICE_WEB,
        DEVICE_ANDROID,
        DEVICE_IOS,
        DEVICE_ANDROID_PAD,
        DEVICE_IOS_PAD,
        DEVICE_IPAD,
        DEVICE_WINDOWS_ZR,
        DEVICE_MAC_ZR,
        DEVICE_IPAD_ZR,
        DEVICE_ANDROID_PAD_ZR,
        DEVICE_POLYCOM,
        DEVICE_YEALINK
    }
}
