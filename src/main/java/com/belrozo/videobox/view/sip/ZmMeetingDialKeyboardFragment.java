/*
 * Shows an in-meeting dial pad for one participant and sends what is typed to the conference as a
 * number, together with that participant's node id from the fragment arguments. Each key press is
 * inserted at the caret, announced to spoken feedback and played as a DTMF tone; the text watcher
 * then normalizes text typed into an empty field and sends the result. A thumbnail video view
 * beside the pad is started on resume for the active-video user, paused on pause and released in
 * onDestroyView; tapping it returns to the meeting and closes the pad. While resumed, a
 * weak-reference handler registered for uiCmdTypes passes focus-mode and user-video changes to the
 * thumbnail's rendering unit as queued event tasks.
 */
package com.belrozo.videobox.view.sip;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.handler.WeakRefUiHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.dialog.ZmEndCallConfirmDialog;
import com.belrozo.videobox.utils.meeting.ConfHandlerRegistry;
import com.belrozo.videobox.video.units.MainVideoUnit;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashSet;
import java.util.List;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.meeting.sharesource.data.ShareSourceData;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.pbx.PbxUtils;

/**
 * Dialog fragment that listens to its own close, hide and dial buttons and to the keypad view, and
 * reads its screen name and node id from the bundle built by show.
 */
public class ZmMeetingDialKeyboardFragment extends ZMDialogFragment implements View.OnClickListener, DialKeyboardView.OnKeyDialListener {

  private static final String TAG = "ZmMeetingDialKeyboardFragment";

  /**
   * Null only if the layout lacks the field; every method that touches it checks first, and
   * onCreateView returns no view in that case.
   */
  private EditText dialNumberInput;
  /**
   * Looked up lazily on the first key press and kept for the fragment's lifetime.
   */
  private AudioManager audioManager;
  /**
   * Created on the first audible key press and released and nulled in onDestroyView, so a
   * recreated view builds a new one.
   */
  private ToneGenerator toneGenerator;

  private ZmThumbnailRenderViewPanel thumbnailViewPanel;
  private ZmThumbnailRenderView thumbnailRenderView;

  /**
   * Created on the first onResume and reused afterwards with its target reset, so registration
   * always uses the same handler instance that onPause unregisters.
   */
  private UiCommandHandler uiHandler;

  /**
   * Filled once in the static block and passed unchanged to both register and unregister, so the
   * set of subscribed commands is the same in both calls.
   */
  private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<ZmConfUICmdType>();

  /**
   * Duration passed to startTone for every key.
   */
  public static final int TONE_LENGTH_MS = 150;

  /**
   * show and the other readers use the literal "node_id", which matches this constant's value, so
   * changing the constant alone would not change the bundle key.
   */
  public static final String ARG_THUMBNAIL_ID = "node_id";
  public static final String ARG_SCREAM_NAME = "scream_name";

  static {
    uiCmdTypes.add(ZmConfUICmdType.USER_EVENTS);
    uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
    uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
  }

  /**
   * Does nothing before onViewCreated has found the panel or when the layout has none.
   */
  private void updateThumbnailPanel(boolean isLandscape) {
    if (this.thumbnailViewPanel != null) {
      this.thumbnailViewPanel.updateLayout(isLandscape);
    }
  }

  /**
   * Attached to the thumbnail in onViewCreated; the drag callbacks are left empty.
   */
  private ZmBaseThumbnailRenderView.ThumbnailEventListener thumbnailListener =
      new ZmBaseThumbnailRenderView.ThumbnailEventListener() {
        @Override
        public void onSideStatusChanged(ZmBaseThumbnailRenderView.ThumbnailSideStatus thumbnailSideStatus) {
          // Recomputes orientation from the conference status on each side-status change rather
          // than caching it, so a rotation since the last call is picked up.
          updateThumbnailPanel(
              ConfInstMgr.getInstance().getConfStatusObj().isLandscape(getActivity()));
        }

        @Override
        public void onClick() {
          Logger2.debug(TAG, "onClick: on thumbnail clicked");
          FragmentActivity activity = getActivity();
          if (activity != null) {
            ConfLayoutHelper.returnToConf(activity);
          }
          // Closes the pad even when the fragment is detached and returnToConf could not run.
          finishFragment(true);
        }

        @Override
        public void onDragStarted() {
        }

        @Override
        public void onDragEnded() {
        }
      };

