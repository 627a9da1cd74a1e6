/*
 * Holds the client-side state of one sticker: the file id it is keyed by, a type, progress and
 * status, an uploading path, and loaded, downloaded and starred flags. The file id is fixed at
 * construction. Every other field can change through its setter, and copyWithId clones the state
 * under a new id.
 */
package us.zoom.zmsg.sticker;

import androidx.annotation.Nullable;

public class Sticker {
    public static final int STATUS_NONE = 1;
    public static final int STATUS_PENDING = 3;
    public static final int STATUS_ACTIVE = 5;
    public static final int STATUS_DONE = 6;
    public static final int STATUS_FAILED = 7;
    public static final int STATUS_CANCELLED = 8;

    private int type;
    private int progress;
    private boolean loaded;

    @Nullable
    private String uploadingPath;
    private int status;
    private boolean downloaded = false;
    private boolean starred = false;
    private final String fileId;

    public Sticker(String fileId) {
        // Delegates to the two-argument constructor, passing the value of STATUS_PENDING (3) as
        // the type. The status field itself stays 0, which matches none of the STATUS_ constants,
        // until setStatus is called.
        this(fileId, STATUS_PENDING);
    }

    public Sticker(String fileId, int type) {
        this.type = type;
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUploadingPath() {
        return uploadingPath;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUploadingPath(@Nullable String uploadingFilePath) {
        this.uploadingPath = uploadingFilePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.downloaded = isDownloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Returns null for a null source. Otherwise it builds a sticker under newFileId and copies
     * type, progress, the loaded flag, uploading path, status and the downloaded flag; starred is
     * not copied and stays false.
     */
    public static Sticker copyWithId(Sticker source, String newFileId) {
        if (source == null) {
            return null;
        }
        Sticker destSticker = new Sticker(newFileId);
        destSticker.setType(source.getType());
        destSticker.setProgress(source.getProgress());
        destSticker.setLoaded(source.isLoaded());
        destSticker.setUploadingPath(source.getUploadingPath());
        destSticker.setStatus(source.getStatus());
        destSticker.setDownloaded(source.isDownloaded());
        return destSticker;
    }
}
