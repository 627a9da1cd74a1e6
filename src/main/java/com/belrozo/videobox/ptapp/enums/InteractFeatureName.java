/*
 * Assigns a fixed integer code to each feature that an interaction event can be attributed to. The
 * product area is the part of each constant name before "Interaction_feature_name". Interface
 * fields are implicitly public, static and final, so callers read them as InteractFeatureName.X,
 * or unqualified by implementing the interface. They are compile-time constants, so their values
 * are copied into the code that uses them, and renumbering one means recompiling every user. The
 * listed values run from 0 to 538 with no gaps and no repeats, and
 * Interaction_feature_name_max_value_ sits one above the largest. Source order doesn't follow
 * numeric order, because several groups are split and some members are declared far from their
 * numeric neighbours.
 */
package com.belrozo.videobox.ptapp.enums;

/*
 * The name of the feature an interact event belongs to
 */
public interface InteractFeatureName {
    /**
     * Code 0 marks an event whose feature was never set. An int field holding one of these codes
     * defaults to 0 in Java until it is assigned, so an unassigned field reads as this value
     * rather than as any real feature.
     */
    int Interaction_feature_name_not_set_ = 0;
    /**
     * Code 1 is a separate value from the not-set code 0, so a test against 0 alone lets an
     * unknown feature through. Real feature codes start at 2, with the ai_studio_v2 page_view
     * constant.
     */
    int Interaction_feature_name_unknown = 1;

    /**
     * This value, 76, belongs to the meetings range 71 to 119, most of which is declared much
     * further down. It falls between meeting_wallpaper (75) and host_tools (77), so the three are
     * numeric neighbours even though they are far apart in the source.
     */
    int meetings_v2_Interaction_feature_name_meeting_generic = 76;
    /**
     * The suffix "chat" also appears under other prefixes, with different codes: 141 for phone,
     * 491 for events and 537 at the end of the list. The chat_v2 group itself is 45 to 57.
     * Matching a feature therefore has to use the full constant, not the suffix.
     */
    int meetings_v2_Interaction_feature_name_chat = 100;
    /**
     * Code 95 is declared after 100, so source order gives no hint of numeric order. The same
     * video suffix appears at 536 near the end of the list, with no link between the two values.
     */
    int meetings_v2_Interaction_feature_name_video = 95;

    /**
     * Code 298 fills the slot between app_bridge (297) and zoom_doc (299) in the docs group, which
     * runs from 291 to 485. It is declared here, well before the rest of that group.
     */
    int zoom_docs_v2_Interaction_feature_name_app = 298;

    /**
     * Code 368 fills the gap between space_tabs (367) and docs_meeting_doc_placeholder (369), both
     * of which are declared much further down.
     */
    int zoom_docs_v2_Interaction_feature_name_docs = 368;
    /**
     * The agenda code (370) and agenda_view (371) are consecutive and sit between 369 and
     * docs_summary (372). The shared name prefix is only naming: nothing in the values links the
     * view code to its parent.
     */
    int zoom_docs_v2_Interaction_feature_name_docs_agenda = 370;
    int zoom_docs_v2_Interaction_feature_name_docs_agenda_view = 371;
    /**
     * Code 381 sits between docs_commands (380) and core_controller_input_mobile_handler (382).
     * The longer name does not make 382 a sub-code of 381, because plain ints carry no nesting, so
     * a test for one doesn't match the other.
     */
    int zoom_docs_v2_Interaction_feature_name_core_controller = 381;

    /**
     * Code 72 fills the slot between share (71) and video_layout (73) in the meetings range.
     */
    int meetings_v2_Interaction_feature_name_launch_client = 72;
    /**
     * Code 96 shares its "docs" suffix with the docs-group constant at 368, but the two numbers
     * are independent.
     */
    int meetings_v2_Interaction_feature_name_docs = 96;

    // chat_v2
    int chat_v2_Interaction_feature_name_message = 45;
    int chat_v2_Interaction_feature_name_apps = 46;
    int chat_v2_Interaction_feature_name_channel = 47;
    int chat_v2_Interaction_feature_name_cmc = 48;
    /**
     * Contact events get different codes per area: 49 here, 123 for phone. Phone also has separate
     * create_contact (177), add_to_contact (178) and invite_as_contact (181) codes.
     */
    int chat_v2_Interaction_feature_name_contact = 49;
    int chat_v2_Interaction_feature_name_folder = 50;
    int chat_v2_Interaction_feature_name_shared_space = 51;
    int chat_v2_Interaction_feature_name_file = 52;
    /**
     * The chat_v2 run skips 53 here and goes from file (52) to notification (54). Code 53 belongs
     * to the ai member declared after the phone list, so the group still covers 45 to 57 without a
     * gap.
     */
    int chat_v2_Interaction_feature_name_notification = 54;
    int chat_v2_Interaction_feature_name_manage_storage = 55;
    int chat_v2_Interaction_feature_name_zp_call_and_voicemail = 56;
    int chat_v2_Interaction_feature_name_left_sidebar = 57;

    /**
     * Code 132 sits between phone_call (131) and more (133) in the long phone list below. It is
     * declared here, ahead of that list.
     */
    int phone_v2_Interaction_feature_name_e2e_encryption = 132;
    /**
     * Code 123 is the lowest phone value. It follows the three partner_portal_fe_v2 codes (120 to
     * 122), and block_number at 124 opens the main phone list.
     */
    int phone_v2_Interaction_feature_name_contact = 123;

    /**
     * Code 539 is one above the largest listed code, 538, even though it is declared in the middle
     * of the file. A test such as value < this constant admits exactly 0 to 538. A new code given
     * 539 or more would fall outside that bound.
     */
    int Interaction_feature_name_max_value_ = 539;

