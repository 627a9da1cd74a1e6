/*
 * Forwards each push unchanged to the event notification helper, which builds the notification;
 * this strategy reads no fields itself and only reports its tag string.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.zoomevents.ZoomEventNotificationHelper;

import java.util.Map;

public class ZMPushZoomEventStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    public ZMPushZoomEventStrategy() {
    }

    @Override
    public void execute(Context context, Map<String, String> data,
            RemoteMessage remoteMessage) {
        ZoomEventNotificationHelper.showNotification(context, data);
    }

    @Override
    public String getServerPushTag() {
        return "zoom-event-internal-data";
    }
}
