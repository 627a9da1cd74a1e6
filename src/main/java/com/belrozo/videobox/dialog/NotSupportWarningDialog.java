/*
 * Warns the user that this device will no longer receive updates, with the Android release number
 * in the message, and reports the acknowledgement to the host activity. show adds at most one
 * instance, found by TAG. onAttach takes the listener from the host, and the Continue button calls
 * it and then dismisses.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class NotSupportWarningDialog extends ZMDialogFragment {
    private static final String TAG = "NotSupportWarningDialog";
    /**
     * Assigned in onAttach from the hosting context; it is null only before attachment.
     */
    private NotSupportConfirmListener confirmListener;

    /**
     * The fragment is not cancelable, so back presses do not close it; only Continue does.
     */
    public NotSupportWarningDialog() {
        setCancelable(false);
    }

    public static void show(ZMActivity activity) {
        if (activity == null) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // A fragment that is already added under TAG means the warning is on screen, so no second
        // copy is created.
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        new NotSupportWarningDialog().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement NotSupportConfirmListener, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        confirmListener = (NotSupportConfirmListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(getActivity())
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setView(buildContentView());
        Dialog dialog = builder.create();
        // Outside touches are ignored, matching the non-cancelable fragment.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private View buildContentView() {
        View root = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect), R.layout.zm_rooted_warning_dialog, null);
        TextView titleTv = root.findViewById(R.id.warning_dialog_continue_title);
        TextView messageTv = root.findViewById(R.id.warning_dialog_continue_desc);
        titleTv.setText(R.string.zm_no_longer_receive_update_title_438135);
        // The running Android version string is inserted into the message.
        messageTv.setText(getString(R.string.zm_no_longer_receive_update_desc_809499, Build.VERSION.RELEASE));
        TextView btnContinue = root.findViewById(R.id.rooted_warning_dialog_continue_btn);
        TextView btnQuit = root.findViewById(R.id.rooted_warning_dialog_quit_btn);
        // The shared layout has a quit button, which is hidden here so Continue is the only
        // action.
        btnQuit.setVisibility(View.GONE);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before dismiss, while the fragment is still attached.
                if (confirmListener != null) {
                    confirmListener.onNotSupportConfirm();
                }
                dismiss();
            }
        });

        return root;
    }

    public interface NotSupportConfirmListener {

        void onNotSupportConfirm();
    }
}