    // ai_studio_v2
    int ai_studio_v2_Interaction_feature_name_page_view = 2;
    /**
     * The ai_studio_v2 group covers every value from 2 to 23. Its first member, page_view (2),
     * sits directly above this line.
     */
    int ai_studio_v2_Interaction_feature_name_edit_meeting_summary = 3;
    int ai_studio_v2_Interaction_feature_name_agent_script_builder = 5;
    /**
     * Code 4 is declared after 5. Anything that relies on declaration order, such as reading these
     * fields through reflection, won't see the numbers in ascending order.
     */
    int ai_studio_v2_Interaction_feature_name_expert_assist =  4;
    int ai_studio_v2_Interaction_feature_name_custom_agent = 6;
    int ai_studio_v2_Interaction_feature_name_custom_agent_detail = 7;
    int ai_studio_v2_Interaction_feature_name_virtual_agent = 8;
    int ai_studio_v2_Interaction_feature_name_chat_agent_detail = 9;
    int ai_studio_v2_Interaction_feature_name_voice_agent_detail = 10;
    int ai_studio_v2_Interaction_feature_name_tool_library = 11;
    int ai_studio_v2_Interaction_feature_name_bot_flow = 12;
    int ai_studio_v2_Interaction_feature_name_hybrid_flow = 13;
    int ai_studio_v2_Interaction_feature_name_bot_simulator = 14;
    int ai_studio_v2_Interaction_feature_name_intent_management = 15;
    int ai_studio_v2_Interaction_feature_name_knowledge_base = 16;
    int ai_studio_v2_Interaction_feature_name_integrations = 17;
    int ai_studio_v2_Interaction_feature_name_campaigns = 18;
    int ai_studio_v2_Interaction_feature_name_assets = 19;
    int ai_studio_v2_Interaction_feature_name_preferences = 20;
    int ai_studio_v2_Interaction_feature_name_support_channels = 21;
    int ai_studio_v2_Interaction_feature_name_third_party_interface = 22;
    /**
     * Code 23 closes ai_studio_v2. The next value, 24, opens the aic_v2 pair.
     */
    int ai_studio_v2_Interaction_feature_name_form_builder = 23;

    // aic_v2
    int aic_v2_Interaction_feature_name_ask_ai_companion = 24;
    /**
     * The aic_v2 pair ends at 25, and calendar_v2 continues at 26.
     */
    int aic_v2_Interaction_feature_name_aic_panel_on_workplace = 25;

    // calendar_v2
    int calendar_v2_Interaction_feature_name_schedule_options = 26;
    int calendar_v2_Interaction_feature_name_event_list = 27;
    int calendar_v2_Interaction_feature_name_schedule = 28;
    int calendar_v2_Interaction_feature_name_aic = 29;
    int calendar_v2_Interaction_feature_name_meeting_assets = 30;
    int calendar_v2_Interaction_feature_name_calendar_api_error = 31;
    /**
     * The web_request codes run from 32 to 40 here, and the two remaining ones, 41 and 42, are
     * declared after the partner portal constants. Any grouping of web requests by value has to
     * span 32 to 42.
     */
    int calendar_v2_Interaction_feature_name_web_request_meeting_detail = 32;
    int calendar_v2_Interaction_feature_name_web_request_history_meeting_detail =  33;
    int calendar_v2_Interaction_feature_name_web_request_meeting_create = 34;
    int calendar_v2_Interaction_feature_name_web_request_meeting_update = 35;
    int calendar_v2_Interaction_feature_name_web_request_meeting_simple = 36;
    int calendar_v2_Interaction_feature_name_web_request_meeting_delete = 37;
    int calendar_v2_Interaction_feature_name_web_request_history_meeting_list = 38;
    int calendar_v2_Interaction_feature_name_web_request_meeting_assets = 39;
    int calendar_v2_Interaction_feature_name_web_request_3rd_files = 40;
    /**
     * The value jumps from 40 to 43 here. The gap is filled by web_request_meeting_simple_update
     * (41) and web_request_meeting_list (42), which are declared after the partner portal
     * constants.
     */
    int calendar_v2_Interaction_feature_name_calendar_config = 43;
    int calendar_v2_Interaction_feature_name_free_trial = 44;

    // client_v2
    int client_v2_Interaction_feature_name_voice_recorder = 58;
    /**
     * A meeting summary has three separate codes: 59 here, 3 for editing it under ai_studio_v2,
     * and 347 in the docs group. A test for one does not match the others.
     */
    int client_v2_Interaction_feature_name_meeting_summary = 59;
    int client_v2_Interaction_feature_name_post_meeting = 60;
    int client_v2_Interaction_feature_name_account = 61;
    /**
     * Navigation likewise has distinct codes per area: 62 here, 104 for meetings and 502 for
     * events.
     */
    int client_v2_Interaction_feature_name_navigation = 62;
    int client_v2_Interaction_feature_name_video_call = 63;
    int client_v2_Interaction_feature_name_marketing = 64;

    // clips_v2
    int clips_v2_Interaction_feature_name_clips_record = 65;

    // email_v2
    int email_v2_Interaction_feature_name_smart_compose = 66;

    // marketplace_v2
    int marketplace_v2_Interaction_feature_name_ubf = 67;
    /**
     * The marketplace_v2 group spans 67 to 70. Its auth code (69) differs from the docs-group auth
     * code (457).
     */
    int marketplace_v2_Interaction_feature_name_app_review = 68;
    int marketplace_v2_Interaction_feature_name_auth = 69;
    /**
     * Code 70 closes the run of area groups that starts at 2. Meetings continue from 71, although
     * its members are spread across this file.
     */
    int marketplace_v2_Interaction_feature_name_marketplace_common = 70;

    /**
     * The record and notes codes are declared in reverse order, 99 before 98. Recording under
     * phone uses a separate code, 136.
     */
    int meetings_v2_Interaction_feature_name_record = 99;
    int meetings_v2_Interaction_feature_name_notes = 98;

    /**
     * Codes 139 and 140 fill the slots between swap_call (138) and chat (141) in the phone list
     * below. They are declared ahead of it.
     */
    int phone_v2_Interaction_feature_name_call_queue = 139;
    int phone_v2_Interaction_feature_name_speed_dial = 140;

