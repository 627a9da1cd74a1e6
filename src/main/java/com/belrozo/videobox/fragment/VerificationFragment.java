/*
 * Lets a user enter the code sent to their email during sign-up, with a countdown until the code
 * expires and a way to resend it. show() attaches the fragment over the activity's content view,
 * passing email, time-to-live and subscription flag as arguments. onCreateView reads these and
 * looks up the main and sign services, and onViewCreated binds the views and starts the countdown.
 * Input completion and resend requests go to the login app and raise a waiting dialog. Results
 * come back through the sign-up listener, registered only between onResume and onPause, which
 * hides the dialog, restarts the countdown or opens account creation.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.CreateAccountActivity;
import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.INotifySignUpListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentTransactionRunner;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class VerificationFragment extends ZMDialogFragment implements View.OnClickListener, ZmVerifySmsCodeView.VerifyCodeListener, INotifySignUpListener {

    private static final String TAG = "VerificationFragment";

    private static final long TICK_INTERVAL_MS = 1000L;
    private static final long DEFAULT_TIMEOUT_MS = 60 * 1000L;

    private String email = "";
    private boolean subscription = false;
    /**
     * Set from the arguments and from each successful resend result; onFinish clears it to 0.
     */
    private long timeToLive = 0L;

    private TextView emailTextView;
    private TextView countdownTextView;
    private LinearLayout invalidWarnLayout;
    private ZmVerifySmsCodeView verifyCodeView;
    private ImageButton closeButton;
    private TextView descTextView;
    private TextView resendTextView;

    private IMainService mainService;
    private SignLoginApp loginApp;

    /**
     * The running timer, or null when none runs. cancelTimer and onFinish both null it so that a
     * new countdown can be started.
     */
    private CountDownTimer countDownTimer;

    public VerificationFragment() {
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog);
    }

    /**
     * The transaction allows reordering and adds the fragment over android.R.id.content, tagged
     * with its class name. onCreateView reads the arguments back under the same keys.
     */
    public static void show(ZMActivity activity, String email, long timeToLive, boolean subscription) {
        VerificationFragment fragment = new VerificationFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putLong("timeToLive", timeToLive);
        args.putBoolean("subscription", subscription);
        fragment.setArguments(args);
        new FragmentTransactionRunner(activity.getSupportFragmentManager())
                .run(transaction -> {
                    transaction.setReorderingAllowed(true);
                    transaction.add(android.R.id.content, fragment, VerificationFragment.class.getName());
                });
    }

    private void showMessageDialog(String message) {
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(message);
        dialog.show(getFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * Stops the current countdown before asking for a new email, clears the entered digits and
     * hides the invalid-code warning. The countdown restarts only when onNotifySendSignUpEmail
     * reports result 0.
     */
    private void resendCode() {
        cancelTimer();
        showWaitingDialog();
        if (verifyCodeView != null) {
            verifyCodeView.clearVerifyCode();
        }
        if (invalidWarnLayout != null) {
            invalidWarnLayout.setVisibility(View.GONE);
        }
        if (loginApp != null) {
            loginApp.sendSignUpEmail(email, true);
        }
    }

    /**
     * Returns null when ServiceBridge has no IZmSignService, in which case the send and verify
     * calls are skipped.
     */
    private SignLoginApp initLoginApp() {
        IZmSignService APIServer = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (APIServer != null) {
            return APIServer.getLoginApp();
        }
        return null;
    }

    private void dismissVerification() {
        dismiss();
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Depends on the views bound in onViewCreated. Before that, or if any of the three text views
     * is missing, no timer starts.
     */
    private void startCountDown() {
        if (resendTextView == null || descTextView == null) {
            return;
        }

        if (countdownTextView == null) {
            return;
        }
        countdownTextView.setVisibility(View.VISIBLE);
        descTextView.setVisibility(View.VISIBLE);
        if (resendTextView != null) {
            resendTextView.setVisibility(View.VISIBLE);
        }

        // timeToLive is given in seconds; without it the code lasts one minute
        long durationMs = timeToLive == 0 ? DEFAULT_TIMEOUT_MS : timeToLive * TICK_INTERVAL_MS;
        // For example, timeToLive 90 gives a 90000 ms timer that ticks once a second.
        countDownTimer = new CountDownTimer(durationMs, TICK_INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.log(TAG, "onTick: " + "mCurTime =" + timeToLive + " millisUntilFinished =" + millisUntilFinished);
                Context context = getContext();
                // Returns when the fragment is no longer attached, so a tick after detach changes
                // nothing.
                if (context == null) {
                    return;
                }
                if (countdownTextView != null) {
                    // Minutes and seconds come from the remaining milliseconds: 75000 gives 75 s,
                    // shown as "01:15".
                    String time = String.format("%02d:%02d", millisUntilFinished / 1000L / 60L, millisUntilFinished / 1000L % 60L);
                    countdownTextView.setText(time);
                    Logger2.log(TAG, "onTick: " + "time =" + time);
                }
            }

            @Override
            public void onFinish() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                View resendTextView = VerificationFragment.this.resendTextView;
                if (resendTextView != null) {
                    resendTextView.setVisibility(View.VISIBLE);
                }
                if (countdownTextView != null) {
                    countdownTextView.setText("00:00");
                }
                // Clearing the field and timeToLive lets a later resend start a fresh timer with
                // the server's value, or with the default.
                countDownTimer = null;
                timeToLive = 0;
                hideWaitingDialog();
                // The dialog needs a ZMActivity. Its positive button sends a new code through
                // resendCode, and its negative button only closes it.
                if (context instanceof ZMActivity) {
                    showErrorDialog(
                            (ZMActivity) context,
                            R.string.zm_signup_verify_code_has_expired_tip_442801,
                            R.string.zm_btn_send,
                            R.string.zm_msg_encrypt_remind_later_152173,
                            (dialog, which) -> resendCode());
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        finishFragment(true);
    }

    public void hideWaitingDialog() {
        WaitingDialog waitingDialog =
                (WaitingDialog) getParentFragmentManager().findFragmentByTag("Verification_Waiting");
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    public void showWaitingDialog() {
        // The tag lets hideWaitingDialog find this dialog in the same parent fragment manager; the
        // user may cancel it.
        WaitingDialog waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting, true);
        waitingDialog.setCancelable(true);
        waitingDialog.show(getParentFragmentManager(), "Verification_Waiting");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || id == R.id.btnClose) {
            dismissVerification();
        } else if (id == R.id.resend) {
            resendCode();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The services come from ServiceBridge and may be null. Every later use of them is
        // null-checked.
        View root = inflater.inflate(R.layout.zm_verification_layout, null);
        Bundle bundle = getArguments();
        mainService = ServiceBridge.getInstance().getService(IMainService.class);
        loginApp = initLoginApp();
        // Without arguments the fields keep their defaults: empty email, no subscription and
        // timeToLive 0.
        if (bundle != null) {
            timeToLive = bundle.getLong("timeToLive", 0L);
            email = bundle.getString("email");
            subscription = bundle.getBoolean("subscription", false);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer together with the view so that no tick runs against views that are
        // gone.
        cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onInputComplete(String code) {
        // A code is sent only when it is non-empty and the login app is available. The warning is
        // then hidden, the keyboard closed, and a waiting dialog shown until
        // onNotifyVerifySignUpCode answers.
        if (!StringUtils.isEmptyOrNull(code)) {
            if (loginApp != null) {
                loginApp.verifySignUpCode(email, code, "");
                if (invalidWarnLayout != null) {
                    invalidWarnLayout.setVisibility(View.GONE);
                }
                KeyboardUtils.hideSoftInput(getActivity(), getView());
                showWaitingDialog();
            }
        } else {
            Logger2.log(TAG, "onInputComplete: verify code is null");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so results that arrive while paused are not
        // handled here.
        if (mainService != null) {
            mainService.removeNotifySignUpListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainService != null) {
            mainService.addNotifySignUpListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.btnBack);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        Logger2.log(TAG, "onViewCreated: " + "mCurTime =" + timeToLive);

        emailTextView = view.findViewById(R.id.zm_signup_verification_email_textview);
        emailTextView.setText(getString(R.string.zm_signup_verify_code_tips_442801, email));

        verifyCodeView = view.findViewById(R.id.zm_signup_verification_verifyCode);
        verifyCodeView.setmVerifyCodeListener(this);
        verifyCodeView.setEnabled(true);
        verifyCodeView.requestInputFocus();
        verifyCodeView.setEnableParseText(true);

        invalidWarnLayout = view.findViewById(R.id.zm_signup_verification_invalidwarn_layout);
        invalidWarnLayout.setVisibility(View.GONE);
        countdownTextView = view.findViewById(R.id.zm_signup_verification_countdown);

        descTextView = view.findViewById(R.id.descText);
        descTextView.setVisibility(View.VISIBLE);
        descTextView.setText(R.string.zm_otp_not_get_code_344945);

        resendTextView = view.findViewById(R.id.resend);
        resendTextView.setVisibility(View.VISIBLE);
        resendTextView.setText(R.string.zm_otp_resend_code_344945);
        resendTextView.setOnClickListener(this);

        // The countdown begins once every view is bound, using timeToLive from the arguments.
        startCountDown();
    }

    @Override
    public void onNotifySendSignUpEmail(String requestId, int result, int timeToLive, String ssoVanityURL, String errorMessage) {
        Logger2.log(TAG, "onNotifySendSignUpEmail: "
                + "requestId = " + requestId
                + " result=" + result
                + " timeToLive =" + timeToLive
                + " ssoVanityUrl =" + ssoVanityURL
                + " errorMessage = " + errorMessage);
        hideWaitingDialog();
        // On result 0 the server's new timeToLive replaces the old one before the countdown
        // restarts. Any other result shows errorMessage when it is non-empty, and otherwise does
        // nothing beyond hiding the waiting dialog.
        if (result == 0) {
            this.timeToLive = timeToLive;
            if (getActivity() instanceof ZMActivity) {
                showErrorDialog((ZMActivity) getActivity(), R.string.zm_signup_verify_code_resend_tips_442801, R.string.ok, 0, null);
            }
            startCountDown();
        } else if (!TextUtils.isEmpty(errorMessage)) {
            showMessageDialog(errorMessage);
        }
    }

    @Override
    public void onNotifyVerifySignUpCode(String requestId, int result, String firstName, String lastName, String pwdRegularExpression, String errorMessage) {
        hideWaitingDialog();
        Logger2.log(TAG, "onNotifyVerifySignUpCode: "
                + "requestId = " + requestId + " result=" + result
                + " firstName =" + firstName
                + " lastName =" + lastName
                + " pwdRegularExpression = " + pwdRegularExpression
                + " errorMessage = " + errorMessage);
        // Result 0 stops the countdown and opens account creation with the returned names and
        // password pattern plus this screen's email and subscription flag. Result 300 shows the
        // invalid-code warning, and result 1050 with a message shows that message in a dialog. Any
        // other result only hides the waiting dialog.
        if (result == 0) {
            cancelTimer();
            if (getActivity() instanceof ZMActivity) {
                CreateAccountActivity.show((ZMActivity) getActivity(), firstName, lastName, email, pwdRegularExpression, subscription);
            }
        } else if (result == 300) {
            if (invalidWarnLayout != null) {
                invalidWarnLayout.setVisibility(View.VISIBLE);
            }
        } else if (result == 1050 && !TextUtils.isEmpty(errorMessage)) {
            showMessageDialog(errorMessage);
        }
    }

    /**
     * The dialog is built as not cancelable, so one of its buttons must be pressed. A negative
     * button is added only for a resource id above 0, so passing 0 gives a single-button dialog.
     * The positive button closes the dialog before calling the optional listener.
     */
    public void showErrorDialog(ZMActivity zmActivity, int messageResId, int posBtnResId, int negBtnResId, DialogInterface.OnClickListener onClickOkListener) {
        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(zmActivity);
        builder.setMessage(zmActivity.getString(messageResId));
        builder.setCancelable(false);
        builder.setPositiveButton(posBtnResId, (di, which) -> {
            di.dismiss();
            if (onClickOkListener != null) {
                onClickOkListener.onClick(di, which);
            }
        });
        if (negBtnResId > 0) {
            builder.setNegativeButton(negBtnResId, (di, which) -> di.dismiss());
        }
        ZmDialog dialog = builder.create();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onNotifyTempSsoToken(String requestId, int result, String tempSsoToken) {
    }
}
