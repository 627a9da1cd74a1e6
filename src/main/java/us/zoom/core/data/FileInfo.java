/*
 * An immutable record of a file's display name, extension, size and mime type, with several
 * getters that return the same field under other names; getBaseName is the only one that derives a
 * value.
 */
package us.zoom.core.data;

/**
 * Name, extension, size and mime type of a file.
 */
public class FileInfo {
    private final String displayName;
    private final String ext;
    private final long size;
    private final String mimeType;

    public FileInfo(String displayName, String ext, long size, String mimeType) {
        this.displayName = displayName;
        this.ext = ext;
        this.size = size;
        this.mimeType = mimeType;
    }

    public String getDisplayName() { return displayName; }
    public String getFileName() { return displayName; }

    /** The name without its extension. */
    public String getBaseName() {
        // The name is returned whole unless it ends in a dot plus the extension, and endsWith is
        // case-sensitive, so "report.PDF" with ext "pdf" stays as it is.
        if (displayName == null || ext == null || ext.isEmpty() || !displayName.endsWith("." + ext)) return displayName;
        // Cuts off the extension and its dot: "report.pdf" has 10 chars, and 10 - 3 - 1 keeps the
        // first 6, "report".
        return displayName.substring(0, displayName.length() - ext.length() - 1);
    }

    public String getExt() { return ext; }
    public String getExtension() { return ext; }
    public String getFileType() { return ext; }
    public long getSize() { return size; }
    public long getFileSize() { return size; }
    public String getMimeType() { return mimeType; }
}
