/*
 * Defines a flat set of int codes that name interaction event sources, one constant per source,
 * grouped by a name prefix such as calendar_v2, chat_v2, phone_v2 or ai_studio_v2. There are no
 * methods, no instances and no mutable state: every member is a compile-time constant that other
 * code reads or compares against. Across all groups the codes 0 through 381 are each used exactly
 * once, and Interaction_event_source_max_value_ holds 382, one above the largest of them.
 * Declaration order does not follow numeric order in several places, so the number, not the
 * position in this listing, identifies a source.
 */
package com.belrozo.videobox.ptapp.enums;

/**
 * As an interface member, each field below is implicitly public, static and final, and any class
 * that implements this interface can use the names unqualified. Each is initialised with a
 * constant expression, so Java copies the number itself into every class that refers to it at
 * compile time. Changing an existing value therefore leaves already-compiled callers holding the
 * old number until they are rebuilt. For that reason, a new source is usually given an unused
 * value rather than shifting numbers that are already assigned.
 */
public interface ChatV2InteractEventSource {
  /**
   * The value 0 is also the default of any int field that was never assigned. A record whose
   * source was never filled in therefore reads as this not-set code rather than as a real source.
   */
  int Interaction_event_source_not_set_ = 0;
  /**
   * This generic unknown code, 1, is a separate number from
   * aic_v2_Interaction_event_source_unknown, which is 39. Code that checks for an unknown source
   * has to test both values if it means both.
   */
  int Interaction_event_source_unknown = 1;
  /**
   * The aic_v2 group covers 26 through 54 without gaps, but it is not declared in numeric order.
   * home_tab comes first with 28, then channels_tab has 26 and contacts_tab has 27, phone_tab 30
   * and meetings_tab 31 come before chat_tab with 29, and from apps_tab onward the values rise by
   * one per line. Because of this, the lowest code in the group is not the one declared first.
   */
  int aic_v2_Interaction_event_source_home_tab = 28;
  int aic_v2_Interaction_event_source_channels_tab = 26;
  int aic_v2_Interaction_event_source_contacts_tab = 27;
  int aic_v2_Interaction_event_source_phone_tab = 30;
  int aic_v2_Interaction_event_source_meetings_tab = 31;
  int aic_v2_Interaction_event_source_chat_tab = 29;
  int aic_v2_Interaction_event_source_apps_tab = 32;
  int aic_v2_Interaction_event_source_mail_tab = 33;
  int aic_v2_Interaction_event_source_cci_tab = 34;
  int aic_v2_Interaction_event_source_lab_tab = 35;
  int aic_v2_Interaction_event_source_iq_tab = 36;
  int aic_v2_Interaction_event_source_email_tab = 37;
  int aic_v2_Interaction_event_source_calendar_tab = 38;
  /**
   * This is the group-specific unknown code, 39, sitting in the middle of the aic_v2 range. It is
   * not the generic Interaction_event_source_unknown, which is 1.
   */
  int aic_v2_Interaction_event_source_unknown = 39;
  int aic_v2_Interaction_event_source_spots_tab = 40;
  int aic_v2_Interaction_event_source_in_meeting = 41;
  int aic_v2_Interaction_event_source_whiteboards_tab = 42;
  int aic_v2_Interaction_event_source_scheduler_tab = 43;
  int aic_v2_Interaction_event_source_huddles_tab = 44;
  int aic_v2_Interaction_event_source_zcc_tab = 45;
  int aic_v2_Interaction_event_source_webinars_tab = 46;
  int aic_v2_Interaction_event_source_workspace_tab = 47;
  int aic_v2_Interaction_event_source_rooms_tab = 48;
  int aic_v2_Interaction_event_source_clips_tab = 49;
  int aic_v2_Interaction_event_source_notes_tab = 50;
  int aic_v2_Interaction_event_source_ai_tab = 51;
  int aic_v2_Interaction_event_source_docs_tab = 52;
  int aic_v2_Interaction_event_source_hub_tab = 53;
  /**
   * With 54, client closes the aic_v2 range that began at 26, and the calendar_v2 codes pick up at
   * 55 on the next line.
   */
  int aic_v2_Interaction_event_source_client = 54;
  /**
   * The calendar_v2 group uses 55 through 66 once each, but in declaration order. calendar_frame
   * takes 55, and the next five lines jump to 62 through 66. The scheduler views then fill 56
   * through 59, and the two card constants fill 60 and 61.
   */
  int calendar_v2_Interaction_event_source_calendar_frame = 55;
  int calendar_v2_Interaction_event_source_calendar_sidepanel = 62;
  int calendar_v2_Interaction_event_source_calendar_leftpanel = 63;
  int calendar_v2_Interaction_event_source_calendar_provider_page = 64;
  int calendar_v2_Interaction_event_source_connect_calendar_banner = 65;
  int calendar_v2_Interaction_event_source_native_schedule_confirm_page = 66;
  /**
   * full_view is declared before quick_view but has the higher code: 57 against 56. Anything that
   * relies on codes rising with declaration order would misplace these two.
   */
  int calendar_v2_Interaction_event_source_scheduler_full_view = 57;
  int calendar_v2_Interaction_event_source_scheduler_quick_view = 56;
  int calendar_v2_Interaction_event_source_scheduler_meeting_settings_view = 58;
  int calendar_v2_Interaction_event_source_scheduler_find_time_view = 59;
  int calendar_v2_Interaction_event_source_medium_card = 60;
  int calendar_v2_Interaction_event_source_detail_card = 61;
  /**
   * The chat_v2 group spans 67 through 122. Its names run alphabetically, and most of them take
   * consecutive codes from 67 up to 115. The remaining seven codes, 116 through 122, are spread
   * among the alphabetical names instead of sitting at the end. Examples are gif_picker 116,
   * channel_summary 117 and top_banner 122.
   */
  int chat_v2_Interaction_event_source_message_compose_box = 67;
  int chat_v2_Interaction_event_source_about_channel_page = 68;
  int chat_v2_Interaction_event_source_add_channel_member_page = 69;
  int chat_v2_Interaction_event_source_add_contact_page = 70;
  int chat_v2_Interaction_event_source_add_members_page = 71;
  int chat_v2_Interaction_event_source_assign_as_owner_page = 72;
  int chat_v2_Interaction_event_source_assign_channel_owner_page = 73;
  int chat_v2_Interaction_event_source_bookmark_page = 74;
  int chat_v2_Interaction_event_source_channel_email_address_page = 75;
  int chat_v2_Interaction_event_source_channel_email_dialog = 76;
  int chat_v2_Interaction_event_source_channel_member_page = 77;
  int chat_v2_Interaction_event_source_channel_members_page = 78;
  int chat_v2_Interaction_event_source_channel_more_options_page = 79;
  int chat_v2_Interaction_event_source_channel_preview_page = 80;
  /**
   * channel_summary carries 117 even though it sits between channel_preview_page (80) and
   * chat_header (81). A numeric range test such as 67 to 115 alone would miss it.
   */
  int chat_v2_Interaction_event_source_channel_summary = 117;
  int chat_v2_Interaction_event_source_chat_header = 81;
  int chat_v2_Interaction_event_source_chat_main_panel = 82;
  int chat_v2_Interaction_event_source_chat_navigation_tab = 83;
  int chat_v2_Interaction_event_source_chat_sidebar = 84;
  int chat_v2_Interaction_event_source_contact_page = 85;
  int chat_v2_Interaction_event_source_contacts_page = 86;
  int chat_v2_Interaction_event_source_create_channel_page = 87;
  int chat_v2_Interaction_event_source_create_folder_page = 88;
  int chat_v2_Interaction_event_source_delete_folder_page = 89;
  int chat_v2_Interaction_event_source_draft_page = 90;
  int chat_v2_Interaction_event_source_drafts = 91;
  int chat_v2_Interaction_event_source_edit_channel_page = 92;
  int chat_v2_Interaction_event_source_edit_folder_page = 93;
  int chat_v2_Interaction_event_source_external_request_page = 94;
  int chat_v2_Interaction_event_source_folder_page = 95;
  int chat_v2_Interaction_event_source_folders_page = 96;
  int chat_v2_Interaction_event_source_forward_page = 97;
  /**
   * gif_picker holds 116, the lowest of the out-of-sequence chat_v2 codes, and is declared
   * alphabetically between forward_page 97 and message_panel 98.
   */
  int chat_v2_Interaction_event_source_gif_picker = 116;
  int chat_v2_Interaction_event_source_message_panel = 98;
  /**
   * notification_panel (120) and notifications_page (99), declared one after the other, are
   * separate sources with unrelated numbers. The similarly named notification_panel in the
   * zoom_docs_v2 group is 299.
   */
  int chat_v2_Interaction_event_source_notification_panel = 120;
  int chat_v2_Interaction_event_source_notifications_page = 99;
  int chat_v2_Interaction_event_source_pin_header = 100;
  int chat_v2_Interaction_event_source_profile_card_page = 101;
  int chat_v2_Interaction_event_source_public_channel_page = 102;
  int chat_v2_Interaction_event_source_qr_code = 103;
  int chat_v2_Interaction_event_source_reminder_page = 104;
  int chat_v2_Interaction_event_source_schedule_message_dialog = 105;
  int chat_v2_Interaction_event_source_schedule_message_page = 106;
  int chat_v2_Interaction_event_source_select_contacts_page = 107;
  int chat_v2_Interaction_event_source_send_multiple_recipients_page = 108;
  /**
   * session_list takes 121 and top_banner below takes 122. This makes top_banner the highest
   * chat_v2 code even though its declaration is not the last in the group.
   */
  int chat_v2_Interaction_event_source_session_list = 121;
  int chat_v2_Interaction_event_source_setting_page = 109;
  int chat_v2_Interaction_event_source_sidebar_all = 110;
  int chat_v2_Interaction_event_source_team_chat_page = 111;
  int chat_v2_Interaction_event_source_thread_reply_box = 112;
  int chat_v2_Interaction_event_source_top_banner = 122;
  int chat_v2_Interaction_event_source_unable_to_join_page = 113;
  int chat_v2_Interaction_event_source_uploaded_doc_summary = 118;
  int chat_v2_Interaction_event_source_video_record_page = 114;
  int chat_v2_Interaction_event_source_voice_record_page = 115;
  /**
   * zdocs_summary with 119 is the final chat_v2 declaration. The next line restarts at 123 because
   * 120 through 122 were already used above.
   */
  int chat_v2_Interaction_event_source_zdocs_summary = 119;
  /**
   * From this line to zva_v2 at 381, every constant is one more than the one before it. The code
   * of any line in this stretch is 123 plus the number of declarations between it and this one, so
   * the meetings_v2 group starts at 146 after 23 steps. Group boundaries can therefore be read off
   * as contiguous ranges, for example 123 to 140 for client_v2.
   */
  int client_v2_Interaction_event_source_tab_meetings = 123;
  int client_v2_Interaction_event_source_voice_recorder_description_window = 124;
  int client_v2_Interaction_event_source_voice_recorder_select_event_window = 125;
  int client_v2_Interaction_event_source_meeting_summary_window = 126;
  int client_v2_Interaction_event_source_voice_recorder_summary_window = 127;
  int client_v2_Interaction_event_source_voice_recorder_summary_edit_name_window = 128;
  int client_v2_Interaction_event_source_voice_recorder_transcript_edit_name_window = 129;
  int client_v2_Interaction_event_source_voice_recorder_transcript_edit_speaker_name_window = 130;
  int client_v2_Interaction_event_source_voice_recorder_transcript_edit_regiestered_speaker_name_window = 131;
  int client_v2_Interaction_event_source_voice_recorder_transcript_edit_speaker_cancel_window = 132;
  int client_v2_Interaction_event_source_meeting_summary_page = 133;
  int client_v2_Interaction_event_source_post_meeting_assets_panel = 134;
  int client_v2_Interaction_event_source_login_window_navigation_bar = 135;
  int client_v2_Interaction_event_source_login_window_welcome_page = 136;
  int client_v2_Interaction_event_source_login_window_signin_page = 137;
  /**
   * The client_v2 deeplink source is 138, while phone_v2 deep_link is 211. Despite the
   * near-identical names they are different codes, and a lookup by the trailing name alone would
   * conflate them.
   */
  int client_v2_Interaction_event_source_deeplink = 138;
  int client_v2_Interaction_event_source_profile_menu_screen = 139;
  int client_v2_Interaction_event_source_more_sheet_banner = 140;
  /**
   * clips_v2 and email_v2 have one code each, 141 and 142, so each group is a range of length one.
   */
  int clips_v2_Interaction_event_source_clips_client = 141;
  int email_v2_Interaction_event_source_zmail = 142;
  /**
   * The marketplace_v2 group is the three codes 143 to 145.
   */
  int marketplace_v2_Interaction_event_source_marketplace_web = 143;
  int marketplace_v2_Interaction_event_source_oauth = 144;
  int marketplace_v2_Interaction_event_source_op_dashboard = 145;
  /**
   * The meetings_v2 group occupies 146 through 184, the largest contiguous run before the phone_v2
   * group.
   */
  int meetings_v2_Interaction_event_source_share_screen_panel = 146;
  int meetings_v2_Interaction_event_source_launch_page = 147;
  int meetings_v2_Interaction_event_source_select_scene_panel = 148;
  int meetings_v2_Interaction_event_source_gallery_view = 149;
  int meetings_v2_Interaction_event_source_window_title_bar = 150;
  int meetings_v2_Interaction_event_source_window_menu_bar = 151;
  int meetings_v2_Interaction_event_source_window_content = 152;
  int meetings_v2_Interaction_event_source_window_tab_bar = 153;
  int meetings_v2_Interaction_event_source_top_badge_bar = 154;
  int meetings_v2_Interaction_event_source_set_meeting_wallpaper_panel = 155;
  int meetings_v2_Interaction_event_source_in_meeting_settings = 156;
  int meetings_v2_Interaction_event_source_video_action_sheet = 157;
  int meetings_v2_Interaction_event_source_plist_panel = 158;
  int meetings_v2_Interaction_event_source_remove_participant_panel = 159;
  int meetings_v2_Interaction_event_source_voice_recorder_main_page = 160;
  int meetings_v2_Interaction_event_source_voice_recorder_more_window = 161;
  int meetings_v2_Interaction_event_source_edit_recorder_topic_window = 162;
  int meetings_v2_Interaction_event_source_voice_recorder_control_view_in_recording = 163;
  int meetings_v2_Interaction_event_source_voice_recorder_control_view_in_minimize = 164;
  int meetings_v2_Interaction_event_source_voice_recorder_control_view_in_pip = 165;
  int meetings_v2_Interaction_event_source_voice_recorder_bottom_view = 166;
  int meetings_v2_Interaction_event_source_end_recording_window = 167;
  int meetings_v2_Interaction_event_source_always_start_aic_coachmark = 168;
  /**
   * meetings_v2 main_meeting_toolbar is 169, and the zoom_docs_v2 constant with the same trailing
   * name is 274. The group prefix is what separates them.
   */
  int meetings_v2_Interaction_event_source_main_meeting_toolbar = 169;
  int meetings_v2_Interaction_event_source_top_right_toast = 170;
  int meetings_v2_Interaction_event_source_plist_marketing_banner = 171;
  int meetings_v2_Interaction_event_source_main_meeting_toolbar_bubble = 172;
  int meetings_v2_Interaction_event_source_notification_tip = 173;
  int meetings_v2_Interaction_event_source_preview_dialog = 174;
  int meetings_v2_Interaction_event_source_select_share_window = 175;
  int meetings_v2_Interaction_event_source_aic_marketing_panel = 176;
  int meetings_v2_Interaction_event_source_aic_panel = 177;
  int meetings_v2_Interaction_event_source_chat_marketing_banner = 178;
  /**
   * This meetings_v2 chat_panel (179) and zoom_zcc_v2 chat_panel (375) share a trailing name but
   * not a value.
   */
  int meetings_v2_Interaction_event_source_chat_panel = 179;
  int meetings_v2_Interaction_event_source_meeting_marketing_popup_window = 180;
  int meetings_v2_Interaction_event_source_share_callback = 181;
  int meetings_v2_Interaction_event_source_waiting_host_window = 182;
  int meetings_v2_Interaction_event_source_waiting_room_window = 183;
  int meetings_v2_Interaction_event_source_aic_marketing_banner = 184;
  /**
   * The phone_v2 group occupies 185 through 212 and ends with phone_audio.
   */
  int phone_v2_Interaction_event_source_main_call_panel = 185;
  int phone_v2_Interaction_event_source_add_cloud_panel = 186;
  int phone_v2_Interaction_event_source_add_personal_panel = 187;
  int phone_v2_Interaction_event_source_create_cloud_panel = 188;
  int phone_v2_Interaction_event_source_create_personal_panel = 189;
  int phone_v2_Interaction_event_source_history_tab = 190;
  int phone_v2_Interaction_event_source_incoming_call_panel = 191;
  int phone_v2_Interaction_event_source_lines_tab = 192;
  int phone_v2_Interaction_event_source_main_panel = 193;
  int phone_v2_Interaction_event_source_power_pack = 194;
  int phone_v2_Interaction_event_source_search_contact = 195;
  int phone_v2_Interaction_event_source_sms_body = 196;
  int phone_v2_Interaction_event_source_sms_tab = 197;
  int phone_v2_Interaction_event_source_voicemail_tab = 198;
  int phone_v2_Interaction_event_source_web_self_history = 199;
  int phone_v2_Interaction_event_source_web_admin_call_log = 200;
  int phone_v2_Interaction_event_source_web_user_history = 201;
  int phone_v2_Interaction_event_source_web_analytics_reports = 202;
  int phone_v2_Interaction_event_source_edit_client_code = 203;
  int phone_v2_Interaction_event_source_left_panel = 204;
  int phone_v2_Interaction_event_source_main_dial_panel = 205;
  int phone_v2_Interaction_event_source_incoming_call_display = 206;
  int phone_v2_Interaction_event_source_starred_panel = 207;
  int phone_v2_Interaction_event_source_zoom_assitant = 208;
  int phone_v2_Interaction_event_source_phone_sdk_trace = 209;
  int phone_v2_Interaction_event_source_phone_sdk = 210;
  int phone_v2_Interaction_event_source_deep_link = 211;
  int phone_v2_Interaction_event_source_phone_audio = 212;
  /**
   * The search_v2 group is 213 to 216. Its global_navigation_bar is 213, whereas zoom_docs_v2
   * global_navigation_bar is 273.
   */
  int search_v2_Interaction_event_source_global_navigation_bar = 213;
  int search_v2_Interaction_event_source_chat = 214;
  int search_v2_Interaction_event_source_sms = 215;
  int search_v2_Interaction_event_source_search_app_main_window = 216;
  /**
   * The web_dashboard_v2 group covers 217 through 230, fourteen codes.
   */
  int web_dashboard_v2_Interaction_event_source_dashboard = 217;
  int web_dashboard_v2_Interaction_event_source_aicompanion = 218;
  int web_dashboard_v2_Interaction_event_source_meetings = 219;
  int web_dashboard_v2_Interaction_event_source_rooms = 220;
  int web_dashboard_v2_Interaction_event_source_webinars = 221;
  int web_dashboard_v2_Interaction_event_source_whiteboard = 222;
  int web_dashboard_v2_Interaction_event_source_teamchat = 223;
  int web_dashboard_v2_Interaction_event_source_phone = 224;
  int web_dashboard_v2_Interaction_event_source_downloads = 225;
  int web_dashboard_v2_Interaction_event_source_workspaces = 226;
  int web_dashboard_v2_Interaction_event_source_crc = 227;
  int web_dashboard_v2_Interaction_event_source_cmk = 228;
  int web_dashboard_v2_Interaction_event_source_node = 229;
  int web_dashboard_v2_Interaction_event_source_contactcenter = 230;
  /**
   * The webinar_v2 group is 231 to 234, and the whiteboard_v2 group continues at 235.
   */
  int webinar_v2_Interaction_event_source_production_studio_page = 231;
  int webinar_v2_Interaction_event_source_webinar_detail_page = 232;
  int webinar_v2_Interaction_event_source_webinar_schedule_page = 233;
  int webinar_v2_Interaction_event_source_webinar_list_page = 234;
  int whiteboard_v2_Interaction_event_source_canvas = 235;
  /**
   * whiteboard_v2 dialog is 236, and zoom_billing_v2 dialog is 268. Both names end in dialog but
   * denote different sources.
   */
  int whiteboard_v2_Interaction_event_source_dialog = 236;
  int whiteboard_v2_Interaction_event_source_halo = 237;
  int whiteboard_v2_Interaction_event_source_toolbar = 238;
  int whiteboard_v2_Interaction_event_source_header = 239;
  int whiteboard_v2_Interaction_event_source_footer = 240;
  int whiteboard_v2_Interaction_event_source_panel = 241;
  /**
   * The workforce_management_v2 group covers 242 through 266, twenty-five consecutive codes.
   */
  int workforce_management_v2_Interaction_event_source_schedules_page = 242;
  int workforce_management_v2_Interaction_event_source_schedule_configuration_page = 243;
  int workforce_management_v2_Interaction_event_source_schedule_generation_page = 244;
  int workforce_management_v2_Interaction_event_source_real_time_adherence_page = 245;
  int workforce_management_v2_Interaction_event_source_whats_new_page = 246;
  int workforce_management_v2_Interaction_event_source_schedules_table = 247;
  int workforce_management_v2_Interaction_event_source_schedules_timeline = 248;
  int workforce_management_v2_Interaction_event_source_whats_new_released_page = 249;
  int workforce_management_v2_Interaction_event_source_whats_new_resources_page = 250;
  int workforce_management_v2_Interaction_event_source_whats_new_upcoming_page = 251;
  int workforce_management_v2_Interaction_event_source_setup_forecast_page = 252;
  int workforce_management_v2_Interaction_event_source_add_scheduling_group_forecast = 253;
  int workforce_management_v2_Interaction_event_source_view_forecast = 254;
  int workforce_management_v2_Interaction_event_source_view_rta = 255;
  int workforce_management_v2_Interaction_event_source_forecast_listing_page = 256;
  int workforce_management_v2_Interaction_event_source_agent_schedule_page = 257;
  int workforce_management_v2_Interaction_event_source_agent_ooo_request_page = 258;
  int workforce_management_v2_Interaction_event_source_agent_schedule_change_request_page = 259;
  int workforce_management_v2_Interaction_event_source_agent_schedule_swap_request_page = 260;
  int workforce_management_v2_Interaction_event_source_supervisor_ooo_request_page = 261;
  int workforce_management_v2_Interaction_event_source_supervisor_schedule_change_request_page = 262;
  int workforce_management_v2_Interaction_event_source_supervisor_schedule_swap_request_page = 263;
  int workforce_management_v2_Interaction_event_source_supervisor_automation_rules_page = 264;
  int workforce_management_v2_Interaction_event_source_sidenav = 265;
  int workforce_management_v2_Interaction_event_source_wfm = 266;
  /**
   * The zoom_billing_v2 group is the four codes 267 to 270.
   */
  int zoom_billing_v2_Interaction_event_source_button = 267;
  int zoom_billing_v2_Interaction_event_source_dialog = 268;
  int zoom_billing_v2_Interaction_event_source_banner = 269;
  int zoom_billing_v2_Interaction_event_source_tooltip = 270;
  /**
   * The zoom_docs_v2 group runs from 271 to 304. It is thirty-four codes, the largest single group
   * in the sequential stretch.
   */
  int zoom_docs_v2_Interaction_event_source_my_meeting_tab = 271;
  int zoom_docs_v2_Interaction_event_source_shared_folder = 272;
  int zoom_docs_v2_Interaction_event_source_global_navigation_bar = 273;
  int zoom_docs_v2_Interaction_event_source_main_meeting_toolbar = 274;
  int zoom_docs_v2_Interaction_event_source_team_chat = 275;
  int zoom_docs_v2_Interaction_event_source_email_link = 276;
  int zoom_docs_v2_Interaction_event_source_client = 277;
  int zoom_docs_v2_Interaction_event_source_email = 278;
  int zoom_docs_v2_Interaction_event_source_docs_user_onboarding = 279;
  int zoom_docs_v2_Interaction_event_source_docs_share_panel = 280;
  int zoom_docs_v2_Interaction_event_source_docs_main_window = 281;
  int zoom_docs_v2_Interaction_event_source_meeting_chat = 282;
  int zoom_docs_v2_Interaction_event_source_meeting_doc_share = 283;
  int zoom_docs_v2_Interaction_event_source_remote_notification_window = 284;
  int zoom_docs_v2_Interaction_event_source_docs_search_bar = 285;
  int zoom_docs_v2_Interaction_event_source_anonymous_meeting_docs = 286;
  int zoom_docs_v2_Interaction_event_source_web_portal = 287;
  int zoom_docs_v2_Interaction_event_source_home_destination = 288;
  int zoom_docs_v2_Interaction_event_source_docs_homepage = 289;
  int zoom_docs_v2_Interaction_event_source_datatable_container = 290;
  int zoom_docs_v2_Interaction_event_source_client_nav = 291;
  int zoom_docs_v2_Interaction_event_source_meeting_share = 292;
  int zoom_docs_v2_Interaction_event_source_meeting_note = 293;
  int zoom_docs_v2_Interaction_event_source_zwa = 294;
  int zoom_docs_v2_Interaction_event_source_notification = 295;
  int zoom_docs_v2_Interaction_event_source_meeting_share_panel = 296;
  int zoom_docs_v2_Interaction_event_source_bot = 297;
  int zoom_docs_v2_Interaction_event_source_editor_page = 298;
  int zoom_docs_v2_Interaction_event_source_notification_panel = 299;
  int zoom_docs_v2_Interaction_event_source_drive_main_window = 300;
  int zoom_docs_v2_Interaction_event_source_calendar = 301;
  int zoom_docs_v2_Interaction_event_source_meeting_info = 302;
  int zoom_docs_v2_Interaction_event_source_mobile_remote_notification_setting_window = 303;
  int zoom_docs_v2_Interaction_event_source_mobile_client_push = 304;
  /**
   * The zoom_events_v2 group covers 305 through 325.
   */
  int zoom_events_v2_Interaction_event_source_organizer_mode = 305;
  int zoom_events_v2_Interaction_event_source_attendee_persona = 306;
  int zoom_events_v2_Interaction_event_source_event_detail = 307;
  int zoom_events_v2_Interaction_event_source_event_setup = 308;
  int zoom_events_v2_Interaction_event_source_hub_profile = 309;
  int zoom_events_v2_Interaction_event_source_hub_setup = 310;
  int zoom_events_v2_Interaction_event_source_join_confirmation = 311;
  int zoom_events_v2_Interaction_event_source_lobby = 312;
  int zoom_events_v2_Interaction_event_source_manage_dashboard = 313;
  int zoom_events_v2_Interaction_event_source_purchase_flow = 314;
  int zoom_events_v2_Interaction_event_source_test_device = 315;
  int zoom_events_v2_Interaction_event_source_vod_detail = 316;
  int zoom_events_v2_Interaction_event_source_vod_list = 317;
  int zoom_events_v2_Interaction_event_source_vod_setup = 318;
  int zoom_events_v2_Interaction_event_source_recording = 319;
  int zoom_events_v2_Interaction_event_source_survey = 320;
  int zoom_events_v2_Interaction_event_source_moderator = 321;
  int zoom_events_v2_Interaction_event_source_web_ze_page = 322;
  int zoom_events_v2_Interaction_event_source_web_sidemenu = 323;
  int zoom_events_v2_Interaction_event_source_web_webinar_list = 324;
  int zoom_events_v2_Interaction_event_source_rtmp = 325;
  /**
   * The zoom_space_v2 group spans 326 through 361.
   */
  int zoom_space_v2_Interaction_event_source_room_list_page = 326;
  int zoom_space_v2_Interaction_event_source_settings_page = 327;
  int zoom_space_v2_Interaction_event_source_digital_signage_page = 328;
  int zoom_space_v2_Interaction_event_source_zr_help_page = 329;
  int zoom_space_v2_Interaction_event_source_kiosk_receptionist_page = 330;
  int zoom_space_v2_Interaction_event_source_kiosk_workspace_page = 331;
  int zoom_space_v2_Interaction_event_source_kiosk_visitor_page = 332;
  int zoom_space_v2_Interaction_event_source_vm_location_page = 333;
  int zoom_space_v2_Interaction_event_source_vm_settings_page = 334;
  int zoom_space_v2_Interaction_event_source_vm_account_details_page = 335;
  int zoom_space_v2_Interaction_event_source_vm_web_upcoming_page = 336;
  int zoom_space_v2_Interaction_event_source_vm_web_history_page = 337;
  int zoom_space_v2_Interaction_event_source_vm_client_card_page = 338;
  int zoom_space_v2_Interaction_event_source_vm_client_list_page = 339;
  int zoom_space_v2_Interaction_event_source_vm_web_create_invitation_page = 340;
  int zoom_space_v2_Interaction_event_source_vm_mobile_card_page = 341;
  int zoom_space_v2_Interaction_event_source_vm_mobile_list_page = 342;
  int zoom_space_v2_Interaction_event_source_vm_client_create_invitation_page = 343;
  int zoom_space_v2_Interaction_event_source_vm_mobile_create_invitation_page = 344;
  int zoom_space_v2_Interaction_event_source_delivery_management_settings = 345;
  int zoom_space_v2_Interaction_event_source_delivery_user_settings = 346;
  int zoom_space_v2_Interaction_event_source_delivery_management_page = 347;
  int zoom_space_v2_Interaction_event_source_deliveries_personal_page = 348;
  int zoom_space_v2_Interaction_event_source_deliveries_desktop_page = 349;
  int zoom_space_v2_Interaction_event_source_deliveries_mobile_page = 350;
  int zoom_space_v2_Interaction_event_source_deliveries_kiosk_page = 351;
  int zoom_space_v2_Interaction_event_source_workspace_web_portal = 352;
  /**
   * zoom_space_v2 workspace_tab (353) and aic_v2 workspace_tab (47) are separate codes with the
   * same trailing name.
   */
  int zoom_space_v2_Interaction_event_source_workspace_tab = 353;
  int zoom_space_v2_Interaction_event_source_workspace_mobile = 354;
  int zoom_space_v2_Interaction_event_source_workspace_webview_hotdesk = 355;
  int zoom_space_v2_Interaction_event_source_workspace_zapp = 356;
  int zoom_space_v2_Interaction_event_source_workspace_native_hotdesk = 357;
  int zoom_space_v2_Interaction_event_source_workspace_zpa_hotdesk = 358;
  int zoom_space_v2_Interaction_event_source_workspace_zcal_plugin = 359;
  int zoom_space_v2_Interaction_event_source_workspace_google_plugin = 360;
  int zoom_space_v2_Interaction_event_source_workspace_outlook_plugin = 361;
  /**
   * The zoom_zcc_v2 group covers 362 through 380.
   */
  int zoom_zcc_v2_Interaction_event_source_start_worksession_page = 362;
  int zoom_zcc_v2_Interaction_event_source_nav_bar = 363;
  int zoom_zcc_v2_Interaction_event_source_status_manage_menu = 364;
  int zoom_zcc_v2_Interaction_event_source_my_engagements = 365;
  int zoom_zcc_v2_Interaction_event_source_engagement_detail = 366;
  int zoom_zcc_v2_Interaction_event_source_session_wrap_up = 367;
  int zoom_zcc_v2_Interaction_event_source_all_engagements = 368;
  int zoom_zcc_v2_Interaction_event_source_teams = 369;
  int zoom_zcc_v2_Interaction_event_source_address_book = 370;
  int zoom_zcc_v2_Interaction_event_source_inbox = 371;
  int zoom_zcc_v2_Interaction_event_source_analytics = 372;
  int zoom_zcc_v2_Interaction_event_source_outbound_panel = 373;
  int zoom_zcc_v2_Interaction_event_source_phone_panel = 374;
  int zoom_zcc_v2_Interaction_event_source_chat_panel = 375;
  int zoom_zcc_v2_Interaction_event_source_video_panel = 376;
  int zoom_zcc_v2_Interaction_event_source_right_panel = 377;
  int zoom_zcc_v2_Interaction_event_source_right_bar = 378;
  int zoom_zcc_v2_Interaction_event_source_zcc_page = 379;
  int zoom_zcc_v2_Interaction_event_source_nativeclient_nativeui = 380;
  /**
   * At 381, this is the highest code that names a source, and it is the last one in the sequential
   * stretch.
   */
  int zva_v2_Interaction_event_source_virtual_agent_page = 381;
  /**
   * 382 is one more than the largest source code, 381. An array of this length indexed by code
   * would therefore have one slot for every constant in this interface, from 0 up to 381. It is
   * declared here, before the ai_studio_v2 block, so it is not the last declaration, only the
   * largest value.
   */
  int Interaction_event_source_max_value_ = 382;
  /**
   * The ai_studio_v2 codes are declared after the max constant but take 2 through 25, the gap
   * between the generic unknown code 1 and the first aic_v2 code 26. Position in the listing
   * therefore says nothing about magnitude here.
   */
  int ai_studio_v2_Interaction_event_source_meeting_summary = 2;
  int ai_studio_v2_Interaction_event_source_custom_dictionary = 3;
  int ai_studio_v2_Interaction_event_source_knowledge = 4;
  int ai_studio_v2_Interaction_event_source_meeting_summary_detail = 5;
  int ai_studio_v2_Interaction_event_source_expert_assist = 6;
  int ai_studio_v2_Interaction_event_source_custom_agent = 7;
  int ai_studio_v2_Interaction_event_source_custom_agent_detail = 8;
  int ai_studio_v2_Interaction_event_source_virtual_agent = 9;
  int ai_studio_v2_Interaction_event_source_chat_agent_detail = 10;
  int ai_studio_v2_Interaction_event_source_voice_agent_detail = 11;
  int ai_studio_v2_Interaction_event_source_bot_flow = 12;
  int ai_studio_v2_Interaction_event_source_hybrid_flow = 13;
  /**
   * intent_management takes 14, in the middle of the 2 to 25 run. Like its neighbours, it rises by
   * one per line from meeting_summary at 2.
   */
  int ai_studio_v2_Interaction_event_source_intent_management = 14;
  int ai_studio_v2_Interaction_event_source_knowledge_base = 15;
  int ai_studio_v2_Interaction_event_source_integrations = 16;
  int ai_studio_v2_Interaction_event_source_campaigns = 17;
  int ai_studio_v2_Interaction_event_source_assets = 18;
  int ai_studio_v2_Interaction_event_source_preferences = 19;
  int ai_studio_v2_Interaction_event_source_support_channels = 20;
  int ai_studio_v2_Interaction_event_source_third_party_interface = 21;
  int ai_studio_v2_Interaction_event_source_agent_script_builder = 22;
  int ai_studio_v2_Interaction_event_source_tool_library = 23;
  int ai_studio_v2_Interaction_event_source_bot_simulator = 24;
  /**
   * form_builder at 25 is the last declaration and the top of the ai_studio_v2 run. With it, the
   * codes 0 through 381 are each assigned exactly once across the whole interface.
   */
  int ai_studio_v2_Interaction_event_source_form_builder = 25;
}
