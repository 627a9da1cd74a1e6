/*
 * Tablet tracking-field value picker, hosted in a floating dialog; the value finished in the base
 * class goes back to the caller as a fragment result. showDialog opens it with the caller's
 * bundle. onCreateDialog and onViewCreated place the inherited content in the window and keep the
 * window sized to it. onValueDone packages the value with the caller's arguments and closes the
 * dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseTrackingFieldOptionFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletTrackingFieldOptionFragment extends ZmBaseTrackingFieldOptionFragment {
  public static void showDialog(@NonNull FragmentManager fragmentManager, Bundle bundle) {
    // The same class-name tag is used for this check and for showNow; a failed check leaves the
    // manager unchanged.
    if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
      return;
    }
    ZmTabletTrackingFieldOptionFragment fragment = new ZmTabletTrackingFieldOptionFragment();
    fragment.setArguments(bundle);
    fragment.showNow(fragmentManager, getTagName());
  }

  public static final String getTagName() {
    return ZmTabletTrackingFieldOptionFragment.class.getName();
  }

  @Override
  protected void onValueDone(@Nullable String value) {
    Bundle arguments = getArguments();
    // No arguments, or a detached fragment, means no result is sent.
    if (arguments == null || !isAdded()) {
      return;
    }
    // The value may be null; it is stored under RESULT_SELECT_TRACK_FIELD_ITEM, next to the copied
    // caller arguments.
    Bundle bundle = new Bundle(arguments);
    bundle.putString("RESULT_SELECT_TRACK_FIELD_ITEM", value);

    FragmentResultHelper.setFragmentResult(this, bundle);

    // Only dialog mode dismisses itself after sending the result.
    if (getShowsDialog()) {
      super.dismiss();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
    // Outside taps cannot close the window.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Dialog dialog = getDialog();
    // Padding and moving the view into the window apply only when shown as an AlertDialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      int marginBottom = requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size);
      view.setPadding(0, 0, 0, marginBottom);
      ((AlertDialog) dialog).setView(view);
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // Resizes the window again after every layout change of the content.
          adjustDialogSize(dialog);
        }
      });
    }
  }
}
