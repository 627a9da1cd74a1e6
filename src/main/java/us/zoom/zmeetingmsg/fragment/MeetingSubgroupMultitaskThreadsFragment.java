/*
 * Runs subgroup threads inside a multitasking container and supplies that container's topbar,
 * mapping topbar clicks to subgroup actions. Layout follows the container state: content is shown
 * only in half or full screen. Work that needs visible content, such as a team-chat check-in
 * result or the create-chat tip, is parked in PendingRunnable fields while the container is in
 * another state and replayed by notifyContainerStateChanged. Meeting chat model events arrive
 * through a listener registered with the service bridge, and conference status arrives through a
 * live-data registry set up in onActivityCreated. Most state-dependent paths do nothing until
 * setCallback has supplied the container controller.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.util.ZmdbPreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.chat.MeetingChatModelListener;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.interfaces.ContainerStateController;
import us.zoom.uicommon.interfaces.MultitaskingContainer;
import us.zoom.uicommon.interfaces.ToolbarItemClickListener;
import us.zoom.uicommon.interfaces.TopBarView;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.StickerPanel;

public class MeetingSubgroupMultitaskThreadsFragment extends MeetingSubgroupThreadsFragment
        implements MultitaskingContainer {

    private static final String TAG = "MeetingSubgroupMultitaskThreadsFragment";
    /**
     * Deferred replay of a check-in result that arrived while the container was in neither half
     * nor full screen. It is run once and cleared when the container enters either state.
     */
    private PendingRunnable pendingCheckInResult = null;
    /**
     * Deferred create-chat tip. Each new deferral replaces the previous object, and
     * showCreateChatTip clears it once the tip path has run.
     */
    private PendingRunnable pendingFteTask = null;
    /**
     * Cached from the last check-in result so a topbar created later in onGetTopbarView starts
     * with the same setting.
     */
    private boolean showOpenTeamChat;
    private ToolbarItemClickListener topbarClickListener;
    private final ConfLiveDataRegistry confUICmdLiveData = new ConfLiveDataRegistry();
    /**
     * Created lazily in onGetTopbarView, so it stays null until the container asks for a topbar.
     * That is why every use is null-checked.
     */
    private ZmChatMultitaskingTopbar multitaskTopbar = null;

    /**
     * implement this interface to notify container when to change screenStatus
     */
    ContainerStateController containerCallback;

    /**
     * Forwards chat model callbacks to the base-class handlers. It is added in
     * registerUiCommandListener and removed in unregisterUiCommandListener.
     */
    private MeetingChatModelListener meetingChatModelListener = new MeetingChatModelListener() {
        @Override
        public void onUserStatusChanged(int instType, int cmd, long userId, int action) {
            handleUserStatusChanged(instType, cmd, userId, action);
        }

        @Override
        public void onUserEvents(int instType, boolean isLarge, int cmd, List<Object> events) {
            // Only ZmConfUserEventInfo entries are passed on, and other objects are dropped.
            // Example: three events of which one is a String yield a list of two.
            List<ZmConfUserEventInfo> userEvents = new ArrayList<>();
            for (Object event : events) {
                if (event instanceof ZmConfUserEventInfo) {
                    userEvents.add((ZmConfUserEventInfo) event);
                }
            }
            onUserEventsChanged(instType, isLarge, cmd, userEvents);
        }

        @Override
        public void onUsersStatusChanged(int instType, boolean isLarge, int cmd, List<Long> userIds) {
            handleUsersStatusChanged(instType, isLarge, cmd, userIds);
        }
    };

    private void initTopbarListener() {
        // Click ids map as follows: 3 toggles the subgroup list, 4 renames, 6 opens the subgroup
        // chat page, and 5 shows the normal chat view. Other ids do nothing. A new listener object
        // is built on each call, so it has to be bound to the topbar again afterwards.
        topbarClickListener = new ToolbarItemClickListener() {
            @Override
            public void onClick(int id) {
                if (id == 3) {
                    toggleThreadsVisibility();
                } else if (id == 4) {
                    showRenameSubgroupDialog();
                } else if (id == 6) {
                    openSubgroupChatPage();
                } else if (id == 5) {
                    showSubgroupChatNormal();
                }
            }
        };
    }

    //==============================================================================================
    // conf cmd
    //==============================================================================================
    private void observeConfUICmd() {
        Logger2.debug(TAG, "initConfUICmdLiveData: ");
        HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
        observers.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer<ConfStatusData>() {
            @Override
            public void onChanged(ConfStatusData statusData) {
                Logger2.debug(TAG, "CONF_CMD_STATUS_CHANGED onChange");
                onConnectionEvent(statusData);
            }
        });
        // The observers are tied to the fragment's lifecycle owner, so status changes reach
        // onConnectionEvent only while that lifecycle allows LiveData delivery.
        confUICmdLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observers);
    }

    private void setupConfCmdObservers() {
        observeConfUICmd();
    }

    //==============================================================================================
    // Log
    //==============================================================================================

    @NonNull
    @Override
    protected String getLogTag() {
        return TAG;
    }

    //==============================================================================================
    // deal ui uiCommand
    //==============================================================================================

    @Override
    protected void registerUiCommandListener() {
        // If the service bridge has no INewMeetingChatHelper, nothing is registered, and
        // unregistering is likewise skipped.
        INewMeetingChatHelper meetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (meetingChatHelper != null) {
            meetingChatHelper.addMeetingChatModelListener(meetingChatModelListener);
        }
    }

    private void showSubgroupChatNormal() {
        final INewMeetingChatHelper meetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        final ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // Does nothing without the helper or a current subgroup, or when chat-app binding is
        // enabled.
        if (meetingChatHelper == null || currentSubgroupId == null || isChatAppBindEnabled()) {
            return;
        }

        meetingChatHelper.showAsActivityNormal(this, 7, 6,
                currentSubgroupId, null);
    }

    private void openSubgroupChatPage() {
        // Same guards as the normal-view action, without the helper lookup.
        if (currentSubgroupId == null || isChatAppBindEnabled()) {
            return;
        }

        showSubgroupActivity(5, 4);
    }

    private void showRenameSubgroupDialog() {
        if (isChatAppBindEnabled()) {
            return;
        }

        if (getActivity() == null
                || getActivity().getSupportFragmentManager() == null) {
            return;
        }

        if (currentSubgroupId == null) {
            return;
        }

        SubChatMgr chatMgr = SubChatMgr.getInstance();
        ConfAppProtos.CmmSubChatGroupInfo groupInfo = chatMgr.getSubChatGroupById(currentSubgroupId);
        // Falls back to an empty string when SubChatMgr has no info for the current subgroup, so
        // the dialog still opens.
        String originalSubgroupName = groupInfo != null ?
                MeetingChatUtils.getSubgroupDisplayName(currentSubgroupId, groupInfo.getGroupName()) : "";
        MeetingChangeSubgroupNameDialog.showDialog(getActivity().getSupportFragmentManager(),
                currentSubgroupId, originalSubgroupName);
    }

    /**
     * switch subgroups OR FTE
     */
    private void toggleThreadsVisibility() {
        if (containerCallback != null && containerCallback.getState() == ZmMultitaskingContainerStateEnum.HALF_SCREEN) {
            if (multitaskTopbar != null && !multitaskTopbar.isExpandDisabled()) {
                containerCallback.isStateSupported(ZmMultitaskingContainerStateEnum.FULL_SCREEN);
            }
        }
        // Visibility flips between GONE and VISIBLE: any state other than GONE, including
        // INVISIBLE, becomes GONE. Showing the list also tries to show the create-chat tip.
        if (subgroupListView != null) {
            if (subgroupListView.getVisibility() == View.GONE) {
                subgroupListView.setVisibility(View.VISIBLE);
                showCreateChatTip();
            } else {
                subgroupListView.setVisibility(View.GONE);
            }
        }
        // Runs after the toggle so the topbar reflects the list's new visibility.
        syncTopbarVisibility();
    }

    private void refreshChatToolBar() {
        final FragmentActivity activity = getActivity();
        INewMeetingChatHelper meetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (meetingChatHelper == null) {
            return;
        }
        if (activity != null) {
            meetingChatHelper.refreshToolBar(activity);
        }
    }


    //==============================================================================================
    // init top bar
    //==============================================================================================
    private void syncTopbarVisibility() {
        if (multitaskTopbar != null) {
            // Reports true only when the list exists and is VISIBLE.
            multitaskTopbar.setSubgroupListVisible(subgroupListView != null && subgroupListView.getVisibility() == View.VISIBLE);
        }
    }

    private void initTopbarState() {
        if (multitaskTopbar != null) {
            multitaskTopbar.updateSubgroupInfo(isChatAppBindEnabled(), isSubgroupAdmin(currentSubgroupId), currentSubgroupId);
            multitaskTopbar.setIsSubgroupSupported(getMessengerInst().isSubChatSupported());
        }
    }

    @Override
    protected void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    protected void setSubgroupListVisibility(int visibility) {
        // With a container attached and not in full screen, the list is forced to GONE whatever
        // visibility was asked for. Example: HALF_SCREEN with VISIBLE still hides it. With no
        // container, in full screen, or with no list view, the superclass decides.
        if (containerCallback != null
                && containerCallback.getState() != ZmMultitaskingContainerStateEnum.FULL_SCREEN) {//如果是在 Multitasking 浮窗 状态下
            if (subgroupListView != null) {
                subgroupListView.setVisibility(View.GONE);
                syncTopbarVisibility();
                return;
            }
        }
        super.setSubgroupListVisibility(visibility);
        syncTopbarVisibility();
    }

    @Nullable
    @Override
    protected View createItemView(@Nullable ViewGroup parent) {
        // Records the current session among the subgroup sessions and returns null, so this
        // fragment supplies no item view.
        subgroupSessionIds.add(sessionId);
        return null;
    }

    @Override
    public void onClickEmoji() {
        Logger2.debug(TAG, "onClickBtnEmoji: ");
    }

    @Override
    protected void setupContainer(@NonNull ViewGroup container) {
        ZmChatMultiInstHelper instance = ZmChatMultiInstHelper.getInstance();
        // The sticker panel is created before initContentViews, and only when persistent meeting
        // chat is enabled or the sticker view should be shown.
        if (instance.isPersistMeetingChatEnabled()
                || shouldShowStickerView()) {
            stickerPanel = new StickerPanel(getContext());
        }

        initContentViews(container);
        // Goes through the override above, so in a non-full container the list starts hidden and
        // the topbar is synced.
        setSubgroupListVisibility(View.GONE);
    }

    @Override
    protected void unregisterUiCommandListener() {
        INewMeetingChatHelper meetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (meetingChatHelper != null) {
            meetingChatHelper.removeMeetingChatModelListener(meetingChatModelListener);
        }
    }

    @Override
    protected void showCreateChatTip() {
        // Gives up without a container, when no sticker view should show, or when the fragment has
        // no context.
        if (containerCallback == null || !shouldShowStickerView() || getContext() == null) {
            return;
        }

        ZmMultitaskingContainerStateEnum state = containerCallback.getState();
        // Outside half and full screen, the tip is queued as a task that calls this method again,
        // and the method returns without showing it. notifyContainerStateChanged runs the task
        // later.
        if (state != ZmMultitaskingContainerStateEnum.HALF_SCREEN
                && state != ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            pendingFteTask = new PendingRunnable(new Runnable() {
                @Override
                public void run() {
                    showCreateChatTip();
                }
            });
            return;
        }

        if (createGroupButton != null && createGroupButton.getVisibility() == View.VISIBLE) {
            // The preference flag is written before the tip is shown, and only when the
            // create-group button is visible.
            ZmdbPreferenceStore.putBoolean("subchat_create_new_chat_fte", true);
            showStickerView(createGroupButton, us.zoom.videomeetings.R.string.zm_mm_title_new_chat, us.zoom.videomeetings.R.string.zm_subgroup_start_group_chat_tip_795398, Boolean.TRUE, false);
        }

        // Drops any queued copy from uiHandler and clears the field, so a later state change does
        // not show the tip again.
        if (pendingFteTask != null) {
            uiHandler.removeCallbacks(pendingFteTask);
            pendingFteTask = null;
        }
    }

    @Override
    protected void onSubgroupSelected(boolean currentGroup, boolean closable, String groupName) {
        if (multitaskTopbar != null) {
            multitaskTopbar.updateSubgroupInfo(currentGroup, closable, groupName);
        }
    }

    @Override
    protected void initInputFragment(String sessionId, boolean isPersistMeetingChatEnabledOfGroup) {
        super.initInputFragment(sessionId, isPersistMeetingChatEnabledOfGroup);
        // The input fragment receives the container state both here, at creation, and on every
        // container state change.
        if (containerCallback != null && chatInputFragment != null) {
            chatInputFragment.setContainerState(containerCallback.getState());
        }
    }

    @Override
    protected void onSubgroupEnabled() {

        // Topbar state is refreshed before the click listener is rebuilt and bound.
        // onSubgroupDisabled undoes the binding.
        initTopbarState();

        initTopbarListener();
        if (multitaskTopbar != null) {
            multitaskTopbar.bindToolbarClickListener(topbarClickListener);
        }
    }

    @Override
    protected boolean checkDeepLinkResult(String reason, boolean disableMessage) {
        boolean valid = true;
        // Invalid when chat is disabled, restricted or unsupported, or when disableMessage is
        // false.
        if (MeetingChatUtils.isChatDisabled() || MeetingChatUtils.isChatRestricted() || !MeetingChatUtils.isMeetingChatSupported() || !disableMessage) {
            valid = false;
        }
        if (!valid) {
            View textView = null;
            if (multitaskTopbar != null) {
                textView = multitaskTopbar.getTitleView();
            }
            // The error tip is anchored to the topbar title, or to a null anchor when there is no
            // topbar.
            showStickerView(textView, null, getResources().getString(us.zoom.videomeetings.R.string.zm_deeplink_error_no_message_314719), Boolean.FALSE, true);
        }
        return valid;
    }

    @Override
    protected void onSubgroupDisabled() {

        if (multitaskTopbar != null) {
            multitaskTopbar.bindToolbarClickListener(null);
        }
        topbarClickListener = null;
    }

    @Override
    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum screenState) {
        Logger2.e(TAG, "screenState == " + screenState);

        // Without both views the method returns before updating the input fragment's container
        // state.
        if (contentView == null || jumpToBottomView == null) {
            return;
        }

        // Entering half or full screen shows the content and replays deferred work. The check-in
        // task is cleared here. The tip task clears its own inner task after running, so running
        // the same object again does nothing.
        if (screenState == ZmMultitaskingContainerStateEnum.HALF_SCREEN
                || screenState == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            contentView.setVisibility(View.VISIBLE);
            jumpToBottomView.setVisibility(View.VISIBLE);
            if (pendingCheckInResult != null) {
                pendingCheckInResult.run();
                pendingCheckInResult = null;
            }
            if (pendingFteTask != null) {
                pendingFteTask.run();
            }

        } else {
            // Any other state hides the content and the jump-to-bottom button.
            contentView.setVisibility(View.GONE);
            jumpToBottomView.setVisibility(View.GONE);
        }

        if (containerCallback != null && chatInputFragment != null) {
            chatInputFragment.setContainerState(containerCallback.getState());
        }
    }

    //==============================================================================================
    // life cycle
    //==============================================================================================

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Conference command observers are attached after the superclass finishes, when
        // getActivity is available to the registry.
        setupConfCmdObservers();
    }

    @Override
    public void onDestroyView() {
        // The queued tip is removed from uiHandler before teardown. The topbar is reset so it no
        // longer reports a visible list or initialized threads.
        if (uiHandler != null && pendingFteTask != null) {
            uiHandler.removeCallbacks(pendingFteTask);
        }
        if (multitaskTopbar != null) {
            multitaskTopbar.setSubgroupListVisible(false);
            multitaskTopbar.setSubgroupThreadsInitilaized(false);
        }
        super.onDestroyView();
    }

    @Override
    public TopBarView onGetTopbarView(Context context) {
        Logger2.e(TAG, "onGetTopbarView ");
        // The topbar is reused across calls. The team-chat flag and a freshly built click listener
        // are applied on every call.
        if (multitaskTopbar == null) {
            multitaskTopbar = new ZmSubchatMultitaskingTopbar(context);
        }

        multitaskTopbar.setIsShowOpenTeamChat(showOpenTeamChat);
        initTopbarListener();

        multitaskTopbar.bindToolbarClickListener(topbarClickListener);
        return multitaskTopbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChatToolBar();
        if (containerCallback != null) {
            // Notifies the container on every resume, after the chat toolbar has been refreshed.
            containerCallback.enter();
        }
    }

    @Override
    public void onSofKeyboardOpen() {
        Logger2.debug(TAG, "onKeyboardOpen: ");
        // Bridges the container's keyboard callbacks to the base class's keyboard handlers.
        super.onKeyboardOpen();
    }

    @Override
    public void onSoftKeyboardClosed() {
        Logger2.debug(TAG, "onSoftKeyboardClosed: ");
        super.onKeyboardClosed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger2.e(getLogTag(), "onViewCreated");

        // The message chain and DLP visibility are set up before super.onViewCreated. The topbar
        // is marked initialized only after it.
        initMessageChain();

        updateDlpVisibility();

        super.onViewCreated(view, savedInstanceState);

        if (multitaskTopbar != null) {
            multitaskTopbar.setSubgroupThreadsInitilaized(true);
        }
    }

    @Override
    public void setCallback(ContainerStateController callback) {
        // Until this is called, container-state checks throughout the fragment see null and skip
        // their work.
        containerCallback = callback;
    }

    @Override
    public void onCheckInTeamChatResult(final ZMsgProtos.PMCCheckInTeamChatRespResult result) {
        String tag = getLogTag();
        Logger2.e(tag, "NotifyCheckInTeamChatFromMeetingChatResult");
        // A null result, or a missing container, drops the result without deferring it.
        if (result == null) {
            return;
        }

        if (containerCallback == null) {
            return;
        }

        ZmMultitaskingContainerStateEnum state = containerCallback.getState();
        if (state != ZmMultitaskingContainerStateEnum.HALF_SCREEN
                && state != ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            // The retry calls this method again with the same result and rechecks the container
            // state when it runs.
            pendingCheckInResult = new PendingRunnable(new Runnable() {
                @Override
                public void run() {
                    onCheckInTeamChatResult(result);
                }
            });
            return;
        }

        // Conference id, started state and the open-team-chat flag are updated only outside an
        // instant meeting chat.
        if (!isInstantMeetingChat()) {
            ConfInstMgr.getInstance().setConfId(result.getGroupId());
            ConfInstMgr.getInstance().setStarted(result.getIsBelongTo());
            // The visibility setting is kept in a field as well as pushed to the topbar, so a
            // topbar created later also gets it.
            boolean showOpenTeamChatDp = MeetingChatUtils.isOpenTeamChatVisible();
            this.showOpenTeamChat = showOpenTeamChatDp;
            if (multitaskTopbar != null) {
                multitaskTopbar.setIsShowOpenTeamChat(showOpenTeamChat);
                multitaskTopbar.getMoreButtonView();
                multitaskTopbar.getTitleView();
            }
        }

        Context context = getContext();
        // With no context the method stops before refreshing threads or history.
        if (context == null) {
            return;
        }

        if (threadsPresenter != null) {
            threadsPresenter.refreshThreads();
        }

        final ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // History is refreshed only when the result allows seeing it and thread history is
        // supported. The belong-to flag from the result is passed along.
        if (result.getCanSeeHistory() && MeetingChatUtils.isThreadHistorySupported()) {
            zoomMessenger.refreshThreadDataInMeeting(result.getIsBelongTo());
        }
    }

    /**
     * One-shot wrapper: run executes the wrapped task at most once and then clears it, and cancel
     * clears it beforehand. Example: calling run twice executes the task once.
     */
    private static class PendingRunnable implements Runnable {

        private Runnable task;

        public PendingRunnable(Runnable task) {
            this.task = task;
        }

        public void cancel() {
            task = null;
        }

        @Override
        public void run() {
            if (task != null) {
                task.run();
                task = null;
            }
        }
    }

    @Override
    public void onLongClickSubgroup(String groupId) {
    }
}
