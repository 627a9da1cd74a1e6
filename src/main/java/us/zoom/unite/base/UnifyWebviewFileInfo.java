/*
 * Holds one picked file: content URI, filesystem path, display name, size and content type. All
 * values are set once in the constructor, and the class has no setters. It is the element type
 * that IFilePickerCallback.onPick receives.
 */
package us.zoom.unite.base;

import android.net.Uri;

public class UnifyWebviewFileInfo {

    private Uri uri;

    private String filePath;

    private String fileName;

    private long size;

    private String contentType;

    /**
     * No argument is checked, so any of them may be null and the getter returns it unchanged.
     */
    public UnifyWebviewFileInfo(Uri uri, String filePath, String fileName, long size, String contentType) {
        this.uri = uri;
        this.filePath = filePath;
        this.fileName = fileName;
        this.size = size;
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }
}
