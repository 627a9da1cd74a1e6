/*
 * Keeps per-call state for SIP calls in one lazily built, process-wide object: a map from call id
 * to CmmSIPCallItemWrapper, plus id sets for carrier switching, meeting transfer, failures and
 * voicemail drops. Setter-style methods go through obtain, which creates a wrapper on first use,
 * while readers go through getCallItemWrapper and answer null or false for unknown or null ids.
 * Map and sets are guarded by the instance lock, which the voicemail listener also takes. Removing
 * a wrapper leaves the id sets as they are; clearAll clears both kinds.
 */
package us.zoom.zphone.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import us.zoom.zphone.zpbx.PBXJoinMeetingRequest;
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI;
import us.zoom.zphone.zpbx.monitor.MonitorInfo;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;

/**
 * App-side state of the SIP calls, by call id: one CmmSIPCallItemWrapper per call (meeting invite,
 * park, hold, monitor info, merge members) and the calls being switched to the carrier, moved to a
 * meeting or that failed.
 */
public class CallStateManager {

    private static CallStateManager instance;

    /**
     * Insertion order matters: getPendingCall returns the earliest-added waiting call.
     */
    private final LinkedHashMap<String, CmmSIPCallItemWrapper> wrappers = new LinkedHashMap<>();
    private final Set<String> switchingToCarrier = new HashSet<>();
    private final Set<String> transferToMeeting = new HashSet<>();
    private final Set<String> failedCalls = new HashSet<>();
    /**
     * Filled only by the listener in the constructor; cleared by resetCallStates, not by
     * clearCallState.
     */
    private final Set<String> voicemailDrops = new HashSet<>();

    /** Calls ended by dropping a voicemail are recorded as the PBX reports each successful drop. */
    private CallStateManager() {
        // Registered once, because the private constructor runs only from the single creation in
        // getInstance.
        IPBXCallServiceListenerUI.getInstance().addListener(new IPBXCallServiceListenerUI.EmptyIPBXCallServiceListener() {
            @Override
            public void onHandleVoicemailDropResult(String callId, int resultCode) {
                // Only result code 0 with a non-null id is recorded; the lock is taken explicitly
                // because the callback runs on the listener object, not on this class.
                if (resultCode == 0 && callId != null) {
                    synchronized (CallStateManager.this) {
                        voicemailDrops.add(callId);
                    }
                }
            }
        });
    }

    public static synchronized CallStateManager getInstance() {
        if (instance == null) {
            instance = new CallStateManager();
        }
        return instance;
    }

    /**
     * Lookup-or-create: markHeld on an id never seen adds a new wrapper, so containsCall for that
     * id then returns true.
     */
    private synchronized CmmSIPCallItemWrapper obtain(String callId) {
        CmmSIPCallItemWrapper wrapper = wrappers.get(callId);
        if (wrapper == null) {
            wrapper = new CmmSIPCallItemWrapper(callId);
            wrappers.put(callId, wrapper);
        }
        return wrapper;
    }

    public synchronized CmmSIPCallItemWrapper getCallItemWrapper(String callId) {
        // Never creates a wrapper, unlike obtain; a null id gives null.
        return callId == null ? null : wrappers.get(callId);
    }

    public synchronized boolean containsCall(String callId) {
        return callId != null && wrappers.containsKey(callId);
    }

    /** An ended call whose state is still kept. */
    public synchronized boolean isCallCached(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        // For a known call exactly one of isCallCached and checkState is true; for an unknown id
        // both are false.
        return wrapper != null && wrapper.isEnded();
    }

    /** The call is known and not ended. */
    public synchronized boolean checkState(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        return wrapper != null && !wrapper.isEnded();
    }

    public synchronized void removeCall(String callId) {
        if (callId != null) {
            // Only the wrapper goes; the id stays in any of the sets until clearCallState or
            // resetCallStates.
            wrappers.remove(callId);
        }
    }

    /** Drops the call from the carrier-switch, meeting-transfer and failure records. */
    public synchronized void clearCallState(String callId) {
        switchingToCarrier.remove(callId);
        transferToMeeting.remove(callId);
        failedCalls.remove(callId);
    }

    public synchronized void resetCallStates() {
        switchingToCarrier.clear();
        transferToMeeting.clear();
        failedCalls.clear();
        voicemailDrops.clear();
    }

    /** The call ended by dropping a voicemail to the peer. */
    public synchronized boolean isVoicemailDrop(String callId) {
        return callId != null && voicemailDrops.contains(callId);
    }

    public synchronized void clearCallCache() {
        wrappers.clear();
    }

    public synchronized void clearAll() {
        resetCallStates();
        clearCallCache();
    }

    public void onCallEstablished(String callId) {
        CmmSIPCallItemWrapper wrapper = obtain(callId);
        // Clearing waiting here means getPendingCall stops returning this call once it connects.
        wrapper.setConnected(true);
        wrapper.setAnswered(true);
        wrapper.setDialing(false);
        wrapper.setWaiting(false);
    }

    public synchronized boolean isIncomingCall(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        // A known call counts as incoming until something sets it outgoing, as prepareBargeCall
        // does; unknown ids are not incoming.
        return wrapper != null && !wrapper.isOutgoing();
    }

    public synchronized void prepareBargeCall(String callId) {
        CmmSIPCallItemWrapper wrapper = obtain(callId);
        wrapper.setOutgoing(true);
        wrapper.setDialing(true);
    }

    public synchronized CmmSIPCallItemWrapper getPendingCall() {
        // Returns null when no wrapper is waiting.
        for (CmmSIPCallItemWrapper wrapper : wrappers.values()) {
            if (wrapper.isWaiting()) {
                return wrapper;
            }
        }
        return null;
    }

