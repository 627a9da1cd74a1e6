/*
 * Decides once per process whether the device can run video effects and caches the answer in a
 * tri-state flag. A stored preference can force support on. Otherwise support requires Android O
 * or later, a primary arm64 ABI, a GPU or chip that passes the checks in isChipSupported, and
 * enough total memory. The public check, isVideoBlurSupported, expects to be called on the main
 * thread and runs detection only while the flag still holds -1.
 */
package us.zoom.component.blbase.blcore.utils

import android.os.Build
import com.belrozo.videobox.common.DeviceInfoUtils
import java.util.Locale
import java.util.regex.Pattern
import us.zoom.core.helper.Logger2
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.libtools.utils.ZmOsUtils

object DeviceCapabilityUtils {

	private const val TAG = "ZmDeviceCapabilityUtils"
	private const val FORCE_VIDEO_EFFECTS_KEY = "forceVideoEffects"
	private const val ABI_ARM64 = "arm64-v8a"
	/**
	 * -1 means not yet detected, 0 means unsupported and 1 means supported; it is written only by
	 * detectSupport.
	 */
	private var supportVBFlag = -1

	private fun detectSupport() {
		if (PreferenceUtil.readBooleanValue(FORCE_VIDEO_EFFECTS_KEY, false)) {
			supportVBFlag = 1
			return
		}
		// The && operators short-circuit, so the GPU and chip checks run only on Android O or
		// later with a primary arm64 ABI. The memory check on the next line runs only when all
		// three pass.
		var isSupport = ZmOsUtils.isAtLeastO() && isArm64Abi() && isChipSupported()
		if (isSupport && !hasEnoughMemory()) {
			isSupport = false
		}
		supportVBFlag = if (isSupport) 1 else 0
	}

	private fun isArm64Abi(): Boolean {
		// Only the first entry of SUPPORTED_ABIS is checked, so a device whose list contains
		// arm64-v8a in a later position is rejected; a null or empty list also returns false.
		val abi = Build.SUPPORTED_ABIS?.takeIf { it.isNotEmpty() }?.get(0) ?: return false
		return ABI_ARM64 == abi
	}

