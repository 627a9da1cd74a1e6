/*
 * Finds existing group chats whose members match the currently selected contacts plus the current
 * user, and shows them in a list so the user can open one instead of creating a new group.
 * searchExistingGroups starts an asynchronous search, and onSearchResult receives the reply.
 * Replies whose id differs from the latest request are dropped, and matching ones are built into
 * list items sorted by session. A counter of pending searches keeps the confirm button disabled
 * until every search has answered, then restores its earlier enabled state. bindViews must run
 * first, because the list, header and button are only looked up there; before that, the null
 * checks turn view updates into no-ops.
 */
package us.zoom.zimmsg.contacts.select.biz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.view.mm.ExistingMucAdapter;
import us.zoom.zimmsg.view.mm.ExistingMucItem;
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.proto.ChatMessageState;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.MMZoomGroup;

public abstract class ExistingMucModule extends MMFragmentModule implements View.OnClickListener {
    private final SelectContactsCallback host;
    private final SelectContactsParamter contactsParam;

    private RecyclerView recyclerView;
    private TextView headerView;
    private Button confirmButton;

    private ExistingMucAdapter existingAdapter;
    /**
     * The id of the latest search request. Each new search overwrites it, so only the newest reply
     * is shown.
     */
    private String pendingSearchId = null;

    /**
     * Non-null while at least one search is waiting for a reply; cleared once the last one is
     * answered.
     */
    private SearchLock searchLock = null;

    private static final String TAG = "MMSCExistingMUC";
    private boolean searching = false;


    public ExistingMucModule(@NonNull SelectContactsCallback host) {
        this(host, null);
    }

    public ExistingMucModule(@NonNull SelectContactsCallback host, @Nullable SelectContactsParamter contactsParam) {
        this.host = host;
        this.contactsParam = contactsParam;
    }

    /**
     * Uses the real subtitle only when messages are visible and the group is either not hidden or
     * the current user is an announcer; otherwise it uses the fallback subtitle. A missing session
     * or a null subtitle gives "".
     */
    private String getSessionSubtitle(ZoomMessenger zoomMessenger, String sessionId) {
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        CharSequence subtitle = "";
        if (sessionById != null) {
            ChatListItem chatListItem = ChatListItem.fromSession(sessionById, zoomMessenger, getActivity(), MessengerModule.getInstance(),
                    NavigationServiceImpl.getInstance());
            if (chatListItem != null) {
                boolean isHiddenGroup = chatListItem.isHiddenGroup();
                if (chatListItem.isMessageVisible() && (!isHiddenGroup || MessengerModule.getInstance().isAnnouncer(sessionId))) {
                    subtitle = chatListItem.getSubtitle();
                } else {
                    subtitle = chatListItem.getFallbackSubtitle();
                }
            }
        }
        return (subtitle == null) ? "" : subtitle.toString();
    }

    /**
     * Selected items without address-book info are skipped, so the result can be shorter than the
     * selection.
     */
    private List<String> getSelectedJids() {
        List<String> jids = new ArrayList<>();

        List<MMSelectContactsListItem> selectedItems = getSelectedContacts();
        if (selectedItems == null) {
            return jids;
        }

        for (MMSelectContactsListItem listItem : selectedItems) {
            ZmBuddyMetaInfo metaInfo = listItem.getAddrBookItem();
            if (metaInfo != null) {
                jids.add(metaInfo.getJid());
            }
        }

        return jids;
    }

    /**
     * The adapter is created even when the list view is missing, so getAdapterItems still works
     * afterwards.
     */
    public void bindViews(View root) {
        recyclerView = root.findViewById(R.id.existingMUCRecyclerView);
        headerView = root.findViewById(R.id.existingMUCHeader);

        existingAdapter = new ExistingMucAdapter(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(existingAdapter);
        }
        confirmButton = root.findViewById(R.id.btnOK);
    }

    @Override
    public void onClick(View v) {
        String id = (String) v.getTag();
        onItemSelected(id);
    }

    public List<ExistingMucItem> getAdapterItems() {
        if (existingAdapter != null) {
            return existingAdapter.getItems();
        } else {
            return new ArrayList<>();
        }
    }

    public boolean hasPendingSearch() {
        return searchLock != null;
    }

