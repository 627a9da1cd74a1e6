/*
 * Assigns a distinct int code to each named interaction location, with the names grouped by a
 * feature prefix and each group holding its own contiguous block of values. Codes 0 to 2 cover the
 * not-set, unknown and not-applicable cases, and feature codes fill 3 through 704 with no gaps or
 * repeats. A closing bound of 705 sits one past the largest code. There are no methods and no
 * mutable state, so callers read the constants directly. A location is identified by its number
 * alone; declaration order, which in places departs from numeric order, carries no meaning.
 */
package com.belrozo.videobox.ptapp.mm.enums;

/**
 * Every field of an interface is implicitly public, static and final, and each initializer here is
 * a literal, so all of them are compile-time constants. Code compiled against this interface
 * copies the numbers into its own class files. Renumbering an existing constant therefore leaves
 * already-built callers using the old number until they are recompiled. A class that implements
 * the interface can use the names without qualifying them.
 */
public interface InteractionEventLocationV2 {
   /**
    * Zero is the default value of an int field or array element in Java, so a location variable
    * that was never assigned reads as this not-set code rather than as a real location. Keeping
    * every real location off 0 preserves that distinction.
    */
   int Interaction_event_location_not_set_         = 0 ;
   /**
    * Unknown (1) and not-applicable (2) are separate codes from not-set (0). A consumer that wants
    * all of the "no location" cases has to test all three values, not just zero.
    */
   int Interaction_event_location_unknown          = 1 ;
   /**
    * This is the last of the three generic codes, and the first feature-specific code is 3. A test
    * for a real location can therefore be written as value >= 3 and value < 705, the closing
    * bound.
    */
   int Interaction_event_location_na               = 2 ;

   //AI Studio index = 3
   int ai_studio_v2_Interaction_event_location_section_item = 3;
   int ai_studio_v2_Interaction_event_location_add_section_button = 4;
   int ai_studio_v2_Interaction_event_location_delete_section_button = 5;
   int ai_studio_v2_Interaction_event_location_add_sub_section_button = 6;
   int ai_studio_v2_Interaction_event_location_delete_sub_section_button = 7;
   int ai_studio_v2_Interaction_event_location_sort_section_handler = 8;
   int ai_studio_v2_Interaction_event_location_sort_sub_section_handler = 9;

   // AIC index = 10
   int aic_v2_Interaction_event_location_ask_aic_panel = 10;
   int aic_v2_Interaction_event_location_client = 11;

   // Calendar index = 12
   int calendar_v2_Interaction_event_location_auto_start_aic_checkbox = 13;
   /**
    * 12 is the lowest calendar code. The block runs from 12 to 47, which makes 36 codes, counting
    * this one and the 13 declared above it.
    */
   int calendar_v2_Interaction_event_location_enable_cmc_button = 12;
   int calendar_v2_Interaction_event_location_find_a_time_button = 14;
   int calendar_v2_Interaction_event_location_more_options_button = 15;
   int calendar_v2_Interaction_event_location_meeting_settings_button = 16;
   int calendar_v2_Interaction_event_location_maximize_scheduler_button = 17;
   int calendar_v2_Interaction_event_location_options_menu = 18;
   int calendar_v2_Interaction_event_location_invite_people_button = 19;
   int calendar_v2_Interaction_event_location_add_attachment_button = 20;
   int calendar_v2_Interaction_event_location_edit_all_events_button = 21;
   int calendar_v2_Interaction_event_location_add_discription_button = 22;
   int calendar_v2_Interaction_event_location_edit_description_button = 23;
   int calendar_v2_Interaction_event_location_aic_options_menu = 24;
   int calendar_v2_Interaction_event_location_export_to_external_calendar = 25;
   int calendar_v2_Interaction_event_location_add_description_agenda_attachments_button = 26;
   int calendar_v2_Interaction_event_location_generate_agenda_button = 27;
   int calendar_v2_Interaction_event_location_approve_access_request_button = 28;
   int calendar_v2_Interaction_event_location_decline_access_request_button = 29;
   /**
    * meeting_summary_option (30), meeting_summary_request_button (33) and
    * share_meeting_summary_button (36) are three different codes. Matching every summary-related
    * calendar location means listing each of these values; no single value or range covers them.
    */
   int calendar_v2_Interaction_event_location_meeting_summary_option = 30;
   int calendar_v2_Interaction_event_location_recordings_option = 31;
   int calendar_v2_Interaction_event_location_recording_request_button = 32;
   int calendar_v2_Interaction_event_location_meeting_summary_request_button = 33;
   int calendar_v2_Interaction_event_location_review_request_enable_aic_button = 34;
   int calendar_v2_Interaction_event_location_share_recording_button = 35;
   int calendar_v2_Interaction_event_location_share_meeting_summary_button = 36;
   int calendar_v2_Interaction_event_location_cmc_post_meeting_card = 37;
   int calendar_v2_Interaction_event_location_task_source_button = 38;
   int calendar_v2_Interaction_event_location_doc_summary_header_button = 39;
   /**
    * connect_calendar_service_button (40) and connect_calendar_button (42) are separate codes,
    * with close_connect_calendar_banner_button (41) between them.
    */
   int calendar_v2_Interaction_event_location_connect_calendar_service_button = 40;
   int calendar_v2_Interaction_event_location_close_connect_calendar_banner_button = 41;
   int calendar_v2_Interaction_event_location_connect_calendar_button = 42;
   int calendar_v2_Interaction_event_location_expand_medium_card_button = 43;
   int calendar_v2_Interaction_event_location_view_full_details_button = 44;
   int calendar_v2_Interaction_event_location_show_free_trial_banner = 45;
   int calendar_v2_Interaction_event_location_close_free_trial_button = 46;
   /**
    * 47 closes the calendar block. The very next value, 48, already belongs to chat, so nothing
    * can be added after this without colliding.
    */
   int calendar_v2_Interaction_event_location_get_started_free_trial_button = 47;

