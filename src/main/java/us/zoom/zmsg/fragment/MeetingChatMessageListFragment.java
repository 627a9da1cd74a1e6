/*
 * Shows a list of meeting chat messages tied to one message in a chat session, loading them from
 * the local cache or paging them in from the server. onCreateView reads the session, message and
 * meeting IDs from the arguments, builds the list, and calls loadMessages once after the first
 * layout. Later pages are requested by syncMessages when a scroll reaches the last item. Each
 * request's ID is kept in syncRequestId, and the messenger listener passes only the response with
 * that ID to the adapter. The listener is added in onCreateView and removed in onDestroyView.
 */
package us.zoom.zmsg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.model.MCCMessageItem;
import us.zoom.zmsg.model.MCCSyncContext;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.adapter.MessageItemAdapter;

/**
 * Abstract: getMessengerInst and getNavContext are supplied by subclasses or ChatContext and are
 * used throughout to reach the messenger and build the adapter.
 */
public abstract class MeetingChatMessageListFragment extends ZMDialogFragment implements View.OnClickListener, ChatContext {
    /**
     * Number of messages asked for in each sync request, both for the first load and for each
     * later page.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Panel title bar
     */
    private View titleBarPanel;

    /**
     * Back button and close button
     */
    private View backButton;
    private View closeButton;

    /**
     * Title label
     */
    private ZMEllipsisTextView titleText;

    /**
     * Message list view
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Session ID and message ID
     */
    private String sessionId;
    private String messageId;

    /**
     * Meeting ID and topic
     */
    private String meetingId;
    private String meetingTopic;

    /**
     * Last sync request ID
     */
    private String syncRequestId;

    /**
     * Message list data adapter
     */
    private MessageItemAdapter adapter;

