/*
 * Manages virtual backgrounds through the native VB setting helper, converting between native
 * items and the SDK's IVirtualBGImageInfo. getBGImageList first syncs preset drawables once per
 * controller instance. Presets marked for removal are deleted by their remembered path; the others
 * are rendered to bitmaps, added natively, and their new paths saved in preferences under the
 * preset's key. Bitmaps reach native code only as temporary JPEG files in the cache directory,
 * which are deleted after the native call. Removal looks up items by path in a fresh native list
 * and, if the removed item was selected, selects the item before it.
 */
package us.zoom.internal.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.NativeZMBVirtualBGImageInfo;
import us.zoom.internal.jni.bean.VirtualBGImageInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVBSettingHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.IVirtualBGImageInfo;
import us.zoom.sdk.InMeetingVirtualBackgroundController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.VBType;

public class VirtualBackgroundControllerImpl implements InMeetingVirtualBackgroundController {
    private static final String LOG_TAG = "InMeetingVirtualBackgroundControllerImpl";

    /**
     * Fallback bitmap size for drawables that report no intrinsic size.
     */
    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 720;
    /**
     * Set once the preset sync has run, so later calls only read the list; it belongs to each
     * instance and is not set when the sync aborts.
     */
    private boolean bgListLoaded = false;

    public VirtualBackgroundControllerImpl() {
    }

    @Override
    public List<IVirtualBGImageInfo> getBGImageList() {
        // import preset image
        if (!AnnotationGate.getPresetVBImages().isEmpty() && !bgListLoaded) {
            Context context = VideoBoxApplication.getInstance();
            // Returns null without setting the flag, so the sync is tried again on the next call.
            if (context == null) {
                Logger2.error(LOG_TAG, "getBGImageList fail for null application");
                return null;
            }
            for (Map.Entry<String, Pair<Integer, Boolean>> entry : AnnotationGate.getPresetVBImages().entrySet()) {
                // The second value marks a preset for removal: its stored path, if any, is removed
                // from the list and the preference is cleared, so a later sync finds nothing to
                // remove.
                if (entry.getValue().second) {
                    // remove old item
                    final String path = PreferenceUtil.readStringValue(entry.getKey(), "");
                    if (!StringUtils.isEmptyOrNull(path)) {
                        removeBGImageByPath(path);
                        PreferenceUtil.saveStringValue(entry.getKey(), "");
                    }
                } else if (StringUtils.isEmptyOrNull(PreferenceUtil.readStringValue(entry.getKey(), ""))) {
                    Bitmap bitmap = loadDrawableBitmap(entry.getValue().first, context);
                    if (bitmap != null) {
                        NativeZMBVirtualBGImageInfo addedItem = addNativeBGImage(bitmap);
                        // If the native add fails or returns no path, nothing is saved, so the
                        // preset is tried again on a later sync.
                        if (addedItem != null && !StringUtils.isEmptyOrNull(addedItem.imageFilePath)) {
                            PreferenceUtil.saveStringValue(entry.getKey(), addedItem.imageFilePath);
                        }
                    }
                }
            }
            bgListLoaded = true;
        }

        return loadBGImageList();
    }

    /**
     * NativeZMBVirtualBGImageInfo ->  IVirtualBGImageInfo
     */
    private List<IVirtualBGImageInfo> loadBGImageList() {
        // Each call builds a new list from the native items and skips null entries; a null native
        // list gives null, not an empty list.
        List<NativeZMBVirtualBGImageInfo> itemList = ZoomMeetingSDKVBSettingHelper.getInstance().getVBItemList();
        if (itemList == null) {
            return null;
        }
        List<IVirtualBGImageInfo> list = new ArrayList<>();
        for (NativeZMBVirtualBGImageInfo item : itemList) {
            if (item != null) {
                list.add(toImageInfo(item));
            }
        }
        return list;
    }