    // phone_v2
    int phone_v2_Interaction_feature_name_block_number = 124;
    /**
     * The phone list runs from 124 to 248. Codes 132, 139 and 140 are declared elsewhere, and
     * contact at 123 sits just below the list.
     */
    int phone_v2_Interaction_feature_name_history = 125;
    int phone_v2_Interaction_feature_name_incoming_call = 126;
    int phone_v2_Interaction_feature_name_monitor_call = 127;
    int phone_v2_Interaction_feature_name_meet = 128;
    int phone_v2_Interaction_feature_name_lines = 129;
    int phone_v2_Interaction_feature_name_transfer = 130;
    int phone_v2_Interaction_feature_name_phone_call = 131;
    int phone_v2_Interaction_feature_name_more = 133;
    int phone_v2_Interaction_feature_name_share_call_detail = 134;
    int phone_v2_Interaction_feature_name_mute = 135;
    int phone_v2_Interaction_feature_name_record = 136;
    int phone_v2_Interaction_feature_name_kick_off_a_line = 137;
    int phone_v2_Interaction_feature_name_swap_call = 138;
    int phone_v2_Interaction_feature_name_chat = 141;
    int phone_v2_Interaction_feature_name_voicemail = 142;
    int phone_v2_Interaction_feature_name_sms = 143;
    /**
     * The SMS code (143) is separate from the search-group codes for SMS messages (261) and SMS
     * files (262).
     */
    int phone_v2_Interaction_feature_name_delete_conversation = 144;
    int phone_v2_Interaction_feature_name_main_panel = 145;
    int phone_v2_Interaction_feature_name_in_call = 146;
    int phone_v2_Interaction_feature_name_client_code = 147;
    int phone_v2_Interaction_feature_name_network = 148;
    int phone_v2_Interaction_feature_name_call_connect_delay = 149;
    int phone_v2_Interaction_feature_name_error_code = 150;
    int phone_v2_Interaction_feature_name_analytics_reports_usage = 151;
    int phone_v2_Interaction_feature_name_accept_call = 152;
    int phone_v2_Interaction_feature_name_audio = 153;
    int phone_v2_Interaction_feature_name_call_out = 154;
    int phone_v2_Interaction_feature_name_call_trace = 155;
    int phone_v2_Interaction_feature_name_decline_call = 156;
    int phone_v2_Interaction_feature_name_hangup_call = 157;
    int phone_v2_Interaction_feature_name_hold_call = 158;
    /**
     * Register (159) and phone_register (233) are distinct codes. The same holds for setup (161)
     * and phone_setup (236), and for call_trace (155) and phone_call_trace (235).
     */
    int phone_v2_Interaction_feature_name_register = 159;
    /**
     * Tracing codes come in pairs with separate values: sdk_trace 160 and phone_sdk_trace 229,
     * sip_trace 162 and phone_sip_trace 234. A test for one spelling won't catch the other.
     */
    int phone_v2_Interaction_feature_name_sdk_trace = 160;
    int phone_v2_Interaction_feature_name_setup = 161;
    int phone_v2_Interaction_feature_name_sip_trace = 162;
    int phone_v2_Interaction_feature_name_transfer_call = 163;
    /**
     * The eleven codes from 164 to 174, spelled phone_aduio_, have counterparts spelled
     * phone_audio_ at 238 to 248. The counterparts are listed in a different order, so, for
     * example, user_in is 164 here but 247 there. Each spelling carries its own value.
     */
    int phone_v2_Interaction_feature_name_phone_aduio_user_in = 164;
    int phone_v2_Interaction_feature_name_phone_aduio_mcm_audio = 165;
    int phone_v2_Interaction_feature_name_phone_aduio_user_out = 166;
    int phone_v2_Interaction_feature_name_phone_aduio_jitter = 167;
    int phone_v2_Interaction_feature_name_phone_aduio_audioscore = 168;
    int phone_v2_Interaction_feature_name_phone_aduio_control_pipe = 169;
    int phone_v2_Interaction_feature_name_phone_aduio_deviceinfo = 170;
    int phone_v2_Interaction_feature_name_phone_aduio_send_recv_packet = 171;
    int phone_v2_Interaction_feature_name_phone_aduio_device_volume = 172;
    int phone_v2_Interaction_feature_name_phone_aduio_audiod = 173;
    int phone_v2_Interaction_feature_name_phone_aduio_audiod_all = 174;
    int phone_v2_Interaction_feature_name_filter_history = 175;
    int phone_v2_Interaction_feature_name_send_text_message = 176;
    int phone_v2_Interaction_feature_name_create_contact = 177;
    int phone_v2_Interaction_feature_name_add_to_contact = 178;
    /**
     * Star (179) and unstar (180) are independent values. Starred (205) is a third, unrelated
     * code.
     */
    int phone_v2_Interaction_feature_name_star = 179;
    int phone_v2_Interaction_feature_name_unstar = 180;
    int phone_v2_Interaction_feature_name_invite_as_contact = 181;
    int phone_v2_Interaction_feature_name_copy_number = 182;
    int phone_v2_Interaction_feature_name_spam_calls = 183;
    int phone_v2_Interaction_feature_name_other_reasons = 184;
    int phone_v2_Interaction_feature_name_threat_calls = 185;
    int phone_v2_Interaction_feature_name_delete = 186;
    int phone_v2_Interaction_feature_name_clear_history = 187;
    /**
     * Hang_up (188) differs from hangup_call (157), and hold (192) differs from hold_call (158).
     * Each action therefore has two phone codes.
     */
    int phone_v2_Interaction_feature_name_hang_up = 188;
    int phone_v2_Interaction_feature_name_search_contact = 189;
    int phone_v2_Interaction_feature_name_receive_call_queue = 190;
    int phone_v2_Interaction_feature_name_view_more_info = 191;
    int phone_v2_Interaction_feature_name_hold = 192;
    int phone_v2_Interaction_feature_name_park = 193;
    int phone_v2_Interaction_feature_name_invite_to_meeting = 194;
    int phone_v2_Interaction_feature_name_merge = 195;
    int phone_v2_Interaction_feature_name_keypad = 196;
    int phone_v2_Interaction_feature_name_participant_info = 197;
    int phone_v2_Interaction_feature_name_user_status = 198;
    int phone_v2_Interaction_feature_name_live_transcript = 199;
    int phone_v2_Interaction_feature_name_minimize = 200;
    int phone_v2_Interaction_feature_name_maximize = 201;
    int phone_v2_Interaction_feature_name_lock_call = 202;
    int phone_v2_Interaction_feature_name_caller_id = 203;
    int phone_v2_Interaction_feature_name_left_panel_compressed = 204;
    int phone_v2_Interaction_feature_name_starred = 205;
    int phone_v2_Interaction_feature_name_emergency_setting = 206;
    int phone_v2_Interaction_feature_name_compose_sms = 207;
    int phone_v2_Interaction_feature_name_push_notifications = 208;
    int phone_v2_Interaction_feature_name_sms_body = 209;
    int phone_v2_Interaction_feature_name_open_image = 210;
    int phone_v2_Interaction_feature_name_view_in_finder = 211;
    int phone_v2_Interaction_feature_name_copy_image = 212;
    int phone_v2_Interaction_feature_name_skip_call = 213;
    int phone_v2_Interaction_feature_name_mute_ring = 214;
    int phone_v2_Interaction_feature_name_filter_voicemail = 215;
    int phone_v2_Interaction_feature_name_play = 216;
    /**
     * Pause (217) and play (216) are adjacent but separate codes. Neither is derived from the
     * other.
     */
    int phone_v2_Interaction_feature_name_pause = 217;
    int phone_v2_Interaction_feature_name_mark_as_unread = 218;
    int phone_v2_Interaction_feature_name_mark_as_follow_up = 219;
    int phone_v2_Interaction_feature_name_open_file = 220;
    int phone_v2_Interaction_feature_name_save_as = 221;
    int phone_v2_Interaction_feature_name_show_in_finder = 222;
    int phone_v2_Interaction_feature_name_delete_all_voicemail = 223;
    int phone_v2_Interaction_feature_name_mark_as_read = 224;
    int phone_v2_Interaction_feature_name_mark_as_done = 225;
    int phone_v2_Interaction_feature_name_transcript = 226;
    int phone_v2_Interaction_feature_name_invite_to_zoom = 227;
    int phone_v2_Interaction_feature_name_edit_speed_dial = 228;
    int phone_v2_Interaction_feature_name_phone_sdk_trace = 229;
    int phone_v2_Interaction_feature_name_close = 230;
    int phone_v2_Interaction_feature_name_phone_audio = 231;
    int phone_v2_Interaction_feature_name_dial = 232;
    int phone_v2_Interaction_feature_name_phone_register = 233;
    int phone_v2_Interaction_feature_name_phone_sip_trace = 234;
    int phone_v2_Interaction_feature_name_phone_call_trace = 235;
    int phone_v2_Interaction_feature_name_phone_setup = 236;
    int phone_v2_Interaction_feature_name_add_call = 237;
    /**
     * This line starts the phone_audio_ set, which runs in alphabetical order from 238 to 248. The
     * set parallels the phone_aduio_ codes 164 to 174, listed in a different order.
     */
    int phone_v2_Interaction_feature_name_phone_audio_audiod = 238;
    int phone_v2_Interaction_feature_name_phone_audio_audiod_all = 239;
    int phone_v2_Interaction_feature_name_phone_audio_audioscore = 240;
    int phone_v2_Interaction_feature_name_phone_audio_control_pipe = 241;
    int phone_v2_Interaction_feature_name_phone_audio_deviceinfo = 242;
    int phone_v2_Interaction_feature_name_phone_audio_device_volume = 243;
    int phone_v2_Interaction_feature_name_phone_audio_jitter = 244;
    int phone_v2_Interaction_feature_name_phone_audio_mcm_audio = 245;
    int phone_v2_Interaction_feature_name_phone_audio_send_recv_packet = 246;
    int phone_v2_Interaction_feature_name_phone_audio_user_in = 247;
    /**
     * Code 248 is the highest phone value. The search_v2 group continues from 249.
     */
    int phone_v2_Interaction_feature_name_phone_audio_user_out = 248;

