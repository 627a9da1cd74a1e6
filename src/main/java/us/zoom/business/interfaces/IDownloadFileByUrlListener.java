package us.zoom.business.interfaces;

/** Told when a file download by URL has finished. */
public interface IDownloadFileByUrlListener {
    void OnDownloadCompleted(String requestId, String localFilePath, int result);
}
