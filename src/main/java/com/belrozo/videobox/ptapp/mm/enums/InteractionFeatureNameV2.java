package com.belrozo.videobox.ptapp.mm.enums;

/**
 * 牵扯到所有web页面功能组件的，如果wsp内对标到的是否已经存在，若不存在，请在wsp平台内先保存同步到本地，再使用该接口
 * 业务区域、feature区域、Name 对应 business_area、feature、feature_name
 */
public interface InteractionFeatureNameV2 {
    //wsp对应featureName中index序号
    int Interaction_feature_name_not_set_ = 0;
    //未知的，此错误码用于wsp用于错误数据上报时，本地未获取到错误码场景
    int Interaction_feature_name_unknown = 1;
    /*-------------V2新接口formatName测试相关----------------*/
    int ai_studio_v2_Interaction_feature_name_page_view = 2; // AI Companion - AI Studio - Page view
    /**
     * From 2 on, each constant is one more than the one declared before it, apart from the 383 to
     * 387 run. 0 and 1 above stay reserved for not set and unknown. These are int compile-time
     * constants that are copied into every class that reads them when that class is compiled.
     * Changing an existing number therefore reaches only code that is rebuilt, and reusing a
     * number gives two names the same value.
     */
    int ai_studio_v2_Interaction_feature_name_edit_meeting_summary = 3; // AI Companion - Show meeting summary window
    int ai_studio_v2_Interaction_feature_name_expert_assist = 4; // AI Companion - AI Studio - Expert Assist
    int ai_studio_v2_Interaction_feature_name_agent_script_builder = 5; // AI Companion - AI Studio - Agent Script
    int ai_studio_v2_Interaction_feature_name_custom_agent = 6; // AI Companion - AI Studio - Custom AI Experts Companion - Clients - Custom AI Experts
    int ai_studio_v2_Interaction_feature_name_custom_agent_detail = 7; // AI Companion - AI Studio - Custom AI Experts Companion - Clients - AI Companion chatbot- Manage windows
    int ai_studio_v2_Interaction_feature_name_virtual_agent = 8; // AI Companion - AI Studio - Virtual Agents
    int ai_studio_v2_Interaction_feature_name_chat_agent_detail = 9; // AI Companion - AI Studio - Chat Agents
    int ai_studio_v2_Interaction_feature_name_voice_agent_detail = 10; // AI Companion - AI Studio - Voice Agents
    int ai_studio_v2_Interaction_feature_name_tool_library = 11;; // AI Companion - AI Studio - Tool library
    int ai_studio_v2_Interaction_feature_name_bot_flow = 12; // AI Companion - AI Studio - Bot flow
    int ai_studio_v2_Interaction_feature_name_hybrid_flow = 13; // AI Companion - AI Studio - Hybrid flow builder
    int ai_studio_v2_Interaction_feature_name_bot_simulator = 14; // AI Companion - AI Studio - Bot simulator
    int ai_studio_v2_Interaction_feature_name_intent_management = 15; // AI Companion - AI Studio - Intent management
    int ai_studio_v2_Interaction_feature_name_knowledge_base = 16; // AI Companion - AI Studio - Knowledge base
    int ai_studio_v2_Interaction_feature_name_integrations = 17; // AI Companion - AI Studio - Integrations
    int ai_studio_v2_Interaction_feature_name_campaigns = 18; // AI Companion - AI Studio - Campaigns
    int ai_studio_v2_Interaction_feature_name_assets = 19; // AI Companion - AI Studio - Assets
    int ai_studio_v2_Interaction_feature_name_preferences = 20; // AI Companion - AI Studio - Preferences
    int ai_studio_v2_Interaction_feature_name_support_channels = 21; // AI Companion - AI Studio - Support channels
    int ai_studio_v2_Interaction_feature_name_third_party_interface = 22; // AI Companion - AI Studio - Third-party interfaces
    int ai_studio_v2_Interaction_feature_name_form_builder = 23; // AI Companion - AI Studio - Form Builder
    /**
     * The blocks follow the alphabetical order of the prefix before _v2_ (ai_studio, aic,
     * calendar, chat and so on through zva), and the numbers follow the blocks. A new entry for an
     * area that already has a block can't take a value inside that block without shifting every
     * later constant, so it is appended after 538 instead.
     */
    int aic_v2_Interaction_feature_name_ask_ai_companion = 24; // AI Companion - Workplace AI Companion
    int aic_v2_Interaction_feature_name_aic_panel_on_workplace = 25; // AI Companion - AIC panel on Workplace
    int calendar_v2_Interaction_feature_name_schedule_options = 26; // Meetings-TC - Schedule - Options
    int calendar_v2_Interaction_feature_name_event_list = 27; // Meetings-TC - Events list
    int calendar_v2_Interaction_feature_name_schedule = 28; // Meetings-TC - Schedule
    int calendar_v2_Interaction_feature_name_aic = 29; // Meetings-TC - %%AIC%% - Meeting details (legacy WebRequest)
    int calendar_v2_Interaction_feature_name_meeting_assets = 30; // Meetings-TC - Meeting assets
    int calendar_v2_Interaction_feature_name_calendar_api_error = 31; // Calendar API Error
    int calendar_v2_Interaction_feature_name_web_request_meeting_detail = 32; // Meetings-TC - WebRequest - Meeting details
    int calendar_v2_Interaction_feature_name_web_request_history_meeting_detail = 33; // Meetings-TC - WebRequest - History Meeting details
    int calendar_v2_Interaction_feature_name_web_request_meeting_create = 34; // Meetings-TC - WebRequest - Create meeting
    int calendar_v2_Interaction_feature_name_web_request_meeting_update = 35; // Meetings-TC - WebRequest - Meeting Update
    int calendar_v2_Interaction_feature_name_web_request_meeting_simple = 36; // Meetings-TC - WebRequest - Meeting Simple
    int calendar_v2_Interaction_feature_name_web_request_meeting_delete = 37; // Meetings-TC - WebRequest - Meeting Delete
    int calendar_v2_Interaction_feature_name_web_request_history_meeting_list = 38; // Meetings-TC - WebRequest - History Meeting List
    int calendar_v2_Interaction_feature_name_web_request_meeting_assets = 39; // Meetings-TC - WebRequest - Meeting assets
    int calendar_v2_Interaction_feature_name_web_request_3rd_files = 40; // Meetings-TC - WebRequest - 3rd files
    int calendar_v2_Interaction_feature_name_web_request_meeting_simple_update = 41; // Meetings-TC - WebRequest - Meeting Simple Auto Update
    int calendar_v2_Interaction_feature_name_web_request_meeting_list = 42; // Meetings-TC - WebRequest - Meeting List
    int calendar_v2_Interaction_feature_name_calendar_config = 43; // Meetings-TC - Config
    int calendar_v2_Interaction_feature_name_free_trial = 44; // Meetings-TC - Free trial
    int chat_v2_Interaction_feature_name_message = 45; // Chat - Message
    int chat_v2_Interaction_feature_name_apps = 46; // Chat - Apps
    int chat_v2_Interaction_feature_name_channel = 47; // Chat - Channel
    int chat_v2_Interaction_feature_name_cmc = 48; // Chat - CMC
    int chat_v2_Interaction_feature_name_contact = 49; // Chat - Contact
    int chat_v2_Interaction_feature_name_folder = 50; // Chat - Folder
    int chat_v2_Interaction_feature_name_shared_space = 51; // Chat - Shared space
    int chat_v2_Interaction_feature_name_file = 52; // Chat - File
    int chat_v2_Interaction_feature_name_ai = 53; // Chat - AI
    int chat_v2_Interaction_feature_name_notification = 54; // Chat - Notification
    int chat_v2_Interaction_feature_name_manage_storage = 55; // Chat - Manage storage
    int chat_v2_Interaction_feature_name_zp_call_and_voicemail = 56; // Chat - ZP call and voicemail
    int chat_v2_Interaction_feature_name_left_sidebar = 57; // Chat - Left sidebar
    int client_v2_Interaction_feature_name_voice_recorder = 58; // Client - Voice Recorder
    int client_v2_Interaction_feature_name_meeting_summary = 59; // Client - Meeting summary
    int client_v2_Interaction_feature_name_post_meeting = 60; // Client - Post-meeting
    int client_v2_Interaction_feature_name_account = 61; // Client - Account
    int client_v2_Interaction_feature_name_navigation = 62;  // Client - Navigation
    int client_v2_Interaction_feature_name_video_call = 63;  // Client - Video call
    int client_v2_Interaction_feature_name_marketing = 64; // Marketing popup web page router name
    int clips_v2_Interaction_feature_name_clips_record = 65; // record
    int email_v2_Interaction_feature_name_smart_compose = 66; // [Email]Smart compose
    int marketplace_v2_Interaction_feature_name_ubf = 67; // Marketplace - App UBF
    int marketplace_v2_Interaction_feature_name_app_review = 68; // Marketplace -  AppReview
    int marketplace_v2_Interaction_feature_name_auth = 69; // Marketplace -  Auth
    int marketplace_v2_Interaction_feature_name_marketplace_common = 70; // Marketplace -  Other Common
    int meetings_v2_Interaction_feature_name_share = 71; // In Meeting - Share
    int meetings_v2_Interaction_feature_name_launch_client = 72; // In Meeting - Launch client
    int meetings_v2_Interaction_feature_name_video_layout = 73; // In Meeting - Video layout
    int meetings_v2_Interaction_feature_name_immersive = 74; // In Meeting - Immersive mode
    int meetings_v2_Interaction_feature_name_meeting_wallpaper = 75; // In Meeting - Meeting wallpaper
    int meetings_v2_Interaction_feature_name_meeting_generic = 76; // In Meeting - Meeting generic
    int meetings_v2_Interaction_feature_name_host_tools = 77; // In Meeting - Host tools
    int meetings_v2_Interaction_feature_name_qa = 78; // In Meeting - Q&A
    int meetings_v2_Interaction_feature_name_meeting_join = 79; // In Meeting - Meeting Join
    int meetings_v2_Interaction_feature_name_meeting_zpns = 80; // In Meeting - Zpns
    /**
     * voice_recorder here is 81, while the client_v2 one is 58. Likewise post_meeting is 60 under
     * client_v2 and 114 under meetings_v2.
     */
    int meetings_v2_Interaction_feature_name_voice_recorder = 81; // In Meeting - Voice recorder
    int meetings_v2_Interaction_feature_name_audio = 82; // In Meeting - In Meeting - Audio
    int meetings_v2_Interaction_feature_name_participants = 83; // In Meeting - In Meeting - Participants
    int meetings_v2_Interaction_feature_name_apps = 84; // Meetings - Apps
    int meetings_v2_Interaction_feature_name_survey = 85; // Meetings - Survey
    int meetings_v2_Interaction_feature_name_meeting_info = 86; // Meetings - Meeting info
    int meetings_v2_Interaction_feature_name_focus_mode = 87; // Meetings - Focus mode
    int meetings_v2_Interaction_feature_name_livestream = 88; // Meetings - Livestream
    int meetings_v2_Interaction_feature_name_close_captions = 89; // Meetings - Close captions
    int meetings_v2_Interaction_feature_name_reset_to_default = 90; // Meetings - Reset to default
    int meetings_v2_Interaction_feature_name_reactions = 91; // Meetings - Reactions
    /**
     * Within this block, meeting_join (79), join_meeting (92) and meeting_join_flow (119) are
     * three separate values. Likewise navigation here (104) is distinct from client_v2 navigation
     * (62) and zoom_events_v2 navigation (502).
     */
    int meetings_v2_Interaction_feature_name_join_meeting = 92; // Meetings - Join meeting
    int meetings_v2_Interaction_feature_name_leave_meeting = 93; // Meetings - Leave meeting
    int meetings_v2_Interaction_feature_name_waiting_room = 94; // Meetings - Waiting room
    int meetings_v2_Interaction_feature_name_video = 95; // Meetings - Video
    int meetings_v2_Interaction_feature_name_docs = 96; // Meetings - Docs
    int meetings_v2_Interaction_feature_name_white_boards = 97; // Meetings - Whiteboards
    int meetings_v2_Interaction_feature_name_notes = 98; // Meetings - Notes
    int meetings_v2_Interaction_feature_name_record = 99; // Meetings - Record
    /**
     * The last word of a name is not unique across areas. chat is also 141 under phone_v2, 491
     * under zoom_events_v2 and 537 under zoom_zcc_v2, so the full name, prefix included, selects
     * the value.
     */
    int meetings_v2_Interaction_feature_name_chat = 100; // Meetings - Chat
    int meetings_v2_Interaction_feature_name_breakout_rooms = 101; // Meetings - BO
    int meetings_v2_Interaction_feature_name_account = 102; // Meetings - Account Page
    int meetings_v2_Interaction_feature_name_upgrade = 103; // Meetings - Upgrade
    int meetings_v2_Interaction_feature_name_navigation = 104; // Meetings - Navigation
    int meetings_v2_Interaction_feature_name_ai_companion = 105;  // Meetings - AI Companion
    int meetings_v2_Interaction_feature_name_zr_companion = 106;  // Meetings - ZR Companion
    int meetings_v2_Interaction_feature_name_device_companion = 107;  // Meetings - Device Companion
    int meetings_v2_Interaction_feature_name_client_appearance = 108;  // Meetings - Client Appearance
    int meetings_v2_Interaction_feature_name_help_feedback = 109;  // Meetings - Help and feedback
    int meetings_v2_Interaction_feature_name_direct_share = 110;  // Meetings - Direct share
    int meetings_v2_Interaction_feature_name_marketing = 111;  // Meetings - Marketing
    int meetings_v2_Interaction_feature_name_home= 112;  // Meetings - Home
    int meetings_v2_Interaction_feature_name_active_center= 113;  // Meetings - Active center
    int meetings_v2_Interaction_feature_name_post_meeting= 114;  // Meetings - Post meeting
    int meetings_v2_Interaction_feature_name_interpreter= 115;  // Meetings - Interpreter
    int meetings_v2_Interaction_feature_name_room_system= 116;  // Meetings - Room system
    int meetings_v2_Interaction_feature_name_profile_card= 117;  // Meetings - profile_card
    int meetings_v2_Interaction_feature_name_billable_hours= 118;  // Meetings - Billable hours
    int meetings_v2_Interaction_feature_name_meeting_join_flow= 119;  // Meetings - Meeting join flow
    int partner_portal_fe_v2_Interaction_feature_name_global_error = 120;// Partner Protal - GlobalError
    int partner_portal_fe_v2_Interaction_feature_name_pss_app_global_error = 121;// Partner Protal - PSS App GlobalError
    int partner_portal_fe_v2_Interaction_feature_name_pss_app_api_error = 122;// Zoom Phone CSPWeb API error
    int phone_v2_Interaction_feature_name_contact = 123; // Zoom Phone - Miscellaneous (Contact)
    int phone_v2_Interaction_feature_name_block_number = 124; // Zoom Phone - Miscellaneous (Block number)
    int phone_v2_Interaction_feature_name_history = 125; // Zoom Phone - Miscellaneous (History)
    int phone_v2_Interaction_feature_name_incoming_call = 126; // Zoom Phone - Miscellaneous (Incoming call)
    int phone_v2_Interaction_feature_name_monitor_call = 127; // Zoom Phone - Miscellaneous (Monitor call)
    int phone_v2_Interaction_feature_name_meet = 128; // Zoom Phone - Miscellaneous (Meet)
    int phone_v2_Interaction_feature_name_lines = 129; // Zoom Phone - Lines
    /**
     * transfer (130) and transfer_call (163) are two separate values within the same phone_v2
     * block.
     */
    int phone_v2_Interaction_feature_name_transfer = 130; // Zoom Phone - Transfer
    int phone_v2_Interaction_feature_name_phone_call = 131; // Zoom Phone - POPUP_FEATURE_NAME_PHONE_CALL
    int phone_v2_Interaction_feature_name_e2e_encryption = 132; // Zoom Phone - Miscellaneous (E2E encryption)
    int phone_v2_Interaction_feature_name_more = 133; // Zoom Phone - More
    int phone_v2_Interaction_feature_name_share_call_detail = 134; // Zoom Phone - Miscellaneous (Share call detail)
    int phone_v2_Interaction_feature_name_mute = 135; // Zoom Phone - Miscellaneous (Mute)
    int phone_v2_Interaction_feature_name_record = 136; // Zoom Phone - Miscellaneous (Record)
    int phone_v2_Interaction_feature_name_kick_off_a_line = 137; // Zoom Phone - kick_off_a_line
    int phone_v2_Interaction_feature_name_swap_call = 138; // Zoom Phone - swap_call
    int phone_v2_Interaction_feature_name_call_queue = 139; // Zoom Phone - call_queue
    int phone_v2_Interaction_feature_name_speed_dial = 140; // Zoom Phone - speed_dial
    int phone_v2_Interaction_feature_name_chat = 141; // Zoom Phone - chat
    int phone_v2_Interaction_feature_name_voicemail = 142; // Zoom Phone - voicemail
    int phone_v2_Interaction_feature_name_sms = 143; // Zoom Phone - sms
    int phone_v2_Interaction_feature_name_delete_conversation = 144; // Zoom Phone - delete conversation
    int phone_v2_Interaction_feature_name_main_panel = 145; // Zoom Phone - main panel
    int phone_v2_Interaction_feature_name_in_call = 146; // Zoom Phone - in call
    int phone_v2_Interaction_feature_name_client_code = 147; // Zoom Phone - client_code
    int phone_v2_Interaction_feature_name_network = 148; // Zoom Phone - network
    int phone_v2_Interaction_feature_name_call_connect_delay = 149; // Zoom Phone - call_connect_delay
    int phone_v2_Interaction_feature_name_error_code = 150; // Zoom Phone - error_code
    int phone_v2_Interaction_feature_name_analytics_reports_usage = 151; // Zoom Phone - analytics_reports_usage
    int phone_v2_Interaction_feature_name_accept_call = 152; // Zoom Phone - accept_call
    int phone_v2_Interaction_feature_name_audio = 153; // Zoom Phone - audio
    int phone_v2_Interaction_feature_name_call_out = 154; // Zoom Phone - call_out
    int phone_v2_Interaction_feature_name_call_trace = 155; // Zoom Phone - call_trace
    int phone_v2_Interaction_feature_name_decline_call = 156; // Zoom Phone - decline_call
    int phone_v2_Interaction_feature_name_hangup_call = 157; // Zoom Phone - hangup_call
    int phone_v2_Interaction_feature_name_hold_call = 158; // Zoom Phone - hold_call
    int phone_v2_Interaction_feature_name_register = 159; // Zoom Phone - register
    int phone_v2_Interaction_feature_name_sdk_trace = 160; // Zoom Phone - sdk_trace
    int phone_v2_Interaction_feature_name_setup = 161; // Zoom Phone - setup
    int phone_v2_Interaction_feature_name_sip_trace = 162; // Zoom Phone - sip_trace
    int phone_v2_Interaction_feature_name_transfer_call = 163; // Zoom Phone - transfer_call
    /**
     * The phone_aduio_ constants at 164 to 174 and the phone_audio_ constants at 238 to 248 are
     * spelled differently and have different values. Jitter, for example, is 167 here and 244
     * there, so the spelling in the name decides which number is sent.
     */
    int phone_v2_Interaction_feature_name_phone_aduio_user_in = 164; // Zoom Phone - phone_aduio_user_in
    int phone_v2_Interaction_feature_name_phone_aduio_mcm_audio = 165; // Zoom Phone - phone_aduio_mcm_audio
    int phone_v2_Interaction_feature_name_phone_aduio_user_out = 166; // Zoom Phone - phone_aduio_user_out
    int phone_v2_Interaction_feature_name_phone_aduio_jitter = 167; // Zoom Phone - phone_aduio_jitter
    int phone_v2_Interaction_feature_name_phone_aduio_audioscore = 168; // Zoom Phone - phone_aduio_audioscore
    int phone_v2_Interaction_feature_name_phone_aduio_control_pipe = 169; // Zoom Phone - phone_aduio_control_pipe
    int phone_v2_Interaction_feature_name_phone_aduio_deviceinfo = 170; // Zoom Phone - phone_aduio_deviceinfo
    int phone_v2_Interaction_feature_name_phone_aduio_send_recv_packet = 171;  // Zoom Phone - phone_aduio_send_recv_packet
    int phone_v2_Interaction_feature_name_phone_aduio_device_volume = 172;  // Zoom Phone - phone_aduio_device_volume
    int phone_v2_Interaction_feature_name_phone_aduio_audiod = 173;  // Zoom Phone - phone_aduio_audiod
    int phone_v2_Interaction_feature_name_phone_aduio_audiod_all = 174;  // Zoom Phone - phone_aduio_audiod_all
    int phone_v2_Interaction_feature_name_filter_history = 175; // Zoom Phone - Miscellaneous (Filter history)
    int phone_v2_Interaction_feature_name_send_text_message = 176; // Zoom Phone - Miscellaneous (Send text message)
    int phone_v2_Interaction_feature_name_create_contact = 177; // Zoom Phone - Miscellaneous (Create contact)
    int phone_v2_Interaction_feature_name_add_to_contact = 178; // Zoom Phone - Miscellaneous (Add To Contact)
    int phone_v2_Interaction_feature_name_star = 179; // Zoom Phone - Miscellaneous (Star)
    int phone_v2_Interaction_feature_name_unstar = 180; // Zoom Phone - Miscellaneous (Unstar)
    int phone_v2_Interaction_feature_name_invite_as_contact = 181; // Zoom Phone - Miscellaneous (invite_as_contact)
    int phone_v2_Interaction_feature_name_copy_number = 182; // Zoom Phone - Miscellaneous (copy_number)
    int phone_v2_Interaction_feature_name_spam_calls = 183; //  Zoom Phone - Miscellaneous (spam_calls)
    int phone_v2_Interaction_feature_name_other_reasons = 184; //  Zoom Phone - Miscellaneous (other_reasons)
    int phone_v2_Interaction_feature_name_threat_calls = 185; //  Zoom Phone - Miscellaneous (threat_calls)
    int phone_v2_Interaction_feature_name_delete = 186; //  Zoom Phone - Miscellaneous (delete)
    int phone_v2_Interaction_feature_name_clear_history = 187; // Zoom Phone - Miscellaneous (Clear history)
    /**
     * hang_up (188) and hold (192) are distinct from hangup_call (157) and hold_call (158) above,
     * even though the features read alike.
     */
    int phone_v2_Interaction_feature_name_hang_up = 188; // Zoom Phone - Miscellaneous (Hang up)
    int phone_v2_Interaction_feature_name_search_contact = 189; // Zoom Phone - Miscellaneous (Search contact)
    int phone_v2_Interaction_feature_name_receive_call_queue = 190; // Zoom Phone - Miscellaneous (Receive call queue)
    int phone_v2_Interaction_feature_name_view_more_info = 191; // Zoom Phone - Miscellaneous (View more info)
    int phone_v2_Interaction_feature_name_hold = 192; // Zoom Phone - Miscellaneous (Hold)
    int phone_v2_Interaction_feature_name_park = 193; // Zoom Phone - Miscellaneous (Park)
    int phone_v2_Interaction_feature_name_invite_to_meeting = 194; // Zoom Phone - Miscellaneous (Invite to meeting)
    int phone_v2_Interaction_feature_name_merge = 195; // Zoom Phone - Miscellaneous (Merge)
    int phone_v2_Interaction_feature_name_keypad = 196; // Zoom Phone - Miscellaneous (Keypad)
    int phone_v2_Interaction_feature_name_participant_info = 197; // Zoom Phone - Miscellaneous (Participant info)
    int phone_v2_Interaction_feature_name_user_status = 198; // Zoom Phone - Miscellaneous (User status)
    int phone_v2_Interaction_feature_name_live_transcript = 199; // Zoom Phone - Miscellaneous (Live transcript)
    int phone_v2_Interaction_feature_name_minimize = 200; // Zoom Phone - Miscellaneous (Minimize)
    int phone_v2_Interaction_feature_name_maximize = 201; // Zoom Phone - Miscellaneous (Maximize)
    int phone_v2_Interaction_feature_name_lock_call = 202; // Zoom Phone - Miscellaneous (Lock call)
    int phone_v2_Interaction_feature_name_caller_id = 203; // Zoom Phone - Miscellaneous (Caller ID)
    int phone_v2_Interaction_feature_name_left_panel_compressed = 204; // Zoom Phone - Miscellaneous (Left panel compressed)
    int phone_v2_Interaction_feature_name_starred = 205; // Zoom Phone - Miscellaneous (Starred)
    int phone_v2_Interaction_feature_name_emergency_setting = 206; // Zoom Phone - Miscellaneous (Emergency setting)
    int phone_v2_Interaction_feature_name_compose_sms = 207; // Zoom Phone - Miscellaneous (Compose sms)
    int phone_v2_Interaction_feature_name_push_notifications = 208; // Zoom Phone - Miscellaneous (Push notifications)
    int phone_v2_Interaction_feature_name_sms_body = 209; // Zoom Phone - Miscellaneous (Sms body)
    int phone_v2_Interaction_feature_name_open_image = 210; // Zoom Phone - Miscellaneous (Open image)
    int phone_v2_Interaction_feature_name_view_in_finder = 211; // Zoom Phone - Miscellaneous (View in finder)
    int phone_v2_Interaction_feature_name_copy_image = 212; // Zoom Phone - Miscellaneous (Copy image)
    int phone_v2_Interaction_feature_name_skip_call = 213; // Zoom Phone - Miscellaneous (Skip call)
    int phone_v2_Interaction_feature_name_mute_ring = 214; // Zoom Phone - Miscellaneous (Mute ring)
    int phone_v2_Interaction_feature_name_filter_voicemail = 215; // Zoom Phone - Miscellaneous (Filter voicemail)
    int phone_v2_Interaction_feature_name_play = 216; // Zoom Phone - Miscellaneous (Play)
    int phone_v2_Interaction_feature_name_pause = 217; // Zoom Phone - Miscellaneous (Pause)
    int phone_v2_Interaction_feature_name_mark_as_unread = 218; // Zoom Phone - Miscellaneous (Mark as unread)
    int phone_v2_Interaction_feature_name_mark_as_follow_up = 219; // Zoom Phone - Miscellaneous (Mark as follow up)
    int phone_v2_Interaction_feature_name_open_file = 220; // Zoom Phone - Miscellaneous (Open file)
    int phone_v2_Interaction_feature_name_save_as = 221; // Zoom Phone - Miscellaneous (Save as)
    int phone_v2_Interaction_feature_name_show_in_finder = 222; // Zoom Phone - Miscellaneous (Show in finder)
    int phone_v2_Interaction_feature_name_delete_all_voicemail = 223; // Zoom Phone - Miscellaneous (Delete all voicemail)
    int phone_v2_Interaction_feature_name_mark_as_read = 224; // Zoom Phone - Miscellaneous (Mark as read)
    int phone_v2_Interaction_feature_name_mark_as_done = 225; // Zoom Phone - Miscellaneous (Mark as done)
    /**
     * Each phone_audio_ name from here to 248 has a phone_aduio_ counterpart at 164 to 174 with a
     * different value. Changing a caller's spelling from one to the other changes the number it
     * reports.
     */
    int phone_v2_Interaction_feature_name_transcript = 226; // Zoom Phone - Miscellaneous (Transcript)
    int phone_v2_Interaction_feature_name_invite_to_zoom = 227; // Zoom Phone - Miscellaneous (Invite to zoom)
    int phone_v2_Interaction_feature_name_edit_speed_dial = 228; // Zoom Phone - Miscellaneous (Edit speed dial)
    int phone_v2_Interaction_feature_name_phone_sdk_trace = 229; // Zoom Phone - Miscellaneous (Phone sdk trace)
    int phone_v2_Interaction_feature_name_close = 230; // Zoom Phone - Miscellaneous (Close)
    int phone_v2_Interaction_feature_name_phone_audio = 231; // Zoom Phone - Miscellaneous (Phone audio)
    int phone_v2_Interaction_feature_name_dial = 232; // Zoom Phone - call dial
    /**
     * phone_register, phone_sip_trace, phone_call_trace and phone_setup (233 to 236) are separate
     * from register, sip_trace, call_trace and setup (159, 162, 155, 161). phone_sdk_trace at 229
     * is likewise separate from sdk_trace at 160, and none of these pairs are aliases.
     */
    int phone_v2_Interaction_feature_name_phone_register = 233; // Zoom Phone - phone_register
    int phone_v2_Interaction_feature_name_phone_sip_trace = 234; // Zoom Phone - phone_sip_trace
    int phone_v2_Interaction_feature_name_phone_call_trace = 235; // Zoom Phone - phone_call_trace
    int phone_v2_Interaction_feature_name_phone_setup = 236; // Zoom Phone - phone_setup
    int phone_v2_Interaction_feature_name_add_call = 237; // Zoom Phone - Miscellaneous (Add call)
    int phone_v2_Interaction_feature_name_phone_audio_audiod = 238; // Zoom Phone - Miscellaneous (Phone audio audiod)
    int phone_v2_Interaction_feature_name_phone_audio_audiod_all = 239; // Zoom Phone - Miscellaneous (Phone audio audiod all)
    int phone_v2_Interaction_feature_name_phone_audio_audioscore = 240; // Zoom Phone - Miscellaneous (Phone audio audioscore)
    int phone_v2_Interaction_feature_name_phone_audio_control_pipe = 241; // Zoom Phone - Miscellaneous (Phone audio control pipe)
    int phone_v2_Interaction_feature_name_phone_audio_deviceinfo = 242;// Zoom Phone - Miscellaneous (Phone audio deviceinfo)
    int phone_v2_Interaction_feature_name_phone_audio_device_volume = 243;// Zoom Phone - Miscellaneous (Phone audio devumevolume)
    int phone_v2_Interaction_feature_name_phone_audio_jitter = 244;// Zoom Phone - Miscellaneous (Phone audio jitter)
    int phone_v2_Interaction_feature_name_phone_audio_mcm_audio = 245;// Zoom Phone - Miscellaneous (Phone audio mcm audio)
    int phone_v2_Interaction_feature_name_phone_audio_send_recv_packet = 246;// Zoom Phone - Miscellaneous (Phone audio send recv packet)
    int phone_v2_Interaction_feature_name_phone_audio_user_in = 247;// Zoom Phone - Miscellaneous (Phone audio user in)
    int phone_v2_Interaction_feature_name_phone_audio_user_out = 248;// Zoom Phone - Miscellaneous (Phone audio user out)
    int search_v2_Interaction_feature_name_open_global_search_window = 249;// Search - Open global search window
    int search_v2_Interaction_feature_name_trigger_search = 250;// Search - Trigger search
    int search_v2_Interaction_feature_name_recent_searches = 251;// Search - Recent searches
    int search_v2_Interaction_feature_name_frequently_visited = 252;// Search - Frequently visited
    int search_v2_Interaction_feature_name_contacts_search = 253;// Search - Contacts search
    int search_v2_Interaction_feature_name_joined_chats_channels_search = 254;// Search - Joined chats/channels search
    int search_v2_Interaction_feature_name_unjoined_public_channels_search = 255;// Search - Unjoined public channels search
    int search_v2_Interaction_feature_name_shared_space_search = 256;// Search - Shared space search
    int search_v2_Interaction_feature_name_view_archived_and_public_channels = 257;// Search - View archived and public channels
    int search_v2_Interaction_feature_name_messages_search = 258;// Search - Messages search
    int search_v2_Interaction_feature_name_files_search = 259;// Search - Files search
    int search_v2_Interaction_feature_name_meetings_search = 260;// Search - Meetings search
    int search_v2_Interaction_feature_name_sms_messages_search = 261;// Search - SMS messages search
    int search_v2_Interaction_feature_name_sms_files_search = 262;// Search - SMS files search
    int search_v2_Interaction_feature_name_whiteboards_search = 263;// Search - Whiteboard search
    int search_v2_Interaction_feature_name_notes_search = 264;// Search - Notes search
    int search_v2_Interaction_feature_name_docs_search = 265;// Search - Zoom Docs search
    int search_v2_Interaction_feature_name_jira_search = 266;// Search - Jira search
    int search_v2_Interaction_feature_name_confluence_search = 267;// Search - Confluence search
    int search_v2_Interaction_feature_name_google_drive_search = 268;// Search - Google Drive search
    int search_v2_Interaction_feature_name_one_drive_search = 269;// Search - OneDrive search
    int webinar_v2_Interaction_feature_name_production_studio = 270;// Webinar - Production Studio
    int webinar_v2_Interaction_feature_name_resource = 271;// Webinar - Resource
    int webinar_v2_Interaction_feature_name_schedule_webinar = 272;// Webinar - Schedule webinar
    int webinar_v2_Interaction_feature_name_open_zoom_event = 273;// Webinar - Open zoom event
    int whiteboard_v2_Interaction_feature_name_whiteboard_canvas = 274;// Whiteboard Component - WB canvas
    int whiteboard_v2_Interaction_feature_name_whiteboard_ui = 275;// Whiteboard Component - WB UI
    int workforce_management_v2_Interaction_feature_name_schedules = 276;// Workforce Management - Schedules
    int workforce_management_v2_Interaction_feature_name_schedule_bulk_activity = 277;// Workforce Management - Schedule bulk activity
    int workforce_management_v2_Interaction_feature_name_forecasting = 278;// Workforce Management - Forecasting
    int workforce_management_v2_Interaction_feature_name_real_time_adherence = 279;// Workforce Management - Real-time adherence
    int workforce_management_v2_Interaction_feature_name_reoptimization = 280;// Workforce Management - Reoptimization
    int workforce_management_v2_Interaction_feature_name_activities = 281;// Workforce Management - Activities
    int workforce_management_v2_Interaction_feature_name_work_rules = 282;// Workforce Management - Work rules
    int workforce_management_v2_Interaction_feature_name_whats_new = 283;// Workforce Management - What\'s new
    int workforce_management_v2_Interaction_feature_name_ooo_request = 284;// Workforce Management - OOO request
    int workforce_management_v2_Interaction_feature_name_schedule_change_request = 285;// Workforce Management - Schedule change request
    int workforce_management_v2_Interaction_feature_name_schedule_swap_request = 286;// Workforce Management - Schedule swap request
    int workforce_management_v2_Interaction_feature_name_automation_rules = 287;// Workforce Management - Automation rules
    int workforce_management_v2_Interaction_feature_name_wfm = 288;// Workforce Management - WFM
    int zoom_billing_v2_Interaction_feature_name_new_plan_management = 289;// Zoom Billing - New plan management
    int zoom_billing_v2_Interaction_feature_name_legacy_plan_management = 290;// Zoom Billing - Legacy plan management
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list_create_summary = 291;// Zoom Docs - my meeting list create summary
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list_share_summary = 292;// Zoom Docs - my meeting list share summary
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list = 293;// Zoom Docs - my meeting list
    int zoom_docs_v2_Interaction_feature_name_my_meeting_list_detail = 294;// Zoom Docs - my meeting list detail
    int zoom_docs_v2_Interaction_feature_name_global = 295;// Zoom Docs - global
    int zoom_docs_v2_Interaction_feature_name_shared_folder = 296;//Zoom Docs - shared folder
    int zoom_docs_v2_Interaction_feature_name_app_bridge = 297;//Zoom Docs - app bridge
    int zoom_docs_v2_Interaction_feature_name_app = 298;//Zoom Docs - app
    int zoom_docs_v2_Interaction_feature_name_zoom_doc = 299;//Zoom Docs - Zoom Docs
    int zoom_docs_v2_Interaction_feature_name_create_file = 300;//Zoom Docs - create file
    int zoom_docs_v2_Interaction_feature_name_import_file = 301;//Zoom Docs - import file
    int zoom_docs_v2_Interaction_feature_name_doc_insert = 302;//Zoom Docs - doc insert
    int zoom_docs_v2_Interaction_feature_name_doc_ai = 303;//Zoom Docs - doc ai
    int zoom_docs_v2_Interaction_feature_name_doc_search = 304;//Zoom Docs - doc search
    int zoom_docs_v2_Interaction_feature_name_doc_onboarding = 305;//Zoom Docs - doc onboarding
    int zoom_docs_v2_Interaction_feature_name_share_doc = 306;//Zoom Docs - share doc
    int zoom_docs_v2_Interaction_feature_name_share_doc_file_picker = 307;//Zoom Docs - share doc file picker
    int zoom_docs_v2_Interaction_feature_name_search_file = 308;//Zoom Docs - search file
    int zoom_docs_v2_Interaction_feature_name_share_doc_in_meeting = 309;//Zoom Docs - share doc in meeting
    int zoom_docs_v2_Interaction_feature_name_share_docs_to_others = 310;//Zoom Docs - share docs to others
    int zoom_docs_v2_Interaction_feature_name_onboarding_tips = 311;//Zoom Docs - onboarding tips
    int zoom_docs_v2_Interaction_feature_name_grammar_check = 312;//Zoom Docs - grammar check
    int zoom_docs_v2_Interaction_feature_name_sentence_complete = 313;//Zoom Docs - sentence complete
    int zoom_docs_v2_Interaction_feature_name_meeting_doc = 314;//Zoom Docs - meeting doc
    int zoom_docs_v2_Interaction_feature_name_search = 315;//Zoom Docs - search
    int zoom_docs_v2_Interaction_feature_name_anonymous_meeting_ob = 316;//Zoom Docs - anonymous meeting ob
    int zoom_docs_v2_Interaction_feature_name_doc_menu = 317;//Zoom Docs - doc menu
    int zoom_docs_v2_Interaction_feature_name_doc_info = 318;//Zoom Docs - doc info
    int zoom_docs_v2_Interaction_feature_name_homepage_banner = 319;//Zoom Docs - homepage banner
    int zoom_docs_v2_Interaction_feature_name_doc_comment = 320;//Zoom Docs - doc comment
    int zoom_docs_v2_Interaction_feature_name_doc_toolbar = 321;//Zoom Docs - doc toolbar
    int zoom_docs_v2_Interaction_feature_name_doc_mobile = 322;//Zoom Docs - doc mobile
    int zoom_docs_v2_Interaction_feature_name_doc_date_reminder = 323;//Zoom Docs - doc date reminder
    int zoom_docs_v2_Interaction_feature_name_homepage_main_cta = 324;//Zoom Docs - homepage main cta
    int zoom_docs_v2_Interaction_feature_name_docs_templates = 325;//Zoom Docs - docs templates
    int zoom_docs_v2_Interaction_feature_name_homepage_sidebar = 326;//Zoom Docs - homepage sidebar
    int zoom_docs_v2_Interaction_feature_name_start_with_cta = 327;//Zoom Docs - start with cta
    int zoom_docs_v2_Interaction_feature_name_datatable_update = 328;//Zoom Docs - datable update
    int zoom_docs_v2_Interaction_feature_name_datatable_menu = 329;//Zoom Docs - datable menu
    int zoom_docs_v2_Interaction_feature_name_datatable_insert = 330;//Zoom Docs - datable insert
    int zoom_docs_v2_Interaction_feature_name_datatable_view = 331;//Zoom Docs - datable view
    int zoom_docs_v2_Interaction_feature_name_datatable_column = 332;//Zoom Docs - datable column
    int zoom_docs_v2_Interaction_feature_name_datatable_chart = 333;//Zoom Docs - datable chart
    int zoom_docs_v2_Interaction_feature_name_datatable_toolbar = 334;//Zoom Docs - datable toolbar
    int zoom_docs_v2_Interaction_feature_name_datatable_form = 335;//Zoom Docs - datable form
    int zoom_docs_v2_Interaction_feature_name_datatable_tracker = 336;//Zoom Docs - datable tracker
    int zoom_docs_v2_Interaction_feature_name_doc_inline_timer = 337;//Zoom Docs - doc inline timer
    /**
     * datatable_relationcolumn (338) and datatable_relation_column (339) carry the same trailing
     * label but are two values. Switching a caller between the two names moves its reports from
     * 338 to 339.
     */
    int zoom_docs_v2_Interaction_feature_name_datatable_relationcolumn = 338;//Zoom Docs - datable relation column
    int zoom_docs_v2_Interaction_feature_name_datatable_relation_column = 339;//Zoom docs - datable relation column
    /**
     * share_doc_file_picker_v3 (340) is its own value and does not replace share_doc_file_picker
     * (307); both stay declared.
     */
    int zoom_docs_v2_Interaction_feature_name_share_doc_file_picker_v3 = 340;//Zoom docs - share doc file picker v3
    /**
     * doc_page_reaction (341) and docs_page_reaction further down (424) are different values. So
     * are doc_search (304), search (315) and drive_search (461) in this block.
     */
    int zoom_docs_v2_Interaction_feature_name_doc_page_reaction = 341;//Zoom docs - doc page reaction
    int zoom_docs_v2_Interaction_feature_name_synced_table = 342;//Zoom docs - synced table
    int zoom_docs_v2_Interaction_feature_name_datatable_subrow = 343;//Zoom docs - datatable subrow
    int zoom_docs_v2_Interaction_feature_name_datatable_table = 344;//Zoom docs - datatable table
    int zoom_docs_v2_Interaction_feature_name_mention_revert = 345;//Zoom docs - mention revert
    int zoom_docs_v2_Interaction_feature_name_mention_support_revert = 346;//Zoom docs - mention support revert
    int zoom_docs_v2_Interaction_feature_name_meeting_summary = 347;//Zoom docs - meeting summary
    int zoom_docs_v2_Interaction_feature_name_editor_sdk = 348;//Zoom docs - editor sdk
    int zoom_docs_v2_Interaction_feature_name_notification = 349;//Zoom docs - notification
    int zoom_docs_v2_Interaction_feature_name_request = 350;//Zoom docs - request
    /**
     * The app_file_batch names here (351, 352) and the app_files_batch names below (355, 356)
     * differ by one letter and have distinct values.
     */
    int zoom_docs_v2_Interaction_feature_name_app_file_batch_get_children = 351;//Zoom docs - app file batch get children
    int zoom_docs_v2_Interaction_feature_name_app_file_batch_get_nodes = 352;//Zoom docs - app file batch get nodes
    int zoom_docs_v2_Interaction_feature_name_sw_main = 353;//Zoom docs - sw main
    int zoom_docs_v2_Interaction_feature_name_sw_worker = 354;//Zoom docs - sw worker
    int zoom_docs_v2_Interaction_feature_name_app_files_batch_get_children = 355;//Zoom docs - app files batch get children
    int zoom_docs_v2_Interaction_feature_name_app_files_batch_get_nodes = 356;//Zoom docs - app files batch get nodes
    int zoom_docs_v2_Interaction_feature_name_app_files_model = 357;//Zoom docs - app files model
    int zoom_docs_v2_Interaction_feature_name_app_files_query = 358;//Zoom docs - app files query
    int zoom_docs_v2_Interaction_feature_name_app_files_query_drop = 359;//Zoom docs - app files query drop
    int zoom_docs_v2_Interaction_feature_name_module_meeting_docs = 360;//Zoom docs - module meeting docs
    int zoom_docs_v2_Interaction_feature_name_user_tour = 361;//Zoom docs - user tour
    int zoom_docs_v2_Interaction_feature_name_app_request_permission = 362;//Zoom docs - app request permission
    int zoom_docs_v2_Interaction_feature_name_app_session = 363;//Zoom docs - app session
    int zoom_docs_v2_Interaction_feature_name_storage_queue = 364;//Zoom docs - storage queue
    int zoom_docs_v2_Interaction_feature_name_file_duplicate = 365;//Zoom docs - file duplicate
    int zoom_docs_v2_Interaction_feature_name_app_recent = 366;//Zoom docs - app recent
    int zoom_docs_v2_Interaction_feature_name_space_tabs = 367;//Zoom docs - space tabs
    int zoom_docs_v2_Interaction_feature_name_docs = 368;//Zoom docs - zoom docs
    int zoom_docs_v2_Interaction_feature_name_docs_meeting_doc_placeholder = 369;//Zoom docs - docs meeting doc placeholder
    int zoom_docs_v2_Interaction_feature_name_docs_agenda = 370;//Zoom docs - docs agenda
    int zoom_docs_v2_Interaction_feature_name_docs_agenda_view = 371;//Zoom docs - docs agenda view
    int zoom_docs_v2_Interaction_feature_name_docs_summary = 372;//Zoom docs - docs summary
    int zoom_docs_v2_Interaction_feature_name_collaboration = 373;//Zoom docs - collaboration
    int zoom_docs_v2_Interaction_feature_name_offline = 374;//Zoom docs - offline
    int zoom_docs_v2_Interaction_feature_name_spot = 375;//Zoom docs - spot
    int zoom_docs_v2_Interaction_feature_name_meeting = 376;//Zoom docs - meeting
    int zoom_docs_v2_Interaction_feature_name_database = 377;//Zoom docs - database
    int zoom_docs_v2_Interaction_feature_name_database_comment = 378;//Zoom docs - database comment
    int zoom_docs_v2_Interaction_feature_name_docs_editor = 379;//Zoom docs - docs editor
    int zoom_docs_v2_Interaction_feature_name_docs_commands = 380;//Zoom docs - docs commands
    int zoom_docs_v2_Interaction_feature_name_core_controller = 381;//Zoom docs - core controller
    int zoom_docs_v2_Interaction_feature_name_core_controller_input_mobile_handler = 382;//Zoom docs - core controller input mobile handler
    int zoom_docs_v2_Interaction_feature_name_docs_keyboard = 383;//Zoom docs - docs keyboard
    /**
     * The values in this run are declared as 385, 386, 384, 387, so the order of the lines is not
     * the order of the numbers here. When looking for a free number or checking for a clash, read
     * the literal values rather than adding one to the line above.
     */
    int zoom_docs_v2_Interaction_feature_name_docs_text_input = 385;//Zoom docs - docs text input
    int zoom_docs_v2_Interaction_feature_name_docs_find_in_line_and_text_blot = 386;//Zoom docs - docs find in line and text blot
    /**
     * docs_selection takes 384, which is the gap between docs_keyboard (383) and docs_text_input
     * (385). Giving it any of 385 to 387 would make it equal to a neighbour, and nothing in an
     * interface of plain ints stops two constants from sharing a value.
     */
    int zoom_docs_v2_Interaction_feature_name_docs_selection = 384;//Zoom docs - docs selection
    int zoom_docs_v2_Interaction_feature_name_docs_block = 387;//Zoom docs - docs block
    int zoom_docs_v2_Interaction_feature_name_docs_gen_content_update_operation = 388;//Zoom docs - docs gen content update operation
    int zoom_docs_v2_Interaction_feature_name_docs_code_block = 389;//Zoom docs - docs code block
    int zoom_docs_v2_Interaction_feature_name_docs_heading_block = 390;//Zoom docs - docs heading block
    int zoom_docs_v2_Interaction_feature_name_docs_link_view = 391;//Zoom docs - docs link view
    int zoom_docs_v2_Interaction_feature_name_docs_table_layouts = 392;//Zoom docs - docs table layouts
    int zoom_docs_v2_Interaction_feature_name_docs_table_layouts_viewport_lock = 393;//Zoom docs - docs table layouts viewport lock
    int zoom_docs_v2_Interaction_feature_name_docs_sync_view_and_model = 394;//Zoom docs - docs sync view and model
    int zoom_docs_v2_Interaction_feature_name_docs_paragraph = 395;//Zoom docs - docs paragraph
    int zoom_docs_v2_Interaction_feature_name_docs_block_handler = 396;//Zoom docs - docs block handler
    int zoom_docs_v2_Interaction_feature_name_docs_inline_trigger = 397;//Zoom docs - docs inline trigger
    int zoom_docs_v2_Interaction_feature_name_docs_insert = 398;//Zoom docs - docs insert
    int zoom_docs_v2_Interaction_feature_name_drag = 399;//Zoom docs - drag
    int zoom_docs_v2_Interaction_feature_name_docs_drag_locate = 400;//Zoom docs - docs drag locate
    int zoom_docs_v2_Interaction_feature_name_docs_find = 401;//Zoom docs - docs find
    int zoom_docs_v2_Interaction_feature_name_docs_finder = 402;//Zoom docs - docs finder
    int zoom_docs_v2_Interaction_feature_name_docs_fold = 403;//Zoom docs - docs fold
    int zoom_docs_v2_Interaction_feature_name_docs_link = 404;//Zoom docs - docs link
    int zoom_docs_v2_Interaction_feature_name_docs_mention = 405;//Zoom docs - docs mention
    int zoom_docs_v2_Interaction_feature_name_docs_paste = 406;//Zoom docs - docs paste
    int zoom_docs_v2_Interaction_feature_name_docs_print = 407;//Zoom docs - docs print
    int zoom_docs_v2_Interaction_feature_name_docs_replace_character = 408;//Zoom docs - docs replace character
    int zoom_docs_v2_Interaction_feature_name_docs_table_adjust = 409;//Zoom docs - docs table adjust
    int zoom_docs_v2_Interaction_feature_name_docs_table_adjust_column = 410;//Zoom docs - docs table adjust column
    int zoom_docs_v2_Interaction_feature_name_docs_table_adjust_row = 411;//Zoom docs - docs table adjust row
    int zoom_docs_v2_Interaction_feature_name_docs_table_indicator_column = 412;//Zoom docs - docs table indicator column
    int zoom_docs_v2_Interaction_feature_name_docs_table_indicator_row = 413;//Zoom docs - docs table indicator row
    int zoom_docs_v2_Interaction_feature_name_docs_toolbar_contextmenu = 414;//Zoom docs - docs toolbar contextmenu
    int zoom_docs_v2_Interaction_feature_name_docs_text_toolbar = 415;//Zoom docs - docs text toolbar
    int zoom_docs_v2_Interaction_feature_name_docs_attachment_command = 416;//Zoom docs - docs attachment command
    int zoom_docs_v2_Interaction_feature_name_docs_ai = 417;//Zoom docs - docs ai
    int zoom_docs_v2_Interaction_feature_name_docs_attachment_load = 418;//Zoom docs - docs attachment load
    int zoom_docs_v2_Interaction_feature_name_docs_recording = 419;//Zoom docs - docs recording
    int zoom_docs_v2_Interaction_feature_name_docs_comment = 420;//Zoom docs - docs comment
    int zoom_docs_v2_Interaction_feature_name_docs_collaborator = 421;//Zoom docs - docs collaborator
    int zoom_docs_v2_Interaction_feature_name_docs_database = 422;//Zoom docs - docs database
    int zoom_docs_v2_Interaction_feature_name_docs_meeting = 423;//Zoom docs - docs meeting
    int zoom_docs_v2_Interaction_feature_name_docs_page_reaction = 424;//Zoom docs - docs page reaction
    int zoom_docs_v2_Interaction_feature_name_doc_outline = 425;//Zoom docs - doc outline
    int zoom_docs_v2_Interaction_feature_name_docs_meeting_agenda = 426;//Zoom docs - docs meeting agenda
    int zoom_docs_v2_Interaction_feature_name_heartbeat = 427;//Zoom docs - heartbeat
    int zoom_docs_v2_Interaction_feature_name_docs_open_in_docs = 428;//Zoom docs - docs open in docs
    int zoom_docs_v2_Interaction_feature_name_docs_summary_preview = 429;//Zoom docs - docs summary preview
    int zoom_docs_v2_Interaction_feature_name_offline_correction = 430;;//Zoom docs - offline correction
    int zoom_docs_v2_Interaction_feature_name_attachment = 431;//Zoom docs - attachment
    int zoom_docs_v2_Interaction_feature_name_block_service = 432;//Zoom docs - block service
    int zoom_docs_v2_Interaction_feature_name_export_import = 433;//Zoom docs - export import
    int zoom_docs_v2_Interaction_feature_name_api_socket = 434;//Zoom docs - api socket
    int zoom_docs_v2_Interaction_feature_name_service = 435;;//Zoom docs - service
    int zoom_docs_v2_Interaction_feature_name_db = 436;//Zoom docs - db
    int zoom_docs_v2_Interaction_feature_name_ui_ai = 437;//Zoom docs - ui ai
    int zoom_docs_v2_Interaction_feature_name_ui_history = 438;//Zoom docs - ui history
    int zoom_docs_v2_Interaction_feature_name_ui_notification_request_permission = 439;//Zoom docs - ui notification request permission
    int zoom_docs_v2_Interaction_feature_name_docs_preview_editor = 440;//Zoom docs - docs preview editor
    int zoom_docs_v2_Interaction_feature_name_analytics = 441;//Zoom docs - analytics
    int zoom_docs_v2_Interaction_feature_name_auth_apps = 442;//Zoom docs - auth apps
    int zoom_docs_v2_Interaction_feature_name_storage = 443;//Zoom docs - storage
    int zoom_docs_v2_Interaction_feature_name_client_db = 444;//Zoom docs - client db
    int zoom_docs_v2_Interaction_feature_name_clipboard = 445;//Zoom docs - clipboard
    int zoom_docs_v2_Interaction_feature_name_docs_delta = 446;//Zoom docs - docs delta
    int zoom_docs_v2_Interaction_feature_name_docs_delta_diff = 447;;//Zoom docs - docs delta diff
    int zoom_docs_v2_Interaction_feature_name_webview_download_manager = 448;//Zoom docs - webview download manager
    int zoom_docs_v2_Interaction_feature_name_eventemitter = 449;//Zoom docs - eventemitter
    int zoom_docs_v2_Interaction_feature_name_app_files_menu = 450;//Zoom docs - app files menu
    int zoom_docs_v2_Interaction_feature_name_js_bridge = 451;//Zoom docs - js bridge
    int zoom_docs_v2_Interaction_feature_name_test = 452;//Zoom docs - test
    int zoom_docs_v2_Interaction_feature_name_apm = 453;//Zoom docs - apm
    int zoom_docs_v2_Interaction_feature_name_router = 454;//Zoom docs - router
    int zoom_docs_v2_Interaction_feature_name_socket = 455;//Zoom docs - socket
    int zoom_docs_v2_Interaction_feature_name_store = 456;//Zoom docs - store
    int zoom_docs_v2_Interaction_feature_name_auth = 457;//Zoom docs - auth
    int zoom_docs_v2_Interaction_feature_name_presentation = 458;//Zoom docs - presentation
    int zoom_docs_v2_Interaction_feature_name_drive_homepage = 459;//Zoom docs - drive homepage
    int zoom_docs_v2_Interaction_feature_name_drive_homepage_sidebar = 460;//Zoom docs - drive homepage sidebar
    int zoom_docs_v2_Interaction_feature_name_drive_search = 461;//Zoom docs - drive search
    int zoom_docs_v2_Interaction_feature_name_drive_file_filter = 462;//Zoom docs - drive file filter
    int zoom_docs_v2_Interaction_feature_name_drive_open_file = 463;//Zoom docs - drive open file
    int zoom_docs_v2_Interaction_feature_name_share_summary = 464;//Zoom docs - share summary
    int zoom_docs_v2_Interaction_feature_name_share_agenda = 465;//Zoom docs - share agenda
    int zoom_docs_v2_Interaction_feature_name_publish_doc = 466;//Zoom docs - publish doc
    int zoom_docs_v2_Interaction_feature_name_js_bridge_info = 467;;//Zoom docs - js bridge info
    int zoom_docs_v2_Interaction_feature_name_app_auth_token_fetch_error = 468;//Zoom docs - app auth token fetch error
    int zoom_docs_v2_Interaction_feature_name_doc_attachment_network_error = 469;//Zoom docs - doc attachment network error
    int zoom_docs_v2_Interaction_feature_name_doc_meeting_with_poll_permission = 470;//Zoom docs - doc meeting with poll permission
    int zoom_docs_v2_Interaction_feature_name_database_performance_monitor = 471;//Zoom docs - database performance monitor
    int zoom_docs_v2_Interaction_feature_name_collab_transaction_send_warning = 472;//Zoom docs - collab transaction send warning
    int zoom_docs_v2_Interaction_feature_name_docs_present = 473;//Zoom docs - docs present
    int zoom_docs_v2_Interaction_feature_name_datatable_ai_column = 474;//Zoom docs - datatable ai column
    int zoom_docs_v2_Interaction_feature_name_docs_header = 475;//Zoom docs - docs header
    int zoom_docs_v2_Interaction_feature_name_mobile_remote_notification = 476;//Zoom docs - mobile remote notification
    int zoom_docs_v2_Interaction_feature_name_drive_recording_upgrade = 477;//Zoom docs - drive recording upgrade
    int zoom_docs_v2_Interaction_feature_name_drive_clips_upgrade = 478;//Zoom docs - drive clips upgrade
    int zoom_docs_v2_Interaction_feature_name_drive_whiteboard_upgrade = 479;//Zoom docs - drive whiteboard upgrade
    int zoom_docs_v2_Interaction_feature_name_drive_whiteboard_create_new = 480;//Zoom docs - drive whiteboard create new
    int zoom_docs_v2_Interaction_feature_name_drive_doc_skip_upgrade = 481;//Zoom docs - drive doc skip upgrade
    int zoom_docs_v2_Interaction_feature_name_drive_doc_upgrade = 482;//Zoom docs - drive doc upgrade
    int zoom_docs_v2_Interaction_feature_name_drive_file_list = 483;//Zoom docs - drive file list
    int zoom_docs_v2_Interaction_feature_name_doc_import = 484;//Zoom docs - doc import
    int zoom_docs_v2_Interaction_feature_name_doc_export = 485;//Zoom docs - doc export
    int zoom_events_v2_Interaction_feature_name_free_trial = 486;// Zoom Events v2 - Free trial
    int zoom_events_v2_Interaction_feature_name_analytics = 487;// Zoom Events v2 - Analytics
    int zoom_events_v2_Interaction_feature_name_attendee = 488;// Zoom Events v2 - Attendee
    int zoom_events_v2_Interaction_feature_name_billing = 489;// Zoom Events v2 - Billing
    int zoom_events_v2_Interaction_feature_name_branding = 490;// Zoom Events v2 - Branding
    int zoom_events_v2_Interaction_feature_name_chat = 491;// Zoom Events v2 - Chat
    int zoom_events_v2_Interaction_feature_name_email = 492;// Zoom Events v2 - Email
    int zoom_events_v2_Interaction_feature_name_expo = 493;// Zoom Events v2 - Expo
    int zoom_events_v2_Interaction_feature_name_hub = 494;// Zoom Events v2 - Hub
    int zoom_events_v2_Interaction_feature_name_hybrid = 495;// Zoom Events v2 - Hybrid
    int zoom_events_v2_Interaction_feature_name_livestream = 496;// Zoom Events v2 - Livestream
    int zoom_events_v2_Interaction_feature_name_m_w_integration = 497;// Zoom Events v2 - M&W integration
    int zoom_events_v2_Interaction_feature_name_networking = 498;// Zoom Events v2 - Networking
    int zoom_events_v2_Interaction_feature_name_setup = 499;// Zoom Events v2 - Setup
    int zoom_events_v2_Interaction_feature_name_ticketing = 500;// Zoom Events v2 - Ticketing
    int zoom_events_v2_Interaction_feature_name_vod = 501;// Zoom Events v2 - VOD
    int zoom_events_v2_Interaction_feature_name_navigation = 502;// Zoom Events v2 - Navigation
    int zoom_gallery_v2_Interaction_feature_name_creator = 503;// Zoom Gallery - Creator
    int zoom_gallery_v2_Interaction_feature_name_category = 504;// Zoom Gallery - Category
    int zoom_gallery_v2_Interaction_feature_name_template = 505;// Zoom Gallery - Template
    int zoom_gallery_v2_Interaction_feature_name_discover = 506;// Zoom Gallery - Discover
    int zoom_gallery_v2_Interaction_feature_name_search = 507;// Zoom Gallery - Search
    int zoom_gallery_v2_Interaction_feature_name_profile = 508;// Zoom Gallery - Profile
    int zoom_gallery_v2_Interaction_feature_name_content = 509;// Zoom Gallery - Content
    int zoom_space_v2_Interaction_feature_name_zoom_room_setting = 510;// Zoom Rooms - Zoom Room setting
    int zoom_space_v2_Interaction_feature_name_zoom_room_operation = 511;// Zoom Rooms - Zoom Room operation
    int zoom_space_v2_Interaction_feature_name_details = 512;// Zoom Rooms - details
    int zoom_space_v2_Interaction_feature_name_location_operation = 513;// Zoom Rooms - Location operation
    int zoom_space_v2_Interaction_feature_name_digital_signage_play = 514;// Zoom Rooms - Digital signage play
    int zoom_space_v2_Interaction_feature_name_zr_help = 515;// Zoom Rooms - Zr help
    int zoom_space_v2_Interaction_feature_name_kiosk = 516;// Zoom Rooms - Kiosk
    int zoom_space_v2_Interaction_feature_name_search_room = 517;// Zoom Rooms - Search room
    int zoom_space_v2_Interaction_feature_name_search_location = 518;// Zoom Rooms - Search location
    int zoom_space_v2_Interaction_feature_name_vm_settings = 519;// Zoom Rooms - Vm settings
    int zoom_space_v2_Interaction_feature_name_vm_account_details = 520;// Zoom Rooms - Vm account details
    int zoom_space_v2_Interaction_feature_name_vm_admin_invitations = 521;// Zoom Rooms - Vm admin invitations
    int zoom_space_v2_Interaction_feature_name_vm_host_invitations = 522;// Zoom Rooms - Vm host invitations
    int zoom_space_v2_Interaction_feature_name_vm_host_client = 523;// Zoom Rooms - Vm host client
    int zoom_space_v2_Interaction_feature_name_vm_host_mobile = 524;// Zoom Rooms - Vm host mobile
    int zoom_space_v2_Interaction_feature_name_delivery_settings = 525;// Zoom Rooms - Delivery settings
    int zoom_space_v2_Interaction_feature_name_delivery_list = 526;// Zoom Rooms - Delivery list
    int zoom_space_v2_Interaction_feature_name_delivery_operation = 527;// Zoom Rooms - Delivery operation
    int zoom_space_v2_Interaction_feature_name_delivery_space_operation = 528;// Zoom Rooms - Delivery space operation
    int zoom_space_v2_Interaction_feature_name_delivery_space_list = 529;// Zoom Rooms - Delivery space list
    int zoom_space_v2_Interaction_feature_name_ws_reservation = 530;// Zoom Rooms - Ws reservation
    int zoom_space_v2_Interaction_feature_name_ws_management = 531;// Zoom Rooms - Ws management
    int zoom_space_v2_Interaction_feature_name_ws_hotdesk = 532;// Zoom Rooms - Ws hotdesk
    int zoom_space_v2_Interaction_feature_name_ws_plugin = 533;// Zoom Rooms - Ws plugin
    int zoom_zcc_v2_Interaction_feature_name_common = 534;// ZCC common
    int zoom_zcc_v2_Interaction_feature_name_voice = 535;// ZCC voice
    int zoom_zcc_v2_Interaction_feature_name_video = 536;// ZCC video
    int zoom_zcc_v2_Interaction_feature_name_chat = 537;// ZCC chat
    /**
     * This is the highest value, 538. The max value below is 539, one above it, so a new constant
     * goes after this line with 539, and the max value moves up to 540 in the same change to stay
     * exactly one past the last entry.
     */
    int zva_v2_Interaction_feature_name_add_chatbot_click = 538; //ZVA - add_chatbot_click
    /*若新增加constant，在之前最近最新error code场景下编辑+1*/
    int Interaction_feature_name_max_value_ = 539;
}
