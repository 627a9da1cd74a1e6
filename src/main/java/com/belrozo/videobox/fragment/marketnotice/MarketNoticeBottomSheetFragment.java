/*
 * Presents a market notice as a dialog anchored to the bottom of the screen, whose content view
 * comes from a MarketNoticePresenter. showNotice uses the arguments' location string both as the
 * tag checked by shouldShow and as the tag the fragment is shown under. onCreateDialog builds a
 * Material alert dialog sized from the screen's shorter side, and onViewCreated places the
 * presenter's view inside it. onCreate, onCreateView and onDestroy are forwarded to the presenter.
 */
package com.belrozo.videobox.fragment.marketnotice;

import android.app.Dialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MarketNoticeBottomSheetFragment extends ZMDialogFragment {

    /**
     * Bound to this fragment; it supplies the content view and receives the lifecycle calls below.
     */
    private final MarketNoticePresenter presenter = new MarketNoticePresenter(this);

    public static void showNotice(FragmentManager fm, Bundle arguments) {
        // The arguments bundle must not be null. A missing location yields a null tag.
        String location = arguments.getString("location");

        if (ZMDialogFragment.shouldShow(fm, location, null)) {
            MarketNoticeBottomSheetFragment fragment = new MarketNoticeBottomSheetFragment();
            fragment.setArguments(arguments);
            // showNow commits synchronously, so the fragment is attached when this method returns.
            fragment.showNow(fm, location);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ZMDialog_NoTitle);
        presenter.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context the base dialog is returned and none of the sizing below is applied.
        if (context == null) return super.onCreateDialog(savedInstanceState);

        int screenWidth = UiUtils.getScreenWidth(context);
        int screenHeight = UiUtils.getScreenHeight(context);
        int minWidthOrHeight = Math.min(screenHeight, screenWidth);
        final int width;
        // Portrait fills the screen width; in landscape the width equals the shorter side, e.g. a
        // 1920x1080 screen gives a width of 1080.
        if (UiUtils.isPortrait(context)) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            width = minWidthOrHeight;
        }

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
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = width;
            // The height is 0.9 of the shorter screen side; for example, a side of 1080 gives 972.
            params.height = (int) (minWidthOrHeight * 0.9f);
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
        // The view is moved only when this fragment is showing as a dialog and that dialog is an
        // AlertDialog. Its padding is zeroed so it fills the dialog.
        if (!(dialog instanceof AlertDialog) || !getShowsDialog()) return;
        view.setPadding(0, 0, 0, 0);
        ((AlertDialog) dialog).setView(view);
    }
}
