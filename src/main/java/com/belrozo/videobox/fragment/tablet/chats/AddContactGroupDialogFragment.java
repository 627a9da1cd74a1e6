/*
 * Shows AddContactGroupFragment as a tablet dialog with a result target kept in its arguments.
 * dismiss closes through finishFragment(true). onViewCreated places the view in the AlertDialog
 * and resizes the dialog after every layout pass.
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
import us.zoom.zimmsg.contacts.AddContactGroupFragment;

public class AddContactGroupDialogFragment extends AddContactGroupFragment {

  public static void show(@Nullable FragmentManager fragmentManager,
      @NonNull String resultKey, int requestCode) {
    // The literal tag is used for both shouldShow and showNow; the two must stay equal so the
    // check finds the fragment this call adds.
    if (ZMDialogFragment.shouldShow(fragmentManager, "AddContactGroupFragment", null)) {
      AddContactGroupDialogFragment fragment = new AddContactGroupDialogFragment();
      Bundle bundle = new Bundle();
      // The only argument is the result target, built from resultKey and requestCode.
      FragmentResultHelper.putResultTarget(bundle, resultKey, requestCode);
      fragment.setArguments(bundle);
      fragment.showNow(fragmentManager, "AddContactGroupFragment");
    }
  }

  @Override
  public void dismiss() {
    // Routes dismiss through finishFragment(true), the same close path the base fragment uses.
    finishFragment(true);
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setPadding overwrites left, top and right with 0; only the bottom gets the small padding
    // size.
    view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
        .getDimensionPixelSize(R.dimen.zm_padding_small_size));
    Dialog dialog = getDialog();
    // Only in dialog mode with an AlertDialog is the view moved into the dialog and resized on
    // layout changes.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);

      // The listener stays on the view, so adjustDialogSize runs after each layout pass.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop,
            int oldRight, int oldBottom) {
          adjustDialogSize(dialog);
        }
      });
    }
  }
}