    @Override
    public MobileRTCSDKError addBGImage(Bitmap bitmap) {
        if (bitmap == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        // The bitmap is written to a temp JPEG and only its path goes to native code; the file is
        // deleted once the native call returns, whatever its result.
        String filePath = saveBitmapToTempFile(bitmap);
        if (StringUtils.isEmptyOrNull(filePath)) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        MobileRTCSDKError sdkError = SdkErrorHelper
                .toSdkError(ZoomMeetingSDKVBSettingHelper.getInstance().addBGImage(filePath));
        FileUtils.delete(filePath);
        return sdkError;
    }

    @Override
    public MobileRTCSDKError removeBGImage(IVirtualBGImageInfo info) {
        if (info == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        final String path = info.getImagePath();
        if (StringUtils.isEmptyOrNull(path)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        return removeBGImageByPath(path);
    }

    @Override
    public MobileRTCSDKError useBGImage(IVirtualBGImageInfo info) {
        if (info == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // The type goes to native code as 3, 0 or 1 through fromVBType; info.getVbType() must not
        // be null, because a switch on a null enum throws NullPointerException.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKVBSettingHelper.getInstance().useBGImage(info.getImagePath(),
                fromVBType(info.getVbType())));
    }

    @Override
    public MobileRTCSDKError useNoneImage() {
        // Passes an empty path with type 0, the value that toVBType maps to VB_TYPE_NONE.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKVBSettingHelper.getInstance().useBGImage("", 0));
    }

    @Override
    public boolean isSupportVirtualBG() {
        return ZoomMeetingSDKVBSettingHelper.getInstance().isSupportVirtualBG();
    }

    @Override
    public boolean isDeviceSupportSmartVirtualBG() {
        return ZoomMeetingSDKVBSettingHelper.getInstance().isDeviceSupportSmartVirtualBG();
    }

    @Override
    public boolean isAllowToAddNewVBItem() {
        return ZoomMeetingSDKVBSettingHelper.getInstance().isAllowToAddNewVBItem();
    }

    // convert NativeZMBVirtualBGImageInfo to IVirtualBGImageInfo.
    private IVirtualBGImageInfo toImageInfo(NativeZMBVirtualBGImageInfo info) {
        VirtualBGImageInfo imageInfo = new VirtualBGImageInfo();
        imageInfo.vbType = toVBType(info.backgroundType);
        imageInfo.imagePath = info.imageFilePath;
        imageInfo.isSelect = info.isSelected;
        imageInfo.isAllowDeleted = info.isAllowDelete;

        return imageInfo;
    }

    /**
     * Native 3 maps to blur and 0 to none; every other value is an image. Because fromVBType maps
     * image back to 1, native type 5 becomes VB_TYPE_IMAGE and returns to native code as 1.
     */
    private VBType toVBType(int type) {
        switch (type) {
            case 3:
                return VBType.VB_TYPE_BLUR;
            case 0:
                return VBType.VB_TYPE_NONE;
            default:
                return VBType.VB_TYPE_IMAGE;
        }
    }

    private int fromVBType(VBType type) {
        switch (type) {
            case VB_TYPE_BLUR:
                return 3;
            case VB_TYPE_NONE:
                return 0;
            default:
                return 1;
        }
    }

    private Bitmap loadDrawableBitmap(int resId, Context context) {
        Bitmap bitmap = null;
        try {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                return null;
            }
            // A width or height of 0 or less, as drawables without an intrinsic size report, is
            // replaced by 1280 or 720; the drawable is then stretched over the whole canvas.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_WIDTH,
                    drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_HEIGHT, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception exception) {
            Logger2.error(LOG_TAG, "getBitmapFromDrawable fail", exception);
        }

        return bitmap;
    }

    private NativeZMBVirtualBGImageInfo addNativeBGImage(Bitmap bitmap) {
        String filePath = saveBitmapToTempFile(bitmap);
        if (StringUtils.isEmptyOrNull(filePath)) {
            return null;
        }

        // Unlike addBGImage, this uses addVBItem, which returns the native item so that its stored
        // path can be remembered for the preset.
        NativeZMBVirtualBGImageInfo listItem = ZoomMeetingSDKVBSettingHelper.getInstance().addVBItem(filePath);
        Logger2.info(LOG_TAG, "addBGImage: added item = " + (listItem == null ? "null" : listItem.imageFilePath));
        FileUtils.delete(filePath);

        return listItem;
    }

    private String saveBitmapToTempFile(Bitmap bitmap) {
        // The temp file gets the sdk_vb prefix and the jpeg extension in the app cache directory;
        // if the save at quality 100 fails the method returns null, which callers treat as
        // failure.
        String tmpFilePath = AppUtil.createTempFile("sdk_vb",
                StringUtils.safeString(FileUtils.getCachePath(VideoBoxApplication.getNonNullInstance())), "jpeg");
        if (!BitmapUtil.saveBitmap(bitmap, tmpFilePath, 100)) {
            return null;
        }
        return tmpFilePath;
    }

    private MobileRTCSDKError removeBGImageByPath(String path) {
        List<IVirtualBGImageInfo> list = loadBGImageList();
        if (list == null) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        IVirtualBGImageInfo removedItem = null;
        // The first non-null item whose path equals the given one is chosen; with no match
        // removedItem stays null, which the instanceof check below rejects.
        for (IVirtualBGImageInfo item : list) {
            if (item == null) {
                continue;
            }
            if (item.getImagePath().equals(path)) {
                removedItem = item;
                break;
            }
        }
        if (!(removedItem instanceof VirtualBGImageInfo)) {
            Logger2.error(LOG_TAG, "removeBGImage fail for null item");
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }

        // a selected item being removed hands the selection to the item before it
        IVirtualBGImageInfo newVBItem = null;
        // Example: in [A, B*, C], removing B picks A. Removing a selected first item picks index
        // 0, which is that item itself, so the equals check below skips the handover.
        if (removedItem.isSelect() && list.size() > 1) {
            newVBItem = list.get(Math.max(list.indexOf(removedItem) - 1, 0));
            Logger2.info(LOG_TAG, "removeBGImage, newVBItem = " + newVBItem);
        }

        // isAllowDelete and the type are passed along with the path, with the type converted back
        // by fromVBType.
        int errorCode = ZoomMeetingSDKVBSettingHelper.getInstance().removeBGImage(removedItem.isAllowDelete(), removedItem.getImagePath(), fromVBType(removedItem.getVbType()));
        if (SdkErrorHelper.isSuccess(errorCode)) {
            // Only the local copy of the list is updated; when a handover item exists, the result
            // is useBGImage's, not the remove code.
            list.remove(removedItem);

            if (newVBItem != null && !newVBItem.equals(removedItem)) {
                return useBGImage(newVBItem);
            }
        }

        return SdkErrorHelper.toSdkError(errorCode);
    }
}
