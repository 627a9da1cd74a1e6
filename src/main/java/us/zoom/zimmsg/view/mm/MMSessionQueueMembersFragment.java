/*
 * Shows the queues linked to one channel, identified by the group jid, grouped under division
 * headers. On tablets show() opens a separate members-list dialog, and on phones it starts a host
 * activity that carries the jid as an argument. Each resume shows the progress view and asks the
 * messenger to fetch the queues. The result comes back later through a listener that is added in
 * onCreateView and removed in onDestroyView. bindQueues then hides the progress view and flattens
 * the divisions into adapter rows.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MMSessionMembersListDialogFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMSessionQueueMembersAdapter;

public class MMSessionQueueMembersFragment extends ZMDialogFragment {
    private static final String TAG = "MMSessionQueueMembersListFragment";
    public static final String GROUP_JID_KEY = "groupJid";

    /**
     * Progress view that is made visible when a fetch starts and hidden when a matching result is
     * bound.
     */
    private LinearLayout processLayout;
    /**
     * Read from the arguments in onCreate and stays null if there are none; callbacks are accepted
     * only when their channel id equals this value.
     */
    private String groupJid;
    @Nullable
    private RecyclerView membersRecyclerView;
    private MMSessionQueueMembersAdapter adapter;
    private View emptyView;

    /**
     * Does nothing when the fragment is null or the jid is empty; on tablets the request code is
     * handed to the other dialog instead of this class.
     */
    public static void show(Fragment fragment, String groupJid, int requestCode) {
        if (fragment == null || StringUtils.isEmptyOrNull(groupJid)) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMSessionMembersListDialogFragment.showSessionMembersList(fragment.getParentFragmentManager(), groupJid, requestCode);
        } else {
            Bundle args = new Bundle();
            args.putString(GROUP_JID_KEY, groupJid);
            SimpleActivity.show(fragment, MMSessionQueueMembersFragment.class.getName(), args, requestCode, false, 1);
        }
    }

    /**
     * The listener manager is shared, so results for other channels and failed fetches are ignored
     * here.
     */
    private final IZoomMessengerUIListener zoomMessengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void On_FetchZccQueuesByChannelId(IMProtos.ZCCQueueLinkMemberInfo result, boolean success, String channelId) {
            if (success && TextUtils.equals(groupJid, channelId)) {
                bindQueues(result);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupJid = bundle.getString(GROUP_JID_KEY);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.zm_mm_session_queue_members,
                container, false);
        processLayout = view.findViewById(R.id.processLinear);
        membersRecyclerView = view.findViewById(R.id.members_recycler_view);

        // The adapter is created even if the recycler view is missing, so bindQueues can always
        // call it.
        adapter = new MMSessionQueueMembersAdapter(getContext());
        emptyView = view.findViewById(R.id.emptyLinear);
        adapter.setEmptyView(emptyView);

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar shows a close action instead of back, and both actions
            // dismiss.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }

        // The layout manager and the divider are attached only when both the recycler view and a
        // context exist.
        if (membersRecyclerView != null && getContext() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            membersRecyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            membersRecyclerView.addItemDecoration(itemDecoration);
            membersRecyclerView.setAdapter(adapter);
        }


        // Added here and removed in onDestroyView, so that bindQueues, which touches the views,
        // only runs while the view exists.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(zoomMessengerUIListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(zoomMessengerUIListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch is repeated on every resume, so coming back to the screen reloads the queues.
        refreshQueues();
    }

    private void showProgress() {
        if (processLayout != null) {
            processLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If no messenger is available, nothing is requested and the progress view stays visible.
     */
    private void refreshQueues() {
        showProgress();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.fetchZccQueuesByChannelId(groupJid);
        }
    }

    private void hideProgress() {
        if (processLayout != null) {
            processLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a flat list: divisions A with queues q1 and q2, and B with no queues, give the rows
     * [A, q1→A, q2→A, B]. An empty division list returns right after hiding progress and leaves
     * the adapter's rows unchanged.
     */
    private void bindQueues(IMProtos.ZCCQueueLinkMemberInfo result) {
        hideProgress();
        List<IMProtos.ZccDivsion> divsionList = result.getDivsionsList();
        if (CollectionUtils.isEmpty(divsionList)) {
            return;
        }
        List<MMSessionQueueMembersAdapter.Item> itemList = new ArrayList<>();
        for (IMProtos.ZccDivsion divsion : divsionList) {
            String name = divsion.getDivsionName();
            // Header rows have a null parent, and each queue row refers to its header row.
            MMSessionQueueMembersAdapter.Item divisionItem = new MMSessionQueueMembersAdapter.Item(name, null);
            itemList.add(divisionItem);
            List<String> zccQueueListList = divsion.getZccQueueListList();
            // A division with no queues still keeps its header row.
            if (CollectionUtils.isEmpty(zccQueueListList)) {
                continue;
            }
            for (String queue : zccQueueListList) {
                MMSessionQueueMembersAdapter.Item item = new MMSessionQueueMembersAdapter.Item(queue, divisionItem);
                itemList.add(item);
            }
        }
        // Replaces all rows and then forces a full redraw.
        adapter.setItems(itemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }
}
