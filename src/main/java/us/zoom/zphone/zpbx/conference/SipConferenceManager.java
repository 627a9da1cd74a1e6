/*
 * Coordinates merging SIP calls and tracks server-side conference state for the phone client. It
 * finds which calls may be merged and starts or extends a server conference through
 * ISIPConferenceControllerAPI; when server merge is off, it merges on the client through
 * IMergeCallController instead. It also turns participant-list and remote-member callbacks into
 * toasts, prompt sounds and third-party reports. The singleton shares three kinds of state between
 * these paths: the pending-member queue, a per-call participant cache, and cumulative success and
 * failed id lists. A server merge that must first start a conference stores the autoPlay flag and
 * queues the joining call before initConference runs; handleMergeResult later drains that queue
 * with addParticipant.
 */
package us.zoom.zphone.zpbx.conference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zphone.CmmCallPeerDataBean;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.IMergeCallController;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.server.SipCallItem;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.utils.EmergencyNumberUtils;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPLocationManager;
import us.zoom.zphone.zpbx.LiveTranscriptManager;
import us.zoom.zphone.zpbx.PbxProtoMappersKt;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.SipLineCallItem;
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager;
import us.zoom.zphone.zpbx.server.CmmSIPLine;
import us.zoom.zphone.zpbx.CmmPbxParticipantThirdPartyProtoBean;

public class SipConferenceManager {
    /**
     * Created lazily by getInstance and kept for the life of the process; clearAll empties the
     * collections but keeps this object.
     */
    private static SipConferenceManager instance;
    private static final String LOG_TAG = "CmmSIPConferenceManager";
    /**
     * Starting event value in buildUpdateTip. Hold and unhold tips keep this value, and
     * playPromptSound returns false for it, so those tips play no sound.
     */
    private static final int INVALID_VALUE = -1;
    /**
     * Count shown in the merge-limit toast when SipLineManager finds no line for the bean; when a
     * line is found, its own getMaxMergeCount is used instead.
     */
    private static final int MAX_MERGE_COUNT = 10;
    /**
     * Keyed by the host call id. Each value lists the call ids waiting to join that host once its
     * server conference has been initialised (see addPendingMember and handleMergeResult). Entries
     * are removed by handleMergeResult, removePendingMember or clearAll.
     */
    private Map<String, List<String>> pendingMembersByCall = new HashMap<>();
    /**
     * Ids of calls whose merge or conference start succeeded, appended by recordMergeResult. It
     * grows across merges, and each report sends a copy of the whole list; only clearAll empties
     * it.
     */
    private List<String> successCallIds = new ArrayList<>();
    /**
     * Counterpart of successCallIds for failed attempts; recordMergeResult appends here when the
     * controller returns false, and clearAll is what empties it.
     */
    private List<String> failedCallIds = new ArrayList<>();
    /**
     * Participant cache keyed by call id. cacheParticipants and onParticipantListChanged fill it
     * through updateParticipantCache; removeConferenceState and clearAll drop it. The hold checks,
     * member-id lists and cached name lookups read it.
     */
    private final Map<String, List<ConferenceParticipant>> participantCache = new HashMap<>();

    /**
     * Shows toasts for failed participant add and remove results. It receives events only between
     * registerUiListener and unregisterUiListener, which add and remove it on the
     * ISIPConferenceEventSinkUI instance.
     */
    private ISIPConferenceEventSinkUI.ConferenceEventAdapter uiEventListener =
            new ISIPConferenceEventSinkUI.ConferenceEventAdapter() {
                @Override
                public void onParticipantAdded(MergeCallParamBean bean, int result) {
                    // A zero result is treated as success and shows nothing; the toasts below need
                    // the application context and are skipped without it.
                    if (result == 0) {
                        return;
                    }
                    Context appContext = ZmBaseApplication.getAppContext();
                    // -3 and -2 get their own messages; any other non-zero result falls through to
                    // the generic merge-member failure toast.
                    if (result == -3) {
                        if (appContext != null) {
                            CmmSIPCallManager.getInstance().showToast(
                                    (CharSequence) appContext.getString(R.string.pbx_blocked_by_ib_332627), true);
                        }
                        return;
                    }
                    if (result == -2) {
                        CmmSIPLine line = SipLineManager.getInstance().getLineForMerge(bean);
                        // Example: a line reporting a limit of 6 gives the plural string for 6,
                        // passed as both the quantity and the format argument; with no line the
                        // value is 10.
                        int maxCount = line != null ? line.getMaxMergeCount() : MAX_MERGE_COUNT;
                        if (appContext != null) {
                            CmmSIPCallManager.getInstance().showToast(
                                    (CharSequence) appContext.getResources().getQuantityString(
                                            R.plurals.zm_pbx_merge_call_reach_max_count_745327, maxCount, maxCount), true);
                        }
                    } else if (appContext != null) {
                        CmmSIPCallManager.getInstance().showToast(
                                (CharSequence) appContext.getString(R.string.zm_pbx_conf_merge_member_fail_313012), true);
                    }
                }

                @Override
                public void onParticipantRemoved(String callId, String memberId, int result) {
                    if (result == 0) {
                        return;
                    }
                    // The name comes from the cache first and then from the call's conference
                    // node; with no name found, the removal failure shows no toast.
                    String name = getParticipantName(callId, memberId);
                    if (StringUtils.isEmptyOrNull(name)) {
                        return;
                    }
                    Context appContext = ZmBaseApplication.getAppContext();
                    if (appContext == null) {
                        return;
                    }
                    CmmSIPCallManager.getInstance().showToast(
                            (CharSequence) appContext.getString(R.string.zm_pbx_conf_drop_member_fail_313012, name), true);
                }
            };

    private SipConferenceManager() {
    }

