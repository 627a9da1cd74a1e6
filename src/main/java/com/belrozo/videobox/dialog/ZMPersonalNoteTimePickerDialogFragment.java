/*
 * Presents the inherited personal-note time picker as a dialog and sends its result back through
 * FragmentResultHelper. show stores the result target, made of request key and code, together with
 * the initial time type, begin, end and duration in the arguments. onCreateDialog takes its dialog
 * from DialogUtils. onViewCreated adds bottom padding; when an AlertDialog is showing, it also
 * places the view inside that dialog and resizes the dialog on every layout change.
 * setTabletFragmentResult forwards each non-null result to the stored target.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.ZMPersonalNoteTimePickerFragment;

public class ZMPersonalNoteTimePickerDialogFragment extends ZMPersonalNoteTimePickerFragment {

    /**
     * This tag is shared by the shouldShow check and showNow.
     */
    public static final String TAG13 = "ZMPersonalNoteTimePickerDialogFragment";

    /**
     * Begin and end times are stored as long values, while time type and duration are stored as
     * int values, all in one arguments bundle with the result target.
     */
    public static void show(FragmentManager fragmentManager, int requestCode, String requestKey, int timeType,
                            long beginTime, long endTime, int duration) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG13, null)) {
            ZMPersonalNoteTimePickerDialogFragment dialogFragment = new ZMPersonalNoteTimePickerDialogFragment();
            Bundle bundle = new Bundle();
            FragmentResultHelper.putResultTarget(bundle, requestKey, requestCode);
            bundle.putInt("TIME_TYPE", timeType);
            bundle.putLong("BEGIN_TIME", beginTime);
            bundle.putLong("END_TIME", endTime);
            bundle.putInt("DURATION", duration);
            dialogFragment.setArguments(bundle);
            dialogFragment.showNow(fragmentManager, TAG13);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Replaces the base class's dialog with one built by DialogUtils from the current context
        // and 0.7f.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding sets all four sides, so any existing left, top or right padding becomes 0 and
        // only the bottom keeps the small-padding dimension.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is moved into the dialog only when the dialog is an AlertDialog and the
        // fragment shows as a dialog; otherwise it stays where the fragment placed it.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);

            // adjustDialogSize runs on every layout pass, so the dialog follows any later change
            // in the view's size.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(Bundle bundle) {
        // The base handling always runs first; a null bundle then stops before
        // FragmentResultHelper, so no empty result is delivered.
        super.setTabletFragmentResult(bundle);
        if (bundle == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, bundle);
    }
}
