package us.zoom.core.data;

/**
 * FileInfo of a content uri's file, as its provider describes it.
 */
public class ContentFileInfo extends FileInfo {
    public ContentFileInfo(String displayName, String ext, long size, String mimeType) {
        super(displayName, ext, size, mimeType);
    }
}
