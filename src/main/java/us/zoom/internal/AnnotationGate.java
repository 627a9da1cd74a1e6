package us.zoom.internal;

import android.util.Pair;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.DimensionType;
import us.zoom.sdk.DimensionValue;
import us.zoom.sdk.DisclaimerBannerConfig;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.ZoomSDK;

/**
 * The SDK-wide gate of the meeting features: they work once the SDK is initialized. It also keeps the UI configuration
 * the SDK's caller hands over for the meeting screens (notification handle, disclaimer banner, dimensions, preset
 * virtual backgrounds).
 */
public final class AnnotationGate {
    private static final Map<String, Pair<Integer, Boolean>> presetVBImages = new LinkedHashMap<>();
    private static final Map<DimensionType, DimensionValue> dimensionConfig = new HashMap<>();
    private static InMeetingNotificationHandle notificationHandle;
    private static DisclaimerBannerConfig disclaimerBannerConfig;

    private AnnotationGate() {
    }

    public static boolean isEnabled() {
        return ZoomSDK.getInstance().isInitialized();
    }

    public static boolean isSdkMode() {
        return isEnabled();
    }

    public static boolean isRestricted() {
        return !isEnabled();
    }

    public static boolean isBlocked() {
        return !isEnabled();
    }

    public static boolean isDocsEnabled() {
        return isEnabled();
    }

    public static boolean isCustomizedUISupported() {
        return isEnabled();
    }

    /** The caller draws its own meeting UI. */
    public static boolean isCustomMeetingUi() {
        return isCustomizedUISupported() && PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false);
    }

    /** Preset virtual background images by key: drawable id and whether it is a classic background. */
    public static Map<String, Pair<Integer, Boolean>> getPresetVBImages() {
        return presetVBImages;
    }

    public static void setInMeetingNotificationHandle(InMeetingNotificationHandle handle) {
        notificationHandle = handle;
    }

    public static void setDisclaimerBannerConfig(DisclaimerBannerConfig config) {
        disclaimerBannerConfig = config;
    }

    public static void setDimensionConfig(DimensionType type, DimensionValue value) {
        dimensionConfig.put(type, value);
    }
}
