/*
 * Presents the search session picker as a dialog. show builds the arguments, records the result
 * target for requestKey and requestCode, and shows the dialog under a fixed tag, but only when
 * shouldShow allows that tag. The dialog is created with a 0.7 factor and adopts the created view
 * when it is an AlertDialog. It then resizes itself on every layout change. Results given to
 * setTabletFragmentResult are also delivered through FragmentResultHelper, and dismiss finishes
 * the fragment.
 */
package us.zoom.zimmsg.chats.session;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.search.MMSearchSelectSessionFragment;

public class MMSearchSelectSessionDialogFragment extends MMSearchSelectSessionFragment {

    public static void show(@NonNull Fragment parent, Bundle resultData, boolean containE2E, boolean containBlock, boolean containMyNotes, int searchSelectedUiMode, String searchSelectedSessionId, int searchSourceType, int requestCode, String requestKey) {
        FragmentManager fragmentManager = parent.getParentFragmentManager();
        // shouldShow and showNow use the same tag. showNow commits synchronously, so the fragment
        // is in the manager when this method returns.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSelectSessionAndBuddyFragment", null)) {
            MMSearchSelectSessionDialogFragment dlg = new MMSearchSelectSessionDialogFragment();
            Bundle args = new Bundle();
            if (resultData != null) {
                args.putBundle("resultData", resultData);
            }
            args.putBoolean("containE2E", containE2E);
            args.putBoolean("containBlock", containBlock);
            args.putBoolean("containMyNotes", containMyNotes);
            args.putInt("searchSelectedUiMode", searchSelectedUiMode);
            args.putString("searchSelectedSessionId", searchSelectedSessionId);
            args.putInt("searchSourceType", searchSourceType);

            FragmentResultHelper.putResultTarget(args, requestKey, requestCode);

            dlg.setArguments(args);
            // When the parent is itself a ZMDialogFragment, its container fragment is passed on to
            // the new dialog.
            if (parent instanceof ZMDialogFragment) {
                dlg.setContainer(((ZMDialogFragment)parent).getContainerFragment());
            }
            dlg.showNow(fragmentManager, "MMSelectSessionAndBuddyFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogUtils.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
    	final Dialog dialog = getDialog();
    	if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
    		
    		// Resizes the dialog after each layout pass, so the dialog follows changes in its
    		// content size.
    		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				
				@Override
				public void onLayoutChange(View paramView, int left, int top, int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					adjustDialogSize(dialog);
				}
			});
     	}
    }

    @Override
    public void setTabletFragmentResult(Bundle result) {
        super.setTabletFragmentResult(result);
        // A null result still reaches the superclass but is not forwarded any further.
        if (result == null) {
            return;
        }
        FragmentResultHelper.setFragmentResult(this, result);
    }
}
