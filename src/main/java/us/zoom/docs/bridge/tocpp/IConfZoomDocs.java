/*
 * Declares the in-meeting docs operations that ConfZoomDocsApi implements: share state and
 * presenter lookup, stopping shares, recording capture, web view registration, JSON message
 * routing, file paths and permissions.
 */
package us.zoom.docs.bridge.tocpp;

public interface IConfZoomDocs {
    boolean isNewFeatureVersion();

    boolean isSharingDocs();

    boolean isOtherSharingDocs();

    boolean isSharingPresenter();

    /**
     * ConfZoomDocsApi checks the id set here in isSharingPresenter, where 0 means no source.
     */
    void setShareSourceId(long sourceId);

    long getShareSourceId();

    long getSharingPresenterId(long sourceId);

    void stopDocsShare(long sourceId);

    void stopAllMyDocsShare();

    void stopAllDocsShare();

    void enableCaptureForRecording(boolean enable);

    boolean canNewDoc();

    String getShareDocUrl(long param);

    String getRegisteredFilePath(String filePath, String zoomDocsPath);

    String registerFilePathId(String filePath, String zoomDocsPath);

    void stopCompatibilityShare(String param);

    void handleJsonMessage(String jsMessage, int type);

    void registerWebView(String path, int viewType, long sourceId);

    void setViewActive(String path);

    void unregisterWebView(String path);

    /**
     * Permissions travel as raw bytes, which ConfZoomDocsApi passes to native code unchanged.
     */
    byte[] getDocsPermission();

    void setDocsPermission(byte[] byteArray);

    byte[] notifyDocsShareDialogResult(String jsCallID, boolean settingResult);
}
