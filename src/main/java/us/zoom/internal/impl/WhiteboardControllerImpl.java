/*
 * Runs the in-meeting whiteboard controller. Setting queries and changes go straight to
 * ZoomMeetingSDKWhiteboardHelper, while two listeners registered in the constructor turn
 * conference and whiteboard events into callbacks. Whiteboard state events are mapped to a Started
 * or Stopped status and sent through dispatchStatus, which prefers the StatusListener over the
 * InMeetingWhiteboardCtrlEvent. When AnnotationGate is enabled, the same events also open
 * documents. hostActivity holds the single activity passed to attach; detach clears it only for
 * that same activity, and conference event 1 detaches it with destroy set.
 */
package us.zoom.internal.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.webwb.utils.WebWbStateUtils;

import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.component.features.webwhiteboard.data.WebWbStateEvent;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.SDKWBDashBoardActivity;
import us.zoom.internal.SDKWhiteBoardActivity;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKWhiteBoardEventUI;
import us.zoom.internal.helper.ActivityHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWhiteboardHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingWhiteboardController;
import us.zoom.sdk.InMeetingWhiteboardCtrlEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKWhiteboardCreateOption;
import us.zoom.sdk.SDKWhiteboardShareOption;
import us.zoom.sdk.SDKWhiteboardStatus;

public class WhiteboardControllerImpl implements InMeetingWhiteboardController {

    public interface StatusListener {
        void onStatusChanged(SDKWhiteboardStatus whiteboardStatus);
    }

    /**
     * The one activity currently attached, or null when none is attached; attach and detach keep
     * it in step with WhiteboardActivityUtils.
     */
    private FragmentActivity hostActivity = null;

    /**
     * Conf ui listener to receive the event which informs us when the whiteboard setting inside the meeting changes.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int event, long result) {
            // Every event returns true, including codes not handled here.
            switch (event) {
                case 253:
                    // when the whiteboard setting changes inside meeting, like who can share whiteboard or create whiteboard, we generate an event to notify user
                    if (eventListener != null) {
                        eventListener.onWhiteboardSettingsChanged(
                                getWhiteboardShareOption(),
                                getWhiteboardCreateOption(),
                                isParticipantsCreateWithoutHostEnabled());
                    }
                    break;
                case 1: {
                    // Passing hostActivity itself always satisfies detach's identity check, so the
                    // held activity is detached with destroy set.
                    detach(hostActivity, true);
                    hostActivity = null;
                    break;
                }
                case 8: {
                    // Web whiteboard state is reset only while the gate is on, matching the gate
                    // in notifyWebWBStateChanged.
                    if (AnnotationGate.isEnabled()) {
                        WebWbStateUtils.reset();
                    }
                    break;
                }
            }
            return true;
        }
    };

    private class WhiteboardEventListener implements SDKWhiteBoardEventUI.SDKWhiteBoardEventListener {
        @Override
        public void notifyWebWBStateChanged(int state, String docId, long userId) {
            // Only document opening depends on the gate; the status below is dispatched either
            // way.
            if (AnnotationGate.isEnabled()) {
                handleWebWbState(new WebWbStateEvent(state, docId, userId));
            }
            // Stopped is the fallback, so cases 1 and 6 and an empty-docId case 0 all report
            // Stopped.
            SDKWhiteboardStatus WhiteStatus = SDKWhiteboardStatus.SDKWhiteboardStatus_Stopped;
            switch (state) {
                case 6:
                    // A state-6 event with user id 0 is dropped with no dispatch; any other user
                    // id reports Stopped.
                    if (userId == 0) {
                        return;
                    }
                    break;
                case 1:
                    break;
                case 9:
                case 3: {
                    WhiteStatus = SDKWhiteboardStatus.SDKWhiteboardStatus_Started;
                    break;
                }
                // Case 0 depends on the docId: "abc" gives Started, while null or "" leaves
                // Stopped.
                case 0: {
                    if (!TextUtils.isEmpty(docId)) {
                        WhiteStatus = SDKWhiteboardStatus.SDKWhiteboardStatus_Started;
                    }
                    break;
                }
                // Any other state, for example 2, dispatches nothing, although handleWebWbState
                // may already have reopened a document for it.
                default:
                    return;
            }
            dispatchStatus(WhiteStatus);
        }
    }

    /**
     * Event for whiteboard status changes.
     */
    InMeetingWhiteboardCtrlEvent eventListener;

    /**
     * When set, this takes every status change, and eventListener stops receiving them.
     */
    StatusListener statusCallback;

    SDKWhiteBoardEventUI.SDKWhiteBoardEventListener whiteboardEventListener = new WhiteboardEventListener();


