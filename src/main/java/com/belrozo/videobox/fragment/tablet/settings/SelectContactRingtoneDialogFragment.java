/*
 * Shows the parent's contact ringtone picker as a dialog on tablets and returns its choice
 * together with the original arguments. showDialog writes the original buddy list and the result
 * target into the options Bundle, which becomes the fragment's arguments, and shows the fragment
 * synchronously. onViewCreated places the padded view into the AlertDialog and resizes it on
 * layout changes. setTabletFragmentResult copies the arguments into a non-null result, sends it
 * through FragmentResultHelper and dismisses the dialog.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.settings.ringtone.SelectContactRingtoneFragment;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SelectContactRingtoneDialogFragment extends SelectContactRingtoneFragment {
    public static final String TAG = "SelectContactRingtoneDialogFragment";

    public static void showDialog(FragmentManager fragmentManager, int requestCode,
                                  String requestKey,
                                  ArrayList<String> originalBuddies, Bundle options) {
        // When shouldShow answers false for TAG, the method returns before touching options, so
        // the caller's Bundle stays unchanged.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        // A null options gets a fresh Bundle; a non-null one is the caller's own object, which is
        // written to here and then used as the arguments.
        if (options == null) {
            options = new Bundle();
        }
        // The list goes in under "original_buddy_jids"; Bundle accepts a null list, so a null
        // originalBuddies is stored as null.
        options.putStringArrayList("original_buddy_jids", originalBuddies);
        SelectContactRingtoneDialogFragment dialogFragment = new SelectContactRingtoneDialogFragment();
        FragmentResultHelper.putResultTarget(options, requestKey, requestCode);
        dialogFragment.setArguments(options);
        // showNow adds the fragment synchronously under TAG.
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom padding from zm_padding_small_size via the application instance; the other sides
        // are set to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is placed into the dialog only for an AlertDialog while getShowsDialog is true.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // adjustDialogSize runs with the captured dialog on each layout change of the content
            // view.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(Bundle bundle) {
        // A null result returns at once, with no result sent and the dialog left open.
        if (bundle == null) {
            return;
        }
        Bundle args = getArguments();
        // 合并参数
        if (args != null) {
            // putAll replaces same-named keys, so argument values win; for example a result
            // holding its own "original_buddy_jids" ends up with the list passed to showDialog.
            bundle.putAll(args);
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
        // Dismissal comes only after the result has been handed to FragmentResultHelper.
        dismiss();
    }
}
