/*
 * Posts a one-time-passcode notification from an "otp" push, passing the os, browser, location,
 * code and from fields as received and operateTime as a number.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import us.zoom.libtools.utils.StringUtils;

public class ZMPushOTPStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushOTPStrategy";

    private static final long serialVersionUID = 1;

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage remoteMessage) {
        ZMFirebaseMessagingService.PushLogger.info(TAG, "onOTPNotiMsgReceived");

        // A missing or non-numeric operateTime falls into the empty catch and stays 0; e.g. "12ab"
        // gives 0.
        long operateTime = 0;
        try {
            operateTime = Long.parseLong(StringUtils.safeString(data.get("operateTime")));
        } catch (Exception e) {
        }

        NotificationMgr.showOTPNotification(context,
                data.get("os"),
                data.get("browser"),
                data.get("location"),
                Long.valueOf(operateTime),
                data.get("code"),
                data.get("from"));
    }

    @Override
    public String getServerPushTag() {
        return "otp";
    }

}
