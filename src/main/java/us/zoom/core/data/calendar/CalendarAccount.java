package us.zoom.core.data.calendar;

/**
 * The calendar account an event is written to; CalendarEventUtils fills in its account type.
 */
public class CalendarAccount {
    private String accountType;

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
