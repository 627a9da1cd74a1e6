package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.List;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.ZmMessengerEvent;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.eventbus.ToolbarState;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxItemViewFactory;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class PbxSmsFragment extends ZMDialogFragment implements SmsScheduleCallback, ZMKeyboardDetector.KeyboardListener, View.OnClickListener, PbxSmsRecyleView.ItemActionListener, SmsScheduledMessageBannerView.SessionActionListener,
                                                                SmsContactListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener, TabletRouteReceiver
{
    private Handler handler = new Handler();
    private String sessionId;
    private String lastSessionId;
    private String pendingMessage;
    private String pendingPhoneNumber;
    private String pendingMessageId;
    private PbxSmsRecyleView messageListView;
    private ZmPhoneChatInputFragment chatInputFragment;
    private PBXDirectorySearchListView directoryListView;
    private EditText inputEditText;

    private View headerView, emptyStateView, autoReplyAnchor;
    private TextView titleText;
    private ZMPrismButton callButton, deleteButton, secondaryPrismButton, cancelButton2, infoButton;

    private ProgressBar progressBar;
    private List<SelectableContactItem> contactItems = new ArrayList<>();
    private ArrayList<String> memberJids;
    private String lastNumber;
    private SmsLaunchSessionParam sessionInfo;

    private boolean allowAutoReply = true;
    private boolean isLoadingDisabled;
    private boolean finishAfterSchedule;
    private SmsScheduledMessageBannerView scheduledBannerView;

    static class SmsMenuItem extends MenuItem2 {
        public static final int ACTION_DELETE = 1;
        public static final int ITEM_TYPE_0 = 0;
        public static final int ITEM_TYPE_2 = 2;
        public static final int ITEM_TYPE_3 = 3;
        public static final int ITEM_TYPE_4 = 4;
        public static final int ITEM_TYPE_5 = 5;

        /**
         * This stays -1 unless the four-argument constructor sets it.
         */
        public int contextIndex = -1;

        public SmsMenuItem(String labelString, int action) {
            super(action, labelString);
            setCheckable(true);
            setPosition(getIconForType(action));
        }

        /**
         * Type 2 maps to the copy icon, type 3 to the save-image icon, and every other type to -1.
         */
        private static int getIconForType(int type) {
            if (type != ITEM_TYPE_2) {
                if (type != ITEM_TYPE_3) {
                    return -1;
                }
                return ICON_SAVE_IMAGE;
            } else {
                return ICON_COPY;
            }
        }

        public SmsMenuItem(String labelString, int action, int resIcon, int contextIndex) {
            super(action, labelString, resIcon);
            this.contextIndex = contextIndex;
            setCheckable(true);
            setPosition(getIconForType(action));
        }
    }

    /**
     * When auto reply is allowed, the header always shows the new-SMS title and hides the call,
     * secondary and info buttons. Otherwise it changes only for an existing session id.
     */
    private void updateHeaderView(SmsSession sessionDetail) {
        if (allowAutoReply) {
            cancelButton2.setVisibility(View.VISIBLE);
            secondaryPrismButton.setVisibility(View.GONE);
            callButton.setVisibility(View.GONE);
            infoButton.setVisibility(View.GONE);
            titleText.setText(R.string.zm_sip_title_new_sms_117773);
            titleText.requestLayout();
        } else if (!StringUtils.isEmptyOrNull(sessionId)) {
            cancelButton2.setVisibility(View.GONE);
            secondaryPrismButton.setVisibility(View.VISIBLE);
            if (sessionDetail != null) {
                // A pending message id turns the delete button into a jump back to the session.
                if (!StringUtils.isEmptyOrNull(pendingMessageId)) {
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            jumpToSession();
                        }
                    });
                } else {
                    deleteButton.setVisibility(View.GONE);

                    List<PhoneProtos.PBXMessageContact> otherContacts = sessionDetail.getOtherContacts();
                    // With no other contacts this returns before the title, info and enabled
                    // states are set. The call button gets the peer number only for exactly one
                    // contact.
                    if (CollectionUtils.isEmpty(otherContacts)) {
                        return;
                    }
                    if (otherContacts.size() == 1) {
                        callButton.setTag(otherContacts.get(0).getPhoneNumber());
                        callButton.setVisibility(PbxUtils.isCallRestricted() ? View.GONE : View.VISIBLE);
                    }
                }

                titleText.setText(sessionDetail.getDisplayName());
                titleText.requestLayout();

                infoButton.setVisibility(isLoadingDisabled ? View.GONE : View.VISIBLE);
                boolean hasMember = hasPbxMember();
                infoButton.setEnabled(hasMember);
                callButton.setEnabled(hasMember);
            }
        }
    }

    private void handleFileDownload(SmsItem sms, int index) {
        if (!isAdded()) {
            return;
        }
        if (sms.getOtherFiles().isEmpty()) {
            return;
        }
        // Only emptiness is checked, so index must be a valid position in getOtherFiles().
        SmsFileItem file = (SmsFileItem) sms.getOtherFiles().get(index);
        if (file == null) {
            return;
        }

        // Incoming files and files already downloaded or in progress open directly, without the
        // file-type permission check below.
        if (sms.isIncomingFromOther() || file.isDownloaded() || file.isDownloading()) {
            openContentViewer(sms, index);
            return;
        }

        if (showRestrictedFileTip(file)) return;

        // The buddy jid comes from the sender contact, or from a lookup by phone number when the
        // contact has no jid. It stays an empty string when neither yields one.
        PhoneProtos.PBXMessageContact fromContact = sms.getFromContact();
        String buddyJid = "";
        if (fromContact != null) {
            buddyJid = fromContact.getJid();
            if (StringUtils.isEmptyOrNull(buddyJid)) {
                String number = fromContact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(number)) {
                    String buddyId = ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(number);
                    buddyJid = StringUtils.safeString(buddyId);
                }
            }
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        // The state defaults to 0 when the main service is unavailable, so the download is refused
        // with the unsupported-format dialog.
        int fileDownloadState = 0;
        if (mainService != null) {
            fileDownloadState = mainService.isFileTypeAllowDownloadInPBX(file.getFileExt(), buddyJid);
        }
        if (fileDownloadState == 0) {
            SimpleMessageDialog.newInstance(
                    R.string.zm_msg_file_format_not_support_downloading_msg_151901,
                    R.string.zm_msg_file_format_not_support_downloading_title_151901)
                    .show(getFragmentManager(), SimpleMessageDialog.class.getName());
            return;
        }
        // State 2 opens only through the confirm dialog. If the activity is null or finishing,
        // nothing opens. Any state other than 0 and 2 opens at once.
        if (fileDownloadState == 2) {
            // ask before downloading a file type that needs confirmation
            Activity activity = (ZMActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                String fileExt = ZmMimeTypeUtils.getFileExtension(file.getFileName(), 36);
                ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
                builder.setMessage(getString(R.string.zm_alert_download_file_message_174389, sms.getDisplayName(), fileExt))
                        .setTitle(R.string.zm_alert_download_file_title_174389)
                        .setPositiveButton(R.string.zm_btn_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                openContentViewer(sms, index);
                            }
                        })
                        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {}
                        })
                        .create().show();
                return;
            }
        } else {
            openContentViewer(sms, index);
        }
    }

    /**
     * Each number becomes a chip with its buddy meta looked up. An empty list or a detached
     * fragment adds nothing.
     */
    private void addRecipients(ArrayList<String> numbers) {
        if (CollectionUtils.isEmpty(numbers) || getContext() == null) {
            return;
        }
        for (String number : numbers) {
            insertRecipientChip(new PBXMessageContact(number, findBuddyMetaInfo(number)));
        }
    }

    /**
     * With no member jids the check fails at once. An emergency number also fails, clearing the
     * members and the typed input and raising an alert. Otherwise the result depends on the
     * recipient count.
     */
    private boolean checkEmergencyRecipient(PBXMessageContact contact) {
        if (CollectionUtils.isEmpty(memberJids)) {
            return false;
        }
        String number = contact.getPhoneNumber();
        if (PbxUtils.isEmergencyNumber(number) || EmergencyNumberUtils.isEmergencyNumber(number)) {
            memberJids.clear();
            inputEditText.setText(null);
            if (isAdded()) {
                showAlertOnEvent(
                        null,
                        getString(R.string.zm_emergency_automation_group_sms_not_support_356516, number),
                        "PbxSmsFragment.checkEmergencyRecipient");
            }
            return false;
        }
        return isRecipientCountValid();
    }

    private void updateRecipientSpan(PBXMessageContact contact, boolean add) {
        if (getContext() == null) {
            return;
        }
        Editable editable = inputEditText.getText();
        int length = editable.length();
        ContactSpan[] spans = editable.getSpans(0, length, ContactSpan.class);

        ContactSpan targetSpan = null;
        if (spans != null) {
            for (ContactSpan span : spans) {
                String spanNumber = span.getContact().getPhoneNumber();
                if (PbxUtils.isSameNumber(spanNumber, contact.getPhoneNumber())) {
                    targetSpan = span;
                    break;
                }
            }
        }

        // Adding is idempotent: a number that isSameNumber already matches is not added twice.
        // Typed text after the last chip is cut, so "chip1 + 555" becomes "chip1" before the new
        // chip goes in. With no chips at all, the whole field is cleared.
        if (add) {
            if (targetSpan != null) {
                return;
            }
            int spanCount = spans == null ? 0 : spans.length;
            if (spanCount > 0) {
                // drop any typed text after the last recipient chip
                int spanEnd = editable.getSpanEnd(spans[spanCount - 1]);
                length = editable.length();
                if (spanEnd < length) {
                    editable.delete(spanEnd, length);
                }
            } else {
                editable.clear();
            }
            if (contact.getItem() == null) {
                contact.setItem(findBuddyMetaInfo(contact.getPhoneNumber()));
            }
            insertRecipientChip(contact);
        } else {
            if (targetSpan == null) {
                return;
            }
            // A span detached from the text reports -1 for start and end, so the range is checked
            // before deleting.
            int start = editable.getSpanStart(targetSpan);
            int end = editable.getSpanEnd(targetSpan);

            if (start >= 0 && end >= 0 && end >= start) {
                editable.delete(start, end);
                editable.removeSpan(targetSpan);
            }
            inputEditText.setCursorVisible(true);
        }
    }

    private void showAlertOnEvent(final String title, final String message, final String identifier) {
        // A null message means no alert. A null title is allowed.
        if (message == null) {
            return;
        }

        EventTaskManager manager = getEventTaskManager();
        if (manager != null) {
            // The alert is posted through the event task manager, so it shows only when a
            // PbxSmsFragment target runs it. Any other target throws, tagged with the identifier.
            // With no manager, the alert is dropped.
            manager.postActionAsyncAlways(new EventTask(identifier) {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof PbxSmsFragment) {
                        PbxSmsFragment fragment = (PbxSmsFragment) target;
                        FragmentActivity activity = fragment.getActivity();
                        if (activity instanceof ZMActivity) {
                            DialogUtils2.showAlertDialogSingle(
                                    (ZMActivity) activity,
                                    title,
                                    message,
                                    R.string.zm_btn_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                        }
                    } else {
                        ThrowUtils.throwNullPointer("PbxSmsFragment " + identifier);
                    }
                }
            });
        }
    }

    @Override
    public void onMessageClicked(SmsItem smsItem) {
        // Scheduled messages get the schedule menu. Every other message goes to
        // showFailedMessageMenu.
        if (smsItem == null) {
            return;
        }
        if ((smsItem.isScheduleMessageFlag())) {
            showScheduledMessageMenu(smsItem);
        } else {
            showFailedMessageMenu(smsItem);
        }
    }

    @Override
    public void onSessionSelected(String jid) {
        showContactMenu(jid);
    }

    /**
     * An offset of -1 means the menu is shown without an item offset.
     */
    private void showItemMenu(View anchorView, SmsItem smsItem) {
        showMessageMenuAt(anchorView, smsItem, -1, false);
    }

    @Override
    public void onItemAction(SmsItem item, int fileIndex) {
        openAttachment(item, fileIndex);
    }

    @Override
    public void showItemMenuAt(View anchorView, SmsItem smsItem, int offset) {
        showMessageMenuAt(anchorView, smsItem, offset, false);
    }

    /**
     * The order matters. Old state is reset before the new arguments are applied and the views
     * rebuilt, and only then are read marking and refresh scheduled against the new session.
     */
    @Override
    public void onRouteBundle(Bundle bundle) {
        if (!isAdded()) {
            return;
        }
        resetState();
        setArguments(bundle);
        setupViews();
        scheduleMarkRead(false);
        scheduleImmediateRefresh();
        updateSessionState(false);
        refreshOnResume();
        // Only when there is no pending message and the launch param carries neither draft text
        // nor images is the input rebound for this session.
        if (StringUtils.isEmptyOrNull(pendingMessage)) {
            SmsLaunchSessionParam pendingSmsParam = sessionInfo;
            if (pendingSmsParam == null
                    || (StringUtils.isEmptyOrNull(pendingSmsParam.getInputMessageText())
                        && CollectionUtils.isEmpty(sessionInfo.getInputImagePathListValue()))) {
                CommandEditText editText = chatInputFragment != null
                        ? chatInputFragment.getMessageEditText()
                        : null;
                if (editText != null) {
                    PbxItemViewFactory.bindCommandText(editText, sessionId, null);
                }
            }
        }
        // The draft text and images in the launch param are cleared after routing, so a later
        // route does not see them again.
        if (sessionInfo != null) {
            sessionInfo.setInputMessageText((String) null);
            sessionInfo.setInputImagePathList((List) null);
        }
    }

    /**
     * This does nothing until the message list view exists.
     */
    public void setMessageState(String messageId, boolean isProgressing, boolean isError) {
        if (messageListView != null) {
            messageListView.updateMessageState(messageId, isProgressing, isError);
        }
    }

    private void openSessionActivity(String recipient, ArrayList<String> recipients, String chatText,
            boolean needCreate) {
        if (!isAdded()) {
            return;
        }
        if (CollectionUtils.isEmpty(recipients) || StringUtils.isEmptyOrNull(chatText)) {
            return;
        }
        SmsItem smsItem = CmmSIPMessageManager.getInstance().getSmsMessage(sessionId, recipient);
        List attachmentFiles = null;
        String text = null;
        if (smsItem != null) {
            text = smsItem.getDisplayText();
            if (!CollectionUtils.isEmpty(smsItem.getMediaFiles())) {
                attachmentFiles = SmsUtils.toPathList(smsItem.getMediaFiles());
            }
        }
        String newSessionId = null;
        // When resolveDisplayName yields an empty id, the screen opens as a new session built from
        // the recipients. Otherwise it opens the resolved session.
        if (needCreate) {
            newSessionId = resolveDisplayName(recipients, chatText);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            SmsLaunchSessionParam sessionParam = new SmsLaunchSessionParam();
            sessionParam.setInputMessageText(text);
            sessionParam.setInputImagePathList(attachmentFiles);
            if (StringUtils.isEmptyOrNull(newSessionId)) {
                sessionParam.setToNumbers(recipients);
                sessionParam.setSenderNumber(chatText);
                sessionParam.setNeedMatchSession(false);
                PBXSMSActivity.showAsNewSession((ZMActivity) activity, sessionParam);
            } else {
                sessionParam.setSessionId(newSessionId);
                PBXSMSActivity.showAsSession((ZMActivity) activity, sessionParam);
            }

            // On phones this fragment closes after handing off. On tablets it stays in place.
            if (!ZmDeviceUtils.isTabletNew()) {
                dismiss();
            }
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. Updates for any other session are ignored.
     */
    private void onRecipientsUpdated(String jid, List<String> recipients) {
        if (!TextUtils.equals(jid, sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.notifyMessagesChanged(0, null, jid, recipients);
        }
    }

    private void onMessageListUpdated(int optCode, String message, String jid, List<String> recipients) {
        if (!TextUtils.equals(jid, sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.notifyMessagesUpdated(optCode, message, jid, recipients);
        }
    }

    /**
     * Progress with no file index, or for another session, is ignored.
     */
    private void onFileProgress(PhoneProtos.WebFileIndex webFileIndex, int successCount, int errorCode, int progress) {
        if (webFileIndex == null) {
            return;
        }
        if (!StringUtils.isSameString(webFileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.onFileDownloadProgress(webFileIndex, successCount, errorCode, progress);
        }
    }

    private void showEngagedStatus(String changedSessionId, PhoneProtos.PBXSessionEngaged oldEngaged,
            PhoneProtos.PBXSessionEngaged newEngaged) {
        if (!isAdded()) {
            return;
        }
        if (!StringUtils.isSameString(changedSessionId, sessionId)) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        PhoneProtos.PBXExtension currentExtension = session == null ? null : session.getExtension();
        if (currentExtension == null) {
            return;
        }

        // A new engagement adds a system line only when it is a real change. If the old engagement
        // is unexpired (expiration at or after CmmTime.now()) and held by the same jid, nothing is
        // added and no refresh runs.
        if (newEngaged != null) {
            if (newEngaged.getExtension() != null) {
                String buddyId = newEngaged.getExtension().getJid();
                // the same member still holds an unexpired engagement
                if (oldEngaged != null
                        && oldEngaged.getExpirationTime() >= CmmTime.now()
                        && oldEngaged.getExtension() != null
                        && StringUtils.isSameString(oldEngaged.getExtension().getJid(), buddyId)) {
                    return;
                }
                if (StringUtils.isSameString(buddyId, CmmSIPMessageManager.getInstance().getMyJid())) {
                    messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
                } else {
                    // The screen name is tried first, and the extension name is the fallback when
                    // the lookup returns empty.
                    String otherBuddy = getBuddyScreenName(buddyId);
                    if (TextUtils.isEmpty(otherBuddy)) {
                        otherBuddy = newEngaged.getExtension().getName();
                    }
                    messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_other_member_replied_224489,
                            otherBuddy, currentExtension.getName()));
                }
            }
        } else if (oldEngaged != null && oldEngaged.getExtension() != null) {
            String buddyId = oldEngaged.getExtension().getJid();
            if (StringUtils.isSameString(buddyId, CmmSIPMessageManager.getInstance().getMyJid())) {
                messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            } else {
                String otherBuddy = getBuddyScreenName(buddyId);
                if (TextUtils.isEmpty(otherBuddy)) {
                    otherBuddy = oldEngaged.getExtension().getName();
                }
                messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_other_member_released_224489,
                        otherBuddy, currentExtension.getName()));
            }
        }
        // This refresh runs after any engaged-state change that passed the checks above, including
        // a new engagement with no extension. The early returns above skip it.
        scheduleImmediateRefresh();
    }

    private void showAutoReplyDialog(PhoneProtos.AutoReplyPoliciesMapList mapList, ZMActivity activity) {
        View contentView = View.inflate(getContext(), R.layout.zm_pbx_sms_auto_reply_detail_dialog_content, null);
        if (contentView == null) {
            Logger2.error("PbxSmsFragment", "initAutoReplyDialog: dialog contentView is null");
            return;
        }

        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        PhoneProtos.PBXExtension extension = null;
        if (session != null) {
            extension = session.getExtension();
        }

        String autoMode = "";

        if (extension != null) {
            // Level 2 and level 3 choose the auto-reply mode label. Any other level leaves it
            // empty in the inbound title.
            if  (extension.getLevel() == 2) {
                autoMode = getContext().getString(R.string.zm_sip_sms_auto_reply_callqueue_646247);
            }
            if  (extension.getLevel() == 3) {
                autoMode = getContext().getString(R.string.zm_sip_sms_auto_reply_autoreceptionist_646247);
            }
        }

        RecyclerAdapterBase<PhoneProtos.PBXMessageAutoReplyPolicy> inboundPolicyAdapter = new AutoReplyPolicyAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        List<PhoneProtos.PBXMessageAutoReplyPolicy> inboundPolicies = null;
        RecyclerView rvInbound = contentView.findViewById(R.id.rv_inbound);
        TextView alertTitleInbound = contentView.findViewById(R.id.alertTitle_inbound);

        // Only the first map with feature type 1 supplies the inbound policies. With none, the
        // list gets no adapter, but the title is still set.
        List<PhoneProtos.AutoReplyPoliciesMap> mapListList = mapList.getAutoReplyPoliciesList();
        for (int i = 0; i < mapListList.size(); i++) {
            PhoneProtos.AutoReplyPoliciesMap map = mapListList.get(i);
            if (map.getFeatureType() == 1) {
                inboundPolicies = map.getAutoReplyPolicyListList();
                break;
            }
        }

        if (inboundPolicies != null) {
            rvInbound.setLayoutManager(linearLayoutManager);
            inboundPolicyAdapter.setData(inboundPolicies);
            rvInbound.setAdapter(inboundPolicyAdapter);
        }
        alertTitleInbound.setText(getString(R.string.zm_pbx_auto_reply_inbound_821442, autoMode));

        DialogUtils2.showAlertDialogWithView(
                activity,
                false,
                "",
                "",
                "",
                contentView,
                "",
                (dialogInterface, i) -> {
                },
                false,
                "",
                (dialogInterface, i) -> {
                },
                false,
                getString(R.string.zm_btn_close),
                (dialogInterface, i) -> {
                },
                false);
        // Once the dialog is shown, the anchor becomes clickable again and the progress bar is
        // hidden.
        if (autoReplyAnchor != null) {
            autoReplyAnchor.setClickable(true);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The lookup uses the class name as the fragment tag. It returns null for a null manager or
     * when the tag belongs to another fragment type.
     */
    public static PbxSmsFragment findInstance(FragmentManager manager) {
        if (manager == null) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(PbxSmsFragment.class.getName());
        if (fragment instanceof PbxSmsFragment) {
            return (PbxSmsFragment) fragment;
        }
        return null;
    }

    @Subscribe
    public void onMessengerEvent(ZmMessengerEvent event) {
        if (!isAdded()) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
        // On phones, any messenger event closes this screen after 200 ms. The Handler posts to the
        // looper of the thread that created the fragment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PbxSmsFragment.this.dismiss();
            }
        }, 200L);
    }

    @Subscribe
    public void onToolbarStateEvent(ToolbarState state) {
        if (!isAdded()) {
            return;
        }
        if (state == null) {
            return;
        }
        // A panel close is consumed only when the input fragment is added. Otherwise the event
        // falls through to the dismiss check.
        if (state.shouldClosePanel()) {
            DialogFragment fragment = chatInputFragment;
            if (fragment != null && fragment.isAdded()) {
                chatInputFragment.closePanel();
                return;
            }
        }
        // On phones this dismisses when the state names a different id than pendingMessage, or
        // when a dismiss is forced.
        if ((!StringUtils.isSameString(pendingMessage, state.getSessionId()) || state.isForceDismiss())
                && !ZmDeviceUtils.isTabletNew()) {
            dismiss();
        }
    }

    @Override
    public void onScheduledMessageClicked(String messageId, SmsScheduleMessageItem.ScheduleMessageInfo info) {
        if (!isAdded()) {
            return;
        }
        // The pending message is cleared before the draft refresh, so the refresh does not restore
        // it.
        pendingMessage = "";
        refreshDraft();
        // When this screen will close afterwards, the list is opened with an empty session id.
        SmsScheduleMsgListFragment.show(this, !finishAfterSchedule ? sessionId : "", info);
        if (finishAfterSchedule) {
            dismiss();
        }
    }
}
