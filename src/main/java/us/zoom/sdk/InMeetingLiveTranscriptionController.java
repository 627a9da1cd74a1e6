/*
 * Declares the caption and live-transcription surface of a meeting: a controller that reads and
 * changes caption, transcription, translation and language state, plus the listener, value types
 * and request handlers it exchanges with callers. Callers register an
 * InMeetingLiveTranscriptionListener with addListener and detach it with removeListener; events
 * arrive through that listener, while commands report their outcome as a MobileRTCSDKError value.
 * A request to start captions reaches the listener as an ICCRequestHandler, which the receiver
 * either denies or approves after narrowing it to one of the two subinterfaces.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

import java.util.List;

public interface InMeetingLiveTranscriptionController {
    void addListener(InMeetingLiveTranscriptionListener l);
    MobileRTCSDKError assignCCPrivilege(long userID);
    boolean canAssignOthersToSendCC();
    boolean canBeAssignedToSendCC(long userID);
    boolean canDisableCaptions();
    boolean canStartLiveTranscription();
    MobileRTCSDKError enableCaptions(boolean enable);
    MobileRTCSDKError enableMeetingManualCaption(boolean enableManualCaption);
    MobileRTCSDKError enableReceiveSpokenLanguageContent(boolean enabled);
    MobileRTCSDKError enableRequestLiveTranscription(boolean enable);
    List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages();
    List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages();
    String getClosedCaptionUrlFor3rdParty();
    MobileRTCLiveTranscriptionStatus getLiveTranscriptionStatus();
    InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage();
    InMeetingLiveTranscriptionLanguage getTranslationLanguage();
    boolean isCaptionsEnabled();
    boolean isLiveTranscriptionFeatureEnabled();
    boolean isMeetingManualCaptionEnabled();
    boolean isMeetingSupportCC();
    boolean isMultiLanguageTranscriptionEnabled();
    boolean isReceiveSpokenLanguageContentEnabled();
    boolean isRequestToStartLiveTranscriptionEnabled();
    boolean isSupportRequestCaptions();
    boolean isSupportTranslationWhenRequestToStartCaptions();
    boolean isTextLiveTranslationEnabled();
    void removeListener(InMeetingLiveTranscriptionListener l);
    MobileRTCSDKError requestToStartCaptions(boolean enableTranslation);
    MobileRTCSDKError requestToStartLiveTranscription(boolean enableTranscriptionTrans);
    /**
     * Both overloads pick the spoken language by an int index rather than a language object; the
     * one-argument form takes no notify flag, so the implementation decides whether to notify.
     */
    MobileRTCSDKError setMeetingSpokenLanguage(int index);
    MobileRTCSDKError setMeetingSpokenLanguage(int index, boolean notify);
    MobileRTCSDKError setTranslationLanguage(int index);
    MobileRTCSDKError startLiveTranscription();
    MobileRTCSDKError stopLiveTranscription();
    MobileRTCSDKError withdrawCCPrivilege(long userID);

    /**
     * Pairs an int language ID with its display name; getLTTLanguageID returns the same int type
     * that ICCRequestTranslationOffHandler.approveStartCaptionsRequest takes.
     */
    public interface InMeetingLiveTranscriptionLanguage {
        int getLTTLanguageID();
        String getLTTLanguageName();
    }

    /**
     * Extends ZmMarker, so every listener passed to addListener is also a ZmMarker.
     */
    public interface InMeetingLiveTranscriptionListener extends ZmMarker {
        void onCaptionStatusChanged(boolean enabled);
        /**
         * Reports two separate MsgErrorCode values, one for the spoken language and one for the
         * transcript language, so each side carries its own code.
         */
        void onLiveTranscriptionMsgError(MsgErrorCode speakLanguage, MsgErrorCode transcriptLanguage);
        void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo messageInfo);
        void onLiveTranscriptionStatus(MobileRTCLiveTranscriptionStatus status);
        void onManualCaptionStatusChanged(boolean enabled);
        void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo messageInfo);
        void onRequestForLiveTranscriptReceived(long requesterUserId, boolean anonymous);
        void onRequestLiveTranscriptionStatusChange(boolean enabled);
        void onStartCaptionsRequestApproved();
        /**
         * Receives only the base ICCRequestHandler, which offers deny but no approve method, so
         * approving requires testing which subinterface the handler is and casting to it.
         */
        void onStartCaptionsRequestReceived(ICCRequestHandler handler);

    }

    /**
     * Constants are declared alphabetically, so ordinal() follows that order; inserting a constant
     * shifts the ordinals of every constant after it.
     */
    public enum MobileRTCLiveTranscriptionOperationType {
        MobileRTC_LiveTranscription_OperationType_Add,
        MobileRTC_LiveTranscription_OperationType_Complete,
        MobileRTC_LiveTranscription_OperationType_Delete,
        MobileRTC_LiveTranscription_OperationType_None,
        MobileRTC_LiveTranscription_OperationType_NotSupported,
        MobileRTC_LiveTranscription_OperationType_Update;
    }

    /**
     * Returned by getLiveTranscriptionStatus and passed to onLiveTranscriptionStatus, so polling
     * and events use the same values.
     */
    public enum MobileRTCLiveTranscriptionStatus {
        MobileRTC_LiveTranscription_Status_Connecting,
        MobileRTC_LiveTranscription_Status_Start,
        MobileRTC_LiveTranscription_Status_Stop,
        MobileRTC_LiveTranscription_Status_User_Sub
    }

    /**
     * Wraps an int code that is final and set only by the constructor, so an instance never
     * changes after creation.
     */
    class MsgErrorCode {
        private final int code;

        public MsgErrorCode(int code) {
            this.code = code;
        }
    }

    interface ICCRequestHandler {
        MobileRTCSDKError deny();
        long getSenderUserId();
        boolean isRequestTranslationOn();
    }

    /**
     * Approves with no argument, unlike the translation-off variant below.
     */
    interface ICCRequestTranslationOnHandler extends ICCRequestHandler {
        MobileRTCSDKError approveStartCaptionsRequest();
    }

    /**
     * Approval here needs an int language ID of the same type that
     * InMeetingLiveTranscriptionLanguage.getLTTLanguageID returns.
     */
    interface ICCRequestTranslationOffHandler extends ICCRequestHandler {
        MobileRTCSDKError approveStartCaptionsRequest(int lanId);
    }
}
