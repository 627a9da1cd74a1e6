/*
 * Shows the share action sheet and starts the chosen share type through the share presenter
 * facade. A choice that needs storage access first asks for it, using a request code tied to that
 * type. The permission result arrives in onSharePermissionResult, which maps the code back to the
 * type and starts it. On a denial it may show the unable-access dialog and closes the sheet. Each
 * path that starts a share goes through selectShareType, which also dismisses the sheet.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfLayoutHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.share.base.data.ShareOutOptionType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

/**
 *  This class represents an action sheet UI for app share.
 */
public class ZmNewShareActionSheet extends ZmBaseShareActionSheet{

    private static final String TAG = "ZmNewShareActionSheet";

    /**
     * A sheet is created and shown at once only if shouldShow allows one under TAG.
     */
    public static void showShareActionSheet(FragmentManager fm) {
        if (shouldShow(fm, TAG, null)) {
            ZmNewShareActionSheet actionSheet = new ZmNewShareActionSheet();
            actionSheet.showNow(fm, TAG);
        }
    }

    public static boolean dismissShareActionSheet(FragmentManager fm) {
        return dismiss(fm, TAG);
    }

    /**
     * Returns true when any fragment is attached under TAG; a null manager gives false.
     */
    public static boolean isShareActionSheetShowing(FragmentManager manager) {
        if (manager == null) {
            return false;
        }
        ZmNewShareActionSheet fragment = (ZmNewShareActionSheet) manager.findFragmentByTag(TAG);
        return fragment != null;
    }

    @Override
    protected int getContainerHeight(ZMActivity activity) {
        // On layouts that use the full display height, the container gets the whole display height
        // in pixels instead of the base value.
        if (ConfLayoutHelper.useFullDisplayHeight(activity)) {
            return UiUtils.getDisplayHeightPixels(activity);
        }
        return super.getContainerHeight(activity);
    }

    /**
     * Selects a specific share option.
     *
     * @param type The share option to select.
     */
    private void selectShareType(ShareOutOptionType type) {
        Logger2.info(TAG, "[selectSpecificShareType] type:" + type);
        // Starts the share through the command use case, then closes this sheet.
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().startShareByType(type);
        dismiss();
    }

    @Override
    protected void onShareTypeSelected(ShareOutOptionType shareType) {
        Logger2.info(TAG, "onClickShareByType, type:" + shareType);
        boolean isNativeFile = shareType == ShareOutOptionType.ShareNativeFileOption.INSTANCE;
        // Only image-from-file, image and native file shares need storage access. Request codes
        // 3001, 3003 and 3002 let the result handler map back to that type.
        if (isNativeFile || shareType == ShareOutOptionType.ShareImageFromFileOption.INSTANCE
                || shareType == ShareOutOptionType.ShareImageOption.INSTANCE) {
            int requestCode;
            if (isNativeFile) {
                requestCode = 3002;
            } else if (shareType == ShareOutOptionType.ShareImageOption.INSTANCE) {
                requestCode = 3003;
            } else {
                requestCode = 3001;
            }

            // Recorded before the permission check, even when the permission is already held.
            permissionRequestTime = System.currentTimeMillis();

            // When storage access is already granted the share starts at once; otherwise nothing
            // starts here, and the request code carries the type into onSharePermissionResult.
            if (ZmPermissionUIUtils.checkStoragePermission(this, requestCode)) {
                selectShareType(shareType);
            }
        } else {
            selectShareType(shareType);
        }
    }

    @Override
    protected void onSharePermissionResult(int requestCode, String[] permissions, int[] grantResults,
                                     long requestDuration) {
        // Null arrays give no usable result, so nothing happens and the sheet stays open.
        if (permissions != null && grantResults != null) {
            final FragmentActivity activity = getActivity();

            if (activity == null) {
                return;
            }

            if (activity == null) {
                Exception e = new ClassCastException("ZmNewShareActionSheet-> handleRequestPermissionResult: " + getActivity());
                ThrowUtils.wrapAndThrow(e);
                return;
            }
            // On platform levels where isAtLeastT holds, the arrays are not read and the current
            // storage permission decides. When that permission is missing, the method returns
            // without starting a share or closing the sheet.
            if ((requestCode == 3001
                    || requestCode == 3002
                    || requestCode == 3003)

                    && ZmOsUtils.isAtLeastT()) {
                if (ZmPermissionUIUtils.hasStoragePermission(this)) {
                    if (requestCode == 3001) {
                        selectShareType(ShareOutOptionType.ShareImageFromFileOption.INSTANCE);
                    } else if (requestCode == 3003){
                        selectShareType(ShareOutOptionType.ShareImageOption.INSTANCE);
                    }
                    else {
                        selectShareType(ShareOutOptionType.ShareNativeFileOption.INSTANCE);
                    }
                }
                return;
            }
            // Below that level only the READ_EXTERNAL_STORAGE entry matters. Other permissions in
            // the arrays are skipped, and if that entry is absent nothing happens.
            for (int i = 0; i < permissions.length; i++) {
                if ("android.permission.READ_EXTERNAL_STORAGE".equals(permissions[i])) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // Example: code 3003 denied after 400 ms with no rationale to show opens
                        // the unable-access dialog, then the sheet closes. The same denial after
                        // 1500 ms closes the sheet without the dialog.
                        if (requestDuration <= 1000
                                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                            // Permission denied and do not ask anymore.
                            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                        }
                        sinkDismissActionSheet();
                        return;
                    }

                    // When granted, the request code picks the share type; a code outside the
                    // three starts nothing.
                    if (requestCode == 3001) {
                        selectShareType(ShareOutOptionType.ShareImageFromFileOption.INSTANCE);
                    } else if (requestCode == 3003){
                        selectShareType(ShareOutOptionType.ShareImageOption.INSTANCE);
                    } else if (requestCode == 3002){
                        selectShareType(ShareOutOptionType.ShareNativeFileOption.INSTANCE);
                    }
                }
            }
        }
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** The receiving end of a dismiss broadcast, as the record and reaction sheets handle it: closes this sheet. */
    private void sinkDismissActionSheet() {
        dismiss();
    }
}
