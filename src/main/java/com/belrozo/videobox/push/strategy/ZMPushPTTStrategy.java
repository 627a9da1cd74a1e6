/*
 * Forwards a push-to-talk speech notice to CmmPttManager. The "ptt" field is a JSON object whose
 * user, speech and group ids and URL-encoded user name are read. onPushNotify receives them once
 * all ids are non-empty, and any missing key or bad number ends handling in the catch, which only
 * logs.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;

public class ZMPushPTTStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushPTTStrategy";

    private static final long serialVersionUID = 1;

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage remoteMessage) {
        try {
            String info = data.get("ptt");
            ZMFirebaseMessagingService.PushLogger.info(TAG, "ZMPushPTTStrategy execute, info for ptt: " + info);

            if (StringUtils.isEmptyOrNull(info)) {
                return;
            }

            // getString throws for any missing key, including instance_id, which is only logged,
            // so all five keys must be present for onPushNotify to run.
            JSONObject jsonObject = new JSONObject(info);
            String instanceId = jsonObject.getString("instance_id");
            String uid = jsonObject.getString("user_id");
            String speechId = jsonObject.getString("speech_id");
            String groupId = jsonObject.getString("group_id");
            // The name is URL-decoded as UTF-8, so "Ann%20Lee" or "Ann+Lee" becomes "Ann Lee".
            String name = URLDecoder.decode(jsonObject.getString("user_name"), "UTF-8");
            long speechIdTrans = 0;
            // speech_id must be a decimal long; e.g. "abc" throws NumberFormatException and skips
            // onPushNotify.
            if (!StringUtils.isEmptyOrNull(speechId)) {
                speechIdTrans = Long.parseLong(speechId);
            }
            // onPushNotify is called only when the speech, user and group ids are all non-empty.
            if (!StringUtils.isEmptyOrNull(speechId) && !StringUtils.isEmptyOrNull(uid) && !StringUtils.isEmptyOrNull(groupId) && name != null) {
                CmmPttManager.INSTANCE.onPushNotify(uid, name, speechIdTrans, groupId);
            }
            ZMFirebaseMessagingService.PushLogger.info(TAG, "ZMPushPTTStrategy get info from FCM: , : instance_id:" + instanceId + ",user_id:" + uid + ",speech_id:" + speechIdTrans + ",user_name:" + name + ",group_id:" + groupId);
        } catch (Exception e) {
            ZMFirebaseMessagingService.PushLogger.info(TAG, "plain text for ptt , decode userName or parse speechId exception :" + e.toString());
        }
    }

    @Override
    public String getServerPushTag() {
        return "ptt";
    }

    @Override
    protected boolean isNeedRecoveryToAutoLogin() {
        return true;
    }

}
