package com.belrozo.videobox.fragment.schedule;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** End-to-end encryption option picker; the phone and tablet forms deliver the choice their own way. */
public abstract class ZmBaseE2EOptionFragment extends ZMDialogFragment {

    protected abstract void onE2EOptionSelected(boolean isE2EType);
}
