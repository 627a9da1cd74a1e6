package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Opened and closed by its callers under its class-name tag. Its own content is not rebuilt here.
 */
public class WebinarNeedRegisterDialog extends ZMDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createEmptyDialog();
    }
}
