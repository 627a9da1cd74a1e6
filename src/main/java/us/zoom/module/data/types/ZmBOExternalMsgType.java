package us.zoom.module.data.types;

/** Bridge message types the breakout-room module sends out; carried by ordinal. */
public enum ZmBOExternalMsgType {
    EXT_MSG_BO_PENDING_START_REQUEST,
    EXT_MSG_BO_COUNTDOWN
}