   // Chat index = 48 - 124
   int chat_v2_Interaction_event_location_dropdown = 48;
   int chat_v2_Interaction_event_location_accept_button = 49;
   int chat_v2_Interaction_event_location_add_contact_button = 50;
   int chat_v2_Interaction_event_location_add_member_button = 51;
   int chat_v2_Interaction_event_location_approve_button = 52;
   int chat_v2_Interaction_event_location_archive_channel_button = 53;
   int chat_v2_Interaction_event_location_assign_new_owner_button = 54;
   /**
    * Chat cancel_button is 55. Meetings has its own cancel_button at 186 and phone a cancel code
    * at 209, so a suffix such as cancel never identifies a location without its prefix.
    */
   int chat_v2_Interaction_event_location_cancel_button = 55;
   int chat_v2_Interaction_event_location_chat_top_bar = 56;
   int chat_v2_Interaction_event_location_code_snippet_button = 57;
   int chat_v2_Interaction_event_location_confirm_button = 58;
   int chat_v2_Interaction_event_location_copy_button = 59;
   int chat_v2_Interaction_event_location_create_button = 60;
   int chat_v2_Interaction_event_location_create_email_address_button = 61;
   int chat_v2_Interaction_event_location_declined_button = 62;
   int chat_v2_Interaction_event_location_delete_button = 63;
   int chat_v2_Interaction_event_location_delete_channel_button = 64;
   int chat_v2_Interaction_event_location_delete_selected_button = 65;
   int chat_v2_Interaction_event_location_deselect_all_button = 66;
   int chat_v2_Interaction_event_location_draft_button = 67;
   int chat_v2_Interaction_event_location_edit_button = 68;
   int chat_v2_Interaction_event_location_external_request_button = 69;
   int chat_v2_Interaction_event_location_flip_button = 70;
   int chat_v2_Interaction_event_location_folder_dropdown = 71;
   int chat_v2_Interaction_event_location_format_button = 72;
   int chat_v2_Interaction_event_location_forward_message_button = 73;
   int chat_v2_Interaction_event_location_gif_button = 74;
   int chat_v2_Interaction_event_location_input_text_view = 75;
   int chat_v2_Interaction_event_location_join_button = 76;
   int chat_v2_Interaction_event_location_jump_link = 77;
   int chat_v2_Interaction_event_location_leave_channel_button = 78;
   /**
    * meeting (79) lies in the chat block, not in the meetings block at 150 to 204. Group
    * membership follows the prefix and the value range, not words inside the rest of the name.
    */
   int chat_v2_Interaction_event_location_meeting = 79;
   int chat_v2_Interaction_event_location_members_button = 80;
   int chat_v2_Interaction_event_location_mention_button = 81;
   int chat_v2_Interaction_event_location_message_body = 82;
   int chat_v2_Interaction_event_location_missed_calls_button = 83;
   int chat_v2_Interaction_event_location_mute_channel_toggle = 84;
   /**
    * play_button is 85 here and 128 in the client block, so identically suffixed names map to
    * distinct codes.
    */
   int chat_v2_Interaction_event_location_play_button = 85;
   int chat_v2_Interaction_event_location_qr_code = 86;
   int chat_v2_Interaction_event_location_record_button = 87;
   int chat_v2_Interaction_event_location_reminder_button = 88;
   int chat_v2_Interaction_event_location_remove_bookmark_button = 89;
   int chat_v2_Interaction_event_location_reschedule_button = 90;
   int chat_v2_Interaction_event_location_retake_button = 91;
   int chat_v2_Interaction_event_location_save_button = 92;
   int chat_v2_Interaction_event_location_schedule_button = 93;
   int chat_v2_Interaction_event_location_schedule_message_dialog = 94;
   int chat_v2_Interaction_event_location_screenshot_button = 95;
   int chat_v2_Interaction_event_location_select_all_button = 96;
   int chat_v2_Interaction_event_location_send_button = 97;
   int chat_v2_Interaction_event_location_show_origin_button = 98;
   int chat_v2_Interaction_event_location_stop_button = 99;
   int chat_v2_Interaction_event_location_timezone_button = 100;
   int chat_v2_Interaction_event_location_video_button = 101;
   int chat_v2_Interaction_event_location_view_channel_email_address_button = 102;
   int chat_v2_Interaction_event_location_virtual_background_button = 103;
   int chat_v2_Interaction_event_location_voice_button = 104;
   /**
    * recording (105), summary (106), share (107) and aic (108) are chat codes. Phone has its own
    * recording at 261 and whiteboard its own share at 392, so a name shared across groups still
    * needs its group's value.
    */
   int chat_v2_Interaction_event_location_recording = 105;
   int chat_v2_Interaction_event_location_summary = 106;
   int chat_v2_Interaction_event_location_share = 107;
   int chat_v2_Interaction_event_location_aic = 108;
   /**
    * more_button is 109 here. Meetings more_button is 167, phone more is 212 and whiteboard more
    * is 378, making four separate codes for the same trailing word.
    */
   int chat_v2_Interaction_event_location_more_button = 109;
   int chat_v2_Interaction_event_location_chat_main_panel = 110;
   int chat_v2_Interaction_event_location_chat_sidebar_dropdown = 111;
   int chat_v2_Interaction_event_location_thread = 112;
   /**
    * notification_panel is 113 here and 628 in the block that starts at 478. Likewise settings is
    * 114 here and 210 in phone.
    */
   int chat_v2_Interaction_event_location_notification_panel = 113;
   int chat_v2_Interaction_event_location_settings = 114;
   int chat_v2_Interaction_event_location_tab_button = 115;
   int chat_v2_Interaction_event_location_more_list = 116;
   int chat_v2_Interaction_event_location_dropdown_button = 117;
   int chat_v2_Interaction_event_location_section_cell = 118;
   int chat_v2_Interaction_event_location_session_cell = 119;
   int chat_v2_Interaction_event_location_popup_session_dropdown = 120;
   int chat_v2_Interaction_event_location_history_dropdown = 121;
   int chat_v2_Interaction_event_location_back_button = 122;
   int chat_v2_Interaction_event_location_forward_button = 123;
   /**
    * 124 ends chat. The client block resumes at 125 with no gap, so the chat block has no spare
    * value at either end.
    */
   int chat_v2_Interaction_event_location_unread_bubble_button = 124;

   //Client index = 125-145
   int client_v2_Interaction_event_location_start_voice_recorder_button = 125;
   int client_v2_Interaction_event_location_continue_button = 126;
   int client_v2_Interaction_event_location_start_button = 127;
   /**
    * 128 is the client play_button, while chat's play_button is 85; the two must not be treated as
    * one location.
    */
   int client_v2_Interaction_event_location_play_button = 128;
   int client_v2_Interaction_event_location_full_transcript_button = 129;
   int client_v2_Interaction_event_location_add_name_button = 130;
   int client_v2_Interaction_event_location_cancel_edit_name_button = 131;
   int client_v2_Interaction_event_location_revert_name_button = 132;
   int client_v2_Interaction_event_location_save_speaker_name_button = 133;
   int client_v2_Interaction_event_location_edit_registered_name_button = 134;
   int client_v2_Interaction_event_location_save_edit_registered_name_button = 135;
   /**
    * keep_editing_button (136) and discrad_changes_button (137) are adjacent values, so code that
    * checks for either can test the range 136 to 137.
    */
   int client_v2_Interaction_event_location_keep_editing_button = 136;
   int client_v2_Interaction_event_location_discrad_changes_button = 137;
   int client_v2_Interaction_event_location_sign_up_button = 138;
   int client_v2_Interaction_event_location_sign_in_button = 139;
   int client_v2_Interaction_event_location_join_meeting_button = 140;
   int client_v2_Interaction_event_location_sign_in_previous_account_button = 141;
   int client_v2_Interaction_event_location_sign_into_different_account_button = 142;
   int client_v2_Interaction_event_location_nav_tab_container = 143;
   int client_v2_Interaction_event_location_deeplink = 144;
   /**
    * 145 closes the client block and 146 opens the clips block.
    */
   int client_v2_Interaction_event_location_banner_content = 145;

   // clips Ver 2 index = 146-148
   int clips_v2_Interaction_event_location_clips_recorder             = 146;
   int clips_v2_Interaction_event_location_clips_recorder_preview     = 147;
   int clips_v2_Interaction_event_location_clips_recorder_toolbar     = 148;

   // email index = 149
   int email_v2_Interaction_event_location_compose_panel             = 149;

