package us.zoom.zmsg.message.send.model;

/** A file waiting in the compose box to be sent: its local path and where it is stored. */
public class PendingFileItem {
    private final String path;
    private final int storageType;

    public PendingFileItem(String path, int storageType) {
        this.path = path;
        this.storageType = storageType;
    }

    public String getPath() {
        return path;
    }

    public int getStorageType() {
        return storageType;
    }
}
