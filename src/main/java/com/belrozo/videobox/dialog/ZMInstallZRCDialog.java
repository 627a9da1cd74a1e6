/*
 * Prompts the user to download the room controller app and cannot be cancelled by back press or an
 * outside touch. show adds it under the class name tag, and only after shouldShow passes. OK
 * builds the install URL from the server config's domain and opens it. Cancel has an empty
 * handler. Every dismiss call is routed through finishFragment(false).
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.business.common.AppConfigHolder;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZMInstallZRCDialog extends ZMDialogFragment {

    /**
     * The fully qualified class name is the tag for both shouldShow and showNow, so both checks
     * use the same key.
     */
    public static void show(ZMActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fm, ZMInstallZRCDialog.class.getName(), null)) {
            return;
        }
        ZMInstallZRCDialog dialog = new ZMInstallZRCDialog();
        dialog.showNow(fm, ZMInstallZRCDialog.class.getName());
    }


    /**
     * Overridden so that every dismiss request, from any caller, goes through
     * finishFragment(false) rather than the base dismissal.
     */
    @Override
    public void dismiss() {
        finishFragment(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmDialog dialog = new ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_btn_room_controller_download_zrc_179549)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The domain is read when OK is clicked, not when the dialog is built; a
                        // null or empty domain skips openUrl, so nothing is opened.
                        String domain = AppConfigHolder.getInstance().getServerConfig().getZoomDomain();
                        if (!StringUtils.isEmptyOrNull(domain)) {
                            // The domain fills the placeholder of zm_url_install_zrc, and the
                            // activity captured in onCreateDialog opens the resulting URL.
                            ActivityUtils.openUrl(activity, activity.getResources().getString(R.string.zm_url_install_zrc, domain));
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        // Applied to the built dialog as well as through the builder, so the dialog itself keeps
        // outside touches disabled.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
