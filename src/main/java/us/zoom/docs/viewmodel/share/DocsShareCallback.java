package us.zoom.docs.viewmodel.share;

/**
 * Receives share lifecycle events. Start, stop and the current-url update carry the shared url.
 */
public interface DocsShareCallback {
    void stopShare();

    void startShare(String docsId);

    void stopShare(String docsId);

    void notifyCurUrl(String docsId);
}
