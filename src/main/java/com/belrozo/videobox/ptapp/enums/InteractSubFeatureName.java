/*
 * Defines integer codes for the sub-feature a user interaction belongs to. They are constants in
 * an interface rather than a Java enum, so any int can be passed where one is expected and nothing
 * here validates it. Every value from 0 to 75 is used exactly once, with no gaps: 0 is the not-set
 * marker, 1 is unknown, 2 through 74 are the feature entries grouped by their prefix, and 75 is
 * the null marker. Because these are compile-time constants, their values are inlined into classes
 * that read them, so changing a number means recompiling those classes.
 */
package com.belrozo.videobox.ptapp.enums;

/**
 * Interface fields are implicitly public, static and final, so each code can be read as
 * InteractSubFeatureName.name or inherited by any class that implements the interface.
 */
public interface InteractSubFeatureName {
    /**
     * Equals the count of used codes (0 to 75), so a value v is in range when 0 <= v < 76; no
     * other constant here has this value.
     */
    int Interaction_sub_feature_name_max_value_ = 76;
    int Interaction_sub_feature_name_not_set_ = 0;
    /**
     * The null marker takes the highest used value rather than sitting next to not_set and
     * unknown, so the test 2 <= v <= 74 selects exactly the feature entries.
     */
    int Interaction_sub_feature_name_null_ = 75;
    int Interaction_sub_feature_name_unknown = 1;

    /**
     * The chat_v2 group takes 2 through 41 in declaration order. Since codes are plain ints, a new
     * entry needs a number not used anywhere in this interface, or two names become
     * indistinguishable at runtime.
     */
    int chat_v2_Interaction_sub_feature_name_channel_member = 2;
    int chat_v2_Interaction_sub_feature_name_bookmark = 3;
    int chat_v2_Interaction_sub_feature_name_channel = 4;
    int chat_v2_Interaction_sub_feature_name_code_snippet = 5;
    int chat_v2_Interaction_sub_feature_name_copy = 6;
    int chat_v2_Interaction_sub_feature_name_deeplink = 7;
    int chat_v2_Interaction_sub_feature_name_delete = 8;
    int chat_v2_Interaction_sub_feature_name_drafts = 9;
    int chat_v2_Interaction_sub_feature_name_edit = 10;
    int chat_v2_Interaction_sub_feature_name_email = 11;
    int chat_v2_Interaction_sub_feature_name_emoji = 12;
    int chat_v2_Interaction_sub_feature_name_external_request = 13;
    int chat_v2_Interaction_sub_feature_name_folder = 14;
    int chat_v2_Interaction_sub_feature_name_format_toolbar = 15;
    int chat_v2_Interaction_sub_feature_name_forward_message = 16;
    int chat_v2_Interaction_sub_feature_name_gif = 17;
    int chat_v2_Interaction_sub_feature_name_link_router = 18;
    int chat_v2_Interaction_sub_feature_name_mark_unread = 19;
    int chat_v2_Interaction_sub_feature_name_meeting_card = 20;
    int chat_v2_Interaction_sub_feature_name_mention = 21;
    int chat_v2_Interaction_sub_feature_name_missed_calls = 22;
    int chat_v2_Interaction_sub_feature_name_new_chat = 23;
    int chat_v2_Interaction_sub_feature_name_pin = 24;
    int chat_v2_Interaction_sub_feature_name_quote = 25;
    int chat_v2_Interaction_sub_feature_name_reminder = 26;
    int chat_v2_Interaction_sub_feature_name_scheduled_messages = 27;
    int chat_v2_Interaction_sub_feature_name_screenshot = 28;
    int chat_v2_Interaction_sub_feature_name_send_message = 29;
    int chat_v2_Interaction_sub_feature_name_shared_space = 30;
    int chat_v2_Interaction_sub_feature_name_translate = 31;
    int chat_v2_Interaction_sub_feature_name_video_message = 32;
    int chat_v2_Interaction_sub_feature_name_voice_message = 33;
    int chat_v2_Interaction_sub_feature_name_file_card = 34;
    int chat_v2_Interaction_sub_feature_name_chat_summary = 35;
    int chat_v2_Interaction_sub_feature_name_notification = 36;
    int chat_v2_Interaction_sub_feature_name_manage_storage = 37;
    int chat_v2_Interaction_sub_feature_name_zp_call = 38;
    int chat_v2_Interaction_sub_feature_name_voicemail_message = 39;
    int chat_v2_Interaction_sub_feature_name_left_sidebar = 40;
    int chat_v2_Interaction_sub_feature_name_unicode_emoji_icon = 41;

    /**
     * Each later group continues straight on from the one before, ending at 74, one below the null
     * marker.
     */
    int client_v2_Interaction_sub_feature_name_login = 42;
    int client_v2_Interaction_sub_feature_name_profile = 43;

    /**
     * Actions that look alike across groups get separate codes: chat_v2 copy is 6 while phone_v2
     * copy_number is 49. A sub-feature is therefore identified by its number alone, never by its
     * suffix.
     */
    int phone_v2_Interaction_sub_feature_name_starred_contact_transfer = 44;
    int phone_v2_Interaction_sub_feature_name_warm_transfer = 45;
    int phone_v2_Interaction_sub_feature_name_direct_transfer = 46;
    int phone_v2_Interaction_sub_feature_name_voicemail_transfer = 47;
    int phone_v2_Interaction_sub_feature_name_keypad = 48;
    int phone_v2_Interaction_sub_feature_name_copy_number = 49;
    int phone_v2_Interaction_sub_feature_name_view_sms_tab = 50;
    int phone_v2_Interaction_sub_feature_name_compose_sms = 51;
    int phone_v2_Interaction_sub_feature_name_delete_sms = 52;
    int phone_v2_Interaction_sub_feature_name_emoji_sms = 53;
    int phone_v2_Interaction_sub_feature_name_file_sms = 54;
    int phone_v2_Interaction_sub_feature_name_template_sms = 55;
    int phone_v2_Interaction_sub_feature_name_send_sms = 56;
    int phone_v2_Interaction_sub_feature_name_audio_device_microphone = 57;
    int phone_v2_Interaction_sub_feature_name_audio_device_speaker = 58;

    int whiteboard_v2_Interaction_sub_feature_name_edit = 59;
    int workforce_management_v2_Interaction_sub_feature_name_short_term_forecasting = 60;
    int workforce_management_v2_Interaction_sub_feature_name_long_term_forecasting = 61;
    int workforce_management_v2_Interaction_sub_feature_name_automation_rules_schedule_change = 62;
    int workforce_management_v2_Interaction_sub_feature_name_automation_rules_schedule_swap = 63;
    int zoom_docs_v2_Interaction_sub_feature_name_docs_main_window = 64;
    int zoom_space_v2_Interaction_sub_feature_name_standard_center = 65;
    int zoom_space_v2_Interaction_sub_feature_name_video_content = 66;
    int zoom_space_v2_Interaction_sub_feature_name_hdmi = 67;
    int zoom_zcc_v2_Interaction_sub_feature_name_wrap_up = 68;
    int zoom_zcc_v2_Interaction_sub_feature_name_work_session = 69;
    int zoom_zcc_v2_Interaction_sub_feature_name_status = 70;
    int zoom_zcc_v2_Interaction_sub_feature_name_ai_expert_assist = 71;
    int zoom_zcc_v2_Interaction_sub_feature_name_nativeclient_agent_win = 72;
    int zoom_zcc_v2_Interaction_sub_feature_name_nativeclient_agent_mac = 73;
    int zoom_zcc_v2_Interaction_sub_feature_name_nativeclient_agent_vdi = 74;
}
