/*
 * Runs the meeting chat message list as an inset dialog built by DialogUtils2.createInsetDialog
 * with factor 0.7f. onViewCreated adds a small bottom padding, puts the view into the dialog, and
 * resizes the dialog after every layout change.
 */
package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public abstract class MeetingChatMessageListDialogFragment extends MeetingChatMessageListFragment {
  @Override
  public void dismiss() {
    finishFragment(true);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Context context = ZmBaseApplication.getAppContext();

    // Without an application context, both the padding and the dialog setup are skipped.
    if (context == null) {
      return;
    }

    view.setPadding(
        0,
        0,
        0,
        context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

    final Dialog dialog = getDialog();

    // The view becomes the dialog's content only when the fragment is shown as a dialog and that
    // dialog is an AlertDialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
      view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustDialogSize(dialog));
    }
  }
}