    /**
     * Code 53 fills the chat_v2 gap between file (52) and notification (54). It is declared apart
     * from the rest of its group.
     */
    int chat_v2_Interaction_feature_name_ai = 53;

    // Meetings components
    int meetings_v2_Interaction_feature_name_share = 71;
    /**
     * The meetings codes cover 71 to 119. The values 72, 76, 95, 96, 98, 99 and 100 are declared
     * near the top of the file, so this block alone doesn't show the whole set.
     */
    int meetings_v2_Interaction_feature_name_immersive = 74;
    int meetings_v2_Interaction_feature_name_meeting_wallpaper = 75;
    /**
     * Code 73 is declared after 74 and 75 but sits numerically between launch_client (72) and
     * immersive (74).
     */
    int meetings_v2_Interaction_feature_name_video_layout = 73;
    int meetings_v2_Interaction_feature_name_host_tools = 77;
    int meetings_v2_Interaction_feature_name_qa = 78;
    int meetings_v2_Interaction_feature_name_meeting_join = 79;
    int meetings_v2_Interaction_feature_name_meeting_zpns = 80;
    /**
     * The meetings voice_recorder code (81) is separate from the client_v2 voice_recorder code
     * (58).
     */
    int meetings_v2_Interaction_feature_name_voice_recorder = 81;
    /**
     * The value jumps from 81 to 91 here. The range 82 to 90 is declared a few lines below,
     * starting with audio (82).
     */
    int meetings_v2_Interaction_feature_name_reactions = 91;
    /**
     * Joining has three meetings codes: meeting_join (79), join_meeting (92) and meeting_join_flow
     * (119). Matching one doesn't match the others.
     */
    int meetings_v2_Interaction_feature_name_join_meeting = 92;
    int meetings_v2_Interaction_feature_name_leave_meeting = 93;
    int meetings_v2_Interaction_feature_name_waiting_room = 94;

    int meetings_v2_Interaction_feature_name_participants = 83;
    /**
     * Code 82 is declared after participants (83). The run 82 to 90 then ends at reset_to_default,
     * just below 91.
     */
    int meetings_v2_Interaction_feature_name_audio = 82;
    int meetings_v2_Interaction_feature_name_apps = 84;
    int meetings_v2_Interaction_feature_name_survey = 85;
    int meetings_v2_Interaction_feature_name_meeting_info = 86;
    int meetings_v2_Interaction_feature_name_focus_mode = 87;
    int meetings_v2_Interaction_feature_name_livestream = 88;
    int meetings_v2_Interaction_feature_name_close_captions = 89;
    int meetings_v2_Interaction_feature_name_reset_to_default = 90;
    /**
     * Code 97 is unrelated to the whiteboard group (274 and 275) and to whiteboards_search (263).
     */
    int meetings_v2_Interaction_feature_name_white_boards = 97;

    /**
     * The values from 101 run without a gap up to meeting_join_flow (119).
     */
    int meetings_v2_Interaction_feature_name_breakout_rooms = 101;
    int meetings_v2_Interaction_feature_name_account = 102;
    int meetings_v2_Interaction_feature_name_upgrade = 103;
    int meetings_v2_Interaction_feature_name_navigation = 104;
    int meetings_v2_Interaction_feature_name_ai_companion = 105;
    int meetings_v2_Interaction_feature_name_zr_companion = 106;
    int meetings_v2_Interaction_feature_name_device_companion = 107;
    int meetings_v2_Interaction_feature_name_client_appearance = 108;
    int meetings_v2_Interaction_feature_name_help_feedback = 109;
    int meetings_v2_Interaction_feature_name_direct_share = 110;
    int meetings_v2_Interaction_feature_name_marketing = 111;
    int meetings_v2_Interaction_feature_name_home = 112;
    int meetings_v2_Interaction_feature_name_active_center = 113;
    int meetings_v2_Interaction_feature_name_post_meeting = 114;
    int meetings_v2_Interaction_feature_name_interpreter = 115;
    int meetings_v2_Interaction_feature_name_room_system = 116;
    int meetings_v2_Interaction_feature_name_profile_card = 117;
    int meetings_v2_Interaction_feature_name_billable_hours = 118;
    /**
     * Code 119 is the highest meetings value. The three partner_portal_fe_v2 codes continue from
     * 120.
     */
    int meetings_v2_Interaction_feature_name_meeting_join_flow = 119;

    // partner_portal_fe_v2
    int partner_portal_fe_v2_Interaction_feature_name_global_error = 120;
    int partner_portal_fe_v2_Interaction_feature_name_pss_app_global_error = 121;
    /**
     * The partner_portal_fe_v2 group covers 120 to 122, which ends just below the phone contact
     * code at 123.
     */
    int partner_portal_fe_v2_Interaction_feature_name_pss_app_api_error = 122;

