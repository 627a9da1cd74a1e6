/*
 * Implements the SDK's in-meeting interpretation controller on top of native interpretation,
 * bridge and participant helpers. It keeps a local cache of all languages and of the interpreters
 * that the host edits before or during interpretation. Initialization is deferred: a conference
 * listener registered in the constructor waits until four specific conference status events have
 * all arrived while in a meeting. Then, on the main thread, it loads the language table, rebuilds
 * the interpreter list and subscribes to interpretation events. Native language ids and SDK
 * language indexes are translated through that table, so most conversions return -1 until it is
 * loaded. Host edits change the cache first and, while interpretation runs, push the whole list to
 * native code and undo the local change if that push fails.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.confapp.SDKCmmUserList;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKInterpretationUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.InterpretationLanguageDetailNative;
import us.zoom.internal.jni.bean.InterpreterInfoNative;
import us.zoom.internal.jni.bean.WebInterpreterInfoNative;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKInterpretationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.sdk.IInterpreter;
import us.zoom.sdk.IMeetingInterpretationControllerEvent;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.videomeetings.R;

public class InMeetingInterpretationControllerImpl implements InMeetingInterpretationController {
    private static final String TAG = "InMeetingInterpretationControllerImpl";

    /**
     * SDK-side id of the main audio channel; native id 10 is translated to and from this value by
     * the listen-language methods and the interpreter language list.
     */
    private static final int LANGUAGE_MAIN_AUDIO = -2;
    /**
     * Bits recording which of the conference status events 8, 76, 6 and 5 have been seen;
     * isAllStatusReady needs all four, which is statusFlags == 15.
     */
    private static final int FLAG_STATUS_8 = 1;
    private static final int FLAG_STATUS_76 = 2;
    private static final int FLAG_STATUS_6 = 4;
    private static final int FLAG_STATUS_5 = 8;
    /**
     * Receiver of controller callbacks; it is null until setEvent and again after reset, and every
     * dispatch checks for null, so events in those periods are dropped.
     */
    IMeetingInterpretationControllerEvent event = null;

    /**
     * The interpreter list and this map keyed by user id are kept in step: every add, remove and
     * rekey below updates both, and lookups by user id go through the map.
     */
    private List<IInterpreter> interpreters = new ArrayList(1);
    private Map<Long, IInterpreter> interpretersByUserId = new HashMap<>(1);
    private List<IInterpretationLanguage> allLanguages = new ArrayList<>(1);
    private Map<String, IInterpretationLanguage> languagesById = new HashMap<>(1);
    /**
     * Snapshot replaced by getLanguageList and cleared on stop; hasAvailableLanguageChanged
     * compares native ids against it.
     */
    private List<IInterpretationLanguage> availableLanguages = new ArrayList<>(); //所有可选语言
    /**
     * Snapshot replaced by getInterpreterAvailableLanguages; hasInterpreterLanguageChanged
     * compares native interpreter ids against it.
     */
    private List<IInterpretationLanguage> interpreterLanguages = new ArrayList<>(); //所有可翻译语言
    /**
     * Source of synthetic user ids for interpreters not matched to a participant; it counts down
     * from Long.MAX_VALUE (first MAX_VALUE, then MAX_VALUE - 1), so the map keys stay distinct,
     * and reset restores the start value.
     */
    private long nextFakeUserId = Long.MAX_VALUE;

    /**
     * Attached only after initialization completes and removed in reset; turns native
     * interpretation callbacks into cache updates and controller events.
     */
    SDKInterpretationUIEventHandler.ISDKInterpretationSinkUIEventListener interpretationEventListener = new SDKInterpretationUIEventHandler.SimpleInterpretationSinkUIEventListener() {
        @Override
        public void OnInterpretationStart() {
            if (event != null) {
                event.onInterpretationStart();
            }
        }

        @Override
        public void OnInterpreterListChanged() {
        }

        @Override
        public void OnInterpretationStop() {
            // With both snapshots empty, the next change check reports any non-empty native list
            // as changed, while an empty native list still counts as unchanged.
            availableLanguages.clear();
            interpreterLanguages.clear();

            if (event != null) {
                event.onInterpretationStop();
            }
        }

        @Override
        public void OnParticipantActiveLanChanged(long userId) {

        }

        @Override
        public void OnParticipantActiveLanInvalid() {

        }

        @Override
        public void OnInterpreterInfoChanged(long userId, int changeType) {
            // Users the participant helper cannot resolve are ignored, so no event is raised for
            // them.
            CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
            if (cmmUser == null) {
                return;
            }
            // The event interface takes int user ids, so the long id is narrowed here; the
            // narrowed value is also used for the self checks below.
            int uid = (int) userId;
            // changeType 0 reports the user's current role and rebuilds the list. It then clears
            // the snapshot of the other role and reports the language list for the current role if
            // it differs from native state.
            if (changeType == 0) {
                if (event != null) {
                    event.onInterpreterRoleChanged(uid, cmmUser.isInterpreter());
                }

                refreshInterpreters();
                if (event != null) {
                    event.onInterpreterListChanged();
                }

                // isInterpreter takes no user id, so this branch does not depend on which user
                // changed.
                if (!isInterpreter()) {
                    interpreterLanguages.clear();
                    if (hasAvailableLanguageChanged() && event != null) {
                        event.onAvailableLanguageListUpdated(getAvailableLanguageList());
                    }
                } else {
                    // When the gate is on and the changed user is the local user, the active
                    // language is switched to the second of the two native interpreter languages;
                    // a failed read just skips the switch.
                    if (AnnotationGate.isEnabled() && ZoomSDK.getInstance().getInMeetingService() != null && ZoomSDK.getInstance().getInMeetingService().isMyself(userId)) {
                        int[] nativeLanIndexes = new int[2];
                        int getInterpreterLansRet = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLans(nativeLanIndexes);
                        if (SdkErrorHelper.isSuccess(getInterpreterLansRet)) {
                            ZoomMeetingSDKInterpretationHelper.getInstance().switchInterpreterActiveLan(nativeLanIndexes[1], false);
                        }
                    }
                    // Clearing the other role's snapshot means a later switch back compares
                    // against an empty list.
                    availableLanguages.clear();
                    if (hasInterpreterLanguageChanged() && event != null) {
                        event.onInterpreterLanguagesUpdated(getInterpreterAvailableLanguages());
                    }
                }
            } else if (changeType == 1) {
                // changeType 1 rebuilds the list. If the changed user is the local user and an
                // interpreter, it reads the language pair, switches the active language to the
                // second one and reports the pair. Any native failure in that step logs and
                // returns before the language-list checks.
                refreshInterpreters();
                if (event != null) {
                    event.onInterpreterListChanged();
                }

                SDKCmmConfStatus confStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                if (confStatus == null) {
                    return;
                }
                if (confStatus.isMyself((long) uid) && cmmUser.isInterpreter()) {
                    int[] outLanguageIds = new int[2];
                    int ret = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLans(outLanguageIds);
                    if (SdkErrorHelper.isSuccess(ret)) {
                        // Both ids are converted first so the event carries SDK indexes; either
                        // may be -1 when the language is not in the loaded table.
                        int index0 = toSdkLanguageIndex(outLanguageIds[0]);
                        int index1 = toSdkLanguageIndex(outLanguageIds[1]);
                        // The switch takes the native id, not the converted index.
                        ret = ZoomMeetingSDKInterpretationHelper.getInstance().switchInterpreterActiveLan(outLanguageIds[1], false);
                        if (SdkErrorHelper.isSuccess(ret)) {

                            if (event != null) {
                                event.onInterpreterLanguageChanged(index0, index1);
                            }
                        } else {
                            Logger2.error(TAG, "setInterpreterActiveLan error: " + ret);
                            return;
                        }
                    } else {
                        Logger2.error(TAG, "getInterpreterLans error: " + ret);
                        return;
                    }
                }

                if (!isInterpreter()) {
                    if (hasAvailableLanguageChanged() && event != null) {
                        event.onAvailableLanguageListUpdated(getAvailableLanguageList());
                    }
                } else {

                    if (hasInterpreterLanguageChanged() && event != null) {
                        event.onInterpreterLanguagesUpdated(getInterpreterAvailableLanguages());
                    }
                }
            } else if (changeType == 2) {
                // changeType 2 reports the user's active language as an SDK index. When the
                // changed user is the local interpreter, it also reports the interpreter language
                // list if that differs from the snapshot.
                int nativeIndex = cmmUser.getInterpreterActiveLan();
                int index = toSdkLanguageIndex(nativeIndex);
                if (event != null) {
                    event.onInterpreterActiveLanguageChanged(uid, index);
                }

                // hasInterpreterLanguageChanged comes last in the condition, so its native lookup
                // runs only for the local interpreter's own change.
                if (isInterpreter() && ZoomMeetingSDKBridgeHelper.getInstance().getMyUserId() == uid && hasInterpreterLanguageChanged()) {
                    if (event != null) {
                        event.onInterpreterLanguagesUpdated(getInterpreterAvailableLanguages());
                    }
                }

            } else if (changeType == 3) {
                // changeType 3 rebuilds the list and checks only the available-language list,
                // whatever the local role; any other change type does nothing.
                refreshInterpreters();
                if (event != null) {
                    event.onInterpreterListChanged();
                }

                if (hasAvailableLanguageChanged() && event != null) {
                    event.onAvailableLanguageListUpdated(getAvailableLanguageList());
                }
            }
        }
    };

    /**
     * Guards the one-time initialization, which can be posted several times because statusFlags
     * stays complete until reset.
     */
    private boolean signInfoInit = false;
    private int statusFlags = 0;
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int event, long result) {
            if (event == 5 || event == 6 || event == 8 || event == 76) {
                switch (event) {
                    case 8:
                        statusFlags |= FLAG_STATUS_8;
                        break;
                    case 6:
                        statusFlags |= FLAG_STATUS_6;
                        break;
                    case 5:
                        statusFlags |= FLAG_STATUS_5;
                        break;
                    case 76:
                        statusFlags |= FLAG_STATUS_76;
                        break;
                }

                Logger2.info(TAG, "onConfStatusChanged2:" + event + " ret:" + result + " isSignInfoInit:" + signInfoInit);
                // Once all four bits are set, every further matching status event while in a
                // meeting posts the runnable again, so the check inside it keeps initialization to
                // a single run.
                if (isAllStatusReady(statusFlags) && MeetingStateHelper.isInMeeting(false)) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The language table must be loaded before refreshInterpreters,
                            // because binding and index conversion look languages up in it.
                            if (!signInfoInit) {
                                Logger2.info(TAG, "init sign info list");
                                signInfoInit = true;
                                initAllLanguages();
                                refreshInterpreters();

                                SDKInterpretationUIEventHandler handler = SDKInterpretationUIEventHandler.getInstance();
                                if (handler != null) {
                                    // Interpretation events are processed only from this point, so
                                    // none arrive before the language table exists.
                                    handler.addListener(interpretationEventListener);
                                }
                            }
                        }
                    });
                }
            }
            return true;
        }

        // Here too, event is the int parameter. Only code 1 triggers a rebuild, done on the main
        // thread and skipped if the meeting has ended by the time it runs.
        @Override
        public boolean onUserStatusChanged(int event, long userId, int data) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!MeetingStateHelper.isInMeeting(false)) {
                        return;
                    }
                    if (event == 1) {
                        refreshInterpreters();
                    }
                }
            });

            return true;
        }

        // Matches joined participants to cached interpreters by email, which is stored as tag 1.
        // An unavailable match is rekeyed from its previous id to the joined id. A match that is
        // already available is left alone but still counts as a change, so
        // onInterpreterListChanged fires for any email match. A null list returns false with no
        // events.
        @Override
        public boolean onUserJoinEvent(List<Long> userList) {
            if (userList == null) {
                return false;
            }

            boolean changeInterpreter = false;
            for (Long userId : userList) {
                CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                if (null == cmmUser) {
                    continue;
                }

                // Participants without an email cannot be matched and are skipped.
                if (!TextUtils.isEmpty(cmmUser.getEmail())) {
                    for (IInterpreter interpreter : interpreters) {
                        InterpreterImpl interpreterImpl = (InterpreterImpl) interpreter;
                        String email = interpreterImpl.getLanguageTag1();
                        if (cmmUser.getEmail().equals(email)) {
                            //如果不是正在活动的
                            if (!interpreter.isAvailable()) {
                                // The old key is removed before activate changes the user id, so
                                // the map never holds the entry under both ids.
                                interpretersByUserId.remove(interpreter.getUserID());
                                interpreterImpl.activate(userId);
                                interpretersByUserId.put(userId, interpreter);
                            }
                            changeInterpreter = true;
                        }
                    }
                }
            }

            if (changeInterpreter && event != null) {
                event.onInterpreterListChanged();
            }

            return true;
        }

        // Each leaving user found in the map is either dropped or kept as an unavailable entry
        // under a fresh synthetic id. It is dropped only when the interpreter is not enabled and
        // has an empty email. Kept entries stay visible to the host, and onUserJoinEvent can rekey
        // them when a participant with the same email joins.
        @Override
        public boolean onUserLeftEvent(List<Long> leftUserList) {
            boolean changeInterpreter = false;
            for (Long userId : leftUserList) {
                IInterpreter interpreter = interpretersByUserId.get(userId);
                if (interpreter != null) {
                    if (interpreter instanceof InterpreterImpl) {
                        InterpreterImpl interpreterImpl = (InterpreterImpl) interpreter;
                        if (!interpreterImpl.isEnabled() && interpreterImpl.getLanguageTag1().isEmpty()) {
                            interpreters.remove(interpreter);
                            interpretersByUserId.remove(userId);
                        } else {
                            // Example: the first leaver kept this way gets Long.MAX_VALUE and the
                            // next gets Long.MAX_VALUE - 1, unless bindInterpreters has already
                            // taken those values from the shared counter.
                            long fakeUserId = nextFakeUserId--;
                            interpreterImpl.setAvailable(false);
                            interpreterImpl.setUserId(fakeUserId);
                            interpretersByUserId.remove(userId);
                            interpretersByUserId.put(fakeUserId, interpreterImpl);
                        }
                    } else {
                        // Entries of other IInterpreter types are always removed.
                        interpreters.remove(interpreter);
                        interpretersByUserId.remove(userId);
                    }
                    changeInterpreter = true;
                }
            }

            // After any change, only the language list that belongs to the local user's role is
            // checked and reported.
            if (changeInterpreter) {
                if (event != null) {
                    event.onInterpreterListChanged();
                }

                if (!isInterpreter()) {
                    if (hasAvailableLanguageChanged()) {
                        List<IInterpretationLanguage> availables = getAvailableLanguageList();

                        if (event != null) {
                            event.onAvailableLanguageListUpdated(availables);
                        }
                    }
                } else {
                    if (hasInterpreterLanguageChanged()) {
                        List<IInterpretationLanguage> interpreterLaguages = getInterpreterAvailableLanguages();

                        if (event != null) {
                            event.onInterpreterLanguagesUpdated(interpreterLaguages);
                        }
                    }
                }
            }

            return true;
        }
    };


    /**
     * Registers for conference events at once; nothing is loaded until the status events in
     * onConfStatusChanged2 are complete.
     */
    public InMeetingInterpretationControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
    }

    /**
     * Starts a rebuild with fresh empty collections; refreshInterpreters calls this only after
     * both native lists were fetched.
     */
    private void resetInterpreterLists() {
        this.interpreters = new ArrayList();
        this.interpretersByUserId = new HashMap();
    }

    /**
     * Rebuilds the language table from native code. Each entry gets its position i in the native
     * list as its first constructor argument, and toSdkLanguageIndex returns that same position
     * through indexOf, so SDK language indexes are positions in this list.
     */
    private void initAllLanguages() {
        if (allLanguages == null) {
            allLanguages = new ArrayList();
        }

        if (languagesById == null) {
            languagesById = new HashMap();
        }

        // Because the list is cleared, the emptiness test below always passes and the table is
        // rebuilt on every call; languagesById is not cleared, and its entries are overwritten by
        // abbreviation.
        allLanguages.clear();
        if (allLanguages.isEmpty()) {

            ArrayList<InterpretationLanguageDetailNative> allLanguageList = new ArrayList();
            int updateAllLanComplete = ZoomMeetingSDKInterpretationHelper.getInstance().getAllLanguageList(allLanguageList);
            // A native failure only logs; the loop then runs over whatever the call left in the
            // list, and an empty table makes every later conversion return -1.
            if (SdkErrorHelper.isSuccess(updateAllLanComplete)) {

            } else {
                Logger2.error(TAG, "initAllLanguage getAllLanguageList error: " + updateAllLanComplete);
            }

            Logger2.error(TAG, "initAllLanguage getAllLanguageList size: " + allLanguageList.size());

            int size = allLanguageList.size();
            for (int i = 0; i < size; i++) {
                InterpretationLanguageDetailNative detailNative = allLanguageList.get(i);
                InterpretationLanguageImpl newItem = new InterpretationLanguageImpl(i, detailNative.languageId, detailNative.displayName);
                allLanguages.add(newItem);
                languagesById.put(detailNative.languageId, newItem);
            }
        }
    }

    /**
     * Returns true when the native count differs from the cache or any native id, converted to an
     * SDK index (native 10 to LANGUAGE_MAIN_AUDIO), is missing from the cached ids. Order is
     * ignored: cached 3,5 against converted [5,3] gives false, and against [3,7] gives true. A null
     * native result counts as unchanged. The cache itself is not updated here.
     */
    private boolean hasAvailableLanguageChanged() {
        int[] lanIndexes = ZoomMeetingSDKInterpretationHelper.getInstance().getAvailableLanguageIds(false);
        if (lanIndexes == null) {
            return false;
        }

        if (lanIndexes.length != availableLanguages.size()) {
            return true;
        }

        // Keyed by language id for constant-time membership checks; only presence matters.
        Map<Integer, Integer> lanByIds = new HashMap<>();
        for (IInterpretationLanguage language : availableLanguages) {
            lanByIds.put(language.getLanguageID(), language.getLanguageID());
        }

        for (Integer id : lanIndexes) {
            // Native id 10 is matched against LANGUAGE_MAIN_AUDIO instead of being converted. Any
            // other id goes through toSdkLanguageIndex, which yields -1 when it cannot be
            // resolved.
            if (null == lanByIds.get(id == 10 ? LANGUAGE_MAIN_AUDIO : toSdkLanguageIndex(id))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same comparison as hasAvailableLanguageChanged, made between the native interpreter language
     * ids and the interpreter snapshot. A null native result counts as unchanged, and the snapshot
     * is not updated here.
     */
    private boolean hasInterpreterLanguageChanged() {
        int[] lanIndexes = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLanguageIds();
        if (lanIndexes == null) {
            return false;
        }

        if (lanIndexes.length != interpreterLanguages.size()) {
            return true;
        }

        Map<Integer, Integer> lanByIds = new HashMap<>();
        for (IInterpretationLanguage languageImpl : interpreterLanguages) {
            lanByIds.put(languageImpl.getLanguageID(), languageImpl.getLanguageID());
        }

        for (Integer id : lanIndexes) {
            if (null == lanByIds.get(id == 10 ? LANGUAGE_MAIN_AUDIO : toSdkLanguageIndex(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the whole cached list to native code to start interpretation; the native result code
     * is mapped to an SDK error whether or not it succeeded.
     */
    private MobileRTCSDKError startInterpretationList() {
        ArrayList<InterpreterInfoNative> interpreterInfos = buildInterpreterInfoList();
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().startInterpretationList(interpreterInfos);
        if (SdkErrorHelper.isSuccess(ret)) {

        } else {
            Logger2.error(TAG, "startInterpretationList error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * Pushes the whole cached list to native code; callers use the boolean to roll back their
     * local edit.
     */
    private boolean setInterpreterList() {
        ArrayList<InterpreterInfoNative> interpreterInfos = buildInterpreterInfoList();
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().updateInterpreterList(interpreterInfos);
        if (SdkErrorHelper.isSuccess(ret)) {
            return true;
        } else {
            Logger2.error(TAG, "updateInterpreterList error: " + ret);
            return false;
        }
    }

    /**
     * Rebuilds the interpreter cache from native state. Both native lists are fetched before
     * anything is cleared, so a failure on either keeps the previous cache. After the reset, a
     * missing user list leaves the cache empty.
     */
    private void refreshInterpreters() {
        ArrayList<InterpreterInfoNative> listInterpreters = new ArrayList<>();
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterList(listInterpreters);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "updateList getInterpreterList error: " + ret);
            return;
        }

        ArrayList<WebInterpreterInfoNative> listWebInterpreters = new ArrayList<>();
        ret = ZoomMeetingSDKInterpretationHelper.getInstance().getWebInterpreterList(listWebInterpreters);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "updateList getWebInterpreterList error: " + ret);
            return;
        }

        // Entries from the regular native list start with user id 0, not available and not
        // enabled; binding below resolves the real id.
        ArrayList<InterpreterImpl> normalInterpreters = new ArrayList<>();
        for (InterpreterInfoNative interpreterInfo : listInterpreters) {
            InterpreterImpl newItem = new InterpreterImpl(0, interpreterInfo.getFirstLanguage(),
                    interpreterInfo.getFirstLanguageID(), interpreterInfo.getSecondLanguage(),
                    interpreterInfo.getSecondLanguageID(), false, interpreterInfo.getUserEmail(),
                    interpreterInfo.getUserGuid(), false);
            normalInterpreters.add(newItem);
        }

        ArrayList<InterpreterImpl> webInterpreters = new ArrayList<>();
        // Web entries carry an empty GUID as tag 2 and are created enabled.
        for (WebInterpreterInfoNative webInfo : listWebInterpreters) {
            InterpreterImpl newItem = new InterpreterImpl(0, webInfo.firstLanguage,
                    webInfo.firstLanguageID, webInfo.secondLanguage, webInfo.secondLanguageID,
                    false, webInfo.email, "", true);
            webInterpreters.add(newItem);
        }

        resetInterpreterLists();
        SDKCmmUserList userList = ZoomMeetingSDKBridgeHelper.getInstance().getUserList();
        if (userList == null) {
            Logger2.error(TAG, "updateList fail for null user list");
            return;
        }

        // mergeInterpreters returns only the regular entries, marking those whose email matches a
        // web entry as enabled. Web entries enter the cache only when there are no regular entries
        // at all, because bindInterpreters adds one cache entry per input item.
        ArrayList<InterpreterImpl> result = mergeInterpreters(normalInterpreters, webInterpreters);
        bindInterpreters(userList, result);

        if (interpreters.isEmpty()) {
            bindInterpreters(userList, webInterpreters);
        }
    }

    /**
     * Returns the controller to its uninitialized state. The conference listener from the
     * constructor stays attached while the interpretation listener is removed, so the next
     * complete set of status events runs initialization again. The event receiver is dropped too,
     * so setEvent must be called again.
     */
    public void reset() {
        signInfoInit = false;
        statusFlags = 0;
        if (this.allLanguages != null) {
            this.allLanguages.clear();
        }
        if (this.interpreters != null) {
            this.interpreters.clear();
        }
        if (this.interpretersByUserId != null) {
            this.interpretersByUserId.clear();
        }
        if (this.languagesById != null) {
            this.languagesById.clear();
        }
        this.event = null;
        availableLanguages.clear();
        interpreterLanguages.clear();
        SDKInterpretationUIEventHandler.getInstance().removeListener(interpretationEventListener);
        nextFakeUserId = Long.MAX_VALUE;
    }

    @Override
    public boolean addInterpreter(long userID, int languageIndex1, int languageIndex2) {
        // Negative user ids and a pair with the same index are rejected before any native query;
        // after that, interpretation must be enabled and the caller must be host.
        if (userID < 0 || languageIndex1 == languageIndex2) {
            return false;
        }

        if (!this.isInterpretationEnabled()) {
            return false;
        } else if (!MeetingStateHelper.isHost()) {
            return false;
        } else {
            return addInterpreterInternal(userID, languageIndex1, languageIndex2);
        }
    }

    @Override
    public List<IInterpretationLanguage> getAllLanguageList() {
        if (!this.isInterpretationEnabled()) {
            Logger2.error(TAG, "getAllLanguageList fail for isInterpretationEnabled false");
            return null;
        } else if (!MeetingStateHelper.isHost()) {
            Logger2.error(TAG, "getAllLanguageList fail for not host");
            return null;
        } else {
            // Lazy load for hosts: if initialization has not happened yet, the table and the
            // interpreter cache are built here on the calling thread.
            if (allLanguages.isEmpty()) {
                initAllLanguages();
                refreshInterpreters();
            }

            // Still empty means native code returned no languages, and null is returned rather
            // than an empty list.
            if (allLanguages.isEmpty()) {
                return null;
            }

            // A copy is returned so callers cannot change the table whose positions serve as
            // indexes.
            List<IInterpretationLanguage> result = new ArrayList<>(allLanguages.size());
            result.addAll(allLanguages);
            return result;
        }
    }

    @Override
    public List<IInterpretationLanguage> getAvailableLanguageList() {
        return getLanguageList(true);
    }

    @Override
    public IInterpretationLanguage getInterpretationLanguageByID(int languageID) {
        // Hosts search the full table. Others search the native available list fetched with the
        // false flag, which also replaces the availableLanguages snapshot. Matching is by
        // getLanguageID, and null is returned when the id is absent or the source list is null.
        List<IInterpretationLanguage> sourceLanguageList = null;
        if (MeetingStateHelper.isHost()) {
            sourceLanguageList = getAllLanguageList();
        } else {
            sourceLanguageList = getLanguageList(false);
        }

        if (sourceLanguageList == null) {
            return null;
        } else {
            for (IInterpretationLanguage language : sourceLanguageList) {
                if (language.getLanguageID() == languageID) {
                    return language;
                }
            }
            return null;
        }
    }

    @Override
    public int getInterpreterActiveLan() {
        // Any nonzero native result gives -1; otherwise the native id is converted, which can also
        // yield -1.
        int[] langActiveIds = new int[1];
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterActiveLan(langActiveIds);
        if (ret != 0) {
            Logger2.error(TAG, "getInterpreterActiveLan error: " + ret);
            return -1;
        }

        int lanIndex = langActiveIds[0];
        return toSdkLanguageIndex(lanIndex);
    }

    @Override
    public List<IInterpretationLanguage> getInterpreterAvailableLanguages() {
        // Resolves each native interpreter language id to the cached language through its
        // abbreviation and stores the result as the new snapshot. Example: native ids [10, 4],
        // where 10 has no detail, give a main audio entry followed by the cached language for the
        // abbreviation of 4. Other ids without detail, or unknown abbreviations, are skipped. A
        // null or empty native list returns null and keeps the old snapshot.
        int[] outIds = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLanguageIds();
        if (outIds == null || outIds.length == 0) {
            Logger2.error(TAG, "getInterpreterAvailableLanguages fail for null lans");
            return null;
        }
        List<IInterpretationLanguage> result = new ArrayList<>(outIds.length);
        for (int lanIndex : outIds) {
            InterpretationLanguageDetailNative detailNative = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(lanIndex);
            if (detailNative == null) {
                //Main Audio转译源特性：
                //语言id=-2是主声源的id（主声源没有语言的概念，但是有自己的名称目前是[main audio]）
                if (10 == lanIndex) {
                    // The main audio entry is created fresh on each call with an empty
                    // abbreviation and a localized name, so it is not in languagesById or
                    // allLanguages.
                    InterpretationLanguageImpl interpreter = new InterpretationLanguageImpl(LANGUAGE_MAIN_AUDIO, "", VideoBoxApplication.getNonNullInstance().getString(R.string.zm_language_interpretation_main_audio_140281));
                    result.add(interpreter);
                }
            } else {
                String abbr = detailNative.languageId;
                IInterpretationLanguage findLanguage = languagesById.get(abbr);
                if (findLanguage != null) {
                    result.add(findLanguage);
                }
            }
        }
        interpreterLanguages = result;
        return result;
    }

    @Override
    public List<Integer> getInterpreterLans() {
        // The native pair is converted to SDK indexes, and any id that cannot be converted is
        // dropped, so the list can hold two, one or no entries.
        int[] nativeIndexes = new int[2];
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLans(nativeIndexes);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "getInterpreterLans error: " + ret);
            return null;
        }
        List<Integer> result = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            int lanIndex = nativeIndexes[i];
            int sdkIndex = toSdkLanguageIndex(lanIndex);
            if (sdkIndex >= 0) {
                result.add(sdkIndex);
            }
        }
        return result;
    }

    @Override
    public List<IInterpreter> getInterpreterList() {
        // Host-only; an empty cache triggers one rebuild, and a copy is returned.
        if (!this.isInterpretationEnabled()) {
            Logger2.error(TAG, "getInterpreterList fail for isInterpretationEnabled false");
            return null;
        } else if (!MeetingStateHelper.isHost()) {
            Logger2.error(TAG, "getInterpreterList fail for not host");
            return null;
        } else {
            if (interpreters.size() == 0) {
                refreshInterpreters();
            }
            List<IInterpreter> result = new ArrayList<>(interpreters.size());
            result.addAll(interpreters);
            return result;
        }
    }

    @Override
    public int getInterpreterListenLan() {
        // -1 is passed through unconverted and native 10 becomes LANGUAGE_MAIN_AUDIO; any other id
        // is converted to a table position.
        int lanIndex = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterListenLan();
        if (lanIndex == -1) {
            return lanIndex;
        }
        // 10: main audio
        if (lanIndex == 10) {
            return LANGUAGE_MAIN_AUDIO;
        }
        return toSdkLanguageIndex(lanIndex);
    }

    @Override
    public int getJoinedLanguageID() {
        // Reads the native participant channel and converts it, returning -1 on native failure or
        // when the id cannot be converted.
        int[] nativeIndex = new int[1];
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().getParticipantActiveLan(nativeIndex);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "getJoinedLanguageID error: " + ret);
            return -1;
        }

        int lanIndex = nativeIndex[0];
        return toSdkLanguageIndex(lanIndex);
    }

    @Override
    public boolean isInterpretationEnabled() {
        // On a native failure this only logs and returns the array default, false;
        // isInterpretationStarted and isInterpreter follow the same pattern.
        boolean[] enabled = new boolean[1];
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().isInterpretationEnabled(enabled);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "isInterpretationEnabled error: " + ret);
        }

        return enabled[0];
    }

    @Override
    public boolean isInterpretationStarted() {
        boolean[] enabled = new boolean[1];
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().isInterpretationStarted(enabled);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "isInterpretationStarted error: " + ret);
        }

        return enabled[0];
    }

    @Override
    public boolean isInterpreter() {
        boolean[] interpreters = new boolean[1];
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().isInterpreter(interpreters);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "isInterpreter error: " + ret);
        }

        return interpreters[0];
    }

    @Override
    public boolean isMajorAudioTurnOff() {
        return ZoomMeetingSDKInterpretationHelper.getInstance().isMajorAudioTurnOff();
    }

    @Override
    public MobileRTCSDKError joinLanguageChannel(int index) {
        // Allowed only while interpretation is enabled and started and isInterpreter is false;
        // each failed check reports no permission.
        if (!this.isInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else if (!isInterpretationStarted()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else if (isInterpreter()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else {
            // -1 is forwarded unconverted. Any other index must map to a native id among the
            // available languages, or the call fails with an invalid parameter.
            if (index != -1) {
                index = toNativeLanguageId(index);

                if (index == -1) {
                    return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
                }
            }

            int ret = ZoomMeetingSDKInterpretationHelper.getInstance().setParticipantActiveLan(index);

            if (!SdkErrorHelper.isSuccess(ret)) {
                Logger2.error(TAG, "joinLanguageChannel setParticipantActiveLan error: " + ret);
            }
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public boolean modifyInterpreter(long userID, int languageIndex1, int languageIndex2) {
        // Host edit of an existing interpreter's language pair. Unlike addInterpreter, the indexes
        // are checked only as positions in allLanguages, so an empty table rejects every call. The
        // old ids and names are saved first so a failed push can restore them.
        if (userID >= 0 && languageIndex1 != languageIndex2) {
            if (!this.isInterpretationEnabled()) {
                return false;
            } else if (!MeetingStateHelper.isHost()) {
                return false;
            } else {
                IInterpreter interpreter = interpretersByUserId.get(userID);
                if (interpreter == null) {
                    return false;
                } else {
                    if (languageIndex1 < 0 || languageIndex1 >= allLanguages.size() || languageIndex2 < 0 || languageIndex2 >= allLanguages.size()) {
                        return false;
                    }
                    IInterpretationLanguage language1 = allLanguages.get(languageIndex1);
                    IInterpretationLanguage language2 = allLanguages.get(languageIndex2);
                    if (language1 == null || language2 == null) {
                        return false;
                    } else {
                        int oldLan0Index = interpreter.getLanguageID1();
                        int oldLan1Index = interpreter.getLanguageID2();
                        InterpreterImpl interpreterImpl = (InterpreterImpl) interpreter;
                        String oldLan0Name = interpreterImpl.getLanguageName1();
                        String oldLan1Name = interpreterImpl.getLanguageName2();
                        interpreterImpl.setLanguages(languageIndex1, languageIndex2, language1.getLanguageAbbreviations(), language2.getLanguageAbbreviations());
                        if (!this.isInterpretationStarted()) {
                            // no need sync to sdk
                            return true;
                        } else {
                            if (setInterpreterList()) {
                                return true;
                            } else {
                                interpreterImpl.setLanguages(oldLan0Index, oldLan1Index, oldLan0Name, oldLan1Name);
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean removeInterpreter(long userID) {
        // The entry is removed from the cache first. If interpretation is running and the push
        // fails, the entry is appended back at the end, so its position in the list may change.
        if (!this.isInterpretationEnabled()) {
            return false;
        } else if (!MeetingStateHelper.isHost()) {
            return false;
        } else {
            IInterpreter interpreter = interpretersByUserId.get(userID);
            if (interpreter == null) {
                return false;
            } else {
                interpreters.remove(interpreter);
                interpretersByUserId.remove(userID);
                if (!this.isInterpretationStarted()) {
                    return true;
                } else {
                    if (setInterpreterList()) {
                        return true;
                    } else {
                        interpreters.add(interpreter);
                        interpretersByUserId.put(userID, interpreter);
                        return false;
                    }
                }
            }
        }
    }

    @Override
    public void setEvent(IMeetingInterpretationControllerEvent event) {
        this.event = event;
    }

    @Override
    public MobileRTCSDKError setInterpreterActiveLan(int index) {
        // The order of the checks decides the error: disabled gives no permission, not started
        // gives wrong usage, and not an interpreter gives no permission.
        if (!isInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else if (!isInterpretationStarted()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else if (!isInterpreter()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else {
            CmmUser currentUser = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (currentUser == null) {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }

            // The cached entry is looked up by the local node id. When found, the index must be
            // one of its two language ids; for example, ids 2 and 5 accept 2 or 5 and reject 3.
            // When not found, any index that converts is accepted.
            IInterpreter currentInterpreter = interpretersByUserId.get(Long.valueOf(currentUser.getNodeId()));
            if (currentInterpreter != null && index != currentInterpreter.getLanguageID1() && index != currentInterpreter.getLanguageID2()) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            } else {
                index = toNativeLanguageId(index);

                if (index == -1) {
                    return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
                } else {
                    int ret = ZoomMeetingSDKInterpretationHelper.getInstance().setInterpreterActiveLan(index);
                    if (SdkErrorHelper.isSuccess(ret)) {

                    } else {
                        Logger2.error(TAG, "setInterpreterActiveLan error: " + ret);
                    }

                    return SdkErrorHelper.toSdkError(ret);
                }
            }
        }

    }

    @Override
    public MobileRTCSDKError setInterpreterListenLan(int index) {
        // All three preconditions report wrong usage here. -1 is forwarded as is,
        // LANGUAGE_MAIN_AUDIO becomes native 10, and other indexes are converted and rejected if
        // unknown.
        if (!this.isInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else if (!this.isInterpretationStarted()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else if (!this.isInterpreter()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            if (index != -1) {
                if (index == LANGUAGE_MAIN_AUDIO) {
                    index = 10;
                } else {
                    index = toNativeLanguageId(index);

                    if (index == -1) {
                        return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
                    }
                }
            }

            int ret = ZoomMeetingSDKInterpretationHelper.getInstance().setInterpreterListenLan(index);
            if (SdkErrorHelper.isSuccess(ret)) {

            } else {
                Logger2.error(TAG, "setInterpreterListenLan error: " + ret);
            }

            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError startInterpretation() {
        // Starting requires at least one cached interpreter; the cache is sent as it stands,
        // without reading native state again.
        if (interpreters != null && !interpreters.isEmpty()) {
            return this.startInterpretationList();
        } else {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
    }

    @Override
    public MobileRTCSDKError stopInterpretation() {
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().stopInterpretation();
        if (SdkErrorHelper.isSuccess(ret)) {

        } else {
            Logger2.error(TAG, "stopInterpretation error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError turnOffMajorAudio() {
        return setMajorAudio(false);
    }

    @Override
    public MobileRTCSDKError turnOnMajorAudio() {
        return setMajorAudio(true);
    }

    /**
     * Builds the native form of the cache. Each entry's GUID comes from the current participant
     * with its user id and is empty when none matches, as with synthetic ids. Tag 1 and the stored
     * names are passed on, and both language ids are converted to native ids, or -1 when they
     * cannot be converted.
     */
    private ArrayList<InterpreterInfoNative> buildInterpreterInfoList() {
        ArrayList<InterpreterInfoNative> interpreterInfos = new ArrayList<>(interpreters.size());
        for (IInterpreter interpreter : interpreters) {
            InterpreterImpl interpreterImpl = (InterpreterImpl) interpreter;
            String lang1Name = interpreterImpl.getLanguageName1();
            String lang2Name = interpreterImpl.getLanguageName2();
            String langTag1 = interpreterImpl.getLanguageTag1();
            CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(interpreter.getUserID());
            String userGuid = "";
            if (cmmUser != null) {
                userGuid = cmmUser.getUserGUID();
            }
            int nativeId0 = toNativeLanguageId(interpreter.getLanguageID1());
            int nativeId1 = toNativeLanguageId(interpreter.getLanguageID2());
            interpreterInfos.add(new InterpreterInfoNative(userGuid, langTag1, nativeId0, nativeId1, lang1Name, lang2Name));
        }
        return interpreterInfos;
    }

    /**
     * The single native switch behind turnOnMajorAudio and turnOffMajorAudio.
     */
    private MobileRTCSDKError setMajorAudio(boolean turnOn) {
        int ret = ZoomMeetingSDKInterpretationHelper.getInstance().setOriginalAudioChannelEnable(turnOn);
        if (SdkErrorHelper.isSuccess(ret)) {

        } else {
            Logger2.error(TAG, "setOriginalAudioChannelEnable turnOnOrTurnOffMajorAudio error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * Converts a native id in three steps: native detail, then its abbreviation, then the table
     * position of the cached language. Example: if native id 7 has abbreviation X and X was the
     * third native entry at load time, the result is 2. Returns -1 if the table is empty, the
     * detail is missing or the abbreviation is unknown.
     */
    private int toSdkLanguageIndex(int nativeId) {
        if (allLanguages.isEmpty()) {
            Logger2.error(TAG, "getSDKIndexByNative allLanguageList is empty");
            return -1;
        }

        InterpretationLanguageDetailNative detailNative = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(nativeId);
        if (detailNative == null) {
            Logger2.error(TAG, "getSDKIndexByNative fail:" + nativeId);
            return -1;
        }

        String languageName = detailNative.languageId;
        IInterpretationLanguage language = languagesById.get(languageName);
        if (language == null) {
            Logger2.error(TAG, "getSDKIndexByNative language:" + nativeId + " name:" + languageName);
            return -1;
        }

        return allLanguages.indexOf(language);
    }

    /**
     * The result is a copy of the regular list. Each web entry only sets enabled on the first
     * regular entry with the same non-empty email, and web entries without a match are not added.
     */
    private ArrayList<InterpreterImpl> mergeInterpreters(ArrayList<InterpreterImpl> normalInterpreters,
                                                         ArrayList<InterpreterImpl> webInterpreters) {
        ArrayList<InterpreterImpl> result = new ArrayList(normalInterpreters);
        for (InterpreterImpl webItem : webInterpreters) {
            InterpreterImpl findWebInterpreterInNormalInterpreters = null;
            for (InterpreterImpl normalItem : normalInterpreters) {
                if (!TextUtils.isEmpty(normalItem.getLanguageTag1()) && normalItem.getLanguageTag1().equals(webItem.getLanguageTag1())) {
                    findWebInterpreterInNormalInterpreters = normalItem;
                    break;
                }
            }
            if (findWebInterpreterInNormalInterpreters != null) {
                findWebInterpreterInNormalInterpreters.setEnabled(true);
            }
        }
        return result;
    }

    /**
     * Creates a new cache entry for every input item, so the input objects themselves are not
     * stored. Language ids are found by using the stored names as abbreviation keys, and stay -1
     * when a name is empty or unknown.
     */
    private void bindInterpreters(SDKCmmUserList userList,
                                  ArrayList<InterpreterImpl> mergeResult) {
        for (InterpreterImpl mergeItem : mergeResult) {

            int firstLanguageID = -1;
            int secondLanguageID = -1;
            boolean inMeeting = false;
            long userId = 0;

            String firstLanguage = mergeItem.getLanguageName1();
            String secondLanguage = mergeItem.getLanguageName2();

            if (!TextUtils.isEmpty(firstLanguage)) {
                IInterpretationLanguage findLanguage = languagesById.get(firstLanguage);
                if (findLanguage != null) {
                    firstLanguageID = findLanguage.getLanguageID();
                }
            }

            if (!TextUtils.isEmpty(secondLanguage)) {
                IInterpretationLanguage findLanguage = languagesById.get(secondLanguage);
                if (findLanguage != null) {
                    secondLanguageID = findLanguage.getLanguageID();
                }
            }

            if (userList != null) {
                String langTag2 = mergeItem.getLanguageTag2();
                String langTag1 = mergeItem.getLanguageTag1();

                // A participant is found by GUID (tag 2) first, and by case-insensitive email (tag
                // 1) only if that fails. A found participant supplies the node id and marks the
                // entry available.
                CmmUser cmmUser = null;
                if (!TextUtils.isEmpty(langTag2) && (cmmUser = userList.getUserByGuid(langTag2)) != null) {
                    userId = cmmUser.getNodeId();
                    inMeeting = true;
                }

                if (null == cmmUser && !TextUtils.isEmpty(langTag1)) {
                    CmmUser userByEmail = findUserByEmail(langTag1);
                    if (userByEmail != null) {
                        userId = userByEmail.getNodeId();
                        inMeeting = true;
                    }
                }
            }

            // No match, or a participant whose node id is 0, gets the next synthetic id and is
            // marked not available.
            if (userId == 0) {
                userId = this.nextFakeUserId--;
                inMeeting = false;
            }

            String languageTag1 = mergeItem.getLanguageTag1();
            String LanguageTag2 = mergeItem.getLanguageTag2();
            InterpreterImpl interpreter = new InterpreterImpl(userId, firstLanguageID, firstLanguage, secondLanguageID, secondLanguage, inMeeting, languageTag1, LanguageTag2, mergeItem.isEnabled());
            interpreters.add(interpreter);
            interpretersByUserId.put(interpreter.getUserID(), interpreter);
        }
    }

    /**
     * Linear scan of the current user list comparing emails without regard to case; returns null
     * for an empty email, a null list or no match.
     */
    private CmmUser findUserByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }

        SDKCmmUserList userList = ZoomMeetingSDKBridgeHelper.getInstance().getUserList();
        if (userList == null) {
            return null;
        }

        int userCount = userList.getUserCount();
        for (int i = 0; i < userCount; ++i) {
            CmmUser user = userList.getUserAt(i);
            if (user == null) {
                continue;
            }
            if (email.equalsIgnoreCase(user.getEmail())) {
                return user;
            }
        }
        return null;
    }

    /**
     * Duplicates by user id are refused. Language indexes are resolved through
     * getInterpretationLanguageByID, so for a host they must be ids present in the full table. The
     * new entry is available, carries the participant's email and GUID as tags 1 and 2, and is not
     * enabled. It is added locally and, if interpretation is running, the list is pushed and the
     * entry removed again on failure.
     */
    private boolean addInterpreterInternal(long userID, int languageIndex1, int languageIndex2) {
        if (this.interpretersByUserId.get(userID) != null) {
            return false;
        } else {
            CmmUser cmmUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userID);
            if (cmmUser == null) {
                return false;
            } else if (!ZoomMeetingSDKInterpretationHelper.getInstance().canUserBeInterpreter(userID)) {
                Logger2.error(TAG, "addInterpreterInternal fail for canUserBeInterpreter fail");
                return false;
            } else {
                IInterpretationLanguage firstLanguage = this.getInterpretationLanguageByID(languageIndex1);
                if (firstLanguage == null) {
                    return false;
                } else {
                    IInterpretationLanguage secondLanguage = this.getInterpretationLanguageByID(languageIndex2);
                    if (secondLanguage == null) {
                        return false;
                    } else {
                        InterpreterImpl interpreter = new InterpreterImpl(userID, languageIndex1, firstLanguage.getLanguageAbbreviations(), languageIndex2, secondLanguage.getLanguageAbbreviations(), true, cmmUser.getEmail(), cmmUser.getUserGUID(), false);
                        interpreters.add(interpreter);
                        interpretersByUserId.put(interpreter.getUserID(), interpreter);

                        if (!this.isInterpretationStarted()) {
                            return true;
                        } else {
                            if (this.setInterpreterList()) {
                                return true;
                            } else {
                                interpreters.remove(interpreter);
                                interpretersByUserId.remove(interpreter.getUserID());
                                return false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps native available ids to cached languages by abbreviation, skipping ids with no detail
     * or with an unknown abbreviation, and replaces the availableLanguages snapshot with the
     * result. A null or empty native list returns null and keeps the old snapshot. Unlike
     * getInterpreterAvailableLanguages, no main audio entry is added here.
     */
    private List<IInterpretationLanguage> getLanguageList(boolean andIsEnabled) {
        int[] supportLanIndexes = ZoomMeetingSDKInterpretationHelper.getInstance().getAvailableLanguageIds(andIsEnabled);
        if (supportLanIndexes == null || supportLanIndexes.length == 0) {
            return null;
        } else {
            List<IInterpretationLanguage> result = new ArrayList<>(supportLanIndexes.length);
            for (int nativeIndex : supportLanIndexes) {
                InterpretationLanguageDetailNative detailNative = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(nativeIndex);
                if (detailNative == null) {
                    continue;
                }
                String abbr = detailNative.languageId;
                IInterpretationLanguage findLanguage = languagesById.get(abbr);
                if (findLanguage != null) {
                    result.add(findLanguage);
                }
            }
            availableLanguages = result;
            return result;
        }
    }

    /**
     * Inverse of toSdkLanguageIndex: takes the table entry at the given position and searches the
     * native available ids for one whose detail has the same abbreviation. Example: index 1 with
     * abbreviation Y and native ids [3, 7], where only 7 has abbreviation Y, gives 7. An
     * out-of-range index, empty abbreviation, empty native list or no match gives -1, which
     * callers treat as invalid.
     */
    private int toNativeLanguageId(final int index) {
        if (!allLanguages.isEmpty() && allLanguages.size() > index && index >= 0) {
            IInterpretationLanguage language = allLanguages.get(index);
            if (language == null) {
                return -1;
            }

            String languageAbbreviation = language.getLanguageAbbreviations();

            if (TextUtils.isEmpty(languageAbbreviation)) {
                return -1;
            }

            int[] nativeIndexes = ZoomMeetingSDKInterpretationHelper.getInstance().getAvailableLanguageIds(false);
            if (nativeIndexes == null || nativeIndexes.length == 0) {
                return -1;
            }

            for (int nativeIndex : nativeIndexes) {
                InterpretationLanguageDetailNative detailNative = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(nativeIndex);
                if (detailNative == null) {
                    continue;
                }
                String detailNativeLanId = detailNative.languageId;
                if (languageAbbreviation.equals(detailNativeLanId)) {
                    return nativeIndex;
                }
            }

            return -1;

        } else {
            return -1;
        }
    }

    /**
     * True only when all four bits are set, that is statusFlags equals 15; the order of arrival
     * does not matter and repeats change nothing.
     */
    private boolean isAllStatusReady(final int statusFlags) {
        return statusFlags == (FLAG_STATUS_8 | FLAG_STATUS_76 | FLAG_STATUS_6 | FLAG_STATUS_5);
    }
}
