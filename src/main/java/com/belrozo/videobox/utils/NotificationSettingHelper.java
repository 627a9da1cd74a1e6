/*
 * Decides whether notifications are blocked, using the block-all settings from the navigation
 * service's notification settings manager.
 */
package com.belrozo.videobox.utils;

import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/**
 * an helper of the notification setting.
 */
public class NotificationSettingHelper {

    /**
     * whether the notification is blocked or not.
     *
     * @return true if the notification is blocked
     */
    public static boolean isNotificationBlocked() {
        NotificationSettingMgr notificationSettingMgr = NavigationServiceImpl.getInstance().getNotificationSettingMgr();
        if(null == notificationSettingMgr)
        {
            return true;
        }
        int[] blockAllSettings = notificationSettingMgr.getBlockAllSettings();
        if (blockAllSettings == null) {
            return true;
        }
        // Reads index 2, so the settings array needs at least three entries. A missing manager or
        // a missing array counts as blocked.
        int i = 2;
        int silentModeType = blockAllSettings[2];
        // Types 0 and 1 are blocked. Type 2 is blocked unless the user is active on desktop. Type
        // 2 while active on desktop, or any other value, is not blocked.
        if (silentModeType != i || notificationSettingMgr.isMyselfActiveOnDesktop()) {
            int i2 = 1;
            if (silentModeType != i2) {
                if (silentModeType != 0) {
                    return false;
                }
                return true;
            }
        }
        return true;
    }
}
