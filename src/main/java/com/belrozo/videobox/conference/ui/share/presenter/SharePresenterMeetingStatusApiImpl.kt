/*
 * Implements the share control contract by forwarding each query or action to meeting-wide
 * helpers. These cover docs and whiteboard share state, host role, proctoring and focus mode, SDK
 * share status, camera selection and the toolbar controller. The class holds no state of its own,
 * so each call reads the current meeting state. Toolbar requests and swipes become ToolbarIntents,
 * which are sent only when the given context is a FragmentActivity. Several query results are
 * written to the error log.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.ui.docs.DocsUiUtil
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.ZoomDocsHelper
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil
import com.belrozo.videobox.utils.meeting.ConfActivityLauncher
import com.belrozo.videobox.view.bookmark.BookmarkListViewFragment
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.api.ShareControlApi
import us.zoom.feature.shareout.data.ToolbarVisibilityRequest
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.DisplayUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.meeting.multitasking.controller.MultitaskingManager
import us.zoom.meeting.toolbar.controller.ToolbarController
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents
import us.zoom.meeting.toolbar.controller.reason.CancelDelayJobReason
import us.zoom.uicommon.activity.ZMActivity

class SharePresenterMeetingStatusApiImpl: ShareControlApi {

    companion object {
        private const val TAG = "SharePresenterMeetingStatusApiImpl"
    }

    override fun canShare(): Boolean {
        // True only while docs are being shared and the local user is neither host nor co-host.
        val result = ZoomDocsHelper.DocsShareState.isSharingDocs() && !ConfHelper2.isHostOrCoHost()
        Logger2.e(TAG, "[isInDocAsViewer] result:$result")
        return result
    }

    override fun isShareActive(): Boolean {
        // Fetches the current conference instance first, because the share status answers only for
        // a given meeting.
        val meeting = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        return MeetingSDKMgr.getSdkContainer().share.getStatus().isShareActive(meeting)
    }

    override fun isShareEnabled(): Boolean {
        return ZoomDocsHelper.DocsShareState.isPresenterOrHostSharing()
    }

    override fun isShareBlocked(): Boolean {
        // True only when proctoring mode has started and the local user is neither host nor
        // co-host.
        val result = ZmConfMultiInstHelper.getInstance().isProctoringModeStarted && !ConfHelper2.isHostOrCoHost()
        Logger2.e(TAG, "[isInFullScreenModeAsParticipant] result:$result")
        return result
    }

    override fun startShareRequest(context: Context, request: ToolbarVisibilityRequest) {
        // Maps each visibility request to one toolbar intent. The when has no else branch, so a
        // new request subtype will not compile until it gets a branch here.
        val intent: IToolbarControllerIntent? = when(request) {
            is ToolbarVisibilityRequest.ShowRequest -> ToolbarIntents.CancelDelayJob(CancelDelayJobReason.UnknownReason)
            is ToolbarVisibilityRequest.HideRequest -> ToolbarIntents.Hide
            is ToolbarVisibilityRequest.ExpandRequest -> ToolbarIntents.Expand
            is ToolbarVisibilityRequest.CollapseRequest -> ToolbarIntents.Collapse
            is ToolbarVisibilityRequest.ToggleRequest -> ToolbarIntents.Toggle
            is ToolbarVisibilityRequest.PinRequest -> ToolbarIntents.Pin
            is ToolbarVisibilityRequest.UnpinRequest -> ToolbarIntents.Unpin
            is ToolbarVisibilityRequest.LockRequest,
            is ToolbarVisibilityRequest.ResetRequest,
            is ToolbarVisibilityRequest.AutoRequest,
            is ToolbarVisibilityRequest.UnlockRequest -> {
                // While multitasking is shown, close it instead of sending a toolbar intent
                if (MultitaskingManager.getController().isMultitaskingShowing()) {
                    MultitaskingManager.getController().hideBottomSheet()
                    // Null makes the method return below without sending any toolbar intent.
                    null
                } else {
                    ToolbarIntents.ShareRequest
                }
            }
        }
        // Intent is null only when the multitasking sheet was just hidden.
        if (intent == null) {
            return
        }
        // Any other context type drops the intent without notice.
        if (context is FragmentActivity) {
            ToolbarController.sendIntent(context, intent)
        }
    }

    override fun stopShare() {
        // Looks up the source of the docs share currently shown, then stops that share.
        val sourceId = DocsUiUtil.getCurShareDocsSourceId()
        ZoomDocsHelper.DocsShareActions.stopDocsShare(sourceId)
    }

    override fun isPreviewing(): Boolean {
        // True only while a cloud whiteboard is shared and the local user is neither host nor
        // co-host.
        val result = WebWbUtils.isSharingCloudWhiteboard() && !ConfHelper2.isHostOrCoHost()
        Logger2.e(TAG, "[isInWebwhiteBoardAsViewer] result:$result")
        return result
    }

    override fun isConfServiceAlive(): Boolean {
        return VideoBoxApplication.getNonNullSelfInstance().isConfServiceAlive
    }

    override fun isViewOnlyMeeting(): Boolean {
        return ZmConfMultiInstHelper.getInstance().sceneSetting.isViewOnlyMeeting
    }

    override fun isFocusModeOn(): Boolean {
        val result = ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn
        Logger2.e(TAG, "[isFocusModeOn] result:$result")
        return result
    }

    override fun setDefaultDeviceForCameraPreview(cameraId: String) {
        AttendeeVideoUtil.setDefaultCameraDevice(cameraId)
    }

    override fun handleTouchMove(context: Context, touchY: Float, lastTouchY: Float): Boolean {
        if (context is FragmentActivity) {
            // A positive delta means the finger moved down. With a threshold of 50 and lastTouchY
            // 100, touchY 170 gives 70 and sends SwipeDown. touchY 40 gives an upward move of 60
            // and sends SwipeUp. Moves within 50 send nothing.
            val deltaY = touchY - lastTouchY
            val touchHeight = DisplayUtils.getSwipeThreshold(context)
            if (deltaY > touchHeight) {
                ToolbarController.sendIntent(context, ToolbarIntents.SwipeDown)
            } else if (lastTouchY - touchY > touchHeight) {
                ToolbarController.sendIntent(context, ToolbarIntents.SwipeUp)
            }
        }
        // Reports the touch as handled in every case, even when the context is not a
        // FragmentActivity or no swipe was sent.
        return true
    }

    override fun getShareDeviceId(isShareCamera: Boolean): String {
        // The first argument to resolveCameraId is fixed at true; only isShareCamera varies
        // between calls.
        val result = StringUtils.safeString(MeetingCommonUtils.resolveCameraId(true, isShareCamera))
        Logger2.e(TAG, "[getCurrentCameraId] result:$result, isShareCamera:$isShareCamera")
        return result
    }

    override fun startShare(context: Context, bundle: Bundle) {
        if (context is ZMActivity) {
            // Only a ZMActivity can host the bookmark list; for other contexts nothing is shown.
            // The bundle and the code 1006 are passed through to BookmarkListViewFragment.show.
            BookmarkListViewFragment.show(context, bundle, 1006)
        }
    }

    override fun reset() {
        // The launch uses the application context, which is not an activity, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the activity.
        if(!ConfActivityLauncher.isLaunchNeeded()) return
        ConfActivityLauncher.launch(ZmBaseApplication.getAppContext(), Intent.FLAG_ACTIVITY_NEW_TASK)
    }

}
