package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The list of users waiting to join, shown under the class name.
 */
public class ZmNewUserJoinWaitingDialog extends ZMDialogFragment {

    private static final String TAG = ZmNewUserJoinWaitingDialog.class.getName();

    /** Dismisses the dialog shown under this tag, if any. */
    public static void dismiss(@Nullable FragmentManager fragmentManager) {
        ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    /** True while a dialog is attached under this tag. */
    public boolean isShown(@Nullable FragmentManager fragmentManager) {
        return fragmentManager != null && fragmentManager.findFragmentByTag(TAG) != null;
    }

    /** Shows this dialog unless one is already attached under the tag. */
    public void showUserJoinWaitingListDialog(@Nullable FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            showNow(fragmentManager, TAG);
        }
    }
}