   //Meeting index = 150-204
   int meetings_v2_Interaction_event_location_action_bar                                       = 150;
   int meetings_v2_Interaction_event_location_advanced_whiteboard_sharing_options_window       = 151;
   int meetings_v2_Interaction_event_location_attendee_action_bar                              = 152;
   int meetings_v2_Interaction_event_location_attendee_item                                    = 153;
   int meetings_v2_Interaction_event_location_backstage_header_item                            = 154;
   /**
    * close_button (155) and cancel_button (186) are both meetings codes. Counting chat
    * cancel_button (55) and phone cancel (209), at least three groups carry cancel-named codes,
    * each with its own value.
    */
   int meetings_v2_Interaction_event_location_close_button                                     = 155;
   int meetings_v2_Interaction_event_location_fit_radio_button                                 = 156;
   int meetings_v2_Interaction_event_location_fullscreen_button                                = 157;
   int meetings_v2_Interaction_event_location_google_calendar                                  = 158;
   int meetings_v2_Interaction_event_location_hide_no_video_view_button                        = 159;
   int meetings_v2_Interaction_event_location_hide_self_view_button                            = 160;
   int meetings_v2_Interaction_event_location_joined_header_item                               = 161;
   int meetings_v2_Interaction_event_location_joined_user_item                                 = 162;
   int meetings_v2_Interaction_event_location_join_audio_dialog                                = 163;
   int meetings_v2_Interaction_event_location_launch_meeting_popup                             = 164;
   int meetings_v2_Interaction_event_location_launch_page                                      = 165;
   int meetings_v2_Interaction_event_location_main_webinar_attendee_mobile_bottom_toolbar      = 166;
   int meetings_v2_Interaction_event_location_more_button                                      = 167;
   int meetings_v2_Interaction_event_location_not_joined_user_item                             = 168;
   int meetings_v2_Interaction_event_location_outlook_calendar                                 = 169;
   int meetings_v2_Interaction_event_location_participant_action_bar                           = 170;
   int meetings_v2_Interaction_event_location_pop_up_window                                    = 171;
   int meetings_v2_Interaction_event_location_remove_all_pins_button                           = 172;
   int meetings_v2_Interaction_event_location_remove_all_spotlights_button                     = 173;
   int meetings_v2_Interaction_event_location_render_3d_window                                 = 174;
   int meetings_v2_Interaction_event_location_share_3d_file_button                             = 175;
   int meetings_v2_Interaction_event_location_sort_gallery_button                              = 176;
   int meetings_v2_Interaction_event_location_start_button                                     = 177;
   int meetings_v2_Interaction_event_location_transparency_checkbox                            = 178;
   int meetings_v2_Interaction_event_location_transparency_slider                              = 179;
   int meetings_v2_Interaction_event_location_view_button                                      = 180;
   int meetings_v2_Interaction_event_location_waiting_header_item                              = 181;
   int meetings_v2_Interaction_event_location_waiting_user_item                                = 182;
   int meetings_v2_Interaction_event_location_wallpaper_item                                   = 183;
   int meetings_v2_Interaction_event_location_edit_recording_topic_button                      = 184;
   /**
    * save_button is 185 in meetings, save_button is 92 in chat and save is 258 in phone; all three
    * are distinct.
    */
   int meetings_v2_Interaction_event_location_save_button                                      = 185;
   int meetings_v2_Interaction_event_location_cancel_button                                    = 186;
   int meetings_v2_Interaction_event_location_control_button                                   = 187;
   int meetings_v2_Interaction_event_location_minimize_bottom_view_button                      = 188;
   int meetings_v2_Interaction_event_location_back_button                                      = 189;
   int meetings_v2_Interaction_event_location_bottom_view                                      = 190;
   int meetings_v2_Interaction_event_location_end_recorder_button                              = 191;
   /**
    * primary_link (192), primary_button (199) and secondary_button (203) are three separate
    * meetings codes, not variants of one value.
    */
   int meetings_v2_Interaction_event_location_primary_link                                     = 192;
   int meetings_v2_Interaction_event_location_do_not_show_again_button                         = 193;
   int meetings_v2_Interaction_event_location_ok_button                                        = 194;
   int meetings_v2_Interaction_event_location_show_zoom_windows_button                         = 195;
   int meetings_v2_Interaction_event_location_show_specific_windows_button                     = 196;
   int meetings_v2_Interaction_event_location_prevent_repeating_window_button                  = 197;
   int meetings_v2_Interaction_event_location_billable_hours_button                            = 198;
   int meetings_v2_Interaction_event_location_primary_button                                   = 199;
   int meetings_v2_Interaction_event_location_sign_in_button                                   = 200;
   int meetings_v2_Interaction_event_location_share_button                                     = 201;
   int meetings_v2_Interaction_event_location_upgrade_to_pro                                   = 202;
   int meetings_v2_Interaction_event_location_secondary_button                                 = 203;
   /**
    * 204 is the last meetings code, and phone starts at 205 right after it.
    */
   int meetings_v2_Interaction_event_location_catch_me_up_button                               = 204;

   //Phone index = 205-286
   int phone_v2_Interaction_event_location_add_call          = 205;
   int phone_v2_Interaction_event_location_hide_keypad       = 206;
   int phone_v2_Interaction_event_location_keypad            = 207;
   int phone_v2_Interaction_event_location_starred_contact   = 208;
   int phone_v2_Interaction_event_location_cancel            = 209;
   int phone_v2_Interaction_event_location_settings          = 210;
   int phone_v2_Interaction_event_location_add               = 211;
   int phone_v2_Interaction_event_location_more              = 212;
   /**
    * accpet_call (213) and accept_call (218) are two distinct codes five apart. An event tagged
    * with one does not match a check for the other.
    */
   int phone_v2_Interaction_event_location_accpet_call       = 213;
   int phone_v2_Interaction_event_location_close             = 214;
   int phone_v2_Interaction_event_location_decline_call      = 215;
   int phone_v2_Interaction_event_location_incoming_call_panel   = 216;
   int phone_v2_Interaction_event_location_skip_call         = 217;
   int phone_v2_Interaction_event_location_accept_call       = 218;
   int phone_v2_Interaction_event_location_listen            = 219;
   int phone_v2_Interaction_event_location_merge             = 220;
   int phone_v2_Interaction_event_location_park              = 221;
   int phone_v2_Interaction_event_location_always_transcribe_calls = 222;
   int phone_v2_Interaction_event_location_audio             = 223;
   int phone_v2_Interaction_event_location_barge             = 224;
   /**
    * call_park (225) and park (221) are separate codes, so matching either one does not cover
    * both.
    */
   int phone_v2_Interaction_event_location_call_park         = 225;
   int phone_v2_Interaction_event_location_cancel_transfer   = 226;
   int phone_v2_Interaction_event_location_choose_meeting_window  = 227;
   int phone_v2_Interaction_event_location_complete_number   = 228;
   /**
    * complete_tranafer (229) and complete_transfer (230) are two separate, adjacent codes, so a
    * range test 229 to 230 covers both.
    */
   int phone_v2_Interaction_event_location_complete_tranafer = 229;
   int phone_v2_Interaction_event_location_complete_transfer = 230;
   int phone_v2_Interaction_event_location_direct_transfer   = 231;
   int phone_v2_Interaction_event_location_hang_up           = 232;
   int phone_v2_Interaction_event_location_hold              = 233;
   int phone_v2_Interaction_event_location_live_transcription_window             = 234;
   int phone_v2_Interaction_event_location_maximize          = 235;
   int phone_v2_Interaction_event_location_meet              = 236;
   int phone_v2_Interaction_event_location_minimize          = 237;
   int phone_v2_Interaction_event_location_mute              = 238;
   int phone_v2_Interaction_event_location_ransfer_contact_panel = 239;
   int phone_v2_Interaction_event_location_record            = 240;
   int phone_v2_Interaction_event_location_select_transfer_feature        = 241;
   /**
    * starred_contact_transfer (242) is separate from starred_contact (208) earlier in this block.
    */
   int phone_v2_Interaction_event_location_starred_contact_transfer       = 242;
   int phone_v2_Interaction_event_location_takeover          = 243;
   int phone_v2_Interaction_event_location_text_input        = 244;
   int phone_v2_Interaction_event_location_transfer          = 245;
   int phone_v2_Interaction_event_location_transfer_toast    = 246;
   int phone_v2_Interaction_event_location_unhold            = 247;
   int phone_v2_Interaction_event_location_unmute            = 248;
   int phone_v2_Interaction_event_location_voicemail_transfer = 249;
   int phone_v2_Interaction_event_location_whisper           = 250;
   int phone_v2_Interaction_event_location_direct_number     = 251;
   int phone_v2_Interaction_event_location_extension_number  = 252;
   int phone_v2_Interaction_event_location_main_call_panel = 253;
   int phone_v2_Interaction_event_location_power_pack = 254;
   int phone_v2_Interaction_event_location_sms_body = 255;
   int phone_v2_Interaction_event_location_primary_list = 256;
   int phone_v2_Interaction_event_location_create = 257;
   int phone_v2_Interaction_event_location_save = 258;
   int phone_v2_Interaction_event_location_all = 259;
   int phone_v2_Interaction_event_location_missed = 260;
   int phone_v2_Interaction_event_location_recording = 261;
   int phone_v2_Interaction_event_location_recently_deleted = 262;
   /**
    * choose_meeting (263) and choose_meeting_window (227) are distinct codes 36 apart.
    */
   int phone_v2_Interaction_event_location_choose_meeting = 263;
   int phone_v2_Interaction_event_location_shared_contact = 264;
   int phone_v2_Interaction_event_location_main_dial_panel = 265;
   int phone_v2_Interaction_event_location_contact_dropdown = 266;
   int phone_v2_Interaction_event_location_update_emergency_address = 267;
   int phone_v2_Interaction_event_location_add_existing_emergency_address = 268;
   int phone_v2_Interaction_event_location_add_new_emergency_address = 269;
   int phone_v2_Interaction_event_location_message = 270;
   int phone_v2_Interaction_event_location_main_panel = 271;
   /**
    * Phone sidebar is 272 and whiteboard sidebar is 410; the shared suffix does not make them one
    * code.
    */
   int phone_v2_Interaction_event_location_sidebar = 272;
   int phone_v2_Interaction_event_location_shared = 273;
   int phone_v2_Interaction_event_location_speed_dial = 274;
   int phone_v2_Interaction_event_location_monitoring = 275;
   int phone_v2_Interaction_event_location_group_call = 276;
   int phone_v2_Interaction_event_location_unread = 277;
   int phone_v2_Interaction_event_location_follow_up = 278;
   int phone_v2_Interaction_event_location_contact_details = 279;
   int phone_v2_Interaction_event_location_phone_sdk_trace = 280;
   int phone_v2_Interaction_event_location_phone_sdk = 281;
   int phone_v2_Interaction_event_location_participant_info = 282;
   /**
    * lines_tab, history_tab, voicemail_tab and sms_tab take the consecutive values 283 to 286, so
    * they can be matched as one range.
    */
   int phone_v2_Interaction_event_location_lines_tab = 283;
   int phone_v2_Interaction_event_location_history_tab = 284;
   int phone_v2_Interaction_event_location_voicemail_tab = 285;
   int phone_v2_Interaction_event_location_sms_tab = 286;


