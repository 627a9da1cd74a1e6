/*
 * Tablet dialog for the waiting-room and join-time settings; the base screen's choices go back to
 * the caller as a fragment result. showDialog opens it with the caller's bundle. onCreateDialog
 * builds a window that ignores outside taps. onViewCreated moves the inherited view into the
 * window and keeps the window sized to it. saveWaitingRoomSettings, called from the base class,
 * packs the four chosen values into a copy of the arguments, sends them and closes the dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseNewWRAndJBHFragment;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletWRAndJBHSelectFragment extends ZmBaseNewWRAndJBHFragment {
  public static void showDialog(@NonNull FragmentManager fragmentManager, Bundle bundle) {
    // The tag from getTagName is shared with showNow; a failed check shows nothing.
    if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
      return;
    }
    ZmTabletWRAndJBHSelectFragment fragment = new ZmTabletWRAndJBHSelectFragment();
    fragment.setArguments(bundle);
    fragment.showNow(fragmentManager, getTagName());
  }

  public static final String getTagName() {
    return ZmTabletWRAndJBHSelectFragment.class.getName();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
    // The window cannot be closed by tapping outside it.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Dialog dialog = getDialog();
    // Padding and hosting in the AlertDialog happen only in dialog mode.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      int marginBottom = requireContext().getResources().getDimensionPixelSize(
          R.dimen.zm_margin_large_size);
      view.setPadding(0, 0, 0, marginBottom);
      ((AlertDialog) dialog).setView(view);
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // Keeps the window sized to the content on each layout pass.
          adjustDialogSize(dialog);
        }
      });
    }
  }

  @Override
  protected void saveWaitingRoomSettings(int jbhTime, boolean isRequireAllPassWR, int waitRoomTypeSelected,
                                         int externalWaitRoomTypeSelected) {
    Bundle arguments = getArguments();
    // Without caller arguments, or once detached, the settings are not returned and the dialog
    // stays open.
    if (arguments == null || !isAdded()) {
      return;
    }
    // The copy keeps the caller's own keys; if one of the four keys below was already present, its
    // value is replaced by the new choice.
    Bundle bundle = new Bundle(arguments);
    // Each value gets its own key, so the receiver reads them separately, for example jbhTime
    // under njf_selected_jbh_time and the boolean under njf_selected_wr_state.
    bundle.putInt("njf_selected_jbh_time", jbhTime);
    bundle.putBoolean("njf_selected_wr_state", isRequireAllPassWR);
    bundle.putInt("njf_selected_wr_type", waitRoomTypeSelected);
    bundle.putInt("njf_ext_wr_type", externalWaitRoomTypeSelected);

    FragmentResultHelper.setFragmentResult(this, bundle);

    // Only dialog mode closes itself once the result is sent.
    if (getShowsDialog()) {
      super.dismiss();
    }
  }
}
