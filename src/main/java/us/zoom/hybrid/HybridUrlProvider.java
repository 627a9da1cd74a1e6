package us.zoom.hybrid;

import androidx.annotation.NonNull;

/**
 * The two home URLs a hybrid page switches between: the primary one (shown while the page is in
 * front) and the secondary one (while it is hidden); each empty until set.
 */
public final class HybridUrlProvider {

    static final HybridUrlProvider INSTANCE = new HybridUrlProvider();

    private final UrlEntry primary = new UrlEntry();
    private final UrlEntry secondary = new UrlEntry();

    private HybridUrlProvider() {
    }

    @NonNull
    public UrlEntry getPrimary() {
        return primary;
    }

    @NonNull
    public UrlEntry getSecondary() {
        return secondary;
    }

    /** One home URL slot. */
    public static final class UrlEntry {
        @NonNull
        private volatile String url = "";

        @NonNull
        public String getUrl() {
            return url;
        }

        public void setUrl(@NonNull String url) {
            this.url = url;
        }
    }
}
