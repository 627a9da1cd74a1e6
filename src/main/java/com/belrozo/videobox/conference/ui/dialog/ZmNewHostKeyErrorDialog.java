/*
 * Shows the host key error dialog and, when asked, reopens the host key entry dialog with the last
 * entered key.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


public class ZmNewHostKeyErrorDialog extends ZmBaseHostKeyErrorDialog {
    /**
     * A null manager shows nothing. The class name is the fragment tag, and the arguments bundle
     * is empty.
     */
    public static void showErrorDialog(FragmentManager fm) {
        if (fm != null) {
            Bundle args = new Bundle();
            ZmNewHostKeyErrorDialog dlg = new ZmNewHostKeyErrorDialog();
            dlg.setArguments(args);
            dlg.show(fm, ZmNewHostKeyErrorDialog.class.getName());
        }
    }

    @Override
    protected void openHostKeyEnterDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Reopens the entry dialog through the activity's manager, pre-filled with
            // the key entered last. Without an activity nothing opens.
            ZmNewHostKeyEnterDialog.showEnterDialog(activity.getSupportFragmentManager(), ZmNewHostKeyEnterDialog.getLastEnteredKey(), ZmNewHostKeyEnterDialog.class.getName());
        }
    }
}
