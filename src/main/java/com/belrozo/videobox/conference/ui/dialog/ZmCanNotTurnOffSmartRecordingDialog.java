package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Dialog telling the host that smart recording cannot be turned off. The caller shows it under
 * the class name.
 */
public class ZmCanNotTurnOffSmartRecordingDialog extends ZMDialogFragment {

    @NonNull
    public static ZmCanNotTurnOffSmartRecordingDialog newInstance() {
        return new ZmCanNotTurnOffSmartRecordingDialog();
    }
}
