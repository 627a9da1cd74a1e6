/*
 * Handles meeting actions from the car: leaving the meeting through the main service with the
 * weakly held activity, reading the topic, and setting the connect-service mode on the default
 * conference context. Leaving needs a live activity and does nothing after clearActivity. Reading
 * the topic and setting the mode work without one.
 */
package com.belrozo.videobox.auto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.zauto.api.AutoMeetingActionCallback;

import java.lang.ref.WeakReference;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingActionCallback implements AutoMeetingActionCallback {

    private final String logTag = "ZmConfAutoActionCallback";

    public MeetingActionCallback(ZMActivity activity) {
        this();
        this.activityRef = new WeakReference<>(activity);
    }

    @Nullable
    private WeakReference<ZMActivity> activityRef = null;

    public MeetingActionCallback() {

    }

    @Override
    public void clearActivity() {
        activityRef = null;
    }

    @Override
    public void leaveMeeting() {
        Logger2.info(logTag, "leaveMeeting");
        // Without a live activity or a main service, only the log line runs.
        ZMActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity != null) {
            IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
            if (service != null) {
                service.leaveMeeting(activity);
            }
        }
    }

    @NonNull
    @Override
    public String getMeetingTopic() {
        // Returns an empty string when no main service is registered; otherwise it returns
        // whatever the service gives.
        String topic = "";
        IMainService service = ServiceBridge.getInstance().getService(IMainService.class);
        if (service != null) {
            topic = service.getMeetingTopic();
        }
        return topic;
    }

    @Override
    public void setConnectServiceMode(boolean auto) {
        // Skipped silently when no default conference context exists.
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if(defaultConfContext != null){
            defaultConfContext.setConnectServiceMode(auto);
        }
    }
}
