/*
 * Shows a frontline notification from the JSON string under "frontline-internal-data". The title
 * and body come from its "frontlineFcm" object, and the target page comes from "FLWParams". A
 * wrapper object holding FLWParams, with an added notification name, is passed along as a string.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class ZMPushFLWStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushFLWStrategy";
    private static final String NOTIFICATION_NAME = "ZMNotify_OnPushNotification";
    private static final long serialVersionUID = 1L;

    @Override
    public String getServerPushTag() {
        return "frontline-internal-data";
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage message) {
        String flwData = data.get("frontline-internal-data");
        if (!StringUtils.isEmptyOrNull(flwData)) {
            Logger2.debug(TAG, "execute flw strategy, content:" + flwData);
            try {
                // A missing key other than sound, or malformed JSON, throws, and that error is rethrown
                // unchecked out of execute. An empty or missing payload is skipped quietly.
                JSONObject flwFcm = new JSONObject(flwData).getJSONObject("frontlineFcm");
                String title = flwFcm.getString("title");
                String sound = flwFcm.optString("sound");
                String subtitle = flwFcm.getString("body");
                // The payload is parsed a second time here to reach FLWParams.
                JSONObject flwParam = new JSONObject(flwData).getJSONObject("FLWParams");
                String flwPushVal = flwParam.getString("targetPage");
                // Resulting shape: {"result": FLWParams plus "notification", "jsCallId": "",
                // "returnCode": 0}.
                JSONObject jsonParam = new JSONObject();
                flwParam.put("notification", NOTIFICATION_NAME);
                jsonParam.put("result", flwParam);
                jsonParam.put("jsCallId", "");
                jsonParam.put("returnCode", 0);
                // Only the presence of a sound value matters; the sound name itself is not passed
                // on.
                boolean hasSound = !StringUtils.isEmptyOrNull(sound);
                NotificationMgr.showFrontlineNotification(context, hasSound, title, subtitle, jsonParam.toString(), flwPushVal);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
