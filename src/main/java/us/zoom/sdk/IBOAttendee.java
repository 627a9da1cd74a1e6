/*
 * Attendee-side BO actions: join, leave and ask for help. Results reach the IBOAttendeeEvent given
 * to setEvent.
 */
package us.zoom.sdk;

public interface IBOAttendee {
    String getBoName();
    boolean isCanReturnMainSession();
    boolean isHostInThisBO();
    boolean joinBo();
    boolean leaveBo();
    boolean requestForHelp();
    void setEvent(IBOAttendeeEvent event);
}
