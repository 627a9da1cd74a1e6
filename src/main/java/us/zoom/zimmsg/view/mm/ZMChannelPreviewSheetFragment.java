/*
 * A bottom sheet that previews a public channel before the user joins it: title, description,
 * member count, up to nine member avatars plus an overflow entry, and a few recent messages.
 * showPreviewWithName packs the arguments, and onViewCreated registers three listeners, takes the
 * title from cached public room search data and asks the messenger for preview group info. The
 * asynchronous group-info callback binds the info and then requests thread preview data, whose
 * callback fills the recent-message list; both callbacks drop results for other group ids. Joining
 * hands the room to the caller through a fragment result on tablets or an activity-result helper
 * on phones, and onDestroyView unregisters the listeners, deletes preview groups and, when a
 * request key was given, posts an empty result under it.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.ServiceLocator;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zimmsg.single.ThreadDataSingleton;
import us.zoom.zimmsg.utils.IMNewChatOptionHelper;
import us.zoom.zimmsg.view.ErrorToastHelper;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.telemetry.MessageInteractTelemetry;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MessageItem;

public class ZMChannelPreviewSheetFragment extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    /**
     * Argument key for the request key; the stored value is also the fragment-result key that
     * joinChannel and onDestroyView post to.
     */
    public static final String REQ_KEY = "req_key";
    private static final String TAG = "ZMChannelPreviewSheetFragment";
    private static final String GROUP_ID_KEY = "groupid";
    private static final String GROUP_NAME_KEY = "groupname";
    /**
     * Upper bound on the messages showRecentMessages collects; messages that are missing or hidden
     * do not count toward it.
     */
    private static final int MAX_RECENT_MESSAGES = 5;

    /**
     * Cap on member entries built from admins and then members; once reached and the total exceeds
     * nine, one overflow entry is appended, so the list can hold ten items.
     */
    private static final int MAX_MEMBER_AVATARS = 9;

    private TextView titleView;
    private TextView channelInfoView;
    private TextView membersCountView;
    private Button joinButton;
    private Button closeButton;
    private RecyclerView membersRecyclerView;
    private FrameLayout membersLayout;
    private ListView recentMessagesList;
    private TextView recentMessagesError;
    private ProgressBar recentMessagesProgress;
    private LinearLayout infoLayout;
    private LinearLayout contentLayout;
    private TextView contentError;
    private ProgressBar contentProgress;
    private MemberAdapter membersAdapter;

    private String groupId;
    private String groupName;
    private String reqKey;
    /**
     * Set in onViewCreated when a public room search result matches groupId; joinChannel may build
     * one holding only the jid for "join_from_chat". While null, join just dismisses the sheet.
     */
    private @Nullable MMZoomXMPPRoom room = null;
    /**
     * Location code read from the arguments and passed unchanged to the tracking calls in
     * showPreviewWithName and joinChannel.
     */
    private int eventTrackLoc;



    /**
     * Passes no name, so the title can come only from the public room search data.
     */
    public static void showPreview(FragmentManager fragmentManager, @Nullable String groupId, String reqKey, int eventTrackLoc) {
        showPreviewWithName(fragmentManager, groupId, null, reqKey, eventTrackLoc);
    }

    public static void showPreviewWithName(FragmentManager fragmentManager, @Nullable String groupId, @Nullable String groupName, String reqKey, int eventTrackLoc) {
        // Returns before any tracking or fragment creation when the base class rejects showing
        // under TAG.
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        ZoomLogEventTracking.eventTrackPreviewChannel(eventTrackLoc);

        ZMChannelPreviewSheetFragment dialog = new ZMChannelPreviewSheetFragment();
        Bundle args = new Bundle();
        args.putString(GROUP_ID_KEY, groupId);
        // The name is stored only when non-empty; onViewCreated then reads null for it and leaves
        // the title alone unless a room match supplies one.
        if (!StringUtils.isEmptyOrNull(groupName)) {
            args.putString(GROUP_NAME_KEY, groupName);
        }
        args.putString(REQ_KEY, reqKey);
        args.putInt("event_track_loc", eventTrackLoc);
        dialog.setArguments(args);
        // showNow commits the transaction synchronously, so the fragment is attached when this
        // method returns.
        dialog.showNow(fragmentManager, TAG);
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView; forwards preview group info to
     * showPreviewGroupInfo, which filters by groupId.
     */
    private SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo groupInfoResult) {
            showPreviewGroupInfo(groupInfoResult);
        }
    };

    /**
     * Receives the answer to getThreadPreviewData requested in showPreviewGroupInfo.
     */
    private ThreadDataUI.SimpleThreadDataUIListener threadDataUIListener = new ThreadDataUI.SimpleThreadDataUIListener() {
        @Override
        public void OnGetThreadData(IMProtos.ThreadDataResult threadDataResult) {
            showThreadData(threadDataResult);
        }
    };

    /**
     * Both callbacks only rebind the member adapter so names and avatars refreshed by
     * refreshBuddyVCard in bindGroupInfo appear; the updated and removed id lists are ignored.
     */
    private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyListUpdate() {
            refreshBuddyList();
        }

        @Override
        public void onBuddyInfoUpdate(List<String> updated, List<String> removed) {
            refreshBuddyInfo();
        }
    };

    /**
     * Thread data callbacks are shared by all listeners, so results whose channel id differs from
     * groupId are ignored and the progress bar keeps spinning until the matching one arrives.
     */
    private void showThreadData(IMProtos.ThreadDataResult threadDataResult) {
        if (threadDataResult == null || getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (!TextUtils.equals(groupId, threadDataResult.getChannelId())) {
            return;
        }

        if (recentMessagesProgress != null) {
            recentMessagesProgress.setVisibility(View.GONE);
        }
        // The no-permission flag is checked before the id list, so a denied preview shows the
        // permission message even if ids are present.
        if (threadDataResult.getPreviewNoPermission()) {
            if (recentMessagesError != null) {
                recentMessagesError.setVisibility(View.VISIBLE);
            }
            if (recentMessagesList != null) {
                recentMessagesList.setVisibility(View.GONE);
            }
            if (recentMessagesError != null) {
                recentMessagesError.setText(R.string.zm_mm_channel_previw_recent_message_no_premission_311630);
            }
            return;
        }

        if (CollectionUtils.isEmpty(threadDataResult.getThreadIdsList())) {
            if (recentMessagesError != null) {
                recentMessagesError.setVisibility(View.VISIBLE);
            }
            if (recentMessagesList != null) {
                recentMessagesList.setVisibility(View.GONE);
            }
            if (recentMessagesError != null) {
                recentMessagesError.setText(R.string.zm_mm_channel_preview_recent_message_empty_311630);
            }
            return;
        }

        // Copies the ids into a mutable list before handing them to showRecentMessages.
        List<String> threadIds = new ArrayList<>(threadDataResult.getThreadIdsList());
        showRecentMessages(threadIds);
    }

    /**
     * Binds a successful preview result; called only from showPreviewGroupInfo after the group id
     * and a result code of 0 have been checked.
     */
    private void bindGroupInfo(IMProtos.PrevewGroupInfo groupInfo) {
        if (getContext() == null) {
            return;
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        String groupDesc = groupInfo.getDesc();
        // An empty description hides the whole info block rather than showing an empty label.
        if (TextUtils.isEmpty(groupDesc)) {
            if (infoLayout != null) {
                infoLayout.setVisibility(View.GONE);
            }
        } else {
            if (infoLayout != null) {
                infoLayout.setVisibility(View.VISIBLE);
            }
            if (channelInfoView != null) {
                channelInfoView.setText(groupDesc);
            }
        }

        // The count is clamped to int only to pick the plural form, while the full long is
        // formatted; for 3000000000 members the quantity is Integer.MAX_VALUE and the text shows
        // 3000000000.
        long countInt64 = groupInfo.getTotalMemberCount();
        if (membersCountView != null) {
            int count = (int) ((countInt64 > Integer.MAX_VALUE) ? Integer.MAX_VALUE : countInt64);
            membersCountView.setText(getResources().getQuantityString(R.plurals.zm_mm_lbl_group_members_count_519218, count, countInt64));
        }

        List<IMProtos.BuddyPreviewInfo> members = groupInfo.getMembersList();
        List<IMProtos.BuddyPreviewInfo> admins = groupInfo.getAdminsList();
        List<MemberItem> memberItems = new ArrayList<>();

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Admins are added first so they take the leading slots; each added person also gets a
        // vCard refresh, whose update later arrives through buddyListListener.
        if (!CollectionUtils.isEmpty(admins)) {
            for (IMProtos.BuddyPreviewInfo item : admins) {
                memberItems.add(new MemberItem(item));
                if (zoomMessenger != null) {
                    zoomMessenger.refreshBuddyVCard(item.getJid());
                }
                if (memberItems.size() >= MAX_MEMBER_AVATARS) {
                    break;
                }
            }
        }

        // Members fill only the slots left after admins; with seven admins at most two members are
        // added.
        if (memberItems.size() < MAX_MEMBER_AVATARS && !CollectionUtils.isEmpty(members)) {
            for (IMProtos.BuddyPreviewInfo item : members) {
                memberItems.add(new MemberItem(item));
                if (zoomMessenger != null) {
                    zoomMessenger.refreshBuddyVCard(item.getJid());
                }
                if (memberItems.size() >= MAX_MEMBER_AVATARS) {
                    break;
                }
            }
        }

        // Overflow entry holds the count beyond nine: nine entries and a total of 25 add an entry
        // for 16; a total of exactly nine adds none.
        if (memberItems.size() >= MAX_MEMBER_AVATARS && countInt64 > 9) {
            memberItems.add(new MemberItem(countInt64 - 9));
        }

        // With no entries the recycler view keeps whatever adapter it had and membersAdapter is
        // not replaced.
        if (!CollectionUtils.isEmpty(memberItems)) {
            if (membersRecyclerView != null) {
                membersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                // set Adapter
                MemberAdapter adapter = new MemberAdapter(getContext());
                membersAdapter = adapter;
                adapter.addAll(memberItems);
                membersRecyclerView.setAdapter(adapter);
                // Builds the accessibility text from screen names joined by commas with a trailing
                // comma; entries whose buddy item is null or has no screen name are skipped.
                StringBuilder builder = new StringBuilder();
                for (MemberItem memberItem : memberItems) {
                    MMBuddyItem buddyItem = memberItem.getBuddyItem();
                    String name = buddyItem != null ? buddyItem.getScreenName() : null;
                    if (StringUtils.isEmptyOrNull(name)) {
                        continue;
                    }
                    builder.append(name).append(",");
                }

                if (membersLayout != null) {
                    membersLayout.setContentDescription(builder.toString());
                }
            }
        }
    }

    @Override
    protected View onGetContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_channel_preview_bottom_sheet, container, false);
    }

    /**
     * Listeners are registered before the argument checks, so the removals in onDestroyView always
     * match even when the sheet returns early with nothing fetched.
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.channel_preview_title);
        channelInfoView = view.findViewById(R.id.channel_preview_info);
        infoLayout = view.findViewById(R.id.channel_preview_info_linear);
        membersCountView = view.findViewById(R.id.channel_preview_members);
        joinButton = view.findViewById(R.id.btnJoin);
        closeButton = view.findViewById(R.id.btnClose);
        membersLayout = view.findViewById(R.id.channel_preview_members_layout);
        membersRecyclerView = view.findViewById(R.id.channel_preview_members_listview);
        recentMessagesList = view.findViewById(R.id.channel_preview_recent_messages);
        recentMessagesError = view.findViewById(R.id.channel_preview_recent_messages_error);
        recentMessagesProgress = view.findViewById(R.id.channel_preview_recent_messages_progress);

        contentLayout = view.findViewById(R.id.channel_preview_content_linear);
        contentError = view.findViewById(R.id.channel_preview_content_error);
        contentProgress = view.findViewById(R.id.channel_preview_content_progress);

        if (joinButton != null) {
            joinButton.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        MessengerInstance messengerModule = MessengerModule.getInstance();
        messengerModule.getMessengerUIListenerMgr().addListener(messengerUIListener);

        ThreadDataSingleton.getInstance().addListener(threadDataUIListener);
        messengerModule.getBuddySyncInstance().addListener(buddyListListener);

        // Without arguments or a group id the sheet stays up with its initial layout and no fetch
        // is made.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        groupId = args.getString(GROUP_ID_KEY, null);
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        groupName = args.getString(GROUP_NAME_KEY, null);
        reqKey = args.getString(REQ_KEY, null);
        eventTrackLoc = args.getInt("event_track_loc");

        ZoomMessenger zoomMessenger = messengerModule.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Scans every cached search result without breaking, so if several match groupId the last
        // one becomes room.
        ZoomPublicRoomSearchData result = zoomMessenger.getPublicRoomSearchData();
        if (result == null) {
            return;
        }
        for (int i = 0; i < result.getRoomCount(); i++) {
            MMZoomXMPPRoom searchItem = result.getZoomXMPPRoomAt(i);
            if (searchItem == null) {
                continue;
            }

            if (TextUtils.equals(searchItem.getJid(), groupId)) {
                room = searchItem;
            }
        }

        // A matched room gives the title "# " plus its name; otherwise a passed group name is used
        // as is; otherwise the layout's title stays.
        String roomName = null;
        if (room != null) {
            roomName = room.getName();
            roomName = "# " + roomName;
            if (titleView != null) {
                titleView.setText(roomName);
            }
        } else if (!StringUtils.isEmptyOrNull(groupName)) {
            if (titleView != null) {
                titleView.setText(groupName);
            }
        }
        // Asynchronous; the answer comes back through messengerUIListener into
        // showPreviewGroupInfo.
        zoomMessenger.fetchPreviewGroupInfo(groupId);
    }

    private void refreshBuddyList() {
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    private void refreshBuddyInfo() {
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Accepts only results for groupId; the content progress bar is hidden only once the matching
     * result arrives.
     */
    private void showPreviewGroupInfo(IMProtos.PrevewGroupInfo groupInfoResult) {
        if (groupInfoResult == null || getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (!TextUtils.equals(groupId, groupInfoResult.getGroupID())) {
            return;
        }


        if (contentProgress != null) {
            contentProgress.setVisibility(View.GONE);
        }
        // A result code of 0 binds the info and then chains the thread preview request; if the
        // messenger or provider is absent, the recent-message progress bar stays visible.
        if (groupInfoResult.getResult() == 0) {
            bindGroupInfo(groupInfoResult);
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
            if (threadDataProvider == null) {
                return;
            }

            threadDataProvider.getThreadPreviewData(groupId);
            return;
        }

        // Any other result code shows the content error and hides the join button so the channel
        // cannot be joined from here.
        if (contentError != null) {
            contentError.setVisibility(View.VISIBLE);
        }
        if (joinButton != null) {
            joinButton.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the ids from last to first and inserts each kept message at the front, so it picks
     * from the end while keeping the original order: ids a to g, all visible, give c, d, e, f, g.
     */
    private void showRecentMessages(List<String> threadIds) {
        if (getContext() == null) {
            return;
        }
        if (recentMessagesError != null) {
            recentMessagesError.setVisibility(View.GONE);
        }
        // The list is made visible before the messenger checks, so if they fail it stays visible
        // with no adapter.
        if (recentMessagesList != null) {
            recentMessagesList.setVisibility(View.VISIBLE);
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }

        List<ZoomMessage> messages = new ArrayList<>();
        for (int i = threadIds.size() - 1; i >= 0; i--) {
            String id = threadIds.get(i);
            ZoomMessage message = threadDataProvider.getMessagePtr(groupId, id);
            if (message == null) {
                continue;
            }

            // The MessageItem is built only to test isHidden; the adapter holds the raw
            // ZoomMessage.
            MessageItem item = MessageItem.create(MessengerModule.getInstance(), NavigationServiceImpl.getInstance(), message, groupId, zoomMessenger, true, true, getContext(), null, null);
            if (item != null && !item.isHidden()) {
                messages.add(0, message);
            }

            if (messages.size() >= MAX_RECENT_MESSAGES) {
                break;
            }
        }

        if (recentMessagesList != null) {
            recentMessagesList.setAdapter(new RecentMessageAdapter(getContext(), messages));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnJoin) {
            // Joining needs a good connection; offline, an error toast is shown and the sheet
            // stays open.
            if (isConnected()) {
                joinChannel();
            } else {
                ErrorToastHelper.showError(getActivity(), getResources().getDrawable(R.drawable.zm_image_download_error), getResources().getColor(R.color.zm_channel_preview_network_error_icon_color), getResources().getString(R.string.zm_preview_network_error_352305));
            }
        } else if (id == R.id.btnClose) {
            dismiss();
        }
    }

    /**
     * False when the messenger is absent as well as when its connection is not good.
     */
    private boolean isConnected() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isConnectionGood();
    }

    private void joinChannel() {
        // Requests from chat may join without a search match by making a room that carries only
        // the jid.
        if ("join_from_chat".equals(reqKey) && room == null) {
            room = new MMZoomXMPPRoom();
            room.setJid(groupId);
        }

        // With no request key or room nothing is delivered; the sheet simply closes.
        if (StringUtils.isEmptyOrNull(reqKey) || room == null) {
            dismiss();
            return;
        }
        MessageInteractTelemetry.sendSource80Event(MessengerModule.getInstance());
        ZoomLogEventTracking.eventTrackPreviewJoinChannel(eventTrackLoc);

        Bundle result = new Bundle();
        result.putSerializable("room", room);

        if (reqKey != null) {
            // Tablets get a bundle with the serializable room under "room"; phones get a one-item
            // list under "selectItems" passed to the helper with request code 107 and result code
            // 0, skipped if the service is not found.
            if (ZmDeviceUtils.isTabletNew()) {
                getParentFragmentManager().setFragmentResult(reqKey, result);
            }else {
                IMNewChatOptionHelper component = ServiceLocator.getService(IMNewChatOptionHelper.class);
                Intent intent = new Intent();
                ArrayList<MMZoomXMPPRoom> selectedItems = new ArrayList<>();
                selectedItems.add(room);
                intent.putExtra("selectItems", selectedItems);

                if (component != null) {
                    component.runActivityResult(107, 0, intent);
                }
            }
        }

        // Dismissing leads to onDestroyView, which posts an empty bundle under the same key, so
        // the receiver later sees a bundle without "room" as well.
        dismiss();
    }

    /**
     * The sheet does not survive losing the foreground; any pause closes it.
     */
    public void onPause() {
        super.onPause();

        dismiss();
    }

    /**
     * Offline only triggers the warning; the sheet still shows and join is checked again on click.
     */
    public void onStart() {
        super.onStart();

        if (!isConnected()) {
            ErrorToastHelper.showError(getActivity(), getResources().getDrawable(R.drawable.zm_image_download_error), getResources().getColor(R.color.zm_channel_preview_network_error_icon_color), getResources().getString(R.string.zm_preview_network_error_352305));
        }
    }

    /**
     * Mirrors onViewCreated's registrations, clears all preview groups in the messenger, and posts
     * an empty result so the caller learns the sheet closed, whether or not a join happened.
     */
    @Override
    public void onDestroyView() {
        MessengerInstance messengerModule = MessengerModule.getInstance();
        messengerModule.getMessengerUIListenerMgr().removeListener(messengerUIListener);
        ThreadDataSingleton.getInstance().removeListener(threadDataUIListener);

        messengerModule.getBuddySyncInstance().removeListener(buddyListListener);

        ZoomMessenger zoomMessenger = messengerModule.getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.deleteAllPreviewGroups();
        }
        if (reqKey != null) {
            Bundle result = new Bundle();
            getParentFragmentManager().setFragmentResult(reqKey, result);
        }
        super.onDestroyView();
    }

    /**
     * Inner class so getView can read the fragment's groupId and context when building each
     * summary.
     */
    class RecentMessageAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private List<ZoomMessage> messages = new ArrayList<>();

        public RecentMessageAdapter(@Nullable Context context, List<ZoomMessage> messages) {
            this.messages = messages;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reports zero rows for a null or empty list.
            return CollectionUtils.isEmpty(messages) ? 0 : messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages == null ? null : messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row and only resets its text.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zm_channel_preview_recent_message_item,
                        parent,
                        false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.message);

            Object item = getItem(position);
            if (item instanceof ZoomMessage) {
                ZoomMessage message = (ZoomMessage) item;
                // The summary is rebuilt on every bind from the fragment's current groupId and the
                // stored message.
                textView.setText(ChatSessionHelper.getMessageSummary(getContext(),
                        groupId, message,
                        true, false,
                        MessengerModule.getInstance(), NavigationServiceImpl.getInstance()));
            }

            return convertView;
        }
    }
}
