/*
 * Plain mutable holder for one compose-box attachment. Each field is set and read only through its
 * paired setter and getter, with no checks and no derived values. A null path, id or file info and
 * a zero size pass through unchanged.
 */
package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.message.send.model.MMFileInfo;

/** A file attached in the compose box, shown as a file card in the attachment strip. */
public class FileAttachmentItem {
    private int type;
    private String mimeType;
    private String filePath;
    private long fileSize;
    private MMFileInfo fileInfo;
    /**
     * Stored apart from fileInfo and filePath; nothing here keeps the three consistent, so whoever
     * fills the item must set them together.
     */
    private String fileId;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public MMFileInfo getFileInfo() { return fileInfo; }
    public void setFileInfo(MMFileInfo fileInfo) { this.fileInfo = fileInfo; }
    public String getFileId() { return fileId; }
    public void setFileId(String fileId) { this.fileId = fileId; }
}
