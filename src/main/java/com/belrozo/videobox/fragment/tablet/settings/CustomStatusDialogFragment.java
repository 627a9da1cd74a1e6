/*
 * Tablet dialog wrapper around the custom-status screen. showDialog opens it without arguments.
 * onCreate registers the fragment under its inherited result target id. onViewCreated pads the
 * view and, in dialog mode, moves it into the window and keeps the window sized to it.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.CustomStatusFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * 自定义状态
 */
public class CustomStatusDialogFragment extends CustomStatusFragment {

    /**
     * The fixed tag is used for both the show check and showNow.
     */
    public static final String DIALOG_TAG = "CustomStatusDialogFragment";

    public static void showDialog(FragmentManager fragmentManager) {
        // When the check fails, no instance is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            return;
        }
        // No arguments are set, so getArguments returns null for this instance and no result
        // target is passed in.
        new CustomStatusDialogFragment().showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so the base setup runs first.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Outside touches keep the dialog's default behavior.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding is applied before the dialog check, so it also applies when embedded.
        int marginBottom = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(
                R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, marginBottom);
        Dialog dialog = getDialog();
        // The AlertDialog hosts the view only in dialog mode.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Resizes the window to the content on every layout change.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
