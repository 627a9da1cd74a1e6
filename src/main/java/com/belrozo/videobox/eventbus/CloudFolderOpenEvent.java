package com.belrozo.videobox.eventbus;

/** Posted to open a cloud contacts folder. */
public class CloudFolderOpenEvent {
    public final String folderId;
    public final String folderName;

    public CloudFolderOpenEvent(String folderId, String folderName) {
        this.folderId = folderId;
        this.folderName = folderName;
    }
}
