/*
 * Asks the user to confirm switching to another account; the fragment arguments carry the account
 * details as serialized bytes plus optional display names. showSwitchAccountDialog packs those
 * arguments and shows the dialog under its TAG. On Continue the bytes are parsed as a
 * SwitchAccountInfoProto and handed to switchAccount, which sets login type 1 and starts an SNS
 * login with the proto's fields. When a pbx service reports a pending pre-logout confirmation,
 * that check runs first, with the switch passed as its completion callback. Missing or unparsable
 * data just dismisses the dialog.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmSwitchAccountDialog extends ZMDialogFragment {
    private static final String TAG = "ZmSwitchAccountDialog";
    private static final String KEY_NEW_ACCOUNT_EMAIL = "ARGS_NEW_ACCOUNT_EMAIL";
    private static final String KEY_CURRENT_USERNAME = "ARGS_CURRENT_USERNAME";
    private static final String KEY_SWITCH_ACCOUNT_DATA = "ARGS_SWITCH_ACCOUNT_DATA";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments or an activity there is nothing to show, so a placeholder from
        // createEmptyDialog is returned rather than failing.
        if (args == null) {
            return createEmptyDialog();
        }

        Activity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        String newAccountEmail = args.getString(KEY_NEW_ACCOUNT_EMAIL);
        String currentUsername = args.getString(KEY_CURRENT_USERNAME);
        // Read here and captured by the Continue lambda, so parsing happens only when the user
        // confirms, not when the dialog opens.
        byte[] bytes = args.getByteArray(KEY_SWITCH_ACCOUNT_DATA);
        StringBuilder msgBuilder = new StringBuilder();
        // Both names give the full message, and an email alone gives the email variant. A username
        // without an email falls through to the simple message.
        if (!StringUtils.isEmptyOrNull(newAccountEmail)
                && !StringUtils.isEmptyOrNull(currentUsername)) {
            // With both an email and a username present, the message template receives the email
            // first and the username second.
            msgBuilder.append(getResources().getString(R.string.zm_switch_account_msg_477462,
                        newAccountEmail, currentUsername));
        } else if (!StringUtils.isEmptyOrNull(newAccountEmail)) {
            msgBuilder.append(getResources().getString(R.string.zm_switch_account_msg_email_477462,
                    newAccountEmail));
        } else {
            msgBuilder.append(getResources().getString(R.string.zm_switch_account_simple_msg_477462));
        }

        return new ZmDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.zm_switch_account_129757)
                .setMessage(msgBuilder.toString())
                .setNegativeButton(R.string.zm_btn_cancel,  (dialog, which) -> {
                })
                .setPositiveButton(R.string.zm_btn_continue,  (dialog, which) -> {
                    if (bytes != null) {
                        try {
                            PTAppProtos.SwitchAccountInfoProto proto = PTAppProtos.SwitchAccountInfoProto.parseFrom(bytes);
                            if (proto != null) {
                                IPBXService pbxService = ServiceBridge.getInstance().getService(IPBXService.class);
                                // When a pbx service is present and reports a pending
                                // confirmation, the switch waits for checkAutoOptOutCQBeforeLogout
                                // to call back. Without that service or confirmation the switch
                                // runs at once.
                                if (pbxService != null && pbxService.needConfirmCQOptBeforeLogout()) {
                                    pbxService.checkAutoOptOutCQBeforeLogout(activity, () -> {
                                        switchAccount(proto);
                                    });
                                } else {
                                    switchAccount(proto);
                                }
                            } else {
                                dismiss();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            Logger2.error(TAG, e, "ZmSwitchAccountDialog, parse content failed!");
                            dismiss();
                        }
                    } else {
                        dismiss();
                    }
                }).create();
    }

    /**
     * bytes may be null; the dialog still shows, and Continue then only dismisses it.
     */
    public static void showSwitchAccountDialog(FragmentManager manager,
                                              byte[] bytes,
                                              String newAccountEmail,
                                              String currentUserName) {
        ZmSwitchAccountDialog dialog = new ZmSwitchAccountDialog();
        Bundle args = new Bundle();
        args.putByteArray(KEY_SWITCH_ACCOUNT_DATA, bytes);
        args.putString(KEY_NEW_ACCOUNT_EMAIL, newAccountEmail);
        args.putString(KEY_CURRENT_USERNAME, currentUserName);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    /**
     * Does nothing when the sign service or its login app is unavailable. Otherwise
     * setLoginType(1) runs before loginWithSns, which receives eight proto fields in the order
     * listed.
     */
    private void switchAccount(PTAppProtos.SwitchAccountInfoProto proto) {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            SignLoginApp loginApp = signService.getLoginApp();
            if (loginApp != null) {
                loginApp.setLoginType(1);
                loginApp.loginWithSns(
                        proto.getSnsType(),
                        proto.getSnsId(),
                        proto.getSnsToken(),
                        proto.getUserId(),
                        proto.getUserName(),
                        proto.getEmail(),
                        proto.getActionExtMap(),
                        proto.getExtMap());
            }
        }
    }
}
