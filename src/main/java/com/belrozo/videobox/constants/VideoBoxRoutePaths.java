/*
 * Route strings for the videobox module, grouped under headers by kind. Most values follow a
 * module/kind/name shape, with the kind being service, activity or fragment. Each constant is only
 * a key: a change to a value must be matched wherever the same path is registered, or the lookup
 * finds nothing. Several entries come in plain and V2 pairs that differ only in the last segment,
 * and the pathReplaceFor entries live under the service kind.
 */
package com.belrozo.videobox.constants;

/**
 * A class to store the common navigation paths for videobox module.
 */
public class VideoBoxRoutePaths {

    /********************** Services *************************/

    public static final String imWindowManagerService = "/videobox/service/IMWindowManager";

    /**
     * Lives in the service group, so it names a service route and not a screen, even though "page"
     * appears in its name.
     */
    public static final String uiRouterPageReplace = "/videobox/service/uiRouterPageReplace";

    /********************** Activities *************************/

    public static final String mmChatInIMPath = "/videobox/activity/mmChatInIM";

    public static final String simpleMeetingPath = "/videobox/activity/simpleMeeting";

    public static final String integrationPath = "/vodeobox/activity/integration";

    public static final String launcherPath = "/videobox/activity/launcher";

    /********************** Fragments *************************/

    public static final String contactsPath = "/videobox/fragment/contacts";

    public static final String tabSettingsPath = "/videobox/fragment/tabSettings";

    public static final String whiteboardPath = "/videobox/fragment/whiteboard";

    public static final String myProfilePath = "/videobox/fragment/myprofile";

    /**
     * The V2 entries differ from their plain pairs only by the _v2 suffix in the last segment, so
     * each one is a separate route.
     */
    public static final String myProfileV2Path = "/videobox/fragment/myprofile_v2";

    public static final String moreTabPath = "/videobox/fragment/moretab";

    public static final String meetingSettingsPath = "/videobox/fragment/meetingSettings";

    public static final String settingAboutPath = "/videobox/fragment/settingAbout";

    public static final String notificationPath = "/videobox/fragment/notification";

    public static final String notificationV2Path = "/videobox/fragment/notification_v2";

    public static final String teamchatSettingPath = "/videobox/fragment/teamchatSetting";

    public static final String teamchatSettingV2Path = "/videobox/fragment/teamchatSetting_v2";

    public static final String contactCenterPath = "/videobox/fragment/contactCenter";

    public static final String settingsV2Path = "/videobox/fragment/settingsV2";

    /********************** Services *************************/

    public static final String fragmentContainerService = "/videobox/service/fragmentContainer";

    public static final String simpleActivityService = "/videbox/service/SimpleActivityService";

    /**
     * The pathReplaceFor constants are service routes, each paired by name with a screen route in
     * this class, such as myProfilePath.
     */
    public static final String pathReplaceForMyProfile = "/videobox/service/pathReplaceForMyProfile";

    public static final String pathReplaceForSettingAbout = "/videobox/service/pathReplaceForSettingAbout";

    public static final String pathReplaceForNewSettingMeetingDialog = "/videobox/service/pathReplaceForNewSettingMeetingDialog";

    public static final String pathReplaceForSettingV2 = "/videobox/service/pathReplaceForSettingV2";

    public static final String pbxVMBusinessProvider = "/videobox/service/pbxVMBusinessProvider";

    /**
     * A service route like the others above; only the string itself is known from this class.
     */
    public static final String listenerAddOrRemove = "/videobox/service/listenerAddOrRemove";

}
