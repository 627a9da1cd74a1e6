/*
 * Wraps the PBX module's native messaging engine for the Android UI. Most public methods look up
 * the module's message, data, search or schedule API on each call and return null, false or 0 when
 * that API is absent, so callers never hold engine objects themselves. A lazily created singleton
 * registers three listeners in its constructor, outside SDK mode. They turn engine events into
 * unread-count broadcasts, delayed new-message notifications, etiquette-policy dialogs and
 * per-session transfer timers. A main-looper Handler runs two timed jobs: a 5000 ms auto-release
 * loop that runs only while the app is in the foreground, and one delayed timeout per transferred
 * session. Shared state is a static set of blocked sender numbers, a jid-to-name cache, a capped
 * per-session contact cache, a schedule reference held for screens, and an emergency deadline that
 * sends open and automated replies consume.
 */
package us.zoom.zphone.zpbx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.SystemInfoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.dialog.PrismAlertDialogBuilder;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessage;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageDataStorageSinkUI;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageService;
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PbxSessionContact;
import us.zoom.zphone.zpbx.ui.SipEmergencyAutomationActivity;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;
import us.zoom.zphone.zpbx.ui.SipIncomePopActivity;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;
import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem;
import us.zoom.zphone.zpbx.ui.sms.SmsItem;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem;
import us.zoom.zphone.zpbx.ui.sms.SmsSession;
import us.zoom.zphone.zpbx.ui.sms.SmsTemplateManager;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

public class CmmSIPMessageManager {
    public static final String TAG = "CmmSIPMessageManager";
    /**
     * Message what for the auto-release loop; its obj is the CmmTime value taken when the message
     * was posted, which handleMessage passes on to autoReleaseSessions.
     */
    private static final int MSG_AUTO_RELEASE = 1;
    /**
     * Bound for contactCache. Because removeEldestEntry fires once size() reaches 100 after a put,
     * the cache holds at most 99 sessions: the hundredth distinct put evicts the oldest entry.
     */
    public static final int MAX_CACHE_SIZE = 100;
    /**
     * Message what for per-session transfer timeouts; its obj is the session id String instance
     * stored in transferTimers, so later removal can match that exact object.
     */
    private static final int MSG_TRANSFER_TIMEOUT = 2;
    /**
     * Number of messages getMessagePage requests from a session in one direction per call.
     */
    public static final int PAGE_SIZE = 50;
    private static CmmSIPMessageManager instance;
    /**
     * Static, so it is shared by every instance and outlives them. It is created by the first
     * addBlockedNumber and set back to null by clearBlockedNumbers, which unInitialize calls, so
     * each new messaging start begins with no blocked numbers.
     */
    private static HashSet<String> blockedNumbers;
    /**
     * Holder that setScheduleInfo stores and getScheduleInfo hands back as the same object;
     * nothing else in this class reads or changes it.
     */
    private ScheduleRef scheduleInfo;
    /**
     * Created lazily by cacheContacts as an insertion-ordered map with an eldest-entry cap, and
     * read by getCachedContacts; it stays null until the first non-empty cache call.
     */
    private LinkedHashMap<String, List<PBXMessageContact>> contactCache;
    /**
     * Maps a session id to the String instance used as the obj of its pending timeout message.
     * Handler.removeMessages(what, obj) compares obj by reference, so reusing the stored instance
     * lets a reschedule cancel the earlier message even when the caller passes an equal but
     * different String.
     */
    private HashMap<String, String> transferTimers;
    /**
     * CmmTime value until which an automated incoming reply may open the emergency automation
     * screen; 0 means no window is open, and handleSenderAutomation resets it to 0 after use.
     */
    private long emergencyDeadline = 0L;
    /**
     * Bound to the main looper, so the auto-release loop, the transfer timeouts and the delayed
     * Runnables posted below all run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The instanceof check guards the unboxing. An auto-release message with any other obj
            // falls through both branches, and the loop then stops until scheduleAutoRelease is
            // called again.
            if (msg.what == MSG_AUTO_RELEASE && msg.obj instanceof Long) {
                // autoReleaseSessions returns false without calling the engine when the stored
                // time is 0 or less; a true result fires the OnSessionAutoReleased broadcast.
                if (autoReleaseSessions(((Long) msg.obj).longValue())) {
                    notifySessionAutoReleased();
                }
                // Rescheduled whether or not anything was released, which turns this into a
                // repeating 5000 ms loop that lasts as long as the app stays in the foreground.
                scheduleAutoRelease();
            } else if (msg.what == MSG_TRANSFER_TIMEOUT) {
                // Only String payloads are handled, as posted by scheduleTransferTimeout; a
                // transfer message with any other obj is dropped.
                if (msg.obj instanceof String) {
                    onTransferTimeout((String) msg.obj);
                }
            }
        }
    };

    /**
     * Jid-to-name cache filled by setDisplayName and checked first by getDisplayName.
     * removeDisplayNames deletes keys equal to the ids that sync, delete and contact-update
     * callbacks pass in.
     */
    private final HashMap<String, String> displayNames = new HashMap<>();
    /**
     * Reacts to PBX feature option changes. It starts or stops the messaging engine when bit 10 is
     * in the change list, and drops transfer timers when bit 118 changes and its feature reports
     * off.
     */
    private IDataServiceListenerUI.IDataServiceListener featureListener
            = new IDataServiceListenerUI.EmptyIDataServiceListener() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty change list carries no bits, so nothing is started, stopped or
            // cleared.
            if (options == null || options.size() == 0) {
                return;
            }

            // Bit 10 being present only triggers a re-check. SmsUtils.isSmsEnabled, not the bit,
            // decides whether the engine is started or torn down.
            if (PbxFeatureOptions.hasFeatureBit(options, 10)) {
                if (SmsUtils.isSmsEnabled()) {
                    // initialize returns early when the engine already reports initialized, so
                    // repeated bit-10 changes do not start it twice.
                    CmmSIPMessageManager.this.initialize();
                    // Auto retry is turned on here and turned back off by storageListener once all
                    // sessions have loaded, so it covers only the initial load.
                    CmmSipApi.setSmsAutoRetry(true);
                    // Restarts the auto-release loop; scheduleAutoRelease posts nothing while the
                    // app is in the background.
                    CmmSIPMessageManager.this.scheduleAutoRelease();
                } else {
                    // The engine is torn down first. Then the pending auto-release message and all
                    // pending transfer timeout messages are removed, so no timed job runs against
                    // the stopped engine.
                    CmmSIPMessageManager.this.unInitialize();
                    handler.removeMessages(MSG_AUTO_RELEASE);
                    CmmSIPMessageManager.this.clearTransferTimers();
                }
            }

