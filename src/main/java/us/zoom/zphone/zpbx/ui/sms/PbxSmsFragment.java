package us.zoom.zphone.zpbx.ui.sms;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.SignLoginApp;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.view.ScrollHelper;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.ui.BigRoundListDialog;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchListView;

/**
 * Screen for one PBX SMS session, keyed by sessionId. The listener fields below forward engine,
 * search, schedule, line and sign-in callbacks into this fragment's own methods.
 */
public class PbxSmsFragment extends ZMDialogFragment implements SmsScheduleCallback, ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener, PbxSmsRecyleView.ItemActionListener, SmsScheduledMessageBannerView.SessionActionListener,
        SmsContactListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener,
        TabletRouteReceiver {

    /**
     * These are the fragment argument keys. Their string values must match what callers put into
     * the arguments bundle.
     */
    public static final String SESSION_ID_ARG = "sessionid";
    public static final String SCHEDULE_MESSAGE_ID_ARG = "scheduleMessageId";
    public static final String INPUT_MESSAGE_ID_ARG = "inputMessageId";
    public static final String SMS_LAUNCH_SESSION_PARAM_ARG = "smsLaunchSessionParam";

    private static final String TAG = "PbxSmsFragment";
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int ONE_SECOND_MS = 1000;
    private static final int ACTION_REQUEST_CODE = 1001;
    private static final int PHOTO_REQUEST_CODE = 36;
    private static final int MESSAGE_REQUEST_CODE = 3101;

    private Button replyButton;
    private SignLoginApp loginApp;
    private Button retryButton;
    private Button cancelButton;
    private RelativeLayout bannerLayout;
    private TextView bannerText;
    private ConstraintLayout constraintContainer;
    private ZMAlertView alertView;
    private ZMAlertView bottomAlertView;
    private ScrollHelper scrollHelper;
    private String draftMessage;
    private String sessionId;
    private String lastSessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    private boolean isKeyboardShowing;
    private PbxSmsRecyleView messageListView;
    private String pendingMessageId;
    private PBXDirectorySearchListView directoryListView;
    private boolean isLoadingDisabled;
    private ZMKeyboardDetector keyboardDetector;
    private String inputMessageId;
    private ZMPrismButton backButton;
    private boolean isLoading;
    private ZMPrismButton callButton;
    private boolean isRefreshing;
    private View headerView;
    private SmsLaunchSessionParam launchSessionParam;
    private View contactsView;
    private String pendingPhoneNumber;
    private View bottomBar;
    private String contactNumber;
    private TextView titleText;
    private ZMPrismButton infoButton;
    private ArrayList<String> selectedNumbers;
    private ZMPrismButton searchButton;
    private ArrayList<String> cannedList;
    private ZMPrismButton moreButton;
    private SelectableContactItem selectedContactItem;
    private View emptyStateView;
    private View connectedView;
    private boolean isSending;
    private EditText inputEditText;
    private String inputText;
    private View blankView;
    private String draftText;
    private SmsScheduledMessageBannerView scheduledBannerView;
    private boolean finishAfterSchedule;
    private TextView fromLabel;
    private String lastNumber;
    private View actionsLayout;
    private Button addButton;
    private boolean isInputVisible;
    private BigRoundListDialog listDialog;
    private String searchRequestId;
    private String scheduleRequestId;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private View cannedView;
    private View togglesView;
    private TextView statusText;
    private View simgStatusView;
    private View actionsView;
    private ProgressBar progressBar;
    private View progressContainer;
    private int engageStatus = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * all posted tasks below run on that thread.
     */
    private Handler handler = new Handler();
    private Set<String> selectedContacts = new HashSet<>();
    /**
     * Starts as an empty string rather than null.
     */
    private String draftInput = "";
    // Re-runs itself every 500 ms once started.
    private Runnable periodicRefreshTask = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.clearSelection();
            PbxSmsFragment.this.handler.postDelayed(this, 500L);
        }
    };
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String str, List<String> list) {
            // Results that arrive after the fragment is detached are dropped.
            if (PbxSmsFragment.this.isAdded()) {
                PbxSmsFragment.this.Indicate_LocalSearchContactResponse(str, list);
            }
        }
    };
    private Runnable delayedLoadTask = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.refreshChatView();
        }
    };
    private Runnable searchContactTask = new Runnable() {
        @Override
        public void run() {
            String str = PbxSmsFragment.this.getTrailingInputText();
            // A phone number is reduced to its digits before filtering, so punctuation and spaces
            // in the typed number do not affect matching. For example, "(555) 010-0199" filters as
            // "5550100199" if it is accepted as a phone number.
            if (PbxUtils.isPhoneNumber(str)) {
                str = str.replaceAll("\\D", "");
            }
            // The filter is set only when it changes, so repeated runs with the same text do not
            // restart the directory search.
            if (!PbxSmsFragment.this.directoryListView.isCurrentFilter(str)) {
                PbxSmsFragment.this.directoryListView.setFilter(str);
            }
            PbxSmsFragment.this.updateSearchListVisibility();
        }
    };
    private Runnable clearSearchTask = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.directoryListView.refresh();
            PbxSmsFragment.this.updateSearchListVisibility();
        }
    };
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.refreshSessionUi();
        }
    };
    private Runnable sessionSyncRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPMessageManager.getInstance().syncSession(PbxSmsFragment.this.sessionId);
        }
    };
    private List<SelectableContactItem> contactItems = new ArrayList<>();
    private boolean allowAutoReply = true;
    private int messageMode = 0;
    private IPBXMessageDataStorageSinkUI.EmptyLoadListener dataStorageListener = new IPBXMessageDataStorageSinkUI.EmptyLoadListener() {
        @Override
        public void onSessionMessagesLoaded(String str) {
            PbxSmsFragment.this.onSessionMessagesLoaded(str);
        }
    };
    private IPBXMessageEventSinkUI.PBXMessageEventListener eventListener = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onSessionDeleted(String str) {
            // Deleting the session shown here closes the screen. Deletions of other sessions are
            // ignored.
            if (StringUtils.isSame(str, PbxSmsFragment.this.sessionId)) {
                PbxSmsFragment.this.dismiss();
            }
        }

        @Override
        public void onMessageStatusResult(int i, String str, String str2, List<String> list, List<String> list2, List<String> list3) {
            PbxSmsFragment.this.onMessageStatusUpdated(i, str2, list, list2, list3);
        }

        @Override
        public void onSessionMessageLoaded(String str, String str2) {
            PbxSmsFragment.this.loadSessionText(str, str2);
        }

        @Override
        public void onFileDownloadProgress(PhoneProtos.WebFileIndex webFileIndex, int i) {
            PbxSmsFragment.this.updateFileProgress(webFileIndex, i);
        }

        @Override
        public void onSessionsDeleted(int i, String str, List<String> list) {
            PbxSmsFragment.this.onSessionsDeleted(i, str, list);
        }

        @Override
        public void onSessionStatusChanged(int i, String str) {
            PbxSmsFragment.this.onSessionStatusChanged(i, str);
        }

        @Override
        public boolean isCurrentSession(String str, String str2) {
            // Only the first id is compared with this screen's session; the second argument is not
            // used.
            return TextUtils.equals(PbxSmsFragment.this.sessionId, str);
        }

        @Override
        public void onSessionReleased(int i, String str, String str2) {
            PbxSmsFragment.this.onSessionReleased(i, str, str2);
        }

        @Override
        public void onMessageAdded(String str, String str2) {
            PbxSmsFragment.this.onMessageAdded(str, str2);
        }

        @Override
        public void onTransferTargetNotReplied(String str) {
            PbxSmsFragment.this.onTransferTargetNotReplied(str);
        }

        @Override
        public void onSessionsRemoved(List<String> list) {
            PbxSmsFragment.this.onSessionsRemoved(list);
        }

        @Override
        public void onSessionUpdated(String str, String str2) {
            PbxSmsFragment.this.onSessionUpdated(str, str2);
        }

        @Override
        public void onSessionSynced(String str) {
            PbxSmsFragment.this.onSessionSynced(str);
        }

        @Override
        public void onSendMessageResult(int i, String str, String str2, String str3, String str4) {
            PbxSmsFragment.this.handleSendMessageResult(i, str, str2, str3, str4);
        }

        @Override
        public void onMessageListLoaded(int i, String str, String str2, PhoneProtos.PBXMessageList pBXMessageList) {
            PbxSmsFragment.this.onMessageListLoaded(i, str, str2, pBXMessageList);
        }

        @Override
        public void onFileStatusChanged(PhoneProtos.WebFileIndex webFileIndex) {
            PbxSmsFragment.this.updateFileStatus(webFileIndex);
        }

        @Override
        public void onReplyRequestDone(int i, String str, String str2) {
            PbxSmsFragment.this.onReplyRequestDone(i, str, str2);
        }

        @Override
        public void onSessionRequestResult(int i, String str) {
            PbxSmsFragment.this.handleSessionResult(i, str);
        }

        @Override
        public void onRequestSyncMessages(long j, boolean z) {
            // Syncing always uses this screen's session id. It does nothing when the message API
            // is unavailable.
            IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageApi();
            if (messageApi != null) {
                messageApi.syncMessages(PbxSmsFragment.this.sessionId, j, z);
            }
        }

        @Override
        public void onTransferFailed(int i, String str, String str2) {
            PbxSmsFragment.this.onTransferFailed(i, str, str2);
        }

        @Override
        public void onRecipientsUpdated(String sessionId, List<String> members) {
            PbxSmsFragment.this.onRecipientsUpdated(sessionId, members);
        }

        @Override
        public void onRequestDone(int code, String sessionId, String myJid, List<String> attachments) {
            PbxSmsFragment.this.onRequestDone(code, sessionId, myJid, attachments);
        }

        @Override
        public void onMessageListUpdated(int code, String sessionId, String myJid, List<String> attachments) {
            PbxSmsFragment.this.onMessageListUpdated(code, sessionId, myJid, attachments);
        }

        @Override
        public void onFileItemChanged(PhoneProtos.WebFileIndex index) {
            PbxSmsFragment.this.refreshFileItem(index);
        }

        @Override
        public void onFileProgress(PhoneProtos.WebFileIndex index, int state, int progress, int success) {
            PbxSmsFragment.this.onFileProgress(index, state, progress, success);
        }

        @Override
        public void onFileStateChanged(PhoneProtos.WebFileIndex index, int state) {
            PbxSmsFragment.this.updateFileState(index, state);
        }

        @Override
        public void onSessionEngagedChanged(String sessionId, PhoneProtos.PBXSessionEngaged engaged, PhoneProtos.PBXSessionEngaged current) {
            PbxSmsFragment.this.showEngagedStatus(sessionId, engaged, current);
        }

        @Override
        public void onScreenStatusUpdated(int code, String sessionId, List<String> screenNameList, List<String> screenActionList, List<String> actionParameter) {
            // Any screen status update triggers a refresh, whatever session id it carries.
            PbxSmsFragment.this.scheduleImmediateRefresh();
        }

        @Override
        public void onSyncMessageListLoaded(int code, String sessionId, String myJid, PhoneProtos.PBXMessageList messageList) {
            PbxSmsFragment.this.onMessageListLoaded2(code, sessionId, myJid, messageList);
        }

        @Override
        public void onPendingActionDone(boolean success, String sessionId, int code, String extra) {
            PbxSmsFragment.this.onPendingActionDone(success, sessionId, code, extra);
        }

        @Override
        public void onSessionTransferred(String sessionId, int code, PhoneProtos.SessionTransfer transfer, PhoneProtos.SessionTransfer extra,
                boolean result) {
            PbxSmsFragment.this.onSessionTransferred(sessionId, code, transfer, extra, result);
        }

        @Override
        public void onAutoReplyPoliciesLoaded(int code, String sessionId, String myJid, PhoneProtos.AutoReplyPoliciesMapList mapList) {
            PbxSmsFragment.this.onAutoReplyPoliciesLoaded(code, sessionId, myJid, mapList);
        }
    };
    private IPBXMessageSearchSinkUI.MessageSearchListenerAdapter searchSinkListener = new IPBXMessageSearchSinkUI.MessageSearchListenerAdapter() {
        @Override
        public void onSearchSessionResult(String sessionId, boolean success, List<String> ids) {
            PbxSmsFragment.this.onRefreshRequired(sessionId, success, ids);
        }

        @Override
        public void onSearchMessageResult(String sessionId, boolean hasMore, String searchKey, String msgId, PhoneProtos.PBXMessageList list) {
            PbxSmsFragment.this.onMessagesReceived(sessionId, hasMore, searchKey, msgId, list);
        }
    };
    private IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter scheduleDataListener = new IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter() {
        @Override
        public void onScheduleMessageLoaded() {
            PbxSmsFragment.this.updateSessionPreview();
        }
    };
    private final IPBXModuleListenerUI.IPBXModuleListener moduleListener = new IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        @Override
        public void onZpnsLoginStatusChanged(int action, int status) {
            super.onZpnsLoginStatusChanged(action, status);
            // For any status other than 1 the message list is cleared. The refreshing indicator
            // stays on only while a search is active.
            if (status != 1) {
                PbxSmsFragment.this.clearMessageList();
                PbxSmsFragment.this.setRefreshing(PbxSmsFragment.this.isSearchActive());
            } else {
                PbxSmsFragment.this.updateSessionState(false);
                PbxSmsFragment.this.updateSessionPreview();
            }
            // Buttons are toggled only while the progress container is visible. They are enabled
            // exactly when status is 1.
            if (PbxSmsFragment.this.progressContainer.getVisibility() == View.VISIBLE) {
                boolean enabled = status == 1;
                PbxSmsFragment.this.replyButton.setEnabled(enabled);
                PbxSmsFragment.this.setButtonsEnabled(enabled);
            }
        }
    };
    private final IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty option list carries no changed bits, so nothing is checked.
            if (options == null || options.size() == 0) {
                return;
            }
            // Bit 10 closes the screen unless isPbxFeature10NotSignedIn() reports true. The bits
            // are checked independently, so one list can also trigger the refresh and banner
            // updates below, even after dismiss.
            if (PbxFeatureOptions.hasFeatureBit(options, 10) && !PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                PbxSmsFragment.this.dismiss();
            }
            if (PbxFeatureOptions.hasFeatureBit(options, 118)) {
                // Bit 118 triggers the same immediate refresh as a screen status update.
                PbxSmsFragment.this.scheduleImmediateRefresh();
            }
            if (PbxFeatureOptions.hasFeatureBit(options, 186)) {
                // The banner follows the current value of feature 186, not just the fact that the
                // bit changed.
                PbxSmsFragment.this.updateScheduledBanner(PbxFeatureOptions.isPbxFeature186());
            }
        }
    };
    /**
     * Every line event, whatever its arguments, re-reads the line state in full.
     */
    private ISIPLineMgrEventSinkUI.LineMgrEventListener lineMgrListener = new ISIPLineMgrEventSinkUI.LineMgrEventAdapter() {
        @Override
        public void onLineUpdated(String str) {
            super.onLineUpdated(str);
            PbxSmsFragment.this.refreshLineState();
        }

        @Override
        public void onLinesChanged(List<String> list, List<String> list2, List<String> list3) {
            super.onLinesChanged(list, list2, list3);
            PbxSmsFragment.this.refreshLineState();
        }

        @Override
        public void onLineRegisterResult(String str, boolean z, int i) {
            super.onLineRegisterResult(str, z, i);
            PbxSmsFragment.this.refreshLineState();
        }

        @Override
        public void onLineStatusChanged(long j) {
            super.onLineStatusChanged(j);
            PbxSmsFragment.this.refreshLineState();
        }

        @Override
        public void onLineAdded(String str) {
            super.onLineAdded(str);
            PbxSmsFragment.this.refreshLineState();
        }

        @Override
        public void onRegistrationChanged(boolean isOnline, int reason) {
            super.onRegistrationChanged(isOnline, reason);
            PbxSmsFragment.this.refreshLineState();
        }
    };
    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onSearchBuddyByKey(String str, int i) {
            // A result with a non-zero code, or one for a key that no longer matches the text
            // being typed, is ignored. This keeps answers to earlier keystrokes from overwriting
            // the current list.
            if (i != 0 || !StringUtils.isSame(PbxSmsFragment.this.getTrailingInputText(), str)) {
                return;
            }
            PBXDirectorySearchListView view = PbxSmsFragment.this.directoryListView;
            if (view != null) {
                view.onSearchBuddyByKey();
            }
            // Any pending search or clear task is cancelled and one clear task is posted 300 ms
            // out. Results arriving within 300 ms of each other therefore collapse into a single
            // list refresh, fired 300 ms after the last one.
            PbxSmsFragment.this.handler.removeCallbacks(PbxSmsFragment.this.clearSearchTask);
            PbxSmsFragment.this.handler.removeCallbacks(PbxSmsFragment.this.searchContactTask);
            PbxSmsFragment.this.handler.postDelayed(PbxSmsFragment.this.clearSearchTask, 300L);
        }

        @Override
        public void onSearchBuddyByKeyV2(String str, String str2, String str3, int i, MessengerInstance messengerInstance) {
            // Unlike the keyed callback above, this one checks only the result code, not whether
            // the key still matches the typed text.
            if (i != 0) {
                return;
            }
            PBXDirectorySearchListView view = PbxSmsFragment.this.directoryListView;
            if (view != null) {
                view.onSearchBuddyByKeyV2(str, str2, str3, i, messengerInstance);
            }
            PbxSmsFragment.this.handler.removeCallbacks(PbxSmsFragment.this.clearSearchTask);
            PbxSmsFragment.this.handler.removeCallbacks(PbxSmsFragment.this.searchContactTask);
            PbxSmsFragment.this.handler.postDelayed(PbxSmsFragment.this.clearSearchTask, 300L);
        }
    };
    private DataNetworkListener ptAppListener = new DataNetworkListener() {
        @Override
        public void onPTAppEvent(int event, long param) {
            // Only event 0 is handled. If isPbxFeature10NotSignedIn() is false the screen closes.
            // Otherwise one of two refresh paths runs, depending on isLoadingDisabled.
            if (event == 0) {
                if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                    PbxSmsFragment.this.dismiss();
                } else if (PbxSmsFragment.this.isLoadingDisabled) {
                    PbxSmsFragment.this.refreshSessionView();
                    PbxSmsFragment.this.messageListView.refreshMessages(true);
                } else {
                    // The full path resets session state, clears the draft input and reloads the
                    // message list, not just a refresh.
                    PbxSmsFragment.this.updateSessionState(true);
                    PbxSmsFragment.this.updateSessionPreview();
                    PbxSmsFragment.this.clearDraftInput();
                    PbxSmsFragment.this.refreshSessionView();
                    PbxSmsFragment.this.messageListView.reloadMessages(true);
                }
            }
        }

        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
        }

        @Override
        public void onPTAppCustomEvent(int event, long param) {
        }
    };
    /**
     * Every schedule change triggers a full input-state refresh, whatever session or message id it
     * names.
     */
    private final IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListener scheduleServiceListener = new IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListenerAdapter() {
        @Override
        public void onScheduleMessagesRemoved(List<String> list) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageUpdated(int i, String str, String str2, String str3) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageCancelled(int i, String str, String str2, String str3) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageAdded(String str, String str2) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageChanged(String str, String str2) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessagesDeleted(int i, String str, List<String> list) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageCreated(int i, String str, String str2, String str3) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleRequestResult(int i, String str) {
            // Only the result for the schedule request this screen issued refreshes the input;
            // results for any other request id are dropped.
            if (!StringUtils.isEqual(str, PbxSmsFragment.this.scheduleRequestId)) {
                return;
            }
            // The pending id is cleared before refreshing, so the input no longer counts as
            // waiting on that request.
            PbxSmsFragment.this.scheduleRequestId = "";
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleBatchRequestResult(int i, String str, List<String> list, List<String> list2, List<String> list3) {
            // Same id gate as the single-request result above; a batch result for another request
            // changes nothing here.
            if (!StringUtils.isEqual(str, PbxSmsFragment.this.scheduleRequestId)) {
                return;
            }
            PbxSmsFragment.this.scheduleRequestId = "";
            PbxSmsFragment.this.refreshInputState();
        }
    };
    private final ZMPhoneSearchHelper.NumberUpdateListener searchResultListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onPhoneNumbersUpdated(Set<String> numbers) {
            // Display names are recomputed only for this session's other contacts whose numbers
            // appear in the updated set.
            if (CollectionUtils.isEmpty(numbers)) {
                return;
            }
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getPbxSession(PbxSmsFragment.this.sessionId);
            // If the session is not found, an SmsSession is built from the id alone. That call may
            // return null, which ends the update.
            SmsSession sessionInfo = session == null
                ? SmsSession.create(PbxSmsFragment.this.sessionId)
                : SmsSession.fromSession(session);
            if (sessionInfo == null || CollectionUtils.isEmpty((Collection) sessionInfo.getOtherContacts())) {
                return;
            }
            HashMap<String, String> updatedNames = null;
            for (PhoneProtos.PBXMessageContact contact : sessionInfo.getOtherContacts()) {
                String number = contact.getPhoneNumber();
                if (!numbers.contains(number)) {
                    continue;
                }
                String displayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(number, false);
                // A contact with no cached display name is skipped rather than shown blank.
                if (StringUtils.isEmptyOrNull(displayName)) {
                    continue;
                }
                // The map is created only on the first resolved name. It stays null when nothing
                // resolved, which skips the header and list update below.
                if (updatedNames == null) {
                    updatedNames = new HashMap<>();
                }
                // A number listed twice keeps the name from its last occurrence.
                updatedNames.put(number, displayName);
            }
            if (updatedNames != null) {
                PbxSmsFragment.this.updateHeaderView(sessionInfo);
                PbxSmsFragment.this.messageListView.updateDisplayNames(updatedNames);
            }
        }
    };
    private final CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter blockSessionListener = new CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter() {
        @Override
        public void onBlockDataChanged(List<String> keys) {
            super.onBlockDataChanged(keys);
            // The key count is only logged here; an empty or null list still reaches the session
            // lookup before the early return.
            if (!CollectionUtils.isEmpty(keys)) {
                Logger2.log(TAG, "onBlockDataChange " + keys.size());
            }
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getPbxSession(PbxSmsFragment.this.sessionId);
            SmsSession sessionInfo;
            if (session == null) {
                sessionInfo = SmsSession.create(PbxSmsFragment.this.sessionId);
                if (sessionInfo == null) {
                    return;
                }
            } else {
                sessionInfo = SmsSession.fromSession(session);
            }
            List<PhoneProtos.PBXMessageContact> otherContacts = sessionInfo.getOtherContacts();
            // Nothing happens unless some blocked key matches one of the other contacts' numbers.
            if (CollectionUtils.isEmpty(otherContacts) || CollectionUtils.isEmpty(keys)) {
                return;
            }
            for (PhoneProtos.PBXMessageContact contact : otherContacts) {
                // The first matching contact updates the spam warning once and passes the whole
                // key list to the message list. The loop then stops, so further matches cause no
                // repeat work.
                if (keys.contains(contact.getPhoneNumber())) {
                    PbxSmsFragment.this.updateSpamWarningFromSession(sessionInfo);
                    PbxSmsRecyleView view = PbxSmsFragment.this.messageListView;
                    if (view != null) {
                        view.onBlockedNumbersChanged(keys);
                    }
                    return;
                }
            }
        }
    };

    /**
     * A search counts as active while the list is in search mode or a search request id is still
     * pending.
     */
    private boolean isSearchActive() {
        return messageListView.isSearching() || !TextUtils.isEmpty(searchRequestId);
    }

    /**
     * The login app is looked up lazily and cached once found. Until then each call retries the
     * lookup, and the method returns false when the sign service or login app is unavailable.
     */
    private boolean isSignedInToWeb() {
        if (loginApp == null) {
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null) {
                loginApp = signService.getLoginApp();
            }
        }
        return loginApp != null && loginApp.isWebSignedOn();
    }

    // While a message is being edited, back leaves edit mode instead of closing the screen.
    private void handleBackPressed() {
        // Edit mode is active while inputMessageId is non-empty. If the input fragment is gone,
        // back falls through and closes the screen.
        if (!StringUtils.isEmptyOrNull(inputMessageId)) {
            ZmPhoneChatInputFragmentBase base = chatInputFragment;
            if (base != null) {
                base.exitEditMode();
                return;
            }
        }
        dismiss();
        CmmSIPCallManager.getInstance().reportUserAction(55, 2, 66, 23, 6);
    }
}
