package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the green-room move confirmation; the subclass names its tag and forwards the
 * "panelist can enter GR freely" change to onEnterGRFreelyChanged.
 */
public abstract class ZmBaseGRMoveConfirmDialog extends ZMDialogFragment {

    /** The fragment tag the dialog is shown under. */
    protected abstract String getDialogTag();

    /** Called when the conference reports that the panelist's free GR entry setting changed. */
    protected void onEnterGRFreelyChanged() {
    }
}
