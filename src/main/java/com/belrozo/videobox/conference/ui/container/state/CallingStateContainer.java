/*
 * Drives the calling screen shown while an outgoing call connects. init finds the connecting
 * layout's views, wires the end-call button, and registers two observers with liveDataRegistry:
 * one loads a new avatar path, the other redraws when the user's audio source changes. updateUI
 * reads the CallConnectInfo held by the CallingModel and copies its background, name, avatar and
 * message onto the views; the model is looked up in the activity's conference view model on every
 * use rather than cached. uninit resets that CallingModel and drops the view references, so views
 * are filled only between init and uninit.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CallingModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.CallConnectInfo;
import com.belrozo.videobox.view.AvatarView;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class CallingStateContainer extends BaseContainer implements View.OnClickListener {

  private static final String TAG = "ZmCallingStateContainer";

  /**
   * These view references are set by init and nulled by uninit; every later use null-checks them,
   * so callbacks that arrive after uninit change nothing.
   */
  private View connectingView;
  private TextView screenNameView;
  private TextView msgCallingView;
  private Button endCallButton;
  private AvatarView avatarView;

  /**
   * Looks up the CallingModel by its class name in the view model ConfViewModelMgr keeps for the
   * current activity. Returns null when there is no activity; when the view model is missing it
   * calls ThrowUtils.throwNullPointer and then returns null. The cast assumes whatever is stored
   * under that name is a CallingModel.
   */
  @Nullable
  private CallingModel getCallingModel() {
    ZMActivity activity = getActivity();
    if (activity == null) {
      return null;
    }
    ZmBaseConfViewModel confMainViewModel = ConfViewModelMgr.getInstance()
        .getViewModel(activity);
    if (confMainViewModel == null) {
      ThrowUtils.throwNullPointer("getCallingModel confMainViewModel is null");
      return null;
    }
    return (CallingModel) confMainViewModel.getModel(CallingModel.class.getName());
  }

  /**
   * Reached from onClick for the btnSpeaker id; toggles the speaker through the audio status
   * manager and does nothing without an activity.
   */
  private void onSpeakerClick() {
    ZMActivity activity = getActivity();
    if (activity != null) {
      AudioStatusMgrFactory.getInstance().getMgr().toggleSpeaker(activity);
    }
  }

  /**
   * Ends the call when this user is the original host and only leaves it otherwise. Nothing
   * happens without a default conference context, or when the activity is not a ConfActivity,
   * since both MeetingHelper2 calls take a ConfActivity.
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

  @Override
  public void init(@Nullable ViewGroup rootView) {
    super.init(rootView);
    Logger2.info(TAG, "init");
    // A view id missing from the layout leaves its field null; every later access checks for that.
    connectingView = rootView.findViewById(R.id.confStateCallConnecting);
    endCallButton = rootView.findViewById(R.id.btnEndCall);
    screenNameView = rootView.findViewById(R.id.txtScreenName);
    msgCallingView = rootView.findViewById(R.id.txtMsgCalling);
    avatarView = rootView.findViewById(R.id.avatarView);

    if (endCallButton != null) {
      endCallButton.setOnClickListener(this);
    }

    ZMActivity activity = getActivity();
    HashMap<ZmConfLiveDataType, Observer> confLiveDataTypeObserverHashMap = new HashMap<>();
    confLiveDataTypeObserverHashMap.put(
        ZmConfLiveDataType.SHOW_AVATAR_IN_CALL_CONNECTING,
        new Observer<String>() {
          @Override
          public void onChanged(@Nullable String s) {
            // Empty or null paths are ignored, so the avatar keeps whatever it already shows.
            if (StringUtils.isEmptyOrNull(s)) {
              return;
            }
            if (avatarView != null) {
              // Built the same way as in updateContentInternal, so both paths render the avatar
              // alike apart from the path.
              avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true).setPath(s));
            }
          }
        });
    liveDataRegistry.addConfLiveDataObservers(activity, activity, confLiveDataTypeObserverHashMap);

    HashMap<ZmConfUICmdType, Observer> confUICmdTypeObserverHashMap = new HashMap<>();
    confUICmdTypeObserverHashMap.put(
        ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED,
        new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean aBoolean) {
            // Any audio-source change triggers a full redraw from the CallingModel; the Boolean
            // value itself is not used.
            updateUI();
          }
        }
    );
    liveDataRegistry.addConfUICmdObservers(activity, activity, confUICmdTypeObserverHashMap);
  }

  @Override
  protected String getLogTag() {
    return TAG;
  }

  @CallSuper
  @Override
  public void uninit() {
    // A second uninit only logs. The first runs the base teardown, resets the CallingModel and
    // clears the views.
    if (!initialized) {
      Logger2.warn(getLogTag(), "uninit again");
      return;
    }
    super.uninit();

    // Without an activity the CallingModel reset is skipped and only the view fields are cleared.
    ZMActivity activity = getActivity();
    if (activity != null) {
      ZmBaseConfViewModel confMainViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
      if (confMainViewModel == null) {
        ThrowUtils.throwNullPointer("uninit confMainViewModel is null");
        return;
      }
      CallingModel callingModel = (CallingModel) confMainViewModel.getModel(CallingModel.class
          .getName());
      if (callingModel == null) {
        ThrowUtils.throwNullPointer("uninit");
        return;
      }
      callingModel.reset();
    }

    connectingView = null;
    endCallButton = null;
    screenNameView = null;
    msgCallingView = null;
    avatarView = null;
  }

  @Override
  public void updateUI() {
    updateContentInternal();
  }

  /**
   * Pulls CallConnectInfo from the CallingModel and pushes it into the views; a missing model or
   * missing info leaves every view untouched.
   */
  private void updateContentInternal() {
    CallingModel callingModel = getCallingModel();
    Logger2.info(TAG, "updateContent callingModel=" + callingModel);
    if (callingModel == null) {
      ThrowUtils.throwNullPointer("updateContent");
      return;
    }
    CallConnectInfo callConnectInfo = callingModel.getCallConnectInfo();
    if (callConnectInfo == null) {
      Logger2.warn(TAG, "updateContent uiCallConnectInfo is null");
      return;
    }
    Logger2.warn(TAG, "updateContent uiCallConnectInfo =%s", callConnectInfo.toString());
    // -1 marks "no background": an id of -1 keeps the connecting view's previous background, and
    // any other value is applied as a drawable resource.
    if (callConnectInfo.getBgDrawableId() != -1) {
      if (connectingView != null) {
        connectingView.setBackgroundResource(callConnectInfo.getBgDrawableId());
      }
    }
    if (screenNameView != null) {
      screenNameView.setText(callConnectInfo.getScreenName());
    }
    if (avatarView != null) {
      // Visibility follows isShowAvatar, but the path is set either way, so a hidden avatar still
      // holds the latest path.
      avatarView.setVisibility(callConnectInfo.isShowAvatar() ? View.VISIBLE : View.GONE);
      avatarView.setAvatarInfo(new AvatarView.AvatarInfo(0, true).setPath(callConnectInfo.getAvatarPath()));
    }
    if (msgCallingView != null) {
      // As with the background, -1 keeps the current text; any other value goes to setText as a
      // string resource id.
      if (callConnectInfo.getCallingMessageId() != -1) {
        msgCallingView.setText(callConnectInfo.getCallingMessageId());
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Dispatches by view id; ids other than the two handled are ignored.
    int id = v.getId();
    if (id == R.id.btnEndCall) {
      onEndCallClick();
    } else if (id == R.id.btnSpeaker) {
      onSpeakerClick();
    }
  }

}
