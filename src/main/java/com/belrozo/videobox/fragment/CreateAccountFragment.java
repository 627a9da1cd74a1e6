/*
 * Runs the last step of account sign-up. The email comes from the fragment arguments, and the user
 * enters a first name, last name and password. On every edit, a tip panel under the password field
 * checks the password against the configured rules, and the create button is enabled only when all
 * rules pass. Submitting sends the data through the sign service and shows a waiting dialog.
 * Results arrive as listener callbacks, registered in onResume and removed in onPause. These
 * callbacks hand off to a prefilled login, open home after a web login, or show error, bind-phone,
 * privacy or expired-password dialogs. Whether the waiting dialog, found by one shared tag, is
 * present tells later callbacks that a request from this screen is still pending.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.DrawableMarginSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.FingerprintSession;
import com.belrozo.videobox.common.user.PasswordRuleChecker;
import com.belrozo.videobox.login.AuthFailedDialog;
import com.belrozo.videobox.login.DialogDismissListener;
import com.belrozo.videobox.login.PvarExpiredDialog;
import com.belrozo.videobox.login.ZMLoginForRealNameDialog;
import com.belrozo.videobox.login.ZmSignInBindPhoneActivity;
import com.belrozo.videobox.login.model.AppIdProvider;
import com.belrozo.videobox.login.model.WebLoginHelper;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.util.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.AnnotationController;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.GDPRListener;
import us.zoom.business.interfaces.LoginFailListener;
import us.zoom.business.interfaces.NeedBindPhoneListener;
import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.helper.FingerprintUtil;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CryptoUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;

/**
 * Create account
 */
