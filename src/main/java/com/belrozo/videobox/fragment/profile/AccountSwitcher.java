/*
 * Static helpers that confirm and run an account switch or a logout. confirmSwitchAccount refuses
 * a switch during an active call while the conference process runs, records the interaction and,
 * if clips are running, asks to stop them before opening SwitchAccountActivity. confirmLogout
 * picks its dialog text by priority: SIP calls first, then running clips, then common-area login,
 * then a plain question. On confirm it runs any clip cleanup and then calls logout, either
 * directly or through the SIP opt-out dialog. logout clears the saved fingerprint user, starts the
 * logout, stores which tab to show and sets the public loggedOut flag.
 */
package com.belrozo.videobox.fragment.profile;

import android.content.DialogInterface;

import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.FingerprintSession;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.utils.ActivityTransitionUtils;
import com.belrozo.videobox.utils.VendorUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;

public class AccountSwitcher {
    private static final String TAG = "MyProfileFragment";
    /**
     * Set to true by logout and never reset in this class.
     */
    public static boolean loggedOut;

    /**
     * The private constructor keeps the class to its static methods.
     */
    private AccountSwitcher() {}

    public static void confirmSwitchAccount(ZMActivity activity, boolean isLogout) {
        // The block applies only to switching: a logout skips it, and a switch is blocked only
        // when there is an active call and the conference process is running. OK just closes the
        // alert.
        if (!isLogout && ZmPTApp.getInstance().getConfApp().hasActiveCall() && VideoBoxApplication
            .getNonNullSelfInstance().isConfProcessRunning()) {
            new ZmDialog.ZmAlertDialogBuilder(activity)
                .setTitle(R.string.zm_signin_unable_switch_account_title_546560)
                .setMessage(R.string.zm_signin_unable_switch_account_desc_546560)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
            return;
        }
        // The last tracking argument differs between logout and switch; the other four are the
        // same for both.
        ZmPTApp.getInstance().getCommonApp().trackingSigninInteract(67, 68, 2, 34, isLogout ? 305 : 304);
        // While clips run, the non-cancelable alert lets Cancel drop the request, and confirm
        // stops clips before the switch starts.
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            String title = activity.getString(isLogout ? R.string.zm_alert_logout_while_clips_running_title_549633 : R.string.zm_alert_switch_account_while_clips_running_title_549633);
            String content = activity.getString(isLogout ? R.string.zm_alert_logout_while_clips_running_message_549633 : R.string.zm_alert_switch_account_while_clips_running_message_549633);
            String cancel = activity.getString(isLogout ? R.string.zm_alert_logout_while_clips_running_cancel_btn_549633 : R.string.zm_alert_switch_account_while_clips_running_cancel_btn_549633);
            String confirm = activity.getString(isLogout ? R.string.zm_alert_logout_while_clips_running_confirm_btn_549633 : R.string.zm_alert_switch_account_while_clips_running_confirm_btn_549633);
            new ZmDialog.ZmAlertDialogBuilder(activity)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                                    startSwitchAccount(activity, isLogout);
                                }
                            })
                    .create()
                    .show();
        } else {
            startSwitchAccount(activity, isLogout);
        }

    }

    private static void startSwitchAccount(ZMActivity activity, boolean isLogout) {
        // The button label passed on is chosen by isLogout; the remaining arguments are the same
        // for both paths.
        SwitchAccountActivity.show(activity, isLogout ? R.string.zm_btn_signout : R.string.zm_btn_switch_account, true, -1);
        // The slide transition is set after the switch screen is started, so it applies to that
        // change of screen.
        ActivityTransitionUtils.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    public static void logout(ZMActivity activity) {
        // Reuse the existing session if there is one, otherwise make a new one, so saveUserInfo always
        // has an instance.
        FingerprintSession fingerprintSession = FingerprintSession.getInstance();
        if (fingerprintSession == null) {
            fingerprintSession = new FingerprintSession();
        }
        // Empty strings are saved as the fingerprint user info before the logout starts.
        fingerprintSession.saveUserInfo("", "");
        LogoutHandler.getInstance().startLogout(activity, null, 2);
        // The saved tab is used when present, otherwise a device default. For example, an empty
        // preference on a tablet stores "TabletTabHome", and on a phone it stores "Meetings".
        String tab = PreferenceUtil.readStringValue("im_view_first_tab", "");
        if (StringUtils.isEmptyOrNull(tab)) {
            if (ZmDeviceUtils.isTabletNew(activity)) {
                tab = "TabletTabHome";
            } else {
                tab = "Meetings";
            }
        }
        ZMAppPropDataHelper.getInstance().setString("android.prop.key.im.view.user.selected.tab", tab);
        // The extra logout through the Intune manager runs only for the "intune" vendor.
        if (VendorUtils.isVendor("intune")) {
            ZmIntuneLoginManager.getInstance().doLogout();
        }
        // The flag is set last, after the logout and tab steps have been started.
        loggedOut = true;
    }

    public static void confirmLogout(ZMActivity activity) {
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        SignLoginApp loginApp = signService == null ? null : signService.getLoginApp();
        String title = null;
        String content = null;
        String cancel = null;
        String confirm = null;
        Runnable confirmRunnable = null;
        // One SIP call and several calls get different texts with an End call button; a size of
        // zero or less falls through to the checks below.
        int callIdStackSize = CmmSIPCallManager.getInstance().getCallIdStackSize();
        if (callIdStackSize == 1) {
            title = activity.getString(R.string.zm_sip_incall_logout_dialog_title_85332);
            content = activity.getString(R.string.zm_sip_incall_logout_dialog_msg_85332);
            cancel = activity.getString(R.string.zm_btn_cancel);
            confirm = activity.getString(R.string.zm_btn_end_call);
        } else if (callIdStackSize > 1) {
            title = activity.getString(R.string.zm_sip_incall_multi_logout_dialog_title_85332);
            content = activity.getString(R.string.zm_sip_incall_multi_logout_dialog_msg_85332);
            cancel = activity.getString(R.string.zm_btn_cancel);
            confirm = activity.getString(R.string.zm_btn_end_call);
        } else {
            // Running clips take priority over common-area login. Only this branch sets a confirm
            // action, which stops clips before the logout.
            if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
                title = activity.getString(R.string.zm_alert_logout_while_clips_running_title_549633);
                content = activity.getString(R.string.zm_alert_logout_while_clips_running_message_549633);
                cancel = activity.getString(R.string.zm_alert_logout_while_clips_running_cancel_btn_549633);
                confirm = activity.getString(R.string.zm_alert_logout_while_clips_running_confirm_btn_549633);
                confirmRunnable = new Runnable() {
                    @Override
                    public void run() {
                        VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                    }
                };
            } else if (loginApp != null && loginApp.isCommonAreaLogin()) {
                // user is logout in common area mode
                content = activity.getString(R.string.zm_sign_out_common_area_alert_556066);
                // In common-area mode no title is set, and in the plain case below no message is
                // set.
                cancel = activity.getString(R.string.zm_btn_cancel);
                confirm = activity.getString(R.string.zm_btn_continue);
            } else {
                title = activity.getString(R.string.zm_alert_logout_169686);
                cancel = activity.getString(R.string.zm_btn_no);
                confirm = activity.getString(R.string.zm_btn_yes);
            }
        }
        // The copy is needed because confirmRunnable is reassigned above, so the anonymous
        // listener cannot capture it directly.
        final Runnable runnable = confirmRunnable;
        new ZmDialog.ZmAlertDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancel, null)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any clip cleanup runs before logout, so clips are stopped before the
                        // logout starts.
                        if (runnable != null) {
                            runnable.run();
                        }
                        // When the feature is enabled, logout is handed to the opt-out dialog as
                        // its runnable instead of being called here.
                        if (CmmSipApi.isFeatureREnabled()) {
                            CmmSIPCallManager.getInstance().showOptOutDialog(activity, new Runnable() {
                                @Override
                                public void run() {
                                    logout(activity);
                                }
                            });
                        } else {
                            logout(activity);
                        }
                    }
                })
                .create()
                .show();
    }
}
