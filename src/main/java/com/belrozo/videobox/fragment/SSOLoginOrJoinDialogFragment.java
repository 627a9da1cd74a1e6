/*
 * Shows one alert dialog for an IDP single sign-on action, built from a serialized
 * IDPSSOActionParam passed in as bytes. showSsoLoginOrJoinDialog stores the raw payload in the
 * fragment arguments and shows the fragment at once. onCreateDialog then parses the payload and
 * chooses a title, a message and buttons from the action type and the relay state. A missing
 * argument, payload, user info or activity, or a parse failure, produces an empty dialog instead.
 * Action type 3 passes the tokens on to PTUI or cancels the SSO login, action type 4 can join a
 * meeting from a URL, and every other case offers only an OK button.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.meeting.premeeting.joinscene.ZMJoinByUrl;
import com.belrozo.videobox.ptapp.PTAppProtos.IDPSSOActionParam;
import com.belrozo.videobox.ptapp.PTAppProtos.IDPSSOUserInfo;
import com.belrozo.videobox.ptapp.PTUI;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * 处理 401051 错误码相关弹框，本 dialog 覆盖以下案例：
 *   案例a：验证报错 actionType 0
 *   案例b: IDP 登录 actionType 3 且 relayState 1
 *   案例c: IDP 登录并加入 actionType 3 且 relayState 2
 *   案例d: 无法登录并加入 actionType 2 且 relayState 2
 *   案例e: 加入会议 actionType 4
 *   案例f：无法使用新账号登录 actionType 1 且 relayState 1
 *   案例g：无法使用新账号加入 actionType 1 且 relayState 2
 *   案例h: 无法使用新账号登录 actionType 5 且 relayState 1
 *   案例i: 无法使用新账号加入会议 actionType 5 且 relayState 2
 */
public class SSOLoginOrJoinDialogFragment extends ZMDialogFragment {

    public static final String TAG = "SSOLoginOrJoinDialogFragment";
    /**
     * Bundle key that carries the raw protobuf bytes from showSsoLoginOrJoinDialog to
     * onCreateDialog.
     */
    private static final String ARGUMENT_KEY = "ARG";

    public SSOLoginOrJoinDialogFragment() {
        // The dialog starts out cancelable, and only the action-type-3 branch in onCreateDialog
        // switches this off.
        setCancelable(true);
    }

    public static void showSsoLoginOrJoinDialog(@NonNull FragmentManager fm, byte[] payload) {
        // The same class-name tag goes to the base-class check and to showNow, so this check and
        // the later lookup refer to one fragment tag.
        if (!shouldShow(fm, SSOLoginOrJoinDialogFragment.class.getName(), null)) {
            return;
        }
        Bundle args = new Bundle();
        // The payload stays unparsed here and is decoded in onCreateDialog, so a dialog rebuilt
        // from its saved arguments parses the same bytes again.
        args.putByteArray(ARGUMENT_KEY, payload);
        SSOLoginOrJoinDialogFragment fragment = new SSOLoginOrJoinDialogFragment();
        fragment.setArguments(args);
        // showNow commits the transaction immediately, so the fragment is attached when this
        // method returns.
        fragment.showNow(fm, SSOLoginOrJoinDialogFragment.class.getName());
    }

