/*
 * Shows a fax notification when a "phoneFax" push carries a non-blank "mb" field. The text pairs
 * the app name with a localized line built from the sender name and fax number. Each notification
 * uses the same fixed session id.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import us.zoom.business.utils.NotificationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class ZMPushNewFaxStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushNewFaxStrategy";

    private static final long serialVersionUID = 1;

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage remoteMessage) {
        String mb = data.get("mb");
        if (!StringUtils.isEmptyOrSpace(mb)) {
            ZMFirebaseMessagingService.PushLogger.info(TAG, ", onSipNewFaxReceived, mb:" + mb);

            // Missing fields are joined as the text "null", e.g. fromName "Ann" without
            // fromFaxNumberE123 gives "Ann null".
            String fromMb = data.get("fromName") + " " + data.get("fromFaxNumberE123");
            String appName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_app_full_name);
            String fromMbText = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_pbx_fax_notification_new_fax_914484, fromMb);

            NotificationMgr.showFaxNotification(context,"faxSessionTempNullJid", new NotificationUtils.NotificationInfo(appName, fromMbText));
        }
    }

    @Override
    public String getServerPushTag() {
        return "phoneFax";
    }
}
