/*
 * Wraps a per-conference live caption and translation manager and a shared multi-instance storage
 * behind static calls. Most methods look up the manager through getConfLTTMgr2 on every call. When
 * the manager is null they return a fixed fallback (false, 0, -1, an empty string or an empty
 * array); otherwise they pass the call through. Composite actions such as
 * applyPreferredTranslation, resetTextSubscription and onActionEnableMultiLanguageTranscription
 * chain these setters in a fixed order and write the stored caption type, which the caption
 * queries later read back. Separately, three parallel tables are packed into a protobuf list of
 * custom interpretation languages and handed to an InterpretationMgr as bytes.
 */
package us.zoom.captions;

import android.content.Context;
import android.widget.TextView;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MonitorEventTracker;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class LiveTranslationHelper {
    private static final String TAG = "ZmLTTMultiInstHelper";

    /**
     * Parallel to languageIconContents and languageIds by index: uploadCustomInterpreteLanList
     * reads entry i from all three, so the three arrays must keep the same order and length (nine
     * each).
     */
    private static final int[] languageNameResIds = new int[]{
        R.string.zm_language_english_88102,
        R.string.zm_language_chinese_88102,
        R.string.zm_language_japanese_88102,
        R.string.zm_language_german_88102,
        R.string.zm_language_french_88102,
        R.string.zm_language_russian_88102,
        R.string.zm_language_portuguese_88102,
        R.string.zm_language_spanish_88102,
        R.string.zm_language_korean_88102,
    };

    /**
     * Icon text for the language at the same index in the other two tables.
     */
    private static final String languageIconContents[] = new String[]{
        "EN",
        "中",
        "あ",
        "DE",
        "FR",
        "RU",
        "PT",
        "ES",
        "한",
    };

    /**
     * Language id strings for the upload; the length of this array sets how many entries
     * uploadCustomInterpreteLanList builds.
     */
    private static final String languageIds[] = new String[]{
        "US",
        "CN",
        "JP",
        "DE",
        "FR",
        "RU",
        "PT",
        "ES",
        "KR",
    };

    /**
     * A missing manager reads as subscription off.
     */
    public static boolean isTextSubscriptionOn() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        return confLTTMgr != null && confLTTMgr.isTextSubscriptionOn();
    }

    public static boolean isTextTranslationStarted() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        return confLTTMgr != null && confLTTMgr.isTextTranslationStarted();
    }

    /**
     * -1 is the id meaning no translation language is set.
     */
    public static boolean isMeetingTranslationLanguageSet() {
        return getMeetingTranslationLanguageId() != -1;
    }

    /**
     * Answers whether a speaking language change must go to everyone; setSpeakingLanguage branches
     * on this, and it returns false without a manager.
     */
    public static boolean isApplyForAllNeeded() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return false;
        }

        return confLTTMgr.neededApplyForAllWhenChangingSpeakingLanguage();
    }

    // Caption display type in shared storage: -1 cleared, 0 off, 1 shown
    public static void turnOffCaptions() {
        // The stored type is written before the manager lookup, so isCaptionsShown turns false
        // even when no manager exists; only the tracking of the translation id needs the manager.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(0);

        CmmConfLTTMgr mgr = getConfLTTMgr2();
        if (mgr != null) {
            MonitorEventTracker.trackEvent141(mgr.getMeetingTranslationLanguageId());
        }
        TrackingHelper.trackEvent(133, 76);
    }

    /**
     * Writes the -1 value that isCaptionTypeNone tests, so a later
     * onActionEnableMultiLanguageTranscription will also turn subscription on.
     */
    public static void clearCaptionType() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(-1);
    }

    /**
     * Enables multi-language transcription without apply-for-all, which skips the speaking
     * language broadcast and stores type 1. It then re-applies the preferred translation language
     * and subscription.
     */
    public static void resetTextSubscription() {
        onActionEnableMultiLanguageTranscription(false);
        applyPreferredTranslation();
    }

    /**
     * The language is set before subscription is turned on; with no manager the preferred id is -1
     * and both setters do nothing.
     */
    public static void applyPreferredTranslation() {
        setMeetingTranslationLanguage(getPreferredTranslationLanguage());
        setTextSubscriptionOn(true);
    }

    /**
     * A null view is ignored. The background is reset on every call, and null or empty text clears
     * the view rather than leaving the previous caption.
     */
    public static void bindCaptionText(TextView textview, String text) {
        if (textview == null) {
            return;
        }
        textview.setBackgroundResource(R.drawable.zm_lan_bg);
        if (!StringUtils.isEmptyOrNull(text)) {
            textview.setText(text);
        } else {
            textview.setText("");
        }
    }

    /**
     * Reads from the current conference instance, not the breakout-based instance that
     * getConfLTTMgr2 chooses.
     */
    public static int getClosedCaptionMessageCount2() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getClosedCaptionMessageCount();
    }

    // Conference instance type: 1 by default, 5 in a breakout room, 8 as breakout assistant
    private static CmmConfLTTMgr getConfLTTMgr2() {
        // Re-chosen on every call, so a breakout switch takes effect at the next call. The new
        // breakout check runs first, so it wins if both checks hold; for example, in a new
        // breakout room the type is 5.
        int instType = 1;
        if (ConfHelper.isInNewBOMeeting()) {
            instType = 5;
        } else if (BoStatusHelper.isInPBOMeeting()) {
            instType = 8;
        }
        return ConfInstMgr.getInstance().getConfInst(instType).getConfLTTMgr();
    }

    public static void setAsrSpeakingLanguageAutoDlgShowed(boolean isShowed) {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setAsrIdentifiedSpeakingLanguageAutoDlgShowed(isShowed);
    }

    public static void setConfOption(boolean enabled) {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return;
        }
        // Option 1 is the same option that setTextSubscriptionOn always forces to true.
        confLTTMgr.setConfOption(1, enabled);
    }

    public static boolean setShowSpeakingLangePrompted(boolean isOn) {
        Logger2.debug(TAG, "setShowSetSpeakingLangePrompted() called with: isOn = [" + isOn + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return false;
        }
        // Returns the manager's own result; false means either no manager or a refusal.
        return confLTTMgr.setShowSetSpeakingLangePrompted(isOn);
    }

    public static void showOriginalAndTranslated(boolean show) {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return;
        }
        confLTTMgr.showOriginalAndTranslated(show);
    }

    public static void setTextSubscriptionOn(boolean bOn) {
        Logger2.debug(TAG, "textSubscriptionOn() called with: bOn = [" + bOn + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return;
        }
        // Order is manager first, then stored type, then option. The option is set true even when
        // bOn is false; for example, false stores type 0 but leaves option 1 on. With no manager
        // nothing is stored.
        confLTTMgr.textSubscriptionOn(bOn);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(bOn ? 1 : 0);
        confLTTMgr.setConfOption(1, true);
    }

    public static int getPreferredTranslationLanguage() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            // This -1 is passed straight to setMeetingTranslationLanguage by
            // applyPreferredTranslation.
            return -1;
        }
        return confLTTMgr.getPreferredTranslationLanguage();
    }

    public static String getPreferredTranslationLanguageName() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return "";
        }

        int preferLanguage = confLTTMgr.getPreferredTranslationLanguage();
        int[] availableLanguages = confLTTMgr.getAvailableMeetingTranslationLanguages();

        // Without an available list, the name comes straight from the preferred id.
        if (availableLanguages == null) {
            return getLanguageTextFromLangId2(preferLanguage);
        }

        // If nothing matches, index stays 0; for example, preferred 7 with available {3, 5}
        // returns the name of 3. With duplicate matches the loop keeps the last one.
        int index = 0;
        for (int i = 0; i < availableLanguages.length; i++) {
            if (preferLanguage == availableLanguages[i]) {
                index = i;
            }
        }

        return getLanguageTextFromLangId2(availableLanguages[index]);
    }

    public static int getRSGWSpeakingLanguage() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.getRSGWSpeakingLanguage();
        } else {
            // 0 is the fallback when no manager exists.
            return 0;
        }
    }

    public static boolean isAllowRequestCaptions() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.isAllowRequestCaptions();
        } else {
            return false;
        }
    }

    public static boolean isAllowViewFullTranscript() {
        // Read from the default conference context rather than the breakout-selected manager.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isAllowViewFullTranscriptEnabled();
    }

    public static boolean isAsrSpeakingLanguageAutoDlgShowed() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getAsrIdentifiedSpeakingLanguageAutoDlgShowed();
    }

    public static boolean isCaptionsDisabled() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return false;
        }
        return confLTTMgr.isCaptionsDisabled();
    }

    public static boolean isCaptionStarted() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        return confLTTMgr != null && confLTTMgr.isCaptionStarted();
    }

    public static boolean isCaptionTypeNone() {
        // Only the cleared value -1 counts; type 0 from turnOffCaptions does not.
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == -1;
    }

    // The stored caption type is 1 (shown): the caption container shows captions.
    public static boolean isCaptionsShown() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == 1;
    }

    public static boolean isLiveTextTranslationEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isLTTTextLiveTranslationEnabled();
    }

    public static boolean isMeetingSpeakingLanguageSet() {
        return getMeetingSpeakingLanguageId() != -1;
    }

    public static boolean isMeetingManualCaptionEnabled() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.isMeetingManualCaptionEnabled();
        }
        return false;
    }

    public static boolean isMultiLanguageTranscriptionEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isMultiLanguageTranscriptionEnabled();
    }

    public static boolean isSetSpeakingLangePrompted() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return false;
        }
        return confLTTMgr.isSetSpeakingLangePrompted();
    }

    public static boolean isCaptionTypeSubscribed() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        // The manager is only checked for existence. The answer otherwise equals isCaptionsShown,
        // but it is false when no manager exists.
        return confLTTMgr != null
                && ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == 1;
    }

    public static boolean isShowOriginalAndTranslated() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        return confLTTMgr != null && confLTTMgr.isShowOriginalAndTranslated();
    }

    public static boolean isFullTranscriptAvailable() {
        // All three must hold, and short-circuiting means the message count is read only when
        // viewing is allowed and multi-language transcription is off.
        return isAllowViewFullTranscript() && !isMultiLanguageTranscriptionEnabled() && getClosedCaptionMessageCount2() > 0;
    }

    public static void enableMeetingManualCaption(boolean enabled) {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            confLTTMgr.enableMeetingManualCaption(enabled);
        }
    }

    public static boolean setMeetingSpeakingLanguage2(int lang) {
        Logger2.debug(TAG, "setMeetingSpeakingLanguage() called with: lang = [" + lang + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.setMeetingSpeakingLanguage(lang);
        }
        return false;
    }

    public static boolean setMeetingTranslationLanguage(int lang) {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.setMeetingTranslationLanguage(lang);
        }
        return false;
    }

    public static String getMeetingTranslationLanguageName() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return "";
        }
        return getLanguageTextFromLangId2(confLTTMgr.getMeetingTranslationLanguageId());
    }

    public static int[] getAvailableMeetingTranslationLanguages() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return new int[0];
        }
        return confLTTMgr.getAvailableMeetingTranslationLanguages();
    }

    public static int getLiveTranscriptionStatus() {
        // Same instance choice as getConfLTTMgr2, but reads the status object; -1 when that object
        // is absent.
        int instType = 1;
        if (ConfHelper.isInNewBOMeeting()) {
            instType = 5;
        } else if (BoStatusHelper.isInPBOMeeting()) {
            instType = 8;
        }
        CmmConfStatus confStatusObj = ConfInstMgr.getInstance().getConfInst(instType).getConfStatusObj();
        if (confStatusObj == null) {
            return -1;
        }
        return confStatusObj.getLiveTranscriptionStatus();
    }

    public static boolean uploadCustomInterpreteLanList(InterpretationMgr interpretationMgr) {
        Context context = ZmBaseApplication.getAppContext();
        // Without an application context, nothing is built and false is returned.
        if (context == null) {
            return false;
        }

        int count = languageIds.length;
        List<ConfAppProtos.CustomInterpreteLanInfo> infos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Display names are resolved from resources at call time, so they follow the app's
            // current locale.
            infos.add(ConfAppProtos.CustomInterpreteLanInfo.newBuilder()
                .setDisplayName(context.getResources().getString(languageNameResIds[i]))
                .setIconContent(languageIconContents[i])
                .setLanguageId(languageIds[i])
                .build());
        }

        ConfAppProtos.CustomInterpreteLanInfoList.Builder builder = ConfAppProtos.CustomInterpreteLanInfoList.newBuilder();
        builder.addAllCustomInterpreteLanInfos(infos);
        // Returns whatever the interpretation manager reports for the serialized list;
        // interpretationMgr is dereferenced here, so it must not be null.
        return interpretationMgr.setCustomInterpreteLanList(builder.build().toByteArray());
    }

    public static void setRSGWSpeakingLanguage(int language) {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            confLTTMgr.setRSGWSpeakingLanguage(language);
        }
    }

    public static boolean requestSpeakingLanguageForSubscription(boolean bEnableTranslation) {
        Logger2.debug(TAG, "neededSetSpeakingLanguageForSubscription() called with: bEnableTranslation = [" + bEnableTranslation + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return false;
        }
        // Passes the flag through and asks whether a speaking language must be set before
        // subscribing; false without a manager.
        return confLTTMgr.neededSetSpeakingLanguageForSubscription(bEnableTranslation);
    }

    public static void onActionEnableMultiLanguageTranscription(boolean apply4All) {
        // The log argument calls isApplyForAllNeeded, which does its own manager lookup before the
        // one below.
        Logger2.debug(TAG, "onActionEnableMutliLanguageTranscription: neededApplyForAllWhenChangingSpeakingLanguage:" + isApplyForAllNeeded());
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return;
        }

        // The speaking language is re-sent to everyone only when apply4All is set and the manager
        // answers that subscription needs a speaking language; the translation language is then
        // cleared to -1.
        if (apply4All && requestSpeakingLanguageForSubscription(false)) {
            setMeetingSpeakingLanguageForAll2(getMeetingSpeakingLanguageId());
            setMeetingTranslationLanguage(-1);
        }

        // Subscription is turned on only from the cleared state -1; after turnOffCaptions (type 0)
        // it is left as is.
        if (isCaptionTypeNone()) {
            setTextSubscriptionOn(true);
        }

        ConfMultiInstStorageManagerForJava.getSharedStorage().setCloseCaptionStartedByMySelf(true);
        // Type 1 is stored unconditionally, so after this call isCaptionsShown is true whatever
        // branch ran above.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(1);

        // The tracked id is read after the possible reset to -1 above.
        MonitorEventTracker.trackEvent138(confLTTMgr.getMeetingTranslationLanguageId());
        TrackingHelper.trackEvent(292, 76);
    }

    public static int getMeetingSpeakingLanguageId() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            // 0 is returned when no manager exists.
            return 0;
        }
        return confLTTMgr.getMeetingSpeakingLanguageId();
    }

    public static int getMeetingTranslationLanguageId() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.getMeetingTranslationLanguageId();
        }
        return 0;
    }

    public static String getMeetingSpeakingLanguageName() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return "";
        }
        // Uses the same lookup as getPreferredTranslationLanguageName: last match wins, and an id
        // not in the list yields the first available language's name.
        int speakingLanguage = confLTTMgr.getMeetingSpeakingLanguageId();
        int[] availableLanguages = confLTTMgr.getAvailableMeetingSpeakingLanguages();

        if (availableLanguages == null) {
            return getLanguageTextFromLangId2(speakingLanguage);
        }

        int index = 0;
        for (int i = 0; i < availableLanguages.length; i++) {
            if (speakingLanguage == availableLanguages[i]) {
                index = i;
            }
        }

        return getLanguageTextFromLangId2(availableLanguages[index]);
    }

    public static void setSpeakingLanguage(int language) {
        // With no manager, isApplyForAllNeeded is false, so the single-user setter runs and also
        // does nothing.
        if (isApplyForAllNeeded()) {
            setMeetingSpeakingLanguageForAll2(language);
        } else {
            setMeetingSpeakingLanguage2(language);
        }
    }

    public static boolean setMeetingSpeakingLanguageForAll2(int language) {
        Logger2.debug(TAG, "setMeetingSpeakingLanguageForAll() called with: language = [" + language + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr != null) {
            return confLTTMgr.setMeetingSpeakingLanguageForAll(language);
        }
        return false;
    }

    public static int getWritingDirection(long languageId) {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return 0;
        }
        // The long id is narrowed by the cast, so values outside the int range wrap before
        // reaching the manager.
        return confLTTMgr.getWritingDirection((int) languageId);
    }

    public static boolean disableCaptions2(boolean bDisable) {
        Logger2.debug(TAG, "disableCaptions() called with: bDisable = [" + bDisable + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return false;
        }

        return confLTTMgr.disableCaptions(bDisable);
    }

    public static String getLanguageTextFromLangId2(int lanId) {
        // Logged on every call; every name getter in this class ends here, so they all return an
        // empty string when no manager exists.
        Logger2.debug(TAG, "getLanguageTextFromLangId() called with: lanId = [" + lanId + "]");
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return "";
        }
        return StringUtils.safeString(confLTTMgr.getLanguageTextById(lanId));
    }

    public static int[] getAvailableMeetingSpeakingLanguages() {
        CmmConfLTTMgr confLTTMgr = getConfLTTMgr2();
        if (confLTTMgr == null) {
            return new int[0];
        }
        return confLTTMgr.getAvailableMeetingSpeakingLanguages();
    }

    public static boolean isValidLanguageId(int lanId) {
        // -1 means unset, and 47 is the exclusive upper bound; for example, 46 passes while 47 and
        // -1 fail.
        return lanId != -1 && lanId < 47;
    }

    /** The engine says translation is on in the current conference instance. */
    public static boolean isTranslationOn() {
        // Goes through the SDK meeting entry point and its current conf instance info, not the
        // breakout-based choice in getConfLTTMgr2.
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getMeetingActions().isTranslationOn(meeting.getCurrentConfInstInfo());
    }
}