    public void markHeld(String callId) {
        obtain(callId).setHeld(true);
    }

    public void markResumed(String callId) {
        obtain(callId).setHeld(false);
    }

    public synchronized boolean isCallHeldByMeeting(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        // Both flags are needed: a call held for another reason, or invited but resumed through
        // markResumed, does not count.
        return wrapper != null && wrapper.isHeld() && wrapper.isInvitedToMeeting();
    }

    public synchronized void markCallFailed(String callId) {
        failedCalls.add(callId);
    }

    public synchronized boolean isCallBusy(String callId) {
        // Busy here means only that markCallFailed recorded the id; clearCallState or
        // resetCallStates undo it.
        return failedCalls.contains(callId);
    }

    // carrier switch

    public synchronized void markSwitching(String callId) {
        switchingToCarrier.add(callId);
    }

    public synchronized boolean isSwitchingToCarrier(String callId) {
        return switchingToCarrier.contains(callId);
    }

    public synchronized void clearSwitchToCarrierState(String callId) {
        switchingToCarrier.remove(callId);
    }

    // meeting

    public synchronized boolean isTransferToMeetingCall(String callId) {
        return transferToMeeting.contains(callId);
    }

    public synchronized void removeTransferToMeetingCall(String callId) {
        transferToMeeting.remove(callId);
    }

    /** A join request took the call to a meeting: it is invited and moving there until the transfer ends. */
    public synchronized void markMeetingJoining(String callId) {
        // Creates the wrapper if needed before adding the id to the transfer set, so the invite
        // state and isTransferToMeetingCall are set together.
        setMeetingState(callId, CmmSIPCallItemWrapper.InviteToMeetingState.NORMAL);
        transferToMeeting.add(callId);
    }

    /** The call went to the meeting: its invite state is over. */
    public void resetTransferToMeetingCall(String callId) {
        // Only the invite state goes back to NONE; the id stays in transferToMeeting until
        // removeTransferToMeetingCall or clearCallState.
        clearInviteState(callId);
    }

    public synchronized boolean isCallSwitchedToMeeting(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        return wrapper != null && wrapper.isPeerJoinedMeeting();
    }

    public synchronized boolean isCallFromMeeting(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        // True once putJoinMeetingRequest stored a non-null request for the call.
        return wrapper != null && wrapper.getJoinMeetingRequest() != null;
    }

    /** state: CmmSIPCallItemWrapper.InviteToMeetingState. */
    public void setMeetingState(String callId, int state) {
        obtain(callId).setInviteState(state);
    }

    public synchronized void clearInviteState(String callId) {
        // Unlike setMeetingState, does nothing for an unknown call rather than creating one.
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        if (wrapper != null) {
            wrapper.setInviteState(CmmSIPCallItemWrapper.InviteToMeetingState.NONE);
        }
    }

    public synchronized PBXJoinMeetingRequest getJoinMeetingRequest(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        return wrapper != null ? wrapper.getJoinMeetingRequest() : null;
    }

    public void putJoinMeetingRequest(String callId, PBXJoinMeetingRequest request) {
        obtain(callId).setJoinMeetingRequest(request);
    }

    // park, transfer, merge

    public void onCallParked(String callId, CmmCallParkParamBean param) {
        CmmSIPCallItemWrapper wrapper = obtain(callId);
        wrapper.setCallParkParam(param);
        // Parking also bars a second park; removeCallPark clears the parameters but does not set
        // canPark back.
        wrapper.setCanPark(false);
    }

    public synchronized void removeCallPark(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        if (wrapper != null) {
            wrapper.setCallParkParam(null);
        }
    }

    /** The transfer target is kept as the call's label. */
    public void recordTransfer(String callId, String targetNumber) {
        obtain(callId).setLabel(targetNumber);
    }

    /** The merged calls become members of the new call. */
    public void onCallsMerged(String callId, String newCallId) {
        // Example: merging call A, whose members are X and Y, into new call B passes X, Y and then
        // A to B's addParticipant; A's own wrapper is left in place.
        CmmSIPCallItemWrapper merged = obtain(newCallId);
        CmmSIPCallItemWrapper old = getCallItemWrapper(callId);
        if (old != null && old.getParticipants() != null) {
            // The loop reads a copy, so it stays valid even when both ids are equal and old and
            // merged are the same wrapper.
            for (String member : new ArrayList<>(old.getParticipants())) {
                merged.addParticipant(member);
            }
        }
        merged.addParticipant(callId);
    }

    /** The call was a member of a merged call. */
    public synchronized boolean isMemberLeft(String callId) {
        for (CmmSIPCallItemWrapper wrapper : wrappers.values()) {
            List<String> members = wrapper.getParticipants();
            // callId must not be null. A wrapper's own id is skipped, so only a listing among
            // another call's members counts, as onCallsMerged makes for the calls it merges.
            if (members != null && !callId.equals(wrapper.getCallId()) && members.contains(callId)) {
                return true;
            }
        }
        return false;
    }

    public void setAutoPlay(String callId, boolean autoPlay) {
        // Creates the wrapper if needed; isAutoPlay is false for unknown calls.
        obtain(callId).setAutoFlag(autoPlay);
    }

    public synchronized boolean isAutoPlay(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        return wrapper != null && wrapper.isAutoFlag();
    }

    // monitor

    public synchronized MonitorInfo getMonitorInfo(String callId) {
        CmmSIPCallItemWrapper wrapper = getCallItemWrapper(callId);
        return wrapper != null ? wrapper.getMonitorInfo() : null;
    }

    public void setMonitorInfo(String callId, MonitorInfo info) {
        // Creates the wrapper if needed; getMonitorInfo returns null for unknown calls.
        obtain(callId).setMonitorState(info);
    }
}
