/*
 * Presents the inherited emoji-reaction skin-tone screen as a tablet dialog. show() stores a
 * request code in the arguments under a literal key and displays the fragment synchronously.
 * onViewCreated pads the view, sets it into the AlertDialog and re-sizes the dialog whenever the
 * view's layout changes.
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
import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class EmojiReactionSkinToneDialogFragment extends EmojiReactionSkinToneFragment {
    public static final String FRAGMENT_TAG = "EmojiReactionSkinToneDialogFragment";

    /**
     * Does nothing when ZMDialogFragment.shouldShow returns false for the tag. Only the request
     * code is put in the bundle, with no result target id.
     */
    public static void show(FragmentManager fragmentManager, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            EmojiReactionSkinToneDialogFragment fragment = new EmojiReactionSkinToneDialogFragment();
            Bundle arg = new Bundle();
            // The key is a string literal rather than a constant. Any code that reads it has to
            // use exactly "fragment_result_request_code".
            arg.putInt("fragment_result_request_code", requestCode);
            fragment.setArguments(arg);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    public EmojiReactionSkinToneDialogFragment() {

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog comes from DialogUtils with the 0.7f argument shared by the sibling dialogs.
        return DialogUtils.createDialog(requireContext(), 0.7f);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zeroes the left, top and right padding and sets the bottom to the small-padding
        // dimension in pixels.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        final Dialog dialog = getDialog();
        // Both conditions are needed. The view stays in place when the fragment is embedded or the
        // dialog is not an AlertDialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Keeps the dialog size in step with the view after each layout change.
                    adjustDialogSize(dialog);
                }
            });
        }
    }


}
