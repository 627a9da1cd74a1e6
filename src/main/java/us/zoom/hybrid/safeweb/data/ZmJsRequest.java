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
        String authority = uri.getEncodedAuthority();
        return uri.getScheme() + "://" + authority.substring(authority.lastIndexOf('@') + 1);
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

    /** The page's URL without its query and fragment; null when there is no URL. */
    public String getRealUrl() {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) end = Math.min(end, query);
        if (fragment >= 0) end = Math.min(end, fragment);
        return url.substring(0, end);
    }

    /** The raw message the page posted. */
    public String getData() {
        return message;
    }

    /** The message's "func" field: the called function (a name, or a JSON object text); null when absent. */
    public String getFunc() {
        return readMessageField("func");
    }

    /** The message's "arg" field: the call's argument; null when absent. */
    public String getArg() {
        return readMessageField("arg");
    }

    private String readMessageField(String name) {
        if (message == null) {
            return null;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(message);
            return json.has(name) && !json.isNull(name) ? json.get(name).toString() : null;
        } catch (org.json.JSONException e) {
            return null;
        }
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
