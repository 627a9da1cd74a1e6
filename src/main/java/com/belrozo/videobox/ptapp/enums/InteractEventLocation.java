/*
 * Gives each place in the user interface where an interaction event can happen its own int code,
 * grouped by an area prefix such as calendar_v2_ or chat_v2_. The codes run without gaps from 0 to
 * 705. Code 0 means not set, 1 and 2 are generic fallbacks, 3 through 704 belong to the prefixed
 * areas, and 705 marks the end of the range. The codes are plain ints, so callers compare them by
 * number and nothing here checks or converts them. Each field is a compile-time constant, so a
 * class compiled against it carries the number itself rather than a reference to this file.
 */
package com.belrozo.videobox.ptapp.enums;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers written on
 * every line below change nothing. Each name can be reached as InteractEventLocation.<name>, or by
 * its bare name inside a class that implements the interface. The codes are int rather than an
 * enum, so the compiler accepts any int where a location is expected, including -1 or 706. Keeping
 * a value between the sentinels at 0 and 705 is left to whatever code handles it.
 */
public interface InteractEventLocation 
{
   /**
    * Zero is also the value Java gives an int field, or a new int array element, that was never
    * assigned. Such storage therefore reads as this not-set code without any explicit
    * initialisation. A comparison against this constant cannot tell a location that was
    * deliberately left unset from one that nobody ever wrote.
    */
   public static final int Interaction_event_location_not_set_ = 0;
   /**
    * Unknown (1) and na (2) are separate from not-set (0), and all three sit below 3, the first
    * prefixed code. For example, value >= 3 && value < 705 selects only the area-specific
    * locations and drops every generic one.
    */
   public static final int Interaction_event_location_unknown = 1;
   /**
    * na is its own number and is not an alias of unknown. A switch that should treat the two alike
    * has to list both 1 and 2.
    */
   public static final int Interaction_event_location_na = 2;
   /**
    * The ai_studio_v2_ block holds the seven codes 3 through 9, where section and sub-section
    * actions mirror each other. Add is 4 and 6, delete is 5 and 7, and sort is 8 and 9. The
    * sub-section code is therefore not the section code plus one fixed offset: add and delete
    * differ by 2, while sort differs by 1.
    */
   public static final int ai_studio_v2_Interaction_event_location_section_item = 3;
   public static final int ai_studio_v2_Interaction_event_location_add_section_button = 4;
   public static final int ai_studio_v2_Interaction_event_location_delete_section_button = 5;
   public static final int ai_studio_v2_Interaction_event_location_add_sub_section_button = 6;
   public static final int ai_studio_v2_Interaction_event_location_delete_sub_section_button = 7;
   public static final int ai_studio_v2_Interaction_event_location_sort_section_handler = 8;
   public static final int ai_studio_v2_Interaction_event_location_sort_sub_section_handler = 9;
   /**
    * Only 10 and 11 carry the aic_v2_ prefix. The same three letters also appear inside other
    * blocks, such as calendar codes 13 and 24, chat code 108 and code 534 near the top of the
    * 478–662 block. Those are different numbers that a test on 10 and 11 alone will not catch.
    */
   public static final int aic_v2_Interaction_event_location_ask_aic_panel = 10;
   public static final int aic_v2_Interaction_event_location_client = 11;
   /**
    * The calendar_v2_ block covers 12 through 47, thirty-six codes. Here the listing and the
    * numbering part ways: this constant is 13 but is declared before enable_cmc_button, which is
    * 12. Only the assigned values matter to the compiler. Anything built in declaration order,
    * such as a hand-written name table, would see 13 before 12.
    */
   public static final int calendar_v2_Interaction_event_location_auto_start_aic_checkbox = 13;
   /**
    * At 12 this is the lowest calendar code. A range test for the calendar block must start from
    * this value, not from the first calendar constant in the listing above it.
    */
   public static final int calendar_v2_Interaction_event_location_enable_cmc_button = 12;
   public static final int calendar_v2_Interaction_event_location_find_a_time_button = 14;
   /**
    * The three menu-style calendar codes are spread out: more_options_button is 15, options_menu
    * is 18 and aic_options_menu is 24. Any handler that treats them together has to list all
    * three, because no single range holds just these.
    */
   public static final int calendar_v2_Interaction_event_location_more_options_button = 15;
   public static final int calendar_v2_Interaction_event_location_meeting_settings_button = 16;
   public static final int calendar_v2_Interaction_event_location_maximize_scheduler_button = 17;
   public static final int calendar_v2_Interaction_event_location_options_menu = 18;
   public static final int calendar_v2_Interaction_event_location_invite_people_button = 19;
   public static final int calendar_v2_Interaction_event_location_add_attachment_button = 20;
   public static final int calendar_v2_Interaction_event_location_edit_all_events_button = 21;
   /**
    * Adding a description is 22 and editing it is 23, while the combined description, agenda and
    * attachments button is 26. A description-related test must name all three, because 24 and 25
    * between them belong to unrelated locations.
    */
   public static final int calendar_v2_Interaction_event_location_add_discription_button = 22;
   public static final int calendar_v2_Interaction_event_location_edit_description_button = 23;
   public static final int calendar_v2_Interaction_event_location_aic_options_menu = 24;
   public static final int calendar_v2_Interaction_event_location_export_to_external_calendar = 25;
   public static final int calendar_v2_Interaction_event_location_add_description_agenda_attachments_button = 26;
   public static final int calendar_v2_Interaction_event_location_generate_agenda_button = 27;
   /**
    * Approving an access request (28) and declining it (29) are adjacent. The two outcomes of that
    * request therefore differ by exactly 1, with approve on the lower number.
    */
   public static final int calendar_v2_Interaction_event_location_approve_access_request_button = 28;
   public static final int calendar_v2_Interaction_event_location_decline_access_request_button = 29;
   /**
    * Codes 30 to 33 pair two items with two request buttons. The meeting summary option is 30 and
    * the recordings option 31, then recording request is 32 and meeting summary request 33. The
    * order of summary and recording flips between the pair of options and the pair of requests.
    */
   public static final int calendar_v2_Interaction_event_location_meeting_summary_option = 30;
   public static final int calendar_v2_Interaction_event_location_recordings_option = 31;
   public static final int calendar_v2_Interaction_event_location_recording_request_button = 32;
   public static final int calendar_v2_Interaction_event_location_meeting_summary_request_button = 33;
   /**
    * Code 34 sits between the request buttons (32, 33) and the share buttons (35, 36). A range
    * such as 32..36 meant for recordings and summaries would also take in this unrelated code.
    */
   public static final int calendar_v2_Interaction_event_location_review_request_enable_aic_button = 34;
   /**
    * Sharing a recording is 35 and sharing a meeting summary is 36. Counting 30 to 33 above, the
    * summary has three codes (30, 33, 36) and the recording three (31, 32, 35), so neither can be
    * found as one contiguous run.
    */
   public static final int calendar_v2_Interaction_event_location_share_recording_button = 35;
   public static final int calendar_v2_Interaction_event_location_share_meeting_summary_button = 36;
   public static final int calendar_v2_Interaction_event_location_cmc_post_meeting_card = 37;
   public static final int calendar_v2_Interaction_event_location_task_source_button = 38;
   public static final int calendar_v2_Interaction_event_location_doc_summary_header_button = 39;
   /**
    * connect_calendar_service_button (40), close_connect_calendar_banner_button (41) and
    * connect_calendar_button (42) have close names but are three different locations. Matching one
    * of them does not cover the other two.
    */
   public static final int calendar_v2_Interaction_event_location_connect_calendar_service_button = 40;
   public static final int calendar_v2_Interaction_event_location_close_connect_calendar_banner_button = 41;
   public static final int calendar_v2_Interaction_event_location_connect_calendar_button = 42;
   public static final int calendar_v2_Interaction_event_location_expand_medium_card_button = 43;
   public static final int calendar_v2_Interaction_event_location_view_full_details_button = 44;
   /**
    * The free-trial codes 45 to 47 close the calendar block: showing the banner, closing it, and
    * the get-started button. That makes 47 the highest calendar value; 48 already belongs to chat.
    */
   public static final int calendar_v2_Interaction_event_location_show_free_trial_banner = 45;
   public static final int calendar_v2_Interaction_event_location_close_free_trial_button = 46;
   public static final int calendar_v2_Interaction_event_location_get_started_free_trial_button = 47;
   /**
    * The chat_v2_ block spans 48 to 124, seventy-seven codes. This plain dropdown is one of six
    * dropdown codes in the block, together with folder_dropdown 71, chat_sidebar_dropdown 111,
    * dropdown_button 117, popup_session_dropdown 120 and history_dropdown 121. Each is a separate
    * location, not a variant of this one.
    */
   public static final int chat_v2_Interaction_event_location_dropdown = 48;
   public static final int chat_v2_Interaction_event_location_accept_button = 49;
   public static final int chat_v2_Interaction_event_location_add_contact_button = 50;
   public static final int chat_v2_Interaction_event_location_add_member_button = 51;
   public static final int chat_v2_Interaction_event_location_approve_button = 52;
   public static final int chat_v2_Interaction_event_location_archive_channel_button = 53;
   public static final int chat_v2_Interaction_event_location_assign_new_owner_button = 54;
   /**
    * Many suffixes repeat across prefixes with unrelated numbers. Cancel is 55 here, 186 under
    * meetings_v2_ and 209 under phone_v2_. Code must compare the whole constant, never a shared
    * suffix or an assumed offset between blocks.
    */
   public static final int chat_v2_Interaction_event_location_cancel_button = 55;
   public static final int chat_v2_Interaction_event_location_chat_top_bar = 56;
   public static final int chat_v2_Interaction_event_location_code_snippet_button = 57;
   public static final int chat_v2_Interaction_event_location_confirm_button = 58;
   public static final int chat_v2_Interaction_event_location_copy_button = 59;
   public static final int chat_v2_Interaction_event_location_create_button = 60;
   public static final int chat_v2_Interaction_event_location_create_email_address_button = 61;
   public static final int chat_v2_Interaction_event_location_declined_button = 62;
   /**
    * delete_button (63), delete_channel_button (64) and delete_selected_button (65) are
    * consecutive. Deselect all is 66, but select all is 96, thirty higher, so the two selection
    * actions do not form a contiguous run.
    */
   public static final int chat_v2_Interaction_event_location_delete_button = 63;
   public static final int chat_v2_Interaction_event_location_delete_channel_button = 64;
   public static final int chat_v2_Interaction_event_location_delete_selected_button = 65;
   public static final int chat_v2_Interaction_event_location_deselect_all_button = 66;
   public static final int chat_v2_Interaction_event_location_draft_button = 67;
   public static final int chat_v2_Interaction_event_location_edit_button = 68;
   public static final int chat_v2_Interaction_event_location_external_request_button = 69;
   public static final int chat_v2_Interaction_event_location_flip_button = 70;
   public static final int chat_v2_Interaction_event_location_folder_dropdown = 71;
   public static final int chat_v2_Interaction_event_location_format_button = 72;
   /**
    * forward_message_button (73) is not the forward_button at 123, which sits next to back_button
    * (122). The two forward codes are fifty apart and name different places.
    */
   public static final int chat_v2_Interaction_event_location_forward_message_button = 73;
   public static final int chat_v2_Interaction_event_location_gif_button = 74;
   public static final int chat_v2_Interaction_event_location_input_text_view = 75;
   public static final int chat_v2_Interaction_event_location_join_button = 76;
   public static final int chat_v2_Interaction_event_location_jump_link = 77;
   public static final int chat_v2_Interaction_event_location_leave_channel_button = 78;
   /**
    * This chat code for a meeting (79) lies inside the chat range. It is not part of the 150–204
    * block whose constants carry the meetings_v2_ prefix, so a range test on that block will miss
    * it.
    */
   public static final int chat_v2_Interaction_event_location_meeting = 79;
   public static final int chat_v2_Interaction_event_location_members_button = 80;
   public static final int chat_v2_Interaction_event_location_mention_button = 81;
   public static final int chat_v2_Interaction_event_location_message_body = 82;
   public static final int chat_v2_Interaction_event_location_missed_calls_button = 83;
   public static final int chat_v2_Interaction_event_location_mute_channel_toggle = 84;
   /**
    * The chat play button is 85, while the client_v2_ play button is 128. The same control name
    * under two prefixes gives two numbers.
    */
   public static final int chat_v2_Interaction_event_location_play_button = 85;
   public static final int chat_v2_Interaction_event_location_qr_code = 86;
   public static final int chat_v2_Interaction_event_location_record_button = 87;
   public static final int chat_v2_Interaction_event_location_reminder_button = 88;
   public static final int chat_v2_Interaction_event_location_remove_bookmark_button = 89;
   /**
    * Rescheduling is 90, while scheduling a message has a button (93) and a dialog (94). A check
    * for scheduling actions needs all three, since 91 and 92 between them belong to other
    * locations.
    */
   public static final int chat_v2_Interaction_event_location_reschedule_button = 90;
   public static final int chat_v2_Interaction_event_location_retake_button = 91;
   /**
    * Save is 92 here, 185 under meetings_v2_ and 258 under phone_v2_. As with cancel, the shared
    * suffix says nothing about the number.
    */
   public static final int chat_v2_Interaction_event_location_save_button = 92;
   public static final int chat_v2_Interaction_event_location_schedule_button = 93;
   public static final int chat_v2_Interaction_event_location_schedule_message_dialog = 94;
   public static final int chat_v2_Interaction_event_location_screenshot_button = 95;
   public static final int chat_v2_Interaction_event_location_select_all_button = 96;
   public static final int chat_v2_Interaction_event_location_send_button = 97;
   public static final int chat_v2_Interaction_event_location_show_origin_button = 98;
   public static final int chat_v2_Interaction_event_location_stop_button = 99;
   public static final int chat_v2_Interaction_event_location_timezone_button = 100;
   public static final int chat_v2_Interaction_event_location_video_button = 101;
   public static final int chat_v2_Interaction_event_location_view_channel_email_address_button = 102;
   public static final int chat_v2_Interaction_event_location_virtual_background_button = 103;
   public static final int chat_v2_Interaction_event_location_voice_button = 104;
   /**
    * Codes 105 to 108 are bare nouns without a button or panel suffix. Recording here (105) is not
    * phone recording (261). Share (107) is neither whiteboard share (392) nor the meetings
    * share_button (201).
    */
   public static final int chat_v2_Interaction_event_location_recording = 105;
   public static final int chat_v2_Interaction_event_location_summary = 106;
   public static final int chat_v2_Interaction_event_location_share = 107;
   public static final int chat_v2_Interaction_event_location_aic = 108;
   /**
    * The chat more button is 109, and more_list (116) is a separate location in the same block.
    * Other blocks have their own "more" codes: meetings 167, phone 212 and whiteboard 378.
    */
   public static final int chat_v2_Interaction_event_location_more_button = 109;
   public static final int chat_v2_Interaction_event_location_chat_main_panel = 110;
   public static final int chat_v2_Interaction_event_location_chat_sidebar_dropdown = 111;
   public static final int chat_v2_Interaction_event_location_thread = 112;
   /**
    * The chat notification panel is 113. Codes 628 and 629 in the 478–662 block use the same words
    * for a different area, and 653 is a notification center there.
    */
   public static final int chat_v2_Interaction_event_location_notification_panel = 113;
   /**
    * Chat settings is 114 and phone settings is 210. A settings handler keyed on one number
    * ignores the other area.
    */
   public static final int chat_v2_Interaction_event_location_settings = 114;
   public static final int chat_v2_Interaction_event_location_tab_button = 115;
   public static final int chat_v2_Interaction_event_location_more_list = 116;
   public static final int chat_v2_Interaction_event_location_dropdown_button = 117;
   /**
    * section_cell (118) and session_cell (119) differ in name by a few letters and in value by 1.
    * Swapping them still compiles, since both are plain ints, so a mix-up only shows in the
    * recorded data.
    */
   public static final int chat_v2_Interaction_event_location_section_cell = 118;
   public static final int chat_v2_Interaction_event_location_session_cell = 119;
   public static final int chat_v2_Interaction_event_location_popup_session_dropdown = 120;
   public static final int chat_v2_Interaction_event_location_history_dropdown = 121;
   /**
    * Back and forward are adjacent here (122, 123). Meetings has its own back_button at 189 and
    * whiteboard a back at 349, each a distinct code.
    */
   public static final int chat_v2_Interaction_event_location_back_button = 122;
   public static final int chat_v2_Interaction_event_location_forward_button = 123;
   /**
    * At 124 this is the last chat code; the next value opens the client_v2_ block. Phone has a
    * separate unread code at 277.
    */
   public static final int chat_v2_Interaction_event_location_unread_bubble_button = 124;
   /**
    * The client_v2_ block covers 125 to 145, twenty-one codes, running from voice recording
    * through sign-in to navigation, deeplink and banner content.
    */
   public static final int client_v2_Interaction_event_location_start_voice_recorder_button = 125;
   public static final int client_v2_Interaction_event_location_continue_button = 126;
   /**
    * The client start button is 127, distinct from the meetings start button at 177 and from
    * continue at 126 just before it.
    */
   public static final int client_v2_Interaction_event_location_start_button = 127;
   public static final int client_v2_Interaction_event_location_play_button = 128;
   public static final int client_v2_Interaction_event_location_full_transcript_button = 129;
   /**
    * Codes 130 to 137 are eight consecutive name-editing locations: add 130, cancel edit 131,
    * revert 132, save speaker name 133, edit registered 134, save edited registered 135, keep
    * editing 136, discard 137. They include two different save codes, 133 and 135.
    */
   public static final int client_v2_Interaction_event_location_add_name_button = 130;
   public static final int client_v2_Interaction_event_location_cancel_edit_name_button = 131;
   public static final int client_v2_Interaction_event_location_revert_name_button = 132;
   public static final int client_v2_Interaction_event_location_save_speaker_name_button = 133;
   public static final int client_v2_Interaction_event_location_edit_registered_name_button = 134;
   public static final int client_v2_Interaction_event_location_save_edit_registered_name_button = 135;
   public static final int client_v2_Interaction_event_location_keep_editing_button = 136;
   public static final int client_v2_Interaction_event_location_discrad_changes_button = 137;
   public static final int client_v2_Interaction_event_location_sign_up_button = 138;
   /**
    * Sign-up is 138 and sign-in 139, followed by 141 and 142 for signing in with a previous or a
    * different account. The meetings_v2_ sign-in button is a separate code at 200.
    */
   public static final int client_v2_Interaction_event_location_sign_in_button = 139;
   public static final int client_v2_Interaction_event_location_join_meeting_button = 140;
   public static final int client_v2_Interaction_event_location_sign_in_previous_account_button = 141;
   public static final int client_v2_Interaction_event_location_sign_into_different_account_button = 142;
   public static final int client_v2_Interaction_event_location_nav_tab_container = 143;
   /**
    * Deeplink (144) and banner content (145) end the client block; 146 starts the clips_v2_ codes.
    */
   public static final int client_v2_Interaction_event_location_deeplink = 144;
   public static final int client_v2_Interaction_event_location_banner_content = 145;
   /**
    * clips_v2_ has three consecutive codes, 146 to 148, for the recorder, its preview and its
    * toolbar.
    */
   public static final int clips_v2_Interaction_event_location_clips_recorder = 146;
   public static final int clips_v2_Interaction_event_location_clips_recorder_preview = 147;
   public static final int clips_v2_Interaction_event_location_clips_recorder_toolbar = 148;
   /**
    * email_v2_ has this single code, 149, so for that prefix the lowest and highest values are the
    * same number.
    */
   public static final int email_v2_Interaction_event_location_compose_panel = 149;
   /**
    * The meetings_v2_ block spans 150 to 204, fifty-five codes. Several names here also occur in
    * other blocks with other numbers, so a value from this block says which area raised it only by
    * falling in 150..204.
    */
   public static final int meetings_v2_Interaction_event_location_action_bar = 150;
   public static final int meetings_v2_Interaction_event_location_advanced_whiteboard_sharing_options_window = 151;
   public static final int meetings_v2_Interaction_event_location_attendee_action_bar = 152;
   public static final int meetings_v2_Interaction_event_location_attendee_item = 153;
   /**
    * Header items and user items come in three states that are spread apart. Backstage header is
    * 154; joined header is 161 with user 162; waiting header is 181 with user 182; not-joined user
    * is 168. Pairs cannot be derived by a fixed offset from the header code.
    */
   public static final int meetings_v2_Interaction_event_location_backstage_header_item = 154;
   /**
    * The meetings close button is 155; phone has a separate close at 214.
    */
   public static final int meetings_v2_Interaction_event_location_close_button = 155;
   public static final int meetings_v2_Interaction_event_location_fit_radio_button = 156;
   public static final int meetings_v2_Interaction_event_location_fullscreen_button = 157;
   public static final int meetings_v2_Interaction_event_location_google_calendar = 158;
   /**
    * Hiding participants without video (159) and hiding one's own view (160) are adjacent but
    * separate, so each toggle can be told apart from the other.
    */
   public static final int meetings_v2_Interaction_event_location_hide_no_video_view_button = 159;
   public static final int meetings_v2_Interaction_event_location_hide_self_view_button = 160;
   public static final int meetings_v2_Interaction_event_location_joined_header_item = 161;
   public static final int meetings_v2_Interaction_event_location_joined_user_item = 162;
   public static final int meetings_v2_Interaction_event_location_join_audio_dialog = 163;
   public static final int meetings_v2_Interaction_event_location_launch_meeting_popup = 164;
   public static final int meetings_v2_Interaction_event_location_launch_page = 165;
   public static final int meetings_v2_Interaction_event_location_main_webinar_attendee_mobile_bottom_toolbar = 166;
   public static final int meetings_v2_Interaction_event_location_more_button = 167;
   public static final int meetings_v2_Interaction_event_location_not_joined_user_item = 168;
   public static final int meetings_v2_Interaction_event_location_outlook_calendar = 169;
   public static final int meetings_v2_Interaction_event_location_participant_action_bar = 170;
   public static final int meetings_v2_Interaction_event_location_pop_up_window = 171;
   /**
    * Removing all pins (172) and all spotlights (173) are adjacent codes for two separate bulk
    * actions.
    */
   public static final int meetings_v2_Interaction_event_location_remove_all_pins_button = 172;
   public static final int meetings_v2_Interaction_event_location_remove_all_spotlights_button = 173;
   public static final int meetings_v2_Interaction_event_location_render_3d_window = 174;
   public static final int meetings_v2_Interaction_event_location_share_3d_file_button = 175;
   public static final int meetings_v2_Interaction_event_location_sort_gallery_button = 176;
   public static final int meetings_v2_Interaction_event_location_start_button = 177;
   /**
    * The transparency checkbox (178) and slider (179) are adjacent, so both ways of changing
    * transparency fall in 178..179.
    */
   public static final int meetings_v2_Interaction_event_location_transparency_checkbox = 178;
   public static final int meetings_v2_Interaction_event_location_transparency_slider = 179;
   public static final int meetings_v2_Interaction_event_location_view_button = 180;
   public static final int meetings_v2_Interaction_event_location_waiting_header_item = 181;
   public static final int meetings_v2_Interaction_event_location_waiting_user_item = 182;
   public static final int meetings_v2_Interaction_event_location_wallpaper_item = 183;
   public static final int meetings_v2_Interaction_event_location_edit_recording_topic_button = 184;
   /**
    * Save (185) and cancel (186) are consecutive in this block, unlike chat where they are 92 and
    * 55.
    */
   public static final int meetings_v2_Interaction_event_location_save_button = 185;
   public static final int meetings_v2_Interaction_event_location_cancel_button = 186;
   public static final int meetings_v2_Interaction_event_location_control_button = 187;
   public static final int meetings_v2_Interaction_event_location_minimize_bottom_view_button = 188;
   public static final int meetings_v2_Interaction_event_location_back_button = 189;
   public static final int meetings_v2_Interaction_event_location_bottom_view = 190;
   public static final int meetings_v2_Interaction_event_location_end_recorder_button = 191;
   /**
    * The primary link is 192, the primary button 199 and the secondary button 203. These are three
    * separate codes, and the two buttons are not adjacent.
    */
   public static final int meetings_v2_Interaction_event_location_primary_link = 192;
   public static final int meetings_v2_Interaction_event_location_do_not_show_again_button = 193;
   public static final int meetings_v2_Interaction_event_location_ok_button = 194;
   /**
    * Codes 195 to 197 are three consecutive window-related buttons, followed by billable hours at
    * 198.
    */
   public static final int meetings_v2_Interaction_event_location_show_zoom_windows_button = 195;
   public static final int meetings_v2_Interaction_event_location_show_specific_windows_button = 196;
   public static final int meetings_v2_Interaction_event_location_prevent_repeating_window_button = 197;
   public static final int meetings_v2_Interaction_event_location_billable_hours_button = 198;
   public static final int meetings_v2_Interaction_event_location_primary_button = 199;
   public static final int meetings_v2_Interaction_event_location_sign_in_button = 200;
   public static final int meetings_v2_Interaction_event_location_share_button = 201;
   public static final int meetings_v2_Interaction_event_location_upgrade_to_pro = 202;
   public static final int meetings_v2_Interaction_event_location_secondary_button = 203;
   /**
    * Catch-me-up at 204 is the last meetings code; 205 opens the phone_v2_ block.
    */
   public static final int meetings_v2_Interaction_event_location_catch_me_up_button = 204;
   /**
    * The phone_v2_ block spans 205 to 286, eighty-two codes. Many of its names are bare verbs or
    * nouns such as add, more or cancel, which recur with other numbers elsewhere.
    */
   public static final int phone_v2_Interaction_event_location_add_call = 205;
   public static final int phone_v2_Interaction_event_location_hide_keypad = 206;
   public static final int phone_v2_Interaction_event_location_keypad = 207;
   public static final int phone_v2_Interaction_event_location_starred_contact = 208;
   public static final int phone_v2_Interaction_event_location_cancel = 209;
   public static final int phone_v2_Interaction_event_location_settings = 210;
   public static final int phone_v2_Interaction_event_location_add = 211;
   public static final int phone_v2_Interaction_event_location_more = 212;
   /**
    * Two accept codes exist in this block, this one (213) and accept_call (218), spelled
    * differently and five apart. They compare unequal, so code handling an accepted call must use
    * the one it means or test both.
    */
   public static final int phone_v2_Interaction_event_location_accpet_call = 213;
   public static final int phone_v2_Interaction_event_location_close = 214;
   public static final int phone_v2_Interaction_event_location_decline_call = 215;
   public static final int phone_v2_Interaction_event_location_incoming_call_panel = 216;
   public static final int phone_v2_Interaction_event_location_skip_call = 217;
   public static final int phone_v2_Interaction_event_location_accept_call = 218;
   public static final int phone_v2_Interaction_event_location_listen = 219;
   public static final int phone_v2_Interaction_event_location_merge = 220;
   public static final int phone_v2_Interaction_event_location_park = 221;
   public static final int phone_v2_Interaction_event_location_always_transcribe_calls = 222;
   public static final int phone_v2_Interaction_event_location_audio = 223;
   public static final int phone_v2_Interaction_event_location_barge = 224;
   /**
    * Call park is 225, while park alone is 221. These are two distinct codes four apart.
    */
   public static final int phone_v2_Interaction_event_location_call_park = 225;
   public static final int phone_v2_Interaction_event_location_cancel_transfer = 226;
   /**
    * Choosing a meeting window is 227, and choose_meeting at 263 is a separate code thirty-six
    * higher.
    */
   public static final int phone_v2_Interaction_event_location_choose_meeting_window = 227;
   public static final int phone_v2_Interaction_event_location_complete_number = 228;
   /**
    * complete_tranafer (229) and complete_transfer (230) are adjacent but distinct. Code that
    * reacts to a completed transfer must pick the exact constant it means or accept both values.
    */
   public static final int phone_v2_Interaction_event_location_complete_tranafer = 229;
   public static final int phone_v2_Interaction_event_location_complete_transfer = 230;
   public static final int phone_v2_Interaction_event_location_direct_transfer = 231;
   public static final int phone_v2_Interaction_event_location_hang_up = 232;
   /**
    * Paired states are far apart: hold is 233 and unhold 247, mute 238 and unmute 248. Neither the
    * hold pair nor the mute pair is adjacent, so one state cannot be computed from the other.
    */
   public static final int phone_v2_Interaction_event_location_hold = 233;
   public static final int phone_v2_Interaction_event_location_live_transcription_window = 234;
   /**
    * Maximize (235) and minimize (237) are split by meet (236). A window-size check should name
    * 235 and 237 rather than use a range.
    */
   public static final int phone_v2_Interaction_event_location_maximize = 235;
   public static final int phone_v2_Interaction_event_location_meet = 236;
   public static final int phone_v2_Interaction_event_location_minimize = 237;
   public static final int phone_v2_Interaction_event_location_mute = 238;
   public static final int phone_v2_Interaction_event_location_ransfer_contact_panel = 239;
   public static final int phone_v2_Interaction_event_location_record = 240;
   public static final int phone_v2_Interaction_event_location_select_transfer_feature = 241;
   public static final int phone_v2_Interaction_event_location_starred_contact_transfer = 242;
   public static final int phone_v2_Interaction_event_location_takeover = 243;
   public static final int phone_v2_Interaction_event_location_text_input = 244;
   /**
    * Transfer codes are scattered through the block: 226, 229, 230, 231, 241, 242, 245, 246 and
    * 249. No single range holds only transfer actions.
    */
   public static final int phone_v2_Interaction_event_location_transfer = 245;
   public static final int phone_v2_Interaction_event_location_transfer_toast = 246;
   public static final int phone_v2_Interaction_event_location_unhold = 247;
   public static final int phone_v2_Interaction_event_location_unmute = 248;
   public static final int phone_v2_Interaction_event_location_voicemail_transfer = 249;
   public static final int phone_v2_Interaction_event_location_whisper = 250;
   public static final int phone_v2_Interaction_event_location_direct_number = 251;
   public static final int phone_v2_Interaction_event_location_extension_number = 252;
   /**
    * The block has three main-panel codes: main_call_panel 253, main_dial_panel 265 and main_panel
    * 271. Each is a separate location.
    */
   public static final int phone_v2_Interaction_event_location_main_call_panel = 253;
   public static final int phone_v2_Interaction_event_location_power_pack = 254;
   public static final int phone_v2_Interaction_event_location_sms_body = 255;
   public static final int phone_v2_Interaction_event_location_primary_list = 256;
   public static final int phone_v2_Interaction_event_location_create = 257;
   public static final int phone_v2_Interaction_event_location_save = 258;
   public static final int phone_v2_Interaction_event_location_all = 259;
   public static final int phone_v2_Interaction_event_location_missed = 260;
   public static final int phone_v2_Interaction_event_location_recording = 261;
   public static final int phone_v2_Interaction_event_location_recently_deleted = 262;
   public static final int phone_v2_Interaction_event_location_choose_meeting = 263;
   public static final int phone_v2_Interaction_event_location_shared_contact = 264;
   public static final int phone_v2_Interaction_event_location_main_dial_panel = 265;
   public static final int phone_v2_Interaction_event_location_contact_dropdown = 266;
   /**
    * The three emergency address actions are consecutive: update 267, add existing 268 and add new
    * 269.
    */
   public static final int phone_v2_Interaction_event_location_update_emergency_address = 267;
   public static final int phone_v2_Interaction_event_location_add_existing_emergency_address = 268;
   public static final int phone_v2_Interaction_event_location_add_new_emergency_address = 269;
   public static final int phone_v2_Interaction_event_location_message = 270;
   public static final int phone_v2_Interaction_event_location_main_panel = 271;
   public static final int phone_v2_Interaction_event_location_sidebar = 272;
   public static final int phone_v2_Interaction_event_location_shared = 273;
   public static final int phone_v2_Interaction_event_location_speed_dial = 274;
   public static final int phone_v2_Interaction_event_location_monitoring = 275;
   public static final int phone_v2_Interaction_event_location_group_call = 276;
   public static final int phone_v2_Interaction_event_location_unread = 277;
   public static final int phone_v2_Interaction_event_location_follow_up = 278;
   public static final int phone_v2_Interaction_event_location_contact_details = 279;
   /**
    * phone_sdk_trace (280) and phone_sdk (281) are adjacent but distinct. A test for one does not
    * match the other.
    */
   public static final int phone_v2_Interaction_event_location_phone_sdk_trace = 280;
   public static final int phone_v2_Interaction_event_location_phone_sdk = 281;
   public static final int phone_v2_Interaction_event_location_participant_info = 282;
   /**
    * The four phone tabs are consecutive from 283 to 286: lines, history, voicemail and sms. The
    * phone sms tab at 286 is not the search sms tab at 297.
    */
   public static final int phone_v2_Interaction_event_location_lines_tab = 283;
   public static final int phone_v2_Interaction_event_location_history_tab = 284;
   public static final int phone_v2_Interaction_event_location_voicemail_tab = 285;
   public static final int phone_v2_Interaction_event_location_sms_tab = 286;
   /**
    * The search_v2_ block spans 287 to 306, twenty codes. The global navigation bar is 287, the im
    * and sms sessions 288 and 289, and the search window 290.
    */
   public static final int search_v2_Interaction_event_location_global_navigation_bar = 287;
   public static final int search_v2_Interaction_event_location_im_session = 288;
   public static final int search_v2_Interaction_event_location_sms_session = 289;
   public static final int search_v2_Interaction_event_location_search_app_window = 290;
   /**
    * The sixteen search tabs run without a gap from top results at 291 to members at 306. A test
    * of 291 <= value <= 306 matches exactly the search tabs and no other location.
    */
   public static final int search_v2_Interaction_event_location_top_results_tab = 291;
   public static final int search_v2_Interaction_event_location_all_tab = 292;
   public static final int search_v2_Interaction_event_location_contacts_tab = 293;
   public static final int search_v2_Interaction_event_location_chats_channels_tab = 294;
   public static final int search_v2_Interaction_event_location_messages_tab = 295;
   public static final int search_v2_Interaction_event_location_meetings_tab = 296;
   public static final int search_v2_Interaction_event_location_sms_tab = 297;
   public static final int search_v2_Interaction_event_location_files_tab = 298;
   public static final int search_v2_Interaction_event_location_whiteboards_tab = 299;
   public static final int search_v2_Interaction_event_location_notes_tab = 300;
   public static final int search_v2_Interaction_event_location_docs_tab = 301;
   public static final int search_v2_Interaction_event_location_jira_tab = 302;
   public static final int search_v2_Interaction_event_location_confluence_tab = 303;
   public static final int search_v2_Interaction_event_location_one_drive_tab = 304;
   public static final int search_v2_Interaction_event_location_google_drive_tab = 305;
   public static final int search_v2_Interaction_event_location_members_tab = 306;
   /**
    * The web_dashboard_v2_ block spans 307 to 342, thirty-six codes, made of usage and health
    * views, downloads, and new/old views of meetings and webinars.
    */
   public static final int web_dashboard_v2_Interaction_event_location_ai_companion = 307;
   public static final int web_dashboard_v2_Interaction_event_location_crc_managed_device = 308;
   public static final int web_dashboard_v2_Interaction_event_location_crc_ports_usage = 309;
   public static final int web_dashboard_v2_Interaction_event_location_customer_managed_key = 310;
   public static final int web_dashboard_v2_Interaction_event_location_dashboard_system_health = 311;
   public static final int web_dashboard_v2_Interaction_event_location_dashboard_usage_data = 312;
   /**
    * The eight download codes are consecutive, 313 to 320, so 313 <= value <= 320 picks out
    * exactly the downloads.
    */
   public static final int web_dashboard_v2_Interaction_event_location_downloads_ai_companion = 313;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_cmk = 314;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_crc = 315;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_dashboard = 316;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_meetings = 317;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_room = 318;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_teamchat = 319;
   public static final int web_dashboard_v2_Interaction_event_location_downloads_webinars = 320;
   /**
    * For meetings the order is new, old, then detail new and detail old. Live runs 321 new, 322
    * old, 323 detail new, 324 detail old, and past repeats the same order at 325 to 328.
    */
   public static final int web_dashboard_v2_Interaction_event_location_meetings_live_new = 321;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_live_old = 322;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_live_detail_new = 323;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_live_detail_old = 324;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_past_new = 325;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_past_old = 326;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_past_detail_new = 327;
   public static final int web_dashboard_v2_Interaction_event_location_meetings_past_detail_old = 328;
   public static final int web_dashboard_v2_Interaction_event_location_rooms_health = 329;
   public static final int web_dashboard_v2_Interaction_event_location_rooms_usage_adoption = 330;
   public static final int web_dashboard_v2_Interaction_event_location_teamchat_usage_adoption = 331;
   public static final int web_dashboard_v2_Interaction_event_location_teamchat_user_activities = 332;
   /**
    * Webinars use a different order from meetings: new, detail new, old, detail old. Live old is
    * 335, two past live new at 333, whereas meetings live old (322) is one past its live new
    * (321). Detail old is three past new in both (324, 336), but the middle two offsets are
    * swapped.
    */
   public static final int web_dashboard_v2_Interaction_event_location_webinars_live_new = 333;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_live_detail_new = 334;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_live_old = 335;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_live_detail_old = 336;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_past_new = 337;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_past_detail_new = 338;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_past_old = 339;
   public static final int web_dashboard_v2_Interaction_event_location_webinars_past_detail_old = 340;
   public static final int web_dashboard_v2_Interaction_event_location_whiteboard_usage_adoption = 341;
   /**
    * The dashboard overview at 342 ends the block and is not next to the other dashboard codes,
    * system health 311 and usage data 312.
    */
   public static final int web_dashboard_v2_Interaction_event_location_dashboard_overview = 342;
   /**
    * The webinar_v2_ block has five codes, 343 to 347. The last two are the schedule button (346)
    * and its dropdown (347).
    */
   public static final int webinar_v2_Interaction_event_location_add_production_studio_scene_button = 343;
   public static final int webinar_v2_Interaction_event_location_add_link_button = 344;
   public static final int webinar_v2_Interaction_event_location_add_document_button = 345;
   public static final int webinar_v2_Interaction_event_location_schedule_webinar_button = 346;
   public static final int webinar_v2_Interaction_event_location_schedule_webinar_dropdown = 347;
   /**
    * The whiteboard_v2_ block spans 348 to 411, sixty-four codes, mostly single words for tools
    * and panels.
    */
   public static final int whiteboard_v2_Interaction_event_location_about = 348;
   public static final int whiteboard_v2_Interaction_event_location_back = 349;
   public static final int whiteboard_v2_Interaction_event_location_asana = 350;
   public static final int whiteboard_v2_Interaction_event_location_card = 351;
   public static final int whiteboard_v2_Interaction_event_location_board = 352;
   public static final int whiteboard_v2_Interaction_event_location_azure = 353;
   public static final int whiteboard_v2_Interaction_event_location_ai = 354;
   public static final int whiteboard_v2_Interaction_event_location_chart = 355;
   public static final int whiteboard_v2_Interaction_event_location_version = 356;
   public static final int whiteboard_v2_Interaction_event_location_color = 357;
   public static final int whiteboard_v2_Interaction_event_location_comment = 358;
   public static final int whiteboard_v2_Interaction_event_location_connector = 359;
   public static final int whiteboard_v2_Interaction_event_location_delete = 360;
   public static final int whiteboard_v2_Interaction_event_location_embed = 361;
   public static final int whiteboard_v2_Interaction_event_location_export = 362;
   public static final int whiteboard_v2_Interaction_event_location_feedback = 363;
   public static final int whiteboard_v2_Interaction_event_location_fill = 364;
   public static final int whiteboard_v2_Interaction_event_location_find = 365;
   public static final int whiteboard_v2_Interaction_event_location_follow_along = 366;
   public static final int whiteboard_v2_Interaction_event_location_frame = 367;
   public static final int whiteboard_v2_Interaction_event_location_google_drive = 368;
   public static final int whiteboard_v2_Interaction_event_location_grab = 369;
   public static final int whiteboard_v2_Interaction_event_location_image = 370;
   public static final int whiteboard_v2_Interaction_event_location_jira = 371;
   public static final int whiteboard_v2_Interaction_event_location_kanban = 372;
   public static final int whiteboard_v2_Interaction_event_location_laser = 373;
   public static final int whiteboard_v2_Interaction_event_location_line = 374;
   public static final int whiteboard_v2_Interaction_event_location_lock = 375;
   public static final int whiteboard_v2_Interaction_event_location_mindmap = 376;
   public static final int whiteboard_v2_Interaction_event_location_minimap = 377;
   public static final int whiteboard_v2_Interaction_event_location_more = 378;
   public static final int whiteboard_v2_Interaction_event_location_misc = 379;
   /**
    * Object is 380 and obj is 408. Both exist in this block with different values, so a check must
    * name the one it means or test both.
    */
   public static final int whiteboard_v2_Interaction_event_location_object = 380;
   public static final int whiteboard_v2_Interaction_event_location_one_drive = 381;
   public static final int whiteboard_v2_Interaction_event_location_open_in_browser = 382;
   public static final int whiteboard_v2_Interaction_event_location_outline = 383;
   public static final int whiteboard_v2_Interaction_event_location_page = 384;
   public static final int whiteboard_v2_Interaction_event_location_pen = 385;
   public static final int whiteboard_v2_Interaction_event_location_presentation = 386;
   /**
    * Redo is 387 and undo is 401. The pair is fourteen apart, so one cannot be derived from the
    * other.
    */
   public static final int whiteboard_v2_Interaction_event_location_redo = 387;
   public static final int whiteboard_v2_Interaction_event_location_report = 388;
   public static final int whiteboard_v2_Interaction_event_location_search_img = 389;
   public static final int whiteboard_v2_Interaction_event_location_segs = 390;
   public static final int whiteboard_v2_Interaction_event_location_shape = 391;
   public static final int whiteboard_v2_Interaction_event_location_share = 392;
   public static final int whiteboard_v2_Interaction_event_location_star = 393;
   public static final int whiteboard_v2_Interaction_event_location_stickers = 394;
   public static final int whiteboard_v2_Interaction_event_location_sticky = 395;
   public static final int whiteboard_v2_Interaction_event_location_table = 396;
   public static final int whiteboard_v2_Interaction_event_location_template = 397;
   /**
    * Text is 398 and textbox is 407, two separate codes in this block.
    */
   public static final int whiteboard_v2_Interaction_event_location_text = 398;
   public static final int whiteboard_v2_Interaction_event_location_timer = 399;
   public static final int whiteboard_v2_Interaction_event_location_toolkit = 400;
   public static final int whiteboard_v2_Interaction_event_location_undo = 401;
   public static final int whiteboard_v2_Interaction_event_location_upgrade = 402;
   public static final int whiteboard_v2_Interaction_event_location_upload = 403;
   public static final int whiteboard_v2_Interaction_event_location_view = 404;
   public static final int whiteboard_v2_Interaction_event_location_vote = 405;
   public static final int whiteboard_v2_Interaction_event_location_zoom = 406;
   public static final int whiteboard_v2_Interaction_event_location_textbox = 407;
   public static final int whiteboard_v2_Interaction_event_location_obj = 408;
   public static final int whiteboard_v2_Interaction_event_location_convert = 409;
   /**
    * Whiteboard sidebar is 410. Phone has its own sidebar at 272, and the 478–662 block has
    * several sidebar codes of its own.
    */
   public static final int whiteboard_v2_Interaction_event_location_sidebar = 410;
   /**
    * Menu at 411 is the last whiteboard code; 412 begins the workforce_management_v2_ block.
    */
   public static final int whiteboard_v2_Interaction_event_location_menu = 411;
   /**
    * The workforce_management_v2_ block spans 412 to 470, fifty-nine codes covering schedules,
    * activities, forecasts, requests and what's-new pages.
    */
   public static final int workforce_management_v2_Interaction_event_location_schedules_table = 412;
   public static final int workforce_management_v2_Interaction_event_location_table_row = 413;
   public static final int workforce_management_v2_Interaction_event_location_table_row_context_menu = 414;
   public static final int workforce_management_v2_Interaction_event_location_delete_schedule_confirmation_modal = 415;
   public static final int workforce_management_v2_Interaction_event_location_create_schedule_modal = 416;
   public static final int workforce_management_v2_Interaction_event_location_duplicate_schedule_modal = 417;
   public static final int workforce_management_v2_Interaction_event_location_date_picker = 418;
   public static final int workforce_management_v2_Interaction_event_location_timeline_date_nav = 419;
   public static final int workforce_management_v2_Interaction_event_location_timeline_date_nav_arrows = 420;
   /**
    * schedules_page_header (421) and schedules_page (470) are different codes far apart, so the
    * header cannot be found from the page value.
    */
   public static final int workforce_management_v2_Interaction_event_location_schedules_page_header = 421;
   /**
    * This constant is 423 but appears before unsaved_changes_modal, which is 422. As with 12 and
    * 13 in the calendar block, only the assigned value counts, and anything built in declaration
    * order sees 423 before 422.
    */
   public static final int workforce_management_v2_Interaction_event_location_schedules_publish_modal = 423;
   /**
    * At 422 this sits numerically between the page header (421) and the publish modal (423),
    * whatever order the listing shows them in.
    */
   public static final int workforce_management_v2_Interaction_event_location_unsaved_changes_modal = 422;
   public static final int workforce_management_v2_Interaction_event_location_activities_accordion = 424;
   public static final int workforce_management_v2_Interaction_event_location_add_activity_drawer = 425;
   public static final int workforce_management_v2_Interaction_event_location_work_rules_violations_drawer = 426;
   public static final int workforce_management_v2_Interaction_event_location_activities_accordion_settings = 427;
   public static final int workforce_management_v2_Interaction_event_location_schedules_timeline = 428;
   public static final int workforce_management_v2_Interaction_event_location_schedule_agent_context_menu = 429;
   public static final int workforce_management_v2_Interaction_event_location_schedule_history_drawer = 430;
   public static final int workforce_management_v2_Interaction_event_location_add_edit_activity_modal = 431;
   public static final int workforce_management_v2_Interaction_event_location_delete_default_activity_modal = 432;
   /**
    * what's-new feature clips (433) is separate from the what's-new released page (467) and
    * resources page (468), which are adjacent to each other.
    */
   public static final int workforce_management_v2_Interaction_event_location_whats_new_feature_clips = 433;
   public static final int workforce_management_v2_Interaction_event_location_feature_clip_modal = 434;
   public static final int workforce_management_v2_Interaction_event_location_sidenav = 435;
   /**
    * The forecast codes run consecutively from the navbar at 436 to the edit panel at 446, so
    * 436..446 covers exactly the forecast locations.
    */
   public static final int workforce_management_v2_Interaction_event_location_forecast_navbar = 436;
   public static final int workforce_management_v2_Interaction_event_location_forecast_listing_page_create_btn = 437;
   public static final int workforce_management_v2_Interaction_event_location_forecast_listing_page_filter = 438;
   public static final int workforce_management_v2_Interaction_event_location_setup_forecast_page_cta = 439;
   public static final int workforce_management_v2_Interaction_event_location_new_ltf_confirmation_modal = 440;
   /**
    * The four add-scheduling-group forecast codes are consecutive, 441 to 444: header, modal call
    * to action, row options and footer call to action.
    */
   public static final int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_header = 441;
   public static final int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_modal_cta = 442;
   public static final int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_row_options = 443;
   public static final int workforce_management_v2_Interaction_event_location_add_scheduling_group_forecast_footer_cta = 444;
   public static final int workforce_management_v2_Interaction_event_location_view_forecast_page_header = 445;
   public static final int workforce_management_v2_Interaction_event_location_edit_forecast_panel = 446;
   public static final int workforce_management_v2_Interaction_event_location_rta_header_filter = 447;
   public static final int workforce_management_v2_Interaction_event_location_agent_calendar = 448;
   /**
    * Agent requests come in triples of table, drawer and cancel modal. ooo requests are 449–451,
    * schedule change 452–454 and schedule swap 455–457. Each kind's table code is its first value,
    * and the cancel modal is two higher.
    */
   public static final int workforce_management_v2_Interaction_event_location_agent_ooo_request_table = 449;
   public static final int workforce_management_v2_Interaction_event_location_agent_ooo_request_drawer = 450;
   public static final int workforce_management_v2_Interaction_event_location_agent_ooo_request_cancel_modal = 451;
   public static final int workforce_management_v2_Interaction_event_location_agent_schedule_change_request_table = 452;
   public static final int workforce_management_v2_Interaction_event_location_agent_schedule_change_request_drawer = 453;
   public static final int workforce_management_v2_Interaction_event_location_agent_schedule_change_request_cancel_modal = 454;
   public static final int workforce_management_v2_Interaction_event_location_agent_schedule_swap_request_table = 455;
   public static final int workforce_management_v2_Interaction_event_location_agent_schedule_swap_request_drawer = 456;
   public static final int workforce_management_v2_Interaction_event_location_agent_schedule_swap_request_cancel_modal = 457;
   /**
    * Supervisor requests come in pairs of table and drawer with no cancel modal: ooo 458–459,
    * schedule change 460–461, schedule swap 462–463. Automation rules follow the same pair pattern
    * at 464–465. The agent triple layout above does not carry over.
    */
   public static final int workforce_management_v2_Interaction_event_location_supervisor_ooo_request_table = 458;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_ooo_request_drawer = 459;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_schedule_change_request_table = 460;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_schedule_change_request_drawer = 461;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_schedule_swap_request_table = 462;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_schedule_swap_request_drawer = 463;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_automation_rules_table = 464;
   public static final int workforce_management_v2_Interaction_event_location_supervisor_automation_rules_drawer = 465;
   /**
    * Code 466 is a single code by itself between the automation rules drawer (465) and the
    * what's-new pages (467, 468).
    */
   public static final int workforce_management_v2_Interaction_event_location_wfm = 466;
   public static final int workforce_management_v2_Interaction_event_location_whats_new_released_page = 467;
   public static final int workforce_management_v2_Interaction_event_location_whats_new_resources_page = 468;
   public static final int workforce_management_v2_Interaction_event_location_schedule_generation_page = 469;
   /**
    * The schedules page at 470 is the last workforce code; the next value starts the 471–477
    * billing block.
    */
   public static final int workforce_management_v2_Interaction_event_location_schedules_page = 470;
   /**
    * The block from 471 to 477 holds seven billing codes: plan card, coupon, plan summary, a
    * manage-plan dialog, two cancel dialogs and a cancel page.
    */
   public static final int zoom_billing_v2_Interaction_event_location_plan_card = 471;
   public static final int zoom_billing_v2_Interaction_event_location_coupon = 472;
   public static final int zoom_billing_v2_Interaction_event_location_plan_summary = 473;
   public static final int zoom_billing_v2_Interaction_event_location_manage_plan_dialog = 474;
   public static final int zoom_billing_v2_Interaction_event_location_cancel_coupon_dialog = 475;
   public static final int zoom_billing_v2_Interaction_event_location_cancel_please_note_dialog = 476;
   public static final int zoom_billing_v2_Interaction_event_location_usage_base_cancel_page = 477;
   /**
    * The block from 478 to 662 is the largest here, 185 codes. It covers document lists, wiki,
    * templates, data tables, forms, shared folders and mobile views.
    */
   public static final int zoom_docs_v2_Interaction_event_location_my_meeting_list = 478;
   public static final int zoom_docs_v2_Interaction_event_location_my_meeting_list_detail = 479;
   public static final int zoom_docs_v2_Interaction_event_location_summary_doc_share_flow = 480;
   public static final int zoom_docs_v2_Interaction_event_location_summary_doc_creation_flow = 481;
   public static final int zoom_docs_v2_Interaction_event_location_doc_page_reaction = 482;
   /**
    * Shared-folder codes are scattered: 483, 484, 635, 636, 638, 642, 643, 644, 645 and 647. The
    * setting codes 636 and 644 are two different locations, so no single range or name fragment
    * gathers them all.
    */
   public static final int zoom_docs_v2_Interaction_event_location_shared_folder_create_dialog = 483;
   public static final int zoom_docs_v2_Interaction_event_location_shared_folder_homepage = 484;
   public static final int zoom_docs_v2_Interaction_event_location_desktop_quick_create = 485;
   public static final int zoom_docs_v2_Interaction_event_location_desktop_empty_placeholder = 486;
   public static final int zoom_docs_v2_Interaction_event_location_desktop_file_toolbar = 487;
   public static final int zoom_docs_v2_Interaction_event_location_doc_editor = 488;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_tree_item = 489;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_header = 490;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_sidebar = 491;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_title = 492;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_desktop_quick_create = 493;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_wiki_header = 494;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_wiki_sidebar = 495;
   public static final int zoom_docs_v2_Interaction_event_location_docs_onboarding_window = 496;
   public static final int zoom_docs_v2_Interaction_event_location_invite_collaborator_window = 497;
   public static final int zoom_docs_v2_Interaction_event_location_docs_share_panel = 498;
   public static final int zoom_docs_v2_Interaction_event_location_meeting_doc_share_window = 499;
   public static final int zoom_docs_v2_Interaction_event_location_desktop_sidebar = 500;
   public static final int zoom_docs_v2_Interaction_event_location_docs_ai_panel = 501;
   public static final int zoom_docs_v2_Interaction_event_location_docs_toolbar = 502;
   public static final int zoom_docs_v2_Interaction_event_location_docs_search_result_panel = 503;
   public static final int zoom_docs_v2_Interaction_event_location_anonymous_meeting_ob_popup = 504;
   public static final int zoom_docs_v2_Interaction_event_location_doc_menu = 505;
   public static final int zoom_docs_v2_Interaction_event_location_doc_menu_page_options = 506;
   public static final int zoom_docs_v2_Interaction_event_location_docs_header_info = 507;
   public static final int zoom_docs_v2_Interaction_event_location_docs_info_dialog = 508;
   public static final int zoom_docs_v2_Interaction_event_location_docs_homepage = 509;
   public static final int zoom_docs_v2_Interaction_event_location_doc_comment = 510;
   public static final int zoom_docs_v2_Interaction_event_location_recent_top_func_panel = 511;
   public static final int zoom_docs_v2_Interaction_event_location_space_top_func_panel = 512;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_space_home_menu = 513;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_text_menu = 514;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_block_menu = 515;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_text_pop_menu = 516;
   public static final int zoom_docs_v2_Interaction_event_location_docs_date_reminder_panel = 517;
   public static final int zoom_docs_v2_Interaction_event_location_docs_templates_modal = 518;
   public static final int zoom_docs_v2_Interaction_event_location_mydoc_top_func_panel = 519;
   /**
    * The add-page button is 520 and its menu entries add, choose template and import are 521 to
    * 523. The add-table entry of the same menu is 606, far outside that run.
    */
   public static final int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_button = 520;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_add = 521;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_choose_template = 522;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_import = 523;
   /**
    * The ten template-preview buttons are consecutive, 524 to 533. Star (526) and unstar (527) are
    * adjacent, as are previous (531) and next (532).
    */
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_share_button = 524;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_copy_link_button = 525;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_star_button = 526;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_unstar_button = 527;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_open_button = 528;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_delete_button = 529;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_edit_button = 530;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_prev_button = 531;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_next_button = 532;
   public static final int zoom_docs_v2_Interaction_event_location_templ_preview_use_button = 533;
   /**
    * The three start-with choices in the editor are consecutive, 534 to 536.
    */
   public static final int zoom_docs_v2_Interaction_event_location_start_with_in_editor_aic = 534;
   public static final int zoom_docs_v2_Interaction_event_location_start_with_in_editor_data_table = 535;
   public static final int zoom_docs_v2_Interaction_event_location_start_with_in_editor_template = 536;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_container = 537;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_row_setting = 538;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_column_setting = 539;
   /**
    * Toolbar codes 540 to 549 are consecutive, but more toolbar entries appear later: 565, 568,
    * 616, 618 and 656. The toolbar itself is 584, so a range test on 540..549 misses part of the
    * toolbar.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_add_row = 540;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_filter = 541;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_sort = 542;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_group = 543;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_hide = 544;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_gallery_settings = 545;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_timeline_settings = 546;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_search = 547;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_more = 548;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_add_chart = 549;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_row_hover = 550;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_table_end = 551;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_insert_before = 552;
   /**
    * Two insert-after codes exist: this one at 553 and datatable_insert_after at 607. They are
    * spelled differently and are fifty-four apart, so code that handles inserting after must pick
    * the one it means or test both. Insert before is 552.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatabale_insert_after = 553;
   /**
    * Duplicate appears four times with unrelated numbers: 554 here, detail duplicate 574, question
    * duplicate 589 and form question duplicate 597.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatable_duplicate = 554;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_column_hide = 555;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_detail = 556;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_row_left = 557;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_row_content = 558;
   public static final int zoom_docs_v2_Interaction_event_location_docs_slash = 559;
   public static final int zoom_docs_v2_Interaction_event_location_docs_block_handler = 560;
   public static final int zoom_docs_v2_Interaction_event_location_docs_navigator = 561;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_add_view_menu = 562;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_double_click = 563;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_column_dropdown = 564;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_add_view = 565;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_preview = 566;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_share_page = 567;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_calendar_settings = 568;
   public static final int zoom_docs_v2_Interaction_event_location_docs_avatar_menu = 569;
   /**
    * Before/after codes come in adjacent pairs: card 570/571, gallery 572/573 and board 578/579.
    * Board is not at 574/575, which hold detail duplicate and group header.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatable_card_before = 570;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_card_after = 571;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_gallery_before = 572;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_gallery_after = 573;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_detail_duplicate = 574;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_group_header = 575;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_board_tail = 576;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_calendar = 577;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_board_before = 578;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_board_after = 579;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_group_end = 580;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_gallery_end = 581;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_board_header = 582;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_timeline = 583;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar = 584;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_view_tab = 585;
   /**
    * Two parallel question sets exist. Question add, remove, edit, duplicate, type and setting
    * panel are 586 to 591. Form question add, duplicate, remove, context menu, type and form
    * setting panel are 596 to 601, in a different order. Values do not map between the sets by a
    * fixed offset.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatable_question_add = 586;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_question_remove = 587;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_question_edit = 588;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_question_duplicate = 589;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_question_type = 590;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_question_setting_panel = 591;
   /**
    * Form sharing invite, access, alert and copy link are consecutive, 592 to 595. The form share
    * page at 567 is separate from them.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_share_invite = 592;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_share_access = 593;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_share_alert = 594;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_share_copy_link = 595;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_question_add = 596;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_question_duplicate = 597;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_question_remove = 598;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_question_context_menu = 599;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_question_type = 600;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_form_setting_panel = 601;
   public static final int zoom_docs_v2_Interaction_event_location_docs_tab = 602;
   public static final int zoom_docs_v2_Interaction_event_location_templates_tab = 603;
   public static final int zoom_docs_v2_Interaction_event_location_permission_setting_window = 604;
   public static final int zoom_docs_v2_Interaction_event_location_templates_preview_window = 605;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_sidebar_add_page_menu_add_table = 606;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_insert_after = 607;
   public static final int zoom_docs_v2_Interaction_event_location_doc_mobile = 608;
   public static final int zoom_docs_v2_Interaction_event_location_docs_paste = 609;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_detail_contextmenu = 610;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_view_contextmenu = 611;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_drag_drop = 612;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_view_button = 613;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_view_editor = 614;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_detail_editor = 615;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_condition = 616;
   public static final int zoom_docs_v2_Interaction_event_location_docs_mobile_toolbar = 617;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_conditionalformatting = 618;
   /**
    * The five main document lists are consecutive, 619 to 623. Other lists sit elsewhere: my files
    * 634, hidden shared folders 645, trash 646 and shared folder files 647.
    */
   public static final int zoom_docs_v2_Interaction_event_location_recent_list = 619;
   public static final int zoom_docs_v2_Interaction_event_location_mydoc_list = 620;
   public static final int zoom_docs_v2_Interaction_event_location_sharedwithme_list = 621;
   public static final int zoom_docs_v2_Interaction_event_location_starred_list = 622;
   public static final int zoom_docs_v2_Interaction_event_location_space_list = 623;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_content = 624;
   public static final int zoom_docs_v2_Interaction_event_location_zoom_doc_view = 625;
   public static final int zoom_docs_v2_Interaction_event_location_doc_container = 626;
   public static final int zoom_docs_v2_Interaction_event_location_editor_home_page = 627;
   /**
    * The notification panel (628) and its list (629) are adjacent; the notification center at 653
    * is a separate code.
    */
   public static final int zoom_docs_v2_Interaction_event_location_notification_panel = 628;
   public static final int zoom_docs_v2_Interaction_event_location_notification_panel_list = 629;
   public static final int zoom_docs_v2_Interaction_event_location_presentation_toolbar = 630;
   public static final int zoom_docs_v2_Interaction_event_location_doc_header = 631;
   public static final int zoom_docs_v2_Interaction_event_location_drive_homepage = 632;
   public static final int zoom_docs_v2_Interaction_event_location_drive_desktop_sidebar = 633;
   public static final int zoom_docs_v2_Interaction_event_location_myfiles_list = 634;
   public static final int zoom_docs_v2_Interaction_event_location_drive_shared_folder_list = 635;
   public static final int zoom_docs_v2_Interaction_event_location_drive_shared_folder_setting = 636;
   public static final int zoom_docs_v2_Interaction_event_location_drive_top_create_btn = 637;
   public static final int zoom_docs_v2_Interaction_event_location_empty_shared_folder_create_btn = 638;
   public static final int zoom_docs_v2_Interaction_event_location_empty_folder_create_btn = 639;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_ai_menu = 640;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_column_config = 641;
   public static final int zoom_docs_v2_Interaction_event_location_shared_folder_header = 642;
   public static final int zoom_docs_v2_Interaction_event_location_new_shared_folder_button = 643;
   public static final int zoom_docs_v2_Interaction_event_location_shared_folder_setting = 644;
   public static final int zoom_docs_v2_Interaction_event_location_hidden_shared_folder_list = 645;
   public static final int zoom_docs_v2_Interaction_event_location_trash_list = 646;
   public static final int zoom_docs_v2_Interaction_event_location_shared_folder_file_list = 647;
   public static final int zoom_docs_v2_Interaction_event_location_meeting_recording_folder = 648;
   public static final int zoom_docs_v2_Interaction_event_location_docs_ai_summary = 649;
   /**
    * docs_header (650) and docs_hedaer (651) are adjacent but distinct, and doc_header (631) and
    * docs_header_info (507) are two more header codes. A check for the document header must name
    * the exact values it wants.
    */
   public static final int zoom_docs_v2_Interaction_event_location_docs_header = 650;
   public static final int zoom_docs_v2_Interaction_event_location_docs_hedaer = 651;
   public static final int zoom_docs_v2_Interaction_event_location_wiki_short_access = 652;
   public static final int zoom_docs_v2_Interaction_event_location_notification_center = 653;
   public static final int zoom_docs_v2_Interaction_event_location_doc_mobile_client = 654;
   public static final int zoom_docs_v2_Interaction_event_location_mobile_doc_notification_setting = 655;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_toolbar_mobile_setting = 656;
   /**
    * The five mobile drawers are consecutive, 657 to 661: column, group, filter, sort and setting.
    * They come right after the mobile toolbar setting at 656.
    */
   public static final int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_column = 657;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_group = 658;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_filter = 659;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_sort = 660;
   public static final int zoom_docs_v2_Interaction_event_location_datatable_drawer_mobile_setting = 661;
   /**
    * The import option list at 662 is the last code of the 478–662 block.
    */
   public static final int zoom_docs_v2_Interaction_event_location_file_import_option_list = 662;
   /**
    * The block from 663 to 677 holds fifteen event-management codes for onboarding, a hub with its
    * navigation, channels and billing, and setup screens.
    */
   public static final int zoom_events_v2_Interaction_event_location_onboarding_info = 663;
   public static final int zoom_events_v2_Interaction_event_location_onboarding_action = 664;
   public static final int zoom_events_v2_Interaction_event_location_feature_demo_modal = 665;
   public static final int zoom_events_v2_Interaction_event_location_user_menu = 666;
   public static final int zoom_events_v2_Interaction_event_location_manage_hub = 667;
   public static final int zoom_events_v2_Interaction_event_location_manage_hub_nav = 668;
   public static final int zoom_events_v2_Interaction_event_location_manage_hub_channels = 669;
   public static final int zoom_events_v2_Interaction_event_location_manage_hub_billing = 670;
   public static final int zoom_events_v2_Interaction_event_location_free_trial_info_modal = 671;
   public static final int zoom_events_v2_Interaction_event_location_event_setup = 672;
   /**
    * Event setup (672) and channel setup (674) each have a navigation code one higher, at 673 and
    * 675.
    */
   public static final int zoom_events_v2_Interaction_event_location_event_setup_nav = 673;
   public static final int zoom_events_v2_Interaction_event_location_channel_setup = 674;
   public static final int zoom_events_v2_Interaction_event_location_channel_setup_nav = 675;
   public static final int zoom_events_v2_Interaction_event_location_ze_product = 676;
   public static final int zoom_events_v2_Interaction_event_location_sidemenu = 677;
   /**
    * The block from 678 to 682 has five codes: account, location, room, main panel page and space.
    */
   public static final int zoom_space_v2_Interaction_event_location_account = 678;
   public static final int zoom_space_v2_Interaction_event_location_location = 679;
   public static final int zoom_space_v2_Interaction_event_location_room = 680;
   public static final int zoom_space_v2_Interaction_event_location_main_panel_page = 681;
   public static final int zoom_space_v2_Interaction_event_location_space = 682;
   /**
    * The block from 683 to 703 has twenty-one codes. Starting a session (683) and ending it (684)
    * are adjacent.
    */
   public static final int zoom_zcc_v2_Interaction_event_location_start_session_btn = 683;
   public static final int zoom_zcc_v2_Interaction_event_location_end_session_btn = 684;
   public static final int zoom_zcc_v2_Interaction_event_location_status_switch_menu = 685;
   public static final int zoom_zcc_v2_Interaction_event_location_queue_switch = 686;
   /**
    * The three tab headers are consecutive, 687 to 689: engagement, profile and detail.
    */
   public static final int zoom_zcc_v2_Interaction_event_location_engagement_tab_header = 687;
   public static final int zoom_zcc_v2_Interaction_event_location_profile_tab_header = 688;
   public static final int zoom_zcc_v2_Interaction_event_location_detail_tab_header = 689;
   /**
    * The note actions are consecutive: add note 690, then edit and delete in the popup panel at
    * 691 and 692.
    */
   public static final int zoom_zcc_v2_Interaction_event_location_addnote_btn = 690;
   public static final int zoom_zcc_v2_Interaction_event_location_popup_panel_editnote_btn = 691;
   public static final int zoom_zcc_v2_Interaction_event_location_popup_panel_deletenote_btn = 692;
   public static final int zoom_zcc_v2_Interaction_event_location_dispostion_select_box = 693;
   public static final int zoom_zcc_v2_Interaction_event_location_close_wrapup_btn = 694;
   public static final int zoom_zcc_v2_Interaction_event_location_new_voice_call_btn = 695;
   public static final int zoom_zcc_v2_Interaction_event_location_video_bottom_bar = 696;
   public static final int zoom_zcc_v2_Interaction_event_location_video_menu_audio_settings = 697;
   /**
    * Voice codes sit from 698 to 702. The incoming call window at 703 is not part of that run, and
    * the new voice call button is 695, further down.
    */
   public static final int zoom_zcc_v2_Interaction_event_location_voice_caller_id_selector = 698;
   public static final int zoom_zcc_v2_Interaction_event_location_voice_search_contact_icon = 699;
   public static final int zoom_zcc_v2_Interaction_event_location_voice_bottom_action_bar = 700;
   public static final int zoom_zcc_v2_Interaction_event_location_voice_more_menu = 701;
   public static final int zoom_zcc_v2_Interaction_event_location_voice_onphone_panel = 702;
   public static final int zoom_zcc_v2_Interaction_event_location_incomingcall_window = 703;
   /**
    * zva_v2_ has this single code, 704, which is also the highest area-specific value in the
    * listing.
    */
   public static final int zva_v2_Interaction_event_location_add_chatbot_button = 704;
   /**
    * Set one past the highest real code (704), this value can serve as an exclusive bound. An int
    * array of length 705 has indexes 0 to 704, one slot for each code from not-set up to 704. It
    * is a constant expression, so classes compiled against it hold 705 itself. If a code 705 is
    * added, this bound has to become 706 to keep that relation, and those classes see the new
    * bound only once recompiled.
    */
   public static final int Interaction_event_location_max_value_ = 705;
}
