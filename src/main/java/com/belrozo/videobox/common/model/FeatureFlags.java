/*
 * Holds string keys for feature flags, each a lowercase snake-case name; only the constants live
 * here, with no code that reads or evaluates them.
 */
package com.belrozo.videobox.common.model;

public class FeatureFlags {
    public static final String WEB_FLAG = "web";


    public static final String ENABLE_ZR_MEETING_SWITCH_BACK_FLAG = "enable_zr_meeting_switch_back";

    public static final String ENABLE_ZMDB_SHARE_MEMORY_FLAG = "enable_zmdb_share_memory_in_scenario";

    public static final String ENABLE_ANDROID_CREATE_NEW_BO_FLAG = "enable_android_create_new_bo";

    public static final String ENABLE_IM_MOBILE_NEW_SIDEBAR_FLAG = "enable_im_mobile_new_sidebar";

    public static final String ENABLE_MERGE_CALENDAR_AND_MEETING_FLAG = "enable_merge_calendar_and_meeting_data";
}
