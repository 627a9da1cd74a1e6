/*
 * Shows the vanity URL editor as a tablet dialog. showDialog passes the current vanity URL in the
 * arguments and adds a new instance under a fixed tag, and onCreateDialog supplies the window.
 * onViewCreated moves the inherited view into that window and re-sizes the dialog after each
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

import com.belrozo.videobox.fragment.VanityURLModifyFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class VanityURLModifyDialogFragment extends VanityURLModifyFragment {
  public static final String VANITY_URL_MODIFY_DIALOG_TAG = "VanityURLModifyDialogFragment";

  public static void showDialog(FragmentManager fragmentManager, String vny) {
    // Creates and shows the fragment only when shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, VANITY_URL_MODIFY_DIALOG_TAG, null)) {
      VanityURLModifyDialogFragment instance = new VanityURLModifyDialogFragment();
      Bundle args = new Bundle();
      // Uses the parent's key constant, so the value is stored under the name the parent class
      // defines.
      args.putString(VanityURLModifyFragment.ARGS_VANITY_URL, vny);
      instance.setArguments(args);
      instance.showNow(fragmentManager, VANITY_URL_MODIFY_DIALOG_TAG);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7f);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Padding is read through the fragment's own context and is skipped when there is none, which
    // leaves the layout's padding in place.
    if (getContext() != null) {
      view.setPadding(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    }
    final Dialog dialog =  getDialog();
    // False without an AlertDialog or outside dialog mode, and the view then stays where the
    // framework put it.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // Sizing runs after every layout pass, so changes in content also resize the dialog.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
}