    public void searchExistingGroups() {
        // Searching is skipped only when parameters exist and forbid group creation; with null
        // parameters it goes ahead.
        if (contactsParam != null && !contactsParam.isCreateMUC) {
            return;
        }
        List<String> selectedBuddies = getSelectedJids();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // With fewer than two selected contacts, or with no usable connection, any earlier results
        // are cleared and the list is hidden.
        if (zoomMessenger == null || !zoomMessenger.isConnectionGood() || selectedBuddies.size() <= 1) {
            if (existingAdapter != null) {
                existingAdapter.setItems(new ArrayList<>());
            }
            setListVisibility(View.GONE);
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        // The current user is added to the member set so the search matches groups that include
        // them.
        selectedBuddies.add(myself.getJid());
        //search 100
        pendingSearchId = zoomMessenger.searchGroupByBuddyJids(0, selectedBuddies, 100);

        // The first pending search records whether the button was enabled and disables it. Later
        // searches only raise the count, so the state first recorded is the one restored.
        if (searchLock == null) {
            searchLock = new SearchLock((confirmButton != null) ? confirmButton.isEnabled() : false);
            if (confirmButton != null && confirmButton.isEnabled()) {
                confirmButton.setEnabled(false);
            }
        } else {
            searchLock.acquire();
        }
    }

    // keeps the confirm button disabled while group searches are pending
    private static class SearchLock {
        private final boolean enabled;
        private int pendingCount;

        private SearchLock(boolean enabled) {
            this.enabled = enabled;
            this.pendingCount = 1;
        }

        private boolean release() {
            return --pendingCount <= 0;
        }

        private void acquire() {
            pendingCount++;
        }
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * Returns "" when the session is missing or its timestamp is not positive.
     */
    private String getSessionTimeText(ZoomMessenger zoomMessenger, String sessionId) {
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById != null) {
            ChatListItem chatListItem = ChatListItem.fromSession(sessionById, zoomMessenger, getActivity(), MessengerModule.getInstance(),
                    NavigationServiceImpl.getInstance());
            if (chatListItem != null && chatListItem.getTimeStamp() > 0) {
                return DateTimeUtils.formatPastDateTime(getActivity(), chatListItem.getTimeStamp());
            }
        }
        return "";
    }

    /**
     * Does nothing without fragment arguments or an attached fragment. An optional send intent
     * found under "actionSendIntent" in the "resultData" bundle is passed on to the group chat,
     * and the host is told that selection is done before navigating.
     */
    public void openGroup(String sessionId) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        if (fragment == null) {
            return;
        }

        Bundle navContext = args.getBundle("resultData");
        Intent message = null;
        if (navContext != null) {
            message = (Intent) navContext.getParcelable("actionSendIntent");
        }
        host.onSelectionDone();
        ChatNavigator.startGroupChat(fragment, sessionId, message, false);
    }

    protected abstract List<MMSelectContactsListItem> getSelectedContacts();

