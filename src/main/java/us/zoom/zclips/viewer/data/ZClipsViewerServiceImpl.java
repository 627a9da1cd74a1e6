package us.zoom.zclips.viewer.data;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The clips viewer's web view as the viewer page (ZClipsViewerEntryFragment) attached it, so that
 * the viewer's dialogs can reload it.
 */
public class ZClipsViewerServiceImpl {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final ZClipsViewerServiceImpl instance = new ZClipsViewerServiceImpl();

        private Companion() {
        }

        @NonNull
        public ZClipsViewerServiceImpl getInstance() {
            return instance;
        }
    }

    @Nullable
    private WebView webView;

    public void attachWebView(@Nullable WebView webView) {
        this.webView = webView;
    }

    /** Forgets the web view, if it is still the attached one. */
    public void detachWebView(@Nullable WebView webView) {
        if (this.webView == webView) {
            this.webView = null;
        }
    }

    /** Loads the given URL in the viewer, or reloads its current page when url is null. */
    public void reloadWebView(@Nullable String url) {
        if (webView == null) {
            return;
        }
        if (url == null) {
            webView.reload();
        } else {
            webView.loadUrl(url);
        }
    }
}
