/*
 * Holds the string keys for whiteboard messages and the integer flags, 1 for enabled and 0 for
 * disabled.
 */
package us.zoom.component.features.webwhiteboard.data;

public class WhiteboardMessageKeys {

	public static final String KEY_TYPE = "type";

	public static final String KEY_IN_MEETING_MESSAGE = "inMeetingMessage";

	public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DISABLED = 0;

}
