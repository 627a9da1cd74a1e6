package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base of the host key error dialog; the subclass reopens the host key entry through openHostKeyEnterDialog.
 */
public abstract class ZmBaseHostKeyErrorDialog extends ZMDialogFragment {

    /** Reopens the host key entry dialog. */
    protected abstract void openHostKeyEnterDialog();
}
