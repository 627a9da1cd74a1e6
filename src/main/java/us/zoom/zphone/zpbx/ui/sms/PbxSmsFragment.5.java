package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.List;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.ui.BigRoundListDialog;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * Shows one SMS conversation. Listeners registered in onCreateView are removed in onDestroyView,
 * and those registered in onStart are removed in onStop, so each add must keep its matching remove
 * in the paired callback.
 */
public class PbxSmsFragment extends ZMDialogFragment
        implements SmsScheduleCallback,
        ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener,
        PbxSmsRecyleView.UICallback,
        SmsScheduledMessageBannerView.Listener,
        SmsContactListener,
        PBXMessageReplyBottomSheet.ReplyListener,
        PBXMessageReleaseBottomSheet.ReleaseListener,
        TabletRouteReceiver {
    private Button replyButton;
    private Button transferButton;
    private Button generalTransferButton;
    private RelativeLayout newSessionTipLayout;
    private TextView newSessionTipText;
    private ConstraintLayout toolTipLayout;
    private String sessionReqId;
    private String sessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private PbxSmsRecyleView smsRecyclerView;
    private PBXDirectorySearchListView directoryListView;
    private boolean isLoadingDisabled;
    private ZMKeyboardDetector keyboardDetector;
    private String pendingMessage;
    private ZMPrismButton cancelButton;
    private boolean finishAfterSchedule;
    private ZMPrismButton backButton;
    private boolean skipNextScheduleList;
    private View searchButton;
    private View titleBar;
    private String pendingSaveFileId;
    private View titleCenterPanel;
    private String pendingPhoneNumber;
    private TextView titleText;
    private ZMPrismButton infoButton;
    private ArrayList<String> toNumbers;
    private ZMPrismButton phoneCallButton;
    private ArrayList<String> selectedNumbers;
    private ZMPrismButton jumpButton;
    private SelectableContactItem activeSession;
    private View selectContactLayout;
    private View contentLayout;
    private EditText selectedContactEdit;
    private String respondRequestId;
    private View selectSenderNumberLayout;
    private SmsScheduledMessageBannerView scheduleBannerView;
    private boolean needRefresh;
    private TextView senderNumberText;
    private View releaseLayout;
    private Button releaseButton;
    private BigRoundListDialog confirmDialog;
    private String inputText;
    private String draftText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View actionsPanel;
    private View actionsLayout;
    private View disableMsgLayout;
    private TextView disableMsgText;
    private View autoReplyContentLayout;
    private View autoReplyContentView;
    private ProgressBar autoReplyProgressBar;
    private View replyLayout;
    /**
     * Bound to the looper of the thread that constructs the fragment, so refreshRunnable runs on
     * that thread.
     */
    private Handler handler = new Handler();
    // Runs every 500 ms while the fragment is started.
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.onRefreshTick();
            // Reposts itself after each tick. Only handler.removeCallbacksAndMessages in onStop
            // ends the loop.
            PbxSmsFragment.this.handler.postDelayed(this, 500L);
        }
    };
    /**
     * Cleared by the first onMessageSent, so refresh enablement and session views are updated once
     * per fragment.
     */
    private boolean firstMessagePending = true;
    private IPBXMessageDataStorageSinkUI.SimpleListener dataStorageListener = new IPBXMessageDataStorageSinkUI.SimpleListener() {
        @Override
        public void OnSessionMessagesLoaded(String loadedSessionId) {
            PbxSmsFragment.this.onSessionMessagesLoaded(loadedSessionId);
        }
    };
    private IPBXScheduleMessageDataStorageSinkUI.SimpleListener scheduleDataStorageListener = new IPBXScheduleMessageDataStorageSinkUI.SimpleListener() {
        @Override
        public void onScheduledMessagesChanged() {
            PbxSmsFragment.this.refreshScheduledMessages();
        }
    };

    static class SmsMenuItem extends MenuItem2 {
        public static final int ACTION_RESEND = 0;
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_COPY = 2;
        public static final int ACTION_SAVE_IMAGE = 3;
        public static final int ACTION_FORWARD = 4;
        public static final int ACTION_MORE = 5;
        public int contextIndex;

        public SmsMenuItem(String text, int type) {
            super(type, text);
            // -1 marks an item with no file index. The four-argument constructor sets a real one.
            contextIndex = -1;
            setShowIcon(true);
            setIconRes(getIconForType(type));
        }

        /**
         * Only ACTION_COPY (2) and ACTION_SAVE_IMAGE (3) get an icon. Every other type gets -1.
         */
        private static int getIconForType(int type) {
            if (type != 2) {
                if (type != 3) {
                    return -1;
                }
                return MenuItem2.ICON_SAVE_IMAGE;
            }
            return MenuItem2.ICON_COPY;
        }

        public SmsMenuItem(String text, int type, int extra, int index) {
            super(type, text, extra);
            contextIndex = index;
            setShowIcon(true);
            setIconRes(getIconForType(type));
        }
    }

    static class ActionMenuItem extends MenuItem2 {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_ADD_CONTACT = 4;

        public ActionMenuItem(String text, int type) {
            super(type, text);
            setShowIcon(true);
            setIconRes(getIconFor(type));
        }

        /**
         * Copy is type 1 here but type 2 in SmsMenuItem, so the two menus' type constants are not
         * interchangeable.
         */
        private static int getIconFor(int type) {
            if (type != 1) {
                return -1;
            }
            return MenuItem2.ICON_COPY;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zm_pbx_sms, container, false);

        selectContactLayout = rootView.findViewById(R.id.layout_select_contact);
        contentLayout = rootView.findViewById(R.id.layout_content);
        selectedContactEdit = rootView.findViewById(R.id.et_selected_contact);
        // Lets recipient chips wrap onto new lines, up to four, instead of scrolling sideways.
        selectedContactEdit.setHorizontallyScrolling(false);
        selectedContactEdit.setMaxLines(4);
        smsRecyclerView = rootView.findViewById(R.id.smsRecyleView);
        directoryListView = rootView.findViewById(R.id.directoryListView);
        selectSenderNumberLayout = rootView.findViewById(R.id.layout_select_sender_number);
        scheduleBannerView = rootView.findViewById(R.id.layout_schedule_msg_tips);
        senderNumberText = rootView.findViewById(R.id.tv_sender_number);
        releaseLayout = rootView.findViewById(R.id.releaseLayout);
        releaseButton = rootView.findViewById(R.id.releaseBtn);
        keyboardDetector = rootView.findViewById(R.id.keyboardDetector);
        keyboardDetector.setKeyboardListener(this);
        backButton = rootView.findViewById(R.id.btnBack);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        searchButton = rootView.findViewById(R.id.btnSearch);
        titleBar = rootView.findViewById(R.id.panelTitleBar);
        titleCenterPanel = rootView.findViewById(R.id.panelTitleCenter);
        titleText = rootView.findViewById(R.id.txtTitle);
        infoButton = rootView.findViewById(R.id.btnInfo);
        phoneCallButton = rootView.findViewById(R.id.btnPhoneCall);
        jumpButton = rootView.findViewById(R.id.btnJump);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        actionsLayout = rootView.findViewById(R.id.actionsLayout);
        disableMsgLayout = rootView.findViewById(R.id.layoutDisableMsg);
        disableMsgText = rootView.findViewById(R.id.txtDisableMsg);
        autoReplyContentLayout = rootView.findViewById(R.id.layout_auto_reply_content);
        autoReplyContentView = rootView.findViewById(R.id.tv_auto_reply_content);
        autoReplyProgressBar = rootView.findViewById(R.id.autoReplyProgressBar);
        replyLayout = rootView.findViewById(R.id.replyLayout);
        replyButton = rootView.findViewById(R.id.replyBtn);
        transferButton = rootView.findViewById(R.id.transferBtn);
        generalTransferButton = rootView.findViewById(R.id.generalTransferBtn);
        actionsPanel = rootView.findViewById(R.id.panelActions);
        newSessionTipLayout = rootView.findViewById(R.id.rl_tip_session);
        newSessionTipText = rootView.findViewById(R.id.tv_tips_new_session);
        toolTipLayout = rootView.findViewById(R.id.constraintLayoutToolTip);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture passes true. The scroll-to-top path below passes false.
                loadOlderMessages(true);
            }
        });

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleCenterPanel.setOnClickListener(this);
        senderNumberText.setOnClickListener(this);
        phoneCallButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        generalTransferButton.setOnClickListener(this);

        if (scheduleBannerView != null) {
            scheduleBannerView.setListener(this);
        }

        smsRecyclerView.setUICallBack(this);
        smsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so any drag or fling hides the keyboard.
                // Reaching the top also pages in older messages unless loading is disabled.
                if (newState != 0) {
                    hideKeyboard(smsRecyclerView);
                    if (smsRecyclerView.isScrolledToTop()) {
                        if (!isLoadingDisabled) {
                            loadOlderMessages(false);
                        }
                    }
                }
            }
        });

        // These registrations last for the view's lifetime and are undone in onDestroyView.
        EventBus.getInstance().register(this);
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventListener);
        CmmSIPMessageManager.getInstance().addDataStorageListener(dataStorageListener);
        ZMPhoneSearchHelper.getInstance().addListener(searchHelperListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockSessionListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // Asks the tablet route host to hide the keyboard before this view goes away.
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            Bundle args = new Bundle();
            args.putString("route_action", "action_hide_keyboard");
            fragmentManager.setFragmentResult("tablet_phone_fragment_route", args);
        }
        // Drops this session's cached files together with the view.
        SipMessageFileManager.getInstance().clearSessionCache(sessionId);
        EventBus.getInstance().unregister(this);
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventListener);
        CmmSIPMessageManager.getInstance().removeDataStorageListener(dataStorageListener);
        ZMPhoneSearchHelper.getInstance().removeListener(searchHelperListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockSessionListener);
        super.onDestroyView();
    }

    @Override
    public void onKeyboardClosed() {
        if (chatInputFragment != null) {
            updateKeyboardState(false);
            chatInputFragment.onKeyboardClosed();
        }
    }

    @Override
    public void onKeyboardOpen() {
        if (!isAdded() || isLoadingDisabled) {
            return;
        }
        if (getUserVisibleHint() && chatInputFragment != null) {
            // While the recipient field has focus, only the padding is adjusted. The chat input is
            // not switched to its keyboard-open state.
            if (selectContactLayout.getVisibility() == View.VISIBLE && selectedContactEdit.hasFocus()) {
                chatInputFragment.updateKeyboardPadding();
            } else {
                updateKeyboardState(true);
                chatInputFragment.onKeyboardOpen();
            }
        }
        // Runs even when no chat input exists, so the newest message stays visible above the
        // keyboard.
        if (smsRecyclerView != null) {
            smsRecyclerView.scrollToBottom(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            // The result is queued as an event task instead of handled here. The task checks
            // isAdded again because it may run after the fragment is detached.
            taskManager.post("PbxSmsFragmentPermissionResult", new EventTask("PbxSmsFragmentPermissionResult") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof PbxSmsFragment) {
                        PbxSmsFragment fragment = (PbxSmsFragment) target;
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.handleRequestPermissionResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The recipient list is saved only when non-empty. On restore, getStringArrayList then
        // returns null.
        if (!CollectionUtils.isEmpty(toNumbers)) {
            outState.putStringArrayList("mToNumbers", toNumbers);
        }
        // Saved even when null, so a restore can clear the field.
        outState.putString("mSessionReqId", sessionReqId);
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleMarkRead(false);
        updateUI();
        updateSessionState(false);
        // The first tick comes 500 ms after start, not immediately.
        handler.postDelayed(refreshRunnable, 500L);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        SipLineManager.getInstance().addListener(sipLineListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        IPBXMessageSearchSinkUI.getInstance().addListener(messageSearchListener);
        IMCallbackSingleton.getInstance().addListener(imListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptUIListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().addScheduleDataStorageListener(scheduleDataStorageListener);
    }

    @Override
    public void onStop() {
        // Passing null removes every pending post on this handler, including the repeating
        // refreshRunnable.
        handler.removeCallbacksAndMessages(null);
        // Runs one tick directly, so the work of the cancelled interval still happens before the
        // fragment stops.
        onRefreshTick();
        scheduleMarkRead(false);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        SipLineManager.getInstance().removeListener(sipLineListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        IPBXMessageSearchSinkUI.getInstance().removeListener(messageSearchListener);
        IMCallbackSingleton.getInstance().removeListener(imListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptUIListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().removeScheduleDataStorageListener(scheduleDataStorageListener);
        // The draft is cleared on every stop.
        draftText = "";
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            addRecipients(savedInstanceState.getStringArrayList("mToNumbers"));
            sessionReqId = savedInstanceState.getString("mSessionReqId");
        }
    }

    @Override
    public void onLayoutChanged() {
        if (smsRecyclerView != null) {
            smsRecyclerView.scrollToBottom(true);
        }
    }

    @Override
    public void onReplyConfirmed() {
        // The returned id is matched in onSessionRespondDone. The reply button stays disabled
        // until that callback arrives.
        respondRequestId = CmmSIPMessageManager.getInstance().respondSession(sessionId);
        replyButton.setEnabled(false);
    }

    @Override
    public void onScheduledMessagesClick(String first, String second) {
        pendingMessage = "";
        refreshInputState();
        // The flag suppresses exactly one list opening and is then reset.
        if (skipNextScheduleList) {
            skipNextScheduleList = false;
            return;
        }
        // When finishing after scheduling, the list opens with an empty session id and this
        // fragment closes.
        SmsScheduleMsgListFragment.show(this, !finishAfterSchedule ? sessionId : "");
        if (finishAfterSchedule) {
            dismiss();
        }
    }

    private void scrollToMessageIfCurrent(String targetSessionId, String messageId) {
        // Scrolls only for the session on screen and a non-empty message id.
        if (!TextUtils.equals(targetSessionId, this.sessionId) || TextUtils.isEmpty(messageId) || smsRecyclerView == null) {
            return;
        }
        smsRecyclerView.scrollToMessage(messageId, true);
    }

    // Finds the sender number that already has a session with the given numbers and remembers that session.
    private String findSenderNumberForNumbers(ArrayList<String> numbers) {
        // Besides returning the sender number, a match also overwrites sessionId. The first sender
        // in list order wins. Returns "" when nothing matches.
        if (CollectionUtils.isEmpty(numbers)) {
            return "";
        }
        List<PbxSessionContact> senders = CmmSIPMessageManager.getInstance().getSenderNumbers();
        if (CollectionUtils.isEmpty(senders)) {
            return "";
        }
        int size = senders.size();
        for (int i = 0; i < size; i++) {
            PbxSessionContact contact = senders.get(i);
            // Senders with a null or empty number are skipped.
            if (contact != null && !StringUtils.isEmptyOrNull(contact.getNumber())) {
                String senderNumber = contact.getNumber();
                SmsSession session = CmmSIPMessageManager.getInstance().findSession(senderNumber, numbers, contact.getLineId());
                if (session != null) {
                    sessionId = session.getId();
                    return senderNumber;
                }
                String existingSessionId = CmmSIPMessageManager.getInstance().findSessionIdByNumbers(senderNumber, numbers);
                // A session found only by numbers counts only if it already has messages. An empty
                // one is passed over.
                if (existingSessionId != null && CmmSIPMessageManager.getInstance().getSessionMessageCount(existingSessionId) != 0) {
                    sessionId = existingSessionId;
                    return senderNumber;
                }
            }
        }
        return "";
    }

    private void onSessionMessagesLoaded(String loadedSessionId) {
        Logger2.d("PbxSmsFragment", "OnSessionMessagesLoaded: %s", loadedSessionId);
        // Load events for other sessions are ignored.
        if (!StringUtils.isSameString(loadedSessionId, this.sessionId)) {
            return;
        }
        if (smsRecyclerView != null) {
            smsRecyclerView.loadMessages(false);
        }
        if (!isLoadingDisabled) {
            updateSessionState(true);
        }
    }

    // Text typed after the last contact span.
    private String getTrailingInputText() {
        Editable editable = selectedContactEdit.getText();
        // Example: for "Ann Bob 555" where the last span ends after "Bob ", this returns "555".
        // With no spans it returns the whole text, and when a span reaches the end it returns "".
        ContactSpan[] spans = editable.getSpans(0, editable.length(), ContactSpan.class);
        if (spans.length <= 0) {
            return editable.toString();
        }
        int spanEnd = editable.getSpanEnd(spans[spans.length - 1]);
        int length = editable.length();
        return spanEnd < length ? editable.subSequence(spanEnd, length).toString() : "";
    }

    public static void launch(ZMActivity activity, SmsLaunchSessionParam param) {
        // A null param opens nothing.
        if (param == null) {
            return;
        }
        PbxSmsFragment fragment = new PbxSmsFragment();
        Bundle args = new Bundle();
        args.putParcelable("smsLaunchSessionParam", param);
        fragment.setArguments(args);
        // Added over android.R.id.content and tagged with the class name, so the tag can be used
        // to look the fragment up later.
        new FragmentOperator(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.add(android.R.id.content, fragment, PbxSmsFragment.class.getName());
        });
    }

    @Override
    public void onMessageSent(String newSessionId, String messageId) {
        Logger2.i("PbxSmsFragment", "onMessageSent success sessionId:%s messageId:%s", newSessionId, messageId);
        // The first send in a new conversation adopts the session id created by that send. The
        // session is synced and reloaded only when the manager reports it needs syncing.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = newSessionId;
            smsRecyclerView.setSessionId(newSessionId);
            if (!TextUtils.isEmpty(newSessionId) && CmmSIPMessageManager.getInstance().needSyncSession(newSessionId)) {
                CmmSIPMessageManager.getInstance().syncSession(newSessionId);
                smsRecyclerView.loadMessages(false);
            }
        }
        if (firstMessagePending) {
            firstMessagePending = false;
            setRefreshEnabled(canLoadMore());
            updateSessionViews();
            // On tablets, the conversation list pane is told to highlight the session that now
            // exists.
            if (ZmDeviceUtils.isTabletNew(getContext())) {
                FragmentManager fragmentManager = getFragmentManagerByType(1);
                if (fragmentManager != null) {
                    Fragment primaryNavigationFragment = fragmentManager.getPrimaryNavigationFragment();
                    if (primaryNavigationFragment instanceof PhonePBXTabFragment) {
                        PhonePBXSmsFragment smsFragment = ((PhonePBXTabFragment) primaryNavigationFragment).getSmsFragment();
                        if (smsFragment != null) {
                            smsFragment.selectSession(sessionId);
                        }
                    }
                }
            }
        }
        // With no active session, a "session created" notice is shown instead of the sent message.
        if (activeSession == null) {
            smsRecyclerView.showSystemMessage(getSessionCreatedTip());
        } else {
            smsRecyclerView.addSentMessage(messageId);
        }
    }

    private void onMessageListUpdated(int result, String requestId, String targetSessionId, PhoneProtos.PBXMessageList messageList) {
        // Sync results for other sessions are ignored.
        if (!TextUtils.equals(targetSessionId, sessionId)) {
            return;
        }
        smsRecyclerView.onMessagesSynced(result, requestId, targetSessionId, messageList);
        // Pull-to-refresh is turned off once the history is exhausted.
        if (!smsRecyclerView.hasMoreHistory()) {
            setRefreshEnabled(false);
        }
    }

    private void onSelectSaveImageFile(PbxMessageItem item, int index) {
        if (!isAdded()) {
            return;
        }
        // The copy restriction also blocks saving images.
        if (SmsUtils.isCopyNotAllowed()) {
            showSimpleDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null, "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }
        List<PbxFileItem> files = item.getFileItems();
        // The index must fall inside the file list. Out-of-range taps do nothing.
        if (!CollectionUtils.isEmpty(files) && index >= 0 && files.size() > index) {
            PbxFileItem file = files.get(index);
            if (file == null) {
                return;
            }
            // Kept in a field because saving may have to wait for the storage permission request
            // made under code 3101.
            pendingSaveFileId = file.getFileId();
            if (ZmPermissionUIUtils.checkStoragePermission(this, 3101)) {
                saveImageFile();
            }
        }
    }

    private void onSessionRespondDone(int result, String requestId, String targetSessionId) {
        // Only the request started by onReplyConfirmed is handled here.
        if (!StringUtils.isEqual(requestId, this.respondRequestId)) {
            return;
        }
        if (result != 0) {
            Context activity = getActivity();
            if (activity == null) {
                return;
            }
            // Both result codes show the same error dialog. Other non-zero results show none.
            if (result == 7033 || result == 7032) {
                showErrorDialog(null, activity.getString(R.string.zm_sip_sms_error_7032_224489),
                        "PbxSmsFragment.OnRequestDoneForSessionRespond");
            }
        }
        replyButton.setEnabled(true);
        // Clearing the id makes any later callback for the same request fail the match above.
        this.respondRequestId = null;
        smsRecyclerView.showSystemMessage(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
        scheduleMarkRead(false);
        updateUI();
    }

    private void checkExistingCall(long callId) {
        Context context = getContext();
        // The existing-call check needs a ZMActivity. Any other context skips it silently.
        if (context instanceof ZMActivity) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.checkExistingCall((ZMActivity) context, callId, "", "", "");
            }
        }
    }

    private void viewFileContent(PbxMessageItem item, int index) {
        if (smsRecyclerView == null) {
            return;
        }
        if (item.getPreviewItems().isEmpty()) {
            return;
        }
        PbxFileItem file = (PbxFileItem) item.getPreviewItems().get(index);
        if (file == null) {
            return;
        }
        List<String> fileIds = new ArrayList<>();
        fileIds.add(file.getFileId());
        // The viewer receives a one-item id list, so only this file can be browsed from it. 1000
        // is passed as the request code.
        PBXContentsViewerFragment.show(this, sessionId, file.getFileId(), fileIds, 1000);
    }
}
