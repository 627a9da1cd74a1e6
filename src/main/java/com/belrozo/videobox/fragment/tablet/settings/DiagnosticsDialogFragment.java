/*
 * Tablet dialog wrapper around the diagnostics screen. showDialog passes the feature option and a
 * fixed type to the base screen as arguments. onCreate registers the fragment under its inherited
 * result target id. onViewCreated pads the view and, in dialog mode, moves it into the window and
 * keeps the window sized to it.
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
import com.belrozo.videobox.fragment.DiagnosticsFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * 诊断相关
 */
public class DiagnosticsDialogFragment extends DiagnosticsFragment {

    /**
     * The fixed tag is shared by the show check and showNow.
     */
    public static final String DIALOG_TAG = "DiagnosticsDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int featureOption) {
        // A failed check returns before any fragment or arguments exist.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            return;
        }
        DiagnosticsDialogFragment fragment = new DiagnosticsDialogFragment();
        Bundle args = new Bundle();
        // The caller's featureOption is stored under feature, and type is always set to -1 here.
        args.putInt("feature", featureOption);
        args.putInt("type", -1);
        // No result target is added, unlike wrappers that take a requestCode.
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs after super.onCreate, which has already read the arguments set above.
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
        // The padding comes before the dialog check, so embedded use gets it as well.
        int marginBottom = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(
                R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, marginBottom);
        Dialog dialog = getDialog();
        // Only dialog mode moves the view into the AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each layout change resizes the window to the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
