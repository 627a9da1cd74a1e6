/*
 * Shows the subscription settings as a centered tablet dialog, without any arguments.
 * onCreateDialog builds the window itself with the Material builder and fixes its width and height
 * once, from the smallest screen width. onViewCreated only moves the inherited view into that
 * AlertDialog and adds no layout listener, so the size set at creation is not recomputed later.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.billing.SubscriptionSettingFragment;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SubscriptionSettingDialogFragment extends SubscriptionSettingFragment {
  public static final String SUBSCRIPTION_SETTING_DIALOG_TAG = "SubscriptionSettingDialogFragment";
  /**
   * Factor passed to smallestWidthDpToPx for the dialog width, while the height uses 1.2f in the
   * same call.
   */
  private static final float WIDTH_RATIO = 0.7f;

  public static void show(FragmentManager fragmentManager) {
    if (ZMDialogFragment.shouldShow(fragmentManager, SUBSCRIPTION_SETTING_DIALOG_TAG, null)) {
      SubscriptionSettingDialogFragment instance = new SubscriptionSettingDialogFragment();
      // No arguments are set, so the fragment starts from its parent's defaults.
      instance.showNow(fragmentManager, SUBSCRIPTION_SETTING_DIALOG_TAG);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // All four background insets are zero, so the dialog background leaves no margin inside the
    // window.
    final AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
        .setBackgroundInsetStart(0)
        .setBackgroundInsetTop(0)
        .setBackgroundInsetEnd(0)
        .setBackgroundInsetBottom(0)
        .create();

    final Window window = dialog.getWindow();
    // getWindow may return null, and the dialog then keeps its default size, position and dimming.
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // The OR keeps all existing window flags and adds dimming behind the dialog.
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      layoutParams.gravity = Gravity.CENTER;
      layoutParams.width = UiUtils.smallestWidthDpToPx(requireContext(), WIDTH_RATIO);
      layoutParams.height = UiUtils.smallestWidthDpToPx(requireContext(), 1.2f);
      // setAttributes hands the edited values back to the window so the new size and gravity take
      // effect.
      window.setAttributes(layoutParams);
    }
    return dialog;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Left, top and right padding are forced to zero, and only the bottom gets the small padding
    // size.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources()
            .getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // The view is moved only into an AlertDialog, and only while the fragment is shown as a
    // dialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
    }
  }
}
