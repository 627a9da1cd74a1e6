/*
 * Tablet dialog wrapper around the auto-connect-audio settings screen. showDialog sets a result
 * target from requestId and requestCode as the only argument. onCreate registers the fragment
 * under its result target id. onViewCreated pads the view and, in dialog mode, moves it into the
 * window and keeps the window sized to it. No result forwarding is overridden in this class.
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
import com.belrozo.videobox.fragment.AutoConnectAudioFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

/**
 * 自动连接音频
 */
public class AutoConnectAudioDialogFragment extends AutoConnectAudioFragment {

    /**
     * The fixed tag serves both the show check and showNow.
     */
    public static final String DIALOG_TAG = "AutoConnectAudioDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int requestCode, String requestId) {
        // When the check fails, no fragment is created.
        if (!ZMDialogFragment.shouldShow(fragmentManager, DIALOG_TAG, null)) {
            return;
        }
        AutoConnectAudioDialogFragment fragment = new AutoConnectAudioDialogFragment();
        Bundle args = new Bundle();
        // The result target is the only entry in the arguments.
        FragmentResultHelper.putResultTarget(args, requestId, requestCode);
        fragment.setArguments(args);
        fragment.showNow(fragmentManager, DIALOG_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and uses the inherited target id.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Outside touches keep the dialog's default behavior.
        return DialogUtils.createDialog( requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The padding comes before the dialog check, so it also applies when the screen is
        // embedded.
        int marginBottom = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(
                R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, marginBottom);
        Dialog dialog = getDialog();
        // The view is moved into the window only when shown as an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Each layout pass resizes the window to the content.
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
