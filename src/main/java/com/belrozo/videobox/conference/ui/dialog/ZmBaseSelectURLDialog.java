/*
 * Builds an alert with one single-line URI text field and reports the result through one of two
 * subclass callbacks. OK with text calls onUrlSelected with the trimmed URL. OK on blank input,
 * Cancel, and a cancel by back all call onUrlSelectionCancelled.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;

import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/** Asks for the URL to share; OK hands the entered URL to onUrlSelected, Cancel or back reports the cancellation. */
public abstract class ZmBaseSelectURLDialog extends ZMDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText urlEdit = new EditText(requireContext());
        urlEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        urlEdit.setSingleLine(true);
        return new ZmAlertDialogBuilder(requireActivity())
            .setTitle(R.string.zm_btn_share_url)
            .setView(urlEdit)
            .setNegativeButton(R.string.zm_btn_cancel, (DialogInterface.OnClickListener) (dialog, which) -> onUrlSelectionCancelled())
            .setPositiveButton(R.string.zm_btn_ok, (DialogInterface.OnClickListener) (dialog, which) -> {
                // Whitespace is trimmed first, so input made only of spaces counts as empty and is
                // reported as a cancellation.
                String url = urlEdit.getText().toString().trim();
                if (url.isEmpty()) {
                    onUrlSelectionCancelled();
                } else {
                    onUrlSelected(url);
                }
            })
            .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or any other cancel of the dialog runs no button listener, so the
        // cancellation is reported here instead.
        onUrlSelectionCancelled();
    }

    protected abstract void onUrlSelected(String url);

    protected abstract void onUrlSelectionCancelled();
}
