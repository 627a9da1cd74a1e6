/*
 * Exposes the live transcription and translation controls of a native conference object to Java
 * through a handle. Each public method passes the stored handle and its own arguments to a private
 * native method named after it with an Impl suffix, and returns that result unchanged. The only
 * Java state is the final handle set in the constructor, so all caption state, checks and rules
 * live on the native side. Language values are plain ints in both directions, and Java never maps
 * or range-checks them.
 */
package com.belrozo.videobox.confapp;

/** Live transcription and translation (captions) of one conference instance. Bound to its native object by handle. */
public class CmmConfLTTMgr {

    /**
     * Fixed once per instance and passed first to every native call, so one wrapper always
     * addresses the same native object.
     */
    private final long mNativeHandle;

    /**
     * Any long is accepted without a check, and the value reaches native code only when a method
     * runs.
     */
    public CmmConfLTTMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Backed by a different native method from getTranslationLanguage and
     * getPreferredTranslationLanguage, so Java treats them as three separate values.
     */
    public int getMeetingTranslationLanguageId() {
        return getMeetingTranslationLanguageIdImpl(mNativeHandle);
    }

    /**
     * The option is a raw int and nothing comes back, so Java does not learn whether the change
     * took effect. getConfOption reads the flag back.
     */
    public void setConfOption(int option, boolean enabled) {
        setConfOptionImpl(mNativeHandle, option, enabled);
    }

    /**
     * The array comes straight from native code. If it is null or empty, the caller gets exactly
     * that.
     */
    public int[] getAvailableMeetingSpeakingLanguages() {
        return getAvailableMeetingSpeakingLanguagesImpl(mNativeHandle);
    }

    public int getPreferredTranslationLanguage() {
        return getPreferredTranslationLanguageImpl(mNativeHandle);
    }

    public int getMeetingSpeakingLanguageId() {
        return getMeetingSpeakingLanguageIdImpl(mNativeHandle);
    }

    public boolean isTextSubscriptionOn() {
        return isTextSubscriptionOnImpl(mNativeHandle);
    }

    public boolean isTextTranslationStarted() {
        return isTextTranslationStartedImpl(mNativeHandle);
    }

    /**
     * There are two speaking-language setters, this one and setMeetingSpeakingLanguageForAll, and
     * no code here decides which one a caller should use.
     */
    public boolean neededApplyForAllWhenChangingSpeakingLanguage() {
        return neededApplyForAllWhenChangingSpeakingLanguageImpl(mNativeHandle);
    }

    /**
     * Unlike most setters here, this one returns the native boolean result.
     */
    public boolean setShowSetSpeakingLangePrompted(boolean on) {
        return setShowSetSpeakingLangePromptedImpl(mNativeHandle, on);
    }

    public void showOriginalAndTranslated(boolean show) {
        showOriginalAndTranslatedImpl(mNativeHandle, show);
    }

    /**
     * Returns void, so a failed toggle is not reported. isTextSubscriptionOn reads the state back.
     */
    public void textSubscriptionOn(boolean bOn) {
        textSubscriptionOnImpl(mNativeHandle, bOn);
    }

    public int getRSGWSpeakingLanguage() {
        return getRSGWSpeakingLanguageImpl(mNativeHandle);
    }

    public boolean isAllowRequestCaptions() {
        return isAllowRequestCaptionsImpl(mNativeHandle);
    }

    public boolean isCaptionsDisabled() {
        return isCaptionsDisabledImpl(mNativeHandle);
    }

    public boolean isCaptionStarted() {
        return isCaptionStartedImpl(mNativeHandle);
    }

    public boolean isMeetingManualCaptionEnabled() {
        return isMeetingManualCaptionEnabledImpl(mNativeHandle);
    }

    public boolean isSetSpeakingLangePrompted() {
        return isSetSpeakingLangePromptedImpl(mNativeHandle);
    }

    public boolean isShowOriginalAndTranslated() {
        return isShowOriginalAndTranslatedImpl(mNativeHandle);
    }

