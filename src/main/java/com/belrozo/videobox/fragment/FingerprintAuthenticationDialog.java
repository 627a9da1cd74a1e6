/*
 * Shows a fingerprint prompt as a dialog fragment and relays its outcome through the shared
 * FingerprintUtil instance. onAttach fetches and initialises that helper. onResume starts
 * authentication with a listener that restyles the dialog on help or mismatch and dismisses it on
 * success or error. onStop cancels authentication, so each resume that passes canAuthenticate
 * starts a fresh attempt. The cancel button and the back key report a user-cancel error to the
 * helper before the dialog closes, while the enter-password button dismisses and asks the helper
 * to reset its listeners.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.FingerprintSession;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.FingerprintUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

/**
 * The host must be a ZMActivity: the static show methods take one, and onAttach casts its context
 * to one.
 */
public class FingerprintAuthenticationDialog extends ZMDialogFragment {

    private static final String TAG = "FingerprintAuthenticationDialog";
    /**
     * Written by both show methods and read in onCreateDialog; it decides whether the
     * enter-password button may appear after a mismatch.
     */
    private static final String IS_LOGIN_KEY = "isLogin";
    /**
     * Only the three-argument show writes this key, and onCreateDialog reads it with a default of
     * true, so the two-argument show leaves outside-touch cancelling on.
     */
    private static final String CANCEL_OUTSIDE_KEY = "cancelOutside";

    private TextView descText;
    private TextView titleText;
    private TextView enterPasswdButton;
    private View cancelButton;
    private LinearLayout buttonLayout;
    private LinearLayout.LayoutParams buttonLayoutParams;
    /**
     * Set in onAttach and null before then, which is why the click and listener paths check it
     * before use.
     */
    private FingerprintUtil fingerprintHelper;
    private boolean isLogin = true;
    private boolean cancelOutside = true;

    /**
     * Cancelable, so the back key reaches the key listener in onCreateDialog and then closes the
     * dialog by default.
     */
    public FingerprintAuthenticationDialog() {
        setCancelable(true);
    }

