/*
 * Drives the AI companion feature in native code for a given meeting. Each public method first
 * checks MeetingSDKMgr.INSTANCE.isInitialized(), then encodes the ConfInstInfo with ProtoUtils and
 * calls one private native method with those bytes plus its own arguments; requestAssetDeletion
 * alone passes no meeting. Results come back as plain values, or as proto bytes that
 * getAiFreeTrialInfo and getStartConfirmDialogInfo parse. Many public methods share a native call
 * in pairs, so changing one native affects both wrappers. Nothing is cached: the meeting is
 * encoded again on each call.
 */
package us.zoom.component.sdk.meetingsdk.jni.aicplus;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class ZmAICPlusNative implements AiCompanionController {
    /**
     * Private native bindings. Each takes the encoded meeting as its first argument except
     * onRecordMMRMonitorLogImpl, and each is called only from the guarded wrappers below.
     */
    private native boolean askToAccessQuestionsImpl(byte[] meetingBytes);

    private native void changeMeetingQueryStatusImpl(byte[] meetingBytes, int status);

    private native int getAIEnableStrategyImpl(byte[] meetingBytes);

    private native String getEnableAICompanionSettingUrlImpl(byte[] meetingBytes);

    private native int getQueryEnableStrategyImpl(byte[] meetingBytes);

    private native String getQuerySettingUrlImpl(byte[] meetingBytes);

    private native byte[] getReqToStartAICConfirmDialogInfoImpl(byte[] meetingBytes);

    private native byte[] getSummaryFreeTrialInfoImpl(byte[] meetingBytes);

    private native String getSummarySettingUrlImpl(byte[] meetingBytes);

    private native boolean isMeetingQueryPrivilegeSettingLockedImpl(byte[] meetingBytes);

    private native void onRecordMMRMonitorLogImpl(int type, boolean success, long firstValue, long secondValue, long thirdValue, long fourthValue, String extra);

    private native void recordReqChangeSummarySettingUserImpl(byte[] meetingBytes, long id);

    private native void respondToChangeQueryPrivilegeSettingImpl(byte[] meetingBytes, String requestId, long userId, boolean accepted);

    private native void respondToStartQueryRequestImpl(byte[] meetingBytes, String requestId, long userId, boolean accepted);

    private native void sendTrackReqChangeQuerySettingUserRequestImpl(byte[] meetingBytes, long id);

    private native void setAllowAttendeeRequestAICompanionImpl(byte[] meetingBytes, boolean allowed);

    private native void trackReqEnableAICompanionUserImpl(byte[] meetingBytes, long id, long option);

    private native void turnOffAICompanionByAttendeeImpl(byte[] meetingBytes, long id, boolean flag);

    private native void turnOffAICompanionByHostCohostImpl(byte[] meetingBytes, long id, boolean flag);

    private native void setGatewayStatusImpl(byte[] meetingBytes, int gatewayStatus);

    private native boolean isAicAllowedImpl(byte[] meetingBytes);

    private native boolean isAiCompanionActiveImpl(byte[] meetingBytes);

    private native void setAiCompanionEnabledImpl(byte[] meetingBytes, boolean enabled);

    private native void approveAiEnableRequestImpl(byte[] meetingBytes, long sendId);

    private native boolean isRequestDescriptionHiddenImpl(byte[] meetingBytes);

    private native int getHostStrategyImpl(byte[] meetingBytes);

    private native void setAiCompanionAllowAllImpl(byte[] meetingBytes, boolean allow);

    // Serializes the meeting for the native layer.
    private byte[] meetingToBytes(ConfInstInfo meeting) {
        // In every caller, encoding runs after the initialization guard, so an uninitialized SDK
        // never reaches ProtoUtils.
        ProtoUtils protoUtils = ProtoUtils.INSTANCE;
        return protoUtils.encodeConfInstInfo(meeting);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public boolean askToAccessQuestions(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // false is both the uninitialized fallback and a possible native answer.
        return askToAccessQuestionsImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void cancelRequest(ConfInstInfo meeting, long id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Shares sendTrackReqChangeQuerySettingUserRequestImpl with enableQuestionsFeature, so
        // both produce the same native effect for the same meeting and id.
        sendTrackReqChangeQuerySettingUserRequestImpl(meetingToBytes(meeting), id);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void changeMeetingQueryStatus(ConfInstInfo meeting, int status) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        changeMeetingQueryStatusImpl(meetingToBytes(meeting), status);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void deleteAicOption(ConfInstInfo meeting, long id, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Same native call as setAiCompanionOptionAsParticipant: id and flag go unchanged to the
        // attendee turn-off native.
        turnOffAICompanionByAttendeeImpl(meetingToBytes(meeting), id, flag);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void updateAicOption(ConfInstInfo meeting, long id, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Same native call as setAiCompanionOptionAsHost, with id and flag forwarded in order to
        // the host-cohost turn-off native.
        turnOffAICompanionByHostCohostImpl(meetingToBytes(meeting), id, flag);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void agreeRequest(ConfInstInfo meeting, String requestId, long userId, boolean accepted) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // agreeRequest does not force accepted to true. The caller's value is forwarded, so
        // agreeing with accepted false passes false.
        respondToStartQueryRequestImpl(meetingToBytes(meeting), requestId, userId, accepted);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void declineRequest(ConfInstInfo meeting, String requestId, long userId, boolean accepted) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Forwards accepted as given, like respondToAccessRequest, which calls the same
        // privilege-setting response native.
        respondToChangeQueryPrivilegeSettingImpl(meetingToBytes(meeting), requestId, userId, accepted);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void sendRequest(ConfInstInfo meeting, long id) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Shares the summary-setting request native with enableFeature.
        recordReqChangeSummarySettingUserImpl(meetingToBytes(meeting), id);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void sendRequestWithOption(ConfInstInfo meeting, long id, long option) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Shares the native call with enableTimedFeature. id and option are both longs, so passing
        // them in swapped order would still compile.
        trackReqEnableAICompanionUserImpl(meetingToBytes(meeting), id, option);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void setAicAllowed(ConfInstInfo meeting, boolean allowed) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAllowAttendeeRequestAICompanionImpl(meetingToBytes(meeting), allowed);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public String getAiCompanionName(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Returns the native enable-setting URL string, the same value getStrategyMessage returns.
        // The fallback is an empty string, not null.
        return getEnableAICompanionSettingUrlImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public String getAicStatusText(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Same native call as getQuestionsStrategyMessage.
        return getQuerySettingUrlImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public String getAicUrl(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        // Same native call as getFeatureStrategyMessage.
        return getSummarySettingUrlImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public int getAicStatus(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // getStrategy calls the same native, so both give the same native strategy value for a
        // meeting.
        return getAIEnableStrategyImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public int getAicLevel(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Reads the native query-enable strategy int; 0 also serves as the uninitialized fallback.
        return getQueryEnableStrategyImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public boolean isAicEnabled(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The result is the native query-privilege lock flag for the meeting, returned as is.
        return isMeetingQueryPrivilegeSettingLockedImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public ConfAppProtos.AIFreeTrialInfo getAiFreeTrialInfo(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // The native side returns serialized proto bytes; null skips parsing and yields null.
        byte[] res = getSummaryFreeTrialInfoImpl(meetingToBytes(meeting));
        if (res != null) {
            try {
                // An empty array parses to a message with every field unset rather than to null.
                return ConfAppProtos.AIFreeTrialInfo.parseFrom(res);
            } catch (InvalidProtocolBufferException e) {
                // After ThrowUtils.handle returns, control falls through to the shared null
                // return, so a malformed payload and a missing one look the same to the caller.
                ThrowUtils.handle(e);
            }
        }
        return null;
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo getStartConfirmDialogInfo(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        // Same decode path as getAiFreeTrialInfo: null bytes or a parse failure give null, and
        // anything else gives a parsed dialog info message.
        byte[] res = getReqToStartAICConfirmDialogInfoImpl(meetingToBytes(meeting));
        if (res != null) {
            try {
                return ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo.parseFrom(res);
            } catch (InvalidProtocolBufferException e) {
                ThrowUtils.handle(e);
            }
        }
        return null;
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void requestAssetDeletion(int type, boolean success, long firstValue, long secondValue, long thirdValue, long fourthValue, String extra) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Takes no meeting, so nothing is encoded; the seven values pass unchanged to the native
        // monitor-log call.
        onRecordMMRMonitorLogImpl(type, success, firstValue, secondValue, thirdValue, fourthValue, extra);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void setGatewayStatus(ConfInstInfo meeting, int gatewayStatus) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // gatewayStatus goes to native with the encoded meeting; no range check happens here.
        setGatewayStatusImpl(meetingToBytes(meeting), gatewayStatus);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public boolean isAicAllowed(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native allow flag for the meeting; false is also returned when the SDK is uninitialized.
        return isAicAllowedImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public boolean isAiCompanionActive(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Returns false both when uninitialized and when the native side reports the feature
        // inactive.
        return isAiCompanionActiveImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void setAiCompanionEnabled(ConfInstInfo meeting, boolean enabled) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAiCompanionEnabledImpl(meetingToBytes(meeting), enabled);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void approveAiEnableRequest(ConfInstInfo meeting, long sendId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // sendId goes unchanged to the native approval call.
        approveAiEnableRequestImpl(meetingToBytes(meeting), sendId);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public boolean isRequestDescriptionHidden(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // Native flag for hiding the request description, returned as is.
        return isRequestDescriptionHiddenImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public int getStrategy(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Same native call as getAicStatus, with 0 when uninitialized.
        return getAIEnableStrategyImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public int getHostStrategy(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // Unlike getStrategy, this reads a separate native host strategy value.
        return getHostStrategyImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public String getStrategyMessage(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getEnableAICompanionSettingUrlImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public String getQuestionsStrategyMessage(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getQuerySettingUrlImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public String getFeatureStrategyMessage(ConfInstInfo meeting) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSummarySettingUrlImpl(meetingToBytes(meeting));
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void enableFeature(ConfInstInfo meeting, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Same native effect as sendRequest; userId fills the single id slot.
        recordReqChangeSummarySettingUserImpl(meetingToBytes(meeting), userId);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void enableQuestionsFeature(ConfInstInfo meeting, long userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Same native effect as cancelRequest, so enabling questions and cancelling a request send
        // identical arguments to native code.
        sendTrackReqChangeQuerySettingUserRequestImpl(meetingToBytes(meeting), userId);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void enableTimedFeature(ConfInstInfo meeting, long userId, long aicOption) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // aicOption takes the second long slot, after userId, as in sendRequestWithOption.
        trackReqEnableAICompanionUserImpl(meetingToBytes(meeting), userId, aicOption);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void respondToAccessRequest(ConfInstInfo meeting, String requestId, long userId, boolean accepted) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // Same native call and argument order as declineRequest.
        respondToChangeQueryPrivilegeSettingImpl(meetingToBytes(meeting), requestId, userId, accepted);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void setAiCompanionAllowAll(ConfInstInfo meeting, boolean allow) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // allow is forwarded unchanged to the native allow-all setter.
        setAiCompanionAllowAllImpl(meetingToBytes(meeting), allow);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void setAiCompanionOptionAsHost(ConfInstInfo meeting, long aicOption, boolean turnOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // aicOption fills the id slot of the host-cohost native and turnOn fills its boolean,
        // exactly as updateAicOption passes id and flag.
        turnOffAICompanionByHostCohostImpl(meetingToBytes(meeting), aicOption, turnOn);
    }

    @Override // us.zoom.component.sdk.meetingsdk.api.aicplus.AiCompanionController
    public void setAiCompanionOptionAsParticipant(ConfInstInfo meeting, long aicOption, boolean turnOn) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // aicOption and turnOn go to the attendee native in the same slots that deleteAicOption
        // uses for id and flag.
        turnOffAICompanionByAttendeeImpl(meetingToBytes(meeting), aicOption, turnOn);
    }
}
