/*
 * Assigns a fixed int code to each user interaction event. The codes are grouped into product
 * sections, each opened by a "// --" header comment, with three shared codes declared before them.
 * The interface has no methods, and every field is implicitly public static final and set from a
 * literal. That makes each field a compile-time constant that Java copies into any class reading
 * it, so a changed number only reaches such a class once that class is recompiled. The sections
 * take back-to-back numeric ranges in the order they are declared, from 2 up to 1799, and 1800
 * lies above them all. Inside several sections the lines are not in numeric order, so the next
 * free code is one past a section's largest value, not one past its last line.
 */
package com.belrozo.videobox.ptapp.enums;

/**
 * Interaction event name identifiers, grouped by product.
 */
public interface InteractEventName {
    /**
     * Zero is also the default value of an int field or array element in Java. A variable meant to
     * hold one of these codes that is never assigned therefore reads as this "not set" code rather
     * than as any product event.
     */
    int Interaction_event_name_not_set_ = 0; //not set
    /**
     * Kept apart from 0: zero says no code was given, while 1 is a real code for an action that
     * has no more specific entry. The first product section starts right after it, at 2, so these
     * two shared values sit below every product range.
     */
    int Interaction_event_name_unknown = 1; // Undefined action
    /**
     * Declared ahead of the sections but numerically above them. The last section's single entry
     * holds 1799, the highest code in use, so 1800 is exactly one past it. A further section that
     * continued the back-to-back numbering would start at 1800 and meet this value, so growing the
     * list means deciding about this bound at the same time.
     */
    int Interaction_event_name_max_value_ = 1800; //MAX VALUE

    // -- ai_studio_v2
    int ai_studio_v2_Interaction_event_name_edit_section = 2;
    int ai_studio_v2_Interaction_event_name_add_section = 3;
    int ai_studio_v2_Interaction_event_name_delete_section = 4;
    int ai_studio_v2_Interaction_event_name_add_sub_section = 5;
    int ai_studio_v2_Interaction_event_name_delete_sub_section = 6;
    /**
     * Both sort codes follow the four add/delete codes, so a check for any section change other
     * than edit and page entry can test the range 3 to 8.
     */
    int ai_studio_v2_Interaction_event_name_sort_section = 7;
    int ai_studio_v2_Interaction_event_name_sort_sub_section = 8;
    /**
     * Highest code of this section. The value 10 already belongs to the next section, so another
     * action for this product cannot take 10 without clashing; it would need a number past those
     * already taken.
     */
    int ai_studio_v2_Interaction_event_name_enter_page = 9;

    // -- aic_v2
    int aic_v2_Interaction_event_name_prepare = 10;
    int aic_v2_Interaction_event_name_brainstorm = 11;
    int aic_v2_Interaction_event_name_write = 12;
    int aic_v2_Interaction_event_name_summarize = 13;
    /**
     * Respond (14) is the last of five basic verbs that run unbroken from prepare at 10, so a
     * check for those five can test 10 to 14.
     */
    int aic_v2_Interaction_event_name_respond = 14;
    int aic_v2_Interaction_event_name_prompt_option = 15;
    int aic_v2_Interaction_event_name_proposed_agenda = 16;
    int aic_v2_Interaction_event_name_your_reminders = 17;
    int aic_v2_Interaction_event_name_show_sources = 18;
    int aic_v2_Interaction_event_name_sent = 19;
    int aic_v2_Interaction_event_name_sent_in_meeting = 20;
    /**
     * The prepare_ variants take 21 to 26, and prepare_recap comes later at 31. All of them are
     * numbered apart from the base prepare code 10, so filtering by the prepare prefix of the name
     * does not give one contiguous numeric range.
     */
    int aic_v2_Interaction_event_name_prepare_agenda = 21;
    int aic_v2_Interaction_event_name_prepare_your_insight = 22;
    int aic_v2_Interaction_event_name_prepare_source = 23;
    int aic_v2_Interaction_event_name_prepare_manually_add = 24;
    int aic_v2_Interaction_event_name_prepare_add_if_nosources = 25;
    int aic_v2_Interaction_event_name_prepare_manually_prepare = 26;
    /**
     * The feedback pair sits at 27 and 28, up before down. No other code in the section lies
     * between them, so a check for either kind of feedback can use both constants or the range 27
     * to 28.
     */
    int aic_v2_Interaction_event_name_thumb_up_response = 27;
    int aic_v2_Interaction_event_name_thumb_down_response = 28;
    int aic_v2_Interaction_event_name_share_logs_submit = 29;
    int aic_v2_Interaction_event_name_consent_dialog_continue = 30;
    /**
     * Recap (31) belongs with the prepare_ names in spelling, but it is numbered after the
     * feedback, logs and consent codes (27 to 30), not next to the other prepare variants.
     */
    int aic_v2_Interaction_event_name_prepare_recap = 31;
    int aic_v2_Interaction_event_name_copy_ai_response = 32;
    int aic_v2_Interaction_event_name_citation = 33;
    /**
     * The attach menu (34) and slash menu (35) are adjacent, so code that handles both menus
     * together can compare against this two-value run.
     */
    int aic_v2_Interaction_event_name_attach_menu = 34;
    int aic_v2_Interaction_event_name_slash_menu = 35;
    int aic_v2_Interaction_event_name_aware_prompt = 36;
    int aic_v2_Interaction_event_name_star_icon = 37;
    /**
     * Stop is numbered before start: 38 stops and 39 starts. Code that derives one from the other
     * adds 1 to the stop code (38 + 1 = 39), not the reverse.
     */
    int aic_v2_Interaction_event_name_click_stop_aic_inmeeting = 38;
    int aic_v2_Interaction_event_name_click_start_aic_inmeeting = 39;
    int aic_v2_Interaction_event_name_click_app_detail = 40;
    int aic_v2_Interaction_event_name_click_app_connect = 41;
    int aic_v2_Interaction_event_name_click_context_menu = 42;
    /**
     * The banner variant of app authorization (43) is numbered just before the plain one (44).
     * They are separate codes, so counting authorization clicks from both places needs both
     * constants.
     */
    int aic_v2_Interaction_event_name_click_banner_app_auth = 43;
    int aic_v2_Interaction_event_name_click_app_auth = 44;
    int aic_v2_Interaction_event_name_explore_apps = 45;
    /**
     * The plus button (46) and the two collection clicks (47, 48) end the section. The collection
     * title and card codes are adjacent, so either can be told apart by a single equality check.
     */
    int aic_v2_Interaction_event_name_click_plus_button = 46;
    int aic_v2_Interaction_event_name_click_collection_title = 47;
    /**
     * Last and largest code of its section. The next section begins at 49 on the following
     * numbered line, so the two ranges touch without overlapping.
     */
    int aic_v2_Interaction_event_name_click_collection_card = 48;

    // -- calendar_v2
    int calendar_v2_Interaction_event_name_enable_cmc = 49; //Enable CMC
    /**
     * The auto-start pair is 50 to enable and 51 to disable. The plain enable/disable pair for
     * this section is split across 49 and 56, so neither layout can be assumed from the other.
     */
    int calendar_v2_Interaction_event_name_enable_auto_start_aic = 50; //Enable Auto-Start AIC
    int calendar_v2_Interaction_event_name_disable_auto_start_aic = 51; //Disable Auto-Start AIC
    int calendar_v2_Interaction_event_name_find_a_time = 52; //Find A Time
    /**
     * The four layout actions (find a time, more options, meeting settings, maximize) run 52 to
     * 55, between enable at 49 and disable at 56.
     */
    int calendar_v2_Interaction_event_name_expand_more_options = 53; //Expand More Options
    int calendar_v2_Interaction_event_name_expand_meeting_settings = 54; //Expand Meeting Settings
    int calendar_v2_Interaction_event_name_maximize_scheduler = 55; //Maximize Scheduler
    int calendar_v2_Interaction_event_name_disable_cmc = 56; //Disable CMC
    /**
     * Invite, attachment and the two description codes run 57 to 60. Code 74, further down, is a
     * separate combined entry, so a description check that should include it must name it too.
     */
    int calendar_v2_Interaction_event_name_invite_people = 57; //Invite People
    int calendar_v2_Interaction_event_name_add_attachment = 58; //Add Attachment
    int calendar_v2_Interaction_event_name_add_description = 59; //Add Description
    int calendar_v2_Interaction_event_name_edit_description = 60; //Edit Description
    int calendar_v2_Interaction_event_name_aic_options = 61; //AIC Options
    int calendar_v2_Interaction_event_name_summarize_this_meeting = 62; //Summarize This Meeting
    /**
     * The prompt entries run unbroken from summarize at 62 to tips at 68. A range check of 62 to
     * 68 covers those seven and nothing else in the section.
     */
    int calendar_v2_Interaction_event_name_what_topics_were_covered = 63; //What Topics Were Covered?
    int calendar_v2_Interaction_event_name_what_are_the_action_items = 64; //What Are The Action Items?
    int calendar_v2_Interaction_event_name_was_my_name_mentioned = 65; //Was My Name Mentioned?
    int calendar_v2_Interaction_event_name_prepare_for_this_meeting = 66; //Prepare For This Meeting
    int calendar_v2_Interaction_event_name_what_are_some_meeting_icebreakers = 67; //What Are Some Meeting Icebreakers?
    int calendar_v2_Interaction_event_name_suggest_tips_for_effective_meetings = 68; //Suggest Tips For Effective Meetings
    /**
     * Inviting the assistant (69) sits between the prompt run ending at 68 and the export run
     * starting at 70, so neither range check picks it up.
     */
    int calendar_v2_Interaction_event_name_invite_aic = 69; //Invite AIC
    /**
     * The export entries take 70 to 73, with the general "other calendar" code first and the three
     * named targets after it. A check for any export can use that range of four values.
     */
    int calendar_v2_Interaction_event_name_export_to_other_calendar = 70; //Export To Other Calendar
    int calendar_v2_Interaction_event_name_export_to_gcal = 71; //Export To GCal
    int calendar_v2_Interaction_event_name_export_to_outlook = 72; //Export To Outlook
    int calendar_v2_Interaction_event_name_export_to_ical = 73; //Export To iCal
    int calendar_v2_Interaction_event_name_add_description_agenda_attachments = 74; //Add Description/Agenda/Attachments
    /**
     * Generate agenda (75) is the last authoring action before the access-request codes begin at
     * 76.
     */
    int calendar_v2_Interaction_event_name_generate_agenda = 75; //Generate Agenda
    /**
     * Replies to access requests run approve for recording, summary and all at 76 to 78, then
     * decline in the same order at 79 to 81. Each decline code is therefore its approve code plus
     * 3: 76 → 79, 77 → 80, 78 → 81.
     */
    int calendar_v2_Interaction_event_name_approve_recording_access_request = 76; //Approve Recording Access Request
    int calendar_v2_Interaction_event_name_approve_meeting_summary_access_request = 77; //Approve Meeting Summary Access Request
    int calendar_v2_Interaction_event_name_approve_all_access_request = 78; //Approve All Access Request
    int calendar_v2_Interaction_event_name_decline_recording_access_request = 79; //Decline Recording Access Request
    int calendar_v2_Interaction_event_name_decline_meeting_summary_access_request = 80; //Decline Meeting Summary Access Request
    int calendar_v2_Interaction_event_name_decline_all_access_requests = 81; //Decline All Access Requests
    /**
     * The request itself, as opposed to a reply, uses 82 for recording and 83 for the meeting
     * summary. The request_ entries at 84 and 85 repeat that recording-then-summary order one step
     * further on.
     */
    int calendar_v2_Interaction_event_name_recording_access_request = 82; //Recording Access Request
    int calendar_v2_Interaction_event_name_meeting_summary_access_request = 83; //Meeting Summary Access Request
    int calendar_v2_Interaction_event_name_request_recording = 84; //Request Recording
    int calendar_v2_Interaction_event_name_request_meeting_summary = 85; //Request Meeting Summary
    int calendar_v2_Interaction_event_name_review_request_enable_aic = 86; //Enable AIC
    /**
     * Sharing follows the same recording-then-summary order as the requests, at 87 and 88, so
     * summary codes in this run are always the recording code plus 1.
     */
    int calendar_v2_Interaction_event_name_share_recording = 87; //Share Recording
    int calendar_v2_Interaction_event_name_share_meeting_summary = 88; //Share Meeting Summary
    /**
     * The card, button and detail entries at 89 to 93 are individual codes. They do not share a
     * prefix pattern, so each has to be matched by name.
     */
    int calendar_v2_Interaction_event_name_cmc_post_meeting_card = 89; //CMC Post Meeting Card
    int calendar_v2_Interaction_event_name_task_source_button = 90; //Task Source Button
    int calendar_v2_Interaction_event_name_doc_summary_header_button = 91; //Doc Summary Header Button
    int calendar_v2_Interaction_event_name_open_event_card = 92; //Open Event Card
    int calendar_v2_Interaction_event_name_open_recordings_drive = 93; //Open Recordings Drive
    /**
     * Connecting a calendar has a generic code at 94 and six service-specific codes at 96 to 101.
     * The banner close at 95 sits between them, so a range check for the service codes must start
     * at 96, not 94.
     */
    int calendar_v2_Interaction_event_name_connect_calendar = 94; //Connect Calendar
    int calendar_v2_Interaction_event_name_close_connect_calendar_banner = 95; //Close Connect Calendar Banner
    int calendar_v2_Interaction_event_name_connect_google_service = 96; //Connect Google Service
    int calendar_v2_Interaction_event_name_connect_office365_service = 97; //Connect Office365 Service
    int calendar_v2_Interaction_event_name_connect_exchange_service = 98; //Connect Exchange Service
    int calendar_v2_Interaction_event_name_connect_mapi_service = 99; //Connect MApi Service
    int calendar_v2_Interaction_event_name_connect_apple_service = 100; //Connect Apple Service
    int calendar_v2_Interaction_event_name_connect_ical_service = 101; //Connect iCal Service
    /**
     * Creating an account here (102) comes right after the six connect codes. A check that treats
     * 94 to 102 as "setup" would also catch the banner close at 95.
     */
    int calendar_v2_Interaction_event_name_create_zoom_calendar_account = 102; //Create Zoom Calendar Account
    int calendar_v2_Interaction_event_name_open_detail_card = 103; //Open Detail Card
    /**
     * The free-trial entries close the section: show at 104, close at 105, and get started at 106,
     * the section's largest code.
     */
    int calendar_v2_Interaction_event_name_show_free_trial = 104; //Show Free Trial
    int calendar_v2_Interaction_event_name_close_free_trial = 105; //Close Free Trial
    int calendar_v2_Interaction_event_name_get_started_free_trial = 106; //Get Started - Free Trial

