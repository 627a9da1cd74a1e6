/*
 * Defines a flat table of named int codes for interaction event sources, with an area prefix on
 * each name and nothing but constants in it. The codes run densely from 0 to 381, with no gap and
 * no repeated value. Each prefix owns one contiguous block, and a separate bound constant holds
 * 382. Callers only read these values. Because each is a compile-time constant, Java copies the
 * number into every class that uses it, so a renumbered code reaches a caller only once that
 * caller is recompiled.
 */
package com.belrozo.videobox.ptapp.mm.enums;

/**
 * Holds constants only, with no methods, so it acts as a namespace. An interface field is
 * implicitly public, static and final even without those modifiers, and a class that implements
 * this interface can use every name unqualified. Declarations are sorted by name in ASCII order,
 * so the uppercase-led general entries come first and values inside each prefix look shuffled.
 * Finding a code by its number means scanning its whole prefix block rather than reading the block
 * top to bottom.
 */
public interface InteractionEventSourceV2
{
  /**
   * Equals one more than the highest code, 381, and also equals the count of codes from 0 to 381,
   * so the test 0 <= v && v < 382 accepts exactly the codes defined here. It is not a source code
   * itself, and no other constant shares 382. A code added after 381 would take 382 and share its
   * number with this bound unless the bound moved too.
   */
  public static final int Interaction_event_source_max_value_ = 382;
  /**
   * Zero is the default value of any Java int field or array slot, so a source field that is never
   * assigned reads as this code rather than as the unknown one. Keeping not-set at 0 separates
   * "never filled in" from "filled in but unrecognised" without an extra flag.
   */
  public static final int Interaction_event_source_not_set_ = 0;
  /**
   * General unknown marker, distinct from 0 and from the area-level unknown at 39 in the 26 to 54
   * block. An equality test against 1 does not match 39, and a test against 39 does not match 1.
   */
  public static final int Interaction_event_source_unknown = 1;
  /**
   * Start of the first area block, which holds the 24 codes 2 to 25, directly after the two
   * general codes. Names here are in alphabetical order, not numeric order: this first entry is
   * 22, while 2 sits lower down in the listing.
   */
  public static final int ai_studio_v2_Interaction_event_source_agent_script_builder = 22;
  public static final int ai_studio_v2_Interaction_event_source_assets = 18;
  public static final int ai_studio_v2_Interaction_event_source_bot_flow = 12;
  public static final int ai_studio_v2_Interaction_event_source_bot_simulator = 24;
  public static final int ai_studio_v2_Interaction_event_source_campaigns = 17;
  public static final int ai_studio_v2_Interaction_event_source_chat_agent_detail = 10;
  public static final int ai_studio_v2_Interaction_event_source_custom_agent = 7;
  public static final int ai_studio_v2_Interaction_event_source_custom_agent_detail = 8;
  public static final int ai_studio_v2_Interaction_event_source_custom_dictionary = 3;
  public static final int ai_studio_v2_Interaction_event_source_expert_assist = 6;
  public static final int ai_studio_v2_Interaction_event_source_form_builder = 25;
  public static final int ai_studio_v2_Interaction_event_source_hybrid_flow = 13;
  public static final int ai_studio_v2_Interaction_event_source_integrations = 16;
  public static final int ai_studio_v2_Interaction_event_source_intent_management = 14;
  public static final int ai_studio_v2_Interaction_event_source_knowledge = 4;
  public static final int ai_studio_v2_Interaction_event_source_knowledge_base = 15;
  /**
   * Holds 2, the lowest value in its block, and the detail entry a few lines down holds 5. These
   * numbers are separate from the client block's meeting summary window (126) and page (133), even
   * though the names read alike.
   */
  public static final int ai_studio_v2_Interaction_event_source_meeting_summary = 2;
  public static final int ai_studio_v2_Interaction_event_source_meeting_summary_detail = 5;
  public static final int ai_studio_v2_Interaction_event_source_preferences = 19;
  public static final int ai_studio_v2_Interaction_event_source_support_channels = 20;
  public static final int ai_studio_v2_Interaction_event_source_third_party_interface = 21;
  public static final int ai_studio_v2_Interaction_event_source_tool_library = 23;
  public static final int ai_studio_v2_Interaction_event_source_virtual_agent = 9;
  public static final int ai_studio_v2_Interaction_event_source_voice_agent_detail = 11;
  /**
   * Second block: 29 codes, 26 through 54, beginning right after 25 so the sequence stays gapless.
   * Most entries end in _tab. The block also carries its own unknown at 39, and its client entry
   * holds 54, the block's highest value.
   */
  public static final int aic_v2_Interaction_event_source_ai_tab = 51;
  public static final int aic_v2_Interaction_event_source_apps_tab = 32;
  public static final int aic_v2_Interaction_event_source_calendar_tab = 38;
  public static final int aic_v2_Interaction_event_source_cci_tab = 34;
  public static final int aic_v2_Interaction_event_source_channels_tab = 26;
  public static final int aic_v2_Interaction_event_source_chat_tab = 29;
  public static final int aic_v2_Interaction_event_source_client = 54;
  public static final int aic_v2_Interaction_event_source_clips_tab = 49;
  public static final int aic_v2_Interaction_event_source_contacts_tab = 27;
  public static final int aic_v2_Interaction_event_source_docs_tab = 52;
  public static final int aic_v2_Interaction_event_source_email_tab = 37;
  public static final int aic_v2_Interaction_event_source_home_tab = 28;
  public static final int aic_v2_Interaction_event_source_hub_tab = 53;
  public static final int aic_v2_Interaction_event_source_huddles_tab = 44;
  public static final int aic_v2_Interaction_event_source_in_meeting = 41;
  public static final int aic_v2_Interaction_event_source_iq_tab = 36;
  public static final int aic_v2_Interaction_event_source_lab_tab = 35;
  public static final int aic_v2_Interaction_event_source_mail_tab = 33;
  public static final int aic_v2_Interaction_event_source_meetings_tab = 31;
  public static final int aic_v2_Interaction_event_source_notes_tab = 50;
  public static final int aic_v2_Interaction_event_source_phone_tab = 30;
  public static final int aic_v2_Interaction_event_source_rooms_tab = 48;
  public static final int aic_v2_Interaction_event_source_scheduler_tab = 43;
  public static final int aic_v2_Interaction_event_source_spots_tab = 40;
  /**
   * Area-level unknown with value 39, a different number from the general unknown (1). A single
   * comparison against either value misses the other, so a check for "unrecognised source" that
   * must cover both needs two tests.
   */
  public static final int aic_v2_Interaction_event_source_unknown = 39;
  public static final int aic_v2_Interaction_event_source_webinars_tab = 46;
  public static final int aic_v2_Interaction_event_source_whiteboards_tab = 42;
  /**
   * Holds 47. The workspace tab in the 326 to 361 block holds 353, so the same suffix maps to two
   * codes and only the prefix tells them apart.
   */
  public static final int aic_v2_Interaction_event_source_workspace_tab = 47;
  public static final int aic_v2_Interaction_event_source_zcc_tab = 45;
  /**
   * Twelve codes, 55 through 66. The scheduler views hold 56 to 59 and the two cards hold 60 and
   * 61. The side, left and provider panels hold 62 to 64, the banner holds 65, and the native
   * schedule confirm page holds the highest value, 66.
   */
  public static final int calendar_v2_Interaction_event_source_calendar_frame = 55;
  public static final int calendar_v2_Interaction_event_source_calendar_leftpanel = 63;
  public static final int calendar_v2_Interaction_event_source_calendar_provider_page = 64;
  public static final int calendar_v2_Interaction_event_source_calendar_sidepanel = 62;
  public static final int calendar_v2_Interaction_event_source_connect_calendar_banner = 65;
  public static final int calendar_v2_Interaction_event_source_detail_card = 61;
  public static final int calendar_v2_Interaction_event_source_medium_card = 60;
  public static final int calendar_v2_Interaction_event_source_native_schedule_confirm_page = 66;
  public static final int calendar_v2_Interaction_event_source_scheduler_find_time_view = 59;
  public static final int calendar_v2_Interaction_event_source_scheduler_full_view = 57;
  public static final int calendar_v2_Interaction_event_source_scheduler_meeting_settings_view = 58;
  public static final int calendar_v2_Interaction_event_source_scheduler_quick_view = 56;
  /**
   * Largest block: 56 codes from 67 to 122. Values 68 to 115 follow the alphabetical order of the
   * names that hold them. The lowest value, 67, and the top run 116 to 122 belong to names
   * scattered through the listing, so neither end of the block can be read from its first or last
   * line.
   */
  public static final int chat_v2_Interaction_event_source_about_channel_page = 68;
  public static final int chat_v2_Interaction_event_source_add_channel_member_page = 69;
  public static final int chat_v2_Interaction_event_source_add_contact_page = 70;
  public static final int chat_v2_Interaction_event_source_add_members_page = 71;
  public static final int chat_v2_Interaction_event_source_assign_as_owner_page = 72;
  public static final int chat_v2_Interaction_event_source_assign_channel_owner_page = 73;
  public static final int chat_v2_Interaction_event_source_bookmark_page = 74;
  public static final int chat_v2_Interaction_event_source_channel_email_address_page = 75;
  public static final int chat_v2_Interaction_event_source_channel_email_dialog = 76;
  public static final int chat_v2_Interaction_event_source_channel_member_page = 77;
  public static final int chat_v2_Interaction_event_source_channel_members_page = 78;
  public static final int chat_v2_Interaction_event_source_channel_more_options_page = 79;
  public static final int chat_v2_Interaction_event_source_channel_preview_page = 80;
  /**
   * 117 lies in the 116 to 122 run, whose names are spread through the alphabetical list. Together
   * with the gif picker (116), uploaded doc summary (118), zdocs summary (119), notification panel
   * (120), session list (121) and top banner (122), it fills the top of the block with no gap.
   */
  public static final int chat_v2_Interaction_event_source_channel_summary = 117;
  public static final int chat_v2_Interaction_event_source_chat_header = 81;
  public static final int chat_v2_Interaction_event_source_chat_main_panel = 82;
  public static final int chat_v2_Interaction_event_source_chat_navigation_tab = 83;
  public static final int chat_v2_Interaction_event_source_chat_sidebar = 84;
  public static final int chat_v2_Interaction_event_source_contact_page = 85;
  public static final int chat_v2_Interaction_event_source_contacts_page = 86;
  public static final int chat_v2_Interaction_event_source_create_channel_page = 87;
  public static final int chat_v2_Interaction_event_source_create_folder_page = 88;
  public static final int chat_v2_Interaction_event_source_delete_folder_page = 89;
  public static final int chat_v2_Interaction_event_source_draft_page = 90;
  public static final int chat_v2_Interaction_event_source_drafts = 91;
  public static final int chat_v2_Interaction_event_source_edit_channel_page = 92;
  public static final int chat_v2_Interaction_event_source_edit_folder_page = 93;
  public static final int chat_v2_Interaction_event_source_external_request_page = 94;
  public static final int chat_v2_Interaction_event_source_folder_page = 95;
  public static final int chat_v2_Interaction_event_source_folders_page = 96;
  public static final int chat_v2_Interaction_event_source_forward_page = 97;
  public static final int chat_v2_Interaction_event_source_gif_picker = 116;
  /**
   * Holds 67, the lowest value in this block and the number right after the calendar block's 66,
   * even though its name falls in the middle of the alphabetical listing.
   */
  public static final int chat_v2_Interaction_event_source_message_compose_box = 67;
  public static final int chat_v2_Interaction_event_source_message_panel = 98;
  /**
   * Holds 120. The notification panel in the 271 to 304 block holds 299, so the prefix, not the
   * suffix, decides the number.
   */
  public static final int chat_v2_Interaction_event_source_notification_panel = 120;
  public static final int chat_v2_Interaction_event_source_notifications_page = 99;
  public static final int chat_v2_Interaction_event_source_pin_header = 100;
  public static final int chat_v2_Interaction_event_source_profile_card_page = 101;
  public static final int chat_v2_Interaction_event_source_public_channel_page = 102;
  public static final int chat_v2_Interaction_event_source_qr_code = 103;
  public static final int chat_v2_Interaction_event_source_reminder_page = 104;
  public static final int chat_v2_Interaction_event_source_schedule_message_dialog = 105;
  public static final int chat_v2_Interaction_event_source_schedule_message_page = 106;
  public static final int chat_v2_Interaction_event_source_select_contacts_page = 107;
  public static final int chat_v2_Interaction_event_source_send_multiple_recipients_page = 108;
  public static final int chat_v2_Interaction_event_source_session_list = 121;
  public static final int chat_v2_Interaction_event_source_setting_page = 109;
  public static final int chat_v2_Interaction_event_source_sidebar_all = 110;
  public static final int chat_v2_Interaction_event_source_team_chat_page = 111;
  public static final int chat_v2_Interaction_event_source_thread_reply_box = 112;
  public static final int chat_v2_Interaction_event_source_top_banner = 122;
  public static final int chat_v2_Interaction_event_source_unable_to_join_page = 113;
  public static final int chat_v2_Interaction_event_source_uploaded_doc_summary = 118;
  public static final int chat_v2_Interaction_event_source_video_record_page = 114;
  public static final int chat_v2_Interaction_event_source_voice_record_page = 115;
  public static final int chat_v2_Interaction_event_source_zdocs_summary = 119;
  /**
   * Eighteen codes, 123 to 140, following the chat block's 122. The voice recorder windows take
   * the run 124 to 132. The meetings tab holds the lowest value, 123, and the more sheet banner
   * holds the highest, 140.
   */
  public static final int client_v2_Interaction_event_source_deeplink = 138;
  public static final int client_v2_Interaction_event_source_login_window_navigation_bar = 135;
  public static final int client_v2_Interaction_event_source_login_window_signin_page = 137;
  public static final int client_v2_Interaction_event_source_login_window_welcome_page = 136;
  public static final int client_v2_Interaction_event_source_meeting_summary_page = 133;
  public static final int client_v2_Interaction_event_source_meeting_summary_window = 126;
  public static final int client_v2_Interaction_event_source_more_sheet_banner = 140;
  public static final int client_v2_Interaction_event_source_post_meeting_assets_panel = 134;
  public static final int client_v2_Interaction_event_source_profile_menu_screen = 139;
  public static final int client_v2_Interaction_event_source_tab_meetings = 123;
  public static final int client_v2_Interaction_event_source_voice_recorder_description_window = 124;
  public static final int client_v2_Interaction_event_source_voice_recorder_select_event_window = 125;
  public static final int client_v2_Interaction_event_source_voice_recorder_summary_edit_name_window = 128;
  public static final int client_v2_Interaction_event_source_voice_recorder_summary_window = 127;
  public static final int client_v2_Interaction_event_source_voice_recorder_transcript_edit_name_window = 129;
  public static final int client_v2_Interaction_event_source_voice_recorder_transcript_edit_regiestered_speaker_name_window = 131;
  public static final int client_v2_Interaction_event_source_voice_recorder_transcript_edit_speaker_cancel_window = 132;
  public static final int client_v2_Interaction_event_source_voice_recorder_transcript_edit_speaker_name_window = 130;
  /**
   * Three small areas follow back to back: 141 here, 142 on the next line and 143 to 145 after
   * that. No spare numbers lie between these areas, so none of them can grow without renumbering
   * its neighbours.
   */
  public static final int clips_v2_Interaction_event_source_clips_client = 141;
  public static final int email_v2_Interaction_event_source_zmail = 142;
  /**
   * Holds 143, and oauth and op dashboard take 144 and 145, the last values before the 146 to 184
   * block.
   */
  public static final int marketplace_v2_Interaction_event_source_marketplace_web = 143;
  public static final int marketplace_v2_Interaction_event_source_oauth = 144;
  public static final int marketplace_v2_Interaction_event_source_op_dashboard = 145;
  /**
   * 39 codes, 146 to 184. The share screen panel holds the lowest value, 146, and this
   * first-listed banner holds the highest, 184. The recorder-related views cluster at 160 to 167,
   * apart from the client block's voice recorder windows at 124 to 132.
   */
  public static final int meetings_v2_Interaction_event_source_aic_marketing_banner = 184;
  public static final int meetings_v2_Interaction_event_source_aic_marketing_panel = 176;
  public static final int meetings_v2_Interaction_event_source_aic_panel = 177;
  public static final int meetings_v2_Interaction_event_source_always_start_aic_coachmark = 168;
  public static final int meetings_v2_Interaction_event_source_chat_marketing_banner = 178;
  public static final int meetings_v2_Interaction_event_source_chat_panel = 179;
  public static final int meetings_v2_Interaction_event_source_edit_recorder_topic_window = 162;
  public static final int meetings_v2_Interaction_event_source_end_recording_window = 167;
  public static final int meetings_v2_Interaction_event_source_gallery_view = 149;
  public static final int meetings_v2_Interaction_event_source_in_meeting_settings = 156;
  public static final int meetings_v2_Interaction_event_source_launch_page = 147;
  /**
   * Holds 169. The main meeting toolbar in the 271 to 304 block holds 274, so two entries with the
   * same suffix carry different codes.
   */
  public static final int meetings_v2_Interaction_event_source_main_meeting_toolbar = 169;
  public static final int meetings_v2_Interaction_event_source_main_meeting_toolbar_bubble = 172;
  public static final int meetings_v2_Interaction_event_source_meeting_marketing_popup_window = 180;
  public static final int meetings_v2_Interaction_event_source_notification_tip = 173;
  public static final int meetings_v2_Interaction_event_source_plist_marketing_banner = 171;
  public static final int meetings_v2_Interaction_event_source_plist_panel = 158;
  public static final int meetings_v2_Interaction_event_source_preview_dialog = 174;
  public static final int meetings_v2_Interaction_event_source_remove_participant_panel = 159;
  /**
   * Holds 179. The chat panel in the 362 to 380 block holds 375, another repeated suffix that maps
   * to a separate number.
   */
  public static final int meetings_v2_Interaction_event_source_select_scene_panel = 148;
  public static final int meetings_v2_Interaction_event_source_select_share_window = 175;
  public static final int meetings_v2_Interaction_event_source_set_meeting_wallpaper_panel = 155;
  public static final int meetings_v2_Interaction_event_source_share_callback = 181;
  public static final int meetings_v2_Interaction_event_source_share_screen_panel = 146;
  public static final int meetings_v2_Interaction_event_source_top_badge_bar = 154;
  public static final int meetings_v2_Interaction_event_source_top_right_toast = 170;
  public static final int meetings_v2_Interaction_event_source_video_action_sheet = 157;
  public static final int meetings_v2_Interaction_event_source_voice_recorder_bottom_view = 166;
  public static final int meetings_v2_Interaction_event_source_voice_recorder_control_view_in_minimize = 164;
  public static final int meetings_v2_Interaction_event_source_voice_recorder_control_view_in_pip = 165;
  public static final int meetings_v2_Interaction_event_source_voice_recorder_control_view_in_recording = 163;
  public static final int meetings_v2_Interaction_event_source_voice_recorder_main_page = 160;
  public static final int meetings_v2_Interaction_event_source_voice_recorder_more_window = 161;
  public static final int meetings_v2_Interaction_event_source_waiting_host_window = 182;
  public static final int meetings_v2_Interaction_event_source_waiting_room_window = 183;
  public static final int meetings_v2_Interaction_event_source_window_content = 152;
  public static final int meetings_v2_Interaction_event_source_window_menu_bar = 151;
  public static final int meetings_v2_Interaction_event_source_window_tab_bar = 153;
  public static final int meetings_v2_Interaction_event_source_window_title_bar = 150;
  /**
   * 28 codes, 185 to 212. The main call panel holds 185 and phone audio holds 212. The deep link
   * entry here holds 211, a separate code from the client block's deeplink at 138, so a test for
   * one value never matches the other.
   */
  public static final int phone_v2_Interaction_event_source_add_cloud_panel = 186;
  public static final int phone_v2_Interaction_event_source_add_personal_panel = 187;
  public static final int phone_v2_Interaction_event_source_create_cloud_panel = 188;
  public static final int phone_v2_Interaction_event_source_create_personal_panel = 189;
  public static final int phone_v2_Interaction_event_source_deep_link = 211;
  public static final int phone_v2_Interaction_event_source_edit_client_code = 203;
  public static final int phone_v2_Interaction_event_source_history_tab = 190;
  public static final int phone_v2_Interaction_event_source_incoming_call_display = 206;
  public static final int phone_v2_Interaction_event_source_incoming_call_panel = 191;
  public static final int phone_v2_Interaction_event_source_left_panel = 204;
  public static final int phone_v2_Interaction_event_source_lines_tab = 192;
  public static final int phone_v2_Interaction_event_source_main_call_panel = 185;
  public static final int phone_v2_Interaction_event_source_main_dial_panel = 205;
  public static final int phone_v2_Interaction_event_source_main_panel = 193;
  public static final int phone_v2_Interaction_event_source_phone_audio = 212;
  public static final int phone_v2_Interaction_event_source_phone_sdk = 210;
  public static final int phone_v2_Interaction_event_source_phone_sdk_trace = 209;
  public static final int phone_v2_Interaction_event_source_power_pack = 194;
  public static final int phone_v2_Interaction_event_source_search_contact = 195;
  public static final int phone_v2_Interaction_event_source_sms_body = 196;
  public static final int phone_v2_Interaction_event_source_sms_tab = 197;
  public static final int phone_v2_Interaction_event_source_starred_panel = 207;
  public static final int phone_v2_Interaction_event_source_voicemail_tab = 198;
  public static final int phone_v2_Interaction_event_source_web_admin_call_log = 200;
  public static final int phone_v2_Interaction_event_source_web_analytics_reports = 202;
  public static final int phone_v2_Interaction_event_source_web_self_history = 199;
  public static final int phone_v2_Interaction_event_source_web_user_history = 201;
  public static final int phone_v2_Interaction_event_source_zoom_assitant = 208;
  /**
   * Four codes, 213 to 216. The global navigation bar here holds 213, while the docs block has its
   * own global navigation bar at 273.
   */
  public static final int search_v2_Interaction_event_source_chat = 214;
  public static final int search_v2_Interaction_event_source_global_navigation_bar = 213;
  public static final int search_v2_Interaction_event_source_search_app_main_window = 216;
  public static final int search_v2_Interaction_event_source_sms = 215;
  /**
   * Fourteen codes, 217 to 230, one per dashboard section. The dashboard entry itself holds 217
   * and contactcenter holds 230, the top of the block.
   */
  public static final int web_dashboard_v2_Interaction_event_source_aicompanion = 218;
  public static final int web_dashboard_v2_Interaction_event_source_cmk = 228;
  public static final int web_dashboard_v2_Interaction_event_source_contactcenter = 230;
  public static final int web_dashboard_v2_Interaction_event_source_crc = 227;
  public static final int web_dashboard_v2_Interaction_event_source_dashboard = 217;
  public static final int web_dashboard_v2_Interaction_event_source_downloads = 225;
  public static final int web_dashboard_v2_Interaction_event_source_meetings = 219;
  public static final int web_dashboard_v2_Interaction_event_source_node = 229;
  public static final int web_dashboard_v2_Interaction_event_source_phone = 224;
  public static final int web_dashboard_v2_Interaction_event_source_rooms = 220;
  public static final int web_dashboard_v2_Interaction_event_source_teamchat = 223;
  public static final int web_dashboard_v2_Interaction_event_source_webinars = 221;
  public static final int web_dashboard_v2_Interaction_event_source_whiteboard = 222;
  public static final int web_dashboard_v2_Interaction_event_source_workspaces = 226;
  /**
   * Webinar pages take 231 to 234. The list page holds 234 even though it is listed after the
   * schedule page at 233, because the listing is alphabetical.
   */
  public static final int webinar_v2_Interaction_event_source_production_studio_page = 231;
  public static final int webinar_v2_Interaction_event_source_webinar_detail_page = 232;
  public static final int webinar_v2_Interaction_event_source_webinar_list_page = 234;
  public static final int webinar_v2_Interaction_event_source_webinar_schedule_page = 233;
  /**
   * Seven codes, 235 to 241. The dialog entry here holds 236, a different number from the billing
   * block's dialog at 268.
   */
  public static final int whiteboard_v2_Interaction_event_source_canvas = 235;
  public static final int whiteboard_v2_Interaction_event_source_dialog = 236;
  public static final int whiteboard_v2_Interaction_event_source_footer = 240;
  public static final int whiteboard_v2_Interaction_event_source_halo = 237;
  public static final int whiteboard_v2_Interaction_event_source_header = 239;
  public static final int whiteboard_v2_Interaction_event_source_panel = 241;
  public static final int whiteboard_v2_Interaction_event_source_toolbar = 238;
  /**
   * 25 codes, 242 to 266. The schedules page holds 242, the lowest value. The agent pages take 257
   * to 260 and the supervisor pages 261 to 264. The sidenav at 265 and wfm at 266 close the block.
   */
  public static final int workforce_management_v2_Interaction_event_source_add_scheduling_group_forecast = 253;
  public static final int workforce_management_v2_Interaction_event_source_agent_ooo_request_page = 258;
  public static final int workforce_management_v2_Interaction_event_source_agent_schedule_change_request_page = 259;
  public static final int workforce_management_v2_Interaction_event_source_agent_schedule_page = 257;
  public static final int workforce_management_v2_Interaction_event_source_agent_schedule_swap_request_page = 260;
  public static final int workforce_management_v2_Interaction_event_source_forecast_listing_page = 256;
  public static final int workforce_management_v2_Interaction_event_source_real_time_adherence_page = 245;
  public static final int workforce_management_v2_Interaction_event_source_schedule_configuration_page = 243;
  public static final int workforce_management_v2_Interaction_event_source_schedule_generation_page = 244;
  public static final int workforce_management_v2_Interaction_event_source_schedules_page = 242;
  public static final int workforce_management_v2_Interaction_event_source_schedules_table = 247;
  public static final int workforce_management_v2_Interaction_event_source_schedules_timeline = 248;
  public static final int workforce_management_v2_Interaction_event_source_setup_forecast_page = 252;
  public static final int workforce_management_v2_Interaction_event_source_sidenav = 265;
  public static final int workforce_management_v2_Interaction_event_source_supervisor_automation_rules_page = 264;
  public static final int workforce_management_v2_Interaction_event_source_supervisor_ooo_request_page = 261;
  public static final int workforce_management_v2_Interaction_event_source_supervisor_schedule_change_request_page = 262;
  public static final int workforce_management_v2_Interaction_event_source_supervisor_schedule_swap_request_page = 263;
  public static final int workforce_management_v2_Interaction_event_source_view_forecast = 254;
  public static final int workforce_management_v2_Interaction_event_source_view_rta = 255;
  public static final int workforce_management_v2_Interaction_event_source_wfm = 266;
  public static final int workforce_management_v2_Interaction_event_source_whats_new_page = 246;
  public static final int workforce_management_v2_Interaction_event_source_whats_new_released_page = 249;
  public static final int workforce_management_v2_Interaction_event_source_whats_new_resources_page = 250;
  public static final int workforce_management_v2_Interaction_event_source_whats_new_upcoming_page = 251;
  /**
   * Four UI element codes, 267 to 270: button 267, dialog 268, banner 269 and tooltip 270, so the
   * numeric order differs from the listing order.
   */
  public static final int zoom_billing_v2_Interaction_event_source_banner = 269;
  public static final int zoom_billing_v2_Interaction_event_source_button = 267;
  public static final int zoom_billing_v2_Interaction_event_source_dialog = 268;
  public static final int zoom_billing_v2_Interaction_event_source_tooltip = 270;
  /**
   * 34 codes, 271 to 304. The my meeting tab holds the lowest value, 271, and the mobile client
   * push entry holds the highest, 304. Several suffixes here also appear in other blocks under
   * different numbers, such as the main meeting toolbar at 274 against 169.
   */
  public static final int zoom_docs_v2_Interaction_event_source_anonymous_meeting_docs = 286;
  public static final int zoom_docs_v2_Interaction_event_source_bot = 297;
  public static final int zoom_docs_v2_Interaction_event_source_calendar = 301;
  public static final int zoom_docs_v2_Interaction_event_source_client = 277;
  public static final int zoom_docs_v2_Interaction_event_source_client_nav = 291;
  public static final int zoom_docs_v2_Interaction_event_source_datatable_container = 290;
  public static final int zoom_docs_v2_Interaction_event_source_docs_homepage = 289;
  public static final int zoom_docs_v2_Interaction_event_source_docs_main_window = 281;
  public static final int zoom_docs_v2_Interaction_event_source_docs_search_bar = 285;
  public static final int zoom_docs_v2_Interaction_event_source_docs_share_panel = 280;
  public static final int zoom_docs_v2_Interaction_event_source_docs_user_onboarding = 279;
  public static final int zoom_docs_v2_Interaction_event_source_drive_main_window = 300;
  public static final int zoom_docs_v2_Interaction_event_source_editor_page = 298;
  public static final int zoom_docs_v2_Interaction_event_source_email = 278;
  public static final int zoom_docs_v2_Interaction_event_source_email_link = 276;
  public static final int zoom_docs_v2_Interaction_event_source_global_navigation_bar = 273;
  public static final int zoom_docs_v2_Interaction_event_source_home_destination = 288;
  public static final int zoom_docs_v2_Interaction_event_source_main_meeting_toolbar = 274;
  public static final int zoom_docs_v2_Interaction_event_source_meeting_chat = 282;
  public static final int zoom_docs_v2_Interaction_event_source_meeting_doc_share = 283;
  public static final int zoom_docs_v2_Interaction_event_source_meeting_info = 302;
  public static final int zoom_docs_v2_Interaction_event_source_meeting_note = 293;
  public static final int zoom_docs_v2_Interaction_event_source_meeting_share = 292;
  public static final int zoom_docs_v2_Interaction_event_source_meeting_share_panel = 296;
  public static final int zoom_docs_v2_Interaction_event_source_mobile_client_push = 304;
  public static final int zoom_docs_v2_Interaction_event_source_mobile_remote_notification_setting_window = 303;
  public static final int zoom_docs_v2_Interaction_event_source_my_meeting_tab = 271;
  public static final int zoom_docs_v2_Interaction_event_source_notification = 295;
  public static final int zoom_docs_v2_Interaction_event_source_notification_panel = 299;
  public static final int zoom_docs_v2_Interaction_event_source_remote_notification_window = 284;
  public static final int zoom_docs_v2_Interaction_event_source_shared_folder = 272;
  public static final int zoom_docs_v2_Interaction_event_source_team_chat = 275;
  public static final int zoom_docs_v2_Interaction_event_source_web_portal = 287;
  public static final int zoom_docs_v2_Interaction_event_source_zwa = 294;
  /**
   * 21 codes, 305 to 325. Organizer mode holds the lowest value, 305, although it is listed near
   * the middle, and rtmp holds the highest, 325.
   */
  public static final int zoom_events_v2_Interaction_event_source_attendee_persona = 306;
  public static final int zoom_events_v2_Interaction_event_source_event_detail = 307;
  public static final int zoom_events_v2_Interaction_event_source_event_setup = 308;
  public static final int zoom_events_v2_Interaction_event_source_hub_profile = 309;
  public static final int zoom_events_v2_Interaction_event_source_hub_setup = 310;
  public static final int zoom_events_v2_Interaction_event_source_join_confirmation = 311;
  public static final int zoom_events_v2_Interaction_event_source_lobby = 312;
  public static final int zoom_events_v2_Interaction_event_source_manage_dashboard = 313;
  public static final int zoom_events_v2_Interaction_event_source_moderator = 321;
  public static final int zoom_events_v2_Interaction_event_source_organizer_mode = 305;
  public static final int zoom_events_v2_Interaction_event_source_purchase_flow = 314;
  public static final int zoom_events_v2_Interaction_event_source_recording = 319;
  public static final int zoom_events_v2_Interaction_event_source_rtmp = 325;
  public static final int zoom_events_v2_Interaction_event_source_survey = 320;
  public static final int zoom_events_v2_Interaction_event_source_test_device = 315;
  public static final int zoom_events_v2_Interaction_event_source_vod_detail = 316;
  public static final int zoom_events_v2_Interaction_event_source_vod_list = 317;
  public static final int zoom_events_v2_Interaction_event_source_vod_setup = 318;
  public static final int zoom_events_v2_Interaction_event_source_web_sidemenu = 323;
  public static final int zoom_events_v2_Interaction_event_source_web_webinar_list = 324;
  public static final int zoom_events_v2_Interaction_event_source_web_ze_page = 322;
  /**
   * 36 codes, 326 to 361. The room list page holds 326. The kiosk pages take 330 to 332, the vm
   * pages 333 to 344, the delivery pages 345 to 351 and the workspace entries 352 to 361.
   */
  public static final int zoom_space_v2_Interaction_event_source_deliveries_desktop_page = 349;
  public static final int zoom_space_v2_Interaction_event_source_deliveries_kiosk_page = 351;
  public static final int zoom_space_v2_Interaction_event_source_deliveries_mobile_page = 350;
  public static final int zoom_space_v2_Interaction_event_source_deliveries_personal_page = 348;
  public static final int zoom_space_v2_Interaction_event_source_delivery_management_page = 347;
  public static final int zoom_space_v2_Interaction_event_source_delivery_management_settings = 345;
  public static final int zoom_space_v2_Interaction_event_source_delivery_user_settings = 346;
  public static final int zoom_space_v2_Interaction_event_source_digital_signage_page = 328;
  public static final int zoom_space_v2_Interaction_event_source_kiosk_receptionist_page = 330;
  public static final int zoom_space_v2_Interaction_event_source_kiosk_visitor_page = 332;
  public static final int zoom_space_v2_Interaction_event_source_kiosk_workspace_page = 331;
  public static final int zoom_space_v2_Interaction_event_source_room_list_page = 326;
  public static final int zoom_space_v2_Interaction_event_source_settings_page = 327;
  public static final int zoom_space_v2_Interaction_event_source_vm_account_details_page = 335;
  public static final int zoom_space_v2_Interaction_event_source_vm_client_card_page = 338;
  public static final int zoom_space_v2_Interaction_event_source_vm_client_create_invitation_page = 343;
  public static final int zoom_space_v2_Interaction_event_source_vm_client_list_page = 339;
  public static final int zoom_space_v2_Interaction_event_source_vm_location_page = 333;
  public static final int zoom_space_v2_Interaction_event_source_vm_mobile_card_page = 341;
  public static final int zoom_space_v2_Interaction_event_source_vm_mobile_create_invitation_page = 344;
  public static final int zoom_space_v2_Interaction_event_source_vm_mobile_list_page = 342;
  public static final int zoom_space_v2_Interaction_event_source_vm_settings_page = 334;
  public static final int zoom_space_v2_Interaction_event_source_vm_web_create_invitation_page = 340;
  public static final int zoom_space_v2_Interaction_event_source_vm_web_history_page = 337;
  public static final int zoom_space_v2_Interaction_event_source_vm_web_upcoming_page = 336;
  public static final int zoom_space_v2_Interaction_event_source_workspace_google_plugin = 360;
  public static final int zoom_space_v2_Interaction_event_source_workspace_mobile = 354;
  public static final int zoom_space_v2_Interaction_event_source_workspace_native_hotdesk = 357;
  public static final int zoom_space_v2_Interaction_event_source_workspace_outlook_plugin = 361;
  public static final int zoom_space_v2_Interaction_event_source_workspace_tab = 353;
  public static final int zoom_space_v2_Interaction_event_source_workspace_web_portal = 352;
  public static final int zoom_space_v2_Interaction_event_source_workspace_webview_hotdesk = 355;
  public static final int zoom_space_v2_Interaction_event_source_workspace_zapp = 356;
  public static final int zoom_space_v2_Interaction_event_source_workspace_zcal_plugin = 359;
  public static final int zoom_space_v2_Interaction_event_source_workspace_zpa_hotdesk = 358;
  public static final int zoom_space_v2_Interaction_event_source_zr_help_page = 329;
  /**
   * 19 codes, 362 to 380. The start worksession page holds 362 and the nativeclient nativeui entry
   * holds 380. The chat panel here holds 375, not the meetings block's 179.
   */
  public static final int zoom_zcc_v2_Interaction_event_source_address_book = 370;
  public static final int zoom_zcc_v2_Interaction_event_source_all_engagements = 368;
  public static final int zoom_zcc_v2_Interaction_event_source_analytics = 372;
  public static final int zoom_zcc_v2_Interaction_event_source_chat_panel = 375;
  public static final int zoom_zcc_v2_Interaction_event_source_engagement_detail = 366;
  public static final int zoom_zcc_v2_Interaction_event_source_inbox = 371;
  public static final int zoom_zcc_v2_Interaction_event_source_my_engagements = 365;
  public static final int zoom_zcc_v2_Interaction_event_source_nativeclient_nativeui = 380;
  public static final int zoom_zcc_v2_Interaction_event_source_nav_bar = 363;
  public static final int zoom_zcc_v2_Interaction_event_source_outbound_panel = 373;
  public static final int zoom_zcc_v2_Interaction_event_source_phone_panel = 374;
  public static final int zoom_zcc_v2_Interaction_event_source_right_bar = 378;
  public static final int zoom_zcc_v2_Interaction_event_source_right_panel = 377;
  public static final int zoom_zcc_v2_Interaction_event_source_session_wrap_up = 367;
  public static final int zoom_zcc_v2_Interaction_event_source_start_worksession_page = 362;
  public static final int zoom_zcc_v2_Interaction_event_source_status_manage_menu = 364;
  public static final int zoom_zcc_v2_Interaction_event_source_teams = 369;
  public static final int zoom_zcc_v2_Interaction_event_source_video_panel = 376;
  public static final int zoom_zcc_v2_Interaction_event_source_zcc_page = 379;
  /**
   * Highest code, 381, and the only entry in its block. It sits directly below the bound of 382,
   * so one more code would share its number with that bound.
   */
  public static final int zva_v2_Interaction_event_source_virtual_agent_page = 381;
}
