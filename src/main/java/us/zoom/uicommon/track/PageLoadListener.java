package us.zoom.uicommon.track;

/**
 * Told when a page's data starts loading, when a load finishes and when data arrives by callback
 * rather than by a load.
 */
public interface PageLoadListener {
    void onLoadStarted();

    void onLoadFinished(boolean success);

    void onDataCallback(boolean success);
}
