/*
 * Decides whether an incoming PBX text message or a session transfer should produce a
 * notification, and hands those that pass to the main service. Both methods first require a
 * context, a non-empty str (the key used to look up the SMS session), SMS notifications being
 * allowed and Do Not Disturb being off. Message notifications then apply session mute rules and,
 * for forwarded sessions, transfer-target and engagement rules. Transfer notifications take their
 * title and text from string resources chosen by i. Nothing is shown when the main service cannot
 * be obtained.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.NotificationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.ui.sms.SmsSession;

public class PbxNotificationHelper {
    public static void showPbxMessageNotification(Context context, String str, String str2, String str3, String str4) {
        if (context == null || StringUtils.isEmptyOrNull(str) || StringUtils.isEmptyOrNull(str2) || StringUtils.isEmptyOrNull(str3) || !us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsNotificationAllowed()) {
            return;
        }
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        if (cmmSIPCallManager.isInDoNotDisturb()) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // When str4 is present, the mute and forwarding checks below are skipped. Only the
        // displayed sender changes: it is the cached display name for the formatted str2 number
        // when one exists, and str2 itself otherwise.
        if (!StringUtils.isEmptyOrNull(str4)) {
            if (StringUtils.isEmptyOrNull(str2)) {
                return;
            }
            // Prefer the cached display name for the sender's number
            String displayNameWithCache = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(PbxUtils.formatPhoneNumber(str2), false);
            if (!StringUtils.isEmptyOrNull(displayNameWithCache)) {
                if (iMainService != null) {
                    iMainService.showPBXMessageNotification(str, displayNameWithCache, str3, str4);
                    return;
                }
                return;
            } else {
                if (iMainService != null) {
                    iMainService.showPBXMessageNotification(str, str2, str3, str4);
                    return;
                }
                return;
            }
        }
        SmsSession sessionInfo = CmmSIPMessageManager.getInstance().getSmsSession(str);
        // A session with a non-zero push mute status stays silent. A session that cannot be found
        // counts as unmuted and not forwarded.
        if (sessionInfo != null && sessionInfo.getPushMuteStatus() != 0) {
            return;
        }
        boolean z = (sessionInfo == null ? null : sessionInfo.getForward()) != null;
        // A forwarded session only notifies its transfer target or the user currently engaged with it
        if (z) {
            PhoneProtos.PBXSessionEngaged engaged = sessionInfo.getEngaged();
            PhoneProtos.PBXExtension extension2 = engaged == null ? null : engaged.getExtension();
            String jid = null;
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomBuddy myself = zoomMessenger.getMyself();
                if (myself != null) {
                    jid = myself.getJid();
                }
            }
            // A forwarded session notifies only when the user is the transfer target, or when an
            // unexpired engagement exists whose extension is absent or carries the user's jid. For
            // example, if the engagement expired a second ago and the user is not the target, the
            // method returns. jid stays null when the messenger or the user's own buddy is
            // unavailable.
            if (!sessionInfo.isTransferTarget(jid) && (engaged == null || CmmTime.getCurrentTime() > engaged.getExpirationTime() || (extension2 != null && !StringUtils.isSameString(jid, extension2.getJid())))) {
                return;
            }
        }
        if (iMainService != null) {
            iMainService.showPBXMessageNotification(str, str2, str3, str4);
        }
    }

    // i: 0 = transferred by the current user, 1 = transferred to the current user
    public static void showTransferNotification(Context context, String str, String str2, String str3, String str4, int i) {
        String string;
        if (context == null || StringUtils.isEmptyOrNull(str) || !us.zoom.zphone.zpbx.ui.sms.util.SmsUtils.isSmsNotificationAllowed() || CmmSIPCallManager.getInstance().isInDoNotDisturb()) {
            return;
        }
        // The mute check applies only when str2 is empty. When str2 is set, the session's mute
        // status is not consulted.
        if (StringUtils.isEmptyOrNull(str2)) {
            SmsSession sessionInfo = CmmSIPMessageManager.getInstance().getSmsSession(str);
            if (sessionInfo != null && sessionInfo.getPushMuteStatus() != 0) {
                return;
            }
        }
        String str5 = null;
        // Any i other than 0 or 1 leaves both strings null, so nothing is shown. Case 0 formats
        // str3 into the text, and case 1 formats str3 and str4.
        if (i == 0) {
            str5 = context.getResources().getString(R.string.zm_pbx_message_notification_transfered_by_you_510500);
            string = context.getResources().getString(R.string.zm_pbx_message_notification_target_not_replied_510500, str3);
        } else if (i == 1) {
            str5 = context.getResources().getString(R.string.zm_pbx_message_notification_transfered_to_you_510500);
            string = context.getResources().getString(R.string.zm_pbx_message_notification_transfered_to_you_msg_510500, str3, str4);
        } else {
            string = null;
        }
        if (StringUtils.isEmptyOrNull(str5) || StringUtils.isEmptyOrNull(string)) {
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.showPBXMessageNotification(str, str2, true, new NotificationUtils.NotificationContent(str5, string));
        }
    }
}