    // -- chat_v2
    int chat_v2_Interaction_event_name_noop = 107; //no-op
    int chat_v2_Interaction_event_name_cmc = 108; //cmc
    /**
     * Accept (109) and the two join-request answers, approve at 113 and declined_join at 138, are
     * three separate codes, so handling every kind of acceptance needs each of them.
     */
    int chat_v2_Interaction_event_name_accept = 109; //accept
    int chat_v2_Interaction_event_name_add_channel = 110; //add-channel
    int chat_v2_Interaction_event_name_add_contact = 111; //add-contact
    int chat_v2_Interaction_event_name_add_member = 112; //add-member
    int chat_v2_Interaction_event_name_approve_join = 113; //approve-join
    int chat_v2_Interaction_event_name_archive = 114; //archive
    int chat_v2_Interaction_event_name_assign_admin = 115; //assign-admin
    int chat_v2_Interaction_event_name_bookmark = 116; //bookmark
    int chat_v2_Interaction_event_name_bulk_select_drafts = 117; //bulk-select-drafts
    int chat_v2_Interaction_event_name_cancel = 118; //cancel
    int chat_v2_Interaction_event_name_cancel_edit = 119; //cancel-edit
    /**
     * The scheduled-message actions are spread through the section rather than kept together:
     * cancel at 120, commit at 125, delete at 142, schedule_complete at 173, schedule_message at
     * 174, the timezone click at 175 and send at 182. Any group of them has to be listed one by
     * one.
     */
    int chat_v2_Interaction_event_name_cancel_schedule_message = 120; //cancel-schedule-message
    int chat_v2_Interaction_event_name_cancel_send_multiple_recipients = 121; //cancel-send-multiple-recipients
    int chat_v2_Interaction_event_name_chose_mention = 122; //chose-mention
    int chat_v2_Interaction_event_name_chose_time_zone = 123; //chose-time-zone
    int chat_v2_Interaction_event_name_click = 124; //click
    int chat_v2_Interaction_event_name_commit_schedule_message = 125; //commit-schedule-message
    int chat_v2_Interaction_event_name_commit_transfer_owner = 126; //commit-transfer-owner
    int chat_v2_Interaction_event_name_confirm = 127; //confirm
    /**
     * Confirming an add-member (128) is a different code from add_member itself at 112, so a count
     * of additions that should only include confirmed ones must use 128.
     */
    int chat_v2_Interaction_event_name_confirm_add_member = 128; //confirm-add-member
    int chat_v2_Interaction_event_name_confirm_create = 129; //confirm-create
    int chat_v2_Interaction_event_name_contact_requests = 130; //contact-requests
    int chat_v2_Interaction_event_name_copy = 131; //copy
    /**
     * The email-address actions are scattered: copy 132, create 135, delete 141, view 194.
     */
    int chat_v2_Interaction_event_name_copy_email_address = 132; //copy-email-address
    int chat_v2_Interaction_event_name_create = 133; //create
    int chat_v2_Interaction_event_name_create_channel_link = 134; //create-channel-link
    int chat_v2_Interaction_event_name_create_email_address = 135; //create-email-address
    int chat_v2_Interaction_event_name_create_message_link = 136; //create-message-link
    int chat_v2_Interaction_event_name_declined = 137; //declined
    int chat_v2_Interaction_event_name_declined_join = 138; //declined-join
    /**
     * Deletion has three general forms here: delete at 139, delete_all at 140 and delete_selected
     * at 143. The email-address and scheduled-message deletes fall between the last two.
     */
    int chat_v2_Interaction_event_name_delete = 139; //delete
    int chat_v2_Interaction_event_name_delete_all = 140; //delete-all
    int chat_v2_Interaction_event_name_delete_email_address = 141; //delete-email-address
    int chat_v2_Interaction_event_name_delete_schedule_message = 142; //delete-schedule-message
    int chat_v2_Interaction_event_name_delete_selected = 143; //delete-selected
    /**
     * Deselect-all (144) sits far from select (176) and select_all (177), so the selection codes
     * cannot be gathered by one range.
     */
    int chat_v2_Interaction_event_name_deselect_all = 144; //deselect-all
    int chat_v2_Interaction_event_name_edit = 145; //edit
    int chat_v2_Interaction_event_name_edit_time = 146; //edit-time
    int chat_v2_Interaction_event_name_flip_camera = 147; //flip-camera
    int chat_v2_Interaction_event_name_forward = 148; //forward
    int chat_v2_Interaction_event_name_join_public = 149; //join-public
    int chat_v2_Interaction_event_name_jump_to_channel = 150; //jump-to-channel
    int chat_v2_Interaction_event_name_jump_to_message = 151; //jump-to-message
    int chat_v2_Interaction_event_name_leave = 152; //leave
    int chat_v2_Interaction_event_name_mark_unread = 153; //mark-unread
    /**
     * Move in and out (154, 155) are a separate adjacent pair from drag in and out, which come
     * much later at 220 and 221.
     */
    int chat_v2_Interaction_event_name_move_in = 154; //move-in
    int chat_v2_Interaction_event_name_move_out = 155; //move-out
    /**
     * Mute and its undo are far apart: 156 here and 191 for unmute. Pin (162) and unpin (192) are
     * likewise apart, and the two gaps differ (35 and 30), so these pairs cannot be matched by a
     * fixed offset.
     */
    int chat_v2_Interaction_event_name_mute = 156; //mute
    int chat_v2_Interaction_event_name_new_chat = 157; //new-chat
    int chat_v2_Interaction_event_name_notification = 158; //notification
    int chat_v2_Interaction_event_name_open_page = 159; //open-page
    int chat_v2_Interaction_event_name_open_send_multiple_recipients_page = 160; //open-send-multiple-recipients-page
    int chat_v2_Interaction_event_name_open_settings = 161; //open-settings
    int chat_v2_Interaction_event_name_pin = 162; //pin
    int chat_v2_Interaction_event_name_play = 163; //play
    int chat_v2_Interaction_event_name_quote = 164; //quote
    int chat_v2_Interaction_event_name_record = 165; //record
    /**
     * Removing a bookmark (166) is not adjacent to adding one at 116, so the pair has to be
     * matched by name, not by arithmetic.
     */
    int chat_v2_Interaction_event_name_remove_bookmark = 166; //remove-bookmark
    int chat_v2_Interaction_event_name_remove_member = 167; //remove-member
    int chat_v2_Interaction_event_name_request_to_join = 168; //request-to-join
    int chat_v2_Interaction_event_name_reschedule = 169; //reschedule
    int chat_v2_Interaction_event_name_reschedule_reminder = 170; //reschedule-reminder
    int chat_v2_Interaction_event_name_retake = 171; //retake
    int chat_v2_Interaction_event_name_save_edit = 172; //save-edit
    int chat_v2_Interaction_event_name_schedule_complete = 173; //schedule-complete
    int chat_v2_Interaction_event_name_schedule_message = 174; //schedule-message
    int chat_v2_Interaction_event_name_schedule_timezone_click = 175; //schedule-timezone-click
    int chat_v2_Interaction_event_name_select = 176; //select
    int chat_v2_Interaction_event_name_select_all = 177; //select-all
    /**
     * Send (178) and send_message (179) are adjacent but distinct. The multi-recipient, request
     * and schedule send codes follow at 180 to 182.
     */
    int chat_v2_Interaction_event_name_send = 178; //send
    int chat_v2_Interaction_event_name_send_message = 179; //send-message
    int chat_v2_Interaction_event_name_send_multiple_recipients = 180; //send-multiple-recipients
    int chat_v2_Interaction_event_name_send_request = 181; //send-request
    int chat_v2_Interaction_event_name_send_schedule_message = 182; //send-schedule-message
    int chat_v2_Interaction_event_name_set_reminder = 183; //set-reminder
    /**
     * The translation codes are apart: setting the language is 184, showing the original 185, and
     * translate itself 188.
     */
    int chat_v2_Interaction_event_name_set_translation_language = 184; //set-translation-language
    int chat_v2_Interaction_event_name_show_original = 185; //show-original
    int chat_v2_Interaction_event_name_stop = 186; //stop
    int chat_v2_Interaction_event_name_transfer_owner = 187; //transfer-owner
    int chat_v2_Interaction_event_name_translate = 188; //translate
    int chat_v2_Interaction_event_name_unassign_admin = 189; //unassign-admin
    /**
     * The unfurl card pair is render here at 190 and dismiss at 199 further down, nine apart.
     */
    int chat_v2_Interaction_event_name_unfurl_card_render = 190; //unfurl-card-render
    int chat_v2_Interaction_event_name_unmute = 191; //unmute
    int chat_v2_Interaction_event_name_unpin = 192; //unpin
    int chat_v2_Interaction_event_name_view_channel_member = 193; //view-channel-member
    int chat_v2_Interaction_event_name_view_email_address = 194; //view-email-address
    int chat_v2_Interaction_event_name_view_member = 195; //view-member
    int chat_v2_Interaction_event_name_virtual_background = 196; //virtual-background
    /**
     * Display (197) and receive (198) close the ascending run that started at 107.
     */
    int chat_v2_Interaction_event_name_display = 197; //display
    int chat_v2_Interaction_event_name_receive = 198; //receive
    /**
     * Holds 200 but is declared above the line holding 199. Reading the section top to bottom
     * therefore gives 198, 200, 199, 201, and both 199 and 200 are taken.
     */
    int chat_v2_Interaction_event_name_remove_channel = 200; //remove-channel
    /**
     * Holds 199, the value the line above skipped; it pairs with render at 190 as the dismiss half
     * of the card actions.
     */
    int chat_v2_Interaction_event_name_unfurl_card_dismiss = 199; //unfurl-card-dismiss
    int chat_v2_Interaction_event_name_hide_warning = 201; //hide-warning
    /**
     * The doc-summary and file-card entries run 202 to 204, with click at 202 before the two
     * display codes, so click and display do not alternate.
     */
    int chat_v2_Interaction_event_name_click_doc_summary = 202; //click-doc-summary
    int chat_v2_Interaction_event_name_display_file_card = 203; //display-file-card
    int chat_v2_Interaction_event_name_display_doc_summary = 204; //display-doc-summary
    int chat_v2_Interaction_event_name_click_continue_with_aic = 205; //click-continue-with-aic
    /**
     * Session length (206) is a plain code like its neighbours; whatever measurement goes with it
     * is not part of this constant.
     */
    int chat_v2_Interaction_event_name_session_length = 206; //session-length
    int chat_v2_Interaction_event_name_reaction = 207; //reaction
    int chat_v2_Interaction_event_name_read_message = 208; //read-message
    int chat_v2_Interaction_event_name_cache_cleared = 209; //cache-cleared
    int chat_v2_Interaction_event_name_chat_files_cleared = 210; //chat-files-cleared
    /**
     * Read (211) is separate from read_message at 208, mark_unread at 153 and mark_all_as_read at
     * 216, so "read" events span four unrelated values.
     */
    int chat_v2_Interaction_event_name_read = 211; //read
    int chat_v2_Interaction_event_name_view_more = 212; //view-more
    int chat_v2_Interaction_event_name_playback = 213; //playback
    /**
     * Left-tab actions: click 214, right-click 215, remove 217 and reset 222, interleaved with
     * badge and drag codes.
     */
    int chat_v2_Interaction_event_name_click_left_tab = 214; //click-left-tab
    int chat_v2_Interaction_event_name_right_click_left_tab = 215; //right-click-left-tab
    int chat_v2_Interaction_event_name_mark_all_as_read = 216; //mark-all-as-read
    int chat_v2_Interaction_event_name_remove_tab = 217; //remove-tab
    int chat_v2_Interaction_event_name_open_badge_setting_page = 218; //open-badge-setting-page
    int chat_v2_Interaction_event_name_click_badge_filter = 219; //click-badge-filter
    /**
     * Drag in and out are 220 and 221. They are unrelated numerically to move_in and move_out at
     * 154 and 155.
     */
    int chat_v2_Interaction_event_name_drag_in = 220; //drag-in
    int chat_v2_Interaction_event_name_drag_out = 221; //drag-out
    int chat_v2_Interaction_event_name_reset_left_tab = 222; //reset-left-tab
    int chat_v2_Interaction_event_name_click_dropdown_button = 223; //click-dropdown-button
    /**
     * Four settings codes run unbroken from 224 to 227, so a range check over them is exact.
     */
    int chat_v2_Interaction_event_name_seprate_chat_and_channels = 224; //seprate-chat-and-channels
    int chat_v2_Interaction_event_name_open_only_section_at_a_time = 225; //open-only-section-at-a-time
    int chat_v2_Interaction_event_name_show_unread_count_for_channel = 226; //show-unread-count-for-channel
    int chat_v2_Interaction_event_name_show_unread_count_for_meeting_chat = 227; //show-unread-count-for-meeting-chat
    /**
     * Collapse-all (228) is separate from the section-group pair at 234 and 235.
     */
    int chat_v2_Interaction_event_name_callapse_all = 228; //callapse-all
    int chat_v2_Interaction_event_name_open_setting_page = 229; //open-setting-page
    /**
     * The filter and sort controls take 230 to 233 in one run: filter button, unread only, filter
     * by, sort by.
     */
    int chat_v2_Interaction_event_name_click_filter_button = 230; //click-filter-button
    int chat_v2_Interaction_event_name_click_unread_only = 231; //click-unread-only
    int chat_v2_Interaction_event_name_click_filter_by = 232; //click-filter-by
    int chat_v2_Interaction_event_name_click_sort_by = 233; //click-sort-by
    /**
     * Collapse is numbered before expand: 234 then 235.
     */
    int chat_v2_Interaction_event_name_collapse_section_group = 234; //collapse-section-group
    int chat_v2_Interaction_event_name_expand_section_group = 235; //expand-section-group
    int chat_v2_Interaction_event_name_open_session = 236; //open-session
    int chat_v2_Interaction_event_name_drag_session = 237; //drag-session
    /**
     * The unread bubble pair is up at 238 and down at 239, followed by the unread popup at 240.
     */
    int chat_v2_Interaction_event_name_click_unread_bubble_up = 238; //click-unread-bubble-up
    int chat_v2_Interaction_event_name_click_unread_bubble_down = 239; //click-unread-bubble-down
    int chat_v2_Interaction_event_name_popup_unread_session = 240; //popup-unread-session
    /**
     * Back (241) precedes forward (242), adding one run of two.
     */
    int chat_v2_Interaction_event_name_click_back_session = 241; //click-back-session
    int chat_v2_Interaction_event_name_click_forwad_session = 242; //click-forwad-session
    /**
     * Dragging a section (243) differs from dragging a session at 237; the two names differ by one
     * word and carry different values.
     */
    int chat_v2_Interaction_event_name_drag_section = 243; //drag-section
    int chat_v2_Interaction_event_name_add_icon = 244; //add-icon
    /**
     * Last and largest code of the section. The next section starts at 246, so 245 is the top of
     * this range.
     */
    int chat_v2_Interaction_event_name_change_icon = 245; //change-icon

    // -- client_v2
    int client_v2_Interaction_event_name_open_start_voice_recorder_page = 246; //Open "Start Voice Recorder" page
    int client_v2_Interaction_event_name_continue_to_start_voice_recorder = 247; //Continue to "Start Voice Recorder"
    /**
     * Starting with and without an event are adjacent (248, 249), so "any start" can be tested
     * with one range of two.
     */
    int client_v2_Interaction_event_name_start_voice_recorder_with_event = 248; //Start Voice Recorder with event
    int client_v2_Interaction_event_name_start_voice_recorder_without_event = 249; //Start Voice Recorder without event
    int client_v2_Interaction_event_name_view_voice_recorder = 250; //View voice recorder
    int client_v2_Interaction_event_name_view_voice_record_transcript = 251; //View voice recording transcript
    /**
     * For the add, cancel and revert actions the summary code is even and the transcript code is
     * the next odd number: 252/253, 254/255, 256/257, 258/259. A transcript code is its summary
     * code plus 1 in these four pairs.
     */
    int client_v2_Interaction_event_name_summary_add_speaker_name_with_contact = 252; //"Add".speaker in AI summary tab, with identifying the speaker as a contact
    int client_v2_Interaction_event_name_transcript_add_speaker_name_with_contact = 253; //"Add".speaker in transcript tab, with identifying the speaker as a contact
    int client_v2_Interaction_event_name_summary_add_speaker_name_with_external_user = 254; //"Add".speaker in AI summary tab, as external user, without identifying the speaker
    int client_v2_Interaction_event_name_transcript_add_speaker_name_with_external_user = 255; //"Add" speaker in transcript tab, as an external user, without identifying the speaker
    int client_v2_Interaction_event_name_summary_cancel_edit_speaker_name = 256; //"Cancel" editing the speaker.
    int client_v2_Interaction_event_name_transcript_cancel_edit_speaker_name = 257; //"Cancel" editing the speaker in transcript tab.
    int client_v2_Interaction_event_name_summary_revert_speaker_name = 258; //"Revert" speaker in AI Summary tab.
    int client_v2_Interaction_event_name_transcript_revert_speaker_name = 259; //"Revert" speaker in transcript tab.
    /**
     * Saving in the summary (260) has no transcript-side twin; saving an edit to a registered
     * speaker at 264 covers transcript, summary and the speaker list.
     */
    int client_v2_Interaction_event_name_save_speaker_name_in_summary = 260;//"Save" speaker in AI Summary tab.
    /**
     * The show-window pair reverses the earlier parity: transcript is 261 and summary is 262. The
     * plus-1 rule from the pairs above does not carry over here.
     */
    int client_v2_Interaction_event_name_show_transcript_edit_speaker_name_window = 261; //Show edit speaker name dialog in transcripts tab.
    int client_v2_Interaction_event_name_show_summary_edit_speaker_name_window = 262; // Show edit speaker name dialog in summary tab.
    int client_v2_Interaction_event_name_edit_registered_speaker_name = 263; //"Edit" a specific speaker that identified as a contact
    int client_v2_Interaction_event_name_save_edit_registered_speaker_name = 264; //"Save" editing the speaker in voice record (transcript or summary or the editing speaker list).
    /**
     * Keep editing (265) and discard (266) are adjacent, so the two answers to leaving an unsaved
     * edit form one range.
     */
    int client_v2_Interaction_event_name_keep_editing_speaker_name = 265; //"Keep Editing".the speaker in voice record (transcript or summary or the editing speaker list).
    int client_v2_Interaction_event_name_discard_edit_speaker_name = 266; //"Discard".the editing speaker.
    int client_v2_Interaction_event_name_show_voice_recording_desc = 267; //Show voice recording description.
    int client_v2_Interaction_event_name_show_voice_recorder_select_event = 268; //Show "Select Event" title in voice recorder.
    /**
     * Meeting summary in meeting info (269) closes the voice-recording run; the home-page buttons
     * start at 270.
     */
    int client_v2_Interaction_event_name_show_meeting_summary = 269; //Show meeting summary in meeting info.
    /**
     * Home-page buttons take 270 to 272. The two account choices in the sign-out modal follow at
     * 273 and 274, so "sign in" appears as both 271 and 273.
     */
    int client_v2_Interaction_event_name_sign_up = 270; //"Sign up" button in Home page.
    int client_v2_Interaction_event_name_sign_in = 271; //"Sign in" button in Home page.
    int client_v2_Interaction_event_name_join_meeting = 272; //"Join" button in Home page.
    int client_v2_Interaction_event_name_sign_in_previous_account = 273; //"Sign in" to previous account in Settings > Sign Out modal.
    int client_v2_Interaction_event_name_sign_into_different_account = 274; //"Sign into a different account" in Settings > Sign Out modal.
    /**
     * The nav_ codes run unbroken from 275 to 291, seventeen targets, so a check for "any
     * navigation" can test that range.
     */
    int client_v2_Interaction_event_name_nav_home = 275; //nav-home
    int client_v2_Interaction_event_name_nav_chat = 276; //nav-chat
    int client_v2_Interaction_event_name_nav_phone = 277; //nav-phone
    int client_v2_Interaction_event_name_nav_docs = 278; //nav-docs
    int client_v2_Interaction_event_name_nav_whiteboard = 279; //nav-whiteboard
    int client_v2_Interaction_event_name_nav_clips = 280; //nav-clips
    int client_v2_Interaction_event_name_nav_mail = 281; //nav-mail
    int client_v2_Interaction_event_name_nav_calendar = 282; //nav-calendar
    int client_v2_Interaction_event_name_nav_scheduler = 283; //nav-scheduler
    int client_v2_Interaction_event_name_nav_surveys = 284; //nav-surveys
    int client_v2_Interaction_event_name_nav_apps = 285; //nav-apps
    int client_v2_Interaction_event_name_nav_workspaces = 286; //nav-workspaces
    int client_v2_Interaction_event_name_nav_contacts = 287; //nav-contacts
    int client_v2_Interaction_event_name_nav_events = 288; //nav-events
    int client_v2_Interaction_event_name_nav_iq = 289; //nav-iq
    int client_v2_Interaction_event_name_nav_cci = 290; //nav-cci
    int client_v2_Interaction_event_name_nav_workvivo = 291; //nav-workvivo
    /**
     * This invite_to_meeting (292) is a different value from the phone section's invite_to_meeting
     * at 453. Importing both groups gives two codes with the same suffix.
     */
    int client_v2_Interaction_event_name_invite_to_meeting = 292; //invite-to-meeting
    int client_v2_Interaction_event_name_try_pro_plan = 293; //try-pro-plan
    /**
     * The two banner-display codes, 294 and 295, end the section, and 295 is its largest value.
     */
    int client_v2_Interaction_event_name_more_sheet_banner_iap_displayed = 294; //more-sheet-banner-iap-displayed
    int client_v2_Interaction_event_name_profile_menu_banner_iap_displayed = 295; //profile-menu-banner-iap-displayed

    // -- clips_v2
    int clips_v2_Interaction_event_name_clips_start_recording = 296; //clips-start-recording
    int clips_v2_Interaction_event_name_clips_pause_recording = 297; //clips-pause-recording
    int clips_v2_Interaction_event_name_clips_resume_recording = 298; //clips-resume-recording
    /**
     * Finish (299) and cancel (300) are both ends of a recording. Checking for "recording ended"
     * needs both values.
     */
    int clips_v2_Interaction_event_name_clips_finish_recording = 299; //clips-finish-recording
    int clips_v2_Interaction_event_name_clips_cancel_recording = 300; //clips-cancel-recording
    /**
     * Stopping video (301) is numbered before starting it (302), the reverse of the recording
     * codes where start comes first.
     */
    int clips_v2_Interaction_event_name_clips_stop_video = 301; //clips-stop-video
    int clips_v2_Interaction_event_name_clips_start_video = 302; //clips-start-video
    /**
     * Mute and unmute are adjacent (303, 304), unmute being mute plus 1.
     */
    int clips_v2_Interaction_event_name_clips_mute = 303; //clips-mute
    int clips_v2_Interaction_event_name_clips_unmute = 304; //clips-unmute
    int clips_v2_Interaction_event_name_clips_web_created = 305; //clips-web-created
    /**
     * Last code of the section. The next section starts at 307, so nothing can be added here as
     * 307.
     */
    int clips_v2_Interaction_event_name_clips_send_logs = 306; //clips-send-logs

    // -- email_v2
    int email_v2_Interaction_event_name_show_interact_dialog = 307; //show-interact-dialog
    int email_v2_Interaction_event_name_compose_with_booking_link = 308; //compose-with-booking-link
    int email_v2_Interaction_event_name_write_a_quick_thank_you_note = 309; //write-a-quick-thank-you-note
    int email_v2_Interaction_event_name_create_introduction_for_me = 310; //create-introduction-for-me
    int email_v2_Interaction_event_name_write_congratulatiory_message = 311; //write-congratulatory-message
    /**
     * Insert, discard and retry (312 to 314) are the choices after a result appears.
     */
    int email_v2_Interaction_event_name_insert = 312; //insert
    int email_v2_Interaction_event_name_discard = 313; //discard
    int email_v2_Interaction_event_name_retry = 314; //retry
    /**
     * The two refine codes take 315 and 316, followed directly by the tone run.
     */
    int email_v2_Interaction_event_name_refine_improve_writing = 315; //refine-improve-writing
    int email_v2_Interaction_event_name_refine_make_shorter = 316; //refine-make-shorter
    /**
     * The five tone changes run unbroken from 317 to 321, so a range check over them is exact.
     */
    int email_v2_Interaction_event_name_change_tone_formal = 317; //change-tone-formal
    int email_v2_Interaction_event_name_change_tone_informal = 318; //change-tone-informal
    int email_v2_Interaction_event_name_change_tone_friendly = 319; //change-tone-friendly
    int email_v2_Interaction_event_name_change_tone_persuasive = 320; //change-tone-persuasive
    int email_v2_Interaction_event_name_change_tone_serious = 321; //change-tone-serious
    /**
     * This translate is 322, a different value from the chat section's translate at 188.
     */
    int email_v2_Interaction_event_name_translate = 322; //translate

