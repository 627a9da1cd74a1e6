/*
 * Shows a non-cancelable captcha dialog anchored at the bottom of the screen for a phone-number
 * contact-matching check. The user can view the image, play its audio, fetch a new captcha, or
 * type and submit an answer. showCaptchaDialog packs the captcha paths, last status, hint message,
 * number and country code into arguments, and onViewCreated reads them (or the saved paths and
 * status) into fields and wires up the views. Submitting sends the trimmed code with the number,
 * country code and device id to the contacts helper. requestNewCaptcha shows a loading bar until
 * refreshCaptcha delivers new paths, and one MediaPlayer field is shared by the play, stop and
 * dismiss paths.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.SystemInfoHelper;
import com.belrozo.videobox.view.ZMGifView;

import java.util.Objects;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;

public class PhoneContactMatchingRecaptchaDialog extends ZMDialogFragment
  implements View.OnClickListener, TextWatcher {

  /**
   * Used only as the log tag; showCaptchaDialog uses the class name as the fragment tag instead.
   */
  public static final String TAG = "PhoneContactMatchingRecaptchaDialog";

  /**
   * Argument keys written by showCaptchaDialog and read back in onViewCreated.
   */
  public static final String IMAGE_KEY = "image";
  public static final String AUDIO_KEY = "audio";
  public static final String LAST_STATUS_KEY = "last_status";
  public static final String MESSAGE_KEY = "message";
  public static final String COUNTRY_CODE_KEY = "countrycode";
  public static final String NUMBER_KEY = "number";

  @Nullable
  private ImageButton audioButton;

  @Nullable
  private ImageButton refreshButton;

  @Nullable
  private Button submitButton;

  @Nullable
  private Button cancelButton;

  @Nullable
  private ZMGifView captchaView;

  @Nullable
  private EditText inputEdit;

  @Nullable
  private ProgressBar loadingBar;

  @Nullable
  private TextView errorMsgView;

  @Nullable
  private TextView hintView;

  /**
   * Set only when the helper accepts a submitted code; dismiss closes it if it is still showing.
   */
  @Nullable
  private WaitingDialog waitingDialog;

  /**
   * These start empty, but onViewCreated overwrites them from bundles, so they can become null
   * when a key was never put.
   */
  private String captchaImagePath = "";
  private String captchaAudioPath = "";
  private boolean lastStatus = false;
  private String message = "";
  private String countryCode = "";
  private String phoneNumber = "";

  /**
   * Non-null from playAudio until playback completes or fails, or stopAudio runs.
   */
  private MediaPlayer mediaPlayer = null;

  // Half the display width when requested, otherwise match parent; anchored at the bottom.
  private void updateWindowLayout(boolean useHalfWidth) {
    // The whole body is wrapped in try, so the exception requireNonNull throws when no dialog is
    // attached is logged rather than propagated.
    try {
      Dialog dialog = Objects.requireNonNull(getDialog());
      Window window = dialog.getWindow();
      if (window == null) {
        return;
      }
      WindowManager.LayoutParams params = window.getAttributes();
      // Resizing the window for the keyboard lets the bottom-anchored dialog stay visible above
      // it.
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      Context context = getContext();
      if (context == null) {
        return;
      }
      int scrWidth = UiUtils.getDisplayWidthPixels(context);
      // For example, a 1080 px wide display gives a 540 px dialog.
      int dlgWidth = useHalfWidth ? scrWidth / 2 : WindowManager.LayoutParams.MATCH_PARENT;

      params.width = dlgWidth;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

      // Changes to params take effect only once they are written back with setAttributes.
      window.setAttributes(params);
    } catch (Exception e) {
      Logger2.error(TAG, "onStart: e " + e);
    }

  }

  /**
   * Returns without showing when shouldShow rejects the class-name tag. showNow adds the fragment
   * before this method returns, and setCancelable(false) means only the cancel button or a call to
   * dismiss closes it.
   */
  public static void showCaptchaDialog(FragmentManager fm, String image, String audio, boolean lastStatus, String message, String number, String countryCode) {

    if (!shouldShow(fm, PhoneContactMatchingRecaptchaDialog.class.getName(), null)) {
      return;
    }

    Bundle args = new Bundle();
    args.putString(IMAGE_KEY, image);
    args.putString(AUDIO_KEY, audio);
    args.putBoolean(LAST_STATUS_KEY, lastStatus);
    args.putString(MESSAGE_KEY, message);
    args.putString(COUNTRY_CODE_KEY, countryCode);
    args.putString(NUMBER_KEY, number);

    PhoneContactMatchingRecaptchaDialog instance = new PhoneContactMatchingRecaptchaDialog();
    instance.setArguments(args);
    instance.setCancelable(false);
    instance.showNow(fm, PhoneContactMatchingRecaptchaDialog.class.getName());
  }

  /**
   * Reports an empty result with the flag true to the login app when both the service and the app
   * exist, and dismisses in every case.
   */
  private void cancelLogin() {
    IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
    if (zmSignService != null) {
      final SignLoginApp loginApp = zmSignService.getLoginApp();
      if (loginApp != null) {
        loginApp.handleLoginResult("",true);
      }
    }
    this.dismiss();
  }

  /**
   * Requires inputEdit to be set, so it is valid only after onViewCreated. Trimming makes input of
   * only spaces count as empty.
   */
  @NonNull
  private String getInputCode() {
    return inputEdit.getText().toString().trim();
  }

  private boolean isInputNotEmpty() {
    return !StringUtils.isEmptyOrNull(getInputCode());
  }

  /**
   * stopAudio runs first so only one player exists at a time. The completion listener releases the
   * finished player and clears the field only if it still holds that instance, so a newer player
   * is not dropped.
   */
  private void playAudio() {
    stopAudio();
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        try {
          mp.stop();
          mp.release();
        } catch (Exception e) {
          Logger2.error(TAG, e, "OnCompletionListener.onCompletion exception");
        }
        if (mediaPlayer == mp) {
          mediaPlayer = null;
        }
      }
    });

    // prepare() blocks until the clip is ready. Any failure in setting the source, preparing or
    // starting releases the player and clears the field.
    try {
      mediaPlayer.setDataSource(captchaAudioPath);
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (Exception e) {
      Logger2.warn(TAG, e, "can't open file");
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  /**
   * New paths arrive later through refreshCaptcha. Until then the refresh button is hidden with
   * INVISIBLE, which keeps its layout space, and the loading bar shows. The current audio is
   * stopped because it belongs to the old captcha.
   */
  private void requestNewCaptcha() {
    final ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
    if (helper != null) {
      helper.refreshRecaptcha();
    }
    if (refreshButton != null) {
      refreshButton.setVisibility(View.INVISIBLE);
    }
    if (loadingBar != null) {
      loadingBar.setVisibility(View.VISIBLE);
    }
    stopAudio();
  }

  /**
   * Errors from stop or release are only logged; the field is cleared either way so the next
   * playAudio starts fresh.
   */
  private void stopAudio() {
    if (mediaPlayer != null) {
      try {
        mediaPlayer.stop();
        mediaPlayer.release();
      } catch (Exception e) {
        Logger2.error(TAG, e, "stopPlayAudioMessage exception");
      }
      mediaPlayer = null;
    }
  }

  /**
   * Does nothing when the helper is unavailable. A return of 0 from verifyRecaptcha is the only
   * case that opens the waiting dialog; any other value leaves the dialog unchanged.
   */
  private void submitCode() {
    final ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
    if (helper == null) {
      return;
    }

    final String deviceId = SystemInfoHelper.getDeviceId();
    if (helper.verifyRecaptcha(phoneNumber, countryCode, deviceId, getInputCode()) == 0) {
      waitingDialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
      waitingDialog.show(getFragmentManager(), WaitingDialog.class.getName());
    }
  }

  /**
   * For example, typing three spaces leaves the button disabled, because getInputCode trims them
   * away.
   */
  private void updateSubmitButton() {
    if (submitButton != null)
      submitButton.setEnabled(isInputNotEmpty());
  }

  /**
   * When spoken feedback is on, the error text is announced whether the view is being shown or
   * hidden.
   */
  public void showErrorMessage(boolean show) {

    if (errorMsgView != null) {
      errorMsgView.setVisibility(show ? View.VISIBLE : View.GONE);
      if (AccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
        AccessibilityUtils
          .announceForAccessibility(getActivity().getWindow().getDecorView(),
            errorMsgView.getText().toString());
      }
    }

    // Both branches swap the input background and then request a new captcha, so any call with a
    // live input view and context fetches one. Without a context, the method returns before either
    // step.
    if (inputEdit != null) {
      Context context = getContext();
      if (context == null) {
        return;
      }
      if (show) {
        inputEdit.setBackgroundDrawable(context.getDrawable(R.drawable.zm_textview_verify_code_error));
      } else {
        inputEdit.setBackgroundDrawable(context.getDrawable(R.drawable.zm_textview_verify_code_normal));
      }
      requestNewCaptcha();
    }
  }

  /**
   * Every edit re-evaluates whether submit is enabled.
   */
  @Override
  public void afterTextChanged(Editable s) {
    updateSubmitButton();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Stops playback and closes the waiting dialog first, so neither outlives this dialog.
   */
  @Override
  public void dismiss() {
    stopAudio();
    if (waitingDialog != null && waitingDialog.isShowing()) {
      waitingDialog.dismiss();
    }
    super.dismiss();
  }

  /**
   * Dispatches by view id to the four buttons registered in onViewCreated.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.audio) {
      playAudio();
    } else if (id == R.id.refresh) {
      requestNewCaptcha();
    } else if (id == R.id.submit) {
      submitCode();
    } else if (id == R.id.cancel) {
      cancelLogin();
    }
  }

  /**
   * Applies the same width rule as onStart after rotation or resize: half width only in portrait
   * on a non-tablet, and full width otherwise.
   */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    Logger2.info(TAG, "onConfigurationChanged: ");


    Context context = getContext();
    if (context == null) {
      return;
    }
    updateWindowLayout(!UiUtils.isLandscape(context)
      && !ZmDeviceUtils.isTabletNew(context) ? true : false);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(ZMDialogFragment.STYLE_NORMAL, R.style.ZMBottomDialogStyle);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.zm_phone_matching_recaptcha_dialog, container, false);
  }

  /**
   * With spoken feedback on, the title is prepended to the hint with a comma so both are read
   * aloud. This relies on inputEdit having been set by onViewCreated.
   */
  @Override
  public void onResume() {
    if (AccessibilityUtils.isSpokenFeedbackEnabled(getContext())) {
      inputEdit.setHint(getString(R.string.zm_text_recaptcha_title_172955) + "," + getString(R.string.zm_text_recaptcha_edit_hint_172955));
    } else {
      inputEdit.setHint(R.string.zm_text_recaptcha_edit_hint_172955);
    }

    super.onResume();
  }

  /**
   * Only the captcha paths and status are saved; the message, number and country code are restored
   * from the arguments, which survive recreation.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("captchaImagePath", captchaImagePath);
    outState.putString("captchaAudioPath", captchaAudioPath);
    outState.putBoolean("captchaLastStatus", lastStatus);
  }

  /**
   * The window exists only once the dialog starts, so the layout is applied here rather than in
   * onCreateView.
   */
  @Override
  public void onStart() {
    super.onStart();

    Context context = getContext();
    if (context == null) {
      return;
    }
    updateWindowLayout(!UiUtils.isLandscape(context)
      && !ZmDeviceUtils.isTabletNew(context));

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The saved paths and status take the place of the original arguments, because refreshCaptcha
    // may have replaced them since creation.
    if (savedInstanceState != null) {
      captchaImagePath = savedInstanceState.getString("captchaImagePath");
      captchaAudioPath = savedInstanceState.getString("captchaAudioPath");
      lastStatus = savedInstanceState.getBoolean("captchaLastStatus");
    }

    // Arguments are read after saved state; when saved state exists its captcha values are kept.
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (savedInstanceState == null) {
        captchaImagePath = arguments.getString(IMAGE_KEY);
        captchaAudioPath = arguments.getString(AUDIO_KEY);
        lastStatus = arguments.getBoolean(LAST_STATUS_KEY, false);
      }
      message = arguments.getString(MESSAGE_KEY);
      countryCode = arguments.getString(COUNTRY_CODE_KEY);
      phoneNumber = arguments.getString(NUMBER_KEY);
    }

    // The listener calls below dereference these directly, so the layout must contain every id.
    audioButton = view.findViewById(R.id.audio);
    refreshButton = view.findViewById(R.id.refresh);
    submitButton = view.findViewById(R.id.submit);
    cancelButton = view.findViewById(R.id.cancel);
    captchaView = view.findViewById(R.id.recaptcha);
    inputEdit = view.findViewById(R.id.input);
    loadingBar = view.findViewById(R.id.loading);
    errorMsgView = view.findViewById(R.id.errorMsg);
    hintView = view.findViewById(R.id.hint);

    audioButton.setOnClickListener(this);
    refreshButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    inputEdit.addTextChangedListener(this);

    // Initial state: current image and hint text, submit disabled while the input is empty, and
    // focus in the input field.
    captchaView.setGifPath(captchaImagePath, null, null);
    hintView.setText(message);
    updateSubmitButton();
    inputEdit.requestFocus();
  }

  /**
   * Reverses the loading state set by requestNewCaptcha and updates the paths that playAudio and
   * onSaveInstanceState use. The error view and the input text are left as they are.
   */
  public void refreshCaptcha(String image, String audio, boolean lastStatus, boolean requestFocus) {
    captchaImagePath = image;
    captchaAudioPath = audio;
    this.lastStatus = lastStatus;
    if (captchaView != null) {
      captchaView.setGifPath(image, null, null);
    }
    if (refreshButton != null) {
      refreshButton.setVisibility(View.VISIBLE);
    }
    if (loadingBar != null) {
      loadingBar.setVisibility(View.INVISIBLE);
    }
  }
}
