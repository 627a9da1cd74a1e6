package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the spotlight video dialog; the subclass carries the picture-in-picture action.
 */
public abstract class ZmBaseSpotlightVideoDialog extends ZMDialogFragment {

    /** Enters picture-in-picture mode. */
    protected abstract void enterPipMode();
}
