/*
 * Each public method runs the same two steps in order: ready() is checked first, and encodeContext
 * is called only when that check passes, so ProtoUtils is never reached before the SDK reports
 * itself initialized. The encoded bytes go first to a private native method named after the public
 * one with an Impl suffix, followed by the method's own extra arguments in their declared order.
 * The class has no fields, so nothing is cached, and every call re-reads the initialized state and
 * re-encodes its ConfInstInfo. Results pass through untouched, except where native code returns
 * raw protobuf bytes, which parse turns into messages. Void methods simply return before
 * initialization and discard their arguments.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting;

import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc;
import com.belrozo.videobox.confapp.SimplifiedConsentNoticeInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

/**
 * Bridges MeetingInfoQuery to native code, like ZmConfStatusNative: when the SDK is not
 * initialized each method returns a fixed fallback (false, 0, "" or null) without touching native
 * code; otherwise it encodes the ConfInstInfo and calls the matching native method. Protobuf
 * replies come back as bytes; empty or malformed bytes give null.
 */
public class ZmConfContextNative implements MeetingInfoQuery {

    /**
     * Declares a parse step that may throw a checked exception, which java.util.function.Supplier
     * cannot declare. The parseFrom lambdas in getMeetingInfoProto, getDisclaimerPrivacy and
     * getPrivacyDisclaimer fit this shape, so parse can catch their failures in one place.
     */
    private interface ProtoParser<T> {
        T parse() throws Exception;
    }

    /**
     * Runs the given step and maps any Exception, checked or runtime, to null, so callers get a
     * message or null and never a thrown exception; an Error still propagates. The caught
     * exception is neither logged nor rethrown, so a null result gives no hint of why parsing
     * failed.
     */
    private static <T> T parse(ProtoParser<T> parser) {
        try {
            return parser.parse();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Evaluated on every public call rather than stored. If a method is called before
     * initialization and again after it, the first call gets its fallback and the later call gets
     * the native answer, with no reset needed on this object.
     */
    private static boolean ready() {
        return MeetingSDKMgr.INSTANCE.isInitialized();
    }

    /**
     * Produces the byte form that every native method takes as its first parameter. It runs once
     * per public call and keeps nothing, so two calls with the same ConfInstInfo each pay the
     * encoding cost.
     */
    private byte[] encodeContext(ConfInstInfo confInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInfo);
    }

    /**
     * A false result covers two cases: the SDK is not initialized, or isChatDisabledImpl answered
     * false. Callers who need to tell them apart must query MeetingSDKMgr.INSTANCE.isInitialized()
     * themselves, and initialization can complete between that query and this call.
     */
    @Override
    public boolean isChatDisabled(ConfInstInfo confInstInfo) {
        // The readiness check comes before encodeContext, so no ConfInstInfo is serialized on a
        // call that will only return the fallback. Putting the encoding first would run ProtoUtils
        // even while the SDK is uninitialized.
        if (!ready()) return false;
        return isChatDisabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Native code hands back a built CustomizeInfo object rather than bytes, so unlike
     * getMeetingInfoProto there is no parse step and no exception guard here. Whatever the native
     * side returns reaches the caller unchanged.
     */
    @Override
    public CustomizeInfo getCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    /**
     * isAudioMuted, isMuted, isRemoteMuted, isGlobalMute and isPhoneCallMuted each go to their own
     * native method. This class does not reconcile them, so two of them queried back to back for
     * the same instance may disagree.
     */
    @Override
    public boolean isAudioMuted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioMutedImpl(encodeContext(confInstInfo));
    }

    /**
     * The array from getAvatarDataImpl is returned as is. Unlike getMeetingInfoProto, no length
     * test turns an empty array into null, so callers should handle null and zero-length results
     * separately.
     */
    @Override
    public byte[] getAvatarData(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getAvatarDataImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered solely by isRecordingAllowedImpl. isRecordingSupported, isCloudRecordEnabled and
     * isLocalRecordEnabled reach other native methods, and none of them is derived from this
     * result on the Java side.
     */
    @Override
    public boolean isRecordingAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRecordingAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * isWaitingRoomEnabled, isWaitingRoomLocked and isInWaitingRoom each re-encode the instance
     * and query native code separately. A caller combining all three pays for three encodings and
     * three native calls.
     */
    @Override
    public boolean isWaitingRoomEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWaitingRoomEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isLocked, isMeetingLocked and isHostLocked are independent native calls with no shared
     * result, so a true from one of them says nothing here about the others.
     */
    @Override
    public boolean isLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * Worked case: before initialization this returns 0 for any conference; after initialization
     * it returns whatever getParticipantCountImpl reports, say 5. A caller that sees 0 cannot tell
     * a native count of 0 from an uninitialized SDK without checking readiness. getUserCount,
     * getHostCount and getActiveSpeakerCount are separate native queries.
     */
    @Override
    public int getParticipantCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getParticipantCountImpl(encodeContext(confInstInfo));
    }

    /**
     * isMuteOnEntry, isJoinMuted and isEntryMuteLocked use three distinct native methods; nothing
     * here derives one from another.
     */
    @Override
    public boolean isMuteOnEntry(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMuteOnEntryImpl(encodeContext(confInstInfo));
    }

    /**
     * On the uninitialized path the result is a non-null String, so callers can use it there
     * without a null guard. On the native path, the String from getMeetingTopicImpl is passed on
     * with no substitution.
     */
    @Override
    public String getMeetingTopic(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getMeetingTopicImpl(encodeContext(confInstInfo));
    }

    /**
     * The boolean is produced entirely by isHostVideoOnImpl from the encoded bytes. The Java side
     * adds no state, so each repeated call queries native code again.
     */
    @Override
    public boolean isHostVideoOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostVideoOnImpl(encodeContext(confInstInfo));
    }

    /**
     * Before initialization this returns false, so code branching on it takes its false branch
     * until the SDK is up. Nothing retries afterwards; only a later call returns the native
     * answer.
     */
    @Override
    public boolean isAttendeeRenameAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAttendeeRenameAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * isPrivateChatAllowed and isChatDisabled reach different native methods, and neither is
     * computed from the other here.
     */
    @Override
    public boolean isPrivateChatAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPrivateChatAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * Each call serializes the instance anew through ProtoUtils before isScreenShareLockedImpl
     * runs, so polling this in a loop pays the encoding cost on every pass.
     */
    @Override
    public boolean isScreenShareLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isScreenShareLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * Before initialization this reports false whatever the ConfInstInfo holds, and no answer is
     * remembered for later, so callers must ask again once the SDK is initialized.
     */
    @Override
    public boolean isPasswordRequired(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPasswordRequiredImpl(encodeContext(confInstInfo));
    }

