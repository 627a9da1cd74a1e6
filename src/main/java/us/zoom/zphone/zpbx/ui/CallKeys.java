/*
 * String constants in one interface, each value being the lower-case form of its name, for code
 * that keys call-related items by string.
 */
package us.zoom.zphone.zpbx.ui;

public interface CallKeys {
    public static final String NOT_SET = "not_set";
    public static final String DEFAULT = "default";
    public static final String ON_CALL = "on_call";
    public static final String CALL_QUEUE = "call_queue";
    public static final String SAVED_CONTACT = "saved_contact";
    public static final String UNSAVED_CONTACT = "unsaved_contact";
    public static final String WITH_VIDEO = "with_video";
    public static final String WITHOUT_VIDEO = "without_video";
    public static final String HEADER = "header";
    public static final String MEETING_URL = "meeting_url";
    public static final String MORE_INFO = "more_info";
}
