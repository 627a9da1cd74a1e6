/*
 * Shows one mention group as a dialog fragment: a header with the group's name, member count and
 * description, a searchable member list, and a button to join or leave the group. onResume asks
 * the nested MentionGroupViewModel to read the group info and member JIDs from the messenger's
 * mention group manager. LiveData observers set up in onCreateView pass these to updateHeader and
 * loadMembers, which build the list items and refresh the join button. A messenger UI listener,
 * held from onCreateView to onDestroyView, updates presence and dismisses the dialog when the
 * group is destroyed. A mention group callback, held from onStart to onStop, reloads the data
 * after group actions, and search text is debounced on a Handler before it filters the adapter.
 */
package us.zoom.zmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.ZMSearchBar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.SortKeyUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MentionGroupMembersAdapter;

/**
 * Acts as its own click listener and as the adapter's item listener, so every button and row event
 * is routed through onClick and onItemClick.
 */
public abstract class MentionGroupMembersFragment extends ZMDialogFragment implements View.OnClickListener,
        MentionGroupMembersAdapter.OnRecyclerViewListener, ChatContext {

    private static final String TAG = "MentionGroupMembersFragment";
    /**
     * Returned by MentionGroupViewModel.addMember when the member was added.
     */
    private static final int INVALID_VALUE = -1;
    /**
     * Used as the zero flags for hiding the keyboard and as addMember's result when nothing was
     * done.
     */
    private static final int ZERO_VALUE = 0;
    /**
     * Also serves as addMember's group-full result, the fragment manager type used in dismiss, and
     * the last argument of the error toast.
     */
    private static final int ONE_VALUE = 1;

    private View closeButton;
    private View backButton;
    private Button joinButton;

    private LinearLayout titleBar;
    private TextView titleText;
    private TextView descriptionText;
    private View emptyView;

    private RelativeLayout searchPanel;
    private ZMSearchBar searchBar;
    private Button cancelButton;
    private ZMSearchBar dummySearchBar;

    private RecyclerView membersRecyclerView;

    @Nullable
    private Handler handler;

    private String sessionId;
    private String groupId;
    private String keyword;
    /**
     * The full, unfiltered list from the last load, kept as its own copy so refreshMemberList can
     * put it back into the adapter after the search keyword changes.
     */
    List<MMBuddyItem> buddyItems;

    @Nullable
    private RecyclerView.OnScrollListener scrollListener;

    private MentionGroupMembersAdapter adapter;

    public static final String SESSION_ID_KEY = "sessionId";
    public static final String GROUP_ID_KEY = "groupId";

    private MentionGroupViewModel viewModel;


    /**
     * Reads the search bar text when it runs, not when it is posted, so a debounced run always
     * filters by the latest text.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String keyword = searchBar.getText();
            applySearchFilter(keyword);
        }
    };

    /**
     * Registered in onStart and removed in onStop, so group actions reload data only while the
     * fragment is started.
     */
    private final MentionGroupMgrUI.MentionGroupUICallback mentionGroupCallback = new MentionGroupMgrUI.MentionGroupUICallback() {
        @Override
        public void onMentionGroupAction(MentionGroupAction action, String sessionId) {
            MentionGroupMembersFragment.this.onMentionGroupAction(action, sessionId);
        }
    };

    /**
     * Presence changes and info updates both go to updateBuddyPresence, which replaces the
     * matching row in place. The boolean it returns is ignored here.
     */
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String buddyJID) {
            updateBuddyPresence(buddyJID);
        }

        @Override
        public void On_DestroyGroup(IMProtos.ReducedGroupCallBackInfo reducedGroupCallBackInfo) {
            MentionGroupMembersFragment.this.On_DestroyGroup(reducedGroupCallBackInfo);
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
            MentionGroupMembersFragment.this.On_NotifyGroupDestroyV2(groupCallBackInfo);
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String buddyJID) {
            updateBuddyPresence(buddyJID);
        }
    };

 /**
  * Matches the callback's group ID against sessionId, not groupId, both before posting and again
  * inside the posted task. The task runs against the fragment as an EventTarget.
  */
 private void On_DestroyGroup(@NonNull IMProtos.ReducedGroupCallBackInfo reducedGroupCallBackInfo) {
     if (!StringUtils.isSameString(reducedGroupCallBackInfo.getGroupID(), sessionId)) {
         return;
     }
     getNonNullEventTaskManagerOrThrowException().post(new EventTask("DestroyGroup") {
         @Override
         public void run(@NonNull EventTarget obj) {
             if (!(obj instanceof MentionGroupMembersFragment)) {
                 return;
             }
             MentionGroupMembersFragment fragment = (MentionGroupMembersFragment) obj;
             if (!StringUtils.isSameString(reducedGroupCallBackInfo.getGroupID(), fragment.sessionId)) {
                 return;
             }
             // A non-zero result means the destroy did not succeed, so the dialog stays open.
             if (reducedGroupCallBackInfo.getResult() != 0) {
                 return;
             }
             fragment.dismiss();
         }
     });
 }

    /**
     * Checks null, result and group ID before posting, so the posted task only has to confirm its
     * target and dismiss.
     */
    private void On_NotifyGroupDestroyV2(@Nullable IMProtos.GroupCallBackInfo groupCallBackInfo) {
        if (groupCallBackInfo == null
                || groupCallBackInfo.getResult() != 0
                || !StringUtils.isSameString(groupCallBackInfo.getGroupID(), sessionId)) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().post(new EventTask("NotifyGroupDestroy") {
            @Override
            public void run(@NonNull EventTarget obj) {
                if (!(obj instanceof MentionGroupMembersFragment)) {
                    return;
                }
                MentionGroupMembersFragment fragment = (MentionGroupMembersFragment) obj;
                fragment.dismiss();
            }
        });
    }

    /**
     * Expects searchBar to be set, so it may only run after onCreateView. Focus is cleared first,
     * and the keyboard is hidden only while the input method is active.
     */
    private void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        searchBar.clearFocus();
        InputMethodManager imm  =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive()) {
            KeyboardUtils.hideSoftInput(imm, searchBar.getWindowToken(), ZERO_VALUE);
        }
    }

    /**
     * Looks up the buddy's meta info by JID and wraps it in a fresh MMBuddyItem for the adapter to
     * swap in. Returns false for an empty JID, an unknown buddy or a missing adapter; otherwise it
     * returns the adapter's result.
     */
    private boolean updateBuddyPresence(String buddyJID) {
        if (StringUtils.isEmptyOrNull(buddyJID)) {
            return false;
        }
        getMessengerInst();
        ZmBuddyMetaInfo buddy = getMessengerInst().getBuddyMetaInfoHelper().getBuddyByJid(buddyJID);
        if (buddy == null) {
            return false;
        }
        MMBuddyItem item = new MMBuddyItem(buddy);
        return adapter != null && adapter.updateItem(item);
    }

    /**
     * Collects the JIDs of all non-null items the adapter holds and tests whether the user's own
     * JID is among them. Returns false when the adapter has no items or when the messenger or the
     * own buddy is missing. The adapter must already exist.
     */
    private boolean isSelfInGroup() {
        if (adapter.getItems() != null) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
            if (zoomBuddy == null) {
                return false;
            }
            String jid = zoomBuddy.getJid();
            List<String> buddyJids = new ArrayList<>();
            for (MMBuddyItem item : adapter.getItems()) {
                if (item != null) {
                    buddyJids.add(item.getBuddyJid());
                }
            }
            return buddyJids.contains(jid);
        } else {
            return false;
        }
    }

    /**
     * Observer of the members LiveData. The adapter is cleared first, so it stays empty if the
     * messenger or the own buddy cannot be read. Example: for JIDs [a, b, c] where b cannot be
     * resolved, two items are built and the error is logged with index=1.
     */
    private void loadMembers(List<String> buddyJids) {
        adapter.clear();
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myselfBuddy = zoomMessenger.getMyself();
        if (myselfBuddy == null) {
            return;
        }
        List<MMBuddyItem> memberItems = new ArrayList<>();
        for (int i = 0; i < buddyJids.size(); i++) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJids.get(i));
            if (buddy != null && buddy.getJid() != null) {
                ZmBuddyMetaInfo zmBuddyMetaInfo = getMessengerInst().getBuddyMetaInfoHelper().getBuddyByJid(buddy.getJid());
                MMBuddyItem memberItem = new MMBuddyItem(messengerInst, buddy, zmBuddyMetaInfo);
                // The own entry is flagged and gets the user's own screen name when that is
                // non-empty. This happens before the sort key is computed, so the key follows the
                // name that is shown.
                if (StringUtils.isSameString(buddy.getJid(), myselfBuddy.getJid())) {
                    memberItem.setIsMySelf(true);
                    String myScreenName = myselfBuddy.getScreenName();
                    if (!StringUtils.isEmptyOrNull(myScreenName)) {
                        memberItem.setScreenName(myScreenName);
                    }
                }
                // Sort keys come from the screen name in the display locale.
                String samKey = SortKeyUtil.getSortKey(memberItem.getScreenName(), LocaleRegionUtils.getDisplayLocale());
                memberItem.setSortKey(samKey);
                memberItems.add(memberItem);
            } else {
                Logger2.error(TAG, "onMentionGroupMembersLoaded, ZoomMessenger.getBuddyWithJID returns null. index=%d", i);
            }
        }
        // The new ArrayList makes buddyItems a separate list from the one handed to the adapter.
        // The join button is then refreshed against the new membership.
        buddyItems = new ArrayList<>(memberItems);
        adapter.setItems(memberItems);
        updateJoinButton();
    }

    /**
     * Does nothing without a group ID. Any result arrives through the group info LiveData
     * observer.
     */
    private void loadGroupInfo() {
        if (groupId == null || groupId.isEmpty()) {
            return;
        }
        viewModel.loadGroupInfo(groupId);
    }

    /**
     * Does nothing without a group ID. The member JIDs arrive through the members LiveData
     * observer, which runs loadMembers.
     */
    private void loadGroupMembers() {
        if (groupId == null || groupId.isEmpty()) {
            return;
        }
        viewModel.loadGroupMembers(groupId);
    }

    /**
     * Puts the saved full list back into the adapter. Skipped before the first load or when the
     * group had no members.
     */
    private void refreshMemberList() {
        if (CollectionUtils.isEmpty(buddyItems)) {
            return;
        }
        adapter.setItems(buddyItems);
    }

    // Removes the current user from the group.
    private void joinGroup() {
        // Leaves the member list and the disabled join button as they are. They change only when a
        // later load reaches loadMembers, through onMentionGroupAction or onResume.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        viewModel.removeMember(groupId, zoomBuddy.getJid());
    }

    /**
     * The isAdded check keeps requireActivity from throwing when the fragment is already detached.
     */
    private void closeFragment() {
        if (!isAdded()) {
            return;
        }
        KeyboardUtils.hideSoftInput(requireActivity(), getView());
        dismiss();
    }

    /**
     * Example: a group with count 50 and a maximum of 50 makes addMember return ONE_VALUE, which
     * logs a warning and shows a toast with the maximum. The button is re-enabled at once, but its
     * label follows the adapter's current items, which change only on the next load.
     */
    private void addSelfToGroup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        int resultCode = viewModel.addMember(groupId, sessionId, StringUtils.safeString(zoomBuddy.getJid()));
        if (resultCode == ONE_VALUE) {
            Logger2.warn(TAG, "Could not join Mention Group: max number of members reached");
            if (viewModel.getMentionGroupMgr() != null) {
                ZmToast.show(getString(R.string.zm_mm_mention_group_join_error_max_members_457919, viewModel.getMentionGroupMgr().getMaxMembersPerGroup()), ONE_VALUE);
            }
        }
        updateJoinButton();
    }

    /**
     * The button is disabled first to block repeated taps. The current membership then decides
     * whether the tap leaves the group or joins it.
     */
    private void onJoinClicked() {
        joinButton.setEnabled(false);
        if (isSelfInGroup()) {
            joinGroup();
        } else {
            addSelfToGroup();
        }
    }

    /**
     * Only action types 1, 3 and 4 reload the header and the members. All other types are ignored.
     */
    private void onMentionGroupAction(@NonNull MentionGroupAction action, @NonNull String sessionId) {
        if (action.getActionType() == 1
                || action.getActionType() == 3
                || action.getActionType() == 4) {
            loadGroupInfo();
            loadGroupMembers();
        }
    }

    /**
     * Asks the messenger to refresh vCards for the JIDs the adapter reports. Nothing happens
     * without an adapter, with an empty list or without a messenger.
     */
    private void refreshBuddyVCards() {
        if (adapter == null) {
            return;
        }
        List<String> buddyJids = adapter.getBuddyJids();
        if (CollectionUtils.isEmpty(buddyJids)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.refreshBuddyVCards(buddyJids);
    }

    /**
     * Uses SHOW_IMPLICIT on the search bar's edit text and returns quietly if the activity, the
     * search bar or the input method manager is missing.
     */
    private void showKeyboard() {
        if (getActivity() == null) {
            return;
        }
        if (searchBar == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager ) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(searchBar.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sets the text and the content description together so screen readers match the label. The
     * button is always re-enabled, which undoes the disabling in onJoinClicked.
     */
    private void updateJoinButton() {
        if (isSelfInGroup()) {
            joinButton.setText(R.string.zm_btn_leave);
            joinButton.setContentDescription(getString(R.string.zm_btn_leave));
        } else {
            joinButton.setText(R.string.zm_btn_join);
            joinButton.setContentDescription(getString(R.string.zm_btn_join));
        }
        joinButton.setEnabled(true);
    }

    /**
     * These keys are read back in onActivityCreated.
     */
    public static Bundle newArguments(@NonNull String sessionId, @NonNull String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString(SESSION_ID_KEY, sessionId);
        bundle.putString(GROUP_ID_KEY, groupId);
        return bundle;
    }

    /**
     * Audit robot rows do nothing. For rows with no local contact, or one that is not an extended
     * email contact, the own and clicked buddies are resolved. Tapping one's own row does nothing,
     * and a missing local contact is built from the clicked buddy.
     */
    @Override
    public void onItemClick(MMBuddyItem item) {
        if (item == null) {
            return;
        }
        if (item.isAuditRobot()) {
            return;
        }

        ZmBuddyMetaInfo buddy = item.getLocalContact();
        // Extended email contacts skip the messenger lookups, so the self check and the rebuild
        // from the messenger buddy do not apply to them.
        if (buddy == null || !buddy.ismIsExtendEmailContact()) {
            MessengerInstance messengerInst = getMessengerInst();
            ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy myZoomBuddy = zoomMessenger.getMyself();
            if (myZoomBuddy == null) {
                Logger2.error(TAG, "onClickBuddyItem, cannot find myself");
                return;
            }
            ZoomBuddy buddy2 = zoomMessenger.getBuddyWithJID(item.getBuddyJid());
            if (buddy2 == null) {
                Logger2.error(TAG, "onClickBuddyItem, cannot find buddy with jid: %s", item.getBuddyJid());
                return;
            }

            if (StringUtils.isSameString(buddy2.getJid(), myZoomBuddy.getJid())) {
                return;
            }

            if (buddy == null) {
                buddy = ZmBuddyMetaInfo.fromZoomBuddy(buddy2, messengerInst);
            }
        }

        if (buddy != null) {
            buddy.setIsZoomUser(true);
        }

        // A robot's profile opens only if it is in the user's contacts. Any other row opens it,
        // even when buddy is null, in which case a null JID is passed.
        if (buddy != null && buddy.getIsRobot()) {
            if (buddy.isMyContact()) {
                BuddyMetaInfoHelper.showBuddyInfo(this, buddy, false, true, 100, buddy.getJid(), this.sessionId);
            }
        } else {
            BuddyMetaInfoHelper.showBuddyInfo(this, buddy, false, true, 100, buddy != null ? buddy.getJid() : null, this.sessionId);
        }
    }

    @Override
    public void onItemLongClick(MMBuddyItem item) {

    }

    /**
     * On tablets the dialog is closed by posting a close route result to the fragment manager of
     * type ONE_VALUE; if that manager is null nothing closes. On phones it finishes the fragment.
     * requireActivity throws if the fragment is detached.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(requireActivity(), getView());
        if (ZmDeviceUtils.isTabletNew(requireActivity())) {
            FragmentManager fm = getFragmentManagerByType(ONE_VALUE);
            if (fm != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fm.setFragmentResult("tablet_chats_fragment_route", result);
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * If there are no arguments, sessionId and groupId stay null, which turns the later loads into
     * no-ops. This runs before onResume, so the IDs are ready for the first load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(SESSION_ID_KEY, null);
            groupId = args.getString(GROUP_ID_KEY, null);
        }
    }

    /**
     * The dummy search bar swaps the title bar for the real search panel and opens the keyboard.
     * Cancel clears the query, hides the keyboard and restores the title bar and dummy bar.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || v == closeButton) {
            closeFragment();
        } else if (id == R.id.btnJoin) {
            onJoinClicked();
        } else if (v == dummySearchBar) {
            titleBar.setVisibility(View.GONE);
            dummySearchBar.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);
            searchBar.requestFocus();
            showKeyboard();
        } else if (v == cancelButton) {
            searchBar.setText("");
            hideKeyboard();
            searchPanel.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            dummySearchBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers this fragment under its result target ID so results addressed to it can reach it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * On phones it sets ADJUST_PAN here, and onDestroyView replaces that mode. A missing
     * connection alert view throws. The adapter is created before the LiveData observers are
     * attached, so loadMembers always has an adapter to fill.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!ZmDeviceUtils.isTabletNew(requireActivity())) {
            requireActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        final View view = inflater.inflate(R.layout.zm_mm_mention_group_members, null);

        // Init Connection alert view.
        @Nullable View connectAlertView = this.getNavContext().getChatController()
                .getConnectAlertView(view, R.id.subConnectionAlert, R.id.inflatedConnectionAlert);
        if (connectAlertView == null) {
            ThrowUtils.throwNullPointer("connectAlertView is null");
        }

        closeButton = (View) view.findViewById(R.id.btnClose);
        backButton = (View) view.findViewById(R.id.btnBack);
        joinButton = (Button) view.findViewById(R.id.btnJoin);

        titleBar = (LinearLayout) view.findViewById(R.id.panelTitleBar);
        titleText = (TextView) view.findViewById(R.id.txtTitle);
        descriptionText = (TextView) view.findViewById(R.id.txtDescription);

        searchPanel = (RelativeLayout) view.findViewById(R.id.panelSearchBar);
        searchBar = (ZMSearchBar) view.findViewById(R.id.edtSearch);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);
        dummySearchBar  = (ZMSearchBar) view.findViewById(R.id.edtSearchDummy);
        dummySearchBar.clearFocus();//Force to remove focus

        membersRecyclerView = (RecyclerView) view.findViewById(R.id.mg_members_recycler_view);

        MessengerInstance messengerInst = getMessengerInst();
        adapter = new MentionGroupMembersAdapter(getContext(), messengerInst, getNavContext());

        emptyView = view.findViewById(R.id.emptyLinear);
        adapter.setEmptyView(emptyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        membersRecyclerView.setLayoutManager(layoutManager);
        membersRecyclerView.setAdapter(adapter);
        // Refreshes vCards when scrolling stops and tells the adapter scrolling is idle. It also
        // refreshes when the first visible item, even one only partly shown, is at position 0 in a
        // non-empty list.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                refreshBuddyVCards();

                if (adapter == null) {
                    return;
                }

                adapter.onScrollIdle();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

                int firstCompletePosition = llm.findFirstVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();

                if (firstCompletePosition == 0 && itemCount > 0) {
                    refreshBuddyVCards();
                }
            }
        };

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        dummySearchBar.setOnClickListener(this);
        adapter.setOnRecyclerViewListener(this);
        // A Handler built with no arguments is bound to the looper of the calling thread, here the
        // one creating the view, so the search runnable runs on that thread.
        handler = new Handler();
        TextView searchEditText = searchBar.getEditText();
        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    handler.removeCallbacks(searchRunnable);
                    // Example: typing "a" and then "ab" within 300 ms cancels the first run, so
                    // only "ab" is filtered, 300 ms after the last change. Empty text runs with no
                    // delay, so clearing resets the list at once.
                    handler.postDelayed(searchRunnable, s == null || s.length() == 0 ? 0 : 300);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

            });
        }

        membersRecyclerView.addOnScrollListener(scrollListener);
        // This listener is removed in onDestroyView, so events are received only while the view
        // exists.
        messengerInst.getMessengerUIListenerMgr().addListener(messengerUIListener);

        // This local variable shadows the titleBar field but finds the same view.
        View titleBar = (View) view.findViewById(R.id.panelTitleBar);
        titleBar.setBackgroundColor(requireContext().getColor(R.color.zm_white));
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setTextColor(requireContext().getColor(R.color.zm_v2_txt_primary));

        joinButton.setTextColor(requireContext().getColorStateList(R.color.zm_v2_btn_black_text_color));
        if (backButton != null && backButton instanceof ImageButton) {
            ((ImageButton) backButton).setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_back_tablet));
        }

        UiUtils.applyStatusBarColor(getContext(), getResources().getColor(R.color.zm_white));

        // On tablets the back button is hidden and the close button is shown instead. Both go to
        // closeFragment through onClick.
        Context context = ZmBaseApplication.getInstance();
        if (ZmDeviceUtils.isTabletNew(context)) {
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }

        // use ViewModelProvider to create MentionGroupViewModel
        viewModel = new ViewModelProvider(this, new MentionGroupViewModelFactory(messengerInst))
                .get(MentionGroupViewModel.class);
        // Both observers are tied to the view lifecycle, so updates stop once the view is
        // destroyed. setValue delivers at once to observers that are active.
        viewModel.getGroupInfoLiveData().observe(getViewLifecycleOwner(), this::updateHeader);
        viewModel.getMembersLiveData().observe(getViewLifecycleOwner(), this::loadMembers);
        return view;
    }

    /**
     * On phones it replaces the soft input mode with hidden and resize. Then it hides the keyboard
     * and removes the scroll and messenger listeners that onCreateView added.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && !ZmDeviceUtils.isTabletNew(getActivity())) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        hideKeyboard();

        membersRecyclerView.removeOnScrollListener(scrollListener);
        MessengerInstance messengerInst = getMessengerInst();
        messengerInst.getMessengerUIListenerMgr().removeListener(messengerUIListener);
    }

    /**
     * updateJoinButton first runs against the items the adapter already holds. Then both loads
     * run, and loadMembers updates the button again when new members arrive.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateJoinButton();
        loadGroupInfo();
        loadGroupMembers();
        hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();
        MessengerInstance messengerInst = this.getMessengerInst();
        MentionGroupMgrUI mentionGroupMgrUI = messengerInst.getMentionGroupUIListenerMgr();
        mentionGroupMgrUI.addListener(mentionGroupCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        MessengerInstance messengerInst = this.getMessengerInst();
        MentionGroupMgrUI mentionGroupMgrUI = messengerInst.getMentionGroupUIListenerMgr();
        mentionGroupMgrUI.removeListener(mentionGroupCallback);
    }

    private void updateHeader(IMProtos.MentionGroupInfo info) {
        if (info != null) {
            titleText.setText(String.format("@%s (%d)", info.getName(), info.getCount()));

            if (!StringUtils.isEmptyOrNull(info.getDesc())) {
                descriptionText.setText(info.getDesc());
                descriptionText.setVisibility(View.VISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: " Ann " becomes "ann". The filter is always passed to the adapter, but the full
     * list is restored only when the normalized keyword differs from the old one; a null old
     * keyword counts as empty.
     */
    private void applySearchFilter(String newKeyword) {
        String normalizedNewKeyword = (newKeyword == null ? "" : newKeyword).trim().toLowerCase(LocaleRegionUtils.getDisplayLocale());
        String oldKeyword = keyword != null ? keyword : "";
        keyword = normalizedNewKeyword;
        adapter.setFilter(normalizedNewKeyword);
        if (StringUtils.isSameString(oldKeyword, keyword)) {
            return;
        }
        refreshMemberList();
    }

    /**
     * Ignores the requested class and always builds a MentionGroupViewModel with the given
     * messenger instance, so the unchecked cast holds only when that class is requested.
     */
    public static class MentionGroupViewModelFactory implements ViewModelProvider.Factory {

        private final MessengerInstance messengerInst;

        public MentionGroupViewModelFactory(@NonNull MessengerInstance messengerInstance) { this.messengerInst = messengerInstance; }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new MentionGroupViewModel(messengerInst);
        }
    }

    /**
     * Holds the messenger instance and two LiveData values. Because it is obtained through
     * ViewModelProvider with the fragment as owner, it lives as long as the fragment rather than
     * its view, and each new view attaches fresh observers to it.
     */
    public static class MentionGroupViewModel extends ViewModel{
        private MutableLiveData<List<String>> members = new MutableLiveData<>();
        private MutableLiveData<IMProtos.MentionGroupInfo> groupInfo = new MutableLiveData<>();
        private MessengerInstance messenger;

        public MentionGroupViewModel(@NonNull MessengerInstance messengerInst) {
            this.messenger = messengerInst;
        }

        /**
         * Null info is never posted, so the header keeps its last value.
         */
        public void loadGroupInfo(@NonNull String groupId) {
            MentionGroupMgr mentionGroupMgr = getMentionGroupMgr();

            if (mentionGroupMgr == null) {
                return;
            }

            IMProtos.MentionGroupInfo info = mentionGroupMgr.getMentionGroupInfo(groupId);

            if (info != null) {
                groupInfo.setValue(info);
            }
        }

        public LiveData<IMProtos.MentionGroupInfo> getGroupInfoLiveData() {
            return groupInfo;
        }

        public LiveData<List<String>> getMembersLiveData() {
            return members;
        }

        /**
         * Posts whatever list the manager returns, with no null check, straight to the members
         * observer.
         */
        public void loadGroupMembers(@NonNull String groupId) {
            MentionGroupMgr mentionGroupMgr = getMentionGroupMgr();

            if (mentionGroupMgr == null) {
                return;
            }

            List<String> memberIds = mentionGroupMgr.getMentionGroupMembers(groupId);
            members.setValue(memberIds);
        }

        // Returns 1 when the group is full, -1 when the member was added, 0 otherwise.
        public int addMember(@NonNull String groupId, @NonNull String sessionId, @NonNull String jid) {
            MentionGroupMgr mentionGroupMgr = getMentionGroupMgr();

            if (mentionGroupMgr == null) {
                return ZERO_VALUE;
            }

            IMProtos.MentionGroupInfo info = mentionGroupMgr.getMentionGroupInfo(groupId);

            if (info == null) {
                return ZERO_VALUE;
            }

            if (info.getCount() >= mentionGroupMgr.getMaxMembersPerGroup()) {
                return ONE_VALUE;
            }

            boolean operationResult = mentionGroupMgr.addMentionGroupMember(groupId, sessionId, jid);
            return operationResult ? INVALID_VALUE : ZERO_VALUE;
        }

        /**
         * The result of the delete is not returned. Callers see the change only through a later
         * reload.
         */
        public void removeMember(@NonNull String groupId, @NonNull String jid) {
            MentionGroupMgr mentionGroupMgr = getMentionGroupMgr();

            if (mentionGroupMgr == null) {
                return;
            }

            mentionGroupMgr.deleteMentionGroupMember(groupId, jid);
        }

        /**
         * Returns null when the messenger has no ZoomMessenger. It is private, but the enclosing
         * fragment can still call it because this is a nested class.
         */
        private MentionGroupMgr getMentionGroupMgr() {
            ZoomMessenger zoomMessenger = messenger.getZoomMessenger();

            if (zoomMessenger == null) {
                return null;
            }

            return zoomMessenger.getMentionGroupMgr();
        }
    }

}
