/*
 * Reads and changes audio, reaction, camera and video auto-framing settings through a lazily
 * created shared object from getInstance. Each public method forwards to a private Impl native
 * method. Most return the native int or boolean as is, while two also take caller-supplied
 * objects. No values are stored in Java between calls.
 */
package us.zoom.internal.jni.helper;

import us.zoom.internal.jni.bean.NativeCameraLensPropertys;
import us.zoom.sdk.AutoFramingMode;
import us.zoom.sdk.AutoFramingParameter;

/**
 * Singleton facade over native meeting setting calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKSettingHelper {
    private static volatile ZoomMeetingSDKSettingHelper instance;

    private ZoomMeetingSDKSettingHelper() {
    }

    public static ZoomMeetingSDKSettingHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKSettingHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKSettingHelper();
                }
            }
        }
        return instance;
    }

    private native int setReactionSkinToneImpl(int skinTone);

    public int setReactionSkinTone(int skinTone) {
        return setReactionSkinToneImpl(skinTone);
    }

    private native boolean isEchoCancellationOnImpl();

    public boolean isEchoCancellationOn() {
        return isEchoCancellationOnImpl();
    }

    private native int enableEchoCancellationImpl(boolean enable);

    public int enableEchoCancellation(boolean enable) {
        return enableEchoCancellationImpl(enable);
    }

    private native void getCameraLensPropertiesImpl(String deviceId, NativeCameraLensPropertys properties);

    /**
     * Returns nothing, and the caller must supply the object. properties is passed by reference,
     * so any fields the native side sets are visible to the caller afterwards.
     */
    public void getCameraLensProperties(String deviceId, NativeCameraLensPropertys properties) {
        getCameraLensPropertiesImpl(deviceId, properties);
    }

    private native boolean zoomCameraImpl(float percent);

    /**
     * percent is forwarded as a raw float; no range is enforced in Java.
     */
    public boolean zoomCamera(float percent) {
        return zoomCameraImpl(percent);
    }

    private native boolean isVideoAutoFramingEnabledImpl();

    public boolean isVideoAutoFramingEnabled() {
        return isVideoAutoFramingEnabledImpl();
    }

    private native int enableVideoAutoFramingImpl(int mode, float ratio, int strategy);

    /**
     * mode and strategy are plain ints here, while getVideoAutoFramingMode returns an
     * AutoFramingMode object; no conversion between the two forms happens in this class.
     */
    public int enableVideoAutoFraming(int mode, float ratio, int strategy) {
        return enableVideoAutoFramingImpl(mode, ratio, strategy);
    }

    private native int disableVideoAutoFramingImpl();

    public int disableVideoAutoFraming() {
        return disableVideoAutoFramingImpl();
    }

    private native int setVideoAutoFramingModeImpl(int mode);

    public int setVideoAutoFramingMode(int mode) {
        return setVideoAutoFramingModeImpl(mode);
    }

    private native AutoFramingMode getVideoAutoFramingModeImpl();

    public AutoFramingMode getVideoAutoFramingMode() {
        return getVideoAutoFramingModeImpl();
    }

    private native int setVideoAutoFramingRatioImpl(float ratio);

    public int setVideoAutoFramingRatio(float ratio) {
        return setVideoAutoFramingRatioImpl(ratio);
    }

    private native int setFaceRecognitionFailStrategyImpl(int strategy);

    public int setFaceRecognitionFailStrategy(int strategy) {
        return setFaceRecognitionFailStrategyImpl(strategy);
    }

    private native int getVideoAutoFramingSettingImpl(AutoFramingMode mode, AutoFramingParameter parameter);

    /**
     * Both arguments are object references handed over as is, so any native writes to them reach
     * the caller; the int result is returned unchanged.
     */
    public int getVideoAutoFramingSetting(AutoFramingMode mode, AutoFramingParameter parameter) {
        return getVideoAutoFramingSettingImpl(mode, parameter);
    }
}
