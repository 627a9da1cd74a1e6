package us.zoom.module.api.zoomnotes;

/** Notes services of the meeting process. */
public interface IConfZoomNotesService extends IZoomNotesService {
    byte[] getCollaboratingNoteInfo();
    void initConfNotesModule();
}
