/*
 * Connects the meeting-status queries and actions of MeetingApi to native code through JNI. Each
 * public method takes a ConfInstInfo, turns it into bytes with encodeContext (which calls
 * ProtoUtils), and passes those bytes and any extra arguments to a private native method. The
 * native result is returned as is. Most methods first ask MeetingSDKMgr whether the SDK is
 * initialized; if it is not, they return a fixed fallback (false, 0, 0L, null, an empty string or
 * Integer.MAX_VALUE), or do nothing for void methods, and never encode or reach native code. The
 * class keeps no state beyond a log tag and sets no call order of its own. getArchiveStatus also
 * decodes a protobuf reply, and isParticipantsScreenCaptureAllowed logs its result.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingApi;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;

/**
 * Which meeting a call refers to travels only in the ConfInstInfo argument, because no field here
 * records a conference. Every call encodes its context again and does not reuse an earlier
 * encoding.
 */
public class ZmConfStatusNative implements MeetingApi {

    /**
     * Tag passed to Logger2. In this class only isParticipantsScreenCaptureAllowed uses it.
     */
    private final String logTag = "ZmConfStatusNative";

    // Not guarded by the SDK initialization check
    @Override
    public boolean isLiveNotesEnabled(ConfInstInfo confInfo) {
        // Because there is no guard, encodeContext and the native call run even while
        // MeetingSDKMgr reports the SDK as uninitialized. The JNI implementation must already be
        // linked, or the call throws UnsatisfiedLinkError.
        return isLiveNotesEnabledImpl(encodeContext(confInfo));
    }

    /**
     * Returns false both when the SDK is not initialized and when native code answers no. Callers
     * cannot tell these two cases apart from the return value alone.
     */
    @Override
    public boolean isAllowMessageAndFeedbackNotify(ConfInstInfo confInfo) {
        // The guard runs before encodeContext, so an uninitialized SDK never reaches ProtoUtils or
        // JNI. The wrappers below all use this same check-then-delegate shape.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowMessageAndFeedbackNotifyImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isZraRecordingEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isZraRecordingEnabledImpl(encodeContext(confInfo));
    }

    /**
     * False means chat is not disabled. Before initialization, this query therefore never reports
     * chat as blocked by an information barrier.
     */
    @Override
    public boolean isChatDisabledByInfoBarrier(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChatDisabledByInfoBarrierImpl(encodeContext(confInfo));
    }

    /**
     * Returns null rather than an empty list when uninitialized, unlike getLiveChannelsCount,
     * which returns 0. Callers must check for null before iterating. The List object itself comes
     * back from native code.
     */
    @Override
    public List<LiveStreamChannelItem> getLiveChannelsList(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getLiveChannelsListImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isHostLeavedAndAutoAssignWR(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostLeavedAndAutoAssignWRImpl(encodeContext(confInfo));
    }

    /**
     * Raw bytes from native code are returned undecoded, unlike getArchiveStatus. Any parsing the
     * caller does must handle the null that comes back on an uninitialized SDK.
     */
    @Override
    public byte[] getAICompanionStatusWhenHostCohostJoin(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getAICompanionStatusWhenHostCohostJoinImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isCMRInConnecting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCMRInConnectingImpl(encodeContext(confInfo));
    }

    /**
     * Works with isLiveConnecting further down. Both fall back to false, so before initialization
     * a live stream is reported as neither on nor connecting.
     */
    @Override
    public boolean isLiveOn(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLiveOnImpl(encodeContext(confInfo));
    }

    /**
     * Forms a separate native query from isRemoteAdminExisting. Neither wrapper consults the
     * other.
     */
    @Override
    public boolean isAssistantAdminExisting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAssistantAdminExistingImpl(encodeContext(confInfo));
    }

    /**
     * The fallback 0 equals "no seconds remaining". A countdown built on this value shows 0 before
     * initialization instead of signalling an error.
     */
    @Override
    public long getExtendMeetingRemainTimeInSecs(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getExtendMeetingRemainTimeInSecsImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowShowOneQuestionOnceEnable(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowShowOneQuestionOnceEnableImpl(encodeContext(confInfo));
    }

    /**
     * This is an action, not a query. When the guard fails, no cancel request is sent and the
     * caller gets false, the same result as a refusal from native code.
     */
    @Override
    public boolean cancelExtendMeeting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return cancelExtendMeetingImpl(encodeContext(confInfo));
    }

    /**
     * Works with isMeetingArchivingFailed and getArchiveStatus. Each falls back on its own, so
     * before initialization archiving is reported as neither in progress nor failed.
     */
    @Override
    public boolean isMeetingArchiveInProgress(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingArchiveInProgressImpl(encodeContext(confInfo));
    }

    /**
     * A caller polling this before initialization keeps seeing false until the SDK is initialized
     * and native code reports a connection.
     */
    @Override
    public boolean isMeetingConnected(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingConnectedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isGuestUser(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGuestUserImpl(encodeContext(confInfo));
    }

    /**
     * Both this and isConfActionAllowed deny by default. Nothing is reported as permitted until
     * the SDK is initialized.
     */
    @Override
    public boolean isConfPermitted(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isConfPermittedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isConfActionAllowed(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isConfActionAllowedImpl(encodeContext(confInfo));
    }

    /**
     * options and action are forwarded unchanged and in the same order. This wrapper checks
     * neither value.
     */
    @Override
    public boolean isOptionAllowed(ConfInstInfo confInfo, int options, int action) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isOptionAllowedImpl(encodeContext(confInfo), options, action);
    }

    /**
     * reqId, userId, action and agree go to native code by position. A null reqId is not checked
     * here. When the SDK is uninitialized, false comes back and no response is sent.
     */
    @Override
    public boolean sendRequestResponse(ConfInstInfo confInfo, String reqId, long userId, int action, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendRequestResponseImpl(encodeContext(confInfo), reqId, userId, action, agree);
    }

    /**
     * Reads the flag that changeMeetingQAStatus writes. Each of the two encodes its own context,
     * so they may target different conferences if given different ConfInstInfo objects.
     */
    @Override
    public boolean isMeetingQAEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingQAEnabledImpl(encodeContext(confInfo));
    }

    @Override
    public boolean requestCTAUrl(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestCTAUrlImpl(encodeContext(confInfo));
    }

    /**
     * Deletes without first calling isDeleteF2FMeetingAssetsEnabled. Any such gate must be applied
     * by the caller or by native code.
     */
    @Override
    public boolean deleteF2FMeetingAssets(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return deleteF2FMeetingAssetsImpl(encodeContext(confInfo));
    }

    /**
     * Uses a separate native entry from getAttendeeVideoControlMode. Both return 0 when
     * uninitialized. setAttendeeVideoControlMode is the write side.
     */
    @Override
    public int getAttendeeVideoControlModeEx(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeVideoControlModeExImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isMeetingAlreadyExtend(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingAlreadyExtendImpl(encodeContext(confInfo));
    }

    /**
     * Reads what setShowBandwidthLimitAgain stores. The uninitialized fallback false looks the
     * same as a stored false.
     */
    @Override
    public boolean getShowBandwidthLimitAgain(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getShowBandwidthLimitAgainImpl(encodeContext(confInfo));
    }

    /**
     * Its native counterpart isInMeetingRoomImpl is declared at the very end of the class. JNI
     * resolves natives by name and signature, so the position of the declaration has no effect.
     */
    @Override
    public boolean isInMeetingRoom(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInMeetingRoomImpl(encodeContext(confInfo));
    }

    /**
     * Returns the native int uninterpreted. 0 is also the value returned when uninitialized.
     * getShareOptionImpl is likewise declared at the end of the class.
     */
    @Override
    public int getShareOption(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getShareOptionImpl(encodeContext(confInfo));
    }

    /**
     * Read side of changeAttendeeChatPriviledge. The int value is not interpreted here, and the
     * spelling of the name must match the native symbol exactly.
     */
    @Override
    public int getAttendeeChatPriviledge(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeChatPriviledgeImpl(encodeContext(confInfo));
    }

    /**
     * Reports the state that requestToStartSummary and rspStartSummaryRequest act on. Returns 0
     * when uninitialized.
     */
    @Override
    public int getSmartSummaryStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSmartSummaryStatusImpl(encodeContext(confInfo));
    }

