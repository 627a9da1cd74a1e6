package us.zoom.zmsg.view.threadsview;

/** The alerts a threads list can show above its messages. */
public enum AlertType {
    CONNECT,
    E2EHintType,
    CSEHintType,
    CSEAuth,
    TimedChatHint,
    MessageAlert,
    MyNotesAlert,
    AddMemberFailed
}
