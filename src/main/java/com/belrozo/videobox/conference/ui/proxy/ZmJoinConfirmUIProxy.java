/*
 * Turns conference UI commands and join-confirmation live data into the dialogs and view changes
 * that can come up while a meeting is being joined: name and passcode, sign-in or guest join,
 * terms and privacy, archiving, recovery, disclaimers and network errors. attach wires everything:
 * after the base attach it calls bindConfUiCmds and then bindLiveDataObservers. Each of those
 * fills a HashMap from a message type to an Observer and hands the map over in one call. Most
 * observers read the current activity through getActivity when a value arrives, check for null and
 * then open a dialog. The only state kept across events is the guest-login dialog, which is reused
 * rather than rebuilt.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.UserConfirmTosPrivacyMsg;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.parceable.NamePassCodeInfo;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmNewNamePasswordDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewRealNameAuthDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfirmModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ExtraInfo;
import com.belrozo.videobox.dialog.JoinExternalMeetingDialog;
import com.belrozo.videobox.dialog.SelectPersonalLinkToJoinDialog;
import com.belrozo.videobox.dialog.ZMCDPRConfirmDialog;
import com.belrozo.videobox.dialog.ZMHostMuteDialog;
import com.belrozo.videobox.dialog.ZMJoinWebinearAsPanelistDialog;
import com.belrozo.videobox.dialog.ZMNetErrorDialog;
import com.belrozo.videobox.dialog.ZmNeedPromptInternalMMRModeGuestJoinDialog;
import com.belrozo.videobox.dialog.ZmOnZoomJoinDisclaimer;
import com.belrozo.videobox.dialog.ZmUserConfirmRecoverMeetingDialog;
import com.belrozo.videobox.dialog.ZmUserConfirmStartAchiveDialog;
import com.belrozo.videobox.dialog.ZmUserConfirmTosPrivacyDialog;
import com.belrozo.videobox.fragment.ConfFraudWarnDialog;
import com.belrozo.videobox.fragment.PrivacyDisclaimerFragment;
import com.belrozo.videobox.fragment.ZMGDPRConfirmDialog;
import com.belrozo.videobox.newjoinflow.previewdialog.newui.ZmNewUINJFPreviewVideoDialogOld;
import com.belrozo.videobox.util.PtIpcHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.HashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

/**
 * 会议的加入确认相关ui处理
 */
class ZmJoinConfirmUIProxy extends BaseConfUIProxy {

    /**
     * Null until showGuestLoginDialog first runs. After that it holds the built dialog so that
     * later guest-login events show the same instance again.
     */
    @Nullable
    private ZmDialog joinGuestDialog;

