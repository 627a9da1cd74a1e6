/*
 * Static helpers that forward whiteboard scene switches, video unmuting and log messages to the
 * meeting service found through ServiceBridge, and do nothing when that service is not registered.
 * The video-on-before-share flag lives in WebWhiteboardManager: setVideoOnBeforeShare records it,
 * and onCanvasDestroy reads it when the canvas goes away, clearing it before unmuting video so a
 * repeated call does no work.
 */
package com.belrozo.videobox.webwb.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.meeting.IZmMeetingService;

public class WebWbMeetingUtils {
    private static final String TAG = "MeetingWebMeetingUtils";

    public static void switchToWhiteboardScene(@Nullable ZmBaseConfViewModel viewModel) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService == null) {
            return;
        }
        // The view model may be null and is passed to the service unchanged.
        meetingService.switchToWhiteBoardScene(viewModel);
    }

    public static void switchToDefaultScene(@Nullable ZmBaseConfViewModel viewModel) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService == null) {
            return;
        }
        meetingService.switchToDefaultSceneAndTryRestoreLastShow(viewModel, false);
    }

    public static void onCanvasDestroy(@NonNull FragmentActivity activity) {
        if (isVideoOnBeforeShare()) {
            Logger2.info(TAG, "checkOnCanvasDestory");
            setVideoOnBeforeShare(false);
            restoreVideoState(activity);
        }
    }

    private static void restoreVideoState(@NonNull FragmentActivity activity) {
        Logger2.info(TAG, "restoreVideoState");
        // Unmutes video through this activity's conference view model; a null view model is still
        // handed to the service.
        muteVideoInSink(ConfViewModelMgr.getInstance().getViewModel(activity), false);
    }

    private static boolean isVideoOnBeforeShare() {
        boolean mVideoOnBeforeShare = WebWhiteboardManager.INSTANCE.isVideoOnBeforeShare();
        Logger2.info(TAG, "isVideoOnBeforeShare, mVideoOnBeforeShare=" + mVideoOnBeforeShare);
        return mVideoOnBeforeShare;
    }

    public static void setVideoOnBeforeShare(boolean bOn) {
        Logger2.info(TAG, "setIsVideoOnBeforeShare, bOn =" + bOn);
        WebWhiteboardManager.INSTANCE.setVideoOnBeforeShare(bOn);
    }

    /**
     * true mutes and false unmutes; within this file it is only called with false.
     */
    private static void muteVideoInSink(@Nullable ViewModel viewModel, boolean bMute) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService == null) {
            return;
        }
        meetingService.sinkInMuteVideo(viewModel, bMute);
    }

    public static void logWbMessage(String message) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService == null) {
            return;
        }
        meetingService.wbMemlog(message);
    }
}