    /**
     * A null activity is ignored and nothing is shown.
     */
    public static void show(ZMActivity activity, boolean isLogin) {
        if (activity == null) {
            return;
        }
        FingerprintAuthenticationDialog fragmentDialog = new FingerprintAuthenticationDialog();
        Bundle argument = new Bundle();
        argument.putBoolean(IS_LOGIN_KEY, isLogin);
        fragmentDialog.setArguments(argument);
        fragmentDialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Inflates the layout under the round-rect theme and caches the views the authentication
     * callbacks restyle later. onCreateDialog calls it, and that runs before onResume starts
     * authentication, so the fields are set before any callback touches them.
     */
    private View createContentView() {
        Context ctx = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material_RoundRect);
        View view = View.inflate(ctx, R.layout.zm_fingerprint_authentication_dialog, null);
        buttonLayout = view.findViewById(R.id.ll_button);
        // Keeps the row's own params object, which onAuthHelp and onAuthFailed edit in place and
        // reapply.
        buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
        descText = view.findViewById(R.id.txtDesc);
        titleText = view.findViewById(R.id.txtTitle);
        enterPasswdButton = view.findViewById(R.id.btn_enter_passwd);
        cancelButton = view.findViewById(R.id.btn_cancel);
        enterPasswdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, this path reports no error; it dismisses and then asks the helper
                // to notify its listeners of a reset.
                dismiss();
                if (fingerprintHelper != null) {
                    fingerprintHelper.notifyListenersReset();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 取消指纹验证
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // The cancel error is sent only on API 27 (O_MR1) and above; on older releases
                    // the click only logs and dismisses. The third argument, which onAuthError
                    // fills with its already-failed flag, is false here.
                    FingerprintUtil fingerprintUtil = fingerprintHelper;
                    if (fingerprintUtil != null) {
                        fingerprintUtil.notifyPipError(
                                FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED,
                                "user canceled",
                                false);
                    }
                }
                Logger2.e(TAG, "onClickCancelBtn");
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fingerprintHelper = FingerprintUtil.getInstance();
        // init runs on every attach, so a re-attached dialog re-initialises the shared helper with
        // the current activity.
        fingerprintHelper.init((ZMActivity) context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(true)
                .setView(createContentView())
                .create();
        // Arguments are read after the view is built. With no arguments at all, both flags keep
        // their field defaults of true.
        Bundle argument = getArguments();
        if (argument != null) {
            isLogin = argument.getBoolean(IS_LOGIN_KEY);
            cancelOutside = argument.getBoolean(CANCEL_OUTSIDE_KEY, true);
        }
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only ACTION_UP counts, so each press reports the cancel once.
                        // Returning false leaves the default back handling in place, which cancels
                        // the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                FingerprintUtil fingerprintUtil = fingerprintHelper;
                                if (fingerprintUtil != null) {
                                    fingerprintUtil.notifyPipError(
                                            FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED,
                                            "user canceled",
                                            false);
                                }
                            }
                            Logger2.e(TAG, "onBackPress");
                        }
                        return false;
                    }
                });
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Resets the shared helper when the fragment is destroyed. By this point onStop has
        // already cancelled any running authentication.
        fingerprintHelper.reset();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the helper cannot authenticate, the dialog closes at once and no listener is
        // registered, so none of the callbacks below run.
        if (!fingerprintHelper.canAuthenticate()) {
            dismiss();
            return;
        }

        fingerprintHelper.startAuthentication(new FingerprintUtil.FingerprintListener() {
            // Set by onAuthFailed. A new listener is built on each resume, so the flag covers only
            // the current attempt; onAuthError forwards it and uses it to decide whether to show
            // an alert.
            boolean isAlreadyFailed;

            @Override
            public void onPrepare() {
                Logger2.e(TAG, "callFingerPrintVerify, onAuthenticateStart");
            }

            @Override
            public void onListening() {
                Logger2.e(TAG, "callFingerPrintVerify, onSupport");
            }

            @Override
            public void onAuthHelp(int errorCode, CharSequence helpString) {
                // Help text undoes any compact layout that onAuthFailed set: the title returns,
                // the password button hides, and both the row and the cancel button stretch to
                // full width.
                titleText.setVisibility(View.VISIBLE);
                enterPasswdButton.setVisibility(View.GONE);

                buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // 占满一行
                buttonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                buttonLayout.setLayoutParams(buttonLayoutParams);
                LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                cancelParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                cancelButton.setLayoutParams(cancelParams);

                descText.setText(helpString);
                descText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
                // clearAnimation before restarting lets each new help message shake from the
                // start. The shake is skipped when the fragment has no context.
                Context context = getContext();
                if (context != null) {
                    descText.clearAnimation();
                    Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.zm_shake);
                    descText.startAnimation(shakeAnimation);
                }

                Logger2.e(TAG, "callFingerPrintVerify, onAuthenticateHelp=" + helpString);
            }

            @Override
            public void onNoHardware() {
                Logger2.e(TAG, "callFingerPrintVerify, onNoHardwareDetected");
            }

            @Override
            public boolean isActive() {
                // Ties the listener's liveness to whether the fragment is still added.
                return isAdded();
            }

            @Override
            public void onAuthFailed() {
                Logger2.e(TAG, "callFingerPrintVerify, onAuthenticateFailed");
                // A mismatch hides the title and shows the password button only in login use. It
                // shrinks the row to wrap content aligned right, then shows the mismatch text in
                // red with a shake.
                isAlreadyFailed = true;
                titleText.setVisibility(View.GONE);
                enterPasswdButton.setVisibility(isLogin ? View.VISIBLE : View.GONE);

                buttonLayoutParams.gravity = Gravity.RIGHT;
                // 自适应宽度
                buttonLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                buttonLayout.setLayoutParams(buttonLayoutParams);

                LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                cancelParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                cancelButton.setLayoutParams(cancelParams);

                descText.setText(R.string.zm_alert_fingerprint_mismatch_22438);
                descText.setTextColor(Color.RED);

                Context context = getContext();
                if (context != null) {
                    descText.clearAnimation();
                    Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.zm_shake);
                    descText.startAnimation(shakeAnimation);
                }
            }

            @Override
            public void onNoSecureKeyguard() {
                Logger2.e(TAG, "callFingerPrintVerify, onInSecurity");
            }

            @Override
            public void onNoEnrollment() {
                Logger2.e(TAG, "callFingerPrintVerify, onNoEnroll");
            }

            @Override
            public void onAuthError(int errMsgId, CharSequence errString) {
                Logger2.e(TAG, "callFingerPrintVerify, onAuthenticateError =" + errString
                        + " errMsgId = " + errMsgId + " isAlreadyFailed" + isAlreadyFailed);
                // For codes 1 and 10010, the stored fingerprint session is disabled, its token and
                // user id are cleared, and it is saved, whatever state the dialog is in.
                if (errMsgId == 1 || errMsgId == 10010) {
                    FingerprintSession session = FingerprintSession.getInstance();
                    if (session != null) {
                        session.setEnabled(false);
                        session.setToken("");
                        session.setUserId("");
                        session.save();
                    }
                }
                // The error is forwarded to the helper before any dismissal, and even when the
                // dialog is not resumed.
                FingerprintUtil fingerprintUtil = fingerprintHelper;
                if (fingerprintUtil != null) {
                    fingerprintUtil.notifyPipError(errMsgId, errString, isAlreadyFailed);
                }

                // Only a resumed dialog dismisses itself, using the state-loss variant. It then
                // shows an alert only after an earlier mismatch in this attempt: a fixed message
                // for code 1, otherwise the error text.
                if (isResumed()) {
                    dismissAllowingStateLoss();
                    if (isAlreadyFailed) {
                        if (getActivity() instanceof ZMActivity) {
                            ZMActivity activity = (ZMActivity) getActivity();

                            String errorMessage = errString != null ? errString.toString() : "";
                            if (errMsgId == 1) {
                                DialogUtils2.showResAlertDialogById(
                                        activity,
                                        R.string.zm_fingerpring_change_msg_291958,
                                        R.string.zm_btn_ok);
                            } else {
                                DialogUtils2.showTitleAlertDialog(
                                        activity,
                                        errorMessage,
                                        R.string.zm_btn_ok);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAuthSucceeded(FingerprintManager.AuthenticationResult result) {
                Logger2.e(TAG, "callFingerPrintVerify, onAuthenticateSucceeded");
                // dismissAllowingStateLoss does not throw if the result arrives after the activity
                // has saved its state. The helper is notified after the dismiss.
                dismissAllowingStateLoss();
                FingerprintUtil fingerprintUtil = fingerprintHelper;
                if (fingerprintUtil != null) {
                    fingerprintUtil.notifyAuthSucceeded(result);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume: a backgrounded dialog stops listening, and authentication starts
        // again when it returns.
        if (fingerprintHelper != null) {
            fingerprintHelper.cancelAuthentication();
        }
    }

    /**
     * Same as the two-argument show, but also stores whether a touch outside the dialog cancels
     * it.
     */
    public static void show(ZMActivity activity, boolean isLogin, boolean cancelOutside) {
        if (activity == null) {
            return;
        }
        FingerprintAuthenticationDialog fragmentDialog = new FingerprintAuthenticationDialog();
        Bundle argument = new Bundle();
        argument.putBoolean(IS_LOGIN_KEY, isLogin);
        argument.putBoolean(CANCEL_OUTSIDE_KEY, cancelOutside);
        fragmentDialog.setArguments(argument);
        fragmentDialog.show(activity.getSupportFragmentManager(), TAG);
    }
}
