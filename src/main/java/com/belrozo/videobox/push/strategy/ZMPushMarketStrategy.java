/*
 * Shows a "marketingPush" notification. The title and body from the data map form the contents,
 * which are passed with the link and campaignId to MarketPushManager. Missing keys give null
 * values, which are passed on unchecked.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.MarketPushManager;

import java.util.Map;

import us.zoom.business.utils.NotificationContentUtils;

public class ZMPushMarketStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    @Override
    public String getServerPushTag() {
        return "marketingPush";
    }

    @Override
    public void execute(Context context, Map<String,String> data, RemoteMessage message) {
        String title = data.get("title");
        String body = data.get("body");
        String link = data.get("link");
        // The "campaignId" value is what fills the packageName argument of
        // showMarketPushNotification.
        String packageName = data.get("campaignId");
        NotificationContentUtils.Contents contents = new NotificationContentUtils.Contents(title, body);
        MarketPushManager.showMarketPushNotification(context, link, packageName, contents);
    }
}
