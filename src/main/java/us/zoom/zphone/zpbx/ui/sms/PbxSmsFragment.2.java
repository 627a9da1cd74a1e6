package us.zoom.zphone.zpbx.ui.sms;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.SearchEventConstants;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.ui.BigRoundListDialog;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.SmsSenderNumberListAdapter;
import us.zoom.zphone.zpbx.ui.sms.util.SmsFileUtils;

/**
 * Single conversation screen for PBX SMS, covering both composing to new recipients and showing an
 * existing session. Most refreshes are routed through the handler so that repeated triggers
 * collapse into one.
 */
public class PbxSmsFragment extends ZMDialogFragment implements
        SmsScheduleCallback, ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.ItemActionListener, SmsScheduledMessageBannerView.SessionActionListener, SmsContactListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener, TabletRouteReceiver {

    // View controls
    private ConstraintLayout constraintContainer;
    private View emptyView;
    private View headerView;
    private View actionsView;
    private TextView titleText;
    private ZMPrismButton callButton;
    private View blankView;
    private TextView fromLabel;
    private View progressContainer;
    private View emptyStateView;
    private EditText inputEditText;
    private Button retryButton;
    private View disableMsgLayout;
    private PBXDirectorySearchListView directoryListView;
    private Button transferButton;
    private Button cancelButton;

    private ZMPrismButton secondaryPrismButton;

    private ZMPrismButton cancelButton2;
    private RelativeLayout bannerLayout;
    private ZmPhoneChatInputFragment chatInputFragment;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private PbxSmsRecyleView messageListView;
    private SwipeRefreshLayout refreshLayout;

    private Handler handler = new Handler();

    // State
    private ZMKeyboardDetector keyboardDetector;
    private SelectableContactItem activeSession;
    private String sessionId;
    private String contactNumber;
    private String lastSessionId;
    private String lastNumber;
    private boolean messagesRefreshed;
    private String pendingMessageId;
    private String selectedMessage;
    private String pendingMessage;
    private String selectedPhoneNumber;
    private String selectedPhotoPath;
    private ArrayList<String> memberJids;
    private String replyRequestId;
    private String releaseRequestId;
    private boolean previewMsgIsLocal;
    private String scheduledDraftContent;
    private boolean keyboardVisible;
    private ArrayList<String> contactLabels;
    private BigRoundListDialog senderNumberDialog;
    private boolean allowSenderSelection = true;
    private boolean senderChangedByUser;
    private String draftInput = "";
    private Set<String> selectedContacts = new HashSet<>();
    private int messagePanelMode = 0;
    private int selectedSmsCount = 0;
    private Runnable delayedLoadTask = new Runnable() {
        @Override
        public void run() {
            refreshChatView();
        }
    };
    private Runnable markReadRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPMessageManager.getInstance().markSessionAsRead(sessionId);
        }
    };
    private List<SelectableContactItem> contactItems = new ArrayList<>();
    private IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter scheduleDataListener = new IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter() {
        @Override
        public void onScheduleMessageLoaded() {
            PbxSmsFragment.this.updateSessionPreview();
        }
    };

    private void openSessionInfo() {
        // Without a session id there is no info screen to open.
        if (!TextUtils.isEmpty(sessionId)) {
            KeyboardUtils.hideSoftInput(getContext(), getView());
            PBXMessageSessionInfoFragment.showSessionInfo(this, sessionId);
        }
    }

    private void jumpToSession() {
        FragmentActivity hostActivity = getHostActivity();
        if (hostActivity == null) {
            return;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        Logger2.log("PbxSmsFragment", "onClickBtnJump: mSessionId:%1$s, mPreviewMsgId:%2$s,mPreviewMsgIsLocal:%3$s", sessionId, pendingMessageId, Boolean.valueOf(previewMsgIsLocal));
        EventBus.getInstance().post(new SearchEventConstants());
        SmsLaunchSessionParam param = new SmsLaunchSessionParam();
        param.setSessionId(sessionId);
        // A message id is passed only for a local preview message. Otherwise an empty string opens
        // the session without a target message.
        param.setMsgId(previewMsgIsLocal ? pendingMessageId : "");
        PBXSMSActivity.showAsSession(hostActivity, param);
        // This dialog closes once the full session screen has been launched.
        dismiss();
    }

    private void onJumpTagClicked() {
        // The call button's tag holds the number to dial. Any other tag type does nothing.
        if (callButton.getTag() instanceof String) {
            String number = (String) callButton.getTag();
            hideKeyboardIfShown(getView());
            dialWithPermission(number);

            CmmSIPCallManager zmSipCallManager = CmmSIPCallManager.getInstance();
            zmSipCallManager.trackPhoneInteractEvent(3, 2, 18, 6, 6, "header");
        }
    }

    private void showReleaseOptions() {
        // The request id is cleared before the sheet decides between asking the user and releasing
        // directly.
        releaseRequestId = null;
        KeyboardUtils.hideSoftInput(getHostActivity(), getView());
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXExtension extension = session.getExtension();
        if (extension == null) {
            return;
        }
        int level = extension.getLevel();
        if (PbxUtils.shouldShowReleaseSheet(level)) {
            PBXMessageReleaseBottomSheet.show(getFragmentManagerByType(2), level);
        } else {
            releaseSession();
        }

    }

    private void showReplyOptions() {
        replyRequestId = null;
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXExtension extension = session.getExtension();
        if (extension == null) {
            return;
        }
        int level = extension.getLevel();

        // The extension level decides whether the reply sheet is shown or the reply happens at
        // once.
        if (PbxUtils.shouldShowReplySheet(level)) {
            PBXMessageReplyBottomSheet.show(getFragmentManagerByType(2), level);
        } else {
            replySession();
        }

    }

    private void showSenderNumberPicker() {
        FragmentActivity hostActivity = getHostActivity();
        if (hostActivity == null) {
            return;
        }
        if (!allowSenderSelection) {
            return;
        }
        if (CollectionUtils.isEmpty(contactItems)) {
            return;
        }
        // A second tap while the picker is showing closes it instead of opening another one.
        BigRoundListDialog dialog = this.senderNumberDialog;
        if (dialog != null && dialog.isShowing()) {
            this.senderNumberDialog.dismiss();
            this.senderNumberDialog = null;
            return;
        }

        senderNumberDialog = new BigRoundListDialog(hostActivity);
        senderNumberDialog.setTitle(R.string.zm_sip_title_number_117773);

        SmsSenderNumberListAdapter listAdapter = new SmsSenderNumberListAdapter(getHostActivity());
        listAdapter.setList(contactItems);
        senderNumberDialog.setAdapter(listAdapter);
        senderNumberDialog.setListener(new BigRoundListDialog.DialogListener() {
            @Override
            public void onItemClick(int pos) {
                ZMListAdapter adapter = senderNumberDialog.getAdapter();
                if (adapter instanceof SmsSenderNumberListAdapter) {
                    // Single choice: only the tapped position stays selected and every other item
                    // is cleared.
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        LabeledItem item = ((ZMListAdapter<LabeledItem>) adapter).getItem(i);
                        if (item instanceof SelectableContactItem) {
                            ((SelectableContactItem) item).setSelected(i == pos);
                        }
                    }
                }
                if (!StringUtils.isEmptyOrNull(pendingMessage)) {
                    senderChangedByUser = true;
                }
                refreshSenderLabel();
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onCancel() {
            }
        });

        // Checked right before show, since showing a dialog for a finishing activity can fail.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }

        senderNumberDialog.show();
    }

    private void Indicate_LocalSearchContactResponse(String searchText, List<String> localSearchResults) {
        if (directoryListView != null) {
            directoryListView.updateLocalSearchResult(searchText, localSearchResults);
        }
        updateSearchListVisibility();
    }

    private void openSelectGroupMember() {
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXExtension extension = session.getExtension();
        if (extension == null || StringUtils.isEmptyOrNull(extension.getId())) {
            return;
        }
        // On tablets the picker is opened through the parent fragment and nothing happens without
        // one. 1001 is the request code in both branches.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                PBXMessageSelectGroupMemberFragment.Companion.showForTablet(parentFragment, sessionId, extension.getId(), extension.getName(), getFragmentResultTargetId(), 1001);
            }
        } else {
            PBXMessageSelectGroupMemberFragment.Companion.show(this, sessionId, extension.getId(), extension.getName(), 1001);
        }
    }

    private void resolveSingleSession() {
        if (!PbxFeatureOptions.isSmsSessionLookupEnabled()) {
            return;
        }
        // Lookup runs only with an active sender and exactly one recipient. A null list also stops
        // here.
        if (activeSession == null || CollectionUtils.isEmpty(memberJids)) {
            return;
        }
        if (memberJids == null || memberJids.size() != 1) {
            return;
        }
        // The session id is derived from the sender number and that single recipient.
        lastSessionId = CmmSIPMessageManager.getInstance().createSessionId(activeSession.getItem().getNumber(), memberJids);
        if (!StringUtils.isEmptyOrNull(lastSessionId)) {
            refreshReplyState(false, true);
        }

    }

    private void updateSessionPreview() {
        if (!isAdded()) {
            return;
        }

        // The draft key is computed only once. Later schedule loads keep the first value.
        if (!StringUtils.isEmptyOrNull(scheduledDraftContent)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(CmmSIPMessageManager.getInstance().getScheduleServiceName())) {
            scheduledDraftContent = CmmSIPMessageManager.getInstance().getScheduleSessionKey(false, 0);
        } else {
            scheduledDraftContent = CmmSIPMessageManager.getInstance().getScheduleTimeKey(true, 100);
        }
    }

    private void resetState() {
        selectedContacts.clear();
        sessionId = null;
        draftInput = "";
        selectedPhotoPath = null;
        selectedPhoneNumber = null;
        memberJids = null;
        replyRequestId = null;
        releaseRequestId = null;
        keyboardVisible = false;
        pendingMessageId = null;
        messagesRefreshed = false;
        previewMsgIsLocal = false;
        selectedMessage = null;
        lastNumber = null;
        lastSessionId = null;
        messagePanelMode = 0;
        selectedSmsCount = 0;
        setSessionInfo((SelectableContactItem) null);
        messageListView.reset();
        progressContainer.setVisibility(View.GONE);
        directoryListView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        blankView.setVisibility(View.GONE);
        disableMsgLayout.setVisibility(View.GONE);
        inputEditText.setText(null);
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
        if (chatInputFragmentBase != null) {
            chatInputFragmentBase.clearInputText();
        }
    }

    private void clearMessageList() {
        messageListView.clearMessages();
        contactNumber = null;
    }

    private void saveMessageToAlbum() {
        SmsFileUtils.saveToGallery(getContext(), sessionId, selectedPhotoPath, null, true, new SmsFileUtils.SaveCallback() {
            @Override
            public void onSaveStarted(String messageId, String filePath) {
            }

            @Override
            public void onSaveResult(String messageId, String filePath, boolean success) {
                // Posted through the handler, which is bound to the looper of the thread that
                // created this fragment, so the toast runs there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveResult(success);
                    }
                });
            }
        });
    }

    private boolean addRecipientFromInput() {
        String inputText = getTrailingInputText();
        if (!StringUtils.isBlank(inputText)) {

            // If the typed number is already a recipient, only the trailing typed text is removed,
            // and the call still reports that input was consumed.
            if (!CollectionUtils.isEmpty((Collection<?>) memberJids)) {
                for (String str : memberJids) {
                    if (PbxUtils.isSameNumber(str, inputText.trim())) {
                        Editable input = inputEditText.getText();
                        input.replace(input.length() - inputText.length(), input.length(), "");
                        return true;
                    }
                }
            }
            updateRecipientSpan(new PBXMessageContact(inputText.trim()), true);
            return true;

        }
        // Blank trailing text adds nothing and reports false.
        return false;
    }

    private void clearSelection() {
        if (!selectedContacts.isEmpty()) {
            selectedContacts.clear();
        }
    }


    private void adjustLayoutTopMargin(boolean adjust) {
        // Only adjusted while the scheduled banner, the banner layout and the blank view are all
        // visible.
        if (constraintContainer == null || scheduledBannerView == null || scheduledBannerView.getVisibility() != View.VISIBLE || bannerLayout == null || bannerLayout.getVisibility() != View.VISIBLE || blankView == null || blankView.getVisibility() != View.VISIBLE) {
            return;
        }

        int height = scheduledBannerView.getHeight();
        // Height is 0 before the banner is laid out. Changing the margin then would have no
        // effect, so it is skipped.
        if (height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) constraintContainer.getLayoutParams();
            // Example: with a banner height of 120 px, adjust=true sets the top margin to -120 and
            // adjust=false sets it to 120.
            layoutParams.topMargin = adjust ? -height : height;
            constraintContainer.setLayoutParams(layoutParams);
        }
    }



    /**
     * Update UI based on message session state
     */
    private void setMessageMode(int mode) {
        this.messagePanelMode = mode;
        updateSpamWarning();
        if (allowSenderSelection) {
            if (activeSession == null || !activeSession.getItem().isBlocked()) {
                actionsView.setVisibility(View.VISIBLE);
                applyTipLayout(false);
            }
        }
        // Without an active session the reply state and tips are set up for composing. With a
        // session and hidden actions, the header is refreshed and a reload is scheduled.
        if (!isSessionActive()) {
            refreshReplyState(true, true);
            if (!allowSenderSelection) {
                blankView.setVisibility(View.GONE);
                hideKeyboardIfShown(getView());
            } else if (this.messagePanelMode == 4) {
                applyTipLayout(true);
            }
            refreshSendState();
        } else if (actionsView.getVisibility() == View.GONE) {
            updateContactHeader(false);
            scheduleImmediateRefresh();
        } else {
            if (mode == 0) {
                refreshInputState(false, false, true);
            }
            refreshSendState();
        }
    }

    /**
     * Update spam warning banner visibility and content
     */
    private void updateSpamWarning() {
        // An account at the highest spam level always shows its own banner, ahead of any
        // per-contact level.
        if (PbxFeatureOptions.isAccountSpamHighestLevel()) {
            showBanner(R.string.zm_sms_spam_warning_highest_level_account_690249, null, true);
            return;
        }
        if (activeSession == null) {
            showBanner(0, null, false);
            return;
        }

        // Lower spam levels are only warned about in modes 0 and 3
        boolean showLowerLevelWarning = messagePanelMode == 0
                || (!(allowSenderSelection && StringUtils.isEmptyOrNull(sessionId)) && messagePanelMode == 3);
        int message;
        int spamLevel = activeSession.getItem().getSpamLevel();
        switch (spamLevel) {
            case 0:
                message = showLowerLevelWarning ? R.string.zm_sms_spam_warning_low_level_690249 : 0;
                break;
            case 1:
                message = showLowerLevelWarning ? R.string.zm_sms_spam_warning_mid_level_690249 : 0;
                break;
            case 2:
            case 3:
                message = showLowerLevelWarning ? R.string.zm_sms_spam_warning_high_level_690249 : 0;
                break;
            case 4:
                message = R.string.zm_sms_spam_warning_highest_level_690249;
                break;
            // Unknown levels, and lower levels outside the modes above, pass 0, which shows no
            // message text.
            default:
                message = 0;
                break;
        }

        showBanner(message, activeSession.getLabel(), activeSession.getItem().isBlocked());
    }

    /**
     * Show or hide the scheduled message banner
     */
    private void updateScheduledBanner(boolean show) {
        if (!isAdded()) {
            return;
        }

        if (scheduledBannerView == null) {
            return;
        }

        if (!show) {
            scheduledBannerView.setVisibility(View.GONE);
            return;
        }

        scheduledBannerView.bind(sessionId, pendingMessage);
    }

    /**
     * Force refresh of sender number label
     */
    private void refreshSenderLabel() {
        SelectableContactItem previousItem = activeSession;
        // The blank view is shown only when there is more than one sender number to choose from.
        blankView.setVisibility(contactItems.size() > 1 ? View.VISIBLE : View.GONE);
        SelectableContactItem selectedItem = getCurrentSender();
        if (selectedItem == null) {
            setSessionInfo((SelectableContactItem) null);
            return;
        }
        String label = selectedItem.getLabel();

        // Example: label "Office" with subtitle "Main" gives "Office (Main)". An empty subtitle
        // leaves "Office " with a trailing space.
        String displayText = label + " " + (StringUtils.isEmptyOrNull(selectedItem.getSubtitle()) ? "" : String.format("(%s)", selectedItem.getSubtitle()));
        fromLabel.setText(displayText);
        fromLabel.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + displayText);

        setSessionInfo(selectedItem);
        refreshSendState();

        // Sender identity is compared by label. A picker choice that keeps the same label reuses
        // the loaded session instead of reloading it.
        boolean isSameContact = previousItem != null && StringUtils.isSameText(activeSession.getLabel(), previousItem.getLabel());
        if (chatInputFragment != null) {
            if (!StringUtils.isEmptyOrNull(pendingMessage)) {
                // The pending message is cleared only when the user picked a sender and the label
                // really differs. senderChangedByUser is set only while a pending message exists.
                if (senderChangedByUser && !isSameContact) {
                    pendingMessage = "";
                    chatInputFragment.loadScheduledMessage("");
                }
            }
            if (activeSession != null) {
                chatInputFragment.bindSession(activeSession.getItem().getNumber(), activeSession, !isSameContact);
            }
        }

        if (isSameContact) {
            return;
        }

        clearSession();
        // Same 200 ms debounce as for recipient edits: only the latest sender change triggers a
        // reload.
        handler.removeCallbacks(delayedLoadTask);
        handler.postDelayed(delayedLoadTask, 200L);
    }

    /**
     * Load older or newer messages of the session into the list
     */
    private void loadMessages(boolean loadNewer) {
        if (!messageListView.isLoadEnabled()) {
            return;
        }
        // Newer messages are requested after the first id in the list, and older ones after the
        // last id.
        List<SmsItem> messages = CmmSIPMessageManager.getInstance().getMessages(
                sessionId, loadNewer ? messageListView.getFirstMessageId() : messageListView.getLastMessageId(), loadNewer);
        if (loadNewer) {
            if (!CollectionUtils.isEmpty((Collection<?>) messages)) {
                messageListView.addMessages(messages, false);
                if (!messageListView.isLoading()) {
                    setRefreshing(false);
                }
            } else {
                if (messageListView.hasLocalMessages()) {
                    messageListView.loadLocalMessages();
                    if (!messageListView.isLoading()) {
                        setRefreshing(false);
                    }
                } else {
                    // With nothing new and nothing local, pull-to-refresh stays disabled until
                    // onSessionStatusChanged turns it back on.
                    refreshLayout.setEnabled(false);
                    setRefreshing(false);
                }
            }
        } else if (!CollectionUtils.isEmpty((Collection<?>) messages)) {
            messageListView.addMessages(messages, true);
        }
    }

    private void resetContactItems() {
        buildContactItems("");
    }

    /**
     * Schedule marking the session as read
     */
    private void scheduleMarkRead(boolean delayed) {
        handler.removeCallbacks(markReadRunnable);
        // Example: delayed=true marks the session read after 3000 ms. A newer call replaces the
        // pending one because it was removed first.
        handler.postDelayed(markReadRunnable, delayed ? 3000 : 0);
    }

    private void onRecipientsChanged() {
        boolean refreshList = false;
        // Created lazily so the size comparison below never sees null.
        if (memberJids == null) {
            memberJids = new ArrayList<>();
        }
        ArrayList<String> newJids = new ArrayList();
        ContactSpan[] spans = StringUtils.getSpans(inputEditText.getEditableText(), ContactSpan.class);
        if (spans != null) {
            for (ContactSpan c : spans) {
                newJids.add(c.getContact().getPhoneNumber());
            }
        }
        updateSpamWarningFromRecipients(spans);
        // Recipients count as unchanged when both lists have the same size and every new number is
        // already in the old list. Only then does the method return without touching the session.
        boolean hasChanges = memberJids.size() != newJids.size();
        if (!hasChanges) {
            Iterator it = newJids.iterator();
            while (it.hasNext()) {
                if (!memberJids.contains((String) it.next())) {
                    hasChanges = true;
                    break;
                }
            }
        }
        // A pending scheduled message is dropped only when recipients change after some were
        // already set. The very first recipient added keeps it.
        if (!CollectionUtils.isEmpty((Collection) memberJids) && hasChanges) {
            refreshList = true;
        }
        if (!hasChanges) {
            return;
        }
        memberJids = newJids;
        ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
        if (chatInputFragmentBase != null) {
            if (refreshList) {
                pendingMessage = "";
                chatInputFragmentBase.loadScheduledMessage("");
            }
            chatInputFragment.setRecipients(memberJids);
        }
        // Any recipient change drops the current session. The list and title are rebuilt for the
        // new set, and the session is looked up again by the delayed load.
        sessionId = null;
        clearMessageList();
        clearSession();
        TextView textView = titleText;
        ArrayList<String> arrayList = memberJids;
        // More than one recipient uses the group title.
        textView.setText(arrayList != null && arrayList.size() > 1 ? R.string.zm_sip_title_new_group_sms_117773 : R.string.zm_sip_title_new_sms_117773);
        titleText.requestLayout();
        // The earlier callback is removed before posting, so rapid edits within 200 ms lead to a
        // single refreshChatView call.
        handler.removeCallbacks(delayedLoadTask);
        handler.postDelayed(delayedLoadTask, 200L);
    }

    private void showSaveResult(boolean success) {
        // The path is cleared before the activity check, so a finished save never leaves a stale
        // photo path behind.
        selectedPhotoPath = null;
        if (getHostActivity() == null) {
            return;
        }
        ZmToast.show(success ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727, 0);
    }

    /**
     * Refresh the message list, notifications and scheduled banner
     */
    private void refreshOnResume() {
        // The list is reloaded only when no contact number is pending for an empty session.
        if (StringUtils.isEmptyOrNull(contactNumber)) {
            messageListView.reload(true);
        }
        // The spinner runs while a search is active. It also runs while a session id is set that
        // is neither local nor known yet, which means the session is still expected to arrive.
        setRefreshing(isSearchActive() || !(TextUtils.isEmpty(sessionId) || CmmSIPMessageManager.getInstance().isLocalSession(sessionId) || CmmSIPMessageManager.getInstance().getSession(sessionId) != null));
        directoryListView.refresh();
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePBXMessageNotification(getHostActivity(), sessionId);
        }
        BuddyManager buddyManager = BuddyManager.getInstance();
        if (buddyManager.needsRefresh()) {
            buddyManager.refresh();
        }
        updateScheduledBanner(PbxFeatureOptions.isScheduledSmsEnabled());
    }

    /**
     * Update session state
     */
    private void updateSessionState(boolean forceReload) {
        if (sessionId != null) {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
            if (session != null) {
                // A session with no latest message keeps a contact number, taken from the session
                // jid only if none is set yet.
                if (TextUtils.isEmpty(session.getLatestMessageId())) {
                    if (TextUtils.isEmpty(contactNumber)) {
                        contactNumber = CmmSIPMessageManager.getInstance().getSessionJid(sessionId);
                    }
                } else {
                    contactNumber = null;
                    // When a preview message id is pending, the list is not reloaded and no
                    // last-message request is made.
                    if (StringUtils.isEmptyOrNull(pendingMessageId)) {
                        if (forceReload) {
                            messageListView.reload(false);
                        }
                        CmmSIPMessageManager.getInstance().getSessionLastMessage(sessionId);
                    }
                }
                setRefreshing(isSearchActive());
            }
        }
    }

    private void applyTipLayout(boolean showSenderFirst) {
        if (constraintContainer == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintContainer);
        int topViewId = showSenderFirst ? R.id.layout_select_sender_number : R.id.rl_tip_session;
        int bottomViewId = showSenderFirst ? R.id.rl_tip_session : R.id.layout_select_sender_number;
        // ConstraintSet side 3 is TOP, 4 is BOTTOM, and 0 is the parent. The two views are chained
        // between the parent top and the schedule tips, in the order given by showSenderFirst.
        constraintSet.connect(topViewId, 3, 0, 3);
        constraintSet.connect(topViewId, 4, bottomViewId, 3);
        constraintSet.connect(bottomViewId, 3, topViewId, 4);
        constraintSet.connect(bottomViewId, 4, R.id.layout_schedule_msg_tips, 3);
        constraintSet.applyTo(constraintContainer);
    }

    private void setRefreshing(boolean refreshing) {
        // Starting the spinner is skipped without a data network. Stopping it is always allowed.
        if (refreshing && !NetworkUtils.hasDataNetwork(getContext())) {
            return;
        }
        // setRefreshing is called only when the state actually changes.
        if (refreshing && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        } else if (!refreshing && this.refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Update the enabled state of the visible action buttons
     */
    private void setButtonsEnabled(boolean enabled) {
        // Hidden buttons keep their enabled state.
        if (this.transferButton.getVisibility() == View.VISIBLE) {
            transferButton.setEnabled(enabled);
        }
        if (cancelButton.getVisibility() == View.VISIBLE) {
            cancelButton.setEnabled(enabled);
        }
    }

    /**
     * Called when sessions are deleted
     */
    private void onSessionsDeleted(int errorCode, String requestId, List<String> deletedSessions) {
        // Only a successful delete that includes the shown session closes the screen.
        if (errorCode == 0 && deletedSessions != null && deletedSessions.contains(sessionId)) {
            dismiss();
        }
    }

    /**
     * Called when session status changes
     */
    private void onSessionStatusChanged(int errorCode, String receivedSessionId) {
        // Status changes for other sessions are ignored.
        if (!TextUtils.equals(receivedSessionId, sessionId)) {
            return;
        }
        contactNumber = null;
        messageListView.reload(false);
        refreshLayout.setEnabled(true);
        setRefreshing(isSearchActive());
    }
}
