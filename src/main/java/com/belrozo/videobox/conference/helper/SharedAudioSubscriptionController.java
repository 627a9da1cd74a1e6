package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.ChooseMovePanelistFragment;

/** The webinar participant list's "select panelists" step: the host picks the panelists to move. */
public class SharedAudioSubscriptionController {

    private SharedAudioSubscriptionController() {
    }

    /**
     * Opens the panelist picker: toBackstage picks panelists to move into the backstage (green room), otherwise
     * onto the main stage.
     */
    public static void selectPanelists(@Nullable FragmentActivity activity, boolean toBackstage) {
        if (activity == null) {
            return;
        }
        ChooseMovePanelistFragment.show(activity, toBackstage);
    }
}
