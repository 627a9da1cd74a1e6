package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the Kubi device choice dialog; the subclass reports a chosen device through onKubiSelected.
 */
public abstract class ZmBaseKubiChoiceFragment extends ZMDialogFragment {

    /** Called when a Kubi device has been selected. */
    protected abstract void onKubiSelected();
}
