/*
 * Adapts a chat input fragment to a multitasking container: the legal notice panel is hidden while
 * the container is half screen, and conference observers plus a chat model listener are attached
 * once the activity exists. onActivityCreated calls initLiveDataObservers, which registers UI
 * command observers, then live data observers, then the listener. unregisterConfUiCommandHandler
 * removes that same listener instance, and registerConfUiCommandHandler is empty, so registration
 * in this class happens only through onActivityCreated. containerState is shared between
 * setContainerState, which writes it, and updateLegalNoticeButton, which reads it.
 */
package us.zoom.zmeetingmsg.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ZmChatMessagesDeletedInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.ZmCMARegionChangeEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.module.api.chat.MeetingChatModelListener;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;

/**
 * A {@link ZmMeetingNormalChatInputFragment} subclass for multitasking containers.
 */
public class ZmMeetingNormalChatInputMultiTaskFragment extends ZmMeetingNormalChatInputFragment {
  private static final String LOG_TAG = "ZmMeetingNormalChatInputMultiTaskFragment";
  /**
   * Starts as HALF_SCREEN, so updateLegalNoticeButton keeps the panel hidden until
   * setContainerState supplies another state.
   */
  protected ZmMultitaskingContainerStateEnum containerState = ZmMultitaskingContainerStateEnum.HALF_SCREEN;


  /**
   * Kept in a field so unregisterConfUiCommandHandler passes removeMeetingChatModelListener the
   * same instance that addChatModelListener registered.
   */
  private MeetingChatModelListener meetingChatListener = new MeetingChatModelListener() {
    
    // Keeps only the elements that are ZmConfUserEventInfo, in their original order; an empty
    // input gives an empty list.
    private List<ZmConfUserEventInfo> filterUserEvents(List<Object> infoList) {
      List<ZmConfUserEventInfo> list = new ArrayList<>();
      for (int i = 0; i < infoList.size(); ++ i) {
        Object o = infoList.get(i);
        if (o instanceof ZmConfUserEventInfo) {
          list.add((ZmConfUserEventInfo)o);
        }
      }
      return list;
    }

    @Override
    public void onUserEvents(int chatType, boolean started, int destUserId,
        List<Object> list) {
      List<ZmConfUserEventInfo> userEvents = filterUserEvents(list);
      // Events are forwarded only when every element passed the filter: a list of three with one
      // element of another type filters to two, so nothing is handled. An empty list gives 0 == 0
      // and is forwarded as empty.
      if (userEvents == null || userEvents.size() != list.size()) {
        return;
      }
      handleUserEvents(chatType, started, destUserId, userEvents);
    }

    @Override
    public void onUserStatusChanged(int chatType, int actionId, long guid, int destUserId) {
      handleUserStatusChanged(chatType, actionId, guid, destUserId);
    }

    // Bulk status changes are ignored by this listener.
    @Override
    public void onUsersStatusChanged(int chatType, boolean mute, int p2pNumMsg, List<Long> list) {
    }
  };

  /**
   * One registry holds both observer groups, bound to the fragment's lifecycle owner through
   * UiUtils.getFragmentLifecycleOwner.
   */
  private final ConfLiveDataRegistry confLiveDataProvider = new ConfLiveDataRegistry();