    // -- marketplace_v2
    int marketplace_v2_Interaction_event_name_app_name_change = 324; //app-name-change
    /**
     * Holds 323, the first code after the previous section's 322, even though it sits second in
     * the list.
     */
    int marketplace_v2_Interaction_event_name_switch_app_management_type = 323; //switch-app-management-type
    /**
     * Copying the credential id and secret are adjacent (325, 326). From here on the lines are in
     * numeric order to the end of the section.
     */
    int marketplace_v2_Interaction_event_name_copy_credential_id = 325; //copy-credential-id
    int marketplace_v2_Interaction_event_name_copy_credential_secret = 326; //copy-credential-secret
    /**
     * Creation, ownership, collaborator, event and scope changes run 327 to 331, before the review
     * run starts at 332.
     */
    int marketplace_v2_Interaction_event_name_app_create = 327; //app-create
    int marketplace_v2_Interaction_event_name_app_owner_changed = 328; //app-owner-changed
    int marketplace_v2_Interaction_event_name_app_collaborator_added = 329; //app-collaborator-added
    int marketplace_v2_Interaction_event_name_event_create = 330; //event-create
    int marketplace_v2_Interaction_event_name_scope_added = 331; //scope-added
    /**
     * The review codes run 332 to 337 in the order beta submitted, submitted, published, approved,
     * functional review complete, beta approved. The beta codes are therefore not adjacent to each
     * other.
     */
    int marketplace_v2_Interaction_event_name_app_beta_submitted = 332; //app-beta-submitted
    int marketplace_v2_Interaction_event_name_app_submitted = 333; //app-submitted
    int marketplace_v2_Interaction_event_name_app_published = 334; //app-published
    int marketplace_v2_Interaction_event_name_app_apprvoed = 335; //app-apprvoed
    int marketplace_v2_Interaction_event_name_app_func_review_complete = 336; //app-func-review-complete
    int marketplace_v2_Interaction_event_name_app_beta_approved = 337; //app-beta-approved
    /**
     * The two authorization completions are adjacent (338, 339), local before beta.
     */
    int marketplace_v2_Interaction_event_name_local_auth_complete = 338; //local-auth-complete
    int marketplace_v2_Interaction_event_name_beta_auth_complete = 339; //beta-auth-complete
    /**
     * The suffix page_view appears in several sections with different numbers: 340 here, 830 in
     * the workforce section, and 988 and 1518 further down. The section prefix, not the suffix,
     * selects the code.
     */
    int marketplace_v2_Interaction_event_name_page_view = 340; //page-view

    // -- meetings_v2
    int meetings_v2_Interaction_event_name_off = 341; //Off
    int meetings_v2_Interaction_event_name_add = 342; //Add
    /**
     * The three 3D codes run 343 to 345 (open, viewer, presenter), so one range check covers all
     * 3D sharing events.
     */
    int meetings_v2_Interaction_event_name_open_3d_file_share = 343; //Open 3D file share
    int meetings_v2_Interaction_event_name_viewer_displaying_3d_file = 344; //Viewer displaying 3D file
    int meetings_v2_Interaction_event_name_presenter_displaying_3d_file = 345; //Presenter displaying 3D file
    int meetings_v2_Interaction_event_name_open_more_menu = 346; //Open more menu
    /**
     * The recorder-topic window codes run open 347, save 348, cancel 349, so save and cancel are
     * the open code plus 1 and plus 2.
     */
    int meetings_v2_Interaction_event_name_open_edit_recorder_topic_window = 347; //Open edit recorder topic window
    int meetings_v2_Interaction_event_name_save_recorder_topic = 348; //Save recorder topic
    int meetings_v2_Interaction_event_name_cancel_recorder_topic = 349; //Cancel recorder topic
    /**
     * The recording-control codes split by view: in recording 350, minimized 351,
     * picture-in-picture 352.
     */
    int meetings_v2_Interaction_event_name_recording_control_in_recording = 350; //Recording control in recording
    int meetings_v2_Interaction_event_name_recording_control_in_minimize = 351; //Recording control in minimize
    int meetings_v2_Interaction_event_name_recording_control_in_pip = 352; //Recording control in pip
    /**
     * Minimize (353) and restore (355) bracket the back-to-home code at 354, so they are not
     * adjacent.
     */
    int meetings_v2_Interaction_event_name_minimize_bottom_view = 353; //Minimize bottom view
    int meetings_v2_Interaction_event_name_back_to_home_page = 354; //Back to home page
    int meetings_v2_Interaction_event_name_restore_non_minimize_bottom_view = 355; //Restore non minimize bottom view
    /**
     * Ending the voice recorder (356) comes before the window that offers ending it (357).
     */
    int meetings_v2_Interaction_event_name_end_voice_recorder = 356; //End voice recorder
    int meetings_v2_Interaction_event_name_show_end_voice_recorder_window = 357; //Show end voice recorder window
    /**
     * The landing and launch entries run 358 to 362.
     */
    int meetings_v2_Interaction_event_name_landed = 358; //Landed
    int meetings_v2_Interaction_event_name_launch_meeting = 359; //Launch Meeting
    int meetings_v2_Interaction_event_name_join_from_browser = 360; //Join from browser
    int meetings_v2_Interaction_event_name_download_zoomclient = 361; //Download Zoom client
    int meetings_v2_Interaction_event_name_launch_meeting_popup = 362; //Launch meeting popup
    /**
     * The three change codes run 363 to 365, and code 374 later records the repeating-window
     * option as working.
     */
    int meetings_v2_Interaction_event_name_change_show_zoom_windows = 363; //Change “Show Zoom Windows”
    int meetings_v2_Interaction_event_name_change_show_specific_windows = 364; //Change “Show the Specific Windows”
    int meetings_v2_Interaction_event_name_change_prevent_repeating_window = 365; //Change “Prevent Repeating the Window”
    int meetings_v2_Interaction_event_name_open_share_layout_panel = 366; //Open Share Layout Panel
    /**
     * The coachmark is shown at 367. Its four answers follow at 368 to 372 after close, and "turn
     * it on" has two forms, 370 and 372.
     */
    int meetings_v2_Interaction_event_name_show_always_start_aic_coachmark = 367; //Show "Always start AIC" Coachmark
    /**
     * This close is 368, different from the phone section's close at 392, the docs close at 1109
     * and the events close at 1489.
     */
    int meetings_v2_Interaction_event_name_close = 368; //Close
    int meetings_v2_Interaction_event_name_do_not_show_again = 369; //Do Not Show Again
    int meetings_v2_Interaction_event_name_turn_it_on = 370; //Turn It On
    int meetings_v2_Interaction_event_name_remind_me = 371; //Remind Me
    int meetings_v2_Interaction_event_name_turn_it_on_manually = 372; //Turn It On Manually
    int meetings_v2_Interaction_event_name_start_share = 373; //Start Share
    int meetings_v2_Interaction_event_name_preventing_repeating_window_working = 374; //Preventing Repeating Window: Working
    /**
     * The free-trial triple (375 to 377) and the upsell triple (378 to 380) share one layout,
     * display then close then primary button. Each upsell code is its free-trial counterpart plus
     * 3.
     */
    int meetings_v2_Interaction_event_name_webinar_freetrial_displayed = 375; //Webinar Freetrial Displayed
    int meetings_v2_Interaction_event_name_webinar_freetrial_close_click = 376; //Webinar Freetrial Close Click
    int meetings_v2_Interaction_event_name_webinar_freetrial_primary_button_click = 377; //Webinar Freetrial Primary Button Click
    int meetings_v2_Interaction_event_name_large_meeting_upsell_display = 378; //Large meeting upsell display
    int meetings_v2_Interaction_event_name_large_meeting_upsell_close = 379; //Large meeting upsell close
    int meetings_v2_Interaction_event_name_large_meeting_upsell_primary_button_click = 380; //Large meeting upsell primary button click
    /**
     * Starting now and starting from the meeting beginning are adjacent (381, 382), followed by
     * sign in at 383.
     */
    int meetings_v2_Interaction_event_name_start_now = 381; //Start now
    int meetings_v2_Interaction_event_name_start_from_meeting_beginning = 382; //Start from meeting beginning
    int meetings_v2_Interaction_event_name_sign_in = 383; //Sign in
    /**
     * Unlike the free-trial and upsell triples, the upgrade entries put the primary button (385)
     * before close (386), so the plus-3 pattern above does not extend to them.
     */
    int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_display = 384; //Upgrade to pro entrance display
    int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_primary_button_click = 385; //Upgrade to pro entrance primary button click
    int meetings_v2_Interaction_event_name_upgrade_to_pro_entrance_close = 386; //Upgrade to pro entrance close
    /**
     * Coachmark shown, primary and secondary buttons run 387 to 389, separate from the earlier
     * coachmark at 367.
     */
    int meetings_v2_Interaction_event_name_show_coachmark = 387; //Show coachmark
    int meetings_v2_Interaction_event_name_primary_button_clicked = 388; //Primary button clicked
    int meetings_v2_Interaction_event_name_secondary_button_clicked = 389; //Secondary button clicked
    int meetings_v2_Interaction_event_name_show_be_right_back_catch_me_up = 390; //Show "Be Right Back! Catch Me Up" coachmark
    /**
     * Last and largest code of the section. The next section starts at 392, right after this 391.
     */
    int meetings_v2_Interaction_event_name_be_right_back_catch_me_up = 391; //"Be Right Back! Catch Me Up"

    // -- phone_v2
    int phone_v2_Interaction_event_name_close = 392;
    /**
     * Client-code updates by admin and by self are 393 and 394. Creating, adding and saving a
     * client code come much later at 411 to 413.
     */
    int phone_v2_Interaction_event_name_web_admin_update_client_code = 393;
    int phone_v2_Interaction_event_name_web_self_update_client_code = 394;
    /**
     * The web_visit_ codes run unbroken from 395 to 410, sixteen report pages, so "any report
     * visit" can be tested with that range.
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
    /**
     * Create, add and save for client codes run 411 to 413, separate from the two update codes at
     * 393 and 394.
     */
    int phone_v2_Interaction_event_name_create_client_code = 411;
    int phone_v2_Interaction_event_name_add_client_code = 412;
    int phone_v2_Interaction_event_name_save_client_code = 413;
    /**
     * The history tab (414) is followed by its four views at 415 to 418, so a check for a history
     * filter can test 415 to 418 without the tab itself.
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
    /**
     * The contact actions run 424 to 429: create, add to contact, star, unstar, invite and copy
     * number.
     */
    int phone_v2_Interaction_event_name_create_contact = 424;
    int phone_v2_Interaction_event_name_add_to_contact = 425;
    int phone_v2_Interaction_event_name_star = 426;
    int phone_v2_Interaction_event_name_unstar = 427;
    int phone_v2_Interaction_event_name_invite_as_contact = 428;
    int phone_v2_Interaction_event_name_copy_number = 429;
    /**
     * The call-block reasons are 430 to 432. The message-block reasons later reuse similar names
     * at 581 and 582 (spam_messages, other_reason), and those are different values.
     */
    int phone_v2_Interaction_event_name_spam_calls = 430;
    int phone_v2_Interaction_event_name_other_reasons = 431;
    int phone_v2_Interaction_event_name_threat_calls = 432;
    /**
     * Delete, clear history, confirm and cancel run 433 to 436. Confirm and cancel are the last
     * two of that run.
     */
    int phone_v2_Interaction_event_name_delete = 433;
    int phone_v2_Interaction_event_name_clear_history = 434;
    int phone_v2_Interaction_event_name_confirm = 435;
    int phone_v2_Interaction_event_name_cancel = 436;
    /**
     * Accept, decline and hang up run 437 to 439.
     */
    int phone_v2_Interaction_event_name_accept_call = 437;
    int phone_v2_Interaction_event_name_decline_call = 438;
    int phone_v2_Interaction_event_name_hang_up = 439;
    /**
     * The call-queue switch is on at 440 and off at 441.
     */
    int phone_v2_Interaction_event_name_receive_call_queue_on = 440;
    int phone_v2_Interaction_event_name_receive_call_queue_off = 441;
    int phone_v2_Interaction_event_name_phone_web_settings = 442;
    /**
     * Mute, hold and park come in on/off pairs at 443/444, 445/446 and 447/448, so each undo code
     * is its action plus 1.
     */
    int phone_v2_Interaction_event_name_mute = 443;
    int phone_v2_Interaction_event_name_unmute = 444;
    int phone_v2_Interaction_event_name_hold = 445;
    int phone_v2_Interaction_event_name_unhold = 446;
    int phone_v2_Interaction_event_name_park = 447;
    int phone_v2_Interaction_event_name_unpark = 448;
    /**
     * The recording codes run start 449, stop 450, pause 451, resume 452, so stop is not the last
     * of the four.
     */
    int phone_v2_Interaction_event_name_start_record = 449;
    int phone_v2_Interaction_event_name_stop_record = 450;
    int phone_v2_Interaction_event_name_pause_record = 451;
    int phone_v2_Interaction_event_name_resume_record = 452;
    int phone_v2_Interaction_event_name_invite_to_meeting = 453;
    /**
     * Starting a transfer is 454. The three transfer kinds chosen from it take 456 to 458, with
     * text input at 455 in between.
     */
    int phone_v2_Interaction_event_name_start_transfer = 454;
    int phone_v2_Interaction_event_name_text_input = 455;
    int phone_v2_Interaction_event_name_blind_transfer = 456;
    int phone_v2_Interaction_event_name_warm_transfer = 457;
    int phone_v2_Interaction_event_name_voicemail_transfer = 458;
    int phone_v2_Interaction_event_name_merge = 459;
    int phone_v2_Interaction_event_name_keypad = 460;
    int phone_v2_Interaction_event_name_participant_info = 461;
    /**
     * Available (462) and away (463) come directly before the six min_ entries.
     */
    int phone_v2_Interaction_event_name_available = 462;
    int phone_v2_Interaction_event_name_away = 463;
    /**
     * The six min_ codes take 464 to 469 in the order listed. The number inside each name is part
     * of the name, not its code.
     */
    int phone_v2_Interaction_event_name_min_20 = 464;
    int phone_v2_Interaction_event_name_min_60 = 465;
    int phone_v2_Interaction_event_name_min_120 = 466;
    int phone_v2_Interaction_event_name_min_240 = 467;
    int phone_v2_Interaction_event_name_min_480 = 468;
    int phone_v2_Interaction_event_name_min_1440 = 469;
    /**
     * Custom (470) follows the last min_ entry, then voicemail (471) and history (472).
     */
    int phone_v2_Interaction_event_name_custom = 470;
    int phone_v2_Interaction_event_name_voicemail = 471;
    int phone_v2_Interaction_event_name_history = 472;
    /**
     * Whisper and listen are 473 and 474; barge and takeover follow at 475 and 476.
     */
    int phone_v2_Interaction_event_name_whisper = 473;
    int phone_v2_Interaction_event_name_listen = 474;
    /**
     * Holds 476 but is declared above the line holding 475, so reading down gives 474, 476, 475.
     */
    int phone_v2_Interaction_event_name_takeover = 476;
    int phone_v2_Interaction_event_name_barge = 475;
    int phone_v2_Interaction_event_name_audio_setting = 477;
    /**
     * Add call, swap call and cancelling a warm transfer take 478 to 480.
     */
    int phone_v2_Interaction_event_name_add_call = 478;
    int phone_v2_Interaction_event_name_swap_call = 479;
    int phone_v2_Interaction_event_name_warm_transfer_cancel = 480;
    /**
     * Holds 482, declared above switch_to_mobile at 481; the two lines are swapped relative to
     * numeric order.
     */
    int phone_v2_Interaction_event_name_e2e_encryption = 482;
    int phone_v2_Interaction_event_name_switch_to_mobile = 481;
    int phone_v2_Interaction_event_name_live_transcript = 483;
    /**
     * The next three lines count down, lock call 486, maximize 485 and minimize 484, so the lowest
     * value of this run is on its last line.
     */
    int phone_v2_Interaction_event_name_lock_call = 486;
    int phone_v2_Interaction_event_name_maximize = 485;
    int phone_v2_Interaction_event_name_minimize = 484;
    int phone_v2_Interaction_event_name_switch_caller_id = 489;
    int phone_v2_Interaction_event_name_caller_id = 488;
    int phone_v2_Interaction_event_name_kick_off_a_line = 487;
    /**
     * From the compressed left panel at 490 the lines return to ascending order through to the
     * section's end.
     */
    int phone_v2_Interaction_event_name_left_panel_compressed = 490;
    int phone_v2_Interaction_event_name_starred = 491;
    int phone_v2_Interaction_event_name_emergency_setting = 492;
    /**
     * The emergency-address actions take 493 to 497, directly after the emergency setting code at
     * 492.
     */
    int phone_v2_Interaction_event_name_add_emergency_address = 493;
    int phone_v2_Interaction_event_name_update_emergency_address = 494;
    int phone_v2_Interaction_event_name_confirm_emergency_address = 495;
    int phone_v2_Interaction_event_name_share_with_admin = 496;
    int phone_v2_Interaction_event_name_set_as_default_emergency_address = 497;
    /**
     * The SMS tab is 498, compose 499 and the main panel 500. The later view_sms_tab at 583 is a
     * different value.
     */
    int phone_v2_Interaction_event_name_sms_tab = 498;
    int phone_v2_Interaction_event_name_compose_sms = 499;
    int phone_v2_Interaction_event_name_main_panel = 500;
    int phone_v2_Interaction_event_name_delete_conversation = 501;
    int phone_v2_Interaction_event_name_all_messages = 502;
    int phone_v2_Interaction_event_name_nothing = 503;
    /**
     * File (504) and emoji (505) are distinct from the SMS-specific file_sms (587) and emoji_sms
     * (586) further down.
     */
    int phone_v2_Interaction_event_name_file = 504;
    int phone_v2_Interaction_event_name_emoji = 505;
    int phone_v2_Interaction_event_name_send_message = 506;
    int phone_v2_Interaction_event_name_copy = 507;
    /**
     * Image actions: open 508, view in folder 509, copy 510.
     */
    int phone_v2_Interaction_event_name_open_image = 508;
    int phone_v2_Interaction_event_name_view_in_finder = 509;
    int phone_v2_Interaction_event_name_copy_image = 510;
    /**
     * An incoming call is 511 and skipping it 512. Muting the ring (513, 514) is its own on/off
     * pair, separate from call mute at 443 and 444.
     */
    int phone_v2_Interaction_event_name_incoming_call = 511;
    int phone_v2_Interaction_event_name_skip_call = 512;
    int phone_v2_Interaction_event_name_mute_ring = 513;
    int phone_v2_Interaction_event_name_unmute_ring = 514;
    /**
     * Starting a transfer by kind runs direct 515, warm 516, voicemail 517, but completion runs
     * warm 518, direct 519, voicemail 520. Completion is start plus 3 for voicemail (517 → 520),
     * not for direct or warm.
     */
    int phone_v2_Interaction_event_name_start_direct_transfer = 515;
    int phone_v2_Interaction_event_name_start_warm_transfer = 516;
    int phone_v2_Interaction_event_name_start_voicemail_transfer = 517;
    int phone_v2_Interaction_event_name_warm_transfer_complete = 518;
    int phone_v2_Interaction_event_name_direct_transfer_complete = 519;
    int phone_v2_Interaction_event_name_voicemail_transfer_complete = 520;
    int phone_v2_Interaction_event_name_audio = 521;
    /**
     * Verify (522) and verifying a security code (523) are adjacent but distinct.
     */
    int phone_v2_Interaction_event_name_verify = 522;
    int phone_v2_Interaction_event_name_verify_security_code = 523;
    /**
     * The lines tab (524), starred panel (525) and voicemail tab (526) are not the view_ tab codes
     * at 578 to 580; the two sets are separate values.
     */
    int phone_v2_Interaction_event_name_lines_tab = 524;
    int phone_v2_Interaction_event_name_starred_panel = 525;
    int phone_v2_Interaction_event_name_voicemail_tab = 526;
    /**
     * The voicemail-item actions run 527 to 532: unread, follow up, play, pause, then the two
     * mark_as_ forms. Marking as read (537) comes later.
     */
    int phone_v2_Interaction_event_name_unread = 527;
    int phone_v2_Interaction_event_name_follow_up = 528;
    int phone_v2_Interaction_event_name_play = 529;
    int phone_v2_Interaction_event_name_pause = 530;
    int phone_v2_Interaction_event_name_mark_as_unread = 531;
    int phone_v2_Interaction_event_name_mark_as_follow_up = 532;
    /**
     * File actions on a voicemail run 533 to 540, with delete-all at 536 inside the run.
     */
    int phone_v2_Interaction_event_name_open_file = 533;
    int phone_v2_Interaction_event_name_save_as = 534;
    int phone_v2_Interaction_event_name_show_in_finder = 535;
    int phone_v2_Interaction_event_name_delete_all_voicemail = 536;
    int phone_v2_Interaction_event_name_mark_as_read = 537;
    int phone_v2_Interaction_event_name_mark_as_done = 538;
    int phone_v2_Interaction_event_name_download = 539;
    int phone_v2_Interaction_event_name_transcript = 540;
    /**
     * Speed-dial edits take 541 to 544 in the order edit, add, delete, arrange.
     */
    int phone_v2_Interaction_event_name_edit_speed_dial = 541;
    int phone_v2_Interaction_event_name_add_speed_dial = 542;
    int phone_v2_Interaction_event_name_delete_speed_dial = 543;
    int phone_v2_Interaction_event_name_arrange_speed_dial = 544;
    int phone_v2_Interaction_event_name_send_email = 545;
    /**
     * Disabling live transcript is 546. Enabling it is 575, 29 codes later, so the two cannot be
     * paired by a fixed offset.
     */
    int phone_v2_Interaction_event_name_disable_live_transcript = 546;
    /**
     * Manually (547) and automatically (548) are an adjacent pair.
     */
    int phone_v2_Interaction_event_name_manually = 547;
    int phone_v2_Interaction_event_name_automatically = 548;
    /**
     * The in-transcript search controls run 549 to 552: cancel, previous, next, resume
     * auto-scroll.
     */
    int phone_v2_Interaction_event_name_cancel_search = 549;
    int phone_v2_Interaction_event_name_prev_search = 550;
    int phone_v2_Interaction_event_name_next_search = 551;
    int phone_v2_Interaction_event_name_resume_auto_scroll = 552;
    /**
     * Pop out and pop in are 553 and 554.
     */
    int phone_v2_Interaction_event_name_popout = 553;
    int phone_v2_Interaction_event_name_popin = 554;
    int phone_v2_Interaction_event_name_phone_sdk_trace = 555;
    int phone_v2_Interaction_event_name_caller_detail = 556;
    int phone_v2_Interaction_event_name_expand_voicemail = 557;
    int phone_v2_Interaction_event_name_transfer_info = 558;
    /**
     * From end_transfer at 559 the cancel and end codes alternate by kind: voicemail 560/561,
     * direct 562/563, warm 564/565. Each end code is its cancel code plus 1.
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
    /**
     * The add-call steps are end 568, add to current 569, add as separate 570 and start 571, so
     * start has the highest number of the four.
     */
    int phone_v2_Interaction_event_name_end_add_call = 568;
    int phone_v2_Interaction_event_name_add_to_current = 569;
    int phone_v2_Interaction_event_name_add_as_seperate = 570;
    int phone_v2_Interaction_event_name_start_add_call = 571;
    /**
     * Meeting without video (572) comes before meeting (573). The search section has its own meet
     * codes at 599 and 600.
     */
    int phone_v2_Interaction_event_name_meet_without_video = 572;
    int phone_v2_Interaction_event_name_meet = 573;
    int phone_v2_Interaction_event_name_pick_from_park = 574;
    /**
     * Enabling live transcript lands here at 575, well after the disable code at 546.
     */
    int phone_v2_Interaction_event_name_enable_live_transcript = 575;
    int phone_v2_Interaction_event_name_share_call_detail = 576;
    int phone_v2_Interaction_event_name_phone_audio = 577;
    /**
     * The three view_ tab codes run 578 to 580 in the order lines, history, voicemail.
     */
    int phone_v2_Interaction_event_name_view_lines_tab = 578;
    int phone_v2_Interaction_event_name_view_history_tab = 579;
    int phone_v2_Interaction_event_name_view_voicemail_tab = 580;
    /**
     * The message-block reasons, 581 and 582, mirror the call-block reasons at 430 and 431.
     */
    int phone_v2_Interaction_event_name_spam_messages = 581;
    int phone_v2_Interaction_event_name_other_reason = 582;
    /**
     * The SMS view and message actions run 583 to 589: view tab, copy, delete, emoji, file,
     * template, send.
     */
    int phone_v2_Interaction_event_name_view_sms_tab = 583;
    int phone_v2_Interaction_event_name_copy_sms = 584;
    int phone_v2_Interaction_event_name_delete_sms = 585;
    int phone_v2_Interaction_event_name_emoji_sms = 586;
    int phone_v2_Interaction_event_name_file_sms = 587;
    int phone_v2_Interaction_event_name_template_sms = 588;
    int phone_v2_Interaction_event_name_send_sms = 589;
    /**
     * Last and largest code of the section. The next section starts at 591.
     */
    int phone_v2_Interaction_event_name_view_incoming_call = 590;

