/*
 * Shows the virtual background lifecycle screen as a tablet dialog. show stores a request code in
 * the arguments and adds a new instance under a fixed tag, and onCreateDialog supplies the window.
 * onViewCreated moves the inherited view into that window and re-sizes the dialog after every
 * layout.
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
import com.belrozo.videobox.fragment.VirtualBackgroundLifecycleFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class VirtualBackgroundLifecycleDialogFragment extends VirtualBackgroundLifecycleFragment {
  public static final String VIRTUAL_BACKGROUND_LIFECYCLE_DIALOG_TAG = "VirtualBackgroundLifecycleDialogFragment";

  @Override
  @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7f);
  }

  public static void show(FragmentManager fragmentManager, int requestCode) {
    // A new instance is created only when shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, VIRTUAL_BACKGROUND_LIFECYCLE_DIALOG_TAG, null)) {
      VirtualBackgroundLifecycleDialogFragment dialogFragment
          = new VirtualBackgroundLifecycleDialogFragment();
      Bundle args = new Bundle();
      // Same key string as the aspect-ratio dialog uses for its request code, and a reader must
      // use that exact spelling to find the value.
      args.putInt("fragment_result_request_code", requestCode);
      dialogFragment.setArguments(args);
      // showNow adds the fragment synchronously under the tag, so it exists as soon as show
      // returns.
      dialogFragment.showNow(fragmentManager, VIRTUAL_BACKGROUND_LIFECYCLE_DIALOG_TAG);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Zeroes the left, top and right padding and sets only the bottom to the small padding size.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // False when there is no dialog, when it is not an AlertDialog, or when the fragment is
    // embedded, and the view then keeps its normal placement.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // Calls adjustDialogSize after each layout pass, so the dialog keeps following the content's
      // size.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
}
