/*
 * Defines integer codes for where a metrics scenario started, as interface constants; most names
 * carry join_meeting. Every value from 0 to 58 is used once without gaps: 0 is unset, 1 is
 * unknown, 58 is the null marker, and 2 through 57 are the locations, with 59 as the bound.
 * Numbers follow neither declaration order nor name order. Related entries, such as a desktop
 * location and its mobile counterpart, therefore carry unrelated values and have to be compared
 * one by one.
 */
package com.belrozo.videobox.ptapp.mm.enums;

public interface ScenarioLocationName {
    /**
     * Equals the number of used codes (0 to 58), so it works as an exclusive upper bound or as the
     * length of an array indexed by code.
     */
    int MetricsScenario_scenario_location_max_value_ = 59;
    int MetricsScenario_scenario_location_not_set_ = 0;
    /**
     * As in the other sets with a null marker, it takes the highest used value, so the locations
     * occupy exactly 2 through 57.
     */
    int MetricsScenario_scenario_location_null_ = 58;
    int MetricsScenario_scenario_location_unknown = 1;

    /**
     * The only aic_v2 entry; every other location code carries the application_performance_v2
     * prefix.
     */
    int aic_v2_MetricsScenario_scenario_location_meeting_navigation_bar_item = 2;

    int application_performance_v2_MetricsScenario_scenario_location_invite_window = 3;
    int application_performance_v2_MetricsScenario_scenario_location_chat_window = 4;
    int application_performance_v2_MetricsScenario_scenario_location_browser = 5;
    int application_performance_v2_MetricsScenario_scenario_location_internal = 6;

    /**
     * The value 28 sits here between 6 and 56, so line order does not follow value. Every value
     * from 0 to 58 is taken, so an added location would land at or beyond max_value_ unless
     * existing numbers change, and a check against max_value_ would then reject it.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_hangout_view = 28;

    /**
     * Mobile and desktop variants of one entry point get unrelated codes: join_meeting_open_in_url
     * is 8 while its mobile form is 9, and sip_actionsheet_audio is 51 against 24 for its mobile
     * form. No offset converts one into the other.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_car_auto = 56;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_cuts_meeting_join = 35;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_host_whiteboard = 13;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_join_another_meet = 31;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_meesager_join = 36;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_meet_detail_join_from_room = 18;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_meet_detail_start = 38;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_meet_list_start = 39;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_open_in_url = 9;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_pick_pmc_group_meet = 37;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_push_noti = 34;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_share_view_to_meeting = 7;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_shortcut_audio_meet = 10;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_shortcut_join_next = 33;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_shortcut_video_meet = 11;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_sip_actionsheet_audio = 24;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_sip_actionsheet_video = 23;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_sip_calling_view_meet = 17;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_sip_upgrade_to_meet = 16;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_siri_call = 22;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_zapp_view = 14;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_zoomevent = 25;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_zpp_more_menu = 15;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_zrc_confirm_meet = 19;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_open_in_url = 8;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_pair_zr_to_meeting = 52;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_sip_actionsheet_audio = 51;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_sip_actionsheet_video = 50;
    /**
     * The desktop switch_device_button is 55, while the mobile switch_device_button is 29 and is
     * declared further down the file.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_switch_device_button = 55;

    /**
     * Though declared alone between the join groups, at 57 it is the highest location code,
     * directly below the null marker.
     */
    int application_performance_v2_MetricsScenario_scenario_location_mobile_aic_btn_nav_bar = 57;

    /**
     * The desktop chat entry points use 46 through 49, plus 53 and 54. The three contact-detail
     * pairs differ from their mobile forms by 7 (start_meet is 47 here and 40 on mobile), but that
     * gap holds only for these pairs: the open_in_url pair differs by 1.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_chat_right_corner_button = 46;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_chat_contact_detail_start_meet = 47;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_chat_contact_detail_start_share_screen = 48;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_chat_contact_detail_start_call = 49;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_desktop_channel_more_to_meeting = 54;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_chat_message_more_to_meeting = 53;

    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_chat_contact_detail_start_meet = 40;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_chat_contact_detail_start_share_screen = 41;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_chat_contact_detail_start_call = 42;
    /**
     * In the more-panel group, audio is 44 and video is 45, even though video is listed first.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_chat_more_panel_share_screen = 43;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_chat_more_panel_video = 45;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_chat_more_panel_audio = 44;

    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_companion_device_button = 30;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_switch_device_button = 29;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_check_rejoin = 32;
    /**
     * calendar_sink is 26 and calendar_sink_join_lobby is 27, listed in reverse order.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_calendar_sink_join_lobby = 27;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_calendar_sink = 26;

    /**
     * The last three lines hold 12, 20 and 21, values that fall inside the range of the mobile
     * block above. Scanning group by group does not reveal which numbers are free.
     */
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_host_meet = 12;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_call_a_room_table_view = 20;
    int application_performance_v2_MetricsScenario_scenario_location_join_meeting_mobile_carplay_siri_call = 21;
}