  private void initConfLiveData() {
    HashMap<ZmConfLiveDataType, Observer> liveData = new HashMap<>();
    liveData.put(ZmConfLiveDataType.CHAT_MESSAGES_DELETED, new Observer<ZmChatMessagesDeletedInfo>() {
      @Override
      public void onChanged(@Nullable ZmChatMessagesDeletedInfo infoEvent) {
        // A null event is reported through ThrowUtils.throwNullPointer; the return keeps null away
        // from onChatMessageDeleted if that call does not throw.
        if (infoEvent == null) {
          ThrowUtils.throwNullPointer("CHAT_MESSAGES_DELETED");
          return;
        }
        onChatMessageDeleted(infoEvent);
      }
    });
    confLiveDataProvider.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveData);
  }

  private void initConfUICmdLiveData() {
    Logger2.debug(LOG_TAG, "initConfUICmdLiveData: ");
    HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
    hashMap.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer<ConfStatusData>() {
      @Override
      public void onChanged(@Nullable ConfStatusData status) {
        Logger2.debug(LOG_TAG, "CONF_CMD_STATUS_CHANGED onChange");
        // Unlike the other observers, status is passed on without a null check.
        onConfStatusChanged(status);
      }
    });

    //CMA监听
    hashMap.put(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED, new Observer<ZmCMARegionChangeEvent>() {
      @Override
      public void onChanged(@Nullable ZmCMARegionChangeEvent status) {
        Logger2.debug(LOG_TAG, "ZmCMARegionChangeEvent onchange ---CMA");
        if (status == null) {
          ThrowUtils.throwNullPointer("ZmCMARegionChangeEvent");
          return;
        }
        // Only the arrival of a region status change matters here; the event's contents are not
        // read before refreshing the legal notice.
        refreshLegalNotice();
      }
    });

    confLiveDataProvider.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), hashMap);
  }

  private void initLiveDataObservers() {
    initConfUICmdLiveData();
    initConfLiveData();
    addChatModelListener();
  }


  private void addChatModelListener() {
    // With no activity, no listener is added, and this fragment then receives no user events from
    // the chat model.
    if (getActivity() == null) {
      return;
    }
    INewMeetingChatHelper chatModel =
        ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
    if (chatModel != null) {
      chatModel.addMeetingChatModelListener(meetingChatListener);
    }
  }

  @Override
  protected void onClickBtnEmoji() {
    Logger2.debug(LOG_TAG, "onClickBtnEmoji: ");
    // The hasInitialized callback hears about the click before the base class handles it.
    if(hasInitialized != null){
      hasInitialized.onEmojiButtonClick();
    }
    super.onClickBtnEmoji();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Observers are registered only after the base class has completed its own activity-created
    // setup.
    initLiveDataObservers();
  }

  @Override
  protected void updateLegalNoticeButton() {
    if (this.legalNoticePanel == null) {
      return;
    }
    INewMeetingChatHelper chatModel =
        ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
    if (chatModel == null) {
      return;
    }
    // Only HALF_SCREEN counts as half screen; every other container state lets the panel show.
    boolean halfScreen = containerState == ZmMultitaskingContainerStateEnum.HALF_SCREEN;
    // The argument is fixed to false. The panel shows only when the container is not half screen
    // and this string is non-empty; for example, full screen with an empty string still hides it.
    String content = chatModel.getChatLegalBtnStr(false);
    if (!halfScreen && !StringUtils.isEmptyOrNull(content)) {
      this.legalNoticePanel.setVisibility(View.VISIBLE);
      this.legalNoticePanel.setQuestion(content);
    } else {
      this.legalNoticePanel.setVisibility(View.GONE);
    }
  }

  @Override
  public void onKeyboardOpen() {
    // A detached fragment or a missing input view skips everything, including the keyboard state
    // update at the end.
    if (!isAdded() || this.chatInputView == null) {
      return;
    }

    if (this.inputLayout != null) {
      updateInputPanel();
      if (reshowPopupOnKeyboardOpen && this.commandPopup != null && this.commandPopup.isShowing()) {
        this.commandPopup.dismiss();
        // The popup is dismissed, then shown again 50 ms later at a refreshed position.
        // commandPopup is read again when the runnable runs, so if it became null in the meantime
        // the popup is not reshown.
        this.navigationPage.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (commandPopup != null) {
              commandPopup.refreshPosition();
              commandPopup.showPopup();
            }
          }
        }, 50);
      }
    }
    // Runs even when inputLayout is null, as long as the fragment is added and chatInputView
    // exists.
    this.onKeyboardStateUpdated();

  }

  @Override
  protected void unregisterConfUiCommandHandler() {
    INewMeetingChatHelper chatModel =
        ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
    if (chatModel != null) {
      chatModel.removeMeetingChatModelListener(meetingChatListener);
    }
  }

  /**
   * Left empty because this class registers its observers and listener from onActivityCreated
   * instead.
   */
  @Override
  protected void registerConfUiCommandHandler() {

  }

  @Override
  protected CharSequence getSendHintText() {
    // An empty hint is returned when the fragment is not attached, so no resource lookup is made
    // without a context.
    if (isAdded() && getContext() != null && getResources() != null) {
      return getContext().getResources().getText(us.zoom.videomeetings.R.string.zm_webinar_txt_attendee_send_hint_11380);
    }
    return "";
  }

  @Override
  public void setContainerState(ZmMultitaskingContainerStateEnum state){
    // The state is stored first because updateLegalNoticeButton reads containerState to decide
    // visibility.
    this.containerState = state;
    // 更新法律声明按钮
    this.updateLegalNoticeButton();
  }
}
