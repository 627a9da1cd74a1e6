/*
 * Lists messaging config flags, each tied to the exact string name used to look it up. The names
 * mix casing styles, so lookups must use configName as it stands rather than the constant's name.
 */
package us.zoom.zimmsg.module;

public enum ZmIMConfig {

    IS_IM_ENABLE("isIMEnabled"),

    IS_IM_DISABLED("isIMDisabled"),

    IS_ENABLE_NEW_UREAD_STYLE("isEnableNewUnreadStyle"),

    IS_ENABLE_MOBILE_SIDEBAR_NEW_TAB("IsEnableMobileSidebarNewTab"),

    IS_PRESENCE_DISABLED("isPresenceDisabled"),

    IS_IMAGE_FILE_SHARING_IMPROVEMENTS_FEATURE_ENABLE("isImageFileSharingImprovementsFeatureEnabled"),

    THREAD_SORT_TYPE("THREAD_SORT_TYPE"),

    IS_FILE_ALLOWED_DOWNLOAD_TO_LOCAL_DEVICE("isFileAllowedDownloadToLocalDevice"),
    IS_ENABLE_SIDEBAR_NEW_TAB_STYLE("IsEnableSidebarNewTabStyle"),

    IS_FRONT_LINE_ENABLED("isFrontLineEnabled"),

    IS_FRONT_LINE_SHIFTS_ENABLED("isFrontLineShiftsEnabled"),

    ;



    /**
     * Matched as an exact, case-sensitive string; for example THREAD_SORT_TYPE maps to
     * "THREAD_SORT_TYPE", but IS_ENABLE_MOBILE_SIDEBAR_NEW_TAB maps to
     * "IsEnableMobileSidebarNewTab".
     */
    public final String configName;

    ZmIMConfig(String configName) {
        this.configName = configName;
    }
}
