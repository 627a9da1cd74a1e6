/*
 * Passes the whole data map of a "mail-internal-data" push to
 * MailNotificationCore.showNotificationFromMap; the RemoteMessage is not used.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.mail.MailNotificationCore;

import java.util.Map;

public class ZMPushMailStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    @Override
    public String getServerPushTag() {
        return "mail-internal-data";
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage message) {
        MailNotificationCore.showNotificationFromMap(context, data);
    }
}