    /**
     * When the parameters ask to show only contacts, the list and header keep whatever visibility
     * they already have.
     */
    public void setListVisibility(int visibility) {
        if (contactsParam != null
                && contactsParam.isShowOnlyContacts) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(visibility);
        }
        if (headerView != null) {
            headerView.setVisibility(visibility);
        }
    }

    private void onItemSelected(String sessionId) {
        if (getActivity() == null) {
            Logger2.log(TAG, "onItemClick, activity is null");
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.reportException(new ClassCastException("MMSCExistingMUC-> onClickChatItem: " + getActivity()));
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            Logger2.log(TAG, "onItemClick, cannot get messenger");
            return;
        }

        // the session is contact requests
        String contactRequestsSessionID = zoomMessenger.getContactRequestsSessionID();
        // The contact-requests session is not a real group, so it opens the requests screen
        // instead.
        if (contactRequestsSessionID != null && contactRequestsSessionID.equals(sessionId)) {
            MMExternalRequestsFragment.Companion.show(activity, activity.getSupportFragmentManager(), ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST, "tablet_select_session_fragment_route");
            return;
        }

        ZoomChatSession sessionObj = zoomMessenger.getSessionById(sessionId);
        // A session that no longer exists triggers a new search so the stale entry is refreshed
        // away.
        if (sessionObj == null) {
            Logger2.log(TAG, "onItemClick, cannot get session");
            searchExistingGroups();
            return;
        }

        // Only group sessions open a chat; any other session type is ignored.
        if (sessionObj.isGroup()) {
            // group session
            ZoomGroup group = sessionObj.getSessionGroup();
            if (group == null) {
                Logger2.log(TAG, "onItemClick, cannot get group");
                return;
            }

            String groupId = group.getGroupID();
            if (StringUtils.isEmptyOrNull(groupId)) {
                Logger2.log(TAG, "onItemClick, group ID invalid");
                return;
            }

            openGroup(groupId);
        }
    }

    public void onSearchResult(IMProtos.SearchGroupResult response, String searchId) {
        // The lock is released for every reply, including stale ones dropped below, so the button
        // count always matches the number of searches started.
        if (searchLock != null && searchLock.release()) {
            if (confirmButton != null) {
                confirmButton.setEnabled(searchLock.enabled);
            }
            searchLock = null;
        }
        // A reply is dropped only when both ids are present and differ, compared without regard to
        // case.
        if (!StringUtils.isEmptyOrNull(searchId) && !StringUtils.isEmptyOrNull(pendingSearchId) && !searchId.equalsIgnoreCase(pendingSearchId)) {
            return;
        }
        // Two ids that are both set match here, so only a missing id or an empty result is left.
        if (StringUtils.isEmptyOrNull(searchId) || StringUtils.isEmptyOrNull(pendingSearchId)
                || response == null || response.getGroupIdsCount() <= 0) {
            if (existingAdapter != null) {
                existingAdapter.setItems(new ArrayList<>());
            }
            setListVisibility(View.GONE);
            return;
        }

        // now there should be some groups returned
        List<ExistingMucItem> list = buildItems(response);

        if (existingAdapter != null) {
            existingAdapter.setItems(list);
        }
        setListVisibility(View.VISIBLE);
    }

    /**
     * Group ids are sorted by the messenger using an empty key. Groups that cannot be found and
     * archived channels are skipped. The group name is filled only when the group has a chat
     * topic. With no messenger, or when sorting returns null, the list is empty.
     */
    private List<ExistingMucItem> buildItems(IMProtos.SearchGroupResult response) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        List<ExistingMucItem> list = new ArrayList<>();

        List<String> sessionIds = new ArrayList<>();
        if (zoomMessenger != null) {
            for (int i = 0; i < response.getGroupIdsCount(); i++) {
                String groupId = response.getGroupIds(i);
                sessionIds.add(groupId);
            }

            List<String> sortedSessionIds = zoomMessenger.sortSessionsByKeyAndMsgTime("", sessionIds);
            if (sortedSessionIds != null) {
                int count = sortedSessionIds.size();
                for (int i = 0; i < count; i++) {
                    String sessionId = sortedSessionIds.get(i);
                    ZoomGroup group = zoomMessenger.getGroupById(sessionId);
                    if (group == null || group.isArchiveChannel()) {
                        continue;
                    }
                    String groupName = "";
                    if (group.hasChatTopic()) {
                        String topic = group.getGroupName();
                        if (topic != null) {
                            groupName = topic;
                        }
                    }

                    String sessionName = getSessionName(zoomMessenger, sessionId);
                    String subTitle = getSessionSubtitle(zoomMessenger, sessionId);
                    String time = getSessionTimeText(zoomMessenger, sessionId);

                    IMProtos.MucNameList nameList = getTopicNames(sessionId);

                    list.add(new ExistingMucItem(sessionId, groupName, sessionName, subTitle, time, nameList, MMZoomGroup.initWithZoomGroup(group, MessengerModule.getInstance())));
                }
            }
        }
        return list;
    }

    /**
     * Picks the title or the fallback title by the same visibility rule as getSessionSubtitle,
     * giving "" when nothing is found.
     */
    private String getSessionName(ZoomMessenger zoomMessenger, String sessionId) {
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);

        CharSequence sessionName = "";
        if (sessionById != null) {
            ChatListItem chatListItem = ChatListItem.fromSession(sessionById, zoomMessenger, getActivity(), MessengerModule.getInstance(),
                    NavigationServiceImpl.getInstance());
            if (chatListItem != null) {
                boolean isHiddenGroup = chatListItem.isHiddenGroup();
                if (chatListItem.isMessageVisible() && (!isHiddenGroup || MessengerModule.getInstance().isAnnouncer(sessionId))) {
                    sessionName = chatListItem.getTitle();
                } else {
                    sessionName = chatListItem.getFallbackTitle();
                }
            }
        }

        return (sessionName == null) ? "" : sessionName.toString();
    }

    /**
     * Returns null when the messenger or the group is unavailable.
     */
    private IMProtos.MucNameList getTopicNames(String groupId) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            Logger2.log(TAG, "getChatTopicDisplayNameList, cannot get ZoomMessenger");
            return null;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            Logger2.log(TAG, "getChatTopicDisplayNameList, cannot get group by id: %s", groupId);
            return null;
        }

        return group.getChatTopicDisplayNameList(true, 3);
    }

}
