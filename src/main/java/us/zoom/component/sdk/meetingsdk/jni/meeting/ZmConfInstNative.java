/*
 * Connects the MeetingActions interface to native code. Each public method first asks
 * MeetingSDKMgr whether the SDK is initialized. If it is, any ConfInstInfo argument is encoded to
 * bytes through ProtoUtils and passed, with the remaining arguments, to a private native method
 * whose result is returned. If it is not, no native code runs and a fixed value comes back by
 * return type: false, 0, 0L, an empty string or null, except that canUnmuteMyself gives -1 and
 * getDefaultConfInstInfo gives a new empty ZmConfInstInfo. Some methods decode native byte arrays
 * into ConfAppProtos messages, turning empty or unparsable data into null. The class keeps no
 * state beyond its log tag.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting;

import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;

import java.util.ArrayList;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions;
import us.zoom.component.sdk.meetingsdk.scene.meeting.ZmConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;

/**
 * Every native method here is a private instance method of this class, so JNI binds each one by
 * package, class name, method name and signature. Renaming or moving the class, or changing any
 * native signature, breaks that binding at the first call.
 */
public class ZmConfInstNative implements MeetingActions {
    /**
     * Tag passed to Logger2 by the proto-parsing methods when they catch a decode failure, and by
     * openUrl when it logs its arguments.
     */
    private static final String LOG_TAG = "ZmConfInstNative";

    /**
     * Turns the bytes from the native side back into a ConfInstInfo. This method never returns
     * null: a failed decode is reported and replaced by an empty ZmConfInstInfo.
     */
    private ConfInstInfo parseConfInstInfo(byte[] protoResult) {
        // Only a null result counts as failure here. Any exception thrown inside
        // decodeConfInstInfo is not caught, so it reaches the caller of getDefaultConfInstInfo.
        ConfInstInfo confInfo = ProtoUtils.INSTANCE.decodeConfInstInfo(protoResult);
        if (confInfo == null) {
            // The next line runs only if ThrowUtils.throwNullPointer returns normally. What that
            // call does is decided inside ThrowUtils.
            ThrowUtils.throwNullPointer("ZmConfInstInfo is null, please check logs");
            confInfo = new ZmConfInstInfo();
        }
        return confInfo;
    }

    /**
     * Encodes anew on every call, with nothing cached. A ConfInstInfo changed between two calls
     * therefore reaches native code in its current form, and each wrapper pays the encoding cost
     * once. No null check is made on confInstInfo; a null is handed to ProtoUtils as is.
     */
    private byte[] serializeConfInstInfo(ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }


    /**
     * Tears down native state through cleanupConfImpl. When the SDK is not initialized it returns
     * at once with no log and no error, so a caller cannot tell a skipped reset from a completed
     * one.
     */
    @Override
    public void resetMeetingSession(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        cleanupConfImpl(serializeConfInstInfo(confInstInfo));
    }

