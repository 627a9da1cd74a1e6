package com.belrozo.videobox.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import us.zoom.videomeetings.R;

/**
 * "Send code" button: asks its callback to send a verification code and, when the request was made,
 * stays disabled for a resend countdown.
 */
public class ZMVerifyCodeView extends AppCompatButton {

    public interface VerifyCodeCallBack {
        /** @return true when a code request was made, which starts the resend countdown */
        boolean onClickSendCode();
    }

    private static final long COUNTDOWN_MS = 60000L;
    private static final long TICK_MS = 1000L;

    @Nullable
    private VerifyCodeCallBack mVerifyCodeCallBack;
    @Nullable
    private CountDownTimer mTimer;
    private boolean mInputEnabled = true;
    private boolean mSendAllowed = true;

    public ZMVerifyCodeView(Context context) {
        this(context, null);
    }

    public ZMVerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.zm_btn_send);
        setOnClickListener(v -> {
            if (mVerifyCodeCallBack != null && mTimer == null && mVerifyCodeCallBack.onClickSendCode()) {
                startCountdown();
            }
        });
    }

    public void setmVerifyCodeCallBack(@Nullable VerifyCodeCallBack callBack) {
        mVerifyCodeCallBack = callBack;
    }

    /** Enabled state from the caller's input check (e.g. a long enough number). */
    public void setSendCodeEnabled(boolean enabled) {
        mInputEnabled = enabled;
        updateState();
    }

    /** Whether sending may be tried again; false also stops a running countdown. */
    public void refreshSendCodeState(boolean sendAllowed) {
        mSendAllowed = sendAllowed;
        if (!sendAllowed) {
            stopCountdown();
        }
        updateState();
    }

    /** Stops the countdown so a new code can be requested at once. */
    public void reset() {
        stopCountdown();
        updateState();
    }

    private void startCountdown() {
        stopCountdown();
        mTimer = new CountDownTimer(COUNTDOWN_MS, TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                String seconds = String.valueOf((millisUntilFinished + TICK_MS - 1) / TICK_MS);
                setText(getContext().getString(R.string.zm_btn_send) + " (" + seconds + ")");
                setContentDescription(getContext().getString(R.string.zm_description_resend_code_seconds_109213, seconds));
            }

            @Override
            public void onFinish() {
                mTimer = null;
                updateState();
            }
        };
        mTimer.start();
        updateState();
    }

    private void stopCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void updateState() {
        boolean counting = mTimer != null;
        if (!counting) {
            setText(R.string.zm_btn_send);
            setContentDescription(null);
        }
        setEnabled(mInputEnabled && mSendAllowed && !counting);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        updateState();
        super.onDetachedFromWindow();
    }
}
