/*
 * Adapts the image send confirmation screen to tablet dialog mode. Callers build its arguments
 * with newArguments, the dialog itself comes from DialogUtils2, and once the view exists it is
 * padded, set into the AlertDialog and passed to adjustDialogSize on each layout change. Dismissal
 * goes through finishFragment(true), and non-null results are forwarded through
 * FragmentResultHelper.
 */
package us.zoom.zmsg.fragment.tablet.chats;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MMImageSendConfirmFragment;

/**
 * Base Tablet Version of MMImageSendConfirmFragment using Dialog mode.
 */
public abstract class MMImageSendConfirmDialogFragment extends MMImageSendConfirmFragment {

    /**
     * Stores the image URI, transPath and delete flag under fixed string keys, then has
     * FragmentResultHelper add the result target key and request code to the same Bundle; a null
     * target key is passed through as is.
     */
    public static Bundle newArguments(String imageUri, String transPath, boolean deleteOriginFile,
                                      @Nullable String fragmentResultTargetKey, int requestCode) {
        final Bundle args = new Bundle();
        args.putString("imageUri", imageUri);
        args.putString("transPath", transPath);
        args.putBoolean("deleteOriginFile", deleteOriginFile);
        FragmentResultHelper.putResultTarget(args, fragmentResultTargetKey, requestCode);
        return args;
    }

    @Override
    public void dismiss() {
        // Routes dismissal through finishFragment(true) instead of the plain DialogFragment
        // dismiss.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the app context is null, the method returns early, so the view gets no padding and is
        // never set into the dialog.
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return;
        }

        int paddingBottom = ctx.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, paddingBottom);

        Dialog dialog = getDialog();
        // Only when the fragment really shows as a dialog and that dialog is an AlertDialog;
        // otherwise the view is left where the framework put it.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            // Calls adjustDialogSize again on every layout pass, so the dialog follows content
            // size changes; the listener is never removed here.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    public void setTabletFragmentResult(@Nullable Bundle fragmentResult) {
        // A null result is dropped silently and nothing is forwarded.
        if (fragmentResult == null) {
            return;
        }

        FragmentResultHelper.setFragmentResult(this, fragmentResult);
    }
}