    // -- search_v2
    int search_v2_Interaction_event_name_open_native_global_search_window = 591;
    int search_v2_Interaction_event_name_open_search_app_window = 592;
    /**
     * Triggering a search (593) is followed by the two recent-search removals at 594 and 595.
     */
    int search_v2_Interaction_event_name_trigger_search = 593;
    int search_v2_Interaction_event_name_delete_recent_search = 594;
    int search_v2_Interaction_event_name_clear_all_recent_searches = 595;
    int search_v2_Interaction_event_name_view_archived_and_public_channels = 596;
    int search_v2_Interaction_event_name_default_click = 597;
    /**
     * The contact shortcuts run chat 598, meet with video 599, meet without video 600, phone call
     * 601.
     */
    int search_v2_Interaction_event_name_chat = 598;
    int search_v2_Interaction_event_name_meet_with_video = 599;
    int search_v2_Interaction_event_name_meet_without_video = 600;
    int search_v2_Interaction_event_name_phone_call = 601;
    /**
     * Availability notification on and off are 602 and 603, the off code being on plus 1.
     */
    int search_v2_Interaction_event_name_notify_me_when_available = 602;
    int search_v2_Interaction_event_name_do_not_notify_me_when_available = 603;
    int search_v2_Interaction_event_name_view_profile = 604;
    /**
     * Star and unstar come as adjacent pairs for contacts (605, 606), channels (615, 616) and
     * huddle channels (617, 618).
     */
    int search_v2_Interaction_event_name_star_this_contact = 605;
    int search_v2_Interaction_event_name_unstar_this_contact = 606;
    int search_v2_Interaction_event_name_add_to_group = 607;
    int search_v2_Interaction_event_name_move_to_folder = 608;
    /**
     * Adding to and removing from the auto-answer group are 609 and 610; blocking and unblocking
     * follow at 611 and 612.
     */
    int search_v2_Interaction_event_name_add_to_auto_answer_group = 609;
    int search_v2_Interaction_event_name_remove_from_auto_answer_group = 610;
    int search_v2_Interaction_event_name_block_contact = 611;
    int search_v2_Interaction_event_name_unblock_contact = 612;
    int search_v2_Interaction_event_name_delete_contact = 613;
    /**
     * Copying a channel link (614) is a different code from the plain copy_link at 633.
     */
    int search_v2_Interaction_event_name_copy_link_to_channel = 614;
    int search_v2_Interaction_event_name_star_this_channel = 615;
    int search_v2_Interaction_event_name_unstar_this_channel = 616;
    int search_v2_Interaction_event_name_star_this_huddle_channel = 617;
    int search_v2_Interaction_event_name_unstar_this_huddle_channel = 618;
    int search_v2_Interaction_event_name_create_folder = 619;
    /**
     * Adding members (620) is distinct from adding a channel (640) and viewing members (639).
     */
    int search_v2_Interaction_event_name_add_members = 620;
    int search_v2_Interaction_event_name_notifications = 621;
    int search_v2_Interaction_event_name_move_channel = 622;
    int search_v2_Interaction_event_name_edit_channel = 623;
    int search_v2_Interaction_event_name_assign_new_admin = 624;
    int search_v2_Interaction_event_name_clear_chat_history = 625;
    int search_v2_Interaction_event_name_leave_channel = 626;
    /**
     * Archive and unarchive are 627 and 628. The archived-channel views and searches are scattered
     * at 596, 641, 644 and 656.
     */
    int search_v2_Interaction_event_name_archive_channel = 627;
    int search_v2_Interaction_event_name_unarchive_channel = 628;
    int search_v2_Interaction_event_name_delete_channel = 629;
    /**
     * Previewing and joining a channel are 630 and 631, and joining a huddle 632.
     */
    int search_v2_Interaction_event_name_preview_channel = 630;
    int search_v2_Interaction_event_name_join_channel = 631;
    int search_v2_Interaction_event_name_join_huddle = 632;
    int search_v2_Interaction_event_name_copy_link = 633;
    int search_v2_Interaction_event_name_view_channels = 634;
    /**
     * The shared-space actions run 635 to 638: edit, assign owner, delete, jump.
     */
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
     * Downloading a file (645) and cancelling that download (646) are adjacent.
     */
    int search_v2_Interaction_event_name_download_file = 645;
    int search_v2_Interaction_event_name_cancel_download_file = 646;
    int search_v2_Interaction_event_name_share_file = 647;
    /**
     * The two add-file-to codes are 648 and 649.
     */
    int search_v2_Interaction_event_name_add_file_to_emoji = 648;
    int search_v2_Interaction_event_name_add_file_to_sticker = 649;
    /**
     * The open-related file actions run 650 to 655, with copy and delete at 653 and 654 inside the
     * run.
     */
    int search_v2_Interaction_event_name_open_file = 650;
    int search_v2_Interaction_event_name_open_in_browser = 651;
    int search_v2_Interaction_event_name_view_in_folder = 652;
    int search_v2_Interaction_event_name_copy_file = 653;
    int search_v2_Interaction_event_name_delete_file = 654;
    int search_v2_Interaction_event_name_open_with_other_app = 655;
    int search_v2_Interaction_event_name_search_files_in_archived_channels = 656;
    int search_v2_Interaction_event_name_open = 657;
    /**
     * Last and largest code of the section. The next section starts at 659.
     */
    int search_v2_Interaction_event_name_view_all_results = 658;

    // -- web_dashboard_v2
    int web_dashboard_v2_Interaction_event_name_page_open = 659; // Page site
    int web_dashboard_v2_Interaction_event_name_dashboard_overview_department = 660; // Department month selection and chart display
    /**
     * The system-health codes run 661 to 665, the date selector first and then four report views.
     */
    int web_dashboard_v2_Interaction_event_name_dashboard_system_health_date = 661; // Day cycle selection
    int web_dashboard_v2_Interaction_event_name_dashboard_system_health_meeting_view = 662; // meeting rate View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_system_health_webniar_view = 663; // webniar rate View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_system_health_zr = 664; // ZR rate View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_system_health_phone_view = 665; // phone rate View Report
    /**
     * Holds 666. The next two lines hold 668 and 669, and 667 appears three lines further down, so
     * this stretch is not in line order.
     */
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_timerange = 666; // Time range selection
    /**
     * Every view-report code in the usage stretch is followed by its export at plus 1: 668/669,
     * 670/671, 672/673, 674/675, 681/682 and 683/684.
     */
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_users = 668; // TOP 10 user report View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_users_export = 669; // TOP 10 user report Export
    /**
     * Holds 667, the value skipped between 666 and 668 above.
     */
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_account_select = 667; // Account selection
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_usage = 670; // Usage report View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_usage_export = 671; // Usage report Export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_location = 672; // TOP 10 location report View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_location_export = 673; // TOP 10 location report Export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d = 674; // Y2D report View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d_export = 675; // Y2D report Export
    /**
     * The Y2D date switch at 676 sits after its report and export pair (674, 675).
     */
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_y2d_date = 676; // Tab switch-over date
    /**
     * Four exports have no view-report code beside them and run unbroken from 677 to 680.
     */
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_device_export = 677; // Meeting device export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_zoom_client_export = 678; // Zoom client usage detail report export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_zoom_client_feedback_export = 679; // Zoom client feedback event report export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_top10_participants_export = 680; // TOP 10 participants export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_issues = 681; // Meeting issues report View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_issues_export = 682; // Meeting issues report export
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_quality = 683; // Meeting quality report View Report
    int web_dashboard_v2_Interaction_event_name_dashboard_usage_data_meeting_quality_export = 684; // Meeting quality report export
    /**
     * The live meetings codes run 685 to 692: search type, search, advanced search, group by, add
     * filters, clear filters, clear quality settings, switch view.
     */
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_searchtype = 685; // Search type selection
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_search = 686; // Search confirmation
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_advanced_search = 687; // Hide/display advanced filter
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_groupby = 688; // Sorting item selection
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_add_filters = 689; // Add filter menu display
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_clear_filters = 690; // Clear Filter
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_clear_quality_settings = 691; // Resume Default
    int web_dashboard_v2_Interaction_event_name_meetings_live_new_switch_old_view = 692; // Toggle Old View Switch
    /**
     * The past meetings codes run 693 to 703. Order and date range come before the same search and
     * filter actions as the live list, and export precedes the switch view code.
     */
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_order = 693; // Sorting order selection
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_date_range = 694; // Time selection
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_searchtype = 695; // Search type selection
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_advanced_search = 696; // Hide/display advanced filter
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_groupby = 697; // Sorting item selection
    /**
     * Holds 699 but is declared above add_filters at 698, so reading down gives 697, 699, 698,
     * 700.
     */
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_search = 699; // Search confirmation
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_add_filters = 698; // Add filter menu display
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_clear_filters = 700; // Clear Filter
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_clear_quality_settings = 701; // Resume Default
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_export = 702; // Export report
    int web_dashboard_v2_Interaction_event_name_meetings_past_new_switch_old_view = 703; // Toggle Old View Switch
    // Webinars Live New
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_searchtype = 704; // Search type selection
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_search = 705; // Search confirmation
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_advanced_search = 706; // Hide/display advanced filter
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_groupby = 707; // Sorting item selection
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_add_filters = 708; // Add filter menu display
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_clear_filters = 709; // Clear Filter
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_clear_quality_settings = 710; // Resume Default
    int web_dashboard_v2_Interaction_event_name_webinars_live_new_switch_old_view = 711; // Toggle Old View Switch
    /**
     * The past webinars stretch runs 712 to 722. Unlike the meetings lines, add filters (717) is
     * declared before search (718), matching numeric order.
     */
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_order = 712; // Sorting order selection
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_date_range = 713; // Time selection
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_searchtype = 714; // Search type selection
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_advanced_search = 715; // Hide/display advanced filter
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_groupby = 716; // Sorting item selection
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_add_filters = 717; // Add filter menu display
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_search = 718; // Search confirmation
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_clear_filters = 719; // Clear Filter
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_clear_quality_settings = 720; // Resume Default
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_export = 721; // Export report
    /**
     * Last and largest code of the section. The next section starts at 723.
     */
    int web_dashboard_v2_Interaction_event_name_webinars_past_new_switch_old_view = 722; // Toggle Old View Switch

    // -- webinar_v2
    int webinar_v2_Interaction_event_name_add_production_studio_scene = 723; //webinar v2 添加production studio场景
    int webinar_v2_Interaction_event_name_add_webinar_resource_link = 724; //webinar v2 添加链接、图片、音频等共享文件
    int webinar_v2_Interaction_event_name_add_webinar_resource_document = 725; //webinar v2 添加webinar文档
    /**
     * Simulive and backstage share one code (726), so the value alone does not say which of the
     * two was turned on.
     */
    int webinar_v2_Interaction_event_name_enable_webinar_simulive_or_backstage = 726; //webinar v2 webinar启用simulive或者backstage
    /**
     * Last code of this short section, followed by the next section's first code at 728.
     */
    int webinar_v2_Interaction_event_name_free_trial_click_event_portal = 727; //Zoom Events 链接页面试用按钮被点击

