package us.zoom.hybrid.safeweb.data;

import android.net.Uri;

/**
 * A message posted by the page through the JS bridge, with the app id, page URL and web view id
 * read when it was handled.
 */
public class ZmJsRequest {
    private final String appId;
    private final String url;
    private final String webViewId;
    private final String message;
    private final String dataType;
    private final boolean filtered;

    private ZmJsRequest(Builder builder) {
        this.appId = builder.appId;
        this.url = builder.url;
        this.webViewId = builder.webViewId;
        this.message = builder.message;
        this.dataType = builder.dataType;
        this.filtered = builder.filtered;
    }

    public String getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }

    /** The web origin (scheme://host[:port]) of the page URL; null when the URL has no scheme or host. */
    public String getOrigin() {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getEncodedAuthority() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    public String getWebViewId() {
        return webViewId;
    }

    public String getMessage() {
        return message;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public static class Builder {
        private String appId;
        private String url;
        private String webViewId;
        private String message;
        private String dataType;
        private boolean filtered;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWebViewId(String webViewId) {
            this.webViewId = webViewId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setFiltered(boolean filtered) {
            this.filtered = filtered;
            return this;
        }

        public ZmJsRequest build() {
            return new ZmJsRequest(this);
        }
    }
}
