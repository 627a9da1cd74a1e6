/*
 * String identifiers for chat sidebar sections: all, starred, direct messages, channels, meeting
 * chats, recents and apps, each a distinct value prefixed with sidebar_.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

public class SidebarConstants {
    public static final String ALL = "sidebar_all";
    public static final String STARRED = "sidebar_starred";

    public static final String DIRECT_MESSAGES = "sidebar_direct_messages";
    public static final String CHANNELS = "sidebar_channels";
    public static final String MEETING_CHATS = "sidebar_meeting_chats";
    public static final String RECENTS = "sidebar_recents";

    public static final String APPS = "sidebar_apps";
}
