/*
 * A push-to-talk microphone button built on a FrameLayout. It inflates its own layout, turns touch
 * presses into mic requests on the CmmPttManager singleton, and redraws itself through a
 * four-value SpeakerState. Construction registers listeners with the PTT service sink, the get-mic
 * event sink, the call service, the conference process service and the phone state manager.
 * release() removes those listeners, resets the state and stops the pulses. Most incoming events
 * (mic failure, countdown end, new call, conference start, phone off-hook, side button up) end in
 * cancelUi. setChannel supplies the channel id, and the hosting fragment used for permission
 * checks and dialogs.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI;
import us.zoom.zphone.zpbx.ptt.PTTGetMicEventSink;
import us.zoom.zphone.zpbx.ptt.PttChannel;

import us.zoom.zphone.zpbx.ui.p2t.PTTChannelDetailFragment;

public class PttMicroPhoneView extends FrameLayout {
    private static final String TAG = "PttMicroPhoneView";
    /**
     * onTick writes the countdown text only when the countdown is at most this value. A tick of 12
     * leaves the current tip text in place, while a tick of 9 replaces it with the countdown
     * string.
     */
    private static final int COUNTDOWN_MAX_SECONDS = 9;

    /**
     * AnimatorSet.setDuration passes this value to each child animator. With REVERSE and INFINITE
     * repeats, each grow-then-shrink cycle therefore takes 1600 ms.
     */
    private static final long ANIMATION_DURATION_MS = 800;

    /**
     * Off draws the disabled mic and makes onTouchEvent ignore touches. On is the idle, enabled
     * button. Speaking_preparing follows a finger-down event while the mic is pending. Speaking is
     * the only state that shows and animates the pulse rings.
     */
    enum SpeakerState {
        On, Off, Speaking_preparing, Speaking
    }

    /**
     * onTouchEvent reads this field to decide whether to accept input. resetSpeakerState changes
     * it without redrawing, so the view can show a different state until the next setState.
     */
    @NonNull
    private SpeakerState state = SpeakerState.Off;
    /**
     * refreshState passes this id to getChannelStatus. setChannelId and setChannel both overwrite
     * it.
     */
    private String channelId = "";
    private TextView micText;
    private ImageView micButton;
    private View outerPulseView;
    private View innerPulseView;

    @Nullable
    private AnimatorSet outerPulseAnimator;
    @Nullable
    private AnimatorSet innerPulseAnimator;
    @Nullable
    private FingerListener fingerListener;

    private PttChannel pttChannel = null;
    /**
     * Set to true once cancelUi has notified the FingerListener for the current press. This stops
     * several ending events for one press (touch up, side button up, tick finish) from calling
     * onCancel more than once.
     */
    private boolean cancelled = false;

    @Nullable
    private View micButtonLayout;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private PTTChannelDetailFragment channelFragment;

    public void setChannelId(final String channelId) {
        this.channelId = channelId;
    }

    public interface FingerListener {
        void onSpeakPreparing();

        void onCancel();
    }

    /**
     * Registered with PTTGetMicEventSink in initViews and removed in release. Its callbacks drive
     * the button through the mic request: preparing on finger down, a countdown on ticks, Speaking
     * on success, and cancelUi on failure or timeout.
     */
    private final PTTGetMicEventSink.IP2TGetMicEventSinkAdapter pttUiListener = new PTTGetMicEventSink.IP2TGetMicEventSinkAdapter() {
        @Override
        public void onFingerDown() {
            setState(SpeakerState.Speaking_preparing);
            final FingerListener listener = PttMicroPhoneView.this.fingerListener;
            if (listener != null) {
                listener.onSpeakPreparing();
            }
        }

        @Override
        public void onTick(long countdown) {
            final TextView micText = PttMicroPhoneView.this.micText;
            if (micText == null) return;

            // For example, a countdown of 5 shows the formatted countdown string. Without an
            // application instance the text becomes empty.
            if (countdown <= COUNTDOWN_MAX_SECONDS) {
                final String fmt = ZmBaseApplication.getInstance() != null
                        ? ZmBaseApplication.getInstance().getString(R.string.zm_ptt_channel_getMic_countdown_text_570522, countdown)
                        : "";
                micText.setText(fmt);
            }
        }

        @Override
        public void onSideButtonDown() {
            super.onSideButtonDown();
            // A new side-button press starts a fresh press, so the flag is cleared. The next
            // cancelUi can then notify onCancel again.
            cancelled = false;
        }

        @Override
        public void onTickFinish() {
            handleCallChange();
        }

        @Override
        public void onGetMicSuccess() {
            final CmmPttManager manager = CmmPttManager.INSTANCE;
            // The view only switches to Speaking if the transmission is still active. If ACTION_UP
            // already cleared the flag before the grant arrived, the grant leaves the button as it
            // is.
            if (manager.isTransmissionActive()) {
                setState(SpeakerState.Speaking);
            }
        }

        @Override
        public void onGetMicFailed() {
            handleCallChange();
        }

        @Override
        public void onMicFrequentlyError() {
            showTooFrequentDialog();
        }

        @Override
        public void onSideButtonUp() {
            super.onSideButtonUp();
            handleCancel();
        }
    };

    /**
     * Any newly generated call ends the current press through the same path as a mic failure.
     */
    private final ICallServiceListenerUI.ICallServiceListener callServiceListener = new ICallServiceListenerUI.EmptyCallServiceListener() {
        @Override
        public void OnNewCallGenerated(String sessionId, int callType) {
            super.OnNewCallGenerated(sessionId, callType);
            Logger2.e(TAG, "OnNewCallGenerate callId:%s, type:%d", sessionId, callType);
            handleCallChange();
        }
    };

    public PttMicroPhoneView(Context context) {
        super(context);

        initViews(context, null);
    }

    public PttMicroPhoneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public PttMicroPhoneView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, @Nullable AttributeSet attrs) {
        // The inflated layout is attached to this view. bkg1 becomes the outer pulse ring and bkg2
        // the inner one.
        final View root = inflate(context, R.layout.zm_ptt_channel_detail_microphone, this);
        innerPulseView = root.findViewById(R.id.bkg2);
        outerPulseView = root.findViewById(R.id.bkg1);
        micText = root.findViewById(R.id.micTxt);
        micButton = root.findViewById(R.id.micButton);
        micButtonLayout = root.findViewById(R.id.micButtonLayout);

        // Each listener added here has a matching removal in release. Because the managers are
        // singletons, they keep a reference to this view until release runs.
        final CmmPttManager manager = CmmPttManager.INSTANCE;
        manager.addPttServiceListener(pttServiceListener);
        PTTGetMicEventSink.INSTANCE.addListener(pttUiListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addConfProcessListener(confProcessListener);
        }
        PhoneStateManager.getInstance().addPhoneCallListener(phoneCallListener);

        // Starting in Off means touches are ignored until refreshState finds the channel
        // available.
        setState(SpeakerState.Off);

        // The animators are built only after the pulse views are looked up, because the
        // ObjectAnimators target those views. They are created once and reused for every press.
        outerPulseAnimator = getAnimation1();
        innerPulseAnimator = getAnimation2();
    }

    public void release() {
        final CmmPttManager manager = CmmPttManager.INSTANCE;
        manager.removePttServiceListener(pttServiceListener);
        PTTGetMicEventSink.INSTANCE.removeListener(pttUiListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removeConfProcessListener(confProcessListener);
        }
        PhoneStateManager.getInstance().removePhoneCallListener(phoneCallListener);
        // This resets the fields and the manager's transmission flag but does not redraw. Only the
        // pulse animations are stopped, by the next call.
        resetSpeakerState();

        stopAnimations();
    }

    private void resetSpeakerState() {
        state = SpeakerState.Off;
        cancelled = false;
        // Clearing the manager flag lets refreshState redraw again, since it returns early while a
        // transmission is active.
        CmmPttManager.INSTANCE.setTransmissionActive(false);
    }

    @NonNull
    public SpeakerState getState() {
        return state;
    }

    /**
     * Returns without changes while a transmission is active, so a press in progress keeps its
     * Speaking or preparing look. Only a channel status of 4 with no other speaker enables the
     * button. Any other status disables it, and the accessibility description is updated to match.
     */
    public void refreshState() {
        CmmPttManager manager = CmmPttManager.INSTANCE;
        if (manager.isTransmissionActive()) {
            return;
        }

        int ret = manager.getChannelStatus(channelId);
        if (ret == 4 && !manager.isOtherSpeaking()) {
            setState(SpeakerState.On);
            if (micButtonLayout != null && ZmBaseApplication.getInstance() != null) {
                micButtonLayout.setContentDescription(ZmBaseApplication.getInstance().getString(R.string.zm_ptt_accessibility_mic_enable_570522));
            }
        } else {
            setState(SpeakerState.Off);
            if (micButtonLayout != null && ZmBaseApplication.getInstance() != null) {
                micButtonLayout.setContentDescription(ZmBaseApplication.getInstance().getString(R.string.zm_ptt_accessibility_mic_disable_570522));
            }
        }
    }


    private void handleCancel() {
        cancelUi();
    }

    private void handleCallChange() {
        handleCancel();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning false here does not consume the gesture, so no later events from it reach this
        // view.
        if (state == SpeakerState.Off || CmmPttManager.INSTANCE.isTransmissionPressed()) {
            return false;
        }

        CmmPttManager manager = CmmPttManager.INSTANCE;
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                performClick();

                // The transmission flag is set and a new press is opened before the permission
                // check. So even a press that stops to ask for permissions is closed by the
                // ACTION_UP branch.
                manager.setTransmissionActive(true);
                cancelled = false;

                PTTChannelDetailFragment theFrag = channelFragment;
                if (theFrag != null) {
                    String[] permissions = ZmPermissionUIUtils.getMissingPermissions(theFrag);
                    if (permissions.length > 0) {
                        // The missing permissions are requested from the fragment and the event is
                        // consumed without asking for the mic.
                        channelFragment.zm_requestPermissions(permissions, 76);
                        return true;
                    }
                }
                // The outcome arrives asynchronously through the pttUiListener callbacks, not
                // through a return value.
                manager.tryToGetMic(null, null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is cleared first so that the refreshState call inside cancelUi does not
                // return early, and can redraw the button as On or Off.
                manager.setTransmissionActive(false);
                manager.stopSpeaking(null);
                handleCancel();
                break;
            default:
                // Other actions, such as moves, fall through to the FrameLayout's default
                // handling.
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The fragment is needed for the activity and the strings. Without it no dialog is shown, and
     * this path does not cancel the press.
     */
    private void showTooFrequentDialog() {
        PTTChannelDetailFragment fragment = this.channelFragment;
        if (fragment == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(fragment.getString(R.string.zm_ptt_channel_too_frequently_title_570522));
        builder.setPositiveButton(R.string.zm_lobby_result_ok_335919, (dialog, which) -> {});
        AlertDialog dlg = builder.create();
        // Once the dialog is on screen, the press UI is cancelled and speaking is stopped. The OK
        // button itself does nothing more than dismiss the dialog.
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                handleCallChange();
                CmmPttManager.INSTANCE.stopSpeaking(null);
            }
        });

        dlg.show();
    }

    /**
     * The state is stored before the view null check, so getState and onTouchEvent stay accurate
     * even if the views are missing. Speaking_preparing uses the same icon and text as Speaking
     * but keeps the pulse rings hidden.
     */
    private void setState(@NonNull SpeakerState state) {
        this.state = state;
        final TextView micText = this.micText;
        final ImageView micButton = this.micButton;
        final View outerPulseView = this.outerPulseView;
        final View innerPulseView = this.innerPulseView;
        if (micText == null || micButton == null || outerPulseView == null || innerPulseView == null)
            return;

        if (state == SpeakerState.Off) {
            micText.setVisibility(View.GONE);
            micButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_off);
            outerPulseView.setVisibility(View.INVISIBLE);
            innerPulseView.setVisibility(View.INVISIBLE);
        } else if (state == SpeakerState.On) {
            micText.setVisibility(View.VISIBLE);
            if (ZmBaseApplication.getInstance() != null) {
                micText.setText(ZmBaseApplication.getInstance().getString(R.string.zm_ptt_button_tips_hold_570522));
            }
            micButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_on);
            outerPulseView.setVisibility(View.INVISIBLE);
            innerPulseView.setVisibility(View.INVISIBLE);
        } else if (state == SpeakerState.Speaking) {
            micText.setVisibility(View.VISIBLE);
            if (ZmBaseApplication.getInstance() != null) {
                micText.setText(ZmBaseApplication.getInstance().getString(R.string.zm_ptt_button_tips_release_570522));
            }
            micButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_using);
            outerPulseView.setVisibility(View.VISIBLE);
            innerPulseView.setVisibility(View.VISIBLE);
        } else if (state == SpeakerState.Speaking_preparing) {
            micText.setVisibility(View.VISIBLE);
            if (ZmBaseApplication.getInstance() != null) {
                micText.setText(ZmBaseApplication.getInstance().getString(R.string.zm_ptt_button_tips_release_570522));
            }
            micButton.setImageResource(R.drawable.zm_ptt_channel_detail_mic_using);
            outerPulseView.setVisibility(View.INVISIBLE);
            innerPulseView.setVisibility(View.INVISIBLE);
        }

        // Only Speaking runs the pulses. Every other state cancels them, so leaving Speaking by
        // any route stops the rings.
        if (state == SpeakerState.Speaking) {
            startAnimations();
        } else {
            stopAnimations();
        }
    }

    public void setFingerListener(@Nullable FingerListener listener) {
        fingerListener = listener;
    }

    /**
     * A null fragment turns off both the permission check in onTouchEvent and the too-frequent
     * dialog.
     */
    public void setChannel(@NonNull String channelId, @Nullable PTTChannelDetailFragment fragment) {
        this.channelId = channelId;
        pttChannel = CmmPttManager.INSTANCE.getChannelById(this.channelId);
        channelFragment = fragment;
    }

    // listen to conf status
    private com.belrozo.videobox.ConfProcessListener confProcessListener = new com.belrozo.videobox.ConfProcessListener() {

        @Override
        public void onConfProcessStopped() {
        }

        // Starting a conference ends any press in progress.
        @Override
        public void onConfProcessStarted() {
            Logger2.e(TAG, "onConfProcessStarted");
            handleCallChange();
        }
    };

    // phone call events
    private PhoneStateManager.PhoneCallListener phoneCallListener = new PhoneStateManager.PhoneCallListener() {

        @Override
        public void onPhoneCallEnded() {
        }

        // The phone going off-hook ends any press in progress. The matching call-ended event does
        // nothing.
        @Override
        public void onPhoneCallOffHook() {
            Logger2.e(TAG, "onPhoneCallOffHook");
            handleCallChange();
        }
    };

    /**
     * Animations stop and the state refreshes on every call, but the rest runs once per press: the
     * cancelled flag blocks repeats until ACTION_DOWN, onSideButtonDown or resetSpeakerState clears it.
     */
    private void cancelUi() {
        stopAnimations();
        // This runs even on repeat calls. The button is redrawn as On or Off unless a transmission
        // is still marked active.
        refreshState();

        if (cancelled) return;

        final FingerListener listener = this.fingerListener;
        if (listener != null) {
            listener.onCancel();
        }

        Logger2.e(TAG, " cancelUI ");
        cancelled = true;
    }

    /**
     * A successful stop (result 0) resets the speaker fields and the transmission flag without
     * redrawing the button.
     */
    private final IPTTServiceEventSinkUI.IP2TServiceEventSinkAdapter pttServiceListener = new IPTTServiceEventSinkUI.IP2TServiceEventSinkAdapter() {
        @Override
        public void onStopChannelResult2(int result, String sessionId) {
            super.onStopChannelResult2(result, sessionId);
            if (result == 0) {
                resetSpeakerState();
            }
        }
    };

    @NonNull
    private AnimatorSet getAnimation1() {
        // The outer ring pulses between 86% and full size. For example, a 100 px ring swings
        // between 86 px and 100 px. The set's interpolator is applied to both scale animators.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION_MS);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(outerPulseView, "scaleX", 0.86f, 1.0f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(outerPulseView, "scaleY", 0.86f, 1.0f);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    @NonNull
    private AnimatorSet getAnimation2() {
        // The inner ring pulses more deeply, between 73% and full size, so a 100 px view swings
        // between 73 px and 100 px.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION_MS);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(innerPulseView, "scaleX", 0.73f, 1.0f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(innerPulseView, "scaleY", 0.73f, 1.0f);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * Both animators are non-null after initViews, so the null checks only matter if this is
     * reached earlier.
     */
    private void startAnimations() {
        Logger2.e(TAG, " startAnimation ");

        final AnimatorSet outerPulseAnimator = this.outerPulseAnimator;
        if (outerPulseAnimator != null) {
            outerPulseAnimator.start();
        }
        final AnimatorSet innerPulseAnimator = this.innerPulseAnimator;
        if (innerPulseAnimator != null) {
            innerPulseAnimator.start();
        }
    }

    /**
     * cancel stops the rings at whatever scale they had reached rather than resetting them.
     * Outside Speaking, setState hides the rings.
     */
    private void stopAnimations() {
        Logger2.e(TAG, " cancelAnimation ");

        final AnimatorSet outerPulseAnimator = this.outerPulseAnimator;
        if (outerPulseAnimator != null) {
            outerPulseAnimator.cancel();
        }
        final AnimatorSet innerPulseAnimator = this.innerPulseAnimator;
        if (innerPulseAnimator != null) {
            innerPulseAnimator.cancel();
        }
    }

}
