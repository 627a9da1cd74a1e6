package us.zoom.sdk;

/** Who deleted a chat message. */
public enum ChatMessageDeleteType {
    None,
    BySelf,
    ByHost;
}