    // -- whiteboard_v2
    int whiteboard_v2_Interaction_event_name_add_card = 728; //Card添加
    int whiteboard_v2_Interaction_event_name_update_card = 729; //Card更新
    int whiteboard_v2_Interaction_event_name_add_chart = 730; //Chart添加
    int whiteboard_v2_Interaction_event_name_update_chart = 731; //Chart更新
    /**
     * Add comment takes 732, but its update partner is 810, declared on the next line. Without it,
     * the add/update pairs would run unbroken.
     */
    int whiteboard_v2_Interaction_event_name_add_comment = 732; //Comment添加
    /**
     * Holds 810, which lies between select_version_panel at 809 and add_img at 811. The next free
     * value after that area is not one past the line above.
     */
    int whiteboard_v2_Interaction_event_name_update_comment = 810; //Comment更新
    /**
     * Because the comment update moved to 810, from connector onward each add code is odd and its
     * update is the next even number: 733/734 through 759/760. Before it the parity was reversed
     * (728/729, 730/731).
     */
    int whiteboard_v2_Interaction_event_name_add_connector = 733; //连接线添加
    int whiteboard_v2_Interaction_event_name_update_connector = 734; //连接线更新
    int whiteboard_v2_Interaction_event_name_add_embed = 735; //Embed添加
    int whiteboard_v2_Interaction_event_name_update_embed = 736; //Embed更新
    int whiteboard_v2_Interaction_event_name_add_frame = 737; //画框添加
    int whiteboard_v2_Interaction_event_name_update_frame = 738; //画框更新
    int whiteboard_v2_Interaction_event_name_add_kanban = 739; //Kanban添加
    int whiteboard_v2_Interaction_event_name_update_kanban = 740; //Kanban更新
    /**
     * Line add and update take 741 and 742. They are separate from select_line at 765, which
     * records the toolbar button, not an object change.
     */
    int whiteboard_v2_Interaction_event_name_add_line = 741; //任意线添加
    int whiteboard_v2_Interaction_event_name_update_line = 742; //任意线更新
    int whiteboard_v2_Interaction_event_name_add_mindmap = 743; //Mindmap添加
    int whiteboard_v2_Interaction_event_name_update_mindmap = 744; //Mindmap更新
    int whiteboard_v2_Interaction_event_name_add_obj = 745; //Obj添加
    int whiteboard_v2_Interaction_event_name_update_obj = 746; //Obj更新
    int whiteboard_v2_Interaction_event_name_add_pen = 747; //Pen添加
    int whiteboard_v2_Interaction_event_name_update_pen = 748; //Pen更新
    int whiteboard_v2_Interaction_event_name_add_shape = 749; //Shape添加
    int whiteboard_v2_Interaction_event_name_update_shape = 750; //Shape更新
    int whiteboard_v2_Interaction_event_name_add_sticky = 751; //Sticky添加
    int whiteboard_v2_Interaction_event_name_update_sticky = 752; //Sticky更新
    int whiteboard_v2_Interaction_event_name_add_table = 753; //表格添加
    int whiteboard_v2_Interaction_event_name_update_table = 754; //表格更新
    int whiteboard_v2_Interaction_event_name_add_textbox = 755; //Textbox添加
    int whiteboard_v2_Interaction_event_name_update_textbox = 756; //Textbox更新
    /**
     * Upload add and update are 757 and 758. The toolbar upload button is 770.
     */
    int whiteboard_v2_Interaction_event_name_add_upload = 757; //资源上传
    int whiteboard_v2_Interaction_event_name_update_upload = 758; //资源更新
    /**
     * The misc pair (759, 760) closes the add/update run. The separate select_misc is 827.
     */
    int whiteboard_v2_Interaction_event_name_add_misc = 759; //其他元素添加
    int whiteboard_v2_Interaction_event_name_update_misc = 760; //其他元素更新
    /**
     * Conversion success and failure are 761 and 762, failure being success plus 1.
     */
    int whiteboard_v2_Interaction_event_name_convert_file_success = 761; //图表（xlsx、xls）转换ppt上板成功
    int whiteboard_v2_Interaction_event_name_convert_file_fail = 762; //图表（xlsx、xls）转换ppt上板失败
    int whiteboard_v2_Interaction_event_name_select_pen = 763; //选择协作工具area最外层的pen素材按钮
    int whiteboard_v2_Interaction_event_name_select_shape = 764; //选择协作工具area最外层的shape按钮
    int whiteboard_v2_Interaction_event_name_select_line = 765; //选择协作工具area最外层的line按钮
    int whiteboard_v2_Interaction_event_name_select_text = 766; //选择协作工具area最外层的text按钮
    int whiteboard_v2_Interaction_event_name_select_sticky = 767; //选择协作工具area最外层的sticky按钮
    int whiteboard_v2_Interaction_event_name_select_comment = 768; //选择协作工具area最外层的comment按钮
    int whiteboard_v2_Interaction_event_name_select_frame = 769; //选择协作工具area最外层的frame按钮
    int whiteboard_v2_Interaction_event_name_select_upload = 770; //选择协作工具area最外层的upload按钮
    int whiteboard_v2_Interaction_event_name_select_emoji = 771; //选择协作工具area最外层的emoji按钮
    int whiteboard_v2_Interaction_event_name_select_card = 772; //选择协作工具area最外层的card按钮
    int whiteboard_v2_Interaction_event_name_selct_codeblock = 773; //选择协作工具area最外层的codeblock按钮
    int whiteboard_v2_Interaction_event_name_select_embed = 774; //选择协作工具area最外层的embed按钮
    int whiteboard_v2_Interaction_event_name_select_kanban = 775; //选择协作工具area最外层的kanban按钮
    int whiteboard_v2_Interaction_event_name_select_mindmap = 776; //选择协作工具area最外层的mindmap按钮
    int whiteboard_v2_Interaction_event_name_select_quickactions = 777; //选择协作工具area最外层的quickactions按钮
    int whiteboard_v2_Interaction_event_name_select_table = 778; //选择协作工具area最外层的table按钮
    int whiteboard_v2_Interaction_event_name_select_asana = 779; //选择协作工具area最外层的asana按钮
    int whiteboard_v2_Interaction_event_name_select_azure = 780; //选择协作工具area最外层的azure按钮
    int whiteboard_v2_Interaction_event_name_select_jira = 781; //选择协作工具area最外层的jira按钮
    /**
     * The select_ codes from 779 to 782 are toolbar buttons for integrations and the assistant.
     * Their later update codes, 828 and 829, are far from them.
     */
    int whiteboard_v2_Interaction_event_name_select_aic = 782; //选择协作工具area最外层的aic按钮
    int whiteboard_v2_Interaction_event_name_select_undo = 783; //选择协作工具area最外层的undo按钮
    int whiteboard_v2_Interaction_event_name_select_redo = 784; //选择协作工具area最外层的redo按钮
    int whiteboard_v2_Interaction_event_name_select_delete = 785; //选择协作工具area最外层的delete按钮
    int whiteboard_v2_Interaction_event_name_select_grab = 786; //选择协作工具area最外层的grab按钮
    int whiteboard_v2_Interaction_event_name_select_minimap = 787; //选择协作工具area最外层的minimap按钮
    /**
     * The three zoom buttons run zoom in 788, zoom out 789 and reset 790.
     */
    int whiteboard_v2_Interaction_event_name_select_zoomin = 788; //选择协作工具area最外层的zoomin按钮
    int whiteboard_v2_Interaction_event_name_select_zoomout = 789; //选择协作工具area最外层的zoomout按钮
    int whiteboard_v2_Interaction_event_name_select_zoom_reset = 790; //选择协作工具area最外层的zoom_reset按钮
    int whiteboard_v2_Interaction_event_name_select_page_panel = 791; //选择协作工具area最外层的page_panel按钮
    int whiteboard_v2_Interaction_event_name_select_dashboard = 792; //选择协作工具area最外层的dashboard按钮
    int whiteboard_v2_Interaction_event_name_select_whiteboard = 793; //选择协作工具area最外层的whiteboard按钮
    int whiteboard_v2_Interaction_event_name_select_view = 794; //选择协作工具area最外层的view按钮
    int whiteboard_v2_Interaction_event_name_select_find = 795; //选择协作工具area最外层的find按钮
    int whiteboard_v2_Interaction_event_name_select_export = 796; //选择协作工具area最外层的export按钮
    int whiteboard_v2_Interaction_event_name_select_help = 797; //选择协作工具area最外层的help按钮
    int whiteboard_v2_Interaction_event_name_select_feedback = 798; //选择协作工具area最外层的feedback按钮
    int whiteboard_v2_Interaction_event_name_select_about = 799; //选择协作工具area最外层的about按钮
    int whiteboard_v2_Interaction_event_name_select_laser = 800; //选择协作工具area最外层的laser按钮
    int whiteboard_v2_Interaction_event_name_select_comment_panel = 801; //选择协作工具area最外层的comment_panel按钮
    int whiteboard_v2_Interaction_event_name_select_presentation = 802; //选择协作工具area最外层的presentation按钮
    int whiteboard_v2_Interaction_event_name_select_private_mode = 803; //选择协作工具area最外层的private_mode按钮
    int whiteboard_v2_Interaction_event_name_select_timer = 804; //选择协作工具area最外层的timer按钮
    int whiteboard_v2_Interaction_event_name_select_voting = 805; //选择协作工具area最外层的voting按钮
    int whiteboard_v2_Interaction_event_name_select_alleyesonme = 806; //选择协作工具area最外层的alleyesonme按钮
    int whiteboard_v2_Interaction_event_name_select_facepile = 807; //选择协作工具area最外层的facepile按钮
    int whiteboard_v2_Interaction_event_name_select_share_panel = 808; //选择协作工具area最外层的share_panel按钮
    /**
     * Ends the select_ run at 809. The next value, 810, belongs to update_comment near the top of
     * the section.
     */
    int whiteboard_v2_Interaction_event_name_select_version_panel = 809; //选择协作工具area最外层的version_panel按钮
    /**
     * Image add and update take 811 and 812, resuming the add/update layout after the select_ run.
     */
    int whiteboard_v2_Interaction_event_name_add_img = 811; //Img添加
    int whiteboard_v2_Interaction_event_name_update_img = 812; //Img更新
    /**
     * Adding a template (813) and selecting one from the library (814) are separate codes.
     */
    int whiteboard_v2_Interaction_event_name_add_template = 813; //应用模板添加
    int whiteboard_v2_Interaction_event_name_select_template = 814; //选择模板库模板
    /**
     * Color and stroke defaults are adjacent (815, 816).
     */
    int whiteboard_v2_Interaction_event_name_select_color = 815; //使用默认颜色
    int whiteboard_v2_Interaction_event_name_select_stroke = 816; //使用默认笔触
    int whiteboard_v2_Interaction_event_name_select_upgrade = 817; //问界升级
    int whiteboard_v2_Interaction_event_name_select_more = 818; //问界更多特性
    /**
     * The codes from 817 to 824 are single actions with no add/update pairing.
     */
    int whiteboard_v2_Interaction_event_name_select_report = 819; //举报
    int whiteboard_v2_Interaction_event_name_select_follow = 820; //跟屏
    int whiteboard_v2_Interaction_event_name_select_open_browser = 821; //浏览器
    int whiteboard_v2_Interaction_event_name_select_duplicate = 822; //复制
    int whiteboard_v2_Interaction_event_name_select_cloud = 823; //云盘
    int whiteboard_v2_Interaction_event_name_select_cursors = 824; //光标
    /**
     * Adding quick actions is 825, separate from the toolbar button select_quickactions at 777.
     */
    int whiteboard_v2_Interaction_event_name_add_quickactions = 825; //quickactions添加
    int whiteboard_v2_Interaction_event_name_select_profile = 826; //点击Profile
    /**
     * Misc selection (827) is separate from add_misc (759) and update_misc (760).
     */
    int whiteboard_v2_Interaction_event_name_select_misc = 827; //Misc选择
    int whiteboard_v2_Interaction_event_name_update_aic = 828; //AIC更新
    /**
     * The section ends with two update_ codes at 828 and 829 that have no add_ counterpart in the
     * section, and 829 is its largest value.
     */
    int whiteboard_v2_Interaction_event_name_update_jira = 829; //JIRA更新

    // -- workforce_management_v2
    int workforce_management_v2_Interaction_event_name_page_view = 830;
    int workforce_management_v2_Interaction_event_name_page_exit = 831;
    /**
     * Filter applied and cleared (832, 833), sort (834) and the two pagination codes (835, 836)
     * form one unbroken run of list controls.
     */
    int workforce_management_v2_Interaction_event_name_filter_applied = 832;
    int workforce_management_v2_Interaction_event_name_filter_cleared = 833;
    int workforce_management_v2_Interaction_event_name_sort_applied = 834;
    int workforce_management_v2_Interaction_event_name_pagination = 835;
    int workforce_management_v2_Interaction_event_name_pagination_page_size_changed = 836;
    /**
     * Bulk action, timezone, search and button clicks run 837 to 840, with view_schedule at 841
     * after them.
     */
    int workforce_management_v2_Interaction_event_name_bulk_action_initiated = 837;
    int workforce_management_v2_Interaction_event_name_timezone_changed = 838;
    int workforce_management_v2_Interaction_event_name_search = 839;
    int workforce_management_v2_Interaction_event_name_button_clicked = 840;
    int workforce_management_v2_Interaction_event_name_view_schedule = 841;
    /**
     * The schedule_generation codes run 842 to 850. Each modal open code is numbered just before
     * its action: duplicate modal 842, create modal 845, overwrite modal 847.
     */
    int workforce_management_v2_Interaction_event_name_schedule_generation_open_duplicate_schedule_modal = 842;
    int workforce_management_v2_Interaction_event_name_schedule_generation_delete_schedule = 843;
    int workforce_management_v2_Interaction_event_name_schedule_generation_duplicate_schedule = 844;
    int workforce_management_v2_Interaction_event_name_schedule_generation_open_create_schedule_modal = 845;
    int workforce_management_v2_Interaction_event_name_schedule_generation_create_schedule = 846;
    /**
     * The overwrite stretch covers 847 to 850: open modal, overwrite, cancel, back.
     */
    int workforce_management_v2_Interaction_event_name_schedule_generation_open_overwrite_conflicting_schedules_modal = 847;
    int workforce_management_v2_Interaction_event_name_schedule_generation_overwrite_conflicting_schedules = 848;
    int workforce_management_v2_Interaction_event_name_schedule_generation_cancel_overwrite_conflicting_schedules = 849;
    int workforce_management_v2_Interaction_event_name_schedule_generation_overwrite_conflicting_schedules_back = 850;
    /**
     * The schedules_ day-level actions start at 851 and run to optimize at 856, before the
     * activity codes at 857 and 858.
     */
    int workforce_management_v2_Interaction_event_name_schedules_change_day = 851; //切换日期
    int workforce_management_v2_Interaction_event_name_schedules_cancel = 852; //取消
    int workforce_management_v2_Interaction_event_name_schedules_save = 853; //保存
    int workforce_management_v2_Interaction_event_name_schedules_publish = 854; //发布
    int workforce_management_v2_Interaction_event_name_schedules_open_publish_modal = 855; //打开发布弹窗
    int workforce_management_v2_Interaction_event_name_schedules_optimize = 856; //点击优化
    /**
     * Opening the create-activity drawer (857) comes directly before creating the activity (858).
     */
    int workforce_management_v2_Interaction_event_name_activities_open_create_activity_drawer = 857; //打开创建自定义活动的抽屉
    int workforce_management_v2_Interaction_event_name_activities_create_activity = 858; //创建自定义活动
    int workforce_management_v2_Interaction_event_name_schedule_bulk_activity_navigation = 859; //批量活动弹窗中切换活动
    /**
     * The work-rules violations drawer opens at 860 and closes at 861, with agent expand at 862.
     */
    int workforce_management_v2_Interaction_event_name_schedules_open_work_rules_violations_drawer = 860; //打开Work rules violations drawer
    int workforce_management_v2_Interaction_event_name_schedules_close_work_rules_violations_drawer = 861; //关闭Work rules violations drawer
    int workforce_management_v2_Interaction_event_name_schedules_work_rules_violations_expand_agent = 862; //展开Work rules violations中的员工
    /**
     * Dynamic sort disable (863) is numbered before enable (864).
     */
    int workforce_management_v2_Interaction_event_name_schedules_disable_dynamic_sort = 863; //投影视图中关闭动态排序
    int workforce_management_v2_Interaction_event_name_schedules_enable_dynamic_sort = 864; //投影视图中打开动态排序
    /**
     * These two lines hold one code each for a two-state toggle (865, 866), so the value alone
     * does not carry which state was chosen.
     */
    int workforce_management_v2_Interaction_event_name_schedules_show_hide_activity_details = 865; //pro版中展示||隐藏活动时长详情
    int workforce_management_v2_Interaction_event_name_schedules_pin_unpin_agent = 866; //pin||unpin员工
    /**
     * Copy, paste and clear of a day run 867 to 869.
     */
    int workforce_management_v2_Interaction_event_name_schedules_copy_day = 867; //复制某天的scheduling，并替换其他所有天数的scheduling
    int workforce_management_v2_Interaction_event_name_schedules_paste_day = 868; //粘贴日期
    int workforce_management_v2_Interaction_event_name_schedules_clear_day = 869; //清除某天的scheduling
    /**
     * Opening the history drawer (870) comes right before restore-and-save (871).
     */
    int workforce_management_v2_Interaction_event_name_schedules_open_history_drawer = 870; //打开历史drawer
    int workforce_management_v2_Interaction_event_name_schedules_restore_and_save = 871; //在历史drawer中restore and save一个指定版本
    /**
     * The activity edits run 872 to 879 in the order add, drop, move, resize, edit, delete,
     * pin/unpin, lock/unlock.
     */
    int workforce_management_v2_Interaction_event_name_schedules_add_activity = 872; //添加一个活动
    int workforce_management_v2_Interaction_event_name_schedules_drop_activity = 873; //拖拽添加一个活动
    int workforce_management_v2_Interaction_event_name_schedules_move_activity = 874;  //移动一个活动
    int workforce_management_v2_Interaction_event_name_schedules_resize_activity = 875; //改变一个活动的大小
    int workforce_management_v2_Interaction_event_name_schedules_edit_activity = 876;    //编辑一个活动
    int workforce_management_v2_Interaction_event_name_schedules_delete_activity = 877;  //删除一个活动
    int workforce_management_v2_Interaction_event_name_schedules_pin_unpin_activity = 878; //pin||unpin一个活动
    int workforce_management_v2_Interaction_event_name_schedules_lock_unlock_activity = 879; //lock||unlock一个活动
    /**
     * Setting and removing a default activity are 880 and 881.
     */
    int workforce_management_v2_Interaction_event_name_schedules_set_default_shift_activity_activity = 880; //设置活动为默认活动
    int workforce_management_v2_Interaction_event_name_schedules_delete_default_shift_activity_activity = 881; //删除默认活动
    /**
     * Opening the unsaved-changes modal is 882 and discarding 883. Closing that modal is 966, near
     * the end of the section.
     */
    int workforce_management_v2_Interaction_event_name_schedules_open_unsaved_changes_modal = 882; //退出包括有修改内容
    int workforce_management_v2_Interaction_event_name_schedules_discard_unsaved_changes = 883; //selder退出包括修改内容的view
    /**
     * The whats_new codes run 884 to 888, with opening the feature clip at 887 and closing it at
     * 888.
     */
    int workforce_management_v2_Interaction_event_name_whats_new_expand_feature = 884; //打开whats new抽屉中单个feature的description
    int workforce_management_v2_Interaction_event_name_whats_new_expand_all_features = 885; //展开whats new抽屉中所有feature
    int workforce_management_v2_Interaction_event_name_whats_new_view_library_button = 886; //view feature library
    int workforce_management_v2_Interaction_event_name_whats_new_open_feature_clip_modal = 887; //view feature clip
    int workforce_management_v2_Interaction_event_name_whats_new_close_feature_clip_modal = 888; //关闭 feature clip
    /**
     * The forecast tab codes come in view/page_load pairs: 889/890, 891/892, 893/894. Page load is
     * always the view code plus 1 in these three.
     */
    int workforce_management_v2_Interaction_event_name_view_forecast_tab = 889;
    int workforce_management_v2_Interaction_event_name_page_load_forecast_tab = 890;
    int workforce_management_v2_Interaction_event_name_view_forecast_profiles_tab = 891;
    int workforce_management_v2_Interaction_event_name_page_load_forecast_profiles_tab = 892;
    int workforce_management_v2_Interaction_event_name_view_imported_data_tab = 893;
    int workforce_management_v2_Interaction_event_name_page_load_imported_data_tab = 894;
    /**
     * Forecast creation runs 895 to 900: view options, begin, clear filter, create, update, update
     * existing long-term.
     */
    int workforce_management_v2_Interaction_event_name_view_create_forecast_options_cta = 895;
    int workforce_management_v2_Interaction_event_name_begin_forecast_creation_cta = 896;
    int workforce_management_v2_Interaction_event_name_clear_view_forecast_filter = 897;
    int workforce_management_v2_Interaction_event_name_create_forecast = 898;
    int workforce_management_v2_Interaction_event_name_update_forecast = 899;
    int workforce_management_v2_Interaction_event_name_update_existing_long_term_forecast = 900;
    /**
     * The scheduling-group forecast codes run 901 to 905; include and exclude are the adjacent
     * pair 904 and 905.
     */
    int workforce_management_v2_Interaction_event_name_view_add_scheduling_group_forecast_options = 901;
    int workforce_management_v2_Interaction_event_name_add_scheduling_group_forecast_modal = 902;
    int workforce_management_v2_Interaction_event_name_remove_scheduling_group_forecast = 903;
    int workforce_management_v2_Interaction_event_name_include_scheduling_group_forecast = 904;
    int workforce_management_v2_Interaction_event_name_exclude_scheduling_group_forecast = 905;
    /**
     * Generating a forecast (906) through generating staffing for it (914) form one run, with the
     * edit, save and cancel codes at 911 to 913.
     */
    int workforce_management_v2_Interaction_event_name_generate_forecast = 906;
    int workforce_management_v2_Interaction_event_name_view_historical_data_for_forecast = 907;
    int workforce_management_v2_Interaction_event_name_view_hourly_patter_breakdown_for_forecast = 908;
    int workforce_management_v2_Interaction_event_name_view_forecast_metrics_options = 909;
    int workforce_management_v2_Interaction_event_name_view_forecast_aggregated = 910;
    int workforce_management_v2_Interaction_event_name_edit_generated_forecast = 911;
    int workforce_management_v2_Interaction_event_name_save_edit_forecast_changes = 912;
    int workforce_management_v2_Interaction_event_name_cancel_edit_forecast_changes = 913;
    int workforce_management_v2_Interaction_event_name_generate_staffing_for_forecast = 914;
    /**
     * The two rta views are adjacent, 915 and 916.
     */
    int workforce_management_v2_Interaction_event_name_view_scheduled_agents_rta = 915;
    int workforce_management_v2_Interaction_event_name_view_ooa_agents_rta = 916;
    /**
     * The agent click codes run 917 to 920 in the order ooo request, schedule change request, swap
     * request, activity.
     */
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_click = 917;
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_click = 918;
    int workforce_management_v2_Interaction_event_name_agent_schedule_swap_request_click = 919;
    int workforce_management_v2_Interaction_event_name_agent_activity_click = 920;
    /**
     * The agent ooo request codes run 921 to 926: open new, close new, submit, open existing,
     * close existing, cancel. The schedule change and swap request codes reuse that layout six
     * higher, so ooo submit 923 → change submit 929 → swap submit 935.
     */
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_open_drawer_new = 921;
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_close_drawer_new = 922;
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_submit = 923;
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_open_drawer_existing = 924;
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_close_drawer_existing = 925;
    int workforce_management_v2_Interaction_event_name_agent_ooo_request_cancel = 926;
    /**
     * Agent schedule change request codes, 927 to 932, each being the matching ooo code plus 6.
     */
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_open_drawer_new = 927;
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_close_drawer_new = 928;
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_submit = 929;
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_open_drawer_existing = 930;
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_close_drawer_existing = 931;
    int workforce_management_v2_Interaction_event_name_agent_schedule_change_request_cancel = 932;
    /**
     * Agent swap request codes, 933 to 938, in the same six-step layout. Comment, accept and
     * reject follow at 939 to 941 and have no ooo or change counterparts.
     */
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
     * Supervisor ooo codes run 942 to 948: open, close, approve, decline, cancel, waitlist,
     * comment. That is seven, two more than the change and swap layouts.
     */
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_open_drawer = 942;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_close_drawer = 943;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_approve = 944;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_decline = 945;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_cancel = 946;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_waitlist = 947;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_comment = 948;
    /**
     * Supervisor change request codes run 949 to 953. The swap codes below repeat open, close,
     * approve, decline, comment at plus 5, so 949 → 954 and 953 → 958.
     */
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_open_drawer = 949;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_close_drawer = 950;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_approve = 951;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_decline = 952;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_comment = 953;
    /**
     * Supervisor swap request codes, 954 to 958, each being the change code plus 5.
     */
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_open_drawer = 954;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_close_drawer = 955;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_approve = 956;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_decline = 957;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_comment = 958;
    /**
     * The automation-rule codes run 959 to 965: open and close drawer, then create, update,
     * delete, activate, deactivate.
     */
    int workforce_management_v2_Interaction_event_name_automation_rule_open_drawer = 959;
    int workforce_management_v2_Interaction_event_name_automation_rule_close_drawer = 960;
    int workforce_management_v2_Interaction_event_name_automation_rule_create = 961;
    int workforce_management_v2_Interaction_event_name_automation_rule_update = 962;
    int workforce_management_v2_Interaction_event_name_automation_rule_delete = 963;
    int workforce_management_v2_Interaction_event_name_automation_rule_activate = 964;
    int workforce_management_v2_Interaction_event_name_automation_rule_deactivate = 965;
    /**
     * Closing the unsaved-changes modal is 966, far from opening it at 882 and discarding at 883.
     */
    int workforce_management_v2_Interaction_event_name_schedules_close_unsaved_changes_modal = 966;
    /**
     * Bulk supervisor ooo codes run 967 to 971 in the order approve, decline, waitlist, comment,
     * cancel. That order differs from the single ooo codes, where cancel precedes waitlist.
     */
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_approve = 967;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_decline = 968;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_waitlist = 969;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_comment = 970;
    int workforce_management_v2_Interaction_event_name_supervisor_ooo_request_bulk_cancel = 971;
    /**
     * Bulk change request codes run 972 to 974, and the bulk swap codes below are each these plus
     * 3 (972 → 975, 974 → 977).
     */
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_approve = 972;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_decline = 973;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_change_request_bulk_comment = 974;
    /**
     * Bulk swap request codes, 975 to 977: approve, decline, comment.
     */
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_approve = 975;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_decline = 976;
    int workforce_management_v2_Interaction_event_name_supervisor_schedule_swap_request_bulk_comment = 977;
    /**
     * Last and largest code of the section. Bulk rule delete (978) is separate from single rule
     * delete at 963.
     */
    int workforce_management_v2_Interaction_event_name_automation_rule_bulk_delete = 978;

