/*
 * Shows a captcha image, plays its audio version on request, and sends the typed answer to the
 * sign-in service's login app. show() passes the image path, audio path and previous-failure flag
 * as arguments. onViewCreated restores them from saved state, or else reads them from the
 * arguments, and setCaptcha replaces them after a refresh. The refresh button and spinner take
 * turns: refreshCaptcha shows the spinner and setCaptcha hides it again. Submit and cancel both
 * report to the login app and then dismiss, which stops audio and also finishes the hosting
 * activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class RecaptchaDialog extends ZMDialogFragment implements View.OnClickListener, TextWatcher {
    public static final String TAG = "RecaptchaDialog";

    public static final String KEY_IMAGE = "image";
    public static final String KEY_AUDIO = "audio";
    /**
     * When true, the dialog opens with the error message and error input background.
     */
    public static final String KEY_LAST_STATUS = "last_status";

    private ImageButton audioButton;
    private ImageButton refreshButton;
    private Button submitButton;
    private Button cancelButton;
    private ImageView captchaImage;
    private EditText inputEdit;
    private ProgressBar loadingBar;
    private TextView errorText;
    private SignLoginApp loginApp;
    private String captchaImagePath = "";
    private String captchaAudioPath = "";
    private boolean lastStatus = false;
    /**
     * The one active player. playAudio, stopAudio and the completion listener each release it and
     * set it back to null.
     */
    MediaPlayer mediaPlayer = null;

    public RecaptchaDialog() {}

    /**
     * In portrait the dialog is half the smaller screen dimension wide, for example 540 px on a
     * 1080 px-wide phone; otherwise it spans the full width. It sits at the bottom center and
     * resizes for the soft keyboard. Any failure, including having no dialog yet, is only logged.
     */
    private void updateDialogLayout(boolean isPortrait) {
        try {
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                Context context = getContext();
                if (context != null) {
                    int screenMinSize = UiUtils.getMinScreenDimension(context);
                    int width;
                    if (isPortrait) {
                        width = screenMinSize / 2;
                    } else {
                        width = WindowManager.LayoutParams.MATCH_PARENT;
                    }

                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    attributes.width = width;
                    window.setAttributes(attributes);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "onStart: e " + e);
        }
    }

    /**
     * Without a context, the error text still updates but the input background does not.
     */
    private void setErrorState(boolean error) {
        if (errorText != null) {
            errorText.setVisibility(error ? View.VISIBLE : View.GONE);
        }
        if (inputEdit != null) {
            Context context = getContext();
            if (context == null) return;

            if (error) {
                inputEdit.setBackgroundDrawable(context.getDrawable(R.drawable.zm_textview_verify_code_error));
            } else {
                inputEdit.setBackgroundDrawable(context.getDrawable(R.drawable.zm_textview_verify_code_normal));
            }
        }
    }

    /**
     * Does nothing if shouldShow rejects the tag. The dialog is not cancelable, so only the cancel
     * or submit buttons close it, and showNow attaches it before returning.
     */
    public static void show(FragmentManager manager, String imageUrl, String audioUrl, boolean lastStatus) {
        if (!ZMDialogFragment.shouldShow(manager, RecaptchaDialog.class.getName(), null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_IMAGE, imageUrl);
        bundle.putString(KEY_AUDIO, audioUrl);
        bundle.putBoolean(KEY_LAST_STATUS, lastStatus);

        RecaptchaDialog dialog = new RecaptchaDialog();
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.showNow(manager, RecaptchaDialog.class.getName());
    }

    /**
     * Cancelling is reported as an empty answer with the cancel flag set; without a login app the
     * dialog still closes.
     */
    private void onCancelClicked() {
        ensureLoginApp();
        if (loginApp != null) {
            loginApp.submitCaptcha("", true);
        }
        dismiss();
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @NonNull
    private String getInputText() {
        // Trimmed, so input made only of spaces counts as empty and keeps submit disabled.
        return inputEdit.getText().toString().trim();
    }

    /**
     * Looks the login app up once and caches it; it stays null, and is looked up again next time,
     * if the service is unavailable.
     */
    private void ensureLoginApp() {
        if (loginApp == null) {
            IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (service != null) {
                loginApp = service.getLoginApp();
            }
        }
    }

    private boolean isInputValid() {
        return !StringUtils.isEmptyOrNull(getInputText());
    }

    /**
     * Any earlier playback is stopped first so only one player exists. The completion listener
     * releases the player itself, so a finished clip frees its resources without a stop call.
     */
    private void playAudio() {
        stopAudio();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            try {
                mp.stop();
                mp.release();
            } catch (Exception e) {
                Logger2.error(TAG, e, "OnCompletionListener.onCompletion exception");
            }
            mediaPlayer = null;
        });
        try {
            mediaPlayer.setDataSource(captchaAudioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A source that fails to open or prepare is logged and its player released; no audio
            // plays.
            Logger2.warn(TAG, e, "can't open file");
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The refresh button stays hidden and the spinner visible until setCaptcha delivers the new
     * captcha; old audio is stopped so it cannot play over the new one.
     */
    private void refreshCaptcha() {
        ensureLoginApp();
        if (loginApp != null) {
            loginApp.refreshCaptcha();
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.INVISIBLE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        stopAudio();
    }

    private void stopAudio() {
        if (null != mediaPlayer) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Logger2.error(TAG, e, "stopPlayAudioMessage exception");
            }
            mediaPlayer = null;
        }
    }

    private void submitInput() {
        ensureLoginApp();
        if (loginApp != null) {
            loginApp.submitCaptcha(getInputText(), false);
        }
        dismiss();
    }

    private void updateSubmitEnabled() {
        if (submitButton != null) {
            submitButton.setEnabled(isInputValid());
        }
    }

    /**
     * Called with a new captcha after a refresh; it stores the values for later saves and playback
     * and updates the views only if they exist.
     */
    public void setCaptcha(String imagePath, String audioPath, boolean lastStatus) {
        this.captchaImagePath = imagePath;
        this.captchaAudioPath = audioPath;
        this.lastStatus = lastStatus;
        if (captchaImage != null) {
            captchaImage.setImageURI(Uri.parse(imagePath));
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        stopAudio();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.audio) {
            playAudio();
        } else if (id == R.id.refresh) {
            refreshCaptcha();
        } else if (id == R.id.submit) {
            submitInput();
        } else if (id == R.id.cancel) {
            onCancelClicked();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = getContext();
        if (context != null) {
            // The half-width layout applies only to portrait on a screen that is not large.
            updateDialogLayout(!UiUtils.isLandscape(context) && !UiUtils.isLargeScreen(context));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style; the bottom dialog theme supplies the look.
        setStyle(0, R.style.ZMBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_recaptcha_dialog, container, false);
    }

    @Override
    public void onResume() {
        // With accessibility on, the hint also carries the title, so the field is announced with
        // its purpose.
        if (AccessibilityUtils.isAccessibilityEnabled(getContext())) {
            inputEdit.setHint(getString(R.string.zm_text_recaptcha_title_172955) + "," + getString(R.string.zm_text_recaptcha_edit_hint_172955));
        } else {
            inputEdit.setHint(R.string.zm_text_recaptcha_edit_hint_172955);
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys differ from the argument keys and are read back in onViewCreated.
        outState.putString("captchaImagePath", captchaImagePath);
        outState.putString("captchaAudioPath", captchaAudioPath);
        outState.putBoolean("captchaLastStatus", lastStatus);
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (context != null) {
            updateDialogLayout(!UiUtils.isLandscape(context) && !UiUtils.isLargeScreen(context));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            captchaImagePath = savedInstanceState.getString("captchaImagePath");
            captchaAudioPath = savedInstanceState.getString("captchaAudioPath");
            lastStatus = savedInstanceState.getBoolean("captchaLastStatus");
        }
        // Arguments are read only when there is no saved state, so saved values win.
        Bundle bundle = getArguments();
        if (bundle != null && savedInstanceState == null) {
            captchaImagePath = bundle.getString(KEY_IMAGE);
            captchaAudioPath = bundle.getString(KEY_AUDIO);
            lastStatus = bundle.getBoolean(KEY_LAST_STATUS, false);
        }
        audioButton = view.findViewById(R.id.audio);
        refreshButton = view.findViewById(R.id.refresh);
        submitButton = view.findViewById(R.id.submit);
        cancelButton = view.findViewById(R.id.cancel);
        captchaImage = view.findViewById(R.id.recaptcha);
        inputEdit = view.findViewById(R.id.input);
        loadingBar = view.findViewById(R.id.loading);
        errorText = view.findViewById(R.id.errorMsg);
        audioButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(this);
        captchaImage.setImageURI(Uri.parse(captchaImagePath));
        // The button starts disabled when the field is empty and afterTextChanged keeps it in step
        // from then on.
        updateSubmitEnabled();
        setErrorState(lastStatus);
        inputEdit.requestFocus();
    }
}
