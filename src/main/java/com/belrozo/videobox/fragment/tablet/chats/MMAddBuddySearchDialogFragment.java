/*
 * Shows MMAddBuddySearchFragment as a tablet dialog. It stores only the request code, under
 * "fragment_result_request_code", rather than a FragmentResultHelper target. show builds a new
 * argument Bundle. showWithArguments writes into the Bundle the caller passes. onViewCreated
 * places the view in the AlertDialog and resizes the dialog after every layout pass.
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

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;

public class MMAddBuddySearchDialogFragment extends MMAddBuddySearchFragment {

  public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
    if (ZMDialogFragment.shouldShow(fragmentManager, "MMAddBuddySearchFragment", null)) {
      // Declared as the base type; the subclass instance is what supplies the dialog behaviour
      // below.
      MMAddBuddySearchFragment fragment = new MMAddBuddySearchDialogFragment();
      Bundle bundle = new Bundle();
      // The only argument set here is the request code.
      bundle.putInt("fragment_result_request_code", requestCode);
      fragment.setArguments(bundle);
      fragment.showNow(fragmentManager, "MMAddBuddySearchFragment");
    }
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
    // each layout change.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);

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

  public static void showWithArguments(@Nullable FragmentManager fragmentManager, int requestCode, Bundle bundle) {
    if (ZMDialogFragment.shouldShow(fragmentManager, "MMAddBuddySearchFragment", null)) {
      MMAddBuddySearchFragment fragment = new MMAddBuddySearchDialogFragment();
      // The caller's Bundle is changed in place and becomes the fragment's arguments. A null
      // bundle throws a NullPointerException here, and any existing value under this key is
      // overwritten.
      bundle.putInt("fragment_result_request_code", requestCode);
      fragment.setArguments(bundle);
      fragment.showNow(fragmentManager, "MMAddBuddySearchFragment");
    }
  }
}