    /** The engine's handle of the meeting instance; 0L when not initialized. */
    public long getConfInstHandle(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getConfInstHandleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getPollObjHandleImpl without conversion. Callers get 0L both when the
     * SDK is not initialized and when native code itself returns 0, so the result alone does not
     * tell the two apart.
     */
    @Override
    public long getMeetingTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getPollObjHandleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the native String from getMeetingTopicImpl unchanged. Only the not-initialized path
     * is sure to give a non-null value, because the native result is not null-checked.
     * getLiveStreamErrorMessage is the one method here that maps a native null to "".
     */
    @Override
    public String getMeetingTopic(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getMeetingTopicImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getLastNetworkErrorCodeImpl. The not-initialized value is also 0, so
     * code that treats 0 as a real state must check MeetingSDKMgr.INSTANCE.isInitialized() itself.
     */
    @Override
    public int getRoomState(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getLastNetworkErrorCodeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes agreed to agreeNDIBroadcastDisclaimerImpl as given. Both true and false are
     * forwarded, so native code receives refusals as well as agreements.
     */
    @Override
    public void setRecordingAgreement(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeNDIBroadcastDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Reads from getImmersiveTemplateIDImpl. Before initialization the empty string is returned
     * without any native call.
     */
    @Override
    public String getRoomPasscode(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getImmersiveTemplateIDImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Sends the answer to agreeJoinWebinarDisclaimerImpl. The webinar disclaimer has its own
     * native, while agreeMeetingDisclaimer and agreeJoinDisclaimer both go to
     * agreeJoinMeetingDisclaimerImpl.
     */
    @Override
    public void agreeWebinarDisclaimer(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeJoinWebinarDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Returns the boolean from isInDebriefSessionImpl. False is both the not-initialized answer
     * and a possible native answer.
     */
    @Override
    public boolean isMeetingScreenShared(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isInDebriefSessionImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards confirmed to userConfirmStartArchiveImpl. This is a different native from the one
     * dismissAll calls (agreeArchivingDisclaimerImpl), so changing one leaves the other as it is.
     */
    @Override
    public void agreeArchiveDisclaimer(ConfInstInfo confInstInfo, boolean confirmed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        userConfirmStartArchiveImpl(serializeConfInstInfo(confInstInfo), confirmed);
    }

    /**
     * Returns the String from getDeviceTestHelpUrlImpl with no null mapping.
     */
    @Override
    public String getMeetingCode(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getDeviceTestHelpUrlImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes value through to canJoinVoIPOnWRImpl and returns its boolean. Before initialization
     * the answer is false no matter what value is.
     */
    @Override
    public boolean checkVoipAllowed(ConfInstInfo confInstInfo, boolean value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return canJoinVoIPOnWRImpl(serializeConfInstInfo(confInstInfo), value);
    }

    /**
     * Returns the long from getUnencryptedExceptionCountImpl. This is a separate native from the
     * one getMeetingNumber uses (getMeetingNumberImpl), so the two methods can return different
     * values for the same meeting.
     */
    @Override
    public long getMeetingNumberLong(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getUnencryptedExceptionCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isAllowAskQuestionAnonymouslyImpl.
     */
    @Override
    public boolean isInSession(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAllowAskQuestionAnonymouslyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getPureCallinUserCountImpl. getPhoneUserCount reads a different native,
     * getPhoneUserCountImpl.
     */
    @Override
    public int getPollCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getPureCallinUserCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getPracticeSessionUserCountImpl.
     */
    @Override
    public int getSpeakerCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getPracticeSessionUserCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isFocusModeEndingImpl. This is not the native behind isFocusModeOn
     * and isCancelled.
     */
    @Override
    public boolean isPromotedToPanelist(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isFocusModeEndingImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls disallowUnmuteAudioPrivacyImpl. Its counterpart is agreeUnmuteByHost, which calls
     * allowUnmuteAudioPrivacyImpl.
     */
    @Override
    public void declineUnmuteByHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        disallowUnmuteAudioPrivacyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Decodes the bytes from isPresetVideoAvailableOnWaitingForHostImpl into a
     * ConfJoinerVideoAudioStatus. A null or zero-length array gives null without parsing, even
     * though protobuf would turn empty input into a message with every field unset. A parse
     * failure is logged and also gives null, so callers must handle null on every path.
     */
    @Override
    @Deprecated
    public ConfAppProtos.ConfJoinerVideoAudioStatus getJoinerVideoAudioStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = isPresetVideoAvailableOnWaitingForHostImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                ConfAppProtos.ConfJoinerVideoAudioStatus status = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
                if (status != null) {
                    return status;
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception is logged and then dropped. Control falls through to the final
                // return null, so callers cannot tell malformed bytes from missing bytes.
                Logger2.logException(LOG_TAG, e, "[isPresetVideoAvailableOnWaitingForHost] exception");
            }
        }
        return null;
    }

    /**
     * Returns the boolean from canSaveCCForLegalNoticeImpl.
     */
    @Override
    public boolean isScreenShareAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return canSaveCCForLegalNoticeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getZappEnableStateImpl as is, with no range check on the Java side.
     */
    @Override
    public int getUnreadMessageCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getZappEnableStateImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getPolicyProviderHandleImpl; 0L doubles as the not-initialized value.
     */
    @Override
    public long getLastActiveTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getPolicyProviderHandleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from the stop-side lobby live stream native. isUserCancelled calls the
     * matching start-side native.
     */
    @Override
    public boolean isRaiseHandActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return stopLiveStreamToZoomEventLobbyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getQAComponentHandleImpl.
     */
    @Override
    public long getHostUserId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getQAComponentHandleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Decodes getAVPreviewStatusImpl output into an AVPreviewStatus, returning early with null on
     * null or empty input. The log line on failure carries the same bracketed label as
     * getJoinerStatus and getPreviewStatus, so that label alone does not show which of the three
     * failed.
     */
    @Override
    public ConfAppProtos.AVPreviewStatus getAVPreviewStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getAVPreviewStatusImpl(serializeConfInstInfo(confInstInfo));
        // Length zero counts as no data. For example, a native new byte[0] gives null here rather
        // than a default AVPreviewStatus.
        if (protoResult == null || protoResult.length == 0) return null;
        try {
            return ConfAppProtos.AVPreviewStatus.parseFrom(protoResult);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logException(LOG_TAG, e, "[isAudioAvailableOnVideoPrivacyWhenJoinMeeting] exception");
            return null;
        }
    }

    /**
     * Returns the String from getHostVideoLayoutIDImpl. getHostName reads a different native,
     * getHostNameImpl.
     */
    @Override
    public String getHostNameText(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getHostVideoLayoutIDImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isNeedReportProblemImpl.
     */
    @Override
    public boolean isAnnotationActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isNeedReportProblemImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getRaiseHandAPIObjHandleImpl.
     */
    @Override
    public long getUserNodeId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getRaiseHandAPIObjHandleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the String from getFloatLayoutAsXmlImpl with no null mapping. getMeetingTopic uses a
     * different native.
     */
    @Override
    public String getMeetingTopicText(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getFloatLayoutAsXmlImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the String from getVerifiedPhoneNumberImpl unchanged.
     */
    @Override
    public String getSharingUserName(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getVerifiedPhoneNumberImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void clearWhiteboard(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeZoomPhoneACRDisclaimerImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the raw bytes from isVideoAvailableOnCallOutImpl with no decoding, unlike the
     * methods that parse ConfAppProtos. The result is null before initialization and whenever
     * native returns null.
     */
    @Override
    public byte[] getProfileImage(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return isVideoAvailableOnCallOutImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from needPreviewVideoWhenStartMeetingImpl.
     */
    @Override
    public boolean isMeetingLayoutLocked(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return needPreviewVideoWhenStartMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isBreakoutActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isInZoomPhoneACRStateImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Reads getWaitingRoomSplashDataImpl, the same native getWaitingRoomSplashData uses, and
     * parses it into CmmWaitingRoomSplashData. Null or empty input and parse failures give null.
     * The two methods return equal results for the same input.
     */
    @Override
    public ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplash(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getWaitingRoomSplashDataImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult == null || protoResult.length == 0) return null;
        try {
            return ConfAppProtos.CmmWaitingRoomSplashData.parseFrom(protoResult);
        } catch (InvalidProtocolBufferException e) {
            Logger2.logException(LOG_TAG, e, "[getWaitingRoomSplashData] exception");
            return null;
        }
    }

    /**
     * Returns the boolean from isAllowAttendeeViewAllQuestionImpl. It sits with the other Q&A
     * permission reads: isAllowAttendeeAnswerQuestionImpl, isAllowAttendeeSubmitQuestionImpl and
     * isAllowAttendeeUpvoteQuestionImpl.
     */
    @Override
    public boolean isAllowAttendeeViewAllQuestion(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAllowAttendeeViewAllQuestionImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from enterCompanionModeImpl.
     */
    @Override
    public boolean isNoteEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return enterCompanionModeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from joinCompliantMeetingAutoCallImpl. isRecordingActive calls the
     * paired hang-up native.
     */
    @Override
    public boolean isDeviceOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return joinCompliantMeetingAutoCallImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isEanbleZappEntryImpl; the native name is kept exactly as declared.
     */
    @Override
    public boolean isRecordingAllowedByHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isEanbleZappEntryImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses isAudioAvailableOnVideoPrivacyWhenJoinMeetingImpl output into a
     * ConfJoinerVideoAudioStatus. Null or empty bytes, or a parse failure after logging, give
     * null.
     */
    @Override
    public ConfAppProtos.ConfJoinerVideoAudioStatus getJoinerStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = isAudioAvailableOnVideoPrivacyWhenJoinMeetingImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                ConfAppProtos.ConfJoinerVideoAudioStatus status = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
                if (status != null) {
                    return status;
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[isAudioAvailableOnVideoPrivacyWhenJoinMeeting] exception");
            }
        }
        return null;
    }

    /**
     * Returns the boolean from noOneIsSendingVideoImpl.
     */
    @Override
    public boolean isClosedCaptionOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return noOneIsSendingVideoImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getE2EMeetingSecurityCodePassedSecondsImpl. getMeetingTitle reads the
     * matching security-code string.
     */
    @Override
    public int getAudioStreamCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getE2EMeetingSecurityCodePassedSecondsImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isE2EMeetingPQCProtectedImpl. isE2eEnabled reads its own native.
     */
    @Override
    public boolean isSplitScreenActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isE2EMeetingPQCProtectedImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the String from getSubMMrDomainImpl unchanged.
     */
    @Override
    public String getEmailAddress(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getSubMMrDomainImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls dispatchIdleMessageImpl and returns nothing. Before initialization the call is dropped
     * silently.
     */
    @Override
    public void dismissDialog(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        dispatchIdleMessageImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getWebinarChatAPIObjHandleImpl.
     */
    @Override
    public long getLastJoinTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getWebinarChatAPIObjHandleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Same parse steps as getJoinerStatus, but the bytes come from
     * isPresetAudioAvailableOnWaitingForHostImpl. Any failure gives null.
     */
    @Override
    @Deprecated
    public ConfAppProtos.ConfJoinerVideoAudioStatus getLastJoinerStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = isPresetAudioAvailableOnWaitingForHostImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                ConfAppProtos.ConfJoinerVideoAudioStatus status = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
                if (status != null) {
                    return status;
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[isPresetAudioAvailableOnWaitingForHost] exception");
            }
        }
        return null;
    }

    /**
     * Returns the int from getVideoLayoutCropModeImpl.
     */
    @Override
    public int getVideoStreamCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getVideoLayoutCropModeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getLeaveReasonImpl. getLaunchReason reads a separate native.
     */
    @Override
    public int getPageCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getLeaveReasonImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls agreeOnZoomJoinDisclaimerImpl with only the encoded meeting info; there is no
     * agree/decline flag.
     */
    @Override
    public void agreeOnZoomJoinDisclaimer(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeOnZoomJoinDisclaimerImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getMeshUnSignedCountImpl. isSharingActive reads the related boolean
     * native hasMeshUnSignedParticipantsImpl.
     */
    @Override
    public long getSessionStartTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getMeshUnSignedCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the raw bytes from getProctoringModeContextImpl. validateParams writes through
     * setProctoringModeContextImpl, so this pair reads and sets the same native context.
     */
    @Override
    public byte[] getMeetingSnapshot(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getProctoringModeContextImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isAllowAttendeeAnswerQuestionImpl.
     */
    @Override
    public boolean isAdminGranted(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAllowAttendeeAnswerQuestionImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares isViewOnlyMeetingImpl with isViewOnly. Both return the same value for the same input,
     * and changing that native changes both.
     */
    @Override
    public boolean isAllowedToSpeak(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isViewOnlyMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isAllowPanelistVoteImpl.
     */
    @Override
    public boolean isVideoFrozen(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAllowPanelistVoteImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * The only wrapper here with no ConfInstInfo. Nothing is encoded, and
     * agreeMeetingFraudWarnDisclaimerImpl receives just the flag.
     */
    @Override
    public void agreeMeetingFraudWarnDisclaimer(boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeMeetingFraudWarnDisclaimerImpl(agreed);
    }

    /**
     * Passes firstName, displayName and flag in that order to onUserRegisterWebinarImpl.
     * sendInvitation does the same through onUserRegisterMeetingImpl.
     */
    @Override
    public void sendMailInvite(ConfInstInfo confInstInfo, String firstName, String displayName, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserRegisterWebinarImpl(serializeConfInstInfo(confInstInfo), firstName, displayName, flag);
    }

    /**
     * Returns the boolean from hasMeshUnSignedParticipantsImpl.
     */
    @Override
    public boolean isSharingActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return hasMeshUnSignedParticipantsImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from loginToJoinMeetingForRealNameAuthImpl. The real-name flow continues
     * through requestPhoneCode and verifyPhoneCode.
     */
    @Override
    public boolean isVideoPreviewOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return loginToJoinMeetingForRealNameAuthImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares onUserConfirmToJoinImpl with confirmJoin. The boolean goes before the string in both,
     * so the two are interchangeable.
     */
    @Override
    public void notifyJoin(ConfInstInfo confInstInfo, boolean confirmed, String value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserConfirmToJoinImpl(serializeConfInstInfo(confInstInfo), confirmed, value);
    }

    /**
     * Returns the boolean from admitAllSilentUsersIntoMeetingImpl.
     */
    @Override
    public boolean isWaitingRoomAdmitted(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return admitAllSilentUsersIntoMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from loginToJoinMeetingImpl. signIn uses the guest variant,
     * loginToJoinMeetingForGuestImpl.
     */
    @Override
    public boolean isMeetingSecure(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return loginToJoinMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Hands payload to setWifiParameterInfoImpl without copying or checking it. setVolumeLevel
     * sends a related signal-quality int through setWifiSignalQualityImpl.
     */
    @Override
    public void reportWifiInfo(ConfInstInfo confInstInfo, byte[] payload) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setWifiParameterInfoImpl(serializeConfInstInfo(confInstInfo), payload);
    }

    /**
     * Returns the boolean from downloadSessionBrandingAppearanceInfoImpl.
     */
    @Override
    public boolean isAudioStarted(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return downloadSessionBrandingAppearanceInfoImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses isPresetAudioAvailableOnWaitingRoomImpl output into ConfJoinerVideoAudioStatus,
     * returning null when the data is empty or fails to parse.
     */
    @Override
    @Deprecated
    public ConfAppProtos.ConfJoinerVideoAudioStatus getCurrentJoinerStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = isPresetAudioAvailableOnWaitingRoomImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                ConfAppProtos.ConfJoinerVideoAudioStatus status = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
                if (status != null) {
                    return status;
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[isPresetAudioAvailableOnWaitingRoom] exception");
            }
        }
        return null;
    }

    /**
     * Sends id to userConfirmAudioTypeOnAVPreviewImpl. This native differs from setAudioTypeImpl,
     * which setAudioType uses.
     */
    @Override
    public void setAudioChoice(ConfInstInfo confInstInfo, int id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        userConfirmAudioTypeOnAVPreviewImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Reads getAudioTypeImpl. It is the read side of setAudioType, whose value goes to
     * setAudioTypeImpl.
     */
    @Override
    public int getAudioType(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getAudioTypeImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void setAudioType(ConfInstInfo confInstInfo, int audioType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setAudioTypeImpl(serializeConfInstInfo(confInstInfo), audioType);
    }

    /**
     * Returns the boolean from isShowClockEnableImpl. setClockShown writes through
     * setShowClockInMeetingImpl.
     */
    @Override
    public boolean isAudioBridgeReady(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isShowClockEnableImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the String from getHybridSFUMeetingDomainImpl unchanged.
     */
    @Override
    public String getChannelName(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getHybridSFUMeetingDomainImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards status to userPresetAudioStatusOnAVPreviewWhenJoinMeetingImpl and returns its
     * boolean. setVideoOn is the video twin.
     */
    @Override
    public boolean setAudioOn(ConfInstInfo confInstInfo, boolean status) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userPresetAudioStatusOnAVPreviewWhenJoinMeetingImpl(serializeConfInstInfo(confInstInfo), status);
    }

    /**
     * Returns the long from getRSGWVolumeImpl. setVolume writes the matching setRSGWVolumeImpl,
     * taking an int, while this read returns a long.
     */
    @Override
    public long getElapsedMillis(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getRSGWVolumeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls agreeChinaMeetingPrivacyImpl with only the encoded info.
     */
    @Override
    public void refreshView(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeChinaMeetingPrivacyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards quality to setWifiSignalQualityImpl. This does not touch setRSGWVolumeImpl, which
     * setVolume uses.
     */
    @Override
    public void setVolumeLevel(ConfInstInfo confInstInfo, int quality) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setWifiSignalQualityImpl(serializeConfInstInfo(confInstInfo), quality);
    }

    /**
     * Returns the raw bytes from getSharedMeetingChatSessionDataImpl, undecoded.
     */
    @Override
    public byte[] getStateBlob(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getSharedMeetingChatSessionDataImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isJoinWithOutAudioImpl.
     */
    @Override
    public boolean isStateReady(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isJoinWithOutAudioImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from authenticateMyIdpImpl.
     */
    @Override
    public boolean isRecordingPending(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return authenticateMyIdpImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isShareLockedImpl. isFeatureOn reads the related
     * isShareDisabledByExternalLimitImpl.
     */
    @Override
    public boolean isLayoutVisible(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isShareLockedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isZoomIdActive(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isUserOriginalorAltHostImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Returns the boolean from isMeetingSupportDeleteChatMsgImpl. Per-message checks go through
     * isMessageSent, which calls chatMessageCanBeDeleteImpl.
     */
    @Override
    public boolean isOnCall(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMeetingSupportDeleteChatMsgImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls allowUnmuteAudioPrivacyImpl, the counterpart of declineUnmuteByHost.
     */
    @Override
    public void agreeUnmuteByHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        allowUnmuteAudioPrivacyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getVideoUserCountImpl.
     */
    @Override
    public int getVideoCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getVideoUserCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards agreed to agreeQueryDisclaimerImpl.
     */
    @Override
    public void setSpeakerAgreed(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeQueryDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Returns the boolean from isAskAllToUnmuteAvailableImpl.
     */
    @Override
    public boolean isInviteSent(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAskAllToUnmuteAvailableImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getClosedCaptionMessageCountImpl. getItemDataAt reads items by index
     * through getCCMessageItemAtProtoDataImpl.
     */
    @Override
    public int getRemoteCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getClosedCaptionMessageCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isPutInWaitingRoomByManualImpl.
     */
    @Override
    public boolean isHostOnline(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPutInWaitingRoomByManualImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes accessCode to notifyPTStartLoginImpl and returns its boolean.
     */
    @Override
    public boolean isReasonAccepted(ConfInstInfo confInstInfo, String accessCode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return notifyPTStartLoginImpl(serializeConfInstInfo(confInstInfo), accessCode);
    }

    /**
     * Returns the int from getViewOnlyUserCountImpl. getUnreadCount reads the telephony variant.
     */
    @Override
    public int getCapacityLimit(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getViewOnlyUserCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes topic to setMeetingTopicImpl, where the parameter is named id. The boolean result
     * comes from native.
     */
    @Override
    public boolean setMeetingTopic(ConfInstInfo confInstInfo, String topic) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setMeetingTopicImpl(serializeConfInstInfo(confInstInfo), topic);
    }

    /**
     * Returns the boolean from isNoVideoMeetingImpl.
     */
    @Override
    public boolean isEncryptionOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isNoVideoMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from continueJoinAsGuestImpl.
     */
    @Override
    public boolean joinAsGuest(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return continueJoinAsGuestImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from hasUnencryptedDataImpl.
     */
    @Override
    public boolean isMeetingJoined(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return hasUnencryptedDataImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares getConfStatusImpl with getConfStatus. Both return the same int, 0 before
     * initialization.
     */
    @Override
    public int getRequestCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getConfStatusImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from disabledAttendeeUnmuteSelfImpl.
     */
    @Override
    public boolean isPending(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return disabledAttendeeUnmuteSelfImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void setClockShown(ConfInstInfo confInstInfo, boolean show) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setShowClockInMeetingImpl(serializeConfInstInfo(confInstInfo), show);
    }

    /**
     * Returns the boolean from isNeedReportDeviceTestResultImpl. fillResultArray sends the result
     * array through submitDeviceTestResultImpl.
     */
    @Override
    public boolean isVideoMuted(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isNeedReportDeviceTestResultImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes id to chatMessageCanBeDeleteImpl. deleteMessage performs the removal through
     * deleteChatMessageImpl.
     */
    @Override
    public boolean isMessageSent(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return chatMessageCanBeDeleteImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Returns the long from getFeedbackAPIImpl.
     */
    @Override
    public long getLastMessageTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getFeedbackAPIImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Same parse rules as getAVPreviewStatus, with an extra boolean passed to the native method
     * ahead of parsing.
     */
    @Override
    public ConfAppProtos.AVPreviewStatus getPreviewStatus(ConfInstInfo confInstInfo, boolean value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getAVPreviewStatusOnWRImpl(serializeConfInstInfo(confInstInfo), value);
        if (protoResult == null || protoResult.length == 0) return null;
        try {
            return ConfAppProtos.AVPreviewStatus.parseFrom(protoResult);
        } catch (InvalidProtocolBufferException e) {
            // Logs under the same bracketed label as getAVPreviewStatus and getJoinerStatus, then
            // returns null.
            Logger2.logException(LOG_TAG, e, "[isAudioAvailableOnVideoPrivacyWhenJoinMeeting] exception");
            return null;
        }
    }

    /**
     * Returns the String from getSignUpUrlForRealNameAuthImpl. getCurrentSessionId reads the
     * bind-phone variant.
     */
    @Override
    public String getAudioDeviceName(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getSignUpUrlForRealNameAuthImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards confirmed to userConfirmTosPrivacyImpl and returns its boolean. Unlike most
     * disclaimer calls, this one reports a result.
     */
    @Override
    public boolean agreePrivacyDisclaimer(ConfInstInfo confInstInfo, boolean confirmed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userConfirmTosPrivacyImpl(serializeConfInstInfo(confInstInfo), confirmed);
    }

    @Override
    public boolean isAudioConnected(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return needPromptZoomPhoneACRDisclaimerImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes hostKey unchanged to verifyHostKeyImpl. No empty or null check is made in Java.
     */
    @Override
    public boolean verifyHostKey(ConfInstInfo confInstInfo, String hostKey) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return verifyHostKeyImpl(serializeConfInstInfo(confInstInfo), hostKey);
    }

    /**
     * Returns the String[] from getChatMessageIdsAndMarkAsReadImpl. The result is null before
     * initialization and whenever native gives null.
     */
    @Override
    public String[] getParticipantNames(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getChatMessageIdsAndMarkAsReadImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards barred to getClientUserCountImpl. getClientWithoutOnHoldUserCount and
     * getVisibleUserCount take a similar boolean but call their own natives.
     */
    @Override
    public int getUserCount(ConfInstInfo confInstInfo, boolean barred) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getClientUserCountImpl(serializeConfInstInfo(confInstInfo), barred);
    }

    /**
     * Returns the boolean from isPlayChimeOnImpl. setRaiseHand writes through
     * setPlayChimeOnOffImpl, so these two act as a read/write pair.
     */
    @Override
    public boolean isAutoBackgroundEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPlayChimeOnImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards approved to approveStartLiveTranscriptImpl. getAnonymousName sends the related
     * request through sendStartLiveTranscriptRequestImpl.
     */
    @Override
    public boolean setApproved(ConfInstInfo confInstInfo, boolean approved) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return approveStartLiveTranscriptImpl(serializeConfInstInfo(confInstInfo), approved);
    }

    /**
     * Returns the boolean from isInviteInZoomEventAvailableImpl.
     */
    @Override
    public boolean isUserWaiting(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isInviteInZoomEventAvailableImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards agreed to agreeLiveStreamDisclaimerImpl.
     */
    @Override
    public void agreeLiveStreamDisclaimer(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeLiveStreamDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    @Override
    public String getZoomName(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getTalkingUserNameImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards confirmed to confirmChangeWebinarRoleImpl.
     */
    @Override
    public void setSelfAgreed(ConfInstInfo confInstInfo, boolean confirmed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        confirmChangeWebinarRoleImpl(serializeConfInstInfo(confInstInfo), confirmed);
    }

    /**
     * Returns the raw bytes from isAudioAvailableOnCallOutImpl, just as getProfileImage does with
     * the video variant.
     */
    @Override
    public byte[] getSignature(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return isAudioAvailableOnCallOutImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isShareEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return canStartDebriefSessionImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses isPresetVideoAvailableOnWaitingRoomImpl output into ConfJoinerVideoAudioStatus. Null,
     * empty or malformed data gives null.
     */
    @Override
    @Deprecated
    public ConfAppProtos.ConfJoinerVideoAudioStatus getVideoAudioStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = isPresetVideoAvailableOnWaitingRoomImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                ConfAppProtos.ConfJoinerVideoAudioStatus status = ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
                if (status != null) {
                    return status;
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[isPresetVideoAvailableOnWaitingRoom] exception");
            }
        }
        return null;
    }

    /**
     * Forwards value to getClientWithoutOnHoldUserCountImpl.
     */
    @Override
    public int getClientWithoutOnHoldUserCount(ConfInstInfo confInstInfo, boolean value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getClientWithoutOnHoldUserCountImpl(serializeConfInstInfo(confInstInfo), value);
    }

    @Override
    public boolean getAnonymousName(ConfInstInfo confInstInfo, boolean value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendStartLiveTranscriptRequestImpl(serializeConfInstInfo(confInstInfo), value);
    }

    /**
     * The only int method whose not-initialized value is -1 rather than 0. A caller can tell that
     * case from any native result that is never -1.
     */
    @Override
    public int canUnmuteMyself(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return -1;
        return canUnmuteMyselfImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from hangUpCompliantMeetingAutoCallImpl, the pair of the join native
     * behind isDeviceOn.
     */
    @Override
    public boolean isRecordingActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return hangUpCompliantMeetingAutoCallImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from leaveImprovedCompanionModeImpl. setMediaState and
     * setAudioVideoEnabled call the other leave variants.
     */
    @Override
    public boolean isConnectedToAudio(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return leaveImprovedCompanionModeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes type then level to setAndroidNetworkTypeImpl. Swapping the arguments at a call site
     * would still compile, since both are int.
     */
    @Override
    public void notifyEvent(ConfInstInfo confInstInfo, int type, int level) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setAndroidNetworkTypeImpl(serializeConfInstInfo(confInstInfo), type, level);
    }

    /**
     * Passes key, dept and flag in that order to onUserInputPasswordImpl.
     */
    @Override
    public void submitPassword(ConfInstInfo confInstInfo, String key, String dept, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserInputPasswordImpl(serializeConfInstInfo(confInstInfo), key, dept, flag);
    }

    /**
     * Passes width then height to downloadZESessionImageImpl. getScaledSnapshotUrl reads the
     * matching image data with the same argument order.
     */
    @Override
    public boolean setVideoSize(ConfInstInfo confInstInfo, int width, int height) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return downloadZESessionImageImpl(serializeConfInstInfo(confInstInfo), width, height);
    }

    @Override
    public boolean isSoundOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMyDlpEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Hands payload to grantLocalLiveStreamPrivilegeImpl. applyParams sends its payload to the
     * reject counterpart, rejectLocalLiveStreamPrivilegeImpl.
     */
    @Override
    public void sendParams(ConfInstInfo confInstInfo, byte[] payload) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        grantLocalLiveStreamPrivilegeImpl(serializeConfInstInfo(confInstInfo), payload);
    }

    @Override
    public void setRecordAgreed(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeSmartSummaryDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Returns the int[] from getUnreadChatMessageIndexesImpl, or null before initialization.
     */
    @Override
    public int[] getOnlineUserIds(ConfInstInfo confInstInfo, boolean barred) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getUnreadChatMessageIndexesImpl(serializeConfInstInfo(confInstInfo), barred);
    }

    /**
     * Calls agreeArchivingDisclaimerImpl with only the encoded info.
     */
    @Override
    public void dismissAll(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeArchivingDisclaimerImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes email to promotePanelistImpl. isJidInRoom uses promoteAndPutIntoGRImpl, and
     * isJidBlocked uses downgradeToAttendeeImpl.
     */
    @Override
    public boolean isJidOnline(ConfInstInfo confInstInfo, String email) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return promotePanelistImpl(serializeConfInstInfo(confInstInfo), email);
    }

    /**
     * Forwards on to setPutOnHoldOnEntryImpl. isSelfAgreed reads isPutOnHoldOnEntryOnImpl, and
     * isClockVisible reads isPutOnHoldOnEntryLockedImpl.
     */
    @Override
    public void setHandRaised(ConfInstInfo confInstInfo, boolean on) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setPutOnHoldOnEntryImpl(serializeConfInstInfo(confInstInfo), on);
    }

    /**
     * Forwards confirmed to onUserConfirmUnreliableVanityURLImpl. setMeetingNumber sends a URL
     * string through onUserConfirmOptionalVanityURLsImpl.
     */
    @Override
    public void setCancelState(ConfInstInfo confInstInfo, boolean confirmed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserConfirmUnreliableVanityURLImpl(serializeConfInstInfo(confInstInfo), confirmed);
    }

    /**
     * Passes id to downloadVideoLayoutImpl and returns its boolean.
     */
    @Override
    public boolean setLayout(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return downloadVideoLayoutImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Forwards agreed to agreeLiveNotesDisclaimerImpl.
     */
    @Override
    public void setJoinAgreed(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeLiveNotesDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    @Override
    public boolean isJidInRoom(ConfInstInfo confInstInfo, String email) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return promoteAndPutIntoGRImpl(serializeConfInstInfo(confInstInfo), email);
    }

    @Override
    public void setRaiseHand(ConfInstInfo confInstInfo, boolean on) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setPlayChimeOnOffImpl(serializeConfInstInfo(confInstInfo), on);
    }

    /**
     * Returns the boolean from checkCMRPrivilegeImpl.
     */
    @Override
    public boolean isLiveStreamOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return checkCMRPrivilegeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards agreed to agreeStartRecordingDisclaimerImpl.
     */
    @Override
    public void agreeRecordingDisclaimer(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeStartRecordingDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Returns the int from getViewOnlyTelephonyUserCountImpl.
     */
    @Override
    public int getUnreadCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getViewOnlyTelephonyUserCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isAllowAttendeeUpvoteQuestionImpl.
     */
    @Override
    public boolean isSpeakerActive(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAllowAttendeeUpvoteQuestionImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the int from getChatMessageCountImpl. getMessageDataAt reads messages by index; the
     * Java side checks no index against this count.
     */
    @Override
    public int getTimeoutSeconds(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getChatMessageCountImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isSelfAgreed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPutOnHoldOnEntryOnImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards agreed to agreeMeetingConnectorGuestJoinDisclaimerImpl.
     */
    @Override
    public void setMeetingConnectorGuestJoinConfirmed(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeMeetingConnectorGuestJoinDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Passes email to getUserByQAAttendeeJIDImpl and returns its long, 0L before initialization.
     */
    @Override
    public long getUserIdByJid(ConfInstInfo confInstInfo, String email) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getUserByQAAttendeeJIDImpl(serializeConfInstInfo(confInstInfo), email);
    }

    /**
     * Returns the boolean from isMMRSupportMeetingFocusModeImpl.
     */
    @Override
    public boolean isWaitingRoomOpen(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMMRSupportMeetingFocusModeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Unlike every other getter, this one returns a fresh empty ZmConfInstInfo rather than null
     * when not initialized. Callers can always pass the result into other MeetingActions methods.
     */
    @Override
    public ConfInstInfo getDefaultConfInstInfo() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return new ZmConfInstInfo();
        // getCurrentConfInstInfoImpl takes no arguments, so this is the one path here where a
        // ConfInstInfo comes out of native code rather than going in.
        byte[] protoResult = getCurrentConfInstInfoImpl();
        // A null or undecodable result goes through parseConfInstInfo, which reports it through
        // ThrowUtils.
        return parseConfInstInfo(protoResult);
    }

    /**
     * Passes filterFlags to getClientUserCountWithFilterFlagsImpl. parseProtoEvent sends the same
     * kind of array to a different native, getClientUserCountWithFlagsImpl.
     */
    @Override
    public int getProtoResultCode(ConfInstInfo confInstInfo, byte[] filterFlags) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getClientUserCountWithFilterFlagsImpl(serializeConfInstInfo(confInstInfo), filterFlags);
    }

    /**
     * Forwards status to userPresetVideoStatusOnAVPreviewWhenJoinMeetingImpl. This is the video
     * side of setAudioOn.
     */
    @Override
    public boolean setVideoOn(ConfInstInfo confInstInfo, boolean status) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userPresetVideoStatusOnAVPreviewWhenJoinMeetingImpl(serializeConfInstInfo(confInstInfo), status);
    }

    /**
     * Forwards agreed to confirmGDPRImpl and returns its boolean.
     */
    @Override
    public boolean acceptTerms(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return confirmGDPRImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Passes token to updateBookMarkListImpl and returns its bytes unchanged. The array is not
     * copied on the Java side.
     */
    @Override
    public byte[] decryptPayload(ConfInstInfo confInstInfo, byte[] token) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return updateBookMarkListImpl(serializeConfInstInfo(confInstInfo), token);
    }

    /**
     * Passes nodeId to requestUserIdpInfoImpl.
     */
    @Override
    public boolean isNodeOnline(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return requestUserIdpInfoImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes id to setChatMessageAsReadedImpl. deleteMessages sends a whole id array through
     * setMessagesAsReadedImpl.
     */
    @Override
    public boolean isMessageRead(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setChatMessageAsReadedImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Shares getPresenterLayoutWallpaperByIdImpl with getWallpaperData, so both return the same
     * bytes for the same id. setWallpaper calls the download variant.
     */
    @Override
    public byte[] getWallpaperBytes(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getPresenterLayoutWallpaperByIdImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Passes nodeId to suspendMeetingImpl and returns its boolean.
     */
    @Override
    public boolean hasFeatures(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return suspendMeetingImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes id to needPromotePotentialSecuritylssueDialogImpl; the native name is kept exactly as
     * declared.
     */
    @Override
    public int getMessageIndex(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return needPromotePotentialSecuritylssueDialogImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Passes id to requestLiveURLImpl.
     */
    @Override
    public boolean hasSetting(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return requestLiveURLImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Forwards status to turnMeetingFocusModeOnOffImpl. setFocusModeOn uses a separate native,
     * setFocusModeOnImpl. isCancelled and isFocusModeOn both read isMeetingFocusModeOnImpl.
     */
    @Override
    public boolean setEchoOn(ConfInstInfo confInstInfo, boolean status) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return turnMeetingFocusModeOnOffImpl(serializeConfInstInfo(confInstInfo), status);
    }

    /**
     * Returns the boolean from the start-side lobby live stream native. isRaiseHandActive calls
     * the stop side.
     */
    @Override
    public boolean isUserCancelled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return startLiveStreamToZoomEventLobbyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares isMeetingFocusModeOnImpl with isFocusModeOn; both give the same answer.
     */
    @Override
    public boolean isCancelled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMeetingFocusModeOnImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Forwards show to setConnectAudioDialogShowStatusImpl.
     */
    @Override
    public void setShowDialog(ConfInstInfo confInstInfo, boolean show) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setConnectAudioDialogShowStatusImpl(serializeConfInstInfo(confInstInfo), show);
    }

    @Override
    public boolean isClockVisible(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPutOnHoldOnEntryLockedImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isCloudWhiteboardEnabledImpl. isSessionValid calls the per-node
     * spotlight native for the same feature.
     */
    @Override
    public boolean isWhiteboardOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isCloudWhiteboardEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes id to deleteChatMessageImpl and returns its boolean.
     */
    @Override
    public boolean deleteMessage(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return deleteChatMessageImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Returns the long from getRTMPActiverUniqueJoinIndexImpl.
     */
    @Override
    public long getCurrentTimestamp(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getRTMPActiverUniqueJoinIndexImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes reason, primaryFlag and secondaryFlag to notifyConfLeaveReasonImpl.
     * endMeetingWithReason takes only a reason and uses endMeetingWithReasonImpl.
     */
    @Override
    public boolean endWithReason(ConfInstInfo confInstInfo, String reason, boolean primaryFlag, boolean secondaryFlag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return notifyConfLeaveReasonImpl(serializeConfInstInfo(confInstInfo), reason, primaryFlag, secondaryFlag);
    }

    /**
     * Forwards confirmed to userConfirmRecoverMeetingImpl. applySettings calls the
     * restart-instance confirm instead.
     */
    @Override
    public void confirmRecoverMeeting(ConfInstInfo confInstInfo, boolean confirmed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        userConfirmRecoverMeetingImpl(serializeConfInstInfo(confInstInfo), confirmed);
    }

    /**
     * Returns the boolean from isImmerseModeOnImpl.
     */
    @Override
    public boolean isSharingAudio(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isImmerseModeOnImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from requestToDownloadWaitingRoomVideoImpl.
     */
    @Override
    public boolean isAgreementSigned(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return requestToDownloadWaitingRoomVideoImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the boolean from isAllowAttendeeSubmitQuestionImpl.
     */
    @Override
    public boolean isMeetingSettled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAllowAttendeeSubmitQuestionImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes contextToken to setProctoringModeContextImpl. getMeetingSnapshot reads the context
     * back through getProctoringModeContextImpl.
     */
    @Override
    public boolean validateParams(ConfInstInfo confInstInfo, byte[] contextToken) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setProctoringModeContextImpl(serializeConfInstInfo(confInstInfo), contextToken);
    }

    /**
     * Forwards isTestMeeting to setEndTestIsTestMeetingImpl.
     */
    @Override
    public void setTestMode(ConfInstInfo confInstInfo, boolean isTestMeeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setEndTestIsTestMeetingImpl(serializeConfInstInfo(confInstInfo), isTestMeeting);
    }

    /**
     * Returns the boolean from isShareDisabledByExternalLimitImpl.
     */
    @Override
    public boolean isFeatureOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isShareDisabledByExternalLimitImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes nodeId to isCloudWhiteboardActiveSpotlightedImpl. isZmDocActiveSpotlighted makes the
     * same kind of per-node check through its own native.
     */
    @Override
    public boolean isSessionValid(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isCloudWhiteboardActiveSpotlightedImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes screenName and flag to onUserConfirmWebinarScreenNameImpl, whose parameters are named
     * tag and bizZcDevType2Hht.
     */
    @Override
    public void confirmUserName(ConfInstInfo confInstInfo, String screenName, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserConfirmWebinarScreenNameImpl(serializeConfInstInfo(confInstInfo), screenName, flag);
    }

    /**
     * Passes phoneCountryCode then phoneNumber to requestRealNameAuthSMSImpl. verifyPhoneCode
     * sends the code back through onUserConfirmRealNameAuthImpl.
     */
    @Override
    public boolean requestPhoneCode(ConfInstInfo confInstInfo, String phoneCountryCode, String phoneNumber) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return requestRealNameAuthSMSImpl(serializeConfInstInfo(confInstInfo), phoneCountryCode, phoneNumber);
    }

    /**
     * Passes status and flag to userPresetVideoStatusOnWRImpl. joinWithAudio has one more boolean
     * than this method.
     */
    @Override
    public boolean joinWithVideo(ConfInstInfo confInstInfo, boolean status, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userPresetVideoStatusOnWRImpl(serializeConfInstInfo(confInstInfo), status, flag);
    }

    /**
     * Passes id and name to dlpCheckAndReportImpl and returns its bytes unchanged.
     */
    @Override
    public byte[] encryptPayload(ConfInstInfo confInstInfo, String id, String name) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return dlpCheckAndReportImpl(serializeConfInstInfo(confInstInfo), id, name);
    }

    /**
     * Forwards agreed to agreeCaptionsDisclaimerImpl.
     */
    @Override
    public void agreeCaptionsDisclaimer(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeCaptionsDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Passes id to handleConfCmdImpl. handleUserCmd adds a nodeId and calls handleUserCmdImpl, and
     * executeCommand calls executeCommandImpl; these three are separate natives.
     */
    @Override
    public boolean runCommand(ConfInstInfo confInstInfo, int id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return handleConfCmdImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Forwards agreed to agreeInternalMMRModeGuestJoinDisclaimerImpl.
     */
    @Override
    public void setInternalMmrGuestJoinConfirmed(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeInternalMMRModeGuestJoinDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Passes nodeId to getDocTitleImpl and returns its String with no null mapping.
     */
    @Override
    public String getSessionUrl(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getDocTitleImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes firstName, displayName and flag to onUserRegisterMeetingImpl, in the same order
     * sendMailInvite uses for the webinar native.
     */
    @Override
    public void sendInvitation(ConfInstInfo confInstInfo, String firstName, String displayName, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserRegisterMeetingImpl(serializeConfInstInfo(confInstInfo), firstName, displayName, flag);
    }

    /**
     * Returns the boolean from startDebriefImpl. isShareEnabled reads canStartDebriefSessionImpl.
     */
    @Override
    public boolean isInviteEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return startDebriefImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes nodeId to getUserByIdBeFilteredByEnterNewBOImpl. getUserVolume uses getUserByIdImpl,
     * and getUserJoinTime uses getMasterUserByIdImpl.
     */
    @Override
    public long getLastSeenTime(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getUserByIdBeFilteredByEnterNewBOImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes type then value to sendEmojiReactionInWebinarImpl. setEmojiSkinTone takes the same
     * two ints but calls sendEmojiReactionTypeImpl.
     */
    @Override
    public boolean sendWebinarEmojiReactionByType(ConfInstInfo confInstInfo, int type, int value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendEmojiReactionInWebinarImpl(serializeConfInstInfo(confInstInfo), type, value);
    }

    @Override
    public boolean isJidBlocked(ConfInstInfo confInstInfo, String email) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return downgradeToAttendeeImpl(serializeConfInstInfo(confInstInfo), email);
    }

    /**
     * Passes nodeId to expelUserImpl and reports no result. Before initialization the call is
     * dropped silently.
     */
    @Override
    public void setActiveUser(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        expelUserImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes the four arrays to getPTLoginInfoImpl in parameter order. No length checks across the
     * arrays are made in Java.
     */
    @Override
    public void addSnsContacts(ConfInstInfo confInstInfo, String[] tagIds, String[] tagNames, String[] tagHttpCookies, int[] tagTypes) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        getPTLoginInfoImpl(serializeConfInstInfo(confInstInfo), tagIds, tagNames, tagHttpCookies, tagTypes);
    }

    /**
     * Passes nodeId and barred to getChatMessagesByUserImpl. getUnreadChatHistory takes the same
     * arguments but calls the unread variant.
     */
    @Override
    public String[] getChatHistory(ConfInstInfo confInstInfo, long nodeId, boolean barred) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getChatMessagesByUserImpl(serializeConfInstInfo(confInstInfo), nodeId, barred);
    }

    @Override
    public void setLanguage(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setLanguageIDImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Passes email to expelAttendeeImpl and returns its boolean.
     */
    @Override
    public boolean isJidKnown(ConfInstInfo confInstInfo, String email) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return expelAttendeeImpl(serializeConfInstInfo(confInstInfo), email);
    }

    /**
     * Passes nodeId to unbindTelephoneUserImpl. bindTelephoneUser takes two node ids for the bind
     * side.
     */
    @Override
    public boolean unbindUser(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return unbindTelephoneUserImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Hands payload to rejectLocalLiveStreamPrivilegeImpl, the counterpart of sendParams.
     */
    @Override
    public void applyParams(ConfInstInfo confInstInfo, byte[] payload) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        rejectLocalLiveStreamPrivilegeImpl(serializeConfInstInfo(confInstInfo), payload);
    }

    /**
     * Returns the boolean from loginToJoinMeetingForGuestImpl.
     */
    @Override
    public boolean signIn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return loginToJoinMeetingForGuestImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes name and then first, second and third in order to userConfirmAVPreviewImpl. All three
     * are boolean, so an order mistake at a call site compiles without error.
     */
    @Override
    public boolean joinWithScreenName(ConfInstInfo confInstInfo, String name, boolean first, boolean second, boolean third) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userConfirmAVPreviewImpl(serializeConfInstInfo(confInstInfo), name, first, second, third);
    }

    /**
     * Passes nodeId to getMasterUserByIdImpl and returns its long.
     */
    @Override
    public long getUserJoinTime(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getMasterUserByIdImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    @Override
    public boolean setEmojiSkinTone(ConfInstInfo confInstInfo, int type, int value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendEmojiReactionTypeImpl(serializeConfInstInfo(confInstInfo), type, value);
    }

    /**
     * Passes tone to getEmojiReactionCountImpl. getBeautifiedFrame sends tone to
     * getEmojiStatisticsImpl instead.
     */
    @Override
    public int getTypeCount(ConfInstInfo confInstInfo, int tone) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getEmojiReactionCountImpl(serializeConfInstInfo(confInstInfo), tone);
    }

    /**
     * Passes id to canSetSessionBrandingAppearanceImpl. setBrandingAppearance applies a config
     * object through its own native.
     */
    @Override
    public boolean isGuidMatch(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return canSetSessionBrandingAppearanceImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Passes url to onUserConfirmOptionalVanityURLsImpl.
     */
    @Override
    public void setMeetingNumber(ConfInstInfo confInstInfo, String url) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserConfirmOptionalVanityURLsImpl(serializeConfInstInfo(confInstInfo), url);
    }

    /**
     * Passes status, second and third to userPresetAudioStatusOnWRImpl; this is one boolean more
     * than joinWithVideo.
     */
    @Override
    public boolean joinWithAudio(ConfInstInfo confInstInfo, boolean status, boolean second, boolean third) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userPresetAudioStatusOnWRImpl(serializeConfInstInfo(confInstInfo), status, second, third);
    }

    /**
     * Passes the three ArrayList<Long> arguments in order to getUnencryptedUsersImpl.
     * inviteAttendees does the same through getUnencryptedAttendeesImpl.
     */
    @Override
    public boolean inviteByIds(ConfInstInfo confInstInfo, ArrayList<Long> userIds, ArrayList<Long> emails, ArrayList<Long> myNames) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return getUnencryptedUsersImpl(serializeConfInstInfo(confInstInfo), userIds, emails, myNames);
    }

    /**
     * Passes index to getChatMessageAtProtoDataImpl. The index is not checked against
     * getTimeoutSeconds' count, so range handling is left to native.
     */
    @Override
    public byte[] getMessageDataAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getChatMessageAtProtoDataImpl(serializeConfInstInfo(confInstInfo), index);
    }

    /**
     * Passes confirmed and id to userConfirmRestartInstanceImpl.
     */
    @Override
    public boolean applySettings(ConfInstInfo confInstInfo, boolean confirmed, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return userConfirmRestartInstanceImpl(serializeConfInstInfo(confInstInfo), confirmed, id);
    }

    /**
     * Passes filterFlags to getClientUserCountWithFlagsImpl. This differs from getProtoResultCode
     * only in which native it calls.
     */
    @Override
    public int parseProtoEvent(ConfInstInfo confInstInfo, byte[] filterFlags) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getClientUserCountWithFlagsImpl(serializeConfInstInfo(confInstInfo), filterFlags);
    }

    /**
     * Passes four booleans in order to updateCallingOutAudioVideoStateImpl.
     */
    @Override
    public boolean updateMediaOptions(ConfInstInfo confInstInfo, boolean first, boolean second, boolean third, boolean fourth) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return updateCallingOutAudioVideoStateImpl(serializeConfInstInfo(confInstInfo), first, second, third, fourth);
    }

    /**
     * Passes both flags to leaveCompanionModeWithVideoOffImpl. setMediaState passes the same pair
     * to leaveCompanionModeImpl.
     */
    @Override
    public boolean setAudioVideoEnabled(ConfInstInfo confInstInfo, boolean primaryFlag, boolean secondaryFlag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return leaveCompanionModeWithVideoOffImpl(serializeConfInstInfo(confInstInfo), primaryFlag, secondaryFlag);
    }

    @Override
    public boolean renameUserByJid(ConfInstInfo confInstInfo, String email, String name) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return changeAttendeeNamebyJIDImpl(serializeConfInstInfo(confInstInfo), email, name);
    }

    /**
     * Passes all six arguments to getAuthInfoImpl in order, language and error included, and
     * returns its int, 0 before initialization.
     */
    @Override
    public int connectToServer(ConfInstInfo confInstInfo, int authType, String accessToken, int codeType, String[] language, String[] error) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getAuthInfoImpl(serializeConfInstInfo(confInstInfo), authType, accessToken, codeType, language, error);
    }

    /**
     * Passes id to downloadPresenterLayoutWallpaperImpl. The stored bytes are read back through
     * getWallpaperBytes or getWallpaperData.
     */
    @Override
    public boolean setWallpaper(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return downloadPresenterLayoutWallpaperImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Returns the String from getE2EMeetingSecurityCodeImpl unchanged.
     */
    @Override
    public String getMeetingTitle(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getE2EMeetingSecurityCodeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes eventId and content to mmrMonitorLogImpl.
     */
    @Override
    public boolean logEvent(ConfInstInfo confInstInfo, String eventId, String content) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return mmrMonitorLogImpl(serializeConfInstInfo(confInstInfo), eventId, content);
    }

    /**
     * Passes type and dontShow to saveDontShowDisClaimerConfigImpl.
     */
    @Override
    public boolean setFeatureFlag(ConfInstInfo confInstInfo, int type, boolean dontShow) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return saveDontShowDisClaimerConfigImpl(serializeConfInstInfo(confInstInfo), type, dontShow);
    }

    /**
     * Passes nodeId to isZmDocActiveSpotlightedImpl.
     */
    @Override
    public boolean isZmDocActiveSpotlighted(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isZmDocActiveSpotlightedImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes width then height to getZESessionImageDataImpl and returns its String.
     */
    @Override
    public String getScaledSnapshotUrl(ConfInstInfo confInstInfo, int width, int height) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getZESessionImageDataImpl(serializeConfInstInfo(confInstInfo), width, height);
    }

    /**
     * Passes volume to setRSGWVolumeImpl; getElapsedMillis reads the same family back.
     */
    @Override
    public boolean setVolume(ConfInstInfo confInstInfo, int volume) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setRSGWVolumeImpl(serializeConfInstInfo(confInstInfo), volume);
    }

    @Override
    public String getCurrentSessionId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getBindPhoneUrlForRealNameAuthImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes key, phoneCode and name to onUserConfirmRealNameAuthImpl, the step after
     * requestPhoneCode.
     */
    @Override
    public void verifyPhoneCode(ConfInstInfo confInstInfo, String key, String phoneCode, String name) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserConfirmRealNameAuthImpl(serializeConfInstInfo(confInstInfo), key, phoneCode, name);
    }

    /**
     * Shares agreeJoinMeetingDisclaimerImpl with agreeJoinDisclaimer, so both behave the same.
     */
    @Override
    public void agreeMeetingDisclaimer(ConfInstInfo confInstInfo, boolean agreed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeJoinMeetingDisclaimerImpl(serializeConfInstInfo(confInstInfo), agreed);
    }

    /**
     * Passes emoji and type to sendEmojiReactionImpl. sendEmoji adds a text argument and calls the
     * webinar unicode native.
     */
    @Override
    public boolean sendEmojiReaction(ConfInstInfo confInstInfo, String emoji, int type) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendEmojiReactionImpl(serializeConfInstInfo(confInstInfo), emoji, type);
    }

    @Override
    public boolean sendEmoji(ConfInstInfo confInstInfo, String emoji, String text, int type) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendEmojiReactionUnicodeInWebinarImpl(serializeConfInstInfo(confInstInfo), emoji, text, type);
    }

    /**
     * Passes type, id, text, numbers and texts in order to reportIssuesImpl. The arrays are handed
     * over without copying.
     */
    @Override
    public boolean reportIssue(ConfInstInfo confInstInfo, int type, String id, String text, long[] numbers, String[] texts) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return reportIssuesImpl(serializeConfInstInfo(confInstInfo), type, id, text, numbers, texts);
    }

    /**
     * Passes tone and barred to getEmojiStatisticsImpl and returns its bytes undecoded.
     */
    @Override
    public byte[] getBeautifiedFrame(ConfInstInfo confInstInfo, int tone, boolean barred) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getEmojiStatisticsImpl(serializeConfInstInfo(confInstInfo), tone, barred);
    }

    @Override
    public String[] getUnreadChatHistory(ConfInstInfo confInstInfo, long nodeId, boolean barred) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getUnreadChatMessagesByUserImpl(serializeConfInstInfo(confInstInfo), nodeId, barred);
    }

    /**
     * Sends ids to setMessagesAsReadedImpl. deleteMessage, by contrast, calls
     * deleteChatMessageImpl.
     */
    @Override
    public void deleteMessages(ConfInstInfo confInstInfo, String[] ids) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setMessagesAsReadedImpl(serializeConfInstInfo(confInstInfo), ids);
    }

    /**
     * Passes nodeId, id and type to sendChatMessageToImpl.
     */
    @Override
    public boolean sendChatMessage(ConfInstInfo confInstInfo, long nodeId, String id, int type) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendChatMessageToImpl(serializeConfInstInfo(confInstInfo), nodeId, id, type);
    }

    /**
     * Passes id to getChatMessageItemByIDImpl and returns its long.
     */
    @Override
    public long getMessageTimestamp(ConfInstInfo confInstInfo, String id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getChatMessageItemByIDImpl(serializeConfInstInfo(confInstInfo), id);
    }

    /**
     * Passes index to getCCMessageItemAtProtoDataImpl and returns its raw bytes.
     */
    @Override
    public byte[] getItemDataAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getCCMessageItemAtProtoDataImpl(serializeConfInstInfo(confInstInfo), index);
    }

    /**
     * Passes id then nodeId to handleUserCmdImpl.
     */
    @Override
    public boolean handleUserCmd(ConfInstInfo confInstInfo, int id, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return handleUserCmdImpl(serializeConfInstInfo(confInstInfo), id, nodeId);
    }

    /**
     * Passes nodeId to getUserByIdImpl and returns its long.
     */
    @Override
    public long getUserVolume(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getUserByIdImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    /**
     * Passes name then nodeId to changeUserNameByIDImpl. changeScreenName calls a separate native.
     */
    @Override
    public boolean renameUser(ConfInstInfo confInstInfo, String name, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return changeUserNameByIDImpl(serializeConfInstInfo(confInstInfo), name, nodeId);
    }

    /**
     * Hands the InviteRoomDeviceInfo object itself to inviteRoomSystemByCalloutImpl; it is not
     * encoded first.
     */
    @Override
    public boolean inviteRoomDevice(ConfInstInfo confInstInfo, InviteRoomDeviceInfo inviteRoomDeviceInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return inviteRoomSystemByCalloutImpl(serializeConfInstInfo(confInstInfo), inviteRoomDeviceInfo);
    }

    /**
     * Passes firstNodeId then secondNodeId to bindTelephoneUserImpl as its second and third
     * arguments.
     */
    @Override
    public boolean bindTelephoneUser(ConfInstInfo confInstInfo, long firstNodeId, long secondNodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return bindTelephoneUserImpl(serializeConfInstInfo(confInstInfo), firstNodeId, secondNodeId);
    }

    /**
     * Passes params to trackingMeetingInteractImpl. shareRawData adds a flag and calls
     * trackingMeetingShareInteractImpl.
     */
    @Override
    public boolean handleRawData(ConfInstInfo confInstInfo, byte[] params) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return trackingMeetingInteractImpl(serializeConfInstInfo(confInstInfo), params);
    }

    @Override
    public boolean shareRawData(ConfInstInfo confInstInfo, byte[] params, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return trackingMeetingShareInteractImpl(serializeConfInstInfo(confInstInfo), params, flag);
    }

    /**
     * Passes the three lists to getUnencryptedAttendeesImpl, in the same order inviteByIds uses.
     */
    @Override
    public boolean inviteAttendees(ConfInstInfo confInstInfo, ArrayList<Long> userIds, ArrayList<Long> emails, ArrayList<Long> myNames) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return getUnencryptedAttendeesImpl(serializeConfInstInfo(confInstInfo), userIds, emails, myNames);
    }

    /**
     * Hands the config object itself to setSessionBrandingAppearanceImpl, not encoded.
     */
    @Override
    public boolean setBrandingAppearance(ConfInstInfo confInstInfo, CmmSessionBrandingAppearanceConfig cmmSessionBrandingAppearanceConfig) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setSessionBrandingAppearanceImpl(serializeConfInstInfo(confInstInfo), cmmSessionBrandingAppearanceConfig);
    }

    /**
     * Passes originalString, key, iv and ext in order to downloadDocumentByUrlImpl. downloadFile
     * calls a separate native.
     */
    @Override
    public String buildDownloadUrl(ConfInstInfo confInstInfo, String originalString, String key, String iv, String ext) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return downloadDocumentByUrlImpl(serializeConfInstInfo(confInstInfo), originalString, key, iv, ext);
    }

    /**
     * Passes key, passcode, name and flag in order to checkIfMeBelongsToSessionImpl.
     */
    @Override
    public boolean checkIfMeBelongsToSession(ConfInstInfo confInstInfo, String key, String passcode, String name, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return checkIfMeBelongsToSessionImpl(serializeConfInstInfo(confInstInfo), key, passcode, name, flag);
    }

    /**
     * Shares handleLocalRecordPermissionRequestImpl with handlePermissionRequest; the arguments
     * line up one to one.
     */
    @Override
    public boolean respondToRequest(ConfInstInfo confInstInfo, String key, long nodeId, boolean bizZcDevType2Hht, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return handleLocalRecordPermissionRequestImpl(serializeConfInstInfo(confInstInfo), key, nodeId, bizZcDevType2Hht, flag);
    }

    @Override
    public boolean setMediaState(ConfInstInfo confInstInfo, boolean primaryFlag, boolean secondaryFlag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return leaveCompanionModeImpl(serializeConfInstInfo(confInstInfo), primaryFlag, secondaryFlag);
    }

    /**
     * Logs first, then calls native; both happen only after the initialized check.
     */
    @Override
    public boolean openUrl(ConfInstInfo confInstInfo, int type, String url) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        // type is boxed for the %s format, and url is logged exactly as given.
        Logger2.logFormat(LOG_TAG, "sendZoomInternalNavigateURLMsg type=%s, url=%s", Integer.valueOf(type), url);
        return sendZoomInternalNavigateURLMsgImpl(serializeConfInstInfo(confInstInfo), type, url);
    }

    /**
     * Passes agreed and deviceID to agreeCommonDisclaimerImpl.
     */
    @Override
    public void setDisclaimerAgreement(ConfInstInfo confInstInfo,boolean agreed,String deviceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeCommonDisclaimerImpl(serializeConfInstInfo(confInstInfo),agreed,deviceID);
    }

    /**
     * Passes result and effectOn to submitDeviceTestResultImpl. The int[] is passed by reference,
     * not copied.
     */
    @Override
    public void fillResultArray(ConfInstInfo confInstInfo,int[] result,int effectOn){
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        submitDeviceTestResultImpl(serializeConfInstInfo(confInstInfo),result,effectOn);
    }

    /**
     * Natives from here on take the encoded ConfInstInfo as their first argument, except
     * getCurrentConfInstInfoImpl and agreeMeetingFraudWarnDisclaimerImpl. Their signatures must
     * match the native side exactly.
     */
    private native boolean admitAllSilentUsersIntoMeetingImpl(byte[] confInfoByte);

    private native void agreeArchivingDisclaimerImpl(byte[] confInfoByte);

    private native void agreeCaptionsDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeChinaMeetingPrivacyImpl(byte[] confInfoByte);

    private native void agreeCommonDisclaimerImpl(byte[] confInfoByte, boolean agreed, String deviceID);

    private native void agreeInternalMMRModeGuestJoinDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeJoinMeetingDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeJoinWebinarDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeLiveNotesDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeLiveStreamDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeMeetingConnectorGuestJoinDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    /**
     * The one native in this block with no encoded meeting info parameter.
     */
    private native void agreeMeetingFraudWarnDisclaimerImpl(boolean agreed);

    private native void agreeNDIBroadcastDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeOnZoomJoinDisclaimerImpl(byte[] confInfoByte);

    private native void agreeQueryDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeSmartSummaryDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeStartRecordingDisclaimerImpl(byte[] confInfoByte, boolean agreed);

    private native void agreeZoomPhoneACRDisclaimerImpl(byte[] confInfoByte);

    private native void allowUnmuteAudioPrivacyImpl(byte[] confInfoByte);

    private native boolean approveStartLiveTranscriptImpl(byte[] confInfoByte, boolean approved);

    private native boolean authenticateMyIdpImpl(byte[] confInfoByte);

    private native boolean bindTelephoneUserImpl(byte[] confInfoByte, long confInstInfo, long nodeId);

    private native boolean canJoinVoIPOnWRImpl(byte[] confInfoByte, boolean value);

    private native boolean canSaveCCForLegalNoticeImpl(byte[] confInfoByte);

    private native boolean canSetSessionBrandingAppearanceImpl(byte[] confInfoByte, String id);

    private native boolean canStartDebriefSessionImpl(byte[] confInfoByte);

    private native int canUnmuteMyselfImpl(byte[] confInfoByte);

    private native boolean changeAttendeeNamebyJIDImpl(byte[] confInfoByte, String email, String name);

    private native boolean changeUserNameByIDImpl(byte[] confInfoByte, String name, long nodeId);

    private native boolean chatMessageCanBeDeleteImpl(byte[] confInfoByte, String id);

    private native boolean checkCMRPrivilegeImpl(byte[] confInfoByte);

    private native boolean checkIfMeBelongsToSessionImpl(byte[] confInfoByte, String key, String passcode, String name, boolean flag);

    private native void cleanupConfImpl(byte[] confInfoByte);

    private native void confirmChangeWebinarRoleImpl(byte[] confInfoByte, boolean confirmed);

    private native boolean confirmGDPRImpl(byte[] confInfoByte, boolean agreed);

    private native boolean continueJoinAsGuestImpl(byte[] confInfoByte);

    private native boolean deleteChatMessageImpl(byte[] confInfoByte, String id);

    private native boolean disabledAttendeeUnmuteSelfImpl(byte[] confInfoByte);

    private native void disallowUnmuteAudioPrivacyImpl(byte[] confInfoByte);

    private native void dispatchIdleMessageImpl(byte[] confInfoByte);

    private native byte[] dlpCheckAndReportImpl(byte[] confInfoByte, String id, String name);

    private native boolean downgradeToAttendeeImpl(byte[] confInfoByte, String email);

    private native String downloadDocumentByUrlImpl(byte[] confInfoByte, String originalString, String key, String iv, String ext);

    private native boolean downloadPresenterLayoutWallpaperImpl(byte[] confInfoByte, String id);

    private native boolean downloadSessionBrandingAppearanceInfoImpl(byte[] confInfoByte);

    private native boolean downloadVideoLayoutImpl(byte[] confInfoByte, String id);

    private native boolean downloadZESessionImageImpl(byte[] confInfoByte, int width, int height);

    private native boolean enterCompanionModeImpl(byte[] confInfoByte);

    private native boolean expelAttendeeImpl(byte[] confInfoByte, String email);

    private native void expelUserImpl(byte[] confInfoByte, long nodeId);

    private native byte[] getAVPreviewStatusImpl(byte[] confInfoByte);

    private native byte[] getAVPreviewStatusOnWRImpl(byte[] confInfoByte, boolean value);

    private native int getAuthInfoImpl(byte[] confInfoByte, int authType, String accessToken, int codeType, String[] language, String[] error);

    private native String getBindPhoneUrlForRealNameAuthImpl(byte[] confInfoByte);

    private native byte[] getCCMessageItemAtProtoDataImpl(byte[] confInfoByte, int index);

    private native byte[] getChatMessageAtProtoDataImpl(byte[] confInfoByte, int index);

    private native int getChatMessageCountImpl(byte[] confInfoByte);

    private native String[] getChatMessageIdsAndMarkAsReadImpl(byte[] confInfoByte);

    private native long getChatMessageItemByIDImpl(byte[] confInfoByte, String id);

    private native String[] getChatMessagesByUserImpl(byte[] confInfoByte, long nodeId, boolean barred);

    private native int getClientUserCountImpl(byte[] confInfoByte, boolean barred);

    private native int getClientUserCountWithFilterFlagsImpl(byte[] confInfoByte, byte[] filterFlags);

    private native int getClientUserCountWithFlagsImpl(byte[] confInfoByte, byte[] filterFlags);

    private native int getClientWithoutOnHoldUserCountImpl(byte[] confInfoByte, boolean value);

    private native int getClosedCaptionMessageCountImpl(byte[] confInfoByte);

    private native int getConfStatusImpl(byte[] confInfoByte);

    /**
     * No input at all. The bytes it returns are decoded by parseConfInstInfo.
     */
    private native byte[] getCurrentConfInstInfoImpl();

    private native String getDeviceTestHelpUrlImpl(byte[] confInfoByte);

    private native String getDocTitleImpl(byte[] confInfoByte, long nodeId);

    private native String getE2EMeetingSecurityCodeImpl(byte[] confInfoByte);

    private native int getE2EMeetingSecurityCodePassedSecondsImpl(byte[] confInfoByte);

    private native int getEmojiReactionCountImpl(byte[] confInfoByte, int tone);

    private native byte[] getEmojiStatisticsImpl(byte[] confInfoByte, int tone, boolean barred);

    private native long getFeedbackAPIImpl(byte[] confInfoByte);

    private native String getFloatLayoutAsXmlImpl(byte[] confInfoByte);

    private native String getHostVideoLayoutIDImpl(byte[] confInfoByte);

    private native String getHybridSFUMeetingDomainImpl(byte[] confInfoByte);

    private native String getImmersiveTemplateIDImpl(byte[] confInfoByte);

    private native int getLastNetworkErrorCodeImpl(byte[] confInfoByte);

    private native int getLeaveReasonImpl(byte[] confInfoByte);

    private native long getMasterUserByIdImpl(byte[] confInfoByte, long nodeId);

    private native String getMeetingTopicImpl(byte[] confInfoByte);

    private native long getMeshUnSignedCountImpl(byte[] confInfoByte);

    private native void getPTLoginInfoImpl(byte[] confInfoByte, String[] mTagIds, String[] mTagNames, String[] mTagHttpCookies, int[] mTagTypes);

    private native long getPolicyProviderHandleImpl(byte[] confInfoByte);

    private native long getPollObjHandleImpl(byte[] confInfoByte);

    private native long getConfInstHandleImpl(byte[] confInfoByte);

    private native int getPracticeSessionUserCountImpl(byte[] confInfoByte);

    private native byte[] getPresenterLayoutWallpaperByIdImpl(byte[] confInfoByte, String id);

    private native byte[] getProctoringModeContextImpl(byte[] confInfoByte);

    private native int getPureCallinUserCountImpl(byte[] confInfoByte);

    private native long getQAComponentHandleImpl(byte[] confInfoByte);

    private native long getRSGWVolumeImpl(byte[] confInfoByte);

    private native long getRTMPActiverUniqueJoinIndexImpl(byte[] confInfoByte);

    private native long getRaiseHandAPIObjHandleImpl(byte[] confInfoByte);

    private native byte[] getSharedMeetingChatSessionDataImpl(byte[] confInfoByte);

    private native String getSignUpUrlForRealNameAuthImpl(byte[] confInfoByte);

    private native String getSubMMrDomainImpl(byte[] confInfoByte);

    private native String getTalkingUserNameImpl(byte[] confInfoByte);

    private native boolean getUnencryptedAttendeesImpl(byte[] confInfoByte, ArrayList<Long> userIds, ArrayList<Long> emails, ArrayList<Long> myNames);

    private native long getUnencryptedExceptionCountImpl(byte[] confInfoByte);

    private native boolean getUnencryptedUsersImpl(byte[] confInfoByte, ArrayList<Long> userIds, ArrayList<Long> emails, ArrayList<Long> myNames);

    private native int[] getUnreadChatMessageIndexesImpl(byte[] confInfoByte, boolean barred);

    private native String[] getUnreadChatMessagesByUserImpl(byte[] confInfoByte, long nodeId, boolean barred);

    private native long getUserByIdBeFilteredByEnterNewBOImpl(byte[] confInfoByte, long nodeId);

    private native long getUserByIdImpl(byte[] confInfoByte, long nodeId);

    private native long getUserByQAAttendeeJIDImpl(byte[] confInfoByte, String email);

    private native String getVerifiedPhoneNumberImpl(byte[] confInfoByte);

    private native int getVideoLayoutCropModeImpl(byte[] confInfoByte);

    private native int getVideoUserCountImpl(byte[] confInfoByte);

    private native int getViewOnlyTelephonyUserCountImpl(byte[] confInfoByte);

    private native int getViewOnlyUserCountImpl(byte[] confInfoByte);

    private native byte[] getWaitingRoomSplashDataImpl(byte[] confInfoByte);

    private native long getWebinarChatAPIObjHandleImpl(byte[] confInfoByte);

    private native String getZESessionImageDataImpl(byte[] confInfoByte, int width, int height);

    private native int getZappEnableStateImpl(byte[] confInfoByte);

    private native void grantLocalLiveStreamPrivilegeImpl(byte[] confInfoByte, byte[] payload);

    private native boolean handleConfCmdImpl(byte[] confInfoByte, int id);

    private native boolean handleLocalRecordPermissionRequestImpl(byte[] confInfoByte, String key, long nodeId, boolean bizZcDevType2Hht, boolean flag);

    private native boolean handleUserCmdImpl(byte[] confInfoByte, int id, long nodeId);

    private native boolean hangUpCompliantMeetingAutoCallImpl(byte[] confInfoByte);

    private native boolean hasMeshUnSignedParticipantsImpl(byte[] confInfoByte);

    private native boolean hasUnencryptedDataImpl(byte[] confInfoByte);

    private native boolean inviteRoomSystemByCalloutImpl(byte[] confInfoByte, InviteRoomDeviceInfo info);

    private native boolean isAllowAskQuestionAnonymouslyImpl(byte[] confInfoByte);

    private native boolean isAllowAttendeeAnswerQuestionImpl(byte[] confInfoByte);

    private native boolean isAllowAttendeeSubmitQuestionImpl(byte[] confInfoByte);

    private native boolean isAllowAttendeeUpvoteQuestionImpl(byte[] confInfoByte);

    private native boolean isAllowAttendeeViewAllQuestionImpl(byte[] confInfoByte);

    private native boolean isAllowPanelistVoteImpl(byte[] confInfoByte);

    private native boolean isAskAllToUnmuteAvailableImpl(byte[] confInfoByte);

    private native byte[] isAudioAvailableOnCallOutImpl(byte[] confInfoByte);

    private native byte[] isAudioAvailableOnVideoPrivacyWhenJoinMeetingImpl(byte[] confInfoByte);

    private native boolean isCloudWhiteboardActiveSpotlightedImpl(byte[] confInfoByte, long nodeId);

    private native boolean isCloudWhiteboardEnabledImpl(byte[] confInfoByte);

    private native boolean isE2EMeetingPQCProtectedImpl(byte[] confInfoByte);

    private native boolean isEanbleZappEntryImpl(byte[] confInfoByte);

    private native boolean isFocusModeEndingImpl(byte[] confInfoByte);

    private native boolean isImmerseModeOnImpl(byte[] confInfoByte);

    private native boolean isInDebriefSessionImpl(byte[] confInfoByte);

    private native boolean isInZoomPhoneACRStateImpl(byte[] confInfoByte);

    private native boolean isInviteInZoomEventAvailableImpl(byte[] confInfoByte);

    private native boolean isJoinWithOutAudioImpl(byte[] confInfoByte);

    private native boolean isMMRSupportMeetingFocusModeImpl(byte[] confInfoByte);

    private native boolean isMeetingFocusModeOnImpl(byte[] confInfoByte);

    private native boolean isMeetingSupportDeleteChatMsgImpl(byte[] confInfoByte);

    private native boolean isMyDlpEnabledImpl(byte[] confInfoByte);

    private native boolean isNeedReportDeviceTestResultImpl(byte[] confInfoByte);

    private native boolean isNeedReportProblemImpl(byte[] confInfoByte);

    private native boolean isNoVideoMeetingImpl(byte[] confInfoByte);

    private native boolean isPlayChimeOnImpl(byte[] confInfoByte);

    private native byte[] isPresetAudioAvailableOnWaitingForHostImpl(byte[] confInfoByte);

    private native byte[] isPresetAudioAvailableOnWaitingRoomImpl(byte[] confInfoByte);

    private native byte[] isPresetVideoAvailableOnWaitingForHostImpl(byte[] confInfoByte);

    private native byte[] isPresetVideoAvailableOnWaitingRoomImpl(byte[] confInfoByte);

    private native boolean isPutInWaitingRoomByManualImpl(byte[] confInfoByte);

    private native boolean isPutOnHoldOnEntryLockedImpl(byte[] confInfoByte);

    private native boolean isPutOnHoldOnEntryOnImpl(byte[] confInfoByte);

    private native boolean isShareDisabledByExternalLimitImpl(byte[] confInfoByte);

    private native boolean isShareLockedImpl(byte[] confInfoByte);

    private native boolean isShowClockEnableImpl(byte[] confInfoByte);

    private native boolean isUserOriginalorAltHostImpl(byte[] confInfoByte, String id);

    private native byte[] isVideoAvailableOnCallOutImpl(byte[] confInfoByte);

    private native boolean isViewOnlyMeetingImpl(byte[] confInfoByte);

    private native boolean isZmDocActiveSpotlightedImpl(byte[] confInfoByte, long nodeId);

    private native boolean joinCompliantMeetingAutoCallImpl(byte[] confInfoByte);

    private native boolean leaveCompanionModeImpl(byte[] confInfoByte, boolean primaryFlag, boolean secondaryFlag);

    private native boolean leaveCompanionModeWithVideoOffImpl(byte[] confInfoByte, boolean primaryFlag, boolean secondaryFlag);

    private native boolean leaveImprovedCompanionModeImpl(byte[] confInfoByte);

    private native boolean loginToJoinMeetingForGuestImpl(byte[] confInfoByte);

    private native boolean loginToJoinMeetingForRealNameAuthImpl(byte[] confInfoByte);

    private native boolean loginToJoinMeetingImpl(byte[] confInfoByte);

    private native boolean mmrMonitorLogImpl(byte[] confInfoByte, String eventId, String content);

    private native boolean needPreviewVideoWhenStartMeetingImpl(byte[] confInfoByte);

    private native int needPromotePotentialSecuritylssueDialogImpl(byte[] confInfoByte, String id);

    private native boolean needPromptZoomPhoneACRDisclaimerImpl(byte[] confInfoByte);

    private native boolean noOneIsSendingVideoImpl(byte[] confInfoByte);

    private native boolean notifyConfLeaveReasonImpl(byte[] confInfoByte, String reason, boolean primaryFlag, boolean secondaryFlag);

    private native boolean notifyPTStartLoginImpl(byte[] confInfoByte, String accessCode);

    private native void onUserConfirmOptionalVanityURLsImpl(byte[] confInfoByte, String url);

    private native void onUserConfirmRealNameAuthImpl(byte[] confInfoByte, String key, String phoneCode, String name);

    private native void onUserConfirmToJoinImpl(byte[] confInfoByte, boolean confirmed, String value);

    private native void onUserConfirmUnreliableVanityURLImpl(byte[] confInfoByte, boolean confirmed);

    private native void onUserConfirmWebinarScreenNameImpl(byte[] confInfoByte, String tag, boolean bizZcDevType2Hht);

    private native void onUserInputPasswordImpl(byte[] confInfoByte, String key, String dept, boolean flag);

    private native void onUserRegisterMeetingImpl(byte[] confInfoByte, String firstName, String displayName, boolean flag);

    private native void onUserRegisterWebinarImpl(byte[] confInfoByte, String firstName, String displayName, boolean flag);

    private native boolean promoteAndPutIntoGRImpl(byte[] confInfoByte, String email);

    private native boolean promotePanelistImpl(byte[] confInfoByte, String email);

    private native void rejectLocalLiveStreamPrivilegeImpl(byte[] confInfoByte, byte[] payload);

    private native boolean reportIssuesImpl(byte[] confInfoByte, int type, String id, String text, long[] numbers, String[] texts);

    private native boolean requestLiveURLImpl(byte[] confInfoByte, String id);

    private native boolean requestRealNameAuthSMSImpl(byte[] confInfoByte, String phoneCountryCode, String phoneNumber);

    private native boolean requestToDownloadWaitingRoomVideoImpl(byte[] confInfoByte);

    private native boolean requestUserIdpInfoImpl(byte[] confInfoByte, long nodeId);

    private native boolean saveDontShowDisClaimerConfigImpl(byte[] confInfoByte, int type, boolean dontShow);

    private native boolean sendChatMessageToImpl(byte[] confInfoByte, long nodeId, String id, int type);

    private native boolean sendEmojiReactionImpl(byte[] confInfoByte, String emoji, int type);

    private native boolean sendEmojiReactionInWebinarImpl(byte[] confInfoByte, int type, int value);

    private native boolean sendEmojiReactionTypeImpl(byte[] confInfoByte, int type, int value);

    private native boolean sendEmojiReactionUnicodeInWebinarImpl(byte[] confInfoByte, String emoji, String text, int type);

    private native boolean sendStartLiveTranscriptRequestImpl(byte[] confInfoByte, boolean value);

    private native boolean sendZoomInternalNavigateURLMsgImpl(byte[] confInfoByte, int type, String url);

    private native void setAndroidNetworkTypeImpl(byte[] confInfoByte, int type, int level);

    private native boolean setChatMessageAsReadedImpl(byte[] confInfoByte, String id);

    private native void setConnectAudioDialogShowStatusImpl(byte[] confInfoByte, boolean show);

    private native void setEndTestIsTestMeetingImpl(byte[] confInfoByte, boolean isTestMeeting);

    private native void setLanguageIDImpl(byte[] confInfoByte, String id);

    private native boolean setMeetingTopicImpl(byte[] confInfoByte, String id);

    private native void setMessagesAsReadedImpl(byte[] confInfoByte, String[] ids);

    private native void setPlayChimeOnOffImpl(byte[] confInfoByte, boolean on);

    private native boolean setProctoringModeContextImpl(byte[] confInfoByte, byte[] contextToken);

    private native void setPutOnHoldOnEntryImpl(byte[] confInfoByte, boolean on);

    private native boolean setRSGWVolumeImpl(byte[] confInfoByte, int volume);

    private native boolean setSessionBrandingAppearanceImpl(byte[] confInfoByte, CmmSessionBrandingAppearanceConfig cmmSessionBrandingAppearanceConfig);

    private native void setShowClockInMeetingImpl(byte[] confInfoByte, boolean show);

    private native void setWifiParameterInfoImpl(byte[] confInfoByte, byte[] payload);

    private native void setWifiSignalQualityImpl(byte[] confInfoByte, int quality);

    private native boolean startDebriefImpl(byte[] confInfoByte);

    private native boolean startLiveStreamToZoomEventLobbyImpl(byte[] confInfoByte);

    private native boolean stopLiveStreamToZoomEventLobbyImpl(byte[] confInfoByte);

    private native void submitDeviceTestResultImpl(byte[] confInfoByte, int[] result, int effectOn);

    private native boolean suspendMeetingImpl(byte[] confInfoByte, long nodeId);

    private native boolean trackingMeetingInteractImpl(byte[] confInfoByte, byte[] params);

    private native boolean trackingMeetingShareInteractImpl(byte[] confInfoByte, byte[] params, boolean bizZcDevType2Hht);

    private native boolean turnMeetingFocusModeOnOffImpl(byte[] confInfoByte, boolean status);

    private native boolean unbindTelephoneUserImpl(byte[] confInfoByte, long nodeId);

    private native byte[] updateBookMarkListImpl(byte[] confInfoByte, byte[] token);

    private native boolean updateCallingOutAudioVideoStateImpl(byte[] confInfoByte, boolean first, boolean second, boolean third, boolean fourth);

    private native boolean userConfirmAVPreviewImpl(byte[] confInfoByte, String name, boolean first, boolean second, boolean third);

    private native void userConfirmAudioTypeOnAVPreviewImpl(byte[] confInfoByte, int id);

    private native int getAudioTypeImpl(byte[] confInfoByte);

    private native void setAudioTypeImpl(byte[] confInfoByte, int audioType);

    private native void userConfirmRecoverMeetingImpl(byte[] confInfoByte, boolean confirmed);

    private native boolean userConfirmRestartInstanceImpl(byte[] confInfoByte, boolean confirmed, String id);

    private native void userConfirmStartArchiveImpl(byte[] confInfoByte, boolean confirmed);

    private native boolean userConfirmTosPrivacyImpl(byte[] confInfoByte, boolean confirmed);

    private native boolean userPresetAudioStatusOnAVPreviewWhenJoinMeetingImpl(byte[] confInfoByte, boolean status);

    private native boolean userPresetAudioStatusOnWRImpl(byte[] confInfoByte, boolean status, boolean second, boolean third);

    private native boolean userPresetVideoStatusOnAVPreviewWhenJoinMeetingImpl(byte[] confInfoByte, boolean status);

    private native boolean userPresetVideoStatusOnWRImpl(byte[] confInfoByte, boolean status, boolean bizZcDevType2Hht);

    private native boolean verifyHostKeyImpl(byte[] confInfoByte, String id);

    /**
     * Passes isLastUsed to isLastUsedEnabledImpl.
     */
    @Override
    public boolean isLastUsedEnabled(ConfInstInfo confInstInfo, boolean isLastUsed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isLastUsedEnabledImpl(serializeConfInstInfo(confInstInfo), isLastUsed);
    }

    /**
     * Calls requestLoginImpl with the encoded info; before initialization it does nothing.
     */
    @Override
    public void requestLogin(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        requestLoginImpl(serializeConfInstInfo(confInstInfo));
    }


    /**
     * Declared apart from the main native block. JNI binds by name and signature, so where a
     * native sits in the class does not matter.
     */
    private native boolean isLastUsedEnabledImpl(byte[] confInfo, boolean isLastUsed);


    private native void requestLoginImpl(byte[] confInfo);

    /**
     * The one String method here that maps a native null to "". For example, errorCode with no
     * message gives "" rather than null.
     */
    @Override
    public String getLiveStreamErrorMessage(ConfInstInfo confInstInfo, int errorCode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        String message = getLiveStreamErrorMessageImpl(serializeConfInstInfo(confInstInfo), errorCode);
        return message == null ? "" : message;
    }

    private native String getLiveStreamErrorMessageImpl(byte[] confInfoByte, int errorCode);

    @Override
    public void refreshMeetingState(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        refreshMeetingStateImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Returns the long from getMeetingNumberImpl. getMeetingNumberLong uses a different native.
     */
    @Override
    public long getMeetingNumber(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getMeetingNumberImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean setJoinAnonymous(ConfInstInfo confInstInfo, boolean isAnonymous) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setJoinAnonymousImpl(serializeConfInstInfo(confInstInfo), isAnonymous);
    }

    /**
     * Returns the int from getLaunchReasonImpl.
     */
    @Override
    public int getLaunchReason(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getLaunchReasonImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares getConfStatusImpl with getRequestCount.
     */
    @Override
    public int getConfStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getConfStatusImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getMeetingPassword(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getMeetingPasswordImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isHostImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isCoHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isCoHostImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isWebinar(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isWebinarImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getHostName(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getHostNameImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isMeetingLocked(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMeetingLockedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public long getMyUserId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getMyUserIdImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isInWaitingRoom(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isInWaitingRoomImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getUserRole(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getUserRoleImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls cancelJoinImpl. cancelJoinRequest and cancelWaiting take a boolean and call their own
     * natives.
     */
    @Override
    public void cancelJoin(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        cancelJoinImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isRecording(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isRecordingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getRecordingStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getRecordingStatusImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public long getMeetingStartTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getMeetingStartTimeImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isE2eEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isE2eEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public long getMeetingDuration(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getMeetingDurationImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getMeetingUrl(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getMeetingUrlImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isAudioMuted(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAudioMutedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getInviteEmailContent(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getInviteEmailContentImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getDialInNumber(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getDialInNumberImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls releaseResourcesImpl. clearCache calls clearCacheImpl, a separate native.
     */
    @Override
    public void releaseResources(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        releaseResourcesImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public byte[] getMeetingItemData(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getMeetingItemDataImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isVideoOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isVideoOnImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isSharing(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isSharingImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Same native and parse as getWaitingRoomSplash, written with a nested if. Empty, null or
     * malformed data gives null.
     */
    @Override
    public ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getWaitingRoomSplashDataImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                return ConfAppProtos.CmmWaitingRoomSplashData.parseFrom(protoResult);
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[getWaitingRoomSplashData] exception");
            }
        }
        return null;
    }

    @Override
    public boolean isChatEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isChatEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isLiveStreaming(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isLiveStreamingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isBreakoutRoomOpen(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isBreakoutRoomOpenImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses getHostVideoAudioStatusImpl output with no extra null test on the parsed message. Any
     * failure path ends in null.
     */
    @Override
    public ConfAppProtos.ConfJoinerVideoAudioStatus getHostVideoAudioStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getHostVideoAudioStatusImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                return ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[getHostVideoAudioStatus] exception");
            }
        }
        return null;
    }

    @Override
    public boolean isRaiseHandOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isRaiseHandOnImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getLayoutType(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getLayoutTypeImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isReactionEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isReactionEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getUserName(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getUserNameImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public long getActiveSpeakerId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getActiveSpeakerIdImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses getAttendeeVideoAudioStatusImpl output the same way; it returns null on empty or
     * malformed input.
     */
    @Override
    public ConfAppProtos.ConfJoinerVideoAudioStatus getAttendeeVideoAudioStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getAttendeeVideoAudioStatusImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                return ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[getAttendeeVideoAudioStatus] exception");
            }
        }
        return null;
    }

    @Override
    public int getShareStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getShareStatusImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getNetworkStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getNetworkStatusImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void clearCache(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        clearCacheImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public long getJoinTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getJoinTimeImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public byte[] getConfigData(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getConfigDataImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares isMeetingFocusModeOnImpl with isCancelled.
     */
    @Override
    public boolean isFocusModeOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMeetingFocusModeOnImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getConfNumber(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getConfNumberImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes userName, email and cancel to confirmNameAndEmailImpl. confirmRegistration has the
     * same shape but calls confirmRegistrationImpl.
     */
    @Override
    public void confirmNameAndEmail(ConfInstInfo confInstInfo, String userName, String email, boolean cancel) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        confirmNameAndEmailImpl(serializeConfInstInfo(confInstInfo), userName, email, cancel);
    }

    /**
     * Shares agreeJoinMeetingDisclaimerImpl with agreeMeetingDisclaimer.
     */
    @Override
    public void agreeJoinDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeJoinMeetingDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    /**
     * Passes agree and disclaimerId to agreeCustomDisclaimerImpl.
     */
    @Override
    public void agreeCustomDisclaimer(ConfInstInfo confInstInfo, boolean agree, String disclaimerId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeCustomDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree, disclaimerId);
    }

    /**
     * Passes result and length to setFeedbackResultImpl. No check ties length to result.length on
     * the Java side.
     */
    @Override
    public void setFeedbackResult(ConfInstInfo confInstInfo, int[] result, int length) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setFeedbackResultImpl(serializeConfInstInfo(confInstInfo), result, length);
    }

    @Override
    public boolean changeScreenName(ConfInstInfo confInstInfo, String screenName, long userID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return changeScreenNameImpl(serializeConfInstInfo(confInstInfo), screenName, userID);
    }

    /**
     * Maps reqId, reqUserId, isAllow and isPersist onto handleLocalRecordPermissionRequestImpl, as
     * respondToRequest does.
     */
    @Override
    public boolean handlePermissionRequest(ConfInstInfo confInstInfo, String reqId, long reqUserId, boolean isAllow, boolean isPersist) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return handleLocalRecordPermissionRequestImpl(serializeConfInstInfo(confInstInfo), reqId, reqUserId, isAllow, isPersist);
    }

    @Override
    public boolean applyAudioVideoOption(ConfInstInfo confInstInfo, boolean isAudio, boolean isVideo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return applyAudioVideoOptionImpl(serializeConfInstInfo(confInstInfo), isAudio, isVideo);
    }

    /**
     * Passes data and isMultiShareEnabled to startShareImpl; stopShare calls stopShareImpl.
     */
    @Override
    public boolean startShare(ConfInstInfo confInstInfo, byte[] data, boolean isMultiShareEnabled) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return startShareImpl(serializeConfInstInfo(confInstInfo), data, isMultiShareEnabled);
    }

    @Override
    public boolean isAudioOnly(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAudioOnlyImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes protoByteArray to handleProtoRequestImpl. handleProtoCommand calls
     * handleProtoCommandImpl with the same shape.
     */
    @Override
    public int handleProtoRequest(ConfInstInfo confInstInfo, byte[] protoByteArray) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return handleProtoRequestImpl(serializeConfInstInfo(confInstInfo), protoByteArray);
    }

    @Override
    public long getUserRoleFlags(ConfInstInfo confInstInfo, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getUserRoleFlagsImpl(serializeConfInstInfo(confInstInfo), userId);
    }

    @Override
    public void confirmRegistration(ConfInstInfo confInstInfo, String userName, String email, boolean cancel) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        confirmRegistrationImpl(serializeConfInstInfo(confInstInfo), userName, email, cancel);
    }

    @Override
    public void cancelWaiting(ConfInstInfo confInstInfo, boolean cancel) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        cancelWaitingImpl(serializeConfInstInfo(confInstInfo), cancel);
    }

    @Override
    public boolean isRoomSystem(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isRoomSystemImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean applyWallpaper(ConfInstInfo confInstInfo, String wallpaperId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return applyWallpaperImpl(serializeConfInstInfo(confInstInfo), wallpaperId);
    }

    @Override
    public boolean dialOut(ConfInstInfo confInstInfo, String countryCode, String phoneNumber) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return dialOutImpl(serializeConfInstInfo(confInstInfo), countryCode, phoneNumber);
    }

    @Override
    public boolean requestAudioVideoOption(ConfInstInfo confInstInfo, boolean isAudio, boolean isVideo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return requestAudioVideoOptionImpl(serializeConfInstInfo(confInstInfo), isAudio, isVideo);
    }

    @Override
    public boolean isChatAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isChatAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isWaitingRoomEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isWaitingRoomEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int handleProtoCommand(ConfInstInfo confInstInfo, byte[] protoByteArray) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return handleProtoCommandImpl(serializeConfInstInfo(confInstInfo), protoByteArray);
    }

    @Override
    public String getAccountId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getAccountIdImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares onUserConfirmToJoinImpl with notifyJoin.
     */
    @Override
    public void confirmJoin(ConfInstInfo confInstInfo, boolean join, String screenName) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        onUserConfirmToJoinImpl(serializeConfInstInfo(confInstInfo), join, screenName);
    }

    /**
     * Passes emojiType to setEmojiImpl, declared last in the class.
     */
    @Override
    public boolean setEmoji(ConfInstInfo confInstInfo, int emojiType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setEmojiImpl(serializeConfInstInfo(confInstInfo), emojiType);
    }

    @Override
    public boolean sendEmojiWithSkin(ConfInstInfo confInstInfo, int emoji_type, int skin_tone) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return sendEmojiWithSkinImpl(serializeConfInstInfo(confInstInfo), emoji_type, skin_tone);
    }

    @Override
    public boolean endSession(ConfInstInfo confInstInfo, long sessionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return endSessionImpl(serializeConfInstInfo(confInstInfo), sessionId);
    }

    @Override
    public boolean isLocalRecording(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isLocalRecordingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isCloudRecording(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isCloudRecordingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isMeetingStarted(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMeetingStartedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isUserInMeeting(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isUserInMeetingImpl(serializeConfInstInfo(confInstInfo), jid);
    }

    @Override
    public boolean agreeDataCollectionDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return agreeDataCollectionDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public boolean isPanelist(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPanelistImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses getPanelistVideoAudioStatusImpl output; empty or malformed data gives null.
     */
    @Override
    public ConfAppProtos.ConfJoinerVideoAudioStatus getPanelistVideoAudioStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getPanelistVideoAudioStatusImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                return ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[getPanelistVideoAudioStatus] exception");
            }
        }
        return null;
    }

    @Override
    public void agreeTranscriptionDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeTranscriptionDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public boolean isSharingAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isSharingAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isUserGuidInMeeting(ConfInstInfo confInstInfo, String user_guid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isUserGuidInMeetingImpl(serializeConfInstInfo(confInstInfo), user_guid);
    }

    @Override
    public boolean isAttendee(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAttendeeImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getUserEmail(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getUserEmailImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void updateParams(ConfInstInfo confInstInfo, byte[] params) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        updateParamsImpl(serializeConfInstInfo(confInstInfo), params);
    }

    @Override
    public boolean isAudioLocked(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAudioLockedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean executeCommand(ConfInstInfo confInstInfo, int cmd) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return executeCommandImpl(serializeConfInstInfo(confInstInfo), cmd);
    }

    @Override
    public boolean selectNode(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return selectNodeImpl(serializeConfInstInfo(confInstInfo), nodeId);
    }

    @Override
    public boolean isUserBlocked(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isUserBlockedImpl(serializeConfInstInfo(confInstInfo), jid);
    }

    @Override
    public long getLocalUserNodeId(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getLocalUserNodeIdImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void startPreview(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        startPreviewImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void focusUser(ConfInstInfo confInstInfo, long userID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        focusUserImpl(serializeConfInstInfo(confInstInfo), userID);
    }

    @Override
    public void agreeChatDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeChatDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public boolean isMultiShareEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isMultiShareEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public byte[] getMeetingInfoData(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getMeetingInfoDataImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isInBreakoutRoom(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isInBreakoutRoomImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isInterpreter(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isInterpreterImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares getPresenterLayoutWallpaperByIdImpl with getWallpaperBytes.
     */
    @Override
    public byte[] getWallpaperData(ConfInstInfo confInstInfo, String wallpaperId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getPresenterLayoutWallpaperByIdImpl(serializeConfInstInfo(confInstInfo), wallpaperId);
    }

    @Override
    public boolean isTranslationOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isTranslationOnImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isLiveTranscriptOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isLiveTranscriptOnImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isFeatureSupported(ConfInstInfo confInstInfo, long features) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isFeatureSupportedImpl(serializeConfInstInfo(confInstInfo), features);
    }

    @Override
    public boolean isZoomIdInMeeting(ConfInstInfo confInstInfo, String zoomId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isZoomIdInMeetingImpl(serializeConfInstInfo(confInstInfo), zoomId);
    }

    @Override
    public int getMessageState(ConfInstInfo confInstInfo, String msgId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getMessageStateImpl(serializeConfInstInfo(confInstInfo), msgId);
    }

    @Override
    public void stopShare(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        stopShareImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isSessionActive(ConfInstInfo confInstInfo, long sessionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isSessionActiveImpl(serializeConfInstInfo(confInstInfo), sessionId);
    }

    /**
     * Passes limitOnlineUser to getUserStatisticsImpl and returns its int[], or null before
     * initialization.
     */
    @Override
    public int[] getUserStatistics(ConfInstInfo confInstInfo, boolean limitOnlineUser) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getUserStatisticsImpl(serializeConfInstInfo(confInstInfo), limitOnlineUser);
    }

    @Override
    public int getAttendeeCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getAttendeeCountImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Calls endMeetingImpl. endMeetingWithReason and endWithReason use other natives.
     */
    @Override
    public void endMeeting(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        endMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isKeyEnabled(ConfInstInfo confInstInfo, String strKey) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isKeyEnabledImpl(serializeConfInstInfo(confInstInfo), strKey);
    }

    @Override
    public boolean isPollingOn(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPollingOnImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getMyRole(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getMyRoleImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean setCaptionOn(ConfInstInfo confInstInfo, boolean on) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setCaptionOnImpl(serializeConfInstInfo(confInstInfo), on);
    }

    @Override
    public boolean isAutoRecord(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAutoRecordImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void setTranscriptionOn(ConfInstInfo confInstInfo, boolean bOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setTranscriptionOnImpl(serializeConfInstInfo(confInstInfo), bOn);
    }

    @Override
    public boolean isQaEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isQaEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean endMeetingWithReason(ConfInstInfo confInstInfo, String reason) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return endMeetingWithReasonImpl(serializeConfInstInfo(confInstInfo), reason);
    }

    @Override
    public int getPanelistCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getPanelistCountImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void cancelJoinRequest(ConfInstInfo confInstInfo, boolean cancel) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        cancelJoinRequestImpl(serializeConfInstInfo(confInstInfo), cancel);
    }

    @Override
    public boolean isWaitingForHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isWaitingForHostImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isPrivateChatAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPrivateChatAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void setToolbarShown(ConfInstInfo confInstInfo, boolean show) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setToolbarShownImpl(serializeConfInstInfo(confInstInfo), show);
    }

    @Override
    public boolean isLockedByHost(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isLockedByHostImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Shares isViewOnlyMeetingImpl with isAllowedToSpeak.
     */
    @Override
    public boolean isViewOnly(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isViewOnlyMeetingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getShareType(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getShareTypeImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void agreeTermsDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeTermsDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public boolean isEmojiEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isEmojiEnabledImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isDialOutAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isDialOutAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean inviteUser(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return inviteUserImpl(serializeConfInstInfo(confInstInfo), jid);
    }

    @Override
    public boolean isRenameAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isRenameAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void setFocusModeOn(ConfInstInfo confInstInfo, boolean bOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setFocusModeOnImpl(serializeConfInstInfo(confInstInfo), bOn);
    }

    @Override
    public boolean isSimulcast(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isSimulcastImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean recallMessage(ConfInstInfo confInstInfo, String messageID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return recallMessageImpl(serializeConfInstInfo(confInstInfo), messageID);
    }

    @Override
    public long getRemainingTime(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getRemainingTimeImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Passes isJBH to getJoinPreviewStatusImpl and parses the result as an AVPreviewStatus. Empty
     * or malformed data gives null.
     */
    @Override
    public ConfAppProtos.AVPreviewStatus getJoinPreviewStatus(ConfInstInfo confInstInfo, boolean isJBH) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getJoinPreviewStatusImpl(serializeConfInstInfo(confInstInfo), isJBH);
        if (protoResult != null && protoResult.length != 0) {
            try {
                return ConfAppProtos.AVPreviewStatus.parseFrom(protoResult);
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[getJoinPreviewStatus] exception");
            }
        }
        return null;
    }

    @Override
    public boolean isGuest(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isGuestImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public String getHostEmail(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getHostEmailImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isAnnotationAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAnnotationAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean pinMessage(ConfInstInfo confInstInfo, String messageID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return pinMessageImpl(serializeConfInstInfo(confInstInfo), messageID);
    }

    @Override
    public boolean isGalleryViewAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isGalleryViewAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public long getConfFlags(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        return getConfFlagsImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void agreeEmergencyDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeEmergencyDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public String[] getLanguages(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getLanguagesImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isPipAllowed(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isPipAllowedImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isAudioReady(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isAudioReadyImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public boolean isVideoReady(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isVideoReadyImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public int getPhoneUserCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getPhoneUserCountImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void agreeVideoDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeVideoDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public String getJoinUrl(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getJoinUrlImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void agreeAudioDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeAudioDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public boolean isReconnecting(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isReconnectingImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public byte[] getUserListData(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getUserListDataImpl(serializeConfInstInfo(confInstInfo));
    }

    @Override
    public void agreeShareDisclaimer(ConfInstInfo confInstInfo, boolean agree) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        agreeShareDisclaimerImpl(serializeConfInstInfo(confInstInfo), agree);
    }

    @Override
    public boolean isConnected(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isConnectedImpl(serializeConfInstInfo(confInstInfo));
    }

    /**
     * Parses getDefaultVideoAudioStatusImpl output; any failure gives null.
     */
    @Override
    public ConfAppProtos.ConfJoinerVideoAudioStatus getDefaultVideoAudioStatus(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        byte[] protoResult = getDefaultVideoAudioStatusImpl(serializeConfInstInfo(confInstInfo));
        if (protoResult != null && protoResult.length != 0) {
            try {
                return ConfAppProtos.ConfJoinerVideoAudioStatus.parseFrom(protoResult);
            } catch (InvalidProtocolBufferException e) {
                Logger2.logException(LOG_TAG, e, "[getDefaultVideoAudioStatus] exception");
            }
        }
        return null;
    }

    /**
     * Passes type, server, port, uname and psw in order to configProxyImpl and returns its int.
     */
    @Override
    public int configProxy(ConfInstInfo confInstInfo, int type, String server, int port, String[] uname, String[] psw) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return configProxyImpl(serializeConfInstInfo(confInstInfo), type, server, port, uname, psw);
    }

    @Override
    public String getThumbnailPath(ConfInstInfo confInstInfo, int width, int height) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getThumbnailPathImpl(serializeConfInstInfo(confInstInfo), width, height);
    }

    /**
     * Passes url, path, filename and zmk in order to downloadFileImpl and returns its String.
     */
    @Override
    public String downloadFile(ConfInstInfo confInstInfo, String url, String path, String filename, String zmk) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return downloadFileImpl(serializeConfInstInfo(confInstInfo), url, path, filename, zmk);
    }

    /**
     * Passes the four arrays in order to inviteUsersImpl. No length checks across the arrays are
     * made in Java.
     */
    @Override
    public void inviteUsers(ConfInstInfo confInstInfo, String[] zoomUID, String[] uName, String[] snsID, int[] snsType) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        inviteUsersImpl(serializeConfInstInfo(confInstInfo), zoomUID, uName, snsID, snsType);
    }

    @Override
    public boolean startChatSession(ConfInstInfo confInstInfo, String sessionId, String myAccountId, String myJid, boolean isNewSession) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return startChatSessionImpl(serializeConfInstInfo(confInstInfo), sessionId, myAccountId, myJid, isNewSession);
    }

    /**
     * Passes the three node id lists in order to updateAttendeesImpl. updateUsers has the same
     * shape and calls updateUsersImpl.
     */
    @Override
    public boolean updateAttendees(ConfInstInfo confInstInfo, ArrayList<Long> phoneAttendeeNodeIDs, ArrayList<Long> h323AttendeeNodeIDs, ArrayList<Long> clientAttendeeNodeIDs) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return updateAttendeesImpl(serializeConfInstInfo(confInstInfo), phoneAttendeeNodeIDs, h323AttendeeNodeIDs, clientAttendeeNodeIDs);
    }

    @Override
    public boolean updatePreviewChecks(ConfInstInfo confInstInfo, boolean videoReceived, boolean videoChecked, boolean audioReceived, boolean audioChecked) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return updatePreviewChecksImpl(serializeConfInstInfo(confInstInfo), videoReceived, videoChecked, audioReceived, audioChecked);
    }

    /**
     * Passes topK and ignoreSkin to getFrequentEmojisImpl and returns its raw bytes.
     */
    @Override
    public byte[] getFrequentEmojis(ConfInstInfo confInstInfo, int topK, boolean ignoreSkin) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return getFrequentEmojisImpl(serializeConfInstInfo(confInstInfo), topK, ignoreSkin);
    }

    @Override
    public void setPreferenceType(ConfInstInfo confInstInfo, int type, int sub) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setPreferenceTypeImpl(serializeConfInstInfo(confInstInfo), type, sub);
    }

    @Override
    public boolean updateUsers(ConfInstInfo confInstInfo, ArrayList<Long> phoneUserNodeIDs, ArrayList<Long> h323UserNodeIDs, ArrayList<Long> clientUserNodeIDs) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return updateUsersImpl(serializeConfInstInfo(confInstInfo), phoneUserNodeIDs, h323UserNodeIDs, clientUserNodeIDs);
    }

    @Override
    public byte[] buildMessage(ConfInstInfo confInstInfo, String content, String receiverInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return buildMessageImpl(serializeConfInstInfo(confInstInfo), content, receiverInfo);
    }

    @Override
    public byte[] processData(ConfInstInfo confInstInfo, byte[] data) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return null;
        return processDataImpl(serializeConfInstInfo(confInstInfo), data);
    }

    @Override
    public void setOption(ConfInstInfo confInstInfo, int v) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        setOptionImpl(serializeConfInstInfo(confInstInfo), v);
    }

    @Override
    public String getSessionName(ConfInstInfo confInstInfo, long sessionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return "";
        return getSessionNameImpl(serializeConfInstInfo(confInstInfo), sessionId);
    }

    @Override
    public boolean removeUser(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return removeUserImpl(serializeConfInstInfo(confInstInfo), jid);
    }

    @Override
    public int getVisibleUserCount(ConfInstInfo confInstInfo, boolean bExcludeAttendeeSpeaker) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0;
        return getVisibleUserCountImpl(serializeConfInstInfo(confInstInfo), bExcludeAttendeeSpeaker);
    }

    @Override
    public boolean setFeature(ConfInstInfo confInstInfo, int features, boolean value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return setFeatureImpl(serializeConfInstInfo(confInstInfo), features, value);
    }

    /**
     * Passes needRestart and param to reloadMeetingImpl.
     */
    @Override
    public boolean reloadMeeting(ConfInstInfo confInstInfo, boolean needRestart, String param) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return reloadMeetingImpl(serializeConfInstInfo(confInstInfo), needRestart, param);
    }

    /**
     * Second native block, backing the methods from refreshMeetingState onward. Each takes the
     * encoded ConfInstInfo first.
     */
    private native void refreshMeetingStateImpl(byte[] confInfoByte);
    private native long getMeetingNumberImpl(byte[] confInfoByte);
    private native boolean setJoinAnonymousImpl(byte[] confInfoByte, boolean isAnonymous);
    private native int getLaunchReasonImpl(byte[] confInfoByte);
    private native String getMeetingPasswordImpl(byte[] confInfoByte);
    private native boolean isHostImpl(byte[] confInfoByte);
    private native boolean isCoHostImpl(byte[] confInfoByte);
    private native boolean isWebinarImpl(byte[] confInfoByte);
    private native String getHostNameImpl(byte[] confInfoByte);
    private native boolean isMeetingLockedImpl(byte[] confInfoByte);
    private native long getMyUserIdImpl(byte[] confInfoByte);
    private native boolean isInWaitingRoomImpl(byte[] confInfoByte);
    private native int getUserRoleImpl(byte[] confInfoByte);
    private native void cancelJoinImpl(byte[] confInfoByte);
    private native boolean isRecordingImpl(byte[] confInfoByte);
    private native int getRecordingStatusImpl(byte[] confInfoByte);
    private native long getMeetingStartTimeImpl(byte[] confInfoByte);
    private native boolean isE2eEnabledImpl(byte[] confInfoByte);
    private native long getMeetingDurationImpl(byte[] confInfoByte);
    private native String getMeetingUrlImpl(byte[] confInfoByte);
    private native boolean isAudioMutedImpl(byte[] confInfoByte);
    private native String getInviteEmailContentImpl(byte[] confInfoByte);
    private native String getDialInNumberImpl(byte[] confInfoByte);
    private native void releaseResourcesImpl(byte[] confInfoByte);
    private native byte[] getMeetingItemDataImpl(byte[] confInfoByte);
    private native boolean isVideoOnImpl(byte[] confInfoByte);
    private native boolean isSharingImpl(byte[] confInfoByte);
    private native boolean isChatEnabledImpl(byte[] confInfoByte);
    private native boolean isLiveStreamingImpl(byte[] confInfoByte);
    private native boolean isBreakoutRoomOpenImpl(byte[] confInfoByte);
    private native byte[] getHostVideoAudioStatusImpl(byte[] confInfoByte);
    private native boolean isRaiseHandOnImpl(byte[] confInfoByte);
    private native int getLayoutTypeImpl(byte[] confInfoByte);
    private native boolean isReactionEnabledImpl(byte[] confInfoByte);
    private native String getUserNameImpl(byte[] confInfoByte);
    private native long getActiveSpeakerIdImpl(byte[] confInfoByte);
    private native byte[] getAttendeeVideoAudioStatusImpl(byte[] confInfoByte);
    private native int getShareStatusImpl(byte[] confInfoByte);
    private native int getNetworkStatusImpl(byte[] confInfoByte);
    private native void clearCacheImpl(byte[] confInfoByte);
    private native long getJoinTimeImpl(byte[] confInfoByte);
    private native byte[] getConfigDataImpl(byte[] confInfoByte);
    private native String getConfNumberImpl(byte[] confInfoByte);
    private native void confirmNameAndEmailImpl(byte[] confInfoByte, String userName, String email, boolean cancel);
    private native void agreeCustomDisclaimerImpl(byte[] confInfoByte, boolean agree, String disclaimerId);
    private native void setFeedbackResultImpl(byte[] confInfoByte, int[] result, int length);
    private native boolean changeScreenNameImpl(byte[] confInfoByte, String screenName, long userID);
    private native boolean applyAudioVideoOptionImpl(byte[] confInfoByte, boolean isAudio, boolean isVideo);
    private native boolean startShareImpl(byte[] confInfoByte, byte[] data, boolean isMultiShareEnabled);
    private native boolean isAudioOnlyImpl(byte[] confInfoByte);
    private native int handleProtoRequestImpl(byte[] confInfoByte, byte[] protoByteArray);
    private native long getUserRoleFlagsImpl(byte[] confInfoByte, long userId);
    private native void confirmRegistrationImpl(byte[] confInfoByte, String userName, String email, boolean cancel);
    private native void cancelWaitingImpl(byte[] confInfoByte, boolean cancel);
    private native boolean isRoomSystemImpl(byte[] confInfoByte);
    private native boolean applyWallpaperImpl(byte[] confInfoByte, String wallpaperId);
    private native boolean dialOutImpl(byte[] confInfoByte, String countryCode, String phoneNumber);
    private native boolean requestAudioVideoOptionImpl(byte[] confInfoByte, boolean isAudio, boolean isVideo);
    private native boolean isChatAllowedImpl(byte[] confInfoByte);
    private native boolean isWaitingRoomEnabledImpl(byte[] confInfoByte);
    private native int handleProtoCommandImpl(byte[] confInfoByte, byte[] protoByteArray);
    private native String getAccountIdImpl(byte[] confInfoByte);
    private native boolean sendEmojiWithSkinImpl(byte[] confInfoByte, int emoji_type, int skin_tone);
    private native boolean endSessionImpl(byte[] confInfoByte, long sessionId);
    private native boolean isLocalRecordingImpl(byte[] confInfoByte);
    private native boolean isCloudRecordingImpl(byte[] confInfoByte);
    private native boolean isMeetingStartedImpl(byte[] confInfoByte);
    private native boolean isUserInMeetingImpl(byte[] confInfoByte, String jid);
    private native boolean agreeDataCollectionDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native boolean isPanelistImpl(byte[] confInfoByte);
    private native byte[] getPanelistVideoAudioStatusImpl(byte[] confInfoByte);
    private native void agreeTranscriptionDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native boolean isSharingAllowedImpl(byte[] confInfoByte);
    private native boolean isUserGuidInMeetingImpl(byte[] confInfoByte, String user_guid);
    private native boolean isAttendeeImpl(byte[] confInfoByte);
    private native String getUserEmailImpl(byte[] confInfoByte);
    private native void updateParamsImpl(byte[] confInfoByte, byte[] params);
    private native boolean isAudioLockedImpl(byte[] confInfoByte);
    private native boolean executeCommandImpl(byte[] confInfoByte, int cmd);
    private native boolean selectNodeImpl(byte[] confInfoByte, long nodeId);
    private native boolean isUserBlockedImpl(byte[] confInfoByte, String jid);
    private native long getLocalUserNodeIdImpl(byte[] confInfoByte);
    private native void startPreviewImpl(byte[] confInfoByte);
    private native void focusUserImpl(byte[] confInfoByte, long userID);
    private native void agreeChatDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native boolean isMultiShareEnabledImpl(byte[] confInfoByte);
    private native byte[] getMeetingInfoDataImpl(byte[] confInfoByte);
    private native boolean isInBreakoutRoomImpl(byte[] confInfoByte);
    private native boolean isInterpreterImpl(byte[] confInfoByte);
    private native boolean isTranslationOnImpl(byte[] confInfoByte);
    private native boolean isLiveTranscriptOnImpl(byte[] confInfoByte);
    private native boolean isFeatureSupportedImpl(byte[] confInfoByte, long features);
    private native boolean isZoomIdInMeetingImpl(byte[] confInfoByte, String zoomId);
    private native int getMessageStateImpl(byte[] confInfoByte, String msgId);
    private native void stopShareImpl(byte[] confInfoByte);
    private native boolean isSessionActiveImpl(byte[] confInfoByte, long sessionId);
    private native int[] getUserStatisticsImpl(byte[] confInfoByte, boolean limitOnlineUser);
    private native int getAttendeeCountImpl(byte[] confInfoByte);
    private native void endMeetingImpl(byte[] confInfoByte);
    private native boolean isKeyEnabledImpl(byte[] confInfoByte, String strKey);
    private native boolean isPollingOnImpl(byte[] confInfoByte);
    private native int getMyRoleImpl(byte[] confInfoByte);
    private native boolean setCaptionOnImpl(byte[] confInfoByte, boolean on);
    private native boolean isAutoRecordImpl(byte[] confInfoByte);
    private native void setTranscriptionOnImpl(byte[] confInfoByte, boolean bOn);
    private native boolean isQaEnabledImpl(byte[] confInfoByte);
    private native boolean endMeetingWithReasonImpl(byte[] confInfoByte, String reason);
    private native int getPanelistCountImpl(byte[] confInfoByte);
    private native void cancelJoinRequestImpl(byte[] confInfoByte, boolean cancel);
    private native boolean isWaitingForHostImpl(byte[] confInfoByte);
    private native boolean isPrivateChatAllowedImpl(byte[] confInfoByte);
    private native void setToolbarShownImpl(byte[] confInfoByte, boolean show);
    private native boolean isLockedByHostImpl(byte[] confInfoByte);
    private native int getShareTypeImpl(byte[] confInfoByte);
    private native void agreeTermsDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native boolean isEmojiEnabledImpl(byte[] confInfoByte);
    private native boolean isDialOutAllowedImpl(byte[] confInfoByte);
    private native boolean inviteUserImpl(byte[] confInfoByte, String jid);
    private native boolean isRenameAllowedImpl(byte[] confInfoByte);
    private native void setFocusModeOnImpl(byte[] confInfoByte, boolean bOn);
    private native boolean isSimulcastImpl(byte[] confInfoByte);
    private native boolean recallMessageImpl(byte[] confInfoByte, String messageID);
    private native long getRemainingTimeImpl(byte[] confInfoByte);
    private native byte[] getJoinPreviewStatusImpl(byte[] confInfoByte, boolean isJBH);
    private native boolean isGuestImpl(byte[] confInfoByte);
    private native String getHostEmailImpl(byte[] confInfoByte);
    private native boolean isAnnotationAllowedImpl(byte[] confInfoByte);
    private native boolean pinMessageImpl(byte[] confInfoByte, String messageID);
    private native boolean isGalleryViewAllowedImpl(byte[] confInfoByte);
    private native long getConfFlagsImpl(byte[] confInfoByte);
    private native void agreeEmergencyDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native String[] getLanguagesImpl(byte[] confInfoByte);
    private native boolean isPipAllowedImpl(byte[] confInfoByte);
    private native boolean isAudioReadyImpl(byte[] confInfoByte);
    private native boolean isVideoReadyImpl(byte[] confInfoByte);
    private native int getPhoneUserCountImpl(byte[] confInfoByte);
    private native void agreeVideoDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native String getJoinUrlImpl(byte[] confInfoByte);
    private native void agreeAudioDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native boolean isReconnectingImpl(byte[] confInfoByte);
    private native byte[] getUserListDataImpl(byte[] confInfoByte);
    private native void agreeShareDisclaimerImpl(byte[] confInfoByte, boolean agree);
    private native boolean isConnectedImpl(byte[] confInfoByte);
    private native byte[] getDefaultVideoAudioStatusImpl(byte[] confInfoByte);
    private native int configProxyImpl(byte[] confInfoByte, int type, String server, int port, String[] uname, String[] psw);
    private native String getThumbnailPathImpl(byte[] confInfoByte, int width, int height);
    private native String downloadFileImpl(byte[] confInfoByte, String url, String path, String filename, String zmk);
    private native void inviteUsersImpl(byte[] confInfoByte, String[] zoomUID, String[] uName, String[] snsID, int[] snsType);
    private native boolean startChatSessionImpl(byte[] confInfoByte, String sessionId, String myAccountId, String myJid, boolean isNewSession);
    private native boolean updateAttendeesImpl(byte[] confInfoByte, ArrayList<Long> phoneAttendeeNodeIDs, ArrayList<Long> h323AttendeeNodeIDs, ArrayList<Long> clientAttendeeNodeIDs);
    private native boolean updatePreviewChecksImpl(byte[] confInfoByte, boolean videoReceived, boolean videoChecked, boolean audioReceived, boolean audioChecked);
    private native byte[] getFrequentEmojisImpl(byte[] confInfoByte, int topK, boolean ignoreSkin);
    private native void setPreferenceTypeImpl(byte[] confInfoByte, int type, int sub);
    private native boolean updateUsersImpl(byte[] confInfoByte, ArrayList<Long> phoneUserNodeIDs, ArrayList<Long> h323UserNodeIDs, ArrayList<Long> clientUserNodeIDs);
    private native byte[] buildMessageImpl(byte[] confInfoByte, String content, String receiverInfo);
    private native byte[] processDataImpl(byte[] confInfoByte, byte[] data);
    private native void setOptionImpl(byte[] confInfoByte, int v);
    private native String getSessionNameImpl(byte[] confInfoByte, long sessionId);
    private native boolean removeUserImpl(byte[] confInfoByte, String jid);
    private native int getVisibleUserCountImpl(byte[] confInfoByte, boolean bExcludeAttendeeSpeaker);
    private native boolean setFeatureImpl(byte[] confInfoByte, int features, boolean value);
    private native boolean reloadMeetingImpl(byte[] confInfoByte, boolean needRestart, String param);
    /**
     * Backs setEmoji; declared last, but JNI binding ignores declaration order.
     */
    private native boolean setEmojiImpl(byte[] confInfoByte, int emojiType);
}
