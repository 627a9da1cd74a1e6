/*
 * Shows the accessibility settings as a tablet dialog. show marks the arguments with a dialog flag
 * and adds a new instance under a fixed tag, and onCreateDialog supplies the window. onViewCreated
 * moves the inherited view into that window and keeps the dialog sized to it after each layout.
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
import com.belrozo.videobox.fragment.SettingAccessibilityFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SettingAccessibilityDialogFragment extends SettingAccessibilityFragment {
  public static final String SETTING_ACCESSIBILITY_DIALOG_TAG = "SettingAccessibilityDialogFragment";

  public static void show(FragmentManager fragmentManager) {
    // A new instance is built only when shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, SETTING_ACCESSIBILITY_DIALOG_TAG, null)) {
      SettingAccessibilityDialogFragment instance = new SettingAccessibilityDialogFragment();
      Bundle args = new Bundle();
      // Bundle keys are case-sensitive, and this class writes the flag in upper case.
      args.putBoolean("SHOW_AS_DIALOG", true);
      instance.setArguments(args);
      // showNow adds the fragment synchronously, so it can be found by this tag right after the
      // call.
      instance.showNow(fragmentManager, SETTING_ACCESSIBILITY_DIALOG_TAG);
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
    // Left, top and right padding become zero, while the bottom gets the small padding size.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // Only an AlertDialog in dialog mode receives the view, so an embedded fragment keeps its
    // normal placement.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // Re-runs adjustDialogSize after every layout, so the dialog size follows the content.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
}
