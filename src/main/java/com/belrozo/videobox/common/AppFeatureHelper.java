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

    /** From this many users on, a meeting counts as large (the attendee list's size limit, 100). */
    public static int getLargeMeetingThreshold() {
        return 100;
    }

    /** The most participants the main participant list shows; the rest go to its sub list. */
    public static int getMaxPListItemCount() {
        return 100;
    }

    /** The Q&A list's refresh interval in ms, per 300 questions (its first delay, 200). */
    public static int getRefreshInterval() {
        return 200;
    }

    /**
     * The device is strong enough for immersive scenes, which cut each person out of their background as the
     * virtual background does: the engine's virtual-background support.
     */
    public static boolean hasEnoughProcessingPower() {
        return DeviceCapabilityHelper.isVBSupported();
    }
}
