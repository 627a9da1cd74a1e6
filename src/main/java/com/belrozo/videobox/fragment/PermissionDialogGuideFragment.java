/*
 * Shows the permission guide from PermissionGuideFragment as a dialog that cannot be cancelled.
 * The window is sized differently on tablets and phones. showPermissionDialog packs the
 * permissions and names into arguments and shows the dialog only when shouldShow allows it under
 * the shared tag. onViewCreated puts the view into the AlertDialog and calls adjustDialogSize
 * again after every layout change. Dismissing the dialog also finishes the host activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;

public class PermissionDialogGuideFragment extends PermissionGuideFragment {
    /**
     * Height-to-width multiplier, used both for portrait tablet windows and for the portrait
     * dialog built in onCreateDialog.
     */
    private final float tabletHeightRatio = 1.1481482F;

    public PermissionDialogGuideFragment() {
    }

    /**
     * A null array and empty names are left out of the bundle. The bundle itself is never null, so
     * the second overload always goes on to the shouldShow check.
     */
    public static void showPermissionDialog(@NonNull FragmentManager fm, String[] reason, @Nullable String firstName, @Nullable String lastName) {
        Bundle bundle = new Bundle();
        if (reason != null) {
            bundle.putStringArray("permissions", reason);
        }
        if (!TextUtils.isEmpty(firstName)) {
            bundle.putString("firstName", firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            bundle.putString("lastName", lastName);
        }
        showPermissionDialog(fm, bundle);
    }

    @Override
    public void adjustDialogSize(@Nullable Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Window window = dialog.getWindow();
        // 当前弹窗已经设置的大小
        int oldW = 0, oldH = 0;
        // Without a window, the old size stays 0 by 0, so any non-zero new size counts as a
        // change.
        if (window != null) {
            oldW = window.getAttributes().width;
            oldH = window.getAttributes().height;
        }
        int newW, newH;
        if (ZmDeviceUtils.isTabletNew(context)) {
            Bundle arguments = getArguments();
            // Explicit sizes are used only when both the width and height keys are present. If
            // only one is present, the size is computed instead.
            if (arguments != null
                    && arguments.containsKey("arg_window_width")
                    && arguments.containsKey("arg_window_height")) {
                newW = arguments.getInt("arg_window_width");
                newH = arguments.getInt("arg_window_height");
            } else {
                // windows size init
                float widthRatio = 0.7f;
                if (arguments != null) {
                    widthRatio = arguments.getFloat("arg_window_scale", 0.7f);
                }
                // Width comes from the smallest-width dimension times the ratio (0.7 by default).
                // Landscape gives a square. In portrait, height equals width times
                // tabletHeightRatio, so 700 px becomes (int)(700 × 1.1481482) = 803.
                newW = UiUtils.smallestWidthDpToPx(context, widthRatio);
                //区分横竖屏
                int perOrientation = getResources().getConfiguration().orientation;
                if (perOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    newH = newW;
                } else {
                    newH = (int) (newW * tabletHeightRatio);
                }
            }
        } else {
            // On phones the window fills the screen width and the content height.
            int width = UiUtils.getScreenWidth(context);
            int realH = UiUtils.getContentHeight(context);
            newW = width;
            newH = realH;
        }
        // Skipping unchanged sizes stops the layout-change listener from applying the same size
        // again on every layout pass.
        if (oldW != newW || oldH != newH) {
            TabletUtils.applyWindowSize(window, context, newW, newH);
        }
    }

    @Override
    public void dismiss() {
        // Closing the dialog also ends the host activity, if there is one.
        super.dismiss();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Portrait passes both a width and a height ratio, while other orientations pass only the
        // width ratio.
        if (getContext() != null && isPortrait) {
            return DialogUtils2.createInsetDialogWithSize(requireContext(), 0.7F, tabletHeightRatio);
        } else {
            return DialogUtils2.createInsetDialog(requireContext(), 0.7F);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Clearing both flags lets the dialog window take focus and use the input method. The
            // keyboard is then kept visible.
            dialog.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            view.setPadding(0,0,0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            final Dialog dialog = getDialog();
            // The view is attached and the resize listener added only when the fragment shows as
            // an AlertDialog. Each layout change then goes through adjustDialogSize.
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
                view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustDialogSize(dialog));
            }
        }
        // This runs even when no app context is available, so the dialog can never be cancelled.
        setCancelable(false);
    }

    public static void showPermissionDialog(FragmentManager fagmentMgr, Bundle bundle) {
        // A null bundle shows nothing.
        if (bundle == null) {
            return;

        }
        String tag = PermissionGuideFragment.TAG;
        // The shared tag keeps a second guide from showing while one is already up. showNow
        // commits right away.
        if (ZMDialogFragment.shouldShow(fagmentMgr, tag, null)) {
            PermissionDialogGuideFragment fragment = new PermissionDialogGuideFragment();
            fragment.setArguments(bundle);
            fragment.showNow(fagmentMgr, tag);
        }
    }
}
