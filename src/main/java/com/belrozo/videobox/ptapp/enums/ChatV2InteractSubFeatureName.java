/*
 * Names interaction sub-features as int constants numbered consecutively from 0 to 76. Two generic
 * values open the list, 0 for not set and 1 for unknown. Runs grouped by product prefix follow,
 * from chat_v2 to zoom_zcc_v2, and two more generic values close the list at 75 and 76.
 */
package com.belrozo.videobox.ptapp.enums;

public interface ChatV2InteractSubFeatureName {

  /**
   * Zero marks a value that was never assigned, which is distinct from unknown at 1.
   */
  final public static int Interaction_sub_feature_name_not_set_ = 0;
  final public static int Interaction_sub_feature_name_unknown = 1;
  /**
   * chat_v2 owns the longest run, 2 to 41, with one number per chat feature.
   */
  final public static int chat_v2_Interaction_sub_feature_name_channel_member = 2;
  final public static int chat_v2_Interaction_sub_feature_name_bookmark = 3;
  final public static int chat_v2_Interaction_sub_feature_name_channel = 4;
  final public static int chat_v2_Interaction_sub_feature_name_code_snippet = 5;
  final public static int chat_v2_Interaction_sub_feature_name_copy = 6;
  final public static int chat_v2_Interaction_sub_feature_name_deeplink = 7;
  final public static int chat_v2_Interaction_sub_feature_name_delete = 8;
  final public static int chat_v2_Interaction_sub_feature_name_drafts = 9;
  final public static int chat_v2_Interaction_sub_feature_name_edit = 10;
  final public static int chat_v2_Interaction_sub_feature_name_email = 11;
  final public static int chat_v2_Interaction_sub_feature_name_emoji = 12;
  final public static int chat_v2_Interaction_sub_feature_name_external_request = 13;
  final public static int chat_v2_Interaction_sub_feature_name_folder = 14;
  final public static int chat_v2_Interaction_sub_feature_name_format_toolbar = 15;
  final public static int chat_v2_Interaction_sub_feature_name_forward_message = 16;
  final public static int chat_v2_Interaction_sub_feature_name_gif = 17;
  final public static int chat_v2_Interaction_sub_feature_name_link_router = 18;
  final public static int chat_v2_Interaction_sub_feature_name_mark_unread = 19;
  final public static int chat_v2_Interaction_sub_feature_name_meeting_card = 20;
  final public static int chat_v2_Interaction_sub_feature_name_mention = 21;
  final public static int chat_v2_Interaction_sub_feature_name_missed_calls = 22;
  final public static int chat_v2_Interaction_sub_feature_name_new_chat = 23;
  final public static int chat_v2_Interaction_sub_feature_name_pin = 24;
  final public static int chat_v2_Interaction_sub_feature_name_quote = 25;
  final public static int chat_v2_Interaction_sub_feature_name_reminder = 26;
  final public static int chat_v2_Interaction_sub_feature_name_scheduled_messages = 27;
  final public static int chat_v2_Interaction_sub_feature_name_screenshot = 28;
  final public static int chat_v2_Interaction_sub_feature_name_send_message = 29;
  final public static int chat_v2_Interaction_sub_feature_name_shared_space = 30;
  final public static int chat_v2_Interaction_sub_feature_name_translate = 31;
  final public static int chat_v2_Interaction_sub_feature_name_video_message = 32;
  final public static int chat_v2_Interaction_sub_feature_name_voice_message = 33;
  /**
   * From 34 the chat run continues with file_card and ends with unicode_emoji_icon at 41.
   */
  final public static int chat_v2_Interaction_sub_feature_name_file_card = 34;
  final public static int chat_v2_Interaction_sub_feature_name_chat_summary = 35;
  final public static int chat_v2_Interaction_sub_feature_name_notification = 36;
  final public static int chat_v2_Interaction_sub_feature_name_manage_storage = 37;
  final public static int chat_v2_Interaction_sub_feature_name_zp_call = 38;
  final public static int chat_v2_Interaction_sub_feature_name_voicemail_message = 39;
  final public static int chat_v2_Interaction_sub_feature_name_left_sidebar = 40;
  final public static int chat_v2_Interaction_sub_feature_name_unicode_emoji_icon = 41;
  /**
   * client_v2 has 42 and 43, and phone_v2 follows with 44 to 58.
   */
  final public static int client_v2_Interaction_sub_feature_name_login = 42;
  final public static int client_v2_Interaction_sub_feature_name_profile = 43;
  /**
   * Four phone transfer kinds sit together at 44 to 47, and the SMS features sit at 50 to 56.
   */
  final public static int phone_v2_Interaction_sub_feature_name_starred_contact_transfer = 44;
  final public static int phone_v2_Interaction_sub_feature_name_warm_transfer = 45;
  final public static int phone_v2_Interaction_sub_feature_name_direct_transfer = 46;
  final public static int phone_v2_Interaction_sub_feature_name_voicemail_transfer = 47;
  final public static int phone_v2_Interaction_sub_feature_name_keypad = 48;
  final public static int phone_v2_Interaction_sub_feature_name_copy_number = 49;
  final public static int phone_v2_Interaction_sub_feature_name_view_sms_tab = 50;
  final public static int phone_v2_Interaction_sub_feature_name_compose_sms = 51;
  final public static int phone_v2_Interaction_sub_feature_name_delete_sms = 52;
  final public static int phone_v2_Interaction_sub_feature_name_emoji_sms = 53;
  final public static int phone_v2_Interaction_sub_feature_name_file_sms = 54;
  final public static int phone_v2_Interaction_sub_feature_name_template_sms = 55;
  final public static int phone_v2_Interaction_sub_feature_name_send_sms = 56;
  /**
   * The two audio device entries, 57 and 58, end the phone_v2 run.
   */
  final public static int phone_v2_Interaction_sub_feature_name_audio_device_microphone = 57;
  final public static int phone_v2_Interaction_sub_feature_name_audio_device_speaker = 58;
  /**
   * whiteboard_v2 has one entry, 59, and then workforce_management_v2 takes 60 to 63.
   */
  final public static int whiteboard_v2_Interaction_sub_feature_name_edit = 59;
  final public static int workforce_management_v2_Interaction_sub_feature_name_short_term_forecasting = 60;
  final public static int workforce_management_v2_Interaction_sub_feature_name_long_term_forecasting = 61;
  final public static int workforce_management_v2_Interaction_sub_feature_name_automation_rules_schedule_change = 62;
  final public static int workforce_management_v2_Interaction_sub_feature_name_automation_rules_schedule_swap = 63;
  /**
   * zoom_docs_v2 has 64, and zoom_space_v2 takes 65 to 67.
   */
  final public static int zoom_docs_v2_Interaction_sub_feature_name_docs_main_window = 64;
  final public static int zoom_space_v2_Interaction_sub_feature_name_standard_center = 65;
  final public static int zoom_space_v2_Interaction_sub_feature_name_video_content = 66;
  final public static int zoom_space_v2_Interaction_sub_feature_name_hdmi = 67;
  /**
   * zoom_zcc_v2 takes 68 to 74, the last prefixed group, and ends with three nativeclient agent
   * entries at 72 to 74.
   */
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_wrap_up = 68;
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_work_session = 69;
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_status = 70;
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_ai_expert_assist = 71;
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_nativeclient_agent_win = 72;
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_nativeclient_agent_mac = 73;
  final public static int zoom_zcc_v2_Interaction_sub_feature_name_nativeclient_agent_vdi = 74;
  /**
   * A separate null marker at 75, distinct from not set at 0, so the two numbers are not
   * interchangeable in comparisons.
   */
  final public static int Interaction_sub_feature_name_null_ = 75;
  /**
   * Holds one past the highest named value, 75, so a test of v below 76 accepts every constant
   * listed here, null_ included.
   */
  final public static int Interaction_sub_feature_name_max_value_ = 76;
}