    /**
     * Codes 42 and 41 close the calendar_v2 gap between web_request_3rd_files (40) and
     * calendar_config (43). They are declared in reverse order.
     */
    int calendar_v2_Interaction_feature_name_web_request_meeting_list = 42;
    int calendar_v2_Interaction_feature_name_web_request_meeting_simple_update = 41;

    // search_v2
    int search_v2_Interaction_feature_name_open_global_search_window = 249;
    /**
     * The search_v2 group covers 249 to 269, opening with open_global_search_window and
     * trigger_search.
     */
    int search_v2_Interaction_feature_name_trigger_search = 250;

    /**
     * The search entries below are declared out of numeric order: docs_search is 265, yet
     * messages_search at 258 follows it. Sorting by value gives a different order from the source.
     */
    int search_v2_Interaction_feature_name_docs_search = 265;
    int search_v2_Interaction_feature_name_messages_search = 258;
    int search_v2_Interaction_feature_name_files_search = 259;
    int search_v2_Interaction_feature_name_meetings_search = 260;
    int search_v2_Interaction_feature_name_sms_messages_search = 261;
    int search_v2_Interaction_feature_name_sms_files_search = 262;
    int search_v2_Interaction_feature_name_notes_search = 264;
    int search_v2_Interaction_feature_name_whiteboards_search = 263;
    int search_v2_Interaction_feature_name_unjoined_public_channels_search = 255;
    int search_v2_Interaction_feature_name_contacts_search = 253;
    int search_v2_Interaction_feature_name_joined_chats_channels_search = 254;
    int search_v2_Interaction_feature_name_shared_space_search = 256;
    int search_v2_Interaction_feature_name_view_archived_and_public_channels = 257;

    /**
     * Code 252 sits between recent_searches (251) and contacts_search (253), both of which are
     * declared elsewhere in this block.
     */
    int search_v2_Interaction_feature_name_frequently_visited = 252;

    int search_v2_Interaction_feature_name_confluence_search = 267;
    int search_v2_Interaction_feature_name_jira_search = 266;
    /**
     * Recent_searches takes 251, the lowest code after the two at 249 and 250.
     */
    int search_v2_Interaction_feature_name_recent_searches = 251;
    int search_v2_Interaction_feature_name_google_drive_search = 268;
    /**
     * Code 269 is the highest search value. The next value, 270, belongs to the webinar_v2 codes
     * declared after the whiteboard pair.
     */
    int search_v2_Interaction_feature_name_one_drive_search = 269;

    // Whiteboard
    int whiteboard_v2_Interaction_feature_name_whiteboard_canvas = 274;
    /**
     * The whiteboard pair (274 and 275) is declared before the webinar codes (270 to 273) even
     * though its values are higher.
     */
    int whiteboard_v2_Interaction_feature_name_whiteboard_ui = 275;

    // Webinar-v2
    int webinar_v2_Interaction_feature_name_production_studio = 270;
    int webinar_v2_Interaction_feature_name_resource = 271;
    int webinar_v2_Interaction_feature_name_schedule_webinar = 272;
    /**
     * Code 273 closes webinar_v2. Workforce management then continues from 276.
     */
    int webinar_v2_Interaction_feature_name_open_zoom_event = 273;
    // workforce_management_v2
    int workforce_management_v2_Interaction_feature_name_schedules = 276;
    /**
     * The workforce_management_v2 group spans 276 to 288 without a gap.
     */
    int workforce_management_v2_Interaction_feature_name_schedule_bulk_activity = 277;
    int workforce_management_v2_Interaction_feature_name_forecasting = 278;
    int workforce_management_v2_Interaction_feature_name_real_time_adherence = 279;
    int workforce_management_v2_Interaction_feature_name_reoptimization = 280;
    int workforce_management_v2_Interaction_feature_name_activities = 281;
    int workforce_management_v2_Interaction_feature_name_work_rules = 282;
    int workforce_management_v2_Interaction_feature_name_whats_new = 283;
    int workforce_management_v2_Interaction_feature_name_ooo_request = 284;
    int workforce_management_v2_Interaction_feature_name_schedule_change_request = 285;
    int workforce_management_v2_Interaction_feature_name_schedule_swap_request = 286;
    int workforce_management_v2_Interaction_feature_name_automation_rules = 287;
    /**
     * Code 288 is the highest workforce management value. The two billing codes take 289 and 290.
     */
    int workforce_management_v2_Interaction_feature_name_wfm = 288;


    // zoom_billing_v2
    int zoom_billing_v2_Interaction_feature_name_new_plan_management = 289;
    /**
     * Code 290 is the last billing code. The docs group starts at 291, on the line just above this
     * group's first comment.
     */
    int zoom_billing_v2_Interaction_feature_name_legacy_plan_management = 290;

