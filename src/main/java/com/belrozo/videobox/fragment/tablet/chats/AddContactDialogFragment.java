/*
 * Shows AddContactFragment as a tablet dialog. The show method stores the caller's id string, the
 * contact info and a result target in the arguments. onViewCreated moves the view into the
 * AlertDialog and resizes the dialog after every layout pass. Results go back to the target
 * through FragmentResultHelper, and dismiss closes through finishFragment(true).
 */
package com.belrozo.videobox.fragment.tablet.chats;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.AddContactFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class AddContactDialogFragment extends AddContactFragment {

  private static final String TAG = "AddContactDialogFragment";

  public static void show(@Nullable FragmentManager fragmentManager,
      @NonNull String requestKey,
      @Nullable String fromWhere, @Nullable ZmBuddyMetaInfo metaInfo, int requestCode) {
    if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
      AddContactDialogFragment dialogFragment = new AddContactDialogFragment();
      Bundle bundle = new Bundle();
      // The fromWhere argument is stored under the "jid" key.
      bundle.putString("jid", fromWhere);
      bundle.putSerializable("contact", metaInfo);
      // Stores requestKey and requestCode in the arguments so that setTabletFragmentResult can
      // later send its result to that target.
      FragmentResultHelper.putResultTarget(bundle, requestKey, requestCode);
      dialogFragment.setArguments(bundle);
      dialogFragment.showNow(fragmentManager, TAG);
    }
  }

  @Override
  public void dismiss() {
    // Routes dismiss through finishFragment(true), so every dismiss call takes the same close path
    // as the base fragment.
    finishFragment(true);
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils.createDialog(requireContext(), 0.7F);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setPadding replaces all four paddings, so left, top and right become 0 and only the bottom
    // gets the small padding size.
    view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
        .getDimensionPixelSize(R.dimen.zm_padding_small_size));
    Dialog dialog = getDialog();
    // Only in dialog mode with an AlertDialog is the view placed in the dialog and the size
    // listener added; an embedded instance keeps its plain layout.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);

      // adjustDialogSize runs on every layout change, so the dialog follows the content's size as
      // it grows or shrinks.
      view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop,
            int oldRight, int oldBottom) {
          adjustDialogSize(dialog);
        }
      });
    }
  }

  @Override
  public void setTabletFragmentResult(@Nullable Bundle result) {
    // A null result is dropped, and the caller's target gets nothing.
    if (result == null) {
      return;
    }
    FragmentResultHelper.setFragmentResult(this, result);
  }
}
