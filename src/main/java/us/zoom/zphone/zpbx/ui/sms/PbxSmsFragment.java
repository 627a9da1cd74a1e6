/*
 * Runs one SMS conversation screen. It can compose a new message to recipients typed as contact
 * chips, or open an existing session and show its messages, engagement state, banners and actions.
 * readLaunchArguments picks the mode from the launch param: a preview message id turns on a
 * read-only preview, a sender number or recipient list builds the sender choices and may resolve a
 * session id, and a missing session id leaves the screen composing. Listeners registered in
 * onCreateView and onStart, and removed in onDestroyView and onStop, feed message, line, search,
 * schedule and block events to handlers that first compare the event's session with sessionId.
 * Shared fields such as sessionId, memberJids, activeSession, contactItems, engageStatus and
 * messageMode tie the header, input fragment, banners and list together. Many handlers end by
 * posting refreshRunnable on the one main handler.
 */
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
import us.zoom.zphone.PBXFeatureUtils;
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
import android.text.Editable;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.Iterator;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.SearchEventConstants;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.SmsSenderNumberListAdapter;
import us.zoom.zphone.zpbx.ui.sms.util.SmsFileUtils;
import android.content.Context;
import java.io.File;
import java.util.Collections;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.CannotJoinDialog;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.zphone.server.SipLineManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.zimmsg.single.IMCallbackSingleton;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import android.view.ViewStub;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.eventbus.ItemListEvent;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import android.content.DialogInterface;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.common.eventbus.Subscribe;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.zimmsg.event.ZmMessengerEvent;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zphone.eventbus.ToolbarState;
import us.zoom.zphone.utils.pbx.PbxItemViewFactory;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import androidx.core.app.ActivityCompat;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.prism.dialog.PrismAlertDialogBuilder;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.zmsg.view.mm.LinkData;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;

/**
 * The fragment is the callback target for several collaborators: the chat input fragment
 * (SmsContactListener and schedule callbacks), the message list (ItemActionListener), the
 * scheduled banner, the reply and release bottom sheets, the keyboard detector and tablet routing
 * (onRouteBundle). Every one of those calls lands on the fields of this instance.
 */
