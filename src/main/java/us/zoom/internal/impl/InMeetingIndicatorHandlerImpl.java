/*
 * Represents one indicator item and shows or hides its bottom-sheet panel. Showing stores the
 * activity in a static weak reference shared by all handlers, and hiding dismisses the sheet
 * through that activity. As a result, hide on any handler acts on the activity of the most recent
 * show. Both calls return wrong usage once the handler is deactivated, while the annotation gate
 * is off, or when the sheet call throws.
 */
package us.zoom.internal.impl;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmRealTimeMediaStreamNoticeBottomSheet;

import java.lang.ref.WeakReference;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.sdk.InMeetingIndicatorController;
import us.zoom.sdk.MobileRTCSDKError;

public class InMeetingIndicatorHandlerImpl implements InMeetingIndicatorController.InMeetingIndicatorHandler {

    private static final String logTag = "InMeetingIndicatorHandlerImpl";
    /**
     * Static, so every handler shares it. It is weak, so once the activity is collected, hide
     * returns wrong usage.
     */
    private static WeakReference<FragmentActivity> activityRef;

    private final String indicatorItemId;
    private final String indicatorName;
    private final String indicatorIcon;

    /**
     * Only deactivate clears it and nothing sets it back, so a deactivated handler stays unusable.
     */
    private boolean active = true;

    public InMeetingIndicatorHandlerImpl(String indicatorItemId, String indicatorName, String indicatorIcon) {
        this.indicatorItemId = indicatorItemId;
        this.indicatorName =indicatorName;
        this.indicatorIcon = indicatorIcon;
    }

    protected void deactivate() {
        active = false;
    }

    @Override
    public String getIndicatorIcon() {
        return indicatorIcon;
    }

    @Override
    public String getIndicatorItemId() {
        return indicatorItemId;
    }

    @Override
    public String getIndicatorName() {
        return indicatorName;
    }

    @Override
    public MobileRTCSDKError hideIndicatorPanel() {
        if (!active) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Hide takes no activity argument and relies on the one stored by a previous show, so a
        // hide before any show returns wrong usage.
        final FragmentActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!AnnotationGate.isEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Any Throwable from the dismiss call is logged and returned as wrong usage instead of
        // being propagated.
        try {
            ZmRealTimeMediaStreamNoticeBottomSheet.checkAndDismiss(activity.getSupportFragmentManager());
        } catch (Throwable e) {
            Logger2.error(logTag, e, "hideIndicatorPanel exception");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    protected void onAppStatusUpdated() {

    }

    @Override
    public MobileRTCSDKError showIndicatorPanel(final FragmentActivity activity) {
        if (!active) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (activity == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        // The checks run in order: inactive, null activity (invalid parameter), not in a meeting,
        // then gate off. The first one that fails decides the error.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!AnnotationGate.isEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!active) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Stored before the show attempt, so even a show that throws replaces the activity used by
        // later hide calls.
        activityRef = new WeakReference<>(activity);
        try {
            ZmRealTimeMediaStreamNoticeBottomSheet.show3(indicatorItemId, activity.getSupportFragmentManager());
        } catch (Throwable e) {
            Logger2.error(logTag, e, "showIndicatorPanel exception");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }
}
