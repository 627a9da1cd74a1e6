/*
 * Tells the user about data-loss-prevention settings for chat and/or meetings, and lets them
 * accept or decline by signing out. The constructor looks up IMainService and registers this
 * dialog as a PT UI listener. onDismiss unregisters it and finishes the host activity, so every
 * way of closing the dialog also closes that activity. OK marks each enabled type as notified.
 * Decline clears saved fingerprint user info, starts a logout and sets the static declined flag. A
 * PT app event with id 1 dismisses the dialog.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.FingerprintSession;
import com.belrozo.videobox.ptapp.LogoutHandler;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The class implements DataNetworkListener so it can be passed to addPTUIListener and receive
 * onPTAppEvent.
 */
public class LogoutDlpDialog extends ZMDialogFragment implements DataNetworkListener {

    private static final String TAG = "LogoutDlpDialog";
    @Nullable
    private IMainService mainService;

    /**
     * The flag is set to true after a decline. It is static and nothing in this class resets it.
     */
    public static boolean declined = false;

    public LogoutDlpDialog() {
        // The dialog is non-cancelable, so only the buttons or a dismiss from outside can close
        // it.
        setCancelable(false);

        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            // The listener is registered in the constructor and removed in onDismiss, so each
            // constructed instance needs a dismissal to unregister.
            mainService.addPTUIListener(this);
        }
    }

    public static void showDlpDialog(Context context) {
        FragmentManager fragmentManager = null;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity)context).getSupportFragmentManager();
        }
        // A context that is not a ZMActivity leaves the fragment manager null, and nothing is
        // shown.
        if (fragmentManager == null) {
            return;
        }
        LogoutDlpDialog dialog = new LogoutDlpDialog();
        dialog.show(fragmentManager, LogoutDlpDialog.class.getName());
    }

    private void signOut() {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            // A host that is not a ZMActivity goes to ThrowUtils.wrapAndThrow, and the logout is
            // skipped.
            ThrowUtils.wrapAndThrow(new ClassCastException("LogoutDlpDialog-> signOut: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity)getActivity();
        FingerprintSession session = FingerprintSession.getInstance();
        // If there is no shared session, a fresh FingerprintSession is used to save the user info.
        if (session == null) {
            session = new FingerprintSession();
        }
        session.saveUserInfo("", "");

        // The logout starts with the host activity, a null second argument and 0.
        LogoutHandler.getInstance().startLogout(activity, null, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return createEmptyDialog();
        }

        boolean isChatEnabled = mainService != null && mainService.isDlpAppChatEnabled();
        boolean isMeetingEnabled = mainService != null && mainService.isDlpAppMeetEnabled();
        // When both flags are true the combined message wins. With neither flag set, the message
        // stays empty.
        boolean isBothEnabled = isChatEnabled && isMeetingEnabled;

        String message = "";

        if (isBothEnabled) {
            message = getString(R.string.zm_mm_lbl_dlp_enable_dialog_both_message_435687);
        } else if (isChatEnabled) {
            message = getString(R.string.zm_mm_lbl_dlp_enable_dialog_chat_message_357063);
        } else if (isMeetingEnabled) {
            message = getString(R.string.zm_mm_lbl_dlp_enable_dialog_meeting_message_435687);
        }

        return new ZmAlertDialogBuilder(getActivity())
                .setTitle(R.string.zm_mm_lbl_dlp_enable_dialog_title_357063)
                .setMessage(message)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each flag is marked notified only if that type was enabled when the
                        // dialog was built.
                        if (isChatEnabled && mainService != null) {
                            mainService.setDlpAppChatNewEnableNotified();
                        }
                        if (isMeetingEnabled && mainService != null) {
                            mainService.setDlpAppMeetNewEnableNotified();
                        }

                        // The explicit dismiss triggers onDismiss, which unregisters the listener
                        // and finishes the activity.
                        LogoutDlpDialog.this.dismiss();
                    }
                })
                .setNegativeButton(R.string.zm_mm_lbl_dlp_enable_dialog_decline_216991, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // signOut runs before the flag is set. The decline button does not dismiss
                        // the dialog itself.
                        signOut();
                        declined = true;
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is removed before the activity is finished, so it stops getting PT events
        // once the dialog is gone.
        if (mainService != null) {
            mainService.removePTUIListener(this);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {
        // do nothing
    }

    @Override
    public void onPTAppEvent(int eventId, long status) {
        // Only event id 1 is handled. It dismisses the dialog and so runs the onDismiss teardown,
        // and other ids are ignored.
        switch (eventId) {
            case 1:
                dismiss();
                break;
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventId, long status) {
        // do nothing
    }
}