    /**
     * Same shape as isHostVideoOn but answered by its own native method, so the two values may
     * change independently between calls.
     */
    @Override
    public boolean isHostAudioOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostAudioOnImpl(encodeContext(confInstInfo));
    }

    /**
     * isRaiseHandEnabled and isRaiseRequestOn are answered by separate native methods, and no
     * consistency between them is enforced here.
     */
    @Override
    public boolean isRaiseHandEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRaiseHandEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isPollingEnabled and isPolling reach different native methods that the Java side does not
     * relate. getPollingCustomizeInfo is a third, independent query.
     */
    @Override
    public boolean isPollingEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPollingEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The non-null fallback applies only to the uninitialized path. After initialization, whatever
     * getHostNameImpl returns passes straight through.
     */
    @Override
    public String getHostName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getHostNameImpl(encodeContext(confInstInfo));
    }

    /**
     * The int from getMeetingStatusImpl is returned raw, with no mapping to constants on the Java
     * side. 0 is also what comes back before initialization, so a 0 is ambiguous unless readiness
     * is checked.
     */
    @Override
    public int getMeetingStatus(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getMeetingStatusImpl(encodeContext(confInstInfo));
    }

    /**
     * Like getMeetingStatus, the raw int is forwarded untranslated and 0 doubles as the
     * uninitialized fallback.
     */
    @Override
    public int getMeetingType(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getMeetingTypeImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered only by isFileTransferEnabledImpl from the encoded bytes; no Java-side setting
     * overrides it.
     */
    @Override
    public boolean isFileTransferEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFileTransferEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The class keeps no copy of this result, so every call crosses into native code again with a
     * freshly encoded context.
     */
    @Override
    public boolean isBreakoutRoomEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBreakoutRoomEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isLiveStreamEnabled, isLiveStreamPending and isStreaming map to three separate native
     * methods, and none is derived from the others here.
     */
    @Override
    public boolean isLiveStreamEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLiveStreamEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * As with every boolean query here, a false covers both the uninitialized case and a native
     * false.
     */
    @Override
    public boolean isSpotlightActive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSpotlightActiveImpl(encodeContext(confInstInfo));
    }

    /**
     * isCaptionEnabled, isCaptionLocked and isClosedCaption query separate native methods and are
     * not combined here.
     */
    @Override
    public boolean isCaptionEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCaptionEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Returns the native boolean unchanged. isRequestToUnmuteAllowed and isModeratedUnmuteEnabled
     * are separate queries and are not combined with this one.
     */
    @Override
    public boolean isUnmuteByHostAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isUnmuteByHostAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * isRemoteControlEnabled and isRemoteDesktopOn each go to their own native method.
     */
    @Override
    public boolean isRemoteControlEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRemoteControlEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The result is only what isE2eEncryptedImpl reports for the encoded instance.
     * isEncryptionRequired, isSecureChannel and isTlsSecured are separate native queries and are
     * not consulted here.
     */
    @Override
    public boolean isE2eEncrypted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isE2eEncryptedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isReactionEnabledImpl with no caching on the Java side.
     */
    @Override
    public boolean isReactionEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReactionEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isAnnotationEnabled, isAnnotationLocked and the three annotation legal-notice methods each
     * reach a different native method.
     */
    @Override
    public boolean isAnnotationEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAnnotationEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate native query from isE2eEncrypted; this class does not tie the two together.
     */
    @Override
    public boolean isEndToEndChat(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEndToEndChatImpl(encodeContext(confInstInfo));
    }

    /**
     * isSubtitleOn, getSubtitle and getMeetingSubtitle reach distinct native methods.
     */
    @Override
    public boolean isSubtitleOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSubtitleOnImpl(encodeContext(confInstInfo));
    }

    /**
     * getInviteUrl, getInviteLink, getMeetingUrl, getConfUrl and getBrowserUrl each call their own
     * native method. Each String comes from a separate query; none is built from another or
     * compared with another here.
     */
    @Override
    public String getInviteUrl(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getInviteUrlImpl(encodeContext(confInstInfo));
    }

    /**
     * isWebinar and isWebinarRegistrationAvailable reach different native methods.
     */
    @Override
    public boolean isWebinar(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWebinarImpl(encodeContext(confInstInfo));
    }

    /**
     * Although its name resembles isLocked, this calls isMeetingLockedImpl, which is a separate
     * native method.
     */
    @Override
    public boolean isMeetingLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * getMeetingPasscode and getPassword are distinct native queries that this class does not
     * check against each other; getPasscodeLabel is a third.
     */
    @Override
    public String getMeetingPasscode(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getMeetingPasscodeImpl(encodeContext(confInstInfo));
    }

    /**
     * Each call encodes the ConfInstInfo and then asks isJoinBeforeHostImpl. Nothing is memoized,
     * so a caller that already holds the answer saves both steps by reusing it.
     */
    @Override
    public boolean isJoinBeforeHost(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isJoinBeforeHostImpl(encodeContext(confInstInfo));
    }

    /**
     * The uninitialized fallback is null, not an empty array, unlike the String getters. Callers
     * that iterate the result must null-check it.
     */
    @Override
    public String[] getCoHostNames(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getCoHostNamesImpl(encodeContext(confInstInfo));
    }

    /**
     * Only what the native method reports. setHostKey updates no Java-side state, since the class
     * has no fields, so this method cannot read a value held here.
     */
    @Override
    public boolean isHostKeyRequired(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostKeyRequiredImpl(encodeContext(confInstInfo));
    }

    /**
     * getUserIcon, getIconBytes, getImageBytes, getPhotoBytes and getAvatarData all return raw
     * arrays from separate native methods, with no decoding on the Java side.
     */
    @Override
    public byte[] getUserIcon(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getUserIconImpl(encodeContext(confInstInfo));
    }

    /**
     * isVideoOff, isVideoEnabled and isLocalVideoOn are separate native queries; as far as this
     * class is concerned, none is the negation of another.
     */
    @Override
    public boolean isVideoOff(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoOffImpl(encodeContext(confInstInfo));
    }

    /**
     * isScreenSharing, isSharingPaused and isSharingAllowed each reach their own native method.
     */
    @Override
    public boolean isScreenSharing(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isScreenSharingImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered entirely by isNoiseSuppressionOnImpl, so each call incurs a fresh encoding and a
     * native call.
     */
    @Override
    public boolean isNoiseSuppressionOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isNoiseSuppressionOnImpl(encodeContext(confInstInfo));
    }

    /**
     * The int comes straight from native code without mapping. 0 is both a possible native value
     * and the uninitialized fallback.
     */
    @Override
    public int getAudioMode(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getAudioModeImpl(encodeContext(confInstInfo));
    }

    /**
     * isCameraControlAllowed, isCameraOn, isCameraAvailable and isCameraSupported query four
     * separate native methods.
     */
    @Override
    public boolean isCameraControlAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCameraControlAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isPolicyEnforcedImpl; isBlockedByPolicy is a separate query that is not derived
     * from it.
     */
    @Override
    public boolean isPolicyEnforced(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPolicyEnforcedImpl(encodeContext(confInstInfo));
    }

    /**
     * getThumbnail and getPreviewImage return unparsed arrays, so an empty array reaches the
     * caller as empty, not null.
     */
    @Override
    public byte[] getThumbnail(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getThumbnailImpl(encodeContext(confInstInfo));
    }

    /**
     * isAuthenticated, isSignedIn, isUserLoggedIn and isLoggedOff reach four separate native
     * methods, and no relation among them is enforced here.
     */
    @Override
    public boolean isAuthenticated(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAuthenticatedImpl(encodeContext(confInstInfo));
    }

    /**
     * isGuestAllowed, isAcceptGuest, isGuestOnly and isJoinedAsGuest are each separate native
     * calls.
     */
    @Override
    public boolean isGuestAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isGuestAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getZoomId(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getZoomIdImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isDeviceTestPassedImpl alone; the Java side runs no test of its own.
     */
    @Override
    public boolean isDeviceTestPassed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isDeviceTestPassedImpl(encodeContext(confInstInfo));
    }

    /**
     * isVoipEnabled and isTelephonyEnabled are separate native queries, as are isPstnAllowed,
     * isDialInEnabled, isDialOutEnabled and isCallMeEnabled.
     */
    @Override
    public boolean isVoipEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVoipEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isTelephonyEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTelephonyEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Reaches its own native method. Because of the readiness gate, it reports false before
     * initialization whatever ConfInstInfo is passed.
     */
    @Override
    public boolean isEmbeddedApp(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEmbeddedAppImpl(encodeContext(confInstInfo));
    }

    /**
     * isAutoRecordOn, isCloudRecordEnabled, isLocalRecordEnabled and isSmartRecordEnabled are four
     * independent native calls.
     */
    @Override
    public boolean isAutoRecordOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAutoRecordOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCloudRecordEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCloudRecordEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLocalRecordEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLocalRecordEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The array is returned exactly as native code produced it; this class does not log it or
     * store it.
     */
    @Override
    public byte[] getSessionToken(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getSessionTokenImpl(encodeContext(confInstInfo));
    }

    /**
     * isAudioOnlyMode and isVoiceOnlyMode reach different native methods.
     */
    @Override
    public boolean isAudioOnlyMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioOnlyModeImpl(encodeContext(confInstInfo));
    }

    /**
     * One of several URL getters backed by separate native methods; none is built from another
     * here.
     */
    @Override
    public String getMeetingUrl(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getMeetingUrlImpl(encodeContext(confInstInfo));
    }

    /**
     * isSharingPaused is separate from isPaused, isStreamPaused and isMeetingPaused, each of which
     * is its own native call.
     */
    @Override
    public boolean isSharingPaused(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSharingPausedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isPromotedImpl with nothing kept on the Java side.
     */
    @Override
    public boolean isPromoted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPromotedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSignedIn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSignedInImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getUserGuidImpl passes through unchanged; only the uninitialized path
     * supplies the fixed non-null fallback.
     */
    @Override
    public String getUserGuid(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getUserGuidImpl(encodeContext(confInstInfo));
    }

    /**
     * The long from getStartTimeImpl is returned with no unit conversion, and 0L is also the
     * uninitialized fallback. Example: with a current time of 1000 in the same unit, subtracting a
     * 0L fallback gives 1000, which is not a real elapsed span, so check readiness before
     * computing durations.
     */
    @Override
    public long getStartTime(ConfInstInfo confInstInfo) {
        if (!ready()) return 0L;
        return getStartTimeImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isKeyboardLockedImpl for the encoded instance.
     */
    @Override
    public boolean isKeyboardLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isKeyboardLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * isRecordingPaused, isRecordingInProgress, isRecordingStarted and isRecordingStopped are
     * separate native methods. Nothing here makes them consistent with each other, so callers
     * combining them should read each once and reason on those values.
     */
    @Override
    public boolean isRecordingPaused(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRecordingPausedImpl(encodeContext(confInstInfo));
    }

    /**
     * isBroadcast and isBroadcastOn call different native methods.
     */
    @Override
    public boolean isBroadcast(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBroadcastImpl(encodeContext(confInstInfo));
    }

    /**
     * getTopicDescription, getSubject, getMeetingTopic and getMeetingName each come from their own
     * native method.
     */
    @Override
    public String getTopicDescription(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getTopicDescriptionImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getSubject(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getSubjectImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isSplitSessionAllowed and isOtherSessionLinked, each of which has its own
     * native counterpart.
     */
    @Override
    public boolean isMultiSessionEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMultiSessionEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isLegacyOnlyImpl only.
     */
    @Override
    public boolean isLegacyOnly(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLegacyOnlyImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isQnaEnabledImpl; the readiness gate makes it false before initialization.
     */
    @Override
    public boolean isQnaEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isQnaEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Returns a raw array, whereas getDisclaimerPrivacy parses its bytes into a message. The two
     * come from different native methods, so this array is not what the disclaimer getters parse.
     */
    @Override
    public byte[] getDisclaimerBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getDisclaimerBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * isWhiteboardEnabled, isWhiteboardActive and isBoardSaved are separate native queries.
     */
    @Override
    public boolean isWhiteboardEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWhiteboardEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isMeetingStarted, isMeetingStarting, isMeetingStartedByHost and isWaitingToStart each reach
     * their own native method, and no ordering among them is enforced here.
     */
    @Override
    public boolean isMeetingStarted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingStartedImpl(encodeContext(confInstInfo));
    }

    /**
     * LeaveReasonErrorDesc is built by native code and returned as an object, so no parse step or
     * exception guard applies.
     */
    @Override
    public LeaveReasonErrorDesc getLeaveReasonDesc(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getLeaveReasonDescImpl(encodeContext(confInstInfo));
    }

    /**
     * isEndedByHost, isKickedOut, isMeetingEnded, isEnded and isTerminated are five independent
     * native calls.
     */
    @Override
    public boolean isEndedByHost(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEndedByHostImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isKickedOut(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isKickedOutImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isWaitingToStartImpl; before initialization it is false alongside
     * isMeetingStarted, so both can be false at once.
     */
    @Override
    public boolean isWaitingToStart(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWaitingToStartImpl(encodeContext(confInstInfo));
    }

    /**
     * The preview array passes through unparsed, so a zero-length result stays zero-length.
     */
    @Override
    public byte[] getPreviewImage(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getPreviewImageImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isSimulcastEnabledImpl from a fresh encoding on every call.
     */
    @Override
    public boolean isSimulcastEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSimulcastEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isTranscriptionOn and isLiveTranscriptOn reach different native methods.
     */
    @Override
    public boolean isTranscriptionOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTranscriptionOnImpl(encodeContext(confInstInfo));
    }

    /**
     * Before initialization this and isGalleryView both return false, so a caller choosing a view
     * from the two must handle the case where neither is true.
     */
    @Override
    public boolean isSpeakerView(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSpeakerViewImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isGalleryView(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isGalleryViewImpl(encodeContext(confInstInfo));
    }

    /**
     * Raw layout bytes from native code; nothing on the Java side parses them.
     */
    @Override
    public byte[] getLayoutBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getLayoutBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isSplitSessionAllowedImpl only.
     */
    @Override
    public boolean isSplitSessionAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSplitSessionAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate native count from getParticipantCount; nothing here checks that the two agree.
     */
    @Override
    public int getUserCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getUserCountImpl(encodeContext(confInstInfo));
    }

    /**
     * isChatSaved and isAutoSaveChat call different native methods.
     */
    @Override
    public boolean isChatSaved(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isChatSavedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isMessageEditableImpl only.
     */
    @Override
    public boolean isMessageEditable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMessageEditableImpl(encodeContext(confInstInfo));
    }

    /**
     * The String comes from getMeetingIdImpl without trimming or formatting on the Java side.
     */
    @Override
    public String getMeetingId(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getMeetingIdImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isRoomSystemImpl only.
     */
    @Override
    public boolean isRoomSystem(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRoomSystemImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSmartRecordEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSmartRecordEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isIntegrationEnabledImpl only.
     */
    @Override
    public boolean isIntegrationEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isIntegrationEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isFocusModeOn, isFocusShared and isFocusRequested are three separate native queries.
     */
    @Override
    public boolean isFocusModeOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFocusModeOnImpl(encodeContext(confInstInfo));
    }

    /**
     * getRegionCode, getRegionTag, getServerRegion and getCountryCode each call their own native
     * method.
     */
    @Override
    public String getRegionCode(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getRegionCodeImpl(encodeContext(confInstInfo));
    }

    /**
     * Passes the native String through; the class does no text assembly of its own.
     */
    @Override
    public String getInvitationText(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getInvitationTextImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isSessionRecordedImpl; isRecordingInProgress is a separate query.
     */
    @Override
    public boolean isSessionRecorded(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSessionRecordedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isInterpreterEnabledImpl only.
     */
    @Override
    public boolean isInterpreterEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isInterpreterEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw long from native code; 0L is also the uninitialized fallback, so a reading of 0 is
     * ambiguous.
     */
    @Override
    public long getElapsedTime(ConfInstInfo confInstInfo) {
        if (!ready()) return 0L;
        return getElapsedTimeImpl(encodeContext(confInstInfo));
    }

    /**
     * The array from getSecureBytesImpl is returned as is and is not logged or held by this class.
     */
    @Override
    public byte[] getSecureBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getSecureBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isPlaybackEnabledImpl only.
     */
    @Override
    public boolean isPlaybackEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPlaybackEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getDialInNumberImpl is returned without formatting on the Java side.
     */
    @Override
    public String getDialInNumber(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getDialInNumberImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isDialInEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isDialInEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isDialOutEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isDialOutEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCallMeEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCallMeEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * setCountry leaves no Java-side state that this reads, so a value set there is visible here
     * only if native code reports it.
     */
    @Override
    public String getCountryCode(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getCountryCodeImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isPhoneCallMutedImpl and independent of isMuted.
     */
    @Override
    public boolean isPhoneCallMuted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPhoneCallMutedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPstnAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPstnAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * The role int is returned raw; matchesHostRole and isRoleAllowed are separate native queries.
     */
    @Override
    public int getRoleType(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getRoleTypeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isHostLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * Passes the native String through; no time-zone parsing happens in Java here.
     */
    @Override
    public String getTimezone(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getTimezoneImpl(encodeContext(confInstInfo));
    }

    /**
     * Independent of isUnmuteByHostAllowed and isModeratedUnmuteEnabled.
     */
    @Override
    public boolean isRequestToUnmuteAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRequestToUnmuteAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean getAttendeeMaxCount(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return getAttendeeMaxCountImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isEmailSyncEnabledImpl only.
     */
    @Override
    public boolean isEmailSyncEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEmailSyncEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSlackSyncEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSlackSyncEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getEventTitleImpl is passed through unchanged.
     */
    @Override
    public String getEventTitle(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getEventTitleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMeetingLinkShared(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingLinkSharedImpl(encodeContext(confInstInfo));
    }

    /**
     * isRegistrationRequired, isRegistrationAvailable and isRegistered are three separate native
     * calls.
     */
    @Override
    public boolean isRegistrationRequired(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRegistrationRequiredImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isBrowserJoinAllowedImpl; isWebAccessAllowed is a separate query.
     */
    @Override
    public boolean isBrowserJoinAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBrowserJoinAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isSsoEnabledImpl only.
     */
    @Override
    public boolean isSsoEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSsoEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVanityUrlUsed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVanityUrlUsedImpl(encodeContext(confInstInfo));
    }

    /**
     * The raw int count from native code; 0 is also the uninitialized fallback.
     */
    @Override
    public int getSessionCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getSessionCountImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isOnHoldImpl only.
     */
    @Override
    public boolean isOnHold(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isOnHoldImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isRestrictedModeImpl only.
     */
    @Override
    public boolean isRestrictedMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRestrictedModeImpl(encodeContext(confInstInfo));
    }

    /**
     * isPaidAccount and isLicensedFeatureEnabled reach separate native methods.
     */
    @Override
    public boolean isPaidAccount(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPaidAccountImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLicensedFeatureEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLicensedFeatureEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * getNetworkQuality and getAudioQuality return raw ints with no scale applied here; 0 is both
     * the fallback and a possible native value.
     */
    @Override
    public int getNetworkQuality(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getNetworkQualityImpl(encodeContext(confInstInfo));
    }

    @Override
    public int getAudioQuality(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getAudioQualityImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isFullScreenImpl only.
     */
    @Override
    public boolean isFullScreen(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFullScreenImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVideoEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The video array is returned unparsed and may be empty rather than null.
     */
    @Override
    public byte[] getVideoBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getVideoBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * The String is returned as native code produced it and is kept nowhere in this object.
     */
    @Override
    public String getPassword(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getPasswordImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw long from native code. Example: if native code reports 3600, a caller dividing by 60
     * gets 60, while the 0L fallback divides to 0, which is indistinguishable from a real 0.
     */
    @Override
    public long getAllowDurationSeconds(ConfInstInfo confInstInfo) {
        if (!ready()) return 0L;
        return getAllowDurationSecondsImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate native query from isMeetingStarted.
     */
    @Override
    public boolean isMeetingStartedByHost(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingStartedByHostImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getRoomNameImpl is passed through unchanged.
     */
    @Override
    public String getRoomName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getRoomNameImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isHostSpeakingImpl; isTalking is a separate native query.
     */
    @Override
    public boolean isHostSpeaking(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostSpeakingImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isRecordingStarted and isRecordingStopped; see those methods for their own
     * native calls.
     */
    @Override
    public boolean isRecordingInProgress(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRecordingInProgressImpl(encodeContext(confInstInfo));
    }

    /**
     * isVirtualBackground, isSmartBackground and isVBEnabled each reach their own native method.
     */
    @Override
    public boolean isVirtualBackground(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVirtualBackgroundImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSmartBackground(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSmartBackgroundImpl(encodeContext(confInstInfo));
    }

    /**
     * Raw background bytes are passed through; getBackgroundName is a separate String query.
     */
    @Override
    public byte[] getBackgroundBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getBackgroundBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * getFrameRate, getFrameCount, getVideoResolution and getVideoCodec each return a raw int from
     * their own native method.
     */
    @Override
    public int getFrameRate(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getFrameRateImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getBackgroundName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getBackgroundNameImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isBeautifyOnImpl only.
     */
    @Override
    public boolean isBeautifyOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBeautifyOnImpl(encodeContext(confInstInfo));
    }

    /**
     * setInfoShown stores nothing on the Java side, so this reflects only what native code
     * reports.
     */
    @Override
    public boolean isInfoAvailable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isInfoAvailableImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAnnotationLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAnnotationLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * This method and the two recording legal-notice methods map to three separate native methods
     * with no combining here.
     */
    @Override
    public boolean needsAnnotationLegalNotice(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return needsAnnotationLegalNoticeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean needsRecordingAnnotationLegalNotice(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return needsRecordingAnnotationLegalNoticeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean needsLocalRecordingAnnotationLegalNotice(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return needsLocalRecordingAnnotationLegalNoticeImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isReportIssueEnabledImpl only.
     */
    @Override
    public boolean isReportIssueEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReportIssueEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRegistrationAvailable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRegistrationAvailableImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isWebinarRegistrationAvailable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWebinarRegistrationAvailableImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by needUserConfirmImpl; before initialization it is false.
     */
    @Override
    public boolean needUserConfirm(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return needUserConfirmImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate query from isLiveStreamEnabled and isBroadcast.
     */
    @Override
    public boolean isStreaming(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isStreamingImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isSnapshotsAllowedImpl; getSnapshotBytes is an unrelated native call.
     */
    @Override
    public boolean isSnapshotsAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSnapshotsAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAutoSaveChat(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAutoSaveChatImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isFocusShared(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFocusSharedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isReplayAllowedImpl only.
     */
    @Override
    public boolean isReplayAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReplayAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * Unlike most getters, the native side returns serialized bytes here, and the message is built
     * in Java.
     */
    @Override
    public MeetingInfoProtos.MeetingInfoProto getMeetingInfoProto(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        // The local is effectively final, which lets the lambda below capture it.
        byte[] bytes = getMeetingInfoProtoImpl(encodeContext(confInstInfo));
        // The length test matters because protobuf parseFrom accepts a zero-length array and
        // returns a message with every field at its default; without the test, callers would get
        // that default message instead of null.
        return bytes == null || bytes.length == 0 ? null : parse(() -> MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes));
    }

    /**
     * Answered by isAudioBridgeActiveImpl only.
     */
    @Override
    public boolean isAudioBridgeActive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioBridgeActiveImpl(encodeContext(confInstInfo));
    }

    /**
     * Raw audio bytes from native code, returned without decoding.
     */
    @Override
    public byte[] getAudioBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getAudioBytesImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSilentModeOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSilentModeOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVirtualMicOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVirtualMicOnImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isGuestAllowed, with its own native method.
     */
    @Override
    public boolean isAcceptGuest(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAcceptGuestImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code with no mapping to sizes on the Java side.
     */
    @Override
    public int getVideoResolution(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getVideoResolutionImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMultiStreamOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMultiStreamOnImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getRecordingTitleImpl is passed through unchanged.
     */
    @Override
    public String getRecordingTitle(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getRecordingTitleImpl(encodeContext(confInstInfo));
    }

    /**
     * isFeedbackEnabled and isFeedbackSent reach different native methods.
     */
    @Override
    public boolean isFeedbackEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFeedbackEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isQuizEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isQuizEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * getCustomizeInfo, getBrandingCustomizeInfo, getLobbyCustomizeInfo, getEndCustomizeInfo,
     * getHostCustomizeInfo, getSupportCustomizeInfo, getRecordingCustomizeInfo,
     * getSharingCustomizeInfo and getPollingCustomizeInfo each get a native-built object from
     * their own native method, with no parse step.
     */
    @Override
    public CustomizeInfo getBrandingCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getBrandingCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPreassignEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPreassignEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isTranslationEnabledImpl only.
     */
    @Override
    public boolean isTranslationEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTranslationEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCaptionLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCaptionLockedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBoardSaved(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBoardSavedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRaiseRequestOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRaiseRequestOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getLobbyCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getLobbyCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isE2eEncrypted; neither is derived from the other here.
     */
    @Override
    public boolean isEncryptionRequired(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEncryptionRequiredImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isRenameRequiredImpl only.
     */
    @Override
    public boolean isRenameRequired(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRenameRequiredImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPersonalLinkEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPersonalLinkEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isPinnedVideoOnImpl; isVideoTileLocked is a separate query.
     */
    @Override
    public boolean isPinnedVideoOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPinnedVideoOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVideoTileLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoTileLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isCrossAccountImpl only.
     */
    @Override
    public boolean isCrossAccount(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCrossAccountImpl(encodeContext(confInstInfo));
    }

    /**
     * Session bytes are passed through unparsed and are not stored here.
     */
    @Override
    public byte[] getSessionBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getSessionBytesImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isExternalMeeting(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isExternalMeetingImpl(encodeContext(confInstInfo));
    }

    /**
     * getMaxVideoCount and getHostCount return raw ints from separate native methods.
     */
    @Override
    public int getMaxVideoCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getMaxVideoCountImpl(encodeContext(confInstInfo));
    }

    @Override
    public int getHostCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getHostCountImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isDualScreenOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isDualScreenOnImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getChatTitleImpl is passed through unchanged.
     */
    @Override
    public String getChatTitle(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getChatTitleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLiveStreamPending(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLiveStreamPendingImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getEndCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getEndCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getCohostUrl(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getCohostUrlImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getMeetingSubtitle(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getMeetingSubtitleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isGuestOnly(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isGuestOnlyImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isWaitingRoomLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWaitingRoomLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * isActive, isSessionActive, isAlive, isSessionAlive and isRunning each reach a different
     * native method, with no consistency enforced between them.
     */
    @Override
    public boolean isActive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isActiveImpl(encodeContext(confInstInfo));
    }

    /**
     * Before initialization the country value is dropped, not queued, so callers who need it
     * applied must call again once the SDK is initialized.
     */
    @Override
    public void setCountry(ConfInstInfo confInstInfo, String country) {
        if (!ready()) return;
        // country follows the encoded context as the second argument, and a null String is
        // forwarded without any Java-side check.
        setCountryImpl(encodeContext(confInstInfo), country);
    }

    /**
     * The flag is forwarded as given; nothing is remembered here, so a call made before
     * initialization has no later effect.
     */
    @Override
    public void setConnectServiceMode(ConfInstInfo confInstInfo, boolean isConnectServiceMode) {
        if (!ready()) return;
        setConnectServiceModeImpl(encodeContext(confInstInfo), isConnectServiceMode);
    }

    /**
     * The int choice is passed untranslated, and the Java side does no range check on it.
     */
    @Override
    public void setAudioUserChoice(ConfInstInfo confInstInfo, int audioUserChoice) {
        if (!ready()) return;
        setAudioUserChoiceImpl(encodeContext(confInstInfo), audioUserChoice);
    }

    /**
     * Log text written before initialization is lost, since the method returns without buffering
     * it.
     */
    @Override
    public void writeLog(ConfInstInfo confInstInfo, int logModule, String log) {
        if (!ready()) return;
        // Arguments go in the order context, logModule, log, matching writeLogImpl's parameter
        // order.
        writeLogImpl(encodeContext(confInstInfo), logModule, log);
    }

    /**
     * The long flag is passed as is without masking, so a value with several bits set reaches
     * native code unchanged.
     */
    @Override
    public boolean hasFeatureFlag(ConfInstInfo confInstInfo, long flag) {
        if (!ready()) return false;
        return hasFeatureFlagImpl(encodeContext(confInstInfo), flag);
    }

    /**
     * Before initialization neither the flag nor isFirst is recorded anywhere, so hasFeatureFlag
     * cannot see the change afterwards through this class.
     */
    @Override
    public void setFeatureFlag(ConfInstInfo confInstInfo, long flag, boolean isFirst) {
        if (!ready()) return;
        setFeatureFlagImpl(encodeContext(confInstInfo), flag, isFirst);
    }

    /**
     * Answered by isSharingAllowedImpl; isScreenSharing is a separate query.
     */
    @Override
    public boolean isSharingAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSharingAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVoiceOnlyMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVoiceOnlyModeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSessionActive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSessionActiveImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isUserLoggedIn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isUserLoggedInImpl(encodeContext(confInstInfo));
    }

    /**
     * isReconnecting and isReconnectRequired reach separate native methods, as do
     * getReconnectCount and getRetryCount.
     */
    @Override
    public boolean isReconnecting(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReconnectingImpl(encodeContext(confInstInfo));
    }

    /**
     * Same message type as getPrivacyDisclaimer but fed by a different native method, so the two
     * results come from independent queries and may differ.
     */
    @Override
    public ConfAppProtos.DisclaimerPrivacy getDisclaimerPrivacy(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        byte[] bytes = getDisclaimerPrivacyImpl(encodeContext(confInstInfo));
        // The null-or-empty test runs before parse, so a zero-length reply gives null rather than
        // a default DisclaimerPrivacy.
        return bytes == null || bytes.length == 0 ? null : parse(() -> ConfAppProtos.DisclaimerPrivacy.parseFrom(bytes));
    }

    /**
     * Parses from getPrivacyDisclaimerImpl, not getDisclaimerPrivacyImpl; only the message type is
     * shared with getDisclaimerPrivacy.
     */
    @Override
    public ConfAppProtos.DisclaimerPrivacy getPrivacyDisclaimer(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        byte[] bytes = getPrivacyDisclaimerImpl(encodeContext(confInstInfo));
        return bytes == null || bytes.length == 0 ? null : parse(() -> ConfAppProtos.DisclaimerPrivacy.parseFrom(bytes));
    }

    /**
     * getDisplayName, getDisplayLabel and getNickName come from three separate native methods.
     */
    @Override
    public String getDisplayName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getDisplayNameImpl(encodeContext(confInstInfo));
    }

    /**
     * key is forwarded after the context with no null or empty check on the Java side, so whatever
     * the caller passes reaches native code.
     */
    @Override
    public String getStringValue(ConfInstInfo confInstInfo, String key) {
        if (!ready()) return "";
        return getStringValueImpl(encodeContext(confInstInfo), key);
    }

    /**
     * The agree value is discarded before initialization; nothing records it for a later retry.
     */
    @Override
    public void setConsentAccepted(ConfInstInfo confInstInfo, boolean agree) {
        if (!ready()) return;
        setConsentAcceptedImpl(encodeContext(confInstInfo), agree);
    }

    /**
     * op is forwarded untouched with no range check, so any int, including a negative one, reaches
     * hasOptionImpl.
     */
    @Override
    public boolean hasOption(ConfInstInfo confInstInfo, int op) {
        if (!ready()) return false;
        return hasOptionImpl(encodeContext(confInstInfo), op);
    }

    /**
     * The long flag reaches native code unmasked; before initialization the call is a no-op.
     */
    @Override
    public void setUserFlag(ConfInstInfo confInstInfo, long flag) {
        if (!ready()) return;
        setUserFlagImpl(encodeContext(confInstInfo), flag);
    }

    /**
     * Answered by isFirstJoinAllowedImpl only.
     */
    @Override
    public boolean isFirstJoinAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFirstJoinAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isEntryMuteLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEntryMuteLockedImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getPageTitle(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getPageTitleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCameraOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCameraOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isJoinOnAnyDevice(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isJoinOnAnyDeviceImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isOwnerAccount(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isOwnerAccountImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isGroupChatOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isGroupChatOnImpl(encodeContext(confInstInfo));
    }

    /**
     * The label String comes from its own native method, separate from getMeetingPasscode.
     */
    @Override
    public String getPasscodeLabel(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getPasscodeLabelImpl(encodeContext(confInstInfo));
    }

    /**
     * layoutId is passed through unchecked; isLayoutActive takes the same kind of id but calls a
     * different native method.
     */
    @Override
    public String getLayoutName(ConfInstInfo confInstInfo, String layoutId) {
        if (!ready()) return "";
        return getLayoutNameImpl(encodeContext(confInstInfo), layoutId);
    }

    /**
     * Consent given before initialization is not stored, so it must be set again once the SDK is
     * up.
     */
    @Override
    public void setRecordingConsent(ConfInstInfo confInstInfo, boolean agree) {
        if (!ready()) return;
        setRecordingConsentImpl(encodeContext(confInstInfo), agree);
    }

    /**
     * checkPermission, hasOption, canDo, isAllowed and isRoleAllowed all take an int op and
     * forward it untouched, each to its own native method, so the same op may be judged
     * differently by each.
     */
    @Override
    public boolean checkPermission(ConfInstInfo confInstInfo, int op) {
        if (!ready()) return false;
        return checkPermissionImpl(encodeContext(confInstInfo), op);
    }

    @Override
    public int getSortOrder(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getSortOrderImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isJoinedAsGuestImpl only.
     */
    @Override
    public boolean isJoinedAsGuest(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isJoinedAsGuestImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isInWaitingRoom(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isInWaitingRoomImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int count from native code; 0 is also the uninitialized fallback.
     */
    @Override
    public int getActiveSpeakerCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getActiveSpeakerCountImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioCapturing(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioCapturingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isTalking(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTalkingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isChatLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isChatLockedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMuted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMutedImpl(encodeContext(confInstInfo));
    }

    /**
     * The String is forwarded unmodified and is not retained by this class; before initialization
     * it is discarded.
     */
    @Override
    public void setHostKey(ConfInstInfo confInstInfo, String str) {
        if (!ready()) return;
        setHostKeyImpl(encodeContext(confInstInfo), str);
    }

    /**
     * checked is passed as is; before initialization nothing changes.
     */
    @Override
    public void setAutoMute(ConfInstInfo confInstInfo, boolean checked) {
        if (!ready()) return;
        setAutoMuteImpl(encodeContext(confInstInfo), checked);
    }

    /**
     * op goes to canDoImpl unchanged after the encoded context.
     */
    @Override
    public boolean canDo(ConfInstInfo confInstInfo, int op) {
        if (!ready()) return false;
        return canDoImpl(encodeContext(confInstInfo), op);
    }

    /**
     * The String from getLocaleImpl is passed through unchanged.
     */
    @Override
    public String getLocale(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getLocaleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioLockedImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getConfUrl(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getConfUrlImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code; 0 is also the uninitialized fallback.
     */
    @Override
    public int getReconnectCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getReconnectCountImpl(encodeContext(confInstInfo));
    }

    /**
     * Before initialization this is a silent no-op, and the void return gives the caller no signal
     * either way.
     */
    @Override
    public void resetState(ConfInstInfo confInstInfo) {
        if (!ready()) return;
        resetStateImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isScreenRecording(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isScreenRecordingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPlayerMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPlayerModeImpl(encodeContext(confInstInfo));
    }

    /**
     * isReady, isConfigReady, isReadyToJoin and isNetworkReady reach separate native methods. None
     * of them is the same as ready(), which only asks MeetingSDKMgr.
     */
    @Override
    public boolean isReady(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReadyImpl(encodeContext(confInstInfo));
    }

    /**
     * layoutId is forwarded with no null check, and the answer comes from a separate native method
     * from getCurrentLayout.
     */
    @Override
    public boolean isLayoutActive(ConfInstInfo confInstInfo, String layoutId) {
        if (!ready()) return false;
        return isLayoutActiveImpl(encodeContext(confInstInfo), layoutId);
    }

    /**
     * shown is dropped before initialization rather than stored for later.
     */
    @Override
    public void setInfoShown(ConfInstInfo confInstInfo, boolean shown) {
        if (!ready()) return;
        setInfoShownImpl(encodeContext(confInstInfo), shown);
    }

    /**
     * op reaches isAllowedImpl unchanged.
     */
    @Override
    public boolean isAllowed(ConfInstInfo confInstInfo, int op) {
        if (!ready()) return false;
        return isAllowedImpl(encodeContext(confInstInfo), op);
    }

    @Override
    public boolean isTrialMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTrialModeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPreviewing(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPreviewingImpl(encodeContext(confInstInfo));
    }

    /**
     * isFullyJoined and isLeaving are separate native queries; both return false before
     * initialization.
     */
    @Override
    public boolean isFullyJoined(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFullyJoinedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLeaving(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLeavingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVisible(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVisibleImpl(encodeContext(confInstInfo));
    }

    /**
     * getStatusText and getStatusMessage call different native methods.
     */
    @Override
    public String getStatusText(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getStatusTextImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioMixing(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioMixingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMeetingEnded(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingEndedImpl(encodeContext(confInstInfo));
    }

    /**
     * strPwdTitle is passed after the context without any check, and the returned String is
     * whatever native code builds.
     */
    @Override
    public String getPasswordPrompt(ConfInstInfo confInstInfo, String strPwdTitle) {
        if (!ready()) return "";
        return getPasswordPromptImpl(encodeContext(confInstInfo), strPwdTitle);
    }

    /**
     * isHost is forwarded as given, and the boolean answer comes only from matchesHostRoleImpl.
     */
    @Override
    public boolean matchesHostRole(ConfInstInfo confInstInfo, boolean isHost) {
        if (!ready()) return false;
        return matchesHostRoleImpl(encodeContext(confInstInfo), isHost);
    }

    /**
     * op is forwarded with no range check, to a native method distinct from checkPermission's.
     */
    @Override
    public boolean isRoleAllowed(ConfInstInfo confInstInfo, int op) {
        if (!ready()) return false;
        return isRoleAllowedImpl(encodeContext(confInstInfo), op);
    }

    @Override
    public boolean isMicOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMicOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCameraAvailable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCameraAvailableImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isMeetingHostImpl; matchesHostRole is a separate query.
     */
    @Override
    public boolean isMeetingHost(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingHostImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSpeakerOnly(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSpeakerOnlyImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isBlockedImpl, independent of isBlockedByPolicy.
     */
    @Override
    public boolean isBlocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBlockedImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getHostCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getHostCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isTerminated(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTerminatedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isConsentPending(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isConsentPendingImpl(encodeContext(confInstInfo));
    }

    /**
     * The id String is forwarded unchecked to isMemberByZoomIdImpl.
     */
    @Override
    public boolean isMemberByZoomId(ConfInstInfo confInstInfo, String zoomId) {
        if (!ready()) return false;
        return isMemberByZoomIdImpl(encodeContext(confInstInfo), zoomId);
    }

    /**
     * fromPt selects nothing in Java; it is passed straight through, and the array comes back
     * unparsed.
     */
    @Override
    public byte[] getSnapshotBytes(ConfInstInfo confInstInfo, boolean fromPt) {
        if (!ready()) return null;
        return getSnapshotBytesImpl(encodeContext(confInstInfo), fromPt);
    }

    /**
     * noticeType is forwarded as a raw int, and the result is a SimplifiedConsentNoticeInfo built
     * natively, not parsed from bytes.
     */
    @Override
    public SimplifiedConsentNoticeInfo getConsentNotice(ConfInstInfo confInstInfo, int noticeType) {
        if (!ready()) return null;
        return getConsentNoticeImpl(encodeContext(confInstInfo), noticeType);
    }

    /**
     * isConnected, isDirectConnected and isRelayed each reach their own native method.
     */
    @Override
    public boolean isConnected(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isConnectedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPaused(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPausedImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getAvatarUrlImpl is passed through unchanged.
     */
    @Override
    public String getAvatarUrl(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getAvatarUrlImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isJoinMuted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isJoinMutedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLocalVideoOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLocalVideoOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLocalAudioOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLocalAudioOnImpl(encodeContext(confInstInfo));
    }

    /**
     * getRetryCount and getRetryLimit are separate native queries; nothing here compares them.
     */
    @Override
    public int getRetryCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getRetryCountImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isReconnectRequired(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReconnectRequiredImpl(encodeContext(confInstInfo));
    }

    /**
     * path is forwarded without normalization or a null check.
     */
    @Override
    public boolean isLogPathSet(ConfInstInfo confInstInfo, String path) {
        if (!ready()) return false;
        return isLogPathSetImpl(encodeContext(confInstInfo), path);
    }

    /**
     * The boolean argument is forwarded as given, and the returned array is passed on unparsed.
     */
    @Override
    public byte[] getZraPayload(ConfInstInfo confInstInfo, boolean isZraEnabled) {
        if (!ready()) return null;
        return getZraPayloadImpl(encodeContext(confInstInfo), isZraEnabled);
    }

    /**
     * Answered by isHardwareAcceleratedImpl only.
     */
    @Override
    public boolean isHardwareAccelerated(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHardwareAcceleratedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSecureChannel(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSecureChannelImpl(encodeContext(confInstInfo));
    }

    /**
     * isNetworkStable and isNetworkLost call different native methods, so both may be false at
     * once, as they always are before initialization.
     */
    @Override
    public boolean isNetworkStable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isNetworkStableImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioPlaying(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioPlayingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRemoteDesktopOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRemoteDesktopOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isWebPreviewOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWebPreviewOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isConfigReady(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isConfigReadyImpl(encodeContext(confInstInfo));
    }

    /**
     * isReceiving and isSending are separate from isReceivingLog and isSendingLog.
     */
    @Override
    public boolean isReceiving(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReceivingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSending(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSendingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRelayed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRelayedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isDirectConnected(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isDirectConnectedImpl(encodeContext(confInstInfo));
    }

    /**
     * isLowBandwidth and isBandwidthLimited reach different native methods.
     */
    @Override
    public boolean isLowBandwidth(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLowBandwidthImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isOfflineMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isOfflineModeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isTlsSecured(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTlsSecuredImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPendingDownload(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPendingDownloadImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLiveTranscriptOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLiveTranscriptOnImpl(encodeContext(confInstInfo));
    }

    /**
     * The platform String is passed through from native code.
     */
    @Override
    public String getPlatform(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getPlatformImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code; 0 is also the uninitialized fallback.
     */
    @Override
    public int getPort(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getPortImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPrivateMeeting(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPrivateMeetingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isScreenShareSupported(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isScreenShareSupportedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCameraSupported(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCameraSupportedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioSupported(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioSupportedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isAppTypeWebImpl only.
     */
    @Override
    public boolean isAppTypeWeb(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAppTypeWebImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code with no mapping on the Java side.
     */
    @Override
    public int getInviteType(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getInviteTypeImpl(encodeContext(confInstInfo));
    }

    /**
     * isLobbyEnabled, isLobbyVisible and isLobbyClosed are three separate native queries, and
     * getLobbyMessage is a fourth.
     */
    @Override
    public boolean isLobbyEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLobbyEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLobbyVisible(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLobbyVisibleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLobbyClosed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLobbyClosedImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getLobbyMessage(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getLobbyMessageImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAdmitted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAdmittedImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw long from native code; 0L also stands for the uninitialized case.
     */
    @Override
    public long getLastUpdateTime(ConfInstInfo confInstInfo) {
        if (!ready()) return 0L;
        return getLastUpdateTimeImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getRegionTag(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getRegionTagImpl(encodeContext(confInstInfo));
    }

    /**
     * The log bytes are returned unparsed.
     */
    @Override
    public byte[] getLogBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getLogBytesImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getSupportCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getSupportCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public int getVideoCodec(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getVideoCodecImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isUsingProxy(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isUsingProxyImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPolling(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPollingImpl(encodeContext(confInstInfo));
    }

    /**
     * The int code is passed through raw; 0 is also the uninitialized fallback, so a 0 cannot tell
     * these apart.
     */
    @Override
    public int getErrorCode(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getErrorCodeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAnonymousAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAnonymousAllowedImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isMeetingStarted; before initialization both report false.
     */
    @Override
    public boolean isMeetingStarting(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingStartingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBandwidthLimited(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBandwidthLimitedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isChannelOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isChannelOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioEchoing(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioEchoingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAgreementAccepted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAgreementAcceptedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isOverlayEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isOverlayEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getHelpLinkImpl is passed through unchanged.
     */
    @Override
    public String getHelpLink(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getHelpLinkImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isTerminateAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTerminateAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isJoinedViaLink(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isJoinedViaLinkImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isNetworkReady(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isNetworkReadyImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAudioRouted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioRoutedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isHeadsetPluggedImpl; isBluetoothOn and isAudioRouted are separate queries.
     */
    @Override
    public boolean isHeadsetPlugged(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHeadsetPluggedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBluetoothOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBluetoothOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isFirstRun(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFirstRunImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isFeedbackSent(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFeedbackSentImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLatencyOk(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLatencyOkImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRecordingSupported(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRecordingSupportedImpl(encodeContext(confInstInfo));
    }

    /**
     * Before initialization this returns without calling native code, so nothing happens and the
     * caller is not told.
     */
    @Override
    public void leaveMeeting(ConfInstInfo confInstInfo) {
        if (!ready()) return;
        leaveMeetingImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getHostToken(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getHostTokenImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getBridgeId(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getBridgeIdImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getServerRegion(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getServerRegionImpl(encodeContext(confInstInfo));
    }

    /**
     * The certificate array is passed through and is not inspected, stored or logged here.
     */
    @Override
    public byte[] getCertificate(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getCertificateImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getStatusMessage(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getStatusMessageImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate query from isReady and isConfigReady.
     */
    @Override
    public boolean isReadyToJoin(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReadyToJoinImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRegistered(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRegisteredImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSessionAlive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSessionAliveImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBackgroundMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBackgroundModeImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isMeetingFullImpl only.
     */
    @Override
    public boolean isMeetingFull(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingFullImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getDomainName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getDomainNameImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code; 0 also stands for the uninitialized case.
     */
    @Override
    public int getFrameCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getFrameCountImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isFocusRequested(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFocusRequestedImpl(encodeContext(confInstInfo));
    }

    /**
     * isAudioStreaming and isVideoStreaming call different native methods.
     */
    @Override
    public boolean isAudioStreaming(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAudioStreamingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVideoStreaming(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoStreamingImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getBrowserUrl(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getBrowserUrlImpl(encodeContext(confInstInfo));
    }

    /**
     * isRecordingStarted and isRecordingStopped can both be false, as before initialization;
     * nothing here requires one of them to be true.
     */
    @Override
    public boolean isRecordingStarted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRecordingStartedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRecordingStopped(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRecordingStoppedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBlockedByPolicy(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBlockedByPolicyImpl(encodeContext(confInstInfo));
    }

    /**
     * Raw photo bytes passed through without decoding.
     */
    @Override
    public byte[] getPhotoBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getPhotoBytesImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getRecordingCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getRecordingCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPrefetched(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPrefetchedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSuspended(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSuspendedImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isAliveImpl; isSessionAlive is a separate query.
     */
    @Override
    public boolean isAlive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAliveImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isChangeAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isChangeAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isDisplayOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isDisplayOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSupportUser(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSupportUserImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate native String from getDisplayName.
     */
    @Override
    public String getDisplayLabel(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getDisplayLabelImpl(encodeContext(confInstInfo));
    }

    /**
     * CmmUserNameTag is built by native code and returned as an object, not parsed from bytes.
     */
    @Override
    public CmmUserNameTag getUserNameTag(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getUserNameTagImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMultiDisplay(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMultiDisplayImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPreviewShown(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPreviewShownImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getSharingCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getSharingCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isStandalone(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isStandaloneImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isWhiteboardEnabled; both are false before initialization.
     */
    @Override
    public boolean isWhiteboardActive(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWhiteboardActiveImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isClosedCaption(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isClosedCaptionImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isReviewMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReviewModeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSilentJoin(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSilentJoinImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isAwaitingImpl only.
     */
    @Override
    public boolean isAwaiting(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAwaitingImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBasicUser(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBasicUserImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMuteAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMuteAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRoomBusy(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRoomBusyImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLoggedOff(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLoggedOffImpl(encodeContext(confInstInfo));
    }

    /**
     * Not the same native call as isMeetingEnded or isTerminated.
     */
    @Override
    public boolean isEnded(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEndedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isInterrupted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isInterruptedImpl(encodeContext(confInstInfo));
    }

    /**
     * getCurrentLayout returns a String from its own native method and is not checked against
     * isLayoutActive.
     */
    @Override
    public String getCurrentLayout(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getCurrentLayoutImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRunning(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRunningImpl(encodeContext(confInstInfo));
    }

    @Override
    public byte[] getIconBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getIconBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getNickNameImpl passes through unchanged.
     */
    @Override
    public String getNickName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getNickNameImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isMuted and isRemoteMuted.
     */
    @Override
    public boolean isGlobalMute(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isGlobalMuteImpl(encodeContext(confInstInfo));
    }

    /**
     * isSendingLog and isReceivingLog reach separate native methods.
     */
    @Override
    public boolean isSendingLog(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSendingLogImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isReceivingLog(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isReceivingLogImpl(encodeContext(confInstInfo));
    }

    @Override
    public CustomizeInfo getPollingCustomizeInfo(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getPollingCustomizeInfoImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isPreviewEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isPreviewEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Signature bytes are passed through unverified by the Java side.
     */
    @Override
    public byte[] getSignatureBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getSignatureBytesImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCustomLayout(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCustomLayoutImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRemoteMuted(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRemoteMutedImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code; 0 is also the uninitialized fallback.
     */
    @Override
    public int getRoomSize(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getRoomSizeImpl(encodeContext(confInstInfo));
    }

    @Override
    public byte[] getImageBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getImageBytesImpl(encodeContext(confInstInfo));
    }

    /**
     * isRosterOpen and isChatOpen call different native methods.
     */
    @Override
    public boolean isRosterOpen(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRosterOpenImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isChatOpen(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isChatOpenImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code; 0 also stands for the uninitialized case.
     */
    @Override
    public int getWindowCount(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getWindowCountImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getDeviceName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getDeviceNameImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRedirected(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRedirectedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isStreamPaused(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isStreamPausedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isJoinOnTime(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isJoinOnTimeImpl(encodeContext(confInstInfo));
    }

    /**
     * getAppVersion and getSdkVersion each return a String from their own native method.
     */
    @Override
    public String getAppVersion(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getAppVersionImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isOtherSessionLinked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isOtherSessionLinkedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isWatermarkOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWatermarkOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getInviteLink(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getInviteLinkImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isHostPresent(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostPresentImpl(encodeContext(confInstInfo));
    }

    @Override
    public String getSdkVersion(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getSdkVersionImpl(encodeContext(confInstInfo));
    }

    /**
     * The array is returned exactly as native code produced it.
     */
    @Override
    public byte[] getRawBytes(ConfInstInfo confInstInfo) {
        if (!ready()) return null;
        return getRawBytesImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSpaceEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSpaceEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int limit; nothing here compares it with getRetryCount.
     */
    @Override
    public int getRetryLimit(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getRetryLimitImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBackupServer(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBackupServerImpl(encodeContext(confInstInfo));
    }

    /**
     * The opposite-sounding isNetworkStable is a separate query, not this value negated.
     */
    @Override
    public boolean isNetworkLost(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isNetworkLostImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isRoomAvailable(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isRoomAvailableImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isWebAccessAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isWebAccessAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSafeMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSafeModeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isMeetingPaused(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isMeetingPausedImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate native String from getMeetingTopic.
     */
    @Override
    public String getMeetingName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getMeetingNameImpl(encodeContext(confInstInfo));
    }

    /**
     * isOutgoingOn and isIncomingOn reach separate native methods.
     */
    @Override
    public boolean isOutgoingOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isOutgoingOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isIncomingOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isIncomingOnImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSyncDone(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSyncDoneImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getServerNameImpl passes through unchanged.
     */
    @Override
    public String getServerName(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getServerNameImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCloudOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCloudOnImpl(encodeContext(confInstInfo));
    }

    /**
     * The String from getRoomCodeImpl passes through unchanged.
     */
    @Override
    public String getRoomCode(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getRoomCodeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isHostAway(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isHostAwayImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAutoStartOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAutoStartOnImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isCoHostAllowedImpl; getCoHostNames is a separate query.
     */
    @Override
    public boolean isCoHostAllowed(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCoHostAllowedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isBroadcastOn(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isBroadcastOnImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from getMeetingSubtitle, with its own native method.
     */
    @Override
    public String getSubtitle(ConfInstInfo confInstInfo) {
        if (!ready()) return "";
        return getSubtitleImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isForeground(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isForegroundImpl(encodeContext(confInstInfo));
    }

    /**
     * isTestMode, isAdminMode and isTrialMode are independent native queries.
     */
    @Override
    public boolean isTestMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isTestModeImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isAdminMode(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAdminModeImpl(encodeContext(confInstInfo));
    }

    /**
     * Every native method is bound at run time. If no implementation is linked when a wrapper
     * first reaches one, the JVM throws UnsatisfiedLinkError, and no wrapper here catches it; the
     * readiness gate only keeps these from being reached before initialization.
     */
    private native boolean isChatDisabledImpl(byte[] confInfo);

    private native CustomizeInfo getCustomizeInfoImpl(byte[] confInfo);

    private native boolean isAudioMutedImpl(byte[] confInfo);

    private native byte[] getAvatarDataImpl(byte[] confInfo);

    private native boolean isRecordingAllowedImpl(byte[] confInfo);

    private native boolean isWaitingRoomEnabledImpl(byte[] confInfo);

    private native boolean isLockedImpl(byte[] confInfo);

    private native int getParticipantCountImpl(byte[] confInfo);

    private native boolean isMuteOnEntryImpl(byte[] confInfo);

    private native String getMeetingTopicImpl(byte[] confInfo);

    private native boolean isHostVideoOnImpl(byte[] confInfo);

    private native boolean isAttendeeRenameAllowedImpl(byte[] confInfo);

    private native boolean isPrivateChatAllowedImpl(byte[] confInfo);

    private native boolean isScreenShareLockedImpl(byte[] confInfo);

    private native boolean isPasswordRequiredImpl(byte[] confInfo);

    private native boolean isHostAudioOnImpl(byte[] confInfo);

    private native boolean isRaiseHandEnabledImpl(byte[] confInfo);

    private native boolean isPollingEnabledImpl(byte[] confInfo);

    private native String getHostNameImpl(byte[] confInfo);

    private native int getMeetingStatusImpl(byte[] confInfo);

    private native int getMeetingTypeImpl(byte[] confInfo);

    private native boolean isFileTransferEnabledImpl(byte[] confInfo);

    private native boolean isBreakoutRoomEnabledImpl(byte[] confInfo);

    private native boolean isLiveStreamEnabledImpl(byte[] confInfo);

    private native boolean isSpotlightActiveImpl(byte[] confInfo);

    private native boolean isCaptionEnabledImpl(byte[] confInfo);

    private native boolean isUnmuteByHostAllowedImpl(byte[] confInfo);

    private native boolean isRemoteControlEnabledImpl(byte[] confInfo);

    private native boolean isE2eEncryptedImpl(byte[] confInfo);

    private native boolean isReactionEnabledImpl(byte[] confInfo);

    private native boolean isAnnotationEnabledImpl(byte[] confInfo);

    private native boolean isEndToEndChatImpl(byte[] confInfo);

    private native boolean isSubtitleOnImpl(byte[] confInfo);

    private native String getInviteUrlImpl(byte[] confInfo);

    private native boolean isWebinarImpl(byte[] confInfo);

    private native boolean isMeetingLockedImpl(byte[] confInfo);

    private native String getMeetingPasscodeImpl(byte[] confInfo);

    private native boolean isJoinBeforeHostImpl(byte[] confInfo);

    private native String[] getCoHostNamesImpl(byte[] confInfo);

    private native boolean isHostKeyRequiredImpl(byte[] confInfo);

    private native byte[] getUserIconImpl(byte[] confInfo);

    private native boolean isVideoOffImpl(byte[] confInfo);

    private native boolean isScreenSharingImpl(byte[] confInfo);

    private native boolean isNoiseSuppressionOnImpl(byte[] confInfo);

    private native int getAudioModeImpl(byte[] confInfo);

    private native boolean isCameraControlAllowedImpl(byte[] confInfo);

    private native boolean isPolicyEnforcedImpl(byte[] confInfo);

    private native byte[] getThumbnailImpl(byte[] confInfo);

    private native boolean isAuthenticatedImpl(byte[] confInfo);

    private native boolean isGuestAllowedImpl(byte[] confInfo);

    private native String getZoomIdImpl(byte[] confInfo);

    private native boolean isDeviceTestPassedImpl(byte[] confInfo);

    private native boolean isVoipEnabledImpl(byte[] confInfo);

    private native boolean isTelephonyEnabledImpl(byte[] confInfo);

    private native boolean isEmbeddedAppImpl(byte[] confInfo);

    private native boolean isAutoRecordOnImpl(byte[] confInfo);

    private native boolean isCloudRecordEnabledImpl(byte[] confInfo);

    private native boolean isLocalRecordEnabledImpl(byte[] confInfo);

    private native byte[] getSessionTokenImpl(byte[] confInfo);

    private native boolean isAudioOnlyModeImpl(byte[] confInfo);

    private native String getMeetingUrlImpl(byte[] confInfo);

    private native boolean isSharingPausedImpl(byte[] confInfo);

    private native boolean isPromotedImpl(byte[] confInfo);

    private native boolean isSignedInImpl(byte[] confInfo);

    private native String getUserGuidImpl(byte[] confInfo);

    private native long getStartTimeImpl(byte[] confInfo);

    private native boolean isKeyboardLockedImpl(byte[] confInfo);

    private native boolean isRecordingPausedImpl(byte[] confInfo);

    private native boolean isBroadcastImpl(byte[] confInfo);

    private native String getTopicDescriptionImpl(byte[] confInfo);

    private native String getSubjectImpl(byte[] confInfo);

    private native boolean isMultiSessionEnabledImpl(byte[] confInfo);

    private native boolean isLegacyOnlyImpl(byte[] confInfo);

    private native boolean isQnaEnabledImpl(byte[] confInfo);

    private native byte[] getDisclaimerBytesImpl(byte[] confInfo);

    private native boolean isWhiteboardEnabledImpl(byte[] confInfo);

    private native boolean isMeetingStartedImpl(byte[] confInfo);

    private native LeaveReasonErrorDesc getLeaveReasonDescImpl(byte[] confInfo);

    private native boolean isEndedByHostImpl(byte[] confInfo);

    private native boolean isKickedOutImpl(byte[] confInfo);

    private native boolean isWaitingToStartImpl(byte[] confInfo);

    private native byte[] getPreviewImageImpl(byte[] confInfo);

    private native boolean isSimulcastEnabledImpl(byte[] confInfo);

    private native boolean isTranscriptionOnImpl(byte[] confInfo);

    private native boolean isSpeakerViewImpl(byte[] confInfo);

    private native boolean isGalleryViewImpl(byte[] confInfo);

    private native byte[] getLayoutBytesImpl(byte[] confInfo);

    private native boolean isSplitSessionAllowedImpl(byte[] confInfo);

    private native int getUserCountImpl(byte[] confInfo);

    private native boolean isChatSavedImpl(byte[] confInfo);

    private native boolean isMessageEditableImpl(byte[] confInfo);

    private native String getMeetingIdImpl(byte[] confInfo);

    private native boolean isRoomSystemImpl(byte[] confInfo);

    private native boolean isSmartRecordEnabledImpl(byte[] confInfo);

    private native boolean isIntegrationEnabledImpl(byte[] confInfo);

    private native boolean isFocusModeOnImpl(byte[] confInfo);

    private native String getRegionCodeImpl(byte[] confInfo);

    private native String getInvitationTextImpl(byte[] confInfo);

    private native boolean isSessionRecordedImpl(byte[] confInfo);

    private native boolean isInterpreterEnabledImpl(byte[] confInfo);

    private native long getElapsedTimeImpl(byte[] confInfo);

    private native byte[] getSecureBytesImpl(byte[] confInfo);

    private native boolean isPlaybackEnabledImpl(byte[] confInfo);

    private native String getDialInNumberImpl(byte[] confInfo);

    private native boolean isDialInEnabledImpl(byte[] confInfo);

    private native boolean isDialOutEnabledImpl(byte[] confInfo);

    private native boolean isCallMeEnabledImpl(byte[] confInfo);

    private native String getCountryCodeImpl(byte[] confInfo);

    private native boolean isPhoneCallMutedImpl(byte[] confInfo);

    private native boolean isPstnAllowedImpl(byte[] confInfo);

    private native int getRoleTypeImpl(byte[] confInfo);

    private native boolean isHostLockedImpl(byte[] confInfo);

    private native String getTimezoneImpl(byte[] confInfo);

    private native boolean isRequestToUnmuteAllowedImpl(byte[] confInfo);

    private native boolean getAttendeeMaxCountImpl(byte[] confInfo);

    private native boolean isEmailSyncEnabledImpl(byte[] confInfo);

    private native boolean isSlackSyncEnabledImpl(byte[] confInfo);

    private native String getEventTitleImpl(byte[] confInfo);

    private native boolean isMeetingLinkSharedImpl(byte[] confInfo);

    private native boolean isRegistrationRequiredImpl(byte[] confInfo);

    private native boolean isBrowserJoinAllowedImpl(byte[] confInfo);

    private native boolean isSsoEnabledImpl(byte[] confInfo);

    private native boolean isVanityUrlUsedImpl(byte[] confInfo);

    private native int getSessionCountImpl(byte[] confInfo);

    private native boolean isOnHoldImpl(byte[] confInfo);

    private native boolean isRestrictedModeImpl(byte[] confInfo);

    private native boolean isPaidAccountImpl(byte[] confInfo);

    private native boolean isLicensedFeatureEnabledImpl(byte[] confInfo);

    private native int getNetworkQualityImpl(byte[] confInfo);

    private native int getAudioQualityImpl(byte[] confInfo);

    private native boolean isFullScreenImpl(byte[] confInfo);

    private native boolean isVideoEnabledImpl(byte[] confInfo);

    private native byte[] getVideoBytesImpl(byte[] confInfo);

    private native String getPasswordImpl(byte[] confInfo);

    private native long getAllowDurationSecondsImpl(byte[] confInfo);

    private native boolean isMeetingStartedByHostImpl(byte[] confInfo);

    private native String getRoomNameImpl(byte[] confInfo);

    private native boolean isHostSpeakingImpl(byte[] confInfo);

    private native boolean isRecordingInProgressImpl(byte[] confInfo);

    private native boolean isVirtualBackgroundImpl(byte[] confInfo);

    private native boolean isSmartBackgroundImpl(byte[] confInfo);

    private native byte[] getBackgroundBytesImpl(byte[] confInfo);

    private native int getFrameRateImpl(byte[] confInfo);

    private native String getBackgroundNameImpl(byte[] confInfo);

    private native boolean isBeautifyOnImpl(byte[] confInfo);

    private native boolean isInfoAvailableImpl(byte[] confInfo);

    private native boolean isAnnotationLockedImpl(byte[] confInfo);

    private native boolean needsAnnotationLegalNoticeImpl(byte[] confInfo);

    private native boolean needsRecordingAnnotationLegalNoticeImpl(byte[] confInfo);

    private native boolean needsLocalRecordingAnnotationLegalNoticeImpl(byte[] confInfo);

    private native boolean isReportIssueEnabledImpl(byte[] confInfo);

    private native boolean isRegistrationAvailableImpl(byte[] confInfo);

    private native boolean isWebinarRegistrationAvailableImpl(byte[] confInfo);

    private native boolean needUserConfirmImpl(byte[] confInfo);

    private native boolean isStreamingImpl(byte[] confInfo);

    private native boolean isSnapshotsAllowedImpl(byte[] confInfo);

    private native boolean isAutoSaveChatImpl(byte[] confInfo);

    private native boolean isFocusSharedImpl(byte[] confInfo);

    private native boolean isReplayAllowedImpl(byte[] confInfo);

    /**
     * Returns serialized bytes rather than a message; getMeetingInfoProto builds the message.
     */
    private native byte[] getMeetingInfoProtoImpl(byte[] confInfo);

    private native boolean isAudioBridgeActiveImpl(byte[] confInfo);

    private native byte[] getAudioBytesImpl(byte[] confInfo);

    private native boolean isSilentModeOnImpl(byte[] confInfo);

    private native boolean isVirtualMicOnImpl(byte[] confInfo);

    private native boolean isAcceptGuestImpl(byte[] confInfo);

    private native int getVideoResolutionImpl(byte[] confInfo);

    private native boolean isMultiStreamOnImpl(byte[] confInfo);

    private native String getRecordingTitleImpl(byte[] confInfo);

    private native boolean isFeedbackEnabledImpl(byte[] confInfo);

    private native boolean isQuizEnabledImpl(byte[] confInfo);

    private native CustomizeInfo getBrandingCustomizeInfoImpl(byte[] confInfo);

    private native boolean isPreassignEnabledImpl(byte[] confInfo);

    private native boolean isTranslationEnabledImpl(byte[] confInfo);

    private native boolean isCaptionLockedImpl(byte[] confInfo);

    private native boolean isBoardSavedImpl(byte[] confInfo);

    private native boolean isRaiseRequestOnImpl(byte[] confInfo);

    private native CustomizeInfo getLobbyCustomizeInfoImpl(byte[] confInfo);

    private native boolean isEncryptionRequiredImpl(byte[] confInfo);

    private native boolean isRenameRequiredImpl(byte[] confInfo);

    private native boolean isPersonalLinkEnabledImpl(byte[] confInfo);

    private native boolean isPinnedVideoOnImpl(byte[] confInfo);

    private native boolean isVideoTileLockedImpl(byte[] confInfo);

    private native boolean isCrossAccountImpl(byte[] confInfo);

    private native byte[] getSessionBytesImpl(byte[] confInfo);

    private native boolean isExternalMeetingImpl(byte[] confInfo);

    private native int getMaxVideoCountImpl(byte[] confInfo);

    private native int getHostCountImpl(byte[] confInfo);

    private native boolean isDualScreenOnImpl(byte[] confInfo);

    private native String getChatTitleImpl(byte[] confInfo);

    private native boolean isLiveStreamPendingImpl(byte[] confInfo);

    private native CustomizeInfo getEndCustomizeInfoImpl(byte[] confInfo);

    private native String getCohostUrlImpl(byte[] confInfo);

    private native String getMeetingSubtitleImpl(byte[] confInfo);

    private native boolean isGuestOnlyImpl(byte[] confInfo);

    private native boolean isWaitingRoomLockedImpl(byte[] confInfo);

    private native boolean isActiveImpl(byte[] confInfo);

    /**
     * Parameters after the context must match, in order and type, what the native implementation
     * reads.
     */
    private native void setCountryImpl(byte[] confInfo, String country);

    private native void setConnectServiceModeImpl(byte[] confInfo, boolean isConnectServiceMode);

    private native void setAudioUserChoiceImpl(byte[] confInfo, int audioUserChoice);

    /**
     * Takes the module int before the text, the same order writeLog passes them.
     */
    private native void writeLogImpl(byte[] confInfo, int logModule, String log);

    private native boolean hasFeatureFlagImpl(byte[] confInfo, long flag);

    private native void setFeatureFlagImpl(byte[] confInfo, long flag, boolean isFirst);

    private native boolean isSharingAllowedImpl(byte[] confInfo);

    private native boolean isVoiceOnlyModeImpl(byte[] confInfo);

    private native boolean isSessionActiveImpl(byte[] confInfo);

    private native boolean isUserLoggedInImpl(byte[] confInfo);

    private native boolean isReconnectingImpl(byte[] confInfo);

    /**
     * Both this and the next method return DisclaimerPrivacy bytes that the wrappers parse in
     * Java.
     */
    private native byte[] getDisclaimerPrivacyImpl(byte[] confInfo);

    private native byte[] getPrivacyDisclaimerImpl(byte[] confInfo);

    private native String getDisplayNameImpl(byte[] confInfo);

    /**
     * The key String is the only argument besides the context.
     */
    private native String getStringValueImpl(byte[] confInfo, String key);

    private native void setConsentAcceptedImpl(byte[] confInfo, boolean agree);

    private native boolean hasOptionImpl(byte[] confInfo, int op);

    private native void setUserFlagImpl(byte[] confInfo, long flag);

    private native boolean isFirstJoinAllowedImpl(byte[] confInfo);

    private native boolean isEntryMuteLockedImpl(byte[] confInfo);

    private native String getPageTitleImpl(byte[] confInfo);

    private native boolean isCameraOnImpl(byte[] confInfo);

    private native boolean isJoinOnAnyDeviceImpl(byte[] confInfo);

    private native boolean isOwnerAccountImpl(byte[] confInfo);

    private native boolean isGroupChatOnImpl(byte[] confInfo);

    private native String getPasscodeLabelImpl(byte[] confInfo);

    /**
     * Takes a layout id String after the context; isLayoutActiveImpl has the same parameter shape.
     */
    private native String getLayoutNameImpl(byte[] confInfo, String layoutId);

    private native void setRecordingConsentImpl(byte[] confInfo, boolean agree);

    private native boolean checkPermissionImpl(byte[] confInfo, int op);

    private native int getSortOrderImpl(byte[] confInfo);

    private native boolean isJoinedAsGuestImpl(byte[] confInfo);

    private native boolean isInWaitingRoomImpl(byte[] confInfo);

    private native int getActiveSpeakerCountImpl(byte[] confInfo);

    private native boolean isAudioCapturingImpl(byte[] confInfo);

    private native boolean isTalkingImpl(byte[] confInfo);

    private native boolean isChatLockedImpl(byte[] confInfo);

    private native boolean isMutedImpl(byte[] confInfo);

    private native void setHostKeyImpl(byte[] confInfo, String str);

    private native void setAutoMuteImpl(byte[] confInfo, boolean checked);

    private native boolean canDoImpl(byte[] confInfo, int op);

    private native String getLocaleImpl(byte[] confInfo);

    private native boolean isAudioLockedImpl(byte[] confInfo);

    private native String getConfUrlImpl(byte[] confInfo);

    private native int getReconnectCountImpl(byte[] confInfo);

    private native void resetStateImpl(byte[] confInfo);

    private native boolean isScreenRecordingImpl(byte[] confInfo);

    private native boolean isPlayerModeImpl(byte[] confInfo);

    private native boolean isReadyImpl(byte[] confInfo);

    private native boolean isLayoutActiveImpl(byte[] confInfo, String layoutId);

    private native void setInfoShownImpl(byte[] confInfo, boolean shown);

    private native boolean isAllowedImpl(byte[] confInfo, int op);

    private native boolean isTrialModeImpl(byte[] confInfo);

    private native boolean isPreviewingImpl(byte[] confInfo);

    private native boolean isFullyJoinedImpl(byte[] confInfo);

    private native boolean isLeavingImpl(byte[] confInfo);

    private native boolean isVisibleImpl(byte[] confInfo);

    private native String getStatusTextImpl(byte[] confInfo);

    private native boolean isAudioMixingImpl(byte[] confInfo);

    private native boolean isMeetingEndedImpl(byte[] confInfo);

    private native String getPasswordPromptImpl(byte[] confInfo, String strPwdTitle);

    private native boolean matchesHostRoleImpl(byte[] confInfo, boolean isHost);

    private native boolean isRoleAllowedImpl(byte[] confInfo, int op);

    private native boolean isMicOnImpl(byte[] confInfo);

    private native boolean isCameraAvailableImpl(byte[] confInfo);

    private native boolean isMeetingHostImpl(byte[] confInfo);

    private native boolean isSpeakerOnlyImpl(byte[] confInfo);

    private native boolean isBlockedImpl(byte[] confInfo);

    private native CustomizeInfo getHostCustomizeInfoImpl(byte[] confInfo);

    private native boolean isTerminatedImpl(byte[] confInfo);

    private native boolean isConsentPendingImpl(byte[] confInfo);

    private native boolean isMemberByZoomIdImpl(byte[] confInfo, String zoomId);

    /**
     * The boolean after the context is forwarded from getSnapshotBytes unchanged.
     */
    private native byte[] getSnapshotBytesImpl(byte[] confInfo, boolean fromPt);

    /**
     * Builds and returns a Java object directly, unlike the byte-returning natives.
     */
    private native SimplifiedConsentNoticeInfo getConsentNoticeImpl(byte[] confInfo, int noticeType);

    private native boolean isConnectedImpl(byte[] confInfo);

    private native boolean isPausedImpl(byte[] confInfo);

    private native String getAvatarUrlImpl(byte[] confInfo);

    private native boolean isJoinMutedImpl(byte[] confInfo);

    private native boolean isLocalVideoOnImpl(byte[] confInfo);

    private native boolean isLocalAudioOnImpl(byte[] confInfo);

    private native int getRetryCountImpl(byte[] confInfo);

    private native boolean isReconnectRequiredImpl(byte[] confInfo);

    private native boolean isLogPathSetImpl(byte[] confInfo, String path);

    private native byte[] getZraPayloadImpl(byte[] confInfo, boolean isZraEnabled);

    private native boolean isHardwareAcceleratedImpl(byte[] confInfo);

    private native boolean isSecureChannelImpl(byte[] confInfo);

    private native boolean isNetworkStableImpl(byte[] confInfo);

    private native boolean isAudioPlayingImpl(byte[] confInfo);

    private native boolean isRemoteDesktopOnImpl(byte[] confInfo);

    private native boolean isWebPreviewOnImpl(byte[] confInfo);

    private native boolean isConfigReadyImpl(byte[] confInfo);

    private native boolean isReceivingImpl(byte[] confInfo);

    private native boolean isSendingImpl(byte[] confInfo);

    private native boolean isRelayedImpl(byte[] confInfo);

    private native boolean isDirectConnectedImpl(byte[] confInfo);

    private native boolean isLowBandwidthImpl(byte[] confInfo);

    private native boolean isOfflineModeImpl(byte[] confInfo);

    private native boolean isTlsSecuredImpl(byte[] confInfo);

    private native boolean isPendingDownloadImpl(byte[] confInfo);

    private native boolean isLiveTranscriptOnImpl(byte[] confInfo);

    private native String getPlatformImpl(byte[] confInfo);

    private native int getPortImpl(byte[] confInfo);

    private native boolean isPrivateMeetingImpl(byte[] confInfo);

    private native boolean isScreenShareSupportedImpl(byte[] confInfo);

    private native boolean isCameraSupportedImpl(byte[] confInfo);

    private native boolean isAudioSupportedImpl(byte[] confInfo);

    private native boolean isAppTypeWebImpl(byte[] confInfo);

    private native int getInviteTypeImpl(byte[] confInfo);

    private native boolean isLobbyEnabledImpl(byte[] confInfo);

    private native boolean isLobbyVisibleImpl(byte[] confInfo);

    private native boolean isLobbyClosedImpl(byte[] confInfo);

    private native String getLobbyMessageImpl(byte[] confInfo);

    private native boolean isAdmittedImpl(byte[] confInfo);

    private native long getLastUpdateTimeImpl(byte[] confInfo);

    private native String getRegionTagImpl(byte[] confInfo);

    private native byte[] getLogBytesImpl(byte[] confInfo);

    private native CustomizeInfo getSupportCustomizeInfoImpl(byte[] confInfo);

    private native int getVideoCodecImpl(byte[] confInfo);

    private native boolean isUsingProxyImpl(byte[] confInfo);

    private native boolean isPollingImpl(byte[] confInfo);

    private native int getErrorCodeImpl(byte[] confInfo);

    private native boolean isAnonymousAllowedImpl(byte[] confInfo);

    private native boolean isMeetingStartingImpl(byte[] confInfo);

    private native boolean isBandwidthLimitedImpl(byte[] confInfo);

    private native boolean isChannelOnImpl(byte[] confInfo);

    private native boolean isAudioEchoingImpl(byte[] confInfo);

    private native boolean isAgreementAcceptedImpl(byte[] confInfo);

    private native boolean isOverlayEnabledImpl(byte[] confInfo);

    private native String getHelpLinkImpl(byte[] confInfo);

    private native boolean isTerminateAllowedImpl(byte[] confInfo);

    private native boolean isJoinedViaLinkImpl(byte[] confInfo);

    private native boolean isNetworkReadyImpl(byte[] confInfo);

    private native boolean isAudioRoutedImpl(byte[] confInfo);

    private native boolean isHeadsetPluggedImpl(byte[] confInfo);

    private native boolean isBluetoothOnImpl(byte[] confInfo);

    private native boolean isFirstRunImpl(byte[] confInfo);

    private native boolean isFeedbackSentImpl(byte[] confInfo);

    private native boolean isLatencyOkImpl(byte[] confInfo);

    private native boolean isRecordingSupportedImpl(byte[] confInfo);

    private native void leaveMeetingImpl(byte[] confInfo);

    private native String getHostTokenImpl(byte[] confInfo);

    private native String getBridgeIdImpl(byte[] confInfo);

    private native String getServerRegionImpl(byte[] confInfo);

    private native byte[] getCertificateImpl(byte[] confInfo);

    private native String getStatusMessageImpl(byte[] confInfo);

    private native boolean isReadyToJoinImpl(byte[] confInfo);

    private native boolean isRegisteredImpl(byte[] confInfo);

    private native boolean isSessionAliveImpl(byte[] confInfo);

    private native boolean isBackgroundModeImpl(byte[] confInfo);

    private native boolean isMeetingFullImpl(byte[] confInfo);

    private native String getDomainNameImpl(byte[] confInfo);

    private native int getFrameCountImpl(byte[] confInfo);

    private native boolean isFocusRequestedImpl(byte[] confInfo);

    private native boolean isAudioStreamingImpl(byte[] confInfo);

    private native boolean isVideoStreamingImpl(byte[] confInfo);

    private native String getBrowserUrlImpl(byte[] confInfo);

    private native boolean isRecordingStartedImpl(byte[] confInfo);

    private native boolean isRecordingStoppedImpl(byte[] confInfo);

    private native boolean isBlockedByPolicyImpl(byte[] confInfo);

    private native byte[] getPhotoBytesImpl(byte[] confInfo);

    private native CustomizeInfo getRecordingCustomizeInfoImpl(byte[] confInfo);

    private native boolean isPrefetchedImpl(byte[] confInfo);

    private native boolean isSuspendedImpl(byte[] confInfo);

    private native boolean isAliveImpl(byte[] confInfo);

    private native boolean isChangeAllowedImpl(byte[] confInfo);

    private native boolean isDisplayOnImpl(byte[] confInfo);

    private native boolean isSupportUserImpl(byte[] confInfo);

    private native String getDisplayLabelImpl(byte[] confInfo);

    /**
     * Returns a native-built CmmUserNameTag.
     */
    private native CmmUserNameTag getUserNameTagImpl(byte[] confInfo);

    private native boolean isMultiDisplayImpl(byte[] confInfo);

    private native boolean isPreviewShownImpl(byte[] confInfo);

    private native CustomizeInfo getSharingCustomizeInfoImpl(byte[] confInfo);

    private native boolean isStandaloneImpl(byte[] confInfo);

    private native boolean isWhiteboardActiveImpl(byte[] confInfo);

    private native boolean isClosedCaptionImpl(byte[] confInfo);

    private native boolean isReviewModeImpl(byte[] confInfo);

    private native boolean isSilentJoinImpl(byte[] confInfo);

    private native boolean isAwaitingImpl(byte[] confInfo);

    private native boolean isBasicUserImpl(byte[] confInfo);

    private native boolean isMuteAllowedImpl(byte[] confInfo);

    private native boolean isRoomBusyImpl(byte[] confInfo);

    private native boolean isLoggedOffImpl(byte[] confInfo);

    private native boolean isEndedImpl(byte[] confInfo);

    private native boolean isInterruptedImpl(byte[] confInfo);

    private native String getCurrentLayoutImpl(byte[] confInfo);

    private native boolean isRunningImpl(byte[] confInfo);

    private native byte[] getIconBytesImpl(byte[] confInfo);

    private native String getNickNameImpl(byte[] confInfo);

    private native boolean isGlobalMuteImpl(byte[] confInfo);

    private native boolean isSendingLogImpl(byte[] confInfo);

    private native boolean isReceivingLogImpl(byte[] confInfo);

    private native CustomizeInfo getPollingCustomizeInfoImpl(byte[] confInfo);

    private native boolean isPreviewEnabledImpl(byte[] confInfo);

    private native byte[] getSignatureBytesImpl(byte[] confInfo);

    private native boolean isCustomLayoutImpl(byte[] confInfo);

    private native boolean isRemoteMutedImpl(byte[] confInfo);

    private native int getRoomSizeImpl(byte[] confInfo);

    private native byte[] getImageBytesImpl(byte[] confInfo);

    private native boolean isRosterOpenImpl(byte[] confInfo);

    private native boolean isChatOpenImpl(byte[] confInfo);

    private native int getWindowCountImpl(byte[] confInfo);

    private native String getDeviceNameImpl(byte[] confInfo);

    private native boolean isRedirectedImpl(byte[] confInfo);

    private native boolean isStreamPausedImpl(byte[] confInfo);

    private native boolean isJoinOnTimeImpl(byte[] confInfo);

    private native String getAppVersionImpl(byte[] confInfo);

    private native boolean isOtherSessionLinkedImpl(byte[] confInfo);

    private native boolean isWatermarkOnImpl(byte[] confInfo);

    private native String getInviteLinkImpl(byte[] confInfo);

    private native boolean isHostPresentImpl(byte[] confInfo);

    private native String getSdkVersionImpl(byte[] confInfo);

    private native byte[] getRawBytesImpl(byte[] confInfo);

    private native boolean isSpaceEnabledImpl(byte[] confInfo);

    private native int getRetryLimitImpl(byte[] confInfo);

    private native boolean isBackupServerImpl(byte[] confInfo);

    private native boolean isNetworkLostImpl(byte[] confInfo);

    private native boolean isRoomAvailableImpl(byte[] confInfo);

    private native boolean isWebAccessAllowedImpl(byte[] confInfo);

    private native boolean isSafeModeImpl(byte[] confInfo);

    private native boolean isMeetingPausedImpl(byte[] confInfo);

    private native String getMeetingNameImpl(byte[] confInfo);

    private native boolean isOutgoingOnImpl(byte[] confInfo);

    private native boolean isIncomingOnImpl(byte[] confInfo);

    private native boolean isSyncDoneImpl(byte[] confInfo);

    private native String getServerNameImpl(byte[] confInfo);

    private native boolean isCloudOnImpl(byte[] confInfo);

    private native String getRoomCodeImpl(byte[] confInfo);

    private native boolean isHostAwayImpl(byte[] confInfo);

    private native boolean isAutoStartOnImpl(byte[] confInfo);

    private native boolean isCoHostAllowedImpl(byte[] confInfo);

    private native boolean isBroadcastOnImpl(byte[] confInfo);

    private native String getSubtitleImpl(byte[] confInfo);

    private native boolean isForegroundImpl(byte[] confInfo);

    private native boolean isTestModeImpl(byte[] confInfo);

    private native boolean isAdminModeImpl(byte[] confInfo);

    /**
     * Answered by canAddVBImageVideoImpl; canRemoveVBImageVideo is a separate query.
     */
    @Override
    public boolean canAddVBImageVideo(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return canAddVBImageVideoImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean canRemoveVBImageVideo(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return canRemoveVBImageVideoImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from canAddVBImageVideo, with its own native method.
     */
    @Override
    public boolean isAllowUserAddVBItems(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAllowUserAddVBItemsImpl(encodeContext(confInstInfo));
    }

    /**
     * isAnimalAvatarEnabled, isCustom3DAvatarEnabled, isEnableGenerateAvatarFromPicture and
     * isAvatarEnabled are each separate native calls.
     */
    @Override
    public boolean isAnimalAvatarEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAnimalAvatarEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isCustom3DAvatarEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isCustom3DAvatarEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isEnableGenerateAvatarFromPicture(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isEnableGenerateAvatarFromPictureImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isForceEnableVBImpl; isVBEnabled is a separate query.
     */
    @Override
    public boolean isForceEnableVB(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isForceEnableVBImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isLipsyncEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isLipsyncEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isSEEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isSEEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * A separate native query from isVirtualBackground and isVideoVb.
     */
    @Override
    public boolean isVBEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVBEnabledImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isVFEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVFEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by isVideoVirtualBkgndLockedImpl only.
     */
    @Override
    public boolean isVideoVirtualBkgndLocked(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoVirtualBkgndLockedImpl(encodeContext(confInstInfo));
    }

    /**
     * The natives for the preceding wrappers, declared in the same order, each taking only the
     * context bytes.
     */
    private native boolean canAddVBImageVideoImpl(byte[] confInfo);

    private native boolean canRemoveVBImageVideoImpl(byte[] confInfo);

    private native boolean isAllowUserAddVBItemsImpl(byte[] confInfo);

    private native boolean isAnimalAvatarEnabledImpl(byte[] confInfo);

    private native boolean isCustom3DAvatarEnabledImpl(byte[] confInfo);

    private native boolean isEnableGenerateAvatarFromPictureImpl(byte[] confInfo);

    private native boolean isForceEnableVBImpl(byte[] confInfo);

    private native boolean isLipsyncEnabledImpl(byte[] confInfo);

    private native boolean isSEEnabledImpl(byte[] confInfo);

    private native boolean isVBEnabledImpl(byte[] confInfo);

    private native boolean isVFEnabledImpl(byte[] confInfo);

    private native boolean isVideoVirtualBkgndLockedImpl(byte[] confInfo);

    /**
     * Separate from isAnimalAvatarEnabled and the other avatar queries.
     */
    @Override
    public boolean isAvatarEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isAvatarEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int from native code; 0 also stands for the uninitialized case.
     */
    @Override
    public int getConfLaunchType(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getConfLaunchTypeImpl(encodeContext(confInstInfo));
    }

    private native boolean isAvatarEnabledImpl(byte[] confInfo);

    private native int getConfLaunchTypeImpl(byte[] confInfo);

    /**
     * Answered by isFeatureSupportedImpl without any feature argument, so the answer depends only
     * on the encoded instance.
     */
    @Override
    public boolean isFeatureSupported(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isFeatureSupportedImpl(encodeContext(confInstInfo));
    }

    @Override
    public boolean isNewMeetingChatEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isNewMeetingChatEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * Answered by needPromptInputScreenNameImpl only.
     */
    @Override
    public boolean needPromptInputScreenName(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return needPromptInputScreenNameImpl(encodeContext(confInstInfo));
    }

    private native boolean isFeatureSupportedImpl(byte[] confInfo);

    private native boolean isNewMeetingChatEnabledImpl(byte[] confInfo);

    private native boolean needPromptInputScreenNameImpl(byte[] confInfo);

    /**
     * Answered by isVideoStoppedForNoVbImpl; it is not derived from isVideoVb or isVBEnabled.
     */
    @Override
    public boolean isVideoStoppedForNoVb(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoStoppedForNoVbImpl(encodeContext(confInstInfo));
    }

    /**
     * Separate from isRequestToUnmuteAllowed and isUnmuteByHostAllowed.
     */
    @Override
    public boolean isModeratedUnmuteEnabled(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isModeratedUnmuteEnabledImpl(encodeContext(confInstInfo));
    }

    /**
     * isVideoVb and getVideoVbMode reach different native methods.
     */
    @Override
    public boolean isVideoVb(ConfInstInfo confInstInfo) {
        if (!ready()) return false;
        return isVideoVbImpl(encodeContext(confInstInfo));
    }

    /**
     * A raw int mode from native code; 0 is also the uninitialized fallback.
     */
    @Override
    public int getVideoVbMode(ConfInstInfo confInstInfo) {
        if (!ready()) return 0;
        return getVideoVbModeImpl(encodeContext(confInstInfo));
    }

    /**
     * Clears a one-time flag once the tip it guards has been shown; hasFeatureFlag reads it.
     */
    @Override
    public void consumeFlag(ConfInstInfo confInstInfo, long flag) {
        // Before initialization the flag is dropped and nothing is queued, so a later
        // hasFeatureFlag reflects only native state.
        if (!ready()) return;
        // The long flag goes to consumeFlagImpl unmasked, after the context bytes.
        consumeFlagImpl(encodeContext(confInstInfo), flag);
    }

    private native boolean isVideoStoppedForNoVbImpl(byte[] confInfo);

    /**
     * Takes a long after the context, the same shape as setUserFlagImpl.
     */
    private native void consumeFlagImpl(byte[] confInfo, long flag);

    private native boolean isModeratedUnmuteEnabledImpl(byte[] confInfo);

    private native boolean isVideoVbImpl(byte[] confInfo);

    /**
     * Returns the raw int that getVideoVbMode passes on.
     */
    private native int getVideoVbModeImpl(byte[] confInfo);
}
