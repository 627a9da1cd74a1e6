/*
 * Runs a meeting chat screen that switches between the main "everyone" session and subgroup chat
 * sessions. It adds a subgroup list, a second threads list and one presenter per session on top of
 * MeetingThreadsFragment. Subchat events arrive through subchatUiListener and update the list, the
 * set of known subgroup session ids, and system messages about renames and member changes. A click
 * in the list runs onClickSubgroup and then switchSession, which builds or reuses a presenter for
 * the chosen session and shows either the main threads view or the subgroup one. currentSessionId2
 * and currentSubgroupId hold the open session and group, and most lookups read them, such as
 * getPresenter, createMessageHelper and isChatAppBindEnabled.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.SimpleSubChatGroupUIListener;
import com.belrozo.videobox.confapp.SubchatListenerManager;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.model.indicate.RevokeModel;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.util.ZmdbPreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import us.zoom.business.utils.NotificationUtils;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.uicommon.track.PageLoadListener;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;
import us.zoom.zmeetingmsg.view.mm.SubgroupListener;
import us.zoom.zmsg.eventbus.SessionStatusEvent;
import us.zoom.zmsg.listener.SingleTapListener;
import us.zoom.zmsg.msgapp.SessionObserver;
import us.zoom.zmsg.message.handler.impl.base.BaseRenderHandler;
import us.zoom.zmsg.message.handler.itf.base.RenderHandler;
import us.zoom.zmsg.model.ChatOptionHost;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ImHelper;
import us.zoom.zmsg.util.MessageHelper;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.thread.AbsThreadsUICallback;
import us.zoom.zmsg.view.mm.thread.ThreadCallback;
import us.zoom.zmsg.view.mm.thread.ThreadModel;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsUICallback;
import us.zoom.zmsg.view.threadsview.AlertType;

/**
 * SubgroupListener supplies the subgroup list's click callbacks; onClickSubgroup and
 * onLongClickSubgroup are handled below.
 */
public class MeetingSubgroupThreadsFragment extends MeetingThreadsFragment implements SubgroupListener {
    private static final String TAG = "MeetingSubgroupThreadsFragment";
    public static final String SESSION_ID_KEY = "openedSessionId";
    private static final int GROUP_LIMIT = 9;
    /** Senders in the waiting room whose message in the everyone chat was already pointed out. */
    private final HashSet<String> silentModeSenders = new HashSet<>();
    protected ImageView createGroupButton;
    protected ImageView showAllGroupsButton;
    /**
     * Holds session ids (jids) that isCurrentSession accepts. Ids are added from loaded or newly
     * created subgroups, opened DMs, incoming messages from unknown sessions and the main session
     * id in createInfoView. They are removed when groups are removed.
     */
    protected HashSet<String> subgroupSessionIds = new HashSet<>();
    private boolean subgroupEnabled = false;
    protected MeetingSubgroupRecyclerView subgroupRecyclerView;
    protected boolean isSubGroup = false;
    protected View showAllGroupsView;
    protected View subgroupListView;
    private ZMCheckedTextView showSubgroupToggle;
    /**
     * Id of the session whose threads are on screen. initSession sets it to the main session,
     * onClickSubgroup changes it, and onSaveInstanceState stores it under SESSION_ID_KEY.
     */
    private String currentSessionId2;
    //for the button of group in the top toolbar
    private ImageView modifyGroupButton;
    private ImageView groupInfoButton;
    /**
     * "MAIN_GROUP_EVERYONE" marks the main session; any other value is a subchat group id that
     * SubChatMgr can resolve.
     */
    protected String currentSubgroupId = "MAIN_GROUP_EVERYONE";
    /**
     * Fragment tag used both to show the more-options tip and to find it again in
     * dismissSubgroupOptTip.
     */
    private final String SUBGROUP_TAG = "SUBGROUP";
    private BaseAttendeeItem chatItem;
    /**
     * Read from the "sessionId_subchat" argument; when set, onViewCreated opens this session
     * before any other choice.
     */
    protected String subChatSessionId;
    /**
     * Callback handed to every subgroup session presenter. It is built in
     * initSubThreadsRecyclerView, and createSubSessionPresenter does nothing while it is still
     * null.
     */
    ThreadsUICallback threadsCallback;
    /**
     * Registered with SubchatListenerManager in createSubgroupListView and when subchat becomes
     * enabled. It is removed when subchat is disabled and in onDestroyView, so it must not outlive
     * the view.
     */
    private IZmSubchatUIListener subchatUiListener = new SimpleSubChatGroupUIListener() {
        @Override
        public void OnSubChatGroupCreated(ConfAppProtos.SubChatGroupList list) {
            Logger2.info(TAG, "OnSubChatGroupCreated");
            if (subgroupRecyclerView != null) {
                subgroupRecyclerView.addSubgroups(list, false);
            }
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            List<String> subgroupIds = new ArrayList<>();
            if (list != null && list.getGroupsList().size() != 0 && zoomMessenger != null) {
                for (ConfAppProtos.CmmSubChatGroupInfo info : list.getGroupsList()) {
                    if (info == null) {
                        continue;
                    }

                    if (MeetingChatUtils.isCreatorHidden(info.getCreaterJoinIndex())) {
                        continue;
                    }

                    if (!MeetingChatUtils.isSubgroupLoaded(getMessengerInst(), info.getGroupId())) {
                        subgroupIds.add(info.getGroupId());
                    }
                }
            }
            updateSubgroupSessionIds(subgroupIds, true);
            onSubgroupListChanged();
        }

        @Override
        public void OnSubChatGroupMemberAdded(String subChatGroupId, ConfAppProtos.SubChatGroupMemberList list) {
            if ((subChatGroupId == null || MeetingChatUtils.isBuiltInGroup(subChatGroupId))) {
                return;
            }

            if ((list != null) && !list.getMembersList().isEmpty()) {
                ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = list.getMembers(0);
                if (memberInfo != null) {
                    addGroupActionMessage(3, memberInfo.getOpetatorIndex(), getMemberNames(list), null, subChatGroupId);
                }
            }
            refreshSubgroupName(subChatGroupId);
        }

        @Override
        public void OnSubChatGroupMemberRemoved(String subChatGroupId, ConfAppProtos.SubChatGroupMemberList list) {
            if (subChatGroupId == null || MeetingChatUtils.isBuiltInGroup(subChatGroupId)) {
                return;
            }
            if ((list != null) && !list.getMembersList().isEmpty()) {
                ConfAppProtos.CmmSubChatGroupMemberInfo memberInfo = list.getMembers(0);
                if (memberInfo != null) {
                    // Example: a member with join index 7 and operator 7, or operator 0, yields
                    // action 5; operator 12 yields action 4.
                    long opetatorIndex = memberInfo.getOpetatorIndex();
                    // 5: the member left by itself, 4: the member was removed by someone else
                    int action = (opetatorIndex == 0 || opetatorIndex == memberInfo.getJoinIndex())
                            ? 5
                            : 4;
                    addGroupActionMessage(action, opetatorIndex, getMemberNames(list), null, subChatGroupId);
                }
            }
            refreshSubgroupName(subChatGroupId);
        }

        @Override
        public void OnSubChatGroupNameUpdate(String groupId, String groupName) {
            Logger2.info(TAG, "OnSubChatGroupNameUpdate");
            if (groupId == null || groupName == null) {
                return;
            }
            String newGroupName = MeetingChatUtils.getSubgroupDisplayName(groupId, groupName);
            if (subgroupRecyclerView != null) {
                subgroupRecyclerView.updateSubgroupName(groupId, newGroupName);
            }
            if (StringUtils.isSameString(groupId, currentSubgroupId)) {
                //update the name of the subgroup on top
                setTitleText(newGroupName);
                onSubgroupChanged(isChatAppBindEnabled(), isSubgroupAdmin(groupId), groupId);
            }
            ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo = SubChatMgr.getInstance().getSubChatGroupById(groupId);
            if (cmmSubChatGroupInfo != null && cmmSubChatGroupInfo.getGroupType() != 2) {
                addGroupActionMessage(1, cmmSubChatGroupInfo.getCreaterJoinIndex(), null, newGroupName, groupId);
            }
        }

        @Override
        public void OnSubChatGroupRemoved(List<String> idList) {
            Logger2.info(TAG, "OnSubChatGroupRemoved");
            onSubgroupsRemoved(idList);
            if (subgroupRecyclerView != null) {
                subgroupRecyclerView.removeSubgroups(idList);
            }
            updateSubgroupSessionIds(idList, false);
            onSubgroupListChanged();
        }


        @Override
        public void onAllowSubChatStatusChanged(boolean isAllowed) {
        }


        @Override
        public void onMyselfLeaveSubChatGroup(String groupId, long timestamp) {
            Logger2.info(TAG, "onMyselfLeaveSubChatGroup");

            if (groupId != null) {
                List<String> idList = new ArrayList<>();
                idList.add(groupId);
                onSubgroupsRemoved(idList);
            }

            if (subgroupRecyclerView != null && groupId != null) {
                List<String> idList = new ArrayList<>();
                idList.add(groupId);
                subgroupRecyclerView.removeSubgroups(idList);
            }
        }

        @Override
        public void onSubChatEnableStatusChanged(boolean isEnabled) {
            updateSubChatEnabled(isEnabled);
        }

        @Override
        public void onSubChatGroupMemberStatusUpdate(String groupId, long memberIndex, int status) {
            if (groupId == null) {
                return;
            }
            boolean isCurrentGroup = StringUtils.isSameString(currentSubgroupId, groupId);
            if (!isCurrentGroup) {
                return;
            }
            ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo = SubChatMgr.getInstance().getSubChatGroupById(groupId);

            if (cmmSubChatGroupInfo == null ||
                    cmmSubChatGroupInfo.getGroupType() != 2) {
                return;
            }

            if (chatInputFragment != null) {
                chatInputFragment.onMemberStatusChanged(status);
            }
        }

        @Override
        public void onSubChatOperateResultReceived(long requestID, long result) {
        }
    };