    /**
     * Calls its own native query and is not built from isHost. The two may answer differently for
     * the same context.
     */
    @Override
    public boolean isHostCoHost(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostCoHostImpl(encodeContext(confInfo));
    }

    /**
     * Works with cancelExtendMeeting. isMeetingAlreadyExtend and getExtendMeetingRemainTimeInSecs
     * read the resulting state through their own native calls.
     */
    @Override
    public boolean requestExtendMeeting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestExtendMeetingImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowRaiseHand(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowRaiseHandImpl(encodeContext(confInfo));
    }

    /**
     * Reports the call-out started by callOutUser. Before initialization, it reports no call-out
     * in progress.
     */
    @Override
    public boolean isCallOutInProgress(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCallOutInProgressImpl(encodeContext(confInfo));
    }

    /**
     * Read side of changePanelistChatPrivilege. As with the attendee variant, 0 is returned when
     * uninitialized.
     */
    @Override
    public int getPanelistChatPrivilege(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getPanelistChatPrivilegeImpl(encodeContext(confInfo));
    }

    /**
     * Uses a separate native query from isSimuliveGoLive. One may be true while the other is
     * false.
     */
    @Override
    public boolean isAllowSimuliveGoLive(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowSimuliveGoLiveImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isZoomStreamingServiceActiveInMeeting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isZoomStreamingServiceActiveInMeetingImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowShowAnswerToAllEnable(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowShowAnswerToAllEnableImpl(encodeContext(confInfo));
    }

    /**
     * Works with isResourceVisible. The boolean only reports whether the request was accepted; no
     * URL passes through this method.
     */
    @Override
    public boolean requestResourceUrl(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestResourceUrlImpl(encodeContext(confInfo));
    }

    /**
     * Reads the status that changeMeetingQueryStatus and requestToStartQuery affect. Returns 0
     * before initialization.
     */
    @Override
    public int getMeetingQueryStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMeetingQueryStatusImpl(encodeContext(confInfo));
    }