    /**
     * Writes the cache size and then every entry at error level; updateParticipantCache calls it
     * after each change, so every cache update is logged.
     */
    private void logParticipantCache(List<ConferenceParticipant> participants) {
        us.zoom.core.helper.Logger2.e(LOG_TAG, "checkConferenceParticipantCache size:" + participants.size());

        Iterator<ConferenceParticipant> it = participants.iterator();
        while (it.hasNext()) {
            ConferenceParticipant p = it.next();
            us.zoom.core.helper.Logger2.e(LOG_TAG, "checkConferenceParticipantCache,info:" + p.toString());
        }
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads that both passed the outer test from building two managers.
     */
    public static SipConferenceManager getInstance() {
        if (instance == null) {
            synchronized (us.zoom.zphone.zpbx.ConferenceManagerLock.class) {
                if (instance == null) {
                    instance = new SipConferenceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the call's conference node list into the cache as added members. A missing call or
     * node does nothing, and cacheParticipants ignores an empty list.
     */
    private void syncParticipantsFromNode(String callId) {
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (call == null) {
            return;
        }
        ConferenceNode node = call.getConferenceNode();
        if (node == null) {
            return;
        }
        List<PhoneProtos.ConferenceParticipantProto> info = node.getPList();
        cacheParticipants(callId, info);
    }

    /**
     * The id is first tried as a host key, which drops that host's whole queue. Otherwise it is
     * taken out of any host queue that lists it.
     */
    private void removePendingMember(String memberId) {
        if (StringUtils.isEmptyOrNull(memberId)) {
            return;
        }
        if (pendingMembersByCall.containsKey(memberId)) {
            pendingMembersByCall.remove(memberId);
            return;
        }
        for (Map.Entry<String, List<String>> entry : pendingMembersByCall.entrySet()) {
            List<String> list = entry.getValue();
            // list.remove(Object) removes only the first matching id, so an id queued twice under
            // one host stays once.
            if (!list.contains(memberId)) {
                continue;
            }
            list.remove(memberId);
            // Removing a map entry changes the HashMap while its entry set is being iterated.
            // Breaking right after the removal keeps the loop from touching the iterator again.
            if (list.isEmpty()) {
                pendingMembersByCall.remove(entry.getKey());
                break;
            }
        }
    }

    /**
     * Forwards to the conference controller; with no controller instance nothing happens.
     */
    public void endConference() {
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api != null) {
            api.endConference();
        }
    }

    /**
     * Returns true when no one other than myself is on hold. Example: [me held, B unheld] gives
     * true, [me, B held] gives false. A null or empty list gives false, unlike allOthersOnHold.
     */
    public boolean noOtherParticipantOnHold(List<PhoneProtos.ConferenceParticipantProto> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (PhoneProtos.ConferenceParticipantProto p : list) {
            if (!p.getIsmyself() && p.getIshold()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a hold action (value 3, ACTION_HOLD) for the single member; an empty call or member id
     * returns false without calling the controller.
     */
    public boolean holdParticipant(String callId, String memberId) {
        if (StringUtils.isEmptyOrNull(callId) || StringUtils.isEmptyOrNull(memberId)) {
            return false;
        }
        List<String> memberIds = new ArrayList<>();
        memberIds.add(memberId);
        return sendConferenceAction(callId, 3, memberIds);
    }

    /**
     * Registration goes through addEventListener, so the shared sink holds uiEventListener until
     * unregisterUiListener removes it.
     */
    public void registerUiListener() {
        addEventListener(uiEventListener);
    }

    /**
     * Forwards to the controller's releaseConference; with no controller instance nothing happens.
     */
    public void releaseConference() {
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api != null) {
            api.releaseConference();
        }
    }

    public void unregisterUiListener() {
        removeEventListener(uiEventListener);
    }

    /**
     * With server merge off, any call may merge. With it on, merging is refused only when the call
     * has participants and its conference node reports it is not mergeable; a call with no
     * participants or no node passes.
     */
    public boolean canMergeConference(String callId) {
        if (!us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled()) {
            return true;
        }
        if (hasParticipants(callId)) {
            ConferenceNode node = getConferenceNode(callId);
            if (node != null && !node.isMergeable()) {
                return false;
            }
        }
        return true;
    }

    /** On an emergency call every conference row may be barged. */
    public boolean isBargeAllowed(String callId) {
        // Returns false when no call item exists for the id, otherwise the call's emergency flag.
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        return call != null && call.isEmergency();
    }

    /** The calls still being merged into this call. */
    public List<String> getChildCalls(String callId) {
        // Returns a copy, so callers can't change the queue; an id with no queue gives an empty
        // list.
        List<String> pending = pendingMembersByCall.get(callId);
        return pending != null ? new ArrayList<>(pending) : new ArrayList<>();
    }

    /** A merge is still waiting for its result. */
    public boolean isMergeInProgress() {
        // Stays true after a failed handleMergeResult, because failure leaves the queue in place.
        // It clears on a successful result, removePendingMember through removeConferenceState, or
        // clearAll.
        return !pendingMembersByCall.isEmpty();
    }

    /**
     * Looks up the call item and applies isMergeHost; an unknown id gives false.
     */
    public boolean isMergeHostId(String callId) {
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        return isMergeHost(call);
    }

    /**
     * Looks up the call item and applies isConferenceModerator, which reads the node's own entry;
     * an unknown id gives false.
     */
    public boolean isModeratorCallId(String callId) {
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        return isConferenceModerator(call);
    }

    public boolean hasRollingCallDialing(String callId) {
        ConferenceNode node = getConferenceNode(callId);
        if (node == null) {
            return false;
        }
        ConferenceParticipant me = node.getMySelf();
        if (me == null) {
            return false;
        }
        if (!node.isConferenceStarted()) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> proto = node.getPList();
        if (proto == null || proto.size() <= 0) {
            return false;
        }
        for (int i = 0; i < proto.size(); i++) {
            PhoneProtos.ConferenceParticipantProto p = proto.get(i);
            if (me.isModerator()) {
                return true;
            }
            if (p.getIsRollingCallDialing()
                    && StringUtils.isSameString(p.getRequestRollingCallMemberId(), me.getMemberId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache is checked first; a call with no cached entries still counts when its conference
     * node has a non-empty participant list.
     */
    public boolean hasParticipants(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        List<ConferenceParticipant> cache = participantCache.get(callId);
        if (cache != null && !cache.isEmpty()) {
            return true;
        }
        ConferenceNode node = getConferenceNode(callId);
        if (node == null || node.getPList() == null || node.getPList().size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Sends unhold (4, ACTION_UNHOLD) for every cached member. getMemberIds is called with
     * excludeMyself false, so my own member id is in the list, unlike holdAllMembers.
     */
    public boolean unholdMembers(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        List<String> ids = getMemberIds(callId, false);
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        return sendConferenceAction(callId, 4, ids);
    }

    public void addEventListener(ISIPConferenceEventSinkUI.ConferenceEventListener listener) {
        ISIPConferenceEventSinkUI.getInstance().addListener(listener);
    }

    /**
     * Sends hold (3, ACTION_HOLD) for every cached member except myself. No cache entry, or only
     * myself cached, gives an empty or null list, and the method returns false without a
     * controller call.
     */
    public boolean holdAllMembers(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        List<String> ids = getMemberIds(callId, true);
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        return sendConferenceAction(callId, 3, ids);
    }

    /**
     * Reads the cache, not the node. A missing cache entry gives false, while an empty list or one
     * holding only myself gives true, because no non-self member is found unheld.
     */
    public boolean areAllHeld(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        List<ConferenceParticipant> list = participantCache.get(callId);
        if (list == null) {
            return false;
        }
        Iterator<ConferenceParticipant> iterator = list.iterator();
        boolean allHeld = true;
        while (iterator.hasNext()) {
            ConferenceParticipant p = iterator.next();
            if (!p.isMySelf() && !p.isHold()) {
                allHeld = false;
                break;
            }
        }
        return allHeld;
    }

    /**
     * Drops the call's cached participants and its pending-merge entries, for example once the
     * call ends.
     */
    public void removeConferenceState(String callId, int reason) {
        if (!StringUtils.isEmptyOrNull(callId)) {
            participantCache.remove(callId);
        }
        // The call id is also tried as a pending member. That drops a host's whole queue, or takes
        // this call out of another host's queue.
        removePendingMember(callId);
    }

    public void removeEventListener(ISIPConferenceEventSinkUI.ConferenceEventListener listener) {
        ISIPConferenceEventSinkUI.getInstance().removeListener(listener);
    }

    /**
     * Rewrites line-call ids to their local call ids so a merge uses local calls wherever one
     * exists.
     */
    public MergeCallParamBean normalizeBean(MergeCallParamBean src) {
        int srcType = src.getAddCallType();
        int destType = src.getMergeCallType();
        String srcId = src.getAddCallId();
        String destId = src.getMergeCallId();
        // a line call that has a local call is merged by its local call id
        if (srcType == 1 && SipLineManager.getInstance().hasLocalCallForLineCall(srcId)) {
            srcId = SipLineManager.getInstance().getLocalCallIdForLineCall(srcId);
            srcType = 0;
        }
        if (destType == 1 && SipLineManager.getInstance().hasLocalCallForLineCall(destId)) {
            destId = SipLineManager.getInstance().getLocalCallIdForLineCall(destId);
            destType = 0;
        }
        // If either id became empty after mapping, the original bean is returned unchanged rather
        // than a half-mapped copy.
        if (StringUtils.isEmptyOrNull(destId) || StringUtils.isEmptyOrNull(srcId)) {
            return src;
        }
        // The constructor takes the merge (destination) pair first, then the add (source) pair,
        // and keeps the hold flag from the input.
        return new MergeCallParamBean(destId, destType, srcId, srcType, src.isNeedHold());
    }

    /**
     * Asks the controller to invite a number into the given call; empty ids or numbers and a
     * missing controller give false.
     */
    public boolean inviteMember(String callId, String number) {
        if (StringUtils.isEmptyOrNull(callId) || StringUtils.isEmptyOrNull(number)) {
            return false;
        }
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return false;
        }
        return api.inviteMember(callId, number);
    }

    /**
     * Handles the server's answer to initConference. It reports the outcome, then on success adds
     * every call that doServerMergeCall or mergeServerSide queued for this host.
     */
    public void handleMergeResult(String callId, int result) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        boolean resultSuccess = result == 0;
        // Reported as start-conference step 2 with an empty trace id; the result code is sent as
        // text.
        PbxThirdPartyResHelper.INSTANCE.reportStartConferenceResult(callId, "", resultSuccess, String.valueOf(result), 2);

        // On failure the queue for callId is left in place, so isMergeInProgress keeps returning
        // true until the state is removed.
        if (result != 0) {
            if (ZmBaseApplication.getAppContext() != null) {
                CmmSIPCallManager.getInstance().showToast(
                        ZmBaseApplication.getAppContext().getString(R.string.zm_pbx_conf_merge_member_fail_313012));
            }
            return;
        }

        // Removing the entry before adding members means a later call for this host finds no
        // queue; a host with no queue stops here.
        List<String> pending = pendingMembersByCall.remove(callId);
        if (pending == null || pending.isEmpty()) {
            return;
        }
        List<String> retried = new ArrayList<>();
        for (String memberId : pending) {
            // The entry for callId was taken out of the queue above, so each member is added
            // once for this result.
            boolean autoPlay = CallStateManager.getInstance().isAutoPlay(memberId);
            MergeCallParamBean bean = new MergeCallParamBean(
                    callId,
                    0,
                    memberId,
                    0,
                    autoPlay);
            boolean retriedSuccess = addParticipant(bean);
            if (!retriedSuccess) {
                retried.add(memberId);
            }
        }
    }

    /**
     * Walks the call id stack and returns true on the first call that is part of a merged call.
     */
    public boolean hasActiveConferenceCall() {
        Stack<String> list = CmmSIPCallManager.getInstance().getCallIdStack();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            String callId = list.get(i);
            SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
            if (call != null && call.isInMergedCall()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first argument is the map key, which callers pass as the host call id; the second is
     * appended to that host's list. The same id queued twice appears twice.
     */
    private void addPendingMember(String memberId, String extra) {
        List<String> pending = pendingMembersByCall.get(memberId);
        if (pending == null) {
            pending = new ArrayList<>();
            pendingMembersByCall.put(memberId, pending);
        }
        pending.add(extra);
    }

    /**
     * True when any cached call has at least one participant; an empty or null cached list does
     * not count.
     */
    public boolean hasAnyParticipants() {
        for (Map.Entry<String, List<ConferenceParticipant>> entry : participantCache.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A merge host is a call inside a merged call whose conference role is 0.
     */
    public boolean isMergeHost(SipCallItem call) {
        return call != null && call.isInMergedCall() && call.getConferenceRole() == 0;
    }

    /**
     * Client-side merge of the bean's two calls, followed by a recorded result. An empty id on
     * either side returns false with nothing recorded.
     */
    private boolean mergeBeanLocally(MergeCallParamBean bean) {
        if (StringUtils.isEmptyOrNull(bean.getMergeCallId()) || StringUtils.isEmptyOrNull(bean.getAddCallId())) {
            return false;
        }
        // The variable holds the merge result; recordMergeResult attaches the failure text only
        // when it is false.
        boolean retry = mergeLocally(bean.getMergeCallId(), bean.getAddCallId());
        Context appContext = ZmBaseApplication.getAppContext();
        String error1 = appContext != null
                ? appContext.getString(R.string.zm_third_party_res_mergeCall_failed_410246) : "";
        recordMergeResult(bean.getMergeCallId(), bean.getAddCallId(), retry, error1);
        return retry;
    }

    /**
     * Server-side merge of a bean. Calls refused by the controller return false. When no
     * conference is running yet, the host's conference is started and the added call is queued;
     * otherwise the call is added straight away.
     */
    public boolean doServerMergeCall(MergeCallParamBean bean) {
        if (StringUtils.isEmptyOrNull(bean.getAddCallId()) || StringUtils.isEmptyOrNull(bean.getMergeCallId())) {
            return false;
        }
        boolean canMerge = getInstance().canMergeTwoCallsOnServer(bean);
        if (!canMerge) {
            return false;
        }
        SipCallItem srcCall = CmmSIPCallManager.getInstance().getCallItemById(bean.getAddCallId());
        SipCallItem destCall = CmmSIPCallManager.getInstance().getCallItemById(bean.getMergeCallId());
        boolean isMonitored = CmmSIPMonitorManager.getInstance().isInMonitorType(srcCall)
                || CmmSIPMonitorManager.getInstance().isInMonitorType(destCall);
        // A conference is treated as started when add-only mode is on, either call already has
        // participants, or either call is monitored. Example: two plain calls with no participants
        // and add-only off go to initConference.
        boolean conferenceNotStarted = !(us.zoom.zphone.PBXFeatureUtils.isAddParticipantOnlyEnabled()
                || hasParticipants(bean.getMergeCallId()) || hasParticipants(bean.getAddCallId()) || isMonitored);
        if (conferenceNotStarted) {
            String callId = bean.getMergeCallId();
            String newCallId = bean.getAddCallId();
            ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
            if (api == null) {
                return false;
            }
            us.zoom.core.helper.Logger2.e(LOG_TAG,
                    "doServerMergeCall, initConference ,bean:" + bean);
            // The flag and the queue entry must be in place before initConference, because
            // handleMergeResult reads both when the server answers.
            CallStateManager.getInstance().setAutoPlay(newCallId, bean.isNeedHold());
            addPendingMember(callId, newCallId);
            boolean result = api.initConference(callId, us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled());
            recordMergeResult(callId, newCallId, result, ZmBaseApplication.getAppContext() != null
                    ? ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_initConference_failed_410246)
                    : "");
            return result;
        }
        us.zoom.core.helper.Logger2.e(LOG_TAG,
                "doServerMergeCall, addParticipant ,bean:" + bean);
        return addParticipant(bean);
    }

    /**
     * Sends one unhold action to the peer host for the participant. When the cache has a
     * myself-moderator entry for that host, its member id is added too, so both come off hold
     * together.
     */
    public boolean unholdWithPeer(String peerHostId, String participantId) {
        if (StringUtils.isEmptyOrNull(peerHostId) || StringUtils.isEmptyOrNull(participantId)) {
            return false;
        }
        List<String> ids = new ArrayList<>();
        ids.add(participantId);
        String holdingId = getHoldingMemberId(peerHostId);
        if (!StringUtils.isEmptyOrNull(holdingId)) {
            ids.add(holdingId);
        }
        return sendConferenceAction(peerHostId, 4, ids);
    }

    /**
     * Lists line calls that the controller would let merge into the bean's call.
     */
    public List<String> getMergeableRemoteIds(MergeCallUnitBean bean) {
        List<String> callIdList = SipLineManager.getInstance().getLineCallIds();
        // Type 1 drops the bean's own line call. Type 0 drops line calls tied to this local call,
        // so a call is never offered to merge with itself.
        if (bean.getType() == 1) {
            callIdList.remove(bean.getId());
        } else if (bean.getType() == 0) {
            // Removing by index from the end keeps the indices of unvisited items valid.
            for (int i = callIdList.size() - 1; i >= 0; i--) {
                String callId = callIdList.get(i);
                SipLineCallItem item = SipLineManager.getInstance().getLineCallItem(callId);
                if (item != null && StringUtils.isSameString(item.getRelatedLocalCallId(), bean.getId())) {
                    callIdList.remove(i);
                }
            }
        }
        List<String> list = getInstance().getMergeableNonLineCallIds(callIdList, bean);
        List<String> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            us.zoom.core.helper.Logger2.e(LOG_TAG, "getCanMergedNonLocalIds, canMergedNonIds:"
                    + list + ",bean:" + bean);
            // Only the first candidate's related local id is looked up, for logging; the result is
            // the full filtered list.
            SipLineCallItem item = SipLineManager.getInstance().getLineCallItem(list.get(0));
            if (item != null) {
                us.zoom.core.helper.Logger2.e(LOG_TAG,
                        "getCanMergedNonLocalIds ,relatedId:" + item.getRelatedLocalCallId());
            }
            result.addAll(list);
        }
        return result;
    }

    /**
     * Returns the myself flag of the first node entry whose member id matches. No node, no list,
     * or no match gives false.
     */
    public boolean isMyselfMember(String callId, String memberId) {
        if (StringUtils.isEmptyOrNull(memberId)) {
            return false;
        }
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (call == null) {
            return false;
        }
        ConferenceNode node = call.getConferenceNode();
        if (node == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> proto = node.getPList();
        if (proto == null || proto.isEmpty()) {
            return false;
        }
        int count = proto.size();
        for (int i = 0; i < count; i++) {
            PhoneProtos.ConferenceParticipantProto member = proto.get(i);
            String id = member.getMemberId();
            if (StringUtils.isMatch(memberId, id)) {
                return member.getIsmyself();
            }
        }
        return false;
    }

    /**
     * Mirror of areAllHeld: a missing cache entry gives false, and an empty list or one holding
     * only myself gives true.
     */
    public boolean areAllUnheld(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        List<ConferenceParticipant> list = participantCache.get(callId);
        if (list == null) {
            return false;
        }
        Iterator<ConferenceParticipant> iterator = list.iterator();
        boolean allUnheld = true;
        while (iterator.hasNext()) {
            ConferenceParticipant p = iterator.next();
            if (!p.isMySelf() && p.isHold()) {
                allUnheld = false;
                break;
            }
        }
        return allUnheld;
    }

    /**
     * Adds the bean's call to the merge call's conference through the controller. Empty ids or no
     * controller give false before any report.
     */
    public boolean addParticipant(MergeCallParamBean bean) {
        if (StringUtils.isEmptyOrNull(bean.getAddCallId()) || StringUtils.isEmptyOrNull(bean.getMergeCallId())) {
            return false;
        }
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return false;
        }
        boolean result = api.addParticipant(bean);
        int type = bean.getAddCallType();
        int destType = bean.getMergeCallType();
        // The start-conference step 3 report is sent only when both sides are local calls (type
        // 0); line-call adds are not reported here.
        if (type == 0 && destType == 0) {
            String error = ZmBaseApplication.getAppContext() != null
                    ? ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_addParticipant_failed_410246)
                    : "";
            SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(bean.getAddCallId());
            // The trace id comes from the added call; a missing call or null trace id becomes an
            // empty string.
            String traceId = call != null ? call.getTraceId() : "";
            if (traceId == null) {
                traceId = "";
            }
            PbxThirdPartyResHelper.INSTANCE.reportStartConferenceResult(bean.getMergeCallId(), traceId, result, error, 3);
        }
        return result;
    }

    /**
     * Joins each remote member's display name with " & ". Example: members A and B give "A & B". A
     * null call or no members gives null.
     */
    public String getRemoteNamesText(SipCallItem call) {
        if (call == null) {
            return null;
        }
        List<PhoneProtos.CmmSIPCallRemoteMemberProto> list = call.getRemoteMembers();
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            PhoneProtos.CmmSIPCallRemoteMemberProto proto = list.get(i);
            sb.append(getRemoteDisplayName(proto));
            if (i < count - 1) {
                sb.append(" & ");
            }
        }
        return sb.toString();
    }

    /**
     * Needs a conference call with a node and a participant list. The result is the moderator flag
     * of the first entry marked as myself; with no such entry it is false.
     */
    public boolean isConferenceModerator(SipCallItem call) {
        if (call == null) {
            return false;
        }
        if (!call.isConferenceCall()) {
            return false;
        }
        ConferenceNode node = call.getConferenceNode();
        if (node == null) {
            return false;
        }
        List<PhoneProtos.ConferenceParticipantProto> proto = node.getPList();
        if (proto == null || proto.isEmpty()) {
            return false;
        }
        int count = proto.size();
        for (int i = 0; i < count; i++) {
            PhoneProtos.ConferenceParticipantProto member = proto.get(i);
            boolean ismyself = member.getIsmyself();
            if (ismyself) {
                return member.getIsmoderator();
            }
        }
        return false;
    }

    /**
     * Returns true as soon as a call on the stack is not a conference call; calls with no item are
     * skipped.
     */
    public boolean hasNonConferenceCall() {
        Stack<String> list = CmmSIPCallManager.getInstance().getCallIdStack();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            String callId = list.get(i);
            SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
            if (call != null) {
                if (!call.isConferenceCall()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the joined tip from at most two names. With one name present it uses the single form.
     * Otherwise the list size picks the form: 2, 3, or more with the remainder count. A null
     * return means no name was found.
     */
    private String buildJoinedTip(Resources res, String[] names, List<PhoneProtos.ConferenceParticipantProto> list) {
        if (res == null) {
            return "";
        }
        if (StringUtils.isEmptyOrNull(names[0]) || StringUtils.isEmptyOrNull(names[1])) {
            if (!StringUtils.isEmptyOrNull(names[0])) {
                return res.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, names[0]);
            }
            if (!StringUtils.isEmptyOrNull(names[1])) {
                return res.getString(R.string.zm_pbx_remote_member_has_joined_current_103630, names[1]);
            }
            return null;
        }
        // Size counts the whole added list, including myself and dialing members. Example: five
        // added, names A and B gives the 4+ string with A, B and 3.
        int size = list.size();
        if (size == 2) {
            return res.getString(R.string.zm_pbx_remote_member_has_joined_current_2_313012, names[0], names[1]);
        }
        if (size == 3) {
            return res.getString(R.string.zm_pbx_remote_member_has_joined_current_3_313012, names[0], names[1]);
        }
        return res.getString(R.string.zm_pbx_remote_member_has_joined_current_4_313012, names[0], names[1], size - 2);
    }

    /**
     * Shows a failure toast for a failed conference action. A missing result or action, or a zero
     * result, shows nothing.
     */
    public void onActionResult(PhoneProtos.ConferenceActionResProto proto) {
        if (proto == null || !proto.hasResult() || !proto.hasAction()) {
            return;
        }
        int result = proto.getResult();
        if (result == 0) {
            return;
        }
        int type = proto.getAction();
        if (type == 3) {
            ZmToast.show(R.string.zm_sip_hold_failed_27110, 1);
        } else if (type == 4) {
            ZmToast.show(R.string.zm_sip_unhold_failed_27110, 1);
        } else if (type == 5) {
            // Action 5 names the peer in the rolling-call failure toast, preferring the peer name
            // and falling back to the number.
            String name = proto.getPeerNumber();
            if (!StringUtils.isEmptyOrNull(proto.getPeerName())) {
                name = proto.getPeerName();
            }
            String message = ZmBaseApplication.getAppContext() != null
                    ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_conf_rolling_call_add_failed_703744, name)
                    : "";
            if (!StringUtils.isEmptyOrNull(message)) {
                ZmToast.show(message, 1);
            }
        }
    }

    /**
     * Searches only the cache; matching goes through StringUtils.isMatch, and null entries are
     * skipped.
     */
    public ConferenceParticipant findMember(String callId, String memberId) {
        if (StringUtils.isEmptyOrNull(memberId) || StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        List<ConferenceParticipant> pList = participantCache.get(callId);
        if (pList == null || pList.isEmpty()) {
            return null;
        }
        int count = pList.size();
        for (int i = 0; i < count; i++) {
            ConferenceParticipant participant = pList.get(i);
            if (participant != null) {
                String target = participant.getMemberId();
                boolean isMember = StringUtils.isMatch(target, memberId);
                if (isMember) {
                    return participant;
                }
            }
        }
        return null;
    }

    /**
     * A chain of exclusions; the first one that applies returns false. They cover merge-disabled
     * calls, monitored calls, blocked or unsupported calls, manager restrictions, and restricted
     * calls when restricted merge is not allowed.
     */
    public boolean canMergeBeanOnServer(SipCallItem call) {
        if (call == null) {
            return false;
        }
        if (call.isMergeDisabled()) {
            return false;
        }
        if (CmmSIPMonitorManager.getInstance().isInMonitorType(call)) {
            return false;
        }
        if (CmmSIPMonitorManager.getInstance().isInMonitorType(call)
                && (!us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled())) {
            return false;
        }
        if (CmmSIPCallManager.getInstance().isCallMergeBlocked(call)) {
            return false;
        }
        if (call.isMergeUnsupported()) {
            return false;
        }
        if (CmmSIPCallManager.getInstance().isCallMergeRestricted(call)) {
            return false;
        }
        if (call.hasMergeRestriction()
                && !us.zoom.zphone.PBXFeatureUtils.isRestrictedCallMergeAllowed()) {
            return false;
        }
        return true;
    }

    /**
     * For a call inside a merged call, lists the parent call first and then each child call found
     * by conference index. Unknown children are skipped, and an unknown parent gives null.
     */
    public List<SipCallItem> getMergeableCalls(SipCallItem call) {
        if (call == null || !call.isInMergedCall()) {
            return null;
        }
        SipCallItem remoteItem = CmmSIPCallManager.getInstance().getCallItemById(call.getParentCallId());
        if (remoteItem == null) {
            return null;
        }
        int count = remoteItem.getConferenceParticipantCount();
        List<SipCallItem> result = new ArrayList<>();
        result.add(remoteItem);
        for (int i = 0; i < count; i++) {
            String childCallId = remoteItem.getConferenceParticipantCallId(i);
            SipCallItem child = CmmSIPCallManager.getInstance().getCallItemById(childCallId);
            if (child != null) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * True only when a conference node exists for the call and reports the conference as started.
     */
    public boolean hasConferenceStarted(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        ConferenceNode node = getConferenceNode(callId);
        if (node == null) {
            return false;
        }
        return node.isConferenceStarted();
    }

    /**
     * Looks in the cache first, then in the call's conference node, where the display name comes
     * from getParticipantDisplayName; otherwise null.
     */
    public String getParticipantName(String callId, String memberId) {
        if (StringUtils.isEmptyOrNull(memberId)) {
            return null;
        }
        String holdingName = getMemberName(callId, memberId);
        if (!StringUtils.isEmptyOrNull(holdingName)) {
            return holdingName;
        }
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (call == null) {
            return null;
        }
        ConferenceNode node = call.getConferenceNode();
        if (node == null) {
            return null;
        }
        List<PhoneProtos.ConferenceParticipantProto> proto = node.getPList();
        if (proto == null || proto.isEmpty()) {
            return null;
        }
        int count = proto.size();
        for (int i = 0; i < count; i++) {
            PhoneProtos.ConferenceParticipantProto member = proto.get(i);
            String id = member.getMemberId();
            if (StringUtils.isMatch(memberId, id)) {
                return getParticipantDisplayName(member);
            }
        }
        return null;
    }

    /**
     * Returns my own participant entry from the call's conference node, or null when there is no
     * id or no node.
     */
    public ConferenceParticipant getConferenceInfo(String callId) {
        if (!StringUtils.isEmptyOrNull(callId)) {
            ConferenceNode node = getConferenceNode(callId);
            if (node == null) {
                return null;
            }
            return node.getMySelf();
        }
        return null;
    }

    /**
     * Decided by the call's conference node having started, not by the call's own conference flag.
     */
    public boolean isConferenceCall(SipCallItem call) {
        if (call == null) {
            return false;
        }
        String callId = call.getCallId();
        return hasConferenceStarted(callId);
    }

    /**
     * True when every participant other than myself is on hold. An empty list gives true and null
     * gives false, which is the reverse of noOtherParticipantOnHold on empty input.
     */
    public boolean allOthersOnHold(List<PhoneProtos.ConferenceParticipantProto> list) {
        if (list == null) {
            return false;
        }
        for (PhoneProtos.ConferenceParticipantProto p : list) {
            if (!p.getIsmyself() && !p.getIshold()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unhold counterpart of buildHoldTip. Example: size 4 with names A and B gives the plural
     * string for quantity 2 with A, B, 2. No names gives an empty string.
     */
    private String buildUnholdTip(Resources res, String[] names, int size) {
        if (StringUtils.isEmptyOrNull(names[0]) || StringUtils.isEmptyOrNull(names[1])) {
            if (!StringUtils.isEmptyOrNull(names[0])) {
                return res.getString(R.string.zm_sip_server_conf_unhold_current_693522, names[0]);
            }
            if (!StringUtils.isEmptyOrNull(names[1])) {
                return res.getString(R.string.zm_sip_server_conf_unhold_current_693522, names[1]);
            }
            return "";
        }
        if (size == 2) {
            return res.getString(R.string.zm_sip_server_conf_unhold_current_2_693522, names[0], names[1]);
        }
        if (size >= 3) {
            return res.getQuantityString(R.plurals.zm_sip_server_conf_unhold_current_3_693522, size - 2, names[0], names[1], size - 2);
        }
        return "";
    }

    /**
     * Returns true when no merge candidate exists, since it checks that the candidate lists are
     * empty. canMergeCall and canMergeLine negate it to answer whether a merge is possible.
     */
    public boolean canMergePair(MergeCallUnitBean bean) {
        if (us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled()) {
            List<String> remoteList = getMergeableRemoteIds(bean);
            // With server merge on, both remote line candidates and local candidates must be
            // absent; with it off, only the local merge list is checked.
            return CollectionUtils.isEmpty(remoteList) && CollectionUtils.isEmpty(getMergeableLocalCallIds(bean));
        } else {
            List<String> lineCallIds = getMergeableIds(bean);
            return CollectionUtils.isEmpty(lineCallIds);
        }
    }

    /**
     * Adds the members to the cache without clearing it first. Members already cached by id are
     * kept, and an empty list changes nothing.
     */
    public void cacheParticipants(String callId, List<PhoneProtos.ConferenceParticipantProto> list) {
        if (StringUtils.isEmptyOrNull(callId) || list == null || list.isEmpty()) {
            return;
        }
        updateParticipantCache(callId, list, null, null);
    }

    /**
     * Name from the cached entry only, via the entity's display name or number.
     */
    private String getMemberName(String callId, String memberId) {
        ConferenceParticipant participant = findMember(callId, memberId);
        return getBeanDisplayName(participant);
    }

    /**
     * Applies a participant-list change for one call in a fixed order: third-party reports, cache
     * update, tip building, then a toast and sound.
     */
    public void onParticipantListChanged(PhoneProtos.PListChangesProto proto) {
        if (proto == null) {
            return;
        }
        String callId = proto.getCallId();
        if (StringUtils.isEmptyOrNull(callId)) {
            return;
        }
        List<PhoneProtos.ConferenceParticipantProto> added = proto.getAddedList();
        List<PhoneProtos.ConferenceParticipantProto> removed = proto.getRemovedList();
        // Third-party status is reported for added and removed members even on a first-time join,
        // which suppresses the toast below.
        notifyParticipantChanges(callId, added, removed);
        List<PhoneProtos.PListUpdateProto> updated = proto.getUpdatedList();
        String tip = null;
        int event = 0;
        boolean needPlayAudio = proto.getIsPlayAudio();
        boolean hasChanges = proto.getHasChanges();
        boolean isConference = isModeratorCallId(callId);
        Context context = ZmBaseApplication.getAppContext();
        Resources res = context != null ? ZmBaseApplication.getAppContext().getResources() : null;
        // The cache is updated for every change, before the first-time-join check, so later cache
        // reads see the new list.
        updateParticipantCache(callId, added, removed, updated);
        // Only one tip is built: added members win over updates, and updates win over removals.
        if (added != null && !added.isEmpty()) {
            event = 1;
            String[] names = getFirstTwoNamesWithMode(added, 1);
            // A moderator whose added members are all on hold gets the joined-and-hold form
            // instead of the plain joined form.
            boolean isPropertyJoin = isConference && allOthersOnHold(added);
            tip = isPropertyJoin
                    ? buildJoinedAndHoldTip(res, names, added)
                    : buildJoinedTip(res, names, added);
        } else if (updated != null && !updated.isEmpty()) {
            Pair<String, Integer> pair = buildUpdateTip(res, callId, updated);
            if (pair != null) {
                tip = pair.first;
                event = pair.second;
            }
        } else if (removed != null && !removed.isEmpty()) {
            event = 2;
            tip = buildLeftTip(res, removed);
        }
        us.zoom.core.helper.Logger2.e(LOG_TAG,
                "[OnNotifyPListUpdates]callId:%s,tip:%s,event:%d, play_audio:%s",
                callId, tip, event, needPlayAudio);

        // A first-time join updates cache and reports but shows no toast and plays no sound.
        if (proto.getIsFirstTimeJoin()) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(tip)) {
            CmmSIPCallManager.getInstance().showToast((CharSequence) tip);
            // The sound plays only with a non-empty tip; an event left at 0 or -1 makes
            // playPromptSound return false.
            if (needPlayAudio) {
                playPromptSound(event);
            }
        }
    }

    /**
     * Finds the name of the member being dialed. It checks the cache first, then the conference
     * node, and falls back to an empty string.
     */
    public String getRollingCallPeerName(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return "";
        }
        List<ConferenceParticipant> list = participantCache.get(callId);
        if (list == null) {
            return "";
        }
        String name = "";
        Iterator<ConferenceParticipant> it = list.iterator();
        while (it.hasNext()) {
            ConferenceParticipant participant = it.next();
            if (participant.isRollingCallDialing()) {
                name = getBeanDisplayName(participant);
                break;
            }
        }
        if (!StringUtils.isEmptyOrNull(name)) {
            return name;
        }

        ConferenceNode node = getConferenceNode(callId);
        if (node == null) {
            return "";
        }
        List<PhoneProtos.ConferenceParticipantProto> temp = node.getPList();
        if (temp == null || temp.isEmpty()) {
            return "";
        }
        int size = temp.size();
        // The loop does not stop at a match, so when several node entries are dialing, the last
        // one's name is returned.
        for (int i = 0; i < size; i++) {
            PhoneProtos.ConferenceParticipantProto p = temp.get(i);
            if (p.getIsRollingCallDialing()) {
                name = getParticipantName(callId, p.getMemberId());
            }
        }
        return name;
    }

    /**
     * Reports a client merge result as both start-conference steps 2 and 3, with the trace id of
     * the added call. Call state is updated only on success.
     */
    public void notifyMergeResult(boolean isSucceed, String callId, String newCallId) {
        String detail = ZmBaseApplication.getAppContext() != null
                ? ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_onMergeCallResult_failed_410246)
                : "";
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(newCallId);
        String traceId = call != null ? call.getTraceId() : "";
        PbxThirdPartyResHelper.INSTANCE.reportStartConferenceResult(callId, traceId == null ? "" : traceId, isSucceed,
                isSucceed ? "" : detail, 2);
        PbxThirdPartyResHelper.INSTANCE.reportStartConferenceResult(callId, traceId == null ? "" : traceId, isSucceed,
                isSucceed ? "" : detail, 3);
        if (isSucceed) {
            CallStateManager.getInstance().onCallsMerged(callId, newCallId);
            CmmSIPCallManager.getInstance().onMergeCallResult(isSucceed, callId, newCallId);
        }
    }

    /**
     * Resolves the call item and returns its node; an empty id or unknown call gives null.
     */
    public ConferenceNode getConferenceNode(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (call == null) {
            return null;
        }
        return call.getConferenceNode();
    }

    /**
     * Asks the controller whether the bean's two calls may merge on the server; no controller
     * gives false.
     */
    public boolean canMergeTwoCallsOnServer(MergeCallParamBean bean) {
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return false;
        }
        return api.canMergeTwoCalls(bean);
    }

    /**
     * Toasts a remote member joining or leaving. The message differs depending on whether the call
     * is the one currently shown.
     */
    private void notifyRemoteMemberTip(String callId, int event, PhoneProtos.CmmSIPCallRemoteMemberProto remote) {
        if (StringUtils.isEmptyOrSpace(callId)) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        String shownCallId = manager.getCurrentCallId();
        String name = getRemoteDisplayName(remote);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // numbers are read digit by digit
        if (TextUtils.isDigitsOnly(name)) {
            // Example: "1234" splits into single digits and joins as "1 2 3 4".
            name = StringUtils.join(name.split(""), " ");
        }
        String tip = null;
        switch (event) {
            case 1: {
                // For another call, the toast also names that call's peer; with no peer text the
                // toast is skipped.
                if (callId.equals(shownCallId)) {
                    tip = context.getString(
                            R.string.zm_pbx_remote_member_has_joined_current_103630, name);
                    break;
                }
                String peerName = manager.getCallerDisplayTextById(callId);
                if (TextUtils.isEmpty(peerName)) {
                    return;
                }
                if (TextUtils.isDigitsOnly(peerName)) {
                    peerName = StringUtils.join(peerName.split(""), " ");
                }
                tip = context.getString(
                        R.string.zm_pbx_remote_member_has_joined_other_103630, name, peerName);
                break;
            }
            case 2: {
                if (callId.equals(shownCallId)) {
                    tip = context.getString(
                            R.string.zm_pbx_remote_member_has_left_current_103630, name);
                    break;
                }
                String peerName = manager.getCallerDisplayTextById(callId);
                if (TextUtils.isEmpty(peerName)) {
                    return;
                }
                if (TextUtils.isDigitsOnly(peerName)) {
                    peerName = StringUtils.join(peerName.split(""), " ");
                }
                tip = context.getString(
                        R.string.zm_pbx_remote_member_has_left_other_103630, name, peerName);
                break;
            }
            default:
                break;
        }
        if (StringUtils.isEmptyOrSpace(tip)) {
            return;
        }
        manager.showToast((CharSequence) tip);
    }

    /**
     * Rolling-call entries are checked first and return their own message. Otherwise the first two
     * names and the list size pick the left-tip form, as in buildJoinedTip.
     */
    private String buildLeftTip(Resources res, List<PhoneProtos.ConferenceParticipantProto> list) {
        if (res == null) {
            return "";
        }
        for (PhoneProtos.ConferenceParticipantProto participant : list) {
            if (participant.getIsRollingCallDialing()) {
                String name = getParticipantDisplayName(participant);
                int rollingReason = participant.getRollingCallFailedReason();
                // -1 gives the disconnected text; any other reason except 486 gives the add-failed
                // text.
                if (rollingReason == -1) {
                    return res.getString(R.string.zm_sip_conf_rolling_call_disconnected_703744, name);
                }
                // 486 (busy) gets no rolling-call tip
                if (rollingReason != 486) {
                    return res.getString(R.string.zm_sip_conf_rolling_call_add_failed_703744, name);
                }
            }
        }
        // Names use mode 0, so rolling-call dialing entries count here, unlike the joined tip.
        String[] names = getFirstTwoNames(list);
        if (StringUtils.isEmptyOrNull(names[0]) || StringUtils.isEmptyOrNull(names[1])) {
            if (!StringUtils.isEmptyOrNull(names[0])) {
                return res.getString(R.string.zm_pbx_remote_member_has_left_current_103630, names[0]);
            }
            if (!StringUtils.isEmptyOrNull(names[1])) {
                return res.getString(R.string.zm_pbx_remote_member_has_left_current_103630, names[1]);
            }
            return null;
        }
        int size = list.size();
        if (size == 2) {
            return res.getString(R.string.zm_pbx_remote_member_has_left_current_2_313012, names[0], names[1]);
        }
        if (size == 3) {
            return res.getString(R.string.zm_pbx_remote_member_has_left_current_3_313012, names[0], names[1]);
        }
        return res.getString(R.string.zm_pbx_remote_member_has_left_current_4_313012, names[0], names[1], size - 2);
    }

    /**
     * Same name and size rules as buildJoinedTip, with hold wording. Size 2 uses the two-name hold
     * string, and 3 or more uses the plural with size minus 2. No names gives null.
     */
    private String buildJoinedAndHoldTip(Resources res, String[] names, List<PhoneProtos.ConferenceParticipantProto> list) {
        if (res == null) {
            return "";
        }
        if (StringUtils.isEmptyOrNull(names[0]) || StringUtils.isEmptyOrNull(names[1])) {
            if (!StringUtils.isEmptyOrNull(names[0])) {
                return res.getString(R.string.zm_pbx_remote_member_has_joined_and_hold_current_693522, names[0]);
            }
            if (!StringUtils.isEmptyOrNull(names[1])) {
                return res.getString(R.string.zm_pbx_remote_member_has_joined_and_hold_current_693522, names[1]);
            }
            return null;
        }
        int size = list.size();
        if (size == 2) {
            return res.getString(R.string.zm_sip_server_conf_hold_current_2_693522, names[0], names[1]);
        } else if (size >= 3) {
            return res.getQuantityString(R.plurals.zm_pbx_remote_member_has_joined_and_hold_current_3_693522,
                    size - 2, names[0], names[1], size - 2);
        }
        return null;
    }

    /**
     * Turns update entries into a tip and event pair. A missing resources object or call gives
     * null, which leaves the caller's tip empty.
     */
    private Pair<String, Integer> buildUpdateTip(Resources res, String callId, List<PhoneProtos.PListUpdateProto> list) {
        if (res == null) {
            return null;
        }
        SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (call == null) {
            return null;
        }

        List<PhoneProtos.ConferenceParticipantProto> holdList = new ArrayList<>();
        List<PhoneProtos.ConferenceParticipantProto> unholdList = new ArrayList<>();
        int event = INVALID_VALUE;
        for (PhoneProtos.PListUpdateProto fact : list) {
            // Entries lacking either the old or the new state can't show a change and are skipped.
            if (!fact.hasNewed() || !fact.hasOld()) {
                continue;
            }
            PhoneProtos.ConferenceParticipantProto newP = fact.getNewed();
            PhoneProtos.ConferenceParticipantProto oldP = fact.getOld();
            // a rolling call that stopped dialing has joined
            if (oldP.getIsRollingCallDialing() && !newP.getIsRollingCallDialing()) {
                String name = getParticipantDisplayName(newP);
                name = res.getString(R.string.zm_pbx_remote_member_has_joined_current_103630,
                        name);
                // The first finished rolling call returns immediately as a join event, and any
                // hold changes in the same batch are ignored.
                event = 1;
                return new Pair<>(name, event);
            }
            // My own hold changes produce no tip.
            if (newP.getIsmyself()) {
                continue;
            }
            if (newP.getIshold() != oldP.getIshold()) {
                if (fact.getNewed().getIshold()) {
                    holdList.add(newP);
                } else {
                    unholdList.add(newP);
                }
            }
        }

        String tip = "";
        // Only a moderator gets a hold or unhold tip. Other users get an empty tip with event -1.
        if (isModeratorCallId(callId)) {
            if (!holdList.isEmpty()) {
                // Hold changes take precedence over unhold changes. A complete state on the node
                // list, everyone else held or no one held, gives the "all" string instead of
                // names.
                boolean isAllHolded = call.getConferenceNode() != null
                        && allOthersOnHold(call.getConferenceNode().getPList());
                if (isAllHolded) {
                    tip = res.getString(R.string.zm_sip_server_conf_all_hold_920903);
                } else {
                    String[] names = getFirstTwoNames(holdList);
                    tip = buildHoldTip(res, names, holdList.size());
                }
            } else if (!unholdList.isEmpty()) {
                boolean isAllUnheld = call.getConferenceNode() != null
                        && noOtherParticipantOnHold(call.getConferenceNode().getPList());
                if (isAllUnheld) {
                    tip = res.getString(R.string.zm_sip_server_conf_all_unhold_920903);
                } else {
                    String[] names = getFirstTwoNames(unholdList);
                    tip = buildUnholdTip(res, names, unholdList.size());
                }
            }
        }
        return new Pair<>(tip, event);
    }

    /**
     * Starts a merge by ids. When a call is active and the user is in a meeting, a confirm dialog
     * comes first. The DND flag is passed on as the autoPlay argument of the merge.
     */
    public void confirmMergeCalls(ZMActivity activity, String srcCallId, String destCallId, boolean otherPartyDndEnabled, Runnable onConfirm) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        boolean isInCall = manager.hasActiveCall() && PhoneStateManager.getInstance().isInMeeting();
        if (!isInCall) {
            showLockedIdPrompt(activity, srcCallId, destCallId, otherPartyDndEnabled, onConfirm);
            return;
        }
        int titleId = R.string.zm_sip_callpeer_inmeeting_title_108086;
        String title = activity.getString(titleId);
        int msgId = R.string.zm_sip_merge_call_inmeeting_msg_108086;
        String msg = activity.getString(msgId);
        ConfirmAlertDialog.show(activity, title, msg, new DefaultDialogClickListener() {
            @Override
            public void onPositiveClick() {
                showLockedIdPrompt(activity, srcCallId, destCallId, otherPartyDndEnabled, onConfirm);
            }
        });
    }

    /**
     * Bean-based counterpart of confirmMergeCalls. The same meeting check leads to
     * mergeCallWithPrompt, directly or after the dialog's positive click.
     */
    public void confirmMergeBean(ZMActivity activity, MergeCallParamBean bean, boolean otherPartyDndEnabled, Runnable onConfirm) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        boolean isInCall = manager.hasActiveCall() && PhoneStateManager.getInstance().isInMeeting();
        if (!isInCall) {
            mergeCallWithPrompt(activity, bean, otherPartyDndEnabled, onConfirm);
            return;
        }
        int titleId = R.string.zm_sip_callpeer_inmeeting_title_108086;
        String title = activity.getString(titleId);
        int msgId = R.string.zm_sip_merge_call_inmeeting_msg_108086;
        String msg = activity.getString(msgId);
        ConfirmAlertDialog.show(activity, title, msg, new DefaultDialogClickListener() {
            @Override
            public void onPositiveClick() {
                mergeCallWithPrompt(activity, bean, otherPartyDndEnabled, onConfirm);
            }
        });
    }

    /**
     * Two names with size 2 give the two-name string, and size 3 or more gives the plural with
     * size minus 2 (size 5 gives 3). One name gives the single form. No names, or two names with
     * size below 2, gives an empty string.
     */
    private String buildHoldTip(Resources res, String[] names, int size) {
        if (!StringUtils.isEmptyOrNull(names[0]) && !StringUtils.isEmptyOrNull(names[1])) {
            if (size == 2) {
                return res.getString(R.string.zm_sip_server_conf_hold_current_2_693522, names[0], names[1]);
            } else if (size >= 3) {
                return res.getQuantityString(R.plurals.zm_sip_server_conf_hold_current_3_693522, size - 2, names[0], names[1], size - 2);
            }
        } else {
            if (!StringUtils.isEmptyOrNull(names[0])) {
                return res.getString(R.string.zm_sip_server_conf_hold_current_693522, names[0]);
            }
            if (!StringUtils.isEmptyOrNull(names[1])) {
                return res.getString(R.string.zm_sip_server_conf_hold_current_693522, names[1]);
            }
        }
        return "";
    }

    /**
     * Server merge by call ids. Both calls must exist and pass canMergeCallPair, and in add-only
     * mode the call is simply added.
     */
    public boolean mergeServerSide(String callId, String newCallId, boolean autoPlay) {
        us.zoom.core.helper.Logger2.e(LOG_TAG, "[doServerMergeCall],src:%s,dest:%s", callId, newCallId);
        SipCallItem srcCall = CmmSIPCallManager.getInstance().getCallItemById(callId);
        if (srcCall == null) {
            return false;
        }
        SipCallItem newCall = CmmSIPCallManager.getInstance().getCallItemById(newCallId);
        if (newCall == null) {
            return false;
        }
        if (!canMergeCallPair(newCall, srcCall)) {
            us.zoom.core.helper.Logger2.e(LOG_TAG,
                    "[doServerMergeCall],src:%s,dest:%s can not do server merge,because they are all conference calls",
                    callId, newCallId);
            return false;
        }
        // If either call already is a conference or is monitored, the new call is added; otherwise
        // a conference is started on callId first.
        boolean isSrcConferenceCall = srcCall.isConferenceCall() || newCall.isConferenceCall();
        boolean isCallInMonitor = CmmSIPMonitorManager.getInstance().isInMonitorType(srcCall)
                || CmmSIPMonitorManager.getInstance().isInMonitorType(newCall);

        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return false;
        }

        MergeCallParamBean bean = new MergeCallParamBean(callId,
                0, newCallId, 0, autoPlay);
        if (us.zoom.zphone.PBXFeatureUtils.isAddParticipantOnlyEnabled()) {
            return addParticipant(bean);
        }

        if (!isSrcConferenceCall && !isCallInMonitor) {
            // Same ordering rule as doServerMergeCall: the autoPlay flag and queue entry must exist
            // before initConference can report back. The add paths skip both, because they
            // never wait for a conference to start.
            CallStateManager.getInstance().setAutoPlay(newCallId, autoPlay);
            addPendingMember(callId, newCallId);
            boolean result = api.initConference(callId, us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled());
            recordMergeResult(callId, newCallId, result, ZmBaseApplication.getAppContext() != null
                    ? ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_initConference_failed_410246)
                    : "");
            return result;
        }
        return addParticipant(bean);
    }

    /**
     * Applies added, removed and updated lists to the call's cached list, creating an empty list
     * for the call first if needed.
     */
    private void updateParticipantCache(String callId,
                                        List<PhoneProtos.ConferenceParticipantProto> added,
                                        List<PhoneProtos.ConferenceParticipantProto> removed,
                                        List<PhoneProtos.PListUpdateProto> updated) {
        List<ConferenceParticipant> old = participantCache.get(callId);
        if (old == null) {
            old = new ArrayList<>();
            participantCache.put(callId, old);
        }

        if (added != null && !added.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto p : added) {
                // Duplicates by member id are skipped, so repeated add events don't double an
                // entry.
                if (containsMember(old, p.getMemberId())) {
                    continue;
                }
                old.add(new ConferenceParticipant(p));
            }
        }
        if (removed != null && !removed.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto p : removed) {
                removeParticipant(old, p);
            }
        }
        // An update removes the old entry and appends the new one, so updated members move to the
        // end of the cached list.
        if (updated != null && !updated.isEmpty()) {
            for (PhoneProtos.PListUpdateProto fact : updated) {
                removeParticipant(old, fact.getOld());
                if (fact.getNewed() != null) {
                    old.add(new ConferenceParticipant(fact.getNewed()));
                }
            }
        }
        logParticipantCache(old);
    }

    /**
     * Exact id comparison with isSameString; an empty id is reported as absent so it never blocks
     * an add.
     */
    private boolean containsMember(List<ConferenceParticipant> list, String memberId) {
        if (StringUtils.isEmptyOrNull(memberId)) {
            return false;
        }
        for (ConferenceParticipant p : list) {
            if (StringUtils.isSameString(p.getMemberId(), memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every entry whose id matches, not just the first one.
     */
    private void removeParticipant(List<ConferenceParticipant> list, PhoneProtos.ConferenceParticipantProto p) {
        if (list.isEmpty() || p == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ConferenceParticipant c = list.get(i);
            if (StringUtils.isMatch(p.getMemberId(), c.getMemberId())) {
                list.remove(i);
                // Stepping back after a removal makes the next pass check the item that shifted
                // into this index.
                i--;
            }
        }
    }

    /**
     * Client-side merge through IMergeCallController; a missing controller is logged and gives
     * false.
     */
    private boolean mergeLocally(String srcCallId, String destCallId) {
        us.zoom.core.helper.Logger2.e(LOG_TAG, "[doClientMergeCall],src:%s,dest:%s", srcCallId, destCallId);
        IMergeCallController mergeCallController = CmmSipApi.getMergeCallController();
        if (mergeCallController == null) {
            us.zoom.core.helper.Logger2.e(LOG_TAG, "[mergeCall], IMergeCallController is NULL");
            return false;
        }
        return mergeCallController.merge(srcCallId, destCallId);
    }

    /**
     * Maps added and removed members to third-party beans and reports them with status 0 for adds
     * and 1 for removals. The moderator flag is read from the call's node.
     */
    private void notifyParticipantChanges(String callId,
                                          List<PhoneProtos.ConferenceParticipantProto> added,
                                          List<PhoneProtos.ConferenceParticipantProto> removed) {
        List<CmmPbxParticipantThirdPartyProtoBean> adds = new ArrayList<>();
        List<CmmPbxParticipantThirdPartyProtoBean> removes = new ArrayList<>();
        if (added != null && !added.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto p : added) {
                adds.add(PbxProtoMappersKt.toParticipantBean(p));
            }
        }
        if (removed != null && !removed.isEmpty()) {
            for (PhoneProtos.ConferenceParticipantProto p : removed) {
                removes.add(PbxProtoMappersKt.toParticipantBean(p));
            }
        }
        if (!adds.isEmpty()) {
            PbxThirdPartyResHelper.INSTANCE.reportConferenceCallStatus(isModeratorCallId(callId),
                    0, callId, adds);
        }
        if (!removes.isEmpty()) {
            PbxThirdPartyResHelper.INSTANCE.reportConferenceCallStatus(isModeratorCallId(callId),
                    1, callId, removes);
        }
    }

    /**
     * Filters the manager's merge candidates for callId. Excluded calls, calls failing
     * canMergeBeanOnServer, and calls that can't pair with the current call are dropped. An empty
     * candidate list gives null.
     */
    public List<String> getMergeableCallIds(String callId) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        List<String> canMergeCallList = manager.getMergeableCallIdList(callId);
        if (CollectionUtils.isEmpty(canMergeCallList)) {
            return null;
        }
        SipCallItem curCall = CmmSIPCallManager.getInstance().getCurrentCallItem();
        List<String> result = new ArrayList<>();
        // Walking from the end makes the result list the reverse of the manager's order.
        for (int i = canMergeCallList.size() - 1; i >= 0; i--) {
            String conCallId = canMergeCallList.get(i);
            if (manager.isMergeExcluded(conCallId)) {
                continue;
            }
            SipCallItem conCall = manager.getCallItemById(conCallId);
            if (!canMergeBeanOnServer(conCall)) {
                continue;
            }
            if (!canMergeCallPair(curCall, conCall)) {
                continue;
            }
            result.add(conCallId);
        }
        return result;
    }

    /**
     * Returns the cached member id that is both myself and moderator, or null when there is none.
     */
    private String getHoldingMemberId(String localCallId) {
        List<ConferenceParticipant> list = participantCache.get(localCallId);
        if (list == null) {
            return null;
        }
        String holdMemberId = null;
        for (ConferenceParticipant p : list) {
            if (p.isMySelf() && p.isModerator()) {
                holdMemberId = p.getMemberId();
                break;
            }
        }
        return holdMemberId;
    }

    /**
     * Lists local calls from the call stack that the controller would let merge with the bean's
     * call, then keeps those that pass canAddOnServer.
     */
    public List<String> getMergeableLocalCallIds(MergeCallUnitBean bean) {
        Stack<String> x = CmmSIPCallManager.getInstance().getCallIdStack();
        List<String> temp = new ArrayList<>(x);
        // Type 0 drops the bean's own call; type 1 drops the local call tied to the line call, so
        // a call is not offered against itself.
        if (bean.getType() == 0) {
            temp.remove(bean.getId());
        } else if (bean.getType() == 1) {
            SipLineCallItem item = SipLineManager.getInstance().getLineCallItem(bean.getId());
            if (item != null) {
                temp.remove(item.getRelatedLocalCallId());
            }
        }
        List<String> list = getInstance().getMergeableLineCallIds(temp, bean);

        List<String> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            us.zoom.core.helper.Logger2.e(LOG_TAG, "getCanMergedLocalCallIdList, canMergedCallIds:"
                    + list + ",bean:" + bean + ",curCallId:"
                    + CmmSIPCallManager.getInstance().getCurrentCallId() + ",curStatus:"
                    + CmmSIPCallManager.getInstance().getCurrentCallItem().getCallStatus());
            for (String conCallId : list) {
                SipCallItem item = CmmSIPCallManager.getInstance().getCallItemById(conCallId);
                if (getInstance().canAddOnServer(item)) {
                    result.add(conCallId);
                }
            }
        }
        return result;
    }

    /**
     * Member ids in cache order. No id or an empty cache gives null, so callers check for both
     * null and empty.
     */
    public List<String> getMemberIds(String callId, boolean excludeMyself) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        List<ConferenceParticipant> pList = participantCache.get(callId);
        if (pList == null || pList.isEmpty()) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (ConferenceParticipant participant : pList) {
            if (excludeMyself && participant.isMySelf()) {
                continue;
            }
            ids.add(participant.getMemberId());
        }
        us.zoom.core.helper.Logger2.e(LOG_TAG, "getExistMemberIdList,list:" + ids);
        return ids;
    }

    /**
     * Passes the action code straight to the controller's handleParticipant; callers here use 3
     * for hold and 4 for unhold.
     */
    public boolean sendConferenceAction(String callId, int action, List<String> memberIds) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return false;
        }
        return api.handleParticipant(callId, action, memberIds);
    }

    /**
     * A call is refused when the manager excludes it from merging, or when it has a merge
     * restriction and restricted merging is not allowed.
     */
    public boolean canAddOnServer(SipCallItem call) {
        if (call == null) {
            return false;
        }
        if (CmmSIPCallManager.getInstance().isMergeExcluded(call.getCallId())) {
            return false;
        }
        if (call.hasMergeRestriction()
                && !us.zoom.zphone.PBXFeatureUtils.isRestrictedCallMergeAllowed()) {
            return false;
        }
        return true;
    }

    /**
     * fillMissingFields() must run before the number is read. The parsed display number and type are written
     * back before the peer is invited into the current call.
     */
    private void initCallRequest(CmmCallPeerDataBean bean) {
        bean.fillMissingFields();
        String peerUri = StringUtils.safeString(bean.getPeerUri());
        String displayNumber = bean.getDisplayNumber();
        int numberType = bean.getNumberType();
        CmmSIPCallManager.PeerInfo numberInfo =
                new CmmSIPCallManager.PeerInfo(displayNumber, peerUri, numberType);
        numberInfo.refreshContactInfo();
        bean.setDisplayNumber(numberInfo.displayName);
        bean.setNumberType(numberInfo.type);
        // The refreshed number and type are written to the bean before this check, so a missing
        // controller still leaves them on the bean.
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return;
        }
        api.callPeer(CmmSIPCallManager.getInstance().getCurrentCallId(), bean,
                us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled());
    }

    /**
     * Mode 0 skips only myself; rolling-call dialing members may supply names.
     */
    private String[] getFirstTwoNames(List<PhoneProtos.ConferenceParticipantProto> list) {
        return getFirstTwoNamesWithMode(list, 0);
    }

    // mode 1 also skips members that are still being dialed
    private String[] getFirstTwoNamesWithMode(List<PhoneProtos.ConferenceParticipantProto> list, int mode) {
        // Collects at most two non-empty display names, skipping myself and, in mode 1, members
        // still being dialed.
        List<String> found = new ArrayList<>(2);
        String[] names = new String[2];
        for (PhoneProtos.ConferenceParticipantProto p : list) {
            if (p.getIsmyself() || mode == 1 && p.getIsRollingCallDialing()) {
                continue;
            }
            String name = getParticipantDisplayName(p);
            if (StringUtils.isEmptyOrNull(name)) {
                continue;
            }
            found.add(name);
            if (found.size() == 2) {
                break;
            }
        }
        // toArray into a larger array sets the slot after the last name to null. Example: one name
        // gives [name, null], none gives [null, null], which the tip builders check.
        found.toArray(names);
        return names;
    }

    /**
     * Keeps each call id that the controller would let merge, tested as a type-1 add call against
     * the bean's call.
     */
    public List<String> getMergeableNonLineCallIds(List<String> list, MergeCallUnitBean bean) {
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String callId : list) {
            MergeCallParamBean mergeBean = new MergeCallParamBean(
                    bean.getId(), bean.getType(), callId, 1, false);
            if (api.canMergeTwoCalls(mergeBean)) {
                us.zoom.core.helper.Logger2.e(LOG_TAG, "getCanMergedNonLineCallIdList:" + mergeBean
                        + ", curId:" + CmmSIPCallManager.getInstance().getCurrentCallId());
                result.add(callId);
            }
        }
        return result;
    }

    /**
     * For a remote-member change, reports to third parties, shows the tip, then plays the sound;
     * the sound does not depend on a tip being shown.
     */
    public void onRemoteMemberChanged(String callId, int event, PhoneProtos.CmmSIPCallRemoteMemberProto remote, int reason) {
        if (TextUtils.isEmpty(callId)) {
            return;
        }
        notifyRemoteMember(callId, event, remote);
        notifyRemoteMemberTip(callId, event, remote);
        playPromptSound(event);
    }

    /**
     * Asks the controller whether the bean's call can be added as a participant; no controller
     * gives false.
     */
    public boolean canAddBeanOnServer(MergeCallParamBean bean) {
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return false;
        }
        return api.canAddParticipant(bean);
    }

    /**
     * Reports a remote member as a third-party participant bean built from name and number. Event
     * 1 reports status 0 and event 2 status 1; other events report nothing.
     */
    private void notifyRemoteMember(String callId, int event, PhoneProtos.CmmSIPCallRemoteMemberProto remote) {
        if (remote == null) {
            return;
        }
        List<CmmPbxParticipantThirdPartyProtoBean> participantList = new ArrayList<>();
        participantList.add(new CmmPbxParticipantThirdPartyProtoBean(remote.getName(), remote.getNumber(), -1,
                "", ""));
        if (event == 1) {
            PbxThirdPartyResHelper.INSTANCE.reportConferenceCallStatus(getInstance().isMergeHostId(callId),
                    0,
                    callId == null ? "" : callId,
                    participantList
            );
        } else if (event == 2) {
            PbxThirdPartyResHelper.INSTANCE.reportConferenceCallStatus(getInstance().isMergeHostId(callId),
                    1,
                    callId == null ? "" : callId,
                    participantList
            );
        }
    }

    // event 1 plays the join sound, event 2 the leave sound
    public boolean playPromptSound(int event) {
        // A missing data path stops the method before any file is chosen; events other than 1 and
        // 2 also return false.
        String path = AppUtil.getDataPath(true, true);
        if (StringUtils.isEmptyOrNull(path)) {
            return false;
        }

        String fileName = null;
        int fileType = 0;
        switch (event) {
            case 1:
                fileName = "dingdong.pcm";
                fileType = 33;
                break;
            case 2:
                fileName = "leave.pcm";
                fileType = 34;
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();

        return manager.startCallWithRatio(fileName, fileType, 2);
    }

    /**
     * Normalizes the bean and turns off live transcription on a local call being added. Then it
     * merges on the server or goes through the lock prompt.
     */
    public void mergeCallWithPrompt(ZMActivity activity, MergeCallParamBean bean, boolean otherPartyDndEnabled, Runnable onResult) {
        bean = normalizeBean(bean);
        if (bean.getAddCallType() == 0) {
            SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(bean.getAddCallId());
            if (LiveTranscriptManager.getInstance().isTranscribing(bean.getAddCallId())) {
                LiveTranscriptManager.getInstance().disableTranscription(bean.getAddCallId());
            }
        }
        if (bean.getMergeCallType() == 0) {
            SipCallItem call = CmmSIPCallManager.getInstance().getCallItemById(bean.getMergeCallId());
        }
        // onResult runs right after the request is sent, whatever doServerMergeCall returns.
        if (us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled()) {
            doServerMergeCall(bean);
            if (onResult != null) {
                onResult.run();
            }
        } else {
            showLockedBeanPrompt(activity, bean, onResult);
        }
    }

    /**
     * Merges two local calls on the client, asking first when unlocking is needed. Beans with a
     * line call on either side do nothing.
     */
    private void showLockedBeanPrompt(ZMActivity activity, MergeCallParamBean bean, Runnable onConfirm) {
        if (bean.getMergeCallType() != 0
                || bean.getAddCallType() != 0) {
            return;
        }
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        SipCallItem destCall = manager.getCallItemById(bean.getMergeCallId());
        SipCallItem srcCall = manager.getCallItemById(bean.getAddCallId());
        // The prompt is needed only when both calls exist, belong to different owner types, and at
        // least one is locked. Otherwise the merge happens at once, without running onConfirm.
        if (destCall == null
                || srcCall == null
                || manager.getCallOwnerType(destCall) == manager.getCallOwnerType(srcCall)
                || (!destCall.isLocked() && !srcCall.isLocked())) {
            mergeBeanLocally(bean);
            return;
        }
        int titleId = R.string.zm_sip_merge_call_prompt_title_285599;
        String title = activity.getString(titleId);
        int msgId = R.string.zm_sip_merge_call_prompt_msg_285599;
        String message = activity.getString(msgId);
        int okId = R.string.zm_sip_btn_continue_upcase_285599;
        int cancelId = R.string.zm_sip_btn_cancel_upcase_285599;
        DialogUtils2.showTextAlertDialogWithItem(activity, title, message, okId, cancelId,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only one call is unlocked: the destination if it is locked, otherwise the
                // source.
                if (destCall.isLocked()) {
                    manager.setCallLocked(destCall, false);
                } else if (srcCall.isLocked()) {
                    manager.setCallLocked(srcCall, false);
                }
                mergeBeanLocally(bean);
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
    }

    /**
     * Id-based counterpart of showLockedBeanPrompt. Before the merge it turns off transcription on
     * the new call, and it runs onConfirm on both the direct path and the dialog path.
     */
    private void showLockedIdPrompt(ZMActivity activity, String callId, String newCallId, boolean autoPlay, Runnable onConfirm) {
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        SipCallItem destCall = manager.getCallItemById(callId);
        SipCallItem srcCall = manager.getCallItemById(newCallId);
        if (destCall == null
                || srcCall == null
                || manager.getCallOwnerType(destCall) == manager.getCallOwnerType(srcCall)
                || (!destCall.isLocked() && !srcCall.isLocked())) {
            if (LiveTranscriptManager.getInstance().isTranscribing(newCallId)) {
                LiveTranscriptManager.getInstance().disableTranscription(newCallId);
            }
            mergeCalls(callId, newCallId, autoPlay);
            if (onConfirm != null) {
                onConfirm.run();
            }
            return;
        }
        int titleId = R.string.zm_sip_merge_call_prompt_title_285599;
        String title = activity.getString(titleId);
        int msgId = R.string.zm_sip_merge_call_prompt_msg_285599;
        String message = activity.getString(msgId);
        int okId = R.string.zm_sip_btn_continue_upcase_285599;
        int cancelId = R.string.zm_sip_btn_cancel_upcase_285599;
        DialogUtils2.showTextAlertDialogWithItem(activity, title, message, okId, cancelId,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (destCall.isLocked()) {
                    manager.setCallLocked(destCall, false);
                } else if (srcCall.isLocked()) {
                    manager.setCallLocked(srcCall, false);
                }
                if (LiveTranscriptManager.getInstance().isTranscribing(newCallId)) {
                    LiveTranscriptManager.getInstance().disableTranscription(newCallId);
                }
                mergeCalls(callId, newCallId, autoPlay);
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
    }

    /**
     * Validates both ids, then merges on the server via mergeServerSide or on the client. A client
     * result is recorded here, since mergeServerSide records only its own init path.
     */
    private boolean mergeCalls(String callId, String newCallId, boolean autoPlay) {
        if (TextUtils.isEmpty(callId)) {
            us.zoom.core.helper.Logger2.e(LOG_TAG, "[mergeCall] , srcCallId is NULL");
            return false;
        }
        if (TextUtils.isEmpty(newCallId)) {
            us.zoom.core.helper.Logger2.e(LOG_TAG, "[mergeCall] , destCallId is NULL");
            return false;
        }
        if (us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled()) {
            return mergeServerSide(callId, newCallId, autoPlay);
        } else {
            boolean result = mergeLocally(callId, newCallId);
            recordMergeResult(callId, newCallId, result, ZmBaseApplication.getAppContext() != null
                    ? ZmBaseApplication.getAppContext().getString(R.string.zm_third_party_res_mergeCall_failed_410246)
                    : "");
            return result;
        }
    }

    /**
     * Example: a success for A and then a failure for B makes the second report carry success [A]
     * and failed [B].
     */
    private void recordMergeResult(String callId, String peerId, boolean isSuccess, String error) {
        if (isSuccess) {
            successCallIds.add(peerId);
        } else {
            failedCallIds.add(peerId);
        }
        PbxThirdPartyResHelper.INSTANCE.reportActionResponse(callId, 21,
                isSuccess, isSuccess ? "" : error, "",
                new ArrayList<>(successCallIds), new ArrayList<>(failedCallIds));
    }

    /**
     * A line call is first mapped to its local call id, so the search runs on local calls.
     */
    public List<String> getMergeableIds(MergeCallUnitBean bean) {
        String callId = bean.getId();
        if (bean.getType() == 1) {
            callId = SipLineManager.getInstance().getLocalCallIdForLineCall(bean.getId());
        }
        return getMergeableCallIds(callId);
    }

    /**
     * True when some merge candidate exists for the call, tested as a local (type 0) unit.
     */
    public boolean canMergeCall(SipCallItem call) {
        if (call == null) {
            return false;
        }
        String callId = call.getCallId();
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        boolean canMerge = !getInstance().canMergePair(new MergeCallUnitBean(callId,
                0));
        us.zoom.core.helper.Logger2.e(LOG_TAG,
                "canMergeCallForServerMerge in-call-panel, canMerge:" + canMerge);
        return canMerge;
    }

    /**
     * Same test as canMergeCall for a line call, using type 1.
     */
    public boolean canMergeLine(SipLineCallItem line) {
        if (line == null) {
            return false;
        }
        String callId = line.getLineCallId();
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        boolean canMerge = !getInstance().canMergePair(new MergeCallUnitBean(callId,
                1));
        us.zoom.core.helper.Logger2.e(LOG_TAG,
                "canMergeCallForServerMerge line, canMerge:" + canMerge);
        return canMerge;
    }

    /**
     * With server merge off, any two existing calls pair. With it on, example: a conference with a
     * plain call gives true, while two conferences give false.
     */
    public boolean canMergeCallPair(SipCallItem src, SipCallItem dest) {
        if (src == null || dest == null) {
            return false;
        }
        // with server merge, at least one side must be neither a conference nor a monitored call
        return !us.zoom.zphone.PBXFeatureUtils.isServerMergeEnabled()
                || !src.isConferenceCall() && !CmmSIPMonitorManager.getInstance().isInMonitorType(src)
                || !dest.isConferenceCall() && !CmmSIPMonitorManager.getInstance().isInMonitorType(dest);
    }

    /**
     * Anonymous members get the anonymous label. Otherwise a contact name found by number comes
     * first, then the formatted name, then the formatted number.
     */
    public String getRemoteDisplayName(PhoneProtos.CmmSIPCallRemoteMemberProto member) {
        if (member == null) {
            return null;
        }
        if (member.getIsAnonymous()) {
            Context ctx = ZmBaseApplication.getAppContext();
            return ctx != null
                    ? ctx.getString(R.string.zm_sip_anonymous_display_name_778065) : "";
        }
        String displayName = ZMPhoneSearchHelper.getInstance().getDisplayNameByNumber(member.getNumber(), false);
        if (TextUtils.isEmpty(displayName)) {
            displayName = PbxUtils.formatPhoneNumber(member.getName());
        }
        return TextUtils.isEmpty(displayName) ? PbxUtils.formatPhoneNumber(member.getNumber()) : displayName;
    }

    /**
     * Entity display name first, then number; without an entity or both values, null.
     */
    private String getBeanDisplayName(ConferenceParticipant participant) {
        if (participant == null) {
            return null;
        }
        String displayName = null;
        String name = null;
        String number = null;
        if (participant.getSipEntity() != null) {
            name = participant.getSipEntity().getDisplayName();
            number = participant.getSipEntity().getNumber();
        }
        if (!StringUtils.isEmptyOrNull(name)) {
            displayName = name;
        } else if (!StringUtils.isEmptyOrNull(number)) {
            displayName = number;
        }
        return displayName;
    }

    /**
     * Anonymous members get the anonymous label. A search-helper name by jid and number replaces
     * the proto name, and a formatted number is the last fallback.
     */
    public String getParticipantDisplayName(PhoneProtos.ConferenceParticipantProto member) {
        if (member == null) {
            return null;
        }
        String number = member.getNumber();
        String name = member.getName();
        String jid = member.getJid();
        if (member.getIsAnonymous()) {
            Context ctx = ZmBaseApplication.getAppContext();
            return ctx != null
                    ? ctx.getString(R.string.zm_sip_anonymous_display_name_778065) : "";
        }
        String displayName = ZMPhoneSearchHelper.getInstance().getDisplayName(jid, number);
        if (!TextUtils.isEmpty(displayName)) {
            name = displayName;
        }
        return TextUtils.isEmpty(name) ? PbxUtils.formatPhoneNumber(number) : name;
    }

    /** Starts with no per-call state. */
    public void init() {
        clearAll();
    }

    /**
     * Empties the queue, both result lists and the cache; registered listeners stay on the sink.
     */
    public void clearAll() {
        pendingMembersByCall.clear();
        failedCallIds.clear();
        successCallIds.clear();
        participantCache.clear();
    }

    /**
     * Builds a call-peer bean for the number and dials it through dialCall. Without the main
     * service, or in SDK mode, it returns -3.
     */
    public int startCall(String peerUri, int numberType, String displayNumber, boolean isPstn, boolean isInviteByPhone) {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null || mainService.isSDKMode()) {
            return -3;
        }

        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        CmmCallPeerDataBean bean = new CmmCallPeerDataBean();
        bean.setPeerUri(peerUri);
        bean.setDisplayNumber(displayNumber);
        bean.setNumberType(numberType);
        bean.setSpecifyCallerId(manager.getCallerId());
        bean.setEmCallType(EmergencyNumberUtils.isEmergencyNumber(peerUri) ? 1 : 0);
        bean.setUserDataProto(
                PhoneProtos.PbxPlatformUserDataProto.newBuilder().setCallPeer(
                        PhoneProtos.PbxPlatformCallPeerProto.newBuilder()
                                .setIsInviteByPhone(isInviteByPhone)
                                .build()
                ).build()
        );

        IMainService mainService2 = ServiceBridge.getInstance().getService(IMainService.class);
        // Invite-by-phone uses flags 3 when the new invite flow is enabled and available, else 1;
        // ordinary calls set no flags.
        if (isInviteByPhone
                && mainService2 != null && mainService2.isInviteZoomPhoneNewFlowEnabled()
                && manager.isNewInviteFlowAvailable()) {
            bean.setCallPeerFlags(3L);
        } else if (isInviteByPhone) {
            bean.setCallPeerFlags(1L);
        }
        // Emergency numbers carry the nomadic location when that feature is on and a location
        // exists.
        if (EmergencyNumberUtils.isEmergencyNumber(peerUri)
                && CmmSIPLocationManager.getInstance().isNomadicLocationEnabled()) {
            PhoneProtos.CmmSIPCallNomadicLocation location =
                    CmmSIPLocationManager.getInstance().getNomadicLocation();
            if (location != null) {
                bean.setNomadicLocation(location);
            }
        }

        return dialCall(bean);
    }

    /**
     * Checks the bean, then sends the call-peer request through initCallRequest. It returns 0 on
     * success or the first blocking error code.
     */
    public int dialCall(CmmCallPeerDataBean bean) {
        int result = 0;
        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        if (StringUtils.isEmptyOrNull(bean.getPeerUri())) {
            result = -6;
        }

        Context context = ZmBaseApplication.getAppContext();
        // A restricted number overwrites any earlier -6, so an empty restricted uri reports -8.
        if (manager.isNumberRestricted(bean.getPeerUri())) {
            result = -8;
        }

        // A failed call-peer check returns -17 at once, before the failure toast, so that code
        // shows no toast.
        boolean isNotSupported = us.zoom.zphone.PBXFeatureUtils.isCallPeerCheckEnabled()
                && !manager.checkCallPeer(bean);
        if (isNotSupported) {
            return -17;
        }
        if (result != 0 && context != null) {
            CmmSIPCallManager.getInstance().showToast(
                    (CharSequence) context.getString(R.string.zm_sip_conf_rolling_call_add_failed_703744,
                            bean.getPeerUri()));
        }
        // the request is sent only when no error code is set
        if (result != 0) {
            return result;
        }
        initCallRequest(bean);
        return result;
    }

    /**
     * Keeps each call id that the controller would let merge, tested as a type-0 add call against
     * the bean's call.
     */
    public List<String> getMergeableLineCallIds(List<String> list, MergeCallUnitBean bean) {
        ISIPConferenceControllerAPI api = ISIPConferenceControllerAPI.getInstance();
        if (api == null) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (String callId : list) {
            MergeCallParamBean mergeBean = new MergeCallParamBean(
                    bean.getId(), bean.getType(), callId, 0, false);
            us.zoom.core.helper.Logger2.e(LOG_TAG, "getCanMergedLineCallIdList:" + mergeBean
                    + ", curId:" + CmmSIPCallManager.getInstance().getCurrentCallId());
            boolean canMerge = api.canMergeTwoCalls(mergeBean);
            if (canMerge) {
                result.add(callId);
            }
        }
        return result;
    }

    public void onAddFinished(boolean isSource, String curCallId, String memberId) {
    }

    /**
     * Action codes for conference requests; the hold and unhold paths pass the literal values 3
     * and 4 that match ACTION_HOLD and ACTION_UNHOLD.
     */
    public interface ConferenceAction {
        int ACTION_ADD = 0;
        int ACTION_REMOVE = 1;
        int ACTION_MERGE = 2;
        int ACTION_HOLD = 3;
        int ACTION_UNHOLD = 4;
    }
}
