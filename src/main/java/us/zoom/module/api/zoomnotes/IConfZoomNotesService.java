package us.zoom.module.api.zoomnotes;

/** Notes services of the meeting process. */
public interface IConfZoomNotesService {
    void directShowCollaborationNotesPage(String arg0);
    void directShowZoomNotesPage();
    byte[] getCollaboratingNoteInfo();
    void initConfNotesModule();
    boolean isAllowAttendeeShareOption();
    boolean isAllowAttendeeShareOption(int arg0);
    boolean isLockedNotesShareOption();
    boolean isLockedNotesShareOption(int arg0);
    boolean isSuportCollaboration();
    boolean isZoomNotesAvailable();
    void setAllowAttendeeShareOption(boolean arg0);
}