    // -- zoom_billing_v2
    int zoom_billing_v2_Interaction_event_name_manage = 980;
    /**
     * Holds 979, the section's lowest value and one past the previous section's 978, though it is
     * on the second line.
     */
    int zoom_billing_v2_Interaction_event_name_cancel = 979;
    int zoom_billing_v2_Interaction_event_name_keep_plan = 982;
    /**
     * Holds 981, below keep_plan at 982 on the line above.
     */
    int zoom_billing_v2_Interaction_event_name_confirm_cancellation = 981;
    int zoom_billing_v2_Interaction_event_name_dispute_charges = 983;
    int zoom_billing_v2_Interaction_event_name_switch_plan = 984;
    /**
     * Holds 986. The next line holds 985, so get_offer and pause_plan are another swapped pair.
     */
    int zoom_billing_v2_Interaction_event_name_get_offer = 986;
    int zoom_billing_v2_Interaction_event_name_pause_plan = 985;
    /**
     * Last and largest code of the section; the next section's lowest value is 988.
     */
    int zoom_billing_v2_Interaction_event_name_switch_to_monthly = 987;

    // -- zoom_docs_v2
    int zoom_docs_v2_Interaction_event_name_app_enter = 989;
    int zoom_docs_v2_Interaction_event_name_app_exit = 990;
    /**
     * Holds 988, the section's lowest value, though it is on the third line. The two lines above
     * hold 989 and 990.
     */
    int zoom_docs_v2_Interaction_event_name_page_view = 988;
    int zoom_docs_v2_Interaction_event_name_meeting_list_viewed = 991;
    /**
     * Holds 993, with 992 on the next line. Meeting detail is numerically first even though the
     * file click is declared first.
     */
    int zoom_docs_v2_Interaction_event_name_click_file_of_meeting = 993;
    int zoom_docs_v2_Interaction_event_name_show_meeting_detail = 992;
    /**
     * Holds 995, with 994 on the next line. The drive-specific summary-for-all code is 1365, far
     * below.
     */
    int zoom_docs_v2_Interaction_event_name_click_personal_summary_doc = 995;
    int zoom_docs_v2_Interaction_event_name_click_summary_for_all = 994;
    /**
     * Creation and sharing come as window/summary pairs: create 996/997, share 998/999.
     */
    int zoom_docs_v2_Interaction_event_name_create_window_view = 996;
    int zoom_docs_v2_Interaction_event_name_create_summary_doc = 997;
    int zoom_docs_v2_Interaction_event_name_share_window_view = 998;
    int zoom_docs_v2_Interaction_event_name_share_summary_doc = 999;
    int zoom_docs_v2_Interaction_event_name_click_send_by = 1000;
    int zoom_docs_v2_Interaction_event_name_doc_page_reaction_notify_clicked = 1001;
    /**
     * The shared-folder codes run 1002 to 1011, with the three create steps at 1002 to 1004 and
     * the three add-tab steps at 1006 to 1008.
     */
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
    /**
     * Opening the template modal is 1012. The other doc_templ_ codes are scattered at 1027, 1227
     * to 1231 and 1232.
     */
    int zoom_docs_v2_Interaction_event_name_doc_templ_open_template_modal = 1012;
    int zoom_docs_v2_Interaction_event_name_meeting_open_in_docs = 1013;
    /**
     * The summary regenerate codes run 1014 to 1017 in the order created, cancel, save, clicked,
     * so the click is numbered last.
     */
    int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_created = 1014;
    int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_cancel = 1015;
    int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_save = 1016;
    int zoom_docs_v2_Interaction_event_name_meeting_summary_regenerate_clicked = 1017;
    /**
     * View more and view less are adjacent (1018, 1019).
     */
    int zoom_docs_v2_Interaction_event_name_meeting_summary_view_more = 1018;
    int zoom_docs_v2_Interaction_event_name_meeting_summary_view_less = 1019;
    int zoom_docs_v2_Interaction_event_name_app_create_database = 1020;
    int zoom_docs_v2_Interaction_event_name_app_create_doc = 1021;
    /**
     * Holds 1022. The next line holds 1024, and 1023 is declared at the end of the section as
     * sdk_editor_open.
     */
    int zoom_docs_v2_Interaction_event_name_app_create_page = 1022;
    /**
     * The notification codes run 1024 to 1026. Their sidebar and item counterparts later (1237 to
     * 1240) are different values.
     */
    int zoom_docs_v2_Interaction_event_name_app_notification_panel_menu_action = 1024;
    int zoom_docs_v2_Interaction_event_name_app_notification_item_click = 1025;
    int zoom_docs_v2_Interaction_event_name_app_notification_item_menu_action = 1026;
    int zoom_docs_v2_Interaction_event_name_doc_templ_create_blank_doc = 1027;
    /**
     * Template banner codes run 1028 to 1032: show, then close, all, use, preview buttons.
     */
    int zoom_docs_v2_Interaction_event_name_show_template_banner = 1028;
    int zoom_docs_v2_Interaction_event_name_template_banner_close_btn_clicked = 1029;
    int zoom_docs_v2_Interaction_event_name_template_banner_all_btn_clicked = 1030;
    int zoom_docs_v2_Interaction_event_name_template_banner_use_btn_clicked = 1031;
    int zoom_docs_v2_Interaction_event_name_template_banner_preview_btn_clicked = 1032;
    /**
     * Guided tour codes run 1033 to 1040. Show is first, and the six button clicks plus the entry
     * click follow.
     */
    int zoom_docs_v2_Interaction_event_name_show_guided_tour = 1033;
    int zoom_docs_v2_Interaction_event_name_guided_tour_close_btn_clicked = 1034;
    int zoom_docs_v2_Interaction_event_name_guided_tour_explore_btn_clicked = 1035;
    int zoom_docs_v2_Interaction_event_name_guided_tour_entry_clicked = 1036;
    int zoom_docs_v2_Interaction_event_name_guided_tour_start_btn_clicked = 1037;
    int zoom_docs_v2_Interaction_event_name_guided_tour_next_btn_clicked = 1038;
    int zoom_docs_v2_Interaction_event_name_guided_tour_dismiss_btn_clicked = 1039;
    int zoom_docs_v2_Interaction_event_name_guided_tour_done_btn_clicked = 1040;
    /**
     * Start-with display (1041) and the two new-feature tip codes (1042, 1043) come before the
     * comment menus.
     */
    int zoom_docs_v2_Interaction_event_name_start_with_display = 1041;
    int zoom_docs_v2_Interaction_event_name_new_feature_show_tip = 1042;
    int zoom_docs_v2_Interaction_event_name_new_feature_click_tip = 1043;
    /**
     * These four comment_ click codes (1044 to 1047) are separate from the doc_comment_ codes at
     * 1173 to 1188 and 1324 to 1325.
     */
    int zoom_docs_v2_Interaction_event_name_comment_textmenu_click = 1044;
    int zoom_docs_v2_Interaction_event_name_comment_popmenu_click = 1045;
    int zoom_docs_v2_Interaction_event_name_comment_blockmenu_click = 1046;
    int zoom_docs_v2_Interaction_event_name_comment_bubble_click = 1047;
    /**
     * Long-press codes run 1048 to 1052, and the double-click codes follow directly at 1053 to
     * 1055.
     */
    int zoom_docs_v2_Interaction_event_name_inline_embed_long_press = 1048;
    int zoom_docs_v2_Interaction_event_name_paragraph_end_long_press = 1049;
    int zoom_docs_v2_Interaction_event_name_text_long_press = 1050;
    int zoom_docs_v2_Interaction_event_name_table_cell_long_press = 1051;
    int zoom_docs_v2_Interaction_event_name_block_long_press = 1052;
    int zoom_docs_v2_Interaction_event_name_text_double_click = 1053;
    int zoom_docs_v2_Interaction_event_name_link_blot_double_click = 1054;
    int zoom_docs_v2_Interaction_event_name_table_cell_text_double_click = 1055;
    int zoom_docs_v2_Interaction_event_name_textual_block_click = 1056;
    /**
     * The scroll-to-select codes go left then right, table at 1057/1058 and block at 1059/1060.
     */
    int zoom_docs_v2_Interaction_event_name_scroll_left_to_select_table = 1057;
    int zoom_docs_v2_Interaction_event_name_scroll_right_to_select_table = 1058;
    int zoom_docs_v2_Interaction_event_name_scroll_left_to_select_block = 1059;
    int zoom_docs_v2_Interaction_event_name_scroll_right_to_select_block = 1060;
    int zoom_docs_v2_Interaction_event_name_mobile_link_preview_click = 1061;
    int zoom_docs_v2_Interaction_event_name_unsupported_file_click = 1062;
    /**
     * Drag to select text (1063) and drag to select a table cell (1064) are adjacent.
     */
    int zoom_docs_v2_Interaction_event_name_drag_to_select_text = 1063;
    int zoom_docs_v2_Interaction_event_name_drag_to_select_table_cell = 1064;
    /**
     * Folder creation has three codes in this section: app_create_folder 1065, folder_create 1233
     * and drive_folder_created 1394.
     */
    int zoom_docs_v2_Interaction_event_name_app_create_folder = 1065;
    int zoom_docs_v2_Interaction_event_name_app_create_space = 1066;
    int zoom_docs_v2_Interaction_event_name_app_open_in_homepage = 1067;
    int zoom_docs_v2_Interaction_event_name_app_import_show_dialog = 1068;
    /**
     * Top toolbar codes run 1069 to 1072: visible, invisible, click2show, click2hide.
     */
    int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_visible = 1069;
    int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_invisible = 1070;
    int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_click2show = 1071;
    int zoom_docs_v2_Interaction_event_name_doc_top_toolbar_click2hide = 1072;
    int zoom_docs_v2_Interaction_event_name_doc_block_plus_click = 1073;
    /**
     * The slash-menu codes run 1074 to 1076, between block plus (1073) and insert block (1077).
     */
    int zoom_docs_v2_Interaction_event_name_doc_slash_activate = 1074;
    int zoom_docs_v2_Interaction_event_name_doc_slash_search = 1075;
    int zoom_docs_v2_Interaction_event_name_doc_slash_quit_by_input = 1076;
    int zoom_docs_v2_Interaction_event_name_doc_insert_block = 1077;
    int zoom_docs_v2_Interaction_event_name_doc_command_action = 1078;
    int zoom_docs_v2_Interaction_event_name_doc_drag_complete = 1079;
    /**
     * The seven doc_ai_ entry-point codes run unbroken from 1080 to 1086, so a range check covers
     * every AI entry point listed here.
     */
    int zoom_docs_v2_Interaction_event_name_doc_ai_outline_entry = 1080;
    int zoom_docs_v2_Interaction_event_name_doc_ai_blank_shortcut = 1081;
    int zoom_docs_v2_Interaction_event_name_doc_ai_slash_entry = 1082;
    int zoom_docs_v2_Interaction_event_name_doc_ai_plus_entry = 1083;
    int zoom_docs_v2_Interaction_event_name_doc_ai_insert_entry = 1084;
    int zoom_docs_v2_Interaction_event_name_doc_ai_toolbar_entry = 1085;
    int zoom_docs_v2_Interaction_event_name_doc_ai_block_menu_entry = 1086;
    /**
     * From 1087 the generation code is odd and its revision partner is the next even number, for
     * prompt_tag, generate_width_meeting, generate, refine, switch, re_generate and reference. For
     * example, 1093 generate → 1094 revision generate.
     */
    int zoom_docs_v2_Interaction_event_name_doc_ai_generation_prompt_tag = 1087;
    int zoom_docs_v2_Interaction_event_name_doc_ai_revision_prompt_tag = 1088;
    /**
     * The two background codes, 1089 and 1090, sit between the prompt_tag pair and the
     * generate_width_meeting pair, taking the slot a generation/revision pair would otherwise
     * hold.
     */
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
    int zoom_docs_v2_Interaction_event_name_doc_ai_generation_re_generate = 1099;
    int zoom_docs_v2_Interaction_event_name_doc_ai_revision_re_generate = 1100;
    /**
     * Keep (1101) and use result (1102) are the two result choices, placed between re_generate and
     * reference.
     */
    int zoom_docs_v2_Interaction_event_name_doc_ai_keep = 1101;
    int zoom_docs_v2_Interaction_event_name_doc_ai_use_result = 1102;
    int zoom_docs_v2_Interaction_event_name_doc_ai_generation_reference = 1103;
    int zoom_docs_v2_Interaction_event_name_doc_ai_revision_reference = 1104;
    /**
     * Outline, generation, revision and stop run 1105 to 1108, separate from the entry points at
     * 1080 to 1086.
     */
    int zoom_docs_v2_Interaction_event_name_doc_ai_outline = 1105;
    int zoom_docs_v2_Interaction_event_name_doc_ai_generation = 1106;
    int zoom_docs_v2_Interaction_event_name_doc_ai_revision = 1107;
    int zoom_docs_v2_Interaction_event_name_doc_ai_stop = 1108;
    /**
     * Holds 1109. The next line holds 1111, and 1110 is declared near the end as get_started.
     */
    int zoom_docs_v2_Interaction_event_name_close = 1109;
    int zoom_docs_v2_Interaction_event_name_window_displayed = 1111;
    int zoom_docs_v2_Interaction_event_name_window_clicked = 1112;
    /**
     * The collaborator and link-access codes run 1113 to 1119, and copying the link follows at
     * 1120.
     */
    int zoom_docs_v2_Interaction_event_name_send_invite_to_collaborators = 1113;
    int zoom_docs_v2_Interaction_event_name_share_setting_popover = 1114;
    int zoom_docs_v2_Interaction_event_name_collaborator_role_change = 1115;
    int zoom_docs_v2_Interaction_event_name_recommended_user_clicked = 1116;
    int zoom_docs_v2_Interaction_event_name_collaborator_recommended_list_displayed = 1117;
    int zoom_docs_v2_Interaction_event_name_link_access_role_clicked = 1118;
    int zoom_docs_v2_Interaction_event_name_link_access_scope_clicked = 1119;
    /**
     * This copy_link is 1120, a different value from the search section's copy_link at 633.
     */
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
    /**
     * The AI panel codes run 1130 to 1146, from panel display through creating a doc from a
     * template.
     */
    int zoom_docs_v2_Interaction_event_name_ai_panel_displayed = 1130;
    int zoom_docs_v2_Interaction_event_name_ai_preset_action_clicked = 1131;
    int zoom_docs_v2_Interaction_event_name_ai_result_action = 1132;
    int zoom_docs_v2_Interaction_event_name_ai_input_mention = 1133;
    int zoom_docs_v2_Interaction_event_name_ai_click_ref = 1134;
    int zoom_docs_v2_Interaction_event_name_ai_send_propmpt = 1135;
    int zoom_docs_v2_Interaction_event_name_ai_instant_translate = 1136;
    int zoom_docs_v2_Interaction_event_name_ai_preset_prompt_clicked = 1137;
    /**
     * Sentence completion show and apply are 1138 and 1139. The grammar view, apply and ignore
     * codes follow at 1140 to 1142.
     */
    int zoom_docs_v2_Interaction_event_name_ai_sentence_completion_show = 1138;
    int zoom_docs_v2_Interaction_event_name_ai_sentence_completion_apply = 1139;
    int zoom_docs_v2_Interaction_event_name_ai_grammar_view = 1140;
    int zoom_docs_v2_Interaction_event_name_ai_grammar_apply = 1141;
    int zoom_docs_v2_Interaction_event_name_ai_grammar_ignore = 1142;
    int zoom_docs_v2_Interaction_event_name_ai_click_my_meetings = 1143;
    int zoom_docs_v2_Interaction_event_name_ai_create_doc_for_meeting = 1144;
    int zoom_docs_v2_Interaction_event_name_ai_pick_template = 1145;
    int zoom_docs_v2_Interaction_event_name_ai_create_doc_from_template = 1146;
    /**
     * Search-result closed, clicked and display run 1147 to 1149. The rendered code is 1311, much
     * later.
     */
    int zoom_docs_v2_Interaction_event_name_search_result_closed = 1147;
    int zoom_docs_v2_Interaction_event_name_search_result_clicked = 1148;
    int zoom_docs_v2_Interaction_event_name_search_result_display = 1149;
    /**
     * The anonymous popup codes run 1150 to 1152, with finished numbered before clicked. The
     * anonymous tooltip codes are separate at 1297 to 1299.
     */
    int zoom_docs_v2_Interaction_event_name_anonymous_popup_signin_finished = 1150;
    int zoom_docs_v2_Interaction_event_name_anonymous_popup_signin_clicked = 1151;
    int zoom_docs_v2_Interaction_event_name_anonymous_ob_popuped = 1152;
    /**
     * The doc_info_ and doc_menu_ codes run 1153 to 1158.
     */
    int zoom_docs_v2_Interaction_event_name_doc_info_item_load_more_clicked = 1153;
    int zoom_docs_v2_Interaction_event_name_doc_info_item_clicked = 1154;
    int zoom_docs_v2_Interaction_event_name_doc_info_tabs_viewed = 1155;
    int zoom_docs_v2_Interaction_event_name_doc_info_time_range_changed = 1156;
    int zoom_docs_v2_Interaction_event_name_doc_menu_item_value_changed = 1157;
    int zoom_docs_v2_Interaction_event_name_doc_menu_item_clicked = 1158;
    int zoom_docs_v2_Interaction_event_name_webview_crash = 1159;
    int zoom_docs_v2_Interaction_event_name_create_to_share = 1160;
    int zoom_docs_v2_Interaction_event_name_template_create_personally = 1161;
    /**
     * Holds 1162. The next line holds 1164, and 1163 is declared near the end as
     * open_doc_for_myself.
     */
    int zoom_docs_v2_Interaction_event_name_hover_template = 1162;
    int zoom_docs_v2_Interaction_event_name_cancel_share_doc = 1164;
    int zoom_docs_v2_Interaction_event_name_confirm_share_doc = 1165;
    int zoom_docs_v2_Interaction_event_name_file_name_hovered = 1166;
    int zoom_docs_v2_Interaction_event_name_notes_created_personally = 1167;
    int zoom_docs_v2_Interaction_event_name_take_note_button = 1168;
    int zoom_docs_v2_Interaction_event_name_load_template = 1169;
    int zoom_docs_v2_Interaction_event_name_doc_info_privacy_changed = 1170;
    /**
     * Homepage banner display and click are 1171 and 1172.
     */
    int zoom_docs_v2_Interaction_event_name_homepage_banner_displayed = 1171;
    int zoom_docs_v2_Interaction_event_name_homepage_banner_clicked = 1172;
    /**
     * The doc_comment_ codes run unbroken from 1173 to 1188. Two more, create_comment and
     * card_active, come later at 1324 and 1325.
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
    /**
     * The meeting-summary AI codes run 1189 to 1197, with open at 1194 numbered after close at
     * 1193.
     */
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
    /**
     * Space creation confirm is 1200 and cancel is 1207, with the import, template, doc and
     * space-home codes between them.
     */
    int zoom_docs_v2_Interaction_event_name_space_create_confirm = 1200;
    int zoom_docs_v2_Interaction_event_name_show_import = 1201;
    int zoom_docs_v2_Interaction_event_name_show_template = 1202;
    int zoom_docs_v2_Interaction_event_name_doc_create = 1203;
    int zoom_docs_v2_Interaction_event_name_space_home_more_click = 1204;
    int zoom_docs_v2_Interaction_event_name_space_home_invite_click = 1205;
    int zoom_docs_v2_Interaction_event_name_space_home_member_click = 1206;
    int zoom_docs_v2_Interaction_event_name_space_create_cancel = 1207;
    int zoom_docs_v2_Interaction_event_name_space_new_space = 1208;
    /**
     * The join-channel codes run click 1209, show 1210, close 1211.
     */
    int zoom_docs_v2_Interaction_event_name_join_channel_click = 1209;
    int zoom_docs_v2_Interaction_event_name_join_channel_show = 1210;
    int zoom_docs_v2_Interaction_event_name_join_channel_close = 1211;
    /**
     * The mobile menu and date codes run 1212 to 1217.
     */
    int zoom_docs_v2_Interaction_event_name_doc_mobile_text_pop_menu_clicked = 1212;
    int zoom_docs_v2_Interaction_event_name_doc_mobile_block_menu_clicked = 1213;
    int zoom_docs_v2_Interaction_event_name_doc_mobile_text_menu_clicked = 1214;
    int zoom_docs_v2_Interaction_event_name_doc_date_format_clicked = 1215;
    int zoom_docs_v2_Interaction_event_name_doc_date_time_clicked = 1216;
    int zoom_docs_v2_Interaction_event_name_doc_date_remind_clicked = 1217;
    /**
     * The oneclick codes run 1218 to 1222, and displayed is the last of the five.
     */
    int zoom_docs_v2_Interaction_event_name_ai_oneclick_hide = 1218;
    int zoom_docs_v2_Interaction_event_name_ai_oneclick_cancel_unlock = 1219;
    int zoom_docs_v2_Interaction_event_name_ai_oneclick_confirm_unlock = 1220;
    int zoom_docs_v2_Interaction_event_name_ai_oneclick_click_unlock = 1221;
    int zoom_docs_v2_Interaction_event_name_ai_oneclick_displayed = 1222;
    int zoom_docs_v2_Interaction_event_name_display_permission_dialog = 1223;
    /**
     * The first three ab_ codes run 1224 to 1226. Two more ab_ codes appear alone at 1292 and
     * 1341.
     */
    int zoom_docs_v2_Interaction_event_name_ab_doc_click_create_from_meetings_cta = 1224;
    int zoom_docs_v2_Interaction_event_name_ab_doc_view_homepage = 1225;
    int zoom_docs_v2_Interaction_event_name_ab_doc_first_view_homepage = 1226;
    /**
     * Holds 1227. The doc_templ_ run goes to 1231, and 1232 is declared near the end as
     * doc_templ_click_preview_cta.
     */
    int zoom_docs_v2_Interaction_event_name_doc_templ_card_in_view = 1227;
    int zoom_docs_v2_Interaction_event_name_doc_templ_more_templates = 1228;
    int zoom_docs_v2_Interaction_event_name_doc_templ_save_to_templates = 1229;
    int zoom_docs_v2_Interaction_event_name_doc_templ_use_template = 1230;
    int zoom_docs_v2_Interaction_event_name_doc_templ_open_template_tab = 1231;
    /**
     * Holds 1233. The value 1232 is skipped here and appears at the end of the section.
     */
    int zoom_docs_v2_Interaction_event_name_folder_create = 1233;
    /**
     * The sidebar codes are scattered: my docs 1234, recent 1236, notification 1240, opened 1241,
     * closed 1242, and the three at 1251 to 1253.
     */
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
    /**
     * Requesting the host by email and by chat are adjacent (1249, 1250).
     */
    int zoom_docs_v2_Interaction_event_name_requesthost_by_email_clicked = 1249;
    int zoom_docs_v2_Interaction_event_name_requesthost_by_chat_clicked = 1250;
    int zoom_docs_v2_Interaction_event_name_sidebar_mymeetings_clicked = 1251;
    int zoom_docs_v2_Interaction_event_name_sidebar_sharedwithme_clicked = 1252;
    int zoom_docs_v2_Interaction_event_name_sidebar_starred_clicked = 1253;
    int zoom_docs_v2_Interaction_event_name_create_page_button_clicked = 1254;
    int zoom_docs_v2_Interaction_event_name_create_templ_from_doc = 1255;
    int zoom_docs_v2_Interaction_event_name_create_blank_templ = 1256;
    int zoom_docs_v2_Interaction_event_name_templ_preview_quick_operation_clicked = 1257;
    int zoom_docs_v2_Interaction_event_name_templ_previewed_in_modal = 1258;
    int zoom_docs_v2_Interaction_event_name_templ_viewed_in_editor = 1259;
    int zoom_docs_v2_Interaction_event_name_start_with_in_editor_clicked = 1260;
    /**
     * The datatable_ codes run unbroken from 1261 to 1284, except that inserting a datatable into
     * a doc (1264) is a doc_ name inside the run.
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
    /**
     * Inline timer codes run 1285 to 1289: start, pause, select, modify, reset.
     */
    int zoom_docs_v2_Interaction_event_name_doc_inline_timer_start = 1285;
    int zoom_docs_v2_Interaction_event_name_doc_inline_timer_pause = 1286;
    int zoom_docs_v2_Interaction_event_name_doc_inline_timer_select = 1287;
    int zoom_docs_v2_Interaction_event_name_doc_inline_timer_modify = 1288;
    int zoom_docs_v2_Interaction_event_name_doc_inline_timer_reset = 1289;
    /**
     * The follow-my-view codes are split: manual, tutorial and ab_ at 1290 to 1292, clicked at
     * 1300, smart at 1345.
     */
    int zoom_docs_v2_Interaction_event_name_show_follow_my_view_manually = 1290;
    int zoom_docs_v2_Interaction_event_name_show_follow_my_view_for_tutorial = 1291;
    int zoom_docs_v2_Interaction_event_name_ab_follow_my_view = 1292;
    int zoom_docs_v2_Interaction_event_name_doc_calendar_permission_change = 1293;
    int zoom_docs_v2_Interaction_event_name_doc_calendar_edit_in_docs = 1294;
    int zoom_docs_v2_Interaction_event_name_datatable_relation_column_more_in_search_clicked = 1295;
    int zoom_docs_v2_Interaction_event_name_datatable_relation_column_view_detail_page_clicked = 1296;
    /**
     * Anonymous sign-in tooltip closed, opened and button clicked run 1297 to 1299.
     */
    int zoom_docs_v2_Interaction_event_name_anonymous_signin_tooltip_closed = 1297;
    int zoom_docs_v2_Interaction_event_name_anonymous_signin_tooltip_opened = 1298;
    int zoom_docs_v2_Interaction_event_name_anonymous_signin_button_clicked = 1299;
    int zoom_docs_v2_Interaction_event_name_follow_my_view_clicked = 1300;
    int zoom_docs_v2_Interaction_event_name_datatable_form_share = 1301;
    int zoom_docs_v2_Interaction_event_name_datatable_form_edit = 1302;
    /**
     * The in-meeting collaboration codes run 1303 to 1323. Window closed (1306) sits among them.
     */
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
    /**
     * The synced-table codes run view, edit, create at 1330 to 1332. The subrow pair follows at
     * 1334 and 1335.
     */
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
    /**
     * The datatable analyze pair is 1343 (send) and 1344 (choose preset).
     */
    int zoom_docs_v2_Interaction_event_name_ai_datatable_analyze_send = 1343;
    int zoom_docs_v2_Interaction_event_name_ai_datatable_analyze_choose_preset = 1344;
    int zoom_docs_v2_Interaction_event_name_show_follow_my_view_smart = 1345;
    int zoom_docs_v2_Interaction_event_name_doc_skip_auto_show_templates = 1346;
    /**
     * The AI recording codes run 1347 to 1350 in the order generate summary, stop, start, create,
     * so start is not the lowest.
     */
    int zoom_docs_v2_Interaction_event_name_ai_recording_generate_summary = 1347;
    int zoom_docs_v2_Interaction_event_name_ai_recording_stop = 1348;
    int zoom_docs_v2_Interaction_event_name_ai_recording_start = 1349;
    int zoom_docs_v2_Interaction_event_name_ai_recording_create = 1350;
    /**
     * Presentation enter, exit and duration run 1351 to 1353.
     */
    int zoom_docs_v2_Interaction_event_name_presentation_enter = 1351;
    int zoom_docs_v2_Interaction_event_name_presentation_exit = 1352;
    int zoom_docs_v2_Interaction_event_name_presentation_duration = 1353;
    /**
     * The meeting-list codes run 1354 to 1365, from tab change to summary-for-all in drive.
     */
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
    /**
     * The view_drive_source codes run unbroken from 1366 to 1370, five sources.
     */
    int zoom_docs_v2_Interaction_event_name_view_drive_source_client_home = 1366;
    int zoom_docs_v2_Interaction_event_name_view_drive_source_web_home = 1367;
    int zoom_docs_v2_Interaction_event_name_view_drive_source_files_location = 1368;
    int zoom_docs_v2_Interaction_event_name_view_drive_source_web_portal = 1369;
    int zoom_docs_v2_Interaction_event_name_view_drive_source_zwa = 1370;
    /**
     * The drive home, search and tab codes run 1371 to 1388.
     */
    int zoom_docs_v2_Interaction_event_name_drive_home_loaded = 1371;
    int zoom_docs_v2_Interaction_event_name_drive_search_activated = 1372;
    int zoom_docs_v2_Interaction_event_name_drive_recent_file_filter_activated = 1373;
    int zoom_docs_v2_Interaction_event_name_drive_recent_file_opened = 1374;
    int zoom_docs_v2_Interaction_event_name_drive_my_files_tab_clicked = 1375;
    int zoom_docs_v2_Interaction_event_name_drive_my_files_search_activated = 1376;
    int zoom_docs_v2_Interaction_event_name_drive_my_files_filter_activated = 1377;
    int zoom_docs_v2_Interaction_event_name_drive_my_files_folder_opened = 1378;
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
    /**
     * Drive creation codes 1389 to 1394 and drive open codes 1395 to 1400 list types in the same
     * order: doc, whiteboard, data table, clip, note, folder. Each open code is its create code
     * plus 6.
     */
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
    /**
     * The generic drive file create and open codes are 1401 and 1402.
     */
    int zoom_docs_v2_Interaction_event_name_drive_file_created = 1401;
    int zoom_docs_v2_Interaction_event_name_drive_file_opened = 1402;
    int zoom_docs_v2_Interaction_event_name_drive_sidebar_tab_clicked = 1403;
    /**
     * The publish_doc_ codes run 1404 to 1412, with click report at 1411 and submit report at
     * 1412.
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
    /**
     * Creating an AI column (1413) comes right before the AI summary codes at 1414 to 1420.
     */
    int zoom_docs_v2_Interaction_event_name_datatable_create_ai_column = 1413;
    int zoom_docs_v2_Interaction_event_name_ai_summary_entry_clicked = 1414;
    int zoom_docs_v2_Interaction_event_name_ai_summary_entry_displayed = 1415;
    int zoom_docs_v2_Interaction_event_name_ai_recent_prompt_item_clicked = 1416;
    int zoom_docs_v2_Interaction_event_name_ai_suggestion_prompt_item_clicked = 1417;
    int zoom_docs_v2_Interaction_event_name_ai_summary_unexpected = 1418;
    int zoom_docs_v2_Interaction_event_name_ai_summary_less_content = 1419;
    int zoom_docs_v2_Interaction_event_name_ai_summary_menuitem_clicked = 1420;
    /**
     * Header cover codes run 1421 to 1423.
     */
    int zoom_docs_v2_Interaction_event_name_header_cover_gallery_item_clicked = 1421;
    int zoom_docs_v2_Interaction_event_name_header_cover_entry_clicked = 1422;
    int zoom_docs_v2_Interaction_event_name_header_cover_upload_clicked = 1423;
    int zoom_docs_v2_Interaction_event_name_drive_file_license_upgrade = 1424;
    /**
     * The four create codes run 1425 to 1428. They are separate from the drive_ create codes at
     * 1389 to 1394.
     */
    int zoom_docs_v2_Interaction_event_name_data_table_create = 1425;
    int zoom_docs_v2_Interaction_event_name_whiteboard_create = 1426;
    int zoom_docs_v2_Interaction_event_name_clips_create = 1427;
    int zoom_docs_v2_Interaction_event_name_voice_record_create = 1428;
    /**
     * Mobile notification codes run 1429 to 1433.
     */
    int zoom_docs_v2_Interaction_event_name_mobile_doc_notification_opened = 1429;
    int zoom_docs_v2_Interaction_event_name_mobile_doc_notification_closed = 1430;
    int zoom_docs_v2_Interaction_event_name_show_doc_moible_remote_notification = 1431;
    int zoom_docs_v2_Interaction_event_name_open_doc_mobile_remote_notification = 1432;
    int zoom_docs_v2_Interaction_event_name_show_doc_mobile_notification_clicked_page = 1433;
    /**
     * Holds 1435. The value 1434 is declared last in the section as export_entry_clicked.
     */
    int zoom_docs_v2_Interaction_event_name_import_entry_clicked = 1435;
    int zoom_docs_v2_Interaction_event_name_import_connect = 1436;
    int zoom_docs_v2_Interaction_event_name_import_file_entry_clicked = 1437;
    int zoom_docs_v2_Interaction_event_name_file_menu_action_clicked = 1438;
    /**
     * Fills 1023, the value skipped between app_create_page and the notification codes. This and
     * the four lines below are out of numeric order.
     */
    int zoom_docs_v2_Interaction_event_name_sdk_editor_open = 1023;
    /**
     * Fills 1232, skipped between doc_templ_open_template_tab (1231) and folder_create (1233).
     */
    int zoom_docs_v2_Interaction_event_name_doc_templ_click_preview_cta = 1232;
    /**
     * Fills 1163, skipped between hover_template (1162) and cancel_share_doc (1164).
     */
    int zoom_docs_v2_Interaction_event_name_open_doc_for_myself = 1163;
    /**
     * Fills 1110, skipped between close (1109) and window_displayed (1111).
     */
    int zoom_docs_v2_Interaction_event_name_get_started = 1110;
    /**
     * Fills 1434, skipped before import_entry_clicked (1435). The section's largest value is still
     * 1438, so the next section starts at 1439.
     */
    int zoom_docs_v2_Interaction_event_name_export_entry_clicked = 1434;

