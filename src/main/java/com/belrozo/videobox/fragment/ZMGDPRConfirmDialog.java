/*
 * Shows a GDPR confirm dialog fragment, at most one lookup key per activity: the tag TAG. Two
 * static entry points pack different argument sets into a Bundle and both go through showWithArgs,
 * which ignores a null activity and adds a new instance only when ZMDialogFragment.shouldShow
 * agrees for TAG. findDialog finds the shown instance by the same tag. The dialog's body is one
 * inflated layout wrapped in an alert builder.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class ZMGDPRConfirmDialog extends ZMDialogFragment {
    /**
     * The class name serves as the tag for both adding the fragment and finding it, so these two
     * paths must keep using this one constant.
     */
    private static final String TAG = ZMGDPRConfirmDialog.class.getName();

    /**
     * Argument keys: showDialog writes icon, mode, title and desc, show writes request code, mode
     * and the two URLs, and only ARG_MODE is written by both.
     */
    private static final String ARG_REQUEST_CODE = "arg_request_code";
    private static final String ARG_ICON_RES_ID = "arg_icon_res_id";
    private static final String ARG_MODE = "arg_mode";
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_DESC = "arg_desc";
    private static final String ARG_DECLINE_URL = "arg_decline_url";
    private static final String ARG_AGREE_URL = "arg_agree_url";

    @Nullable
    public static ZMGDPRConfirmDialog findDialog(@Nullable FragmentManager fragmentManager) {
        // A missing manager yields null, the same answer as no dialog being shown.
        if (fragmentManager == null) {
            return null;
        }
        // The cast relies on showWithArgs adding only instances of this class under TAG.
        return (ZMGDPRConfirmDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showDialog(@Nullable ZMActivity activity, int iconResId, int mode, @Nullable String title,
                                  @Nullable String desc) {
        Bundle args = new Bundle();
        args.putInt(ARG_ICON_RES_ID, iconResId);
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        showWithArgs(activity, args);
    }

    public static void show(@Nullable ZMActivity activity, int requestCode, int mode, @Nullable String declineUrl,
                            @Nullable String agreeUrl) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_DECLINE_URL, declineUrl);
        args.putString(ARG_AGREE_URL, agreeUrl);
        showWithArgs(activity, args);
    }

    private static void showWithArgs(@Nullable ZMActivity activity, @NonNull Bundle args) {
        // With no activity there is no fragment manager, so the call quietly shows nothing.
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZMGDPRConfirmDialog dialog = new ZMGDPRConfirmDialog();
            // Arguments go in before show so they are kept with the fragment's saved state when it
            // is re-created.
            dialog.setArguments(args);
            dialog.show(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog must return a non-null dialog, so a detached fragment gets the empty
        // placeholder instead of touching a null context.
        if (getActivity() == null) {
            return createEmptyDialog();
        }
        // The layout is inflated with no parent because the alert builder owns the view's
        // placement.
        return new ZmAlertDialogBuilder(getActivity())
                .setView(android.view.View.inflate(getActivity(), R.layout.zm_gdpr_layout, null)).create();
    }
}
