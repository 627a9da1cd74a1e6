package com.belrozo.videobox.fragment.settings;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;

/**
 * The message notification choices of the notification settings page, kept in the messenger's
 * block-all settings: {blockChatReq, reqBuddy, reqGroup}. The page shows {1,1,x} as "all
 * messages", {1,4,x} as "private" and {2,y,x} as "no messages"; reqGroup 1 is "instantly" and 2
 * is "when idle". Each setter changes only its own values and writes the others back unchanged.
 */
public class MessageNotificationSettings {

    /** Set to false by the page once the user picks a message level. */
    private static final String NEW_USER_SET_MESSAGES_PREFERENCES_KEY = "NEW_USER_SET_MESSAGES_PREFERENCES_KEY";

    private MessageNotificationSettings() {
    }

    public static void setNotifyAllMessages() {
        applyMessageLevel(1, 1);
    }

    public static void setNotifyPrivateMessages() {
        applyMessageLevel(1, 4);
    }

    /** reqBuddy is kept: the page shows "no messages" for any reqBuddy once blockChatReq is 2. */
    public static void setNotifyNoMessages() {
        int[] settings = getBlockAllSettings();
        if (settings == null) {
            return;
        }
        applyMessageLevel(2, settings[1]);
    }

    public static void setAlertInstantly() {
        applyAlertMode(1);
    }

    public static void setAlertWhenIdle() {
        applyAlertMode(2);
    }

    /** True until the user has picked a message level on the page. */
    public static boolean isNewUserDefault() {
        return PreferenceUtil.readBooleanValue(NEW_USER_SET_MESSAGES_PREFERENCES_KEY, true);
    }

    public static void setDisableInMeeting(boolean disable) {
        NotificationSettingMgr settingMgr = getSettingMgr();
        if (settingMgr != null) {
            settingMgr.setDisableInMeeting(disable);
        }
    }

    public static boolean isDisableInMeetingEnabled() {
        NotificationSettingMgr settingMgr = getSettingMgr();
        return settingMgr != null && settingMgr.isDisableInMeetingEnabled();
    }

    public static boolean isDisableInMeetingLocked() {
        NotificationSettingMgr settingMgr = getSettingMgr();
        return settingMgr != null && settingMgr.isDisableInMeetingLocked();
    }

    private static void applyMessageLevel(int blockChatReq, int reqBuddy) {
        NotificationSettingMgr settingMgr = getSettingMgr();
        int[] settings = getBlockAllSettings();
        if (settingMgr == null || settings == null) {
            return;
        }
        settingMgr.applyBlockAllSettings(blockChatReq, reqBuddy, settings[2]);
    }

    private static void applyAlertMode(int reqGroup) {
        NotificationSettingMgr settingMgr = getSettingMgr();
        int[] settings = getBlockAllSettings();
        if (settingMgr == null || settings == null) {
            return;
        }
        settingMgr.applyBlockAllSettings(settings[0], settings[1], reqGroup);
    }

    /** The current block-all settings; null without a setting manager or with fewer than three values. */
    @Nullable
    private static int[] getBlockAllSettings() {
        NotificationSettingMgr settingMgr = getSettingMgr();
        int[] settings = settingMgr != null ? settingMgr.getBlockAllSettings() : null;
        return settings != null && settings.length >= 3 ? settings : null;
    }

    @Nullable
    private static NotificationSettingMgr getSettingMgr() {
        return NavigationServiceImpl.getInstance().getNotificationSettingMgr();
    }
}
