/*
 * Shows a single message passed through newInstance; the text lives in the fragment arguments and
 * is read back when the view is created.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmPhoneToastMsgDialogBinding;

/**
 * Dialog that shows one error message next to the error icon.
 */
public class ZmPhoneToastMsgDialog extends ZMDialogFragment {

    private static final String ARG_MSG = "arg_msg";

    public static ZmPhoneToastMsgDialog newInstance(String msg) {
        ZmPhoneToastMsgDialog dialog = new ZmPhoneToastMsgDialog();
        Bundle args = new Bundle();
        // Stored as an argument rather than a field, so the message is still there when the
        // framework recreates the dialog.
        args.putString(ARG_MSG, msg);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ZmPhoneToastMsgDialogBinding binding = ZmPhoneToastMsgDialogBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // Without arguments the text is set to null, which leaves the message empty.
        binding.txtErrorMsg.setText(args == null ? null : args.getString(ARG_MSG));
        return binding.getRoot();
    }
}
