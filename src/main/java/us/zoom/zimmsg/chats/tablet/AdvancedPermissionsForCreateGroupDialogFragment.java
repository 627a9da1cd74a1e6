/*
 * Shows the create-group advanced-permissions screen as a tablet dialog that reports its outcome
 * to a caller. show packs optional InnerParams and a result target made of resultKey and
 * requestCode into the arguments, then shows the fragment synchronously. onCreateDialog builds an
 * inset dialog, and onViewCreated moves the inherited view into it and re-sizes it on each layout
 * change. When the screen produces a result, setTabletFragmentResult forwards it through
 * FragmentResultHelper, the counterpart of the target stored by show.
 */
package us.zoom.zimmsg.chats.tablet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsForCreateGroupFragment;

public class AdvancedPermissionsForCreateGroupDialogFragment extends AdvancedPermissionsForCreateGroupFragment {

    public static void show(
            @NonNull FragmentManager fragmentManager,
            int requestCode,
            String resultKey,
            AdvancedPermissionsForCreateGroupFragment.InnerParams modelParams
    ) {
        // TAG is inherited from AdvancedPermissionsForCreateGroupFragment; the same value guards
        // shouldShow and names the shown fragment.
        String tag = TAG;
        if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
            AdvancedPermissionsForCreateGroupDialogFragment fragment = new AdvancedPermissionsForCreateGroupDialogFragment();

            Bundle bundle = new Bundle();
            // With null modelParams the "resultParams" key is simply absent from the arguments
            // rather than holding null.
            if (modelParams != null) {
                bundle.putSerializable("resultParams", modelParams);
            }
            // resultKey and requestCode go into the same arguments bundle, pairing with
            // setFragmentResult in setTabletFragmentResult.
            FragmentResultHelper.putResultTarget(bundle, resultKey, requestCode);

            fragment.setArguments(bundle);
            // Commits synchronously, which fails if the manager's state is already saved.
            fragment.showNow(fragmentManager, tag);
        }
    }

    @Override
    public void dismiss() {
        // Closing is routed through finishFragment(true) instead of the default dialog dismissal.
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils2.createInsetDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
            Dialog dialog = getDialog();
            // Only an AlertDialog that is actually shown as a dialog receives the view; in any
            // other case the view stays as a plain fragment view.
            if (dialog instanceof AlertDialog && getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        adjustDialogSize(dialog);
                    }
                });
            }
        }
    }

    @Override
    public void setTabletFragmentResult(Bundle resultData) {
        // A null result delivers nothing.
        if (resultData == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }
}
