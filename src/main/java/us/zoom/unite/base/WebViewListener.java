package us.zoom.unite.base;

import android.graphics.Bitmap;

import us.zoom.hybrid.protos.ZmHybridProtos;

/**
 * Listener used to receive WebView event callbacks.
 */
public interface WebViewListener {
    /**
     * Called when the owning UnifyWebViewInst is created.
     */
    void onInstCreated(boolean hasWidget);

    /**
     * Called when the owning UnifyWebViewInst is about to destroy.
     */
    void onInstDestroyed();

    /**
     * Start to navigate to given url.
     */
    ZmHybridProtos.OverrideLoadParam onNavigateStart(String url);

    /**
     * IFrame navigate to given url.
     */
    ZmHybridProtos.OverrideLoadParam onIframeNavigateStart(String url);

    /**
     * The document created, need to execute given script.
     * @return the script to run
     */
    String onGetDocumentCreatedRunScript();

    /**
     * Finished navigating, reporting the title, loading time and the js loading time.
     */
    void onNavigateFinished(String title, int loadingTime, int jsLoadingTime);

    /**
     * On event come
     * @param code id
     * @return whether the event was handled
     */
    default boolean onUnifyWebViewEvent(int code, ZmHybridProtos.UnifyWebViewEventParam param) {
        // Returning false reports the event as unhandled, so implementers override this only for
        // codes they handle.
        return false;
    }

    /**
     * On error come
     * @param code id
     * @return whether the error was handled
     */
    default boolean onUnifyWebViewError(int code, ZmHybridProtos.UnifyWebViewErrorParam param) {
        // Same contract as onUnifyWebViewEvent: false means the error was not handled.
        return false;
    }

    /**
     * Triggered by the received js message.
     */
    void onRecvWebMessage(String param, String message);

    /**
     * Callback when resource load error occurs.
     */
    void onResourceLoadError(int code, String description);

    /**
     * Callback when the browser process is crashed.
     *
     * @param code        The reserved error code.
     * @param description The reserved error description.
     */
    boolean onBrowserCrashed(int code, String description);

    void onCaptureOneFrameImage(Bitmap bitmap);


    default void onPageShowBlankDetected(String url, int code, String desc) {
    }

    /**
     * The default registers nothing and returns an empty string.
     */
    default String onRegisterFilePathId(int originFilePathId, String folderId) { return ""; }

    /**
     * The default returns an empty string, like onRegisterFilePathId.
     */
    default String onWindowOpenRequested(ZmHybridProtos.OpenUrlWithNewWindowParam param) { return ""; }

    void onSwitchFrontBack(boolean isFront);

    /**
     * Callback when the time zone changed.
     * @param languageCode The language code.
     * @param timeZone The timezone changed.
     */
    void onTimeZoneChanged(String languageCode, long timeZone);

    /**
     * Callback when the time format changed.
     * @param is24HoursFormat True if time format should be 24-hours, otherwise it should be AM/PM.
     */
    void onTimeFormatChanged(boolean is24HoursFormat);

    /**
     * Callback when the theme changes.
     * @param theme The theme code.
     */
    void onThemeChanged(String theme);

    /**
     * The default is a no-op, like onPageShowBlankDetected and onCheckPageShowBlank.
     */
    default void onWebViewVisibilityChanged(boolean isVisible) {
    }

    String onGetFilePickerFilePath(String fileName);

    /**
     * Callback when the webview is checked to be a blank page.
     *
     * @param pageUrl  The web page url currently open.
     * @param bitmap   The web page screenshot.
     * @param checkUrl The url used for the check.
     */
    default void onCheckPageShowBlank(String pageUrl, Bitmap bitmap, String checkUrl) {

    }

    /**
     * The default returns a result built with no fields set, never null.
     */
    default ZmHybridProtos.UnifyWebViewTranslateZmdfPathResult onTranslateZmdfPath(String path) {
        return ZmHybridProtos.UnifyWebViewTranslateZmdfPathResult.newBuilder().build();
    }

    /**
     * Same signature as UnifyWebViewController2.setZmdfFolderMap; here the default ignores the
     * call.
     */
    default void setZmdfFolderMap(String file_path_id, String folder_path, String folder_name) {
    }

    /**
     * Deprecated; the default asks to run "Date.now();" with a 10-second timeout.
     */
    @Deprecated
    default ZmHybridProtos.UnifyWebViewCheckJsUnansweredParam getJsCheckParam() {
        return ZmHybridProtos.UnifyWebViewCheckJsUnansweredParam.newBuilder()
                .setJsCode("Date.now();").setTimeoutSeconds(10).build();
    }

    /**
     * Deprecated; the default never skips the blank check.
     */
    @Deprecated
    default boolean shouldSkipBlankCheck(Bitmap bitmap) {
        return false;
    }
}
