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

    /** The captions and translation settings item shows while the captions feature is on. */
    public static boolean isCaptionSettingsVisible() {
        return isCaptionsFeatureOn();
    }

    /** The legal notice of live transcription goes away once captions are no longer running. */
    public static boolean shouldHideLegalTranscript() {
        return !isCaptionOn();
    }

    /** Opens the captions settings screen over the meeting activity in front; nothing without one. */
    public static void showCaptionSettings() {
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity != null) {
            us.zoom.captions.ui.ZmCaptionsSettingFragment.show(activity);
        }
    }

    /**
     * The captions item of the meeting's menu (show / hide / request captions, as its label says): hides the
     * captions shown, turns them on when the meeting allows captions (as the captions settings page's save does),
     * else asks the host to start them when requests are allowed and none is pending. containerId (the caller's
     * content view) is not needed: the captions show in the meeting's own caption view.
     */
    public static void onCaptionsClick(@androidx.annotation.NonNull androidx.fragment.app.FragmentActivity activity, int containerId) {
        us.zoom.captions.ZmCaptionDIContainer captions = us.zoom.captions.ZmCaptionServiceImpl.getInstance().getCaptionDIContainer();
        if (isCaptionsEnabled()) {
            if (LiveTranslationHelper.isCaptionsShown()) {
                LiveTranslationHelper.turnOffCaptions();
            } else {
                new us.zoom.captions.domain.CaptionsUsecase(captions.getLttRepository(), captions.getMeetingRepository())
                        .applyCaptionToggle(activity);
            }
        } else if (LiveTranslationHelper.isAllowRequestCaptions() && !isCaptionRequestSent()) {
            captions.getLttRepository().requestLttStart(false);
        }
    }

    /** The text of the tip that tells that live transcript was turned on in this meeting. */
    public static String getLiveTranscriptEnabledMessage(@androidx.annotation.NonNull android.content.Context context) {
        return context.getString(us.zoom.videomeetings.R.string.zm_msg_live_transcript_enabled_e);
    }
}
