package com.belrozo.videobox.common;

import us.zoom.component.businessline.meeting.utils.DeviceCapabilityHelper;

/** What this device can run among the video features; the video engine answers. */
public class AppFeatureHelper {

    public static boolean isVirtualBackgroundSupported() {
        return DeviceCapabilityHelper.isVBSupported();
    }

    public static boolean is3DAvatarSupported() {
        return DeviceCapabilityHelper.isAvatarSupported();
    }

    public static boolean isVideoFilterSupported() {
        return DeviceCapabilityHelper.isVFSupported();
    }

    /** Animated reactions need the device support the emoji animation checks (VideoEmojiUtils). */
    public static boolean isAnimatedReactionSupported() {
        return DeviceCapabilityHelper.isDeviceSupported();
    }
}
