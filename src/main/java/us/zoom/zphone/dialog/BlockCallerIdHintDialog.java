/*
 * Shows a cancelable alert about hiding the caller ID, and its message and buttons depend on
 * whether the SIP line manager reports that hiding is supported. The static show method creates
 * the dialog only for a ZMActivity context and stores the caller's listener on it. onCreateDialog
 * reads the support state once and wires both buttons. When hiding is supported, both buttons
 * forward to the listener. When it is not, the positive button sets a hint flag on the call
 * configuration and the negative button calls nothing.
 */
package us.zoom.zphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;

public class BlockCallerIdHintDialog extends ZMDialogFragment {

    /**
     * May stay null, so each use checks it first.
     */
    private DialogClickListener buttonClickListener;

    public BlockCallerIdHintDialog() {
        // Back presses can cancel the dialog, and the builder below repeats this at the dialog
        // level.
        setCancelable(true);
    }

    /**
     * show this dialog
     *
     * @param context
     */
    public static void show(Context context, DialogClickListener listener) {
        // A context that is not a ZMActivity, including null, fails the instanceof test and yields
        // a null manager.
        FragmentManager fragmentManager =
                (context instanceof ZMActivity) ? ((ZMActivity) context).getSupportFragmentManager() : null;
        if (fragmentManager == null) {
            // Nothing is shown and the listener is dropped.
            return;
        }

        final BlockCallerIdHintDialog dialog = new BlockCallerIdHintDialog();
        dialog.setOnButtonClickListener(listener);
        // The class name serves as the fragment tag.
        dialog.show(fragmentManager, BlockCallerIdHintDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read once when the dialog is built; both click handlers capture this final local, so
        // they act on the value seen at creation, not at click time.
        final boolean isSupported = SipLineManager.getInstance().isHideCallerIdSupported();
        String title = getResources().getString(R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_title_155207);
        // The title is the same in both cases; only the message switches between the may-not-work
        // text and the not-available text.
        String msg = getResources().getString(isSupported ? R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_msg_155207 : R.string.zm_sip_hide_caller_id_not_available_dialog_msg_463260);
        Dialog dialog = new ZmDialog.ZmAlertDialogBuilder(requireActivity()).setCancelable(true).setTitle(title).setMessage(msg)
                .setPositiveButton(R.string.zm_sip_hide_my_caller_id_may_not_work_dialog_show_btn_155207, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // In the unsupported case the listener is never called; the flag is set
                        // only when a configuration object is returned.
                        if (!isSupported) {
                            ISIPCallConfigration iCallConfigration = CmmSipApi.getCallConfiguration();
                            if (iCallConfigration != null) {
                                iCallConfigration.setHideCallerIdHintFlag(true);
                            }
                        } else {
                            if (buttonClickListener != null) {
                                buttonClickListener.onPositiveClick();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The negative button reaches the listener only when hiding is supported.
                        if (isSupported) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onNegativeClick();
                            }
                        }
                    }
                })
                .create();

        // Cancelling by an outside touch or a back press runs neither button handler, so the
        // listener hears nothing.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Replaces any earlier listener; the handlers read the field when clicked, so a listener set
     * after creation is still used.
     */
    @Override
    public void setOnButtonClickListener(DialogClickListener listener) {
        buttonClickListener = listener;
    }
}
