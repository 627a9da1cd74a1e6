/*
 * Presents the folder edit screen as an inset dialog attached to a fragment manager. show forwards
 * to showWithBundle, which writes the folder name, id, member list and max index into the caller's
 * bundle under folder_* keys, adds the result target, and attaches the fragment only when
 * shouldShow allows its tag. Closing goes through finishFragment. Tablet results are posted to the
 * requester unchanged, unlike the create dialog, which adds renamed keys first.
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

import java.util.ArrayList;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

public class MMFolderEditDialogFragment extends MMFolderEditFragment {
  private static final String TAG = "MMFolderEditDialogFragment";

  public static void show(
      FragmentManager fragmentManager,
      String requestKey,
      String folderId,
      String name,
      ArrayList<String> members,
      int maxIndex,
      int requestCode) {
    showWithBundle(
        fragmentManager,
        requestKey,
        folderId,
        name,
        members,
        maxIndex,
        requestCode,
        new Bundle());
  }

  @Override
  public void dismiss() {
    // Routes dismissal through finishFragment(true) instead of the plain dialog dismiss.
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
    Dialog dialog = getDialog();
    // The view is placed into the dialog only when the fragment is shown as an AlertDialog.
    if (dialog instanceof AlertDialog && getShowsDialog()) {
      ((AlertDialog) dialog).setView(view);
    }
  }

  @Override
  public void setTabletFragmentResult(Bundle bundle) {
    // A null bundle drops the result without notifying the requester.
    if (bundle == null) {
      return;
    }
    FragmentResultHelper.setFragmentResult(this, bundle);
  }

  public static void showWithBundle(
      FragmentManager fragmentManager,
      String requestKey,
      String folderId,
      String name,
      ArrayList<String> members,
      int maxIndex,
      int requestCode,
      Bundle extraBundle) {
    // A null bundle means nothing is shown; otherwise the caller's bundle is modified in place and
    // becomes the arguments.
    if (extraBundle == null) {
      return;
    }
    if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
      MMFolderEditDialogFragment folderEditFragment = new MMFolderEditDialogFragment();
      extraBundle.putString("folder_name", name);
      extraBundle.putString("folder_id", folderId);
      // The member list is stored as given, including null.
      extraBundle.putStringArrayList("folder_members", members);
      extraBundle.putInt("folder_maxIndex", maxIndex);

      // Stores requestKey and requestCode so setTabletFragmentResult can reach the requester.
      FragmentResultHelper.putResultTarget(extraBundle, requestKey, requestCode);
      folderEditFragment.setArguments(extraBundle);
      folderEditFragment.showNow(fragmentManager, TAG);
    }
  }
}
