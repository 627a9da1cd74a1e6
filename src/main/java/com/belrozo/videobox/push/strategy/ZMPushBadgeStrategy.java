/*
 * Handles a push that carries only a positive badge count by updating the launcher badge, and
 * tells the strategy chain whether later strategies still need to see the message.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.NotificationUtils;

/**
 * Strategy pattern for Badge-Only Push.
 */
public class ZMPushBadgeStrategy extends ZMPushBaseNeedNextHandleStrategy {
    
    private static final String logTag = "ZMPushBadgeStrategy";
    private static final long serialVersionUID = 1;
    
    @Override
    public void execute(Context context, Map<String, String> dataMap, RemoteMessage remoteMessage) {
        String badgeStr = dataMap.get("badge");
        // A blank or non-numeric value leaves the count at 0.
        int badgeCount = 0;
        if (!StringUtils.isEmptyOrSpace(badgeStr)) {
            try {
                badgeCount = Integer.parseInt(badgeStr);
            } catch (Exception ignored) {
            }
        }
        
        // Consumed only when the count is positive and "badge" is the sole entry. For example,
        // {"badge":"3"} sets the badge to 3 and stops the chain. {"badge":"0"}, or a badge
        // alongside other keys, passes on.
        if (badgeCount > 0 && dataMap.size() == 1) {
            // Only Badge. Deal with this separately.
            ZMFirebaseMessagingService.PushLog.logInfo(logTag, "only badge:" + badgeStr);
            NotificationUtils.updateBadgeCount(context, null, badgeCount);
            setNeedNextStrategyHandle(false);
        } else {
            setNeedNextStrategyHandle(true);
        }
    }
    
    @Override
    public String getServerPushTag() {
        return "badge";
    }
}