   //Search
   int search_v2_Interaction_event_location_global_navigation_bar = 287;
   int search_v2_Interaction_event_location_im_session = 288;
   int search_v2_Interaction_event_location_sms_session = 289;
   int search_v2_Interaction_event_location_search_app_window = 290;
   int search_v2_Interaction_event_location_top_results_tab = 291;
   int search_v2_Interaction_event_location_all_tab = 292;
   int search_v2_Interaction_event_location_contacts_tab = 293;
   int search_v2_Interaction_event_location_chats_channels_tab = 294;
   int search_v2_Interaction_event_location_messages_tab = 295;
   int search_v2_Interaction_event_location_meetings_tab = 296;
   /**
    * Search sms_tab is 297, while phone sms_tab is 286.
    */
   int search_v2_Interaction_event_location_sms_tab = 297;
   int search_v2_Interaction_event_location_files_tab = 298;
   int search_v2_Interaction_event_location_whiteboards_tab = 299;
   int search_v2_Interaction_event_location_notes_tab = 300;
   int search_v2_Interaction_event_location_docs_tab = 301;
   int search_v2_Interaction_event_location_jira_tab = 302;
   int search_v2_Interaction_event_location_confluence_tab = 303;
   int search_v2_Interaction_event_location_one_drive_tab = 304;
   int search_v2_Interaction_event_location_google_drive_tab = 305;
   int search_v2_Interaction_event_location_members_tab = 306;

   //Web Dashboard index = 307 - 342
   int web_dashboard_v2_Interaction_event_location_ai_companion = 307;
   int web_dashboard_v2_Interaction_event_location_crc_managed_device = 308;
   int web_dashboard_v2_Interaction_event_location_crc_ports_usage = 309;
   int web_dashboard_v2_Interaction_event_location_customer_managed_key = 310;
   int web_dashboard_v2_Interaction_event_location_dashboard_system_health = 311;
   int web_dashboard_v2_Interaction_event_location_dashboard_usage_data = 312;
   /**
    * The downloads_ codes are eight consecutive values, 313 to 320. downloads_ai_companion (313)
    * is separate from ai_companion (307).
    */
   int web_dashboard_v2_Interaction_event_location_downloads_ai_companion = 313;
   int web_dashboard_v2_Interaction_event_location_downloads_cmk = 314;
   int web_dashboard_v2_Interaction_event_location_downloads_crc = 315;
   int web_dashboard_v2_Interaction_event_location_downloads_dashboard = 316;
   int web_dashboard_v2_Interaction_event_location_downloads_meetings = 317;
   int web_dashboard_v2_Interaction_event_location_downloads_room = 318;
   int web_dashboard_v2_Interaction_event_location_downloads_teamchat = 319;
   int web_dashboard_v2_Interaction_event_location_downloads_webinars = 320;
   /**
    * For meetings, each new/old pair takes consecutive values with new first: live is 321 and 322,
    * live_detail is 323 and 324, past is 325 and 326, and past_detail is 327 and 328. In every
    * meetings pair, old = new + 1.
    */
   int web_dashboard_v2_Interaction_event_location_meetings_live_new = 321;
   int web_dashboard_v2_Interaction_event_location_meetings_live_old = 322;
   int web_dashboard_v2_Interaction_event_location_meetings_live_detail_new = 323;
   int web_dashboard_v2_Interaction_event_location_meetings_live_detail_old = 324;
   int web_dashboard_v2_Interaction_event_location_meetings_past_new = 325;
   int web_dashboard_v2_Interaction_event_location_meetings_past_old = 326;
   int web_dashboard_v2_Interaction_event_location_meetings_past_detail_new = 327;
   int web_dashboard_v2_Interaction_event_location_meetings_past_detail_old = 328;
   int web_dashboard_v2_Interaction_event_location_rooms_health = 329;
   int web_dashboard_v2_Interaction_event_location_rooms_usage_adoption = 330;
   int web_dashboard_v2_Interaction_event_location_teamchat_usage_adoption = 331;
   int web_dashboard_v2_Interaction_event_location_teamchat_user_activities = 332;
   /**
    * The webinar codes interleave differently: live_new is 333, live_detail_new is 334, live_old
    * is 335 and live_detail_old is 336, so old = new + 2. Past follows the same pattern, 337 to
    * 339 and 338 to 340. No single offset maps new to old across both meetings and webinars.
    */
   int web_dashboard_v2_Interaction_event_location_webinars_live_new = 333;
   int web_dashboard_v2_Interaction_event_location_webinars_live_detail_new = 334;
   int web_dashboard_v2_Interaction_event_location_webinars_live_old = 335;
   int web_dashboard_v2_Interaction_event_location_webinars_live_detail_old = 336;
   int web_dashboard_v2_Interaction_event_location_webinars_past_new = 337;
   int web_dashboard_v2_Interaction_event_location_webinars_past_detail_new = 338;
   int web_dashboard_v2_Interaction_event_location_webinars_past_old = 339;
   int web_dashboard_v2_Interaction_event_location_webinars_past_detail_old = 340;
   int web_dashboard_v2_Interaction_event_location_whiteboard_usage_adoption = 341;
   /**
    * dashboard_overview takes 342, the last value of the block. It is not adjacent to
    * dashboard_system_health (311) or dashboard_usage_data (312).
    */
   int web_dashboard_v2_Interaction_event_location_dashboard_overview = 342;