    // -- zoom_events_v2
    int zoom_events_v2_Interaction_event_name_direct_free_trial_upsell_info_modal_features = 1476;
    int zoom_events_v2_Interaction_event_name_direct_free_trial_upsell_info_modal_contact = 1477;
    int zoom_events_v2_Interaction_event_name_free_trial_give_feedback_menu = 1478;
    int zoom_events_v2_Interaction_event_name_free_trial_give_feedback = 1479;
    /**
     * Holds 1440, after the four high values above. The lowest value, 1439, is two lines further
     * down.
     */
    int zoom_events_v2_Interaction_event_name_onboarding_event_action_selected = 1440;
    int zoom_events_v2_Interaction_event_name_onboarding_channel_action_selected = 1441;
    /**
     * Holds 1439, one past the previous section's 1438, though it is declared third among the
     * onboarding codes.
     */
    int zoom_events_v2_Interaction_event_name_start_free_trial_onboarding = 1439;
    int zoom_events_v2_Interaction_event_name_onboarding_explore_action_selected = 1442;
    int zoom_events_v2_Interaction_event_name_onboarding_previous_step = 1443;
    /**
     * Feature demo display codes run 1444 to 1448: the modal and four feature-specific demos.
     */
    int zoom_events_v2_Interaction_event_name_feature_demo_modal_displayed = 1444;
    int zoom_events_v2_Interaction_event_name_production_studio_demo_displayed = 1445;
    int zoom_events_v2_Interaction_event_name_backstage_demo_displayed = 1446;
    int zoom_events_v2_Interaction_event_name_event_branding_demo_displayed = 1447;
    int zoom_events_v2_Interaction_event_name_analytics_reporting_demo_displayed = 1448;
    /**
     * The demo modal navigation runs opened, closed, next, previous at 1449 to 1452.
     */
    int zoom_events_v2_Interaction_event_name_feature_demo_modal_opened = 1449;
    int zoom_events_v2_Interaction_event_name_feature_demo_modal_closed = 1450;
    int zoom_events_v2_Interaction_event_name_feature_demo_modal_next = 1451;
    int zoom_events_v2_Interaction_event_name_feature_demo_modal_previous = 1452;
    /**
     * Free-trial info opened and closed are 1453 and 1454, and hub intro closed is 1455.
     */
    int zoom_events_v2_Interaction_event_name_free_trial_info_modal_opened = 1453;
    int zoom_events_v2_Interaction_event_name_free_trial_info_modal_closed = 1454;
    int zoom_events_v2_Interaction_event_name_hub_intro_modal_closed = 1455;
    /**
     * The upsell run spans 1456 to 1472. Most upsell codes are followed by a _contact variant at
     * plus 1, for example 1457/1458 and 1459/1460.
     */
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_navbar = 1456;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_paid_tickets = 1457;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_paid_tickets_contact = 1458;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_limit = 1459;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_limit_contact = 1460;
    /**
     * Event setup (1461) and channel setup (1464) have no _contact twin, which breaks the plus-1
     * pattern at those two points.
     */
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_event_setup = 1461;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_limit = 1462;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_limit_contact = 1463;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_setup = 1464;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_embedded = 1465;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_channel_embedded_contact = 1466;
    /**
     * The billing_ upsell codes come in three pairs, 1467/1468, 1469/1470 and 1471/1472, each base
     * code followed by its _contact code.
     */
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_alert = 1467;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_alert_contact = 1468;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_paypal = 1469;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_paypal_contact = 1470;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_stripe = 1471;
    int zoom_events_v2_Interaction_event_name_free_trial_upsell_billing_stripe_contact = 1472;
    /**
     * The online info modal codes run 1473 to 1475: features, contact, upgrade. The direct
     * variants at 1476 and 1477, declared at the top, have no upgrade code.
     */
    int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_features = 1473;
    int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_contact = 1474;
    int zoom_events_v2_Interaction_event_name_online_free_trial_upsell_info_modal_upgrade = 1475;
    /**
     * The generic action codes run unbroken from 1480 to 1550 in alphabetical order of name, from
     * add to zoom_out.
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
    /**
     * This page_view is 1518, different from page_view in the marketplace (340), workforce (830)
     * and docs (988) sections.
     */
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
    /**
     * The portal, license, demo and banner codes run 1551 to 1555.
     */
    int zoom_events_v2_Interaction_event_name_access_event_portal = 1551;
    int zoom_events_v2_Interaction_event_name_license_upgrade = 1552;
    int zoom_events_v2_Interaction_event_name_feature_demo_view = 1553;
    int zoom_events_v2_Interaction_event_name_entry_point_tab_click = 1554;
    int zoom_events_v2_Interaction_event_name_click_banner_event_portal = 1555;
    /**
     * The rtmp_ codes run 1556 to 1565: preview start/stop, live start/stop, three volume codes,
     * two stream results and a script error.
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
    /**
     * The speaker AI upload codes run 1566 to 1570 and end the section at 1570.
     */
    int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion_retry = 1566;
    int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion_dropdown = 1567;
    int zoom_events_v2_Interaction_event_name_speaker_upload_ai_companion = 1568;
    int zoom_events_v2_Interaction_event_name_speaker_confirm_ai_companion_output = 1569;
    int zoom_events_v2_Interaction_event_name_speaker_download_ai_companion_output = 1570;

