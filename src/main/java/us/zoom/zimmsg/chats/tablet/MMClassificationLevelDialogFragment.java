/*
 * Shows the classification-level picker as a tablet dialog and returns the choice to a caller.
 * show fills the arguments with the UI mode, the currently selected label id and a result target,
 * then shows the fragment synchronously under this class's own tag. onCreateDialog builds an inset
 * dialog, and onViewCreated moves the inherited view into it and re-sizes it whenever its layout
 * changes. Results come back through setTabletFragmentResult, which forwards non-null bundles via
 * FragmentResultHelper.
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
import us.zoom.zimmsg.chats.chatinfo.MMClassificationLevelFragment;

public class MMClassificationLevelDialogFragment extends MMClassificationLevelFragment {

    /**
     * Private tag used both for the shouldShow check and as the shown fragment's tag.
     */
    private static final String TAG = "MMClassificationLevelDialogFragment";

    public static void show(
        @NonNull FragmentManager fragmentManager,
        String requestKey,
        int mode,
        String securityLabelId,
        int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            MMClassificationLevelDialogFragment fragment = new MMClassificationLevelDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("classification_level_ui_mode", mode);
            // The group id is fixed as an empty string and the operate flag is fixed as true; only
            // mode and the selected label id vary between calls.
            bundle.putString("classification_level_group_id", "");
            bundle.putBoolean("classification_level_group_is_operate", true);
            bundle.putString("selected_classification_level_id", securityLabelId);
            // requestKey and requestCode are stored as the result target in the same bundle,
            // pairing with setFragmentResult below.
            FragmentResultHelper.putResultTarget(bundle, requestKey, requestCode);
            fragment.setArguments(bundle);
            // Synchronous commit; it fails if the manager's state is already saved.
            fragment.showNow(fragmentManager, TAG);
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
            // Only an AlertDialog actually shown as a dialog takes the view, and the layout
            // listener keeps its size in step with the content.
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
