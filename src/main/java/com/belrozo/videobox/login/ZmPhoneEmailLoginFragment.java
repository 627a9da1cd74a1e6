/*
 * Runs the second sign-in step for an account passed in the fragment arguments, letting the user
 * submit either a password or an SMS code, depending on which login types the arguments allow.
 * onCreateView reads the arguments, fetches the main and sign services, builds the tabs through
 * setUpView and registers this fragment as a listener; onDestroy removes those listeners and stops
 * the resend countdown. A submit goes through the login app object and shows a waiting dialog.
 * Results come back through onPTAppEvent and the listener callbacks, and most are queued as event
 * tasks whose handlers open the home screen or another activity, or show an error. mSnsType,
 * mLoginAccount, mIsSignIng, loginFailed and isFirstSendSms are shared between the click handlers
 * and these result handlers.
 */
package com.belrozo.videobox.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.FingerprintSession;
import com.belrozo.videobox.ForgetPasswordActivity;
import com.belrozo.videobox.PermissionGuideActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.login.model.AppIdProvider;
import com.belrozo.videobox.login.model.LoginModelManager;
import com.belrozo.videobox.login.model.PTAppListener;
import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.util.LoginUtils;
import com.belrozo.videobox.utils.ActivityTransitionUtils;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.view.ZMVerifyCodeView;

import java.util.Arrays;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.business.interfaces.AppInfoProvider;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.BindPhoneListener;
import us.zoom.business.interfaces.LoginUiListener;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.helper.FingerprintUtil;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.CryptoUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Implements several listener interfaces so mainService can call back into it. The registrations
 * are made in onCreateView and undone in onDestroy, so callbacks only arrive between those two
 * lifecycle steps.
 */
