package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** End-to-end encryption option picker; the phone and tablet forms deliver the choice their own way. */
public abstract class ZmBaseE2EOptionFragment extends ZMDialogFragment {

    /** The current choice; both openers pass the meeting's value under "ARG_SELECT_E2E_TYPE". */
    protected boolean isE2EType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isE2EType = args.getBoolean("ARG_SELECT_E2E_TYPE", false);
        }
    }

    protected abstract void onE2EOptionSelected(boolean isE2EType);

    /** Hands the current choice to the form's delivery. */
    protected void submitSelection() {
        onE2EOptionSelected(isE2EType);
    }
}
