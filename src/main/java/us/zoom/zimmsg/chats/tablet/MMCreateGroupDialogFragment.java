/*
 * Shows the create-group screen as a tablet dialog that returns its result to a caller. show
 * starts from an empty bundle and hands off to showWithBundle, which lets callers pass extra
 * arguments; either way the result target is added and the fragment is shown synchronously under
 * the tag "MMCreateGroupFragment". onCreateDialog builds an inset dialog, onViewCreated moves the
 * inherited view into it and re-sizes it on layout changes, and setTabletFragmentResult forwards
 * non-null results via FragmentResultHelper.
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
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment;

public class MMCreateGroupDialogFragment extends MMCreateGroupFragment {

    public static void show(
            @NonNull FragmentManager fragmentManager,
            String resultKey,
            int requestCode) {
        // A fresh bundle means no extra arguments; only the result target will be added.
        showWithBundle(fragmentManager, resultKey, requestCode, new Bundle());
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment(true) instead of the default dialog dismissal.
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
            // The view is attached only when the dialog is an AlertDialog and the fragment is
            // shown as a dialog.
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
        // A null result is ignored.
        if (resultData == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, resultData);
    }

    public static void showWithBundle(FragmentManager fragmentManager, String requestKey, int requestCode, Bundle bundle) {
        // A null bundle returns without showing anything, unlike show, which always passes a fresh
        // one.
        if (bundle == null) {
            return;
        }
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMCreateGroupFragment", null)) {
            MMCreateGroupDialogFragment fragment = new MMCreateGroupDialogFragment();
            // The caller's own bundle receives the result target and is then set as the arguments,
            // so its extra entries reach the fragment together with the target.
            FragmentResultHelper.putResultTarget(bundle, requestKey, requestCode);
            fragment.setArguments(bundle);
            // The same literal tag as the shouldShow check; showNow commits synchronously and
            // fails if the manager's state is already saved.
            fragment.showNow(fragmentManager, "MMCreateGroupFragment");
        }
    }
}
