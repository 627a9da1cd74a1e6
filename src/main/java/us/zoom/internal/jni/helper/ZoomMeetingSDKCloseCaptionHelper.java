/*
 * Groups closed captions, manual captions, live transcription and translation behind one lazily
 * created shared instance. Each public method delegates to a private native method with a matching
 * signature. Several queries return int rather than boolean, so callers receive the native integer
 * instead of a yes or no answer. Language objects and lists come straight from native code, and
 * setters that take an index forward it without checking it against those lists. No state is kept
 * in Java beyond the singleton reference.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.sdk.InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage;

/**
 * Singleton facade over native closed caption and live transcription calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKCloseCaptionHelper {
    /**
     * volatile is what makes the double-checked locking in getInstance hand out only fully
     * constructed instances across threads.
     */
    private static volatile ZoomMeetingSDKCloseCaptionHelper instance;

    private ZoomMeetingSDKCloseCaptionHelper() {
    }

    public static ZoomMeetingSDKCloseCaptionHelper getInstance() {
        // The outer check keeps the common path lock-free. The inner check under the class lock
        // ensures at most one instance is ever assigned.
        if (instance == null) {
            synchronized (ZoomMeetingSDKCloseCaptionHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKCloseCaptionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The speaker id is resolved entirely in native code from the message id. A null or unknown id
     * is forwarded unchanged.
     */
    private native long getSpeakerIdByMessageIdImpl(String messageId);

    public long getSpeakerIdByMessageId(String messageId) {
        return getSpeakerIdByMessageIdImpl(messageId);
    }

    private native String getLanguageNameImpl(int languageId);

    public String getLanguageName(int languageId) {
        return getLanguageNameImpl(languageId);
    }

    private native String getClosedCaptionUrlFor3rdPartyImpl();

    public String getClosedCaptionUrlFor3rdParty() {
        return getClosedCaptionUrlFor3rdPartyImpl();
    }

    /**
     * Returns int, not boolean, so the caller must interpret the native integer rather than test
     * it for truth; the same holds for canAssignOthersToSendCC and canBeAssignedToSendCC.
     */
    private native int isMeetingSupportCCImpl();

    public int isMeetingSupportCC() {
        return isMeetingSupportCCImpl();
    }

    private native int canAssignOthersToSendCCImpl();

    public int canAssignOthersToSendCC() {
        return canAssignOthersToSendCCImpl();
    }

    private native int canBeAssignedToSendCCImpl(long userId);

    public int canBeAssignedToSendCC(long userId) {
        return canBeAssignedToSendCCImpl(userId);
    }

    /**
     * assignCCPrivilege and withdrawCCPrivilege take the same long userId and differ only in which
     * native method they reach. Nothing in Java tracks who currently holds the privilege.
     */
    private native int assignCCPrivilegeImpl(long userId);

    public int assignCCPrivilege(long userId) {
        return assignCCPrivilegeImpl(userId);
    }

    private native int withdrawCCPrivilegeImpl(long userId);

    public int withdrawCCPrivilege(long userId) {
        return withdrawCCPrivilegeImpl(userId);
    }

    private native boolean canDisableCaptionsImpl();

    public boolean canDisableCaptions() {
        return canDisableCaptionsImpl();
    }

    /**
     * The boolean switches captions in either direction through one entry point. isCaptionsEnabled
     * reads the state back from native code rather than from a Java field.
     */
    private native int enableCaptionsImpl(boolean enable);

    public int enableCaptions(boolean enable) {
        return enableCaptionsImpl(enable);
    }

    private native boolean isCaptionsEnabledImpl();

    public boolean isCaptionsEnabled() {
        return isCaptionsEnabledImpl();
    }

    private native int enableMeetingManualCaptionImpl(boolean enable);

    public int enableMeetingManualCaption(boolean enable) {
        return enableMeetingManualCaptionImpl(enable);
    }

    private native boolean isMeetingManualCaptionEnabledImpl();

    public boolean isMeetingManualCaptionEnabled() {
        return isMeetingManualCaptionEnabledImpl();
    }

    private native boolean isSupportRequestCaptionsImpl();

    public boolean isSupportRequestCaptions() {
        return isSupportRequestCaptionsImpl();
    }

    private native boolean isSupportTranslationWhenRequestToStartCaptionsImpl();

    public boolean isSupportTranslationWhenRequestToStartCaptions() {
        return isSupportTranslationWhenRequestToStartCaptionsImpl();
    }

    /**
     * enableTranslation is only a flag forwarded to native code.
     * isSupportTranslationWhenRequestToStartCaptions is a separate native query, and this method
     * does not consult it first.
     */
    private native int requestToStartCaptionsImpl(boolean enableTranslation);

    public int requestToStartCaptions(boolean enableTranslation) {
        return requestToStartCaptionsImpl(enableTranslation);
    }

    /**
     * languageId is an int passed unchecked. getLanguageName takes the same int type, so one id
     * value can be used for both.
     */
    private native int approveStartCaptionsRequestImpl(int languageId);

    public int approveStartCaptionsRequest(int languageId) {
        return approveStartCaptionsRequestImpl(languageId);
    }

    private native boolean isLiveTranscriptLegalNoticeAvailableImpl();

    public boolean isLiveTranscriptLegalNoticeAvailable() {
        return isLiveTranscriptLegalNoticeAvailableImpl();
    }

    private native boolean isLiveTranscriptionFeatureEnabledImpl();

    public boolean isLiveTranscriptionFeatureEnabled() {
        return isLiveTranscriptionFeatureEnabledImpl();
    }

    private native boolean isMultiLanguageTranscriptionEnabledImpl();

    public boolean isMultiLanguageTranscriptionEnabled() {
        return isMultiLanguageTranscriptionEnabledImpl();
    }

    private native boolean isTextLiveTranslationEnabledImpl();

    public boolean isTextLiveTranslationEnabled() {
        return isTextLiveTranslationEnabledImpl();
    }

    /**
     * The status comes back as a raw int with no mapping to an enum on the Java side.
     */
    private native int getLiveTranscriptionStatusImpl();

    public int getLiveTranscriptionStatus() {
        return getLiveTranscriptionStatusImpl();
    }

    private native int canStartLiveTranscriptionImpl();

    public int canStartLiveTranscription() {
        return canStartLiveTranscriptionImpl();
    }

    private native int setLiveTranscriptionStartedImpl(boolean start);

    public int setLiveTranscriptionStarted(boolean start) {
        return setLiveTranscriptionStartedImpl(start);
    }

    private native int enableRequestLiveTranscriptionImpl(boolean enable);

    public int enableRequestLiveTranscription(boolean enable) {
        return enableRequestLiveTranscriptionImpl(enable);
    }

    /**
     * Like isMeetingSupportCC, this returns an int rather than a boolean.
     */
    private native int isRequestToStartLiveTranscriptionEnabledImpl();

    public int isRequestToStartLiveTranscriptionEnabled() {
        return isRequestToStartLiveTranscriptionEnabledImpl();
    }

    private native int requestToStartLiveTranscriptionImpl(boolean enableTranslation);

    public int requestToStartLiveTranscription(boolean enableTranslation) {
        return requestToStartLiveTranscriptionImpl(enableTranslation);
    }

    private native int enableReceiveSpokenLanguageContentImpl(boolean enable);

    public int enableReceiveSpokenLanguageContent(boolean enable) {
        return enableReceiveSpokenLanguageContentImpl(enable);
    }

    private native boolean isReceiveSpokenLanguageContentEnabledImpl();

    public boolean isReceiveSpokenLanguageContentEnabled() {
        return isReceiveSpokenLanguageContentEnabledImpl();
    }

    /**
     * The list is returned exactly as native code built it; Java neither copies nor filters it.
     */
    private native List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguagesImpl();

    public List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages() {
        return getAvailableMeetingSpokenLanguagesImpl();
    }

    private native InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguageImpl();

    public InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage() {
        return getMeetingSpokenLanguageImpl();
    }

    /**
     * index and notify are passed through unchanged. Nothing checks index against the size of the
     * list from getAvailableMeetingSpokenLanguages.
     */
    private native int setMeetingSpokenLanguageImpl(int index, boolean notify);

    public int setMeetingSpokenLanguage(int index, boolean notify) {
        return setMeetingSpokenLanguageImpl(index, notify);
    }

    private native List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguagesImpl();

    public List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages() {
        return getAvailableTranslationLanguagesImpl();
    }

    private native InMeetingLiveTranscriptionLanguage getTranslationLanguageImpl();

    public InMeetingLiveTranscriptionLanguage getTranslationLanguage() {
        return getTranslationLanguageImpl();
    }

    /**
     * index is forwarded unchecked. Nothing compares it with the list from
     * getAvailableTranslationLanguages.
     */
    private native int setTranslationLanguageImpl(int index);

    public int setTranslationLanguage(int index) {
        return setTranslationLanguageImpl(index);
    }
}