public class PbxSmsFragment extends ZMDialogFragment implements SmsScheduleCallback, ZMKeyboardDetector.KeyboardListener,
        View.OnClickListener, PbxSmsRecyleView.ItemActionListener, SmsScheduledMessageBannerView.SessionActionListener,
        SmsContactListener, PBXMessageReplyBottomSheet.ReplyListener, PBXMessageReleaseBottomSheet.ReleaseListener,
        TabletRouteReceiver {

    /**
     * Within this class only the "smsLaunchSessionParam" key is read back. launch() stores the
     * SmsLaunchSessionParam under that literal, and readLaunchArguments fetches it through
     * SMS_LAUNCH_PARAM_ARG, which holds the same string.
     */
    public static final String SESSION_ID_ARG = "sessionid";
    public static final String SCHEDULE_MESSAGE_ID_ARG = "scheduleMessageId";
    public static final String INPUT_MESSAGE_ID_ARG = "inputMessageId";
    public static final String SMS_LAUNCH_SESSION_PARAM_ARG = "smsLaunchSessionParam";

    private static final String TAG = "PbxSmsFragment";
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int ONE_SECOND_MS = 1000;
    /**
     * Same value as the literal request code 1001 that openSelectGroupMember gives the member
     * picker and that onActivityResult checks before it reloads the session state.
     */
    private static final int ACTION_REQUEST_CODE = 1001;
    private static final int PHOTO_REQUEST_CODE = 36;
    /**
     * Same value as the storage-permission request code that onSaveContextMenuItem uses and that
     * onPermissionResult handles to continue saving an image.
     */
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
    /**
     * Message id from the launch param (getMsgId). Outside preview mode, refreshSessionView hands
     * it to the list as the message to jump to.
     */
    private String draftMessage;
    /**
     * Id of the open session; null or empty means the screen is composing a new conversation.
     * Nearly every event handler compares its session argument with this field before acting. It
     * is cleared when the recipients change, set when a send creates a session, and set when a
     * lookup resolves one.
     */
    private String sessionId;
    /**
     * Holds an id that a later callback must match. It is either the session being released (set
     * in releaseSession, matched in onSessionReleased) or the session created by
     * resolveSingleSession (matched in onPendingActionDone). Each match sets it back to null.
     */
    private String lastSessionId;
    private ZmPhoneChatInputFragment chatInputFragment;
    /**
     * Set by scheduleRefresh whenever it is given a positive delay, that is, when an engagement's
     * expiry has been scheduled. The next refreshSessionUi pass that finds the engagement expired
     * adds the released system message once and then clears the flag.
     */
    private boolean isKeyboardShowing;
    private PbxSmsRecyleView messageListView;
    /**
     * Preview message id from the launch param. A non-empty value turns on preview mode
     * (isLoadingDisabled) in readLaunchArguments and is the list's jump target in that mode.
     */
    private String pendingMessageId;
    private PBXDirectorySearchListView directoryListView;
    /**
     * Preview mode. The action panel stays hidden, and refreshSessionUi, updateEngagedState,
     * onKeyboardOpen and top-of-list paging all return early; the list itself is put in preview
     * mode.
     */
    private boolean isLoadingDisabled;
    private ZMKeyboardDetector keyboardDetector;
    private String inputMessageId;
    private ZMPrismButton backButton;
    private boolean isLoading;
    private ZMPrismButton callButton;
    /**
     * True only during the refreshSessionUi call made by onSessionTransferred. The transfer system
     * message is therefore added once per transfer event, not on every 500 ms refresh pass.
     */
    private boolean isRefreshing;
    private View headerView;
    private SmsLaunchSessionParam launchSessionParam;
    private View contactsView;
    /**
     * Number waiting for the call permissions requested with code 11. onPermissionResult dials it
     * once every permission is granted and then clears it; a denial keeps it.
     */
    private String pendingPhoneNumber;
    private View bottomBar;
    private String contactNumber;
    private TextView titleText;
    private ZMPrismButton infoButton;
    /**
     * Members still valid after a send failed with code 7509, copied from the message in
     * handleSendMessageResult. onSessionEvent for 7509 opens a new session with them and then
     * empties the list.
     */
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
    /**
     * Draft read from the manager when a send starts. clearDraftInput and onStop reset it to an
     * empty string.
     */
    private String draftText;
    private SmsScheduledMessageBannerView scheduledBannerView;
    /**
     * From getScheduleMessageIsAllMode. When true, opening the scheduled-message list passes an
     * empty session id, and this screen dismisses itself afterwards.
     */
    private boolean finishAfterSchedule;
    private TextView fromLabel;
    /**
     * Request id returned by requestBatchSyncSessions for a session that can't be built locally.
     * It is requested only while this field is empty, and onRefreshRequired acts only on the
     * result carrying this id.
     */
    private String lastNumber;
    private View actionsLayout;
    private Button addButton;
    private boolean isInputVisible;
    private BigRoundListDialog listDialog;
    /**
     * A non-empty value counts as an active search in isSearchActive, which keeps the refresh
     * spinner on.
     */
    private String searchRequestId;
    /**
     * Only a full or incremental schedule-sync completion whose request id equals this field
     * clears it and reloads the input state.
     */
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
    /**
     * One of the EngageStatus values, written by refreshSessionUi. It is 1 when this user holds
     * the session, 2 when another member does, 3 when nobody does or a transfer is shown, and 0
     * before any of these. showBanner, updateContactHeader and the auto-reply anchor read it.
     */
    private int engageStatus = 0;
    /**
     * Created with the constructing thread's looper. Every Runnable in this class is posted
     * through it, and onStop drops all of them at once with removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    /**
     * Ids of unread incoming messages reported by onMessageSelected. Being a set, an id reported
     * twice is kept once. clearSelection and resetState empty it.
     */
    private Set<String> selectedContacts = new HashSet<>();
    /**
     * Request id returned by searchBuddyByKeyV2, or an empty string. clearDraftInput and
     * resetState reset it.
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
    /**
     * Local contact-search results reach the directory list only while the fragment is added,
     * because the handler updates views.
     */
    private IMCallbackUI.IIMCallbackUIListener imCallbackListener = new IMCallbackUI.SimpleIMCallbackUIListener() {
        @Override
        public void Indicate_LocalSearchContactResponse(String str, List<String> list) {
            if (PbxSmsFragment.this.isAdded()) {
                PbxSmsFragment.this.Indicate_LocalSearchContactResponse(str, list);
            }
        }
    };
    /**
     * refreshChatView, posted 200 ms after the recipients or the sender change. Callers remove it
     * before posting again, so a burst of changes ends in a single reload.
     */
    private Runnable delayedLoadTask = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.refreshChatView();
        }
    };
    /**
     * Filters the directory by the text typed after the last chip. For a phone number, every
     * non-digit is stripped first, so "+1 555-0100" filters as "15550100". The filter is set only
     * when it differs from the current one, and the list's visibility is recomputed in either
     * case.
     */
    private Runnable searchContactTask = new Runnable() {
        @Override
        public void run() {
            String str = PbxSmsFragment.this.getTrailingInputText();
            if (PbxUtils.isPhoneNumber(str)) {
                str = str.replaceAll("\\D", "");
            }
            if (!PbxSmsFragment.this.directoryListView.isCurrentFilter(str)) {
                PbxSmsFragment.this.directoryListView.setFilter(str);
            }
            PbxSmsFragment.this.updateSearchListVisibility();
        }
    };
    /**
     * Posted 300 ms after a buddy search result arrives. It refreshes the directory with the new
     * data and shows or hides the list by whether it has results.
     */
    private Runnable clearSearchTask = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.directoryListView.refresh();
            PbxSmsFragment.this.updateSearchListVisibility();
        }
    };
    // Runs every 500 ms while the fragment is started.
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            PbxSmsFragment.this.refreshSessionUi();
            PbxSmsFragment.this.handler.postDelayed(this, 500L);
        }
    };
    private Runnable sessionSyncRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPMessageManager.getInstance().syncSession(PbxSmsFragment.this.sessionId);
        }
    };
    /**
     * Sender-number choices, one per caller-id contact that has a number. buildContactItems marks
     * the entries matching the wanted caller id, or the first entry when none matches.
     * getSelectedContactItem returns the last marked entry.
     */
    private List<SelectableContactItem> contactItems = new ArrayList<>();
    /**
     * Set in readLaunchArguments: true when no session id was found (composing a new
     * conversation), false when an existing session was opened. Many branches read it as the
     * compose-mode flag.
     */
    private boolean allowAutoReply = true;
    /**
     * Opt-in mode of the open session, taken from the session in onSessionSynced when SMS opt-in
     * is enabled and 0 otherwise. canReply refuses modes 2 and 4, and updateBannerVisibility picks
     * its tip from this value.
     */
    private int messageMode = 0;
    /**
     * Registered with the message manager for the view's lifetime. A finished message load for
     * this screen's session reloads the list.
     */
    private IPBXMessageDataStorageSinkUI.LoadListener dataStorageListener = new IPBXMessageDataStorageSinkUI.EmptyLoadListener() {
        @Override
        public void onSessionMessagesLoaded(String loadedSessionId) {
            PbxSmsFragment.this.onSessionMessagesLoaded(loadedSessionId);
        }
    };
    /**
     * Forwards each message-manager callback to a method of the fragment; most of those methods
     * compare the session id with sessionId and ignore other sessions. Registered in onCreateView
     * and removed in onDestroyView, so events arrive only while the view exists.
     */
    private IPBXMessageEventSinkUI.PBXMessageEventListener eventListener = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onSessionDeleted(String str) {
            if (StringUtils.isSameString(str, PbxSmsFragment.this.sessionId)) {
                PbxSmsFragment.this.dismiss();
            }
        }

        @Override
        public void onMessageStatusResult(int i, String str, String str2, List<String> list, List<String> list2, List<String> list3) {
            PbxSmsFragment.this.updateMessageStatus(i, str2, list, list2, list3);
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
            // Only the first argument is compared with this screen's session; the second is not
            // read.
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
            PbxSmsFragment.this.onMessageListUpdated(i, str, str2, pBXMessageList);
        }

        @Override
        public void onFileStatusChanged(PhoneProtos.WebFileIndex webFileIndex) {
            PbxSmsFragment.this.updateFileStatus(webFileIndex);
        }

        @Override
        public void onReplyRequestDone(int i, String str, String str2) {
            PbxSmsFragment.this.onSessionRespondDone(i, str, str2);
        }

        @Override
        public void onSessionRequestResult(int i, String str) {
            PbxSmsFragment.this.handleSessionResult(i, str);
        }

        @Override
        public void onRequestSyncMessages(long j, boolean z) {
            // Syncs the session shown here with the given arguments. The message API can be
            // unavailable, and then nothing is sent.
            IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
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
            // The screen lists carried by this event are not read here; the event only triggers a
            // refresh pass.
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
    /**
     * Batch-sync results go to onRefreshRequired, which matches them against the request id in
     * lastNumber. Context-fetch results fill the list.
     */
    private IPBXMessageSearchSinkUI.MessageSearchListenerAdapter searchSinkListener = new IPBXMessageSearchSinkUI.MessageSearchListenerAdapter() {
        @Override
        public void onSessionIdsResult(String sessionId, boolean success, List<String> ids) {
            PbxSmsFragment.this.onRefreshRequired(sessionId, success, ids);
        }

        @Override
        public void onViewContextResponse(String sessionId, boolean hasMore, String searchKey, String msgId, PhoneProtos.PBXMessageList list) {
            PbxSmsFragment.this.onMessagesReceived(sessionId, hasMore, searchKey, msgId, list);
        }
    };
    /**
     * When schedule data finishes loading, updateSessionPreview sends the schedule-list request.
     */
    private IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter scheduleDataListener = new IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter() {
        @Override
        public void onScheduleMessageLoaded() {
            PbxSmsFragment.this.updateSessionPreview();
        }
    };
    /**
     * Status 1 reloads the session state and the schedule list. Any other status clears the
     * message list and keeps the spinner only while a search is running.
     */
    private final IPBXModuleListenerUI.IPBXModuleListener moduleListener = new IPBXModuleListenerUI.IPBXModuleListenerAdapter() {
        @Override
        public void onZpnsLoginStatusChanged(int action, int status) {
            super.onZpnsLoginStatusChanged(action, status);
            if (status != 1) {
                PbxSmsFragment.this.clearMessageList();
                PbxSmsFragment.this.setRefreshing(PbxSmsFragment.this.isSearchActive());
            } else {
                PbxSmsFragment.this.updateSessionState(false);
                PbxSmsFragment.this.updateSessionPreview();
            }
            // The reply, transfer and cancel buttons are toggled only while progressContainer is
            // visible: enabled for status 1, disabled for any other status.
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
            // A null or empty change list carries no bits, so nothing is checked.
            if (options == null || options.size() == 0) {
                return;
            }
            // Each bit acts only when it is present in the changed list. Bit 10 closes the screen
            // unless isPbxFeature10NotSignedIn holds, bit 118 posts a UI refresh, and bit 186
            // shows or hides the scheduled banner according to the option's current value.
            if (PbxFeatureOptions.hasFeatureBit(options, 10) && !PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                PbxSmsFragment.this.dismiss();
            }
            if (PbxFeatureOptions.hasFeatureBit(options, 118)) {
                PbxSmsFragment.this.scheduleImmediateRefresh();
            }
            if (PbxFeatureOptions.hasFeatureBit(options, 186)) {
                PbxSmsFragment.this.updateScheduledBanner(PbxFeatureOptions.isPbxFeature186());
            }
        }
    };
    /**
     * Every line event rebuilds the sender numbers and the sender label through refreshLineState,
     * so a line added, removed or re-registered is reflected in the picker.
     */
    private ISIPLineMgrEventSinkUI.ISIPLineMgrEventSink lineMgrListener = new ISIPLineMgrEventSinkUI.SimpleListener() {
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
            // A result counts only when it succeeded (code 0) and its key still equals the text
            // after the last chip, so a result for an older key is dropped. The pending search is
            // then cancelled and the list refresh is posted 300 ms later.
            if (i != 0 || !StringUtils.isSameString(PbxSmsFragment.this.getTrailingInputText(), str)) {
                return;
            }
            PBXDirectorySearchListView view = PbxSmsFragment.this.directoryListView;
            if (view != null) {
                view.onSearchBuddyByKey();
            }
            PbxSmsFragment.this.handler.removeCallbacks(PbxSmsFragment.this.clearSearchTask);
            PbxSmsFragment.this.handler.removeCallbacks(PbxSmsFragment.this.searchContactTask);
            PbxSmsFragment.this.handler.postDelayed(PbxSmsFragment.this.clearSearchTask, 300L);
        }

        @Override
        public void onSearchBuddyByKeyV2(String str, String str2, String str3, int i, MessengerInstance messengerInstance) {
            // The V2 result is checked only for code 0, not against the typed key. The list view
            // receives the whole result and then gets the same debounced refresh.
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
            // Only event 0 is handled. If isPbxFeature10NotSignedIn does not hold, the screen
            // closes. In preview mode only the header and list are refreshed. Otherwise the
            // session state, schedule list, draft search id, header and list are all reloaded.
            if (event == 0) {
                if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                    PbxSmsFragment.this.dismiss();
                } else if (PbxSmsFragment.this.isLoadingDisabled) {
                    PbxSmsFragment.this.refreshSessionView();
                    PbxSmsFragment.this.messageListView.refreshMessages(true);
                } else {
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
     * Every schedule change or request completion reloads the scheduled message in the input and
     * the banner. The two sync completions do so only for the request id in scheduleRequestId.
     */
    private final IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListener scheduleServiceListener = new IPBXScheduleMessageServiceEventSinkUI.ScheduleMessageListenerAdapter() {
        @Override
        public void onScheduleMessagesDeleted(List<String> list) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onRequestDoneForUpdateScheduleMessage(int i, String str, String str2, String str3) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onRequestDoneForSendScheduleMessage(int i, String str, String str2, String str3) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageCreated(String str, String str2) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onScheduleMessageUpdated(String str, String str2) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onRequestDoneForDeleteScheduleMessages(int i, String str, List<String> list) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onRequestDoneForCreateScheduleMessage(int i, String str, String str2, String str3) {
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onRequestDoneForFullSyncScheduleMessages(int i, String str) {
            // Sync completions for other requests are ignored. A matching one clears the id, so a
            // duplicate completion for the same request is ignored as well.
            if (!StringUtils.isSameString(str, PbxSmsFragment.this.scheduleRequestId)) {
                return;
            }
            PbxSmsFragment.this.scheduleRequestId = "";
            PbxSmsFragment.this.refreshInputState();
        }

        @Override
        public void onRequestDoneForISyncScheduleMessages(int i, String str, List<String> list, List<String> list2, List<String> list3) {
            if (!StringUtils.isSameString(str, PbxSmsFragment.this.scheduleRequestId)) {
                return;
            }
            PbxSmsFragment.this.scheduleRequestId = "";
            PbxSmsFragment.this.refreshInputState();
        }
    };
    /**
     * When background number lookups resolve, the session's other contacts whose numbers are in
     * the resolved set and now have a cached display name are renamed in the header and in the
     * list.
     */
    private final ZMPhoneSearchHelper.NumberUpdateListener searchResultListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> numbers) {
            if (CollectionUtils.isEmpty(numbers)) {
                return;
            }
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(PbxSmsFragment.this.sessionId);
            // A session not stored as a proto yet is built from its id with SmsSession.create,
            // which can return null; then there is nothing to rename.
            SmsSession sessionInfo = session == null
                ? SmsSession.create(PbxSmsFragment.this.sessionId)
                : SmsSession.fromSession(session);
            if (sessionInfo == null || CollectionUtils.isEmpty(sessionInfo.getOtherContacts())) {
                return;
            }
            // The map is created lazily, so a lookup that touches none of this session's numbers,
            // or finds no cached name, leaves header and list alone. Example: resolved numbers {A,
            // C}, other contacts A and B, and a cached name only for A give {A: name} and one
            // update.
            HashMap<String, String> updatedNames = null;
            for (PhoneProtos.PBXMessageContact contact : sessionInfo.getOtherContacts()) {
                String number = contact.getPhoneNumber();
                if (!numbers.contains(number)) {
                    continue;
                }
                String displayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(number, false);
                if (StringUtils.isEmptyOrNull(displayName)) {
                    continue;
                }
                if (updatedNames == null) {
                    updatedNames = new HashMap<>();
                }
                updatedNames.put(number, displayName);
            }
            if (updatedNames != null) {
                PbxSmsFragment.this.updateHeaderView(sessionInfo);
                PbxSmsFragment.this.messageListView.updateDisplayNames(updatedNames);
            }
        }
    };
    /**
     * When the block data changes and one of the session's other numbers is among the changed
     * keys, the spam warning is recomputed from the session and the list is told which numbers
     * changed.
     */
    private final CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter blockSessionListener = new CmmBlockSessionServiceSinkUI.BlockDataListenerAdapter() {
        @Override
        public void onBlockDataChanged(List<String> keys) {
            super.onBlockDataChanged(keys);
            if (!CollectionUtils.isEmpty(keys)) {
                Logger2.log(TAG, "onBlockDataChange " + keys.size());
            }
            PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(PbxSmsFragment.this.sessionId);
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
            if (CollectionUtils.isEmpty(otherContacts) || CollectionUtils.isEmpty(keys)) {
                return;
            }
            // The first contact whose number is among the keys triggers one spam-warning update
            // and one list update, and then the loop ends. The list receives all the keys, not
            // only the matching one.
            for (PhoneProtos.PBXMessageContact contact : otherContacts) {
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
     * Searching means either that the list is in search mode or that a search request id is
     * pending; both keep the refresh spinner up.
     */
    private boolean isSearchActive() {
        return messageListView.isSearching() || !TextUtils.isEmpty(searchRequestId);
    }

    /**
     * Caches the login app the first time the sign service provides one. While the service is
     * unavailable this returns false and tries again on the next call. The message menu offers
     * Delete only when this is true.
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
    private void exitSmsAndCall() {
        if (!StringUtils.isEmptyOrNull(inputMessageId)) {
            ZmPhoneChatInputFragmentBase base = chatInputFragment;
            // The back button leaves edit mode only when an input fragment exists to reset.
            // Otherwise the screen closes even during an edit.
            if (base != null) {
                base.resetScheduleInput();
                return;
            }
        }
        dismiss();
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(55, 2, 66, 23, 6);
    }
    private View disableMsgLayout;
    private Button transferButton;

    private ZMPrismButton secondaryPrismButton;

    private ZMPrismButton cancelButton2;
    private SelectableContactItem activeSession;
    private boolean messagesRefreshed;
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
    private int messagePanelMode = 0;
    private int selectedSmsCount = 0;
    /**
     * Reads sessionId when it runs, not when it is posted, so a session switched in between is the
     * one marked read.
     */
    private Runnable markReadRunnable = new Runnable() {
        @Override
        public void run() {
            CmmSIPMessageManager.getInstance().markSessionAsRead(sessionId);
        }
    };

    private void openSessionInfo() {
        // Session info needs a session id, so the button does nothing while composing. The
        // keyboard is hidden before the info screen opens.
        if (!TextUtils.isEmpty(sessionId)) {
            KeyboardUtils.hideSoftInput(getContext(), getView());
            PBXMessageSessionInfoFragment.showSessionInfo(this, sessionId);
        }
    }

    /**
     * From preview mode, opens the full session in the SMS activity and closes this preview. It
     * needs both a host activity and a session id.
     */
    private void jumpToSession() {
        FragmentActivity hostActivity = getActivity();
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
        // The preview message id is passed on only when previewMsgIsLocal is true. Otherwise an
        // empty id opens the session without a jump target.
        param.setMsgId(previewMsgIsLocal ? pendingMessageId : "");
        PBXSMSActivity.showAsSession((ZMActivity) hostActivity, param);
        dismiss();
    }

    private void onJumpTagClicked() {
        // updateHeaderView stores the single other contact's number as the call button's tag. Only
        // a String tag is dialled; the call goes through the permission check in
        // dialWithPermission.
        if (callButton.getTag() instanceof String) {
            String number = (String) callButton.getTag();
            hideKeyboardIfShown(getView());
            dialWithPermission(number);

            CmmSIPCallManager zmSipCallManager = CmmSIPCallManager.getInstance();
            zmSipCallManager.trackPhoneInteractEvent(3, 2, 18, 6, 6, "header");
        }
    }

    private void showReleaseOptions() {
        // The release request id is reset before a new attempt, and the keyboard is hidden because
        // a bottom sheet may open.
        releaseRequestId = null;
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return;
        }
        PhoneProtos.PBXExtension extension = session.getExtension();
        if (extension == null) {
            return;
        }
        int level = extension.getLevel();
        // The extension level decides. A level for which shouldShowReleaseSheet is true gets a
        // confirmation sheet, whose confirm button comes back through onReleaseConfirmed. Any
        // other level releases at once.
        if (PbxUtils.shouldShowReleaseSheet(level)) {
            PBXMessageReleaseBottomSheet.show(getFragmentManagerByType(2), level);
        } else {
            releaseSession();
        }

    }

    private void showReplyOptions() {
        // Works like showReleaseOptions. A level that needs the reply sheet asks first, and its
        // confirm button comes back through onReplyConfirmed; any other level responds at once.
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

        if (PbxUtils.shouldShowReplySheet(level)) {
            PBXMessageReplyBottomSheet.show(getFragmentManagerByType(2), level);
        } else {
            onReplyConfirmed();
        }

    }

    private void showSenderNumberPicker() {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        // Does nothing when sender selection is turned off or there is no sender number to offer.
        if (!allowSenderSelection) {
            return;
        }
        if (CollectionUtils.isEmpty(contactItems)) {
            return;
        }
        BigRoundListDialog dialog = this.senderNumberDialog;
        // A tap while the picker is showing closes it instead of opening a second one.
        if (dialog != null && dialog.isShowing()) {
            this.senderNumberDialog.dismiss();
            this.senderNumberDialog = null;
            return;
        }

        senderNumberDialog = new BigRoundListDialog(hostActivity);
        senderNumberDialog.setTitle(R.string.zm_sip_title_number_117773);

        SmsSenderNumberListAdapter listAdapter = new SmsSenderNumberListAdapter(getActivity());
        listAdapter.setList(contactItems);
        senderNumberDialog.setAdapter(listAdapter);
        senderNumberDialog.setListener(new BigRoundListDialog.NoOpDialogListener() {
            @Override
            public void onItemClick2(int pos) {
                ZMListAdapter adapter = senderNumberDialog.getAdapter();
                if (adapter instanceof SmsSenderNumberListAdapter) {
                    // Marks only the tapped row's item selected and clears every other row.
                    // refreshSenderLabel then redraws the sender from getSelectedContactItem.
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        LabeledItem item = ((ZMListAdapter<LabeledItem>) adapter).getItem(i);
                        if (item instanceof SelectableContactItem) {
                            ((SelectableContactItem) item).setSelected(i == pos);
                        }
                    }
                }
                // A change counts as the user's only while a scheduled message is being edited.
                // refreshSenderLabel then drops that scheduled message if the sender really
                // changed.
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

        // The dialog is built first but shown only while the activity is alive and not finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        senderNumberDialog.show();
    }

    private void Indicate_LocalSearchContactResponse(String searchText, List<String> localSearchResults) {
        // The directory list may be absent; the list's visibility is recomputed in either case.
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
        // The member picker needs the session's extension id. Without a session or an extension
        // id, nothing opens.
        if (extension == null || StringUtils.isEmptyOrNull(extension.getId())) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                // On tablets the picker is hosted by the parent fragment and answers through this
                // fragment's result target id. On phones it runs in its own activity. Both use
                // request code 1001, which onActivityResult turns into a session-state reload.
                PBXMessageSelectGroupMemberFragment.Companion.showFromFragment(parentFragment, sessionId, extension.getId(), extension.getName(), getFragmentResultTargetId(), 1001);
            }
        } else {
            PBXMessageSelectGroupMemberFragment.Companion.showInSimpleActivity(this, sessionId, extension.getId(), extension.getName(), 1001);
        }
    }

    private void resolveSingleSession() {
        // Runs only with the session-lookup feature on, an active sender, and exactly one
        // recipient chip. Example: two recipients return at once.
        if (!PBXFeatureUtils.isSmsSessionLookupEnabled()) {
            return;
        }
        if (activeSession == null || CollectionUtils.isEmpty(memberJids)) {
            return;
        }
        if (memberJids == null || memberJids.size() != 1) {
            return;
        }
        // The created id is kept in lastSessionId, so that onPendingActionDone can match the
        // completion for it.
        lastSessionId = CmmSIPMessageManager.getInstance().createSessionId(activeSession.getItem().getPhoneNumber(), memberJids);
        if (!StringUtils.isEmptyOrNull(lastSessionId)) {
            // A non-empty id applies the input state (false, true, false) through
            // refreshReplyState. For a restricted sender refreshInputState turns that into (true,
            // true, false).
            refreshReplyState(false, true);
        }

    }

    private void updateSessionPreview() {
        if (!isAdded()) {
            return;
        }

        // scheduledDraftContent holds the request id of the last schedule-list request. While it
        // is set, no further request is sent.
        if (!StringUtils.isEmptyOrNull(scheduledDraftContent)) {
            return;
        }
        // Without a sync token a full list is requested. With one, an incremental sync is
        // requested with the arguments true and 100.
        if (StringUtils.isEmptyOrNull(CmmSIPMessageManager.getInstance().getScheduleMessageSyncToken())) {
            scheduledDraftContent = CmmSIPMessageManager.getInstance().requestScheduleMessageList(false, 0);
        } else {
            scheduledDraftContent = CmmSIPMessageManager.getInstance().requestIncrementalSyncScheduleMessages(true, 100);
        }
    }

    /**
     * Called by onRouteBundle before new arguments are read, so a session routed into this reused
     * fragment starts without the previous session's ids, recipients, requests or views.
     */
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
        // setSessionInfo(null) also runs updateSpamWarning, which hides the banner because no
        // sender is active.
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
        // Clearing contactNumber makes the next refreshOnResume reload the list.
        contactNumber = null;
    }

    private void saveMessageToAlbum() {
        // selectedPhotoPath holds the message id and pendingSaveFileId the file id, both set by
        // onSaveContextMenuItem before the permission check.
        SmsFileUtils.saveToGallery(getContext(), sessionId, selectedPhotoPath, pendingSaveFileId, true, new SmsFileUtils.SaveCallback() {
            @Override
            public void onSaveStarted(String messageId, String filePath) {
            }

            @Override
            public void onSaveResult(String messageId, String filePath, boolean success) {
                // The result is posted through handler, so the toast and the reset of
                // selectedPhotoPath run on the handler's thread.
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
        // Turns the text typed after the last chip into a recipient. It returns true whenever
        // there was such text, whether a chip was added or the text dropped, and false for empty
        // or blank text.
        String inputText = getTrailingInputText();
        if (!StringUtils.isEmptyOrSpace(inputText)) {

            if (!CollectionUtils.isEmpty(memberJids)) {
                for (String str : memberJids) {
                    // Example: recipients ["15550100"] and trailing text "15550100 ". The number
                    // matches after trimming, and the untrimmed length is removed from the end of
                    // the field, so the trailing space goes too.
                    if (PbxUtils.isSameNumber(str, inputText.trim())) {
                        Editable input = inputEditText.getText();
                        input.replace(input.length() - inputText.length(), input.length(), "");
                        return true;
                    }
                }
            }
            // Any other text becomes a chip. updateRecipientSpan removes the typed text after the
            // last chip before inserting the new one, and the text watcher then records the new
            // recipient.
            updateRecipientSpan(new PBXMessageContact(inputText.trim()), true);
            return true;

        }
        return false;
    }

    private void clearSelection() {
        // Called by periodicRefreshTask. It empties the set of unread incoming message ids
        // gathered by onMessageSelected.
        if (!selectedContacts.isEmpty()) {
            selectedContacts.clear();
        }
    }


    private void updateKeyboardState(boolean adjust) {
        // Acts only when the scheduled banner, bannerLayout and blankView are all visible and
        // constraintContainer exists; in every other case the margin is left alone.
        if (constraintContainer == null || scheduledBannerView == null || scheduledBannerView.getVisibility() != View.VISIBLE || bannerLayout == null || bannerLayout.getVisibility() != View.VISIBLE || blankView == null || blankView.getVisibility() != View.VISIBLE) {
            return;
        }

        int height = scheduledBannerView.getHeight();
        if (height > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) constraintContainer.getLayoutParams();
            // The container's top margin becomes the banner height, negative while the keyboard
            // opens and positive when it closes. Example: a banner 120 px tall gives -120 on open
            // and 120 on close. A banner not laid out yet (height 0) changes nothing.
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
        // With sender selection allowed and an unblocked (or no) sender, the action panel is shown
        // and the session tip goes above the sender row.
        if (allowSenderSelection) {
            if (activeSession == null || !activeSession.getItem().isBlocked()) {
                actionsView.setVisibility(View.VISIBLE);
                applyTipLayout(false);
            }
        }
        // Compose mode. The input gets (true, true, false) through refreshReplyState. Without
        // sender selection the spacer and keyboard are hidden. Mode 4 moves the sender row above
        // the tip.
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
            // In mode 0 the input gets (false, false, true), or (true, true, false) for a
            // restricted sender, before the send button is updated.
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
        if (PbxFeatureOptions.isAccountSpamHighestLevel()) {
            // The highest account-level spam warning wins over any sender-level one and always
            // uses the error style.
            showBanner(R.string.zm_sms_spam_warning_highest_level_account_690249, null, true);
            return;
        }
        if (activeSession == null) {
            // Without an active sender there is no spam level to report, so the banner is hidden.
            showBanner(0, null, false);
            return;
        }

        // Lower spam levels are only warned about in modes 0 and 3
        boolean showLowerLevelWarning = messagePanelMode == 0
                || (!(allowSenderSelection && StringUtils.isEmptyOrNull(sessionId)) && messagePanelMode == 3);
        int message;
        int spamLevel = activeSession.getItem().getSpamLevel();
        // Level 4 is always warned about; levels 0 to 3 only when showLowerLevelWarning is true.
        // Example: mode 3 while composing a new conversation gives false, so a level-1 sender
        // shows nothing, while the same sender in mode 0 shows the mid-level text.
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
            default:
                message = 0;
                break;
        }

        // Blocked senders get the error style. showBanner still hides any tip while engageStatus
        // is 2 or 3.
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

        // Visibility is left to the banner view's bind, which receives the session and the
        // scheduled message being edited.
        scheduledBannerView.bind(sessionId, pendingMessage);
    }

    /**
     * Force refresh of sender number label
     */
    private void refreshSenderLabel() {
        SelectableContactItem previousItem = activeSession;
        // The picker spacer shows only when there is more than one sender number to choose from.
        blankView.setVisibility(contactItems.size() > 1 ? View.VISIBLE : View.GONE);
        SelectableContactItem selectedItem = getSelectedContactItem();
        if (selectedItem == null) {
            setSessionInfo((SelectableContactItem) null);
            return;
        }
        String label = selectedItem.getLabel();

        // Example: label "+1 555 0100" with subtitle "Sales" gives "+1 555 0100 (Sales)". An empty
        // subtitle leaves "+1 555 0100" followed by a single space.
        String displayText = label + " " + (StringUtils.isEmptyOrNull(selectedItem.getSubtitle()) ? "" : String.format("(%s)", selectedItem.getSubtitle()));
        fromLabel.setText(displayText);
        fromLabel.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + displayText);

        setSessionInfo(selectedItem);
        refreshSendState();

        // The previous sender is compared by label. setSessionInfo has already replaced
        // activeSession, so previousItem is the only record of the old one.
        boolean isSameContact = previousItem != null && StringUtils.isSameString(activeSession.getLabel(), previousItem.getLabel());
        if (chatInputFragment != null) {
            if (!StringUtils.isEmptyOrNull(pendingMessage)) {
                // A different sender picked by the user drops the scheduled message being edited
                // and empties its id.
                if (senderChangedByUser && !isSameContact) {
                    pendingMessage = "";
                    chatInputFragment.loadScheduledMessage("");
                }
            }
            if (activeSession != null) {
                // The input is bound to the sender's number. Its last argument tells it to reset
                // only when the sender changed.
                chatInputFragment.bindSession(activeSession.getItem().getPhoneNumber(), activeSession, !isSameContact);
            }
        }

        if (isSameContact) {
            return;
        }

        // A new sender means a different conversation. The session is cleared, and refreshChatView
        // runs 200 ms later, after any pending reload is cancelled.
        clearSession();
        handler.removeCallbacks(delayedLoadTask);
        handler.postDelayed(delayedLoadTask, 200L);
    }

    /**
     * Load older or newer messages of the session into the list
     */
    private void loadOlderMessages(boolean loadNewer) {
        // Pages more messages into the list. Pull-to-refresh passes true and anchors on the first
        // message id; scrolling to the top passes false and anchors on the last id. The manager
        // receives the negation of the flag as its third argument.
        if (!messageListView.isLoadEnabled()) {
            return;
        }
        List<SmsItem> messages = CmmSIPMessageManager.getInstance().getMessagePage(
                sessionId, loadNewer ? messageListView.getFirstMessageId() : messageListView.getLastMessageId(), !loadNewer);
        if (loadNewer) {
            if (!CollectionUtils.isEmpty(messages)) {
                messageListView.addMessages(messages, false);
                // The spinner stops once the page is shown, unless the list is still loading on
                // its own.
                if (!messageListView.isLoading()) {
                    setRefreshing(false);
                }
            } else {
                // An empty page still lets the list load messages it holds locally. Only when
                // there are none is pull-to-refresh turned off, since nothing remains to page in.
                if (messageListView.hasLocalMessages()) {
                    messageListView.loadLocalMessages();
                    if (!messageListView.isLoading()) {
                        setRefreshing(false);
                    }
                } else {
                    refreshLayout.setEnabled(false);
                    setRefreshing(false);
                }
            }
        } else if (!CollectionUtils.isEmpty(messages)) {
            messageListView.addMessages(messages, true);
        }
    }

    private void resetContactItems() {
        // An empty number keeps the current selection's label as the caller id, so the rebuild
        // preserves the chosen sender.
        buildContactItems("");
    }

    /**
     * The sender numbers come from the lines' caller ids: they are rebuilt, keeping the selected
     * one, and the sender label is redrawn.
     */
    private void refreshLineState() {
        // Line events can arrive after the fragment is detached; they are ignored then.
        if (!isAdded()) {
            return;
        }
        resetContactItems();
        refreshSenderLabel();
    }

    /**
     * Schedule marking the session as read
     */
    private void scheduleMarkRead(boolean delayed) {
        // Removing before posting makes repeated calls collapse into a single run. Example:
        // messages arriving one second apart keep pushing the 3 s mark-read further out.
        handler.removeCallbacks(markReadRunnable);
        handler.postDelayed(markReadRunnable, delayed ? 3000 : 0);
    }

    private void onRecipientsChanged() {
        // Runs from the text watcher after each edit and compares the chips' numbers with
        // memberJids to see whether the recipient set changed.
        boolean refreshList = false;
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
        // The spam banner follows the chips on every call, even when the recipient set turns out
        // unchanged.
        updateSpamWarningFromRecipients(spans);
        // Order does not count. Example: old [A, B] and new [B, A] have equal size and every new
        // number is found, so nothing changes. Old [A] and new [A, B] differ in size, which is a
        // change.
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
        // Only replacing a non-empty recipient list drops the scheduled message being edited.
        // Adding the first recipient keeps it.
        if (!CollectionUtils.isEmpty(memberJids) && hasChanges) {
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
        // A new recipient set belongs to no known session yet. The id, list and session are
        // cleared, and refreshChatView is posted 200 ms later to resolve the matching session.
        sessionId = null;
        clearMessageList();
        clearSession();
        TextView textView = titleText;
        ArrayList<String> arrayList = memberJids;
        // More than one recipient titles the screen as a new group SMS.
        textView.setText(arrayList != null && arrayList.size() > 1 ? R.string.zm_sip_title_new_group_sms_117773 : R.string.zm_sip_title_new_sms_117773);
        titleText.requestLayout();
        handler.removeCallbacks(delayedLoadTask);
        handler.postDelayed(delayedLoadTask, 200L);
    }

    private void showSaveResult(boolean success) {
        // The pending save target is cleared first, so a result arriving after detach still resets
        // it.
        selectedPhotoPath = null;
        if (getActivity() == null) {
            return;
        }
        ZmToast.show(success ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727, 0);
    }

    /**
     * Refresh the message list, notifications and scheduled banner
     */
    private void refreshOnResume() {
        if (StringUtils.isEmptyOrNull(contactNumber)) {
            // A session with messages has no contactNumber, so the list reloads on every resume.
            messageListView.reload(true);
        }
        // The spinner shows while searching, or when a session id is set that is neither local nor
        // found by the manager. Example: id set, not local, getSession null gives true. Empty id,
        // local id, or a known session gives false.
        setRefreshing(isSearchActive() || !(TextUtils.isEmpty(sessionId) || CmmSIPMessageManager.getInstance().isLocalSession(sessionId) || CmmSIPMessageManager.getInstance().getSession(sessionId) != null));
        directoryListView.refresh();
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePBXMessageNotification(getActivity(), sessionId);
        }
        BuddyManager buddyManager = BuddyManager.getInstance();
        if (buddyManager.needsRefresh()) {
            buddyManager.refresh();
        }
        updateScheduledBanner(CmmSIPMessageManager.getInstance().isScheduleMessageEnabled());
    }

    /**
     * Update session state
     */
    private void updateSessionState(boolean forceReload) {
        // Only an existing, known session is touched; while composing this does nothing.
        if (sessionId != null) {
            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
            if (session != null) {
                // A session without a latest message keeps its jid in contactNumber, fetching it
                // if needed, which makes refreshOnResume skip the list reload. A session with
                // messages clears it.
                if (TextUtils.isEmpty(session.getLatestMessageId())) {
                    if (TextUtils.isEmpty(contactNumber)) {
                        contactNumber = CmmSIPMessageManager.getInstance().getSessionJid(sessionId);
                    }
                } else {
                    contactNumber = null;
                    // Skipped while pendingMessageId is set. Otherwise forceReload reloads the
                    // list, and the session's last message is requested either way.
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

    /**
     * Reorders the sender row and the new-session tip inside constraintContainer. showSenderFirst
     * puts the sender row on top.
     */
    private void applyTipLayout(boolean showSenderFirst) {
        if (constraintContainer == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintContainer);
        int topViewId = showSenderFirst ? R.id.layout_select_sender_number : R.id.rl_tip_session;
        int bottomViewId = showSenderFirst ? R.id.rl_tip_session : R.id.layout_select_sender_number;
        // Sides use ConstraintSet's constants: 3 is TOP, 4 is BOTTOM, and 0 is the parent. The top
        // view is pinned to the parent's top and chained to the bottom view, which is chained down
        // to the scheduled-message tips.
        constraintSet.connect(topViewId, 3, 0, 3);
        constraintSet.connect(topViewId, 4, bottomViewId, 3);
        constraintSet.connect(bottomViewId, 3, topViewId, 4);
        constraintSet.connect(bottomViewId, 4, R.id.layout_schedule_msg_tips, 3);
        constraintSet.applyTo(constraintContainer);
    }

    private void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    private void setRefreshing(boolean refreshing) {
        // The spinner never starts without a network. Stopping is always allowed. The view is
        // touched only when its state differs from the request.
        if (refreshing && !NetworkUtils.isNetworkAvailable(getContext())) {
            return;
        }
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
        // Hidden buttons are left as they are; only the visible transfer and cancel buttons follow
        // the flag.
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
        // Only a successful delete that lists this screen's session closes it.
        if (errorCode == 0 && deletedSessions != null && deletedSessions.contains(sessionId)) {
            dismiss();
        }
    }

    /**
     * Called when session status changes
     */
    private void onSessionStatusChanged(int errorCode, String receivedSessionId) {
        if (!TextUtils.equals(receivedSessionId, sessionId)) {
            return;
        }
        // A status change for this session clears contactNumber, reloads the list and turns
        // pull-to-refresh back on.
        contactNumber = null;
        messageListView.reload(false);
        refreshLayout.setEnabled(true);
        setRefreshing(isSearchActive());
    }

    private BigRoundListDialog confirmDialog;

    private View autoReplyAnchor;

    private View autoReplyHint;

    private ArrayList<String> selectedJids;

    private EditText searchInput;

    private String pendingText;

    /**
     * Entries of the meeting-number menu built in showContactMenu. The action values 0 to 4 equal
     * ActionMenuItem's, so onLinkMenuItemSelected's switch handles both kinds.
     */
    static class MenuItem extends MenuItem2 {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_ADD_CONTACT = 4;

        public MenuItem(String label, int action) {
            super(action, label);
            setCheckable(true);
            // Only the copy action gets an icon; every other action passes -1 to setPosition.
            setPosition(getIconFor(action));
        }

        private static int getIconFor(int action) {
            switch (action) {
                case ACTION_COPY:
                    return MenuItem2.ICON_COPY;
            }
            return -1;
        }
    }

    private void openAttachmentFile(SmsItem smsItem, int index) {
        if (!isAdded()) {
            return;
        }

        // When copying is restricted, the dialog is shown and nothing is opened. Its OK button
        // goes through onSessionEvent with code -1, which does nothing.
        if (SmsUtils.isCopyRestricted()) {
            showConfirmDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null, "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }

        List<SmsFileItem> mediaFiles = smsItem.getMediaFiles();
        // The index must point into the media list. An out-of-range, negative, or missing list
        // returns without opening anything.
        if (CollectionUtils.isEmpty(mediaFiles) || index < 0 || mediaFiles.size() <= index) {
            return;
        }
        SmsFileItem fileItem = mediaFiles.get(index);
        if (fileItem == null) {
            return;
        }
        String localPath = fileItem.getLocalPath();
        // The local file is preferred and the preview file is the fallback. With neither, nothing
        // opens.
        if (StringUtils.isEmptyOrNull(localPath)) {
            localPath = fileItem.getPicturePreviewPath();
            if (StringUtils.isEmptyOrNull(localPath)) {
                return;
            }
        }
        ZmMimeTypeUtils.openFile(getActivity(), new File(localPath));
    }

    private ZmBuddyMetaInfo findBuddyMetaInfo(String phoneNumber) {
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return null;
        }
        ZmBuddyMetaInfo item = ZMPhoneSearchHelper.getInstance().getBuddyByNumberFromCache(phoneNumber, false);
        // A cache miss starts a web directory search by number and returns null. When the search
        // resolves, searchResultListener renames the contact in the header and list.
        if (item == null) {
            ZMPhoneSearchHelper.getInstance().requestAadContactWebSearchByNumber(phoneNumber);
            return item;
        }
        return item;
    }

    private void refreshSessionView() {
        // In compose mode, a selected sender plus the recipient chips may already match a session.
        // resolveDisplayName returns its id or an empty string.
        if (TextUtils.isEmpty(sessionId) && activeSession != null) {
            sessionId = resolveDisplayName(memberJids, activeSession.getItem().getPhoneNumber());
        }
        updateEngagedState();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        // Only a screen opened on an existing session (allowAutoReply false) rebuilds its header
        // and recipients from the stored session.
        if (!allowAutoReply) {
            SmsSession smsSession;
            PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
            // A session not stored as a proto yet has its recipients derived from the id and
            // handed to the input, skipping contacts without a number.
            if (sessionProto == null) {
                smsSession = SmsSession.create(sessionId);
                if (smsSession != null && chatInputFragment != null) {
                    List<PhoneProtos.PBXMessageContact> members = smsSession.getOtherContacts();
                    if (!CollectionUtils.isEmpty(members)) {
                        List<String> list = new ArrayList<>();
                        for (PhoneProtos.PBXMessageContact contact : members) {
                            String phoneNumber = contact.getPhoneNumber();
                            if (StringUtils.isEmptyOrNull(phoneNumber)) {
                                continue;
                            } else {
                                list.add(phoneNumber);
                            }
                        }
                        chatInputFragment.setRecipients(list);
                    }
                }
            } else {
                smsSession = SmsSession.fromSession(sessionProto);
            }
            if (smsSession == null) {
                // A session that can't be built at all is fetched by a batch sync. It is requested
                // only once, because lastNumber then holds the request id.
                if (StringUtils.isEmptyOrNull(lastNumber)) {
                    IPBXMessageSearchAPI searchApi = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
                    if (searchApi != null) {
                        lastNumber = searchApi.requestBatchSyncSessions(Collections.singletonList(sessionId));
                    }
                }
            } else {
                updateContactHeader(false);
            }
            updateHeaderView(smsSession);
        }
        refreshLayout.setEnabled(!isLoadingDisabled);
        messageListView.setSessionId(sessionId);
        // Preview mode jumps to the preview message, normal mode to the launch message id.
        String jumpToMessageId = isLoadingDisabled ? pendingMessageId : draftMessage;
        messageListView.setJumpToMessageId(jumpToMessageId);
        messageListView.setPreviewMode(isLoadingDisabled);
        refreshScheduledBanner();
    }

    private void scheduleRefresh(long delayMillis) {
        // A positive delay replaces any pending refreshRunnable with one that runs after that
        // delay and raises isKeyboardShowing. A zero delay posts a run right away and leaves
        // pending runs queued.
        if (delayMillis > 0L) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, delayMillis);
            isKeyboardShowing = true;
        } else {
            handler.post(refreshRunnable);
        }
    }

    private String getBuddyScreenName(String jid) {
        ZoomMessenger zoomMessenger;
        // Returns null for an empty jid, when the messenger is unavailable, or when the jid is not
        // a known buddy. Callers then fall back to the extension's or contact's own name.
        if (TextUtils.isEmpty(jid) || (zoomMessenger = MessengerModule.getInstance().getZoomMessenger()) == null) {
            return null;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(jid);
        if (buddyWithJID != null) {
            return buddyWithJID.getScreenName();
        }
        return null;
    }

    private void updateSearchListVisibility() {
        // The directory list and the empty state are mutually exclusive: results show the list, no
        // results show the empty state.
        if (directoryListView.hasSearchResult()) {
            directoryListView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        } else {
            directoryListView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }

    private void onSessionReleased(int result, String releasedSessionId, String info) {
        // Matches the session saved by releaseSession. The release button is enabled again and a
        // "you released" line is added whatever the result code was.
        if (isAdded() && StringUtils.isSameString(releasedSessionId, lastSessionId)) {
            releaseButton.setEnabled(true);
            lastSessionId = null;
            messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
            scheduleImmediateRefresh();
        }
    }

    private void dialNumber(String phoneNumber) {
        if (!isAdded()) {
            return;
        }
        // Offline, a cannot-join dialog is shown and nothing is parsed.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            String noNetworkConnection = getResources().getString(R.string.zm_alert_network_disconnected);
            CannotJoinDialog.show((ZMActivity) getContext(), noNetworkConnection);
            return;
        }
        long meetingId = 0;
        try {
            // The number without its plus signs is read as a meeting id. Example: "+123456789"
            // gives 123456789. Text that doesn't parse as a long returns silently.
            meetingId = Long.parseLong(phoneNumber.replace("+", ""));
        } catch (Exception ignored) {
            return;
        }
        joinMeeting(meetingId);
    }

    private void scheduleImmediateRefresh() {
        scheduleRefresh(0L);
    }

    private void onMessageAdded(String messageSessionId, String messageId) {
        // Only a message with an id, added to this screen's session, notifies the list.
        if (TextUtils.equals(messageSessionId, sessionId) && !TextUtils.isEmpty(messageId)) {
            if (messageListView != null) {
                messageListView.notifyMessageAdded(messageId);
            }
            // A new message marks the session read three seconds later. Another arrival within
            // that time restarts the delay.
            scheduleMarkRead(true);
        }
    }

    private void dialWithPermission(String phoneNumber) {
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return;
        }
        // Missing call permissions are requested with code 11, and the number waits in
        // pendingPhoneNumber. With every permission granted, the number is dialled at once with no
        // display name.
        String[] deniedPermissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
        if (deniedPermissions.length > 0) {
            pendingPhoneNumber = phoneNumber;
            zm_requestPermissions(deniedPermissions, 11);
            return;
        }
        PbxUtils.callNumber(phoneNumber, null);
    }

    private void refreshSessionUi() {
        // Redraws the engagement area from the stored session. It runs every 500 ms through
        // refreshRunnable and after most session events.
        if (actionsLayout == null) {
            return;
        }
        if (actionsView == null) {
            return;
        }
        if (statusText == null) {
            return;
        }
        if (!isAdded() || isLoadingDisabled) {
            return;
        }
        // Every pass starts from the base layout: actions visible, and reply row, transfer and
        // cancel hidden. The branches below then show what applies.
        actionsLayout.setVisibility(View.VISIBLE);
        connectedView.setVisibility(View.GONE);
        contactsView.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        // Compose mode has no engagement to show, so the base layout stays.
        if (allowAutoReply) {
            return;
        }

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (sessionProto == null) {
            return;
        }
        SmsSession smsSession = SmsSession.fromSession(sessionProto);
        // A session without a forward extension shows no engagement; the base layout set above
        // stays.
        PhoneProtos.PBXExtension ownerExtension = smsSession.getForward();
        if (ownerExtension == null) {
            return;
        }
        PhoneProtos.PBXSessionEngaged engaged = smsSession.getEngaged();

        long expirationTime = 0;

        // expirationTime becomes the time left. Example: expiration 10000 and now 9000 leave 1000,
        // not expired. Expiration 9000 and now 9500 leave -500, expired. Without an engagement it
        // stays 0.
        boolean isExpired = engaged != null && (expirationTime = engaged.getExpirationTime() - CmmTime.now()) <= 0;
        // An engagement counts only while it is unexpired. An expired or absent one leaves
        // extension null, so neither "engaged" branch below applies.
        PhoneProtos.PBXExtension extension = engaged == null || isExpired ? null : engaged.getExtension();
        String myJid = CmmSIPMessageManager.getInstance().getMyJid();
        boolean isEngagedByMe = extension != null && StringUtils.isSameString(extension.getJid(), myJid);
        boolean isEngagedByOther = extension != null && !StringUtils.isSameString(extension.getJid(), myJid);
        String name = ownerExtension.getName();

        boolean isTransferring = smsSession.isTransferred();
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(getContext());
        if (isTransferring) {
            // A transfer in progress disables messaging for everyone and names both sides in the
            // status line.
            engageStatus = 3;
            blankView.setVisibility(View.GONE);
            actionsView.setVisibility(View.GONE);
            disableMsgLayout.setVisibility(View.VISIBLE);
            hideChatInput();
            PhoneProtos.SessionTransfer transfer = smsSession.getTransfer();
            PhoneProtos.PBXMessageContact target = transfer.getTarget();
            String transferName = "";
            if (target != null) {
                // Only the transfer target who may reply (canReply: messageMode is not 2 or 4)
                // gets the reply button, enabled only with network. Cancel is added when the
                // session allows transfer.
                if (StringUtils.isSameString(myJid, target.getJid())) {
                    if (canReply()) {
                        contactsView.setVisibility(View.VISIBLE);
                        replyButton.setEnabled(isNetworkConnected);
                        if (smsSession.isCanTransfer()) {
                            cancelButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        disableMsgLayout.setVisibility(View.GONE);
                        updateEngagedState();
                    }
                }
                // Each side is shown as "you" for this user, otherwise as the buddy's screen name
                // with the contact's display name as fallback.
                if (StringUtils.isSameString(myJid, target.getJid())) {
                    transferName = getResources().getString(R.string.zm_sip_sms_you_136896);
                } else {
                    transferName = getBuddyScreenName(target.getJid());
                    if (StringUtils.isEmptyOrNull(transferName)) {
                        transferName = target.getDisplayName();
                    }
                }
            }
            PhoneProtos.PBXMessageContact from = transfer.getFrom();
            String fromScreenName = "";
            if (from != null) {
                if (StringUtils.isSameString(myJid, from.getJid())) {
                    fromScreenName = getResources().getString(R.string.zm_sip_sms_you_136896);
                } else {
                    fromScreenName = getBuddyScreenName(from.getJid());
                    if (StringUtils.isEmptyOrNull(fromScreenName)) {
                        fromScreenName = from.getDisplayName();
                    }
                }
                // Added only during the call made by onSessionTransferred, so the transfer line
                // appears once per transfer event.
                if (isRefreshing) {
                    messageListView.addSystemMessage(getResources()
                            .getString(R.string.zm_pbx_message_transfered_system_message_510500,
                                    fromScreenName,
                                    transferName)
                    );
                }
            }

            statusText.setText(getResources().getString(R.string.zm_pbx_message_transferring_hint_510500, transferName, fromScreenName));
            hideKeyboardIfShown(getView());
        } else if (isEngagedByMe) {
            engageStatus = 1;
            connectedView.setVisibility(View.VISIBLE);
            boolean hasActiveSession = activeSession != null;
            blankView.setVisibility(hasActiveSession ? View.VISIBLE : View.GONE);
            if (hasActiveSession) {
                CharSequence baseLabel = activeSession.getLabel();
                CharSequence prefix = StringUtils.isEmptyOrNull(name) ? "" : String.format("(%s)", name);
                // Example: label "+1 555 0100" and extension "Support" give "+1 555 0100
                // (Support)"; a nameless extension gives the label and a trailing space.
                String simpleName = baseLabel + " " + prefix;
                fromLabel.setText(simpleName);
                fromLabel.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + simpleName);
                fromLabel.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                fromLabel.setCompoundDrawables(null, null, null, null);
            }
            if (activeSession != null && activeSession.getItem().isRestricted()) {
                actionsView.setVisibility(View.GONE);
            } else {
                actionsView.setVisibility(View.VISIBLE);
            }
            disableMsgLayout.setVisibility(View.GONE);
            if (PbxFeatureOptions.isPbxFeature118() && smsSession.isCanTransfer()) {
                transferButton.setVisibility(View.VISIBLE);
            }
            updateEngagedState();
            // A refresh is scheduled for the moment the engagement expires, which also raises
            // isKeyboardShowing for the released line.
            scheduleRefresh(expirationTime);
        } else if (isEngagedByOther) {
            // Another member holds the session. Messaging is disabled, and the status names that
            // member (screen name, else extension name) and the forward extension.
            engageStatus = 2;
            blankView.setVisibility(View.GONE);
            actionsView.setVisibility(View.GONE);
            disableMsgLayout.setVisibility(View.VISIBLE);
            hideChatInput();
            String screenName = getBuddyScreenName(extension.getJid());
            String fromName = StringUtils.isEmptyOrNull(screenName) ? extension.getName() : screenName;
            statusText.setText(getResources().getString(R.string.zm_sip_sms_other_member_replied_224489, fromName, name));
            hideKeyboardIfShown(getView());
            scheduleRefresh(expirationTime);
        } else if (extension == null && activeSession != null) {
            engageStatus = 3;
            if (canReply()) {
                contactsView.setVisibility(View.VISIBLE);
                replyButton.setEnabled(isNetworkConnected);
                blankView.setVisibility(View.GONE);
                disableMsgLayout.setVisibility(View.GONE);
                actionsView.setVisibility(View.GONE);
            } else {
                disableMsgLayout.setVisibility(View.GONE);
                updateEngagedState();
            }
            // Adds the released line once, on the pass after a scheduled expiry. Example: this
            // user's engagement lapses, so "you released" is added and the flag is cleared below.
            if (isExpired && isKeyboardShowing) {
                PhoneProtos.PBXExtension extension2 = engaged.getExtension();
                if (extension2 != null) {
                    String jid = extension2.getJid();
                    if (StringUtils.isSameString(jid, CmmSIPMessageManager.getInstance().getMyJid())) {
                        messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_released_224489));
                    } else {
                        String screenName2 = getBuddyScreenName(jid);
                        if (TextUtils.isEmpty(screenName2)) {
                            screenName2 = extension2.getName();
                        }
                        messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_other_member_released_224489, screenName2, name));
                    }
                }
            }
            isKeyboardShowing = false;
            hideKeyboardIfShown(getView());
        }
        if (autoReplyAnchor != null) {
            // The auto-reply shortcut is offered only when this user does not hold the session and
            // isAutoReplyEnabled accepts the session and sender.
            boolean showAutoReply = engageStatus != 1 && isAutoReplyEnabled(smsSession, activeSession);
            Logger2.debug("PbxSmsFragment", "isShowAutoReplyMsg: %s", Boolean.valueOf(showAutoReply));
            autoReplyAnchor.setVisibility(showAutoReply ? View.VISIBLE : View.GONE);
        }
        // Unless this user holds the session, a scheduled-message edit in progress is reset and
        // isSending is set.
        if (engageStatus != 1 && chatInputFragment != null && !StringUtils.isEmptyOrNull(pendingMessage)) {
            isSending = true;
            chatInputFragment.resetScheduleInput();
        }
        setButtonsEnabled(isNetworkConnected);
        updateSpamWarning();
    }

    private void showContactMenu(String phoneNumber) {
        // Phone numbers are dialled straight away. Any other non-empty string gets a menu titled
        // with that string.
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return;
        }
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        if (PbxUtils.isPhoneNumber(phoneNumber)) {
            dialWithPermission(phoneNumber);
            return;
        }
        // The menu offers join meeting, call and copy. Send message is added unless
        // FileOwnerHelper reports a restricted number. Taps go to onLinkMenuItemSelected.
        final ZMMenuAdapter zMMenuAdapter = new ZMMenuAdapter(activity, false);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MenuItem(activity.getString(R.string.zm_btn_join_meeting), MenuItem.ACTION_JOIN_MEETING));
        arrayList.add(new MenuItem(activity.getString(R.string.zm_btn_call), MenuItem.ACTION_CALL));
        if (!FileOwnerHelper.isRestrictedNumber(phoneNumber)) {
            arrayList.add(new MenuItem(activity.getString(R.string.zm_sip_send_message_117773), MenuItem.ACTION_SEND_MESSAGE));
        }
        arrayList.add(new MenuItem(activity.getString(R.string.zm_btn_copy), MenuItem.ACTION_COPY));
        zMMenuAdapter.addAll(arrayList);
        TextView textView = new TextView(activity);
        textView.setTextAppearance(R.style.ZMTextView_Medium);
        int padding = UiUtils.dpToPxWithContext(activity, 20.0f);
        textView.setPadding(padding, padding, padding, padding / 2);
        textView.setText(activity.getString(R.string.zm_msg_meetingno_hook_title, phoneNumber));
        ZmDialog zMAlertDialog = new ZmDialog.ZmAlertDialogBuilder(activity).setTitleView(textView).setAdapter(zMMenuAdapter, (dialogInterface, i) -> {
            MenuItem menuItem = (MenuItem) zMMenuAdapter.getItem(i);
            onLinkMenuItemSelected(menuItem, phoneNumber);
        }).create();
        zMAlertDialog.setCanceledOnTouchOutside(true);
        zMAlertDialog.show();
    }

    private void updateEngagedState() {
        // Skipped in preview mode and when option 102 is off.
        if (isLoadingDisabled || !PbxFeatureOptions.isPbxFeature102()) {
            return;
        }
        // The input first gets (false, false, true), or (true, true, false) for a restricted
        // sender. A known session then applies its message mode; otherwise a single-recipient
        // session may be resolved.
        refreshInputState(false, false, true);
        if (StringUtils.isEmptyOrNull(sessionId)) {
            resolveSingleSession();
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            resolveSingleSession();
        } else {
            setMessageMode(session.getMessageMode());
        }
    }

    private void onSessionUpdated(String updatedSessionId, String extra) {
        // Updates for other sessions are ignored; one for this session posts a refresh pass.
        if (!StringUtils.isSameString(updatedSessionId, sessionId)) {
            // this is not our session, ignore it
            return;
        }
        scheduleImmediateRefresh();
    }

    private void onTransferTargetNotReplied(String sessionId) {
        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            // this is not our session, ignore it
            return;
        }
        // The "target did not reply" line is added only when this user started the transfer,
        // naming the target by its screen name.
        if (isAdded()) {
            SmsSession smsSession = CmmSIPMessageManager.getInstance().getSmsSession(sessionId);
            if (smsSession != null) {
                PhoneProtos.SessionTransfer transfer = smsSession.getTransfer();
                if (transfer != null && StringUtils.isSameString(transfer.getFrom().getJid(), CmmSIPMessageManager.getInstance().getMyJid())) {
                    messageListView.addSystemMessage(getResources()
                            .getString(R.string.zm_pbx_message_notification_target_not_replied_510500,
                                    PBXMessageContact.fromProto(transfer.getTarget()).getScreenName()));
                }
            }
        }
        // The refresh is posted even when the fragment is detached; refreshSessionUi returns early
        // then.
        scheduleImmediateRefresh();
    }

    private void refreshChatView() {
        // With no recipients there is nothing to load, so only the input state is reset.
        if (CollectionUtils.isEmpty(memberJids)) {
            refreshInputState(false, false, true);
            return;
        }
        // Resolves the session for the current recipients and sender, then hands the input the
        // scheduled message and the resolved id, and reloads the list.
        refreshSessionView();
        ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
        if (chatInputFragmentBase != null) {
            chatInputFragmentBase.loadScheduledMessage(pendingMessage);
            chatInputFragment.setSessionId(sessionId);
            updateScheduledBanner(true);
        }
        updateSessionState(true);
        messageListView.refreshMessages(true);
        refreshLayout.setEnabled(true);
    }

    private void onSessionsRemoved(List<String> removed) {
        if (removed == null) {
            return;
        }
        // A removed list that contains this screen's session closes it.
        if (removed.contains(sessionId)) {
            // our session has been removed, dismiss this fragment
            dismiss();
        }
    }

    private void searchBuddy(String searchString) {
        // The search indexes are joined as "0,1,4,6,7,8,3,2,5,11". Keys of two characters or fewer
        // are not searched; "ab" is skipped and "abc" is sent. The request id is kept in
        // draftInput.
        String searchInIdx = joinToString(0, 1, 4, 6, 7, 8, 3, 2, 5, 11);
        if (!StringUtils.isEmptyOrNull(searchString) && searchString.length() > 2) {
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                draftInput = zoomMessenger.searchBuddyByKeyV2(searchString, searchInIdx, "PBXClient_PbxSmsFragment");
            }
        }
    }

    private void refreshScheduledBanner() {
        updateScheduledBanner(true);
    }

    private void buildContactItems(String number) {
        String callerId;
        // An empty number falls back to the currently selected sender's label, so a rebuild keeps
        // the same choice.
        if (StringUtils.isEmptyOrNull(number)) {
            SelectableContactItem item = getSelectedContactItem();
            callerId = item == null ? null : item.getLabel();
        } else {
            callerId = number;
        }
        contactItems.clear();
        List<PbxSessionContact> contacts = CmmSIPMessageManager.getInstance().getCallerIdContacts();
        if (!CollectionUtils.isEmpty(contacts)) {
            boolean selected = false;
            for (int i = 0, size = contacts.size(); i < size; ++i) {
                PbxSessionContact contact = contacts.get(i);
                if (contact == null) {
                    continue;
                }
                String number2 = contact.getPhoneNumber();
                if (StringUtils.isEmptyOrNull(number2)) {
                    continue;
                }
                // A contact is selected when its formatted number equals callerId. Example:
                // contacts X and Y with callerId equal to Y's formatted number give [X unselected,
                // Y selected]. A callerId matching none falls through and selects X.
                boolean equals = StringUtils.isSameString(callerId, PbxUtils.formatPhoneNumber(number2));
                selected = selected || equals;
                SelectableContactItem selectableContactItem = new SelectableContactItem(contact, equals);
                contactItems.add(selectableContactItem);
            }
            if (selected) {
                return;
            }

        }

        // select first if no selection
        if (contactItems.size() > 0) {
            contactItems.get(0).selected = true;
        }
    }

    private void clearSession() {
        // Only compose mode clears anything. A screen opened on a session keeps its session id.
        if (allowAutoReply) {
            setRefreshing(false);
            sessionId = null;
            ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
            if (chatInputFragmentBase != null) {
                chatInputFragmentBase.setSessionId(null);
            }
            messageListView.setSessionId(sessionId);
            messageListView.clearMessages();
            refreshLayout.setEnabled(false);
            setMessageMode(0);
            refreshScheduledBanner();
        }
    }

    private void setSessionIdAndLoad(String newSessionId) {
        // Sets the id on the screen, list and input together, so all three agree before loading
        // starts.
        sessionId = newSessionId;
        messageListView.setSessionId(newSessionId);
        ZmPhoneChatInputFragmentBase chatInputFragmentBase = chatInputFragment;
        if (chatInputFragmentBase != null) {
            chatInputFragmentBase.setSessionId(newSessionId);
        }

        // When the message API is unavailable, the id is still set but nothing is loaded.
        if (CmmSIPMessageManager.getInstance().getMessageAPI() == null) {
            return;
        }
        PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        // Header, state and engagement load only for a session already stored as a proto. Others
        // are redrawn when onSessionSynced fires for them.
        if (sessionProto != null) {
            updateSessionState(true);
            updateHeaderView(SmsSession.fromSession(sessionProto));
            scheduleImmediateRefresh();
            updateEngagedState();
        }
    }

    private boolean hasPbxMember() {
        // True when any recipient is a phone number or an emergency number. Example: ["alice",
        // "15550100"] gives true.
        if (CollectionUtils.isEmpty(memberJids)) {
            return false;
        }
        for (String member : memberJids) {
            if (PbxUtils.isPhoneNumber(member) || EmergencyNumberUtils.isEmergencyNumber(member)) {
                return true;
            }
        }
        return false;
    }

    private void onTransferFailed(int result, String sessionId, String jid) {
        if (!StringUtils.isSameString(sessionId, this.sessionId)) {
            // this is not our session, ignore it
            return;
        }
        // A failed transfer of this session shows an alert naming the target and enables the
        // transfer and cancel buttons again.
        if (result != 0 && isAdded()) {
            String screenName = getBuddyScreenName(jid);
            String title = getString(R.string.zm_sip_sms_transfer_failed_title_510500);
            String message = getString(R.string.zm_sip_sms_transfer_failed_msg_510500, StringUtils.safeString(screenName));
            showAlertOnEvent(title, message, "PbxSmsFragment.onRequestDoneForTransferSession");
            setButtonsEnabled(true);
        }
    }

  public static final String SMS_LAUNCH_PARAM_ARG = "smsLaunchSessionParam";

  private View contentPanel;

  private SmsLaunchSessionParam sessionInfo;

  private String lastInputText;

  private void closeScreen() {
    // first check the tablet mode
    if(ZmDeviceUtils.isTabletNew(getActivity())) {
      if (isLoadingDisabled) {
        finishFragment(true);
      } else {
        FragmentManager fragmentManager = this.getFragmentManagerByType(1);
        if (fragmentManager == null) {
          return;
        }
        Bundle result = new Bundle();
        result.putString("route_action", "fragment_route_close");
        fragmentManager.setFragmentResult("tablet_phone_fragment_route", result);
      }
    } else {
      finishFragment(true);
    }
  }

  private void reloadSessionIfMatch(String errorCode, String sessionId) {
    // Loads the first argument as the session id when the second argument is this screen's session
    // or no session is open yet, then redraws the whole list.
    if ((TextUtils.equals(sessionId, this.sessionId) || TextUtils.isEmpty(this.sessionId)) && !TextUtils.isEmpty(errorCode)) {
      this.setSessionIdAndLoad(errorCode);
      RecyclerView.Adapter adapter = messageListView.getAdapter();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  // moves any text found between contact spans to the end of the input
  private void normalizeRecipientSpans() {
    Editable editable = inputEditText.getEditableText();
    ContactSpan[] spans = StringUtils.getSpans(editable, ContactSpan.class);
    if (spans == null || spans.length <= 0) {
      return;
    }
    SpannableStringBuilder newText = new SpannableStringBuilder(editable);
    boolean hasChanged = false;
    // Each gap before chip i runs from the end of chip i - 1 (or from 0 for the first chip) to its
    // start. Any text in a gap is cut and appended after the last chip.
    for (int i = 0; i < spans.length; i++) {
      int spanStart = newText.getSpanStart(spans[i]);
      int spaceStart;
      if (i == 0) {
        spaceStart = 0;
      } else {
        spaceStart = newText.getSpanEnd(spans[i - 1]);
      }

      // Example: "Ann,xBob," with chips "Ann," and "Bob,". The gap before Bob holds "x", which
      // moves to the end, giving "Ann,Bob,x" with the cursor at the end.
      if (spanStart != spaceStart) {
        CharSequence spaceStr = newText.subSequence(spaceStart, spanStart);
        newText.replace(spaceStart, spanStart, "");
        int lastEnd = newText.getSpanEnd(spans[spans.length - 1]);
        newText.replace(lastEnd, lastEnd, spaceStr);
        hasChanged = true;
      }
    }
    if (hasChanged) {
      inputEditText.setText(newText);
      inputEditText.setSelection(newText.length());
    }
  }

  private String getDisabledReasonText() {
    // The default text applies while composing and whenever the session, its own contact or its
    // number is missing.
    String label = getString(R.string.zm_sip_sms_no_match_number_545827);
    if (!StringUtils.isEmptyOrNull(sessionId)) {
      PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);

      SmsSession smsSession;
      if (session == null) {
        smsSession = SmsSession.create(sessionId);
        if (smsSession == null) {
          return label;
        }
      } else {
        smsSession = SmsSession.fromSession(session);
      }

      PhoneProtos.PBXMessageContact self = smsSession.getSelfContact();
      if (self == null) {
        return label;
      }
      String selfNumber = self.getPhoneNumber();
      if (StringUtils.isEmptyOrNull(selfNumber)) {
        return label;
      }
      // The alternative text is used only when the session's own number is known and
      // SipLineManager reports no line matching it.
      if (!CollectionUtils.isEmpty(SipLineManager.getInstance().getMatchedLines(selfNumber))) {
        return label;
      }

      return getString(R.string.zm_sip_lbl_no_match_number_117773);
    }
    return label;
  }

  @Nullable
  private SelectableContactItem getSelectedContactItem() {
    // With no senders there is nothing to select. Otherwise the last selected entry wins, and the
    // first entry is the fallback when none is marked.
    if (contactItems.size() == 0) {
      return null;
    }

    SelectableContactItem selectedItem = contactItems.get(0);
    for (SelectableContactItem item : contactItems) {
      if (item.isSelected()) {
        selectedItem = item;
      }
    }

    return selectedItem;
  }

  private void onConfirmAction() {
    // In compose mode with no sender numbers the screen exits. With senders the label is redrawn
    // and the confirm dialog closed. On an existing session the header is forced, which keeps the
    // messaging layouts.
    clearDraftInput();
    if (allowAutoReply) {
      if (contactItems.size() == 0) {
        exitSmsAndCall();
        return;
      }
      // refresh the UI
      refreshSenderLabel();
      if (confirmDialog != null && confirmDialog.isShowing()) {
        confirmDialog.dismiss();
      }
    } else {
      updateContactHeader(true);
    }
  }

  private void updateSessionViews() {
    // After the first message is sent, the compose-only views (progress container, directory,
    // spacer) give way to the header.
    if (progressContainer.getVisibility() == View.VISIBLE) {
      progressContainer.setVisibility(View.GONE);
      directoryListView.setVisibility(View.GONE);
      blankView.setVisibility(View.GONE);
      headerView.setVisibility(View.VISIBLE);
    }
    if (!StringUtils.isEmptyOrNull(sessionId)) {
      PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
      if (session == null) {
        updateHeaderView(SmsSession.create(sessionId));
      } else {
        updateHeaderView(SmsSession.fromSession(session));
      }
    }
  }

  private void setupInputListeners() {
    // Wires the recipient field and the directory for compose mode. readLaunchArguments calls it
    // only when there is no session id.
    if (!isAdded()) {
      return;
    }

    progressContainer.setVisibility(View.VISIBLE);

    directoryListView.setFilterType(2);
    directoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tapped contact becomes a chip from, in order: the number in the row's tag, the
        // contact's only external cloud number, or the phone contact's only number.
        Object object = directoryListView.getItem(position);
        if (object instanceof ZmBuddyMetaInfo) {
          ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) object;
          String contactType = zmBuddyMetaInfo.getContact() == null ?
              "unsaved_contact" : "saved_contact";
          CmmSIPCallManager.getInstance().trackPhoneInteractEvent(55, 5, 0, 42, 6, contactType);
          if (view.getTag() instanceof String) {
            String phoneNumber = (String) view.getTag();
            if (!TextUtils.isEmpty(phoneNumber)) {
              updateRecipientSpan(new PBXMessageContact(phoneNumber, zmBuddyMetaInfo), true);
              return;
            }
          }
          IBuddyExtendInfo buddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
          if (buddyExtendInfo != null) {
            List<String> phoneNumbers = buddyExtendInfo.getExternalCloudNumbers();
            if (!CollectionUtils.isEmpty(phoneNumbers) && phoneNumbers.size() == 1) {
              updateRecipientSpan(new PBXMessageContact(phoneNumbers.get(0), zmBuddyMetaInfo), true);
              return;
            }
          }
          if (zmBuddyMetaInfo.isFromPhoneContacts() && zmBuddyMetaInfo.getContact() != null) {
            List<String> numbers = zmBuddyMetaInfo.getContact().getPhoneNumberList();
            if (numbers != null && numbers.size() == 1) {
              updateRecipientSpan(new PBXMessageContact(numbers.get(0), zmBuddyMetaInfo), true);
              return;
            }
          }
          // No single number could be chosen, so an action sheet lets the user pick one.
          ServiceBridge.getInstance().getService(IMainService.class).
              showPhoneLabelActionSheetFragment(
                  getFragmentManagerByType(2),
                  zmBuddyMetaInfo, true);
        } 
      }
    });

    inputEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // The checks run in a post, after the edit has been applied, and only while the fragment
        // is resumed.
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (!isResumed()) {
              return;
            }

            normalizeRecipientSpans();

            Editable editable = inputEditText.getText();
            ContactSpan[] spans = editable.getSpans(0, editable.length(), ContactSpan.class);
            // At ten chips, text typed after the last chip is deleted at once and the directory
            // hides. Example: with ten chips, typing "5" removes it on the next post.
            if (spans.length >= 10) {
              editable.delete(editable.getSpanEnd(spans[spans.length - 1]),
                  editable.length());
              directoryListView.setVisibility(View.GONE);
              headerView.setVisibility(View.VISIBLE);
            } else {
              handler.removeCallbacks(searchContactTask);
              handler.removeCallbacks(clearSearchTask);
              // Below ten chips, the contact search for the typed text is re-armed to run 300 ms
              // after the last keystroke.
              handler.postDelayed(searchContactTask, 300L);
            }

            onRecipientsChanged();
            // Once any recipient is a phone or emergency number, addRecipientFromInput turns the
            // trailing text into a chip, or drops it as a repeat, on each change.
            if (hasPbxMember()) {
              addRecipientFromInput();
            }
          }
        });
      }

      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count,
          final int after) {
        Spanned spanned = inputEditText.getText();
        // Only edits that shrink the text (fewer new characters than replaced) can remove chips;
        // insertions return here.
        if (after >= count) {
          return;
        }

        // Chips overlapping the deleted range are removed as whole recipients after the edit.
        // Example: a backspace (count 1, after 0) inside "Ann," removes the Ann chip.
        final ContactSpan[] spans = spanned.getSpans(after + start, start + count, ContactSpan.class);

        if (spans.length <= 0) {
          return;
        }

        handler.post(new Runnable() {
          @Override
          public void run() {
            if (!isResumed()) {
              return;
            }
            for (ContactSpan span : spans) {
              updateRecipientSpan(span.getContact(), false);
            }
          }
        });
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
    inputEditText.setMovementMethod(com.belrozo.videobox.view.ZMLinkMovementMethod.getInstance());
    inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // Done turns the trailing text into a chip. With no text, the input fragment switches
          // its keyboard mode instead. Either way the action is consumed.
          if (!addRecipientFromInput() && chatInputFragment != null) {
            chatInputFragment.applyKeyboardMode();
          }
          return true;
        }
        return false;
      }
    });

    inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          if (hasFocus && chatInputFragment != null) {
            chatInputFragment.resetInputModeDebounced();
          }
          if (!hasFocus) {
            // Leaving the field turns the trailing text into a chip, unless the user is
            // interacting with the directory list, where a tap adds the chip itself.
            if (!directoryListView.isInteracting()) {
              addRecipientFromInput();
            }
          }
        }
      }
    });

    refreshSenderLabel();
  }

  private void onSessionSynced(String oldId) {
    if (!StringUtils.isSameString(oldId, sessionId)) {
      return;
    }
    // With opt-in on, a known synced session supplies its message mode. With opt-in off, the mode
    // is always 0.
    if (PBXFeatureUtils.isSmsOptInEnabled()) {
      IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
      if (session != null) {
        messageMode = session.getMessageMode();
      }
    } else {
      messageMode = 0;
    }
    updateContactHeader(false);
    refreshSessionView();
  }

  private void initInputFragment() {
    // The input fragment goes into the fragment manager of type 2. Without that manager there is
    // no input, and later calls check chatInputFragment for null.
    FragmentManager fragmentManager = getFragmentManagerByType(2);
    if (fragmentManager == null) {
      Logger2.error("PbxSmsFragment", "initInputFragment failed");
      return;
    }
    // The input fragment is created and added only once. Later calls reuse it.
    if (chatInputFragment == null) {
      chatInputFragment = new ZmPhoneChatInputFragment();
      chatInputFragment.setChatListener(this);
      chatInputFragment.setKeyboardDetector(keyboardDetector);

      FragmentOperator op = new FragmentOperator(fragmentManager);
      op.execute(transaction -> {
        transaction.setReorderingAllowed(true);
        transaction.addToContainer(R.id.panelActions, chatInputFragment);
      });
    }
    // Arguments, the scheduled message and the session id are applied on every call, so a second
    // call with a new launch param updates the existing input fragment.
    Bundle inputFragmentArgs = new Bundle();
    inputFragmentArgs.putString("sessionId", sessionId);
    inputFragmentArgs.putString("scheduleMessageId", pendingMessage);
    chatInputFragment.setArguments(inputFragmentArgs);
    chatInputFragment.loadScheduledMessage(pendingMessage);
    chatInputFragment.setSessionId(sessionId);
    // Text and images carried in the launch param pre-fill the input. onRouteBundle clears them
    // afterwards, so they are used once.
    if (this.sessionInfo != null) {
      chatInputFragment.setInitialContent(this.sessionInfo.getInputMessageText(),
          this.sessionInfo.getInputImagePathList());
    }
  }

  private void onSessionEvent(String sessionId, int event) {
    // Handles the positive button of a send-result dialog. The sessionId argument holds the
    // dialog's tag, which is the failed message id.
    if (!isAdded()) {
      return;
    }
    switch (event) {
      // For 7011 and 7513 the failed message is reopened in a session with the same other contacts
      // and sender. The message's text and media are carried over, and needCreate lets an existing
      // matching session be used.
      case 7011:
      case 7513: {
        if (activeSession == null) {
          return;
        }
        SmsSession session = CmmSIPMessageManager.getInstance().getSmsSession(this.sessionId);
        if (session == null) {
          return;
        }
        List<PhoneProtos.PBXMessageContact> contacts = session.getOtherContacts();
        if (CollectionUtils.isEmpty(contacts)) {
          return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (PhoneProtos.PBXMessageContact other : contacts) {
          if (other == null) {
            continue;
          }
          String number = other.getPhoneNumber();
          if (StringUtils.isEmptyOrNull(number)) {
            continue;
          }
          numbers.add(number);
        }
        openSessionActivity(sessionId, numbers, activeSession.getItem().getPhoneNumber(), true);
      }
        break;
      case 7509:
        // For 7509 a new session is opened with only the still-valid members. The list is emptied
        // afterwards, so a second tap does nothing.
        if (activeSession == null) {
          return;
        }
        if (CollectionUtils.isEmpty(selectedNumbers)) {
          return;
        }
        openSessionActivity(null, selectedNumbers, activeSession.getItem().getPhoneNumber(), false);
        selectedNumbers.clear();
        break;
      default:
        break;
    }
  }

  private void readLaunchArguments() {
    Bundle args = getArguments();
    boolean needMatchSenderNumber = false;
    boolean needMatchSession = true;
    ArrayList<String> toNumbers = null;
    String senderNumber = null;
    if (args != null) {
      SmsLaunchSessionParam smsSessionParam = args.getParcelable(SMS_LAUNCH_PARAM_ARG);
      // Arguments without a launch param stop here, before any UI setup. No arguments at all go on
      // with the defaults below.
      if (smsSessionParam == null) {
        return;
      }
      this.sessionInfo = smsSessionParam;
      sessionId = smsSessionParam.getSessionId();
      // init preview params
      pendingMessageId = smsSessionParam.getPreViewMsgId();
      // A non-empty preview message id means preview mode.
      isLoadingDisabled = !StringUtils.isEmptyOrNull(pendingMessageId);
      isInputVisible = smsSessionParam.getPreViewMsgIsLocal();
      previewMsgIsLocal = smsSessionParam.getPreViewMsgIsLocal();
      draftMessage = smsSessionParam.getMsgId();
      // init schedule message
      pendingMessage = smsSessionParam.getScheduleMessageId();
      finishAfterSchedule = smsSessionParam.getScheduleMessageIsAllMode();
      // init initial recipients
      toNumbers = smsSessionParam.getToNumbers();
      senderNumber = smsSessionParam.getSenderNumber();
      needMatchSenderNumber = smsSessionParam.isNeedMatchSenderNumber();
      needMatchSession = smsSessionParam.isNeedMatchSession();
    }
    Logger2.info("PbxSmsFragment", "mIsPreviewMode: %s, mPreviewMsgId:%s, mPreviewMsgIsLocal\uff1a%s, mMsgId:%s", isLoadingDisabled,
        pendingMessageId, isInputVisible, draftMessage);

    // Preview mode hides the action panel and skips the input fragment entirely.
    if (isLoadingDisabled) {
      actionsLayout.setVisibility(View.GONE);
    } else if (!StringUtils.isEmptyOrNull(senderNumber)) {
      // use sender number directly
      buildContactItems(PbxUtils.normalizeNumber(senderNumber));
      // needMatchSession false (openSessionActivity sets it so) keeps the launch session id
      // instead of looking one up from the recipients and sender.
      if (needMatchSession) {
        sessionId = resolveDisplayName(toNumbers, senderNumber);
      }
      initInputFragment();
    } else if (StringUtils.isEmptyOrNull(sessionId) && needMatchSenderNumber) {
      // no session id yet, so the sender number is matched from the recipients first
      String matchedSenderNumber = findSenderNumberForNumbers(toNumbers);
      Logger2.info("PbxSmsFragment", "initUI: matchedSenderNumber:%s", matchedSenderNumber);
      buildContactItems(PbxUtils.normalizeNumber(matchedSenderNumber));
      initInputFragment();
    } else {
      initInputFragment();
      clearDraftInput();
    }
    // No session id means compose mode: recipients are editable, pull-to-refresh is off, and the
    // launch numbers become chips.
    if (StringUtils.isEmptyOrNull(sessionId)) {
      allowAutoReply = true;
      refreshLayout.setEnabled(false);
      setupInputListeners();
      updateHeaderView((SmsSession) null);
      updateContactHeader(false);
      addRecipients(toNumbers);

    } else {
      // An existing session clears the title until the session's display name arrives through
      // updateHeaderView.
      allowAutoReply = false;
      titleText.setText("");
      setSessionIdAndLoad(sessionId);
    }

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // 300 ms after setup, compose mode with no recipients yet focuses the recipient field and
        // opens the keyboard.
        if (!isLoadingDisabled && progressContainer.getVisibility() == View.VISIBLE
            && CollectionUtils.isEmpty(memberJids)) {
          inputEditText.requestFocus();
          KeyboardUtils.showSoftInput(getActivity(), inputEditText);
        }
      }
    }, 300L);
  }

  private boolean canReply() {
    // Messaging modes 2 and 4 refuse replies; every other mode allows them.
    if (messageMode == 2 || messageMode == 4) {
        return false;
    } else {
      return true;
    }
  }

  @Override
  public void onSendStart() {
    // The draft is read before the send goes out, and the retry button stays disabled until the
    // result arrives.
    draftText = CmmSIPMessageManager.getInstance().getDraft(sessionId);
    retryButton.setEnabled(false);
  }

  /**
   * The chat input found the new conversation's recipients invalid (and unblocked the sender's
   * number): the banner is re-read and the recipient field takes the focus to be corrected.
   */
  public void onInvalidRecipient() {
    updateBannerVisibility();
    if (inputEditText != null) {
      inputEditText.requestFocus();
    }
  }

  public void updateBannerVisibility() {
    // Preview mode never shows this banner, and it needs both banner views.
    if (isLoadingDisabled) {
      return;
    }
    if (bannerLayout == null || bannerText == null) {
      return;
    }
    // first check the error displaying
    if (disableMsgLayout.getVisibility() == View.VISIBLE || alertView != null && alertView.getVisibility() == View.VISIBLE) {
      bannerLayout.setVisibility(View.GONE);
      return;
    }
    // Priority: an error layout or alert view hides the banner, then the 10dlc tip for the sender,
    // then the opt-in tip for the message mode. Mode 0 without the 10dlc tip hides it.
    if (activeSession != null && CmmSIPMessageManager.getInstance().shouldShow10dlcTip(activeSession.getLabel())) {
      bannerLayout.setVisibility(View.VISIBLE);
      bannerText.setText(R.string.zm_message_pbx_sms_10dlc_tip_448513);
      return;
    } else if (messageMode != 0) {
      // Example: compose mode with no session and mode 4 gives the "none" tip; the same mode on an
      // open session gives the "refuse" tip. Mode 3 shows a tip only while composing.
      boolean newSession = allowAutoReply && StringUtils.isEmptyOrNull(sessionId);
      int resId = 0;
      // pick the opt-in tip for the current message mode
      switch (messageMode) {
        case 4:
          if (newSession) {
            resId = R.string.zm_pbx_opt_in_none_tip_475135;
          } else {
            resId = R.string.zm_pbx_opt_in_refuse_tip_475135;
          }
          break;
        case 2:
          resId = R.string.zm_pbx_opt_in_wait_tip_475135;
          break;
        case 3:
          if (newSession) {
            resId = R.string.zm_pbx_opt_in_any_tip_475135;
          }
          // Mode 3 also applies the input state (false, false, false) through refreshReplyState.
          this.refreshReplyState(false, false);
          break;
        case 1:
          resId = R.string.zm_pbx_opt_in_begin_tip_475135;
          break;
        default:
          break;
      }

      if (resId != 0) {
        bannerLayout.setVisibility(View.VISIBLE);
        bannerText.setText(resId);
      } else {
        bannerLayout.setVisibility(View.GONE);
      }
      return;
    }
    bannerLayout.setVisibility(View.GONE);
  }

  @Override
  public void dismiss() {
    // An open keyboard is hidden first, and the screen closes 100 ms later. Otherwise it closes at
    // once.
    if (hideKeyboardIfOpen(getView())) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          closeScreen();
        }
      }, 100L);
    } else {
      closeScreen();
    }
  }

  @Override
  public void onEditSchedule(String scheduleId) {
    if (!isAdded()) {
      return;
    }
    if (StringUtils.isEmptyOrNull(scheduleId)) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    // Only a stored scheduled message with a schedule id opens the date-time picker.
    PhoneProtos.PBXSmsScheduleMessage message = CmmSIPMessageManager.getInstance().getScheduleMessage(scheduleId);
    if (message == null || StringUtils.isEmptyOrNull(message.getScheduleId())) {
      return;
    }
    SmsScheduledMsgDateTimePickerFragment.show(activity,
        SmsScheduleMessageItem.toScheduleMessageInfo(SmsScheduleMessageItem.initFromPBXScheduleMessage(message)));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Arguments are read here, after onCreateView, because they drive the views bound there.
    readLaunchArguments();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an accepted result from the member picker (request 1001) reloads the session state.
    if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
      updateSessionState(false);
    }
  }

  public boolean onBackPressed() {
    // While a scheduled message is being edited, back resets that edit, and its result decides
    // whether the press was consumed. Otherwise the input fragment may consume it, and false lets
    // the host handle it.
    if (!StringUtils.isEmptyOrNull(pendingMessage) && this.chatInputFragment != null) {
      return this.chatInputFragment.resetScheduleInput();
    }
    if (chatInputFragment != null && chatInputFragment.isAdded()) {
      return chatInputFragment.onBackPressed();
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Back and Cancel go through exitSmsAndCall, so an edit in progress is reset instead of
    // closing the screen.
    if (id == R.id.btnBack || id == R.id.btnCancel) {
      exitSmsAndCall();
    } else if (id == R.id.tv_sender_number) {
      showSenderNumberPicker();
    } else if (id == R.id.btnPhoneCall) {
      onJumpTagClicked();
    } else if (id == R.id.btnInfo) {
      openSessionInfo();
    } else if (id == R.id.replyBtn) {
      showReplyOptions();
    } else if (id == R.id.releaseBtn) {
      showReleaseOptions();
    } else if (id == R.id.transferBtn || id == R.id.generalTransferBtn) {
      openSelectGroupMember();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this fragment's result target id, which the tablet member picker answers through.
    FragmentResultHelper.register(this, getFragmentResultTargetId());
  }
    private Button generalTransferButton;
    private RelativeLayout newSessionTipLayout;
    private TextView newSessionTipText;
    private ConstraintLayout toolTipLayout;
    private String sessionReqId;
    private PbxSmsRecyleView smsRecyclerView;
    /**
     * One-shot flag. onScheduledMessagesClick consumes it and skips opening the list once.
     */
    private boolean skipNextScheduleList;
    private View titleBar;
    /**
     * File id of the image being saved, set by onSaveContextMenuItem and used by
     * saveMessageToAlbum.
     */
    private String pendingSaveFileId;
    private View titleCenterPanel;
    /**
     * Recipient numbers saved across instance state under "mToNumbers". onViewStateRestored turns
     * them back into chips.
     */
    private ArrayList<String> toNumbers;
    private ZMPrismButton phoneCallButton;
    private ZMPrismButton jumpButton;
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
    private SwipeRefreshLayout swipeRefreshLayout;
    private View actionsPanel;
    private TextView disableMsgText;
    private View autoReplyContentLayout;
    private View autoReplyContentView;
    private ProgressBar autoReplyProgressBar;
    private View replyLayout;
    /**
     * True until the first successful send. That first send switches the layout from composing to
     * the session and selects the session in the tablet list.
     */
    private boolean firstMessagePending = true;
    /**
     * Registered in onStart and removed in onStop. A finished schedule load redraws the scheduled
     * banner.
     */
    private IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter scheduleDataStorageListener = new IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListenerAdapter() {
        @Override
        public void onScheduleMessageLoaded() {
            PbxSmsFragment.this.refreshScheduledBanner();
        }
    };

    /**
     * Entries of the message context menu. contextIndex is -1 for message-wide actions and the
     * file's index for file actions.
     */
    static class SmsMenuItem extends MenuItem2 {
        public static final int ACTION_RESEND = 0;
        public static final int ACTION_DELETE = 1;
        public static final int ACTION_COPY = 2;
        public static final int ACTION_SAVE_IMAGE = 3;
        public static final int ACTION_FORWARD = 4;
        public static final int ACTION_MORE = 5;
        public static final int ACTION_OPEN_FILE = 6;
        public static final int ACTION_OPEN_IMAGE = 7;
        public int contextIndex;

        public SmsMenuItem(String text, int type) {
            super(type, text);
            contextIndex = -1;
            setCheckable(true);
            setPosition(getIconForType(type));
        }

        private static int getIconForType(int type) {
            // Copy (2) and save image (3) get icons; every other type passes -1.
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
            setCheckable(true);
            setPosition(getIconForType(type));
        }
    }

    /**
     * Entries of the link menu. Values 0 to 4 equal MenuItem's, so one switch in
     * onLinkMenuItemSelected handles both menus.
     */
    static class ActionMenuItem extends MenuItem2 {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_COPY = 1;
        public static final int ACTION_SEND_MESSAGE = 2;
        public static final int ACTION_JOIN_MEETING = 3;
        public static final int ACTION_ADD_CONTACT = 4;
        public static final int ACTION_OPEN_LINK = 5;

        public ActionMenuItem(String text, int type) {
            super(type, text);
            setCheckable(true);
            setPosition(getIconFor(type));
        }

        private static int getIconFor(int type) {
            // Only copy (1) gets an icon.
            if (type != 1) {
                return -1;
            }
            return MenuItem2.ICON_COPY;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, wires clicks, and registers the listeners that live with the view.
        // onDestroyView removes the same listeners.
        View rootView = inflater.inflate(R.layout.zm_pbx_sms, container, false);

        selectContactLayout = rootView.findViewById(R.id.layout_select_contact);
        contentLayout = rootView.findViewById(R.id.layout_content);
        selectedContactEdit = rootView.findViewById(R.id.et_selected_contact);
        // The recipient field wraps instead of scrolling sideways and grows to at most four lines
        // of chips.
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
                // Pull-to-refresh pages messages with the flag set to true.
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
                // Any scroll state other than 0 (RecyclerView's idle) hides the keyboard. Reaching
                // the top outside preview mode pages more messages with the flag set to false.
                if (newState != 0) {
                    hideKeyboardIfShown(smsRecyclerView);
                    if (smsRecyclerView.isScrolledToTop()) {
                        if (!isLoadingDisabled) {
                            loadOlderMessages(false);
                        }
                    }
                }
            }
        });

        // These registrations pair with the removals in onDestroyView. The rest of the listeners
        // follow onStart and onStop.
        EventBus.getInstance().register(this);
        CmmSIPMessageManager.getInstance().addMessageEventListener(eventListener);
        CmmSIPMessageManager.getInstance().addDataStorageListener(dataStorageListener);
        ZMPhoneSearchHelper.getInstance().addListener(searchResultListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockSessionListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // An open confirm dialog is closed with the view, so it can't outlive the fragment.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // On tablets the host is asked through a route result to hide its keyboard.
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            Bundle args = new Bundle();
            args.putString("route_action", "action_hide_keyboard");
            fragmentManager.setFragmentResult("tablet_phone_fragment_route", args);
        }
        // Cancels this session's pending file downloads together with the view.
        SipMessageFileManager.getInstance().cancelDownloadsForSession(sessionId);
        EventBus.getInstance().unregister(this);
        CmmSIPMessageManager.getInstance().removeMessageEventListener(eventListener);
        CmmSIPMessageManager.getInstance().removeDataStorageListener(dataStorageListener);
        ZMPhoneSearchHelper.getInstance().removeListener(searchResultListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockSessionListener);
        super.onDestroyView();
    }

    @Override
    public void onKeyboardClosed() {
        // The banner shift is undone only when an input fragment exists.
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
        // While the recipient field has focus in compose mode, only the input's padding follows
        // the keyboard. Otherwise the banner shift is applied and the input is told the keyboard
        // opened. Either way the list scrolls to the bottom.
        if (getUserVisibleHint() && chatInputFragment != null) {
            if (selectContactLayout.getVisibility() == View.VISIBLE && selectedContactEdit.hasFocus()) {
                chatInputFragment.updateKeyboardPadding();
            } else {
                updateKeyboardState(true);
                chatInputFragment.onKeyboardOpen();
            }
        }
        if (smsRecyclerView != null) {
            smsRecyclerView.scrollToBottom(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            // The result is handled through an event task, so it reaches onPermissionResult only
            // when this fragment is the target and still added.
            taskManager.post("PbxSmsFragmentPermissionResult", new EventTask("PbxSmsFragmentPermissionResult") {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof PbxSmsFragment) {
                        PbxSmsFragment fragment = (PbxSmsFragment) target;
                        if (!fragment.isAdded()) {
                            return;
                        }
                        fragment.onPermissionResult(requestCode, permissions, grantResults);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads the list when needed, clears this session's notification, refreshes
        // buddies and the banner.
        refreshOnResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Recipients are saved only when there are some; the session request id is always saved.
        if (!CollectionUtils.isEmpty(toNumbers)) {
            outState.putStringArrayList("mToNumbers", toNumbers);
        }
        outState.putString("mSessionReqId", sessionReqId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the session read at once, draws the engagement state, then starts the 500 ms
        // refresh loop and registers the listeners that onStop removes.
        scheduleMarkRead(false);
        refreshSessionUi();
        updateSessionState(false);
        handler.postDelayed(refreshRunnable, 500L);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        SipLineManager.getInstance().addListener(lineMgrListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        IPBXMessageSearchSinkUI.getInstance().addListener(searchSinkListener);
        IMCallbackSingleton.getInstance().addListener(imCallbackListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptAppListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().addScheduleDataStorageListener(scheduleDataStorageListener);
    }

    @Override
    public void onStop() {
        // Drops every posted runnable, including the refresh loop and pending searches, before the
        // listeners are removed.
        handler.removeCallbacksAndMessages(null);
        refreshSessionUi();
        // Posted after the clear above, so the session is still marked read once the handler runs
        // it.
        scheduleMarkRead(false);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        SipLineManager.getInstance().removeListener(lineMgrListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        IPBXMessageSearchSinkUI.getInstance().removeListener(searchSinkListener);
        IMCallbackSingleton.getInstance().removeListener(imCallbackListener);
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptAppListener);
        }
        IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(scheduleServiceListener);
        CmmSIPMessageManager.getInstance().removeScheduleDataStorageListener(scheduleDataStorageListener);
        draftText = "";
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restored numbers become chips again, and the session request id is restored.
        if (savedInstanceState != null) {
            addRecipients(savedInstanceState.getStringArrayList("mToNumbers"));
            sessionReqId = savedInstanceState.getString("mSessionReqId");
        }
    }

    @Override
    public void onInputLayoutChanged() {
        // A change in the input's height keeps the newest message in view.
        if (smsRecyclerView != null) {
            smsRecyclerView.scrollToBottom(true);
        }
    }

    @Override
    public void onReleaseConfirmed() {
        // The sheet shown by showReleaseOptions asked first; confirming releases as the no-sheet
        // path there does.
        releaseSession();
    }

    @Override
    public void onReplyConfirmed() {
        // respondRequestId lets onSessionRespondDone match the answer. The button stays disabled
        // until then.
        respondRequestId = CmmSIPMessageManager.getInstance().respondSession(sessionId);
        replyButton.setEnabled(false);
    }

    @Override
    public void onScheduledMessagesClick(String first, String second) {
        // Any open edit is left: the scheduled message id is cleared and the input reloaded before
        // the list may open.
        pendingMessage = "";
        refreshInputState();
        if (skipNextScheduleList) {
            skipNextScheduleList = false;
            return;
        }
        // In all-mode the list opens without a session id and this screen closes afterwards.
        SmsScheduleMsgListFragment.show(this, !finishAfterSchedule ? sessionId : "");
        if (finishAfterSchedule) {
            dismiss();
        }
    }

    private void loadSessionText(String targetSessionId, String messageId) {
        // Scrolls only for this session's message, and only when the list exists.
        if (!TextUtils.equals(targetSessionId, this.sessionId) || TextUtils.isEmpty(messageId) || smsRecyclerView == null) {
            return;
        }
        smsRecyclerView.scrollToMessage(messageId, true);
    }

    // Finds the sender number that already has a session with the given numbers and remembers that session.
    private String findSenderNumberForNumbers(ArrayList<String> numbers) {
        // Returns "" when there are no numbers or no sender numbers.
        if (CollectionUtils.isEmpty(numbers)) {
            return "";
        }
        List<PbxSessionContact> senders = CmmSIPMessageManager.getInstance().getCallerIdContacts();
        if (CollectionUtils.isEmpty(senders)) {
            return "";
        }
        int size = senders.size();
        for (int i = 0; i < size; i++) {
            PbxSessionContact contact = senders.get(i);
            if (contact != null && !StringUtils.isEmptyOrNull(contact.getPhoneNumber())) {
                String senderNumber = contact.getPhoneNumber();
                // Senders are tried in order and the first match wins. A stored session found by
                // number and level counts first; otherwise an id found by numbers counts only if
                // that session holds messages.
                SmsSession session = CmmSIPMessageManager.getInstance().findSession(senderNumber, numbers, contact.getLevel());
                if (session != null) {
                    sessionId = session.getSessionId();
                    return senderNumber;
                }
                String existingSessionId = CmmSIPMessageManager.getInstance().findSessionIdByNumbers(senderNumber, numbers);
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
        // Only a load for this screen's session reloads the list. Outside preview mode the session
        // state is re-read with a forced reload.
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
        ContactSpan[] spans = editable.getSpans(0, editable.length(), ContactSpan.class);
        // Example: "Ann,Bob,55" with chips "Ann," and "Bob," gives "55". Text ending right after
        // the last chip gives "", and a field with no chips returns the whole text.
        if (spans.length <= 0) {
            return editable.toString();
        }
        int spanEnd = editable.getSpanEnd(spans[spans.length - 1]);
        int length = editable.length();
        return spanEnd < length ? editable.subSequence(spanEnd, length).toString() : "";
    }

    public static void launch(ZMActivity activity, SmsLaunchSessionParam param) {
        if (param == null) {
            return;
        }
        // The fragment is added under its class name, which findInstance looks up.
        PbxSmsFragment fragment = new PbxSmsFragment();
        Bundle args = new Bundle();
        args.putParcelable("smsLaunchSessionParam", param);
        fragment.setArguments(args);
        new FragmentOperator(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.addToContainerWithTag(android.R.id.content, fragment, PbxSmsFragment.class.getName());
        });
    }

    @Override
    public void onMessageSent(String newSessionId, String messageId) {
        Logger2.i("PbxSmsFragment", "onMessageSent success sessionId:%s messageId:%s", newSessionId, messageId);
        // In compose mode the new session id is adopted by the screen and the list. A session that
        // needs syncing is synced and the list reloads.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = newSessionId;
            smsRecyclerView.setSessionId(newSessionId);
            if (!TextUtils.isEmpty(newSessionId) && CmmSIPMessageManager.getInstance().needSyncSession(newSessionId)) {
                CmmSIPMessageManager.getInstance().syncSession(newSessionId);
                smsRecyclerView.loadMessages(false);
            }
        }
        // Only the first send switches the layout and, on tablets, selects the new session in the
        // SMS tab's list.
        if (firstMessagePending) {
            firstMessagePending = false;
            setRefreshEnabled(canLoadMore());
            updateSessionViews();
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
        // Without an active sender, the list shows the session-created tip instead of the sent
        // message.
        if (activeSession == null) {
            smsRecyclerView.showSystemMessage(getSessionCreatedTip());
        } else {
            smsRecyclerView.addSentMessage(messageId);
        }
    }

    private void onMessageListUpdated(int result, String requestId, String targetSessionId, PhoneProtos.PBXMessageList messageList) {
        if (!TextUtils.equals(targetSessionId, sessionId)) {
            return;
        }
        smsRecyclerView.onMessagesSynced(result, requestId, targetSessionId, messageList);
        // Once the list reports no more history, pull-to-refresh is turned off.
        if (!smsRecyclerView.hasMoreHistory()) {
            setRefreshEnabled(false);
        }
    }

    private void onSaveContextMenuItem(SmsItem item, int index) {
        if (!isAdded()) {
            return;
        }
        if (SmsUtils.isCopyRestricted()) {
            showConfirmDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null, "onSelectContextMenuItemSaveImageFile", -1);
            return;
        }
        List<SmsFileItem> files = item.getMediaFiles();
        if (!CollectionUtils.isEmpty(files) && index >= 0 && files.size() > index) {
            SmsFileItem file = files.get(index);
            if (file == null) {
                return;
            }
            // selectedPhotoPath holds the message id. Storage permission is requested with 3101;
            // with it already granted the image is saved at once, otherwise onPermissionResult
            // continues.
            pendingSaveFileId = file.getFileId();
            selectedPhotoPath = item.getMessageId();
            if (ZmPermissionUIUtils.checkStoragePermission(this, 3101)) {
                saveMessageToAlbum();
            }
        }
    }

    private void onSessionRespondDone(int result, String requestId, String targetSessionId) {
        // Answers to other respond requests are ignored.
        if (!StringUtils.isSameString(requestId, this.respondRequestId)) {
            return;
        }
        if (result != 0) {
            Context activity = getActivity();
            if (activity == null) {
                return;
            }
            // Codes 7032 and 7033 show an alert. Any failure enables the reply button again and
            // clears the request id.
            if (result == 7033 || result == 7032) {
                showAlertOnEvent(null, activity.getString(R.string.zm_sip_sms_error_7032_224489),
                        "PbxSmsFragment.OnRequestDoneForSessionRespond");
            }
            replyButton.setEnabled(true);
            this.respondRequestId = null;
            return;
        }
        replyButton.setEnabled(true);
        this.respondRequestId = null;
        // Success adds the "you replied" line, marks the session read and redraws the engagement.
        smsRecyclerView.showSystemMessage(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
        scheduleMarkRead(false);
        refreshSessionUi();
    }

    private void checkExistingCall(long callId) {
        Context context = getContext();
        if (context instanceof ZMActivity) {
            // Only runs inside a ZMActivity with the main service available.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.checkExistingCall((ZMActivity) context, callId, "", "", "");
            }
        }
    }

    private void openContentViewer(SmsItem item, int index) {
        if (smsRecyclerView == null) {
            return;
        }
        // An item without other files opens nothing. The viewer gets only this file's id, with
        // request code 1000.
        if (item.getOtherFiles().isEmpty()) {
            return;
        }
        SmsFileItem file = item.getOtherFiles().get(index);
        if (file == null) {
            return;
        }
        List<String> fileIds = new ArrayList<>();
        fileIds.add(file.getFileId());
        PBXContentsViewerFragment.launch(this, sessionId, file.getFileId(), fileIds, 1000);
    }
    private ZMAlertView spamBannerView;
    private View fromLayout;

    private void onRequestDone(int errorCode, String requestId, String targetSessionId, List<String> messageIds) {
        if (!TextUtils.equals(targetSessionId, sessionId)) {
            return;
        }


        // A failed delete of this session's messages shows an alert through an event task. A
        // success tells the list which messages were removed.
        if (errorCode != 0) {
            EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager != null) {
                eventTaskManager.postActionAsyncAlways(new EventTask(
                        "PbxSmsFragment.OnRequestDoneForDeleteMessage") {
                    @Override
                    public void run(EventTarget target) {
                        if (target instanceof PbxSmsFragment) {
                            PbxSmsFragment fragment = (PbxSmsFragment) target;
                            FragmentActivity activity = fragment.getActivity();
                            if (activity instanceof ZMActivity) {
                                DialogUtils2.showResAlertDialog((ZMActivity) activity,
                                        R.string.zm_sip_delete_message_error_117773,
                                        R.string.zm_sip_try_later_117773,
                                        R.string.zm_btn_ok
                                );
                            }
                        } else {
                            ThrowUtils.throwNullPointer("PbxSmsFragment OnRequestDoneForDeleteMessage");
                        }
                    }
                });
            }

        } else {
            if (messageListView != null) {
                messageListView.onDeleteMessagesDone(errorCode, requestId, targetSessionId, messageIds);
            }
        }
    }

    private String resolveDisplayName(ArrayList<String> selected, String recipientNumber) {
        // Despite its name, this returns the session id for the recipients and the given sender
        // number, or "" when there are no recipients, no selected sender, or the selected sender
        // isn't that number.
        if (CollectionUtils.isEmpty(selected)) {
            return "";
        }
        SelectableContactItem itemContact = getSelectedContactItem();
        if (itemContact == null) {
            return "";
        }
        PbxSessionContact sessionContact = itemContact.getItem();
        if (!StringUtils.isSameString(sessionContact.getPhoneNumber(), recipientNumber)) {
            return "";
        }
        SmsSession smsSession = CmmSIPMessageManager.getInstance().findSession(sessionContact.getPhoneNumber(), selected,
                sessionContact.getLevel());
        // A stored session found by number and level wins. Otherwise a created id is used only
        // when the manager reports a non-zero status for it.
        if (smsSession != null && !StringUtils.isEmptyOrNull(smsSession.getSessionId())) {
            return smsSession.getSessionId();
        }
        String newSessionId = CmmSIPMessageManager.getInstance().createSessionId(sessionContact.getPhoneNumber(), selected);
        if (newSessionId != null && CmmSIPMessageManager.getInstance().getSessionStatus(newSessionId) != 0) {
            return newSessionId;
        }
        return "";
    }

    private void showSpamBanner(int textRes) {

        if (getActivity() == null) {
            return;
        }
        // The warning view is inflated from its stub on first use and kept. Later calls only
        // update it.
        if (this.spamBannerView == null) {
            View v = getView();
            if (v == null) {
                return;
            }
            ViewStub spanStub = v.findViewById(R.id.bannerSpamViewStub);
            v = spanStub.inflate();
            spamBannerView = v.findViewById(R.id.bannerSpamView);
        }
        if (this.spamBannerView == null) {
            return;
        }
        View view = (View) spamBannerView;
        view.setVisibility(View.VISIBLE);
        this.spamBannerView.setBackgroundColor(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
        this.spamBannerView.setImageResource(R.drawable.zm_ic_triangle_warning);
        this.spamBannerView.setText(textRes);
    }


    @Override
    public void onViewSchedule(String id) {
        // Only a non-empty id opens this session's scheduled-message list.
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(id)) {
            return;
        }

        SmsScheduleMsgListFragment.show(this, sessionId);
    }

    public void showScheduledMessageMenu(SmsItem mmMessageItem) {

        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        // Only scheduled messages get this menu. "Send now" (action 0) resends and redraws the
        // message; "Delete" (action 1) goes through deleteMessage.
        if (StringUtils.isEmptyOrNull(mmMessageItem.getScheduledTime())) {
            return;
        }

        ContextMenuAdapter<SmsMenuItem> adapter = new ContextMenuAdapter<SmsMenuItem>(context) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }

        };
        ArrayList<SmsMenuItem> items = new ArrayList<SmsMenuItem>(2);
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_scheduled_message_menu_send_now_479453), 0));
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_mm_lbl_delete_message_70196), 1));
        adapter.addAll(items);


        View titleAll = DialogUtils.createListDialogView(
                context, null,
                getString(R.string.zm_sip_sms_schedule_msg_not_be_sent_647297),
                2);

        SimpleContextMenuDialog createdDialog = new SimpleContextMenuDialog.Builder(context)
                .setExtraInfoView(titleAll)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Nothing happens while no session is open.
                        if (TextUtils.isEmpty(sessionId)) {
                            return;
                        }
                        SmsMenuItem item = adapter.getItem(position);
                        if (item != null) {
                            int action = item.getAction();
                            if (action == 0) {
                                String guid = CmmSIPMessageManager.getInstance().resendMessage(sessionId,
                                        mmMessageItem.getMessageId());
                                if (!TextUtils.isEmpty(guid)) {
                                    messageListView.refreshMessage(mmMessageItem.getMessageId(), true, false);
                                }
                            } else if (action == 1) {
                                deleteMessage(mmMessageItem);
                                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 52, 40, 255, 585, 196);

                            }
                        }
                    }
                }).build();
        createdDialog.showDialog(fm);

    }

    private boolean updateContactHeader(boolean force) {

        // Redraws sender, actions and auto-reply shortcut for an open session. It returns true
        // only when the session's own number matched a sender number.
        if (blankView == null || actionsView== null || statusText ==null ||
                !isAdded()) {
            return false;
        }
        // In compose mode only the sender dropdown is shown, with more than one sender, and the
        // method returns false.
        if (allowAutoReply) {
            if (contactItems.size() > 1) {
                this.fromLayout.setVisibility(View.VISIBLE);
                this.fromLabel.setTextColor(getResources().getColor(R.color.zm_v2_txt_action));
                this.fromLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zm_ic_down_arrow_blue), null);
            }
            return false;
        }
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }

        PhoneProtos.PBXMessageSession currSession = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        SmsSession session;
        if (currSession == null) {
            session = SmsSession.create(sessionId);
            if (session == null) {
                return false;
            }
        } else {
            session = SmsSession.fromSession(currSession);
        }

        PhoneProtos.PBXMessageContact contact = session.getSelfContact();
        if (contact == null) {
            return false;
        }

        updateSpamWarningFromSession(session);

        String phoneNumber = contact.getPhoneNumber();

        SelectableContactItem selected = null;
        // Example: with a forward extension at level 2, a matching sender of level 2 is selected.
        // Without a forward, level 1 is selected while 2 or 3 leaves none. ignoreExtensionLevel
        // accepts the match as is.
        for (SelectableContactItem item : contactItems) {
            if (PbxUtils.isSameNumber(phoneNumber, item.getLabel())) {
                if (session.ignoreExtensionLevel()) {
                    selected = item;
                    break;
                }
                int level = item.getItem().getLevel();
                PhoneProtos.PBXExtension pbxExtension = session.getForward();
                // the first number that matches decides; it is used only if its level fits
                if (pbxExtension != null ? pbxExtension.getLevel() == level : level != 3 && level != 2) {
                    selected = item;
                }
                break;
            }
        }
        // A null result clears the active sender, which also clears the spam banner's sender part.
        setSessionInfo(selected);


        if (selected != null) {
            if (chatInputFragment != null) {
                chatInputFragment.bindSession(phoneNumber, selected, true);
            }

            if (autoReplyAnchor != null && autoReplyHint != null) {
                List<PhoneProtos.PBXMessageContact> phoneNumbers = session.getOtherContacts();
                boolean enableTips = true;
                // A single other contact of number type 4, 5, 6 or 0 gets no auto-reply shortcut.
                if (!CollectionUtils.isEmpty(phoneNumbers) && phoneNumbers.size() == 1) {
                    int type = phoneNumbers.get(0).getNumberType();
                    if (type == 4 || type == 5 || type == 6 || type == 0) {
                        enableTips = false;
                    }
                }
                // The shortcut shows only when the session has no auto-reply yet, the sender
                // allows it, the contact type allows it, and this user does not hold the session.
                // A tap requests policies and disables the shortcut until
                // onAutoReplyPoliciesLoaded or showAutoReplyDialog enables it again.
                if (!session.hasAutoReply()
                        && selected.getItem().isAutoReplyEnabled()
                        && enableTips
                        && engageStatus != 1) {
                    autoReplyAnchor.setVisibility(View.VISIBLE);
                    autoReplyAnchor.setContentDescription(getString(R.string.zm_sip_sms_auto_reply_646247) + " " + getString(R.string.zm_msg_button_292937));
                    autoReplyAnchor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //gen a auto reply message
                            CmmSIPMessageManager.getInstance().requestAutoReply(phoneNumber);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            autoReplyAnchor.setClickable(false);
                        }
                    });
                } else {
                    autoReplyAnchor.setVisibility(View.GONE);
                }
            }


            // The disabled-message layout hides unless another member holds the session or
            // messaging is disabled for it.
            if (engageStatus != 2 && !session.isMessageDisabled()) {
                disableMsgLayout.setVisibility(View.GONE);
            }
            // Actions show only with SMS enabled, a sender that isn't read-only, and engageStatus
            // 0 or 1.
            if (SmsUtils.isSmsEnabled()) {
                if (!selected.getItem().isReadOnly()) {
                    if (engageStatus == 0
                            || engageStatus == 1) {
                        this.actionsView.setVisibility(View.VISIBLE);

                        //from label
                        if (!allowAutoReply && contactItems.size() > 1 && session.getForward() == null) {
                            this.fromLayout.setVisibility(View.VISIBLE);
                            fromLabel.setText(selected.getLabel());
                            fromLabel.setContentDescription(getString(R.string.zm_sip_sms_from_117773) + " " + selected.getLabel());
                            fromLabel.setTextColor(getResources().getColor(R.color.zm_v2_txt_secondary));
                            fromLabel.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        this.actionsView.setVisibility(View.GONE);
                    }
                } else {
                    this.actionsView.setVisibility(View.GONE);
                }
            } else {
                this.actionsView.setVisibility(View.GONE);
            }

            refreshSendState();
            return true;

        } else {
            // No sender matched. The input is unbound and, unless forced, the actions give way to
            // the disabled layout with its reason.
            if (chatInputFragment != null) {
                chatInputFragment.bindSession(null, null, true);
            }
            if (!force) {
                this.actionsView.setVisibility(View.GONE);
                this.disableMsgLayout.setVisibility(View.VISIBLE);
                this.statusText.setText(getDisabledReasonText());
            }
        }
        refreshSendState();
        return false;
    }


    private void joinMeeting(long meetingId) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService == null) {
            return;
        }
        // The join check asks first; only its positive answer looks for an existing call.
        iMainService.checkJoinMeeting(requireContext(), new DefaultDialogClickListener() {
            @Override
            public void onPositiveClick() {
                checkExistingCall(meetingId);
            }
        });
    }



    public void showFailedMessageMenu(SmsItem mmMessageItem) {

        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // Failed messages get "Try again", which resends and redraws, and "Delete", which goes
        // through deleteMessage.
        ContextMenuAdapter<SmsMenuItem> adapter = new ContextMenuAdapter<SmsMenuItem>(context) {
            @Override
            protected String getItemText(Object item) {
                return ChatAppHelper.getItemText(MessengerModule.getInstance(), item);
            }
        };
        ArrayList<SmsMenuItem> items = new ArrayList<SmsMenuItem>(2);
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_mm_lbl_try_again_70196), 0));
        items.add(new SmsMenuItem(
                context.getString(R.string.zm_mm_lbl_delete_message_70196), 1));
        adapter.addAll(items);


        View titleAll = DialogUtils.createListDialogView(
                context, null,
                getString(R.string.zm_sip_title_send_failed_117773));

        SimpleContextMenuDialog createdDialog = new SimpleContextMenuDialog.Builder(context)
                .setExtraInfoView(titleAll)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (TextUtils.isEmpty(sessionId)) {
                            return;
                        }
                        SmsMenuItem item = adapter.getItem(position);
                        if (item != null) {
                            int action = item.getAction();
                            if (action == 0) {
                                String guid = CmmSIPMessageManager.getInstance().resendMessage(sessionId,
                                        mmMessageItem.getMessageId());

                                if (!TextUtils.isEmpty(guid)) {
                                    messageListView.refreshMessage(mmMessageItem.getMessageId(), true, false);
                                }
                            } else if (action == 1) {
                                deleteMessage(mmMessageItem);
                                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 52, 40, 255, 585, 196);

                            }
                        }
                    }
                }).build();
        createdDialog.showDialog(fm);


    }


    private void handleSendMessageResult(int resultCode, String requestId, String reqSessionId, String newSessionId, String messageId) {
        // Results are handled when either the request's session or the new session equals the
        // screen's. With no session open, both ids must be empty to pass.
        if (!TextUtils.equals(reqSessionId, sessionId) && !TextUtils.equals(newSessionId, sessionId)) {
            return;
        }
        Logger2.e("PbxSmsFragment", "OnRequestDoneForSendMessage success result:%d req_id:%s session_id:%s message_id:%s ", resultCode, requestId, reqSessionId, messageId);
        // A result naming another session (or the first session of a new conversation) loads that
        // session here before the message is read.
        if (!TextUtils.isEmpty(reqSessionId) && (TextUtils.isEmpty(sessionId) || !TextUtils.equals(sessionId, reqSessionId))) {
            setSessionIdAndLoad(reqSessionId);
        }
        SmsItem message = messageListView.getMessageById(messageId, false, true);
        if (message != null) {
            Context activity = getActivity();
            if (activity != null) {
                scheduleImmediateRefresh();
                int sendErrorCode = message.getSendErrorCode();
                // A failed message is scrolled into view.
                if (sendErrorCode != 0) {
                    loadSessionText(sessionId, messageId);
                }

                // Any result other than 7045 unblocks the sender's label if it was blocked, and
                // then the banner is redrawn.
                if (sendErrorCode != 7045 && activeSession != null && CmmSIPMessageManager.getInstance().removeBlockedNumber(activeSession.getLabel())) {
                    updateBannerVisibility();
                }
                // Code 7508 with no send error shows an extra alert. The switch below then finds
                // no content, so no further dialog appears.
                if (resultCode == 7508 && sendErrorCode == 0) {
                    if(activity instanceof ZMActivity){
                        DialogUtils2.showTextAlertDialog(
                                (ZMActivity) activity,
                                activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_title_770190),
                                activity.getString(R.string.zm_message_pbx_sms_10dlc_unregister_content_770190),
                                activity.getString(R.string.zm_zapp_dialog_ok_341906));
                    }
                }
                // 7011 and 7513 offer to reopen the conversation. Reopen passes the message id and
                // code to onSessionEvent.
                if (resultCode == 7011 ||
                        resultCode == 7513) {
                    showConfirmDialogWithTag(messageId,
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
                    showConfirmDialogWithTag(messageId,
                            null,
                            activity.getString(R.string.zm_sip_sms_sent_error_code_feature_disable_895798),
                            activity.getString(R.string.zm_btn_ok),
                            null,
                            "PbxSmsFragment.OnRequestDoneForSendMessage",
                            resultCode
                    );
                    return;
                }
                // Each send-error code below fills title and content. A code not listed leaves
                // content null, and showConfirmDialogWithTag then shows nothing.
                String title = null;
                String content = null;
                String whiteText = null;
                String yellowText = null;
                // Pick the dialog texts for the send error code
                switch (sendErrorCode) {
                    case 7509:
                        // With a null member list, no dialog is shown at all.
                        if (message.getGroupOptOutValidMembers() == null) {
                            return;
                        }
                        // An empty valid-member list shows the all-opted-out text with OK.
                        // Otherwise Create and Cancel are offered, and Create sends 7509 to
                        // onSessionEvent with these members.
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
                        // A 7048 error warns only for senders of spam level 2 or 3. Other levels
                        // give no content, so no dialog.
                        if (activeSession == null) {
                            return;
                        }
                        int spamLevel = activeSession.getItem().getSpamLevel();
                        if (spamLevel == 2 || spamLevel == 3) {
                            content = activity.getString(R.string.zm_sms_spam_warning_mid_level_prompt_690249);
                        }
                        break;
                    case 7045:
                        // The sender's label is recorded as blocked and the banner redrawn. No
                        // content is set, so no dialog follows.
                        if (activeSession != null) {
                            CmmSIPMessageManager.getInstance().addBlockedNumber(activeSession.getLabel());
                            updateBannerVisibility();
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
                        // The content names what to release by extension level: 2 or 3. Other
                        // levels leave it null.
                        if (null != message.getPbxExtension()) {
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
                // The positive button defaults to OK unless a code chose its own text.
                showConfirmDialogWithTag(messageId,
                        title,
                        content,
                        StringUtils.isEmptyOrNull(whiteText) ? activity.getString(R.string.zm_btn_ok) : whiteText,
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
        if (!StringUtils.isSameString(fileIndex.getSessionId(), sessionId)) {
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
        if (!StringUtils.isSameString(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.refreshFileItem(fileIndex);
        }

    }

    private void refreshInputState(boolean enabled, boolean notFullEnabled, boolean replyEnable) {
        // A restricted sender always gets (true, true, false), whatever was asked.
        if (activeSession != null && activeSession.getItem().isRestricted()) {
            applyInputState(true, true, false);
        } else {
            applyInputState(enabled, notFullEnabled, replyEnable);
        }
    }

    /**
     * The scheduled messages changed: the input reloads the pending scheduled message (an empty id
     * clears a loaded one) and the scheduled banner follows the schedule option.
     */
    private void refreshInputState() {
        if (chatInputFragment != null) {
            chatInputFragment.loadScheduledMessage(pendingMessage);
        }
        updateScheduledBanner(CmmSIPMessageManager.getInstance().isScheduleMessageEnabled());
    }

    /** The send button follows the input's text, attachments and recipients again. */
    private void refreshSendState() {
        if (chatInputFragment != null) {
            chatInputFragment.updateSendEnabled();
        }
    }

    /** Another member holds the session or it is being transferred: the input's open panel closes. */
    private void hideChatInput() {
        if (chatInputFragment != null) {
            chatInputFragment.closePanel();
        }
    }

    /** A session is open here; without a session id the screen composes a new conversation. */
    private boolean isSessionActive() {
        return !StringUtils.isEmptyOrNull(sessionId);
    }

    /** Drops the draft taken when sending started and the pending contact search of the draft. */
    private void clearDraftInput() {
        draftText = "";
        draftInput = "";
    }

    /** A session request ended: for this screen's session a failure enables the actions again, and the screen refreshes. */
    private void handleSessionResult(int result, String resultSessionId) {
        if (!StringUtils.isSameString(resultSessionId, sessionId)) {
            return;
        }
        if (result != 0) {
            setButtonsEnabled(true);
        }
        scheduleImmediateRefresh();
    }

    /**
     * Releases the session to the other members. onSessionReleased matches the session in
     * lastSessionId, adds the "you released" message and enables the button again.
     */
    private void releaseSession() {
        releaseRequestId = CmmSIPMessageManager.getInstance().releaseSession(sessionId);
        if (!StringUtils.isEmptyOrNull(releaseRequestId)) {
            lastSessionId = sessionId;
            releaseButton.setEnabled(false);
        }
    }

    private String getSessionCreatedTip() {
        return getString(R.string.zm_sip_sms_session_created_g);
    }

    /** Room for one more recipient: fewer than the 10 that the recipient field takes (see afterTextChanged). */
    private boolean isRecipientCountValid() {
        return memberJids == null || memberJids.size() < 10;
    }

    private void updateFileStatus(PhoneProtos.WebFileIndex fileIndex) {
        if (fileIndex == null) {
            return;
        }
        if (!StringUtils.isSameString(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null) {
            messageListView.setFileStatus(fileIndex);
        }
    }


    private void copyMessageText(SmsItem item) {
        if (!isAdded()) {
            return;
        }
        if (SmsUtils.isCopyRestricted()) {
            showConfirmDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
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
        if (!StringUtils.isSameString(fileIndex.getSessionId(), sessionId)) {
            return;
        }
        if (messageListView != null)
            messageListView.setFileState(fileIndex, state);
    }

    private void onMessageListLoaded2(int resultCode, String requestId, String syncSessionId, PhoneProtos.PBXMessageList messageList) {
        // Only a non-empty list synced for this session is added.
        if (StringUtils.isSameString(sessionId, syncSessionId) && messageList != null && messageList.getMessagesCount() != 0) {
            messageListView.addMessages(messageList, true);
        }
    }

    private void applyInputState(boolean enabled, boolean notFullEnabled, boolean replyEnable) {
        if (chatInputFragment != null) {
            // Actions hide only when both flags are true. Example: (true, true) hides them,
            // (false, true) or (true, false) shows them. Nothing changes without an input
            // fragment.
            actionsView.setVisibility(!enabled || !notFullEnabled ? View.VISIBLE : View.GONE);
            chatInputFragment.setInputEnabled(enabled, notFullEnabled, replyEnable);
        }
    }


    private void onRefreshRequired(String incomingSessionId, boolean isNewSession, List<String> ids) {
        // Matches the batch-sync request id kept in lastNumber. Other results are ignored.
        if (!StringUtils.isSameString(lastNumber, incomingSessionId)) {
            return;
        }

        refreshSessionView();
        messageListView.setLoadingState(true);
    }


    private boolean hideKeyboardIfOpen(View contextView) {
        // Returns whether a keyboard was open, so callers can wait for it to close.
        if (keyboardDetector != null && keyboardDetector.isKeyboardOpen()) {
            KeyboardUtils.hideSoftInput(getActivity(), contextView);
            return true;
        }
        return false;
    }


    public void deleteMessage(SmsItem item) {
        IPBXMessageDataAPI dataApi = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (dataApi == null) {
            return;
        }
        if (sessionId == null) {
            return;
        }
        // A session holding stored messages deletes locally and then through the message API.
        // Removing the last message deletes the local session and closes the screen.
        int messageCount = dataApi.getMessageCount(sessionId);
        if (messageCount > 0) {
            List<String> messageIds = new ArrayList(1);
            messageIds.add(item.getMessageId());
            dataApi.removeMessages(sessionId, messageIds);

            PhoneProtos.DeleteMessageParamInput.Builder deleteInputBuilder = PhoneProtos.DeleteMessageParamInput.newBuilder();
            deleteInputBuilder.setLocalSid(sessionId);
            deleteInputBuilder.addAllMessageIds(messageIds);

            IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
            if (messageApi == null) {
                return;
            }
            PhoneProtos.DeleteMessageOutput deleteMessageOutput = messageApi.deleteMessages(deleteInputBuilder.build());
            if (deleteMessageOutput != null) {
                if (messageListView != null) {
                    messageListView.removeMessages(0, null, sessionId, messageIds);
                    CmmSIPMessageManager.getInstance().notifyLocalSessionMessageDeleted(sessionId, item.getMessageId());
                    // The remaining count is read after the removal, so zero means the session is
                    // empty now.
                    int remainingMessageCount = dataApi.getMessageCount(sessionId);
                    if (remainingMessageCount == 0) {
                        CmmSIPMessageManager.getInstance().deleteLocalSession(sessionId);
                        dismiss();
                    }
                }
            }
        } else {
            int numberType = item.getNumberType();
            // With no stored messages, number types 2, 6 and 9 delete directly and post the
            // deleted ids as an ItemListEvent. Other types ask first in DeleteMsgDialog.
            if (numberType == 2 || numberType == 6 || numberType == 9) {
                IPBXMessageAPI iPBXMessageAPIObj = CmmSIPMessageManager.getInstance().getMessageAPI();
                if (iPBXMessageAPIObj == null) {
                    return;
                }
                List<String> messageIds = new ArrayList<>();
                messageIds.add(item.getMessageId());
                PhoneProtos.DeleteMessageParamInput.Builder deleteInputBuilder = PhoneProtos.DeleteMessageParamInput.newBuilder();
                // A local session is addressed by its local id, any other by its session id.
                if (CmmSIPMessageManager.getInstance().isLocalSession(sessionId)) {
                    deleteInputBuilder.setLocalSid(sessionId);
                } else {
                    deleteInputBuilder.setSessionId(sessionId);
                }
                deleteInputBuilder.addAllMessageIds(messageIds);
                PhoneProtos.DeleteMessageOutput deleteMessageOutput = iPBXMessageAPIObj.deleteMessages(deleteInputBuilder.build());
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
        // Only a full fetch for this session fills the list. Outside a search, the spinner and
        // pull-to-refresh are then turned off.
        if (!isFullFetch) {
            return;
        }
        if (!StringUtils.isSameString(sessionId, fetchSessionId)) {
            return;
        }
        messageListView.setMessages(fetchType, orderType, messageList);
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

        // A hidden file shows its notice instead of opening.
        if (checkFileHidden(fileItem)) {
            return;
        }

        // The viewer gets every picture id in the list, so the user can swipe from this one to the
        // others.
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
        // Only a successful action for the session saved in lastSessionId counts, and the id is
        // cleared.
        if (!StringUtils.isSameString(requestSessionId, lastSessionId)) {
            return;
        }
        lastSessionId = null;
        if (CollectionUtils.isEmpty(memberJids)) {
            return;
        }
        // Mode 1 refills the input with the returned draft (empty for a restricted sender) before
        // the mode is applied.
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
        // Brackets the redraw, so the transfer line is added for this event only.
        isRefreshing = true;
        refreshSessionUi();
        isRefreshing = false;
    }


    private void saveImageFile(SmsItem item, int fileIndex) {
        if (!isAdded()) {
            return;
        }

        if (SmsUtils.isCopyRestricted()) {

            showConfirmDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok), null,
                    "onSelectContextMenuItemSaveImageFile", -1
            );
            return;
        }

        // Opens one of the message's other files by index, but only when that file has a local
        // path.
        List<SmsFileItem> mediaList = item.getOtherFiles();
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        if (fileIndex < 0 || mediaList.size() <= fileIndex) {
            return;
        }
        SmsFileItem sms = mediaList.get(fileIndex);
        if (sms == null) {
            return;
        }

        // A file without a local path is not opened.
        if (!StringUtils.isEmptyOrNull(sms.getLocalPath())) {
            ZmMimeTypeUtils.openFile(getActivity(), new File(sms.getLocalPath()));
        }
    }

    private void onAutoReplyPoliciesLoaded(int errorCode, String infoLabel, String detailedInfo, PhoneProtos.AutoReplyPoliciesMapList policiesMapList) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // A successful result with policies shows the dialog, which re-enables the shortcut. Any
        // failure re-enables it here and shows a load-error alert.
        boolean isSuccess = (policiesMapList != null) && (errorCode == 0);
        if (isSuccess) {
            List<PhoneProtos.AutoReplyPoliciesMap> autoReplies = policiesMapList.getAutoReplyPoliciesList();
            if (autoReplies != null && autoReplies.size() > 0) {
                showAutoReplyDialog(policiesMapList, (ZMActivity) activity);
            }
        } else {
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


    private void bindItemMargin(final SmsItem item, int offset) {
        // The scroll helper is created once and reused. Its margin listener is replaced on every
        // call, so only the latest item follows the menu's offset.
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

    private ZMPrismButton deleteButton;

    private void updateHeaderView(SmsSession sessionDetail) {
        // Compose mode shows only Cancel and the new-SMS title. An open session shows the other
        // buttons and, once its details are known, its display name.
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
                // In preview mode the button opens the full session (jumpToSession) instead of
                // deleting.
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
                    if (CollectionUtils.isEmpty(otherContacts)) {
                        return;
                    }
                    // Only a single other contact gets a dial tag; the call button hides when
                    // calls are blocked.
                    if (otherContacts.size() == 1) {
                        callButton.setTag(otherContacts.get(0).getPhoneNumber());
                        callButton.setVisibility(PbxUtils.isCallBlocked() ? View.GONE : View.VISIBLE);
                    }
                }

                titleText.setText(sessionDetail.getDisplayName());
                titleText.requestLayout();

                infoButton.setVisibility(isLoadingDisabled ? View.GONE : View.VISIBLE);
                // Info and call need at least one phone or emergency number among the recipients.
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
        SmsFileItem file = (SmsFileItem) sms.getOtherFiles().get(index);
        if (file == null) {
            return;
        }

        // Incoming files, and files already downloaded or downloading, open directly.
        if (sms.isIncomingFromOther() || file.isDownloaded() || file.isDownloading()) {
            openContentViewer(sms, index);
            return;
        }

        if (checkFileHidden(file)) return;

        // The sender's jid, or the jid looked up from its number, decides which file types may be
        // downloaded.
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
        // State 0 refuses the type, 2 asks before opening, and any other state opens at once. A
        // missing main service counts as 0.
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

    private void addRecipients(ArrayList<String> numbers) {
        // Nothing happens before attach or without numbers. Each number becomes a chip with
        // whatever cached contact info exists.
        if (CollectionUtils.isEmpty(numbers) || getContext() == null) {
            return;
        }
        for (String number : numbers) {
            insertRecipientChip(new PBXMessageContact(number, findBuddyMetaInfo(number)));
        }
    }

    private boolean checkEmergencyRecipient(PBXMessageContact contact) {
        // The first recipient is always accepted.
        if (CollectionUtils.isEmpty(memberJids)) {
            return false;
        }
        String number = contact.getPhoneNumber();
        // An emergency number added to existing recipients clears them all and alerts. It then
        // returns false, so the emergency number alone becomes the chip.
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
        // Returns true (refuse the chip) once ten recipients are recorded.
        return !isRecipientCountValid();
    }

    private void updateRecipientSpan(PBXMessageContact contact, boolean add) {
        if (getContext() == null) {
            return;
        }
        Editable editable = inputEditText.getText();
        int length = editable.length();
        ContactSpan[] spans = editable.getSpans(0, length, ContactSpan.class);

        // An existing chip for the same number is found by PbxUtils.isSameNumber, so differently
        // formatted copies count as one.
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

        if (add) {
            // Adding a recipient that already has a chip does nothing. Otherwise the trailing
            // text, or the whole field when there are no chips, is removed before the chip is
            // appended.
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
            // Removing a recipient without a chip does nothing. Otherwise the chip's text and span
            // both go.
            if (targetSpan == null) {
                return;
            }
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
        // A null message shows nothing. Otherwise a single-button alert is posted through an event
        // task, so it appears when this fragment is the active target.
        if (message == null) {
            return;
        }

        EventTaskManager manager = getEventTaskManager();
        if (manager != null) {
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
        if (smsItem == null) {
            return;
        }
        // Scheduled messages get the scheduled menu; any other tapped message gets the
        // failed-message menu.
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

    @Override
    public void onRouteBundle(Bundle bundle) {
        if (!isAdded()) {
            return;
        }
        // Reused on tablets for another session. The old state is cleared before the new arguments
        // are read, and the screen then refreshes as on start and resume.
        resetState();
        setArguments(bundle);
        readLaunchArguments();
        scheduleMarkRead(false);
        scheduleImmediateRefresh();
        updateSessionState(false);
        refreshOnResume();
        // With no scheduled edit and no launch text or images, the input's text is bound to the
        // new session.
        if (StringUtils.isEmptyOrNull(pendingMessage)) {
            SmsLaunchSessionParam pendingSmsParam = sessionInfo;
            if (pendingSmsParam == null
                    || (StringUtils.isEmptyOrNull(pendingSmsParam.getInputMessageText())
                        && CollectionUtils.isEmpty(sessionInfo.getInputImagePathList()))) {
                CommandEditText editText = chatInputFragment != null
                        ? chatInputFragment.getMessageEditText()
                        : null;
                if (editText != null) {
                    PbxItemViewFactory.bindCommandText(editText, sessionId, null);
                }
            }
        }
        // The launch text and images are cleared so they pre-fill the input only once.
        if (sessionInfo != null) {
            sessionInfo.setInputMessageText((String) null);
            sessionInfo.setInputImagePathList((List) null);
        }
    }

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
        // Needs recipients and a sender number (chatText).
        if (CollectionUtils.isEmpty(recipients) || StringUtils.isEmptyOrNull(chatText)) {
            return;
        }
        // The recipient argument is the message id whose text and media carry over to the new
        // session.
        SmsItem smsItem = CmmSIPMessageManager.getInstance().getSmsItem(sessionId, recipient);
        List attachmentFiles = null;
        String text = null;
        if (smsItem != null) {
            text = smsItem.getDisplayText();
            if (!CollectionUtils.isEmpty(smsItem.getMediaFiles())) {
                attachmentFiles = SmsUtils.collectValidNumbers(smsItem.getMediaFiles());
            }
        }
        String newSessionId = null;
        // With needCreate, an existing session for these recipients and sender opens directly.
        // Otherwise a new session opens with needMatchSession false.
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

            // On phones this screen closes after opening the other one.
            if (!ZmDeviceUtils.isTabletNew()) {
                dismiss();
            }
        }
    }

    private void onRecipientsUpdated(String jid, List<String> recipients) {
        // Recipient updates for other sessions are ignored.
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
            // Redraws only this session's engagement change, and needs its extension for the
            // names.
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        PhoneProtos.PBXExtension currentExtension = session == null ? null : session.getExtension();
        if (currentExtension == null) {
            return;
        }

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
                // A new holder adds "you replied" or "member replied" naming that member and the
                // extension.
                if (StringUtils.isSameString(buddyId, CmmSIPMessageManager.getInstance().getMyJid())) {
                    messageListView.addSystemMessage(getResources().getString(R.string.zm_sip_sms_you_replied_224489));
                } else {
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
        // Any handled change posts a refresh pass.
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

        // The extension level picks the dialog's wording: 2 or 3. Other levels leave it empty.
        if (extension != null) {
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

        List<PhoneProtos.AutoReplyPoliciesMap> mapListList = mapList.getAutoReplyPoliciesList();
        // The first map with feature type 1 supplies the inbound policies. Without one, the list
        // stays empty.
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
        // The shortcut becomes clickable again and its progress hides.
        if (autoReplyAnchor != null) {
            autoReplyAnchor.setClickable(true);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public static PbxSmsFragment findInstance(FragmentManager manager) {
        if (manager == null) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(PbxSmsFragment.class.getName());
        // Finds the instance that launch() added under the class name.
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
        // On phones any messenger event closes this screen 200 ms later; tablets ignore it.
        if (ZmDeviceUtils.isTabletNew()) {
            return;
        }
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
        // A panel close (the schedule picker posts an enabled toolbar) is consumed only when the
        // input fragment is added. Otherwise the event falls through to the dismiss check.
        if (state.isEnabled()) {
            DialogFragment fragment = chatInputFragment;
            if (fragment != null && fragment.isAdded()) {
                chatInputFragment.closePanel();
                return;
            }
        }
        // On phones this dismisses when the state's label names a different schedule id than
        // pendingMessage, or when a dismiss is forced (the schedule list posts a visible toolbar).
        if ((!StringUtils.isSameString(pendingMessage, state.getLabel()) || state.isVisible())
                && !ZmDeviceUtils.isTabletNew()) {
            dismiss();
        }
    }

    @Override
    public void onScheduledMessageClicked(String messageId, SmsScheduleMessageItem.ScheduleMessageInfo info) {
        if (!isAdded()) {
            return;
        }
        // Any open edit is left before the list opens with this message's details.
        pendingMessage = "";
        refreshInputState();
        SmsScheduleMsgListFragment.showWithUpdateInfo(this, !finishAfterSchedule ? sessionId : "", info);
        if (finishAfterSchedule) {
            dismiss();
        }
    }


    protected void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null arrays mean there is nothing to handle.
        if (permissions == null || grantResults == null) {
            return;
        }

        if (requestCode == 11) {
            // On the first denied permission, the unable-access dialog shows when the system will
            // no longer explain it. The pending number is kept.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
                    }
                    return;
                }
            }
            // With every permission granted, the pending number is dialled with the title as its
            // display name and then cleared.
            if (pendingPhoneNumber != null) {
                PbxUtils.callNumber(pendingPhoneNumber, titleText.getText().toString());
            }
            pendingPhoneNumber = null;
        } else if (requestCode == 3101) {
            if (ZmPermissionUIUtils.hasStoragePermission((Fragment) this)) {
                saveMessageToAlbum();
            } else {
                showSaveResult(false);
            }
        }
    }

    private void updateSpamWarningFromRecipients(ContactSpan[] recipientSpans) {
        // spam type 2: spam, 3: possible spam
        int spamType = 0;

        if (recipientSpans != null) {
            for (int i = 0, n = recipientSpans.length; i < n; i++) {
                ContactSpan span = recipientSpans[i];
                int type = SpamBlockHelper.INSTANCE.getSpamType(span.getContact().getPhoneNumber());
                if (type == 2) {
                    spamType = type;
                    break;
                }

                // spamType ends up as the largest type seen, unless a spam (type 2) recipient is
                // found, which wins. For example, recipients of types 2 and 3 give 2, so the spam
                // tip is shown.
                if (spamType < type) {
                    spamType = type;
                }
            }
        }

        // Type 2 gives the spam text and 3 the possible-spam text. Anything else hides an existing
        // banner.
        if (spamType == 2) {
            showSpamBanner(R.string.zm_phone_sms_spam_warning_tip_913794);
        } else if (spamType == 3) {
            showSpamBanner(R.string.zm_phone_sms_maybe_spam_warning_tip_913794);
        } else {
            if (spamBannerView != null) {
                spamBannerView.setVisibility(View.GONE);
            }
        }
    }

    private void insertRecipientChip(PBXMessageContact contact) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // A refused chip (ten recipients) is not inserted.
        if (checkEmergencyRecipient(contact)) {
            return;
        }

        Editable editable = inputEditText.getEditableText();
        ContactSpan span = new ContactSpan(context, contact, PbxUtils.isEmergencyNumber(contact.getPhoneNumber()) || PbxUtils.isShortNumber(contact.getPhoneNumber()));
        String displayName = contact.getScreenName();
        displayName = SpamBlockHelper.INSTANCE.getSpamDisplayName(contact.getPhoneNumber(), context, displayName);
        // The name, or its spam display variant, is cut to 250 dp with an ellipsis and ends in a
        // comma. Example: "Ann Lee" becomes "Ann Lee,", and the chip spans all eight characters.
        displayName = TextUtils.ellipsize(displayName, inputEditText.getPaint(), UiUtils.dpToPxWithContext(ZmBaseApplication.getInstance(), 250.0F), TextUtils.TruncateAt.END) + ",";
        int start = editable.length();
        int end = start + displayName.length();
        editable.append(displayName);
        // Exclusive bounds keep text typed right after the chip out of it.
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setSelection(end);
        inputEditText.setCursorVisible(true);
    }

    @Override
    public void onContactChanged(PBXMessageContact contact, boolean isSelected) {
        // The field is focused, and the keyboard opens 300 ms later if it is not already shown.
        updateRecipientSpan(contact, isSelected);
        inputEditText.requestFocus();
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!keyboardDetector.isKeyboardShown()) {
                    KeyboardUtils.showSoftInput(getActivity(), inputEditText);
                }
            }
        }, 300);
    }

    private void refreshReplyState(boolean withCall, boolean allowSend) {
        // Enables or disables the input by the two flags, without the reply flag.
        refreshInputState(withCall, allowSend, false);
    }

    private void setSessionInfo(SelectableContactItem item) {
        activeSession = item;
        // In compose mode a sender with auto reply enabled opens the input fully.
        if (activeSession != null && activeSession.getItem().isAutoReplyEnabled() && allowAutoReply) {
            applyInputState(true, true, true);
        }
        updateSpamWarning();
    }

    private void updateSpamWarningFromSession(SmsSession activeSession) {
        if (activeSession == null) {
            return;
        }
        List<PhoneProtos.PBXMessageContact> contactList = activeSession.getOtherContacts();
        if (contactList == null) {
            return;
        }
        // The worst spam type among the session's contacts decides the banner, as in
        // updateSpamWarningFromRecipients.
        int type = SpamBlockHelper.INSTANCE.getMaxSpamType(activeSession);
        if (type == 2) {
            showSpamBanner(R.string.zm_phone_sms_spam_warning_tip_913794);
        } else if (type == 3) {
            showSpamBanner(R.string.zm_phone_sms_maybe_spam_warning_tip_913794);
        } else {
            if (spamBannerView != null) {
                spamBannerView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isAutoReplyEnabled(SmsSession session, SelectableContactItem item) {
        if (session == null || item == null) {
            return false;
        }

        List<PhoneProtos.PBXMessageContact> contactList = session.getOtherContacts();
        boolean validPhoneNumber = true;

        // A single other contact of number type 4, 5, 6 or 0 can't take an auto reply; several
        // contacts never can.
        if (!CollectionUtils.isEmpty(contactList) && contactList.size() == 1) {
            int numberType = contactList.get(0).getNumberType();
            // these number types cannot take an auto reply
            if (numberType == 4 ||
                    numberType == 5 ||
                    numberType == 6 ||
                    numberType == 0) {
                validPhoneNumber = false;
            }
        }
        boolean enableAutoReplyMsg = (!session.hasMultipleContacts())
                && item.getItem().isAutoReplyEnabled()
                && (validPhoneNumber);

        Logger2.info("PbxSmsFragment", "isEnableAutoReplyMsg: %s", enableAutoReplyMsg);
        return enableAutoReplyMsg;
    }

    @Override
    public void onMessageSelected(SmsItem item) {
        // unread incoming message
        if (item.getReadStatus() != 1 &&
                item.getReadStatus() != 2 &&
                item.getDirection() == 2) {
            selectedContacts.add(item.getMessageId());
        }
    }

    @Override
    public boolean onMessageLongPress(View view, SmsItem item) {
        if (view != null && item != null) {
            showItemMenu(view, item);
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(View view, SmsItem item, String link) {
        if (FileOwnerHelper.isSessionLink(link)) {
            onSessionSelected(link);
        } else if (FileOwnerHelper.isPhoneLink(link)) {
            dialWithPermission(link);
        } else if (FileOwnerHelper.isContactLink(link)) {
            showContactMenu(link);
        } else {
            showLinkMenu(item, link);
        }
        return true;
    }

    private void showMessageMenuAt(View view, SmsItem item, int contextIndex, boolean hideKeyboardIfShown) {
        // With the keyboard open, scrolling stops and the menu is built 100 ms later. Otherwise it
        // opens at once.
        if (view != null && hideKeyboardIfOpen(view)) {
            if (messageListView != null) {
                messageListView.stopScroll();
                messageListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buildMessageMenu(item, contextIndex, hideKeyboardIfShown);
                    }
                }, 100);
            }
        } else {
            buildMessageMenu(item, contextIndex, hideKeyboardIfShown);
        }
    }

    private void buildMessageMenu(final SmsItem item, final int contextIndex, final boolean hideKeyboardIfShown) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        boolean isSignIn = isSignedInToWeb();
        // The adapter shows the message as the menu's header.
        final PbxSmsHeaderAdapter menuAdapter = new PbxSmsHeaderAdapter<>(getContext(), item);

        List<SmsMenuItem> items = new ArrayList<>();
        // Message-wide menus offer Copy when the text is not empty.
        if (contextIndex < 0) {
            if (!StringUtils.isEmptyOrNull(item.getDisplayText())) {
                items.add(new SmsMenuItem(context.getString(R.string.zm_sip_sms_copy_message_187397), SmsMenuItem.ACTION_COPY));
            }
        } else if (!item.getMediaFiles().isEmpty() || !item.getOtherFiles().isEmpty()) {
            // The flag chooses the list: media files (from onMessageItemClick) or other files. A
            // downloaded preview offers Save image and, when an app can open it, Open.
            if (hideKeyboardIfShown) {
                SmsFileItem fileItem = item.getMediaFiles().get(contextIndex);
                if (fileItem != null && fileItem.isPreviewDownloaded()) {
                    items.add(new SmsMenuItem(context.getString(R.string.zm_mm_btn_save_image), SmsMenuItem.ACTION_SAVE_IMAGE, 0, contextIndex));
                    String localPath = fileItem.getPicturePreviewPath();
                    if (StringUtils.isEmptyOrNull(localPath)) {
                        localPath = fileItem.getLocalPath();
                    }
                    if (ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(localPath))) {
                        items.add(new SmsMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), SmsMenuItem.ACTION_OPEN_IMAGE, 0, contextIndex));
                    }
                }
            } else {
                SmsFileItem fileItem = item.getOtherFiles().get(contextIndex);
                if (fileItem != null && fileItem.isDownloaded()) {
                    if (ZmMimeTypeUtils.canOpenWithApp(getActivity(), new File(fileItem.getLocalPath()))) {
                        items.add(new SmsMenuItem(context.getString(R.string.zm_btn_open_with_app_617960), SmsMenuItem.ACTION_OPEN_FILE, 0, contextIndex));
                    }
                }
            }
        }
        // Delete is offered only when signed in; a menu with no items is not shown.
        if (isSignIn) {
            items.add(new SmsMenuItem(context.getString(R.string.zm_sip_sms_delete_message_187397), SmsMenuItem.ACTION_DELETE, getResources().getColor(R.color.zm_v2_txt_desctructive), -1));
        }
        if (items.size() == 0) {
            return;
        }
        menuAdapter.addAll(items);
        Rect targetRect = messageListView.getItemRect(item);
        if (targetRect == null) {
            return;
        }
        // The item's top and height place the menu next to it.
        int itemMiddle = targetRect.top;
        int headerOffset = targetRect.bottom - targetRect.top;

        PBXReactionContextMenuDialog.builder(context)
                .setAdapter(menuAdapter, new PBXReactionContextMenuDialog.OffsetListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        if (TextUtils.isEmpty(sessionId)) {
                            return;
                        }
                        SmsMenuItem menuItem = (SmsMenuItem) menuAdapter.getItem(index);
                        if (menuItem != null) {
                            onMessageMenuItemSelected(menuItem, item);
                        }
                    }

                    @Override
                    public void onHeaderOffsetChanged(int yOffset) {
                        bindItemMargin(item, yOffset);
                    }
                })
                .setOffsets(itemMiddle, headerOffset)
                .setSmsItem(item)
                .setHighlight(hideKeyboardIfShown, contextIndex)
                .build()
                .showDialog(getFragmentManager());
    }

    private void onMessageMenuItemSelected(SmsMenuItem menuItem, SmsItem item) {
        // Each action maps to its handler; OPEN_FILE opens another file and OPEN_IMAGE opens a
        // media file.
        int action = menuItem.getAction();
        switch (action) {
            case SmsMenuItem.ACTION_DELETE:
                deleteMessage(item);
                CmmSIPCallManager.getInstance().trackInteractionEvent(null, 143, 52, 40, 212, 585, 196);
                break;

            case SmsMenuItem.ACTION_COPY:
                copyMessageText(item);
                break;

            case SmsMenuItem.ACTION_SAVE_IMAGE:
                onSaveContextMenuItem(item, menuItem.contextIndex);
                break;

            case SmsMenuItem.ACTION_OPEN_FILE:
                saveImageFile(item, menuItem.contextIndex);
                break;

            case SmsMenuItem.ACTION_OPEN_IMAGE:
                openAttachmentFile(item, menuItem.contextIndex);
                break;
        }
    }

    @Subscribe
    public void onItemListEvent(ItemListEvent event) {
        String eventSessionId = event.getTitle();
        List<String> messageIds = event.getItems();
        // Events with an empty session id or no message ids are ignored. getItems must not
        // return null.
        if (!StringUtils.isEmptyOrNull(eventSessionId) && messageIds.size() != 0) {
            onMessagesDeleted(eventSessionId, messageIds);
        }
    }

    private String joinToString(int... values) {
        // Example: (1, 2, 3) gives "1,2,3". No values give "".
        if (values != null && values.length != 0) {
            StringBuilder builder = new StringBuilder();
            for (int value : values) {
                builder.append(value).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }

    private boolean checkFileHidden(SmsFileItem fileItem) {
        Logger2.info("PbxSmsFragment", "isFileExist = %s , isRestrictByIPControl = %s",
                fileItem.isFileExist(), CmmSipApi.isIpRestricted());
        Context context = getContext();
        // A hidden file shows its notice and returns true; callers stop there.
        if (fileItem.isHidden() && context != null) {
            new ZmDialog.ZmAlertDialogBuilder(context)
                    .setMessage(getResources().getString(R.string.zm_pbx_hide_sms_file_tip_506052)).create().show();
            return true;
        }
        return false;
    }

    private void showLinkMenu(SmsItem item, String link) {
        // Opens a menu with Open link and Copy link next to the tapped message.
        if (item != null && !StringUtils.isEmptyOrNull(link)) {
            Context context = getContext();
            if (isAdded() && context != null) {
                final PbxSmsHeaderAdapter menuAdapter = new PbxSmsHeaderAdapter<>(getContext(), item);
                List<ActionMenuItem> items = new ArrayList<>();
                items.add(new ActionMenuItem(context.getString(R.string.zm_mm_lbl_open_link_114679), ActionMenuItem.ACTION_OPEN_LINK));
                items.add(new ActionMenuItem(context.getString(R.string.zm_mm_copy_link_68764), ActionMenuItem.ACTION_COPY));
                menuAdapter.addAll(items);
                Rect targetRect = messageListView.getItemRect(item);
                if (targetRect == null) {
                    return;
                }
                int top = targetRect.top;
                int height = targetRect.bottom - top;
                PBXReactionContextMenuDialog.builder(getContext())
                        .setAdapter(menuAdapter, new PBXReactionContextMenuDialog.OffsetListener() {
                            @Override
                            public void onItemClick(View view, int index) {
                                if (TextUtils.isEmpty(sessionId)) {
                                    return;
                                }
                                ActionMenuItem menuItem = (ActionMenuItem) menuAdapter.getItem(index);
                                onLinkMenuItemSelected(menuItem, link);
                            }

                            @Override
                            public void onHeaderOffsetChanged(int yOffset) {
                                bindItemMargin(item, yOffset);
                            }
                        })
                        .setAnchorView(DialogUtils.createHeaderView(getContext(), link))
                        .setOffsets(top, height)
                        .setSmsItem(item)
                        .build()
                        .showDialog(getFragmentManager());
            }
        }
    }

    private void onLinkMenuItemSelected(MenuItem2 menuItem, String link) {
        // Needs a menu item, a link, and an attached fragment.
        if (menuItem == null || StringUtils.isEmptyOrNull(link) || !isAdded()) {
            return;
        }
        switch (menuItem.getAction()) {
            case ActionMenuItem.ACTION_CALL:
                dialWithPermission(link);
                break;

            case ActionMenuItem.ACTION_COPY: {
                Context context = getContext();
                if (context != null) {
                    ZmMimeTypeUtils.copyText(context, (CharSequence) link);
                    ZmToast.show(context.getString(R.string.zm_msg_link_copied_to_clipboard_91380), 0);
                }
                break;
            }

            case ActionMenuItem.ACTION_SEND_MESSAGE: {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // With SMS enabled the link opens a new SMS to that number. Otherwise the general
                // send-message screen opens.
                if (SmsUtils.isSmsEnabled()) {
                    if (!(activity instanceof ZMActivity)) {
                        ThrowUtils.throwException(new ClassCastException("PbxSmsFragment-> onSelectLinkMenuItem: "
                                + activity));
                        return;
                    }
                    PBXSMSActivity.showAsToNumbers((ZMActivity) activity,
                            new ArrayList<>(Collections.singletonList(link)));
                } else {
                    ZMSendMessageFragment.show(activity, getFragmentManager(), null, new String[]{link}, null,
                            null, null, null, null, 2);
                }
                break;
            }

            case ActionMenuItem.ACTION_JOIN_MEETING:
                // Join meeting reads the link as a meeting id in dialNumber.
                dialNumber(link);
                break;

            case ActionMenuItem.ACTION_OPEN_LINK:
                ActivityUtils.openUrl(getContext(), link);
                break;
        }
    }

    @Override
    public void onMessageOption(SmsItem item, int optionCode) {
        handleFileDownload(item, optionCode);
    }

    @Override
    public void onMessageItemClick(View view, SmsItem item, int contextIndex) {
        showMessageMenuAt(view, item, contextIndex, true);
    }

    private void showConfirmDialog(String title, String msg, String posText, String negText, String eventId, int requestCode) {
        showConfirmDialogWithTag("", title, msg, posText, negText, eventId, requestCode);
    }

    private void showConfirmDialogWithTag(String tag, String title, String msg, String posText, String negText, String eventId, int requestCode) {
        // An empty message shows nothing. The dialog is posted through an event task, so it
        // appears when this fragment is the active target.
        if (StringUtils.isEmptyOrNull(msg)) {
            return;
        }
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.postActionAsyncAlways(new EventTask(eventId) {
                @Override
                public void run(EventTarget target) {
                    if (target instanceof PbxSmsFragment) {
                        FragmentActivity activity = ((PbxSmsFragment) target).getActivity();
                        if (activity == null) {
                            return;
                        }
                        PrismAlertDialogBuilder builder = new PrismAlertDialogBuilder(activity);
                        builder.setTitle(title)
                                .setMessage(msg)
                                .setPositiveButton(posText, (dialog, which) -> {
                                    PbxSmsFragment.this.onSessionEvent(tag, requestCode);
                                })
                                .setNegativeButton(negText, null);
                        builder.show();
                    } else {
                        ThrowUtils.throwNullPointer("PbxSmsFragment " + eventId);
                    }
                }
            });
        }
    }

    private void showBanner(int bannerTip, String param, boolean isConnecting) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The alert view is inflated from its stub on first use and kept.
        if (alertView == null) {
            View root = getView();
            if (root == null) {
                return;
            }
            ViewStub bannerViewStub = root.findViewById(R.id.bannerViewStub);
            alertView = bannerViewStub.inflate().findViewById(R.id.bannerView);
        }

        if (alertView == null) {
            return;
        }

        // A tip shows only when engageStatus is neither 2 nor 3. Example: another member holding
        // the session hides any spam tip.
        if (bannerTip != 0 && engageStatus != EngageStatus.NOT_ENGAGED && engageStatus != EngageStatus.PEER_ENGAGED) {
            alertView.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyOrNull(param)) {
                alertView.setText(bannerTip);
            } else {
                alertView.setText(getString(bannerTip, param));
            }
            // The error style marks blocked senders or the highest account level; the warning
            // style covers the rest.
            if (isConnecting) {
                alertView.setBackgroundColor(getResources().getColor(R.color.zm_v2_maskpii_alert_bg));
                alertView.setImageResource(R.drawable.zm_ic_round_error);
            } else {
                alertView.setBackgroundColor(getResources().getColor(R.color.zm_v2_alert_view_warning_bg));
                alertView.setImageResource(R.drawable.zm_ic_triangle_warning);
            }
        } else {
            alertView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLinkDataClick(SmsItem message, LinkData linkData) {

    }

    @Override
    public void onSessionCleared() {

    }

    /**
     * Values written into engageStatus; showBanner compares against NOT_ENGAGED and PEER_ENGAGED.
     */
    private @interface EngageStatus {
        int NA = 0;
        int CURRENT_ENGAGED = 1;
        int PEER_ENGAGED = 2;
        int NOT_ENGAGED = 3;
    }


    /**
     * Confirms deleting one message and posts the deleted ids as an ItemListEvent.
     */
    public static class DeleteMsgDialog extends ZMDialogFragment {
        private static final String MESSAGE_ID_ARG = "message_id";
        private static final String SESSION_ID_ARG = "session_id";

        public static void showDeleteDialog(FragmentManager manager, String messageId, String sessionId) {
            DeleteMsgDialog dialog = new DeleteMsgDialog();

            Bundle args = new Bundle();
            args.putString(MESSAGE_ID_ARG, messageId);
            args.putString(SESSION_ID_ARG, sessionId);
            dialog.setArguments(args);

            dialog.show(manager, DeleteMsgDialog.class.getName());
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args == null) {
                return createEmptyDialog();
            }
            String messageId = args.getString(MESSAGE_ID_ARG);
            String sessionId = args.getString(SESSION_ID_ARG);
            // Missing ids give an empty dialog instead of a delete prompt.
            if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(messageId)) {
                return createEmptyDialog();
            }

            return new ZmDialog.ZmAlertDialogBuilder(requireActivity())
                    .setCancelable(true)
                    .setTitle(R.string.zm_sip_title_delete_message_117773)
                    .setMessage(R.string.zm_sip_lbl_delete_message_117773)
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.zm_btn_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            IPBXMessageAPI msgApi = CmmSIPMessageManager.getInstance().getMessageAPI();
                            if (msgApi == null) {
                                return;
                            }
                            List<String> messageIds = new ArrayList<>();
                            messageIds.add(messageId);
                            PhoneProtos.DeleteMessageParamInput.Builder builer = PhoneProtos.DeleteMessageParamInput.newBuilder();
                            // A local session is addressed by its local id, any other by its
                            // session id.
                            if (CmmSIPMessageManager.getInstance().isLocalSession(sessionId)) {
                                builer.setLocalSid(sessionId);
                            } else {
                                builer.setSessionId(sessionId);
                            }
                            builer.addAllMessageIds(messageIds);
                            PhoneProtos.DeleteMessageOutput output = msgApi.deleteMessages(builer.build());
                            if (output == null) {
                                final FragmentActivity activity = getActivity();
                                if (activity instanceof ZMActivity) {
                                    DialogUtils2.showResAlertDialog((ZMActivity) activity, R.string.zm_sip_delete_message_error_117773,
                                            R.string.zm_sip_try_later_117773, R.string.zm_btn_ok);
                                }
                            } else {
                                // Only a delete that removed messages posts the event.
                                if (output.getDeletedMessagesCount() > 0) {
                                    ItemListEvent event = new ItemListEvent(sessionId, output.getDeletedMessagesList());
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                    })
                    .create();
        }
    }

    // Members the class's own code calls (its piece holding them is missing)

    /** Pull-to-refresh pages in older messages, so it stays on while the history is not exhausted. */
    private boolean canLoadMore() {
        return smsRecyclerView.hasMoreHistory();
    }

    /** Messages deleted from this screen (posted as an ItemListEvent) leave the list. */
    private void onMessagesDeleted(String deletedSessionId, List<String> messageIds) {
        smsRecyclerView.removeMessages(0, null, deletedSessionId, messageIds);
    }

    /** The input fragment hands over its draft as the edited scheduled message: the manager updates it. */
    @Override
    public void onScheduleMessage(String sessionId, SmsScheduleMessageItem.ScheduleMessageInfo info) {
        CmmSIPMessageManager.getInstance().updateScheduleMessage(info);
    }
}
