package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ScrollHelper;
import us.zoom.zphone.eventbus.ItemListEvent;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.ui.BigRoundListDialog;

/**
 * Dialog fragment for one SMS session. Most callbacks below drop events whose session id differs
 * from sessionId, so a late result for a session that was closed or switched never touches the
 * list shown now.
 */
public class PbxSmsFragment extends ZMDialogFragment implements SmsScheduleCallback,
        ZMKeyboardDetector.KeyboardListener, View.OnClickListener,
        PbxSmsRecyleView.ItemActionListener, SmsScheduledMessageBannerView.SessionActionListener,
        SmsContactListener,
        PBXMessageReplyBottomSheet.ReplyListener,
        PBXMessageReleaseBottomSheet.ReleaseListener, TabletRouteReceiver {

    private boolean isRefreshing = false;
    private boolean isKeyboardShowing;
    private boolean allowAutoReply = true;

    // Core data fields
    private String lastNumber;
    private String sessionId;
    private String lastSessionId;
    private ArrayList<String> memberJids;
    private ArrayList<String> selectedNumbers;

    // UI references
    private ZMKeyboardDetector keyboardDetector;
    /**
     * new Handler() with no looper binds to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();
    private PbxSmsRecyleView messageListView;
    private ScrollHelper scrollHelper;
    private View emptyView;
    private View actionsView;
    private View autoReplyAnchor;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private ZmPhoneChatInputFragment chatInputFragment;

    private BigRoundListDialog confirmDialog;

    private SelectableContactItem activeSession;

    static class SmsMenuItem extends MenuItem2 {
        public static final int ITEM_TYPE_0 = 0;
        public static final int ACTION_DELETE = 1;
        public static final int ITEM_TYPE_2 = 2;
        public static final int ITEM_TYPE_3 = 3;
        public static final int ITEM_TYPE_4 = 4;
        public static final int ITEM_TYPE_5 = 5;


        /**
         * Stays -1 when the item is built with the two-argument constructor.
         */
        public int contextIndex = -1;

        /**
         * Only types 2 and 3 map to an icon. Every other type gives -1 to setPosition.
         */
        private static int getIconForType(int type) {
            switch (type) {
                case ITEM_TYPE_2:
                    return MenuItem2.ICON_COPY;
                case ITEM_TYPE_3:
                    return MenuItem2.ICON_SAVE_IMAGE;
                default:
                    return -1;
            }
        }

        public SmsMenuItem(String text, int actionType) {
            super(actionType, text);
            setCheckable(true);
            setPosition(getIconForType(actionType));
        }

        public SmsMenuItem(String text, int actionType, int itemType, int contextIndex) {
            super(actionType, text, itemType);
            this.contextIndex = contextIndex;
            setCheckable(true);
            setPosition(getIconForType(actionType));
        }
    }


    private void handleSendMessageResult(int resultCode, String requestId, String reqSessionId, String newSessionId, String messageId) {
        // A send result is handled when either its request session id or its new session id
        // matches the open session. The new id covers a send that ran under a different id than
        // the one the request was made with.
        if (!TextUtils.equals(reqSessionId, sessionId) && !TextUtils.equals(newSessionId, sessionId)) {
            return;
        }
        Logger2.e("PbxSmsFragment", "OnRequestDoneForSendMessage success result:%d req_id:%s session_id:%s message_id:%s ", resultCode, requestId, reqSessionId, messageId);
        // If the request carried a non-empty session id other than the current one, the fragment
        // switches to it and reloads first. The message lookup below then runs against the
        // switched session.
        if (!TextUtils.isEmpty(reqSessionId) && (TextUtils.isEmpty(sessionId) || !TextUtils.equals(sessionId, reqSessionId))) {
            setSessionIdAndLoad(reqSessionId);
        }
        SmsItem message = messageListView.getMessageById(messageId, false, true);
        if (message != null) {
            Context activity = getActivity();
            if (activity != null) {
                scheduleImmediateRefresh();
                int sendErrorCode = message.getSendErrorCode();
                if (sendErrorCode != 0) {
                    loadSessionText(sessionId, messageId);
                }

                // Every outcome except send error 7045 takes the session label off the blocked
                // list, and refreshBlockedState runs only if something was actually removed. Case
                // 7045 below does the reverse and adds the label.
                if (sendErrorCode != 7045 && activeSession != null && CmmSIPMessageManager.getInstance().removeBlockedNumber(activeSession.getLabel())) {
                    refreshBlockedState();
                }
                // This alert appears only when the message itself has no send error. There is no
                // return, so the general send error dialog at the end still runs afterwards.
                if (resultCode == 7508 && sendErrorCode == 0) {
                    if(activity instanceof ZMActivity){
                        DialogUtils2.showTextAlertDialog(
                                (ZMActivity) activity,
                                activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_title_770190),
                                activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_content_770190),
                                activity.getString(R.string.zm_zapp_dialog_ok_341906));
                    }
                }
                // These result codes show their own dialog and return, so the error-code dialog
                // further down is not shown as well.
                if (resultCode == 7011 ||
                        resultCode == 7513) {
                    showSendErrorDialog(messageId,
                            activity.getString(R.string.zm_message_pbx_sms_session_not_valid_dialog_title_822292),
                            activity.getString(R.string.zm_message_pbx_sms_session_not_valid_dialog_content_822292),
                            activity.getString(R.string.zm_btn_reopen_41047),
                            activity.getString(R.string.cancel),
                            "PbxSmsFragment.OnRequestDoneForSendMessage",
                            resultCode
                    );
                    return;
                }
                if (resultCode == 7025) {
                    showSendErrorDialog(messageId,
                            null,
                            activity.getString(R.string.zm_sip_sms_sent_error_code_feature_disable_895798),
                            activity.getString(R.string.zm_btn_ok),
                            null,
                            "PbxSmsFragment.OnRequestDoneForSendMessage",
                            resultCode
                    );
                    return;
                }
                // Each case fills only the texts it needs. Texts left null are passed on as null,
                // and an empty whiteText falls back to the OK label.
                String title = null;
                String content = null;
                String whiteText = null;
                String yellowText = null;
                // Pick the dialog texts for the send error code
                switch (sendErrorCode) {
                    case 7509:
                        // With no valid member list, no dialog is shown at all.
                        if (CollectionUtils.isEmpty(message.getGroupOptOutValidMembers())) {
                            return;
                        }
                        // selectedNumbers keeps its own copy of the valid members. This is the
                        // only case that sets Create and Cancel buttons.
                        if (CollectionUtils.isEmpty(this.selectedNumbers = new ArrayList(message.getGroupOptOutValidMembers()))) {
                            title = activity.getString(R.string.zm_title_pbx_sms_group_all_optout_title_823870);
                            content = activity.getString(R.string.zm_title_pbx_sms_group_all_optout_msg_823870);
                        } else {
                            title = activity.getString(R.string.zm_message_pbx_sms_group_some_optout_title_823870);
                            content = activity.getString(R.string.zm_message_pbx_sms_group_some_optout_msg_823870);
                            whiteText = activity.getString(R.string.zm_btn_create);
                            yellowText = activity.getString(R.string.cancel);
                        }
                        break;
                    case 7048:
                        // With no active session there is no spam level to read, so no dialog is
                        // shown. Spam levels other than 2 or 3 leave content null.
                        if (activeSession == null) {
                            return;
                        }
                        int spamLevel = activeSession.getItem().getSpamLevel();
                        if (spamLevel == 2 || spamLevel == 3) {
                            content = activity.getString(R.string.zm_sms_spam_warning_mid_level_prompt_690249);
                        }
                        break;
                    case 7045:
                        if (activeSession != null) {
                            CmmSIPMessageManager.getInstance().addBlockedNumber(activeSession.getLabel());
                            refreshBlockedState();
                        }
                        break;
                    case 7015:
                    case 7029:
                        title = activity.getString(R.string.zm_sip_invalid_recipient_117773);
                        content = activity.getString(R.string.zm_sip_invalid_recipient_msg_221703,sendErrorCode);
                        break;
                    case 7016:
                        title = activity.getString(R.string.zm_sip_rate_limit_117773);
                        content = activity.getString(R.string.zm_sip_rate_limit_msg_note_933037);
                        break;
                    case 7019:
                    case 7503:
                        title = activity.getString(R.string.zm_sip_not_support_international_sms_title_543750);
                        content = activity.getString(R.string.zm_sip_not_support_international_sms_msg_543750);
                        break;
                    case 7504:
                        title = activity.getString(R.string.zm_sip_not_support_mms_title_571158);
                        content = activity.getString(R.string.zm_sip_not_support_mms_msg_571158);
                        break;
                    case 7036:
                        title = activity.getString(R.string.zm_mm_information_barries_dialog_title_115072);
                        content = activity.getString(R.string.pbx_blocked_by_ib_332627);
                        break;
                    case 7037:
                        title = activity.getString(R.string.zm_title_pbx_sms_optout_367968);
                        content = activity.getString(R.string.zm_message_pbx_sms_optout_360870);
                        break;
                    case 7028:
                        title = activity.getString(R.string.zm_sip_sms_restricted_221703);
                        content = activity.getString(R.string.zm_sip_sms_restricted_msg_221703);
                        break;
                    case 7030:
                        content = activity.getString(R.string.zm_sip_sms_error_7030_224489);
                        break;
                    case 7040:
                        content = activity.getString(R.string.zm_sip_sms_restricted_hour_391592);
                        break;
                    case 7041:
                        content = activity.getString(R.string.zm_sip_sms_restricted_outside_471646);
                        break;
                    case 7046:
                        title = activity.getString(R.string.zm_sip_dlc_error_message_title_711615);
                        content = activity.getString(R.string.zm_sip_dlc_error_message_content_711615);
                        break;
                    case 7031:
                        if (null != message.getPbxExtension()) {
                            // Only levels 2 and 3 choose the text argument. Any other level, or a
                            // missing extension, leaves content null.
                            switch (message.getPbxExtension().getLevel()) {
                                case 2:
                                    content = activity.getString(R.string.zm_sip_sms_error_7031_261011, activity.getString(R.string.zm_sip_sms_release_cq_261011));
                                    break;
                                case 3:
                                    content = activity.getString(R.string.zm_sip_sms_error_7031_261011, activity.getString(R.string.zm_sip_sms_release_ar_261011));
                                    break;
                            }
                        }
                        break;
                    case 7032:
                    case 7033:
                        content = activity.getString(R.string.zm_sip_sms_error_7032_224489);
                        break;
                }
                // Every case that did not return ends here, including 7045 and unmatched codes.
                // The send error code is passed along with the texts.
                showSendErrorDialog(messageId,
                        title,
                        content,
                        StringUtils.isEmpty(whiteText) ? activity.getString(R.string.zm_btn_ok) : whiteText,
                        yellowText,
                        "PbxSmsFragment.OnRequestDoneForSendMessage", sendErrorCode);
            }
        }
    }


    private void updateMessageStatus(int state, String reqSessionId, List<String> messageIds, List<String> chunkUuids, List<String> failureUuids) {
        if (!TextUtils.equals(reqSessionId, sessionId)) {
            return;
        }
        messageListView.setMessageStatus(state, reqSessionId, messageIds, chunkUuids, failureUuids);
    }


    private void updateFileProgress(PhoneProtos.WebFileIndex fileIndex, int state) {
        if (fileIndex == null) {
            return;
        }
        if (!StringUtils.equals(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.setFileProgress(fileIndex, state);
        }
    }


    private void refreshFileItem(PhoneProtos.WebFileIndex fileIndex) {
        if (fileIndex == null) {
            return;
        }
        if (!StringUtils.equals(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.refreshFileItem(fileIndex);
        }

    }

    /**
     * A restricted session always gets (true, true, false): input stays enabled, but reply is
     * turned off whatever the caller asked for.
     */
    private void refreshInputState(boolean enabled, boolean notFullEnabled, boolean replyEnable) {
        if (activeSession != null && activeSession.getItem().isRestricted()) {
            applyInputState(true, true, false);
        } else {
            applyInputState(enabled, notFullEnabled, replyEnable);
        }
    }

    private void updateFileStatus(PhoneProtos.WebFileIndex fileIndex) {
        if (fileIndex == null) {
            return;
        }
        if (!StringUtils.equals(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.setFileStatus(fileIndex);
        }
    }


    private void copyMessageText(SmsItem item) {
        // getString needs an attached fragment, so a detached one returns before any dialog text
        // is built.
        if (!isAdded()) {
            return;
        }
        if (SmsUtils.isSmsEnabled()) {
            showTextAlertDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null,
                    "onSelectContextMenuItemCopy", -1
            );
        } else {
            ZmMimeTypeUtils.copyText(getContext(), (CharSequence) item.getDisplayText());
            CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 51, 40, 212, 584, 196);
        }
    }


    private void updateFileState(PhoneProtos.WebFileIndex fileIndex, int state) {
        if (fileIndex == null) {
            return;
        }
        if (!StringUtils.equals(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null)
            messageListView.setFileState(fileIndex, state);
    }

    private void onMessagesSynced(int resultCode, String requestId, String syncSessionId, PhoneProtos.PBXMessageList messageList) {
        // Only non-empty sync results for the current session are appended.
        if (StringUtils.isSameString(sessionId, syncSessionId) && messageList != null && messageList.getMessagesCount() != 0) {
            messageListView.addMessages(messageList, true);
        }
    }

    private void applyInputState(boolean enabled, boolean notFullEnabled, boolean replyEnable) {
        if (chatInputFragment != null) {
            // The actions view shows whenever input is disabled or not fully enabled. Nothing
            // changes while chatInputFragment is null.
            actionsView.setVisibility(!enabled || !notFullEnabled ? View.VISIBLE : View.GONE);
            chatInputFragment.setInputEnabled(enabled, notFullEnabled, replyEnable);
        }
    }


    private void onRefreshRequired(String incomingSessionId, boolean isNewSession, List<String> ids) {
        // The incoming session id is compared with lastNumber, not sessionId. The list is put into
        // loading state after the view refresh.
        if (!StringUtils.equals(lastNumber, incomingSessionId)) {
            return;
        }

        refreshSessionView();
        messageListView.setLoadingState(true);
    }


    /**
     * Returns true only when the keyboard was open and a hide was requested, so the caller can
     * treat the event as consumed.
     */
    private boolean hideKeyboardIfShown(View contextView) {
        if (keyboardDetector != null && keyboardDetector.isKeyboardOpen()) {
            KeyboardUtils.hideSoftInput(getActivity(), contextView);
            return true;
        }
        return false;
    }


    public void deleteMessage(SmsItem item) {
        IPBXMessageDataAPI dataApi = CmmSIPMessageManager.getInstance().getMessageDataApi();
        if (dataApi == null) {
            return;
        }
        if (sessionId == null) {
            return;
        }
        // There are two delete paths. If the local store holds messages for this session, the
        // message is removed locally first, then deleted through the message API by local sid.
        // Otherwise the number type decides the path.
        int messageCount = dataApi.getMessageCount(sessionId);
        if (messageCount > 0) {
            // This one-element id list is shared by the local removal, the delete request and the
            // list update.
            List<String> messageIds = new ArrayList(1);
            messageIds.add(item.getMessageId());
            dataApi.removeMessages(sessionId, messageIds);

            PhoneProtos.DeleteMessageParamInput.Builder deleteInputBuilder = PhoneProtos.DeleteMessageParamInput.newBuilder();
            deleteInputBuilder.setLocalSid(sessionId);
            deleteInputBuilder.addAllMessageIds(messageIds);

            IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageApi();
            // If the message API is missing here, the local removal above has already happened and
            // is not undone.
            if (messageApi == null) {
                return;
            }
            PhoneProtos.DeleteMessageOutput deleteMessageOutput = messageApi.deleteMessages(deleteInputBuilder.build());
            if (deleteMessageOutput != null) {
                if (messageListView != null) {
                    messageListView.removeMessages(0, null, sessionId, messageIds);
                    CmmSIPMessageManager.getInstance().notifyLocalMessageDeleted(sessionId, item.getMessageId());
                    // The count is read again after removal. When it reaches zero, the whole
                    // session is deleted and the dialog closes.
                    int remainingMessageCount = dataApi.getMessageCount(sessionId);
                    if (remainingMessageCount == 0) {
                        CmmSIPMessageManager.getInstance().deleteMessage2(sessionId);
                        dismiss();
                    }
                }
            }
        } else {
            // Number types 2, 6 and 9 delete straight through the API. All other types go through
            // the confirmation dialog.
            int numberType = item.getNumberType();
            if (numberType == 2 || numberType == 6 || numberType == 9) {
                IPBXMessageAPI iPBXMessageAPIObj = CmmSIPMessageManager.getInstance().getMessageApi();
                if (iPBXMessageAPIObj == null) {
                    return;
                }
                List<String> messageIds = new ArrayList<>();
                messageIds.add(item.getMessageId());
                PhoneProtos.DeleteMessageParamInput.Builder deleteInputBuilder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                // A local session is addressed by local sid, any other by server session id.
                if (CmmSIPMessageManager.getInstance().isLocalSession(sessionId)) {
                    deleteInputBuilder.setLocalSid(sessionId);
                } else {
                    deleteInputBuilder.setSessionId(sessionId);
                }
                deleteInputBuilder.addAllMessageIds(messageIds);
                PhoneProtos.DeleteMessageOutput deleteMessageOutput = iPBXMessageAPIObj.deleteMessages(deleteInputBuilder.build());
                // A null output shows a retry-later alert. A zero deleted count does nothing. A
                // positive count posts the deleted ids on the event bus.
                if (deleteMessageOutput == null) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ZMActivity) {
                        DialogUtils2.showResAlertDialog(
                                (ZMActivity) activity,
                                R.string.zm_sip_delete_message_error_117773,
                                R.string.zm_sip_try_later_117773,
                                R.string.zm_btn_ok);
                    }
                } else if (deleteMessageOutput.getDeletedMessagesCount() > 0) {
                    ItemListEvent itemListEvent = new ItemListEvent(sessionId, deleteMessageOutput.getDeletedMessagesList());
                    EventBus eventBus = EventBus.getInstance();
                    eventBus.post(itemListEvent);
                }
            } else {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                if (sessionId == null) {
                    return;
                }
                DeleteMsgDialog.showDeleteDialog(fragmentManager, item.getMessageId(), sessionId);
            }
        }

    }


    private void onMessagesReceived(String fetchType, boolean isFullFetch, String fetchSessionId, String orderType, PhoneProtos.PBXMessageList messageList) {
        if (messageListView == null) {
            return;
        }
        // Partial fetches are ignored. Only a full fetch for the current session replaces the list
        // contents.
        if (!isFullFetch) {
            return;
        }
        if (!StringUtils.equals(sessionId, fetchSessionId)) {
            return;
        }
        messageListView.setMessages(fetchType, orderType, messageList);
        // While a search is active, the refresh state and the pull-to-refresh control are left as
        // they are.
        if (!isSearchActive()) {
            setRefreshing(false);
            refreshLayout.setEnabled(false);
        }
    }


    private void openAttachment(SmsItem item, int fileIndex) {
        if (messageListView == null) {
            return;
        }

        if (item.getMediaFiles().isEmpty()) {
            return;
        }

        SmsFileItem fileItem = (SmsFileItem) item.getMediaFiles().get(fileIndex);
        if (fileItem == null) {
            return;
        }

        // A restricted file only shows its tip and is never opened.
        if (showRestrictedFileTip(fileItem)) {
            return;
        }

        // The viewer gets every picture id in the list, not just this one.
        List<String> attachmentIds = messageListView.getAllPictureIDs();
        PBXContentsViewerFragment.launch(
                this,
                sessionId,
                fileItem.getFileId(),
                attachmentIds,
                1000);
    }

    private void onPendingActionDone(boolean success, String requestSessionId, int targetMessageMode, String draftText) {
        if (!success) {
            return;
        }
        // Only the session recorded in lastSessionId is handled. lastSessionId is cleared before
        // the member check, so a repeated callback is ignored even when that check returns early.
        if (!StringUtils.equals(requestSessionId, lastSessionId)) {
            return;
        }
        lastSessionId = null;
        if (CollectionUtils.isEmpty((Collection) memberJids)) {
            return;
        }
        // The draft is restored only for target mode 1. A restricted session gets empty text
        // instead of the draft. The mode is set whether or not the draft was restored.
        if (this.chatInputFragment != null && targetMessageMode == 1) {
            if (activeSession != null && activeSession.getItem().isRestricted()) {
                chatInputFragment.replaceInputText("");
            } else {
                chatInputFragment.replaceInputText(draftText);
            }
            refreshReplyState(true, false);
        }
        setMessageMode(targetMessageMode);
    }

    private void onSessionTransferred(String transferSessionId, int transferType, PhoneProtos.SessionTransfer oldInfo, PhoneProtos.SessionTransfer newInfo, boolean isOutgoing) {
        if (!StringUtils.isSameString(transferSessionId, sessionId)) {
            return;
        }
        // isRefreshing is true only for the duration of refreshSessionUi.
        isRefreshing = true;
        refreshSessionUi();
        isRefreshing = false;
    }


    private void saveImageFile(SmsItem item, int fileIndex) {
        if (!isAdded()) {
            return;
        }

        if (SmsUtils.isSmsEnabled()) {

            showTextAlertDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null,
                    "onSelectContextMenuItemSaveImageFile", -1
            );
            return;
        }

        List<SmsFileItem> mediaList = item.getOtherFiles();
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        // The index refers to getOtherFiles, not to the media list that openAttachment uses, and
        // out-of-range values are ignored.
        if (fileIndex < 0 || mediaList.size() <= fileIndex) {
            return;
        }
        SmsFileItem sms = mediaList.get(fileIndex);
        if (sms == null) {
            return;
        }

        // A file without a local path is not saved.
        if (!StringUtils.isEmpty(sms.getLocalPath())) {
            ZmMimeTypeUtils.saveImageToAlbum(getActivity(), new File(sms.getLocalPath()));
        }
    }

    private void onAutoReplyPoliciesLoaded(int errorCode, String infoLabel, String detailedInfo, PhoneProtos.AutoReplyPoliciesMapList policiesMapList) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // Success needs both a non-null list and error code 0. On success with an empty policy
        // list, nothing is shown and the progress bar and anchor are left untouched.
        boolean isSuccess = (policiesMapList != null) && (errorCode == 0);
        if (isSuccess) {
            List<PhoneProtos.AutoReplyPoliciesMap> autoReplies = policiesMapList.getAutoReplyPoliciesList();
            if (autoReplies != null && autoReplies.size() > 0) {
                showAutoReplyDialog(policiesMapList, (ZMActivity) activity);
            }
        } else {
            // On failure, the progress bar is hidden and the anchor can be clicked again before
            // the error alert appears.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (autoReplyAnchor != null) {
                autoReplyAnchor.setClickable(true);
            }
            DialogUtils2.showTextAlertDialog(
                        (ZMActivity) activity,
                        "",
                        getString(R.string.zm_pbx_auto_reply_content_load_error_646247),
                        getString(R.string.zm_btn_ok_88102)
                );
            Logger2.a("PbxSmsFragment", "onRequestDoneForSmsAutoReplyPolicies: AutoReplyPoliciesMapList is null or error");
        }
    }


    /**
     * The ScrollHelper is created once and reused. The margin listener is replaced on every call,
     * so margin changes always go to the latest item.
     */
    private void bindItemMargin(final SmsItem item, int offset) {
        if (scrollHelper == null) {
            scrollHelper = new ScrollHelper(messageListView);
        }
        scrollHelper.setOnItemMarginChangeListener(new ScrollHelper.MarginChangeListener() {
            @Override
            public void onMarginChanged(int i) {
                messageListView.setItemMargin(item, i);
            }
        });
        scrollHelper.scrollByOffset(offset);
    }
}