public class ZmPhoneEmailLoginFragment extends ZMFragment
        implements View.OnClickListener, DataNetworkListener,
        LoginUiListener, ZMVerifyCodeView.VerifyCodeCallBack, ZmVerifySmsCodeView.VerifyCodeListener,
        AppInfoProvider, BindPhoneListener, PTAppListener {
    private static final String TAG = "ZmPhoneEmailLoginFragment";

    /**
     * The resend countdown lasts 60000 ms and ticks every 1000 ms. onTick shows
     * millisUntilFinished / 1000, so 45300 ms left is shown as 45.
     */
    private static final long MILLIS_IN_FUTURE = 60000;
    private static final long COUNTDOWN_INTERVAL = 1000;

    /**
     * Fixed country and phone codes passed to every SMS send, phone login and code check here.
     * setUpView also prefixes the shown account with mCountryCode when mSnsType is 11.
     */
    private static final String mCountryCode = "+1";
    private static final String mPhoneCode = "US";

    private View mSignInLayout;
    private Button mBtnSignIn;

    private EditText edtPassword;
    private Button mShowPwdBtn;
    private Button mBtnChange;

    private TextView mPassSignInView;
    private TextView mCodeSignInView;

    private TextView mSignPassErrorView;
    private TextView mSignCodeErrorView;

    private View mCodeSignInLayout;
    private View mPassSignInLayout;

    private Button mForgetPassBtn;
    private TextView mSigninText;

    private ZmVerifySmsCodeView zmVerifySmsCodeView;
    private TextView countDownView;
    private TextView descTxt;
    private TextView resendTxt;

    /**
     * Optional bundle from the arguments. When set, a successful web login opens the customized
     * home with a copy of it, and the field is cleared so the bundle is used at most once.
     */
    private Bundle mLoginBundle;

    /**
     * Non-null only while a countdown is running; resetCountDown and the timer's onFinish both set
     * it back to null.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Whether the password is shown in plain text. It is saved in onSaveInstanceState and restored
     * in onCreateView, so the choice survives recreation.
     */
    private boolean showPasswordChecked = false;
    /**
     * Cleared on each submit and set on failure. In the generic failure branch of handleOnWebLogin
     * it lets the inline error and second logout happen only once per submit.
     */
    public boolean loginFailed = false;

    /**
     * Set once a login call has been made. handleReturnSMSCode reads it to choose between sign-in
     * and send-code error texts, then resets it to false.
     */
    private boolean mIsSignIng = false;
    private String mLoginAccount = null;
    /**
     * Stays -1 unless the arguments supply it; setUpView only reacts to 0 through 3 and leaves the
     * inflated layout unchanged for any other value.
     */
    private int mSupportType = -1;
    private IMainService mainService;
    private SignLoginApp zmLoginApp;

    /**
     * Time of the last accepted sign-in tap, used by onClickSignIn to drop taps that come within
     * 500 ms of it.
     */
    private long mLastLoginStamp;

    /**
     * Records the sign type last reported through afterCallLoginAPISuccess.
     */
    private int mSigningType;

    /**
     * Picks the login call and side effects. 100 uses password login and stores user info on
     * success, 11 uses phone login and enables SMS sends, and 102 is the default when the argument
     * is absent.
     */
    private int mSnsType = 102;
    /**
     * Computed once in onCreateView from the login app. On a first login, a successful sign-in may
     * open the permission guide instead of the home screen.
     */
    private boolean isFirstLogin = false;
    /**
     * Allows one automatic SMS send, either when setUpView opens the code tab or on the first tap
     * of that tab. The flag is cleared and the countdown starts even when no SMS was sent because
     * the account is empty or mSnsType is not 11.
     */
    private boolean isFirstSendSms = true;

    //密码框可见时为密码登录，否则为验证码登录
    private boolean isPassLoginType() {
        // onClickSignIn uses this to decide which input to submit, and displayErrorView uses it to
        // choose which error view to fill. Both therefore follow whichever layout the tab handlers
        // last made visible.
        return mPassSignInLayout != null && mPassSignInLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Swaps the transformation method and then puts the cursor back at the end of the text. The
     * content description names what the button will do next: hide when the password is shown,
     * show when it is hidden.
     */
    private void updatePasswordUI(boolean show) {
        if (show) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edtPassword.setSelection(edtPassword.getText().length());
            mShowPwdBtn.setBackgroundResource(R.drawable.zm_signup_pwd_hide_icon);
            mShowPwdBtn.setContentDescription(getString(R.string.zm_sign_create_account_hide_password_610388));
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edtPassword.setSelection(edtPassword.getText().length());
            mShowPwdBtn.setBackgroundResource(R.drawable.zm_signup_pwd_show_icon);
            mShowPwdBtn.setContentDescription(getString(R.string.zm_sign_create_account_show_password_610388));
        }
    }

    /**
     * Finds the waiting dialog by the class-name tag that showWaiting and onClickSendCode use. It
     * does nothing when the fragment has no fragment manager or no dialog is open.
     */
    public void dismissWaiting() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        WaitingDialog waitingDialog = (WaitingDialog) fragmentManager
                .findFragmentByTag(WaitingDialog.class.getName());
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Reports whether a waiting dialog is open in the host activity's support fragment manager. A
     * host that is not a ZMActivity is reported through ThrowUtils, and the method then returns
     * false.
     */
    public boolean isConnecting() {
        if (getContext() == null) {
            return false;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(
                    new ClassCastException("ZmPhoneEmailLoginFragment-> isConnecting: " + getContext()));
            return false;
        }
        ZMActivity currentZMActivity = (ZMActivity) getContext();
        FragmentManager fm = currentZMActivity.getSupportFragmentManager();
        if (fm == null) {
            return false;
        }
        WaitingDialog waitingDialog = (WaitingDialog) fm
                .findFragmentByTag(WaitingDialog.class.getName());
        if (waitingDialog != null) {
            return true;
        }
        return false;
    }

    /**
     * The login UI treats an open waiting dialog as meaning authorization is in progress.
     */
    @Override
    public boolean isUiAuthorizing() {
        return isConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the waiting dialog before any context check, so the spinner goes away even when no
     * failure dialog can be shown.
     */
    @Override
    public void onAuthFailed(String message) {
        dismissWaiting();
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(
                    new ClassCastException("ZmPhoneEmailLoginFragment-> onAuthFailed: " + getContext()));
            return;
        }
        AuthFailedDialog.show((ZMActivity) getContext(), message);
    }

    @Override
    public void onClick(View v) {
        // Dispatches all clicks wired in onCreateView; both the back button and the change button
        // finish the host activity through onClickBack.
        int id = v.getId();
        if (id == R.id.btnBack) {
            onClickBack();
        } else if (id == R.id.btnSignIn) {
            onClickSignIn();
        } else if (id == R.id.zm_change_btn) {
            onClickBack();
        } else if (id == R.id.zm_password_signin_text) {
            // 切换为密码登录页面
            if (null != mCodeSignInView) {
                // Password tab: both tab labels stay visible, the password tab gets the selected
                // colours and background, and the code layout is hidden. isPassLoginType therefore
                // returns true afterwards.
                mCodeSignInView.setVisibility(View.VISIBLE);
                mCodeSignInView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                mCodeSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_bg);
            }
            if (null != mPassSignInView) {
                mPassSignInView.setVisibility(View.VISIBLE);
                mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);
                mPassSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
            }
            if (null != mPassSignInLayout) {
                mPassSignInLayout.setVisibility(View.VISIBLE);
            }
            if (null != mCodeSignInLayout) {
                mCodeSignInLayout.setVisibility(View.GONE);
            }
            //------------------------------无障碍--------------------------
            accessibilityForTabLayoutView(mPassSignInView, getString(R.string.zm_msg_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"),
                    true);
            // Each tab description is built from its selected or not-selected text, its name and
            // the tab string formatted with "1","2" for the password tab and "2","2" for the code
            // tab. Passing true also announces the selected text.
            accessibilityForTabLayoutView(mCodeSignInView, getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_code_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"),
                    true);
            //-------------------------------------------------------------
        } else if (id == R.id.zm_code_signin_text) {
            // Code tab: mirrors the password branch with the colours swapped. It shows the code
            // layout, focuses the code input and turns on text parsing in the code view.
            if (null != mCodeSignInView) {
                mCodeSignInView.setVisibility(View.VISIBLE);
                mCodeSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
                mCodeSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);


            }
            if (null != mPassSignInView) {
                mPassSignInView.setVisibility(View.VISIBLE);
                mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_bg);
                mPassSignInView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (null != mPassSignInLayout) {
                mPassSignInLayout.setVisibility(View.GONE);
            }
            if (null != mCodeSignInLayout) {
                mCodeSignInLayout.setVisibility(View.VISIBLE);
                zmVerifySmsCodeView.setVisibility(View.VISIBLE);
                zmVerifySmsCodeView.requestInputFocus();
                zmVerifySmsCodeView.setEnableParseText(true);
            }
            //------------------------------无障碍-----------------------------------------------------------------
            accessibilityForTabLayoutView(mPassSignInView, getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"),
                    true);
            accessibilityForTabLayoutView(mCodeSignInView, getString(R.string.zm_msg_selected_292937) + ","
                            + getString(R.string.zm_signin_code_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"),
                    true);
            //-----------------------------------------------------------------------------------------
            if (null != zmLoginApp) {
                // Only the first tap on the code tab sends an SMS and starts the countdown; later
                // taps only switch the layout, and the user must use resend for new codes.
                if (isFirstSendSms) {
                    if (!StringUtils.isEmptyOrNull(mLoginAccount)) {
                        if (mSnsType == 11) {
                            zmLoginApp.sendSmsCodeForLogin(mCountryCode, mLoginAccount, mPhoneCode, "");
                        }
                    }
                    isFirstSendSms = false;
                    startCountDownTimer();
                }
            }
        } else if (R.id.zm_forget_password_btn == id) {
            onClickBtnForgetPassword();
        } else if (id == R.id.zm_sign_pwd_show_btn) {
            onClickShowPwdBtn();
        } else if (id == R.id.resend) {
            clickResend();
        }
    }

    /**
     * Cancels any running countdown before starting a new one, so only one timer updates
     * countDownView. It also clears the code already typed.
     */
    private void clickResend() {
        resetCountDown();
        if (null != zmVerifySmsCodeView) {
            zmVerifySmsCodeView.clearVerifyCode();
        }
        //重新发送验证码
        if (null != zmLoginApp) {
            if (!StringUtils.isEmptyOrNull(mLoginAccount)) {
                if (mSnsType == 11) {
                    // The SMS is only requested for sns type 11 with a non-empty account, but the
                    // countdown restarts in every case.
                    zmLoginApp.sendSmsCodeForLogin(mCountryCode, mLoginAccount, mPhoneCode, "");
                }
            }
        }
        startCountDownTimer();
    }

    /**
     * A boolean resource chooses between opening a web URL and opening ForgetPasswordActivity.
     */
    private void onClickBtnForgetPassword() {
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(
                    new ClassCastException("ZmPhoneEmailLoginFragment-> onClickBtnForgetPassword: " + getContext()));
            return;
        }
        ZMActivity activity = (ZMActivity) getContext();
        if (activity != null) {
            boolean useWeb = ResourcesUtils.getBoolean(activity, R.bool.zm_config_show_forgot_password_as_web_url,
                    false);
            if (useWeb) {
                // URL type 7 is read from the web config. When it is null the error is only
                // logged, and the tap has no visible effect.
                String url = AppConfigHolder.getInstance().getWebConfig().getURLByType(7);
                if (url != null) {
                    UiUtils.openUrl(activity, url);
                } else {
                    Logger2.error(TAG,
                            "onClickBtnForgetPassword, cannot get forgot password URL via PT_NAV_FORGOTPASSWORD");
                }
            } else {
                ForgetPasswordActivity.show(activity);
            }
        }
    }

    /**
     * Hides the soft keyboard before finishing, so it does not stay open over the previous screen;
     * hosts that are not a ZMActivity are ignored.
     */
    private void onClickBack() {
        if (getActivity() instanceof ZMActivity) {
            Activity activity = (ZMActivity) getActivity();
            KeyboardUtils.hideSoftInput(activity, getView());
            activity.finish();
        }
    }

    private void onClickSignIn() {
        // Debounce: if the previous accepted tap was at time T, a tap at T+300 ms is dropped and
        // one at T+600 ms goes through.
        if (System.currentTimeMillis() - mLastLoginStamp < 500) {
            Logger2.info(TAG, "frequently login , ignore it");
            return;
        }
        if (mainService == null) {
            return;
        }
        // The stamp is taken before validation, so a tap rejected for an empty password still
        // starts a new 500 ms window.
        mLastLoginStamp = System.currentTimeMillis();
        // 密码登录
        byte[] password = null;
        if (isPassLoginType()) {
            // Password mode submits the raw password bytes; a null or empty array shows the
            // enter-password error and stops.
            password = AppIdProvider.getPasswordBytes(edtPassword);
            if (password == null || password.length == 0) {
                displayErrorView(AppIdProvider.buildErrorTextRes(getContext(), R.string.zm_signin_enter_password_916786,
                        0, null));
                return;
            }
        } else {
            //验证码登录
            if (null == zmVerifySmsCodeView || StringUtils.isEmptyOrNull(zmVerifySmsCodeView.getVerifyCode())) {
                displayErrorView(AppIdProvider.buildErrorTextRes(getContext(), R.string.zm_signin_incorrent_code_916786,
                        0, null));
                return;
            }
            password = AppIdProvider.toBytes(zmVerifySmsCodeView.getVerifyCode());
            if (password == null || password.length == 0) {
                displayErrorView(AppIdProvider.buildErrorTextRes(getContext(), R.string.zm_signin_incorrent_code_916786,
                        0, null));
                return;
            }
        }
        // Both error views are hidden once input validation passes, so an error left over from the
        // other tab is not shown.
        mSignPassErrorView.setVisibility(View.GONE);
        mSignCodeErrorView.setVisibility(View.GONE);

        Activity activity = getActivity();
        if (null != activity) {
            KeyboardUtils.hideSoftInput(activity, getView());
        }
        // With no network, a failure dialog is shown and no login call is made, so the waiting
        // dialog is not shown.
        if (!NetworkUtils.isNetworkAvailable(mainService.getGlobalContext())) {
            String msg = getResources().getString(R.string.zm_alert_network_disconnected);
            if (getContext() == null) {
                return;
            }
            if (!(getContext() instanceof ZMActivity)) {
                ThrowUtils.wrapAndThrow(
                        new ClassCastException("ZmPhoneEmailLoginFragment-> loginZoom: " + getContext()));
                return;
            }
            AuthFailedDialog.show((ZMActivity) activity, msg);
            return;
        }

        if (null != zmLoginApp) {
            // result starts at 1, so for an sns type other than 100 or 11 no login call is made
            // and 1 goes to the restricted-login check.
            int result = 1;
            if (mSnsType == 100) {
                result = zmLoginApp.loginWithPassword(mLoginAccount, password, true, false);
            } else if (mSnsType == 11) {
                result = zmLoginApp.loginWithPhone(mLoginAccount, mCountryCode, password, true);
            }
            // When a restricted-login dialog is shown, any waiting dialog is closed and the method
            // returns before the flags below are set.
            if (LoginUtils.showRestrictedLoginErrorDialog(result, false)) {
                Logger2.info(TAG, "loginZoom ShowRestrictedLoginErrorDlg==true");
                dismissWaiting();
                return;
            }
            // Zeroes the password or code bytes once the login call has returned, so the array no
            // longer holds the secret.
            Arrays.fill(password, (byte) 0);
            // Marks a sign-in in progress, shows the waiting dialog and clears loginFailed, so the
            // failure handling in handleOnWebLogin can run again for this attempt.
            mIsSignIng = true;
            showWaiting();
            loginFailed = false;
        }
    }

    /**
     * Runs from the task queued by sinkIMLogin. Result 3 closes the waiting dialog only when the
     * login app is no longer authenticating.
     */
    private void handleOnIMLogin(long result) {
        Logger2.info(TAG, "handleOnIMLogin, result=%d", result);
        if (zmLoginApp == null) {
            return;
        }

        if (result == 3) {
            if (!zmLoginApp.isAuthenticating()) {
                dismissWaiting();
            }
        }

        // For sns types that AppIdProvider does not support nothing more happens. For supported
        // types any non-zero result is handed to LoginModelManager.
        if (!AppIdProvider.isSnsTypeSupported(mSnsType)) {
            return;
        }
        // 登录失败
        if (result != 0) {
            LoginModelManager.getInstance().onIMLogin(result, mSnsType);
        }
    }

    /**
     * AppIdProvider maps the sns type to a message resource, and 0 means no message. Otherwise
     * loginFailed is set and the message is shown in a failure dialog.
     */
    private void handleOnWebAccessFail() {
        dismissWaiting();
        int errorCode = AppIdProvider.getWebAccessFailMessageRes(mSnsType);
        if (errorCode != 0) {
            loginFailed = true;
            String errorMsg = getResources().getString(errorCode);
            AuthFailedDialog.show((ZMActivity) getContext(), errorMsg);
        }
    }

    private void handleOnWebLogout() {
        dismissWaiting();
    }

    //登录结果处理
    private void handleOnWebLogin(long result) {
        Logger2.info(TAG, "onWebLogin, result=%d", result);
        if (result == 0) {
            // User info is saved before clearPassword because saveZoomUserInfo reads the password
            // field. Reversing these two calls would leave it an empty field, so nothing would be
            // saved.
            if (mSnsType == 100) {
                saveZoomUserInfo();
            }
            clearPassword();
            // Four stored boolean preferences are reset to false on every successful login.
            PreferenceUtil.saveBooleanValue("timed_chat", false);
            PreferenceUtil.saveBooleanValue("timed_chat_mynote", false);
            PreferenceUtil.saveBooleanValue("out_of_storage_alert", false);
            PreferenceUtil.saveBooleanValue("first_login", false);
            // Without a bundle, a first login on a ZMActivity host with permissions still to check
            // opens the permission guide, finishes this activity and slides it left. Every other
            // case opens the home screen.
            if (mLoginBundle == null) {
                if (isFirstLogin) {
                    String[] permissions = LoginUtils.getNeedCheckPermissions(getContext());
                    if (permissions != null && permissions.length > 0) {
                        if (getContext() instanceof ZMActivity) {
                            finishBackgroundActivity();
                            Activity activity = (ZMActivity) getContext();
                            PermissionGuideActivity.show(getContext(), permissions, "", "", "sign_in");
                            activity.finish();
                            ActivityTransitionUtils
                                    .overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
                        } else {
                            finishBackgroundActivity();
                            popupInfoToast();
                            AppIdProvider.showHomeActivity(getContext(), mSnsType == 100);
                        }
                    } else {
                        finishBackgroundActivity();
                        popupInfoToast();
                        AppIdProvider.showHomeActivity(getContext(), mSnsType == 100);
                    }
                } else {
                    finishBackgroundActivity();
                    popupInfoToast();
                    AppIdProvider.showHomeActivity(getContext(), mSnsType == 100);
                }
            } else {
                // Copies the bundle before clearing the field, so the customized home gets the
                // data while a later success falls back to the normal home path.
                Bundle bundle = new Bundle(mLoginBundle);
                mLoginBundle = null;
                finishBackgroundActivity();
                popupInfoToast();
                AppIdProvider.showCustomizedHome(getContext(), bundle);
            }
        } else if (result == 1054) {
            if (null != zmLoginApp) {
                zmLoginApp.setLoginToken("");
            }
            loginFailed = true;
            dismissWaiting();
            clearPassword();
        } else if (result == 1230) {
            dismissWaiting();

            Context context = getContext();
            if (context instanceof ZMActivity) {
                ZmOTPLoginActivity.show((ZMActivity) context,
                        mLoginAccount);
                clearPassword();
            }
        } else if (result == 1245) {
            dismissWaiting();

            Context context = getContext();
            if (context instanceof ZMActivity) {
                ZmAllowDeviceActivity.show((ZMActivity) context,
                        mLoginAccount);
                clearPassword();
            }
        } else if (result == 1037l || result == 1038l) {//客户端版本过低
            if (null != zmLoginApp) {
                zmLoginApp.setLoginToken("");
                zmLoginApp.logout(0);
            }
            dismissWaiting();
            Context context = getContext();
            if (context instanceof ZMActivity) {
                FragmentManager fm = ((ZMActivity) context).getSupportFragmentManager();
                if (mainService != null) {
                    mainService.showIncompatibleClientDialog(fm, result);
                }
            }
        } else if (result == 5502) {//验证码错误5502
            displayErrorView(AppIdProvider.buildErrorText(getContext(), getString(R.string.zm_signin_incorrent_code_916786)));
        } else {
            // If LoginModelManager reports that it handled the result, nothing else runs here.
            if (LoginModelManager.getInstance().onWebLogin(result)) {
                return;
            }
            // Checked before the waiting-dialog test so the restricted dialog can appear even if
            // the method returns early below; the returned flag later decides whether an inline
            // error is also shown.
            boolean shownByLSService = LoginUtils.showRestrictedLoginErrorDialog((int) result, false);
            // Without an open waiting dialog the rest of the failure handling is skipped.
            // onPTAppEvent closes that dialog before queuing this task.
            if (!isConnecting()) {
                return;
            }
            if (null == zmLoginApp) {
                return;
            }
            int ptLoginType = zmLoginApp.getPTLoginType();
            zmLoginApp.setLoginToken("");
            // Logs out unless the login type is a real-name type and the real-name dialog was
            // shown.
            if (!AppIdProvider.isRealNameLoginType(ptLoginType) || !ZMLoginForRealNameDialog
                    .showIfNeeded((ZMActivity) getContext())) {
                Logger2.info(TAG, "onWebLogin, logout result=%d", result);
                zmLoginApp.logout(0);
            }
            dismissWaiting();
            // 407 stops silently after the token is cleared and the dialog closed.
            if (result == 407) {
                return;
            }

            String errorMsg = AppIdProvider.getLoginErrorMessage(getContext(), result, ptLoginType);
            // Only the first failure after a submit reaches this block. For example, two queued
            // failures give one inline error, because the first sets loginFailed.
            if (!loginFailed) {
                loginFailed = true;
                if (!AppIdProvider.isRealNameLoginType(ptLoginType) || !ZMLoginForRealNameDialog
                        .showIfNeeded((ZMActivity) getContext())) {
                    Logger2.info(TAG, "onWebLogin, logout result=%d", result);
                    zmLoginApp.logout(0);
                }
                // 1132 shows the auth-block dialog. For other codes the inline error is shown
                // unless the restricted dialog was already shown and no last SSO URL is stored.
                if (result == 1132) {
                    if (getActivity() instanceof ZMActivity) {
                        AuthUUIDBlockDialog.showAuthBlockDialog((ZMActivity) getActivity());
                    }
                } else {
                    boolean isSAMLLogin = StringUtils
                            .isEmptyOrNull(AppIdProvider.getLastSsoUrl(getContext()));
                    if (!shownByLSService || !isSAMLLogin) {
                        displayErrorView(AppIdProvider.buildErrorText(getContext(), errorMsg));
                    }
                }
            }
        }
    }

    /**
     * Runs from the task queued by sinkSendSmsCode and closes the waiting dialog first. Non-zero
     * results use one message table during sign-in and another otherwise.
     */
    private void handleReturnSMSCode(long result) {
        Logger2.info(TAG, "sinkReturnSMSCode, result=%d", result);
        dismissWaiting();
        if (result != 0) {
            String errorMsg;
            if (mIsSignIng) {
                if (result == 3086) {
                    errorMsg = getString(R.string.zm_msg_verify_invalid_phone_num_109213);
                } else if (result == 3084) {
                    errorMsg = getString(R.string.zm_msg_error_verification_code_109213);
                } else if (result == 3085) {
                    errorMsg = getString(R.string.zm_msg_expired_verification_code_109213);
                } else {
                    errorMsg = getString(R.string.zm_alert_connect_zoomus_failed_msg)
                            + getString(R.string.zm_lbl_unknow_error, result);
                }
            } else {
                // For example, 3088 outside sign-in gives the too-frequent text, while during
                // sign-in it falls through to the unknown-error text with 3088 appended.
                if (result == 3086) {
                    errorMsg = getString(R.string.zm_msg_verify_invalid_phone_num_109213);
                } else if (result == 3088) {
                    errorMsg = getString(R.string.zm_msg_verify_phone_num_send_too_frequent_109213);
                } else {
                    errorMsg = getString(R.string.zm_msg_verify_send_sms_failed_109213)
                            + getString(R.string.zm_lbl_unknow_error, result);
                }
            }
            SimpleMessageDialog.newInstance(errorMsg)
                    .show(getFragmentManager(), SimpleMessageDialog.class.getName());
        }
        // Reset after every result, success included, so the next result is read as a send-code
        // reply unless a new login sets the flag again.
        mIsSignIng = false;
    }

    /**
     * Writes to the password or code error view, whichever tab is visible, and asks accessibility
     * to focus it.
     */
    private void displayErrorView(SpannableStringBuilder ssb) {
        if (isPassLoginType()) {
            mSignPassErrorView.setVisibility(View.VISIBLE);
            mSignPassErrorView.setText(ssb);
            accessibilityForErrorView(mSignPassErrorView);
        } else {
            mSignCodeErrorView.setVisibility(View.VISIBLE);
            mSignCodeErrorView.setText(ssb);
            accessibilityForErrorView(mSignCodeErrorView);
        }
    }

    /**
     * Walks the in-process activity stack from the highest index down to 0, finishing every
     * activity except the front one. With 3 activities it visits indexes 2, 1 and 0.
     */
    private void finishBackgroundActivity() {
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                Activity actv = ZMActivity.getInProcessActivityInStackAt(i);
                if (actv != null && frontActivity != actv) {
                    actv.finish();
                }
            }
        }
    }

    /**
     * Shows the email tip, with the account, only when the login app asks for it.
     */
    private void popupInfoToast() {
        if (zmLoginApp != null && zmLoginApp.needShowEmailTip()) {
            ZmToast.show(getString(R.string.zm_signin_sign_in_number_with_email_tip_916786,
                    mLoginAccount));
        }
    }

    private void saveZoomUserInfo() {
        // Saves only on Android 6.0 (API 23) or later, and only with fingerprint hardware, the
        // account is non-empty and the password field has text.
        if (ZmOsUtils.isAtLeastM()) {
            // Needs a ZMActivity context, since the context is cast for FingerprintUtil.init.
            FingerprintUtil fp = FingerprintUtil.getInstance();
            fp.init((ZMActivity) getContext());
            if (fp.isHardwareDetected()) {
                String account = mLoginAccount;
                int len = edtPassword.length();

                if (!StringUtils.isEmptyOrNull(account) && len > 0) {
                    FingerprintSession session = FingerprintSession.getInstance();
                    if (session == null) {
                        session = new FingerprintSession();
                    }
                    Context context = getContext();
                    if (context == null) {
                        return;
                    }
                    // The application context is used both for encryption and for its package
                    // name, which is passed to CryptoUtils as the extra argument.
                    context = context.getApplicationContext();
                    if (context == null) {
                        return;
                    }
                    Logger2.info(TAG, "saveZoomUserInfo mLoginAccount=" + mLoginAccount);
                    byte[] passwd = AppIdProvider.getPasswordBytes(edtPassword);
                    String account_encrypt = CryptoUtils.encryptString(context, account, context.getPackageName());
                    String passwd_encrypt = CryptoUtils.encryptBytes(context, passwd, context.getPackageName());
                    // Stores nothing unless both the encrypted account and the encrypted password
                    // are non-empty.
                    if (!StringUtils.isEmptyOrNull(account_encrypt) && !StringUtils.isEmptyOrNull(passwd_encrypt)) {
                        session.saveUserInfo(account_encrypt, passwd_encrypt);
                    }
                }
            }
        }
    }

    /**
     * Returns false when the network check fails or the normalized text of edtPassword is empty.
     * Otherwise it returns true, even when there is no login app to send with.
     */
    @Override
    public boolean onClickSendCode() {
        if (mainService == null || !mainService.checkNetWork(this)) {
            return false;
        }

        String phoneNumber = PhoneNumberUtils2.normalizeNumber(edtPassword.getText().toString());
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return false;
        }
        if (null != zmLoginApp) {
            int ret = zmLoginApp.sendVerifyCode("86", phoneNumber);
            // A zero return from sendVerifyCode shows the waiting dialog, and any other value
            // shows a failure message. mIsSignIng is cleared first so the eventual SMS result uses
            // the send-code messages.
            mIsSignIng = false;
            if (ret == 0) {
                WaitingDialog.newInstance(R.string.zm_msg_waiting)
                        .show(getFragmentManager(), WaitingDialog.class.getName());
            } else {
                SimpleMessageDialog.newInstance(R.string.zm_msg_verify_phone_number_failed)
                        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the account, support type and sns type from the arguments, falling back to "", -1
        // and 102, plus the optional customized-login bundle.
        if (getArguments() != null) {
            Bundle args = getArguments();
            mLoginAccount = args.getString("login_account", "");
            mSupportType = args.getInt("support_login_type", -1);
            mSnsType = args.getInt("login_sns_type", 102);
            Bundle loginBundle = args.getBundle("loginCustomiedModel");
            mLoginBundle = loginBundle;
        }

        // Restores the sign-in flag and the show-password choice saved by onSaveInstanceState.
        if (savedInstanceState != null) {
            mIsSignIng = savedInstanceState.getBoolean("mIsSignIng");
            showPasswordChecked = savedInstanceState.getBoolean("show_password_check", false);
        }

        // Both services can be null; every later use of mainService or zmLoginApp checks for that
        // before calling into it.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (signService != null) {
            zmLoginApp = signService.getLoginApp();
        }
        // 判断是否第一次登录
        isFirstLogin = zmLoginApp != null && zmLoginApp.isFirstTimeLogin();

        // Inflates without a parent and returns the new view as the fragment's root.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View root = mInflater.inflate(R.layout.zm_fragment_phone_email_login, null, false);

        root.findViewById(R.id.btnBack).setOnClickListener(this);
        mBtnChange = root.findViewById(R.id.zm_change_btn);
        mSigninText = root.findViewById(R.id.zm_display_title);
        mShowPwdBtn = root.findViewById(R.id.zm_sign_pwd_show_btn);
        edtPassword = root.findViewById(R.id.txtPassword);
        mBtnSignIn = root.findViewById(R.id.btnSignIn);
        mPassSignInView = root.findViewById(R.id.zm_password_signin_text);
        mCodeSignInView = root.findViewById(R.id.zm_code_signin_text);
        mSignInLayout = root.findViewById(R.id.zm_signin_type_layout);
        mSignPassErrorView = root.findViewById(R.id.zm_sign_pass_errorMsgView);
        mSignCodeErrorView = root.findViewById(R.id.zm_sign_code_errorMsgView);

        mForgetPassBtn = root.findViewById(R.id.zm_forget_password_btn);

        zmVerifySmsCodeView = root.findViewById(R.id.zm_sign_verify_code_view);
        mPassSignInLayout = root.findViewById(R.id.zm_sign_password_layout);
        mCodeSignInLayout = root.findViewById(R.id.zm_sign_code_layout);

        countDownView = root.findViewById(R.id.zm_sign_verification_countdown);
        descTxt = root.findViewById(R.id.descText);
        // The resend hint and resend link start visible; startCountDownTimer hides the link until
        // its countdown ends.
        descTxt.setVisibility(View.VISIBLE);
        descTxt.setText(R.string.zm_signin_didnot_get_code_916786);
        resendTxt = root.findViewById(R.id.resend);
        resendTxt.setVisibility(View.VISIBLE);
        resendTxt.setText(R.string.zm_otp_resend_code_344945);
        resendTxt.setContentDescription(getString(R.string.zm_accessibility_sip_call_keypad_44057,
                getString(R.string.zm_otp_resend_code_344945)));

        resendTxt.setOnClickListener(this);

        mBtnSignIn.setOnClickListener(this);
        mForgetPassBtn.setOnClickListener(this);
        mShowPwdBtn.setOnClickListener(this);
        mPassSignInView.setOnClickListener(this);
        mCodeSignInView.setOnClickListener(this);

        mBtnChange.setOnClickListener(this);
        mBtnChange.setContentDescription(getString(R.string.zm_signin_change_ax_916786));

        // Needs the views found above and the argument fields read earlier; for support type 3 it
        // may also send the first SMS and start the countdown.
        setUpView();


        zmVerifySmsCodeView.setmVerifyCodeListener(this);

        // Registers the six listeners that onDestroy removes again.
        if (null != mainService) {
            mainService.addPTUIListener(this);
            mainService.addLoginFailListener(this);
            mainService.addOnMultiFactorAuthRequestListener(this);
            mainService.addNotifyNeedBindPhoneListener(this);
            mainService.addOnSendSMSCodeForBindPhoneDoneListener(this);
            mainService.addOnSendVerifyCodeForBindPhoneDoneListener(this);
        }

        // Applies the restored show-password state to the password field.
        updatePasswordUI(showPasswordChecked);

        return root;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it cannot tick after destruction, then removes the same six
        // listeners added in onCreateView.
        super.onDestroy();
        resetCountDown();
        if (null != mainService) {
            mainService.removeNotifyNeedBindPhoneListener(this);
            mainService.removeOnSendSMSCodeForBindPhoneDoneListener(this);
            mainService.removePTUIListener(this);
            mainService.removeOnMultiFactorAuthRequestListener(this);
            mainService.removeLoginFailListener(this);
            mainService.removeOnSendVerifyCodeForBindPhoneDoneListener(this);
        }

    }

    @Override
    public void onDestroyView() {
        // Detaches the code listener before the view goes away, so onInputComplete is not called
        // on a fragment without a view.
        if (null != zmVerifySmsCodeView) {
            zmVerifySmsCodeView.setmVerifyCodeListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Cancels and forgets the timer; safe to call when none is running.
     */
    private void resetCountDown() {
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    /**
     * Called after success and after several failures; it only clears text when the view exists.
     */
    public void clearPassword() {
        if (edtPassword != null) {
            edtPassword.setText("");
        }
    }

    /**
     * A null request is ignored. Otherwise the waiting dialog is closed and the main service is
     * marked as being in multi-factor auth.
     */
    @Override
    public void OnMultiFactorAuthRequest(PTAppProtos.MultiFactorAuth mfa) {
        if (mfa == null) {
            return;
        }
        Logger2.info(TAG, "handleOnMultiFactorAuthRequest: " + mfa.toString());

        dismissWaiting();
        if (mainService != null) {
            mainService.setmIsInMFA(true);
        }
        // A first-time request opens the link in the request; otherwise the multi-factor activity
        // is shown for a ZMActivity host.
        if (mfa.getIsFirstTimeMFA()) {
            Activity activity = getActivity();
            UiUtils.openUrl(activity, mfa.getFirstMFALink());
        } else {
            Activity activity = getActivity();
            if (activity instanceof ZMActivity) {
                ZmMultiFactorAuthActivity.show((ZMActivity) activity, mfa);
            }
        }
    }

    /**
     * Uses the same keys that onCreateView reads. The password choice is written only after the
     * views exist, and a missing key is restored as false.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsSignIng", mIsSignIng);
        if (mShowPwdBtn != null) {
            outState.putBoolean("show_password_check", showPasswordChecked);
        }
    }

    /**
     * Support types 0 and 1 give a password-only screen with the tabs hidden, 2 shows both tabs
     * with password selected, and 3 shows both with code selected.
     */
    private void setUpView() {
        if (mSupportType == 0) {
            mSignInLayout.setVisibility(View.GONE);
            mForgetPassBtn.setVisibility(View.VISIBLE);
            mPassSignInView.setVisibility(View.GONE);
            mCodeSignInView.setVisibility(View.GONE);
            mPassSignInLayout.setVisibility(View.VISIBLE);
            mCodeSignInLayout.setVisibility(View.GONE);
            edtPassword.requestFocus();
        } else if (mSupportType == 1) {
            mSignInLayout.setVisibility(View.GONE);
            mForgetPassBtn.setVisibility(View.VISIBLE);
            mPassSignInView.setVisibility(View.GONE);
            mCodeSignInView.setVisibility(View.GONE);
            mPassSignInLayout.setVisibility(View.VISIBLE);
            mCodeSignInLayout.setVisibility(View.GONE);
            edtPassword.requestFocus();
        } else if (mSupportType == 2) {
            mSignInLayout.setVisibility(View.VISIBLE);
            mPassSignInView.setVisibility(View.VISIBLE);
            mCodeSignInView.setVisibility(View.VISIBLE);

            // Only the password tab is restyled here; the code tab keeps the style it has in the
            // layout.
            mPassSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));

            mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);

            //------------------------------无障碍--------------------------
            accessibilityForTabLayoutView(mPassSignInView, getString(R.string.zm_msg_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"),
                    false);
            accessibilityForTabLayoutView(mCodeSignInView, getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_code_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"),
                    false);
            //-----------------------------------------------------------------------------------------
            mForgetPassBtn.setVisibility(View.VISIBLE);
            mPassSignInLayout.setVisibility(View.VISIBLE);
            mCodeSignInLayout.setVisibility(View.GONE);
            edtPassword.requestFocus();
        } else if (mSupportType == 3) {
            mSignInLayout.setVisibility(View.VISIBLE);
            mPassSignInView.setVisibility(View.VISIBLE);
            mCodeSignInView.setVisibility(View.VISIBLE);
            mForgetPassBtn.setVisibility(View.GONE);
            mPassSignInLayout.setVisibility(View.GONE);
            mCodeSignInLayout.setVisibility(View.VISIBLE);
            zmVerifySmsCodeView.setVisibility(View.VISIBLE);

            mPassSignInView.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            mPassSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_bg);

            mCodeSignInView.setTextColor(getResources().getColor(R.color.zm_signin_select_text_color));
            mCodeSignInView.setBackgroundResource(R.drawable.zm_signin_code_pwd_select_bg);
            zmVerifySmsCodeView.setEnabled(true);
            zmVerifySmsCodeView.requestInputFocus();
            zmVerifySmsCodeView.setEnableParseText(true);
            //------------------------------无障碍----------------------------------------------------------
            accessibilityForTabLayoutView(mPassSignInView, getString(R.string.zm_msg_not_selected_292937) + ","
                            + getString(R.string.zm_signin_password_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "1", "2"),
                    false);
            accessibilityForTabLayoutView(mCodeSignInView, getString(R.string.zm_msg_selected_292937) + "," +
                            getString(R.string.zm_signin_code_sign_in_916786) + "," +
                            getString(R.string.zm_signin_ax_for_tab_916786, "2", "2"),
                    false);
            //--------------------------------------------------------------------------------------------
            if (null != zmLoginApp) {
                if (isFirstSendSms) {
                    if (!StringUtils.isEmptyOrNull(mLoginAccount)) {
                        if (mSnsType == 11) {
                            zmLoginApp.sendSmsCodeForLogin(mCountryCode, mLoginAccount, mPhoneCode, "");
                        }
                    }
                    isFirstSendSms = false;
                    startCountDownTimer();
                }
            }
        }
        // For sns type 11 the title gets the fixed country code, so account 5550100 is shown as
        // "+1 5550100"; other types show the account unchanged.
        if (mSnsType == 11) {
            mSigninText.setText(mCountryCode + " " + mLoginAccount);
        } else {
            mSigninText.setText(mLoginAccount);
        }
    }

    /**
     * Uses the class name as the tag, which dismissWaiting and isConnecting look up.
     */
    private void showWaiting() {
        WaitingDialog.newInstance(R.string.zm_msg_waiting)
                .show(getFragmentManager(), WaitingDialog.class.getName());
    }

    /**
     * Lets the login flow show or hide the same waiting dialog that this fragment uses.
     */
    @Override
    public void showAuthorizing(boolean show) {
        if (show) {
            showWaiting();
        } else {
            dismissWaiting();
        }
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        Logger2.debug(TAG, "onPTAppEvent event = " + eventType + " result = " + result);
        // Every handled event closes the waiting dialog at once and queues its handler. 0 web
        // login, 8 IM login, 1 logout, 83 token verification and 38 web access failure; other
        // event types are ignored.
        switch (eventType) {
            case 0:
                dismissWaiting();
                sinkWebLogin(result);
                break;
            case 8:
                dismissWaiting();
                sinkIMLogin(result);
                break;
            case 1:
                dismissWaiting();
                sinkWebLogout();
                break;
            case 83:
                dismissWaiting();
                sinkIntuneTokenVerification(result);
                break;
            case 38:
                dismissWaiting();
                sinkWebAccessFail();
                break;
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long l) {

    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    /**
     * Defers the handling to an EventTask queued under its name. When it runs, the target it
     * receives is cast back to this fragment; any other target is reported through ThrowUtils.
     */
    private void sinkWebLogin(final long result) {
        getNonNullEventTaskManagerOrThrowException().pushLater("sinkWebLogin", new EventTask("sinkWebLogin") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof ZmPhoneEmailLoginFragment) {
                    ((ZmPhoneEmailLoginFragment) target).handleOnWebLogin(result);
                } else {
                    ThrowUtils.throwNullPointer("ZmPhoneEmailLoginFragment sinkWebLogin");
                }
            }
        });
    }

    /**
     * Same pattern as sinkWebLogin, running handleOnIMLogin with the result captured when the
     * event arrived.
     */
    private void sinkIMLogin(final long result) {
        getNonNullEventTaskManagerOrThrowException().pushLater("sinkIMLogin", new EventTask("sinkIMLogin") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof ZmPhoneEmailLoginFragment) {
                    ((ZmPhoneEmailLoginFragment) target).handleOnIMLogin(result);
                } else {
                    ThrowUtils.throwNullPointer("ZmPhoneEmailLoginFragment sinkIMLogin");
                }
            }
        });
    }

    /**
     * Same pattern, running handleOnWebAccessFail.
     */
    private void sinkWebAccessFail() {
        getNonNullEventTaskManagerOrThrowException().pushLater("sinkWebAccessFail", new EventTask("sinkWebAccessFail") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof ZmPhoneEmailLoginFragment) {
                    ((ZmPhoneEmailLoginFragment) target).handleOnWebAccessFail();
                } else {
                    ThrowUtils.throwNullPointer("ZmPhoneEmailLoginFragment sinkWebAccessFail");
                }
            }
        });
    }

    /**
     * Uses push instead of pushLater, and a target of another type is skipped without reporting.
     */
    private void sinkSendSmsCode(final long result) {
        getNonNullEventTaskManagerOrThrowException().push(new EventTask("sinkSendSmsCode") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof ZmPhoneEmailLoginFragment) {
                    ((ZmPhoneEmailLoginFragment) target).handleReturnSMSCode(result);
                }
            }
        });
    }

    /**
     * Same pattern as the other sinks, running handleOnWebLogout.
     */
    private void sinkWebLogout() {
        getNonNullEventTaskManagerOrThrowException().pushLater("sinkWebLogout", new EventTask("sinkWebLogout") {
            @Override
            public void run(EventTarget target) {
                if (target instanceof ZmPhoneEmailLoginFragment) {
                    ((ZmPhoneEmailLoginFragment) target).handleOnWebLogout();
                } else {
                    ThrowUtils.throwNullPointer("ZmPhoneEmailLoginFragment sinkWebLogout");
                }
            }
        });
    }

    /**
     * Closes the waiting dialog and opens the bind-phone screen with the current sns type; a host
     * that is not a ZMActivity is reported and ignored.
     */
    @Override
    public void onNotifyNeedBindPhone() {
        if (getContext() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(
                    new ClassCastException("ZmPhoneEmailLoginFragment-> onNotifyNeedBindPhone: " + getContext()));
            return;
        }
        dismissWaiting();

        ZMActivity activity = (ZMActivity) getContext();
        if (activity instanceof ZMActivity) {
            ZmSignInBindPhoneActivity.show((ZMActivity) activity, mSnsType);
        }
    }

    @Override
    public void onSendSMSCodeForLoginDone(int result) {
        Logger2.debug(TAG, "onSendSMSCodeForLoginDone: result =" + result);
        // 0 confirms the send with the account, 5514 and 5500 show toasts, 5515 and 5516 show
        // inline errors, and any other code is ignored.
        switch (result) {
            case 0://成功
                ZmToast.show(getString(R.string.zm_signin_verification_code_has_been_sent_916786,
                        mLoginAccount));
                break;
            case 5514://一天内发送验证码次数过多
                ZmToast.show(R.string.zm_signin_send_toomany_code_1day_916786);
                break;
            case 5500:
                ZmToast.show(R.string.zm_signin_wait_verify_code_916786);
                break;
            case 5515:
                displayErrorView(AppIdProvider.buildErrorText(getContext(), getString(R.string.zm_signin_wait_verify_code_916786)));
                break;
            case 5516:
                displayErrorView(AppIdProvider.buildErrorText(getContext(), getString(R.string.zm_signin_verify_failed_tip_916786)));
                break;
        }
    }

    /**
     * Fires when the code view reports a complete code, and verifies it right away without a tap
     * on sign-in. The keyboard is hidden and the waiting dialog shown, and an empty code is only
     * logged.
     */
    @Override
    public void onInputComplete(String s) {
        if (!StringUtils.isEmptyOrNull(s)) {
            if (null != zmLoginApp) {
                KeyboardUtils.hideSoftInput(getActivity(), getView());
                zmLoginApp.verifySmsCode(s, mLoginAccount, mCountryCode, true);
                showWaiting();
            }
        } else {
            Logger2.debug(TAG, "onInputComplete: verify code is null");
        }
    }

    /**
     * 密码登录显示/隐藏密码
     */
    private void onClickShowPwdBtn() {
        // Toggles the choice and applies it immediately; onSaveInstanceState keeps it.
        showPasswordChecked = !showPasswordChecked;
        updatePasswordUI(showPasswordChecked);
    }

    /**
     * Returns without starting a timer if any of the three countdown views is missing. Otherwise
     * it hides the resend link and shows the hint and countdown until the timer ends.
     */
    private void startCountDownTimer() {
        if (null == resendTxt) {
            return;
        }
        if (null == descTxt) {
            return;
        }
        if (null == countDownView) {
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        descTxt.setVisibility(View.VISIBLE);
        if (null != resendTxt) {
            resendTxt.setVisibility(View.GONE);
        }
        mCountDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.debug(TAG, "onTick: mCurTime =" + MILLIS_IN_FUTURE + " millisUntilFinished =" + millisUntilFinished);
                // getString needs an attached fragment, so ticks after detachment are skipped.
                if (getContext() == null) {
                    return;
                }
                if (countDownView != null) {
                    countDownView.setText(getString(R.string.zm_description_resend_code_seconds_109213,
                            millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                // 显示重新发送时隐藏倒计时
                if (resendTxt != null) {
                    resendTxt.setVisibility(View.VISIBLE);
                }
                if (countDownView != null) {
                    countDownView.setText("");
                    countDownView.setVisibility(View.GONE);
                }
                mCountDownTimer = null;
                dismissWaiting();
            }
        };
        mCountDownTimer.start();
    }


    /**
     * For an automatic login the keyboard is hidden so it does not cover the waiting UI.
     */
    @Override
    public void beforeShowLoginUI(boolean isAutoLogin) {
        if (getContext() == null) {
            return;
        }
        if (isAutoLogin) {
            KeyboardUtils.hideSoftInput(getContext(), edtPassword);
        }
    }

    /**
     * Stores the sign type. When asked to show waiting it also clears loginFailed, so the next
     * failure can show its error.
     */
    @Override
    public void afterCallLoginAPISuccess(int signType, boolean showWaiting) {
        this.mSigningType = signType;
        if (showWaiting) {
            loginFailed = false;
            showWaiting();
        }
    }

    /**
     * Runs from event 83, where the event result arrives as loginType. The existing comment inside
     * gives the condition under which the token check is handed to the manager.
     */
    public void sinkIntuneTokenVerification(long loginType) {
        getNonNullEventTaskManagerOrThrowException()
                .pushLater("sinkIntuneTokenVerification", new EventTask("sinkIntuneTokenVerification") {
            @Override
            public void run(EventTarget target) {
                // Acts only when the task's target, or the activity hosting this fragment, is a
                // ZMActivity and the vendor is "intune".
                Object host = target instanceof ZmPhoneEmailLoginFragment
                        ? ((ZmPhoneEmailLoginFragment) target).getActivity() : target;
                if (host instanceof ZMActivity && VendorUtils.isVendor("intune")) {
                    ZmIntuneLoginManager.getInstance().handleIntuneTokenVerification((ZMActivity) host, loginType);
                }
            }
        });
    }

    /**
     * The description is set only on a visible view. The announcement is made whenever isSelect is
     * true; setUpView passes false, so only user tab taps are announced.
     */
    private void accessibilityForTabLayoutView(View view, String contentDescription, boolean isSelect) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setContentDescription(contentDescription);
        }
        if (isSelect) {
            AccessibilityUtils.announceForAccessibility(view, getString(R.string.zm_msg_selected_292937), false);
        }
    }

    /**
     * Does nothing unless spoken feedback is on. After 1000 ms it sends a focus event, but only if
     * the error view is still visible then.
     */
    private void accessibilityForErrorView(final View v) {
        if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (v.getVisibility() == View.VISIBLE) {
                        v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
            }, 1000);

        }
    }
}
