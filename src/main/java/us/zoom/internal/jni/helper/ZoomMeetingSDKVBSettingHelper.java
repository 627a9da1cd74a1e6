/*
 * Exposes native virtual background settings to Java through one lazily created shared instance.
 * Each public method forwards to a native call, sometimes one with a different name, and returns
 * its result untouched. The list and item objects come back as native code builds them, with no
 * Java-side checks or caching.
 */
package us.zoom.internal.jni.helper;

import java.util.List;

import us.zoom.internal.jni.bean.NativeZMBVirtualBGImageInfo;

public class ZoomMeetingSDKVBSettingHelper {

    /**
     * Volatile so that a thread which sees a non-null reference outside the lock also sees the
     * fully constructed object.
     */
    private static volatile ZoomMeetingSDKVBSettingHelper instance;

    private ZoomMeetingSDKVBSettingHelper() {
    }

    public static ZoomMeetingSDKVBSettingHelper getInstance() {
        if (instance == null) {
            // The lock taken is the class object of ZoomMeetingSDKEmojiHelper, not of this class,
            // so instance creation is serialized on that monitor.
            synchronized (ZoomMeetingSDKEmojiHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKVBSettingHelper();
                }
            }
        }
        return instance;
    }

    private native List<NativeZMBVirtualBGImageInfo> getBGImageListImpl();

    /**
     * Maps to getBGImageListImpl. Each item carries its file path, delete permission, selection
     * state and background type.
     */
    public List<NativeZMBVirtualBGImageInfo> getVBItemList() {
        return getBGImageListImpl();
    }

    private native boolean isDeviceSupportVirtualBgImpl();

    /**
     * This forwards to isDeviceSupportVirtualBgImpl, a separate native from the
     * isSupportVirtualBGImpl used by isSupportVirtualBG below.
     */
    public boolean isDeviceSupportSmartVirtualBG() {
        return isDeviceSupportVirtualBgImpl();
    }

    private native boolean isSupportVirtualBGImpl();

    public boolean isSupportVirtualBG() {
        return isSupportVirtualBGImpl();
    }

    private native boolean isDynamicVideoVirtualBkgndEnabledImpl();

    public boolean isDynamicVideoVirtualBkgndEnabled() {
        return isDynamicVideoVirtualBkgndEnabledImpl();
    }

    private native boolean isAllowToAddNewVBItemImpl();

    public boolean isAllowToAddNewVBItem() {
        return isAllowToAddNewVBItemImpl();
    }

    private native boolean isAllowToRemoveVBItemImpl();

    public boolean isAllowToRemoveVBItem() {
        return isAllowToRemoveVBItemImpl();
    }

    private native int useBGItemImpl(String bgImageFilePath, int mode);

    /**
     * Forwards to useBGItemImpl. The mode and the returned int are passed through without
     * interpretation.
     */
    public int useBGImage(String bgImageFilePath, int mode) {
        return useBGItemImpl(bgImageFilePath, mode);
    }

    private native int addBGImageImpl(String bgImageFilePath);

    public int addBGImage(String bgImageFilePath) {
        return addBGImageImpl(bgImageFilePath);
    }

    private native int removeBGImageImpl(boolean isVideo, String bgImageFilePath, int mode);


    /**
     * Arguments reach native code in this order, with isVideo first. This differs from useBGImage,
     * which has no such flag.
     */
    public int removeBGImage(boolean isVideo, String bgImageFilePath, int mode) {
        return removeBGImageImpl(isVideo, bgImageFilePath, mode);
    }

    private native NativeZMBVirtualBGImageInfo addBGImageWithoutUseImpl(String bgImageFilePath);

    /**
     * Forwards to addBGImageWithoutUseImpl, so unlike addBGImage it returns an info object rather
     * than an int code.
     */
    public NativeZMBVirtualBGImageInfo addVBItem(String bgImageFilePath) {
        return addBGImageWithoutUseImpl(bgImageFilePath);
    }

    private native NativeZMBVirtualBGImageInfo getUsingBGImageImpl();

    /**
     * Returns the native view of the background currently in use, with no Java-side lookup.
     */
    public NativeZMBVirtualBGImageInfo getUsingBGImage() {
        return getUsingBGImageImpl();
    }
}