    /**
     * Called after membership changes. It rereads the group from SubChatMgr for the list row and,
     * when the group is open, resets the title and calls the onSubgroupChanged hook.
     */
    private void refreshSubgroupName(String subChatGroupId) {
        if (subChatGroupId == null) {
            return;
        }
        ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo = SubChatMgr.getInstance().getSubChatGroupById(subChatGroupId);
        String newGroupName = "";
        if (subgroupRecyclerView != null && cmmSubChatGroupInfo != null && StringUtils.isEmptyOrNull(cmmSubChatGroupInfo.getGroupName())) {
            newGroupName = MeetingChatUtils.getSubgroupDisplayName(subChatGroupId, cmmSubChatGroupInfo.getGroupName());
            subgroupRecyclerView.updateSubgroupName(subChatGroupId, newGroupName);
        }
        if (StringUtils.isSameString(subChatGroupId, currentSubgroupId)) {
            //update the name of the subgroup on top
            setTitleText(newGroupName);
            onSubgroupChanged(isChatAppBindEnabled(), isSubgroupAdmin(subChatGroupId), subChatGroupId);
        }
    }

    /**
     * Enabling builds the list view once, inserts it at index 1 of chatContainer hidden, registers
     * the listener and refreshes the create button. Disabling first dismisses the options tip and
     * returns to everyone, then removes the view and the listener.
     */
    private void updateSubChatEnabled(boolean isEnabled) {
        if (isEnabled) {
            if (subgroupListView == null && contentView != null) {
                subgroupListView = createSubgroupListView(chatContainer, contentView);
                initSubgroupViews(chatContainer);
                if (subgroupListView != null && chatContainer != null) {
                    chatContainer.addView(subgroupListView, 1);
                    // Besides hiding the list, setSubgroupListVisibility inverts the toggle's
                    // checked state.
                    setSubgroupListVisibility(View.GONE);
                }
            }
            SubchatListenerManager.getInstance().addListener(subchatUiListener);
            updateCreateGroupButton();
            onSubgroupEnabled();
        } else {
            dismissSubgroupOptTip();
            // Moving to the main session before removing the list keeps a subgroup session from
            // staying open once its list is gone; onClickSubgroup returns early if everyone is
            // already open.
            onClickSubgroup("MAIN_GROUP_EVERYONE", false, false);
            setSubgroupListVisibility(View.GONE);
            if (chatContainer != null) {
                chatContainer.removeView(subgroupListView);
            }
            SubchatListenerManager.getInstance().removeListener(subchatUiListener);
            onSubgroupDisabled();
        }
        updateSubgroupToggle();
    }
    /**
     * Empty hook for subclasses, called on enable and from onViewCreated when subchat is on.
     */
    protected void onSubgroupEnabled() {
    }

