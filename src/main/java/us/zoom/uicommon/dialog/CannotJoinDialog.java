/*
 * Shows a cancelable alert telling the user a join attempt failed, with a caller-supplied message.
 * The static show method does not build the dialog directly: it posts an action to the activity's
 * event task manager, and only when that action runs on a ZMActivity target is the fragment
 * created, given the message in its arguments and shown; onCreateDialog then reads the message
 * back.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CannotJoinDialog extends ZMDialogFragment {

    public CannotJoinDialog() {
        setCancelable(true);
    }

    public static void show(ZMActivity activity, final String message) {
        activity.getNonNullEventTaskManagerOrThrowException().post(new EventAction() {
            @Override
            public void run(@NonNull IUIElement target) {
                // Any other kind of target is ignored, so nothing is shown.
                if (target instanceof ZMActivity) {
                    CannotJoinDialog dialog = new CannotJoinDialog();
                    Bundle args = new Bundle();
                    args.putString("message", message);
                    dialog.setArguments(args);
                    // Uses the target's fragment manager rather than the captured activity, and
                    // tags the fragment with the class name.
                    dialog.show(((ZMActivity)target).getSupportFragmentManager(), CannotJoinDialog.class.getName());

                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        // With no arguments an empty dialog stands in for the alert; a bundle lacking the message
        // key gives a null message.
        if (args == null) {
            return this.createEmptyDialog();
        } else {
            String message = args.getString("message");

            ZmDialog.ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder.Builder(this.requireActivity())
                    .setTitleRes(R.string.zm_alert_join_failed)
                    .setMessage(message)
                    .setNegativeButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return builder.create();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
