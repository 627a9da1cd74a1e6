/*
 * Tablet variant of the storage screen: it shows SettingManageStorageFragment's content inside a
 * dialog instead of a full activity. show commits it at once with showNow under TAG, and
 * onCreateDialog builds the dialog. onViewCreated lets the parent bind views and observers first,
 * then puts the view into the dialog and resizes it with the layout.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingManageStorageDialogFragment extends SettingManageStorageFragment {

    public static final String TAG = "SettingManageStorageDialogFragment";

    /**
     * Nothing is shown when shouldShow declines for TAG; showNow commits synchronously, so the
     * fragment is attached by the time this returns.
     */
    public static void show(FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            SettingManageStorageDialogFragment fragment = new SettingManageStorageDialogFragment();
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for fragment results under this fragment's target id right after creation.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        return DialogUtils.createDialog(context, 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first so the views and observers exist; the bottom
        // padding is added afterwards.
        view.setPadding(0, 0, 0,
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // Loaded sizes change the text and so the layout; resizing the dialog on every layout
            // change keeps it fitted to its content.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
