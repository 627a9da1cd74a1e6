/*
 * Wraps the webinar controller implementation so that its calls are reported to the bridge after
 * they are delegated to the superclass. Methods that return MobileRTCSDKError report that result's
 * ordinal. Getters that return a mode, a count, a notice or a flag report the last-error code from
 * the shared helper instead, read right after the delegated call. Listener registration and
 * removal only forward to the superclass and send no report. Each reporting method returns the
 * superclass's result unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingWebinarControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.WebinarRegistLegalNoticeContent;
import us.zoom.sdk.ZoomSDKAttendeeViewMode;

// Reports every webinar controller call and its result to the bridge.
public class InMeetingWebinarControllerTracker extends InMeetingWebinarControllerImpl {
    /**
     * Sent as the first argument of every report in this class.
     */
    private final static String controllerName = "InMeetingWebinarController";

    /**
     * Overridden without adding anything, so adding a listener leaves no trace in the bridge.
     */
    @Override
    public void addListener(InMeetingWebinarController.InMeetingWebinarListener inMeetingWebinarListener) {
        super.addListener(inMeetingWebinarListener);
    }

    @Override
    public MobileRTCSDKError allowAttendeeRaiseHand() {
        // Capturing the result first makes the ordinal that is sent and the value that is returned
        // the same constant.
        final MobileRTCSDKError ret = super.allowAttendeeRaiseHand();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "allowAttendeeRaiseHand", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError allowAttendeeTalk(long l) {
        // The long argument is forwarded but left out of the report, so the bridge learns which
        // method ran but not the value it was called with.
        final MobileRTCSDKError ret = super.allowAttendeeTalk(l);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "allowAttendeeTalk", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError allowAttendeeViewTheParticipantCount() {
        final MobileRTCSDKError ret = super.allowAttendeeViewTheParticipantCount();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "allowAttendeeViewTheParticipantCount", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError allowPanelistStartVideo() {
        final MobileRTCSDKError ret = super.allowPanelistStartVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "allowPanelistStartVideo", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError allowWebinarEmojiReaction() {
        final MobileRTCSDKError ret = super.allowWebinarEmojiReaction();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "allowWebinarEmojiReaction", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError depromptPanelist2Attendee(long l) {
        // Same shape as the other action methods: the ordinal is taken from the result, which must
        // be non-null for the report to be sent.
        final MobileRTCSDKError ret = super.depromptPanelist2Attendee(l);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "depromptPanelist2Attendee", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disAllowAttendeeTalk(long l) {
        // The reported string copies this override's capitalisation, which differs from
        // disallowAttendeeRaiseHand below; anything matching on names must use each spelling as
        // written.
        final MobileRTCSDKError ret = super.disAllowAttendeeTalk(l);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "disAllowAttendeeTalk", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowAttendeeRaiseHand() {
        final MobileRTCSDKError ret = super.disallowAttendeeRaiseHand();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "disallowAttendeeRaiseHand", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowAttendeeViewTheParticipantCount() {
        final MobileRTCSDKError ret = super.disallowAttendeeViewTheParticipantCount();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "disallowAttendeeViewTheParticipantCount", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowPanelistStartVideo() {
        final MobileRTCSDKError ret = super.disallowPanelistStartVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "disallowPanelistStartVideo", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowWebinarEmojiReaction() {
        final MobileRTCSDKError ret = super.disallowWebinarEmojiReaction();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "disallowWebinarEmojiReaction", ret.ordinal());
        return ret;
    }

    @Override
    public ZoomSDKAttendeeViewMode getAttendeeViewMode() {
        // The result here is a view mode, not an error, so the report takes the last-error code
        // instead of an ordinal; otherwise the numbering of two different enums would be mixed.
        final ZoomSDKAttendeeViewMode ret = super.getAttendeeViewMode();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getAttendeeViewMode", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public int getParticipantCount() {
        // An int count has no room for a status, so whether the count came from a failed call can
        // only be judged from the last-error code in the report.
        final int ret = super.getParticipantCount();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getParticipantCount", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public WebinarRegistLegalNoticeContent getWebinarRegistrationLegalNoticesExplained() {
        // The content object is returned as received, null included, and the report is sent either
        // way.
        final WebinarRegistLegalNoticeContent ret = super.getWebinarRegistrationLegalNoticesExplained();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getWebinarRegistrationLegalNoticesExplained", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public String getWebinarRegistrationLegalNoticesPrompt() {
        // A String result follows the same rule as the other getters: the returned text is never
        // inspected, and only the last-error code is reported.
        final String ret = super.getWebinarRegistrationLegalNoticesPrompt();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "getWebinarRegistrationLegalNoticesPrompt", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAllowAttendeeChat() {
        // Boolean getters from here on all report the last-error code, read after the superclass
        // call, because false alone cannot show whether the call failed.
        final boolean ret = super.isAllowAttendeeChat();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAllowAttendeeChat", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAllowPanellistStartVideo() {
        // The report string copies the method's own spelling, so it differs from the names of the
        // allow and disallow methods for panelist video.
        final boolean ret = super.isAllowPanellistStartVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAllowPanellistStartVideo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAttendeeRaiseHandAllowed() {
        final boolean ret = super.isAttendeeRaiseHandAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAttendeeRaiseHandAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isAttendeeViewTheParticipantCountAllowed() {
        final boolean ret = super.isAttendeeViewTheParticipantCountAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isAttendeeViewTheParticipantCountAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSupportAttendeeTalk() {
        final boolean ret = super.isSupportAttendeeTalk();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isSupportAttendeeTalk", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isWebinarEmojiReactionAllowed() {
        // Allowed and supported are queried by separate calls, and each sends its own report with
        // the error code current at that moment.
        final boolean ret = super.isWebinarEmojiReactionAllowed();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isWebinarEmojiReactionAllowed", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isWebinarEmojiReactionSupported() {
        final boolean ret = super.isWebinarEmojiReactionSupported();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "isWebinarEmojiReactionSupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError promptAttendee2Panelist(long l) {
        // Ordinal reporting resumes here because this action returns MobileRTCSDKError.
        final MobileRTCSDKError ret = super.promptAttendee2Panelist(l);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "promptAttendee2Panelist", ret.ordinal());
        return ret;
    }

    @Override
    public void removeListener(InMeetingWebinarController.InMeetingWebinarListener inMeetingWebinarListener) {
        // Like addListener, removal only forwards to the superclass and is not reported.
        super.removeListener(inMeetingWebinarListener);
    }

    @Override
    public MobileRTCSDKError setAttendeeViewMode(ZoomSDKAttendeeViewMode zoomSDKAttendeeViewMode) {
        // The requested mode is forwarded but not reported; only the ordinal of the resulting
        // error is sent.
        final MobileRTCSDKError ret = super.setAttendeeViewMode(zoomSDKAttendeeViewMode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(controllerName, "setAttendeeViewMode", ret.ordinal());
        return ret;
    }
}
