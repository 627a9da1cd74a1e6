package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The host key entry: a key field (zm_enter_hostkey) filled with the key passed under HOST_KEY_ARG,
 * Cancel and OK; OK hands the entered key to the subclass through confirmHostKey, which closes the dialog.
 */
public abstract class ZmBaseHostKeyEnterDialog extends ZMDialogFragment {

    public static final String HOST_KEY_ARG = "host_key";

    protected EditText hostKeyInput;

    /** Reads hostKeyInput and verifies the key. */
    protected abstract void confirmHostKey();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.zm_enter_hostkey, null, false);
        hostKeyInput = content.findViewById(R.id.txtHostKey);
        Bundle args = getArguments();
        String defaultKey = args == null ? null : args.getString(HOST_KEY_ARG);
        if (defaultKey != null) {
            hostKeyInput.setText(defaultKey);
        }
        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setView(content)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> confirmHostKey())
                .setDismissOnButtonClick(false)
                .create();
    }
}