	private fun isChipSupported(): Boolean {
		val deviceGpuVendor = DeviceInfoUtils.getGpuVersion() ?: return false
		val cpuCoreNumber = DeviceInfoUtils.getCpuCoreNumber()
		Logger2.debug(TAG, "gpuVersion=${StringUtils.safeString(deviceGpuVendor)}")
		Logger2.debug(TAG, "cpuCoreNumber=$cpuCoreNumber")
		val boardName = Build.BOARD
		Logger2.debug(TAG, "Build.BOARD=$boardName")
		val chipModel = Build.HARDWARE
		Logger2.debug(TAG, "Build.HARDWARE=$chipModel")
		if (cpuCoreNumber < 4) {
			return false
		}
		if (deviceGpuVendor.isEmpty()) {
			return false
		}
		// These name matches return true before any version threshold is applied.
		if (deviceGpuVendor.lowercase(Locale.getDefault()).contains("maleoon")) {
			Logger2.debug(TAG, "isChipSupportVB() return true, GPU is Maleoon")
			return true
		}
		if (deviceGpuVendor.lowercase(Locale.getDefault()).contains("immortalis")) {
			Logger2.debug(TAG, "isChipSupportVB() return true, GPU is Immortalis")
			return true
		}
		if (deviceGpuVendor.lowercase(Locale.getDefault()).contains("angle")) {
			Logger2.debug(TAG, "isChipSupportVB() return true, GPU is angle")
			return true
		}
		val gpuVersionI: Int
		if (deviceGpuVendor.lowercase(Locale.getDefault()).contains("xclipse")) {
			gpuVersionI = StringUtils.extractNumber(deviceGpuVendor)
			Logger2.debug(TAG, "isChipSupportVB() called, GPU is xclipse $gpuVersionI")
			return gpuVersionI >= 920
		}
		if (deviceGpuVendor.lowercase(Locale.getDefault()).contains("adreno")) {
			gpuVersionI = StringUtils.extractNumber(deviceGpuVendor)
			Logger2.debug(TAG, "isChipSupportVB() called, GPU is adreno $gpuVersionI")
			// Only 540 or 615 and above pass: 530 and 610 are rejected, while 540 and 640 are
			// accepted.
			return gpuVersionI == 540 || gpuVersionI >= 615
		}
		val matcher =
			Pattern.compile("[gG][0-9]+").matcher(deviceGpuVendor)
		// The pattern looks for the first "G" or "g" followed by digits, such as G76. Its version
		// decides Mali support: above 76 passes, and 72 to 76 falls through to the chip-name loop
		// below.
		if (deviceGpuVendor.lowercase(Locale.getDefault()).contains("mali") && matcher.find()) {
			val gpuVersion = matcher.group()
			gpuVersionI = StringUtils.extractNumber(gpuVersion)
			Logger2.debug(TAG, "isChipSupportVB() called, GPU is mali G$gpuVersionI")
			if (gpuVersionI > 76) {
				return true
			}
			if (gpuVersionI >= 72) {
				// Mali G72..G76: decide by the chip name found in the board or hardware name
				val chipNameArray = arrayOf(boardName, chipModel)
				// The board name is checked before the hardware name. The first name matching a
				// known chip family returns the result, and if neither matches, false is returned.
				for (srcChipName in chipNameArray) {
					val chipName = srcChipName
					if (chipName.lowercase(Locale.getDefault()).contains("exynos")) {
						val chipVersion = StringUtils.extractNumber(chipName)
						if (chipVersion < 1000) {
							return chipVersion >= 990
						} else if (chipVersion < 2000) {
							return chipVersion >= 1080
						} else if (chipVersion < 3000) {
							return chipVersion >= 2100
						}
						// Numbers of 3000 and above need at least 9810: 9820 passes and 3000
						// fails.
						return chipVersion >= 9810
					} else if (chipName.lowercase(Locale.getDefault()).contains("kirin")) {
						val chipVersion = StringUtils.extractNumber(chipName)
						return chipVersion >= 980
					} else if (chipName.lowercase(Locale.getDefault()).startsWith("mt")) {
						val chipVersion = StringUtils.extractNumber(chipName)
						if (chipVersion < 6000) {
							return false
						}
						// Only 6885 to 6999 pass, for example 6885 but not 6883 or 7100.
						return chipVersion < 7000 && chipVersion >= 6885
					} else if (chipName.lowercase(Locale.getDefault()).startsWith("oriole")) {
						return true
					} else if (chipName.lowercase(Locale.getDefault()).startsWith("raven")) {
						return true
					}
				}
			}
		}
		return false
	}

	private fun hasEnoughMemory(): Boolean {
		val totalMemSize = DeviceInfoUtils.getTotalMemSize()
		Logger2.debug(TAG, "totalMemSize=$totalMemSize")
		// The threshold is 3 * 1024 * 1024 = 3,145,728 in the unit returned by getTotalMemSize.
		return totalMemSize >= 3 * 1024 * 1024
	}

    /**
     * Whether the current device is capable of VB
     */
    fun isVideoBlurSupported(): Boolean {
	    if (!AppUtils.isOnMainThread()) {
		    ThrowUtils.rethrowRuntime(RuntimeException("called from wrong thread"))
	    }
		// A null GPU version returns false before the cached flag is read or set, so detection is
		// tried again on the next call.
		val deviceGpuVendor = DeviceInfoUtils.getGpuVersion() ?: return false
		if (supportVBFlag == -1) {
			detectSupport()
			Logger2.debug(TAG, "isSupportVB called, sDeviceSupportVBFlag=$supportVBFlag")
		}
		return supportVBFlag == 1
    }

	val isFeatureDisabled: Boolean
		get() = false
}