    @Override
    public void dismiss() {
       finishFragment(false);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg == null) {
            return createEmptyDialog();
        }
        byte[] payload = arg.getByteArray(ARGUMENT_KEY);
        if (payload == null) {
            return createEmptyDialog();
        }
        IDPSSOActionParam param = null;
        try {
            // A malformed payload throws here and the exception is swallowed, so param stays null
            // and the check below returns an empty dialog.
            param = IDPSSOActionParam.parseFrom(payload);
        } catch (InvalidProtocolBufferException e) {}
        if (param == null) {
            return createEmptyDialog();
        }
        IDPSSOUserInfo userInfo = param.getUserInfo();
        if (userInfo == null) {
            return createEmptyDialog();
        }
        Context context = getActivity();
        if (context == null) {
            return createEmptyDialog();
        }
        // A final alias of the parsed parameters, so the button lambdas below can capture it.
        final IDPSSOActionParam actionParam = param;
        // 弹框属性
        int title = R.string.zm_alert_start_conf_failed;
        // The title starts as the start-failed string and the message as empty. Both keep these
        // values when no branch matches, as with action type 2 and relay state 1, which falls
        // through to the OK-only dialog at the end.
        String msg = "";
        int actionType = param.getActionType();
        int relayState = param.getRelayState();
        // Branch order matters here. Action type 1 is tested with relay state 1 before the type-5
        // branch and with relay state 2 after it. Only the branches for types 0, 3 and 4 return
        // their own dialog, and the others fall through to the shared OK dialog.
        if (actionType == 0) {
            // With action type 0, a relay state other than 1 or 2 keeps the default start-failed
            // title.
            if (relayState == 1) {
                title = R.string.zm_idp_sso_dialog_sign_error_title_401051;
            } else if (relayState == 2) {
                title = R.string.zm_idp_sso_dialog_sign_join_error_title_401051;
            }
            Logger2.info(TAG, "case a: IDP failed");
            // The payload's error code is formatted into the message whatever the relay state is.
            msg = context.getString(R.string.zm_idp_sso_dialog_sign_error_msg_401051, param.getErrorCode());
            // 仅提供”确定“按钮的弹框
            return new ZmAlertDialogBuilder(context).setTitle(title).setMessage(msg)
                    .setPositiveButton(R.string.zm_btn_ok, null).create();
        } else if (actionType == 3) {
            // If the relay state is neither 1 nor 2, the message stays empty and the title keeps
            // its default, but the continue and cancel buttons are still shown.
            if (relayState == 1) {
                title = R.string.zm_idp_sso_dialog_sign_title_401051;
                msg = context.getString(R.string.zm_idp_sso_dialog_sign_msg_401051,
                        StringUtils.safeString(userInfo.getDisplayName()), StringUtils.safeString(userInfo.getEmail()));
                Logger2.info(TAG, "case b: IDP login");
            } else if (relayState == 2) {
                title = R.string.zm_idp_sso_dialog_sign_join_title_401051;
                // The format arguments are meeting number, display name and email, in that order,
                // and each goes through safeString.
                msg = context.getString(R.string.zm_idp_sso_dialog_sign_join_msg_401051, StringUtils.safeString(userInfo.getMeetingNo()),
                        StringUtils.safeString(userInfo.getDisplayName()), StringUtils.safeString(userInfo.getEmail()));
                Logger2.info(TAG, "case c: IDP login and join");
            }
            // 提供”继续“~”取消“的弹框
            ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(context).setTitle(title).setMessage(msg)
                    .setPositiveButton(R.string.zm_btn_continue, (dialog, which) -> {
                        // Continue hands the encrypted token and verify code from the payload to
                        // PTUI's PKCE SSO login token handler.
                        PTUI.getInstance().onPKCESSOLoginTokenReturnImpl(actionParam.getEncryptToken(), actionParam.getVerifyCode());
                    }).setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                        // Cancel reports the SSO cancellation to the sign service, and it reports
                        // nothing when ServiceBridge returns no such service.
                        final IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
                        if (zmSignService == null) {
                            return;
                        }
                        zmSignService.getLoginApp().onSsoLoginCancel();
                    });
            // Non-cancelable only in this branch, so back or an outside tap cannot close it
            // without going through continue or cancel.
            setCancelable(false);
            return builder.create();
        } else if (actionType == 2 && relayState == 2) {
            title = R.string.zm_idp_sso_dialog_sign_join_error_title_401051;
            msg = context.getString(R.string.zm_idp_sso_dialog_in_meeting_msg_401051);
            Logger2.info(TAG, "case d: Unable to login and join");
        } else if (actionType == 4) {
            Logger2.info(TAG, "case e: join meeting");
            title = R.string.zm_idp_sso_dialog_join_title_401051;
            msg = context.getString(R.string.zm_idp_sso_dialog_join_msg_401051, StringUtils.safeString(userInfo.getMeetingNo()),
                    StringUtils.safeString(userInfo.getDisplayName()), StringUtils.safeString(userInfo.getEmail()));
            return new ZmAlertDialogBuilder(context).setTitle(title).setMessage(msg)
                    .setPositiveButton(R.string.zm_btn_continue, (dialog, which) -> {
                        // The context is fetched when the button is tapped rather than reusing the
                        // one captured while building the dialog. If the fragment has no context
                        // by then, the join is skipped.
                        Context ctx = getContext();
                        if (ctx != null) {
                            // Starts the join from the meeting URL carried in the payload.
                            new ZMJoinByUrl(actionParam.getJoinMeetingURL(), null, true).startConfrence(ctx);
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, null).create();
        } else if (actionType == 1 && relayState == 1) {
            title = R.string.zm_idp_sso_dialog_sign_new_error_title_401051;
            msg = context.getString(R.string.zm_idp_sso_dialog_sign_new_error_msg_401051);
            Logger2.info(TAG, "case f: Unable to sign with a new account");
        } else if (actionType == 5) {
            if (relayState == 1) {
                title = R.string.zm_idp_sso_dialog_sign_new_error_title_401051;
                Logger2.info(TAG, "case h: Unable to sign with a new account");
            } else if (relayState == 2) {
                title = R.string.zm_idp_sso_dialog_sign_join_new_error_title_401051;
                Logger2.info(TAG, "case i: Unable to join meeting with a new account");
            }
            // Both relay states of action type 5 share this message, and any other relay state
            // keeps the default title.
            msg = context.getString(R.string.zm_idp_sso_dialog_sign_join_new_error_msg_401051);
        } else if (actionType == 1 && relayState == 2) {
            title = R.string.zm_idp_sso_dialog_sign_join_new_error_title_401051;
            msg = context.getString(R.string.zm_idp_sso_dialog_sign_new_error_msg_401051);
            Logger2.info(TAG, "case g: Unable to join meeting with a new account");
        }
        // 仅提供”确定“按钮的弹框
        return new ZmAlertDialogBuilder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(R.string.zm_btn_ok, null).create();
    }
}
