/*
 * Answers feature questions about the current meeting from three sources. Most flags come from the
 * default conference context, and the AI Companion check reads the default conference status. The
 * face-to-face meeting calls go through the meeting SDK's config API with the instance info from
 * newDefaultConfInstInfo. Each context or status lookup returns false when that object is missing,
 * so callers get an answer before the meeting is set up.
 */
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;

/** Feature switches of the current meeting, answered by the default conference context. */
public class ConfFeatureHelper {

    /**
     * The private constructor leaves the class with only its static methods.
     */
    private ConfFeatureHelper() {
    }

    public static boolean isRSGatewayAsHost() {
        // The context is null before the default context exists; the && then returns false without
        // asking for the flag.
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRSGatewayAsHost();
    }

    public static boolean isAutoStartSummaryEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAutoStartSummaryEnabled();
    }

    public static boolean isMultiLanguageTranscriptionEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMultiLanguageTranscriptionEnabled();
    }

    public static boolean needPromptInternalMMRModeGuestJoinDisclaimer() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.needPromptInternalMMRModeGuestJoinDisclaimer();
    }

    public static boolean needPromptMeetingConnectorGuestJoinDisclaimer() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.needPromptMeetingConnectorGuestJoinDisclaimer();
    }

    public static boolean isVoiceRecorderMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isVoiceRecorderMode();
    }

    /** The AI Companion notice sheet has something to show: the status holds a notice with items. */
    public static boolean shouldShowAICNotice() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (status == null) {
            return false;
        }
        ConfAppProtos.AICompanionNotice notice = status.getAICompanionNotice();
        // A notice with zero items counts as nothing to show, the same as having no notice or no
        // status.
        return notice != null && notice.getAICompanionItemsCount() > 0;
    }

    public static boolean canDeleteF2FMeeting() {
        // Each face-to-face call fetches the SDK container's meeting entry point again and returns
        // the config API's own boolean result.
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getConfigApi().isDeleteF2FMeetingAssetsEnabled(meeting.newDefaultConfInstInfo());
    }

    public static boolean deleteF2FMeetingAssets() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getConfigApi().deleteF2FMeetingAssets(meeting.newDefaultConfInstInfo());
    }

    public static boolean endAndDeleteF2FMeeting() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getConfigApi().endAndDeleteF2FMeeting(meeting.newDefaultConfInstInfo());
    }
}
