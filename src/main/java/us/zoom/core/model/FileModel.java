package us.zoom.core.model;

/**
 * A file being transferred, as reported to a FileTransferCallback.
 */
public class FileModel {
}