   // Webinar index = 343 - 347
   int webinar_v2_Interaction_event_location_add_production_studio_scene_button = 343;
   int webinar_v2_Interaction_event_location_add_link_button = 344;
   int webinar_v2_Interaction_event_location_add_document_button = 345;
   int webinar_v2_Interaction_event_location_schedule_webinar_button = 346;
   int webinar_v2_Interaction_event_location_schedule_webinar_dropdown = 347;

   // Whiteboard index = 348 - 411
   int whiteboard_v2_Interaction_event_location_version = 356;
   int whiteboard_v2_Interaction_event_location_asana = 350;
   int whiteboard_v2_Interaction_event_location_card= 351;
   int whiteboard_v2_Interaction_event_location_azure= 353;
   int whiteboard_v2_Interaction_event_location_board= 352;
   int whiteboard_v2_Interaction_event_location_ai = 354;
   int whiteboard_v2_Interaction_event_location_chart = 355;
   int whiteboard_v2_Interaction_event_location_jira = 371;
   int whiteboard_v2_Interaction_event_location_kanban = 372;
   int whiteboard_v2_Interaction_event_location_more = 378;
   int whiteboard_v2_Interaction_event_location_table = 396;
   int whiteboard_v2_Interaction_event_location_delete = 360;
   int whiteboard_v2_Interaction_event_location_color = 357;
   int whiteboard_v2_Interaction_event_location_comment = 358;
   int whiteboard_v2_Interaction_event_location_connector = 359;
   int whiteboard_v2_Interaction_event_location_embed= 361;
   int whiteboard_v2_Interaction_event_location_export= 362;
   int whiteboard_v2_Interaction_event_location_feedback= 363;
   int whiteboard_v2_Interaction_event_location_fill= 364;
   int whiteboard_v2_Interaction_event_location_find= 365;
   int whiteboard_v2_Interaction_event_location_follow_along = 366;
   int whiteboard_v2_Interaction_event_location_frame = 367;
   int whiteboard_v2_Interaction_event_location_google_drive = 368;
   int whiteboard_v2_Interaction_event_location_grab= 369;
   int whiteboard_v2_Interaction_event_location_image= 370;
   int whiteboard_v2_Interaction_event_location_laser= 373;
   int whiteboard_v2_Interaction_event_location_line= 374;
   int whiteboard_v2_Interaction_event_location_lock= 375;
   int whiteboard_v2_Interaction_event_location_mindmap= 376;
   int whiteboard_v2_Interaction_event_location_minimap= 377;
   /**
    * object is 380, while obj further down is 408; they are two codes, not one.
    */
   int whiteboard_v2_Interaction_event_location_object= 380;
   int whiteboard_v2_Interaction_event_location_one_drive = 381;
   int whiteboard_v2_Interaction_event_location_open_in_browser = 382;
   int whiteboard_v2_Interaction_event_location_outline= 383;
   int whiteboard_v2_Interaction_event_location_page= 384;
   int whiteboard_v2_Interaction_event_location_pen= 385;
   int whiteboard_v2_Interaction_event_location_presentation= 386;
   int whiteboard_v2_Interaction_event_location_redo= 387;
   int whiteboard_v2_Interaction_event_location_report = 388;
   int whiteboard_v2_Interaction_event_location_search_img= 389;
   int whiteboard_v2_Interaction_event_location_segs= 390;
   int whiteboard_v2_Interaction_event_location_shape= 391;
   int whiteboard_v2_Interaction_event_location_share= 392;
   int whiteboard_v2_Interaction_event_location_star= 393;
   int whiteboard_v2_Interaction_event_location_stickers= 394;
   int whiteboard_v2_Interaction_event_location_sticky= 395;
   int whiteboard_v2_Interaction_event_location_template= 397;
   /**
    * text (398) and textbox (407) are distinct whiteboard codes.
    */
   int whiteboard_v2_Interaction_event_location_text= 398;
   int whiteboard_v2_Interaction_event_location_timer= 399;
   int whiteboard_v2_Interaction_event_location_toolkit= 400;
   int whiteboard_v2_Interaction_event_location_undo= 401;
   int whiteboard_v2_Interaction_event_location_upgrade= 402;
   int whiteboard_v2_Interaction_event_location_upload= 403;
   int whiteboard_v2_Interaction_event_location_view= 404;
   int whiteboard_v2_Interaction_event_location_vote= 405;
   int whiteboard_v2_Interaction_event_location_zoom= 406;
   int whiteboard_v2_Interaction_event_location_textbox = 407;
   /**
    * obj (408) is separate from object (380) above.
    */
   int whiteboard_v2_Interaction_event_location_obj = 408;
   int whiteboard_v2_Interaction_event_location_convert= 409;
   int whiteboard_v2_Interaction_event_location_sidebar = 410;
   int whiteboard_v2_Interaction_event_location_menu = 411;
   /**
    * back (349) is declared near the end but is the second lowest whiteboard value.
    */
   int whiteboard_v2_Interaction_event_location_back = 349;
   /**
    * about takes 348, the lowest whiteboard value, even though it is declared next to last.
    */
   int whiteboard_v2_Interaction_event_location_about = 348;
   //other
   int whiteboard_v2_Interaction_event_location_misc= 379;

