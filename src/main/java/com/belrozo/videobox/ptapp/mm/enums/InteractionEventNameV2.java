/*
 * Gives each named interaction event a fixed int code, and holds nothing but constants: no methods
 * and no state, so any class can read a value by name with no setup or call order. 0 marks a name
 * that was never set, 1 marks an unknown one, and 1800 sits one above the highest event code,
 * 1799. Codes 2 to 1799 are laid out in contiguous blocks, one per lowercase prefix in front of
 * _Interaction_event_name_. The blocks rise in the ASCII order of those prefixes, from
 * ai_studio_v2 at 2 to zva_v2 at 1799. Inside a block, values mostly rise in declaration order,
 * with a few swapped neighbours in the phone_v2 block.
 */
package com.belrozo.videobox.ptapp.mm.enums;

/**
 * All 1801 fields are compile-time int constants, so javac copies each value into every class that
 * reads it; changing a number here without recompiling those classes leaves them on the old
 * number. Because the values are constant expressions they can serve as switch case labels, and
 * Java rejects two equal labels in one switch, so keeping every value distinct lets any subset of
 * these names share a switch. A class that implements this interface gets every name in scope
 * unqualified.
 */
public interface InteractionEventNameV2 {
	/**
	 * 0 is the default of any int field or int array element in Java, so a code that was never
	 * assigned reads as this name and not as an event. Event codes start at 2, so neither this
	 * marker nor the unknown marker at 1 can clash with an event.
	 */
	public static final int Interaction_event_name_not_set_ = 0;
	/**
	 * Kept apart from 0: a value of 1 says a code was set but names none of the listed events,
	 * while 0 says nothing was set. With 0 and 1 both reserved, the event codes run from 2 to
	 * 1799, which is 1799 - 2 + 1 = 1798 event names.
	 */
	public static final int Interaction_event_name_unknown = 1;
	/**
	 * Declared third but larger than every other constant here: the highest event code is 1799
	 * (the last line), so a test code < 1800 holds for every constant except this bound. An array
	 * of length 1800 indexed by code has slots 0 to 1799, exactly one per constant below it. This
	 * bound stays above all event codes only while every new event stays below 1800; a new event
	 * at 1800 would equal it.
	 */
	public static final int Interaction_event_name_max_value_ = 1800;
	/**
	 * The ai_studio_v2 block takes 2 to 9, eight codes, and aic_v2 starts at 10 with no gap, so
	 * this block has no spare value left inside its range. Blocks in this interface are sized
	 * exactly to their names, never padded; a new name for any prefix except the last one falls
	 * outside its block's range.
	 */
	public static final int ai_studio_v2_Interaction_event_name_edit_section = 2;
	public static final int ai_studio_v2_Interaction_event_name_add_section = 3;
	public static final int ai_studio_v2_Interaction_event_name_delete_section = 4;
	/**
	 * The three section codes are 2 to 4 and the two sub_section codes follow at 5 and 6, so
	 * add_sub_section is add_section plus two (3 to 5) and delete_sub_section is delete_section
	 * plus two (4 to 6). The sort pair at 7 and 8 breaks that step, since there the sub_section
	 * code is the section code plus one.
	 */
	public static final int ai_studio_v2_Interaction_event_name_add_sub_section = 5;
	public static final int ai_studio_v2_Interaction_event_name_delete_sub_section = 6;
	public static final int ai_studio_v2_Interaction_event_name_sort_section = 7;
	public static final int ai_studio_v2_Interaction_event_name_sort_sub_section = 8;
	/**
	 * Last code of the ai_studio_v2 block; the next value, 10, already belongs to aic_v2.
	 */
	public static final int ai_studio_v2_Interaction_event_name_enter_page = 9;
	/**
	 * The aic_v2 block runs 10 to 48, 39 codes, and calendar_v2 starts at 49. The first five names
	 * here, 10 to 14, are single verbs; the names that follow add a second word to the action.
	 */
	public static final int aic_v2_Interaction_event_name_prepare = 10;
	public static final int aic_v2_Interaction_event_name_brainstorm = 11;
	public static final int aic_v2_Interaction_event_name_write = 12;
	public static final int aic_v2_Interaction_event_name_summarize = 13;
	public static final int aic_v2_Interaction_event_name_respond = 14;
	public static final int aic_v2_Interaction_event_name_prompt_option = 15;
	public static final int aic_v2_Interaction_event_name_proposed_agenda = 16;
	public static final int aic_v2_Interaction_event_name_your_reminders = 17;
	public static final int aic_v2_Interaction_event_name_show_sources = 18;
	public static final int aic_v2_Interaction_event_name_sent = 19;
	public static final int aic_v2_Interaction_event_name_sent_in_meeting = 20;
	/**
	 * The names with a prepare_ suffix fill 21 to 26 without a break, but prepare itself is 10 and
	 * prepare_recap is 31, so a range test over 21..26 catches neither of them. A check for all
	 * prepare-style codes has to list 10 and 31 on top of that range.
	 */
	public static final int aic_v2_Interaction_event_name_prepare_agenda = 21;
	public static final int aic_v2_Interaction_event_name_prepare_your_insight = 22;
	public static final int aic_v2_Interaction_event_name_prepare_source = 23;
	public static final int aic_v2_Interaction_event_name_prepare_manually_add = 24;
	public static final int aic_v2_Interaction_event_name_prepare_add_if_nosources = 25;
	public static final int aic_v2_Interaction_event_name_prepare_manually_prepare = 26;
	/**
	 * The thumb pair takes 27 and 28, up first; a check for either thumb can test 27 <= code &&
	 * code <= 28, since no other name uses those two values.
	 */
	public static final int aic_v2_Interaction_event_name_thumb_up_response = 27;
	public static final int aic_v2_Interaction_event_name_thumb_down_response = 28;
	public static final int aic_v2_Interaction_event_name_share_logs_submit = 29;
	public static final int aic_v2_Interaction_event_name_consent_dialog_continue = 30;
	public static final int aic_v2_Interaction_event_name_prepare_recap = 31;
	public static final int aic_v2_Interaction_event_name_copy_ai_response = 32;
	public static final int aic_v2_Interaction_event_name_citation = 33;
	public static final int aic_v2_Interaction_event_name_attach_menu = 34;
	public static final int aic_v2_Interaction_event_name_slash_menu = 35;
	public static final int aic_v2_Interaction_event_name_aware_prompt = 36;
	public static final int aic_v2_Interaction_event_name_star_icon = 37;
	/**
	 * The stop code, 38, is one below the start code, 39: in this block the stopping action comes
	 * first, the reverse of the start-then-stop order used by some other pairs in this interface.
	 */
	public static final int aic_v2_Interaction_event_name_click_stop_aic_inmeeting = 38;
	public static final int aic_v2_Interaction_event_name_click_start_aic_inmeeting = 39;
	/**
	 * Names beginning click_ fill 38 to 44 and 46 to 48, but explore_apps at 45 sits between them,
	 * so these click names form two ranges and not one.
	 */
	public static final int aic_v2_Interaction_event_name_click_app_detail = 40;
	public static final int aic_v2_Interaction_event_name_click_app_connect = 41;
	public static final int aic_v2_Interaction_event_name_click_context_menu = 42;
	public static final int aic_v2_Interaction_event_name_click_banner_app_auth = 43;
	public static final int aic_v2_Interaction_event_name_click_app_auth = 44;
	public static final int aic_v2_Interaction_event_name_explore_apps = 45;
	public static final int aic_v2_Interaction_event_name_click_plus_button = 46;
	public static final int aic_v2_Interaction_event_name_click_collection_title = 47;
	/**
	 * Last aic_v2 code; 49 opens calendar_v2, so 10 to 48 is the whole aic_v2 range.
	 */
	public static final int aic_v2_Interaction_event_name_click_collection_card = 48;
	/**
	 * The calendar_v2 block runs 49 to 106, 58 codes, and chat_v2 starts at 107. Enabling and
	 * disabling the same setting are not always neighbours in this block: enable_cmc is 49 here
	 * but disable_cmc is 56.
	 */
	public static final int calendar_v2_Interaction_event_name_enable_cmc = 49;
	/**
	 * The auto-start pair sits at 50 and 51 with enable first, so disable is enable plus one; for
	 * the cmc pair that rule does not hold, since enable_cmc is 49 and disable_cmc is 56, seven
	 * apart.
	 */
	public static final int calendar_v2_Interaction_event_name_enable_auto_start_aic = 50;
	public static final int calendar_v2_Interaction_event_name_disable_auto_start_aic = 51;
	public static final int calendar_v2_Interaction_event_name_find_a_time = 52;
	public static final int calendar_v2_Interaction_event_name_expand_more_options = 53;
	public static final int calendar_v2_Interaction_event_name_expand_meeting_settings = 54;
	public static final int calendar_v2_Interaction_event_name_maximize_scheduler = 55;
	/**
	 * disable_cmc lands at 56, seven above enable_cmc at 49; code that maps an enable code to its
	 * disable code by adding one would get 50, which is enable_auto_start_aic.
	 */
	public static final int calendar_v2_Interaction_event_name_disable_cmc = 56;
	public static final int calendar_v2_Interaction_event_name_invite_people = 57;
	public static final int calendar_v2_Interaction_event_name_add_attachment = 58;
	public static final int calendar_v2_Interaction_event_name_add_description = 59;
	public static final int calendar_v2_Interaction_event_name_edit_description = 60;
	public static final int calendar_v2_Interaction_event_name_aic_options = 61;
	/**
	 * Seven names phrased as questions or requests fill 62 to 68 in one unbroken run, so a single
	 * range check over 62..68 covers all of them and nothing else.
	 */
	public static final int calendar_v2_Interaction_event_name_summarize_this_meeting = 62;
	public static final int calendar_v2_Interaction_event_name_what_topics_were_covered = 63;
	public static final int calendar_v2_Interaction_event_name_what_are_the_action_items = 64;
	public static final int calendar_v2_Interaction_event_name_was_my_name_mentioned = 65;
	public static final int calendar_v2_Interaction_event_name_prepare_for_this_meeting = 66;
	public static final int calendar_v2_Interaction_event_name_what_are_some_meeting_icebreakers = 67;
	public static final int calendar_v2_Interaction_event_name_suggest_tips_for_effective_meetings = 68;
	public static final int calendar_v2_Interaction_event_name_invite_aic = 69;
	/**
	 * The four export_to_ names fill 70 to 73 consecutively; export_to_other_calendar is first at
	 * 70, so the specific targets are 71 to 73.
	 */
	public static final int calendar_v2_Interaction_event_name_export_to_other_calendar = 70;
	public static final int calendar_v2_Interaction_event_name_export_to_gcal = 71;
	public static final int calendar_v2_Interaction_event_name_export_to_outlook = 72;
	public static final int calendar_v2_Interaction_event_name_export_to_ical = 73;
	public static final int calendar_v2_Interaction_event_name_add_description_agenda_attachments = 74;
	public static final int calendar_v2_Interaction_event_name_generate_agenda = 75;
	/**
	 * Approve and decline come as two triples in the same order, recording, meeting summary, all:
	 * approve 76 to 78, decline 79 to 81. Each decline code is its approve code plus three, for
	 * example 76 to 79 for the recording request.
	 */
	public static final int calendar_v2_Interaction_event_name_approve_recording_access_request = 76;
	public static final int calendar_v2_Interaction_event_name_approve_meeting_summary_access_request = 77;
	public static final int calendar_v2_Interaction_event_name_approve_all_access_request = 78;
	public static final int calendar_v2_Interaction_event_name_decline_recording_access_request = 79;
	public static final int calendar_v2_Interaction_event_name_decline_meeting_summary_access_request = 80;
	public static final int calendar_v2_Interaction_event_name_decline_all_access_requests = 81;
	/**
	 * From here recording and meeting-summary names come in pairs, with the summary code one above
	 * the recording code: 82 and 83, 84 and 85, 87 and 88. review_request_enable_aic at 86 sits
	 * between the second and third pair.
	 */
	public static final int calendar_v2_Interaction_event_name_recording_access_request = 82;
	public static final int calendar_v2_Interaction_event_name_meeting_summary_access_request = 83;
	public static final int calendar_v2_Interaction_event_name_request_recording = 84;
	public static final int calendar_v2_Interaction_event_name_request_meeting_summary = 85;
	public static final int calendar_v2_Interaction_event_name_review_request_enable_aic = 86;
	public static final int calendar_v2_Interaction_event_name_share_recording = 87;
	public static final int calendar_v2_Interaction_event_name_share_meeting_summary = 88;
	public static final int calendar_v2_Interaction_event_name_cmc_post_meeting_card = 89;
	public static final int calendar_v2_Interaction_event_name_task_source_button = 90;
	public static final int calendar_v2_Interaction_event_name_doc_summary_header_button = 91;
	public static final int calendar_v2_Interaction_event_name_open_event_card = 92;
	public static final int calendar_v2_Interaction_event_name_open_recordings_drive = 93;
	/**
	 * connect_calendar at 94 and close_connect_calendar_banner at 95 come just before the six
	 * connect_..._service names at 96 to 101, so 94 to 101 hold all eight connect-related calendar
	 * codes.
	 */
	public static final int calendar_v2_Interaction_event_name_connect_calendar = 94;
	public static final int calendar_v2_Interaction_event_name_close_connect_calendar_banner = 95;
	/**
	 * Six connect_..._service names fill 96 to 101 in one run; a range check over 96..101 matches
	 * any of them and no other name.
	 */
	public static final int calendar_v2_Interaction_event_name_connect_google_service = 96;
	public static final int calendar_v2_Interaction_event_name_connect_office365_service = 97;
	public static final int calendar_v2_Interaction_event_name_connect_exchange_service = 98;
	public static final int calendar_v2_Interaction_event_name_connect_mapi_service = 99;
	public static final int calendar_v2_Interaction_event_name_connect_apple_service = 100;
	public static final int calendar_v2_Interaction_event_name_connect_ical_service = 101;
	public static final int calendar_v2_Interaction_event_name_create_zoom_calendar_account = 102;
	public static final int calendar_v2_Interaction_event_name_open_detail_card = 103;
	/**
	 * The free trial trio takes 104 to 106 in the order show, close, get_started; 106 is the last
	 * calendar_v2 code, and 107 starts chat_v2.
	 */
	public static final int calendar_v2_Interaction_event_name_show_free_trial = 104;
	public static final int calendar_v2_Interaction_event_name_close_free_trial = 105;
	public static final int calendar_v2_Interaction_event_name_get_started_free_trial = 106;
	/**
	 * The chat_v2 block runs 107 to 245, 139 codes, the fifth largest after zoom_docs_v2,
	 * phone_v2, zoom_space_v2 and workforce_management_v2. Its first two names, 107 and 108, sit
	 * outside the sorted run that starts at 109.
	 */
	public static final int chat_v2_Interaction_event_name_noop = 107;
	public static final int chat_v2_Interaction_event_name_cmc = 108;
	/**
	 * From 109 (accept) to 196 (virtual_background), 88 codes, the names after the prefix are in
	 * ASCII sort order, with _ sorting before letters (cancel before cancel_edit). Inside that run
	 * a name's value follows its sort position, so related actions spread out: the five
	 * schedule-message names sit at 120, 125, 142, 174 and 182.
	 */
	public static final int chat_v2_Interaction_event_name_accept = 109;
	public static final int chat_v2_Interaction_event_name_add_channel = 110;
	public static final int chat_v2_Interaction_event_name_add_contact = 111;
	public static final int chat_v2_Interaction_event_name_add_member = 112;
	public static final int chat_v2_Interaction_event_name_approve_join = 113;
	public static final int chat_v2_Interaction_event_name_archive = 114;
	public static final int chat_v2_Interaction_event_name_assign_admin = 115;
	public static final int chat_v2_Interaction_event_name_bookmark = 116;
	public static final int chat_v2_Interaction_event_name_bulk_select_drafts = 117;
	/**
	 * cancel to cancel_send_multiple_recipients fill 118 to 121 in a row only because the sorted
	 * run puts every name starting with cancel together; cancel_schedule_message at 120 is
	 * therefore far from schedule_message at 174.
	 */
	public static final int chat_v2_Interaction_event_name_cancel = 118;
	public static final int chat_v2_Interaction_event_name_cancel_edit = 119;
	public static final int chat_v2_Interaction_event_name_cancel_schedule_message = 120;
	public static final int chat_v2_Interaction_event_name_cancel_send_multiple_recipients = 121;
	public static final int chat_v2_Interaction_event_name_chose_mention = 122;
	public static final int chat_v2_Interaction_event_name_chose_time_zone = 123;
	public static final int chat_v2_Interaction_event_name_click = 124;
	public static final int chat_v2_Interaction_event_name_commit_schedule_message = 125;
	public static final int chat_v2_Interaction_event_name_commit_transfer_owner = 126;
	public static final int chat_v2_Interaction_event_name_confirm = 127;
	public static final int chat_v2_Interaction_event_name_confirm_add_member = 128;
	public static final int chat_v2_Interaction_event_name_confirm_create = 129;
	public static final int chat_v2_Interaction_event_name_contact_requests = 130;
	public static final int chat_v2_Interaction_event_name_copy = 131;
	public static final int chat_v2_Interaction_event_name_copy_email_address = 132;
	public static final int chat_v2_Interaction_event_name_create = 133;
	public static final int chat_v2_Interaction_event_name_create_channel_link = 134;
	public static final int chat_v2_Interaction_event_name_create_email_address = 135;
	public static final int chat_v2_Interaction_event_name_create_message_link = 136;
	public static final int chat_v2_Interaction_event_name_declined = 137;
	public static final int chat_v2_Interaction_event_name_declined_join = 138;
	public static final int chat_v2_Interaction_event_name_delete = 139;
	public static final int chat_v2_Interaction_event_name_delete_all = 140;
	public static final int chat_v2_Interaction_event_name_delete_email_address = 141;
	public static final int chat_v2_Interaction_event_name_delete_schedule_message = 142;
	public static final int chat_v2_Interaction_event_name_delete_selected = 143;
	public static final int chat_v2_Interaction_event_name_deselect_all = 144;
	public static final int chat_v2_Interaction_event_name_edit = 145;
	public static final int chat_v2_Interaction_event_name_edit_time = 146;
	public static final int chat_v2_Interaction_event_name_flip_camera = 147;
	public static final int chat_v2_Interaction_event_name_forward = 148;
	public static final int chat_v2_Interaction_event_name_join_public = 149;
	public static final int chat_v2_Interaction_event_name_jump_to_channel = 150;
	public static final int chat_v2_Interaction_event_name_jump_to_message = 151;
	public static final int chat_v2_Interaction_event_name_leave = 152;
	public static final int chat_v2_Interaction_event_name_mark_unread = 153;
	public static final int chat_v2_Interaction_event_name_move_in = 154;
	public static final int chat_v2_Interaction_event_name_move_out = 155;
	/**
	 * Sorting by name splits opposite pairs: mute is 156 and unmute 191, 35 apart; pin is 162 and
	 * unpin 192, 30 apart. A switch that treats a pair together cannot rely on the two codes being
	 * adjacent.
	 */
	public static final int chat_v2_Interaction_event_name_mute = 156;
	public static final int chat_v2_Interaction_event_name_new_chat = 157;
	public static final int chat_v2_Interaction_event_name_notification = 158;
	public static final int chat_v2_Interaction_event_name_open_page = 159;
	public static final int chat_v2_Interaction_event_name_open_send_multiple_recipients_page = 160;
	public static final int chat_v2_Interaction_event_name_open_settings = 161;
	public static final int chat_v2_Interaction_event_name_pin = 162;
	public static final int chat_v2_Interaction_event_name_play = 163;
	public static final int chat_v2_Interaction_event_name_quote = 164;
	public static final int chat_v2_Interaction_event_name_record = 165;
	public static final int chat_v2_Interaction_event_name_remove_bookmark = 166;
	public static final int chat_v2_Interaction_event_name_remove_member = 167;
	public static final int chat_v2_Interaction_event_name_request_to_join = 168;
	public static final int chat_v2_Interaction_event_name_reschedule = 169;
	public static final int chat_v2_Interaction_event_name_reschedule_reminder = 170;
	public static final int chat_v2_Interaction_event_name_retake = 171;
	public static final int chat_v2_Interaction_event_name_save_edit = 172;
	public static final int chat_v2_Interaction_event_name_schedule_complete = 173;
	public static final int chat_v2_Interaction_event_name_schedule_message = 174;
	public static final int chat_v2_Interaction_event_name_schedule_timezone_click = 175;
	public static final int chat_v2_Interaction_event_name_select = 176;
	public static final int chat_v2_Interaction_event_name_select_all = 177;
	public static final int chat_v2_Interaction_event_name_send = 178;
	public static final int chat_v2_Interaction_event_name_send_message = 179;
	public static final int chat_v2_Interaction_event_name_send_multiple_recipients = 180;
	public static final int chat_v2_Interaction_event_name_send_request = 181;
	public static final int chat_v2_Interaction_event_name_send_schedule_message = 182;
	public static final int chat_v2_Interaction_event_name_set_reminder = 183;
	public static final int chat_v2_Interaction_event_name_set_translation_language = 184;
	public static final int chat_v2_Interaction_event_name_show_original = 185;
	public static final int chat_v2_Interaction_event_name_stop = 186;
	public static final int chat_v2_Interaction_event_name_transfer_owner = 187;
	public static final int chat_v2_Interaction_event_name_translate = 188;
	public static final int chat_v2_Interaction_event_name_unassign_admin = 189;
	public static final int chat_v2_Interaction_event_name_unfurl_card_render = 190;
	public static final int chat_v2_Interaction_event_name_unmute = 191;
	public static final int chat_v2_Interaction_event_name_unpin = 192;
	public static final int chat_v2_Interaction_event_name_view_channel_member = 193;
	public static final int chat_v2_Interaction_event_name_view_email_address = 194;
	public static final int chat_v2_Interaction_event_name_view_member = 195;
	/**
	 * virtual_background at 196 is the last name in sort order; the codes after it are not sorted.
	 */
	public static final int chat_v2_Interaction_event_name_virtual_background = 196;
	/**
	 * From 197 the sort order ends: display (197) would sort before edit, yet it comes after
	 * virtual_background. Codes 197 to 245 follow declaration order only, so a sorted name search
	 * over chat_v2 finds its answer only within 109 to 196.
	 */
	public static final int chat_v2_Interaction_event_name_display = 197;
	public static final int chat_v2_Interaction_event_name_receive = 198;
	public static final int chat_v2_Interaction_event_name_unfurl_card_dismiss = 199;
	public static final int chat_v2_Interaction_event_name_remove_channel = 200;
	public static final int chat_v2_Interaction_event_name_hide_warning = 201;
	/**
	 * The doc-summary names are split by the display pair: click_doc_summary is 202,
	 * display_file_card 203 and display_doc_summary 204, so click and display for the doc summary
	 * differ by two.
	 */
	public static final int chat_v2_Interaction_event_name_click_doc_summary = 202;
	public static final int chat_v2_Interaction_event_name_display_file_card = 203;
	public static final int chat_v2_Interaction_event_name_display_doc_summary = 204;
	public static final int chat_v2_Interaction_event_name_click_continue_with_aic = 205;
	public static final int chat_v2_Interaction_event_name_session_length = 206;
	public static final int chat_v2_Interaction_event_name_reaction = 207;
	public static final int chat_v2_Interaction_event_name_read_message = 208;
	public static final int chat_v2_Interaction_event_name_cache_cleared = 209;
	public static final int chat_v2_Interaction_event_name_chat_files_cleared = 210;
	public static final int chat_v2_Interaction_event_name_read = 211;
	public static final int chat_v2_Interaction_event_name_view_more = 212;
	public static final int chat_v2_Interaction_event_name_playback = 213;
	/**
	 * The left-tab names take 214 to 217 and again 222 (reset_left_tab), with the badge and drag
	 * names at 218 to 221 between them, so the left-tab group is not one range.
	 */
	public static final int chat_v2_Interaction_event_name_click_left_tab = 214;
	public static final int chat_v2_Interaction_event_name_right_click_left_tab = 215;
	public static final int chat_v2_Interaction_event_name_mark_all_as_read = 216;
	public static final int chat_v2_Interaction_event_name_remove_tab = 217;
	public static final int chat_v2_Interaction_event_name_open_badge_setting_page = 218;
	public static final int chat_v2_Interaction_event_name_click_badge_filter = 219;
	public static final int chat_v2_Interaction_event_name_drag_in = 220;
	public static final int chat_v2_Interaction_event_name_drag_out = 221;
	public static final int chat_v2_Interaction_event_name_reset_left_tab = 222;
	public static final int chat_v2_Interaction_event_name_click_dropdown_button = 223;
	/**
	 * Four settings-style names fill 224 to 227 one after another, and open_setting_page follows
	 * five codes later at 229, past callapse_all at 228.
	 */
	public static final int chat_v2_Interaction_event_name_seprate_chat_and_channels = 224;
	public static final int chat_v2_Interaction_event_name_open_only_section_at_a_time = 225;
	public static final int chat_v2_Interaction_event_name_show_unread_count_for_channel = 226;
	public static final int chat_v2_Interaction_event_name_show_unread_count_for_meeting_chat = 227;
	public static final int chat_v2_Interaction_event_name_callapse_all = 228;
	public static final int chat_v2_Interaction_event_name_open_setting_page = 229;
	/**
	 * Filtering and sorting fill 230 to 233: the filter button first, then unread only, filter by
	 * and sort by.
	 */
	public static final int chat_v2_Interaction_event_name_click_filter_button = 230;
	public static final int chat_v2_Interaction_event_name_click_unread_only = 231;
	public static final int chat_v2_Interaction_event_name_click_filter_by = 232;
	public static final int chat_v2_Interaction_event_name_click_sort_by = 233;
	public static final int chat_v2_Interaction_event_name_collapse_section_group = 234;
	public static final int chat_v2_Interaction_event_name_expand_section_group = 235;
	public static final int chat_v2_Interaction_event_name_open_session = 236;
	public static final int chat_v2_Interaction_event_name_drag_session = 237;
	/**
	 * The unread-bubble pair is 238 (up) and 239 (down); the session names around it run from
	 * open_session 236 to click_forwad_session 242.
	 */
	public static final int chat_v2_Interaction_event_name_click_unread_bubble_up = 238;
	public static final int chat_v2_Interaction_event_name_click_unread_bubble_down = 239;
	public static final int chat_v2_Interaction_event_name_popup_unread_session = 240;
	public static final int chat_v2_Interaction_event_name_click_back_session = 241;
	public static final int chat_v2_Interaction_event_name_click_forwad_session = 242;
	public static final int chat_v2_Interaction_event_name_drag_section = 243;
	/**
	 * add_icon 244 and change_icon 245 close chat_v2; 246 is the first client_v2 code.
	 */
	public static final int chat_v2_Interaction_event_name_add_icon = 244;
	public static final int chat_v2_Interaction_event_name_change_icon = 245;
	/**
	 * The client_v2 block runs 246 to 295, 50 codes, and clips_v2 starts at 296. Its first six
	 * names, 246 to 251, all concern the voice recorder.
	 */
	public static final int client_v2_Interaction_event_name_open_start_voice_recorder_page = 246;
	public static final int client_v2_Interaction_event_name_continue_to_start_voice_recorder = 247;
	/**
	 * The with_event and without_event pair sits at 248 and 249, with_event first, so the without
	 * code is the with code plus one.
	 */
	public static final int client_v2_Interaction_event_name_start_voice_recorder_with_event = 248;
	public static final int client_v2_Interaction_event_name_start_voice_recorder_without_event = 249;
	public static final int client_v2_Interaction_event_name_view_voice_recorder = 250;
	public static final int client_v2_Interaction_event_name_view_voice_record_transcript = 251;
	/**
	 * Speaker-name edits come as summary/transcript pairs with the transcript code one higher: 252
	 * and 253, 254 and 255, 256 and 257, 258 and 259. Code 260 ends the pattern, and 261 and 262
	 * reverse it, transcript first.
	 */
	public static final int client_v2_Interaction_event_name_summary_add_speaker_name_with_contact = 252;
	public static final int client_v2_Interaction_event_name_transcript_add_speaker_name_with_contact = 253;
	public static final int client_v2_Interaction_event_name_summary_add_speaker_name_with_external_user = 254;
	public static final int client_v2_Interaction_event_name_transcript_add_speaker_name_with_external_user = 255;
	public static final int client_v2_Interaction_event_name_summary_cancel_edit_speaker_name = 256;
	public static final int client_v2_Interaction_event_name_transcript_cancel_edit_speaker_name = 257;
	public static final int client_v2_Interaction_event_name_summary_revert_speaker_name = 258;
	public static final int client_v2_Interaction_event_name_transcript_revert_speaker_name = 259;
	public static final int client_v2_Interaction_event_name_save_speaker_name_in_summary = 260;
	/**
	 * Here the transcript window (261) comes before the summary window (262), the reverse of the
	 * pairs at 252 to 259, so the plus-one rule from summary to transcript does not hold at this
	 * point.
	 */
	public static final int client_v2_Interaction_event_name_show_transcript_edit_speaker_name_window = 261;
	public static final int client_v2_Interaction_event_name_show_summary_edit_speaker_name_window = 262;
	public static final int client_v2_Interaction_event_name_edit_registered_speaker_name = 263;
	/**
	 * The discard prompt pair is keep_editing 265 and discard 266; edit_registered_speaker_name
	 * (263) and its save (264) come just before.
	 */
	public static final int client_v2_Interaction_event_name_save_edit_registered_speaker_name = 264;
	public static final int client_v2_Interaction_event_name_keep_editing_speaker_name = 265;
	public static final int client_v2_Interaction_event_name_discard_edit_speaker_name = 266;
	public static final int client_v2_Interaction_event_name_show_voice_recording_desc = 267;
	public static final int client_v2_Interaction_event_name_show_voice_recorder_select_event = 268;
	public static final int client_v2_Interaction_event_name_show_meeting_summary = 269;
	/**
	 * The sign-in related names fill 270 to 274; join_meeting at 272 lies between sign_in (271)
	 * and the two account-choice names (273, 274).
	 */
	public static final int client_v2_Interaction_event_name_sign_up = 270;
	public static final int client_v2_Interaction_event_name_sign_in = 271;
	public static final int client_v2_Interaction_event_name_join_meeting = 272;
	public static final int client_v2_Interaction_event_name_sign_in_previous_account = 273;
	public static final int client_v2_Interaction_event_name_sign_into_different_account = 274;
	/**
	 * The nav_ names fill 275 to 291, 17 codes in a row, so a single range check over 275..291
	 * covers every navigation target here and no other name.
	 */
	public static final int client_v2_Interaction_event_name_nav_home = 275;
	public static final int client_v2_Interaction_event_name_nav_chat = 276;
	public static final int client_v2_Interaction_event_name_nav_phone = 277;
	public static final int client_v2_Interaction_event_name_nav_docs = 278;
	public static final int client_v2_Interaction_event_name_nav_whiteboard = 279;
	public static final int client_v2_Interaction_event_name_nav_clips = 280;
	public static final int client_v2_Interaction_event_name_nav_mail = 281;
	public static final int client_v2_Interaction_event_name_nav_calendar = 282;
	public static final int client_v2_Interaction_event_name_nav_scheduler = 283;
	public static final int client_v2_Interaction_event_name_nav_surveys = 284;
	public static final int client_v2_Interaction_event_name_nav_apps = 285;
	public static final int client_v2_Interaction_event_name_nav_workspaces = 286;
	public static final int client_v2_Interaction_event_name_nav_contacts = 287;
	public static final int client_v2_Interaction_event_name_nav_events = 288;
	public static final int client_v2_Interaction_event_name_nav_iq = 289;
	public static final int client_v2_Interaction_event_name_nav_cci = 290;
	public static final int client_v2_Interaction_event_name_nav_workvivo = 291;
	/**
	 * invite_to_meeting here is 292, while the phone_v2 name with the same suffix is 453; the
	 * prefix is part of the identity, so a shared suffix never means a shared code.
	 */
	public static final int client_v2_Interaction_event_name_invite_to_meeting = 292;
	public static final int client_v2_Interaction_event_name_try_pro_plan = 293;
	/**
	 * The two iap_displayed names are 294 and 295; 295 is the last client_v2 code.
	 */
	public static final int client_v2_Interaction_event_name_more_sheet_banner_iap_displayed = 294;
	public static final int client_v2_Interaction_event_name_profile_menu_banner_iap_displayed = 295;
	/**
	 * The clips_v2 block runs 296 to 306, 11 codes. Its first five, 296 to 300, follow a
	 * recording's order: start, pause, resume, finish, cancel.
	 */
	public static final int clips_v2_Interaction_event_name_clips_start_recording = 296;
	public static final int clips_v2_Interaction_event_name_clips_pause_recording = 297;
	public static final int clips_v2_Interaction_event_name_clips_resume_recording = 298;
	public static final int clips_v2_Interaction_event_name_clips_finish_recording = 299;
	public static final int clips_v2_Interaction_event_name_clips_cancel_recording = 300;
	/**
	 * Video comes off before on, stop 301 then start 302, while sound comes mute 303 then unmute
	 * 304; the first member of each pair is the odd code here.
	 */
	public static final int clips_v2_Interaction_event_name_clips_stop_video = 301;
	public static final int clips_v2_Interaction_event_name_clips_start_video = 302;
	public static final int clips_v2_Interaction_event_name_clips_mute = 303;
	public static final int clips_v2_Interaction_event_name_clips_unmute = 304;
	public static final int clips_v2_Interaction_event_name_clips_web_created = 305;
	/**
	 * send_logs at 306 closes clips_v2; 307 opens email_v2.
	 */
	public static final int clips_v2_Interaction_event_name_clips_send_logs = 306;
	/**
	 * The email_v2 block runs 307 to 322, 16 codes, and marketplace_v2 starts at 323.
	 */
	public static final int email_v2_Interaction_event_name_show_interact_dialog = 307;
	public static final int email_v2_Interaction_event_name_compose_with_booking_link = 308;
	/**
	 * The three writing prompts fill 309 to 311, right after compose_with_booking_link at 308.
	 */
	public static final int email_v2_Interaction_event_name_write_a_quick_thank_you_note = 309;
	public static final int email_v2_Interaction_event_name_create_introduction_for_me = 310;
	public static final int email_v2_Interaction_event_name_write_congratulatiory_message = 311;
	/**
	 * insert, discard and retry take 312 to 314, the three outcomes placed between the prompts
	 * above and the refine names at 315 and 316.
	 */
	public static final int email_v2_Interaction_event_name_insert = 312;
	public static final int email_v2_Interaction_event_name_discard = 313;
	public static final int email_v2_Interaction_event_name_retry = 314;
	public static final int email_v2_Interaction_event_name_refine_improve_writing = 315;
	public static final int email_v2_Interaction_event_name_refine_make_shorter = 316;
	/**
	 * The five change_tone_ names fill 317 to 321; with the two refine names at 315 and 316 they
	 * make seven rewrite actions from 315 to 321.
	 */
	public static final int email_v2_Interaction_event_name_change_tone_formal = 317;
	public static final int email_v2_Interaction_event_name_change_tone_informal = 318;
	public static final int email_v2_Interaction_event_name_change_tone_friendly = 319;
	public static final int email_v2_Interaction_event_name_change_tone_persuasive = 320;
	public static final int email_v2_Interaction_event_name_change_tone_serious = 321;
	/**
	 * translate here is 322, the last email_v2 code; the chat_v2 name with the same suffix is 188.
	 */
	public static final int email_v2_Interaction_event_name_translate = 322;
	/**
	 * The marketplace_v2 block runs 323 to 340, 18 codes, and meetings_v2 starts at 341.
	 */
	public static final int marketplace_v2_Interaction_event_name_switch_app_management_type = 323;
	public static final int marketplace_v2_Interaction_event_name_app_name_change = 324;
	/**
	 * The credential pair is 325 for the id and 326 for the secret; both copy actions sit between
	 * app_name_change (324) and app_create (327).
	 */
	public static final int marketplace_v2_Interaction_event_name_copy_credential_id = 325;
	public static final int marketplace_v2_Interaction_event_name_copy_credential_secret = 326;
	public static final int marketplace_v2_Interaction_event_name_app_create = 327;
	public static final int marketplace_v2_Interaction_event_name_app_owner_changed = 328;
	public static final int marketplace_v2_Interaction_event_name_app_collaborator_added = 329;
	public static final int marketplace_v2_Interaction_event_name_event_create = 330;
	public static final int marketplace_v2_Interaction_event_name_scope_added = 331;
	/**
	 * The submit and approval names run 332 to 337: beta submitted, submitted, published,
	 * approved, review complete, beta approved. They are not grouped by beta and non-beta, so the
	 * beta pair is 332 and 337.
	 */
	public static final int marketplace_v2_Interaction_event_name_app_beta_submitted = 332;
	public static final int marketplace_v2_Interaction_event_name_app_submitted = 333;
	public static final int marketplace_v2_Interaction_event_name_app_published = 334;
	public static final int marketplace_v2_Interaction_event_name_app_apprvoed = 335;
	public static final int marketplace_v2_Interaction_event_name_app_func_review_complete = 336;
	public static final int marketplace_v2_Interaction_event_name_app_beta_approved = 337;
	/**
	 * The two auth_complete names are 338 (local) and 339 (beta), just before page_view at 340.
	 */
	public static final int marketplace_v2_Interaction_event_name_local_auth_complete = 338;
	public static final int marketplace_v2_Interaction_event_name_beta_auth_complete = 339;
	/**
	 * page_view closes marketplace_v2 at 340; the same suffix is 830 in workforce_management_v2,
	 * 988 in zoom_docs_v2 and 1518 in zoom_events_v2.
	 */
	public static final int marketplace_v2_Interaction_event_name_page_view = 340;
	/**
	 * The meetings_v2 block runs 341 to 391, 51 codes, and phone_v2 starts at 392.
	 */
	public static final int meetings_v2_Interaction_event_name_off = 341;
	public static final int meetings_v2_Interaction_event_name_add = 342;
	/**
	 * The three 3d-file names take 343 to 345: open share, then viewer display, then presenter
	 * display.
	 */
	public static final int meetings_v2_Interaction_event_name_open_3d_file_share = 343;
	public static final int meetings_v2_Interaction_event_name_viewer_displaying_3d_file = 344;
	public static final int meetings_v2_Interaction_event_name_presenter_displaying_3d_file = 345;
	public static final int meetings_v2_Interaction_event_name_open_more_menu = 346;
	/**
	 * The recorder-topic window has open, save, cancel at 347, 348, 349, so save and cancel both
	 * sit one or two above the open code.
	 */
	public static final int meetings_v2_Interaction_event_name_open_edit_recorder_topic_window = 347;
	public static final int meetings_v2_Interaction_event_name_save_recorder_topic = 348;
	public static final int meetings_v2_Interaction_event_name_cancel_recorder_topic = 349;
	/**
	 * The three recording_control names fill 350 to 352, each naming the view it is used from.
	 */
	public static final int meetings_v2_Interaction_event_name_recording_control_in_recording = 350;
	public static final int meetings_v2_Interaction_event_name_recording_control_in_minimize = 351;
	public static final int meetings_v2_Interaction_event_name_recording_control_in_pip = 352;
	/**
	 * back_to_home_page at 354 sits between minimize_bottom_view (353) and
	 * restore_non_minimize_bottom_view (355), so minimize and restore are two apart.
	 */
	public static final int meetings_v2_Interaction_event_name_minimize_bottom_view = 353;
	public static final int meetings_v2_Interaction_event_name_back_to_home_page = 354;
	public static final int meetings_v2_Interaction_event_name_restore_non_minimize_bottom_view = 355;
	/**
	 * The end_voice_recorder pair is 356 and 357; the client_v2 voice recorder names are 246 to
	 * 251, so these do not join that range.
	 */
	public static final int meetings_v2_Interaction_event_name_end_voice_recorder = 356;
	public static final int meetings_v2_Interaction_event_name_show_end_voice_recorder_window = 357;
	/**
	 * Five names from 358 to 362 trace landing and launching: landed, launch, join from browser,
	 * download, launch popup.
	 */
	public static final int meetings_v2_Interaction_event_name_landed = 358;
	public static final int meetings_v2_Interaction_event_name_launch_meeting = 359;
	public static final int meetings_v2_Interaction_event_name_join_from_browser = 360;
	public static final int meetings_v2_Interaction_event_name_download_zoomclient = 361;
	public static final int meetings_v2_Interaction_event_name_launch_meeting_popup = 362;
	/**
	 * The three change_ names take 363 to 365; the related preventing_repeating_window_working is
	 * 374, nine above change_prevent_repeating_window.
	 */
	public static final int meetings_v2_Interaction_event_name_change_show_zoom_windows = 363;
	public static final int meetings_v2_Interaction_event_name_change_show_specific_windows = 364;
	public static final int meetings_v2_Interaction_event_name_change_prevent_repeating_window = 365;
	public static final int meetings_v2_Interaction_event_name_open_share_layout_panel = 366;
	/**
	 * The coachmark flow fills 367 to 372: show, close, do not show again, turn it on, remind me,
	 * turn it on manually.
	 */
	public static final int meetings_v2_Interaction_event_name_show_always_start_aic_coachmark = 367;
	public static final int meetings_v2_Interaction_event_name_close = 368;
	public static final int meetings_v2_Interaction_event_name_do_not_show_again = 369;
	public static final int meetings_v2_Interaction_event_name_turn_it_on = 370;
	public static final int meetings_v2_Interaction_event_name_remind_me = 371;
	public static final int meetings_v2_Interaction_event_name_turn_it_on_manually = 372;
	public static final int meetings_v2_Interaction_event_name_start_share = 373;
	public static final int meetings_v2_Interaction_event_name_preventing_repeating_window_working = 374;
	/**
	 * The free trial trio at 375 to 377 and the large-meeting trio at 378 to 380 share one order,
	 * display, close, primary click, so each large-meeting code is its free trial counterpart plus
	 * three.
	 */
	public static final int meetings_v2_Interaction_event_name_webinar_freetrial_displayed = 375;
	public static final int meetings_v2_Interaction_event_name_webinar_freetrial_close_click = 376;
	public static final int meetings_v2_Interaction_event_name_webinar_freetrial_primary_button_click = 377;
	public static final int meetings_v2_Interaction_event_name_large_meeting_upsell_display = 378;
	public static final int meetings_v2_Interaction_event_name_large_meeting_upsell_close = 379;
	public static final int meetings_v2_Interaction_event_name_large_meeting_upsell_primary_button_click = 380;
	public static final int meetings_v2_Interaction_event_name_start_now = 381;
	public static final int meetings_v2_Interaction_event_name_start_from_meeting_beginning = 382;
	public static final int meetings_v2_Interaction_event_name_sign_in = 383;
	/**
	 * The upgrade_to_pro trio at 384 to 386 uses a different order: display, primary click, close.
	 * So close is the last of this trio but the middle of the two trios above; the plus-three rule
	 * does not carry over.
	 */
	public static final int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_display = 384;
	public static final int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_primary_button_click = 385;
	public static final int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_close = 386;
	/**
	 * show_coachmark at 387 is followed by primary (388) and secondary (389) button clicks.
	 */
	public static final int meetings_v2_Interaction_event_name_show_coachmark = 387;
	public static final int meetings_v2_Interaction_event_name_primary_button_clicked = 388;
	public static final int meetings_v2_Interaction_event_name_secondary_button_clicked = 389;
	/**
	 * The be_right_back pair, 390 and 391, closes meetings_v2 with the show code first.
	 */
	public static final int meetings_v2_Interaction_event_name_show_be_right_back_catch_me_up = 390;
	public static final int meetings_v2_Interaction_event_name_be_right_back_catch_me_up = 391;
	/**
	 * The phone_v2 block runs 392 to 590, 199 codes, the second largest after zoom_docs_v2. A few
	 * of its declarations are in a different order from their values, so the declaration order
	 * alone does not give the numeric order here.
	 */
	public static final int phone_v2_Interaction_event_name_close = 392;
	/**
	 * The two client-code updates, admin 393 and self 394, are separate from the client-code
	 * create, add and save names at 411 to 413.
	 */
	public static final int phone_v2_Interaction_event_name_web_admin_update_client_code = 393;
	public static final int phone_v2_Interaction_event_name_web_self_update_client_code = 394;
	/**
	 * The six codes 395 to 400 are declared in the order 398, 396, 397, 399, 400, 395. Each value
	 * in 395..400 is used once, so the block stays contiguous, but the line order is not the
	 * numeric order.
	 */
	public static final int phone_v2_Interaction_event_name_web_visit_call_queue_real_time_analytics = 398;
	public static final int phone_v2_Interaction_event_name_web_visit_call_queue_analytics_queue = 396;
	public static final int phone_v2_Interaction_event_name_web_visit_call_queue_analytics_members = 397;
	public static final int phone_v2_Interaction_event_name_web_visit_call_queue_historical_reports = 399;
	public static final int phone_v2_Interaction_event_name_web_visit_auto_receptionist_historical_reports = 400;
	/**
	 * 395 is declared last of the six and is the smallest; any reading that takes the line before
	 * as the value minus one fails from 401 to 406.
	 */
	public static final int phone_v2_Interaction_event_name_web_visit_call_queue_analytics_realtime = 395;
	/**
	 * From 401 the values again rise by one per line; the web_visit_ names continue to 410, so
	 * web_visit_ codes span 395 to 410, 16 in all.
	 */
	public static final int phone_v2_Interaction_event_name_web_visit_access_reports = 401;
	public static final int phone_v2_Interaction_event_name_web_visit_feature_entitlement_and_membership_reports = 402;
	public static final int phone_v2_Interaction_event_name_web_visit_user_common_area_usage_reports = 403;
	public static final int phone_v2_Interaction_event_name_web_visit_user_performance_reports = 404;
	public static final int phone_v2_Interaction_event_name_web_visit_team_sms_historical_reports = 405;
	public static final int phone_v2_Interaction_event_name_web_visit_recording_reports = 406;
	public static final int phone_v2_Interaction_event_name_web_visit_member_availability_reports = 407;
	public static final int phone_v2_Interaction_event_name_web_visit_inbound_call_insight = 408;
	public static final int phone_v2_Interaction_event_name_web_visit_cost_center_management_report = 409;
	public static final int phone_v2_Interaction_event_name_web_visit_zoom_phone_and_contact_center_call_journey = 410;
	/**
	 * The client-code trio create, add, save takes 411 to 413.
	 */
	public static final int phone_v2_Interaction_event_name_create_client_code = 411;
	public static final int phone_v2_Interaction_event_name_add_client_code = 412;
	public static final int phone_v2_Interaction_event_name_save_client_code = 413;
	/**
	 * history_tab at 414 is followed by four history filters at 415 to 418: all, missed,
	 * recording, recently_deleted.
	 */
	public static final int phone_v2_Interaction_event_name_history_tab = 414;
	public static final int phone_v2_Interaction_event_name_all = 415;
	public static final int phone_v2_Interaction_event_name_missed = 416;
	public static final int phone_v2_Interaction_event_name_recording = 417;
	public static final int phone_v2_Interaction_event_name_recently_deleted = 418;
	/**
	 * phone_call here is 419; search_v2 uses 601 for the same suffix.
	 */
	public static final int phone_v2_Interaction_event_name_phone_call = 419;
	public static final int phone_v2_Interaction_event_name_more = 420;
	public static final int phone_v2_Interaction_event_name_meeting_displayed = 421;
	public static final int phone_v2_Interaction_event_name_chat = 422;
	public static final int phone_v2_Interaction_event_name_sms = 423;
	/**
	 * The contact actions fill 424 to 429, with star 426 and unstar 427 adjacent, unstar the
	 * higher one.
	 */
	public static final int phone_v2_Interaction_event_name_create_contact = 424;
	public static final int phone_v2_Interaction_event_name_add_to_contact = 425;
	public static final int phone_v2_Interaction_event_name_star = 426;
	public static final int phone_v2_Interaction_event_name_unstar = 427;
	public static final int phone_v2_Interaction_event_name_invite_as_contact = 428;
	public static final int phone_v2_Interaction_event_name_copy_number = 429;
	/**
	 * Declared before spam_calls but one higher: other_reasons is 431 and spam_calls 430. The
	 * three block reasons use 430 to 432, threat_calls being 432.
	 */
	public static final int phone_v2_Interaction_event_name_other_reasons = 431;
	public static final int phone_v2_Interaction_event_name_spam_calls = 430;
	/**
	 * threat_calls at 432 follows the swapped pair above, so the three reason codes are 430, 431
	 * and 432 once sorted.
	 */
	public static final int phone_v2_Interaction_event_name_threat_calls = 432;
	public static final int phone_v2_Interaction_event_name_delete = 433;
	public static final int phone_v2_Interaction_event_name_clear_history = 434;
	public static final int phone_v2_Interaction_event_name_confirm = 435;
	public static final int phone_v2_Interaction_event_name_cancel = 436;
	/**
	 * The three call-decision names fill 437 to 439: accept, decline, hang_up.
	 */
	public static final int phone_v2_Interaction_event_name_accept_call = 437;
	public static final int phone_v2_Interaction_event_name_decline_call = 438;
	public static final int phone_v2_Interaction_event_name_hang_up = 439;
	/**
	 * The call-queue switch is on at 440 and off at 441.
	 */
	public static final int phone_v2_Interaction_event_name_receive_call_queue_on = 440;
	public static final int phone_v2_Interaction_event_name_receive_call_queue_off = 441;
	public static final int phone_v2_Interaction_event_name_phone_web_settings = 442;
	/**
	 * Three toggle pairs follow with the undo form one higher: mute 443 and unmute 444, hold 445
	 * and unhold 446, park 447 and unpark 448.
	 */
	public static final int phone_v2_Interaction_event_name_mute = 443;
	public static final int phone_v2_Interaction_event_name_unmute = 444;
	public static final int phone_v2_Interaction_event_name_hold = 445;
	public static final int phone_v2_Interaction_event_name_unhold = 446;
	public static final int phone_v2_Interaction_event_name_park = 447;
	public static final int phone_v2_Interaction_event_name_unpark = 448;
	/**
	 * The four record names fill 449 to 452 in the order start, stop, pause, resume; stop sits
	 * before pause here.
	 */
	public static final int phone_v2_Interaction_event_name_start_record = 449;
	public static final int phone_v2_Interaction_event_name_stop_record = 450;
	public static final int phone_v2_Interaction_event_name_pause_record = 451;
	public static final int phone_v2_Interaction_event_name_resume_record = 452;
	public static final int phone_v2_Interaction_event_name_invite_to_meeting = 453;
	public static final int phone_v2_Interaction_event_name_start_transfer = 454;
	public static final int phone_v2_Interaction_event_name_text_input = 455;
	/**
	 * The three transfer types, blind 456, warm 457, voicemail 458, are consecutive.
	 */
	public static final int phone_v2_Interaction_event_name_blind_transfer = 456;
	public static final int phone_v2_Interaction_event_name_warm_transfer = 457;
	public static final int phone_v2_Interaction_event_name_voicemail_transfer = 458;
	/**
	 * merge, keypad and participant_info fill 459 to 461.
	 */
	public static final int phone_v2_Interaction_event_name_merge = 459;
	public static final int phone_v2_Interaction_event_name_keypad = 460;
	public static final int phone_v2_Interaction_event_name_participant_info = 461;
	/**
	 * available is 462 and away 463; the six min_ names follow at 464 to 469.
	 */
	public static final int phone_v2_Interaction_event_name_available = 462;
	public static final int phone_v2_Interaction_event_name_away = 463;
	/**
	 * The six min_ names fill 464 to 469 in the rising order of the numbers in their names, with
	 * custom after them at 470.
	 */
	public static final int phone_v2_Interaction_event_name_min_20 = 464;
	public static final int phone_v2_Interaction_event_name_min_60 = 465;
	public static final int phone_v2_Interaction_event_name_min_120 = 466;
	public static final int phone_v2_Interaction_event_name_min_240 = 467;
	public static final int phone_v2_Interaction_event_name_min_480 = 468;
	public static final int phone_v2_Interaction_event_name_min_1440 = 469;
	public static final int phone_v2_Interaction_event_name_custom = 470;
	public static final int phone_v2_Interaction_event_name_voicemail = 471;
	public static final int phone_v2_Interaction_event_name_history = 472;
	/**
	 * The listening-style names run whisper 473, listen 474, barge 475, takeover 476; the two last
	 * are declared in swapped order below.
	 */
	public static final int phone_v2_Interaction_event_name_whisper = 473;
	public static final int phone_v2_Interaction_event_name_listen = 474;
	/**
	 * Declared before barge but one higher: takeover is 476 and barge 475.
	 */
	public static final int phone_v2_Interaction_event_name_takeover = 476;
	public static final int phone_v2_Interaction_event_name_barge = 475;
	public static final int phone_v2_Interaction_event_name_audio_setting = 477;
	/**
	 * add_call 478, swap_call 479 and warm_transfer_cancel 480 sit together.
	 */
	public static final int phone_v2_Interaction_event_name_add_call = 478;
	public static final int phone_v2_Interaction_event_name_swap_call = 479;
	public static final int phone_v2_Interaction_event_name_warm_transfer_cancel = 480;
	public static final int phone_v2_Interaction_event_name_switch_to_mobile = 481;
	public static final int phone_v2_Interaction_event_name_e2e_encryption = 482;
	public static final int phone_v2_Interaction_event_name_live_transcript = 483;
	/**
	 * minimize is 484 and maximize 485.
	 */
	public static final int phone_v2_Interaction_event_name_minimize = 484;
	public static final int phone_v2_Interaction_event_name_maximize = 485;
	public static final int phone_v2_Interaction_event_name_lock_call = 486;
	public static final int phone_v2_Interaction_event_name_kick_off_a_line = 487;
	/**
	 * caller_id is 488 and switch_caller_id 489.
	 */
	public static final int phone_v2_Interaction_event_name_caller_id = 488;
	public static final int phone_v2_Interaction_event_name_switch_caller_id = 489;
	public static final int phone_v2_Interaction_event_name_left_panel_compressed = 490;
	public static final int phone_v2_Interaction_event_name_starred = 491;
	public static final int phone_v2_Interaction_event_name_emergency_setting = 492;
	/**
	 * The emergency names fill 492 to 497: setting, add, update, confirm, share with admin, set as
	 * default.
	 */
	public static final int phone_v2_Interaction_event_name_add_emergency_address = 493;
	public static final int phone_v2_Interaction_event_name_update_emergency_address = 494;
	public static final int phone_v2_Interaction_event_name_confirm_emergency_address = 495;
	public static final int phone_v2_Interaction_event_name_share_with_admin = 496;
	public static final int phone_v2_Interaction_event_name_set_as_default_emergency_address = 497;
	/**
	 * The sms names fill 498 to 510 from the tab through the message actions.
	 */
	public static final int phone_v2_Interaction_event_name_sms_tab = 498;
	public static final int phone_v2_Interaction_event_name_compose_sms = 499;
	public static final int phone_v2_Interaction_event_name_main_panel = 500;
	public static final int phone_v2_Interaction_event_name_delete_conversation = 501;
	public static final int phone_v2_Interaction_event_name_all_messages = 502;
	public static final int phone_v2_Interaction_event_name_nothing = 503;
	public static final int phone_v2_Interaction_event_name_file = 504;
	public static final int phone_v2_Interaction_event_name_emoji = 505;
	public static final int phone_v2_Interaction_event_name_send_message = 506;
	public static final int phone_v2_Interaction_event_name_copy = 507;
	public static final int phone_v2_Interaction_event_name_open_image = 508;
	public static final int phone_v2_Interaction_event_name_view_in_finder = 509;
	public static final int phone_v2_Interaction_event_name_copy_image = 510;
	/**
	 * incoming_call is 511 and skip_call 512; the two ring names after them are declared in
	 * swapped order.
	 */
	public static final int phone_v2_Interaction_event_name_incoming_call = 511;
	public static final int phone_v2_Interaction_event_name_skip_call = 512;
	/**
	 * Declared before mute_ring but one higher: unmute_ring is 514 and mute_ring 513. This is the
	 * last swapped pair in the file; from 515 on, declaration order matches value order.
	 */
	public static final int phone_v2_Interaction_event_name_unmute_ring = 514;
	public static final int phone_v2_Interaction_event_name_mute_ring = 513;
	/**
	 * Transfer starts fill 515 to 517 as direct, warm, voicemail, but completes at 518 to 520 come
	 * as warm, direct, voicemail. So complete minus start is 4 for direct (515 to 519), 2 for warm
	 * (516 to 518) and 3 for voicemail (517 to 520); no one offset maps a start to its complete.
	 */
	public static final int phone_v2_Interaction_event_name_start_direct_transfer = 515;
	public static final int phone_v2_Interaction_event_name_start_warm_transfer = 516;
	public static final int phone_v2_Interaction_event_name_start_voicemail_transfer = 517;
	public static final int phone_v2_Interaction_event_name_warm_transfer_complete = 518;
	public static final int phone_v2_Interaction_event_name_direct_transfer_complete = 519;
	public static final int phone_v2_Interaction_event_name_voicemail_transfer_complete = 520;
	/**
	 * audio at 521 precedes verify (522) and verify_security_code (523).
	 */
	public static final int phone_v2_Interaction_event_name_audio = 521;
	public static final int phone_v2_Interaction_event_name_verify = 522;
	public static final int phone_v2_Interaction_event_name_verify_security_code = 523;
	public static final int phone_v2_Interaction_event_name_lines_tab = 524;
	public static final int phone_v2_Interaction_event_name_starred_panel = 525;
	public static final int phone_v2_Interaction_event_name_voicemail_tab = 526;
	/**
	 * The unread and follow_up filters at 527 and 528 differ from the mark_as_ actions at 531 and
	 * 532 by four each.
	 */
	public static final int phone_v2_Interaction_event_name_unread = 527;
	public static final int phone_v2_Interaction_event_name_follow_up = 528;
	/**
	 * play is 529 and pause 530; chat_v2 play is 163, a different code for the same suffix.
	 */
	public static final int phone_v2_Interaction_event_name_play = 529;
	public static final int phone_v2_Interaction_event_name_pause = 530;
	public static final int phone_v2_Interaction_event_name_mark_as_unread = 531;
	public static final int phone_v2_Interaction_event_name_mark_as_follow_up = 532;
	public static final int phone_v2_Interaction_event_name_open_file = 533;
	public static final int phone_v2_Interaction_event_name_save_as = 534;
	public static final int phone_v2_Interaction_event_name_show_in_finder = 535;
	/**
	 * The voicemail file actions run from open_file 533 to transcript 540, eight codes.
	 */
	public static final int phone_v2_Interaction_event_name_delete_all_voicemail = 536;
	public static final int phone_v2_Interaction_event_name_mark_as_read = 537;
	public static final int phone_v2_Interaction_event_name_mark_as_done = 538;
	public static final int phone_v2_Interaction_event_name_download = 539;
	public static final int phone_v2_Interaction_event_name_transcript = 540;
	/**
	 * The four speed_dial names fill 541 to 544: edit, add, delete, arrange.
	 */
	public static final int phone_v2_Interaction_event_name_edit_speed_dial = 541;
	public static final int phone_v2_Interaction_event_name_add_speed_dial = 542;
	public static final int phone_v2_Interaction_event_name_delete_speed_dial = 543;
	public static final int phone_v2_Interaction_event_name_arrange_speed_dial = 544;
	public static final int phone_v2_Interaction_event_name_send_email = 545;
	/**
	 * disable_live_transcript is 546, enable_live_transcript 575 and live_transcript 483; the
	 * three related codes are spread across 92 values.
	 */
	public static final int phone_v2_Interaction_event_name_disable_live_transcript = 546;
	/**
	 * manually is 547 and automatically 548.
	 */
	public static final int phone_v2_Interaction_event_name_manually = 547;
	public static final int phone_v2_Interaction_event_name_automatically = 548;
	/**
	 * The transcript search trio fills 549 to 551: cancel, previous, next.
	 */
	public static final int phone_v2_Interaction_event_name_cancel_search = 549;
	public static final int phone_v2_Interaction_event_name_prev_search = 550;
	public static final int phone_v2_Interaction_event_name_next_search = 551;
	public static final int phone_v2_Interaction_event_name_resume_auto_scroll = 552;
	/**
	 * popout is 553 and popin 554.
	 */
	public static final int phone_v2_Interaction_event_name_popout = 553;
	public static final int phone_v2_Interaction_event_name_popin = 554;
	public static final int phone_v2_Interaction_event_name_phone_sdk_trace = 555;
	public static final int phone_v2_Interaction_event_name_caller_detail = 556;
	public static final int phone_v2_Interaction_event_name_expand_voicemail = 557;
	public static final int phone_v2_Interaction_event_name_transfer_info = 558;
	/**
	 * The transfer end names pair with cancel names, end one higher: voicemail 560 and 561, direct
	 * 562 and 563, warm 564 and 565. end_transfer at 559 stands before them on its own.
	 */
	public static final int phone_v2_Interaction_event_name_end_transfer = 559;
	public static final int phone_v2_Interaction_event_name_cancel_voicemail_transfer = 560;
	public static final int phone_v2_Interaction_event_name_end_voicemail_transfer = 561;
	public static final int phone_v2_Interaction_event_name_cancel_direct_transfer = 562;
	public static final int phone_v2_Interaction_event_name_end_direct_transfer = 563;
	public static final int phone_v2_Interaction_event_name_cancel_warm_transfer = 564;
	public static final int phone_v2_Interaction_event_name_end_warm_transfer = 565;
	public static final int phone_v2_Interaction_event_name_starred_transfer = 566;
	public static final int phone_v2_Interaction_event_name_callers_info = 567;
	/**
	 * end_add_call is 568 and start_add_call 571; the two ways to add, to current 569 and as
	 * separate 570, sit between end and start.
	 */
	public static final int phone_v2_Interaction_event_name_end_add_call = 568;
	public static final int phone_v2_Interaction_event_name_add_to_current = 569;
	public static final int phone_v2_Interaction_event_name_add_as_seperate = 570;
	public static final int phone_v2_Interaction_event_name_start_add_call = 571;
	/**
	 * meet_without_video is 572 and meet 573; search_v2 has meet_with_video 599 and
	 * meet_without_video 600.
	 */
	public static final int phone_v2_Interaction_event_name_meet_without_video = 572;
	public static final int phone_v2_Interaction_event_name_meet = 573;
	public static final int phone_v2_Interaction_event_name_pick_from_park = 574;
	public static final int phone_v2_Interaction_event_name_enable_live_transcript = 575;
	public static final int phone_v2_Interaction_event_name_share_call_detail = 576;
	public static final int phone_v2_Interaction_event_name_phone_audio = 577;
	/**
	 * The view_ tab names are 578 to 580 and 583; spam_messages and other_reason at 581 and 582
	 * interrupt them.
	 */
	public static final int phone_v2_Interaction_event_name_view_lines_tab = 578;
	public static final int phone_v2_Interaction_event_name_view_history_tab = 579;
	public static final int phone_v2_Interaction_event_name_view_voicemail_tab = 580;
	/**
	 * spam_messages 581 and other_reason 582 echo spam_calls 430 and other_reasons 431, each 151
	 * higher.
	 */
	public static final int phone_v2_Interaction_event_name_spam_messages = 581;
	public static final int phone_v2_Interaction_event_name_other_reason = 582;
	public static final int phone_v2_Interaction_event_name_view_sms_tab = 583;
	/**
	 * The sms actions fill 584 to 589: copy, delete, emoji, file, template, send.
	 */
	public static final int phone_v2_Interaction_event_name_copy_sms = 584;
	public static final int phone_v2_Interaction_event_name_delete_sms = 585;
	public static final int phone_v2_Interaction_event_name_emoji_sms = 586;
	public static final int phone_v2_Interaction_event_name_file_sms = 587;
	public static final int phone_v2_Interaction_event_name_template_sms = 588;
	public static final int phone_v2_Interaction_event_name_send_sms = 589;
	/**
	 * view_incoming_call at 590 closes phone_v2; 591 starts search_v2.
	 */
	public static final int phone_v2_Interaction_event_name_view_incoming_call = 590;
	/**
	 * The search_v2 block runs 591 to 658, 68 codes, and web_dashboard_v2 starts at 659.
	 */
	public static final int search_v2_Interaction_event_name_open_native_global_search_window = 591;
	public static final int search_v2_Interaction_event_name_open_search_app_window = 592;
	/**
	 * trigger_search 593 is followed by the two recent-search removals, single 594 and all 595.
	 */
	public static final int search_v2_Interaction_event_name_trigger_search = 593;
	public static final int search_v2_Interaction_event_name_delete_recent_search = 594;
	public static final int search_v2_Interaction_event_name_clear_all_recent_searches = 595;
	public static final int search_v2_Interaction_event_name_view_archived_and_public_channels = 596;
	public static final int search_v2_Interaction_event_name_default_click = 597;
	/**
	 * The contact actions from a result take 598 to 601: chat, meet with video, meet without
	 * video, phone call.
	 */
	public static final int search_v2_Interaction_event_name_chat = 598;
	public static final int search_v2_Interaction_event_name_meet_with_video = 599;
	public static final int search_v2_Interaction_event_name_meet_without_video = 600;
	public static final int search_v2_Interaction_event_name_phone_call = 601;
	/**
	 * The notify pair is 602 and 603, the negative form one higher.
	 */
	public static final int search_v2_Interaction_event_name_notify_me_when_available = 602;
	public static final int search_v2_Interaction_event_name_do_not_notify_me_when_available = 603;
	public static final int search_v2_Interaction_event_name_view_profile = 604;
	/**
	 * Star toggles come as pairs with unstar one higher: contact 605 and 606, channel 615 and 616,
	 * huddle channel 617 and 618.
	 */
	public static final int search_v2_Interaction_event_name_star_this_contact = 605;
	public static final int search_v2_Interaction_event_name_unstar_this_contact = 606;
	public static final int search_v2_Interaction_event_name_add_to_group = 607;
	public static final int search_v2_Interaction_event_name_move_to_folder = 608;
	public static final int search_v2_Interaction_event_name_add_to_auto_answer_group = 609;
	public static final int search_v2_Interaction_event_name_remove_from_auto_answer_group = 610;
	/**
	 * block_contact is 611 and unblock_contact 612; delete_contact at 613 ends the contact
	 * actions.
	 */
	public static final int search_v2_Interaction_event_name_block_contact = 611;
	public static final int search_v2_Interaction_event_name_unblock_contact = 612;
	public static final int search_v2_Interaction_event_name_delete_contact = 613;
	public static final int search_v2_Interaction_event_name_copy_link_to_channel = 614;
	public static final int search_v2_Interaction_event_name_star_this_channel = 615;
	public static final int search_v2_Interaction_event_name_unstar_this_channel = 616;
	public static final int search_v2_Interaction_event_name_star_this_huddle_channel = 617;
	public static final int search_v2_Interaction_event_name_unstar_this_huddle_channel = 618;
	public static final int search_v2_Interaction_event_name_create_folder = 619;
	public static final int search_v2_Interaction_event_name_add_members = 620;
	public static final int search_v2_Interaction_event_name_notifications = 621;
	public static final int search_v2_Interaction_event_name_move_channel = 622;
	public static final int search_v2_Interaction_event_name_edit_channel = 623;
	public static final int search_v2_Interaction_event_name_assign_new_admin = 624;
	public static final int search_v2_Interaction_event_name_clear_chat_history = 625;
	/**
	 * The channel lifecycle names fill 626 to 629: leave, archive, unarchive, delete.
	 */
	public static final int search_v2_Interaction_event_name_leave_channel = 626;
	public static final int search_v2_Interaction_event_name_archive_channel = 627;
	public static final int search_v2_Interaction_event_name_unarchive_channel = 628;
	public static final int search_v2_Interaction_event_name_delete_channel = 629;
	public static final int search_v2_Interaction_event_name_preview_channel = 630;
	public static final int search_v2_Interaction_event_name_join_channel = 631;
	public static final int search_v2_Interaction_event_name_join_huddle = 632;
	public static final int search_v2_Interaction_event_name_copy_link = 633;
	public static final int search_v2_Interaction_event_name_view_channels = 634;
	/**
	 * The shared_space names run 635 to 638, with view_members at 639 after them.
	 */
	public static final int search_v2_Interaction_event_name_edit_shared_space = 635;
	public static final int search_v2_Interaction_event_name_assign_new_owner = 636;
	public static final int search_v2_Interaction_event_name_delete_shared_space = 637;
	public static final int search_v2_Interaction_event_name_jump_to_shared_space = 638;
	public static final int search_v2_Interaction_event_name_view_members = 639;
	public static final int search_v2_Interaction_event_name_add_a_channel = 640;
	public static final int search_v2_Interaction_event_name_view_archived_channels = 641;
	public static final int search_v2_Interaction_event_name_view_context = 642;
	public static final int search_v2_Interaction_event_name_jump = 643;
	public static final int search_v2_Interaction_event_name_search_messages_in_archived_channels = 644;
	/**
	 * The file actions from search run from download_file 645 to search_files_in_archived_channels
	 * 656, twelve codes.
	 */
	public static final int search_v2_Interaction_event_name_download_file = 645;
	public static final int search_v2_Interaction_event_name_cancel_download_file = 646;
	public static final int search_v2_Interaction_event_name_share_file = 647;
	public static final int search_v2_Interaction_event_name_add_file_to_emoji = 648;
	public static final int search_v2_Interaction_event_name_add_file_to_sticker = 649;
	public static final int search_v2_Interaction_event_name_open_file = 650;
	public static final int search_v2_Interaction_event_name_open_in_browser = 651;
	public static final int search_v2_Interaction_event_name_view_in_folder = 652;
	public static final int search_v2_Interaction_event_name_copy_file = 653;
	public static final int search_v2_Interaction_event_name_delete_file = 654;
	public static final int search_v2_Interaction_event_name_open_with_other_app = 655;
	public static final int search_v2_Interaction_event_name_search_files_in_archived_channels = 656;
	public static final int search_v2_Interaction_event_name_open = 657;
	/**
	 * view_all_results at 658 closes search_v2.
	 */
	public static final int search_v2_Interaction_event_name_view_all_results = 658;
	/**
	 * The web_dashboard_v2 block runs 659 to 722, 64 codes, and webinar_v2 starts at 723. After
	 * page_open, its names split into dashboard_ (660 to 684) and four list views (685 to 722).
	 */
	public static final int web_dashboard_v2_Interaction_event_name_page_open = 659;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_overview_department = 660;
	/**
	 * The five system_health names take 661 to 665.
	 */
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_system_health_date = 661;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_system_health_meeting_view = 662;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_system_health_webniar_view = 663;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_system_health_zr = 664;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_system_health_phone_view = 665;
	/**
	 * The usage_data names fill 666 to 684, 19 codes; several come as a view and its export, with
	 * export one higher, as top10_users 668 and 669.
	 */
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_timerange = 666;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_account_select = 667;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_users = 668;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_users_export = 669;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_usage = 670;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_usage_export = 671;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_location = 672;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_location_export = 673;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d = 674;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d_export = 675;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d_date = 676;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_device_export = 677;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_zoom_client_export = 678;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_zoom_client_feedback_export = 679;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_participants_export = 680;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_issues = 681;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_issues_export = 682;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_quality = 683;
	public static final int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_quality_export = 684;
	/**
	 * The meetings_live_new_ names fill 685 to 692, eight codes in the order searchtype, search,
	 * advanced_search, groupby, add_filters, clear_filters, clear_quality_settings,
	 * switch_old_view.
	 */
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_searchtype = 685;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_search = 686;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_advanced_search = 687;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_groupby = 688;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_add_filters = 689;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_clear_filters = 690;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_clear_quality_settings = 691;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_live_new_switch_old_view = 692;
	/**
	 * The meetings_past_new_ names fill 693 to 703, eleven codes; they add order, date_range and
	 * export, and put search after add_filters, so past and live lists do not share one order.
	 */
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_order = 693;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_date_range = 694;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_searchtype = 695;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_advanced_search = 696;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_groupby = 697;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_add_filters = 698;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_search = 699;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_clear_filters = 700;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_clear_quality_settings = 701;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_export = 702;
	public static final int web_dashboard_v2_Interaction_event_name_meetings_past_new_switch_old_view = 703;
	/**
	 * webinars_live_new_ repeats the meetings_live_new_ order exactly, so each code is its
	 * meetings counterpart plus 19: searchtype 685 becomes 704, switch_old_view 692 becomes 711.
	 */
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_searchtype = 704;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_search = 705;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_advanced_search = 706;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_groupby = 707;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_add_filters = 708;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_clear_filters = 709;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_clear_quality_settings = 710;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_live_new_switch_old_view = 711;
	/**
	 * webinars_past_new_ repeats the meetings_past_new_ order, again plus 19: order 693 becomes
	 * 712, switch_old_view 703 becomes 722, the last code of this block.
	 */
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_order = 712;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_date_range = 713;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_searchtype = 714;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_advanced_search = 715;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_groupby = 716;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_add_filters = 717;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_search = 718;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_clear_filters = 719;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_clear_quality_settings = 720;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_export = 721;
	public static final int web_dashboard_v2_Interaction_event_name_webinars_past_new_switch_old_view = 722;
	/**
	 * The webinar_v2 block is 723 to 727, five codes; only zva_v2, with one code, is smaller.
	 */
	public static final int webinar_v2_Interaction_event_name_add_production_studio_scene = 723;
	public static final int webinar_v2_Interaction_event_name_add_webinar_resource_link = 724;
	public static final int webinar_v2_Interaction_event_name_add_webinar_resource_document = 725;
	public static final int webinar_v2_Interaction_event_name_enable_webinar_simulive_or_backstage = 726;
	public static final int webinar_v2_Interaction_event_name_free_trial_click_event_portal = 727;
	/**
	 * The whiteboard_v2 block runs 728 to 829, 102 codes, and workforce_management_v2 starts at
	 * 830. It opens with add/update pairs, the update one above its add.
	 */
	public static final int whiteboard_v2_Interaction_event_name_add_card = 728;
	public static final int whiteboard_v2_Interaction_event_name_update_card = 729;
	public static final int whiteboard_v2_Interaction_event_name_add_chart = 730;
	public static final int whiteboard_v2_Interaction_event_name_update_chart = 731;
	/**
	 * add_comment at 732 has no update next to it, which shifts the pairs: before it each add is
	 * even (728, 730), after it each add is odd (733 to 759). update_comment is 810, 78 above
	 * add_comment.
	 */
	public static final int whiteboard_v2_Interaction_event_name_add_comment = 732;
	public static final int whiteboard_v2_Interaction_event_name_add_connector = 733;
	public static final int whiteboard_v2_Interaction_event_name_update_connector = 734;
	public static final int whiteboard_v2_Interaction_event_name_add_embed = 735;
	public static final int whiteboard_v2_Interaction_event_name_update_embed = 736;
	public static final int whiteboard_v2_Interaction_event_name_add_frame = 737;
	public static final int whiteboard_v2_Interaction_event_name_update_frame = 738;
	public static final int whiteboard_v2_Interaction_event_name_add_kanban = 739;
	public static final int whiteboard_v2_Interaction_event_name_update_kanban = 740;
	public static final int whiteboard_v2_Interaction_event_name_add_line = 741;
	public static final int whiteboard_v2_Interaction_event_name_update_line = 742;
	public static final int whiteboard_v2_Interaction_event_name_add_mindmap = 743;
	public static final int whiteboard_v2_Interaction_event_name_update_mindmap = 744;
	public static final int whiteboard_v2_Interaction_event_name_add_obj = 745;
	public static final int whiteboard_v2_Interaction_event_name_update_obj = 746;
	public static final int whiteboard_v2_Interaction_event_name_add_pen = 747;
	public static final int whiteboard_v2_Interaction_event_name_update_pen = 748;
	public static final int whiteboard_v2_Interaction_event_name_add_shape = 749;
	public static final int whiteboard_v2_Interaction_event_name_update_shape = 750;
	public static final int whiteboard_v2_Interaction_event_name_add_sticky = 751;
	public static final int whiteboard_v2_Interaction_event_name_update_sticky = 752;
	public static final int whiteboard_v2_Interaction_event_name_add_table = 753;
	public static final int whiteboard_v2_Interaction_event_name_update_table = 754;
	public static final int whiteboard_v2_Interaction_event_name_add_textbox = 755;
	public static final int whiteboard_v2_Interaction_event_name_update_textbox = 756;
	public static final int whiteboard_v2_Interaction_event_name_add_upload = 757;
	public static final int whiteboard_v2_Interaction_event_name_update_upload = 758;
	/**
	 * add_misc 759 and update_misc 760 close the add/update pairs that began at 728.
	 */
	public static final int whiteboard_v2_Interaction_event_name_add_misc = 759;
	public static final int whiteboard_v2_Interaction_event_name_update_misc = 760;
	/**
	 * convert_file_success is 761 and convert_file_fail 762.
	 */
	public static final int whiteboard_v2_Interaction_event_name_convert_file_success = 761;
	public static final int whiteboard_v2_Interaction_event_name_convert_file_fail = 762;
	/**
	 * The select_ names begin here at 763 and run to 809, with one differently spelled name at 773
	 * inside the run; later select_ names follow at 814 to 824, 826 and 827.
	 */
	public static final int whiteboard_v2_Interaction_event_name_select_pen = 763;
	public static final int whiteboard_v2_Interaction_event_name_select_shape = 764;
	public static final int whiteboard_v2_Interaction_event_name_select_line = 765;
	public static final int whiteboard_v2_Interaction_event_name_select_text = 766;
	public static final int whiteboard_v2_Interaction_event_name_select_sticky = 767;
	public static final int whiteboard_v2_Interaction_event_name_select_comment = 768;
	public static final int whiteboard_v2_Interaction_event_name_select_frame = 769;
	public static final int whiteboard_v2_Interaction_event_name_select_upload = 770;
	public static final int whiteboard_v2_Interaction_event_name_select_emoji = 771;
	public static final int whiteboard_v2_Interaction_event_name_select_card = 772;
	public static final int whiteboard_v2_Interaction_event_name_selct_codeblock = 773;
	public static final int whiteboard_v2_Interaction_event_name_select_embed = 774;
	public static final int whiteboard_v2_Interaction_event_name_select_kanban = 775;
	public static final int whiteboard_v2_Interaction_event_name_select_mindmap = 776;
	public static final int whiteboard_v2_Interaction_event_name_select_quickactions = 777;
	public static final int whiteboard_v2_Interaction_event_name_select_table = 778;
	public static final int whiteboard_v2_Interaction_event_name_select_asana = 779;
	public static final int whiteboard_v2_Interaction_event_name_select_azure = 780;
	public static final int whiteboard_v2_Interaction_event_name_select_jira = 781;
	public static final int whiteboard_v2_Interaction_event_name_select_aic = 782;
	/**
	 * select_undo is 783 and select_redo 784.
	 */
	public static final int whiteboard_v2_Interaction_event_name_select_undo = 783;
	public static final int whiteboard_v2_Interaction_event_name_select_redo = 784;
	public static final int whiteboard_v2_Interaction_event_name_select_delete = 785;
	public static final int whiteboard_v2_Interaction_event_name_select_grab = 786;
	public static final int whiteboard_v2_Interaction_event_name_select_minimap = 787;
	/**
	 * The three view-scale names fill 788 to 790: zoomin, zoomout, zoom_reset.
	 */
	public static final int whiteboard_v2_Interaction_event_name_select_zoomin = 788;
	public static final int whiteboard_v2_Interaction_event_name_select_zoomout = 789;
	public static final int whiteboard_v2_Interaction_event_name_select_zoom_reset = 790;
	public static final int whiteboard_v2_Interaction_event_name_select_page_panel = 791;
	public static final int whiteboard_v2_Interaction_event_name_select_dashboard = 792;
	public static final int whiteboard_v2_Interaction_event_name_select_whiteboard = 793;
	public static final int whiteboard_v2_Interaction_event_name_select_view = 794;
	public static final int whiteboard_v2_Interaction_event_name_select_find = 795;
	public static final int whiteboard_v2_Interaction_event_name_select_export = 796;
	public static final int whiteboard_v2_Interaction_event_name_select_help = 797;
	public static final int whiteboard_v2_Interaction_event_name_select_feedback = 798;
	public static final int whiteboard_v2_Interaction_event_name_select_about = 799;
	public static final int whiteboard_v2_Interaction_event_name_select_laser = 800;
	public static final int whiteboard_v2_Interaction_event_name_select_comment_panel = 801;
	public static final int whiteboard_v2_Interaction_event_name_select_presentation = 802;
	public static final int whiteboard_v2_Interaction_event_name_select_private_mode = 803;
	public static final int whiteboard_v2_Interaction_event_name_select_timer = 804;
	public static final int whiteboard_v2_Interaction_event_name_select_voting = 805;
	public static final int whiteboard_v2_Interaction_event_name_select_alleyesonme = 806;
	public static final int whiteboard_v2_Interaction_event_name_select_facepile = 807;
	public static final int whiteboard_v2_Interaction_event_name_select_share_panel = 808;
	public static final int whiteboard_v2_Interaction_event_name_select_version_panel = 809;
	/**
	 * update_comment at 810 pairs with add_comment at 732; they are the only add/update pair in
	 * this block that is not adjacent.
	 */
	public static final int whiteboard_v2_Interaction_event_name_update_comment = 810;
	/**
	 * add_img is 811 and update_img 812, the same add-then-update step as the pairs at 728 to 760.
	 */
	public static final int whiteboard_v2_Interaction_event_name_add_img = 811;
	public static final int whiteboard_v2_Interaction_event_name_update_img = 812;
	/**
	 * add_template is 813 and select_template 814.
	 */
	public static final int whiteboard_v2_Interaction_event_name_add_template = 813;
	public static final int whiteboard_v2_Interaction_event_name_select_template = 814;
	public static final int whiteboard_v2_Interaction_event_name_select_color = 815;
	public static final int whiteboard_v2_Interaction_event_name_select_stroke = 816;
	public static final int whiteboard_v2_Interaction_event_name_select_upgrade = 817;
	public static final int whiteboard_v2_Interaction_event_name_select_more = 818;
	public static final int whiteboard_v2_Interaction_event_name_select_report = 819;
	public static final int whiteboard_v2_Interaction_event_name_select_follow = 820;
	public static final int whiteboard_v2_Interaction_event_name_select_open_browser = 821;
	public static final int whiteboard_v2_Interaction_event_name_select_duplicate = 822;
	public static final int whiteboard_v2_Interaction_event_name_select_cloud = 823;
	public static final int whiteboard_v2_Interaction_event_name_select_cursors = 824;
	/**
	 * add_quickactions at 825 is 48 above select_quickactions at 777.
	 */
	public static final int whiteboard_v2_Interaction_event_name_add_quickactions = 825;
	public static final int whiteboard_v2_Interaction_event_name_select_profile = 826;
	public static final int whiteboard_v2_Interaction_event_name_select_misc = 827;
	/**
	 * update_aic 828 and update_jira 829 close whiteboard_v2; the select_ forms are select_aic 782
	 * and select_jira 781.
	 */
	public static final int whiteboard_v2_Interaction_event_name_update_aic = 828;
	public static final int whiteboard_v2_Interaction_event_name_update_jira = 829;
	/**
	 * The workforce_management_v2 block runs 830 to 978, 149 codes, and zoom_billing_v2 starts at
	 * 979.
	 */
	public static final int workforce_management_v2_Interaction_event_name_page_view = 830;
	public static final int workforce_management_v2_Interaction_event_name_page_exit = 831;
	/**
	 * The filter pair is applied 832 and cleared 833; sort_applied 834 has no cleared form.
	 */
	public static final int workforce_management_v2_Interaction_event_name_filter_applied = 832;
	public static final int workforce_management_v2_Interaction_event_name_filter_cleared = 833;
	public static final int workforce_management_v2_Interaction_event_name_sort_applied = 834;
	/**
	 * pagination is 835 and its page-size change 836.
	 */
	public static final int workforce_management_v2_Interaction_event_name_pagination = 835;
	public static final int workforce_management_v2_Interaction_event_name_pagination_page_size_changed = 836;
	public static final int workforce_management_v2_Interaction_event_name_bulk_action_initiated = 837;
	public static final int workforce_management_v2_Interaction_event_name_timezone_changed = 838;
	public static final int workforce_management_v2_Interaction_event_name_search = 839;
	public static final int workforce_management_v2_Interaction_event_name_button_clicked = 840;
	public static final int workforce_management_v2_Interaction_event_name_view_schedule = 841;
	/**
	 * The schedule_generation_ names fill 842 to 850, nine codes, each modal's open name just
	 * before the action it leads to, as open_create 845 and create 846.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_open_duplicate_schedule_modal = 842;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_delete_schedule = 843;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_duplicate_schedule = 844;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_open_create_schedule_modal = 845;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_create_schedule = 846;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_open_overwrite_conflicting_schedules_modal = 847;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_overwrite_conflicting_schedules = 848;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_cancel_overwrite_conflicting_schedules = 849;
	public static final int workforce_management_v2_Interaction_event_name_schedule_generation_overwrite_conflicting_schedules_back = 850;
	/**
	 * The schedules_ names begin at 851 and run, with gaps for other prefixes, through 883 and
	 * again at 966.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedules_change_day = 851;
	public static final int workforce_management_v2_Interaction_event_name_schedules_cancel = 852;
	public static final int workforce_management_v2_Interaction_event_name_schedules_save = 853;
	public static final int workforce_management_v2_Interaction_event_name_schedules_publish = 854;
	public static final int workforce_management_v2_Interaction_event_name_schedules_open_publish_modal = 855;
	public static final int workforce_management_v2_Interaction_event_name_schedules_optimize = 856;
	/**
	 * The activities_ pair is open drawer 857 and create 858.
	 */
	public static final int workforce_management_v2_Interaction_event_name_activities_open_create_activity_drawer = 857;
	public static final int workforce_management_v2_Interaction_event_name_activities_create_activity = 858;
	public static final int workforce_management_v2_Interaction_event_name_schedule_bulk_activity_navigation = 859;
	/**
	 * The violations drawer is open 860, close 861, expand agent 862.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedules_open_work_rules_violations_drawer = 860;
	public static final int workforce_management_v2_Interaction_event_name_schedules_close_work_rules_violations_drawer = 861;
	public static final int workforce_management_v2_Interaction_event_name_schedules_work_rules_violations_expand_agent = 862;
	/**
	 * disable_dynamic_sort is 863 and enable 864; here disable comes first.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedules_disable_dynamic_sort = 863;
	public static final int workforce_management_v2_Interaction_event_name_schedules_enable_dynamic_sort = 864;
	public static final int workforce_management_v2_Interaction_event_name_schedules_show_hide_activity_details = 865;
	public static final int workforce_management_v2_Interaction_event_name_schedules_pin_unpin_agent = 866;
	/**
	 * The day actions fill 867 to 869 in the order copy, paste, clear.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedules_copy_day = 867;
	public static final int workforce_management_v2_Interaction_event_name_schedules_paste_day = 868;
	public static final int workforce_management_v2_Interaction_event_name_schedules_clear_day = 869;
	public static final int workforce_management_v2_Interaction_event_name_schedules_open_history_drawer = 870;
	public static final int workforce_management_v2_Interaction_event_name_schedules_restore_and_save = 871;
	/**
	 * The activity edits fill 872 to 877: add, drop, move, resize, edit, delete.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedules_add_activity = 872;
	public static final int workforce_management_v2_Interaction_event_name_schedules_drop_activity = 873;
	public static final int workforce_management_v2_Interaction_event_name_schedules_move_activity = 874;
	public static final int workforce_management_v2_Interaction_event_name_schedules_resize_activity = 875;
	public static final int workforce_management_v2_Interaction_event_name_schedules_edit_activity = 876;
	public static final int workforce_management_v2_Interaction_event_name_schedules_delete_activity = 877;
	public static final int workforce_management_v2_Interaction_event_name_schedules_pin_unpin_activity = 878;
	public static final int workforce_management_v2_Interaction_event_name_schedules_lock_unlock_activity = 879;
	public static final int workforce_management_v2_Interaction_event_name_schedules_set_default_shift_activity_activity = 880;
	public static final int workforce_management_v2_Interaction_event_name_schedules_delete_default_shift_activity_activity = 881;
	/**
	 * The unsaved-changes modal has open 882 and discard 883 here, but its close name is 966, 84
	 * above open.
	 */
	public static final int workforce_management_v2_Interaction_event_name_schedules_open_unsaved_changes_modal = 882;
	public static final int workforce_management_v2_Interaction_event_name_schedules_discard_unsaved_changes = 883;
	/**
	 * The whats_new_ names fill 884 to 888; the clip modal is open 887, close 888.
	 */
	public static final int workforce_management_v2_Interaction_event_name_whats_new_expand_feature = 884;
	public static final int workforce_management_v2_Interaction_event_name_whats_new_expand_all_features = 885;
	public static final int workforce_management_v2_Interaction_event_name_whats_new_view_library_button = 886;
	public static final int workforce_management_v2_Interaction_event_name_whats_new_open_feature_clip_modal = 887;
	public static final int workforce_management_v2_Interaction_event_name_whats_new_close_feature_clip_modal = 888;
	/**
	 * The forecast tabs come in view/page_load pairs, page_load one higher: 889 and 890, 891 and
	 * 892, 893 and 894.
	 */
	public static final int workforce_management_v2_Interaction_event_name_view_forecast_tab = 889;
	public static final int workforce_management_v2_Interaction_event_name_page_load_forecast_tab = 890;
	public static final int workforce_management_v2_Interaction_event_name_view_forecast_profiles_tab = 891;
	public static final int workforce_management_v2_Interaction_event_name_page_load_forecast_profiles_tab = 892;
	public static final int workforce_management_v2_Interaction_event_name_view_imported_data_tab = 893;
	public static final int workforce_management_v2_Interaction_event_name_page_load_imported_data_tab = 894;
	public static final int workforce_management_v2_Interaction_event_name_view_create_forecast_options_cta = 895;
	public static final int workforce_management_v2_Interaction_event_name_begin_forecast_creation_cta = 896;
	public static final int workforce_management_v2_Interaction_event_name_clear_view_forecast_filter = 897;
	public static final int workforce_management_v2_Interaction_event_name_create_forecast = 898;
	public static final int workforce_management_v2_Interaction_event_name_update_forecast = 899;
	public static final int workforce_management_v2_Interaction_event_name_update_existing_long_term_forecast = 900;
	public static final int workforce_management_v2_Interaction_event_name_view_add_scheduling_group_forecast_options = 901;
	public static final int workforce_management_v2_Interaction_event_name_add_scheduling_group_forecast_modal = 902;
	/**
	 * The scheduling_group names run 901 to 905, include 904 and exclude 905 adjacent.
	 */
	public static final int workforce_management_v2_Interaction_event_name_remove_scheduling_group_forecast = 903;
	public static final int workforce_management_v2_Interaction_event_name_include_scheduling_group_forecast = 904;
	public static final int workforce_management_v2_Interaction_event_name_exclude_scheduling_group_forecast = 905;
	public static final int workforce_management_v2_Interaction_event_name_generate_forecast = 906;
	public static final int workforce_management_v2_Interaction_event_name_view_historical_data_for_forecast = 907;
	public static final int workforce_management_v2_Interaction_event_name_view_hourly_patter_breakdown_for_forecast = 908;
	public static final int workforce_management_v2_Interaction_event_name_view_forecast_metrics_options = 909;
	public static final int workforce_management_v2_Interaction_event_name_view_forecast_aggregated = 910;
	public static final int workforce_management_v2_Interaction_event_name_edit_generated_forecast = 911;
	public static final int workforce_management_v2_Interaction_event_name_save_edit_forecast_changes = 912;
	public static final int workforce_management_v2_Interaction_event_name_cancel_edit_forecast_changes = 913;
	public static final int workforce_management_v2_Interaction_event_name_generate_staffing_for_forecast = 914;
	/**
	 * The two rta views are 915 (scheduled) and 916 (ooa).
	 */
	public static final int workforce_management_v2_Interaction_event_name_view_scheduled_agents_rta = 915;
	public static final int workforce_management_v2_Interaction_event_name_view_ooa_agents_rta = 916;
	/**
	 * The four agent click names fill 917 to 920, and the request flows that follow keep the same
	 * order: ooo, change, swap.
	 */
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_click = 917;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_click = 918;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_click = 919;
	public static final int workforce_management_v2_Interaction_event_name_agent_activity_click = 920;
	/**
	 * The agent ooo flow fills 921 to 926: open new, close new, submit, open existing, close
	 * existing, cancel.
	 */
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_open_drawer_new = 921;
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_close_drawer_new = 922;
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_submit = 923;
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_open_drawer_existing = 924;
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_close_drawer_existing = 925;
	public static final int workforce_management_v2_Interaction_event_name_agent_ooo_request_cancel = 926;
	/**
	 * The agent schedule_change flow repeats that six-step order at 927 to 932, each code the ooo
	 * code plus 6, as submit 923 to 929.
	 */
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_open_drawer_new = 927;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_close_drawer_new = 928;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_submit = 929;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_open_drawer_existing = 930;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_close_drawer_existing = 931;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_cancel = 932;
	/**
	 * The agent swap flow repeats the order again at 933 to 938, the ooo code plus 12, then adds
	 * comment, accept and reject at 939 to 941, which the other two flows do not have.
	 */
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_open_drawer_new = 933;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_close_drawer_new = 934;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_submit = 935;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_open_drawer_existing = 936;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_close_drawer_existing = 937;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_cancel = 938;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_comment = 939;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_accept = 940;
	public static final int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_reject = 941;
	/**
	 * The supervisor ooo names fill 942 to 948, seven codes; only ooo has cancel (946) and
	 * waitlist (947).
	 */
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_open_drawer = 942;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_close_drawer = 943;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_approve = 944;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_decline = 945;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_cancel = 946;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_waitlist = 947;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_comment = 948;
	/**
	 * The supervisor change names at 949 to 953 and swap names at 954 to 958 share the order open,
	 * close, approve, decline, comment, so each swap code is its change code plus 5.
	 */
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_open_drawer = 949;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_close_drawer = 950;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_approve = 951;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_decline = 952;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_comment = 953;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_open_drawer = 954;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_close_drawer = 955;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_approve = 956;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_decline = 957;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_comment = 958;
	/**
	 * The automation_rule_ names fill 959 to 965: open, close, create, update, delete, activate,
	 * deactivate; bulk delete comes later at 978.
	 */
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_open_drawer = 959;
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_close_drawer = 960;
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_create = 961;
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_update = 962;
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_delete = 963;
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_activate = 964;
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_deactivate = 965;
	public static final int workforce_management_v2_Interaction_event_name_schedules_close_unsaved_changes_modal = 966;
	/**
	 * The bulk supervisor names fill 967 to 977: ooo takes five, 967 to 971, change and swap three
	 * each, 972 to 974 and 975 to 977; swap is change plus 3.
	 */
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_approve = 967;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_decline = 968;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_waitlist = 969;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_comment = 970;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_cancel = 971;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_approve = 972;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_decline = 973;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_comment = 974;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_approve = 975;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_decline = 976;
	public static final int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_comment = 977;
	/**
	 * automation_rule_bulk_delete at 978 closes workforce_management_v2.
	 */
	public static final int workforce_management_v2_Interaction_event_name_automation_rule_bulk_delete = 978;
	/**
	 * The zoom_billing_v2 block runs 979 to 987, nine codes, and zoom_docs_v2 starts at 988.
	 */
	public static final int zoom_billing_v2_Interaction_event_name_cancel = 979;
	public static final int zoom_billing_v2_Interaction_event_name_manage = 980;
	/**
	 * confirm_cancellation 981 and keep_plan 982 are the two answers after cancel at 979.
	 */
	public static final int zoom_billing_v2_Interaction_event_name_confirm_cancellation = 981;
	public static final int zoom_billing_v2_Interaction_event_name_keep_plan = 982;
	public static final int zoom_billing_v2_Interaction_event_name_dispute_charges = 983;
	public static final int zoom_billing_v2_Interaction_event_name_switch_plan = 984;
	public static final int zoom_billing_v2_Interaction_event_name_pause_plan = 985;
	public static final int zoom_billing_v2_Interaction_event_name_get_offer = 986;
	public static final int zoom_billing_v2_Interaction_event_name_switch_to_monthly = 987;
	/**
	 * The zoom_docs_v2 block runs 988 to 1438, 451 codes, about a quarter of the 1798 event codes,
	 * and zoom_events_v2 starts at 1439. Related names in it often recur far apart, so one feature
	 * can own several separate ranges.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_page_view = 988;
	/**
	 * app_enter is 989 and app_exit 990.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_app_enter = 989;
	public static final int zoom_docs_v2_Interaction_event_name_app_exit = 990;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_list_viewed = 991;
	public static final int zoom_docs_v2_Interaction_event_name_show_meeting_detail = 992;
	public static final int zoom_docs_v2_Interaction_event_name_click_file_of_meeting = 993;
	public static final int zoom_docs_v2_Interaction_event_name_click_summary_for_all = 994;
	public static final int zoom_docs_v2_Interaction_event_name_click_personal_summary_doc = 995;
	public static final int zoom_docs_v2_Interaction_event_name_create_window_view = 996;
	public static final int zoom_docs_v2_Interaction_event_name_create_summary_doc = 997;
	public static final int zoom_docs_v2_Interaction_event_name_share_window_view = 998;
	public static final int zoom_docs_v2_Interaction_event_name_share_summary_doc = 999;
	public static final int zoom_docs_v2_Interaction_event_name_click_send_by = 1000;
	public static final int zoom_docs_v2_Interaction_event_name_doc_page_reaction_notify_clicked = 1001;
	/**
	 * The app_shared_folder_ names fill 1002 to 1011, ten codes; each create and add_tab step
	 * lists confirm before cancel.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_tab_click = 1002;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_confirm = 1003;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_cancel = 1004;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_tab_click = 1005;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_add_tab = 1006;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_add_tab_confirm = 1007;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_add_tab_cancel = 1008;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_tab_file_list_switch = 1009;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_tab_menu_click = 1010;
	public static final int zoom_docs_v2_Interaction_event_name_app_shared_folder_create_template_click = 1011;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_open_template_modal = 1012;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_open_in_docs = 1013;
	/**
	 * The regenerate names fill 1014 to 1017 as created, cancel, save, clicked, so clicked is the
	 * highest code though it names the first step.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_created = 1014;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_cancel = 1015;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_save = 1016;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_clicked = 1017;
	/**
	 * view_more is 1018 and view_less 1019.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_meeting_summary_view_more = 1018;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_summary_view_less = 1019;
	public static final int zoom_docs_v2_Interaction_event_name_app_create_database = 1020;
	public static final int zoom_docs_v2_Interaction_event_name_app_create_doc = 1021;
	public static final int zoom_docs_v2_Interaction_event_name_app_create_page = 1022;
	public static final int zoom_docs_v2_Interaction_event_name_sdk_editor_open = 1023;
	public static final int zoom_docs_v2_Interaction_event_name_app_notification_panel_menu_action = 1024;
	public static final int zoom_docs_v2_Interaction_event_name_app_notification_item_click = 1025;
	public static final int zoom_docs_v2_Interaction_event_name_app_notification_item_menu_action = 1026;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_create_blank_doc = 1027;
	/**
	 * The template_banner names fill 1028 to 1032, show first and four button clicks after.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_show_template_banner = 1028;
	public static final int zoom_docs_v2_Interaction_event_name_template_banner_close_btn_clicked = 1029;
	public static final int zoom_docs_v2_Interaction_event_name_template_banner_all_btn_clicked = 1030;
	public static final int zoom_docs_v2_Interaction_event_name_template_banner_use_btn_clicked = 1031;
	public static final int zoom_docs_v2_Interaction_event_name_template_banner_preview_btn_clicked = 1032;
	/**
	 * The guided_tour names run 1033 to 1040, eight codes, starting with show_guided_tour at 1033.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_show_guided_tour = 1033;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_close_btn_clicked = 1034;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_explore_btn_clicked = 1035;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_entry_clicked = 1036;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_start_btn_clicked = 1037;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_next_btn_clicked = 1038;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_dismiss_btn_clicked = 1039;
	public static final int zoom_docs_v2_Interaction_event_name_guided_tour_done_btn_clicked = 1040;
	public static final int zoom_docs_v2_Interaction_event_name_start_with_display = 1041;
	public static final int zoom_docs_v2_Interaction_event_name_new_feature_show_tip = 1042;
	public static final int zoom_docs_v2_Interaction_event_name_new_feature_click_tip = 1043;
	public static final int zoom_docs_v2_Interaction_event_name_comment_textmenu_click = 1044;
	public static final int zoom_docs_v2_Interaction_event_name_comment_popmenu_click = 1045;
	public static final int zoom_docs_v2_Interaction_event_name_comment_blockmenu_click = 1046;
	public static final int zoom_docs_v2_Interaction_event_name_comment_bubble_click = 1047;
	/**
	 * The long_press names fill 1048 to 1052, then three double_click names follow at 1053 to
	 * 1055.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_inline_embed_long_press = 1048;
	public static final int zoom_docs_v2_Interaction_event_name_paragraph_end_long_press = 1049;
	public static final int zoom_docs_v2_Interaction_event_name_text_long_press = 1050;
	public static final int zoom_docs_v2_Interaction_event_name_table_cell_long_press = 1051;
	public static final int zoom_docs_v2_Interaction_event_name_block_long_press = 1052;
	public static final int zoom_docs_v2_Interaction_event_name_text_double_click = 1053;
	public static final int zoom_docs_v2_Interaction_event_name_link_blot_double_click = 1054;
	public static final int zoom_docs_v2_Interaction_event_name_table_cell_text_double_click = 1055;
	public static final int zoom_docs_v2_Interaction_event_name_textual_block_click = 1056;
	/**
	 * The four scroll names fill 1057 to 1060: left and right for table, then left and right for
	 * block.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_scroll_left_to_select_table = 1057;
	public static final int zoom_docs_v2_Interaction_event_name_scroll_right_to_select_table = 1058;
	public static final int zoom_docs_v2_Interaction_event_name_scroll_left_to_select_block = 1059;
	public static final int zoom_docs_v2_Interaction_event_name_scroll_right_to_select_block = 1060;
	public static final int zoom_docs_v2_Interaction_event_name_mobile_link_preview_click = 1061;
	public static final int zoom_docs_v2_Interaction_event_name_unsupported_file_click = 1062;
	public static final int zoom_docs_v2_Interaction_event_name_drag_to_select_text = 1063;
	public static final int zoom_docs_v2_Interaction_event_name_drag_to_select_table_cell = 1064;
	public static final int zoom_docs_v2_Interaction_event_name_app_create_folder = 1065;
	public static final int zoom_docs_v2_Interaction_event_name_app_create_space = 1066;
	public static final int zoom_docs_v2_Interaction_event_name_app_open_in_homepage = 1067;
	public static final int zoom_docs_v2_Interaction_event_name_app_import_show_dialog = 1068;
	/**
	 * The top toolbar names fill 1069 to 1072: visible, invisible, click2show, click2hide.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_visible = 1069;
	public static final int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_invisible = 1070;
	public static final int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_click2show = 1071;
	public static final int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_click2hide = 1072;
	public static final int zoom_docs_v2_Interaction_event_name_doc_block_plus_click = 1073;
	public static final int zoom_docs_v2_Interaction_event_name_doc_slash_activate = 1074;
	public static final int zoom_docs_v2_Interaction_event_name_doc_slash_search = 1075;
	public static final int zoom_docs_v2_Interaction_event_name_doc_slash_quit_by_input = 1076;
	public static final int zoom_docs_v2_Interaction_event_name_doc_insert_block = 1077;
	public static final int zoom_docs_v2_Interaction_event_name_doc_command_action = 1078;
	public static final int zoom_docs_v2_Interaction_event_name_doc_drag_complete = 1079;
	/**
	 * The doc_ai entry points fill 1080 to 1086, seven codes.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_outline_entry = 1080;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_blank_shortcut = 1081;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_slash_entry = 1082;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_plus_entry = 1083;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_insert_entry = 1084;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_toolbar_entry = 1085;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_block_menu_entry = 1086;
	/**
	 * Generation and revision come as pairs with revision one higher: prompt_tag 1087 and 1088,
	 * generate_width_meeting 1091 and 1092, generate 1093 and 1094, refine 1095 and 1096, switch
	 * 1097 and 1098, re_generate 1099 and 1100, reference 1103 and 1104, and the bare names 1106
	 * and 1107.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_prompt_tag = 1087;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_prompt_tag = 1088;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_background = 1089;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generate_width_background = 1090;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_generate_width_meeting = 1091;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_generate_width_meeting = 1092;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_generate = 1093;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_generate = 1094;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_refine = 1095;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_refine = 1096;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_switch = 1097;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_switch = 1098;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_re_generate = 1099;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_re_generate = 1100;
	/**
	 * keep is 1101 and use_result 1102, the two ways to accept a result between the re_generate
	 * and reference pairs.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_keep = 1101;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_use_result = 1102;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation_reference = 1103;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision_reference = 1104;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_outline = 1105;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_generation = 1106;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_revision = 1107;
	public static final int zoom_docs_v2_Interaction_event_name_doc_ai_stop = 1108;
	/**
	 * close here is 1109; the same suffix is 368 in meetings_v2, 392 in phone_v2 and 1489 in
	 * zoom_events_v2.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_close = 1109;
	public static final int zoom_docs_v2_Interaction_event_name_get_started = 1110;
	public static final int zoom_docs_v2_Interaction_event_name_window_displayed = 1111;
	public static final int zoom_docs_v2_Interaction_event_name_window_clicked = 1112;
	public static final int zoom_docs_v2_Interaction_event_name_send_invite_to_collaborators = 1113;
	public static final int zoom_docs_v2_Interaction_event_name_share_setting_popover = 1114;
	public static final int zoom_docs_v2_Interaction_event_name_collaborator_role_change = 1115;
	public static final int zoom_docs_v2_Interaction_event_name_recommended_user_clicked = 1116;
	public static final int zoom_docs_v2_Interaction_event_name_collaborator_recommended_list_displayed = 1117;
	public static final int zoom_docs_v2_Interaction_event_name_link_access_role_clicked = 1118;
	public static final int zoom_docs_v2_Interaction_event_name_link_access_scope_clicked = 1119;
	/**
	 * copy_link here is 1120, while search_v2 uses 633 for the same suffix.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_copy_link = 1120;
	public static final int zoom_docs_v2_Interaction_event_name_share_panel_displayed = 1121;
	public static final int zoom_docs_v2_Interaction_event_name_share_docs_list = 1122;
	public static final int zoom_docs_v2_Interaction_event_name_new_file_button = 1123;
	public static final int zoom_docs_v2_Interaction_event_name_new_file_shared = 1124;
	public static final int zoom_docs_v2_Interaction_event_name_share_doc = 1125;
	public static final int zoom_docs_v2_Interaction_event_name_search = 1126;
	public static final int zoom_docs_v2_Interaction_event_name_file_name_clicked = 1127;
	public static final int zoom_docs_v2_Interaction_event_name_hover = 1128;
	public static final int zoom_docs_v2_Interaction_event_name_how_to_use = 1129;
	/**
	 * The ai_ panel names run 1130 to 1146, 17 codes.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ai_panel_displayed = 1130;
	public static final int zoom_docs_v2_Interaction_event_name_ai_preset_action_clicked = 1131;
	public static final int zoom_docs_v2_Interaction_event_name_ai_result_action = 1132;
	public static final int zoom_docs_v2_Interaction_event_name_ai_input_mention = 1133;
	public static final int zoom_docs_v2_Interaction_event_name_ai_click_ref = 1134;
	public static final int zoom_docs_v2_Interaction_event_name_ai_send_propmpt = 1135;
	public static final int zoom_docs_v2_Interaction_event_name_ai_instant_translate = 1136;
	public static final int zoom_docs_v2_Interaction_event_name_ai_preset_prompt_clicked = 1137;
	/**
	 * Sentence completion has show 1138 and apply 1139; grammar has view 1140, apply 1141 and
	 * ignore 1142.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ai_sentence_completion_show = 1138;
	public static final int zoom_docs_v2_Interaction_event_name_ai_sentence_completion_apply = 1139;
	public static final int zoom_docs_v2_Interaction_event_name_ai_grammar_view = 1140;
	public static final int zoom_docs_v2_Interaction_event_name_ai_grammar_apply = 1141;
	public static final int zoom_docs_v2_Interaction_event_name_ai_grammar_ignore = 1142;
	public static final int zoom_docs_v2_Interaction_event_name_ai_click_my_meetings = 1143;
	public static final int zoom_docs_v2_Interaction_event_name_ai_create_doc_for_meeting = 1144;
	public static final int zoom_docs_v2_Interaction_event_name_ai_pick_template = 1145;
	public static final int zoom_docs_v2_Interaction_event_name_ai_create_doc_from_template = 1146;
	/**
	 * The search_result trio fills 1147 to 1149 as closed, clicked, display; a later
	 * search_result_rendered is 1311.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_search_result_closed = 1147;
	public static final int zoom_docs_v2_Interaction_event_name_search_result_clicked = 1148;
	public static final int zoom_docs_v2_Interaction_event_name_search_result_display = 1149;
	/**
	 * The anonymous_ names fill 1150 to 1152; a second set, anonymous_signin_, fills 1297 to 1299.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_anonymous_popup_signin_finished = 1150;
	public static final int zoom_docs_v2_Interaction_event_name_anonymous_popup_signin_clicked = 1151;
	public static final int zoom_docs_v2_Interaction_event_name_anonymous_ob_popuped = 1152;
	/**
	 * The doc_info_ names appear at 1153 to 1156, 1170 and 1198 to 1199, three separate places.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_item_load_more_clicked = 1153;
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_item_clicked = 1154;
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_tabs_viewed = 1155;
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_time_range_changed = 1156;
	public static final int zoom_docs_v2_Interaction_event_name_doc_menu_item_value_changed = 1157;
	public static final int zoom_docs_v2_Interaction_event_name_doc_menu_item_clicked = 1158;
	public static final int zoom_docs_v2_Interaction_event_name_webview_crash = 1159;
	public static final int zoom_docs_v2_Interaction_event_name_create_to_share = 1160;
	public static final int zoom_docs_v2_Interaction_event_name_template_create_personally = 1161;
	public static final int zoom_docs_v2_Interaction_event_name_hover_template = 1162;
	public static final int zoom_docs_v2_Interaction_event_name_open_doc_for_myself = 1163;
	public static final int zoom_docs_v2_Interaction_event_name_cancel_share_doc = 1164;
	public static final int zoom_docs_v2_Interaction_event_name_confirm_share_doc = 1165;
	public static final int zoom_docs_v2_Interaction_event_name_file_name_hovered = 1166;
	public static final int zoom_docs_v2_Interaction_event_name_notes_created_personally = 1167;
	public static final int zoom_docs_v2_Interaction_event_name_take_note_button = 1168;
	public static final int zoom_docs_v2_Interaction_event_name_load_template = 1169;
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_privacy_changed = 1170;
	public static final int zoom_docs_v2_Interaction_event_name_homepage_banner_displayed = 1171;
	public static final int zoom_docs_v2_Interaction_event_name_homepage_banner_clicked = 1172;
	/**
	 * The doc_comment_ names fill 1173 to 1188, 16 codes; two more, create_comment and
	 * card_active, come at 1324 and 1325.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_create_database_comment = 1173;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_fetch_database_comment = 1174;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_history_switch = 1175;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_delete_comment_clicked = 1176;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_update_clicked = 1177;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_delete_thread_clicked = 1178;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_change_thread_status_clicked = 1179;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_create_clicked = 1180;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_open_by_link = 1181;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_jump_button_clicked = 1182;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_card_link_clicked = 1183;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_card_next_clicked = 1184;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_card_pre_clicked = 1185;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_card_clicked = 1186;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_bubble_clicked = 1187;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_box_clicked = 1188;
	/**
	 * The meeting-summary insert names run 1189 to 1197, nine codes, with start_insert at 1190 and
	 * trigger_insert at 1197.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ai_create_doc_from_meeting = 1189;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_start_insert_meeting_summary = 1190;
	public static final int zoom_docs_v2_Interaction_event_name_ai_meeting_template_loading = 1191;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_empty_meeting_data = 1192;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_close_meeting_summary = 1193;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_open_meeting_summary = 1194;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_meetings_change_filter = 1195;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_goto_meeting_summary_support = 1196;
	public static final int zoom_docs_v2_Interaction_event_name_ai_doc_trigger_insert_meeting_summary = 1197;
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_item_viewed = 1198;
	public static final int zoom_docs_v2_Interaction_event_name_doc_info_editor_show_changed = 1199;
	/**
	 * space_create_confirm is 1200 and space_create_cancel 1207, seven apart.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_space_create_confirm = 1200;
	public static final int zoom_docs_v2_Interaction_event_name_show_import = 1201;
	public static final int zoom_docs_v2_Interaction_event_name_show_template = 1202;
	public static final int zoom_docs_v2_Interaction_event_name_doc_create = 1203;
	public static final int zoom_docs_v2_Interaction_event_name_space_home_more_click = 1204;
	public static final int zoom_docs_v2_Interaction_event_name_space_home_invite_click = 1205;
	public static final int zoom_docs_v2_Interaction_event_name_space_home_member_click = 1206;
	public static final int zoom_docs_v2_Interaction_event_name_space_create_cancel = 1207;
	public static final int zoom_docs_v2_Interaction_event_name_space_new_space = 1208;
	/**
	 * The join_channel trio fills 1209 to 1211: click, show, close.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_join_channel_click = 1209;
	public static final int zoom_docs_v2_Interaction_event_name_join_channel_show = 1210;
	public static final int zoom_docs_v2_Interaction_event_name_join_channel_close = 1211;
	public static final int zoom_docs_v2_Interaction_event_name_doc_mobile_text_pop_menu_clicked = 1212;
	public static final int zoom_docs_v2_Interaction_event_name_doc_mobile_block_menu_clicked = 1213;
	public static final int zoom_docs_v2_Interaction_event_name_doc_mobile_text_menu_clicked = 1214;
	/**
	 * The date names fill 1215 to 1217: format, time, remind.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_date_format_clicked = 1215;
	public static final int zoom_docs_v2_Interaction_event_name_doc_date_time_clicked = 1216;
	public static final int zoom_docs_v2_Interaction_event_name_doc_date_remind_clicked = 1217;
	/**
	 * The ai_oneclick_ names fill 1218 to 1222, with the unlock steps cancel 1219, confirm 1220,
	 * click 1221.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ai_oneclick_hide = 1218;
	public static final int zoom_docs_v2_Interaction_event_name_ai_oneclick_cancel_unlock = 1219;
	public static final int zoom_docs_v2_Interaction_event_name_ai_oneclick_confirm_unlock = 1220;
	public static final int zoom_docs_v2_Interaction_event_name_ai_oneclick_click_unlock = 1221;
	public static final int zoom_docs_v2_Interaction_event_name_ai_oneclick_displayed = 1222;
	public static final int zoom_docs_v2_Interaction_event_name_display_permission_dialog = 1223;
	/**
	 * The ab_doc_ names fill 1224 to 1226; a fourth, ab_doc_first_interact, is 1341.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ab_doc_click_create_from_meetings_cta = 1224;
	public static final int zoom_docs_v2_Interaction_event_name_ab_doc_view_homepage = 1225;
	public static final int zoom_docs_v2_Interaction_event_name_ab_doc_first_view_homepage = 1226;
	/**
	 * The doc_templ_ names at 1227 to 1232 join two earlier ones, open_template_modal 1012 and
	 * create_blank_doc 1027.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_card_in_view = 1227;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_more_templates = 1228;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_save_to_templates = 1229;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_use_template = 1230;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_open_template_tab = 1231;
	public static final int zoom_docs_v2_Interaction_event_name_doc_templ_click_preview_cta = 1232;
	public static final int zoom_docs_v2_Interaction_event_name_folder_create = 1233;
	/**
	 * The sidebar click names sit at 1234, 1236, 1240 and 1251 to 1253, not in one range.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_mydocs_clicked = 1234;
	public static final int zoom_docs_v2_Interaction_event_name_doc_create_from_meetings = 1235;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_recent_clicked = 1236;
	public static final int zoom_docs_v2_Interaction_event_name_notification_maskasallread_clicked = 1237;
	public static final int zoom_docs_v2_Interaction_event_name_notification_setting_clicked = 1238;
	public static final int zoom_docs_v2_Interaction_event_name_notification_item_clicked = 1239;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_notification_clicked = 1240;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_opened = 1241;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_closed = 1242;
	public static final int zoom_docs_v2_Interaction_event_name_search_panel_closed = 1243;
	public static final int zoom_docs_v2_Interaction_event_name_search_panel_display = 1244;
	public static final int zoom_docs_v2_Interaction_event_name_doc_exit = 1245;
	public static final int zoom_docs_v2_Interaction_event_name_doc_starred = 1246;
	public static final int zoom_docs_v2_Interaction_event_name_ai_meeting_cancel_clicked = 1247;
	public static final int zoom_docs_v2_Interaction_event_name_ai_meeting_close_clicked = 1248;
	public static final int zoom_docs_v2_Interaction_event_name_requesthost_by_email_clicked = 1249;
	public static final int zoom_docs_v2_Interaction_event_name_requesthost_by_chat_clicked = 1250;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_mymeetings_clicked = 1251;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_sharedwithme_clicked = 1252;
	public static final int zoom_docs_v2_Interaction_event_name_sidebar_starred_clicked = 1253;
	public static final int zoom_docs_v2_Interaction_event_name_create_page_button_clicked = 1254;
	public static final int zoom_docs_v2_Interaction_event_name_create_templ_from_doc = 1255;
	public static final int zoom_docs_v2_Interaction_event_name_create_blank_templ = 1256;
	public static final int zoom_docs_v2_Interaction_event_name_templ_preview_quick_operation_clicked = 1257;
	public static final int zoom_docs_v2_Interaction_event_name_templ_previewed_in_modal = 1258;
	public static final int zoom_docs_v2_Interaction_event_name_templ_viewed_in_editor = 1259;
	public static final int zoom_docs_v2_Interaction_event_name_start_with_in_editor_clicked = 1260;
	/**
	 * The datatable_ names fill 1261 to 1284, 24 codes, with doc_insert_datatable at 1264 inside
	 * the run.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_datatable_content_update = 1261;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_toolbar_click = 1262;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_view_show = 1263;
	public static final int zoom_docs_v2_Interaction_event_name_doc_insert_datatable = 1264;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_add_view_show = 1265;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_row_setting_show = 1266;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_group_update = 1267;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_sort_update = 1268;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_filter_update = 1269;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_primary_update = 1270;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_column_add = 1271;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_row_add = 1272;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_chart_click = 1273;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_chart_edit = 1274;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_chart_add = 1275;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_form_submit = 1276;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_form_publish_unpublish = 1277;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_view_delete = 1278;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_column_delete = 1279;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_column_edit = 1280;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_view_edit = 1281;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_view_add = 1282;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_column_menu_show = 1283;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_menu_click = 1284;
	/**
	 * The inline timer names fill 1285 to 1289: start, pause, select, modify, reset.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_doc_inline_timer_start = 1285;
	public static final int zoom_docs_v2_Interaction_event_name_doc_inline_timer_pause = 1286;
	public static final int zoom_docs_v2_Interaction_event_name_doc_inline_timer_select = 1287;
	public static final int zoom_docs_v2_Interaction_event_name_doc_inline_timer_modify = 1288;
	public static final int zoom_docs_v2_Interaction_event_name_doc_inline_timer_reset = 1289;
	/**
	 * The follow_my_view names sit at 1290 to 1292, 1300 and 1345.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_show_follow_my_view_manually = 1290;
	public static final int zoom_docs_v2_Interaction_event_name_show_follow_my_view_for_tutorial = 1291;
	public static final int zoom_docs_v2_Interaction_event_name_ab_follow_my_view = 1292;
	public static final int zoom_docs_v2_Interaction_event_name_doc_calendar_permission_change = 1293;
	public static final int zoom_docs_v2_Interaction_event_name_doc_calendar_edit_in_docs = 1294;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_relation_column_more_in_search_clicked = 1295;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_relation_column_view_detail_page_clicked = 1296;
	/**
	 * anonymous_signin_ fills 1297 to 1299 as tooltip closed, tooltip opened, button clicked.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_anonymous_signin_tooltip_closed = 1297;
	public static final int zoom_docs_v2_Interaction_event_name_anonymous_signin_tooltip_opened = 1298;
	public static final int zoom_docs_v2_Interaction_event_name_anonymous_signin_button_clicked = 1299;
	public static final int zoom_docs_v2_Interaction_event_name_follow_my_view_clicked = 1300;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_form_share = 1301;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_form_edit = 1302;
	public static final int zoom_docs_v2_Interaction_event_name_take_private_notes_button_clicked = 1303;
	public static final int zoom_docs_v2_Interaction_event_name_start_collaborating_clicked = 1304;
	public static final int zoom_docs_v2_Interaction_event_name_in_meeting_share_cancelled = 1305;
	public static final int zoom_docs_v2_Interaction_event_name_window_closed = 1306;
	public static final int zoom_docs_v2_Interaction_event_name_in_meeting_share_access_changed = 1307;
	public static final int zoom_docs_v2_Interaction_event_name_permission_setting_window_displayed = 1308;
	public static final int zoom_docs_v2_Interaction_event_name_collaborate_button_clicked = 1309;
	public static final int zoom_docs_v2_Interaction_event_name_open_privately_clicked = 1310;
	public static final int zoom_docs_v2_Interaction_event_name_search_result_rendered = 1311;
	public static final int zoom_docs_v2_Interaction_event_name_search_box_clicked = 1312;
	public static final int zoom_docs_v2_Interaction_event_name_docs_tabs_clicked = 1313;
	/**
	 * The file_picker pair is tab_switched 1314 and opened 1315.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_file_picker_tab_switched = 1314;
	public static final int zoom_docs_v2_Interaction_event_name_file_picker_opened = 1315;
	public static final int zoom_docs_v2_Interaction_event_name_go_back_to_template_list = 1316;
	public static final int zoom_docs_v2_Interaction_event_name_create_from_template_to_open_privately = 1317;
	public static final int zoom_docs_v2_Interaction_event_name_preview_the_next_template = 1318;
	public static final int zoom_docs_v2_Interaction_event_name_preview_the_previous_template = 1319;
	public static final int zoom_docs_v2_Interaction_event_name_template_preview_clicked = 1320;
	public static final int zoom_docs_v2_Interaction_event_name_create_from_template_to_collaborate = 1321;
	public static final int zoom_docs_v2_Interaction_event_name_import_to_collaborate_button_clicked = 1322;
	public static final int zoom_docs_v2_Interaction_event_name_create_to_collaborate_button_clicked = 1323;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_create_comment = 1324;
	public static final int zoom_docs_v2_Interaction_event_name_doc_comment_card_active = 1325;
	public static final int zoom_docs_v2_Interaction_event_name_doc_page_reaction_clicked = 1326;
	public static final int zoom_docs_v2_Interaction_event_name_doc_mobile_keyboard_visible = 1327;
	public static final int zoom_docs_v2_Interaction_event_name_doc_input_focus = 1328;
	public static final int zoom_docs_v2_Interaction_event_name_doc_focus_by_user_action = 1329;
	/**
	 * The synced-table names fill 1330 to 1332: view, edit, create.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_datatable_synced_table_view = 1330;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_synced_table_edit = 1331;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_synced_table_create = 1332;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_column_visible = 1333;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_subrow_create = 1334;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_subrow_init = 1335;
	public static final int zoom_docs_v2_Interaction_event_name_doc_select_color = 1336;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_row_delete = 1337;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_into_viewport = 1338;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_change = 1339;
	public static final int zoom_docs_v2_Interaction_event_name_doc_clicked = 1340;
	public static final int zoom_docs_v2_Interaction_event_name_ab_doc_first_interact = 1341;
	public static final int zoom_docs_v2_Interaction_event_name_toggle_mention_notify = 1342;
	public static final int zoom_docs_v2_Interaction_event_name_ai_datatable_analyze_send = 1343;
	public static final int zoom_docs_v2_Interaction_event_name_ai_datatable_analyze_choose_preset = 1344;
	public static final int zoom_docs_v2_Interaction_event_name_show_follow_my_view_smart = 1345;
	public static final int zoom_docs_v2_Interaction_event_name_doc_skip_auto_show_templates = 1346;
	/**
	 * The ai_recording_ names fill 1347 to 1350 as generate_summary, stop, start, create, the
	 * reverse of the order the names suggest.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ai_recording_generate_summary = 1347;
	public static final int zoom_docs_v2_Interaction_event_name_ai_recording_stop = 1348;
	public static final int zoom_docs_v2_Interaction_event_name_ai_recording_start = 1349;
	public static final int zoom_docs_v2_Interaction_event_name_ai_recording_create = 1350;
	/**
	 * The presentation names fill 1351 to 1353: enter, exit, duration.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_presentation_enter = 1351;
	public static final int zoom_docs_v2_Interaction_event_name_presentation_exit = 1352;
	public static final int zoom_docs_v2_Interaction_event_name_presentation_duration = 1353;
	public static final int zoom_docs_v2_Interaction_event_name_change_meeting_tab = 1354;
	public static final int zoom_docs_v2_Interaction_event_name_meeting_list_filter_selection = 1355;
	public static final int zoom_docs_v2_Interaction_event_name_filter_recurring_meeting = 1356;
	public static final int zoom_docs_v2_Interaction_event_name_click_cloud_recording = 1357;
	public static final int zoom_docs_v2_Interaction_event_name_click_cloud_recording_action = 1358;
	public static final int zoom_docs_v2_Interaction_event_name_click_summary = 1359;
	public static final int zoom_docs_v2_Interaction_event_name_click_summary_action = 1360;
	public static final int zoom_docs_v2_Interaction_event_name_view_meeting_detail = 1361;
	public static final int zoom_docs_v2_Interaction_event_name_browse_other_recurring_meeting = 1362;
	public static final int zoom_docs_v2_Interaction_event_name_click_files_of_meeting = 1363;
	public static final int zoom_docs_v2_Interaction_event_name_restore_meeting_summary = 1364;
	public static final int zoom_docs_v2_Interaction_event_name_click_summary_for_all_drive = 1365;
	/**
	 * The five view_drive_source_ names fill 1366 to 1370.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_view_drive_source_client_home = 1366;
	public static final int zoom_docs_v2_Interaction_event_name_view_drive_source_web_home = 1367;
	public static final int zoom_docs_v2_Interaction_event_name_view_drive_source_files_location = 1368;
	public static final int zoom_docs_v2_Interaction_event_name_view_drive_source_web_portal = 1369;
	public static final int zoom_docs_v2_Interaction_event_name_view_drive_source_zwa = 1370;
	/**
	 * The drive_ names run 1371 to 1403, 33 codes.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_drive_home_loaded = 1371;
	public static final int zoom_docs_v2_Interaction_event_name_drive_search_activated = 1372;
	public static final int zoom_docs_v2_Interaction_event_name_drive_recent_file_filter_activated = 1373;
	public static final int zoom_docs_v2_Interaction_event_name_drive_recent_file_opened = 1374;
	public static final int zoom_docs_v2_Interaction_event_name_drive_my_files_tab_clicked = 1375;
	public static final int zoom_docs_v2_Interaction_event_name_drive_my_files_search_activated = 1376;
	public static final int zoom_docs_v2_Interaction_event_name_drive_my_files_filter_activated = 1377;
	public static final int zoom_docs_v2_Interaction_event_name_drive_my_files_folder_opened = 1378;
	public static final int zoom_docs_v2_Interaction_event_name_drive_my_files_file_opened = 1379;
	public static final int zoom_docs_v2_Interaction_event_name_drive_shared_with_me_tab_clicked = 1380;
	public static final int zoom_docs_v2_Interaction_event_name_drive_starred_tab_clicked = 1381;
	public static final int zoom_docs_v2_Interaction_event_name_drive_trash_tab_clicked = 1382;
	public static final int zoom_docs_v2_Interaction_event_name_drive_meetings_tab_clicked = 1383;
	public static final int zoom_docs_v2_Interaction_event_name_drive_meetings_meeting_detail_viewed = 1384;
	public static final int zoom_docs_v2_Interaction_event_name_drive_shared_folder_created = 1385;
	public static final int zoom_docs_v2_Interaction_event_name_drive_shared_folder_modified = 1386;
	public static final int zoom_docs_v2_Interaction_event_name_drive_shared_folder_deleted = 1387;
	public static final int zoom_docs_v2_Interaction_event_name_drive_shared_folder_opened = 1388;
	/**
	 * Opened names follow created names in the same order, doc, whiteboard, data_table, clip,
	 * note, folder, so each opened code is its created code plus 6: doc 1389 to 1395, folder 1394
	 * to 1400.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_drive_doc_created = 1389;
	public static final int zoom_docs_v2_Interaction_event_name_drive_whiteboard_created = 1390;
	public static final int zoom_docs_v2_Interaction_event_name_drive_data_table_created = 1391;
	public static final int zoom_docs_v2_Interaction_event_name_drive_clip_created = 1392;
	public static final int zoom_docs_v2_Interaction_event_name_drive_note_created = 1393;
	public static final int zoom_docs_v2_Interaction_event_name_drive_folder_created = 1394;
	public static final int zoom_docs_v2_Interaction_event_name_drive_doc_opened = 1395;
	public static final int zoom_docs_v2_Interaction_event_name_drive_whiteboard_opened = 1396;
	public static final int zoom_docs_v2_Interaction_event_name_drive_data_table_opened = 1397;
	public static final int zoom_docs_v2_Interaction_event_name_drive_clip_opened = 1398;
	public static final int zoom_docs_v2_Interaction_event_name_drive_note_opened = 1399;
	public static final int zoom_docs_v2_Interaction_event_name_drive_folder_opened = 1400;
	/**
	 * drive_file_created 1401 and drive_file_opened 1402 are one apart, unlike the plus-6 pairs
	 * before them.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_drive_file_created = 1401;
	public static final int zoom_docs_v2_Interaction_event_name_drive_file_opened = 1402;
	public static final int zoom_docs_v2_Interaction_event_name_drive_sidebar_tab_clicked = 1403;
	/**
	 * The publish_doc_ names fill 1404 to 1412, nine codes; report has click 1411 and submit 1412.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_view_publish_tab = 1404;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_click_index = 1405;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_click_copy = 1406;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_click_preview = 1407;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_click_statistics = 1408;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_view_embed = 1409;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_click_embed_copy = 1410;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_click_report = 1411;
	public static final int zoom_docs_v2_Interaction_event_name_publish_doc_submit_report = 1412;
	public static final int zoom_docs_v2_Interaction_event_name_datatable_create_ai_column = 1413;
	/**
	 * The ai_summary names run 1414 to 1420, with two prompt names at 1416 and 1417 inside the
	 * run.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_ai_summary_entry_clicked = 1414;
	public static final int zoom_docs_v2_Interaction_event_name_ai_summary_entry_displayed = 1415;
	public static final int zoom_docs_v2_Interaction_event_name_ai_recent_prompt_item_clicked = 1416;
	public static final int zoom_docs_v2_Interaction_event_name_ai_suggestion_prompt_item_clicked = 1417;
	public static final int zoom_docs_v2_Interaction_event_name_ai_summary_unexpected = 1418;
	public static final int zoom_docs_v2_Interaction_event_name_ai_summary_less_content = 1419;
	public static final int zoom_docs_v2_Interaction_event_name_ai_summary_menuitem_clicked = 1420;
	/**
	 * The header_cover_ names fill 1421 to 1423.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_header_cover_gallery_item_clicked = 1421;
	public static final int zoom_docs_v2_Interaction_event_name_header_cover_entry_clicked = 1422;
	public static final int zoom_docs_v2_Interaction_event_name_header_cover_upload_clicked = 1423;
	/**
	 * drive_file_license_upgrade is 1424; zoom_events_v2 has license_upgrade at 1552.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_drive_file_license_upgrade = 1424;
	/**
	 * The four create names fill 1425 to 1428.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_data_table_create = 1425;
	public static final int zoom_docs_v2_Interaction_event_name_whiteboard_create = 1426;
	public static final int zoom_docs_v2_Interaction_event_name_clips_create = 1427;
	public static final int zoom_docs_v2_Interaction_event_name_voice_record_create = 1428;
	public static final int zoom_docs_v2_Interaction_event_name_mobile_doc_notification_opened = 1429;
	public static final int zoom_docs_v2_Interaction_event_name_mobile_doc_notification_closed = 1430;
	public static final int zoom_docs_v2_Interaction_event_name_show_doc_moible_remote_notification = 1431;
	public static final int zoom_docs_v2_Interaction_event_name_open_doc_mobile_remote_notification = 1432;
	public static final int zoom_docs_v2_Interaction_event_name_show_doc_mobile_notification_clicked_page = 1433;
	/**
	 * The export/import entry names fill 1434 to 1437, and file_menu_action_clicked at 1438 closes
	 * zoom_docs_v2.
	 */
	public static final int zoom_docs_v2_Interaction_event_name_export_entry_clicked = 1434;
	public static final int zoom_docs_v2_Interaction_event_name_import_entry_clicked = 1435;
	public static final int zoom_docs_v2_Interaction_event_name_import_connect = 1436;
	public static final int zoom_docs_v2_Interaction_event_name_import_file_entry_clicked = 1437;
	public static final int zoom_docs_v2_Interaction_event_name_file_menu_action_clicked = 1438;
	/**
	 * The zoom_events_v2 block runs 1439 to 1570, 132 codes, and zoom_space_v2 starts at 1571.
	 */
	public static final int zoom_events_v2_Interaction_event_name_start_free_trial_onboarding = 1439;
	/**
	 * The onboarding_ names fill 1440 to 1443, three action choices and a previous step.
	 */
	public static final int zoom_events_v2_Interaction_event_name_onboarding_event_action_selected = 1440;
	public static final int zoom_events_v2_Interaction_event_name_onboarding_channel_action_selected = 1441;
	public static final int zoom_events_v2_Interaction_event_name_onboarding_explore_action_selected = 1442;
	public static final int zoom_events_v2_Interaction_event_name_onboarding_previous_step = 1443;
	/**
	 * The demo names fill 1444 to 1448: the modal first, then four demo views.
	 */
	public static final int zoom_events_v2_Interaction_event_name_feature_demo_modal_displayed = 1444;
	public static final int zoom_events_v2_Interaction_event_name_production_studio_demo_displayed = 1445;
	public static final int zoom_events_v2_Interaction_event_name_backstage_demo_displayed = 1446;
	public static final int zoom_events_v2_Interaction_event_name_event_branding_demo_displayed = 1447;
	public static final int zoom_events_v2_Interaction_event_name_analytics_reporting_demo_displayed = 1448;
	/**
	 * The feature_demo_modal_ steps fill 1449 to 1452: opened, closed, next, previous.
	 */
	public static final int zoom_events_v2_Interaction_event_name_feature_demo_modal_opened = 1449;
	public static final int zoom_events_v2_Interaction_event_name_feature_demo_modal_closed = 1450;
	public static final int zoom_events_v2_Interaction_event_name_feature_demo_modal_next = 1451;
	public static final int zoom_events_v2_Interaction_event_name_feature_demo_modal_previous = 1452;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_info_modal_opened = 1453;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_info_modal_closed = 1454;
	public static final int zoom_events_v2_Interaction_event_name_hub_intro_modal_closed = 1455;
	/**
	 * Upsell names come as a base and a _contact form one higher: paid_tickets 1457 and 1458,
	 * event_limit 1459 and 1460, channel_limit 1462 and 1463. event_setup (1461) and channel_setup
	 * (1464) have no contact form, so the parity of the base code flips after each.
	 */
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_navbar = 1456;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_paid_tickets = 1457;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_paid_tickets_contact = 1458;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_limit = 1459;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_limit_contact = 1460;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_setup = 1461;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_limit = 1462;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_limit_contact = 1463;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_setup = 1464;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_embedded = 1465;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_embedded_contact = 1466;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_alert = 1467;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_alert_contact = 1468;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_paypal = 1469;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_paypal_contact = 1470;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_stripe = 1471;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_stripe_contact = 1472;
	/**
	 * The info_modal names fill 1473 to 1477: online has features, contact, upgrade; direct has
	 * features and contact only.
	 */
	public static final int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_features = 1473;
	public static final int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_contact = 1474;
	public static final int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_upgrade = 1475;
	public static final int zoom_events_v2_Interaction_event_name_direct_free_trial_upsell_info_modal_features = 1476;
	public static final int zoom_events_v2_Interaction_event_name_direct_free_trial_upsell_info_modal_contact = 1477;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_give_feedback_menu = 1478;
	public static final int zoom_events_v2_Interaction_event_name_free_trial_give_feedback = 1479;
	/**
	 * From 1480 (add) to 1550 (zoom_out), 71 codes, the names after the prefix are in ASCII sort
	 * order, so a name's value in this run follows its sort position, such as pause 1519 just
	 * after page_view 1518.
	 */
	public static final int zoom_events_v2_Interaction_event_name_add = 1480;
	public static final int zoom_events_v2_Interaction_event_name_api_error = 1481;
	public static final int zoom_events_v2_Interaction_event_name_apply = 1482;
	public static final int zoom_events_v2_Interaction_event_name_back = 1483;
	public static final int zoom_events_v2_Interaction_event_name_block = 1484;
	public static final int zoom_events_v2_Interaction_event_name_cancel = 1485;
	public static final int zoom_events_v2_Interaction_event_name_chat_view = 1486;
	public static final int zoom_events_v2_Interaction_event_name_checkbox_change = 1487;
	public static final int zoom_events_v2_Interaction_event_name_clear = 1488;
	public static final int zoom_events_v2_Interaction_event_name_close = 1489;
	public static final int zoom_events_v2_Interaction_event_name_collapse = 1490;
	public static final int zoom_events_v2_Interaction_event_name_color_change = 1491;
	public static final int zoom_events_v2_Interaction_event_name_confirm = 1492;
	public static final int zoom_events_v2_Interaction_event_name_continue = 1493;
	public static final int zoom_events_v2_Interaction_event_name_copy = 1494;
	public static final int zoom_events_v2_Interaction_event_name_create = 1495;
	public static final int zoom_events_v2_Interaction_event_name_disable = 1496;
	public static final int zoom_events_v2_Interaction_event_name_download = 1497;
	public static final int zoom_events_v2_Interaction_event_name_edit = 1498;
	public static final int zoom_events_v2_Interaction_event_name_enable = 1499;
	public static final int zoom_events_v2_Interaction_event_name_exit = 1500;
	public static final int zoom_events_v2_Interaction_event_name_expand = 1501;
	public static final int zoom_events_v2_Interaction_event_name_explore = 1502;
	public static final int zoom_events_v2_Interaction_event_name_export = 1503;
	public static final int zoom_events_v2_Interaction_event_name_hover = 1504;
	public static final int zoom_events_v2_Interaction_event_name_import = 1505;
	public static final int zoom_events_v2_Interaction_event_name_init_chat = 1506;
	public static final int zoom_events_v2_Interaction_event_name_join = 1507;
	public static final int zoom_events_v2_Interaction_event_name_like = 1508;
	public static final int zoom_events_v2_Interaction_event_name_link = 1509;
	public static final int zoom_events_v2_Interaction_event_name_load = 1510;
	public static final int zoom_events_v2_Interaction_event_name_mark = 1511;
	public static final int zoom_events_v2_Interaction_event_name_more = 1512;
	public static final int zoom_events_v2_Interaction_event_name_mute = 1513;
	public static final int zoom_events_v2_Interaction_event_name_navigation = 1514;
	public static final int zoom_events_v2_Interaction_event_name_near_me = 1515;
	public static final int zoom_events_v2_Interaction_event_name_ok = 1516;
	public static final int zoom_events_v2_Interaction_event_name_open = 1517;
	public static final int zoom_events_v2_Interaction_event_name_page_view = 1518;
	public static final int zoom_events_v2_Interaction_event_name_pause = 1519;
	public static final int zoom_events_v2_Interaction_event_name_play = 1520;
	public static final int zoom_events_v2_Interaction_event_name_publish = 1521;
	public static final int zoom_events_v2_Interaction_event_name_refresh = 1522;
	public static final int zoom_events_v2_Interaction_event_name_register = 1523;
	public static final int zoom_events_v2_Interaction_event_name_remind_later = 1524;
	public static final int zoom_events_v2_Interaction_event_name_remove = 1525;
	public static final int zoom_events_v2_Interaction_event_name_report = 1526;
	public static final int zoom_events_v2_Interaction_event_name_reset = 1527;
	public static final int zoom_events_v2_Interaction_event_name_save = 1528;
	public static final int zoom_events_v2_Interaction_event_name_scan = 1529;
	public static final int zoom_events_v2_Interaction_event_name_search = 1530;
	public static final int zoom_events_v2_Interaction_event_name_select = 1531;
	public static final int zoom_events_v2_Interaction_event_name_send = 1532;
	public static final int zoom_events_v2_Interaction_event_name_share = 1533;
	public static final int zoom_events_v2_Interaction_event_name_show_more = 1534;
	public static final int zoom_events_v2_Interaction_event_name_submit = 1535;
	public static final int zoom_events_v2_Interaction_event_name_swipe = 1536;
	public static final int zoom_events_v2_Interaction_event_name_switch_change = 1537;
	public static final int zoom_events_v2_Interaction_event_name_tabs_change = 1538;
	public static final int zoom_events_v2_Interaction_event_name_test = 1539;
	public static final int zoom_events_v2_Interaction_event_name_turn_on = 1540;
	public static final int zoom_events_v2_Interaction_event_name_unblock = 1541;
	public static final int zoom_events_v2_Interaction_event_name_unlike = 1542;
	public static final int zoom_events_v2_Interaction_event_name_unmark = 1543;
	public static final int zoom_events_v2_Interaction_event_name_unmute = 1544;
	public static final int zoom_events_v2_Interaction_event_name_upload = 1545;
	public static final int zoom_events_v2_Interaction_event_name_verify = 1546;
	public static final int zoom_events_v2_Interaction_event_name_video_duration = 1547;
	public static final int zoom_events_v2_Interaction_event_name_video_view = 1548;
	public static final int zoom_events_v2_Interaction_event_name_zoom_in = 1549;
	public static final int zoom_events_v2_Interaction_event_name_zoom_out = 1550;
	/**
	 * access_event_portal at 1551 would sort near the start of the run above, so the sorted order
	 * holds only up to 1550.
	 */
	public static final int zoom_events_v2_Interaction_event_name_access_event_portal = 1551;
	public static final int zoom_events_v2_Interaction_event_name_license_upgrade = 1552;
	public static final int zoom_events_v2_Interaction_event_name_feature_demo_view = 1553;
	public static final int zoom_events_v2_Interaction_event_name_entry_point_tab_click = 1554;
	public static final int zoom_events_v2_Interaction_event_name_click_banner_event_portal = 1555;
	/**
	 * The rtmp_ names fill 1556 to 1565, ten codes, the preview pair at 1556 and 1557 and the live
	 * pair at 1558 and 1559.
	 */
	public static final int zoom_events_v2_Interaction_event_name_rtmp_live_preview_start = 1556;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_live_preview_stop = 1557;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_live_start = 1558;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_live_stop = 1559;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_volume_change = 1560;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_volume_mute = 1561;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_volume_unmute = 1562;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_live_stream_lss_success = 1563;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_live_stream_lss_error = 1564;
	public static final int zoom_events_v2_Interaction_event_name_rtmp_js_error = 1565;
	/**
	 * The speaker_ names fill 1566 to 1570 and close zoom_events_v2.
	 */
	public static final int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion_retry = 1566;
	public static final int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion_dropdown = 1567;
	public static final int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion = 1568;
	public static final int zoom_events_v2_Interaction_event_name_speaker_confirm_ai_companion_output = 1569;
	public static final int zoom_events_v2_Interaction_event_name_speaker_download_ai_companion_output = 1570;
	/**
	 * The zoom_space_v2 block runs 1571 to 1739, 169 codes, and zoom_zcc_v2 starts at 1740. Its
	 * feature_ names fill 1571 to 1575, with feature_unlock later at 1605, 31 above feature_lock.
	 */
	public static final int zoom_space_v2_Interaction_event_name_feature_enable = 1571;
	public static final int zoom_space_v2_Interaction_event_name_feature_disable = 1572;
	public static final int zoom_space_v2_Interaction_event_name_feature_change = 1573;
	public static final int zoom_space_v2_Interaction_event_name_feature_lock = 1574;
	public static final int zoom_space_v2_Interaction_event_name_feature_reset = 1575;
	public static final int zoom_space_v2_Interaction_event_name_add_room = 1576;
	public static final int zoom_space_v2_Interaction_event_name_delete_room = 1577;
	public static final int zoom_space_v2_Interaction_event_name_add_location = 1578;
	public static final int zoom_space_v2_Interaction_event_name_delete_location = 1579;
	public static final int zoom_space_v2_Interaction_event_name_restructure = 1580;
	public static final int zoom_space_v2_Interaction_event_name_assign_room = 1581;
	public static final int zoom_space_v2_Interaction_event_name_assign_location = 1582;
	public static final int zoom_space_v2_Interaction_event_name_search = 1583;
	public static final int zoom_space_v2_Interaction_event_name_hover_room_status = 1584;
	public static final int zoom_space_v2_Interaction_event_name_hover_calendar_service_email = 1585;
	public static final int zoom_space_v2_Interaction_event_name_click_help = 1586;
	public static final int zoom_space_v2_Interaction_event_name_import = 1587;
	public static final int zoom_space_v2_Interaction_event_name_export = 1588;
	public static final int zoom_space_v2_Interaction_event_name_view_import_history = 1589;
	public static final int zoom_space_v2_Interaction_event_name_view_services_log = 1590;
	public static final int zoom_space_v2_Interaction_event_name_add_services_log = 1591;
	/**
	 * The six _play names fill 1592 to 1597.
	 */
	public static final int zoom_space_v2_Interaction_event_name_video_play = 1592;
	public static final int zoom_space_v2_Interaction_event_name_apps_play = 1593;
	public static final int zoom_space_v2_Interaction_event_name_image_play = 1594;
	public static final int zoom_space_v2_Interaction_event_name_wallboard_play = 1595;
	public static final int zoom_space_v2_Interaction_event_name_workspace_play = 1596;
	public static final int zoom_space_v2_Interaction_event_name_url_play = 1597;
	public static final int zoom_space_v2_Interaction_event_name_visitor_check_in = 1598;
	public static final int zoom_space_v2_Interaction_event_name_visitor_registration = 1599;
	/**
	 * Call types sit at 1600 to 1602 and 1606 to 1608, split by tag and hover_room_license at 1603
	 * and 1604.
	 */
	public static final int zoom_space_v2_Interaction_event_name_zoom_phone_call = 1600;
	public static final int zoom_space_v2_Interaction_event_name_zoom_meeting_call = 1601;
	public static final int zoom_space_v2_Interaction_event_name_zcc_meeting_call = 1602;
	public static final int zoom_space_v2_Interaction_event_name_tag = 1603;
	public static final int zoom_space_v2_Interaction_event_name_hover_room_license = 1604;
	public static final int zoom_space_v2_Interaction_event_name_feature_unlock = 1605;
	public static final int zoom_space_v2_Interaction_event_name_zoom_phone_extension_call = 1606;
	public static final int zoom_space_v2_Interaction_event_name_zoom_phone_pstn_call = 1607;
	public static final int zoom_space_v2_Interaction_event_name_sip_call = 1608;
	public static final int zoom_space_v2_Interaction_event_name_view_setting_button = 1609;
	public static final int zoom_space_v2_Interaction_event_name_view_visitor_detail = 1610;
	public static final int zoom_space_v2_Interaction_event_name_view_activity_list = 1611;
	/**
	 * block_visitor is 1612 and unblock_visitor 1613.
	 */
	public static final int zoom_space_v2_Interaction_event_name_block_visitor = 1612;
	public static final int zoom_space_v2_Interaction_event_name_unblock_visitor = 1613;
	public static final int zoom_space_v2_Interaction_event_name_delete_visitor = 1614;
	public static final int zoom_space_v2_Interaction_event_name_add_single_blocked_visitor = 1615;
	public static final int zoom_space_v2_Interaction_event_name_add_multiple_blocked_visitor = 1616;
	/**
	 * The invitation names run from 1617 to 1635, nineteen codes with other names mixed in.
	 */
	public static final int zoom_space_v2_Interaction_event_name_view_invitation_details = 1617;
	public static final int zoom_space_v2_Interaction_event_name_view_invitation_details_questionnaire = 1618;
	public static final int zoom_space_v2_Interaction_event_name_view_invitation_details_document = 1619;
	public static final int zoom_space_v2_Interaction_event_name_view_invitation_details_docusign = 1620;
	public static final int zoom_space_v2_Interaction_event_name_delete_invitation = 1621;
	public static final int zoom_space_v2_Interaction_event_name_create_single_invitation = 1622;
	public static final int zoom_space_v2_Interaction_event_name_create_delegate_invitation = 1623;
	public static final int zoom_space_v2_Interaction_event_name_select_invitation_language = 1624;
	public static final int zoom_space_v2_Interaction_event_name_skip_registration = 1625;
	public static final int zoom_space_v2_Interaction_event_name_add_private_note = 1626;
	public static final int zoom_space_v2_Interaction_event_name_preview_invitation = 1627;
	public static final int zoom_space_v2_Interaction_event_name_create_multiple_invitation = 1628;
	public static final int zoom_space_v2_Interaction_event_name_download_csv_sample = 1629;
	public static final int zoom_space_v2_Interaction_event_name_upload_invitation_csv = 1630;
	public static final int zoom_space_v2_Interaction_event_name_reminder_invitation = 1631;
	public static final int zoom_space_v2_Interaction_event_name_edit_invitation = 1632;
	public static final int zoom_space_v2_Interaction_event_name_click_visitor_tab = 1633;
	public static final int zoom_space_v2_Interaction_event_name_refresh_list = 1634;
	public static final int zoom_space_v2_Interaction_event_name_create_invitation = 1635;
	/**
	 * The delivery names run 1636 to 1656, 21 codes.
	 */
	public static final int zoom_space_v2_Interaction_event_name_view_delivery_detail = 1636;
	public static final int zoom_space_v2_Interaction_event_name_edit_delivery = 1637;
	public static final int zoom_space_v2_Interaction_event_name_markas_pickedup = 1638;
	public static final int zoom_space_v2_Interaction_event_name_markas_lost = 1639;
	public static final int zoom_space_v2_Interaction_event_name_markas_awaiting_pickup = 1640;
	/**
	 * The three markas_ names fill 1638 to 1640.
	 */
	public static final int zoom_space_v2_Interaction_event_name_add_delivery = 1641;
	public static final int zoom_space_v2_Interaction_event_name_search_delivery = 1642;
	public static final int zoom_space_v2_Interaction_event_name_delete_delivery = 1643;
	public static final int zoom_space_v2_Interaction_event_name_remind_recipient = 1644;
	public static final int zoom_space_v2_Interaction_event_name_not_my_delivery = 1645;
	public static final int zoom_space_v2_Interaction_event_name_assign_delivery = 1646;
	/**
	 * The delivery_space names fill 1647 to 1652.
	 */
	public static final int zoom_space_v2_Interaction_event_name_add_delivery_space = 1647;
	public static final int zoom_space_v2_Interaction_event_name_delete_delivery_space = 1648;
	public static final int zoom_space_v2_Interaction_event_name_activate_delivery_space = 1649;
	public static final int zoom_space_v2_Interaction_event_name_deactivate_delivery_space = 1650;
	public static final int zoom_space_v2_Interaction_event_name_assign_delivery_space = 1651;
	public static final int zoom_space_v2_Interaction_event_name_search_delivery_space = 1652;
	public static final int zoom_space_v2_Interaction_event_name_scan_delivery = 1653;
	public static final int zoom_space_v2_Interaction_event_name_input_delivery_manually = 1654;
	public static final int zoom_space_v2_Interaction_event_name_pickedup_signature = 1655;
	public static final int zoom_space_v2_Interaction_event_name_pickedup_confirm_picture = 1656;
	/**
	 * The reserve_ names fill 1657 to 1665, nine codes.
	 */
	public static final int zoom_space_v2_Interaction_event_name_reserve_desk = 1657;
	public static final int zoom_space_v2_Interaction_event_name_reserve_one_room = 1658;
	public static final int zoom_space_v2_Interaction_event_name_reserve_one_room_existing_meeting = 1659;
	public static final int zoom_space_v2_Interaction_event_name_reserve_one_room_new_meeting = 1660;
	public static final int zoom_space_v2_Interaction_event_name_reserve_multi_room = 1661;
	public static final int zoom_space_v2_Interaction_event_name_reserve_multi_room_existing_meeting = 1662;
	public static final int zoom_space_v2_Interaction_event_name_reserve_multi_room_new_meeting = 1663;
	public static final int zoom_space_v2_Interaction_event_name_reserve_custom_bookable_space = 1664;
	public static final int zoom_space_v2_Interaction_event_name_reserve_phone_desk = 1665;
	/**
	 * The recurring_reserve_ names at 1666 to 1670 skip the existing and new meeting forms, so the
	 * offset from each reserve name varies: desk and one_room are plus 9 (1657 to 1666, 1658 to
	 * 1667), multi_room plus 7 (1661 to 1668), custom and phone_desk plus 5 (1664 to 1669, 1665 to
	 * 1670).
	 */
	public static final int zoom_space_v2_Interaction_event_name_recurring_reserve_desk = 1666;
	public static final int zoom_space_v2_Interaction_event_name_recurring_reserve_one_room = 1667;
	public static final int zoom_space_v2_Interaction_event_name_recurring_reserve_multi_room = 1668;
	public static final int zoom_space_v2_Interaction_event_name_recurring_reserve_custom_bookable_space = 1669;
	public static final int zoom_space_v2_Interaction_event_name_recurring_reserve_phone_desk = 1670;
	/**
	 * The scan_qr_ names fill 1671 to 1673: reserve, check_in, delete.
	 */
	public static final int zoom_space_v2_Interaction_event_name_scan_qr_reserve = 1671;
	public static final int zoom_space_v2_Interaction_event_name_scan_qr_check_in = 1672;
	public static final int zoom_space_v2_Interaction_event_name_scan_qr_delete = 1673;
	public static final int zoom_space_v2_Interaction_event_name_list_reservation = 1674;
	/**
	 * Reservation updates fill 1675 to 1678; two more update names come at 1737 and 1738.
	 */
	public static final int zoom_space_v2_Interaction_event_name_udpate_desk_reservation = 1675;
	public static final int zoom_space_v2_Interaction_event_name_update_room_reservaion = 1676;
	public static final int zoom_space_v2_Interaction_event_name_udpate_phone_desk_reservartion = 1677;
	public static final int zoom_space_v2_Interaction_event_name_udpate_custom_bookable_space_reservation = 1678;
	/**
	 * Deletes fill 1679 to 1682 and recurring deletes 1683 to 1686 in the same order, desk, room,
	 * phone_desk, custom, so each recurring delete is the plain delete plus 4.
	 */
	public static final int zoom_space_v2_Interaction_event_name_delete_desk_reservation = 1679;
	public static final int zoom_space_v2_Interaction_event_name_delete_room_reservation = 1680;
	public static final int zoom_space_v2_Interaction_event_name_delete_phone_desk_reservartion = 1681;
	public static final int zoom_space_v2_Interaction_event_name_delete_custom_bookable_space_reservation = 1682;
	public static final int zoom_space_v2_Interaction_event_name_delete_recurring_desk_reservation = 1683;
	public static final int zoom_space_v2_Interaction_event_name_delete_recurring_room_reservation = 1684;
	public static final int zoom_space_v2_Interaction_event_name_delete_recurring_phone_desk_reservartion = 1685;
	public static final int zoom_space_v2_Interaction_event_name_delete_recurring_custom_bookable_space_reservation = 1686;
	/**
	 * Check-ins fill 1687 to 1691 and check-outs 1692 to 1696 in the same order, so each check_out
	 * code is its check_in code plus 5, as desk 1687 to 1692.
	 */
	public static final int zoom_space_v2_Interaction_event_name_check_in_desk = 1687;
	public static final int zoom_space_v2_Interaction_event_name_check_in_room = 1688;
	public static final int zoom_space_v2_Interaction_event_name_check_in_custom_bookable_space = 1689;
	public static final int zoom_space_v2_Interaction_event_name_check_in_phone_desk = 1690;
	public static final int zoom_space_v2_Interaction_event_name_check_in_assign_desk = 1691;
	public static final int zoom_space_v2_Interaction_event_name_check_out_desk = 1692;
	public static final int zoom_space_v2_Interaction_event_name_check_out_room = 1693;
	public static final int zoom_space_v2_Interaction_event_name_check_out_custom_bookable_space = 1694;
	public static final int zoom_space_v2_Interaction_event_name_check_out_phone_desk = 1695;
	public static final int zoom_space_v2_Interaction_event_name_check_out_assign_desk = 1696;
	/**
	 * The admin_delegate_ names at 1697 to 1701 and user_delegate_ names at 1702 to 1706 share the
	 * order reserve, update, delete, check_in, check_out, so each user code is its admin code plus
	 * 5.
	 */
	public static final int zoom_space_v2_Interaction_event_name_admin_delegate_reserve = 1697;
	public static final int zoom_space_v2_Interaction_event_name_admin_delegate_update = 1698;
	public static final int zoom_space_v2_Interaction_event_name_admin_delegate_delete = 1699;
	public static final int zoom_space_v2_Interaction_event_name_admin_delegate_check_in = 1700;
	public static final int zoom_space_v2_Interaction_event_name_admin_delegate_check_out = 1701;
	public static final int zoom_space_v2_Interaction_event_name_user_delegate_reserve = 1702;
	public static final int zoom_space_v2_Interaction_event_name_user_delegate_update = 1703;
	public static final int zoom_space_v2_Interaction_event_name_user_delegate_delete = 1704;
	public static final int zoom_space_v2_Interaction_event_name_user_delegate_check_in = 1705;
	public static final int zoom_space_v2_Interaction_event_name_user_delegate_check_out = 1706;
	/**
	 * approve_reserve_request is 1707 and deny 1708.
	 */
	public static final int zoom_space_v2_Interaction_event_name_approve_reserve_request = 1707;
	public static final int zoom_space_v2_Interaction_event_name_deny_reserve_request = 1708;
	public static final int zoom_space_v2_Interaction_event_name_siwtch_timeline_view = 1709;
	public static final int zoom_space_v2_Interaction_event_name_switch_floormap_view = 1710;
	public static final int zoom_space_v2_Interaction_event_name_suggest_desk = 1711;
	public static final int zoom_space_v2_Interaction_event_name_suggest_room = 1712;
	/**
	 * The switch names fill 1713 to 1716: date, time, cross_account, floor.
	 */
	public static final int zoom_space_v2_Interaction_event_name_switch_date = 1713;
	public static final int zoom_space_v2_Interaction_event_name_switch_time = 1714;
	public static final int zoom_space_v2_Interaction_event_name_switch_cross_account = 1715;
	public static final int zoom_space_v2_Interaction_event_name_switch_floor = 1716;
	public static final int zoom_space_v2_Interaction_event_name_add_floor_to_favorite = 1717;
	public static final int zoom_space_v2_Interaction_event_name_search_user = 1718;
	public static final int zoom_space_v2_Interaction_event_name_search_space = 1719;
	/**
	 * The filter_by_ names fill 1720 to 1724, five codes.
	 */
	public static final int zoom_space_v2_Interaction_event_name_filter_by_starred_contact = 1720;
	public static final int zoom_space_v2_Interaction_event_name_filter_by_collaborator = 1721;
	public static final int zoom_space_v2_Interaction_event_name_filter_by_room = 1722;
	public static final int zoom_space_v2_Interaction_event_name_filter_by_desk = 1723;
	public static final int zoom_space_v2_Interaction_event_name_filter_by_custom_bookable_space = 1724;
	public static final int zoom_space_v2_Interaction_event_name_add_collaborator = 1725;
	public static final int zoom_space_v2_Interaction_event_name_remove_collaborator = 1726;
	public static final int zoom_space_v2_Interaction_event_name_get_direction = 1727;
	public static final int zoom_space_v2_Interaction_event_name_get_detail_from_map = 1728;
	public static final int zoom_space_v2_Interaction_event_name_get_detail_from_timeline = 1729;
	public static final int zoom_space_v2_Interaction_event_name_get_detail_from_reservation_list = 1730;
	/**
	 * The add names fill 1731 to 1734: desk, custom space, asset, custom space type.
	 */
	public static final int zoom_space_v2_Interaction_event_name_add_desk = 1731;
	public static final int zoom_space_v2_Interaction_event_name_add_custom_bookable_space = 1732;
	public static final int zoom_space_v2_Interaction_event_name_add_asset = 1733;
	public static final int zoom_space_v2_Interaction_event_name_add_custom_bookable_space_type = 1734;
	public static final int zoom_space_v2_Interaction_event_name_custom_recurrence = 1735;
	public static final int zoom_space_v2_Interaction_event_name_recommend_days = 1736;
	public static final int zoom_space_v2_Interaction_event_name_update_desk_reservation = 1737;
	public static final int zoom_space_v2_Interaction_event_name_update_custom_space_reservation = 1738;
	/**
	 * plugin_host_diagnostics at 1739 closes zoom_space_v2.
	 */
	public static final int zoom_space_v2_Interaction_event_name_plugin_host_diagnostics = 1739;
	/**
	 * The zoom_zcc_v2 block runs 1740 to 1798, 59 codes, and zva_v2 takes 1799. Work sessions
	 * start at 1740 and end at 1741.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_start_work_session = 1740;
	public static final int zoom_zcc_v2_Interaction_event_name_end_work_session = 1741;
	public static final int zoom_zcc_v2_Interaction_event_name_change_status_ready = 1742;
	public static final int zoom_zcc_v2_Interaction_event_name_change_status_unready = 1743;
	/**
	 * The opt names fill 1744 to 1747, but single puts out before in (1744, 1745) while all puts
	 * in before out (1746, 1747).
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_opt_out_single_queue = 1744;
	public static final int zoom_zcc_v2_Interaction_event_name_opt_in_single_queue = 1745;
	public static final int zoom_zcc_v2_Interaction_event_name_opt_in_all_queues = 1746;
	public static final int zoom_zcc_v2_Interaction_event_name_opt_out_all_queues = 1747;
	public static final int zoom_zcc_v2_Interaction_event_name_new_voice_call = 1748;
	public static final int zoom_zcc_v2_Interaction_event_name_check_open_engagement = 1749;
	public static final int zoom_zcc_v2_Interaction_event_name_check_closed_engagement = 1750;
	public static final int zoom_zcc_v2_Interaction_event_name_check_user_profile = 1751;
	public static final int zoom_zcc_v2_Interaction_event_name_check_details = 1752;
	/**
	 * The note names fill 1753 to 1755: add, edit, delete.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_add_note = 1753;
	public static final int zoom_zcc_v2_Interaction_event_name_edit_note = 1754;
	public static final int zoom_zcc_v2_Interaction_event_name_delete_note = 1755;
	public static final int zoom_zcc_v2_Interaction_event_name_select_disposition = 1756;
	public static final int zoom_zcc_v2_Interaction_event_name_close_wrapup = 1757;
	/**
	 * The audio and video toggles fill 1758 to 1763.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_leave_audio = 1758;
	public static final int zoom_zcc_v2_Interaction_event_name_connect_audio = 1759;
	public static final int zoom_zcc_v2_Interaction_event_name_mute_audio = 1760;
	public static final int zoom_zcc_v2_Interaction_event_name_unmute_audio = 1761;
	public static final int zoom_zcc_v2_Interaction_event_name_mute_video = 1762;
	public static final int zoom_zcc_v2_Interaction_event_name_unmute_video = 1763;
	public static final int zoom_zcc_v2_Interaction_event_name_leave_call = 1764;
	public static final int zoom_zcc_v2_Interaction_event_name_end_call = 1765;
	/**
	 * The voice_ names fill 1766 to 1787, 22 codes.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_voice_select_outbound_caller_id = 1766;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_select_addcall_caller_id = 1767;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_search_contact = 1768;
	/**
	 * mute, unmute, hold, unhold fill 1769 to 1772 in the same order as phone_v2 uses at 443 to
	 * 446, so each is its phone_v2 counterpart plus 1326.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_voice_mute = 1769;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_unmute = 1770;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_hold = 1771;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_unhold = 1772;
	/**
	 * Add-call names at 1773 to 1775 and transfer names at 1782 to 1784 share the order click,
	 * choose_direct, choose_warm, so each transfer code is its add-call code plus 9.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_add_call = 1773;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_add_call_choose_direct = 1774;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_add_call_choose_warm = 1775;
	/**
	 * Recording fills start 1776, pause 1777, stop 1778, but resume comes later at 1781, three
	 * above stop.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_voice_recording_start = 1776;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_recording_pause = 1777;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_recording_stop = 1778;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_more = 1779;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_hangup = 1780;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_recording_resume = 1781;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_transfer = 1782;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_transfer_choose_direct = 1783;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_transfer_choose_warm = 1784;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_release = 1785;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_audio_setting = 1786;
	public static final int zoom_zcc_v2_Interaction_event_name_voice_click_dtmf_keypad = 1787;
	/**
	 * The incomingcall names run 1788 to 1797, ten codes, with three kinds of incoming call at
	 * 1788 to 1790.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_incomingcall = 1788;
	public static final int zoom_zcc_v2_Interaction_event_name_incomingcall_obpreviewdialer = 1789;
	public static final int zoom_zcc_v2_Interaction_event_name_incomingcall_clicktocall = 1790;
	/**
	 * accept is 1791 and reject 1792; the two combined accepts follow at 1793 and 1794.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_accept_incomingcall = 1791;
	public static final int zoom_zcc_v2_Interaction_event_name_reject_incomingcall = 1792;
	public static final int zoom_zcc_v2_Interaction_event_name_hold_and_accept_incomingcall = 1793;
	public static final int zoom_zcc_v2_Interaction_event_name_end_and_accept_incomingcall = 1794;
	public static final int zoom_zcc_v2_Interaction_event_name_ignore_incomingcall = 1795;
	public static final int zoom_zcc_v2_Interaction_event_name_accept_incomingcall_zzhost = 1796;
	public static final int zoom_zcc_v2_Interaction_event_name_decline_incomingcall_zzhost = 1797;
	/**
	 * show_chat_history at 1798 closes zoom_zcc_v2.
	 */
	public static final int zoom_zcc_v2_Interaction_event_name_show_chat_history = 1798;
	/**
	 * zva_v2 holds a single code, 1799, the highest event code, one below
	 * Interaction_event_name_max_value_ at 1800.
	 */
	public static final int zva_v2_Interaction_event_name_add_chatbot = 1799;
}
