/*
 * Notes calls both processes share: opening pages, availability and collaboration checks, and the
 * attendee share options.
 */
package us.zoom.module.api.zoomnotes;

/** Notes services common to both processes. */
public interface IZoomNotesService {
    void directShowCollaborationNotesPage(String arg0);
    void directShowZoomNotesPage();
    /**
     * The no-argument and int forms are separate methods, so an implementation must provide both.
     * Only the no-argument share option has a setter.
     */
    boolean isAllowAttendeeShareOption();
    boolean isAllowAttendeeShareOption(int arg0);
    boolean isLockedNotesShareOption();
    boolean isLockedNotesShareOption(int arg0);
    boolean isSuportCollaboration();
    boolean isZoomNotesAvailable();
    void setAllowAttendeeShareOption(boolean arg0);
}
