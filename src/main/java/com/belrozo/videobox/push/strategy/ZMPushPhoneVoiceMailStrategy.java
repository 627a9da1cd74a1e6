/*
 * Turns a voicemail data push into a voicemail notification. execute reads an optional badge count
 * and stops unless the "voiceMail" entry parses as true. It then requires non-empty "mb" and
 * "sendername" values and replaces an anonymous sender with a localized display name. Everything
 * is then handed to NotificationMgr.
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
import us.zoom.zphone.utils.pbx.PbxUtils;

public class ZMPushPhoneVoiceMailStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushPhoneVoiceMail";
    private static final long serialVersionUID = 1L;

    public ZMPushPhoneVoiceMailStrategy() {
    }

    @Override
    public void execute(Context context, Map<String, String> data,
            RemoteMessage remoteMessage) {
        String strBadge = data.get("badge");
        // Stays 0 when the badge entry is missing, empty or not a valid int; for example "3" gives
        // 3, while "3x" is only logged.
        int badgeCount = 0; // total voicemails
        if (!StringUtils.isEmptyOrNull(strBadge)) {
            try {
                badgeCount = Integer.parseInt(strBadge);
            } catch (Exception e) {
                ZMFirebaseMessagingService.Logger.info(TAG, "onSipNewVoiceMailReceived exception:" + strBadge);
            }
        }

        // 是否有新的语音邮件
        String strVoiceMail = data.get("voiceMail");
        ZMFirebaseMessagingService.Logger.info(TAG, "voice badge:" + strVoiceMail);

        try {
            // Boolean.parseBoolean is true only for "true" in any letter case, so a missing entry
            // or "yes" ends processing with no notification.
            if (!Boolean.parseBoolean(strVoiceMail)) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // 语音邮箱号码
        String mb = data.get("mb");
        String senderName = data.get("sendername");

        // Both values feed the notification's contact info, so a push lacking either one is
        // dropped without logging.
        if (StringUtils.isEmptyOrNull(mb) || StringUtils.isEmptyOrNull(senderName)) {
            return;
        }

        ZMFirebaseMessagingService.Logger.info(TAG, "voice badge:" + strVoiceMail + ",sender:" + senderName + ",mb:" + mb);

        // An anonymous sender is shown as a localized display name, and that replaced name is also
        // what the notification call below receives.
        if (PbxUtils.isAnonymousNumber(senderName)) {
            senderName = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_sip_anonymous_display_name_778065);
        }

        NotificationUtils.NotificationInfo contactInfo = new NotificationUtils.NotificationInfo(senderName, mb);
        // The third argument joins the sender name with the raw badge string, while the parsed
        // count goes as the second argument.
        NotificationMgr.showVoiceMailNotification(context, badgeCount, senderName + strBadge, contactInfo);
    }

    /**
     * Returns the same key that execute reads as the new-voicemail flag.
     */
    @Override
    public String getServerPushTag() {
        return "voiceMail";
    }
}
