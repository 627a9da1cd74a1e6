package us.zoom.unite.base;

import android.webkit.WebResourceResponse;

import java.util.List;

import us.zoom.hybrid.protos.ZmHybridProtos;

public interface UnifyWebViewController2 {
    void clearCache();

    void setProgress(int progress);

    /**
     * Every time the download progress changes, call this method to post back the latest download progress
     * @param id The id of download resource
     * @param progress The downloaded size
     * @param total The total size
     */
    void onDownloadProgress(int id, long progress, long total);

    /**
     * Trigger open a url
     *
     * @param url The url to load
     */
    default void loadUrl(String url) {
    }

    /**
     * Sends a message to the page.
     *
     * @param param   parameter
     * @param message message
     * @param origin  origin
     */
    void sendMessage(String param, String message, String origin);

    /**
     * Trigger open dialog
     *
     * @param dialogType   The dialog type
     * @param url          The dialog url
     * @param content      The dialog content
     * @param pattern      The dialog pattern
     * @param cancelable   The cancelable flag of the dialog
     * @param canceledOnTouchOutside whether canceled on touch outside
     *
     */
    void showDialog(String dialogType, String url, String content, String pattern, boolean cancelable, boolean canceledOnTouchOutside);

    /**
     * Enables or disables cookies for the given url.
     *
     * @param idUser The id of user
     * @param url    Origin url
     * @param enable Whether cookies are enabled
     */
    void setCookieEnabled(String idUser, String url, boolean enable);

    /**
     * Ask for open a local file with path.
     *
     * @param url The local path info of file
     */
    void openLocalPath(ZmHybridProtos.LocalPathInfo url);

    void navigate(ZmHybridProtos.NavigateParam param);

    void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains param);

    void showErrorPage(ZmHybridProtos.ShowErrorPageParam param);

    void setBackgroundMode(boolean isBackgroundMode);

    /**
     * Update url allowlist
     *
     * @param allowlist allowed urls
     */
    void setWhitelist(String[] allowlist);

    /** The single-id form one implementer overrides; does nothing unless overridden. */
    default void setWhitelist(String appId) {
    }

    boolean checkWhitelist(String[] allowList, PermissionResultCallback permissionResultCallback);

    void resetState();

    void refresh();

    void setHomeUrl(String url);

    boolean checkBlacklist(String[] denyList, PermissionResultCallback permissionResultCallback);

    String getUrl();

    String getHomeUrl();

    ZmHybridProtos.HttpsHeaders getHttpsHeaders();

    ZmHybridProtos.PerformanceMetrics getPerformanceMetrics2();

    /**
     * The default returns an empty string rather than null, so callers can use the result without
     * a null check.
     */
    default String getDialogUrl(ZmHybridProtos.UnifyWebViewDialogParam param) {
        return "";
    };

    /**
     * Same empty-string default as getDialogUrl.
     */
    default String getNewWindowUrl(ZmHybridProtos.OpenUrlWithNewWindowParam param) {
        return "";
    }

    void setZmdfFolderMap(String file_path_id, String folder_path, String folder_name);
    /**
     * A domain list plus a wildcard flag; isAllowed reports only the two unrestricted cases.
     */
    class UrlAllowList {
        private final List<String> domains;
        private final boolean wildcard;

        /**
         * The list is stored by reference, so later changes by the caller show through getDomains
         * and isAllowed. A null list makes isAllowed throw.
         */
        public UrlAllowList(List<String> domains, boolean wildcard) {
            this.domains = domains;
            this.wildcard = wildcard;
        }

        public List<String> getDomains() {
            return domains;
        }

        public boolean isWildcard() {
            return wildcard;
        }

        /**
         * Allowed only for wildcard with "*" present, or for no wildcard with an empty list. So
         * (true, ["*"]) and (false, []) pass, while (true, ["a.com"]) and (false, ["a.com"]) fail.
         */
        public boolean isAllowed() {
            return (wildcard && domains.contains("*")) || (!wildcard && domains.isEmpty());
        }

        /**
         * Return a 403 response for not allowed requests.
         * The response can be used in "shouldInterceptRequest" callback.
         *
         * @return the default 403 response
         */
        public static WebResourceResponse forbiddenResponse() {
            // Builds a new response on each call, with no headers and a null body.
            // WebResourceResponse throws unless the reason phrase is non-empty and the status lies
            // in 100–599 outside 300–399.
            return new WebResourceResponse("text/html", "utf-8", 403,
                    "403 Forbidden", null, null);
        }
    }
}