    public boolean enableMeetingManualCaption(boolean enabled) {
        return enableMeetingManualCaptionImpl(mNativeHandle, enabled);
    }

    /**
     * The boolean is passed back from native code unchanged, and Java does not retry or throw on
     * false.
     */
    public boolean setMeetingSpeakingLanguage(int lang) {
        return setMeetingSpeakingLanguageImpl(mNativeHandle, lang);
    }

    public boolean setMeetingTranslationLanguage(int lang) {
        return setMeetingTranslationLanguageImpl(mNativeHandle, lang);
    }

    /**
     * Same contract as the speaking-language list: native null or empty passes through unchanged.
     */
    public int[] getAvailableMeetingTranslationLanguages() {
        return getAvailableMeetingTranslationLanguagesImpl(mNativeHandle);
    }

    /**
     * Void, unlike setMeetingSpeakingLanguage, so the caller gets no success flag for this
     * language.
     */
    public void setRSGWSpeakingLanguage(int language) {
        setRSGWSpeakingLanguageImpl(mNativeHandle, language);
    }

    /**
     * Takes the same flag as sendStartLTTRequest, but this class does not pass one call's result
     * to the other.
     */
    public boolean neededSetSpeakingLanguageForSubscription(boolean bEnableTranslation) {
        return neededSetSpeakingLanguageForSubscriptionImpl(mNativeHandle, bEnableTranslation);
    }

    public boolean setMeetingSpeakingLanguageForAll(int language) {
        return setMeetingSpeakingLanguageForAllImpl(mNativeHandle, language);
    }

    /**
     * Returns the native direction code for the given id, with no mapping in Java.
     */
    public int getWritingDirection(int languageId) {
        return getWritingDirectionImpl(mNativeHandle, languageId);
    }

    public boolean disableCaptions(boolean bDisable) {
        return disableCaptionsImpl(mNativeHandle, bDisable);
    }

    /**
     * The returned string is whatever native code produces for the id, including null if it
     * returns null.
     */
    public String getLanguageTextById(int lanId) {
        return getLanguageTextByIdImpl(mNativeHandle, lanId);
    }

    public boolean isAllowShowCaptions() {
        return isAllowShowCaptionsImpl(mNativeHandle);
    }

    public boolean isSpeakingLanguageLockedByHost() {
        return isSpeakingLanguageLockedByHostImpl(mNativeHandle);
    }

    public boolean getConfOption(int option) {
        return getConfOptionImpl(mNativeHandle, option);
    }

    public int getTranslationLanguage() {
        return getTranslationLanguageImpl(mNativeHandle);
    }

    /**
     * The request is sent from native code. Java only forwards the translation flag and returns
     * the boolean.
     */
    public boolean sendStartLTTRequest(boolean bEnableTranslation) {
        return sendStartLTTRequestImpl(mNativeHandle, bEnableTranslation);
    }

    public boolean approveStartLTTRequest() {
        return approveStartLTTRequestImpl(mNativeHandle);
    }

    public boolean hostLockSpeakingLanguage(boolean bLock) {
        return hostLockSpeakingLanguageImpl(mNativeHandle, bLock);
    }

    public boolean isCaptionsRecordingOn() {
        return isCaptionsRecordingOnImpl(mNativeHandle);
    }

    /**
     * The int result is not interpreted here. Callers compare it against values known on their
     * side.
     */
    public int getLanguageType(int languageId) {
        return getLanguageTypeImpl(mNativeHandle, languageId);
    }

    /**
     * This works like getLanguageTextById but calls a separate native method, so the two strings
     * for one id can differ.
     */
    public String getLanguageShortName(int languageId) {
        return getLanguageShortNameImpl(mNativeHandle, languageId);
    }

    public boolean isCaptionRequestSent() {
        return isCaptionRequestSentImpl(mNativeHandle);
    }