    // == zoom_docs_v2 ==
    //my-meetings
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list_create_summary = 291;
    /**
     * The docs group spans 291 to 485. The values 298, 368, 370, 371 and 381 are declared near the
     * top of the file.
     */
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list_share_summary = 292;
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list = 293;
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list_detail = 294;
    int zoom_docs_v2_Interaction_feature_name_global = 295;
    int zoom_docs_v2_Interaction_feature_name_shared_folder = 296;
    int zoom_docs_v2_Interaction_feature_name_app_bridge = 297;
    int zoom_docs_v2_Interaction_feature_name_zoom_doc = 299;
    int zoom_docs_v2_Interaction_feature_name_create_file = 300;
    int zoom_docs_v2_Interaction_feature_name_import_file = 301;
    int zoom_docs_v2_Interaction_feature_name_doc_insert = 302;
    int zoom_docs_v2_Interaction_feature_name_doc_ai = 303;
    int zoom_docs_v2_Interaction_feature_name_doc_search = 304;
    int zoom_docs_v2_Interaction_feature_name_doc_onboarding = 305;
    // share
    int zoom_docs_v2_Interaction_feature_name_share_doc = 306;
    /**
     * The file picker has two separate codes: 307 here and share_doc_file_picker_v3 at 340.
     */
    int zoom_docs_v2_Interaction_feature_name_share_doc_file_picker = 307;
    int zoom_docs_v2_Interaction_feature_name_search_file = 308;
    int zoom_docs_v2_Interaction_feature_name_share_doc_in_meeting = 309;
    int zoom_docs_v2_Interaction_feature_name_share_docs_to_others = 310;
    int zoom_docs_v2_Interaction_feature_name_onboarding_tips = 311;
    int zoom_docs_v2_Interaction_feature_name_grammar_check = 312;
    int zoom_docs_v2_Interaction_feature_name_sentence_complete = 313;
    int zoom_docs_v2_Interaction_feature_name_meeting_doc = 314;
    int zoom_docs_v2_Interaction_feature_name_search = 315;
    int zoom_docs_v2_Interaction_feature_name_anonymous_meeting_ob = 316;
    int zoom_docs_v2_Interaction_feature_name_doc_menu = 317;
    int zoom_docs_v2_Interaction_feature_name_doc_info = 318;
    int zoom_docs_v2_Interaction_feature_name_homepage_banner = 319;
    int zoom_docs_v2_Interaction_feature_name_doc_comment = 320;
    int zoom_docs_v2_Interaction_feature_name_doc_toolbar = 321;
    int zoom_docs_v2_Interaction_feature_name_doc_mobile = 322;
    int zoom_docs_v2_Interaction_feature_name_doc_date_reminder = 323;
    int zoom_docs_v2_Interaction_feature_name_homepage_main_cta = 324;
    int zoom_docs_v2_Interaction_feature_name_docs_templates = 325;
    int zoom_docs_v2_Interaction_feature_name_homepage_sidebar = 326;
    int zoom_docs_v2_Interaction_feature_name_start_with_cta = 327;
    // datatable
    int zoom_docs_v2_Interaction_feature_name_datatable_update = 328;
    int zoom_docs_v2_Interaction_feature_name_datatable_menu = 329;
    int zoom_docs_v2_Interaction_feature_name_datatable_insert = 330;
    int zoom_docs_v2_Interaction_feature_name_datatable_view = 331;
    int zoom_docs_v2_Interaction_feature_name_datatable_column = 332;
    int zoom_docs_v2_Interaction_feature_name_datatable_chart = 333;
    int zoom_docs_v2_Interaction_feature_name_datatable_toolbar = 334;
    int zoom_docs_v2_Interaction_feature_name_datatable_form = 335;
    int zoom_docs_v2_Interaction_feature_name_datatable_tracker = 336;
    int zoom_docs_v2_Interaction_feature_name_doc_inline_timer = 337;
    /**
     * The two relation-column spellings carry different codes, 338 and 339, so a filter on one
     * misses the other.
     */
    int zoom_docs_v2_Interaction_feature_name_datatable_relationcolumn = 338;
    int zoom_docs_v2_Interaction_feature_name_datatable_relation_column = 339;
    int zoom_docs_v2_Interaction_feature_name_share_doc_file_picker_v3 = 340;
    int zoom_docs_v2_Interaction_feature_name_doc_page_reaction = 341;
    int zoom_docs_v2_Interaction_feature_name_synced_table = 342;
    int zoom_docs_v2_Interaction_feature_name_datatable_subrow = 343;
    int zoom_docs_v2_Interaction_feature_name_datatable_table = 344;
    int zoom_docs_v2_Interaction_feature_name_mention_revert = 345;
    int zoom_docs_v2_Interaction_feature_name_mention_support_revert = 346;
    int zoom_docs_v2_Interaction_feature_name_meeting_summary = 347;
    int zoom_docs_v2_Interaction_feature_name_editor_sdk = 348;
    int zoom_docs_v2_Interaction_feature_name_notification = 349;
    int zoom_docs_v2_Interaction_feature_name_request = 350;
    /**
     * The singular app_file_ batch codes (351 and 352) and the plural app_files_ ones (355 and
     * 356) are four distinct values.
     */
    int zoom_docs_v2_Interaction_feature_name_app_file_batch_get_children = 351;
    int zoom_docs_v2_Interaction_feature_name_app_file_batch_get_nodes = 352;
    int zoom_docs_v2_Interaction_feature_name_sw_main = 353;
    int zoom_docs_v2_Interaction_feature_name_sw_worker = 354;
    int zoom_docs_v2_Interaction_feature_name_app_files_batch_get_children = 355;
    int zoom_docs_v2_Interaction_feature_name_app_files_batch_get_nodes = 356;

    int zoom_docs_v2_Interaction_feature_name_app_files_model = 357;
    int zoom_docs_v2_Interaction_feature_name_app_files_query = 358;
    int zoom_docs_v2_Interaction_feature_name_app_files_query_drop = 359;
    int zoom_docs_v2_Interaction_feature_name_module_meeting_docs = 360;
    int zoom_docs_v2_Interaction_feature_name_user_tour = 361;
    int zoom_docs_v2_Interaction_feature_name_app_request_permission = 362;
    int zoom_docs_v2_Interaction_feature_name_app_session = 363;
    int zoom_docs_v2_Interaction_feature_name_storage_queue = 364;
    int zoom_docs_v2_Interaction_feature_name_file_duplicate = 365;
    int zoom_docs_v2_Interaction_feature_name_app_recent = 366;
    int zoom_docs_v2_Interaction_feature_name_space_tabs = 367;
    /**
     * Code 369 fills the gap between space_tabs (367) and the agenda pair (370 and 371), with docs
     * (368) declared at the top of the file.
     */
    int zoom_docs_v2_Interaction_feature_name_docs_meeting_doc_placeholder = 369;

    /**
     * Code 372 resumes the group's sequential run, which continues to 380 before jumping past 381,
     * declared near the top.
     */
    int zoom_docs_v2_Interaction_feature_name_docs_summary = 372;
    int zoom_docs_v2_Interaction_feature_name_collaboration = 373;
    int zoom_docs_v2_Interaction_feature_name_offline = 374;
    int zoom_docs_v2_Interaction_feature_name_spot = 375;
    int zoom_docs_v2_Interaction_feature_name_meeting = 376;
    int zoom_docs_v2_Interaction_feature_name_database = 377;
    int zoom_docs_v2_Interaction_feature_name_database_comment = 378;
    int zoom_docs_v2_Interaction_feature_name_docs_editor = 379;
    int zoom_docs_v2_Interaction_feature_name_docs_commands = 380;

