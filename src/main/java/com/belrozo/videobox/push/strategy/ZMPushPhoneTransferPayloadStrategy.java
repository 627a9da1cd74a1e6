/*
 * Reads the JSON payload of a transfer push, maps its transferEventType to a search-key type and
 * asks PbxNotificationHelper to show a transfer notification with the sessionId, the raw payload,
 * the sender name and the mb value.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.zpbx.PbxNotificationHelper;

public class ZMPushPhoneTransferPayloadStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;
    private static final String logTag = "ZMPushPhoneTransferPayload";

    @Override
    public String getServerPushTag() {
        return "transferPayload";
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage message) {
        ZMFirebaseMessagingService.ZMLog.info(logTag, "[PBX] On received transfer event start");
        String mb = data.get("mb");
        String senderName = data.get("sendername");
        String transferPayload = data.get("transferPayload");
        // An empty or missing payload returns before the finish log, so only the start line is
        // logged.
        if (StringUtils.isEmptyOrNull(transferPayload)) {
            return;
        }

        try {
            JSONObject jsonBody = new JSONObject(transferPayload);
            // getString throws JSONException when either key is missing. The catch below logs the
            // exception and the method still reaches the finish log.
            String transferEventType = jsonBody.getString("transferEventType");
            String sessionId = jsonBody.getString("sessionId");

            // "process" maps to 1 and "autoCancel" to 0; any other event type keeps -1, and no
            // notification is shown for it.
            int searchKeyType = -1;
            if (StringUtils.isSameString(transferEventType, "process")) {
                searchKeyType = 1;
            } else if (StringUtils.isSameString(transferEventType, "autoCancel")) {
                searchKeyType = 0;
            }

            if (searchKeyType != -1) {
                PbxNotificationHelper.showTransferNotification(context, sessionId, transferPayload, senderName, mb, searchKeyType);
            }
        } catch (JSONException e) {
            ZMFirebaseMessagingService.ZMLog.exception(logTag, e, "");
        }

        ZMFirebaseMessagingService.ZMLog.info(logTag, "[PBX] On received transfer event finish");
    }
}