    public WhiteboardControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKWhiteBoardEventUI.getInstance().addListener(whiteboardEventListener);
    }

    @Override
    public boolean isOtherSharingWhiteboard() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isOtherSharingWhiteboard();
    }

    @Override
    public boolean isSharingWhiteboardOut() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isSharingWhiteboardOut();
    }

    @Override
    public CannotShareReasonType canStartShareWhiteboard() {
        // Outside a meeting the reason is Unknown, and the helper is not queried.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return CannotShareReasonType.CannotShareReasonType_UnKnown;
        }
        // A one-element array acts as an out parameter that canStartShare fills with the reason
        // code.
        long[] reason = {0};
        if (ZoomMeetingSDKWhiteboardHelper.getInstance().canStartShare(reason)) {
            return CannotShareReasonType.CannotShareReasonType_None;
        }
        // A refusal with reason 0 becomes Unknown instead of being passed to the mapper.
        if (reason[0] == 0) {
            return CannotShareReasonType.CannotShareReasonType_UnKnown;
        }
        return ShareReasonMapper.toCannotShareReasonType(reason[0]);
    }

    @Override
    public MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable) {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().enableParticipantsCreateWithoutHost(enable);
    }

    @Override
    public boolean isParticipantsCreateWithoutHostEnabled() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isParticipantsCreateWithoutHostEnabled();
    }

    @Override
    public MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption whiteboardShareOption) {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().setWhiteboardShareOption(whiteboardShareOption);
    }

    @Override
    public SDKWhiteboardShareOption getWhiteboardShareOption() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().getWhiteboardShareOption();

    }

    @Override
    public MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption whiteboardCreateOption) {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().setWhiteboardCreateOption(whiteboardCreateOption);
    }

    @Override
    public SDKWhiteboardCreateOption getWhiteboardCreateOption() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().getWhiteboardCreateOption();
    }

    @Override
    public MobileRTCSDKError showDashboardView(Activity dashboardActivity, int requestcode) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Whiteboard support and share permission are checked before the gate, so a meeting
        // without permission reports NO_PERMISSION even when the gate is off.
        if (!isSupportWhiteBoard() || canStartShareWhiteboard() != CannotShareReasonType.CannotShareReasonType_None) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (!AnnotationGate.isEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The stored preference picks the screen. The dashboard path requires a FragmentActivity,
        // while the fallback accepts any Activity.
        if(PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false)){
            if (!(dashboardActivity instanceof FragmentActivity)) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            }
            Intent intent = new Intent(dashboardActivity,SDKWBDashBoardActivity.class);
            ActivityLauncher.startActivityForResult(dashboardActivity, intent, requestcode);
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }else {
            Intent intent = new Intent(dashboardActivity, SDKWhiteBoardActivity.class);
            // Type 0 opens the whiteboard without a document; openDocument uses type 1 with a
            // docId. CLEAR_TOP brings an existing instance in the task forward instead of stacking
            // another.
            intent.putExtra("type", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityLauncher.startActivityForResult(dashboardActivity, intent, requestcode);
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingWhiteboardCtrlEvent event) {
        // Replaces any earlier listener, and null is accepted, which turns off settings and status
        // callbacks.
        this.eventListener = event;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public boolean isSupportWhiteBoard() {
        return ZoomMeetingSDKWhiteboardHelper.getInstance().isSupportWhiteBoard();
    }

    private void handleWebWbState(WebWbStateEvent state) {
        // State 1 is ignored. State 0 stores the event's docId as current even when empty, and
        // opens it only if non-empty. State 2 reopens the active doc reported by WebWbUtils and
        // makes it current.
        if (state.getState() != 1) {
            if (state.getState() == 0) {
                String docId = state.getDocId();
                com.belrozo.videobox.webwb.utils.WebWbUtils.setLastDocId(docId);
                if (!StringUtils.isEmptyOrNull(docId)) {
                    openDocument(docId, state.getUserId());
                }
            } else if (state.getState() == 2) {
                // The docId comes from the WebWbUtils session, not from the event; if it is empty,
                // the stored last doc id is left as it was.
                String docId = WebWbUtils.INSTANCE.getWebWbSessionId();
                if (!StringUtils.isEmptyOrNull(docId)) {
                    com.belrozo.videobox.webwb.utils.WebWbUtils.setLastDocId(docId);
                    openDocument(docId, state.getUserId());
                }
            }
        }
    }

    private void openDocument(String docId, long userId) {
        // With the preference on, the document opens in place through WebWbUtils; otherwise a
        // whiteboard activity is launched on top.
        if (PreferenceUtil.readBooleanValue("sdk_enable_switch_wb_with_normal_share", false)) {
            WebWbUtils.openWebWbDoc(docId);
        } else {
            Activity activity = ActivityHelper.getInstance().getTopActivity();
            // If there is no live top activity, the open request is dropped without retry or
            // error.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Intent intent = new Intent(activity, SDKWhiteBoardActivity.class);
                intent.putExtra("docId", docId);
                intent.putExtra("type", 1);
                intent.putExtra("extra_userId", userId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityLauncher.startActivity(activity, intent);
            }
        }
    }

    /**
     * At most one receiver gets each status: statusCallback when set, otherwise eventListener,
     * otherwise nobody.
     */
    public void dispatchStatus(SDKWhiteboardStatus status) {
        if (statusCallback != null) {
            statusCallback.onStatusChanged(status);
        } else if (eventListener != null) {
            eventListener.onWhiteboardStatusChanged(status);
        }
    }

    public void setStatusListener(StatusListener callback) {
        this.statusCallback = callback;
    }

    public void attach(FragmentActivity activity) {
        // Attaching the same instance again is a no-op, so WhiteboardActivityUtils.attach runs
        // once per activity.
        if (hostActivity == activity) {
            return;
        }
        // A different activity replaces the previous host without detaching it first.
        hostActivity = activity;
        com.belrozo.videobox.utils.WhiteboardActivityUtils.attach(activity);
    }

    public void detach(FragmentActivity activity, boolean destroy) {
        // A call for any activity other than the current host is ignored, so stale detaches cannot
        // clear a newer host.
        if (activity != hostActivity) {
            return;
        }

        hostActivity = null;
        // With destroy false, only the reference is dropped, and WhiteboardActivityUtils is not
        // told.
        if (destroy) {
            com.belrozo.videobox.utils.WhiteboardActivityUtils.detach(activity);
        }
    }
}