    /**
     * Code 382 starts a run that goes without a break up to doc_export (485).
     */
    int zoom_docs_v2_Interaction_feature_name_core_controller_input_mobile_handler = 382;
    int zoom_docs_v2_Interaction_feature_name_docs_keyboard = 383;
    int zoom_docs_v2_Interaction_feature_name_docs_selection = 384;
    int zoom_docs_v2_Interaction_feature_name_docs_text_input = 385;
    int zoom_docs_v2_Interaction_feature_name_doc_find_in_line_and_text_blot = 386;
    int zoom_docs_v2_Interaction_feature_name_docs_block = 387;
    int zoom_docs_v2_Interaction_feature_name_docs_gen_content_update_operation = 388;
    int zoom_docs_v2_Interaction_feature_name_docs_code_block = 389;
    int zoom_docs_v2_Interaction_feature_name_docs_heading_block = 390;
    int zoom_docs_v2_Interaction_feature_name_docs_link_view = 391;
    int zoom_docs_v2_Interaction_feature_name_docs_table_layouts = 392;
    int zoom_docs_v2_Interaction_feature_name_docs_table_layouts_viewport_lock = 393;
    int zoom_docs_v2_Interaction_feature_name_docs_sync_view_and_model = 394;
    int zoom_docs_v2_Interaction_feature_name_docs_paragraph = 395;
    int zoom_docs_v2_Interaction_feature_name_docs_block_handler = 396;
    int zoom_docs_v2_Interaction_feature_name_docs_inline_trigger = 397;
    int zoom_docs_v2_Interaction_feature_name_docs_insert = 398;
    int zoom_docs_v2_Interaction_feature_name_drag = 399;
    int zoom_docs_v2_Interaction_feature_name_docs_drag_locate = 400;
    int zoom_docs_v2_Interaction_feature_name_docs_find = 401;
    int zoom_docs_v2_Interaction_feature_name_docs_finder = 402;
    int zoom_docs_v2_Interaction_feature_name_docs_fold = 403;
    int zoom_docs_v2_Interaction_feature_name_docs_link = 404;
    int zoom_docs_v2_Interaction_feature_name_docs_mention = 405;
    int zoom_docs_v2_Interaction_feature_name_docs_paste = 406;
    int zoom_docs_v2_Interaction_feature_name_docs_print = 407;
    int zoom_docs_v2_Interaction_feature_name_docs_replace_character = 408;
    int zoom_docs_v2_Interaction_feature_name_docs_table_adjust = 409;
    int zoom_docs_v2_Interaction_feature_name_docs_table_adjust_column = 410;
    int zoom_docs_v2_Interaction_feature_name_docs_table_adjust_row = 411;
    int zoom_docs_v2_Interaction_feature_name_docs_table_indicator_column = 412;
    int zoom_docs_v2_Interaction_feature_name_docs_table_indicator_row = 413;
    int zoom_docs_v2_Interaction_feature_name_docs_toolbar_contextmenu = 414;
    int zoom_docs_v2_Interaction_feature_name_docs_text_toolbar = 415;
    int zoom_docs_v2_Interaction_feature_name_docs_attachment_command = 416;
    /**
     * AI features in the docs group have three separate codes: doc_ai (303), docs_ai (417) and
     * ui_ai (437).
     */
    int zoom_docs_v2_Interaction_feature_name_docs_ai = 417;
    int zoom_docs_v2_Interaction_feature_name_docs_attachment_load = 418;
    int zoom_docs_v2_Interaction_feature_name_docs_recording = 419;
    /**
     * Docs_comment (420) and doc_comment (320) are separate values despite the similar names.
     * Database_comment is a third, at 378.
     */
    int zoom_docs_v2_Interaction_feature_name_docs_comment = 420;
    int zoom_docs_v2_Interaction_feature_name_docs_collaborator = 421;
    int zoom_docs_v2_Interaction_feature_name_docs_database = 422;
    int zoom_docs_v2_Interaction_feature_name_docs_meeting = 423;
    int zoom_docs_v2_Interaction_feature_name_docs_page_reaction = 424;
    int zoom_docs_v2_Interaction_feature_name_doc_outline = 425;
    int zoom_docs_v2_Interaction_feature_name_docs_meeting_agenda = 426;
    int zoom_docs_v2_Interaction_feature_name_heartbeat = 427;
    int zoom_docs_v2_Interaction_feature_name_docs_open_in_docs = 428;
    int zoom_docs_v2_Interaction_feature_name_docs_summary_preview = 429;
    int zoom_docs_v2_Interaction_feature_name_offline_correction = 430;
    int zoom_docs_v2_Interaction_feature_name_attachment = 431;
    int zoom_docs_v2_Interaction_feature_name_block_service = 432;
    /**
     * Export_import (433) is one code. Doc_import (484) and doc_export (485) are two further
     * separate codes.
     */
    int zoom_docs_v2_Interaction_feature_name_export_import = 433;
    int zoom_docs_v2_Interaction_feature_name_api_socket = 434;
    int zoom_docs_v2_Interaction_feature_name_service = 435;
    int zoom_docs_v2_Interaction_feature_name_db = 436;
    int zoom_docs_v2_Interaction_feature_name_ui_ai = 437;
    int zoom_docs_v2_Interaction_feature_name_ui_history = 438;
    int zoom_docs_v2_Interaction_feature_name_ui_notification_request_permission = 439;
    int zoom_docs_v2_Interaction_feature_name_docs_preview_editor = 440;
    int zoom_docs_v2_Interaction_feature_name_analytics = 441;
    int zoom_docs_v2_Interaction_feature_name_auth_apps = 442;
    int zoom_docs_v2_Interaction_feature_name_storage = 443;
    int zoom_docs_v2_Interaction_feature_name_client_db = 444;
    int zoom_docs_v2_Interaction_feature_name_clipboard = 445;
    int zoom_docs_v2_Interaction_feature_name_docs_delta = 446;
    int zoom_docs_v2_Interaction_feature_name_docs_delta_diff = 447;
    int zoom_docs_v2_Interaction_feature_name_webview_download_manager = 448;
    int zoom_docs_v2_Interaction_feature_name_eventemitter = 449;
    int zoom_docs_v2_Interaction_feature_name_app_files_menu = 450;
    int zoom_docs_v2_Interaction_feature_name_js_bridge = 451;
    int zoom_docs_v2_Interaction_feature_name_test = 452;
    int zoom_docs_v2_Interaction_feature_name_apm = 453;
    int zoom_docs_v2_Interaction_feature_name_router = 454;
    int zoom_docs_v2_Interaction_feature_name_socket = 455;
    int zoom_docs_v2_Interaction_feature_name_store = 456;
    int zoom_docs_v2_Interaction_feature_name_auth = 457;
    int zoom_docs_v2_Interaction_feature_name_presentation = 458;
    int zoom_docs_v2_Interaction_feature_name_drive_homepage = 459;
    int zoom_docs_v2_Interaction_feature_name_drive_homepage_sidebar = 460;
    int zoom_docs_v2_Interaction_feature_name_drive_search = 461;
    int zoom_docs_v2_Interaction_feature_name_drive_file_filter = 462;
    int zoom_docs_v2_Interaction_feature_name_drive_open_file = 463;
    int zoom_docs_v2_Interaction_feature_name_share_summary = 464;
    int zoom_docs_v2_Interaction_feature_name_share_agenda = 465;
    int zoom_docs_v2_Interaction_feature_name_publish_doc = 466;
    int zoom_docs_v2_Interaction_feature_name_js_bridge_info = 467;
    int zoom_docs_v2_Interaction_feature_name_app_auth_token_fetch_error = 468;
    int zoom_docs_v2_Interaction_feature_name_doc_attachment_network_error = 469;
    int zoom_docs_v2_Interaction_feature_name_doc_meeting_with_poll_permission = 470;
    int zoom_docs_v2_Interaction_feature_name_database_performance_monitor = 471;
    int zoom_docs_v2_Interaction_feature_name_collab_transaction_send_warning = 472;
    int zoom_docs_v2_Interaction_feature_name_docs_present = 473;
    int zoom_docs_v2_Interaction_feature_name_datatable_ai_column = 474;
    int zoom_docs_v2_Interaction_feature_name_docs_header = 475;
    int zoom_docs_v2_Interaction_feature_name_mobile_remote_notification = 476;
    int zoom_docs_v2_Interaction_feature_name_drive_recording_upgrade = 477;
    int zoom_docs_v2_Interaction_feature_name_drive_clips_upgrade = 478;
    int zoom_docs_v2_Interaction_feature_name_drive_whiteboard_upgrade = 479;
    int zoom_docs_v2_Interaction_feature_name_drive_whiteboard_create_new = 480;
    int zoom_docs_v2_Interaction_feature_name_drive_doc_skip_upgrade = 481;
    int zoom_docs_v2_Interaction_feature_name_drive_doc_upgrade = 482;
    int zoom_docs_v2_Interaction_feature_name_drive_file_list = 483;
    int zoom_docs_v2_Interaction_feature_name_doc_import = 484;
    /**
     * Code 485 is the highest docs value. The events group continues from 486.
     */
    int zoom_docs_v2_Interaction_feature_name_doc_export = 485;

