/*
 * Contract the webview layer uses to read language, theme, user agent, WebView version and
 * download settings, and to route file picker and interrupt-path requests to callbacks registered
 * per webview id. closeWebViewDialog does nothing unless an implementer overrides it.
 */
package us.zoom.unite.base;

public interface UnifyWebViewBridge {
    String getLanguageCode();

    String getThemeMode();

    String getWebViewVersionInUse();

    String getOriginalUserAgent();

    String getDefaultDownloadPath();

    boolean selectDownloadPathByDialog(String fileName, String defaultDir, long fileSize);

    boolean syncFetchInterruptPath(String webviewId, String downloadFilePath);

    default void closeWebViewDialog(String webviewId) {
    }

    void registerCallback(String webviewID, WebViewCallback webViewCallback);

    void unregisterCallback(String webviewID);

    boolean openFilePicker(String webviewID, int fileType, boolean multiSelectionEnabled, int requestCode, IFilePickerCallback iFilePickerCallback);

}
