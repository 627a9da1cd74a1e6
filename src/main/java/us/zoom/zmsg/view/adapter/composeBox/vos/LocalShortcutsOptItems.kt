/*
 * Lists the shortcut options of the compose box panel, each bound to an OptItem that holds a
 * numeric option type, a label string and an icon drawable. fromType maps a stored option type
 * back to its constant, and the video helper picks between the call and meeting variants.
 */
package us.zoom.zmsg.view.adapter.composeBox.vos

import us.zoom.videomeetings.R

enum class LocalShortcutsOptItems(@Transient val optItem: OptItem) {

    /**
     * Each optionType here must match its case in fromType, or a lookup by type will miss this
     * entry or return the wrong one.
     */
    CAMERA(OptItem(
        optionType = 3,
        label = R.string.zm_mm_opt_camera,
        iconRes = R.drawable.zm_mm_opt_panel_camera_icon_big)
    ),

    PHOTO(OptItem(
        optionType = 2,
        label = R.string.zm_mm_opt_photo,
        iconRes = R.drawable.zm_mm_opt_panel_pic_icon)
    ),

    FILE(OptItem(
        optionType = 9,
        label = R.string.zm_mm_opt_file,
        iconRes = R.drawable.zm_mm_opt_panel_file_icon)
    ),

    GIF(OptItem(
        optionType = 10,
        label = R.string.zm_mm_opt_gif,
        iconRes = R.drawable.zm_mm_opt_panel_gif_icon)
    ),

    VIDEO_CALL(OptItem(
        optionType = 4,
        label = R.string.zm_mm_opt_video_call,
        iconRes = R.drawable.zm_mm_opt_panel_videocall_icon)
    ),

    /**
     * This entry shares its icon with VIDEO_CALL and INVITE_TO_MEETING, so only the label tells
     * them apart.
     */
    VIDEO_MEETING(OptItem(
        optionType = 5,
        label = R.string.zm_btn_video_meet_272402,
        iconRes = R.drawable.zm_mm_opt_panel_videocall_icon)
    ),

    PHONE_CALL(OptItem(
        optionType = 6,
        label = R.string.zm_btn_audio_call_and_pbx_call,
        iconRes = R.drawable.zm_mm_opt_panel_voicecall_icon)
    ),

    AUDIO_CALL(OptItem(
        optionType = 7,
        label = R.string.zm_btn_audio_meet_272402,
        iconRes = R.drawable.zm_mm_opt_panel_audio_meet_icon)
    ),

    VIDEO_MESSAGE(OptItem(
        optionType = 8,
        label = R.string.zm_mm_opt_record_video_359510,
        iconRes = R.drawable.zm_mm_opt_panel_record_video_icon)
    ),

    INVITE_TO_MEETING(OptItem(
        optionType = 11,
        label = R.string.zm_mm_opt_invite_to_meeting_66217,
        iconRes = R.drawable.zm_mm_opt_panel_videocall_icon)
    ),

    CUSTOM(OptItem(
        optionType = 65535,
        label = R.string.zm_mm_opt_customize,
        iconRes = R.drawable.zm_mm_opt_panel_custom_icon)
    ),
    /**
     * This entry has no label or icon resource, since both are 0, so code that displays it cannot
     * take them from here.
     */
    SCREEN_SHARE(OptItem(
        optionType = 12,
        label = 0,
        iconRes = 0
    )),

    SMS_TEMPLATE(OptItem(
        optionType = 13,
        label = R.string.zm_mm_opt_sms_template_565871,
        iconRes = R.drawable.zm_mm_opt_panel_sms_template_icon)
    );

    companion object {

        @JvmStatic
        fun getVideoShortcutAccording2Phone(canMakePhoneCall: Boolean): OptItem? {
            return if (canMakePhoneCall) {
                VIDEO_CALL.optItem
            } else {
                VIDEO_MEETING.optItem
            }
        }

        /**
         * For example, fromType(65535) gives CUSTOM, while fromType(1) gives null because unknown
         * types fall through to else.
         */
        fun fromType(type: Int): LocalShortcutsOptItems? {
            return when (type) {
                3 -> CAMERA
                2 -> PHOTO
                9 -> FILE
                10 -> GIF
                4 -> VIDEO_CALL
                5 -> VIDEO_MEETING
                6 -> PHONE_CALL
                7 -> AUDIO_CALL
                8 -> VIDEO_MESSAGE
                65535 -> CUSTOM
                11 -> INVITE_TO_MEETING
                12 -> SCREEN_SHARE
                13 -> SMS_TEMPLATE
                else -> null
            }
        }

    }

}
