/*
 * Centred variant of the market notice. It uses the same presenter wiring and the same view
 * hand-off as the bottom-sheet fragment. The window is centred and sized from the smallest-width
 * measure of the device. dismiss goes through finishFragment(true) instead of the default dialog
 * dismissal.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MarketNoticeDialogFragment extends ZMDialogFragment {
    /**
     * Used twice: as the argument to smallestWidthDpToPx and as the ratio of height to width.
     */
    private static final float DIALOG_WIDTH_RATIO = 0.9f;

    private final MarketNoticePresenter presenter = new MarketNoticePresenter(this);

    @Override
    public void dismiss() {
        // Every dismiss call, including the presenter's, takes the base finishFragment(true) path.
        finishFragment(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
        presenter.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setBackgroundInsetStart(0)
                .setBackgroundInsetTop(0)
                .setBackgroundInsetEnd(0)
                .setBackgroundInsetBottom(0)
                .create();

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // OR-ing keeps the window's existing flags while adding background dimming.
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.gravity = Gravity.CENTER;
            params.width = UiUtils.smallestWidthDpToPx(requireContext(), DIALOG_WIDTH_RATIO);
            // The height is 0.9 of the computed width, e.g. a width of 900 gives a height of 810.
            params.height = (int) (params.width * DIALOG_WIDTH_RATIO);
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_white_16);
            window.setAttributes(params);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Same guard as the bottom sheet: only a dialog-shown AlertDialog receives the view, with
        // its padding cleared.
        if (!(dialog instanceof AlertDialog) || !getShowsDialog()) return;
        view.setPadding(0, 0, 0, 0);
        ((AlertDialog)dialog).setView(view);
    }
}
