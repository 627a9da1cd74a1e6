/*
 * Keeps a local mirror of the meeting's sign interpretation state: the supported languages, the
 * currently available languages and the interpreter roster, each held as a list plus a lookup map.
 * Conference status events drive its lifecycle. Once events 8, 76, 6 and 5 have all been seen and
 * the meeting is active, the main thread fills the languages and the roster and subscribes to sign
 * interpretation events. Event 1 wipes all of it again. Host operations build a candidate roster,
 * push it to the helper only while interpretation is started, and commit it locally only after
 * that succeeds.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.confapp.SDKCmmUserList;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKSignInterpretationUIEventHandler;
import us.zoom.internal.eventtrack.SignInterpreterTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.ISignInterpretationLanguageInfoImpl;
import us.zoom.internal.jni.bean.ISignInterpreterImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;
import us.zoom.sdk.ISignInterpretationLanguageInfo;
import us.zoom.sdk.ISignInterpreter;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSignInterpretationControllerEvent;
import us.zoom.sdk.MobileRTCSDKError;

public class SignInterpretationControllerImpl implements InMeetingSignInterpretationController {

    private final static String TAG = "InMeetingSignInterpretationControllerImpl";

    /**
     * Maps a language id to its info; it is rebuilt together with supportedLanguageList by
     * fillAllSignLanguages. Add, modify and join use it to validate ids, and the available list
     * uses it to resolve entries to these same objects.
     */
    private Map<String, ISignInterpretationLanguageInfoImpl> supportedLanguageById = new HashMap<>();

    /**
     * Ordered copy of the helper's full language list; getAllSupportedSignLanguageInfoList hands
     * out copies of it.
     */
    private List<ISignInterpretationLanguageInfoImpl> supportedLanguageList = new ArrayList<>();

    /**
     * Interpreters keyed by node id when the user is present, or by a descending placeholder id
     * when not. It must hold the very same instances as signInterpreterList, because the join
     * handler finds an entry's current key with indexOfValue on the object taken from the list.
     */
    private LongSparseArray<ISignInterpreterImpl> signInterpreterById = new LongSparseArray<>();

    /**
     * Roster in the order sent to the helper. modifySignInterpreterLanguage, removeSignInterpreter
     * and clearInterpreters replace it with a new ArrayList rather than editing it in place.
     */
    private List<ISignInterpreterImpl> signInterpreterList = new ArrayList<>();

    /**
     * Available languages by id; rebuilt only when getAvailableSignLanguageInfoList detects a
     * change.
     */
    private Map<String, ISignInterpretationLanguageInfoImpl> availableLanguageById = new HashMap<>();

    /**
     * Last seen available languages, resolved to supported-language objects; listeners and callers
     * always receive copies.
     */
    private List<ISignInterpretationLanguageInfoImpl> availableLanguageList = new ArrayList<>();

    /**
     * Result of the latest comparison in getAvailableSignLanguageInfoList. The leave handler and
     * the sink handler read it right after that call to decide whether to send
     * onAvailableSignLanguageListUpdated.
     */
    private boolean languageListChanged = false;

    // Placeholder ids, counting down, for interpreters that are not in the meeting
    private long nextPreAssignedId = Long.MAX_VALUE;

    /**
     * Set by setEvent and cleared by resetState, so after an event 1 reset no callbacks reach the
     * app until setEvent is called again.
     */
    InMeetingSignInterpretationControllerEvent eventListener;

    /**
     * The conference listener stays registered for the life of the instance; the sign
     * interpretation listener is only added during init and removed on reset.
     */
    public SignInterpretationControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
    }

    /**
     * One bit per status event; init needs all four bits set, see isJoinedStatusCode.
     */
    private static final int FLAG_STATUS_8 = 0x01;
    private static final int FLAG_STATUS_76 = 0x02;
    private static final int FLAG_STATUS_6 = 0x04;
    private static final int FLAG_STATUS_5 = 0x08;

    /**
     * Receives conference events. Status changes and user status changes post their work to the
     * main thread. Join and leave events update the roster directly on the thread that delivers
     * them.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(int event, long ret) {
            // Event 1 clears the flags at once and posts a full reset, so all four status events
            // must arrive again before the lists are rebuilt.
            if (event == 1) {
                confStatusFlags = 0;
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing this lets the next complete set of status flags run init again.
                        isSignInfoInit = false;
                        resetState();
                    }
                });
            } else if (event == 8 ||
                    event == 5 ||
                    event == 6 ||
                    event == 76
            ) {
                switch (event) {
                    case 8: {
                        // The flags are ORed in on the calling thread, where event 1 also clears
                        // them before its reset is posted to the main thread.
                        confStatusFlags |= FLAG_STATUS_8;
                        break;
                    }
                    case 76: {
                        confStatusFlags |= FLAG_STATUS_76;
                        break;
                    }
                    case 6: {
                        confStatusFlags |= FLAG_STATUS_6;
                        break;
                    }
                    case 5: {
                        confStatusFlags |= FLAG_STATUS_5;
                        break;
                    }
                }
                Logger2.info(TAG, "onConfStatusChanged2:" + event + " ret:" + ret + " isSignInfoInit:" + isSignInfoInit);
                // Once all four bits are set, every later 8, 76, 6 or 5 event passes this check
                // again; the isSignInfoInit guard inside the posted task keeps the fill and the
                // listener registration to one run per reset.
                if (isJoinedStatusCode(confStatusFlags) &&
                        MeetingStateHelper.isMeetingActive(false)) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isSignInfoInit) {
                                Logger2.info(TAG, "init sign info list");
                                isSignInfoInit = true;
                                fillAllSignLanguages();
                                fillSignInterpreters();
                                // The sink listener is added only after both lists are filled, so
                                // its refresh handlers start from populated caches.
                                SDKSignInterpretationUIEventHandler.getInstance().addListener(signInterpreterUIListener);
                            }
                        }
                    });
                }
            }

            return true;
        }

        @Override
        public boolean onUserJoinEvent(List<Long> nameList) {
            // A null list is tolerated here; the leave handler has no such check.
            if (nameList == null) {
                return true;
            }

            boolean listChanged = false;
            for (Long userID : nameList) {
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userID);
                if (user == null) {
                    continue;
                }

                // Rebinding is by exact, case-sensitive email equality, unlike findUserByEmail,
                // which ignores case. A joining user without an email never rebinds a waiting
                // interpreter.
                if (!TextUtils.isEmpty(user.getEmail())) {
                    for (ISignInterpreterImpl interpreter : signInterpreterList) {
                        String interpreterEmail = interpreter.getEmail();
                        if (interpreterEmail != null && interpreterEmail.equals(user.getEmail())) {
                            // Only placeholder entries (unavailable) are moved. For example, an
                            // entry parked under Long.MAX_VALUE whose user joins as node 16778240
                            // is removed at its found index and re-put under 16778240, now marked
                            // available.
                            if (!interpreter.isAvailable()) {
                                int index = signInterpreterById.indexOfValue(interpreter);
                                if (index != -1) {
                                    signInterpreterById.removeAt(index);
                                    interpreter.setAvailable(true);
                                    interpreter.setUserID(userID);
                                    signInterpreterById.put(userID, interpreter);
                                    listChanged = true;
                                }
                            }
                        }
                    }
                }
            }

            // The roster event is sent only while the meeting is active and interpretation has
            // started.
            if (listChanged && eventListener != null && MeetingStateHelper.isMeetingActive(true) && isSignInterpretationStarted()) {
                eventListener.onSignInterpreterListChanged();
            }
            return true;
        }

        @Override
        public boolean onUserLeftEvent(List<Long> nameList) {
            boolean listChanged = false;
            for (Long userID : nameList) {
                // Looks up by the leaving node id, so entries already parked under a placeholder
                // id are not touched.
                ISignInterpreterImpl interpreter = signInterpreterById.get(userID);
                if (interpreter != null) {
                    // Pre-assigned interpreters and those with an email are kept and parked under
                    // a fresh placeholder so a later join can rebind them. For example, with the
                    // counter at Long.MAX_VALUE - 1, the leaver is re-keyed to that value and the
                    // counter moves to Long.MAX_VALUE - 2. All other interpreters are dropped from
                    // both structures.
                    if (interpreter.isPreAssigned() || !interpreter.getEmail().isEmpty()) {
                        long id = nextPreAssignedId;
                        interpreter.setUserID(id);
                        nextPreAssignedId--;
                        interpreter.setAvailable(false);
                        signInterpreterById.remove(userID);
                        signInterpreterById.put(id, interpreter);
                    } else {
                        signInterpreterList.remove(interpreter);
                        signInterpreterById.remove(userID);
                    }
                    listChanged = true;
                }
            }

            // Refreshes the available languages on every leave event, but a language notification
            // goes out below only when an interpreter was also affected.
            getAvailableSignLanguageInfoList();

            if (listChanged && eventListener != null) {
                if (MeetingStateHelper.isMeetingActive(true) && isSignInterpretationStarted()) {
                    eventListener.onSignInterpreterListChanged();
                }

                if (languageListChanged) {
                    eventListener.onAvailableSignLanguageListUpdated(new ArrayList<>(availableLanguageList));
                }
            }
            return true;
        }

        @Override
        public boolean onUserStatusChanged(final int status, final long userID, int data) {
            // The meeting check runs inside the posted task, so it sees the state at the time the
            // task runs, not at delivery.
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!MeetingStateHelper.isMeetingActive(false)) {
                        return;
                    }
                    handleUserStatusChanged(status, userID);
                }
            });
            return true;
        }
    };

    /**
     * Status 1 rebuilds the roster and then rechecks talk privilege. Status 53 only rechecks talk
     * privilege. Every other status returns without doing anything.
     */
    private void handleUserStatusChanged(int status, long userId) {
        switch (status) {
            case 1:
                fillSignInterpreters();
                break;
            case 53:
                break;
            default:
                return;
        }
        updateTalkPrivilege();
    }

    private boolean isSignInfoInit = false;

    private int confStatusFlags = 0;

    /**
     * Asks the helper each time; nothing about the status is cached.
     */
    private boolean isSignInterpretationStarted() {
        return getSignInterpretationStatus() == SignInterpretationStatus.SignInterpretationStatus_Started;
    }

    /**
     * Returns every cache to its empty start state, drops the app listener and unsubscribes the
     * sign interpretation listener. The placeholder counter restarts at Long.MAX_VALUE; nothing
     * else resets it, so each roster refill before then consumes new placeholder ids.
     */
    private void resetState() {
        if (supportedLanguageList != null) {
            supportedLanguageList.clear();
        }

        if (signInterpreterById != null) {
            signInterpreterById.clear();
        }

        if (signInterpreterList != null) {
            signInterpreterList.clear();
        }

        if (availableLanguageById != null) {
            availableLanguageById.clear();
        }

        if (supportedLanguageById != null) {
            supportedLanguageById.clear();
        }

        eventListener = null;

        if (availableLanguageList != null) {
            availableLanguageList.clear();
        }

        languageListChanged = false;

        // Back to the default, so the first false seen after a reset counts as a change and is
        // reported.
        canTalk = true;

        SDKSignInterpretationUIEventHandler.getInstance().removeListener(signInterpreterUIListener);

        nextPreAssignedId = Long.MAX_VALUE;
    }

    /**
     * Last talk privilege reported to the app; updateTalkPrivilege notifies only when the fresh
     * value differs from it.
     */
    private boolean canTalk = true;

    /**
     * Users who are not interpreters are forced back to true without any event. For an
     * interpreter, the helper's answer for the local node id is compared with canTalk, and only a
     * change fires onTalkPrivilegeChanged.
     */
    private void updateTalkPrivilege() {
        Logger2.info(TAG, "sinkTalkPrivilegeChanged isSignInterpreterCanTalk " + canTalk);
        if (!isSignInterpreter()) {
            Logger2.error(TAG, "sinkTalkPrivilegeChanged not isSignInterpreter ");
            canTalk = true;
            return;
        }

        CmmUser mine = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (mine == null) {
            Logger2.error(TAG, "sinkTalkPrivilegeChanged mySelf is null ");
            // Without the local user, canTalk keeps its previous value and nothing is sent.
            return;
        }

        boolean curCanTalk = canSignLanguageInterpreterTalk(mine.getNodeId());
        Logger2.error(TAG, "sinkTalkPrivilegeChanged canTalk " + curCanTalk);
        if (canTalk != curCanTalk) {
            canTalk = curCanTalk;
            if (eventListener != null) {
                eventListener.onTalkPrivilegeChanged(curCanTalk);
            }
        }
    }

    /**
     * Receives sign interpretation events; every callback posts its work to the main thread before
     * touching the caches.
     */
    private SDKSignInterpretationUIEventHandler.ISDKSignInterpretationSinkUIEventListener signInterpreterUIListener =
            new SDKSignInterpretationUIEventHandler.ISDKSignInterpretationSinkUIEventListener() {

        @Override
        public void onAvailableSignLanguageListUpdated() {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Recompute first so languageListChanged reflects this update, then notify
                    // only on an actual change.
                    getAvailableSignLanguageInfoList();
                    if (eventListener != null && languageListChanged) {
                        eventListener.onAvailableSignLanguageListUpdated(new ArrayList<>(availableLanguageList));
                    }
                }
            });
        }

        @Override
        public void onSignInterpreterLanguageChanged() {
            MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only interpreters receive the language-change callback.
                        if (eventListener != null && isSignInterpreter()) {
                            eventListener.onSignInterpreterLanguageChanged();
                        }
                    }
                });
        }

        @Override
        public void onSignInterpreterListChanged() {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    fillSignInterpreters();
                    if (eventListener != null && MeetingStateHelper.isMeetingActive(true) && isSignInterpretationStarted()) {
                        eventListener.onSignInterpreterListChanged();
                    }
                }
            });
        }

        @Override
        public void onSignInterpreterRoleChanged() {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // For interpreters, canTalk is taken from the meeting's talk permission and
                    // reported even if unchanged. For others, canTalk is left as it is. The role
                    // event itself always goes out when a listener is set.
                    if (isSignInterpreter()) {
                        canTalk = MeetingStateHelper.isTalkAllowed();
                        if (eventListener != null) {
                            eventListener.onTalkPrivilegeChanged(canTalk);
                        }
                    }
                    if (eventListener != null) {
                        eventListener.onSignInterpreterRoleChanged();
                    }
                }
            });
        }

        @Override
        public void onSignLanguageInterpretationStatusChange(final int newStatus) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (eventListener != null) {
                        // Unknown raw values reach the app as Initial, see
                        // toSignInterpretationStatus.
                        eventListener.onSignInterpretationStatusChanged(toSignInterpretationStatus(newStatus));
                    }
                }
            });
        }

        @Override
        public void onSignLanguageInterpreterAllowToTalk(final boolean bAllow) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The privilege recheck may itself fire onTalkPrivilegeChanged. The talk
                    // request event follows only for interpreters and only when talking is
                    // allowed.
                    updateTalkPrivilege();
                    if (!isSignInterpreter()) {
                        return;
                    }

                    if (eventListener != null && bAllow) {
                        eventListener.onRequestSignInterpreterToTalk();
                    }
                }
            });
        }
    };

    /**
     * The checks run in a fixed order, and that order decides the error: an unknown language gives
     * invalid parameter even when the feature is off, and before the lists are filled every id is
     * unknown. A user already in the roster, or one the helper says cannot interpret, gives wrong
     * usage.
     */
    @Override
    public MobileRTCSDKError addSignInterpreter(long userID, String signLanguageID) {
        if (getSignInterpretationLanguageInfoByID(signLanguageID) == null) {
            Logger2.error(TAG, "addSignInterpreter fail:" + signLanguageID +
                    " m_mapAllSupportedSignLanguageInfo:" + supportedLanguageById.size());
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isSignInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        if (!MeetingStateHelper.isHostOrCoHost()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (signInterpreterById.get(userID) != null) {
            Logger2.error(TAG, "addSignInterpreter fail:" + userID + " m_mapSignInterpreter:" + signInterpreterById.size());
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!ZoomMeetingSDKSignInterpretationHelper.getInstance().canBeSignInterpreter(userID)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The new entry is available with an empty guid and email; toSdkInterpreterList takes both
        // from the participant record when sending, since the entry is available.
        SignInterpreterTracker interpreter = new SignInterpreterTracker(userID, signLanguageID, true, "", "", false);
        // The candidate is a copy, so a rejected update leaves the local roster unchanged.
        ArrayList<ISignInterpreterImpl> signInterpreterListWithInterpreter = new ArrayList<>(signInterpreterList);
        signInterpreterListWithInterpreter.add(interpreter);
        // While not started, the change stays local until startSignInterpretation sends the whole
        // roster.
        if (getSignInterpretationStatus() ==
                SignInterpretationStatus.SignInterpretationStatus_Started) {
            int err = ZoomMeetingSDKSignInterpretationHelper.getInstance()
                    .updateSignInterpreterList(toSdkInterpreterList(signInterpreterListWithInterpreter));
            if (!SdkErrorHelper.isSuccess(err)) {
                Logger2.error(TAG, "SignInterpretationStatus_Started fail:" + err);
                return SdkErrorHelper.toSdkError(err);
            }
        }

        // Committed to both structures only after the helper accepted the list, or when no push
        // was needed.
        signInterpreterList.add(interpreter);
        signInterpreterById.put(userID, interpreter);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public boolean canSignLanguageInterpreterTalk(long userID) {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().canSignLanguageInterpreterTalk(userID);
    }

    /**
     * True only with the feature on, host or co-host rights, and at least one roster entry; parked
     * placeholder entries count too.
     */
    @Override
    public boolean canStartSignInterpretation() {
        if (!isSignInterpretationEnabled()) {
            return false;
        }

        if (!MeetingStateHelper.isHostOrCoHost()) {
            return false;
        }

        return signInterpreterById.size() != 0;
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAllSupportedSignLanguageInfoList() {
        if (!isSignInterpretationEnabled()
                || !MeetingStateHelper.isHostOrCoHost()) {
            return null;
        }

        // Lazy fill for callers that arrive before init has run; it also rebuilds the roster.
        if (supportedLanguageById.isEmpty()) {
            fillAllSignLanguages();
            fillSignInterpreters();
        }

        return new ArrayList<>(supportedLanguageList);
    }

    /**
     * A null helper list yields null and leaves languageListChanged as it was. Otherwise the new
     * list is compared with the cached one. Only on a change are the cached list and map rebuilt,
     * with each id resolved through supportedLanguageById.
     */
    @Override
    public List<ISignInterpretationLanguageInfo> getAvailableSignLanguageInfoList() {
        ArrayList<ISignInterpretationLanguageInfoImpl> availableSignLanguage =
                ZoomMeetingSDKSignInterpretationHelper.getInstance().getAvailableSignLanguageList();

        if (availableSignLanguage == null) {
            Logger2.error(TAG, "getAvailableSignLanguageInfoList fail for null availableSignLanguage");
            return null;
        }

        languageListChanged = isAvailableListChanged(availableSignLanguage);
        if (languageListChanged) {
            availableLanguageList = new ArrayList<>();
            for (ISignInterpretationLanguageInfoImpl availableLanguage : availableSignLanguage) {
                if (availableLanguage == null ||
                        availableLanguage.getSignLanguageID() == null) {
                    continue;
                }
                availableLanguageList.add(supportedLanguageById.get(availableLanguage.getSignLanguageID()));
            }

            // The map is rebuilt from the new list, skipping null entries and null ids.
            availableLanguageById.clear();
            for (ISignInterpretationLanguageInfoImpl language : availableLanguageList) {
                if (language == null ||
                        language.getSignLanguageID() == null) {
                    continue;
                }
                availableLanguageById.put(language.getSignLanguageID(), language);
            }
        }

        return new ArrayList<>(availableLanguageList);
    }

    @Override
    public ISignInterpretationLanguageInfo getSignInterpretationLanguageInfoByID(String signLanguageID) {
        if (signLanguageID == null) {
            return null;
        }

        ISignInterpretationLanguageInfoImpl interpretationLanguageInfo =
                supportedLanguageById.get(signLanguageID);
        return interpretationLanguageInfo;
    }

    @Override
    public SignInterpretationStatus getSignInterpretationStatus() {
        // The helper's raw value is converted on each call.
        return toSignInterpretationStatus(ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpretationStatus());
    }

    @Override
    public String getSignInterpreterAssignedLanID() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpreterAssignedLanID();
    }

    @Override
    public List<ISignInterpreter> getSignInterpreterList() {
        // Null when the feature is off or the meeting is not active. Otherwise a copy that
        // includes unavailable entries parked under placeholder ids.
        if (!isSignInterpretationEnabled()
                || !MeetingStateHelper.isMeetingActive(true)) {
            return null;
        }

        return new ArrayList<>(signInterpreterList);
    }

    @Override
    public boolean isSignInterpretationEnabled() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpretationEnabled();
    }

    @Override
    public boolean isSignInterpreter() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpreter();
    }

    /**
     * Switches the local user's sign language view. Blocked sessions, unknown ids and interpreters
     * are refused. The id is stored in shared storage, then a SIGN_LANGUAGE_CHANGE command for the
     * current conference instance type is dispatched. Success is returned without waiting for any
     * result of that command.
     */
    @Override
    public MobileRTCSDKError joinSignLanguageChannel(String signLanguageID) {
        if (AnnotationGate.isBlocked()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (getSignInterpretationLanguageInfoByID(signLanguageID) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (isSignInterpreter()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        ConfMultiInstStorageManagerForJava.getSharedStorage().setSignLanguageId(signLanguageID);

        int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand(
                        new ConfUICmdData(confinstType, ZmConfUICmdType.SIGN_LANGUAGE_CHANGE), signLanguageID));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError leaveSignLanguageChannel() {
        if (AnnotationGate.isBlocked()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (isSignInterpreter()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // An empty id stands for no channel; the same command is sent with an empty string.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSignLanguageId("");

        int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand(
                        new ConfUICmdData(confinstType, ZmConfUICmdType.SIGN_LANGUAGE_CHANGE), ""));
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /**
     * Validation follows the same order as addSignInterpreter. Asking for the interpreter's
     * current language is rejected as invalid parameter, so the helper is only called for a real
     * change.
     */
    @Override
    public MobileRTCSDKError modifySignInterpreterLanguage(long userID, String signLanguageID) {
        if (getSignInterpretationLanguageInfoByID(signLanguageID) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (!isSignInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        if (!MeetingStateHelper.isHostOrCoHost()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (signInterpreterById.get(userID) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        ISignInterpreterImpl interpreterImpl = signInterpreterById.get(userID);
        if (signLanguageID.equals(interpreterImpl.getSignLanguageID())) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        // The interpreter is rebuilt with the new language, keeping its availability, guid, email
        // and pre-assigned flag, and replaces the old one at the same position in the list.
        SignInterpreterTracker interpreter = new SignInterpreterTracker(userID,
                signLanguageID, interpreterImpl.isAvailable(), interpreterImpl.getUserGuid(),
                interpreterImpl.getEmail(), interpreterImpl.isPreAssigned());
        // The candidate list keeps roster order and swaps in the rebuilt entry wherever the node
        // id matches.
        ArrayList<ISignInterpreterImpl> signInterpreterListWithInterpreter = new ArrayList<>();
        for (ISignInterpreterImpl sdkInterpreter : signInterpreterList) {
            if (sdkInterpreter.getUserID() == userID) {
                signInterpreterListWithInterpreter.add(interpreter);
            } else {
                signInterpreterListWithInterpreter.add(sdkInterpreter);
            }
        }
        if (getSignInterpretationStatus() ==
                SignInterpretationStatus.SignInterpretationStatus_Started) {
            int err = ZoomMeetingSDKSignInterpretationHelper.getInstance()
                    .updateSignInterpreterList(toSdkInterpreterList(signInterpreterListWithInterpreter));
            if (!SdkErrorHelper.isSuccess(err)) {
                return SdkErrorHelper.toSdkError(err);
            }
        }

        // Committed only after success; the put below overwrites the old entry under the same key.
        signInterpreterList = signInterpreterListWithInterpreter;

        signInterpreterById.put(userID, interpreter);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /**
     * Needs no language id; the candidate list keeps every entry except those with this node id.
     */
    @Override
    public MobileRTCSDKError removeSignInterpreter(long userID) {
        if (!isSignInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        if (!MeetingStateHelper.isHostOrCoHost()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (signInterpreterById.get(userID) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        ArrayList<ISignInterpreterImpl> signInterpreterListWithoutInterpreter = new ArrayList<>();
        for (ISignInterpreterImpl sdkInterpreter : signInterpreterList) {
            if (sdkInterpreter.getUserID() != userID) {
                signInterpreterListWithoutInterpreter.add(sdkInterpreter);
            }
        }
        if (getSignInterpretationStatus() ==
                SignInterpretationStatus.SignInterpretationStatus_Started) {
            int err = ZoomMeetingSDKSignInterpretationHelper.getInstance()
                    .updateSignInterpreterList(toSdkInterpreterList(signInterpreterListWithoutInterpreter));
            if (!SdkErrorHelper.isSuccess(err)) {
                return SdkErrorHelper.toSdkError(err);
            }
        }

        // Committed only after the helper accepted the shorter list, or when not started.
        signInterpreterList = signInterpreterListWithoutInterpreter;
        signInterpreterById.remove(userID);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError requestSignLanguageInterpreterToTalk(long userID, boolean bAllowToTalk) {
        // Passed straight to the helper with no local checks; a failure is only logged before
        // conversion.
        int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance()
                .requestSignLanguageInterpreterToTalk(userID, bAllowToTalk);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "requestSignLanguageInterpreterToTalk fail for error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public void setEvent(InMeetingSignInterpretationControllerEvent event) {
        eventListener = event;
    }

    @Override
    public MobileRTCSDKError startSignInterpretation() {
        // Sends the whole local roster. The cast holds because every assignment to
        // signInterpreterList in this class stores an ArrayList.
        int error = ZoomMeetingSDKSignInterpretationHelper.getInstance()
                .startSignInterpretation(toSdkInterpreterList((ArrayList<ISignInterpreterImpl>) signInterpreterList));
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.error(TAG, "startSignInterpretation fail for error: " + error);
        }
        return SdkErrorHelper.toSdkError(error);
    }

    @Override
    public MobileRTCSDKError stopSignInterpretation() {
        // No local state changes here; the status change arrives later through
        // onSignLanguageInterpretationStatusChange.
        int error = ZoomMeetingSDKSignInterpretationHelper.getInstance().stopSignInterpretation();
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.error(TAG, "stopSignInterpretation fail for error: " + error);
        }
        return SdkErrorHelper.toSdkError(error);
    }

    /**
     * A null helper list leaves both caches as they were. If the list holds duplicate ids, the
     * later one wins in the map while the list keeps both.
     */
    private void fillAllSignLanguages() {
        ArrayList<ISignInterpretationLanguageInfoImpl> allSignLanguageList =
                ZoomMeetingSDKSignInterpretationHelper.getInstance().getAllSignLanguageList();
        if (allSignLanguageList == null) {
            Logger2.error(TAG, "fillAllSignLanguageList fail for getAllSignLanguageList null");
            return;
        }

        Logger2.error(TAG, "fillAllSignLanguageList count:" + allSignLanguageList.size());
        supportedLanguageList = new ArrayList<>(allSignLanguageList);
        supportedLanguageById.clear();
        for (ISignInterpretationLanguageInfoImpl info : allSignLanguageList) {
            supportedLanguageById.put(info.getSignLanguageID(), info);
        }
    }

    /**
     * Raw values 0, 1 and 2 map to Initial, Started and Stopped; any other value falls back to
     * Initial.
     */
    private SignInterpretationStatus toSignInterpretationStatus(int status) {
        SignInterpretationStatus result = SignInterpretationStatus.SignInterpretationStatus_Initial;
        switch (status) {
            case 0:
                return SignInterpretationStatus.SignInterpretationStatus_Initial;
            case 1:
                return SignInterpretationStatus.SignInterpretationStatus_Started;
            case 2:
                return SignInterpretationStatus.SignInterpretationStatus_Stopped;
        }

        return result;
    }

    /**
     * A size difference counts as a change. With equal sizes, every non-null new id must already
     * be in the previous set. For example, previous [A, B] against new [B, A] is false, and
     * against new [A, C] it is true. Null entries are skipped, so previous [A, B] against new [A,
     * null] is false.
     */
    private boolean isAvailableListChanged(ArrayList<ISignInterpretationLanguageInfoImpl> signLanguageList) {
        if (availableLanguageList.size() != signLanguageList.size()) {
            return true;
        }
        Set<String> preInfoIds = new HashSet<>();
        for (ISignInterpretationLanguageInfoImpl info : availableLanguageList) {
            if (info == null ||
                    info.getSignLanguageID() == null) {
                continue;
            }
            preInfoIds.add(info.getSignLanguageID());
        }
        for (ISignInterpretationLanguageInfoImpl info : signLanguageList) {
            if (info == null ||
                    info.getSignLanguageID() == null) {
                continue;
            }

            if (!preInfoIds.contains(info.getSignLanguageID())) {
                return true;
            }
        }

        return false;
    }

    /**
     * For each web entry, the first live entry with the same non-empty guid, or else the same
     * non-empty email, has its pre-assigned flag set. The returned list is a new ArrayList holding
     * the same objects, so the flags are also visible through interpreterList.
     */
    private ArrayList<ISignInterpreterImpl> markPreAssigned(ArrayList<ISignInterpreterImpl> interpreterList,
                                          ArrayList<ISignInterpreterImpl> lastInterpreterList) {
        ArrayList<ISignInterpreterImpl> result = new ArrayList<> (interpreterList);
        for (ISignInterpreterImpl lastInterpreter : lastInterpreterList) {
            ISignInterpreterImpl matchedInterpreter = null;
            for (ISignInterpreterImpl interpreter : interpreterList) {
                if ((!TextUtils.isEmpty(lastInterpreter.getUserGuid())
                        && lastInterpreter.getUserGuid().equals(interpreter.getUserGuid()))
                        || (!TextUtils.isEmpty(lastInterpreter.getEmail())
                        && lastInterpreter.getEmail().equals(interpreter.getEmail()))) {
                    matchedInterpreter = interpreter;
                    break;
                }
            }

            if (matchedInterpreter != null) {
                matchedInterpreter.setPreAssigned(true);
            }
        }
        return result;
    }

    /**
     * Resolves each entry to a node id. An entry without a guid is matched by email. An entry with
     * a guid is matched by guid first, then by email. An entry still unmatched, or any guid entry
     * when the user list is null, gets the next placeholder and is marked unavailable. New entries
     * are appended to both structures, so the caller must clear them first.
     */
    private void fillInterpretersWithUsers(SDKCmmUserList cmmUserList, ArrayList<ISignInterpreterImpl> interpreters) {
        for (ISignInterpreterImpl interpreter : interpreters) {
            long userID = 0;
            boolean isAvailable = false;
            if (TextUtils.isEmpty(interpreter.getUserGuid())) {
                CmmUser cmmUser = findUserByEmail(interpreter.getEmail());
                if (cmmUser != null) {
                    userID = cmmUser.getNodeId();
                    isAvailable = true;
                }
            } else if (cmmUserList != null) {
                CmmUser user = cmmUserList.getUserByGuid(interpreter.getUserGuid());
                if (user != null) {
                    userID = user.getNodeId();
                    isAvailable = true;
                } else if (!TextUtils.isEmpty(interpreter.getEmail())) {
                    CmmUser cmmUser = findUserByEmail(interpreter.getEmail());
                    if (cmmUser != null) {
                        userID = cmmUser.getNodeId();
                        isAvailable = true;
                    }
                }
            }

            // Node id 0 means no participant was found. For example, the first unresolved entry
            // after a reset gets Long.MAX_VALUE and the next gets Long.MAX_VALUE - 1.
            if (userID == 0) {
                userID = nextPreAssignedId;
                nextPreAssignedId--;
                isAvailable = false;
            }

            SignInterpreterTracker signInterpreter =
                    new SignInterpreterTracker(userID, interpreter.getSignLanguageID(), isAvailable,
                            interpreter.getUserGuid(), interpreter.getEmail(), interpreter.isPreAssigned());
            signInterpreterById.put(userID, signInterpreter);
            signInterpreterList.add(signInterpreter);
        }
    }

    /**
     * Linear scan over the current participants, matching email without regard to case and
     * returning the first hit. An empty email or a null user list gives null.
     */
    private CmmUser findUserByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        SDKCmmUserList cmmUserList = ZoomMeetingSDKBridgeHelper.getInstance()
                .getUserList();
        if (cmmUserList == null) {
            return null;
        }
        int count = cmmUserList.getUserCount();
        for (int i = 0; i < count; i++) {
            CmmUser cmmUser = cmmUserList.getUserAt(i);
            if (cmmUser != null && email.equalsIgnoreCase(cmmUser.getEmail())) {
                return cmmUser;
            }
        }
        return null;
    }

    private void clearInterpreters() {
        signInterpreterById.clear();
        // A fresh list is assigned rather than cleared in place.
        signInterpreterList = new ArrayList<>();
    }

    /**
     * Rebuilds the roster from the live and web interpreter lists. If either fetch returns null,
     * the function aborts before clearing and the previous roster stays. Once cleared, a null user
     * list leaves the roster empty. Live entries are tagged against the web list and resolved; the
     * web list is resolved only when that leaves the roster empty.
     */
    private void fillSignInterpreters() {
        ArrayList<ISignInterpreterImpl> cmmSignInterpreterList =
                ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpreterList();
        if (cmmSignInterpreterList == null) {
            Logger2.error(TAG, "fillCmmSignInterpreterToList fail for getSignInterpreterList null");
            return;
        }
        // An empty live list is only logged, so the web list can still fill the roster below.
        if (cmmSignInterpreterList.isEmpty()) {
            Logger2.error(TAG, "fillCmmSignInterpreterToList empty");
        }

        ArrayList<ISignInterpreterImpl> webSignInterpreterList =
                ZoomMeetingSDKSignInterpretationHelper.getInstance().getWebSignInterpreterList();
        if (webSignInterpreterList == null) {
            Logger2.error(TAG, "fillCmmSignInterpreterToList fail for getWebSignInterpreterList null");
            return;
        }

        clearInterpreters();
        SDKCmmUserList cmmUserList = ZoomMeetingSDKBridgeHelper.getInstance()
                .getUserList();
        if (cmmUserList == null) {
            Logger2.error(TAG, "fillCmmSignInterpreterToList fail for null user list");
            return;
        }

        ArrayList<ISignInterpreterImpl> cmmSignInterpreterListWithBackupList =
                markPreAssigned(cmmSignInterpreterList, webSignInterpreterList);
        fillInterpretersWithUsers(cmmUserList, cmmSignInterpreterListWithBackupList);
        if (signInterpreterList.isEmpty()) {
            fillInterpretersWithUsers(cmmUserList, webSignInterpreterList);
        }
    }

    /**
     * Builds fresh entries for the helper and leaves the input untouched. Unavailable entries
     * carry only their stored email and an empty guid. Available entries take their guid and email
     * from the current participant record, and are dropped when that participant cannot be found.
     */
    private ArrayList<ISignInterpreterImpl> toSdkInterpreterList(ArrayList<ISignInterpreterImpl> signInterpreterList) {
        ArrayList<ISignInterpreterImpl> result = new ArrayList<>();
        for (ISignInterpreterImpl interpreter : signInterpreterList) {
            if (interpreter == null) {
                continue;
            }

            String userGuid = "";
            String email = "";
            String signLanguageId = interpreter.getSignLanguageID();
            if (!interpreter.isAvailable()) {
                email = interpreter.getEmail();
            } else {
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance()
                        .getUserById(interpreter.getUserID());
                if (user == null) {
                    continue;
                }
                userGuid = user.getUserGUID();
                email = user.getEmail();
            }

            result.add(new SignInterpreterTracker(interpreter.getUserID(), signLanguageId,
                    interpreter.isAvailable(), userGuid, email, interpreter.isPreAssigned()));
        }
        return result;
    }

    // Sign info is initialized only after all four status events have been seen
    private boolean isJoinedStatusCode(int confStatusFlags) {
        // This is true only when all four bits are set, whatever order the events came in. For
        // example, after events 8, 5 and 6 the value is 0x0D and init still waits; event 76 brings
        // it to 0x0F. Flags are cleared only by event 1.
        return confStatusFlags == (FLAG_STATUS_8 | FLAG_STATUS_76
                | FLAG_STATUS_6 | FLAG_STATUS_5);
    }
}