   // WorkForce Management index= 412 - 470
   int workforce_management_v2_Interaction_event_location_schedules_table = 412;
   int workforce_management_v2_Interaction_event_location_table_row = 413;
   int workforce_management_v2_Interaction_event_location_table_row_context_menu = 414;
   int workforce_management_v2_Interaction_event_location_delete_schedule_confirmation_modal = 415;
   int workforce_management_v2_Interaction_event_location_create_schedule_modal = 416;
   int workforce_management_v2_Interaction_event_location_duplicate_schedule_modal = 417;
   int workforce_management_v2_Interaction_event_location_date_picker = 418;
   int workforce_management_v2_Interaction_event_location_timeline_date_nav = 419;
   int workforce_management_v2_Interaction_event_location_timeline_date_nav_arrows = 420;
   int workforce_management_v2_Interaction_event_location_schedules_page_header = 421;
   int workforce_management_v2_Interaction_event_location_unsaved_changes_modal = 422;
   int workforce_management_v2_Interaction_event_location_schedules_publish_modal = 423;
   int workforce_management_v2_Interaction_event_location_activities_accordion = 424;
   int workforce_management_v2_Interaction_event_location_add_activity_drawer = 425;
   int workforce_management_v2_Interaction_event_location_work_rules_violations_drawer = 426;
   int workforce_management_v2_Interaction_event_location_activities_accordion_settings = 427;
   int workforce_management_v2_Interaction_event_location_schedules_timeline = 428;
   int workforce_management_v2_Interaction_event_location_schedule_agent_context_menu = 429;
   int workforce_management_v2_Interaction_event_location_schedule_history_drawer = 430;
   int workforce_management_v2_Interaction_event_location_add_edit_activity_modal = 431;
   int workforce_management_v2_Interaction_event_location_delete_default_activity_modal = 432;
   /**
    * whats_new_feature_clips (433) lies far from whats_new_released_page (467) and
    * whats_new_resources_page (468), so the whats_new codes do not form one range.
    */
   int workforce_management_v2_Interaction_event_location_whats_new_feature_clips = 433;
   int workforce_management_v2_Interaction_event_location_feature_clip_modal = 434;
   int workforce_management_v2_Interaction_event_location_sidenav = 435;
   int workforce_management_v2_Interaction_event_location_forecast_navbar = 436;
   int workforce_management_v2_Interaction_event_location_forecast_listing_page_create_btn = 437;
   int workforce_management_v2_Interaction_event_location_forecast_listing_page_filter = 438;
   int workforce_management_v2_Interaction_event_location_setup_forecast_page_cta = 439;
   int workforce_management_v2_Interaction_event_location_new_ltf_confirmation_modal = 440;
   int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_header = 441;
   int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_modal_cta = 442;
   int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_row_options = 443;
   int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_footer_cta = 444;
   int workforce_management_v2_Interaction_event_location_view_forecast_page_header = 445;
   int workforce_management_v2_Interaction_event_location_edit_forecast_panel = 446;
   int workforce_management_v2_Interaction_event_location_rta_header_filter = 447;
   /**
    * agent_calendar is 448. After it come three agent request kinds (ooo, schedule change,
    * schedule swap), each with table, drawer and cancel modal in that order, so kind k's table is
    * 449 + 3k. For example, swap is k = 2, giving table 455, drawer 456 and cancel modal 457.
    */
   int workforce_management_v2_Interaction_event_location_agent_calendar = 448;
   int workforce_management_v2_Interaction_event_location_agent_ooo_request_table = 449;
   int workforce_management_v2_Interaction_event_location_agent_ooo_request_drawer = 450;
   int workforce_management_v2_Interaction_event_location_agent_ooo_request_cancel_modal = 451;
   int workforce_management_v2_Interaction_event_location_agent_schedule_change_request_table = 452;
   int workforce_management_v2_Interaction_event_location_agent_schedule_change_request_drawer = 453;
   int workforce_management_v2_Interaction_event_location_agent_schedule_change_request_cancel_modal = 454;
   int workforce_management_v2_Interaction_event_location_agent_schedule_swap_request_table = 455;
   int workforce_management_v2_Interaction_event_location_agent_schedule_swap_request_drawer = 456;
   int workforce_management_v2_Interaction_event_location_agent_schedule_swap_request_cancel_modal = 457;
   /**
    * Supervisor request codes come in pairs of table then drawer, with no cancel modal, so kind
    * k's table is 458 + 2k. For example, the swap table is 462 and its drawer 463. The automation
    * rules pair follows at 464 and 465.
    */
   int workforce_management_v2_Interaction_event_location_supervisor_ooo_request_table = 458;
   int workforce_management_v2_Interaction_event_location_supervisor_ooo_request_drawer = 459;
   int workforce_management_v2_Interaction_event_location_supervisor_schedule_change_request_table = 460;
   int workforce_management_v2_Interaction_event_location_supervisor_schedule_change_request_drawer = 461;
   int workforce_management_v2_Interaction_event_location_supervisor_schedule_swap_request_table = 462;
   int workforce_management_v2_Interaction_event_location_supervisor_schedule_swap_request_drawer = 463;
   int workforce_management_v2_Interaction_event_location_supervisor_automation_rules_table = 464;
   int workforce_management_v2_Interaction_event_location_supervisor_automation_rules_drawer = 465;
   int workforce_management_v2_Interaction_event_location_wfm = 466;
   int workforce_management_v2_Interaction_event_location_whats_new_released_page = 467;
   int workforce_management_v2_Interaction_event_location_whats_new_resources_page = 468;
   int workforce_management_v2_Interaction_event_location_schedule_generation_page = 469;
   /**
    * 470 is the last workforce management code, and the next block begins at 471.
    */
   int workforce_management_v2_Interaction_event_location_schedules_page = 470;

   // Zoom Billing v2 index = 471 - 477
   int zoom_billing_v2_Interaction_event_location_plan_card = 471;
   int zoom_billing_v2_Interaction_event_location_coupon = 472;
   int zoom_billing_v2_Interaction_event_location_plan_summary = 473;
   int zoom_billing_v2_Interaction_event_location_manage_plan_dialog = 474;
   int zoom_billing_v2_Interaction_event_location_cancel_coupon_dialog = 475;
   int zoom_billing_v2_Interaction_event_location_cancel_please_note_dialog = 476;
   int zoom_billing_v2_Interaction_event_location_usage_base_cancel_page = 477;

