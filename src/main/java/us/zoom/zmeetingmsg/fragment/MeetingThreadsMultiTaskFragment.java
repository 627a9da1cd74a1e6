/*
 * Hosts the meeting threads chat inside a multitasking container that can be half screen, full
 * screen or another state, and supplies the container's top bar. The controller set through
 * setCallback drives three things: enter() on each resume, whether the content and panel views are
 * visible, and the state given to the chat input fragment. A team chat check-in result that
 * arrives while the container is neither half nor full screen is stored in pendingContainerAction.
 * notifyContainerStateChanged replays it once the container reaches one of those states. Applying
 * a result links the conference to the returned group, updates the open team chat flag on the top
 * bar, and refreshes threads and history.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.module.api.chat.MeetingChatModelListener;
import us.zoom.uicommon.interfaces.ContainerStateController;
import us.zoom.uicommon.interfaces.MultitaskingContainer;
import us.zoom.uicommon.interfaces.ToolbarItemClickListener;
import us.zoom.uicommon.interfaces.TopBarView;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.StickerPanel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class MeetingThreadsMultiTaskFragment extends MeetingThreadsFragment implements MultitaskingContainer {
    private static final String logTag = "MeetingThreadsMultiTaskFragment";
    private ToolbarItemClickListener containerCallback;

    /**
     * Supplied by the host container through setCallback and may be null until then; its
     * getState() decides whether check-in results are deferred and what state the input fragment
     * receives.
     */
    ContainerStateController containerStateCallback;

    // 如果容器状态不对, 就暂存一个操作
    private ClearableRunnable pendingContainerAction = null;

    /**
     * Last open-team-chat visibility computed from a check-in result; reapplied whenever
     * onGetTopbarView hands out the top bar, so a top bar created after the result still shows it.
     */
    private boolean showOpenTeamChat;
    private ZmChatMultitaskingTopbar multitaskingTopbar = null;

    /**
     * Wraps an action so it runs at most once: run() executes it and then drops it, and clear()
     * drops it without running, so repeated or late calls do nothing.
     */
    private static class ClearableRunnable implements Runnable {
        private Runnable action;

        public ClearableRunnable(Runnable action) {
            this.action = action;
        }

        public void clear() {
            action = null;
        }

        @Override
        public void run() {
            if (action != null) {
                action.run();
                action = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChatToolbar();

        // Copied into a local so the null check and the call see the same controller; every resume
        // tells the container the fragment is entering.
        ContainerStateController callback = containerStateCallback;
        if(callback != null) {
            callback.enter();
        }
    }

    @Override
    public void setCallback(ContainerStateController callback) {
        containerStateCallback = callback;
    }

    @Override
    public TopBarView onGetTopbarView(Context context) {
        Logger2.info(logTag, "onGetTopbarView ");
        // The top bar is created on the first call and reused afterwards, keeping the context of
        // that first call.
        if (multitaskingTopbar == null) {
            multitaskingTopbar = new ZmChatMultitaskingTopbar(context);
        }
        multitaskingTopbar.setIsShowOpenTeamChat(showOpenTeamChat);
        return multitaskingTopbar;
    }

    /**
     * Both soft keyboard callbacks of the container interface forward to the base class keyboard
     * handlers.
     */
    @Override
    public void onSofKeyboardOpen() {
        Logger2.debug(logTag,"onKeyboardOpen: ");
        super.onKeyboardOpen();
    }

    @Override
    public void onSoftKeyboardClosed() {
        Logger2.debug(logTag,"onSoftKeyboardClosed: ");
        super.onKeyboardClosed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String logTag = getLogTag();
        Logger2.info(logTag, "onViewCreated");
        // The check-in request and updateDlpVisibility run before the base class sets up the view.
        requestPmcCheckIn();
        updateDlpVisibility();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected View createItemView(ViewGroup parent) {
        return null;
    }

    @Override
    protected boolean checkDeepLinkResult(String threadId, boolean autoEnterThread) {
        // Entering a thread needs chat neither disabled nor restricted, threads enabled and
        // autoEnterThread set; if any of these fails, an error sticker is shown and false is
        // returned.
        if (!MeetingChatUtils.isChatDisabled() && !MeetingChatUtils.isChatRestricted()
                && MeetingChatUtils.isThreadEnabled()
                && autoEnterThread) {
            // 可以进入Thread
            return true;
        }

        ZmChatMultitaskingTopbar topBar = multitaskingTopbar;

        // The sticker anchors on the top bar title view, or on null when the container has not yet
        // asked for the top bar.
        showStickerView(topBar != null ? topBar.getTitleView() : null, null,
                getResources().getString(R.string.zm_deeplink_error_no_message_314719), Boolean.FALSE, true);
        return false;
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    public void notifyContainerStateChanged(@Nullable ZmMultitaskingContainerStateEnum screenState) {
        Logger2.info(logTag, "screenState == " + screenState);
        // Before both views exist this returns at once, so a stored check-in is not replayed and
        // the input fragment's state is not updated.
        if (contentView == null || panelView == null) {
            return;
        }
        // Half or full screen shows both views and replays a stored check-in; any other state,
        // null included, hides them.
        if (screenState == ZmMultitaskingContainerStateEnum.HALF_SCREEN
                || screenState == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            contentView.setVisibility(View.VISIBLE);
            panelView.setVisibility(View.VISIBLE);
            if (pendingContainerAction != null) {
                // 补偿之前的动作
                pendingContainerAction.run();
                pendingContainerAction = null;
            }
        } else {
            contentView.setVisibility(View.GONE);
            panelView.setVisibility(View.GONE);
        }

        // The input fragment gets the controller's current state, not the screenState argument.
        if (containerStateCallback != null && chatInputFragment != null) {
            chatInputFragment.setContainerState(containerStateCallback.getState());
        }
    }

    @Override
    protected void initInputFragment(String identity, boolean forceCreate) {
        super.initInputFragment(identity, forceCreate);
        // A newly created input fragment starts with the container's current state instead of
        // waiting for the next state change.
        if (containerStateCallback != null && chatInputFragment != null) {
            chatInputFragment.setContainerState(containerStateCallback.getState());
        }
    }

    @Override
    public void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult chatRespResult) {
        Logger2.info(getLogTag(), "NotifyCheckInTeamChatFromMeetingChatResult");
        // Results are dropped when absent or when there is no controller to report the container
        // state.
        if (chatRespResult == null) {
            return;
        }
        if (containerStateCallback == null) {
            return;
        }
        ZmMultitaskingContainerStateEnum screenState = containerStateCallback.getState();
        // Only one result is kept, so a later one arriving while hidden replaces an earlier one;
        // on replay this whole method runs again with the same result.
        if (screenState != ZmMultitaskingContainerStateEnum.HALF_SCREEN
                && screenState != ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            pendingContainerAction = new ClearableRunnable(() ->
                    onCheckInTeamChatResult(chatRespResult));
            return;
        }

        // 设置关联的群组
        if (!isInstantMeetingChat()) {
            // For a non-instant meeting chat, ConfInstMgr takes the group id as its conference id
            // and the belong-to flag as its started flag.
            ConfInstMgr.getInstance().setConfId(chatRespResult.getGroupId());
            ConfInstMgr.getInstance().setStarted(chatRespResult.getIsBelongTo());

            boolean isShowOpenTeamChat = MeetingChatUtils.isOpenTeamChatVisible();
            showOpenTeamChat = isShowOpenTeamChat;

            ZmChatMultitaskingTopbar container = multitaskingTopbar;
            if (container != null) {
                container.setIsShowOpenTeamChat(isShowOpenTeamChat);
                container.getMoreButtonView();
                container.getTitleView();
            }
        }
        // Without a context the group linking above has still happened, but the thread refresh and
        // history load are skipped.
        Context context = getContext();
        if (context == null) {
            return;
        }
        ThreadsBodyPresenter presenter = threadsPresenter;
        if (presenter != null) {
            presenter.refreshThreads();
        }

        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        // History loads only when the result allows it and the local canSeeChatHistory check also
        // passes; the belong-to flag is passed on to the load.
        if (chatRespResult.getCanSeeHistory()) {
            if (MeetingChatUtils.canSeeChatHistory()) {
                // 加载相关消息 如果有权限
                messenger.refreshThreadDataInMeeting(chatRespResult.getIsBelongTo());
            }
        }
    }

    /**
     * Asks the meeting chat helper service to refresh the activity's toolbar; does nothing when
     * either the service or the activity is missing.
     */
    private void refreshChatToolbar() {
        FragmentActivity activity = getActivity();
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper == null || activity == null) {
            return;
        }
        chatHelper.refreshToolBar(activity);
    }

    /**
     * User status events go to the base class handlers and onUserEvents is ignored; the same
     * instance is added and removed, so the removal matches the registration.
     */
    private MeetingChatModelListener chatModelListener = new MeetingChatModelListener() {
        @Override
        public void onUserStatusChanged(int reason, int nAddCount, long nMoreCount, int revision) {
            handleUserStatusChanged(reason, nAddCount, nMoreCount, revision);
        }

        @Override
        public void onUsersStatusChanged(int reason, boolean hasComments, int nAddCount, List<Long> dstJids) {
            handleUsersStatusChanged(reason, hasComments, nAddCount, dstJids);
        }

        @Override
        public void onUserEvents(int reason, boolean hasComments, int nAddCount, List<Object> threads) {
            // 这里不处理
        }
    };

    @Override
    protected void registerUiCommandListener() {
        // 注册ui listener
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            chatHelper.addMeetingChatModelListener(chatModelListener);
        }
    }

    @Override
    protected void unregisterUiCommandListener() {
        INewMeetingChatHelper chatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            chatHelper.removeMeetingChatModelListener(chatModelListener);
        }
    }

    @Override
    public void onClickEmojiButton() {
        Logger2.debug(logTag, "onClickBtnEmoji: ");
    }

    /**
     * A sticker panel is created here only when persistent meeting chat is enabled.
     */
    @Override
    protected void setupContainer(ViewGroup rootView) {
        if (ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled()) {
            stickerPanel = new StickerPanel(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
