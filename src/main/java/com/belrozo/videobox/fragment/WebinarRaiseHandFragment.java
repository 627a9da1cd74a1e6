package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The webinar attendee's raise-hand page (main fragment of SimpleInMeetingActivity); it shows its res-sdk layout.
 * The in-meeting session hands it the panelist promotion events below; what the page shows for them is not
 * rebuilt here, so they change nothing yet.
 */
public class WebinarRaiseHandFragment extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_webinar_raise_hand, container, false);
    }

    /** The attendee declined the host's invitation to become a panelist. */
    public void onPromotePanelistDeclined(long userId) {
    }

    /** Result of a promotion to panelist (conf status 128 with its value). */
    public void onPromotePanelistResult(long result) {
    }

    /** The user was moved back from panelist to attendee (conf status 129 with its value). */
    public void onDePromotePanelist(long result) {
    }
}
