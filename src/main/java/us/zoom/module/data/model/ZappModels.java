/*
 * Payload types for the zapp bridge. LobbyParams carries an app id, urls, a title, a long of
 * feature options and three display flags.
 */
package us.zoom.module.data.model;

import androidx.annotation.Nullable;

/** Zapp bridge payloads. */
public class ZappModels {

    /** Parameters of a lobby page opened through the zapp bridge. */
    public static class LobbyParams {
        /**
         * Each field is private with a getter only, so callers can read these parameters but not
         * change them. The four strings are nullable and must be checked.
         */
        @Nullable
        private String appId;
        @Nullable
        private String targetUrl;
        @Nullable
        private String url;
        @Nullable
        private String title;
        /**
         * Kept as a raw long and passed through unchanged; it is 0 when not set.
         */
        private long appFeatureOptions;
        /**
         * These three booleans are false when not set.
         */
        private boolean external;
        private boolean openInIMPage;
        private boolean preferIMPage;

        @Nullable
        public String getAppId() {
            return appId;
        }

        @Nullable
        public String getTargetUrl() {
            return targetUrl;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        public long getAppFeatureOptions() {
            return appFeatureOptions;
        }

        public boolean isExternal() {
            return external;
        }

        public boolean isOpenInIMPage() {
            return openInIMPage;
        }

        public boolean isPreferIMPage() {
            return preferIMPage;
        }
    }
}
