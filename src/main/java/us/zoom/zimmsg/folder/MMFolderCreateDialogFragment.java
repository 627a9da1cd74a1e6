/*
 * Shows the folder-creation screen as an inset dialog attached to a fragment manager, instead of
 * in its own activity. show and showWithBundle put an optional session id, the max folder index
 * and a result target into the arguments, then attach the fragment under one tag. Closing goes
 * through finishFragment. Results the parent produces on tablets are copied to folder_id and
 * folder_name keys before being posted to the requester.
 */
package us.zoom.zimmsg.folder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class MMFolderCreateDialogFragment extends MMFolderCreateFragment {
  private static final String TAG = "MMFolderCreateDialogFragment";

  public static void show(
      FragmentManager fragmentManager,
      String requestKey,
      int maxFolderIndex,
      String sessionId,
      int requestCode) {
    showWithBundle(
        fragmentManager, requestKey, maxFolderIndex, sessionId, requestCode, new Bundle());
  }

  @Override
  public void dismiss() {
    // Routes dismissal through finishFragment(true), the same path the parent's Cancel button
    // uses, rather than the plain dialog dismiss.
    finishFragment(true);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return DialogUtils2.createInsetDialog(requireContext(), 0.7F);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Context context = ZmBaseApplication.getAppContext();
    if (context == null) {
      return;
    }

    view.setPadding(
        0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    final Dialog dialog = getDialog();
    // The inflated view becomes the dialog's content only when the fragment is shown as a dialog
    // and that dialog is an AlertDialog; otherwise the view stays where it was inflated.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
    }
  }

  @Override
  public void setTabletFragmentResult(Bundle bundle) {
    if (bundle == null) {
      return;
    }
    // Adds the keys DeleteFolderConfirmDialog uses while keeping the originals, for example
    // {"folderId":"f1"} gains "folder_id":"f1". A missing entry becomes "" rather than null.
    bundle.putString("folder_id", bundle.getString("folderId", ""));
    bundle.putString("folder_name", bundle.getString("folderName", ""));
    FragmentResultHelper.setFragmentResult(this, bundle);
  }

  public static void showWithBundle(
      FragmentManager fragmentManager,
      String requestKey,
      int maxFolderIndex,
      String sessionId,
      int requestCode,
      Bundle extraBundle) {
    // A null bundle means nothing is shown; otherwise the caller's bundle is filled in place and
    // becomes the fragment's arguments.
    if (extraBundle == null) {
      return;
    }
    // The fragment is created and shown only when shouldShow allows it for this tag.
    if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
      MMFolderCreateDialogFragment folderCreateFragment = new MMFolderCreateDialogFragment();
      // A null or empty session id leaves the key absent, so the parent reads its "" default.
      if (!StringUtils.isEmptyOrNull(sessionId)) {
        extraBundle.putString(MMFolderCreateFragment.SESSION_ID_KEY, sessionId);
      }
      extraBundle.putInt(MMFolderCreateFragment.MAX_INDEX_KEY, maxFolderIndex);
      // Records requestKey and requestCode in the arguments so setFragmentResult can later deliver
      // the result to the requester.
      FragmentResultHelper.putResultTarget(extraBundle, requestKey, requestCode);
      folderCreateFragment.setArguments(extraBundle);
      folderCreateFragment.showNow(fragmentManager, TAG);
    }
  }
}