    /**
     * The events group spans 486 to 502. Its chat (491) and livestream (496) codes are independent
     * of the meetings chat (100) and livestream (88) codes.
     */
    int zoom_events_v2_Interaction_feature_name_free_trial = 486;
    int zoom_events_v2_Interaction_feature_name_analytics = 487;
    int zoom_events_v2_Interaction_feature_name_attendee = 488;
    int zoom_events_v2_Interaction_feature_name_billing = 489;
    int zoom_events_v2_Interaction_feature_name_branding = 490;
    int zoom_events_v2_Interaction_feature_name_chat = 491;
    int zoom_events_v2_Interaction_feature_name_email = 492;
    int zoom_events_v2_Interaction_feature_name_expo = 493;
    int zoom_events_v2_Interaction_feature_name_hub = 494;
    int zoom_events_v2_Interaction_feature_name_hybrid = 495;
    int zoom_events_v2_Interaction_feature_name_livestream = 496;
    int zoom_events_v2_Interaction_feature_name_m_w_integration = 497;
    int zoom_events_v2_Interaction_feature_name_networking = 498;
    int zoom_events_v2_Interaction_feature_name_setup = 499;
    int zoom_events_v2_Interaction_feature_name_ticketing = 500;
    int zoom_events_v2_Interaction_feature_name_vod = 501;
    int zoom_events_v2_Interaction_feature_name_navigation = 502;

    /**
     * The gallery group spans 503 to 509 without a gap.
     */
    int zoom_gallery_v2_Interaction_feature_name_creator = 503;
    int zoom_gallery_v2_Interaction_feature_name_category = 504;
    int zoom_gallery_v2_Interaction_feature_name_template = 505;
    int zoom_gallery_v2_Interaction_feature_name_discover = 506;
    /**
     * Gallery search (507) is a separate code from docs search (315) and from the whole search_v2
     * range 249 to 269.
     */
    int zoom_gallery_v2_Interaction_feature_name_search = 507;
    int zoom_gallery_v2_Interaction_feature_name_profile = 508;
    int zoom_gallery_v2_Interaction_feature_name_content = 509;

    // == zoom_space_v2 ==
    int zoom_space_v2_Interaction_feature_name_zoom_room_setting = 510;
    /**
     * The space group spans 510 to 533. Related entries share a name prefix, as in the vm_ run 519
     * to 524 and the delivery_ run 525 to 529, but the values carry no grouping beyond adjacency.
     */
    int zoom_space_v2_Interaction_feature_name_zoom_room_operation = 511;
    int zoom_space_v2_Interaction_feature_name_details = 512;
    int zoom_space_v2_Interaction_feature_name_location_operation = 513;
    int zoom_space_v2_Interaction_feature_name_digital_signage_play = 514;
    int zoom_space_v2_Interaction_feature_name_zr_help = 515;
    int zoom_space_v2_Interaction_feature_name_kiosk = 516;
    int zoom_space_v2_Interaction_feature_name_search_room = 517;
    int zoom_space_v2_Interaction_feature_name_search_location = 518;
    int zoom_space_v2_Interaction_feature_name_vm_settings = 519;
    int zoom_space_v2_Interaction_feature_name_vm_account_details = 520;
    int zoom_space_v2_Interaction_feature_name_vm_admin_invitations = 521;
    int zoom_space_v2_Interaction_feature_name_vm_host_invitations = 522;
    int zoom_space_v2_Interaction_feature_name_vm_host_client = 523;
    int zoom_space_v2_Interaction_feature_name_vm_host_mobile = 524;
    int zoom_space_v2_Interaction_feature_name_delivery_settings = 525;
    int zoom_space_v2_Interaction_feature_name_delivery_list = 526;
    int zoom_space_v2_Interaction_feature_name_delivery_operation = 527;
    int zoom_space_v2_Interaction_feature_name_delivery_space_operation = 528;
    int zoom_space_v2_Interaction_feature_name_delivery_space_list = 529;
    int zoom_space_v2_Interaction_feature_name_ws_reservation = 530;
    int zoom_space_v2_Interaction_feature_name_ws_management = 531;
    int zoom_space_v2_Interaction_feature_name_ws_hotdesk = 532;
    /**
     * Code 533 is the highest space value. The next four codes run from 534 to 537.
     */
    int zoom_space_v2_Interaction_feature_name_ws_plugin = 533;

    // == zoom_zcc_v2 ==
    int zoom_zcc_v2_Interaction_feature_name_common = 534;
    /**
     * These codes continue 534 to 537, so their voice, video and chat members don't reuse the
     * phone, meetings or events values with matching suffixes.
     */
    int zoom_zcc_v2_Interaction_feature_name_voice = 535;
    int zoom_zcc_v2_Interaction_feature_name_video = 536;
    /**
     * Code 537 is followed by the single constant at 538, the highest listed code and one below
     * Interaction_feature_name_max_value_.
     */
    int zoom_zcc_v2_Interaction_feature_name_chat = 537;

    // == zva_v2 ==
    int zva_v2_Interaction_feature_name_add_chatbot_click = 538;
}