    // -- zoom_space_v2
    int zoom_space_v2_Interaction_event_name_feature_enable = 1571;
    int zoom_space_v2_Interaction_event_name_feature_disable = 1572;
    int zoom_space_v2_Interaction_event_name_feature_change = 1573;
    int zoom_space_v2_Interaction_event_name_feature_lock = 1574;
    int zoom_space_v2_Interaction_event_name_feature_reset = 1575;
    /**
     * Room and location add/delete run 1576 to 1579; restructure is 1580, and the assign pair
     * follows at 1581 and 1582.
     */
    int zoom_space_v2_Interaction_event_name_add_room = 1576;
    int zoom_space_v2_Interaction_event_name_delete_room = 1577;
    int zoom_space_v2_Interaction_event_name_add_location = 1578;
    int zoom_space_v2_Interaction_event_name_delete_location = 1579;
    int zoom_space_v2_Interaction_event_name_restructure = 1580;
    int zoom_space_v2_Interaction_event_name_assign_room = 1581;
    int zoom_space_v2_Interaction_event_name_assign_location = 1582;
    int zoom_space_v2_Interaction_event_name_search = 1583;
    /**
     * The hover codes are split: room status 1584, calendar service email 1585, room license 1604.
     */
    int zoom_space_v2_Interaction_event_name_hover_room_status = 1584;
    int zoom_space_v2_Interaction_event_name_hover_calendar_service_email = 1585;
    int zoom_space_v2_Interaction_event_name_click_help = 1586;
    /**
     * Import and export (1587, 1588) come before the history and services-log codes at 1589 to
     * 1591.
     */
    int zoom_space_v2_Interaction_event_name_import = 1587;
    int zoom_space_v2_Interaction_event_name_export = 1588;
    int zoom_space_v2_Interaction_event_name_view_import_history = 1589;
    int zoom_space_v2_Interaction_event_name_view_services_log = 1590;
    int zoom_space_v2_Interaction_event_name_add_services_log = 1591;
    /**
     * The six _play codes run unbroken from 1592 to 1597.
     */
    int zoom_space_v2_Interaction_event_name_video_play = 1592;
    int zoom_space_v2_Interaction_event_name_apps_play = 1593;
    int zoom_space_v2_Interaction_event_name_image_play = 1594;
    int zoom_space_v2_Interaction_event_name_wallboard_play = 1595;
    int zoom_space_v2_Interaction_event_name_workspace_play = 1596;
    int zoom_space_v2_Interaction_event_name_url_play = 1597;
    int zoom_space_v2_Interaction_event_name_visitor_check_in = 1598;
    int zoom_space_v2_Interaction_event_name_visitor_registration = 1599;
    /**
     * The call codes are split into two runs, 1600 to 1602 and 1606 to 1608.
     */
    int zoom_space_v2_Interaction_event_name_zoom_phone_call = 1600;
    int zoom_space_v2_Interaction_event_name_zoom_meeting_call = 1601;
    int zoom_space_v2_Interaction_event_name_zcc_meeting_call = 1602;
    int zoom_space_v2_Interaction_event_name_tag = 1603;
    int zoom_space_v2_Interaction_event_name_hover_room_license = 1604;
    int zoom_space_v2_Interaction_event_name_feature_unlock = 1605;
    int zoom_space_v2_Interaction_event_name_zoom_phone_extension_call = 1606;
    int zoom_space_v2_Interaction_event_name_zoom_phone_pstn_call = 1607;
    int zoom_space_v2_Interaction_event_name_sip_call = 1608;
    /**
     * The visitor-admin codes run 1609 to 1616, with block and unblock adjacent at 1612 and 1613.
     */
    int zoom_space_v2_Interaction_event_name_view_setting_button = 1609;
    int zoom_space_v2_Interaction_event_name_view_visitor_detail = 1610;
    int zoom_space_v2_Interaction_event_name_view_activity_list = 1611;
    int zoom_space_v2_Interaction_event_name_block_visitor = 1612;
    int zoom_space_v2_Interaction_event_name_unblock_visitor = 1613;
    int zoom_space_v2_Interaction_event_name_delete_visitor = 1614;
    int zoom_space_v2_Interaction_event_name_add_single_blocked_visitor = 1615;
    int zoom_space_v2_Interaction_event_name_add_multiple_blocked_visitor = 1616;
    /**
     * Invitation-detail views run 1617 to 1620.
     */
    int zoom_space_v2_Interaction_event_name_view_invitation_details = 1617;
    int zoom_space_v2_Interaction_event_name_view_invitation_details_questionnaire = 1618;
    int zoom_space_v2_Interaction_event_name_view_invitation_details_document = 1619;
    int zoom_space_v2_Interaction_event_name_view_invitation_details_docusign = 1620;
    int zoom_space_v2_Interaction_event_name_delete_invitation = 1621;
    /**
     * Invitation creation has four codes: single 1622, delegate 1623, multiple 1628 and plain
     * create_invitation 1635.
     */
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
    /**
     * The delivery codes run 1636 to 1646. The three markas_ states are 1638 to 1640.
     */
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
    /**
     * Delivery-space codes run 1647 to 1652, with activate and deactivate adjacent at 1649 and
     * 1650.
     */
    int zoom_space_v2_Interaction_event_name_add_delivery_space = 1647;
    int zoom_space_v2_Interaction_event_name_delete_delivery_space = 1648;
    int zoom_space_v2_Interaction_event_name_activate_delivery_space = 1649;
    int zoom_space_v2_Interaction_event_name_deactivate_delivery_space = 1650;
    int zoom_space_v2_Interaction_event_name_assign_delivery_space = 1651;
    int zoom_space_v2_Interaction_event_name_search_delivery_space = 1652;
    /**
     * Scan, manual input and the two pickup proofs run 1653 to 1656.
     */
    int zoom_space_v2_Interaction_event_name_scan_delivery = 1653;
    int zoom_space_v2_Interaction_event_name_input_delivery_manually = 1654;
    int zoom_space_v2_Interaction_event_name_pickedup_signature = 1655;
    int zoom_space_v2_Interaction_event_name_pickedup_confirm_picture = 1656;
    /**
     * One-off reservation codes run 1657 to 1665. The recurring codes follow at 1666 to 1670 for
     * desk, one room, multi room, custom space and phone desk.
     */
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
    /**
     * The QR codes run reserve, check in, delete at 1671 to 1673.
     */
    int zoom_space_v2_Interaction_event_name_scan_qr_reserve = 1671;
    int zoom_space_v2_Interaction_event_name_scan_qr_check_in = 1672;
    int zoom_space_v2_Interaction_event_name_scan_qr_delete = 1673;
    int zoom_space_v2_Interaction_event_name_list_reservation = 1674;
    /**
     * Holds 1675, a different value from update_desk_reservation at 1737. The two names differ in
     * spelling and carry different values.
     */
    int zoom_space_v2_Interaction_event_name_udpate_desk_reservation = 1675;
    int zoom_space_v2_Interaction_event_name_update_room_reservaion = 1676;
    int zoom_space_v2_Interaction_event_name_udpate_phone_desk_reservartion = 1677;
    int zoom_space_v2_Interaction_event_name_udpate_custom_bookable_space_reservation = 1678;
    /**
     * Reservation deletes run desk, room, phone desk, custom space at 1679 to 1682. Recurring
     * deletes repeat that order at plus 4, so 1679 → 1683 and 1682 → 1686.
     */
    int zoom_space_v2_Interaction_event_name_delete_desk_reservation = 1679;
    int zoom_space_v2_Interaction_event_name_delete_room_reservation = 1680;
    int zoom_space_v2_Interaction_event_name_delete_phone_desk_reservartion = 1681;
    int zoom_space_v2_Interaction_event_name_delete_custom_bookable_space_reservation = 1682;
    int zoom_space_v2_Interaction_event_name_delete_recurring_desk_reservation = 1683;
    int zoom_space_v2_Interaction_event_name_delete_recurring_room_reservation = 1684;
    int zoom_space_v2_Interaction_event_name_delete_recurring_phone_desk_reservartion = 1685;
    int zoom_space_v2_Interaction_event_name_delete_recurring_custom_bookable_space_reservation = 1686;
    /**
     * Check-in codes run 1687 to 1691 for desk, room, custom space, phone desk and assigned desk.
     * Check-out repeats that order at plus 5, so 1687 → 1692.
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
    /**
     * Admin-delegate codes run 1697 to 1701 as reserve, update, delete, check in, check out. The
     * user-delegate codes repeat that order at plus 5 (1697 → 1702).
     */
    int zoom_space_v2_Interaction_event_name_admin_delegate_reserve = 1697;
    int zoom_space_v2_Interaction_event_name_admin_delegate_update = 1698;
    int zoom_space_v2_Interaction_event_name_admin_delegate_delete = 1699;
    int zoom_space_v2_Interaction_event_name_admin_delegate_check_in = 1700;
    int zoom_space_v2_Interaction_event_name_admin_delegate_check_out = 1701;
    int zoom_space_v2_Interaction_event_name_user_delegate_reserve = 1702;
    int zoom_space_v2_Interaction_event_name_user_delegate_update = 1703;
    int zoom_space_v2_Interaction_event_name_user_delegate_delete = 1704;
    int zoom_space_v2_Interaction_event_name_user_delegate_check_in = 1705;
    int zoom_space_v2_Interaction_event_name_user_delegate_check_out = 1706;
    /**
     * Approving and denying a reservation request are adjacent (1707, 1708).
     */
    int zoom_space_v2_Interaction_event_name_approve_reserve_request = 1707;
    int zoom_space_v2_Interaction_event_name_deny_reserve_request = 1708;
    /**
     * Timeline and floormap views are 1709 and 1710, and the two suggestion codes follow at 1711
     * and 1712.
     */
    int zoom_space_v2_Interaction_event_name_siwtch_timeline_view = 1709;
    int zoom_space_v2_Interaction_event_name_switch_floormap_view = 1710;
    int zoom_space_v2_Interaction_event_name_suggest_desk = 1711;
    int zoom_space_v2_Interaction_event_name_suggest_room = 1712;
    /**
     * The switch codes for date, time, cross account and floor run 1713 to 1716.
     */
    int zoom_space_v2_Interaction_event_name_switch_date = 1713;
    int zoom_space_v2_Interaction_event_name_switch_time = 1714;
    int zoom_space_v2_Interaction_event_name_switch_cross_account = 1715;
    int zoom_space_v2_Interaction_event_name_switch_floor = 1716;
    /**
     * Favorite floor, user and space search, and the five filter codes run 1717 to 1724.
     */
    int zoom_space_v2_Interaction_event_name_add_floor_to_favorite = 1717;
    int zoom_space_v2_Interaction_event_name_search_user = 1718;
    int zoom_space_v2_Interaction_event_name_search_space = 1719;
    int zoom_space_v2_Interaction_event_name_filter_by_starred_contact = 1720;
    int zoom_space_v2_Interaction_event_name_filter_by_collaborator = 1721;
    int zoom_space_v2_Interaction_event_name_filter_by_room = 1722;
    int zoom_space_v2_Interaction_event_name_filter_by_desk = 1723;
    int zoom_space_v2_Interaction_event_name_filter_by_custom_bookable_space = 1724;
    /**
     * Adding and removing a collaborator are 1725 and 1726.
     */
    int zoom_space_v2_Interaction_event_name_add_collaborator = 1725;
    int zoom_space_v2_Interaction_event_name_remove_collaborator = 1726;
    /**
     * Direction and the three detail-source codes run 1727 to 1730, and the source is encoded in
     * the code itself.
     */
    int zoom_space_v2_Interaction_event_name_get_direction = 1727;
    int zoom_space_v2_Interaction_event_name_get_detail_from_map = 1728;
    int zoom_space_v2_Interaction_event_name_get_detail_from_timeline = 1729;
    int zoom_space_v2_Interaction_event_name_get_detail_from_reservation_list = 1730;
    /**
     * The add codes for desk, custom space, asset and custom space type run 1731 to 1734.
     */
    int zoom_space_v2_Interaction_event_name_add_desk = 1731;
    int zoom_space_v2_Interaction_event_name_add_custom_bookable_space = 1732;
    int zoom_space_v2_Interaction_event_name_add_asset = 1733;
    int zoom_space_v2_Interaction_event_name_add_custom_bookable_space_type = 1734;
    int zoom_space_v2_Interaction_event_name_custom_recurrence = 1735;
    int zoom_space_v2_Interaction_event_name_recommend_days = 1736;
    /**
     * Holds 1737. It is distinct from udpate_desk_reservation at 1675, and 1738 is likewise
     * distinct from 1678.
     */
    int zoom_space_v2_Interaction_event_name_update_desk_reservation = 1737;
    int zoom_space_v2_Interaction_event_name_update_custom_space_reservation = 1738;
    /**
     * Last and largest code of the section. The next section starts at 1740.
     */
    int zoom_space_v2_Interaction_event_name_plugin_host_diagnostics = 1739;

    // -- zoom_zcc_v2
    int zoom_zcc_v2_Interaction_event_name_start_work_session = 1740;
    int zoom_zcc_v2_Interaction_event_name_end_work_session = 1741;
    /**
     * Ready and unready are 1742 and 1743.
     */
    int zoom_zcc_v2_Interaction_event_name_change_status_ready = 1742;
    int zoom_zcc_v2_Interaction_event_name_change_status_unready = 1743;
    /**
     * The queue opt codes run out single 1744, in single 1745, in all 1746, out all 1747. The
     * single and all pairs list in and out in opposite orders.
     */
    int zoom_zcc_v2_Interaction_event_name_opt_out_single_queue = 1744;
    int zoom_zcc_v2_Interaction_event_name_opt_in_single_queue = 1745;
    int zoom_zcc_v2_Interaction_event_name_opt_in_all_queues = 1746;
    int zoom_zcc_v2_Interaction_event_name_opt_out_all_queues = 1747;
    int zoom_zcc_v2_Interaction_event_name_new_voice_call = 1748;
    /**
     * The check_ codes run 1749 to 1752, right after the new voice call code at 1748.
     */
    int zoom_zcc_v2_Interaction_event_name_check_open_engagement = 1749;
    int zoom_zcc_v2_Interaction_event_name_check_closed_engagement = 1750;
    int zoom_zcc_v2_Interaction_event_name_check_user_profile = 1751;
    int zoom_zcc_v2_Interaction_event_name_check_details = 1752;
    /**
     * Note add, edit and delete run 1753 to 1755.
     */
    int zoom_zcc_v2_Interaction_event_name_add_note = 1753;
    int zoom_zcc_v2_Interaction_event_name_edit_note = 1754;
    int zoom_zcc_v2_Interaction_event_name_delete_note = 1755;
    /**
     * Selecting a disposition (1756) and closing wrap-up (1757) are adjacent.
     */
    int zoom_zcc_v2_Interaction_event_name_select_disposition = 1756;
    int zoom_zcc_v2_Interaction_event_name_close_wrapup = 1757;
    /**
     * Audio leave and connect (1758, 1759) precede the audio and video mute pairs at 1760/1761 and
     * 1762/1763.
     */
    int zoom_zcc_v2_Interaction_event_name_leave_audio = 1758;
    int zoom_zcc_v2_Interaction_event_name_connect_audio = 1759;
    int zoom_zcc_v2_Interaction_event_name_mute_audio = 1760;
    int zoom_zcc_v2_Interaction_event_name_unmute_audio = 1761;
    int zoom_zcc_v2_Interaction_event_name_mute_video = 1762;
    int zoom_zcc_v2_Interaction_event_name_unmute_video = 1763;
    /**
     * Leaving the call (1764) and ending it (1765) are separate codes.
     */
    int zoom_zcc_v2_Interaction_event_name_leave_call = 1764;
    int zoom_zcc_v2_Interaction_event_name_end_call = 1765;
    /**
     * The two caller-id selections are 1766 and 1767, followed by contact search at 1768.
     */
    int zoom_zcc_v2_Interaction_event_name_voice_select_outbound_caller_id = 1766;
    int zoom_zcc_v2_Interaction_event_name_voice_select_addcall_caller_id = 1767;
    int zoom_zcc_v2_Interaction_event_name_voice_search_contact = 1768;
    /**
     * These voice_ mute codes (1769, 1770) are separate from the audio mute codes at 1760 and
     * 1761. The hold pair follows at 1771 and 1772.
     */
    int zoom_zcc_v2_Interaction_event_name_voice_mute = 1769;
    int zoom_zcc_v2_Interaction_event_name_voice_unmute = 1770;
    int zoom_zcc_v2_Interaction_event_name_voice_hold = 1771;
    int zoom_zcc_v2_Interaction_event_name_voice_unhold = 1772;
    /**
     * The add-call click and its direct and warm choices are 1773 to 1775. The transfer click and
     * choices repeat that layout at plus 9 (1773 → 1782, 1775 → 1784).
     */
    int zoom_zcc_v2_Interaction_event_name_voice_click_add_call = 1773;
    int zoom_zcc_v2_Interaction_event_name_voice_add_call_choose_direct = 1774;
    int zoom_zcc_v2_Interaction_event_name_voice_add_call_choose_warm = 1775;
    /**
     * Recording runs start 1776, pause 1777, stop 1778, while resume is 1781, after the more and
     * hangup clicks.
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
    /**
     * Release, audio setting and dtmf keypad run 1785 to 1787.
     */
    int zoom_zcc_v2_Interaction_event_name_voice_click_release = 1785;
    int zoom_zcc_v2_Interaction_event_name_voice_click_audio_setting = 1786;
    int zoom_zcc_v2_Interaction_event_name_voice_click_dtmf_keypad = 1787;
    /**
     * The three incoming-call variants run 1788 to 1790, before the responses.
     */
    int zoom_zcc_v2_Interaction_event_name_incomingcall = 1788;
    int zoom_zcc_v2_Interaction_event_name_incomingcall_obpreviewdialer = 1789;
    int zoom_zcc_v2_Interaction_event_name_incomingcall_clicktocall = 1790;
    /**
     * The responses to an incoming call run 1791 to 1797, with the two zzhost variants last.
     */
    int zoom_zcc_v2_Interaction_event_name_accept_incomingcall = 1791;
    int zoom_zcc_v2_Interaction_event_name_reject_incomingcall = 1792;
    int zoom_zcc_v2_Interaction_event_name_hold_and_accept_incomingcall = 1793;
    int zoom_zcc_v2_Interaction_event_name_end_and_accept_incomingcall = 1794;
    int zoom_zcc_v2_Interaction_event_name_ignore_incomingcall = 1795;
    int zoom_zcc_v2_Interaction_event_name_accept_incomingcall_zzhost = 1796;
    int zoom_zcc_v2_Interaction_event_name_decline_incomingcall_zzhost = 1797;
    /**
     * Last code of the section, 1798. The single remaining code after it is 1799.
     */
    int zoom_zcc_v2_Interaction_event_name_show_chat_history = 1798;

    // -- zva_v2
    int zva_v2_Interaction_event_name_add_chatbot = 1799;
}
