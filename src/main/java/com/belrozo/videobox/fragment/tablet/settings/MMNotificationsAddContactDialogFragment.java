/*
 * Shows the parent's add-contact notification screen as a dialog on tablets. showDialog stores
 * only a request code in the arguments and shows the fragment at once, and onCreate then registers
 * the result target from getFragmentResultTargetId. onViewCreated pads the content view, puts it
 * into the AlertDialog and resizes the dialog whenever the view's layout changes.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMNotificationsAddContactFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class MMNotificationsAddContactDialogFragment extends MMNotificationsAddContactFragment {
    /**
     * TAG is the parent class's name, not this subclass's, so shouldShow and showNow look up and
     * register this dialog under that name.
     */
    public static final String TAG = MMNotificationsAddContactFragment.class.getName();

    public static void showDialog(FragmentManager fragmentManager, int requestCode) {
        // When shouldShow answers false for TAG, no fragment is created and nothing is shown.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        MMNotificationsAddContactDialogFragment dialogFragment = new MMNotificationsAddContactDialogFragment();
        Bundle arguments = new Bundle();
        // Only the request code is stored, under "fragment_result_request_code"; showDialog writes
        // no request key here.
        arguments.putInt("fragment_result_request_code", requestCode);
        dialogFragment.setArguments(arguments);
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the arguments set in showDialog are attached, and hands
        // the target id returned by the parent class to FragmentResultHelper.
        FragmentResultHelper.setResultTarget(this, getFragmentResultTargetId());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only bottom padding is applied, sized from the zm_padding_small_size dimension; the
        // other three sides are set to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
                .getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Skipped when the fragment is not shown as a dialog or the dialog is not an AlertDialog,
        // so an embedded view is left in place.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            // The listener holds the dialog captured above and calls adjustDialogSize on every
            // layout change of the content view.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }
}