    /**
     * On scroll listener for loading more messages
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Runs on every scroll state change, so a sync can be asked for several times while
            // the end stays visible; syncMessages only keeps the newest request ID.
            loadMoreIfAtEnd(recyclerView);
        }
    };

    /**
     * Hands the messenger's sync callback to the fragment's own handler so that it can check
     * syncRequestId and reach the adapter.
     */
    private IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void MCC_OnSyncMessage(String chatSyncReqId, ZMsgProtos.MCCSyncMessageResp resp) {
            MeetingChatMessageListFragment.this.MCC_OnSyncMessage(chatSyncReqId, resp);
        }
    };

    /**
     * Drops a response whose ID differs from the latest request, so an older request answered late
     * cannot overwrite newer data.
     */
    private void MCC_OnSyncMessage(String requestId, ZMsgProtos.MCCSyncMessageResp resp) {
        if (requestId == null || resp == null) {
            return;
        }

        if (!StringUtils.isSameString(requestId, syncRequestId)) {
            return;
        }

        ZMsgProtos.MCCSyncMessageParam req = resp.getReqParam();
        if (req == null) {
            return;
        }

        // The refresh indicator stops only for a matching response that carries its request
        // parameters; other responses leave it running.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        List<MCCMessageItem> messageItems = new ArrayList<>();
        List<ZMsgProtos.MCCMessageInfo> messageInfoList = resp.getResultList();
        if (!CollectionUtils.isEmpty(messageInfoList)) {
            for (ZMsgProtos.MCCMessageInfo msgInfo : messageInfoList) {
                messageItems.add(MCCMessageItem.fromMessageInfo(msgInfo));
            }
        }

        if (adapter != null) {
            // An empty lastValue marks a first-page request from loadMessages, so the list is
            // replaced; a request carrying a paging value from syncMessages appends its results
            // instead.
            if (StringUtils.isEmptyOrNull(req.getLastValue())) {
                adapter.setData(messageItems);
            } else {
                adapter.addAll(messageItems);
            }
        }
    }

    private void loadMoreIfAtEnd(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The cast relies on onCreateView having installed a LinearLayoutManager on this list.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // For example, with 30 items, 10 children laid out and last visible position 29, 29 >= 29
        // starts a sync; an empty list has no children, so it never does.
        if (childCount > 0 && itemCount >= childCount && lastVisiblePosition >= itemCount - 1) {
            // Reached the end item
            // Trigger syncing more messages from server
            syncMessages();
        }
    }

    /**
     * Requests the next page after the cached context's lastValue, and returns without a request
     * when any lookup is null or the context says no sync is needed.
     */
    private void syncMessages() {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return;
        }

        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (messenger == null) {
            return;
        }

        ZoomChatSession session = messenger.findSessionById(sessionId);
        if (session == null) {
            return;
        }

        ZoomMessage message = session.getMessageById(messageId);
        if (message == null) {
            return;
        }

        MCCSyncContext syncCtx = message.MCCGetMessageSyncCtx();
        if (syncCtx == null) {
            return;
        }

        if (!syncCtx.needsSync) {
            return;
        }

        // A context status of 1 also stops the request, the same check loadMessages makes before
        // its first sync.
        if (syncCtx.status == 1) {
            return;
        }

        // Replacing syncRequestId means any response to an earlier request is ignored from now on.
        syncRequestId = messenger.MCCSyncMessage(ZMsgProtos.MCCSyncMessageParam.newBuilder()
                .setSessionId(sessionId)
                .setMessageId(messageId)
                .setMeetingId(meetingId)
                .setPageSize(PAGE_SIZE)
                .setLastValue(syncCtx.lastValue)
                .build());
    }

    @Override
    public void dismiss() {
        // Closing goes through finishFragment rather than the default dialog dismissal.
        finishFragment(true);
    }

    /**
     * Loads messages from the local cache, or requests them from the server when the cache is empty
     * @return true if a sync request ID is set
     */
    public boolean loadMessages() {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return false;
        }

        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (messenger == null) {
            return false;
        }
        ZoomChatSession session = messenger.findSessionById(sessionId);
        if (session == null) {
            return false;
        }
        ZoomMessage message = session.getMessageById(messageId);
        if (message == null) {
            return false;
        }

        // When the message already holds cached items, they are shown directly and no request is
        // made. The method then returns false, so the caller stops the refresh indicator.
        List<MCCMessageItem> mccMessageItems = message.MCCGetMessageVec();
        if (!CollectionUtils.isEmpty(mccMessageItems)) {
            // Messages loaded from local cache
            if (adapter != null) {
                adapter.setData(mccMessageItems);
            }
            return false;
        } else {
            // No cache data, sync from server
            MCCSyncContext syncContext = message.MCCGetMessageSyncCtx();
            if (syncContext != null && syncContext.status == 1) {
                return false;
            }
            // No lastValue is set, so the matching response is treated as a first page and
            // replaces the adapter's data.
            syncRequestId = messenger.MCCSyncMessage(ZMsgProtos.MCCSyncMessageParam.newBuilder()
                    .setSessionId(sessionId)
                    .setMessageId(messageId)
                    .setMeetingId(meetingId)
                    .setPageSize(PAGE_SIZE)
                    .build());
        }

        // This is reached only after this call issued a request, so it reflects that request's ID.
        return !StringUtils.isEmptyOrNull(syncRequestId);
    }
    /**
     * OnClick handler
     * @param v Target
     */
    @Override
    public void onClick(View v) {
        // Both buttons close the fragment; which one is visible depends on the tablet check in
        // onCreateView.
        if (v == backButton || v == closeButton) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_meeting_chat_list_fragment, container, false);

        // Without arguments the IDs stay null, and loadMessages then returns false at its first
        // check, so nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sessionId = bundle.getString("sessionID");
            messageId = bundle.getString("messageID");
            meetingId = bundle.getString("meetingID");
            meetingTopic = bundle.getString("meetingTopic");
        }

        titleBarPanel = view.findViewById(R.id.panelTitleBar);
        backButton = view.findViewById(R.id.btnBack);
        closeButton = view.findViewById(R.id.btnClose);
        titleText = view.findViewById(R.id.txtTitle);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        if (swipeRefreshLayout != null) {
            // A pull-to-refresh reloads; when loadMessages starts no request, the indicator is
            // stopped here, because no response will arrive to stop it.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                if (!loadMessages()) {
                    // Close refreshing indicator since we are not going to load messages
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        if (recyclerView != null) {
            // Init required views
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            // Load messages from cache or from server
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    boolean result = loadMessages();
                    swipeRefreshLayout.setRefreshing(result);
                }
            });
            // Listen on scroll events
            recyclerView.addOnScrollListener(scrollListener);
            // Data adapter
            adapter = new MessageItemAdapter(getContext(), getMessengerInst(), getNavContext());
            recyclerView.setAdapter(adapter);
        }

        // On tablets the title bar takes light colours, the close button is shown and wired, and
        // the back button is hidden.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            if (titleBarPanel != null) {
                titleBarPanel.setBackgroundColor(getResources().getColor(R.color.zm_white));
            }
            if (titleText != null) {
                titleText.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            }
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
                closeButton.setVisibility(View.VISIBLE);
            }
            if (backButton != null) {
                backButton.setVisibility(View.GONE);
            }
        }

        // The back button is wired on every device, even when the tablet branch has hidden it.
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        if (titleText != null) {
            titleText.setText(meetingTopic);
        }

        // Registered here and removed in onDestroyView, so sync responses reach the fragment only
        // while its view exists.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUIListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is torn down, so a late response is not handled
        // after the views are released.
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUIListener);

        super.onDestroyView();
    }
}
