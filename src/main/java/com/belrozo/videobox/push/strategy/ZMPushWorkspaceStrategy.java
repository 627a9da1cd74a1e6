/*
 * Turns a workspace push into a notification. execute requires a non-blank category, loc-key and
 * loc-args. It fills the loc-key template from the JSON array in loc-args. It then passes the
 * title, the message, a check-in flag and the extradata JSON, decoded as a string map, to
 * PushNotificationHelper. Any parse or format failure is logged, and no notification is shown.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.push.PushNotificationHelper;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import us.zoom.business.utils.NotificationUtils;
import us.zoom.libtools.utils.StringUtils;

/**
 * 用于解析workplace业务的消息
 */

public class ZMPushWorkspaceStrategy extends ZMPushBaseStrategy {
    public static final String TAG = "ZMPushworkspaceStrategy";
    public static final long serialVersionUID = 1L;
    /**
     * Category value that marks a check-in push; compared exactly with equals.
     */
    public static final String CATEGORY_WORKPLACE_CHECK_IN = "WORKSPACE_CHECK_IN";

    @Override
    public void execute(Context context, Map<String, String> data,
                        RemoteMessage remoteMessage) {
        ZMFirebaseMessagingService.Logger.info(TAG, "executing Workspace strategy " + data);
        String category = data.get("category");
        String loc_key = data.get("loc-key");  //  %1$@在%2$@签到 或者 %3$@签到  忽略占位符用第几个的问题，只认第几个就用这个值的第几个@，例如：“%1$@在%2$@签到” 或者 “%3$@在%1$@签到”，转换为参数，依次为Args List传值
        String extraDataRaw = data.get("extradata");
        String loc_args = data.get("loc-args");
        if (StringUtils.isEmptyOrSpace(loc_key) || StringUtils.isEmptyOrSpace(loc_args) || StringUtils.isEmptyOrSpace(category)) {
            return;
        }
        try {
            // 去除内部占位标记需要知道的是loc-args数组的长度
            Pattern pattern = Pattern.compile("%[123][$]@");
            Matcher m = pattern.matcher(loc_key);
            // Stays empty when the template has no matching placeholder or the array is empty, and
            // the notification is still shown.
            String message = "";
            JSONArray array = new JSONArray(loc_args);
            if (m.find()) {
                int len = array.length();
                if (len > 0) {
                    String[] argsList = new String[len];
                    for (int i = 0; i < len; i++) {
                        argsList[i] = String.valueOf(array.get(i));
                    }
                    // Each placeholder becomes %s, so arguments fill them in array order whatever
                    // the digit: "%3$@ at %1$@" with ["Desk 4","Lobby"] gives "Desk 4 at Lobby".
                    // Extra entries are ignored, and too few entries throw into the catch below.
                    message = String.format(loc_key.trim().replaceAll("%[123][$]@", "%s"), (Object[]) argsList);
                }
            }

            String title = data.get("title");
            // Gson decodes extradata into a string map; a missing value gives null, and malformed
            // JSON throws into the catch.
            PushNotificationHelper.showWorkspaceNotification(context, new NotificationUtils.NotificationInfo(title, message), category.equals(CATEGORY_WORKPLACE_CHECK_IN), (Map<String, String>)new Gson().fromJson(extraDataRaw, new TypeToken<Map<String, String>>(){}.getType()));
        } catch (Exception e) {
            ZMFirebaseMessagingService.Logger.error(TAG, e, "");
        }
    }

    @Override
    public String getServerPushTag() {
        return "businesstype";
    }
}
