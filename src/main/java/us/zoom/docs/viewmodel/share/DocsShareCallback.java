package us.zoom.docs.viewmodel.share;

/**
 * Receives share lifecycle events. Result, failure and update carry the docs id.
 */
public interface DocsShareCallback {
    void onShareStart();

    void onShareResult(String docsId);

    void onShareFailed(String docsId);

    void onShareUpdated(String docsId);
}
