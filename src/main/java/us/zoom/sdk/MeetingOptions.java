/*
 * Plain mutable options passed to MeetingService.startInstantMeeting and startMeetingWithParams,
 * and extended by StartMeetingOptions. Unless the caller sets them, each boolean field starts
 * false, both int fields start at 0, and the strings and the sampling rate start as null.
 */
package us.zoom.sdk;

public class MeetingOptions {
    public String customer_key;
    public String custom_meeting_id;
    public boolean no_driving_mode;
    public boolean no_invite;
    public boolean no_meeting_end_message;
    public boolean no_meeting_error_message;
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
    public boolean no_dial_in_via_phone;
    public boolean no_dial_out_to_phone;
    public boolean no_webinar_register_dialog;
    public boolean no_chat_msg_toast;
    public boolean no_unmute_confirm_dialog;
    public boolean no_disconnect_audio;
    public boolean no_record;
    public boolean no_share;
    public boolean no_video;
    public int invite_options;
    public int meeting_views_options;
    public AudioRawDataSamplingRate audio_rawdata_samplingrate;
}
