package us.zoom.core.data.calendar;

/**
 * One event read from the system calendar (CalendarEventUtils.loadCalendarEvent).
 */
public class CalendarEvent {
    public long eventId;
    public long startTime;
    public long endTime;
    public String title;
    public String location;
    public String recurrenceRule;
}