            // Bit 118 in the change list combined with isPbxFeature118 now reporting false clears
            // every pending transfer timer; scheduleTransferTimeouts itself returns early while
            // that option is off.
            if (PbxFeatureOptions.hasFeatureBit(options, 118) &&
                    !PbxFeatureOptions.isPbxFeature118()) {
                CmmSIPMessageManager.this.clearTransferTimers();
            }
        }
    };

    /**
     * Listener added to the data storage sink in the constructor; initialize registers that same
     * sink with the data API, which is how onAllSessionsLoaded reaches it.
     */
    private IPBXMessageDataStorageSinkUI.EmptyLoadListener storageListener
            = new IPBXMessageDataStorageSinkUI.EmptyLoadListener() {
        @Override
        public void onAllSessionsLoaded() {
            // Ends the auto-retry period that the feature listener began when it started the
            // engine.
            CmmSipApi.setSmsAutoRetry(false);
        }
    };

    /**
     * Engine event adapter registered in the constructor. Each callback first calls super. Most
     * then rebroadcast OnUnreadCountChanged, and the sync, update and unread callbacks also re-arm
     * transfer timers from the data API's timeout list.
     */
    private IPBXMessageEventSinkUI.PBXMessageEventListener eventListener = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onSessionUnreadCountUpdated(PhoneProtos.PBXSessionUnreadCountList unreadCountList) {
            super.onSessionUnreadCountUpdated(unreadCountList);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
        }

        @Override
        public void onSessionsSynced(int type, String chatKey, List<String> messageIdList, List<String> deliveredMessageIdList, List<String> readMessageIdList) {
            super.onSessionsSynced(type, chatKey, messageIdList, deliveredMessageIdList, readMessageIdList);
            // Drops displayNames keys equal to the read message ids before the unread count is
            // rebroadcast.
            CmmSIPMessageManager.this.removeDisplayNames(readMessageIdList);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
            // A sync can change transfer deadlines, so every timer in the data API's current
            // timeout list is re-armed; scheduleTransferTimeout replaces any older message for the
            // same session.
            CmmSIPMessageManager.this.scheduleTransferTimeouts();
        }

        @Override
        public void onSessionListReloaded() {
            super.onSessionListReloaded();
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
        }

        @Override
        public void onSessionsUpdated(int type, String chatKey, List<String> messageIdList) {
            super.onSessionsUpdated(type, chatKey, messageIdList);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
            // Session updates can move transfer deadlines too, so timers are re-armed the same way
            // as after a sync.
            CmmSIPMessageManager.this.scheduleTransferTimeouts();
        }

        @Override
        public void onSessionsDeleted(int type, String chatKey, List<String> messageIdList) {
            super.onSessionsDeleted(type, chatKey, messageIdList);
            // Clears cached names keyed by the deleted ids before listeners are told the unread
            // count changed.
            CmmSIPMessageManager.this.removeDisplayNames(messageIdList);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
        }

        @Override
        public void onNewMessageReceived(String chatKey, String message) {
            super.onNewMessageReceived(chatKey, message);
            // Runs 1500 ms later on the main thread. If the session or the message id still
            // resolves to nothing at that point, the Runnable ends and no notification or
            // automation check happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // chatKey is used as the session id and message as the message id within that
                    // session; both are captured from the callback arguments.
                    IPBXMessageSession session =
                            CmmSIPMessageManager.getInstance().getSession(chatKey);
                    if (session == null) {
                        return;
                    }
                    PhoneProtos.PBXMessage msg = session.getMessageById(message);
                    // Messages whose direction is 1 are skipped here, as are ids the session
                    // cannot resolve.
                    if (msg == null || msg.getDirection() == 1) {
                        return;
                    }
                    SmsItem smsItem = SmsItem.fromMessage(msg);

                    // A sender number is passed only when the session has exactly one to-contact;
                    // with none or several, the automation check gets a null number.
                    String phoneNumber = null;
                    if (!CollectionUtils.isEmpty(session.getToContacts()) &&
                            session.getToContacts().size() == 1) {
                        phoneNumber = session.getToContacts().get(0).getPhoneNumber();
                    }
                    // The automation check runs before the subscribe test. An automated reply
                    // inside the emergency window can therefore open the automation screen even
                    // when the notification is then suppressed.
                    CmmSIPMessageManager.this.handleSenderAutomation(smsItem.isAutoResponseFlag(), phoneNumber);

                    // A true result means a subscriber claimed this message, so the system
                    // notification is skipped.
                    if (IPBXMessageEventSinkUI.getInstance().OnNotifySubscribeRequest(chatKey, message)) {
                        return;
                    }

                    String name = smsItem.getDisplayName();
                    String text = smsItem.getNotificationText();

                    // Posts the system notification using the item's display name and notification
                    // text, keyed by the chat key; the last argument is null.
                    PbxNotificationHelper.showPbxMessageNotification(ZmBaseApplication.getInstance(),
                            chatKey, name, text, null);
                }
            }, 1500);
        }

        @Override
        public void onUnreadCountChanged(int unreadCount) {
            super.onUnreadCountChanged(unreadCount);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
            // Unread changes also re-arm transfer timers, which keeps them in step with sessions
            // whose state the engine just refreshed.
            CmmSIPMessageManager.this.scheduleTransferTimeouts();
        }

        @Override
        public void onMessageUpdated(int type, String chatKey, String fileId) {
            super.onMessageUpdated(type, chatKey, fileId);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
        }

        @Override
        public void onContactsUpdated(List<String> jidList) {
            super.onContactsUpdated(jidList);
            // Removes cached names for the updated jids, so the next non-cached getDisplayName
            // call falls through to the session or the search API.
            CmmSIPMessageManager.this.removeDisplayNames(jidList);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
        }

        @Override
        public void onMessagesUpdated(int type, String chatKey, String subSessionId, List<String> messageIdList) {
            super.onMessagesUpdated(type, chatKey, subSessionId, messageIdList);
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
        }

        @Override
        public void onSendMessageResult(int type, String requestId, String sessionId, String localSessionId, String messageId) {
            super.onSendMessageResult(type, requestId, sessionId, localSessionId, messageId);
            // Every send result is forwarded. The dialog method shows nothing unless type is 7043,
            // 7620, 7044 or 7621, because only those cases set a text.
            CmmSIPMessageManager.this.showEtiquettePolicyDialog(type, requestId, sessionId, localSessionId, messageId);
        }

        @Override
        public void onMessagesSent(int type, String chatKey, String subSessionId, List<String> messageIdList,
                                   List<String> failedList, List<String> failedReasonList) {
            super.onMessagesSent(type, chatKey, subSessionId, messageIdList, failedList, failedReasonList);
            // The sub-session id and the sent message ids feed the emergency automation check,
            // which acts only for a session with a single special-service recipient.
            CmmSIPMessageManager.this.checkEmergencyAutomation(subSessionId, messageIdList);
        }

        @Override
        public void onSessionTransferUpdated(String sessionId, int type, PhoneProtos.SessionTransfer pre,
                                             PhoneProtos.SessionTransfer current, boolean isLastWithdrawnOrFinished) {
            // Delegates to the private handler, which may post a transfer notification and always
            // re-arms the session's timeout when it has a transfer.
            CmmSIPMessageManager.this.onSessionTransferUpdated(sessionId, type, pre, current, isLastWithdrawnOrFinished);
        }
    };

    /**
     * Registers the three listeners only when the main service exists and is not in SDK mode.
     * Otherwise this instance gets no engine events, no feature changes and no auto-release loop.
     */
    public CmmSIPMessageManager() {
        IMainService service = ServiceBridge.getInstance()
                .getService(IMainService.class);
        if (service != null && !service.isSDKMode()) {
            addMessageEventListener(eventListener);

            addDataStorageListener(storageListener);

            IDataServiceListenerUI.getInstance().addListener(featureListener);

            // Starts the auto-release loop at construction when the feature check already passes;
            // otherwise the loop waits for a bit-10 change or startAutoRelease.
            if (PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                scheduleAutoRelease();
            }
        }
    }

    /**
     * Opens the emergency window when any of the session's to-contacts is a special-service or
     * emergency number. A local session has no IPBXMessageSession, so its recipients come from the
     * message that getMessageByIndex returns for deliveryStatus 0. An empty id, a missing message
     * or session, or no contacts leaves the deadline as it was.
     */
    private void checkEmergencyRecipients(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        List<PhoneProtos.PBXMessageContact> contacts = null;
        if (isLocalSession(sessionId)) {
            PhoneProtos.PBXMessage message = getMessageByIndex(sessionId, 0);
            if (message != null) {
                contacts = message.getToContactsList();
            }
        } else {
            IPBXMessageSession session = getSession(sessionId);
            if (session != null) {
                contacts = session.getToContacts();
            }
        }

        if (CollectionUtils.isEmpty(contacts)) {
            return;
        }
        List<String> phoneNumberList = new ArrayList<>();
        for (PhoneProtos.PBXMessageContact contact : contacts) {
            phoneNumberList.add(contact.getPhoneNumber());
        }
        checkEmergencyNumbers(phoneNumberList);
    }

    /**
     * Creation happens under the class lock, so concurrent first calls build only one instance;
     * the field is returned after the lock is released.
     */
    public static CmmSIPMessageManager getInstance() {
        synchronized (CmmSIPMessageManager.class) {
            if (instance == null) {
                instance = new CmmSIPMessageManager();
            }
        }
        return instance;
    }


    /**
     * Returns the engine's request id for the sync, or null for a null or empty id or when the
     * message API is missing.
     */
    public String syncSession(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.syncSession(id);
    }

    /**
     * False for an empty id or without the message API; otherwise the engine decides whether the
     * session still needs a sync.
     */
    public boolean needSyncSession(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return false;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return false;
        }
        return messageApi.needSyncSession(id);
    }

    /**
     * The returned request id pairs the later delete result with this call; null means no request
     * was sent.
     */
    public String requestDeleteSession(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }
        return messageApi.requestDeleteSession(id);
    }

    /**
     * Used together with requestLoadMoreSessions for paging; false when the message API is
     * missing, which ends paging.
     */
    public boolean hasMoreSessions() {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return false;
        }
        return messageApi.hasMoreSessions();
    }

    /**
     * count is passed to the engine unchecked; the returned request id identifies the later load
     * result, and null means nothing was requested.
     */
    public String requestLoadMoreSessions(int count) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }
        return messageApi.requestLoadMoreSessions(count);
    }

    /**
     * Same guard pattern as syncSession, but for a single message id.
     */
    public String syncMessage(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return null;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.syncMessage(id);
    }

    /**
     * Does the teardown only when the engine reports initialized, so calls after the first do
     * nothing. Blocked numbers and the SMS template cache are cleared before the native
     * uninitialize, then the search API is released and the schedule service uninitialized,
     * mirroring the steps in initialize.
     */
    public void unInitialize() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return;
        }
        Logger2.d(TAG, "unInitialize: ");
        IPBXMessageAPI messageApi = module.getMessageAPI();
        if (messageApi != null && messageApi.isInitialized()) {
            Logger2.d(TAG, "unInitialize native: ");
            CmmSIPMessageManager.getInstance().clearBlockedNumbers();
            SmsTemplateManager.getInstance().clearCache();
            messageApi.unInitialize();
            IPBXMessageSearchAPI searchAPI = module.getMsgSearchAPI();
            if (searchAPI != null) {
                searchAPI.release();
            }
            IPBXScheduleMessageService scheduleMessageService = messageApi.getScheduleMessageService();
            if (scheduleMessageService != null) {
                scheduleMessageService.uninitialize();
            }
        }
    }

    /**
     * Passes the id through without an empty check; the engine receives whatever the caller gives,
     * including null.
     */
    public String requestSessionUpdate(String sessionId) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return null;
        }
        return messageAPI.requestSessionUpdate(sessionId);
    }

    /**
     * Does nothing when the message API is missing; there is no return value to tell the caller.
     */
    public void markSessionAsRead(String sessionId) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return;
        }
        messageAPI.markSessionAsRead(sessionId);
    }

    /** Responds to the session (reply on a shared line); the returned request id comes back with the respond result. */
    public String respondSession(String sessionId) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return null;
        }
        return messageAPI.respondSession(sessionId);
    }

    /** Releases the session (gives a shared line's session back); the returned request id comes back with the release result. */
    public String releaseSession(String sessionId) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return null;
        }
        return messageAPI.releaseSession(sessionId);
    }

    /** The jid of the session's chat (its jabber session), or null when the session is unknown. */
    public String getSessionJid(String sessionId) {
        IPBXMessageSession session = getSession(sessionId);
        return session == null ? null : session.getJabberSession();
    }

    /** The last message of the session, or null when the session is unknown or has none. */
    public PhoneProtos.PBXMessage getSessionLastMessage(String sessionId) {
        IPBXMessageSession session = getSession(sessionId);
        return session == null ? null : session.getLastMessage();
    }

    /** The status of a session id: 1 while the message store holds the session, 0 when it does not. */
    public int getSessionStatus(String sessionId) {
        return containsSession(sessionId) ? 1 : 0;
    }

    /**
     * The 10DLC registration tip shows for a sender number whose message the carrier refused as
     * unregistered (send error 7045 puts the number in the blocked numbers, a later send takes it out).
     */
    public boolean shouldShow10dlcTip(String number) {
        return isBlockedNumber(number);
    }

    /** Asks the engine to send the account's auto-reply message to the number. */
    public String requestAutoReply(String phoneNumber) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return null;
        }
        return messageAPI.requestAutoReply(phoneNumber);
    }

    /** Requests the session's message templates; true when the request went out. */
    public boolean requestTemplateList(String sessionId) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return false;
        }
        return !StringUtils.isEmptyOrNull(messageAPI.requestTemplateList(sessionId));
    }

    /** Passes the name (and the jid, for a chat contact) a contact search found for the number to the engine. */
    public void updateMessageContent(String phoneNumber, String name, String jid) {
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return;
        }
        messageAPI.updateMessageContent(phoneNumber, name, jid);
    }

    /**
     * False for a null or empty id or without the message API.
     */
    public boolean isArchivedSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        IPBXMessageAPI messageAPI = getMessageAPI();
        if (messageAPI == null) {
            return false;
        }
        return messageAPI.isArchivedSession(sessionId);
    }

    /**
     * Ignores null or empty numbers, and a repeated number collapses into the set. The set is
     * recreated here after clearBlockedNumbers has nulled it.
     */
    public void addBlockedNumber(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        if (blockedNumbers == null) {
            blockedNumbers = new HashSet<>();
        }
        blockedNumbers.add(number);
    }


    public void removeMessageEventListener(IPBXMessageEventSinkUI.PBXMessageEventListener listener) {
        IPBXMessageEventSinkUI.getInstance().removeListener(listener);
    }

    public void removeScheduleMessageServiceListener(ZmMarker listener) {
        IPBXScheduleMessageServiceEventSinkUI.getInstance().removeListener(listener);
    }

    public void removeMessageSearchListener(ZmMarker listener) {
        IPBXMessageSearchSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Returns 0 without the data API, which callers cannot tell apart from an empty store.
     */
    public int getSessionCount() {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return 0;
        }
        return dataAPI.getSessionCount();
    }

    /**
     * Resolved from the module manager on every call instead of being cached, so it follows the
     * module appearing or disappearing; nearly every method here starts from this lookup.
     */
    public IPBXMessageAPI getMessageAPI() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return null;
        }
        return module.getMessageAPI();
    }

    /**
     * Null when either the PBX module or its message API is missing.
     */
    public IPBXMessageDataAPI getMessageDataAPI() {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.getMessageDataAPI();
    }

    /**
     * Looked up straight from the module, not through the message API, so it can exist when
     * getMessageAPI returns null.
     */
    public IPBXMessageSearchAPI getMessageSearchAPI() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return null;
        }
        return module.getMsgSearchAPI();
    }

    /**
     * A local session, one listed by getLocalSessionIds, is built from its id alone; any other id
     * is built from the stored session proto. Returns null for an empty id, or for a non-local id
     * the data API has no proto for.
     */
    public SmsSession getSmsSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        SmsSession smsSession;
        if (isLocalSession(sessionId)) {
            smsSession = SmsSession.create(sessionId);
        } else {
            PhoneProtos.PBXMessageSession messageSession = getSessionProto(sessionId);
            if (messageSession == null) {
                return null;
            }

            smsSession = SmsSession.fromSession(messageSession);
        }

        return smsSession;
    }

    /** The unsent draft the session holds, or null when the session is not found. */
    public String getDraft(String sessionId) {
        PhoneProtos.PBXMessageSession session = getSessionProto(sessionId);
        if (session == null) {
            return null;
        }
        return session.getDraftText();
    }

    /**
     * Null for an empty id or without the data API; otherwise the data API's proto for that id,
     * which may itself be null.
     */
    public PhoneProtos.PBXMessageSession getSessionProto(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getSessionProto(sessionId);
    }

    /**
     * Uses the same recipient lookup as checkEmergencyRecipients but returns the numbers. The
     * result is an empty list, never null, when the id is empty or no contacts are found.
     */
    public List<String> getSessionPhoneNumbers(String sessionId) {
        List<String> result = new ArrayList<>();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return result;
        }
        List<PhoneProtos.PBXMessageContact> contacts = null;
        if (isLocalSession(sessionId)) {
            PhoneProtos.PBXMessage message = getMessageByIndex(sessionId, 0);
            if (message != null) {
                contacts = message.getToContactsList();
            }
        } else {
            IPBXMessageSession session = getSession(sessionId);
            if (session != null) {
                contacts = session.getToContacts();
            }
        }

        if (CollectionUtils.isEmpty(contacts)) {
            return result;
        }
        for (PhoneProtos.PBXMessageContact contact : contacts) {
            result.add(contact.getPhoneNumber());
        }

        return result;
    }

    /**
     * Reached through the message API; null when the module or the message API is missing, which
     * makes every schedule method below return its empty value.
     */
    public IPBXScheduleMessageService getScheduleMessageService() {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }
        return messageApi.getScheduleMessageService();
    }

    /**
     * Null without the schedule service; otherwise the engine's request id for a full schedule
     * sync.
     */
    public String requestScheduleMessageSync() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestScheduleMessageSync();
    }

    /**
     * Fetches the whole local id list on each call; false when the data API or the list is
     * missing, so local and remote routing both depend on this lookup.
     */
    public boolean isLocalSession(String sessionId) {
        List<String> result = getLocalSessionIds();
        return result != null && result.contains(sessionId);
    }

    /**
     * Reports 0 unless isPbxFeature10NotSignedIn passes, even when the data API holds unread
     * sessions.
     */
    public int getUnreadSessionCount() {
        if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
            return 0;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return 0;
        }
        return dataAPI.getUnreadSessionCount();
    }

    /**
     * Exact string match against the static set, so a number stored with a leading plus does not
     * match the same digits without it; false for empty input or before any number is added.
     */
    public boolean isBlockedNumber(String number) {
        if (!StringUtils.isEmptyOrNull(number) && blockedNumbers != null) {
            return blockedNumbers.contains(number);
        }
        return false;
    }

    /**
     * False without the data API, so callers treat a missing engine as data not yet ready.
     */
    public boolean isSessionDataReady() {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return false;
        }
        return dataAPI.isSessionDataReady();
    }

    /**
     * Gated like the other unread queries: false unless isPbxFeature10NotSignedIn passes.
     */
    public boolean hasUnreadMessages() {
        if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
            return false;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return false;
        }
        return dataAPI.hasUnreadMessages();
    }

    /**
     * Starts the engine only when SmsUtils.isSmsEnabled passes and the engine is not yet
     * initialized. The order is: engine initialize, search result sink, schedule event and storage
     * sinks before loadScheduleMessages, and finally the message data storage sink.
     */
    public void initialize() {
        if (!SmsUtils.isSmsEnabled()) {
            Logger2.e(TAG, "[initialize]block or disable");
            return;
        }
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module == null) {
            return;
        }
        Logger2.d(TAG, "initialize: ");
        IPBXMessageAPI messageApi = module.getMessageAPI();
        // Returning here when the engine is already initialized is what makes the feature
        // listener's repeated calls harmless.
        if (messageApi == null || messageApi.isInitialized()) {
            return;
        }
        Logger2.d(TAG, "initialize: native");

        messageApi.initialize();
        IPBXMessageSearchAPI searchAPI = module.getMsgSearchAPI();
        if (searchAPI != null) {
            searchAPI.bindSearchResultSink();
        }

        IPBXScheduleMessageService scheduleMessageService = messageApi.getScheduleMessageService();
        if (scheduleMessageService != null) {
            // Both sinks are set before loadScheduleMessages is called.
            scheduleMessageService.setEventSink();
            scheduleMessageService.setDataStorageSink();
            scheduleMessageService.loadScheduleMessages();
        }

        IPBXMessageDataAPI dataAPI = messageApi.getMessageDataAPI();
        if (dataAPI != null) {
            // The registered sink is the same IPBXMessageDataStorageSinkUI instance that holds
            // storageListener and any listener added through addDataStorageListener.
            dataAPI.registerSink(IPBXMessageDataStorageSinkUI.getInstance());
        }
    }

    /**
     * False when the module or the message API is missing, the same as when the engine has not
     * been started.
     */
    public boolean isInitialized() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            IPBXMessageAPI messageApi = module.getMessageAPI();
            if (messageApi != null) {
                return messageApi.isInitialized();
            }
        }

        return false;
    }

    /**
     * True only when the number was in the set; false for empty input or after clearBlockedNumbers
     * has nulled the set.
     */
    public boolean removeBlockedNumber(String number) {
        if (!StringUtils.isEmptyOrNull(number) && blockedNumbers != null) {
            return blockedNumbers.remove(number);
        }
        return false;
    }

    /**
     * Single-number form of requestSessionByNumbers; the number is wrapped in an immutable
     * one-element list.
     */
    public String requestSessionByNumber(String number) {
        return requestSessionByNumbers(Collections.singletonList(number));
    }

    public String requestSessionById(String sessionId) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.requestSessionById(sessionId);
    }

    /**
     * Defaults forParticipants to false.
     */
    public String syncSessionData(String sessionId) {
        return syncSessionData(sessionId, false);
    }

    /**
     * Null for an empty session id or without the schedule service; otherwise the request id of
     * the per-session schedule query.
     */
    public String requestScheduleMessagesBySession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestScheduleMessagesBySession(sessionId);
    }

    public void removeDataStorageListener(IPBXMessageDataStorageSinkUI.LoadListener listener) {
        IPBXMessageDataStorageSinkUI.getInstance().removeListener(listener);
    }

    /** The session id for a sender number and its recipients; the data API makes the session if it has none yet. */
    public String createSessionId(String fromNumber, List<String> toNumberList) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.createSession(fromNumber, toNumberList);
    }

    /**
     * Returns 0 without the data API; otherwise the data API's message count for the id.
     */
    public int getSessionMessageCount(String sessionId) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return 0;
        }
        return dataAPI.getMessageCount(sessionId);
    }

    /**
     * Finds an existing session id for the sender number and recipient list without creating one,
     * unlike createSessionId.
     */
    public String findSessionIdByNumbers(String fromNumber, List<String> toNumberList) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.findSessionIdByNumbers(fromNumber, toNumberList);
    }

    /**
     * The existing session between the sender number and its recipients, or null when there is none.
     * The third argument (the sender's line id or level at the callers) is not used by the lookup.
     */
    public SmsSession findSession(String fromNumber, List<String> toNumberList, int lineLevel) {
        return getSmsSession(findSessionIdByNumbers(fromNumber, toNumberList));
    }

    /**
     * Null without the data API; otherwise the data API's message list for the session.
     */
    public PhoneProtos.PBXMessageList getMessageList(String sessionId) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getMessageList(sessionId);
    }

    /**
     * Restarts the auto-release loop using the same gates as the constructor plus the feature
     * check; in SDK mode it does nothing.
     */
    public void startAutoRelease() {
        IMainService service = ServiceBridge.getInstance()
                .getService(IMainService.class);
        if (service != null && !service.isSDKMode()) {
            if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                return;
            }
            scheduleAutoRelease();
        }
    }

    /**
     * Requests the session list with false and 0 as the engine's extra arguments;
     * requestSessionsByType passes the same pair.
     */
    public String requestSessions() {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }
        return messageApi.requestSessions(false, 0);
    }

    public void addMessageSearchListener(ZmMarker listener) {
        IPBXMessageSearchSinkUI.getInstance().addListener(listener);
    }

    /**
     * Gated like getUnreadSessionCount, so it reports 0 whenever the feature check fails.
     */
    public int getUnreadMessageCount() {
        if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
            return 0;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return 0;
        }

        return dataAPI.getUnreadMessageCount();
    }

    /**
     * Unread messages the engine still holds as pending (not yet in a session's count). Returns 0
     * unless isPbxFeature10NotSignedIn is on, like getUnreadMessageCount.
     */
    public int getPendingUnreadCount() {
        if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
            return 0;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return 0;
        }
        return dataAPI.getPendingUnreadCount();
    }

    public void removeScheduleDataStorageListener(IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListener listener) {
        IPBXScheduleMessageDataStorageSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Null without the data API; isLocalSession and findLocalSessionByNumbers both read this list.
     */
    public List<String> getLocalSessionIds() {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getLocalSessionIds();
    }

    /**
     * False without the schedule service, which hides the scheduling feature even when the account
     * allows it.
     */
    public boolean isScheduleMessageEnabled() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return false;
        }
        return scheduleMessageService.isScheduleMessageEnabled();
    }

    /**
     * Plain mutable holder of a session id, a schedule id and a message id, all null until set; it
     * does no validation.
     */
    public static class ScheduleRef {
        private String sessionId;
        private String scheduleId;
        private String messageId;

        public String getSessionId() {
            return sessionId;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setScheduleId(String sid) {
            this.scheduleId = sid;
        }

        public void setMessageId(String mid) {
            this.messageId = mid;
        }
    }

    /**
     * Broadcast sent by the auto-release loop after autoReleaseSessions reports a release.
     */
    public void notifySessionAutoReleased() {
        IPBXMessageEventSinkUI.getInstance().OnSessionAutoReleased();
    }

    /**
     * Runs when a session's transfer deadline plus 5000 ms has passed. It first re-checks that the
     * session is still transferred, then tells listeners. The engine handles the timeout when this
     * user is the target; a notification is posted only when this user started the transfer and no
     * subscriber claims the session.
     */
    private void onTransferTimeout(String sessionId) {
        if (transferTimers != null) {
            // Drops the stored id first, so a later scheduleTransferTimeout for this session
            // stores a fresh entry.
            transferTimers.remove(sessionId);
        }
        SmsSession smsSession = CmmSIPMessageManager.getInstance().getSmsSession(sessionId);
        // A session that is gone or no longer transferred needs no handling; the timer simply
        // expires.
        if (smsSession == null ||
                !smsSession.isTransferred()) {
            return;
        }

        // Listeners hear of the timeout and the unread change before the code decides who acts on
        // it.
        IPBXMessageEventSinkUI.getInstance().notifySessionTransferTimeout(smsSession.getSessionId());
        IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();

        PhoneProtos.SessionTransfer transfer = smsSession.getTransfer();
        if (transfer == null) {
            return;
        }

        PhoneProtos.PBXMessageContact to = transfer.getTarget();
        if (to == null) {
            return;
        }
        String jid = getMyJid();
        // When this user is the transfer target, the engine handles the timeout and no
        // notification is shown. If the message API is missing at that point, nothing further
        // happens.
        if (StringUtils.isSameString(to.getJid(), jid)) {
            IPBXMessageAPI messageAPI = getMessageAPI();
            if (messageAPI == null) {
                return;
            }
            messageAPI.handleTransferTimeout(sessionId);
            return;
        }

        // A subscriber that claims the session suppresses the notification for the sender.
        if (IPBXMessageEventSinkUI.getInstance().OnNotifySubscribeRequest(
                smsSession.getSessionId(), null)) {
            return;
        }

        PhoneProtos.PBXMessageContact from = transfer.getFrom();
        if (from == null) {
            return;
        }
        // Only the user named as the transfer's sender gets the notification, which shows the
        // target's screen name; the final argument is 0 here and 1 for the incoming-transfer
        // notification.
        if (!StringUtils.isSameString(from.getJid(), jid)) {
            return;
        }
        PBXMessageContact toContact = PBXMessageContact.fromProto(to);
        String name = toContact.getScreenName();
        PbxNotificationHelper.showTransferNotification(ZmBaseApplication.getInstance(),
                smsSession.getSessionId(), null, name, null, 0);
    }

    /**
     * Null for an empty list or without the schedule service; otherwise the request id of the
     * by-number schedule query.
     */
    public String requestScheduleMessagesByNumbers(List<String> phoneNumberList) {
        if (CollectionUtils.isEmpty(phoneNumberList)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        return scheduleMessageService.requestScheduleMessagesByNumbers(phoneNumberList);
    }

    /**
     * Returns the data API's session object for the id; null for an empty id or without the data
     * API.
     */
    public IPBXMessageSession getSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getSessionById(sessionId);
    }

    /**
     * No empty check on the id; does nothing without the message API.
     */
    public void updateSession(String sessionId) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return;
        }
        messageApi.updateSession(sessionId);
    }

    /**
     * Only broadcasts the event; deleteLocalSession is the method that removes the data first.
     */
    public void notifyLocalSessionDeleted(String sessionId) {
        IPBXMessageEventSinkUI.getInstance().OnLocalSessionDeleted(sessionId);
    }

    /**
     * Mirrors startAutoRelease's gates. When they fail, a pending auto-release message stays
     * queued and fires as usual.
     */
    public void stopAutoRelease() {
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null && !service.isSDKMode()) {
            if (!PbxFeatureOptions.isPbxFeature10NotSignedIn()) {
                return;
            }
            handler.removeMessages(MSG_AUTO_RELEASE);
        }
    }

    /**
     * Builds one contact per caller id that has a non-empty number. It returns null when there are
     * no caller ids at all, and an empty list when every caller id lacks a number.
     */
    public List<PbxSessionContact> getCallerIdContacts() {
        List<PhoneProtos.SipCallerIDProto> callerIdProtos = SipLineManager.getInstance().getCallerIds();
        if (CollectionUtils.isEmpty(callerIdProtos)) {
            return null;
        }
        List<PbxSessionContact> contactList = new ArrayList<>();
        for (PhoneProtos.SipCallerIDProto callerIDProto : callerIdProtos) {
            String phoneNumber = callerIDProto.getNumber();
            if (StringUtils.isEmptyOrNull(phoneNumber)) {
                continue;
            }
            PbxSessionContact contact = new PbxSessionContact(phoneNumber,
                    callerIDProto.getName(),
                    callerIDProto.getExtensionLevel(),
                    callerIDProto.getSotnLevel(),
                    callerIDProto.getIsEnableSmsTemplate(),
                    callerIDProto.getIsEnableSmsAutoReply());
            PhoneProtos.PBXNumber pbxNumber = callerIDProto.getPbxNumber();

            // App options are copied only when the caller id carries a PBX number; the flags below
            // are copied unconditionally.
            if (pbxNumber != null) {
                contact.setAppOptions(pbxNumber.getAppOptions());
            }
            contact.setEnableSmsEmoji(callerIDProto.getIsEnableSmsEmoji());
            contact.setEnableSmsEmojiAll(callerIDProto.getIsEnableSmsEmojiAll());
            contact.setEnableSmsAttachment(callerIDProto.getIsEnableSmsAttachment());
            contact.setTypeBlock(callerIDProto.getIsTypeBlock());
            contact.setModeLocked(callerIDProto.getIsModeLocked());
            contact.setHideForOutboundList(callerIDProto.getIsHideForOutboundList());
            contact.setEnableScheduleSms(callerIDProto.getIsEnableScheduleSms());
            contactList.add(contact);
        }

        return contactList;
    }

    /**
     * Null without the schedule service; otherwise the token the service holds from its last
     * schedule sync.
     */
    public String getScheduleMessageSyncToken() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.getScheduleMessageSyncToken();
    }

    /** Returns the request id, or null without the schedule service. */
    public String deleteScheduleMessages(List<String> scheduleIds) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestDeleteScheduleMessages(scheduleIds);
    }

    /** Returns the request id, or null without the schedule service. */
    public String sendScheduleMessageNow(String scheduleId) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestSendScheduleMessage(scheduleId);
    }

    /**
     * Returns 0 without the schedule service.
     */
    public int getScheduleMessageCount() {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return 0;
        }

        return scheduleMessageService.getScheduleMessageCount();
    }

    /**
     * Returns 0 without the data API; this count is not gated by the feature check that the
     * account-wide unread counts use.
     */
    public int getSessionUnreadCount(String sessionId) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return 0;
        }
        return dataAPI.getSessionUnreadCount(sessionId);
    }

    /**
     * Null for an empty id or without the schedule service; otherwise the proto the service holds
     * for that id.
     */
    public PhoneProtos.PBXSmsScheduleMessage getScheduleMessage(String messageId) {
        if (StringUtils.isEmptyOrNull(messageId)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.getScheduleMessageProtoById(messageId);
    }

    public void refreshSession(String sessionId) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return;
        }

        messageApi.refreshSession(sessionId);
    }

    /**
     * Clears and nulls the static set, so isBlockedNumber returns false until a number is added
     * again.
     */
    public void clearBlockedNumbers() {
        if (blockedNumbers != null) {
            blockedNumbers.clear();
            blockedNumbers = null;
        }
    }

    /**
     * Request-style: returns the engine's request id for finding or creating a session with these
     * numbers, or null without the message API.
     */
    public String requestSessionByNumbers(List<String> phoneNumberList) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.requestSessionByNumbers(phoneNumberList);
    }

    /**
     * Removes every pending transfer timeout message whatever its obj, then empties the map; the
     * auto-release message is left alone.
     */
    private void clearTransferTimers() {
        handler.removeMessages(MSG_TRANSFER_TIMEOUT);
        if (transferTimers != null) {
            transferTimers.clear();
        }
    }

    /**
     * Always cancels the pending auto-release message first, so at most one is queued. It posts
     * only while the app is in the foreground, carrying CmmTime.now() as obj; a background call
     * leaves the loop stopped until the feature listener, the constructor or startAutoRelease
     * calls it again.
     */
    private void scheduleAutoRelease() {
        handler.removeMessages(MSG_AUTO_RELEASE);
        if (ActivityLifecycleMgr.getInstance().isAppInForeground()) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_RELEASE,
                    CmmTime.now()), 5000);
        }
    }

    /**
     * Re-arms one timer per entry in the data API's timeout list. The remaining time is
     * autoCancelTime minus now: a deadline 20000 ahead posts a message 25000 ms out, while a
     * passed deadline gives a negative value that scheduleTransferTimeout ignores.
     */
    public void scheduleTransferTimeouts() {
        if (!PbxFeatureOptions.isPbxFeature118()) {
            return;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return;
        }
        PhoneProtos.PBXSessionTransferTimeoutList timeoutList = dataAPI.getSessionTransferTimeouts();
        if (timeoutList == null) {
            return;
        }
        List<PhoneProtos.PBXSessionTransferTimeout> list = timeoutList.getListList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        long currentTime = CmmTime.now();
        for (PhoneProtos.PBXSessionTransferTimeout timeout : list) {
            scheduleTransferTimeout(timeout.getSessionId(), timeout.getAutoCancelTime() - currentTime);
        }
    }

    /**
     * Null without the data API; getContact walks this list itself through the data API.
     */
    public List<String> getAllSessionIds() {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getAllSessionIds();
    }

    /**
     * False for an empty key or without the search API.
     */
    public boolean isSearchFinished(String chatKey) {
        if (StringUtils.isEmptyOrNull(chatKey)) {
            return false;
        }
        IPBXMessageSearchAPI searchAPI = getMessageSearchAPI();
        if (searchAPI == null) {
            return false;
        }
        return searchAPI.isSearchFinished(chatKey);
    }

    public void notifyNewLocalSessionCreated(String sessionId) {
        IPBXMessageEventSinkUI.getInstance().OnNewLocalSessionCreated(sessionId);
    }

    /**
     * The int is passed to the data API as an index into its session list.
     */
    public PhoneProtos.PBXMessageSession getSessionProtoByIndex(int type) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getSessionProtoByIndex(type);
    }

    /**
     * True only when isPbxFeature186 passes and the contact's item has schedule SMS enabled; a
     * null contact gives false.
     */
    public boolean canSendFrom(SelectableContactItem contact) {
        if (PbxFeatureOptions.isPbxFeature186() &&
                contact != null) {
            return contact.getItem().isScheduleSmsEnabled();
        }

        return false;
    }

    /**
     * The chosen contact type is passed as the session type, with the same false and 0 that
     * requestSessions uses.
     */
    public String requestSessionsByType(int selectContact) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.requestSessionsByType(selectContact, false, 0);
    }

    public void unblockNumbers(List<PhoneProtos.PBXMessageUnBlockNumberParamProto> paramProtos) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return;
        }
        messageApi.unblockNumbers(paramProtos);
    }

    public void addMessageEventListener(IPBXMessageEventSinkUI.PBXMessageEventListener listener) {
        IPBXMessageEventSinkUI.getInstance().addListener(listener);
    }

    public PhoneProtos.PBXMessageContact getContactByJid(String jid) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }

        return dataAPI.getContactByJid(jid);
    }

    public List<String> searchSessionMembers(String keyword, String sessionId, int type) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.searchSessionMembers(keyword, sessionId, type);
    }

    /**
     * False for an empty id, and also when getMyJid returns null because the messenger or the self
     * buddy is unavailable.
     */
    public boolean isSelfId(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, getMyJid());
    }

    public void addDataStorageListener(IPBXMessageDataStorageSinkUI.LoadListener listener) {
        IPBXMessageDataStorageSinkUI.getInstance().addListener(listener);
    }

    /**
     * Opens the emergency window first when the session's recipients include such a number. The
     * engine takes the id in one of two slots: a local session goes in the second with an empty
     * first, any other in the first; the trailing true is the same flag sendMessage passes.
     */
    public String resendMessage(String groupChatKey, String message) {
        if (getMessageAPI() == null) {
            return null;
        }
        checkEmergencyRecipients(groupChatKey);
        if (isLocalSession(groupChatKey)) {
            return getMessageAPI().resendMessage("", groupChatKey, message, true);
        }

        return getMessageAPI().resendMessage(groupChatKey, "", message, true);
    }

    /**
     * Null when the messenger or the self buddy is unavailable; the transfer checks compare
     * contact jids against this value.
     */
    public String getMyJid() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return null;
        }

        return buddy.getJid();
    }

    /**
     * Stops at the first special-service or emergency number and sets the deadline to the current
     * CmmTime plus 30 * 1000. A later match restarts the window from that send, and no match
     * leaves any earlier window open.
     */
    private void checkEmergencyNumbers(List<String> phoneNumberList) {
        if (CollectionUtils.isEmpty(phoneNumberList)) {
            return;
        }
        for (String phoneNumber : phoneNumberList) {
            if (PbxUtils.isSpecialServiceNumber(phoneNumber) ||
                    EmergencyNumberUtils.isEmergencyNumber(phoneNumber)) {
                emergencyDeadline = CmmTime.now() + 30 * 1000;
                break;
            }
        }
    }

    public void addScheduleMessageServiceListener(ZmMarker listener) {
        IPBXScheduleMessageServiceEventSinkUI.getInstance().addListener(listener);
    }

    /**
     * Null without the data API; otherwise the data API's session list for the key and type.
     */
    public PhoneProtos.PBXMessageSessionList searchSessionList(String key, int type) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.searchSessionList(key, type);
    }

    public void addScheduleDataStorageListener(IPBXScheduleMessageDataStorageSinkUI.ScheduleMessageLoadedListener listener) {
        IPBXScheduleMessageDataStorageSinkUI.getInstance().addListener(listener);
    }

    /**
     * The second argument is passed through as the data API's deliveryStatus; the recipient
     * lookups here pass 0 to read a local session's message.
     */
    public PhoneProtos.PBXMessage getMessageByIndex(String sessionId, int deliveryStatus) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getMessageByIndex(sessionId, deliveryStatus);
    }

    /**
     * Does nothing without the message API; the engine receives the block parameters unchanged.
     */
    public void blockNumbers(List<PhoneProtos.PBXMessageBlockNumberParamProto> contactList) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return;
        }
        messageApi.blockNumbers(contactList);
    }


    /** The other party with this phone number in any session, or null. */
    public PhoneProtos.PBXMessageContact getContact(String phoneNumber) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null || TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        // Linear scan over every stored session. The first session, in getAllSessionIds order,
        // whose other parties include a matching number wins, and matching uses
        // PbxUtils.isSameNumber rather than string equality.
        List<String> sessionIds = dataAPI.getAllSessionIds();
        if (sessionIds == null) {
            return null;
        }
        for (String sessionId : sessionIds) {
            PhoneProtos.PBXMessageSession session = dataAPI.getSessionProto(sessionId);
            // Ids without a stored proto are skipped rather than ending the search.
            if (session == null) {
                continue;
            }
            for (PhoneProtos.PBXMessageContact contact : session.getOthersList()) {
                if (PbxUtils.isSameNumber(phoneNumber, contact.getPhoneNumber())) {
                    return contact;
                }
            }
        }
        return null;
    }

    /** Some session has the party with this phone number. */
    public boolean hasSession(String phoneNumber) {
        return getContact(phoneNumber) != null;
    }

    /**
     * False for an empty id or without the message API; otherwise the engine decides availability.
     */
    public boolean isSessionAvailable(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return false;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return false;
        }
        return messageApi.isSessionAvailable(id);
    }

    /**
     * Ignores an empty jid or name, so an empty name never overwrites a cached one; a non-empty
     * name replaces the old entry.
     */
    public void setDisplayName(String jid, String name) {
        if (StringUtils.isEmptyOrNull(jid) || StringUtils.isEmptyOrNull(name)) {
            return;
        }
        displayNames.put(jid, name);
    }

    public String requestUpdateMembers(String sessionId, List<String> members, int action) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }
        // only actions 3 and 2 are passed through, anything else becomes -1
        if (action != 3 && action != 2) {
            action = -1;
        }

        return messageApi.requestUpdateMembers(sessionId, members, action);
    }

    public PhoneProtos.PBXMessage getMessage(String sessionId, String guid) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getMessage(sessionId, guid);
    }

    /**
     * Broadcasts only for ids listed as local sessions; any other id is silently ignored.
     */
    public void notifyNewLocalSessionMessageCreated(String sessionId, String guid) {
        if (isLocalSession(sessionId)) {
            IPBXMessageEventSinkUI.getInstance().OnNewLocalSessionMessageCreated(sessionId, guid);
        }
    }

    /**
     * Null for an empty sender number or an empty recipient list, or without the message API;
     * otherwise the engine's create request id.
     */
    public String requestCreateSession(String fromNumber, List<String> toNumberList) {
        if (StringUtils.isEmptyOrNull(fromNumber) ||
                CollectionUtils.isEmpty(toNumberList)) {
            return null;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.requestCreateSession(fromNumber, toNumberList);
    }

    /**
     * False for an empty sender or recipient list, or without the message API.
     */
    public boolean hasSessionForNumbers(String fromNumber, List<String> toNumberList) {
        if (StringUtils.isEmptyOrNull(fromNumber) ||
                CollectionUtils.isEmpty(toNumberList)) {
            return false;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return false;
        }
        return messageApi.hasSessionForNumbers(fromNumber, toNumberList);
    }

    public ScheduleRef getScheduleInfo() {
        return scheduleInfo;
    }

    /**
     * Broadcasts a session update with a null second argument; an empty id sends nothing.
     */
    public void notifySessionUpdated(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        IPBXMessageEventSinkUI.getInstance().OnSessionUpdated(sessionId, null);
    }

    public IPBXMessageSession getSessionByIndex(int type) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getSessionByIndex(type);
    }

    /**
     * Null without the data API; limit is passed through unchecked.
     */
    public PhoneProtos.PBXMessageSessionList getRecentSessions(int limit) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getRecentSessions(limit);
    }

    /**
     * Pages backwards from the given session id, limit at a time; null without the data API.
     */
    public PhoneProtos.PBXMessageSessionList getSessionsBefore(String sessionId, int limit) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getSessionsBefore(sessionId, limit);
    }

    public PhoneProtos.PBXMessageSessionList getSessionList(int type) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        return dataAPI.getSessionList(type);
    }

    /**
     * Same sync call as refreshScheduleMessageList except that the first argument is false.
     * searchType goes to the fifth slot here, while requestScheduleMessageListByType puts its
     * searchType in the third slot and its scheduleType in the fifth.
     */
    public String requestScheduleMessageList(boolean nextPage, int searchType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        return scheduleMessageService.requestSyncScheduleMessages(false,
                false, 0, nextPage, searchType);
    }

    /**
     * Null for an empty request id or without the schedule service; the id selects the result of
     * an earlier by-session request.
     */
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessagesBySession(String requestID, String sessionId, int searchType) {
        if (StringUtils.isEmptyOrNull(requestID)) {
            return null;
        }
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        return scheduleMessageService.getScheduleMessagesBySession(requestID, sessionId, searchType);
    }

    /**
     * An empty request id returns every schedule message of the search type; otherwise the result
     * of that request.
     */
    public PhoneProtos.PBXSmsScheduleMessageList getScheduleMessages(String requestID, int searchType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        if (StringUtils.isEmptyOrNull(requestID)) {
            return scheduleMessageService.getAllScheduleMessages(searchType);
        }
        return scheduleMessageService.getScheduleMessagesByRequest(requestID, searchType);
    }

    /**
     * Null when the info has neither text nor images, since buildScheduleMessageInput returns null
     * then; otherwise the create request id.
     */
    public String createScheduleMessage(SmsScheduleMessageItem.ScheduleMessageInfo info) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        PhoneProtos.PBXScheduleMessageInput params = buildScheduleMessageInput(info);
        if (params == null) {
            return null;
        }
        return scheduleMessageService.requestCreateScheduleMessage(params);
    }

    /**
     * Null for an empty id, an empty or never-created cache, or a session that was never cached or
     * has been evicted.
     */
    public List<PBXMessageContact> getCachedContacts(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }

        if (CollectionUtils.isEmpty(contactCache)) {
            return null;
        }

        return contactCache.get(sessionId);
    }

    /**
     * With a sync token only the schedule messages new since the last sync are requested.
     */
    public String requestIncrementalSyncScheduleMessages(boolean noAutoResolve, int pageSize) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }
        return scheduleMessageService.requestSyncNewScheduleMessages(noAutoResolve, pageSize);
    }

    /**
     * Same call as requestScheduleMessageList, with true in the first slot instead of false.
     */
    public String refreshScheduleMessageList(boolean nextPage, int searchType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        return scheduleMessageService.requestSyncScheduleMessages(true,
                false, 0, nextPage, searchType);
    }

    /**
     * Built by the same builder as createScheduleMessage; the schedule id is set whenever the info
     * carries one, which identifies the message to update.
     */
    public String updateScheduleMessage(SmsScheduleMessageItem.ScheduleMessageInfo info) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        PhoneProtos.PBXScheduleMessageInput params = buildScheduleMessageInput(info);
        if (params == null) {
            return null;
        }
        return scheduleMessageService.requestUpdateScheduleMessage(params);
    }

    /**
     * Looks the message up in the live session when the data API has one for the key; otherwise it
     * reads the message through the data API by key and guid. Returns null for empty arguments, a
     * missing data API or an unknown message.
     */
    public SmsItem getSmsItem(String groupChatKey, String messageGuid) {
        if (StringUtils.isEmptyOrNull(groupChatKey) ||
                StringUtils.isEmptyOrNull(messageGuid)) {
            return null;
        }
        IPBXMessageDataAPI dataAPI =
                CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }

        IPBXMessageSession session = dataAPI.getSessionById(groupChatKey);
        PhoneProtos.PBXMessage message;
        if (session == null) {
            message = dataAPI.getMessage(groupChatKey, messageGuid);
        } else {
            message = session.getMessageById(messageGuid);
        }
        if (message == null) {
            return null;
        }

        SmsItem smsItem = SmsItem.fromMessage(message);
        // An item read without a live session is marked local.
        smsItem.setLocal(session == null);
        return smsItem;
    }

    /**
     * Passes true in the second slot with searchType in the third, unlike the other two list
     * requests, which pass false and 0 there.
     */
    public String requestScheduleMessageListByType(int searchType, boolean nextPage, int scheduleType) {
        IPBXScheduleMessageService scheduleMessageService = getScheduleMessageService();
        if (scheduleMessageService == null) {
            return null;
        }

        return scheduleMessageService.requestSyncScheduleMessages(false,
                true, searchType, nextPage, scheduleType);
    }

    /**
     * Deletes through the data API and then broadcasts; the broadcast goes out even when the id
     * was not a local session.
     */
    public void deleteLocalSession(String sessionId) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return;
        }
        dataAPI.deleteLocalSession(sessionId);
        notifyLocalSessionDeleted(sessionId);
    }

    /**
     * Turns the screen's schedule info into the engine's input proto. Optional string fields are
     * set only when non-empty, each image path becomes an upload entry, and network details are
     * added under feature 69. Returns null for null info, or when there is neither text nor any
     * image path.
     */
    private PhoneProtos.PBXScheduleMessageInput buildScheduleMessageInput(SmsScheduleMessageItem.ScheduleMessageInfo scheduleMessageInfo) {
        if (scheduleMessageInfo == null) {
            return null;
        }

        // At least one of text or an image list is required; an info with only recipients or a
        // time is rejected.
        if (StringUtils.isEmptyOrNull(scheduleMessageInfo.getText()) &&
                CollectionUtils.isEmpty(scheduleMessageInfo.getImagePathList())) {
            return null;
        }

        PhoneProtos.PBXScheduleMessageInput.Builder builder = PhoneProtos.PBXScheduleMessageInput.newBuilder();
        if (!StringUtils.isEmptyOrNull(scheduleMessageInfo.getSessionId())) {
            builder.setSessionId(scheduleMessageInfo.getSessionId());
        }

        if (!StringUtils.isEmptyOrNull(scheduleMessageInfo.getScheduleId())) {
            builder.setScheduleId(scheduleMessageInfo.getScheduleId());
        }

        if (!StringUtils.isEmptyOrNull(scheduleMessageInfo.getText())) {
            builder.setText(scheduleMessageInfo.getText());
        }

        if (!StringUtils.isEmptyOrNull(scheduleMessageInfo.getScheduleTimeString())) {
            builder.setScheduleTime(scheduleMessageInfo.getScheduleTimeString());
        }

        if (!StringUtils.isEmptyOrNull(scheduleMessageInfo.getScheduleTimeZone())) {
            builder.setScheduleTimeZone(scheduleMessageInfo.getScheduleTimeZone());
        }
        // Set unconditionally, unlike the string fields, so false is sent explicitly.
        builder.setIgnoreFileUpdate(scheduleMessageInfo.isIgnoreFileUpdate());

        if (scheduleMessageInfo.getImagePathList() != null) {
            for (String imageUrl : scheduleMessageInfo.getImagePathList()) {
                PhoneProtos.MessageUploadFile.Builder upload = PhoneProtos.MessageUploadFile.newBuilder();

                if (!StringUtils.isEmptyOrNull(imageUrl)) {
                    upload.setLocalFilePath(imageUrl);
                }

                int fileType;
                final String suffix = FileUtils.getFileExtension(imageUrl);
                // The extension is compared with the dot included and ignoring case: photo.PNG
                // gives .PNG, which matches .png and sets 4. A video or audio file by MIME type
                // gets 2 or 3, and any other extension gets 100.
                if (StringUtils.isEmptyOrNull(imageUrl) || StringUtils.isEmptyOrNull(suffix)) {
                    fileType = 0;
                } else if (suffix.equalsIgnoreCase(".jpg")) {
                    fileType = 1;
                } else if (suffix.equalsIgnoreCase(".gif")) {
                    fileType = 5;
                } else if (suffix.equalsIgnoreCase(".png")) {
                    fileType = 4;
                } else if (ZmMimeTypeUtils.isVideoFile(imageUrl)) {
                    fileType = 2;
                } else if (ZmMimeTypeUtils.isAudioFile(imageUrl)) {
                    fileType = 3;
                } else {
                    fileType = 100;
                }

                // Type 0, meaning no path or no extension, leaves the field unset.
                if (fileType != 0) {
                    upload.setFileType(fileType);
                }
                // The upload entry is added even when its path was empty, so the entry count
                // matches the path list.
                builder.addUploadFiles(upload);
            }
        }

        if (!StringUtils.isEmptyOrNull(scheduleMessageInfo.getFromContactNumber())) {
            builder.setFromNumber(scheduleMessageInfo.getFromContactNumber());
        }

        if (scheduleMessageInfo.getToContactNumberList() != null) {
            for (String contact : scheduleMessageInfo.getToContactNumberList()) {
                // Empty recipient entries are skipped, so the proto may end up with fewer numbers
                // than the input list.
                if (StringUtils.isEmptyOrNull(contact)) {
                    continue;
                }
                builder.addToNumbers(contact);
            }
        }

        PhoneProtos.PBXNetWorkInfoEx.Builder networkInfoEx = null;
        // Network details are gathered only when isPbxFeature69 passes. The BSSID is read only
        // when location services are on and fine location permission is granted, since
        // checkSelfPermission returns 0 for PERMISSION_GRANTED.
        if (PbxFeatureOptions.isPbxFeature69()) {
            String realDeviceMac = SystemInfoHelper.getDeviceId();
            String privateIpAddress = NetworkUtils.getPrivateIp(ZmBaseApplication.getInstance());
            String bssid =
                    ZmDeviceUtils.isLocationServiceOpened(ZmBaseApplication.getInstance()) &&
                            ZmBaseApplication.getInstance().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ?
                            NetworkUtils.getBssid(ZmBaseApplication.getInstance()) : null;

            networkInfoEx = PhoneProtos.PBXNetWorkInfoEx.newBuilder();
            if (!StringUtils.isEmptyOrNull(realDeviceMac)) {
                networkInfoEx.setSwitchMac(realDeviceMac);
            }
            if (!StringUtils.isEmptyOrNull(privateIpAddress)) {
                networkInfoEx.setPrivateIp(privateIpAddress);
            }
            if (!StringUtils.isEmptyOrNull(bssid)) {
                networkInfoEx.setBssid(bssid);
            }
        }

        if (networkInfoEx != null) {
            // The network builder is attached even when all three values were empty.
            builder.setNetwork(networkInfoEx);
        }

        // Set true on every built input.
        builder.setEtiquettePolicyCheck(true);

        return builder.build();
    }

    /**
     * Looks for a local session whose other members are exactly the given numbers after
     * formatting. Input numbers go through PbxUtils.formatPhoneNumber but members' numbers are
     * compared as stored. Sizes must match and each member must appear in the list, so for input
     * A, B a session with members B, A matches.
     */
    public String findLocalSessionByNumbers(List<String> phones) {
        if (CollectionUtils.isEmpty(phones)) {
            return null;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        List<String> localIds = dataAPI.getLocalSessionIds();
        if (CollectionUtils.isEmpty(localIds)) {
            return null;
        }

        List<String> phoneNumberList = new ArrayList<>();
        for (String phoneNumber : phones) {
            phoneNumberList.add(PbxUtils.formatPhoneNumber(phoneNumber));
        }

        for (String id : localIds) {
            // Sessions that cannot be created from their id are skipped.
            SmsSession session = SmsSession.create(id);
            if (session == null) {
                continue;
            }
            PhoneProtos.PBXMessageContact localContact = session.getSelfContact();

            List<PhoneProtos.PBXMessageContact> members = session.getOtherContacts();
            // A session without a self contact or without other members never matches, whatever
            // the numbers.
            if (localContact != null &&
                    !CollectionUtils.isEmpty(members) &&
                    phoneNumberList.size() == members.size()) {
                boolean allMatch = true;
                for (PhoneProtos.PBXMessageContact member : members) {
                    if (!phoneNumberList.contains(member.getPhoneNumber())) {
                        allMatch = false;
                        break;
                    }
                }
                if (allMatch) {
                    return id;
                }
            }
        }
        return null;
    }

    public String syncSessionData(String sessionId, boolean forParticipants) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }
        return messageApi.syncSessionData(sessionId, forParticipants);
    }

    /**
     * Null without the search API; otherwise the ids the search API returns for that session.
     */
    public List<String> searchInSession(String sessionId, String keyword, int direction) {
        IPBXMessageSearchAPI searchAPI = getMessageSearchAPI();
        if (searchAPI == null) {
            return null;
        }

        return searchAPI.searchInSession(sessionId, keyword, direction);
    }

    /**
     * False for an empty key or without the data API.
     */
    public boolean containsSession(String groupChatKey) {
        if (StringUtils.isEmptyOrNull(groupChatKey)) {
            return false;
        }

        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return false;
        }
        return dataAPI.containsSession(groupChatKey);
    }

    /**
     * Null for an empty jid list, without the data API, or when the data API returns no list.
     */
    public List<PhoneProtos.PBXMessageContact> getContactsByJids(List<String> jidList) {
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null || CollectionUtils.isEmpty(jidList)) {
            return null;
        }
        PhoneProtos.PBXMessageContactList messageContactList = dataAPI.getContactsByJids(jidList);
        if (messageContactList == null) {
            return null;
        }

        return messageContactList.getContactsList();
    }

    /**
     * Broadcasts only for local sessions, like notifyNewLocalSessionMessageCreated.
     */
    public void notifyLocalSessionMessageDeleted(String sessionId, String guid) {
        if (isLocalSession(sessionId)) {
            IPBXMessageEventSinkUI.getInstance().OnLocalSessionMessageDeleted(sessionId, guid);
        }
    }

    /**
     * The flag is inverted for the engine: canChat true sends option 0, false sends 1.
     */
    public String requestSessionOption(String sessionId, boolean canChat) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        return messageApi.requestSessionOption(sessionId, !canChat ? 1 : 0);
    }

    /**
     * Acts only on sessions with exactly one to-contact whose number is a special-service number.
     * It then checks each sent message in order and stops at the first automated one that opens
     * the automation screen.
     */
    private void checkEmergencyAutomation(String groupChatKey, List<String> deliveredMessageIdList) {
        if (StringUtils.isEmptyOrNull(groupChatKey) || CollectionUtils.isEmpty(deliveredMessageIdList)) {
            return;
        }
        IPBXMessageSession session = getSession(groupChatKey);
        if (session == null) {
            return;
        }
        if (CollectionUtils.isEmpty(session.getToContacts()) ||
                session.getToContacts().size() != 1) {
            return;
        }
        String localNumber = session.getToContacts().get(0).getPhoneNumber();
        if (!PbxUtils.isSpecialServiceNumber(localNumber)) {
            return;
        }
        for (String guid : deliveredMessageIdList) {
            IPBXMessage message = session.getMessageItem(guid);
            if (message == null) {
                continue;
            }
            // A true result means the window was used and the deadline cleared, so later messages
            // in the list cannot open the screen again.
            if (handleSenderAutomation(message.isAutoResponse(), localNumber)) {
                return;
            }
        }
    }

    /**
     * Keywords shorter than 3 characters are rejected: ab returns null without searching, abc is
     * sent.
     */
    public String searchMessages(String keyword, String sessionId, int direction) {
        if (StringUtils.isEmptyOrNull(keyword) ||
                keyword.length() < 3) {
            return null;
        }
        IPBXMessageSearchAPI searchAPI = getMessageSearchAPI();
        if (searchAPI == null) {
            return null;
        }

        return searchAPI.searchMessages(keyword, sessionId, direction);
    }

    /**
     * Null for an empty sub-session id or member list, without the data API, or when the data API
     * returns no session or one without an id.
     */
    public SmsSession createLocalSession(String subSessionId, List<String> members, int action) {
        if (StringUtils.isEmptyOrNull(subSessionId) ||
                CollectionUtils.isEmpty(members)) {
            return null;
        }

        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return null;
        }
        // only actions 3 and 2 are passed through, anything else becomes -1
        if (action != 3 && action != 2) {
            action = -1;
        }

        PhoneProtos.PBXMessageSession session = dataAPI.createLocalSession(subSessionId, members, action);
        if (session != null &&
                !StringUtils.isEmptyOrNull(session.getID())) {
            return SmsSession.fromSession(session);
        }

        return null;
    }


    /**
     * Sends text and files, routing the session id into the local or remote slot of the engine
     * call. It opens the emergency window first when a recipient qualifies, and adds network
     * details under feature 69. Null without the message API.
     */
    public String sendMessage(String sessionId,
                              String text,
                              List<String> filePathList,
                              String fromNumber,
                              List<String> toNumberList,
                              boolean isLocal) {
        IPBXMessageAPI messageApi = getMessageAPI();
        if (messageApi == null) {
            return null;
        }

        PhoneProtos.PBXNetWorkInfoEx.Builder networkInfoEx = null;
        if (PbxFeatureOptions.isPbxFeature69()) {
            String realDeviceMac = SystemInfoHelper.getDeviceId();
            String privateIpAddress = NetworkUtils.getPrivateIp(ZmBaseApplication.getInstance());
            // Same BSSID rule as in buildScheduleMessageInput: location services on and fine
            // location permission granted.
            String bssid =
                    ZmDeviceUtils.isLocationServiceOpened(ZmBaseApplication.getInstance()) &&
                            ZmBaseApplication.getInstance().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0 ?
                            NetworkUtils.getBssid(ZmBaseApplication.getInstance()) : null;

            networkInfoEx = PhoneProtos.PBXNetWorkInfoEx.newBuilder();
            if (!StringUtils.isEmptyOrNull(realDeviceMac)) {
                networkInfoEx.setSwitchMac(realDeviceMac);
            }
            if (!StringUtils.isEmptyOrNull(privateIpAddress)) {
                networkInfoEx.setPrivateIp(privateIpAddress);
            }
            if (!StringUtils.isEmptyOrNull(bssid)) {
                networkInfoEx.setBssid(bssid);
            }
        }

        // Explicit recipients are checked directly; with none given, the session's stored
        // recipients are checked instead.
        if (CollectionUtils.isEmpty(toNumberList)) {
            checkEmergencyRecipients(sessionId);
        } else {
            checkEmergencyNumbers(toNumberList);
        }

        // Either the caller's isLocal flag or the id being listed as local routes the id into the
        // second slot with an empty first.
        if (isLocalSession(sessionId) ||
                isLocal) {
            return getMessageAPI().sendMessage("", sessionId, text, filePathList,
                    fromNumber, toNumberList, networkInfoEx, true);
        }

        return getMessageAPI().sendMessage(sessionId, "", text, filePathList,
                fromNumber, toNumberList, networkInfoEx, true);
    }

    /**
     * transferId is the CmmTime value the auto-release message carried; 0 or less returns false
     * without asking the data API.
     */
    public boolean autoReleaseSessions(long transferId) {
        if (transferId <= 0) {
            return false;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return false;
        }
        return dataAPI.autoReleaseSessions(transferId);
    }

    /**
     * toNumber and keyword go through StringUtils.safeString; the filter list and the time bounds
     * are passed unchanged.
     */
    public String searchMessagesWithFilter(String toNumber, String keyword,
                                           List<String> filterList, int direction, long startTime, long endTime) {
        IPBXMessageSearchAPI searchAPI = getMessageSearchAPI();
        if (searchAPI == null) {
            return null;
        }

        return searchAPI.searchMessagesWithFilter(StringUtils.safeString(toNumber), StringUtils.safeString(keyword),
                filterList, direction, startTime, endTime);
    }


    /**
     * False for an empty session id or guid, or without the data API; the new message text itself
     * is not checked.
     */
    public boolean updateMessage(String sessionId, String guid, String message) {
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(guid)) {
            return false;
        }
        IPBXMessageDataAPI dataAPI = getMessageDataAPI();
        if (dataAPI == null) {
            return false;
        }
        return dataAPI.updateMessage(sessionId, guid, message);
    }


    /**
     * A cached name wins. With forceCache true, a cache miss returns null without any lookup.
     * Otherwise the jid is tried as a session id for the session's display name, and then the
     * search API is asked.
     */
    public String getDisplayName(String jid, boolean forceCache) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return null;
        }
        String name = displayNames.get(jid);
        if (StringUtils.isEmptyOrNull(name)) {
            if (forceCache) {
                return null;
            }
            SmsSession smsSession = getSmsSession(jid);
            if (smsSession == null) {
                IPBXMessageSearchAPI searchAPI = getMessageSearchAPI();
                if (searchAPI == null) {
                    return null;
                }
                return searchAPI.searchDisplayName(jid);
            }

            return smsSession.getDisplayName();
        }

        return name;
    }

    /**
     * Removes keys equal to the given ids; ids with no entry are ignored, and a null or empty list
     * does nothing.
     */
    private void removeDisplayNames(List<String> readMessageIdList) {
        if (CollectionUtils.isEmpty(readMessageIdList)) {
            return;
        }
        for (String messageId : readMessageIdList) {
            displayNames.remove(messageId);
        }
    }

    /**
     * Shows the emergency automation screen for an automated message that arrives before the deadline.
     * @param isAutoMessage   Whether the message was sent by automation.
     * @param fromPhoneNumber The phone number of the session's single contact.
     * @return true if the automation screen was shown.
     */
    private boolean handleSenderAutomation(boolean isAutoMessage, String fromPhoneNumber) {
        if (!isAutoMessage ||
                emergencyDeadline < CmmTime.now()) {
            return false;
        }
        SipCallItem callItem = CmmSIPCallManager.getInstance().getCurrentCallItem();
        // During an active call nothing is shown and the deadline stays, so a later automated
        // message inside the window can still open the screen.
        if (callItem != null &&
                callItem.isInCall()) {
            return false;
        }

        // Clearing the deadline before showing the screen makes the window single-use.
        emergencyDeadline = 0L;
        SipEmergencyAutomationActivity.Companion.showEmergencyCall(ZMActivity.getFrontActivity(), fromPhoneNumber);
        return true;
    }

    /**
     * Returns up to PAGE_SIZE messages before the guid when isLapLast is true, and after it
     * otherwise. Returns null rather than an empty list when the session is unknown, the page is
     * missing, or the page has no messages.
     */
    public List<SmsItem> getMessagePage(String sessionId, String guid, boolean isLapLast) {
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(guid)) {
            return null;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        if (session == null) {
            return null;
        }
        PhoneProtos.MessagesPageInfo page;
        if (isLapLast) {
            page = session.getMessagesBefore(guid, PAGE_SIZE);
        } else {
            page = session.getMessagesAfter(guid, PAGE_SIZE);
        }
        if (page == null) {
            return null;
        }
        List<PhoneProtos.PBXMessage> msgList = page.getMessagesList();
        if (CollectionUtils.isEmpty(msgList)) {
            return null;
        }
        List<SmsItem> result = new ArrayList<>();
        for (PhoneProtos.PBXMessage message : msgList) {
            result.add(SmsItem.fromMessage(message));
        }

        return result;
    }

    /**
     * Shows the policy dialog for send results 7043, 7620, 7044 and 7621 on the front activity
     * through its event task manager. While an incoming-call activity is in front, it re-posts
     * itself every 1000 ms until another activity is in front.
     */
    private void showEtiquettePolicyDialog(int type, String requestId, String sessionId, String localSessionId, String messageId) {
        final ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            return;
        }
        if (frontActivity instanceof SipIncomeActivity ||
                frontActivity instanceof SipIncomePopActivity) {
            // The retry captures all five arguments, so the result is shown unchanged once the
            // incoming-call screen leaves the front.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CmmSIPMessageManager.this.showEtiquettePolicyDialog(type, requestId, sessionId, localSessionId, messageId);
                }
            }, 1000);

            return;
        }
        EventTaskManager eventTaskManager = frontActivity.getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        // pushLater hands the dialog to the activity's event queue; the target is checked again
        // inside, and a non-ZMActivity target shows nothing.
        eventTaskManager.pushLater(new EventAction() {
            @Override
            public void run(IUIElement target) {
                if (target instanceof ZMActivity) {
                    ZMActivity activity = (ZMActivity) target;

                    String title = null, text = null,
                            ok = null, cancel = null;
                    // 7043 and 7620 share one title with an OK-only dialog, and type == 7043 picks
                    // the first text. 7044 and 7621 share another title with Send and Cancel
                    // buttons, and type == 7044 picks the first text.
                    switch (type) {
                        case 7043:
                        case 7620:
                            title = activity.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991);
                            text = activity.getString(type == 7043 ?
                                    R.string.zm_sip_sms_sent_error_code_etiquette_policy_block_914564 :
                                    R.string.zm_sip_sms_sent_error_code_etiquette_policy_block2_914564);
                            break;
                        case 7044:
                        case 7621:
                            title = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991);
                            text = activity.getString(type == 7044 ?
                                    R.string.zm_sip_sms_sent_error_code_etiquette_policy_warning_914564 :
                                    R.string.zm_sip_sms_sent_error_code_etiquette_policy_warning2_914564);
                            ok = activity.getString(R.string.zm_btn_send);
                            cancel = activity.getString(R.string.zm_btn_cancel);
                            break;
                        default:
                            break;
                    }

                    // Any other type leaves text null, so no dialog appears.
                    if (StringUtils.isEmptyOrNull(text)) {
                        return;
                    }

                    // The OK-only branch never set ok, so it falls back to the plain OK label.
                    if (StringUtils.isEmptyOrNull(ok)) {
                        ok = activity.getString(R.string.zm_btn_ok);
                    }
                    final PrismAlertDialogBuilder builder = new PrismAlertDialogBuilder(activity);
                    builder.setTitle(title)
                            .setMessage(text)
                            .setPositiveButton(ok,
                                    (dialog, which) -> {
                                        // The API is fetched when the button is pressed, so a
                                        // teardown in the meantime makes the press do nothing.
                                        IPBXMessageAPI messageAPI = CmmSIPMessageManager.this.getMessageAPI();
                                        if (messageAPI == null) {
                                            return;
                                        }

                                        // Pressing OK on the first pair deletes the refused
                                        // message from the screen, and only when the screen is a
                                        // PBXSMSActivity and the item can still be found.
                                        if (type == 7043 ||
                                                type == 7620) {
                                            SmsItem smsItem = CmmSIPMessageManager.this.getSmsItem(sessionId, messageId);
                                            if (smsItem != null &&
                                                    activity instanceof PBXSMSActivity) {
                                                PBXSMSActivity smsActivity = (PBXSMSActivity) activity;
                                                smsActivity.deleteMessage(smsItem);
                                            }
                                            return;
                                        }

                                        if (type == 7044 ||
                                                type == 7621) {
                                            // Pressing Send on the second pair resends with the
                                            // flag false instead of true. A non-empty guid adds
                                            // the message to a PBXSMSActivity screen.
                                            String guid = messageAPI.resendMessage(sessionId, localSessionId, messageId, false);
                                            if (!TextUtils.isEmpty(guid)) {
                                                if (activity instanceof PBXSMSActivity) {
                                                    PBXSMSActivity smsActivity = (PBXSMSActivity) activity;
                                                    smsActivity.addNewMessage(messageId, true, false);
                                                }
                                            }
                                        }
                                    })
                            .setNegativeButton(cancel, null);
                    builder.show();
                }
            }
        });
    }

    /**
     * Handles an engine transfer change for one session. For type 1 transfers aimed at this user
     * it rebroadcasts the unread count and may post an incoming-transfer notification. In every
     * case where the session has a transfer it re-arms the timeout from the transfer's auto-cancel
     * time.
     */
    private void onSessionTransferUpdated(String sessionId, int type, PhoneProtos.SessionTransfer pre,
                                          PhoneProtos.SessionTransfer current, boolean isLastWithdrawnOrFinished) {
        SmsSession smsSession = CmmSIPMessageManager.getInstance().getSmsSession(sessionId);
        if (smsSession == null) {
            return;
        }
        PhoneProtos.SessionTransfer transfer = smsSession.getTransfer();
        if (transfer == null) {
            return;
        }
        // The notification path needs type 1 and the session to be transferred to this user's jid.
        if (type == 1 &&
                smsSession.isTransferredTo(getMyJid())) {
            IPBXMessageEventSinkUI.getInstance().OnUnreadCountChanged();
            if (!IPBXMessageEventSinkUI.getInstance().OnNotifySubscribeRequest(
                    smsSession.getSessionId(), null)) {
                PBXMessageContact fromUser = PBXMessageContact.fromProto(transfer.getFrom());
                // No notification when the callback reports the last transfer withdrawn or
                // finished, or when a subscriber claims the session.
                if (!isLastWithdrawnOrFinished) {
                    PbxNotificationHelper.showTransferNotification(ZmBaseApplication.getInstance(),
                            sessionId, null,
                            fromUser.getScreenName(),
                            smsSession.getDisplayName(), 1);
                }
            }
        }

        // Remaining time is autoCancelTime minus now, and a passed deadline gives a negative value
        // that scheduleTransferTimeout ignores.
        scheduleTransferTimeout(sessionId, transfer.getAutoCancelTime() - CmmTime.now());
    }

    /**
     * Despite its name, triggerAt is used as a delay in milliseconds: it must be 0 or more, and
     * the message fires triggerAt + 5000 ms later. For example, 20000 posts at 25000.
     */
    public void scheduleTransferTimeout(String sessionId, long triggerAt) {
        if (StringUtils.isEmptyOrNull(sessionId) || triggerAt < 0) {
            return;
        }
        if (transferTimers == null) {
            transferTimers = new HashMap<>();
        }
        // Reuses the String instance stored for this session, or stores the caller's instance on
        // first use, so removeMessages below matches a previously posted obj by reference.
        String newSessionId = transferTimers.get(sessionId);
        if (newSessionId == null) {
            transferTimers.put(sessionId, sessionId);
            newSessionId = sessionId;
        }
        // At most one timeout message is pending per session; a new deadline replaces the old one.
        handler.removeMessages(MSG_TRANSFER_TIMEOUT, newSessionId);

        handler.sendMessageDelayed(handler.obtainMessage(MSG_TRANSFER_TIMEOUT,
                newSessionId), triggerAt + 5000);
    }

    /**
     * Ignores an empty session id or contact list, so a session's cached contacts can be replaced
     * but not cleared here. Creates the capped map on first use; re-putting an existing id keeps
     * its original insertion position.
     */
    public void cacheContacts(String sessionId, List<PBXMessageContact> contactList) {
        if (StringUtils.isEmptyOrNull(sessionId) || CollectionUtils.isEmpty(contactList)) {
            return;
        }

        if (contactCache == null) {
            contactCache = new LinkedHashMap<String, List<PBXMessageContact>>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    // Checked after each put, so the put that reaches 100 entries evicts the
                    // oldest one.
                    return size() >= MAX_CACHE_SIZE;
                }
            };
        }
        contactCache.put(sessionId, contactList);
    }

    /**
     * Replaces the held reference; null is accepted and clears it.
     */
    public void setScheduleInfo(ScheduleRef scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }
}
