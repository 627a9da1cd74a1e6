/*
 * Shows the general settings as a tablet dialog. show sets a dialog flag in the arguments and adds
 * a new instance under a fixed tag, and onCreateDialog supplies the window. onViewCreated moves
 * the inherited view into that window and re-sizes the dialog after each layout.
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
import com.belrozo.videobox.fragment.SettingGeneralFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingGeneralDialogFragment extends SettingGeneralFragment {
  public static final String SETTING_GENERAL_DIALOG_TAG = "SettingGeneralDialogFragment";

  public static void show(FragmentManager fragmentManager) {
    // The fragment is created only when shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, SETTING_GENERAL_DIALOG_TAG, null)) {
      SettingGeneralDialogFragment instance = new SettingGeneralDialogFragment();
      Bundle args = new Bundle();
      // This key is written in lower case, and bundle lookups are case-sensitive, so readers must
      // use the same spelling.
      args.putBoolean("show_as_dialog", true);
      instance.setArguments(args);
      instance.showNow(fragmentManager, SETTING_GENERAL_DIALOG_TAG);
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
    // Zeroes the left, top and right padding and sets the bottom to the small padding size.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources()
            .getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // The view is moved only into an AlertDialog, and only while the fragment is shown as a
    // dialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // adjustDialogSize is called again on each layout pass, so the dialog keeps fitting the
      // content.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
}