    /**
     * Empty hook for subclasses, called on disable and in onDestroyView.
     */
    protected void onSubgroupDisabled() {
    }
    /**
     * Hiding the list also hides the modify and group info buttons; showing the list leaves them
     * as they are.
     */
    private void toggleSubgroupList() {
        if (subgroupListView != null) {
            if (subgroupListView.getVisibility() == View.GONE) {
                setSubgroupListVisibility(View.VISIBLE);
            } else {
                setSubgroupListVisibility(View.GONE);
                if (modifyGroupButton != null) {
                    modifyGroupButton.setVisibility(View.GONE);
                }
                if (groupInfoButton != null) {
                    groupInfoButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected boolean onConnectionEvent(ConfStatusData confStatusData) {
        Logger2.info(TAG, "onConfStatusChanged2 result == " + confStatusData);
        switch (confStatusData.getCmd()) {
            case 153:
                refreshSubgroupList();
                return true;
            case 29:
            case 30:
            case 313:
                updateCreateGroupButton();
                return true;
        }
        return false;
    }

    /**
     * The toggle is visible exactly when subchat is enabled. Its content description ends with the
     * collapsed or expanded label taken from its checked state. The modify and info buttons are
     * hidden again here.
     */
    private void updateSubgroupToggle() {
        boolean isFeatureEnableByGreenRoom = getMessengerInst().isSubChatEnabled();
        if (showSubgroupToggle != null) {
            showSubgroupToggle.setVisibility(isFeatureEnableByGreenRoom ? View.VISIBLE : View.GONE);
            showSubgroupToggle.setContentDescription(getString(R.string.zm_subgroup_show_description_687352) + " " + (showSubgroupToggle.isChecked() ? getString(R.string.zm_wb_shape_ax_collapsed_401903) : getString(R.string.zm_wb_shape_ax_expanded_401903)));
        }
        if (modifyGroupButton != null) {
            modifyGroupButton.setVisibility(View.GONE);
        }
        if (groupInfoButton != null) {
            groupInfoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a MeetingSubgroupOptFragment was found under SUBGROUP_TAG and
     * dismissed. The tip layer's touch listener returns this value, so a touch is consumed only
     * when it closed the tip.
     */
    private boolean dismissSubgroupOptTip() {
        if (getZMActivity() == null) {
            return false;
        }
        Fragment fragment = getZMActivity().getSupportFragmentManager().findFragmentByTag(SUBGROUP_TAG);
        if (fragment instanceof MeetingSubgroupOptFragment) {
            ((MeetingSubgroupOptFragment) fragment).dismiss();
            return true;
        }
        return false;
    }

    /**
     * False for null, for the main group, or while isChatAppBindEnabled holds. Otherwise true only
     * when my unique join index equals the group's creator join index. Example: creator 42 and me
     * 42 gives true; creator 42 and me 17 gives false.
     */
    protected boolean isSubgroupAdmin(String groupId) {
        if (isChatAppBindEnabled() || StringUtils.isSameString(groupId, "MAIN_GROUP_EVERYONE") || groupId == null) {
            return false;
        }
        boolean isAdmin = false;
        CmmUser cmmUser = ZmChatMultiInstHelper.getInstance().getMyself();
        ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo = SubChatMgr.getInstance().getSubChatGroupById(groupId);
        if (cmmSubChatGroupInfo != null && cmmUser != null) {
            if (cmmUser.getUniqueJoinIndex() == cmmSubChatGroupInfo.getCreaterJoinIndex()) {
                isAdmin = true;
            }
        }
        return isAdmin;
    }

    /**
     * Host or co-host may always pass the first check; otherwise attendee chat privilege 1, 3 or 5
     * is needed. When the INewMeetingChatHelper service exists, chat must also be enabled by both
     * of its checks. Example: privilege 4 for a non-host gives false.
     */
    private boolean canCreateSubgroup() {
        CmmUser myUser = ZmChatMultiInstHelper.getInstance().getMyself();
        boolean isAdminMode = false;
        if (myUser != null && (myUser.isCoHost() || myUser.isHost())) {
            isAdminMode = true;
        }

        int chatPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        boolean canCreate = isAdminMode || chatPrivilege == 1 || chatPrivilege == 3 || chatPrivilege == 5;
        INewMeetingChatHelper iNewMeetingChatHelper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (iNewMeetingChatHelper != null) {
            if (canCreate && !iNewMeetingChatHelper.isChatDisabledByDlp() && !iNewMeetingChatHelper.isChatDisabled()) {
                return true;
            }
            return false;
        }
        return canCreate;

    }

    /**
     * Maps each event's user by unique join index and asks MeetingChatUtils which subgroup each
     * user belongs to. Each affected session row gets status 2 with that user. If the open group
     * is affected, its title becomes that user's screen name and the input state is refreshed.
     */
    private void onSubgroupUsersChanged(List<ZmConfUserEventInfo> userEventInfo) {
        CmmUser user;
        CmmUserList cmmUserList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (cmmUserList == null || subgroupRecyclerView == null || zoomMessenger == null) {
            return;
        }
        HashMap<Long, CmmUser> nodeIDUserMaps = new HashMap<>();
        for (int i = 0; i < userEventInfo.size(); i++) {
            ZmConfUserEventInfo eventInfo = userEventInfo.get(i);
            if (eventInfo != null) {
                user = cmmUserList.getUserByUniqueUserId(eventInfo.getUuid());
                if (user != null) {
                    nodeIDUserMaps.put(user.getUniqueJoinIndex(), user);
                }
            }
        }

        if (nodeIDUserMaps.isEmpty()) {
            return;
        }
        HashMap<String, CmmUser> subGroupIDUserMaps = MeetingChatUtils.getSubgroupUserMap(nodeIDUserMaps);
        for (String subGroupId: subGroupIDUserMaps.keySet()) {
            String sessionId = zoomMessenger.getMeetChatSubChatJidFromGroupId(subGroupId);
            subgroupRecyclerView.updateSessionStatus(sessionId, 2, subGroupIDUserMaps.get(subGroupId));
        }

        // update ui if any is changed
        if (subGroupIDUserMaps.containsKey(currentSubgroupId)) {
            user = subGroupIDUserMaps.get(currentSubgroupId);
            if (user != null) {
                //update the name of the subgroup on top
                setTitleText(user.getScreenName());
                onSubgroupChanged(isChatAppBindEnabled(), isSubgroupAdmin(currentSubgroupId), currentSubgroupId);
                if (chatInputFragment != null) {
                    chatInputFragment.refreshInputState();
                }
            }
        }
    }

    @Override
    public void onKeyboardClosed() {
        if (!isAdded()) {
            return;
        }
        if (chatInputFragment != null) {
            chatInputFragment.onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        if (!isAdded()) {
            return;
        }

        RecyclerView currentTreads = getRecyclerView(currentSessionId2);
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);

        if (threadsPresenter != null && currentTreads != null) {
            currentTreads.stopScroll();
        }
        if (getUserVisibleHint() && chatInputFragment != null) {
            chatInputFragment.onKeyboardOpen();
        }
    }

    @Override
    protected void loadMoreThreads() {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);
        if (threadsPresenter != null) {
            if (!threadsPresenter.getThreadDataProvider().getLoadStatus().isEndReached(1)) {
                if (!threadsPresenter.isLoading(1)) {
                    setLoadingMore(false);
                }
            } else if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(false);
            }
            threadsPresenter.loadMore();
        }
    }

    @Override
    public void updateUIElement() {
        refreshThreadView();
    }

    /**
     * Looks up the subgroup threads list by its view id and by the id of its inflated form,
     * through the chat controller of the navigation context.
     */
    protected MMThreadsRecyclerView inflateSubThreadsRecyclerView(View subThreadView) {
        return getNavContext().getChatController().getThreadsRecyclerView(subThreadView, R.id.subgroupMMThreadsRecyclerView, R.id.inflatedSubMMThreadsRecyclerView);
    }
    @Override
    protected boolean isCurrentSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        return this.subgroupSessionIds.contains(sessionId);
    }

    public MMThreadsRecyclerView subThreadsRecyclerView;
    private SessionModel sessionModel;
    @Override
    protected MMThreadsRecyclerView getRecyclerView(String threadSessionId) {
        return StringUtils.isSameString(threadSessionId, getMainSessionId()) ? mainThreadsRecyclerView : subThreadsRecyclerView;
    }

    /**
     * The subgroup threads list and its listeners are set up once, and the list starts hidden
     * until switchSession shows it. The page load listener and threadsCallback below are outside
     * that check, so they are rebuilt on every call.
     */
    private void initSubThreadsRecyclerView() {
        if (subThreadsRecyclerView == null && contentView != null) {
            subThreadsRecyclerView = inflateSubThreadsRecyclerView(contentView);
            if (subThreadsRecyclerView == null) {
                ThrowUtils.throwNullPointer("mSubThreadsRecyclerView is null");
            }
            subThreadsRecyclerView.setVisibility(View.GONE);
            subThreadsRecyclerView.setOnClickListener(this);
            this.subThreadsRecyclerView.setOnSingleTapListener(new SingleTapListener() {
                @Override
                public void onSingleTap() {
                    MeetingSubgroupThreadsFragment.this.onThreadsViewSingleTap();
                }
            });
            // set the listener for recycler view scroll
            this.subThreadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling settles on an allowed session, the E2E hint follows the
                    // presenter's masked-text flag and the unread hint is updated. Any other
                    // scroll state sets isBodyShownOnResume.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (threadsPresenter != null && threadsPresenter.getSessionModel().isAllowed()) {
                            if (getMessengerInst().getZoomMessenger() == null) {
                                return;
                            }
                            boolean isMessagesE2EWithMaskedText = threadsPresenter.isMessagesE2EWithMaskedText();
                            if (alertViewGroup != null) {
                                if (isMessagesE2EWithMaskedText) {
                                    alertViewGroup.showAlert(AlertType.E2EHintType);
                                } else {
                                    alertViewGroup.hideAlert(AlertType.E2EHintType);
                                }
                            }
                        }
                        updateUnreadHint();
                    } else {
                        isBodyShownOnResume = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    uiHandler.removeCallbacks(readStateRunnable);
                    uiHandler.postDelayed(readStateRunnable, 1 * 1000L);
                }
            });

            // Tells the input bar whether the list rests at its last item. Any non-idle state
            // counts as not at the bottom, and reaching the bottom also calls onScrolledToBottom.
            subThreadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (chatInputFragment == null) {
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (threadsPresenter != null && threadsPresenter.isLastItemVisible()) {
                            chatInputFragment.setScrolledToBottom(true);
                            onScrolledToBottom();
                        } else {
                            chatInputFragment.setScrolledToBottom(false);
                        }
                    } else {
                        chatInputFragment.setScrolledToBottom(false);
                    }
                }
            });
        }
        // Forwards page load start, end and render end to the fragment's page tracking methods.
        final PageLoadListener pageLoadListener = new PageLoadListener() {
            @Override
            public void onLoadStarted() {
                onPageLoadStart();
            }

            @Override
            public void onLoadFinished(boolean success) {
                onPageLoadEnd(success);
            }

            @Override
            public void onDataCallback(boolean success) {
                onPageRenderEnd(success);
            }
        };
        // Bridges presenter events back to this fragment: thread data goes to OnGetThreadData, a
        // reload reruns initFromArguments, and the lifecycle and visibility reports come from the
        // fragment.
        this.threadsCallback = new AbsThreadsUICallback(this, this, subThreadsRecyclerView) {

            @Override
            public void onThreadDataResult(IMProtos.ThreadDataResult threadDataResult) {
                MeetingSubgroupThreadsFragment.this.OnGetThreadData(threadDataResult);
            }

            @Override
            public void reloadSession() {
                MeetingSubgroupThreadsFragment.this.initFromArguments();
            }

            @Override
            public boolean isHostResumed() {
                return MeetingSubgroupThreadsFragment.this.isResumed();
            }

            @Override
            public boolean isHostVisible() {
                return MeetingSubgroupThreadsFragment.this.isVisible();
            }

            @Override
            public PageLoadListener getPageLoadListener() {
                return pageLoadListener;
            }

            @Override
            public ChatOptionHost getChatOptionHost() {
                return MeetingSubgroupThreadsFragment.this;
            }

            @Override
            public void onSessionUpdated(String sessionId) {
                if (StringUtils.isSameString(currentSessionId2, sessionId)) {
                    ((SessionObserver) getFragment().getMessengerInst().getSessionObserver()).onSessionChanged(sessionId);
                }
            }

            @Override
            public Lifecycle getLifecycle() {
                return MeetingSubgroupThreadsFragment.this.getLifecycle();
            }
        };

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SESSION_ID_KEY, currentSessionId2);
    }

    @Override
    protected void initFromArguments() {
        if (sessionModel == null) {
            sessionId = currentSessionId2;
        } else {
            sessionId = sessionModel.getSessionKey();
            hasInitialized = sessionModel.isInitialized();
        }
        refreshTitle();
        updateMessageListView(true);
        refreshThreadView();
        loadSession(sessionId, true);
    }
    @Override
    protected boolean isEditable(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(sessionId);
        if (threadsPresenter != null) {
            return threadsPresenter.getSessionModel().isEditable();
        }
        return false;
    }

    @Override
    protected boolean isRestricted(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(sessionId);

        return threadsPresenter != null && threadsPresenter.getSessionModel().isRestricted();
    }

    @Override
    protected boolean isAllowed(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(sessionId);

        return threadsPresenter != null && threadsPresenter.getSessionModel().isAllowed();
    }

    @Override
    protected boolean isSendAllowed(String sessionId) {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(sessionId);
        return threadsPresenter != null && threadsPresenter.getSessionModel().isSendAllowed();
    }
    @Override
    protected boolean shouldRetryLoad() {

        ThreadsBodyPresenter<? extends ThreadModel> loaderPresenter = getPresenter(sessionId);
        if (loaderPresenter == null) {
            return false;
        }
        return !isAdded()
                || !loaderPresenter.needsLoad() || loaderPresenter.isLoading(2)
                || loaderPresenter.isLoading(1);
    }

    @Override
    protected void checkNoticeState() {
        if (sessionModel == null)
            return;
        if (!hasInitialized && !sessionModel.isEditable() && sessionModel.isAllowed()) {
            ImHelper.getInstance().setBooleanFlag(this.sessionId, true, false);
        }

        if (sessionModel.isRestricted()) {
            if (chatInputFragment != null && chatInputFragment.isAdded()) {
                chatInputFragment.showRestrictedState();
            }
        }
    }

    @Override
    protected void updateMessageListView(final boolean shouldFetchRemote) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession session = zoomMessenger.getSessionById(currentSessionId2);
        if (session == null) {
            return;
        }
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);

        if (threadsPresenter != null) {
            Logger2.debug(getLogTag(),
                    "[updateMessageListView]start to load threads, ignoreIfLoaded=%s",
                    shouldFetchRemote);
            threadsPresenter.loadThreads(shouldFetchRemote);
            threadsPresenter.notifyDataChanged();
            updateUnreadHint();
        }
    }

    @Override
    public void refreshThreadView() {
        refreshInputBar();
        refreshTitle();
        refreshBottomBar();
        refreshAlertViews();
        if (needShowHint) {
            refreshHintView();
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(currentSessionId2);
        if (session == null) {
            return;
        }
        if (session.getUnreadMessageCount() > 0) {
            NotificationUtils.cancelNotification(1000000, this.sessionId);
        }
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);

        if (threadsPresenter != null) {
            threadsPresenter.refresh();
        }
        updateUnreadHint();

        if (this.alertViewGroup != null) {
            this.alertViewGroup.showAlert(AlertType.TimedChatHint);
        }
    }

    /**
     * Converts each group id to its session jid through the messenger and adds or removes it. A
     * null list or a missing messenger changes nothing.
     */
    private void updateSubgroupSessionIds(List<String> subGroupIdList, boolean isAdd) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (subGroupIdList != null && zoomMessenger != null) {
            for (String groupId : subGroupIdList) {
                String jid =  zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId);
                if (isAdd) {
                    subgroupSessionIds.add(jid);
                } else {
                    subgroupSessionIds.remove(jid);
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subThreadsRecyclerView != null) {
            subThreadsRecyclerView.release();
        }
        if (subThreadsRecyclerView != null) {
            subThreadsRecyclerView.clearOnScrollListeners();
        }
        onSubgroupDisabled();
        SubchatListenerManager.getInstance().removeListener(subchatUiListener);
    }
    @Override
    public void onClickSubgroup(String groupId, boolean isShowAutoScroll, boolean isAutoOpenThread) {
        if (StringUtils.isSameString(currentSubgroupId, groupId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        boolean isEveryone = true;
        String title = getResources().getString(R.string.zm_mi_everyone_122046);
        currentSessionId2 = getMainSessionId();
        currentSubgroupId = "MAIN_GROUP_EVERYONE";
        boolean isAdmin = false;
        if (!StringUtils.isSameString(groupId, "MAIN_GROUP_EVERYONE")) {
            isEveryone = false;
            ConfAppProtos.CmmSubChatGroupInfo subChatGroupInfo = SubChatMgr.getInstance().getSubChatGroupById(groupId);
            if (subChatGroupInfo == null) {
                return;
            }
            currentSessionId2 = zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId);
            currentSubgroupId = groupId;
            title = MeetingChatUtils.getSubgroupDisplayName(groupId, subChatGroupInfo.getGroupName());
            isAdmin = isSubgroupAdmin(groupId);
        }
        // Order matters: the header and the opened session are recorded before switchSession,
        // because createMessageHelper reads currentSessionId2. The onSubgroupChanged hook runs
        // last.
        updateHeader(isEveryone, title, currentSubgroupId);
        MeetingChatUtils.onSessionOpened(currentSessionId2);
        // The session switch and auto-scroll happen only once the subgroup list exists.
        if (subgroupRecyclerView != null && currentSessionId2 != null) {
            switchSession(currentSessionId2, true);
            if (isShowAutoScroll) {
                subgroupRecyclerView.scrollToSession(currentSessionId2, isAutoOpenThread);
            }
        }
        onSubgroupChanged(isEveryone, isAdmin, groupId);
    }

    @Override
    public void onLongClickSubgroup(String groupId) {
        // no need to handle the long click

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8:
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String groupId = data.getStringExtra("EXTRA_CHOOSE_GROUP");
                    if (!StringUtils.isEmptyOrNull(groupId)) {
                        openSession(MeetingChatUtils.getSessionIdByGroupId(groupId), true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * In everyone mode the toggle and main-group button show and the modify button hides; a
     * subgroup reverses this. The group info button shows only for a subgroup that is not built
     * in, and the everyone action also needs isEveryoneActionEnabled.
     */
    private void updateHeader(boolean isEveryone, String title, String groupId) {
        if (showSubgroupToggle != null) {
            showSubgroupToggle.setVisibility(isEveryone ? View.VISIBLE : View.GONE);
        }
        if (everyoneActionButton != null) {
            everyoneActionButton.setVisibility((isEveryone && MeetingChatUtils.isEveryoneActionEnabled() ? View.VISIBLE : View.GONE));
        }
        if (modifyGroupButton != null) {
            modifyGroupButton.setVisibility(isEveryone ? View.GONE : View.VISIBLE);
        }
        if (mainGroupButton != null) {
            mainGroupButton.setVisibility(isEveryone ? View.VISIBLE : View.GONE);
        }

        if (groupInfoButton != null) {
            groupInfoButton.setVisibility((isEveryone || MeetingChatUtils.isBuiltInGroup(groupId)) ? View.GONE : View.VISIBLE);
        }
        //update the name of the subgroup on top
        setTitleText(title);
    }

    /**
     * The parameter shadows the field of the same name. The main session gets a fresh presenter
     * built with mainThreadsCallback, and the main list is shown. Any other session goes through
     * createSubSessionPresenter and the subgroup list.
     */
    private void switchSession(String currentSessionId2, boolean isAutoOpenThread) {
        if (StringUtils.isSameString(currentSessionId2, getMainSessionId())) {
            if (presenterFactory == null || getContext() == null || getMainSessionId() == null || mainThreadsCallback == null) {
                return;
            }
            threadsPresenter = presenterFactory.createPresenter(getContext(), mainThreadsCallback, defaultSessionModel, currentSessionId2);
            sessionModel = threadsPresenter.getSessionModel();
            threadsPresenter.showSession(getMainSessionId(), true);
            messageHelper =  createMessageHelper();
            if (subThreadsRecyclerView != null) {
                subThreadsRecyclerView.setVisibility(View.GONE);
            }
            if (mainThreadsRecyclerView != null) {
                mainThreadsRecyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            if (contentView == null) {
                return;
            }
            createSubSessionPresenter(currentSessionId2, isAutoOpenThread);
            if (subThreadsRecyclerView != null) {
                subThreadsRecyclerView.setVisibility(View.VISIBLE);
            }
            if (mainThreadsRecyclerView != null) {
                mainThreadsRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * create the presenter of a subgroup session and bind it to its threads view
     * 
     * @param threadsSession the session id of the subgroup
     */
    private void createSubSessionPresenter(String threadsSession, boolean isAutoOpenThread) {

        // hasPresenter is checked before createPresenter, so loadThreads(false) runs only for a
        // newly made presenter. A reused presenter keeps the threads it already holds.
        if (threadsCallback == null || presenterFactory == null || getContext() == null
                || getMainSessionId() == null) {
            return;
        }
        boolean isPresenterExisted = presenterFactory.hasPresenter(threadsSession);

        threadsPresenter = presenterFactory.createPresenter(getContext(), threadsCallback,
                        defaultSessionModel, threadsSession);
        sessionModel = threadsPresenter.getSessionModel();
        MMThreadsRecyclerView sessionThreadsView = getRecyclerView(threadsSession);
        messageHelper =  createMessageHelper();
        threadsPresenter.setMessageHelper(messageHelper);

        if (sessionThreadsView != null)
            sessionThreadsView.setPresenter(threadsPresenter);
        threadsPresenter.showSession(threadsSession, isAutoOpenThread);
        if (!isPresenterExisted) {
            threadsPresenter.loadThreads(false);
        }
    }

    @Override
    protected void initSession(Bundle savedInstanceState) {
        super.initSession(savedInstanceState);

        currentSessionId2 = getMainSessionId();
    }

    /**
     * The toggle's checked state is inverted on every call rather than set from the requested
     * visibility, and its content description is rebuilt from the new state.
     */
    protected void setSubgroupListVisibility(int visibility) {
        if (subgroupListView != null) {
            subgroupListView.setVisibility(visibility);
        }
        if (showSubgroupToggle != null) {
            showSubgroupToggle.setChecked(!showSubgroupToggle.isChecked());
            showSubgroupToggle.setContentDescription(getString(R.string.zm_subgroup_show_description_687352) + " " + (showSubgroupToggle.isChecked() ? getString(R.string.zm_wb_shape_ax_collapsed_401903) : getString(R.string.zm_wb_shape_ax_expanded_401903)));
        }

    }

    @Override
    protected View createInfoView(ViewGroup threadParentView) {

        View infoView = super.createInfoView(threadParentView);
        if (infoView != null) {
            showSubgroupToggle = infoView.findViewById(R.id.btnShowSubgroup);
            modifyGroupButton = infoView.findViewById(R.id.btnModifySubgroup);
            updateSubgroupToggle();

            subgroupSessionIds.add(sessionId);
            groupInfoButton = infoView.findViewById(R.id.btnGroupInfo);
        }
        return infoView;
    }

    /**
     * Returns null when the view or parent is missing, subchat is off or there is no context. The
     * layout is inflated without a parent; callers insert it into chatContainer at index 1. It
     * also sets up the subgroup threads list, loads the subgroups for sessionId and registers
     * subchatUiListener.
     */
    protected View createSubgroupListView(ViewGroup toolbarParentView, View view) {
        if (view == null || toolbarParentView == null || !getMessengerInst().isSubChatEnabled()) {
            return null;
        }
        if (getContext() == null) {
            return null;
        }
        subgroupListView = LayoutInflater.from(getContext()).inflate(R.layout.zm_meeting_subgroup_list_view, null);
        if (subgroupListView != null) {
            createGroupButton = subgroupListView.findViewById(R.id.btnCreateGroup);
            showAllGroupsButton = subgroupListView.findViewById(R.id.btnShowAllGroups);
            showAllGroupsView =  subgroupListView.findViewById(R.id.showAllGroups);
            updateCreateGroupButton();
            subgroupRecyclerView = subgroupListView.findViewById(R.id.subgroupRecyclerView);
            ZMTipLayer zmTipLayer = view.findViewById(R.id.tipMoreGroupOpt);
            if (zmTipLayer != null) {
                zmTipLayer.setVisibility(View.VISIBLE);
                zmTipLayer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return dismissSubgroupOptTip();
                    }
                });
            }
            initSubThreadsRecyclerView();
            if (subgroupRecyclerView != null && sessionId != null) {
                subgroupRecyclerView.init(this, getMessengerInst());
                List<String> subGroupIdList = subgroupRecyclerView.loadSubgroups(this.sessionId);
                if (subGroupIdList != null && !subGroupIdList.isEmpty()) {
                    updateSubgroupSessionIds(subGroupIdList, true);
                }
            }
        }
        SubchatListenerManager.getInstance().addListener(subchatUiListener);
        return subgroupListView;
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        View view = super.onCreateView(arg0, arg1, arg2);
        sessionModel = defaultSessionModel;
        if (shouldShowStickerView() && createGroupButton != null && createGroupButton.getVisibility() == View.VISIBLE) {

            createGroupButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    createGroupButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showCreateChatTip();
                }
            });

        }

        return view;
    }

    @Override
    protected boolean shouldShowStickerView() {
        return MeetingChatUtils.shouldShowCreateChatTip();
    }

    /**
     * Stores true under "subchat_create_new_chat_fte" and then anchors the sticker view to the
     * visible create button.
     */
    protected void showCreateChatTip() {
        if (shouldShowStickerView() && getContext() != null && createGroupButton != null && createGroupButton != null && createGroupButton.getVisibility() == View.VISIBLE) {
            ZmdbPreferenceStore.putBoolean("subchat_create_new_chat_fte", true);
            showStickerView(this.createGroupButton, R.string.zm_mm_title_new_chat, R.string.zm_subgroup_start_group_chat_tip_795398, Boolean.TRUE, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        BaseAttendeeItem chatItem = null;
        if (args != null) {
            isSubGroup = args.getBoolean("isSubGroup");
            subChatSessionId = args.getString("sessionId_subchat");
            chatItem = (BaseAttendeeItem) args.getSerializable("EXTRA_CHAT_ITEM");
        }

        // A saved state replaces the default id even when it holds no value, which then falls
        // through to the main session.
        String sessionId = MeetingChatUtils.getDefaultSessionId();
        if (savedInstanceState != null) {
            sessionId = savedInstanceState.getString(SESSION_ID_KEY);
        }
        if (subChatSessionId != null) {
            openSession(subChatSessionId, true);
        } else if (chatItem instanceof ConfChatAttendeeItem) {
            this.chatItem = chatItem;
            ConfChatAttendeeItem itemInfo = (ConfChatAttendeeItem) chatItem;
            CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(itemInfo.nodeID);
            if (user != null) {
                openDMWith(user);
            }
        } else if (!StringUtils.isEmptyOrNull(sessionId) && subgroupSessionIds.contains(sessionId)) {
            openSession(sessionId, true);
        } else {
            openSession(getMainSessionId(), false);
        }
        if (getMessengerInst().isSubChatEnabled()) {
            onSubgroupEnabled();
        }
        onSubgroupListChanged();
    }

    @Override
    protected String getMainSessionId() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return sessionId;
        }
        return zoomMessenger.getSeesionID();
    }


    @Override
    public void scrollToBottomIfNeeded() {
        MMThreadsRecyclerView threadsView = getRecyclerView(currentSessionId2);
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);

        if (threadsView != null && threadsView.isShown()) {
            if (threadsPresenter != null  && !threadsPresenter.isAtBottom()) {
                threadsPresenter.scrollToBottom(true);
            }
        }
    }

    @Override
    protected List<MessageItem> getCachedMessages() {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);
        List<MessageItem> messageItems = null;
        if (threadsPresenter != null) {
            messageItems = threadsPresenter.getCachedMessages();
        }
        return messageItems;
    }

    @Override
    protected List<MessageItem> getPendingMessages() {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(currentSessionId2);
        List<MessageItem> messageItems = null;
        if (threadsPresenter != null) {
            messageItems = threadsPresenter.getPendingMessages();
        }
        return messageItems;
    }

    /**
     * The main session maps to "MAIN_GROUP_EVERYONE", and other jids map through the messenger.
     * The result is null when the messenger is unavailable.
     */
    public String getSubgroupIdForJid(String sessionId) {
        if (StringUtils.isSameString(sessionId, getMainSessionId())) {
            return "MAIN_GROUP_EVERYONE";
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        return zoomMessenger.getMeetChatSubChatGroupIdFromJid(sessionId);

    }

    /**
     * Requires subchat to be on, a non-null id and the subgroup list. The row is added and
     * selected first. When the session is already open, only currentSubgroupId and the scroll
     * position change; otherwise the switch goes through onClickSubgroup with auto-scroll.
     */
    protected void openSession(String sessionId, boolean isAutoOpenThread) {
        if (!getMessengerInst().isSubChatEnabled() || sessionId == null) {
            return;
        }
        if (subgroupRecyclerView == null) {
            return;
        }
        subgroupRecyclerView.addSession(sessionId, getSubgroupIdForJid(sessionId));
        subgroupRecyclerView.selectSession(sessionId);
        String groupId;
        if (StringUtils.isSameString(sessionId, getMainSessionId())) {
            groupId = "MAIN_GROUP_EVERYONE";
        } else {
            groupId = getSubgroupIdForJid(sessionId);
        }
        if (StringUtils.isSameString(sessionId, currentSessionId2)) {
            currentSubgroupId = groupId;
            subgroupRecyclerView.scrollToSession(sessionId, isAutoOpenThread);
            return;
        }
        onClickSubgroup(groupId, true, isAutoOpenThread);
    }

    @Override
    protected void onThreadSelected(String session) {
        if (session == null) {
            return;
        }
        if (subgroupRecyclerView != null && !StringUtils.isSameString(session, currentSessionId2)) {
            subgroupRecyclerView.refreshSession(session);
        }
    }

    @Override
    protected boolean onIndicateMessageReceived(String sessionId, String msgID, String msgGUID) {
        onSubgroupMessageReceived(sessionId, msgID);
        return super.onIndicateMessageReceived(sessionId, msgID, msgGUID);
    }
    /**
     * The first message from an unknown session adds its id to subgroupSessionIds even if it maps
     * to no group. A list row is added only for groups of type 2. Example: a new DM group's first
     * message adds both the id and a row.
     */
    private void onSubgroupMessageReceived(String sessionId, String msgID) {
        if (sessionId == null || msgID == null) {
            return;
        }
        if (subgroupSessionIds.contains(sessionId)) {
            return;
        }
        subgroupSessionIds.add(sessionId);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String subGroupId = zoomMessenger.getMeetChatSubChatGroupIdFromJid(sessionId);

        if (subGroupId != null && subgroupRecyclerView != null) {
            ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo = SubChatMgr.getInstance().getSubChatGroupById(subGroupId);
            if (cmmSubChatGroupInfo != null && cmmSubChatGroupInfo.getGroupType() == 2) {
                subgroupRecyclerView.addSession(sessionId, subGroupId);
            }
        }
    }

    /**
     * Acts only when the removed ids include the open group; then the options tip closes and the
     * main session opens.
     */
    private void onSubgroupsRemoved(List<String> idList) {
        if (idList == null || idList.isEmpty()) {
            return;
        }
        if (!idList.contains(currentSubgroupId)) {
            return;
        }
        dismissSubgroupOptTip();
        openSession(getMainSessionId(), true);
    }

    @Override
    protected boolean isCurrentSessionIn(List<String> idList) {
        if (sessionModel == null || CollectionUtils.isEmpty(idList) || !(idList.contains(sessionModel.getSessionKey()))) {
            return false;
        }
        return true;
    }

    protected void setTitleText(String groupName) {
        if (titleView != null) {
            titleView.setText(groupName);
        }
    }

    protected void refreshSubgroupList() {
        if (subgroupRecyclerView != null) {
            subgroupRecyclerView.refresh();
        }
    }

    /**
     * Shows the options tip anchored to the given view, carrying the open subgroup id. The ZM
     * activity must be present.
     */
    private void showSubgroupMoreOptTip(int anchorId, String tag) {
        if (getZMActivity() == null) {
            return;
        }
        MessageTipInfo messageTipInfo = new MessageTipInfo.MessageTipBuilder(tag, 0L).withAnchor(anchorId).build();
        MeetingSubgroupOptFragment.showSubgroupMoreOptTip(getZMActivity().getSupportFragmentManager(), tag, messageTipInfo, R.id.tipMoreGroupOpt, currentSubgroupId);
    }

    /**
     * Passes the request code, action, open subgroup and main session to the helper service.
     * Results come back through onActivityResult.
     */
    protected void showSubgroupActivity(int requestCode, int action) {
        INewMeetingChatHelper helper = ServiceBridge.getInstance().getService(INewMeetingChatHelper.class);
        if (helper != null) {
            helper.showAsActivityNormal(this, requestCode, action, currentSubgroupId, this.getMainSessionId());
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        int id = view.getId();
        if (id == R.id.btnShowSubgroup) {
            toggleSubgroupList();
        } else if (id == R.id.btnModifySubgroup) {
            showSubgroupMoreOptTip(R.id.btnModifySubgroup, SUBGROUP_TAG);
        } else if (id == R.id.btnCreateGroup) {
            if (canCreateSubgroup()) {
                showSubgroupActivity(3, 2);
            }
        } else if (id == R.id.btnGroupInfo) {
            showSubgroupActivity(5, 4);
        } else if (id == R.id.btnShowAllGroups) {
            showSubgroupActivity(8, 9);
        }
    }

    @Override
    protected void onAttendeeUpdated(long nodeId) {
        if (subgroupRecyclerView == null) {
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getUserById(nodeId);
        if (user == null) {
            return;
        }
        subgroupRecyclerView.updateUserName(user.getUniqueJoinIndex(), user.getScreenName());
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void Indicate_FileDownloaded(String downloadKey, String webFileID, int rtn) {
        Logger2.info(getLogTag(), "Indicate_FileDownloaded webFileID:%s result:%d  ", webFileID, rtn);
        if (presenterFactory != null) {
            presenterFactory.onFileDownloaded(downloadKey, webFileID, rtn);
        }
    }

    @Override
    protected void Indicate_SendAddonCommandResultIml(String reqID, boolean success) {
        Logger2.info(getLogTag(), "Indicate_SendAddonCommandResultIml reqID:%s result:%s  ", reqID, success);

        if (presenterFactory != null) {
            presenterFactory.onSendAddonCommandResult(reqID, success);
        }
    }

    @Override
    protected void OnDownloadFavicon(int result, String fileID) {
        Logger2.info(getLogTag(), "OnDownloadFavicon reqID:%s result:%s  ", fileID, result);
        if (presenterFactory != null) {
            presenterFactory.onDownloadFavicon(result, fileID);
        }
    }

    @Override
    protected void OnDownloadImage(int result, String fileID) {
        Logger2.info(getLogTag(), "OnDownloadImage reqID:%s result:%s  ", fileID, result);
        if (presenterFactory != null) {
            presenterFactory.onDownloadImage(result, fileID);
        }
    }

    @Override
    protected void FT_OnGetWhiteboardPreviewInfoDone(ZMsgProtos.WhiteboardPreviewInfo whiteboard, int rtn) {
        Logger2.info(getLogTag(), "FT_OnGetWhiteboardPreviewInfoDone, result=%d", rtn);
        if (presenterFactory != null) {
            presenterFactory.onWhiteboardPreviewInfoDone(whiteboard, rtn);
        }
    }

    @Override
    protected ThreadsBodyPresenter<? extends ThreadModel> getPresenter(String session) {
        if (StringUtils.isEmptyOrNull(session)) {
            session = StringUtils.isEmptyOrNull(currentSessionId2) ? this.sessionId : currentSessionId2;
        }
        return presenterFactory == null ? threadsPresenter : presenterFactory.getPresenter(session);
    }

    @Override
    protected MessageHelper getThreadsDataHolder(String session) {
        if (StringUtils.isEmptyOrNull(session)) {
            session = StringUtils.isEmptyOrNull(currentSessionId2) ? this.sessionId : currentSessionId2;
        }
        return  messageHelperFactory == null ? messageHelper : messageHelperFactory.getMessageHelper(session);
    }

    @Override
    protected MessageHelper createMessageHelper() {
        if (messageHelperFactory != null) {
            return messageHelperFactory.getMessageHelper(currentSessionId2, threadsPresenter, this);
        }
        return null;
    }

    @Override
    protected ZmBuddyMetaInfo getBuddyMetaInfo(String session) {
        ThreadsBodyPresenter<? extends ThreadModel> threadsPresenter = getPresenter(session);
        if (threadsPresenter != null) {
            return threadsPresenter.getSessionModel().getBuddyInfo();
        }
        return null;
    }

    @Override
    public SessionModel getSessionModel() {
        return sessionModel == null ? defaultSessionModel : sessionModel;
    }

    @Override
    protected void registerPresenterCallback() {
        if (sessionModel == null) {
            return;
        }
        this.sessionModel.addListener(new ThreadCallback.Listener() {

            @Override
            public void onSessionChanged() {
                refreshTitle();
                refreshThreadView();
                EventBus.getDefault().post(new SessionStatusEvent(sessionModel.getSessionKey(), sessionModel.isAllowed(),
                        sessionModel.isRestricted(), sessionModel.isSendAllowed()));
            }

            @Override
            public int getType() {
                return 1;
            }

        });
    }

    @Override
    protected boolean isChatAppBindEnabled() {
        return StringUtils.isSameString(getMainSessionId(), currentSessionId2) || StringUtils.isSameString(currentSubgroupId, "MAIN_GROUP_EVERYONE");
    }

    @Override
    protected RenderHandler createRenderHandler() {
        // After each message renders outside built-in groups, the sender is resolved from the
        // message jid to a meeting user. A different user who passes shouldOpenDmWith has a DM
        // opened. A silent-mode sender seen in the everyone chat triggers the waiting-room tip.
        return new BaseRenderHandler(this) {
            @Override
            protected void onMessageRendered(MessageItem item) {
                CmmUserList userList = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList();
                ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                CmmUser cmmuser = ZmChatMultiInstHelper.getInstance().getMyself();
                if (item == null || userList == null || zoomMessenger == null || cmmuser == null) {
                    return;
                }

                if (MeetingChatUtils.isBuiltInGroup(currentSubgroupId)) {
                    return;
                }

                CmmUser targetUser = userList.getUserByUserId(zoomMessenger.getZoomMeetUserId(item.senderJid));
                if (targetUser != null) {
                    if (cmmuser.getUniqueJoinIndex() != targetUser.getUniqueJoinIndex()) {
                        if (MeetingChatUtils.shouldOpenDmWith(targetUser)) {
                            MeetingSubgroupThreadsFragment.this.openDMWith(targetUser);
                        }
                    }
                }

                if (targetUser != null && targetUser.inSilentMode()) {
                    boolean isInEveryone = MeetingSubgroupThreadsFragment.this.isChatAppBindEnabled();
                    if (isInEveryone) {
                        MeetingSubgroupThreadsFragment.this.onSilentModeMessage(item);
                    }
                }
            }
        };
    }

    @Override
    protected void initToolbar(ViewGroup parentView) {
        super.initToolbar(parentView);
        initSubgroupViews(parentView);
        updateEveryoneTitle();
    }

    private void updateEveryoneTitle() {
        if (titleView != null && isChatAppBindEnabled()) {
            titleView.setText(R.string.zm_mi_everyone_122046);
        }
    }

    /**
     * Does nothing when subchat is off. It adds the list view to chatContainer and routes each
     * header and list button's clicks to this fragment, which handles them in onViewClick.
     */
    protected void initSubgroupViews(ViewGroup infoParentView) {
        if (infoParentView == null || !getMessengerInst().isSubChatEnabled()) {
            return;
        }
        View subGrupInfoView = createSubgroupListView(infoParentView, contentView);
        if (subGrupInfoView != null && chatContainer != null) {
            chatContainer.addView(subGrupInfoView, 1);
        }

        if (modifyGroupButton != null) {
            modifyGroupButton.setOnClickListener(this);
        }
        if (createGroupButton != null) {
            createGroupButton.setOnClickListener(this);
        }
        if (showAllGroupsButton != null) {
            showAllGroupsButton.setOnClickListener(this);
        }
        if (showSubgroupToggle != null) {
            showSubgroupToggle.setOnClickListener(this);
        }
        if (groupInfoButton != null) {
            groupInfoButton.setOnClickListener(this);
        }
    }

    /**
     * Applies only while chat privilege is restricted. Privilege 4 blocks every target, and
     * privileges 3 and 5 block targets who are not host or co-host. Example: privilege 3 and a
     * plain attendee gives a toast and true.
     */
    protected boolean isChatNotPermitted(CmmUser user) {
        if (!MeetingChatUtils.isChatPrivilegeRestricted()) {
            return false;
        }

        boolean canNotChat = false;
        int sendPrivilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        if (sendPrivilege == 4 || (sendPrivilege == 3 || sendPrivilege == 5) && !user.isHostCoHost()) {
            canNotChat = true;
        }

        if (canNotChat) {
            if (isAdded()) {
                ZmToast.show(getString(R.string.zm_webinar_msg_no_permisson_11380, user.getScreenName()));
            }
            return true;
        }

        return false;
    }

    /**
     * Creates a type 2 group named after the other user, with both unique join indexes. The new
     * session is picked up later through OnSubChatGroupCreated.
     */
    private void createDMGroup(CmmUser user) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        if (user == null || myself == null) {
            return;
        }
        List<Long> nodeIDList = new ArrayList<>();
        nodeIDList.add(user.getUniqueJoinIndex());
        nodeIDList.add(myself.getUniqueJoinIndex());
        SubChatMgr.getInstance().createSubChatGroup(user.getScreenName(), 2, nodeIDList);
    }

    /** A message in the everyone chat from a user in the waiting room: its sender is named once in a tip. */
    private void onSilentModeMessage(MessageItem item) {
        // Set.add returns false for a sender already named, so each sender is shown once; a
        // missing sender name shows as an empty string.
        if (!isAdded() || getContext() == null || StringUtils.isEmptyOrNull(item.senderJid) || !silentModeSenders.add(item.senderJid)) {
            return;
        }
        String name = StringUtils.isEmptyOrNull(item.senderName) ? "" : item.senderName;
        ZmToast.show(getString(R.string.zm_meeting_txt_wr_msg_tip_467015, name), Toast.LENGTH_LONG);
    }

    /**
     * If the user cannot receive private chat, a toast is shown and nothing opens. With no DM
     * group yet, one is created when permitted and nothing is opened now. An existing group's jid
     * is recorded and then opened.
     */
    private void openDMWith(CmmUser user) {
        if (!user.isSupportPrivateChatMsg()) {
            if (isAdded() && getContext() != null) {
                ZmToast.show(getString(R.string.zm_webinar_msg_chat_restricted_391575, getString(R.string.zm_thread_apps_owner_yourself_543139)), Toast.LENGTH_LONG);
            }
            return;
        }
        ConfAppProtos.CmmSubChatGroupInfo cmmSubChatGroupInfo = SubChatMgr.getInstance().getDMGroupByMemberIndex(user.getUniqueJoinIndex());
        if (cmmSubChatGroupInfo == null) {
            if (!isChatNotPermitted(user)) {
                createDMGroup(user);
            }
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String sessionId = zoomMessenger.getMeetChatSubChatJidFromGroupId(cmmSubChatGroupInfo.getGroupId());
        if (sessionId == null) {
            return;
        }
        subgroupSessionIds.add(sessionId);
        openSession(sessionId, true);
    }

    @Override
    protected void putInputArguments(Bundle bundle, BaseAttendeeItem chatAttendeeItem, String currnetSessionId) {
        bundle.putBoolean("chat_send_enable", chatSendEnabled);
        bundle.putString("sessionId", currnetSessionId);
        bundle.putBoolean("isAnnounceMent", getMessengerInst().isAnnouncement(currnetSessionId));
        bundle.putBoolean("isSubgoup", !StringUtils.isSameString(currentSessionId2, getMainSessionId()));
        bundle.putString("subgroupId", currentSubgroupId);
    }

    /**
     * The jid comes from the user's conference user id through the messenger. It is null when the
     * user or the messenger is missing.
     */
    private String getUserJid(long joinIndex, CmmUser user) {
        if (user == null) {
            return null;
        }
        String confUserID = user.getConfUserID();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return zoomMessenger != null ? zoomMessenger.getZoomMeetUserJid(confUserID) : null;
    }

    /**
     * Returns null without an operator or operator jid, and for any action type other than 1, 3, 4
     * or 5. Rename and self-leave actions carry the group name; add and remove actions carry
     * member names.
     */
    private GroupAction createGroupAction(int actionType, boolean isMyself, long operatorIndex, String name,
                                          String[] members, String groupName, CmmUser operator) {
        if (operator == null) {
            return null;
        }
        String ownerJid = getUserJid(operatorIndex, operator);
        if (ownerJid == null) {
            return null;
        }
        GroupAction action;
        switch (actionType) {
            case 1:
                action = new GroupAction(1, name, null, isMyself, false, groupName, getMessengerInst());
                break;
            case 3:
                action = new GroupAction(3, name, members, isMyself, false, null, getMessengerInst());
                break;
            case 4:
                action = new GroupAction(4, name, members, isMyself, false, null, getMessengerInst());
                break;
            case 5:
                action = new GroupAction(5, name, null, isMyself, false, groupName, getMessengerInst());
                break;
            default:
                return null;
        }
        action.setActionOwnerId(ownerJid);
        return action;
    }

    /**
     * Skips built-in groups, ids that are not subchat groups, and calls with neither members nor
     * name. An operator not found in the user list leaves operator null, so createGroupAction
     * returns null and no message is inserted.
     */
    private void addGroupActionMessage(int actionType, long operatorIndex, String[] members, String groupName, String groupId) {
        CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (myself == null || zoomMessenger == null || (members == null && groupName == null)
                || !zoomMessenger.IsMeetChatSubChatGroup(zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId))
                || MeetingChatUtils.isBuiltInGroup(groupId)) {
            return;
        }
        boolean isMyself = operatorIndex == myself.getUniqueJoinIndex();
        CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
        String messageId = null;
        String operatorName;
        CmmUser operator;
        if (userList != null && (operator = userList.getUserByUniqueJoinIndex(operatorIndex)) != null) {
            operatorName = operator.getScreenName();
        } else {
            operatorName = "";
            operator = null;
        }
        // Only a rename (type 1) may come without member names.
        if (actionType != 1 && (members == null || members.length == 0)) {
            return;
        }
        GroupAction action;
        switch (actionType) {
            case 1:
                action = createGroupAction(1, isMyself, operatorIndex, operatorName, null, groupName, operator);
                if (action != null) {
                    messageId = MeetingChatUtils.insertSystemMessage(groupId, GroupAction.serializeToString(action), 24, getMessengerInst());
                }
                break;
            case 3:
                action = createGroupAction(3, isMyself, operatorIndex, operatorName, members, null, operator);
                if (action != null) {
                    messageId = MeetingChatUtils.insertSystemMessage(groupId, GroupAction.serializeToString(action), 21, getMessengerInst());
                }
                break;
            case 4:
                action = createGroupAction(4, isMyself, operatorIndex, operatorName, members, null, operator);
                if (action != null) {
                    messageId = MeetingChatUtils.insertSystemMessage(groupId, GroupAction.serializeToString(action), 22, getMessengerInst());
                }
                break;
            case 5:
                // Type 5 uses the first member's name as the actor and passes false for isMyself.
                action = createGroupAction(5, false, operatorIndex, members[0], null, null, operator);
                if (action != null) {
                    messageId = MeetingChatUtils.insertSystemMessage(groupId, GroupAction.serializeToString(action), 22, getMessengerInst());
                }
                break;
            default:
                return;
        }
        // The inserted message is pushed into its session's presenter only when that presenter
        // exists. Other sessions pick it up when they next load.
        if (messageId != null && presenterFactory != null) {
            String subgroupSessionId = zoomMessenger.getMeetChatSubChatJidFromGroupId(groupId);
            ZoomChatSession session = zoomMessenger.getSessionById(subgroupSessionId);
            if (subgroupSessionId != null && session != null && getMainSessionId() != null) {
                ZoomMessage message = session.getMessageById(messageId);
                ThreadsBodyPresenter<? extends ThreadModel> presenter = presenterFactory.getPresenter(subgroupSessionId);
                if (presenter != null) {
                    presenter.addMessage(message, true);
                }
            }
        }
    }

    /**
     * The array is sized to the full list. Null entries are skipped, which leaves their slots at
     * the end as null.
     */
    private String[] getMemberNames(ConfAppProtos.SubChatGroupMemberList list) {
        if (list == null || list.getMembersList().isEmpty()) {
            return null;
        }
        String[] names = new String[list.getMembersList().size()];
        int index = 0;
        for (ConfAppProtos.CmmSubChatGroupMemberInfo info : list.getMembersList()) {
            if (info != null) {
                names[index] = info.getName();
                index++;
            }
        }
        return names;
    }

    @Override
    protected void onRevokeMessage(RevokeModel revokeModel) {
        super.onRevokeMessage(revokeModel);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (revokeModel.getSessionId() != null && isCurrentSession(revokeModel.getSessionId())) {
            if (subgroupRecyclerView != null && zoomMessenger != null) {
                subgroupRecyclerView.updateSessionStatus(revokeModel.getSessionId(), 1, null);
            }
        }
    }

    @Override
    protected void onUserStatusInternal(int type, int arg1, long arg2, int arg3) {

        if (!getMessengerInst().isSubChatEnabled()) {
            return;
        }

        CmmUser myin = ZmChatMultiInstHelper.getInstance().getMyself();
        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(arg2);

        if (type == 1) {
            if (myin == null || user == null) {
                return;
            }

            if (myin.getUniqueJoinIndex() != user.getUniqueJoinIndex()) {
                return;
            }

            updateCreateGroupButton();
        }
    }

    @Override
    protected boolean onUserEventsChanged(int instType, boolean isHost, int eventType, List<ZmConfUserEventInfo> userEventInfo) {
        Logger2.debug(TAG, "onUserEvents, eventType = " + eventType);

        switch (eventType) {
            case 2:
                onSubgroupUsersChanged(userEventInfo);
                return true;
        }
        return false;
    }

    /**
     * The button's enabled state, icon and disabled label follow canCreateSubgroup. The
     * onSubgroupChanged hook then runs whether or not the button exists.
     */
    protected void updateCreateGroupButton() {
        if(createGroupButton!=null && getContext()!=null) {
            boolean enable = canCreateSubgroup();
            createGroupButton.setEnabled(enable);
            createGroupButton.setImageDrawable(getContext().getDrawable(enable ?
                    R.drawable.zm_ic_subgroup_new_group_btn : R.drawable.zm_ic_subgroup_new_group_disable_btn));
            createGroupButton.setContentDescription(createGroupButton.getContentDescription() + (enable ? "" : ", " + getContext().getString(R.string.zm_accessbility_btn_disabled_453189)));
        }
        onSubgroupChanged(isChatAppBindEnabled(), isSubgroupAdmin(currentSubgroupId), currentSubgroupId);
    }

    /**
     * Empty hook, called after subgroups are created or removed and when the view is created.
     */
    private void onSubgroupListChanged() {
    }

    /**
     * Empty hook for subclasses, given everyone mode, admin status and the group id on each switch
     * or refresh.
     */
    protected void onSubgroupChanged(boolean isEveryone, boolean isAdmin, String groupId) {
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** The header's everyone-action and main-group buttons; no title bar layout in the tree names them, so they stay null. */
    private View everyoneActionButton;
    private View mainGroupButton;

}
