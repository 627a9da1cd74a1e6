/*
 * Shows the inherited recent-session and buddy picker as a floating dialog. The launcher takes its
 * arguments from a SelectSessionRequestBuilder and adds a result target using the builder's own
 * request code. The fragment is shown under a fixed tag when shouldShow allows it. The dialog is
 * created by DialogUtils, the content view is moved into it, and the window is resized on each
 * layout change. Closing uses finishFragment(true), and non-null results are forwarded as fragment
 * results.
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

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.chats.session.SelectSessionRequestBuilder;

public class MMSelectRecentSessionAndBuddyDialogFragment extends MMSelectRecentSessionAndBuddyFragment {

    public static void showRecentSessionDialog(@NonNull FragmentManager fragmentManager, String requestKey,
            @NonNull SelectSessionRequestBuilder selectSessionRequestBuilder) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSelectRecentSessionAndBuddyFragment", null)) {
            MMSelectRecentSessionAndBuddyDialogFragment fragment = new MMSelectRecentSessionAndBuddyDialogFragment();
            // The builder supplies the whole argument bundle; only the result target is added on
            // top, and it uses the builder's own request code.
            Bundle bundle = selectSessionRequestBuilder.toBundle();
            FragmentResultHelper.putResultTarget(bundle, requestKey, selectSessionRequestBuilder.getRequestCode());
            fragment.setArguments(bundle);
            // The tag given to showNow matches the one checked by shouldShow just above.
            fragment.showNow(fragmentManager, "MMSelectRecentSessionAndBuddyFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) instead of the default DialogFragment
        // dismissal.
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
        // The padding dimension is read through the application instance and converted to pixels.
        int smallerPadding = application.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        //update content view padding
        view.setPadding(0, 0, 0, smallerPadding);

        // Only an AlertDialog that is actually shown as a dialog receives the view and the layout
        // listener.
        if (dialog instanceof AlertDialog && this.getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);

            // adjustDialogSize runs after every layout pass, so the window tracks the content's
            // size.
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
        // The superclass always sees the result first; a null bundle stops before
        // FragmentResultHelper.
        super.setTabletFragmentResult(resultData);
        if (resultData == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }
}
