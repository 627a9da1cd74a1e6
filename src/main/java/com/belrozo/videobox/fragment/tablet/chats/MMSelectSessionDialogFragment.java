/*
 * Shows the inherited session picker as a floating dialog for sharing a send intent. The launcher
 * does nothing for a null intent and otherwise passes only the intent as an argument. The dialog
 * comes from DialogUtils with a 0.7 factor. onViewCreated moves the content view into it and
 * attaches a layout listener. On every layout pass that listener calls the overridden
 * adjustDialogSize, which picks a tablet or full-screen size.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectSessionFragment;

public class MMSelectSessionDialogFragment extends MMSelectSessionFragment {

    /**
     * The tablet height is the computed width multiplied by this value.
     */
    private static final float heightRatio = 1.24f;

    public static void showSessionDialog(FragmentManager fragmentManager, Intent sendIntent) {
        // A null intent stops here, before any fragment is created or shown.
        if (sendIntent == null) {
            return;
        }

        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSelectSessionFragment", null)) {
            MMSelectSessionDialogFragment fragment = new MMSelectSessionDialogFragment();
            Bundle args = new Bundle();
            // The intent is the only argument, so the window-size keys read in adjustDialogSize
            // are absent unless something else adds them.
            args.putParcelable("actionSendIntent", sendIntent);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSelectSessionFragment");
        }


    }

    @Override
    public void adjustDialogSize(@Nullable Dialog dialog) {
        // The method does nothing without a dialog, a context (the fragment is detached) or a
        // window.
        if (dialog == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        int currentWidth = window.getAttributes().width;
        int currentHeight = window.getAttributes().height;

        float widthRatio = 0.7f;
        int width, height;

        // On tablets, a stored width and height are used only when both keys exist. Otherwise the
        // scale defaults to 0.7 when "arg_window_scale" is absent, and the height is derived from
        // the width: for example, 600 px wide gives (int)(600 * 1.24) = 744. Non-tablets use the
        // screen width and the content height.
        if (ZmDeviceUtils.isTabletNew(context)) {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("arg_window_width")
                    && bundle.containsKey("arg_window_height")) {
                width = bundle.getInt("arg_window_width");
                height = bundle.getInt("arg_window_height");
            } else {
                if (bundle != null) {
                    widthRatio = bundle.getFloat("arg_window_scale", 0.7f);
                }
                width = UiUtils.smallestWidthDpToPx(context, widthRatio);
                height = (int) (width * heightRatio);
            }
        } else {
            width = UiUtils.getScreenWidth(context);
            height = UiUtils.getContentHeight(context);
        }

        // The size is applied only when it differs from the window's current attributes, so the
        // repeated calls from the layout listener usually change nothing.
        if (currentWidth != width || currentHeight != height) {
            TabletUtils.applyWindowSize(window, context, width, height);
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than the default dismiss.
        finishFragment(true);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built by DialogUtils rather than the superclass, with the same 0.7 factor
        // used elsewhere here.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Dialog dialog = getDialog();
        VideoBoxApplication application = VideoBoxApplication.getNonNullInstance();
        int smallerPadding = application.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        //update content view padding
        view.setPadding(0, 0, 0, smallerPadding);

        // The view is set on the dialog and the listener is attached only for an AlertDialog in
        // dialog mode; otherwise only the bottom padding is applied.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // Each layout change of the content calls the override above, so the window is resized
            // as the list's layout changes.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
