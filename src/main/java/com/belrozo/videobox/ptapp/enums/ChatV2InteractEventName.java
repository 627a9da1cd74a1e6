/*
 * Holds the integer codes for interaction events, one int constant per event, and Java makes each
 * field of an interface public, static and final. The values run from 0 to 1800 with no gaps and
 * no repeats. 0 and 1 are reserved for a not-set and an unknown event, and 1800 sits one past the
 * highest real code. Codes 2 to 1799 fall into contiguous blocks, one per name prefix, and the
 * blocks appear in ascending alphabetical order of prefix. Every field is a compile-time constant,
 * so javac copies the number into each class that reads it, and a changed value only reaches those
 * classes once they are recompiled.
 */
package com.belrozo.videobox.ptapp.enums;

/**
 * 
 * Event Name
 * 
 **/
public interface ChatV2InteractEventName {
	/**
	 * Java sets an int field that is never assigned to 0, so an event code left at its default
	 * reads as this not-set entry and not as a real event. No other constant may take 0, or it
	 * could not be told apart from an unset field.
	 */
	int Interaction_event_name_not_set_ = 0;
	/**
	 * Value 1 stays apart from 0, so a code that was set but matched no known event differs from
	 * one that was never set. Real event codes start at 2 on the next entry. Because 0 and 1 both
	 * sit below 2, the test v >= 2 separates every named event from these two reserved markers.
	 */
	int Interaction_event_name_unknown = 1;
	/**
	 * First block: the ai_studio_v2 prefix covers values 2 through 9, eight codes in declaration
	 * order, so a value v belongs here when 2 <= v <= 9. The next block starts at 10. A ninth name
	 * in this prefix therefore has no free value unless every later value moves up, which would
	 * change the meaning of any number already written elsewhere.
	 */
	int ai_studio_v2_Interaction_event_name_edit_section = 2;
	int ai_studio_v2_Interaction_event_name_add_section = 3;
	/**
	 * The section edits pair up with consecutive values: add_section is 3 and delete_section is 4,
	 * and add_sub_section is 5 and delete_sub_section is 6. The pairing holds only for these shown
	 * values; nothing ties an add code to its delete code, so code that computes one from the
	 * other must be rechecked if either value changes.
	 */
	int ai_studio_v2_Interaction_event_name_delete_section = 4;
	int ai_studio_v2_Interaction_event_name_add_sub_section = 5;
	int ai_studio_v2_Interaction_event_name_delete_sub_section = 6;
	int ai_studio_v2_Interaction_event_name_sort_section = 7;
	int ai_studio_v2_Interaction_event_name_sort_sub_section = 8;
	/**
	 * enter_page at 9 closes the ai_studio_v2 block; value 10 on the next entry already belongs to
	 * another prefix.
	 */
	int ai_studio_v2_Interaction_event_name_enter_page = 9;
	/**
	 * The aic_v2 prefix runs from 10 to 48, 39 codes. Offsets inside the block follow declaration
	 * order: write is 10 + 2 = 12 and summarize is 10 + 3 = 13. A value v is in this block when 10
	 * <= v <= 48.
	 */
	int aic_v2_Interaction_event_name_prepare = 10;
	int aic_v2_Interaction_event_name_brainstorm = 11;
	int aic_v2_Interaction_event_name_write = 12;
	int aic_v2_Interaction_event_name_summarize = 13;
	int aic_v2_Interaction_event_name_respond = 14;
	int aic_v2_Interaction_event_name_prompt_option = 15;
	int aic_v2_Interaction_event_name_proposed_agenda = 16;
	int aic_v2_Interaction_event_name_your_reminders = 17;
	int aic_v2_Interaction_event_name_show_sources = 18;
	/**
	 * sent at 19 and sent_in_meeting at 20 are separate codes. A check that should match both has
	 * to test both values, because neither is derived from the other.
	 */
	int aic_v2_Interaction_event_name_sent = 19;
	int aic_v2_Interaction_event_name_sent_in_meeting = 20;
	int aic_v2_Interaction_event_name_prepare_agenda = 21;
	int aic_v2_Interaction_event_name_prepare_your_insight = 22;
	int aic_v2_Interaction_event_name_prepare_source = 23;
	int aic_v2_Interaction_event_name_prepare_manually_add = 24;
	int aic_v2_Interaction_event_name_prepare_add_if_nosources = 25;
	int aic_v2_Interaction_event_name_prepare_manually_prepare = 26;
	/**
	 * thumb_up_response is 27 and thumb_down_response is 28. The two differ by one only because
	 * they were declared next to each other; the numbers carry no ordering meaning beyond that.
	 */
	int aic_v2_Interaction_event_name_thumb_up_response = 27;
	int aic_v2_Interaction_event_name_thumb_down_response = 28;
	int aic_v2_Interaction_event_name_share_logs_submit = 29;
	int aic_v2_Interaction_event_name_consent_dialog_continue = 30;
	int aic_v2_Interaction_event_name_prepare_recap = 31;
	int aic_v2_Interaction_event_name_copy_ai_response = 32;
	int aic_v2_Interaction_event_name_citation = 33;
	int aic_v2_Interaction_event_name_attach_menu = 34;
	int aic_v2_Interaction_event_name_slash_menu = 35;
	int aic_v2_Interaction_event_name_aware_prompt = 36;
	int aic_v2_Interaction_event_name_star_icon = 37;
	/**
	 * click_stop_aic_inmeeting takes 38 and the start counterpart takes 39, so stop sorts before
	 * start numerically. Numeric order here is declaration order and says nothing about the order
	 * in which the two events can happen.
	 */
	int aic_v2_Interaction_event_name_click_stop_aic_inmeeting = 38;
	int aic_v2_Interaction_event_name_click_start_aic_inmeeting = 39;
	int aic_v2_Interaction_event_name_click_app_detail = 40;
	int aic_v2_Interaction_event_name_click_app_connect = 41;
	int aic_v2_Interaction_event_name_click_context_menu = 42;
	int aic_v2_Interaction_event_name_click_banner_app_auth = 43;
	int aic_v2_Interaction_event_name_click_app_auth = 44;
	int aic_v2_Interaction_event_name_explore_apps = 45;
	int aic_v2_Interaction_event_name_click_plus_button = 46;
	int aic_v2_Interaction_event_name_click_collection_title = 47;
	/**
	 * click_collection_card at 48 is the last aic_v2 code; value 49 opens the calendar_v2 prefix.
	 */
	int aic_v2_Interaction_event_name_click_collection_card = 48;
	/**
	 * The calendar_v2 prefix covers 49 through 106, 58 codes. A value v is in this block when 49
	 * <= v <= 106. Like every block, its first value is one more than the last value of the block
	 * before it (48 + 1 = 49).
	 */
	int calendar_v2_Interaction_event_name_enable_cmc = 49;
	int calendar_v2_Interaction_event_name_enable_auto_start_aic = 50;
	/**
	 * enable_auto_start_aic (50) and disable_auto_start_aic (51) are adjacent, but enable_cmc (49)
	 * and disable_cmc (56) are not. So 49 + 1 = 50 lands on a different event, and no fixed offset
	 * maps an enable code to its disable code across this block.
	 */
	int calendar_v2_Interaction_event_name_disable_auto_start_aic = 51;
	int calendar_v2_Interaction_event_name_find_a_time = 52;
	int calendar_v2_Interaction_event_name_expand_more_options = 53;
	int calendar_v2_Interaction_event_name_expand_meeting_settings = 54;
	int calendar_v2_Interaction_event_name_maximize_scheduler = 55;
	/**
	 * disable_cmc takes 56, seven above enable_cmc at 49, because it was declared after six
	 * unrelated entries. Any lookup between the two must name both constants.
	 */
	int calendar_v2_Interaction_event_name_disable_cmc = 56;
	int calendar_v2_Interaction_event_name_invite_people = 57;
	int calendar_v2_Interaction_event_name_add_attachment = 58;
	int calendar_v2_Interaction_event_name_add_description = 59;
	int calendar_v2_Interaction_event_name_edit_description = 60;
	int calendar_v2_Interaction_event_name_aic_options = 61;
	/**
	 * The seven suggested-question entries, summarize_this_meeting through
	 * suggest_tips_for_effective_meetings, fill 62 to 68 without gaps, so 62 <= v <= 68 selects
	 * exactly these seven in the shown values.
	 */
	int calendar_v2_Interaction_event_name_summarize_this_meeting = 62;
	int calendar_v2_Interaction_event_name_what_topics_were_covered = 63;
	int calendar_v2_Interaction_event_name_what_are_the_action_items = 64;
	int calendar_v2_Interaction_event_name_was_my_name_mentioned = 65;
	int calendar_v2_Interaction_event_name_prepare_for_this_meeting = 66;
	int calendar_v2_Interaction_event_name_what_are_some_meeting_icebreakers = 67;
	int calendar_v2_Interaction_event_name_suggest_tips_for_effective_meetings = 68;
	int calendar_v2_Interaction_event_name_invite_aic = 69;
	/**
	 * The four export_to_ entries take 70 through 73 in a row. Testing 70 <= v <= 73 matches all
	 * four only while nothing is inserted among them.
	 */
	int calendar_v2_Interaction_event_name_export_to_other_calendar = 70;
	int calendar_v2_Interaction_event_name_export_to_gcal = 71;
	int calendar_v2_Interaction_event_name_export_to_outlook = 72;
	int calendar_v2_Interaction_event_name_export_to_ical = 73;
	int calendar_v2_Interaction_event_name_add_description_agenda_attachments = 74;
	int calendar_v2_Interaction_event_name_generate_agenda = 75;
	/**
	 * In the access-request run, each decline code equals its approve code plus 3: 76 to 79 for
	 * recording, 77 to 80 for meeting summary, and 78 to 81 for all. Nothing enforces this
	 * spacing, so code that derives one from the other breaks if either run is renumbered.
	 */
	int calendar_v2_Interaction_event_name_approve_recording_access_request = 76;
	int calendar_v2_Interaction_event_name_approve_meeting_summary_access_request = 77;
	int calendar_v2_Interaction_event_name_approve_all_access_request = 78;
	int calendar_v2_Interaction_event_name_decline_recording_access_request = 79;
	int calendar_v2_Interaction_event_name_decline_meeting_summary_access_request = 80;
	int calendar_v2_Interaction_event_name_decline_all_access_requests = 81;
	/**
	 * recording_access_request (82) and meeting_summary_access_request (83) are separate from the
	 * request_recording (84) and request_meeting_summary (85) codes that follow. Names that share
	 * words still hold distinct values and must be matched by exact name.
	 */
	int calendar_v2_Interaction_event_name_recording_access_request = 82;
	int calendar_v2_Interaction_event_name_meeting_summary_access_request = 83;
	int calendar_v2_Interaction_event_name_request_recording = 84;
	int calendar_v2_Interaction_event_name_request_meeting_summary = 85;
	int calendar_v2_Interaction_event_name_review_request_enable_aic = 86;
	int calendar_v2_Interaction_event_name_share_recording = 87;
	int calendar_v2_Interaction_event_name_share_meeting_summary = 88;
	int calendar_v2_Interaction_event_name_cmc_post_meeting_card = 89;
	int calendar_v2_Interaction_event_name_task_source_button = 90;
	int calendar_v2_Interaction_event_name_doc_summary_header_button = 91;
	int calendar_v2_Interaction_event_name_open_event_card = 92;
	int calendar_v2_Interaction_event_name_open_recordings_drive = 93;
	/**
	 * connect_calendar is 94, and the service-specific connect entries from connect_google_service
	 * onward fill 96 through 101. close_connect_calendar_banner at 95 splits the two, so a range
	 * test over the connect entries must account for 95.
	 */
	int calendar_v2_Interaction_event_name_connect_calendar = 94;
	int calendar_v2_Interaction_event_name_close_connect_calendar_banner = 95;
	int calendar_v2_Interaction_event_name_connect_google_service = 96;
	int calendar_v2_Interaction_event_name_connect_office365_service = 97;
	int calendar_v2_Interaction_event_name_connect_exchange_service = 98;
	int calendar_v2_Interaction_event_name_connect_mapi_service = 99;
	int calendar_v2_Interaction_event_name_connect_apple_service = 100;
	int calendar_v2_Interaction_event_name_connect_ical_service = 101;
	int calendar_v2_Interaction_event_name_create_zoom_calendar_account = 102;
	int calendar_v2_Interaction_event_name_open_detail_card = 103;
	/**
	 * The free-trial trio show (104), close (105) and get_started (106) ends the calendar_v2 block
	 * at 106.
	 */
	int calendar_v2_Interaction_event_name_show_free_trial = 104;
	int calendar_v2_Interaction_event_name_close_free_trial = 105;
	int calendar_v2_Interaction_event_name_get_started_free_trial = 106;
	/**
	 * The chat_v2 prefix spans 107 to 245, 139 codes. noop takes the first value, 107. Like
	 * not_set_ at 0, it is an ordinary member of the block, and only its name sets it apart.
	 */
	int chat_v2_Interaction_event_name_noop = 107;
	int chat_v2_Interaction_event_name_cmc = 108;
	/**
	 * From accept at 109 through virtual_background at 196, the names run in alphabetical order
	 * with consecutive values. For example, add_channel is 110, one past accept at 109. The
	 * entries after 196 do not follow that order, so a chat name's value cannot be found from its
	 * alphabetical place beyond that run, and adding a name at its alphabetical spot inside the
	 * run would move every later value.
	 */
	int chat_v2_Interaction_event_name_accept = 109;
	int chat_v2_Interaction_event_name_add_channel = 110;
	int chat_v2_Interaction_event_name_add_contact = 111;
	int chat_v2_Interaction_event_name_add_member = 112;
	int chat_v2_Interaction_event_name_approve_join = 113;
	int chat_v2_Interaction_event_name_archive = 114;
	int chat_v2_Interaction_event_name_assign_admin = 115;
	int chat_v2_Interaction_event_name_bookmark = 116;
	int chat_v2_Interaction_event_name_bulk_select_drafts = 117;
	int chat_v2_Interaction_event_name_cancel = 118;
	int chat_v2_Interaction_event_name_cancel_edit = 119;
	int chat_v2_Interaction_event_name_cancel_schedule_message = 120;
	int chat_v2_Interaction_event_name_cancel_send_multiple_recipients = 121;
	int chat_v2_Interaction_event_name_chose_mention = 122;
	int chat_v2_Interaction_event_name_chose_time_zone = 123;
	int chat_v2_Interaction_event_name_click = 124;
	int chat_v2_Interaction_event_name_commit_schedule_message = 125;
	int chat_v2_Interaction_event_name_commit_transfer_owner = 126;
	int chat_v2_Interaction_event_name_confirm = 127;
	int chat_v2_Interaction_event_name_confirm_add_member = 128;
	int chat_v2_Interaction_event_name_confirm_create = 129;
	int chat_v2_Interaction_event_name_contact_requests = 130;
	int chat_v2_Interaction_event_name_copy = 131;
	int chat_v2_Interaction_event_name_copy_email_address = 132;
	int chat_v2_Interaction_event_name_create = 133;
	int chat_v2_Interaction_event_name_create_channel_link = 134;
	int chat_v2_Interaction_event_name_create_email_address = 135;
	int chat_v2_Interaction_event_name_create_message_link = 136;
	int chat_v2_Interaction_event_name_declined = 137;
	int chat_v2_Interaction_event_name_declined_join = 138;
	int chat_v2_Interaction_event_name_delete = 139;
	int chat_v2_Interaction_event_name_delete_all = 140;
	int chat_v2_Interaction_event_name_delete_email_address = 141;
	int chat_v2_Interaction_event_name_delete_schedule_message = 142;
	int chat_v2_Interaction_event_name_delete_selected = 143;
	int chat_v2_Interaction_event_name_deselect_all = 144;
	int chat_v2_Interaction_event_name_edit = 145;
	/**
	 * chat_v2 mute is 156 and its unmute is 191, because both sit in the alphabetical run. The two
	 * are not a +1 pair as some other prefixes' mute/unmute entries are.
	 */
	int chat_v2_Interaction_event_name_edit_time = 146;
	int chat_v2_Interaction_event_name_flip_camera = 147;
	int chat_v2_Interaction_event_name_forward = 148;
	int chat_v2_Interaction_event_name_join_public = 149;
	int chat_v2_Interaction_event_name_jump_to_channel = 150;
	int chat_v2_Interaction_event_name_jump_to_message = 151;
	int chat_v2_Interaction_event_name_leave = 152;
	int chat_v2_Interaction_event_name_mark_unread = 153;
	int chat_v2_Interaction_event_name_move_in = 154;
	int chat_v2_Interaction_event_name_move_out = 155;
	/**
	 * This mute (156) is a different code from the phone_v2 mute (443) and the events mute (1513).
	 * A suffix alone never identifies an event; the full constant name does.
	 */
	int chat_v2_Interaction_event_name_mute = 156;
	int chat_v2_Interaction_event_name_new_chat = 157;
	int chat_v2_Interaction_event_name_notification = 158;
	int chat_v2_Interaction_event_name_open_page = 159;
	int chat_v2_Interaction_event_name_open_send_multiple_recipients_page = 160;
	int chat_v2_Interaction_event_name_open_settings = 161;
	int chat_v2_Interaction_event_name_pin = 162;
	int chat_v2_Interaction_event_name_play = 163;
	int chat_v2_Interaction_event_name_quote = 164;
	int chat_v2_Interaction_event_name_record = 165;
	int chat_v2_Interaction_event_name_remove_bookmark = 166;
	int chat_v2_Interaction_event_name_remove_member = 167;
	int chat_v2_Interaction_event_name_request_to_join = 168;
	int chat_v2_Interaction_event_name_reschedule = 169;
	int chat_v2_Interaction_event_name_reschedule_reminder = 170;
	int chat_v2_Interaction_event_name_retake = 171;
	int chat_v2_Interaction_event_name_save_edit = 172;
	int chat_v2_Interaction_event_name_schedule_complete = 173;
	int chat_v2_Interaction_event_name_schedule_message = 174;
	int chat_v2_Interaction_event_name_schedule_timezone_click = 175;
	int chat_v2_Interaction_event_name_select = 176;
	int chat_v2_Interaction_event_name_select_all = 177;
	/**
	 * chat_v2 translate is 188, while the email_v2 translate is 322. Only the prefix tells them
	 * apart.
	 */
	int chat_v2_Interaction_event_name_send = 178;
	int chat_v2_Interaction_event_name_send_message = 179;
	int chat_v2_Interaction_event_name_send_multiple_recipients = 180;
	int chat_v2_Interaction_event_name_send_request = 181;
	int chat_v2_Interaction_event_name_send_schedule_message = 182;
	int chat_v2_Interaction_event_name_set_reminder = 183;
	int chat_v2_Interaction_event_name_set_translation_language = 184;
	int chat_v2_Interaction_event_name_show_original = 185;
	int chat_v2_Interaction_event_name_stop = 186;
	int chat_v2_Interaction_event_name_transfer_owner = 187;
	int chat_v2_Interaction_event_name_translate = 188;
	int chat_v2_Interaction_event_name_unassign_admin = 189;
	int chat_v2_Interaction_event_name_unfurl_card_render = 190;
	int chat_v2_Interaction_event_name_unmute = 191;
	int chat_v2_Interaction_event_name_unpin = 192;
	int chat_v2_Interaction_event_name_view_channel_member = 193;
	int chat_v2_Interaction_event_name_view_email_address = 194;
	int chat_v2_Interaction_event_name_view_member = 195;
	int chat_v2_Interaction_event_name_virtual_background = 196;
	/**
	 * display at 197 starts the tail that was appended after the alphabetical run. From here to
	 * 245, values follow declaration order only.
	 */
	int chat_v2_Interaction_event_name_display = 197;
	int chat_v2_Interaction_event_name_receive = 198;
	int chat_v2_Interaction_event_name_unfurl_card_dismiss = 199;
	int chat_v2_Interaction_event_name_remove_channel = 200;
	int chat_v2_Interaction_event_name_hide_warning = 201;
	int chat_v2_Interaction_event_name_click_doc_summary = 202;
	int chat_v2_Interaction_event_name_display_file_card = 203;
	int chat_v2_Interaction_event_name_display_doc_summary = 204;
	int chat_v2_Interaction_event_name_click_continue_with_aic = 205;
	int chat_v2_Interaction_event_name_session_length = 206;
	int chat_v2_Interaction_event_name_reaction = 207;
	int chat_v2_Interaction_event_name_read_message = 208;
	int chat_v2_Interaction_event_name_cache_cleared = 209;
	int chat_v2_Interaction_event_name_chat_files_cleared = 210;
	int chat_v2_Interaction_event_name_read = 211;
	int chat_v2_Interaction_event_name_view_more = 212;
	int chat_v2_Interaction_event_name_playback = 213;
	int chat_v2_Interaction_event_name_click_left_tab = 214;
	/**
	 * right_click_left_tab at 215 sits directly after click_left_tab at 214. Both stay distinct
	 * codes, so a handler for tab clicks that should cover both needs both values.
	 */
	int chat_v2_Interaction_event_name_right_click_left_tab = 215;
	int chat_v2_Interaction_event_name_mark_all_as_read = 216;
	int chat_v2_Interaction_event_name_remove_tab = 217;
	int chat_v2_Interaction_event_name_open_badge_setting_page = 218;
	int chat_v2_Interaction_event_name_click_badge_filter = 219;
	int chat_v2_Interaction_event_name_drag_in = 220;
	int chat_v2_Interaction_event_name_drag_out = 221;
	int chat_v2_Interaction_event_name_reset_left_tab = 222;
	int chat_v2_Interaction_event_name_click_dropdown_button = 223;
	int chat_v2_Interaction_event_name_seprate_chat_and_channels = 224;
	int chat_v2_Interaction_event_name_open_only_section_at_a_time = 225;
	int chat_v2_Interaction_event_name_show_unread_count_for_channel = 226;
	int chat_v2_Interaction_event_name_show_unread_count_for_meeting_chat = 227;
	int chat_v2_Interaction_event_name_callapse_all = 228;
	int chat_v2_Interaction_event_name_open_setting_page = 229;
	int chat_v2_Interaction_event_name_click_filter_button = 230;
	int chat_v2_Interaction_event_name_click_unread_only = 231;
	int chat_v2_Interaction_event_name_click_filter_by = 232;
	int chat_v2_Interaction_event_name_click_sort_by = 233;
	/**
	 * collapse_section_group (234) and expand_section_group (235) are adjacent, as are the unread
	 * bubble up (238) and down (239) entries that follow.
	 */
	int chat_v2_Interaction_event_name_collapse_section_group = 234;
	int chat_v2_Interaction_event_name_expand_section_group = 235;
	int chat_v2_Interaction_event_name_open_session = 236;
	int chat_v2_Interaction_event_name_drag_session = 237;
	int chat_v2_Interaction_event_name_click_unread_bubble_up = 238;
	int chat_v2_Interaction_event_name_click_unread_bubble_down = 239;
	int chat_v2_Interaction_event_name_popup_unread_session = 240;
	int chat_v2_Interaction_event_name_click_back_session = 241;
	int chat_v2_Interaction_event_name_click_forwad_session = 242;
	int chat_v2_Interaction_event_name_drag_section = 243;
	/**
	 * add_icon (244) and change_icon (245) close the chat_v2 block at 245.
	 */
	int chat_v2_Interaction_event_name_add_icon = 244;
	int chat_v2_Interaction_event_name_change_icon = 245;
	/**
	 * The client_v2 prefix spans 246 to 295, 50 codes. The voice recorder entries begin it at 246
	 * to 251, and the speaker-name entries follow from 252.
	 */
	int client_v2_Interaction_event_name_open_start_voice_recorder_page = 246;
	int client_v2_Interaction_event_name_continue_to_start_voice_recorder = 247;
	int client_v2_Interaction_event_name_start_voice_recorder_with_event = 248;
	int client_v2_Interaction_event_name_start_voice_recorder_without_event = 249;
	int client_v2_Interaction_event_name_view_voice_recorder = 250;
	int client_v2_Interaction_event_name_view_voice_record_transcript = 251;
	/**
	 * From 252 to 259, summary and transcript entries alternate, with summary on even values and
	 * transcript on odd ones: 252/253, 254/255, 256/257 and 258/259. The pattern stops at 260,
	 * where save_speaker_name_in_summary is even but 261 is a transcript entry and 262 a summary
	 * entry, so parity cannot be used to tell the two kinds apart across the block.
	 */
	int client_v2_Interaction_event_name_summary_add_speaker_name_with_contact = 252;
	int client_v2_Interaction_event_name_transcript_add_speaker_name_with_contact = 253;
	int client_v2_Interaction_event_name_summary_add_speaker_name_with_external_user = 254;
	int client_v2_Interaction_event_name_transcript_add_speaker_name_with_external_user = 255;
	int client_v2_Interaction_event_name_summary_cancel_edit_speaker_name = 256;
	int client_v2_Interaction_event_name_transcript_cancel_edit_speaker_name = 257;
	int client_v2_Interaction_event_name_summary_revert_speaker_name = 258;
	int client_v2_Interaction_event_name_transcript_revert_speaker_name = 259;
	int client_v2_Interaction_event_name_save_speaker_name_in_summary = 260;
	int client_v2_Interaction_event_name_show_transcript_edit_speaker_name_window = 261;
	int client_v2_Interaction_event_name_show_summary_edit_speaker_name_window = 262;
	int client_v2_Interaction_event_name_edit_registered_speaker_name = 263;
	int client_v2_Interaction_event_name_save_edit_registered_speaker_name = 264;
	int client_v2_Interaction_event_name_keep_editing_speaker_name = 265;
	int client_v2_Interaction_event_name_discard_edit_speaker_name = 266;
	int client_v2_Interaction_event_name_show_voice_recording_desc = 267;
	int client_v2_Interaction_event_name_show_voice_recorder_select_event = 268;
	int client_v2_Interaction_event_name_show_meeting_summary = 269;
	/**
	 * sign_up (270) and sign_in (271) are client_v2 codes. The meetings_v2 sign_in at 383 is a
	 * separate event.
	 */
	int client_v2_Interaction_event_name_sign_up = 270;
	int client_v2_Interaction_event_name_sign_in = 271;
	int client_v2_Interaction_event_name_join_meeting = 272;
	int client_v2_Interaction_event_name_sign_in_previous_account = 273;
	int client_v2_Interaction_event_name_sign_into_different_account = 274;
	/**
	 * The nav_ entries fill 275 through 291, seventeen codes in a row, so 275 <= v <= 291 matches
	 * every nav_ entry in the shown values.
	 */
	int client_v2_Interaction_event_name_nav_home = 275;
	int client_v2_Interaction_event_name_nav_chat = 276;
	int client_v2_Interaction_event_name_nav_phone = 277;
	int client_v2_Interaction_event_name_nav_docs = 278;
	int client_v2_Interaction_event_name_nav_whiteboard = 279;
	int client_v2_Interaction_event_name_nav_clips = 280;
	int client_v2_Interaction_event_name_nav_mail = 281;
	int client_v2_Interaction_event_name_nav_calendar = 282;
	int client_v2_Interaction_event_name_nav_scheduler = 283;
	int client_v2_Interaction_event_name_nav_surveys = 284;
	int client_v2_Interaction_event_name_nav_apps = 285;
	int client_v2_Interaction_event_name_nav_workspaces = 286;
	int client_v2_Interaction_event_name_nav_contacts = 287;
	int client_v2_Interaction_event_name_nav_events = 288;
	int client_v2_Interaction_event_name_nav_iq = 289;
	int client_v2_Interaction_event_name_nav_cci = 290;
	int client_v2_Interaction_event_name_nav_workvivo = 291;
	int client_v2_Interaction_event_name_invite_to_meeting = 292;
	int client_v2_Interaction_event_name_try_pro_plan = 293;
	/**
	 * The two banner_iap_displayed entries take 294 and 295, and 295 ends the client_v2 block.
	 */
	int client_v2_Interaction_event_name_more_sheet_banner_iap_displayed = 294;
	int client_v2_Interaction_event_name_profile_menu_banner_iap_displayed = 295;
	/**
	 * The clips_v2 prefix covers 296 to 306, eleven codes. The names repeat clips_ after the
	 * prefix, so each full name holds the word twice; references must use the name exactly as
	 * declared. The recording lifecycle start, pause, resume, finish and cancel fills 296 to 300
	 * in that order.
	 */
	int clips_v2_Interaction_event_name_clips_start_recording = 296;
	int clips_v2_Interaction_event_name_clips_pause_recording = 297;
	int clips_v2_Interaction_event_name_clips_resume_recording = 298;
	int clips_v2_Interaction_event_name_clips_finish_recording = 299;
	int clips_v2_Interaction_event_name_clips_cancel_recording = 300;
	int clips_v2_Interaction_event_name_clips_stop_video = 301;
	int clips_v2_Interaction_event_name_clips_start_video = 302;
	/**
	 * clips_mute (303) and clips_unmute (304) are adjacent, and stop_video (301) precedes
	 * start_video (302). Numeric order follows declaration, not event order.
	 */
	int clips_v2_Interaction_event_name_clips_mute = 303;
	int clips_v2_Interaction_event_name_clips_unmute = 304;
	int clips_v2_Interaction_event_name_clips_web_created = 305;
	/**
	 * clips_send_logs at 306 ends the clips_v2 block.
	 */
	int clips_v2_Interaction_event_name_clips_send_logs = 306;
	/**
	 * The email_v2 prefix covers 307 to 322, sixteen codes. The next prefix begins at 323.
	 */
	int email_v2_Interaction_event_name_show_interact_dialog = 307;
	int email_v2_Interaction_event_name_compose_with_booking_link = 308;
	int email_v2_Interaction_event_name_write_a_quick_thank_you_note = 309;
	int email_v2_Interaction_event_name_create_introduction_for_me = 310;
	int email_v2_Interaction_event_name_write_congratulatiory_message = 311;
	int email_v2_Interaction_event_name_insert = 312;
	int email_v2_Interaction_event_name_discard = 313;
	int email_v2_Interaction_event_name_retry = 314;
	int email_v2_Interaction_event_name_refine_improve_writing = 315;
	int email_v2_Interaction_event_name_refine_make_shorter = 316;
	/**
	 * The five change_tone_ entries take 317 through 321. The two refine_ entries just before them
	 * take 315 and 316.
	 */
	int email_v2_Interaction_event_name_change_tone_formal = 317;
	int email_v2_Interaction_event_name_change_tone_informal = 318;
	int email_v2_Interaction_event_name_change_tone_friendly = 319;
	int email_v2_Interaction_event_name_change_tone_persuasive = 320;
	int email_v2_Interaction_event_name_change_tone_serious = 321;
	int email_v2_Interaction_event_name_translate = 322;
	/**
	 * The marketplace_v2 prefix covers 323 to 340, eighteen codes.
	 */
	int marketplace_v2_Interaction_event_name_switch_app_management_type = 323;
	int marketplace_v2_Interaction_event_name_app_name_change = 324;
	int marketplace_v2_Interaction_event_name_copy_credential_id = 325;
	int marketplace_v2_Interaction_event_name_copy_credential_secret = 326;
	int marketplace_v2_Interaction_event_name_app_create = 327;
	int marketplace_v2_Interaction_event_name_app_owner_changed = 328;
	int marketplace_v2_Interaction_event_name_app_collaborator_added = 329;
	int marketplace_v2_Interaction_event_name_event_create = 330;
	int marketplace_v2_Interaction_event_name_scope_added = 331;
	int marketplace_v2_Interaction_event_name_app_beta_submitted = 332;
	/**
	 * The app lifecycle entries are not in lifecycle order by value: app_submitted is 333,
	 * app_published 334 and the approval entry 335. The beta approval at 337 comes after the
	 * functional review at 336, so comparing values does not show which stage came first.
	 */
	int marketplace_v2_Interaction_event_name_app_submitted = 333;
	int marketplace_v2_Interaction_event_name_app_published = 334;
	int marketplace_v2_Interaction_event_name_app_apprvoed = 335;
	int marketplace_v2_Interaction_event_name_app_func_review_complete = 336;
	int marketplace_v2_Interaction_event_name_app_beta_approved = 337;
	int marketplace_v2_Interaction_event_name_local_auth_complete = 338;
	int marketplace_v2_Interaction_event_name_beta_auth_complete = 339;
	/**
	 * marketplace_v2 page_view is 340. Other blocks each carry their own page_view (830 for
	 * workforce_management_v2, 988 for the docs block, 1518 for the events block), so code that
	 * counts page views across products must list every one.
	 */
	int marketplace_v2_Interaction_event_name_page_view = 340;
	/**
	 * The meetings_v2 prefix spans 341 to 391, 51 codes, and starts with off at 341.
	 */
	int meetings_v2_Interaction_event_name_off = 341;
	int meetings_v2_Interaction_event_name_add = 342;
	int meetings_v2_Interaction_event_name_open_3d_file_share = 343;
	int meetings_v2_Interaction_event_name_viewer_displaying_3d_file = 344;
	int meetings_v2_Interaction_event_name_presenter_displaying_3d_file = 345;
	int meetings_v2_Interaction_event_name_open_more_menu = 346;
	int meetings_v2_Interaction_event_name_open_edit_recorder_topic_window = 347;
	int meetings_v2_Interaction_event_name_save_recorder_topic = 348;
	int meetings_v2_Interaction_event_name_cancel_recorder_topic = 349;
	int meetings_v2_Interaction_event_name_recording_control_in_recording = 350;
	int meetings_v2_Interaction_event_name_recording_control_in_minimize = 351;
	int meetings_v2_Interaction_event_name_recording_control_in_pip = 352;
	int meetings_v2_Interaction_event_name_minimize_bottom_view = 353;
	int meetings_v2_Interaction_event_name_back_to_home_page = 354;
	int meetings_v2_Interaction_event_name_restore_non_minimize_bottom_view = 355;
	int meetings_v2_Interaction_event_name_end_voice_recorder = 356;
	int meetings_v2_Interaction_event_name_show_end_voice_recorder_window = 357;
	int meetings_v2_Interaction_event_name_landed = 358;
	int meetings_v2_Interaction_event_name_launch_meeting = 359;
	int meetings_v2_Interaction_event_name_join_from_browser = 360;
	int meetings_v2_Interaction_event_name_download_zoomclient = 361;
	int meetings_v2_Interaction_event_name_launch_meeting_popup = 362;
	int meetings_v2_Interaction_event_name_change_show_zoom_windows = 363;
	int meetings_v2_Interaction_event_name_change_show_specific_windows = 364;
	int meetings_v2_Interaction_event_name_change_prevent_repeating_window = 365;
	int meetings_v2_Interaction_event_name_open_share_layout_panel = 366;
	int meetings_v2_Interaction_event_name_show_always_start_aic_coachmark = 367;
	/**
	 * The popup answers close (368), do_not_show_again (369), turn_it_on (370) and remind_me (371)
	 * form one consecutive run, followed by turn_it_on_manually at 372.
	 */
	int meetings_v2_Interaction_event_name_close = 368;
	int meetings_v2_Interaction_event_name_do_not_show_again = 369;
	int meetings_v2_Interaction_event_name_turn_it_on = 370;
	int meetings_v2_Interaction_event_name_remind_me = 371;
	int meetings_v2_Interaction_event_name_turn_it_on_manually = 372;
	int meetings_v2_Interaction_event_name_start_share = 373;
	int meetings_v2_Interaction_event_name_preventing_repeating_window_working = 374;
	/**
	 * The webinar free-trial trio runs displayed 375, close 376 and primary button 377, and the
	 * large-meeting upsell repeats that shape at 378, 379 and 380. The upgrade_to_pro trio that
	 * follows breaks it: display is 384, primary button 385 and close 386. Close is the middle
	 * value in the first two trios but the last in the third, so no fixed offset maps a display
	 * code to its close code.
	 */
	int meetings_v2_Interaction_event_name_webinar_freetrial_displayed = 375;
	int meetings_v2_Interaction_event_name_webinar_freetrial_close_click = 376;
	int meetings_v2_Interaction_event_name_webinar_freetrial_primary_button_click = 377;
	int meetings_v2_Interaction_event_name_large_meeting_upsell_display = 378;
	int meetings_v2_Interaction_event_name_large_meeting_upsell_close = 379;
	int meetings_v2_Interaction_event_name_large_meeting_upsell_primary_button_click = 380;
	int meetings_v2_Interaction_event_name_start_now = 381;
	int meetings_v2_Interaction_event_name_start_from_meeting_beginning = 382;
	/**
	 * meetings_v2 sign_in is 383; the client_v2 sign_in is 271.
	 */
	int meetings_v2_Interaction_event_name_sign_in = 383;
	int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_display = 384;
	int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_primary_button_click = 385;
	int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_close = 386;
	int meetings_v2_Interaction_event_name_show_coachmark = 387;
	int meetings_v2_Interaction_event_name_primary_button_clicked = 388;
	int meetings_v2_Interaction_event_name_secondary_button_clicked = 389;
	/**
	 * show_be_right_back_catch_me_up (390) and be_right_back_catch_me_up (391) end the meetings_v2
	 * block at 391.
	 */
	int meetings_v2_Interaction_event_name_show_be_right_back_catch_me_up = 390;
	int meetings_v2_Interaction_event_name_be_right_back_catch_me_up = 391;
	/**
	 * The phone_v2 prefix spans 392 to 590, 199 codes, the second largest block after the docs
	 * block. Its close at 392 is distinct from the meetings_v2 close at 368.
	 */
	int phone_v2_Interaction_event_name_close = 392;
	/**
	 * The two update_client_code entries take 393 and 394. The create, add and save client code
	 * entries come later at 411, 412 and 413, so client-code events do not share one range.
	 */
	int phone_v2_Interaction_event_name_web_admin_update_client_code = 393;
	int phone_v2_Interaction_event_name_web_self_update_client_code = 394;
	/**
	 * The sixteen web_visit_ report entries fill 395 through 410 without a gap.
	 */
	int phone_v2_Interaction_event_name_web_visit_call_queue_analytics_realtime = 395;
	int phone_v2_Interaction_event_name_web_visit_call_queue_analytics_queue = 396;
	int phone_v2_Interaction_event_name_web_visit_call_queue_analytics_members = 397;
	int phone_v2_Interaction_event_name_web_visit_call_queue_real_time_analytics = 398;
	int phone_v2_Interaction_event_name_web_visit_call_queue_historical_reports = 399;
	int phone_v2_Interaction_event_name_web_visit_auto_receptionist_historical_reports = 400;
	int phone_v2_Interaction_event_name_web_visit_access_reports = 401;
	int phone_v2_Interaction_event_name_web_visit_feature_entitlement_and_membership_reports = 402;
	int phone_v2_Interaction_event_name_web_visit_user_common_area_usage_reports = 403;
	int phone_v2_Interaction_event_name_web_visit_user_performance_reports = 404;
	int phone_v2_Interaction_event_name_web_visit_team_sms_historical_reports = 405;
	int phone_v2_Interaction_event_name_web_visit_recording_reports = 406;
	int phone_v2_Interaction_event_name_web_visit_member_availability_reports = 407;
	int phone_v2_Interaction_event_name_web_visit_inbound_call_insight = 408;
	int phone_v2_Interaction_event_name_web_visit_cost_center_management_report = 409;
	int phone_v2_Interaction_event_name_web_visit_zoom_phone_and_contact_center_call_journey = 410;
	int phone_v2_Interaction_event_name_create_client_code = 411;
	int phone_v2_Interaction_event_name_add_client_code = 412;
	int phone_v2_Interaction_event_name_save_client_code = 413;
	/**
	 * history_tab (414) is followed by its filters all (415), missed (416), recording (417) and
	 * recently_deleted (418).
	 */
	int phone_v2_Interaction_event_name_history_tab = 414;
	int phone_v2_Interaction_event_name_all = 415;
	int phone_v2_Interaction_event_name_missed = 416;
	int phone_v2_Interaction_event_name_recording = 417;
	int phone_v2_Interaction_event_name_recently_deleted = 418;
	int phone_v2_Interaction_event_name_phone_call = 419;
	int phone_v2_Interaction_event_name_more = 420;
	int phone_v2_Interaction_event_name_meeting_displayed = 421;
	int phone_v2_Interaction_event_name_chat = 422;
	int phone_v2_Interaction_event_name_sms = 423;
	int phone_v2_Interaction_event_name_create_contact = 424;
	int phone_v2_Interaction_event_name_add_to_contact = 425;
	int phone_v2_Interaction_event_name_star = 426;
	int phone_v2_Interaction_event_name_unstar = 427;
	int phone_v2_Interaction_event_name_invite_as_contact = 428;
	int phone_v2_Interaction_event_name_copy_number = 429;
	/**
	 * other_reasons holds 431 but is declared before spam_calls at 430, so source order and
	 * numeric order differ here. A list written out in declaration order is therefore not sorted
	 * by value, and code that walks the fields expecting ascending values would see 431 before
	 * 430.
	 */
	int phone_v2_Interaction_event_name_other_reasons = 431;
	int phone_v2_Interaction_event_name_spam_calls = 430;
	/**
	 * threat_calls at 432 resumes ascending order after the swapped pair.
	 */
	int phone_v2_Interaction_event_name_threat_calls = 432;
	int phone_v2_Interaction_event_name_delete = 433;
	int phone_v2_Interaction_event_name_clear_history = 434;
	int phone_v2_Interaction_event_name_confirm = 435;
	int phone_v2_Interaction_event_name_cancel = 436;
	int phone_v2_Interaction_event_name_accept_call = 437;
	int phone_v2_Interaction_event_name_decline_call = 438;
	int phone_v2_Interaction_event_name_hang_up = 439;
	int phone_v2_Interaction_event_name_receive_call_queue_on = 440;
	int phone_v2_Interaction_event_name_receive_call_queue_off = 441;
	int phone_v2_Interaction_event_name_phone_web_settings = 442;
	/**
	 * unmute (444) is declared before mute (443), another place where source order runs against
	 * value order. The value still puts mute one below unmute.
	 */
	int phone_v2_Interaction_event_name_unmute = 444;
	int phone_v2_Interaction_event_name_mute = 443;
	int phone_v2_Interaction_event_name_hold = 445;
	int phone_v2_Interaction_event_name_unhold = 446;
	int phone_v2_Interaction_event_name_park = 447;
	int phone_v2_Interaction_event_name_unpark = 448;
	int phone_v2_Interaction_event_name_start_record = 449;
	int phone_v2_Interaction_event_name_stop_record = 450;
	int phone_v2_Interaction_event_name_pause_record = 451;
	int phone_v2_Interaction_event_name_resume_record = 452;
	int phone_v2_Interaction_event_name_invite_to_meeting = 453;
	int phone_v2_Interaction_event_name_start_transfer = 454;
	int phone_v2_Interaction_event_name_text_input = 455;
	int phone_v2_Interaction_event_name_blind_transfer = 456;
	int phone_v2_Interaction_event_name_warm_transfer = 457;
	int phone_v2_Interaction_event_name_voicemail_transfer = 458;
	int phone_v2_Interaction_event_name_merge = 459;
	int phone_v2_Interaction_event_name_keypad = 460;
	int phone_v2_Interaction_event_name_participant_info = 461;
	int phone_v2_Interaction_event_name_available = 462;
	int phone_v2_Interaction_event_name_away = 463;
	/**
	 * The digits in these min_ names are part of the names and not their values: min_20 holds 464
	 * and min_1440 holds 469. The six entries run 464 to 469 in a row, with custom following at
	 * 470.
	 */
	int phone_v2_Interaction_event_name_min_20 = 464;
	int phone_v2_Interaction_event_name_min_60 = 465;
	int phone_v2_Interaction_event_name_min_120 = 466;
	int phone_v2_Interaction_event_name_min_240 = 467;
	int phone_v2_Interaction_event_name_min_480 = 468;
	int phone_v2_Interaction_event_name_min_1440 = 469;
	int phone_v2_Interaction_event_name_custom = 470;
	int phone_v2_Interaction_event_name_voicemail = 471;
	int phone_v2_Interaction_event_name_history = 472;
	int phone_v2_Interaction_event_name_whisper = 473;
	int phone_v2_Interaction_event_name_listen = 474;
	/**
	 * takeover holds 476 but is declared before barge at 475, so the two are swapped relative to
	 * value order.
	 */
	int phone_v2_Interaction_event_name_takeover = 476;
	int phone_v2_Interaction_event_name_barge = 475;
	int phone_v2_Interaction_event_name_audio_setting = 477;
	int phone_v2_Interaction_event_name_add_call = 478;
	int phone_v2_Interaction_event_name_swap_call = 479;
	int phone_v2_Interaction_event_name_warm_transfer_cancel = 480;
	int phone_v2_Interaction_event_name_switch_to_mobile = 481;
	int phone_v2_Interaction_event_name_e2e_encryption = 482;
	int phone_v2_Interaction_event_name_live_transcript = 483;
	int phone_v2_Interaction_event_name_minimize = 484;
	int phone_v2_Interaction_event_name_maximize = 485;
	int phone_v2_Interaction_event_name_lock_call = 486;
	int phone_v2_Interaction_event_name_kick_off_a_line = 487;
	int phone_v2_Interaction_event_name_caller_id = 488;
	int phone_v2_Interaction_event_name_switch_caller_id = 489;
	int phone_v2_Interaction_event_name_left_panel_compressed = 490;
	int phone_v2_Interaction_event_name_starred = 491;
	int phone_v2_Interaction_event_name_emergency_setting = 492;
	int phone_v2_Interaction_event_name_add_emergency_address = 493;
	int phone_v2_Interaction_event_name_update_emergency_address = 494;
	int phone_v2_Interaction_event_name_confirm_emergency_address = 495;
	int phone_v2_Interaction_event_name_share_with_admin = 496;
	int phone_v2_Interaction_event_name_set_as_default_emergency_address = 497;
	int phone_v2_Interaction_event_name_sms_tab = 498;
	int phone_v2_Interaction_event_name_compose_sms = 499;
	int phone_v2_Interaction_event_name_main_panel = 500;
	int phone_v2_Interaction_event_name_delete_conversation = 501;
	int phone_v2_Interaction_event_name_all_messages = 502;
	/**
	 * nothing takes 503 as an ordinary code. It is not a sentinel like not_set_ at 0, and a check
	 * for "no event" must use 0.
	 */
	int phone_v2_Interaction_event_name_nothing = 503;
	int phone_v2_Interaction_event_name_file = 504;
	int phone_v2_Interaction_event_name_emoji = 505;
	int phone_v2_Interaction_event_name_send_message = 506;
	int phone_v2_Interaction_event_name_copy = 507;
	int phone_v2_Interaction_event_name_open_image = 508;
	int phone_v2_Interaction_event_name_view_in_finder = 509;
	int phone_v2_Interaction_event_name_copy_image = 510;
	int phone_v2_Interaction_event_name_incoming_call = 511;
	int phone_v2_Interaction_event_name_skip_call = 512;
	int phone_v2_Interaction_event_name_mute_ring = 513;
	int phone_v2_Interaction_event_name_unmute_ring = 514;
	/**
	 * The transfer starts and completions do not share a fixed gap. Direct goes from 515 to 519
	 * (+4), warm from 516 to 518 (+2) and voicemail from 517 to 520 (+3), because the completions
	 * are declared in warm, direct, voicemail order while the starts are direct, warm, voicemail.
	 */
	int phone_v2_Interaction_event_name_start_direct_transfer = 515;
	int phone_v2_Interaction_event_name_start_warm_transfer = 516;
	int phone_v2_Interaction_event_name_start_voicemail_transfer = 517;
	int phone_v2_Interaction_event_name_warm_transfer_complete = 518;
	int phone_v2_Interaction_event_name_direct_transfer_complete = 519;
	int phone_v2_Interaction_event_name_voicemail_transfer_complete = 520;
	int phone_v2_Interaction_event_name_audio = 521;
	int phone_v2_Interaction_event_name_verify = 522;
	int phone_v2_Interaction_event_name_verify_security_code = 523;
	int phone_v2_Interaction_event_name_lines_tab = 524;
	int phone_v2_Interaction_event_name_starred_panel = 525;
	int phone_v2_Interaction_event_name_voicemail_tab = 526;
	int phone_v2_Interaction_event_name_unread = 527;
	int phone_v2_Interaction_event_name_follow_up = 528;
	int phone_v2_Interaction_event_name_play = 529;
	int phone_v2_Interaction_event_name_pause = 530;
	int phone_v2_Interaction_event_name_mark_as_unread = 531;
	int phone_v2_Interaction_event_name_mark_as_follow_up = 532;
	int phone_v2_Interaction_event_name_open_file = 533;
	int phone_v2_Interaction_event_name_save_as = 534;
	int phone_v2_Interaction_event_name_show_in_finder = 535;
	int phone_v2_Interaction_event_name_delete_all_voicemail = 536;
	int phone_v2_Interaction_event_name_mark_as_read = 537;
	int phone_v2_Interaction_event_name_mark_as_done = 538;
	int phone_v2_Interaction_event_name_download = 539;
	int phone_v2_Interaction_event_name_transcript = 540;
	int phone_v2_Interaction_event_name_edit_speed_dial = 541;
	int phone_v2_Interaction_event_name_add_speed_dial = 542;
	int phone_v2_Interaction_event_name_delete_speed_dial = 543;
	int phone_v2_Interaction_event_name_arrange_speed_dial = 544;
	int phone_v2_Interaction_event_name_send_email = 545;
	int phone_v2_Interaction_event_name_disable_live_transcript = 546;
	int phone_v2_Interaction_event_name_manually = 547;
	int phone_v2_Interaction_event_name_automatically = 548;
	int phone_v2_Interaction_event_name_cancel_search = 549;
	int phone_v2_Interaction_event_name_prev_search = 550;
	int phone_v2_Interaction_event_name_next_search = 551;
	int phone_v2_Interaction_event_name_resume_auto_scroll = 552;
	int phone_v2_Interaction_event_name_popout = 553;
	int phone_v2_Interaction_event_name_popin = 554;
	int phone_v2_Interaction_event_name_phone_sdk_trace = 555;
	int phone_v2_Interaction_event_name_caller_detail = 556;
	int phone_v2_Interaction_event_name_expand_voicemail = 557;
	int phone_v2_Interaction_event_name_transfer_info = 558;
	/**
	 * After end_transfer at 559, the cancel and end entries alternate with cancel on even values
	 * and end on odd ones: voicemail 560/561, direct 562/563, warm 564/565. This spacing differs
	 * from the start/complete spacing seen among the earlier transfer entries.
	 */
	int phone_v2_Interaction_event_name_end_transfer = 559;
	int phone_v2_Interaction_event_name_cancel_voicemail_transfer = 560;
	int phone_v2_Interaction_event_name_end_voicemail_transfer = 561;
	int phone_v2_Interaction_event_name_cancel_direct_transfer = 562;
	int phone_v2_Interaction_event_name_end_direct_transfer = 563;
	int phone_v2_Interaction_event_name_cancel_warm_transfer = 564;
	int phone_v2_Interaction_event_name_end_warm_transfer = 565;
	int phone_v2_Interaction_event_name_starred_transfer = 566;
	int phone_v2_Interaction_event_name_callers_info = 567;
	int phone_v2_Interaction_event_name_end_add_call = 568;
	int phone_v2_Interaction_event_name_add_to_current = 569;
	int phone_v2_Interaction_event_name_add_as_seperate = 570;
	int phone_v2_Interaction_event_name_start_add_call = 571;
	int phone_v2_Interaction_event_name_meet_without_video = 572;
	int phone_v2_Interaction_event_name_meet = 573;
	int phone_v2_Interaction_event_name_pick_from_park = 574;
	int phone_v2_Interaction_event_name_enable_live_transcript = 575;
	int phone_v2_Interaction_event_name_share_call_detail = 576;
	int phone_v2_Interaction_event_name_phone_audio = 577;
	int phone_v2_Interaction_event_name_view_lines_tab = 578;
	int phone_v2_Interaction_event_name_view_history_tab = 579;
	int phone_v2_Interaction_event_name_view_voicemail_tab = 580;
	int phone_v2_Interaction_event_name_spam_messages = 581;
	/**
	 * other_reason at 582 is a separate code from other_reasons at 431; the two names differ by
	 * one letter. Either name compiles, so the exact name decides which value is sent.
	 */
	int phone_v2_Interaction_event_name_other_reason = 582;
	int phone_v2_Interaction_event_name_view_sms_tab = 583;
	int phone_v2_Interaction_event_name_copy_sms = 584;
	int phone_v2_Interaction_event_name_delete_sms = 585;
	int phone_v2_Interaction_event_name_emoji_sms = 586;
	int phone_v2_Interaction_event_name_file_sms = 587;
	int phone_v2_Interaction_event_name_template_sms = 588;
	int phone_v2_Interaction_event_name_send_sms = 589;
	/**
	 * view_incoming_call at 590 ends the phone_v2 block.
	 */
	int phone_v2_Interaction_event_name_view_incoming_call = 590;
	/**
	 * The search_v2 prefix spans 591 to 658, 68 codes. Its phone_call (601) and meet_without_video
	 * (600) are distinct from the phone_v2 entries with the same suffixes (419 and 572).
	 */
	int search_v2_Interaction_event_name_open_native_global_search_window = 591;
	int search_v2_Interaction_event_name_open_search_app_window = 592;
	int search_v2_Interaction_event_name_trigger_search = 593;
	int search_v2_Interaction_event_name_delete_recent_search = 594;
	int search_v2_Interaction_event_name_clear_all_recent_searches = 595;
	int search_v2_Interaction_event_name_view_archived_and_public_channels = 596;
	int search_v2_Interaction_event_name_default_click = 597;
	int search_v2_Interaction_event_name_chat = 598;
	int search_v2_Interaction_event_name_meet_with_video = 599;
	int search_v2_Interaction_event_name_meet_without_video = 600;
	int search_v2_Interaction_event_name_phone_call = 601;
	int search_v2_Interaction_event_name_notify_me_when_available = 602;
	int search_v2_Interaction_event_name_do_not_notify_me_when_available = 603;
	int search_v2_Interaction_event_name_view_profile = 604;
	/**
	 * Star and unstar pairs in this block sit one apart: contact 605/606, channel 615/616 and the
	 * huddle channel 617/618. The pairing holds for these shown values only.
	 */
	int search_v2_Interaction_event_name_star_this_contact = 605;
	int search_v2_Interaction_event_name_unstar_this_contact = 606;
	int search_v2_Interaction_event_name_add_to_group = 607;
	int search_v2_Interaction_event_name_move_to_folder = 608;
	int search_v2_Interaction_event_name_add_to_auto_answer_group = 609;
	int search_v2_Interaction_event_name_remove_from_auto_answer_group = 610;
	int search_v2_Interaction_event_name_block_contact = 611;
	int search_v2_Interaction_event_name_unblock_contact = 612;
	int search_v2_Interaction_event_name_delete_contact = 613;
	int search_v2_Interaction_event_name_copy_link_to_channel = 614;
	int search_v2_Interaction_event_name_star_this_channel = 615;
	int search_v2_Interaction_event_name_unstar_this_channel = 616;
	int search_v2_Interaction_event_name_star_this_huddle_channel = 617;
	int search_v2_Interaction_event_name_unstar_this_huddle_channel = 618;
	int search_v2_Interaction_event_name_create_folder = 619;
	int search_v2_Interaction_event_name_add_members = 620;
	int search_v2_Interaction_event_name_notifications = 621;
	int search_v2_Interaction_event_name_move_channel = 622;
	int search_v2_Interaction_event_name_edit_channel = 623;
	int search_v2_Interaction_event_name_assign_new_admin = 624;
	int search_v2_Interaction_event_name_clear_chat_history = 625;
	int search_v2_Interaction_event_name_leave_channel = 626;
	int search_v2_Interaction_event_name_archive_channel = 627;
	int search_v2_Interaction_event_name_unarchive_channel = 628;
	int search_v2_Interaction_event_name_delete_channel = 629;
	int search_v2_Interaction_event_name_preview_channel = 630;
	int search_v2_Interaction_event_name_join_channel = 631;
	int search_v2_Interaction_event_name_join_huddle = 632;
	int search_v2_Interaction_event_name_copy_link = 633;
	int search_v2_Interaction_event_name_view_channels = 634;
	int search_v2_Interaction_event_name_edit_shared_space = 635;
	int search_v2_Interaction_event_name_assign_new_owner = 636;
	int search_v2_Interaction_event_name_delete_shared_space = 637;
	int search_v2_Interaction_event_name_jump_to_shared_space = 638;
	int search_v2_Interaction_event_name_view_members = 639;
	int search_v2_Interaction_event_name_add_a_channel = 640;
	int search_v2_Interaction_event_name_view_archived_channels = 641;
	int search_v2_Interaction_event_name_view_context = 642;
	int search_v2_Interaction_event_name_jump = 643;
	int search_v2_Interaction_event_name_search_messages_in_archived_channels = 644;
	/**
	 * download_file (645) and cancel_download_file (646) are adjacent, and the remaining file
	 * actions follow through 656.
	 */
	int search_v2_Interaction_event_name_download_file = 645;
	int search_v2_Interaction_event_name_cancel_download_file = 646;
	int search_v2_Interaction_event_name_share_file = 647;
	int search_v2_Interaction_event_name_add_file_to_emoji = 648;
	int search_v2_Interaction_event_name_add_file_to_sticker = 649;
	int search_v2_Interaction_event_name_open_file = 650;
	int search_v2_Interaction_event_name_open_in_browser = 651;
	int search_v2_Interaction_event_name_view_in_folder = 652;
	int search_v2_Interaction_event_name_copy_file = 653;
	int search_v2_Interaction_event_name_delete_file = 654;
	int search_v2_Interaction_event_name_open_with_other_app = 655;
	int search_v2_Interaction_event_name_search_files_in_archived_channels = 656;
	int search_v2_Interaction_event_name_open = 657;
	/**
	 * view_all_results at 658 ends the search_v2 block.
	 */
	int search_v2_Interaction_event_name_view_all_results = 658;
	/**
	 * The web_dashboard_v2 prefix spans 659 to 722, 64 codes. The dashboard_ entries take 660 to
	 * 684, and the live and past list views follow.
	 */
	int web_dashboard_v2_Interaction_event_name_page_open = 659;
	int web_dashboard_v2_Interaction_event_name_dashboard_overview_department = 660;
	int web_dashboard_v2_Interaction_event_name_dashboard_system_health_date = 661;
	int web_dashboard_v2_Interaction_event_name_dashboard_system_health_meeting_view = 662;
	int web_dashboard_v2_Interaction_event_name_dashboard_system_health_webniar_view = 663;
	int web_dashboard_v2_Interaction_event_name_dashboard_system_health_zr = 664;
	int web_dashboard_v2_Interaction_event_name_dashboard_system_health_phone_view = 665;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_timerange = 666;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_account_select = 667;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_users = 668;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_users_export = 669;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_usage = 670;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_usage_export = 671;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_location = 672;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_location_export = 673;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d = 674;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d_export = 675;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d_date = 676;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_device_export = 677;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_zoom_client_export = 678;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_zoom_client_feedback_export = 679;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_participants_export = 680;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_issues = 681;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_issues_export = 682;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_quality = 683;
	int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_quality_export = 684;
	/**
	 * The meetings_live_new_ entries take 685 to 692 and the meetings_past_new_ entries 693 to
	 * 703. The webinars views below repeat both lists in the same order, each value 19 higher:
	 * searchtype 685 becomes 704, and the past switch_old_view 703 becomes 722.
	 */
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_searchtype = 685;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_search = 686;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_advanced_search = 687;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_groupby = 688;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_add_filters = 689;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_clear_filters = 690;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_clear_quality_settings = 691;
	int web_dashboard_v2_Interaction_event_name_meetings_live_new_switch_old_view = 692;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_order = 693;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_date_range = 694;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_searchtype = 695;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_advanced_search = 696;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_groupby = 697;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_add_filters = 698;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_search = 699;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_clear_filters = 700;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_clear_quality_settings = 701;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_export = 702;
	int web_dashboard_v2_Interaction_event_name_meetings_past_new_switch_old_view = 703;
	/**
	 * Each webinars_live_new_ value here equals its meetings_live_new_ counterpart plus 19, for
	 * example groupby 688 + 19 = 707. Nothing in the code ties the two lists together, so an
	 * inserted or removed name in either list breaks any +19 mapping.
	 */
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_searchtype = 704;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_search = 705;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_advanced_search = 706;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_groupby = 707;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_add_filters = 708;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_clear_filters = 709;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_clear_quality_settings = 710;
	int web_dashboard_v2_Interaction_event_name_webinars_live_new_switch_old_view = 711;
	/**
	 * webinars_past_new_switch_old_view at 722 ends the web_dashboard_v2 block.
	 */
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_order = 712;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_date_range = 713;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_searchtype = 714;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_advanced_search = 715;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_groupby = 716;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_add_filters = 717;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_search = 718;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_clear_filters = 719;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_clear_quality_settings = 720;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_export = 721;
	int web_dashboard_v2_Interaction_event_name_webinars_past_new_switch_old_view = 722;
	/**
	 * The webinar_v2 prefix holds five codes, 723 to 727. It sits between web_dashboard_v2 and
	 * whiteboard_v2 because its prefix sorts between them.
	 */
	int webinar_v2_Interaction_event_name_add_production_studio_scene = 723;
	int webinar_v2_Interaction_event_name_add_webinar_resource_link = 724;
	int webinar_v2_Interaction_event_name_add_webinar_resource_document = 725;
	int webinar_v2_Interaction_event_name_enable_webinar_simulive_or_backstage = 726;
	int webinar_v2_Interaction_event_name_free_trial_click_event_portal = 727;
	/**
	 * The whiteboard_v2 prefix spans 728 to 829, 102 codes. Most object kinds have an add_ and an
	 * update_ entry one apart, add_card 728 and update_card 729 for example, but add_comment at
	 * 732 has no neighbour. That pushes the pairs after it onto odd add values, so parity does not
	 * tell add from update.
	 */
	int whiteboard_v2_Interaction_event_name_add_card = 728;
	int whiteboard_v2_Interaction_event_name_update_card = 729;
	int whiteboard_v2_Interaction_event_name_add_chart = 730;
	int whiteboard_v2_Interaction_event_name_update_chart = 731;
	int whiteboard_v2_Interaction_event_name_add_comment = 732;
	int whiteboard_v2_Interaction_event_name_add_connector = 733;
	int whiteboard_v2_Interaction_event_name_update_connector = 734;
	int whiteboard_v2_Interaction_event_name_add_embed = 735;
	int whiteboard_v2_Interaction_event_name_update_embed = 736;
	int whiteboard_v2_Interaction_event_name_add_frame = 737;
	int whiteboard_v2_Interaction_event_name_update_frame = 738;
	int whiteboard_v2_Interaction_event_name_add_kanban = 739;
	int whiteboard_v2_Interaction_event_name_update_kanban = 740;
	int whiteboard_v2_Interaction_event_name_add_line = 741;
	int whiteboard_v2_Interaction_event_name_update_line = 742;
	int whiteboard_v2_Interaction_event_name_add_mindmap = 743;
	int whiteboard_v2_Interaction_event_name_update_mindmap = 744;
	int whiteboard_v2_Interaction_event_name_add_obj = 745;
	int whiteboard_v2_Interaction_event_name_update_obj = 746;
	int whiteboard_v2_Interaction_event_name_add_pen = 747;
	int whiteboard_v2_Interaction_event_name_update_pen = 748;
	int whiteboard_v2_Interaction_event_name_add_shape = 749;
	int whiteboard_v2_Interaction_event_name_update_shape = 750;
	int whiteboard_v2_Interaction_event_name_add_sticky = 751;
	int whiteboard_v2_Interaction_event_name_update_sticky = 752;
	int whiteboard_v2_Interaction_event_name_add_table = 753;
	int whiteboard_v2_Interaction_event_name_update_table = 754;
	int whiteboard_v2_Interaction_event_name_add_textbox = 755;
	int whiteboard_v2_Interaction_event_name_update_textbox = 756;
	int whiteboard_v2_Interaction_event_name_add_upload = 757;
	int whiteboard_v2_Interaction_event_name_update_upload = 758;
	/**
	 * update_misc holds 760 but is declared before add_misc at 759, so this pair is swapped
	 * relative to value order.
	 */
	int whiteboard_v2_Interaction_event_name_update_misc = 760;
	int whiteboard_v2_Interaction_event_name_add_misc = 759;
	int whiteboard_v2_Interaction_event_name_convert_file_success = 761;
	int whiteboard_v2_Interaction_event_name_convert_file_fail = 762;
	/**
	 * The select_ tool entries run from select_pen at 763 through select_version_panel at 809.
	 * Later select_ entries from 814 onward lie outside that range, so 763 <= v <= 809 does not
	 * catch every select_ name.
	 */
	int whiteboard_v2_Interaction_event_name_select_pen = 763;
	int whiteboard_v2_Interaction_event_name_select_shape = 764;
	int whiteboard_v2_Interaction_event_name_select_line = 765;
	int whiteboard_v2_Interaction_event_name_select_text = 766;
	int whiteboard_v2_Interaction_event_name_select_sticky = 767;
	int whiteboard_v2_Interaction_event_name_select_comment = 768;
	int whiteboard_v2_Interaction_event_name_select_frame = 769;
	int whiteboard_v2_Interaction_event_name_select_upload = 770;
	int whiteboard_v2_Interaction_event_name_select_emoji = 771;
	int whiteboard_v2_Interaction_event_name_select_card = 772;
	int whiteboard_v2_Interaction_event_name_selct_codeblock = 773;
	int whiteboard_v2_Interaction_event_name_select_embed = 774;
	int whiteboard_v2_Interaction_event_name_select_kanban = 775;
	int whiteboard_v2_Interaction_event_name_select_mindmap = 776;
	int whiteboard_v2_Interaction_event_name_select_quickactions = 777;
	int whiteboard_v2_Interaction_event_name_select_table = 778;
	int whiteboard_v2_Interaction_event_name_select_asana = 779;
	int whiteboard_v2_Interaction_event_name_select_azure = 780;
	int whiteboard_v2_Interaction_event_name_select_jira = 781;
	int whiteboard_v2_Interaction_event_name_select_aic = 782;
	int whiteboard_v2_Interaction_event_name_select_undo = 783;
	int whiteboard_v2_Interaction_event_name_select_redo = 784;
	int whiteboard_v2_Interaction_event_name_select_delete = 785;
	int whiteboard_v2_Interaction_event_name_select_grab = 786;
	int whiteboard_v2_Interaction_event_name_select_minimap = 787;
	int whiteboard_v2_Interaction_event_name_select_zoomin = 788;
	int whiteboard_v2_Interaction_event_name_select_zoomout = 789;
	int whiteboard_v2_Interaction_event_name_select_zoom_reset = 790;
	int whiteboard_v2_Interaction_event_name_select_page_panel = 791;
	int whiteboard_v2_Interaction_event_name_select_dashboard = 792;
	int whiteboard_v2_Interaction_event_name_select_whiteboard = 793;
	int whiteboard_v2_Interaction_event_name_select_view = 794;
	int whiteboard_v2_Interaction_event_name_select_find = 795;
	int whiteboard_v2_Interaction_event_name_select_export = 796;
	int whiteboard_v2_Interaction_event_name_select_help = 797;
	int whiteboard_v2_Interaction_event_name_select_feedback = 798;
	int whiteboard_v2_Interaction_event_name_select_about = 799;
	int whiteboard_v2_Interaction_event_name_select_laser = 800;
	int whiteboard_v2_Interaction_event_name_select_comment_panel = 801;
	int whiteboard_v2_Interaction_event_name_select_presentation = 802;
	int whiteboard_v2_Interaction_event_name_select_private_mode = 803;
	int whiteboard_v2_Interaction_event_name_select_timer = 804;
	int whiteboard_v2_Interaction_event_name_select_voting = 805;
	int whiteboard_v2_Interaction_event_name_select_alleyesonme = 806;
	int whiteboard_v2_Interaction_event_name_select_facepile = 807;
	int whiteboard_v2_Interaction_event_name_select_share_panel = 808;
	int whiteboard_v2_Interaction_event_name_select_version_panel = 809;
	/**
	 * update_comment at 810 is 78 above add_comment at 732, because it was declared long after. It
	 * is not adjacent to its add entry.
	 */
	int whiteboard_v2_Interaction_event_name_update_comment = 810;
	int whiteboard_v2_Interaction_event_name_add_img = 811;
	int whiteboard_v2_Interaction_event_name_update_img = 812;
	int whiteboard_v2_Interaction_event_name_add_template = 813;
	int whiteboard_v2_Interaction_event_name_select_template = 814;
	int whiteboard_v2_Interaction_event_name_select_color = 815;
	int whiteboard_v2_Interaction_event_name_select_stroke = 816;
	int whiteboard_v2_Interaction_event_name_select_upgrade = 817;
	int whiteboard_v2_Interaction_event_name_select_more = 818;
	int whiteboard_v2_Interaction_event_name_select_report = 819;
	int whiteboard_v2_Interaction_event_name_select_follow = 820;
	int whiteboard_v2_Interaction_event_name_select_open_browser = 821;
	int whiteboard_v2_Interaction_event_name_select_duplicate = 822;
	int whiteboard_v2_Interaction_event_name_select_cloud = 823;
	int whiteboard_v2_Interaction_event_name_select_cursors = 824;
	int whiteboard_v2_Interaction_event_name_add_quickactions = 825;
	int whiteboard_v2_Interaction_event_name_select_profile = 826;
	int whiteboard_v2_Interaction_event_name_select_misc = 827;
	int whiteboard_v2_Interaction_event_name_update_aic = 828;
	/**
	 * The last two whiteboard_v2 entries take 828 and 829, ending the block at 829.
	 */
	int whiteboard_v2_Interaction_event_name_update_jira = 829;
	/**
	 * The workforce_management_v2 prefix spans 830 to 978, 149 codes. Its page_view at 830 is
	 * distinct from the page_view codes of other prefixes.
	 */
	int workforce_management_v2_Interaction_event_name_page_view = 830;
	int workforce_management_v2_Interaction_event_name_page_exit = 831;
	int workforce_management_v2_Interaction_event_name_filter_applied = 832;
	int workforce_management_v2_Interaction_event_name_filter_cleared = 833;
	int workforce_management_v2_Interaction_event_name_sort_applied = 834;
	int workforce_management_v2_Interaction_event_name_pagination = 835;
	int workforce_management_v2_Interaction_event_name_pagination_page_size_changed = 836;
	int workforce_management_v2_Interaction_event_name_bulk_action_initiated = 837;
	int workforce_management_v2_Interaction_event_name_timezone_changed = 838;
	int workforce_management_v2_Interaction_event_name_search = 839;
	int workforce_management_v2_Interaction_event_name_button_clicked = 840;
	int workforce_management_v2_Interaction_event_name_view_schedule = 841;
	/**
	 * The schedule_generation_ entries fill 842 through 850. The schedules_ editing entries
	 * continue from 851.
	 */
	int workforce_management_v2_Interaction_event_name_schedule_generation_open_duplicate_schedule_modal = 842;
	int workforce_management_v2_Interaction_event_name_schedule_generation_delete_schedule = 843;
	int workforce_management_v2_Interaction_event_name_schedule_generation_duplicate_schedule = 844;
	int workforce_management_v2_Interaction_event_name_schedule_generation_open_create_schedule_modal = 845;
	int workforce_management_v2_Interaction_event_name_schedule_generation_create_schedule = 846;
	int workforce_management_v2_Interaction_event_name_schedule_generation_open_overwrite_conflicting_schedules_modal = 847;
	int workforce_management_v2_Interaction_event_name_schedule_generation_overwrite_conflicting_schedules = 848;
	int workforce_management_v2_Interaction_event_name_schedule_generation_cancel_overwrite_conflicting_schedules = 849;
	int workforce_management_v2_Interaction_event_name_schedule_generation_overwrite_conflicting_schedules_back = 850;
	int workforce_management_v2_Interaction_event_name_schedules_change_day = 851;
	int workforce_management_v2_Interaction_event_name_schedules_cancel = 852;
	int workforce_management_v2_Interaction_event_name_schedules_save = 853;
	int workforce_management_v2_Interaction_event_name_schedules_publish = 854;
	int workforce_management_v2_Interaction_event_name_schedules_open_publish_modal = 855;
	int workforce_management_v2_Interaction_event_name_schedules_optimize = 856;
	int workforce_management_v2_Interaction_event_name_activities_open_create_activity_drawer = 857;
	int workforce_management_v2_Interaction_event_name_activities_create_activity = 858;
	int workforce_management_v2_Interaction_event_name_schedule_bulk_activity_navigation = 859;
	int workforce_management_v2_Interaction_event_name_schedules_open_work_rules_violations_drawer = 860;
	int workforce_management_v2_Interaction_event_name_schedules_close_work_rules_violations_drawer = 861;
	int workforce_management_v2_Interaction_event_name_schedules_work_rules_violations_expand_agent = 862;
	int workforce_management_v2_Interaction_event_name_schedules_disable_dynamic_sort = 863;
	int workforce_management_v2_Interaction_event_name_schedules_enable_dynamic_sort = 864;
	int workforce_management_v2_Interaction_event_name_schedules_show_hide_activity_details = 865;
	int workforce_management_v2_Interaction_event_name_schedules_pin_unpin_agent = 866;
	int workforce_management_v2_Interaction_event_name_schedules_copy_day = 867;
	int workforce_management_v2_Interaction_event_name_schedules_paste_day = 868;
	int workforce_management_v2_Interaction_event_name_schedules_clear_day = 869;
	int workforce_management_v2_Interaction_event_name_schedules_open_history_drawer = 870;
	int workforce_management_v2_Interaction_event_name_schedules_restore_and_save = 871;
	int workforce_management_v2_Interaction_event_name_schedules_add_activity = 872;
	int workforce_management_v2_Interaction_event_name_schedules_drop_activity = 873;
	int workforce_management_v2_Interaction_event_name_schedules_move_activity = 874;
	int workforce_management_v2_Interaction_event_name_schedules_resize_activity = 875;
	int workforce_management_v2_Interaction_event_name_schedules_edit_activity = 876;
	int workforce_management_v2_Interaction_event_name_schedules_delete_activity = 877;
	int workforce_management_v2_Interaction_event_name_schedules_pin_unpin_activity = 878;
	int workforce_management_v2_Interaction_event_name_schedules_lock_unlock_activity = 879;
	int workforce_management_v2_Interaction_event_name_schedules_set_default_shift_activity_activity = 880;
	int workforce_management_v2_Interaction_event_name_schedules_delete_default_shift_activity_activity = 881;
	int workforce_management_v2_Interaction_event_name_schedules_open_unsaved_changes_modal = 882;
	int workforce_management_v2_Interaction_event_name_schedules_discard_unsaved_changes = 883;
	int workforce_management_v2_Interaction_event_name_whats_new_expand_feature = 884;
	int workforce_management_v2_Interaction_event_name_whats_new_expand_all_features = 885;
	int workforce_management_v2_Interaction_event_name_whats_new_view_library_button = 886;
	int workforce_management_v2_Interaction_event_name_whats_new_open_feature_clip_modal = 887;
	int workforce_management_v2_Interaction_event_name_whats_new_close_feature_clip_modal = 888;
	int workforce_management_v2_Interaction_event_name_view_forecast_tab = 889;
	int workforce_management_v2_Interaction_event_name_page_load_forecast_tab = 890;
	int workforce_management_v2_Interaction_event_name_view_forecast_profiles_tab = 891;
	int workforce_management_v2_Interaction_event_name_page_load_forecast_profiles_tab = 892;
	int workforce_management_v2_Interaction_event_name_view_imported_data_tab = 893;
	int workforce_management_v2_Interaction_event_name_page_load_imported_data_tab = 894;
	int workforce_management_v2_Interaction_event_name_view_create_forecast_options_cta = 895;
	int workforce_management_v2_Interaction_event_name_begin_forecast_creation_cta = 896;
	int workforce_management_v2_Interaction_event_name_clear_view_forecast_filter = 897;
	int workforce_management_v2_Interaction_event_name_create_forecast = 898;
	int workforce_management_v2_Interaction_event_name_update_forecast = 899;
	int workforce_management_v2_Interaction_event_name_update_existing_long_term_forecast = 900;
	int workforce_management_v2_Interaction_event_name_view_add_scheduling_group_forecast_options = 901;
	int workforce_management_v2_Interaction_event_name_add_scheduling_group_forecast_modal = 902;
	int workforce_management_v2_Interaction_event_name_remove_scheduling_group_forecast = 903;
	int workforce_management_v2_Interaction_event_name_include_scheduling_group_forecast = 904;
	int workforce_management_v2_Interaction_event_name_exclude_scheduling_group_forecast = 905;
	int workforce_management_v2_Interaction_event_name_generate_forecast = 906;
	int workforce_management_v2_Interaction_event_name_view_historical_data_for_forecast = 907;
	int workforce_management_v2_Interaction_event_name_view_hourly_patter_breakdown_for_forecast = 908;
	int workforce_management_v2_Interaction_event_name_view_forecast_metrics_options = 909;
	int workforce_management_v2_Interaction_event_name_view_forecast_aggregated = 910;
	int workforce_management_v2_Interaction_event_name_edit_generated_forecast = 911;
	int workforce_management_v2_Interaction_event_name_save_edit_forecast_changes = 912;
	int workforce_management_v2_Interaction_event_name_cancel_edit_forecast_changes = 913;
	int workforce_management_v2_Interaction_event_name_generate_staffing_for_forecast = 914;
	int workforce_management_v2_Interaction_event_name_view_scheduled_agents_rta = 915;
	int workforce_management_v2_Interaction_event_name_view_ooa_agents_rta = 916;
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_click = 917;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_click = 918;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_click = 919;
	int workforce_management_v2_Interaction_event_name_agent_activity_click = 920;
	/**
	 * The agent request drawers repeat one six-step shape: ooo_request 921 to 926,
	 * schedule_change_request 927 to 932 and schedule_swap_request 933 to 938. Each step is 6
	 * higher than the one before, so open_drawer_new goes 921, 927, 933. Swap requests then add
	 * comment, accept and reject at 939 to 941, which the other two kinds lack.
	 */
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_open_drawer_new = 921;
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_close_drawer_new = 922;
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_submit = 923;
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_open_drawer_existing = 924;
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_close_drawer_existing = 925;
	int workforce_management_v2_Interaction_event_name_agent_ooo_request_cancel = 926;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_open_drawer_new = 927;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_close_drawer_new = 928;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_submit = 929;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_open_drawer_existing = 930;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_close_drawer_existing = 931;
	int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_cancel = 932;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_open_drawer_new = 933;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_close_drawer_new = 934;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_submit = 935;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_open_drawer_existing = 936;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_close_drawer_existing = 937;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_cancel = 938;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_comment = 939;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_accept = 940;
	int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_reject = 941;
	/**
	 * Supervisor ooo requests use seven codes, 942 to 948, including waitlist. Schedule change
	 * (949 to 953) and swap (954 to 958) requests use five each and have no waitlist or cancel
	 * entry.
	 */
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_open_drawer = 942;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_close_drawer = 943;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_approve = 944;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_decline = 945;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_cancel = 946;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_waitlist = 947;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_comment = 948;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_open_drawer = 949;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_close_drawer = 950;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_approve = 951;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_decline = 952;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_comment = 953;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_open_drawer = 954;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_close_drawer = 955;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_approve = 956;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_decline = 957;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_comment = 958;
	int workforce_management_v2_Interaction_event_name_automation_rule_open_drawer = 959;
	int workforce_management_v2_Interaction_event_name_automation_rule_close_drawer = 960;
	int workforce_management_v2_Interaction_event_name_automation_rule_create = 961;
	int workforce_management_v2_Interaction_event_name_automation_rule_update = 962;
	int workforce_management_v2_Interaction_event_name_automation_rule_delete = 963;
	int workforce_management_v2_Interaction_event_name_automation_rule_activate = 964;
	int workforce_management_v2_Interaction_event_name_automation_rule_deactivate = 965;
	/**
	 * schedules_close_unsaved_changes_modal is 966, 84 above the open entry at 882. It was
	 * declared after the automation rule entries rather than next to its counterpart.
	 */
	int workforce_management_v2_Interaction_event_name_schedules_close_unsaved_changes_modal = 966;
	/**
	 * The bulk supervisor and automation entries fill 967 to 978. 978 ends the
	 * workforce_management_v2 block.
	 */
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_approve = 967;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_decline = 968;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_waitlist = 969;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_comment = 970;
	int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_cancel = 971;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_approve = 972;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_decline = 973;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_comment = 974;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_approve = 975;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_decline = 976;
	int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_comment = 977;
	int workforce_management_v2_Interaction_event_name_automation_rule_bulk_delete = 978;
	/**
	 * The billing prefix covers nine codes, 979 to 987. Its cancel (979) differs from the phone_v2
	 * cancel (436) and the events cancel (1485).
	 */
	int zoom_billing_v2_Interaction_event_name_cancel = 979;
	int zoom_billing_v2_Interaction_event_name_manage = 980;
	int zoom_billing_v2_Interaction_event_name_confirm_cancellation = 981;
	int zoom_billing_v2_Interaction_event_name_keep_plan = 982;
	int zoom_billing_v2_Interaction_event_name_dispute_charges = 983;
	int zoom_billing_v2_Interaction_event_name_switch_plan = 984;
	int zoom_billing_v2_Interaction_event_name_pause_plan = 985;
	int zoom_billing_v2_Interaction_event_name_get_offer = 986;
	int zoom_billing_v2_Interaction_event_name_switch_to_monthly = 987;
	/**
	 * The docs prefix spans 988 to 1438, 451 codes, about a quarter of the 1798 real event codes.
	 * Its entries follow declaration order and do not group all of one feature together, so a
	 * range test must be checked against the names it is meant to cover.
	 */
	int zoom_docs_v2_Interaction_event_name_page_view = 988;
	int zoom_docs_v2_Interaction_event_name_app_enter = 989;
	int zoom_docs_v2_Interaction_event_name_app_exit = 990;
	int zoom_docs_v2_Interaction_event_name_meeting_list_viewed = 991;
	int zoom_docs_v2_Interaction_event_name_show_meeting_detail = 992;
	int zoom_docs_v2_Interaction_event_name_click_file_of_meeting = 993;
	int zoom_docs_v2_Interaction_event_name_click_summary_for_all = 994;
	int zoom_docs_v2_Interaction_event_name_click_personal_summary_doc = 995;
	int zoom_docs_v2_Interaction_event_name_create_window_view = 996;
	int zoom_docs_v2_Interaction_event_name_create_summary_doc = 997;
	int zoom_docs_v2_Interaction_event_name_share_window_view = 998;
	int zoom_docs_v2_Interaction_event_name_share_summary_doc = 999;
	int zoom_docs_v2_Interaction_event_name_click_send_by = 1000;
	int zoom_docs_v2_Interaction_event_name_doc_page_reaction_notify_clicked = 1001;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_tab_click = 1002;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_confirm = 1003;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_cancel = 1004;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_tab_click = 1005;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_add_tab = 1006;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_add_tab_confirm = 1007;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_add_tab_cancel = 1008;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_tab_file_list_switch = 1009;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_tab_menu_click = 1010;
	int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_template_click = 1011;
	int zoom_docs_v2_Interaction_event_name_doc_templ_open_template_modal = 1012;
	int zoom_docs_v2_Interaction_event_name_meeting_open_in_docs = 1013;
	int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_created = 1014;
	int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_cancel = 1015;
	int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_save = 1016;
	int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_clicked = 1017;
	int zoom_docs_v2_Interaction_event_name_meeting_summary_view_more = 1018;
	int zoom_docs_v2_Interaction_event_name_meeting_summary_view_less = 1019;
	int zoom_docs_v2_Interaction_event_name_app_create_database = 1020;
	int zoom_docs_v2_Interaction_event_name_app_create_doc = 1021;
	int zoom_docs_v2_Interaction_event_name_app_create_page = 1022;
	int zoom_docs_v2_Interaction_event_name_sdk_editor_open = 1023;
	int zoom_docs_v2_Interaction_event_name_app_notification_panel_menu_action = 1024;
	int zoom_docs_v2_Interaction_event_name_app_notification_item_click = 1025;
	int zoom_docs_v2_Interaction_event_name_app_notification_item_menu_action = 1026;
	int zoom_docs_v2_Interaction_event_name_doc_templ_create_blank_doc = 1027;
	int zoom_docs_v2_Interaction_event_name_show_template_banner = 1028;
	int zoom_docs_v2_Interaction_event_name_template_banner_close_btn_clicked = 1029;
	int zoom_docs_v2_Interaction_event_name_template_banner_all_btn_clicked = 1030;
	int zoom_docs_v2_Interaction_event_name_template_banner_use_btn_clicked = 1031;
	int zoom_docs_v2_Interaction_event_name_template_banner_preview_btn_clicked = 1032;
	int zoom_docs_v2_Interaction_event_name_show_guided_tour = 1033;
	int zoom_docs_v2_Interaction_event_name_guided_tour_close_btn_clicked = 1034;
	int zoom_docs_v2_Interaction_event_name_guided_tour_explore_btn_clicked = 1035;
	int zoom_docs_v2_Interaction_event_name_guided_tour_entry_clicked = 1036;
	int zoom_docs_v2_Interaction_event_name_guided_tour_start_btn_clicked = 1037;
	int zoom_docs_v2_Interaction_event_name_guided_tour_next_btn_clicked = 1038;
	int zoom_docs_v2_Interaction_event_name_guided_tour_dismiss_btn_clicked = 1039;
	int zoom_docs_v2_Interaction_event_name_guided_tour_done_btn_clicked = 1040;
	int zoom_docs_v2_Interaction_event_name_start_with_display = 1041;
	int zoom_docs_v2_Interaction_event_name_new_feature_show_tip = 1042;
	int zoom_docs_v2_Interaction_event_name_new_feature_click_tip = 1043;
	int zoom_docs_v2_Interaction_event_name_comment_textmenu_click = 1044;
	int zoom_docs_v2_Interaction_event_name_comment_popmenu_click = 1045;
	int zoom_docs_v2_Interaction_event_name_comment_blockmenu_click = 1046;
	int zoom_docs_v2_Interaction_event_name_comment_bubble_click = 1047;
	int zoom_docs_v2_Interaction_event_name_inline_embed_long_press = 1048;
	int zoom_docs_v2_Interaction_event_name_paragraph_end_long_press = 1049;
	int zoom_docs_v2_Interaction_event_name_text_long_press = 1050;
	int zoom_docs_v2_Interaction_event_name_table_cell_long_press = 1051;
	int zoom_docs_v2_Interaction_event_name_block_long_press = 1052;
	int zoom_docs_v2_Interaction_event_name_text_double_click = 1053;
	int zoom_docs_v2_Interaction_event_name_link_blot_double_click = 1054;
	int zoom_docs_v2_Interaction_event_name_table_cell_text_double_click = 1055;
	int zoom_docs_v2_Interaction_event_name_textual_block_click = 1056;
	int zoom_docs_v2_Interaction_event_name_scroll_left_to_select_table = 1057;
	int zoom_docs_v2_Interaction_event_name_scroll_right_to_select_table = 1058;
	int zoom_docs_v2_Interaction_event_name_scroll_left_to_select_block = 1059;
	int zoom_docs_v2_Interaction_event_name_scroll_right_to_select_block = 1060;
	int zoom_docs_v2_Interaction_event_name_mobile_link_preview_click = 1061;
	int zoom_docs_v2_Interaction_event_name_unsupported_file_click = 1062;
	int zoom_docs_v2_Interaction_event_name_drag_to_select_text = 1063;
	int zoom_docs_v2_Interaction_event_name_drag_to_select_table_cell = 1064;
	int zoom_docs_v2_Interaction_event_name_app_create_folder = 1065;
	int zoom_docs_v2_Interaction_event_name_app_create_space = 1066;
	int zoom_docs_v2_Interaction_event_name_app_open_in_homepage = 1067;
	int zoom_docs_v2_Interaction_event_name_app_import_show_dialog = 1068;
	int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_visible = 1069;
	int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_invisible = 1070;
	int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_click2show = 1071;
	int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_click2hide = 1072;
	int zoom_docs_v2_Interaction_event_name_doc_block_plus_click = 1073;
	int zoom_docs_v2_Interaction_event_name_doc_slash_activate = 1074;
	int zoom_docs_v2_Interaction_event_name_doc_slash_search = 1075;
	int zoom_docs_v2_Interaction_event_name_doc_slash_quit_by_input = 1076;
	int zoom_docs_v2_Interaction_event_name_doc_insert_block = 1077;
	int zoom_docs_v2_Interaction_event_name_doc_command_action = 1078;
	int zoom_docs_v2_Interaction_event_name_doc_drag_complete = 1079;
	int zoom_docs_v2_Interaction_event_name_doc_ai_outline_entry = 1080;
	int zoom_docs_v2_Interaction_event_name_doc_ai_blank_shortcut = 1081;
	int zoom_docs_v2_Interaction_event_name_doc_ai_slash_entry = 1082;
	/**
	 * From 1093 to 1100, generation and revision entries alternate with generation on odd values:
	 * generate 1093/1094, refine 1095/1096, switch 1097/1098 and re_generate 1099/1100. The
	 * reference pair at 1103/1104 keeps that parity, but outline, generation and revision at 1105
	 * to 1107 do not.
	 */
	int zoom_docs_v2_Interaction_event_name_doc_ai_plus_entry = 1083;
	int zoom_docs_v2_Interaction_event_name_doc_ai_insert_entry = 1084;
	int zoom_docs_v2_Interaction_event_name_doc_ai_toolbar_entry = 1085;
	int zoom_docs_v2_Interaction_event_name_doc_ai_block_menu_entry = 1086;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_prompt_tag = 1087;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_prompt_tag = 1088;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_background = 1089;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generate_width_background = 1090;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_generate_width_meeting = 1091;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_generate_width_meeting = 1092;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_generate = 1093;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_generate = 1094;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_refine = 1095;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_refine = 1096;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_switch = 1097;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_switch = 1098;
	/**
	 * The docs close is 1109, separate from the meetings_v2 close (368), the phone_v2 close (392)
	 * and the events close (1489).
	 */
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_re_generate = 1099;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_re_generate = 1100;
	int zoom_docs_v2_Interaction_event_name_doc_ai_keep = 1101;
	int zoom_docs_v2_Interaction_event_name_doc_ai_use_result = 1102;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation_reference = 1103;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision_reference = 1104;
	int zoom_docs_v2_Interaction_event_name_doc_ai_outline = 1105;
	int zoom_docs_v2_Interaction_event_name_doc_ai_generation = 1106;
	int zoom_docs_v2_Interaction_event_name_doc_ai_revision = 1107;
	int zoom_docs_v2_Interaction_event_name_doc_ai_stop = 1108;
	int zoom_docs_v2_Interaction_event_name_close = 1109;
	int zoom_docs_v2_Interaction_event_name_get_started = 1110;
	int zoom_docs_v2_Interaction_event_name_window_displayed = 1111;
	int zoom_docs_v2_Interaction_event_name_window_clicked = 1112;
	int zoom_docs_v2_Interaction_event_name_send_invite_to_collaborators = 1113;
	int zoom_docs_v2_Interaction_event_name_share_setting_popover = 1114;
	int zoom_docs_v2_Interaction_event_name_collaborator_role_change = 1115;
	int zoom_docs_v2_Interaction_event_name_recommended_user_clicked = 1116;
	int zoom_docs_v2_Interaction_event_name_collaborator_recommended_list_displayed = 1117;
	int zoom_docs_v2_Interaction_event_name_link_access_role_clicked = 1118;
	int zoom_docs_v2_Interaction_event_name_link_access_scope_clicked = 1119;
	int zoom_docs_v2_Interaction_event_name_copy_link = 1120;
	int zoom_docs_v2_Interaction_event_name_share_panel_displayed = 1121;
	int zoom_docs_v2_Interaction_event_name_share_docs_list = 1122;
	int zoom_docs_v2_Interaction_event_name_new_file_button = 1123;
	int zoom_docs_v2_Interaction_event_name_new_file_shared = 1124;
	int zoom_docs_v2_Interaction_event_name_share_doc = 1125;
	int zoom_docs_v2_Interaction_event_name_search = 1126;
	int zoom_docs_v2_Interaction_event_name_file_name_clicked = 1127;
	int zoom_docs_v2_Interaction_event_name_hover = 1128;
	int zoom_docs_v2_Interaction_event_name_how_to_use = 1129;
	int zoom_docs_v2_Interaction_event_name_ai_panel_displayed = 1130;
	int zoom_docs_v2_Interaction_event_name_ai_preset_action_clicked = 1131;
	int zoom_docs_v2_Interaction_event_name_ai_result_action = 1132;
	int zoom_docs_v2_Interaction_event_name_ai_input_mention = 1133;
	int zoom_docs_v2_Interaction_event_name_ai_click_ref = 1134;
	int zoom_docs_v2_Interaction_event_name_ai_send_propmpt = 1135;
	int zoom_docs_v2_Interaction_event_name_ai_instant_translate = 1136;
	int zoom_docs_v2_Interaction_event_name_ai_preset_prompt_clicked = 1137;
	int zoom_docs_v2_Interaction_event_name_ai_sentence_completion_show = 1138;
	int zoom_docs_v2_Interaction_event_name_ai_sentence_completion_apply = 1139;
	int zoom_docs_v2_Interaction_event_name_ai_grammar_view = 1140;
	int zoom_docs_v2_Interaction_event_name_ai_grammar_apply = 1141;
	int zoom_docs_v2_Interaction_event_name_ai_grammar_ignore = 1142;
	int zoom_docs_v2_Interaction_event_name_ai_click_my_meetings = 1143;
	int zoom_docs_v2_Interaction_event_name_ai_create_doc_for_meeting = 1144;
	int zoom_docs_v2_Interaction_event_name_ai_pick_template = 1145;
	int zoom_docs_v2_Interaction_event_name_ai_create_doc_from_template = 1146;
	int zoom_docs_v2_Interaction_event_name_search_result_closed = 1147;
	int zoom_docs_v2_Interaction_event_name_search_result_clicked = 1148;
	int zoom_docs_v2_Interaction_event_name_search_result_display = 1149;
	int zoom_docs_v2_Interaction_event_name_anonymous_popup_signin_finished = 1150;
	int zoom_docs_v2_Interaction_event_name_anonymous_popup_signin_clicked = 1151;
	int zoom_docs_v2_Interaction_event_name_anonymous_ob_popuped = 1152;
	int zoom_docs_v2_Interaction_event_name_doc_info_item_load_more_clicked = 1153;
	int zoom_docs_v2_Interaction_event_name_doc_info_item_clicked = 1154;
	int zoom_docs_v2_Interaction_event_name_doc_info_tabs_viewed = 1155;
	int zoom_docs_v2_Interaction_event_name_doc_info_time_range_changed = 1156;
	int zoom_docs_v2_Interaction_event_name_doc_menu_item_value_changed = 1157;
	int zoom_docs_v2_Interaction_event_name_doc_menu_item_clicked = 1158;
	int zoom_docs_v2_Interaction_event_name_webview_crash = 1159;
	int zoom_docs_v2_Interaction_event_name_create_to_share = 1160;
	int zoom_docs_v2_Interaction_event_name_template_create_personally = 1161;
	int zoom_docs_v2_Interaction_event_name_hover_template = 1162;
	int zoom_docs_v2_Interaction_event_name_open_doc_for_myself = 1163;
	int zoom_docs_v2_Interaction_event_name_cancel_share_doc = 1164;
	int zoom_docs_v2_Interaction_event_name_confirm_share_doc = 1165;
	int zoom_docs_v2_Interaction_event_name_file_name_hovered = 1166;
	int zoom_docs_v2_Interaction_event_name_notes_created_personally = 1167;
	int zoom_docs_v2_Interaction_event_name_take_note_button = 1168;
	int zoom_docs_v2_Interaction_event_name_load_template = 1169;
	int zoom_docs_v2_Interaction_event_name_doc_info_privacy_changed = 1170;
	int zoom_docs_v2_Interaction_event_name_homepage_banner_displayed = 1171;
	int zoom_docs_v2_Interaction_event_name_homepage_banner_clicked = 1172;
	/**
	 * The doc_comment_ entries here fill 1173 to 1188. doc_comment_create_comment and
	 * doc_comment_card_active come later at 1324 and 1325, so these sixteen values do not cover
	 * every comment event.
	 */
	int zoom_docs_v2_Interaction_event_name_doc_comment_create_database_comment = 1173;
	int zoom_docs_v2_Interaction_event_name_doc_comment_fetch_database_comment = 1174;
	int zoom_docs_v2_Interaction_event_name_doc_comment_history_switch = 1175;
	int zoom_docs_v2_Interaction_event_name_doc_comment_delete_comment_clicked = 1176;
	int zoom_docs_v2_Interaction_event_name_doc_comment_update_clicked = 1177;
	int zoom_docs_v2_Interaction_event_name_doc_comment_delete_thread_clicked = 1178;
	int zoom_docs_v2_Interaction_event_name_doc_comment_change_thread_status_clicked = 1179;
	int zoom_docs_v2_Interaction_event_name_doc_comment_create_clicked = 1180;
	int zoom_docs_v2_Interaction_event_name_doc_comment_open_by_link = 1181;
	int zoom_docs_v2_Interaction_event_name_doc_comment_jump_button_clicked = 1182;
	int zoom_docs_v2_Interaction_event_name_doc_comment_card_link_clicked = 1183;
	int zoom_docs_v2_Interaction_event_name_doc_comment_card_next_clicked = 1184;
	int zoom_docs_v2_Interaction_event_name_doc_comment_card_pre_clicked = 1185;
	int zoom_docs_v2_Interaction_event_name_doc_comment_card_clicked = 1186;
	int zoom_docs_v2_Interaction_event_name_doc_comment_bubble_clicked = 1187;
	int zoom_docs_v2_Interaction_event_name_doc_comment_box_clicked = 1188;
	int zoom_docs_v2_Interaction_event_name_ai_create_doc_from_meeting = 1189;
	int zoom_docs_v2_Interaction_event_name_ai_doc_start_insert_meeting_summary = 1190;
	int zoom_docs_v2_Interaction_event_name_ai_meeting_template_loading = 1191;
	int zoom_docs_v2_Interaction_event_name_ai_doc_empty_meeting_data = 1192;
	int zoom_docs_v2_Interaction_event_name_ai_doc_close_meeting_summary = 1193;
	int zoom_docs_v2_Interaction_event_name_ai_doc_open_meeting_summary = 1194;
	int zoom_docs_v2_Interaction_event_name_ai_doc_meetings_change_filter = 1195;
	int zoom_docs_v2_Interaction_event_name_ai_doc_goto_meeting_summary_support = 1196;
	int zoom_docs_v2_Interaction_event_name_ai_doc_trigger_insert_meeting_summary = 1197;
	int zoom_docs_v2_Interaction_event_name_doc_info_item_viewed = 1198;
	int zoom_docs_v2_Interaction_event_name_doc_info_editor_show_changed = 1199;
	int zoom_docs_v2_Interaction_event_name_space_create_confirm = 1200;
	int zoom_docs_v2_Interaction_event_name_show_import = 1201;
	int zoom_docs_v2_Interaction_event_name_show_template = 1202;
	int zoom_docs_v2_Interaction_event_name_doc_create = 1203;
	int zoom_docs_v2_Interaction_event_name_space_home_more_click = 1204;
	int zoom_docs_v2_Interaction_event_name_space_home_invite_click = 1205;
	int zoom_docs_v2_Interaction_event_name_space_home_member_click = 1206;
	int zoom_docs_v2_Interaction_event_name_space_create_cancel = 1207;
	int zoom_docs_v2_Interaction_event_name_space_new_space = 1208;
	int zoom_docs_v2_Interaction_event_name_join_channel_click = 1209;
	int zoom_docs_v2_Interaction_event_name_join_channel_show = 1210;
	int zoom_docs_v2_Interaction_event_name_join_channel_close = 1211;
	int zoom_docs_v2_Interaction_event_name_doc_mobile_text_pop_menu_clicked = 1212;
	int zoom_docs_v2_Interaction_event_name_doc_mobile_block_menu_clicked = 1213;
	int zoom_docs_v2_Interaction_event_name_doc_mobile_text_menu_clicked = 1214;
	int zoom_docs_v2_Interaction_event_name_doc_date_format_clicked = 1215;
	int zoom_docs_v2_Interaction_event_name_doc_date_time_clicked = 1216;
	int zoom_docs_v2_Interaction_event_name_doc_date_remind_clicked = 1217;
	int zoom_docs_v2_Interaction_event_name_ai_oneclick_hide = 1218;
	int zoom_docs_v2_Interaction_event_name_ai_oneclick_cancel_unlock = 1219;
	int zoom_docs_v2_Interaction_event_name_ai_oneclick_confirm_unlock = 1220;
	int zoom_docs_v2_Interaction_event_name_ai_oneclick_click_unlock = 1221;
	int zoom_docs_v2_Interaction_event_name_ai_oneclick_displayed = 1222;
	int zoom_docs_v2_Interaction_event_name_display_permission_dialog = 1223;
	int zoom_docs_v2_Interaction_event_name_ab_doc_click_create_from_meetings_cta = 1224;
	int zoom_docs_v2_Interaction_event_name_ab_doc_view_homepage = 1225;
	int zoom_docs_v2_Interaction_event_name_ab_doc_first_view_homepage = 1226;
	int zoom_docs_v2_Interaction_event_name_doc_templ_card_in_view = 1227;
	int zoom_docs_v2_Interaction_event_name_doc_templ_more_templates = 1228;
	int zoom_docs_v2_Interaction_event_name_doc_templ_save_to_templates = 1229;
	int zoom_docs_v2_Interaction_event_name_doc_templ_use_template = 1230;
	int zoom_docs_v2_Interaction_event_name_doc_templ_open_template_tab = 1231;
	int zoom_docs_v2_Interaction_event_name_doc_templ_click_preview_cta = 1232;
	int zoom_docs_v2_Interaction_event_name_folder_create = 1233;
	int zoom_docs_v2_Interaction_event_name_sidebar_mydocs_clicked = 1234;
	int zoom_docs_v2_Interaction_event_name_doc_create_from_meetings = 1235;
	int zoom_docs_v2_Interaction_event_name_sidebar_recent_clicked = 1236;
	int zoom_docs_v2_Interaction_event_name_notification_maskasallread_clicked = 1237;
	int zoom_docs_v2_Interaction_event_name_notification_setting_clicked = 1238;
	int zoom_docs_v2_Interaction_event_name_notification_item_clicked = 1239;
	int zoom_docs_v2_Interaction_event_name_sidebar_notification_clicked = 1240;
	int zoom_docs_v2_Interaction_event_name_sidebar_opened = 1241;
	int zoom_docs_v2_Interaction_event_name_sidebar_closed = 1242;
	int zoom_docs_v2_Interaction_event_name_search_panel_closed = 1243;
	int zoom_docs_v2_Interaction_event_name_search_panel_display = 1244;
	int zoom_docs_v2_Interaction_event_name_doc_exit = 1245;
	int zoom_docs_v2_Interaction_event_name_doc_starred = 1246;
	int zoom_docs_v2_Interaction_event_name_ai_meeting_cancel_clicked = 1247;
	int zoom_docs_v2_Interaction_event_name_ai_meeting_close_clicked = 1248;
	int zoom_docs_v2_Interaction_event_name_requesthost_by_email_clicked = 1249;
	int zoom_docs_v2_Interaction_event_name_requesthost_by_chat_clicked = 1250;
	int zoom_docs_v2_Interaction_event_name_sidebar_mymeetings_clicked = 1251;
	int zoom_docs_v2_Interaction_event_name_sidebar_sharedwithme_clicked = 1252;
	int zoom_docs_v2_Interaction_event_name_sidebar_starred_clicked = 1253;
	int zoom_docs_v2_Interaction_event_name_create_page_button_clicked = 1254;
	/**
	 * create_blank_templ holds 1256 but is declared before create_templ_from_doc at 1255, a
	 * swapped pair in source order.
	 */
	int zoom_docs_v2_Interaction_event_name_create_blank_templ = 1256;
	int zoom_docs_v2_Interaction_event_name_create_templ_from_doc = 1255;
	int zoom_docs_v2_Interaction_event_name_templ_preview_quick_operation_clicked = 1257;
	int zoom_docs_v2_Interaction_event_name_templ_previewed_in_modal = 1258;
	int zoom_docs_v2_Interaction_event_name_templ_viewed_in_editor = 1259;
	int zoom_docs_v2_Interaction_event_name_start_with_in_editor_clicked = 1260;
	/**
	 * The datatable_ entries from 1261 to 1284 form one run. Further datatable_ codes appear at
	 * 1295, 1296, 1301, 1302, 1330 to 1339 and 1413, so no single range covers them all.
	 */
	int zoom_docs_v2_Interaction_event_name_datatable_content_update = 1261;
	int zoom_docs_v2_Interaction_event_name_datatable_toolbar_click = 1262;
	int zoom_docs_v2_Interaction_event_name_datatable_view_show = 1263;
	int zoom_docs_v2_Interaction_event_name_doc_insert_datatable = 1264;
	int zoom_docs_v2_Interaction_event_name_datatable_add_view_show = 1265;
	int zoom_docs_v2_Interaction_event_name_datatable_row_setting_show = 1266;
	int zoom_docs_v2_Interaction_event_name_datatable_group_update = 1267;
	int zoom_docs_v2_Interaction_event_name_datatable_sort_update = 1268;
	int zoom_docs_v2_Interaction_event_name_datatable_filter_update = 1269;
	int zoom_docs_v2_Interaction_event_name_datatable_primary_update = 1270;
	int zoom_docs_v2_Interaction_event_name_datatable_column_add = 1271;
	int zoom_docs_v2_Interaction_event_name_datatable_row_add = 1272;
	int zoom_docs_v2_Interaction_event_name_datatable_chart_click = 1273;
	int zoom_docs_v2_Interaction_event_name_datatable_chart_edit = 1274;
	int zoom_docs_v2_Interaction_event_name_datatable_chart_add = 1275;
	int zoom_docs_v2_Interaction_event_name_datatable_form_submit = 1276;
	int zoom_docs_v2_Interaction_event_name_datatable_form_publish_unpublish = 1277;
	int zoom_docs_v2_Interaction_event_name_datatable_view_delete = 1278;
	int zoom_docs_v2_Interaction_event_name_datatable_column_delete = 1279;
	int zoom_docs_v2_Interaction_event_name_datatable_column_edit = 1280;
	int zoom_docs_v2_Interaction_event_name_datatable_view_edit = 1281;
	int zoom_docs_v2_Interaction_event_name_datatable_view_add = 1282;
	int zoom_docs_v2_Interaction_event_name_datatable_column_menu_show = 1283;
	int zoom_docs_v2_Interaction_event_name_datatable_menu_click = 1284;
	int zoom_docs_v2_Interaction_event_name_doc_inline_timer_start = 1285;
	int zoom_docs_v2_Interaction_event_name_doc_inline_timer_pause = 1286;
	int zoom_docs_v2_Interaction_event_name_doc_inline_timer_select = 1287;
	int zoom_docs_v2_Interaction_event_name_doc_inline_timer_modify = 1288;
	int zoom_docs_v2_Interaction_event_name_doc_inline_timer_reset = 1289;
	int zoom_docs_v2_Interaction_event_name_show_follow_my_view_manually = 1290;
	int zoom_docs_v2_Interaction_event_name_show_follow_my_view_for_tutorial = 1291;
	int zoom_docs_v2_Interaction_event_name_ab_follow_my_view = 1292;
	int zoom_docs_v2_Interaction_event_name_doc_calendar_permission_change = 1293;
	int zoom_docs_v2_Interaction_event_name_doc_calendar_edit_in_docs = 1294;
	int zoom_docs_v2_Interaction_event_name_datatable_relation_column_more_in_search_clicked = 1295;
	int zoom_docs_v2_Interaction_event_name_datatable_relation_column_view_detail_page_clicked = 1296;
	/**
	 * anonymous_signin_tooltip_opened holds 1298 but is declared before the closed entry at 1297,
	 * another pair swapped relative to value order.
	 */
	int zoom_docs_v2_Interaction_event_name_anonymous_signin_tooltip_opened = 1298;
	int zoom_docs_v2_Interaction_event_name_anonymous_signin_tooltip_closed = 1297;
	int zoom_docs_v2_Interaction_event_name_anonymous_signin_button_clicked = 1299;
	int zoom_docs_v2_Interaction_event_name_follow_my_view_clicked = 1300;
	int zoom_docs_v2_Interaction_event_name_datatable_form_share = 1301;
	int zoom_docs_v2_Interaction_event_name_datatable_form_edit = 1302;
	int zoom_docs_v2_Interaction_event_name_take_private_notes_button_clicked = 1303;
	int zoom_docs_v2_Interaction_event_name_start_collaborating_clicked = 1304;
	int zoom_docs_v2_Interaction_event_name_in_meeting_share_cancelled = 1305;
	int zoom_docs_v2_Interaction_event_name_window_closed = 1306;
	int zoom_docs_v2_Interaction_event_name_in_meeting_share_access_changed = 1307;
	int zoom_docs_v2_Interaction_event_name_permission_setting_window_displayed = 1308;
	int zoom_docs_v2_Interaction_event_name_collaborate_button_clicked = 1309;
	int zoom_docs_v2_Interaction_event_name_open_privately_clicked = 1310;
	int zoom_docs_v2_Interaction_event_name_search_result_rendered = 1311;
	int zoom_docs_v2_Interaction_event_name_search_box_clicked = 1312;
	int zoom_docs_v2_Interaction_event_name_docs_tabs_clicked = 1313;
	int zoom_docs_v2_Interaction_event_name_file_picker_tab_switched = 1314;
	int zoom_docs_v2_Interaction_event_name_file_picker_opened = 1315;
	int zoom_docs_v2_Interaction_event_name_go_back_to_template_list = 1316;
	int zoom_docs_v2_Interaction_event_name_create_from_template_to_open_privately = 1317;
	int zoom_docs_v2_Interaction_event_name_preview_the_next_template = 1318;
	int zoom_docs_v2_Interaction_event_name_preview_the_previous_template = 1319;
	int zoom_docs_v2_Interaction_event_name_template_preview_clicked = 1320;
	int zoom_docs_v2_Interaction_event_name_create_from_template_to_collaborate = 1321;
	int zoom_docs_v2_Interaction_event_name_import_to_collaborate_button_clicked = 1322;
	int zoom_docs_v2_Interaction_event_name_create_to_collaborate_button_clicked = 1323;
	int zoom_docs_v2_Interaction_event_name_doc_comment_create_comment = 1324;
	int zoom_docs_v2_Interaction_event_name_doc_comment_card_active = 1325;
	int zoom_docs_v2_Interaction_event_name_doc_page_reaction_clicked = 1326;
	int zoom_docs_v2_Interaction_event_name_doc_mobile_keyboard_visible = 1327;
	int zoom_docs_v2_Interaction_event_name_doc_input_focus = 1328;
	int zoom_docs_v2_Interaction_event_name_doc_focus_by_user_action = 1329;
	int zoom_docs_v2_Interaction_event_name_datatable_synced_table_view = 1330;
	int zoom_docs_v2_Interaction_event_name_datatable_synced_table_edit = 1331;
	int zoom_docs_v2_Interaction_event_name_datatable_synced_table_create = 1332;
	int zoom_docs_v2_Interaction_event_name_datatable_column_visible = 1333;
	int zoom_docs_v2_Interaction_event_name_datatable_subrow_create = 1334;
	int zoom_docs_v2_Interaction_event_name_datatable_subrow_init = 1335;
	int zoom_docs_v2_Interaction_event_name_doc_select_color = 1336;
	int zoom_docs_v2_Interaction_event_name_datatable_row_delete = 1337;
	int zoom_docs_v2_Interaction_event_name_datatable_into_viewport = 1338;
	int zoom_docs_v2_Interaction_event_name_datatable_change = 1339;
	int zoom_docs_v2_Interaction_event_name_doc_clicked = 1340;
	int zoom_docs_v2_Interaction_event_name_ab_doc_first_interact = 1341;
	int zoom_docs_v2_Interaction_event_name_toggle_mention_notify = 1342;
	int zoom_docs_v2_Interaction_event_name_ai_datatable_analyze_send = 1343;
	int zoom_docs_v2_Interaction_event_name_ai_datatable_analyze_choose_preset = 1344;
	int zoom_docs_v2_Interaction_event_name_show_follow_my_view_smart = 1345;
	int zoom_docs_v2_Interaction_event_name_doc_skip_auto_show_templates = 1346;
	int zoom_docs_v2_Interaction_event_name_ai_recording_generate_summary = 1347;
	int zoom_docs_v2_Interaction_event_name_ai_recording_stop = 1348;
	int zoom_docs_v2_Interaction_event_name_ai_recording_start = 1349;
	int zoom_docs_v2_Interaction_event_name_ai_recording_create = 1350;
	int zoom_docs_v2_Interaction_event_name_presentation_enter = 1351;
	int zoom_docs_v2_Interaction_event_name_presentation_exit = 1352;
	int zoom_docs_v2_Interaction_event_name_presentation_duration = 1353;
	int zoom_docs_v2_Interaction_event_name_change_meeting_tab = 1354;
	int zoom_docs_v2_Interaction_event_name_meeting_list_filter_selection = 1355;
	int zoom_docs_v2_Interaction_event_name_filter_recurring_meeting = 1356;
	int zoom_docs_v2_Interaction_event_name_click_cloud_recording = 1357;
	int zoom_docs_v2_Interaction_event_name_click_cloud_recording_action = 1358;
	int zoom_docs_v2_Interaction_event_name_click_summary = 1359;
	int zoom_docs_v2_Interaction_event_name_click_summary_action = 1360;
	int zoom_docs_v2_Interaction_event_name_view_meeting_detail = 1361;
	int zoom_docs_v2_Interaction_event_name_browse_other_recurring_meeting = 1362;
	int zoom_docs_v2_Interaction_event_name_click_files_of_meeting = 1363;
	int zoom_docs_v2_Interaction_event_name_restore_meeting_summary = 1364;
	int zoom_docs_v2_Interaction_event_name_click_summary_for_all_drive = 1365;
	int zoom_docs_v2_Interaction_event_name_view_drive_source_client_home = 1366;
	int zoom_docs_v2_Interaction_event_name_view_drive_source_web_home = 1367;
	int zoom_docs_v2_Interaction_event_name_view_drive_source_files_location = 1368;
	int zoom_docs_v2_Interaction_event_name_view_drive_source_web_portal = 1369;
	int zoom_docs_v2_Interaction_event_name_view_drive_source_zwa = 1370;
	int zoom_docs_v2_Interaction_event_name_drive_home_loaded = 1371;
	int zoom_docs_v2_Interaction_event_name_drive_search_activated = 1372;
	int zoom_docs_v2_Interaction_event_name_drive_recent_file_filter_activated = 1373;
	int zoom_docs_v2_Interaction_event_name_drive_recent_file_opened = 1374;
	int zoom_docs_v2_Interaction_event_name_drive_my_files_tab_clicked = 1375;
	int zoom_docs_v2_Interaction_event_name_drive_my_files_search_activated = 1376;
	int zoom_docs_v2_Interaction_event_name_drive_my_files_filter_activated = 1377;
	int zoom_docs_v2_Interaction_event_name_drive_my_files_folder_opened = 1378;
	/**
	 * Each drive_*_opened entry equals its drive_*_created entry plus 6: doc 1389 to 1395,
	 * whiteboard 1390 to 1396 and so on up to folder 1394 to 1400. The generic drive_file_created
	 * and drive_file_opened then sit one apart at 1401 and 1402.
	 */
	int zoom_docs_v2_Interaction_event_name_drive_my_files_file_opened = 1379;
	int zoom_docs_v2_Interaction_event_name_drive_shared_with_me_tab_clicked = 1380;
	int zoom_docs_v2_Interaction_event_name_drive_starred_tab_clicked = 1381;
	int zoom_docs_v2_Interaction_event_name_drive_trash_tab_clicked = 1382;
	int zoom_docs_v2_Interaction_event_name_drive_meetings_tab_clicked = 1383;
	int zoom_docs_v2_Interaction_event_name_drive_meetings_meeting_detail_viewed = 1384;
	int zoom_docs_v2_Interaction_event_name_drive_shared_folder_created = 1385;
	int zoom_docs_v2_Interaction_event_name_drive_shared_folder_modified = 1386;
	int zoom_docs_v2_Interaction_event_name_drive_shared_folder_deleted = 1387;
	int zoom_docs_v2_Interaction_event_name_drive_shared_folder_opened = 1388;
	int zoom_docs_v2_Interaction_event_name_drive_doc_created = 1389;
	int zoom_docs_v2_Interaction_event_name_drive_whiteboard_created = 1390;
	int zoom_docs_v2_Interaction_event_name_drive_data_table_created = 1391;
	int zoom_docs_v2_Interaction_event_name_drive_clip_created = 1392;
	int zoom_docs_v2_Interaction_event_name_drive_note_created = 1393;
	int zoom_docs_v2_Interaction_event_name_drive_folder_created = 1394;
	int zoom_docs_v2_Interaction_event_name_drive_doc_opened = 1395;
	int zoom_docs_v2_Interaction_event_name_drive_whiteboard_opened = 1396;
	int zoom_docs_v2_Interaction_event_name_drive_data_table_opened = 1397;
	int zoom_docs_v2_Interaction_event_name_drive_clip_opened = 1398;
	int zoom_docs_v2_Interaction_event_name_drive_note_opened = 1399;
	int zoom_docs_v2_Interaction_event_name_drive_folder_opened = 1400;
	int zoom_docs_v2_Interaction_event_name_drive_file_created = 1401;
	int zoom_docs_v2_Interaction_event_name_drive_file_opened = 1402;
	int zoom_docs_v2_Interaction_event_name_drive_sidebar_tab_clicked = 1403;
	/**
	 * The publish_doc_ entries fill 1404 to 1412 in a row, nine codes.
	 */
	int zoom_docs_v2_Interaction_event_name_publish_doc_view_publish_tab = 1404;
	int zoom_docs_v2_Interaction_event_name_publish_doc_click_index = 1405;
	int zoom_docs_v2_Interaction_event_name_publish_doc_click_copy = 1406;
	int zoom_docs_v2_Interaction_event_name_publish_doc_click_preview = 1407;
	int zoom_docs_v2_Interaction_event_name_publish_doc_click_statistics = 1408;
	int zoom_docs_v2_Interaction_event_name_publish_doc_view_embed = 1409;
	int zoom_docs_v2_Interaction_event_name_publish_doc_click_embed_copy = 1410;
	int zoom_docs_v2_Interaction_event_name_publish_doc_click_report = 1411;
	int zoom_docs_v2_Interaction_event_name_publish_doc_submit_report = 1412;
	int zoom_docs_v2_Interaction_event_name_datatable_create_ai_column = 1413;
	int zoom_docs_v2_Interaction_event_name_ai_summary_entry_clicked = 1414;
	int zoom_docs_v2_Interaction_event_name_ai_summary_entry_displayed = 1415;
	int zoom_docs_v2_Interaction_event_name_ai_recent_prompt_item_clicked = 1416;
	int zoom_docs_v2_Interaction_event_name_ai_suggestion_prompt_item_clicked = 1417;
	int zoom_docs_v2_Interaction_event_name_ai_summary_unexpected = 1418;
	int zoom_docs_v2_Interaction_event_name_ai_summary_less_content = 1419;
	int zoom_docs_v2_Interaction_event_name_ai_summary_menuitem_clicked = 1420;
	int zoom_docs_v2_Interaction_event_name_header_cover_gallery_item_clicked = 1421;
	int zoom_docs_v2_Interaction_event_name_header_cover_entry_clicked = 1422;
	int zoom_docs_v2_Interaction_event_name_header_cover_upload_clicked = 1423;
	int zoom_docs_v2_Interaction_event_name_drive_file_license_upgrade = 1424;
	int zoom_docs_v2_Interaction_event_name_data_table_create = 1425;
	int zoom_docs_v2_Interaction_event_name_whiteboard_create = 1426;
	int zoom_docs_v2_Interaction_event_name_clips_create = 1427;
	int zoom_docs_v2_Interaction_event_name_voice_record_create = 1428;
	int zoom_docs_v2_Interaction_event_name_mobile_doc_notification_opened = 1429;
	int zoom_docs_v2_Interaction_event_name_mobile_doc_notification_closed = 1430;
	int zoom_docs_v2_Interaction_event_name_show_doc_moible_remote_notification = 1431;
	int zoom_docs_v2_Interaction_event_name_open_doc_mobile_remote_notification = 1432;
	int zoom_docs_v2_Interaction_event_name_show_doc_mobile_notification_clicked_page = 1433;
	int zoom_docs_v2_Interaction_event_name_export_entry_clicked = 1434;
	int zoom_docs_v2_Interaction_event_name_import_entry_clicked = 1435;
	int zoom_docs_v2_Interaction_event_name_import_connect = 1436;
	int zoom_docs_v2_Interaction_event_name_import_file_entry_clicked = 1437;
	/**
	 * file_menu_action_clicked at 1438 ends the docs block.
	 */
	int zoom_docs_v2_Interaction_event_name_file_menu_action_clicked = 1438;
	/**
	 * The events prefix spans 1439 to 1570, 132 codes. The free-trial onboarding, demo and upsell
	 * entries take 1439 to 1479.
	 */
	int zoom_events_v2_Interaction_event_name_start_free_trial_onboarding = 1439;
	int zoom_events_v2_Interaction_event_name_onboarding_event_action_selected = 1440;
	int zoom_events_v2_Interaction_event_name_onboarding_channel_action_selected = 1441;
	int zoom_events_v2_Interaction_event_name_onboarding_explore_action_selected = 1442;
	int zoom_events_v2_Interaction_event_name_onboarding_previous_step = 1443;
	int zoom_events_v2_Interaction_event_name_feature_demo_modal_displayed = 1444;
	int zoom_events_v2_Interaction_event_name_production_studio_demo_displayed = 1445;
	int zoom_events_v2_Interaction_event_name_backstage_demo_displayed = 1446;
	int zoom_events_v2_Interaction_event_name_event_branding_demo_displayed = 1447;
	int zoom_events_v2_Interaction_event_name_analytics_reporting_demo_displayed = 1448;
	int zoom_events_v2_Interaction_event_name_feature_demo_modal_opened = 1449;
	int zoom_events_v2_Interaction_event_name_feature_demo_modal_closed = 1450;
	int zoom_events_v2_Interaction_event_name_feature_demo_modal_next = 1451;
	int zoom_events_v2_Interaction_event_name_feature_demo_modal_previous = 1452;
	int zoom_events_v2_Interaction_event_name_free_trial_info_modal_opened = 1453;
	int zoom_events_v2_Interaction_event_name_free_trial_info_modal_closed = 1454;
	int zoom_events_v2_Interaction_event_name_hub_intro_modal_closed = 1455;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_navbar = 1456;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_paid_tickets = 1457;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_paid_tickets_contact = 1458;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_limit = 1459;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_limit_contact = 1460;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_setup = 1461;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_limit = 1462;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_limit_contact = 1463;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_setup = 1464;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_embedded = 1465;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_embedded_contact = 1466;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_alert = 1467;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_alert_contact = 1468;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_paypal = 1469;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_paypal_contact = 1470;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_stripe = 1471;
	int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_stripe_contact = 1472;
	int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_features = 1473;
	int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_contact = 1474;
	int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_upgrade = 1475;
	int zoom_events_v2_Interaction_event_name_direct_free_trial_upsell_info_modal_features = 1476;
	int zoom_events_v2_Interaction_event_name_direct_free_trial_upsell_info_modal_contact = 1477;
	int zoom_events_v2_Interaction_event_name_free_trial_give_feedback_menu = 1478;
	int zoom_events_v2_Interaction_event_name_free_trial_give_feedback = 1479;
	/**
	 * From add at 1480 to 1550, the names run in alphabetical order with consecutive values, 71
	 * codes; for example, api_error is 1481, one past add. As in the chat_v2 alphabetical run, a
	 * new name inserted at its alphabetical spot would shift every later value.
	 */
	int zoom_events_v2_Interaction_event_name_add = 1480;
	int zoom_events_v2_Interaction_event_name_api_error = 1481;
	int zoom_events_v2_Interaction_event_name_apply = 1482;
	int zoom_events_v2_Interaction_event_name_back = 1483;
	int zoom_events_v2_Interaction_event_name_block = 1484;
	int zoom_events_v2_Interaction_event_name_cancel = 1485;
	int zoom_events_v2_Interaction_event_name_chat_view = 1486;
	int zoom_events_v2_Interaction_event_name_checkbox_change = 1487;
	int zoom_events_v2_Interaction_event_name_clear = 1488;
	int zoom_events_v2_Interaction_event_name_close = 1489;
	int zoom_events_v2_Interaction_event_name_collapse = 1490;
	int zoom_events_v2_Interaction_event_name_color_change = 1491;
	int zoom_events_v2_Interaction_event_name_confirm = 1492;
	int zoom_events_v2_Interaction_event_name_continue = 1493;
	int zoom_events_v2_Interaction_event_name_copy = 1494;
	int zoom_events_v2_Interaction_event_name_create = 1495;
	int zoom_events_v2_Interaction_event_name_disable = 1496;
	int zoom_events_v2_Interaction_event_name_download = 1497;
	int zoom_events_v2_Interaction_event_name_edit = 1498;
	int zoom_events_v2_Interaction_event_name_enable = 1499;
	int zoom_events_v2_Interaction_event_name_exit = 1500;
	int zoom_events_v2_Interaction_event_name_expand = 1501;
	int zoom_events_v2_Interaction_event_name_explore = 1502;
	int zoom_events_v2_Interaction_event_name_export = 1503;
	int zoom_events_v2_Interaction_event_name_hover = 1504;
	int zoom_events_v2_Interaction_event_name_import = 1505;
	int zoom_events_v2_Interaction_event_name_init_chat = 1506;
	int zoom_events_v2_Interaction_event_name_join = 1507;
	int zoom_events_v2_Interaction_event_name_like = 1508;
	int zoom_events_v2_Interaction_event_name_link = 1509;
	int zoom_events_v2_Interaction_event_name_load = 1510;
	int zoom_events_v2_Interaction_event_name_mark = 1511;
	int zoom_events_v2_Interaction_event_name_more = 1512;
	int zoom_events_v2_Interaction_event_name_mute = 1513;
	int zoom_events_v2_Interaction_event_name_navigation = 1514;
	int zoom_events_v2_Interaction_event_name_near_me = 1515;
	int zoom_events_v2_Interaction_event_name_ok = 1516;
	int zoom_events_v2_Interaction_event_name_open = 1517;
	int zoom_events_v2_Interaction_event_name_page_view = 1518;
	int zoom_events_v2_Interaction_event_name_pause = 1519;
	int zoom_events_v2_Interaction_event_name_play = 1520;
	int zoom_events_v2_Interaction_event_name_publish = 1521;
	int zoom_events_v2_Interaction_event_name_refresh = 1522;
	int zoom_events_v2_Interaction_event_name_register = 1523;
	int zoom_events_v2_Interaction_event_name_remind_later = 1524;
	int zoom_events_v2_Interaction_event_name_remove = 1525;
	int zoom_events_v2_Interaction_event_name_report = 1526;
	int zoom_events_v2_Interaction_event_name_reset = 1527;
	int zoom_events_v2_Interaction_event_name_save = 1528;
	int zoom_events_v2_Interaction_event_name_scan = 1529;
	int zoom_events_v2_Interaction_event_name_search = 1530;
	int zoom_events_v2_Interaction_event_name_select = 1531;
	int zoom_events_v2_Interaction_event_name_send = 1532;
	int zoom_events_v2_Interaction_event_name_share = 1533;
	int zoom_events_v2_Interaction_event_name_show_more = 1534;
	int zoom_events_v2_Interaction_event_name_submit = 1535;
	int zoom_events_v2_Interaction_event_name_swipe = 1536;
	int zoom_events_v2_Interaction_event_name_switch_change = 1537;
	int zoom_events_v2_Interaction_event_name_tabs_change = 1538;
	int zoom_events_v2_Interaction_event_name_test = 1539;
	int zoom_events_v2_Interaction_event_name_turn_on = 1540;
	int zoom_events_v2_Interaction_event_name_unblock = 1541;
	int zoom_events_v2_Interaction_event_name_unlike = 1542;
	int zoom_events_v2_Interaction_event_name_unmark = 1543;
	int zoom_events_v2_Interaction_event_name_unmute = 1544;
	int zoom_events_v2_Interaction_event_name_upload = 1545;
	int zoom_events_v2_Interaction_event_name_verify = 1546;
	int zoom_events_v2_Interaction_event_name_video_duration = 1547;
	int zoom_events_v2_Interaction_event_name_video_view = 1548;
	int zoom_events_v2_Interaction_event_name_zoom_in = 1549;
	int zoom_events_v2_Interaction_event_name_zoom_out = 1550;
	int zoom_events_v2_Interaction_event_name_access_event_portal = 1551;
	int zoom_events_v2_Interaction_event_name_license_upgrade = 1552;
	int zoom_events_v2_Interaction_event_name_feature_demo_view = 1553;
	int zoom_events_v2_Interaction_event_name_entry_point_tab_click = 1554;
	int zoom_events_v2_Interaction_event_name_click_banner_event_portal = 1555;
	/**
	 * The rtmp_ entries fill 1556 to 1565. The preview start/stop (1556/1557) and live start/stop
	 * (1558/1559) pairs each sit one apart.
	 */
	int zoom_events_v2_Interaction_event_name_rtmp_live_preview_start = 1556;
	int zoom_events_v2_Interaction_event_name_rtmp_live_preview_stop = 1557;
	int zoom_events_v2_Interaction_event_name_rtmp_live_start = 1558;
	int zoom_events_v2_Interaction_event_name_rtmp_live_stop = 1559;
	int zoom_events_v2_Interaction_event_name_rtmp_volume_change = 1560;
	int zoom_events_v2_Interaction_event_name_rtmp_volume_mute = 1561;
	int zoom_events_v2_Interaction_event_name_rtmp_volume_unmute = 1562;
	int zoom_events_v2_Interaction_event_name_rtmp_live_stream_lss_success = 1563;
	int zoom_events_v2_Interaction_event_name_rtmp_live_stream_lss_error = 1564;
	int zoom_events_v2_Interaction_event_name_rtmp_js_error = 1565;
	int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion_retry = 1566;
	int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion_dropdown = 1567;
	int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion = 1568;
	int zoom_events_v2_Interaction_event_name_speaker_confirm_ai_companion_output = 1569;
	/**
	 * speaker_download_ai_companion_output at 1570 ends the events block.
	 */
	int zoom_events_v2_Interaction_event_name_speaker_download_ai_companion_output = 1570;
	/**
	 * The space prefix spans 1571 to 1739, 169 codes. It begins with the feature_ settings entries
	 * at 1571 to 1575, and feature_unlock comes much later at 1605.
	 */
	int zoom_space_v2_Interaction_event_name_feature_enable = 1571;
	int zoom_space_v2_Interaction_event_name_feature_disable = 1572;
	int zoom_space_v2_Interaction_event_name_feature_change = 1573;
	int zoom_space_v2_Interaction_event_name_feature_lock = 1574;
	int zoom_space_v2_Interaction_event_name_feature_reset = 1575;
	int zoom_space_v2_Interaction_event_name_add_room = 1576;
	int zoom_space_v2_Interaction_event_name_delete_room = 1577;
	int zoom_space_v2_Interaction_event_name_add_location = 1578;
	int zoom_space_v2_Interaction_event_name_delete_location = 1579;
	int zoom_space_v2_Interaction_event_name_restructure = 1580;
	int zoom_space_v2_Interaction_event_name_assign_room = 1581;
	int zoom_space_v2_Interaction_event_name_assign_location = 1582;
	int zoom_space_v2_Interaction_event_name_search = 1583;
	int zoom_space_v2_Interaction_event_name_hover_room_status = 1584;
	int zoom_space_v2_Interaction_event_name_hover_calendar_service_email = 1585;
	int zoom_space_v2_Interaction_event_name_click_help = 1586;
	int zoom_space_v2_Interaction_event_name_import = 1587;
	int zoom_space_v2_Interaction_event_name_export = 1588;
	int zoom_space_v2_Interaction_event_name_view_import_history = 1589;
	int zoom_space_v2_Interaction_event_name_view_services_log = 1590;
	int zoom_space_v2_Interaction_event_name_add_services_log = 1591;
	int zoom_space_v2_Interaction_event_name_video_play = 1592;
	int zoom_space_v2_Interaction_event_name_apps_play = 1593;
	int zoom_space_v2_Interaction_event_name_image_play = 1594;
	int zoom_space_v2_Interaction_event_name_wallboard_play = 1595;
	int zoom_space_v2_Interaction_event_name_workspace_play = 1596;
	int zoom_space_v2_Interaction_event_name_url_play = 1597;
	int zoom_space_v2_Interaction_event_name_visitor_check_in = 1598;
	int zoom_space_v2_Interaction_event_name_visitor_registration = 1599;
	int zoom_space_v2_Interaction_event_name_zoom_phone_call = 1600;
	int zoom_space_v2_Interaction_event_name_zoom_meeting_call = 1601;
	int zoom_space_v2_Interaction_event_name_zcc_meeting_call = 1602;
	int zoom_space_v2_Interaction_event_name_tag = 1603;
	int zoom_space_v2_Interaction_event_name_hover_room_license = 1604;
	int zoom_space_v2_Interaction_event_name_feature_unlock = 1605;
	int zoom_space_v2_Interaction_event_name_zoom_phone_extension_call = 1606;
	int zoom_space_v2_Interaction_event_name_zoom_phone_pstn_call = 1607;
	int zoom_space_v2_Interaction_event_name_sip_call = 1608;
	int zoom_space_v2_Interaction_event_name_view_setting_button = 1609;
	int zoom_space_v2_Interaction_event_name_view_visitor_detail = 1610;
	int zoom_space_v2_Interaction_event_name_view_activity_list = 1611;
	int zoom_space_v2_Interaction_event_name_block_visitor = 1612;
	int zoom_space_v2_Interaction_event_name_unblock_visitor = 1613;
	int zoom_space_v2_Interaction_event_name_delete_visitor = 1614;
	int zoom_space_v2_Interaction_event_name_add_single_blocked_visitor = 1615;
	int zoom_space_v2_Interaction_event_name_add_multiple_blocked_visitor = 1616;
	int zoom_space_v2_Interaction_event_name_view_invitation_details = 1617;
	int zoom_space_v2_Interaction_event_name_view_invitation_details_questionnaire = 1618;
	int zoom_space_v2_Interaction_event_name_view_invitation_details_document = 1619;
	int zoom_space_v2_Interaction_event_name_view_invitation_details_docusign = 1620;
	int zoom_space_v2_Interaction_event_name_delete_invitation = 1621;
	int zoom_space_v2_Interaction_event_name_create_single_invitation = 1622;
	int zoom_space_v2_Interaction_event_name_create_delegate_invitation = 1623;
	int zoom_space_v2_Interaction_event_name_select_invitation_language = 1624;
	int zoom_space_v2_Interaction_event_name_skip_registration = 1625;
	int zoom_space_v2_Interaction_event_name_add_private_note = 1626;
	int zoom_space_v2_Interaction_event_name_preview_invitation = 1627;
	int zoom_space_v2_Interaction_event_name_create_multiple_invitation = 1628;
	int zoom_space_v2_Interaction_event_name_download_csv_sample = 1629;
	int zoom_space_v2_Interaction_event_name_upload_invitation_csv = 1630;
	int zoom_space_v2_Interaction_event_name_reminder_invitation = 1631;
	int zoom_space_v2_Interaction_event_name_edit_invitation = 1632;
	int zoom_space_v2_Interaction_event_name_click_visitor_tab = 1633;
	int zoom_space_v2_Interaction_event_name_refresh_list = 1634;
	int zoom_space_v2_Interaction_event_name_create_invitation = 1635;
	int zoom_space_v2_Interaction_event_name_view_delivery_detail = 1636;
	int zoom_space_v2_Interaction_event_name_edit_delivery = 1637;
	int zoom_space_v2_Interaction_event_name_markas_pickedup = 1638;
	int zoom_space_v2_Interaction_event_name_markas_lost = 1639;
	int zoom_space_v2_Interaction_event_name_markas_awaiting_pickup = 1640;
	int zoom_space_v2_Interaction_event_name_add_delivery = 1641;
	int zoom_space_v2_Interaction_event_name_search_delivery = 1642;
	int zoom_space_v2_Interaction_event_name_delete_delivery = 1643;
	int zoom_space_v2_Interaction_event_name_remind_recipient = 1644;
	int zoom_space_v2_Interaction_event_name_not_my_delivery = 1645;
	int zoom_space_v2_Interaction_event_name_assign_delivery = 1646;
	int zoom_space_v2_Interaction_event_name_add_delivery_space = 1647;
	int zoom_space_v2_Interaction_event_name_delete_delivery_space = 1648;
	int zoom_space_v2_Interaction_event_name_activate_delivery_space = 1649;
	int zoom_space_v2_Interaction_event_name_deactivate_delivery_space = 1650;
	int zoom_space_v2_Interaction_event_name_assign_delivery_space = 1651;
	int zoom_space_v2_Interaction_event_name_search_delivery_space = 1652;
	int zoom_space_v2_Interaction_event_name_scan_delivery = 1653;
	int zoom_space_v2_Interaction_event_name_input_delivery_manually = 1654;
	int zoom_space_v2_Interaction_event_name_pickedup_signature = 1655;
	int zoom_space_v2_Interaction_event_name_pickedup_confirm_picture = 1656;
	int zoom_space_v2_Interaction_event_name_reserve_desk = 1657;
	int zoom_space_v2_Interaction_event_name_reserve_one_room = 1658;
	int zoom_space_v2_Interaction_event_name_reserve_one_room_existing_meeting = 1659;
	int zoom_space_v2_Interaction_event_name_reserve_one_room_new_meeting = 1660;
	int zoom_space_v2_Interaction_event_name_reserve_multi_room = 1661;
	int zoom_space_v2_Interaction_event_name_reserve_multi_room_existing_meeting = 1662;
	int zoom_space_v2_Interaction_event_name_reserve_multi_room_new_meeting = 1663;
	int zoom_space_v2_Interaction_event_name_reserve_custom_bookable_space = 1664;
	int zoom_space_v2_Interaction_event_name_reserve_phone_desk = 1665;
	int zoom_space_v2_Interaction_event_name_recurring_reserve_desk = 1666;
	int zoom_space_v2_Interaction_event_name_recurring_reserve_one_room = 1667;
	int zoom_space_v2_Interaction_event_name_recurring_reserve_multi_room = 1668;
	int zoom_space_v2_Interaction_event_name_recurring_reserve_custom_bookable_space = 1669;
	int zoom_space_v2_Interaction_event_name_recurring_reserve_phone_desk = 1670;
	int zoom_space_v2_Interaction_event_name_scan_qr_reserve = 1671;
	int zoom_space_v2_Interaction_event_name_scan_qr_check_in = 1672;
	int zoom_space_v2_Interaction_event_name_scan_qr_delete = 1673;
	int zoom_space_v2_Interaction_event_name_list_reservation = 1674;
	/**
	 * The reservation update entries take 1675 to 1678 for desk, room, phone desk and custom
	 * space. Each single delete is that value plus 4 (desk 1679, room 1680, phone desk 1681,
	 * custom 1682), and each recurring delete is plus 8 (1683 to 1686).
	 */
	int zoom_space_v2_Interaction_event_name_udpate_desk_reservation = 1675;
	int zoom_space_v2_Interaction_event_name_update_room_reservaion = 1676;
	int zoom_space_v2_Interaction_event_name_udpate_phone_desk_reservartion = 1677;
	int zoom_space_v2_Interaction_event_name_udpate_custom_bookable_space_reservation = 1678;
	/**
	 * The phone desk, room and desk deletes are declared in descending order, 1681, 1680 then
	 * 1679, so source order runs opposite to value order for these three.
	 */
	int zoom_space_v2_Interaction_event_name_delete_phone_desk_reservartion = 1681;
	int zoom_space_v2_Interaction_event_name_delete_room_reservation = 1680;
	int zoom_space_v2_Interaction_event_name_delete_desk_reservation = 1679;
	int zoom_space_v2_Interaction_event_name_delete_custom_bookable_space_reservation = 1682;
	int zoom_space_v2_Interaction_event_name_delete_recurring_desk_reservation = 1683;
	int zoom_space_v2_Interaction_event_name_delete_recurring_room_reservation = 1684;
	int zoom_space_v2_Interaction_event_name_delete_recurring_phone_desk_reservartion = 1685;
	int zoom_space_v2_Interaction_event_name_delete_recurring_custom_bookable_space_reservation = 1686;
	/**
	 * Each check_out entry is its check_in entry plus 5: desk 1687 to 1692, room 1688 to 1693,
	 * custom space 1689 to 1694, phone desk 1690 to 1695 and assigned desk 1691 to 1696.
	 */
	int zoom_space_v2_Interaction_event_name_check_in_desk = 1687;
	int zoom_space_v2_Interaction_event_name_check_in_room = 1688;
	int zoom_space_v2_Interaction_event_name_check_in_custom_bookable_space = 1689;
	int zoom_space_v2_Interaction_event_name_check_in_phone_desk = 1690;
	int zoom_space_v2_Interaction_event_name_check_in_assign_desk = 1691;
	int zoom_space_v2_Interaction_event_name_check_out_desk = 1692;
	int zoom_space_v2_Interaction_event_name_check_out_room = 1693;
	int zoom_space_v2_Interaction_event_name_check_out_custom_bookable_space = 1694;
	int zoom_space_v2_Interaction_event_name_check_out_phone_desk = 1695;
	int zoom_space_v2_Interaction_event_name_check_out_assign_desk = 1696;
	int zoom_space_v2_Interaction_event_name_admin_delegate_reserve = 1697;
	int zoom_space_v2_Interaction_event_name_admin_delegate_update = 1698;
	int zoom_space_v2_Interaction_event_name_admin_delegate_delete = 1699;
	int zoom_space_v2_Interaction_event_name_admin_delegate_check_in = 1700;
	int zoom_space_v2_Interaction_event_name_admin_delegate_check_out = 1701;
	/**
	 * Each user_delegate_ entry is its admin_delegate_ entry plus 5, for example reserve 1697 to
	 * 1702 and check_out 1701 to 1706.
	 */
	int zoom_space_v2_Interaction_event_name_user_delegate_reserve = 1702;
	int zoom_space_v2_Interaction_event_name_user_delegate_update = 1703;
	int zoom_space_v2_Interaction_event_name_user_delegate_delete = 1704;
	int zoom_space_v2_Interaction_event_name_user_delegate_check_in = 1705;
	int zoom_space_v2_Interaction_event_name_user_delegate_check_out = 1706;
	int zoom_space_v2_Interaction_event_name_approve_reserve_request = 1707;
	int zoom_space_v2_Interaction_event_name_deny_reserve_request = 1708;
	int zoom_space_v2_Interaction_event_name_siwtch_timeline_view = 1709;
	int zoom_space_v2_Interaction_event_name_switch_floormap_view = 1710;
	int zoom_space_v2_Interaction_event_name_suggest_desk = 1711;
	int zoom_space_v2_Interaction_event_name_suggest_room = 1712;
	int zoom_space_v2_Interaction_event_name_switch_date = 1713;
	int zoom_space_v2_Interaction_event_name_switch_time = 1714;
	int zoom_space_v2_Interaction_event_name_switch_cross_account = 1715;
	int zoom_space_v2_Interaction_event_name_switch_floor = 1716;
	int zoom_space_v2_Interaction_event_name_add_floor_to_favorite = 1717;
	int zoom_space_v2_Interaction_event_name_search_user = 1718;
	int zoom_space_v2_Interaction_event_name_search_space = 1719;
	int zoom_space_v2_Interaction_event_name_filter_by_starred_contact = 1720;
	int zoom_space_v2_Interaction_event_name_filter_by_collaborator = 1721;
	int zoom_space_v2_Interaction_event_name_filter_by_room = 1722;
	int zoom_space_v2_Interaction_event_name_filter_by_desk = 1723;
	int zoom_space_v2_Interaction_event_name_filter_by_custom_bookable_space = 1724;
	int zoom_space_v2_Interaction_event_name_add_collaborator = 1725;
	int zoom_space_v2_Interaction_event_name_remove_collaborator = 1726;
	int zoom_space_v2_Interaction_event_name_get_direction = 1727;
	int zoom_space_v2_Interaction_event_name_get_detail_from_map = 1728;
	int zoom_space_v2_Interaction_event_name_get_detail_from_timeline = 1729;
	int zoom_space_v2_Interaction_event_name_get_detail_from_reservation_list = 1730;
	int zoom_space_v2_Interaction_event_name_add_desk = 1731;
	int zoom_space_v2_Interaction_event_name_add_custom_bookable_space = 1732;
	int zoom_space_v2_Interaction_event_name_add_asset = 1733;
	int zoom_space_v2_Interaction_event_name_add_custom_bookable_space_type = 1734;
	int zoom_space_v2_Interaction_event_name_custom_recurrence = 1735;
	int zoom_space_v2_Interaction_event_name_recommend_days = 1736;
	/**
	 * update_desk_reservation here is 1737, a different code from the 1675 entry declared earlier
	 * under a differently spelled name. The two are not interchangeable, and the exact constant
	 * picked decides the value.
	 */
	int zoom_space_v2_Interaction_event_name_update_desk_reservation = 1737;
	int zoom_space_v2_Interaction_event_name_update_custom_space_reservation = 1738;
	/**
	 * plugin_host_diagnostics at 1739 ends the space block.
	 */
	int zoom_space_v2_Interaction_event_name_plugin_host_diagnostics = 1739;
	/**
	 * The zcc prefix spans 1740 to 1798, 59 codes. Work session start and end take 1740 and 1741,
	 * and the ready and unready status changes take 1742 and 1743.
	 */
	int zoom_zcc_v2_Interaction_event_name_start_work_session = 1740;
	int zoom_zcc_v2_Interaction_event_name_end_work_session = 1741;
	int zoom_zcc_v2_Interaction_event_name_change_status_ready = 1742;
	int zoom_zcc_v2_Interaction_event_name_change_status_unready = 1743;
	/**
	 * The queue entries change order partway through: opt_out_single_queue is 1744 and
	 * opt_in_single_queue 1745, but opt_in_all_queues is 1746 and opt_out_all_queues 1747. Adding
	 * 1 to an opt-out code gives its opt-in code only for the single-queue pair.
	 */
	int zoom_zcc_v2_Interaction_event_name_opt_out_single_queue = 1744;
	int zoom_zcc_v2_Interaction_event_name_opt_in_single_queue = 1745;
	int zoom_zcc_v2_Interaction_event_name_opt_in_all_queues = 1746;
	int zoom_zcc_v2_Interaction_event_name_opt_out_all_queues = 1747;
	int zoom_zcc_v2_Interaction_event_name_new_voice_call = 1748;
	int zoom_zcc_v2_Interaction_event_name_check_open_engagement = 1749;
	int zoom_zcc_v2_Interaction_event_name_check_closed_engagement = 1750;
	int zoom_zcc_v2_Interaction_event_name_check_user_profile = 1751;
	int zoom_zcc_v2_Interaction_event_name_check_details = 1752;
	int zoom_zcc_v2_Interaction_event_name_add_note = 1753;
	int zoom_zcc_v2_Interaction_event_name_edit_note = 1754;
	int zoom_zcc_v2_Interaction_event_name_delete_note = 1755;
	int zoom_zcc_v2_Interaction_event_name_select_disposition = 1756;
	int zoom_zcc_v2_Interaction_event_name_close_wrapup = 1757;
	int zoom_zcc_v2_Interaction_event_name_leave_audio = 1758;
	int zoom_zcc_v2_Interaction_event_name_connect_audio = 1759;
	/**
	 * The audio mute/unmute (1760/1761), video mute/unmute (1762/1763), voice mute/unmute
	 * (1769/1770) and hold/unhold (1771/1772) entries are each one apart. These are codes separate
	 * from the phone_v2 mute (443) and hold (445).
	 */
	int zoom_zcc_v2_Interaction_event_name_mute_audio = 1760;
	int zoom_zcc_v2_Interaction_event_name_unmute_audio = 1761;
	int zoom_zcc_v2_Interaction_event_name_mute_video = 1762;
	int zoom_zcc_v2_Interaction_event_name_unmute_video = 1763;
	int zoom_zcc_v2_Interaction_event_name_leave_call = 1764;
	int zoom_zcc_v2_Interaction_event_name_end_call = 1765;
	int zoom_zcc_v2_Interaction_event_name_voice_select_outbound_caller_id = 1766;
	int zoom_zcc_v2_Interaction_event_name_voice_select_addcall_caller_id = 1767;
	int zoom_zcc_v2_Interaction_event_name_voice_search_contact = 1768;
	int zoom_zcc_v2_Interaction_event_name_voice_mute = 1769;
	int zoom_zcc_v2_Interaction_event_name_voice_unmute = 1770;
	int zoom_zcc_v2_Interaction_event_name_voice_hold = 1771;
	int zoom_zcc_v2_Interaction_event_name_voice_unhold = 1772;
	int zoom_zcc_v2_Interaction_event_name_voice_click_add_call = 1773;
	int zoom_zcc_v2_Interaction_event_name_voice_add_call_choose_direct = 1774;
	int zoom_zcc_v2_Interaction_event_name_voice_add_call_choose_warm = 1775;
	/**
	 * voice_recording_start, pause and stop take 1776 to 1778, but resume sits at 1781 after two
	 * unrelated entries. A range test over 1776 to 1778 therefore misses resume.
	 */
	int zoom_zcc_v2_Interaction_event_name_voice_recording_start = 1776;
	int zoom_zcc_v2_Interaction_event_name_voice_recording_pause = 1777;
	int zoom_zcc_v2_Interaction_event_name_voice_recording_stop = 1778;
	int zoom_zcc_v2_Interaction_event_name_voice_click_more = 1779;
	int zoom_zcc_v2_Interaction_event_name_voice_click_hangup = 1780;
	int zoom_zcc_v2_Interaction_event_name_voice_recording_resume = 1781;
	int zoom_zcc_v2_Interaction_event_name_voice_click_transfer = 1782;
	int zoom_zcc_v2_Interaction_event_name_voice_transfer_choose_direct = 1783;
	int zoom_zcc_v2_Interaction_event_name_voice_transfer_choose_warm = 1784;
	int zoom_zcc_v2_Interaction_event_name_voice_click_release = 1785;
	int zoom_zcc_v2_Interaction_event_name_voice_click_audio_setting = 1786;
	int zoom_zcc_v2_Interaction_event_name_voice_click_dtmf_keypad = 1787;
	/**
	 * The incoming-call entries fill 1788 to 1797. The ignore entry at 1795 and the two zzhost
	 * entries at 1796 and 1797 come after the accept, reject and combined accept entries.
	 */
	int zoom_zcc_v2_Interaction_event_name_incomingcall = 1788;
	int zoom_zcc_v2_Interaction_event_name_incomingcall_obpreviewdialer = 1789;
	int zoom_zcc_v2_Interaction_event_name_incomingcall_clicktocall = 1790;
	int zoom_zcc_v2_Interaction_event_name_accept_incomingcall = 1791;
	int zoom_zcc_v2_Interaction_event_name_reject_incomingcall = 1792;
	int zoom_zcc_v2_Interaction_event_name_hold_and_accept_incomingcall = 1793;
	int zoom_zcc_v2_Interaction_event_name_end_and_accept_incomingcall = 1794;
	int zoom_zcc_v2_Interaction_event_name_ignore_incomingcall = 1795;
	int zoom_zcc_v2_Interaction_event_name_accept_incomingcall_zzhost = 1796;
	int zoom_zcc_v2_Interaction_event_name_decline_incomingcall_zzhost = 1797;
	int zoom_zcc_v2_Interaction_event_name_show_chat_history = 1798;
	/**
	 * add_chatbot at 1799 is the only code under its prefix and the highest real event code.
	 */
	int zva_v2_Interaction_event_name_add_chatbot = 1799;
	/**
	 * One past the highest real code, 1799. A value v names a declared event when 2 <= v < 1800,
	 * and an array of length 1800 has one slot for each code from 0 to 1799. A new event given
	 * 1800 would leave this marker no longer above every code. The values exceed a byte's range:
	 * (byte) 1800 wraps to 8, the same as ai_studio_v2 sort_sub_section, while every value fits a
	 * short.
	 */
	int Interaction_event_name_max_value_ = 1800;
}
