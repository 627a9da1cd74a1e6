package us.zoom.component.businessline.meeting.utils

/**
 * What this device's video engine can do; the native engine answers.
 */
object DeviceCapabilityHelper {

    @JvmStatic
    external fun isDeviceSupported(): Boolean

    @JvmStatic
    external fun isAvatarSupported(): Boolean

    @JvmStatic
    external fun isLipsyncSupported(): Boolean

    @JvmStatic
    external fun isEBSupported(): Boolean

    @JvmStatic
    external fun isSESupported(): Boolean

    @JvmStatic
    external fun isVBSupported(): Boolean

    @JvmStatic
    external fun isVFSupported(): Boolean
}
