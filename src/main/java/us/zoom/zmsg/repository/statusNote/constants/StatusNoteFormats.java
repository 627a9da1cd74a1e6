/*
 * Shared date and time patterns and a separator for status note text.
 */
package us.zoom.zmsg.repository.statusNote.constants;

public class StatusNoteFormats {
    public static final String dateTimePattern = "EE (M/d) h:mm a";
    public static final String timePattern = "h:mm a";
    public static final String separator = " - ";
}
