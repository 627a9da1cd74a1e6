/*
 * Shared keys and MIME strings that the clipboard read and write handlers use for the JSON they
 * exchange with the page and for the clip label.
 */
package us.zoom.unite.jsapi;

public final class ClipboardConstants {
    static final String WEBVIEW_NAME = "unite_webview";
    static final String CLIPBOARD_ITEMS = "clipboardItems";
    static final String MIME_KEY = "mime";
    static final String DATA_KEY = "data";

    static class MimeTypes {
        static final String PLAIN = "text/plain";
        static final String HTML = "text/html";
        static final String PNG = "image/png";
    }

}
