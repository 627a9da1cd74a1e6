/*
 * Turns the country-code picker into a tablet dialog. The static show method packs the result
 * target, the list of codes and the SIP flag into the arguments and shows a new instance under a
 * fixed tag. onCreateDialog supplies the window, and onViewCreated moves the inherited view into
 * it when it is an AlertDialog shown as a dialog. Results go back through FragmentResultHelper,
 * and the close view and the cancel button lead into the parent's close and keyboard handling.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class SelectCountryCodeDialogFragment extends SelectCountryCodeFragment {
  /**
   * Fragment-manager tag used both for the shouldShow check and for showNow, so both steps refer
   * to the same fragment.
   */
  public static final String SELECT_COUNTRY_CODE_DIALOG_TAG = "SelectCountryCodeDialogFragment";

  @LayoutRes @Override
  protected int getLayoutResource() {
    return R.layout.zm_new_select_country_code;
  }

  @Override
  protected void setupCancelListener() {
    // The inflated layout may have no close view, and without this guard setting its listener
    // would throw.
    if (closeView == null) {
      return;
    }
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeFragment();
      }
    });
  }

  @Override
  public void onClick(View v) {
    // The parent handles every click first, and the cancel button then also runs the
    // keyboard-closed handling.
    super.onClick(v);
    if (v.getId() == R.id.btnCancel2) {
      onKeyboardClosed();
    }
  }

  @Override
  public void setTabletFragmentResult(@Nullable Bundle result) {
    // A null result is dropped, so nothing is delivered to the result target in that case.
    if (result == null) {
      return;
    }
    FragmentResultHelper.setFragmentResult(this, result);
  }
  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7f);
  }
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Left, top and right padding are forced to zero, replacing any padding from the layout, and
    // only the bottom gets the small padding dimension.
    view.setPadding(0, 0, 0,
        VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog =  getDialog();
    // False when there is no dialog, when it is not an AlertDialog, or when the fragment is
    // embedded rather than shown as a dialog; the view is then left where the framework placed it.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      // adjustDialogSize runs again after each layout pass, so the dialog is resized whenever the
      // content is laid out anew.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

          adjustDialogSize(dialog);
        }
      });
    }
  }
  public static void show(FragmentManager fragmentManager, String reqId, int requestCode, ArrayList<CountryCodeItem> items, boolean isSupportSip) {
    // A new instance is created and shown only when shouldShow returns true for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, SELECT_COUNTRY_CODE_DIALOG_TAG, null)) {
      SelectCountryCodeDialogFragment instance = new SelectCountryCodeDialogFragment();
      Bundle args = new Bundle();
      FragmentResultHelper.putResultTarget(args, reqId, requestCode);
      // The list is stored as a Serializable, so every item in it must serialize when the bundle
      // is saved.
      args.putSerializable("supportCountryCodes", items);
      args.putBoolean("supportSip", isSupportSip);
      instance.setArguments(args);
      // showNow commits the transaction at once, so the fragment is already added under the tag
      // when show returns.
      instance.showNow(fragmentManager, SELECT_COUNTRY_CODE_DIALOG_TAG);
    }
  }
}
