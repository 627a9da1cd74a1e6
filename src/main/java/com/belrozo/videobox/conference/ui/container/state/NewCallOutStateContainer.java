package com.belrozo.videobox.conference.ui.container.state;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.conference.helper.ConfAppsHelper;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.ConfUIStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.model.CallingModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CallConnectInfo;
import com.belrozo.videobox.newcalling.ZmCallOutPreview;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmAppUIUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Outgoing-call screen with a video preview, screen name, calling message, an end-call button, and
 * a minimize button that enters picture-in-picture.
 */
public class NewCallOutStateContainer extends BaseContainer implements View.OnClickListener {

  private static final String TAG = "ZmNewCallOutStateContainer";

  private ZmCallOutPreview previewContainer;
  private TextView screenNameView;
  private TextView msgCallingView;
  private Button endCallButton;
  private View minimizeButton;

  /**
   * Every check must pass for minimize to be offered: PiP supported, conference connected, a
   * conference task id known, REORDER_TASKS granted, and isSemDesktopModeEnabled false. The first
   * failing check returns false.
   */
  private boolean canEnterPip2() {
    if (!ConfigOptionUtils.isPictureInPictureSupported(VideoBoxApplication.getNonNullInstance())) {
      Logger2.debug(TAG, "canEnterPip isSupportPip false");
      return false;
    }
    if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
      return false;
    }
    if (!ConfUIStatusMgr.getInstance().hasTaskId()) {
      Logger2.debug(TAG, "canEnterPip getConfDefaultTaskId false");
      return false;
    }
    if (!PermissionUtils.hasPermission(VideoBoxApplication.getNonNullInstance(), "android.permission.REORDER_TASKS")) {
      Logger2.debug(TAG, "canEnterPip hasPermission REORDER_TASKS false");
      return false;
    }
    if (ZmAppUIUtils.isSemDesktopModeEnabled(VideoBoxApplication.getNonNullInstance())) {
      Logger2.debug(TAG, "canEnterPip: isSamsungDesktopModeEnable true");
      return false;
    }
    return true;
  }

  /**
   * Original hosts go through endCall and everyone else through leaveCall. Nothing happens without
   * a conference context or when the activity is not a ConfActivity.
   */
  private void onEndCallClick() {
    IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
    if (context == null) {
      return;
    }
    ZMActivity activity = getActivity();
    if (!(activity instanceof ConfActivity)) {
      return;
    }

    ConfActivity confActivity = (ConfActivity) activity;
    if (context.getOrginalHost()) {
      MeetingHelper2.endCall(confActivity);
    } else {
      MeetingHelper2.leaveCall(confActivity);
    }
  }

  private void onMinimizeClick() {
    ZMActivity activity = getActivity();
    if (activity != null) {
      ConfLayoutHelper.enterPipMode((Activity) activity);
    }
  }

  @Override
  public void init(@Nullable ViewGroup rootView) {
    super.init(rootView);
    Logger2.info(TAG, "init");

    // Minimize gets no listener here; updateMinimizeButton attaches it.
    endCallButton = rootView.findViewById(R.id.btnEndCall);
    screenNameView = rootView.findViewById(R.id.txtScreenName);
    msgCallingView = rootView.findViewById(R.id.txtMsgCalling);
    minimizeButton = rootView.findViewById(R.id.btnMinimize);
    previewContainer = rootView.findViewById(R.id.panelVideoContainer);
    if (endCallButton != null) {
      endCallButton.setOnClickListener(this);
    }
    ZMActivity activity = getActivity();
    // Conference command observer keyed by an int command id. Its handler only re-evaluates the
    // minimize button.
    SparseArray<Observer> observerSparseArray = new SparseArray();
    observerSparseArray.put(8, new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean b) {
        Logger2.debug(TAG, " CMD_CONF_READY ");
        updateMinimizeButton();
      }
    });
    liveDataRegistry.addConfCmdObservers(activity, activity, observerSparseArray);
  }

  @Override
  protected String getLogTag() {
    return TAG;
  }

  @CallSuper
  @Override
  public void uninit() {
    // A second uninit is a logged no-op, so the preview is released at most once.
    if (!initialized) {
      Logger2.warn(getLogTag(), "uninit again");
      return;
    }
    super.uninit();
    // The preview is released and dropped before the calling model is reset.
    if (previewContainer != null) {
      previewContainer.release();
      previewContainer = null;
    }
    ZMActivity activity = getActivity();
    if (activity != null) {
      // Resets the shared CallingModel for the next call screen. This is skipped when the activity
      // is already gone.
      CallingModel callingModel = ConfAppsHelper.getCallingModel(activity);
      if (callingModel == null) {
        ThrowUtils.throwNullPointer("uninit");
        return;
      }
      callingModel.reset();
    }
    endCallButton = null;
    screenNameView = null;
    msgCallingView = null;
    minimizeButton = null;
  }

  @Override
  public void updateUI() {
    // The activity and the model must both exist. Each absence is reported and ends the update.
    ZMActivity activity = getActivity();
    if (activity == null) {
      ThrowUtils.throwNullPointer("updateUI activity == null");
      return;
    }
    CallingModel callingModel = ConfAppsHelper.getCallingModel(activity);
    if (callingModel == null) {
      ThrowUtils.throwNullPointer("updateUI callingModel==null");
      return;
    }
    Logger2.info(TAG, "updateUI callingModel=" + callingModel);
    CallConnectInfo callConnectInfo = callingModel.getCallConnectInfo();
    if (callConnectInfo == null) {
      Logger2.warn(TAG, "updateUI uiCallConnectInfo is null");
      return;
    }
    Logger2.warn(TAG, "updateUI uiCallConnectInfo =%s", callConnectInfo.toString());
    if (screenNameView != null) {
      String screenName = StringUtils.safeString(callConnectInfo.getScreenName());
      screenNameView.setText(screenName);
      // The preview is only updated when the screen-name view exists, because it sits inside that
      // branch.
      if (previewContainer != null) {
        String avatarPath = StringUtils.safeString(callConnectInfo.getAvatarPath());
        previewContainer.update(screenName, avatarPath);
      }
      // With accessibility on, focus moves to the screen name after a 500 ms delay.
      if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
        AccessibilityUtils.requestAccessibilityFocus(screenNameView, 500L);
      }
    }
    if (msgCallingView != null) {
      // -1 means no message id, so the previous text stays.
      if (callConnectInfo.getCallingMessageId() != -1) {
        msgCallingView.setText(callConnectInfo.getCallingMessageId());
      }
    }
    // Minimize visibility is recomputed on every content update as well as on the conference
    // command.
    updateMinimizeButton();
  }

  private void updateMinimizeButton() {
    if (minimizeButton != null) {
      Logger2.debug(TAG, "updateMinimizeBtn canEnterPip canEnterPip()==" + canEnterPip2());
      // INVISIBLE rather than GONE keeps the button's space in the layout.
      minimizeButton.setVisibility(canEnterPip2() ? View.VISIBLE : View.INVISIBLE);
      // The listener is attached even while hidden. An invisible view receives no clicks.
      minimizeButton.setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnEndCall) {
      onEndCallClick();
    } else if (id == R.id.btnMinimize) {
      onMinimizeClick();
    }
  }

}
