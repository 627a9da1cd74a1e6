package us.zoom.plist.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Confirms moving all panelists, to the green room (backstage) or back to the main stage, as the
 * participant list's more-menu asks. Shown under the class name.
 */
public class ZmMoveAllPanelistDialog extends ZMDialogFragment {

    public static final String ARG_MOVE_TO_GR = "move_to_gr";

    private static final String TAG = ZmMoveAllPanelistDialog.class.getName();

    public static void show(@NonNull ZMActivity activity, boolean moveToGR) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_MOVE_TO_GR, moveToGR);
        ZmMoveAllPanelistDialog dialog = new ZmMoveAllPanelistDialog();
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG);
    }
}
