/*
 * Variant of the end-all-breakout confirmation that provides its own show entry point and
 * overrides endAllBOs to call endAllBO on the activity's BOViewModel.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.BOViewModel;

import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewEndAllBORoomsDialog extends ZmBaseEndAllBORoomsDialog {

    private static final String TAG = "ZmNewEndAllBORoomsDialog";

    public static void show(@NonNull FragmentManager fragmentManager) {

        // The instance is created before the shouldShow check and is discarded when showing is not
        // allowed.
        ZMDialogFragment dlg = new ZmNewEndAllBORoomsDialog();

        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            dlg.showNow(fragmentManager, TAG);
        }
    }

    @Override
    void endAllBOs() {
        BOViewModel boViewModel = (BOViewModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), BOViewModel.class.getName());
        // When no BOViewModel is registered, confirming does nothing.
        if (boViewModel != null) {
            boViewModel.endAllBO();
        }
    }
}