  // Plays the DTMF tone for the pressed key unless the ringer is silent or on vibrate.
  private void playDtmfTone(String key) {
    // A detached fragment plays nothing, because the audio service is reached through the
    // activity.
    if (getActivity() != null) {
      if (this.audioManager == null) {
        this.audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
      }
      int ringerMode = this.audioManager.getRingerMode();
      // The silent and vibrate ringer modes get no tone. Only the first character of key selects
      // the tone.
      if (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE && !StringUtils.isEmptyOrNull(key)) {
        int toneType;
        char firstChar = key.charAt(0);
        // For example, key "12" plays TONE_DTMF_1; "#" maps to TONE_DTMF_P and "*" to TONE_DTMF_S.
        if (firstChar == '#') {
          toneType = ToneGenerator.TONE_DTMF_P;
        } else if (firstChar != '*') {
          switch (firstChar) {
            case '0':
              toneType = ToneGenerator.TONE_DTMF_0;
              break;
            case '1':
              toneType = ToneGenerator.TONE_DTMF_1;
              break;
            case '2':
              toneType = ToneGenerator.TONE_DTMF_2;
              break;
            case '3':
              toneType = ToneGenerator.TONE_DTMF_3;
              break;
            case '4':
              toneType = ToneGenerator.TONE_DTMF_4;
              break;
            case '5':
              toneType = ToneGenerator.TONE_DTMF_5;
              break;
            case '6':
              toneType = ToneGenerator.TONE_DTMF_6;
              break;
            case '7':
              toneType = ToneGenerator.TONE_DTMF_7;
              break;
            case '8':
              toneType = ToneGenerator.TONE_DTMF_8;
              break;
            case '9':
              toneType = ToneGenerator.TONE_DTMF_9;
              break;
            default:
              // Any other character falls back to the '0' tone.
              toneType = ToneGenerator.TONE_DTMF_0;
              break;
          }
        } else {
          toneType = ToneGenerator.TONE_DTMF_S;
        }
        try {
          if (this.toneGenerator == null) {
            // Created once and reused, on the DTMF stream at volume 60 of 100. A failure to create
            // the generator or start the tone is swallowed, so the key press still goes through
            // silently.
            this.toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 60);
          }
          this.toneGenerator.startTone(toneType, TONE_LENGTH_MS);
        } catch (Exception unused) {
        }
      }
    }
  }

  /**
   * Returns -1 when the user list, session info or video object is missing. If at least two
   * clients are not on hold, it returns the computed userId. Otherwise it returns the selected
   * user in manual video mode, or 1. For example, with automatic selection, no GR and two active
   * clients, userId becomes the peer user's node id and is returned. With one active client,
   * userId is set to -1, but the count below 2 makes the return ignore it.
   */
  private long getActiveVideoNodeId() {
    IConfInst confInst =
        ZmVideoMultiInstHelper.getConfInstByScene(ZmVideoMultiInstHelper.Scene.Speaker_ActiveVideo);
    // Both the -1 return and the log refer to this user list only.
    CmmUserList iUserList = confInst.getUserList();
    if (iUserList == null) {
      Logger2.error(TAG, "checkShowActiveVideo: failed to get user list");
      return -1;
    }
    int activeUserCount = confInst.getClientWithoutOnHoldUserCount(true);
    boolean isManualSelect = ZmVideoMultiInstHelper.isManualSelectMode();
    ConfCmdData buildSessionInfo = buildSessionInfo();
    if (buildSessionInfo == null) {
      return -1;
    }
    long userId = -1;
    if (isManualSelect) {
      if (buildSessionInfo.getUserId() != 0) {
        userId = 1;
      }
    } else {
      userId = buildSessionInfo.getUserId();
      if (!GRMgr.getInstance().isInGR()) {
        if (activeUserCount != 1) {
          if (activeUserCount == 2) {
            CmmUser peerUser = iUserList.getPeerUser(false, true);
            if (peerUser != null) {
              userId = peerUser.getNodeId();
            }
          }
        } else {
          userId = -1;
        }
      }
    }
    // The conference instance is looked up again here instead of reusing confInst.
    VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getConfInstByScene(ZmVideoMultiInstHelper.Scene.Speaker_ActiveVideo).getVideoObj();
    return videoObj == null ? -1 : activeUserCount >= 2 ? userId : videoObj.isManualMode() ? videoObj.getSelectedUser() : 1;
  }

  /**
   * Skips setText when the text is unchanged, because setText would still run the text watcher and
   * send the number again.
   */
  private void setDialNumber(String number) {
    EditText editText = this.dialNumberInput;
    if (editText == null) {
      return;
    }
    if (number == null) {
      editText.setText("");
    } else if (!editText.getText().toString().equals(number)) {
      this.dialNumberInput.setText(number);
    }
  }

  /**
   * Picks an instance type in priority order: new breakout meeting, then breakout meeting, then
   * GR, then the default. In GR the type comes from the current share source when there is one.
   * Only getUserId of the result is read, by getActiveVideoNodeId.
   */
  private ConfCmdData buildSessionInfo() {
    int type;
    if (ConfHelper.isInNewBOMeeting()) {
      type = 5;
    } else if (BoStatusHelper.isInBoMeeting()) {
      type = 8;
    } else if (GRMgr.getInstance().isInGR()) {
      ShareSourceData shareSource = ShareSourceMgr.INSTANCE.getDi().shareSourceUseCase().getShareSource();
      if (shareSource != null) {
        type = shareSource.getInstanceType();
      } else {
        type = 4;
      }
    } else {
      type = 1;
    }
    return new ConfCmdData(type, 1);
  }

  /**
   * Deferred through the event task manager, and dropped if there is none. It only reaches the
   * rendering unit if the thumbnail is still running when the task runs and shows a MainVideoUnit.
   */
  private void onVideoFocusModeChanged() {
    if (getEventTaskManager() != null) {
      getEventTaskManager().pushLater(new EventTask("sinkVideoFocusModeChanged") {
        @Override
        public void run(EventTarget eventTarget) {
          if (thumbnailRenderView != null && thumbnailRenderView.isRunning()) {
            ZmBaseRenderUnit renderingUnit = thumbnailRenderView.getRenderingUnit();
            if (renderingUnit instanceof MainVideoUnit) {
              ((MainVideoUnit) renderingUnit).onFocusModeChanged();
            }
          }
        }
      });
    }
  }

  /**
   * Called before release in onDestroyView so the view stops rendering and drops its units before
   * being freed.
   */
  private void stopThumbnail() {
    Logger2.debug(TAG, "stopThumbnail: ");
    if (this.thumbnailRenderView != null) {
      this.thumbnailRenderView.stopRunning();
      this.thumbnailRenderView.clearRenderUnits();
      // startThumbnail2 sets it back to VISIBLE.
      this.thumbnailRenderView.setVisibility(View.GONE);
    }
  }

  /**
   * Runs on every onResume, so the thumbnail follows the current conference instance type and
   * active-video user after each return to the screen; the third argument is always 0 here.
   */
  private void refreshThumbnail() {
    startThumbnail2(ConfInstMgr.getInstance().getCurrentConfInstType(),
        getActiveVideoNodeId(), 0);
  }

  /**
   * Sends nothing when spoken feedback is off, so sighted users get no extra events.
   */
  private void announceAccessibilityText(int eventType, String text) {
    if (AccessibilityUtils.isSpokenFeedbackEnabled(getActivity())) {
      AccessibilityManager accessibilityManager =
          (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
      if (accessibilityManager != null) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setContentDescription(text);
        accessibilityManager.sendAccessibilityEvent(event);
      }
    }
  }

  /**
   * Runs after every text change the watcher does not rewrite. Because the text goes through
   * parseInt, "0012" is sent as 12, and an empty field after deleting the last digit fails to
   * parse and is only logged.
   */
  private void sendCurrentDialNumber() {
    EditText editText = this.dialNumberInput;
    if (editText != null) {
      String dialNumber = editText.getText().toString();
      Bundle arguments = getArguments();
      if (arguments == null) {
        return;
      }
      IDefaultConfStatus defaultConfStatus =
          ConfInstMgr.getInstance().getDefaultConfStatus();
      if (defaultConfStatus == null) {
        return;
      }
      // The value is sent as an int, so the text must parse with Integer.parseInt. Text that does
      // not parse is not sent. The long node id from the arguments is narrowed to int.
      try {
        defaultConfStatus.sendZoomPhoneDTMFNumber(Integer.parseInt(dialNumber),
            (int) arguments.getLong("node_id"));
      } catch (NumberFormatException e) {
        Logger2.error(TAG, "sendCurrentDialNumber: dial text is not an int");
      }
    }
  }

  /**
   * Close and hide both just finish the pad. Dial does not send anything; it opens the end-call
   * confirmation for the screen name and node id from the arguments.
   */
  @Override
  public void onClick(View view) {
    if (view != null) {
      int id = view.getId();
      if (id == R.id.btnClose || id == R.id.txtHideKeyPad) {
        finishFragment(true);
        TelemetryHelper.getInstance().sendMeetingInteract(618, 23, 120, 254, 2);
      } else if (id == R.id.btnDial) {
        FragmentActivity activity = getActivity();
        Bundle arguments = getArguments();
        if (activity == null || arguments == null) {
          return;
        }
        ZmEndCallConfirmDialog.show(getActivity().getSupportFragmentManager(),
            arguments.getString(ARG_SCREAM_NAME), arguments.getLong("node_id"));
        TelemetryHelper.getInstance().sendMeetingInteract(619, 23, 120, 254, 2);
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Phones are locked to portrait. Tablets keep their orientation.
    if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  /**
   * Returns null when arguments are missing, which also skips onViewCreated, so no listeners and
   * no thumbnail are set up.
   */
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
      Bundle bundle) {
    View inflate = layoutInflater.inflate(R.layout.zm_meeting_dial_pad, viewGroup, false);
    TextView textView = (TextView) inflate.findViewById(R.id.txtScreamName);
    DialKeyboardView dialKeyboardView = (DialKeyboardView) inflate.findViewById(R.id.panelKeybord);
    this.dialNumberInput = (EditText) inflate.findViewById(R.id.txtDialNum);
    TextView textView2 = (TextView) inflate.findViewById(R.id.txtHideKeyPad);
    textView2.setVisibility(View.VISIBLE);
    ImageView imageView = (ImageView) inflate.findViewById(R.id.btnDial);
    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.btnClose);
    Bundle arguments = getArguments();
    if (arguments == null || this.dialNumberInput == null) {
      return null;
    }
    textView.setText(arguments.getString(ARG_SCREAM_NAME));
    dialKeyboardView.setOnKeyDialListener(this);
    imageView.setOnClickListener(this);
    textView2.setOnClickListener(this);
    imageView2.setOnClickListener(this);
    // Touching the field does not give it focus, so text enters through onKeyDial at the current
    // selection.
    this.dialNumberInput.setFocusableInTouchMode(false);
    this.dialNumberInput.addTextChangedListener(new TextWatcher() {
      // Records whether the field was empty just before each change, so normalization applies only
      // to text entered into an empty field.
      boolean beforeEmpty = true;

      @Override
      public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Trace when normalizeNumber changes the text: setDialNumber writes the normalized value,
        // which runs this watcher again. This time beforeEmpty is false because the raw text is
        // already present, so the nested pass clears the tag and sends the normalized number. Back
        // here, the caret is moved to the end and the tag is set to the raw text in quotes.
        if (this.beforeEmpty) {
          String normalized = PbxUtils.normalizeNumber(text);
          if (!StringUtils.isSameString(text, normalized == null ? "" : normalized)) {
            ZmMeetingDialKeyboardFragment.this.setDialNumber(normalized);
            ZmMeetingDialKeyboardFragment.this.dialNumberInput.setSelection(
                ZmMeetingDialKeyboardFragment.this.dialNumberInput.getText().length());
            ZmMeetingDialKeyboardFragment.this.dialNumberInput.setTag("\"" + text + "\"");
            return;
          }
        }
        // Reached on every change that is not rewritten, so each keystroke sends the whole current
        // number.
        ZmMeetingDialKeyboardFragment.this.dialNumberInput.setTag(null);
        ZmMeetingDialKeyboardFragment.this.sendCurrentDialNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.beforeEmpty = TextUtils.isEmpty(charSequence);
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
      }
    });
    // Gives screen readers the digits one at a time, or a prompt when the field is empty.
    this.dialNumberInput
        .setAccessibilityDelegate(new View.AccessibilityDelegate() {
          @Override
          public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(view, info);
            String charSequence = ZmMeetingDialKeyboardFragment.this.dialNumberInput.getText().toString();
            String str = "";
            if (charSequence.length() == 0) {
              charSequence = ZmMeetingDialKeyboardFragment.this.getString(R.string.zm_accessibility_sip_enter_number_149527);
            } else {
              // Splitting on "" yields single characters, so "12*" becomes "1,2,*" before star and
              // pound are replaced with their spoken words.
              String replaceAll = StringUtils.join(charSequence.split(str), ",");
              if (replaceAll.contains("*")) {
                replaceAll = replaceAll.replaceAll("\\*",
                    ZmMeetingDialKeyboardFragment.this.getString(R.string.zm_sip_accessbility_keypad_star_61381));
              }
              if (replaceAll.contains("#")) {
                replaceAll = replaceAll.replaceAll("\\#",
                    ZmMeetingDialKeyboardFragment.this.getString(R.string.zm_sip_accessbility_keypad_pound_61381));
              }
              charSequence = replaceAll;
            }
            info.setText(charSequence);
            info.setContentDescription(charSequence);
          }
        });
    return inflate;
  }

  /**
   * The thumbnail is stopped before release, and the tone generator is nulled so playDtmfTone can
   * rebuild it if the view comes back.
   */
  @Override
  public void onDestroyView() {
    stopThumbnail();
    if (this.thumbnailRenderView != null) {
      this.thumbnailRenderView.release();
    }
    if (this.toneGenerator != null) {
      this.toneGenerator.release();
      this.toneGenerator = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onKeyDial(String key) {
    // The spoken description replaces "*" and "#" with words; digits are announced as typed.
    if (ZmOsUtils.isAtLeastJB()) {
      String description = key;
      if (key.equals("*")) {
        description = getString(R.string.zm_sip_accessbility_keypad_star_61381);
      } else if (key.equals("#")) {
        description = getString(R.string.zm_sip_accessbility_keypad_pound_61381);
      }
      // The announcement is sent only while spoken feedback is on.
      announceAccessibilityText(AccessibilityEvent.TYPE_ANNOUNCEMENT, description);
    }
    if (this.dialNumberInput != null) {
      int selectionStart = this.dialNumberInput.getSelectionStart();
      // A negative selection start, meaning no selection, is clamped so the key goes at the
      // beginning. For example, with "123" and the caret at 2, key "9" gives "1293" with the caret
      // at 3.
      if (selectionStart < 0) {
        selectionStart = 0;
      }
      // The insert runs the text watcher, which sends the updated number before the tone below is
      // played.
      this.dialNumberInput.getText().insert(selectionStart, key);
      this.dialNumberInput.setSelection(selectionStart + key.length());
      playDtmfTone(key);
    }
  }

  /**
   * Unregisters with the same handler and command set used in onResume, so no commands reach the
   * fragment while it is paused.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (this.uiHandler != null) {
      ConfHandlerRegistry.unregister(this, ZmUISessionType.Context,
          this.uiHandler, uiCmdTypes);
    }
    if (this.thumbnailRenderView != null) {
      // The thumbnail is stopped without clearing its render units; stopThumbnail, used on
      // destroy, also clears them and hides the view.
      this.thumbnailRenderView.stopRunning(false);
    }
  }

  /**
   * Registration must come before refreshThumbnail so that user-video and focus-mode changes
   * arriving after the thumbnail starts are handled.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (this.uiHandler == null) {
      this.uiHandler = new UiCommandHandler(this);
    } else {
      this.uiHandler.setTarget(this);
    }
    ConfHandlerRegistry.register(this, ZmUISessionType.Context,
        this.uiHandler, uiCmdTypes);
    refreshThumbnail();
  }

  /**
   * The thumbnail panel and view are optional; without them the thumbnail methods do nothing.
   */
  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    this.thumbnailViewPanel =
        (ZmThumbnailRenderViewPanel) view.findViewById(R.id.panelThumbnail);
    ZmThumbnailRenderViewPanel zmThumbnailRenderViewPanel = this.thumbnailViewPanel;
    if (zmThumbnailRenderViewPanel != null) {
      this.thumbnailRenderView = zmThumbnailRenderViewPanel.getThumbnailRenderView();
    }
    ZmThumbnailRenderView zmThumbnailRenderView = this.thumbnailRenderView;
    if (zmThumbnailRenderView != null) {
      zmThumbnailRenderView.setEventListener(this.thumbnailListener);
    }
  }

  /**
   * The screen name and node id stored here are what onCreateView, onClick and
   * sendCurrentDialNumber read back.
   */
  public static void show(ZMActivity zMActivity, String screenName, long nodeId) {
    Bundle bundle = new Bundle();
    bundle.putString(ARG_SCREAM_NAME, screenName);
    bundle.putLong("node_id", nodeId);
    SimpleActivity.show(zMActivity, ZmContextGroupSessionType.CONF_PLIST.ordinal(),
        ZmMeetingDialKeyboardFragment.class.getName(), bundle, 0, 1, false, 2);
  }

  /**
   * Initializes the render view only on its first start, then makes it visible again after any
   * stopThumbnail and starts it for the given instance type and user.
   */
  private void startThumbnail2(int confInstType, long userId, long j2) {
    Logger2.debug(TAG, "startThumbnail() called with: confInstType = ["
        + confInstType + "], userId = [" + userId + "]"
    );
    if (this.thumbnailRenderView != null) {
      if (this.thumbnailRenderView.needInit()) {
        this.thumbnailRenderView.init(VideoBoxApplication.getNonNullInstance(),
            VideoRenderer.Type.DialKeyboardThumbnail, true, true);
      }
      this.thumbnailRenderView.setVisibility(View.VISIBLE);
      this.thumbnailRenderView.startRunning(confInstType, userId, j2);
    }
  }

  /**
   * Holds the fragment through mRef and ignores commands once the fragment is gone or no longer
   * added.
   */
  private static class UiCommandHandler
      extends WeakRefUiHandler<ZmMeetingDialKeyboardFragment> {

    public UiCommandHandler(ZmMeetingDialKeyboardFragment zmMeetingDialKeyboardFragment) {
      super(zmMeetingDialKeyboardFragment);
    }

    /**
     * Returns false on every path. It acts only on a conference status change whose data is
     * ConfStatusData with command 216, which it forwards as a focus-mode change.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> confUICommand) {
      Logger2.debug(TAG, "handleUICommand() called with: cmd = ["
          + confUICommand + "]"
      );
      if (this.mRef == null) {
        return false;
      }
      ZmMeetingDialKeyboardFragment zmMeetingDialKeyboardFragment =
          this.mRef.get();
      if (zmMeetingDialKeyboardFragment == null || !zmMeetingDialKeyboardFragment.isAdded()) {
        return false;
      }
      ZmConfUICmdType cmdType = confUICommand.getCmdInfo().getType();
      T data = confUICommand.getData();
      if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
        if ((data instanceof ConfStatusData)
            && ((ConfStatusData) data).getCmd() == 216) {
          zmMeetingDialKeyboardFragment.onVideoFocusModeChanged();
        }
      }
      return false;
    }

    /**
     * The superclass gets the first chance and its true result is returned as is. After that,
     * commands other than 5 and 20 return true without action, and those two are forwarded as a
     * user-video change and return false.
     */
    @Override
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int userCmd,
        List<Long> list) {
      if (super.onUsersStatusChanged(instType, isLargeGroup, userCmd, list)) {
        return true;
      }
      Logger2.debug(TAG, "onUsersStatusChanged() called with: instType = ["
          + instType + "], isLargeGroup = [" + isLargeGroup + "], userCmd = [" + userCmd + "], userIds = ["
          + list + "]"
      );
      if (this.mRef == null) {
        return false;
      }
      ZmMeetingDialKeyboardFragment zmMeetingDialKeyboardFragment =
          this.mRef.get();
      if (zmMeetingDialKeyboardFragment == null || !zmMeetingDialKeyboardFragment.isAdded()) {
        return false;
      }
      if (userCmd != 5 && userCmd != 20) {
        return true;
      }
      zmMeetingDialKeyboardFragment.handleUserVideoChange(
          new UserInstTypeInfos(instType, list));
      return false;
    }
  }

  /**
   * Queued like the focus-mode change and applied only to a running MainVideoUnit. A list of more
   * than 100 ids triggers the no-argument refresh, so 150 ids call onVideoStatusChanged() while 3
   * ids pass the list through.
   */
  private void handleUserVideoChange(UserInstTypeInfos userInstTypeInfos) {
    if (getEventTaskManager() != null) {
      getEventTaskManager().pushLater(new EventTask("SINK_ON_USER_VIDEO_CHANGE") {
        @Override
        public void run(EventTarget eventTarget) {
          if (thumbnailRenderView != null && thumbnailRenderView.isRunning()) {
            ZmBaseRenderUnit renderingUnit = thumbnailRenderView.getRenderingUnit();
            if (renderingUnit instanceof MainVideoUnit) {
              if (userInstTypeInfos.getUserIds().size() > 100) {
                ((MainVideoUnit) renderingUnit).onVideoStatusChanged();
              } else {
                ((MainVideoUnit) renderingUnit).onVideoStatusChanged(userInstTypeInfos);
              }
            }
          }
        }
      });
    }
  }
}
