/*
 * Manages virtual background images: listing them, adding one from an Android Bitmap, removing
 * one, applying one or applying none, plus checks for support and for whether another item may be
 * added.
 */
package us.zoom.sdk;

import android.graphics.Bitmap;
import java.util.List;

public interface InMeetingVirtualBackgroundController {
    List<IVirtualBGImageInfo> getBGImageList();
    MobileRTCSDKError addBGImage(Bitmap bitmap);
    MobileRTCSDKError removeBGImage(IVirtualBGImageInfo info);
    MobileRTCSDKError useBGImage(IVirtualBGImageInfo info);
    MobileRTCSDKError useNoneImage();
    boolean isSupportVirtualBG();
    boolean isDeviceSupportSmartVirtualBG();
    boolean isAllowToAddNewVBItem();
}