   //zoom docs 478+
   int zoom_docs_v2_Interaction_event_location_my_meeting_list = 478;
   int zoom_docs_v2_Interaction_event_location_my_meeting_list_detail = 479;
   int zoom_docs_v2_Interaction_event_location_summary_doc_share_flow = 480;
   int zoom_docs_v2_Interaction_event_location_summary_doc_creation_flow = 481;
   int zoom_docs_v2_Interaction_event_location_doc_page_reaction = 482;
   int zoom_docs_v2_Interaction_event_location_shared_folder_create_dialog = 483;
   int zoom_docs_v2_Interaction_event_location_shared_folder_homepage = 484;
   int zoom_docs_v2_Interaction_event_location_desktop_quick_create = 485;
   int zoom_docs_v2_Interaction_event_location_desktop_empty_placeholder = 486;
   int zoom_docs_v2_Interaction_event_location_desktop_file_toolbar = 487;
   int zoom_docs_v2_Interaction_event_location_doc_editor = 488;
   int zoom_docs_v2_Interaction_event_location_wiki_tree_item = 489;
   int zoom_docs_v2_Interaction_event_location_wiki_header = 490;
   int zoom_docs_v2_Interaction_event_location_wiki_sidebar = 491;
   int zoom_docs_v2_Interaction_event_location_wiki_title = 492;
   int zoom_docs_v2_Interaction_event_location_mobile_desktop_quick_create = 493;
   int zoom_docs_v2_Interaction_event_location_mobile_wiki_header = 494;
   int zoom_docs_v2_Interaction_event_location_mobile_wiki_sidebar = 495;
   int zoom_docs_v2_Interaction_event_location_docs_onboarding_window = 496;
   int zoom_docs_v2_Interaction_event_location_invite_collaborator_window = 497;
   int zoom_docs_v2_Interaction_event_location_docs_share_panel = 498;
   int zoom_docs_v2_Interaction_event_location_meeting_doc_share_window = 499;
   int zoom_docs_v2_Interaction_event_location_desktop_sidebar = 500;
   int zoom_docs_v2_Interaction_event_location_docs_ai_panel = 501;
   int zoom_docs_v2_Interaction_event_location_docs_toolbar = 502;
   int zoom_docs_v2_Interaction_event_location_docs_search_result_panel = 503;
   int zoom_docs_v2_Interaction_event_location_anonymous_meeting_ob_popup = 504;
   int zoom_docs_v2_Interaction_event_location_doc_menu = 505;
   int zoom_docs_v2_Interaction_event_location_doc_menu_page_options = 506;
   int zoom_docs_v2_Interaction_event_location_docs_header_info = 507;
   int zoom_docs_v2_Interaction_event_location_docs_info_dialog = 508;
   int zoom_docs_v2_Interaction_event_location_docs_homepage = 509;
   int zoom_docs_v2_Interaction_event_location_doc_comment = 510;
   int zoom_docs_v2_Interaction_event_location_recent_top_func_panel = 511;
   int zoom_docs_v2_Interaction_event_location_space_top_func_panel = 512;
   int zoom_docs_v2_Interaction_event_location_mobile_space_home_menu = 513;
   int zoom_docs_v2_Interaction_event_location_mobile_text_menu = 514;
   int zoom_docs_v2_Interaction_event_location_mobile_block_menu = 515;
   int zoom_docs_v2_Interaction_event_location_mobile_text_pop_menu = 516;
   int zoom_docs_v2_Interaction_event_location_docs_date_reminder_panel = 517;
   int zoom_docs_v2_Interaction_event_location_docs_templates_modal = 518;
   int zoom_docs_v2_Interaction_event_location_mydoc_top_func_panel = 519;
   int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_button = 520;
   int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_add = 521;
   int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_choose_template = 522;
   int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_import = 523;
   int zoom_docs_v2_Interaction_event_location_templ_preview_share_button = 524;
   int zoom_docs_v2_Interaction_event_location_templ_preview_copy_link_button = 525;
   int zoom_docs_v2_Interaction_event_location_templ_preview_star_button = 526;
   int zoom_docs_v2_Interaction_event_location_templ_preview_unstar_button = 527;
   int zoom_docs_v2_Interaction_event_location_templ_preview_open_button = 528;
   int zoom_docs_v2_Interaction_event_location_templ_preview_delete_button = 529;
   int zoom_docs_v2_Interaction_event_location_templ_preview_edit_button = 530;
   int zoom_docs_v2_Interaction_event_location_templ_preview_prev_button = 531;
   int zoom_docs_v2_Interaction_event_location_templ_preview_next_button = 532;
   int zoom_docs_v2_Interaction_event_location_templ_preview_use_button = 533;
   int zoom_docs_v2_Interaction_event_location_start_with_in_editor_aic = 534;
   int zoom_docs_v2_Interaction_event_location_start_with_in_editor_data_table = 535;
   int zoom_docs_v2_Interaction_event_location_start_with_in_editor_template = 536;
   int zoom_docs_v2_Interaction_event_location_datatable_container = 537;
   int zoom_docs_v2_Interaction_event_location_datatable_row_setting = 538;
   int zoom_docs_v2_Interaction_event_location_datatable_column_setting = 539;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_add_row = 540;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_filter = 541;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_sort = 542;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_group = 543;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_hide = 544;
   /**
    * timeline_settings holds 546 and is declared before gallery_settings at 545. The two values
    * are swapped relative to their declaration order, and the sequence still has no gap.
    */
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_timeline_settings = 546;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_gallery_settings = 545;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_search = 547;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_more = 548;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_add_chart = 549;
   int zoom_docs_v2_Interaction_event_location_datatable_row_hover = 550;
   int zoom_docs_v2_Interaction_event_location_datatable_table_end = 551;
   int zoom_docs_v2_Interaction_event_location_datatable_insert_before = 552;
   /**
    * datatabale_insert_after (553) and datatable_insert_after (607) are different codes 54 apart.
    * datatable_insert_before is 552, next to the first of them.
    */
   int zoom_docs_v2_Interaction_event_location_datatabale_insert_after = 553;
   int zoom_docs_v2_Interaction_event_location_datatable_duplicate = 554;
   int zoom_docs_v2_Interaction_event_location_datatable_column_hide = 555;
   int zoom_docs_v2_Interaction_event_location_datatable_detail = 556;
   int zoom_docs_v2_Interaction_event_location_datatable_row_left = 557;
   int zoom_docs_v2_Interaction_event_location_datatable_row_content = 558;
   int zoom_docs_v2_Interaction_event_location_docs_slash = 559;
   int zoom_docs_v2_Interaction_event_location_docs_block_handler = 560;
   int zoom_docs_v2_Interaction_event_location_docs_navigator = 561;
   int zoom_docs_v2_Interaction_event_location_datatable_add_view_menu = 562;
   int zoom_docs_v2_Interaction_event_location_datatable_double_click = 563;
   int zoom_docs_v2_Interaction_event_location_datatable_column_dropdown = 564;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_add_view = 565;
   int zoom_docs_v2_Interaction_event_location_datatable_form_preview = 566;
   int zoom_docs_v2_Interaction_event_location_datatable_form_share_page = 567;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_calendar_settings = 568;
   int zoom_docs_v2_Interaction_event_location_docs_avatar_menu = 569;
   /**
    * Card, gallery and board each have a before code followed by an after code: 570 and 571, 572
    * and 573, and 578 and 579.
    */
   int zoom_docs_v2_Interaction_event_location_datatable_card_before = 570;
   int zoom_docs_v2_Interaction_event_location_datatable_card_after = 571;
   int zoom_docs_v2_Interaction_event_location_datatable_gallery_before = 572;
   int zoom_docs_v2_Interaction_event_location_datatable_gallery_after = 573;
   int zoom_docs_v2_Interaction_event_location_datatable_detail_duplicate = 574;
   int zoom_docs_v2_Interaction_event_location_datatable_group_header = 575;
   int zoom_docs_v2_Interaction_event_location_datatable_board_tail = 576;
   int zoom_docs_v2_Interaction_event_location_datatable_calendar = 577;
   int zoom_docs_v2_Interaction_event_location_datatable_board_before = 578;
   int zoom_docs_v2_Interaction_event_location_datatable_board_after = 579;
   int zoom_docs_v2_Interaction_event_location_datatable_group_end = 580;
   int zoom_docs_v2_Interaction_event_location_datatable_gallery_end = 581;
   int zoom_docs_v2_Interaction_event_location_datatable_board_header = 582;
   int zoom_docs_v2_Interaction_event_location_datatable_timeline = 583;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar = 584;
   int zoom_docs_v2_Interaction_event_location_datatable_view_tab = 585;
   int zoom_docs_v2_Interaction_event_location_datatable_question_add = 586;
   int zoom_docs_v2_Interaction_event_location_datatable_question_remove = 587;
   int zoom_docs_v2_Interaction_event_location_datatable_question_edit = 588;
   int zoom_docs_v2_Interaction_event_location_datatable_question_duplicate = 589;
   int zoom_docs_v2_Interaction_event_location_datatable_question_type = 590;
   int zoom_docs_v2_Interaction_event_location_datatable_question_setting_panel = 591;
   int zoom_docs_v2_Interaction_event_location_datatable_form_share_invite = 592;
   int zoom_docs_v2_Interaction_event_location_datatable_form_share_access = 593;
   int zoom_docs_v2_Interaction_event_location_datatable_form_share_alert = 594;
   int zoom_docs_v2_Interaction_event_location_datatable_form_share_copy_link = 595;
   int zoom_docs_v2_Interaction_event_location_datatable_form_question_add = 596;
   int zoom_docs_v2_Interaction_event_location_datatable_form_question_duplicate = 597;
   int zoom_docs_v2_Interaction_event_location_datatable_form_question_remove = 598;
   int zoom_docs_v2_Interaction_event_location_datatable_form_question_context_menu = 599;
   int zoom_docs_v2_Interaction_event_location_datatable_form_question_type = 600;
   int zoom_docs_v2_Interaction_event_location_datatable_form_setting_panel = 601;
   int zoom_docs_v2_Interaction_event_location_docs_tab = 602;
   int zoom_docs_v2_Interaction_event_location_templates_tab = 603;
   int zoom_docs_v2_Interaction_event_location_permission_setting_window = 604;
   int zoom_docs_v2_Interaction_event_location_templates_preview_window = 605;
   int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_add_table = 606;
   /**
    * datatable_insert_after takes 607, which is separate from 553 above.
    */
   int zoom_docs_v2_Interaction_event_location_datatable_insert_after = 607;
   int zoom_docs_v2_Interaction_event_location_doc_mobile = 608;
   int zoom_docs_v2_Interaction_event_location_docs_paste = 609;
   int zoom_docs_v2_Interaction_event_location_datatable_detail_contextmenu = 610;
   int zoom_docs_v2_Interaction_event_location_datatable_view_contextmenu = 611;
   int zoom_docs_v2_Interaction_event_location_datatable_drag_drop = 612;
   int zoom_docs_v2_Interaction_event_location_datatable_view_button = 613;
   int zoom_docs_v2_Interaction_event_location_datatable_view_editor = 614;
   int zoom_docs_v2_Interaction_event_location_datatable_detail_editor = 615;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_condition = 616;
   int zoom_docs_v2_Interaction_event_location_docs_mobile_toolbar = 617;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_conditionalformatting = 618;
   /**
    * mydoc_list (620) is declared ahead of recent_list (619), reversing numeric order for this
    * pair.
    */
   int zoom_docs_v2_Interaction_event_location_mydoc_list = 620;
   int zoom_docs_v2_Interaction_event_location_recent_list = 619;
   int zoom_docs_v2_Interaction_event_location_sharedwithme_list = 621;
   int zoom_docs_v2_Interaction_event_location_starred_list = 622;
   int zoom_docs_v2_Interaction_event_location_space_list = 623;
   int zoom_docs_v2_Interaction_event_location_wiki_content = 624;
   int zoom_docs_v2_Interaction_event_location_zoom_doc_view = 625;
   int zoom_docs_v2_Interaction_event_location_doc_container = 626;
   int zoom_docs_v2_Interaction_event_location_editor_home_page = 627;
   int zoom_docs_v2_Interaction_event_location_notification_panel = 628;
   int zoom_docs_v2_Interaction_event_location_notification_panel_list = 629;
   int zoom_docs_v2_Interaction_event_location_presentation_toolbar = 630;
   /**
    * doc_header (631), docs_header (650) and docs_hedaer (651) are three distinct codes.
    */
   int zoom_docs_v2_Interaction_event_location_doc_header = 631;
   int zoom_docs_v2_Interaction_event_location_drive_homepage = 632;
   int zoom_docs_v2_Interaction_event_location_drive_desktop_sidebar = 633;
   int zoom_docs_v2_Interaction_event_location_myfiles_list = 634;
   int zoom_docs_v2_Interaction_event_location_drive_shared_folder_list = 635;
   int zoom_docs_v2_Interaction_event_location_drive_shared_folder_setting = 636;
   int zoom_docs_v2_Interaction_event_location_drive_top_create_btn = 637;
   int zoom_docs_v2_Interaction_event_location_empty_shared_folder_create_btn = 638;
   int zoom_docs_v2_Interaction_event_location_empty_folder_create_btn = 639;
   int zoom_docs_v2_Interaction_event_location_datatable_ai_menu = 640;
   int zoom_docs_v2_Interaction_event_location_datatable_column_config = 641;
   int zoom_docs_v2_Interaction_event_location_shared_folder_header = 642;
   int zoom_docs_v2_Interaction_event_location_new_shared_folder_button = 643;
   int zoom_docs_v2_Interaction_event_location_shared_folder_setting = 644;
   int zoom_docs_v2_Interaction_event_location_hidden_shared_folder_list = 645;
   int zoom_docs_v2_Interaction_event_location_trash_list = 646;
   int zoom_docs_v2_Interaction_event_location_shared_folder_file_list = 647;
   int zoom_docs_v2_Interaction_event_location_meeting_recording_folder = 648;
   int zoom_docs_v2_Interaction_event_location_docs_ai_summary = 649;
   int zoom_docs_v2_Interaction_event_location_docs_header = 650;
   /**
    * docs_hedaer takes 651, adjacent to docs_header at 650; neither value stands in for the other.
    */
   int zoom_docs_v2_Interaction_event_location_docs_hedaer = 651;
   int zoom_docs_v2_Interaction_event_location_wiki_short_access = 652;
   int zoom_docs_v2_Interaction_event_location_notification_center = 653;
   int zoom_docs_v2_Interaction_event_location_doc_mobile_client = 654;
   int zoom_docs_v2_Interaction_event_location_mobile_doc_notification_setting = 655;
   int zoom_docs_v2_Interaction_event_location_datatable_toolbar_mobile_setting = 656;
   int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_column = 657;
   int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_group = 658;
   int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_filter = 659;
   int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_sort = 660;
   int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_setting = 661;
   /**
    * 662 is the last code in this block, and 663 begins the next.
    */
   int zoom_docs_v2_Interaction_event_location_file_import_option_list = 662;