    /**
     * canIAdmitOthersWhenNoHost is the related query for the case where this returns false. Both
     * fall back to false.
     */
    @Override
    public boolean hasHostinMeeting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasHostinMeetingImpl(encodeContext(confInfo));
    }

    /**
     * The native counterpart is spelled IsFileTransferDisabledByInfoBarrierImpl, with a capital I.
     * JNI symbol lookup is case-sensitive, so the Java declaration and the exported native name
     * must be renamed together.
     */
    @Override
    public boolean isFileTransferDisabledByInfoBarrier(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return IsFileTransferDisabledByInfoBarrierImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isChatDisabledByRegulatedUserJoinE2EEMeeting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChatDisabledByRegulatedUserJoinE2EEMeetingImpl(encodeContext(confInfo));
    }

    /**
     * Read side of changeQueryPrivilegeSetting. isQueryPrivilegeSettingEntranceEnabled is a
     * separate native query.
     */
    @Override
    public int getQueryPrivilegeSetting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getQueryPrivilegeSettingImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isInSimuliveStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInSimuliveStatusImpl(encodeContext(confInfo));
    }

    /**
     * Returns 0 when uninitialized, so a loop over channel indexes from 0 up to this count does
     * nothing before initialization. isLiveChannelsOn, getLiveChannelUrl and getLiveChannelsName
     * take an int index that their wrappers never check against this count.
     */
    @Override
    public int getLiveChannelsCount(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLiveChannelsCountImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isQueryPrivilegeSettingEntranceEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isQueryPrivilegeSettingEntranceEnabledImpl(encodeContext(confInfo));
    }

    /**
     * One of four information-barrier queries, with chat, file transfer and record. Each calls
     * native code separately, and all four report "not disabled" before initialization.
     */
    @Override
    public boolean isShareDisabledByInfoBarrier(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isShareDisabledByInfoBarrierImpl(encodeContext(confInfo));
    }

    /**
     * Works with startLiveSession. When uninitialized, false means nothing was stopped, not that a
     * stop failed in native code.
     */
    @Override
    public boolean stopLive(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopLiveImpl(encodeContext(confInfo));
    }

    /**
     * Elapsed seconds as a long. getFreeMeetingElapsedTimeInSecs is a separate native value. Both
     * return 0 before initialization.
     */
    @Override
    public long getMeetingElapsedTimeInSecs(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getMeetingElapsedTimeInSecsImpl(encodeContext(confInfo));
    }

    /**
     * Answers only for the context's own user. isMasterConfHost and isMyself take an explicit user
     * id instead.
     */
    @Override
    public boolean isHost(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isNDIBroadcasting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNDIBroadcastingImpl(encodeContext(confInfo));
    }

    /**
     * Returns false without hanging up when uninitialized. hangUpZoomPhone is a separate native
     * path that also takes an int result code.
     */
    @Override
    public boolean hangUp(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hangUpImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isBOModerator(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBOModeratorImpl(encodeContext(confInfo));
    }

    /**
     * Read side of setRequestHostStartCMREnabledStatus. The matching actions are requestToStartCMR
     * and respondStartCMRRequest.
     */
    @Override
    public boolean isRequestHostStartCMREnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRequestHostStartCMREnabledImpl(encodeContext(confInfo));
    }

    /**
     * Sends a request and returns whether native code accepted it. getSmartSummaryStatus reads the
     * resulting status.
     */
    @Override
    public boolean requestToStartSummary(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToStartSummaryImpl(encodeContext(confInfo));
    }

    /**
     * Read side of setAllowRequestLiveTranscriptEnabled, which is void and gives no result to
     * compare against.
     */
    @Override
    public boolean isAllowRequestLiveTranscriptEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowRequestLiveTranscriptEnabledImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isInPracticeSession(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isInPracticeSessionImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isCCEditorAssigned(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCCEditorAssignedImpl(encodeContext(confInfo));
    }

    @Override
    public int getAttendeeVideoLayoutMode(ConfInstInfo confInfo) {
        // The == false form behaves exactly like the ! form used in the other guards.
        if (MeetingSDKMgr.INSTANCE.isInitialized() == false) {
            return 0;
        }
        return getAttendeeVideoLayoutModeImpl(encodeContext(confInfo));
    }

    /**
     * Because the method is void, an uninitialized SDK silently drops the change and the caller
     * gets no signal that nothing was sent.
     */
    @Override
    public void changeLocalLiveStreamPrivilege(ConfInstInfo confInfo, long userId, boolean isEnabled) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        changeLocalLiveStreamPrivilegeImpl(encodeContext(confInfo), userId, isEnabled);
    }

    @Override
    public int getLiveTranscriptionStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLiveTranscriptionStatusImpl(encodeContext(confInfo));
    }

    /**
     * The native counterpart is IsAICompanionIndicatorActiveImpl, with a capital I. The case must
     * match the exported JNI symbol exactly.
     */
    @Override
    public boolean isAICompanionIndicatorActive(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return IsAICompanionIndicatorActiveImpl(encodeContext(confInfo));
    }

    /**
     * val is forwarded as a long. As with other void wrappers, nothing reaches native code before
     * initialization, and the caller cannot detect that.
     */
    @Override
    public void agreeTurnOffAICompanionBeforeHostJoin(ConfInstInfo confInfo, long val) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        agreeTurnOffAICompanionBeforeHostJoinImpl(encodeContext(confInfo), val);
    }

    /**
     * A separate native query from isSmartRecordingEnabled. An entrance can be enabled while the
     * feature reports false, or the reverse.
     */
    @Override
    public boolean isSmartRecordingEntranceEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartRecordingEntranceEnabledImpl(encodeContext(confInfo));
    }

    /**
     * Returns 0L when uninitialized. The long from native code is not interpreted here.
     */
    @Override
    public long getCMAOptions(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getCMAOptionsImpl(encodeContext(confInfo));
    }

    /**
     * Write side of isAllowWebinarEmojiReactionEnabled. Because it is void, the only way to
     * confirm the change is to read it back.
     */
    @Override
    public void setAllowWebinarEmojiReaction(ConfInstInfo confInfo, boolean isAllow) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAllowWebinarEmojiReactionImpl(encodeContext(confInfo), isAllow);
    }

    @Override
    public boolean isCurrentUserAskQueryQuestionAdmitted(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCurrentUserAskQueryQuestionAdmittedImpl(encodeContext(confInfo));
    }

    /**
     * Differs from deleteF2FMeetingAssets in its native entry. Neither checks
     * isDeleteF2FMeetingAssetsEnabled first.
     */
    @Override
    public boolean endAndDeleteF2FMeeting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return endAndDeleteF2FMeetingImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isDialIn(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDialInImpl(encodeContext(confInfo));
    }

    /**
     * Returns the native int unchanged, with 0 before initialization. hasGalleryPlusWallpaperAttr
     * and getGalleryPlusWallpaper are the related wallpaper queries.
     */
    @Override
    public int getGalleryPlusTransparency(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGalleryPlusTransparencyImpl(encodeContext(confInfo));
    }

    @Override
    public boolean hasGalleryPlusWallpaperAttr(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasGalleryPlusWallpaperAttrImpl(encodeContext(confInfo));
    }

    /**
     * userId is forwarded unchecked. isMyself and isSameUser follow the same pattern of context
     * plus explicit user ids.
     */
    @Override
    public boolean isMasterConfHost(ConfInstInfo confInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMasterConfHostImpl(encodeContext(confInfo), userId);
    }

    @Override
    public boolean isLiveConnecting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLiveConnectingImpl(encodeContext(confInfo));
    }

    /**
     * command is passed as an int that this wrapper never checks. The call is dropped silently
     * before initialization.
     */
    @Override
    public void changeAttendeeChatPriviledge(ConfInstInfo confInfo, int command) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        changeAttendeeChatPriviledgeImpl(encodeContext(confInfo), command);
    }

    /**
     * Returns 0L when uninitialized, the same fallback as getCMAOptions.
     */
    @Override
    public long getMeetingArchiveOptions(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getMeetingArchiveOptionsImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isMeetingArchivingFailed(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingArchivingFailedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowDisplayQuestionInRandomOrderEnable(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowDisplayQuestionInRandomOrderEnableImpl(encodeContext(confInfo));
    }

    /**
     * option is forwarded as is. getLocalRecordPermission reads the resulting value through its
     * own native call.
     */
    @Override
    public boolean changeLocalRecordPermission(ConfInstInfo confInfo, int option) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeLocalRecordPermissionImpl(encodeContext(confInfo), option);
    }

    @Override
    public boolean isLiveUnencrypted(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLiveUnencryptedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean requestToStartCMR(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToStartCMRImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowWebinarEmojiReactionEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowWebinarEmojiReactionEnabledImpl(encodeContext(confInfo));
    }

    /**
     * param reaches the native parameter declared as layoutMode, by position.
     */
    @Override
    public boolean setAttendeeVideoControlMode(ConfInstInfo confInfo, int param) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAttendeeVideoControlModeImpl(encodeContext(confInfo), param);
    }

    /**
     * Starts through native code and returns its boolean. isLiveConnecting and isLiveOn read the
     * state that follows.
     */
    @Override
    public boolean startLiveSession(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startLiveSessionImpl(encodeContext(confInfo));
    }

    /**
     * Panelist counterpart of changeAttendeeChatPriviledge, with the same void,
     * drop-when-uninitialized behaviour.
     */
    @Override
    public void changePanelistChatPrivilege(ConfInstInfo confInfo, int command) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        changePanelistChatPrivilegeImpl(encodeContext(confInfo), command);
    }

    @Override
    public boolean isSimuliveGoLive(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSimuliveGoLiveImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAvatarAllowed(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAvatarAllowedImpl(encodeContext(confInfo));
    }

    /**
     * Uses a separate native value from getAttendeeVideoLayoutMode. Both are 0 before
     * initialization.
     */
    @Override
    public int getAttendeeVideoLayoutFlag(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeVideoLayoutFlagImpl(encodeContext(confInfo));
    }

    @Override
    public boolean requestToStartQuery(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToStartQueryImpl(encodeContext(confInfo));
    }

    /**
     * isNonHostLocked is a distinct native query, so a conference lock and a non-host lock are
     * reported independently.
     */
    @Override
    public boolean isConfLocked(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isConfLockedImpl(encodeContext(confInfo));
    }

    /**
     * One of several clinical-note entries, with getClinicalNoteStatus, startClinicalNote,
     * changeClinicalNoteStatus and the switch request and response. All fall back to false or 0.
     */
    @Override
    public boolean isClinicalNoteEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isClinicalNoteEnabledImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isResourceVisible(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isResourceVisibleImpl(encodeContext(confInfo));
    }

    /**
     * Unlike the other int getters, this falls back to Integer.MAX_VALUE rather than 0. A caller
     * check such as count < max therefore passes for every int count before initialization, for
     * example 3 < 2147483647.
     */
    @Override
    public int getWebinarMaxShareCount(ConfInstInfo confInfo) {
        if (MeetingSDKMgr.INSTANCE.isInitialized() == false) {
            return Integer.MAX_VALUE;
        }
        return getWebinarMaxShareCountImpl(encodeContext(confInfo));
    }

    /**
     * getMyBandwidthLimitInfo is the related query that returns details into a caller-supplied
     * object.
     */
    @Override
    public boolean isBandwidthLimitEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBandwidthLimitEnabledImpl(encodeContext(confInfo));
    }

    /**
     * Returns the native int uninterpreted. Returns 0 before initialization.
     */
    @Override
    public int getChatDisabledReasons(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getChatDisabledReasonsImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isRemoteAdminExisting(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRemoteAdminExistingImpl(encodeContext(confInfo));
    }

    @Override
    public int getLocalRecordPermission(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getLocalRecordPermissionImpl(encodeContext(confInfo));
    }

    /**
     * Uses a separate native query from isSmartRecordingEntranceEnabled.
     */
    @Override
    public boolean isSmartRecordingEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartRecordingEnabledImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isDeleteF2FMeetingAssetsEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDeleteF2FMeetingAssetsEnabledImpl(encodeContext(confInfo));
    }

    /**
     * Raw bytes are returned undecoded, or null when uninitialized. applyCtaItems is the path that
     * sends CTA item bytes the other way.
     */
    @Override
    public byte[] getLatestActivateCTAItemInfo(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getLatestActivateCTAItemInfoImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isStartVideoDisabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isStartVideoDisabledImpl(encodeContext(confInfo));
    }

    @Override
    public int getCallMeStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCallMeStatusImpl(encodeContext(confInfo));
    }

    /**
     * Remaining time as a long. The fallback 0 looks the same as no time left.
     */
    @Override
    public long getSimuliveRemainingTime(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getSimuliveRemainingTimeImpl(encodeContext(confInfo));
    }

    /**
     * Bytes are returned undecoded, or null. changeSimuliveWebinarAutoReplyStatus writes this
     * status.
     */
    @Override
    public byte[] getSimuliveWebinarAutoReplyStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getSimuliveWebinarAutoReplyStatusImpl(encodeContext(confInfo));
    }

    @Override
    public long getFreeMeetingElapsedTimeInSecs(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getFreeMeetingElapsedTimeInSecsImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isZoomStreamingServiceEnabled(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isZoomStreamingServiceEnabledImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowedShareWhiteboard(ConfInstInfo confInfo) {
        // Uses the same == false guard form as getAttendeeVideoLayoutMode, with identical
        // behaviour.
        if (MeetingSDKMgr.INSTANCE.isInitialized() == false) {
            return false;
        }
        return isAllowedShareWhiteboardImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAllowParticipantRename(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAllowParticipantRenameImpl(encodeContext(confInfo));
    }

    @Override
    public int getAttendeeVideoControlMode(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAttendeeVideoControlModeImpl(encodeContext(confInfo));
    }

    /**
     * The false fallback means no one is reported as able to admit others before initialization.
     */
    @Override
    public boolean canIAdmitOthersWhenNoHost(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canIAdmitOthersWhenNoHostImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isWatermarkOn(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isWatermarkOnImpl(encodeContext(confInfo));
    }

    /**
     * The record member of the information-barrier group.
     */
    @Override
    public boolean isRecordDisabledByInfoBarrier(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRecordDisabledByInfoBarrierImpl(encodeContext(confInfo));
    }

    /**
     * Falls back to an empty string rather than null, so callers can use the result without a null
     * check. hasGalleryPlusWallpaperAttr is queried separately.
     */
    @Override
    public String getGalleryPlusWallpaper(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGalleryPlusWallpaperImpl(encodeContext(confInfo));
    }

    @Override
    public boolean getFollowHostVideoOrder(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getFollowHostVideoOrderImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isNonHostLocked(ConfInstInfo confInfo) {
        if (MeetingSDKMgr.INSTANCE.isInitialized() == false) {
            return false;
        }
        return isNonHostLockedImpl(encodeContext(confInfo));
    }

    /**
     * Uses a separate native query from the information-barrier and regulated-user chat checks.
     * getChatDisabledReasons returns the combined int.
     */
    @Override
    public boolean isChatDisabledByServer(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isChatDisabledByServerImpl(encodeContext(confInfo));
    }

    /**
     * data is handed to native code without inspection. A null array is not rejected here.
     */
    @Override
    public boolean changeLocalLiveStreamStatusWithUser(ConfInstInfo confInfo, long userId, byte[] data) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeLocalLiveStreamStatusWithUserImpl(encodeContext(confInfo), userId, data);
    }

    @Override
    public void setAllowRequestLiveTranscriptEnabled(ConfInstInfo confInfo, boolean isOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAllowRequestLiveTranscriptEnabledImpl(encodeContext(confInfo), isOn);
    }

    /**
     * index is forwarded without a bounds check against getLiveChannelsCount, as with
     * getLiveChannelUrl and getLiveChannelsName.
     */
    @Override
    public boolean isLiveChannelsOn(ConfInstInfo confInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLiveChannelsOnImpl(encodeContext(confInfo), index);
    }

    /**
     * language is forwarded unchecked, and the call is silently skipped before initialization.
     */
    @Override
    public void setLangcode(ConfInstInfo confInfo, String language) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setLangcodeImpl(encodeContext(confInfo), language);
    }

    /**
     * Falls back to an empty string when uninitialized. index is not bounds-checked here.
     */
    @Override
    public String getLiveChannelUrl(ConfInstInfo confInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getLiveChannelUrlImpl(encodeContext(confInfo), index);
    }

    /**
     * Write side of getShowBandwidthLimitAgain. Returns false without storing anything when
     * uninitialized.
     */
    @Override
    public boolean setShowBandwidthLimitAgain(ConfInstInfo confInfo, boolean isShow) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setShowBandwidthLimitAgainImpl(encodeContext(confInfo), isShow);
    }

    /**
     * option is forwarded as an int, and the boolean from native code is returned unchanged.
     */
    @Override
    public boolean turnOnAICompanion(ConfInstInfo confInfo, int option) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return turnOnAICompanionImpl(encodeContext(confInfo), option);
    }

    /**
     * Takes a notice id string like the other ByNoticeID lookups. getConfNoticeIDs is the method
     * in this class that lists notice ids.
     */
    @Override
    public byte[] getCmmDisclaimerByNoticeID(ConfInstInfo confInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getCmmDisclaimerByNoticeIDImpl(encodeContext(confInfo), id);
    }

    /**
     * Returns an empty string when uninitialized, matching getLiveChannelUrl.
     */
    @Override
    public String getLiveChannelsName(ConfInstInfo confInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getLiveChannelsNameImpl(encodeContext(confInfo), index);
    }

    @Override
    public boolean hasCMAInProgress(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasCMAInProgressImpl(encodeContext(confInfo));
    }

    /**
     * Returns null, not an empty array, when uninitialized, so iterating callers must check for
     * null first.
     */
    @Override
    public String[] getConfNoticeIDs(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getConfNoticeIDsImpl(encodeContext(confInfo));
    }

    /**
     * Write side of getQueryPrivilegeSetting. value reaches the native parameter declared as
     * option.
     */
    @Override
    public boolean changeQueryPrivilegeSetting(ConfInstInfo confInfo, int value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeQueryPrivilegeSettingImpl(encodeContext(confInfo), value);
    }

    /**
     * userId is compared on the native side. isSameUser compares two explicit ids instead.
     */
    @Override
    public boolean isMyself(ConfInstInfo confInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMyselfImpl(encodeContext(confInfo), userId);
    }

    /**
     * The public name differs from the native one: the stream goes to updateActivateCTAItemImpl
     * unchanged.
     */
    @Override
    public boolean applyCtaItems(ConfInstInfo confInfo, byte[] stream) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateActivateCTAItemImpl(encodeContext(confInfo), stream);
    }

    /**
     * Routes to updateActivateSpeakerItemsImpl, passing the byte stream untouched in the same way
     * as applyCtaItems.
     */
    @Override
    public boolean applySpeakerItems(ConfInstInfo confInfo, byte[] stream) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateActivateSpeakerItemsImpl(encodeContext(confInfo), stream);
    }

    @Override
    public ConfAppProtos.archiveOptionStatus getArchiveStatus(ConfInstInfo confInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native side returns the archive status as serialized bytes, which are decoded here
        // rather than by the caller.
        byte[] content = getArchiveStatusImpl(encodeContext(confInfo),userId);
        // An empty array skips parsing and yields null. Parsing zero bytes would otherwise give a
        // default message instead of null.
        if (content != null && content.length > 0)
        {
            try {
                return ConfAppProtos.archiveOptionStatus.parseFrom(content);
            } catch (InvalidProtocolBufferException e) {
                // A malformed payload is swallowed and reported as null. Callers therefore get
                // null for an uninitialized SDK, for no data and for undecodable data alike.
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isHostViewingShareInWebinar(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isHostViewingShareInWebinarImpl(encodeContext(confInfo));
    }

    /**
     * region is forwarded as a string. 0 is returned before initialization.
     */
    @Override
    public int getCMAStatusByRegion(ConfInstInfo confInfo, String region) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getCMAStatusByRegionImpl(encodeContext(confInfo), region);
    }

    /**
     * tabId is forwarded unchecked. getCmmIndicatorInfoByTabID takes the same kind of id.
     */
    @Override
    public boolean isCmmIndicatorAppActivedInThisTab(ConfInstInfo confInfo, String tabId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCmmIndicatorAppActivedInThisTabImpl(encodeContext(confInfo), tabId);
    }

    @Override
    public int getClinicalNoteStatus(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getClinicalNoteStatusImpl(encodeContext(confInfo));
    }

    /**
     * isAllow reaches the native boolean declared as hasCoHostPriviledge, by position.
     */
    @Override
    public boolean respondStartCMRRequest(ConfInstInfo confInfo, String requestId, long userId, boolean isAllow) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return respondStartCMRRequestImpl(encodeContext(confInfo), requestId, userId, isAllow);
    }

    /**
     * itemId and action go to native code as is. updateSpeakerInfo and updateCTAInfo share this
     * id-plus-int shape.
     */
    @Override
    public boolean updateDocumentInfo(ConfInstInfo confInfo, String itemId, int action) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateDocumentInfoImpl(encodeContext(confInfo), itemId, action);
    }

    @Override
    public boolean updateSpeakerInfo(ConfInstInfo confInfo, String itemId, int action) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateSpeakerInfoImpl(encodeContext(confInfo), itemId, action);
    }

    @Override
    public boolean changeMeetingQAStatus(ConfInstInfo confInfo, boolean isEnable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeMeetingQAStatusImpl(encodeContext(confInfo), isEnable);
    }

    @Override
    public boolean isParticipantsScreenCaptureAllowed(ConfInstInfo confInfo) {
        if (MeetingSDKMgr.INSTANCE.isInitialized() == false) {
            return false;
        }
        // The result is logged before it is returned. The uninitialized path returns early without
        // logging.
        boolean result = isParticipantsScreenCaptureAllowedImpl(encodeContext(confInfo));
        // Logs through Logger2.e under logTag. This is the only logging call in the class.
        Logger2.e(logTag,  "[isParticipantsScreenCaptureAllowed] result:" + result);
        return result;
    }
    
    @Override
    public boolean setRequestHostStartCMREnabledStatus(ConfInstInfo confInfo, boolean isEnable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setRequestHostStartCMREnabledStatusImpl(encodeContext(confInfo), isEnable);
    }

    @Override
    public boolean isLobbyStart(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLobbyStartImpl(encodeContext(confInfo));
    }

    /**
     * userId is forwarded as the only argument after the context. sendLeaveCompanionModeResponse
     * is the reply side.
     */
    @Override
    public boolean sendLeaveCompanionModeRequest(ConfInstInfo confInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendLeaveCompanionModeRequestImpl(encodeContext(confInfo), userId);
    }

    @Override
    public byte[] getCmmToastByNoticeID(ConfInstInfo confInfo, String noticeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getCmmToastByNoticeIDImpl(encodeContext(confInfo), noticeId);
    }

    /**
     * type and timeout reach the native int parameters declared period and option, by position.
     */
    @Override
    public boolean requestToSwitchAICompanion(ConfInstInfo confInfo, int type, int timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToSwitchAICompanionImpl(encodeContext(confInfo), type, timeout);
    }

    @Override
    public boolean isSameUser(ConfInstInfo confInfo, long first, long second) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSameUserImpl(encodeContext(confInfo), first, second);
    }

    /**
     * requestId, userId, result and success are passed to native code in this order.
     */
    @Override
    public boolean respondToSwitchAICompanion(ConfInstInfo confInfo, String requestId, long userId, int result, boolean success) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return respondToSwitchAICompanionImpl(encodeContext(confInfo), requestId, userId, result, success);
    }

    @Override
    public boolean sendZoomPhoneDTMFNumber(ConfInstInfo confInfo, int number, int timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendZoomPhoneDTMFNumberImpl(encodeContext(confInfo), number, timeout);
    }

    /**
     * This query takes an extra int that is forwarded to the native parameter declared as value.
     */
    @Override
    public boolean isAICompanionAssetsDeleted(ConfInstInfo confInfo, int timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAICompanionAssetsDeletedImpl(encodeContext(confInfo), timeout);
    }

    /**
     * The public name differs from the native one: phone and name go to startCallOutImpl in that
     * order.
     */
    @Override
    public boolean callOutUser(ConfInstInfo confInfo, String phone, String name) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startCallOutImpl(encodeContext(confInfo), phone, name);
    }

    /**
     * Reply side of a summary request, returning the boolean from native code.
     */
    @Override
    public boolean rspStartSummaryRequest(ConfInstInfo confInfo, String requestId, long userId, boolean accept) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return rspStartSummaryRequestImpl(encodeContext(confInfo), requestId, userId, accept);
    }

    @Override
    public byte[] getAICompanionNotice(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getAICompanionNoticeImpl(encodeContext(confInfo));
    }

    /**
     * Write side of getMeetingQueryStatus. Returns false without changing anything before
     * initialization.
     */
    @Override
    public boolean changeMeetingQueryStatus(ConfInstInfo confInfo, boolean isEnable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeMeetingQueryStatusImpl(encodeContext(confInfo), isEnable);
    }

    /**
     * isEnable and value are forwarded together. The wrapper does not check whether value is in
     * any range.
     */
    @Override
    public boolean setLiveLayoutMode(ConfInstInfo confInfo, boolean isEnable, int value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setLiveLayoutModeImpl(encodeContext(confInfo), isEnable, value);
    }

    /**
     * value and timeout reach the native parameters declared permission_type and aicMode.
     * turnOffAICompanionByAttendee has the same shape.
     */
    @Override
    public boolean turnOffAICompanionByHostCohost(ConfInstInfo confInfo, int value, boolean timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return turnOffAICompanionByHostCohostImpl(encodeContext(confInfo), value, timeout);
    }

    @Override
    public byte[] getCmmIndicatorInfoByTabID(ConfInstInfo confInfo, String tabId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getCmmIndicatorInfoByTabIDImpl(encodeContext(confInfo), tabId);
    }

    /**
     * The object is passed to native code as is. Before initialization it is left untouched and
     * false is the only signal.
     */
    @Override
    public boolean getMyBandwidthLimitInfo(ConfInstInfo confInfo, MyBandwidthLimitInfo mybandwidthlimitinfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getMyBandwidthLimitInfoImpl(encodeContext(confInfo), mybandwidthlimitinfo);
    }

    /**
     * result reaches the native int declared causal. Unlike hangUp, this path carries that int
     * argument.
     */
    @Override
    public boolean hangUpZoomPhone(ConfInstInfo confInfo, int result) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hangUpZoomPhoneImpl(encodeContext(confInfo), result);
    }

    @Override
    public boolean updateCTAInfo(ConfInstInfo confInfo, String itemId, int action) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateCTAInfoImpl(encodeContext(confInfo), itemId, action);
    }

    @Override
    public boolean needPromptCommonDisclaimerByID(ConfInstInfo confInfo, String noticeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return needPromptCommonDisclaimerByIDImpl(encodeContext(confInfo), noticeId);
    }

    /**
     * Routes to updateActivateDocumentItemsImpl with the byte stream unchanged.
     */
    @Override
    public boolean applyDocItems(ConfInstInfo confInfo, byte[] stream) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return updateActivateDocumentItemsImpl(encodeContext(confInfo), stream);
    }

    /**
     * type and timeout are forwarded in order to startClinicalNoteImpl.
     */
    @Override
    public boolean startClinicalNote(ConfInstInfo confInfo, int type, int timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startClinicalNoteImpl(encodeContext(confInfo), type, timeout);
    }

    /**
     * isAgree is passed first, then userId, matching the native order. The native boolean is
     * declared as decline.
     */
    @Override
    public boolean sendLeaveCompanionModeResponse(ConfInstInfo confInfo, boolean isAgree, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return sendLeaveCompanionModeResponseImpl(encodeContext(confInfo), isAgree, userId);
    }

    // Not guarded by the SDK initialization check
    @Override
    public int getLiveNotesStatus(ConfInstInfo confInfo) {
        // With no guard, there is no 0 fallback: the int comes straight from native code whatever
        // state MeetingSDKMgr reports.
        return getLiveNotesStatusImpl(encodeContext(confInfo));
    }

    /**
     * content is forwarded with enable. getSimuliveWebinarAutoReplyStatus reads the status back as
     * bytes.
     */
    @Override
    public boolean changeSimuliveWebinarAutoReplyStatus(ConfInstInfo confInfo, boolean enable, String content) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeSimuliveWebinarAutoReplyStatusImpl(encodeContext(confInfo), enable, content);
    }

    @Override
    public boolean turnOffAICompanionByAttendee(ConfInstInfo confInfo, int value, boolean timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return turnOffAICompanionByAttendeeImpl(encodeContext(confInfo), value, timeout);
    }

    @Override
    public byte[] getCmmIndicatorAppByNoticeID(ConfInstInfo confInfo, String noticeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getCmmIndicatorAppByNoticeIDImpl(encodeContext(confInfo), noticeId);
    }

    /**
     * status and option go to native code unchanged. getClinicalNoteStatus is the read side.
     */
    @Override
    public boolean changeClinicalNoteStatus(ConfInstInfo confInfo, int status, int option) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return changeClinicalNoteStatusImpl(encodeContext(confInfo), status,  option);
    }

    @Override
    public boolean requestToSwitchClinicalNote(ConfInstInfo confInfo, int timeout) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return requestToSwitchClinicalNoteImpl(encodeContext(confInfo), timeout);
    }

    /**
     * requestId, userId, timeout and isAccept are forwarded in the order the native declaration
     * expects.
     */
    @Override
    public boolean respondToSwitchClinicalNote(ConfInstInfo confInfo, String requestId, long userId, int timeout, boolean isAccept) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return respondToSwitchClinicalNoteImpl(encodeContext(confInfo), requestId, userId, timeout, isAccept);
    }

    /**
     * Every native call takes its context through this helper. What a null confInfo produces
     * depends entirely on ProtoUtils.
     */
    private byte[] encodeContext(ConfInstInfo confInfo){
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInfo);
    }


    /**
     * Native counterparts resolved by JNI name and signature. Each takes the encoded context as
     * its first argument, and being private, each is reachable only through the wrappers in this
     * class.
     */
    private native int getAttendeeChatPriviledgeImpl(byte[] encodedInfo);
    private native void changeAttendeeChatPriviledgeImpl(byte[] encodedInfo, int command);
    private native void changePanelistChatPrivilegeImpl(byte[] encodedInfo, int command);
    private native int getPanelistChatPrivilegeImpl(byte[] encodedInfo);
    private native boolean getShowBandwidthLimitAgainImpl(byte[] encodedInfo);
    private native boolean setShowBandwidthLimitAgainImpl(byte[] encodedInfo,boolean isShow);
    private native boolean IsAICompanionIndicatorActiveImpl(byte[] encodedInfo);
    private native void agreeTurnOffAICompanionBeforeHostJoinImpl(byte[] encodedInfo, long val);
    private native int getAttendeeVideoLayoutFlagImpl(byte[] encodedInfo);
    private native boolean turnOnAICompanionImpl(byte[] encodedInfo,int option);
    private native boolean isHostViewingShareInWebinarImpl(byte[] encodedInfo);
    private native boolean isLiveNotesEnabledImpl(byte[] encodedInfo);
    private native boolean isZraRecordingEnabledImpl(byte[] encodedInfo);
    private native boolean isAllowMessageAndFeedbackNotifyImpl(byte[] encodedInfo);
    private native int getAttendeeVideoLayoutModeImpl(byte[] encodedInfo);
    private native boolean isMeetingArchivingFailedImpl(byte[] encodedInfo);
    private native long getMeetingArchiveOptionsImpl(byte[] encodedInfo);
    /**
     * Returns serialized bytes that getArchiveStatus parses into
     * ConfAppProtos.archiveOptionStatus.
     */
    private native byte[] getArchiveStatusImpl(byte[] encodedInfo,long userId);
    private native boolean isHostLeavedAndAutoAssignWRImpl(byte[] encodedInfo);
    private native int getLiveChannelsCountImpl(byte[] encodedInfo);
    /**
     * Native code builds and returns the Java List directly, so no decoding happens on the Java
     * side.
     */
    private native List<LiveStreamChannelItem> getLiveChannelsListImpl(byte[] encodedInfo);
    private native void setAllowWebinarEmojiReactionImpl(byte[] encodedInfo, boolean isAllow);
    private native boolean changeLocalLiveStreamStatusWithUserImpl(byte[] encodedInfo,long userId,byte[] data);
    private native byte[] getAICompanionStatusWhenHostCohostJoinImpl(byte[] encodedInfo);
    private native boolean isMeetingArchiveInProgressImpl(byte[] encodedInfo);
    private native boolean isMeetingConnectedImpl(byte[] encodedInfo);
    private native boolean isGuestUserImpl(byte[] encodedInfo);
    private native boolean isConfPermittedImpl(byte[] encodedInfo);
    private native boolean isConfActionAllowedImpl(byte[] encodedInfo);
    private native boolean isOptionAllowedImpl(byte[] encodedInfo, int options, int action);
    private native boolean sendRequestResponseImpl(byte[] encodedInfo, String reqId, long userId, int action, boolean agree);
    private native void setLangcodeImpl(byte[] encodedInfo,String language);
    private native boolean cancelExtendMeetingImpl(byte[] encodedInfo);
    private native boolean isBOModeratorImpl(byte[] encodedInfo);
    private native boolean hasHostinMeetingImpl(byte[] encodedInfo);
    private native int getAttendeeVideoControlModeExImpl(byte[] encodedInfo);
    private native boolean requestExtendMeetingImpl(byte[] encodedInfo);
    private native boolean setAttendeeVideoControlModeImpl(byte[] encodedInfo,int layoutMode);
    private native boolean isCallOutInProgressImpl(byte[] encodedInfo);
    private native boolean isAllowRaiseHandImpl(byte[] encodedInfo);
    private native boolean requestToStartCMRImpl(byte[] encodedInfo);
    private native boolean isMeetingQAEnabledImpl(byte[] encodedInfo);
    private native boolean isLiveOnImpl(byte[] encodedInfo);
    private native long getExtendMeetingRemainTimeInSecsImpl(byte[] encodedInfo);
    private native boolean isMeetingAlreadyExtendImpl(byte[] encodedInfo);
    private native long getSimuliveRemainingTimeImpl(byte[] encodedInfo);
    private native boolean requestResourceUrlImpl(byte[] encodedInfo);
    private native boolean isSmartRecordingEnabledImpl(byte[] encodedInfo);
    private native int getSmartSummaryStatusImpl(byte[] encodedInfo);
    private native boolean isCMRInConnectingImpl(byte[] encodedInfo);
    private native boolean isNDIBroadcastingImpl(byte[] encodedInfo);
    private native boolean isWatermarkOnImpl(byte[] encodedInfo);
    private native boolean isRequestHostStartCMREnabledImpl(byte[] encodedInfo);
    private native boolean isZoomStreamingServiceActiveInMeetingImpl(byte[] encodedInfo);
    private native boolean isStartVideoDisabledImpl(byte[] encodedInfo);
    private native int getMeetingQueryStatusImpl(byte[] encodedInfo);
    private native int getLocalRecordPermissionImpl(byte[] encodedInfo);
    private native boolean isHostImpl(byte[] encodedInfo);
    private native boolean changeLocalRecordPermissionImpl(byte[] encodedInfo,int option);
    private native boolean setRequestHostStartCMREnabledStatusImpl(byte[] encodedInfo,boolean enable);
    private native boolean isDeleteF2FMeetingAssetsEnabledImpl(byte[] encodedInfo);
    private native boolean changeMeetingQueryStatusImpl(byte[] encodedInfo,boolean enable);
    private native boolean isSmartRecordingEntranceEnabledImpl(byte[] encodedInfo);
    private native boolean getFollowHostVideoOrderImpl(byte[] encodedInfo);
    private native int getCallMeStatusImpl(byte[] encodedInfo);
    private native String getGalleryPlusWallpaperImpl(byte[] encodedInfo);
    private native boolean isCurrentUserAskQueryQuestionAdmittedImpl(byte[] encodedInfo);
    private native int getWebinarMaxShareCountImpl(byte[] encodedInfo);
    private native boolean isMasterConfHostImpl(byte[] encodedInfo,long user_id);
    private native boolean requestToStartSummaryImpl(byte[] encodedInfo);
    private native boolean requestToStartQueryImpl(byte[] encodedInfo);
    private native boolean isAssistantAdminExistingImpl(byte[] encodedInfo);
    private native boolean isRemoteAdminExistingImpl(byte[] encodedInfo);
    private native boolean isAllowedShareWhiteboardImpl(byte[] encodedInfo);
    private native boolean isMyselfImpl(byte[] encodedInfo,long user_id);
    private native boolean isZoomStreamingServiceEnabledImpl(byte[] encodedInfo);
    private native boolean isAvatarAllowedImpl(byte[] encodedInfo);
    private native long getFreeMeetingElapsedTimeInSecsImpl(byte[] encodedInfo);
    private native boolean isSimuliveGoLiveImpl(byte[] encodedInfo);
    private native boolean changeQueryPrivilegeSettingImpl(byte[] encodedInfo,int option);
    private native boolean isCCEditorAssignedImpl(byte[] encodedInfo);
    private native int getAttendeeVideoControlModeImpl(byte[] encodedInfo);
    private native boolean requestCTAUrlImpl(byte[] encodedInfo);
    private native boolean canIAdmitOthersWhenNoHostImpl(byte[] encodedInfo);
    private native byte[] getLatestActivateCTAItemInfoImpl(byte[] encodedInfo);
    private native String getLiveChannelsNameImpl(byte[] encodedInfo,int index);
    private native boolean updateActivateCTAItemImpl(byte[] encodedInfo,byte[] tab_cta_items);
    private native boolean updateCTAInfoImpl(byte[] encodedInfo,String item_id,int option);
    private native boolean isInSimuliveStatusImpl(byte[] encodedInfo);
    private native long getMeetingElapsedTimeInSecsImpl(byte[] encodedInfo);
    private native boolean requestToSwitchAICompanionImpl(byte[] encodedInfo,int period,int option);
    private native boolean isDialInImpl(byte[] encodedInfo);
    private native boolean respondToSwitchAICompanionImpl(byte[] encodedInfo,String src_request_id,long src_user_id,int period,boolean option);
    private native boolean sendZoomPhoneDTMFNumberImpl(byte[] encodedInfo,int option,int priority);
    private native boolean isHostCoHostImpl(byte[] encodedInfo);
    private native boolean isChatDisabledByRegulatedUserJoinE2EEMeetingImpl(byte[] encodedInfo);
    /**
     * Receives the caller's MyBandwidthLimitInfo object directly, along with the encoded context.
     */
    private native boolean getMyBandwidthLimitInfoImpl(byte[] encodedInfo,MyBandwidthLimitInfo   data);
    private native byte[] getSimuliveWebinarAutoReplyStatusImpl(byte[] encodedInfo);

    private native boolean isLiveUnencryptedImpl(byte[] encodedInfo);

    private native boolean rspStartSummaryRequestImpl(byte[] encodedInfo,String requestId,long user_id,boolean option);
    private native boolean isRecordDisabledByInfoBarrierImpl(byte[] encodedInfo);
    private native boolean IsFileTransferDisabledByInfoBarrierImpl(byte[] encodedInfo);
    private native boolean isShareDisabledByInfoBarrierImpl(byte[] encodedInfo);
    private native boolean isChatDisabledByInfoBarrierImpl(byte[] encodedInfo);
    private native int getChatDisabledReasonsImpl(byte[] encodedInfo);
    private native boolean isNonHostLockedImpl(byte[] encodedInfo);
    private native boolean isAllowShowAnswerToAllEnableImpl(byte[] encodedInfo);
    private native boolean changeMeetingQAStatusImpl(byte[] encodedInfo, boolean isEnable);
    private native boolean isQueryPrivilegeSettingEntranceEnabledImpl(byte[] encodedInfo);
    private native byte[] getCmmToastByNoticeIDImpl(byte[] encodedInfo,String id);
    private native boolean isLiveChannelsOnImpl(byte[] encodedInfo,int index);
    private native boolean isAllowShowOneQuestionOnceEnableImpl(byte[] encodedInfo);
    private native boolean endAndDeleteF2FMeetingImpl(byte[] encodedInfo);
    private native boolean isAllowParticipantRenameImpl(byte[] encodedInfo);
    private native boolean isCmmIndicatorAppActivedInThisTabImpl(byte[] encodedInfo, String tabId);
    private native byte[] getCmmIndicatorAppByNoticeIDImpl(byte[] encodedInfo, String id);
    private native byte[] getCmmIndicatorInfoByTabIDImpl(byte[] encodedInfo,String tabId);
    private native boolean needPromptCommonDisclaimerByIDImpl(byte[] encodedInfo, String id);
    private native byte[] getCmmDisclaimerByNoticeIDImpl(byte[] encodedInfo,String id);
    private native byte[] getAICompanionNoticeImpl(byte[] encodedInfo);
    private native boolean isAllowDisplayQuestionInRandomOrderEnableImpl(byte[] encodedInfo);
    private native boolean isSameUserImpl(byte[] encodedInfo,long first,long second);
    private native void changeLocalLiveStreamPrivilegeImpl(byte[] encodedInfo,long userId,boolean isEnabled);
    private native void setAllowRequestLiveTranscriptEnabledImpl(byte[] encodedInfo,boolean isEnabled);
    private native boolean isAllowRequestLiveTranscriptEnabledImpl(byte[] encodedInfo);
    private native boolean isInPracticeSessionImpl(byte[] encodedInfo);
    private native boolean isBandwidthLimitEnabledImpl(byte[] encodedInfo);
    private native boolean isLiveConnectingImpl(byte[] encodedInfo);
    private native boolean sendLeaveCompanionModeRequestImpl(byte[] encodedInfo, long user_id);
    private native boolean sendLeaveCompanionModeResponseImpl(byte[] encodedInfo, boolean decline, long user_id);
    private native boolean isClinicalNoteEnabledImpl(byte[] encodedInfo);
    private native int getClinicalNoteStatusImpl(byte[] encodedInfo);
    private native boolean respondToSwitchClinicalNoteImpl(byte[] encodedInfo,String src_request_id,long src_user_id,int period,boolean option);
    private native boolean changeClinicalNoteStatusImpl(byte[] encodedInfo,int status,int option);
    private native boolean isAllowSimuliveGoLiveImpl(byte[] encodedInfo);
    private native boolean requestToSwitchClinicalNoteImpl(byte[] encodedInfo,int period);
    private native boolean isParticipantsScreenCaptureAllowedImpl(byte[] encodedInfo);
    private native boolean isAllowWebinarEmojiReactionEnabledImpl(byte[] encodedInfo);
    private native boolean hangUpZoomPhoneImpl(byte[] encodedInfo,int causal);
    private native boolean hasCMAInProgressImpl(byte[] encodedInfo);
    private native boolean changeSimuliveWebinarAutoReplyStatusImpl(byte[] encodedInfo,boolean isEnable,String replyMsg);
    private native String[] getConfNoticeIDsImpl(byte[] encodedInfo);
    private native boolean startCallOutImpl(byte[] encodedInfo,String invited_user_pn,String invited_user_name);
    private native boolean updateActivateDocumentItemsImpl(byte[] encodedInfo,byte[] document_items);
    private native boolean updateSpeakerInfoImpl(byte[] encodedInfo,String item_id,int option);
    private native boolean setLiveLayoutModeImpl(byte[] encodedInfo,boolean isEnable,int layoutMode);

    private native boolean updateActivateSpeakerItemsImpl(byte[] encodedInfo,byte[] tab_cta_items);
    private native boolean turnOffAICompanionByHostCohostImpl(byte[] encodedInfo,int permission_type,boolean aicMode);
    private native boolean turnOffAICompanionByAttendeeImpl(byte[] encodedInfo,int permission_type,boolean period);
    private native boolean isAICompanionAssetsDeletedImpl(byte[] encodedInfo,int value);
    private native boolean respondStartCMRRequestImpl(byte[] encodedInfo,String src_request_id,long src_user_id,boolean hasCoHostPriviledge);
    private native boolean deleteF2FMeetingAssetsImpl(byte[] encodedInfo);
    private native long getCMAOptionsImpl(byte[] encodedInfo);
    private native int getCMAStatusByRegionImpl(byte[] encodedInfo,String region);
    private native int getGalleryPlusTransparencyImpl(byte[] encodedInfo);
    private native String getLiveChannelUrlImpl(byte[] encodedInfo,int index);
    private native int getLiveNotesStatusImpl(byte[] encodedInfo);
    private native int getLiveTranscriptionStatusImpl(byte[] encodedInfo);
    private native int getQueryPrivilegeSettingImpl(byte[] encodedInfo);
    private native boolean hangUpImpl(byte[] encodedInfo);
    private native boolean hasGalleryPlusWallpaperAttrImpl(byte[] encodedInfo);
    private native boolean isChatDisabledByServerImpl(byte[] encodedInfo);
    private native boolean isConfLockedImpl(byte[] encodedInfo);
    private native boolean isLobbyStartImpl(byte[] encodedInfo);
    private native boolean isResourceVisibleImpl(byte[] encodedInfo);
    private native boolean startClinicalNoteImpl(byte[] encodedInfo,int type,int timeout);
    private native boolean startLiveSessionImpl(byte[] encodedInfo);
    private native boolean stopLiveImpl(byte[] encodedInfo);
    private native boolean updateDocumentInfoImpl(byte[] encodedInfo,String item_id,int option);

    /**
     * The guard is written on one line but behaves like the others: false before initialization,
     * and no encoding.
     */
    @Override
    public boolean isDisplayNameEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isDisplayNameEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isEmojiOverlayAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isEmojiOverlayAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRoomLogin(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isRoomLoginImpl(encodeContext(confInstInfo));
    }

    /**
     * The parameter is named confInfo here but receives the same encoded bytes as every other
     * native method.
     */
    private native boolean isDisplayNameEnabledImpl(byte[] confInfo);

    private native boolean isEmojiOverlayAllowedImpl(byte[] confInfo);

    private native boolean isRoomLoginImpl(byte[] confInfo);

    /**
     * isVideo is forwarded as is. Returns 0 before initialization.
     */
    @Override
    public int getVbLevel(ConfInstInfo confInfo, boolean isVideo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getVbLevelImpl(encodeContext(confInfo), isVideo);
    }

    @Override
    public int getStatusType(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getStatusTypeImpl(encodeContext(confInfo));
    }

    private native int getVbLevelImpl(byte[] encodedInfo, boolean isVideo);
    private native int getStatusTypeImpl(byte[] encodedInfo);

    /**
     * Unlike isLiveNotesEnabled and getLiveNotesStatus, this live-notes query is guarded and
     * returns false before initialization.
     */
    @Override
    public boolean canUseLiveNotes(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canUseLiveNotesImpl(encodeContext(confInfo));
    }

    /**
     * Write side of canUseLiveNotes. Because it is void, it gives no signal when skipped before
     * initialization.
     */
    @Override
    public void setLiveNotesPermission(ConfInstInfo confInfo, boolean granted) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setLiveNotesPermissionImpl(encodeContext(confInfo), granted);
    }

    @Override
    public boolean isMeetingQueryAllowed(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingQueryAllowedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isSmartSummaryAllowed(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSmartSummaryAllowedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isMeetingTasksSupported(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingTasksSupportedImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isAiFeatureAllowedInBreakoutRoom(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAiFeatureAllowedInBreakoutRoomImpl(encodeContext(confInfo));
    }

    @Override
    public boolean isRtmpRunning(ConfInstInfo confInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRtmpRunningImpl(encodeContext(confInfo));
    }

    /**
     * These native methods follow the same pattern of encoded context first.
     */
    private native boolean canUseLiveNotesImpl(byte[] encodedInfo);
    private native void setLiveNotesPermissionImpl(byte[] encodedInfo, boolean granted);
    private native boolean isMeetingQueryAllowedImpl(byte[] encodedInfo);
    private native boolean isSmartSummaryAllowedImpl(byte[] encodedInfo);
    private native boolean isMeetingTasksSupportedImpl(byte[] encodedInfo);
    private native boolean isAiFeatureAllowedInBreakoutRoomImpl(byte[] encodedInfo);
    private native boolean isRtmpRunningImpl(byte[] encodedInfo);
    private native int getShareOptionImpl(byte[] encodedInfo);
    private native boolean isInMeetingRoomImpl(byte[] encodedInfo);
}
