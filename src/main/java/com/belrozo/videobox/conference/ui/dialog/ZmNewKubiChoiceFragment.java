/*
 * Shows the Kubi choice dialog, tagged by class name, and forwards a Kubi selection to the meeting
 * toolbar.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;

public class ZmNewKubiChoiceFragment extends ZmBaseKubiChoiceFragment {

    /**
     * A null manager shows nothing.
     */
    public static void showDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        Bundle args = new Bundle();
        ZmNewKubiChoiceFragment dlg = new ZmNewKubiChoiceFragment();
        dlg.setArguments(args);
        dlg.show(fm, ZmNewKubiChoiceFragment.class.getName());
    }

    /**
     * Sends the KubiSelected intent through ToolbarController with the hosting activity.
     */
    @Override
    protected void onKubiSelected() {
        ToolbarController.sendIntent(getActivity(), ToolbarIntents.KubiSelected.INSTANCE);
    }
}
