package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.captions.LiveTranslationHelper;

/** Captions and speaking languages of the current meeting, answered by its live-transcription manager. */
public class CaptionHelper {

    private CaptionHelper() {
    }

    @Nullable
    private static CmmConfLTTMgr getLttMgr() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfLTTMgr();
    }

    public static boolean isCaptionOn() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.isCaptionStarted();
    }

    public static int getSpeakingLanguage() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr == null ? 0 : mgr.getMeetingSpeakingLanguageId();
    }

    public static boolean setSpeakingLanguage(int language) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.setMeetingSpeakingLanguage(language);
    }

    @Nullable
    public static String getLanguageName(int languageId) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr == null ? null : mgr.getLanguageTextById(languageId);
    }

    /** The writing direction of the language, as the transcription manager numbers it. */
    public static int getTextDirection(long languageId) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr == null ? 0 : mgr.getWritingDirection((int) languageId);
    }

    public static boolean enableMeetingManualCaption(boolean enabled) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.enableMeetingManualCaption(enabled);
    }

    /** Captions are enabled unless the meeting has them disabled. */
    public static boolean isCaptionsEnabled() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && !mgr.isCaptionsDisabled();
    }

    public static boolean isTranslationSelected() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.isTextTranslationStarted();
    }

    /** The name of the meeting's translation language, or null without one. */
    @Nullable
    public static String getTranslationLanguage() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr == null ? null : mgr.getLanguageTextById(mgr.getMeetingTranslationLanguageId());
    }

    public static boolean setSpeakingLanguageDialogShown(boolean shown) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.setShowSetSpeakingLangePrompted(shown);
    }

    /** The type the transcription manager gives the language; 0 (default) without one. */
    public static int getLanguageType(long languageId) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr == null ? 0 : mgr.getLanguageType((int) languageId);
    }

    /** The language's short label, or null without a transcription manager. */
    @Nullable
    public static String getLanguageShortName(int languageId) {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr == null ? null : mgr.getLanguageShortName(languageId);
    }

    /** Whether myself has already sent a request to start captions. */
    public static boolean isCaptionRequestSent() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.isCaptionRequestSent();
    }

    /** Whether the meeting shows the speaking-language label. */
    public static boolean isSpeakingLanguageLabelEnabled() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.isSpeakingLanguageLabelEnabled();
    }

    /** Whether the meeting's captions are being recorded; false without a transcription manager. */
    public static boolean isCaptionsRecordingOn() {
        CmmConfLTTMgr mgr = getLttMgr();
        return mgr != null && mgr.isCaptionsRecordingOn();
    }

    /** Whether the captions feature is on: what CaptionController.isCaptionsFeatureEnabled computes. */
    public static boolean isCaptionsFeatureOn() {
        return LiveTranslationHelper.isApplyForAllNeeded();
    }

    /** Whether the tip that the host disabled captions was shown (once per meeting process). */
    private static boolean captionDisabledTipShown = false;

    /** The host disabled captions in this meeting and I was not told yet. */
    public static boolean needShowCaptionDisabledTip() {
        return !captionDisabledTipShown && !isCaptionsEnabled();
    }

    public static void markCaptionDisabledTipShown() {
        captionDisabledTipShown = true;
    }
}
