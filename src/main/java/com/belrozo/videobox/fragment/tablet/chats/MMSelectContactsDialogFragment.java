/*
 * Shows the inherited contact picker as a floating dialog. It has two launchers: one builds
 * arguments from a parameter object plus optional user data, and one takes a finished bundle. Both
 * show the fragment under one tag, and both are skipped when shouldShow declines. The dialog comes
 * from DialogUtils, and the content view is moved into it and resized after every layout change.
 * Results are forwarded only while the fragment is added.
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;

public class MMSelectContactsDialogFragment extends MMSelectContactsFragment {

    public static void showContactsDialog(FragmentManager fragmentManager,
            SelectContactsParamter paramter, Bundle userData, String requestKey, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSelectContactsFragment", null)) {
            MMSelectContactsDialogFragment fragment = new MMSelectContactsDialogFragment();
            Bundle args = new Bundle();
            // The key spelled "paramters" is the one stored here, and it is used exactly as
            // spelled.
            args.putSerializable("paramters", paramter);
            // userData is stored both nested under "resultData" and flattened into args. Because
            // putAll runs last, a userData key of the same name wins: a userData entry "paramters"
            // replaces the parameter object, and one named "resultData" replaces the nested copy.
            if (userData != null) {
                args.putBundle("resultData", userData);
                args.putAll(userData);
            }
            // putResultTarget receives the same bundle before setArguments, so whatever it adds
            // about requestKey and requestCode goes with the arguments.
            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSelectContactsFragment");
        }

    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) rather than DialogFragment's own dismiss.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Dialog dialog = getDialog();
        VideoBoxApplication application = VideoBoxApplication.getNonNullInstance();
        // The bottom padding size is taken from the application resources and applied in pixels.
        int smallerPadding = application.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        //update content view padding
        view.setPadding(0, 0, 0, smallerPadding);

        // The view is handed to the AlertDialog and a resize listener is added only when both
        // checks pass; otherwise only the padding changes.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // Each layout change calls adjustDialogSize again, keeping the window matched to the
            // content's current size.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle resultData) {
        // The superclass is not called here, and nothing is forwarded for a null bundle or once
        // the fragment is no longer added.
        if (resultData == null || !isAdded()) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }



    /**
     * The caller's bundle is used exactly as passed; no result target or user data is added, so
     * any result routing must already be in args.
     */
    public static void showContactsDialogWithArguments(FragmentManager fragmentManager, Bundle args) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSelectContactsFragment", null)) {
            MMSelectContactsDialogFragment fragment = new MMSelectContactsDialogFragment();
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMSelectContactsFragment");
        }
    }
}