    public boolean isSpeakingLanguageLabelEnabled() {
        return isSpeakingLanguageLabelEnabledImpl(mNativeHandle);
    }

    /**
     * JNI binds these methods by class, package and method name, so renaming or moving any of them
     * breaks the link, and calling one then throws UnsatisfiedLinkError. This class has no
     * loadLibrary call, so the library that implements them must already be loaded before the
     * first wrapper runs.
     */
    private native int getMeetingTranslationLanguageIdImpl(long nativeHandle);
    private native int getTranslationLanguageImpl(long nativeHandle);
    private native boolean sendStartLTTRequestImpl(long nativeHandle, boolean bEnableTranslation);
    private native boolean approveStartLTTRequestImpl(long nativeHandle);
    private native boolean hostLockSpeakingLanguageImpl(long nativeHandle, boolean bLock);
    private native boolean isCaptionsRecordingOnImpl(long nativeHandle);
    private native void setConfOptionImpl(long nativeHandle, int option, boolean enabled);
    private native int[] getAvailableMeetingSpeakingLanguagesImpl(long nativeHandle);
    private native int getPreferredTranslationLanguageImpl(long nativeHandle);
    private native int getMeetingSpeakingLanguageIdImpl(long nativeHandle);
    private native boolean isTextSubscriptionOnImpl(long nativeHandle);
    private native boolean isTextTranslationStartedImpl(long nativeHandle);
    private native boolean neededApplyForAllWhenChangingSpeakingLanguageImpl(long nativeHandle);
    private native boolean setShowSetSpeakingLangePromptedImpl(long nativeHandle, boolean on);
    private native void showOriginalAndTranslatedImpl(long nativeHandle, boolean show);
    private native void textSubscriptionOnImpl(long nativeHandle, boolean bOn);
    private native int getRSGWSpeakingLanguageImpl(long nativeHandle);
    private native boolean isAllowRequestCaptionsImpl(long nativeHandle);
    private native boolean isCaptionsDisabledImpl(long nativeHandle);
    private native boolean isCaptionStartedImpl(long nativeHandle);
    private native boolean isMeetingManualCaptionEnabledImpl(long nativeHandle);
    private native boolean isSetSpeakingLangePromptedImpl(long nativeHandle);
    private native boolean isShowOriginalAndTranslatedImpl(long nativeHandle);
    private native boolean enableMeetingManualCaptionImpl(long nativeHandle, boolean enabled);
    private native boolean setMeetingSpeakingLanguageImpl(long nativeHandle, int lang);
    private native boolean setMeetingTranslationLanguageImpl(long nativeHandle, int lang);
    private native int[] getAvailableMeetingTranslationLanguagesImpl(long nativeHandle);
    private native void setRSGWSpeakingLanguageImpl(long nativeHandle, int language);
    private native boolean neededSetSpeakingLanguageForSubscriptionImpl(long nativeHandle, boolean bEnableTranslation);
    private native boolean setMeetingSpeakingLanguageForAllImpl(long nativeHandle, int language);
    private native int getWritingDirectionImpl(long nativeHandle, int languageId);
    private native boolean disableCaptionsImpl(long nativeHandle, boolean bDisable);
    private native String getLanguageTextByIdImpl(long nativeHandle, int lanId);
    /**
     * Reads the same int option space that setConfOptionImpl writes.
     */
    private native boolean getConfOptionImpl(long nativeHandle, int option);
    private native boolean isAllowShowCaptionsImpl(long nativeHandle);
    private native boolean isSpeakingLanguageLockedByHostImpl(long nativeHandle);
    private native int getLanguageTypeImpl(long nativeHandle, int languageId);
    private native String getLanguageShortNameImpl(long nativeHandle, int languageId);
    private native boolean isCaptionRequestSentImpl(long nativeHandle);
    /**
     * This is the last native binding. Each native method here has exactly one public wrapper
     * above.
     */
    private native boolean isSpeakingLanguageLabelEnabledImpl(long nativeHandle);
}
