package us.zoom.component.blbase.blcore.messenger.messages.meeting

/**
 * nameOf resolves names by ordinal, so declaration order is the mapping; inserting an entry
 * renumbers every entry after it.
 */
enum class IZmMeetingAwareMessage {

    /******************************** Queries **********************************/

    /*** 查询会议是否处于前台  */
    QUERY_IS_IN_FRONT,

    /*** 查询是否正在直接共享  */
    QUERY_IS_DIRECT_SHARE,

    /** 是否正在共享 */
    QUERY_IS_SHARING,

    /** 查询是否支持将会议切换至 ZR */
    QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR,

    /** 查询会议号*/
    QUERY_GET_MEETING_NUMBER,

    /** 查询会议组件是否持有会议主持权*/
    QUERY_AM_I_MEETING_HOST,

    /** 查询会议组件是否处于合开模式。*/
    QUERY_IS_IN_COMPANION_MODE,

    /** 获取当前用户 nodeId */
    QUERY_GET_MY_NODE_ID,

    /** 是否存在活动中的 F2F Meeting */
    QUERY_HAS_F2F_MEETING,


    /******************************** Actions **********************************/

    ACTION_GET_MEETING_MIC,

    ACTION_ALERT_WHEN_AVAILABLE,

    ACTION_DISABLE_MEETING_AUDIO,

    /** 静音/取消静音 mute tone 等操作 */
    ACTION_MUTE_UNMUTE_AUDIO_TONE,

    ACTION_PUSH_BOOKMARK_LIST,

    /*** 使用当前登陆用户身份进入会议 */
    ACTION_LOG_IN_TO_JOIN_MEETING,

    /*** 将会议页面恢复到前台 */
    ACTION_PT_MOVE_TO_FRONT,

    /*** 将会议页面置于后台 */
    ACTION_PT_MOVE_TO_BACKGROUND,

    /*** 退出会议 */
    ACTION_LEAVE_CURRENT_MEETING,

    /** Call Room 事件 */
    ACTION_ROOM_CALL_EVENT,

    ACTION_INCOMING_CALL_CANCELED,

    /** SIP 呼叫事件 */
    ACTION_SIP_CALL_EVENT,

    ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT,

    /** Sink - IM信息 */
    ACTION_SINK_IM_LOCAL_STATUS_CHANGED,
    ACTION_SINK_IM_RECEIVED,
    ACTION_SINK_IM_BUDDY_PRESENCE,
    ACTION_SINK_IM_BUDDY_PIC,
    ACTION_SINK_IM_BUDDY_SORT,

    /** 其他 */
    ACTION_SINK_PTAPP_CUSTOM_EVENT,
    ACTION_SINK_PT_PRESENT_TO_ROOM_EVENT,
    ACTION_SINK_PT_COMMON_EVENT,
    ACTION_SINK_PT_APP_EVENT,
    ACTION_SINK_MOVE_MEETING_EVENT,
    ACTION_SINK_PT_RECREATE,
    ACTION_PT_PROCESS_MOVE_TO_BACKGROUND,
    ACTION_PT_PROCESS_MOVE_TO_FRONT,
    ACTION_PT_ASSIGN_HOST_AND_LEAVE,
    ACTION_SINK_ZR_STATE_CHANGE_EVENT,
    ACTION_UPDATE_LOGIN_VALUE_TO_CONF,

    ACTION_SINK_DISPLAY_DIALOG_EVENT,

    /** 离开合开模式*/
    ACTION_LEAVE_COMPANION_MODE,

    /** Update Speaker Name */
    ACTION_F2F_UPDATE_SPEAKER_NAME;

    /**
     * Ordinal 0 here and in the clips enum are both QUERY_IS_IN_FRONT, so an ordinal needs its
     * enum type.
     */
    companion object {
        /** Returns the constant name for an ordinal, or an error text if it is out of range. */
        fun nameOf(ordinal: Int): String {
            // There are 41 entries: nameOf(9) is ACTION_GET_MEETING_MIC and nameOf(40) is
            // ACTION_F2F_UPDATE_SPEAKER_NAME.
            val messages = entries.toTypedArray()
            // Negative or larger ordinals, such as 41, yield the error text instead of an index
            // exception.
            return if (ordinal in messages.indices) {
                messages[ordinal].name
            } else "Error! Invalid Ordinal"

        }
    }
}
