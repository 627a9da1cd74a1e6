package us.zoom.module.data.types;

/** Bridge message types the meeting module sends out; carried by ordinal. */
public enum ZmMeetingExternalMsgType {
    EXT_MSG_CMD_CONF_ALLOW_SHOW_ANSWER_TO_ALL_STATUS_CHANGED,
    EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED
}
