/*
 * Shows the mention groups for one chat session, sorted by name, in one of two modes: the
 * session's channel groups, or the groups of one contact jid in that session. The static show
 * methods pack the session id, contact flag and jid into arguments, and onActivityCreated reads
 * them back. The view model keeps the sorted list in LiveData, and the fragment observes it to
 * fill the adapter and switch the empty placeholder on or off. The list reloads on every resume
 * and on each mention group action received between onStart and onStop. Messenger group-destroy
 * events for this session close the screen.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MentionGroupListDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.module.MentionGroupNavigator;
import us.zoom.zimmsg.single.MentionGroupSingleton;
import us.zoom.zimmsg.view.mm.MentionGroupAdapter;
import us.zoom.zmsg.model.MentionGroupAction;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Also serves as the adapter's item listener, so a tapped group id reaches onMentionGroupClick.
 */
public class MentionGroupListFragment extends ZMDialogFragment implements View.OnClickListener, MentionGroupAdapter.OnItemClickListener {
    private static final String TAG = "MentionGroupListFragment";

    /**
     * Argument keys written by show and read in onActivityCreated. The jid key matters only when
     * the contact flag is true.
     */
    protected static final String ARG_SESSION_ID = "sessionId";

    protected static final String ARG_IS_FROM_CONTACT = "isFromContact";
    protected static final String ARG_JID_FROM_CONTACT = "jidFromContact";

    private RecyclerView mRecyclerView;

    private MentionGroupAdapter mAdapter;

    private TextView mEmptyPlaceholder;

    private MentionGroupViewModel mViewModel;

    private String mSessionId;

    @Nullable
    private String mJidFromContact;

    /**
     * Chooses the loader in reloadMentionGroups: false loads the channel list, true loads the
     * per-user list for mJidFromContact.
     */
    private boolean mIsFromContact = false;



    /**
     * The soft keyboard is hidden first. On tablets the screen closes by posting a close route
     * action to the manager from getFragmentManagerByType(1), and if that manager is null nothing
     * closes. On phones finishFragment(true) runs instead.
     */
    @Override
    public void dismiss() {
        KeyboardUtils.hideSoftInput(requireActivity(), getView());
        if (ZmDeviceUtils.isTabletNew(requireActivity())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                Bundle result = new Bundle();
                result.putString("route_action", "fragment_route_close");
                fragmentManager.setFragmentResult("tablet_chats_fragment_route", result);
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * Arguments are read here rather than in onCreateView. The first load still sees them because
     * onResume runs later in the lifecycle.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, mSessionId stays null and mIsFromContact stays false, so both
            // loaders return without loading.
            mSessionId = bundle.getString(ARG_SESSION_ID, null);
            mIsFromContact = bundle.getBoolean(ARG_IS_FROM_CONTACT, false);
            mJidFromContact = bundle.getString(ARG_JID_FROM_CONTACT, null);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_mention_group_list, null);
        mRecyclerView = view.findViewById(R.id.mention_groups_recycler_view);
        mEmptyPlaceholder = view.findViewById(R.id.empty_placeholder_textview);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the navigation action is set to close. Cancel and back both close through
            // closeSafely.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onCancel() {
                    closeSafely();
                }

