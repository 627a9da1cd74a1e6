/*
 * Reacts to the whole process moving between background and front, and to activity creation. On
 * going to the background it registers a conf process listener, broadcasts the activity's class
 * name through ConfIPCHelper and informs the clinical-notes float entrance. On coming to the front
 * it clears notification 14 and unregisters that listener. While registered, the listener clears
 * notification 14 when the conf process stops.
 */
package com.belrozo.videobox.common.model;

import android.app.Activity;

import com.belrozo.videobox.IConfProcessListener;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.AutoLogoffChecker;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.BusinessUtils;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;

import us.zoom.clinical.notes.floatview.ZmCNoteFloatEntrance;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.libtools.model.ActivityStateListener;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ZmActivityObserver;

public class ConfProcessListenerImpl implements ActivityStateListener {
    @Override
    public void onProcessMoveToBackground(Activity activity) {
        // Registering here and removing in onProcessMoveToFront keeps the listener active only
        // while this process is in the background.
        VideoBoxApplication.getNonNullSelfInstance().addConfProcessListener(confProcessListener);

        // The message is identified by the ordinal of the action enum constant, so reordering that
        // enum changes the number sent. The payload is the activity class name as serialized
        // bytes.
        ConfIPCHelper.getInstance().sendBroadcastAction(
                IZmMeetingAwareMessage.ACTION_PT_PROCESS_MOVE_TO_BACKGROUND.ordinal(),
                SerializationUtils.serializeToBytes(activity.getClass().getName()));

        if (BusinessUtils.isClinicalNotesEntryEnabled()) {
            ZmCNoteFloatEntrance.INSTANCE.onProcessFrontState(false);
        }
    }

    @Override
    public void onProcessMoveToFront(Activity activity) {
        NotificationMgr.removeNotification(activity, 14);
        VideoBoxApplication.getNonNullSelfInstance().removeConfProcessListener(confProcessListener);
        if (BusinessUtils.isClinicalNotesEntryEnabled()) {
            ZmCNoteFloatEntrance.INSTANCE.onProcessFrontState(true);
        }
    }

    @Override
    public void onUserActivity() {
        AutoLogoffChecker.getInstance().onUserActivityOnUI();
    }

    @Override
    public void onActivityMoveToFront(Activity activity) {

    }

    @Override
    public void onActivityMoveToBackground(Activity activity) {

    }

    private IConfProcessListener confProcessListener = new IConfProcessListener() {
        @Override
        public void onConfProcessStopped() {
            NotificationMgr.removeNotification(VideoBoxApplication.getNonNullInstance(), 14);
        }

        @Override
        public void onConfProcessStarted() {

        }
    };

    @Override
    public void onActivityCreated(Activity activity) {
        // Only ZMActivity instances reach the observer and the caller-info handling; other
        // activities are ignored here.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            ZmActivityObserver.getInstance().onActivityCreated(zmActivity);
            MeetingCallerInfoUtil.handleActivityCreated(zmActivity);
        }
    }
}
