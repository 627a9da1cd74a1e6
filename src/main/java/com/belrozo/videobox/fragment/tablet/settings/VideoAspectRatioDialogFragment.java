/*
 * Shows the video aspect-ratio picker as a tablet dialog. show stores a request code in the
 * arguments and adds a new instance under a fixed tag, and onCreateDialog supplies the window.
 * onViewCreated moves the inherited view into that window and keeps the dialog sized to the
 * content after each layout.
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
import com.belrozo.videobox.fragment.VideoAspectRatioFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class VideoAspectRatioDialogFragment extends VideoAspectRatioFragment {
  public static final String VIDEO_ASPECT_RATIO_DIALOG_TAG = "VideoAspectRatioDialogFragment";

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7f);
  }

  public static void show(FragmentManager fragmentManager, int requestCode) {
    // Nothing is created unless shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, VIDEO_ASPECT_RATIO_DIALOG_TAG, null)) {
      VideoAspectRatioDialogFragment dialogFragment = new VideoAspectRatioDialogFragment();
      Bundle args = new Bundle();
      // The request code travels under this string key, so whoever reads it back must use the same
      // spelling.
      args.putInt("fragment_result_request_code", requestCode);
      dialogFragment.setArguments(args);
      // showNow commits at once, so the fragment is attached under the tag when show returns.
      dialogFragment.showNow(fragmentManager, VIDEO_ASPECT_RATIO_DIALOG_TAG);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Left, top and right padding become zero, and the bottom gets the small padding size.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // Only an AlertDialog shown as a dialog receives the view, so embedded use is left alone.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // adjustDialogSize is repeated on each layout pass instead of being computed once.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
}
