/*
 * Shows the about-page URL loader as a tablet dialog. show stores the int mode in the arguments
 * and adds a new instance under a fixed tag, and onCreateDialog builds the window. onViewCreated
 * then places the parent's view in that window and resizes the dialog after each layout.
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
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingAboutUrlLoaderDialogFragment extends SettingAboutUrlLoaderFragment {
  public static final String SETTING_ABOUT_URL_LOADER_DIALOG_TAG = "SettingAboutUrlLoaderDialogFragment";

  public static void show(FragmentManager fragmentManager, int mode) {
    // Nothing is created unless shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, SETTING_ABOUT_URL_LOADER_DIALOG_TAG, null)) {
      SettingAboutUrlLoaderDialogFragment instance = new SettingAboutUrlLoaderDialogFragment();
      Bundle args = new Bundle();
      // The string key is the only link to whatever reads the mode back from the arguments, so it
      // must be spelled the same on both sides.
      args.putInt("mode", mode);
      instance.setArguments(args);
      instance.showNow(fragmentManager, SETTING_ABOUT_URL_LOADER_DIALOG_TAG);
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
    // Replaces the view's left, top and right padding with zero and sets only the bottom one.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // Skipped when the dialog is missing or not an AlertDialog, or when the fragment is not shown
    // as a dialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // Sizing is repeated on every layout pass rather than done once, so later content changes
      // also resize the dialog.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
}