    /**
     * Maps each conference UI command type to the observer that handles it. All of them are
     * registered in a single addConfUICmdObservers call at the end, with the activity passed in
     * both of its first two positions.
     */
    private void bindConfUiCmds(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();

        map.put(ZmConfUICmdType.JB_CONFIRM_UNRELIABLE_VANITY_URL, new Observer<CustomizeInfo>() {
            @Override
            public void onChanged(CustomizeInfo customizeInfo) {
                // This local hides the method parameter, so the null check below tests whatever
                // activity getActivity returns when the command arrives, not the one seen at bind
                // time.
                AppCompatActivity activity = getActivity();
                // If the payload or the activity is missing, the command name is passed to
                // ThrowUtils.throwNullPointer and the observer returns without showing anything.
                if (customizeInfo == null || activity == null) {
                    ThrowUtils.throwNullPointer("JB_CONFIRM_UNRELIABLE_VANITY_URL");
                    return;
                }
                // The customize info goes to the join-confirm dialog unchanged, hosted on the
                // activity's support fragment manager.
                JoinExternalMeetingDialog.showJoinConfirmDialog(activity.getSupportFragmentManager(), customizeInfo);
            }
        });

        // 是否进包含多条vanityurl not join
        map.put(ZmConfUICmdType.JB_CONFIRM_MULTI_VANITY_URLS, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                AppCompatActivity activity = getActivity();
                // The Boolean's value is never read. Only its non-null presence counts, so true
                // and false both open the personal-link picker.
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("JB_CONFIRM_MULTI_VANITY_URLS");
                    return;
                }
                SelectPersonalLinkToJoinDialog.showDialog(activity.getSupportFragmentManager());
            }
        });

        // 是否需要校验会议信息
        map.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                ZMActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("JB_CONFIRM_VERIFY_MEETING_INFO");
                    return;
                }
                // Shows the real-name verification dialog. showJoinNameDialog,
                // showNamePasswordDialog and onPasswordValidated dismiss it before they show the
                // name/password dialog.
                ZmNewRealNameAuthDialog.showRealNameAuthDialog(activity);
            }
        });

        // tos/privacy
        map.put(ZmConfUICmdType.USER_CONFIRM_TOS_PRIVACY, new Observer<UserConfirmTosPrivacyMsg>() {
            @Override
            public void onChanged(@Nullable UserConfirmTosPrivacyMsg param) {
                ZMActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("User_Confirm_Tos_Privacy");
                    return;
                }
                // showTosPrivacyDialog reads the activity again and passes the title and
                // description through without checking them for emptiness.
                showTosPrivacyDialog(param);
            }
        });

        // User_Confirm_Start_Achive
        map.put(ZmConfUICmdType.USER_CONFIRM_START_ARCHIVE, new Observer<UserConfirmTosPrivacyMsg>() {
            @Override
            public void onChanged(@Nullable UserConfirmTosPrivacyMsg param) {
                ZMActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("User_Confirm_Start_Achive");
                    return;
                }
                // Unlike the terms dialog, showStartArchiveDialog drops the message when the title
                // or the description is empty.
                showStartArchiveDialog(param);
            }
        });

        // User_Confirm_Recover_Meeting
        map.put(ZmConfUICmdType.USER_CONFIRM_RECOVER_MEETING, new Observer<UserConfirmTosPrivacyMsg>() {
            @Override
            public void onChanged(@Nullable UserConfirmTosPrivacyMsg param) {
                ZMActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("User_Confirm_Recover_Meeting");
                    return;
                }
                // showRecoverMeetingDialog applies the same check: an empty title or description
                // shows nothing.
                showRecoverMeetingDialog(param);
            }
        });

        // There is no null check here because showJoinNameDialog ignores the payload, so a null
        // value still opens the name dialog.
        map.put(ZmConfUICmdType.JB_CONFIRM_MEETING_INFO, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                showJoinNameDialog();
            }
        });

        // 尝试进入等候室
        map.put(ZmConfUICmdType.JB_REAUEST_WAITING_FOR_HOST, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                // Unlike its neighbours, this observer uses the activity parameter captured from
                // bindConfUiCmds. It looks up the view model under the ConfStateModel class-name
                // key and casts the result to ConfStatePipModel.
                ConfStatePipModel confState = (ConfStatePipModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                        ConfStateModel.class.getName());
                if (confState != null) {
                    // If the model is found, the view switches to the waiting-for-host layout. If
                    // it is not, the command is ignored without any report.
                    confState.switchViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
                }
            }
        });

        // 校验密码结果
        map.put(ZmConfUICmdType.JB_CONFIRM_PASSWORD_VALIDATE_RESULT, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                // The Boolean is auto-unboxed into onPasswordValidated's primitive parameter.
                onPasswordValidated(param);
            }
        });

        // 校验会议状态
        map.put(ZmConfUICmdType.JB_CONFIRM_MEETING_STATUS, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                // The model is resolved with getActivity at delivery time. The status check itself
                // runs inside ConfirmModel, so this observer only triggers it.
                ConfirmModel confirmModel = (ConfirmModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(),
                        ConfirmModel.class.getName()
                );
                if (confirmModel == null) {
                    ThrowUtils.throwNullPointer("confirmModel");
                    return;
                }
                confirmModel.checkMeetingStatus();
            }
        });

        // The observers are registered only here, so no command is handled before attach has run.
        liveDataObservers.addConfUICmdObservers(activity, activity, map);
    }

    /**
     * 显示用户名密码校验界面
     */
    private void showJoinNameDialog() {
        // Returns without reporting when the activity or the ConfirmModel is missing, unlike the
        // observers, which go through ThrowUtils.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfirmModel confirmModel = (ConfirmModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                ConfirmModel.class.getName());
        if (confirmModel == null) {
            return;
        }

        // Closes any real-name auth dialog first, so that the name/password dialog is the only
        // prompt on screen.
        ZmNewRealNameAuthDialog.dismissRealNameAuthDialog(activity, true);

        // Built from scratch on every call, so nothing from an earlier prompt, such as an
        // incorrect-password flag, is carried over.
        NamePassCodeInfo namePassCodeInfo = new NamePassCodeInfo();

        // When no screen name is needed, the name field is hidden. Otherwise it is prefilled from
        // the "screen_name" preference, falling back to an empty string, and ConfirmModel is
        // marked as requiring a name so that the join step can enforce it.
        if (!MeetingHelper2.needInputScreenName()) {
            // 不需要输入姓名
            namePassCodeInfo.setShowScreenName(false);
        } else {
            namePassCodeInfo.setScreenName(PreferenceUtil.readStringValue("screen_name", ""));
            confirmModel.setScreenNameRequired(true);
        }

        ZmNewNamePasswordDialog.showNamePasswordDialog(activity, namePassCodeInfo);

        // SceneViewModel is told about the dialog only after it has been requested, and only if
        // that model exists.
        SceneViewModel sceneViewModel = (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                SceneViewModel.class.getName());
        if (sceneViewModel != null) {
            sceneViewModel.onJoinNameDialogShown();
        }
    }

    /**
     * 展示访客登录加入对话框
     */
    private void showGuestLoginDialog() {
        // Returns without doing anything when no activity is available. The dialog is tied to the
        // activity that is current at the moment of its first creation.
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The first call builds a non-cancelable alert with three vertically stacked choices and
        // shows it. Later calls reuse it and call show only when it is not already visible, so
        // repeated events never stack copies.
        if (joinGuestDialog == null) {
            joinGuestDialog = new ZmDialog.ZmAlertDialogBuilder(activity).setVerticalOptionStyle(true).setMessage(R.string.zm_alert_join_tip_87408)
                    .setTitle(R.string.zm_alert_join_the_meeting_title_87408).setCancelable(false).setPositiveButton(R.string.zm_alert_sign_in_to_join_title_87408, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Before asking the conference instance to log in for a guest, a track
                            // event carrying a serialized Integer is broadcast through
                            // PtIpcHelper.
                            PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_EVENT_TRACK.ordinal(), SerializationUtils.serializeToBytes(Integer.valueOf(47)));
                            ConfInstMgr.getInstance().getDefaultConfInst().loginToJoinMeetingForGuest();
                        }
                    }).setNeutralButton(R.string.zm_btn_join_as_guest_87408, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Joins without signing in. The dialog relies on the conference
                            // instance to carry on the flow.
                            ConfInstMgr.getInstance().getDefaultConfInst().continueJoinAsGuest();
                        }
                    }).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the leave reason to the conference instance before leaving.
                            // The call is left only when the current activity is a ConfActivity;
                            // in any other case only the reason is sent.
                            ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(
                                    1), true);
                            ZMActivity activity = getActivity();
                            if (activity instanceof ConfActivity) {
                                MeetingHelper2.leaveCall((ConfActivity) activity);
                            }
                        }
                    }).create();
            joinGuestDialog.show();
        } else if (!joinGuestDialog.isShowing()) {
            joinGuestDialog.show();
        }
    }

    /**
     * Chooses a title, a message and an optional positive-button label from the conference context
     * and the sign-in service, then builds a cancelable dialog that either offers a login or only
     * a Cancel button.
     */
    private void showAuthFailDialog() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        // Without a default conference context none of the branches below can be decided, so the
        // method returns without showing anything.
        IDefaultConfContext context1 = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context1 == null) {
            return;
        }
        // The sign service may be missing. In that case both enforcement flags below are false and
        // only the context decides the branch.
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);

        boolean enforceSignInToJoin = signService != null && signService.isEnforceAppSignInToJoin(context);
        boolean enforceSignInToJoinWebinar = signService != null && signService.isEnforceAppSignInToJoinWebinar(context);

        String tag = getTag();
        // Both enforcement flags and both login states are logged at error level, so the chosen
        // branch can be traced from the log.
        Logger2.e(tag, "isEnforceAppSignInToJoin = " + enforceSignInToJoin + " isPTLogin = " + context1.isPTLogin());
        Logger2.e(tag, "isEnforceAppSignInToJoinWebinar = " + enforceSignInToJoinWebinar + " isConfUserLogin = "
                + context1.isConfUserLogin());

        String title;
        String message;
        String positive;

        // The branches are checked in order, and this one comes first. It leaves the title and the
        // positive button null, so the dialog shows only this message and Cancel.
        if (context1.needPromptCannotJoinDifferentMeeting()) {
            title = null;
            message = context.getString(R.string.zm_join_meeting_fail_dialog_intercloud_msg_364406);
            positive = null;
        } else if (enforceSignInToJoin && !context1.isPTLogin()
                || (context1.isWebinar() && enforceSignInToJoinWebinar && !context1.isPTLogin())) {
            // Taken when sign-in is enforced for every join, or for webinars when this meeting is
            // a webinar, and isPTLogin is false. Example: a webinar with webinar enforcement on,
            // general enforcement off and isPTLogin false lands here.
            title = context.getString(R.string.zm_join_auth_fail_sign_title_164979);
            message = context.getString(R.string.zm_join_auth_fail_msg_164979);
            positive = context.getString(R.string.zm_btn_login);
        } else if (context1.isConfUserLogin()) {
            // Reached when no enforcement applies but isConfUserLogin is true. The message stays
            // the same, but the button offers to switch accounts.
            title = context.getString(R.string.zm_join_auth_fail_switch_title_164979);
            message = context.getString(R.string.zm_join_auth_fail_msg_164979);
            positive = context.getString(R.string.zm_switch_account_129757);
        } else {
            // The fallback uses the same sign-in title, message and login button as the
            // enforcement branch.
            title = context.getString(R.string.zm_join_auth_fail_sign_title_164979);
            message = context.getString(R.string.zm_join_auth_fail_msg_164979);
            positive = context.getString(R.string.zm_btn_login);
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(context);
        // Null parts are simply not set on the builder. Only the intercloud branch produces nulls.
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positive != null) {
            // Whichever label is shown, the positive action is the same call to
            // loginToJoinMeeting.
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ConfInstMgr.getInstance().getDefaultConfInst().loginToJoinMeeting();
                }
            });
        }
        // Cancel is always added. It leaves the call only when the current activity is a
        // ConfActivity.
        builder.setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ZMActivity activity = getActivity();
                if (activity instanceof ConfActivity) {
                    MeetingHelper2.leaveCall((ConfActivity) activity);
                }
            }
        });

        ZmDialog dlg = builder.create();
        // Cancelable but not on an outside touch, so a stray tap does not close the prompt.
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    @Override
    public void attach(@NonNull ZMActivity activity) {
        // The base attach runs before the two bind calls register any observer.
        super.attach(activity);
        bindConfUiCmds(activity);
        bindLiveDataObservers(activity);
    }

    @Override
    protected String getTag() {
        // Used as the log tag by showAuthFailDialog.
        return "ZmJoinConfirmUIProxy";
    }

    /**
     * Maps each join-confirm live-data type to its observer and registers them all through
     * viewModelHelper.addJoinConfirmObservers at the end.
     */
    private void bindLiveDataObservers(@NonNull ZMActivity activity) {
        HashMap<ZmJoinConfirmMLiveDataType, Observer> map = new HashMap<>();

        // show_Privacy_disclaimr
        map.put(ZmJoinConfirmMLiveDataType.SHOW_PRIVACY_DISCLAIMER, new Observer<CustomizeInfo>() {
            @Override
            public void onChanged(@Nullable CustomizeInfo param) {
                ZMActivity activity = getActivity();
                if (activity == null || param == null) {
                    ThrowUtils.throwNullPointer("SHOW_PRIVACY_DISCLAIMER");
                    return;
                }
                PrivacyDisclaimerFragment.showDialog(activity, param);
            }
        });

        // show fraud warn disclaimer
        map.put(ZmJoinConfirmMLiveDataType.SHOW_FRAUD_WARN_DISCLAIMER, new Observer<CustomizeInfo>() {
            @Override
            public void onChanged(@Nullable CustomizeInfo param) {
                if (getActivity() == null || param == null) {
                    ThrowUtils.throwNullPointer("SHOW_FRAUD_WARN_DISCLAIMER");
                    return;
                }
                Logger2.info("ConfFraudWarnDialog", "SHOW_FRAUD_WARN_DISCLAIMER");
                ConfFraudWarnDialog.show(activity, param);
            }
        });

        map.put(ZmJoinConfirmMLiveDataType.SHOW_JOIN_INTERNAL_DISCLAIMER, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                AppCompatActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_JOIN_INTERNAL_DISCLAIMER");
                    return;
                }
                // showIfNeeded decides inside the dialog class whether anything actually appears.
                // The Boolean only triggers that check.
                ZmNeedPromptInternalMMRModeGuestJoinDialog.showIfNeeded(activity.getSupportFragmentManager());
            }
        });

        // 网络错误
        map.put(ZmJoinConfirmMLiveDataType.SHOW_NET_ERROR_DIALOG, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer error) {
                ZMActivity activity = getActivity();
                if (error == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_NET_ERROR_DIALOG");
                    return;
                }
                // The Integer error code is passed to the network-error dialog as it is.
                ZMNetErrorDialog.showDialog(activity, error);
            }
        });

        map.put(ZmJoinConfirmMLiveDataType.SHOW_JOIN_WEBINAR_DISCLAIMER, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                AppCompatActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_JOIN_WEBINAR_DISCLAIMER");
                    return;
                }
                ZMJoinWebinearAsPanelistDialog.show(activity.getSupportFragmentManager());
            }
        });

        // zoom 上会议
        map.put(ZmJoinConfirmMLiveDataType.SHOW_ON_ZOOM_JOIN_DISCLAIMER, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                AppCompatActivity activity = getActivity();
                if (param == null || activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_ON_ZOOM_JOIN_DISCLAIMER");
                    return;
                }
                ZmOnZoomJoinDisclaimer.showIfNeeded(activity.getSupportFragmentManager());
            }
        });

        // show login to join
        map.put(ZmJoinConfirmMLiveDataType.SHOW_LOGIN_WHEN_JOIN, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                // Only the payload is checked here. showAuthFailDialog does its own activity and
                // context checks and returns quietly if either is missing.
                if (param == null) {
                    ThrowUtils.throwNullPointer("SHOW_LOGIN_WHEN_JOIN");
                    return;
                }
                showAuthFailDialog();
            }
        });

        // restart process
        map.put(ZmJoinConfirmMLiveDataType.RESTERT_PROCESS, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                if (param == null) {
                    ThrowUtils.throwNullPointer("RESTERT_PROCESS");
                    return;
                }
                // Any non-null value, true or false, restarts the process.
                MeetingUtils2.restartProcess(true);
            }
        });

        // show namepwd
        map.put(ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD, new Observer<NamePassCodeInfo>() {
            @Override
            public void onChanged(@Nullable NamePassCodeInfo param) {
                if (param == null) {
                    ThrowUtils.throwNullPointer("SHOW_NAME_PASSWORD");
                    return;
                }
                // The NamePassCodeInfo arrives already built. Unlike showJoinNameDialog, no
                // preference lookup and no ConfirmModel update take place.
                showNamePasswordDialog(param);
            }
        });

        // cdpr confirm
        map.put(ZmJoinConfirmMLiveDataType.SHOW_CDPR_CONFIRM_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                ZMActivity activity = getActivity();
                if (activity == null || param == null) {
                    ThrowUtils.throwNullPointer("SHOW_CDPR_CONFIRM_DIALOG");
                    return;
                }
                ZMCDPRConfirmDialog.showDialog(activity);
            }
        });

        // gdpr confirm
        map.put(ZmJoinConfirmMLiveDataType.SHOW_GDPR_CONFIRM_DIALOG, new Observer<ExtraInfo>() {
            @Override
            public void onChanged(@Nullable ExtraInfo param) {
                ZMActivity activity = getActivity();
                if (activity == null || param == null) {
                    ThrowUtils.throwNullPointer("SHOW_GDPR_CONFIRM_DIALOG");
                    return;
                }
                // Any GDPR dialog still open is dismissed first, so only the newest request
                // remains on screen.
                ZMGDPRConfirmDialog dialog = ZMGDPRConfirmDialog.findDialog(activity.getSupportFragmentManager());
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The third argument comes from the icon id: an id of 0 passes 2 and any other id
                // passes 3. For example, getIconResId returning 0 gives showDialog(activity, 0, 2,
                // title, desc).
                ZMGDPRConfirmDialog
                        .showDialog(activity, param.getIconResId(), param.getIconResId() == 0 ? 2 : 3, param.getTitle(), param.getDesc());
            }
        });

        // show guest login
        map.put(ZmJoinConfirmMLiveDataType.SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                if (param == null) {
                    ThrowUtils.throwNullPointer("SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN");
                    return;
                }
                showGuestLoginDialog();
            }
        });

        // show unmute audio privacy when join meeting
        map.put(ZmJoinConfirmMLiveDataType.SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String param) {
                // Only the activity is checked. The String payload may be null and is passed to
                // the dialog as it is.
                AppCompatActivity activity = getActivity();
                if (activity == null) {
                    ThrowUtils.throwNullPointer("SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING");
                    return;
                }
                ZMHostMuteDialog.showDialog(activity.getSupportFragmentManager(), param);
            }
        });

        // show preview dialog
        map.put(ZmJoinConfirmMLiveDataType.SHOW_PREVIEW_VIDEO_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean param) {
                ZMActivity activity = getActivity();
                if (activity == null || param == null) {
                    ThrowUtils.throwNullPointer("SHOW_PREVIEW_VIDEO_DIALOG");
                    return;
                }
                // Any non-null Boolean opens the preview dialog; its value is not read.
                ZmNewUINJFPreviewVideoDialogOld.showDialog(activity);
            }
        });
        // As with the command observers, the activity is passed in both of the first two
        // positions.
        viewModelHelper.addJoinConfirmObservers(activity, activity, map);
    }

    /**
     * 显示恢复会议对话框
     */
    private void showRecoverMeetingDialog(@NonNull UserConfirmTosPrivacyMsg msg) {
        // Both the title and the description must be non-empty. Otherwise the method returns
        // without showing anything or reporting it.
        final AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull((msg.getTitle())) || StringUtils.isEmptyOrNull(msg.getDescribe())) {
            return;
        }
        ZmUserConfirmRecoverMeetingDialog.showRecoverDialog(activity.getSupportFragmentManager(), msg.getTitle(), msg.getDescribe());
    }

    /**
     * Mirrors the end of showJoinNameDialog: the real-name dialog is dismissed first, then the
     * supplied info is shown.
     */
    private void showNamePasswordDialog(@NonNull NamePassCodeInfo info) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmNewRealNameAuthDialog.dismissRealNameAuthDialog(activity, true);
        ZmNewNamePasswordDialog.showNamePasswordDialog(activity, info);
    }

    /**
     * Only a false value does anything. It rebuilds the prompt with the screen name hidden and the
     * incorrect-password flag set. A true value leaves the dialogs as they are.
     */
    private void onPasswordValidated(boolean wrongPass) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!wrongPass) {
            ZmNewRealNameAuthDialog.dismissRealNameAuthDialog(activity, true);
            NamePassCodeInfo info = new NamePassCodeInfo();
            info.setShowScreenName(false);
            info.setIncorrectPassword(true);
            ZmNewNamePasswordDialog.showNamePasswordDialog(activity, info);
        }

    }

    /**
     * 展示开始录制对话框
     */
    private void showStartArchiveDialog(@NonNull UserConfirmTosPrivacyMsg msg) {
        final AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Same guard as the recover dialog: a missing title or description drops the request.
        if (StringUtils.isEmptyOrNull(msg.getTitle()) || StringUtils.isEmptyOrNull(msg.getDescribe())) {
            return;
        }
        ZmUserConfirmStartAchiveDialog.showStartArchiveDialog(activity.getSupportFragmentManager(), msg.getTitle(), msg.getDescribe());
    }

    /**
     * 显示Tos/Privacy对话框
     */
    private void showTosPrivacyDialog(@NonNull UserConfirmTosPrivacyMsg msg) {
        // Unlike the archive and recover dialogs, this one is shown even when the title or the
        // description is empty or null.
        final AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZmUserConfirmTosPrivacyDialog.show(activity.getSupportFragmentManager(), msg.getTitle(), msg.getDescribe());
    }
}