   //zoom events 663+
   int zoom_events_v2_Interaction_event_location_onboarding_info = 663;
   int zoom_events_v2_Interaction_event_location_onboarding_action = 664;
   int zoom_events_v2_Interaction_event_location_feature_demo_modal = 665;
   int zoom_events_v2_Interaction_event_location_user_menu = 666;
   int zoom_events_v2_Interaction_event_location_manage_hub = 667;
   int zoom_events_v2_Interaction_event_location_manage_hub_nav = 668;
   int zoom_events_v2_Interaction_event_location_manage_hub_channels = 669;
   int zoom_events_v2_Interaction_event_location_manage_hub_billing = 670;
   int zoom_events_v2_Interaction_event_location_free_trial_info_modal = 671;
   int zoom_events_v2_Interaction_event_location_event_setup = 672;
   int zoom_events_v2_Interaction_event_location_event_setup_nav = 673;
   int zoom_events_v2_Interaction_event_location_channel_setup = 674;
   int zoom_events_v2_Interaction_event_location_channel_setup_nav = 675;
   int zoom_events_v2_Interaction_event_location_ze_product = 676;
   int zoom_events_v2_Interaction_event_location_sidemenu = 677;

   //zoom space
   int zoom_space_v2_Interaction_event_location_account = 678;
   int zoom_space_v2_Interaction_event_location_location = 679;
   int zoom_space_v2_Interaction_event_location_room = 680;
   int zoom_space_v2_Interaction_event_location_main_panel_page = 681;
   int zoom_space_v2_Interaction_event_location_space = 682;

   //ZCC
   int zoom_zcc_v2_Interaction_event_location_start_session_btn = 683;
   int zoom_zcc_v2_Interaction_event_location_end_session_btn = 684;
   int zoom_zcc_v2_Interaction_event_location_status_switch_menu = 685;
   int zoom_zcc_v2_Interaction_event_location_queue_switch = 686;
   int zoom_zcc_v2_Interaction_event_location_engagement_tab_header = 687;
   int zoom_zcc_v2_Interaction_event_location_profile_tab_header = 688;
   int zoom_zcc_v2_Interaction_event_location_detail_tab_header = 689;
   int zoom_zcc_v2_Interaction_event_location_addnote_btn = 690;
   int zoom_zcc_v2_Interaction_event_location_popup_panel_editnote_btn = 691;
   int zoom_zcc_v2_Interaction_event_location_popup_panel_deletenote_btn = 692;
   int zoom_zcc_v2_Interaction_event_location_dispostion_select_box = 693;
   int zoom_zcc_v2_Interaction_event_location_close_wrapup_btn = 694;
   int zoom_zcc_v2_Interaction_event_location_new_voice_call_btn = 695;
   int zoom_zcc_v2_Interaction_event_location_video_bottom_bar = 696;
   int zoom_zcc_v2_Interaction_event_location_video_menu_audio_settings = 697;
   int zoom_zcc_v2_Interaction_event_location_voice_caller_id_selector = 698;
   int zoom_zcc_v2_Interaction_event_location_voice_search_contact_icon = 699;
   int zoom_zcc_v2_Interaction_event_location_voice_bottom_action_bar = 700;
   int zoom_zcc_v2_Interaction_event_location_voice_more_menu = 701;
   int zoom_zcc_v2_Interaction_event_location_voice_onphone_panel = 702;
   int zoom_zcc_v2_Interaction_event_location_incomingcall_window = 703;

   //zva
   int zva_v2_Interaction_event_location_add_chatbot_button = 704;

   /**
    * The bound is one above the largest code: 704 + 1 = 705. Because the codes fill 0 to 704 with
    * no gaps or repeats, 705 also equals the number of location codes, so an array of this length
    * has a slot for every code. A new code appended at 705 would have to move this bound to 706 to
    * keep both properties. The bound itself names no location.
    */
   int Interaction_event_location_max_value_ = 705;


   }
