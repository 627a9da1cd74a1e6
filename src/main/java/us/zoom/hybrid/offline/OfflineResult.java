/*
 * Result of resolving an offline site: the url to load and the OfflineAssetRegistry holding its
 * loader, to be attached to the WebView. fromCache is always false.
 */
package us.zoom.hybrid.offline;

public class OfflineResult {
    public final boolean fromCache = false;
    private final OfflineAssetRegistry loader;
    private final String path;

    OfflineResult(String path, OfflineAssetRegistry loader) {
        this.path = path;
        this.loader = loader;
    }

    public String getPath() {
        return path;
    }

    public OfflineAssetRegistry getLoader() {
        return loader;
    }

}