public class CreateAccountFragment extends ZMDialogFragment
        implements View.OnClickListener, AnnotationController, DataNetworkListener, GDPRListener, LoginFailListener, NeedBindPhoneListener {
    /**
     * Request code passed to the privacy confirmation dialog when showGdprConfirm opens it.
     */
    private static final int REQUEST_CODE_GDPR = 1000;
    private static final String TAG = "CreateAccountFragment";

    /**
     * Copied from the arguments in onCreateView; later used for sign-up, tracking, fingerprint
     * storage and choosing how to go home.
     */
    private String email = null;
    private String firstName = null;
    private String lastName = null;
    /**
     * Forwarded unchanged as the last argument of signUp.
     */
    private boolean subscription = false;
    /**
     * Raw rules JSON from the "regular" argument, parsed once by loadPasswordRules.
     */
    private String rulesJson = null;
    /**
     * Current reveal state of the password, kept across recreation under the "show_password_check"
     * key.
     */
    private boolean showPassword = false;
    /**
     * Stays true until the password field first holds non-empty text, and never goes back. While
     * true, validatePassword draws every rule in the neutral color and dot icon, so the user is
     * not shown failures before typing.
     */
    private boolean untouched = true;

    /**
     * Shared by the delayed tip-hiding runnable; all its pending work is cleared in onDestroy.
     */
    private final Handler handler = new Handler();
    /**
     * Posted with a delay from onCreateView so that focus and the soft keyboard go to the
     * first-name field after the view is in place. It returns early if the fragment is no longer
     * attached to a context.
     */
    private final Runnable focusRunnable = () -> {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (this.firstNameEdit != null) {
            this.firstNameEdit.requestFocus();
            KeyboardUtils.showSoftInput(context, this.firstNameEdit);
        }
    };

    public CreateAccountFragment() {
        setStyle(1, R.style.ZMDialog);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up here, and the click and text listeners are attached further
        // down, before anything reads them.
        View ret = inflater.inflate(R.layout.zm_create_account_layout, null);
        cancelButton = ret.findViewById(R.id.btnCancel);
        passwordEdit = ret.findViewById(R.id.txtPassword);
        firstNameEdit = ret.findViewById(R.id.txtFirstName);
        lastNameEdit = ret.findViewById(R.id.txtLastName);
        createAccountButton = ret.findViewById(R.id.btnCreateAccount);
        showPasswordButton = ret.findViewById(R.id.zm_signup_pwd_show_btn);
        passwordTipView = ret.findViewById(R.id.zm_signup_pwd_validation_tip);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.email = bundle.getString("email");
            this.rulesJson = bundle.getString("regular");
            this.firstName = bundle.getString("firstName");
            this.lastName = bundle.getString("lastName");
            this.subscription = bundle.getBoolean("subscription");
        }

        // Names from the arguments are filled in only on first creation. On recreation the fields
        // keep what the user had typed, and only the reveal flag is read back from the saved
        // state.
        if (savedInstanceState == null) {
            if (firstNameEdit != null && this.firstName != null) {
                firstNameEdit.setText(firstName);
            }

            if (lastNameEdit != null && this.lastName != null) {
                lastNameEdit.setText(lastName);
            }
        } else {
            showPassword = savedInstanceState.getBoolean("show_password_check", false);
        }

        // Both services may be null. Later code checks mainService before registering listeners
        // and checks signApp before signing up or resetting a session.
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        IZmSignService iZmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (iZmSignService != null) {
            signApp = iZmSignService.getLoginApp();
        }
        // Rules must be loaded before the first validatePassword call, which happens in onResume
        // through refreshSubmitState or on the first text change.
        loadPasswordRules();

        cancelButton.setOnClickListener(this);
        createAccountButton.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // Applies the restored reveal state so the icon and the transformation match showPassword
        // after recreation.
        setPasswordVisible(showPassword);
        // Posted on the root view with a 200 ms delay.
        ret.postDelayed(focusRunnable, 200);
        return ret;
    }

    /**
     * Sole gate on the create button's enabled state; it is driven by the password-rule result.
     */
    private void setSubmitEnabled(boolean enable) {
        createAccountButton.setEnabled(enable);
    }

    /**
     * Swaps between plain and masked display and updates the toggle icon and its accessibility
     * text to match. In both branches the cursor is moved to the end of the text so it stays after
     * the last character once the transformation changes.
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
            showPasswordButton.setBackgroundResource(R.drawable.zm_signup_pwd_hide_icon);
            showPasswordButton.setContentDescription(getString(R.string.zm_sign_create_account_hide_password_610388));
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(passwordEdit.getText().length());
            showPasswordButton.setBackgroundResource(R.drawable.zm_signup_pwd_show_icon);
            showPasswordButton.setContentDescription(getString(R.string.zm_sign_create_account_show_password_610388));
        }
    }

    /**
     * Shows msg in a simple message dialog on this fragment's fragment manager.
     */
    private void showMessage(String msg) {
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(msg);
        dialog.show(getFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Result of the sign-up request sent by submitSignUp. On code 0 the sign-up is accepted: the
     * flow moves to a prefilled login, and tracking uses the fragment's email field, not the
     * callback's first argument. Codes 300 and 429 are handled the same way: the waiting dialog
     * closes, and a message is shown only if one came with the result.
     */
    @Override
    public void onNotifyVerifySignUpEmail(String email, int ret, String errMsg) {
        Logger2.debug(TAG, "onNotifyVerifySignUpEmail: requestId = " + email + " result=" + ret + " errorMessage = " + errMsg);

        if (ret == 0) {
            this.onSignUpVerified();
            ZoomLogEventTracking.eventTrackSignUp(this.email);
        } else if (ret == 300) {
            this.dismissWaitingDialog();
            if (!TextUtils.isEmpty(errMsg)) {
                showMessage(errMsg);
            }
        } else if (ret == 429) {
            this.dismissWaitingDialog();
            if (!TextUtils.isEmpty(errMsg)) {
                showMessage(errMsg);
            }
        } else {
            if (!TextUtils.isEmpty(errMsg)) {
                this.dismissWaitingDialog();
                showMessage(errMsg);
            }
        }

        // Re-enables the button that submitSignUp disabled, whatever the result code was.
        createAccountButton.setEnabled(true);
    }

    @Override
    public void onLoginStatusChanged(String email, int protocolType, int errorType, String password, String requestId) {

    }

    @Override
    public void onNotifyAccountResult(String zoomId, int ret, String message, String deadline, String url, String definitionUri) {

    }

    /**
     * Logs off and opens the login screen prefilled with this email and the typed password bytes.
     * The waiting dialog is closed only when that call reports success.
     */
    private void onSignUpVerified() {
        boolean ret = LoginUtils.logoffAndShowPrefilledLogin(AppIdProvider.buildLoginParams(this.email, AppIdProvider.getPasswordBytes(passwordEdit), true, Boolean.TRUE), false);
        if (ret) {
            dismissWaitingDialog();
        }
    }

    /**
     * Checks fields in the order password, first name, last name, and shows a message only for the
     * first empty one. Names are trimmed, so names made only of spaces count as empty, while the
     * password is checked untrimmed.
     */
    private boolean validateInputs() {
        String pwd = passwordEdit.getText().toString();
        String firstName = firstNameEdit.getText().toString().trim();
        String lastName = lastNameEdit.getText().toString().trim();

        if (pwd.length() == 0) {
            showMessage(getString(R.string.zm_signup_input_pwd_442801));
            return false;
        }

        if (firstName.length() == 0) {
            showMessage(getString(R.string.zm_signup_input_firstname_442801));
            return false;
        }

        if (lastName.length() == 0) {
            showMessage(getString(R.string.zm_signup_input_lastname_442801));
            return false;
        }

        return true;
    }

    /**
     * Fills the rule fields, where 0 or false means a rule is off. Values already set take
     * precedence over the JSON, so a second call (for example after the view is recreated) keeps
     * earlier values. Example: the JSON {"lengthRule":10,"numberRule":true} gives minLength 10 and
     * requireNumber true, with mixed case, special characters and the consecutive check left off.
     */
    private void loadPasswordRules() {
        if (passwordRules == null && !TextUtils.isEmpty(rulesJson)) {
            try {
                // A parse failure leaves passwordRules null, which falls through to the defaults
                // below.
                passwordRules = new JSONObject(rulesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (passwordRules != null) {
            minLength = minLength > 0 ? minLength : passwordRules.optInt("lengthRule", 0);
            requireNumber = requireNumber || passwordRules.optBoolean("numberRule", false);
            requireMixedCase = requireMixedCase || passwordRules.optBoolean("combineRule", false);
            requireSpecial = requireSpecial || passwordRules.optBoolean("specialRule", false);
            maxConsecutive = maxConsecutive > 0 ? maxConsecutive : passwordRules.optInt("consecutiveRule", 0);
        } else {
            //init default rules
            minLength = 8;
            // Defaults when no usable JSON was given: at least 8 characters, a digit, both letter
            // cases, no special character, and a consecutive limit of 4.
            requireNumber = true;
            requireMixedCase = true;
            requireSpecial = false;
            maxConsecutive = 4;
        }
    }


    private void cancelSignUp() {
        this.dismiss();
    }

    /**
     * Hides the keyboard before validation so any message dialog is not covered.
     */
    private void submitSignUp() {
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        if (!validateInputs()) {
            return;
        }
        String firstName = firstNameEdit.getText().toString().trim();
        String lastName = lastNameEdit.getText().toString().trim();

        // Disabled to block a second submit while the request is in flight. It is re-enabled on
        // immediate failure below or when onNotifyVerifySignUpEmail arrives.
        createAccountButton.setEnabled(false);

        boolean res = false;
        byte[] bt = AppIdProvider.getPasswordBytes(passwordEdit);
        // Without a sign service, res stays false and the user sees the activation-failed dialog.
        if (this.signApp != null) {
            res = this.signApp.signUp(this.email, firstName, lastName, bt, "", subscription);
        }

        Logger2.debug(TAG, "submitSignUpInfo: res = " + res);
        // A waiting dialog is shown only when the request was accepted for sending. Later
        // callbacks treat its presence as the sign of a pending request.
        if (res) {
            showWaitingDialog();
        } else {
            showActivateFailed();
            createAccountButton.setEnabled(true);
        }
    }

    private void showActivateFailed() {
        SimpleMessageDialog.newInstance(R.string.zm_msg_activate_account_failed)
                .show(getFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Flips the stored flag first so onSaveInstanceState saves the state now shown.
     */
    private void togglePasswordVisibility() {
        showPassword = !showPassword;
        setPasswordVisible(showPassword);
    }

    /**
     * Event 0 is forwarded with its data to the web-login handling and event 38 to the generic
     * login failure. All other event types are only logged.
     */
    @Override
    public void onPTAppEvent(int eventType, long eventData) {
        Logger2.debug(TAG, "onPTAppEvent: event = " + eventType + " result = " + eventData);
        switch (eventType) {
            case 0:
                this.registerWebLoginEvent(eventData);
                break;
            case 38:
                this.showLoginFailure();
                break;
        }
    }

    @Override
    public void onPTAppCustomEvent(int eventType, long eventData) {
        Logger2.debug(TAG, "onPTAppCustomEvent event = " + eventType + " result = " + eventData);
    }

    /**
     * Wraps the result in a named action and pushes it onto the fragment's event task manager, so
     * onWebLogin runs through that queue rather than directly inside this callback.
     */
    public void registerWebLoginEvent(long result) {
        EventAction action = new EventAction("sinkWebLogin") {
            @Override
            public void run(@NonNull IUIElement self) {
                CreateAccountFragment.this.onWebLogin(result);
            }
        };
        getNonNullEventTaskManagerOrThrowException().push("sinkWebLogin", action);
    }

    /**
     * A zero result means success: the credentials are stored for fingerprint login, four
     * preference flags are reset, and the app opens home. Any other result is first offered to
     * WebLoginHelper. This screen handles it only if WebLoginHelper did not and a waiting dialog
     * from this screen is showing.
     */
    public void onWebLogin(long result) {
        Logger2.debugFormat(TAG, "onWebLogin, result=%d", result);
        if (result == 0) {
            // store the encrypted email and password for fingerprint login
            savePassword();
            // Each of these four preference flags is written as false after a successful login.
            PreferenceUtil.saveBooleanValue("timed_chat", false);
            PreferenceUtil.saveBooleanValue("timed_chat_mynote", false);
            PreferenceUtil.saveBooleanValue("out_of_storage_alert", false);
            PreferenceUtil.saveBooleanValue("first_login", false);

            // The sign-up variant of going home, with the trimmed names and the "sign_up" source,
            // is used only when an email exists and both name fields are present. Otherwise the
            // plain home path is taken.
            if (!TextUtils.isEmpty(this.email)) {
                if (firstNameEdit != null && firstNameEdit.getText() != null &&
                        lastNameEdit != null && lastNameEdit.getText() != null) {
                    String firstName = firstNameEdit.getText().toString().trim();
                    String lastName = lastNameEdit.getText().toString().trim();
                    AppIdProvider.goToHomeAfterSignUp(getContext(), firstName, lastName, "sign_up");
                } else {
                    AppIdProvider.goToHome(getContext(), true);
                }
            } else {
                AppIdProvider.goToHome(getContext(), true);
            }
        } else {
            boolean isProcessed = WebLoginHelper.getInstance().onWebLogin(result);
            if (isProcessed) {
                return;
            }

            // No waiting dialog means no request from this screen is pending, so the failure is
            // left to whoever is handling it.
            if (!isWaitingDialogShowing()) {
                return;
            }

            if (this.mainService == null) {
                return;
            }
            if (this.signApp == null) {
                return;
            }
            // The login type is read before resetSession and later used to build the error text.
            // The real-name check on the next lines reads the type again after the reset.
            int loginType = this.signApp.getPTLoginType();
            this.signApp.resetSession("");
            boolean isRealNameAuth = AppIdProvider.isRealNameLoginType(this.signApp.getPTLoginType());
            // Logs out, unless this is a real-name login type and the real-name dialog was
            // actually shown.
            if (!isRealNameAuth || !ZMLoginForRealNameDialog.showIfNeeded((ZMActivity) getContext())) {
                Logger2.debugFormat(TAG, "onWebLogin, logout result=%d", result);
                this.signApp.logout(0);
            }
            dismissWaitingDialog();
            // For result 407 the waiting dialog is closed but no error dialog is shown.
            if (result == 407) {
                return;
            }
            if (getContext() instanceof ZMActivity) {
                String msg = AppIdProvider.getLoginErrorMessage(getContext(), result, loginType);
                // Closing the error dialog leads back to the login screen through finishSignUp.
                AuthFailedDialog.show((ZMActivity) getContext(), msg, new DialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        finishSignUp();
                    }
                });
            }
        }
    }

    public void showLoginFailure() {
        // Uses the message resource for code 100. If that lookup gives 0, nothing is shown.
        int id = AppIdProvider.getLoginErrorMessageRes(100);
        if (id != 0) {
            String msg = getResources().getString(id);
            if (getContext() instanceof ZMActivity) {
                AuthFailedDialog.show((ZMActivity) getContext(), msg, new DialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        finishSignUp();
                    }
                });
            }
        }
    }

    /**
     * Shows the login screen first, then closes this fragment.
     */
    public void finishSignUp() {
        LoginUtils.showLoginUI(getActivity(), false);
        dismiss();
    }

    /**
     * Closes the waiting dialog and the keyboard before removing the fragment, so neither stays on
     * screen after it is gone.
     */
    @Override
    public void dismiss() {
        dismissWaitingDialog();
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        // The fragment is removed with finishFragment rather than by the default dialog dismissal.
        finishFragment(true);
    }

    /**
     * The tag "CreateAccount_Waiting" must match the tag used by dismissWaitingDialog and
     * isWaitingDialogShowing, or those lookups miss this dialog.
     */
    public void showWaitingDialog() {
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting, true);
        waitingDialog.setCancelable(true);
        waitingDialog.show(getParentFragmentManager(), "CreateAccount_Waiting");
    }

    public void dismissWaitingDialog() {
        // A missing dialog is ignored, so this can be called freely from every result path.
        WaitingDialog dlg = (WaitingDialog) getParentFragmentManager().findFragmentByTag("CreateAccount_Waiting");
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * Answers from the hosting activity's support fragment manager, which is the manager show()
     * adds this fragment to.
     */
    public boolean isWaitingDialogShowing() {
        if (getContext() == null) {
            return false;
        }
        // A context that is not a ZMActivity is reported through ThrowUtils.rethrowRuntime. If
        // that call returns, the answer is false.
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("CreateAccountFragment-> isConnecting: " + getContext()));
            return false;
        }
        FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();

        if (fm == null) {
            return false;
        }
        WaitingDialog dlg = (WaitingDialog) fm.findFragmentByTag("CreateAccount_Waiting");
        return dlg != null;
    }

    /**
     * Packs the names, email, rules JSON and subscription flag under the argument keys read in
     * onCreateView. It then adds the fragment over the activity's content view, tagged with the
     * class name.
     */
    public static void show(ZMActivity parentFragment, String firstName,
                            String lastName, String email, String rulesJson, boolean subscription) {
        CreateAccountFragment fragment = new CreateAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstName", firstName);
        bundle.putString("lastName", lastName);
        bundle.putString("regular", rulesJson);
        bundle.putString("email", email);
        bundle.putBoolean("subscription", subscription);
        fragment.setArguments(bundle);
        FragmentOperator operator = new FragmentOperator(parentFragment.getSupportFragmentManager());
        operator.execute((fragmentTransaction) -> {
            // Reordering is allowed for this transaction.
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.addToContainerWithTag(android.R.id.content, fragment, CreateAccountFragment.class.getName());
        });
    }

    /**
     * Sends each known button id to its action; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            cancelSignUp();

        } else if (id == R.id.btnCreateAccount) {
            submitSignUp();

        } else if (id == R.id.zm_signup_pwd_show_btn) {
            togglePasswordVisibility();

        }
    }

    @Override
    public void onDataNetworkStatusChanged(boolean dataAvailable) {
        Logger2.debug(TAG, "onDataNetworkStatusChanged");
    }

    /**
     * Stores the encrypted email and password for later fingerprint login. Nothing is saved if the
     * system is older than Android M, there is no fingerprint hardware, the email or password is
     * empty, there is no context, or either encryption returns an empty result.
     */
    private void savePassword() {
        if (!ZmOsUtils.isAtLeastM()) {
            return;
        }
        FingerprintUtil fUtil = FingerprintUtil.getInstance();
        // The fingerprint helper is set up with the activity only when the context is a
        // ZMActivity; the hardware check runs in either case.
        if (getContext() instanceof ZMActivity) {
            fUtil.init(((ZMActivity) getContext()));
        }

        if (!fUtil.isHardwareDetected()) {
            return;
        }


        String emailAddress = email;
        int pwdLen = passwordEdit.length();

        if (StringUtils.isEmptyOrNull(emailAddress)
                || pwdLen <= 0) {
            return;
        }

        // Reuses the existing session if there is one, otherwise creates a new one.
        FingerprintSession session = FingerprintSession.getInstance();
        if (session == null) {
            session = new FingerprintSession();
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        Context appCtx = context.getApplicationContext();
        if (appCtx == null) {
            return;
        }

        // Both values are encrypted with the app's package name as the third argument.
        byte[] bt = AppIdProvider.getPasswordBytes(passwordEdit);
        String encryptedEmail = CryptoUtils.encryptString(appCtx,
                emailAddress, appCtx.getPackageName());
        String encryptedPwd = CryptoUtils.encryptBytes(appCtx, bt, appCtx.getPackageName());
        if (StringUtils.isEmptyOrNull(encryptedEmail)
                || StringUtils.isEmptyOrNull(encryptedPwd)) {
            return;
        }

        session.saveUserInfo(encryptedEmail, encryptedPwd);

    }

    /**
     * Closes the waiting dialog and opens the bind-phone activity with request code 100. A missing
     * activity ends the call early. A context that is not a ZMActivity is reported through
     * ThrowUtils.rethrowRuntime instead.
     */
    @Override
    public void onNotifyNeedBindPhone() {
        Logger2.debug(TAG, "onNotifyNeedBindPhone");
        if (getActivity() == null) {
            return;
        }
        if (!(getContext() instanceof ZMActivity)) {
            ThrowUtils.rethrowRuntime(new ClassCastException("CreateAccountFragment-> onNotifyNeedBindPhone: " + getContext()));
            return;
        }
        dismissWaitingDialog();
        if (getActivity() instanceof ZMActivity) {
            ZmSignInBindPhoneActivity.show((ZMActivity) getActivity(), 100);
        }

    }

    /**
     * Closes the waiting dialog first so the privacy confirmation is not shown underneath it.
     */
    @Override
    public void OnShowPrivacyDialog(String agreeUrl, String declineUrl) {
        this.dismissWaitingDialog();
        this.showGdprConfirm(agreeUrl, declineUrl);
    }

    /**
     * Both URLs are required. Any privacy dialog already open is dismissed first so at most one is
     * shown, and the new one gets the decline URL before the agree URL.
     */
    private void showGdprConfirm(String agreeUrl, String declineUrl) {
        if (StringUtils.isEmptyOrNull(agreeUrl) || StringUtils.isEmptyOrNull(declineUrl)) {
            return;
        }
        if (getActivity() != null) {
            ZMGDPRConfirmDialog prevDlg = ZMGDPRConfirmDialog.findDialog(getActivity().getSupportFragmentManager());
            if (prevDlg != null) {
                prevDlg.dismiss();
            }
        }
        if (getActivity() instanceof ZMActivity) {
            ZMGDPRConfirmDialog.show((ZMActivity) getActivity(), REQUEST_CODE_GDPR,
                    1, declineUrl, agreeUrl);
        }

    }

    /**
     * Starts the global logout, opens the welcome screen if the main service is available, and
     * then closes this fragment.
     */
    @Override
    public void NotifyUIToLogOut() {
        LogoutHandler logoutHandler = LogoutHandler.getInstance();
        logoutHandler.startLogout();
        if (this.mainService != null) {
            this.mainService.showWelcomeActivity(getActivity(), false, false);
        }
        this.dismiss();
    }

    /**
     * The session is reset only when both services are available. The waiting dialog is closed
     * whether or not that happens, and then the expired-password dialog opens with the given URL.
     */
    @Override
    public void onShowPasswordExpiredDialog(String url) {
        if (this.mainService != null) {
            if (this.signApp != null) {
                this.signApp.resetSession("");
            }
        }
        this.dismissWaitingDialog();
        if (getActivity() instanceof ZMActivity) {
            PvarExpiredDialog.showPvarExpiredDialog((ZMActivity) getActivity(), url);
        }
    }

    /**
     * Set in onCreateView from the layout; null before the view exists, which is why several
     * callbacks check them.
     */
    private EditText passwordEdit;
    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private Button showPasswordButton;
    private Button createAccountButton;
    private ImageButton cancelButton;

    private IMainService mainService;
    private SignLoginApp signApp;

    /**
     * Shows the rule checklist that validatePassword builds.
     */
    private ZMTextView passwordTipView;
    /**
     * Parsed rules JSON; stays null when no JSON was given or when parsing failed.
     */
    private JSONObject passwordRules;

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Recomputes validity so the button matches the current text, including text restored after
     * recreation. It then registers five listeners, so the callbacks on this fragment arrive only
     * between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.refreshSubmitState();
        if (this.mainService != null) {
            this.mainService.addNotifySignUpListener(this);
            this.mainService.addPTUIListener(this);
            this.mainService.addGDPRListener(this);
            this.mainService.addLoginFailListener(this);
            this.mainService.addNotifyNeedBindPhoneListener(this);
        }
    }

    /**
     * Removes the same five listeners that onResume added.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.mainService != null) {
            this.mainService.removeNotifySignUpListener(this);
            this.mainService.removePTUIListener(this);
            this.mainService.removeGDPRListener(this);
            this.mainService.removeLoginFailListener(this);
            this.mainService.removeNotifyNeedBindPhoneListener(this);
        }
    }

    /**
     * Removes the pending focus runnable and the password watcher before the views are released.
     */
    @Override
    public void onDestroyView() {
        if (this.firstNameEdit != null) {
            this.firstNameEdit.removeCallbacks(this.focusRunnable);
        }

        if (this.lastNameEdit != null) {
            passwordEdit.removeTextChangedListener(passwordWatcher);
        }
        super.onDestroyView();
    }

    /**
     * The reveal flag is saved only when the view was created.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.showPasswordButton != null) {
            outState.putBoolean("show_password_check", showPassword);
        }
    }

    /**
     * Cancels any pending tip-hiding runnable so it cannot touch the view after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing before the password view exists. Otherwise it stores the result so the text
     * watcher can compare against it.
     */
    private void refreshSubmitState() {
        if (passwordEdit != null) {
            passwordValid = validatePassword(passwordEdit.getText());
            setSubmitEnabled(passwordValid);
        }
    }

    /**
     * Last result of validatePassword; afterTextChanged compares it with the new result, and
     * hideTipRunnable reads it.
     */
    private boolean passwordValid = false;

    /**
     * The rule settings are filled by loadPasswordRules; 0 or false turns a check off.
     */
    private int minLength = 0;
    private boolean requireNumber = false;
    private int maxConsecutive = 0;
    private boolean requireMixedCase = false;
    private boolean extraFlag = false;
    private boolean requireSpecial = false;

    /**
     * Rebuilds the whole tip text on every call. The text is a title line, one line per active
     * rule (two for mixed case, one each for lowercase and uppercase), and for the consecutive
     * rule a blank line, a heading and its item. The method returns true only if every active rule
     * passes. Without a context or tip view it returns false, which keeps the create button
     * disabled.
     */
    private boolean validatePassword(Editable s) {

        boolean ret = false;

        if (getContext() == null || passwordTipView == null) {
            return false;
        }

        ret = true;

        String password = s.toString();

        // Example: if the title has 14 characters, the builder now holds 15 characters, and the
        // first rule item starts at offset 15.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(getString(R.string.zm_signup_password_rule_title_597275)).append("\n");
        applyColorSpan(spanBuilder, 0, getString(R.string.zm_signup_password_rule_title_597275),
                getContext().getColor(R.color.zm_signup_password_tip));

        // While untouched, passing and failing rules share one neutral color and the dot icon.
        // After the first typed character they switch to the match or not-match color and the
        // valid or invalid icon.
        int matchColor = untouched ? getContext().getColor(R.color.zm_signup_password_item_tip)
                : getContext().getColor(R.color.zm_signup_password_match);
        int notMatchColor = untouched ? getContext().getColor(R.color.zm_signup_password_item_tip)
                : getContext().getColor(R.color.zm_signup_password_not_match);

        int errorIcon = untouched ? R.drawable.zm_signup_password_dot : R.drawable.zm_signup_password_invalid;
        int validIcon = untouched ? R.drawable.zm_signup_password_dot : R.drawable.zm_signup_password_valid;

        // offset always marks where the next appended item begins, so each span covers exactly
        // that item's text.
        int offset = spanBuilder.length();

        // Accessibility text that lists only the failing rules, or every rule while untouched. It
        // is used as the tip's content description when a rule fails.
        StringBuilder failTextBuilder = new StringBuilder(getString(R.string.zm_signup_password_rule_title_597275)).append(" ");

        // Length rule, example: with minLength 8 and the password "abc", 3 is less than 8, so the
        // item gets the error icon and color, ret becomes false, and the reason is added to the
        // spoken list.
        if (minLength > 0) {
            String reason = getString(R.string.zm_signup_password_rule_length_597275, minLength);
            offset = appendRuleItem(spanBuilder,
                    password.length() < minLength ? errorIcon : validIcon,
                    offset,
                    reason,
                    password.length() < minLength ? notMatchColor : matchColor);
            ret = ret && password.length() >= minLength;

            if (password.length() < minLength || untouched) {
                failTextBuilder.append(reason).append(" ");
            }
        }


        if (requireNumber) {
            String reason = getString(R.string.zm_signup_password_rule_number_597275);
            offset = appendRuleItem(spanBuilder,
                    PasswordRuleChecker.containsDigit(password) ? validIcon : errorIcon,
                    offset,
                    reason,
                    PasswordRuleChecker.containsDigit(password) ? matchColor : notMatchColor);
            ret = ret && PasswordRuleChecker.containsDigit(password);

            if (!PasswordRuleChecker.containsDigit(password) || untouched) {
                failTextBuilder.append(reason).append(" ");
            }
        }
        // Lowercase and uppercase are drawn as separate items, but the result needs both.
        if (requireMixedCase) {
            String param1 = getString(R.string.zm_signup_password_rule_lowercase_597275);
            offset = appendRuleItem(spanBuilder,
                    PasswordRuleChecker.containsLowercase(password) ? validIcon : errorIcon,
                    offset,
                    param1,
                    PasswordRuleChecker.containsLowercase(password) ? matchColor : notMatchColor);

            String param2 = getString(R.string.zm_signup_password_rule_uppercase_597275);
            offset = appendRuleItem(spanBuilder,
                    PasswordRuleChecker.containsUppercase(password) ? validIcon : errorIcon,
                    offset,
                    param2,
                    PasswordRuleChecker.containsUppercase(password) ? matchColor : notMatchColor);

            ret = ret && PasswordRuleChecker.containsLowercase(password) && PasswordRuleChecker.containsUppercase(password);

            if (!PasswordRuleChecker.containsLowercase(password) || untouched) {
                failTextBuilder.append(param1).append(" ");
            }
            if (!PasswordRuleChecker.containsUppercase(password) || untouched) {
                failTextBuilder.append(param2).append(" ");
            }
        }
        if (requireSpecial) {
            String param = getString(R.string.zm_signup_password_rule_special_597275);
            offset = appendRuleItem(spanBuilder,
                    PasswordRuleChecker.containsSpecialChar(password) ? validIcon : errorIcon,
                    offset,
                    param,
                    PasswordRuleChecker.containsSpecialChar(password) ? matchColor : notMatchColor);
            ret = ret && PasswordRuleChecker.containsSpecialChar(password);

            if (!PasswordRuleChecker.containsSpecialChar(password) || untouched) {
                failTextBuilder.append(param).append(" ");
            }
        }
        // The blank line before the heading adds one to offset. The heading itself takes its
        // length plus one for its newline.
        if (maxConsecutive > 0) {
            spanBuilder.append("\n");
            offset++;
            String param1 = getString(R.string.zm_signup_password_rule_not_contain_title_597275);
            spanBuilder.append(param1).append("\n");
            applyColorSpan(spanBuilder, offset, param1,
                    getContext().getColor(R.color.zm_signup_password_tip));

            offset += param1.length() + 1;
            String param2 = getString(R.string.zm_signup_password_rule_not_contain_597275, maxConsecutive);
            // A true result here means the rule is broken, so the icon and color choices are the
            // reverse of the other rules.
            boolean match = PasswordRuleChecker.hasConsecutiveChars(password, maxConsecutive, true);
            offset = appendRuleItem(spanBuilder,
                    match ? errorIcon : validIcon,
                    offset,
                    param2,
                    match ? notMatchColor : matchColor);
            ret = ret && !match;

            if (match || untouched) {
                failTextBuilder.append(param1).append(" ").append(param2);
            }
        }
        passwordTipView.setText(spanBuilder);
        passwordTipView.setLineSpacing(6F, 1F);

        // When all rules pass, the content description becomes the all-matched text. On failure
        // the tip is forced visible. Hiding is left to hideTipRunnable.
        if (ret) {
            passwordTipView.setContentDescription(getString(R.string.zm_signup_password_rule_all_matched_597275));
        } else {
            passwordTipView.setVisibility(View.VISIBLE);
            passwordTipView.setContentDescription(failTextBuilder);
        }

        return ret;
    }

    /**
     * Appends param plus a newline and colors the param characters only, with the icon drawn in
     * the leading margin. It returns the offset where the next item starts. Example: offset 15
     * with a 20-character param covers 15 to 35 and returns 36.
     */
    private int appendRuleItem(SpannableStringBuilder spannableString, int drawableId, int offset, String param, int color) {
        Drawable drawable = this.getResources().getDrawable(drawableId);
        spannableString.append(param).append("\n");
        spannableString.setSpan(new ForegroundColorSpan(color), offset, offset + param.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new DrawableMarginSpan(drawable, 10), offset, offset + param.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return offset + param.length() + 1;
    }

    /**
     * Colors an already appended span of text starting at offset; unlike appendRuleItem, it
     * appends nothing.
     */
    private void applyColorSpan(SpannableStringBuilder spannableString, int offset, String param, int color) {
        spannableString.setSpan(new ForegroundColorSpan(color), offset, offset + param.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first non-empty text ends the untouched state for good, so clearing the field
            // later still shows real pass and fail colors.
            if (untouched && !StringUtils.isEmptyOrNull(s)) {
                untouched = false;
            }
            boolean oldValue = passwordValid;
            passwordValid = validatePassword(s);
            setSubmitEnabled(passwordValid);
            // If the password was already valid and still is, any scheduled hide stays as it is.
            if (oldValue && passwordValid) {
                return;
            }
            // Otherwise the hide is rescheduled 500 ms ahead. Repeated edits keep pushing it back,
            // and it takes effect only if the password is valid when it runs.
            handler.removeCallbacks(hideTipRunnable);
            handler.postDelayed(hideTipRunnable, 500);
        }
    };

    /**
     * Hides the tip only if the password is still valid and the view still exists when this runs.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (passwordValid && passwordTipView != null) {
                passwordTipView.setVisibility(View.GONE);
            }
        }
    };
}
