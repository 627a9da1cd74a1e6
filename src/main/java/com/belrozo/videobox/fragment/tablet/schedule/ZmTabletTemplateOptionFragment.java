/*
 * Tablet version of the template option picker, shown as a floating dialog that returns the chosen
 * template to its caller as a fragment result. A caller opens it with showDialog and a bundle.
 * onCreateDialog builds the window and makes Back confirm the selection. onViewCreated moves the
 * inherited content view into that window and keeps the window sized to it. When the base class
 * reports a pick, onTemplateSelected returns the caller's arguments plus the item and closes the
 * dialog.
 */
package com.belrozo.videobox.fragment.tablet.schedule;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.schedule.ZmBaseTemplateOptionFragment;
import com.belrozo.videobox.ptapp.TemplateItem;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmTabletTemplateOptionFragment extends ZmBaseTemplateOptionFragment {
  public static void showDialog(@NonNull FragmentManager fragmentManager, Bundle bundle) {
    // The class-name tag is passed both to this check and to showNow, so they refer to the same
    // fragment-manager entry; when the check fails, no fragment is created.
    if (!ZMDialogFragment.shouldShow(fragmentManager, getTagName(), null)) {
      return;
    }
    ZmTabletTemplateOptionFragment fragment = new ZmTabletTemplateOptionFragment();
    fragment.setArguments(bundle);
    // showNow commits the transaction at once instead of scheduling it, so the fragment is in the
    // manager when this returns.
    fragment.showNow(fragmentManager, getTagName());
  }

  public static final String getTagName() {
    return ZmTabletTemplateOptionFragment.class.getName();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle bundle) {
    Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
    // Taps outside the window do not cancel it, so the dialog closes only through Back or a
    // selection.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed and turned into confirmSelection, so the dialog's default
        // cancel-on-Back never runs; every other key returns false and keeps its normal handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
          confirmSelection();
          return true;
        }
        return false;
      }
    });
    return dialog;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Dialog dialog = getDialog();
    // The view is moved into the window only when this instance is shown as a dialog and the
    // window is an AlertDialog; when embedded, the layout, including its padding, is left as it
    // is.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      int marginBottom = requireContext().getResources().getDimensionPixelSize(R.dimen.zm_margin_large_size);
      view.setPadding(0, 0, 0, marginBottom);
      ((AlertDialog) dialog).setView(view);
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          // Resizing on every layout change keeps the window matched to content whose size changes
          // after creation.
          adjustDialogSize(dialog);
        }
      });
    }
  }

  @Override
  protected void onTemplateSelected(@NonNull TemplateItem item) {
    Bundle arguments = getArguments();
    // Without caller arguments, or once the fragment is detached, no result is sent and the dialog
    // stays open.
    if (arguments == null || !isAdded()) {
      return;
    }
    // The copy carries back everything the caller put in the arguments, with the picked item added
    // under ARG_SELECT_TEMPLATE_ITEM; an existing value under that key would be replaced.
    Bundle bundle = new Bundle(arguments);
    bundle.putParcelable("ARG_SELECT_TEMPLATE_ITEM", item);

    FragmentResultHelper.setFragmentResult(this, bundle);

    // When embedded, the result is still sent, but closing is left to the host.
    if (getShowsDialog()) {
      super.dismiss();
    }
  }
}
