/*
 * Hosts the notification group settings screen of the parent class inside a dialog on tablets.
 * showDialog puts a session id, a mucType and a result target into the arguments and shows the
 * fragment at once under TAG. onCreateDialog supplies the dialog, and onViewCreated pads the
 * content view and places it into that dialog, resizing the dialog on each layout change. A result
 * handed to setTabletFragmentResult goes to the parent first and, when non-null, is also sent
 * through FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMNotificationGroupSettingsFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMNotificationGroupSettingsDialogFragment extends MMNotificationGroupSettingsFragment {
    public static final String TAG = "MMNotificationGroupSettingsDialogFragment";

    /**
     * Returns without doing anything when ZMDialogFragment.shouldShow answers false for TAG, so
     * the caller gets no sign that the show was skipped.
     */
    public static void showDialog(FragmentManager fragmentManager, String requestKey, String sessionId, int mucType, int requestCode) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        MMNotificationGroupSettingsDialogFragment dialogFragment = new MMNotificationGroupSettingsDialogFragment();
        Bundle arguments = new Bundle();
        // The argument keys are plain string literals, so any code reading these arguments has to
        // use exactly the same spellings.
        arguments.putString("sessionId", sessionId);
        arguments.putInt("mucType", mucType);
        // Stores requestKey and requestCode in the same Bundle, so the result target travels with
        // the fragment's arguments.
        FragmentResultHelper.putResultTarget(arguments, requestKey, requestCode);
        dialogFragment.setArguments(arguments);
        // showNow runs the fragment transaction synchronously, so the fragment is already added
        // when showDialog returns.
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets only bottom padding; left, top and right become zero, replacing whatever padding
        // the inflated layout had.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance()
                .getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is moved into the dialog only when it is an AlertDialog and the fragment is
        // shown as a dialog; when embedded, getShowsDialog is false and the view stays as it is.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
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
        super.setTabletFragmentResult(bundle);
        // The parent has already seen the bundle; a null result stops here, so no fragment result
        // is sent for it.
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}