                @Override
                public void onBack() {
                    closeSafely();
                }
            });
        }
        mAdapter = new MentionGroupAdapter();
        mAdapter.setOnClickListener(this);

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        mRecyclerView.setAdapter(mAdapter);

        // The view model is scoped to this fragment, so the loaded list outlives a recreated view.
        // The observer is bound to the view lifecycle, so it detaches when the view is destroyed.
        mViewModel = new ViewModelProvider(this).get(MentionGroupViewModel.class);
        mViewModel.getGroups().observe(getViewLifecycleOwner(), this::updateGroupList);
        // Paired with the removal in onDestroyView, so destroy events arrive only while the view
        // exists.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mMessengerUIListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mMessengerUIListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after returning from a screen opened
        // by onMentionGroupClick.
        reloadMentionGroups();
    }

    /** Loads the groups with the loader that matches mIsFromContact. */
    private void reloadMentionGroups() {
        if (mIsFromContact) {
            loadMentionGroupsForUser();
        } else {
            loadMentionGroups();
        }
    }

    @Override
    public void onClick(View v) {
        
    }


    private void loadMentionGroups() {
        if (mSessionId == null) {
            return;
        }

        mViewModel.loadMentionGroupsForChannel(mSessionId);
    }

    /**
     * Needs both the session id and the contact jid. If either is missing, the observer keeps
     * whatever list it had before.
     */
    private void loadMentionGroupsForUser() {
        if (mSessionId == null) {
            return;
        }
        if (mJidFromContact == null) {
            return;
        }

        mViewModel.loadMentionGroupsForUser(mSessionId,mJidFromContact);
    }

    public static void show(@NonNull Fragment parent, @NonNull String sessionId) {
        show(parent, sessionId, false, null);
    }

    /**
     * Returns without showing anything when sessionId is null or empty. Example: show(parent,
     * "abc") opens in channel mode with a null jid. On tablets the bundle is not used, and the
     * values go straight to MentionGroupListDialogFragment.
     */
    public static void show(@NonNull Fragment parent, @NonNull String sessionId, boolean isFromContact,@Nullable String jidFromContact) {
        if (parent == null || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(ARG_SESSION_ID, sessionId);
        bundle.putBoolean(ARG_IS_FROM_CONTACT, isFromContact);
        bundle.putString(ARG_JID_FROM_CONTACT, jidFromContact);
        if (ZmDeviceUtils.isTabletNew()) {
            MentionGroupListDialogFragment.showMentionGroupList(parent.getParentFragmentManager(), sessionId, isFromContact, jidFromContact);
        } else {
            SimpleActivity.show(parent, MentionGroupListFragment.class.getName(), bundle, 0);
        }
    }

    /**
     * Holds the last loaded list. Each loader replaces it with a new sorted copy. A loader does
     * nothing when the messenger, its manager or the returned list is null, so observers keep the
     * previous value. setValue must be called on the main thread.
     */
    public static class MentionGroupViewModel extends ViewModel {

        private final MutableLiveData<List<IMProtos.MentionGroupInfo>> mGroups = new MutableLiveData<>();

        public void loadMentionGroupsForChannel(@NonNull String sessionId) {
            MentionGroupMgr mgr = getMentionGroupMgr();
            if (mgr == null) {
                return;
            }
            List<IMProtos.MentionGroupInfo> groups = mgr.getMentionGroupsForChannel(sessionId);
            if (groups != null) {
                // Sorting a copy leaves the manager's list untouched. Names compare
                // case-insensitively, so "beta", "Alpha", "gamma" end up as "Alpha", "beta",
                // "gamma". A null element compares as equal to anything.
                List<IMProtos.MentionGroupInfo> copy = new ArrayList<>(groups);
                Collections.sort(copy, new Comparator<IMProtos.MentionGroupInfo>() {
                    @Override
                    public int compare(IMProtos.MentionGroupInfo o1, IMProtos.MentionGroupInfo o2) {
                        if (o1 == null || o2 == null) {
                            return 0;
                        }
                        return o1.getName().compareToIgnoreCase(o2.getName());
                    }
                });
                mGroups.setValue(copy);
            }
        }

        public void loadMentionGroupsForUser(@NonNull String sessionId,@NonNull String jidFromContact) {
            MentionGroupMgr mgr = getMentionGroupMgr();
            if (mgr == null) {
                return;
            }
            List<IMProtos.MentionGroupInfo> groups = mgr.getMentionGroupsForUser(sessionId,jidFromContact);
            if (groups != null) {
                // Copies and sorts exactly as the channel loader does; only the manager query
                // differs.
                List<IMProtos.MentionGroupInfo> copy = new ArrayList<>(groups);
                Collections.sort(copy, new Comparator<IMProtos.MentionGroupInfo>() {
                    @Override
                    public int compare(IMProtos.MentionGroupInfo o1, IMProtos.MentionGroupInfo o2) {
                        if (o1 == null || o2 == null) {
                            return 0;
                        }
                        return o1.getName().compareToIgnoreCase(o2.getName());
                    }
                });
                mGroups.setValue(copy);
            }
        }

        public LiveData<List<IMProtos.MentionGroupInfo>> getGroups() {
            return mGroups;
        }

        /**
         * Returns null when no messenger is available, which turns both loaders into no-ops.
         */
        @Nullable
        private MentionGroupMgr getMentionGroupMgr() {
            ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
            if (messenger == null) {
                return null;
            }
            return messenger.getMentionGroupMgr();
        }
    }

    /**
     * Runs from the LiveData observer. The adapter gets the list in every case. A null or empty
     * list hides the recycler view and shows the placeholder, and any other list does the reverse.
     */
    private void updateGroupList(List<IMProtos.MentionGroupInfo> groups) {
        mAdapter.setData(groups);

        if (CollectionUtils.isEmpty(groups)) {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (mEmptyPlaceholder != null) {
                mEmptyPlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (mEmptyPlaceholder != null) {
                mEmptyPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * dismiss calls requireActivity, which throws when the fragment is not added, so late top bar
     * callbacks stop here.
     */
    private void closeSafely() {
        if (!isAdded()) {
            return;
        }

        KeyboardUtils.hideSoftInput(requireActivity(), getView());

        dismiss();
    }

    @Override
    public void onMentionGroupClick(@NonNull String mentionGroupId) {
        if (!isAdded()) {
            return;
        }

        // Sends the current session id along with the tapped group id.
        MentionGroupNavigator.getInstance().openMentionGroupList(this, mSessionId, mentionGroupId);
    }

    /**
     * Every action reloads the list, whatever the action or jid, using the same loader as onResume.
     */
    private void onMentionGroupAction(MentionGroupAction action, String jid) {
        reloadMentionGroups();
    }

    /**
     * Forwards manager callbacks to the private handler. It is added in onStart and removed in
     * onStop, so actions are seen only while the fragment is started.
     */
    private final MentionGroupMgrUI.MentionGroupUICallback mGroupUICallback = new MentionGroupMgrUI.MentionGroupUICallback() {
        @Override
        public void onMentionGroupAction(MentionGroupAction action, String jid) {
            MentionGroupListFragment.this.onMentionGroupAction(action, jid);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        MentionGroupSingleton.getInstance().addListener(mGroupUICallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        MentionGroupSingleton.getInstance().removeListener(mGroupUICallback);
    }

    /**
     * Routes the two messenger group-destroy callbacks to the private handlers below.
     */
    private IZoomMessengerUIListener mMessengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void On_DestroyGroup(final IMProtos.ReducedGroupCallBackInfo reducedGroupInfo) {
            MentionGroupListFragment.this.On_DestroyGroup(reducedGroupInfo);
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
            MentionGroupListFragment.this.On_NotifyGroupDestroyV2(groupCallBackInfo);
        }
    };

    /**
     * Ignores events for other groups. The dismissal is queued as an EventTask that receives the
     * target fragment when it runs. The group id is checked again against that fragment's session
     * id, and only a result of 0 dismisses it.
     */
    private void On_DestroyGroup(final IMProtos.ReducedGroupCallBackInfo reducedGroupInfo) {
        if (!StringUtils.isSameString(reducedGroupInfo.getGroupID(), mSessionId)) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().push(new EventTask("DestroyGroup") {
            @Override
            public void run(EventTarget target) {
                if (!(target instanceof MentionGroupListFragment)) {
                    return;
                }
                MentionGroupListFragment fragment = (MentionGroupListFragment) target;
                if (!StringUtils.isSameString(reducedGroupInfo.getGroupID(), fragment.mSessionId)) {
                    return;
                }
                if (reducedGroupInfo.getResult() == 0) {
                    fragment.dismiss();
                }
            }
        });
    }

    /**
     * Unlike On_DestroyGroup, the result and group id are checked before queuing. The queued task
     * then dismisses any MentionGroupListFragment target it is given.
     */
    private void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo groupCallBackInfo) {
        if (groupCallBackInfo == null || groupCallBackInfo.getResult() != 0) {
            return;
        }
        if (!StringUtils.isSameString(groupCallBackInfo.getGroupID(), mSessionId)) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().push(new EventTask("NotifyGroupDestroy") {
            @Override
            public void run(EventTarget target) {
                if (!(target instanceof MentionGroupListFragment)) {
                    return;
                }
                MentionGroupListFragment fragment = (MentionGroupListFragment) target;
                fragment.dismiss();
            }
        });
    }
}
