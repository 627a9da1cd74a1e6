package us.zoom.component.businessline.meeting.api.consts

/**
 * Shared constants: two string keys and a default flags value of zero.
 */
object MeetingServiceConsts {
    const val KEY_SERVICE_NAME = "custom_key_meeting_service_name"
    const val KEY_IGNORE_MAIN_ACTIVITY = "custom_key_ignore_main_activity"
    const val DEFAULT_FLAGS = 0
}
