/*
 * Lists the buddies for a given set of JIDs and opens a chat when one is tapped. On phones, show
 * copies the JIDs into the arguments; on tablets it hands them to a dialog fragment. loadMembers
 * reads them back in onViewCreated, sets the title and fills MentionGroupMembersAdapter with the
 * buddies the messenger knows. When scrolling stops, or when the top item is visible, the
 * messenger is asked to refresh vCards for the listed JIDs. The buddy-sync listener then pushes
 * new buddy entries into the adapter.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MMSessionMembersWithJidsDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MentionGroupMembersAdapter;

public class MMSessionMembersListWithJidsFragment extends ZMDialogFragment {
    protected static final String TAG = "MMSessionMembersListFragment";

    public static final String ARG_JIDS = "jids";
    public static final String ARG_TITLE = "title";

    private ZMPrismDefaultTopBar topBar;
    private RecyclerView membersRecyclerView;
    private MentionGroupMembersAdapter membersAdapter;

    private List<String> jids;


    /**
     * Only the added list is handled; each JID is looked up again and sent to the adapter with
     * updateItem. Modified entries and whole-list updates are ignored.
     */
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyListUpdate() {

        }

        @Override
        public void onBuddyInfoUpdate(List<String> added, List<String> modified) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            if (!CollectionUtils.isEmpty(added)) {
                for (String jid : added) {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                    membersAdapter.updateItem(new MMBuddyItem(MessengerModule.getInstance(), buddy, buddyMetaInfo));
                }
            }
        }
    };

    /**
     * A null fragment or null list opens nothing, while an empty list still opens the page. The
     * JIDs are copied into an ArrayList, the list type that putStringArrayList takes. On phones
     * only the title is copied out of args, defaulting to empty; on tablets the whole args bundle
     * goes to the dialog fragment.
     */
    public static void show(@Nullable Fragment fragment, List<String> jids, @Nullable Bundle args, int requestCode) {
        if (fragment == null) {
            return;
        }
        if (jids == null) {
            return;
        }

        ArrayList<String> jidList = new ArrayList<>(jids);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMSessionMembersWithJidsDialogFragment.showSessionMembersWithJids(
                    fragment.getParentFragmentManager(),
                    args,
                    jidList,
                    requestCode
            );
        } else {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(ARG_JIDS, jidList);
            if (args != null) {
                bundle.putString(ARG_TITLE, args.getString(ARG_TITLE, ""));
            }
            SimpleActivity.show(
                    fragment,
                    MMSessionMembersListWithJidsFragment.class.getName(),
                    bundle,
                    requestCode,
                    false,
                    1
            );
        }
    }

    /**
     * Builds the list from the arguments; an absent or empty JID list leaves both the adapter and
     * the title untouched. Without a title, the top bar shows a plural member count, so 3 JIDs
     * select the quantity form for 3. JIDs with no buddy in the messenger are skipped, so the list
     * can be shorter than that count. Meta info here comes from the buddy-sync cache, whereas the
     * listener builds it with fromZoomBuddy.
     */
    private void loadMembers() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        List<String> jidList = bundle.getStringArrayList(ARG_JIDS);
        if (jidList == null || jidList.isEmpty()) {
            return;
        }
        String title = bundle.getString(ARG_TITLE, "");

        if (topBar != null) {
            if (!StringUtils.isEmptyOrNull(title)) {
                topBar.setTitle(title);
            } else {
                topBar.setTitle(getResources().getQuantityString(
                        R.plurals.zm_mm_lbl_group_members_count_519218,
                        jidList.size(),
                        jidList.size())
                );
            }
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }


        List<MMBuddyItem> buddyItems = new ArrayList<>();
        for (String jid : jidList) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
            if (buddy == null) {
                continue;
            }

            ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddySyncInstance().getBuddyByJid(jid);

            buddyItems.add(new MMBuddyItem(MessengerModule.getInstance(), buddy, buddyMetaInfo));

        }

        if (membersAdapter != null) {
            membersAdapter.setItems(buddyItems);
        }
    }

    /**
     * Requests a vCard refresh for every JID the adapter currently holds. It does nothing when the
     * adapter is unset or empty, or when the messenger is missing.
     */
    private void refreshMemberVCards() {
        if (membersAdapter == null) {
            return;
        }

        List<String> buddyJids = membersAdapter.getBuddyJids();
        if (CollectionUtils.isEmpty(buddyJids)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        zoomMessenger.refreshBuddyVCards(buddyJids);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View  view = inflater.inflate(R.layout.zm_mm_session_members, container, false);

        return view;
    }

    /**
     * The buddy-sync listener added in onViewCreated is removed when the fragment is destroyed,
     * not when its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
    }

    /**
     * The shared members layout has an invite icon and a search box, which are hidden here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View inviteImg = view.findViewById(R.id.invite_img);
        if (inviteImg != null) {
            inviteImg.setVisibility(View.GONE);
        }
        topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }

            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {

                // Back finishes the hosting activity, while cancel closes the dialog only if one
                // is showing.
                @Override
                public void onBack() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onCancel() {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().cancel();
                    }
                }
            });
        }


        View dummySearchView = view.findViewById(R.id.edtSearchDummy);
        if (dummySearchView != null) {
            dummySearchView.setVisibility(View.GONE);
        }

        membersRecyclerView = (RecyclerView) view.findViewById(R.id.members_recycler_view);

        membersAdapter = new MentionGroupMembersAdapter(getContext(), MessengerModule.getInstance(), NavigationServiceImpl.getInstance(), false);
        membersAdapter.setEmptyView(view.findViewById(R.id.emptyLinear));
        membersAdapter.setOnRecyclerViewListener(new MentionGroupMembersAdapter.OnRecyclerViewListener() {
            // Tapping a member opens a one-to-one chat; the buddy is fetched again by JID, and a
            // missing one is ignored. Long press does nothing.
            @Override
            public void onItemClick(MMBuddyItem item) {
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                if (item == null) {
                    return;
                }
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(item.getBuddyJid());
                if (buddy == null) {
                    return;
                }


                ChatNavigator.startBuddyChat(MMSessionMembersListWithJidsFragment.this, null, buddy, false);
            }

            @Override
            public void onItemLongClick(MMBuddyItem item) {
            }
        });
        LinearLayoutManager membersLayoutManager = new LinearLayoutManager(getContext());
        if (membersRecyclerView != null) {
            membersRecyclerView.setLayoutManager(membersLayoutManager);
        }
        membersRecyclerView.setAdapter(membersAdapter);

        // A vCard refresh is requested when scrolling settles. It is also requested on any scroll
        // while the first visible item is position 0 and the list is non-empty, so the top of the
        // list is refreshed during scrolling as well.
        membersRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshMemberVCards();
                    if (membersAdapter == null) {
                        return;
                    }
                    membersAdapter.onScrollIdle();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int lastCompletelyVisiblePosition = layoutManager.getItemCount();
                    if (firstCompletelyVisibleItemPosition == 0 && lastCompletelyVisiblePosition > 0) {
                        refreshMemberVCards();
                    }
                }
            }
        });

        // Registered after membersAdapter is created, because onBuddyInfoUpdate writes into it.
        MessengerModule.getInstance().getBuddySyncInstance().addListener(buddyListListener);

        // Members load last, because loadMembers writes into both the top bar and the adapter set
        // up above.
        loadMembers();


    }
}
